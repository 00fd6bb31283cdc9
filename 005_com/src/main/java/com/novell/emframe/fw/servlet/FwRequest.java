package com.novell.emframe.fw.servlet;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.fw.DeprecatedAttrs;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwTaskContext;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.legacySupport.LegacyTask;
import com.novell.nps.WebappUtil;
import com.novell.nps.sessionManager.DefaultPortalRequest;
import com.novell.webaccess.common.Browser;
import com.oreilly.servlet.MultipartRequest;
import com.oreilly.servlet.multipart.DefaultFileRenamePolicy;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
* FwRequest
* extends the DefaultPortalRequest in the event that the framework needs to add methods to the object.
*
* A FwRequest basically wraps a HttpServletRequest.
*/
public class FwRequest extends DefaultPortalRequest
{
    /**
     * Wraps the servlet request and adds multipart parsing, cached and re-decoded parameters, and
     * lookup of deprecated and result-string attributes.
     */
    String m_sLastAttrName = null;

    /**
     * Parameter values are turned back into bytes with this charset before being decoded again as
     * UTF-8.
     */
    private static String m_sDecodeCharset = "8859_1";

    private String m_queryString = null;

    /**
     * Request attribute that marks the multipart body as parsed, so the stream is not read twice.
     */
    private static final String ALREADY_PARSED = "Req.AlreadyParsed";

    /** Sets the value of the named attribute. */
    public void setAttribute( String sName, Object value )
    {
        super.setAttribute( sName, value );
    } // end setAttribute

    /** gets the attribute specified, also looking in other locations
        and showing developer warnings if enabled.
    */
    public Object getAttribute( String sName )
    {
        return getAttribute(sName, true, FwUtils.showDeveloperWarnings());
    }

    public Object getAttribute( String sName, boolean bLookInOtherLocations, boolean bShowWarning )
    {
        Object value = null;
        // internal framework data is returned directly
        if(sName.equals("fw.internalData"))
        {
            value = super.getAttribute(sName);
            return value;
        }


        value = super.getAttribute( sName );
        if ( bLookInOtherLocations )
        {
            // Always answered with the result strings, whatever is stored under this name; a
            // warning names the page and task.
            if ( sName.equals( "PORTLET_JSP_DATA" ) )
            {
                value = getResultStrings();
                LegacyTask requestTask = (LegacyTask)getAttribute( "BGI" );
                if(requestTask == null)
                {
                    //Get the legacy task from FwTaskContext
                    requestTask = ((FwTaskContext)FwUtils.getMContext(this)).getLegacyTask();
                }

                // Get the taskId and uiPage names to be included
                // in the warning message.
                String taskId = requestTask.getTaskId();
                String jspPage = requestTask.getUIPage();

                if( bShowWarning )
                    D.log( "################ page:" + jspPage + " from task:" + taskId + "  : " +
                        "PORTLET_JSP_DATA is a framework parameter and should not be accessed by " +
                        "dev code.  It has been deprecated.  Use resultString from the iman tag library (ex: <iman:resultString key='myResultStringKey' />)." );


                return value;
            }

            if ( value == null )
            {
                value = DeprecatedAttrs.get( sName, "Request", this );
            } // end a REQUEST parameter was not found

            // Falls back to result strings with the same name, so pages can read them as plain
            // attributes and get a warning.
            if ( value == null && !sName.equals("fw.internalData"))
            {
                Properties resultStrings = (Properties)FwAttr.getFwRequestAttribute( "fw.resultStrings", this );
                if ( resultStrings != null )
                {
                    value = resultStrings.get( sName );
                    if ( value != null )
                    {

                        LegacyTask requestTask = ((FwTaskContext)FwUtils.getMContext(this)).getLegacyTask();
                        String jspPage = requestTask.getUIPage();

                        if( bShowWarning )
                            D.log( "################ " + jspPage + ": you accessed the property: " + sName + " from the resultStrings directly as an attribute.  Instead you should use resultString from the iman tag library (ex: <iman:resultString key='myResultStringKey' />)." );

                    } // end value found
                } // end result strings was found
            } // end still no value found
        } // end look in other locations

        return value;
    } // end getAttribute

