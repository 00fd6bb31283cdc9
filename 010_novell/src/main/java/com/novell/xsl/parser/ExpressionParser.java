/*
 * An XPath Parser set up with the stylesheet's variable bindings, function library and namespace
 * context; the constructor passes those three to the base parser.
 */
package com.novell.xsl.parser;

import com.novell.xml.xpath.FunctionLibrary;
import com.novell.xml.xpath.NamespaceContext;
import com.novell.xml.xpath.Parser;
import com.novell.xml.xpath.VariableBindings;

/**
 * The XPath parser of the stylesheet: prefixes resolve in the stylesheet element being parsed,
 * variables in the stylesheet's scopes, functions in the XSLT library.
 */
public class ExpressionParser extends Parser
{
  public ExpressionParser(StylesheetParser owner, VariableBindings variables, FunctionLibrary library, NamespaceContext ns)
  {
    super(variables, library, ns);
  }
}
