package com.novell.application.console.snapin;

import com.novell.admin.ns.AdminNamespace;

import java.io.Serializable;

/**
 * Two types are equal when their keys match. The key is built from the namespace unique ID and the
 * class name, so types with the same name in different namespaces are never equal.
 */
public class ObjectType
	implements Serializable
{
	private String			m_className;
	private NamespaceSnapin	m_nameSpace;
	protected boolean				m_container;
	protected ObjectType [] m_parentType;
	
	/**
	 * These flags are not part of the key, so they never affect equals() or hashCode().
	 */
	protected boolean m_filesystem = false;
	protected boolean m_shortcut = false;
	protected boolean m_isNull = false;
	protected boolean m_isHidden = false;
	
	private String key = null;
	
	
	/**
	 * @param name - the internal class name of the object type
	 * @param nameSpace - the parent NamespaceSnapin
	 * @param container - true if this object 1) can have subordinate objects and 2) can be a containment target
	 * @param parentType - The parent root type of the object.
	 */
	public ObjectType(String name, NamespaceSnapin nameSpace, boolean container, ObjectType parentType)
	{
		m_className = name;
		m_nameSpace = nameSpace;
		m_container = container;

		if (parentType == null)
		{
			m_parentType = null;
		}
		else
		{
			m_parentType = new ObjectType[1];
			m_parentType[0] = parentType;
		}
		
		// The key is built only at construction. The namespace must be non-null here, and the
		// class name cannot change afterwards, so the key stays valid.
		createKey();
	}

	/**
	 * @param name - the internal class name of the object type
	 * @param nameSpace - the parent NamespaceSnapin
	 * @param container - true if this object 1) can have subordinate objects and 2) can be a containment target
	 * @param parentTypes - The parent root types of the object.
	 */
	public ObjectType(String name, NamespaceSnapin nameSpace, boolean container, ObjectType[] parentTypes)
	{
		m_className = name;
		m_nameSpace = nameSpace;
		m_container = container;

		// The array is stored as given and may be null or empty. getParentTypes() returns null for
		// both.
		m_parentType = parentTypes;
		
		createKey();
	}

	/**
	 * @param name - the internal class name of the object type
	 * @param nameSpace - the parent NamespaceSnapin
	 * @param container - true if this object 1) can have subordinate objects and 2) can be a containment target
	 */
	public ObjectType(String name, NamespaceSnapin nameSpace, boolean container)
	{
		m_className = name;
		m_nameSpace = nameSpace;
		m_container = container;
		
		m_parentType = null;
		
		createKey();
	}

	/**
	 * Creates a null object type with an empty class name
	 * @param nameSpace - the parent NamespaceSnapin
	 * @param container - true if this object 1) can have subordinate objects and 2) can be a containment target
	 * @param parentTypes - The parent root types of the object.
	 */
	public ObjectType(NamespaceSnapin nameSpace, boolean container, ObjectType [] parentTypes)
	{
		// A null type has an empty class name, so its key is the namespace unique ID followed by
		// "%" and nothing after it.
		m_className = "";
		m_nameSpace = nameSpace;
		m_container = container;
		
		m_parentType = parentTypes;

		m_isNull = true;

		createKey();
	}

	public ObjectType(String name, NamespaceSnapin nameSpace, boolean container, ObjectType parentType, boolean shortcut)
	{
		m_className = name;
		m_shortcut = shortcut;

		m_nameSpace = nameSpace;
		m_container = container;

		if (parentType == null)
		{
			m_parentType = null;
		}
		else
		{
			m_parentType = new ObjectType[1];
			m_parentType[0] = parentType;
		}
		
		createKey();
	}

	public ObjectType(String name, NamespaceSnapin nameSpace, boolean container, ObjectType[] parentTypes, boolean shortcut)
	{
		m_className = name;
		m_shortcut = shortcut;

		m_nameSpace = nameSpace;
		m_container = container;

		m_parentType = parentTypes;
		
		createKey();
	}

	/**
	 * Returns all root object types for this object type, or null if there are none
	 */
	public ObjectType [] getParentTypes()
	{
		if ((m_parentType == null) || (m_parentType.length == 0)) {
			return null;
		}

		return m_parentType;
	}

	/**
	 * Returns true if this is a shortcut
	 */
	public boolean isShortcut()
	{
		return m_shortcut;
	}

	/**
	 * Returns class name
	 */
	final public String getName()
	{
		return m_className;
	}

	/**
	 * @return - true if this object can have subordinate objects
	 */
	public boolean isContainer()
	{
		return m_container;
	}

	/**
	 * @return - true if this ObjectType is part of a file system Namespace
	 */
	public boolean isFileSystem()
	{
		return m_filesystem;
	}

	/**
	 * @param isFileSystem
	 */
	public void setIsFileSystem(boolean isFileSystem)
	{
		m_filesystem = isFileSystem;
	}
	
	/**
	 * @return Name space
	 */
	final public AdminNamespace getAdminNamespace()
	{
		// The namespace must also be an AdminNamespace, or this cast throws a ClassCastException.
		return (AdminNamespace)m_nameSpace;
	}
	
	/**
	 * @return Name space
	 */
	final public NamespaceSnapin getNamespace()
	{
		return m_nameSpace;
	}
	
	/**
	 * @return - true if name space UID and class name match
	 */
	public boolean equals(Object object)
	{
		if ((object == null) || !(object instanceof ObjectType))
		{
			return false;
		}

		ObjectType ot = (ObjectType)object;

		if (getKey().equals(ot.getKey()))
		{
			return true;
		}	
			
		return false;
	}
	
	public int hashCode()
	{
		return key.hashCode();
	}
	
	final public String getKey()
	{
		return key;
	}

	public boolean isNull()
	{
		return m_isNull;
	}

	public void setHidden(boolean hide)
	{
		m_isHidden = hide;
	}
	public boolean isHidden()
	{
		return m_isHidden;
	}
	
	final private void createKey()
	{
		// Example: namespace ID "NDS" and class "User" give the key "NDS%User". A "%" inside
		// either part could make two different pairs produce the same key.
		key = new StringBuffer().append(m_nameSpace.getUniqueID()).append("%").append(m_className).toString();
	}
	
	public String toString()
	{
		String ret = "";

		ret = new StringBuffer().append(ret).append("OTName = '").append(m_className).append("',  Namespace = '").append(m_nameSpace.getUniqueID()).append("',  Container = ").append(m_container).toString();

		if (m_parentType != null) {
			for( int i = 0; i < m_parentType.length; i++) {
				// When there are several parent types each line is numbered, and when there is one
				// it is not.
				if (m_parentType.length > 1) {
					ret = new StringBuffer().append(ret).append("\n  Parent ").append(i).append(" = '").append(m_parentType[i].getName()).append("'").toString();
				}
				else {
					ret = new StringBuffer().append(ret).append("\n  Parent = '").append(m_parentType[i].getName()).append("'").toString();
				}
			}
		}
				
		return ret;
	}

}
