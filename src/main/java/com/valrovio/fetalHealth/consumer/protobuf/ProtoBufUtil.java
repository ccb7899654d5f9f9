package com.valrovio.fetalHealth.consumer.protobuf;

import com.valrovio.fetalHealth.consumer.utils.Settings;
import com.valrovio.fetalHealth.proto.FetalHeartRate;
import com.valrovio.fetalHealth.proto.FetalUterine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the protobuf data files of a report, which lie under Settings.DATA_FILE_PATH and are named
 * by their file name alone.
 */
public class ProtoBufUtil {

    /**
     * Heart rate file (FILE_TYPE_HEARTRATE); null when it is missing or cannot be parsed.
     */
    public static FetalHeartRate.FetalHeartRateData revertReportHeartRateProto(String filename) {
        try (InputStream in = new FileInputStream(new File(Settings.DATA_FILE_PATH, filename))) {
            return FetalHeartRate.FetalHeartRateData.parseFrom(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Uterine contraction and fetal movement file (FILE_TYPE_UC); null when it is missing or cannot
     * be parsed.
     */
    public static FetalUterine.FetalUterineData revertUcMovementProto(String filename) {
        try (InputStream in = new FileInputStream(new File(Settings.DATA_FILE_PATH, filename))) {
            return FetalUterine.FetalUterineData.parseFrom(in);
        } catch (IOException e) {
            return null;
        }
    }
}
