package com.cylaren.core.widget;

import android.content.Context;

/**
 * The confirm dialog of the welcome and order screens: a CommonDialog under the names they use.
 */
public class SweetAlertDialog extends CommonDialog {

    public SweetAlertDialog(Builder builder) {
        super(builder);
    }

    public interface OnDialogClickListener extends CommonDialog.OnClickListener {
    }

    public static class Builder extends CommonDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
