package com.cylaren.live.event;

/**
 * Study progress to record for the course shown; data is the progress reached.
 */
public class UpdateStudyEvent {
    private final int data;

    public UpdateStudyEvent(int data) {
        this.data = data;
    }

    public int getData() {
        return data;
    }
}
