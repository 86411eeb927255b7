/*
 * Plain holder that pairs a page fragment with the TextView used as its tab title.
 */
package com.baidu.education.widget;

import android.support.v4.app.Fragment;
import android.widget.TextView;

public final class TabItem {
    public Fragment fragment;
    public TextView title;
}
