/*
 * Wraps a servlet request so that its parameters live in a table that is built once, on first use,
 * and that later code may change. The constructor reads the session cookie, and the session
 * manager, Session and cookie flag are attached afterwards by setters. Every parameter method,
 * including the flagged overloads, reads from that one table, which getContentData fills.
 * Subclasses change where parameters come from by overriding getContentData alone.
 */
package com.novell.webaccess.common;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import com.novell.nps.sessionManager.PortalResponseWrapper;

/**
 * The request as the web access servlet sees it: the container's request with its
 * parameters held in a table that the servlet and the providers may add to, the
 * session cookie (NJSCN, several cookies joined by '#', the current one first),
 * the web access Session it belongs to, and SOAP/XML bodies.
 * Subclasses read other bodies (multipart) by overriding getContentData.
 * It is the I18NServletRequest of the web access servlet (BaseServlet wraps each request in
 * its subclass I18NMultipartParser); it serves no gadget instance.
 */
public class WebAccessRequest extends HttpServletRequestWrapper implements I18NServletRequest
{
    /**
     * Its value may hold several session values split on '#'. If the browser sends more than one
     * cookie of this name, the last one read overwrites the earlier ones.
     */
    private static final String SESSION_COOKIE = "NJSCN";

    /**
     * Maps each name to a String[]; stays null until getParams first builds it.
     */
    private Hashtable m_htParams = null;
    private SessionManager m_sessionManager = null;
    private Session m_session = null;
    private String m_sSessionCookie = null;
    private String[] m_asCookieValues = null;
    /**
     * Only the setter changes this flag; the constructor leaves it false even when the cookie is
     * present.
     */
    private boolean m_bSessionByCookie = false;

    public WebAccessRequest( HttpServletRequest request )
    {
        super( request );
        Cookie[] cookies = request.getCookies();
        if ( cookies != null ) {
            for ( int i = 0; i < cookies.length; i++ ) {
                if ( SESSION_COOKIE.equals( cookies[i].getName() ) ) {
                    // StringTokenizer drops empty tokens: "a##b" gives ["a","b"], while "" or "#"
                    // gives an empty array.
                    StringTokenizer st = new StringTokenizer( cookies[i].getValue(), "#" );
                    m_asCookieValues = new String[st.countTokens()];
                    for ( int j = 0; j < m_asCookieValues.length; j++ )
                        m_asCookieValues[j] = st.nextToken();
                    // With an empty array, m_sSessionCookie stays null, yet getCookieValues
                    // returns the empty array rather than null.
                    if ( m_asCookieValues.length > 0 )
                        m_sSessionCookie = m_asCookieValues[0];
                }
            }
        }
    }

    /**
     * Puts the request's parameters (String[] values) into ht. A SOAP or XML body is
     * left unread, for getXmlInputStream.
     */
    protected Hashtable getContentData( Hashtable ht )
    {
        // The container's value arrays are stored as they are, so every entry holds a String[].
        Map map = getRequest().getParameterMap();
        for ( java.util.Iterator it = map.keySet().iterator(); it.hasNext(); ) {
            Object key = it.next();
            ht.put( key, map.get( key ) );
        }
        return ht;
    }

    /**
     * Synchronized so that two threads reaching here first still fill the table only once. Every
     * later read and setParameter works on that same table.
     */
    private synchronized Hashtable getParams()
    {
        if ( m_htParams == null )
            m_htParams = getContentData( new Hashtable() );
        return m_htParams;
    }

    public String getParameter( String sName )
    {
        String[] values = getParameterValues( sName );
        // A name with no values, or with an empty array, gives null, like a missing name.
        return ( values == null || values.length == 0 ) ? null : values[0];
    }

    public String[] getParameterValues( String sName )
    {
        return (String[]) getParams().get( sName );
    }

    public Enumeration getParameterNames()
    {
        return getParams().keys();
    }

    public Map getParameterMap()
    {
        // The view cannot be written to, but it reflects later setParameter calls because it wraps
        // the live table.
        return Collections.unmodifiableMap( getParams() );
    }

    /** Adds or replaces a parameter of this request. */
    public void setParameter( String sName, String sValue )
    {
        // Replaces all earlier values: if a=[x,y], setParameter("a","z") makes
        // getParameterValues("a") return [z]. A null name throws NullPointerException from
        // Hashtable.
        getParams().put( sName, new String[] { sValue } );
    }

    public void setSessionManager( SessionManager sessionManager )
    {
        m_sessionManager = sessionManager;
    }

    public SessionManager getSessionManager()
    {
        return m_sessionManager;
    }

    public void setI18NSession( Session session )
    {
        m_session = session;
    }

    public Session getI18NServletSession()
    {
        return m_session;
    }

    public String getSessionCookie()
    {
        return m_sSessionCookie;
    }

    public void setSessionCookie( String sCookie )
    {
        m_sSessionCookie = sCookie;
    }

    /** All session cookie values the browser sent (null when it sent none). */
    public String[] getCookieValues()
    {
        return m_asCookieValues;
    }

    public void setSessionByCookie( boolean bByCookie )
    {
        m_bSessionByCookie = bByCookie;
    }

    public boolean isSessionByCookie()
    {
        return m_bSessionByCookie;
    }

    public HttpServletRequest getRealRequest()
    {
        return (HttpServletRequest) getRequest();
    }

    /**
     * Always null because this request serves no gadget instance.
     */
    public PortalResponseWrapper getInstanceResponseWrapper()
    {
        return null;
    }

    public HttpServletResponse getInstanceResponse()
    {
        return null;
    }

    /**
     * The flag has no effect; the call gives the same result as getParameter(sName).
     */
    public String getParameter( String sName, boolean bIgnored )
    {
        return getParameter( sName );
    }

    public Enumeration getParameterNames( boolean bAllowParamAccess )
    {
        return getParameterNames();
    }

    public String[] getParameterValues( String sName, boolean bIgnored )
    {
        return getParameterValues( sName );
    }

    /** The body is read by getContentData (multipart by I18NMultipartParser). */
    public void parseMultipartRequest( String sClassName )
    {
    }
}
