package com.novell.service.ndps;

/**
 * Replacement for outside code (the print services client library): an installed printer driver, read
 * from its description file (see ResourceManager).
 */
public class PrinterDriverInfo {

    private final String name;
    private final String mfrName;
    private final String infFileName;
    private final String deviceId;

    PrinterDriverInfo(String name, String mfrName, String infFileName, String deviceId) {
        this.name = name;
        this.mfrName = mfrName;
        this.infFileName = infFileName;
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public String getMfrName() {
        return mfrName;
    }

    public String getInfFileName() {
        return infFileName;
    }

    public String getPrinterDeviceId() {
        return deviceId;
    }
}
