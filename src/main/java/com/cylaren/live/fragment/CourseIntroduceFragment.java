/*
 * Shows a course's introduction HTML, taken from the CourseDetailBean passed to setData, in both
 * an HTML text view and a WebView. Nothing is shown when no bean was set or its context text is
 * empty, so setData must be called before onInit to have any effect.
 */
package com.cylaren.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.cylaren.core.base.BaseFragment;
import com.cylaren.core.utils.LogUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.CourseDetailBean;
import com.cylaren.live.widget.html.HtmlIntroduceTextView;

/**
 * 功能：课程详情里面的课程
 */

public class CourseIntroduceFragment extends BaseFragment {

    @BindView(R.id.tv_summary)
    HtmlIntroduceTextView tvSummary;
    @BindView(R.id.web)
    WebView webView;

    private CourseDetailBean courseDetailBean;


    public static CourseIntroduceFragment newInstance() {
        return new CourseIntroduceFragment();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initData();
        initView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_introduce;
    }

    private void initView() {
        // The HTML is logged, then loaded into both views.
        if (courseDetailBean != null && !TextUtils.isEmpty(courseDetailBean.getContext())) {
            LogUtils.w(courseDetailBean.getContext());
            tvSummary.setHtmlText(courseDetailBean.getContext());
            // With a null base URL, the page loads against about:blank, so relative links and
            // resources in the HTML have no base to resolve against.
            webView.loadDataWithBaseURL(null, courseDetailBean.getContext(), "text/html", "UTF-8", null);
        }

    }

    private void initData() {


    }

    public void setData(CourseDetailBean courseDetailBean) {
        this.courseDetailBean = courseDetailBean;
    }
}
