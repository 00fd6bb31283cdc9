package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;

import java.util.Vector;

/*
 * Convert ACL's between LDAP and NDS
 */
public class ConvertACL {
	/*
	 * LDAP-ACL
	 */
	// LDAPVal = LDAPAttrVal
	// LDAPAttrVal[0] = long kPrivs, LDAP Privilege to String
	// LDAPAttrVal[1] = Long kModifier, AclRule.TRUST=1, AclRule.SUBJECT_AS_ATTR =
	// 2
	// LDAPAttrVal[2] = String kEntryID, Dn For LDAPAce.SUBJECT_DN_PERMISSION
	// LDAPAttrVal[3] = String kFilterID, Filter For LDAPAce.ATTRFILTER_PERMISSION
	// LDAPAttrVal[4] = String kScope, Scope For LDAPAce.OBJECTSCOPE_PERMISSION
	// LDAPAttrVal[5] = String kClassID, dn For LDAPAce.OBJECTCLASS_PERMISSION
	// LDAPAttrVal[6] = String kAttrID, attrname For LDAPAce.ATTRVALUE_PERMISSION

	/*
	 * Novell-ACL
	 */
	// NDSVal
	// NDSVal[0] Attribute/Entry Rights
	// NDSVal[1] Subject
	// NDSVal[2] Rights (Long)

	/**
	 * toNDSACL
	 * 
	 * Convert from LDAP format to NDS Format
	 * 
	 * @return Vector representing the NDS format
	 */
	// returns NDSVal
	public static Vector toNDSACL(final Vector vec)
			throws ComponentCreationException {
		// if converting between LDAP or NDS format, just return
		if (vec.size() == 3)
			return vec;

		// Any size other than 3 or 7 is rejected. Element types are cast without checks, so a
		// wrong type throws ClassCastException.
		if (vec.size() != 7)
			throw new ComponentCreationException();

		final long kPrivs = ((Long) vec.get(0)).longValue();
		final long kModifier = ((Long) vec.get(1)).longValue();
		final String kEntryID = (String) vec.get(2);
		final String kScope = (String) vec.get(4);
		final String kAttrID = (String) vec.get(6);

		long nPrivs = 0;
		String nSubjectName = null;
		String nAttrName = null;

		// TRUST modifier
		if ((kModifier & 1) != 0) {
			// Trust entries keep the low five privilege bits as they are, e.g. 0x3f becomes 0x1f.
			nPrivs = (kPrivs & 0x1f);
			if (kScope.equalsIgnoreCase("baseObject"))
				nPrivs |= 0x0040;
			// SUBJECT_AS_ATTR modifier
			if ((kModifier & 2) != 0)
				nPrivs |= 0x20000000;

			nAttrName = "[Entry Rights]";
		} else {
			// Bits 0x1 and 0x2 map directly. Either 0x4 or 0x8 becomes 0x4, 0x20 becomes 0x8 and
			// 0x10 becomes 0x20, so 0x3c gives 0x2c.
			nPrivs = (kPrivs & 0x3);
			if ((kPrivs & 0x0c) != 0)
				nPrivs |= 0x0004;
			if ((kPrivs & 0x20) != 0)
				nPrivs |= 0x0008;
			if ((kPrivs & 0x10) != 0)
				nPrivs |= 0x0020;

			// for selected attr
			if (kAttrID.equalsIgnoreCase("any")) {
				nAttrName = "[All Attributes Rights]";
				if (kScope.equalsIgnoreCase("baseObject"))
					nPrivs |= 0x0040;
			} else {
				nAttrName = kAttrID;
				if (!kScope.equalsIgnoreCase("baseObject"))
					nPrivs |= 0x0040;
			}
			// SUBJECT_AS_ATTR modifier
			if ((kModifier & 2) != 0)
				nPrivs |= 0x20000000;
		}

		// Subject= ldapname or special subject ([Public],[Root],[This Object])
		final String kEntryLower = kEntryID.toLowerCase();
		// Matches by prefix after lowercasing, so any DN beginning with these special names maps
		// to a bracketed subject.
		if (kEntryLower.startsWith("si=unauthenticated")
				|| kEntryLower.startsWith("si=anonymous")) {
			nSubjectName = "[Public]";
		} else if (kEntryLower.startsWith("si=authenticated")) {
			nSubjectName = "[Root]";
		} else if (kEntryLower.startsWith("si=creator")) {
			nSubjectName = "[Creator]";
		} else if (kEntryLower.startsWith("si=this")) {
			nSubjectName = "[Self]";
		} else {
			nSubjectName = kEntryID;
		}

		// Add filter to NDS format - not implemented
		// Add class to NDS format - not implemented

		final Vector newVec = new Vector(7);
		newVec.add(nAttrName);
		newVec.add(nSubjectName);
		newVec.add(new Long(nPrivs));

		return newVec;
	}

