package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Tracks one attribute's current values against the values it began with, so callers can ask for
 * the added, deleted and modified values to write back. Every mutator is synchronized and notifies
 * listeners after the lists are updated.
 */
public class ObjectAttribute implements Cloneable, PropertyChangeListener, Serializable
{
	// Variables that hold an attributes defintion and values
	protected AttributeDefinition attrDefinition;

	/**
	 * Listeners receive a PropertyChangeEvent from this attribute after each add, remove, replace
	 * or nested list change.
	 */
	private Vector propertyListeners = new Vector(10);

	// A list that stores the current state of the object
	protected Vector values = new Vector();

	// A list that stores the beginning state of the object. This is
	// the state of the directory object before any operation has
	// been performed on the buffered copy.
	private Vector beginningValues = new Vector();

	// A list that stores any added attribute values.
	protected Vector addedValues = new Vector();

	// A list that stores any deleted attribute values.
	protected Vector deletedValues = new Vector();

	// A list that stores modified attribute values.
	protected Vector modifiedValues = new Vector();

	/**
	 * toString stops appending once the buffer reaches this length, but the last value is appended
	 * whole, so the result can run past it.
	 */
	private static final int MAX_TOSTRING_LENGTH = 256;

	// Error code passed to AdminError when cloning fails
	private static final int CLONE = 1;

	/**
	 * Constructor for an ObjectAttribute with no initial values. Once
	 * created, a Value Component can be added immediately afterwards.
	 *
	 * @param attrDef the definition of the attribute
	 */
    public ObjectAttribute(AttributeDefinition attrDef)
	{
        attrDefinition = attrDef;
        // With no initial values, the beginning state is empty, so every later add is reported as
        // added.
        beginningValues=new Vector();
    }

	/**
	 * Constrcutor for an <code>ObjectAttribute</code> instance. <p>
	 *
     * @param attrDef an attribute definition that describes this particular attribute (required)<br>
     * @param comp a value component representing the values for this instance of the attribute (required)<br>
	 *
	 * The initialization logic checks the syntax and bounds of the value component, assigns it
	 * (which can be a single value component, or value list/map value component) to the local
	 * attribute value instance, and value lists are tracked by the listener.
	 *
	 * Upon return from the constuctor, the attribute instance contains a single value, which
	 * is recorded as part of the beginning ("unmodified") state.
	 *
	 * @see #getAddedComponents
	 * @see #getModifiedComponents
	 * @see #getDeletedComponents
	 */
    public ObjectAttribute(AttributeDefinition attrDef, ValueComponent comp) throws NamespaceException
	{
        attrDefinition = attrDef;

        // Syntax is compared by identity with !=, so the component and the definition must return
        // the same syntax value.
        if(comp.getSyntax() != attrDef.getSyntax())
		{
            throw NamespaceException.WRONG_SYNTAX;
        }


        if(attrDef.isSized()&&!comp.isWithinBounds(attrDef.getLowerBound(),
					      attrDef.getUpperBound()))
        {
            throw NamespaceException.VALUE_NOT_WITHIN_BOUNDS;
        }

		// No read-only or duplicate check is done here, so a read-only attribute can still be
		// built with values.
		initValues(comp);

		// The given value becomes part of the beginning state, so it is not reported as added.
		resetBeginningAttributeValues();
	}

	/**
	 * Constructor for an <code>ObjectAttribute</code> instance.
	 *
     * @param attrDef an attribute definition that describes this particular attribute (required)<br>
     * @param comps an array of value components
	 *
	 * The initialization logic checks the syntax, single-valued restriction and bounds of each
	 * value component, assigns it to the local attribute value instance, and value lists are
	 * tracked by the listener.
	 *
	 * Upon return from the constuctor, the given values are recorded as part of the beginning
	 * ("unmodified") state.
	 *
	 * @see #getAddedComponents
	 * @see #getModifiedComponents
	 * @see #getDeletedComponents
	 */
    public ObjectAttribute(AttributeDefinition attrDef,ValueComponent[] comps) throws NamespaceException
	{
        attrDefinition = attrDef;

		for (int i = 0; i < comps.length; i++)
		{
            if(comps[i].getSyntax() != attrDef.getSyntax())
			{
                throw NamespaceException.WRONG_SYNTAX;
            }

			// The check runs before the value is added, so a second component on a single-valued
			// attribute throws and the first one stays in values. The object is never returned in
			// that case.
			if(!values.isEmpty()&&attrDef.isSingleValued())
			{
				throw NamespaceException.SINGLE_VALUED_ATTRIBUTE;
			}

			if(attrDef.isSized()&&!comps[i].isWithinBounds(attrDef.getLowerBound(),
								  attrDef.getUpperBound()))
			{
				throw NamespaceException.VALUE_NOT_WITHIN_BOUNDS;
			}

			initValues(comps[i]);
		}

		resetBeginningAttributeValues();
	}

