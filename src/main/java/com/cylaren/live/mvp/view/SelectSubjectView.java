/*
 * Callbacks for setting subjects; this is the only view here that does not extend BaseView.
 */
package com.cylaren.live.mvp.view;

public interface SelectSubjectView {
    void setSuccess();
    void onFailed(String message);
}
