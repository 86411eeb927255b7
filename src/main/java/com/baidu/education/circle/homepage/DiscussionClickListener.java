/*
 * Opens a discussion's detail. A tap builds a type 1 Bundle carrying the discussion id as the
 * string bbsid and hands it to the adapter's navigator, which the home fragment maps to the BBS
 * detail screen.
 */
package com.baidu.education.circle.homepage;

import android.os.Bundle;
import android.view.View;

import com.baidu.education.circle.data.homepage.RecDiscussionList;

final class DiscussionClickListener implements View.OnClickListener {

    final RecDiscussionAdapter adapter;

    final RecDiscussionList discussion;

    DiscussionClickListener(RecDiscussionAdapter r, RecDiscussionList l) {
        this.adapter = r;
        this.discussion = l;
    }

    @Override
    public final void onClick(View view) {
        Bundle intent = new Bundle();
        intent.putInt("type", 1);
        intent.putString("bbsid", discussion.getDiscussionId() + "");
        adapter.navigator.navigate(intent);// 跳转到详情页
    }
}
