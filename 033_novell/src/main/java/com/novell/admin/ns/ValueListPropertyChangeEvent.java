/*
 * A property change event that also records which ValueList is the root of the change. The root
 * starts as the list that changed and is reset, within the package, by each enclosing list as the
 * event propagates.
 */
package com.novell.admin.ns;

import java.beans.PropertyChangeEvent;

public final class ValueListPropertyChangeEvent extends PropertyChangeEvent {
  private ValueList rootValueList;

  public ValueListPropertyChangeEvent(ValueList rootValueList, Object source, String name,
                                      Object oldObj, Object newObj) {
    super(source, name, oldObj, newObj);
    this.rootValueList = rootValueList;
  }

  public ValueList getRootValueList() {
    return rootValueList;
  }

  void setRootValueList(ValueList rootValueList) {
    this.rootValueList = rootValueList;
  }
}
