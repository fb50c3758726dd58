/*
 * Binds the login screen's views the ButterKnife way. The constructor finds each view by id under
 * the source view and writes it into the target's fields. It wires the cancel text and the login
 * button to the target's onViewClicked through debouncing listeners, which drop rapid repeat taps.
 * unbind clears the same fields and both listeners, and it must be called at most once.
 */
package com.cylaren.live.fzx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylaren.live.R;

public class FzxLoginActivity_ViewBinding<T extends FzxLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the click listener from the cancel view.
   */
  private View tvCancelView;

  private View loginBtnView;

  @UiThread
  public FzxLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the layout has no view with this id. The message
    // names the field and method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // The cast is checked against TextView, so a view of another type fails here instead of at a
    // later use.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views route to the same target method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.userNumIcon = Utils.findRequiredViewAsType(source, R.id.user_num_icon, "field 'userNumIcon'", Button.class);
    target.userNumEdit = Utils.findRequiredViewAsType(source, R.id.user_num_edit, "field 'userNumEdit'", EditText.class);
    target.pswIcon = Utils.findRequiredViewAsType(source, R.id.psw_icon, "field 'pswIcon'", Button.class);
    target.pswEdit = Utils.findRequiredViewAsType(source, R.id.psw_edit, "field 'pswEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'rootLayout'", RelativeLayout.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;
    target.userNumIcon = null;
    target.userNumEdit = null;
    target.pswIcon = null;
    target.pswEdit = null;
    target.loginBtn = null;
    target.rootLayout = null;
    target.ivBottom = null;

    // Removing the listener stops a later click from reaching the activity after its fields have
    // been cleared.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;

    this.target = null;
  }
}
