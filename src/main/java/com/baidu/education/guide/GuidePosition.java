/*
 * Ordinals follow the order of declaration, from TOP_LEFT at 0 to BOTTOM_RIGHT at 3.
 */
package com.baidu.education.guide;

/**
 * 引导图所在的角
 */
public enum GuidePosition {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
