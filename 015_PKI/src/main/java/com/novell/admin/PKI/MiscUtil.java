package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.security.japi.pki.NPKI_Exception;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Miscellaneous file, directory, message and string utilities.
 * 
 * All methods of this class are static so there is no need to instantiate it.
 */


class MiscUtil {

	/**
	 * Block size used for reading from a file. Defined as 8K.
	 */
	private static final int BLOCK_SIZE = 8 * 1024;
	
	
	
	/**
	 * Static helper function to copy the bytes of an existing byte array.
	 * @param bytes The array to be copied
	 * @param length The number of bytes to be copied
	 * @return a byte[] with those bytes
	 */
	static byte[] copyByteArray( byte[] bytes, int length ) {
		
		// If were given negative length, go null length
		if ( 0 > length ) length = 0;
		
		byte[] reply = new byte[length];
		// Throws if length exceeds bytes.length, so callers must pass a count no larger than the
		// source array; a negative count was already clamped to an empty result.
		System.arraycopy( bytes, 0, reply, 0, length);
		
		return reply;
	}
		
		


	
	
	
	/**
	 * Utility to create a directory. Will create intermediate directories
	 * as necessary.
	 * @param dirName A String holding the directory name
	 * @return Boolean of whether or not the create was successful.
	 */
	static boolean createDir( String dirName ) {
		boolean createWorked = false;
		// An existing directory counts as success, because mkdirs() returns false when there is
		// nothing to create.
		if ( doesDirExist( dirName ) ) return true;
		try {
			File theFile = new File( dirName );
			createWorked = theFile.mkdirs();
		}
		catch( Exception ex ) {}
		
		return createWorked;
	}
	
	
	
	
	
	/**
	 * True when filename names a file inside the web application's tempFiles folder, where the
	 * framework saves uploaded files.
	 */
	static boolean isUploadedFile(TaskContext tc, String filename) throws IOException {
		return new File(filename).getCanonicalPath().startsWith(
			new File(tc.getWebappHome(), "tempFiles").getCanonicalPath() + File.separator);
	}

	/**
	 * Method to delete a file
	 * @param filename A name of the file to be deleted
	 */
	static void deleteFile(String filename) {
		try {
			File theFile = new File(filename);
			// Only regular files are deleted; a directory of the same name is left alone and the
			// failure is silent.
			if (theFile.isFile() && theFile.exists()) {
				theFile.delete();
				theFile = null;
			}
		} catch (Exception ie) {
			// Just Eat exception, client doesn't care
		}
	}
	
	
	
	
	/**
	 * Method to determine whether a directory exists.
	 * @param dirname A String holding the name of the directory
	 * @return Boolean of whether or not the directory exists
	 */
	static boolean doesDirExist( String dirname ) {
		boolean dirExists = false;

		// check for the existance of the file
		try {
			File theFile = new File(dirname);
			if (theFile.exists() &&
				theFile.isDirectory()) {

				// it's a directory
				dirExists = true; 
			}
		}
		catch(Exception ex) {}

		return dirExists;
	}


	
	

	/**
	 * Method to write a byte array to a file.
	 * @param fileName Name of the file to create and write to
	 * @param toWrite The byte array containing the data
	 * @throws IOException
	 */
	static void writeFile(String fileName, byte[] toWrite) 
	throws IOException {
		FileOutputStream fout = null;
		
		try {
			// remove any existing file before writing
			deleteFile(fileName);
	
			fout = new FileOutputStream(fileName, false);
			fout.write(toWrite);
			
		} finally {
			// Close runs even when write fails, and an IOException from close propagates to the
			// caller.
			if (fout != null) fout.close();
}
	}
	
	
	
	
	
	/**
	 * Method to write a String to a file.
	 * @param fileName Name of the file to create and write to
	 * @param toWrite The String to be written
	 * @throws IOException
	 */
	static void writeFile(String fileName, String toWrite)
	throws IOException {
		PrintWriter pout = null;

		try {
			// remove any existing file before writing
			deleteFile(fileName);

			pout = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
			// println appends the platform line separator, so the file is always one line ending
			// longer than toWrite; readFile strips a trailing CR LF pair for that reason.
			pout.println(toWrite);
		} finally {
			if (pout != null) pout.close();
		}
	}






