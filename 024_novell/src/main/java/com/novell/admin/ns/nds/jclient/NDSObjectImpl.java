package com.novell.admin.ns.nds.jclient;

import com.novell.admin.ns.nds.NDSObject;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Vector;

/**
 * The implementation class for NDSObject.
 */
public class NDSObjectImpl extends NDSObject {

	/**
	 * Initializes the "Object Class" attribute in the attributes array.
	 * @param objClassAttr The object class attribute.
	 */
	void initObjectClassAttribute(NDSObjectAttribute objClassAttr) {
		// Replaces any Object Class attribute already stored under this key.
		attributes.put("Object Class", objClassAttr);
	}

    /**
     * Creates a new NDSObjectImpl.
     * @param mapObj The object entry.
     * @param arrAttrs Vector() of attributes
     * @param modTime The revision of the object.
     */

	NDSObjectImpl(ObjectEntry mapObj, 
					   Vector arrAttrs, 
					   long modTime) {
         // Attribute storage and the revision are handled by NDSObject.
         super(mapObj, arrAttrs, modTime);
    }

}
