/*
 * Writes a stylesheet that prints every i element as text, sorted in descending order. It then
 * renders a small document through XSLRenderer.render, which takes the stylesheet path, an input
 * stream and an output stream. The items b, c, a come out as c;b;a;, which shows the sort was
 * applied.
 */
package com.novell.webaccess.common;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

/**
 * XSLRenderer renders a document through a stylesheet file.
 */
public class XSLRendererTest
{
  @Test
  public void rendersDocumentWithStylesheet() throws Exception
  {
    File xsl = File.createTempFile("render", ".xsl");
    // The stylesheet file is removed when the JVM exits.
    xsl.deleteOnExit();
    Files.write(xsl.toPath(), ("<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
      + "<xsl:output method='text'/>"
      + "<xsl:template match='/'><xsl:for-each select='//i'><xsl:sort select='.' order='descending'/>"
      + "<xsl:value-of select='.'/>;</xsl:for-each></xsl:template></xsl:stylesheet>").getBytes("UTF-8"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new XSLRenderer().render(xsl.getPath(),
                             new ByteArrayInputStream("<l><i>b</i><i>c</i><i>a</i></l>".getBytes("UTF-8")), out);
    assertEquals("c;b;a;", out.toString("UTF-8"));
  }
}
