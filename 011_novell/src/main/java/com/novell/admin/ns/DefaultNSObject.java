/*
 * Holds one directory object's attributes in memory and tracks local edits to them until they are
 * written back. A single table, keyed by lower-case name, maps each attribute either to a loaded
 * ObjectAttribute or to a bare String name that is read from the AdminNamespace on first access.
 * Adds, deletes and value changes move names between the added, deleted and modified lists. The
 * object listens to each unchanged loaded attribute so that its first change is recorded. The
 * class definitions (the base class plus the auxiliary classes named in the object's class
 * attribute) load lazily and drive the mandatory and optional checks and the adding or removing of
 * auxiliary classes.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.AdminNamespaceExceptionReference;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The default class for a NDS or LDAP object.
 * 
 * @hidden
 */
public abstract class DefaultNSObject extends NSObject implements Serializable
{
	/****************************************************************************
	 * Members
	 ****************************************************************************/

	protected ObjectEntry objectEntry;


    /**
     * Names of the attributes that auxiliary classes added to this object
     * and that the object's other classes don't already use.
     */
    protected Hashtable addedAttributeDefinitions = new Hashtable();

     /*
      * Stores the AdminNamespace corresponding to this object;
      */
    protected AdminNamespace namespace = null;
	/****************************************************************************
	 * Constants
	 ****************************************************************************/

	private static final int CANT_SET_CLASSDEF = 1;

	/****************************************************************************
	 * Constructors
	 ****************************************************************************/

	protected DefaultNSObject(ObjectEntry objEntry, Vector attributes, long rev)
	{
		// objectEntry and namespace are set before putAttributes and before any lazy
		// class-definition load, because both are needed to ask the namespace for attributes and
		// schema.
		this.objectEntry = objEntry;

        // The namespace comes from the entry's object type; every later read of attributes and
        // class definitions goes through it.
        this.namespace = (AdminNamespace)objEntry.getObjectType().getNamespace();

		this.revision = rev;

		// Entries may be loaded ObjectAttributes or plain name Strings; putAttributes sorts them
		// into the table.
		putAttributes(attributes);

	} // end Constructor

	/****************************************************************************
	 * Operations
	 ****************************************************************************/

	public void addAttribute(ObjectAttribute attr) throws NamespaceException
	{
		// Ordinary adds take the non-auxiliary path, so checkAdd rejects a mandatory attribute or
		// one that no loaded class lists as optional.
		addAttribute(attr, false);
	}

	// isForAuxClass skips the "mandatory attribute" check for adds made on
	// behalf of an auxiliary class
	private void addAttribute(ObjectAttribute attr, boolean isForAuxClass) throws NamespaceException
	{
		String attr_name = attr.getName();

		// The lower-case form is the key in the attributes table and in all three change lists, so
		// lookups ignore case.
		String attr_name_lower = attr_name.toLowerCase();

		// Validation runs before any state change, so a rejected add leaves the table and the
		// lists untouched.
		checkAdd(attr, isForAuxClass);

		// make sure that the attribute is valued
		if (attr.getComponentCount() == 0)
		{
			throw NamespaceException.ATTRIBUTE_NOT_VALUED;
		}

		// This replaces any entry under the same key. The attribute is not registered as a
		// listener here, so its own later value changes do not reach propertyChange.
		attributes.put(attr_name_lower, attr);

		// A name that was deleted and then added back becomes a modification, since the server
		// still holds the old value; for example, deleting "CN" and then adding it again leaves
		// "cn" only in modifiedAttributes.
		if (deletedAttributes.contains(attr_name_lower))
		{
			deletedAttributes.removeElement(attr_name_lower);
			modifiedAttributes.addElement(attr_name_lower);
		}
		else if (!addedAttributes.contains(attr_name_lower))
		{
			addedAttributes.addElement(attr_name_lower);
		}

		// Listeners get the attribute name both as the property and as the new value, with a null
		// old value; this is the reverse of the event deleteAttribute sends.
		PropertyChangeEvent event = new PropertyChangeEvent(this, attr_name, null, attr_name);
		notifyPropertyChangeListeners(event);

	} // end addAttribute

