package com.novell.application.console.snapin;

import com.novell.admin.ns.AdminNamespace;

import java.io.Serializable;
import java.util.Vector;

/**
 * Basic representation of an object entry in the snapin namespace.  
 * It contains the simpleName of the object entry and its ObjectType.  
 * It can contain a complex name.
 * <p>
 * A complex name is the order-dependent sequence of rootto-leaf simple 
 * container names that construct the object entry's ancestry. 
 * <p>
 * A DN (in RFC2253), which is an ordered, comma-delimited 
 * leaf-to-root, reverse-sorted list of browseable container elements
 * to which our entry belongs.  
 * Also, a complexName can be reversed and called a dotted-name 
 * (a non-LDAP syntax).
 * <p>
 * ObjectEntries are usually complex -- but can be flattened to simple names.
 *
 */

public class ObjectEntry
	implements Serializable
{
	private String m_simpleName;

	/**
	 * Non-null only while the entry still holds an unresolved complex name; getParent clears it
	 * after resolving.
	 */
	private String m_asIsComplexName;
	
	private ObjectType m_objectType;

	/**
	 * Starts as an empty array; setSubTypes may set it to null, after which addSubType and
	 * removeSubType throw.
	 */
	private ObjectType[] m_subTypes;

	private ObjectEntry m_asIsParent;

	private long m_objectFlags;
	
	/**
	 * Create an entry with the assumption of a simple name.
	 *
	 * All namespace-related format can be identified from the ObjectType.
	 * 
	 * @param name the object entry name.
	 * @param type the object's type.
 	 */
	public ObjectEntry(String name, ObjectType type)
	{
		Debug.n_assert(null != name && null != type);
		m_simpleName = name;
		m_asIsComplexName = null;
		m_objectType = type;
		m_subTypes = new ObjectType[0];
		m_asIsParent = null;
		m_objectFlags = 0;
	}
	
	/**
	 * Create an entry with the assumption of a simple name.
	 *
	 * All namespace-related format can be identified from the ObjectType.
	 * 
	 * @param name the object entry name.
	 * @param type the object's type.
	 * @param objectFlags the object's flags.
 	 */
	public ObjectEntry(String name, ObjectType type, long objectFlags)
	{
		Debug.n_assert(null != name && null != type);
		m_simpleName = name;
		m_asIsComplexName = null;
		m_objectType = type;
		m_subTypes = new ObjectType[0];
		m_asIsParent = null;
		m_objectFlags = objectFlags;
	}
	
	/**
	 * Create an entry with the knownledge about its parent.
	 *
	 * All namespace-related format can be identified from the ObjectType.
	 * 
	 * @param name the object entry name.
	 * @param type the object entry type.
	 * @param parentEntry the parent of this object.
	 */
	public ObjectEntry(String name, ObjectType type, ObjectEntry parentEntry)
	{
		Debug.n_assert(null != name && null != type);
		m_simpleName = name;
		m_asIsComplexName = null;
		m_objectType = type;
		m_subTypes = new ObjectType[0];
		m_asIsParent = parentEntry;
		m_objectFlags = 0;
	}

	/**
	 * Create an entry with the knownledge about its parent.
	 *
	 * All namespace-related format can be identified from the ObjectType.
	 * 
	 * @param name the object entry name.
	 * @param type the object entry type.
	 * @param parentEntry the parent of this object.
	 * @param objectFlags the object's flags.
	 */
	public ObjectEntry(String name, ObjectType type, ObjectEntry parentEntry, long objectFlags)
	{
		Debug.n_assert(null != name && null != type);
		m_simpleName = name;
		m_asIsComplexName = null;
		m_objectType = type;
		m_subTypes = new ObjectType[0];
		m_asIsParent = parentEntry;
		m_objectFlags = objectFlags;
	}

	
	/**
	 * Constructor with complex or simple name.  Use getAsIsName() to get input string.
	 *
	 * @param oeName the object entry name, which may be a complex name.
	 * @param oeType the object's type.
	 * @param parentEntry the parent of this entry, which may be null.
	 * @param objectFlags the object's flags.
	 * @param nameMayBeComplex boolean TRUE when the name may be complex.
	 */
	public 
		ObjectEntry(
			String oeName,
			ObjectType oeType,
			ObjectEntry parentEntry,
			long objectFlags,
			boolean nameMayBeComplex)
	{
		Debug.n_assert(null != oeName && null != oeType);
		m_simpleName = oeName;
		m_asIsComplexName = null;
		m_objectType = oeType;
		m_subTypes = new ObjectType[0];
		m_asIsParent = parentEntry;
		m_objectFlags = objectFlags;
		// Without this flag the name is stored as given, even if it contains delimiters.
		if (nameMayBeComplex == false)
		{
			return;
		}

		if (oeName.length() == 0
				&& parentEntry != null)
		{
			// An empty name takes over the parent's identity.

			m_simpleName = parentEntry.m_simpleName;
			// just in case we were given a complex name 
			// for even a blank entry.
			m_asIsComplexName = parentEntry.m_asIsComplexName;
			m_asIsParent = parentEntry.m_asIsParent;
			// we do no further checking if we've no entry.
			return;
		}

		char delim = '.';
		// LDAP names split on commas; all other namespaces split on dots.
		if (oeType.getNamespace().getUniqueID().equals("LDAP"))
		{
			delim = ',';
		}

		// the first unescaped delimiter splits the simple name from the rest
		int delimPos;
		// Search starts at 1, so a delimiter at position 0 never splits and charAt(delimPos - 1)
		// stays in range.
		int firstchkPos = 1;
		while ((delimPos = oeName.indexOf(delim, firstchkPos)) > 0)
		{
			try
			{
				// A backslash before the delimiter escapes it and the search continues past it.
				// Example: "a\.b.c" gives simple name "a\.b".
				if (oeName.charAt(delimPos - 1) != '\\')
				{
					m_simpleName = oeName.substring(0, delimPos);
					// The full input is kept as the complex name; with no unescaped delimiter the
					// whole string stays the simple name.
					m_asIsComplexName = oeName;
					return;
				}
			}
			catch (IndexOutOfBoundsException iobe)
			{
				break;
			}
			firstchkPos = delimPos + 1;
		}
	}


	/**
	 * Set all of the sub-types for the ObjectEntry from the array of ObjectType
	 * objects.
	 *
	 * @param subTypes the array of ObjectType objects, which may be a null
	 * array in which case there will be no sub types.
	 */
	public void setSubTypes(ObjectType[] subTypes)
	{
		m_subTypes = subTypes;
	}

	/**
	 * Retrieve the ObjectEntry's array of sub-types.
	 *
	 * @return the array of ObjectType objects.
	 */
	public ObjectType[] getSubTypes()
	{
		return m_subTypes;
	}

	/**
	 * Add an ObjectType to the object sub-types array.
	 * 
	 * @param subType the ObjectType to add to the existing subtypes.
	 */
	public void addSubType(ObjectType subType)
	{
		Debug.n_assert(null != subType);
		if (null != subType)
		{
			// The array is rebuilt rather than grown, so any array obtained earlier from
			// getSubTypes is left unchanged.
			ObjectType[] newSubs = new ObjectType[m_subTypes.length + 1];
			for (int i = 0; i < m_subTypes.length; i++)
			{
				newSubs[i] = m_subTypes[i];
			}
			newSubs[newSubs.length - 1] = subType;
			m_subTypes = newSubs;
		}
	}

	/**
	 * Remove an ObjectType from the object sub-types array.
	 *
	 * @param subType the ObjectType subtype to remove from the existing subtypes.
	 * 
	 * @return true if the sub type was removed, false if the sub type was not
	 * present in the set of sub types or if there are no sub types.
	 */
	public boolean removeSubType(ObjectType subType)
	{
		Debug.n_assert(null != subType && 0 < m_subTypes.length);
		boolean foundSubType = false;
		if ((null != subType) && (0 < m_subTypes.length))
		{
			// we are expecting one or more sub types if we are deleting...
			Vector newSubs = new Vector();
			for (int i = 0; i < m_subTypes.length; i++)
			{
				// Every equal subtype is removed, not just the first.
				if (false == m_subTypes[i].equals(subType))
				{
					newSubs.addElement(m_subTypes[i]);
				}
				else
				{
					//found one type to remove from list...
					foundSubType = true;
				}
			}
			// copy the vector we built into our ObjectType[] array...
			m_subTypes = new ObjectType[newSubs.size()];
			for (int i = 0; i < m_subTypes.length; i++)
			{
				m_subTypes[i] = (ObjectType)newSubs.elementAt(i);
			}
		}
		return foundSubType;
	}

	/**
	 * Get this ObjectEntry's simple name.
	 * 
	 * @return the object's simple name.
	 */
	public String getName()
	{
		return m_simpleName;
	}

	/**
	 * Get this ObjectEntry's name as it was supplied: the complex name if
	 * one was given, otherwise the simple name.
	 * 
	 * @return the object's name as it is known to the shell, which may be the
	 * same as the simple name or an entirely different name.
	 */
	public String getAsIsName()
	{
		if (m_asIsComplexName != null)
		{
			return m_asIsComplexName;
		}
		return m_simpleName;
	}

	/**
	 * Get whether the object is a complex name.
	 *
	 * This can be used to test whether the objectEntry's details are unknown.
	 *  
	 * @return the flag specifying whether the supplied name was complex.
	 */
	public boolean isComplexName()
	{
		if (m_asIsComplexName != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * Get this ObjectEntry's full name.
	 *
	 * A full name is the order-dependent sequence of roto-leaf simple 
	 * container names that construct the object entry's ancestry. 
	 *
	 * For entries in the LDAPNamespace this is an LDAP-design-acceptable 
	 * (and in fact expected), comma-delimited, leaf-to-root list of 
	 * browseable container elements to which our entry belongs.
	 * In non-LDAP namespaces this full name is reverse sorted (dot-delimited) 
	 * simple object names.
	 *  
	 * @return the object entry's full name.
	 */
	public String getFullName()
	{
		return m_objectType.getNamespace().getFullName(this);
	}

	/**
	 * Get the object's ObjectType.
	 *  
	 * @return the object's ObjectType.
	 */
	public ObjectType getObjectType()
	{
		return m_objectType;
	}

	/**
	 * Get an ObjectEntry's flags.
	 *
	 * @return the object entries flags. 
	 */
	public long getObjectFlags()
	{
		return m_objectFlags;
	}

	/**
	 * Set an ObjectEntry's flags.
	 *
	 * @param objectFlags the flags to set for this entry.
	 */
	public synchronized void setObjectFlags(long objectFlags)
	{
		m_objectFlags = objectFlags;
	}
	
	/**
	 * Get this object's parent.
	 *
	 * Note, this can be problematic for ObjectEntries retrieved using complex
	 * names.  When this is the case, getParent() will result in a call to
	 * getParentAndSimpleName() by the AdminNamespace, and the entry's simple
	 * name and parent are replaced by the result.
	 *  
	 * @return the object's parent or null if no parent exists.
	 */
	public ObjectEntry getParent()
	{
		// Resolving a complex name replaces the simple name and parent. getName and hashCode can
		// therefore change after this call.
		if (m_asIsComplexName != null)
		{
			try
			{
				AdminNamespace ns = getAdminNamespace();
				ObjectEntryParentAndSimpleName parentAndName = ns.getParentAndSimpleName(this);
				if (null != parentAndName)
				{
					m_simpleName = parentAndName.getSimpleName();
					m_asIsParent = parentAndName.getParentOE();
					m_asIsComplexName = null;
				}
				else
				{
					//this is a bad namespace
					Debug.n_assert(false, this, "Unable to getParentAndSimpleName()");
				}
			}
			catch (Exception e)
			{
				Debug.reportSnapinError(e);
			}
		}
		return m_asIsParent;
	}

	/**
	 * Retrieve this object's parent.
	 * <p>
	 * This method does not call <code>getParentAndSimpleName()</code> by the
	 * namespace, so it returns the parent as currently stored.
	 * 
	 * @return the object's parent as currently stored.
	 */
	public ObjectEntry getAsIsParent()
	{
		return m_asIsParent;
	}

	/**
	 * Return the root (i.e., first parent, or self) for the complex name.
	 * 
	 * This can be used to test that an entry's root belongs to the namespace
	 * making use of this method. It will only be successful if there hasn't
	 * been a namespace (arbitrarily or otherwise) inserted in a complex name.
	 * 
	 * @return the result of the first parent ("..") check for an object entry. 
	 */
	public ObjectEntry getRoot()
	{
		String thisNamespace = m_objectType.getNamespace().getUniqueID();
		ObjectEntry thisOE = this;			//starting entry
		ObjectEntry parentOE = getAsIsParent();
		while (parentOE != null)
		{
			NamespaceSnapin parentNamespace = (parentOE.getObjectType()).getNamespace();
			// The walk stops at the first ancestor from another namespace; that ancestor is not
			// returned.
			if (!parentNamespace.getUniqueID().equals(thisNamespace))
			{
				break;
			}
			thisOE = parentOE;
			parentOE = thisOE.getAsIsParent();
		}
		return thisOE;
	}
	
	/**
	 * Return true if the object and given object are equal --
	 * More precisely, when the full name, simple name, and object type are equal.
	 * 
	 * @param obj the object to compare to this object entry.
	 * @return true if the entries do represent similar data.
	 */
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (null != obj && obj instanceof ObjectEntry)
		{
			ObjectEntry oe2 = (ObjectEntry)obj;
			// The cheap checks on simple name and type come first; the namespace full-name lookup
			// runs only when they match.
			if (false == m_simpleName.equals(oe2.getName()))
			{
				return false;
			}
			ObjectType fieldType2 = oe2.getObjectType();
			if (false == m_objectType.equals(fieldType2))
			{
				return false;
			}

			String fullname1 = m_objectType.getNamespace().getFullName(this);
			String fullname2;

			// When the namespace gives no full name the as-is name is used, matching what
			// getAsIsName gives for the other entry.
			if (fullname1 == null)
			{
				if (m_asIsComplexName != null)
				{
					fullname1 = m_asIsComplexName;
				}
				else
				{
					fullname1 = m_simpleName;
				}
			}

			fullname2 = fieldType2.getNamespace().getFullName(oe2);
			if (fullname2 == null)
			{
				fullname2 = oe2.getAsIsName();
			}

			if (false == fullname1.equals(fullname2))
			{
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Return true if the object and given object are equal --
	 * More precisely, when the full name and simple name are caseless-equal
	 * and the object types are equal.
	 * 
	 * @param obj the object to compare to this object entry.
	 * @return true if the entries do represent similar data.
	 */
	public boolean equalsIgnoreCase(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (null != obj && obj instanceof ObjectEntry)
		{
			ObjectEntry oe2 = (ObjectEntry)obj;
			if (false == m_simpleName.equalsIgnoreCase(oe2.getName()))
			{
				return false;
			}
			ObjectType fieldType2 = oe2.getObjectType();
			if (false == m_objectType.equals(fieldType2))
			{
				return false;
			}

			String fullname1 = m_objectType.getNamespace().getFullName(this);
			String fullname2;

			if (fullname1 == null)
			{
				if (m_asIsComplexName != null)
				{
					fullname1 = m_asIsComplexName;
				}
				else
				{
					fullname1 = m_simpleName;
				}
			}

			fullname2 = fieldType2.getNamespace().getFullName(oe2);
			if (fullname2 == null)
			{
				fullname2 = oe2.getAsIsName();
			}
			if (false == fullname1.equalsIgnoreCase(fullname2))
			{
				return false;
			}
			return true;
		}
		return false;
	}


	/**
	 * Return a hashcode computed from the type name and the simple name.
	 * 
	 * @return the hashcode equivalent to the simple name and typeName members.
	 */
	public int hashCode()
	{
		// The top 8 bits come from the type name and the low 24 from the simple name. The full
		// name is left out, so equal entries always hash alike.
		int h = (m_objectType.getName().hashCode() & 0x000000ff);
		// The shift leaves the low 24 bits clear, so adding the masked name hash cannot overlap
		// the type bits.
		h = (h << 24) + (m_simpleName.hashCode() & 0x00ffffff);
		return h;
	}

	/**
	 * Get the string representation of the object entry (the simple name).
	 *
	 * @return the object entry's string representation.
	 */
	public String toString()
	{
		return m_simpleName;
	}

	/**
	 * Get the type name part of the object entry.
	 * 
	 * @return the object entry's typename.
	 */
	public String getTypeName()
	{
		return m_objectType.getName();
	}

	/**
	 * Get the namespace's unique ID.
	 * 
	 * @return the object's namespace unique ID.
	 */
	public String getNamespaceUniqueID()
	{
		return m_objectType.getNamespace().getUniqueID();
	}


	/**
	 * Get the NamespaceSnapin that provided the ObjectEntry.
	 *
	 * @return the object's namespace.
	 */
	public NamespaceSnapin getNamespace()
	{
		return m_objectType.getNamespace();
	}


	/**
	 * Get the AdminNamespace that provided the ObjectEntry.
	 *
	 * @return the NamespaceSnapin's AdminNamespace.
	 */
	public AdminNamespace getAdminNamespace()
	{
		return m_objectType.getAdminNamespace();
	}


	/**
	 * Get the ObjectTypes of this entry --
	 * This default just returns the entry's own ObjectType. 
	 *
	 * @return an array holding this entry's ObjectType.
	 */
	public ObjectType[] getObjectTypes()
	{
		ObjectType[] objTypes = new ObjectType[1];
		objTypes[0] = m_objectType;
		return objTypes;
	}

}
