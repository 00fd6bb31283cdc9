/*
 * Collects the attributes of one xsl:output into a new SerializerOptions and hands it to the
 * stylesheet with the current import precedence. Only the attributes present are set; the absent
 * ones keep whatever SerializerOptions starts with.
 */
package com.novell.xsl.parser;

import com.novell.xsl.result.SerializerOptions;
import org.w3c.dom.Element;

/**
 * Parses xsl:output into the serializer options of the stylesheet.
 */
public class OutputParser
{
  public static void parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    Object[] a = AttrDef.parseAttributes(parser, elt, ATTRS);
    SerializerOptions o = new SerializerOptions();
    // method is expanded as a QName, so a prefixed method resolves through the element's
    // namespaces.
    if (a[0] != null) o.setMethod(parser.getExpandedName((String)a[0]));
    if (a[1] != null) o.setVersion((String)a[1]);
    if (a[2] != null) o.setEncoding((String)a[2]);
    // The option stores whether to write a declaration, the inverse of omit, so
    // omit-xml-declaration="yes" gives false.
    if (a[3] != null) o.setDeclaration(!a[3].equals(YES));
    if (a[4] != null) o.setStandalone(a[4].equals(YES));
    if (a[5] != null) o.setDoctypePublic((String)a[5]);
    if (a[6] != null) o.setDoctypeSystem((String)a[6]);
    // cdata-section-elements is split into QNames by the stylesheet parser in this element's
    // scope.
    if (a[7] != null) o.addCdataSectionElements(parser.parseQNames(elt, (String)a[7]));
    if (a[8] != null) o.setIndent(a[8].equals(YES));
    if (a[9] != null) o.setMediaType((String)a[9]);
    parser.getStylesheet().setSerializerOptions(o, parser.getImportPrecedence());
  }

  /**
   * The index of "yes" in YES_NO, compared against the parsed yes/no values.
   */
  private static final Integer YES = Integer.valueOf(0);
  private static final String[] YES_NO = {"yes", "no"};

  private static AttrDef[] ATTRS = {
    new AttrDef("method", AttrDef.OPTIONAL, null, AttrDef.STRING),
    new AttrDef("version", AttrDef.OPTIONAL, null, AttrDef.STRING),
    new AttrDef("encoding", AttrDef.OPTIONAL, null, AttrDef.STRING),
    new AttrDef("omit-xml-declaration", AttrDef.OPTIONAL, -1, YES_NO),
    new AttrDef("standalone", AttrDef.OPTIONAL, -1, YES_NO),
    new AttrDef("doctype-public", AttrDef.OPTIONAL, null, AttrDef.STRING),
    new AttrDef("doctype-system", AttrDef.OPTIONAL, null, AttrDef.STRING),
    new AttrDef("cdata-section-elements", AttrDef.OPTIONAL, null, AttrDef.STRING),
    new AttrDef("indent", AttrDef.OPTIONAL, -1, YES_NO),
    new AttrDef("media-type", AttrDef.OPTIONAL, null, AttrDef.STRING)
  };
}
