package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.GetChildrenContext;

/**
 * An optional interface that snapins may implement with their 
 * NamespaceSnapin interface.
 * 
 *  It differs from interface NamespaceSnapin as follows:
 *   Adds a parent ObjectEntry to the signature of the getInitialObjectEntries method
 *   Adds a class for parameters called GetChildrenContext for use in getInitialObjectEntries
 *   Adds a method: ObjectEntry getObjectEntry(ObjectEntry parent, String name)
 */

public interface NamespaceSnapinRev2 {

    /***
     * This method is the equivalent of calling a root container's getChildren or 
     * getChildContainers method, except it is called when a snapin element has 
     * context event information to send along.
     * 
     * @param parent parent object entry for the corresponding context object entries.
     * @param context context object entries for the corresponding parent ObjectEntry.
     * @return ObjectEntry[] corresponding to the root children objects for the 
     * context object entries.
     */
    
    public ObjectEntry[] getInitialObjectEntries(ObjectEntry parent, GetChildrenContext context)
        throws SnapinException;
    
    /**
     * @param parent the object entry object that likely created this ObjectEntry 
     * @param name the simple name of this ObjectEntry (could be void for getRoot())
     * @return the next object entry from the state in which the parent 
     * ObjectEntry was defined. 
     * Snapins may choose to return null from this to have their getObjectEntry(String)
     * method used for this purpose.
     */
    
    public ObjectEntry getObjectEntry(ObjectEntry parent, String name)
        throws SnapinException;
}
