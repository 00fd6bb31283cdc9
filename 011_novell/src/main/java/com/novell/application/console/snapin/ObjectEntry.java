package com.novell.application.console.snapin;

import com.novell.admin.ns.AdminNamespace;

import java.io.Serializable;
import java.util.Vector;

/**
 * An entry for one object in a namespace. The simple name is always non-null, and the complex name
 * is non-null only while the entry still holds an unresolved full path or DN.
 */
public class ObjectEntry
	implements Serializable
{
	private String m_simpleName;         // simple name
	private String m_asIsComplexName;    // full LDAP dn or forward slash or back slash UNC path
	private ObjectType m_objectType;
	private ObjectType [] m_subTypes;
	private ObjectEntry m_asIsParent;    // the immediate parent ObjectEntry 
	private long m_objectFlags;
	private int m_subordinateCount;

	public ObjectEntry( String name, ObjectType type)
	{
		Debug.n_assert( ( name != null && type != null ) );
		m_simpleName = name;
		m_asIsComplexName = null;
		m_objectType = type;
		m_subTypes = new ObjectType[0];
		m_asIsParent = null;
		m_objectFlags =  0;
		// -1 means the subordinate count has not been set.
		m_subordinateCount = -1;
	}

	public ObjectEntry( String name, ObjectType type, long objectFlags)
	{
		Debug.n_assert( ( name != null && type != null ) );
		m_simpleName = name;
		m_asIsComplexName = null;
		m_objectType = type;
		m_subTypes = new ObjectType[0];
		m_asIsParent = null;
		m_objectFlags =  objectFlags;
		m_subordinateCount = -1;
	}

	public ObjectEntry( String name, ObjectType type, ObjectEntry parent )
	{
		Debug.n_assert( ( name != null && type != null ) );
		m_simpleName = name;
		m_asIsComplexName = null;
		m_objectType = type;
		m_subTypes = new ObjectType[0];
		m_asIsParent = parent;
		m_objectFlags =  0;
		m_subordinateCount = -1;
	}

	public ObjectEntry( String name, ObjectType type, ObjectEntry parent, long objectFlags )
	{
		Debug.n_assert( ( name != null && type != null ) );
		m_simpleName = name;
		m_asIsComplexName = null;
		m_objectType = type;
		m_subTypes = new ObjectType[0];
		m_asIsParent = parent;
		m_objectFlags =  objectFlags;
		m_subordinateCount = -1;
	}

	/*
	 *
     * Constructor that processes the passed in object name, noting based
     * on the namespace the "simple name" version of the object name. The
     * class stores the "simple name" version and the passed in as is
     * version of the object name.
	 *
	 * Given the object name passed in
	 *   LDAP - the simple name ends before the first non-escaped comma
	 *   other directories - the simple name ends before the first non-escaped period
	 *   file system - a forward slash, back slash or colon separates the simple name
	 *
     * For file systems the constructor seeks the last forward slash,
     * back slash, or colon from the end of the name
	 */
	public ObjectEntry( String oeName, ObjectType oeType, ObjectEntry parent, long objectFlags, boolean nameMayBeComplex )
	{
		Debug.n_assert( ( oeName != null && oeType != null ) );
		m_simpleName = oeName;
		m_asIsComplexName = null;
		m_objectType = oeType;
		m_subTypes = new ObjectType[0];
		m_asIsParent = parent;
		m_objectFlags =  objectFlags;
		m_subordinateCount = -1;
		
		if (nameMayBeComplex) {
			// the complex name is kept so that getParent() can later resolve
			// the simple name and parent through the namespace
			//
			if (!oeType.isFileSystem()) {
				// this name is part of an LDAP directory - either LDAP or Novell

				// first, weed out a left-most name of zero length
				// and take over the identity of the provided parent
				if ((oeName.length() == 0) && (parent != null)) {
					m_simpleName = parent.m_simpleName;
					m_asIsComplexName = parent.m_asIsComplexName;					
					m_asIsParent = parent.m_asIsParent;
					return;
				}				

				// Novell directory names separate containers with periods, while a namespace whose
				// unique ID is "LDAP" separates them with commas.
				char delim = '.';
				if (oeType.getNamespace().getUniqueID().equals( "LDAP" )) {
					delim = ',';
				}
				
				int delimPos;
				// The search starts at index 1, so a delimiter at index 0 never ends the simple
				// name and charAt(delimPos - 1) can never go below zero.
				int firstchkPos = 1;
				while ((delimPos = oeName.indexOf(delim, firstchkPos)) > 0) {
					try {
						// A delimiter preceded by a backslash is escaped and belongs to the name.
						// For "a\,b,c" the comma at 2 is skipped and the simple name becomes
						// "a\,b".
						if (oeName.charAt(delimPos - 1) != '\\') {
							m_simpleName = oeName.substring( 0, delimPos ); 			
							m_asIsComplexName = oeName; 			
							return;
						}
						firstchkPos = delimPos + 1;
					}
					catch (IndexOutOfBoundsException iobe) {
						// if we hit this, something is badly wrong, but return and hope for the best
						return; // leave simple name set to the full name
					}
				}
				
				// if here, we did not find a viable container seperator
				// and the simple name stays set to the full name
			}
			else {
				int simpleNamePos;
				// The scan runs from the end, so the last separator wins. For "vol:dir/file.txt"
				// the simple name is "file.txt".
				for (simpleNamePos = oeName.length() - 1; simpleNamePos >= 0; simpleNamePos--) {
					if ((oeName.charAt(simpleNamePos) == '\\')
						|| (oeName.charAt(simpleNamePos) == '/')
						|| (oeName.charAt(simpleNamePos) == ':')) {
						break;
					}
				}

				// A trailing separator leaves an empty simple name. For "dir/" the simple name is
				// "".
				if (simpleNamePos >= 0) {
						m_simpleName = oeName.substring( simpleNamePos + 1); 			
						m_asIsComplexName = oeName; 			
				}
				// else no separator found - leave simple name set to the full name
			}
		}
	}

	/**
	 * Set OE sub-types
	 * @param types
	 */
	public void setSubTypes(ObjectType[] types)
	{
		// The array is stored as given, with no copy and no null check, so later changes by the
		// caller show through here.
		this.m_subTypes = types;
	}

	/**
	 * Get OE sub-types
	 * @return ObjectType
	 */
	public ObjectType[] getSubTypes()
	{
		return this.m_subTypes;
	}

	/**
	 * Add OE sub-type
	 * @param type
	 */
	public void addSubType(ObjectType type)
	{	
		Debug.n_assert(type != null);
		if (type != null)
		{
			// The array is copied one element larger, so each add costs time proportional to the
			// current length.
			ObjectType [] newSubs = new ObjectType[this.m_subTypes.length + 1];
			for (int i = 0; i < this.m_subTypes.length; i++)
			{
				newSubs[i] = this.m_subTypes[i];
			}
			
			newSubs[newSubs.length - 1] = type;
			
			this.m_subTypes = newSubs;
		}
	}

	/**
	 * Remove OE sub-type
	 * @param type
	 */
	public boolean removeSubType(ObjectType type)
	{	
		// Every element equal to the type is removed, not just the first. The return value is true
		// if at least one was removed.
		Debug.n_assert(type != null && this.m_subTypes.length > 0);
		boolean found = false;

		if (type != null && this.m_subTypes.length > 0)
		{
			Vector newSubs = new Vector();
			for (int i = 0; i < this.m_subTypes.length; i++)
			{
				if (!this.m_subTypes[i].equals(type))
				{
					newSubs.addElement(this.m_subTypes[i]);
				}
				else
				{
					found = true;
				}
			}
			
			// The array is always rebuilt, even when nothing matched, so a new array replaces the
			// old one.
			this.m_subTypes = new ObjectType[newSubs.size()];
			for (int i = 0; i < this.m_subTypes.length; i++)
			{
				this.m_subTypes[i] = (ObjectType)newSubs.elementAt(i);
			}
		}
		
		return found;
	}

	public String getName()
	{
		return m_simpleName;
	}

	/**
	 * Returns the full path or DN as given to the constructor while it is still unresolved, and
	 * the simple name otherwise.
	 */
	public String getAsIsName()
	{
		if (m_asIsComplexName != null) {
			return m_asIsComplexName;
		}
		else {
			return m_simpleName;
		}
	}

	public boolean isComplexName()
	{
		if (m_asIsComplexName != null) {
			return true;
		}
		else {
			return false;
		}
	}

	public String getFullName()
	{
		return m_objectType.getNamespace().getFullName(this);
	}

	public ObjectType getObjectType()
	{
		return m_objectType;
	}

	public long getObjectFlags()
	{
		return m_objectFlags;
	}
	
	synchronized public void setObjectFlags(long objectFlags)
	{
		m_objectFlags = objectFlags;
	}
	
	/*
	 *
     * If this is a complex name passed to the constructor, this call will
     * rebuild the simple name and the parent ObjectEntry through the namespace
     * and reset m_simpleName and m_asIsComplexName to the "as is" ObjectEntry state
	 *
	 */
	public ObjectEntry getParent()
	{		
		if (m_asIsComplexName != null) {
			try
			{
				// send ourself to the namespace code and let it do the work
				// no other class should currently understand complex names
				
				AdminNamespace ns = getAdminNamespace();
				// On success this call replaces this entry's own simple name and parent and clears
				// the complex name. After that, getName() and getAsIsName() return the resolved
				// values, and later calls skip the namespace.
				ObjectEntryParentAndSimpleName parentAndName = ns.getParentAndSimpleName( this ); 

				if (parentAndName != null) {
					m_simpleName = parentAndName.getSimpleName(); 			
					m_asIsParent = parentAndName.getParentOE(); 			

					// since we have now updated the ObjectEntry to the "as is" state, clear
					// the complex name marker
					m_asIsComplexName = null;
				}
				else {
					// we did not get a name and will have to assume the namespace
					// received this ObjectEntry complex name because it knew it was 
					// a complex name - thus we likely have a serious error
					Debug.n_assert( false, this, "Unable to getParentAndSimpleName()" );
					Debug.out( "Unable to getParentAndSimpleName()" );
				}
			}
		  	catch (Exception ex)
		  	{
		  		// we did not get a name and will have to assume the namespace
		  		// received this ObjectEntry complex name because it knew it was 
 		  		// a complex name - thus we likely have a serious error
		  		Debug.reportSnapinError( ex );
		  		Debug.out( new StringBuffer().append( "  Exception: " ).append( ex.toString() ).append( "\n" ).toString() );
		  	}	
		}
		// If resolution failed, the parent given to the constructor is returned and the complex
		// name is kept, so the next call tries again.
		return m_asIsParent;
	}

	/*
	 *
     * Return the immediate parent that was part of the originally constructed
	 * ObjectEntry
	 *
	 */
	public ObjectEntry getAsIsParent()
	{		
		return m_asIsParent;
	}

	public ObjectEntry getRoot()
	{		
		// seek up thru our "as is" parents
		String thisNamespace = m_objectType.getNamespace().getUniqueID();
		ObjectEntry oe = this;
		ObjectEntry theAsIsParent = getAsIsParent();
		
		while (true) {
			// The walk stops at the top, or at the first parent whose namespace differs, and
			// returns the highest entry still in this namespace.
			if (theAsIsParent == null) {
				return oe;
			}
			ObjectType ot = theAsIsParent.getObjectType();
			if (!ot.getNamespace().getUniqueID().equals(thisNamespace)) {
				return oe;
			}
			oe = theAsIsParent;
			theAsIsParent = oe.getAsIsParent();			
		}
	}

	public boolean equals( Object object)
	{
		if (object == this) {
			return true;
		}
		else if (object != null && object instanceof ObjectEntry)
		{
			ObjectEntry oe = (ObjectEntry)object;
			if (!m_simpleName.equals(oe.getName()))
			{
				return false;
			}

			ObjectType type2 = oe.getObjectType();
			if (!m_objectType.equals( type2 ))
			{
				return false;
			}

			// When the namespace returns no full name, the comparison falls back to the as-is
			// name, which is the same value getAsIsName() gives.
			String name1 = m_objectType.getNamespace().getFullName(this);
			if (name1 == null) {
				if (m_asIsComplexName != null) {
					name1 = m_asIsComplexName;
				}
				else {
					name1 = m_simpleName;
				}
			}

			String name2 = type2.getNamespace().getFullName(oe);
			if (name2 == null) {
				name2 = oe.getAsIsName();
			}

			if (!name1.equals(name2))
			{
				return false;
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	/*
	 * We need to resolve the names into "as is" full names and compare them in a case
	 * insensitive manner
	 *
	 */
	public boolean equalsIgnoreCase( Object object)
	{
		if (object == this) {
			return true;
		}
		else if (object != null && object instanceof ObjectEntry)
		{
			ObjectEntry oe = (ObjectEntry)object;
			// Simple names are compared without regard to case, but the two object types must
			// still be exactly equal.
			if (!m_simpleName.equalsIgnoreCase(oe.getName()))
			{
				return false;
			}

			ObjectType type2 = oe.getObjectType();
			if (!m_objectType.equals( type2 ))
			{
				return false;
			}

			String name1 = m_objectType.getNamespace().getFullName(this);
			if (name1 == null) {
				if (m_asIsComplexName != null) {
					name1 = m_asIsComplexName;
				}
				else {
					name1 = m_simpleName;
				}
			}

			String name2 = type2.getNamespace().getFullName(oe);
			if (name2 == null) {
				name2 = oe.getAsIsName();
			}

			if (!name1.equalsIgnoreCase(name2))
			{
				return false;
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	public int hashCode()
	{		
		// The top 8 bits come from the type name hash and the low 24 bits from the simple name
		// hash. hashCode() uses the exact simple name while equalsIgnoreCase() ignores case, so
		// names that differ only in case can hash differently.
		int h = m_objectType.getName().hashCode() & 0x00FF;
		h = h << 24;
		h = (h + ((m_simpleName.hashCode()) & 0x00FFFFFF));
		return h;
	}

	public String toString()
	{
		return m_simpleName;
	}

	public String getTypeName()
	{
		return m_objectType.getName();
	}

	public String getNamespaceUniqueID()
	{
		return m_objectType.getNamespace().getUniqueID();
	}

	public NamespaceSnapin getNamespace()
	{
		return m_objectType.getNamespace();
	}

	public AdminNamespace getAdminNamespace()
	{
		return m_objectType.getAdminNamespace();
	}
	public int getSubordinateCount()
	{
		return m_subordinateCount;
	}
	public void setSubordinateCount(int count)
	{
		m_subordinateCount = count;
	}

	public ObjectType[] getObjectTypes()
	{
		// Returns a new one-element array on each call.
		return new ObjectType[]{m_objectType};
	}
}
