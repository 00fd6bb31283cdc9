/*
 * A number token of type 16 whose value the Scanner has already parsed. toString formats it
 * through NumberValue.getStringValue.
 */
package com.novell.xml.xpath;

public class NumberToken extends Token
{
  public NumberToken(double value)
  {
    super(16);
    this.value = value;
  }

  public double getValue() { return value; }

  public String toString() { return NumberValue.getStringValue(value); }

  private double value;
}
