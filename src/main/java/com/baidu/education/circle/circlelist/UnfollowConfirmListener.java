/*
 * Completes an unfollow after the user confirms: it closes the dialog and returns the button saved
 * in followButton to its unfollowed look.
 */
package com.baidu.education.circle.circlelist;

import com.baidu.chunmiao.R;
import com.baidu.education.widget.dialog.DialogConfirmListener;

final class UnfollowConfirmListener implements DialogConfirmListener {
    final CircleListFragment fragment;

    UnfollowConfirmListener(CircleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        fragment.dialog.dismiss();
        fragment.followButton.setText("关注");
        fragment.followButton.setTextColor(fragment.getResources().getColor(R.color.color_text_green));
        fragment.followButton.setBackgroundResource(R.drawable.corner_rect_bg_n);
        // The group id comes from the button's tag. unfollow sends request type 2 and updates the
        // adapter item, and the reset tag lets the next tap follow again.
        Integer id1 = (Integer) fragment.followButton.getTag(R.id.id_circle);
        fragment.unfollow(id1);
        fragment.followButton.setTag(R.id.id_hasjoin,Boolean.valueOf(false));
    }
}
