/*
 * Builds the app-update prompt on top of CustomDialog's builder. The Builder constructor fills the
 * title and a default message from resources, and setPositive names the button with the update-now
 * text. create then hands the shared core builder to an UpdateDialog.
 */
package com.cylaren.live.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.cylaren.core.widget.CommonDialog;
import com.cylaren.live.R;
import com.cylaren.live.widget.CustomDialog;

/**
 * 版本更新弹窗：标题“发现新版本”、更新说明（默认一句提示）、“立即更新”按钮
 */
public class UpdateDialog extends CustomDialog {

    public UpdateDialog(CommonDialog.Builder builder) {
        super(builder);
    }

    public static class Builder extends CustomDialog.Builder {

        public Builder(Activity activity) {
            super(activity);
            builder.setTitle(activity.getString(R.string.update_title));
            // Calling setMessage again before create replaces this default text.
            setMessage(activity.getString(R.string.update_message));
        }

        public Builder setPositive(DialogInterface.OnClickListener listener) {
            setPositive(context.getString(R.string.update_now), listener);
            return this;
        }

        @Override
        public CustomDialog create() {
            return new UpdateDialog(builder);
        }
    }
}
