package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminNamespaceExceptionReference;
import com.novell.admin.common.exceptions.SPIException;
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
 * Extends com.novell.application.console.snapin.NamespaceSnapin
 * to provide functions that are not available in the base Novell
 * Snap-in. The portions that implements AdminNamespace interface
 * are NetWare specific and deal with some methods of Novell eDirectory.
 *
 */
public interface AdminNamespace extends NamespaceSnapin, NamespaceSnapinRev2,
                                     DeferParentNamespace
{
    /** Pass standard flags */
    public final static int GETATTR_CONTEXTSTATICVALUES = 0x0001;
    /** Instruct the methods to not obtain the attributes from any local cache */
    public final static int GETATTR_READFROMWRITABLEREPLICA = 0x00002;
    /** Use the exceptionReference control */
    public final static int GETATTR_USEEXCEPTIONREFERENCE = 0x0004;

    

    /**
     * Creates the object represented by the data object in the namespace.
     */
    public void create(NSObject object) throws SPIException, SnapinVetoException ;
    
    /**
     * Creates a NSObject from a ObjectEntry
     */
    public NSObject createNSObject(ObjectEntry entry,Vector attrVector) throws NamespaceException;
    
    /**
     * Creates a NSObject from a ObjectEntry
     */
    public NSObject createNSObject(ObjectEntry entry,Vector attrVector,
                             boolean isContextual) throws NamespaceException;
    
    /**
     * Creates a NSObject from a ObjectEntry
     */
    public NSObject createNSObject(ObjectEntry entry,Vector attrVector,
                             long childCount) throws NamespaceException;
    
    /**
     * Creates a object entry from a ObjectEntry
     */
    public ObjectEntry createObjectEntry(ObjectEntry entry,String s1,String s2) 
                        throws NamespaceException, SPIException;
    
     /**
     * Deletes the object represented by the object entry
     */
    public void delete(ObjectEntry entry) throws SPIException,
                                        SnapinVetoException;
    
     /**
     * Verifies if the obejct represented by the object entry exists
     */
    public boolean doesExist(ObjectEntry entry, String s1) throws SPIException;
    
     /**
     * Get maximum length of the name 
     */
    public int getMaxNameLength(ObjectEntry entry,AttributeDefinition ad) throws SPIException;

    /**
     * Get the context which can be accepted by the LDAP server. The context specified
     * must be convertible to an LDAP DN by the SPI library
     */
    public Object getContext(ObjectEntry entry) throws SPIException;
    
   
    /** Retrieves an array of object types applicable to a node given the names of each type.
     * The types should be for determining what the child nodes of the node would look
     * like. This method is needed if the child object types are not determined
     * simply by the type of the object. Eg: temlates in eDirectory.
     */
    public ObjectType[] getObjectType (ObjectEntry entry,String[] strings) throws SPIException;
    
    /** Break the node name into components and return an array of string
    * 
    * The separator would be '.' in case of ldap namespace and '\' in case of DFS namespace
    */
    public String[] getNameComponents (ObjectEntry entry);
    
    /** For getting a single attribute value */
    public ObjectAttribute getAttribute(ObjectEntry entry, String s1) throws SPIException;
    
    /** Set an attribute on a node */
    public void setAttribute(ObjectEntry entry, ObjectAttribute objAttr) throws SPIException;
    
    /** Get all object types */
    public ObjectType[] getObjectTypes(ObjectEntry entry) throws SPIException;
    
    /**
     * Gets a single object type by name for the entry.
     */
    public ObjectType getObjectType(ObjectEntry entry,String s1) throws SPIException;
    
    /** Get multiple attributes */
    public ObjectAttribute[] getAttributes(ObjectEntry entry, String[] attrNames)
                                                    throws SPIException,NamespaceException;
    
    /** Get multiple attributes */
    public ObjectAttribute[] getAttributes(ObjectEntry entry, String[] as1, 
                                           ObjectEntry entry2) throws SPIException,NamespaceException;
    
     /** Get multiple attributes Including the flags arguments */
    public ObjectAttribute[] getAttributes(ObjectEntry entry, String[] as1, int i1, 
                                           ObjectEntry entry2) throws SPIException,NamespaceException;

    /** Get multiple attributes. The referrals / partition junction errors are sent back as 
     * reference objects */
    public ObjectAttribute[] getAttributes(ObjectEntry entry, String[] as1, int i1, 
                                           AdminNamespaceExceptionReference adminNamespaceExceptionReference, 
                                                            ObjectEntry entry2) throws SPIException,NamespaceException;
    
    
    /** Set multiple attributes on a node */
    public void setAttributes(ObjectEntry entry, ObjectAttribute[] objAttr) throws SPIException;
    
    /** Retrieves the class definition for the specified object type name of th node entry.
     * @exception NamespaceException if the class name is not found in current schema. */
    public ClassDefinition getClassDefinition(ObjectEntry entry, String s1) throws SPIException, NamespaceException;
    
    
    /** Retrieves the attribute with the specified name to the object attribute by its unique name.
     * @exception NamespaceException if the attribute name is not found in current
     *            schema. */
    public AttributeDefinition getAttributeDefinition(ObjectEntry entry, String s1) throws SPIException, NamespaceException;
    
    /** Retrieves schema corresponding to this object. The class definitions in the
     * SchmeaDefinition are retrieved giving ldap user as an objectEntry. That object
     * entry may not give an accurate reflection of the schema of the node. */
    public SchemaDefinition getSchemaDefinition(ObjectEntry entry) throws SPIException;
    
    /** Retrieves the enumeration of child objects associated with the object entry.
     * This method gets hidden objects as well */
    public ObjectEntryEnumeration getChildren(ObjectEntry entry) throws SPIException;
    
    /** Retrieves the enumeration of child objects associated with the object entry
     * using the result modifier. */
    public ObjectEntryEnumeration getChildren(ObjectEntry entry, ResultModifier rm) throws SPIException;
    
   

    /** Retrieves the effective rights for a object. Returns 
     * snapin system error not found if trustees rights to the object are
     * are not even set.*/
    public Rights getObjectEffectiveRights(ObjectEntry entry, ObjectEntry targetObj) throws SPIException;
     
    /** Retrieves the effective rights for specified properties on the object. Returns 
     * snapin system error not found if trustees rights to the property are
     * are not even set.*/
    public Rights[] getPropertyEffectiveRights(ObjectEntry entry, ObjectEntry system,String[] systems) throws SPIException;

    
    /** Retrieves and instance of the SnapinObject for the specified Object entry.
     *  returns a NSObject*/
     public NSObject getDetails(ObjectEntry entry) throws SPIException;
     
     /**
      * Gets the details of the entry, covering only the named attributes.
      */
     public NSObject getDelayedAttibuteDetails(ObjectEntry entry, String[] atribName) throws SPIException;
     
     /**
      * As above, but the attributes are read relative to the given context object.
      */
     public NSObject getDelayedAttibuteDetails(ObjectEntry entry, String[] atribName, 
                                                                   ObjectEntry contextObj) throws SPIException;

    /** Retrieves the context based details object from the namespace. Can be used to get attributes from a 
     * specific replica (writable). Pass a LDAPContract encapsulating a LDAPConnection as the context object */
    public NSObject getDetails(ObjectEntry entry, Object context) throws SPIException;
    
    /** Each NSObject keeps a reference to LDAPSearchResults object which may contain a
     * good amount of memory resources. Therefore any developers who want to discard 
     * the NSObject must call freeDetails() method to fre those resources. */
    public void freeDetails(Object snapinObject);
    
    /** Returns the full name of the object */
    public String getFullName(ObjectEntry entry);
    
    /** Get the eDirectory context */
    public ObjectEntry getObjectEntry(String s1) throws SPIException;
    
    /** Get the eDirectory context relative to an object */
    public ObjectEntry getObjectEntry(ObjectEntry entry, String s1) throws SPIException;
    
    /** Moves the object represented by a objectEntry to a target Location represented by another
     *  objectEntry */
    public ObjectEntry move(ObjectEntry entry, ObjectEntry targetObject) throws SPIException, SnapinVetoException;
    
    /** Renames the object */
    public ObjectEntry rename(ObjectEntry entry, String s1) throws SPIException, SnapinVetoException;
    
    /** Updates the object represented by the data object at the specified eDir context */
    public void update(NSObject object) throws SPIException, SnapinVetoException;
    
    /** Get fully typed name for the server */
    public String getFullyTypedName(ObjectEntry entry);
    
    /** get the last modfied time of an object */
    public Date getLastModificationTime(ObjectEntry entry) throws SPIException;
    
    /** get the creation time of an object */
    public Date getCreationTime(ObjectEntry entry) throws SPIException;
    
    /** Used to compare the attribute value in eDirectory and the one in ConsoleOne */
    public boolean compareAttribute(ObjectEntry entry, ObjectAttribute objAttr) throws NamespaceException, SPIException;

    /** Delete the attribute values from eDirectory */
    public void deleteAttributeValues(ObjectEntry entry, ObjectAttribute objAttr) throws SPIException;
    
    /**
     * Create an appropriate SPIException object for the given errorCode.
     * Used in ValueComponent implementations where it's necessary to create
     * an exception within the class.
     */
    public SPIException createSPIException( int errorCode );
    
}
