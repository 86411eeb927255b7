/*
 * Each constant is the very same Mode instance, so a PullMode constant and a Mode value compare
 * equal with ==.
 */
package com.baidu.commonproject.common.lib.pulltorefresh;

/**
 * Mode 的另一个名字，取值就是 Mode 的取值
 */
public final class PullMode {
    public static final Mode DISABLED = Mode.DISABLED;
    public static final Mode PULL_FROM_START = Mode.PULL_FROM_START;
    public static final Mode PULL_FROM_END = Mode.PULL_FROM_END;
    public static final Mode BOTH = Mode.BOTH;

    private PullMode() {
    }
}
