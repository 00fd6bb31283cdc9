package com.novell.eguide.rbs;

import static com.novell.eguide.rbs.RBSConstants.*;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * The module class
 */
public class RBSModule extends RBSObject {
	
	public RBSModule(DirContext objectOE)
	{
		super(objectOE);
	}

	/**
	 * The method getType will return the module type (i.e. iManager, eGuide, 
	 * etc).
	 */
	public String getType()
		throws NamingException
	{
		verifyNSObject();
		
		String[] values = NSModel.getStrings(oe, nsObj, RBS_TYPE);
		
		// Only the first value is returned when the attribute has several.
		if(values != null)
			return values[0];
		else
			return null;
	}
}