	/**
	 * Method to create an ObjectEntry from an NDS type distinguished name,
	 * relative to the given tree root. Falls back to the unrooted lookup
	 * when no root is given.
	 * @param ndsNS the NDSNamespace of the object
	 * @param rootOE the ObjectEntry of the tree root.
	 * @param dn Distinguished name of the object to be represented by the ObjectEntry
	 * @return ObjectEntry of the object to be represented, or null
	 * @throws SPIException if any problems arise
	 */
	static ObjectEntry getOEFromDN( NDSNamespace ndsNS, ObjectEntry rootOE,
																	String dn ) throws SPIException {

		// A null root falls through to the unrooted lookup before the argument checks, so that
		// overload applies its own null and empty checks.
		if( null == rootOE ) return getOEFromDN(ndsNS, dn);

		// A null namespace or an empty dn yields null instead of a lookup error.
		if( null == ndsNS || !MiscUtil.hasString( dn ) ) {
			return null;
		}

		return ndsNS.getObjectEntry( rootOE, dn );
	}







	/**
	 * Method to create an ObjectEntry from an NDS type distinguished name
	 * using the NDSNamespace.
	 * @param ndsNS the NDSNamespace of the object
	 * @param dn Distinguished name of the object to be represented by the ObjectEntry
	 * @return ObjectEntry of the object to be represented, or null
	 * @throws SPIException if any problems arise
	 */
	static ObjectEntry getOEFromDN( NDSNamespace ndsNS, String dn ) 
			throws SPIException {

			if( null == ndsNS || !MiscUtil.hasString( dn ) ) {
				return null;
			}

			return ndsNS.getObjectEntry( dn );
	}







	/**
	 * Method to determine the version of the server that holds the Organizational
	 * CA for a specific Tree.
	 * @param context the TaskContext to get the user information
	 * @param oe an ObjectEntry in the tree
	 * @return an Integer holding the version
	 * @throws NPKI_Exception if any problems arise
	 */
	static Integer getCAServerVersion( TaskContext context, ObjectEntry oe ) throws NPKI_Exception {

		NPKIAPI_IM nativeAPI = new NPKIAPI_IM( context, oe );
		return getCAServerVersion( nativeAPI );

	}

	/**
	 * Determines the version of the server hosting the Organizational CA
	 * through the native API's getServerInfo.
	 * @param nativeAPI the connected native API
	 * @return an Integer holding the version
	 * @throws NPKI_Exception if any problems arise
	 */
	static Integer getCAServerVersion( NPKIAPI_IM nativeAPI ) throws NPKI_Exception {

		// The Integer is passed in as the output slot of getServerInfo, so the result depends on
		// what that call does with it; it starts at 0.
		Integer serverVersion = new Integer(0);

		String orgCADN = nativeAPI.findOrganizationalCA();

		String caServerDN = nativeAPI.getHostServerDN(orgCADN);

		// info type 1 requests the server version
		nativeAPI.getServerInfo( caServerDN, 1,
				null, null, null, null, null, null, null, serverVersion );

		return serverVersion;
	}




	/**
	 * Utility function to determine whether a String has any characters in it.
	 * @param str The String to be examined
	 * @return Boolean of whether or not the String has characters
	 */		
		static boolean hasString(String str) {
			boolean retVal = false;
			
			// Empty and null strings are both treated as having no characters.
			if (str != null && str.length() > 0) {
				retVal = true;
			}
			return retVal;
		}