	/**
     * This method clears the addedValues from the specified ObjectAttribute.
	 */
	public final void clearAddedAttributeValues()
	{
			addedValues.removeAllElements();
	}

	/**
	 * This method clears the deletedValues from the specified ObjectAttribute.
	 * This method can be used to reset the attribute values after an update
	 * has occurred.
	 */
	public final void clearDeletedAttributeValues()
	{
		deletedValues.removeAllElements();
	}

	/**
     * This method clears the modifiedValues from the specified ObjectAttribute.
	 */
	public final void clearModifiedAttributeValues()
	{
		modifiedValues.removeAllElements();
	}

	/**
	 * Method that resets associated beginning values. This method can be used
	 * to reset the attribute values after an update.
	 */
	public final void resetBeginningAttributeValues()
	{
		// ValueLists are cloned into the beginning state so that later edits to a live list do not
		// also change its baseline. Other components are shared by reference.
		Enumeration enumeration = values.elements();
		beginningValues = new Vector(values.size());

		while(enumeration.hasMoreElements())
		{
			Object item = enumeration.nextElement();
			if(item instanceof ValueList)
			{
				beginningValues.addElement(((ValueList)item).clone());
			}
			else
			{
				beginningValues.addElement(item);
			}
		}
	}

	/**
	 *
     * Preserved method that resets associated beginning values. This method can be
     * used to reset the attribute values after an update.
	 *
	 * @deprecated
	 * @see #resetBeginningAttributeValues
	 */
	public final void resetBeginingAttributeValues()
	{
		resetBeginningAttributeValues();
	}

	/**
	 * Method to determine if the component is contained in this attribute.
	 *
	 * This method allows for the user to check if a specific <code>Value</code> is
     * contained in this attribute.  For example, this method can be used to check
     * if a specific e-mail address exists with a particular employee object.
	 *
	 * @return true if the component is contained in this <code>ObjectAttribute</code>
	 * instance and false if it is not
	 */
	public synchronized boolean contains(ValueComponent comp)
	{
		// Matching uses equals, not identity.
		return contains(values,comp);
	}

    /**
     * This method returns the definition of this attribute.
	 *
     * This method is a 'get' method.  This method simply returns the
     * attributeDefinition associated with this <code>ObjectAttribute</code> instance.
     */
	public final AttributeDefinition getAttributeDefinition()
	{
    	return attrDefinition;
	}

	/**
	 * Method for adding values to an <code>ObjectAttribute</code> instance.
	 *
	 * This method checks to see if the passed in ValueComponent instance
     * is matching the attribute syntax and attempts to add it to the end of the
     * list.  The method performs read-only, single-valued and bounds checking
     * before adding a value.
	 *
     * @param comp A value component that represents the current value
	 *
	 * @throws NamespaceException
	 */
	public synchronized void addComponent(ValueComponent comp) throws NamespaceException
	{
    	if(attrDefinition.isReadOnly())
		{
        	throw NamespaceException.READONLY_ATTRIBUTE;
    	}

    	if(comp.getSyntax() != attrDefinition.getSyntax())
		{
            throw NamespaceException.WRONG_SYNTAX;
    	}

    	// A single-valued attribute that already has a value rejects the add, even if the new
    	// value equals the one present.
    	if(!values.isEmpty() && attrDefinition.isSingleValued())
		{
            throw NamespaceException.SINGLE_VALUED_ATTRIBUTE;
        }

    	if(attrDefinition.isSized()&&!comp.isWithinBounds(attrDefinition.getLowerBound(),
						     attrDefinition.getUpperBound()))
    	{
       		throw NamespaceException.VALUE_NOT_WITHIN_BOUNDS;
    	}

    	// A value that is already present is silently ignored.
    	doAdd(comp);
	}

