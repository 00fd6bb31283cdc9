package com.novell.admin.sharedcontentv1;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.nps.debug.Debug;
import com.novell.webaccess.common.JSPConduit;
import com.novell.xml.util.Base64Codec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.SortedMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * This class provides a centralized location for the servlets in the
 * Shared Resources Module to share common utilities.
 * Utilities shared:
 *   Convenience methods for writing debugging information
 *   String, array, file and encoding helpers
 */
public final class SharedUtil
{
	public static final boolean COMMON_DEBUG = true;
	public static final boolean COMMON_TRACE = false;
	private static Collator m_collator = null;

	private SharedUtil()
	{
	}

	/**
	 * Returns the bytes for a base64-encoded string.
	 */
	public static byte[] base64Decode( String sBase64Encoded )
	{
		byte[] arbyBase64Decoded = null;
		// Null or empty input and undecodable text both return null rather than an empty array.
		if( hasString( sBase64Encoded ) )
		{
			try
			{
				arbyBase64Decoded =
							Base64Codec.decode( sBase64Encoded );
			}
			catch( IOException e )
			{
				arbyBase64Decoded = null;
			}
		}
		return arbyBase64Decoded;
	}

	/**
	 * Returns the base64 encoded string for bytes.
	 */
	public static String base64Encode( byte[] arbyBase64Encode )
	{
		String sBase64Encoded = null;
		// Null or empty input returns null rather than an empty string.
		if( hasBytes( arbyBase64Encode ) )
		{
			char[] achBase64Encoded =
					Base64Codec.encode( arbyBase64Encode );
			sBase64Encoded =
					new String( achBase64Encoded );
		}
		return sBase64Encoded;
	}

    /**
     * Returns 'true' for true, and 'false' otherwise.
     */
	public static String bToS( boolean b )
	{
		return( b ? "true" : "false" );
	}

	/**
	 * Returns boolean indicating whether or not two byte arrays are
	 * identical.
	 */
	public static boolean byteArraysAreEqual( byte[] arby1, byte[] arby2 )
	{
		boolean b = false;
		int ui, u1, u2;
		// A null array counts as length zero, so null and an empty array compare equal.
		u1 = ( null == arby1 ) ? 0 : arby1.length;
		u2 = ( null == arby2 ) ? 0 : arby2.length;
		if( u2 == u1 )
		{
			b = true;
			for( ui=0; ui < u1; ui++ )
			{
				if( arby1[ ui ] != arby2[ ui ] )
				{
					b = false;
					break;
				}
			}
		}
		return b;
	}

	/**
	 * Returns first letter of string in upper case.
	 */
	public static String capitalize( String s )
	{
		if( hasString( s ) )
		{
			String sFirst = s.substring( 0, 1 ).toUpperCase();
			if( 0 < s.length() )
			{
				sFirst += s.substring( 1 );
			}
			s = sFirst;
		}
		return s;
	}

	/**
	 * Returns a byte array of specified size that contains specified
	 * number of bytes from source byte array.
	 */
	public static byte[] copyByteArray( byte[] arbyByteArray, int u )
	{
		if( 0 > u )
		{
			u = 0;
		}
		byte[] arbyNewByteArray = new byte[ u ];
		// Throws when u exceeds the source length or the source is null; a negative u gives an
		// empty array.
		System.arraycopy( arbyByteArray, 0, arbyNewByteArray, 0, u );
		return arbyNewByteArray;
	}

	/**
	 * Creates a directory if it does not exist.
	 * Returns 'true' if already exists or created; 'false' otherwise.
	 */
	public static boolean createDir( String sPath )
	{
		boolean b = false;
		if( doesDirExist( sPath ) )
		{
			b = true;
		}
		else
		{
			try
			{
				// mkdirs also creates missing parent directories; false means creation failed.
				b = ( new File( sPath ) ).mkdirs();
			}
			catch( Exception e )
			{
				;
			}
		}
		return b;
	}

	/**
	 * Shows XML document in output window or on console.
	 */
	public static void debugDumpXML( String sXMLDoc, String sTitle )
	{
		debugDumpXML(
				SharedXMLUtil.parseXMLDocument(
								sXMLDoc ).m_xmlDocument,
								sTitle );
	}

	public static void debugDumpXML( Document xmlDocument, String sTitle )
	{
		try
		{
			if( hasString( sTitle ) )
			{
				debugPrint( sTitle );
			}
			debugPrint(
				SharedXMLUtil.getEncodedString(
					SharedXMLUtil.writeXMLDocument(
												xmlDocument ) ) );
		}
		catch( Exception e )
		{
		}
	}

