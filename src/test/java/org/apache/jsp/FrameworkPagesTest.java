/*
 * Renders compiled JSP classes through PageRun, which takes session attributes and jspData
 * properties and returns the HTML and the list of included pages. The book page test checks that
 * the wizard header is included and shows the book page's title and data; the message page test
 * checks for a modify link. The two password restriction tests share one rendering built by
 * passwordRestrictions and inspect its generated script with regular expressions.
 */
package org.apache.jsp;

import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.BookPage_jsp;
import org.junit.Test;

/** The framework's compiled pages (004/065): a wizard page hands its header values to the header page it includes. */
public class FrameworkPagesTest {

    @Test
    public void bookPageListsTheAvailablePagesUnderItsWizardHeader() throws Exception {
        PageRun run = new PageRun();
        run.sessionAttributes.put("ClientLocale", "en");
        run.jspData.setProperty("BookName_Value", "Staff book");
        // A list given as a count plus numbered entries: Element.0 holds the page identifier,
        // TranslatedElement.0 the text shown.
        run.jspData.setProperty("AvailablePage.Count", "1");
        run.jspData.setProperty("AvailablePage.Element.0", "base.pUser_Identification");
        run.jspData.setProperty("AvailablePage.TranslatedElement.0", "Identification");
        String html = run.run(BookPage_jsp.class);
        assertTrue(run.includes.toString(),
            run.includes.contains("/portal/modules/dev/skins/default/devices/default/WizardHeader_inc.jsp"));
        // the included header shows the title the book page set
        assertTrue(html, html.contains("Create Property Book"));
        assertTrue(html, html.contains("Staff book") && html.contains("Identification"));
    }

    @Test
    public void messagePageOutsideAGadgetOffersToModifyTheCreatedObject() throws Exception {
        PageRun run = new PageRun();
        run.sessionAttributes.put("ClientLocale", "en");
        run.jspData.setProperty("GeneralMsg.MsgBody", "Object jdoe.staff.example was created.");
        // The modify link appears only with ShowModifyObject set to true and a ModifyObjectName
        // given.
        run.jspData.setProperty("GeneralMsg.ShowModifyObject", "true");
        run.jspData.setProperty("GeneralMsg.ModifyObjectName", "jdoe.staff.example");
        String html = run.run(org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.GenMsg_jsp.class);
        assertTrue(html, html.contains("Object jdoe.staff.example was created.") && html.contains("delegate=fw.ModifyObject"));
    }

    private static String passwordRestrictions() throws Exception {
        PageRun run = new PageRun();
        run.sessionAttributes.put("ClientLocale", "en");
        run.sessionAttributes.put("BROWSER_LOCALES", new java.util.Locale[] { java.util.Locale.ENGLISH });
        run.sessionAttributes.put("DEVICE_TYPE", "default");
        run.jspData.setProperty("eDir$target", "jdoe.staff.example");
        // Attribute values are passed as XML fragments with a value element, the form the page
        // reads them in.
        run.jspData.setProperty("eDir$target$Password_Required", "<attribute><value>true</value></attribute>");
        run.jspData.setProperty("eDir$target$Password_Minimum_Length", "<attribute><value>6</value></attribute>");
        return run.run(org.apache.jsp.portal.modules.base.skins.default_.devices.default_.PasswordRestrictions_jsp.class);
    }

    @Test
    public void passwordRestrictionsLetTheMinimumLengthBeEditedWhileAPasswordIsRequired() throws Exception {
        String html = passwordRestrictions();
        // checkControls disables the minimum length first; the password-required branch has to enable it again
        Matcher required = Pattern.compile("if\\(pr\\.checked\\)\\s*\\{([^}]*)\\}").matcher(html);
        assertTrue(html, required.find());
        assertTrue(required.group(1), required.group(1).contains("enableControl(pml)"));
    }

    @Test
    public void passwordRestrictionsKeepTypedValuesWhenAnotherBoxIsClicked() throws Exception {
        String html = passwordRestrictions();
        // every click on a box runs checkControls, which refills these fields from initPml ... initRgl
        for (String field : new String[] { "pml", "pei", "pet", "gla", "rgl" }) {
            // Matches the input tag whose name attribute is the bare field name followed by a
            // space, ignoring case.
            Matcher input = Pattern.compile("<input [^>]*name=" + field + " [^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
            assertTrue(html, input.find());
            // Builds the variable name from the field: "pml" gives "initPml".
            String init = "init" + Character.toUpperCase(field.charAt(0)) + field.substring(1);
            // The script must copy each field's value into its init variable, and the input itself
            // must store the typed value there as well.
            assertTrue(html, html.contains(init + "=" + field + ".value;"));
            assertTrue(input.group(), input.group().contains(init + "=this.value"));
        }
    }
}
