package com.novell.service.nds.net;

/**
 * Replacement for outside code (the directory client library) used by the installer: an integer attribute value
 * (4 bytes, high byte first).
 */
public class NetInteger implements java.io.Serializable {

    private final int value;

    public NetInteger(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public byte[] toByte() {
        return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
    }
}
