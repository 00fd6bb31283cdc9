package com.valrotec.server;

import com.valrotec.client.SafeFile;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Rewrites a zip file by streaming its entries into a SafeFile copy, which replaces the original
 * only on transition().
 */
public class ZipFileModify extends ZipStreamingJoint
	{
	private String m_sFile = null;
	private SafeFile m_sf = null;

	/**
	 * Opens the source and the SafeFile output together; any streams set before are closed by
	 * setStreams.
	 */
	public void setFile(String sFile) throws FileNotFoundException, IOException
		{
		m_sFile = sFile;

		// Create a safe file
		m_sf = new SafeFile(m_sFile);

		// Get the input stream from the file we will be modifying
		ZipInputStream zis = new ZipInputStream( new FileInputStream(m_sFile));

		// Set the output stream to the safe file
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(m_sf));

		// Set the streams on ourself
		super.setStreams( zis, zos );
		}

	/**
	 * Puts the next zip entry on the output stream. If there is no output
	 * stream, we quietly do nothing.
	 */
	public void putNextOutputEntry( ZipEntry entry ) throws IOException
		{
		ZipOutputStream zos = super.getOutputStream();
		if (null == zos) return;
		zos.putNextEntry(entry);
		}

	/**
	 * Plays nice with putNextOutputEntry(), and closes the current entry.
	 * If there is no output stream, we quietly do nothing.
	 */
	public void closeOutputEntry() throws IOException
		{
		ZipOutputStream zos = super.getOutputStream();
		if (null == zos) return;
		zos.closeEntry();
		}

	/**
	 * Transitions the safe file, if one was set
	 */
	public void transition() throws IOException
		{
		// Must run after the output is closed, or the replacement may hold an incomplete archive;
		// does nothing if setFile was never called.
		if (null != m_sf) m_sf.transition();
		}
	}
