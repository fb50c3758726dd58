/*
 * Binds RetrievePasswordActivity: the constructor looks up the title bar, the two text fields and
 * the get-code button, and hooks btn_get_code and btn_next to the single onViewClicked, which
 * tells them apart by view id. unbind clears every field and listener, and it may run only once; a
 * second call throws.
 */
package com.cylaren.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylaren.live.R;
import com.cylaren.live.widget.TitleBar;

public class RetrievePasswordActivity_ViewBinding<T extends RetrievePasswordActivity> implements Unbinder {
    protected T target;

    private View btnGetCodeView;
    private View btnNextView;

    @UiThread
    public RetrievePasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        // One debouncing listener serves both buttons and passes on the tapped view, so
        // onViewClicked can see which button it was.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        };
        // btn_get_code is looked up a second time, as a plain View, only so it can be held for
        // detaching its listener in unbind.
        btnGetCodeView = Utils.findRequiredView(source, R.id.btn_get_code, "method 'onViewClicked'");
        btnGetCodeView.setOnClickListener(listener);
        btnNextView = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        btnNextView.setOnClickListener(listener);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.etPhone = null;
        target.etCode = null;
        target.btnGetCode = null;

        // Detaching the listeners drops their reference to target, so the views no longer keep the
        // activity reachable.
        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;

        this.target = null;
    }
}
