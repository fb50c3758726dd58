/*
 * Connects FeedbackActivity's annotated fields to views found in the source view and wires the
 * confirm button's click to onViewClicked; unbind undoes each of these steps.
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

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
    protected T target;

    /**
     * The button view is kept here because unbind nulls target.button first and still has to reach
     * this view to remove its click listener.
     */
    private View view2131296416;

    @UiThread
    public FeedbackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or has the wrong type, naming the field in the
        // message, so a layout mismatch fails at bind time.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_certain, "field 'button' and method 'onViewClicked'");
        target.button = Utils.castView(view, R.id.btn_certain, "field 'button'", Button.class);
        view2131296416 = view;
        // DebouncingOnClickListener ignores taps that follow one another too quickly, so a double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etContent = null;
        target.etPhone = null;
        target.button = null;

        view2131296416.setOnClickListener(null);
        view2131296416 = null;

        this.target = null;
    }
}
