/*
 * Writes a remove.cfg file into the bin folder under the install target base directory. The file
 * lists classpath entries, path entries, the class to run and its parameters. The constructor
 * opens the file and do_cleanup fills and closes it, so do_cleanup has to run after construction.
 * The writer field is the only state the two share. Nothing is written unless the OS type is 2 and
 * the bin folder already exists.
 */
package com.novell.application.install.util;

import com.novell.application.install.Driver;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.BitSet;

public class CreateRemoveCFG {

    /**
     * Stays null when the OS check fails, bin is missing or opening throws; do_cleanup tests it to
     * decide whether to write anything.
     */
    PrintWriter out = null;


    public CreateRemoveCFG() {
        try {
            if (Util.getOSType() == 2) {
                String cfgpath = Driver.getInstance().getNITargetBaseDirectory() + Util.getFileSeparator() + "bin";
                File f = new File(cfgpath);
                if (f.exists()) {
                    cfgpath = cfgpath + Util.getFileSeparator() + "remove.cfg";
                    f = new File(cfgpath);
                    if (f.exists()) {
                        // make the existing file writable so it can be replaced
                        NINativeRoutines nr = new NINativeRoutines();
                        BitSet bs = new BitSet();
                        bs.set(3);
                        bs.set(4);
                        bs.set(1);
                        bs.set(2);
                        nr.setStreamAttributes(cfgpath, bs);
                        Object iStream = null;
                        Object oStream = null;
                        f.delete();
                    }
                    // Any earlier remove.cfg was deleted above, so the file is always written
                    // fresh; an IOException here is only printed and leaves out null.
                    out = new PrintWriter(new FileWriter(cfgpath));
                }
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

    }


    public void do_cleanup() {

        if (out != null) {
            String sep = Util.getFileSeparator();
            out.println("[CLASSPATH]");
            out.println("jre" + sep + "lib;");
            out.println("ni" + sep + "lib;");
            out.println("ni" + sep + "data;");
            out.println("ni" + sep + "help;");
            out.println("    ");
            out.println("[PATH]");
            out.println("jre" + sep + "bin;");
            out.println("jre" + sep + "bin" + sep + "classic;");
            out.println("ni" + sep + "bin");
            out.println("    ");
            out.println("[CLASS]");
            out.println("com/novell/application/install/RemoveModule");
            out.println("    ");
            out.println("[PARAMETERS]");
            out.println("0 /OUTPUT_TO_FILE");
            // Closing flushes the buffered sections to disk; a second call would only print to the
            // closed writer.
            out.close();
        }
    }
}
