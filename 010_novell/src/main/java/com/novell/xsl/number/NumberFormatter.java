/*
 * The contract every format token's formatter meets: one integer in, its text out.
 */
package com.novell.xsl.number;

/**
 * Formats one number of xsl:number by a format token.
 */
public interface NumberFormatter
{
  String format(int number);
}
