/*
 * Holds an ordered, mutable list of value components, possibly including nested lists, under a
 * syntax whose strategy must be a ListStrategy that approves inserts and removals. Each change
 * fires a ValueListPropertyChangeEvent to registered listeners. Every nested list gets this list
 * as a listener, so a change deep in the tree bubbles up, and each level sets itself as the
 * event's root. setListAsRoot keeps a copy with its own nested lists for getRootListClone.
 * initList fills a list without checks or events, for use during strategy setup.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public final class ValueList extends ValueComponent implements PropertyChangeListener, Cloneable, Serializable {
  private Vector values;
  /**
   * Null until setListAsRoot stores a snapshot.
   */
  private ValueList rootValueListClone;
  private ArrayList propertyListeners;
  private static final int BAD_CLONE_IMPL = 1;
  private static final int BAD_FACADE = 2;

  public ValueList(Syntax syn) {
    super(syn);

    values = new Vector(5);

    rootValueListClone = null;

    propertyListeners = new ArrayList(5);
  }

  /*
   * This method is meant to be called by the Strategy only.  It will not
   * do any validation checking and does not create an element event.
   *
   * This method should only be used by a strategy to initialize a ValueList.
   */
  public void initList(ValueComponent comp) {
    // Nested lists still get this list as their listener, so later edits inside them bubble up
    // even though this add fires no event.
    values.addElement(comp);
    if (comp instanceof ValueList)
      ((ValueList)comp).addPropertyChangeListener(this);
  }

  public ValueComponent getElementAt(int index)
          throws ArrayIndexOutOfBoundsException {
    return (ValueComponent)values.elementAt(index);
  }

  public boolean canInsertComponent(ValueComponent comp) {
    return getListStrategy().canInsertComponent(this, comp);
  }

  public boolean canRemoveComponent(ValueComponent comp) {
    return getListStrategy().canRemoveComponent(this, comp);
  }

  public synchronized boolean insertComponent(ValueComponent comp) {
    if (canInsertComponent(comp)) {
      values.addElement(comp);
      // The old value is null and the new value is the added component, which is how listeners
      // tell an insert from a remove.
      ValueListPropertyChangeEvent event =
              new ValueListPropertyChangeEvent(this, this, null, null, comp);

      notifyPropertyChangeListeners(event);
      // Hooking the child in makes later edits inside it reach this list's listeners through
      // propertyChange.
      if (comp instanceof ValueList)
        ((ValueList)comp).addPropertyChangeListener(this);
      return true;
    } else
      return false;
  }

  public synchronized boolean insertComponentAt(ValueComponent comp, int index)
          throws ArrayIndexOutOfBoundsException {
    // Uses the same permission check as insertComponent. An index outside 0..size raises
    // ArrayIndexOutOfBoundsException only after the check passes.
    if (getListStrategy().canInsertComponent(this, comp)) {
      values.insertElementAt(comp, index);
      ValueListPropertyChangeEvent event =
              new ValueListPropertyChangeEvent(this, this, null, null, comp);

      notifyPropertyChangeListeners(event);
      if (comp instanceof ValueList)
        ((ValueList)comp).addPropertyChangeListener(this);
      return true;
    } else
      return false;
  }

  public synchronized boolean removeComponent(ValueComponent comp) {
    if (canRemoveComponent(comp)) {
      // The strategy's approval does not prove presence, so the element is still looked up. The
      // lookup uses equals, which goes through the syntax strategy, so an equal but distinct
      // component is the one removed.
      int index = indexOf(comp);
      if (index == -1)
        return false;
      values.removeElementAt(index);
      ValueListPropertyChangeEvent event =
              new ValueListPropertyChangeEvent(this, this, null, comp, null);

      // The child is unhooked before notifying, so listeners see the removal but no later edits
      // made to the removed list.
      if (comp instanceof ValueList)
        ((ValueList)comp).removePropertyChangeListener(this);
      notifyPropertyChangeListeners(event);
      return true;
    } else
      return false;
  }

  public synchronized boolean removeComponentAt(int index) {
    // Out-of-range indexes return false instead of throwing, and unlike removeComponent the
    // strategy is not consulted.
    if (index < 0 || index >= getComponentCount())
      return false;
    ValueComponent comp = getElementAt(index);
    values.removeElementAt(index);
    ValueListPropertyChangeEvent event =
            new ValueListPropertyChangeEvent(this, this, null, comp, null);

    if (comp instanceof ValueList)
      ((ValueList)comp).removePropertyChangeListener(this);
    notifyPropertyChangeListeners(event);
    return true;
  }

  public synchronized boolean replaceComponent(ValueComponent oldComp, ValueComponent newComp) {
    // Finds the first element equal to oldComp under the strategy's equals and returns false if
    // there is none.
    int index = indexOf(oldComp);
    if (index == -1)
      return false;
    return replaceComponentAt(newComp, index);
  }

  public synchronized boolean replaceComponentAt(ValueComponent newComp, int index)
          throws ArrayIndexOutOfBoundsException {
    ValueComponent oldComp = getElementAt(index);

    // A replacement must keep the exact syntax instance; a mismatch returns false with no change
    // and no event.
    if (!(oldComp.getSyntax() == newComp.getSyntax()))
      return false;

    values.setElementAt(newComp, index);

    ValueListPropertyChangeEvent event =
            new ValueListPropertyChangeEvent(this, this, null, oldComp, newComp);

    if (oldComp instanceof ValueList) {
      ((ValueList)oldComp).removePropertyChangeListener(this);
      ((ValueList)newComp).addPropertyChangeListener(this);
    }

    notifyPropertyChangeListeners(event);
    return true;
  }

  public ValueList getRootListClone() {
    return rootValueListClone;
  }

  public void setListAsRoot() {
    rootValueListClone = (ValueList)clone();
  }

  public boolean contains(ValueComponent comp) {
    return values.contains(comp);
  }

  public synchronized int indexOf(ValueComponent comp) {
    return values.indexOf(comp);
  }

  public int getComponentCount() {
    return values.size();
  }

  public Enumeration getComponents() {
    return values.elements();
  }

  public synchronized Object clone() {
    try {
      ValueList list = (ValueList)super.clone();

      // Copying the Vector means adding to or removing from the copy leaves this list's elements
      // untouched; plain Value elements remain shared.
      list.values = (Vector)values.clone();

      for (int i = 0; i < list.values.size(); i++) {
        Object vc = list.values.elementAt(i);
        // Nested lists are cloned recursively, so the copy owns its own tree of lists.
        if (vc instanceof ValueList)
          list.values.setElementAt(((ValueList)vc).clone(), i);
      }

      // The copy starts with no listeners, so events on it never reach this list's observers.
      list.propertyListeners = new ArrayList();

      return list;

    } catch (CloneNotSupportedException e) {
      throw new AdminError(BAD_CLONE_IMPL, ValueList.this.getClass());
    }
  }

  public Object createFacade() {
    try {
      return getListStrategy().createFacade(this);
    } catch (IncompatibleComponentException e) {
      throw new AdminError(BAD_FACADE, ValueList.this.getClass());
    }
  }

  public Vector getAddableSyntaxes() {
    return getListStrategy().getAddableSyntaxes(this);
  }

  public void propertyChange(PropertyChangeEvent event) {
    // Only events from nested lists arrive here. The same event object is updated at each level,
    // so as it bubbles up its root becomes each enclosing list in turn.
    ValueListPropertyChangeEvent valueListEvent = (ValueListPropertyChangeEvent)event;
    valueListEvent.setRootValueList(this);
    notifyPropertyChangeListeners(event);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    // Duplicates are ignored, so a listener added twice is still called only once per event.
    if (!propertyListeners.contains(listener))
      propertyListeners.add(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyListeners.remove(listener);
  }

  private void notifyPropertyChangeListeners(PropertyChangeEvent event) {
    // Iterates over a copy, so a listener may add or remove listeners during its callback without
    // a ConcurrentModificationException.
    ArrayList listener = (ArrayList)propertyListeners.clone();
    Iterator it = listener.iterator();
    PropertyChangeListener pl;

    while (it.hasNext()) {
      pl = (PropertyChangeListener)it.next();
      pl.propertyChange(event);
    }
  }

  private ListStrategy getListStrategy() {
    // The cast throws ClassCastException unless the syntax's strategy is a ListStrategy.
    return (ListStrategy)getSyntax().getStrategy();
  }
}
