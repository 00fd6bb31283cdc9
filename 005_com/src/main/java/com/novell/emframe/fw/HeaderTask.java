package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.config.ConfigException;
import com.novell.emframe.dev.config.UserConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.authenticator.DirAuthenticator;
import com.novell.emframe.fw.authenticator.FwAuthUtils;
import com.novell.emframe.fw.servlet.AuthenticatorServlet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.jdom.Document;
import org.jdom.Element;

public class HeaderTask extends MTask
{
    // Shows the log-in buttons.
    private boolean m_bShowLogins = false;
    // The UserConfig settings for the fw package.
    private UserConfig m_uc = null;

    public void execute(MContext context)
    {
        // user config settings
        m_uc = readViewFlags(context);
        // user config //
        HttpServletRequest req = context.getRequest();

        // Set when the log-in buttons should be shown.
        if(req.getParameter("SHOW_LOGINS") != null) {
            // The flag stays on this instance until doWork next writes it and clears it. A single
            // request therefore shows the log-in buttons only once.
            m_bShowLogins = true;
        }
        
        doWork(context,req);
    }

    // user config //
    private static UserConfig readViewFlags(MContext context)
    {
        // Reading up the tree stays on unless a READ_PARENT_OBJECTS value of exactly "0" turns it
        // off. Text that is not a number is ignored.
        boolean bReadParent = true;

        // check the user's own settings
        UserConfig uc = UserConfig.getUserConfig("fwViewAdmin", context);
        // check if this settings object file exists
        if (uc != null)
        {
            String sValue = uc.getSetting(ViewAdminTask.READ_PARENT_OBJECTS);
            if (sValue != null)
            {
                try {
                    int iValue = Integer.parseInt(sValue);
                    if (iValue == 0) {
                        bReadParent = false;
                    }
                }
                catch (NumberFormatException nfe) {
                    // ignore
                }
            }
        }

        // check if we are logged-in
        if (!DirAuthenticator.getDirAuth(context).isAuthenticated(context.getRequest())) {
            // When not logged in, only the user's own settings count. The result may be null when
            // no "fwViewAdmin" settings exist.
            return uc;
        }
        
        // now check the user's parent's
        try {
            AuthenticationBroker ab = context.getAuthenticationBroker();
            if (ab == null) {
                return uc;
            }
            AdminNamespace namespace = null;
            ObjectEntry oeRoot = (ObjectEntry) ab.getProtocolObject("AdminNamespace");
            namespace = oeRoot.getAdminNamespace();
            AuthenticationNamespace nsAuth = namespace;
            ObjectEntry oeAuth = nsAuth.getAuthenticatedIdentity(oeRoot);

            // read the user's settings if the user's dn is not the top
            // as well as the tree
            while (bReadParent)
            {
                ObjectEntry oeParent = oeAuth.getParent();
                if (oeParent == null) {
                    return uc;
                }
                // we want to not read settings if we are right above the tree level.
                ObjectEntry oeGrandparent = oeParent.getParent();
                // An ancestor whose own parent is null is the tree object itself, so its settings
                // are never read.
                if (oeGrandparent == null) {
                    return uc;
                }

                // get the user's parent's config settings
                String sObjectDN = namespace.getUnrootedName(oeParent);
                UserConfig ucParent = UserConfig.getUserConfig("fwViewAdmin", sObjectDN, context);
                // copy the parent's settings into the user's settings
                if (ucParent != null)
                {
                    String[] saNames = ucParent.getSettingNames();
                    for (int i=0; i < saNames.length; i++)
                    {
                        try {
                            // uc is dereferenced here without a check, so it must not be null on
                            // this path.
                            uc.setSetting(saNames[i], ucParent.getSetting(saNames[i]));
                        } catch (ConfigException ce) {
                            // ignore
                        }
                    }
                }
                // now check to see if we should keep reading up the tree
                String sValue = ucParent != null ? ucParent.getSetting(ViewAdminTask.READ_PARENT_OBJECTS) : null;
                if (sValue != null)
                {
                    try {
                        int iValue = Integer.parseInt(sValue);
                        if (iValue == 0) {
                            bReadParent = false;
                        }
                    }
                    catch (NumberFormatException nfe) {
                        // ignore
                    }
                }
                // Move up one level; the next pass reads the parent of this object.
                oeAuth = oeParent;
            } // end while (bReadParent)
        }
        catch (SnapinException se) {
            D.log(se);
        }
        catch (AuthBrokerException abe) {
            D.log(abe);
        }
        return uc;
    }

