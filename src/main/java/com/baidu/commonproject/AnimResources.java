package com.baidu.commonproject;

/**
 * Ids of the account screens' anim resources (aliases of R.anim).
 */
public final class AnimResources {
    public static final int expand = R.anim.sapi_expand;
    public static final int collapse = R.anim.sapi_collapse;

    private AnimResources() {
    }
}
