/*
 * Single-method interface; returning normally from prompt means the user did not decline.
 */
package com.novell.application.install.util;

/**
 * Asks the user to make a media item (disk, CD, volume) available; DiskPrompter is the
 * dialog form. A declined prompt throws InstallCancelException.
 */
public interface MediaPrompter {

    public void prompt(Browsable data) throws InstallCancelException;
}
