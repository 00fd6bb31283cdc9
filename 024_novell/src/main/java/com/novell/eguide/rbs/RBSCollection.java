/*
 * Wraps a collection directory entry and keeps the tree root so that getOwners can resolve the
 * entry's Owner values against it.
 */
package com.novell.eguide.rbs;

import static com.novell.eguide.rbs.RBSConstants.*;

import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * This is the collection class
 */
public class RBSCollection extends RBSObject{
	
	private Hashtable otherNSObjectsTable;
	private DirContext root;
	
	public RBSCollection(DirContext objectOE, DirContext root)
	{
		super(objectOE);
		this.root = root;
		otherNSObjectsTable = new Hashtable(20);
	}

	public DirContext[] getOwners()
		throws NamingException
	{
		// Reloads the attributes only when none were cached at construction.
		verifyNSObject();
		
		return NSModel.getDN(root, oe, nsObj, OWNER);
	}
}
