/*
 * An ActiveAndroid model for the "messageData" table that stores two kinds of message, told apart
 * by messageType: 0 for doctor messages, tied to a user and report, and 1 for system messages,
 * shared by all users. The static queries list each kind, optionally only unread ones, ordered by
 * messageId. Update helpers mark rows read, and the save helpers copy server beans into new unread
 * rows.
 */
package com.valrovio.fetalHealth.consumer.bean;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;

import java.io.Serializable;
import java.util.List;

@Table(id = "_id", name = "messageData")
public class messageDataBase extends Model implements Serializable {
    @Column
    private String userInfoId;
    @Column
    private String reportCode;
    @Column
    private String title;
    @Column
    public String content;
    @Column
    private long createTime;
    @Column
    private int messageType;
    @Column
    private int messageId;
    /**
     * Stored as an integer flag; the queries test isRead = 0 for unread, and the update helpers
     * write 1 for read.
     */
    @Column
    private boolean isRead;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    public String getReportCode() {
        return reportCode;
    }

    public void setReportCode(String reportCode) {
        this.reportCode = reportCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * Returns every doctor message for one user. A null id is bound as the text "null", which does
     * not match SQL NULL.
     */
    public static List<messageDataBase> queryDoctorMessageByUserInfoId(String userInfoId) {
        return new Select().from(messageDataBase.class).
                where("messageType =0 and userInfoId=?", String.valueOf(userInfoId)).
                orderBy("messageId ASC").
                execute();
    }

    /**
     * Has no user filter, because saveSystemMessageToDb never sets userInfoId on system rows.
     */
    public static List<messageDataBase> querySysMessageByUserInfoId() {
        return new Select().from(messageDataBase.class).
                where("messageType =1").
                orderBy("messageId ASC").
                execute();
    }

    /**
     * Gives the unread subset of queryDoctorMessageByUserInfoId, in the same order.
     */
    public static List<messageDataBase> queryNoReadDoctorMessageByUserInfoId(String userInfoId) {
        return new Select().from(messageDataBase.class).
                where("messageType =0 and userInfoId=? and isRead = 0", String.valueOf(userInfoId)).
                orderBy("messageId ASC").
                execute();
    }

    public static List<messageDataBase> queryNoReadSysMessageByUserInfoId() {
        return new Select().from(messageDataBase.class).
                where("messageType =1 and isRead = 0").
                orderBy("messageId ASC").
                execute();
    }

    /**
     * Marks every row with this report code as read at once, whatever its messageType. System rows
     * never get a reportCode, so in practice only doctor messages change.
     */
    public static void setDoctorMessageReadStatus(String reportCode) {
        new Update(messageDataBase.class).set("isRead=?",1).where("reportCode=?", String.valueOf(reportCode)).execute();
    }

    /**
     * The messageType=1 condition keeps a doctor message that shares the same messageId unread.
     */
    public static void setSysMessageReadStatus(int messageId) {
        new Update(messageDataBase.class).set("isRead=?",1).where("messageId="+ messageId +" and "+"messageType=1").execute();
    }

    /**
     * Each bean becomes a new unread row of type 0, with no duplicate check, so saving a list
     * twice doubles the rows. An empty list saves nothing, and a null list throws in the for-each.
     */
    public static void saveDoctorMessageToDb(List<DoctorMessageBean> doctorMessageBeanList) {
        for (DoctorMessageBean doctorMessageBean:doctorMessageBeanList){
            messageDataBase messageDataBase = new messageDataBase();
            messageDataBase.setContent(doctorMessageBean.getContent());
            messageDataBase.setCreateTime(doctorMessageBean.getCreateTime());
            messageDataBase.setMessageId(doctorMessageBean.getId());
            messageDataBase.setMessageType(0);
            messageDataBase.setRead(false);
            messageDataBase.setReportCode(doctorMessageBean.getReportCode());
            messageDataBase.setTitle(doctorMessageBean.getTitle());
            messageDataBase.setUserInfoId(doctorMessageBean.getUserInfoId());
            messageDataBase.save();
        }
    }

    /**
     * Unlike doctor messages, these rows leave userInfoId and reportCode unset.
     */
    public static void saveSystemMessageToDb(List<SystemMessageBean> systemMessageBeanList) {
        for (SystemMessageBean systemMessageBean:systemMessageBeanList){
            messageDataBase messageDataBase = new messageDataBase();
            messageDataBase.setMessageId(systemMessageBean.getId());
            messageDataBase.setMessageType(1);
            messageDataBase.setTitle(systemMessageBean.getTitle());
            messageDataBase.setContent(systemMessageBean.getContent());
            messageDataBase.setCreateTime(systemMessageBean.getCreateTime());
            messageDataBase.setRead(false);
            messageDataBase.save();
        }
    }

}
