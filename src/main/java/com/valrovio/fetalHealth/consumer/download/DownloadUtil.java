/*
 * Streams a named file from a server to a local path on a background thread and reports the result
 * to a DownloadListener on the main thread. A caller may first pass a shared OkHttp builder
 * through initConfig. Each downloadFile call then builds its own client and Retrofit instance from
 * it and runs the request synchronously on one worker thread, so downloads go one after another in
 * submission order. It writes the body through FileUtil.writeFile and posts onFinish or onFailed
 * through MainThreadExecutor.
 */
package com.valrovio.fetalHealth.consumer.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 *
 传入下载地址的基本url、鉴权信息、要获取的文件名以及下载的本地地址，返回下载进度及下载结果
 */
public class DownloadUtil {

    private static final String TAG = DownloadUtil.class.getSimpleName();
    /**
     * Connect timeout in seconds, used only when initConfig was never given a builder.
     */
    private static final int DEFAULT_TIMEOUT = 15;
    private OkHttpClient.Builder mBuilder;

    private DownloadUtil(){
    }
    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialisation makes that happen once across threads.
     */
    private static class SingletonHolder{
        private static final DownloadUtil INSTANCE = new DownloadUtil();
    }

    public static DownloadUtil getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * One worker thread is shared by every call, so a second download waits until the first
     * finishes.
     */
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    public void initConfig(OkHttpClient.Builder builder){
        this.mBuilder = builder;
    }

    /**
     * 开始下载文件
     *
     * @param baseUrl 基本url
     * @param auth Authorization请求头
     * @param fileName 要下载的文件名
     * @param destFilePath 文件存储路径
     * @param downloadListener 文件下载监听
     */
    public void downloadFile(String baseUrl , String auth , String fileName ,String destFilePath , DownloadListener downloadListener){

        Executor executor = new MainThreadExecutor();

        // Each call's interceptor goes on a copy of the configured builder, so only this call's
        // listener hears of its progress.
        DownloadInterceptor interceptor = new DownloadInterceptor(executor , downloadListener);
        OkHttpClient.Builder builder;
        if(mBuilder != null){
            builder = mBuilder.build().newBuilder().addInterceptor(interceptor);
        }else {

            // Without a configured builder, the client retries on connection failure and uses a
            // 15-second connect timeout.
            builder = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        }
        // No converter factory is added, because a Call<ResponseBody> needs none and Retrofit
        // hands back the raw body.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl).client(builder.build())
                .build();

        DownloadService downloadService = retrofit.create(DownloadService.class);
        mExecutorService.execute(() -> {
            try {
                // execute blocks this worker thread until the response arrives and may throw
                // IOException, which the catch below reports.
                Response<ResponseBody> response = downloadService.downloadDeviceFile(auth, fileName).execute();
                // Retrofit gives a null body for non-2xx responses, so this branch is the success
                // path and the else reports the HTTP status message.
                if(response.body() != null){
                    // A failed write throws, and the catch below reports it.
                    File file = FileUtil.writeFile(destFilePath, response.body().byteStream());
                    if(downloadListener != null){
                        executor.execute(() ->
                                downloadListener.onFinish(file));
                    }
                } else {
                    if(downloadListener != null){
                        executor.execute(() -> downloadListener.onFailed(response.message()));
                    }
                }
            } catch (IOException e) {
                if(downloadListener != null){
                    executor.execute(() -> downloadListener.onFailed(e.getMessage()));
                }
                e.printStackTrace();
            }
        });

    }

    /**
     * 主线程回调
     */
    private class MainThreadExecutor implements Executor {
        /**
         * Handler bound to the main looper, so posted callbacks run on the UI thread in the order
         * they were posted.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
