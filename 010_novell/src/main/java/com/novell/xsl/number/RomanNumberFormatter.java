/*
 * Converts 1 to 3999 into Roman numerals by greedy subtraction over paired value and symbol
 * tables, lower-casing the result when asked; any other number falls back to decimal.
 */
package com.novell.xsl.number;

/**
 * Roman numerals, in upper or lower case.
 */
public class RomanNumberFormatter implements NumberFormatter
{
  public RomanNumberFormatter(boolean lowerCase)
  {
    this.lowerCase = lowerCase;
  }

  public String format(int number)
  {
    if (number <= 0 || number >= 4000)
      return Integer.toString(number);
    StringBuffer b = new StringBuffer();
    // For 1994 the loop takes M, CM, XC and IV, giving MCMXCIV.
    for (int i = 0; i < VALUES.length; i++)
      while (number >= VALUES[i])
      {
        b.append(SYMBOLS[i]);
        number -= VALUES[i];
      }
    return lowerCase ? b.toString().toLowerCase() : b.toString();
  }

  /**
   * Must stay in descending order and aligned index for index with SYMBOLS.
   */
  private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
  private static final String[] SYMBOLS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

  private final boolean lowerCase;
}
