/*
 * Connects a WelcomeActivity to its layout. The guide pager and the ll container go into the
 * activity's fields. Four agreement text views share one debounced click listener that forwards
 * the clicked view to target.onViewClicked, so the activity tells them apart by view id. unbind
 * detaches the listeners, nulls every reference and then the target; calling it twice throws.
 */
package com.cylaren.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylaren.live.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
    protected T target;

    /**
     * The clicked views are kept here rather than on the target so that unbind can remove the
     * listeners it set.
     */
    private View agreementYesView;
    private View agreementNoView;
    private View userAgreementView;
    private View privacyAgreementView;

    @UiThread
    public WelcomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.guideVp = Utils.findRequiredViewAsType(source, R.id.guide_vp, "field 'guideVp'", ViewPager.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        // One listener serves all four views. ButterKnife's DebouncingOnClickListener drops clicks
        // that arrive before the previous one has been processed, so a quick double tap calls
        // onViewClicked once.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        };
        agreementYesView = Utils.findRequiredView(source, R.id.tv_agreement_yes, "method 'onViewClicked'");
        agreementYesView.setOnClickListener(listener);
        agreementNoView = Utils.findRequiredView(source, R.id.tv_agreement_no, "method 'onViewClicked'");
        agreementNoView.setOnClickListener(listener);
        userAgreementView = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
        userAgreementView.setOnClickListener(listener);
        privacyAgreementView = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
        privacyAgreementView.setOnClickListener(listener);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.guideVp = null;
        target.ll = null;

        // Listeners come off before the references are nulled, so the views stop holding the
        // listener, which captures the target.
        agreementYesView.setOnClickListener(null);
        agreementYesView = null;
        agreementNoView.setOnClickListener(null);
        agreementNoView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        privacyAgreementView.setOnClickListener(null);
        privacyAgreementView = null;

        this.target = null;
    }
}
