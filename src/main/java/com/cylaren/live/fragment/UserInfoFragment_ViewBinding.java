/*
 * The constructor looks up views in the inflated layout and assigns the four text fields. It gives
 * each of the eight clickable ids a DebouncingOnClickListener that calls target.onViewClicked.
 * Every clickable view is also kept in a field of its own so that unbind can detach its listener,
 * because the listeners capture the fragment. unbind clears the fragment's fields, removes the
 * listeners, and may be called only once.
 */
package com.cylaren.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylaren.live.R;

/**
 * Binds the header texts and routes every row's click to onViewClicked.
 */
public class UserInfoFragment_ViewBinding<T extends UserInfoFragment> implements Unbinder {
    protected T target;

    /**
     * These views are kept only so that unbind can remove their listeners. tv_login is both a
     * fragment field and a clickable view.
     */
    private View tvLoginView;

    private View tvIndentView;

    private View llMessageView;

    private View tvNotesView;

    private View tvTeacherView;

    private View tvRecommendView;

    private View tvFzxView;

    private View tvSettingView;

    @UiThread
    public UserInfoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // view is reused for each lookup in turn, and is stored into its own field before the next
        // lookup overwrites it.
        View view;
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserGrade = Utils.findRequiredViewAsType(source, R.id.tv_user_grade, "field 'tvUserGrade'", TextView.class);
        target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
        // The description text names both the field and the method, so an error about a missing
        // view says what needed it.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        // castView checks that the view found is a TextView before it is assigned to tvLogin.
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        // ButterKnife's debouncing listener ignores further clicks until its reset has run on the
        // main thread after this one, so a quick double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining ids have no field in the fragment; they exist only for the click, which
        // onViewClicked tells apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_indent, "method 'onViewClicked'");
        tvIndentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
        llMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_notes, "method 'onViewClicked'");
        tvNotesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_teacher, "method 'onViewClicked'");
        tvTeacherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recommend, "method 'onViewClicked'");
        tvRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The 辅助线 row. Its click triggers the presenter's getFzx behind the login check in
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_fzx, "method 'onViewClicked'");
        tvFzxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
        tvSettingView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these fields keeps the fragment from holding on to views of a destroyed layout.
        target.tvUserName = null;
        target.tvUserGrade = null;
        target.tvMsgCount = null;
        target.tvLogin = null;

        // Each listener holds the fragment, so removing the listeners drops the views' references
        // to it.
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvIndentView.setOnClickListener(null);
        tvIndentView = null;
        llMessageView.setOnClickListener(null);
        llMessageView = null;
        tvNotesView.setOnClickListener(null);
        tvNotesView = null;
        tvTeacherView.setOnClickListener(null);
        tvTeacherView = null;
        tvRecommendView.setOnClickListener(null);
        tvRecommendView = null;
        tvFzxView.setOnClickListener(null);
        tvFzxView = null;
        tvSettingView.setOnClickListener(null);
        tvSettingView = null;

        // Clearing target makes any second unbind call throw.
        this.target = null;
    }
}
