/*
 * Runs the XliffUtil tool with an XLIFF file holding two file parts and a stylesheet that turns a
 * file part into a strings document. The output for each part must land at its original path under
 * the given base folder, with that part's target text.
 */
package com.novell.nps.i18n;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The XliffUtil tool (its main): each file part of an XLIFF file is transformed into its own file. */
public class XliffUtilToolTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes text to a file of that name in the temporary folder and returns the file.
     */
    private File write(String name, String text) throws Exception
    {
        File f = new File(tmp.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    @Test
    public void writesEachFilePartToItsOriginal() throws Exception
    {
        // Two file parts with the same trans-unit ID and different targets, so each output proves
        // it came from its own part.
        File xlf = write("Res.xlf",
            "<xliff><file original=\"out/Res_de.xml\"><body>"
            + "<trans-unit id=\"Greeting\"><target>Hallo</target></trans-unit>"
            + "</body></file><file original=\"out/Res_fr.xml\"><body>"
            + "<trans-unit id=\"Greeting\"><target>Salut</target></trans-unit>"
            + "</body></file></xliff>");
        // The template matches each file element and writes one string per trans-unit, using the
        // id and the target text.
        File xsl = write("toNative.xsl",
            "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
            + "<xsl:template match=\"file\"><strings><xsl:for-each select=\"body/trans-unit\">"
            + "<string id=\"{@id}\"><xsl:value-of select=\"target\"/></string>"
            + "</xsl:for-each></strings></xsl:template></xsl:stylesheet>");
        // The out folder named by both original paths is created beforehand.
        new File(tmp.getRoot(), "out").mkdirs();

        // The third argument ends in "/", so the base and original are joined as tmp/ +
        // out/Res_de.xml.
        XliffUtil.main(new String[] { xlf.getPath(), xsl.getPath(), tmp.getRoot().getPath() + "/" });

        String out = new String(Files.readAllBytes(new File(tmp.getRoot(), "out/Res_de.xml").toPath()), "UTF-8");
        assertTrue(out, out.contains("<string id=\"Greeting\">Hallo</string>"));
        out = new String(Files.readAllBytes(new File(tmp.getRoot(), "out/Res_fr.xml").toPath()), "UTF-8");
        assertTrue(out, out.contains("<string id=\"Greeting\">Salut</string>"));
    }
}