	public ObjectAttribute getAttribute(String attr_name)
	{
		ObjectAttribute attribute = null;

		try
		{
			// Delegates with no exception reference and no server entry. Any NamespaceException or
			// SPIException is only logged, so callers see null for a failed read just as for an
			// absent attribute.
			attribute = getAttribute(attr_name, null, null);
		} // end try
		catch (NamespaceException x)
		{
			Debug.out("DefaultNSObject exception reading " + "\"" + attr_name + "\": " + (x.toString()));
		}
		catch (SPIException x)
		{
			Debug.out("DefaultNSObject exception reading " + "\"" + attr_name + "\": " + (x.toString()));
		}

		return attribute;

	} // end getAttribute
    
    /**
     * Returns the attribute, reading it from the namespace if it has not been
     * read yet.
     */
    public ObjectAttribute getAttribute(String attrName,
            AdminNamespaceExceptionReference aneRef, ObjectEntry serverOE)
            throws SPIException, NamespaceException
    {

        // Passes option value 0; the four-argument form still ORs in 4 when aneRef is given.
        return getAttribute(attrName, 0, aneRef, serverOE);
    }

    public ObjectAttribute getAttribute(String attributeName, int options,
            AdminNamespaceExceptionReference aneRef, ObjectEntry serverOE)
            throws SPIException, NamespaceException
    {

        ObjectAttribute attribute = null;

        // Clears any exception left in the reference by an earlier call, so the caller sees only
        // one raised by this read.
        if (aneRef != null)
            aneRef.setAdminNamespaceException(null);

        // A null here means the object has no such attribute, and the method returns null without
        // asking the namespace.
        Object attr = attributes.get(attributeName.toLowerCase());

        // This is an attribute that has already been read.
        if (attr instanceof ObjectAttribute)
        {
            attribute = (ObjectAttribute) attr;
        }
        else if (attr instanceof String)
        {

            try
            {
                // A String value is a placeholder holding the attribute's name; it is passed as a
                // one-element array so that only this attribute is read.
                String[] attrs = new String[1];
                attrs[0] = (String) attr;

                ObjectAttribute[] objectAttributes;

                if (aneRef == null)
                {
                    objectAttributes = namespace.getAttributes(objectEntry,
                            attrs, options, serverOE);

                }
                else
                {
                    // With an exception reference, flag 4 is ORed into the options.
                    objectAttributes = namespace.getAttributes(objectEntry,
                            attrs, 4 | options, aneRef,
                            serverOE);

                }

                /** * If the object is invalid objectAttributes will be null. */
                if (objectAttributes != null && objectAttributes.length > 0
                        && objectAttributes[0] != null)
                {
                    attribute = objectAttributes[0];
                    // The loaded attribute replaces the placeholder, so later calls return it from
                    // memory, and the object starts listening for its first value change.
                    attributes.put(attributeName.toLowerCase(), attribute);
                    attribute.addPropertyChangeListener(this);
                }
                else
                    attributes.remove(attributeName.toLowerCase());
            }
            catch (NamespaceException x)
            {
                // On a failed read the placeholder is dropped before rethrowing, just as when the
                // read returns nothing, so the attribute then looks absent and is not read again.
                attributes.remove(attributeName.toLowerCase());
                throw x;
            }
            catch (SPIException x)
            {
                attributes.remove(attributeName.toLowerCase());
                throw x;
            }

        }

        return attribute;
    }

	public boolean deleteAttribute(String attr_name) throws NamespaceException
	{
        // Ordinary deletes refuse mandatory attributes; only the removal of an auxiliary class
        // bypasses that check.
        return deleteAttribute(attr_name, false);
    } // end deleteAttribute
    
    // isForAuxClass skips the "mandatory attribute" check when the deletion is
    // driven by an auxiliary class removal