	/**
	 * Method for adding multiple value components to the existing value list of this <code>ObjectAttribute</code> instance
	 *
     * Each value component is added in turn with the same checks as
     * <code>addComponent</code>.  <p>
	 *
     * @param comp
	 *
	 * @see ValueComponent
	 * @see #addComponent
	 *
	 * @throws NamespaceException
	 */
	public synchronized void addComponents(ValueComponent[] comp) throws NamespaceException
	{
    	for (int i = 0; i < comp.length; i++)
		{
        	// The adds are not atomic: if one component fails, the ones added before it stay
        	// added.
        	addComponent(comp[i]);
    	}
	}

	/**
	 * Method that replaces an old value component with a new value component.
	 *
     * This logic first checks to see if this attribute is read-only; if so,
     * a namespace exception is thrown.  The method then checks the syntax of the
     * new value component and, if the attribute is sized, its bounds.
	 *
	 * After performing error detection, the old value is replaced by the new one and
	 * the added, modified and deleted lists are updated accordingly.
	 *
     * @param oldComp <p>
     * @param newComp <p>
	 *
	 * @throws NamespaceException
	 */
	public synchronized void replaceComponent(ValueComponent oldComp,ValueComponent newComp) throws NamespaceException
	{
		if(attrDefinition.isReadOnly())
		{
		    throw NamespaceException.READONLY_ATTRIBUTE;
		}

		if(newComp.getSyntax() != attrDefinition.getSyntax())
		{
		    throw NamespaceException.WRONG_SYNTAX;
		}

		if(attrDefinition.isSized()&&!newComp.isWithinBounds(attrDefinition.getLowerBound(),
								 attrDefinition.getUpperBound()))
		{
			throw NamespaceException.VALUE_NOT_WITHIN_BOUNDS;
		}

		// The single-valued check is skipped because replacing keeps the value count the same.
		doReplace(oldComp,newComp);
	}

	/**
	 * Method that can be used to replace all components in this attribute.
	 *
	 * @param newComp The <code>ValueComponent</code> to be replace all other components
	 *
	 * @throws NamespaceException
	 */
	public synchronized void replaceComponent(ValueComponent newComp) throws NamespaceException
	{
        // If the attribute is read-only, the remove does nothing and the add then throws
        // READONLY_ATTRIBUTE.
        removeAllComponents();
    	addComponent(newComp);
	}

    /**
    * Method that can be used to replace all components in this attribute.
	 *
    * @param newComps The <code>ValueComponent</code> array that will be used to replace all other components
	 *
    * @throws NamespaceException
     */
    public synchronized void replaceComponents(ValueComponent[] newComps)throws NamespaceException
	{
        removeAllComponents();
        addComponents(newComps);
    }

	/**
	 * Method to get added value components.
	 *
	 * This method returns values not in the beginning values.<p>
	 *
     * @return ValueComponent[] that contains added values <p>
	 */
	public final ValueComponent[] getAddedComponents()
	{
		// The arrays are fresh copies, but the components in them are the live objects.
		ValueComponent[] comps = new ValueComponent[addedValues.size()];
		addedValues.copyInto(comps);
		return comps;
	}

	/**
	 * Method used to get beginning value components.
	 *
	 * This method returns the original value of the attribute, which is used
	 * to track adds, modifications and deletions.
	 * @return ValueComponent[] that contains the beginning values
	 */
	public final ValueComponent[] getBeginningComponents()
	{
		ValueComponent[] comps = new ValueComponent[beginningValues.size()];
		beginningValues.copyInto(comps);
		return comps;
	}

	/**
	 * Preserved method to get beginning value components.
	 * @return ValueComponent[] which contains the original values of the attribute.
	 * @deprecated
	 * @see #getBeginningComponents
	 */
	public final ValueComponent[] getBeginingComponents()
	{
		return(getBeginningComponents());
	}

	/**
     * This method gets any deleted value componentes from the specified ObjectAttribute.
	 *
	 * This method returns values not in the current values but
     * in the beginning values.
	 *
     * @return ValueComponent[] that contains deleted values
	 */
	public final ValueComponent[] getDeletedComponents()
	{
		ValueComponent[] comps = new ValueComponent[deletedValues.size()];
		deletedValues.copyInto(comps);
		return comps;
	}

