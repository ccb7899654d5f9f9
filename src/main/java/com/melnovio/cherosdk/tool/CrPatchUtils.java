/*
 * Turns a Bluetooth scan result into a ChScanResult when its advertisement carries the expected
 * manufacturer data, and returns null otherwise. createPatchData rejects results with an empty or
 * null name, has createPatchDataFromRecord fill version, type and subtype from the manufacturer
 * bytes, and only then copies address, device, RSSI and name from the scan result, storing the
 * name as pid as well.
 */
package com.melnovio.cherosdk.tool;

import android.content.Context;
import android.text.TextUtils;

import com.melnovio.cherosdk.bluetooth.ChScanResult;
import com.melnovio.cherosdk.constants.ChConstants;
import com.melnovio.cherosdk.bluetooth.scan.ScanResult;

public class CrPatchUtils {

    public static ChScanResult createPatchData(Context context, ScanResult scanResult) {
        if (TextUtils.isEmpty(scanResult.getName())){
            return null;
        }
        ChScanResult chScanResult = createPatchDataFromRecord(scanResult);
        if (chScanResult != null) {
            chScanResult.mac = scanResult.getAddress();
            chScanResult.device = scanResult.getDevice();
            chScanResult.rssi = scanResult.getRssi();
            chScanResult.name = scanResult.getName();
            chScanResult.pid = scanResult.getName();
        }
        return chScanResult;
    }

    private static ChScanResult createPatchDataFromRecord(ScanResult scanResult){
        ChScanResult patchData = new ChScanResult();

        // Only manufacturer data under company ID 0x5148, at least the three bytes read below, is
        // accepted; any other advertisement returns null.
        byte[] manuData = scanResult.getRecord().getManufacturerSpecificData(ChConstants.MANUFACTURERID);
        // Fewer than three bytes would make the fixed reads of indexes 0 to 2 throw, so such data
        // is rejected here.
        if(manuData == null || manuData.length < 3){
            return null;
        }else{
            int version = parseVerson(manuData);
            if(version < 0){
                return null;
            }else{
                patchData.version = version;
            }

            // The layout is byte 0 version, byte 1 type, byte 2 subtype.
            int type = parseType(manuData);
            // Only type byte 0x01 maps to PATCH_TYPE_FETAL; any other value, e.g. 0x02, makes the
            // whole result null.
            if(type == ChScanResult.PATCH_TYPE_UNKNOWN){
                return null;
            }
            patchData.type = type;

            // The subtype is stored unchecked, so any byte from 0 to 255 is accepted.
            patchData.subType = parseSubType(manuData);
        }
        return patchData;
    }

    private static int parseType(byte[] buffer){
        // Copying one byte into a temporary array reads buffer[1]; the 0xff mask turns the signed
        // byte into 0 to 255 before the comparison.
        byte[] temp = new byte[1];
        System.arraycopy(buffer, 1, temp, 0, 1);
        int result = (temp[0]&0xff);
        if(result == 0x01){
            return ChScanResult.PATCH_TYPE_FETAL;
        }else{
            return ChScanResult.PATCH_TYPE_UNKNOWN;
        }
    }

    private static int parseSubType(byte[] buffer){
        byte[] temp = new byte[1];
        System.arraycopy(buffer, 2, temp, 0, 1);
        return temp[0]&0xff;
    }

    /**
     * Reads byte 0 masked to 0 to 255, so a raw byte of -1 (0xFF) yields version 255.
     */
    private static int parseVerson(byte[] buffer){
        byte[] temp = new byte[1];
        System.arraycopy(buffer, 0, temp, 0, 1);
        return (temp[0]&0xff);
    }
}
