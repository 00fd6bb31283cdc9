package com.novell.eguide.rbs;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * A task entry in the directory. Every DN it reads is resolved against root, so root must be the
 * context its DN values are relative to.
 */
public class RBSTask extends RBSObject
{
	protected Hashtable otherNSObjectsTable;
	private DirContext root;
	
	public RBSTask(DirContext objectOE, DirContext root) 
	{
		super(objectOE);
		this.root = root;
		otherNSObjectsTable = new Hashtable(20);
	}
	/**
	 * Returns the role instances which the task belongs to.
	 * 
	 * @return  a list of role instances which are represented by the RBSRole object.
	 * If the RBSRole[] is null, then the task does not belong to any role.
	 * 
	 * @throws NamingException
	 */
	public RBSRole[] getContentMembership() throws NamingException 
	{
		verifyNSObject();
		
		RBSRole[] content = null;
		Vector v = new Vector(10);
		RBSRole rbsRole = null;
		TypedName facade;
		DirContext currentOE = null;

		// A null enumeration means the attribute is absent, and the method then returns null
		// rather than an empty array.
		NamingEnumeration attribute = NSModel.getAttribute(oe, nsObj,
				"rbsContentMembership");
		if (attribute != null) 
		{
			while (attribute.hasMoreElements()) 
			{
				// Each value is a typed name of the form "dn#level#interval". Only the DN part is
				// used to reach the role.
				facade = new TypedName((String) attribute.next());
				// The DN is looked up from root, not from this task's own context.
				currentOE = (DirContext) root.lookup(facade.getObjectName());
				rbsRole = new RBSRole(currentOE, root);
				v.addElement(rbsRole);
			}
			content = new RBSRole[v.size()];
			v.copyInto(content);
			return content;
		}
		return content;
	}


	/**
	 * Returns the fully qualified class name of the security domain to invoke when
	 * performing the associated task.
	 * 
	 * @return  the fully qualified class name of the security domain.
	 * 
	 * @throws NamingException
	 */
	public String getEntryPoint() throws NamingException 
	{
		verifyNSObject();
		// Only the first value is returned, even if the attribute holds several.
		String[] strings = NSModel.getStrings(oe, nsObj, "rbsEntryPoint");
		if (strings != null) 
			return strings[0];

		return null;
	}

	/**
	 * Returns the parameters to be used when the task is invoked. The parameters
	 * are delimited by a semicolon.
	 * 
	 * @return parameter string
	 *
	 */
	public String getParameters() throws NamingException 
	{
		verifyNSObject();
		// Only the first value is returned. Callers split it with RBSUtil.parseParameters using
		// ";".
		String[] strings = NSModel.getStrings(oe, nsObj, "rbsParameters");
		if (strings != null) 
			return strings[0];

		return null;
	}

	/**
	 * Returns the module that contains this task.
	 */
	public RBSModule getModule()
	{
		// The module is the directory parent of the task entry. If getParent fails it returns
		// null, and that null is passed on.
		return new RBSModule(RBSUtil.getParent(oe, root));		
	}
	
	/**
	 * Returns the gadgets used by the security domain.
	 * 
	 * @return an array containing the contexts of the gadgets used by the security
	 * domain.
	 * 
	 * @throws NamingException
	 */
	public DirContext[] getGadgets() throws NamingException 
	{
		verifyNSObject();
		
		return NSModel.getDN(root, oe, nsObj, "rbsGadget");
	}
}
