package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntryCollection;

/**
 * MultiObjModification interface used for any object in the namespace that are capable of doing grouped
 * object modifications.
 */
public interface MultiObjModificationNamespace
{
	/**
	 * Updates each of the given objects based on the values stored in the MODObject.
	 *
	 * @param primaryObjects The objects to update.
	 * @param updatedDetails Updated Details for the Object.
	 * @param callBack is the handle that gets called with each object updated and the objects that were not.
	 */
	void updateMultipleObjects(ObjectEntryCollection primaryObjects, MODObject updatedDetails, MultiObjModificationCallBack callBack);
	
	/**
	 * This method may be used to retrieve Details that could be grouped together for a group of objects.
	 * @param primaryObject The objects to retrieve the details for.
	 * @param context The context passed to the implementation.
	 */
	MODObject getMODDetails(ObjectEntryCollection primaryObject, Object context);
	
}
