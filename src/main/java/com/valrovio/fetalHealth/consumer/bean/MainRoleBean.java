package com.valrovio.fetalHealth.consumer.bean;

import java.io.Serializable;

/**
 * Profile of the monitored user (role). Kept as JSON in SharedPreferences and passed between
 * screens as a Serializable extra. The server sends birth as epoch milliseconds in a string; the
 * app keeps it as yyyy-MM-dd. expectedDate is yyyy-MM-dd.
 */
public class MainRoleBean implements Serializable {

    /**
     * Field names are the JSON keys both of the server and of the copy in SharedPreferences, so
     * renaming one loses that value.
     */
    private String userInfoId;
    private String nickname;
    private String avatar;
    /**
     * Holds epoch milliseconds until converted, e.g. "946684800000" becomes 2000-01-01 in UTC, and
     * yyyy-MM-dd after that. Check which form is present before parsing.
     */
    private String birth;
    /**
     * Height in cm and weight in kg; 0 means not set.
     */
    private int height;
    private float weight;
    private String expectedDate;
    private String mobile;
    private String email;
    private String guardianMobile;
    private String guardianEmail;

    public String getUserInfoId() {
        return userInfoId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirth() {
        return birth;
    }

    /**
     * The only setter: the login overwrites birth in place with the formatted date.
     */
    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public String getExpectedDate() {
        return expectedDate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getGuardianMobile() {
        return guardianMobile;
    }

    public String getGuardianEmail() {
        return guardianEmail;
    }
}