	/**
	 * Writes specified string to output window or the console.
	 */
	public static void debugPrint( String s )
	{
		// Output is logged under the "SharedCommon" tag at level 2; with COMMON_DEBUG off an empty
		// message is still logged.
		Debug.log(
			"SharedCommon", 2,
			( COMMON_DEBUG ? s : "" ) );
	}

	/**
	 * Writes stack trace leading to a thrown exception to the
	 * console.
	 */
	public static void debugStackTrace( Throwable t )
	{
		Debug.log(
			"SharedCommon", 2,
			( COMMON_DEBUG ?
				t :
				null ) );
	}

	/**
	 * Deletes specified file if it exists.
	 */
	public static void deleteFile( String sPath )
	{
		try
		{
			File file = new File( sPath );
			// Only regular files are deleted; directories and missing paths are left alone and
			// failures are ignored.
			if( file.isFile() && file.exists() )
			{
				file.delete();
			}
		}
		catch( Exception e )
		{
			;
		}
	}

	/**
	 * Returns boolean indicating whether or not directory exists.
	 */
	public static boolean doesDirExist( String sPath )
	{
		boolean b = false;
		try
		{
			File file = new File( sPath );
			if( file.exists() && file.isDirectory() )
			{
				b = true;
			}
		}
		catch( Exception e )
		{
			;
		}
		return b;
	}

	/**
	 * Returns array of strings for available encodings.
	 */
	public static String[] getAvailableEncodings()
	{
		ArrayList alAvailableEncodings =
					new ArrayList();
		SortedMap smCharsets =
					Charset.availableCharsets();
		Object[] oaAvailableEncodings =
					smCharsets.keySet().toArray();
		int uErMiLB, uEncodings =
					( null == oaAvailableEncodings ) ?
					0 :
					oaAvailableEncodings.length;
		for( uErMiLB = 0; uErMiLB < uEncodings; uErMiLB++ )
		{
			String sEncoding =
				( String ) oaAvailableEncodings[ uErMiLB ];
			Charset charset =
				( Charset ) smCharsets.get( sEncoding );
			// Only charsets that can encode are listed, since decode-only charsets cannot be used
			// for output; keys stay in the sorted order of the map.
			if( charset.canEncode() )
			{
				alAvailableEncodings.add( sEncoding );
			}
		}
		return ( String[] ) alAvailableEncodings.toArray(
							new String[ 0 ] );
	}

	/**
	 * Returns collator instance.
	 */
	public static Collator getCollator()
	{
		// The collator is created lazily and shared; IDENTICAL strength makes strings that differ
		// only in case or accents compare unequal.
		if( null == m_collator )
		{
			m_collator = Collator.getInstance();
			m_collator.setStrength( Collator.IDENTICAL );
		}
		return m_collator;
	}

	/**
	 * Returns name of language for specified ISO language code and
	 * locale.
	 */
	public static String getDisplayLanguage(
									String sLanguageCode,
									Locale locale )
	{
		return(
			SharedLangAndCountry.getDisplayLanguage(
									sLanguageCode,
									locale ) );
	}

	/**
	 * Returns full URL path to the modules.
	 */
	public static String getFullURLPath(
								JSPConduit conduit,
								HttpServletRequest request )
	{
		final int ui = request.getServerPort();
		final String sHostname = request.getServerName();
		final String sModuleUrl = conduit.getModulesUrl();
		final String sScheme = request.getScheme();
		final String sFullURLPath =
			sScheme + "://" +
			sHostname + ":" +
			ui + sModuleUrl;
		tracePrint( "Full URL Path:  " + sFullURLPath );
		return	sFullURLPath;
	}

	/**
	 * Returns comma-separated list of containment classes for the
	 * specified object class.
	 */
	public static String getOSTypeFilter(
						NDSNamespace namespace,
						ObjectEntry rOEParent,
						String sParentObjectClass )
	{
		String sTemp = "";
		StringBuffer sbValidObjects =
						new StringBuffer( sTemp );
		String[] arsValidObjects = null;

		try
		{
			arsValidObjects = namespace.getSchemaDefinition( rOEParent )
						.getClassDefinition( sParentObjectClass )
						.getContainmentClasses();
			if( arsValidObjects != null )
			{
				for( int u = 0; u < arsValidObjects.length; u++ )
				{
					// The first class starts the buffer and later ones are prefixed with ", ",
					// giving for example "A, B, C".
					if( !hasString( sbValidObjects.toString() ) )
					{
						sbValidObjects = new StringBuffer( arsValidObjects[ u ] );
					}
					else
					{
				 		sbValidObjects.append( ", " + arsValidObjects[ u ] );
					}
				}
			}
		}
		catch( NamespaceException ex )
		{
		}
		catch( SPIException e )
		{
		}
		// Any schema lookup failure returns whatever was built so far, often the empty string.
		return sbValidObjects.toString();
	}

