/*
 * Drives the account settings screen: it uploads a compressed avatar, sends edited profile fields
 * as JSON, shows an asset text in a toast and loads the grade list from an asset. Each network
 * call is wrapped by addSubscribe and runs through defaultSchedulers, a response mapper and an
 * MProgressSubscriber. The subscriber's onNext and onFail hand the result or an error message to
 * the attached view. The failure message falls back to request_failure_try_again when the
 * throwable is null or has no message. The avatar upload keeps its temporary file in a field so
 * that both callbacks can delete it.
 */
package com.cylaren.live.mvp.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.core.utils.FileUtils;
import com.cylaren.core.utils.ImageUtils;
import com.cylaren.core.utils.LogUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.AvatarBean;
import com.cylaren.live.bean.GradeJson;
import com.cylaren.live.bean.UserBean;
import com.cylaren.live.mvp.view.AccountSettingView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.api.ResponseNewFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;
import com.cylaren.live.utils.CacheUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 账户设置
 */

public class AccountSettingPresenter extends BasePresenter<AccountSettingView> {
    /**
     * head.jpg in the avatar cache, which the compressed picture is written to. Both callbacks
     * delete it once the request ends.
     */
    private File takeImageFile;

    public void upAvatar(String path, boolean isCamera) {
        // The bitmap is read from the original path before path is replaced. A camera photo and
        // an album pick alike are then written to head.jpg in the avatar cache, so the picked file
        // stays as it was.
        Bitmap bitmap = ImageUtils.comp(path);
        takeImageFile = new File(CacheUtils.getAvatarCache(), "head.jpg");
        path = takeImageFile.getAbsolutePath();
        ImageUtils.saveBitmapFile(bitmap, path);
        // The same file body is passed twice: once as its own request part, and once wrapped in
        // the uploadfile form part under the name head.jpg.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(path));
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploadfile", "head.jpg", requestFile);
        addSubscribe(RestApi.getInstance().create(AccountService.class)
                .upUserPhoto(requestFile, body)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<AvatarBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<AvatarBean>() {
                    @Override
                    public void onNext(AvatarBean avatarBean) {
                        String avatar = avatarBean.getPicImg();
                        // The temporary file is deleted before the null check, so it is removed
                        // even when no picture URL comes back. The view is told of success only
                        // for a non-null URL.
                        FileUtils.deleteFile(takeImageFile);
                        if (avatar != null) {
                            getView().changePhotoSuccess(avatar);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        FileUtils.deleteFile(takeImageFile);
                        String errorStr = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            errorStr = e.getMessage();
                        }
                        getView().changePhotoError(errorStr);
                    }
                }, mActivity, true, "请求中..."))
        );
    }

    /**
     * Serializes every entry of params into one JSON object and posts it through the service built
     * by createNew, decoded by ResponseNewFunc rather than ResponseFunc. For params {nickname: a},
     * the body is {"nickname":"a"}.
     */
    public void perfectAccount(Map<String, String> params) {

        String strEntity = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        addSubscribe(RestApi.getInstance().createNew(CourseService.class)
                .getChangeInfo(body)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseNewFunc<UserBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<UserBean>() {
                    @Override
                    public void onNext(UserBean userBean) {
                        getView().perfectAccountSuccess(userBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        String errorStr = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            errorStr = e.getMessage();
                        }
                        getView().perfectAccountFailure(errorStr);
                    }
                }, mActivity, true))
        );
    }

    /**
     * 读取问题文本
     */
    public void readFromAssets() {
        // Any failure while opening or reading about.txt is only printed, and in that case no
        // toast appears.
        try {
            InputStream stream = mActivity.getAssets().open("about.txt");
            ToastUtils.showShort(readText(stream));
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads line by line and adds a newline after every line, so the result always ends with a
     * newline when there is any text. An empty file gives an empty string.
     */
    private String readText(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }

    /**
     * Returns the parsed grade list, or an empty list when the read count is 0 or when opening,
     * reading or parsing throws. The whole file is read in one read call into a buffer sized by
     * available().
     */
    public List<GradeJson> getGrade() {
        try {
            InputStream stream = mActivity.getResources().getAssets().open("grade.json");
            int size = stream.available();
            byte[] buffer = new byte[size];
            int i = stream.read(buffer);
            stream.close();
            if (i != 0) {
                String json = new String(buffer, "utf-8");
                // TypeToken keeps the generic element type, so Gson builds GradeJson objects
                // rather than maps.
                return new Gson().fromJson(json, new TypeToken<List<GradeJson>>() {
                }.getType());
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return new ArrayList<>();
    }
}
