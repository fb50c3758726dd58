/*
 * Renders an HTML string as styled text and turns on link movement so links inside it respond to
 * taps.
 */
package com.cylaren.live.widget.html;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

/**
 * 显示 HTML 格式的课程介绍（文字样式与链接；图片不加载）
 */
public class HtmlIntroduceTextView extends AppCompatTextView {

    public HtmlIntroduceTextView(Context context) {
        this(context, null);
    }

    public HtmlIntroduceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("deprecation")
    public void setHtmlText(String html) {
        setText(Html.fromHtml(html));
        // Without LinkMovementMethod, the URLSpans that fromHtml produces would look like links
        // but ignore clicks.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