	/**
     * This method gets any modified value componentes from the specified ObjectAttribute.
	 * This method returns values that have changes since the time
     * they were queried.
	 *
     * @return ModifyValues[] that contains modified values
	 */
	public final ModifyValue[] getModifiedComponents()
	{
		ModifyValue[] comps = new ModifyValue[modifiedValues.size()];
		modifiedValues.copyInto(comps);
		return comps;
	}

	/**
	 * This method returns a <code>ValueComponent</code> enumeration can be used to
     * obtain all components associated with a <code>ObjectAttribute</code> instance.
	 * @return Enumeration of ValueComponent
	 */
	public Enumeration getValueComponents()
	{
		// The enumeration walks the live vector and is not synchronized with later changes.
		return (values.elements());
	}

	/**
	 * This method returns the number of <code>ValueComponent</code> elements associated with a <code>ObjectAttribute</code> instance
	 * @return int component count
	 */
	public int getComponentCount()
	{
		return (values.size());
	}

    /**
    * Method to get a String representation of the specified ObjectAttribute.
     *
     * @return String containing the Value Components of the ObjectAttribute
     */
    public synchronized String toString()
	{
        StringBuffer sbuf = new StringBuffer();
        Enumeration e = values.elements();

        while(e.hasMoreElements())
		{
            sbuf.append(e.nextElement().toString());
            // With a 256 limit, values of 200 characters each stop after the second one, giving
            // 400 characters.
            if(sbuf.length() >= MAX_TOSTRING_LENGTH)
			{
                break;
            }
        }

        return(new String(sbuf));
    }

	/**
	 *  Method to remove all values. This method removes all the value components
	 *  associated with the attribute. If an attribute is not writable, the method
	 *  does not perform an operation.
	 *
     *  All beginning values are marked as deleted.
	 */
	public synchronized void removeAllComponents()
	{
		if(!attrDefinition.isReadOnly())
		{
			PropertyChangeEvent event = new PropertyChangeEvent(this,null,null,null);

			// Listeners are detached from each ValueList so that later edits to it no longer reach
			// this attribute.
			for(int i=values.size()-1; i>=0; i--)
			{
				ValueComponent comp = ((ValueComponent)values.elementAt(i));

				if(comp instanceof ValueList)
				{
					((ValueList)comp).removePropertyChangeListener(this);
				}

				values.removeElementAt(i);
			}
			addedValues.removeAllElements();
			modifiedValues.removeAllElements();

			// Every beginning value is now reported as deleted, including ones already removed
			// earlier. A copy is taken so that later changes to deletedValues leave the baseline
			// alone.
			deletedValues = (Vector)beginningValues.clone();

			notifyPropertyChangeListeners(event);
		}
	}

	/**
	 *  Method to remove a component from this attribute.
	 */
	public synchronized boolean removeComponent(ValueComponent comp)
	{
		int index = values.indexOf(comp);
		if((index<0)||attrDefinition.isReadOnly())
		{
			return false;
		}
		else
		{
			PropertyChangeEvent event = new PropertyChangeEvent(this,null,
						comp,null);

			values.removeElementAt(index);

			// A beginning value becomes a delete. A value added since the beginning just leaves
			// the added list. Otherwise the value replaced an original, so its modify request is
			// dropped and the original becomes a delete.
			if(contains(beginningValues,comp))
			{
				deletedValues.addElement(comp);
			}
			else if(!addedValues.removeElement(comp))
			{
				ValueComponent original = removeModifyRequest(comp);
				if(original != null)
				{
					deletedValues.addElement(original);
				}
			}

			if(comp instanceof ValueList)
			{
				((ValueList)comp).removePropertyChangeListener(this);
			}

			notifyPropertyChangeListeners(event);
			return true;
		}
	}

	/**
	 *  Method to get the name of the attribute.
	 */
	public final String getName()
	{
		return attrDefinition.getName();
	}

	/**
	 *  Method to create a new clone of this object.
     *  @return An Object representing the clone of this object.
	 */
    public synchronized Object clone()
	{
		try
		{
			ObjectAttribute newAttr = (ObjectAttribute) super.clone();
			newAttr.values = (Vector) values.clone();
			// The clone starts with no listeners of its own. Its ValueLists still notify this
			// instance, not the clone.
			newAttr.propertyListeners = new Vector();
			// The clone keeps the current tracking lists; this instance takes copies of them
			beginningValues = (Vector) beginningValues.clone();
			addedValues = (Vector) addedValues.clone();
			deletedValues = (Vector) deletedValues.clone();
			modifiedValues = (Vector) modifiedValues.clone();
			return newAttr;
		}

		catch(CloneNotSupportedException e)
		{
			throw new AdminError(CLONE, getClass());
		}
	}