		/**
		 * Method to read a file and return its bytes.
		 * A trailing carriage return / line feed pair is trimmed off.
		 * @param filename A String holding the name of the file to be read.
		 * @return A byte array containing the contents of the file, or null
		 *         if the file does not exist.
		 * @throws FileNotFoundException
		 * @throws IOException
		 */
		static byte[] readFile(String filename)
		throws FileNotFoundException, IOException
		{
			byte[] buffer = null;

			File theFile = new File(filename);
			// A missing path or a directory returns null rather than throwing.
			if (!theFile.isFile() || !theFile.exists()) {

				// if it doesn't exist we will quietly return the null pointer
				return buffer;
			}

			FileInputStream fileStream = new FileInputStream(theFile);

			if (fileStream != null) {
				Vector byteArrays = new Vector();

				BufferedInputStream reader = new BufferedInputStream(fileStream);

				buffer = new byte[BLOCK_SIZE];

				// Iterate loop while we keep getting full blocks, when
				// we get one that's not filled, we must have reached the
				// end of the file.
				int bytes = buffer.length;
				// The loop ends on the first short read, including -1 at end of file; a file whose
				// size is an exact multiple of 8K takes one extra read that returns -1 and stores
				// nothing.
				while (bytes == buffer.length) {
					bytes = reader.read(buffer, 0, buffer.length);

					// Don't save empty byte arrays
					if (0 < bytes) byteArrays.addElement( copyByteArray( buffer, bytes) );
				}

				fileStream.close();
				fileStream = null;

				// Now determine how big we need to make the array
				bytes = 0;
				int byteArrayCount = byteArrays.size();
				int i;
				// First pass totals the chunk sizes, e.g. 8192 + 8192 + 100 = 16484 bytes, so the
				// result array can be sized exactly once.
				for (i = 0; i < byteArrayCount; i++) {
					bytes += ((byte[])byteArrays.elementAt(i)).length;
				}

				// Now that we know it, make the array
				buffer = new byte[bytes];

				// And refill it
				i = 0;
				int j = 0;
				// Second pass copies the chunks back to back; j tracks the next write offset.
				for (; i < byteArrayCount; i++) {
					byte[] tmpBuffer = (byte[]) byteArrays.elementAt(i);
					bytes = tmpBuffer.length;
					System.arraycopy(tmpBuffer, 0, buffer,
							j, bytes);
					j += bytes;
				}
			}

			// clean off last two characters because there will sometimes
			// be 0x0D, 0x0A at the end.
					if( buffer.length >= 2 && 0x0A == buffer[buffer.length - 1] && 0x0D == buffer[buffer.length - 2]) {
				D.log("CLEANING OFF LAST TWO BYTES");
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				bout.write( buffer, 0, buffer.length - 2);
				return bout.toByteArray();
			}

			return buffer;

		}

		
		/**
		 * Reads the whole file through a 1K buffer, unlike readFile; a missing file throws
		 * FileNotFoundException here instead of returning null.
		 */
		public static byte[] readByteFile(String fName) throws IOException {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			
			FileInputStream fis = new FileInputStream(fName);
		    try {
		        int read;
		        while ((read = fis.read(buf)) != -1) {
		            bout.write(buf, 0, read);
		        }
		        bout.flush();
		    
		    } finally {
		    	  // The stream is closed even if a read fails.
		    	  fis.close();
		    }

			buf = bout.toByteArray();

			// strip off a trailing 0x0D, 0x0A
			if( buf.length >= 2 && 0x0A == buf[buf.length - 1] && 0x0D == buf[buf.length - 2]) {
				D.log("CLEANING OFF LAST TWO BYTES");
				bout = new ByteArrayOutputStream();
				bout.write( buf, 0, buf.length - 2);
				return bout.toByteArray();
			}

		    return buf;
		}
		
		



		/**
		 * Sets the values for a General Message Properties object in a common
		 * way.
		 * @param errorTitle A String used as the title for the message.
		 * @param errorText The body of the message.
         * @param requestProperties
		 */
		static void setGeneralMsg(String errorTitle, String errorText,
           Properties requestProperties) {
             // Uses the same keys as setErrorMsg, so a later call of either overwrites the earlier
             // message.
             requestProperties.put("GeneralMsg.MsgTitle", errorTitle);
             requestProperties.put("GeneralMsg.MsgBody", errorText);
		}



		/**
		 * Sets the values for a General Message Properties object in a common
		 * way.
		 * @param errorTitle A String used as the title for the message.
		 * @param errorDesc The body of the message.
		 * @param requestProperties A Properties object for which values 
		 * 		   GeneralMsg.MsgTitle and GeneralMsg.MsgBody will be set.
		 */
		static void setErrorMsg(String errorTitle, String errorDesc,
		                          Properties requestProperties) {
			requestProperties.put("GeneralMsg.MsgTitle", errorTitle);
			requestProperties.put("GeneralMsg.MsgBody", errorDesc);
		}
		
		
		
		/**
		 * Sets the values for a General Message Properties object in a common
		 * way.
		 * @param errorTitle A String used as the title for the message.
		 * @param errDesc The body of the message.
		 * @param errCode An int value stored as GeneralMsg.ErrCode
		 * @param requestProperties A Properties object for which values 
		 * 		   GeneralMsg.MsgTitle, GeneralMsg.MsgBody and
		 * 		   GeneralMsg.ErrCode will be set.
		 */
		static void setErrorMsg(String errorTitle, String errDesc, 
				          int errCode, Properties requestProperties) {
			requestProperties.put("GeneralMsg.MsgTitle", errorTitle);
			requestProperties.put("GeneralMsg.MsgBody", errDesc);
			// The code is stored as a decimal string because Properties values here are strings.
			requestProperties.put("GeneralMsg.ErrCode", Integer.toString(errCode));
		}
		
		
		
