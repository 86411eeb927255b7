package com.baidu.education.user.my.bbs;

final class BbsRefreshListener implements com.baidu.commonproject.common.lib.pulltorefresh.OnRefreshListener2 {
    BbsRefreshListener(SentBBsFragment sentbbsfragment)
    {
        fragment = sentbbsfragment;
    }

    /**
     * onPullDownToRefresh() restarts from the first page; onPullUpToRefresh() asks for the next page
     * through the fragment's static helper.
     */
    @Override
    public final void onPullDownToRefresh()
    {
        fragment.reloadData();
    }

    @Override
    public final void onPullUpToRefresh()
    {
        SentBBsFragment.loadNextPage(fragment);
    }

	final SentBBsFragment fragment;
}
