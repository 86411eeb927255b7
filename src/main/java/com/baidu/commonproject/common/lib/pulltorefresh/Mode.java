/*
 * Lists the four pull directions; BOTH passes both checks and DISABLED passes neither.
 */
package com.baidu.commonproject.common.lib.pulltorefresh;

/**
 * 允许拉动的方向；PullMode 是它的另一个名字
 */
public enum Mode {
    DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

    boolean canPullFromStart() {
        return this == PULL_FROM_START || this == BOTH;
    }

    boolean canPullFromEnd() {
        return this == PULL_FROM_END || this == BOTH;
    }
}
