package com.cylaren.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cylaren.live.R;

/**
 * 提示弹窗：标题（可无）、内容、取消/确定按钮；按钮只在设置了文字时显示，点击交给监听（由监听关闭弹窗）
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public static class Builder {
        protected final Context context;
        protected String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositive(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegative(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        protected CustomDialog newDialog() {
            return new CustomDialog(context);
        }

        public CustomDialog create() {
            CustomDialog dialog = newDialog();
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            setText(view, R.id.tv_dialog_title, title);
            setText(view, R.id.tv_dialog_message, message);
            setButton(dialog, view, R.id.btn_dialog_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, view, R.id.btn_dialog_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(view);
            return dialog;
        }

        private static TextView setText(View root, int id, String text) {
            TextView textView = (TextView) root.findViewById(id);
            textView.setText(text);
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return textView;
        }

        private static void setButton(final CustomDialog dialog, View root, int id, String text,
                                      final DialogInterface.OnClickListener listener, final int which) {
            setText(root, id, text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
