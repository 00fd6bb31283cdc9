package com.novell.nps.sessionManager;

import com.novell.emframe.fw.ServiceSyncLock;
import com.novell.nps.serviceProviders.PortalLang;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Builds a new DefaultPortalSession on every call and fills in request-derived attributes only
 * when the request is marked with PortalSessionIsNew.
 */
public class DefaultSessionProvider implements SessionProvider {

   public void init() {

      DefaultPortalSession.setSingleGadgetDevices();
      DefaultPortalSession.setSpecialStylesheetDevices();
   }

   public PortalSession getSession (HttpServletRequest req) {

      PortalSession theSession = null;

      HttpSession session = null;

      if( req != null ) {
         // Creates a servlet session if none exists, so session stays null only when req is null.
         session = req.getSession( true );
      }

      // Always true because theSession starts as null, so the update branch below never runs.
      if (theSession == null) {
         theSession = new DefaultPortalSession(session);
         if( (req != null) && (req.getAttribute("PortalSessionIsNew") != null) ) {
            Properties headerFields = new Properties ();
            String theName;
            Enumeration headerNames = req.getHeaderNames ();
            // Copy the header fields to save.
            // Don't copy the following fields as they include request info
            // and other data not to be saved.
            while ((headerNames != null) &&
                   (headerNames.hasMoreElements())) {

               theName = (String)headerNames.nextElement ();
               // Leaves out per-request, credential and cookie headers so only browser-identity
               // headers are stored; names are compared without regard to case.
               if(
                  (!theName.equalsIgnoreCase("Cookie")) &&
                  (!theName.equalsIgnoreCase("Accept-Language")) &&
                  (!theName.equalsIgnoreCase("Host")) &&
                  (!theName.equalsIgnoreCase("Content-Type")) &&
                  (!theName.equalsIgnoreCase("Accept-Encoding")) &&
                  (!theName.equalsIgnoreCase("Authorization")) &&
                  (!theName.equalsIgnoreCase("NovINet")) &&
                  (!theName.equalsIgnoreCase("Content-Length"))
                ) {

                  // Blind put.
                  headerFields.put(
                     theName,
                     req.getHeader (theName)
                     );
                }
            }
            // Store the headers in the session.
            theSession.setAttribute (PortalSession.REQUEST_HEADER, headerFields);

            // Get all locales and the client's most
            // desired first.
            Enumeration enumValue = req.getLocales();

            if( enumValue != null ) {
               PortalLang.setupBrowserLocales(theSession, enumValue);
            }

            // Defaults set first so a missing User-Agent still leaves a device type; setDeviceType
            // then overwrites them.
            theSession.setAttribute(PortalSession.DEVICE_TYPE, "default" );
            theSession.setAttribute(PortalSession.DEVICETYPE_IMANAGER, "default" );

            // Get the browser platform.
            String value = req.getHeader("User-Agent");
            if (value == null) {
               value = req.getHeader("user-agent");
            }
            if (value != null) {
               theSession.setAttribute (PortalSession.BROWSER_PLATFORM, value);

               theSession.setDeviceType(value);
            }

            // Get the remote host of the browser.
            value = req.getRemoteHost ();
            if (value != null) {
               theSession.setAttribute (PortalSession.BROWSER_HOST, value);
            }

            // Get what the browser claims is its IP address
            value = req.getRemoteAddr ();
            if (value != null) {
               theSession.setAttribute (PortalSession.BROWSER_ADDR, value);
            }

            // Get the forwarded IP address of the browser
            value = req.getHeader ("X-Forwarded-For");
            if (value != null) {
               theSession.setAttribute (PortalSession.BROWSER_IP_ADDR, value);
            }

            // Get what the browser claims is the actual server name.
            value = req.getServerName ();
            if (value != null) {

              // Get the port this request came in on so the port can be appended
	      // to the name.
	      int iPort = req.getServerPort ();

	      // Adds the port for anything but 80, for example "host:8443"; port 443 also gets ":443".
	      if(iPort != 80) {

         		// Append the port to the server name.
        		value += ":" + String.valueOf(iPort);
	      }

	      // Save the server name.
         	theSession.setAttribute (PortalSession.PORTAL_HOST_NAME, value);
            }

            // Store a session lock object reference.  This will be used when
    	  // something should be done inside a sync lock. By putting a session
      	  // lock object in the session, we can ensure all requests inside
   	  // the same session will be synchronized.
   	  theSession.setAttribute("System.SessionLock",
                               new ServiceSyncLock());

            // Get the context path and save it in the session.
	    theSession.setAttribute("ContextPath", req.getContextPath());
         }
      }
      else {
         ((DefaultPortalSession)theSession).updateTheSession (session);
         ((DefaultPortalSession)theSession).updateLastAccessedTime();
         ((DefaultPortalSession)theSession).updateMaxInactiveInterval();
      }

      return theSession;
   }
}
