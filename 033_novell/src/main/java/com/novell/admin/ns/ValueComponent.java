/*
 * Root of every value and value list. It holds the syntax and routes equals, compareTo, toString
 * and isWithinBounds through that syntax's strategy, so behavior varies by syntax rather than by
 * subclass. These methods are final, so subclasses cannot bypass the strategy.
 */
package com.novell.admin.ns;

import java.io.Serializable;

public abstract class ValueComponent implements Serializable {
  private Syntax syntax;

  protected ValueComponent(Syntax syntax) {
    this.syntax = syntax;
  }

  public final Syntax getSyntax() {
    return syntax;
  }

  public final boolean equals(Object obj) {
    if (obj == this)
      return true;
    if (obj instanceof ValueComponent)
      return syntax.getStrategy().equals(this, (ValueComponent)obj);
    else
      return false;
  }

  public final long compareTo(ValueComponent component) {
    if (component == this)
      return 0;
    return syntax.getStrategy().compare(this, component);
  }

  public final String toString() {
    return syntax.getStrategy().toString(this);
  }

  public final boolean isWithinBounds(long lowerBound, long upperBound) {
    return syntax.getStrategy().isWithinBounds(this, lowerBound, upperBound);
  }
}
