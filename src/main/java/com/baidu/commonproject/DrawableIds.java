package com.baidu.commonproject;

/**
 * Ids of the account screens' drawable resources (aliases of R.drawable).
 */
public final class DrawableIds {
    public static final int viewfinder_frame = R.drawable.viewfinder_frame;

    private DrawableIds() {
    }
}
