package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.MappingObject;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.debug.Debug;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.servlet.http.HttpServletRequest;

/**
 *  the Members information Page.
 *  Attributes:
 *   Attribute - Member
 *   Attribute - excludedMember
 */
public final class DGMembersPage extends DirPropertyBookPage
{
	/**
	 * Names of the hidden form fields that writeToCache reads the packed member lists from.
	 */
	public static final String JSP_EMEMBERS = "excludedMembersHiddenField";
	public static final String JSP_UMEMBERS = "uniqueMembersHiddenField";
	private final static String DT = "DGMembersPage";	
	
	/**
	 * Read the current data and propagate it to the JSP
	 */
	public void show(PropertyPageContext context) throws PageException
	{
		m_JSPDataObject = new Properties();
		read(context, getDirPropertyBook().getNSObject());
	}
	
	/**
	 * Cache any page changes made, i.e. not commited. NSObject is used as the
	 * storage mechanism. NSObject is gotten from DirPropertyBook(DirPropertyPage)
	 */
	public void cache(PropertyPageContext context) throws PageException
	{
		Debug.log("DGMembersPage.cache() called");
		writeToCache(context, getDirPropertyBook().getNSObject());
	}

	/**
	 * Commit data changes to the directory.
	 */
	public void commit(PropertyPageContext context) throws PageException
	{
		writeToDS(context);
	}

	/**
	 * Fills the JSP data: every Member value, packed excludedMember values, packed Member values
	 * read fresh from the server, and the dynamic members as those in the first list but not the
	 * last.
	 */
	private void read(PropertyPageContext context, NSObject nsObj)
	{
		// initialize the JSP parameters to empty strings
		m_JSPDataObject.put("AllMembersParam", "");
		m_JSPDataObject.put("ExcludedMembersParam", "");
		m_JSPDataObject.put("UniqueMembersParam", "");
		
		Vector vAll = new Vector();
		Vector vExclude = new Vector();
		Vector vUnique = new Vector();

		AuthenticationBroker broker = (AuthenticationBroker)context.getAuthenticationBroker();
		
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
		
		ObjectAttribute oaMember = nsObj.getAttribute("Member");
		
		ArrayList arrayListAll = new ArrayList();
		Enumeration enumMember = null;
		
		if (oaMember != null)
		{
			enumMember = oaMember.getValueComponents();
			if (enumMember != null)
			{
				while (enumMember.hasMoreElements())
				{
					String s = enumMember.nextElement().toString();
					
					// keep all of the members
					vAll.add(s);
					
					arrayListAll.add(s);
				}
				// Unlike the other lists, all members are passed as an ArrayList, not packed.
				m_JSPDataObject.put("AllMembersParam", arrayListAll);
			}
		}
		
		// load the excluded members
		ObjectAttribute oaEMember = nsObj.getAttribute("excludedMember");
		
		if (oaEMember != null)
		{
			Enumeration enumEMember = oaEMember.getValueComponents();
			if (enumEMember != null)
			{
				while (enumEMember.hasMoreElements())
				{
					vExclude.add(enumEMember.nextElement().toString());
				}

				String[] array = new String[vExclude.size()];
				Object[] oa = new Object[vExclude.size()];
				oa = vExclude.toArray();
				for (int i = 0; i < oa.length; i++)
				{
					array[i] = (String) oa[i];
				}
				m_JSPDataObject.put("ExcludedMembersParam", eMFrameUtils.pack(array, context));
			}
		}

		// if there is an error below that is not
		// handled, this will keep subsequent code
		// from raising an unexpected error
		try
		{
			// get the unique members
			String[] attrs = {"Member"};
			// Member is read straight from the directory, not from the cached NSObject; those
			// values are treated as the unique members.
			ObjectAttribute[] oas = ns.getAttributes(nsObj.getObjectEntry(), attrs, 1, null);

			ObjectAttribute oaUMember = oas[0];

			if (oaUMember != null)
			{
				Enumeration enumUMember = oaUMember.getValueComponents();
				if (enumUMember != null)
				{
					while (enumUMember.hasMoreElements())
					{
						// add to vector for compare to vAll
						vUnique.add(enumUMember.nextElement().toString());
					}

					String[] array = new String[vUnique.size()];
					Object[] oa = new Object[vUnique.size()];
					oa = vUnique.toArray();
					for (int i = 0; i < oa.length; i++)
					{
						array[i] = (String) oa[i];
					}
					
					// store the vector in the cache
					// which allows this vector to be used on commit
					getDirPropertyBook().getCache().put("UNIQUE", vUnique);

					// write the member list to the jsp
					m_JSPDataObject.put("UniqueMembersParam", eMFrameUtils.pack(array, context));
				}
			}
		}
		catch (Exception e)
		{
			// an error exception here is not
			// exceptional.  It can happen if the number
			// of member is very large.
			
			if (e instanceof UniqueSPIException)
			{
				UniqueSPIException usex = (UniqueSPIException)e;
				int errorCode = usex.getErrorCode();

				// On error -6016 a partial-result message is shown, and dgTimeOut is set to 60000
				// and saved straight to the directory, but only when the object already has that
				// attribute.
				if (errorCode==(-6016))
				{
					ResourceBundle m_res = ResourceBundle.getBundle("BaseResources", context.getLocale());

					String sTitle = m_res.getString("DynamicGroup.PartialResultTitle");
					String sMsg = m_res.getString("DynamicGroup.PartialResultMsg");

					eMFrameUtils.setMessage("error", sTitle, sMsg, context);

					// boost the timeout to 60 seconds
					try
					{
						ObjectAttribute oa = nsObj.getAttribute("dgTimeOut");

						if (oa != null)
						{
							oa.removeAllComponents();

							ValueComponent vc = NDSSyntax.SYN_INTEGER.createValueComponent(Integer.valueOf("60000"));
							oa.addComponent(vc);

							ns.update(nsObj);
						}
					}
					catch (Exception e1)
					{
						Debug.log(DT, 2, e1);
					}
				}
			}
		}
		
		// determine which members are dynamic
		m_JSPDataObject.put("DynamicMembersParam", getDynamicMembers(vAll, vUnique));
	}