    private boolean deleteAttribute(String attr_name, boolean isForAuxClass) throws NamespaceException
    {

		String attr_name_lower = attr_name.toLowerCase();

		try
		{
			// A failed schema lookup (SPIException) is caught and ignored, so the delete goes
			// ahead without the read-only test.
			if (namespace.getAttributeDefinition(objectEntry, attr_name).isReadOnly())
			{
				throw NamespaceException.READONLY_ATTRIBUTE;
			} // end if
		} // end try
		catch (SPIException x)
		{

		} // end catch

		if (!isForAuxClass && isAttributeMandatory(attr_name))
		{
			throw NamespaceException.MANDATORY_ATTRIBUTE;
		} // end if

		// This one-argument read may load a placeholder from the namespace. A read that fails or
		// finds nothing makes the method return false with no list changed.
		ObjectAttribute oldAttr = getAttribute(attr_name);

		if (oldAttr == null)
		{
			return false;
		}

        // If it was only added locally, dropping it from the added list is
        // enough; otherwise it goes into the deleted list.
        if (!addedAttributes.removeElement(attr_name_lower))
        {
            // If it existed in modified list, move it from there to the
            // deleted list.
            if (modifiedAttributes.removeElement(attr_name_lower))
            {
                // A modified attribute already had its listener removed by propertyChange, so only
                // the list move is needed here.
                deletedAttributes.addElement(attr_name_lower);
            }
            else if (!deletedAttributes.contains(attr_name_lower))
            {
                // An unchanged loaded attribute still has this object as a listener, and that
                // listener is removed because the attribute is leaving the table.
                deletedAttributes.addElement(attr_name_lower);
                oldAttr.removePropertyChangeListener(this);
            }
        }

		// By this point the name is out of the added and modified lists, so those lists never
		// refer to the table entry removed here.
		attributes.remove(attr_name_lower);

		// The old value is the name and the new value is null, which marks a removal for
		// listeners.
		PropertyChangeEvent event = new PropertyChangeEvent(this, attr_name, attr_name, null);
		notifyPropertyChangeListeners(event);

        return true;
    } // end deleteAttribute

	public String[] getAddedAttributes()
	{
		// Each added key is mapped back through the table to the attribute's own spelling. This
		// relies on every added name still having an ObjectAttribute entry, which addAttribute and
		// deleteAttribute keep in step.
		String addedAttrs[] = new String[addedAttributes.size()];
		for (int i = 0; i < addedAttributes.size(); i++)
		{
			addedAttrs[i] = ((ObjectAttribute) attributes.get(addedAttributes.elementAt(i))).getName();
		}
		return addedAttrs;
	}


    /**
     *  Returns the hashtable containing the attribute names added by
     *  auxiliary classes.
     *  @return : Hashtable with the attribute name as both key and value.
     */
    public Hashtable getAddedAttributeDefinitions() {
	// Returns the field itself, so changes made by the caller affect this object;
	// clearAddedAttributeDefinitions empties it.
	return addedAttributeDefinitions;
    }
    
    
	public String[] getAttributes()
	{

		Vector vec = new Vector(attributes.size());
		Enumeration myenum = attributes.elements();
		while (myenum.hasMoreElements())
		{
			Object attr = myenum.nextElement();
			// Loaded attributes give their own name and placeholders give the stored String, so
			// unread attributes are listed too without being read.
			if (attr instanceof ObjectAttribute)
			{
				vec.addElement(((ObjectAttribute) attr).getName());
			} // end if
			else if (attr instanceof String)
			{
				vec.addElement(attr);
			} // end else if
		}
		String attrs[] = new String[vec.size()];
		vec.copyInto(attrs);
		return attrs;
	} // end getAttributes

	public String[] getMandatoryAttributes()
	{
		Vector vec = new Vector();
		Enumeration myenum = attributes.elements();
		while (myenum.hasMoreElements())
		{
			ObjectAttribute attr = (ObjectAttribute) myenum.nextElement();
			String name = attr.getName();
			// An attribute counts as mandatory if the base class or any loaded auxiliary class
			// requires it.
			if (isAttributeMandatory(name))
			{
				vec.addElement(name);
			}
		}
		String attrs[] = new String[vec.size()];
		vec.copyInto(attrs);
		return attrs;
	} // end getMandatoryAttributes

	public String[] getOptionalAttributes()
	{
		Vector vec = new Vector();
		Enumeration myenum = attributes.elements();
		while (myenum.hasMoreElements())
		{
			ObjectAttribute attr = (ObjectAttribute) myenum.nextElement();
			String name = attr.getName();
			// An attribute counts as optional if any loaded class lists it as optional.
			if (isAttributeOptional(name))
			{
				vec.addElement(name);
			}
		}
		String attrs[] = new String[vec.size()];
		vec.copyInto(attrs);
		return attrs;
	} // end getOptionalAttributes

	public String[] getUnvaluedAttributes()
	{
		Vector vec = new Vector();
		// Every optional attribute of every loaded class is tried. The lookup may read
		// placeholders from the namespace, and one that is absent or fails to read counts as
		// unvalued unless the schema marks it hidden.
		AttributeDefinition[] attrDefs = getOptionalAttributeDefinitions();
		for (int i = 0; i < attrDefs.length; i++)
		{
			ObjectAttribute attr = getAttribute(attrDefs[i].getName());
			if ((attr == null) && !attrDefs[i].isHidden())
			{
				vec.addElement(attrDefs[i].getName());
			}
		}
		String attrs[] = new String[vec.size()];
		vec.copyInto(attrs);
		return attrs;
	} // end getUnvaluedAttributes

