package com.cylaren.live.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.application.App;

/**
 * 验证码倒计时
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;


    /**
     * @param textView          The TextView
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onTick(long millisUntilFinished) {
        // The view is both unclickable and disabled during the countdown. onFinish undoes both.
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Grey base colour. The span below then overrides the first two characters.
        mTextView.setTextColor(Color.parseColor("#8A8A8A"));
        mTextView.setText(String.format("%1$s秒后重发", millisUntilFinished / 1000));
        mTextView.setBackgroundResource(R.drawable.bg_identify_code_press);
        SpannableString string = new SpannableString(mTextView.getText().toString());
        // Indices 0 to 2 cover the seconds when there are two digits ("45秒后重发" colours "45"). With
        // one digit they cover the digit and "秒".
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#4291FF")), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(string);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        // Restores the colour, clickability and shape_code background that onTick replaced.
        mTextView.setTextColor(ContextCompat.getColor(App.getInstance(), R.color
                .background));
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
        mTextView.setBackgroundResource(R.drawable.shape_code);
    }
}
