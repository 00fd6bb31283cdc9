package com.novell.nps.sessionManager;

import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.HttpSession;

/**
 * PortalSession Interface which will be implemented by the default
 * session container
 */
public interface PortalSession extends HttpSession {

   /**
    * Attribute name under which the wrapper stores itself in the servlet session.
    */
   public static final String PORTAL_SESSION_ATTR_NAME = "PORTAL_SESSION";

   /** 
    * The username attribute. (deprecated, USERDN exists so use that) 
    */
   public static final String USERNAME     = "USERNAME";

   /** 
    * The userDN attribute is the LDAP DN of the user.
    */
   public static final String USERDN       = "USERDN";
   public static final String USERCN       = "USERCN";

   /** 
    * The XMLNOTSUPPORTED session attribute.
    */
   public static final String XMLNOTSUPPORTED = "XMLNOTSUPPORTED"; 

   /**
    * The FOLDER session attribute.
    */
   public static final String FOLDER = "FOLDER"; 
   
   /**
    * The REQUEST_HEADER.  This is the original headers the browser sent
    * into our system on the session, without the request specific ones.
    */
   public static final String REQUEST_HEADER = "REQUEST_HEADER";

   /**
    * The Locales specified by the http header of the user's browser.
    */
   public static final String BROWSER_LOCALES = "BROWSER_LOCALES";
   /**
    * The Locales specified by the http header of the user's browser as a string.
    */
   public static final String BROWSER_LOCALES_STRING = "BROWSER_LOCALES_STRING";

   /**
    * The User-Agent specified by the http header of the user's browser.
    */
   public static final String BROWSER_PLATFORM = "BROWSER_PLATFORM";

   /**
    * The remote host of the user's browser.
    */
   public static final String BROWSER_HOST = "BROWSER_HOST";

   /**
    * The browser's IP Address
    */
   public static final String BROWSER_ADDR = "BROWSER_ADDR";

   /**
    * The browser's IP Address if there is one forwarded.
    */
   public static final String BROWSER_IP_ADDR = "BROWSER_IP_ADDR";

   /**
    * The portal server's host name.
    */
   public static final String PORTAL_HOST_NAME = "PORTAL_HOST_NAME";
    
   /**
    * The preferred locales for the portal session.
    */
   public static final String PORTAL_LOCALES = "PORTAL_LOCALES";
   public static final String PORTAL_LOCALES_STRING = "PORTAL_LOCALES_STRING";

   /**
    * The User's Client Locale.
    * @deprecated Use PORTAL_LOCALES or BROWSER_LOCALES instead. 
    */
   public static final String CLIENT_LOCALE = "ClientLocale";

   /**
    * Browser specific constants
    */
   public static final String MICROSOFT_IE5 = "MSIE 5";
   public static final String MICROSOFT_IE6 = "MSIE 6";

   /**
    * Browser's device type
    */
   public static final String DEVICE_TYPE = "DEVICE_TYPE";
   /**
    * Second attribute holding the same device value as DEVICE_TYPE; both are always written
    * together.
    */
   public static final String DEVICETYPE_IMANAGER = "DeviceType";
   public static final String PDA_DEVICE = "pda";

   /** 
    * Constant for the HttpServletRequest attribute upon which we are storing
    * the value of the request id 
    */
   public static final String REQ_ID = "NPSID";
     
   /**
    * Gets the user name of the originator of the current requestion.
    * Same as getUserDN().
    * The String with the assigned name
    */
   public String getUserName();
   /**
    * Gets the user LDAP DN of the originator of the current requestion.
    * Same as getUserName().
    * The String with the assigned DN.
    */
   public String getUserDN();

   /**
    * Gets the user CN of the originator of the current requestion.
    * Use this only as a display name.
    */
   public String getUserCN();

   /**
    * Determine if the browser supports xml and xsl based on the current session
    * attributes
    * @return A boolean indicated if the browser will support XML/XSL
    */
 public boolean isXSLSupported();
 public String getDeviceType();
 public String getContentType();
 public boolean isSingleGadgetDevice();
 public boolean isSpecialStylesheetDevice();
 public void setDeviceType(String userAgent);
 
   /**
    * @return The browser platform (User-Agent) stored in the session
    */
   public String getCurrentBrowser();

   /**
    * Get the current locale for the requested portal access.
    *
    * The first of PortalSession.PORTAL_LOCALES is returned, falling back
    * to the first of PortalSession.BROWSER_LOCALES when PORTAL_LOCALES
    * is not set or empty.
    *
    * @return The prefered locale for the current portal callers request, or null
    */
   public Locale getCurrentLocale();

   /**
    * Compatability method.
    * @return The portal locales string, or the browser locales string.
    */
   public String getLocaleString();

   /**
    * Return all locales as a Locale array. In the order as set by the PASs
    * authentication target.
    *
    * @return The array of valid Locales for this portal session, or null.
    */
   public Locale[] getLocales();

   /**
    * Sets whether the global render override is used. If not, each session
    * can set its own desired render state.
    *
    * @param useOverride true to use the global render override.
    */
   public void setUseGlobalRenderOverride(boolean useOverride);


   /**
    * Override the global XSL/HTML render rule.
    *
    * @param render The new global render override.
    */
   public void setGlobalRenderOverride(boolean render);   

   /**
    * Set the xsl support attribute for this session.
    *
    * @param xslSupported true if the browser supports xsl
    */
   public void setXSLSupported(boolean xslSupported);      


   /**
    * Clears the xsl support attribute for this session.
    */
   public void clearTestXSLSupport();

   /**
    * Checks whether the xsl support of the browser still has to be tested.
    */
   public boolean testXSLSupport();

   /**
    * Get the time when the application logged into the portal.
    *
    * @return Date The time when this session logged into the portal or null if
    *              this session is not logged into the portal.
    */
   public Date getLoginTime();

   /**
    * Set the time when the application logs into the portal.
    *
    * @param date A Date object with the time the session logged into the portal or null
    *             if the session is not logged into the portal
    */
   public void setLoginTime(Date date);

   /**
    * Remove the login time. This needs to be used with the setLoginTime
    * any time a session changes from logged in to log out.
    */
   public void clearLoginTime();

   /**
    * Implement access to session attributes.
    */
   public void setAttribute(String name, Object value);

   /**
    * Implement access to session attributes.
    */
   public Object getAttribute(String name);

   /**
    * Implement access to session attributes.
    */
   public Enumeration getAttributeNames();

   /**
    * Implement access to session attributes.
    */
   public void removeAttribute(String name);


   /**
    * Implement portal specific session info.
    */
   public void setSkin(String skinName);

   /**
    * Implement portal specific session info.
    */
   public String getSkin();

   /**
    * Implement session usage.
    */
   public void setToOld();

}
