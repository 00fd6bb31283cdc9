/*
 * Builds the XML state for a portal header gadget: one-shot and session flags, the session
 * timeout, the user name and mode, one iManView element for each registered view that passes the
 * device, installed-tree, configuration, disconnected, admin and login filters, and finally the
 * default view. processRequest sets an instance flag that the next getData writes once and then
 * clears, so the two must run in that order for the flag to appear. getData works out whether the
 * installed tree is in use and whether the user is logged in, then passes both to
 * writeDefaultView. writeDefaultView applies nearly the same filters again to choose a view, and
 * supportsDevice serves both loops.
 */
package com.novell.iManager.gadgets.iManager;

import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.ManageFavorites;
import com.novell.emframe.fw.Registry;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.configManager.AdminAPI;
import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.ConfigSettings;
import com.novell.nps.configManager.Inheritance;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.xml.util.XMLUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Element;
import org.w3c.dom.Document;

/**
* iManagerHeader Gadget instance.
*/
public class iManagerHeader extends BaseGadgetInstance
{
   /**
    * Root element name; getData opens it first and closes it last, so every other tag is nested
    * inside it.
    */
   private static final String IMANAGER_HEADER_TAG = "com.novell.iManager.gadgets.iManager.iManagerHeader";   
   /**
    * Category name for the Debug.log calls made when getData catches an exception.
    */
   private static final String DT = "iManagerHeader";
   /**
    * Value compared with the per-view configuration setting; a view stays visible only when its
    * setting equals 1.
    */
   private static int SHOW = 1;
   
   /**
    * Cache for getSessionTimout, filled on the first call and reused for the life of this
    * instance.
    */
   private String sessionTimout = null;
   
   /**
    * One-shot flag: processRequest sets it and the next getData writes SHOW_LOGINS and resets it.
    */
   private boolean SHOW_LOGINS = false;
   
   /**
   * Process parameters from the request object
   * @param req is  a reference to the request object
   * @throws GadgetInstanceException - Exception which is thrown if any error occurs
   */
   public void processRequest(HttpServletRequest req) throws GadgetInstanceException
   {
      // Only the presence of the parameter matters, so any value turns the flag on; a request
      // without it leaves the current value unchanged rather than clearing it.
      if ( null != getParam(req, "SHOW_LOGINS"))
         SHOW_LOGINS = true;
   }
   
   /**
   * Get the current session timout 
   * @return sessionTimout - the session's max inactive interval as a string
   */   
   private String getSessionTimout() {
      // Read from the session only once, so a later change to the session's max inactive interval
      // is not reflected in the header.
      if(sessionTimout == null)
      {
	      sessionTimout = Integer.toString(session.getMaxInactiveInterval());
      }	      
      return sessionTimout;
   }

