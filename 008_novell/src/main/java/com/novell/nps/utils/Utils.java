package com.novell.nps.utils;

import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.nps.i18n.ResourceFileManager;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.zip.InflaterInputStream;

import javax.servlet.http.HttpServletRequest;

public class Utils
{
	protected HttpServletRequest m_req;

	public Utils(HttpServletRequest req)
	{
		m_req = req;
	}

	
    
    /**
     * get a byte array from a deflated inputstream
     * @param is
     * @return
     * @throws IOException
     */
    public static final byte[] getByteArray(InputStream is) throws IOException
    {
         byte[] byteData = null;
         // The input must be zlib-deflated data. It is inflated in 1024-byte chunks until EOF.
         InflaterInputStream iis = new InflaterInputStream(is);
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         byte[] tempData = new byte[1024];
         int size = 0;
         while((size = iis.read(tempData)) != -1)
         {
             baos.write(tempData,0,size);
         }

         byteData = baos.toByteArray();
         return byteData;
    }   
    
	public final String getModulesUrl()
	{
		String webappName = m_req.getContextPath();
		return webappName + "/portal/modules";
	}

	public final String getPath(String moduleAndFileName)
	{
		try
		{
			return ResourceFileManager.getModuleResourceFile((PortalSession)m_req.getSession(), Locale.getDefault(), moduleAndFileName);
		}
		catch (Throwable t)
		{
			// Any failure, including a session that is not a PortalSession, yields an empty path.
			t.printStackTrace();
			return "";
		}
	}
    
	public final String getUrl(String moduleAndFileName)
	{
		String webappName = m_req.getContextPath();
		
		// See if we're looking for a gif.
		if (moduleAndFileName.endsWith( ".gif" ))
		{
			String module = eMFrameUtils.getModuleFromFullName(moduleAndFileName);
			String gif = eMFrameUtils.getPageFromFullName(moduleAndFileName);
			
			// Check to see if we're looking for a funky directory gif.
			if ( module.equals( "dir" ) )
			{
				return webappName + "/portal/modules/dev/images/dir/" + gif;
			}
			
			return webappName + "/portal/modules/" + module + "/images/" + gif;
		}

		// Check to see if this is a directory name.  If so, we want to
		// change it to dev/.
		if ( moduleAndFileName.startsWith( "dir/" ) )
		{
			// Change it.
			moduleAndFileName = "dev/" + moduleAndFileName.substring(4) ;
		}
		
		// Strip a leading slash.
		if (moduleAndFileName.startsWith("/"))
		{
			moduleAndFileName = moduleAndFileName.substring(1);
		}
		
		// The resolved path is prefixed with the context path, so it is expected to start with
		// '/'.
		String url = webappName + ResourceFileManager.getModuleResourceFile((PortalSession)m_req.getSession(), Locale.getDefault(), moduleAndFileName );
		return url;
	}
	
	
	public final String getReqAttr(String attr)
	{
		Object value = m_req.getAttribute(attr);
    	// If the request attribute is absent, the PORTLET_JSP_DATA properties are checked next. ""
    	// is returned when neither has the value, never null.
    	if (value == null)
    	{
    	    Properties	data = (Properties) m_req.getAttribute("PORTLET_JSP_DATA");
    	    if (data != null)
    	    {
    	        value = data.getProperty(attr);
    	        if (value != null)
    	            return (String) value;
    	    }
    	    return "";
    	}
    	return value.toString();
	}
    
	public final static String EMPTY_STRING = new String("");

