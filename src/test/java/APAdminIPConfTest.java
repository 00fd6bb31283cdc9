/*
 * Tests a command-line tool that moves listen addresses in both directions between an Apache-style
 * config and an XML file of address and port blocks. Each test writes both files into a temporary
 * folder, runs main with -conf, -xml and either -pull or -push, and then inspects the file that
 * was rewritten. The inputs use "\n" endings, while the pushed config is expected with "\r\n".
 */
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** APAdminIPConf -pull: the Listen lines of httpd.conf become the IPaddressInfo blocks of AppConf.xml. */
public class APAdminIPConfTest {
    /**
     * A fresh folder per test, so the fixed file names do not collide between tests.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void pullWritesListenAddressesIntoAppConf() throws Exception {
        File conf = dir.newFile("httpd.conf");
        File xml = dir.newFile("AppConf.xml");
        // ServerRoot is not a listen directive and must not produce a block. "Listen address:port"
        // should give both values, and "SecureListen 2200" has only a port.
        Files.writeString(conf.toPath(), "ServerRoot /srv\nListen 127.0.0.1:8009\nSecureListen 2200\n");
        Files.writeString(xml.toPath(), "<SystemIPPortConfig><ApplicationIPConfig><AppInfo><Name>ApacheAdmin</Name>"
                + "</AppInfo></ApplicationIPConfig></SystemIPPortConfig>\n");

        APAdminIPConf.main(new String[] {"-conf", conf.getPath(), "-xml", xml.getPath(), "-pull"});

        String out = Files.readString(xml.toPath());
        assertTrue(out, out.contains("<IPaddress>127.0.0.1</IPaddress>"));
        assertTrue(out, out.contains("<Portnum>8009</Portnum>"));
        assertTrue(out, out.contains("<IPaddress>0.0.0.0</IPaddress>"));
        assertTrue(out, out.contains("<Portnum>2200</Portnum>"));
    }

    @Test
    public void pushWritesTheNewAddressAndPortIntoHttpdConf() throws Exception {
        File conf = dir.newFile("push-httpd.conf");
        File xml = dir.newFile("push-AppConf.xml");
        Files.writeString(conf.toPath(), "ServerRoot /srv\nListen 127.0.0.1:8009\n");
        Files.writeString(xml.toPath(), "<SystemIPPortConfig><ApplicationIPConfig><AppInfo><Name>ApacheAdmin</Name>"
                + "</AppInfo><IPaddressInfo><IPaddress>127.0.0.2</IPaddress><Portnum>8010</Portnum>"
                + "</IPaddressInfo></ApplicationIPConfig></SystemIPPortConfig>\n");

        APAdminIPConf.main(new String[] {"-conf", conf.getPath(), "-xml", xml.getPath(), "-push"});

        String out = Files.readString(conf.toPath());
        assertTrue(out, out.contains("Listen 127.0.0.2:8010\r\n"));
        // Lines that are not listen directives keep their content and position, and only their
        // endings change.
        assertTrue(out, out.startsWith("ServerRoot /srv\r\n"));
    }

    @Test
    public void pushChangesOnlyThePortOfAListenLine() throws Exception {
        File conf = dir.newFile("port-httpd.conf");
        File xml = dir.newFile("port-AppConf.xml");
        // "ListenBacklog" starts with "Listen" but is a different directive, so the tool must
        // match the whole word to leave it untouched.
        Files.writeString(conf.toPath(), "ListenBacklog 100\nListen 10.0.0.80:80\n");
        Files.writeString(xml.toPath(), "<SystemIPPortConfig><ApplicationIPConfig><AppInfo><Name>ApacheAdmin</Name>"
                + "</AppInfo><IPaddressInfo><IPaddress>10.0.0.80</IPaddress><Portnum>8080</Portnum>"
                + "</IPaddressInfo></ApplicationIPConfig></SystemIPPortConfig>\n");

        APAdminIPConf.main(new String[] {"-conf", conf.getPath(), "-xml", xml.getPath(), "-push"});

        String out = Files.readString(conf.toPath());
        // Exact equality shows that only the port changed (80 to 8080), that the backlog line
        // survived, and that no other line was added.
        assertTrue(out, out.equals("ListenBacklog 100\r\nListen 10.0.0.80:8080\r\n"));
    }
}
