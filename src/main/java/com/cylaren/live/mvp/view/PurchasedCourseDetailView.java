/*
 * Callbacks for the detail screen of a bought course. They cover cart and favorite results, the
 * cart count, live, video and replay room info, an apply result, and separate room-info error
 * messages.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.NewLiveInfo;
import com.cylaren.live.bean.NewVideoInfo;

public interface PurchasedCourseDetailView extends BaseView {
    void addShoppingCartSuccess(boolean alreadyInCart,int number);
    void addShoppingCartFailure(String msg);
    /**
     * Unlike NotPurchaseCourseDetailView.toSettlement, which takes an alreadyInCart flag, this
     * callback passes a cart id string with the count.
     */
    void toSettlement(String cartId, int number);

    void getCartNumSuccess(int number);
    void getLiveRoomInfoSuccrss(NewLiveInfo liveRoomBean);
    void getVideoRoomInfoSuccrss(NewVideoInfo newVideoInfo);
    void getReplayInfoSuccess(NewVideoInfo newVideoInfo);

    void addFavoriteSuccess();
    void addFavoriteFailure(String msg);

    void delFavoriteSuccess();
    void delFavoriteFailure(String msg);

    void applySuccess();

    void videoRoomInfoOnError(String msg);
    void liveRoomInfoOnError(String msg);
}
