package com.novell.service.session.xplat;

/**
 * Replacement for outside code (the file server's client library) used by the installer: a network address (type and bytes)
 * handed to a session lookup as a hint.
 */
public class Address {

    private final int type;
    private final byte[] address;

    public Address(int type, byte[] address) {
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
