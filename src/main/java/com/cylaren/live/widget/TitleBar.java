/*
 * A title bar with a left image and text, a centre title, and right text and image, inflated into
 * this RelativeLayout. Construction inflates R.layout.titlebar, binds the five children into a
 * TitleViewHolder, then reads the TitleBar styleable attributes to set texts, colors, sizes and
 * images. By default both left views call onBackPressed on the context. Each setter returns this
 * so calls can be chained, and getView hands out a single child by its layout id.
 */
package com.cylaren.live.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Dimension;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylaren.core.utils.ConvertUtils;
import com.cylaren.live.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TitleBar extends RelativeLayout {
    /**
     * Assigned only in init; setLeftClickListener puts its listener straight on the views and does
     * not update this field.
     */
    private View.OnClickListener leftClickListener;
    private TitleViewHolder titleViewHolder;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attr) {
        // With this bar as the root, the inflated children attach to the bar and inflate returns
        // the bar itself, so the holder binds views inside this bar.
        View parent = LayoutInflater.from(context).inflate(R.layout.titlebar, this);
        titleViewHolder = new TitleViewHolder(parent);

        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.TitleBar);
        // Black is the fallback for all three text colors when the attribute is absent.
        int defColor = ResourcesCompat.getColor(getResources(), R.color.black, null);
        // 获取属性配置（按 R.styleable.TitleBar 中的下标读取）
        String leftText = typedArray.getString(R.styleable.TitleBar_tbLeftText);
        int leftTextColor = typedArray.getColor(R.styleable.TitleBar_tbLeftTextColor, defColor);
        // getDimension returns pixels, but TextView.setTextSize(float) treats its value as sp. So
        // the default and every attribute size go through px2dp before use.
        float defTextSize = ConvertUtils.dp2px(context, 20.0F);
        float leftTextSize = ConvertUtils.px2dp(context, typedArray.getDimension(R.styleable.TitleBar_tbLeftTextSize, defTextSize));
        // The left image falls back to R.mipmap.ic_back, so a back icon is shown unless the
        // attribute names another resource.
        int leftImageRes = typedArray.getResourceId(R.styleable.TitleBar_tbLeftImage, R.mipmap.ic_back);

        String title = typedArray.getString(R.styleable.TitleBar_tbTitle);
        int titleTextColor = typedArray.getColor(R.styleable.TitleBar_tbTitleTextColor, defColor);
        float titleTextSize = ConvertUtils.px2dp(context, typedArray.getDimension(R.styleable.TitleBar_tbTitleTextSize, defTextSize));

        String rightText = typedArray.getString(R.styleable.TitleBar_tbRightText);
        int textRightColor = typedArray.getColor(R.styleable.TitleBar_tbRightTextColor, defColor);
        float textRightSize = ConvertUtils.px2dp(context, typedArray.getDimension(R.styleable.TitleBar_tbRightTextSize, defTextSize));
        // The right image defaults to 0, so ivRight is only given an image when tbRightImage is
        // set.
        int rightImageRes = typedArray.getResourceId(R.styleable.TitleBar_tbRightImage, 0);
        // Every value is read before recycle; the TypedArray must not be used after this line.
        typedArray.recycle();

        // 左边text属性
        if (!TextUtils.isEmpty(leftText)) {
            // Color and size are applied only together with a non-empty text. A color or size
            // attribute given without its text is ignored, and the layout's own styling stays.
            titleViewHolder.tvLeft.setText(leftText);
            titleViewHolder.tvLeft.setTextColor(leftTextColor);
            titleViewHolder.tvLeft.setTextSize(leftTextSize);
        }

        // title属性
        if (!TextUtils.isEmpty(title)) {
            titleViewHolder.tvTitle.setText(title);
            titleViewHolder.tvTitle.setTextColor(titleTextColor);
            titleViewHolder.tvTitle.setTextSize(titleTextSize);
        }

        // 右边文字属性
        if (!TextUtils.isEmpty(rightText)) {
            titleViewHolder.tvRight.setText(rightText);
            titleViewHolder.tvRight.setTextColor(textRightColor);
            titleViewHolder.tvRight.setTextSize(textRightSize);
        }

        if (leftClickListener == null) {
            leftClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) context).onBackPressed();
                }
            };
        }
        if (leftImageRes != 0) {
            titleViewHolder.ivLeft.setImageResource(leftImageRes);
        }
        if (rightImageRes != 0) {
            titleViewHolder.ivRight.setImageResource(rightImageRes);
        }
        // Both left views share one listener, so the icon and the text act as one back target.
        titleViewHolder.tvLeft.setOnClickListener(leftClickListener);
        titleViewHolder.ivLeft.setOnClickListener(leftClickListener);
    }

    // ------------------------------- 公共属性设置 Public API Function -------------------------------

    public TitleBar setLeftText(String txt) {
        titleViewHolder.tvLeft.setText(txt);
        return this;
    }

    public TitleBar setLeftTextColor(int color) {
        titleViewHolder.tvLeft.setTextColor(color);
        return this;
    }

    public TitleBar setLeftTextSize(@Dimension float size) {
        // The value goes to TextView.setTextSize(float), so it is read as sp, matching the unit
        // init uses.
        titleViewHolder.tvLeft.setTextSize(size);
        return this;
    }

    public TitleBar setTitleText(String txt) {
        titleViewHolder.tvTitle.setText(txt);
        return this;
    }

    public TitleBar setTitleTextColor(int color) {
        titleViewHolder.tvTitle.setTextColor(color);
        return this;
    }

    public TitleBar setTitleTextSize(@Dimension float size) {
        titleViewHolder.tvTitle.setTextSize(size);
        return this;
    }

    public TitleBar setRightText(String txt) {
        titleViewHolder.tvRight.setText(txt);
        return this;
    }

    public TitleBar setRightTextColor(int color) {
        titleViewHolder.tvRight.setTextColor(color);
        return this;
    }

    public TitleBar setRightTextSize(@Dimension float size) {
        titleViewHolder.tvRight.setTextSize(size);
        return this;
    }

    public TitleBar setLeftImg(@DrawableRes int imgResId) {
        titleViewHolder.ivLeft.setImageResource(imgResId);
        return this;
    }

    public TitleBar setRightImg(@DrawableRes int imgResId) {
        titleViewHolder.ivRight.setImageResource(imgResId);
        return this;
    }

    /**
     * This replaces the default back action on both left views at once.
     */
    public TitleBar setLeftClickListener(OnClickListener listener) {
        titleViewHolder.ivLeft.setOnClickListener(listener);
        titleViewHolder.tvLeft.setOnClickListener(listener);
        return this;
    }

    /**
     * The right views get no click listener from init; they respond only after this is called.
     */
    public TitleBar setRightClickListener(OnClickListener listener) {
        titleViewHolder.ivRight.setOnClickListener(listener);
        titleViewHolder.tvRight.setOnClickListener(listener);
        return this;
    }

    /**
     * Ids outside the five listed in Views give null. The switch works on constant R.id values, so
     * it needs those ids to be final constants.
     */
    public View getView(@Views int id) {
        switch (id) {
            case R.id.iv_left:
                return titleViewHolder.ivLeft;

            case R.id.tv_left:
                return titleViewHolder.tvLeft;

            case R.id.tv_title:
                return titleViewHolder.tvTitle;

            case R.id.tv_right:
                return titleViewHolder.tvRight;

            case R.id.iv_right:
                return titleViewHolder.ivRight;

            default:
                return null;
        }
    }

    /**
     * SOURCE retention means this only lets lint check getView arguments; it has no effect at
     * runtime.
     */
    @IntDef(value = {R.id.iv_left, R.id.tv_left,
            R.id.tv_title, R.id.tv_right, R.id.iv_right})
    @Retention(RetentionPolicy.SOURCE)
    private @interface Views {
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them
     * directly.
     */
    static class TitleViewHolder {
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_left)
        TextView tvLeft;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.iv_right)
        ImageView ivRight;

        TitleViewHolder(View view) {
            // After this returns, all five fields are set, because each required lookup throws if
            // its view is missing or has the wrong type.
            ButterKnife.bind(this, view);
        }
    }
}
