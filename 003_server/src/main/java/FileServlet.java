/*
 * Serves file transfers over HTTP. GET requests either show a stored file as an HTML hex dump or
 * send it as an attachment, but only after the session's effective rights on the path allow
 * reading. POST requests must come from one of several upload pages named by the Referer header.
 * For those, parsePostData reads the multipart body line by line, collects the folder, cert type,
 * file name and session fields, then hands the rest of the request stream to fileUpload to write
 * the file part. Results are integer codes that BaseCommonMethods.getString turns into the text of
 * the HTML reply, and doDebugOutput dumps request details when a GET is incomplete.
 */
import com.valrotec.client.BaseCommonMethods;
import com.valrotec.client.BaseConstants;
import com.valrotec.client.DEBUG;
import com.valrotec.client.ParsedFilePath;
import com.valrotec.client.PropertyManager;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.XMLApplianceSOAPParser;
import com.valrotec.server.AppClientSession;
import com.valrotec.server.AppClientSessionManager;
import com.valrotec.server.BaseApplianceConfigure;
import com.valrotec.server.CommandLine;
import com.valrotec.server.DebugSettingsManager;
import com.valrotec.server.NASApplianceJNI;
import com.valrotec.server.NASFileManagement;
import com.valrotec.server.StreamingJoint;
import com.valrotec.server.UTF8URLCoder;
import com.novell.java.security.cert.X509Certificate;
import com.novell.webaccess.common.JSPConduit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUtils;

/**
 * Has no instance fields: all state for a request, including the multipart parse state, lives in
 * method locals, so concurrent requests on the one servlet instance share nothing held here.
 */
