package com.novell.application.console.snapin;

/**
 * Snapin Namespace contract
 * 
 * This is the minimum contract that snapins MUST implement.  An interface
 * <code>NamespaceSnapinExtension</code> exists that is optional to implement
 * and can be used to get additional features in the console's user-interface.
 */

public interface NamespaceSnapin extends Snapin
{
	/**
	 * Return an ObjectEntryEnumeration of all the direct child entries 
	 * based on the container entry and modifier passed.
	 *
	 * @param objectEntry the container entry from which all child 
 	 * entries must be returned. This parameter may be null.
	 * @param resultModifier an array that has the simpleNames of children that
	 * should be ignored.  This parameter may be null.
	 * @return an object supporting ObjectEntryEnumeration, allowing snapins
	 * to return entries only as they are ready.  Snapins should consider 
	 * extending BaseSnapinEnumerator to implement ObjectEntryEnumeration.
	 * Returns null if container has no children.  Basic snapins without one-off
	 * capabilities for combined children/subcontainers enumeration, may return
	 * the same value for both <code>getChildren()</code> and 
	 * <code>getChildContainers()</code>.
	 * @see com.novell.application.console.util.BaseSnapinEnumerator
	 */
	ObjectEntryEnumeration getChildren(ObjectEntry objectEntry, ResultModifier resultModifier)
		throws SnapinException;

	/**
	 * Return an ObjectEntryEnumeration of all the direct child container entries 
	 * based on the container entry and modifier passed.
	 *
	 * This interface eliminates the need for the console to enumerate
	 * through a list to discover containers, making it more efficient. 
	 * For this reason, the console only calls this method under 
	 * the following conditions:
	 *		- when the console determines it has no children
	 *		- when the console deletes/moves containers
	 *		  (parsing is necessary under these conditions to
	 *		   determine whether the parent container expansion sign (+/-)
	 *         needs to be updated in the tree)
	 *		- when one of the namespace's containers has its subtypes changed
	 *		  (these actions are facilitated with Shell.defineNewSubtype and
	 *		   Shell.removeSubtype)
	 *		- when Shell.getChildContainers is called directly by a snapin;
	 *        effectively, this last usage is why the console will not call
	 *        this interface for each child sent to it.
	 * When the caller expects a filtered list of containers and modifier has 
	 * resultFilter set to ObjectType[] of target containers to be returned.
	 *
	 * @param objectEntry the container entry from which all child 
	 * entries must be returned. This parameter may be null.
	 * @param resultModifier an array that has the simpleNames of children that
	 * should be ignored.  This parameter may be null.
	 * @return an object supporting ObjectEntryEnumeration, allowing snapins
	 * to return entries only as they are asked for.  Snapins should consider 
	 * extending BaseSnapinEnumerator to implement ObjectEntryEnumeration.
	 * @see com.novell.application.console.util.BaseSnapinEnumerator
	 */
	ObjectEntryEnumeration getChildContainers(ObjectEntry objectEntry, 
			ResultModifier resultModifier)
		throws SnapinException;

	/**
	 * Return the ObjectType information for the ObjectType of the 
	 * objectEntry. It is critical to be careful while filling out this 
	 * information.
	 *
	 * @param objectEntry the objectEntry for which type information is 
	 * required. If this parameter is null then get from base level only.
	 * @return an ObjectType[] containing the type information for the 
	 * specified objectEntry. Snapins expected to call 
	 * Shell.defineNewSubtypes on a need basis.
	 * @see ObjectType
	 */
	ObjectType [] getObjectTypes(ObjectEntry objectEntry)
		throws SnapinException;

	/**
	 * Return the unique ID of namespace provider. This ID will be used to 
	 * scope snapin-ness. That is, multiple snapins may run in the context
	 * of the same tree.
	 *
	 * @return the namespace unique ID.
	 */
	String getUniqueID();

	/**
	 * Return the full name for objectEntry -- generally a cached entry or 
	 * if none is found a complex name is constructed.
	 * 
	 * @param objectEntry the objectEntry for which full name information
	 * is required.
	 * @return a String containing the full name for the objectEntry -- or null
	 * when unnecessary. 
	 */
	String getFullName(ObjectEntry objectEntry);

	/**
	 * Return the unrooted name for objectEntry.
	 * 
	 * The unrooted name for objectEntry is always exactly the same as the
	 * simpleName at the highest <code>get objecEntry().getParent()</code>.
	 * 
	 * If the highest parent is the namespace's root entry then both the 
	 * getUnrootedName() and getFullName() methods should return the same 
	 * value.
	 * 
	 * Namespaces that can get no value from <code>getObjectEntry</code>
	 * may choose to do some initialization and call objectEntry.getRoot()
	 * to return their root entry for comparison.
	 * 
	 * Note that unrootedName just identifies the unrooted name.  It does not
	 * indicate whether the highest level is the ".." or the root ("").  The
	 * caller must know whether it wants the ".." or the root from the presence
	 * or absence of a higher level entry.
	 *
	 * @param objectEntry the objectEntry for which full name information
	 * is required.
	 * @return a String containing the unrooted name for the objectEntry.
	 */
	String getUnrootedName(ObjectEntry objectEntry);

	/**
	 * Return the ObjectEntry for this namespace based on the object entry
	 * string passed.
	 *
	 * @param entryID the string used to discover the correct ObjectEntry to 
	 * return.
	 * @return this object's ObjectEntry from this namespace which contains
	 * the type information from the specified string.
	 * @see ObjectEntry
	 */
	ObjectEntry getObjectEntry(String entryID)
		throws SnapinException;

	/**
	 * (Optional method) Return the initial ObjectEntry id for this namespace.
	 * Preferrably, should return the current Tree name otherwise return
	 * the namespace root ("").
	 *
	 * @return an array containing one or more entryID strings for 
	 * this namespace's initial ObjectEntries. Please note that 
	 * we currently only support the first item in the array, so please be
	 * sure to place the main ObjectEntry id in the 0 (zero) position.
	 */
	ObjectEntry[] getInitialObjectEntries()
		throws SnapinException;
}
