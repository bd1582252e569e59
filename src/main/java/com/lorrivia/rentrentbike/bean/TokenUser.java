/*
 * Holds the login tokens of a signed-in user: access and refresh token strings, an expiry held as
 * a long, the mobile number and the numeric user id. Every field is public with a plain getter and
 * setter and no checks, so any value, null included, is stored as given.
 */
package com.lorrivia.rentrentbike.bean;

/**
 *     自定义登录用户信息
 */

public class TokenUser {

    /**
     * accessToken
     */
    public String accessToken;
    /**
     * 过期时间
     */
    public long expiredTime;
    /**
     * 手机号
     */
    public String mobile;
    /**
     * refreshToken
     */
    public String refreshToken;
    /**
     * id
     */
    public int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getUserId() {
        return userId;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
