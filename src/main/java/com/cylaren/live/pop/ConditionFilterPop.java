/*
 * Shows a full-screen popup holding a single-select list of filter conditions. The constructor
 * inflates the layout, binds the root-click handler through ButterKnife and builds the
 * RecyclerView around the list it was given; setData later refills that same list. Clicking a row
 * reports its position to the ConditionCallback, marks it selected in the adapter, redraws and
 * dismisses, while tapping the view with id rl_root_view only dismisses. setConditionCallback must
 * be called before any row is clicked.
 */
package com.cylaren.live.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.widget.DividerItemDecoration;
import com.cylaren.live.R;
import com.cylaren.live.adapter.ConnditionFilterAdapter;

import java.util.List;

@SuppressLint("InflateParams")
public class ConditionFilterPop extends PopupWindow {
    private Context mContext;
    private ConditionCallback conditionCallback;
    private ConnditionFilterAdapter connditionFilterAdapter;
    /**
     * The one list instance shared with the adapter; it must be mutable because setData clears and
     * refills it.
     */
    private List mList;

    public ConditionFilterPop(Context context, List list) {
        super(context);
        this.mContext = context;
        this.mList = list;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_condition_filter, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);//pop获取焦点
        this.setTouchable(true);//pop按钮是否响应触摸
        this.setOutsideTouchable(true);//pop外部是否响应触摸
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        RecyclerView rvCondition = view.findViewById(R.id.rv_condition);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, 1, ResourcesCompat.getColor(mContext.getResources(), R.color.gray_ea, null), 1);
        rvCondition.addItemDecoration(dividerItemDecoration);
        rvCondition.setLayoutManager(new LinearLayoutManager(mContext));
        connditionFilterAdapter = new ConnditionFilterAdapter(mContext, mList);
        connditionFilterAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Reports the choice first, then marks the row selected and refreshes so the
                // selection shows when the popup is opened again, then closes.
                conditionCallback.selectCondition(position);
                connditionFilterAdapter.setSelectPos(position);
                connditionFilterAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
        rvCondition.setAdapter(connditionFilterAdapter);

        this.setAnimationStyle(R.style.AnimationAlpha);
    }

    public void setData(List list) {
        // The adapter holds the list given at construction, so the new rows go into that list.
        if (list != mList) {
            mList.clear();
            mList.addAll(list);
        }
        connditionFilterAdapter.notifyDataSetChanged();
    }

    public void setConditionCallback(ConditionCallback conditionCallback) {
        this.conditionCallback = conditionCallback;
    }

    @OnClick(R.id.rl_root_view)
    public void onClick(View v) {
        dismiss();
    }

    public int getSelectPos() {
        return connditionFilterAdapter.getSelectPos();
    }

    /**
     * Only stores the position; rows redraw on the next notifyDataSetChanged, such as from setData
     * or a row click.
     */
    public void setSelectPos(int position) {
        connditionFilterAdapter.setSelectPos(position);
    }

    public interface ConditionCallback {
        void selectCondition(int position);
    }
}