	/**
	 * Method to receive notification of a change in one of the
	 * ObjectAttribute's ValueList objects.
	 * @param event event.
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		// Only nested ValueList edits are tracked. Other events are ignored.
		if(event instanceof ValueListPropertyChangeEvent)
		{
			PropertyChangeEvent changeEvent = new PropertyChangeEvent(this,null,
							event.getOldValue(),event.getNewValue());

			ValueList rootComp = ((ValueListPropertyChangeEvent)event).getRootValueList();

			ValueComponent clonedComp = rootComp.getRootListClone();

			boolean clonedIsOriginal = contains(beginningValues,clonedComp);

			// An original list produces at most one modify request, which pairs the root-list
			// clone with the live root list.
			if(clonedIsOriginal&&!isModifyRequest(clonedComp))
			{
				modifiedValues.addElement(new ModifyValue(clonedComp,rootComp));
			}

			notifyPropertyChangeListeners(changeEvent);
		}
	}

	protected void notifyPropertyChangeListeners(PropertyChangeEvent event)
	{
		// A snapshot of the listeners is used so that a listener may add or remove listeners
		// during the callback.
		Vector listeners = (Vector)propertyListeners.clone();
		Enumeration e = listeners.elements();
		PropertyChangeListener pl;

		while(e.hasMoreElements())
		{
			pl = (PropertyChangeListener)e.nextElement();
			pl.propertyChange(event);
		}
	}

	/**
	 *  Method to add a property change listener.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		// The same listener is never registered twice, by equals.
		if(!propertyListeners.contains(listener))
		{
			propertyListeners.addElement(listener);
		}
	}


	/**
	 *  Method to remove a property change listener.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		propertyListeners.removeElement(listener);
	}

	/**
	 *  Method to determine if a component is in a vector.
	 */
	private boolean contains(Vector vectorToInquire,ValueComponent value)
	{
		for(int i=0;i<vectorToInquire.size();i++)
		{
				if(value.equals(vectorToInquire.elementAt(i)))
				{
						return true;
		}
		}
		return false;
	}

	/**
	 *  Method to add a component and record it as added.
	 */
	private void doAdd(ValueComponent comp)
	{

		if(!contains(values,comp))
		{
			PropertyChangeEvent event = new PropertyChangeEvent(this,null,null,comp);
			values.addElement(comp);

			// Re-adding a value that is in the beginning state only cancels its pending delete and
			// is not reported as added. Only newly added lists are marked as root.
			if(!contains(beginningValues,comp))
			{
				addedValues.addElement(comp);

				if(comp instanceof ValueList)
				{
					((ValueList)comp).setListAsRoot();
				}
			}
				deletedValues.removeElement(comp);
				notifyPropertyChangeListeners(event);

			if(comp instanceof ValueList)
			{
				((ValueList)comp).addPropertyChangeListener(this);
			}
		}
	}

