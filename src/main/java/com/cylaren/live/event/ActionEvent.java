package com.cylaren.live.event;

/**
 * An action button of the live room was pressed; action tells which.
 */
public class ActionEvent {
    private final int action;

    public ActionEvent(int action) {
        this.action = action;
    }
}
