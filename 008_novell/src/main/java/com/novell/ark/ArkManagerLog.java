package com.novell.ark;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

///////////////////////////////////////////////////////////////////////////////
class ArkManagerLog
{	// Private data
	private RandomAccessFile	curRaf;
	private String				logName;			// save this something like
													// /foo/mwlog
	private int					curFileIdx;
	private Date				curFileDate;
	private SimpleDateFormat	dateFormat	= new SimpleDateFormat(
													"'['MMM dd, yyyy']'");
	private SimpleDateFormat	timeFormat	= new SimpleDateFormat(
													"'['MMM dd, yyyy hh:mm:ss a z'] '");
	private int					numOfFiles;
	private String				LOG_MARK	= new String("~@~[");
	private int					LOG_MARK_LEN= LOG_MARK.length();
	private final String[]		MSG_SEVERITY= {null,
													"** NORMAL  ** ",
													"** WARNING ** ",
													"** ERROR   ** ",
													"** DEBUG   ** "
												};
												// position 0 is reserved
	// Final data
	// Must be powers of 2 so we can use msgSeverity as a bit mask
	final static int			SEVERITY_NONE	= 0x0;
	final static int			SEVERITY_NORMAL	= 0x1;
	final static int			SEVERITY_WARNING= 0x2;
	final static int			SEVERITY_ERROR	= 0x4;
	final static int			SEVERITY_DEBUG	= 0x8;
	// So we know which cookie part is which
	final static int			beginFileIdx	= 0;
	final static int			beginOffset		= 1;
	final static int			endFileIdx		= 2;
	final static int			endOffset		= 3;
	private String				JOB_STRING	= new String("JOB: ");

	ArkManagerLog(String fileNameBase, int nFiles) throws ArkException
	{
		if (nFiles <= 1)
			nFiles = 2;

		numOfFiles = nFiles;
		logName = fileNameBase;
		init(true);
	}

	synchronized void closeLog() throws ArkException
	{
		if (curRaf != null)
		{
			closeFile(curRaf, getLogName(curFileIdx));
		}
		curFileIdx = 0;
		curFileDate = null;
	}

	private void openCurrentLogFile( boolean overwrite ) throws ArkException
	{
		String fileName = getLogName( curFileIdx );
		File logFile = new File( fileName );
		boolean noFile;

		try
		{
			noFile = logFile.createNewFile();
		}
		catch( Exception e )
		{
			throw new ArkException( 8053,
					"failed to create " + fileName, e );
		}

		try
		{
			curRaf = new RandomAccessFile( logFile, "rw" );
		}
		catch( Exception e )
		{
			throw new ArkException( 8054, "failed to open "
					+ fileName, e );
		}

		if( !noFile )
		{
			if( overwrite )
			{
				setFileSize( curRaf, fileName, 0 );
				curFileDate = null;
			}
			else
			{
				// if I already have a date, when we got going ...
				// If not, it means we are either starting service for the
				// first time, or that an overwrite just happened ...
				// in either case we will pick up the date, if we can, on the
				// first write.
				// Many threads can end up here if they are contending to be the
				// first write ...
				// that is acceptable.
				curFileDate = getLogFileDate( curRaf, getLogName( curFileIdx ) );
				seekFile( curRaf, fileName, logFile.length() );
			}
		}
		else
		{
			curFileDate = null;
		}

	}

	void resetLog() throws ArkException
	{
		destroyLog();
		init(false);
	}

