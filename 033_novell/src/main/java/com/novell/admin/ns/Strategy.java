/*
 * Declares the per-syntax operations on ValueComponent values: text rendering, equality, ordering,
 * creating empty or converted components, and checking a component against lower and upper bounds.
 */
package com.novell.admin.ns;

public interface Strategy {
  public abstract String toString(ValueComponent value);
  public abstract boolean equals(ValueComponent value1, ValueComponent value2);
  public abstract long compare(ValueComponent value1, ValueComponent value2);

  public abstract ValueComponent createValueComponent(); // empty value
  // throws ComponentCreationException if the object cannot be converted
  public abstract ValueComponent createValueComponent(Object object)
    throws ComponentCreationException;
  public abstract boolean isWithinBounds(ValueComponent comp, long lw, long up);
}
