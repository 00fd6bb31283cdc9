package com.novell.admin.snmp;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.TaskContext;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/* Class SNMPGroupMembers
 * This class is the data model for the server list of an SNMP group object.
 * It reads and writes the group's "snmpServerList" attribute and keeps the
 * "snmpGroupDN" attribute of the member objects in sync with it.
 */
public final class SNMPGroupMembers
{
	/**
	 * Server DNs last read from snmpServerList, in attribute order.
	 */
	private Vector m_members = new Vector();
	private boolean m_canModify = false;
  	private NDSObjectAttribute m_attrib = null;
	private ObjectEntry m_currentUser = null;
	private String m_currentUserFDN = null;

	private NSObject m_nsObj = null;
	private TaskContext m_context = null;

	/**
	 * Rights are checked at once; if the check fails, m_canModify stays false.
	 */
	public SNMPGroupMembers(NSObject obj, TaskContext context)
	{
		m_nsObj = obj;
		m_context = context;

		try
		{
			checkRights();
		}
		catch(SPIException spi) { }
	}
	
	/**
	 * Replaces the cached list with the attribute's values. If the attribute is absent, the
	 * previous list, empty at first, is returned unchanged.
	 */
	protected Vector readData() throws Exception
	{
		m_attrib = (NDSObjectAttribute)
			m_nsObj.getAttribute("snmpServerList");

		if(m_attrib != null)
		{
			try
			{
				ObjectEntry oe = m_nsObj.getObjectEntry();
				NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
	
				Enumeration components = m_attrib.getValueComponents();
				m_members = new Vector();
			
				while(components.hasMoreElements() == true)
				{
					//Get the DN of this particular ectry
					m_members.addElement((((ValueComponent)components.nextElement()).toString()));
				}
			}
			catch(Exception e) 
			{ 
				throw e; 
			}
		}
		return m_members;
	}

	/**
	 * Rewrites snmpServerList from the "LANMembers" request parameter, resolving each name and
	 * storing its unrooted DN. A brand-new attribute is added only when at least one member
	 * exists. A name that does not resolve raises an exception before the object is changed.
	 */
	protected boolean saveData(HttpServletRequest httpServletRequest)
		throws NamespaceException, ComponentCreationException, SPIException
	{
		try
		{
			Vector vMembers = readHttpParams(httpServletRequest);
			boolean needToAddAttribute = false;
			ObjectEntry oe = m_nsObj.getObjectEntry();
			NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();

			m_attrib = (NDSObjectAttribute)
				m_nsObj.getAttribute("snmpServerList");
			if(m_attrib == null)
			{
				// try creating a new attribute for the server list
				needToAddAttribute = true;
				NDSAttributeDefinition def = (NDSAttributeDefinition)
					ns.getAttributeDefinition(oe, "snmpServerList");

				// create a new NDSObjectAttribute with the definition.
				m_attrib = new NDSObjectAttribute(def);
			}

			ValueComponent vc = null;
			// The old values are dropped first, so the attribute ends up holding exactly the
			// posted list.
			m_attrib.removeAllComponents();
			
			for(int i = 0; i < vMembers.size(); i++)
			{
				ObjectEntry thisOe = ns.getObjectEntry(oe.getRoot(), (String)vMembers.elementAt(i));
				String name = ns.getUnrootedName(thisOe);
				vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(name);
				try
				{
					// add all the components
					m_attrib.addComponent(vc);
				}
				catch(NamespaceException ne) { }
			}
			
			if(vMembers.size() > 0 && needToAddAttribute == true)
			{
				// add the attribute if necessary.
				m_nsObj.addAttribute(m_attrib);
			}
		}
		catch(NamespaceException e)
		{
			throw e;
		}
		catch ( ComponentCreationException ve )
		{
			throw ve;
		}
		catch ( SPIException e )
		{
			throw e;
		}

		return true;
	}

	/**
	 * Case-insensitive linear search; returns the index, or -1 if the string is absent.
	 */
	private int VectorContainsString(Vector v, String str)
	{
		for (int i = 0; i < v.size(); i++)
		{
			if(str.equalsIgnoreCase((String)v.elementAt(i)))
				return i; // found string
		}
		
		return -1;
	}

