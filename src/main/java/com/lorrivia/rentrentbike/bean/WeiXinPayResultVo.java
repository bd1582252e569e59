/*
 * Holds the six string values of a payment result: time stamp, signature, merchant id, app id,
 * prepay id and random string. Each has a plain getter and setter with no checks, and toString
 * prints all six.
 */
package com.lorrivia.rentrentbike.bean;

public class WeiXinPayResultVo {

    /**
     * timeStamp	时间戳
     * paySign	签名
     * mechId	商户id
     * appId	公众号id
     * prepay_id
     * nonceStr	随机字符串
     */


    public String timeStamp;//	String	时间戳
    public String paySign;//	String	签名
    public String mechId;//	String	商户id
    public String appId;//    String	公众号id
    /**
     * prepayId is stored and returned as given, like the other five fields.
     */
    public String prepayId;//	String
    public String nonceStr;//	String	随机字符串

    public String getAppId() {
        return appId;
    }

    public String getMechId() {
        return mechId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * Prints every value, signature included, with any null field shown as null.
     */
    @Override
    public String toString() {
        return "WeiXinPayResultVo{" +
                "timeStamp='" + timeStamp + '\'' +
                ", paySign='" + paySign + '\'' +
                ", mechId='" + mechId + '\'' +
                ", appId='" + appId + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", nonceStr='" + nonceStr + '\'' +
                '}';
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMechId(String mechId) {
        this.mechId = mechId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    /**
     * timeStamp is a String, so no number parsing or range check happens when it is set.
     */
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
