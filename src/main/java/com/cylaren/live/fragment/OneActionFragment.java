/*
 * Shows a single action image; tapping it posts an ActionEvent with value 1 on the default
 * EventBus, for subscribers elsewhere to handle.
 */
package com.cylaren.live.fragment;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylaren.core.base.BaseFragment;
import com.cylaren.live.R;
import com.cylaren.live.event.ActionEvent;
import com.cylaren.live.widget.RoundRectImageView;

import org.greenrobot.eventbus.EventBus;

public class OneActionFragment extends BaseFragment {
    @BindView(R.id.img_action_lianmai)
    RoundRectImageView imgActionLianmai;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_oneaction;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setup();
    }

    private void setup() {

    }

    /**
     * OneActionFragment_ViewBinding attaches this handler and calls it through a debouncing click
     * listener.
     */
    @OnClick(R.id.img_action_lianmai)
    public void onViewClicked() {
        EventBus.getDefault().post(new ActionEvent(1));
    }


}
