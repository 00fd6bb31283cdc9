/*
 * Writes a document and a stylesheet into a JUnit temporary folder and runs nxsl.main with their
 * paths, as a user would on the command line. The result is read from the file named by -o or, for
 * a bad stylesheet, from text printed to standard output. The shared stylesheet sorts books by
 * title and numbers them with position(). It marks each book cheap or dear against the limit
 * parameter passed with -p. It also picks the second pre-2000 book in document order. A separate
 * case checks that relational comparison of node values is numeric.
 */
package com.novell.xsl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the nxsl command as a user does: a document, a stylesheet, -p and -o.
 */
public class NxslCommandTest
{
  /**
   * The folder and its files are deleted after each test, so the fixed file names do not clash.
   */
  @Rule public TemporaryFolder dir = new TemporaryFolder();

  private static final String DOC =
    "<library><book year='1999'><title>Zebra</title><price>12</price></book>"
    + "<book year='2005'><title>Apple</title><price>8</price></book>"
    + "<book year='1987'><title>Moon</title><price>20</price></book></library>";

  /**
   * limit is 10 unless -p sets it. The sort makes position() count in title order, not document
   * order.
   */
  private static final String SHEET =
    "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
    + "<xsl:output method='xml' omit-xml-declaration='yes'/>"
    + "<xsl:param name='limit' select='10'/>"
    + "<xsl:template match='/'><r><xsl:apply-templates select='library'/></r></xsl:template>"
    + "<xsl:template match='library'>"
    + "<xsl:for-each select='book'><xsl:sort select='title'/>"
    + "<b n='{position()}'><xsl:value-of select='title'/>:"
    + "<xsl:choose><xsl:when test='price &lt; $limit'>cheap</xsl:when><xsl:otherwise>dear</xsl:otherwise></xsl:choose>"
    + "</b></xsl:for-each>"
    + "<old><xsl:value-of select='book[@year &lt; 2000][2]/title'/></old>"
    + "</xsl:template></xsl:stylesheet>";

  private File write(String name, String text) throws Exception
  {
    File f = dir.newFile(name);
    Files.write(f.toPath(), text.getBytes("UTF-8"));
    return f;
  }

  @Test
  public void transformsDocumentWithParameterToFile() throws Exception
  {
    File xml = write("doc.xml", DOC);
    File xsl = write("sheet.xsl", SHEET);
    File out = new File(dir.getRoot(), "out.xml");
    // -p sets limit to 13, so Apple (8) and Zebra (12) are cheap and Moon (20) is dear. Sorted by
    // title the order is Apple, Moon, Zebra. Books before 2000 in document order are Zebra (1999)
    // and Moon (1987), so [2] is Moon.
    nxsl.main(new String[] {xml.getPath(), xsl.getPath(), "-p", "limit", "13", "-o", out.getPath()});
    assertEquals("<r><b n=\"1\">Apple:cheap</b><b n=\"2\">Moon:dear</b><b n=\"3\">Zebra:cheap</b>"
                 + "<old>Moon</old></r>", new String(Files.readAllBytes(out.toPath()), "UTF-8").trim());
  }

  @Test
  public void relationalComparisonOfNodeValuesIsNumeric() throws Exception
  {
    // Compared as strings "10" would sort before "9". As numbers 10 > 9, and r/a > '9' also
    // converts '9' to a number, so both print true.
    File xml = write("doc.xml", "<r><a>10</a><b>9</b></r>");
    File xsl = write("sheet.xsl", "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
                     + "<xsl:output method='text'/><xsl:template match='/'>"
                     + "<xsl:value-of select='r/a &gt; r/b'/>,<xsl:value-of select=\"r/a &gt; '9'\"/>"
                     + "</xsl:template></xsl:stylesheet>");
    File out = new File(dir.getRoot(), "out.txt");
    nxsl.main(new String[] {xml.getPath(), xsl.getPath(), "-o", out.getPath()});
    assertEquals("true,true", new String(Files.readAllBytes(out.toPath()), "UTF-8").trim());
  }

  @Test
  public void badStylesheetGivesItsErrorMessage() throws Exception
  {
    File xml = write("doc.xml", DOC);
    File xsl = write("bad.xsl", "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
                     + "<xsl:template match='/'>\n<xsl:value-of/></xsl:template></xsl:stylesheet>");
    // nxsl reports errors on System.out, so it is swapped for a capture stream and restored in
    // finally even if main throws.
    PrintStream saved = System.out;
    ByteArrayOutputStream captured = new ByteArrayOutputStream();
    System.setOut(new PrintStream(captured, true));
    try
    {
      nxsl.main(new String[] {xml.getPath(), xsl.getPath()});
    }
    finally
    {
      System.setOut(saved);
    }
    String text = captured.toString();
    assertTrue(text, text.startsWith("Error: "));
    assertTrue(text, text.contains("bad.xsl (2): <xsl:value-of>: Required attribute 'select' is missing"));
  }
}
