/*
 * Event object that carries one code string. toString wraps it as AuthEvent{code='…'}, and a null
 * code prints as the text null.
 */
package com.lorrivia.rentrentbike.bean;

public class AuthEvent {
    public String code;

    public AuthEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "AuthEvent{" +
                "code='" + code + '\'' +
                '}';
    }
}
