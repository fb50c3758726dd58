/*
 * Butter Knife binding for SystemSettingActivity: the constructor looks up each required view in
 * the inflated layout, stores it in the activity's fields and wires eight clickable views to the
 * activity's single onViewClicked handler. A reference to each clickable view is also kept in this
 * object so that unbind can detach its listener. unbind clears the activity fields and listeners
 * and may run only once per binding.
 */
package com.cylaren.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylaren.live.R;
import com.cylaren.live.widget.RoundRectImageView;
import com.cylaren.live.widget.TitleBar;

public class SystemSettingActivity_ViewBinding<T extends SystemSettingActivity> implements Unbinder {
    protected T target;

    /**
     * These hold the clickable views only so unbind can reach them; three of them (logout, fk,
     * user, agreement, close account excluded) also back activity fields.
     */
    private View llAboutView;
    private View llClearcacheView;
    private View switchWifiView;
    private View tvLogoutView;
    private View llFkView;
    private View llUserView, llAgreementView;
    private View llCloseAccountView;

    @UiThread
    public SystemSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar,
                "field 'imgAvatar'", RoundRectImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name,
                "field 'tvUserName'", TextView.class);
        target.tvUserClass = Utils.findRequiredViewAsType(source, R.id.tv_user_class,
                "field 'tvUserClass'", TextView.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache,
                "field 'tvCache'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version,
                "field 'tvVersion'", TextView.class);
        View view;
        // The view is looked up once and then cast, because the same instance both fills the field
        // and receives the click listener.
        view = Utils.findRequiredView(source, R.id.ll_about,
                "field 'llAbout' and method 'onViewClicked'");
        target.llAbout = Utils.castView(view, R.id.ll_about,
                "field 'llAbout'", LinearLayout.class);
        llAboutView = view;
        // Every listener forwards to the same onViewClicked, so the activity tells the eight
        // sources apart by the clicked view's id. DebouncingOnClickListener drops a further click
        // that comes before the pending one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clearcache,
                "field 'llClearcache' and method 'onViewClicked'");
        target.llClearcache = Utils.castView(view, R.id.ll_clearcache,
                "field 'llClearcache'", LinearLayout.class);
        llClearcacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar,
                "field 'titleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.switch_wifi,
                "field 'switchWifi' and method 'onViewClicked'");
        // The wifi CheckBox gets a click listener, not a checked-change listener, so onViewClicked
        // runs on every tap.
        target.switchWifi = Utils.castView(view, R.id.switch_wifi,
                "field 'switchWifi'", CheckBox.class);
        switchWifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The logout, fk, user, agreement and close-account views have no activity field; they are
        // bound only for clicks, so their ids must still exist in the layout or construction
        // throws.
        view = Utils.findRequiredView(source, R.id.tv_logout,
                "method 'onViewClicked'");
        tvLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fk,
                "method 'onViewClicked'");
        llFkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user,
                "method 'onViewClicked'");
        llUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_agreement,
                "method 'onViewClicked'");
        llAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_close_account,
                "method 'onViewClicked'");
        llCloseAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.imgAvatar = null;
        target.tvUserName = null;
        target.tvUserClass = null;
        target.tvCache = null;
        target.tvVersion = null;
        target.llAbout = null;
        target.llClearcache = null;
        target.titleBar = null;
        target.switchWifi = null;
        // Each listener holds the final target, so removing it stops the views from keeping the
        // activity reachable after unbind.
        llAboutView.setOnClickListener(null);
        llAboutView = null;
        llClearcacheView.setOnClickListener(null);
        llClearcacheView = null;
        switchWifiView.setOnClickListener(null);
        switchWifiView = null;
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        llFkView.setOnClickListener(null);
        llFkView = null;
        llUserView.setOnClickListener(null);
        llUserView = null;
        llAgreementView.setOnClickListener(null);
        llAgreementView = null;
        llCloseAccountView.setOnClickListener(null);
        llCloseAccountView = null;
        // Clearing target last is what marks the binding as spent for the check above.
        this.target = null;
    }
}
