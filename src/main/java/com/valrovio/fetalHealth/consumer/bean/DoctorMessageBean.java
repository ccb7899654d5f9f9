package com.valrovio.fetalHealth.consumer.bean;

/**
 * A doctor's message about one report of one user; id is the message id used as the sync cursor.
 */
public class DoctorMessageBean {

    private int id;
    /**
     * userInfoId and reportCode tie the message to the user and report it is about.
     */
    private String userInfoId;
    private String reportCode;
    private String title;
    private String content;
    /**
     * Creation time in epoch milliseconds.
     */
    private long createTime;

    public int getId() {
        return id;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public String getReportCode() {
        return reportCode;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
