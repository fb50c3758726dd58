/*
 * Connects MemberFragment's RecyclerView and SwipeToLoadLayout fields to the views with ids
 * swipe_target and swip_layout. unbind clears both fields and the target reference.
 */
package com.cylaren.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cylaren.live.R;

public class MemberFragment_ViewBinding<T extends MemberFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MemberFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups are required: a view that is missing or of another type fails at bind time
        // with the quoted field name, rather than leaving the field null.
        target.reclyerMember = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'reclyerMember'", RecyclerView.class);
        target.swipLayout = Utils.findRequiredViewAsType(source, R.id.swip_layout, "field 'swipLayout'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.reclyerMember = null;
        target.swipLayout = null;

        this.target = null;
    }
}