	synchronized void writeLog( ArkManagerLogMsg msg ) throws ArkException
	{
		String fileName = getLogName( curFileIdx );

		if( ArkManager.displayLog )
		{
			System.out.println( "(" + msg.getJob() + ") " + msg.getMsg() );
		}

		assert( compareDate( new Date(), curFileDate ) >= 0 ) : "Current date is less than last log file's date";

		// A message whose day is later than the current file's day rolls over to the next file in
		// the ring, and that file is truncated. compareDate returns 0 when curFileDate is null, so
		// an empty or new file never triggers a roll.
		if( compareDate( msg.getLogTime(), curFileDate ) > 0 )
		{
			closeFile( curRaf, fileName );
			curRaf = null;
			curFileIdx++;
			curFileIdx = curFileIdx % numOfFiles;
			openCurrentLogFile( true );
			fileName = getLogName( curFileIdx );
		}

		if( null == curRaf )
		{
			openCurrentLogFile( false );
		}

		// The first write into an empty file puts the bare date line at the top. getLogFileDate
		// reads that line back as the file's date.
		if( null == curFileDate ) // means did overwrite, or openLog saw empty
									// file
		{
			curFileDate = msg.getLogTime();
			writeFile( curRaf, fileName, getFormattedDate( curFileDate ) );
		}

		int temp = msg.getSeverity();
		int i = 0;

		// index into MSG_SEVERITY is the position of the highest set bit
		while( temp != 0 )
		{
			temp = temp >> 1;
			++i;
		}

		// Each entry starts with LOG_MARK minus its final '[', because the '[' that opens the time
		// stamp completes the mark. A reader finds entries by matching the whole LOG_MARK at the
		// start of a line, for example "~@~[Jan 05, 2004 ...".
		String finalMsg = LOG_MARK.substring( 0, LOG_MARK_LEN - 1 )
								+ getFormattedTime( msg.getLogTime() )
								+ MSG_SEVERITY[i] + JOB_STRING + "\""
								+ msg.getJob() + "\" " + msg.getMsg() + "\n";
		writeFile( curRaf, fileName, finalMsg );

	}

	private synchronized ArkManagerLogMsg findNextLogMsg(
			RandomAccessFile raf,
			String fileName,
			boolean forward ) throws ArkException
	{
		// Reads the log entry next to the current position, in the given
		// direction; returns null if there is none.

		ArkManagerLogMsg retMsg;
		String tts1;
		long lastGoodPos = 0;
		StringBuffer ts = new StringBuffer();
		String tempLine;
		int i;
		Date dt;
		FileChannel channel = raf.getChannel();

		try
		{

			lastGoodPos = raf.getFilePointer();

			if( forward )
			{
				boolean firstOne = true;
				while( true )
				{
					tempLine = ArkManager.readUTF8LineForward( channel );

					if( null == tempLine ) // we are either eof or failed
					{
						break;
					}

					// The first line read is taken without checking for the mark, because it is
					// the mark line of the entry being read. A later line that begins with the
					// mark belongs to the next entry, so the pointer is backed up to lastGoodPos
					// to leave that line unread.
					if( firstOne )
					{
						firstOne = false;
					}
					else if((tempLine.length() > 0) && tempLine.regionMatches( 0, LOG_MARK, 0, LOG_MARK_LEN ))
					{
						// now we must back up to the start of the next entry
						raf.seek( lastGoodPos );

						break;
					}

					ts.append( tempLine + "\n" );
					lastGoodPos = raf.getFilePointer();
				}
			}
			else
			{
				// backwards can just grab lines ... until we hit
				// a timedate thing.

				int sizeDateString = getFormattedDate( new Date() ).length();

				while( true )
				{
					// reached the date line at the top of the file
					if( raf.getFilePointer() <= sizeDateString )
					{
						return null;
					}

					tempLine = ArkManager.readUTF8LineBackward( channel );
					if( null == tempLine )
					{
						break;
					}

					ts.insert( 0, tempLine + "\n" );

					if( tempLine.regionMatches( 0, LOG_MARK, 0, LOG_MARK_LEN ) )
					{
						break;
					}
				}

			}

			if( 0 == ts.length() ) // we did not get anything
			{
				return null;
			}

			// need to eat the last newline ...
			ts.deleteCharAt( ts.length() - 1 );
			// Parsing starts at LOG_MARK_LEN - 1 so the '[' ending the mark is parsed as the
			// opening bracket of timeFormat. After the parse, pp points just past "] ", where the
			// severity tag begins.
			ParsePosition pp = new ParsePosition( LOG_MARK_LEN - 1 );
			String logEntry = ts.toString();

			assert( logEntry.regionMatches( 0, LOG_MARK, 0, LOG_MARK_LEN ) ) : logEntry;
			dt = timeFormat.parse( logEntry, pp );
			assert( dt != null ) : logEntry;
			i = pp.getIndex();
			int j;

			int sev = 0;
			// look up string to find severity ...
			for( j = 1; j < MSG_SEVERITY.length; ++j )
			{
				if( logEntry.regionMatches( i, MSG_SEVERITY[j], 0,
						MSG_SEVERITY[j].length() ) )
				{
					sev = (1 << (j - 1));
					break;
				}
			}
			assert sev != 0 : "msg severity: " + logEntry.substring( i );

			// All severity tags have the same length as MSG_SEVERITY[1]. This jump skips the tag,
			// the "JOB: " prefix and the opening quote, so i lands on the first character of the
			// job name.
			i += MSG_SEVERITY[1].length() + JOB_STRING.length() + 1; // +1 for
																		// leading
																		// quote
			j = logEntry.indexOf( "\"", i + 1 );

			tts1 = logEntry.substring( i, j );

			// j + 2 skips the closing quote and the space after it.
			retMsg = new ArkManagerLogMsg( dt, tts1, sev,
					logEntry.substring( j + 2 ) );

			return retMsg;
		}
		catch( IOException e )
		{
			throw new ArkException( 8056,
					"failed to read data: " + fileName, e );
		}
		catch( Exception e )
		{
			e.printStackTrace();
			throw new ArkException( 8999,
					"Other exception caught: ", e );
		}
	}

