/*
 * Runs the ResourceFileMap tool on a gadget folder and reads what it prints. Two skin files are
 * created, standard output is captured while main runs, and the text must map German on the
 * finance skin for two base files to the file each resolves to.
 */
package com.novell.nps.i18n;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The ResourceFileMap tool (its main): a gadget folder's files are mapped by base file, language, skin and device. */
public class ResourceFileMapToolTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mapsTheLocalizedFilesOfAGadgetFolder() throws Exception
    {
        // The gadget sits under webapp/portal/gadgets, and the printed paths start at /portal.
        File gadget = new File(tmp.getRoot(), "webapp/portal/gadgets/demo.Gadget");
        // Only a German file for the default skin and a language-neutral file for the finance skin
        // exist.
        String[] files = { "skins/default/devices/default/main_de.xsl", "skins/finance/devices/default/main.xsl" };
        for (int i = 0; i < files.length; i++)
        {
            File f = new File(gadget, files[i]);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), "<x/>".getBytes("UTF-8"));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Output is captured during main and restored in finally even when main throws.
        System.setOut(new PrintStream(buf, true));
        try
        {
            ResourceFileMap.main(new String[] { gadget.getPath() });
        }
        finally
        {
            System.setOut(out);
        }
        String text = buf.toString("UTF-8");
        // main.xsl for de on finance resolves to finance's own main.xsl; main_lang.xsl for de on
        // finance resolves to main_de.xsl of the default skin.
        assertTrue(text, text.contains("main.xsl+de+finance+default = /portal/gadgets/demo.Gadget/skins/finance/devices/default/main.xsl"));
        assertTrue(text, text.contains("main_lang.xsl+de+finance+default = /portal/gadgets/demo.Gadget/skins/default/devices/default/main_de.xsl"));
    }
}
