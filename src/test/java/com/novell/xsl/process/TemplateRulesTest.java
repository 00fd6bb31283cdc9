/*
 * Checks the XSLT processor on small stylesheets. Each test hands template rules to transform,
 * which wraps them in a text-output stylesheet, runs it over a parsed source and returns what the
 * serializer wrote. The expected strings follow the XSLT 1.0 rules for template choice, built-in
 * rules, modes and variable scope.
 */
package com.novell.xsl.process;

import static org.junit.Assert.assertEquals;

import com.novell.xml.parser.SAXParserImpl;
import com.novell.xsl.Stylesheet;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The template rules the output rests on: conflict resolution by priority and position,
 * modes, built-in rules, parameters and variables.
 */
public class TemplateRulesTest
{
  private static Document parse(String xml) throws Exception
  {
    return new SAXParserImpl().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
  }

  /**
   * The output method is text, so the result holds only the text the templates produce, with no
   * markup or declaration, and it can be compared as a plain string.
   */
  private static String transform(String templates, String xml) throws Exception
  {
    Stylesheet sheet = new Stylesheet(parse(
      "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
      + "<xsl:output method='text'/>" + templates + "</xsl:stylesheet>"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    sheet.setSerializerStream(out);
    sheet.process(parse(xml), null);
    return out.toString("UTF-8");
  }

  @Test
  public void mostSpecificPatternWinsThenLastOne() throws Exception
  {
    String rules = "<xsl:template match='list'><xsl:apply-templates/></xsl:template>"
      + "<xsl:template match='item'>[item]</xsl:template>"
      + "<xsl:template match='item[@k]'>[k]</xsl:template>"
      + "<xsl:template match='list/item[2]'>[second]</xsl:template>"
      + "<xsl:template match='*'>[any]</xsl:template>"
      + "<xsl:template match='item[3]'>[third]</xsl:template>";
    // Default priorities decide each item. The first item matches only item (0) and * (-0.5), so
    // it gives [item]. The second and third items match the positional patterns at 0.5, and the
    // fourth matches item[@k] at 0.5. The other element matches only *.
    assertEquals("[item][second][third][k][any]",
                 transform(rules, "<list><item/><item/><item/><item k='1'/><other/></list>"));
  }

  @Test
  public void builtInRulesCopyTextAndModesSelectRules() throws Exception
  {
    String rules = "<xsl:template match='/'><xsl:apply-templates/>|<xsl:apply-templates mode='m'/></xsl:template>"
      + "<xsl:template match='b' mode='m'>(<xsl:value-of select='.'/>)</xsl:template>"
      + "<xsl:template match='c' mode='m'/>";
    // In the default mode the built-in rules recurse through a and copy all its text. In mode m
    // the built-in rule keeps the mode, so b takes its mode-m rule and the empty rule for c drops
    // three.
    assertEquals("onetwothree|one(two)", transform(rules, "<a>one<b>two</b><c>three</c></a>"));
  }

  @Test
  public void parametersAndVariablesFollowTheCalls() throws Exception
  {
    String rules = "<xsl:variable name='g' select='/n/@v'/>"
      + "<xsl:template match='/'><xsl:call-template name='count'><xsl:with-param name='i' select='3'/></xsl:call-template></xsl:template>"
      + "<xsl:template name='count'><xsl:param name='i' select='0'/><xsl:variable name='next' select='$i - 1'/>"
      + "<xsl:value-of select='$i * $g'/><xsl:if test='$next &gt; 0'>,<xsl:call-template name='count'>"
      + "<xsl:with-param name='i' select='$next'/></xsl:call-template></xsl:if>"
      + "(<xsl:value-of select='$i'/>)</xsl:template>";
    // With g=10 and i=3, each call prints i*g and recurses with i-1 while that is above 0. Each
    // call prints (i) only after its inner call returns, so the inner values close first.
    assertEquals("30,20,10(1)(2)(3)", transform(rules, "<n v='10'/>"));
  }

  @Test
  public void localVariablesKeepTheirValueAcrossRecursion() throws Exception
  {
    String rules = "<xsl:template match='s'><xsl:variable name='t' select='@t'/>"
      + "(<xsl:apply-templates select='s'/><xsl:value-of select='$t'/>)</xsl:template>";
    // Each s binds t before applying templates to its children and prints it after they return, so
    // A still prints A after the B, C and D calls bound their own t.
    assertEquals("(((C)B)(D)A)", transform(rules, "<s t='A'><s t='B'><s t='C'/></s><s t='D'/></s>"));
  }
}
