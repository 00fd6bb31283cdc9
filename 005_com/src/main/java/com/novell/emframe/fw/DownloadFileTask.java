/*
 * Streams a file from beneath the web application home to the browser as an attachment. It refuses
 * any name that is not in the session's list of downloadable files, or that resolves outside the
 * home directory. execute() keeps the context, result properties and request in fields, so
 * setErrorReturn() can read them when a check fails and turn the response into a general error
 * message. Once the checks pass, it picks a content type and a Content-Disposition header from the
 * browser name and version. It then copies the file through a 2048-byte buffer, using
 * removeExtChars() to clean the header file name for some browsers.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.Browser;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * This task handles providing files from the local file system to the browser
 * as a file download operation. The content type is either given by the
 * "mimetype" parameter or derived from the browser.
 * All files are retrieved from the local file system. The file location is
 * resolved relative to the web application home and must have been added to
 * the list of downloadable files.
 *_____________________________________________________________________________
 */
public class DownloadFileTask extends Task
{
	private static final long serialVersionUID = 1L;

	/**
	 * This constructor does nothing.  Nothing interesting needs to happen
	 * in a constructor.
	 */
	public DownloadFileTask()
	{
	}

	/**
	 * This builds up the default error page.
	 */
    public void setErrorReturn()
    {
		// Every failure path in execute() calls this after req and context are set. These
		// parameters route the response to the dev.GenMsg merge in error mode instead of sending a
		// file.
		req.setParameter( "merge","dev.GenMsg");
		req.setParameter( "GeneralMsg.Mode","error");
		req.setParameter( "GeneralMsg.MsgTitle",
			eMFrameUtils.getLocalizedString("FwResources","DownloadFile.ErrorMessageHeader",context));
		String filename = req.getParameter( "file");
		try{
			if (filename == null)
			{
				filename = "";
			}
			else
			{
				// Only the last path element of the requested name goes into the message, so a
				// request for docs/a.pdf reports a.pdf. A null name becomes an empty string.
				File f = new File(context.getWebappHome().getAbsolutePath() + "/" + filename);
				filename = f.getName();
			}
		}
		catch (Throwable t)
		{
			D.log(t);
		}
		// The localized body is a pattern whose first argument receives that short file name.
		String preFormattedMessage = eMFrameUtils.getLocalizedString("FwResources","DownloadFile.ErrorMessageBody",context);

		String msg = eMFrameUtils.formatMessage(preFormattedMessage, new String[] { filename });
		req.setParameter( "GeneralMsg.MsgBody", msg);
		D.log( msg);
	}

	/**
	 * These are set at the start of execute() and read by setErrorReturn(), so they always hold
	 * the values of the most recent call.
	 */
	TaskContext          		context;
	Properties          		resultStrings;
	I18NServletRequest			req;

