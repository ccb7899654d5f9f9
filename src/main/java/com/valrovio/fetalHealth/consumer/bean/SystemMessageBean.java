package com.valrovio.fetalHealth.consumer.bean;

/**
 * A system message for every user; id is the message id used as the sync cursor.
 */
public class SystemMessageBean {

    private int id;
    private String title;
    private String content;
    /**
     * Creation time in epoch milliseconds.
     */
    private long createTime;

    public int getId() {
        return id;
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
