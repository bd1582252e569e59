/*
 * Holds search filters for a listing query: city and area ids, a coordinate pair, a status code, a
 * sort type and a bike type. The constructor fills in defaults, and every field stays public and
 * mutable on this Serializable object.
 */
package com.lorrivia.rentrentbike.bean;

import java.io.Serializable;

public class SearchVo implements Serializable {

    /**
     * The field initializer and the constructor both set -1, so every new object starts with
     * status -1.
     */
    public int status =-1;
    public String locationCityId;
    public String locationAreaId;
    /**
     * Coordinates are not set by the constructor and start at 0.0.
     */
    public double locationLat;
    public double locationLon;
    public String sortType;
    public String bikeType;


    /**
     * Starting values: new SearchVo() prints locationCityId='null', locationAreaId='null',
     * locationLat=0.0, locationLon=0.0, status=-1, sortType='close', bikeType='sell'.
     */
    public SearchVo() {
        status =-1;
        sortType ="close";
        bikeType ="sell";
    }

    public String getBikeType() {
        return bikeType;
    }

    public String getLocationAreaId() {
        return locationAreaId;
    }

    public String getLocationCityId() {
        return locationCityId;
    }

    public double getLocationLat() {
        return locationLat;
    }

    public double getLocationLon() {
        return locationLon;
    }

    public String getSortType() {
        return sortType;
    }

    public int getStatus() {
        return status;
    }

    public void setBikeType(String bikeType) {
        this.bikeType = bikeType;
    }

    public void setLocationAreaId(String locationAreaId) {
        this.locationAreaId = locationAreaId;
    }

    public void setLocationCityId(String locationCityId) {
        this.locationCityId = locationCityId;
    }

    public void setLocationLat(double locationLat) {
        this.locationLat = locationLat;
    }

    public void setLocationLon(double locationLon) {
        this.locationLon = locationLon;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "SearchVo{" +
                "locationCityId='" + locationCityId + '\'' +
                ", locationAreaId='" + locationAreaId + '\'' +
                ", locationLat=" + locationLat +
                ", locationLon=" + locationLon +
                ", status=" + status +
                ", sortType='" + sortType + '\'' +
                ", bikeType='" + bikeType + '\'' +
                '}';
    }
}
