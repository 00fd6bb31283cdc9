/*
 * Lays out a folder tree of pools and volumes and loads only the storage registration into a
 * headless console shell. It then asks the shell for the page snap-ins of a hand-made server
 * entry. The shown helper activates the first page of a given class and reads its item list, and
 * the assertions fix the listing order of pools, volumes and devices.
 */
package com.novell.nss.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.novell.application.console.shell.ConsoleShell;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Snapin;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * The console loads the storage snap-ins of NSSRegistration for a server; its Media pages list the
 * pools and volumes of the storage stand-in (folders).
 */
public class StoragePoolsListTest {

    /**
     * Every page matching type is cast to ServerMediaPage, and setActive(true) comes before
     * getShownItems. null means no page of that class was loaded.
     */
    private static Vector shown(Snapin[] pages, Class type) {
        for (Snapin p : pages)
            if (type.isInstance(p)) {
                ((ServerMediaPage) p).setActive(true);
                return ((ServerMediaPage) p).getShownItems();
            }
        return null;
    }

    @Test
    public void serverPagesListPoolsAndVolumes() throws Exception {
        File root = Files.createTempDirectory("nss").toFile();
        new File(root, "DATA/USERS").mkdirs();
        new File(root, "DATA/APPS").mkdirs();
        new File(root, "ARCHIVE/OLD").mkdirs();
        Files.write(new File(root, "DATA/USERS/a.txt").toPath(), new byte[4096]);
        System.setProperty("nss.root", root.getPath());
        // Headless AWT is set before the shell is built.
        System.setProperty("java.awt.headless", "true");

        ConsoleShell shell = new ConsoleShell(new String[] {"com.novell.nss.admin.NSSRegistration"});
        // the directory namespace the server object belongs to (only its id matters here)
        NamespaceSnapin nds = (NamespaceSnapin) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {NamespaceSnapin.class}, (p, m, a) -> m.getName().equals("getUniqueID") ? "NDS" : null);
        // The proxy answers getUniqueID with NDS and null to every other call, so these entries
        // rest only on that id. The tree root is built with the ObjectType flag true and the
        // server with false.
        ObjectEntry tree = new ObjectEntry("EXAMPLE_TREE", new ObjectType("Tree Root", nds, true));
        ObjectEntry server = new ObjectEntry("FS1", new ObjectType("NCP Server", nds, false), tree);

        Snapin[] pages = shell.loadPageSnapins(server);
        // Pools come sorted by name, ARCHIVE before DATA. Volumes follow the same pool order with
        // each pool's volumes sorted by name: OLD from ARCHIVE, then APPS and USERS from DATA.
        assertEquals(Arrays.asList("ARCHIVE", "DATA"), shown(pages, serverPoolPage.class));
        assertEquals(Arrays.asList("OLD", "APPS", "USERS"), shown(pages, serverNSSVolumesPage.class));
        assertEquals(Arrays.asList("LOCAL"), shown(pages, serverDevicePage.class));

        // a pool that is not there: no pool information
        assertNull(StorageMain.buildServerMessage.getPoolProperties("NOPOOL"));
    }
}
