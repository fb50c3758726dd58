package com.cylaren.live.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.cylaren.live.R;

/**
 * 验证码倒计时
 */
public class ChangePhoneCountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;


    /**
     * @param textView          The TextView
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public ChangePhoneCountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onTick(long millisUntilFinished) {
        // Stays disabled for the whole countdown. Only onFinish enables it again.
        mTextView.setEnabled(false);
        // Seconds are truncated, e.g. 59,999 ms left gives "59秒后重发".
        mTextView.setText(String.format("%1$s秒后重发", millisUntilFinished / 1000));
        mTextView.setBackgroundResource(R.drawable.bg_identify_code_press);
        // Re-reads the text to colour characters 0 to 2. With two digits that is the seconds, e.g.
        // "45". With one digit it is "9秒".
        SpannableString string = new SpannableString(mTextView.getText().toString());
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#4291FF")), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(string);
    }

    @Override
    public void onFinish() {
        // Only the text and enabled state are reset here. The background set in onTick stays.
        mTextView.setText("重新获取");
        mTextView.setEnabled(true);
    }
}
