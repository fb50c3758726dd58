package com.cylaren.core.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cylaren.core.utils.AppManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity base: sets the layout, binds the views, then hands over to onInit.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutResource());
        unbinder = ButterKnife.bind(this);
        setStatusBar();
        AppManager.getAppManager().addActivity(this);
        onInit(savedInstanceState);
    }

    protected abstract int getLayoutResource();

    protected abstract void onInit(Bundle savedInstanceState);

    /**
     * Runs after setContentView; the theme's status bar stays unless a screen sets its own.
     */
    protected void setStatusBar() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        AppManager.getAppManager().removeActivity(this);
    }
}
