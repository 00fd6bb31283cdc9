/*
 * Holds the values of one directory attribute and tracks how they differ from a snapshot taken at
 * load time, so that edits can later become add, delete and modify requests. The public add,
 * replace and remove methods check the AttributeDefinition rules (read-only, syntax,
 * single-valued, bounds) and then update values together with addedValues, deletedValues and
 * modifiedValues, always judged against beginningValues. Each ValueList component gets this object
 * as its listener, so edits made inside a list arrive through propertyChange and become
 * ModifyValue entries. Every change is rebroadcast to the registered listeners. The constructors
 * fill values and then take the snapshot, so loaded values count as originals, not as additions.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.application.console.snapin.Debug;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class implements an attirbute of an object.
 *
 *
 * @see             AttributeDefinition
 *
 */
public class ObjectAttribute implements Cloneable,
                                          PropertyChangeListener,
                                          Serializable
{

    /**
     * The attribute general attributes definition.
     */
    protected AttributeDefinition attrDefinition;

    /**
     * Collection of registered property change listeners.
     */
    private Vector propertyListeners = new Vector(10);

    /**
     * The attribute multi values definitions.
     */
    protected Vector values = new Vector();

    /**
     * The vector containing the value of this attribute when first read from the directory.
     */
    private Vector beginningValues = new Vector();

    /**
     * The new values of this attribute added to the original attribute. This vector is reset
     * after a new read of the attribute, or when the clearAddedAttributeValues() is called.
     */

    protected Vector addedValues = new Vector();

    /**
     * The original values of this attribute deleted from the original attribute.
     */

    protected Vector deletedValues = new Vector();

    /**
     * The original values of this attribute modified in some way. The modify values vector
     * must be checked at the same time as the deleted and added values to get a complete
     * list of the changes to make.
     */

    protected Vector modifiedValues = new Vector();

    /**
     * The max number of chars appended to the string returned by toString().
     */
    private static final int MAX_TOSTRING_LENGTH = 256;

    /**
     *  Used to show which method is doing a clone.
     */
    private static final int CLONE = 1;

    /**
     * Creates a ObjectAttribute with schema definition.
     *
     * @param   attrDef  The attribute model defining this attribute.
     */
    public ObjectAttribute(AttributeDefinition attrDef)
    {
        // Starts with no values and an empty snapshot, so anything added later through
        // addComponent is recorded as an addition.
        this.attrDefinition = attrDef;
        beginningValues = new Vector();
    }

    /**
     * Creates an attribute with the specified attribute definition and one value.
     *
     * @param   attrDef  The attribute model defining this attribute.
     * @param   comp The value of the attribute.
     * @exception NamespaceException Thrown when the value component is different from the attribute definition.
     */
    public ObjectAttribute(AttributeDefinition attrDef, com.novell.admin.ns.ValueComponent comp) throws com.novell.admin.ns.NamespaceException
    {
        this.attrDefinition = attrDef;

        // This constructor does not make the read-only check that addComponent makes, so it can
        // load a value into a read-only attribute.
        if(comp.getSyntax() != attrDef.getSyntax())
        {
            throw NamespaceException.WRONG_SYNTAX;
        }

        // Check range for the attribute, if it is sized
        if(attrDef.isSized() && (comp.isWithinBounds(attrDef.getLowerBound(), attrDef.getUpperBound()) == false))
        {
            throw NamespaceException.VALUE_NOT_WITHIN_BOUNDS;
        }

        // initValues stores the value without touching addedValues, and the snapshot taken next
        // makes it an original.
        initValues(comp);

        // Must come after initValues, because the snapshot copies whatever is in values at this
        // moment.
        resetBeginningAttributeValues();
    }

    /**
     * Creates an object attribute with the specified attribute definition and the values from an array.
     *
     * @param   attrDef  The attribute model defining this attribute.
     * @param   comps An array of value component to load into the attribute.
     * @exception NamespaceException Thrown when one or more of the value components is different from the attribute definition.
     */
    public ObjectAttribute(AttributeDefinition attrDef, com.novell.admin.ns.ValueComponent[] comps) throws NamespaceException
    {
        this.attrDefinition = attrDef;

        // Each component is checked and stored before the next one is examined. An empty array
        // gives an attribute with no values and an empty snapshot.
        for(int i=0;i< comps.length;i++)
        {
            if(comps[i].getSyntax() != attrDef.getSyntax())
            {
                throw NamespaceException.WRONG_SYNTAX;
            }

            // On a single-valued definition the second array element fails here, because the first
            // one is already stored.
            if(values.isEmpty() == false)
            {
                if(attrDef.isSingleValued() == true)
                {
                    Debug.out( NamespaceException.SINGLE_VALUED_ATTRIBUTE.toString() + ": " + attrDefinition.getName(), 1 );

                    throw NamespaceException.SINGLE_VALUED_ATTRIBUTE;
                }
            }

            // Check range for the attribute, if it is sized
            if(attrDef.isSized() && (comps[i].isWithinBounds(attrDef.getLowerBound(), attrDef.getUpperBound()) == false))
            {
                throw NamespaceException.VALUE_NOT_WITHIN_BOUNDS;
            }

            initValues(comps[i]);
        }
        // The snapshot is taken once, after the loop, so every element of the array becomes an
        // original value.
        resetBeginningAttributeValues();
    }

    /**
     * Clears the added values. Ideally used with getAddedComponents and resetBeginningAttributeValues.
     */
    public final void clearAddedAttributeValues()
    {
        addedValues.removeAllElements();
    }

    /**
     * Clears the deleted values. Ideally used with getDeletedComponents and resetBeginningAttributeValues.
     */
    public final void clearDeletedAttributeValues()
    {
        deletedValues.removeAllElements();
    }

    /**
     * Clears the modified values. Ideally used with getModifiedComponents and resetBeginningAttributeValues.
     */
    public final void clearModifiedAttributeValues()
    {
        modifiedValues.removeAllElements();
    }

    /**
     * Reset the vector containing the original value of this attribute.
     */
    public final void resetBeginningAttributeValues()
    {
        // Remember the order in which the values were entered.

        Enumeration myenum = values.elements();
        Object item;

        // Builds a fresh snapshot from the current values. addedValues, deletedValues and
        // modifiedValues are left as they are, so callers clear them separately with the clear
        // methods.
        beginningValues = new Vector(values.size()); // minimum size

        while(myenum.hasMoreElements())
        {
            item = myenum.nextElement();
            if(item instanceof ValueList)
            {
                ValueList cvl = (ValueList)item;
                // ValueLists are stored as clones, while other components are shared by reference.
                // This keeps the snapshot's list separate from the live list, which keeps
                // receiving edits.
                beginningValues.addElement(cvl.clone());
            }
            else
            {
               beginningValues.addElement(item);
            }
        }
    }

    /**
     * Misspelled alias of resetBeginningAttributeValues().
     */
    public final void resetBeginingAttributeValues()
    {
        resetBeginningAttributeValues();
    }

    /**
     * Tells whether a component is identical to any component exist in this attribute.
     *
     * @param   value  The component to check in this attribue.
     * @return True  - if the value component is found in this attribute; False - otherwise.
     *
     */
    public synchronized boolean contains(ValueComponent value)
    {
        // Matching uses ValueComponent.equals, not identity.
        return contains(values, value);
    }

    /**
     * Returns the general definition of this attribute.
     *
     * @return  The attribute general definition of this attribute.
     */
    public final AttributeDefinition getAttributeDefinition()
    {
        return attrDefinition;
    }

    /**
     * Adds the specified component to this attribute.
     *
     * @param   comp  The component to add to this attribue.
     * @exception NamespaceException Thrown if the component has a different syntax from the attribute definition.
     * @exception NamespaceException Thrown if the attribute is single valued and tries to add a component but the attribute already has one.
     * @see #replaceComponent()
     */
    public synchronized void addComponent(ValueComponent comp) throws NamespaceException
    {
        // The checks run in this order: read-only, syntax, single-valued, bounds. The first
        // failure throws before values changes.
        if (attrDefinition.isReadOnly() == true)
        {
            throw NamespaceException.READONLY_ATTRIBUTE;
        }

        if(comp.getSyntax() != attrDefinition.getSyntax())
        {
            throw NamespaceException.WRONG_SYNTAX;
        }

        // A single-valued attribute accepts a new value only when it is empty. That is why
        // replaceComponent(ValueComponent) clears the attribute before adding.
        if(values.isEmpty() == false)
        {
            if(attrDefinition.isSingleValued() == true)
            {
                Debug.out( NamespaceException.SINGLE_VALUED_ATTRIBUTE.toString() + ": " + attrDefinition.getName(), 1 );

                throw NamespaceException.SINGLE_VALUED_ATTRIBUTE;
            }
        }

        // Check range for the attribute, if it is sized
        if(attrDefinition.isSized() && (comp.isWithinBounds(attrDefinition.getLowerBound(), attrDefinition.getUpperBound()) == false))
        {
            throw NamespaceException.VALUE_NOT_WITHIN_BOUNDS;
        }

        // doAdd silently ignores a component that equals one already present, and fires no event
        // for it.
        doAdd(comp);
    }

    /**
     * Adds the specified components to this attribute.
     *
     * @param   comp  An array of components to add to this attribue.
     * @exception NamespaceException Thrown if the component has a different syntax from the attribute definition.
     * @exception NamespaceException Thrown if the attribute is single valued and tries to add a component but the attribute already has one.
     * @see #replaceComponent()
     */
    public synchronized void addComponents(ValueComponent[] comp) throws NamespaceException
    {
        // Not atomic: if the third component fails, the first two stay added and tracked.
        for(int i=0;(i < comp.length); i++)
        {
            addComponent(comp[i]);
        }
    }

     /**
     * Replaces the old value component by the new value component in this attribute.
     *
     * @param   oldComp  The original value component to replace.
     * @param   newComp  The new value component to place instead of the original one.
     * @exception NamespaceException Thrown if the component has a different syntax from the attribute definition.
     * @exception NamespaceException Thrown if the the original component (oldComp) is not found in this attribute.
     */
    public synchronized void replaceComponent(ValueComponent oldComp, ValueComponent newComp) throws NamespaceException
    {
        // There is no single-valued check here, because a replace never changes the number of
        // values.
        if (attrDefinition.isReadOnly() == true)
        {
            throw NamespaceException.READONLY_ATTRIBUTE;
        }

        if(newComp.getSyntax() != attrDefinition.getSyntax())
        {
            throw NamespaceException.WRONG_SYNTAX;
        }

        // Check range for the attribute, if it is sized
        if(attrDefinition.isSized() && (newComp.isWithinBounds(attrDefinition.getLowerBound(), attrDefinition.getUpperBound()) == false))
        {
            throw NamespaceException.VALUE_NOT_WITHIN_BOUNDS;
        }

        // doReplace throws VALUE_NOT_FOUND if oldComp is absent. If newComp is already present it
        // returns without changing anything, so oldComp stays.
        doReplace(oldComp, newComp);
    }

    /**
     * Removes all components from this attribute and adds the specified one.
     *
     * @param   newComp  The component to add to this attribue.
     * @exception NamespaceException Thrown if the component has a different syntax from the attribute definition.
     * @exception NamespaceException Thrown if the attribute is single valued and tries to add a component but the attribute already has one.
     * @see #replaceComponents()
     */
    public synchronized void replaceComponent(ValueComponent newComp) throws NamespaceException
    {
        // Delete all values
        removeAllComponents();

        // Add the new value
        addComponent(newComp);
    }

   /**
     * Removes any component from this attribute and adds the specified ones.
     *
     * @param   newComps  An array of components to add to this attribue.
     * @exception NamespaceException Thrown if the component has a different syntax from the attribute definition.
     * @exception NamespaceException Thrown if the attribute is single valued and tries to add a component but the attribute already has one.
     * @see #replaceComponent()
     */
        public synchronized void replaceComponents(ValueComponent[] newComps) throws NamespaceException
        {
            // Delete all values
            removeAllComponents();

            // Add the new values
            addComponents(newComps);
        }

    /**
     * Returns all the component added to this attribute since the last creation or
     * calls to clearAddedAttributeValues() or resetBeginningAttributeValues().
     *
     * @return  an array of added ValueComponents to this attribute.
     * @see #addComponent()
     * @see #clearAddedAttributeValues()
     * @see #resetBeginningAttributeValues()
     */
    public final ValueComponent[] getAddedComponents()
    {
        // Returns a new array, so changing it does not touch the tracking vector. The other
        // get*Components methods work the same way.
        ValueComponent[] comp = new ValueComponent[addedValues.size()];
        addedValues.copyInto(comp);
        return comp;
    }

   /**
     * Returns all the original components of this attribute or
     * since the last call to resetBeginningAttributeValues() or
     * since this attribute was read from the directory.
     *
     * @return  an array of original ValueComponents of this attribute.
     * @see #resetBeginningAttributeValues()
     */
    public final ValueComponent[] getBeginningComponents()
    {
        ValueComponent[] comp = new ValueComponent[beginningValues.size()];
        beginningValues.copyInto(comp);
        return comp;
    }

   /**
     * Misspelled alias of getBeginningComponents().
     */
    public final ValueComponent[] getBeginingComponents()
    {
        return getBeginningComponents();
    }

    /**
     * Returns all the component removed to this attribute since the last creation or
     * calls to clearDeletedAttributeValues().
     *
     * @return  an array of removed ValueComponents to this attribute.
     * @see #removeComponent()
     * @see #clearDeletedAttributeValues()
     * @see #resetBeginningAttributeValues()
     */
    public final ValueComponent[] getDeletedComponents()
    {
        ValueComponent[] comp = new ValueComponent[deletedValues.size()];
        deletedValues.copyInto(comp);
        return comp;
    }

    /**
     * Returns all the value components modified in this attribute.
     *
     * @return  an array of modified ValueComponents to this attribute.
     * @see #clearModifiedAttributeValues()
     * @see #resetBeginningAttributeValues()
     */
    public final ModifyValue[] getModifiedComponents()
    {
        // Each entry pairs a snapshot value with the value that currently replaces it.
        ModifyValue[] comp = new ModifyValue[modifiedValues.size()];
        modifiedValues.copyInto(comp);
        return comp;
    }

    /**
     * Returns an enumeration of the components associated with this attribute.
     *
     * @return  an enumeration of the components associated with this attribute.
     */
    public Enumeration getValueComponents()
    {
        // Walks the live values vector, not a copy.
        return values.elements();
    }

    /**
     * Returns an array of the components associated with this attribute.
     *
     * @return  an array of the components associated with this attribute.
     */
    public Object[] getValueComponentsAsArray()
    {
        // Unlike getValueComponents, this returns an array detached from values.
        return values.toArray();
    }

    /**
     * Returns the number of components of this attribute.
     *
     * @return  the number of components of this attribute.
     */
    public int getComponentCount()
    {
        return values.size();
    }

    /**
     * Returns a string representing this attribute.
     *
     * @return  a string representing this attribute.
     */
    public synchronized String toString()
    {
        StringBuffer  sbuf = new StringBuffer();

        Enumeration e = values.elements();
        while(e.hasMoreElements())
        {
            sbuf.append(e.nextElement().toString());
            // The length is checked after appending, so the result can pass the limit by up to one
            // component. For example, 250 characters followed by a 20-character component gives
            // 270. Components are joined with no separator.
            if(sbuf.length() >= MAX_TOSTRING_LENGTH) // truncate
                break;
        }

        return new String(sbuf);
    }


     /**
     * Removes all the components of this attribute.
     */
    public synchronized void removeAllComponents()
    {
        // Don't do anyting with readOnly attributes
        if(attrDefinition.isReadOnly() == false)
        {
            // One event with null old and new values stands for the whole clear. A read-only
            // attribute skips all of this, including the event.
            PropertyChangeEvent evt =
                new PropertyChangeEvent(this,null,null,null);

            // Walks from the end, so removing by index never shifts an element that has not been
            // visited yet. Each ValueList is detached from this listener before it is removed.
            for(int i= (values.size()-1);i>=0;i--)
            {
                ValueComponent comp = (ValueComponent)values.elementAt(i);
                if(comp instanceof ValueList)
                {
                    ValueList cvl = (ValueList)comp;
                    cvl.removePropertyChangeListener(this);
                }
                values.removeElementAt(i);
            }

            // Every original value now counts as deleted.

            addedValues.removeAllElements();
            modifiedValues.removeAllElements();
            // After a clear, the net change is exactly the loss of every original value. Additions
            // and modifications vanish, and deletedValues becomes a copy of the snapshot, whatever
            // it held before.
            deletedValues = (Vector)beginningValues.clone();

            notifyPropertyChangeListeners(evt);
        }
    }

    /**
     * Removes the specified component from this attribute.
     *
     * @param   comp  The component to remove from this attribue.
     * @return True if the component was removed; False otherwise.
     */
    public synchronized boolean removeComponent(ValueComponent comp)
    {
        // indexOf matches with equals, just as contains does.
        int index = values.indexOf(comp);

        // Don't remove anything from readOnly attributes
        if ((index < 0) || (attrDefinition.isReadOnly() == true))
        {
            // Returns false without firing an event if the component is absent or the attribute is
            // read-only.
            return(false);
        }

        //throws property change
        PropertyChangeEvent evt =
                    new PropertyChangeEvent(this,null,comp,null);


        values.removeElementAt(index);

        // If added to the deletedValues, it must be and original component.
        // If not an original it must be in the added or modifiedValues

        if(contains(beginningValues,comp))
        {
            // An original value is recorded as deleted. A later add of an equal value cancels this
            // deletion in doAdd.
            deletedValues.addElement(comp);

            // NOTE: Do nothing with modifiedValues here
        }
        else
            if(! addedValues.removeElement(comp)) // if not found
            {
                // A value that is neither original nor an addition must be the current side of a
                // modify request. The request is dropped and its original counts as deleted: with
                // original {a} and a replaced by b, removing b leaves deleted {a} and no request.
                ValueComponent original = removeModifyRequest(comp);
                if(original != null)
                {
                    deletedValues.addElement(original);
                }
            }

            // This check sits outside the else, so every removed ValueList is detached, whichever
            // branch ran above.
            if(comp instanceof ValueList)
            {
                ValueList cvl = (ValueList)comp;
                cvl.removePropertyChangeListener(this);
            }

        notifyPropertyChangeListeners(evt);
        return(true);
    }

   /**
     * Returns the name of this attribute.
     *
     * @return  the name of this attribute.
     */
    public final String getName()
    {
        return attrDefinition.getName();
    }

    /**
     * Clone and return.
     *
     * @return  Clone instance.
     */
    public synchronized Object clone()
    {
        try
        {
            // super.clone copies the fields shallowly. The copy then gets its own values Vector,
            // which still holds the same components, and an empty listener list, so it does not
            // notify this object's listeners.
            ObjectAttribute newObj = (ObjectAttribute)super.clone();

            newObj.values           = (Vector)values.clone();
            newObj.propertyListeners = new Vector();
            // Remember the order in which the values were entered.
            beginningValues         = (Vector)beginningValues.clone();
            addedValues             = (Vector)addedValues.clone();
            deletedValues           = (Vector)deletedValues.clone();
            modifiedValues          = (Vector)modifiedValues.clone();

            return newObj;
        }
        catch(CloneNotSupportedException e)
        {
            // Wraps the exception in AdminError together with the CLONE code.
            throw new AdminError(CLONE, getClass());
        }
    }

    /**
     * Implementation of the property change listener.
     *
     * @param   event  The property change event.
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        // Only value-list events are handled. Any other event is ignored and not forwarded.
        if (event instanceof ValueListPropertyChangeEvent) {
            // if a component of a list of this attribute has been changed,
            // forward the event notification to the registered listeners

            PropertyChangeEvent pcEvent =
                new PropertyChangeEvent(this,null,
                                        event.getOldValue(),
                                        event.getNewValue());

            // The root clone of the changed list is what gets compared with the snapshot, because
            // the snapshot holds clones of lists rather than the live ones.
            ValueList rootComp = ((ValueListPropertyChangeEvent)event).getRootValueList();

            // Get it's root clone. This should always work!
            ValueComponent clonedComp = (ValueComponent)rootComp.getRootListClone();

            // Is rootClone or rootClone/old in beginningValues
            boolean clonedIsOriginal = contains(beginningValues,clonedComp);

            // Only an original list gets a modify request, and only one. Later edits to the same
            // list are already reflected by the live rootComp held in the existing ModifyValue.
            if(clonedIsOriginal == true)
            {
                if(isModifyRequest(clonedComp) == false)
                {
                    modifiedValues.addElement(new ModifyValue(clonedComp,rootComp));
                }
            }

        // The event is forwarded with this attribute as its source, whether or not a request was
        // recorded.
        notifyPropertyChangeListeners(pcEvent);
        }
    }

    /**
     * Notifies the registered listeners of a property change.
     *
     * @param   event  The property change event.
     */
    protected void notifyPropertyChangeListeners(PropertyChangeEvent event)
    {
        PropertyChangeListener pl ;
        // Copy the listeners Vector because something could change it.
        Vector curListeners = (Vector)propertyListeners.clone();

        // Iterating over a clone lets a listener add or remove listeners during dispatch without
        // disturbing this loop.
        for(Enumeration e = curListeners.elements();e.hasMoreElements();)
        {
            pl = (PropertyChangeListener)e.nextElement();
            pl.propertyChange(event);
        }
    }

    /**
     * Add the broadcaster to send events to.
     *
     * @param   listener  The listener to be registered.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        // Vector.contains uses equals, so registering an equal listener a second time has no
        // effect.
        if(propertyListeners.contains(listener) == false)
        {
            propertyListeners.addElement(listener);
        }
    }

   /**
     * Remove the broadcaster from the collection of property change listeners.
     *
     * @param  listener  The listener to be removed.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        propertyListeners.removeElement(listener);
    }

     /**
     * Queries a vector to find a specific ValueComponent.
     * @param v  A vector of ValueComponents
     * @param   value  The ValueComponent to match.
     * @return True is the ValueComponent is in the vector; False otherwise.
     */
    private boolean contains(Vector v, ValueComponent value)
    {
        // A linear scan that calls equals on the searched value.
        for (int i = 0; i < v.size(); i++)
        {
            if (value.equals(v.elementAt(i)))
                return true;
        }

        return false;
    }


    /**
     * Does the "Add".
     * @param comp The ValueComponent to add.
     */
    private void doAdd(ValueComponent comp)
    {
        // A duplicate returns before the event is built, so listeners hear nothing about it.
        if (contains(values, comp))
          return;

        PropertyChangeEvent evt = new PropertyChangeEvent(this, null, null, comp);
        values.addElement(comp);

        // Re-adding a value equal to an original restores it instead of recording an addition. For
        // example, with original {a}, removing a gives deleted {a}; adding a again gives values
        // {a} with added and deleted both empty.
        if(contains(beginningValues, comp))
        {
            // Keep Track of Original values
        }
        else // New value.
        {
                // Only values absent from the snapshot count as additions. New ValueLists are
                // marked as root lists, as initValues does for constructor values.
                addedValues.addElement(comp);
                if(comp instanceof ValueList)
                {
                    ValueList cvl = (ValueList)comp;

                    /* add this value list as root */
                    cvl.setListAsRoot();
                }

        }

        // Remove from deleted values if it's there because if you add it it cancels the delete.
        // This should only be in deleteValues if it had been an original
        deletedValues.removeElement(comp);

        // Notify PropertyChange Listeners that added something
        notifyPropertyChangeListeners(evt);

        if(comp instanceof ValueList)
        {
        // Add as listener to later value list changes
            ValueList cvl = (ValueList)comp;
            // Attaching the listener here means that later edits inside the list reach
            // propertyChange.
            cvl.addPropertyChangeListener(this);
        }
    }

    /**
     * Does the "Replace".
     */
    private void doReplace(ValueComponent oldComp, ValueComponent newComp) throws NamespaceException
    {
        // Look through values for old value
        int index = values.indexOf(oldComp);
        // All checks come before any change, so a failure leaves every vector as it was.
        if (index < 0)
        {
            throw NamespaceException.VALUE_NOT_FOUND;
        }

        // If the new value is already here, ignore this add
        if (contains(values, newComp))
          return;

        //  Adjust values array:
        //  Set value in values to new value
        PropertyChangeEvent evt =
            new PropertyChangeEvent(this,null,oldComp,newComp);
        // setElementAt puts the new value at oldComp's position.
        values.setElementAt(newComp, index);

        // Is oldComp or oldComp/oldValue in beginningValues
        boolean oldIsOriginal = contains(beginningValues,oldComp);

        // Is newComp or newComp/newValue in beginningValues
        boolean newIsOriginal = contains(beginningValues,newComp);

        // An original replaced by a new value is recorded as a modify request. With original {a},
        // replacing a with b gives values {b} and modified {(a,b)}.
        if(oldIsOriginal == true && newIsOriginal == false)
        {
            modifiedValues.addElement(new ModifyValue(oldComp,newComp));

           if(newComp instanceof ValueList)
            {
                ValueList cvl = (ValueList)newComp;

                /* add this value list as root */
                cvl.setListAsRoot();
            }
        }
        else
            if(oldIsOriginal == false && newIsOriginal == false)
            {
                // Find it new values
                index = addedValues.indexOf(oldComp);
                // When neither side is original: if oldComp is an addition it is swapped in place.
                // Otherwise oldComp is the current side of a modify request, and that request is
                // re-pointed, so (a,b) followed by a replace of b with c becomes (a,c) rather than
                // a chain.
                if(index > -1)
                {
                    addedValues.setElementAt(newComp,index);
                }
                else
                {
                        changeModifyRequest(oldComp,newComp);
                }

                if(newComp instanceof ValueList)
                {
                    ValueList cvl = (ValueList)newComp;

                    /* add this value list as root */
                    cvl.setListAsRoot();
                }
            }
            else
                if(oldIsOriginal == false && newIsOriginal == true)
                {
                    // Find it new values
                    index = addedValues.indexOf(oldComp);
                    // Replacing with a value from the snapshot: an addition simply disappears,
                    // while a modify result drops its request and its original is recorded as
                    // deleted. Example: original {a,c}; remove c; replace a with b; then replace b
                    // with c. Deleted goes from {c,a} to {a} once c is removed below, and modified
                    // ends up empty.
                    if(index >- 1)
                    {
                        addedValues.removeElement(oldComp);
                    }
                    else
                    {
                        // Find it's original
                        oldComp = removeModifyRequest(oldComp);
                        deletedValues.addElement(oldComp);
                    }

                    // Remove current from deletedValues
                    deletedValues.removeElement(newComp);
                }
                else // Else newComp is in original values
                {
                    // Note: Not doing anything with modifiedValues
                    deletedValues.removeElement(newComp);
                    // When both sides are original, as when newComp was deleted earlier, newComp
                    // is restored and oldComp becomes deleted. modifiedValues is not touched.
                    deletedValues.addElement(oldComp);
                }

            // Moves this listener from the outgoing list to the incoming one.
            if(oldComp instanceof ValueList)
            {
                ValueList cvlOld = (ValueList)oldComp;
                cvlOld.removePropertyChangeListener(this);
                ValueList cvlNew = (ValueList)newComp;
                cvlNew.addPropertyChangeListener(this);
            }

        notifyPropertyChangeListeners(evt);
    }

    /**
     * Changes the new value of the modify request whose new value is the
     * old value component to the new value component.
     *
     * @param   oldComp  The old value component.
     * @param   newComp  The new value component to modify to.
     */
    private void changeModifyRequest(ValueComponent oldComp, ValueComponent newComp)
    {
        Enumeration myenum = modifiedValues.elements();
        while(myenum.hasMoreElements())
        {
            ModifyValue modVal = (ModifyValue)myenum.nextElement();

            // Only the first request whose current value equals oldComp is changed. If none
            // matches, nothing happens.
            if(modVal.getNewValue().equals(oldComp) == true)
            {
                modVal.setNewComp(newComp);
                break;
            }
        }
    }


    /**
     * Removes the modify request whose new value is the old value component.
     *
     * @param   oldComp  The old value component.
     * @return   The ValueComponent that is being modifed; or null if not found.
     */
    private ValueComponent removeModifyRequest(ValueComponent oldComp)
    {
        Enumeration myenum = modifiedValues.elements();
        ValueComponent original = null;

        while(myenum.hasMoreElements())
        {
            ModifyValue modVal = (ModifyValue)myenum.nextElement();

            if(modVal.getNewValue().equals(oldComp) == true)
            {
                // Save the original and remove the old one
                // from the modified list, does not enter it in the deleted list.
                original = modVal.getOriginalComp();
                // The loop breaks right after removing, so the enumeration never continues over
                // the changed vector. A null result means oldComp was not the current side of any
                // request.
                modifiedValues.removeElement(modVal);
                break;
            }
        }
        return original;
    }


    /**
     * Gets a value component requested to be modify.
     *
     * @param   originalComp  The original value component.
     * @return   True if the value component is requested to modified; False otherwise.
     */
    private boolean isModifyRequest(ValueComponent originalComp)
    {
        Enumeration myenum = modifiedValues.elements();
        while(myenum.hasMoreElements())
        {
            ModifyValue modVal = (ModifyValue)myenum.nextElement();

            // Matches on the original side, unlike changeModifyRequest and removeModifyRequest,
            // which match on the new side.
            if(modVal.getOriginalComp().equals(originalComp) == true)
                return true;
        }
        return false;
    }

    /**
     * Set the value component in the "values" ane the listeners.
     *
     * @param  comp A ValueComponet to be added to the values.
     */
    private void initValues(com.novell.admin.ns.ValueComponent comp)
    {
        // Stores the value without validation, duplicate check, change tracking or events. Only
        // the constructors call it, before the snapshot is taken.
        values.addElement(comp);

        // Add as listener to value list changes
        if(comp instanceof ValueList)
        {
            ValueList cvl = (ValueList)comp;
            cvl.addPropertyChangeListener(this);

            /* add this value list as root */
            cvl.setListAsRoot();
        }
    }

    /**
     * This class implements an origianl modified value.
     */
   public class ModifyValue
   {
       /**
        * The value as it stood in the snapshot. It stays fixed, while newComp may be re-pointed by
        * setNewComp.
        */
       private ValueComponent originalComp; // Attribute is root node. May need to have a value list in here.
       /**
        * The value that currently stands in values in place of originalComp.
        */
       private ValueComponent newComp;

       /**
        * Construtor. Initialize the original value and the new value.
        *
        * @param original
        * @param newComp
        */
       ModifyValue(ValueComponent original, ValueComponent newComp)
       {
               originalComp = original;
               this.newComp = newComp;
       }

       /**
        * Gets the original value.
        *
        * @return  the original value.
        */
       public ValueComponent getOriginalComp()
       {
               return originalComp;
       }

       /**
        * Gets the original value.
        *
        * @return  the original value.
        */
       public ValueComponent getOldValue()
       {
               // Reads the same field as getOriginalComp, under another name.
               return originalComp;
       }

       /**
        * Sets the new value.
        *
        * @param newComp
        */
       public void setNewComp(ValueComponent newComp)
       {
               this.newComp = newComp;
       }

       /**
        * Gets the new value.
        *
        * @return  the new value.
        */
       public ValueComponent getNewValue()
       {
               return newComp;
       }

        /**
        * Gets the new value.
        *
        * @return  the new value.
        */
       public ValueComponent getNewComp()
       {
               // Reads the same field as getNewValue, under another name.
               return newComp;
       }
   }
}
