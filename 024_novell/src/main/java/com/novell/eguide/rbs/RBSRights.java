package com.novell.eguide.rbs;

import static com.novell.eguide.rbs.RBSConstants.*;

import java.util.Vector;

/**
 * The <CODE>RBSRights</CODE> class defines rights that are used to assign
 * eDirectory rights from a task.
 * 
 */
public class RBSRights {

	private String subjectName;

	private String protectedAttrName;

	/**
	 * The same bit value means entry rights or attribute rights depending on protectedAttrName.
	 */
	private long priv;

	/**
	 * Default constructor.
	 */
	public RBSRights() {

		subjectName = null;
		protectedAttrName = null;
		priv = 0;
	}

	/**
	 * Constructor.
	 */
	public RBSRights(String subject, String attr, long privileges) {

		subjectName = subject;
		protectedAttrName = attr;
		priv = privileges;
	}

	/**
	 * Constructor.
	 */
	public RBSRights(String subject, String attr, String[] privilegeStrings) {

		subjectName = subject;
		protectedAttrName = attr;
		// protectedAttrName must be set before this call, because the conversion branches on it.
		priv = convertPrivilegeStringsToLong(privilegeStrings);
	}

	/**
	 * The method getSubjectName returns the subject's name being assigned with
	 * rights upon role rights assignment.
	 * 
	 * @return String representing the subject name
	 */
	public String getSubjectName() {

		return subjectName;
	}

	/**
	 * The method setSubjectName sets the subject name upon role rights
	 * assignment.
	 * 
	 * @param name -
	 *            String representing the subject names
	 */
	public void setSubjectName(String name) {

		subjectName = name;
	}

	/**
	 * The method getProtectedAttrName returns the protected attribute name upon
	 * which rights are to be assigned.
	 * 
	 * @return String representing the protected attribute name
	 */
	public String getProtectedAttrName() {

		return protectedAttrName;
	}

	/**
	 * The method setProtectedAttrName sets the protected attribute name upon
	 * role rights assignment.
	 * 
	 * @param name -
	 *            String representing the protected attribute name
	 */
	public void setProtectedAttrName(String name) {

		protectedAttrName = name;
	}

	/**
	 * The method getPrivileges returns the privileges to be assigned.
	 * 
	 * @return long representing the privileges to be assigned
	 */
	public long getPrivileges() {

		return priv;
	}

	/**
	 * The method setPrivileges sets the privileges upon role rights
	 * assignment.
	 * 
	 * @param privileges -
	 *            the privilege bits
	 */
	public void setPrivileges(long privileges) {

		priv = privileges;
	}

	/**
	 * The method equals returns true if subjectName, protectedAttributeName and
	 * privileges are the same.
	 * 
	 * @param rights
	 *            the <CODE>RBSRights</CODE> to compare with
	 * @return boolean true if the subjectName, protectedAttributeName and
	 *         privileges are found to be the same
	 */
	public boolean equals(RBSRights rights) {

		// Names compare case-insensitively; an NPE is thrown if either name is null. This
		// overloads and does not override Object.equals, so hash collections will not use it.
		if (!subjectName
				.equalsIgnoreCase(rights.getSubjectName())
				|| !protectedAttrName
						.equalsIgnoreCase(rights.getProtectedAttrName())
				|| priv != rights.getPrivileges()) {
			return false;
		}

		return true;
	}

	/**
	 * The method equals compares subjectName, protectedAttributeName and
	 * privileges. The boolean parameters specify which of them are compared.
	 * 
	 * @param rights -
	 *            <CODE>RBSRights</CODE> is required.
	 * @param trustee -
	 *            checks the trustee if true
	 * @param attr
	 *            checks the protected attribute if true
	 * @param privledge
	 *            checks the privileges if true
	 * @return boolean true if the checked attributes are found to be the same
	 */
	public boolean equals(RBSRights rights, boolean trustee, boolean attr,
			boolean privledge) {

		// if we need to check trustee but it doesn't match then return false
		if (trustee) {
			if (!subjectName.equalsIgnoreCase(rights.getSubjectName())) {
				return false;
			}
		}

		// if we need to check attr but it doesn't match then return false
		if (attr) {
			if (!protectedAttrName
					.equalsIgnoreCase(rights.getProtectedAttrName())) {
				return false;
			}
		}

		// if we need to check privledge but it doesn't match then return false
		if (privledge) {
			// Compares the exact bits, so flags such as RIGHTS_INHERITABLE count too.
			if (!(priv == rights.getPrivileges())) {
				return false;
			}
		}

		return true;
	}