	/**
	 * Needs "UNIQUE" in the cache, from read or from addMembers; without it vUnique is null and
	 * this throws.
	 */
	private void writeToDS(PropertyPageContext context) throws PageException
	{
		// get the vector we cached
		Vector vUnique = (Vector)getDirPropertyBook().getCache().get("UNIQUE");
		
		// turn into a string array for DS
		String[] array = new String[vUnique.size()];
		Object[] oa = new Object[vUnique.size()];
		oa = vUnique.toArray();
		for (int i = 0; i < oa.length; i++)
		{
			array[i] = (String)oa[i];
		}

		// the unique members are written through LDAP
		ldapWrite(context, array);
	}

	/**
	 * Needs "MAPPER" and "LDAPCTX" already in the page book cache; they are not set in this class.
	 */
	private void ldapWrite(PropertyPageContext context, String[] uniqueMemberValues) throws PageException
	{
		// get the cached components
		MappingObject mapper = (MappingObject)getDirPropertyBook().getCache().get("MAPPER");
		DirContext ldapCtx = (DirContext)getDirPropertyBook().getCache().get("LDAPCTX");

		// set up to modify the unique attributes
		BasicAttributes bas = new BasicAttributes();
		
		AuthenticationBroker broker = (AuthenticationBroker)context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
		
		try
		{
			// The LDAP attribute is "member"; each NDS name is turned into an LDAP DN through the
			// mapper.
			BasicAttribute ba = new BasicAttribute("member");
			for (int i = 0; i < uniqueMemberValues.length; i++)
			{
				// turn the member name into a proper ldap name
				ObjectEntry memberOE = ns.getObjectEntry(treeOE, uniqueMemberValues[i]);
				ba.add(mapper.NDSNameToLDAPName(memberOE));
			}
			
			// add to attribute set
			bas.put(ba);

			// call modifyAttribute
			ldapCtx.modifyAttributes(mapper.NDSNameToLDAPName(getDirPropertyBook().getNSObject().getObjectEntry()), DirContext.REPLACE_ATTRIBUTE, bas);
		}
		catch (Exception e)
		{
			Debug.log(DT, 2, e);
			throw new PageException(e);
		}
	}
	
	/**
	 *  we are called in the JSP for each attribute change.
	 * @param nsObj
	 */
	private void writeToCache(PropertyPageContext context, NSObject nsObj)
	{
		HttpServletRequest req = context.getHttpServletRequest();

		// getParameter returns null when a field is missing, so both hidden fields must be posted
		// or this throws; an empty field leaves that list unchanged.
		if (req.getParameter(DGMembersPage.JSP_UMEMBERS).length() > 0)
		{
			String[] uniqueMembers = eMFrameUtils.unpack(req.getParameter(DGMembersPage.JSP_UMEMBERS), context);
			addMembers(context, nsObj, uniqueMembers, "Member");
		}

		if (req.getParameter(DGMembersPage.JSP_EMEMBERS).length() > 0)
		{
			String[] excludedMembers = eMFrameUtils.unpack(req.getParameter(DGMembersPage.JSP_EMEMBERS), context);
			addMembers(context, nsObj, excludedMembers, "excludedMember");
		}
	}

