package com.valrovio.fetalHealth.consumer.bean;

/**
 * Common wrapper of the server's answers: status 0 means success, message is the server's text
 * and content the payload, which may be null.
 */
public class ResponseBean<T> {

    private int status;
    private String message;
    /**
     * Generic, so one wrapper serves every call; Gson fills T from the return type each call
     * declares.
     */
    private T content;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }
}
