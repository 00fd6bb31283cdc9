/*
 * Extends DataOutput with writers for shorts, ints and longs in big-endian (HiLo) or little-endian
 * (LoHi) byte order, plus string writers for each order.
 */
package com.novell.admin.common.util;

import java.io.DataOutput;
import java.io.IOException;

public interface EndianOutput extends DataOutput
{
    public void writeHiLoChars (String s) throws IOException;
    public void writeLoHiChars (String s) throws IOException;

    public void writeHiLoInt (int i) throws IOException;
    public void writeLoHiInt (int i) throws IOException;

    public void writeHiLoShort (int i) throws IOException;
    public void writeLoHiShort (int i) throws IOException;

    public void writeHiLoLong (long l) throws IOException;
    public void writeLoHiLong (long l) throws IOException;
}
