package com.baidu.education.user.my.bbs;

final class BbsRefreshListener implements com.baidu.commonproject.common.lib.pulltorefresh.l {
    BbsRefreshListener(SentBBsFragment sentbbsfragment)
    {
        fragment = sentbbsfragment;
    }

    /**
     * a() restarts from the first page; b() asks for the next page through the fragment's static
     * helper.
     */
    @Override
    public final void a()
    {
        fragment.reloadData();
    }

    @Override
    public final void b()
    {
        SentBBsFragment.loadNextPage(fragment);
    }

	final SentBBsFragment fragment;
}
