package com.baidu.education.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.baidu.mobstat.StatService;

/**
 * Base of the app's screens. onCreate sets the layout named by getLayoutId() through
 * setContentView(int), so SlidingBackAcitivity can wrap it, and then calls initViews().
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }

    /**
     * 页面布局, 由子类给出
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 初始化控件
     */
    protected void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
