/*
 * Character constants for building paths and quoted text, and two lookup tables indexed from zero:
 * eleven appliance entries (0 to 10) and five strata entries (0 to 4). Indexes outside these
 * ranges throw ArrayIndexOutOfBoundsException.
 */
package com.valrotec.client;

/**
 * Constants shared by the client library and the server.
 */
public interface BaseConstants {

    public static final String backslash = "\\";
    public static final String forwardslash = "/";
    public static final String quote = "\"";

    /** string tables: the appliance type's file prefix and the stratum's suffix */
    public static final String[] APPLIANCE_NAME = { "appl0", "appl1", "appl2", "appl3", "appl4", "appl5",
        "appl6", "appl7", "appl8", "appl9", "appl10" };
    public static final String[] STRATA_PROPERTY_FILE = { "_s0.properties", "_s1.properties", "_s2.properties",
        "_s3.properties", "_s4.properties" };
}
