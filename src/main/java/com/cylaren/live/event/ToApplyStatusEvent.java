package com.cylaren.live.event;

/**
 * The sign-up for a free course ended; status true when the user is now enrolled.
 */
public class ToApplyStatusEvent {
    private final boolean status;

    public ToApplyStatusEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
