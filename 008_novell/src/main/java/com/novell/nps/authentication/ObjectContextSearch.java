/*
 * Finds the directory DNs of user objects whose configured login attributes match a given name. It
 * builds one LDAP filter from the user class and every login attribute, then runs it against each
 * configured portal container, or the root when none are configured. Results from all containers
 * are merged into one sorted set without duplicates.
 */
package com.novell.nps.authentication;

import com.novell.nps.PortalException;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.sessionManager.PortalSession;

import java.util.Collection;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.Vector;

public class ObjectContextSearch
{
	private static final String DT = "ObjectContextSearch";


	/**
	 * The private constructor keeps the class from being instantiated, since its only method is
	 * static.
	 */
	private ObjectContextSearch()
	{
		
	}
	
	public static Collection getObjectFullDNList( String sObjName, PortalSession session ) throws PortalException
	{
		Collection dnList = null;
		
		// A null name or session skips the search, so the caller receives null rather than an
		// empty collection.
		if ( sObjName != null && session != null )
		{
			PortalConnection pc = AuthenticationManager.getConnection( session );
			// An unauthenticated connection with no login time is swapped for a freshly obtained
			// public connection before searching.
			if ( ( pc.isAuthenticated() == false ) && (session.getLoginTime() == null) )
			{
				// clear the public connection and get a new one
				AuthenticationManager.clearPublicConnection( session );
				pc = AuthenticationManager.getConnection( session );
			}
			PortalConnection connection = pc;
			
			//escape the variable text for the filter
			String sName = PortalConnection.escapeFilterStringValue( sObjName );
			
			Vector vDNs = null;
	        
	        StringBuffer sb = new StringBuffer();
	        
	        String sFilter = null;
	        
	        // For login attributes cn and uid, user class U and name jdoe, the loop yields
	        // (&(objectClass=U)(|(cn=jdoe)(uid=jdoe))).
	        sb.append( "(&(objectClass=" );
	        sb.append( PortalConnection.getUserClass() );
	        sb.append( ")" );
	        sb.append( "(|" );
	        
	        String[] sa = ConfigManager.getLoginAttributes();
	        for( int i = 0; i < sa.length; i++ )
	        {
	        	sb.append( "(" );
	        	sb.append( sa[i] );
	        	sb.append( "=" );
	        	sb.append( sName );
	        	sb.append( ")" );
	        }
	        sb.append( ")" );
	        sb.append( ")" );
	        sFilter = sb.toString();
	        Debug.log( DT, 3, sFilter );
	
	        Vector vBaseDNs = ConfigManager.getPortalContainers();
	        if ( vBaseDNs == null || vBaseDNs.size() == 0 )
	        {
	            // no containers configured: search from the root
	            vBaseDNs = new Vector();
	            vBaseDNs.add( "" );
	        }
	        
	        String sBaseDN = null;
	        String userDN = null;
	        Enumeration e = null;
	        
	        // The TreeSet keeps the DNs sorted and stores a DN only once when overlapping
	        // containers return it twice.
	        dnList = new TreeSet();
	
	        for ( int i = 0; i < vBaseDNs.size(); i++ )
	        {
	            sBaseDN = (String) vBaseDNs.elementAt( i );
	            try {
	                Debug.log( DT, 3, sBaseDN );
	                vDNs = pc.searchDirectory( sBaseDN, sFilter, true );
	                
	                e = vDNs.elements();
	                while ( e.hasMoreElements() )
	                {
	                	userDN = (String) e.nextElement(); 
	                	dnList.add( userDN );
	                }
	            }
	            catch ( PortalDirectoryException ex )
	            {
		            // A failed search under one base DN is logged and skipped, so DNs already
		            // found under other containers are still returned.
		            Debug.log( DT, 3, "Search error:" );
	    	        Debug.log( DT, 3, ex );
			    }
	      }
		}
		return dnList;
	}

}
