/*
 * Builds each order row: number, state text, course lines, an expand toggle, the total and the
 * buttons for the state. Course lines are inflated fresh into ll_order_courses on every bind. Only
 * FOLDED_COURSES of them show unless the row's position is marked in expandedRows. Taps go to
 * three listeners set from outside: one for cancel, one for pay, and one for course taps and
 * refund.
 */
package com.cylaren.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.core.utils.glide.GlideImgManager;
import com.cylaren.live.R;
import com.cylaren.live.bean.IndentBean;
import com.cylaren.live.manager.constant.IndentCons;
import com.cylaren.live.utils.PriceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders: number, state, one line per course (tap opens the course), total, and the buttons of
 * the state: 取消订单 and 去支付 while unpaid (INIT), 申请退款 once paid (SUCCESS).
 */
public class IndentAdapter extends BaseRcvAdapter<IndentBean> {
    /**
     * An order with more courses shows the others only while its row is expanded.
     */
    private static final int FOLDED_COURSES = 2;
    /**
     * Per row position: expanded.
     */
    private Map<Integer, Boolean> expandedRows = new HashMap<>();
    /**
     * Read when a click happens, not when a row is bound, so setting one after binding still takes
     * effect.
     */
    private OnItemViewListener onItemViewListener;
    private OnBuyListener onBuyListener;
    private OnCancelListener onCancelListener;

    public IndentAdapter(Context context, List<IndentBean> list) {
        super(context, R.layout.item_indent, list);
    }

    public Map<Integer, Boolean> getExpandedRows() {
        return expandedRows;
    }

    public void setOnItemViewListener(OnItemViewListener onItemViewListener) {
        this.onItemViewListener = onItemViewListener;
    }

    public void setOnBuyListener(OnBuyListener onBuyListener) {
        this.onBuyListener = onBuyListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    public void convert(BaseViewHolder holder, final int position, final IndentBean bean) {
        String states = bean.getStates();
        holder.setText(R.id.tv_order_no, context.getString(R.string.indent_no, bean.getOrderNo()));
        holder.setText(R.id.tv_order_state, stateText(states));
        // A missing detail list is treated as empty: no course lines, no expand toggle, and a
        // count of 0 in the total.
        List<IndentBean.TrxorderDetailListBean> details = bean.getTrxorderDetailList() == null
                ? new ArrayList<IndentBean.TrxorderDetailListBean>() : bean.getTrxorderDetailList();
        // A position never toggled has no entry; get returns null, and Boolean.TRUE.equals turns
        // that into false.
        final boolean expanded = Boolean.TRUE.equals(expandedRows.get(position));
        LinearLayout courses = holder.getView(R.id.ll_order_courses);
        // Old lines are removed first because a recycled holder still carries the lines of the
        // order it last showed.
        courses.removeAllViews();
        // Example: 5 courses folded show i = 0 and 1 only, and expanded they show all 5; an order
        // with 1 course shows it either way.
        for (int i = 0; i < details.size() && (expanded || i < FOLDED_COURSES); i++) {
            courses.addView(courseView(courses, bean, details.get(i), position));
        }
        // The toggle appears only when something can be hidden, i.e. more than 2 courses. Its text
        // is the collapse label when open, otherwise the expand label with the full course count.
        holder.setVisible(R.id.tv_order_expand, details.size() > FOLDED_COURSES);
        holder.setText(R.id.tv_order_expand, expanded ? context.getString(R.string.indent_collapse)
                : context.getString(R.string.indent_expand, details.size()));
        holder.getView(R.id.tv_order_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // expanded is the value captured at bind time; the map entry flips and
                // notifyItemChanged rebinds only this row, which reads the new value.
                expandedRows.put(position, !expanded);
                notifyItemChanged(position);
            }
        });
        // The course count here includes folded courses, and the sum is formatted by PriceUtil.
        holder.setText(R.id.tv_order_sum, context.getString(R.string.indent_sum, details.size(), PriceUtil.format(bean.getSumMoney())));

        // Cancel and pay show only for INIT and refund only for SUCCESS; any other state shows no
        // buttons, though all three still get click listeners.
        boolean unpaid = IndentCons.INDENT_INIT.equals(states);
        holder.setVisible(R.id.btn_order_cancel, unpaid);
        holder.setVisible(R.id.btn_order_pay, unpaid);
        holder.setVisible(R.id.btn_order_refund, IndentCons.INDENT_SUCCESS.equals(states));
        holder.getView(R.id.btn_order_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelListener.cancelIndent(bean);
            }
        });
        holder.getView(R.id.btn_order_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuyListener.buyClick(bean);
            }
        });
        holder.getView(R.id.btn_order_refund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewListener.refundClick(bean);
            }
        });
    }

    /**
     * Builds one course line from the commerce-course layout, taking the type text from
     * ShoppingCartAdapter. The layout's delete button is hidden, and a tap reports the order, the
     * detail and the order's row position.
     */
    private View courseView(ViewGroup parent, final IndentBean bean, final IndentBean.TrxorderDetailListBean detail, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_commerce_course, parent, false);
        GlideImgManager.loadImage(context, detail.getLogo(), view.findViewById(R.id.iv_course_logo));
        ((TextView) view.findViewById(R.id.tv_course_name)).setText(detail.getCourseName());
        ((TextView) view.findViewById(R.id.tv_course_type)).setText(ShoppingCartAdapter.sellTypeText(detail.getSellType()));
        ((TextView) view.findViewById(R.id.tv_course_price)).setText(PriceUtil.format(detail.getCurrentPrice()));
        view.findViewById(R.id.tv_course_delete).setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewListener.onItemClick(bean, detail, position);
            }
        });
        return view;
    }

    /**
     * An unknown or null state gives an empty string, leaving the state view blank.
     */
    private static String stateText(String states) {
        if (IndentCons.INDENT_INIT.equals(states)) return "待付款";
        if (IndentCons.INDENT_SUCCESS.equals(states)) return "已完成";
        if (IndentCons.INDENT_CANCEL.equals(states)) return "已取消";
        if (IndentCons.INDENT_REFUND.equals(states)) return "已退款";
        if (IndentCons.INDENT_CHECKING.equals(states)) return "退款审核中";
        if (IndentCons.INDENT_WAITREFUND.equals(states)) return "等待退款";
        if (IndentCons.INDENT_REFUSE.equals(states)) return "退款被拒绝";
        return "";
    }

    public interface OnItemViewListener {
        void onItemClick(IndentBean bean, IndentBean.TrxorderDetailListBean detail, int position);

        void refundClick(IndentBean bean);
    }

    public interface OnBuyListener {
        void buyClick(IndentBean bean);
    }

    public interface OnCancelListener {
        void cancelIndent(IndentBean bean);
    }
}
