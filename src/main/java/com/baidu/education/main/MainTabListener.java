/*
 * Callback through which MainActivity's tab indicator reports a selected tab index.
 */
package com.baidu.education.main;

public abstract interface MainTabListener {
    /**
     * 每次切换Tab，更新主界面数据
     */
    public void onTabSelected(int index);
}
