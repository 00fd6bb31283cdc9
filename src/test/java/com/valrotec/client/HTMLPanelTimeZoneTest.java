/*
 * Drives the time zone and DHCP applet pages inside an AppletViewer against a socket peer on
 * loopback port 1100 that exchanges serialized object arrays. Each test starts the peer, loads a
 * page, initializes every applet by name, then asks the framework applet to run the panel's
 * initialize and readSettings and checks what the widgets show. The peer thread answers each
 * request with a one-cell TAPReturnValue grid built by the test's reply function and records the
 * request, until a request whose first element is 0 ends the session. Both tests are skipped, not
 * failed, when the environment is headless.
 */
package com.valrotec.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Vector;
import java.util.function.Function;

import org.junit.Assume;
import org.junit.Test;

import standin.applet.AppletViewer;

/**
 * The time zone page (framework, panel, two widgets) in the applet host: the panel reads its
 * settings through the transport from a plain socket peer on the code base's host (port 1100) and
 * shows them; so does the DHCP page (stubs/applet/dhcp.html), read twice. Applets need a display
 * (run under Xvfb).
 */
public class HTMLPanelTimeZoneTest {

    static final String PAGE =
        "<applet code=\"com.valrotec.client.HTMLFramework\" name=\"HTMLFramework\" codebase=\"http://127.0.0.1/\" width=\"1\" height=\"1\"></applet>"
      + "<applet code=\"com.valrotec.client.HTMLPanel\" name=\"Panel\" codebase=\"http://127.0.0.1/\" width=\"1\" height=\"1\">"
      + "<param name=\"ApplianceApplet_Class\" value=\"com.valrotec.client.HTMLPanelImpl_TimeZone\"></applet>"
      + "<applet code=\"com.valrotec.client.HTMLWidgetContainer\" name=\"TimeZone\" codebase=\"http://127.0.0.1/\" width=\"200\" height=\"24\">"
      + "<param name=\"ApplianceApplet_Name\" value=\"ENVIRONMENT TIMEZONE TIME ZONE\">"
      + "<param name=\"ApplianceApplet_Class\" value=\"com.valrotec.client.NATimeZone\"></applet>"
      + "<applet code=\"com.valrotec.client.HTMLWidgetContainer\" name=\"DST\" codebase=\"http://127.0.0.1/\" width=\"200\" height=\"24\">"
      + "<param name=\"ApplianceApplet_Name\" value=\"ENVIRONMENT TIMEZONE DST ENABLE\">"
      + "<param name=\"ApplianceApplet_Class\" value=\"com.valrotec.client.NACheckbox\"></applet>";

