/*
 * Declares an empty type, so a school entry carries no fields.
 */
package com.cylaren.live.bean;

public class SchoolBean {
}
