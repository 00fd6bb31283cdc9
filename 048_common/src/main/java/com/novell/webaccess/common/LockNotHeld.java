package com.novell.webaccess.common;

/**
 * <p>Title: LockNotHeld.java</p>
 *
 */
public class LockNotHeld extends Exception {

    /**
     * Thrown when a thread releases or downgrades a lock that it does not hold.
     */
    public LockNotHeld() {}
}