	/**
	 * Reads log messages, walking the log files forward (oldest first) or
	 * backward (newest first).
	 * 
	 * @param startDate
	 *            messages before (forward) or after (backward) it are skipped
	 * @param endDate
	 *            messages after (forward) or before (backward) it end the search
	 * @param logDate
	 *            if set, only the log file of this day is read
	 * @param jobs
	 *            job names to accept; null or empty accepts all
	 * @param severity
	 *            msgSeverity bit mask; 0 accepts all
	 * @param maxMsgs
	 *            the number of msgs wanted
	 * @param forward
	 *            direction
	 * @param msgs
	 *            return array
	 * @param cookie
	 *            bookmark point; "1" once all files have been read
	 * @return the number of msgs returned
	 * @throws ArkException
	 */
	synchronized int getLog( Date startDate, Date endDate, Date logDate, ArrayList jobs,
			int severity, int maxMsgs, boolean forward, ArkManagerLogMsg[] msgs,
			StringBuffer cookie ) throws ArkException
	{
		int fileIdx = 0;
		int numMsgs = 0;
		boolean fromCookie = false;
		long offset = 0;
		long[] cookieParts = new long[4];

		assert msgs != null : "msgs can't be null";
		assert cookie != null : "cookie can't be null";

		if( cookie.length() != 0 )
		{
			try
			{
				// The cookie format is "flag:beginFileIdx:beginOffset:endFileIdx:endOffset". A
				// flag of 1 means an earlier call already read every file. Forward reading resumes
				// from the end pair and backward reading resumes from the begin pair.
				if( Integer.parseInt( cookie.substring( 0, 1 ) ) == 1 )
				{
					return 0;
				}

				int pos = 2;
				int part = 0;
				int colon;
				for( ; (colon = cookie.indexOf( ":", pos )) != -1; pos = colon + 1 )
				{
					cookieParts[part++] = Integer.parseInt( cookie.substring( pos, colon ) );
				}
				assert part == 3;
				cookieParts[part] = Integer.parseInt( cookie.substring( pos ) );

				if( forward )
				{
					offset = cookieParts[3];
					fileIdx = (int) cookieParts[2];
				}
				else
				{
					offset = cookieParts[1];
					fileIdx = (int) cookieParts[0];
				}
				fromCookie = true;
			}
			catch( Exception e )
			{
				// an unreadable cookie starts a new search
			}
			cookie.setLength( 0 );
		}

		if( !fromCookie )
		{
			offset = 0;
			if( forward )
			{
				// the file after the current one is the oldest
				fileIdx = (curFileIdx + 1) % numOfFiles;
			}
			else
			{
				fileIdx = curFileIdx;
			}
		}

		while( true )
		{
			String fileName = getLogName( fileIdx );
			if( fileExists( new File( fileName ) ) )
			{
				RandomAccessFile raf;
				try
				{
					raf = new RandomAccessFile( fileName, "r" );
				}
				catch( Exception e )
				{
					throw new ArkException( 8054, "failed to open "
							+ fileName, e );
				}

				Date fileDate = getLogFileDate( raf, fileName );
				if( fileDate != null )
				{
					if( offset != 0 )
					{
						seekFile( raf, fileName, offset );
					}
					else if( !forward )
					{
						seekFile( raf, fileName, getFileSize( raf, fileName ) );
					}

					// With logDate set, only the file from that day is read. Otherwise a file is
					// skipped when its date is before startDate (forward) or after startDate
					// (backward).
					if( (logDate != null && compareDate( logDate, fileDate ) == 0)
							|| (logDate == null && (startDate == null
									|| (forward && compareDate( startDate, fileDate ) <= 0)
									|| (!forward && compareDate( startDate, fileDate ) >= 0))) )
					{
						while( true )
						{
							// remember where this batch starts
							if( numMsgs == 0 && !fromCookie )
							{
								if( forward )
								{
									cookieParts[2] = fileIdx;
									cookieParts[3] = getFilePointer( raf, fileName );
								}
								else
								{
									cookieParts[0] = fileIdx;
									cookieParts[1] = getFilePointer( raf, fileName );
								}
							}

							ArkManagerLogMsg msg = findNextLogMsg( raf, fileName, forward );
							if( msg == null )
							{
								break;
							}

							if( startDate != null
									&& ((forward && startDate.compareTo( msg.getLogTime() ) > 0)
											|| (!forward && startDate.compareTo( msg.getLogTime() ) < 0)) )
							{
								continue;
							}

							if( endDate != null )
							{
								// past the end date: make this the last file
								if( forward && endDate.compareTo( msg.getLogTime() ) < 0 )
								{
									fileIdx = curFileIdx;
									break;
								}
								if( !forward && endDate.compareTo( msg.getLogTime() ) > 0 )
								{
									fileIdx = curFileIdx + 1;
									break;
								}
							}

							if( severity != 0 && (severity & msg.getSeverity()) == 0 )
							{
								continue;
							}

							if( jobs != null && jobs.size() > 0 )
							{
								boolean found = false;
								for( int k = 0; k < jobs.size(); ++k )
								{
									if( msg.getJob().equals( (String) jobs.get( k ) ) )
									{
										found = true;
										break;
									}
								}
								if( !found )
								{
									continue;
								}
							}

							// forward fills the array from the end
							msgs[forward ? maxMsgs - numMsgs - 1 : numMsgs] = msg;
							if( ++numMsgs >= maxMsgs )
							{
								if( forward )
								{
									cookie.append( "0:" + cookieParts[2] + ":" + cookieParts[3]
											+ ":" + fileIdx + ":" + getFilePointer( raf, fileName ) );
								}
								else
								{
									cookie.append( "0:" + fileIdx + ":" + getFilePointer( raf, fileName )
											+ ":" + cookieParts[0] + ":" + cookieParts[1] );
								}
								closeFile( raf, fileName );
								return numMsgs;
							}
						}
					}
				}
				closeFile( raf, fileName );
			}

			if( forward )
			{
				if( fileIdx != curFileIdx )
				{
					fileIdx++;
					fileIdx = fileIdx % numOfFiles;
					offset = 0;
					continue;
				}
			}
			else
			{
				if( --fileIdx < 0 )
				{
					fileIdx = numOfFiles - 1;
				}
				if( fileIdx != curFileIdx )
				{
					offset = 0;
					continue;
				}
			}

			// all files have been read
			assert numMsgs < maxMsgs : "msgs processed: " + numMsgs + ", msgs requested: " + maxMsgs;
			if( forward )
			{
				// move the messages to the front of the array
				for( int k = 0; k < numMsgs; ++k )
				{
					msgs[k] = msgs[k + maxMsgs - numMsgs];
				}
			}
			// A "1" flag tells the next call that nothing more is left to read.
			cookie.append( "1" );
			return numMsgs;
		}
	}

