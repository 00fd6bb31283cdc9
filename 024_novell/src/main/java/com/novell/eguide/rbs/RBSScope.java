package com.novell.eguide.rbs;

import static com.novell.eguide.rbs.RBSConstants.*;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

import org.jdom.Document;

public class RBSScope extends RBSObject {

	/**
	 * Constructor
	 *
	 * @param objectOE the DirContext of the scope to create
	 * @param root the root DirContext of the tree containing this scope
	 */
	public RBSScope(DirContext objectOE, DirContext root)
	{
		super(objectOE);
		this.root = root;
	}
	
	/**
	 * The method getContext will return the first object referenced by the 
	 * rbsContext attribute of this scope, or null if there is none.
	 */
	public DirContext getContext()
		throws NamingException
	{
		verifyNSObject();
		
		DirContext[] context = NSModel.getDN(root, oe, nsObj, RBS_CONTEXT);
		
		// Any further rbsContext values are ignored.
		if(context != null)
			return context[0];
		else
			return null;
	}
		
	/**
	 * The method getMembers returns members of this role scope.
	 */
	public DirContext[] getMembers()
		throws NamingException
	{
		verifyNSObject();
		// Reads uniquemember, not rbsMember.
		DirContext[] members = NSModel.getDN(root, oe, nsObj, MEMBER);
		
		if(members != null) 
			return members;
		else
			return null;
	}

	 private DirContext root;
	 Document doc = null;
}
