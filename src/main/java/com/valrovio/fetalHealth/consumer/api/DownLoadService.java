package com.valrovio.fetalHealth.consumer.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface DownLoadService {

    /**
     * 大文件需要加入 @Streaming,大文件需要加入 @Streaming,
     * resful规范,这里要写全地址,baseurl只能是主域名
     *
     * @param url
     * @return
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
    /**
     * 大文件需要加入 @Streaming,大文件需要加入 @Streaming,
     * resful规范,这里要写全地址,baseurl只能是主域名
     *
     * @param url
     * @return
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Header("Authorization") String token, @Url String url);
}
