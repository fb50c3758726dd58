package com.cylaren.live.event;

/**
 * A payment ended; success tells whether the order is paid.
 */
public class OrderPayEvent {
    private final boolean success;

    public OrderPayEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
