/*
 * Converts between console ObjectEntry handles and URL-encoded unrooted NDS names, so that an
 * object can travel as a plain string and be looked up again. It also builds a filtered query for
 * NCP Server objects. The encoding helpers all reduce to getDNFromOE followed by URL encoding, and
 * getOEFromEncodedDN reverses that, recording any failure in IMErr instead of throwing.
 */
package com.novell.admin.IndexManagement;

import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.emframe.dev.TaskContext;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class IMUtil
{
	/**
	 * get the unrooted Name of the object entry, e.g. ".admin.users";
	 * null if the entry is not in the NDS namespace
	 */
	public static String getDNFromOE(ObjectEntry mContainer)
	{
		// Null is returned for a null entry or for one whose namespace is not NDS, so callers must
		// handle null.
		String container = null;
		if ( mContainer != null)
		{
			NamespaceSnapin nsSnapin = mContainer.getObjectType().getNamespace();
			if ( nsSnapin instanceof NDSNamespace)
			{
				container = ((NDSNamespace)nsSnapin).getUnrootedName(mContainer);
			}
		}
		return container;
	}
	
	
	public static String getEncodedDNFromOE( ObjectEntry mContainer )
	{
		String container = getDNFromOE( mContainer );
		String encodedContainer = null;
		// The one-argument URLEncoder.encode uses the platform default charset and turns spaces
		// into '+', so ".my server.org" becomes ".my+server.org", while dots pass through
		// unchanged.
		if ( container != null )
			encodedContainer = URLEncoder.encode( container );
		return encodedContainer;
	}

	
	public static ObjectEntry getOEFromEncodedDN( NDSNamespace nds, String encodedDN )
	{
		ObjectEntry oe = null;
		// An empty string yields null without any lookup. A null argument fails here with
		// NullPointerException, because this check sits outside the try.
		if ( encodedDN.length() != 0 )
		{
			try
			{
				String decodedDN = URLDecoder.decode( encodedDN );
				oe = nds.getObjectEntry( decodedDN );
			}
			catch( Exception ex )
			{
				// Failures are not propagated: the error body ID and the exception text go into
				// IMErr, and the method returns null.
				IMErr.setMsgBodyID("IndexManager.ERR_EXCEPTION");
				IMErr.setMsgArg0(ex.toString());
				
				System.err.println( "Caught Exception: " + ex.getMessage() );
				ex.printStackTrace();
			}
		}		
		return oe;
	}
	
	
	public static String getEncodedDNFromNSObj(NSObject  nso)
	{
		String full_dn = null;
		if ( nso != null )
		{
			ObjectEntry group_oe = nso.getObjectEntry();
			if ( group_oe != null )
				full_dn = getEncodedDNFromOE( group_oe );
		}
		return full_dn;	
	}
	
	
	/**
	 * Queries the children of the authenticated user's NDS entry, as returned by the
	 * authentication broker, for NCP Server objects.
	 */
	public static ObjectEntryEnumeration findNCPServerObjects(TaskContext taskContext) throws Throwable
	{
        try
        {		
        	// get the object entry from the authentication broker
        	ObjectEntry userOE =
        		(ObjectEntry)taskContext.getAuthenticationBroker().getAPIObject("NDSNamespace");
			
        	// get the namespace
			NDSNamespace nds = (NDSNamespace)userOE.getNamespace();

			// check for the existence of the ncs:volumes attribute
			NDSSchemaDefinition myNDSDef =
		    	(NDSSchemaDefinition) nds.getSchemaDefinition( userOE );
			// The NCS:Volumes filter term is used only when the schema defines that attribute;
			// otherwise every NCP Server matches.
			boolean exists = myNDSDef.isAttributeDefined("NCS:Volumes");
			
			FilterResultModifier.FilterItemGroup group = new FilterResultModifier.FilterItemGroup();
			if( exists )
			{
				// NCP servers without an NCS:Volumes value
				group.addFilterItem("Object Class", "=", "NCP Server", FilterResultModifier.AND);
				group.addFilterItem("NCS:Volumes", "!*", null, null);
			}
			else
			{
				// all NCP servers
				group.addFilterItem("Object Class", "=", "NCP Server", null);
			}
						
			// build the filter
			FilterResultModifier.Filter filter = new FilterResultModifier.Filter();
			filter.addFilterItemGroupPair(group, null);
			ResultModifier myResultModifier = 
				new FilterResultModifier("Filter",
								   3,
								   filter,
						   true);	        		
		
        return nds.getChildren(userOE, myResultModifier);
        }
        catch (Throwable e)
        {
           // Rethrows the original Throwable unchanged, so callers see the same failure that the
           // namespace calls raised.
           throw e;
        }	
	}
}
