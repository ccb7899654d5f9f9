/*
 * Holds the settings for one HTTP request: the URL, a method flag, timeouts, form fields and
 * optional upload bytes or file path. It opens a connection chosen by the URL scheme. For requests
 * to the app's own server, the constructor pre-fills the device id, request time and app version,
 * which getPostdata encodes as a form body. Two nested classes pass certificate and hostname
 * checks on to the platform defaults.
 */
package com.valrovio.fetalHealth.consumer.upgrade;

import android.content.Context;
import android.text.TextUtils;

import com.valrovio.fetalHealth.consumer.utils.CrAppinfoUtils;
import com.valrovio.fetalHealth.consumer.utils.CrLog;
import com.valrovio.fetalHealth.consumer.utils.CrMachineHelper;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CrNetRequest {

    private static final int REQUEST_GET = 0;
    private static final int REQUEST_POST = 1;

    private static final int TIMEOUT_READ = 60000;
    private static final int TIMEOUT_CONNECT = 60000;

    private Context mContext;

    public String mUrl;

    private Map<String, String> mPostData;

    /**
     * When true, the constructor adds the device id, request time and version fields.
     */
    private boolean mIsOurServer;
    public int mType; //1-POST 0-GET
    public int mReadTimeout;
    public int mConncetTimeout;
    public boolean hasFilePath;
    public String filepath;
    private byte[] mUploadBytes;

    /**
     * 获取版本号
     */
    public static final String KEY_VERSION = "version";

    /**
     * 设备标识
     */
    public static final String KEY_DEVICEID = "did";

    /**
     * 请求时间，精确到毫秒
     */
    public static final String KEY_REQUEST_TIME = "requesttime";

    public CrNetRequest(Context context){
        // Defaults to treating the target as the app's own server.
        this(context, true);
    }

    public CrNetRequest(Context context, boolean isOur){
        // Defaults are POST and 60000 ms for both the read and connect timeouts.
        this.mType = REQUEST_POST;
        this.mReadTimeout = TIMEOUT_READ;
        this.mConncetTimeout = TIMEOUT_CONNECT;
        mContext = context;
        mIsOurServer = isOur;
        mPostData = new HashMap<>();

        if(mIsOurServer){
            makePostdata();
        }
    }

    public void setUrl(String url){
        mUrl = url;
    }

    public String getUrl(){
        return mUrl;
    }

    public void setConnectionTimeOut(int value){
        mConncetTimeout = value;
    }

    public void setReadTimeout(int value){
        mReadTimeout = value;
    }

    public Map<String, String> getPostMap(){
        return mPostData;
    }

    /**
     * Joins the entries as key=value pairs separated by &, encoding only the values as UTF-8.
     * Example: did "an_7" and version "1.2 b" give "did=an_7&version=1.2+b", in HashMap order,
     * which is unspecified. A null value becomes the text "null". If encoding fails, the key is
     * still written, with an empty value.
     */
    public String getPostdata(){
        if(mPostData == null)
            return "";

        StringBuilder builder = new StringBuilder();

        int index = 0;
        for(Map.Entry<String, String> entry : mPostData.entrySet()){
            if(index > 0){
                builder.append("&");
            }

            builder.append(entry.getKey());
            builder.append("=");
            try {
                builder.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                CrLog.printStackTrace(e);
            }
            index++;
        }

        return builder.toString();
    }

    public void makePostdata(){

        // The device id gets the "an_" prefix before it is stored.
        String did = "an_" + CrMachineHelper.getUniqueIdentification(mContext);
        mPostData.put(KEY_DEVICEID, did);

        // The time is captured in milliseconds when the request object is built, not when it is
        // sent.
        String requesttime = System.currentTimeMillis() + "";
        mPostData.put(KEY_REQUEST_TIME, requesttime);

        final String version = CrAppinfoUtils.getVersion(mContext);
        mPostData.put(KEY_VERSION, version);

        CrLog.d("cr request : " + mPostData.toString());
    }

    public void addPostData(String key, String value){

    }

    public void addPostData(Map<String, String> datas){
        if(mPostData != null){
            try {
                // A null map makes putAll throw; the exception is caught and logged, and nothing
                // is added.
                mPostData.putAll(datas);
            }catch (Exception e){
                CrLog.printStackTrace(e);
            }
        }
    }

    public boolean isPost(){
        return mType == REQUEST_POST;
    }

    public void setFileStream(byte[] data){
        mUploadBytes = data;
    }

    public void setFilePath(String filepath){
        this.filepath = filepath;
    }

    public String getFilePath(){
        return filepath;
    }

    public byte[] getUploadbytes(){
        return mUploadBytes;
    }


    public HttpURLConnection createConnect(){
        // A null or empty URL gives null, so callers must check the result.
        if(TextUtils.isEmpty(getUrl()))
            return null;

        // https is tested first because every https URL also starts with http. The match is
        // case-sensitive, so any other prefix, upper case included, yields null.
        if(getUrl().startsWith("https")){
            return getHttpsConnection();
        }else if(getUrl().startsWith("http")){
            return getHttpConnection();
        }

        return null;
    }

    private HttpsURLConnection getHttpsConnection(){
        try {
            SSLContext sc = null;
            sc = SSLContext.getInstance("TLS");
            // system default trust managers verify the server certificate
            sc.init(null, null, new SecureRandom());
            // This sets the socket factory process-wide, so every HttpsURLConnection opened later
            // in the app uses this context, not just this one.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            URL url = new URL(getUrl());
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            return connection;
        }catch (Exception e){
            CrLog.e(e);
        }
        return null;
    }

    private HttpURLConnection getHttpConnection(){
        try {
            URL url = new URL(getUrl());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            return connection;
        }catch (Exception e){
            CrLog.e(e);
        }
        return null;
    }


    public static class CrTrustManager implements X509TrustManager {

        /**
         * Looked up once when the class initializes; if no manager is found the field stays null
         * and every check below fails.
         */
        private static final X509TrustManager PLATFORM_TRUST_MANAGER = platformTrustManager();

        private static X509TrustManager platformTrustManager() {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initializing with a null KeyStore loads the system default trust store; the
                // first X509 manager it offers is taken.
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                CrLog.e(e);
            }
            return null;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Without a platform manager, every client chain is rejected.
            if (PLATFORM_TRUST_MANAGER == null) {
                throw new CertificateException("no platform trust manager");
            }
            PLATFORM_TRUST_MANAGER.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (PLATFORM_TRUST_MANAGER == null) {
                throw new CertificateException("no platform trust manager");
            }
            PLATFORM_TRUST_MANAGER.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            if (PLATFORM_TRUST_MANAGER == null) {
                // Returns an empty array rather than null when there is no platform manager.
                return new X509Certificate[0];
            }
            return PLATFORM_TRUST_MANAGER.getAcceptedIssuers();
        }
    }

    public static class CrHostnameVerifier implements HostnameVerifier{

        /**
         * The verifier is captured once when the class loads, so later changes to the default
         * verifier are not seen.
         */
        private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return PLATFORM_VERIFIER.verify(hostname, session);
        }
    }


}
