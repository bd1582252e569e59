/*
 * Holds one user's profile and login data and is the entity that UserDao maps to the USER table.
 * Nineteen fields have one column each. The full constructor takes them in the same order as the
 * column indices 0 to 18, which is the order UserDao.readEntity passes cursor values in, so
 * reordering parameters would silently swap values of the same type. Primitive fields map to NOT
 * NULL columns and String fields to nullable TEXT.
 */
package com.lorrivia.rentrentbike.bean;

/**
 *     实体 用户信息
 */
public class User {

    /**
     * accessToken
     */
    public String access_token;
    /**
     * refreshToken
     */
    public String refresh_token;
    /**
     * 过期时间 int
     */
    public int expires_in;
    /**
     * 用户id
     */
    public int userId;
    /**
     * 用户名称
     */
    public String name;
    /**
     * 创建用户 的 时间
     */
    public long createUserTime;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 个性签名
     */
    public String selfDescr;
    /**
     * id证件照
     */
    public int ocrIdCertStatus;
    /**
     * 电话号码
     */
    public String mobile;
    /**
     * 身份证认证状态
     */
    public int idCertStatus;
    /**
     * 驾驶证认证状态
     */
    public int driverCertStatus;
    /**
     * 用户帐号状态
     */
    public int accountStatus;
    /**
     * 信用分数
     */
    public int creditScore;
    /**
     * 协议生效时间
     */
    public String agreementTime;
    /**
     * 租金总收益
     */
    public double rentIncome;
    /**
     * 紧急联系人状态
     */
    public int emergyContactStatus;
    /**
     * 用户头像
     */
    public String userPhoto;
    /**
     * 支付宝账号
     */
    public String alipayAccount;

    //极光推送别名
    public String alias;

    /**
     * alias has only this getter and is not in the constructor, toString or any UserDao column. It
     * is set by direct field access, and a User read back from the table always has it null.
     */
    public String getAlias() {
        return alias;
    }

    /**
     * The getter and setter use camel-case names while the field keeps the snake-case name
     * access_token; UserDao binds and reads it through these methods as column ACCESS_TOKEN.
     */
    public String getAccessToken() {
        return access_token;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Stores into refresh_token, which is column REFRESH_TOKEN at ordinal 3.
     */
    public void setRefreshToken(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    /**
     * userId is bound first, at parameter 1, as the NOT NULL column USER_ID. The table has no
     * primary key or unique constraint, so nothing stops two rows from sharing one userId.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * expires_in is an int, bound with bindLong and read back with cursor.getInt.
     */
    public int getExpiresIn() {
        return expires_in;
    }

    public int getIdCertStatus() {
        return idCertStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOcrIdCertStatus() {
        return ocrIdCertStatus;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public double getRentIncome() {
        return rentIncome;
    }

    public String getSelfDescr() {
        return selfDescr;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    /**
     * Prints every field except alias, tokens included, in the same order as the table columns.
     */
    @Override
    public String toString() {
        return "User{" +
                "userId=" + userId +
                ", name='" + name + '\'' +
                ", access_token='" + access_token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", expires_in=" + expires_in +
                ", createUserTime=" + createUserTime +
                ", nickName='" + nickName + '\'' +
                ", selfDescr='" + selfDescr + '\'' +
                ", ocrIdCertStatus=" + ocrIdCertStatus +
                ", mobile='" + mobile + '\'' +
                ", idCertStatus=" + idCertStatus +
                ", driverCertStatus=" + driverCertStatus +
                ", accountStatus=" + accountStatus +
                ", creditScore=" + creditScore +
                ", agreementTime='" + agreementTime + '\'' +
                ", rentIncome=" + rentIncome +
                ", emergyContactStatus=" + emergyContactStatus +
                ", userPhoto='" + userPhoto + '\'' +
                ", alipayAccount='" + alipayAccount + '\'' +
                '}';
    }

    public void setAccessToken(String access_token) {
        this.access_token = access_token;
    }

    public void setCreditScore(int creditScore) {
        this.creditScore = creditScore;
    }

    public void setDriverCertStatus(int driverCertStatus) {
        this.driverCertStatus = driverCertStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setExpiresIn(int expires_in) {
        this.expires_in = expires_in;
    }

    public void setIdCertStatus(int idCertStatus) {
        this.idCertStatus = idCertStatus;
    }

    public void setOcrIdCertStatus(int ocrIdCertStatus) {
        this.ocrIdCertStatus = ocrIdCertStatus;
    }

    public void setSelfDescr(String selfDescr) {
        this.selfDescr = selfDescr;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAgreementTime(String agreementTime) {
        this.agreementTime = agreementTime;
    }

    public String getAgreementTime() {
        return agreementTime;
    }

    public void setEmergyContactStatus(int emergyContactStatus) {
        this.emergyContactStatus = emergyContactStatus;
    }

    public long getCreateUserTime() {
        return createUserTime;
    }

    public int getCreditScore() {
        return creditScore;
    }

    public int getDriverCertStatus() {
        return driverCertStatus;
    }

    public int getEmergyContactStatus() {
        return emergyContactStatus;
    }

    /**
     * rentIncome is a double, stored in the REAL column RENT_INCOME through bindDouble.
     */
    public void setRentIncome(double rentIncome) {
        this.rentIncome = rentIncome;
    }

    /**
     * createUserTime is a long and fills CREATE_USER_TIME, an INTEGER column, through bindLong.
     */
    public void setCreateUserTime(long createUserTime) {
        this.createUserTime = createUserTime;
    }

    /**
     * Each parameter is assigned straight to the field of the same name, with no checks. The
     * parameter order must stay in step with the UserDao.Properties ordinals, since readEntity
     * calls this constructor positionally; for example the tenth argument, mobile, comes from
     * cursor column offset + 9.
     */
    public User(int userId, String name, String access_token, String refresh_token, int expires_in, long createUserTime, String nickName, String selfDescr, int ocrIdCertStatus, String mobile, int idCertStatus, int driverCertStatus, int accountStatus, int creditScore, String agreementTime, double rentIncome, int emergyContactStatus, String userPhoto, String alipayAccount) {
        this.userId = userId;
        this.name = name;
        this.access_token = access_token;
        this.refresh_token = refresh_token;
        this.expires_in = expires_in;
        this.createUserTime = createUserTime;
        this.nickName = nickName;
        this.selfDescr = selfDescr;
        this.ocrIdCertStatus = ocrIdCertStatus;
        this.mobile = mobile;
        this.idCertStatus = idCertStatus;
        this.driverCertStatus = driverCertStatus;
        this.accountStatus = accountStatus;
        this.creditScore = creditScore;
        this.agreementTime = agreementTime;
        this.rentIncome = rentIncome;
        this.emergyContactStatus = emergyContactStatus;
        this.userPhoto = userPhoto;
        this.alipayAccount = alipayAccount;

    }

    /**
     * Gives a User with every field at its Java default, 0 or null, to be filled through the
     * setters or the public fields.
     */
    public User() {
    }
}
