package com.novell.eguide.rbs;

import static com.novell.eguide.rbs.RBSConstants.*;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * Describes the Role Book object.
 */
public class RBSBook extends RBSTask {

	/**
	 * Constructor
	 * 
	 * @param objectOE
	 *            the objectEntry of the book
	 * @param root
	 *            the root objectEntry of the tree containing this book
	 */
	public RBSBook(DirContext objectOE, DirContext root) {

		super(objectOE, root);
	}

	/**
	 * The method getPageMemebership will return the values of the
	 * rbsPageMembership attribute.
	 */
	public String[] getPageMemebership() throws NamingException {

		verifyNSObject();

		// verifyNSObject must run first so that nsObj holds the cached attributes.
		return NSModel.getStrings(oe, nsObj, RBS_PAGE_MEMBERSHIP);
	}

	/**
	 * The method getTargetObjectType will return the object types to which the
	 * book will be assigned.
	 */
	public String[] getTargetObjectType() throws NamingException {

		verifyNSObject();

		String[] values = NSModel.getStrings(oe, nsObj, RBS_TARGET_OBJECT_TYPE);

		// Returns the array as given; null still means the attribute is absent.
		if (values != null) {
			return values;
		} else
			return null;
	}
}
