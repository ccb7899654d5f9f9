/*
 * A plain data holder for a registration result: the account and user-info ids, mobile number,
 * main-role details, flags for the main account and an active doctor, and an update time. It has
 * only getters and setters and no logic.
 */
package com.valrovio.fetalHealth.consumer.bean;

public class RegisterBean {

    private MainRoleBean mainRole;
    private String userId;
    private String mobile;
    private boolean isMain;
    private String userInfoId;
    private boolean doctorActive;
    private long updateTime;

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public MainRoleBean getMainRole() {
        return mainRole;
    }

    public void setMainRole(MainRoleBean mainRole) {
        this.mainRole = mainRole;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Because of the "is" prefix, bean-style introspection reads this getter as a boolean property
     * named isMain.
     */
    public boolean isIsMain() {
        return isMain;
    }

    public void setIsMain(boolean isMain) {
        this.isMain = isMain;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    public boolean isDoctorActive() {
        return doctorActive;
    }

    public void setDoctorActive(boolean doctorActive) {
        this.doctorActive = doctorActive;
    }


}
