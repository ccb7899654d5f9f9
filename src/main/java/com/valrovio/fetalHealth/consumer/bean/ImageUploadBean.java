package com.valrovio.fetalHealth.consumer.bean;

/**
 * Unwrapped answer of the avatar upload; status 0 means success and content is the address of the
 * stored image.
 */
public class ImageUploadBean {

    private int status;
    private String message;
    /**
     * Holds the image address only when status is 0.
     */
    private String content;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }
}