   /**
   * Get data for the GI
   * @param req is a reference to the request object
   * @param out is a reference to the writer object
   * @param domTree the document this object is attached to 
   */
   public void getData(HttpServletRequest req, BufferedWriter out, org.w3c.dom.Document domTree) throws GadgetInstanceException
   {
      try {
         XmlUtil.writeStartTag(IMANAGER_HEADER_TAG, out);
         String primaryViewId = null;
         // first we try to read the preference
         try
         {
            // The stored favorite is used as the primary view id; any Throwable, Errors included,
            // leaves it null so the header still renders without a primary view.
            primaryViewId = ManageFavorites.readDataImpl(getManagementServiceSet(),
	                                                      11);
         }
         catch (Throwable t)
         {
            primaryViewId = null;
         }
         
         if ( true == SHOW_LOGINS)
         {
            //Flag the logins request set by processRequest
            XmlUtil.writeTag("SHOW_LOGINS", "SHOW_LOGINS", out);
            // Clearing here means a later request without the parameter no longer gets the tag.
            SHOW_LOGINS = false; // reset to the original state
         }

         if( Debug.getLoggingFlag() )
         {
            XmlUtil.writeTag("eMFrame.Debug.enable", "true", out);	
         }
         
         // Logout is offered only when the session holds no NETIDENTITY_CREDENTIAL attribute and
         // the authentication state is StateLoggedIn, ignoring case.
         if( (session.getAttribute("NETIDENTITY_CREDENTIAL") == null) &&
            AuthenticationManager.getAuthenticationState(session).equalsIgnoreCase(
            "StateLoggedIn" ))
         {
		      XmlUtil.writeTag("ShowLogout", "true", out);	
         }

         // session timeout info
         XmlUtil.writeTag("SessionAutoRefresh", 
	                       getSessionTimout(), 
	                       out);

         String strVal;
         ManagementServiceSet mss = getManagementServiceSet();
         // Escaped before writing because it is free text; strVal is kept and used later as one
         // half of the logged-in test.
         strVal = (String)mss.getAttribute(
            "Header.UserName");
         if (strVal != null)
         {
            XmlUtil.writeTag("Header.UserName", 
	                          XMLUtil.escape(strVal), 
	                          out);
         }
         
         // Also reused below, both for the logged-in test and for the CollectionOwner check on
         // fw.ConfigureView.
         String userMode = (String)mss.getAttribute(
           "User.Mode");
         if (userMode != null)
         {
               XmlUtil.writeTag("User.Mode", 
	                             userMode, 
	                             out);
         }

         boolean disconnectedMode = mss.isDisconnected();
         boolean bIsInstalledTree =false;
         boolean bLoggedIn = true;
         // In disconnected mode no task context is consulted and the installed-tree flag stays
         // false, so only-installed-tree views and the ConfigureView override are both ruled out.
         if(disconnectedMode)
         {
            XmlUtil.writeTag("User.disconnected", "true", out);
            bIsInstalledTree =false;
         }
         else
         {
            TaskContext context = eMFrameFactory.getTaskContext(req);
            bIsInstalledTree = context.getAuthenticationBroker().isUsingNPSTree();
         }
         
         // Falls back to an empty ConfigSettings so the per-view lookup below has an object to
         // query instead of null.
         Inheritance inh = ConfigManager.buildMyPage(session);
         Object directoryConfig = inh.getDirectoryConfig();
         if(directoryConfig == null){
            directoryConfig = new ConfigSettings();
         }
         
         ArrayList views = GlobalRegistry.getViews();
         org.jdom.Document viewDoc;
         boolean showView;
         String currentDevice = (String)session.getAttribute("DeviceType");
         XmlUtil.writeTag("DeviceType", currentDevice, out);

         Properties pTemp = null;
         // Each check can only hide the view, except the ConfigureView rule, which forces it
         // visible; the login check runs after that rule, so it can still hide ConfigureView.
         for (int j=0; j < views.size(); j++)
         {
            viewDoc = (org.jdom.Document) views.get(j);
            Element rootEl = viewDoc.getRootElement();
            showView = true;
            if (!supportsDevice(rootEl, currentDevice)) {
               showView=false;
            }
            // check for only installed tree.
            String sOnlyInstalledTree = rootEl.getChildTextTrim("only-installed-tree");
            if (sOnlyInstalledTree!=null && sOnlyInstalledTree.equalsIgnoreCase("true") && !bIsInstalledTree) {
               showView=false;
            }
                        
            String viewId = rootEl.getChildTextTrim("id");
            if (!disconnectedMode) {
               StringBuffer sb = new StringBuffer();
               sb.append("iManagerView:");
               sb.append(viewId);
               // The key is the view id with a prefix, for example id fw.Tasks gives
               // iManagerView:fw.Tasks; any value other than 1 hides that view.
               if (((ConfigData)directoryConfig).getSingleIntSetting(sb.toString(), SHOW ) != SHOW) {
                  showView=false;
               }
            } else {
               // getChildTextTrim returns null only when the element is absent, so an empty
               // disconnected-enabled element is enough to keep the view.
               if (rootEl.getChildTextTrim("disconnected-enabled") == null) {
                  showView=false;
               }
            }
            
            // Must be collection owner/admin and on installed tree for ConfigureView to show
            if ((viewId.equalsIgnoreCase("fw.ConfigureView") &&
                  (((userMode != null) && userMode.equalsIgnoreCase("CollectionOwner"))
                        || AdminAPI.hasAdminAccess(session)))
                        && bIsInstalledTree)
            {
               showView = true;
            }
            
            //when not logged in only show the login view
            if(strVal == null || strVal.length() == 0 ||
               userMode == null || userMode.length() == 0)
            {
               // Once the user name or mode is missing, the flag stays false for the remaining
               // views and is passed to writeDefaultView.
               bLoggedIn = false;
               // The login view is left as the earlier checks decided; it is not forced visible
               // here.
               if(viewId.equalsIgnoreCase("fw.LoginToDiffTree")){
               }else{
                  showView = false;
               }
            }
            
            if (showView) 
            {
               pTemp = new Properties();
               pTemp.put("id",viewId);
               // the primary view gets order 301
               if(null != primaryViewId && primaryViewId.equals(viewId))
               {
                  // The primary view always gets order 301, whatever order its own definition
                  // declares.
                  pTemp.put("order","301");
               }
               else
               {
                  pTemp.put("order",rootEl.getChildTextTrim("order"));
               }
               XmlUtil.writeStartTag("iManView", pTemp,out);
               XmlUtil.writeCDataTag("url",rootEl.getChildTextTrim("url"), out);
               XmlUtil.writeTag("header-normal-icon",rootEl.getChildTextTrim("header-normal-icon"), out);
               XmlUtil.writeTag("header-mouseover-icon",rootEl.getChildTextTrim("header-mouseover-icon"), out);
               XmlUtil.writeTag("header-selected-icon",rootEl.getChildTextTrim("header-selected-icon"), out);

               String resBundle = rootEl.getChildTextTrim("resource-properties-file");
               // Both hint texts are looked up in the view's own resource bundle using the
               // management service set's locale.
               XmlUtil.writeCDataTag("header-hint-text", eMFrameUtils.getLocalizedString(resBundle,rootEl.getChildTextTrim("header-hint-text-key"),mss.getLocale()),out);
               XmlUtil.writeCDataTag("header-hint-text-selected", eMFrameUtils.getLocalizedString(resBundle,rootEl.getChildTextTrim("header-hint-text-selected-key"),mss.getLocale()),out);
               String target = rootEl.getChildTextTrim("target-frame");
               // Views without a target-frame element open in Mainscreen.
               if(target != null)
               {
	               XmlUtil.writeTag("target-frame",target, out);
               }
               else
               {
	               XmlUtil.writeTag("target-frame","Mainscreen", out);
               }
               XmlUtil.writeEndTag("iManView", out);
            }
         }	
         
         // Called after the loop so bLoggedIn reflects every view, and before the root end tag so
         // defaultView is nested inside it.
         writeDefaultView(session, out, userMode, disconnectedMode, bIsInstalledTree, bLoggedIn, primaryViewId);
         
         XmlUtil.writeEndTag(IMANAGER_HEADER_TAG, out);
      }//try
      catch (java.io.IOException e) { Debug.log(DT, e.toString());}
      catch (Exception e) { Debug.log(DT, e.toString());}

   }
   // Writes the default view: the visible view with the lowest order that can be default.
   public static void writeDefaultView(PortalSession session,
	   BufferedWriter out, 
	   String userMode,
	   boolean disconnectedMode,
	   boolean bIsInstalledTree,
	   boolean bLoggedIn,
          String primaryViewId)
          throws IOException {
         String sDefaultView = null;
         String sDefaultURL = null;
         
         // A lower order value is a higher priority.
         int iDefaultPriority = Integer.MAX_VALUE;
         org.jdom.Document viewDoc;
         
         // Rebuilds the same directory config as getData, with the same empty fallback, because
         // this static method gets only the session.
         Inheritance inh = ConfigManager.buildMyPage(session);
         Object directoryConfig = inh.getDirectoryConfig();
         if(directoryConfig == null){
            directoryConfig = new ConfigSettings();
         }
         
         ArrayList views = GlobalRegistry.getViews();
         boolean showView;
        
        String currentDevice = (String)session.getAttribute("DeviceType");
        		 
         for (int j=0; j < views.size(); j++)
         {
            viewDoc = (org.jdom.Document) views.get(j);
            Element rootEl = viewDoc.getRootElement();
            showView = true;
            if (!supportsDevice(rootEl, currentDevice)) {
               showView=false;
            }
            // check for only installed tree.
            String sOnlyInstalledTree = rootEl.getChildTextTrim("only-installed-tree");
            if (sOnlyInstalledTree!=null && sOnlyInstalledTree.equalsIgnoreCase("true") && !bIsInstalledTree) {
               showView=false;
            }
            
            String viewId = rootEl.getChildTextTrim("id");
            if (!disconnectedMode) {
               StringBuffer sb = new StringBuffer();
               sb.append("iManagerView:");
               sb.append(viewId);
               
               if (((ConfigData)directoryConfig).getSingleIntSetting(sb.toString(), SHOW ) != SHOW) {
                  showView=false;
               }
            } else {
               if (rootEl.getChildTextTrim("disconnected-enabled") == null) {
                  showView=false;
               }
            }
            
            // Must be collection owner/admin and on installed tree for ConfigureView to show
            if ((viewId.equalsIgnoreCase("fw.ConfigureView") &&
                  (((userMode != null) && userMode.equalsIgnoreCase("CollectionOwner"))
                        || AdminAPI.hasAdminAccess(session))) 
                        && bIsInstalledTree)
            {
               showView = true;
            }
            // Uses the caller's bLoggedIn instead of testing the user name again, so when not
            // logged in only fw.LoginToDiffTree can become the default.
            if(!bLoggedIn && !viewId.equalsIgnoreCase("fw.LoginToDiffTree"))
               showView = false;
            
            if (showView)
            {
               String sOrder = rootEl.getChildTextTrim("order");
               if(null != primaryViewId && primaryViewId.equals(viewId))
               {
                  // The primary view is ranked at 301 here as well; for example, with views of
                  // order 100 and 200 where the 100 view is primary, it becomes 301 and the 200
                  // view wins.
                  sOrder = "301";
               }
               
               // A view with no order, or an empty one, is never a default candidate.
               if (sOrder != null && sOrder.length() != 0) {
                  String sCanBeDefault = rootEl.getChildTextTrim("can-be-default");
                  // A missing or empty can-be-default counts as true; any other text except true,
                  // in any case, excludes the view.
                  if (sCanBeDefault==null || sCanBeDefault.length()==0) {
                     sCanBeDefault = "true";
                  }
                     
                  // A non-numeric order silently drops the view from the choice instead of
                  // aborting the header.
                  try {
                     int iOrder = Integer.parseInt(sOrder);
                     // Strict less-than means that, of two views with equal order, the one earlier
                     // in the registry list stays the default.
                     if (iOrder < iDefaultPriority && sCanBeDefault.equalsIgnoreCase("true")) {
                        sDefaultView = viewId;
                        iDefaultPriority = iOrder;
                        sDefaultURL = rootEl.getChildTextTrim("url");
                     }
                  } catch (NumberFormatException e) {}
               }
            }
         }

         // When no view qualifies, neither defaultView nor defaultViewurl is written.
         if (sDefaultView != null) {
            XmlUtil.writeTag("defaultView", sDefaultView, out);
         }
         if (sDefaultURL != null) {
            XmlUtil.writeCDataTag("defaultViewurl", sDefaultURL, out);
         }
      }
   /**
    * A view that lists no supported-device-type elements defers to the registry's default-device
    * test; otherwise the current device must match one listed type after trimming, ignoring case,
    * so a null device never matches a list.
    */
   private static boolean supportsDevice(Element rootEl, String currentDevice)
   {
       boolean supportsDevice = false;
       List supportedDeviceList = rootEl.getChildren( "supported-device-type" );
       if ( supportedDeviceList.isEmpty() )
           return Registry.isDefaultDevice( currentDevice );

       Iterator i = supportedDeviceList.iterator();
       while ( i.hasNext() ) {
           Element element = (Element) i.next();
           String s = element.getTextTrim();
           if ( (s != null) && s.equalsIgnoreCase( currentDevice ) ) {
               supportsDevice = true;
               break;
           }
       }
       return supportsDevice;
   }
}
