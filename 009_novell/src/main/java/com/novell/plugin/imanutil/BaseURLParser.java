package com.novell.plugin.imanutil;

import com.novell.emframe.dev.D;

/**
 * This class breaks a base URL down into smaller pieces and gives a caller access to
 * its constituent parts.  It is assumed that a base URL is of the following form:<br>
 * <code>
 *    &lt;protocol&gt;://&lt;domain&gt;[:port]/&lt;application&gt;
 * </code>
 */
public final class BaseURLParser extends LibObject
{    
     /**
      * The protocol (e.g., http, https) to use when accessing the server.
      */
    private String m_strProtocol;
    
    /**
     * The port to use when accessing the server.
     */
    private Integer m_port;
    
    /**
     * The base URL that this class should parse.
     */
    private String m_strBaseURL;
    
    /**
     * Flag indicating if the base URL has been parsed.
     */
    private boolean m_bParsed;
    
    /**
     * Is the base URL currently being parsed?
     */
    private boolean m_bIsParsing;
    
    /**
     * Create a new base URL parser object.  The base URL will be parsed as soon as it is provided.
     *
     * @param base The base URL that this class should parse.
     */
    public BaseURLParser(String base)
    {
        // Do not parse the base URL while the properties are being initialized.
        setParsed(true);
        // The parsed flag starts true so that the setters below do not parse yet. In particular,
        // setPort reaches parseURL through getProtocol, and at this point there is no URL to
        // parse.
        setParsing(false);
        
        // Initialize the properties of this class to their default values.
        setProtocol(null);
        setDomain(null);
        // Integer.valueOf(null) throws NumberFormatException. The protocol is "" at this point, so
        // the starting port is 80, and it stays 80 if the later parse fails before reaching
        // setPort.
        setPort(null);
        setApplication(null);
        
        // This is the only call to setBaseURL, so parsing happens exactly once, inside the
        // constructor; a null base is stored as "", and parsing it fails in the first substring
        // and is logged.
        setBaseURL(base);
    }
    
    /**
     * The users of the iManager PlugIn should not have to check to make sure a base URL is valid; they should
     * only have to request one.  BaseURLParser will make sure "the piece," protocol, domain, port, and application,
     * are all initialized, so they don't have to deal with it.
     */
    private void parseURL()
    {
        // After construction this is false on every call, so the getters simply return the stored
        // fields.
        if (!isParsed() && !isParsing())
        {
            // This is set before anything calls setPort, so the nested getProtocol call returns at
            // once instead of re-entering the parse.
            setParsing(true);
            
            String strBaseURL;
            String protocol;
            String domain;
            String port;
            String application;
            
            // Grab a local copy of the base URL
            strBaseURL = getBaseURL();
            
            // Get each part and save it
            try
            {
                // Get the protocol
                protocol = strBaseURL.substring(0, strBaseURL.indexOf("://"));
                // The protocol is stored before any setPort call, so the default-port fallback
                // sees the parsed protocol rather than the "" set by the constructor.
                setProtocol(protocol);
                
                // Strip off the protocol.
                strBaseURL = strBaseURL.substring(strBaseURL.indexOf("://") + 3);
                
                // If there is no port in the base URL
                if (-1 == strBaseURL.indexOf(":"))
                {
                    // Get the domain.
                    domain =  strBaseURL.substring(0, strBaseURL.indexOf("/"));
                    setDomain(domain);
                    
                    // Strip off the domain.
                    strBaseURL = strBaseURL.substring(strBaseURL.indexOf("/") + 1);
                        
                    // Get the application.
                    application = strBaseURL;
                    
                    // An empty port falls back to the protocol's default port.
                    setPort("");
                } // end if
                
                // If there is a port specified in the base URL
                else
                {
                    // Get the domain.
                    domain = strBaseURL.substring(0, strBaseURL.indexOf(":"));
                    setDomain(domain);
                    
                    // Strip off the domain.
                    strBaseURL = strBaseURL.substring(strBaseURL.indexOf(":") + 1);
                    
                    // Get the port.
                    if (-1 < strBaseURL.indexOf("/"))
                    {
                        port = strBaseURL.substring(0, strBaseURL.indexOf("/"));
                        // setPort parses the text, so "8080" becomes 8080. Non-numeric text such
                        // as "abc" falls back to 443 for https and to 80 otherwise.
                        setPort(port);
                        
                        // Strip off the port.
                        strBaseURL = strBaseURL.substring(strBaseURL.indexOf("/") + 1);
                        
                        // Get the application.
                        application = strBaseURL;
                    } // end if
                    
                    // There is no specified application.
                    else
                    {
                        port = strBaseURL;
                        setPort(port);
                        
                        // The remainder is passed on as the application.
                        application = strBaseURL;
                    } // end else
                } // end else
                
                // Set the application name.
                setApplication(application);

            } // end try
            catch(IndexOutOfBoundsException ioobe)
            {
                // A URL missing "://" or "/" makes substring receive -1 and throw
                // StringIndexOutOfBoundsException, which is caught here. Fields set before the
                // failure keep their values; for example, "host/app" without a protocol leaves
                // protocol "" and port 80.
                D.log(ioobe);
            } // end catch
            catch(Throwable t)
            {
                // Any other failure is logged as well, and parsing still finishes below.
                D.log(t);
            } // end catch
            
            // Both flags are reset whether or not parsing succeeded, so a failed URL is never
            // parsed again.
            setParsing(false);
            setParsed(true);
        } // end if
    } // end parseURL()
    
