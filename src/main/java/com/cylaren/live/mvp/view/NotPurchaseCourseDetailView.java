/*
 * Callbacks for the detail screen of a course. They report cart add results with an alreadyInCart
 * flag and a count, a settlement step, the cart count, and favorite add or delete results.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;

public interface NotPurchaseCourseDetailView extends BaseView {
      void addShoppingCartSuccess(boolean alreadyInCart,int number);
      void addShoppingCartFailure(String msg);
      void toSettlement(boolean alreadyInCart, int number);

      void getCartNumSuccess(int number);

      void addFavoriteSuccess();
      void addFavoriteFailure(String msg);

      void delFavoriteSuccess();
      void delFavoriteFailure(String msg);
}
