package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Vector;

/**
 * Builds one directory object whose only starting attribute is its naming value.
 */
public class SimpleObject
{
	private ObjectEntry newOE = null;
	/**
	 * creates a base simple object using a base class and input attribute
	 * @param objectClass The class of object
	 * @param nameAttribute the attribute to form the dn
	 * @param name the name of the object
	 * @param parentOE the object entry where the objects will be added
	 * @param ns the namespace of the tree
	 * @exception SPIException if an SPI error occurs
	 * @exception NamespaceException if a internal namespace error occurs
	 * @exception ComponentCreationException if the value of a component cannot be created from the attribute
	 * @exception SnapinVetoException if a snapin does not allow modification on the parent
	 * @returns a boolean indicating whether a new object was created
	 */
	public boolean createSimpleObject(String objectClass,
			String nameAttribute, String name, ObjectEntry parentOE, NDSNamespace ns)
		throws NamespaceException, SPIException,
			SnapinVetoException, ComponentCreationException
	{
        boolean created = false;
        try{
        	//fetch the attribute def for the name
			NDSAttributeDefinition cnDef = (NDSAttributeDefinition)(Object)ns.getAttributeDefinition(
				parentOE, nameAttribute);

			//create a new attribute from the definition
			NDSObjectAttribute cnAttrib = new NDSObjectAttribute(cnDef);

			//create a value component for the name of the object (as a CI_STRING)
			ValueComponent cnVC
				= NDSSyntax.SYN_CI_STRING.createValueComponent(name);

			//add the value component to the attribute
			cnAttrib.addComponent(cnVC);

			//create a list of values names we are putting into the new entry
			Vector attribs = new Vector(1);
			attribs.addElement(cnAttrib);
			//create the base entry oe

			newOE = ns.createObjectEntry(parentOE, name, objectClass);

			NSObject nsObj = ns.createNSObject(newOE, attribs);
			//create the object entry
			ns.create(nsObj);
			// Reached only if ns.create did not throw, so true always means the object exists.
			created = true;
		}
		catch (SPIException e)
		{//rethrow the exceptions
			throw e;
		}
		catch (NamespaceException e)
		{//rethrow the exceptions
			throw e;
		}
		catch (ComponentCreationException e)
		{//rethrow the exceptions
			throw e;
		}
		catch (SnapinVetoException e)
		{//rethrow the exceptions
			throw e;
		}
        return created;
	}

    /**
    * gets the oe of the new object
    */
    public ObjectEntry getNewOE() { return newOE; }
}
