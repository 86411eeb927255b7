/*
 * Hands the circle's document-list URI to the URI dispatcher and logs "group_doc_v1". Each link
 * from circleDetail through data to docList is null-checked first, so a click before the circle
 * detail has loaded does nothing and sends no event.
 */
package com.baidu.education.circle.bbs;

import android.view.View;

import com.baidu.education.cache.StatHelper;
import com.baidu.education.common.uricenter.UriDispatcher;

final class DocClickListener2 implements View.OnClickListener {
    final CircleBbsFragment fragment;

    DocClickListener2(CircleBbsFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        if (fragment.circleDetail != null
                && fragment.circleDetail.getData() != null
                && fragment.circleDetail.getData().getDocList() != null) {
            String uri = fragment.circleDetail.getData().getDocList().getUri();
            UriDispatcher.getInstance().parseUri(uri);
            StatHelper.sendEvent("group_doc_v1");
        }
    }
}
