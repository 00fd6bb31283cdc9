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

//======================================================================
/**
 * This is a <b>wrapper</b> around the <code>ObjectEntry</code> object.
 * It contains a <code>Hashtable</code> which stores the <code>ObjectAttributes</code>
 * associated with the objects.  It will be used by the Manage Object
 * Operations(MOOs) to abstract the server specific features from the data.
 * <p>
 * This class should be used to get everything to do with the object.
 * The <code>ObjectAttribute</code> has the following for a <b>mandatory</b>
 * class object definition.  There will a table that corresponds with
 * this class definition that listed the attribute names <b>and</b>
 * defaults about that attribute (see AttributeDefinition).
 * <p>
 * This class will be used to get most information from a NDS or EDIR object.
 * @see DefaultNSObject
 * @see MODObject
 * @see NamespaceManager
 */
public abstract class NSObject
						implements Cloneable, PropertyChangeListener, Serializable
{
	// vector of ClassDefinition(s) for this object.
	protected Vector classDefinition    = null; 
    
	// hash table of attributes for this object
	protected Hashtable attributes;   
    
	// vector of added attributes
	protected Vector addedAttributes    = new Vector(10);
    
	// vector of deleted attributes
	protected Vector deletedAttributes  = new Vector(10);
    
	// Vector of modified attributes
	protected Vector modifiedAttributes = new Vector(10);
    
	// vector of property listeners
	protected Vector propertyListeners  = new Vector(10);
    
	// revision number at the time this object was created. 
	protected long revision;

	/**
	 * The error id used when super.clone fails.
	 */
	private static final int CLONE_NOT_SUPPORTED = 2;

	protected boolean shadowSign = false;
    
	/**
	 * Set the shadow signing capability on this object. If
	 * <code>true</code>, this object can received signing
	 * shadowing.
	 * 
	 * @param newSignValue enabling signing shadow 
	 */
	public void setShadowSign(boolean newSignValue)
	{
		shadowSign = newSignValue;
	}

	/**
	 * Get the shadow signing capability on this object. If
	 * <code>true</code>, this object can received signing
	 * shadowing.
	 * 
	 * @return true if this object can be shadowed
	 */
	public boolean getShadowSign()
	{
		return shadowSign;
	}
    
	//==========================================================================
	// Abstract Methods
	//==========================================================================
    
	/**
	 * Adds the specified <code>ObjectAttribute</code> to this object.
	 * <p>
	 * 
	 * @param obj a non null <code>ObjectAttribute</code> to be added to
	 * this object.
	 * @see AttributeDefinition
	 */
	abstract public void addAttribute(ObjectAttribute obj)
                                throws NamespaceException;
	
	/**
	 * Retrieves the current value or values for the specified
	 * attribute name.
	 * <p>
	 * <pre>
	 * @param	attrName the name of the <code>ObjectAttribute</code>
	 * @return an <code>ObjectAttribute</code>, or <code>null</code>
	 * if no attribute was found.
	 * </pre>
	 */
	abstract public ObjectAttribute getAttribute(String attrName);

	/**
	 * Retrieves the current value or values for the specified
	 * attribute name.
	 * <p>
	 * <pre>
	 * @param	attrName the name of the <code>ObjectAttribute</code>
	 * @return an <code>ObjectAttribute</code>, or <code>null</code>
	 * if no attribute was found.
	 * </pre>
	 */
	abstract public ObjectAttribute getAttribute(
							String attrName,
							AdminNamespaceExceptionReference exceptionReference,
							ObjectEntry objEntry) throws SPIException, NamespaceException;
	/**
	 * Retrieves the current value or values for the specified
	 * attribute name.
	 * <p>
	 * <pre>
	 * @param	attrName the name of the <code>ObjectAttribute</code>
	 * you want to get.
	 * @return an <code>ObjectAttribute</code>, or <code>null</code>
	 * if no attribute was found.
	 * </pre>
	 */
	abstract public ObjectAttribute getAttribute( 	
							String attrName,
							int whichValues, 
							AdminNamespaceExceptionReference exceptionReference,
							ObjectEntry objEntry ) throws SPIException, NamespaceException;
	/**
	 * Deletes the specified attribute from this object.
	 * <p>
	 * 
	 * @param attrName The name of the <code>ObjectAttribute</code> to be
	 * deleted.
	 * @return boolean True = success
	 */
	abstract public boolean deleteAttribute(String attrName)
								throws NamespaceException;	
	
	/**
	 * Returns all attributes which have been "added" to this object.  
	 * After all the modified attributes have been applied, this list
	 * should be cleared.
	 * <p>
	 * @see clearAddedAttribute
	 * @return a <code>String[]</code> containing the names of all
	 * attributes which have been added since the last modification
	 */
    
	abstract public String[] getAddedAttributes();
	
	/**
	 * Returns the attribute names.
	 * <p>
	 * @return a <code>String[]</code> containing 
	 */
	abstract public String[] getAttributes();
	
	/**
	 * Returns a list of mandatory attribute names based on this object's
	 * class.
	 * <p>
	 * @return a <code>String[]</code> containing the names of all
	 * mandatory attributes based on this object's class
	 */
	abstract public String[] getMandatoryAttributes();
	
	/**
	 * Returns a list of optional attribute names based on this object's
	 * class.
	 * <p>
	 * @return a <code>String[]</code> containing the names of all
	 * optional attributes based on this object's class
	 */
	abstract public String[] getOptionalAttributes();
	
	/**
	 * Returns a list of mandatory and optional attribute names that currently
	 * do not have a value (null or empty).
	 * <p>
	 * @return a <code>String[]</code> containing the names of all
	 * mandatory and optional attributes that currently do not have a value
	 */
	abstract public String[] getUnvaluedAttributes();
	
	/**
	 * @return a <code>ClassDefinition[]</code> containing the class definitions
	 * associated with this object 
	 */
	abstract public ClassDefinition[] getClassDefinitions();
	
	/**
	 * Returns all attributes which have been "deleted" from this object
	 * since this object was first instantiated from a 
	 * <code>NamespaceManager</code>.  Once the object is retrieved, the list
	 * will be reset.  If an object is deleted and then re-added, the names of the
	 * particular attributes will still exist.  This method will allow you to
	 * clear the list of deleted attributes, if you no longer want to remove
	 * a particular attribute.
	 * <p>
	 * @see clearDeletedAttribute
	 * @return a <code>String[]</code> containing the names of all
	 * attributes which have been deleted since the last modification
	 */
	abstract public String[] getDeletedAttributes();
	
	/**
	 * Returns all attributes which have been "modified" on this object.  Modified
	 * is defined as all added and/or deleted attributes.  Once this object
	 * has were all modified attributes have been applied, this list should
	 * be cleared.
	 * <p>
	 * @see clearModifiedAttribute
	 * @return a <code>String[]</code> containing all attribute which have
	 * been modified
	 * @see getAddedAttributes
	 * @see getDeletedAttributes
	 */
    
	abstract public String[] getModifiedAttributes();
	
	/**
	 * Returns the object's entry
	 * <p>
	 * @return the object's entry
	 */
	abstract public ObjectEntry getObjectEntry();
	
	/**
	 * Returns the version of this object.
	 * <p>
	 * @return a <code>long</code> value representing the version of this object
	 */
	abstract public long getRevision();
	
	/**
	 * Clones this object and returns a new object which contains
	 * the values of this object in its original state.  Note that any
	 * added or changed attributes will not be carried over to the new
	 * object
	 * <p>
	 * @param objEntry those that have been changed or added
	 * @return an <code>Object</code> which is a copy of this object
	 */
	abstract public NSObject clone(ObjectEntry objEntry) throws NamespaceException;

	/**
	 * Synchronized so that the attribute table is not changed while it is being copied.
	 */
	synchronized public Object clone()
	{
		// Class definitions are loaded first, because classDefinition is cloned below and would be
		// null otherwise.
		setClassDefinition();

		try
		{
			Enumeration e = attributes.elements();
			NSObject newObject = (NSObject) super.clone();

			ObjectAttribute newAttr = null;

			// after a clone everything has to be set in our new object
			// and any changaes should be tracked
            
			newObject.addedAttributes    = new Vector();
			// The clone starts with empty change lists, so earlier edits are not carried over.
			newObject.deletedAttributes  = new Vector();
			newObject.modifiedAttributes = new Vector();
			newObject.attributes         = new Hashtable(attributes.size());

			while (e.hasMoreElements())
			{
				/*
				 *
				 * we cannot always do an attr.clone() because
				 * it is possible that the values had not yet been
				 * loaded when the object was created. So to get
				 * some values we must do a fetchAttributeValue.
				 *
				 */
				Object nextElement = e.nextElement();
				// A String entry is a name whose values are not loaded yet; its values are fetched
				// from the namespace instead of cloned.
				if (nextElement instanceof String)
				{
					newAttr = null;
					try
					{
						AdminNamespace ns = getObjectEntry().getAdminNamespace();
						ObjectAttribute[] objs = ns.getAttributes(getObjectEntry(), new String[] {(String)nextElement});
						// An empty result array throws, and the attribute is then skipped.
						newAttr = objs[0];
						// so it didn't go very well :-|
						if (newAttr == null)
							continue;
					}
					catch ( Exception ex )
					{
						// error ignored, attribute skipped
						continue;
					}
				}
				else
				{
					ObjectAttribute attr = (ObjectAttribute) nextElement;
					newAttr = (ObjectAttribute) attr.clone();
				}
                
				// Re-keyed by the lower-case definition name, which keeps case-insensitive lookup
				// working.
				newObject.attributes.put( newAttr.getAttributeDefinition().getName().toLowerCase(), newAttr );
	    
				// add a property listener if we are watching anyone
				// we want to get the propertyChanged events firing and
				// watching our renamed attributes
				newAttr.addPropertyChangeListener( newObject );
			}

			// Listeners are not copied, so the clone does not notify the original's observers.
			newObject.propertyListeners = new Vector();
			// A shallow copy of the vector; the definition objects are shared with the original.
			newObject.classDefinition = (Vector)classDefinition.clone();
			// Revision 0 marks the clone as not taken from the server.
			newObject.revision = 0L;

			return newObject;
		} 
		catch (CloneNotSupportedException e)
		{
			// this shouldn't happen, since we are Cloneable
			throw new AdminError(CLONE_NOT_SUPPORTED, this.getClass());
		}
	}

	/**
	 * Adds the specified attribute change listener to receive attribute
	 * changed events within this object.
	 * <p>
	 * @param listener the listener to add.
	 * @throws IllegalArgumentException - if this object does not contain
	 * the specified attribute.
	 */
	abstract public void addPropertyChangeListener(PropertyChangeListener listener);
		   
	/**
	 * Removes the specified attribute change listener so that it no longer
	 * receives attribute changed events within this object.
	 *<p>
	 * If the specified listener is not registered, nothing is done.
	 *<p>
	 * @param listener the listener to remove.
	 */
	abstract public void removePropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Clears a specific attribute from the list of added attributes.
	 * <P>
	 *
	 * @param	attrName  Name of attribute.
	 */
	abstract public void clearAddedAttribute(String attrName);
	
	/**
	 * Clears a specific attribute from the list of 
	 * deleted attributes.
	 * <p>
     * @param attrName Name of attribute.
	 */
	abstract public void clearDeletedAttribute(String attrName);
	
	/**
	 * Clears a specific attribute from the list of 
	 * modified attributes.
	 * <p>
     * @param attrName Name of attribute.
	 */
	abstract public void clearModifiedAttribute(String attrName);

    /**
     * Returns true if the specified attribute is mandatory for this object 
     * (based on the single class definition).
     * <p>
     *
     * @param attrName the name of the attribute
     * @return       true if the specified attribute is mandatory
     * @see          NSObject
     * @see          NSObject#getOptionalAttributes
     * @see          NSObject#getMandatoryAttributes
     */
    abstract public boolean isAttributeMandatory(String attrName);

    /**
     * Returns true if the specified attribute is optional for this object 
     * (based on the single class definition).
     * <p>
     *
     * @param attrName the name of the attribute
     * @return   true if the specified attribute is optional
     * @see      NSObject
     * @see      NSObject#getOptionalAttributes
     */
    abstract public boolean isAttributeOptional(String attrName);

    /**
     * Returns true if the specified attribute is the naming attribute
     * (the 'naming by' attribute) for this object 
     * (based on the single class definition).
     * <p>
     *
     * @param attrName the name of the attribute
     * @return       true if the specified attribute is the naming attribute
     * @see          com.novell.application.console.snapin.NSObject
     * @see          com.novell.application.console.snapin.NSCollection
     */
    abstract public boolean isNamedBy(String attrName);

    /**
     * Add the Class definition for the Auxiliary Class if allowed.
     * <p>
     * 
     * @param inClassDef  the class definition you want to add
     * @param inAuxAttrDefs  the array of attribute defs 
     *       for the class definition
     * @return true if class def added, false if already present
	 * @exception NamespaceException if one of the attributes cannot be added to
	 * this object
     * @see NSObject
     * @see com.novell.application.console.snapin.ClassDefinition
     * @see com.novell.application.console.snapin.AttributeDefinition
     * @see com.novell.application.console.snapin.NSObject#deleteAuxiliaryClassDefinition
     */
    abstract public boolean addAuxiliaryClassDefinition(ClassDefinition inClassDef, ObjectAttribute[] inAuxAttrDefs)
    		throws NamespaceException;
    
    /**
     * Delete the Class definition for the Auxiliary Class if allowed.
     * <p>
     *
     * @param inClassDef  the class definition you want to remove
     * @return true if class def removed
     * @see NSObject
     * @see com.novell.application.console.snapin.ClassDefinition
     * @see com.novell.application.console.snapin.AttributeDefinition
     * @see com.novell.application.console.snapin.NSObject#addAuxiliaryClassDefinition
     */
    abstract public boolean deleteAuxiliaryClassDefinition(ClassDefinition inClassDef)
    		throws NamespaceException;
	
	/**
	 * Checks whether the specified attribute can be added to this object.
	 * <p> 
	 * 
	 * @param attr The attribute.
	 * @param isForAuxClass A <code>boolean</code> indicating if the attribute
	 * is going to be added because of an auxiliary class definition
	 * @return true if the attribute can be successfully added, otherwise false
	 *
	 * @exception NamespaceException if the attribute cannot be added 
	 * to this object.
	 */
	abstract public boolean isAddPossible(ObjectAttribute attr,boolean isForAuxClass) throws NamespaceException;


	/**
	 *  All classes must implement this interface so that
	 *  their classDefinitions can be filled on demand.
	 * @see getClassDefinitions
	 */
    protected abstract void setClassDefinition();

}