	/**
	 * The method convertPrivilegeStringsToLong converts input string array into
	 * priv attribute.
	 * 
	 * @param privilegeStrings -
	 *            String listing privileges
	 * @return long the privilege bits.
	 */
	private long convertPrivilegeStringsToLong(String[] privilegeStrings) {

		long prvlg = 0;
		// Example for [Entry Rights]: {"Browse","Rename"} gives 0x1|0x8 = 0x9. For an attribute,
		// {"Read","Write"} gives 0x2|0x4 = 0x6. Unknown strings are ignored, and duplicates make
		// no difference.
		if (protectedAttrName.equalsIgnoreCase(ENTRY_RIGHTS)) {
			for (int i = 0; i < privilegeStrings.length; i++) {
				String privilege = privilegeStrings[i];
				if (privilege.equalsIgnoreCase(SUPERVISOR)) {
					prvlg |= OBJECT_RIGHTS_SUPERVISOR;
				} else if (privilege.equalsIgnoreCase(BROWSE)) {
					prvlg |= OBJECT_RIGHTS_BROWSE;
				} else if (privilege.equalsIgnoreCase(CREATE)) {
					prvlg |= OBJECT_RIGHTS_CREATE;
				} else if (privilege.equalsIgnoreCase(DELETE)) {
					prvlg |= OBJECT_RIGHTS_DELETE;
				} else if (privilege.equalsIgnoreCase(RENAME)) {
					prvlg |= OBJECT_RIGHTS_RENAME;
				}
			}
		} else /* attribute rights case */
		{
			for (int i = 0; i < privilegeStrings.length; i++) {
				String privilege = privilegeStrings[i];
				if (privilege.equalsIgnoreCase(SUPERVISOR)) {
					prvlg |= PROP_RIGHTS_SUPERVISOR;
				} else if (privilege.equalsIgnoreCase(COMPARE)) {
					prvlg |= PROP_RIGHTS_COMPARE;
				} else if (privilege.equalsIgnoreCase(READ)) {
					prvlg |= PROP_RIGHTS_READ;
				} else if (privilege.equalsIgnoreCase(WRITE)) {
					prvlg |= PROP_RIGHTS_WRITE;
				} else if (privilege.equalsIgnoreCase(ADD_SELF)) {
					prvlg |= PROP_RIGHTS_ADD_SELF;
				}
			}
		}

		return prvlg;
	}

	/**
	 * The method convertLongToPrivilegeStrings converts the priv attribute
	 * into a string array.
	 * 
	 * @return String[] String listing privileges, or null if there are none
	 */
	public String[] convertLongToPrivilegeStrings() {

		Vector privilegeStrings = new Vector();

		// Only the five known bits of each set are emitted; flag bits are dropped, so converting
		// back is lossy.
		if (protectedAttrName.equalsIgnoreCase(ENTRY_RIGHTS)) {
			if ((priv & OBJECT_RIGHTS_SUPERVISOR) == OBJECT_RIGHTS_SUPERVISOR) {
				privilegeStrings.add(SUPERVISOR);
			}
			if ((priv & OBJECT_RIGHTS_BROWSE) == OBJECT_RIGHTS_BROWSE) {
				privilegeStrings.add(BROWSE);
			}
			if ((priv & OBJECT_RIGHTS_CREATE) == OBJECT_RIGHTS_CREATE) {
				privilegeStrings.add(CREATE);
			}
			if ((priv & OBJECT_RIGHTS_DELETE) == OBJECT_RIGHTS_DELETE) {
				privilegeStrings.add(DELETE);
			}
			if ((priv & OBJECT_RIGHTS_RENAME) == OBJECT_RIGHTS_RENAME) {
				privilegeStrings.add(RENAME);
			}
		} else /* attribute rights case */
		{
			if ((priv & PROP_RIGHTS_SUPERVISOR) == PROP_RIGHTS_SUPERVISOR) {
				privilegeStrings.add(SUPERVISOR);
			}
			if ((priv & PROP_RIGHTS_COMPARE) == PROP_RIGHTS_COMPARE) {
				privilegeStrings.add(COMPARE);
			}
			if ((priv & PROP_RIGHTS_READ) == PROP_RIGHTS_READ) {
				privilegeStrings.add(READ);
			}
			if ((priv & PROP_RIGHTS_WRITE) == PROP_RIGHTS_WRITE) {
				privilegeStrings.add(WRITE);
			}
			if ((priv & PROP_RIGHTS_ADD_SELF) == PROP_RIGHTS_ADD_SELF) {
				privilegeStrings.add(ADD_SELF);
			}
		}

		// Gives null, not an empty array, when no known bit is set.
		if (privilegeStrings.size() == 0) {
			return null;
		}

		String[] strings = new String[privilegeStrings.size()];
		privilegeStrings.copyInto(strings);
		return strings;
	}
}