    private void doWork(MContext context, HttpServletRequest req)
    {
        StringBuffer sbXml = new StringBuffer(500);
        sbXml.append("<iManagerHeader>");

        HttpSession session = req.getSession();

        try {
            // Show the Log-In button if true.
            if(m_bShowLogins) {
                //Show log-in button for installed tree.
                sbXml.append("<SHOW_LOGINS>SHOW_LOGINS</SHOW_LOGINS>");

                //Reset Flag
                m_bShowLogins = false;
            }

            // debug #s
            if (D.isDebugEnabled()) {
                sbXml.append("<eMFrame.Debug.enable>true</eMFrame.Debug.enable>");
                req.setAttribute("eMFrame.Debug.enable", "true");
            }

            // logout
            if (session.getAttribute("NETIDENTITY_CREDENTIAL") == null &&
                AuthenticatorServlet.isLoggedIn(req))
            {
                sbXml.append("<ShowLogout>true</ShowLogout>");
            }

            // session timeout
            sbXml.append("<SessionAutoRefresh>").append(
                session.getMaxInactiveInterval()).append(
                "</SessionAutoRefresh>");

            // User name
            String sUserName = FwAuthUtils.getUserId(req);
            if(sUserName!= null) {
                sbXml.append("<userName>");
                sbXml.append(XmlUtils.xmlEncode(sUserName));
                sbXml.append("</userName>");
            }

            // the header page shows the user's full name as "Header.UserName"
            req.setAttribute("Header.UserName", FwAuthUtils.getUserFullId(req));

            // Concatenation always gives a non-null string, so the check below is always true. If
            // either part is null, the text "null" is appended instead.
            String fullname = FwAuthUtils.getUserFullId(req) + "." +
                              FwAuthUtils.getFriendlyHostName(req);
            if(fullname != null) {
                sbXml.append("<fullUserName>");
                sbXml.append(XmlUtils.xmlEncode(fullname));
                sbXml.append("</fullUserName>");

                //Send Tree name to display in Fw
                sbXml.append("<TreeName>");
                // The tree name is the text after the last dot. For example, "admin.corp.TREE"
                // gives "TREE".
                sbXml.append(XmlUtils.xmlEncode(fullname.substring(fullname.lastIndexOf(".") + 1)));
                sbXml.append("</TreeName>");
            }

            // user config //
            String userMode = eMFrameUtils.getAccessMode(context);
            if (userMode != null) {
                sbXml.append("<User.Mode>").append(userMode).append("</User.Mode>");
            }

            // Fixed values: disconnected mode is always off, the tree is always treated as the
            // installed one, and the user is always treated as logged in.
            boolean disconnectedMode = false;
            boolean bIsInstalledTree = false;
            boolean bLoggedIn = true;
            bIsInstalledTree = true;
            // the header page shows the Configure view's button on the tree that the framework is installed on
            AuthenticationBroker broker = context.getAuthenticationBroker();
            req.setAttribute("dev.usingNPSTree", String.valueOf(broker != null && broker.isUsingNPSTree()));

            // User agent / device type
            String currentDevice = (String)session.getAttribute("DeviceType");
            sbXml.append("<DeviceType>").append(currentDevice).append(
                "</DeviceType>");

            // get the list of view docs and the primary view
            ArrayList views = GlobalRegistry.getViews();
            ArrayList viewsToShow = new ArrayList();
            String primaryViewId = "";
            try {
                primaryViewId = context.getPersistentData("fwPrefs",
                                                          "fw.primaryViewId");
            } catch (Throwable t) {}

            // order the views
            Collections.sort(views, new OrderComparator(primaryViewId));

            // write out the views to the response
            for(int j=0; j < views.size(); j++)
            {
                Document viewDoc = (Document)(views.get(j));

                bLoggedIn = addView(viewDoc, currentDevice, bIsInstalledTree,
                    disconnectedMode, userMode, sUserName, bLoggedIn,
                    primaryViewId, context, sbXml, viewsToShow);
            }
            // store the ids of the shown views in the session
            FwAttr.setFwSessionAttribute("ViewIdList", viewsToShow, session);
            // add the default task info
            writeDefaultView(session, sbXml, userMode, bLoggedIn, primaryViewId,
                context);
        }
        catch(Exception e) {
            // Any failure is logged, and the XML built so far is still closed and published below.
            D.log(e);
        }

        sbXml.append("</iManagerHeader>");
        req.setAttribute("xmlData", sbXml.toString());
    }

