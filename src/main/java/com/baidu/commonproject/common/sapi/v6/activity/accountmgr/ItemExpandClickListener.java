/*
 * Toggles one account row between expanded and collapsed when its avatar is tapped. It plays the
 * matching animation on the avatar and hides or shows the unbind button.
 */
package com.baidu.commonproject.common.sapi.v6.activity.accountmgr;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.baidu.commonproject.AnimResources;

final class ItemExpandClickListener implements View.OnClickListener {
    final AccountListAdapter adapter;
    final AccountItem item;
    final AccountViewHolder holder;

    ItemExpandClickListener(AccountListAdapter accountListAdapter, AccountItem accountItem, AccountViewHolder accountViewHolder) {
        this.adapter = accountListAdapter;
        this.item = accountItem;
        this.holder = accountViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The item's flag is flipped first, so a later getView draws the row in the same state:
        // expanded hides the unbind button and collapsed shows it.
        this.item.setExpanded(!this.item.isExpanded());
        if (this.item.isExpanded()) {
            // The adapter's context is used because this listener holds no context of its own.
            Animation animation = AnimationUtils.loadAnimation(this.adapter.context, AnimResources.expand);
            this.holder.avatar.startAnimation(animation);
            this.holder.unbindButton.setVisibility(View.INVISIBLE);
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this.adapter.context, AnimResources.collapse);
        this.holder.avatar.startAnimation(animation);
        this.holder.unbindButton.setVisibility(View.VISIBLE);
    }
}
