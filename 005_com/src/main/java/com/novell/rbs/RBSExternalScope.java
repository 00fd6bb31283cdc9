package com.novell.rbs;

import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * This class adds no behaviour of its own. Both constructors only pass their argument on to
 * RBSObject.
 */
public class RBSExternalScope extends RBSObject {

	/** RBSExternalScope
	 *
	 * @param objectOE - entry of the object
	 */
	public RBSExternalScope (ObjectEntry objectOE) {
		super(objectOE);
	}	
	
	/**
	 * This constructor builds the scope from a namespace object instead of a console object entry.
	 */
	public RBSExternalScope (NSObject obj) {
		super(obj);
	}	

}
