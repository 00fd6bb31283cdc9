/*
 * Holds file rights as an int bit mask and converts them to and from the short bit mask JClient
 * uses. Both conversions copy only bits 0x1, 0x2, 0x8, 0x10, 0x20, 0x40, 0x80 and 0x100, so bit
 * 0x4 and any bit above 0x100 are dropped; for example, raw 0x1FF becomes 0x1FB. The public
 * methods read and change the stored mask directly without that filtering.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.admin.ns.NSFileRights;

public final class NSFileRightsImpl
    implements NSFileRights
{
    /**
     * Starts at 0, meaning no rights, until a setter or addRights changes it.
     */
    private int normalizedFileRights = 0;

    void setRawFileRights(short rawFileRightBitMask)
        throws novell.jclient.JCException
    {
        normalizedFileRights = getNormalizedFromRaw(rawFileRightBitMask);
    }

    short getRawFileRights()
        throws com.novell.admin.common.exceptions.SPIException
    {
        // Rights stored through setRights or addRights lose any bit outside the copied set here;
        // for example, setRights(0x205) gives raw 0x1.
        return(getRawFromNormalized(normalizedFileRights));
    }

    public int getRights()
        throws com.novell.admin.common.exceptions.SPIException
    {
        return(normalizedFileRights);
    }

    public void setRights(int newRights)
        throws com.novell.admin.common.exceptions.SPIException
    {
        normalizedFileRights = newRights;
    }

    public boolean hasRights(int checkRights)
        throws com.novell.admin.common.exceptions.SPIException
    {
        // True when any one of the checked bits is set, not only when all are; for example, with
        // rights 0x3, checking 0x6 returns true because bit 0x2 is set.
        return( (normalizedFileRights & checkRights) > 0);
    }

    public int addRights(int addRights)
        throws com.novell.admin.common.exceptions.SPIException
    {
        normalizedFileRights = normalizedFileRights | addRights;
        return normalizedFileRights;
    }

    public int removeRights(int removeRights)
        throws com.novell.admin.common.exceptions.SPIException
    {
        // Clears only the given bits and leaves every other bit as it was; removing a bit that is
        // not set changes nothing.
        normalizedFileRights = normalizedFileRights & ~removeRights;
        return normalizedFileRights;
    }

    private short getRawFromNormalized(int inNormalized)
    {
        // Each OR is cast back to short, because a short combined with an int literal gives an
        // int.
        short outRaw = 0;

        if ((inNormalized & 0x1) > 0)
        {
            outRaw = (short)(outRaw | 0x1);
        }
        if ((inNormalized & 0x2) > 0)
        {
            outRaw = (short)(outRaw | 0x2);
        }
        if ((inNormalized & 0x8) > 0)
        {
            outRaw = (short)(outRaw | 0x8);
        }
        if ((inNormalized & 0x10) > 0)
        {
            outRaw = (short)(outRaw | 0x10);
        }
        if ((inNormalized & 0x20) > 0)
        {
            outRaw = (short)(outRaw | 0x20);
        }
        if ((inNormalized & 0x40) > 0)
        {
            outRaw = (short)(outRaw | 0x40);
        }
        if ((inNormalized & 0x80) > 0)
        {
            outRaw = (short)(outRaw | 0x80);
        }
        if ((inNormalized & 0x100) > 0)
        {
            outRaw = (short)(outRaw | 0x100);
        }

        return(outRaw);
    } // getRawFromNormalized()
    
    private int getNormalizedFromRaw(short inRaw)
    {
        int outNormalized = 0;

        if ((inRaw & 0x1) > 0)
        {
            outNormalized = (outNormalized | 0x1);
        }
        if ((inRaw & 0x2) > 0)
        {
            outNormalized = (outNormalized | 0x2);
        }
        if ((inRaw & 0x8) > 0)
        {
            outNormalized = (outNormalized | 0x8);
        }
        if ((inRaw & 0x10) > 0)
        {
            outNormalized = (outNormalized | 0x10);
        }
        if ((inRaw & 0x20) > 0)
        {
            outNormalized = (outNormalized | 0x20);
        }
        if ((inRaw & 0x40) > 0)
        {
            outNormalized = (outNormalized | 0x40);
        }
        if ((inRaw & 0x80) > 0)
        {
            outNormalized = (outNormalized | 0x80);
        }
        if ((inRaw & 0x100) > 0)
        {
            outNormalized = (outNormalized | 0x100);
        }
        return(outNormalized);
    } // getNormalizedFromRaw()

} // class NSFileRightsImpl