	/**
	 * Returns 'true' if specified byte array has bytes,
	 * and 'false' otherwise.
	 */
	public static boolean hasBytes( byte[] arbyByteArray )
	{
		return( ( null != arbyByteArray ) &&
			( 0 < arbyByteArray.length ) );
	}

	/**
	 * Returns 'true' for non-null, non-empty strings.
	 */
	public static boolean hasString( String s )
	{
		return( ( null != s ) && ( 0 < s.length() ) );
	}

	/**
	 * Decodes a JavaScript escaped string.
	 */
	public static String jsDecode( String sEncoded )
	{
		StringBuffer sbRtnStr = new StringBuffer();
		int nLen = sEncoded.length();
		char ch;
		for( int i = 0; i < nLen; i++ )
		{
			ch = sEncoded.charAt( i );
			if( '%' == ch )
			{
				Integer i3;
				// A '%' must be followed by at least two more characters (six for the "%u" form),
				// or charAt/substring throws; malformed hex throws NumberFormatException.
				if( 'u' == sEncoded.charAt( i + 1) )
				{
					// %u010e -> 4 characters
					i += 2;
					// After "i += 2" the index sits on the first of four hex digits, so for
					// "%u010e" it parses "010e" as 0x010E; the extra 3 plus the loop's own
					// increment move past all six characters.
					i3 = Integer.valueOf( sEncoded.substring( i, i + 4), 16 );
					i += 3;
				}
				else
				{
					// %2c -> 2 characters
					i3 = Integer.valueOf( sEncoded.substring( i + 1, i + 3), 16 );
					// The index is left on the second hex digit so the loop increment steps past
					// it; "%2c" yields 0x2C, a comma, and consumes three characters.
					i += 2;
				}
				ch = (char) i3.intValue();
			}
			sbRtnStr.append( ch );
		}
		return( sbRtnStr.toString() );
	}

	/**
	 * Decodes a percent-encoded UTF-8 URI string.
	 */
	public static String jsDecodeURI( String sEncoded )
	{
		int nLen = sEncoded.length();
		// Each input character yields at most one byte, so the input length is an upper bound; j
		// counts the bytes actually filled.
		byte[] abyURI = new byte[ nLen ];
		char ch;
		int i = 0;
		int j = 0;
		while( i < nLen )
		{
			ch = sEncoded.charAt( i );
			if( '%' == ch )
			{
				Integer i3;
				// %c4 -> 2 characters
				i3 = Integer.valueOf( sEncoded.substring( i + 1, i + 3), 16 );
				i += 2;
				abyURI[ j ] = (byte) i3.intValue();
			}
			else
			{
				// Characters outside the escapes are narrowed to their low eight bits, so only
				// ASCII passes through unchanged.
				abyURI[ j ] = (byte) ch;
			}
			i++;
			j++;
		}
		try
		{
			// Only the first j bytes are decoded; the rest of the array is unused slack.
			return( new String( abyURI, 0, j, "UTF-8" ) );
		}
		catch( Throwable t )
		{
			debugStackTrace( t );
		}
		return( "" );
	}

	/**
	 * Returns empty string for null strings.
	 */
	public static String nnS( String s )
	{
		return( ( null == s ) ? "" : s );
	}

	/**
	 * Returns bytes from a file; a trailing CR/LF pair is removed.
	 */
	public static byte[] readByteFile( String sPath ) throws IOException
	{
		ByteArrayOutputStream binaryOut =
								new ByteArrayOutputStream();
		int nbytes;
		byte[] buffer = new byte[ 1024 ];

		// Open the file stream
		FileInputStream file = new FileInputStream( sPath );
		try
		{
			while (-1 != (nbytes = file.read(buffer)))
			{
				binaryOut.write(buffer, 0, nbytes);
			}
			binaryOut.flush();
		}
		finally
		{
			file.close();
		}

		buffer = binaryOut.toByteArray();
		// Only one final CR LF pair (bytes 13 then 10) is removed; a lone LF or a doubled pair
		// leaves the remaining bytes intact.
		if(( buffer.length >= 2 ) &&
			( buffer[ buffer.length - 1 ] == 10 ) &&
			( buffer[ buffer.length - 2 ] == 13 ) )
		{
			// A new stream is used so the copy holds exactly length - 2 bytes.
			binaryOut = new ByteArrayOutputStream();
			binaryOut.write( buffer, 0, buffer.length - 2 );
			buffer = binaryOut.toByteArray();
		}
		return (buffer);
	}

