package com.valrovio.fetalHealth.consumer.bean;

/**
 * One data file of a report on the server. filePath is the storage bucket sent back with the
 * download request; fileType holds one of the FetalFile.FILE_TYPE_ values.
 */
public class FileListBean {

    private String fileName;
    private String filePath;
    /**
     * reportCode and userInfoId tie the file to its report and user.
     */
    private String reportCode;
    private String userInfoId;
    private int fileType;
    private int reportType;
    /**
     * Start and end of the file's data in epoch milliseconds.
     */
    private long startTime;
    /**
     * The difference gives the span of the data: endTime - startTime of 1200000 is 20 minutes.
     */
    private long endTime;

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getReportCode() {
        return reportCode;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public int getFileType() {
        return fileType;
    }

    public int getReportType() {
        return reportType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
