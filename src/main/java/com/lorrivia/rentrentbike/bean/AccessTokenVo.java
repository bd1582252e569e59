/*
 * Plain holder for the fields of an access-token response. The public fields use snake_case key
 * names, the getters and setters use camelCase, and toString prints all six fields.
 */
package com.lorrivia.rentrentbike.bean;

public class AccessTokenVo {

    public String access_token;
    /**
     * Kept as a String and not parsed here, so callers must convert it before doing any time
     * arithmetic.
     */
    public String expires_in;
    public String refresh_token;
    /**
     * openid and unionid are two separate string identifiers; neither one is derived from the
     * other in this class.
     */
    public String openid;
    public String scope;
    public String unionid;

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

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * Prints every field as it is, token values included, in the form
     * AccessTokenVo{access_token='…', …}.
     */
    @Override
    public String toString() {
        return "AccessTokenVo{" +
                "access_token='" + access_token + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", openid='" + openid + '\'' +
                ", scope='" + scope + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
