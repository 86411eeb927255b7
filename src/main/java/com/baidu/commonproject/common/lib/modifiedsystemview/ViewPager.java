package com.baidu.commonproject.common.lib.modifiedsystemview;

/**
 * 改过的 ViewPager：调用方只用到它的翻页监听接口
 */
public class ViewPager {

    /**
     * 翻页回调，三个方法都不带参数
     */
    public interface OnPageChangeListener {
        void a();

        void b();

        void c();
    }
}
