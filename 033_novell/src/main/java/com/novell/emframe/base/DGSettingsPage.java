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
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.debug.Debug;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Property page for a group entry's dgIdentity, dgTimeOut, dgAllowDuplicates and dgAllowUnknown
 * attributes, shown through the JSP controls named below.
 */
public final class DGSettingsPage extends DirPropertyBookPage
{
	/** Request parameter names of the JSP controls */
	public static final String JSP_IDENTITY 			= "identityControl";
	public static final String JSP_TIMEOUT				= "timeoutControl";
	public static final String JSP_ALLOWDUPLICATES 		= "duplicatesControl";
	public static final String JSP_ALLOWUNKNOWN			= "unknownControl";

	private static final String DT = "DGSettingsPage";

	/**
	* called each time this particular page is presented to a user.
	*/
	public void show(PropertyPageContext context) throws PageException
	{
		// A fresh Properties object each time keeps values from an earlier entry or visit out of
		// the JSP.
		m_JSPDataObject = new Properties();

		NSObject nsObj = (NSObject) getDirPropertyBook().getNSObject();
		read(context,nsObj);
	}

	/**
	* called each time this particular page is dismissed by a user.
	*/
	public void cache(PropertyPageContext context) throws PageException
	{
		NSObject nsObj = (NSObject) getDirPropertyBook().getNSObject();
		write(context,nsObj);
	}

	/**
	* Reads the identity as well as the timeout, duplicates, and unknown
	*/
	private void read(PropertyPageContext context, NSObject nsObj)
	{
		// Every key is seeded with an empty string first, so the JSP always finds all four keys
		// even when an attribute is absent.
		m_JSPDataObject.put("IdentityParam", "");
		m_JSPDataObject.put("TimeoutParam", "");
		m_JSPDataObject.put("DuplicatesParam", "");
		m_JSPDataObject.put("UnknownParam", "");

		//get the identity value
		Enumeration enumIdentity;
		ObjectAttribute oaIdentity = nsObj.getAttribute("dgIdentity");
		if (oaIdentity != null)
		{
			enumIdentity = oaIdentity.getValueComponents();
			if (enumIdentity != null)
			{
				// Only the first identity value is shown; an attribute with no components leaves
				// the seeded empty string.
				if (oaIdentity.getComponentCount() > 0 )
					m_JSPDataObject.put("IdentityParam",enumIdentity.nextElement().toString());
			}
		}
		else
		{
			// no identity yet: try to set a default one
			this.setDefaultIdentity(context,nsObj);
			// The attribute is read again because setDefaultIdentity adds it only when the entry
			// has a Public Key.
			oaIdentity = nsObj.getAttribute("dgIdentity");
			if (oaIdentity != null)
			{
				enumIdentity = oaIdentity.getValueComponents();
				if (enumIdentity != null)
					m_JSPDataObject.put("IdentityParam",enumIdentity.nextElement().toString());
			}
			else
				m_JSPDataObject.put("IdentityParam","[Public]");

		}

		//get the tiemout value
		Enumeration enumTimeout;
		ObjectAttribute oaTimeout = nsObj.getAttribute("dgTimeOut");
		if (oaTimeout != null)
		{
			enumTimeout = oaTimeout.getValueComponents();
			if ((enumTimeout != null) && enumTimeout.hasMoreElements())
			{
				// As with the other single-valued attributes, only the first component is shown.
				m_JSPDataObject.put("TimeoutParam",enumTimeout.nextElement().toString());
			}
		}

		//get the duplicates value
		Enumeration enumDuplicates;
		ObjectAttribute oaDuplicates = nsObj.getAttribute("dgAllowDuplicates");
		if (oaDuplicates != null)
		{
			enumDuplicates = oaDuplicates.getValueComponents();
			if (enumDuplicates != null)
			{
				m_JSPDataObject.put("DuplicatesParam",enumDuplicates.nextElement().toString());
			}
		}

		//get the unknown value
		Enumeration enumUnknown;
		ObjectAttribute oaUnknown = nsObj.getAttribute("dgAllowUnknown");
		if (oaUnknown != null)
		{
			enumUnknown = oaUnknown.getValueComponents();
			if (enumUnknown != null)
			{
				m_JSPDataObject.put("UnknownParam",enumUnknown.nextElement().toString());
			}
		}
	}