	/**
	 * get the # of log files configured;
	 * @return the # of log files configured;
	 */
	int getNumLogFiles()
	{
		return numOfFiles;
	}

	/**
	 * get the date/time of the first entry in the log
	 * 
	 * @return date/time of first entry
	 * @throws ArkException
	 */
	synchronized String getLogStartTime() throws ArkException
	{
		ArkManagerLogMsg[] ts = new ArkManagerLogMsg[1];

		// 0x7 selects NORMAL, WARNING and ERROR and leaves out DEBUG.
		if( getLog( null, null, null, null, 0x7, 1, true, ts, new StringBuffer() ) == 1 )
		{
			return ArkManager.generalDateFormat.format( ts[0].getLogTime() );
		}
		else
		{
			throw new ArkException( 8999,
					"can't find log start time" );
		}
	}

	/**
	 * get the date/time of the last entry in the log
	 * 
	 * @return date/time of the last entry in the log
	 * @throws ArkException
	 */
	synchronized String getLogEndTime() throws ArkException
	{
		ArkManagerLogMsg[] ts = new ArkManagerLogMsg[1];

		if( getLog( null, null, null, null, 0x7, 1, false, ts, new StringBuffer() ) == 1 )
		{
			return ArkManager.generalDateFormat.format( ts[0].getLogTime() );
		}
		else
		{
			throw new ArkException( 8999,
					"can't find log end time" );
		}
	}

