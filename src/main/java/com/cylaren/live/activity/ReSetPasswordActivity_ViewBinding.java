/*
 * ButterKnife binding for ReSetPasswordActivity: it assigns the title bar and both password fields
 * from the source view. The confirm button has no field and only gets a click listener that calls
 * onViewClicked with the clicked view.
 */
package com.cylaren.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylaren.live.R;
import com.cylaren.live.widget.TitleBar;

public class ReSetPasswordActivity_ViewBinding<T extends ReSetPasswordActivity> implements Unbinder {
    protected T target;

    private View btnConfirmView;

    @UiThread
    public ReSetPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
        // Wraps the call in a debouncing listener, which ignores repeat clicks until the re-enable
        // posted by the first click has run.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        };
        btnConfirmView = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        btnConfirmView.setOnClickListener(listener);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.etPassword = null;
        target.etPasswordAgain = null;

        // The button is kept only so its listener can be removed here; unlike the fields, nothing
        // on the activity points to it.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

        this.target = null;
    }
}
