/*
 * Declares a checked exception that carries no message, cause or extra data.
 */
package com.novell.webaccess.common;

/**
 * <p>Title: UpgradeNotAllowed.java</p>
 *
 */
public class UpgradeNotAllowed extends Exception {

    /**
     * The only constructor, so getMessage() always returns null.
     */
    public UpgradeNotAllowed() {}
}
