package com.cylaren.live.fzx.ui.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * A 辅助线 screen with a presenter: the presenter is made before the screen's own onCreate sets its
 * layout, binds it and calls initView and initData, and is detached when the screen goes.
 */
public abstract class MBaseActivity<P extends BasePresenter> extends BaseActivity {
    protected P mPresenter;
    protected Activity activity;

    public abstract void initPresenter();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
