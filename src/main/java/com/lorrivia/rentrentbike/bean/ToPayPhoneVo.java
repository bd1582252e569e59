/*
 * Carries one order's data for a pay step: buyer and seller ids, order id and number, amount,
 * status, a rate, create and modify times as strings, an int array of images and a seller account
 * name. All fields are public, and each also has a plain getter and setter, so callers may read or
 * write either way. No method checks or converts a value. toString is the only method with logic,
 * and it prints every field on one line.
 */
package com.lorrivia.rentrentbike.bean;

import java.util.Arrays;

/**
 * 去付款
 */

public class ToPayPhoneVo {
    /**
     * 买家id
     */
    public int buyerId;
    /**
     * 创建时间
     */
    public String gmtCreate;
    /**
     * 修改时间
     */
    public String gmtModify;
    /**
     * 订单id
     */
    public int id;
    /**
     * 订单号
     */
    public String orderNo;
    /**
     * 订单金额
     */
    public int orderAmount;
    /**
     * 订单状态
     */
    public int orderStatus;
    /**
     * 交易率
     */
    public double incomeRate;
    /**
     * 卖家id
     */
    public int sellerId;
    /**
     * 图片数据
     */
    public int[] images;

    public int getBuyerId() {
        return buyerId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made through the result show up in
     * this object.
     */
    public int[] getImages() {
        return images;
    }

    public double getIncomeRate() {
        return incomeRate;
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

    public int getSellerId() {
        return sellerId;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the image ids as a bracketed list, or null when images is unset.
        // easemobUserName is declared at the end of the class, but Java still lets it be used
        // here.
        return "ToPayPhoneVo{" +
                "id=" + id +
                ", sellerId=" + sellerId +
                ", buyerId=" + buyerId +
                ", orderNo='" + orderNo + '\'' +
                ", orderAmount=" + orderAmount +
                ", orderStatus=" + orderStatus +
                ", incomeRate=" + incomeRate +
                ", gmtCreate='" + gmtCreate + '\'' +
                ", gmtModify='" + gmtModify + '\'' +
                ", images=" + Arrays.toString(images) +
                ", easemobUserName='" + easemobUserName + '\'' +
                '}';
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public void setIncomeRate(double incomeRate) {
        this.incomeRate = incomeRate;
    }

    public String getEasemobUserName() {
        return easemobUserName;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array change this object too.
     */
    public void setImages(int[] images) {
        this.images = images;
    }

    public void setEasemobUserName(String easemobUserName) {
        this.easemobUserName = easemobUserName;
    }

    /**
     * 卖家 环信登录 账号
     */
    public String easemobUserName;
}
