/*
 * Builds a small web application in a temporary folder and checks how
 * FwUtils.getDependencyModulesForExternalInstall sorts the modules a selected package depends on.
 * base is installed under WEB-INF/modules, ldap sits as a package in the packages folder, and
 * config.xml turns the download look-up off. users.npm, kept outside the webapp, depends on ldap,
 * base and printing.
 */
package com.novell.emframe.fw.config;

import static org.junit.Assert.assertEquals;

import com.novell.emframe.fw.FwUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The dependencies of a module package for the external install (ModuleManager.externalInstall):
 * a web application with one installed module and two .npm packages in its packages folder.
 */
public class ModuleDependencyInstallTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    private static String manifest(String id, String dependsOn) {
        // The Depends-on line appears only when dependsOn is given; the final empty line ends the
        // manifest's main section.
        return "Manifest-Version: 1.0\nModule-ID: " + id + "\nImplementation-Version: 1.0\n"
            + "Implementation-Title: " + id + "\nMin-iManager-Version: 2.0\n"
            + "Supported-OS: WindowsServer,LinuxServer,NetWareServer\n"
            + (dependsOn == null ? "" : "Depends-on: " + dependsOn + "\n") + "\n";
    }

    private static void npm(File file, String manifest) throws Exception {
        // The package is a zip holding only its manifest; closing the stream in try-with-resources
        // finishes the zip.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(manifest.getBytes("UTF-8"));
        }
    }

    private static List ids(Set modules) {
        List ids = new ArrayList();
        // ModuleInfo elements become their IDs and anything else is kept as it is. The list keeps
        // the set's iteration order, so the asserts check order too.
        for (Iterator i = modules.iterator(); i.hasNext(); ) {
            Object o = i.next();
            ids.add(o instanceof ModuleInfo ? ((ModuleInfo) o).getModuleID() : o);
        }
        return ids;
    }

    @Test
    public void dependenciesComeBeforeTheModuleAndAreSortedByWhereTheyAre() throws Exception {
        File webapp = dir.newFolder("nps");
        File webInf = new File(webapp, "WEB-INF");
        new File(webInf, "modules/base/META-INF").mkdirs();
        Files.write(new File(webInf, "modules/base/META-INF/MANIFEST.MF").toPath(), manifest("base", null).getBytes("UTF-8"));
        // no look-up on the download site
        Files.write(new File(webInf, "config.xml").toPath(), ("<config><setting><name>ShouldModuleDownload</name>"
            + "<value>false</value></setting></config>").getBytes("UTF-8"));
        File packages = new File(webapp, "packages");
        packages.mkdirs();
        npm(new File(packages, "ldap.npm"), manifest("ldap", "base"));
        File selected = new File(dir.getRoot(), "users.npm");
        npm(selected, manifest("users", "ldap, base, printing"));

        com.novell.nps.WebappUtil.init((javax.servlet.http.HttpServlet) null); // a servlet of another test would win
        Hashtable deps = FwUtils.getDependencyModulesForExternalInstall(webapp, selected);

        // users comes after ldap, its dependency found in packages. base counts as installed, and
        // printing, found nowhere, counts as not available.
        assertEquals(java.util.Arrays.asList("ldap", "users"), ids((Set) deps.get("availablemodules")));
        assertEquals(java.util.Arrays.asList("base"), ids((Set) deps.get("installedmodules")));
        assertEquals(java.util.Arrays.asList("printing"), ids((Set) deps.get("nonavailablemodules")));
    }
}
