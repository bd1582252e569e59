/*
 * Plain holder that pairs a userId with an access token, a refresh token and an expiry. All four
 * are strings in snake_case public fields with camelCase accessors, and toString lists all of
 * them.
 */
package com.lorrivia.rentrentbike.bean;

public class BindVo {

    public String userId;
    public String access_token;
    public String refresh_token;
    /**
     * Stored as text like the other fields; nothing here converts or checks it.
     */
    public String expires_in;

    public String getAccessToken() {
        return access_token;
    }

    public void setAccessToken(String access_token) {
        this.access_token = access_token;
    }

    public String getExpiresIn() {
        return expires_in;
    }

    public void setExpiresIn(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public void setRefreshToken(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "BindVo{" +
                "userId='" + userId + '\'' +
                ", access_token='" + access_token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", expires_in='" + expires_in + '\'' +
                '}';
    }
}