public class FileServlet extends HttpServlet
    implements BaseConstants
{
	/**
	 * Prefix pieces matched against multipart part-header lines. For a line such as
	 * Content-Disposition: form-data; name="folder", CONTENT is stripped first, then DISP, and
	 * what is left is compared with the quoted field names below.
	 */
	private static final String CONTENT = "Content-";
	private static final String DISP	= "Disposition: form-data; name=";
	private static final String TYPE	= "Type: ";
	private static final String CERT	= "\"cert\"";
	private static final String FOLDER  = "\"folder\"";
	private static final String ENCFILE  = "\"encfile\"";
	/**
	 * FILE includes the "; " after the name, so the file part is recognized only when filename=
	 * follows directly. That attribute's value is never read; the stored name comes from the
	 * encfile field.
	 */
	private static final String FILE	= "\"file\"; ";
	private static final String FILENAME= "filename=";
	private static final String SID  	= "\"NAS-Session\"";
	
    /**
     * Any line starting with this run of dashes counts as a part delimiter, including the closing
     * one; the boundary parameter of the Content-Type header is not consulted.
     */
    private static final String BOUNDARY        = "------------------------";
    
    /**
     * Despite the UPLOAD prefix, these are the query parameter names doGet reads: the action, the
     * file path and the session id used for the rights check.
     */
    private static final String UPLOAD_ACTION            = "action";
    private static final String UPLOAD_ACTION_VIEW       = "view";
    private static final String UPLOAD_ACTION_DOWNLOAD   = "download";
    
    private static final String UPLOAD_FILE             = "file";
    private static final String UPLOAD_SID              = "NAS-Session";
	
	public FileServlet () 
	{
	}

	/**
	 * Switches PropertyManager to server mode and points debug output at fixed log files before
	 * any request is handled. createNewFile creates the file only when it is absent, and any
	 * failure is only logged, so startup continues.
	 */
	public void init() throws ServletException
	{
		PropertyManager.setServer();
		DebugSettingsManager.initialize( "sys:/etc/captoutS.log", 
		                                 "sys:/etc/capterrS.log" );
		try
		{
			new File( "SYS:\\etc\\pronto_FS.mtx" ).createNewFile();
		}
		catch ( Exception e )
		{
		    DEBUG.snoop( e );
		}
	}
	
	/**
	 * Accepts an upload only when the Referer ends with one of the listed pages. A missing or
	 * other referer gets the fixed invalid-request text, and any exception becomes a page showing
	 * its message.
	 */
	public void doPost(HttpServletRequest request,
						HttpServletResponse response)
						 throws ServletException, IOException
	{
		try 
		{
			final String header = request.getHeader("referer");
	        String respMsg = "Invalid post request";
			int uploadResult = 0;
	        if(null != header)
	        {
	            // Takes the text after the last slash, so a referer ending in
	            // /admin/uploadCert.html yields uploadCert.html; a trailing query string or
	            // fragment would prevent a match.
	            String page = header.substring(header.lastIndexOf('/')+1);

	            if(page.equals("upload.html") || 
	               page.equals("uploadCert.html") || 
	               page.equals("uploadLogo.html") || 
	               page.equals("uploadUpgrade.html") ||
	               page.equals("uploadSupportPack.html") )
	            {
	                uploadResult = parsePostData(request, response, header);
	                
					// On failure the string for -78 serves as a template, and the failure code's
					// own string is substituted into it.
					respMsg = "<FONT FACE='arial,helvetica' SIZE=1>&nbsp;&nbsp;<B>"; 
					if(TAPReturnValue.isFailure(uploadResult))
					{
						String err = BaseCommonMethods.getString(-78);
						err = PropertyManager.replaceParameters(err, BaseCommonMethods.getString(uploadResult));
						respMsg = respMsg + err; 
					}
					else
					{
						respMsg = respMsg + BaseCommonMethods.getString(uploadResult);
					}
					respMsg= respMsg +"</B></FONT>" ;
	            }

	            // The four admin pages also get a trailer: a hidden xferSuccess=0 field on
	            // failure, or a script closing the top window on success. Plain upload.html gets
	            // only the message.
	            if(page.equals("uploadCert.html") || 
	               page.equals("uploadLogo.html") || 
	               page.equals("uploadUpgrade.html") ||
	               page.equals("uploadSupportPack.html") )
	            {
					if(TAPReturnValue.isFailure(uploadResult)) 
					{
						respMsg = respMsg
				                   + "\n<FORM NAME='statsForm' ENCTYPE=multipart/form-data\n"
				                   + "\n<INPUT TYPE=hidden NAME=xferSuccess VALUE=0 >\n"
				                   + "\n</FORM>";
				    }
					else
					{
						respMsg = respMsg
				                   + "<SCRIPT LANGUAGE=\"JavaScript\">\n"
								   + "top.close();\n" 
			                       + "</SCRIPT>\n";   		
					}	                       
	            }
	        }
	        doHtmlOutput(request, response, respMsg);
		} 
		catch( Exception e )
		{
			DEBUG.snoop( e );
			doHtmlOutput(request, response, e.getMessage() );
		}
	}

    /**
     * Process a GET request for a specific file.  The request must include
     * an action {view. download} defining what to do once we have returned the file stream.
     * Also the request must include the full path to the file that the action will be
     * taken upon.
     * 
     */
	public void doGet(  HttpServletRequest req, 
						HttpServletResponse resp )
		throws ServletException, IOException
	{
        // All three parameters must be non-empty; otherwise only the debug page is written.
        String action = req.getParameter( UPLOAD_ACTION );
        String file = req.getParameter( UPLOAD_FILE );
        String sid = req.getParameter( UPLOAD_SID );
	    if(null == action || action.length() == 0 ||
	       null == file || file.length() == 0 ||
	       null == sid || sid.length() == 0 )
	    {
	        doDebugOutput( req, resp, "GET Request received" );
	        return;
	    }
	    
	    // Each '|' in the path becomes '%' before reconstituteEscapes runs on it.
	    file = file.replace('|','%');
	    file = XMLApplianceSOAPParser.reconstituteEscapes( file );
	    String hostStr = req.getRemoteAddr();
	    InetAddress.getByName( hostStr );
        // Both actions require read access (isWrite false). View and download return directly,
        // while an unknown action on a readable file falls through to the debug page.
        if(validUser( sid, hostStr, req.getRemoteUser(), file, false ))
        {
	        if(action.equals(UPLOAD_ACTION_VIEW))
	        {
	            doView( req, resp, file );
	            return;
	        }
	        else if(action.equals(UPLOAD_ACTION_DOWNLOAD))
	        {
	            doDownload( sid, req, resp, file );
	            return;
		    }
	    }
	    else
	    {
	        // After this error page the method continues to the debug output below, so both are
	        // written into the same response.
	        String err = BaseCommonMethods.getString(-78);
			err = PropertyManager.replaceParameters(err, BaseCommonMethods.getString(-79));
	        doHtmlOutput( req, resp, err);
	    }
	    doDebugOutput( req, resp, "GET Request received" );
	}

    /**
     * Opens an HTML page on the response writer and returns the writer for the caller to fill and
     * finish with doHtmlTrailer. No content type is set here. Because it calls getWriter, it must
     * not be used after the response's output stream has been taken.
     */
    private PrintWriter doHtmlHeader(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException
    {
		PrintWriter out;

		out = resp.getWriter();
		
		out.println("<html>");
		out.println("<head><title>File Servlet</title></head>");
		out.println("<BODY BGCOLOR='#FFFFFFFF'>");
        
        return out;
    }

	/**
	 * Check if this user has supervisoral rights
	 */
	private boolean isSupervisorUserWithSession(String id, String host) 
		 throws ServletException, IOException
	{
		AppClientSession session = null;
		try
		{
			// May create a session for this id and client address. If the address cannot be
			// resolved, the error is logged and the user counts as not a supervisor.
			session = AppClientSessionManager.getSessionCreateIfNeeded( id, InetAddress.getByName( host ) );
		}
		catch ( UnknownHostException e )
		{
		    DEBUG.snoop( e );
		}

		return ((null != session) && (session.isSupervisorEquivelant()));
	}
    
    /**
	 * Check if this user is a valid user for the file in question and if they have proper access.
	 */
	private boolean validUser(  String id, 
	                            String host, 
	                            String remoteUser, 
	                            String fullPath, 
	                            boolean isWrite ) 
		 throws ServletException, IOException
	{
		AppClientSession session = null;
		boolean allowAccess = false;
		
		try
		{
			session = AppClientSessionManager.getSessionCreateIfNeeded( id, InetAddress.getByName( host ) );
		}
		catch ( UnknownHostException e )
		{
		    DEBUG.snoop( e );
		}

        // No session means no access.
        if(null != session)
        {
            int rights = -1;
            // On volume type 4, only supervisor-equivalent sessions get rights, the fixed value
            // 251. That value has both the 8 and 1 bits set, so it passes reads and writes;
            // everyone else keeps -1 and is refused. Other volumes ask the session's file manager
            // for the user's effective rights.
            if(ParsedFilePath.NASGetVolumeType( fullPath ) == 4)
            {
                if(session.isSupervisorEquivelant())
                {
                    rights = 251;
                }
            }
            else
            {
                rights = session.getFileManager().NASGetEffectiveRights( fullPath, session.getUsername() );
            }
            
            // bit 8 is checked for writes, bit 1 for reads
            if((rights != -1) &&
               ( (isWrite && (rights & 8) == 8)
                 || (!isWrite && (rights & 1) == 1) ))
            {
                allowAccess = true;
            }
        }

		return allowAccess;
	}
    
    private void doHtmlTrailer(PrintWriter out)
        throws ServletException, IOException
    {
		out.println("</body></html>");
    }
    
    /**
     * Writes a whole page: header, the message unless it is null, then the trailer. The message is
     * printed as is, so callers may pass markup.
     */
    private void doHtmlOutput(HttpServletRequest req, HttpServletResponse resp, String msg )
        throws ServletException, IOException
    {
        PrintWriter out = doHtmlHeader( req, resp );
        if(null != msg)
        {
            out.println( msg );
        }
        doHtmlTrailer( out );
    }
    
    /**
     * Looks the session up again from the request's NAS-Session parameter, without creating one. A
     * missing session, a missing file manager or a size of -1 each return without writing
     * anything.
     */
    private void doView( HttpServletRequest req, HttpServletResponse resp, String fullPath )
        throws ServletException, IOException
    {
        ParsedFilePath path = new ParsedFilePath( fullPath );
        NASFileManagement manager = null;

        AppClientSession session = null;
        try
        {
            session = AppClientSessionManager.getSession( req.getParameter( UPLOAD_SID ) );
        }
        catch ( Exception e )
        {
            return;
        }
        if(null == session)
        {
            return;
        }

        manager = session.getFileManager();
        if(manager == null)
        {
            return;
        }

        // The size both gates the dump and bounds it: hexDump stops after exactly this many bytes.
        long fileSize = manager.NASGetFileSize( path.getFullPathActual() );
        if(fileSize != -1)
        {
            InputStream fis = manager.NASReadFile( path.getFullPathActual() );
            if(fis == null) return;
            PrintWriter out = doHtmlHeader( req, resp );
            out.println( "<h1>HEX Dump View of " + JSPConduit.toHTML( fullPath ) + "</h1>" );		
            out.println("<pre>");	
            hexDump( out, fis, fileSize );
            out.println("</pre>");	
            doHtmlTrailer(out);
            fis.close();
        }
    }
    
    /**
     * The id is the session doGet already passed through validUser; it is only looked up here,
     * never created.
     */
    private void doDownload( String id,
                             HttpServletRequest req, 
                             HttpServletResponse resp, 
                             String fullPath )
        throws ServletException, IOException
    {
        ParsedFilePath path = new ParsedFilePath( fullPath );
        NASFileManagement manager = null;

        AppClientSession session = null;
		try
		{
			session = AppClientSessionManager.getSession( id );
		}
		catch ( Exception e )
		{
		    return;
		}
        if(null == session)
        {
            return;
        }
        
        manager = session.getFileManager();
        if(manager == null)
        {
            return;
        }

        long fileSize = manager.NASGetFileSize( path.getFullPathActual() );
        
        if(fileSize != -1)
        {
            StreamingJoint joint = new StreamingJoint();
    		// The headers are set before getOutputStream is called and before any bytes flow. The
    		// attachment name is the file part of the path, passed through UTF8URLCoder.encode.
    		resp.setContentType("application/octet-stream");
    		String fileName = UTF8URLCoder.encode( path.getFile() );
    		resp.setHeader("Content-disposition","attachment; filename=" + fileName);
            
            ServletOutputStream out = resp.getOutputStream();
            
            InputStream fis = null;
            fis = manager.NASReadFile( path.getFullPathActual() );
            // If the file cannot be opened, the headers are already set and the body stays empty.
            if(fis == null) return;
            
            // Only the file stream is closed here; the response stream is left to the container.
            joint.setStreams( fis, out );
            joint.flow();
            fis.close();
        }
    }
    
    /**
     * Write a debug page describing the request, the servlet and the session.
     * 
     */
	private void doDebugOutput(  HttpServletRequest req, 
	                             HttpServletResponse resp, 
	                             String resultMsg )
		throws ServletException, IOException
	{
		PrintWriter out;

		// Sets text/html itself, unlike doHtmlHeader. Header, parameter and cookie names and
		// values, and the URL, go through JSPConduit.toHTML before printing.
		resp.setContentType("text/html");
		
		out = resp.getWriter();
		out.println("<html>");
		out.println("<head><title>File Servlet</title></head>");
		out.println("<BODY BGCOLOR='#EFEFEF'>");
        
        if(null != resultMsg)
        {
            out.println("<h1>Servlet Response:</h1>");
            out.println("<pre>");
            out.println(resultMsg);
            out.println("</pre>");
        }
        
		out.println("<h1>Requested URL:</h1>");
		out.println("<pre>");
        out.println(JSPConduit.toHTML(HttpUtils.getRequestURL(req).toString()));
		out.println("</pre>");
		
		// The Init Parameters heading is printed on the first name, so no heading appears when
		// there are none; the closing pre tag is printed either way.
		Enumeration it = getServletConfig().getInitParameterNames();
		boolean init = true;
		if(it != null)
		{
			while(it.hasMoreElements())
			{
				if(init)
				{
					out.println("<h1>Init Parameters</h1>");
					out.println("<pre>");
					init = false;
				}
				String key = (String)it.nextElement();
				out.println(" " + key + ": " + getInitParameter(key));
			}
			out.println("</pre>");
		}

		out.println("<h1>Request information:</h1>");
		out.println("<pre>");
		print(out, "Request method", req.getMethod());
		print(out, "Request URI", req.getRequestURI());
		print(out, "Request protocol", req.getProtocol());
		print(out, "Servlet path", req.getServletPath());
		print(out, "Path info", req.getPathInfo());
		print(out, "Path translated", req.getPathTranslated());
		print(out, "Character encoding", req.getCharacterEncoding());
		print(out, "Query string", req.getQueryString());
		print(out, "Content length", req.getContentLength());
		print(out, "Content type", req.getContentType());
		print(out, "Server name", req.getServerName());
		print(out, "Server port", req.getServerPort());
		print(out, "Remote user", req.getRemoteUser());
		print(out, "Remote address", req.getRemoteAddr());
		print(out, "Remote host", req.getRemoteHost());
		print(out, "Authorization scheme", req.getAuthType());
		out.println("</pre>");
		
		it = req.getHeaderNames();
		if(it.hasMoreElements())
		{
			out.println("<h1>Request headers:</h1>");
			out.println("<pre>");
			while(it.hasMoreElements())
			{
				String key = (String)it.nextElement();
				out.println(" " + JSPConduit.toHTML(key) + ": " + JSPConduit.toHTML(req.getHeader(key)));
			}
			out.println("</pre>");
		}

		it = req.getParameterNames();
		
		if(it.hasMoreElements())
		{
			out.println("<h1>Servlet parameters (Single Value style):</h1>");
			out.println("<pre>");
			while(it.hasMoreElements())
			{
				String key = (String)it.nextElement();
				out.println(" " + JSPConduit.toHTML(key) + " = " + JSPConduit.toHTML(req.getParameter(key)));
			}
			out.println("</pre>");
		}

		// The enumeration is fetched again because the first pass used it up. values[0] is printed
		// beside the name, and each further value goes on its own indented line.
		it = req.getParameterNames();
		
		if(it.hasMoreElements())
		{
			out.println("<h1>Servlet parameters (Multiple Value style):</h1>");
			out.println("<pre>");
			while(it.hasMoreElements())
			{
				String key = (String)it.nextElement();
				String[] values = req.getParameterValues(key);
				if(values != null) 
				{
					out.print("<b> " + JSPConduit.toHTML(key) + " = </b>");
					out.println(JSPConduit.toHTML(values[0]));
					for(int i = 1; i < values.length; i++) 
					{
						out.println("\t\t\t\t\t " + JSPConduit.toHTML(values[i]));
					}
				}
				out.println("<p>");
			}
			out.println("</pre>");
		}

		// These attributes appear only on SSL connections; the certificate array is cast to the
		// imported X509Certificate type.
		String cipher = (String)req.getAttribute("javax.net.ssl.cipher_suite");
		if(cipher != null)
		{
			X509Certificate certChain[] =
				(X509Certificate[])req.getAttribute(
				"javax.net.ssl.peer_certificates");
			out.println("<h1>HTTPS Information:</h1>");
			out.println("<pre>");
			out.println("Cipher Suite: " + cipher );
			if(certChain != null)
			{
				for(int i = 0; i < certChain.length; i++)
				{
					out.println("client cert chain [" + i + "] = " + certChain[i].toString());
				}
			}
			out.println("</pre>");
		}
		
		Cookie[] cookies = req.getCookies();
		if((cookies != null) && (cookies.length > 0))
		{				
			out.println("<H1>Client cookies</H1>");
			out.println("<pre>");
			for(int i=0; i < cookies.length; i++)
			{
				out.println(" " + JSPConduit.toHTML(cookies[i].getName()) + ": "
							 + JSPConduit.toHTML(cookies[i].getValue()));
			}
			out.println("</pre>");
		}

		it = req.getAttributeNames();
		if(it.hasMoreElements())
		{
			out.println("<h1>Request attributes:</h1>");
			out.println("<pre>");
			while(it.hasMoreElements())
			{
				String key = (String)it.nextElement();
				out.println(" " + key + ": " + req.getAttribute(key));
			}
			out.println("</pre>");
		}

		it = getServletContext().getAttributeNames();

		if(it.hasMoreElements())
		{
			out.println("<h1>ServletContext attributes:</h1>");
			out.println("<pre>");
			while(it.hasMoreElements())
			{
				String key = (String)it.nextElement();
				out.println(" " + key + ": " + getServletContext().getAttribute(key));
			}
			out.println("</pre>");
		}
		
		// getSession(false) never creates a session just to print this page.
		HttpSession session = req.getSession(false);
		if(session != null)
		{
			out.println("<h1>Session information:</h1>");
			out.println("<pre>");
			print(out, "Session ID", session.getId());
			print(out, "Last accessed time", new Date(session.getLastAccessedTime()).toString());
			print(out, "Creation time", new Date(session.getCreationTime()).toString());
			
			String trackingType = "unknown";
			// Reports how the container received the session id; if neither a cookie nor the URL
			// carried it, the value stays unknown.
			if(req.isRequestedSessionIdFromCookie())
			{
				trackingType = "cookie";
			}
			else if(req.isRequestedSessionIdFromURL())
			{
				trackingType = "url-encoding";
			}
			
			print(out, "Session-tracking mechanism", trackingType );
			out.println("</pre>");

			String[] sessionIds = session.getValueNames();
			if(sessionIds != null)
			{
				out.println("<B>Session values</B><BR>");
				out.println("<pre>");
				for(int i = 0; i < sessionIds.length; i++)
				{
					String key = sessionIds[i];
					out.println(" " + key + ": " + session.getValue(key));
				}
				out.println("</pre>");
			}
		}
		
		out.println("</body></html>");
	}

	/**
	 * Print key/value pair into the output stream.  Protect it from 
	 * missing values.
	 */
	private void print(PrintWriter out, String key, String value)
	{
		out.print(" " + key + ": ");
		out.println(value == null ? "&lt;none&gt;" : JSPConduit.toHTML(value));
	}

	private void print(PrintWriter out, String key, int value)
	{
		out.print(" " + key + ": ");
		out.println(value == -1 ? "&lt;none&gt;" : Integer.toString(value) );
	}
    
    /**
	 * Parse a multipart upload and store the uploaded file according to the referring page.
	 */
	private int parsePostData(HttpServletRequest request, HttpServletResponse resp, String referer) 
		 throws ServletException, IOException
	{
		// Setup our file upload helpers.
		ServletInputStream in = request.getInputStream();		
		// The total body size from the header; it is later used to work out how many bytes of the
		// file part remain.
		long contentLen = request.getContentLength();

		// readLine fills at most 512 bytes per call, so longer lines arrive in pieces. sReadCount
		// sums every byte consumed so far.
		byte[] buffer = new byte[512];
		int sReadCount = 0;
		int ret = 0, iBoundLen = 0;

		// Setup helpers so we know which field is being processed 
		// when the boundary is read.
		boolean processing_part_header = false;
        // These flags record which named field the current part belongs to. The value line after a
        // part header is stored into the matching variable further down.
        boolean processingFile	= false;
        boolean processingFolder = false;
        boolean processingCert = false;
        boolean processingSid= false;
		boolean processingEncFile = false;

        // Collected field values; each stays null until its part has been seen.
        String sFldr = null;
		String sFileType = null;
        String sCertType = null;
		String encFileName = null;
		String sid = null;
		
		String characterEncoding = request.getCharacterEncoding();
		if(null == characterEncoding)
		{
		    characterEncoding = "UTF-8";
		}

		try
		{
			while ((ret = in.readLine(buffer, 0, buffer.length)) >= 0) 
			{
				sReadCount += ret;

				// Decode with the request's character encoding (UTF-8 if none was given).
				String workingBuffer = new String( buffer, 0, ret, characterEncoding );
				
				
				// A delimiter resets all field flags and starts a new part header. iBoundLen keeps
				// the first delimiter's byte length, including its line ending, for the size
				// calculation.
				if (workingBuffer.startsWith(BOUNDARY)) 
				{
					if(iBoundLen == 0)
					{
						iBoundLen = ret;
					}
					processing_part_header = true;
					processingCert = false;
					processingFile = false;
	                processingFolder = false;
					processingEncFile = false;
					processingSid = false;
					continue;
				}
				// A line of exactly two characters that trims to nothing, normally CRLF, ends a
				// part header. For ordinary fields, the value line comes on the next read.
				if ((workingBuffer.length() == 2) &&
					(workingBuffer.trim().length() == 0)) 
				{
					processing_part_header = false;
					if (!processingFile) 
					{
						continue;
					}
					processingFile = false;
									
					// the file is expected to be the last part, so its size follows from the content length
					int numBytes = (int)contentLen - sReadCount - iBoundLen - 4;
	                if(numBytes == 0)
	                {
	                    // An empty file part returns -90 without creating anything.
	                    return -90;
	                }
					
	                String sURL = referer;
	                String sPage = sURL.substring(sURL.lastIndexOf('/')+1);

	                if ( sPage.equals("uploadCert.html") ) 
					{		    
					    // A non-supervisor gets no error here. The loop goes on reading the file
					    // bytes as lines and, at end of stream, the method returns -82.
					    if(!(isSupervisorUserWithSession( sid, request.getRemoteAddr() )))
					    {
					        continue;
					    }
					    
						// The extension check uses the encfile value, compared case-insensitively.
						// The stored name is one of four fixed names chosen by the cert type
						// digit, and any digit other than 4, 3 or 2 takes the last one.
						if (!encFileName.toLowerCase().endsWith(".der")) 
						{
							return -81;
						}
						String certName = null;
						if ( sCertType.equals("4") ) 
						{
							certName = "root.der";
						}
						else if ( sCertType.equals("3") ) 
						{
							certName = "lsmldap3.der";
						}
						else if (sCertType.equals("2") ) 
						{
							certName = "lsmldap2.der";	  
						}
						else 
						{
							certName = "lsmldap1.der";
						}	
					    // Written through the session for the admin SID, not the caller's. On
					    // success, the admin session's file manager copies the file from the
					    // upload folder to a path built with type 2 and no folder.
					    int fileResult = fileUpload( sFldr, certName, in, numBytes, NASApplianceJNI.getAdminSID() );
					    if(TAPReturnValue.isSuccess(fileResult))
					    {
	                        ParsedFilePath sourcePath = new ParsedFilePath( 1, sFldr, null, certName );    
	    				    ParsedFilePath targetPath = new ParsedFilePath( 2, null, null, certName );
	    				    fileResult = AppClientSessionManager.adminSession.getFileManager().NASCopyFile( sourcePath.getFullPath(), targetPath.getFullPath() );
					    }
					    return fileResult;
					} 
					else if ( sPage.equals("uploadLogo.html") ) 
					{
					    if(!(isSupervisorUserWithSession( sid, request.getRemoteAddr() )))
					    {
					        continue;
					    }
					    
					    // The logo keeps its encfile name for both the upload and the copy.
					    int fileResult = fileUpload( sFldr, encFileName, in, numBytes, NASApplianceJNI.getAdminSID() );
					    if(TAPReturnValue.isSuccess(fileResult))
					    {
					        ParsedFilePath sourcePath = new ParsedFilePath( 1, sFldr, null, encFileName );    
	    				    ParsedFilePath targetPath = new ParsedFilePath( 2, null, null, encFileName );
	    				    fileResult = AppClientSessionManager.adminSession.getFileManager().NASCopyFile( sourcePath.getFullPath(), targetPath.getFullPath() );
					    }
					    return fileResult;
					} 
					else if ( sPage.equals("uploadUpgrade.html") ) 
					{
					    if(!(isSupervisorUserWithSession( sid, request.getRemoteAddr() )))
					    {
					        // don't allow the upload.
					        continue;
					    }
					    // Upgrades are stored under a fixed name in the given folder, with no copy
					    // step.
					    return fileUpload( sFldr, "boaupg.zip", in, numBytes, NASApplianceJNI.getAdminSID() );
					} 
					else if ( sPage.equals("uploadSupportPack.html") )
					{
					    if(!(isSupervisorUserWithSession( sid, request.getRemoteAddr() )))
					    {
					        // don't allow the upload.
					        continue;
					    }				 				
						
					    int fileResult = fileUpload( sFldr, "sp.zip", in, numBytes, NASApplianceJNI.getAdminSID() );
					    if(TAPReturnValue.isSuccess(fileResult))
					    {
	                        CommandLine.ExecuteCommand("SYS:SYSTEM\\unzip -o data:\\softchip\\sp.zip -d data:\\softchip");

	                        // wait until the unzip module has finished
	                        Thread.sleep(5000);
	                        // After the first 5-second wait, this polls every 5 seconds until the
	                        // module is no longer loaded, so the reply is sent only after that
	                        // point.
	                        while(BaseApplianceConfigure.isNWModuleLoaded("UNZIP.NLM"))
	                        {
	                            Thread.sleep(5000);
	                        }
					    }
					    return fileResult;
					} 
					else 
					{
						// Ordinary uploads need write rights on the target folder and are written
						// through the caller's own session; a refusal returns -79.
						if(!(validUser( sid, request.getRemoteAddr(), request.getRemoteUser(), sFldr, true )))
					    {
					        return -79;
					    }
						return fileUpload( sFldr, encFileName, in, numBytes, sid );
					}
				} 

				if (processing_part_header) 
				{
					// Header lines only set flags; a Content-Type line is kept in sFileType.
					if (workingBuffer.startsWith(CONTENT)) 
					{
						String sPartHeader = workingBuffer.substring(CONTENT.length());
						if (sPartHeader.startsWith(DISP)) 
						{
							String sDispValue = sPartHeader.substring(DISP.length());
							if (sDispValue.startsWith(CERT)) 
							{
								processingCert = true;
							} 
							else if(sDispValue.startsWith(FOLDER)) 
							{
								processingFolder = true;
							}
							else if(sDispValue.startsWith(ENCFILE)) 
							{
								processingEncFile = true;
							}
							else if(sDispValue.startsWith(SID)) 
							{
								processingSid = true;
							}
							else if (sDispValue.startsWith(FILE)) 
							{
								sDispValue = sDispValue.substring(FILE.length());
								if (sDispValue.startsWith(FILENAME)) 
								{
									processingFile = true;
								}
							}
						} 
						else if (sPartHeader.startsWith(TYPE)) 
						{
							String sTemp = sPartHeader.substring(TYPE.length());
							sTemp = sTemp.trim();
							sFileType = sTemp;
						}
					}

					continue;
				}
	            
	            // Folder, cert and encfile values are trimmed and passed through
	            // reconstituteEscapes; the session id is only trimmed.
	            if(processingFolder || processingCert || processingEncFile)
	            {
	                workingBuffer = XMLApplianceSOAPParser.reconstituteEscapes(workingBuffer.trim());
	            }

	            if(processingFolder) 
				{
					sFldr = workingBuffer;
	                if(!(sFldr.endsWith("/") || sFldr.endsWith("\\")))
	                {
	                    sFldr = sFldr + "\\";
	                }
				}
				else if (processingCert) 
				{
					// Only the first character is kept, so 4x counts as 4. An empty value throws,
					// which ends parsing with -82.
					sCertType = workingBuffer.substring(0,1);
				}
				else if(processingEncFile)
				{
				    encFileName = workingBuffer;
				}
				else if(processingSid)
				{
				    sid = workingBuffer.trim();
				}
			}
		}
		catch(Exception e)
		{
			DEBUG.snoop( e );
		}
		// Reached when the stream ends before a complete file part, or after any exception inside
		// the loop.
		return -82;
	}
	
	/**
	 * Copies numBytes from the request stream into a new file named fileName under path, using the
	 * session for sid. Returns 16 when copying ends, -83 when the file cannot be created, and -36
	 * when there is no session or an exception occurs.
	 */
	private int fileUpload( String path,
	                        String fileName,
	                        ServletInputStream in,
	                        long numBytes,
	                        String sid ) throws IOException
	{
		int result = -36;
        
        // Keeps only the last path segment, treating / and \ alike, then drops one trailing quote,
        // so C:\docs\a.txt" becomes a.txt.
        fileName = fileName.substring( fileName.replace( '/', '\\' ).lastIndexOf( "\\" ) +1 );
        if(fileName.endsWith("\""))
        {
            fileName = fileName.substring( 0, fileName.length() - 1 );
        }

		AppClientSession session = AppClientSessionManager.getSession( sid );
		OutputStream out = null;
		if(null != session)
		{
		    NASFileManagement mgmt = session.getFileManager();
				byte[] buffer = new byte[4096];
				long bytesWritten = 0;
				ParsedFilePath targetPath = new ParsedFilePath( 1, path, null, fileName ); 
				
				try 
				{			
					out = mgmt.NASCreateFile( targetPath.getFullPath() );
				
					if(null != out)
					{
						int b = 0;

						// Each read asks for the smaller of 4096 and the bytes still owed. With
						// numBytes of 10000, the reads are 4096, 4096 and 1808; the next asks for
						// 0 bytes, which ends the loop before the closing delimiter. End of stream
						// also ends it.
						while ((b = in.read(buffer, 0, (((bytesWritten + buffer.length) < numBytes) ? buffer.length : (int) (numBytes - bytesWritten)))) > 0) 
						{		
							bytesWritten += b;
							out.write(buffer, 0, b);		
						}					

						result = 16;
					}
					else
					{
						result = -83;
					}

					
				} 
				catch(Exception e)
				{
					// Exceptions are logged only when the DebugServlets setting exists; the result
					// then stays -36.
					if(null != DebugSettingsManager.getGlobalSettingsValue( "DebugServlets" ))
					{
						DEBUG.snoop( e );
					}
				}	
				finally
				{
					// Once the output stream is opened, it is flushed and closed on every path.
					if(null != out)
					{
						out.flush();
						out.close();
					}
				}
		}
		else
		{
			if(null != DebugSettingsManager.getGlobalSettingsValue( "DebugServlets" ))
            {
                DEBUG.snoop( "Unable to get user session for upload" );
            }
		}
		return result;
	}

	/** Do a rectangular hex dump of a file to an output stream.
	*/
	private int hexDump(
		PrintWriter pw,
		InputStream fis,
		long iDumpBytes
		)
	{
		// Reads in 512-byte blocks, a multiple of 16, so each full block holds exactly 32 dump
		// lines and no text column spans two blocks. A negative iDumpBytes means dump until end of
		// stream.
		byte[] bBuf = new byte[512];
		int iRead = 0;
		int iBufRead = 0;
		int i = 0;	// Index into the buffer.
		int iLineByte = 0;
		int iByte = 0;
		long lFileOffset = 0;
		String sString = null;

		// The number of hex digits in the total size sets the offset width. For example, 1000 is
		// 3e8, so offsets print as 0x000:, 0x010: and so on.
		long iFileLen = (long)(Long.toHexString(iDumpBytes).length());

		do 
		{
			int iReadLen = 0;
			try 
			{
				// Asks for a whole block unless fewer bytes than that remain before the limit.
				if ((iDumpBytes < 0) || (lFileOffset + bBuf.length <= iDumpBytes)) 
				{
					iReadLen = bBuf.length;
				}
				else 
				{
					iReadLen = (int)(iDumpBytes - lFileOffset);
				}

				iRead = fis.read(bBuf, 0, iReadLen);
				if (iRead < 0) 
				{
					break;
				}
				lFileOffset += iRead;
				// Keeps reading into the rest of the block until it is full or the limit or end of
				// stream is reached, so short reads do not break the 16-byte line alignment.
				for (iBufRead = iRead; (iBufRead < iReadLen) && ((iDumpBytes >= 0) && (lFileOffset < iDumpBytes) || (iDumpBytes < 0)); ) 
				{
					iRead = fis.read(bBuf, iBufRead, iReadLen-iBufRead);
					if (iRead <= 0) 
					{
						break;
					}
					iBufRead += iRead;
					lFileOffset += iRead;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace(pw);
				return -1;
			}
			for (i = 0; i < iBufRead; i++) 
			{	

				iLineByte++;
				// The absolute offset of byte i is lFileOffset minus the bytes in this block, plus
				// i. A new line starts at every multiple of 16.
				if ((lFileOffset - iBufRead + i) % 16 == 0) 
				{
					// First line is a line number at the start of the line.
					iLineByte = 0;
					// Padded with leading zeros to the width computed from the total size.
					String sFileOffset = Long.toHexString(lFileOffset - iBufRead + i);
					long z = sFileOffset.length();
					while(z < iFileLen) {
						sFileOffset = '0' + sFileOffset;
						z++;
					}
					pw.print("0x" + sFileOffset + ": ");
				}
				// Bytes are signed, so adding 256 maps -1 to 255 before the two-digit hex
				// formatting.
				iByte = new Byte(bBuf[i]).intValue();
				if (iByte < 0) 
				{
					iByte += 256;
				}
				sString = Integer.toHexString(iByte);
				if (sString.length() < 2) 
				{
					 sString = '0' + sString;
				}
				pw.print(sString+" ");
				// Column 7 adds an extra space between the two 8-byte groups. Column 15 ends the
				// line and prints the bytes as text, i-15 to i-8 then i-7 to i, with control
				// characters and whitespace other than space shown as '.'.
				if (iLineByte == 7) 
				{
					pw.print(" ");
				}
				else if (iLineByte == 15) 
				{
					pw.print(" ");
					// Ascii output
					sString = new String(bBuf, i-iLineByte, 8);
					char c;
					for (int k = 0; k < 8; k++) 
					{
						c = sString.charAt(k);
						if (Character.isISOControl(c) || ((Character.isWhitespace(c)) && (c != ' '))) 
						{
							sString = sString.replace(c, '.');
						}
					}
					pw.print(sString+" ");
					sString = new String(bBuf, i-7, 8);
					for (int k = 0; k < 8; k++) 
					{
						c = sString.charAt(k);
						if (Character.isISOControl(c) || ((Character.isWhitespace(c)) && (c != ' '))) 
						{
							sString = sString.replace(c, '.');
						}
					}
					pw.println(sString);
				}
				else if (iLineByte > 15) 
				{
					pw.println("iLineByte > 15:\tHow did this happen?");
				}
			}
			// A partial last line gets one tab and a space for each missing column, then its bytes
			// as text, split after the first 8.
			if ((iBufRead > 0) && (iLineByte < 15)) 
			{
				for (int k = iLineByte; k < 15; k++) 
				{
					pw.print("\t ");
				}
				// After the loop, i is one past the last byte, so the text below starts at
				// i-iLineByte-1 and covers the iLineByte+1 bytes of this line.
				pw.print(" ");
				if (iLineByte < 8) 
				{
					pw.print(" ");
				}
				// Ascii output
				sString = new String(bBuf, i-iLineByte-1, iLineByte+1);
				char c;
				for (int k = 0; k < sString.length(); k++) 
				{
					c = sString.charAt(k);
					if (Character.isISOControl(c) || ((Character.isWhitespace(c)) && (c != ' '))) 
					{
						sString = sString.replace(c, '.');
					}
				}
				if (sString.length() > 8) 
				{
					pw.print(sString.substring(0,8)+" ");
					sString = sString.substring(8,sString.length());
				}
				pw.println(sString);
			}
			// Flushed after every block, so a long dump is written out block by block.
			pw.flush();
		} 
		while((iDumpBytes < 0) || (lFileOffset < iDumpBytes));
		// Returns 0 after the limit or end of stream is reached; it returns -1 only when a read
		// throws, after printing the stack trace into the page.
		return 0;
	}
}
