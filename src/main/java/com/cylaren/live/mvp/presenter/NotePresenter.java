/*
 * Loads and deletes the user's notes for a NoteView through AccountService. getNoteList passes the
 * page number and size straight to the server and forwards the whole NoteBean page to the view.
 * delNotes joins the selected ids into one comma-separated string and sends a single delete
 * request. Errors reach the view as a message string, which uses the throwable's own text when it
 * is non-empty and the localized retry text otherwise.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.NoteBean;
import com.cylaren.live.mvp.view.NoteView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.List;

import rx.Subscription;

public class NotePresenter extends BasePresenter<NoteView> {

    /**
     * get all note list
     *
     * @param pageNum  page num
     * @param pageSize page size
     */
    public void getNoteList(final int pageNum, final int pageSize) {
        Subscription subscription = RestApi.getInstance().create(AccountService.class).listAllNotes(pageNum, pageSize)
                .compose(TransformUtils.<NoteBean>defaultSchedulers())
                .map(new ResponseFunc<NoteBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<NoteBean>() {
                    @Override
                    public void onNext(NoteBean bean) {
                        // The bean is forwarded unchanged, so any merging of pages is left to the
                        // view.
                        getView().listNotes(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        String message = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            message = e.getMessage();
                        }
                        getView().OnError(message);
                    }
                }, mActivity, false));
        addSubscribe(subscription);
    }

    /**
     * del note
     */
    public void delNotes(List<String> ids) {
        // An empty selection sends no request and only shows a toast. The guard also ensures that
        // at least one comma exists below, because otherwise lastIndexOf would return -1 and
        // deleteCharAt would throw.
        if (ids.size() > 0) {
            StringBuilder idsBuilder = new StringBuilder();
            // A comma follows every id, so ids 3 and 7 build "3,7,", and removing the last comma
            // leaves "3,7".
            for (String id : ids) {
                idsBuilder.append(id);
                idsBuilder.append(",");
            }
            idsBuilder.deleteCharAt(idsBuilder.lastIndexOf(","));
            Subscription delSubscription = RestApi.getInstance().create(AccountService.class).delNote(idsBuilder.toString())
                    .compose(TransformUtils.defaultSchedulers())
                    .map(new ResponseFunc<>())
                    .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
                        @Override
                        public void onNext(Object o) {
                            // The callback carries no ids, so the caller's own selection is the
                            // only record of which notes were removed.
                            getView().delNotes();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            String message = mActivity.getString(R.string.request_failure_try_again);
                            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                message = e.getMessage();
                            }
                            getView().delNotesOnError(message);
                        }
                    }, mActivity, true, "请求中..."));
            addSubscribe(delSubscription);
        } else {
            ToastUtils.showShort("请选择你要删除的消息");
        }
    }
}
