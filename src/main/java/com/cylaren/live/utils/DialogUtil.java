/*
 * Builds and shows the app's common dialogs: a bottom sex picker and an album-or-camera picker
 * that hand the choice to a listener, and message dialogs built with CustomDialog.Builder. Each
 * choice button calls its listener first and then dismisses, while cancel or negative buttons only
 * dismiss. The cancelAble flag of the message dialogs controls both back-key cancel and
 * touch-outside cancel.
 */
package com.cylaren.live.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.listener.AlbumOrCameraListener;
import com.cylaren.live.listener.OnSexClickListener;
import com.cylaren.live.widget.CustomDialog;
import com.cylaren.live.widget.PopDialog;

/**
 * 弹窗封装类
 */
public class DialogUtil {


    /**
     * Returns the PopDialog so the caller can dismiss it later; parentView is handed to
     * showPopDialog.
     */
    public static PopDialog showSexDialog(final Activity activity, View parentView, final OnSexClickListener onSexClickListener) {
        final PopDialog dialog = new PopDialog(activity);

        View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_sex, null);
        TextView tvMan = contentView.findViewById(R.id.tvMan);
        TextView tvWoman = contentView.findViewById(R.id.tvWoman);
        TextView tvCancel = contentView.findViewById(R.id.tvCancel);

        tvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listener first, then dismiss; the Cancel button below skips the listener
                // entirely.
                onSexClickListener.onManClick();
                dialog.dismissDialog();
            }
        });

        tvWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSexClickListener.onWonmanClick();
                dialog.dismissDialog();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });

        // The content gets Gravity.BOTTOM before showPopDialog displays it with parentView.
        dialog.setContentView(contentView, Gravity.BOTTOM);
        dialog.showPopDialog(parentView);
        return dialog;
    }

    /**
     * 显示选择图片的弹窗
     */
    public static Dialog showSelectImgDialog(Activity activity, final AlbumOrCameraListener listener) {
        // The album and camera rows dismiss after calling the listener; the dialog has no cancel
        // row of its own.
        final Dialog dialog = new Dialog(activity, R.style.Dialog);
        View viewRoot = activity.getLayoutInflater().inflate(R.layout.dialog_album_or_camera, null);
        viewRoot.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectAlbum();
                dialog.dismiss();
            }
        });
        viewRoot.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectCamera();
                dialog.dismiss();
            }
        });
        // MATCH_PARENT in both directions, so the inflated layout fills the dialog window.
        dialog.addContentView(viewRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        return dialog;
    }

    /**
     * Asks to confirm logging out; only the confirm button forwards the click, with the dialog and
     * which value it received, to the listener before dismissing.
     */
    public static void showExitDialog(Activity activity, final DialogInterface.OnClickListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage("确定要退出登录吗？");
        builder.setPositive("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(dialog, which);
                dialog.dismiss();
            }
        });
        builder.setNegative("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Unlike the next two methods, this dialog keeps the default cancel behaviour.
        builder.create().show();
    }

    /**
     * TOKEN过期弹窗
     *
     * @param cancelAble 是否可以取消
     */
    public static void showReLoginDialog(Activity activity, String msg, boolean cancelAble, final DialogInterface.OnClickListener listener) {
        // Only a confirm button is added; with cancelAble false, back and outside touches can't
        // close the dialog, so the confirm button, and with it the listener, is the only way out.
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setPositive("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(dialog, which);
                dialog.dismiss();
            }
        });
        final CustomDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelAble);
        dialog.setCancelable(cancelAble);
        dialog.show();
    }


    /**
     * 弹窗
     *
     * @param cancelAble 是否可以取消
     */
    public static void showDialog(Activity activity, String msg, boolean cancelAble, final DialogInterface.OnClickListener listener) {
        // Same as showReLoginDialog but with a cancel button that only dismisses, so even with
        // cancelAble false the user can leave without the listener running.
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setPositive("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(dialog, which);
                dialog.dismiss();
            }
        }).setNegative("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final CustomDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelAble);
        dialog.setCancelable(cancelAble);
        dialog.show();
    }
}
