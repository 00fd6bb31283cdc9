package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * <p>The RBACRole class is a representation of an rbs-rbac object.
 * </p>
 *
 */
public class RBACRole extends RBSObject {
	/**
	 * Cached XML document from getrbsXMLInfo; loaded on first use by getInheritable and never
	 * refreshed afterwards.
	 */
	Document doc = null;
	
	public RBACRole(ObjectEntry objectOE) {
		super(objectOE);
	}
	public RBACRole(NSObject obj) {
		super(obj);
	}
	/**
	 * This method returns the context of the rbs-RBAC object
	 *
	 * @return the context of this rbs-RBAC object
	 * @exception SPIException if ConsoleLib throws an exception
	 */
	public String getContext() throws SPIException {
		verifyNSObject();
		// Only the first value is returned; any further values of rbsContext are ignored. Null
		// when the attribute is missing or empty.
		String [] context =  NSModel.getDNStrings(oe,nsObj,"rbsContext");
		if(context != null && context.length > 0)
			return context[0];
		return null;
	}
	/**
	 * This method sets the context attribute
	 *
	 * @param context ObjectEntry containing the rbsContext attrubute value
	 * @exception SPIException if ConsoleLib throws an exception
	 * @exception SnapinVetoException if ConsoleLib throws an exception
	 * @exception ComponentCreationException if ConsoleLib throws an exception
	 * @exception NamespaceException if ConsoleLib throws an exception
	 * @exception RBSException on error
	 */
	public void setContext(ObjectEntry context) throws RBSException,SPIException,SnapinVetoException,ComponentCreationException, NamespaceException {
		verifyNSObject();
		if(context==null)
		{
			// A null context clears all values of rbsContext.
			NSModel.setDN(oe,nsObj,"rbsContext",null);
		}else
		{
			// Replaces every value with this single entry, so rbsContext holds at most one value
			// after a set.
			ObjectEntry [] entries = {context};
			NSModel.setDN(oe,nsObj,"rbsContext",entries);
		}
	}
	/**
	 * This method returns the members of this rbs-RBAC object
	 *
	 * @return the ObjectEntry[] containing his member
	 * @exception SPIException if ConsoleLib throws an exception
	 */
	public ObjectEntry[] getStaticRoleMembers() throws SPIException {
		verifyNSObject();
		ObjectEntry[] members;
		// Null when the attribute does not exist; an empty array when it exists without values.
		members = NSModel.getDN(oe, nsObj, "rbacStaticRoleMember");
		if(members !=null)
		{
			return members;
		}
		else
		{
			return null;
		}
	}
	/**
	 * This method adds a member to this rbs-RBAC object
	 *
	 * @param member as ObjectEntry that will be added as member
	 * @exception SPIException if ConsoleLib throws an exception
	 * @exception SnapinVetoException if ConsoleLib throws an exception
	 * @exception ComponentCreationException if ConsoleLib throws an exception
	 * @exception NamespaceException if ConsoleLib throws an exception
	 * @exception RBSException on error
	 */
	public void addStaticRoleMember(ObjectEntry member) throws RBSException,  SPIException, SnapinVetoException, ComponentCreationException, NamespaceException {
		verifyNSObject();

		// A null member is wrapped in a one-element array and is not caught by addDN's null check,
		// so it fails while building the value.
		NSModel.addDN(oe, nsObj, "rbacStaticRoleMember", new ObjectEntry[]{member});
	}
	/**
	 * This method deletes a member to this rbs-RBAC object
	 *
	 * @param member the ObjectEntry associated with a deletable member
	 * @exception SPIException if ConsoleLib throws an exception
	 * @exception SnapinVetoException if ConsoleLib throws an exception
	 * @exception ComponentCreationException if ConsoleLib throws an exception
	 * @exception NamespaceException if ConsoleLib throws an exception
	 * @exception RBSException on error
	 */
	public void deleteStaticRoleMember(ObjectEntry member) throws RBSException, SPIException, SnapinVetoException, ComponentCreationException, NamespaceException {
		verifyNSObject();
		NSModel.deleteDN(oe, nsObj, "rbacStaticRoleMember", new ObjectEntry[]{member});
	}
	
	public String getInheritable() throws SPIException,JDOMException,IOException
	{
		if(doc==null)
		{
			doc = getrbsXMLInfo();
		}
		if(doc==null)
		{
			// An empty string means no XML info is available; a document without an
			// rbs-Inheritable child also yields an empty string.
			return "";
		}else
		{
			Element inheritable = doc.getRootElement().getChild("rbs-Inheritable");
			if(inheritable==null)
			{
				return "";
			}
			return inheritable.getTextTrim();
		}
	}
	
	public void addRoleMember(ObjectEntry member) throws RBSException, SPIException, SnapinVetoException, ComponentCreationException, NamespaceException
	{
		verifyNSObject();
		NSModel.addDN(oe, nsObj, "rbsRoleMember", new ObjectEntry[]{member});
	}
	
	public ObjectEntry[] getRoleMember() throws SPIException
	{
		// Unlike the other accessors this does not call verifyNSObject first, so it reads with
		// whatever nsObj currently holds, which may be null.
		return NSModel.getDN(oe,nsObj,"rbsRoleMember");
	}
}
