package com.cylaren.live.event;

/**
 * The user's own courses changed (e.g. a free course was joined): status true asks the lists to
 * reload.
 */
public class MineCourseEvent {
    private final boolean status;

    public MineCourseEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
