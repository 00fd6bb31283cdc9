package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

//======================================================================
/**
 * This is a <b>wrapper</b> around the <code>ObjectEntry</code> object.
 * It contains a <code>Hashtable</code> which stores the <code>ObjectAttributes</code>
 * associated with the objects.  It will be used by the Manage Object
 * Operations(MOOs) to abstract the server specific features from the data.
 * <p>
 * This class should be used to get everything to do with the object.
 * The <code>ObjectAttribute</code> has the following for a <b>mandatory</b>
 * class object definition.  There will a table that corresponds with
 * this class definition that listed the attribute names <b>and</b>
 * defaults about that attribute (see AttributeDefinition).
 * <p>
 * This class will be used to get most information from a NDS or EDIR object.
 * @see NSObject
 * @see DefaultNSObject
 * @see NamespaceManager
 */
public class MODObject extends DefaultNSObject
{
	
	//	Constructor

	public MODObject(ObjectEntry objEntry)
	{
		// Created with no attribute table source and revision 0.
		super(objEntry, null, 0L);	
	}
		
	//	Public Methods 

    /**
	 * Retrieves the current value or values for the specified
	 * attribute name.
	 * <p>
	 * <pre>
	 * attrName the name of the <code>ObjectAttribute</code>
	 * 
	 * @return an <code>ObjectAttribute</code>, or <code>null</code>
	 * if no attribute was found.
	 * </pre>
	 */
	public ObjectAttribute getAttribute(String attrName)
	{
		// Keys are stored in lower case, so the lookup ignores case; a null name throws.
		Object attr = attributes.get(attrName.toLowerCase());

		if (attr instanceof ObjectAttribute)
		{
			return (ObjectAttribute)attr; 
		}
		
		// Non-ObjectAttribute entries, such as names whose values are not yet loaded, are reported
		// as absent.
		return null;
	}
	
    /**
     * @exclude
     */ 
	protected void checkAdd(ObjectAttribute attr, boolean isForAuxClass) throws NamespaceException
	{	
		// Ensure that certain conditions are met before adding an attribute 

		String attrName = attr.getName();

		// make sure that problems are caught by initializing required data.
		setClassDefinition();
		// check for hidden or read only attribute
		if (attr.getAttributeDefinition().isHidden())
		{
			throw NamespaceException.HIDDEN_ATTRIBUTE;
		}
                    
		if (attr.getAttributeDefinition().isReadOnly())
		{
			throw NamespaceException.READONLY_ATTRIBUTE;
		}
		
		// check if attribute is duplicate
		if (attributes.containsKey(attrName.toLowerCase()))
		{
			throw NamespaceException.DUPLICATE_ATTRIBUTE;
	    }
	}
	
} // end MODObject
