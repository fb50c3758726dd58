/*
 * Creates and attaches the presenter in onCreate, with getActivity() as its Activity, so it exists
 * before onCreateView and onInit. onDestroy detaches it before the base teardown, and a null
 * presenter is skipped.
 */
package com.cylaren.core.base;

import android.os.Bundle;

/**
 * Fragment with a presenter, attached before the view is built and detached on destroy.
 */
public abstract class BaseMVPFragment<V, P extends BasePresenter<V>> extends BaseFragment {
    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this, getActivity());
        }
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
