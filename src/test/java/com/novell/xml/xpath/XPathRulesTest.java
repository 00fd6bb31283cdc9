/*
 * Evaluates XPath expressions against a small parsed document and checks their string, number,
 * boolean and node-set results. The root r has five children in order: three a elements with n
 * attributes 1 to 3 and text x, y and z, a b holding 2 and a div holding 3. Each expression is
 * parsed and evaluated through a fresh ExpressionContext.
 */
package com.novell.xml.xpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.novell.xml.parser.SAXParserImpl;
import java.io.ByteArrayInputStream;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The XPath rules the transformations rest on: predicates and positions, comparisons with
 * node-sets, document order, lexical disambiguation and the core functions.
 */
public class XPathRulesTest
{
  /**
   * Parsed again before each test.
   */
  private Document doc;

  @Before
  public void parse() throws Exception
  {
    SAXParserImpl parser = new SAXParserImpl();
    doc = parser.parse(new ByteArrayInputStream((
      "<r><a n='1'>x</a><b>2</b><a n='2'>y</a><div>3</div><a n='3'>z</a></r>").getBytes("UTF-8")));
    // The parser's error text is the assertion message if the document did not parse.
    assertFalse(parser.getErrorMsgString(), parser.anyErrors());
  }

  private ExpressionValue eval(String expr) throws Exception
  {
    ExpressionContext context = new ExpressionContext();
    // The same context is used for parsing and for evaluating.
    return new Parser(context).parse(expr).evaluate(doc, context);
  }

  private String str(String expr) throws Exception
  {
    return eval(expr).getStringValue();
  }

  @Test
  public void predicatesCountPositionsWithinTheStep() throws Exception
  {
    assertEquals("y", str("/r/a[2]"));
    assertEquals("z", str("/r/a[last()]"));
    // The filter keeps the a elements with n 2 and 3; [2] counts within that result and selects z.
    assertEquals("z", str("/r/a[@n > 1][2]"));
    // The parentheses make [1] apply to the whole filtered set, so y, the first of n 2 and 3, is
    // chosen.
    assertEquals("y", str("(/r/a[@n > 1])[1]"));
    // Positions 2 and 4 among r's five children are b and div, so the count is 2.
    assertEquals(2.0, eval("count(/r/*[position() mod 2 = 0])").getNumberValue(), 0);
  }

  @Test
  public void nodeSetComparisonsAreExistential() throws Exception
  {
    assertTrue(eval("/r/a/@n = 2").getBooleanValue());
    assertFalse(eval("/r/a/@n > 3").getBooleanValue());
    assertTrue(eval("/r/a = 'z'").getBooleanValue());
  }

  @Test
  public void nodeSetInequalitiesAreExistential() throws Exception
  {
    // An empty node-set has no node to compare, so even != is false.
    assertFalse(eval("/r/none != 'x'").getBooleanValue());
    assertTrue(eval("/r/a != 'x'").getBooleanValue());
    assertTrue(eval("/r/a/@n != 2").getBooleanValue());
    // The only b holds 2, so no node differs from 2.
    assertFalse(eval("/r/b != 2").getBooleanValue());
  }

  @Test
  public void unionIsInDocumentOrder() throws Exception
  {
    // Operands are listed out of order, but the union must come back in document order: a, b, div.
    NodeSet set = eval("/r/div | /r/b | /r/a[1]").getNodeSetValue();
    StringBuffer names = new StringBuffer();
    for (Node n = set.first(); n != null; n = set.next())
      names.append(n.getNodeName()).append(' ');
    assertEquals("a b div ", names.toString());
  }

  @Test
  public void operatorNamesAndNameTestsAreToldApart() throws Exception
  {
    // The first div is a name test and the second the division operator: 3 div 2 = 1.5.
    assertEquals(1.5, eval("/r/div div 2").getNumberValue(), 0);
    // After a path operand, * is multiplication: 2 * 3 = 6.
    assertEquals(6.0, eval("/r/b * /r/div").getNumberValue(), 0);
    assertEquals(5.0, eval("count(/r/*)").getNumberValue(), 0);
    // The result of mod takes the sign of the dividend: 7 mod -3 = 1.
    assertEquals(1.0, eval("7 mod -3").getNumberValue(), 0);
  }

  @Test
  public void coreStringFunctions() throws Exception
  {
    // Start rounds 1.5 to 2 and length rounds 2.6 to 3, giving characters 2 to 4: "234".
    assertEquals("234", str("substring('12345', 1.5, 2.6)"));
    assertEquals("a b", str("normalize-space('  a   b ')"));
    // b maps to B and a to A; r has no mapping and is kept: "ABr".
    assertEquals("ABr", str("translate('bar', 'ab', 'BA')"));
    assertEquals("xyz", str("concat(/r/a[1], /r/a[2], /r/a[3])"));
    assertEquals("NaN", str("number('x')"));
  }

  @Test
  public void syntaxErrorsAreReported() throws Exception
  {
    try
    {
      // The predicate is never closed.
      eval("/r/a[");
      fail();
    }
    catch (XPathParserException e)
    {
      assertEquals("Expression is empty or ends too early", e.getMessage());
    }
  }
}
