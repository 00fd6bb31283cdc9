package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

/**
* This class represents the Book object of the RBS namespace.
*/

public class RBSBook extends RBSTask
{
	/**
	* The constructor.
	*/

	public RBSBook(ObjectEntry objectOE)
	{
		super(objectOE);
	}

	/**
	* The constructor.
	*/

	public RBSBook(NSObject obj)
	{
		super(obj);
	}

	/**
	* Gets the pageMembership of this object.
	*@return a string array containing pageMembership strings or null.
	*/

	public String[] getPageMemebership() throws SPIException
	{
		verifyNSObject();

		// Reads the page list fresh from the namespace object, so it reflects any unsaved
		// setPageMembership.
		return NSModel.getStrings(oe, nsObj, "rbsPageMembership");
	}

	/**
	* Sets the pageMembership of this object.
	*@param pages a string array containing pageMembership strings or null.
	*/

	public void setPageMembership(String[] pages) throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException
	{
		verifyNSObject();

		// Both branches pass the array through unchanged. Unlike setTargetObjectType, an empty
		// array is written as-is rather than cleared.
		if (pages == null)
			NSModel.setStrings(oe, nsObj, "rbsPageMembership", null);
		else
			NSModel.setStrings(oe, nsObj, "rbsPageMembership", pages);
	}

	/**
	* Gets the targetObjectType of this object.
	*@return a string array containing the targetObjectType or null.
	*/

	public String[] getTargetObjectType() throws SPIException, NamespaceException
	{
		verifyNSObject();
		String[] values = NSModel.getStrings(oe, nsObj, "rbsTargetObjectType");
		if (values != null)
			return values;
		return null;
	}

	/**
	* Sets the targetObjectType of this object.
	*@param type a string array containing the targetObjectType or null.
	*/

	public void setTargetObjectType(String[] type) throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException
	{
		verifyNSObject();

		// A null or empty array clears the attribute, so an empty target list is never stored.
		if ((type == null) || (type.length == 0))
			NSModel.setStrings(oe,nsObj, "rbsTargetObjectType", null);
		else
			NSModel.setStrings(oe,nsObj, "rbsTargetObjectType", type);
	}
}
