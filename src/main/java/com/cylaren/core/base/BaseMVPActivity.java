/*
 * Creates and attaches the presenter before BaseActivity.onCreate runs, so the presenter already
 * holds the view when onInit is called. On destroy the presenter detaches first, which ends its
 * subscriptions. A null presenter skips both steps.
 */
package com.cylaren.core.base;

import android.os.Bundle;

/**
 * Activity with a presenter, attached before onInit runs and detached on destroy.
 */
public abstract class BaseMVPActivity<V, P extends BasePresenter<V>> extends BaseActivity {
    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this, this);
        }
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