		/**
		 * Sets the values for a General Message Properties object in a common
		 * way.
		 * @param requestProperties A Properties object for which values 
		 * 		   GeneralMsg.MsgTitle and GeneralMsg.MsgBody will be set.
		 * @param errorTitle The string ID of the title for the message.
		 * @param errorText The string ID of the message body format.
		 * @param args Arguments for formatting the message body.
		 * @param context The TaskContext to be used to look up the Strings.
		 */
		static void setErrorMsg(Properties requestProperties, 
								String errorTitle, 
								String errorText, 
								Object[] args, TaskContext context) {
									
			// The title is looked up by ID, while the body ID is used as a format pattern filled
			// with args.
			setErrorMsg(StringUtil.getString(
							errorTitle, 
							context), 
						StringUtil.getFormattedString(
							errorText, 
							args, 
							context), 
						requestProperties);	
		}


 
		/**
		 * Sets the values for a General Message Properties object in a common
		 * way.
		 * @param requestProperties A Properties object for which values 
		 * 		   GeneralMsg.MsgTitle and GeneralMsg.MsgBody will be set.
		 * @param errorTitle The string ID of the title for the message.
		 * @param errorText The string ID of the message body.
		 * @param context The TaskContext to be used to look up the Strings.
		 */
		static void setErrorMsg(Properties requestProperties, 
								String errorTitle, 
								String errorText, 
								TaskContext context) {
									
			setErrorMsg(StringUtil.getString(
							errorTitle, 
							context), 
						StringUtil.getString(
							errorText, 
							context), 
						requestProperties);	
		}


		/**
		 * Converts a pki error code to an 8 digit hex string, used to name
		 * the matching error detail page. Zero is returned as "0".
		 * @param pkiError the error code
		 * @return the hex string
		 */
		private static String errorToHexString(int pkiError) {
			// Zero is returned as the single character "0" instead of "00000000".
			if (pkiError == 0) {
				Integer temp = new Integer(pkiError);
				return temp.toString();
			}

			// Negative values give their two's complement form, e.g. -1201 becomes "fffffb4f",
			// already 8 digits.
			String sHexErrCode = Integer.toHexString(pkiError);

			int iLen = sHexErrCode.length();
			if ( iLen < 8) {
				//Pad up to 8 characters
				StringBuffer sbErr = new StringBuffer(sHexErrCode);
				// Shorter hex strings are left padded with zeros, e.g. 0x1a becomes "0000001a".
				for (int i = iLen; i < 8; i++)
					sbErr.insert(0, '0');
				sHexErrCode = sbErr.toString();
			}
			else {
				//Trim down to 8 characters.
				if ( iLen > 8)
					sHexErrCode = sHexErrCode.substring(iLen-8);
				//do nothing if iLen == 8
			}

				return sHexErrCode;
		}

		/**
		 * Method that extracts the pki error from an exception and creates a
		 * page exception with a meaningful error message for the user.
		 * Only errors from -1201 to -1270 are converted.
		 * @param context TaskContext for looking up resource strings.
		 * @param e Exception thrown
		 * @throws PageException pki error extracted from exception
		 */
		static void setPKIError(TaskContext context, Exception e) throws PageException {
			D.log(e);
			int pkiError;
			String sTitle = null;

			if (e instanceof PKIException) {
				pkiError = ((PKIException)e).getErrCode();
				// Only codes -1270 through -1201 raise a PageException; others, and exceptions of
				// other types, return normally with just the log entry.
				if ((pkiError != 0) && (pkiError <= -1201) && (pkiError >= -1270)) {
					// The detail page name is built as "pki_" + 8 hex digits + ".htm", e.g. -1201
					// gives "pki_fffffb4f.htm".
					context.getRequest().setAttribute("GeneralMsg.Error.Detail", new StringBuffer().append("pki_").append(errorToHexString(pkiError)).append(".htm").toString());
					D.log(new StringBuffer().append("Setting GeneralMsg.Error.Detail to pki_").append(errorToHexString(pkiError)).append(".htm").toString());


					String sErrCode = String.valueOf(pkiError);
					String[] sArgs = {sErrCode};

					sTitle = eMFrameUtils.getLocalizedString("PKIResources", "GeneralMsg.PKIError", context);
					sTitle = eMFrameUtils.formatMessage(sTitle, sArgs) ;

					throw new PageException( sTitle, null);
			}
			}
			else if (e instanceof NPKI_Exception) {
				pkiError = ((NPKI_Exception)e).getErrCode();
				if (pkiError != 0) {
					if ((pkiError <= -1201) && (pkiError >= -1270)) {
						context.getRequest().setAttribute("GeneralMsg.Error.Detail", new StringBuffer().append("pki_").append(errorToHexString(pkiError)).append(".htm").toString());
						D.log(new StringBuffer().append("Setting GeneralMsg.Error.Detail to pki_").append(errorToHexString(pkiError)).append(".htm").toString());


						String sErrCode = String.valueOf(pkiError);
						String[] sArgs = {sErrCode};

						sTitle = eMFrameUtils.getLocalizedString("PKIResources", "GeneralMsg.PKIError", context);
						sTitle = eMFrameUtils.formatMessage(sTitle, sArgs) ;

						throw new PageException( sTitle, null);
					}
				}
			}
			else if (e instanceof UniqueSPIException) {
				throw new PageException(e);
			}
		}




	

