/*
 * Holds identity details for one person: age, card number, expiry, images, name and sex, as public
 * fields with plain getters and setters.
 */
package com.lorrivia.rentrentbike.bean;

import java.util.List;

/**
 * 实名认证
 */
public class RealNameInfo {
    /**
     * Age is an int here, unlike the double age in MotorItem, and is 0 until set.
     */
    public int age;
    public String idcardNo;
    /**
     * Expiry is kept as a raw string; nothing here parses or checks it.
     */
    public String idEndDate;
    /**
     * Returned by reference, so edits made through the getter change this object's list.
     */
    public List<String> idImages;
    public String realName;
    public String sex;

    public int getAge() {
        return age;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getIdEndDate() {
        return idEndDate;
    }

    public List<String> getIdImages() {
        return idImages;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public void setIdEndDate(String idEndDate) {
        this.idEndDate = idEndDate;
    }

    public void setIdImages(List<String> idImages) {
        this.idImages = idImages;
    }

}
