/*
 * Extends the browser entry enumeration with a cursor that can be set or moved left and right,
 * batch reads forward or backward, and queries for the current position, the last position and the
 * count. The constants name the position before the first entry, after the last entry, and at the
 * first entry.
 */
package com.novell.application.console.snapin;

public interface VirtualObjectEntryEnumeration extends BrowserObjectEntryEnumeration
{
    /**
     * The two negative values stay distinct from every entry index, since the first entry sits at
     * zero.
     */
    public int VENUMPOS_BEFOREENUM = -1;
    public int VENUMPOS_AFTERENUM = -2;
    public int VENUMPOS_FIRSTENTRY = 0;
    int moveTo(int index) throws com.novell.application.console.snapin.SnapinException;

    int moveLeft(int entries) throws com.novell.application.console.snapin.SnapinException;

    int moveRight(int entries) throws com.novell.application.console.snapin.SnapinException;

    ObjectEntry[] getNext(int entries) throws com.novell.application.console.snapin.SnapinException;

    ObjectEntry[] getPrev(int entries) throws com.novell.application.console.snapin.SnapinException;

    int getCurrentPosition() throws com.novell.application.console.snapin.SnapinException;

    int getLastEntryPosition() throws com.novell.application.console.snapin.SnapinException;

    int getCount() throws com.novell.application.console.snapin.SnapinException;

}
