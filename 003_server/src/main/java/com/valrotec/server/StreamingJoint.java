package com.valrotec.server;

import com.valrotec.client.DEBUG;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class provides a sort of Joint between two Streams,
 * copying the data of the source into the destination.
 * <p>
 */

public class
StreamingJoint
{
	private boolean
canDebug()
	{
		return(  (null != DebugSettingsManager.getGlobalSettingsValue("DebugFileIO"))  );
	}
	
	/** size of the copy buffer
	 */
	private static final int	SJ_BUFFER_SIZE = 1024 << 2;

	/**
	 * source stream and destination stream
	 */
	private InputStream												m_ist;
	private OutputStream											m_ost;

	public
	StreamingJoint()
	{
		//
		//	set streams to null and initialize
		//
		m_ist = null;				m_ost = null;
	}

	//	These Functions allow us to send up the same Stream pairs into Joints
	//	over and over and over.

	public void
	setInputStream(
		InputStream													ist
		)
	{
		m_ist = ist;
	}

	public void
	setOutputStream(
		OutputStream												ost
		)
	{
		m_ost = ost;
	}

	public void
	setStreams(
		InputStream													ist,
		OutputStream												ost
		)
	{
		setInputStream(ist);
		setOutputStream(ost);
	}

	/**
	 * on entry the streams have to be set, copies until the source ends.
	 *
	 * @throws		IOException
	 */
	public int
	flow(
		)
		throws IOException
	{
		// A negative limit means copy until the end of the stream. The count is cast to int, so
		// totals above Integer.MAX_VALUE wrap around.
		return( (int)flow(-1L) );
	}

	/**
	 * copies until the source ends or at least the wanted number of bytes
	 * (negative for no limit) has been sent, and returns the count sent
	 * <p>
	 */
	public long
	flow(
		long														lInputBytesWanted
		)
		throws IOException
	{
		if ( null == m_ist )
			{ throw new IOException("Null source stream"); }

		if ( null == m_ost )
			{ throw new IOException("Null destination stream"); }

		int															c;
		long														lTransport;
		byte[]														rgb = new byte[SJ_BUFFER_SIZE];

		lTransport = 0;

		try
		{
			while ( true )				//	read until done
			{
				if ( 0 > (c = m_ist.read(rgb, 0, SJ_BUFFER_SIZE)) )
					{ break; }
				m_ost.write(rgb, 0, c);
				lTransport += c;
				if ( 0 <= lInputBytesWanted )
				{ if (lTransport >= lInputBytesWanted) { break; } }
			}
		}
		catch ( IOException oIO )
		{
			if ( canDebug() )
			{
				DEBUG.snoop("Bytes: source=" + lTransport + " target=" + lInputBytesWanted);
			}

			throw oIO;
		}

		// The output is flushed only on the success path; when an exception is thrown, the
		// destination is not flushed here.
		m_ost.flush();

		return(lTransport);
	}

	/**
	 * closes the streams assigned to this joint.
	 * <p>
	 */
	public void
	close()
		throws IOException
	{
		// Each stream is nulled after it is closed, so a second close does nothing. If the input
		// close throws, the output is left open.
		if ( null != m_ist )
		{
			m_ist.close();
			m_ist = null;
		}

		if ( null != m_ost )
		{
			m_ost.close();
			m_ost = null;
		}
	}
}