	// Note digit letters are lower case because this is how we want
	// them in our format.
	final static byte s_hexTable[] = { '0', '1', '2', '3', '4', '5', '6', '7',
									'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * convert string to javascript special characters 
	 * \ - backslash, replaced with \\
	 * ' - single quote, replaced with \'
	 * " - double quote, replaced with \"
	 * \n - newline, replaced with \n 
	 * \r - carriage return, replaced with \r
	 * @param strText
	 * @return
	 */
	public static String toScript(String strText)
	{
		if (strText == null)
			return EMPTY_STRING;
	
		StringBuffer sbText = new StringBuffer(strText);
		char ch;
		int iLen;

		try
		{
			iLen = sbText.length();
			int idx = 0;
			// The do/while reads charAt(0) even for an empty string. The resulting
			// StringIndexOutOfBoundsException is caught below, so "" is returned unchanged.
			do
            {
                ch = sbText.charAt(idx);
                switch (ch)
                {
                    case '\\' :
                    case '\'' :
                    case '\"' : 
                        // The backslash is inserted before the character, so idx and iLen both
                        // grow by one, which keeps the scan on the original characters.
                        sbText.insert(idx, '\\');
                        idx++;
                        iLen++;
                        break;
                    case '\n' : 
                        // The newline character itself is overwritten with 'n', so a line break
                        // becomes the two characters "\n".
                        sbText.insert(idx++, '\\');
                        sbText.setCharAt(idx, 'n');
                        iLen++;
                        break;
                    case '\r': 
                        sbText.insert(idx++, '\\');
                        sbText.setCharAt(idx, 'r');
                        iLen++;
                        break;
                }
                idx++;
            } while (idx < iLen);
		}
		catch (StringIndexOutOfBoundsException se) {}
		return sbText.toString();
	}

	
	
	/**
	 * Converts all non alpha-numeric characters to a %xx
	 * (in lowercase) format; spaces become '+'.
	 * The single-argument overload uses utf-8.
	 * @param strText The text to convert.
	 * @param charset The charset used to get the bytes of the text.
	 * @return A String suitable for use in a URL.
	 */
	public static String urlEncode(String strText, String charset)
	{
		if (strText == null)
			return EMPTY_STRING;
		byte[] srcBytes ;
		try {
			// If the charset is unsupported, ISO-8859-1 is tried next, then the platform default.
			// The same fallback order is used when the result is built back into a String.
			srcBytes = strText.getBytes(charset);
		} catch (UnsupportedEncodingException uee) {
			try {
				srcBytes = strText.getBytes("8859_1");
			} catch (UnsupportedEncodingException uee2) {
				srcBytes = strText.getBytes();
			}
		}
		int iSrcLen = srcBytes.length;
		// Every source byte produces at most three output bytes ("%xx"), so a buffer of 3 times
		// the source length is always big enough.
		byte[] destBytes = new byte[iSrcLen * 3];
		int iDest = 0;
		for (int iSrc = 0; iSrc < iSrcLen; ++iSrc)
		{
			byte b = srcBytes[iSrc];
			if (((b >= '0') && (b <= '9')) || ((b >= 'A') && (b <= 'Z'))
				|| ((b >= 'a') && (b <= 'z')))
			{
				// These are all acceptable.
				destBytes[iDest++] = b;
			} else if (b == ' ')
			{
				destBytes[iDest++] = '+';
			} else
			{
				// This is everything else.
				destBytes[iDest++] = '%';
				// The mask drops the sign extension of negative bytes, so byte 0xC3 encodes as
				// "%c3" and not as a negative index into the table.
				int i = (b >> 4) & 0xf;
				destBytes[iDest++] = s_hexTable[i];
				i = b & 0xf;
				destBytes[iDest++] = s_hexTable[i];
			}
		}
		try {
			return new String(destBytes, 0, iDest, charset);
		} catch (UnsupportedEncodingException uee3) {
			try {
				return new String(destBytes, 0, iDest, "8859_1");
			} catch (UnsupportedEncodingException uee4) {
				return new String(destBytes, 0, iDest);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			return new String(destBytes, 0, iDest);
		}
		
	}

	public static String urlEncode(String strText)
	{
		return urlEncode(strText, "utf-8");
	}



	/**
	 * Converts all non alpha-numeric characters except '/', '.', '_'
	 * and '-' to a %xx (in lowercase) format; spaces become '+'.
	 * The single-argument overload uses utf-8.
	 * @param strText The text to convert.
	 * @param charset The charset used to get the bytes of the text.
	 * @return A String suitable for use as a URL path.
	 */
	public static String urlEncodePath(String strText, String charset)
	{
		if (strText == null)
			return EMPTY_STRING;
		byte[] srcBytes ;
		try {
			srcBytes = strText.getBytes(charset);
		} catch (UnsupportedEncodingException uee) {
			try {
				srcBytes = strText.getBytes("8859_1");
			} catch (UnsupportedEncodingException uee2) {
				srcBytes = strText.getBytes();
			}
		}
		int iSrcLen = srcBytes.length;
		byte[] destBytes = new byte[iSrcLen * 3];
		int iDest = 0;
		for (int iSrc = 0; iSrc < iSrcLen; ++iSrc)
		{
			byte b = srcBytes[iSrc];
			// Path characters '/', '.', '_' and '-' are left as they are, so "a b/c.txt" becomes
			// "a+b/c.txt".
			if (((b >= '0') && (b <= '9')) || ((b >= 'A') && (b <= 'Z'))
				|| ((b >= 'a') && (b <= 'z'))
				|| (b == '/') || (b == '.') || (b == '_') || (b == '-'))
			{
				// These are all acceptable.
				destBytes[iDest++] = b;
			} else if (b == ' ')
			{
				destBytes[iDest++] = '+';
			} else
			{
				// This is everything else.
				destBytes[iDest++] = '%';
				int i = (b >> 4) & 0xf;
				destBytes[iDest++] = s_hexTable[i];
				i = b & 0xf;
				destBytes[iDest++] = s_hexTable[i];
			}
		}
		try {
			return new String(destBytes, 0, iDest, charset);
		} catch (UnsupportedEncodingException uee3) {
			try {
				return new String(destBytes, 0, iDest, "8859_1");
			} catch (UnsupportedEncodingException uee4) {
				return new String(destBytes, 0, iDest);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			return new String(destBytes, 0, iDest);
		}
	
	}

	public static String urlEncodePath(String strText)
	{
		return urlEncodePath(strText, "utf-8");
	}



	/**
	 * Use the arguments passed to fill the {0}, {1}, ... placeholders
	 * of the pattern passed in.
	 *
	 * @param pattern The pattern to fill.
	 * @param arguments The values to be filled within.
	 * @return The converted string.
	 */
	public static String formatMessage( String pattern, Object[] arguments )
	{
		if (pattern == null)
			return EMPTY_STRING;
	
		// Need to put in quotes any single quotes into the text they parse.
		pattern = com.novell.nps.utils.Utils.replaceSubString(pattern, "'", "''");
		return MessageFormat.format(pattern, arguments);
	}

	/**
	 * Used to replace all substrings of given string.
	 * @param strOrig Original string.
	 * @param strFind Substring to be replaced.
	 * @param strReplace Replacement string.
	 * @return Replaced string.
	 */
	public static String replaceWith(String strOrig, String strFind,
									String strReplace)
	{
		StringBuffer		sb;
	
		sb = replaceSubstrings(strOrig, strFind, strReplace);
		return sb.toString();
    }

	/**
	 * Converts characters at or above 0x80 to a &#xx; (in base 10)
	 * format and HTML special characters, tabs, repeated spaces and
	 * line breaks to their HTML equivalents.
	 *
	 * @param strText The text to convert.
	 * @return A cleaned up String suitable for display.
	 */
	public static String toDisplay(String strText)
	{
		return stringToHTMLExt(strText);
	}
    
    private static StringBuffer replaceSubstrings( String strOrig, String strFind,
            String strReplace)
	{
		int					iFindPos;
		int					iFindLen;
		int					iLastOccurance;
		StringBuffer		sb;
	
        // Occurrences are found left to right without overlap. An empty strReplace simply removes
        // each match.
        sb = new StringBuffer(strOrig.length() + 100);
		iFindLen = strFind.length();
		iLastOccurance = 0;
		iFindPos = strOrig.indexOf(strFind);
		while (iFindPos != -1)
		{
			sb.append(strOrig.substring(iLastOccurance, iFindPos));
			if (strReplace.length() > 0)
				sb.append(strReplace);
			iLastOccurance = iFindPos + iFindLen;
			iFindPos = strOrig.indexOf(strFind, iLastOccurance);
		}
		sb.append(strOrig.substring(iLastOccurance));

		return sb;
	}


	/**
	 * Use this to replace sub string with new string
	 * @param source source string
	 * @param fromSubString Substring that will be replaced
	 * @param toSubString new substring that will take the place of old one
	 * @return
	 */
	public static String replaceSubString(String source, String fromSubString,
    									String toSubString)
    {
    	// This routine performs as follows:
    	// //////////////////////////////////
    	// String source's substring "fromSubString" is converted to "toSubString"
    	// and the new string is returned. If the fromSubString was not found then
    	// the source is returned.  This function is NOT case sensative.

		char [] result;
		String workingSource, strResult;
		int iLastIndex, iCurrentIndex, iSubStringCount, iNewStringLength,
    		iResultIndex;

    	// Source contains fromSubString?
	    // /////////////////////////////////////////////////////////////////
    	// No, return the source string.
    	if (source.indexOf(fromSubString) == -1)
    		return source;

    	// Yes -> go through the source looking for the substring and counting the
    	// number of substrings to set up.
	    // /////////////////////////////////////////////////////////////////
        workingSource = new String(source.trim());
    	iSubStringCount = 0;
    	iLastIndex = 0;
    	iCurrentIndex = 0;
    	// First pass: count the non-overlapping matches, so the result array can be sized exactly.
    	while (-1 != workingSource.indexOf(fromSubString, iLastIndex))
        {
      		iLastIndex = workingSource.indexOf(fromSubString, iLastIndex) +
    	    						fromSubString.length();
     	    iSubStringCount++;
        }

    	// Were any fromSubStrings found? (actually, is fromSubString
    	// at least one character)?
	    // //////////////////////////////////////////////////////////////
        if (0 == iSubStringCount)
        {
        	return workingSource;
        }

	    // Allocate memory for char array workspace (loads it with zeros).
    	// ////////////////////////////////////////////////////////////////////
    	// Array size is: size of source less the size of all the from substrings
    	// and the individual size of the to substrings.
    	iNewStringLength = workingSource.length() +
    						(iSubStringCount *
					(toSubString.length() - fromSubString.length()));
  	    result = new char [iNewStringLength];
  	    	
    	// fill result with spaces for when there is no data to copy be instead of null
    	for (int k=0; k < iNewStringLength; k++)
    		result[k] = ' ';

    	// Go through the source coping to the new char array.
    	// ///////////////////////////////////////////////////////////////////
    	boolean bDone = false;
    	iResultIndex = 0;
    	iLastIndex = 0;
    	iCurrentIndex = 0;
    	while (!bDone)
        {
        	// Find next instance of the fromSubString
    	    iCurrentIndex = workingSource.indexOf(fromSubString, iLastIndex);

	        if (-1 == iCurrentIndex)
            {
            	iCurrentIndex = workingSource.length();
            	bDone = true;
    	    }

            // Copy the characters up to it.
            for (int i=iLastIndex; i<iCurrentIndex; i++)
            {
    		    result[iResultIndex] = workingSource.charAt(i);
	    	    iResultIndex++;
            }

            if (!bDone)
            {
                // Add the toSubString for the fromSubString.
                for (int j=0; j<toSubString.length(); j++)
                {
                    result[iResultIndex] = toSubString.charAt(j);
                    iResultIndex++;
                }
            }

            // Setup for the next search.
        	iLastIndex = iCurrentIndex + fromSubString.length();
       	}

        // Convert the char array to a string and trim it.
    	// ///////////////////////////////////////////////////////////////////
	    strResult = new String(result);
	    strResult = strResult.trim();

    	return strResult;
    }

    public static String xmlEncode(String strText)
	{
		return stringToXML(strText);
	}

	public static String toTag( String str )
	{
		char		ch;
		StringBuffer		sb;
		int					idx;
	
		if (str == null)
			return EMPTY_STRING;
		sb = new StringBuffer(str);
		for (idx = 0; idx < sb.length(); ++idx)
		{
			ch = sb.charAt(idx);
			switch (ch)
				{
				// Characters are replaced by decimal numeric references, for example '<' becomes
				// "&#60;". idx += 3 skips the inserted digits and ';'.
				case '&':
					sb.setCharAt(idx++, '&');
					sb.insert(idx, "#38;");
					idx += 3;
					break;
				case '\"':
					sb.setCharAt(idx++, '&');
		             sb.insert(idx, "#34;");
		             idx += 3;
					break;
				case '\'':
					sb.setCharAt(idx++, '&');
		            sb.insert(idx, "#39;");
		            idx += 3;
					break;
				case '<':
					sb.setCharAt(idx++, '&');
		            sb.insert(idx, "#60;");
		            idx += 3;
					break;
				case '>':
					sb.setCharAt(idx++, '&');
		            sb.insert(idx, "#62;");
		            idx += 3;
					break;
				case 0x1b:  // Escape
					sb.setCharAt(idx++, '&');
			        sb.insert(idx, "#27;");
			        idx += 3;
					break;
			}
		}
		return sb.toString();
	}

    static String xmlDecode(String str)
    {
        int charCodeLength = 10;
        StringBuffer charCode;
        StringBuffer src;
        StringBuffer dst;
        char ch;
        int sourceLength = 0;
        int iSrc = 0;
        int iDest = 0;
        int iTmp = 0;
        int semiColon;
        
        if (str == null)
        {
            return EMPTY_STRING;
        }
        
        sourceLength = str.length();
        charCode = new StringBuffer(charCodeLength);
        src = new StringBuffer(str);
        dst = new StringBuffer(sourceLength);
        
        while (iSrc < sourceLength)
        {
            ch = src.charAt(iSrc++);
            // A '&' followed by '#' starts a numeric character reference. Any other '&' is treated
            // as the start of a named entity.
            if (ch == '&' && iSrc < sourceLength && src.charAt(iSrc) == '#')
            {
                // numeric character reference
                iSrc++;
                iTmp = 0;
                ch = src.charAt(iSrc++);
                while ((ch != ';') && (iTmp < charCodeLength))
                { 
                    charCode.append(ch);
                    iTmp++;
                    ch = src.charAt(iSrc++);
                }
                ch = (char) Integer.parseInt(charCode.toString());
                charCode.setLength(0);
            }
            else if (ch == '&' && iSrc < sourceLength)
            {
                // named entity sequence
                semiColon = str.indexOf(";", iSrc );
                if (semiColon != -1)
                {
                    String escape = str.substring(iSrc, semiColon);
                    iSrc = semiColon + 1;
                    if (escape.equals("amp"))
                    {
                        ch = '&';
                    }
                    else
                    if (escape.equals("quot"))
                    {
                        ch = '\"';
                    }
                    else
                    if (escape.equals("gt"))
                    {
                        ch = '>';
                    }
                    else
                    if (escape.equals("lt"))
                    {
                        ch = '<';
                    }
                    else
                    if (escape.equals("apos"))
                    {
                        ch = '\'';
                    }
                    else
                    {
                        // copy them back, because we don't understand this
                        // escape sequence.
                        dst.insert(iDest++, "&");
                        dst.insert(iDest, escape);
                        iDest += escape.length();

                        // don't forget this one...
                        ch = ';';
                    }
                } // end if (semiColon != -1)
            } // end else if (ch == '&' && iSrc < sourceLength)

            //
            // If we got here, then we should be okay to copy it, no matter what
            //
            dst.insert(iDest++, ch);
        }

        return dst.toString();

    }

	protected static String stringToHTMLExt(String str)
	{
		char		ch;
		StringBuffer		sb;
		int					idx;
		int					iLinePos;
		int					iTabLen;
		boolean				bPrevWasWhite;
	
		if (str == null)
		  return EMPTY_STRING;
	
		// Set up line length and tab and white space parsing
		// information.
	
		iTabLen = 4;
		iLinePos = 0;
		bPrevWasWhite = false;
		ch = 0;
	
		sb = new StringBuffer(str);
	
		for (idx = 0; idx < sb.length(); ++idx)
		{
			ch = sb.charAt(idx);
	
			if ( ch >= 0x80 )
			{
				// We have a character that must be converted.
				String sVal = Integer.toString(sb.charAt(idx));
				int nValLen = sVal.length();
				sb.setCharAt(idx++, '&');
				sb.insert(idx, "#"+sVal+";");
				// This skips over "#" + digits + ";", so the scan resumes at the next original
				// character.
				idx += nValLen+1;
				iLinePos++;
				bPrevWasWhite = false;
			}
			else
			{
				switch (ch)
				{
				case '&':
					sb.setCharAt(idx++, '&');
					sb.insert(idx, "amp;");
					idx += 3;
					iLinePos++;
					bPrevWasWhite = false;
					break;
				// Unlike the other cases, a double quote leaves bPrevWasWhite unchanged.
				case '\"':
					sb.setCharAt(idx++, '&');
		             sb.insert(idx, "quot;");
		             idx += 4;
		             iLinePos++;
					break;
				case '<':
					sb.setCharAt(idx++, '&');
		            sb.insert(idx, "lt;");
		            idx += 2;
		            iLinePos++;
		            bPrevWasWhite = false;
					break;
				case '>':
					sb.setCharAt(idx++, '&');
		            sb.insert(idx, "gt;");
		            idx += 2;
		            iLinePos++;
		            bPrevWasWhite = false;
					break;
				case '$':
					sb.setCharAt(idx++, '&');
					sb.insert(idx, "#36;");
					idx += 3;
					iLinePos++;
					bPrevWasWhite = false;
					break;
				case ' ': // Space
					// Only the second and later spaces in a run become &nbsp;. The first one stays
					// a plain space, so browsers still see a break point.
					if (bPrevWasWhite)
					{
						sb.setCharAt(idx++, '&');
						sb.insert(idx, "nbsp;");
						idx += 4;
					}
	
					iLinePos++;
					bPrevWasWhite = true;
					break;
				case 0x1b:  // Escape
					sb.setCharAt(idx++, '&');
			        sb.insert(idx, "#27;");
			        idx += 3;
			        iLinePos++;
			        bPrevWasWhite = false;
					break;
				case '\n':  // LF
				case '\r':  // CR
					// The pairs CR LF and LF CR are rewritten in place as a single "<BR>" using
					// both characters. A lone CR or LF expands to "<BR>" by insertion.
					if (    (idx < (sb.length()-1)) &&
							(     ((sb.charAt(idx) == '\n') && (sb.charAt(idx+1) == '\r')) ||
								((sb.charAt(idx) == '\r') && (sb.charAt(idx+1) == '\n')) )
					    )
					{
						sb.setCharAt(idx++, '<');
						sb.setCharAt(idx++, 'B');
						sb.insert(idx, "R>");
						idx += 1;
				    }
					else
					{
						sb.setCharAt(idx++, '<');
					 	sb.insert(idx, "BR>");
					 	idx += 2;
					}
					iLinePos = 0;
					bPrevWasWhite = false;
					break;
	
			// A tab is padded with &nbsp; up to the next multiple of 4 columns. At column 1, for
			// example, it becomes three &nbsp;.
			case '\t':  // Tab
				{
					// Perform same processing as a space.
					sb.setCharAt(idx++, '&');
					sb.insert(idx, "nbsp;");
					idx += 5;
					iLinePos++;
	
					// Now space out the white space based on the line position
					// and the tab length.
					while (iLinePos == 0 || iLinePos % iTabLen != 0)
					{
						sb.insert(idx, "&nbsp;");
						idx += 6;
						iLinePos++;
				    }
					// idx already points past the inserted text, so it is stepped back here to
					// offset the loop's ++.
					idx--;
					bPrevWasWhite = true;
				}
				break;
			default:
				bPrevWasWhite = false;
				iLinePos++;
			}
		}
		}
	
		return sb.toString();
	}
	
	/////////////////////////////////////////////////////////////////////////////
	//	stringToXML
	/////////////////////////////////////////////////////////////////////////////
	
	protected static String stringToXML(String str)
	{
		char				ch;
		StringBuffer		sb;
		int					idx;
	
		if (str == null)
		  return EMPTY_STRING;
	
		sb = new StringBuffer(str);
	
		for (idx = 0; idx < sb.length(); ++idx)
		{
			ch = sb.charAt(idx);
	
			switch (ch)
			{
			// Five XML specials plus ESC are escaped. xmlDecode reverses the named entities and
			// numeric references.
			case '&':
				sb.setCharAt(idx++, '&');
				sb.insert(idx, "amp;");
				idx += 3;
				break;
			case '\"':
				sb.setCharAt(idx++, '&');
		         sb.insert(idx, "quot;");
		         idx += 4;
				break;
			case '\'':
				sb.setCharAt(idx++, '&');
		         sb.insert(idx, "apos;");
		         idx += 4;
				break;
			case '<':
				sb.setCharAt(idx++, '&');
		        sb.insert(idx, "lt;");
		        idx += 2;
				break;
			case '>':
				sb.setCharAt(idx++, '&');
		         sb.insert(idx, "gt;");
		         idx += 2;
				break;
			case 0x1b:  // Escape
				sb.setCharAt(idx++, '&');
		        sb.insert(idx, "#27;");
		        idx += 3;
			    break;
			}
		}
		return sb.toString();
	}
	
	
	/////////////////////////////////////////////////////////////////////////////
	// End stringToXML
	/////////////////////////////////////////////////////////////////////////////

	public final static String urlEncode(String s, PluginContext context)
	{
		String charsetEncoding = "utf-8";
		if (context != null)
		{
			// This uses the request's character encoding. A null or empty value falls back to
			// 8859_1, as in urlDecode.
			charsetEncoding = context.getHttpServletRequest().getCharacterEncoding();
			if (charsetEncoding == null)
				charsetEncoding = "8859_1";
		}
		return Utils.urlEncode(s, charsetEncoding);
	}
	
	public final static String urlDecode(String s, PluginContext context)
	{
		String charsetEncoding = "utf-8";
		if (context != null)
		{
			charsetEncoding = context.getHttpServletRequest().getCharacterEncoding();
		}
		return Utils.urlDecode(s, charsetEncoding);
	}
	
	/**
	 * Decodes a URL encoded string, including %u0000 Unicode values.
	 * @param s the encoded string
	 * @param encoding the encoding of the decoded bytes, 8859_1 if empty
	 * @return contents decoded using the supported HTML decoding scheme
	 */
	public final static String urlDecode(String s, String encoding){
	int iOffset = 0;
	if ( encoding == null || encoding.equals(""))
	{
		encoding = "8859_1";
	}
	// The bytes come from the platform default charset. Only the bytes produced by %xx and %u
	// escapes depend on the encoding argument.
	byte[] byContent = s.getBytes();
	int iContentLen = byContent.length;
	
	int iSrc = iOffset;	// this is our source pointer
	int iDest = iOffset;	// and this is how many bytes we end up copying to
		
	// The iSrc variable advances by one for a plain byte, by 3 for a
	// %xx value and by 6 for a Unicode %u0000 value.
	int iCount = 0 ;
	while (iCount < iContentLen)
	{
		// iSrc and iCount move together. The extra steps taken inside the '%' branches, plus the
		// common increment at the bottom of the loop, consume the whole escape sequence.
		switch (byContent[iSrc])
		{
			case '+' :
				// indicates a space - convert
				byContent[iDest] = ' ';
				break;
	
			case '%' :
				//  hex value - check if it is a Unicode value.
				if (byContent[iSrc+1] == 'u' )
				  {
				    int i1 = 0, i2 = 0;     // to hold converted characters
				    i1 = (Character.digit((char)byContent[iSrc+2],16)*16) + (Character.digit((char)byContent[iSrc+3],16));
				    i2 = (Character.digit((char)byContent[iSrc+4],16)*16) + (Character.digit((char)byContent[iSrc+5],16));
				    
				    // Shift the first byte into the high byte and OR in the
				    // second byte to build one Unicode character.
			    	char c2,c3;
			    	
			    	c2 = (char) ((i1 & 0x00FF) << 8);
			    	c3 = (char) (i2 & 0x00FF);
			    	
			    	Character ch = new Character((char) (c2 | c3));
	
			    	String ss = ch.toString();
					// replace the converted bytes where %u is with the bytes
					// of the character in the requested encoding
				    	try
				    	{
				    		// The character is written back as its bytes in the target encoding,
				    		// which can take more than one byte. This is what lets the final new
				    		// String(..., encoding) decode it correctly.
				    		byte[] b =   ss.getBytes(encoding);	    		
				    		for(int ii=0;ii<b.length;ii++)
				    		{
				    			byContent[iDest] = b[ii];
				    			iDest++;
				    		}	
				    		// We will have one to spare so we take it back one.
				    		iDest--;
				    	} catch (UnsupportedEncodingException e)
				    	{
				    		D.out("Unsupported Encoding Exception (" + encoding + ")");
				    	}
	
				    	// Skipping 5 here, plus the common increment at the loop end, consumes the
				    	// six characters of "%uXXXX".
				    	iSrc = iSrc + 5;
				    	iCount = iCount + 5;
	
				  } else
				  {  
				    // hex value - convert.
				    int iValue = (Character.digit((char)byContent[iSrc+1],16) * 16) + (Character.digit((char)byContent[iSrc+2],16));
				     // move the source pointer to the last part
				    iSrc ++;
				    iSrc ++;
				    iCount ++;
				    iCount ++;
				    byContent[iDest] = (byte)iValue;
				  }
				break;
			default :
				// no conversion required
				byContent[iDest] = byContent[iSrc];
		}
		// increment pointers
		iSrc ++;
		iDest ++;
	    iCount ++;
	}

	String sContent = null;

	try 
	{
		// If the encoding is unsupported, the exception is logged and null is returned.
		sContent = new String(byContent, iOffset, iDest-iOffset, encoding);
	}
	catch( UnsupportedEncodingException e )
	{
		D.out(e);
	}
	
	return sContent;
	
	}
    
	 public static final String pack( String list[], PluginContext context )
	 {
	  if ( list!=null && list.length>=1 )
	  {
	   // Packed form: "P:" + encoded items joined by ':' + "P". An empty or null list packs to
	   // "PP".
	   String s = "P:" + eMFrameUtils.urlEncode(list[0], context);
	   for (int i = 1; i < list.length; i++) 
	   {
	    s += ":" + eMFrameUtils.urlEncode(list[i], context);
	   }
	   return s + "P";
	  }
	  else
	  {
	   return "PP";
	  }
	 }


	 public static final String[] unpack( String s, PluginContext context )
	 {
	  D.assrt( (s != null)
	   && (s.length() > 0)
	   && (s.charAt( 0 ) == 'P')
	   && (s.charAt( s.length() - 1 ) == 'P'),
	   "You cannot unpack a string that has not been packed!" );
	  if ( s.equals( "PP" ) )
	  {
	   return new String[0];
	  }

	  // This strips the leading "P:" and the trailing "P" written by pack.
	  s = s.substring( 2, s.length() - 1 );
	  String list[] = eMFrameUtils.split( s, ":" );
	  String ret[] = new String[list.length];
	  for (int i = 0; i < list.length; i++) 
	  {
	   ret[i] = eMFrameUtils.urlDecode(list[i], context );
	  }
	  return ret;
	 }
	 
	 public static void setMergeTemplate(PluginContext context, String template)
	 {
		 I18NServletRequest req = context.getHttpServletRequest();
		 req.setParameter("merge", template);	            
	 }
	 
	 public static void setErrorTemplate(PluginContext context, String template)
	 {
		 I18NServletRequest req = context.getHttpServletRequest();
		 req.setParameter("error", template);	            
	 }
	 
	 public static String getErrorTemplate(PluginContext context)
	 {
		 I18NServletRequest req = context.getHttpServletRequest();
		 // A request attribute takes precedence over the parameter of the same name.
		 String template = (String) req.getAttribute("error");
		 if (template == null)
			 template = req.getParameter("error");	            		 
	     return template;
	 }
	 
	 public static String getMergeTemplate(PluginContext context)
	 {
		 I18NServletRequest req = context.getHttpServletRequest();
		 String template = (String) req.getAttribute("merge");
		 if (template == null)
			 template = req.getParameter("merge");	            		 
	     return template;
	 }
	 
}
