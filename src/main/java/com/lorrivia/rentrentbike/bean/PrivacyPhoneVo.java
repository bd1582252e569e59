/*
 * Groups three strings, extension, subsId and secretNo, in a mutable value object; each is null
 * until set.
 */
package com.lorrivia.rentrentbike.bean;

public class PrivacyPhoneVo {

    public String extension;
    public String subsId;
    public String secretNo;

    public String getExtension() {
        return extension;
    }

    public String getSecretNo() {
        return secretNo;
    }

    public String getSubsId() {
        return subsId;
    }

    /**
     * Quotes each value, so an unset one prints as 'null', e.g. extension='null'.
     */
    @Override
    public String toString() {
        return "PrivacyPhoneVo{" +
                "extension='" + extension + '\'' +
                ", subsId='" + subsId + '\'' +
                ", secretNo='" + secretNo + '\'' +
                '}';
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setSecretNo(String secretNo) {
        this.secretNo = secretNo;
    }

    public void setSubsId(String subsId) {
        this.subsId = subsId;
    }
}
