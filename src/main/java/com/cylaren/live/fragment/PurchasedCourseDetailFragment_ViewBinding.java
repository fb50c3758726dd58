/*
 * Copies views from an inflated course-detail layout into the fields of a
 * PurchasedCourseDetailFragment and wires seven clickable views to that fragment's one
 * onViewClicked handler. The constructor runs on the UI thread and looks up every id in the source
 * view; ButterKnife's required lookups throw if an id is missing or the view has the wrong type,
 * so any layout used with this class must contain them all. unbind undoes the work: it nulls the
 * fragment's view fields and removes each click listener it added. It can run only once per
 * binding.
 */
package com.cylaren.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylaren.live.R;
import com.cylaren.live.widget.RoundRectImageView;

public class PurchasedCourseDetailFragment_ViewBinding<T extends PurchasedCourseDetailFragment> implements Unbinder {
    /**
     * The fragment being bound; set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Holds the bt_live view so unbind can remove the click listener set on it; the other view
     * fields below serve the same purpose for their own views.
     */
    private View view2131296407;

    private View view2131296885;

    private View view2131296412;

    private View view2131296414;

    private View view2131296420;

    private View view2131296413;

    private View view2131297430;

    @UiThread
    public PurchasedCourseDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each view that has a click listener: it is found untyped first, then cast
        // into the typed field and kept for unbind.
        View view;
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'",
                RoundRectImageView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout,
                "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.tabNaviDetail = Utils.findRequiredViewAsType(source, R.id.tab_navi_detail, "field 'tabNaviDetail'",
                TabLayout.class);
        target.vpDetail = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'vpDetail'", ViewPager.class);
        target.tvRecmdTime = Utils.findRequiredViewAsType(source, R.id.tv_recmd_time, "field 'tvRecmdTime'",
                TextView.class);
        target.tvRecmdTitle = Utils.findRequiredViewAsType(source, R.id.tv_recmd_title, "field 'tvRecmdTitle'",
                TextView.class);
        target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'",
                TextView.class);
        target.tvCourseInfo = Utils.findRequiredViewAsType(source, R.id.tv_course_info, "field 'tvCourseInfo'",
                TextView.class);
        target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'",
                TextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // The description names both the field and the handler, so an error for a missing view
        // reports both uses.
        view = Utils
                .findRequiredView(source, R.id.bt_live, "field 'btLive' and method 'onViewClicked'");
        // castView fails if bt_live is not a Button; it passes the same instance the lookup found.
        target.btLive = Utils
                .castView(view, R.id.bt_live, "field 'btLive'", Button.class);
        view2131296407 = view;
        // Every listener forwards to the same onViewClicked, so the fragment must tell the views
        // apart by their ids. DebouncingOnClickListener suppresses rapid repeat clicks before they
        // reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target passed to the constructor is final so that this anonymous listener
                // can capture it; the listener therefore keeps the fragment reachable until unbind
                // removes it.
                target.onViewClicked(p0);
            }
        });
        target.rlStartTime = Utils.findRequiredViewAsType(source, R.id.rl_start_time,
                "field 'rlStartTime'", RelativeLayout.class);
        target.tvSignEndTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_end_time,
                "field 'tvSignEndTime'", TextView.class);
        target.tvRecmdPrice = Utils.findRequiredViewAsType(source, R.id.tv_recmd_price,
                "field 'tvRecmdPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        target.llRecmdPrice = Utils.findRequiredViewAsType(source, R.id.ll_recmd_price,
                "field 'llRecmdPrice'", LinearLayout.class);
        view = Utils
                .findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
        target.ivCollect = Utils
                .castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        view2131296885 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
        view = Utils
                .findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onViewClicked'");
        target.btnAddCart = Utils
                .castView(view, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
        view2131296412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btnDeadline = Utils.findRequiredViewAsType(source, R.id.btn_deadline, "field 'btnDeadline'", Button.class);
        view = Utils
                .findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
        target.btnBuy = Utils
                .castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
        view2131296414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils
                .findRequiredView(source, R.id.btn_free, "field 'btnFree' and method 'onViewClicked'");
        target.btnFree = Utils
                .castView(view, R.id.btn_free, "field 'btnFree'", Button.class);
        view2131296420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils
                .findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
        target.btnApply = Utils
                .castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
        view2131296413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field is named bottomLayout, but it is bound to the ll_settlement id.
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_settlement, "field 'bottomLayout'", LinearLayout.class);
        // tv_cart is bound only for its click and has no fragment field, but it is still kept in
        // view2131297430 so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_cart,
                "method 'onViewClicked'");
        view2131297430 = view;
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
        // Calling unbind twice fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the views be collected even while the fragment object itself
        // stays alive.
        target.ivCover = null;
        target.collapsingToolbarLayout = null;
        target.tabNaviDetail = null;
        target.vpDetail = null;
        target.tvRecmdTime = null;
        target.tvRecmdTitle = null;
        target.tvCourseCount = null;
        target.tvCourseInfo = null;
        target.tvCourseType = null;
        target.viewLine = null;
        target.btLive = null;
        target.rlStartTime = null;
        target.tvSignEndTime = null;
        target.tvRecmdPrice = null;
        target.tvOldPrice = null;
        target.llRecmdPrice = null;
        target.ivCollect = null;
        target.tvCartNum = null;
        target.btnAddCart = null;
        target.btnDeadline = null;
        target.btnBuy = null;
        target.btnFree = null;
        target.btnApply = null;
        target.bottomLayout = null;

        // Listeners are removed from the kept views as well as dropped, because each listener
        // captures the fragment.
        view2131296407.setOnClickListener(null);
        view2131296407 = null;
        view2131296885.setOnClickListener(null);
        view2131296885 = null;
        view2131296412.setOnClickListener(null);
        view2131296412 = null;
        view2131296414.setOnClickListener(null);
        view2131296414 = null;
        view2131296420.setOnClickListener(null);
        view2131296420 = null;
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        view2131297430.setOnClickListener(null);
        view2131297430 = null;

        // Cleared last so the guard above rejects any later unbind.
        this.target = null;
    }
}