	/**
	 * Read from the HTTPRequest and then provide the file to the browser
	 * using OutputStream.
	 *
	 * @param context ------ TaskContext context
	 * @param resultStrings- Properties resultStrings
	 * @return -------------- boolean
	 */
	public boolean execute (TaskContext context, Properties resultStrings)
	{
		D.log("DownloadFileTask:: Starting execute()");
		this.context = context;
		this.resultStrings = resultStrings;

		req = (I18NServletRequest)context.getRequest();
		// size holds the bytes still to be sent, and nI holds the count returned by each read.
		int nI, size = 0;
		OutputStream out=null;
		FileInputStream in=null;
		byte buffer[] = new byte[2048];
		String sFilename;
        String sUA = req.getHeader("user-agent");
        Browser browser = null;
        // Without a user-agent header, browser stays null, and every later browser test treats
        // null like a browser other than MSIE.
        if (sUA != null) {
            browser = Browser.getInstance(req);
        }

		sFilename = req.getParameter( "file");

		// Check against developer's list of files they have cleared for download

		Vector okFiles = (Vector)context.getAuthAttribute("dev.DownloadableFiles");

		// The name must equal a list entry exactly, as sent in the file parameter. A missing list
		// or a null name leaves this false, and the request is refused.
		boolean okToDownload = false;
		if (okFiles != null)
		{
			for (int i=0; i<okFiles.size(); i++)
			{
				if (okFiles.get(i).equals(sFilename))
				{
					okToDownload = true;
					break;
				}
			}
		}

		// If not ok, send an error;

		if (!okToDownload)
		{
			D.log("File not allowed for download;  Has not been added to list.");
			this.setErrorReturn();
			return false;
		}

		// The allowed name is joined to the home path with a slash, so list entries are paths
		// relative to the web application home.
		sFilename = context.getWebappHome().getAbsolutePath() + "/" + sFilename;

        // Security check.  Make sure the requested file is not outside top level.

        try {
            File canonFile = new File(sFilename);
            // Canonical paths resolve . and .. segments before the prefix comparison. Any
            // exception while resolving also ends in the error page.
            String canonName = canonFile.getCanonicalPath();
            String webappHomeCanonName = context.getWebappHome().getCanonicalPath();
            D.log("canonName = " + canonName + ", homeCanonName = " + webappHomeCanonName);
            if (!canonName.startsWith(webappHomeCanonName)) {
                setErrorReturn();
                return false;
            }
        } catch (Exception e) {
            D.log(e);
            setErrorReturn();
            return false;
        }

		if( sFilename == null)
		{
			D.log("DownloadFileTask::sFilename == null");
			this.setErrorReturn();
			return false;
		}

		// Add a trailing dot to files without an extension, except for MSIE

		int iDotPos = sFilename.lastIndexOf( ".");
		// sDot is appended to the attachment name, so a file named readme with no dot goes out as
		// readme. to every browser except MSIE.
		String sDot = "";
        if (iDotPos == -1) {
                if (browser == null || !browser.getName().equals("MSIE")) {
                    sDot = ".";
                }
		}

		// set mime type

		String m = req.getParameter("mimetype");
		// An explicit mimetype parameter takes precedence over every browser rule below.
		if( m != null)
		{
			D.log("DownloadFileTask::Setting content type to:" + m);
			res.setContentType( m);
		}
        else if (browser == null || !browser.getName().equals("MSIE")) {
            // For example, an NSN browser with major version 4 gets the native type, while NSN 5,
            // any other non-MSIE browser, or no detected browser gets application/octet-stream.
            if (browser == null || !( (browser.getName().equals("NSN")) && (Integer.parseInt(browser.getMajorVersion()) < 5))) {
                // Generic binary type, so the browser offers to save the file
                res.setContentType("application/octet-stream");
            }
            else {
                // Netscape before version 5 gets the native type
                res.setContentType("Novell/WebAccess-eMFrameNative");
            }
        }
        else {
            // With no mimetype parameter, MSIE always gets the native type.
            res.setContentType("Novell/WebAccess-eMFrameNative");
        }

		// using outputstream directly, because we are sending binary data.

		try
		{
			D.log("DownloadFileTask:: Beginning to load file");
			in = new FileInputStream( sFilename);
			out = res.getOutputStream();
			File file = new File( sFilename);
			// The length is cast to int, and that one value drives both the Content-Length header
			// and the copy loop below.
			size = (int) file.length();
			res.setHeader("Content-Length", String.valueOf(size));
			D.log("DownloadFileTask:: Length of file:" + size);
            // When no browser was detected, the empty name sends the request to the plain
            // attachment branch with cache headers.
            String browserName = (browser != null) ? browser.getName() : "";
            String shortName = file.getName() + sDot;
            if (shortName != null) {
                if ((browserName.equals("NSN")) || (browserName.equals("MOZILLA"))) {
                    // For NSN and MOZILLA, the header file name first goes through removeExtChars,
                    // which replaces control, '?' and non-ASCII characters.
                    shortName = removeExtChars(shortName);
                    // Quotes are used when no user-agent was sent or the major version parses to
                    // below 5. Version 5 or later, or a version that cannot be parsed, gets the
                    // name unquoted.
                    boolean bNeedQuotes = true;
                    if (sUA != null) {
                        browser = Browser.getInstance(req);
                        int iMajorVer = 0;
                        try {
                            iMajorVer = Integer.parseInt(browser.getMajorVersion());
                            if (iMajorVer >= 5) {
                                bNeedQuotes = false;
                            }
                        } catch (NumberFormatException e) {
                            // we can't parse the major version
                            bNeedQuotes = false;
                        }
                    }
                    if (bNeedQuotes) {
                        res.setHeader("Content-Disposition","attachment; filename=\"" + shortName + "\"");
                    }
                    else {
                        res.setHeader("Content-Disposition","attachment; filename=" + shortName);
                    }
                } else {
                    res.setHeader("Content-Disposition","attachment; filename=" + shortName);
                    res.setHeader("Pragma", "public");
                    res.setHeader("Cache-Control", "max-age=0");
                }
            }
			// Each pass reads at most the remaining count, so the loop aims to write exactly the
			// length announced in Content-Length.
			while (size != 0)
			{
				nI = in.read( buffer,0,Math.min(size,buffer.length));
				size -= nI;
				out.write( buffer, 0, nI);
			}
		}
		catch (Exception e)
		{
			// Errors while reading or writing are only logged; the method still returns true
			// below.
			D.log(e);
		}
		finally
		{
			try
			{
				// Each stream is closed in its own try, so an exception from one close does not
				// stop the other.
				in.close();
			}
		    catch (Exception e)
			{
				D.log(e);
			}
		    try
			{
				out.close();
			}
		    catch (Exception e)
			{
				D.log(e);
			}
		}
		D.log("DownloadFileTask:: File sent");
		// Once both checks pass, the result is true whether or not the copy completed.
		return true;
	}

