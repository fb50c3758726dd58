/*
 * Connects IndentActivity's title bar, tab layout and pager fields to views in the given source.
 * unbind nulls them again and throws IllegalStateException if it is called a second time.
 */
package com.cylaren.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylaren.live.R;
import com.cylaren.live.widget.NoScrollViewPager;
import com.cylaren.live.widget.TitleBar;

public class IndentActivity_ViewBinding<T extends IndentActivity> implements Unbinder {
    protected T target;


    @UiThread
    public IndentActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type, and puts the
        // quoted field name in the message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tablIndent = Utils.findRequiredViewAsType(source, R.id.tabl_indent, "field 'tablIndent'", TabLayout.class);
        target.vpIndent = Utils.findRequiredViewAsType(source, R.id.vp_indent, "field 'vpIndent'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleBar = null;
        target.tablIndent = null;
        target.vpIndent = null;
        
        // Clearing target last is what makes a repeated unbind hit the check above.
        this.target = null;
    }
}
