/*
 * Generic response envelope that carries a status code, message, success flag, one payload of type
 * T, a CSRF token, and paging data (current page, page count, page size, total and a records list
 * of the same T). Fields are public, so they can be filled directly or through the getters and
 * setters. The success flag is a single boolean, suc, which several differently named accessors
 * read and write. Fields that are never set keep Java defaults, so a missing success flag reads as
 * false and missing counts read as 0.
 */
package com.lorrivia.rentrentbike.network;

import java.util.List;

public class ApiRequest<T> {

    public String code;

    public String msg;

    public boolean suc;

    public T data;

    public String csrfToken;

    //"current":"int"当前页,
    public int current;

    //"pages":"int"总页数,
    public int pages;

    //"searchCount":"boolean",
    public boolean searchCount;

    //"size":"int"每页条数,
    public  int size;

    //"total":"int"总条数,
    public  int total;

    //"records":记录列表
    public List<T> records;



    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * isSuccess, isSuc and isOk all return the same suc field, and setSuccess and setSuc both
     * write it, so any of these names sees the same value.
     */
    public boolean isSuccess() {
        return suc;
    }

    public void setSuccess(boolean success) {
        suc = success;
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

    public String getCsrfToken() {
        return csrfToken;
    }

    public void setCsrfToken(String csrfToken) {
        this.csrfToken = csrfToken;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    @Override
    public String toString() {
        // Prints only the envelope fields, not the paging fields or records, and prints suc under
        // the label "success".
        return "ApiRequest{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", success=" + suc +
                ", data=" + data +
                ", csrfToken='" + csrfToken + '\'' +
                '}';
    }

    public boolean isOk() {
        return suc;
    }

    /**
     * Leaves data and all paging fields unset, so data and records stay null and the counts stay
     * 0.
     */
    public ApiRequest(String code, String msg, boolean success, String csrfToken) {
        this.code = code;
        this.msg = msg;
        this.suc = success;
        this.csrfToken = csrfToken;
    }

    /**
     * suc is not set here, so an envelope built this way reports failure from isOk until a setter
     * changes it.
     */
    public ApiRequest(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
    public ApiRequest() {

    }
}
