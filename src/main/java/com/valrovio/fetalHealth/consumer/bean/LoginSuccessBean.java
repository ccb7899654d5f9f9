package com.valrovio.fetalHealth.consumer.bean;

/**
 * Unwrapped answer of the password and SMS-code logins: the status and message of the request and,
 * on success (status 0), the OAuth tokens of the session.
 */
public class LoginSuccessBean {

    private int status;
    private String message;
    /**
     * Named in snake_case to match the JSON keys Gson reads; renaming a field loses its value.
     */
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

    /**
     * Sent as "bearer " followed by this value.
     */
    public String getAccessToken() {
        return access_token;
    }

    public String getRefreshToken() {
        return refresh_token;
    }
}
