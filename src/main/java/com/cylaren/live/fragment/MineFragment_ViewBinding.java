/*
 * Binds the four views of MineFragment, the tab strip, the pager, the login panel and its button,
 * by id from the given root. Each lookup is required and type-checked. unbind nulls all four
 * fields and then the target, which makes any later unbind throw IllegalStateException.
 */
package com.cylaren.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylaren.live.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MineFragment_ViewBinding(T target, View source) {
        this.target = target;

        // If any one of these ids is missing from the layout, the constructor throws before the
        // later fields are set.
        target.tabMine = Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'tabMine'", TabLayout.class);
        target.vpMine = Utils.findRequiredViewAsType(source, R.id.vp_mine, "field 'vpMine'", ViewPager.class);
        target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fields are cleared so the fragment keeps no reference to its destroyed views.
        target.tabMine = null;
        target.vpMine = null;
        target.llLogin = null;
        target.btnLogin = null;

        this.target = null;
    }
}