	void setNumLogFiles( int newNumLogFiles ) throws ArkException
	{
		destroyLog();
		numOfFiles = newNumLogFiles;
		init(false);
	}

	private void destroyLog() throws ArkException
	{
		if( curRaf != null )
		{
			closeFile( curRaf, getLogName( curFileIdx ) );
		}

		int i;
		for( i = 0; i < numOfFiles; ++i )
		{
			File foo = new File( getLogName( i ) );
			foo.delete();
		}
	}

	private String getLogName(int index)
	{
		String out;
		out = logName + index + ".log";
		return out;
	}

	private synchronized void init(boolean startService) throws ArkException
	{
		int i;
		int j;

		Date lastDate = null;
		Date tempDate;
		boolean endOfHistory = false;
		int lastOldFileIndex = 0;
		int oldnumOfFiles = 0;

		curRaf = null;
		curFileIdx = 0;
		curFileDate = null;

		if (!startService)
		{ // user resetLog or setNumLogFiles - the file is opened on the next write
			return;
		}

		// Existing files are counted from index 0 up to the first missing index. A gap in the
		// numbering hides every file after it.
		while (fileExists(new File(getLogName(oldnumOfFiles)))) {
			++oldnumOfFiles;
		}

		if (oldnumOfFiles !=0)
		{
			while( !endOfHistory && (curFileIdx < oldnumOfFiles) )
			{
				String fileName = getLogName( curFileIdx );
				File logFile = new File( fileName );
				RandomAccessFile tempRaf;
				try
				{
					tempRaf = new RandomAccessFile( logFile, "rw" );
				}
				catch( Exception e )
				{
					throw new ArkException( 8054,
							"failed to open " + fileName, e );
				}

				// Scanning stops at the first empty file, or at the first file dated earlier than
				// the file before it. That file is the ring's oldest, so the file before it
				// becomes current.
				tempDate = getLogFileDate( tempRaf, getLogName( curFileIdx ) );
				if( tempDate == null )
				{ // It must be empty ...
					// deem last one empty to be current
					lastOldFileIndex = curFileIdx;

					if( curFileIdx != 0 )
						curFileIdx--;

					endOfHistory = true;
				}
				else if(( lastDate != null) && compareDate(lastDate, tempDate) > 0)
				{
					lastOldFileIndex = curFileIdx;
					// so next file we get is old, not new.
					curFileIdx--;
					endOfHistory = true;
				}
				closeFile( tempRaf, fileName );
				if( endOfHistory )
				{ // over here just so close gets called
					break;
				}
				curFileIdx++;
				lastDate = tempDate;
			}

			// Every file was full and dated in rising order, so the last file is current and index
			// 0 is the oldest.
			if( (oldnumOfFiles != 0) && (endOfHistory != true) )
			{
				assert( curFileIdx == oldnumOfFiles ) : "curFileIdx is wrong";

				// Has to be that we wrapped around all the way ... need special
				// care for user dropping a file in the middle, in otherwords:
				// it is possible we did not go through both files !!

				// we did everyfile w/out triggering a wrap. must check for
				// wrapness
				lastOldFileIndex = curFileIdx % oldnumOfFiles;

				// So we pretend there is at least one new file ...
				// Wrap curFileIdx back to the last file, and let the new code
				// take it from there ...
				curFileIdx--;
			}

			// Growing the ring: files from the oldest onward are moved to the top indexes, and new
			// empty files are created right after the current one.
			if( oldnumOfFiles < numOfFiles )
			{
				// create a file ...
				if( curFileIdx != (oldnumOfFiles - 1) )
				{
					for( i = 0; i < (oldnumOfFiles - lastOldFileIndex); ++i )
					{
						String fileName = getLogName( ((oldnumOfFiles) - i - 1) );

						File aFile = new File( fileName );
						j = (numOfFiles - i - 1);
						fileName = getLogName( j );
						aFile.renameTo( new File( fileName ) );
					}

				}

				for( i = 0; i < numOfFiles - oldnumOfFiles; ++i )
				{
					String fileName = getLogName( curFileIdx + i + 1 );
					File aFile = new File( fileName );
					try
					{
						aFile.createNewFile();
					}
					catch( Exception e )
					{
						throw new ArkException( 8053,
								"failed to create " + fileName, e );
					}
				}

			}
			else
			// oldnumOfFiles >= numOfFiles
			{
				// Shrinking the ring: the oldest files are deleted first, then the survivors are
				// renamed so the numbering has no gaps.
				for( i = 0; i < oldnumOfFiles - numOfFiles; ++i )
				{
					String fileName = getLogName( lastOldFileIndex % oldnumOfFiles );

					File aFile = new File( fileName );
					aFile.delete();
					lastOldFileIndex = (lastOldFileIndex + 1) % oldnumOfFiles;
				}
				/* now lastOldFileIndex is first file */
				if( lastOldFileIndex < curFileIdx )
				{
					// shift everything down ...
					for( i = 0; i < numOfFiles; ++i )
					{
						String fileName = getLogName( lastOldFileIndex + i );
						File aFile = new File( fileName );
						int i1 = i;
						aFile.renameTo( new File( getLogName( i1 ) ) );
					}
					curFileIdx -= lastOldFileIndex;
				}
				else
				// curFileIdx < = lastOldFileIndex
				{
					if( lastOldFileIndex > curFileIdx )
					{
						int total = oldnumOfFiles - lastOldFileIndex;
						// Shift everything you need to, to make a hole of size
						// one.
						for( i = 0; i < total; ++i )
						{
							String fileName = getLogName( lastOldFileIndex + i );
							File aFile = new File( fileName );
							int i1 = curFileIdx + 1 + i;
							fileName = getLogName( i1 );
							aFile.renameTo( new File( fileName ) );
						}
					}
				}
			}
		}
		// The current file is opened for appending, not truncated.
		openCurrentLogFile( false );
	}

