package com.novell.xsl;

/**
 * Keeps track of the current version of the Novell XSL Processor
 */
public interface Version {

    /** product name */
    public static final String NAME = "Novell XSLT Processor";

    /** version string */
    public static final String STRING = "1.13.00";

    /** Major version number */
    public static final int MAJOR = 1;

    /** Minor version number */
    public static final int MINOR = 13;

    /** Build number */
    public static final int BUILD = 00;

}
