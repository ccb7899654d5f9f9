/*
 * An ActiveAndroid model for the "fetalfile" table, where each row records one downloaded data
 * file: its owner, report code, type code, time span, file name and local path. The static helpers
 * read rows back for one report and user, filtered by type, and sorted by start time.
 * saveDownloadFileToDb turns a FileListBean into a new row.
 */
package com.valrovio.fetalHealth.consumer.bean;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.valrovio.fetalHealth.consumer.utils.Settings;

import java.util.List;

@Table(id = "_id", name = "fetalfile")
public class FetalFile extends Model {

    /**
     * Type codes stored in the type column; selectFileByFileType and selectFilesEqualTime filter
     * on one of these values.
     */
    public static int FILE_TYPE_ORI = 0;                //原始文件
    public static int FILE_TYPE_INSTANT_HR = 1;                //瞬时心率
    public static int FILE_TYPE_HEARTRATE = 2;       //胎心率
    public static int FILE_TYPE_UC = 3;              //宫缩
    public static int FILE_TYPE_ACCDEC = 4;   //加速 减速
    public static int FILE_TYPE_PERIOD = 5;          //分段文件

    @Column
    public String userInfoId;
    @Column
    public String filename;
    @Column
    public String filePath;
    @Column
    public long date;        //该文件数据所属于的日期，00:00:00
    @Column
    public int type;
    @Column
    public long starttime;
    @Column
    public long endtime;
    @Column
    public String reportCode;

    public String getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public String getReportCode() {
        return reportCode;
    }

    public void setReportCode(String reportCode) {
        this.reportCode = reportCode;
    }

    /**
     * fileType is written into the SQL text as a number, while reportCode and userInfoId are bound
     * as parameters; String.valueOf turns a null id into the text "null" rather than SQL NULL.
     * Ordering by "startTime" still hits the starttime column because SQLite column names ignore
     * case.
     */
    public static List<FetalFile> selectFileByFileType(String reportCode, int fileType,String userInfoId) {
        return new Select().from(FetalFile.class).
                where("type =" + fileType+" " + "and reportCode=? and userInfoId=?",
                        String.valueOf(reportCode), String.valueOf(userInfoId)).
                orderBy("startTime ASC").
                execute();
    }

    /**
     * Same filter as selectFileByFileType, but it also requires starttime to equal startTime
     * exactly; the number is placed into the SQL text.
     */
    public static List<FetalFile> selectFilesEqualTime(String reportCode, int type, String userInfoId,long startTime) {
        return new Select().from(FetalFile.class).
                where("type =" + type+" " + "and reportCode=? and userInfoId=? and starttime=" + startTime,
                        String.valueOf(reportCode), String.valueOf(userInfoId)).
                orderBy("startTime ASC").
                execute();
    }

    /**
     * A null bean saves nothing. Each call inserts a new row with no check for an existing one, so
     * saving the same bean twice gives two rows. The date field is never set here and stays 0.
     */
    public static void saveDownloadFileToDb(FileListBean mFileListBean, String userInfoId) {
        if (mFileListBean == null)
            return;
        // Slashes and colons become underscores so the name is a single path segment, e.g. "a/b:c"
        // becomes "a_b_c".
        String filename = mFileListBean.getFileName().replace("/", "_").replace(":", "_");
        FetalFile fetalFile = new FetalFile();
        fetalFile.setReportCode(mFileListBean.getReportCode());
        fetalFile.setUserInfoId(userInfoId);
        fetalFile.setStarttime(mFileListBean.getStartTime());
        fetalFile.setEndtime(mFileListBean.getEndTime());
        fetalFile.setFilename(filename);
        fetalFile.setFilePath(Settings.DATA_FILE_PATH + "/" + filename);
        fetalFile.setType(mFileListBean.getFileType());
        fetalFile.save();
    }
}
