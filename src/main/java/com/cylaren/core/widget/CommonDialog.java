/*
 * The constructor reads the Builder's fields once, so later changes to a Builder do not alter a
 * dialog already made. setText and setButton share one rule: null or empty text hides the view.
 * Every view comes from the dialog_common layout under the Dialog style.
 */
package com.cylaren.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cylaren.live.R;

/**
 * A message dialog with an optional title and up to two buttons; a button calls its listener,
 * then closes the dialog. Without buttons, a tap outside or back closes it.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Builder builder) {
        super(builder.context, R.style.Dialog);
        setContentView(R.layout.dialog_common);
        setText(R.id.tv_dialog_title, builder.title);
        setText(R.id.tv_dialog_message, builder.message);
        setButton(R.id.btn_dialog_positive, builder.positiveText, builder.positiveListener, DialogInterface.BUTTON_POSITIVE);
        setButton(R.id.btn_dialog_negative, builder.negativeText, builder.negativeListener, DialogInterface.BUTTON_NEGATIVE);
        // True only when both button texts are null, that is, when neither button setter was
        // called or both were given null text.
        setCanceledOnTouchOutside(builder.positiveText == null && builder.negativeText == null);
    }

    private void setText(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        // GONE rather than INVISIBLE, so a missing title or button takes no space in the layout.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * which is DialogInterface.BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE (-2); it is passed back so
     * one listener can serve both buttons.
     */
    private void setButton(int id, String text, final OnClickListener listener, final int which) {
        setText(id, text);
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A button with no listener still closes the dialog; when there is a listener, it
                // runs first, while the dialog is still showing.
                if (listener != null) {
                    listener.onClick(CommonDialog.this, which);
                }
                dismiss();
            }
        });
    }

    public interface OnClickListener {
        void onClick(Dialog dialog, int which);
    }

    /**
     * Collects the dialog's settings; every setter returns this for chaining, and a later call to
     * the same setter overwrites the earlier value. Pass the finished Builder to the CommonDialog
     * constructor.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }
    }
}