	/**
	 * Returns array of strings that is reverse of original array.
	 */
	public static String[] reverseSArray( String[] arsIn )
	{
		String[] ars = null;
		if( null != arsIn )
		{
			int uR, uI, u = arsIn.length;
			ars = new String[ u ];
			for( uI = 0, uR = u - 1; uI < u; uI++, uR-- )
			{
				ars[ uI ] = arsIn[ uR ];
			}
		}
		return ars;
	}

	/**
	 * Compares two strings with the collator; null strings are
	 * treated as empty strings.
	 */
	public static int safeSColatedCompare(
								String sOne,
								String sTwo )
	{
		// Mapping null to "" makes null sort equal to the empty string.
		return(
			getCollator().compare(
				( ( null == sOne ) ? "" : sOne ),
				( ( null == sTwo ) ? "" : sTwo ) ) );
	}

	/**
	 * Parses an integer and never throws an exception.
	 * Returns second argument when string is null, empty or malformed.
	 */
	public static int safeSToI( String s, int uElse )
	{
		int u = uElse;
		if( hasString( s ) )
		{
			try
			{
				// Leading plus or minus signs are accepted, but surrounding spaces or out-of-range
				// values fall back to uElse.
				u = Integer.parseInt( s );
			}
			catch( Throwable t )
			{
				u = uElse;
			}
		}
		return u;
	}

	/**
	 * Returns array index for specified string within a
	 * String array; case-insensitive search.
	 */
	public static int sInA( String sSearchForThis, String[] arsInside )
	{
		int u, uRtn = -1, uKey =
					( null == arsInside ) ? 0 : arsInside.length;
		// An empty or null search string never matches and returns -1; matching ignores case and
		// returns the first hit.
		if( hasString( sSearchForThis ) )
		{
			for( u = 0; u < uKey; u++ )
			{
				if( sSearchForThis.equalsIgnoreCase( arsInside[ u ] ) )
				{
					uRtn = u;
					break;
				}
			}
		}
		return uRtn;
	}

	/**
	 * Returns array index for specified string within an
	 * ArrayList object; case-insensitive search.
	 */
	public static int sInAL(
				String sSearchForThis,
				ArrayList alInside )
	{
		int u, uKey, uRtn = -1;
		String sKey;
		if( hasString( sSearchForThis ) )
		{
			for(	u = 0, uKey = ( null == alInside ) ? 0 : alInside.size();
					u < uKey;
					u++ )
			{
	    		// Each element is cast to String, so a non-String element throws
	    		// ClassCastException.
	    		sKey = ( String ) alInside.get( u );
	     		if( sSearchForThis.equalsIgnoreCase( sKey ) )
				{
					uRtn = u;
					break;
				}
	    	}
		}
		return uRtn;
	}

	/**
	 * Returns array index for specified string within an
	 * Vector object; case-insensitive search.
	 */
	public static int sInV(
				String sSearchForThis,
				Vector vInside )
	{
		int u, uKey, uRtn = -1;
		String sKey;
		if( hasString( sSearchForThis ) )
		{
			for(	u = 0, uKey = ( null == vInside ) ? 0 : vInside.size();
					u < uKey;
					u++ )
			{
	    		sKey = ( String ) vInside.elementAt( u );
	     		if( sSearchForThis.equalsIgnoreCase( sKey ) )
				{
					uRtn = u;
					break;
				}
	    	}
		}
		return uRtn;
	}

	/**
	 * Sleeps a thread for one second.
	 */
	public static void sleep()
	{
		sleep( 1000 );
	}

	/**
	 * Sleeps current thread for specified milliseconds.
	 */
	public static void sleep( int u )
	{
		try
		{
			// An interrupt ends the sleep early and is swallowed, so the caller cannot tell the
			// full time did not pass.
			Thread.sleep( u );
		}
		catch(InterruptedException e)
		{
		}
	}

	/**
	 * Returns ArrayList object; sorted array of strings.
	 */
	public static ArrayList sortStringsInAL( ArrayList alIn )
	{
		ArrayList al = null;
		if( null == alIn )
		{
			al = null;
		}
		else
		{
			// The input list is cloned so the caller's list keeps its order; a null list returns
			// null.
			al = ( ArrayList ) alIn.clone();
			Collections.sort( al, getCollator() );
		}
		return al;
	}

