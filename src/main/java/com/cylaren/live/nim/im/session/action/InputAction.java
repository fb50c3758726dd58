package com.cylaren.live.nim.im.session.action;

/**
 * An extra action of the input panel (picture, file, ...). The chat room offers none.
 */
public abstract class InputAction {
}
