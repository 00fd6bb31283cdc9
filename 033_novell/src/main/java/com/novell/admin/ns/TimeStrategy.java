/*
 * Handles values held as DateValue objects, comparing and bounding them by their millisecond
 * count. Creation accepts a Date, a non-negative Number of milliseconds, or a String parsed with
 * the default date format. canCreateValue checks the same input types but does not attempt the
 * parse, so a String it accepts may still fail creation. Subclasses supply getSyntax.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/*
 * This class serves as the common strategy for all Syntaxes with values that
 * are objects which extend the java.util.Date class.
 */
public abstract class TimeStrategy implements ValueStrategy {
  private static final int BAD_OBJ = 1;
  protected static final int WITHIN_BOUNDS = 3;

  public boolean equals(ValueComponent obj1, ValueComponent obj2) {
    // Equality is defined through compare, so two values are equal only when they share a syntax
    // and hold the same millisecond count.
    return compare(obj1, obj2) == 0;
  }

  public long compare(ValueComponent obj1, ValueComponent obj2) {
    if (!(obj1 instanceof DateValue))
      throw new AdminError(BAD_OBJ, TimeStrategy.this.getClass());

    if (obj1.getSyntax() != obj2.getSyntax())
      return obj1.getSyntax().getId() - obj2.getSyntax().getId();

    final DateValue v1 = (DateValue)obj1;
    final DateValue v2 = (DateValue)obj2;

    // This is the difference of the millisecond counts: 2000 against 500 gives 1500, and a
    // positive result means obj1 is later.
    return v1.getMillis() - v2.getMillis();
  }

  /*
   * A value may be created with a java.lang.Number, java.util.Date or
   * java.lang.String.  Numbers represent a number of milliseconds since
   * Jan 1 1970, 00:00:00 GMT.  Strings use java.text.DateFormat to determine
   * its' date.
   */
  public boolean canCreateValue(Object obj) {
    if (obj instanceof Number) {
      long v = ((Number)obj).longValue();
      // Negative counts are refused here and also in createValueComponent.
      return v >= 0;
    } else {
      return obj instanceof Date || obj instanceof String;
    }
  }

  public ValueComponent createValueComponent() {
    // The empty value is the current time at the moment of creation.
    return new DateValue(getSyntax(), new Date());
  }

  public ValueComponent createValueComponent(Object obj)
          throws ComponentCreationException {
    if (obj instanceof Date) {
      return new DateValue(getSyntax(), (Date)obj);
    } else {
      if (obj instanceof Number) {
        long v = ((Number)obj).longValue();
        if (v >= 0)
          return new DateValue(getSyntax(), v);
      } else if (obj instanceof String) {
        try {
          // DateFormat.getDateInstance uses the default style and locale, so the accepted text
          // depends on the JVM's locale; a parse failure becomes ComponentCreationException.
          Date d = DateFormat.getDateInstance().parse((String)obj);
          return new DateValue(getSyntax(), d);
        } catch (ParseException x) {
          throw new ComponentCreationException();
        }
      }
    }
    // Reached by a negative Number or by any other input type.
    throw new ComponentCreationException();
  }

  public String toString(ValueComponent obj) {
    if (obj instanceof DateValue) {
      Date d = ((DateValue)obj).getValue();
      return d.toString();
    } else {
      return obj.toString();
    }
  }

  public abstract Syntax getSyntax();

  public boolean isWithinBounds(ValueComponent comp, long lowerBound, long upperBound) {
    if (comp instanceof DateValue) {
      DateValue val = (DateValue)comp;
      long i = val.getMillis();
      return i >= lowerBound && i <= upperBound;
    } else {
      throw new AdminError(WITHIN_BOUNDS, TimeStrategy.this.getClass());
    }
  }
}
