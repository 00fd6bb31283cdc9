package com.novell.service.ndps;

/**
 * Replacement for outside code (the print services client library): the driver a printer hands to
 * workstations of one operating system type.
 */
public class ResourcePrinterId implements java.io.Serializable {

    private final String keyName;
    private final String mfrName;
    private final String infFileName;
    private final int osType;

    public ResourcePrinterId(String keyName, String mfrName, String infFileName, int osType) {
        this.keyName = keyName;
        this.mfrName = mfrName;
        this.infFileName = infFileName;
        this.osType = osType;
    }

    public String getKeyName() {
        return keyName;
    }

    public int getOSType() {
        return osType;
    }
}