    // user config //
    private boolean addView(Document viewDoc,
                                 String currentDevice,
                                 boolean bIsInstalledTree,
                                 boolean disconnectedMode,
                                 String userMode,
                                 String sUserName,
                                 boolean bLoggedIn,
                                 String primaryViewId,
                                 MContext context,
                                 StringBuffer sbXml,
                                 ArrayList viewsToShow)
    {
        Element rootEl = viewDoc.getRootElement();
        String viewId = rootEl.getChildTextTrim("id");

        // The view checks apply in order: device support, then installed-tree restriction, then
        // user config. The CollectionOwner rule comes last and overrides all of them, but only
        // when the device is supported.
        boolean showView = supportsDevice(rootEl, currentDevice);

        // user config //
        if (showView)
        {
            // test if we can show this view
            String sOnlyInstalledTree = rootEl.getChildTextTrim("only-installed-tree");
            if (sOnlyInstalledTree != null && sOnlyInstalledTree.equalsIgnoreCase("true"))
            {
                // if this is not the installed tree, don't show it
                if (bIsInstalledTree == false) {
                    showView = false;
                }
            }

            // if we are in disconnected mode, only views that support disconnected mode are shown
            if (disconnectedMode) {
                if (rootEl.getChildTextTrim("disconnected-enabled") == null) {
                    showView = false;
                }
            }
            else {
                // user config //
                // let the user config settings determine if the view should be shown
                StringBuffer sb = new StringBuffer();
                sb.append("iManagerView:").append(viewId);

                // A view is hidden only when the user's config holds a value other than SHOW under
                // "iManagerView:<id>". The default keeps it shown.
                String setting = m_uc.getSetting(sb.toString(), String.valueOf(ViewAdminTask.SHOW));
                if (setting != null) {
                    showView = setting.equalsIgnoreCase(String.valueOf(ViewAdminTask.SHOW));
                }
            }

            // special case: allow the default page for a CollectionOwner
            if (viewId.equalsIgnoreCase("fw.ConfigureView") && (userMode != null && userMode.equalsIgnoreCase("CollectionOwner")) && (bIsInstalledTree==true)) {
                showView = true;
            }
        }

        if(showView)
        {
            writeView(viewId,primaryViewId,rootEl,context,sbXml);
            viewsToShow.add(viewId);
        }

        // bLoggedIn is returned unchanged.
        return bLoggedIn;
    }

    private void writeDefaultView(HttpSession session, StringBuffer out,
                                  String userMode, boolean bLoggedIn,
                                  String primaryViewId, MContext context)
    {
        ArrayList views = GlobalRegistry.getViews();
        int iViewIdx = getDefaultViewIdx(views, userMode, session, bLoggedIn,
            primaryViewId, context);

        // -1 means no view qualified, so no default view is written.
        if (iViewIdx != -1)
        {
            Document viewDoc = (Document) views.get(iViewIdx);
            Element rootEl = viewDoc.getRootElement();
            String sDefView = rootEl.getChildTextTrim("id");
            String sDefURL = rootEl.getChildTextTrim("url");
            if (sDefView != null) {
                out.append("<defaultView>").append(sDefView).append("</defaultView>");
            }
            if (sDefURL != null) {
                out.append("<defaultViewurl>").append(eMFrameUtils.urlEncode(sDefURL)).append("</defaultViewurl>");
            }
        }
    }

    private void writeView(String viewId, String primaryViewId, Element rootEl,
                                MContext context, StringBuffer sbXml)
    {
        sbXml.append("<iManView id=\"").append(viewId).append("\" order=");

        // the primary view gets the order 301
        if(primaryViewId!=null && primaryViewId.equals(viewId))
        {
            sbXml.append("\"301\">");
        }
        else {
            sbXml.append("\"").append(rootEl.getChildTextTrim(
                "order")).append("\">");
        }
        // URL is loaded into the view frame
        sbXml.append("<url><![CDATA[").append(rootEl.getChildTextTrim(
            "url")).append("]]></url>");
        // The view button switches the icon states:
        // Normal/Mouseover/Selected
        sbXml.append("<header-normal-icon>").append(rootEl.getChildTextTrim(
            "header-normal-icon")).append("</header-normal-icon>");
        sbXml.append("<header-mouseover-icon>").append(rootEl.getChildTextTrim(
            "header-mouseover-icon")).append("</header-mouseover-icon>");
        sbXml.append("<header-selected-icon>").append(rootEl.getChildTextTrim(
            "header-selected-icon")).append("</header-selected-icon>");
        // Hint texts are localized from the view's resource bundle.
        String resBundle = rootEl.getChildTextTrim(
            "resource-properties-file");
        // Hint text
        String s = eMFrameUtils.getLocalizedString(resBundle, rootEl.getChildTextTrim("header-hint-text-key"),
                                                     context.getLocale());
        sbXml.append("<header-hint-text><![CDATA[").append(s).append("]]></header-hint-text>");
        // Hint text when selected
        s = eMFrameUtils.getLocalizedString(resBundle, rootEl.getChildTextTrim("header-hint-text-selected-key"),
                                              context.getLocale());
        sbXml.append("<header-hint-text-selected><![CDATA[").append(s).append("]]></header-hint-text-selected>");
        // The target frame defaults to "Mainscreen".
        String target = rootEl.getChildTextTrim("target-frame");
        if (target != null) {
            sbXml.append("<target-frame>").append(target).append("</target-frame>");
        } else {
            // When the view gives no target-frame, "Mainscreen" is used.
            sbXml.append("<target-frame>Mainscreen</target-frame>");
        }

        sbXml.append("</iManView>");
    }

