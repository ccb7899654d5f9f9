package com.valrovio.fetalHealth.consumer.bean;

/**
 * Unwrapped answer of the token refresh (oauth/token): status, message and the new OAuth tokens.
 */
public class TokenBean {

    private int status;
    private String message;
    private String access_token;
    private String refresh_token;
    private String token_type;
    /**
     * Lifetime of the access token in seconds.
     */
    private long expires_in;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAccessToken() {
        return access_token;
    }

    public String getRefreshToken() {
        return refresh_token;
    }
}
