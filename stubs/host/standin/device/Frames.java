// The frames that the two stand-ins for the parts that cannot be had agree on: the fetal monitor
// (StandInDevice) and the maker's parser library (standin.parser.ShadowFetalParserLib). The real
// frame format lives in the missing library; these frames are the stand-ins' own.
package standin.device;

/**
 * One frame per write or notification on the fetal data characteristic: byte 0 is HEAD, byte 1
 * the command label (where ChFetalDeviceController.onWriteCompleted looks for START and STOP),
 * then the payload. Numbers are 4 bytes, big-endian.
 */
public final class Frames {

    public static final int HEAD = 0xA5;

    /** App to device: asks for the versions and the battery level. */
    public static final int INFO_QUERY = 0xA1;
    /** Device to app: hardware version, software version (numbers), battery level (1 byte). */
    public static final int INFO = 0xA2;
    /**
     * App to device: start and stop measuring; the labels that the app's own code checks. The
     * device answers START with START when it begins.
     */
    public static final int START = 0xA6;
    public static final int STOP = 0xA7;
    /**
     * Device to app, once a second while measuring: fetal heart rate, maternal heart rate (bpm,
     * negative for no reading), uterine value (numbers), signal quality in percent (1 byte).
     */
    public static final int MEASURE = 0xC0;
    /** Device to app: the electrodes' contact, red, yellow, green, black (1 byte each, 1 attached). */
    public static final int ELECTRODES = 0xC1;
    /** App to device: a firmware image of the given size (a number) follows. */
    public static final int UPGRADE_BEGIN = 0xB0;
    /** App to device: the next at most UPGRADE_CHUNK bytes of the image. */
    public static final int UPGRADE_DATA = 0xB1;
    /** App to device: the image is complete. */
    public static final int UPGRADE_END = 0xB2;
    /** Device to app: 1 when it took the image and restarts with it, 0 when it refused it. */
    public static final int UPGRADE_RESULT = 0xB3;

    public static final int UPGRADE_CHUNK = 16;

    private Frames() {
    }

    public static byte[] make(int label, byte... payload) {
        byte[] frame = new byte[2 + payload.length];
        frame[0] = (byte) HEAD;
        frame[1] = (byte) label;
        System.arraycopy(payload, 0, frame, 2, payload.length);
        return frame;
    }

    /**
     * The command label of the frame, or -1 when the bytes are not a frame.
     */
    public static int label(byte[] frame) {
        return frame != null && frame.length > 1 && (frame[0] & 0xff) == HEAD ? frame[1] & 0xff : -1;
    }

    public static byte[] number(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static int number(byte[] frame, int offset) {
        return (frame[offset] & 0xff) << 24 | (frame[offset + 1] & 0xff) << 16
                | (frame[offset + 2] & 0xff) << 8 | frame[offset + 3] & 0xff;
    }
}
