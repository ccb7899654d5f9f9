package com.soldevia.healthcloud.fetalparser;

/**
 * Plain data holder; it is filled by the native side and returned from FetalParserLib.selectFile.
 */
public class FetalFile {
    /**
     * The FILE_TYPE constants are non-final and never assigned here, so all read as 0 until set
     * elsewhere.
     */
    public static int FILE_TYPE_ORI; // Raw data
    public static int FILE_TYPE_HEARTRATE; // Heart rate data
    public static int FILE_TYPE_UC; // Uterine contraction data
    public static int FILE_TYPE_INSTANT_HR; // Instant heart rate data
    public static int FILE_TYPE_DETECT; // Manual detection

    public String userInfoId; // User information ID
    public String filename; // File name
    public long date; // Detection date
    public long starttime; // Testing start time point
    public long endtime; // End time point
    public String reportCode; // Detection report code
    public String filePath; // File path

    public int type; // Storage type

}
