/*
 * Plain holder for a driver licence record. It has strings for name, licence number and class,
 * validity, sex, age and timestamps, two int ids and a list of image strings. The fields are
 * public and the accessors plain.
 */
package com.lorrivia.rentrentbike.bean;

import java.util.ArrayList;

public class DriveInfoBean {

    public String realName;
    public String driverLicFileNo;
    public String sex;
    public String driverValidPeriod;
    public String driverLicClass;
    /**
     * gmtModify and gmtCreate are kept as raw strings, and no date parsing happens here.
     */
    public String gmtModify;
    public String gmtCreate;
    public String age;
    /**
     * Both int ids read 0 when never set, so an unset id cannot be told apart from 0.
     */
    public int userId;
    public int id;
    /**
     * The getter returns this same list and the setter stores the given one, so changes made
     * through either side affect the bean.
     */
    public ArrayList<String> driveImages;


    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDriverLicClass() {
        return driverLicClass;
    }

    public void setDriverValidPeriod(String driverValidPeriod) {
        this.driverValidPeriod = driverValidPeriod;
    }

    public String getDriverValidPeriod() {
        return driverValidPeriod;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public int getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public int getUserId() {
        return userId;
    }

    public String getAge() {
        return age;
    }

    public void setDriverLicClass(String driverLicClass) {
        this.driverLicClass = driverLicClass;
    }

    public void setDriverLicFileNo(String driverLicFileNo) {
        this.driverLicFileNo = driverLicFileNo;
    }

    public String getDriverLicFileNo() {
        return driverLicFileNo;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public ArrayList<String> getDriveImages() {
        return driveImages;
    }

    public void setDriveImages(ArrayList<String> driveImages) {
        this.driveImages = driveImages;
    }
}
