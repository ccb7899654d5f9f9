package standin.parser;

import com.soldevia.healthcloud.fetalparser.FetalParserLib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the maker's native parser libraries (libFetalParser, libFetalReport) behind
 * FetalParserLib, which are not in the repository: a Robolectric shadow of its native methods,
 * named in robolectric.properties, so that the class loads under the host and the app's own code
 * runs. It keeps the values that it is given; the device and measuring parts are added by the
 * issues that need them.
 */
@Implements(FetalParserLib.class)
public class ShadowFetalParserLib {

    /** Version that getVersion answers. */
    public static final String VERSION = "stand-in 1.0";

    public static String token;
    public static String storagePath;
    public static int channelId = -1;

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
}
