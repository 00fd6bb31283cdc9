/*
 * Checks pages of the web application over one login each: the server monitor panel of the repair
 * task, and the certificate details dialog with its extension dialogs. Startup and shutdown are
 * handed to DirectoryTasksTest. The certificate test sends the Base64 certificate as a URL-encoded
 * parameter of the details dialog, then opens each extension dialog by its OID. text flattens the
 * returned markup so that one regular expression can check a label and the value that follows it
 * in another cell.
 */
package com.novell.admin;

import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Pages of the tree's server and its security objects in the web application of DirectoryTasksTest (its slapd and
 * container): the server monitor, a certificate's extension dialogs.
 */
public class ServerPagesTest
{
    /** A self-signed certificate with key usage, basic constraints and a subject alternative name. */
    private static final String CERTIFICATE = "MIICJTCCAY6gAwIBAgIUdhQSPnAm9gmrmammUkmFqKYFn+owDQYJKoZIhvcNAQEL"
        + "BQAwDDEKMAgGA1UEAwwBVDAeFw0yNjEyMTMxMTM3NDVaFw00NjEyMDgxMTM3NDVaMAwxCjAIBgNVBAMMAVQwgZ8wDQYJKoZIhvcNAQEBBQADgY0A"
        + "MIGJAoGBALRhKg+bQjsJuVtersVUk7yL/617Tvgt8axTslsVI/QoK79qPcUeC3UeAsS+XdYOQqkncyc8lpZeZrDA3gg4RjM6PIAGQ3A4RtU203M3"
        + "xFIjkRNZJX8WTVFUVH2cviZWewTeXNTjKGBZokRDz8JqY96VoSmPpTUku9kBdqTIMUK7AgMBAAGjgYMwgYAwHQYDVR0OBBYEFDjv4N3AsxmUuhoo"
        + "dr5EmFH+A1OqMB8GA1UdIwQYMBaAFDjv4N3AsxmUuhoodr5EmFH+A1OqMBoGA1UdEQQTMBGCD3d3dy5leGFtcGxlLmNvbTAOBgNVHQ8BAf8EBAMC"
        + "AoQwEgYDVR0TAQH/BAgwBgEB/wIBAjANBgkqhkiG9w0BAQsFAAOBgQAqG5zNVReT3k4WZ9AA410YGd4XJVDg/TrA6UsL9+6JF/vLW56sZGpbNDPg"
        + "OPvYdp2i2la8TbDAA+aM5CAja2ir42/eVeSfVEEnmGdT7GwmBhd/yoLs5xk8efNc9m8ahyUo7KJs+QNKxCJ8Sb5Sl5mJS4XVy6cm7wv5dW4T7WmT7A==";

    @BeforeClass
    public static void start() throws Exception
    {
        DirectoryTasksTest.start();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        DirectoryTasksTest.stop();
    }

    /** The server monitor's panel shows the tree's server and the address of its monitor from its network addresses. */
    @Test
    public void serverMonitorShowsTheServerAndItsMonitorAddress() throws Exception
    {
        String cookie = DirectoryTasksTest.login("admin.example", "EXAMPLE_TREE");
        assertTrue(DirectoryTasksTest.get(cookie, "taskId=DSRepair.DSRepairIMonitor").contains("name=\"DSRepair_ContentFrame\""));
        // The same task with merge set answers the page whose form fields are checked, while the
        // first request answers only the page holding the content frame.
        String panel = DirectoryTasksTest.get(cookie, "taskId=DSRepair.DSRepairIMonitor&merge=DSRepair.DSRepairIMonitor");
        assertTrue(panel, panel.contains("APPL1.example") && panel.contains("name=\"ServerFromName\" value=\"127.0.0.1\"")
                          && panel.contains("name=\"Port\" size=6 value=\"8008\""));
    }

    /** A certificate's details, then the dialog of each of its extensions, with the values read from the certificate. */
    @Test
    public void extensionDialogsShowTheCertificatesValues() throws Exception
    {
        String cookie = DirectoryTasksTest.login("admin.example");
        String task = "taskId=PKI.CertificateDetailsDlg&PKI.action=";
        // URLEncoder turns the certificate's +, / and = into escapes; a bare + in the query would
        // otherwise arrive as a space and spoil the Base64 text.
        String details = DirectoryTasksTest.get(cookie, task + "InvokeDlg&merge=PKI.CertificateDetailsDlg&PKI.Certificate.Base64Certificate="
                                                        + URLEncoder.encode(CERTIFICATE, "UTF-8"));
        // The details page must list the three extension OIDs that the dialogs below are opened
        // with: key usage, basic constraints and subject alternative name.
        assertTrue(details, details.contains("2.5.29.15") && details.contains("2.5.29.19") && details.contains("2.5.29.17"));
        String usage = DirectoryTasksTest.get(cookie, task + "InvokeExtensionDetailsDlg&merge=PKI.ExtensionDetailsKeyUsageDlg&PKI.Extension.OID=2.5.29.15");
        // matches needs the whole string to fit, hence the leading and trailing .*; since . does
        // not match line ends, the page goes through text first so that no newline remains between
        // label and value.
        assertTrue(usage, text(usage).matches(".*Digital signature .*Yes.*Non-repudiation .*No.*Certificate signing .*Yes.*"));
        String bc = DirectoryTasksTest.get(cookie, task + "InvokeExtensionDetailsDlg&merge=PKI.ExtensionDetailsBCDlg&PKI.Extension.OID=2.5.29.19");
        assertTrue(bc, text(bc).matches(".*Certificate authority .*YES.*Maximum path length .*2.*"));
        String names = DirectoryTasksTest.get(cookie, task + "InvokeExtensionDetailsDlg&merge=PKI.ExtensionDetailsAltNamesDlg&PKI.Extension.OID=2.5.29.17");
        assertTrue(names, text(names).matches(".*DNS name .*www.example.com.*"));
    }

    /** The page's words, its tags and spaces as single spaces. */
    static String text(String page)
    {
        // Tags and &nbsp; become spaces first, then every run of whitespace, newlines included,
        // becomes one space; "<td>Digital signature</td>\n<td>Yes</td>", for example, gives "
        // Digital signature Yes ".
        return page.replaceAll("<[^>]*>|&nbsp;", " ").replaceAll("\\s+", " ");
    }
}
