/*
 * Shows one of two fixed texts with a matching title, picked by the TYPE string extra that onInit
 * reads once.
 */
package com.cylaren.live.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.cylaren.core.base.BaseActivity;
import com.cylaren.live.R;
import com.cylaren.live.widget.TitleBar;

/**
 * The user agreement (type "1") or the privacy policy (type "2").
 */
public class AgreementActivity extends BaseActivity {
    public static final String TYPE = "type";
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Only the exact string "2" selects the privacy policy; "1", any other value or a missing
        // extra shows the user agreement.
        boolean privacy = "2".equals(getIntent().getStringExtra(TYPE));
        titleBar.setTitleText(getString(privacy ? R.string.privacy_agreement : R.string.user_agreement));
        tvContent.setText(privacy ? R.string.privacy_agreement_text : R.string.user_agreement_text);
    }
}
