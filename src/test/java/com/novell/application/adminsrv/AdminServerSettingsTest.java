/*
 * Checks that LogSettings and NetworkSettings read and rewrite an admin server configuration file
 * built by conf() in a fresh temporary folder. Each settings object is first pointed at that file
 * and, where it writes, at a temporary file path. The log test then changes log paths by index and
 * inspects the file text. The network tests read the port, security flag, certificate and tree,
 * then rewrite the port with the temporary file on a different filesystem.
 */
package com.novell.application.adminsrv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** The admin server's log and network settings, read from and written to its adminserv.conf. */
public class AdminServerSettingsTest
{
    /**
     * Each call writes a new copy in its own temporary directory, so tests never see each other's
     * edits; lines are ASCII and end in CRLF.
     */
    private static File conf() throws Exception
    {
        File dir = Files.createTempDirectory("adminsrv").toFile();
        File conf = new File(dir, "adminserv.conf");
        Files.write(conf.toPath(), ("ServerRoot sys:/apache2\r\n# NetWare Web Manager config starts\r\n<VirtualHost *:2200>\r\n"
            + "AuthNDSTree EXAMPLE_TREE\r\nSecureListen 2200 \"SSL CertificateDNS\"\r\nCustomLog logs/access_log common\r\n"
            + "ErrorLog logs/error_log\r\n</VirtualHost>\r\n# NetWare Web Manager config ends\r\n").getBytes(StandardCharsets.US_ASCII));
        return conf;
    }

    @Test
    public void logPathsAreChangedAndLoggingTurnedOff() throws Exception
    {
        File conf = conf();
        LogSettings log = new LogSettings();
        log.setAdminServConfFilePath(conf.getPath());
        log.setTempConfFilePath(new File(conf.getParentFile(), "tempfile.conf").getPath());
        // getLogPath and setLogPath are static, so they depend on the paths set on the instance
        // above, and those setters must run first. Index 1 maps to the CustomLog line and index 2
        // to ErrorLog, as the text check below confirms.
        assertEquals("logs/access_log", LogSettings.getLogPath(1));
        assertTrue(LogSettings.setLogPath(1, "logs/admin_access"));
        // An empty path turns logging off: the ErrorLog line ends up commented out with a leading
        // #, not deleted.
        assertTrue(LogSettings.setLogPath(2, ""));
        assertEquals("logs/admin_access", LogSettings.getLogPath(1));
        assertEquals("", LogSettings.getLogPath(2));
        String text = new String(Files.readAllBytes(conf.toPath()), StandardCharsets.US_ASCII);
        assertTrue(text, text.contains("CustomLog logs/admin_access common") && text.contains("#ErrorLog"));
    }

    @Test
    public void networkSettingsAreReadFromTheConfFile() throws Exception
    {
        NetworkSettings net = new NetworkSettings();
        net.setAdminServConfFilePath(conf().getPath());
        // The port comes from the VirtualHost and SecureListen lines; with a SecureListen line
        // present, findSecurity reports true.
        assertEquals("2200", net.findPort());
        assertTrue(net.findSecurity());
        assertEquals("SSL CertificateDNS", net.findCurrentCertificate());
        assertEquals("EXAMPLE_TREE", net.findNdsTree());
    }

    @Test
    public void portIsChangedWhenTheTempFileIsOnAnotherVolume() throws Exception
    {
        // /dev/shm is usually a separate memory filesystem, so the temporary file lands on a
        // different volume from the conf file; the test is skipped where the folder is absent.
        File shm = new File("/dev/shm");
        assumeTrue(shm.isDirectory());
        File conf = conf();
        File xml = new File(conf.getParentFile(), "AAANW65.xml");
        Files.write(xml.toPath(), "<port>2200</port>\r\n".getBytes(StandardCharsets.US_ASCII));
        NetworkSettings net = new NetworkSettings();
        net.setAdminServConfFilePath(conf.getPath());
        net.setTempConfFilePath(File.createTempFile("tempfile", ".conf", shm).getPath());
        net.setAAANW65XmlPath(xml.getPath());
        // The field is primed with the file's current port, 2200, before the change, so the
        // rewrite starts from the value that both the conf file and the xml hold.
        net.port = net.findPort();
        assertTrue(net.setPort("8008"));
        String text = new String(Files.readAllBytes(conf.toPath()), StandardCharsets.US_ASCII);
        // The VirtualHost line carrying the new port shows that the conf file was rewritten even
        // though its temporary copy lived on another filesystem.
        assertTrue(text, text.contains("<VirtualHost *:8008>"));
    }
}
