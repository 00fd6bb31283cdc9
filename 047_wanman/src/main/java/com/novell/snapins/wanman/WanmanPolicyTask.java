/*
 * Reads and writes one directory object's policy attribute as a list of name and policy pairs,
 * moving it between the directory, HTTP form fields and a Properties bag. The constructor first
 * looks up the logged-in user's effective rights on that attribute. readData decodes the stored
 * octet lists into pairs, and saveData parses the delimited form field through readHttpParams,
 * appends extra entries, checks each against a network tree and rewrites the attribute.
 * updateProperties turns the list back into a delimited string plus a count. policyList is the
 * shared state: readData or saveData sets it, and the instance updateProperties reads it.
 */
package com.novell.snapins.wanman;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.OctetListFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

final public class WanmanPolicyTask	{

	/**
	 * WanmanPolicy entries from the last readData or saveData; null before either runs, or when
	 * the object has no policy attribute.
	 */
	private Vector	policyList = null;
	private	NDSObjectAttribute	policyAttrib = null;

	private boolean	policyModified = false;

	//	current user
	private ObjectEntry currentUser = null;
	private String		currentUserFDN = null;
	private	Rights[]	rights = null;
	private	NSObject nsObj = null;
	private TaskContext m_context = null;

	public	WanmanPolicyTask( NSObject obj, TaskContext context)	{
		nsObj = obj;
		m_context = context;

		// A rights lookup failure is only printed, so construction still succeeds and currentUser,
		// currentUserFDN and rights stay null.
		try {
			checkRights();
		} catch( SPIException e)	{
			System.out.println( e.toString());
		}

	}

	private	void updateButtonStates()	{}

	private	void loadPressed()	{}

	/**
	 * One-element array holding the localized policy attribute name; checkRights passes it as the
	 * list of properties to query.
	 */
	public String[] getHandledAttributeNames()	{
		String[] attributeNames = new String[1];

		attributeNames[0] = eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.A_POLICY", m_context);

		return attributeNames;
	}

	/**
	 * Resolves the namespace from the object's type, asks it for the authenticated identity, then
	 * fetches that identity's effective rights on the handled attribute.
	 */
	protected void checkRights() throws SPIException	{

		ObjectEntry objectEntry = nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace) objectEntry.getObjectType().getNamespace();

		//	get the login id Fully Distinguished Name
		currentUser = ( ( AuthenticationNamespace ) ns ).getAuthenticatedIdentity( objectEntry );
		currentUserFDN = ns.getUnrootedName( currentUser );

