/*
 * Downloads a file over HTTP, writes it to a local path and reports results through a
 * JsDownloadListener. download uses an RxJava chain: it fetches on the io scheduler, copies the
 * body to disk on the computation scheduler and delivers to the caller's subscriber on the main
 * thread. download2 uses a Retrofit callback with a bearer token, copies on a ThreadManager thread
 * and posts SUCCESS or FAIL, with the target path, to the main-thread handler. Both call
 * onStartDownload first and share writeFile, which replaces any existing file.
 */
package com.valrovio.fetalHealth.consumer.Filedown;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.DownLoadService;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.ThreadManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 下载工具类
 */
public class DownloadUtils {
    /**
     * Unused.
     */
    private static final int DEFAULT_TIMEOUT = 15;
    private static final String TAG = "DownloadUtils";
    private JsDownloadListener listener;
    private String baseUrl;

    /**
     * Message codes for the handler: SUCCESS calls onFinishDownload and any other value calls
     * onFail, each with msg.obj cast to String.
     */
    int SUCCESS = 1;
    int FAIL = 2;
    /**
     * Bound to the main Looper, so listener callbacks run on the main thread whichever thread
     * posts the result.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SUCCESS) {
                listener.onFinishDownload((String) msg.obj);
            } else {
                listener.onFail((String) msg.obj);
            }
        }
    };

    public DownloadUtils(String baseUrl, JsDownloadListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
    }

    /**
     * The subscriber receives the stream after writeFile has read and closed it. writeFile's
     * boolean is not passed on, so only its failure messages reach the listener.
     */
    public void download(String url, final String filePath, Subscriber subscriber) {
        listener.onStartDownload();
        DownLoadService service = ApiManager.downloadRetrofit().create(DownLoadService.class);
        service.download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, InputStream>() {
                    @Override
                    public InputStream call(ResponseBody responseBody) {
                        // writeFile closes this stream, also when the copy fails.
                        return responseBody.byteStream(); //不进行对流关闭，在写出文件时关闭
                    }
                }).observeOn(Schedulers.computation())
                .doOnNext(new Action1<InputStream>() {
                    @Override
                    public void call(InputStream inputStream) {
                        writeFile(inputStream, filePath);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void download2(String path, final String filePath) {
        listener.onStartDownload();
        // baseUrl and path are joined with no separator added, so one of them must supply the
        // slash.
        String url = baseUrl + path;
        // The stored access token is sent as a bearer Authorization header.
        String authorization = "bearer " + SPUtils.getAccessToken(MyApplication.getInstance());

        DownLoadService service = ApiManager.downloadRetrofit().create(DownLoadService.class);
        service.downloadFile(authorization, url).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // The copy runs on a ThreadManager thread rather than in the Retrofit callback,
                // and the outcome returns through the main-thread handler.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        boolean isSucc;
                        Message message = handler.obtainMessage();
                        // A null body, as Retrofit gives for a non-2xx response, counts as
                        // failure. Either way obj is the target path, which FileDownLoad uses to
                        // find the entry by file name.
                        if (response.body() != null) {
                            InputStream inputStream = response.body().byteStream();
                            isSucc = writeFile(inputStream, filePath);
                            message.obj = filePath;
                            message.what = isSucc ? SUCCESS : FAIL;
                        } else {
                            message.obj = filePath;
                            message.what = FAIL;
                        }
                        handler.sendMessage(message);
                    }
                };

                ThreadManager.getInstance().execute(runnable);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Message message = handler.obtainMessage();
                message.obj = filePath;
                message.what = FAIL;
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Returns false and removes the file when no bytes were written or the copy failed; a failure
     * also goes to listener.onFail through the main-thread handler.
     */
    private boolean writeFile(InputStream is, String landPath) {
        FileOutputStream fos = null;
        // Counts copied bytes; zero after the copy means an empty body, and the IOException path
        // also resets it to zero so the file is deleted below. Example: a 2500-byte body is read
        // as 1024, 1024 and 452 bytes, totals 2500, and the file is kept.
        double bytesWritten = 0;
        try {
            byte[] buf = new byte[1024];
            int len = 0;
            File file = new File(landPath);
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                bytesWritten += len;
            }
            is.close();
            fos.close();
        } catch (FileNotFoundException e) {
            // Failure messages sent from here carry the exception name in obj rather than a path.
            handler.obtainMessage(FAIL, "FileNotFoundException").sendToTarget();
        } catch (IOException e) {
            // A partly written file counts as none.
            bytesWritten = 0;
            handler.obtainMessage(FAIL, "IOException").sendToTarget();
        } finally {
            try {
                is.close();
            } catch (IOException ignore) {
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignore) {
                }
            }
        }

        if (bytesWritten == 0) {
            File writtenFile = new File(landPath);
            if(writtenFile.exists()){
                writtenFile.delete();
            }
            return false;
        }
        return true;
    }

    /**
     * Overwrites landPath with data; answers whether it was written.
     */
    public static boolean writeFile(byte[] data, String landPath) {
        File file = new File(landPath);
        if (file.exists()) {
            file.delete();
        } else {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // try-with-resources closes the stream on both paths, and an IOException from opening or
        // writing returns false.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
