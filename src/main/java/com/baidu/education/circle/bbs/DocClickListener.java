/*
 * Opens the circle's document link by passing the doc list URI to UriDispatcher, but only once the
 * loaded circle data has a doc list.
 */
package com.baidu.education.circle.bbs;

import android.view.View;

import com.baidu.education.common.uricenter.UriDispatcher;

final class DocClickListener implements View.OnClickListener {
  DocClickListener(CircleBbsFragment2 fragment) {
    this.fragment = fragment;
  }

  public final void onClick(View v) {
    // The null checks cover a tap that comes before any data has loaded.
    if (fragment.detailEntity != null && fragment.detailEntity.getData() != null
        && fragment.detailEntity.getData().getDocList() != null) {
      String docUrl = fragment.detailEntity.getData().getDocList().getUri();
      UriDispatcher.getInstance().parseUri(docUrl);
    }
  }

  final CircleBbsFragment2 fragment;
}