	private String getFormattedTime(Date d)
	{
		assert (d != null);

		return timeFormat.format( d );
	}

	private String getFormattedDate(Date d) // add a newline
	{
		return dateFormat.format( d ) + "\n";
	}

	private long getFilePointer(RandomAccessFile raf, String fileName) throws ArkException
	{
		long towhere = 0;

		try
		{
			towhere = raf.getFilePointer();
		}
		catch( Exception e )
		{
			try
			{
				raf.close();
			}
			catch( IOException e2 )
			{
			}

			raf = null;
			throw new ArkException( 8065,
					"failed to get file pointer" + fileName, e );
		}
		return towhere;
	}

	private long getFileSize(RandomAccessFile raf, String fileName) throws ArkException
	{
		long pos = 0;

		try
		{
			pos = raf.length();
		}
		catch( Exception e )
		{
			try
			{
				raf.close();
			}
			catch( IOException e2 )
			{
			}
			raf = null;
			throw new ArkException( 8065,
					"failed to get file size" + fileName, e );
		}
		return pos;
	}

	private void seekFile(RandomAccessFile raf, String fileName, long pos) throws ArkException
	{
		try
		{
			raf.seek( pos );
		}
		catch( Exception e )
		{
			// bizarre state to be in ...
			try
			{
				raf.close();
			}
			catch( IOException e2 )
			{
			}
			throw new ArkException( 8059,
					"failed to seek file " + fileName, e );
		}
	}