	public ClassDefinition[] getClassDefinitions()
	{
		// Loads the class definitions on first use; a schema failure there surfaces as an
		// AdminError. The caller gets a new array, not the list itself.
		setClassDefinition();
		ClassDefinition[] classDefs = new ClassDefinition[classDefinition.size()];
		classDefinition.copyInto(classDefs);
		return classDefs;
	} // end getClassDefinitions

	public String[] getDeletedAttributes()
	{
		// Deleted names are returned as the lower-case keys, unlike getAddedAttributes and
		// getModifiedAttributes, which map back to each attribute's own name.
		String[] attrs = new String[deletedAttributes.size()];
		deletedAttributes.copyInto(attrs);
		return attrs;
	} // end getDeletedAttributes

	public String[] getModifiedAttributes()
	{
		String attrs[] = new String[modifiedAttributes.size()];

		// return the attributes' own names rather than the lower case keys
		for (int i = 0; i < modifiedAttributes.size(); i++)
		{
			// Like getAddedAttributes, this expects each modified key to still have a loaded
			// ObjectAttribute in the table.
			attrs[i] = ((ObjectAttribute) attributes.get(modifiedAttributes.elementAt(i))).getName();
		}

		return attrs;
	} // end getModifiedAttributes

	public ObjectEntry getObjectEntry()
	{
		return objectEntry;
	}

	public long getRevision()
	{
		return (revision);
	} // end getRevision

	public NSObject clone(ObjectEntry newIdentity) throws NamespaceException
	{
		DefaultNSObject newNSObject = null;

		// The types are compared with !=, so the new identity must carry the same ObjectType
		// instance, not merely an equal one.
		if ((newIdentity.getObjectType() != objectEntry.getObjectType()))
		{
			throw NamespaceException.OBJECTTYPE_NOT_VALID;
		}

		ObjectType[] oldObjectTypes = objectEntry.getSubTypes();
		ObjectType[] newObjectTypes = newIdentity.getSubTypes();

		// Subtypes must match as sets, so order does not matter. The counts must be equal and each
		// new subtype must occur among the old ones; old [A, B] and new [B, A] pass, while new [A,
		// C] fails on C.
		if((oldObjectTypes.length != newObjectTypes.length)) 
				{
						throw NamespaceException.OBJECTTYPE_NOT_VALID;
				}

				Vector objectTypeVec = new Vector(oldObjectTypes.length);
		for (int i =0; i<oldObjectTypes.length; i++)
		{
						objectTypeVec.addElement(oldObjectTypes[i]);
		}

		for (int i =0; i<oldObjectTypes.length; i++)
				{
						if ( !objectTypeVec.contains(newObjectTypes[i]))
						   {
							   throw NamespaceException.OBJECTTYPE_NOT_VALID;
							}
				}


				
		// Only the entry is swapped on the copy; its attributes, lists and class definitions are
		// whatever the no-argument clone gives it.
		newNSObject = (DefaultNSObject) clone();
		newNSObject.objectEntry = newIdentity;

		return newNSObject;
	} // end clone