    /** A plain socket peer on port 1100 that answers each request by its first name, and records what was asked. */
    private static ServerSocket peer(Function<String, TAPReturnValue> reply, List<String> asked) throws Exception {
        // Binding to port 1100 fails if anything already holds it, which is why each test closes
        // the peer in its finally block before the next one starts.
        final ServerSocket peer = new ServerSocket(1100, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            // accept is called once, so the peer serves exactly one client connection, and
            // try-with-resources closes it when the loop ends.
            try (Socket s = peer.accept()) {
                // The ObjectInputStream constructor blocks until the client's stream header
                // arrives, so the client has to create its output stream before this can return.
                ObjectInputStream in = new ObjectInputStream(s.getInputStream());
                ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
                while (true) {
                    // As read here, element 0 is a code compared with 0, element 1 the command
                    // word and element 2 a TAPNamedValue array; only the first name is answered,
                    // so a request carrying several names still gets one reply.
                    Object[] request = (Object[]) in.readObject();
                    // An Integer 0 in the first slot is the end-of-session request: breaking out
                    // closes the socket through the try block.
                    if (Integer.valueOf(0).equals(request[0])) break;
                    String name = ((TAPNamedValue[]) request[2])[0].getName();
                    // Recorded as command and name, e.g. "get timezone zone", which is the form
                    // the first test looks for.
                    asked.add(request[1] + " " + name);
                    // The client reads a two-dimensional result, so the single reply is wrapped as
                    // one row of one value.
                    out.writeObject(new TAPReturnValue[][] { { reply.apply(name) } });
                    // Without the flush the reply could stay buffered while the client blocks
                    // waiting for it.
                    out.flush();
                }
            } catch (EOFException e) {
                // the client went away
            } catch (Exception e) {
                // Any other failure is printed and ends the thread; the test then notices it
                // through its value assertions.
                e.printStackTrace();
            }
        });
        // A daemon thread still blocked in accept or readObject does not keep the test JVM alive.
        t.setDaemon(true);
        t.start();
        return peer;
    }

    @Test
    public void panelReadsSettingsFromTheAppliance() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        // The peer thread adds to this list while the test thread reads it, and Vector's methods
        // are synchronized.
        final List<String> asked = new Vector<String>();
        // Zone gets 5 and DST enable gets true, both with status 1; any other name gets an empty
        // string with status -4.
        ServerSocket peer = peer(name -> "timezone zone".equals(name) ? new TAPReturnValue(name, 5, 1)
            : "timezone dst enable".equals(name) ? new TAPReturnValue(name, true, 1)
            : new TAPReturnValue(name, "", -4), asked);
        try {
            AppletViewer host = new AppletViewer(new java.net.URL("http://127.0.0.1/timezone.html"));
            host.load(PAGE).setVisible(false);
            host.call("TimeZone.initialize(0, null)");
            host.call("DST.initialize(0, null)");
            host.call("Panel.initialize(0, null)");
            // callApplet reports success as the string "1"; the panel must be initialized through
            // the framework before readSettings.
            assertEquals("1", host.call("HTMLFramework.callApplet(\"Panel\", \"initialize\", \"\")"));
            assertEquals("1", host.call("HTMLFramework.callApplet(\"Panel\", \"readSettings\", \"\")"));

            // The 5 sent for "timezone zone" comes back from the widget as the string "5".
            assertEquals("5", host.call("TimeZone.getStringData()"));
            // the custom zone and the zones of the applet's TimeZone.ini
            assertTrue(((Integer) host.call("TimeZone.getDataCount()")) > 2);
            assertEquals("true", host.call("DST.getStringData()"));
            // Values filled in by a settings read must not count as user edits.
            assertEquals(Boolean.FALSE, host.call("TimeZone.isDataModified()"));
            // The recorded requests are the failure message, so a miss shows what was actually
            // asked.
            assertTrue(asked.toString(), asked.contains("get timezone zone"));
            assertTrue(asked.toString(), asked.contains("get timezone dst enable"));
        } finally {
            peer.close();
        }
    }

    @Test
    public void dhcpPanelReadAgainListsEachSubnetOnce() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        // Enable and ping read true and the subnet read returns a single DHCPSubnetData named
        // "lan"; every other name gets an empty value with status -4.
        ServerSocket peer = peer(name -> "dhcp enable".equals(name) || "dhcp ping".equals(name) ? new TAPReturnValue(name, true, 1)
            : "dhcp subnet".equals(name) ? new TAPReturnValue(name, new DHCPSubnetData("lan", "10.0.0.0", "255.255.255.0", 259200), 1)
            : new TAPReturnValue(name, "", -4), new Vector<String>());
        try {
            AppletViewer host = new AppletViewer(new java.net.URL("http://127.0.0.1/dhcp.html"));
            // The page is read relative to the working directory, so the test has to run from the
            // project folder.
            host.load(new String(java.nio.file.Files.readAllBytes(java.nio.file.Path.of("stubs/applet/dhcp.html")), "UTF-8")).setVisible(false);
            for (String widget : new String[] { "Subnets", "EnableDHCP", "EnablePing", "Ranges", "Addresses", "DHCPPanel" })
                host.call(widget + ".initialize(0, null)");
            assertEquals("1", host.call("HTMLFramework.callApplet(\"DHCPPanel\", \"initialize\", \"\")"));
            assertEquals("1", host.call("HTMLFramework.callApplet(\"DHCPPanel\", \"readSettings\", \"\")"));
            assertEquals(1, host.call("Subnets.getDataCount()"));
            // read again, as after a save
            assertEquals("1", host.call("HTMLFramework.callApplet(\"DHCPPanel\", \"readSettings\", \"\")"));
            // A second readSettings must replace the subnet list rather than append to it: the
            // count stays 1, where appending would give 2.
            assertEquals(1, host.call("Subnets.getDataCount()"));
            assertEquals("lan", host.call("Subnets.getStringData()"));
        } finally {
            peer.close();
        }
    }
}
