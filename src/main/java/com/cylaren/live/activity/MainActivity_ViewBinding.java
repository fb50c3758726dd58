/*
 * ButterKnife binding for MainActivity's bottom navigation RadioGroup: the constructor assigns
 * rgNavi from the source view, and unbind clears it and then its own target, throwing if called
 * twice.
 */
package com.cylaren.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylaren.live.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rgNavi = Utils.findRequiredViewAsType(source, R.id.rg_navi_bottom, "field 'rgNavi'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rgNavi = null;

        this.target = null;
    }
}
