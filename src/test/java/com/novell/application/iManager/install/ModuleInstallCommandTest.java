/*
 * Runs the module install command end to end. It builds WEB-INF/bin/iManagerModuleInstall.jar in a
 * temp web app from the compiled SilentInstaller classes and two supporting packages. It then
 * builds a module archive (hello.npm) whose manifest identifies the module.
 * PortalModuleInstallManager.main gets the archive, the web app and a jsp folder. The test passes
 * when the archive's page appears under the web app root.
 */
package com.novell.application.iManager.install;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.installer.SilentInstaller;

/**
 * The module install command (PortalModuleInstallManager's main) on a module archive: the files of
 * the module reach the web app through the installer program that it starts,
 * WEB-INF/bin/iManagerModuleInstall.jar (made here from the installer stand-in, as the README does).
 */
public class ModuleInstallCommandTest
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void installsTheModuleFilesIntoTheWebApp() throws Exception
	{
		File webapp = tmp.newFolder("webapp");
		File bin = new File(webapp, "WEB-INF/bin");
		bin.mkdirs();
		// Resolves the class-output location SilentInstaller was loaded from. This works only when
		// the classes sit in a directory rather than a jar, since listFiles below reads it as one.
		File classes = new File(SilentInstaller.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Manifest mf = new Manifest();
		mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		// Main-Class makes the jar runnable with java -jar.
		mf.getMainAttributes().put(Attributes.Name.MAIN_CLASS, SilentInstaller.class.getName());
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(bin, "iManagerModuleInstall.jar")), mf)) {
			// Only files directly inside each package are copied; listFiles does not descend into
			// subfolders.
			for (String dir : new String[] { "standin/installer", "com/zerog/ia/api/pub", "com/novell/module/install" }) {
				for (File f : new File(classes, dir).listFiles()) {
					// Entry names are built with '/', as jar entries require, whatever the
					// platform separator.
					jar.putNextEntry(new JarEntry(dir + "/" + f.getName()));
					Files.copy(f.toPath(), jar);
				}
			}
		}

		File npm = new File(tmp.getRoot(), "hello.npm");
		Manifest module = new Manifest();
		module.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		module.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_TITLE, "Hello Module");
		module.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, "1.0");
		// These custom attributes are set with putValue, because Attributes.Name has no constants
		// for them.
		module.getMainAttributes().putValue("Module-ID", "hello");
		module.getMainAttributes().putValue("Min-iManager-Version", "2.5");
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(npm), module)) {
			// The assertion below expects this currentwebapp/ entry at
			// portal/modules/hello/hello.html directly under the web app folder.
			jar.putNextEntry(new JarEntry("currentwebapp/portal/modules/hello/hello.html"));
			jar.write("<html>hello</html>".getBytes());
		}

		// The arguments, in order, are the module archive, the web app folder and a fresh jsp
		// folder.
		PortalModuleInstallManager.main(new String[] { npm.getPath(), webapp.getPath(), tmp.newFolder("jsp").getPath() });

		assertEquals("<html>hello</html>",
			new String(Files.readAllBytes(new File(webapp, "portal/modules/hello/hello.html").toPath())));
	}
}
