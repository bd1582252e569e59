/*
 * Bundles a list of strings with a type label into one event object. The constructor sets both
 * values, and either can later be replaced through its setter or its public field.
 */
package com.lorrivia.rentrentbike.bean;

import java.util.List;

public class ImageEvent {
    public List<String> mlist;
    public String type;

    /**
     * Keeps the caller's list reference, so later changes made through that list show up in this
     * event.
     */
    public ImageEvent(List<String> mlist, String type) {
        this.mlist = mlist;
        this.type = type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ImageEvent{" +
                "mlist=" + mlist +
                ", type='" + type + '\'' +
                '}';
    }

    public List<String> getMlist() {
        return mlist;
    }

    public void setMlist(List<String> mlist) {
        this.mlist = mlist;
    }
}
