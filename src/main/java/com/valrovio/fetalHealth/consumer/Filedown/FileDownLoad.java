/*
 * Syncs one report's files of a given type from the server into local storage and the databases.
 * startFileDownload reads the local FetalFile records, fetches the remote file list and keeps the
 * remote entries that have no local record with the same start time and file type. It starts one
 * download per kept entry and tracks pending ones in downloadFilesMap, keyed by sanitized file
 * name. Each finished download is recorded in FetalFile and in the Room FileModel table unless
 * matching rows exist, and onDownloadFileFinish is called once nothing is pending, with false if
 * the list request or any download failed.
 */
package com.valrovio.fetalHealth.consumer.Filedown;

import com.valrovio.fetalHealth.consumer.api.ApiCallBack;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.api.ApiSubscriber;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.FetalFile;
import com.valrovio.fetalHealth.consumer.bean.FileListBean;
import com.valrovio.fetalHealth.consumer.database.FileModel;
import com.valrovio.fetalHealth.consumer.database.RoomDataBaseManager;
import com.valrovio.fetalHealth.consumer.utils.Constants;
import com.valrovio.fetalHealth.consumer.utils.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class FileDownLoad extends BasePresenter {
    /**
     * Local records loaded by loadRunnable; addAll appends, so entries from earlier runs stay in
     * the list.
     */
    private List<FetalFile> localList = new ArrayList<>();
    private List<FileListBean> listDownload;

    public String reportCode;
    private int fileType;
    private String header;
    public String userId;
    /**
     * Pending downloads keyed by the sanitized name that also names the landed file, so a
     * completion is matched through File.getName(); an empty map means every download in the batch
     * has reported.
     */
    private Map<String, FileListBean> downloadFilesMap;
    /**
     * Set when any download in the current batch fails and reset when a new batch starts; it
     * decides the flag passed to onDownloadFileFinish.
     */
    private boolean isDownloadFailed;
    private String fileRootPath;

    public FileDownLoad(String header, String userId, String reportCode, int fileType) {
        this.reportCode = reportCode;
        this.header = header;
        this.userId = userId;
        this.fileType = fileType;
        // Defaults to Settings.DATA_FILE_PATH; setFileRootPath takes effect only if called before
        // the downloads are started.
        fileRootPath = Settings.DATA_FILE_PATH;
    }

    public void startFileDownload() {
        // Runs on the caller's thread, because run is called directly rather than posted.
        loadRunnable.run();
    }

    public void setFileRootPath(String fileRootPath) {
        this.fileRootPath = fileRootPath;
    }

    Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            List<FetalFile> list = FetalFile.selectFileByFileType(reportCode, fileType, userId);
            if (list != null && list.size() > 0) {
                localList.addAll(list);
            }

            // The list request runs even when local records exist, since only the remote list
            // shows what is missing.
            downloadFileList(header, reportCode, fileType);
        }
    };

    private void downloadFileList(String header, String reportcode, int filetype) {
        addIOSubscription(ApiManager.builderRetrofit(Constants.BASE_URL_7080).create(ApiService.class).getFileByReportCode(header, reportcode, filetype),
                new ApiSubscriber<>(new ApiCallBack<List<FileListBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(final List<FileListBean> data) {
                        // A null or empty remote list means there is nothing to fetch, which
                        // counts as success.
                        if (data != null && data.size() > 0) {
                            compareDownloadFileList(data);
                        }else {
                            onDownloadFileFinish(true);
                        }
                    }

                    @Override
                    public void onFailure(int code, String e) {
                        // A failed list request ends the sync with false and starts no downloads.
                        onDownloadFileFinish(false);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }


    private void compareDownloadFileList(final List<FileListBean> remoteList) {
        if (remoteList != null && remoteList.size() > 0) {
            // The map and failure flag are replaced only when something is missing; otherwise the
            // sync ends at once with success.
            List<FileListBean> data = findMissFile(remoteList, localList);
            if (data != null && data.size() > 0) {
                listDownload = data;
                downloadFilesMap = new HashMap<>();
                isDownloadFailed = false;
            } else {
                onDownloadFileFinish(true);
                return;
            }


            // Keys use the same replacement of '/' and ':' with '_' as downloadFile's target path,
            // so a remote name a/b:c.bin is both stored and landed as a_b_c.bin.
            for (FileListBean fileListBean : listDownload) {
                String fileName = fileListBean.getFileName().replace('/', '_').replace(":", "_");
                downloadFilesMap.put(fileName, fileListBean);
                downloadFile(fileListBean.getFileName(), fileListBean.getFilePath());
            }
        }
    }

    /**
     * 找出本地没有的远程文件（按startTime和fileType比较）
     */
    private List<FileListBean> findMissFile(List<FileListBean> remoteList, List<FetalFile> localList) {
        // With no local records, every remote entry is missing and the remote list itself is
        // returned.
        if (localList == null || localList.isEmpty()) {
            return remoteList;
        }

        List<FileListBean> missList = new ArrayList<>();
        if (remoteList != null && remoteList.size() > 0) {
            for (FileListBean bean : remoteList) {
                if (!findLocalData(localList, bean)) {
                    missList.add(bean);
                }
            }

        }
        return missList;
    }

    /**
     * Linear scan for each remote entry, so the diff costs the remote count times the local count
     * in comparisons; a match needs both the start time and the file type to be equal.
     */
    private boolean findLocalData(List<FetalFile> localList, FileListBean bean) {
        Iterator<FetalFile> iterator = localList.iterator();
        while (iterator.hasNext()) {
            FetalFile fetalFile = iterator.next();

            // 按开始时间和文件类型匹配本地数据
            boolean isSameStartTime, isSameFileType;
            isSameStartTime = bean.getStartTime() == fetalFile.getStarttime();
            isSameFileType = bean.getFileType() == fetalFile.getType();

            if (isSameStartTime && isSameFileType) {
                return true;
            }
        }
        return false;
    }


    private void downloadFile(String fileName, String bucket) {
        // The entry's file path is passed as the bucket parameter, and neither value is
        // URL-encoded here.
        String url = "file/download?fileName=" + fileName + "&bucket=" + bucket;
        DownloadUtils downloadUtils = new DownloadUtils(Constants.BASE_URL_7080, new JsDownloadListener() {
            @Override
            public void onStartDownload() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinishDownload(String filePath) {
                // filePath is the landed path, so its name is the map key.
                File file = new File(filePath);
                if (downloadFilesMap != null) {
                    FileListBean fileListBean = downloadFilesMap.get(file.getName());
                    if (fileListBean != null) {
                        downloadFilesMap.remove(file.getName());
                        // Existing rows with the same report, type, user and start time are kept,
                        // so a repeated download adds no duplicate to either store.
                        List<FetalFile> fetalFiles = FetalFile.selectFilesEqualTime(fileListBean.getReportCode(), fileListBean.getFileType(), fileListBean.getUserInfoId(), fileListBean.getStartTime());
                        if (fetalFiles == null || fetalFiles.size() == 0) {
                            FetalFile.saveDownloadFileToDb(fileListBean, userId);
                        }

                        List<FileModel> fileModels = RoomDataBaseManager.getInstance().getAppDatabase().fileModelDao().loadFile(fileListBean.getReportCode(), fileListBean.getUserInfoId(), fileListBean.getFileType(), fileListBean.getStartTime());
                        if (fileModels == null || fileModels.size() == 0) {
                            FileModel fileModel = new FileModel(fileListBean);
                            RoomDataBaseManager.getInstance().getAppDatabase().fileModelDao().insertAll(fileModel);
                        }
                    }
                }

                //文件下载完毕
                if (downloadFilesMap == null || downloadFilesMap.size() == 0) {
                    // Reports success only if no download in this batch failed.
                    onDownloadFileFinish(!isDownloadFailed);
                }
            }

            @Override
            public void onFail(String errorInfo) {
                // The failure is recorded even when obj names no pending file, so the batch will
                // end with false.
                isDownloadFailed = true;
                if (downloadFilesMap != null) {
                    // obj is treated as a path, and only its file name is used for the lookup.
                    File file = new File(errorInfo);
                    FileListBean fileListBean = downloadFilesMap.get(file.getName());
                    if (fileListBean != null) {
                        downloadFilesMap.remove(file.getName());
                    }
                }

                // The sync ends from whichever callback, success or failure, empties the map.
                if (downloadFilesMap == null || downloadFilesMap.size() == 0) {
                    onDownloadFileFinish(false);
                }
            }
        });

        // The target is the root folder plus the sanitized name, and the folder is created, if
        // missing, before the download starts.
        String landPath = fileRootPath +"/"+ fileName.replace('/', '_').replace(":", "_");
        File file = new File(fileRootPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        downloadUtils.download2(url, landPath);
    }

    /**
     * Called with true when nothing was missing or every download succeeded, and with false when
     * the list request or any download failed.
     */
    public abstract void onDownloadFileFinish(boolean isSuccess);


}
