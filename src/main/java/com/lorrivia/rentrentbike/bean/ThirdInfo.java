/*
 * Holds one account record with a user name, nickname, password, uuid, type, two long time values
 * and an activation flag, as mutable public fields with plain accessors; unlike most classes here
 * it defines no toString.
 */
package com.lorrivia.rentrentbike.bean;

public class ThirdInfo {

    public String username;
    public String nickname;
    public String passwd;
    public String uuid;
    public String type;
    /**
     * Created and modified are longs, 0 until set; this class neither states their unit nor
     * compares them.
     */
    public long created;
    public long modified;
    /**
     * False until set, Java's default for a boolean field.
     */
    public boolean activated;

    public long getCreated() {
        return created;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isActivated() {
        return activated;
    }

    public String getType() {
        return type;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getModified() {
        return modified;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

}
