/*
 * Reads the tag of the clicked RelativeLayout's first child as an int.
 */
package com.baidu.education.user.visitor;

import android.view.View;
import android.widget.RelativeLayout;

class GroupOnClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        RelativeLayout layout = (RelativeLayout) v;
        int id = (int) layout.getChildAt(0).getTag();
    }
}
