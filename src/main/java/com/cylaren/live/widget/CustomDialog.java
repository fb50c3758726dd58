/*
 * Adapts the core CommonDialog builder to standard DialogInterface click listeners. The nested
 * Builder forwards the message and button settings to one core builder it owns, wrapping each
 * listener in the core callback type. create passes that builder to the dialog constructor, so
 * settings must be made before create.
 */
package com.cylaren.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cylaren.core.widget.CommonDialog;

/**
 * 提示弹窗：内容与取消/确定按钮（core 的 CommonDialog，监听为 DialogInterface.OnClickListener）；
 * 按钮只在设置了文字时显示，点击先交给监听再关闭弹窗
 */
public class CustomDialog extends CommonDialog {

    public CustomDialog(CommonDialog.Builder builder) {
        super(builder);
    }

    public static class Builder {
        protected final Context context;
        /**
         * There is one core builder per Builder, and subclasses reach it directly; UpdateDialog
         * sets its title through it.
         */
        protected final CommonDialog.Builder builder;

        public Builder(Context context) {
            this.context = context;
            this.builder = new CommonDialog.Builder(context);
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositive(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, wrap(listener));
            return this;
        }

        public Builder setNegative(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, wrap(listener));
            return this;
        }

        /**
         * Subclasses override this to build their own dialog type from the same core builder.
         */
        public CustomDialog create() {
            return new CustomDialog(builder);
        }

        /**
         * Converts a standard listener to the core type by forwarding the dialog and the which
         * value unchanged each time the core button fires.
         */
        private static CommonDialog.OnClickListener wrap(final DialogInterface.OnClickListener listener) {
            return new CommonDialog.OnClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    listener.onClick(dialog, which);
                }
            };
        }
    }
}