	private ArrayList getDynamicMembers(Vector all, Vector unique)
	{
		Enumeration e = all.elements();
		ArrayList list = new ArrayList();

		while (e.hasMoreElements())
		{
			String s = (String)e.nextElement();
			if ( (unique.contains(s) == false))
			{
				list.add(s);
			}
		}

		return (list);
	}

	/**
	 * Splits on any of the delimiter characters and drops empty tokens, so "a,,b" with "," gives
	 * {"a","b"}.
	 */
	private String[] createUnencodedArray(String concatString, String delimiter)
	{
		StringTokenizer tokenIzer = new StringTokenizer(concatString, delimiter, false);
		String s = null;

		String[] stringArray = new String[tokenIzer.countTokens()];
		int tokenCount = 0;
		while (tokenIzer.hasMoreTokens())
		{
			s = (String) tokenIzer.nextToken();
			stringArray[tokenCount] = s;
			tokenCount++;
		}

		return (stringArray);
	}
	
	/**
	 * For "Member" the names are only collected into the cached unique vector and written over
	 * LDAP on commit; other attributes are rebuilt in the NSObject as distinguished names.
	 */
	private void addMembers(PropertyPageContext context, NSObject nsObj, String[] newMembersArray, String attribute)
	{
		boolean addAttribute = false;
		Vector vUnique = new Vector();
		
		AuthenticationBroker broker = (AuthenticationBroker)context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
		
		ObjectAttribute oa = nsObj.getAttribute(attribute);
		if (oa == null)
		{
			try
			{
				NDSAttributeDefinition def = (NDSAttributeDefinition)ns.getAttributeDefinition(treeOE, attribute);
				oa = new ObjectAttribute(def);
				addAttribute = true;
			}
			catch (Exception e)
			{
				eMFrameUtils.setErrorMessage(e, context);
				return;
			}
		}
		else
		{
			// remove any existing memebers
			try
			{
				// Member is never cleared here, since its values are not changed through the
				// NSObject.
				if (attribute.equals("Member") == true)
				{
					// member list is read only
				}
				else
				{
					oa.removeAllComponents();
				}
			}
			catch (Exception e)
			{
				Debug.log(DT, 2, e);
			}
		}
		
		for (int i = 0; i < newMembersArray.length; i++)
		{
			try
			{
				if (attribute.equals("Member") == true)
				{
					// member list is read only
					vUnique.addElement(newMembersArray[i]);
				}
				else
				{
					// turn the member name into an unrooted name
					ObjectEntry memberOE = ns.getObjectEntry(treeOE, newMembersArray[i]);
					ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(memberOE));
					oa.addComponent(vc);
				}
			}
			catch (SPIException e)
			{
				if (e instanceof UniqueSPIException)
				{
					UniqueSPIException usex = (UniqueSPIException) e;
					int errorCode= usex.getErrorCode();

					// Every UniqueSPIException is ignored whatever the code, and other
					// SPIExceptions are too, so a bad name is skipped and the loop goes on.
					if (errorCode != (-0x0000025e))
					{
						// handle the unique existing; don't fail - do nothing ignore
						;
					}
				}
			}
			catch (ComponentCreationException e)
			{
				// These failures stop the loop, keeping the names added so far, and skip caching
				// the unique vector.
				eMFrameUtils.setErrorMessage(e, context);
				return;
			}
			catch (NamespaceException e)
			{
				eMFrameUtils.setErrorMessage(e, context);
				return;
			}
		}
		try
		{
			// A newly created attribute is added only when it got values; for Member it never gets
			// any, so it is never added.
			if (addAttribute && oa.getComponentCount()>0)
			{
				nsObj.addAttribute(oa);
			}
		}
		catch (Exception e)
		{
			eMFrameUtils.setErrorMessage(e, context);
		}
		
		// store the vector in the cache
		// we will need on write
		if (attribute.equals("Member") == true)
		{
			getDirPropertyBook().getCache().put("UNIQUE", vUnique);
		}
	}
}
