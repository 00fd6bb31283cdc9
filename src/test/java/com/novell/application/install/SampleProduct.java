/*
 * Builds the installer's shipping profile for one test product. write() lays out src with two
 * files and deletes any old sp.db. It then creates a Profile and wires a RootNode to an
 * InstallProduct that owns a DirectoryFileGroup and an NCFEditor: the group copies SampleSource to
 * SampleDest, and the editor changes the port line. Finally it binds the objects, makes the root
 * the top of the tree and saves. main writes into the folder named by its argument and prints the
 * sp.db path.
 */
package com.novell.application.install;

import java.io.File;
import java.io.FileWriter;

/**
 * Writes a product description (shipping profile sp.db) for the installer, with the installer's
 * own profile classes: one product "SAMPLE" whose directory file group copies the folder
 * &lt;dir&gt;/src into &lt;dir&gt;/dest and whose config file editor sets the port in
 * dest/conf/sample.cfg to 8081. Use: SampleProduct &lt;dir&gt;, then
 * Setup /DBPATH=&lt;dir&gt;/sp.db.
 */
public class SampleProduct {

    /**
     * Returns the path of sp.db inside dir; dest is only named here, not created.
     */
    public static File write(File dir) throws Exception {
        File src = new File(dir, "src");
        File dest = new File(dir, "dest");
        src.mkdirs();
        new File(src, "conf").mkdirs();
        write(new File(src, "readme.txt"), "Sample product\n");
        write(new File(src, "conf/sample.cfg"), "port=8080\n");
        File sp = new File(dir, "sp.db");
        // Deleted first, so that OPEN_CREATE starts from a new file rather than one left by an
        // earlier run.
        sp.delete();

        Profile p = new Profile(sp.getPath(), Profile.OPEN_CREATE);

        RootNode root = new RootNode();
        root.setName("Products");
        root.setDescriptiveName("Sample products");
        root.setAttribute("allowLicenseAgreement", Boolean.FALSE);
        root.setAttribute("allowReadme", Boolean.FALSE);
        root.setAttribute("pdbDirectory", "");

        InstallLocation from = new InstallLocation();
        from.setName("SampleSource");
        // Absolute paths are stored because Setup reads them later in its own process, whose
        // working directory can differ.
        from.setAttribute("path", src.getAbsolutePath());
        InstallLocation to = new InstallLocation();
        to.setName("SampleDest");
        to.setAttribute("path", dest.getAbsolutePath());

        InstallProduct prod = new InstallProduct();
        prod.setName("SAMPLE");
        prod.setDescriptiveName("Sample product");
        prod.setAttribute("productID", "SAMPLE1");
        prod.setSourceLocation(from);
        prod.setDestinationLocation(to);

        DirectoryFileGroup files = new DirectoryFileGroup();
        files.setName("SampleFiles");
        files.setSourceLocation(from);
        files.setDestinationLocation(to);

        NCFEditor port = new NCFEditor();
        port.setName("SamplePort");
        port.setAttribute("installLocation", to);
        port.setAttribute("fileName", "conf/sample.cfg");
        port.setAttribute("searchInsertionText", "PORT=");
        port.setAttribute("action", Integer.valueOf(3)); // replace to end of line
        // With the replace action, the rest of the matched line becomes 8081; InstallerSetupTest
        // expects dest/conf/sample.cfg to read port=8081 after setup.
        port.setAttribute("insertionReplacementText", "8081");

        // The root lists the product, and the product lists the editor and the file group;
        // InstallerSetupTest finds the product by the name SAMPLE.
        root.addRelationship(root, prod, null);
        prod.addRelationship(prod, port, null);
        prod.addRelationship(prod, files, null);

        // The root itself is not bound; it enters the profile through setTopOfTree. The two
        // locations are bound along with the objects that refer to them.
        p.bindObject(from);
        p.bindObject(to);
        p.bindObject(files);
        p.bindObject(port);
        p.bindObject(prod);
        p.setTopOfTree(root);
        p.save();
        p.close();
        return sp;
    }

    private static void write(File f, String text) throws Exception {
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
    }

    public static void main(String[] args) throws Exception {
        // Makes the folder absolute, so the printed path can be passed to Setup /DBPATH= from any
        // directory.
        System.out.println(write(new File(args[0]).getAbsoluteFile()));
    }
}
