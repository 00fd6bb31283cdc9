package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import java.util.Hashtable;

public abstract class MOOManager
{

	protected ObjectEntryEnumeration oeEnumeration;
	protected ObjectEntry treeOE;
	/**
	 * Operations are keyed by their name, so adding a second operation with the same name replaces
	 * the first.
	 */
	protected Hashtable m_operations = new Hashtable();

	/**
	 * Constructor.
	 * @param inTreeOE The tree ObjectEntry the mass update is performed from. <br>
	 * @param inoeEnumeration The ObjectEntryEnumeration of the selected objects. <br>
	 */
	protected MOOManager(ObjectEntry inTreeOE, ObjectEntryEnumeration inoeEnumeration)
	{
		treeOE = inTreeOE;
		oeEnumeration = inoeEnumeration;
	}

	public void addObjectOperation(ObjectOperation operation)
	{
		m_operations.put(operation.getName(), operation);
	}

	public void deleteObjectOperation(String attrName)
	{
		// The key is the operation's name as given to addObjectOperation; an unknown name does
		// nothing.
		m_operations.remove(attrName);
	}
	
	public ObjectOperation getObjectOperation(String attrName)
	{
		return (ObjectOperation)(m_operations.get(attrName));
	}

	/** Returns an empty array if no ObjectOperations have been added. */
	public ObjectOperation[] getAllObjectOperations()
	{
		// The array order follows the Hashtable, not the order the operations were added.
		return (ObjectOperation[])m_operations.values().toArray(new ObjectOperation[m_operations.size()]);
	}
	public void clearAllObjectOperations()
	{
		m_operations.clear();
	}


	public void setObjectEntryEnumeration(ObjectEntryEnumeration inoeEnumeration)
	{
		oeEnumeration = inoeEnumeration;
	}
	public ObjectEntryEnumeration getObjectEntryEnumeration()
	{
		return oeEnumeration;
	}

	public ObjectEntry getTreeObjectEntry()
	{
		return treeOE;
	}


	/**
	 * Updates the objects of the ObjectEntryEnumeration using the stored ObjectOperations,
	 * reporting progress through the given callback.
	 */
	public abstract void updateObjects(MOOManagerCallBack callBack);
}
