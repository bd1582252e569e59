/*
 * Holds a name and a path as two public strings, each with a plain getter and setter and no
 * checks.
 */
package com.lorrivia.rentrentbike.bean;

public class UserInfo {
    public String name;
    public String path;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
