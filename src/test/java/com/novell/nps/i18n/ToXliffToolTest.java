/*
 * Runs the ToXliff tool on a two-key properties file and checks its XLIFF output: one trans-unit
 * per key, with the source text kept in CDATA.
 */
package com.novell.nps.i18n;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The ToXliff tool (its main) on a properties file made here. */
public class ToXliffToolTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesOneTransUnitPerKey() throws Exception
    {
        File in = tmp.newFile("Res.properties");
        FileWriter w = new FileWriter(in);
        // The angle brackets in the value check that the text is wrapped in CDATA and not escaped.
        w.write("Greeting=Hello <you>\nBye=Good bye\n");
        w.close();
        File out = new File(tmp.getRoot(), "Res.xlf");

        // Arguments are the properties file and the XLIFF file to write.
        ToXliff.main(new String[] { in.getPath(), out.getPath() });

        String xlf = new String(Files.readAllBytes(out.toPath()), "UTF-8");
        assertTrue(xlf, xlf.contains("<trans-unit id=\"Greeting\">"));
        assertTrue(xlf, xlf.contains("<source><![CDATA[Hello <you>]]></source>"));
        assertTrue(xlf, xlf.contains("<trans-unit id=\"Bye\">"));
    }
}
