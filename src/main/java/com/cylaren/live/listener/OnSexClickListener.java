package com.cylaren.live.listener;

/**
 * The choice of the sex dialog.
 */
public interface OnSexClickListener {
    void onManClick();

    void onWonmanClick();
}
