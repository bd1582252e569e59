/*
 * Holds one motorcycle listing with its price, location, licence and certification codes, owner
 * profile fields and image lists, plus a slot for a native express ad object from the imported ad
 * SDK. Every field is public, and the getters and setters read and write them with no checks or
 * conversion. The class implements Serializable, so default Java serialization writes every field,
 * including the ad reference and both image lists.
 */
package com.lorrivia.rentrentbike.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.io.Serializable;
import java.util.List;

/**
 * 每一项摩托车出租出售车
 */
public class MotorItem implements Serializable {


    /**
     * Both ids default to 0 until set, since Java zero-initializes int fields, so a stored 0
     * cannot be told apart from a missing value.
     */
    public int id;
    public int userId;
    public String description;
    /**
     * Money amounts are doubles, so a value such as 0.1 + 0.2 is held and printed by toString as
     * 0.30000000000000004.
     */
    public double rent;
    public double cashPledge;
    /**
     * Capacity and mileage are whole numbers, so a fractional value has to be rounded before it
     * can be stored.
     */
    public int capacity;
    public int mileage;
    /**
     * Province, city, area and address are free strings; nothing in this class ties them to
     * Location codes.
     */
    public String province;
    public String city;
    public String area;
    public String address;
    /**
     * Longitude is declared here and latitude much further down. Both are doubles that default to
     * 0.0, which is also a real coordinate, so an unset position looks valid.
     */
    public double longitude;
    /**
     * Integer state code; this class gives no meaning to its values and does not check them.
     */
    public int status;
    public String drivingLicPlateNo;
    public String drivingLicModel;
    /**
     * The licence dates and gmtCreate are kept as raw strings; nothing here parses or validates
     * their format.
     */
    public String drivingLicRegisterDate;
    public String drivingLicIssueDate;
    /**
     * Certification states are plain int codes like status, each 0 until set, with no meaning
     * defined in this class.
     */
    public int drivingLicCertStatus;
    public String gmtCreate;
    public int idCertStatus;
    public int driverCertStatus;
    public int creditScore;

    /**
     * Contact and profile strings are null until set, and toString prints a null one as 'null'
     * inside quotes.
     */
    public String mobile;
    public String nickName;
    public String selfDescr;
    public String sex;
    public String userPhoto;
    /**
     * Distance is an int while the coordinates are doubles, so it holds no fractional part; this
     * class never computes it from latitude and longitude.
     */
    public int distance;
    public double latitude;

    /**
     * Age is a double here, unlike the int age in RealNameInfo.
     */
    public double age;
    /**
     * The rent and sell flags are ints rather than booleans, so any int is accepted; this class
     * does not define which values mean yes.
     */
    public int isRent;
    public int isSell;
    /**
     * The only boolean flag. Its accessors are isFavorite and setFavorite, the bean naming for a
     * property called favorite.
     */
    public boolean isFavorite;

    public String realName;

    /**
     * Ad object from the imported SDK. It is not marked transient, so Java serialization of the
     * item includes it.
     */
    public TTNativeExpressAd mTTNativeExpressAd;


    /**
     * Both image lists are stored and returned by reference, so a caller that edits a returned
     * list edits this item's list too; both are null until set.
     */
    public List<String> images;


    public List<String> carDrivingImages;

    public String getAddress() {
        return address;
    }

    public double getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public int getCapacity() {
        return capacity;
    }

    public List<String> getCarDrivingImages() {
        return carDrivingImages;
    }

    public double getCashPledge() {
        return cashPledge;
    }

    public String getCity() {
        return city;
    }

    public int getCreditScore() {
        return creditScore;
    }

    public String getDescription() {
        return description;
    }

    public int getDistance() {
        return distance;
    }

    public int getDriverCertStatus() {
        return driverCertStatus;
    }

    public int getDrivingLicCertStatus() {
        return drivingLicCertStatus;
    }

    public String getDrivingLicIssueDate() {
        return drivingLicIssueDate;
    }

    public String getDrivingLicModel() {
        return drivingLicModel;
    }

    public String getDrivingLicPlateNo() {
        return drivingLicPlateNo;
    }

