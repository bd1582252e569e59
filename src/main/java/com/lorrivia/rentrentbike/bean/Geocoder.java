/*
 * Holds an address lookup result: a formatted address, a Location with lat and lon, and an
 * AddressComponent with province, city, county and road details. AddressComponent also gives the
 * nearest address, poi and road, each with a position string and an int distance. Fields are
 * snake_case with camelCase accessors. Both nested classes are inner classes, so building one
 * directly needs an existing Geocoder instance.
 */
package com.lorrivia.rentrentbike.bean;

public class Geocoder {
    public String formatted_address;
    public Location location;
    public AddressComponent addressComponent;

    public void setFormattedAddress(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public String getFormattedAddress() {
        return formatted_address;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public AddressComponent getAddressComponent() {
        return addressComponent;
    }

    public void setAddressComponent(AddressComponent addressComponent) {
        this.addressComponent = addressComponent;
    }

    /**
     * Each of address, poi and road comes as a trio: a name, a position string and an int
     * _distince value, with the spelling kept as it is.
     */
    public class AddressComponent  {
        public String address;
        /**
         * The int distances read 0 when absent, and no unit is stated in this class.
         */
        public int address_distince;
        /**
         * Position values stay as unparsed strings, separate from the numeric Location.
         */
        public String address_position;
        public String city;
        public String county;
        public String poi;
        public int poi_distince;
        public String poi_position;
        public String province;
        public String road;
        public int road_distince;

        public String getAddress() {
            return address;
        }

        public int getAddressDistince() {
            return address_distince;
        }

        public String getAddressPosition() {
            return address_position;
        }

        public String getCity() {
            return city;
        }

        public void setPoi(String poi) {
            this.poi = poi;
        }

        public String getPoi() {
            return poi;
        }

        public int getPoiDistince() {
            return poi_distince;
        }

        public String getPoiPosition() {
            return poi_position;
        }

        public String getProvince() {
            return province;
        }

        public String getRoad() {
            return road;
        }

        public int getRoadDistince() {
            return road_distince;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressPosition(String address_position) {
            this.address_position = address_position;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getCounty() {
            return county;
        }

        public void setPoiPosition(String poi_position) {
            this.poi_position = poi_position;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setRoad(String road) {
            this.road = road;
        }

        public void setAddressDistince(int address_distince) {
            this.address_distince = address_distince;
        }

        public void setPoiDistince(int poi_distince) {
            this.poi_distince = poi_distince;
        }

        public void setRoadDistince(int road_distince) {
            this.road_distince = road_distince;
        }

    }

    /**
     * lat and lon default to 0.0, so a missing location looks the same as the point 0,0.
     */
    public class Location {
        public double lat;
        public double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}
