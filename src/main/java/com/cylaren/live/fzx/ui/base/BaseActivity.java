package com.cylaren.live.fzx.ui.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the 辅助线 screens.
 */
public class BaseActivity extends AppCompatActivity {
}
