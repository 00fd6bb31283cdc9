/*
 * Bundle read by XSLException.constructMessage. MessageFormat fills {0} in each pattern, and a
 * doubled quote prints as a single one.
 */
package com.novell.xsl;

import java.util.ListResourceBundle;

/**
 * Messages of the Stylesheet class, by key.
 */
public class XSL_messages extends ListResourceBundle
{
  protected Object[][] getContents() { return CONTENTS; }

  private static final Object[][] CONTENTS = {
    {"e3", "Error evaluating a stylesheet parameter: {0}"},
    {"e4", "Output method class ''{0}'' cannot be used"},
  };
}