    /**
     * Get the protocol associated with a base URL.
     *
     * @return <code>String</code> containing the protocol (e.g., http, https, etc.)
     */
    public String getProtocol()
    {
        // The protocol is never null, because setProtocol stores null as "".
        parseURL();
        
        return m_strProtocol;
    } // end getProtocol()
    
    /**
     * Get the port associated with a base URL.
     *
     * @return <code>Integer</code> containing the port.
     */
    public Integer getPort()
    {
        parseURL();
        
        // This is never null after construction, because setPort always assigns either a parsed
        // value or 80/443.
        return m_port;
    } // end getPort()
    
    /**
     * Method used to make sure a protocol is not assigned the value null.
     *
     * @param s <code>String</code> containing a protocol.
     */
    public void setProtocol(String s)
    {
        // Keeping the protocol non-null lets setPort call toUpperCase on it without a null check.
        m_strProtocol = safeAssignment(s);
    } // end setProtocol()
    
    /**
     * The domain is not retained; this method does nothing.
     *
     * @param s <code>String</code> containing a domain.
     */
    public void setDomain(String s)
    {
    } // end setDomain()
    
    /**
     * Method used to make sure a port is not assigned a blank value.  A value that is not a number
     * falls back to 443 for https and to 80 otherwise.
     *
     * @param s <code>String</code> containing a port.
     */
    public void setPort(String s)
    {
        Integer nPort;
        try
        {
            // Both null and "" throw here, and either one leads to the protocol-based default.
            nPort = Integer.valueOf(s);
        } // end try
        catch (NumberFormatException nfe)
        {
            // The comparison ignores case, so "https" and "HTTPS" both give 443.
            if (getProtocol().toUpperCase().equals("HTTPS"))
            {
                nPort = new Integer(443);
            } // end if
            else
            {
                nPort = new Integer(80);
            } // else
        } // end catch
        
        m_port = nPort;
    } // end setPort()
    
    /**
     * The application is not retained; this method does nothing.
     *
     * @param s <code>String</code> containing an application.
     */
    public void setApplication(String s)
    {
    } // end setApplication()
    
    /**
     * Method to simply return a copy of the base URL this class is parsing.
     *
     * @return <code>String</code> containing the base URL.
     */
    private String getBaseURL()
    {
        return m_strBaseURL;
    } // end getBaseURL()
    
    /**
     * Method to determine if the value assigned to the Base URL field has been parsed yet.
     *
     * @return <code>boolean</code> flag indicating if the value assigned to the Base URL field has been parsed yet.
     */
    private boolean isParsed()
    {
        return m_bParsed;
    } // end isParsed()
    
    /**
     * Method to determine if the value assigned to the Base URL field is currently being parsed.
     *
     * @return <code>boolean</code> flag indicating if the value assigned to the Base URL field is currently being parsed.
     */
    private boolean isParsing()
    {
        return m_bIsParsing;
    } // end isParsing()
    
    /**
     * Set the flag that indicates if the value assigned to the Base URL field has or has not been parsed yet.
     *
     * @param f <code>boolean</code> flag indicating if the value assigned to the Base URL field has been parsed yet or not.
     */
    private void setParsed(boolean f)
    {
        m_bParsed = f;
    } // end setParsed()
    
    /**
     * Set the flag that indicates if the value assigned to the Base URL field is currently being parsed.
     *
     * @param f <code>boolean</code> flag indicating if the value assigned to the Base URL field is currently being parsed
     *          or not.
     */
    private void setParsing(boolean f)
    {
        m_bIsParsing = f;
    } // end setParsing()
    
    /**
     * Set the value of the Base URL field.
     *
     * @param base The new value to assign to the Base URL field.
     *
     * @see #parseURL()
     */
    private void setBaseURL(String base)
    {
        // Note that we have not yet gotten the value assigned to the Base URL field parsed.
        setParsed(false);
        
        // Save the new value assigned to the base URL field.
        m_strBaseURL = safeAssignment(base);
        
        // Parsing runs immediately rather than on the first getter call, so parse errors are
        // logged during construction.
        parseURL();
    } // end setBaseURL()
} // end class BaseURLParser
