/*
 * Maps each permission group to a distinct string key, read through getValues(). A new group needs
 * a key that no other group uses.
 */
package com.lorrivia.rentrentbike.widget;

/**
 * The permission groups PermissionDialog explains; each value is also the key of its once-a-day prompt.
 */
public enum PermissionType {
    LOCATION("permission_location"),
    PHONE_STATE("permission_phone"),
    CAMERA("permission_camera"),
    READ_WRITE("permission_read_write"),
    AUDIO("permission_audio");

    private final String values;

    PermissionType(String values) {
        this.values = values;
    }

    public String getValues() {
        return values;
    }
}
