/*
 * Wires clicks on the popup's rl_root_view to its onClick through a debounced listener, and undoes
 * that wiring in unbind.
 */
package com.cylaren.live.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylaren.live.R;

public class ConditionFilterPop_ViewBinding<T extends ConditionFilterPop> implements Unbinder {
    protected T target;

    private View rlRootView;

    @UiThread
    public ConditionFilterPop_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id, naming onClick in the message.
        view = Utils.findRequiredView(source, R.id.rl_root_view, "method 'onClick'");
        rlRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Removing the listener drops the view's reference to the popup so the popup can be freed.
        rlRootView.setOnClickListener(null);
        rlRootView = null;

        this.target = null;
    }
}
