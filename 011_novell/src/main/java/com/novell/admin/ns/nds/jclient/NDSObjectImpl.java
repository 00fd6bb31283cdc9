package com.novell.admin.ns.nds.jclient;

import com.novell.admin.ns.nds.NDSObject;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Vector;

/**
 * NDS/jclient specific implementation of object class NDSObject.
 */
public class NDSObjectImpl
	extends NDSObject
{
	/**
	 * Constructs an instance of NDS/jclient specific NDSObject.
	 *
	 * @param  oe            Reference to the associated object entry.
	 *
	 * @param  initialAttributes
	 *                       NDS/jclient specific initialAttributes.
	 *
	 * @param  rev           An unsigned long that specifies the revision of NDS object.
	 */
	NDSObjectImpl(ObjectEntry oe, Vector initialAttributes, long rev)
	{
		// The revision is an unsigned value held in a signed long.
		super(oe, initialAttributes, rev);
	}

	/**
	 * Internally Used.
	 * @param	attr		an objectclass attribute.
	 */
	void initObjectClassAttribute(NDSObjectAttribute attr)
	{
		// Stores the attribute under the key "object class", replacing any earlier entry with that
		// key.
		attributes.put("object class", attr);
	}		
} /* class NDSObjectImpl */
