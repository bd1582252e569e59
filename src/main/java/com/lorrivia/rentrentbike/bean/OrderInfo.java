/*
 * Holds one order linking a seller, a buyer and a car by id, with amounts, three status codes,
 * time strings and images, as a mutable Serializable value object. Getters and setters pass values
 * through unchanged, and toString prints most fields for logging.
 */
package com.lorrivia.rentrentbike.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单
 */
public class OrderInfo implements Serializable {

    /**
     * Seller, buyer and car are referenced by int id only; the related objects are not held here,
     * and each id is 0 until set.
     */
    public int id;
    public int sellerId;
    public int buyerId;
    /**
     * The order number is a string kept separately from the numeric id.
     */
    public String orderNo;
    public int carId;
    public String description;
    /**
     * These licence fields have the same names and string types as the ones in MotorItem; nothing
     * in this class ties the two together.
     */
    public String drivingLicModel;
    public String drivingLicRegisterDate;
    public String drivingLicIssueDate;
    /**
     * Rent and pledge are doubles while orderAmount below is an int, so an amount such as 12.5
     * cannot be held in orderAmount without losing the 0.5.
     */
    public double realRent;
    public double realCashPledge;
    public int orderAmount;
    /**
     * Order status, pay state and pay status are three separate int codes; this class neither
     * defines their values nor keeps them consistent with one another.
     */
    public int orderStatus;
    public int payState;
    public int payStatus;
    /**
     * Day count as a whole number, 0 until set.
     */
    public int realDayNum;
    /**
     * Creation, modification and rent times are raw strings; no parsing or ordering check happens
     * here.
     */
    public String gmtCreate;
    public String gmtModify;
    /**
     * Plain string passed through unchanged by its accessors.
     */
    public String easemobUserName;
    /**
     * Held as a string rather than a boolean, so callers must compare its text; the class defines
     * no accepted values.
     */
    public String canReturnPledge;
    public String rentTime;
    public String rentBackTime;
    public String waitBackTime;
    /**
     * Returned by reference, so edits made through the getter's result change this order's list.
     */
    public List<String> images;

    public int getBuyerId() {
        return buyerId;
    }

    public String getCanReturnPledge() {
        return canReturnPledge;
    }

    public int getCarId() {
        return carId;
    }

    public String getDescription() {
        return description;
    }

    public String getDrivingLicIssueDate() {
        return drivingLicIssueDate;
    }

    public String getDrivingLicModel() {
        return drivingLicModel;
    }

    public String getDrivingLicRegisterDate() {
        return drivingLicRegisterDate;
    }

    public String getEasemobUserName() {
        return easemobUserName;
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

    public List<String> getImages() {
        return images;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPayState() {
        return payState;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public double getRealCashPledge() {
        return realCashPledge;
    }

    public int getRealDayNum() {
        return realDayNum;
    }

    public double getRealRent() {
        return realRent;
    }

    public String getRentBackTime() {
        return rentBackTime;
    }

    public String getRentTime() {
        return rentTime;
    }

    public int getSellerId() {
        return sellerId;
    }

    public String getWaitBackTime() {
        return waitBackTime;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public void setCanReturnPledge(String canReturnPledge) {
        this.canReturnPledge = canReturnPledge;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrivingLicIssueDate(String drivingLicIssueDate) {
        this.drivingLicIssueDate = drivingLicIssueDate;
    }

    public void setDrivingLicModel(String drivingLicModel) {
        this.drivingLicModel = drivingLicModel;
    }

    public void setDrivingLicRegisterDate(String drivingLicRegisterDate) {
        this.drivingLicRegisterDate = drivingLicRegisterDate;
    }

    public void setEasemobUserName(String easemobUserName) {
        this.easemobUserName = easemobUserName;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setRealCashPledge(double realCashPledge) {
        this.realCashPledge = realCashPledge;
    }

    public void setRealDayNum(int realDayNum) {
        this.realDayNum = realDayNum;
    }

    public void setRealRent(double realRent) {
        this.realRent = realRent;
    }

    public void setRentBackTime(String rentBackTime) {
        this.rentBackTime = rentBackTime;
    }

    public void setRentTime(String rentTime) {
        this.rentTime = rentTime;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public void setWaitBackTime(String waitBackTime) {
        this.waitBackTime = waitBackTime;
    }

    /**
     * Prints fields mostly in declaration order, but images comes before canReturnPledge.
     * payStatus is not printed, so log lines do not show it.
     */
    @Override
    public String toString() {
        return "OrderInfo{" +
                "id=" + id +
                ", sellerId=" + sellerId +
                ", buyerId=" + buyerId +
                ", orderNo='" + orderNo + '\'' +
                ", carId=" + carId +
                ", description='" + description + '\'' +
                ", drivingLicModel='" + drivingLicModel + '\'' +
                ", drivingLicRegisterDate='" + drivingLicRegisterDate + '\'' +
                ", drivingLicIssueDate='" + drivingLicIssueDate + '\'' +
                ", realRent=" + realRent +
                ", realCashPledge=" + realCashPledge +
                ", orderAmount=" + orderAmount +
                ", orderStatus=" + orderStatus +
                ", payState=" + payState +
                ", realDayNum=" + realDayNum +
                ", gmtCreate='" + gmtCreate + '\'' +
                ", gmtModify='" + gmtModify + '\'' +
                ", easemobUserName='" + easemobUserName + '\'' +
                ", images=" + images +
                ", canReturnPledge='" + canReturnPledge + '\'' +
                ", rentTime='" + rentTime + '\'' +
                ", rentBackTime='" + rentBackTime + '\'' +
                ", waitBackTime='" + waitBackTime + '\'' +
                '}';
    }
}
