/*
 * Extends DataInput with paired readers for shorts, chars, ints and longs in big-endian (HiLo) or
 * little-endian (LoHi) byte order, plus a readUString reader.
 */
package com.novell.admin.common.util;

import java.io.DataInput;
import java.io.IOException;

public interface EndianInput extends DataInput
{
    public short readHiLoShort () throws IOException;
    public short readLoHiShort () throws IOException;

    public char readHiLoChar () throws IOException;
    public char readLoHiChar () throws IOException;

    public int readHiLoInt () throws IOException;
    public int readLoHiInt () throws IOException;

    public long readHiLoLong () throws IOException;
    public long readLoHiLong () throws IOException;

    public String readUString () throws IOException;
}