    /** this is the root directory used to store temporary files from file uploads */
    private static String sm_sTempDir = null;

    /** this is the vector that holds the files uploaded so that the method finalize
        is able to locate them and delete them */
    private Vector m_vFilesSaved = null;

    /** this hashmap holds the names and values of the parameters for this request */
    private HashMap m_hmParamCache = new HashMap();

    /** constructor
     */
    public FwRequest( HttpServletRequest req, HttpServletResponse resp )
    {
        super( req );
        m_queryString = req.getQueryString();
        setRequest( req );
        // Multipart bodies are parsed at construction only when Autoparse is present; otherwise
        // callers call parseMultipartRequest themselves.
        D.assrt( getRequest() != null, "the real request cannot equal null." );

        /** a request submitted with multipart/form-data is only parsed here
            if the Autoparse parameter is present */
        String sContentType = getRequest().getContentType();
        if( sContentType != null && sContentType.toLowerCase().startsWith( "multipart/form-data" )
            && getRequest().getParameter("Autoparse") != null )
        {
            parseMultipartRequest( null );

            String outputQueryString = getParameter( "Task.outputQueryString" );
            if( (outputQueryString == null || !outputQueryString.equalsIgnoreCase( "false" ))
                && D.isDebugEnabled() )
                // Output the context for debugging purposes.
                D.log( Task.buildQueryString( this, false ) );
        }

        // Stored so getResponse() can return the response later.
        FwAttr.setFwRequestAttribute( "system.response", resp, this );

    } // end constructor method

    /** parseMultipartRequest
        parses a multipart/form-data request into the parameter cache, saving
        uploaded files in saveDirectory or, if it is null, in a temp directory
    */
    public void parseMultipartRequest( String saveDirectory )
    {
        // Check to see if this request has already been parsed.
        if( getRequest().getAttribute( ALREADY_PARSED ) != null )
            return;

        String targetDir;
        if (saveDirectory == null)
        {
            // The temp directory is worked out once per class and shared by all requests.
            if (sm_sTempDir == null)
            {
                sm_sTempDir = WebappUtil.getRealPath( "" );
                File fd = new File( sm_sTempDir + "/tempFiles/" );
                fd.mkdirs();
            }
            targetDir = sm_sTempDir + "/tempFiles/";
            // Set up a Vector to save temp file names in.  These files will be deleted in finalize

            m_vFilesSaved = new Vector();
        }
        else
        {
            File tDir = new File( saveDirectory );
            if( tDir.exists() || tDir.mkdirs() )
                targetDir = saveDirectory;
            else
                throw new UnsupportedOperationException( "DirectoryNotFound" );
        }

            // I am only supporting files submittted as 'multipart/form-data'
     String sContentType = getRequest().getContentType();
        if( sContentType != null && sContentType.toLowerCase().startsWith( "multipart/form-data" ) )
        {
            String sIncomingSize = super.getHeader( "Content-Length" );
            // Throws NumberFormatException if Content-Length is missing or not numeric; the value
            // is also used as the upload size limit.
            int iIncoming = Integer.parseInt( sIncomingSize );
            try
            {
                String sEncoding = getRequest().getCharacterEncoding();
                if( sEncoding == null || sEncoding.length() == 0 )
                    sEncoding = "UTF-8";

                MultipartRequest mr = new MultipartRequest( (HttpServletRequest)getRequest(),targetDir,
                    iIncoming, sEncoding, new DefaultFileRenamePolicy());

                String paramName, key;
                String [] taParamValue;
                Enumeration enum1 = mr.getFileNames();
                while( enum1.hasMoreElements() )
                {
                    paramName = (String) enum1.nextElement();
                  // Each upload fills three entries: name holds the original file name,
                  // name.tempFile the saved path, and name.size the byte length.
                  if( mr.getOriginalFileName(paramName) == null ) continue; // Ignore filled form elements that are not file uploads
                  taParamValue = new String[1];
                  taParamValue[0] = mr.getOriginalFileName(paramName);
                  m_hmParamCache.put(paramName,taParamValue);

                    File tFile = mr.getFile(paramName);
                  // Ignore elements that are not file uploads
                  if(tFile != null)
                  {
                    // Add path and filename of the temp file
                        taParamValue = new String[1];
                        taParamValue[0] = tFile.getAbsolutePath() ;
                    m_hmParamCache.put(paramName+".tempFile",taParamValue);
                        // Add file name to the Vector so it can be deleted in the finalize method
                        if (saveDirectory == null)
                            m_vFilesSaved.add(taParamValue[0]);

                        // Add the file size
                    taParamValue = new String[1];
                        taParamValue[0] = String.valueOf(tFile.length());
                    m_hmParamCache.put(paramName+".size",taParamValue);
                  }
                    // NOTE - The Content Type param has not been saved.
                }
                // Plain form fields are stored after the file entries and replace any file entry
                // with the same name.
                enum1 = mr.getParameterNames();
                while( enum1.hasMoreElements() )
                {
                    key = (String)enum1.nextElement();
                    m_hmParamCache.put( key, mr.getParameterValues(key) );
                }
            }
            catch(IOException e)
            {
                D.log(e);
            }

            // Marked even after an IOException, so a failed parse is not retried.
            getRequest().setAttribute( ALREADY_PARSED, "true" );
        }
        else
            getRequest().setAttribute( ALREADY_PARSED, "true" );
    }

