/*
 * Opens the discussion detail screen for a tapped list row and sends a statistics event for every
 * tap, including taps that open nothing.
 */
package com.baidu.education.circle.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.education.cache.StatHelper;

final class BbsItemClickListener implements AdapterView.OnItemClickListener {
  BbsItemClickListener(CircleBbsFragment2 fragment) {
    this.fragment = fragment;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(fragment.getActivity(), BBSDetailActivity.class);
    // The item is read through the parent's adapter, which wraps the list adapter when header
    // views exist, so header rows yield a non-post object or null and fail the instanceof test.
    Object obj = parent.getAdapter().getItem(position);
    if(obj!=null&&obj instanceof com.baidu.education.circle.bbs.data.circledetail.List){
      intent.putExtra("bbsid", ((com.baidu.education.circle.bbs.data.circledetail.List) obj).getDiscussionId() + "");
      fragment.startActivity(intent);
    }
    StatHelper.sendEvent("group_best_v1");
  }

  final CircleBbsFragment2 fragment;
}