	// Sync changes with watched objects.
	public void sync(Vector initialMembers) throws SnapinVetoException, ComponentCreationException,
		SPIException, NamespaceException
	{
		Vector vAdded = new Vector();
		Vector vDeleted = new Vector();
		Vector vCurMembers = new Vector();
		m_attrib = (NDSObjectAttribute)
			m_nsObj.getAttribute("snmpServerList");

		if ( m_attrib == null )
		{
			// Initialy null so all on old list are deleted from new.
			for (int i = 0; i < initialMembers.size(); i++)
			{
				vDeleted.addElement((String)initialMembers.elementAt(i));
			}
		}
		else
		{
			// Find the added servers
			Enumeration curComponents = m_attrib.getValueComponents();
			while(curComponents.hasMoreElements())
			{
				// is this component on the old list
				String tempVal = (((ValueComponent)curComponents.nextElement()).toString());
				vCurMembers.addElement( tempVal );
				if(VectorContainsString(initialMembers, tempVal) < 0)
				{
					// found member that needs to be added
					vAdded.addElement(tempVal);
				}				
			}
	
			//Find the one that were deleted
			for (int i = 0; i < initialMembers.size(); i++)
			{
				String tempVal = (String)initialMembers.elementAt(i);
				if(VectorContainsString(vCurMembers, tempVal ) < 0)
				{
					// found member that needs to be deleted
					vDeleted.addElement(tempVal);
				}				
			}
		}

		try
		{
			syncWithOthers(m_nsObj.getObjectEntry(), vAdded, vDeleted);
		}
		catch ( SnapinVetoException sve )
		{
			throw sve;
		}
		catch ( ComponentCreationException ve )
		{
			throw ve;
		}
		catch ( SPIException e )
		{
			throw e;
		}
		catch ( NamespaceException ne )
		{
			throw ne;
		}
	}

	// Sync the group DN on the added and removed member objects
	public void syncWithOthers(ObjectEntry thisOE, Vector addedVCs, Vector deletedVCs) 
		throws SnapinVetoException, ComponentCreationException, SPIException, NamespaceException
	{
		NDSNamespace ns = (NDSNamespace)thisOE.getObjectType().getNamespace();

		// Set the group DN on the added members.
		for (int i = 0; i < addedVCs.size(); i++)
		{
			// retrieve the object from the eDir tree and add the group DN attribute
			try
			{
				ObjectEntry oe = ns.getObjectEntry(thisOE.getRoot(), (String)addedVCs.elementAt(i));
				NSObject currentNSObj = ns.getDetails( oe );
				
				// Retrieve, or create the attribute definition
                NDSObjectAttribute thisAttrib = 
                	(NDSObjectAttribute)currentNSObj.getAttribute("snmpGroupDN");
                ValueComponent vc =
                	NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(thisOE));
                if (thisAttrib == null)
                {
					NDSAttributeDefinition def = (NDSAttributeDefinition)
						ns.getAttributeDefinition(thisOE, "snmpGroupDN");

					// create a new NDSObjectAttribute with the definition and add to the object.
					thisAttrib = new NDSObjectAttribute(def);
                	// add the component to the attribute.
                	// don't worry about value component exceptions.
                	thisAttrib.addComponent(vc);
                	currentNSObj.addAttribute(thisAttrib);
                }
                else
                {
                	// If attribute exists
                	// Check for and remove old component in attribute
                	try
                	{
	                	// Before the new DN is added, the server is detached from its previous
	                	// group's server list, and that list's old value is cleared, so a server
	                	// ends up belonging to one group.
	                	removeAndSyncOld( oe, thisAttrib );
                		// don't worry about value component exceptions.
	                	thisAttrib.addComponent(vc);
                	}
					catch (Exception e)
					{
						// Ignore failures while replacing the old group.
					}
                }
                ns.update( currentNSObj );
			}
		    catch ( SPIException e )
			{
				// Ignore error code -614
				if ( e instanceof UniqueSPIException )
				{
					if (( (UniqueSPIException) e).getErrorCode() == -614)
					{
						continue;
					}
					else
					{
						throw e;
					}
				}
				else
				    throw e;
			}
			catch ( NamespaceException ne )
			{
				throw ne;
			}
			catch ( ComponentCreationException ve )
			{
				throw ve;
			}
			catch ( SnapinVetoException sve )
			{
				throw sve;
			}
		}