    /**
     * Returns the index of the visible view with the lowest numeric order that may be the default,
     * or -1 if there is none. On equal orders the first one in list order wins. Views with a
     * missing or non-numeric order are never chosen.
     */
    public static int getDefaultViewIdx(ArrayList views,
                                         String userMode,
                                         HttpSession session,
                                         boolean bLoggedIn,
                                         String primaryViewId,
                                         MContext context)
    {
        int iViewIdx = -1;
        int iDefaultPriority = Integer.MAX_VALUE;  // lowest order = highest priority

        String currentDevice = (String)session.getAttribute("DeviceType");
        // Unlike addView, this reads the config again and calls uc.getSetting without a null
        // check.
        UserConfig uc = readViewFlags(context);  //user config //

        // find out which is the default page
        for (int j=0; j<views.size(); j++)
        {
            Document viewDoc = (Document)(views.get(j));
            Element rootEl = viewDoc.getRootElement();

            boolean showView = true;

            // exclude non-supported device types
            if (!supportsDevice(rootEl,currentDevice)) {
                showView = false;
            }

            // user config //
            String viewId = rootEl.getChildTextTrim("id");

            // let the user config settings determine if the view should be shown
            StringBuffer sb = new StringBuffer();
            sb.append("iManagerView:").append(viewId);
            String setting = uc.getSetting(sb.toString(), String.valueOf(ViewAdminTask.SHOW));
            if (setting != null)
            {
                showView = showView && setting.equalsIgnoreCase(String.valueOf(ViewAdminTask.SHOW));
            }

            // special case: allow the default page for a CollectionOwner
            if (viewId.equalsIgnoreCase("fw.ConfigureView") &&
                (userMode!=null && userMode.equalsIgnoreCase("CollectionOwner")))
            {
                // Unlike addView, this override does not check the device or the installed tree.
                showView = true;
            }

            // if I'm not logged in, only default to login page.
            if (bLoggedIn == false && !viewId.equalsIgnoreCase("fw.LoginToDiffTree")) {
                showView = false;
            }

            if (showView)
            {
                String sOrder = rootEl.getChildTextTrim("order");

                // the primary view gets the order 301
                if (primaryViewId != null && primaryViewId.equals(viewId)) {
                    sOrder = "301";
                }

                if (sOrder != null && sOrder.length() != 0)
                {    // Some views may not have a defined order
                    String sCanBeDefault = rootEl.getChildTextTrim("can-be-default");
                    if (sCanBeDefault == null || sCanBeDefault.length() == 0) {
                        // A missing or empty can-be-default counts as true.
                        sCanBeDefault = "true";
                    }

                    int iOrder = 0;
                    try {
                        iOrder = Integer.parseInt(sOrder);
                        if ((iOrder < iDefaultPriority) && (sCanBeDefault.equalsIgnoreCase("true")))
                        {
                            iViewIdx = j;
                            iDefaultPriority = iOrder;
                        }
                    }
                    catch (NumberFormatException e) {
                    }
                } // order != null
            } //showView
        } //for

        return iViewIdx;
    }

    /**
     * Device names are matched case-insensitively. A view that lists no devices falls back to the
     * registry's default device list.
     */
    private static boolean supportsDevice(Element rootEl, String currentDevice)
    {
        boolean supportsDevice = false;
        List supportedDeviceList = rootEl.getChildren("supported-device-type");
        if(supportedDeviceList.isEmpty())
        {
            // if not specified assume that the plugin supports the default devices
            return Registry.getDefaultDevices().contains(currentDevice);
        }

        for(Iterator i=supportedDeviceList.iterator(); i.hasNext();)
        {
            Element element = (Element)i.next();
            String s = element.getTextTrim();
            if(s!=null && s.equalsIgnoreCase(currentDevice))
            {
                supportsDevice = true;
                break;
            }
        }
        return supportsDevice;
    }
}
