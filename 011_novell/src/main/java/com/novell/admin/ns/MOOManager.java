package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import java.util.Hashtable;

//======================================================================
/**
 *
 * Base class specifies operations to be carried out on a <code>ObjectEntryEnumeration</code>.
 *
 * Example:
 * <p>
 * <pre>
 *      UserModOp = new UserModifyObjectOperation(); 
 *      // add any filters to the operation
 *      .
 *      .
 *      .
 *      MOOManager = new MOOManagerImpl(ObjectEntry treeOE, ObjectEntryEnumeration oeEnumeration);
 *      MOOManager.addObjectOperation(UserModOp);
 *      .
 *      .
 *      .
 *      public class MyCallBackClass implements MOOManagerCallBack
 *      {
 *          .
 *          .
 *          .    
 *          public void finished(int status) // called when all threads finished  
 *          {} 
 *          
 *          public void started(ObjectEntry oe) // called when the thread starts
 *          {}
 *          
 *          public void updated(ObjectEntry oe) // called when the thread finished 
 *          {}
 *          
 *          public void failed(ObjectEntry oe,NamespaceException ne) // called when the thread failed to update the object 
 *          {}                  
 *      
 *          public void handleException(Exception ex,Object obj) // called when an unexpected Exception occured  
 *          {}
 *      }  
 *      .
 *      .
 *      .
 *      MyCallBackClass mcb = new MyCallBackClass();
 *      MOOManager.updateObjects(mcb);
 * </pre>
 * 
 * @see MOOManagerCallBack
 * @see ObjectOperation
 */


public abstract class MOOManager
{	
	// The namespace of where the object exists
	protected ObjectEntry treeOE;
	// objectEntries to update 
	protected ObjectEntryEnumeration oeEnumeration;
	// The operation to execute on the oeEnumeration
	protected Hashtable m_operations = new Hashtable();
	
	// constructor
	protected MOOManager(ObjectEntry inTreeOE,ObjectEntryEnumeration inoeEnumeration)
	{
		// Both references are stored as given; no copy is made and null is not checked here.
		treeOE = inTreeOE;
		oeEnumeration = inoeEnumeration;
	}

	/**
	 * Add an operation to this manager.  
	 * 
	 * @param operation   An <code>ObjectOperation</code> Object
	 * @see getObjectOperation
	 */
	public void addObjectOperation(ObjectOperation operation)
	{
		// Operations are keyed by name, so adding one with an existing name replaces the earlier
		// operation.
		m_operations.put(operation.getName(), operation);
	}

	/**
	 * Remove the <code>ObjectOperation</code> Object with the specified name
	 * 
	 * @param attrName   The name of the <code>ObjectOperation</code> to remove Object
	 * @see addObjectOperation
	 */
	public void deleteObjectOperation(String attrName)
	{
		// Removing a name that is not present does nothing.
		m_operations.remove(attrName);
	}

	/**
	 * Returns the <code>ObjectOperation</code> Object with the specified name or null
	 * 
	 * @see addObjectOperation
	 */
	public ObjectOperation getObjectOperation(String attrName)
	{
		// Returns null when no operation has that name.
		return (ObjectOperation) m_operations.get(attrName);
	}

	/**
	 * Returns an array of the <code>ObjectOperation</code> Objects 
	 *
	 * @see addObjectOperation
	 */
	public ObjectOperation[] getAllObjectOperations()
	{
		// The order of the array follows Hashtable iteration, not insertion order.
		return (ObjectOperation[])  m_operations.values().toArray(new ObjectOperation[m_operations.size()]);
	}

	/**
	 * Clear the ObjectOperations 
     *
	 */
	public void clearAllObjectOperations()
	{
		m_operations.clear();
	}

	/**
	 * Sets the objectEntry Enumeration of this manager.  The <code>ObjectEntryEnumeration</code>
	 * is a list of <code>ObjectEntry</code> consisting of the objects 
	 * to update which have the <code>ObjectOperation</code> Objects applied. 
	 *   
	 * @param inoeEnumeration   The <code>ObjectEntryEnumeration</code>
	 */
	public void setObjectEntryEnumeration(ObjectEntryEnumeration inoeEnumeration)
	{
		// The enumeration is consumed by updateObjects, so a fresh one is needed before each run.
		oeEnumeration   = inoeEnumeration;
	}

	/**
	 * Gets the objectEntry Enumeration of this manager.  The <code>ObjectEntryEnumeration</code>
	 * is a list of <code>ObjectEntry</code> consisting of the objects 
	 * to update which have the <code>ObjectOperation</code> Objects applied. 
	 *   
	 * @return <code>ObjectEntryEnumeration</code>
	 */
	public ObjectEntryEnumeration getObjectEntryEnumeration()
	{
		return oeEnumeration;
	}

	/**
	 * Gets the RootObjectEntry of the third party tree
	 *   
	 * @return <code>ObjectEntry</code>
	 */
	public ObjectEntry getTreeObjectEntry()
	{
		return treeOE;
	}

	/**
     * The MOOManager iterates through the ObjectEntryEnumeration List and applies all ObjectOperations to the Objects by calling
     * the updateMOO method of the Namespace.
     *
	 * @param cb status/error callback
	 */
	public abstract void updateObjects(MOOManagerCallBack cb);
}
