/*
 * Wraps a RecyclerView row and caches findViewById results per view id in a SparseArray, so
 * repeated binds skip the tree search.
 */
package com.cylaren.live.fzx.ui.adapter.y_recycleradapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * A holder that finds its child views by id once and keeps them.
 */
public class GeneralRecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> childViews = new SparseArray<>();

    public GeneralRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * An id missing from the row stores null, which reads back as a miss. Each later call then
     * searches again and still returns null.
     */
    public View getChildView(int viewId) {
        View view = childViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            childViews.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, String text) {
        ((TextView) getChildView(viewId)).setText(text);
    }
}
