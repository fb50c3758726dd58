/*
 * Butter Knife view binding for `IndentFragment`. It assigns the recycler, the refresh layout and
 * the empty layout from the inflated view by id, and `unbind` clears those same three fields. The
 * lookup fails with an exception when an id is missing or the view has another type.
 */
package com.cylaren.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylaren.live.R;
import com.cylaren.live.widget.EmptyLayout;

public class IndentFragment_ViewBinding<T extends IndentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IndentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws when the id is absent or the view cannot be cast; the quoted
    // field name appears in that message.
    target.recyclerIndent = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerIndent'", RecyclerView.class);
    target.swipLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerIndent = null;
    target.swipLayout = null;
    target.emptyLayout = null;

    this.target = null;
  }
}
