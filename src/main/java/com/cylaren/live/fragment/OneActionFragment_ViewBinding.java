/*
 * Binds OneActionFragment's image field to its view and sends clicks on that view to
 * onViewClicked. unbind clears the field, removes the listener and drops both stored references,
 * and can run only once.
 */
package com.cylaren.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylaren.live.R;
import com.cylaren.live.widget.RoundRectImageView;

public class OneActionFragment_ViewBinding<T extends OneActionFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the same view after the field has
     * been cleared.
     */
    private View actionView;

    @UiThread
    public OneActionFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View action;
        // The view is looked up once; it is kept in action for the listener and cast to
        // RoundRectImageView for the field, and the description names both uses in case the lookup
        // fails.
        target.imgActionLianmai = Utils.castView(action = Utils.findRequiredView(source, R.id.img_action_lianmai, "field 'imgActionLianmai' and method 'onViewClicked'"),
                R.id.img_action_lianmai, "field 'imgActionLianmai'", RoundRectImageView.class);
        this.actionView = action;
        action.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgActionLianmai = null;

        this.actionView.setOnClickListener(null);
        this.actionView = null;

        this.target = null;
    }
}
