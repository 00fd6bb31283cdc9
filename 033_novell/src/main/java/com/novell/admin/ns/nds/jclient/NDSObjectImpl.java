package com.novell.admin.ns.nds.jclient;

import com.novell.admin.ns.nds.NDSObject;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Vector;

/**
 * <b>NDSObjectImpl</b> is a JClient implementation class to store 
 * attributes of an NDS tree object. This class extends the abstract class 
 * NDSObject.
 */

public class NDSObjectImpl extends NDSObject
{

	/**
	 * Create an object given an ObjectEntry, A vector of NDSObjectAttributes, and
	 * a revision value used by the caller to detect an updated (changed) object.
	 * @param objEntry - the entry of this object
	 * @param initialAttributes - a Vector of attributes already retrieved with this object
	 * @param rev a long revision value.
	 */
	NDSObjectImpl(ObjectEntry objEntry, Vector initialAttributes, long rev)
	{
		// The revision lets callers tell whether a fetched object changed since they last saw it.
		super(objEntry, initialAttributes, rev);
	}

	void initObjectClassAttribute(NDSObjectAttribute objClassAttr)
	{
		// Replaces any "Object Class" attribute already held under that key.
		attributes.put("Object Class", objClassAttr);
	}	
}
