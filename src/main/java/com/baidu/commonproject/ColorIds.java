package com.baidu.commonproject;

/**
 * Ids of the account screens' color resources (aliases of R.color).
 */
public final class ColorIds {
    public static final int viewfinder_mask = R.color.viewfinder_mask;
    public static final int viewfinder_result = R.color.viewfinder_result;

    private ColorIds() {
    }
}