	/**
	* Writes the identity, timeout, duplicates and unknown values in response to user actions
	*/
	private void write(PropertyPageContext context, NSObject nsObj)
	{
		// The four request parameters are written back in a fixed order; each addValue call
		// reports its own errors and does not stop the others.
		HttpServletRequest req = (HttpServletRequest) context.getHttpServletRequest();

		//Get the values to write
		String identity = req.getParameter( this.JSP_IDENTITY );
		String timeout = req.getParameter( this.JSP_TIMEOUT );
		String duplicates = req.getParameter( this.JSP_ALLOWDUPLICATES );
		String unknown = req.getParameter( this.JSP_ALLOWUNKNOWN );

		this.addValue(context,nsObj,identity,"dgIdentity");
		this.addValue(context,nsObj,timeout,"dgTimeOut");
		this.addValue(context,nsObj,duplicates,"dgAllowDuplicates");
		this.addValue(context,nsObj,unknown,"dgAllowUnknown");
	}

	/**
	* Sets the dgIdentity to the group's own entry if it has a public key and no
	* identity is set yet.
	*/
	private void setDefaultIdentity(PropertyPageContext context, NSObject nsObj)
	{
		// Failures here are logged and swallowed, so read falls back to showing "[Public]".
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject( "NDSNamespace" );
		NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();

		ObjectAttribute oa = nsObj.getAttribute("dgIdentity");
		try
		{
			// if dgIdentity has no values
			if (oa == null)
			{
				NDSAttributeDefinition def = (NDSAttributeDefinition) ns.getAttributeDefinition(treeOE,"dgIdentity");

				// create the attribute
				oa = new ObjectAttribute(def);

				// If the group has a Public Key set our identity to it
				ObjectEntry oe;
				// The entry's own name becomes the identity only when a Public Key attribute
				// exists; otherwise nothing is added.
				ObjectAttribute pk = nsObj.getAttribute("Public Key");
				if (pk != null)
					oe = nsObj.getObjectEntry();
				else
					oe = null;

				if (oe != null)
				{
					// The value is stored as a distinguished name, using the unrooted form of the
					// entry's name.
					ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(oe));
					oa.addComponent(vc);
					nsObj.addAttribute(oa); // add the value
				}
			}
		}
		catch (Exception e)
		{
			Debug.log(DT,2,e);
		}
	}

	/**
	* Adds a value to the appropriate attribute
	*/
	private void addValue(PropertyPageContext context, NSObject nsObj, String newValue, String attribute)
	{
		// Set only when the attribute did not exist on the object and has to be attached at the
		// end.
		boolean addAttribute = false;

		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject( "NDSNamespace" );
		NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();

		// An existing attribute is cleared before the new value goes in, so each save replaces
		// rather than appends.
		ObjectAttribute oa = nsObj.getAttribute(attribute);
		if (oa == null)
		{
			try
			{
				NDSAttributeDefinition def = (NDSAttributeDefinition) ns.getAttributeDefinition(treeOE,attribute);
				oa = new ObjectAttribute(def);
				addAttribute = true;
			}
			catch (Exception e)
			{
				eMFrameUtils.setErrorMessage(e,context);
				return;
			}
		}
		else
		{
			// Remove old values
			oa.removeAllComponents();
		}

		try
		{
			ObjectEntry valueOE;
			ValueComponent vc;
			// Branches by attribute name: dgIdentity holds a distinguished name, dgTimeOut an
			// integer, and anything else a boolean.
			if (attribute.equals("dgIdentity"))
			{
				// Add the identity
				if (!newValue.equals("[Public]"))
				{
					valueOE = ns.getObjectEntry(treeOE,newValue);
					vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(valueOE));
					oa.addComponent(vc);
				}
			}
			else if (attribute.equals("dgTimeOut"))
			{
				// Set the time out
				if (!newValue.equals(""))
				{
					vc = NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(newValue));
					oa.addComponent(vc);
				}
			}
			else
			{
				// Add the duplciates or unknown
				if (newValue == null)
					newValue = "false";
				else
					newValue = "true";
				vc = NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(newValue));
				oa.addComponent(vc);
			}
		}
		catch (SPIException se)
		{
			// Only a UniqueSPIException with code -606 is passed over here; any other
			// SPIException is reported.
			if (!(se instanceof UniqueSPIException)
				|| ((UniqueSPIException)se).getErrorCode() != -606)
			{
				eMFrameUtils.setErrorMessage(se,context);
				return;
			}
		}
		catch (ComponentCreationException ce)
		{
			eMFrameUtils.setErrorMessage(ce,context);
			return;
		}
		catch (NamespaceException ne)
		{
			eMFrameUtils.setErrorMessage(ne,context);
			return;
		}
		catch (NumberFormatException nfe)
		{
			eMFrameUtils.setErrorMessage(nfe,context);
			return;
		}

		// A new attribute with no values is never attached, so an empty identity or timeout does
		// not create one.
		if (addAttribute && oa.getComponentCount() > 0)
		{
			try
			{
				nsObj.addAttribute(oa);
			}
			catch (Exception e)
			{
				eMFrameUtils.setErrorMessage(e,context);
			}
		}
	}
}
