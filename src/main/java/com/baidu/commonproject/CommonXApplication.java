/*
 * Stores the running Application in a static field on creation and initialises the universal image
 * loader singleton with its default configuration.
 */
package com.baidu.commonproject;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 框架的Application
 */
public class CommonXApplication extends Application {
    private static CommonXApplication instance;

    public static CommonXApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until onCreate has run, getInstance and getContext both return null.
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
