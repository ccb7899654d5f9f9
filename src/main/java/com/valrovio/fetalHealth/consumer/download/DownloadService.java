/*
 * Declares a streamed GET of a device file by name, sending auth as the Authorization header so
 * the body can be read as a stream.
 */
package com.valrovio.fetalHealth.consumer.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * 设备文件下载接口
 */


public interface DownloadService {
    @GET("device/downloadDevice")
    @Streaming
    Call<ResponseBody> downloadDeviceFile(@Header("Authorization") String auth ,@Query("filename") String fileName);
}