    /** protected method to return the cache of the previously requested parameters */
    protected HashMap getParamCache()
    {
        return m_hmParamCache;
    }

    /** finalize
        implements the mechanism that deletes any files saved on the server from uploads */
    protected void finalize() throws Throwable
    {
        if (m_vFilesSaved != null)
        {
            Enumeration e = m_vFilesSaved.elements();
            while ( e.hasMoreElements() )
            {
                String tempFileName = (String)e.nextElement();
                File f = new File( tempFileName );
                f.delete();
            }
        }
        super.finalize();
    }


    /** getResponse
    *   returns the response associated with this request
    */
    public HttpServletResponse getResponse()
    {
        return (HttpServletResponse)FwAttr.getFwRequestAttribute(
            "system.response", this );
    } // end getResponse

    /** getResultStrings
    *   returns the result strings of this request, creating them if needed
    */
    public Properties getResultStrings()
    {
        Properties resultStrings = (Properties)FwAttr.getFwRequestAttribute(
            "fw.resultStrings", this );
        if ( resultStrings == null )
        {
            resultStrings = new Properties();
            FwAttr.setFwRequestAttribute( "fw.resultStrings",
                resultStrings, this );
        } // end resultStrings was null
        return resultStrings;
    } // end getResultStrings()

    /**
    *   @see javax.servlet.ServletRequest#getParameterValues
    */
    public String[] getParameterValues( String sParam )
    {
        String[] values = null;
        // The cache is the lock, so concurrent lookups store each parameter once and share the
        // decoded array.
        synchronized( getParamCache() )
        {
            // Cached multipart values take precedence over the wrapped request's parameters.
            values = ( String[] )getParamCache().get( sParam );
            if ( values != null )
            {
                return values;
            }

            values = getRequest().getParameterValues( sParam );

            if (values != null && values[0] != null && values[0].length() > 0)
            {
                Browser.getInstance( this );
                // parameters found in the query string are re-decoded as UTF-8
                if( m_queryString != null && m_queryString.indexOf( sParam ) >= 0 )
                {
                    try
                    {
                        for ( int i = 0; i < values.length; i++ )
                        {
                            String sTrimmed = values[i];
                            values[i] = new String( sTrimmed.getBytes( m_sDecodeCharset ),
                                "UTF-8" );
                        }

                    }
                    catch( UnsupportedEncodingException e )
                    {
                        D.log( e );
                    }
                }
            }
            // Null results are cached as well, so a missing parameter is not looked up again.
            getParamCache().put( sParam, values );
        }
        return values;
    }
}
