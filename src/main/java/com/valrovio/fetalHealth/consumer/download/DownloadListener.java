package com.valrovio.fetalHealth.consumer.download;

import java.io.File;

/**
 *
 连接要下载的文件url及需要的参数，实现DownloadListener，返回进度及回调文件
 */
public interface DownloadListener {
    /**
     * Called on the main thread by DownloadUtil.
     */
    void onProgress(int progress);//回调进度

    void onFinish(File file);//回调

    void onFailed(String error);
}
