/*
 * Drives a multi-step web-page capture wizard for an HTML gadget and writes each step as an XML
 * fragment to the response writer. doWizardAction is the entry point: it picks a state, then
 * routes to recording, summary, subdivision or a restart screen. Recording appends SetupEntry
 * objects to wizardVector; subdivision chooses table sections of the final page; summary lets the
 * user edit or delete entries. The URL list, chosen sections and section level live in instance
 * fields across requests, and are handed to ConfigData under URLLIST, SECTIONS and SECTIONLEVEL on
 * finish.
 */
package com.novell.nps.gadgets.html;

import com.novell.nps.authentication.sso.SSException;
import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.ConfigurationComplete;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.XmlUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class HTMLGadgetWizard {
    public Vector wizardVector;            // Current vector of URL's
    /**
     * Table nesting depth that the next subdivision screen splits the page at; it is recomputed on
     * every subdivide request.
     */
    private int gSubDivisionLevel = 0;
    private int tableLevel = 0;
    /**
     * Null, or the Integer indexes of the chosen sections at tableLevel; a single -9999 entry
     * stands for all sections.
     */
    private Vector tableSections = null;
    HTMLGadget currentInstance = null;
    public Vector urlList = null;
    /**
     * Fallback wizard state, used only when the request carries no WIZARD_STATE parameter.
     */
    public String statePostion = null;

    public HTMLGadgetWizard (HTMLGadget instance) {
        currentInstance = instance;
    }

    /**
     * Either records the user's section choice or shows the page split into sections one level
     * deeper, echoing the tags and level back so the next submit can continue.
     */
    private void doWizardSubdivide(HttpServletRequest req, BufferedWriter out) {

        String startTag = req.getParameter("STARTTAG");
        String endTag = req.getParameter("ENDTAG");

        if (startTag != null && startTag.length() > 0) {
            currentInstance.setConfigSetting("SUBDIVIDESTARTTAG",  startTag);
        }

        if (endTag != null && endTag.length() > 0) {
            currentInstance.setConfigSetting("SUBDIVIDEENDTAG", endTag);
        }

        String level = req.getParameter("DIVISIONLEVEL");

        // The chosen indexes come from checkbox parameters item0..itemN-1, matching the COUNT
        // values written at the end of this method, with N taken from TOTALSECTIONS.
        if (getParam(req, "SECTIONFINISH") != null) {

            // Fish through all the submit buttons and put together
            // a vector of the sections they actually want
            tableLevel = new Integer(level).intValue();

            tableSections = new Vector();

            int total = new Integer(req.getParameter("TOTALSECTIONS")).intValue();

            // Only collect the checked sections unless all sections were chosen
            if (req.getParameter("ALLSECTIONS") == null) {

                for (int i = 0; i < total; i++) {
                    String item = req.getParameter("item"+i);
                    if (item != null && !item.equals("")) {
                        tableSections.add((Object) new Integer(i));

                    }
                }

            } else {
                // Make special sections vector 1 entry long "ALL"
                tableSections.add((Object) new Integer(-9999));
            }

            printWizardSummary(out, req);
            return;
        }

        // RESTARTSUBDIVIDE goes back to level 1 but keeps tableSections; any other request clears
        // the sections and goes one level deeper, e.g. DIVISIONLEVEL=2 gives 3, and no level gives
        // 1.
        if (getParam(req, "RESTARTSUBDIVIDE") != null) {
            gSubDivisionLevel = 1;
        } else {
            tableSections = null; // Forget old sections
            if (level != null) {
                gSubDivisionLevel = new Integer(level).intValue() + 1;
            } else {
                gSubDivisionLevel = 1;
            }
        }

        String result = null;
        HTMLGadgetConfig config = null;

        // If the page cannot be fetched or parsed, the failure is only logged and nothing is
        // written for this step.
        try {
            config = new HTMLGadgetConfig(null, req, currentInstance, wizardVector, tableSections, tableLevel);
            config.redirURL = false;

            result = HTMLGadgetUtil.getParsedString(config);
        } catch (Exception e) {
            Debug.log("HTMLGadgetWizard", e);
            return;
        }

        Vector tables = HTMLGadgetUtil.getTableEntries(result, gSubDivisionLevel, config);

        try {
            out.write("<WIZARDSECTIONS>");

            out.write("<STARTTAG><![CDATA["+cdataContent(config.subdivideStartTag)+"]]></STARTTAG>");
            out.write("<ENDTAG><![CDATA["+cdataContent(config.subdivideEndTag)+"]]></ENDTAG>");
            out.write("<DIVISIONLEVEL>"+gSubDivisionLevel+"</DIVISIONLEVEL>");
            out.write("<GI_ID>"+currentInstance.getGadgetInstanceID()+"</GI_ID>");

            int i = 0;
            for (i = 0; i < tables.size(); i++) {
                out.write("<ENTRY>");
                out.write("<COUNT>"+i+"</COUNT>");
                out.write("<THEDATA><![CDATA[");
                out.write(cdataContent((String) tables.get(i)));
                out.write("]]></THEDATA>");
                out.write("</ENTRY>");
            }

            // After the loop i equals tables.size(), so TOTALSECTIONS is the entry count, not the
            // last index.
            out.write("<TOTALSECTIONS>"+i+"</TOTALSECTIONS>");

            out.write("</WIZARDSECTIONS>");
        } catch (Exception e) {}
    }

    /**
     * CANCEL and FINISH are checked independently, so a request carrying both cancels and then
     * completes.
     */
    public void processWizardAction(HttpServletRequest req, ConfigurationComplete configComplete, ConfigData configInfo) {
        if (getParam(req, "CANCEL") != null) {
            configComplete.configureCancel();
        }
        if (getParam(req, "FINISH") != null) {
            configInfo.setObjectSetting("URLLIST", wizardVector);
            configInfo.setObjectSetting("SECTIONS", tableSections);
            configInfo.setSetting("SECTIONLEVEL", (new Integer(tableLevel)).toString());

            configComplete.configureComplete(configInfo);
        }
    }

    /**
     * Checks buttons in priority order: FINISH saves and stops, SUBDIVIDE hands over, UPDATE saves
     * edited parameters, otherwise per-entry DELETEi or PARAMSi buttons; every path except FINISH,
     * SUBDIVIDE and PARAMSi ends by redrawing the summary.
     */
    private void doWizardSummary(HttpServletRequest req, BufferedWriter out, ConfigurationComplete configComplete, ConfigData configInfo) {
        if (getParam(req, "FINISH") != null) {
            configInfo.setObjectSetting("URLLIST", wizardVector);
            configInfo.setObjectSetting("SECTIONS", tableSections);
            configInfo.setSetting("SECTIONLEVEL", (new Integer(tableLevel)).toString());

            configComplete.configureComplete(configInfo);
            return;
        }
        if (getParam(req, "SUBDIVIDE") != null) {
            doWizardSubdivide(req, out);
            return;
        }

        if (getParam(req, "UPDATE") != null) {
            doWizardParamUpdate(req, out);
        } else {
            for (int i = 0; i < wizardVector.size(); i++) {
                if (getParam(req, "DELETE"+i) != null) {
                    wizardVector.removeElementAt(i);
                }

                if (getParam(req, "PARAMS"+i) != null) {
                    showEditParams(i, out);
                    return;
                }
            }
        }

        printWizardSummary(out, req);
    }

/**
 * In RECORD state wizardVector must already exist, since only STARTRECORD creates it here.
 */
private void doWizardRecord(HttpServletRequest req, BufferedWriter out, String wizardState) throws GadgetInstanceException {
        if (getParam(req, "FINISHRECORD") != null) {
            printWizardSummary(out, req);
            return;
        }

        boolean doPost = false;
        String url;
        Properties params;
        if (req.getMethod().equals("POST")) {
           doPost = true;
        }

        if (wizardState.equals("STARTRECORD")) {
            wizardVector = new Vector();
            tableSections = new Vector();
            tableLevel = 0;
            // The first recorded page is always stored as a GET, even when the request itself was
            // a POST.
            doPost = false;
        }

        url = req.getParameter("URL");
        params = HTMLGadgetUtil.getWizardParams(req);
        // Only the last five characters are tested, so "site.css" is skipped but "site.css?v=1" is
        // recorded.
        if (url != null &&
            url.substring(Math.max(0, url.length() - 5)).indexOf(".css") == -1) {  // Don't record stylesheet requests
            wizardVector.add(new SetupEntry(url, params, doPost));
        }
        showWizardPage(req, out, url);
    }

    public void showWizardPage(HttpServletRequest req, BufferedWriter out, String url) throws GadgetInstanceException {

        HTMLGadgetConfig config = new HTMLGadgetConfig(url, req, currentInstance, wizardVector, tableSections, tableLevel);
        HTMLGadgetUtil.displayPage(out, config, currentInstance, null);
    }

    /**
     * The state comes from WIZARD_STATE, else from statePostion, else becomes RECORD when an
     * SSLogin button was pressed.
     */
    public void doWizardAction(HttpServletRequest req, BufferedWriter out,
                               ConfigurationComplete configComplete, ConfigData configInfo) throws GadgetInstanceException {

        String wizardState = req.getParameter("WIZARD_STATE");
        HTMLGadgetConfig config = null;

        if (wizardState == null) {
            if ((wizardState = statePostion) == null) {
                if(getParam(req, "SSLogin") !=null) {
                    wizardState = "RECORD";
                }
            }
        }

        if (req.getParameter("IFRAME-SWITCH") != null) {
            throw new GadgetInstanceException("WEBCONTENT-FRAMES");
        }

        // The start screen is shown and all wizard state cleared when there is neither a state nor
        // a saved URL list, or whenever RESTART is pressed.
        if ((wizardState == null || wizardState.equals("")) &&
            urlList == null ||
            getParam(req, "RESTART") != null) {

            try {
                wizardVector = null;
                tableSections = null;
                tableLevel = 0;
                urlList = null;
                configInfo.setObjectSetting("URLLIST", null);
                out.write("<WIZARDSTART>");
                out.write("<GI_ID>"+currentInstance.getGadgetInstanceID()+"</GI_ID>");
                out.write("</WIZARDSTART>");
            } catch (IOException io) {
            }
            return;
        }

        // A saved URL list always sends the user to the summary; the saved sections and level are
        // loaded only once, while wizardVector is still null.
        if (urlList != null || wizardState.equals("SUMMARY")) {
            if (wizardVector == null) {
                wizardVector = urlList;
                tableSections = (Vector) configInfo.getSingleObjectSetting("SECTIONS");
                String sectionLevelString = configInfo.getSingleSetting("SECTIONLEVEL", "0");
                tableLevel = (new Integer(sectionLevelString)).intValue();
            }

            doWizardSummary(req, out, configComplete, configInfo);
            return;
        }

        if (wizardState.equals("STARTRECORD") || wizardState.equals("RECORD")) {
            doWizardRecord(req, out, wizardState);
        }

        return;
    }

    /**
     * Copies every request parameter named "item-<name>" into the entry's params, e.g.
     * "item-user=bob" sets "user" to "bob"; without POSITION nothing changes.
     */
    private void doWizardParamUpdate(HttpServletRequest req, BufferedWriter out) {
        int position;

        String positionString = req.getParameter("POSITION");
        if(positionString != null)
           position = new Integer(positionString).intValue();
        else
           return;

        SetupEntry currentEntry = (SetupEntry) wizardVector.get(position);
        Properties params = currentEntry.params;

        for (Enumeration names = req.getParameterNames(); names.hasMoreElements();) {
            String currentParam = (String) names.nextElement();
            String currentItem = currentParam.substring(0, Math.min(5, currentParam.length()));
            if (currentItem.equals("item-")) {
                String currentName = currentParam.substring(5);
                String currentValue = req.getParameter(currentParam);
                params.setProperty(currentName, currentValue);
            }
        }

        currentEntry.params = params;
        wizardVector.set(position, currentEntry);
    }

    /**
     * Writes the entry's URL and parameters escaped for XML text; parameter order follows the
     * Properties key enumeration and is not fixed.
     */
    private void showEditParams(int position, BufferedWriter out) {
        SetupEntry currentEntry = (SetupEntry) wizardVector.get(position);
        Properties params = currentEntry.params;
        String currentName;
        Enumeration names = params.keys();

        try {
            out.write("<WIZARDURLPARAMS>");
            out.write("<CURRENTLINK>"+escapeXml(currentEntry.url)+"</CURRENTLINK>");
            out.write("<GI_ID>"+currentInstance.getGadgetInstanceID()+"</GI_ID>");
            out.write("<POSITION>"+position+"</POSITION>");
            while (names.hasMoreElements()) {
                currentName = (String) names.nextElement();
                out.write("<PARAM>");
                out.write("<NAME>"+escapeXml(currentName)+"</NAME>");
                out.write("<VALUE>"+escapeXml(params.getProperty(currentName))+"</VALUE>");
                out.write("</PARAM>");
            }

            out.write("</WIZARDURLPARAMS>");
        } catch (Exception e) {
            Debug.log("HTMLGadget", e);
        }
    }

    /**
     * Renders the final page through the recorded URLs plus the list of entries; wizardVector must
     * be non-null here.
     */
    private void printWizardSummary(BufferedWriter out, HttpServletRequest req) {
        try {
            HTMLGadgetConfig config = new HTMLGadgetConfig(null, req, currentInstance, wizardVector, tableSections, tableLevel);
            config.redirURL = false;
            String results = null;

            try {
                results = HTMLGadgetUtil.getParsedString(config);
            } catch (SSException e) {
                Properties params = new Properties();

                params.setProperty("STATE", "WIZARD");
                params.setProperty("WIZARD_STATE", "SUMMARY");

                ResourceBundle res =  currentInstance.getResourceBundle();
                Object[] messageArguments = new Object[1];
                messageArguments[0] = (Object) e.getMessage();
                MessageFormat mf = new MessageFormat(res.getString("Please_enter"));
                currentInstance.displayGetCredentials(out, mf.format(messageArguments), e.getMessage(), false, true, params);
                return;
            } catch (Exception e) {
                Debug.log("HTMLGadgetWizard", "Could not open the URL");
                ResourceBundle res =  currentInstance.getResourceBundle();
                results = res.getString("Could_not_open");
            }

            out.write("<WIZARDSUMMARY>");
            out.write("<GI_ID>"+currentInstance.getGadgetInstanceID()+"</GI_ID>");

            for (int i = 0; i < wizardVector.size(); i++) {
                SetupEntry currentEntry = (SetupEntry) wizardVector.get(i);
                XmlUtil.writeStartTag("URLENTRY", out);
                XmlUtil.writeTag("COUNT", Integer.toString(i), out);
                XmlUtil.writeCDataTag("URL", currentEntry.url, out);

                // The PARAMS tag carries the entry's POST flag and is left out when the entry has
                // no parameter set.
                if (currentEntry.params != null) {
                    XmlUtil.writeTag("PARAMS", currentEntry.doPost.toString(), out);
                }

                XmlUtil.writeEndTag("URLENTRY", out);
            }

            if (currentInstance.usingContentWizard == true) {
               XmlUtil.writeTag("CONTENTWIZARD", "true", out);
            }

            out.write("<THEDATA><![CDATA[");
            out.write(cdataContent(results));
            out.write("]]></THEDATA>");

            out.write("</WIZARDSUMMARY>");
        } catch (Exception e) {
        }
    }

    /**
     * Falls back to "<name>.x" because an image submit button sends its name with .x and .y
     * coordinates instead of the plain name.
     */
    public String getParam(HttpServletRequest req, String sParam)
    {
        String sTemp = req.getParameter(sParam);
        if(sTemp == null){
            StringBuffer sb = new StringBuffer(sParam);
            sb.append(".x");
            sTemp = req.getParameter(sb.toString());
        }
        return sTemp;
   }

    /**
     * Null input returns null, which string concatenation by the callers would print as "null".
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Splits each "]]>" across two CDATA sections so the text cannot close the section early; e.g.
     * "a]]>b" becomes "a]]]]><![CDATA[>b", and the search resumes 15 characters on, the length of
     * the inserted text.
     */
    private static String cdataContent(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s);
        int idx = sb.toString().indexOf("]]>");
        while (idx != -1) {
            sb.replace(idx, idx + 3, "]]]]><![CDATA[>");
            idx = sb.toString().indexOf("]]>", idx + 15);
        }
        return sb.toString();
    }
   private String m_szURL = null;
}
