/*
 * Adapts a list to a RecyclerView with a single row layout. onCreateViewHolder inflates layoutId
 * through BaseViewHolder.get. onBindViewHolder wires the click handler and then passes the holder,
 * position and item to the subclass's convert. The list is held by reference, so the caller's
 * changes show once the adapter is notified.
 */
package com.cylaren.core.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list: one layout per row, filled by convert; a row click goes to
 * the OnItemClickListener when one is set.
 */
public abstract class BaseRcvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    protected List<T> mList;
    protected boolean isEdit;
    protected OnItemClickListener onItemClickListener;
    /**
     * The two-argument constructor leaves this at 0.
     */
    private int layoutId;

    public BaseRcvAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.mList = list;
    }

    public BaseRcvAdapter(Context context, List<T> list) {
        this(context, 0, list);
    }

    public abstract void convert(BaseViewHolder holder, int position, T item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.get(context, null, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // The listener is read at bind time, so rows bound before setOnItemClickListener get no
        // handler until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays right after moves that did
                    // not rebind the row. It can be RecyclerView.NO_POSITION while the row is
                    // being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        convert(holder, position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
