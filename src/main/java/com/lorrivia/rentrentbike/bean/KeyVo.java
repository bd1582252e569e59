/*
 * Wraps one string key in a mutable object whose toString prints it in single quotes, showing
 * 'null' while it is unset.
 */
package com.lorrivia.rentrentbike.bean;

public class KeyVo {

    public String key;

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "KeyVo{" +
                "key='" + key + '\'' +
                '}';
    }

    public void setKey(String key) {
        this.key = key;
    }
}