		rights = ns.getPropertyEffectiveRights( objectEntry, currentUser, getHandledAttributeNames() );
	}

	protected	Vector readData() throws IncompatibleComponentException	{


		// Reset first, so an object without the attribute returns null instead of a stale list.
		policyList = null;

		policyAttrib = (NDSObjectAttribute)nsObj.getAttribute(eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.A_POLICY", m_context));

		if( policyAttrib != null ) {
			NDSNamespace ns = (NDSNamespace)nsObj.getObjectEntry().getObjectType().getNamespace();

	  		Enumeration	policies = policyAttrib.getValueComponents();
			policyList = new Vector();
			Vector    allowedlist = new Vector();
			Vector    deniedlist = new Vector();
			while( policies.hasMoreElements())	{
				try	{
					ValueList	vl = ( ValueList )policies.nextElement();

					//	- get the list of octets
		      		OctetListFacade olFac = new OctetListFacade( vl );
		      		byte[][] octets = olFac.getOctets();

					// Octets are taken two at a time, x as the name and x+1 as the policy; with 5
					// octets this gives pairs (0,1) and (2,3), and octet 4 is dropped. Pairs from
					// every value component go into one list.
					for( int x = 0 ; x < octets.length - 1 ; x += 2)	{
						policyList.addElement( new WanmanPolicy( octets[x], octets[x+1]));
					}
				} catch( IncompatibleComponentException ice) {
					throw ice;
				}
			}
		}

		policyModified = false;

		return	policyList;

	}

	public	boolean saveData( HttpServletRequest request, Vector network, Vector networkTree ) throws IOException, Exception, SPIException, NamespaceException	{

		boolean bRet = true;
		try	{
			boolean bAttributeAdded = false;


			ObjectEntry objectEntry = nsObj.getObjectEntry();
			NDSNamespace ns = (NDSNamespace)objectEntry.getObjectType().getNamespace();

			// Form entries come first; this is null when the form field or the delimiter is
			// missing.
			policyList = readHttpParams("WanmanSnapinConstants.AllPolicies", request, m_context);

			// Network entries are appended after the form entries. A list is created on the first
			// entry when the form gave none.
			for( int x = 0 ; network != null && x < network.size() ; x++ )
			{
				if ( x == 0 && policyList == null )
					policyList = new Vector();

				policyList.addElement( network.elementAt( x ) );
			}

			if( policyList != null )	{
				policyAttrib = (NDSObjectAttribute)nsObj.getAttribute(eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.A_POLICY", m_context));

		  		// A new attribute is built only when there is something to write. An existing one
		  		// is emptied so that the loop below replaces all of its values.
		  		if( policyAttrib == null )	{
					if ( policyList.size() != 0 )	{

						NDSAttributeDefinition attrDef = (NDSAttributeDefinition)ns.getAttributeDefinition(objectEntry, eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.A_POLICY", m_context));
						policyAttrib = new NDSObjectAttribute(attrDef);
						bAttributeAdded = true;
					}
				}
				else
					policyAttrib.removeAllComponents();

				if ( policyAttrib != null && policyList.size() > 0 ) {
					for( int x = 0 ; x < policyList.size() ; x++ ) {
						byte[] name = ((WanmanPolicy)policyList.elementAt( x )).name;
						byte[] policy = ((WanmanPolicy)policyList.elementAt( x )).policy;
						// An entry that fails checkPolicyNode is skipped and the result becomes
						// false, but the remaining entries are still added. A newly built
						// attribute is attached to the object only when every entry passed.
						if (WanmanPolicy.checkPolicyNode( name,policy, networkTree))
						{
							// Stored as a two-item octet list, name then policy, the pairing that
							// readData decodes.
							byte[][] valueArray = { WanmanPolicy.addNull( name ), WanmanPolicy.addNull( policy ) };
							policyAttrib.addComponent(OctetListFacade.createValueList( valueArray ) );
						} else
							bRet = false;
					}
					if (bRet && bAttributeAdded == true)
						nsObj.addAttribute( policyAttrib );
				}
			}
	  } catch( IOException ioe) {

			throw ioe;
		} catch( SPIException e) {

			throw e;
		} catch( NamespaceException nse) {

			throw nse;
		} catch( Exception e) {

			throw e;
		}
		return bRet;
	}

	public Vector readHttpParams( String	attribute, HttpServletRequest request, TaskContext m_context) throws IOException, Exception	{
		Vector	data = null;

		String allData = request.getParameter( eMFrameUtils.getLocalizedString("templates.WanmanResources", attribute, m_context));
		String delim = eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.Delimiter", m_context);
		String numberData = request.getParameter(eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.PolicyCount", m_context));
		// No list, only null, when the form field or the delimiter is null.
		if ( allData == null || allData == "" || delim == null || delim == "" )
			return data;
		try {
			data = new Vector();
			int number;
			boolean bDone = false;

			// A missing or non-numeric count throws here, and the exception reaches the caller.
			Integer numberObj = new Integer( numberData );
			number = numberObj.intValue();
			String subStr = "";
			String nameStr = "";
			String dataStr = "";
			if ( !allData.endsWith( delim ) )
				allData += delim;
			// Stops once no delimiter is left. With ";" the input "a;p1;b" becomes "a;p1;b;",
			// which yields (a,p1); in the next pass b is taken as a name, no policy follows, and b
			// is dropped.
			while ( !bDone )
			{
				nameStr = "";
				dataStr = "";
				// Each pass takes two tokens, a name then a policy. A token is taken only when
				// followed by a delimiter, so a trailing delimiter is added above when the data
				// lacks one.
				for (int y = 0; y < 2; y++ )
				{
					int index = allData.indexOf( delim );
					if ( index == -1 )
					{
						bDone = true;
						break;
					}
					subStr = allData.substring(0, index );

					allData = allData.substring( index + delim.length(), allData.length() );

					if ( subStr != "" )
					{
						switch ( y )
						{
						case 0:
								nameStr = subStr;
								break;
						case 1:
								// The entry is built on the second token, paired with the name
								// from the first token of the same pass.
								data.addElement( new WanmanPolicy( nameStr.getBytes(), subStr.getBytes() ));
						}

					}
				}
			}

		} catch( Exception e)	{
			throw e;
		}
		return data;
	}

	public void	updateProperties( Properties props) throws Exception	{

		try	{
			updateProperties( policyList, props, m_context);
		} catch( Exception e) {
			throw e;
		}
	}

	/**
	 * Joins the entries as name, delimiter, policy, with a delimiter between entries, and counts
	 * the non-null ones. With ";" and two entries this gives "a;p1;b;p2" and the count "2". A null
	 * list gives "" and "0".
	 */
	static public void	updateProperties( Vector policyList, Properties props, TaskContext m_context) throws Exception	{

		Integer pos = new Integer( 0 );
		String allPolicies = "";
		eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.AllPolicies", m_context);

		int	count = 0;

		if( policyList != null)	{
			try	{
				//	update properties
				String delim = eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.Delimiter", m_context);
				for ( int x = 0; x < policyList.size(); x++ )
				{
					WanmanPolicy policy = (WanmanPolicy)policyList.elementAt( x );
					if ( policy != null )
					{
						String policyStr = policy.getPolicy();
						String nameStr = policy.getPolicyName();
						if ( x != 0 )
							allPolicies += delim;
						allPolicies += nameStr + delim + policyStr;
						count++;
					}
				}
				pos = new Integer( count);
			}	catch( Exception e) {
				System.out.println( e.toString());
				throw e;
			}

		}
		// Both keys are always written. They are the same localized keys that readHttpParams reads
		// back as request parameters.
		props.put( eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.AllPolicies", m_context), allPolicies );
		props.put( eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.PolicyCount", m_context), pos.toString() );
	}
}
