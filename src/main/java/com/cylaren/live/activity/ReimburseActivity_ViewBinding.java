/*
 * Wires ReimburseActivity's views: the constructor fills etReason from the inflated layout and
 * routes taps on btn_submit to onSubmit, and unbind undoes both. Construct it once with the
 * activity's root view, and call unbind only once, since a second call throws.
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

public class ReimburseActivity_ViewBinding<T extends ReimburseActivity> implements Unbinder {
  protected T target;

  private View btnSubmitView;

  @UiThread
  public ReimburseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    // Throws if the layout has no btn_submit; the view is kept so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etReason = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
