package com.valrovio.fetalHealth.consumer.bean;

/**
 * Result of the firmware check: whether a newer firmware exists, and the name and size in bytes of
 * its file, which is downloaded by name into the data directory.
 */
public class FirmwareUpdateInfoBean {

    private boolean needUpdate;
    private String fileName;
    /**
     * A long, so the size in bytes is not capped at Integer.MAX_VALUE.
     */
    private long fileSize;

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }
}
