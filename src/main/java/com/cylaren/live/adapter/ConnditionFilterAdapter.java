/*
 * Shows filter strings one row each and colours the row at selectPos with main_tab_checked, the
 * rest with main_text; changing the selection redraws every row.
 */
package com.cylaren.live.adapter;

import android.content.Context;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.live.R;

import java.util.List;

/**
 * Rows of a filter drop-down; the selected row is coloured.
 */
public class ConnditionFilterAdapter extends BaseRcvAdapter<String> {
    /**
     * Starts at 0, so the first row shows as selected until setSelectPos is called; a position
     * outside the list colours no row.
     */
    private int selectPos;

    public ConnditionFilterAdapter(Context context, List<String> list) {
        super(context, R.layout.item_condition_filter, list);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, String item) {
        holder.setText(R.id.tv_condition, item);
        holder.setTextColorRes(R.id.tv_condition, position == selectPos ? R.color.main_tab_checked : R.color.main_text);
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }
}
