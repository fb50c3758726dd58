/*
 * Shows a full-cover state panel over a list. The constructor inflates an image and a text view
 * and starts hidden. setErrorType maps a state code to a picture and a message through show, or
 * hides the panel. A click anywhere on the panel goes to the listener given for retrying.
 */
package com.cylaren.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaren.live.R;

/**
 * 列表的空状态：隐藏（显示内容）、网络错误、暂无数据；点击整个布局交给 setOnLayoutClickListener（重试）
 */
public class EmptyLayout extends LinearLayout {
    /**
     * State codes. EmptySchoolLayout adds 5 to 7 and hands every other code back to this class.
     */
    public static final int HIDE_LAYOUT = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int NODATA = 4;

    private ImageView ivEmpty;
    private TextView tvEmpty;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        if (getBackground() == null) {
            // Covers the list it lies over while a state shows.
            setBackgroundColor(Color.WHITE);
        }
        // Inflation must come before the lookups, since show uses both views.
        inflate(context, R.layout.layout_empty, this);
        ivEmpty = findViewById(R.id.iv_empty_layout);
        tvEmpty = findViewById(R.id.tv_empty_layout);
        setErrorType(HIDE_LAYOUT);
    }

    /**
     * 1 hides the layout, 2 shows the network error, 4 shows "no data"; other values hide it.
     */
    public void setErrorType(int type) {
        switch (type) {
            case NETWORK_ERROR:
                show(R.drawable.ic_empty_error, R.string.empty_network_error);
                break;
            case NODATA:
                show(R.drawable.ic_empty_no_data, R.string.empty_no_data);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Protected so that subclasses can add states; it sets the image and the text before making
     * the panel visible.
     */
    protected void show(int imageRes, int textRes) {
        ivEmpty.setImageResource(imageRes);
        tvEmpty.setText(textRes);
        setVisibility(VISIBLE);
    }

    /**
     * A click listener also makes the whole panel clickable, so taps on blank space count as well.
     */
    public void setOnLayoutClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
