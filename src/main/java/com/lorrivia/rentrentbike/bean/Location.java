/*
 * Models one node of a location tree: a code, a name and a list of child nodes of the same type,
 * nested to any depth.
 */
package com.lorrivia.rentrentbike.bean;

import java.util.List;

public class Location  {

    public String code;
    public String name;
    public List<Location> children;

    public String getCode() {
        return code;
    }

    public List<Location> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setChildren(List<Location> children) {
        this.children = children;
    }

    public void setName(String name) {
        this.name = name;
    }

}
