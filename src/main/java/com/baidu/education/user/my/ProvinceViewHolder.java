/*
 * Caches the province name view of one row so getView finds it only once.
 */
package com.baidu.education.user.my;

import android.widget.TextView;

final class ProvinceViewHolder {
    ProvinceViewHolder(ProvinceAdapter adapter) {
        this.adapter = adapter;
    }

    TextView nameView;

    final ProvinceAdapter adapter;

}
