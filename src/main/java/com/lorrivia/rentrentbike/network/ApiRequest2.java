/*
 * Reduced response envelope holding only a status code, a success flag and a payload of type T,
 * with no message, token or paging fields, and with isOk reading the same suc field as isSuc.
 */
package com.lorrivia.rentrentbike.network;

public class ApiRequest2 <T>{

    public String code;

    public boolean suc;

    public T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isOk() {
        return suc;
    }

    /**
     * Only code and suc are assigned; the object has no field that could hold msg.
     */
    public ApiRequest2(String code, String msg, boolean success) {
        this.code = code;
        this.suc = success;
    }

    public ApiRequest2(String code, String msg) {
        this.code = code;
    }
    public ApiRequest2() {

    }
}
