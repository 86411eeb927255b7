package com.baidu.commonproject.common.sapi.v6.activity;

/**
 * Data class for each of the pages in the introduction pager.
 *
 */
final class PageItem
{
    // The owner adapter that this page is added to.
    final IntroPagerAdapter ADAPTER;

    // The id of the image resource for this page.
    int imageRes;

    // The id of the string resource for this page.
    int textRes;

    /**
     * Constructor.
     *
     * @param adapter
     *            the owner adapter.
     * @param imageRes
     *            the id of the image resource for this page.
     * @param textRes
     *            the id of the string resource for this page.
     */
    PageItem(IntroPagerAdapter adapter, int imageRes, int textRes)
    {
        // ADAPTER is fixed once set. imageRes must be a drawable id and textRes a string id,
        // because IntroPageFragment passes them to setImageResource and getString.
        super();

        this.ADAPTER = adapter;
        this.imageRes = imageRes;
        this.textRes = textRes;
    }
}
