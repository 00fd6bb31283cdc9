/*
 * Wraps an external scope entry with only the shared RBSObject behaviour.
 */
package com.novell.eguide.rbs;

import javax.naming.directory.DirContext;

public class RBSExternalScope extends RBSObject {
	
	public RBSExternalScope(DirContext objectOE)
	{
		super(objectOE);
	}
}
