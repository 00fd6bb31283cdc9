package com.valrotec.server;

import java.io.IOException;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Copies entries from a zip input stream to a zip output stream, optionally leaving out named
 * entries.
 */
public class ZipStreamingJoint
	{
	private ZipInputStream m_zist = null;
	private ZipOutputStream m_zost = null;

	/**
	 * Replacing a stream closes the previous one; close errors are ignored.
	 */
	public void setInputStream( ZipInputStream zist )
		{
		try
			{
			if (null != m_zist) m_zist.close();
			}
		catch (java.io.IOException ex) {}
		m_zist = zist;
		}
	public void setOutputStream( ZipOutputStream zost )
		{
		try
			{
			if (null != m_zost) m_zost.close();
			}
		catch (java.io.IOException ex) {}
		m_zost = zost;
		}
	public void setStreams( ZipInputStream zist, ZipOutputStream zost )
		{
		setInputStream(zist);
		setOutputStream(zost);
		}

	public ZipInputStream getInputStream()
		{
		return m_zist;
		}
	public ZipOutputStream getOutputStream()
		{
		return m_zost;
		}

	/**
	 * Copies every entry; both streams must be set or this throws NullPointerException.
	 */
	public ZipEntry[] flow() throws java.io.IOException
		{
		return flow((Vector)null);
		}

	public ZipEntry[] flow( String[] sNot ) throws java.io.IOException
		{
		Vector not = new Vector();
		if (null != sNot)
			{
			for (int i=0; i<sNot.length; i++)
				not.addElement(sNot[i]);
			}
		return flow(not);
		}

	/**
	 * Entries whose names are in vNot are left out of the output and returned; returns null, not
	 * an empty array, when none were skipped.
	 */
	public ZipEntry[] flow( Vector vNot ) throws java.io.IOException
		{
		StreamingJoint sj = new StreamingJoint();

		Vector skipped = new Vector();

		ZipEntry ze = m_zist.getNextEntry();
		while (null != ze)
			{
			// If the entry is one on which we have been told not to operate, then we
			// need to skip it by not copying it to the output
			if ((null != vNot) && (vNot.contains(ze.getName())))
				{
				// Add it to the skipped vector
				skipped.addElement(ze);
				// Finally, move on to the next item
				ze = m_zist.getNextEntry();
				continue;
				}

			// Start an output entry
			m_zost.putNextEntry(ze);
			// Now copy it over
			sj.setStreams( m_zist, m_zost );
			// Copies the current entry's bytes; the input stream ends at the entry boundary.
			sj.flow();
			m_zost.closeEntry();

			// Finally, get the next entry
			ze = m_zist.getNextEntry();
			}

		// See if we got any skipped entries
		ZipEntry[] z = null;
		if (0 < skipped.size())
			{
			z = new ZipEntry[skipped.size()];
			skipped.copyInto((Object[])z);
			}
		return z;
		}

	/**
	 * Closes both streams and clears them so a second close does nothing.
	 */
	public void close() throws java.io.IOException
		{
		if (null != m_zist)
			{
			// Close the input
			m_zist.close();
			m_zist = null;
			}
		if (null != m_zost)
			{
			// Close the output
			m_zost.close();
			m_zost = null;
			}
		}
	}