    public String getDrivingLicRegisterDate() {
        return drivingLicRegisterDate;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getId() {
        return id;
    }

    public int getIdCertStatus() {
        return idCertStatus;
    }

    public List<String> getImages() {
        return images;
    }

    public int getIsRent() {
        return isRent;
    }

    public int getIsSell() {
        return isSell;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMileage() {
        return mileage;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProvince() {
        return province;
    }

    public String getRealName() {
        return realName;
    }

    public double getRent() {
        return rent;
    }

    public String getSelfDescr() {
        return selfDescr;
    }

    public String getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    /**
     * The getter and setter keep the field's m prefix in their names, giving getmTTNativeExpressAd
     * and setmTTNativeExpressAd.
     */
    public TTNativeExpressAd getmTTNativeExpressAd() {
        return mTTNativeExpressAd;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(double age) {
        this.age = age;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setCarDrivingImages(List<String> carDrivingImages) {
        this.carDrivingImages = carDrivingImages;
    }

    public void setCashPledge(double cashPledge) {
        this.cashPledge = cashPledge;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreditScore(int creditScore) {
        this.creditScore = creditScore;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDriverCertStatus(int driverCertStatus) {
        this.driverCertStatus = driverCertStatus;
    }

    public void setDrivingLicCertStatus(int drivingLicCertStatus) {
        this.drivingLicCertStatus = drivingLicCertStatus;
    }

    public void setDrivingLicIssueDate(String drivingLicIssueDate) {
        this.drivingLicIssueDate = drivingLicIssueDate;
    }

    public void setDrivingLicModel(String drivingLicModel) {
        this.drivingLicModel = drivingLicModel;
    }

    public void setDrivingLicPlateNo(String drivingLicPlateNo) {
        this.drivingLicPlateNo = drivingLicPlateNo;
    }

    public void setDrivingLicRegisterDate(String drivingLicRegisterDate) {
        this.drivingLicRegisterDate = drivingLicRegisterDate;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdCertStatus(int idCertStatus) {
        this.idCertStatus = idCertStatus;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIsRent(int isRent) {
        this.isRent = isRent;
    }

    public void setIsSell(int isSell) {
        this.isSell = isSell;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRent(double rent) {
        this.rent = rent;
    }

    public void setSelfDescr(String selfDescr) {
        this.selfDescr = selfDescr;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setmTTNativeExpressAd(TTNativeExpressAd mTTNativeExpressAd) {
        this.mTTNativeExpressAd = mTTNativeExpressAd;
    }

    /**
     * Prints every field in declaration order. A null string appears quoted, e.g.
     * description='null', and the ad and lists use their own toString.
     */
    @Override
    public String toString() {
        return "MotorItem{" +
                "id=" + id +
                ", userId=" + userId +
                ", description='" + description + '\'' +
                ", rent=" + rent +
                ", cashPledge=" + cashPledge +
                ", capacity=" + capacity +
                ", mileage=" + mileage +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", longitude=" + longitude +
                ", status=" + status +
                ", drivingLicPlateNo='" + drivingLicPlateNo + '\'' +
                ", drivingLicModel='" + drivingLicModel + '\'' +
                ", drivingLicRegisterDate='" + drivingLicRegisterDate + '\'' +
                ", drivingLicIssueDate='" + drivingLicIssueDate + '\'' +
                ", drivingLicCertStatus=" + drivingLicCertStatus +
                ", gmtCreate='" + gmtCreate + '\'' +
                ", idCertStatus=" + idCertStatus +
                ", driverCertStatus=" + driverCertStatus +
                ", creditScore=" + creditScore +
                ", mobile='" + mobile + '\'' +
                ", nickName='" + nickName + '\'' +
                ", selfDescr='" + selfDescr + '\'' +
                ", sex='" + sex + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", distance=" + distance +
                ", latitude=" + latitude +
                ", age=" + age +
                ", isRent=" + isRent +
                ", isSell=" + isSell +
                ", isFavorite=" + isFavorite +
                ", realName='" + realName + '\'' +
                ", mTTNativeExpressAd=" + mTTNativeExpressAd +
                ", images=" + images +
                ", carDrivingImages=" + carDrivingImages +
                '}';
    }

}
