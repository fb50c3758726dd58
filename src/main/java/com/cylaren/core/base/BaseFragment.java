/*
 * Gives fragments a shared lifecycle. onCreateView inflates and binds the subclass layout, and
 * onViewCreated runs onInit and marks the fragment prepared. View creation, visibility-hint
 * changes and hidden changes all go through tryLazyLoad. lazyLoad fires only when the view is
 * prepared, isFirst is still true, the hint says visible and the fragment is not hidden. Nothing
 * here sets isFirst to false, so a subclass must clear it, or lazyLoad runs again on each later
 * visibility change.
 */
package com.cylaren.core.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: inflates and binds the layout, runs onInit once the view exists, and calls
 * lazyLoad the first time the fragment is both built and visible.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    /**
     * True until a subclass's lazyLoad has loaded its data.
     */
    protected boolean isFirst = true;
    private boolean isPrepared;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set only here, so mContext is null until the fragment is attached.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onInit runs before isPrepared is set, so it can set up views that lazyLoad fills later.
        onInit(savedInstanceState);
        isPrepared = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (isPrepared && isFirst && getUserVisibleHint() && !isHidden()) {
            lazyLoad();
        }
    }

    protected abstract int getLayoutResource();

    protected abstract void onInit(Bundle savedInstanceState);

    protected void lazyLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a rebuilt view waits for onViewCreated before lazyLoad can run again.
        isPrepared = false;
        unbinder.unbind();
    }
}
