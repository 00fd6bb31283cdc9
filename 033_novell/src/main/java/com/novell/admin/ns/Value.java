/*
 * Base for single values that carry a syntax, exposing the held object through getObjectValue.
 * Cloning is a shallow Object.clone, so a copy shares the syntax and the held value references.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

import java.io.Serializable;

public abstract class Value extends ValueComponent implements Cloneable, Serializable {
  private static final int BAD_CLONE_IMPL = 1;

  protected Value(Syntax syntax) {
    super(syntax);
  }

  public abstract Object getObjectValue();

  public synchronized Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AdminError(BAD_CLONE_IMPL, Value.this.getClass());
    }
  }
}
