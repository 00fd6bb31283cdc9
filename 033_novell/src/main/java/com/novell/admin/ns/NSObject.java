package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.AdminNamespaceExceptionReference;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;

import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This is a abstract class for all NS based objects that are NS based.
 * The objects derived from this class is used for creation/deletion of
 * Namespace based objects. The object deriving from this class will cover
 * the methods for manipulating the attributes and other objects. Please refer
 * the documentation of each method for more details.
 *<BR><BR>
 * This object acts as a local copy of the user object represented by the ObjectEntry
 * in memory. All modifications to the attributes go through this object.
 */
public abstract class NSObject 
    implements Cloneable, 
               PropertyChangeListener, 
               Serializable {

    /**
     * The revision is a tag assigned to every object to track the changes to
     * the object in the course of time.
     */
    protected long revision;

    /**
     * All the attributes that belong to this object need to be cached.
     * A local cache is done so that the retrieval of attribute values could
     * be faster and provide a minimal number of calls to the directory.
     * This is looked up upon whenever atttibute values are accessed
     *
     * This list is used when retrieving/adding/modifying/deleting attributes to
     * the NSObject.
     */
    protected Hashtable attributes;

    /**
     * List of classes (super class and auxiliary classes) in the case of NDS
     * but in NTLM case it is its super classes. The indexing is such that the first
     * in the list is the super most class (e.g. Top for NDS).
     */
    protected Vector classDefinition = null;

    /**
     * List of attributes that has been added for the object and not yet
     * committed to the directory.
     */
    protected Vector addedAttributes = new Vector(10);

    /**
     * List of attributes that has been deleted for the object and not yet
     * committed to the directory.
     */
    protected Vector deletedAttributes = new Vector(10);

    /**
     * List of attributes that has been modified for the object and not yet
     * committed to the directory.
     */
    protected Vector modifiedAttributes = new Vector(10);

    /**
     * List of all the Attribute Change Listeners on this object.
     */
    protected Vector propertyListeners = new Vector(10);

    /**
     * Error number passed to AdminError when Object.clone fails.
     */
    private static final int CLONE_NOT_SUPPORTED = 2;

    /**
     * True if this object is a shadow copy.
     */
    protected boolean shadowSign = false;

    /**
     * Sets whether this object is a shadow copy.
     *
     * @param newSignValue true if this is a shadow copy
     */
    public void setShadowSign(boolean newSignValue ) {
        shadowSign = newSignValue;
    }

    /**
     * Returns whether this object is a shadow copy.
     */
    public boolean getShadowSign() {
        return shadowSign;
    }

    /**
     * This method is used to addattributes to the object. The values provided by
     * this ObjectAttribute should exactly match the restrictions posed on the
     * attribute based on namespace definitions and schema restrictions.
     *
     * @param attr A list of type ObjectAttribute, which is to be added to the Object
     *
     * @exception NamespaceException causes a logical error due to the attribute not
     * being in-line with the namespace constraints.
     */
    public abstract void addAttribute( ObjectAttribute attr ) throws NamespaceException;

    /**
     * This method returns the local cache of the attributes on the object.
     * The attribute is returned as an Object Attributes
     *
     * @param attrName Name of the attribute defined by its namespace that we wish to
     * retrieve.
     */
    public abstract ObjectAttribute getAttribute( String attrName );

    /**
     * This method returns the local cache or the server version of the attributes
     * on the object as an Object ObjectAttribute. If there is an
     * error retrieving the attribute, exception reference is set and returns null.
     * @param attrName Name of the attribute defined by its namespace that we wish to
     * retrieve.
     * @param exceptionReference A "handle" to a Namespace exception.
     */
    public abstract ObjectAttribute getAttribute( String attrName, AdminNamespaceExceptionReference exceptionReference, ObjectEntry oe ) throws SPIException, NamespaceException;

    /**
     * This method deletes the attribute from the local cache on the object
     * instance.
     *
     * @param attrName attribute name that is to be deleted.
     */
    public abstract boolean deleteAttribute( String attrName ) throws NamespaceException;

    /**
     * This method returns a string array of attributes that have been added onto
     * this object. This list is always relative to the last committed state.
     */
    public abstract String[] getAddedAttributes();

    /**
     * This method returns the list of all the attributes supported by the object.
     */
    public abstract String[] getAttributes();

    /**
     * This method returns all the mandatory attributes that are a part of the object
     * The attribute names are returned in the object's native format.
     */
    public abstract String[] getMandatoryAttributes();

    /**
     * This method returns all the optional attributes that are a part of the object
     * The attribute names are returned as string in the object's native format
     */
    public abstract String[] getOptionalAttributes();

    /**
     * This method returns all the mandatory attributes that are a part of the object
     * and which do not have a value associated with it. It is the responsibility of
     * the consumer of this API to make sure that these attributes have values
     * assigned to it before another attempt to save the object to the name server.
     * The attributes names are returned as string in the object's native format
     */
    public abstract String[] getUnvaluedAttributes();

    /**
     * Returns a list of ClassDefinition for the classes of this object.
     */
    public abstract ClassDefinition[] getClassDefinitions();

    /**
     * This method returns the list of all the attributes deleted on the object.
     * This list is always relative to the last committed state.
     */
    public abstract String[] getDeletedAttributes();

    /**
     * This method returns the list of all the attributes that were modified on the
     * object. This list is always relative to the last committed state.
     * The list contains only the attribute that was changed not the actual changes
     * The changes can be retrieved by "getAttribute()" which will return the
     * new modified values.
     */
    public abstract String[] getModifiedAttributes();

    /**
     * This method is used to retrieve the ObjectEntry associated with the
     * instance of NSOject.
     */
    public abstract ObjectEntry getObjectEntry();

    /**
     * This is a tag to show how many times the attribute set of the object has
     * changed.
     */
    public abstract long getRevision();

    /**
     * Clones this object for another object entry (destination).
     * @param oe destination of the clone.
     */
    public abstract NSObject clone( ObjectEntry oe ) throws NamespaceException;

    /**
     * Returns a copy of this object with cloned attributes, empty change lists,
     * no listeners and revision 0.
     */
    public synchronized Object clone() {
        // Runs first so classDefinition is filled before it is copied below; without it the copy
        // can throw NullPointerException.
        setClassDefinition();
        try
        {
            Enumeration attList = attributes.elements();
            // The shallow copy still shares every field with this object, so each collection below
            // is replaced before the clone is used.
            NSObject oe = (NSObject)super.clone();
            ObjectAttribute newAttr = null;
            ObjectAttribute attr = null;
            oe.addedAttributes = new Vector();
            oe.deletedAttributes = new Vector();
            oe.modifiedAttributes = new Vector();

            // Attribute values are either loaded ObjectAttribute instances or String names of
            // attributes not yet read.
            oe.attributes = new Hashtable( attributes.size() );
            Object nextAttr;
            while ( attList.hasMoreElements() )
            {
                nextAttr = attList.nextElement();
                if ( nextAttr instanceof String )
                {
                    // Attribute not loaded yet; read it from the namespace
                    try
                    {
                        // Reads from the namespace of this object's entry, not of any other
                        // destination.
                        AdminNamespace ns = getObjectEntry().getAdminNamespace();
                        ObjectAttribute[] objs = ns.getAttributes( getObjectEntry(), new String[]{(String)nextAttr} );
                        // Only the first returned attribute is used because exactly one name is
                        // requested.
                        newAttr = objs[0];
                        if ( newAttr == null )
                        {
                            // Attributes the namespace does not return are left out of the clone.
                            continue;
                        }
                    }
                    catch ( Exception e )
                    {
                        // Attributes that cannot be read are left out of the clone.
                        continue;
                    }
                }
                else
                {
                    // A loaded attribute is cloned, not shared, so changes on the clone stay off
                    // this object's attributes.
                    attr = (ObjectAttribute)nextAttr;

                    // Need to do a deep clone
                    newAttr = (ObjectAttribute)attr.clone();
                }
                // Re-keyed by the definition name, which can differ from the key the entry had
                // here.
                oe.attributes.put( newAttr.getAttributeDefinition().getName(), newAttr );
                // The clone listens to its own attribute copies so their changes reach the clone
                // and not this object.
                newAttr.addPropertyChangeListener( oe );
            }
            // Listeners registered on this object do not carry over to the copy.
            oe.propertyListeners = new Vector();

            // The clone starts again at revision 0
            oe.classDefinition = (Vector)classDefinition.clone();
            // The counter restarts from 0 on the clone regardless of this object's revision.
            oe.revision = 0;

            return oe;
        }
        catch ( CloneNotSupportedException e )
        {
            // Reached only if Cloneable is dropped from the hierarchy; turns the checked exception
            // into an unchecked AdminError.
            throw new AdminError( CLONE_NOT_SUPPORTED, this.getClass() );
        }
    }

    /**
     * This method allows the Client Object to register for any further attribute
     * changes done to this object.
     * Attribute change includes any property change for the object
     */
    public abstract void addPropertyChangeListener( PropertyChangeListener pChangeListener );

    /**
     * This method can be used to remove the "PropertyChangeListener",
     * thus removing the listener from being notified any further on changes
     * done to the object
     */
    public abstract void removePropertyChangeListener( PropertyChangeListener pChangeListener );

    /**
     * This method can be used to remove the attribute from the list of
     * attributes that were added to the object.
     */
    public abstract void clearAddedAttribute( String attr );

    /**
     * This method can be used to remove the attribute from the list of
     * attributes that were deleted from the object.
     */
    public abstract void clearDeletedAttribute( String attr );

    /**
     * This method can be used to remove the attribute from the list of
     * attributes that were modified of the object.
     */
    public abstract void clearModifiedAttribute( String attr );

    /**
     * Used to see if an attribute is Mandatory. The attributes name needs to be in
     * conformity with the namespace it is defined in.
     *
     * @param attrName name of attribute that is to be queried
     */
    public abstract boolean isAttributeMandatory( String attrName );

    /**
     * Used to see if an attribute is Optional. The attributes name needs to be
     * in conformity with the namespace it is defined in.
     *
     * @param attrName name of attribute that is to be queried
     */
    public abstract boolean isAttributeOptional( String attrName );

    /**
     * This indicates if the object can be named by the attribute passed in.
     * Some containers can be named by RDN while others may not.
     *
     * @param attrName naming attribute. Ex; "CN", "UID", "OU"
     */
    public abstract boolean isNamedBy( String attrName );

    /**
     * Add the required class to auxiliary class list
     */
    public abstract boolean addAuxiliaryClassDefinition( ClassDefinition classDef, ObjectAttribute[] objectAttribute ) throws NamespaceException;

    /**
     * Delete the required class to auxiliary class list
     */
    public abstract boolean deleteAuxiliaryClassDefinition( ClassDefinition classDef ) throws NamespaceException;

    /**
     * This method can be used to initialize the list of classes of an object.
     */
    protected abstract void setClassDefinition();
}
