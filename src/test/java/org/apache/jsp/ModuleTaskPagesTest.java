/*
 * Renders compiled JSP page classes through PageRun, seeding its jspData properties and, where
 * needed, its session attributes with the values a task would hand the page. Each test then checks
 * the returned HTML, the include paths the run recorded, or a variable read back from the last
 * request through JSPConduit. Every test builds its own PageRun, so no state carries between
 * tests, and all seeding happens before run is called.
 */
package org.apache.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.novell.webaccess.common.JSPConduit;

import org.junit.Test;

/** Pages of the task modules (055-064) with the data their tasks hand them. */
public class ModuleTaskPagesTest {

    @Test
    public void snmpOverviewListsTheGroupsAndTheirMembers() throws Exception {
        PageRun run = new PageRun();
        // Each .count entry pairs with indexed entries 0..count-1; group 1 has a member count of 0
        // to cover a group with no members alongside one with a single member.
        run.jspData.setProperty("snmpObjects.snmpGroup.count", "2");
        run.jspData.setProperty("snmpObjects.snmpGroup.0", "SNMP Group.acme");
        run.jspData.setProperty("snmpObjects.snmpGroup.0.members.count", "1");
        run.jspData.setProperty("snmpObjects.snmpGroup.0.members.0", "server1.acme");
        run.jspData.setProperty("snmpObjects.snmpGroup.1", "SNMP Group.sales");
        run.jspData.setProperty("snmpObjects.snmpGroup.1.members.count", "0");
        String html = run.run(SNMPOverview_jsp.class);
        assertTrue(html, html.contains("SNMP Group.acme") && html.contains("SNMP Group.sales"));
        assertTrue(html, html.contains("server1.acme"));
        // The overview must pull in the shared SNMP definitions include for the default skin and
        // device.
        assertTrue(run.includes.toString(), run.includes.contains("/portal/modules/snmp/skins/default/devices/default/SNMPDefinitions_inc.jsp"));
    }

    @Test
    public void schemaRepairOffersThePostNw5UpdateOnlyForNetWare() throws Exception {
        PageRun netware = new PageRun();
        // The flag is given as "1" or "0", and each value gets its own fresh run, so the option's
        // presence depends only on it.
        netware.jspData.setProperty("Netware", "1");
        assertTrue(netware.run(DSRepairSchemaMode_jsp.class).contains("value=\"schemaPostNW5Update\""));
        PageRun other = new PageRun();
        other.jspData.setProperty("Netware", "0");
        assertFalse(other.run(DSRepairSchemaMode_jsp.class).contains("value=\"schemaPostNW5Update\""));
        // the panel names itself for the wizard's navigation
        assertEquals("DSRepair.DSRepairSchemaMode",
            JSPConduit.getJSPConduit(other.lastRequest).var("DSRepair.PanelID"));
    }

    @Test
    public void certificatePageCarriesTheCertificateNickname() throws Exception {
        PageRun run = new PageRun();
        // The nickname carries < and > so the check below proves the page escapes it, "<1>"
        // appearing as "&lt;1&gt;".
        run.jspData.setProperty("PKI.Certificate.Nickname", "SSL CertificateIP <1>");
        String html = run.run(CertificatePage_jsp.class);
        assertTrue(html, html.contains("SSL CertificateIP &lt;1&gt;"));
        // PKI/Resources_inc.jsp stands only as a flat page; it ran and set the browser variables for the page
        assertTrue(run.includes.toString(), run.includes.contains("/Resources_inc.jsp"));
        // Read from the last request after the run, so it holds whatever the included resources
        // page left there.
        assertEquals("DIV", JSPConduit.getJSPConduit(run.lastRequest).var("PKI.DivTag"));
    }

    @Test
    public void postalAddressFieldMirroredIntoTheLabelMarksTheLabelChanged() throws Exception {
        PageRun run = new PageRun();
        // The session holds a locale, the browser locales and a device type before the page
        // renders.
        run.sessionAttributes.put("ClientLocale", "en");
        run.sessionAttributes.put("BROWSER_LOCALES", new java.util.Locale[] { java.util.Locale.ENGLISH });
        run.sessionAttributes.put("DEVICE_TYPE", "default");
        run.jspData.setProperty("Task.moo", "true");
        // Both attributes arrive as XML value lists; the postal address has six items, a name and
        // a street followed by four empty ones.
        run.jspData.setProperty("eDir$target$SA", "<attribute><value>1 Main Street</value></attribute>");
        run.jspData.setProperty("eDir$target$Postal_Address",
            "<attribute><value><item>jdoe</item><item>1 Main Street</item><item></item><item></item><item></item><item></item></value></attribute>");
        String html = run.run(pShared_PostalAddress_jsp.class);
        // the label is posted as edited only when "changed" is set, so each field that writes into a label item sets it
        Matcher m = Pattern.compile("onChange='([^']*addr\\d\\.value=this\\.value[^']*)'").matcher(html);
        int mirrors = 0;
        while (m.find()) {
            mirrors++;
            assertTrue(m.group(1), m.group(1).contains("changed=true"));
        }
        // Exactly five mirroring fields are expected, so an extra or missing one fails even when
        // each found handler sets the flag.
        assertEquals(html, 5, mirrors);
        // The flag matters only if the page's script tests it before posting the label.
        assertTrue(html, html.contains("if(changed)"));
    }
}
