/*
 * Picks a device interface name for each HTTP request and turns "module/resource" names into
 * per-interface file paths under the web application root. load reads numbered Device.UserAgent.N,
 * Device.Accept.N and Device.Interface.N properties into an ordered list of user-agent patterns,
 * an Accept-type table and the interface number and content-type tables. getInterface tries the
 * User-Agent patterns in order, then each Accept token, then the default interface. The static
 * getInterfaceUrl needs initSession to have put this object in the session first; it probes the
 * interface folder, then the default folder, and caches the chosen path per full name.
 */
package com.novell.emframe.fw.servlet;

import com.novell.emframe.fw.FwAttr;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class DeviceInterface
{
    /**
     * Session attribute key under which initSession stores this object and getInterfaceUrl reads
     * it back.
     */
    private static final String DEVINTEROBJ = "DevInterObj";
    private String m_sDefaultInterface = null;
    private String m_sDefaultContentType = null;
    private Vector m_vUserAgent = null;
    private Hashtable m_hAccept = null;
    private Hashtable m_hInterfaces = null;
    private Hashtable m_hContentTypes = null;
    /**
     * Number of contiguous Device.Interface.N.id entries found by the last loadContentTypes run.
     */
    private int m_iCount = 0;

    /**
     * reset does not clear this cache, so paths resolved before a later load stay in use.
     */
    private Hashtable m_hResCache = new Hashtable(); // cached path for a given resource

    /**
     * Pairs a User-Agent pattern, which may contain *, with the interface returned when that
     * pattern matches.
     */
    private class UserAgentInterface
    {
        private String m_sId = null;
        private String m_sInterface = null;

        UserAgentInterface(

            String sId,
            String sInterface )
        {
            m_sId = sId;
            m_sInterface = sInterface;
        }

        public String getId() { return m_sId; }
        public String getInterface() { return m_sInterface; }
    }

    public DeviceInterface()
    {
        m_sDefaultInterface = "default";
        m_sDefaultContentType = "text/html";
    }


    /**
     * Empties the tables but keeps the objects; the default interface and m_iCount are not
     * restored here.
     */
    private void reset()
    {
        if( m_hAccept != null )
            m_hAccept.clear();

        if( m_hContentTypes != null )
            m_hContentTypes.clear();

        if( m_hInterfaces != null )
            m_hInterfaces.clear();

        if( m_vUserAgent != null )
            m_vUserAgent.removeAllElements();
    }


    /**
     * Returns false only for null properties, and the tables are already cleared by then; a blank
     * Default.id keeps the current default interface.
     */
    public boolean load( Properties cfgProps )
    {
        reset();

        if ( cfgProps == null )
            return false;

        String sId = (String)cfgProps.get( "Device.Interface.Default.id" );
        if( sId != null && sId.trim().length() != 0 )
            m_sDefaultInterface = sId;

        loadUserAgents( cfgProps );
        loadAcceptTypes( cfgProps );
        loadContentTypes( cfgProps );

        return true;
    }


    private void loadUserAgents( Properties cfgProps )
    {
        StringBuffer sb = new StringBuffer( 35 );
        String sInterface = null;
        sb.append( "Device.UserAgent." );

        // 17 is the length of "Device.UserAgent.", so setLength rewinds to the prefix before each
        // index and suffix, e.g. index 2 gives "Device.UserAgent.2.id".
        int iSbLen = 17;
        int iIdx = 1;
        sb.append( iIdx ).append( ".id" );
        String sId = (String)cfgProps.get( sb.toString() );
        // The scan stops at the first missing N.id, so entries must be numbered from 1 without
        // gaps; an entry with a blank interface is skipped without ending the scan, and list order
        // is match priority.
        while ( sId != null )
        {
            sb.setLength( iSbLen );
            sb.append( iIdx ).append( ".interface" );
            sInterface = (String)cfgProps.get( sb.toString() );
            if( sInterface != null && sInterface.trim().length() != 0 )
            {
                if( m_vUserAgent == null )
                    m_vUserAgent = new Vector();

                UserAgentInterface uai = new UserAgentInterface( sId, sInterface );
                m_vUserAgent.addElement( uai );
            }

            iIdx++;
            sb.setLength( iSbLen );
            sb.append( iIdx ).append( ".id" );
            sId = (String)cfgProps.get( sb.toString() );
        }
    }


    private void loadAcceptTypes( Properties cfgProps )
    {
        StringBuffer sb = new StringBuffer( 35 );
        String sInterface = null;
        sb.append( "Device.Accept." );

        // 14 is the length of "Device.Accept.", the prefix kept between keys.
        int iSbLen = 14;
        int iIdx = 1;
        sb.append( iIdx ).append( ".id" );
        String sId = (String)cfgProps.get( sb.toString() );
        while ( sId != null )
        {
            sb.setLength( iSbLen );
            sb.append( iIdx ).append( ".interface" );
            sInterface = (String)cfgProps.get( sb.toString() );
            if( sInterface != null && sInterface.trim().length() != 0 )
            {
                if( m_hAccept == null )
                    m_hAccept = new Hashtable();

                // A later index with the same id overwrites the earlier mapping.
                m_hAccept.put( sId, sInterface );
            }

            iIdx++;
            sb.setLength( iSbLen );
            sb.append( iIdx ).append( ".id" );
            sId = (String)cfgProps.get( sb.toString() );
        }
    }


    private void loadContentTypes( Properties cfgProps )
    {
        StringBuffer sb = new StringBuffer( 35 );
        String sContentType = null;
        sb.append( "Device.Interface." );

        // 17 is the length of "Device.Interface."; both tables are created even when no entry
        // exists, so later lookups find an empty table.
        int iSbLen = 17;
        if( m_hContentTypes == null )
            m_hContentTypes = new Hashtable();
        if( m_hInterfaces == null )
            m_hInterfaces = new Hashtable();

        int iIdx = 1;
        sb.append( iIdx ).append( ".id" );
        String sId = (String)cfgProps.get( sb.toString() );
        while ( sId != null )
        {
            // Maps the id to its 1-based index as text, e.g. Device.Interface.3.id=wml stores
            // "wml" -> "3".
            m_hInterfaces.put( sId, new Integer( iIdx ).toString() );
            sb.setLength( iSbLen );
            sb.append( iIdx ).append( ".contentType" );
            sContentType = (String)cfgProps.get( sb.toString() );
            if( sContentType != null && sContentType.trim().length() != 0 )
                m_hContentTypes.put( sId, sContentType );

            iIdx++;
            sb.setLength( iSbLen );
            sb.append( iIdx ).append( ".id" );
            sId = (String)cfgProps.get( sb.toString() );
        }
        // iIdx is one past the last index found, so entries 1 to 3 give a count of 3.
        m_iCount = iIdx - 1;
    }


    int getCount()
    {
        return m_iCount;
    }

    private String getCachedResource( String sModNFile )
    {
        return (String)m_hResCache.get( sModNFile );
    }

    private void setCachedResource( String sModNFile, String sRes )
    {
        m_hResCache.put( sModNFile, sRes );
    }

    // PUT THE WHOLE OBJECT IN SESSION SO WE CAN GET THE CACHED RESOURCES
    public void initSession( HttpSession session )
    {
        // The whole object goes into the session so the static getInterfaceUrl can reach both the
        // configuration and the resource cache.
        session.setAttribute( DEVINTEROBJ, this );
    } // end initSession


    public static String getInterfaceUrl( HttpServletRequest req, String sModNFile )
    {
        String sPath = null;
        HttpSession session = req.getSession();
        // dvInt is used right away for the cache lookup, so initSession must have run for this
        // session.
        DeviceInterface dvInt = (DeviceInterface)session.getAttribute( DEVINTEROBJ );
        // CHECK THE CACHE FIRST: WE WILL SAVE SOME FILE CHECKS
        sPath = dvInt.getCachedResource( sModNFile );
        // A cache hit skips both file checks; the cache belongs to this object and is shared by
        // every session holding it.
        if ( sPath != null )
            return sPath;

        String sMod = getModuleFromFullName( sModNFile );
        String sRes = getResourceFromFullName( sModNFile );

       StringBuffer sbPath = new StringBuffer( 75 );
        sbPath.append( "/portal/modules/" );
        // Example: "mail/inbox.jsp" with interface "wml" builds
        // "/portal/modules/mail/skins/default/devices/" and then appends "wml/inbox.jsp".
        sbPath.append( sMod ).append( "/skins/default/devices/" );

        // Remembers the prefix length so the fallback can replace only the interface part.
        int iPathLen = sbPath.length();

        if ( dvInt != null )
            sPath = new StringBuffer().append( dvInt.getInterface( req ) ).append( '/' ).append( sRes ).toString();
        else
            sPath = new StringBuffer().append( "/default/" ).append( sRes ).toString();

        sbPath.append( sPath );
        // CHECK IF THE RESOURCE IS VALID OR NOT
        sPath = sbPath.toString();
        boolean bExists = dvInt.resourceExists( sPath, req );

        // IN CASE THE FILE IS NOT AVAILABLE, USE THE DEFAULT
        if ( !bExists && !sRes.equals( "default" ) )
        {
            // Rewinds to the prefix and tries the default folder, e.g.
            // ".../devices/default/inbox.jsp".
            sbPath.setLength( iPathLen );
            sPath = new StringBuffer().append( "default/" ).append( sRes ).toString();
            sbPath.append( sPath );
            sPath = sbPath.toString();
            bExists = dvInt.resourceExists( sPath, req );
        }

        // The path is cached and returned even if the fallback file is missing too, so that name
        // is not checked again.
        dvInt.setCachedResource( sModNFile, sPath );
        return sPath;
    }


    /**
     * Resolves sRes against the real root path of the servlet stored in the request attributes;
     * only a regular file counts, not a directory.
     */
    private boolean resourceExists( String sRes, HttpServletRequest req )
    {
        HttpServlet srv = (HttpServlet)FwAttr.getFwRequestAttribute(
                AuthenticatorServlet.THIS_SERVLET, req );
        String sRoot = srv.getServletContext().
                                    getRealPath( "/" );
        String sPath = new StringBuffer().append( sRoot ).append( sRes ).toString();
        File f = new File( sPath );
        if ( f.isFile() )
            return true;

        return false;
    } // end resourceExists

    /**
    * Extract the module name
    */
    private static String getModuleFromFullName( String fullName )
    {
        if ( fullName == null )
            return null;

        String module = null;

        // find the "/" position
        int index = fullName.indexOf( '/' );  // SHOULD WE USE lastIndexOf?
        // With no slash there is no module; the split is at the first slash, so "a/b/c" gives
        // module "a".
        if ( index == -1 )
            return null;

        try
        {
            module = fullName.substring( 0, index );
        } // end try block
        catch ( StringIndexOutOfBoundsException e )
        {
            e.printStackTrace();
        } // end catch block

        return module;
    } // end getModuleFromFullName

    /**
    * Extract the resource name
    */
    private static String getResourceFromFullName( String fullName )
    {
        if ( fullName == null )
            return null;

        String page = null;

        // find the "/" position
        int index = fullName.indexOf( '/' );  // SHOULD WE USE lastIndexOf?
        if ( index == -1 )
            return null;

        try
        {
            // Everything after the first slash: "a/b/c" gives "b/c" and "mail/" gives "".
            page = fullName.substring( index + 1 );
        } // end try block
        catch ( StringIndexOutOfBoundsException e )
        {
            e.printStackTrace();
        } // end catch block

        return page;
    } // end getResourceFromFullName


    /**
     * The User-Agent patterns win over Accept types, and the default interface is used when
     * neither matches.
     */
    public String getInterface( HttpServletRequest req )
    {
        String sInterface = null;

        if( m_vUserAgent != null )
        {
            UserAgentInterface uai = null;
            int iSize = m_vUserAgent.size();
            for( int i = 0; i < iSize; i++ )
            {
                uai = (UserAgentInterface)m_vUserAgent.elementAt( i );
                // The header is read for each pattern; when it is missing, only the pattern "*"
                // can match.
                if( findPattern( uai.getId(), req.getHeader( "User-Agent" ) ) )
                    return uai.getInterface();
            }
        }

        if( m_hAccept != null )
        {
            String sAccept = req.getHeader( "Accept" );
            if( sAccept != null )
            {
                // Splitting on commas and spaces keeps parameters attached, so
                // "text/vnd.wap.wml;q=0.8" is looked up whole first and then as
                // "text/vnd.wap.wml".
                StringTokenizer st = new StringTokenizer( sAccept, ", " );
                String sToken = null;
                while ( st.hasMoreTokens() )
                {
                    sToken = st.nextToken();
                    sInterface = (String)m_hAccept.get( sToken );
                    if (sInterface != null)
                       return sInterface;

                   int iIdx = sToken.indexOf( ";" );
                    if( iIdx != -1 )
                    {
                        sToken = sToken.substring( 0, iIdx );
                        sInterface = (String)m_hAccept.get( sToken );
                        if( sInterface != null )
                            return sInterface;
                    }
                }
            }
        }
        return m_sDefaultInterface;
    }
    

    /**
     * Returns null for an unknown id; the table exists only after load has run with non-null
     * properties.
     */
    String getInterfaceNumber( String sInterface )
    {
        return (String)m_hInterfaces.get( sInterface );
    }


    /**
     * Falls back to text/html for an unknown interface or when load has not run.
     */
    public String getContentType( String sInterface )
    {
        String sContentType = null;

        if( m_hContentTypes != null )
        {
            sContentType = (String)m_hContentTypes.get( sInterface );
            if( sContentType != null )
                return sContentType;
        }

        return m_sDefaultContentType;
    }


    /**
     * Glob match where * stands for any run of characters and the whole text must match; e.g.
     * "Mozilla*MSIE*" anchors "Mozilla" at position 0, finds "MSIE" after position 7, and the
     * trailing * accepts the rest.
     */
    private boolean findPattern( String sPattern, String sText )
    {
        int iTextPos = 0;

        if( sPattern.equals( "*" ) )
            return true; /** All user agents are valid */

        // no User-Agent header: only the catch-all pattern matches
        if( sText == null )
            return false;

        // Passing true makes the tokenizer return each * as its own token between the literal
        // parts.
        StringTokenizer st = new StringTokenizer( sPattern, "*", true );
        String sToken = null;
        int iNextPos = 0;
        while ( st.hasMoreTokens() )
        {
            sToken = st.nextToken();
            if( sToken.equals( "*" ) )
            {
                if( !st.hasMoreTokens() )
                    return true;

                sToken = st.nextToken();
                // When this literal is the last token, lastIndexOf places it as far right as
                // possible so the check below can require that it ends the text.
                iNextPos = st.hasMoreTokens() ? sText.indexOf( sToken, iTextPos ) : sText.lastIndexOf( sToken );
                if( iNextPos >= iTextPos )
                    iTextPos = iNextPos + sToken.length();
                else
                    return false;
                if( !st.hasMoreTokens() && iTextPos != sText.length() )
                    return false;
            } // end if wildcard
            else
            {
                // A literal not preceded by * must start exactly at the current position, and the
                // last literal must also reach the end of the text.
                iNextPos = sText.indexOf( sToken, iTextPos );
                if( !st.hasMoreTokens() )
                {
                    if( iNextPos != iTextPos )
                        return false;
                    iTextPos = iNextPos + sToken.length();
                    if( iTextPos != sText.length() )
                        return false;
                } // end if no more tokens
                else
                {
                    if( iNextPos != iTextPos )
                        return false;

                    iTextPos = iNextPos + sToken.length();
                } // end else more tokens
            } // end else literal token
        } // end while tokens exist

        return true;
    }
}