	private void closeFile(RandomAccessFile raf, String fileName) throws ArkException
	{
		try
		{
			raf.close();
		}
		catch( Exception e )
		{
			// Eject out faster, but leave system in crap state, such as
			// closelog does.
			throw new ArkException( 8055,
					"failed to close file " + fileName, e );
		}
	}

	private void writeFile( RandomAccessFile raf, String fileName, String buff )
			throws ArkException
	{
		try
		{
			// write the text as UTF-8 bytes
			raf.write( buff.getBytes("UTF8") );
		}
		catch( Exception e )
		{
			try
			{
				raf.close();
			}
			catch( IOException e2 )
			{
			}
			raf = null;
			throw new ArkException( 8057, "failed to write file "
					+ fileName, e );
		}
	}

	private void setFileSize( RandomAccessFile raf, String fileName, long newsize )
			throws ArkException
	{
		try
		{
			raf.setLength( newsize );
		}
		catch( Exception e )
		{
			try
			{
				raf.close();
			}
			catch( IOException e2 )
			{
			}
			raf = null;
			throw new ArkException( 8057,
					"failed to set size on " + fileName, e );
		}
	}

	private boolean fileExists( File file ) throws ArkException
	{
		try
		{
			return file.exists();
		}
		catch( Exception e )
		{
			throw new ArkException( 8060,
					"failed to test file existence on " + file.getName(), e );
		}
	}

	/**
	 * 
	 * @param date1
	 * @param date2
	 * @return date1 < date2 return < 0 : date1 = date2 return 0: date1 > date2
	 *         return > 0 a positive number
	 */
	private int compareDate( Date date1, Date date2 )
	{
		int days1, days2, year1, year2;
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();

		// A null date compares as equal. Callers depend on this to mean "no date yet".
		if( date1 == null || date2 == null )
			return 0;// we do not have to compare date when any of them is null

		cal1.setTime( date1 );
		cal2.setTime( date2 );

		year1 = cal1.get( Calendar.YEAR );
		year2 = cal2.get( Calendar.YEAR );
		days1 = cal1.get( Calendar.DAY_OF_YEAR );
		days2 = cal2.get( Calendar.DAY_OF_YEAR );

		// Only the calendar day matters here, since time of day is ignored. When the years differ,
		// only the sign of the result is meaningful.
		if( year1 == year2 )
			return (days1 - days2);
		else
			return (year1 - year2);
	}

	private Date getLogFileDate( RandomAccessFile raf, String fileName )
																		throws ArkException
	{
		String tts;
		try
		{
			// RandomAccessFile.readLine reads bytes as Latin-1, which is enough for the date line.
			tts = raf.readLine();
		}
		catch( IOException e )
		{
			throw new ArkException( 8056,
					"failed to read line" + fileName, e );
		}

		return getLogFileDate( tts );
	}

	private Date getLogFileDate( String s )
	{
		Date d = null;
		try
		{
			// Only a first line that starts with '[' is treated as a date line. An empty or
			// malformed line gives null, and callers take null to mean an empty file.
			if( s != null && s.charAt( 0 ) == '[' )
			{
				d = dateFormat.parse( s );
			}
		}
		catch( ParseException e )
		{
			e.printStackTrace();
		}

		return d;
	}
}
