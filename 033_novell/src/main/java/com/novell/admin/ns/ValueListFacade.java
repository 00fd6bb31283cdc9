/*
 * Base for typed views over a ValueList. Subclasses call the protected replace methods to swap one
 * element for a new component built from a plain Java value. Each builder asks the old element's
 * syntax to create the new component, so the replacement keeps the same syntax and passes
 * replaceComponentAt's syntax check. Both creation failures and refused replacements surface as
 * AdminError.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

public abstract class ValueListFacade {
  protected ValueList valueList;
  private static int REPLACE_COMPONENT = 1;
  private static int CREATE_COMPONENT = 2;

  public ValueListFacade(ValueList valueList_) {
    valueList = valueList_;
  }

  public final ValueList getValueList() {
    return valueList;
  }

  protected final void replaceStringValue(String str, int index)
          throws ArrayIndexOutOfBoundsException {
    try {
      // An index outside the list raises ArrayIndexOutOfBoundsException here, before any value is
      // built.
      ValueComponent oldValue = valueList.getElementAt(index);
      ValueComponent newValue = oldValue.getSyntax().createValueComponent(str);
      replaceComp(newValue, index);
    } catch (ComponentCreationException e) {
      throw new AdminError(CREATE_COMPONENT, ValueListFacade.this.getClass());
    }
  }

  protected final void replaceLongValue(long value, int index)
          throws ArrayIndexOutOfBoundsException {
    try {
      ValueComponent oldValue = valueList.getElementAt(index);
      // The long is boxed so that a strategy accepting any Number can take it; under TimeStrategy,
      // 1000 becomes one second after the epoch.
      ValueComponent newValue = oldValue.getSyntax().createValueComponent(new Long(value));
      replaceComp(newValue, index);
    } catch (ComponentCreationException e) {
      throw new AdminError(CREATE_COMPONENT, ValueListFacade.this.getClass());
    }
  }

  protected final void replaceHexValue(byte[] value, int index)
          throws ArrayIndexOutOfBoundsException {
    try {
      ValueComponent oldValue = valueList.getElementAt(index);
      ValueComponent newValue = oldValue.getSyntax().createValueComponent((Object)value);
      replaceComp(newValue, index);
    } catch (ComponentCreationException e) {
      throw new AdminError(CREATE_COMPONENT, ValueListFacade.this.getClass());
    }
  }

  protected final void replaceBooleanValue(boolean value, int index)
          throws ArrayIndexOutOfBoundsException {
    try {
      ValueComponent oldValue = valueList.getElementAt(index);
      ValueComponent newValue = oldValue.getSyntax().createValueComponent(new Boolean(value));
      replaceComp(newValue, index);
    } catch (ComponentCreationException e) {
      throw new AdminError(CREATE_COMPONENT, ValueListFacade.this.getClass());
    }
  }

  protected final void replaceValueList(ValueList newValue, int index)
          throws ArrayIndexOutOfBoundsException {
    // A list is installed as given rather than built through the old element's syntax, so the
    // caller must supply one with the same syntax or replaceComp throws.
    replaceComp(newValue, index);
  }

  private final void replaceComp(ValueComponent newVal, int index) {
    // replaceComponentAt returns false on a syntax mismatch, and this turns that into an
    // AdminError so callers need not check a result.
    if (!valueList.replaceComponentAt(newVal, index))
      throw new AdminError(REPLACE_COMPONENT, ValueListFacade.this.getClass());
  }
}
