/*
 * Wraps one inflated row. getView finds each child by id once and then serves it from a
 * SparseArray. The setters fetch their view through getView and return the holder so calls can be
 * chained. Images load through Glide, either via GlideImgManager or, for circles, via a bitmap
 * target that rounds the decoded bitmap before showing it.
 */
package com.cylaren.core.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cylaren.core.utils.glide.GlideImgManager;

/**
 * Row holder with cached view lookups and setters for the common row contents.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * A lookup that finds nothing stores null, which reads as a miss, so an id absent from the row
     * is searched again on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * A given convertView is reused as is. Otherwise the layout is inflated with attachToRoot
     * false, because RecyclerView attaches rows itself.
     */
    public static BaseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        return new BaseViewHolder(context, convertView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setTextColorRes(int viewId, int colorRes) {
        return setTextColor(viewId, ContextCompat.getColor(context, colorRes));
    }

    public BaseViewHolder setTextSize(int viewId, float sp) {
        TextView view = getView(viewId);
        // The size is read as sp, so it follows the user's font scale: 14 gives the same size as
        // 14sp in XML.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        // Hiding uses GONE, so the row lays out as if the view were absent instead of leaving a
        // gap.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setImageView(int viewId, String url) {
        GlideImgManager.loadImage(context, url, getView(viewId));
        return this;
    }

    /**
     * Loads the image at url, cut to a circle when circle is true (avatars).
     */
    public BaseViewHolder setImageUrl(int viewId, String url, boolean circle) {
        // Looked up before the circle check so the anonymous target below can capture it as final.
        final ImageView view = getView(viewId);
        if (!circle) {
            return setImageView(viewId, url);
        }
        // asBitmap makes Glide hand setResource a Bitmap it can wrap, and centerCrop fills the
        // view's bounds first.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(view) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                // The circle's diameter is the bitmap's shorter side.
                drawable.setCircular(true);
                view.setImageDrawable(drawable);
            }
        });
        return this;
    }
}
