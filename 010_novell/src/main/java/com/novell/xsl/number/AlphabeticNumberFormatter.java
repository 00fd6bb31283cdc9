/*
 * Formats positive numbers as letter strings in bijective base alphabet.length(), with no zero
 * letter; zero and negative numbers come back as plain decimal.
 */
package com.novell.xsl.number;

/**
 * Letters of an alphabet: a, b, ... z, aa, ab, ...
 */
public class AlphabeticNumberFormatter implements NumberFormatter
{
  public AlphabeticNumberFormatter(String alphabet)
  {
    this.alphabet = alphabet;
  }

  public String format(int number)
  {
    if (number <= 0)
      return Integer.toString(number);
    StringBuffer b = new StringBuffer();
    int n = alphabet.length();
    while (number > 0)
    {
      // Decrementing first makes the last letter mean n, not zero. With a to z, 28 becomes 27 and
      // gives 'b', then 1 becomes 0 and gives 'a', so the result is "ab".
      number--;
      b.insert(0, alphabet.charAt(number % n));
      number /= n;
    }
    return b.toString();
  }

  private final String alphabet;
}
