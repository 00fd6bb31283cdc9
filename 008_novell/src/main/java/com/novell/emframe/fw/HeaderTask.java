package com.novell.emframe.fw;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;

import java.io.File;
import java.util.Properties;

/**
 * Task that fills the page header values: the debug flag, the signed-in user's full name and
 * whether the eGuide link is shown.
 */
public class HeaderTask extends Task {

    public HeaderTask() {
        super();
    }
    
    public boolean execute( TaskContext context, Properties resultStrings) { 
        try {
            AuthenticationBroker broker = context.getAuthenticationBroker();
            if (D.isDebugEnabled()) {
                resultStrings.put("eMFrame.Debug.enable", "true");
            }
                        
            String strUserName = "";
            if (null != broker) {
                ObjectEntry oeTree = (ObjectEntry)broker.getAPIObject("NDSNamespace");
                // With a broker but no directory tree the header shows the localized
                // disconnected-user text instead of a name.
                if (oeTree == null) {
                    resultStrings.put("Header.UserName", eMFrameUtils.getLocalizedString("FwResources", "Header.DisconnectedUser", context));
                }
                else {
                    NDSNamespace ns = (NDSNamespace) oeTree.getNamespace();
                    ObjectEntry oeUser = ns.getAuthenticatedIdentity(oeTree);
                    // The "[public]" identity is not a real login, so no user name is put and the
                    // header shows none.
                    if (null != oeUser && !oeUser.getName().equalsIgnoreCase("[public]")) {
                        strUserName = oeUser.getFullName();
                        resultStrings.put("Header.UserName", strUserName);
                    }
                }
            }

            // Check if we need to show the eGuide Command in Tasks section.
            // If no eGuide location is configured (or it is EMFRAME_SERVER) the default
            // location is used. In that case we check whether eGuide is physically
            // present next to eMFrame on this server (webapp/eGuide). If yes we show
            // the eGuide link in Task section, else we do not show it.
            boolean showeGuide = true;
            // Any failure while probing for eGuide, such as a missing WebApp.Home.path, hides the
            // link rather than failing the header.
            try {
                String url = (String) context.geteMFrameConfigProperties().get("Provider.eMFrame.eGuide.location");
                // An explicitly configured location other than EMFRAME_SERVER is not probed, and
                // the link stays shown.
                if (url == null || url.equals("EMFRAME_SERVER")) {
                    url = FwUtils.getDefaulteGuideLocation(context);
                    String webappHome = context.geteMFrameConfigProperties().getProperty("WebApp.Home.path");
                    // webappHome ends with eMFrame, so strip that part to get the webapp directory
                    if (webappHome.endsWith("eMFrame")) {
                        // For example "/srv/webapp/eMFrame" becomes "/srv/webapp/", and the check
                        // then looks for "/srv/webapp/eGuide".
                        webappHome = webappHome.substring(0,
                                webappHome.length() - "eMFrame".length());
                        File eGuideDir = new File(webappHome);
                        eGuideDir = new File(eGuideDir, "/eGuide");
                        if (!eGuideDir.exists()) {
                            showeGuide = false;
                        }
                    }
                    else {
                        // Without the expected suffix the webapp directory cannot be found, so the
                        // default location is treated as absent.
                        showeGuide = false;
                    }
                }
            }
            catch (Throwable t) {
                D.out(t);
                showeGuide = false;
            }
            if (showeGuide) {
                resultStrings.put("showeGuide", "true");
            }

            return true;           
        }        
        catch(Exception e) {
            D.out(e);
            return false;
        }
    }
}
