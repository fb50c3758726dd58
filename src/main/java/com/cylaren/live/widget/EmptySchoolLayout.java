/*
 * Extends the list state panel with three school states, each shown through the parent's show with
 * its own picture and message. Any other code, including 1, 2 and 4, falls through to the parent's
 * switch.
 */
package com.cylaren.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cylaren.live.R;

/**
 * 校内课程列表的空状态：EmptyLayout 的各状态，加上非学校用户、学校用户加载失败、需要登录三种
 */
public class EmptySchoolLayout extends EmptyLayout {
    public static final int TOC_FAILED = 5;
    public static final int TOB_FAILED = 6;
    public static final int NEED_LOGIN = 7;

    public EmptySchoolLayout(Context context) {
        this(context, null);
    }

    public EmptySchoolLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setErrorType(int type) {
        switch (type) {
            case TOC_FAILED:
                show(R.drawable.ic_empty_no_data, R.string.empty_school_toc);
                break;
            case TOB_FAILED:
                show(R.drawable.ic_empty_error, R.string.empty_school_tob);
                break;
            case NEED_LOGIN:
                show(R.drawable.ic_empty_login, R.string.empty_school_login);
                break;
            default:
                // So setErrorType(4) still shows no data, and an unknown code such as 9 hides the
                // panel.
                super.setErrorType(type);
                break;
        }
    }
}
