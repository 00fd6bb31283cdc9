/*
 * Mounts TransportRedirectServlet in an embedded Jetty under /nps at the url-pattern that web.xml
 * maps it to, so the mapping is tested as deployed. It then checks that a navigation command gets
 * 200 and an unknown command gets 400.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.nio.SelectChannelConnector;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

/**
 * The appliance's redirect servlet at the mapping of the web descriptor: it acts on the last path
 * segment (usertopnav, usertopfiles), so those URLs must reach it; any other command is refused.
 */
public class TransportRedirectServletTest {
    @Test
    public void descriptorMappingReachesTheNavigationCommands() throws Exception {
        String xml = new String(Files.readAllBytes(new File("src/main/webapp/WEB-INF/web.xml").toPath()), "UTF-8");
        // Matches a servlet-mapping whose servlet-name is transportredirect, followed after
        // whitespace only by its url-pattern; group 1 is that pattern's text.
        Matcher m = Pattern.compile("<servlet-name>transportredirect</servlet-name>\\s*<url-pattern>([^<]*)</url-pattern>").matcher(xml);
        m.find();
        Server server = new Server();
        SelectChannelConnector connector = new SelectChannelConnector();
        connector.setHost("127.0.0.1");
        // Port 0 lets the OS pick a free port; getLocalPort reads it back once the server has
        // started.
        connector.setPort(0);
        server.addConnector(connector);
        new Context(server, "/nps").addServlet(new ServletHolder(new TransportRedirectServlet()), m.group(1));
        server.start();
        try {
            String base = "http://127.0.0.1:" + connector.getLocalPort() + "/nps/TransportRedirectServlet/";
            assertEquals(200, status(base + "usertopnav"));
            // getResponseCode returns an error status such as 400 instead of throwing, so both
            // outcomes can be compared.
            assertEquals(400, status(base + "frobnicate"));
        } finally {
            server.stop();
        }
    }

    private static int status(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Every request carries a nas-session header, so only the command segment differs between
        // the two calls.
        c.setRequestProperty("nas-session", "1");
        return c.getResponseCode();
    }
}
