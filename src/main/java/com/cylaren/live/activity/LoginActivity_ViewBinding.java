/*
 * Wires the login screen's views into a LoginActivity and later releases them. The constructor
 * looks up each required view by id in the source tree and stores it in the matching target field.
 * It attaches a debouncing click listener to eight of the views, and each listener forwards to
 * target.onViewClicked. It also keeps its own reference to each clickable view so that unbind can
 * detach the listeners without going through the target. unbind must come after the constructor
 * and only once: it nulls the target's fields, removes the listeners, and then clears target.
 */
package com.cylaren.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylaren.live.R;
import com.cylaren.live.widget.CheckBoxSample;
import com.cylaren.live.widget.ClearEditText;
import com.cylaren.live.widget.PwdEditText;

/**
 * Bound on T extends LoginActivity, so the same binding also fills the inherited fields of a
 * subclass instance.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Doubles as the "still bound" marker: unbind sets it to null and refuses to run again once it
     * is null.
     */
    protected T target;
    /**
     * These eight fields exist only so unbind can reach each clickable view, even one the target
     * does not store, such as the login button.
     */
    private View regClickView;
    private View forgetPasswordClickView;
    private View getCodeClickView;
    private View backClickView;
    private View userAgreementClickView;
    private View privacyAgreementClickView;
    private View checkBoxClickView;
    private View loginClickView;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView fails with an exception if the id is absent, and uses the quoted
        // description to name the missing field in the message.
        target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
        target.bottomSpace = Utils.findRequiredView(source, R.id.bottom_space, "field 'bottomSpace'");
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.ivLogo2 = Utils.findRequiredViewAsType(source, R.id.iv_logo2, "field 'ivLogo2'", ImageView.class);
        target.llLoginContent = Utils.findRequiredViewAsType(source, R.id.ll_longin_content, "field 'llLoginContent'", LinearLayout.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", ClearEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", PwdEditText.class);
        // The register view is kept as a plain View with no cast, so any view type is accepted for
        // ll_register.
        View regView = Utils.findRequiredView(source, R.id.ll_register, "field 'regView' and method 'onViewClicked'");
        target.regView = regView;
        regClickView = regView;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
        // click is still pending on the main thread, so a quick double tap reaches onViewClicked
        // once.
        regView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // Every listener calls the same method, so onViewClicked must tell the views apart
                // from the clickView it receives.
                target.onViewClicked(clickView);
            }
        });

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_random, "field 'radioGroup'", RadioGroup.class);

        target.tvCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_code_hint, "field 'tvCodeHint'", TextView.class);
        // The view is found once and then serves both as the typed field and as the click target,
        // so they always refer to the same widget.
        View forgetPasswordView = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
        // castView checks the found view against TextView and reports the field name if the layout
        // holds another type.
        target.tvForgetPassword = Utils.castView(forgetPasswordView, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        forgetPasswordClickView = forgetPasswordView;
        forgetPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
        target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
        View getCodeView = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(getCodeView, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        getCodeClickView = getCodeView;
        getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        View backView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backClickView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        View userAgreementView = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
        target.tvUserAgreement = Utils.castView(userAgreementView, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
        userAgreementClickView = userAgreementView;
        userAgreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        View privacyAgreementView = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "field 'tvPrivacyAgreement' and method 'onViewClicked'");
        target.tvPrivacyAgreement = Utils.castView(privacyAgreementView, R.id.tv_privacy_agreement, "field 'tvPrivacyAgreement'", TextView.class);
        privacyAgreementClickView = privacyAgreementView;
        privacyAgreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        // The checkbox is found under the id checkbox and cast to CheckBoxSample, so the layout
        // must use that widget class there.
        View checkBoxView = Utils.findRequiredView(source, R.id.checkbox, "field 'checkBoxSample' and method 'onViewClicked'");
        target.checkBoxSample = Utils.castView(checkBoxView, R.id.checkbox, "field 'checkBoxSample'", CheckBoxSample.class);
        checkBoxClickView = checkBoxView;
        checkBoxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        // The login button is bound only for its click, so the target has no field for it and only
        // loginClickView keeps it.
        View loginView = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        loginClickView = loginView;
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields stops the activity from holding views after its layout is discarded,
        // and the order is free since these are plain assignments.
        target.rootLayout = null;
        target.bottomSpace = null;
        target.llBg = null;
        target.ivLogo = null;
        target.ivLogo2 = null;
        target.llLoginContent = null;
        target.etAccount = null;
        target.etPassword = null;
        target.regView = null;
        target.radioGroup = null;
        target.tvCodeHint = null;
        target.tvForgetPassword = null;
        target.rlPassword = null;
        target.rlCode = null;
        target.etCode = null;
        target.btnGetCode = null;
        target.ivBack = null;
        target.tvUserAgreement = null;
        target.tvPrivacyAgreement = null;
        target.tvAccount = null;
        target.checkBoxSample = null;

        // Each anonymous listener captures the final target, so removing the listeners is what
        // cuts the views' path back to the activity.
        regClickView.setOnClickListener(null);
        regClickView = null;
        forgetPasswordClickView.setOnClickListener(null);
        forgetPasswordClickView = null;
        getCodeClickView.setOnClickListener(null);
        getCodeClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        userAgreementClickView.setOnClickListener(null);
        userAgreementClickView = null;
        privacyAgreementClickView.setOnClickListener(null);
        privacyAgreementClickView = null;
        checkBoxClickView.setOnClickListener(null);
        checkBoxClickView = null;
        loginClickView.setOnClickListener(null);
        loginClickView = null;

        // Cleared last, after every field and listener is released, so a failure partway through
        // leaves target set.
        this.target = null;
    }
}
