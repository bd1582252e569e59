/*
 * Plain holder for one contact's name, phone and kinship, all strings, with getters and setters
 * and no checking of the values.
 */
package com.lorrivia.rentrentbike.bean;

public class EmergyContacts {
    public String contactName;
    public String phone;
    public String kinship;

    public String getContactName() {
        return contactName;
    }

    public String getKinship() {
        return kinship;
    }

    public String getPhone() {
        return phone;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setKinship(String kinship) {
        this.kinship = kinship;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
