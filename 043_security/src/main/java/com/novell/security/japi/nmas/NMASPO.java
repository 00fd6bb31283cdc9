/*
 * readPO fetches the object's details through the namespace, decodes the first value of the
 * attribute into int words, and replaces m_flags only when the whole read succeeds. getFlags
 * returns the words from the last successful read, or a single zero word before any.
 */
package com.novell.security.japi.nmas;

import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Enumeration;

/**
 * The NMAS product options of a login policy object: its "sasNMASProductOptions" value read as
 * flag words of four bytes each, least significant byte first. In the first word, bits 0-1 mark
 * the enterprise edition.
 */
public class NMASPO
{
	private int[] m_flags = new int[1];

	/**
	 * Reads the options of the object; false when the object cannot be read or has no options.
	 */
	public boolean readPO(NDSNamespace ns, ObjectEntry oe)
	{
		try {
			NSObject obj = ns.getDetails(oe);
			ObjectAttribute attr = obj.getAttribute("sasNMASProductOptions");
			if (attr == null)
				return false;
			Enumeration e = attr.getValueComponents();
			if (!e.hasMoreElements())
				return false;
			byte[] data = ((HexValue) e.nextElement()).getValue();
			// There is always at least one word. For example, six bytes give one word and bytes 4
			// and 5 are dropped by the loop bound, while three bytes fill only the low three bytes
			// of word 0.
			int[] flags = new int[Math.max(1, data.length / 4)];
			for (int i = 0; i < data.length && i / 4 < flags.length; i++)
				flags[i / 4] |= (data[i] & 0xFF) << (8 * (i % 4));
			m_flags = flags;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public int[] getFlags()
	{
		// Returns the internal array itself, so changes made by the caller affect this object.
		return m_flags;
	}
}
