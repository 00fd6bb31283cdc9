/*
 * Registers node-set under the EXSLT common namespace, reusing the processor's own NodeSetFunction
 * so that both names behave the same.
 */
package com.novell.xsl.extensions.exslt;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.FunctionLibrary;
import com.novell.xsl.extensions.functions.NxslBuiltIns;

/**
 * The EXSLT common functions: exsl:node-set().
 */
public final class ExsltFunctions
{
  private ExsltFunctions() {}

  public static final String COMMON_NAMESPACE = "http://exslt.org/common";

  public static void addFunctions(FunctionLibrary library)
  {
    library.addFunction(new NxslBuiltIns.NodeSetFunction(new ExpandedQName(COMMON_NAMESPACE, "node-set")));
  }
}
