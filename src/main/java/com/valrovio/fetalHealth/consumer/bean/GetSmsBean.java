package com.valrovio.fetalHealth.consumer.bean;

/**
 * Unwrapped answer of the SMS code request; status 0 means the code was sent.
 */
public class GetSmsBean {

    private int status;
    /**
     * message is the server's text; any status other than 0 is a failure.
     */
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
