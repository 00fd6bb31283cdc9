/*
 * Supplies the shared equality, ordering, formatting, creation and length-bound checks for
 * syntaxes whose values are StringValue objects. ValueComponent's final methods reach these
 * through the syntax's strategy. Each method checks the runtime type first, then compares syntax
 * identity, and only then compares the wrapped strings. Subclasses supply getSyntax and may narrow
 * isLegalString, which both canCreateValue and createValueComponent consult, often by way of
 * stringIsValid.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

public abstract class StringStrategy implements ValueStrategy {
  private static final int BAD_EQUAL_OBJ = 1;
  private static final int BAD_CI_EQUAL_OBJ = 2;
  private static final int BAD_COMPARE_OBJ = 3;
  private static final int WITHIN_BOUNDS = 4;
  private static final int BAD_TOSTRING_OBJ = 5;

  public boolean equals(ValueComponent obj1, ValueComponent obj2) {
    if (!(obj1 instanceof StringValue))
      throw new AdminError(BAD_EQUAL_OBJ, StringStrategy.this.getClass());

    // Values of different syntaxes are never equal, even with identical text, because syntax
    // instances are compared by reference.
    if (!(obj1.getSyntax() == obj2.getSyntax()))
      return false;

    final StringValue v1 = (StringValue)obj1;
    final StringValue v2 = (StringValue)obj2;

    return v1.getValue().equals(v2.getValue());
  }

  protected final boolean equalsIgnoreCase(ValueComponent obj1, ValueComponent obj2) {
    if (!(obj1 instanceof StringValue))
      throw new AdminError(BAD_CI_EQUAL_OBJ, StringStrategy.this.getClass());

    if (!(obj1.getSyntax() == obj2.getSyntax()))
      return false;

    final StringValue v1 = (StringValue)obj1;
    final StringValue v2 = (StringValue)obj2;

    return v1.getValue().equalsIgnoreCase(v2.getValue());
  }

  public long compare(ValueComponent obj1, ValueComponent obj2) {
    if (obj1 instanceof StringValue && obj2 instanceof StringValue) {
      // Values of different syntaxes are ordered by syntax id alone: for ids 5 and 3 the result is
      // 2, whatever the strings hold.
      if (obj1.getSyntax() != obj2.getSyntax())
        return obj1.getSyntax().getId() - obj2.getSyntax().getId();

      final StringValue v1 = (StringValue)obj1;
      final StringValue v2 = (StringValue)obj2;

      // Within one syntax this is lexicographic String.compareTo, so "abc" against "abd" gives -1.
      return v1.getValue().compareTo(v2.getValue());
    } else {
      throw new AdminError(BAD_COMPARE_OBJ, StringStrategy.this.getClass());
    }
  }

  public String toString(ValueComponent obj) {
    if (obj instanceof StringValue) {
      return ((StringValue)obj).getValue().toString();
    } else {
      throw new AdminError(BAD_TOSTRING_OBJ, StringStrategy.this.getClass());
    }
  }

  public boolean canCreateValue(Object obj) {
    if (obj instanceof String) {
      return isLegalString((String)obj);
    } else {
      return false;
    }
  }

  public ValueComponent createValueComponent(Object obj) throws ComponentCreationException {
    if (obj instanceof String) {
      String str = (String)obj;
      if (isLegalString(str))
        return new StringValue(getSyntax(), str);
    }

    throw new ComponentCreationException();
  }

  public ValueComponent createValueComponent() {
    return new StringValue(getSyntax(), "");
  }

  /**
   * Every string is accepted here; subclasses override this to restrict content, which also
   * governs creation.
   */
  public boolean isLegalString(String str) {
    return true;
  }

  public boolean isWithinBounds(ValueComponent comp, long lowerBound, long upperBound) {
    if (comp instanceof StringValue) {
      StringValue val = (StringValue)comp;
      // Bounds apply to character length, so "abc" lies within 1..3 but not within 4..10.
      long i = val.getValue().length();
      return i >= lowerBound && i <= upperBound;
    } else {
      throw new AdminError(WITHIN_BOUNDS, StringStrategy.this.getClass());
    }
  }

  protected boolean stringIsValid(String validChars, String str) {
    int len = str.length();
    // Scans from the last character backward and stops at the first one missing from validChars,
    // so an empty str is valid.
    while (len-- > 0) {
      if (validChars.indexOf(str.charAt(len)) == -1)
        return false;
    }
    return true;
  }
}