		// Remove the group DN from the deleted members.
		for (int i = 0; i < deletedVCs.size(); i++)
		{
			// retrieve the object from the eDir tree and remove the group DN value
			try
			{
				ObjectEntry oe = ns.getObjectEntry(thisOE.getRoot(), (String)deletedVCs.elementAt(i));
				NSObject currentNSObj = ns.getDetails( oe );
				
				// Retrieve the attribute
                NDSObjectAttribute thisAttrib = 
                	(NDSObjectAttribute)currentNSObj.getAttribute("snmpGroupDN");
                ValueComponent vc =
                	NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(thisOE));
                if (thisAttrib != null)
                {
                	// Remove the component from the attribute.
                	thisAttrib.removeComponent(vc);
                }
                ns.update( currentNSObj );
			}
			catch ( SPIException e )
			{
				// Ignore error code -602
				if ( e instanceof UniqueSPIException )
				{
					if (( (UniqueSPIException) e).getErrorCode() == -602)
					{
						continue;
					}
					else
					{
						throw e;
					}
				}
				else
				    throw e;
			}
			catch ( ComponentCreationException ve )
			{
				throw ve;
			}
			catch ( SnapinVetoException sve )
			{
				throw sve;
			}
		}
	}

	// This method will find and remove the old componant in
	// a changed attribute
	private void removeAndSyncOld( ObjectEntry thisOE,
									NDSObjectAttribute oldAttrib )
		throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException
	{
		// remove old components for this object and sync
		Enumeration components = oldAttrib.getValueComponents();
		NDSNamespace ns = (NDSNamespace)thisOE.getObjectType().getNamespace();
		String name = ns.getUnrootedName(thisOE);
		while ( components.hasMoreElements() )
		{
			try
			{
				ValueComponent tempVal = (ValueComponent)components.nextElement();
				ObjectEntry oe = ns.getObjectEntry(
										thisOE.getRoot(),
										tempVal.toString());
				NSObject currentNSObj = ns.getDetails( oe );
				
				// Retrieve the attribute
                NDSObjectAttribute thisAttrib = 
                	(NDSObjectAttribute)currentNSObj.getAttribute("snmpServerList");
                ValueComponent vc =
                	NDSSyntax.SYN_DIST_NAME.createValueComponent(name);
                if (thisAttrib != null)
                {
                	// Remove the component from the attribute.
                	thisAttrib.removeComponent(vc);
                }
				ns.update(currentNSObj);
			}
		    catch ( UniqueSPIException e )
			{
				switch ( e.getErrorCode() )
				{
					case -601:
					case -602:
					case -603:
						// We priviously removed all the components so ignore this error
						break;
					default:	
						throw e;
				}
			}
			catch ( SPIException e )
			{
				// Other errors are rethrown
				throw e;
			}
		}//end while
		// Remove the components;
        components = null;
        oldAttrib.removeAllComponents();

	}
		
	/* Method name: readHttpParams
	 * Method synopsis: Returns the values entered through the web page
	 * via HTTP POST.  The values are comma-delimited.
	 */
	public Vector readHttpParams(HttpServletRequest httpServletRequest)
	{
		Vector vMembers = new Vector();
		String members = httpServletRequest.getParameter("LANMembers");
		if(members == null || members == "")
			return vMembers;
		
		StringTokenizer st = new StringTokenizer(members, ","); 

	    try
	    {
	        while(st.hasMoreTokens() == true)
		    	vMembers.addElement(st.nextToken());
	    }
	    catch(NoSuchElementException e) { /*ignore*/ }
		
		return vMembers;
	}
	public String[] getHandledAttributeNames()
	{
		String[] attributes = { "snmpServerList" };
		return attributes;
	}
	/**
	 * m_canModify comes from the user's effective rights on snmpServerList alone, the only name in
	 * getHandledAttributeNames.
	 */
	protected void checkRights() throws SPIException
	{
		// the object's namespace....
		ObjectEntry oe = m_nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		
		// the property rights we're super interested in...
		NDSPropertyRights rights = null;
		
		// getAuthenticatedIdentity is called through AuthenticationNamespace
		m_currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);
		m_currentUserFDN = ns.getUnrootedName(m_currentUser);
		rights = (NDSPropertyRights)ns.getPropertyEffectiveRights(oe, m_currentUser,
			getHandledAttributeNames())[0];
		m_canModify = rights.canModify();
	}
	
	public void updateProperties(Properties properties) throws Exception
	{
		try
		{
			updateProperties(m_members, properties);
		}
		catch (Exception e)
		{
			throw e;
		}	
	}
	/**
	 * Joins the members with commas, e.g. [a, b] gives "a,b", and counts them, but neither result
	 * is written into the properties.
	 */
	public void updateProperties(Vector v, Properties properties) throws Exception
	{
		String allMembers = "";
		String thisMember;
		Integer countObjects = new Integer(0);

		if(v != null)
		{
			try
			{
		    	for(int i = 0; i < v.size(); i++)
		    	{
			    	if(i != 0)
			    		allMembers += ",";
		    			    	
			    	thisMember = (String)v.elementAt(i);
			    	allMembers += thisMember;
		    	}
			    countObjects = new Integer(v.size());
		    }
		    catch (Exception e)
		    {
		    	throw e;
		    }
		}
	}
}
