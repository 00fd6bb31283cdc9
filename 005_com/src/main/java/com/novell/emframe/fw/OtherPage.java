/*
 * Builds the property-book page that lists a directory object's remaining attributes for editing.
 * show first reads ACL scopes from the schema when the namespace is LDAP and stores them packed.
 * It then fills the result strings with two numbered lists, valued then unvalued attributes, each
 * limited to names no other page handles and that have at least one default UI handler. cache must
 * run before show, because it sets m_nsobj, which both list builders read. show also publishes
 * m_nsobj under otherPageObject, the key OtherPageEditor looks up in the authenticator's context.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ldap.LDAPNamespace;
import com.novell.admin.ns.ldap.LDAPSchemaDefinition;
import com.novell.admin.ns.ldap.LDAPSyntax;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.studio.TemplateBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class OtherPage extends DirPropertyBookPage {
	/**
	 * Namespace of the tree object, assigned in show; the two list builders look up their own
	 * local namespace instead of reading this field.
	 */
	private AdminNamespace ns = null;

	/**
	 * Method show override to put the valued and unvalued attributes to edit
	 * into the result strings
	 * 
	 * @param context
	 *            PropertyPageContext
	 */
	public void show(PropertyPageContext context) throws PageException {
		HttpServletRequest request = context.getRequest();
		Properties resultStrings = context.getResultStrings();
		String[] aclScopes        = null;
		ObjectEntry treeOE        = null;
		// Get the tree object to reach the admin namespace
		
		AuthenticationBroker broker = ((FwTaskContext) context)
				.getAuthenticationBroker();
		// Broker and schema failures are only logged, so the attribute lists below are still built
		// even when no ACL scopes were stored.
		try {
			treeOE = (ObjectEntry) broker
					.getProtocolObject("AdminNamespace");
			ns         = treeOE.getAdminNamespace();
			// ACL scopes come only from an LDAP schema definition; for any other namespace no
			// aclScopesPacked attribute is set.
			if (ns instanceof LDAPNamespace) {
			    SchemaDefinition sd = ns.getSchemaDefinition(treeOE);
			    aclScopes = ((LDAPSchemaDefinition) sd).aclScopes();
				FwAttr.setFwAuthAttr("aclScopesPacked",
						eMFrameUtils.pack(aclScopes, context), context);

			}
		}
		catch (AuthBrokerException e) {
			D.log(e);
		}
		catch (SPIException e) {
			D.log(e);
		}
		
		// Both builders read m_nsobj, so cache must already have run; valued attributes are
		// emitted before unvalued ones.
		getAttributesToEdit(context, resultStrings, request);
		getUnvaluedAttributesToEdit(context, resultStrings, request);
		// Call parent's show to do the rest

		context.setAuthAttribute("otherPageObject", m_nsobj);
		// The parent renders last, once the Attribute.* and UnvaluedAttribute.* keys and the
		// otherPageObject attribute are in place.
		super.show(context);
	}

	/**
	 * Method cache override to keep the NSObject of the property book
	 * 
	 * @param context
	 *            PropertyPageContext
	 */
	public void cache(PropertyPageContext context) throws PageException {

		// get the object that the property page is being initialized with
		// used in show (and elsewhere if needed)
		super.cache(context);
		// Read after super.cache so the property book is initialized; show and both list builders
		// depend on this field.
		m_nsobj = getDirPropertyBook().getNSObject();
	}

	/**
	 * called to get a list of attribute names for eDirectory that will be
	 * supported on this page
	 * 
	 * @return list of AttributeNames
	 */
	public String[] getAttributesForEDAS(PropertyPageContext context) {
		// Returns the dir utils' sorted attribute list as is.
		return context.getDirUtils().getSortedAttrs();
	}

	/**
	 * Puts the valued, not otherwise handled attributes that have a UI
	 * handler into the result strings
	 * 
	 * @param context
	 *            the property page context
	 * @param resultStrings
	 *            the Properties to be set
	 * @param request
	 *            the request sent from UI
	 */
	private void getAttributesToEdit(PropertyPageContext context,
			Properties resultStrings, HttpServletRequest request) {

		boolean isRefresh = false;
		if (context.getRequest().getAttribute("isRefresh") != null) {
			isRefresh = context.getRequest().getAttribute("isRefresh").equals(
					"true");
		}

		String[] sAttrList = null;

		if (!isRefresh) {
			// Get list of non-empty attributes
			sAttrList = m_nsobj.getAttributes();
		}
		else {
			sAttrList = m_nsobj.getAttributes();
		}

		// remove handled attributes from the list of attributes
		String[] sHandledAttrList = m_propertyBook
				.getHandledAttributeNames();

		// Copied into a list so handled names can be removed; List.remove drops only the first
		// match of each handled name.
		ArrayList attributeList = new ArrayList();
		for (int i = 0; i < sAttrList.length; i++) {
			attributeList.add(sAttrList[i]);
		}
		// remove attributes that are already handled on this or other pages
		for (int i = 0; i < sHandledAttrList.length; i++) {
			attributeList.remove(sHandledAttrList[i]);
		}

		//put array list back into string format
		sAttrList = (String[]) attributeList
				.toArray(new String[0]);

		// sort the attribute list
		Arrays.sort(sAttrList);

		// this sort orders the attribute names ignoring case
		Arrays.sort(sAttrList, new Comparator() {
			// Case-insensitive order: the natural sort gives Description, cn, mail, while this
			// comparator gives cn, Description, mail.
			public int compare(Object o1, Object o2) {
				return ((String) o1).compareToIgnoreCase((String) o2);
			}

			// override to satisfy Comparator interface - equality method
			public boolean equals(Object obj) {
				// Equality is identity only, so two comparator instances are never equal.
				return (obj == this) ? true : false;
			}
		});

		// Indexes only the emitted entries, so keys stay contiguous from 0. For example, with a,
		// b, c where b has no handler, a becomes Attribute.0, c becomes Attribute.1, and the count
		// is 2.
		int count = 0; //counter to make sure we only add what we can edit

		// A single-element array, reused on every pass, because getDefaultHandlers takes an array
		// of definitions.
		AttributeDefinition[] attributeDefs = new AttributeDefinition[1];

		// Get roughly what type of object this is...
		String className = m_nsobj.getObjectEntry().getObjectType().getName();
		String[] superClasses = new String[0];

		// If the superclass lookup fails, handlers are resolved with an empty superclass list.
		try {
			superClasses = context.getDirUtils().getSuperClasses(className);
		}
		catch (NamespaceException e) {
			D.log(e);
		}
		// The user's HTML directory is passed to the handler lookup as the client.
		String client = ((FwTaskContext) context).getUserInfo().getHtmlDirectory();
		AuthenticationBroker broker = ((FwTaskContext) context).getAuthenticationBroker();
		ObjectEntry treeOE = null;
		try
		{
			treeOE = (ObjectEntry) (broker.getProtocolObject( "AdminNamespace" ));
		}
		catch (AuthBrokerException e) {
			D.log(e);
		}
		AdminNamespace ns = treeOE.getAdminNamespace();
		UiHandler[] handlers = null;
		for (int i = 0; i < sAttrList.length; i++) {
			String safeAttrName = context.getDirUtils()
			.getSafeName(sAttrList[i]);


			// A namespace, SPI or I/O failure for one attribute skips only that attribute and uses
			// no index.
			try {

				attributeDefs[0] = ns.getAttributeDefinition(m_nsobj.getObjectEntry(), sAttrList[i]);
				// The unvalued pass calls this with true as the sixth argument; that flag is the
				// only difference between the two handler lookups.
				handlers = TemplateBuilder.getDefaultHandlers(context,
						attributeDefs, client, className, superClasses, false, false);

				// Only output attribute if we have a handler for it
				if (handlers != null && handlers.length > 0) {
					resultStrings.put("Attribute." + count + ".name",
							sAttrList[i]);
					resultStrings.put("Attribute." + count + ".safeName",
							safeAttrName);
					count++;
				}
			}
			catch (NamespaceException nse)
			{
			}
			catch (SPIException spe)
			{
			}
			catch (IOException ioe)
			{
			}


		}
		// Lets the page iterate from Attribute.0 through Attribute.(count-1).
		resultStrings.put("Attribute.count", Integer.toString(count));

		// Set the member object
		request.setAttribute("NSOBJECT", m_nsobj);

	}


	/**
	 * Fills UnvaluedAttribute.N.name, UnvaluedAttribute.N.safeName and UnvaluedAttribute.count for
	 * attributes without values. It uses the same filtering and sorting as the valued list, plus
	 * duplicate removal and a syntax filter.
	 */
	private void getUnvaluedAttributesToEdit(PropertyPageContext context,
			Properties resultStrings, HttpServletRequest request) {

		boolean isRefresh = false;
		if (context.getRequest().getAttribute("isRefresh") != null) {
			isRefresh = context.getRequest().getAttribute("isRefresh").equals(
					"true");
		}

		String[] sAttrList = null;

		if (!isRefresh) {
			// REFRESHING is set to false only on a non-refresh request; on a refresh the request
			// attribute is left untouched.
			request.setAttribute("REFRESHING", "false");
		}

		sAttrList = m_nsobj.getUnvaluedAttributes();
		// remove handled attributes from the list of attributes
		String[] sHandledAttrList = m_propertyBook.getHandledAttributeNames();

		ArrayList attributeList = new ArrayList();
		for (int i = 0; i < sAttrList.length; i++) {
			// Duplicates are dropped as names are inserted, so each unvalued name is listed at
			// most once.
			if (attributeList.contains(sAttrList[i]) == false) {
				attributeList.add(sAttrList[i]);
			}
		}
		// remove attributes that are already handled on this or other pages
		for (int i = 0; i < sHandledAttrList.length; i++) {
			attributeList.remove(sHandledAttrList[i]);
		}
		//put array list back into string format
		sAttrList = (String[]) attributeList
				.toArray(new String[0]);

		// sort the attribute list
		// this sort orders the attribute names ignoring case
		Arrays.sort(sAttrList, new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((String) o1).compareToIgnoreCase((String) o2);
			}

			// override to satisfy Comparator interface - equality method
			public boolean equals(Object obj) {
				return (obj == this) ? true : false;
			}
		});

		int count = 0; //counter to make sure we only add what we can edit to 
		//the xml

		AttributeDefinition[] attributeDefs = new AttributeDefinition[1];

		// Get roughly what type of object this is...
		String className = m_nsobj.getObjectEntry().getObjectType().getName();
		String[] superClasses = new String[0];

		try {
			superClasses = context.getDirUtils().getSuperClasses(className);
		}
		catch (NamespaceException e) {
			D.log(e);
		}
		String client = ((FwTaskContext) context).getUserInfo().getHtmlDirectory();
		UiHandler[] handlers = null;
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = null;
		try
		{
			treeOE = (ObjectEntry) (broker.getProtocolObject( "AdminNamespace" ));
		}
		catch (AuthBrokerException e) {
			D.log(e);
		}
		AdminNamespace ns = treeOE.getAdminNamespace();

		for (int i = 0; i < sAttrList.length; i++) {
			String safeAttrName = context.getDirUtils()
			.getSafeName(sAttrList[i]);
			try {
				attributeDefs[0] = ns.getAttributeDefinition(m_nsobj.getObjectEntry(), sAttrList[i]);
				// Aberrant definitions and back-link, tagged-name, hold and replica-pointer
				// syntaxes are skipped before the handler lookup and take no index.
				if(attributeDefs[0].isAberrant()  
						|| attributeDefs[0].getSyntax() == NDSSyntax.SYN_BACK_LINK 
						||attributeDefs[0].getSyntax() == LDAPSyntax.SYN_TAGGED_NAME
						||attributeDefs[0].getSyntax() == NDSSyntax.SYN_HOLD 
						   || attributeDefs[0].getSyntax() == NDSSyntax.SYN_REPLICA_POINTER)
					continue;

				handlers = TemplateBuilder.getDefaultHandlers(context,
						attributeDefs, client, className, superClasses, true, false);

				// Only output attribute if we have a handler for it
				if (handlers != null && handlers.length > 0) {
					resultStrings.put("UnvaluedAttribute." + count + ".name",
							sAttrList[i]);
					resultStrings.put("UnvaluedAttribute." + count + ".safeName",
							safeAttrName);
					count++;
				}
			}
			catch (NamespaceException nse)
			{
			}
			catch (SPIException spe)
			{
			}
			catch (IOException ioe)
			{
			}

		}
		// Lets the page iterate from UnvaluedAttribute.0 through UnvaluedAttribute.(count-1).
		resultStrings.put("UnvaluedAttribute.count", Integer.toString(count));
	}
}
