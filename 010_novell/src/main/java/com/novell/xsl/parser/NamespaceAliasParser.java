/*
 * Records an xsl:namespace-alias on the stylesheet. Both prefixes are resolved to namespace names
 * in the element's scope and stored with the result prefix and the import precedence.
 */
package com.novell.xsl.parser;

import org.w3c.dom.Element;

/**
 * Parses xsl:namespace-alias.
 */
public class NamespaceAliasParser
{
  public static void parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    Object[] a = AttrDef.parseAttributes(parser, elt, ATTRS);
    if (a[0] == null || a[1] == null)
      return;
    // "#default" maps to the empty prefix, so result-prefix="#default" looks up the default
    // namespace.
    String from = a[0].equals("#default") ? "" : (String)a[0];
    String to = a[1].equals("#default") ? "" : (String)a[1];
    parser.getStylesheet().setNamespaceAlias(parser.getNamespaceName(from), parser.getNamespaceName(to),
                                             to, parser.getImportPrecedence());
  }

  private static AttrDef[] ATTRS = {
    new AttrDef("stylesheet-prefix", AttrDef.REQUIRED, null, AttrDef.STRING),
    new AttrDef("result-prefix", AttrDef.REQUIRED, null, AttrDef.STRING)
  };
}
