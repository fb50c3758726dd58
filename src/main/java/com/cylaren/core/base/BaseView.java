package com.cylaren.core.base;

/**
 * Marker of the views a presenter drives.
 */
public interface BaseView {
}