	public boolean addAuxiliaryClassDefinition(ClassDefinition classDef, ObjectAttribute[] attrs) throws NamespaceException
	{
		// rval turns false if any supplied attribute is rejected in the final loop; the class
		// stays added in that case.
		boolean rval = true;

		Vector mandatoryAttributesVec = new Vector();

		// Only auxiliary classes may be added this way. Every validation below throws before any
		// state changes.
		if (!classDef.isAuxiliary())
		{
			throw NamespaceException.NOT_AUXILIARY_CLASS;
		}

		AttributeDefinition[] mandatoryAttrDefs = classDef.getMandatoryAttributes();

		// collect the auxiliary class's mandatory attributes that the object
		// doesn't have yet
		for (int j = 0; j < mandatoryAttrDefs.length; j++)
		{
			// "Already present" means any table entry under the lower-case name, whether loaded or
			// a placeholder.
			if (attributes.get(mandatoryAttrDefs[j].getName().toLowerCase()) == null)
			{
				mandatoryAttributesVec.addElement(mandatoryAttrDefs[j]);
			}
		}

		// After this line the array holds only the mandatory definitions the object still lacks.
		mandatoryAttrDefs = new AttributeDefinition[mandatoryAttributesVec.size()];

		mandatoryAttributesVec.copyInto(mandatoryAttrDefs);

		// the given attributes must supply every missing mandatory attribute
		if (!shadowSign && ((mandatoryAttrDefs.length != 0)))
		{
			if (attrs == null || attrs.length == 0)
			{
				throw NamespaceException.MISSING_MANDATORY_ATTRIBUTE;
			}

			// Supplied attributes are matched by their AttributeDefinition using Vector.contains,
			// so each missing definition must equal one of them. When shadowSign is set, this
			// whole check is skipped.
			Vector attrDefVec = new Vector(attrs.length);

			for (int i = 0; i < attrs.length; i++)
			{
				attrDefVec.addElement(attrs[i].getAttributeDefinition());
			}

			for (int i = 0; i < mandatoryAttrDefs.length; i++)
			{
				if (!attrDefVec.contains(mandatoryAttrDefs[i]))
				{
					throw NamespaceException.MISSING_MANDATORY_ATTRIBUTE;
				}
			}

		}

		// Add the new attributes defined by this aux class definition.
		AttributeDefinition[] auxMandAttr = classDef.getMandatoryAttributes();

		for (int i = 0; i < auxMandAttr.length; i++)
		{
			// Names are recorded before classDef joins classDefinition, so isClassUsingAttribute
			// still answers for the existing classes only. After the append, every attribute of
			// classDef would count as used and nothing would be recorded.
			boolean added = isClassUsingAttribute(auxMandAttr[i].getName());
			if (!added)
			{
				// Key and value are both the name as the schema spells it, not lower-cased.
				addedAttributeDefinitions.put(auxMandAttr[i].getName(), auxMandAttr[i].getName());
			}
		}

		AttributeDefinition[] auxOptAttr = classDef.getOptionalAttributes();
		for (int i = 0; i < auxOptAttr.length; i++)
		{
			boolean added = isClassUsingAttribute(auxOptAttr[i].getName());
			if (!added)
			{
				addedAttributeDefinitions.put(auxOptAttr[i].getName(), auxOptAttr[i].getName());
			}
		}

		// The list must be loaded before the append, since it may still be null. The new class
		// must be in the list before the loop below, because checkAdd's auxiliary path accepts
		// only names that some loaded class lists.
		setClassDefinition();
		classDefinition.addElement(classDef);
		if (attrs != null)
		{
			for (int i = 0; i < attrs.length; i++)
			{
				try
				{
					// The lookup swallows read errors and may return null. In that case the
					// attribute is added as new through the auxiliary path of checkAdd.
					ObjectAttribute oa = getAttribute(attrs[i].getName());
					if (oa == null)
						addAttribute(attrs[i], true);
					else
					{
						// For a single-valued attribute the old value is cleared first, so the
						// supplied components replace it; a multi-valued attribute gains the new
						// components alongside its old ones.
						if (oa.getAttributeDefinition().isSingleValued())
						{
							oa.removeAllComponents();
						}
						Enumeration myenum = attrs[i].getValueComponents();
						while (myenum.hasMoreElements())
						{
							oa.addComponent((ValueComponent) myenum.nextElement());
						}
					}
				}
				catch (NamespaceException x)
				{
					// ignore attribute
					rval = false;
				}
			}
		}

		return rval;
	} // end addAuxiliaryClassDefinition

