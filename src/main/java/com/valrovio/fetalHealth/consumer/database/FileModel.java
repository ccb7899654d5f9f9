/*
 * Holds one stored data-file record and builds it from a FileListBean. The bean's start time fills
 * both date and starttime. filePath is always the fixed Settings.DATA_FILE_PATH, and upload starts
 * at 1. hiberlite_id is left null.
 */
package com.valrovio.fetalHealth.consumer.database;

import com.valrovio.fetalHealth.consumer.bean.FileListBean;
import com.valrovio.fetalHealth.consumer.utils.Settings;

public class FileModel {

    public String userInfoId;
    public Long date;
    public Long endtime;
    public String filePath;
    public String filename;
    public Integer hiberlite_id;
    public String reportCode;
    public Integer report;
    public Long starttime;
    public Integer  type;
    public Integer upload;

    /**
     * The no-argument constructor lets the DAO create an empty record and then assign each field
     * from a cursor row.
     */
    public FileModel(){}

    public FileModel(FileListBean fileBean){
        date=fileBean.getStartTime();
        endtime=fileBean.getEndTime();
        filePath=Settings.DATA_FILE_PATH;
        // path and time separators are not allowed in the stored file name
        filename=fileBean.getFileName().replace("/","_").replace(":","_");
        reportCode=fileBean.getReportCode();
        starttime=fileBean.getStartTime();
        type=fileBean.getFileType();
        userInfoId=fileBean.getUserInfoId();
        report=fileBean.getReportType();
        // Every record built from a bean starts with upload = 1. Records read from the database
        // keep whatever value was stored.
        upload=1;
    }
}
