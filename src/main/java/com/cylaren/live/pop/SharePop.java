/*
 * A bottom popup with three share buttons and a cancel button that shares a web link with title,
 * description and thumbnail through the UMeng ShareAction. The four-argument constructor builds
 * the window through the layout constructor and then stores the share texts. ButterKnife.bind
 * routes every button to onViewClicked. Showing dims the screen behind to 0.3 alpha, and
 * dismissing restores full alpha. On API 23 and up, sharing first asks for storage read and write
 * permissions; on refusal, a dialog points to the app's settings page.
 */
package com.cylaren.live.pop;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.utils.PermissionUtils;
import com.cylaren.live.utils.PopUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class SharePop extends PopupWindow implements PopupWindow.OnDismissListener {

    private Context mContext;
    private String title;
    private String desc;
    private String shareUrl;

    public SharePop(Context context, String title, String desc, String shareUrl) {
        // The delegated constructor takes height before width, so this gives WRAP_CONTENT height
        // and MATCH_PARENT width.
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.title = title;
        this.desc = desc;
        this.shareUrl = shareUrl;
    }

    public SharePop(Context context, int heightPx, int widthPx) {
        mContext = context;
        // Inflating against a LinearLayout parent keeps the layout root's size parameters, and
        // that parent then becomes the content view.
        LinearLayout parent = new LinearLayout(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_share, parent, false);
        // Binding here attaches onViewClicked to the four buttons inside the inflated view.
        ButterKnife.bind(this, view);
        parent.addView(view);
        setContentView(parent);

        setHeight(heightPx);
        setWidth(widthPx);

        // The popup listens to its own dismissal so the dimmed background is restored however it
        // closes.
        setOnDismissListener(this);
        setAnimationStyle(R.style.PopFromBottomAnimation);

        //设置背景色，否则获取不到焦点
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        //获取焦点
        setFocusable(true);
        //窗口外可点击
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        PopUtils.backgroundAlpha(mContext, 0.3f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onDismiss() {
        PopUtils.backgroundAlpha(mContext, 1);
        super.dismiss();
    }

    @OnClick({R.id.tv_share_qq, R.id.tv_share_wx, R.id.tv_share_wx_circle, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Cancel only dismisses; the dismissal listener then restores the background alpha.
        switch (view.getId()) {
            case R.id.tv_share_wx:
                shareToPlatform(SHARE_MEDIA.WEIXIN, shareUrl);
                break;
            case R.id.tv_share_wx_circle:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl);
                break;
            case R.id.tv_share_qq:
                shareToPlatform(SHARE_MEDIA.QQ, shareUrl);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    private void shareToPlatform(final SHARE_MEDIA shareMedia, final String shareUrl) {
        // Runtime permissions exist from API 23; below that they are granted at install, so
        // sharing goes straight on.
        if (Build.VERSION.SDK_INT >= 23) {

            PermissionUtils.getNeededPermission(mContext, new PermissionUtils.OnHasGetPermissionListener() {

                @Override
                public void onSuccess() {
                    share(mContext, shareMedia, shareUrl);
                }

                @Override
                public void onFail(List<PermissionInfo> denied) {
                    // The positive button opens this app's details page in system settings, and
                    // the negative one shows a toast naming the settings path.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("我们需要一些权限")
                            .setMessage("获取存储卡的读写权限将使我们能够更好的提供图片服务。\n操作路径：设置->应用->" + mContext.getString(R.string.app_name) + "->权限")
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
                                    mContext.startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ToastUtils.showShort("请在手机的：" + "设置->应用->" + mContext.getString(R.string.app_name) + "->权限，选项中允许" + mContext.getString(R.string.app_name) + "访问您的存储空间");
                                }
                            });
                    AlertDialog dialog = builder.create();
                    // Touching outside does not close this dialog, so one of its buttons has to be
                    // chosen.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            share(mContext, shareMedia, shareUrl);
        }
    }

    private void share(Context context, SHARE_MEDIA shareMedia, String shareUrl) {
        // A null or empty title falls back to the app name and is stored back in the field, so
        // later shares reuse it.
        if (TextUtils.isEmpty(title)) {
            title = mContext.getString(R.string.app_name);
        }
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(context, R.mipmap.share_logo));  //缩略图
        // desc serves both as the link description and, below, as the share text.
        web.setDescription(desc);//描述

        // The context must be an Activity; any other Context makes this cast throw.
        new ShareAction((Activity) context)
                .setPlatform(shareMedia)//传入平台
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // A successful share closes the popup, and an error shows its message as a
                        // toast while the popup stays open. Start and cancel do nothing.
                        dismiss();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShort(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                })
                .withText(desc)
                .withMedia(web)
                .share();
    }
}
