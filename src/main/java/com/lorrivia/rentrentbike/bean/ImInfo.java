/*
 * Entity for one IM_INFO row: a userId Long key plus nick name, avatar and mobile.
 * ImInfoDao.readEntity uses the four-argument constructor in column order, and the no-argument one
 * creates an empty instance.
 */
package com.lorrivia.rentrentbike.bean;

public class ImInfo {
    /**
     * A Long so it can be null before insert. ImInfoDao.hasKey tests it for null, and
     * updateKeyAfterInsert fills it in.
     */
    public Long userId;

    public String nickName;

    public String avatar;

    public String mobile;

    public ImInfo() {
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public Long getUserId() {
        return userId;
    }

    public ImInfo(Long userId, String nickName, String avatar, String mobile) {
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
