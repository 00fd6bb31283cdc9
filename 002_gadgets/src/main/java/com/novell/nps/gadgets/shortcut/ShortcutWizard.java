/*
 * Runs the multi-screen configuration wizard for a shortcut gadget's list of links, kept as Link
 * objects in config.linkRefs. processWizardAction handles each submit: it clears the last error,
 * handles doAction, starts or resumes a nested gadget configuration, and on SHORTCUTFINISH
 * serializes every link into the "LINK" setting. dispatchWizardAction then writes the XML for the
 * next screen. It picks that screen from request parameters and from fields that live across
 * requests: currentLink and currentLinkNumber for a gadget link being set up, lastURL and
 * lastParams for URL recording, and errorMessage. An errorMessage set during processWizardAction
 * is reported by the next dispatchWizardAction call.
 */
package com.novell.nps.gadgets.shortcut;

import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.ConfigurationComplete;
import com.novell.nps.debug.Debug;
import com.novell.nps.serviceProviders.HTMLParser;
import com.novell.nps.serviceProviders.web.PortalURL;
import com.novell.nps.serviceProviders.web.PortalURLException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class ShortcutWizard {

    /**
     * Loaded for the caller's locale; supplies the error and fallback texts and is handed to
     * Link.getLinkXML for labels.
     */
    private ResourceBundle m_res = null;
    /**
     * Non-null only while a gadget link is being configured; dispatchWizardAction checks it before
     * any request parameter.
     */
    ShortcutGadget currentGad;
    /**
     * Last page recorded by recordRef; doFinishHref prefers it over the URL parameter as the
     * link's HREF.
     */
    String lastURL = null;
    /**
     * Form fields captured with lastURL; doFinishHref turns them into the link's LINKPARAM string.
     */
    Properties lastParams = null;
    Link currentLink = null;
    /**
     * -1 means the gadget link in currentLink is new and doFinishGadget appends it; any other
     * value is the list slot it replaces.
     */
    int currentLinkNumber = -1;
    /**
     * Set only when starting a new gadget link fails; cleared at the start of every
     * processWizardAction.
     */
    String errorMessage = null;

    public ShortcutWizard(ShortcutGadget gadInstance, Locale loc) {
        m_res = ResourceBundle.getBundle("com.novell.nps.gadgets.shortcut.ShortcutGadgetRes", loc);
        currentGad = gadInstance;
    }

    // Figure out where from the UI we are and display the
    // appropriate screen. Display the wizard immediately if appropriate.
    public void dispatchWizardAction(HttpServletRequest req, BufferedWriter out, ShortcutConfig config) {
        // The error block is written first and dispatch then carries on, so the normal screen
        // follows the error in the same response.
        if (errorMessage != null) {
            try {
                out.write("<SHORTCUT_ERROR>");
                out.write("<ERROR>" + errorMessage + "</ERROR>");
                out.write("</SHORTCUT_ERROR>");
            } catch (IOException io) {
            }
        }

        // A ConfigurationCancel submit clears inGadgetWizard, so a cancelled gadget edit still
        // reaches doFinishGadget, which stores the link and shows its edit screen.
        if (currentLink != null) {
            if (currentLink.inGadgetWizard) {
                // This indicates we are not done... Get the config data and move on
                currentLink.getConfigData(req, out);
            } else {
                // This indicates we are done.
                doFinishGadget(req, out, config);
            }
            return;
        }

        // The checks run in a fixed order and the first matching button wins; a request carrying
        // both WEBLINK and GADGETLINK starts only the web link wizard.
        if (req.getParameter("WEBLINK") != null) {
            // Start Web Link Wizard
            startHREFWizard(out);
            return;
        }

        if (req.getParameter("GADGETLINK") != null) {
            // Start Gadget Link Wizard
            startGadgetWizard(out, config);
            return;
        }

        if (req.getParameter("APPLINK") != null) {
            // Edit App
            doEditApp(req, out, config);
            return;
        }

        // EDIT without GADGETCONFIG saves one link's fields. A POST that names no GADGET and is
        // not STARTRECORD, or any request with SKIPWIZARD but no APPLINK, finishes a URL link.
        // RECORD or STARTRECORD fetches another page. For example, WIZARD_STATE=RECORD arriving by
        // GET records the page, while the same value arriving by POST finishes the link.
        if (req.getParameter("WIZARD_STATE") != null) {
            String state = req.getParameter("WIZARD_STATE");
            if (state.equals("EDIT") && req.getParameter("GADGETCONFIG") == null) {
                // This is called to edit the link
                saveLinkSettings(req, config);
                displayConfigMain(out, config, req);
                return;
            } else if ((req.getMethod().equals("POST") && req.getParameter("GADGET") == null && !state.equals("STARTRECORD")) ||
                    (req.getParameter("SKIPWIZARD") != null && req.getParameter("APPLINK") == null)) {
                // This is called if we are doing a POST or someone hits the non recording version
                doFinishHref(req, out, config);
            } else if (state.equals("RECORD") || state.equals("STARTRECORD")) {
                // If we record, do it now.
                recordRef(out, req, config);
            }
            // Any other WIZARD_STATE value writes no screen at all.
            return;
        }

        // This must be a edit, remove, duplicate or move link operation
        for (int i = 0; i < config.linkRefs.size(); i++) {
            // Only edit returns at once. Remove, dup and the moves keep looping over the list they
            // have just changed, so later indices refer to the altered list.
            if (req.getParameter("edit" + i) != null) {
                // The SHOW checkboxes are saved before edit, remove or dup so the hide flags match
                // the list the user saw; the moves skip this step.
                resetShowFlag(config, req);
                editHREFLink(req, out, i, config);
                return;
            }
            if (req.getParameter("remove" + i) != null) {
                resetShowFlag(config, req);
                removeLink(i, config);
            }
            if (req.getParameter("dup" + i) != null) {
                resetShowFlag(config, req);
                dupLink(i, config);
            }
            if (req.getParameter("moveup" + i) != null) {
                moveLinkUp(i, config);
            }
            if (req.getParameter("movedown" + i) != null) {
                moveLinkDown(i, config);
            }
        }
        // Every list operation, and a request with no recognised button, ends on the main list
        // screen.
        displayConfigMain(out, config, req);
    }

    // This will reset the show flag for displaying the links on the shortcut gadget
    private void resetShowFlag(ShortcutConfig config, HttpServletRequest req) {
        // Works as a checkbox: a missing SHOW parameter means unchecked. For example, with SHOW0
        // present and SHOW1 absent, link 0 is shown and link 1 is hidden.
        for (int i = 0; i < config.linkRefs.size(); i++) {
            Link theLink = (Link) config.linkRefs.get(i);
            if (req.getParameter("SHOW" + i) != null) {
                theLink.hide = false;
            } else {
                theLink.hide = true;
            }
        }
    }

    // Display the XML for editing a link.
    private void editHREFLink(HttpServletRequest req, BufferedWriter out, int linkNumber, ShortcutConfig config) {
        // An index past the end of the list writes nothing, not even the EDITLINK wrapper.
        if (linkNumber < config.linkRefs.size()) {
            Link theLink = (Link) config.linkRefs.get(linkNumber);
            try {
                out.write("<EDITLINK>");
                out.write("<ADMINMODE>" + currentGad.m_bAdminConfiguring + "</ADMINMODE>");
                out.write(theLink.getLinkConfigXML(linkNumber, true, config.gadgets));
                out.write("</EDITLINK>");
            } catch (IOException io) {
                Debug.log("ShortcutWizard", io);
            }
        }
    }

    // Convert an enum set of parameters from the Wizard posts into a set of Properties
    // we will then use to generate the string used in the parameters section of a link.
    private Properties getWizardParams(HttpServletRequest req) {
        Enumeration theNames = req.getParameterNames();
        Properties params = new Properties();
        while (theNames.hasMoreElements()) {
            String currentParam = (String) theNames.nextElement();
            // Wizard control fields are dropped so that only the page's own form fields are kept.
            // For example, URL=x&WIZARD_STATE=RECORD&q=abc keeps just q=abc.
            if (!currentParam.equals("URL") && !currentParam.equals("GI_ID") &&
                    !currentParam.equals("FULLPAGE") && !currentParam.equals("STATE") && !currentParam.equals("WIZARD_STATE") && !currentParam.equals("FIND") && !currentParam.equals("START") &&
                    !currentParam.equals("FINISHRECORD") && !currentParam.equals("NPAction") && !currentParam.equals("SKIPWIZARD")) {
                params.setProperty(currentParam, req.getParameter(currentParam));
                Debug.log("HTMLGadget", "Params : " + currentParam);
            }
        }
        // Returns null rather than an empty set, so convertToString yields null and no LINKPARAM
        // is stored.
        if (params.size() == 0) {
            params = null;
        }
        return params;
    }

    // Called to convert a set of properties into a string to be used in
    // a parameter list.
    private String convertToString(Properties params) {
        // Pairs follow the Hashtable's enumeration order, not request order, and values are joined
        // as given with no URL encoding. {a=1, b=2} gives "a=1&b=2" or "b=2&a=1"; null or empty
        // input gives null.
        String result = null;
        if (params != null) {
            Enumeration theNames = params.keys();
            while (theNames.hasMoreElements()) {
                String currentParam = (String) theNames.nextElement();
                if (result == null) {
                    result = currentParam + "=" + params.getProperty(currentParam);
                } else {
                    result += "&" + currentParam + "=" + params.getProperty(currentParam);
                }
            }
        }
        return result;
    }

    // Setup a new gadget to start recording configuration data
    private void startNewGadgetConfig(HttpServletRequest req, ShortcutConfig config) {
        // The new Link starts from only the chosen GADGET name. Because inGadgetWizard is set
        // here, processWizardAction also passes this same request to doConfigAction right
        // afterwards.
        Properties newConfig = new Properties();
        newConfig.put("GADGET", req.getParameter("GADGET"));
        Link newLink = new Link(newConfig, currentGad.getSession(), currentGad, config.gadgets);
        setupGadgetConfig(newLink, req);
        currentLink = newLink;
        currentLink.inGadgetWizard = true;
        currentLink.doConfigAction(req);
    }

    // Setup a gadget if the user wants to edit the gadget link.
    private void editGadgetConfig(HttpServletRequest req, ShortcutConfig config) {
        // A missing or non-numeric LINKNUMBER throws NumberFormatException.
        int linkNumber = (new Integer(req.getParameter("LINKNUMBER"))).intValue();
        // Remembering the index makes doFinishGadget replace this slot rather than append a copy.
        currentLinkNumber = linkNumber;
        // The Link is the list's own object, so the configuration actions change it in place.
        Link newLink = (Link) config.linkRefs.get(linkNumber);
        setupGadgetConfig(newLink, req);
        currentLink = newLink;
        currentLink.inGadgetWizard = true;
        currentLink.doConfigAction(req);

    }

    // Called when a wizard submit happens. The wizard action data will be in the post
    public void processWizardAction(HttpServletRequest req, ShortcutConfig config, ConfigurationComplete configComplete, ConfigData configInfo) {

        errorMessage = null;

        // Runs before the wizard state is read, so a secret reset happens whatever else the submit
        // does.
        doConfigurationUpdate(req, config);

        String state = req.getParameter("WIZARD_STATE");

        if (state != null) {
            if (state.equals("STARTNEWGADGET")) {
                try {
                    startNewGadgetConfig(req, config);
                } catch (Exception e) {
                    // Any failure while setting up the chosen gadget becomes the localized message
                    // that the next dispatch writes.
                    errorMessage = m_res.getString("The_gadget_chosen");
                }
            } else if (state.equals("EDIT") && req.getParameter("GADGETCONFIG") != null) {
                editGadgetConfig(req, config);
            }
        }

        // This also covers a link just started or edited above, and it takes priority over
        // SHORTCUTFINISH.
        if (currentLink != null && currentLink.inGadgetWizard) {
            // If we get here, we are talking to an already created configurable.
            // Keep passing to it to do actions.

            if (req.getParameter("ConfigurableCancel") != null) {
                // Bail out of this edit
                currentLink.inGadgetWizard = false;
            } else {
                currentLink.doConfigAction(req);
            }

        } else if (req.getParameter("SHORTCUTFINISH") != null) {
            // The checkbox state is saved first so that the serialized links carry the final hide
            // flags.
            resetShowFlag(config, req);
            Object[] newLinks = new Object[config.linkRefs.size()];
            for (int i = 0; i < config.linkRefs.size(); i++) {
                Link theLink = (Link) config.linkRefs.get(i);
                // Each link is stored in its serialized form, in list order.
                newLinks[i] = theLink.serializeLink();
            }
            configInfo.setObjectSetting("LINK", newLinks);
            configComplete.configureComplete(configInfo);
            // Drops the gadget's working configuration once the finished settings have been handed
            // to configComplete.
            currentGad.config = null;
        }
    }

    // Save settings for a specific link
    private void saveLinkSettings(HttpServletRequest req, ShortcutConfig config) {
        // Fields come from getWizardParams and may be null when the submit carried only control
        // fields.
        int linkNumber = (new Integer(req.getParameter("LINKNUMBER"))).intValue();
        Properties params = getWizardParams(req);
        Link linkObject = null;

        // An existing slot is updated in place; a higher index builds a fresh Link from the
        // submitted fields.
        if (linkNumber < config.linkRefs.size()) {
            linkObject = (Link) config.linkRefs.get(linkNumber);
        } else {
            linkObject = new Link(params, currentGad.getSession(), currentGad, currentGad.gadgets);
        }
        linkObject.updateParams(params);
        config.linkRefs.setElementAt(linkObject, linkNumber);
    }

    // End the gadget wizard recording
    private void doFinishGadget(HttpServletRequest req, BufferedWriter out, ShortcutConfig config) {
        int linkNumber = currentLinkNumber;

        // For example, with three links stored, a new gadget link is appended and then edited as
        // index 3.
        if (linkNumber == -1) {
            linkNumber = config.linkRefs.size();
            config.linkRefs.add(currentLink);
        } else {
            config.linkRefs.setElementAt(currentLink, linkNumber);
        }
        // Make the edit link config screen
        editHREFLink(req, out, linkNumber, config);
        // Resetting both fields makes the next dispatch leave the gadget branch and a later gadget
        // link start as new.
        currentLink = null;
        currentLinkNumber = -1;
    }

    // Finish up HREF recording.
    private void doFinishHref(HttpServletRequest req, BufferedWriter out, ShortcutConfig config) {
        doFinishHref(req, out, config, false);
    }

    // Finish up HREF recording. Support Basic
    private void doFinishHref(HttpServletRequest req, BufferedWriter out, ShortcutConfig config, boolean hasBasic) {

        // Taken before the add, so it equals the index the new link will occupy.
        int linkNumber = config.linkRefs.size();
        Hashtable newLink = new Hashtable();
        String state = req.getParameter("WIZARD_STATE");

        if (lastURL != null) {
            newLink.put("HREF", lastURL);
        } else {
            newLink.put("HREF", req.getParameter("URL"));
        }

        // If doing a post AND we are not doing FINISHRECORD - do a direct post and record
        if (req.getMethod().equals("POST") && req.getParameter("FINISHRECORD") == null && !state.equals("STARTRECORD")) {
            // Adjust URL
            newLink.put("HREF", req.getParameter("URL"));
            // Force post
            if (req.getParameter("SKIPWIZARD") == null) {
                // A form submitted through the recorded page replaces the HREF with its URL and is
                // marked to be replayed as a POST, unless SKIPWIZARD asked for a plain link.
                newLink.put("DOPOST", "1");
            }
            // The submitted form fields replace whatever recordRef had captured earlier.
            lastParams = getWizardParams(req);

        }

        // Take last parameters and store as parm of the url.
        String newParams = convertToString(lastParams);

        // LINKPARAM is stored only when there are parameters, so a plain page link has only HREF.
        if (newParams != null) {
            newLink.put("LINKPARAM", newParams);
        }

        Link newLinkObject = new Link(newLink, currentGad.getSession(), currentGad, currentGad.gadgets);
        // Set only on the path taken when the fetch reports BASIC_REQUIRED.
        if (hasBasic) {
            newLinkObject.usesBasic = true;
        }
        config.linkRefs.add(newLinkObject);

        // Make the edit link config screen
        editHREFLink(req, out, linkNumber, config);
    }

    // Add an app to the config
    private void doEditApp(HttpServletRequest req, BufferedWriter out, ShortcutConfig config) {
        Hashtable newLink = null;

        int linkNumber = config.linkRefs.size();
        newLink = new Hashtable();
        String appPath = "";

        // App links start with an empty APP-PATH, which the edit screen written below lets the
        // user fill in.
        newLink.put("APP-PATH", appPath);

        Link newLinkObject = new Link(newLink, currentGad.getSession(), currentGad, currentGad.gadgets);
        config.linkRefs.add(newLinkObject);

        // Make the edit link config screen
        editHREFLink(req, out, linkNumber, config);
    }

    // Delete a previous link
    private void removeLink(int linkNumber, ShortcutConfig config) {
        // Links after the removed one shift down by one index.
        config.linkRefs.remove(linkNumber);
    }

    // Dup a existing link entry and inject it after the current entry.
    private void dupLink(int linkNumber, ShortcutConfig config) {
        Link temp = null;
        Link newLink = null;
        Hashtable params = null;

        // Returns quietly for an index past the end.
        if (linkNumber + 1 > config.linkRefs.size()) {
            return;
        }
        temp = (Link) config.linkRefs.get(linkNumber);

        // Serializing and rebuilding gives the copy its own Link object with the same stored
        // settings, so editing one does not change the other.
        params = temp.serializeLink();
        newLink = new Link(params, currentGad.getSession(), currentGad, config.gadgets);
        if (newLink != null) {
            // The copy goes right after the original; later links shift up by one.
            config.linkRefs.insertElementAt(newLink, linkNumber + 1);
        }
    }

    // Link up
    private void moveLinkUp(int linkNumber, ShortcutConfig config) {
        Link temp;

        // The first link cannot move up; otherwise it swaps places with its neighbour above.
        if (linkNumber == 0) {
            return;
        }

        temp = (Link) config.linkRefs.get(linkNumber);
        config.linkRefs.set(linkNumber, config.linkRefs.get(linkNumber - 1));
        config.linkRefs.set(linkNumber - 1, temp);
    }

    // Link down
    private void moveLinkDown(int linkNumber, ShortcutConfig config) {
        Link temp;

        // The last link cannot move down; otherwise it swaps places with its neighbour below.
        if (linkNumber == (config.linkRefs.size() - 1)) {
            return;
        }

        temp = (Link) config.linkRefs.get(linkNumber);
        config.linkRefs.set(linkNumber, config.linkRefs.get(linkNumber + 1));
        config.linkRefs.set(linkNumber + 1, temp);
    }

    // Display the URL wizard initial data
    public void startHREFWizard(BufferedWriter out) {
        try {
            // An empty ADDREF element is the whole payload; it only tells the page to show the URL
            // entry form.
            out.write("<ADDREF>");
            out.write("</ADDREF>");
        } catch (Exception e) {
            Debug.log("ShortcutWizard", e);
        }
    }

    // Display the Gadget wizard initial data
    public void startGadgetWizard(BufferedWriter out, ShortcutConfig config) {

        try {
            out.write("<GADGETREF>");
            // Lists every key of config.gadgets, in Hashtable order, as a choosable gadget name.
            Enumeration gadgets = config.gadgets.keys();
            String currentGadget;

            while (gadgets.hasMoreElements()) {
                currentGadget = (String) gadgets.nextElement();
                out.write("<ENTRY>");
                out.write("<NAME>");
                out.write(currentGadget);
                out.write("</NAME>");
                out.write("</ENTRY>");
            }
            out.write("</GADGETREF>");
        } catch (Exception e) {
            Debug.log("ShortcutWizard", e);
        }
    }

    // Get a URL and parse the HREF links. Return parsed content.
    public String getURLData(HttpServletRequest req) throws PortalURLException, IOException {
        StringWriter outBuffer = new StringWriter();
        BufferedWriter out = new BufferedWriter(outBuffer);

        String url = req.getParameter("URL");
        Properties params = null;
        boolean post = false;

        // Setup URL to retrieve
        PortalURL newURL = new PortalURL(currentGad.getSession(), url);

        // Try to open a connection to the page.
        HttpURLConnection con = null;
        // The page is fetched with GET and no query parameters, because params is still null here.
        con = (HttpURLConnection) newURL.openGet(params);

        // Get the input stream.
        InputStream in = con.getInputStream();

        // Do the parsing and output.
        String host = newURL.getHost();
        // -1 means the URL named no port, so the default is left implicit. For example, host "h"
        // with port 8080 becomes "h:8080".
        if (newURL.getPort() != -1) {
            host = host + ":" + newURL.getPort();
        }
        // The parser is given this servlet's path, the gadget instance ID and the server's host
        // and port so that it can rewrite the page's links to point back at the portal.
        HTMLParser.parseURL(out, in, req.getContextPath() + req.getServletPath(), currentGad.getGadgetInstanceID(),
                newURL.getProtocol(), host, newURL.getFile(),
                req.getServerName() + ":" + req.getServerPort(),
                con.getContentEncoding(),
                false, true, false, true,
                false, currentGad.getSession());


        // The BufferedWriter must be flushed before the StringWriter is read, or the tail of the
        // parsed page would be missing.
        out.flush();
        out.close();
        outBuffer.flush();
        outBuffer.close();
        return outBuffer.toString();
    }

    // This will do a recording of URL data. If basic authentication is required
    // the link is finished with basic enabled.
    public void recordRef(BufferedWriter out, HttpServletRequest req, ShortcutConfig config) {
        String url = req.getParameter("URL");
        String parsedURL = null;

        // Only the last five characters are checked, with Math.max covering shorter URLs.
        // "a/style.css" ends in "e.css" and is not captured, while "x.css?v=1" is. A skipped page
        // is still fetched and shown; only lastURL and lastParams stay as they were.
        if (url != null && (url.substring(Math.max(0, url.length() - 5)).indexOf(".css") == -1)) {
            // Do not record css pages.
            lastURL = url;
            lastParams = getWizardParams(req);
        }

        try {
            // Preset so that a fetch failure other than BASIC_REQUIRED shows the resource's
            // message instead of page content.
            parsedURL = m_res.getString("Could_not_access_URL");
            try {
                parsedURL = getURLData(req);
            } catch (PortalURLException e) {
                Debug.log("ShortcutWizard", e);
                if (e.getMessage().equals(PortalURLException.BASIC_REQUIRED)) {
                    // A page behind basic authentication is not shown; the link is finished at
                    // once with usesBasic set.
                    doFinishHref(req, out, config, true);
                    return;
                }
            }
            out.write("<RECORDREF>");
            // The parsed HTML goes inside CDATA so that its markup does not break the surrounding
            // XML.
            out.write("<THEDATA><![CDATA[");
            out.write(parsedURL);
            out.write("]]></THEDATA>");
            out.write("</RECORDREF>");

        } catch (IOException io) {
            // Any I/O failure, including one while writing the response, ends recording by
            // finishing the link without basic authentication.
            Debug.log("ShortcutWizard", io);
            doFinishHref(req, out, config);
        }

    }

    // Show the main configuration screen
    public void displayConfigMain(BufferedWriter out, ShortcutConfig config, HttpServletRequest req) {
        try {
            out.write("<CONFIGURE>");
            boolean doesGadgets = false;

            // Reads the gadget list from currentGad.config, not from the config argument.
            if (currentGad.config.gadgets.size() > 0) {
                doesGadgets = true;
            }

            Link nextLink;

            out.write("<ADMINMODE>" + currentGad.m_bAdminConfiguring + "</ADMINMODE>");

            out.write("<DOESGADGETS>" + doesGadgets + "</DOESGADGETS>");
            out.write("<DOESAPPS>" + config.doesApps + "</DOESAPPS>");
            out.write("<GADGET_ID>GI_ID=" + currentGad.getGadgetInstanceID() + "</GADGET_ID>");

            for (int i = 0; i < config.linkRefs.size(); i++) {

                nextLink = (Link) config.linkRefs.get(i);
                // Null entries in the list are skipped rather than rendered.
                if (nextLink != null) {
                    out.write(nextLink.getLinkXML(i, true, config.gadgets, req, true, m_res));
                }
            }
            out.write("</CONFIGURE>");
        } catch (Exception e) {
            Debug.log("ShortcutGadget - Exception", e);
        }
    }

    /**
     * Acts only when a doAction parameter is present. It stops at the first index whose edit,
     * secret or remove button was pressed, and only secret does anything here; edit and remove are
     * left to dispatchWizardAction.
     */
    public void doConfigurationUpdate(HttpServletRequest req, ShortcutConfig config) {
        String doAction = req.getParameter("doAction");

        if (doAction != null) {
            int i = 0;
            String edit = null;
            String secret = null;
            String remove = null;

            for (i = 0; i < config.linkRefs.size(); i++) {
                edit = req.getParameter("edit" + i);
                secret = req.getParameter("secret" + i);
                remove = req.getParameter("remove" + i);

                if (edit != null || secret != null || remove != null) {
                    break;
                }
            }

            // i equals the list size when no button matched, so nothing is reset.
            if (i < config.linkRefs.size()) {
                Link theLink = (Link) config.linkRefs.get(i);

                // We found what we are doing.
                // If secret, we want to reset the secret.

                if (secret != null) {
                    theLink.resetSecret();
                    return;
                }
            }
        }
    }

    /**
     * Called before the first doConfigAction in both the new and the edit gadget paths, so the
     * link is prepared from the request before any action reaches it.
     */
    private void setupGadgetConfig(Link link, HttpServletRequest req) {
        link.doConfigSetup(req);
        return;
    }

}
