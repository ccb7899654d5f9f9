package com.valrovio.fetalHealth.consumer.utils;

/**
 * Server addresses and the client credential of the app.
 */
public class Constants {
    /**
     * The one setting for the server; every address below is built from it.
     */
    public static final String SERVER_URL = "http://127.0.0.1:18080";

    /**
     * Base of the account, login and information API (Retrofit base, so it ends with "/").
     */
    public static final String BASE_URL = SERVER_URL + "/";
    /**
     * Base of the report, message and file API (Retrofit base, so it ends with "/").
     */
    public static final String BASE_URL_7080 = SERVER_URL + "/";
    /**
     * Base of the web pages; callers append a path starting with "/".
     */
    public static final String BASE_URL_ONLINE = SERVER_URL;

    /**
     * HTTP Basic credential of this client ("consumer:consumer-secret"), sent as Authorization by
     * the login and token refresh calls.
     */
    public static final String CLIENT_AUTHORIZATION = "Basic Y29uc3VtZXI6Y29uc3VtZXItc2VjcmV0";
}
