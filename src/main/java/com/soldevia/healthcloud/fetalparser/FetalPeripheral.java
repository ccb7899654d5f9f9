/*
 * Abstract sender that FetalParserLib.peripheralSendData forwards outgoing bytes to.
 */
package com.soldevia.healthcloud.fetalparser;

public abstract class FetalPeripheral {
    public abstract boolean sendData(int peripheralType, byte[] data);
}
