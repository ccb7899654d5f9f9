package standin.parser;

import com.soldevia.healthcloud.fetalparser.FetalParserLib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import standin.device.Frames;

/**
 * Stand-in for the maker's native parser libraries (libFetalParser, libFetalReport) behind
 * FetalParserLib, which are not in the repository: a Robolectric shadow of its native methods,
 * named in robolectric.properties, so that the class loads under the host and the app's own code
 * runs. It keeps the values that it is given, and talks with the device stand-in
 * (standin.device.StandInDevice) in the frames the two agree on (standin.device.Frames): through
 * FetalParserLib.peripheralSendData, the app's own write path, and analyseData, where the app
 * hands over what the device notifies. The measuring part is added by the issue that needs it.
 */
@Implements(FetalParserLib.class)
public class ShadowFetalParserLib {

    /** Version that getVersion answers. */
    public static final String VERSION = "stand-in 1.0";

    public static String token;
    public static String storagePath;
    public static int channelId = -1;
    /** The bytes that analyseData got last. */
    public static volatile byte[] lastData;
    /** The thread that sends a firmware image, null when no upgrade runs. */
    private static volatile Thread sUpgrade;

    /** Replaces the static block, which loads the native libraries. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int init() {
        return 0;
    }

    @Implementation
    protected static void setToken(String value) {
        token = value;
    }

    @Implementation
    protected static void setStoragePath(String path) {
        storagePath = path;
    }

    @Implementation
    protected static void loadChannelId(int peripheralType) {
        channelId = peripheralType;
    }

    @Implementation
    protected static String getVersion() {
        return VERSION;
    }

    @Implementation
    protected static void analyseData(int peripheralType, byte[] bytes) {
        lastData = bytes;
        switch (Frames.label(bytes)) {
            case Frames.INFO:
                FetalParserLib.onPeripheralInfo(peripheralType, Frames.number(bytes, 2), Frames.number(bytes, 6),
                        bytes[10] & 0xff, System.currentTimeMillis());
                break;
            case Frames.UPGRADE_RESULT:
                if (sUpgrade != null) {
                    sUpgrade = null;
                    FetalParserLib.onUpgradeFinish(peripheralType, bytes[2] == 1);
                }
                break;
            default:
                // The measuring frames are decoded here.
                break;
        }
    }

    @Implementation
    protected static boolean queryPeripheralInfo(int peripheralType) {
        return FetalParserLib.peripheralSendData(peripheralType, Frames.make(Frames.INFO_QUERY));
    }

    /**
     * Sends the firmware file to the device in frames on a thread of its own, reporting the
     * progress; the device's answer ends the upgrade (analyseData). false when the file cannot be
     * read or is empty.
     */
    @Implementation
    protected static boolean upgradePeripheral(int peripheralType, String path) {
        byte[] image;
        try {
            image = Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return false;
        }
        if (image.length == 0) {
            return false;
        }
        sUpgrade = new Thread(() -> sendFirmware(peripheralType, image), "firmware upgrade");
        sUpgrade.start();
        return true;
    }

    @Implementation
    protected static void stopUpgrade(int peripheralType) {
        sUpgrade = null;
    }

    private static void sendFirmware(int peripheralType, byte[] image) {
        FetalParserLib.onWillUpgrade(peripheralType);
        boolean sent = FetalParserLib.peripheralSendData(peripheralType,
                Frames.make(Frames.UPGRADE_BEGIN, Frames.number(image.length)));
        for (int offset = 0; sent && offset < image.length; offset += Frames.UPGRADE_CHUNK) {
            if (sUpgrade != Thread.currentThread()) {
                return;
            }
            int end = Math.min(offset + Frames.UPGRADE_CHUNK, image.length);
            sent = FetalParserLib.peripheralSendData(peripheralType,
                    Frames.make(Frames.UPGRADE_DATA, Arrays.copyOfRange(image, offset, end)));
            if (sent) {
                FetalParserLib.onProgress(peripheralType, (float) end / image.length);
            }
        }
        sent = sent && FetalParserLib.peripheralSendData(peripheralType, Frames.make(Frames.UPGRADE_END));
        if (!sent && sUpgrade == Thread.currentThread()) {
            sUpgrade = null;
            FetalParserLib.onUpgradeFinish(peripheralType, false);
        }
    }
}
