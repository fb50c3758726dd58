/*
 * Callbacks telling the main screen that auto-login succeeded, or passing it a version name and
 * URL for an update.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;

public interface MainView extends BaseView {
    void autoLoginSuccess();
    void updateVersion(String versionName, String versionUrl);
}
