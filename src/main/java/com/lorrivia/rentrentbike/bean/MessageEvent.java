/*
 * Carries a text message and an integer type as one event object, built by either constructor and
 * changeable through setters.
 */
package com.lorrivia.rentrentbike.bean;

/**
 * 消息事件
 */

public class MessageEvent {

    public static final String UPDATE_USER="update_user";

    public String message;
    public int type;

    /**
     * Leaves type at 0, Java's default for an int field.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MessageEvent(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
