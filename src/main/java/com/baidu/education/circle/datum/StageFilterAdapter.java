/*
 * Supplies one cell per stage in DatumFilter's stage list and highlights the cell at stageIndex,
 * the same index GradeFilterAdapter reads to choose which grades to show. getItem returns a
 * stage's id for a valid position.
 */
package com.baidu.education.circle.datum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.education.common.basedata.data.Stage;

final class StageFilterAdapter extends BaseAdapter {
    final DatumFilter filter;

    StageFilterAdapter(final DatumFilter filter) {
        this.filter = filter;
    }

    @Override
    public final int getCount() {
        int result = 0;

        if (this.filter.stages.size() > 0) {
            result = this.filter.stages.size();
        }

        return result;
    }

    @Override
    public final Object getItem(final int position) {
        // A position past the list, or a null list, yields an empty String instead of an id.
        Object item = "";

        if (this.filter.stages != null && this.filter.stages.size() > position) {
            Stage stage = this.filter.stages.get(position);
            item = stage.getId();
        }

        return item;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View oldview,
                              final ViewGroup parent) {
        View view = oldview;

        if (view == null) {
            view = View.inflate(this.filter.getContext(),
                    R.layout.items_gv_datum, null);
        }

        String name = "";
        // A position past the list leaves the cell's text empty rather than throwing.
        if (position < this.filter.stages.size()) {
            Stage stage = this.filter.stages.get(position);
            name = stage.getName();
        }

        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(name);

        // The selected stage gets the filled style and tab background; the others get the normal
        // style with a transparent background, which also resets recycled cells.
        if (position == this.filter.stageIndex) {
            textView.setTextAppearance(this.filter.getContext(),
                    R.style.btn_selector_f);
            textView.setBackgroundResource(R.drawable.corners_bg_tabindicator_fill);
        } else {
            textView.setTextAppearance(this.filter.getContext(),
                    R.style.btn_selector_n);
            textView.setBackgroundColor(0);
        }

        textView.setTag(position);

        return textView;
    }
}
