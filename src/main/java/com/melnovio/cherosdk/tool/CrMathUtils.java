package com.melnovio.cherosdk.tool;

/**
 * Byte helpers for building device frames.
 */
public class CrMathUtils {

    /**
     * Returns the low 16 bits of value as two bytes, low byte first (little-endian).
     */
    public static byte[] short2Byte(int value) {
        // For example, 0x1234 gives {0x34, 0x12}, and 0x12345 gives {0x45, 0x23}; bits above 16
        // are dropped.
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }
}
