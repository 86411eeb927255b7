/*
 * One picture slot on the send screen; path starts as "", which PicAdapter shows as an empty add
 * slot.
 */
package com.baidu.education.circle.bbs;

final class PicItem {
    final SendBBSActivity activity;

    PicItem(SendBBSActivity activity) {
        this.activity = activity;
        path = "";
    }

    String path;
};
