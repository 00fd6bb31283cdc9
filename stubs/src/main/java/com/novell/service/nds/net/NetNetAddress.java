package com.novell.service.nds.net;

/**
 * Replacement for outside code (the directory client library) used by the installer: a network address attribute value
 * (type 9 is IP: bytes 2..5 hold the address).
 */
public class NetNetAddress implements java.io.Serializable {

    private final int type;
    private final byte[] address;

    public NetNetAddress(int type, byte[] address) {
        this.type = type;
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public byte[] getAddress() {
        return address;
    }
}