	/**
	 * toNVDSACL
	 * 
	 * Convert from NDS format to LDAP format
	 * 
	 * @param vec
	 *            Vector representing NDS format
	 * 
	 * @return Vector representing the LDAP format
	 * 
	 * @exception ComponentCreationException
	 *                problem with the format of vec
	 */
	// returns LDAP ACE Vector, ACEVec
	public static Vector toNVDSACL(final Vector vec)
			throws ComponentCreationException {

		// Convert ACL Vector from NDS to LDAP format
		// Check size of vector
		// if converting between LDAP or NDS format, just return
		if (vec.size() == 7)
			return vec;

		// Any size other than 3 or 7 is rejected; a wrong element type throws ClassCastException.
		if (vec.size() != 3)
			throw new ComponentCreationException();

		final String nAttrName = (String) vec.get(0);
		final String nSubjectName = (String) vec.get(1);
		final long nPrivs = ((Long) vec.get(2)).longValue();

		long kPrivs = 0;
		long kModifier = 0;
		String kEntryID = "";
		String kFilterID = "";
		String kScope = "";
		String kClassID = "";
		String kAttrID = "";

		if (nAttrName.equalsIgnoreCase("[Entry Rights]")) {
			// TRUST modifier
			kModifier = 1;
			// SUBJECT_AS_ATTR modifier
			if ((nPrivs & 0x20000000) != 0)
				kModifier |= 2;
			if ((nPrivs & 0x40) != 0)
				kScope = "baseObject";
			else
				kScope = "wholeSubtree";
			// Like toNDSACL, this keeps five bits for entry rights.
			kPrivs = (nPrivs & 0x1f);
		} else {
			// SUBJECT_AS_ATTR modifier
			if ((nPrivs & 0x20000000) != 0)
				kModifier = 2;
			if (nAttrName.equalsIgnoreCase("[All Attributes Rights]")) {
				kAttrID = "any";
				if ((nPrivs & 0x40) != 0)
					kScope = "baseObject";
				else
					kScope = "wholeSubtree";
			} else {
				kAttrID = nAttrName;
				if ((nPrivs & 0x40) != 0)
					kScope = "wholeSubtree";
				else
					kScope = "baseObject";
			}
			// Keeps the low three bits, so an input 0x4 stays as 0x4 and also sets 0x08. A round
			// trip of LDAP 0x08 comes back as 0x0c.
			kPrivs = (nPrivs & 0x7);
			if ((nPrivs & 0x0004) != 0)
				kPrivs |= 0x08;
			if ((nPrivs & 0x0008) != 0)
				kPrivs |= 0x20;
			if ((nPrivs & 0x0020) != 0)
				kPrivs |= 0x10;
		}

		// Subject= ldapname or special subject ([Public],[Root],[This Object])
		if (nSubjectName.equalsIgnoreCase("[Public]"))
			kEntryID = "si=unauthenticated,sc=system,sc=local";
		else if (nSubjectName.equalsIgnoreCase("[Root]"))
			kEntryID = "si=authenticated,sc=system,sc=local";
		else if (nSubjectName.equalsIgnoreCase("[Creator]"))
			kEntryID = "si=creator,sc=system,sc=local";
		else if (nSubjectName.equalsIgnoreCase("[Self]"))
			kEntryID = "si=this,sc=system,sc=local";
		else {
			// Other subjects pass through as the entry DN; the filter and class fields stay empty
			// strings.
			kEntryID = nSubjectName;
		}

		// Add filter to LDAP format - not implemented
		// Add class to LDAP format - not implemented

		// Set Variables to new Vector for LDAP attribute format
		final Vector newVec = new Vector(7);
		newVec.add(new Long(kPrivs)); // kPrivs
		newVec.add(new Long(kModifier)); // kModifier
		newVec.add(kEntryID); // kEntryID
		newVec.add(kFilterID); // kFilterID
		newVec.add(kScope); // kScope
		newVec.add(kClassID); // kClassID
		newVec.add(kAttrID); // kAttrID

		return newVec;
	}
}