	public boolean deleteAuxiliaryClassDefinition(ClassDefinition classDef) throws NamespaceException
    {

		String attrName = null;

		if (!classDef.isAuxiliary())
		{
			throw NamespaceException.NOT_AUXILIARY_CLASS;
		}

		// The class is removed from the loaded list first, so the loops below see only the classes
		// that remain. If the class was not in the list, the method returns false with nothing
		// else changed.
		setClassDefinition();
		if (!classDefinition.removeElement(classDef))
		{
			return false;
		}

		AttributeDefinition[] mandatoryAttr = classDef.getMandatoryAttributes();

		AttributeDefinition[] optionalAttr = classDef.getOptionalAttributes();

		//remove the deleted class's mandatory attributes
        for (int i = 0; i < mandatoryAttr.length; i++)
        {
            attrName = mandatoryAttr[i].getName();
            // An attribute still used by a remaining class is kept. Otherwise it is dropped from
            // the table and from the added and modified lists, but it is not put into
            // deletedAttributes.
            if (!isClassUsingAttribute(attrName))
            {
                Object oldAttr = attributes.remove(attrName.toLowerCase());
                addedAttributes.removeElement(attrName.toLowerCase());
                modifiedAttributes.removeElement(attrName.toLowerCase());

                // A String placeholder has no listener to remove, hence the type test.
                if (oldAttr instanceof ObjectAttribute)
                {
                    ((ObjectAttribute) oldAttr).removePropertyChangeListener(this);
                }
                // The definition table is keyed by the schema spelling, so the name is used as is
                // rather than lower-cased.
                addedAttributeDefinitions.remove(attrName);
            }
        }

		//remove the deleted class's optional attributes
        for (int i = 0; i < optionalAttr.length; i++)
        {
            attrName = optionalAttr[i].getName();
            // Same handling as the mandatory loop above, applied to the class's optional
            // attributes.
            if (!isClassUsingAttribute(attrName))
            {
                Object oldAttr = attributes.remove(attrName.toLowerCase());
                addedAttributes.removeElement(attrName.toLowerCase());
                modifiedAttributes.removeElement(attrName.toLowerCase());

                if (oldAttr instanceof ObjectAttribute)
                {
                    ((ObjectAttribute) oldAttr).removePropertyChangeListener(this);
                }
                addedAttributeDefinitions.remove(attrName);
            }
        }

		return true;
	} // end deleteAuxiliaryClassDefinitions

	/****************************************************************************
	 * Internal Implementation
	 ****************************************************************************/

	public void propertyChange(PropertyChangeEvent event)
	{
		// Events reach here only from attributes that registered this object, so the source is an
		// ObjectAttribute.
		ObjectAttribute attr = (ObjectAttribute) event.getSource();

		// All callbacks are removed when an attribute is modified.
		attr.removePropertyChangeListener(this);
		// Because the listener was just removed, repeated changes to one attribute record its name
		// once. clearModifiedAttribute re-registers the listener to catch the next round of
		// changes.
		modifiedAttributes.addElement(attr.getName().toLowerCase());
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		// A listener is kept only once, even if it is registered repeatedly.
		if (!propertyListeners.contains(listener))
		{
			propertyListeners.addElement(listener);
		}
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		propertyListeners.removeElement(listener);
	}

	public void clearAddedAttribute(String keyName)
	{
		// Once an added attribute is committed, it leaves the added list and starts being watched,
		// so its later value changes count as modifications.
		addedAttributes.removeElement(keyName.toLowerCase());

		ObjectAttribute attr = (ObjectAttribute) attributes.get(keyName.toLowerCase());
		if (attr != null)
		{
			attr.addPropertyChangeListener(this);
		} // end if
	} // end clearAddedAttribute

	/**
	 * Clears the added attribute definitions after the schema changes happen. 
     */
    
    public void clearAddedAttributeDefinitions() {
	addedAttributeDefinitions.clear();
    }


	public void clearDeletedAttribute(String keyName)
	{
		// Deleted names have no table entry, so only the list is updated.
		deletedAttributes.removeElement(keyName.toLowerCase());
	} // end clearDeletedAttribute

	public void clearModifiedAttribute(String keyName)
	{
		// Re-registering the listener after the commit lets the attribute's next change be
		// recorded again.
		modifiedAttributes.removeElement(keyName.toLowerCase());

		ObjectAttribute attr = (ObjectAttribute) attributes.get(keyName.toLowerCase());
		if (attr != null)
		{
			attr.addPropertyChangeListener(this);
		} // end if
	} // end clearModifiedAttribute

	private void putAttributes(Vector attributes)
	{
		// Load the inbound attribute vector into the attributes table
		if (attributes != null)
		{
			// The parameter shadows the field, hence this.attributes; the table is sized one above
			// the input count.
			this.attributes = new Hashtable(attributes.size() + 1);

			Enumeration e = attributes.elements();

			while (e.hasMoreElements())
			{

				// Elements are sorted by type into loaded attributes and name placeholders;
				// anything else is skipped.
				Object attr = e.nextElement();
				if (attr instanceof ObjectAttribute)
				{
					ObjectAttribute objAttr = (ObjectAttribute) attr;
					String attrName = objAttr.getName();
					// Attributes are filtered against the classes only when classDefinition is
					// already set; otherwise every ObjectAttribute is kept.
					if (classDefinition != null)
					{
						if (!isClassUsingAttribute(attrName))
						{
							continue;
						}
					}

					// keys are kept in lower case
					this.attributes.put(attrName.toLowerCase(), objAttr);

					// Each loaded attribute starts out watched, so its first value change lands in
					// modifiedAttributes.
					objAttr.addPropertyChangeListener(this);
				} // end if
				else if (attr instanceof String)
				{
					// keys are kept in lower case
					this.attributes.put(((String) attr).toLowerCase(), attr);
				} // end else if
			} // end while

		} // end if
		else
		{
			// A null vector gives an empty table.
			this.attributes = new Hashtable(10);
		} // end else
	} // end putAttributes

