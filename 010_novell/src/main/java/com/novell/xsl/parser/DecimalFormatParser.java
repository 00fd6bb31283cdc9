/*
 * Builds the DecimalFormatSymbols of one xsl:decimal-format from its attributes and registers them
 * on the stylesheet under the optional name. Every symbol starts from the US-locale defaults, so
 * only the attributes present change it. Infinity and NaN are always set, either to the attribute
 * value or to the literal strings Infinity and NaN.
 */
package com.novell.xsl.parser;

import com.novell.xml.util.ExpandedQName;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import org.w3c.dom.Element;

/**
 * Parses xsl:decimal-format into the symbols format-number uses.
 */
public class DecimalFormatParser
{
  public static void parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    Object[] a = AttrDef.parseAttributes(parser, elt, ATTRS);
    // The US locale fixes the base symbols, '.' as the decimal separator and ',' for grouping,
    // whatever the host's default locale is.
    DecimalFormatSymbols s = new DecimalFormatSymbols(Locale.US);
    if (a[1] != null) s.setDecimalSeparator(((Character)a[1]).charValue());
    if (a[2] != null) s.setGroupingSeparator(((Character)a[2]).charValue());
    s.setInfinity(a[3] != null ? (String)a[3] : "Infinity");
    if (a[4] != null) s.setMinusSign(((Character)a[4]).charValue());
    s.setNaN(a[5] != null ? (String)a[5] : "NaN");
    if (a[6] != null) s.setPercent(((Character)a[6]).charValue());
    if (a[7] != null) s.setPerMill(((Character)a[7]).charValue());
    if (a[8] != null) s.setZeroDigit(((Character)a[8]).charValue());
    if (a[9] != null) s.setDigit(((Character)a[9]).charValue());
    if (a[10] != null) s.setPatternSeparator(((Character)a[10]).charValue());
    // a[0] may be null when no name is given; it is passed on as it is.
    parser.getStylesheet().setDecimalFormat((ExpandedQName)a[0], s);
  }

  /**
   * The order matters, because parse reads a[0] to a[10] by position.
   */
  private static AttrDef[] ATTRS = {
    new AttrDef("name", AttrDef.OPTIONAL, null, AttrDef.QNAME),
    new AttrDef("decimal-separator", AttrDef.OPTIONAL, null, AttrDef.CHAR),
    new AttrDef("grouping-separator", AttrDef.OPTIONAL, null, AttrDef.CHAR),
    new AttrDef("infinity", AttrDef.OPTIONAL, null, AttrDef.STRING),
    new AttrDef("minus-sign", AttrDef.OPTIONAL, null, AttrDef.CHAR),
    new AttrDef("NaN", AttrDef.OPTIONAL, null, AttrDef.STRING),
    new AttrDef("percent", AttrDef.OPTIONAL, null, AttrDef.CHAR),
    new AttrDef("per-mille", AttrDef.OPTIONAL, null, AttrDef.CHAR),
    new AttrDef("zero-digit", AttrDef.OPTIONAL, null, AttrDef.CHAR),
    new AttrDef("digit", AttrDef.OPTIONAL, null, AttrDef.CHAR),
    new AttrDef("pattern-separator", AttrDef.OPTIONAL, null, AttrDef.CHAR)
  };
}