	/**
	 * Returns Vector of sorted strings; the strings are removed from
	 * the specified Vector.
	 */
	public static Vector sortStringsInVector( Vector vIn )
	{
		Vector v = new Vector();
		Object o;
		String s, sSmallest;
		int u, uRtn, uSmallest;
		if( null == vIn )
		{
			v = new Vector();
		}
		else
		{
			// Selection sort: each pass picks the smallest remaining String by plain compareTo
			// (not the collator) and removes it from the input, so the input Vector ends up with
			// the elements that were not picked.
			for( uRtn = vIn.size(); 0 < uRtn; uRtn-- )
			{
				uSmallest = -1;
				sSmallest = null;
				for( u = 0; u < uRtn; u++ )
				{
					o = vIn.elementAt( u );
					if( o instanceof String )
					{
						s = ( String ) o;
						// Strict "0 <" keeps the first of equal strings, so duplicates come out in
						// their original order.
						if( ( null == sSmallest )
							|| ( 0 < sSmallest.compareTo( s ) ) )
						{
							uSmallest = u;
							sSmallest = s;
						}
					}
				}
				v.addElement( sSmallest );
				vIn.removeElementAt( uSmallest );
			}
		}
		return v;
	}

    /**
     * Returns 'true' when string is "true" (case is ignored);
     * and 'false' otherwise.
     */
	public static boolean sToB( String s )
	{
		boolean b = hasString( s );
		if( b )
		{
			// Only "true" in any case gives true; "yes" or "1" give false.
			b = s.equalsIgnoreCase( "true" );
		}
		return b;
	}

	/**
	 * Replaces specified substrings within one string.
	 */
	public static String strReplace(
						String sIn,
						String sReplaceThis,
						String sWithThis )
	{
		if( ( hasString( sIn ) ) && ( hasString( sReplaceThis ) ) )
		{
			tracePrint(
				"SharedUtil.strReplace("
				+ " sIn:  '" + sIn  + "'"
				+ ", sReplaceThis:  '" + sReplaceThis  + "'"
				+ ", sWithThis:  '" + sWithThis  + "'"
				+ " )" );
			int ui;
			int uFrom = 0;
			int uLen = sReplaceThis.length();
			// A null replacement deletes each match.
			if( null == sWithThis )
			{
				sWithThis = "";
			}
			for( ;; )
			{
				// search after the last replacement so inserted text is not matched again
				ui = sIn.indexOf( sReplaceThis, uFrom );
				if( -1 == ui )
				{
					break;
				}
				sIn = new StringBuffer(
							sIn ).replace(
								ui,
								ui + uLen,
								sWithThis ).toString();
				// Resuming after the inserted text means a replacement that contains the search
				// string is not expanded again; for "a" -> "aa" on "aa" the result is "aaaa".
				uFrom = ui + sWithThis.length();
			}
			tracePrint( "SharedUtil.strReplace():  '" + sIn + "'" );
		}
		return sIn;
	}

	/**
	 * Returns specified string with back-slashes, single-quotes,
	 * double-quotes, carriage return and new lines converted into
	 * slashed characters,
	 * e.g.  \' \" \r \n \\
	 */
	public static String toScript( String sIn )
	{
		String sOut = null;
		if( null == sIn )
		{
			sOut = "";
		}
		else
		{
			int ui, uInBuffer = sIn.length();
			char ch;
			StringBuffer sbOut = new StringBuffer( uInBuffer );
			for( ui = 0; ui < uInBuffer; ui++ )
			{
				ch = sIn.charAt( ui );
				switch( ch )
				{
					// Backslash and both quotes are prefixed with a backslash; CR and LF are
					// replaced by the letters r and n after one, so the result can sit inside a
					// quoted script literal.
					case '\\':
					case '\'':
					case '\"':
						sbOut.append( '\\' );
						break;
					case '\r':
							ch = 'r';
						sbOut.append( '\\' );
						break;
					case '\n':
							ch = 'n';
						sbOut.append( '\\' );
						break;
				}
				sbOut.append( ch );
			}
			sOut = sbOut.toString();
		}
		return sOut;
	}

	/**
	 * Tracing is disabled; does nothing.
	 */
	public static void traceDumpXML( String sXMLDoc, String sTitle )
	{
	}

	public static void traceDumpXML( Document xmlDocument, String sTitle )
	{
	}

	/**
	 * Tracing is disabled; does nothing.
	 */
	public static void tracePrint( String s )
	{
	}

	/**
	 * Tracing is disabled; does nothing.
	 */
	public static void traceStack( Throwable t )
	{
	}
}
