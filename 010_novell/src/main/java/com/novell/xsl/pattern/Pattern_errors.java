/*
 * Supplies the pattern parser's error texts as a resource bundle keyed ppe1 to ppe4; only the
 * fourth takes an argument, placed at its {0}.
 */
package com.novell.xsl.pattern;

import java.util.ListResourceBundle;

/**
 * Messages of the pattern parser, by key.
 */
public class Pattern_errors extends ListResourceBundle
{
  protected Object[][] getContents() { return CONTENTS; }

  private static final Object[][] CONTENTS = {
    {"ppe1", "Variable references are not allowed in a match pattern"},
    {"ppe2", "current() is not allowed in a match pattern"},
    {"ppe3", "Only id() and key() may start a match pattern"},
    {"ppe4", "Axis ''{0}'' is not allowed in a match pattern"},
  };
}
