/*
 * Runs two compiled framework pages through PageRun with a session locale and jspData entries,
 * then checks both the rendered HTML and the include paths the pages dispatched.
 */
package org.apache.jsp;

import static org.junit.Assert.assertTrue;

import org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.BookPage_jsp;
import org.junit.Test;

/** The framework's compiled pages (004/065): a wizard page hands its header values to the header page it includes. */
public class FrameworkPagesTest {

    @Test
    public void bookPageListsTheAvailablePagesUnderItsWizardHeader() throws Exception {
        PageRun run = new PageRun();
        run.sessionAttributes.put("ClientLocale", "en");
        run.jspData.setProperty("BookName_Value", "Staff book");
        // The count tells the page how many indexed AvailablePage entries to read; the translated
        // text is the one the HTML must show.
        run.jspData.setProperty("AvailablePage.Count", "1");
        run.jspData.setProperty("AvailablePage.Element.0", "base.pUser_Identification");
        run.jspData.setProperty("AvailablePage.TranslatedElement.0", "Identification");
        String html = run.run(BookPage_jsp.class);
        // The header sits under the dev module's skin, not fw's, and is matched by the full path
        // handed to the dispatcher.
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
        run.jspData.setProperty("GeneralMsg.ShowModifyObject", "true");
        run.jspData.setProperty("GeneralMsg.ModifyObjectName", "jdoe.staff.example");
        String html = run.run(org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.GenMsg_jsp.class);
        // Only the message and the ShowModifyObject switch are given; the output must show the
        // message and a link whose delegate is fw.ModifyObject.
        assertTrue(html, html.contains("Object jdoe.staff.example was created.") && html.contains("delegate=fw.ModifyObject"));
    }
}
