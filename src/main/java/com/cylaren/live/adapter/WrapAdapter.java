/*
 * Wraps another RecyclerView adapter and passes view creation, binding, view types and the item
 * count to it unchanged, so the outer adapter shows exactly the inner adapter's rows. Call
 * adjustSpanSize after the RecyclerView has its layout manager; on a GridLayoutManager it installs
 * the span lookup, and on any other manager it does nothing.
 */
package com.cylaren.live.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Hands every row to the wrapped adapter. In a grid, rows the wrapped adapter does not own take
 * the whole width.
 */
public class WrapAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private T adapter;

    public WrapAdapter(T adapter) {
        this.adapter = adapter;
    }

    public void adjustSpanSize(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 3 spans and an inner adapter of 10 items, positions 0 to 9 each take 1
                    // span, and a position of 10 or more would take all 3.
                    return position < adapter.getItemCount() ? 1 : manager.getSpanCount();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * The wrapped adapter is a raw type, so this is an unchecked call, and the holder must be one
     * that the same adapter created in onCreateViewHolder.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}
