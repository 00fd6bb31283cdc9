/*
 * Writes an int, a string, padding and a long in low-byte-first order to memory, then reads them
 * back in the same order, with align32 skipping what pad(4) wrote.
 */
package com.novell.admin.common.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** What EndianOutputStream writes, EndianInputStream reads back (the filter files of the rules wizard). */
public class EndianOutputStreamTest
{
	@Test
	public void loHiValuesAndStringsRoundTrip() throws Exception
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		EndianOutputStream out = new EndianOutputStream(bos);
		out.writeLoHiInt(0x01020304);
		out.writeLoHiChars("User");
		out.pad(4);
		out.writeLoHiLong(0x1122334455667788L);
		byte[] b = bos.toByteArray();
		// Low byte first: 0x01020304 starts with 0x04.
		assertEquals(4, b[0]);
		// The string and its padding take the 12 bytes between the 4-byte int and the 8-byte long.
		assertEquals(4 + 12 + 8, b.length);

		EndianInputStream in = new EndianInputStream(b);
		assertEquals(0x01020304, in.readLoHiInt());
		assertEquals("User", in.readLoHiChars());
		in.align32();
		assertEquals(0x1122334455667788L, in.readLoHiLong());
	}
}
