/*
 * Downloads an APK by HTTP GET on a one-off background thread into a fixed file in the cache
 * directory, reporting whole-percent progress to a listener. It then launches the system package
 * installer on that file. Listener callbacks run on that background thread, so callers must move
 * to the UI thread themselves. The file is remembered, so installApk can reopen the installer
 * later from the same instance.
 */
package com.valrovio.fetalHealth.consumer.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChAppUpdateDownloader {

    /**
     * The name is fixed, so each download overwrites the previous package in the cache directory.
     */
    public static final String FILENAME = "cherohealth.apk";

    public interface IDownloaderProgress{
        void onProgress(int progress);

        void onFailed();
    }

    private IDownloaderProgress mListener;
    private boolean mIsWorking;

    private File mApkFile;
    /**
     * Each read takes up to 20480 bytes.
     */
    private static final int BUFFER_SIZE = 20 * 1024;

    public void setListener(IDownloaderProgress listener){
        mListener = listener;
    }

    public void download(final String url, final Context context){
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                downloadImpl(url, context);
            }
        };

        // A new single-thread executor is made for each call. shutdown still lets the submitted
        // task run to the end, after which the thread exits.
        ExecutorService threadPool = Executors.newSingleThreadExecutor();
        threadPool.submit(task);
        threadPool.shutdown();
    }



    private void downloadImpl(String url, Context context) {

        mIsWorking = true;

        FileOutputStream fout = null;
        InputStream in = null;

        try{

            HttpURLConnection urlConnection = CrUpgradeHttpUtils.createConnect(url);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            // identity asks the server not to compress the body, so the content length matches the
            // bytes written to disk and the percentage stays meaningful.
            urlConnection.setRequestProperty("Accept-Encoding", "identity");

            urlConnection.connect();

            // This is -1 when the server sends no length; then every p computed below is 0.
            long bytetotal = urlConnection.getContentLength();
            long bytesum = 0;
            int byteread = 0;

            in = urlConnection.getInputStream();
            File dir = StorageUtils.getCacheDirectory(context);
            File file = new File(dir, FILENAME);
            fout = new FileOutputStream(file);

            byte[] buffer = new byte[BUFFER_SIZE];
            int progress = 0;
            while ((byteread = in.read(buffer)) != -1) {
                bytesum += byteread;
                fout.write(buffer, 0, byteread);

                int p = bytetotal > 0 ? (int) (bytesum * 100L / bytetotal) : 0;
                // Reports the first chunks, and after that only when the percentage rises by 2 or
                // more. Example: with a total of 1,000,000 bytes, the first 20,480 bytes give p 2,
                // which is reported; p 3 is skipped because 3 > 3 is false; p 4 is reported. With
                // an unknown length, progress stays 0, so every chunk reports 0.
                if(p > progress +1 || progress == 0){
                    updateProgress(p);
                    progress = p;
                }
            }

            // 100 is reported once the stream ends, even when the length was unknown.
            updateProgress(100);

            install(file, context);

        }catch(Exception e){
            // Any failure here ends in this handler, from opening the connection to launching the
            // installer, and onFailed is called on the worker thread.
            Log.e("download", "download apk file error");
            if(mListener != null){
                mListener.onFailed();
            }

        }finally {
            if(fout != null){
                try {
                    fout.close();
                } catch (IOException ignore) {
                }
            }
            if(in != null){
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }

            // mIsWorking is true only while downloadImpl runs.
            mIsWorking = false;
        }



    }

    private void updateProgress(int progress){
        if(mListener != null){
            mListener.onProgress(progress);
        }
    }


    /**
     * Does nothing until a download has reached install and stored the file.
     */
    public void installApk(Context context){
        if(mApkFile != null){
            install(mApkFile, context);
        }
    }

    private void install(File apkFile, Context context){
        // The file is stored before the intent is built, so installApk can retry even if this
        // launch throws.
        mApkFile = apkFile;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the context passed in need not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 7.0以上FileProvider转换共享文件
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a file: URI handed to another app throws, so a FileProvider content URI
            // is used with a temporary read grant. The authority string must match the provider
            // the app declares.
            Uri uri = FileProvider.getUriForFile(context, "com.valrovio.fetalHealth.consumer.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
    }
}
