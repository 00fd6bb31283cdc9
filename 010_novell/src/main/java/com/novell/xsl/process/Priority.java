/*
 * Wraps a template rule priority as an immutable double that sorts by numeric value.
 */
package com.novell.xsl.process;

/**
 * The priority of a template rule.
 */
public final class Priority implements Comparable
{
  private Priority(double value)
  {
    this.value = value;
  }

  public static Priority create(double value)
  {
    return new Priority(value);
  }

  public static Priority create(String value) throws NumberFormatException
  {
    // Surrounding whitespace is trimmed first, so " 0.5 " gives 0.5; a non-numeric string throws
    // NumberFormatException.
    return new Priority(Double.parseDouble(value.trim()));
  }

  public double getValue()
  {
    return value;
  }

  public int compareTo(Object o)
  {
    // Double.compare orders NaN above every number and -0.0 below 0.0; an argument that is not a
    // Priority throws ClassCastException.
    return Double.compare(value, ((Priority)o).value);
  }

  public String toString()
  {
    return String.valueOf(value);
  }

  private final double value;
}
