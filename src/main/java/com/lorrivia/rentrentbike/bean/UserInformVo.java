/*
 * Holds a third-party user profile: an openid, nickname, sex as a String, province, city, head
 * image URL, language, unionid and a privilege list. The fields are public and declared in no
 * fixed order, each with a plain getter and setter. Only toString does any work.
 */
package com.lorrivia.rentrentbike.bean;

import java.util.List;

public class UserInformVo {
    public String openid;// 	普通用户的标识，对当前开发者账号唯一 普遍
    public String nickname;// 	普通用户昵称 普遍
    public String sex;// 	普通用户性别，1为男性，2为女性 普遍
    public String province;// 	普通用户个人资料填写的省份 普遍
    public String city;// 	普通用户个人资料填写的城市 普遍
    public String headimgurl;//    用户头像，最后一个数值代表正方形头像大小（有0、46、64、96、132数值可选，0代表640*640正方形头像），用户没有头像时该项为空。若用户更换头像，原有头像URL将失效。 普遍

    /**
     * Prints every field, showing the raw privilege list through its own toString and any null
     * field as the text null.
     */
    @Override
    public String toString() {
        return "UserInformVo{" +
                "openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex='" + sex + '\'' +
                ", language='" + language + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", privilege=" + privilege +
                ", unionid='" + unionid + '\'' +
                '}';
    }

    /**
     * language and unionid are declared below toString, but Java still lets toString use them.
     */
    public String language;   // 	用户的语言，简体中文为zh_CN 普遍
    // 	unionid 	只有在用户将公众号绑定到微信开放平台帐号后，才会出现该字段。 普遍
    public String unionid;

    public void setCity(String city) {
        this.city = city;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * privilege is a raw List, so its element type is unchecked and callers must cast each
     * element.
     */
    public List getPrivilege() {
        return privilege;
    }

    public String getProvince() {
        return province;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show up here.
     */
    public void setPrivilege(List privilege) {
        this.privilege = privilege;
    }

    // 	用户特权信息，json 数组，如微信沃卡用户为（chinaunicom） 普遍
    public List privilege;

    public String getCity() {

        return city;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getLanguage() {
        return language;
    }


    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public String getUnionid() {
        return unionid;
    }


}
