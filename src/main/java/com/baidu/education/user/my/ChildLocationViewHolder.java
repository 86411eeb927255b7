/*
 * Caches the city name view of one list row so getView skips repeated lookups.
 */
package com.baidu.education.user.my;

import android.widget.TextView;

final class ChildLocationViewHolder {
    ChildLocationViewHolder(ChildLocationAdapter adapter) {
        this.adapter = adapter;
    }

    TextView nameView;

    final ChildLocationAdapter adapter;

}