	public static void setMergeFile(BaseGadgetInstance gadget, String mergeFile) {
		// dotted name becomes a path to the jsp
		String tmpMergeFile = new StringBuffer().append(mergeFile.replace('.', '/')).append(".jsp").toString();
		gadget.setModuleStylesheet(tmpMergeFile);
	}
	
	
	
	/**
	 * Find the CA certificate object for the given ncp tree
	 * The CA certificate has a relative distingushed name stored in the Security object
	 * relative to the root of the tree.
         * @param ns namespace used for locating object
         * @param treeOE root of the tree
         * @return object point of CA certificate, null if not found.
	 */
	public static ObjectEntry findCACertificate(NDSNamespace ns, ObjectEntry treeOE) {
    	try {
				// The tree CA DN is read from the Security object and resolved relative to treeOE;
				// only the first value is used.
				ObjectEntry sobj = ns.getObjectEntry(treeOE, "CN=Security");
				NDSObjectAttribute attrib = (NDSObjectAttribute)ns.getAttribute(sobj, "NDSPKI:Tree CA DN");
				if (attrib == null)
					return(null);
				Enumeration comp = attrib.getValueComponents();
				if (!comp.hasMoreElements())
					return(null);
				ValueComponent v = (ValueComponent)comp.nextElement();
				return(ns.getObjectEntry(treeOE, v.toString()));
    	}
    	catch (SPIException se) {
				return(null);
    	}
	}	
	
	
	/**
	 * Finds the first dot not escaped with a backslash.
	 */
	public static int findDotIndex(String source) {
		return(findDotIndex(source, 0));
	}

	
	public static int findDotIndex(String source, int fromIndex) {
		int max = source.length();
	    if (0 > fromIndex) fromIndex = 0;
	    if (fromIndex >= max) return(-1);
	    // A dot at fromIndex is accepted without checking the character before it, since that
	    // character is outside the search.
	    if (source.charAt(fromIndex) == '.') return(fromIndex);
	    for (int i = fromIndex + 1; i < max; i++)
		if (source.charAt(i) == '.' && source.charAt(i - 1) != '\\') return(i);
	    return(-1);
	}

	
	/**
	 * Finds the last dot not escaped with a backslash.
	 */
	public static int findLastDotIndex(String source) {
		// An empty string starts at -1, so the loop does not run and -1 is returned.
		return(findLastDotIndex(source, source.length() - 1));
	}

	
	public static int findLastDotIndex(String source, int fromIndex) {
		int max = source.length();
	    if (fromIndex >= max) fromIndex = max - 1;
	    // The loop stops above index 0 so that charAt(i - 1) stays in range; index 0 is checked
	    // separately below.
	    for (int i = fromIndex; i > 0; i--) {
		    if (source.charAt(i) == '.' && source.charAt(i -1) != '\\') return(i);
		}
	    return((max > 0 && source.charAt(0) == '.') ? 0 : -1);
	}
	
	/**
	 * convert escaped dots (\.) in a String to a normal .
	 */
	public static String convertSlashDotToDot(String source) {
		String dest = new String();
		int lastSlash = 0;
		int slashDot = 0;

		for (slashDot=source.indexOf("\\.", lastSlash); 
			-1 != slashDot;
			slashDot=source.indexOf("\\.", lastSlash)) {
			dest += source.substring(lastSlash, slashDot);
			// Skipping one character drops only the backslash; the dot is kept as the start of the
			// next segment, e.g. "a\.b" gives "a.b".
			lastSlash = slashDot + 1;
		}
		dest += source.substring(lastSlash, source.length());

		return dest;
	}	

	/**
	 * remove illegal characters from a string:  :           \        /        ?        <           >
	 */
	public static String stripIllegalChars(String source) {
		String dest = new String();
		int lastSlash = 0;
		int slashDot = 0;

		char ch;
		for (int i = 0; i < source.length(); i++) {
			ch = source.charAt(i);
			// The characters : \ / ? < > are dropped; everything else is kept in order.
			if (ch == ':' || ch == '\\' || 
				ch == '/' || ch == '?' || 
				ch == '<' || ch == '>') continue;
			dest +=  ch;
		}
		

		return dest;
	}	


}