	protected void checkAdd(ObjectAttribute attr, boolean isForAuxClass) throws NamespaceException
	{
		String attr_name = attr.getName();

		AttributeDefinition attrDef = attr.getAttributeDefinition();
		// Read-only attributes are refused whether or not shadowSign is set.
		if (attrDef.isReadOnly())
		{
			throw NamespaceException.READONLY_ATTRIBUTE;
		}

		// With shadowSign set, or for an operational attribute, the class membership checks are
		// skipped and only the duplicate test remains.
		if (!shadowSign && !attrDef.isOperational())
		{
    		// For example, an ordinary add of an attribute that a loaded class marks mandatory
    		// throws MANDATORY_ATTRIBUTE, while an auxiliary add of the same attribute passes this
    		// test.
    		if (!isForAuxClass && isAttributeMandatory(attr_name))
    		{
    			throw NamespaceException.MANDATORY_ATTRIBUTE;
    		} // end if
    
    		// Auxiliary adds need the name to be listed as mandatory or optional by some loaded
    		// class, which includes an auxiliary class appended just before.
    		if (isForAuxClass && !isAttributeMandatory(attr_name) && !isAttributeOptional(attr_name))
    		{
    			throw NamespaceException.INVALID_ATTRIBUTE;
    		} // end if
    
    		// Ordinary adds need the name to be listed as optional by some loaded class.
    		if (isForAuxClass == false && !isAttributeOptional(attr_name))
    		{
    			throw NamespaceException.INVALID_ATTRIBUTE;
    		} // end if
		} // end if
		// The duplicate test uses the logging lookup, so it may read a placeholder from the
		// namespace, and a failed read counts as not present.
		if (getAttribute(attr_name) != null)
		{
			throw NamespaceException.DUPLICATE_ATTRIBUTE;
		} // end if
	} // end checkAdd

	public boolean isAddPossible(ObjectAttribute attr, boolean isForAuxClass) throws NamespaceException
    {
		// Applies the same rules as checkAdd, but reports most failures by returning false.
		boolean isPossible = true;

		String attr_name = attr.getName();

		AttributeDefinition attrDef = attr.getAttributeDefinition();
		if (attrDef.isReadOnly())
		{
			return false;
		}

		if (!shadowSign && !attrDef.isOperational())
		{
        if (!isForAuxClass && isAttributeMandatory(attr_name))
		{
			return false;
		} // end if

        if (isForAuxClass && !isAttributeMandatory(attr_name) && !isAttributeOptional(attr_name))
		{
            return false;
		} // end if

        if (isForAuxClass == false && !isAttributeOptional(attr_name))
		{
            return false;
		} // end if
		} // end if

		// A duplicate is reported by throwing DUPLICATE_ATTRIBUTE, unlike the other cases, which
		// return false.
		if (getAttribute(attr_name) != null)
		{
            isPossible = false;
			throw NamespaceException.DUPLICATE_ATTRIBUTE;
		} // end if

		return isPossible;
	} // end isAddPossible

	public boolean isAttributeMandatory(String attr_name)
	{
		// Checks the base class and every loaded auxiliary class and returns true if any marks the
		// name mandatory. The first call may load the definitions and throw AdminError.
		setClassDefinition();
		Enumeration myenum = classDefinition.elements();
		while (myenum.hasMoreElements())
		{
			ClassDefinition classDef = (ClassDefinition) myenum.nextElement();
			if (classDef.isAttributeMandatory(attr_name))
			{
				return true;
			}
		}
		return false;
	} // end isAttributeMandatory

	public boolean isAttributeOptional(String attr_name)
	{
		// Same search as isAttributeMandatory, but for optional membership.
		setClassDefinition();
		Enumeration myenum = classDefinition.elements();
		while (myenum.hasMoreElements())
		{
			ClassDefinition classDef = (ClassDefinition) myenum.nextElement();
			if (classDef.isAttributeOptional(attr_name))
			{
				return true;
			}
		}
		return false;
	} // end isAttributeOptional

