/*
 * Binds the five views of a TitleBar.TitleViewHolder from a view tree, and later releases them.
 * The constructor finds each view by id with Utils.findRequiredViewAsType, which checks the view's
 * type, and stores it in the holder's matching field. unbind clears those same fields and drops
 * the target.
 */
package com.cylaren.live.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylaren.live.R;

public class TitleBar$TitleViewHolder_ViewBinding<T extends TitleBar.TitleViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TitleBar$TitleViewHolder_ViewBinding(T target, View view)
    {
      this.target = target;
      target.ivLeft = Utils.findRequiredViewAsType(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
      target.tvLeft = Utils.findRequiredViewAsType(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
      target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.ivRight = Utils.findRequiredViewAsType(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already released, so each instance can be unbound
        // once and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivLeft = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        this.target = null;
    }
}
