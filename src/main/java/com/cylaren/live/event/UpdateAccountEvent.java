package com.cylaren.live.event;

/**
 * The account changed (login, logout, section or grade); name tells what, e.g. "subjectId".
 */
public class UpdateAccountEvent {
    private final String name;

    public UpdateAccountEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
