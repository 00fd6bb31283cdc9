package com.novell.nss.admin;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/** The server's storage configuration, read from the storage stand-in (folders), lists pools and volumes. */
public class StoragePoolsListTest {

    @Test
    public void listsPoolsAndVolumesOfTheStorageFolders() throws Exception {
        File root = Files.createTempDirectory("nss").toFile();
        new File(root, "DATA/USERS").mkdirs();
        new File(root, "DATA/APPS").mkdirs();
        new File(root, "ARCHIVE/OLD").mkdirs();
        Files.write(new File(root, "DATA/USERS/a.txt").toPath(), new byte[4096]);
        System.setProperty("nss.root", root.getPath());
        System.setProperty("java.awt.headless", "true");

        assertEquals(0, StorageMain.initStorage(true));

        serverPoolPage pools = new serverPoolPage();
        pools.setActive(true);
        assertEquals(Arrays.asList("ARCHIVE", "DATA"), pools.getShownItems());
        assertEquals("Pools", pools.getMenuName());

        serverNSSVolumesPage volumes = new serverNSSVolumesPage();
        volumes.setActive(true);
        assertEquals(Arrays.asList("OLD", "APPS", "USERS"), volumes.getShownItems());

        // a pool that is not there: no pool information
        assertEquals(null, StorageMain.buildServerMessage.getPoolProperties("NOPOOL"));
    }
}
