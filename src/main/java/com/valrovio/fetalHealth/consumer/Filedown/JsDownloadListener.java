/*
 * Download callbacks: start, progress, finished file path, and failure information.
 */
package com.valrovio.fetalHealth.consumer.Filedown;

public interface JsDownloadListener {
    void onStartDownload();

    void onProgress(int progress);

    void onFinishDownload(String filePath);

    void onFail(String errorInfo);
}
