package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminNamespaceExceptionReference;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.event.DirectoryEventListener;
import com.novell.application.console.snapin.DeferParentNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NamespaceSnapinRev2;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Date;
import java.util.Vector;

/**
 * This interface extends the {@link NamespaceSnapin} and {@link NamespaceSnapinRev2} interfaces
 * with additional namespace operations for admin snapins.
 * 
 * Directory event listeners are registered and removed with:
 * <BR>  public void addDirectoryEventListener(DirectoryEventListener, int, String)
 * <BR>  public void removeDirectoryEventListener(DirectoryEventListener)
 */
public interface AdminNamespace extends NamespaceSnapin, NamespaceSnapinRev2,
	DeferParentNamespace, AuthenticationNamespace
{
	
	/**
	 * Creates the object described by the NSObject; a registered listener may veto it.
	 */
	public void create (NSObject container) throws SPIException, SnapinVetoException;

    /**
     * getAttributes flag for context static values.
     */
    public static final int GETATTR_CONTEXTSTATICVALUES     = 0x00000001;
    
    /**
     * getAttributes flag indicating the data is read from a writable replica.
     */
    public static final int GETATTR_READFROMWRITABLEREPLICA = 0x00000002;
    
    /**
     * getAttributes flag indicating the exception reference should be used.
     */
    public static final int GETATTR_USEEXCEPTIONREFERENCE   = 0x00000004;

	  /**
	   * The overloads differ only in hints or container flag; the shortest form supplies neither.
	   */
	  NSObject createNSObject (ObjectEntry context, Vector attrs) throws NamespaceException;
	
	 NSObject createNSObject (ObjectEntry context, Vector attrs, long hints) throws NamespaceException;
	  
	 NSObject createNSObject (ObjectEntry context, Vector attrs, boolean isContainer) throws NamespaceException;
	
	  ObjectEntry createObjectEntry (ObjectEntry parent, String name, String type) throws NamespaceException, SPIException;

	  /**
	   * Deletion can likewise be vetoed through SnapinVetoException.
	   */
	  void delete (ObjectEntry container) throws SPIException, SnapinVetoException;

	 boolean doesExist (ObjectEntry container, String filter) throws SPIException;

	 int getMaxNameLength (ObjectEntry parent, AttributeDefinition attr) throws SPIException;

	 /**
	  * Returns Object, so callers must know the concrete context type for this namespace.
	  */
	 Object getContext (ObjectEntry parent) throws SPIException;   
	
	 ObjectType[] getObjectType (ObjectEntry parent, String[] fullNames) throws SPIException;
	
	 String[] getNameComponents (ObjectEntry parent);

	 ObjectAttribute getAttribute (ObjectEntry parent, String name) throws SPIException;
	
	 void setAttribute (ObjectEntry parent, ObjectAttribute objAttr) throws SPIException;

	 ObjectType[] getObjectTypes (ObjectEntry container) throws SPIException;
	
	 ObjectType getObjectType (ObjectEntry parent, String fullName) throws SPIException;
	
	 ObjectAttribute[] getAttributes (ObjectEntry parent, String[] attrNames) throws SPIException, NamespaceException;

	
	 ObjectAttribute[] getAttributes (ObjectEntry parent, String[] attrNames, ObjectEntry context) throws SPIException, NamespaceException;
	
	/**
     * @see #GETATTR_CONTEXTSTATICVALUES
     * @see #GETATTR_READFROMWRITABLEREPLICA
     * @see #GETATTR_USEEXCEPTIONREFERENCE
     */
     ObjectAttribute[] getAttributes (ObjectEntry parent, String[] attrNames, int hints, ObjectEntry context) throws SPIException, NamespaceException;
	
	/**
     * @see #GETATTR_CONTEXTSTATICVALUES
     * @see #GETATTR_READFROMWRITABLEREPLICA
     * @see #GETATTR_USEEXCEPTIONREFERENCE
     */
     ObjectAttribute[] getAttributes (ObjectEntry parent, String[] attrNames, int hints,AdminNamespaceExceptionReference exceptionRef, ObjectEntry context) throws SPIException, NamespaceException;
	
	 void setAttributes (ObjectEntry parent, ObjectAttribute[] objAttrs) throws SPIException;
	
	/**
     * Retrieves the active {@link ClassDefinition ClassDefinition}
     * information from the namespace implementation.
     *
     * @param parent used as an anchor to the namespace
     * @param name the fully typed name of the class requested
     * @return the {@link ClassDefinition ClassDefinition} instance
     * for the name specified
     */
    public abstract ClassDefinition getClassDefinition (ObjectEntry parent, String name) throws SPIException, NamespaceException;

    /**
     * Retrieves the active {@link AttributeDefinition AttributeDefinition}
     * information from the namespace implementation.
     *
     * @param parent used as an anchor to the namespace
     * @param name the fully typed name of the attribute requested
     * @return the {@link AttributeDefinition AttributeDefinition} instance
     * for the name specified
     */
    public abstract AttributeDefinition getAttributeDefinition (ObjectEntry parent, String name) throws SPIException, NamespaceException;

    /**
     * Retrieves schema information from the namespace implementation.
     *
     * @param parent used as an anchor to the namespace
     * @return the {@link SchemaDefinition SchemaDefinition} instance
     * containing the tree schema definition(s)
     */
    public abstract SchemaDefinition getSchemaDefinition(ObjectEntry parent) throws SPIException;
	

	 ObjectEntryEnumeration getChildren (ObjectEntry parent) throws SPIException;
	
	 ObjectEntryEnumeration getChildren (ObjectEntry parent, ResultModifier resultModifier) throws SPIException;

	  Rights getObjectEffectiveRights (ObjectEntry parent, ObjectEntry target) throws SPIException;
	
	 Rights[] getPropertyEffectiveRights (ObjectEntry parent, ObjectEntry target, String[] propNames) throws SPIException;
	
	 NSObject getDetails (ObjectEntry object) throws SPIException;
	
	 /**
	  * Fetches only the named attributes for an entry whose details were loaded without them.
	  */
	 NSObject getDelayedAttibuteDetails(ObjectEntry objEntry, String[] attributename) throws SPIException;
	
	 NSObject getDelayedAttibuteDetails(ObjectEntry objEntry, String[] attributename, ObjectEntry context) throws SPIException;
	
	 NSObject getDetails (ObjectEntry object, Object context) throws SPIException;
	
	 String getDereferencedAliasObjectDN (ObjectEntry alias) throws SPIException;
	
	 /**
	  * Takes Object rather than NSObject, so any value returned by getDetails can be passed back.
	  */
	 void freeDetails (Object nsObject);
	
	 String getFullName (ObjectEntry entry);
	
	 ObjectEntry getObjectEntry (String fullName) throws SPIException;
	
	 ObjectEntry getObjectEntry (ObjectEntry parent, String fullName) throws SPIException;
	
	 /**
	  * Returns the entry at its new location; callers should use it in place of the one they
	  * passed.
	  */
	 ObjectEntry move (ObjectEntry entry, ObjectEntry newParent) throws SPIException, SnapinVetoException;
	
	 /**
	  * Renaming also returns a new entry, and can be vetoed like move.
	  */
	 ObjectEntry rename (ObjectEntry entry, String newName) throws SPIException, SnapinVetoException;
	
	 void update (NSObject container) throws SPIException, SnapinVetoException;
	
	 String getFullyTypedName (ObjectEntry object);

    public abstract Date getLastModificationTime(ObjectEntry object) throws SPIException;
    
    public abstract Date getCreationTime(ObjectEntry object) throws SPIException;
	
	/**
     * Compares the specified {@link ObjectEntry ObjectEntry} instance
     * with the specified attribute.
     *
     * @param ObjectEntry the specified {@link ObjectEntry ObjectEntry} instance
     * @param attr value to compare
     * @return boolean true if the attr is a member
     * @throws NamespaceException 
     */
     boolean compareAttribute(ObjectEntry ObjectEntry, ObjectAttribute attr) throws NamespaceException, SPIException;
	
	 /**
	  * Removes only the values carried by attr, not the attribute itself.
	  */
	 void deleteAttributeValues (ObjectEntry parent, ObjectAttribute attr) throws SPIException;
	
	/**
     * Determines if this particular feature is supported 
     * within this namespace implementation.
     *
     * @param feature the feature
     * @return true if the feature is supported by this namespace
     */
     boolean isSupported (String feature) throws NamespaceException, SPIException;
	
	/**
     * Determines if this particular feature is supported 
     * within this namespace implementation.
     *
     * @param value - the feature
     * @param optionalData - additional data to further identify the entry
     *                       if needed
     * @return true if the feature is supported by this namespace
     */
     boolean isSupported(String value, Object optionalData) throws NamespaceException, SPIException;
	
	/**
     * Determines if this particular feature is supported 
     * within this namespace implementation.
     *
     * @param value - the feature
     * @param optionalData - additional data to further identify the entry
     * @param entryFullName - the entry to determine support of this feature for
     * @return true if the feature is supported by this namespace
     */
     boolean isSupported(String value, Object optionalData, ObjectEntry entryFullName) throws NamespaceException, SPIException;
		
     /**
      * Convenience method for creating a SPIException.
      * 
      * @param error the error type used to derive the error message
      * @return the SPIException created
      */
      SPIException createSPIException(int error);


  /**
   * Notification types for addDirectoryEventListener; they equal POST_CREATE_EVENT and
   * POST_DELETE_EVENT in DirectoryEvent, so values alone cannot tell the two sets apart.
   */
  public static final int EVENT_PRE_NOTIFICATION=0x00000010;

  public static final int EVENT_POST_NOTIFICATION=0x00000011;

     /**
      * Registration of a {@link DirectoryEventListener}. Event types are the constants specified above.
      * 
      * @param listener 
      * @param notificationType
      * @param typeOfOperation
      */
      void addDirectoryEventListener(DirectoryEventListener listener, int notificationType, String typeOfOperation);
	
	/**
     * Removes a {@link DirectoryEventListener} that has been registered.
     * 
     * @param listener
     */
     void removeDirectoryEventListener(DirectoryEventListener listener);
    
    /**
      * Return the subset of the given attributeNames that exist on the specified entry
      * @param entry
      * @param attributeNames
      * @return returns a list of attribute names that match those in attributeNames
      * @throws SPIException
      */
      String[] getAttributesPresent(ObjectEntry entry, String[] attributeNames) throws SPIException;
          
}
