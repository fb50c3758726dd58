/*
 * Shows a paged list of orders for one order state, with pull-to-refresh, load-more, retry, buy,
 * cancel, refund and payment. The `state` string read from the arguments is passed unchanged to
 * every presenter page request. The presenter answers through `listindents` or `onError`. Those
 * callbacks read the shared `pageIndex` to decide whether to replace the list, append to it or
 * roll the index back. Buy and cancel taps in the adapter go to the presenter. A successful
 * pay-info reply launches the WeChat or Alipay flow. An `OrderPayEvent` or a successful cancel
 * reloads from page 1.
 */
package com.cylaren.live.fragment;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.cylaren.core.base.BaseMVPFragment;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.core.widget.DividerItemDecoration;
import com.cylaren.core.widget.SweetAlertDialog;
import com.cylaren.live.R;
import com.cylaren.live.adapter.IndentAdapter;
import com.cylaren.live.bean.IndentBean;
import com.cylaren.live.bean.IndentResultBean;
import com.cylaren.live.bean.PayInfoBean;
import com.cylaren.live.event.OrderPayEvent;
import com.cylaren.live.manager.AlipayManager;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.WXPayManager;
import com.cylaren.live.mvp.presenter.IndentPresenter;
import com.cylaren.live.mvp.view.IndentView;
import com.cylaren.live.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndentFragment extends BaseMVPFragment<IndentView, IndentPresenter> implements IndentView, OnRefreshLoadmoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerIndent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout swipLayout;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Bundle key for the order state. `onCreate` reads it back, and the value goes unchanged into
     * every `getIndentList` call.
     */
    public static final String ARGS_TYPE = "args_states";

    private List<IndentBean> mData = new ArrayList<>();
    private IndentAdapter indentAdapter;
    /**
     * One-based page number shared by refresh, load-more, retry, cancel and pay events.
     * `listindents` and `onError` test it against 1 to tell a first page from a later one.
     */
    private int pageIndex = 1;
    /**
     * Also serves as the end-of-list threshold: a page that returns fewer than 10 orders marks
     * load-more as finished.
     */
    private int pageSize = 10;

    private final String TYPE_LIVE = "LIVE";
    private final String TYPE_COURSE = "COURSE";
    private final String TYPE_PACKAGE = "PACKAGE";

    /**
     * Stays null when the fragment was created without arguments, and null is then what the
     * presenter receives.
     */
    private String state;

    public IndentFragment() {
    }

    /**
     * Puts the state in the arguments rather than a field, so `onCreate` can restore it when the
     * system recreates the fragment.
     */
    public static IndentFragment newInstance(String states) {
        Bundle args = new Bundle();
        args.putString(ARGS_TYPE, states);
        IndentFragment fragment = new IndentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            state = getArguments().getString(ARGS_TYPE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_indent;
    }

    @Override
    protected IndentPresenter createPresenter() {
        return new IndentPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initView();
    }


    /**
     * The `isRegistered` check makes repeated calls harmless, because EventBus throws when the
     * same subscriber registers twice.
     */
    public void regEventBus() {
        if (EventBus.getDefault().isRegistered(this)) return;
        EventBus.getDefault().register(this);
    }

    public void unRegEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Loads whatever page `pageIndex` points at, which is 1 on first display, then clears the
     * inherited `isFirst` flag.
     */
    @Override
    protected void lazyLoad() {
        initData();
        isFirst = false;
    }

    /**
     * Requests the page `pageIndex` currently names; callers that want a fresh list set it to 1
     * first.
     */
    private void initData() {
        mPresenter.getIndentList(state, pageIndex, pageSize);
    }

    private void initView() {
        indentAdapter = new IndentAdapter(mContext, mData);
        recyclerIndent.addItemDecoration(new DividerItemDecoration(getActivity(), 1, ResourcesCompat.getColor(getResources(), R.color.gray_ea, null), 0));
        recyclerIndent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerIndent.setAdapter(indentAdapter);
        // Tapping the empty or error layout retries from the first page.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                initData();
            }
        });
        indentAdapter.setOnItemViewListener(new IndentAdapter.OnItemViewListener() {
            @Override
            public void onItemClick(IndentBean bean, IndentBean.TrxorderDetailListBean trxorderBean, int position) {
                // Opens the course of the tapped detail row, using that row's sell type and course
                // id rather than the order's.
                IntentController.toCourseDetail(mContext, trxorderBean.getSellType(), trxorderBean.getCourseId(), false);
            }

            @Override
            public void refundClick(IndentBean indentBean) {
                IntentController.toReimburse(mContext, indentBean.getOrderId());
            }
        });
        indentAdapter.setOnBuyListener(new IndentAdapter.OnBuyListener() {
            @Override
            public void buyClick(IndentBean bean) {
                // Only starts the presenter's pay-info request; the actual payment is launched
                // later in `getPayInfoSuccess`.
                mPresenter.toBuyIndent(bean);
            }
        });
        indentAdapter.setOnCancelListener(new IndentAdapter.OnCancelListener() {
            @Override
            public void cancelIndent(IndentBean bean) {
                mPresenter.toCancelIndent(bean);
            }
        });
        // Registers this fragment for both gestures, which land in `onRefresh` and `onLoadmore`
        // below.
        swipLayout.setOnRefreshLoadmoreListener(this);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advances the page before the request; if it fails, `onError` steps it back so the same
        // page is asked for again.
        pageIndex++;
        mPresenter.getIndentList(state, pageIndex, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        mPresenter.getIndentList(state, pageIndex, pageSize);
    }

    @Override
    public void listindents(IndentResultBean results) {
        // Example with a page size of 10: page 1 returning 10 orders clears the list, adds 10 and
        // leaves load-more open. Page 2 returning 4 appends them, and since 4 < 10, load-more is
        // closed.
        if (results.getOrderList() != null && !results.getOrderList().isEmpty()) {
            if (pageIndex == 1) {
                mData.clear();
            }
            mData.addAll(results.getOrderList());
            // Expanded-row state is cleared on every new batch, so no row stays marked as expanded
            // after the data changes.
            indentAdapter.getExpandedRows().clear();
            indentAdapter.notifyDataSetChanged();
            swipLayout.setLoadmoreFinished(results.getOrderList().size() < pageSize);
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            // An empty first page shows the no-data layout; an empty later page keeps the rows,
            // shows a toast and closes load-more.
            if (pageIndex == 1) {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                ToastUtils.showShort("没有更多订单了");
                swipLayout.setLoadmoreFinished(true);
            }
        }
        // Stops whichever spinner started this request, whether it was refresh or load-more.
        goneSwipView();
    }

    /**
     * A failure on a later page keeps the rows already shown and is asked for again by the next
     * load-more. Only page 1 switches the empty layout.
     */
    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
        if (pageIndex == 1) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            pageIndex--;
        }
        goneSwipView();
    }

    @Override
    public void getPayInfoSuccess(PayInfoBean payInfo) {
        // Only the exact value "WEIXIN" selects WeChat Pay. Any other pay type, null included,
        // goes to Alipay with the Alipay order string.
        if ("WEIXIN".equals(payInfo.getPayType())) {//微信支付
            WXPayManager wxPayManager = new WXPayManager(mContext);
            wxPayManager.doStartWXPayPlugin(payInfo.getWxpayParams());
        } else {//阿里支付
            AlipayManager alipayManager = new AlipayManager(mContext);
            alipayManager.doStartALiPayPlugin(payInfo.getAlipayOrderStr());
        }
    }

    @Override
    public void getPayInfoFailure() {
        ToastUtils.showShort("支付失败，请稍候重试");
    }

    @Override
    public void cancelIndentSuccess(IndentBean bean) {
        // After a cancel succeeds, the list reloads from page 1 so the cancelled order shows its
        // new state.
        pageIndex = 1;
        mPresenter.getIndentList(state, pageIndex, pageSize);
    }

    @Override
    public void cancelError(String msg) {

    }

    /**
     * Delivered on the main thread. Page 1 reloads whatever the payment outcome was, and the
     * success dialog appears only when the event reports success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderPayEvent(OrderPayEvent event) {
        pageIndex = 1;
        mPresenter.getIndentList(state, pageIndex, pageSize);
        if (event.isSuccess()) {
            SweetAlertDialog.Builder builder = new SweetAlertDialog.Builder(mContext);
            builder.setMessage("支付成功");
            new SweetAlertDialog(builder).show();
        }
    }

    /**
     * Each finish call is guarded by its own state check, so a spinner that is not running is left
     * alone.
     */
    private void goneSwipView() {
        if (swipLayout.isRefreshing()) {
            swipLayout.finishRefresh();
        }
        if (swipLayout.isLoading()) {
            swipLayout.finishLoadmore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the EventBus subscription when the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
