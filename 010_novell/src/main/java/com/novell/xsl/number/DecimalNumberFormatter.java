/*
 * Formats a number in decimal, left-padded with '0' to a minimum length, then shifts every digit
 * so that it counts up from the given zero character.
 */
package com.novell.xsl.number;

/**
 * Decimal digits from the given zero digit, padded to the token's length ("01" gives 01, 02...).
 */
public class DecimalNumberFormatter implements NumberFormatter
{
  public DecimalNumberFormatter(char zero, int length)
  {
    this.zero = zero;
    this.length = length;
  }

  public String format(int number)
  {
    StringBuffer b = new StringBuffer(Integer.toString(number));
    while (b.length() < length)
      b.insert(0, '0');
    // This runs after the padding, so the padding zeros are remapped too. With zero '0' and length
    // 3, the number 7 gives 007.
    for (int i = 0; i < b.length(); i++)
      if (Character.isDigit(b.charAt(i)))
        b.setCharAt(i, (char)(zero + (b.charAt(i) - '0')));
    return b.toString();
  }

  private final char zero;
  private final int length;
}
