/*
 * Checks that the FTP gadget reads FTPStart.ncf under -Dnfsftp.root, records each instance and
 * rewrites the file. A commented command line becomes a stopped instance, and its address and port
 * come from the configuration file the line names. A second read of a file holding only the header
 * must leave the shared instance list empty.
 */
package com.novell.nps.gadgets.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ListResourceBundle;
import java.util.Vector;

import org.junit.Test;

/**
 * The FTP gadget's instance list: FTPStart.ncf on the server (the volumes are folders under
 * -Dnfsftp.root) is read and rewritten, and each disabled instance shows the address and port of
 * its own configuration file.
 */
public class FTPInstanceListTest
{
	@Test
	public void readsInstancesWithTheirConfiguration() throws Exception
	{
		File root = Files.createTempDirectory("nfsftp").toFile();
		// The server volumes are folders under this root, so sys:etc/web.cfg is found at
		// root/sys/etc/web.cfg.
		System.setProperty("nfsftp.root", root.getPath());
		new File(root, "sys/system").mkdirs();
		new File(root, "sys/etc").mkdirs();
		Files.write(new File(root, "sys/etc/web.cfg").toPath(),
			"# web instance\nHOST_IP_ADDR=127.0.0.1\nFTP_PORT=2121\n".getBytes(StandardCharsets.US_ASCII));
		File ncf = new File(root, "sys/system/FTPStart.ncf");
		// CRLF line endings; the leading '#' on the NWFTPD line marks the instance disabled.
		Files.write(ncf.toPath(), "# FTP instances\r\n#NWFTPD -c sys:etc/web.cfg\r\n".getBytes(StandardCharsets.US_ASCII));

		FTP ftp = new FTP(null, "APPL1");
		// Supplies the header line the handler expects as the file's first line.
		ListResourceBundle strings = new ListResourceBundle() {
			protected Object[][] getContents() {
				return new Object[][] { { "DefaultFirstNCFLineString", "# FTP instances" } };
			}
		};
		InstHandler handler = new InstHandler(ftp, strings);
		handler.readPersistantInstFile(new ConfigParams(ftp), false);

		// The list is keyed by the instance's line upper-cased with its '#', and each entry holds
		// the state at 0, the address at 2 and the port at 3.
		Vector entry = (Vector) InstHandler.htInstList.get("#SYS/ETC/WEB.CFG");
		assertEquals("stopped", entry.get(0));
		assertEquals("127.0.0.1", entry.get(2));
		assertEquals("2121", entry.get(3));
		// The file is written back with a lower-case command and the path rewritten from sys:etc
		// to sys:/etc.
		assertEquals("# FTP instances\r\n#nwftpd -c sys:/etc/web.cfg\r\n",
			new String(Files.readAllBytes(ncf.toPath()), StandardCharsets.US_ASCII));
		// with every instance removed the file holds its header alone, and the list is empty
		Files.write(ncf.toPath(), "# FTP instances\r\n".getBytes(StandardCharsets.US_ASCII));
		new InstHandler(ftp, strings).readPersistantInstFile(new ConfigParams(ftp), false);
		// htInstList is static, so this shows the new handler's read replaced the entries of the
		// first one.
		assertTrue(InstHandler.htInstList.isEmpty());
	}
}