    /**
     * Correctly filters out any characters that would be mangled
     * if sent unescaped as http header values.
     * It replaces the invalid chars with the Default Extented Char.
     *
     * @param sFilename the file name with potential "bad" extended chars.
     *
     * @return The String with the extended chars modified.
     * @see removeExtChars(String, char)
     *_____________________________________________________________________________
     */

    protected String removeExtChars(String sFilename) {
        // Delegates with '!' as the replacement character.
        return removeExtChars(sFilename, DownloadFileTask.cDefExtCharReplace);
    }

    /**
     * Correctly filters out any characters that would be mangled
     * if sent unescaped as http header values.
     * It replaces the invalid chars with the passed in char
     *
     * @param sFilename the file name with potential "bad" extended chars.
     * @param cExtCharReplace The char to replace the extended chars with.
     *
     * @return  The String with the extended chars modified.
     *_____________________________________________________________________________
     */
    protected String removeExtChars(String sFilename, char cExtCharReplace) {

        // Characters are replaced in place by index, so the result has the same length as the
        // input.
        StringBuffer sModName = new StringBuffer(sFilename);
        int nStrLen = sModName.length();
        byte[] bString = null;
        int i;

        try {
            // ISO 8859-1 encodes each character as one byte, so byte i lines up with character i.
            // Characters outside that charset encode as '?' and get replaced as well.
            bString = sFilename.getBytes("8859_1");
        } catch (Exception e) {
            D.log(e);
        }

        // A zero or '?' replacement falls back to '!', because '?' is itself one of the characters
        // being replaced.
        if( (cExtCharReplace == (char)0)
            || (cExtCharReplace == '?') )
            cExtCharReplace = DownloadFileTask.cDefExtCharReplace;
        // Java bytes are signed, so a byte from 128 to 255 reads as negative and meets the
        // below-32 test. For example, café becomes caf!.
        for (i=0; i<nStrLen; i++) {
            if(  (bString[i] == '?')
                 || (bString[i] < 32)
                 || (bString[i] >= 128) )
                sModName.setCharAt(i, cExtCharReplace) ;
        }

        return sModName.toString();

    }

    private static final char cDefExtCharReplace = '!';
}
