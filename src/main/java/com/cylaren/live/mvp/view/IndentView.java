/*
 * Callbacks for an order list: the IndentResultBean result, cancellation results with an
 * IndentBean, and payment info. getPayInfoFailure takes no message, unlike onError and
 * cancelError.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.IndentBean;
import com.cylaren.live.bean.IndentResultBean;
import com.cylaren.live.bean.PayInfoBean;

public interface IndentView extends BaseView {
      void onError(String msg);

      void listindents(IndentResultBean indentBean);

      void cancelError(String msg);
      void cancelIndentSuccess(IndentBean indentBean);

      void getPayInfoSuccess(PayInfoBean payInfoBean);

      void getPayInfoFailure();
}