	public boolean isNamedBy(String attr_name)
	{
		// True if any loaded class is named by the attribute.
		setClassDefinition();
		Enumeration myenum = classDefinition.elements();
		while (myenum.hasMoreElements())
		{
			ClassDefinition classDef = (ClassDefinition) myenum.nextElement();
			if (classDef.isNamedBy(attr_name))
			{
				return true;
			}
		}
		return false;
	} // end isNamedBy

	private boolean isClassUsingAttribute(String attr_name)
	{
		// True if any loaded class uses the attribute. Adding and deleting auxiliary classes rely
		// on this to find the attributes that belong to only one class.
		setClassDefinition();
		Enumeration myenum = classDefinition.elements();

		while (myenum.hasMoreElements())
		{
			ClassDefinition classDef = (ClassDefinition) myenum.nextElement();
			if (classDef.isClassUsingAttribute(attr_name))
			{
				return true;
			} // end if
		} // end while

		return false;
	} // end isClassUsingAttribute

	private AttributeDefinition[] getOptionalAttributeDefinitions()
	{
		// The optional definitions of every loaded class are concatenated in class order, and
		// repeats are not removed.
		Vector tempVec = new Vector();
		setClassDefinition();
		Enumeration myenum = classDefinition.elements();
		while (myenum.hasMoreElements())
		{
			ClassDefinition classDef = (ClassDefinition) myenum.nextElement();
			AttributeDefinition[] attrDefs = classDef.getOptionalAttributes();
			for (int j = 0; j < attrDefs.length; j++)
			{
				tempVec.addElement(attrDefs[j]);
			}
		}
		AttributeDefinition[] optionalAttributes = new AttributeDefinition[tempVec.size()];
		tempVec.copyInto(optionalAttributes);
		return optionalAttributes;
	}

	private void notifyPropertyChangeListeners(PropertyChangeEvent event)
	{
		// The loop runs over a clone, so a listener that adds or removes listeners during its
		// callback does not disturb it.
		Vector listeners = (Vector) (propertyListeners.clone());
		Enumeration e = listeners.elements();
		while (e.hasMoreElements())
		{
			PropertyChangeListener pl = (PropertyChangeListener) e.nextElement();
			pl.propertyChange(event);
		}
	} // end notifyPropertyChangeListeners

	protected void setClassDefinition()
	{

		// Once loaded, the list is reused until a failure resets it to null.
		if (classDefinition != null)
		{
			return;
		}

		try
		{
			// The vector is assigned before loading, so a nested call during the load returns at
			// the null guard instead of starting over. Index 0 holds what the namespace returns
			// for the entry's type name.
			classDefinition = new Vector(5);
			classDefinition.addElement(namespace.getClassDefinition(objectEntry, objectEntry.getObjectType().getName()));
			// The name of the class attribute comes from SchemaUtil.translateNDAPAttr for this
			// entry.
			final String OBJECT_CLASS = SchemaUtil.translateNDAPAttr(objectEntry, "Object Class");  

			// add the auxiliary classes listed in the object's class attribute
			ObjectAttribute objClassAttr = getAttribute(OBJECT_CLASS);
			// The attribute's values are class names. Only those that resolve to auxiliary classes
			// are added, so the base class and non-auxiliary names are skipped.
			if (objClassAttr != null)
			{
				Enumeration values = objClassAttr.getValueComponents();
				while (values.hasMoreElements())
				{
					ClassDefinition classDef = namespace.getClassDefinition(objectEntry, values
							.nextElement().toString());

					if ((classDef != null) && classDef.isAuxiliary())
					{
						classDefinition.addElement(classDef);
					} // end if
				} // end while
			} // end if

		} // end try
		catch (SPIException ex)
		{
			// Checked schema errors become an unchecked AdminError, and classDefinition is reset
			// so the next call loads it again.
			classDefinition = null;
			// The error carries CANT_SET_CLASSDEF, value 1, together with the runtime class of
			// this object.
			throw new AdminError(CANT_SET_CLASSDEF, this.getClass());
		}
		catch (NamespaceException ex)
		{
			classDefinition = null;
			throw new AdminError(CANT_SET_CLASSDEF, this.getClass());
		} // end catch

	} // end setClassDefinition

} // end DefaultNSObject