	/**
	 *  Method to replace a component.
	 */
	private void doReplace(ValueComponent oldComp,ValueComponent newComp)
								throws NamespaceException
	{
		int index = values.indexOf(oldComp);
		if(index<0)
		{
		    throw NamespaceException.VALUE_NOT_FOUND;
		}

		// If the new value is already present, nothing changes and the old value stays.
		if(contains(values,newComp))
		{
			return;
		}

		PropertyChangeEvent event = new PropertyChangeEvent(this,null,
					oldComp,newComp);

		values.setElementAt(newComp,index);

		boolean oldIsOriginal = contains(beginningValues,oldComp);
		boolean newIsOriginal = contains(beginningValues,newComp);


		// Original replaced by a new value: recorded as one modify pairing from the old value to
		// the new one.
		if(oldIsOriginal&&!newIsOriginal)
		{	// modify to new value
			modifiedValues.addElement(new ModifyValue(oldComp,newComp));
			if(newComp instanceof ValueList)
			{
				((ValueList)newComp).setListAsRoot();
			}
		}
		else if(!oldIsOriginal&&!newIsOriginal)
		{   // dont's interfere unless old value has just been added
			// Neither value is original: an added entry is swapped in place, or an existing modify
			// request is retargeted to the new value.
			int oldIndex = addedValues.indexOf(oldComp);

			if(oldIndex>-1)
			{   // old value was added, replace
				addedValues.setElementAt(newComp,oldIndex);
			}
			else
			{   // only modify must be changed
				changeModifyRequest(oldComp,newComp);
			}
			if(newComp instanceof ValueList)
			{
				((ValueList)newComp).setListAsRoot();
			}
		}
		else if(!oldIsOriginal&&newIsOriginal)
		{   // new value is original
			int oldIndex = addedValues.indexOf(oldComp);

			if(oldIndex>-1)
			{   // old value has been added, just remove it
				addedValues.removeElement(oldComp);
			}
			else
			{   // old value was beginning value, change
				// modify to delete
				oldComp = removeModifyRequest(oldComp);
				deletedValues.addElement(oldComp);
			}

			deletedValues.removeElement(newComp);
		}
		else
		{   // new and old values are original, take care of modify request
			// Both values are original: the new value is no longer deleted and the old value now
			// is.
			deletedValues.removeElement(newComp);
			deletedValues.addElement(oldComp);
		}

		// newComp is cast without a check, so when oldComp is a ValueList, newComp must be one too
		// or a ClassCastException is thrown.
		if(oldComp instanceof ValueList)
		{
			((ValueList)oldComp).removePropertyChangeListener(this);
			((ValueList)newComp).addPropertyChangeListener(this);
		}

		notifyPropertyChangeListeners(event);
	}

	/**
	 *  Method to change a modify request.
	 */
	private void changeModifyRequest(ValueComponent oldComp,ValueComponent newComp)
	{
		ModifyValue modVal;

		Enumeration enumeration = modifiedValues.elements();

		while(enumeration.hasMoreElements())
		{
			modVal = (ModifyValue) enumeration.nextElement();
			// Only the first request whose new value equals oldComp is retargeted.
			if(modVal.getNewValue().equals(oldComp))
			{
				modVal.setNewComp(newComp);
				return;
			}
		}
	}

	/**
	 *  Method to remove a modify request.
	 */
	private ValueComponent removeModifyRequest(ValueComponent oldComp)
	{
		ModifyValue modVal;
		ValueComponent original = null;

		Enumeration enumeration = modifiedValues.elements();

		while(enumeration.hasMoreElements())
		{
			modVal = (ModifyValue) enumeration.nextElement();
			if(modVal.getNewValue().equals(oldComp))
			{
				original = modVal.getOldValue();
				modifiedValues.removeElement(modVal);
				break;
			}
		}
		return original;
	}


	/**
	 *  Check if the passed in component is a modify request
	 */
	private boolean isModifyRequest(ValueComponent originalComp)
	{
		ModifyValue modVal;

		Enumeration enumeration = modifiedValues.elements();

		while(enumeration.hasMoreElements())
		{
			modVal = (ModifyValue)enumeration.nextElement();

			if(modVal.getOriginalComp().equals(originalComp))
			{
					return true;
			}
		}

		return false;
	}

	/**
	 *  Method to initialize the values.
	 */
	private void initValues(ValueComponent comp)
	{
		// The value is added without a duplicate check and without touching the added list,
		// because it belongs to the beginning state.
		values.addElement(comp);

		if(comp instanceof ValueList)
		{
			((ValueList)comp).addPropertyChangeListener(this);
			((ValueList)comp).setListAsRoot();
		}
	}

	/**
	 * Inner class that holds new and the original values used in the value modification process.
	 */
	public class ModifyValue
	{
		/**
		 * getOriginalComp and getOldValue return the same field, and getNewValue and getNewComp
		 * return the same field.
		 */
		private ValueComponent originalComp;
		private ValueComponent newComp;

		ModifyValue(ValueComponent original,ValueComponent newComp)
		{
			originalComp = original;
			this.newComp = newComp;
		}

		public ValueComponent getOriginalComp()
		{
					return originalComp;
		}

		public ValueComponent getOldValue()
		{
					return originalComp;
		}

		public void setNewComp(ValueComponent newComp)
		{
			this.newComp = newComp;
		}

		public ValueComponent getNewValue()
		{
					return newComp;
		}

		public ValueComponent getNewComp()
		{
					return newComp;
		}
	}
}
