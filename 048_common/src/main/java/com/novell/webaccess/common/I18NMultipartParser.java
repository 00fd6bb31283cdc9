/*
 * Parses a multipart/form-data request body into the same hashtable of String arrays that the
 * superclass fills for ordinary requests, and saves each uploaded file to a new file in the upload
 * directory. getContentData starts the parse. parseMultiPart loops over the parts, parseHeaders
 * reads each part's header lines, and then either parseNameValuePairs collects a field value or
 * saveFile streams the file bytes. All of them pull bytes through read and getLine from one shared
 * 24000-byte buffer that refillBuffer tops up from the request stream, so each step resumes
 * exactly where the previous one stopped. m_iNest tracks open multipart sections and m_bReadError
 * stops parsing after a failure.
 */
package com.novell.webaccess.common;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class I18NMultipartParser extends WebAccessRequest {
	/**
	 * Capacity of m_inputBuffer; saveFile requires the boundary marker plus two bytes to fit below
	 * it.
	 */
	static final int INPUT_BUF_SIZE = 24000;
	boolean				m_bMultipart = false;
	HttpServletRequest	m_request = null;
	/**
	 * Target table, set by getContentData before parsing starts; put writes every parsed value
	 * into it, so it must be set before any part is read.
	 */
	Hashtable			m_ht = null;
	byte				m_pendingByte;
	boolean				m_bBytePending = false;

	private InputStream	m_is;
	private long 		 		 m_iTotalRead = 0;
	/**
	 * The unread request bytes are always m_inputBuffer from m_inputBufferPos up to
	 * m_inputBufferSize; read consumes from the front, and refillBuffer moves the rest to index 0
	 * before appending more.
	 */
	private byte[] 			 m_inputBuffer = null;
	private int 					 m_inputBufferPos = 0;
	private int 					 m_inputBufferSize = 0;
	/**
	 * Count of open multipart sections: parseMultiPart raises it, and a closing boundary or a
	 * failed line read lowers it, which ends that section's part loop.
	 */
	private int 					m_iNest	= 0;
	private String 			 m_strUploadDir = null;
	private Log 				 m_log = null;
	/**
	 * Set when getLine meets the end of the stream, when a socket read fails, or when the boundary
	 * marker cannot fit in the buffer; every parse loop checks it, and getContentData then adds
	 * MultiPart.Upload.error.
	 */
	private boolean			m_bReadError = false;
	private long				m_lWaitCount = 0;
	/**
	 * Bytes returned by the request stream so far, compared with m_lContentLength to decide when
	 * no more data may be read.
	 */
	private long				m_lTotalReadCount = 0;
	
	private long				m_lContentLength = 0;

	private boolean m_bEndOfStream = false;

	public I18NMultipartParser( HttpServletRequest request, String upDir )
	{
		this( request, upDir, null );
	}

	public I18NMultipartParser( HttpServletRequest request, String upDir, Log log )
	{
		super( request );
		m_log = log;
		m_request	= request;
		m_strUploadDir	= upDir;
	}

	/**
	 * Only a content type beginning with multipart/form-data, in any letter case, is parsed here;
	 * any other request, or one without a content type, goes to the superclass. The table passed
	 * in is filled and returned; if the input stream cannot be opened, it comes back untouched.
	 */
	protected Hashtable getContentData( Hashtable ht ) {
		String strTmp		= null;
		String strContentType	= null;

		if( ( strContentType = m_request.getContentType() ) != null )
			if( strContentType.toLowerCase().startsWith("multipart/form-data") ) {
				try {

					m_is = m_request.getInputStream();

				} catch( IOException ioe ) {
					return( ht );
				}

				// Position and size both start at 0, so the buffer starts empty and the first read
				// triggers refillBuffer.
				m_inputBuffer = new byte[INPUT_BUF_SIZE];
				
				m_ht = ht;
				strTmp = getBoundary( strContentType );

				parseMultiPart( strTmp );
				
				// Values parsed before the flag was set stay in the table; this key is added
				// beside them.
				if (m_bReadError)
				{
					put("MultiPart.Upload.error","1");
				}

				return (ht);
			}
		super.getContentData( ht );
		return( ht );
	}

	/**
	 * Every key maps to a String array, so repeated names keep all their values in arrival order:
	 * putting "y" under a key holding {"x"} replaces it with a new array {"x", "y"}.
	 */
	private void put(String s1, String s2)
	{
		String[] values;
		String[] tmpValues = null;
		if (m_ht.containsKey(s1))
		{
			tmpValues = (String[])(m_ht.get(s1));
			values = new String[tmpValues.length + 1];
			for (int i = 0; i < tmpValues.length; i++)
			{
				values[i] = tmpValues[i];
			}
			values[tmpValues.length] = s2;
		}
		else
		{
			values = new String[1];
			values[0] = s2;
		}
		m_ht.put(s1, values);
	}

	/**
	 * Reads one multipart section whose parts are separated by strBoundary; the opening boundary
	 * line is consumed first so that the first parseHeaders call starts at real headers.
	 */
	private void parseMultiPart( String strBoundary ) {
		int nestLevel;

		try {

			try {
				// skip the opening boundary line
				getLine();
			} catch( IOException ioe ) {
			}

			// nestLevel keeps the depth before this section opened; the loop runs until a closing
			// boundary or a failed line read brings m_iNest back down to it, or until a read
			// error. Exceptions thrown below are dropped here, and whatever was already put in the
			// table is kept.
			nestLevel = m_iNest++;

			while (m_iNest > nestLevel && !m_bReadError) {
				parsePart (strBoundary);
			}
		} catch( Exception e2 ) {
		}
	}

	/**
	 * Handles one part: headers first, then either a field value or a file body. A part without a
	 * name attribute returns at once, leaving the stream at the first line after its headers for
	 * the next call.
	 */
	private void parsePart( String strBoundary ) {
		String strName = null;
		String strFileName = null;
		long fileSize;
		BufferedOutputStream bis = null;
		String[] pair = { null, null };

		// Parse the headers
		//    Returns an array with two entries (for now)
		//    filled by the Content headers.
		//    cell 0 - Content name
		//    cell 1 - Content filename (may be null)

		parseHeaders( pair );

		strName		= pair[0];
		strFileName	= pair[1];

		// If we have no name, there's no reason 
		// to parse things any further.

		if( strName == null )
			return;

		// If we have no filename, we need to get the value
		// if we have a filename, then bis would be != null

		// if we have a filename, then we can get the name of the file
		// to use as a temporary filename (for upload) and save the
		// filename on the page for later processing

		if( strFileName == null ) {
			// A field without a filename reads its value as text lines up to the next boundary
			// line, which that method consumes.
			parseNameValuePairs (strName, strBoundary);

		} else {

			// set the name, making sure that the name does not have
			// any quotes

			if( strName.startsWith("\"") && strName.endsWith("\"") )
				strName = strName.substring( 1, strName.length() - 1 );

			// If we have a non-empty filename, build up the temp
			// filename and store the name from the browser.

			bis = null;

			if( !strFileName.equals("") ) {

				put( strName + ".name", strFileName);

				// From here strFileName holds the server-side temp path, not the browser's name; a
				// null path (unusable upload directory) leaves bis null, so saveFile still reads
				// past the body but writes nothing.
				strFileName = getTempFile();

				if( strFileName != null )
				{
					put( strName + ".tempFile", strFileName );
					
					try {
						bis = new BufferedOutputStream( new FileOutputStream( new File( strFileName) ), 1024 * 24 );
					}catch (IOException e )
					{ 
						return;
					}
				}

			}

			try
			{
				// saveFile stops with the buffer positioned at the CR before the boundary marker.
				// The next parsePart call reads that CRLF as an empty header block and returns
				// with no name; the call after it reads the boundary line as a header line that
				// matches no attribute. The size recorded is the number of body bytes counted,
				// whether or not they were written.
				fileSize = saveFile(strBoundary, bis);
				put( strName + ".size", String.valueOf(fileSize));
			}
			catch (IOException ie)
			{
				ie.printStackTrace();
			}	

			if( bis != null ) {
				try {
					bis.close();
				} catch( IOException ioe2 ) {
				}
			}
		}
	// at this point, the next item waiting on the stream
	// has to be a mimeheader.
	}

	/**
	 * Reads header lines up to the empty line that separates headers from the body, filling
	 * pair[0] with the name value and pair[1] with the filename. Each line is split on space, '='
	 * and ';', with the delimiters returned as tokens, so a "name" token must be followed directly
	 * by an "=" token before the next token, quotes included, is taken as the name.
	 */
	private void parseHeaders( String[] pair ) {

		String	strLine = null;
		String	strTmp2 = null;
		String	strTmp3 = null;

		StringTokenizer st	= null;

		try {

			// read in the next line from the stream

			strLine = getLine();

		} catch( IOException ioe1 ) {
			// Lowering the depth ends the enclosing parseMultiPart loop, since no more lines can
			// be read.
			m_iNest--;
			return;
		}

		// loop until we run into an error

		while( strLine != null && strLine.length() > 0 && !m_bReadError)
		{

			// tokenize the string using equals, space and semicolon
			// as delimiters.

			st = new StringTokenizer( strLine, " =;", true );

			// loop through our tokens

			while( st.hasMoreTokens() ) {

				// Passing the delimiter set on every call resets it after the filename branch
				// below has switched it to the quote character.
				strTmp2 = st.nextToken( " =;" );

				if( strTmp2.equalsIgnoreCase("Content-Type:") ) {
				
					strTmp2 = st.nextToken();

					if( strTmp2.equalsIgnoreCase("multipart/mixed") ) {

						strTmp3 = st.nextToken();	// this should be ;

						if( strTmp2.equalsIgnoreCase("boundary") ) {

							strTmp3 = st.nextToken();

							parseMultiPart( strTmp3 );
							return;
						}
					}

				// check to see if this is the name tag
				// we got it!
				} else if( strTmp2.equalsIgnoreCase("name") ) {

					if( st.hasMoreTokens() ) {

						if( !( strTmp2 = st.nextToken() ).equals("=") )
							continue;

						if( st.hasMoreTokens() ) {

							strTmp3 = st.nextToken();
							pair[0] = strTmp3;

						}
					}

				// check to see if this is the filename tag.
				// again, if it is, then we're in the
				// field parsing loop and someone has
				// sent us a complete file via the browser
				// so we have to set up the temp file
				// so we can store it there.

				} else if( strTmp2.equalsIgnoreCase("filename") ) {

					if( st.hasMoreTokens() ) {

						if( !( strTmp2 = st.nextToken() ).equals("=") )
							continue;

						if( st.hasMoreTokens() ) {

							// Switching the delimiter to the double quote lets a filename contain
							// spaces or semicolons: for filename="my file.txt" this call returns
							// the opening quote, the next returns my file.txt, and the closing
							// quote is taken afterwards. An empty filename="" yields a quote as
							// the second token, so pair[1] stays null and parsePart treats the
							// part as an ordinary field.
							strTmp2 = st.nextToken("\"");
							if( st.hasMoreTokens() ) {
								strTmp2 = st.nextToken();
							} else {
								continue;
							}
							if( !strTmp2.equals("\"") ) {
								pair[1] = strTmp2;
								
							} else {
								continue;
							}
							if( st.hasMoreTokens() ) {
								strTmp3 = st.nextToken();
							}

						}
					}
				}
			} // do we have more tokens?

			// go get the next line from the stream

			try {
				strLine = getLine();

			} catch( IOException ioe1 ) {

				m_iNest--;
				return;
			}
		}
	}

	/**
	 * Collects the field value line by line until it meets a line starting with "--" plus the
	 * boundary, and consumes that line. Lines are joined with CRLF, so body lines a and b give
	 * "a\r\nb"; one pair of surrounding quotes is then removed from both the name and the value
	 * before put.
	 */
	private void parseNameValuePairs( String strName, String strBoundary)
	{

		String strValue    = "";
		String nextLine;
		try
		{
			nextLine = getLine();
		}
		catch( IOException ioe2 )
		{
			m_iNest--;
			return;
		}

		while (!nextLine.startsWith("--" + strBoundary))
		{
			if (strValue.length()> 0)
			{
				strValue = strValue + "\r\n" + nextLine;
			}
			else
			{
				strValue = strValue + nextLine;
			}

			try
			{
				nextLine = getLine();
			}
			catch( IOException ioe1 )
			{
				m_iNest--;
				return;
			}
		}

		if( strName.startsWith("\"") && strName.endsWith("\"") )
			strName = strName.substring( 1, strName.length() - 1 );
		
		if (strValue.startsWith("\"") && strValue.endsWith("\"") )
			strValue = strValue.substring(1, strValue.length() - 1);
	
		put( strName, strValue );
		
		// Only the closing form, the boundary followed by "--", ends the section; a plain boundary
		// line leaves the depth as it is, so the next part is parsed.
		if (nextLine.equals("--" + strBoundary + "--"))
		{
			m_iNest--; /* end of multi part section */
		}
	}

	private long parseFileContents( String strBoundary, BufferedOutputStream bis )
		throws IOException {

		byte[] byteBuf;
		long nCount = 0;
		int nNextChar;
		boolean bEndFound = false;

		byteBuf = new byte[ 1024 * 24 ];

		int nMinBoundaryLength = strBoundary.length() + 2 + 2;
		int nMaxBoundaryLength = nMinBoundaryLength + 2;
		int nBufferLimit = byteBuf.length - 2;
		int nByteBufLength = 0;

		nNextChar = read();
		byteBuf[nByteBufLength++] = (byte)nNextChar;

		nCount++;

		while( !bEndFound && nNextChar != -1 )  {

			if(	nNextChar == (byte)'\r' ) {
				if( nByteBufLength - 1 < nMinBoundaryLength || nByteBufLength - 1 > nMaxBoundaryLength ) {

					// If the buffer length is outside the possible boundary
					// lengths then we know that we do not have a boundary,
					// but we still have to write the buffer out.

					if( bis != null )
						bis.write(byteBuf, 0, nByteBufLength - 1);

					byteBuf[0] = '\r';
					nByteBufLength = 1; // reset the buffer

				} else {

					String strTmp = new String( byteBuf, 0, nByteBufLength -1 );
		
					if( strTmp.equals( "\r\n--" + strBoundary ) ) {

						bEndFound = true;

						// we have to read one more...
						nNextChar = read();
						if( nNextChar == -1 )
							return( nCount );

						nCount -= (strBoundary.length() + 3 + 2);

					} else if( strTmp.equals( "\r\n--" + strBoundary + "--" ) ) {

						// In this case, though, the boundary signals the
						// last part to the multipart entity, so we need to
						// fixup the nesting depth here.

						bEndFound = true;
						m_iNest--;
						nCount -= (strBoundary.length() + 5 + 2);

						// we have to read one more...
						nNextChar = read();
						if( nNextChar == -1 )
							return( nCount );

					}
				}
			}

			if( !bEndFound && nByteBufLength == nBufferLimit ) {

				if( bis != null )
					bis.write(byteBuf, 0, nByteBufLength);

				nByteBufLength = 0;
			}

			if( !bEndFound ) {

				nNextChar = read();
				if( nNextChar == -1 )
					break;

				byteBuf[nByteBufLength++] = (byte)nNextChar;
		
				nCount++;
			}
		}

		return( nCount );
	}


	/**
	 * Returns the bytes up to the next CR or LF, decoded with the encoding reported by
	 * getCharacterEncoding(), which is how multi-byte field values are read. A CR consumes one
	 * more byte, taken as its LF, while a bare LF ends the line on its own. The byte array doubles
	 * whenever it is full, 1024 to 2048 and so on. Reaching the end of the stream sets
	 * m_bReadError, even when a partial line is returned.
	 */
	private String getLine() throws IOException {
		int nCount = 0;
		int nChar;
		char cChar;
		byte[] byteBuf;

		byteBuf = new byte[1024];

		nChar = read();
		cChar = (char)nChar;

		while( nChar != -1 && ( cChar != '\r' && cChar != '\n' ) ) {
			if( nCount == byteBuf.length ) {
				byte[] newBuf = new byte[nCount * 2];
				System.arraycopy( byteBuf, 0, newBuf, 0, nCount );
				byteBuf = newBuf;
			}
			byteBuf[nCount++] = (byte)nChar;
			nChar = read();
			cChar = (char)nChar;
		}

		if( cChar == '\r' ) {
			nChar = read(); // CR/LF
		}

		if( nChar == -1 )
			m_bReadError = true;

		return( new String( byteBuf, 0, nCount, this.getCharacterEncoding() ) );
	}

	/**
	 * Returns the text after the first "boundary=" up to a comma or the end of the string:
	 * "multipart/form-data; boundary=xyz" gives xyz. Without that parameter it returns an empty
	 * string, and the match is case-sensitive.
	 */
	private String getBoundary( String strContentType )
	{

		int nIndex = strContentType.indexOf("boundary=");
		String strTmp;

		if( nIndex == -1 ) {
			return("");
		}

		nIndex += 9;

		strTmp = strContentType.substring( nIndex );

		if( ( nIndex = strTmp.indexOf(",") ) == -1 )
			return( strTmp );

		return( strTmp.substring( 0, nIndex ));

	}


	/**
	 * Creates an empty, uniquely named file in the upload directory and returns its path, or null
	 * when the directory is unusable or creation throws. A name is the directory, the current
	 * millisecond time in hex, one letter and ".mpf". createNewFile only succeeds for a name that
	 * does not yet exist, so on a clash the letter advances from a to b and so on; once 'z' is
	 * reached, a new timestamp is taken and the letters continue in upper case.
	 */
	private synchronized String getTempFile() {

		char	nextSuffix		= 'a';
		String strTempFile	= null;
		
		if (fixupUploadDir() == false )
		{
			return(null);
		}

		long	tStamp			= new Date().getTime();

		// make sure that we are generally distinct
	
		strTempFile = new String( m_strUploadDir 
			+ Long.toHexString( tStamp ) 
			+ nextSuffix
			+ ".mpf" );

		File tmpTest = new File( strTempFile );

		try {
		while( !tmpTest.createNewFile() ) {

			nextSuffix++;

			strTempFile = new String( m_strUploadDir
				+ Long.toHexString( tStamp ) 
				+ nextSuffix
				+ ".mpf" );

			tmpTest = new File( strTempFile );

			if( nextSuffix == 'z' ) {
				tStamp = new Date().getTime();
				nextSuffix = 'A';
			}
		}
		} catch( IOException ioe ) {
			return(null);
		}

		return( strTempFile );
	}

	/**
	 * Canonicalizes m_strUploadDir in place, keeping the given path if that fails, and makes sure
	 * it ends in a separator so getTempFile can append a file name directly. A null or empty path,
	 * or a missing directory that mkdirs cannot create, is logged through error and yields false.
	 */
	private boolean fixupUploadDir() 
	{
		
		if (m_strUploadDir == null || m_strUploadDir.length() == 0)
		{
			this.error("Error.Upload.badPath", "", null, null, null, null, null, 2);
			return (false );
		}
		
		njFile testUploadDir = new njFile(m_strUploadDir );
		
		try
		{
			m_strUploadDir = testUploadDir.getCanonicalPath();
		}
		catch( IOException ioe )
		{
			ioe.printStackTrace();
		}
		/* Make sure the dir. separate char. is added to the end of the UploadDir path */
		if( !m_strUploadDir.endsWith( "/" ) && !m_strUploadDir.endsWith( "\\"))
		{
			m_strUploadDir += njFile.separator;
		}

		/* Make all the sub directories if not there */
		if( !testUploadDir.isDirectory() )
		{
			if (!testUploadDir.mkdirs())
			{
				this.error("Error.Upload.badPath", testUploadDir.getAbsolutePath(), null, null, null, null, null, 2);
				return (false);
			}
		}

		return (true);
	}


	/**
	 * Moves the unread bytes to the front of m_inputBuffer and fills the rest from the request
	 * stream, returning the count read or -1. For example, with size 24000 and position 23990, the
	 * 10 unread bytes go to index 0 and up to 23990 more are requested. No read is tried once the
	 * running total reaches the declared content length. A read exception is logged and sets
	 * m_bReadError.
	 */
	private int refillBuffer()
	{
		int nReadCount	= 0;
		int nRemainder  = 0;
		
		if (m_lTotalReadCount == 0)
		{
			/* This is the first call to refill so this is the first read of
			   the buffer
			*/
			m_lContentLength = m_request.getContentLength();
		}
		
		/* Reached end of data */
		if (m_lTotalReadCount >= m_lContentLength)
		{
			return (-1);
		}
		//transfer all thats left in the inputBuffer 
		//to the top of the buffer
		nRemainder = m_inputBufferSize - m_inputBufferPos;
		System.arraycopy(m_inputBuffer, m_inputBufferPos, m_inputBuffer,
								0, nRemainder);
		int nNumberToRead = INPUT_BUF_SIZE - nRemainder;
		try
		{
			nReadCount = m_is.read(m_inputBuffer, nRemainder, nNumberToRead);

			m_lTotalReadCount += nReadCount;
		}
		catch (SocketException se)
		{
			System.out.println(se.getMessage());
			se.printStackTrace ();
			nReadCount = -1;
			this.error("Error.Upload.readData", null, null, null, null, null, null, 0);
			m_bReadError = true;
			return (nReadCount);
		}
		catch (IOException ieo)
		{
			System.out.println(ieo.getMessage());
			ieo.printStackTrace ();
			nReadCount = -1;
			this.error("Error.Upload.readData", null, null, null, null, null, null, 0);
			m_bReadError = true;
			return (nReadCount);
		}
		
		if (nReadCount == -1)
		{
			m_inputBufferSize = nRemainder;
		}
		else
		{
			m_iTotalRead += nReadCount;
			m_inputBufferSize = (nRemainder + nReadCount);
		}
		m_inputBufferPos = 0;

		return ( nReadCount );
	}

	/**
	 * Copies a file body from the shared buffer to bis until the marker CRLF "--" boundary, and
	 * returns the number of body bytes; bis may be null, in which case the body is skipped. The
	 * marker bytes use the platform default charset. Each pass searches the unread bytes except
	 * the last marker length plus two; those held-back bytes are neither written nor skipped, so
	 * refillBuffer moves them to the front and they are searched again with fresh data behind
	 * them. For example, boundary xyz makes a 9-byte marker, so with 100 unread bytes only the
	 * first 89 are searched.
	 */
	private long saveFile(String strBoundary, BufferedOutputStream bis)
		throws IOException
	{
		long lCount  = 0;

		// \r\n	
		String strSTM = new String("\r\n" + "--" + strBoundary);
		byte[] bytesSTM = strSTM.getBytes();
		int nSTMLength = bytesSTM.length;
		int nToSearchLen = 0;

		int nIndex;

		// The boundary (plus \r\n) has to fit in the input buffer to be found
		if (nSTMLength + 2 >= INPUT_BUF_SIZE)
		{
			m_bReadError = true;
			return (lCount);
		}

		ByteArraySearch byteSearch = new ByteArraySearch();
		byteSearch.setPatternToFind(bytesSTM);
	
		do
		{
			// Find the end of the buffer and it's length
			nToSearchLen	= (m_inputBufferSize - m_inputBufferPos) - nSTMLength - 2; // allow for \r\n plus boundery string
			if (nToSearchLen < 0)
			{
				nToSearchLen = 0;
			}
			byteSearch.setBufferToSearch(m_inputBuffer, m_inputBufferPos, nToSearchLen);  

			nIndex		= byteSearch.doSearch();
			// 
			// the Boundary was not found so write the whole buffer and then reload the buffer
			if (nIndex == -1)
			{
				if( bis != null) // bis is null if there is no filename
				{
					bis.write(m_inputBuffer, m_inputBufferPos, nToSearchLen);
				}
				
				lCount += nToSearchLen;
				m_inputBufferPos += nToSearchLen;
				
				// Running out of data before any marker is found marks a read error, and the bytes
				// counted so far are returned.
				if ( refillBuffer() == -1)
				{
					/* This indicates end of data without boundary so something is wrong */
					m_bReadError = true;
					return (lCount);
				}
							
			}
			else
			{
				//
				// the boundary was found. 
				// Write the buffer from the position saved to the place the boundary was found
				//
				nToSearchLen = nIndex - m_inputBufferPos;

				// Write out to the stream if it is not null
				if( bis != null)
					bis.write(m_inputBuffer, m_inputBufferPos, nToSearchLen);
				// doSearch gives an absolute buffer index, so the body ends nIndex minus
				// m_inputBufferPos bytes on, and the position is left on the marker's CR.
				m_inputBufferPos += nToSearchLen; 
				lCount += nToSearchLen;
			}
		//keep going until the Boundary was found or the input file was exhausted
		} while (nIndex == -1 && m_inputBufferSize > 0);

		// Reached only when a refill left the buffer empty; the remaining bytes, held-back tail
		// included, are searched once more.
		if (nIndex == -1)
		{
			//
			// if we get here we didn't find the boundary and our buffer is exhausted.
			//
			nToSearchLen = m_inputBufferSize - m_inputBufferPos;
			byteSearch.setBufferToSearch(m_inputBuffer, m_inputBufferPos, nToSearchLen);  
			nIndex = byteSearch.doSearch();
			if (nIndex != -1 )
			{
				nToSearchLen = nIndex - m_inputBufferPos;
				
				// Write out to the stream if it is not null
				if( bis != null)
					bis.write(m_inputBuffer, m_inputBufferPos, nToSearchLen); 
				m_inputBufferPos += nToSearchLen; 
				lCount += nToSearchLen;	
			}
		}
		return lCount;
	}


	/**
	 * Returns the next byte as 0 to 255, or -1 when the buffer is empty and no refill adds data;
	 * masking with 0xFF keeps a 0xFF byte distinct from that end value.
	 */
	private int read()
	{

		int nInt = 0;
		
		if (m_inputBufferPos >= m_inputBufferSize)
		{
			if (refillBuffer() == -1)
			{
				if (m_inputBufferPos >= m_inputBufferSize)
				{
					// end of file
					return(-1);
				}
			}
		}

		nInt = m_inputBuffer[m_inputBufferPos++] & 0xFF;
		
		return(nInt);
	}

	private int read(byte[] byteBuf, int nOffset, int nSize)
	{
		int nTmp = 0;
		int nLen = 0;
		for (nLen = 0; nLen < nSize; nLen++)
		{
			nTmp = read();
			if (nTmp == -1)
			{
				return(nTmp);
			}
			else
			{
				byteBuf[nOffset + nLen] = (byte)nTmp;
			}
		}
		return(nLen);
	}

	/* Looks up the message for the key in this class's property bundle,
	   fills in the {n} tokens with the given parameters and logs it.
	*/
	private void error(String strErrorKey, String msg1,  String msg2,  String msg3, String msg4, String msg5, String msg6, int logLevel)
	{
		String[] msgParams = new String[6];
		
		msgParams[0] = msg1;
		msgParams[1] = msg2;
		msgParams[2] = msg3;
		msgParams[3] = msg4;
		msgParams[4] = msg5;
		msgParams[5] = msg6;
		
		I18NLocale i18nLocale = null;
	   final String STR_BUNDLECLASS = "com.novell.webaccess.common.I18NMultipartParser";
		i18nLocale = (m_log != null ? m_log.getI18NLocale() : new I18NLocale());
	   // The message text comes from this class's properties resource, resolved through
	   // I18NPropertyBundle for the Log's locale or for a new default I18NLocale.
	   I18NPropertyBundle i18nProp = I18NPropertyBundle.getI18NPropertyBundle(STR_BUNDLECLASS, i18nLocale);
	   
	   String strErrMsg = i18nProp.getProperty(strErrorKey);
	   String strNewErrorMessage = MessageFormat.format(strErrMsg, msgParams);
	
		if (m_log != null)
		{
			// Log level 2 is logged with error level 1 and every other level with error level 3;
			// without a Log, the text goes to standard output.
			int errLevel = 3;
			if (logLevel == 2)
			{
				errLevel = 1;
			}
			m_log.logMessage(strNewErrorMessage, "MPF", null, null, logLevel, errLevel);
		}
		else
		{
			System.out.println(strNewErrorMessage);
		}
	}
}
