package com.novell.nps.sessionManager;

import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.LogoutException;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.GUID;
import com.novell.nps.debug.Debug;
import com.novell.nps.event.PortalEventManager;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.servlet.http.HttpSessionContext;

/**
 * Session wrapper that mirrors every attribute into a local Hashtable as well as the servlet
 * session, so lookups still work when no servlet session exists or after it is invalidated or
 * unbound.
 */
public class DefaultPortalSession 
        implements PortalSession, HttpSessionBindingListener, Serializable
{
 
   static private final String RENDER = "System.SessionManager.Render";
   static private final String RENDER_OVERRIDE = "System.SessionManager.RenderOverride";
   static private final String XSLSUPPORTED = "System.SessionManager.XSLSupported";
   static private final String LOGIN_TIME = "System.SessionManager.LoginTime";

   static private final String DT = "DefaultPortalSession";

   static private final String SESSION_TIMEOUT_VALUE 
      = "System.SessionManager.SessionTimeoutSecs";

   static public final String DEVICES_SETTING = "Devices";
   static private final String DETECTION_STRINGS = "DetectionStrings";

   /**
    * Setting for determining devices whose JAVA_SCRIPT style sheets load document
    * in a new window instead of the main content frame
    */
   static public final String SPECIAL_STYLESHEET_DEVICES_SETTING = "SpecialStylesheetDevices";
   static public final String SINGLE_GADGET_DEVICES_SETTING = "SingleGadgetDevices";

   static private final String DEFAULT_CONTENT_TYPE     = "text/html; charset=UTF-8";
   static private final String CONTENT_TYPE             = "ContentType";
   static private final String SYSTEM_SKIN_NAME         = "SystemSkinName";

   protected Hashtable values;
   /**
    * Transient, so after deserialization this is null until updateTheSession supplies a new
    * servlet session.
    */
   protected transient HttpSession session;
   protected String Id;
   protected long creationTime;
   protected long lastAccessedTime;
   protected int maxInactiveInterval;
   private boolean isNewValue;
   /**
    * False when built without a servlet session, and set false by invalidate and valueUnbound;
    * while false, attribute calls use only the local table.
    */
   private boolean realSessionIsValid;
   
   /**
    * With a null session the id comes from a new GUID, the times from the clock, and the interval
    * defaults to 20, and the real session is marked invalid.
    */
   public DefaultPortalSession(HttpSession session) {
      values = new Hashtable();
      isNewValue = true;

      realSessionIsValid = true;

      if (session  != null) {
         
         this.session = session;
         creationTime = session.getCreationTime();
         Id = session.getId();
         lastAccessedTime = session.getLastAccessedTime();
         maxInactiveInterval = session.getMaxInactiveInterval();

         // Save this object in the servlet session
         session.setAttribute(PORTAL_SESSION_ATTR_NAME, this);
      }

      else {
         creationTime = new Date().getTime();
         Id = new GUID().toShortString();
         lastAccessedTime = new Date().getTime();
         
         // Default inactive interval when there is no servlet session.
         maxInactiveInterval = 20;
         
         realSessionIsValid = false;
      }

      // Runs in both cases, so every new session starts with the public user name as its DN and
      // CN.
      AuthenticationManager.setUserDNAndCN(this,
         com.novell.nps.configManager.ConfigManager.getPublicUserName() );
   }

   /**
    * Replaces only the reference; the cached times, the interval and the validity flag are left as
    * they were.
    */
   public void updateTheSession(HttpSession session) {
      this.session = session;
      return;
   }

   public String getUserName() {
     return getUserDN();
   }

   public String getUserDN() {
      return (String) getAttribute(USERDN);
   }

   public String getUserCN() {
      return (String) getAttribute(USERCN);
   }


// Render override utilities for determining if html or xsl should be rendered.

   /** 
    * @return The global default render setting.
    */
   static boolean getDefaultRenderSetting() {

      // Set the default render override to the "Render" global setting.
      boolean render =
         Boolean.valueOf(ConfigManager.getProperty(RENDER)).booleanValue();

      return render;
   }

   /**
    * Is re-read from the config file each time to allow changing 
    * the render property on the fly.
    *
    * @return The global render override setting.
    */
   boolean getGlobalRenderOverrideSetting() {

      // Set the global render override to the "RenderOverride" global setting.
      globalRenderOverride = 
         Boolean.valueOf(ConfigManager.getProperty(RENDER_OVERRIDE)).booleanValue();

      // Each call re-reads the property and overwrites the static field, so any value set through
      // setTheGlobalRenderOverride is replaced.
      return globalRenderOverride;
   }

   // Default to the "Render" global setting.
   static boolean globalRenderOverride = getDefaultRenderSetting(); 
   /**
    * Read once when the class loads; only the setters change it later.
    */
   static boolean useGlobalRenderOverride
                      =Boolean.valueOf(
                           ConfigManager.getProperty(RENDER_OVERRIDE)
                                     ).booleanValue();

   /**
    * Determines if the browser supports XSL
    *
    * @return A boolean indicated that the browser will suport the XSL
    */
   public boolean isXSLSupported()
   {
      boolean xslSupported;

      // With no global override, the per-session attribute decides; a missing attribute falls back
      // to the Render setting and is stored.
      if(!useGlobalRenderOverride) {
         String xslSupportedString = ((String)getAttribute(XSLSUPPORTED));

         if (xslSupportedString != null) {
            xslSupported = Boolean.valueOf(xslSupportedString).booleanValue();
	      }
         else {
            xslSupported = getDefaultRenderSetting();

            // Note that this will write on every request until 
            // the browser does a "testXSLSupport" and the browser
            // response kicks in to tell the system definatively.
            setXSLSupported(xslSupported);
         }
      }
      else {
         // Under the global override, the result is the inverse of globalRenderOverride, so true
         // there means render HTML.
         xslSupported = (!globalRenderOverride);  // This overrides other browsers
      }

      return xslSupported;
   }

   /**
    * sets the xsl support attribute to a true or false value
    *
    * @param xslSupported A boolean indicated if the browser supports xsl
    */
   public void setXSLSupported(boolean xslSupported)
   {
      setAttribute(XSLSUPPORTED, String.valueOf(xslSupported));
   }

   /**
    * checks if the xsl support attribute has been set or not.
    * once set, that limits you to a single browser/xsl type.
    *
    * @return True if the browser is IE 5 or 6 and the xsl support
    *         attribute has not been set yet
    */
   public boolean testXSLSupport()
   {
      // Returns true only when there is no global override, the User-Agent contains MSIE 5 or MSIE
      // 6, and no XSL answer is stored yet.
      if (!useGlobalRenderOverride)
      {
         String platform = (String)getAttribute(BROWSER_PLATFORM);
         if (platform == null)
         {
            return false;
         }
         if (platform.indexOf(MICROSOFT_IE5) >= 0 ||
             platform.indexOf(MICROSOFT_IE6) >= 0 )
         {
            // If the value for XSLSUPPORTED has not yet been written
            // to the session from the response browser data...
            if (getAttribute(XSLSUPPORTED) == null) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Call this if you want to totally reset the active
    * browser for this session.
    */
   public void clearTestXSLSupport() {
      removeAttribute(XSLSUPPORTED);
   }

   /**
    * Sets the value that globally determines
    * whether XSL is rendered over HTML or not.
    *
    * @param render The new global setting.
    */
   public synchronized void setGlobalRenderOverride(boolean render)  {
      setTheGlobalRenderOverride(render);
   }

   /**
    * Setting the global value also turns on the global override for all sessions.
    */
   public static synchronized void setTheGlobalRenderOverride(boolean render) {
      globalRenderOverride = render;
      setTheUseGlobalRenderOverride(true);
      return;
   }

   /**
    * Sets the value that globally determines
    * whether the global override value of render. If not, each session
    * can set its own desired render state.
    *
    * @param useOverride The new global value for useTheRenderSetting.
    */
   public synchronized void setUseGlobalRenderOverride(boolean useOverride) {
      setTheUseGlobalRenderOverride(useOverride);
      return;
   }

   static synchronized void setTheUseGlobalRenderOverride(boolean useOverride)
   {
      useGlobalRenderOverride = useOverride;
      return;
   }

   void getSessionData(String name) {
   }


   public Object getAttribute(String name)
   {
      Object rtn = null;

      // The servlet session wins; the local table is used only when the servlet session has no
      // value, or none is valid.
      if( realSessionIsValid == true ) {
         rtn = session.getAttribute(name);
      }

      if( null == rtn ) {
         rtn = values.get(name);
      }

      return rtn;
   }

   public Enumeration getAttributeNames() {
      Enumeration rtn = null;

      if( realSessionIsValid == true ) {
         rtn = session.getAttributeNames();
      }
      // Fall back to the local values when the real session has none.
      if((rtn == null) || (!rtn.hasMoreElements())){
         rtn = values.keys();
      }

      return rtn;
   }
   
   public long getCreationTime() {
      return creationTime;
   }

   public String getId() {
      return Id;
   }

   public String getCurrentBrowser() {
      return (String)getAttribute(BROWSER_PLATFORM);
   }

   /**
    * Determines the device type of the current request header,
    * by comparing the User-Agent header to the strings listed
    * in the properties file for a certain device.
    */
   public void setDeviceType(String userAgent){
      String dtString;
      String userAgentString = userAgent;

      String[] devices = ConfigManager.getPortalSettings(DEVICES_SETTING);

      if (devices == null) {
         return;
      }

      int j;

      boolean bMatchingDeviceFound = false;
      String[] detectionStrings;

      for (int i = 0; i < devices.length; i++) {
         String device = devices[i];
         if(device == null) {
            continue;
         }
         // Check DeviceDetectionStrings for each device type
         detectionStrings = ConfigManager.getPortalSettings(
               device + DETECTION_STRINGS);

         if(null == detectionStrings ) {
            Debug.log(DT, 1, "No DeviceDetectionStrings found for the device: "
                  + device + " Add " + device + DETECTION_STRINGS +
                  " setting to the PCO." );
            continue;
	      }
         for (j = 0; j < detectionStrings.length; j++) {
            dtString = detectionStrings[j];

            if (dtString == null) {
               continue;
            }
            // Plain substring match of each configured string against the User-Agent; the first
            // device whose string matches wins, so device order in the settings sets priority. A
            // null userAgent throws here.
            if (0 <= userAgentString.indexOf(dtString)) {
               // This is a rendering device we know about

               setAttribute(DEVICE_TYPE, device);
               setAttribute(DEVICETYPE_IMANAGER, device);

               bMatchingDeviceFound = true;

               break;
            }
         }

         if(bMatchingDeviceFound) {
            break;
         }
      }

      // With no match both device attributes become "default", replacing any earlier value.
      if(!bMatchingDeviceFound) {
         setAttribute(DEVICE_TYPE, "default");
         setAttribute(DEVICETYPE_IMANAGER, "default" );
      }

      // Runs after the device type is set, because each flag and the content type read it.
      setIsSingleGadgetDevice();
      setIsSpecialStylesheetDevice();
      setContentType();

      return;
   }

   public String getDeviceType(){
      return (String)getAttribute(DEVICE_TYPE);
   }
   String contentType = DEFAULT_CONTENT_TYPE;
   public String getContentType() {
      return contentType;
   }

   public void setContentType(){
      String deviceType = getDeviceType();
      if (deviceType != null) {
         // Looks up the setting "<device>ContentType", for example "pdaContentType", and falls
         // back to UTF-8 HTML.
         contentType = ConfigManager.getSingleSetting(
            deviceType + CONTENT_TYPE, DEFAULT_CONTENT_TYPE);
      }
   }

   /* ----------------------- Begin SpecialStylesheetDevices ----------*/

   /**
    * All coding relating to calculating the devices
    * is now global.
    */

   static HashSet specialStylesheetDevices = new HashSet();
   boolean isSpecialStylesheetDevice;

   /**
    * Rebuilds the global set of special stylesheet devices from the settings.
    */
   static void setSpecialStylesheetDevices() {

      HashSet specialStylesheetDevicesTemp = new HashSet();

      String[] specialStylesheetDevicesArray =
         ConfigManager.getSetting(SPECIAL_STYLESHEET_DEVICES_SETTING);

      if (specialStylesheetDevicesArray != null) {
         for (int i = 0; i < specialStylesheetDevicesArray.length; i++) {
            specialStylesheetDevicesTemp.add(specialStylesheetDevicesArray[i]);
         }
      }
      // Builds a new set and swaps the reference in one step, so readers never see a half-filled
      // set.
      specialStylesheetDevices = specialStylesheetDevicesTemp;
   }

   public boolean isSpecialStylesheetDevice() {
      return isSpecialStylesheetDevice;
   }

   void setIsSpecialStylesheetDevice() {

      String deviceType = getDeviceType();

      // Tests singleGadgetDevices for null, not specialStylesheetDevices; the flag keeps its old
      // value when the device type is null.
      if (deviceType != null && singleGadgetDevices != null) {
         isSpecialStylesheetDevice =
            specialStylesheetDevices.contains(deviceType);
      }
   }

   /* ----------------------- Begin Detect Single Gadget Devices ----------*/

   static HashSet singleGadgetDevices = new HashSet();
   boolean isSingleGadgetDevice;
   private static final String PUBLIC_CONNECTION
         = "AuthenticationManager.PublicConnection";

   /**
    * Rebuilds the global set of single gadget devices from the settings.
    */
   static void setSingleGadgetDevices() {

      String[] singleGadgetDevicesArray =
         ConfigManager.getSetting(SINGLE_GADGET_DEVICES_SETTING);

      HashSet singleGadgetDevicesTemp = new HashSet();

      if (singleGadgetDevicesArray != null) {
         for (int i = 0; i < singleGadgetDevicesArray.length; i++) {

            singleGadgetDevicesTemp.add(singleGadgetDevicesArray[i]);
         }
      }

      singleGadgetDevices = singleGadgetDevicesTemp;
   }

   public boolean isSingleGadgetDevice() {
      return isSingleGadgetDevice;
   }

   void setIsSingleGadgetDevice() {

      String deviceType = getDeviceType();

      if (deviceType != null && singleGadgetDevices != null) {

         isSingleGadgetDevice = singleGadgetDevices.contains(deviceType);
      }
   }

   public Locale getCurrentLocale() {
      Locale[] locales = (Locale[])getAttribute(PORTAL_LOCALES);
      // Portal locales win; an empty or missing array falls back to the browser locales.
      if( (locales == null) || (locales.length < 1) ) {
         // Try the other way.
         locales = (Locale[])getAttribute(BROWSER_LOCALES);
      }
      if( (locales != null) && (locales.length > 0) ) {
         return locales[0];
      }
      return null;
   }

   public String getLocaleString()  {
      String currentLocales = (String)getAttribute(PORTAL_LOCALES_STRING);
      if( currentLocales == null ) {
         currentLocales = (String)getAttribute(BROWSER_LOCALES_STRING);
      }
      return currentLocales;
   }

   public Locale[] getAllLocales() {
      Locale[] locales = (Locale[])getAttribute(PORTAL_LOCALES);
      // Unlike getCurrentLocale, only null falls back here, so an empty portal array is returned
      // as is.
      if( locales == null ) {
         locales = (Locale[])getAttribute(BROWSER_LOCALES);
      }
      return locales;
   }

   public Locale[] getLocales() {
      return (Locale[])getAttribute(PortalSession.PORTAL_LOCALES);
   }

   public long getLastAccessedTime() {
      return lastAccessedTime;
   }

   //This is called ONLY after the client request is complete.
   public void updateLastAccessedTime() {
      try {
         if ( session != null ) {
            // Also update the lastAccessedTime since the "real" session
            // just got a new one.
            lastAccessedTime = session.getLastAccessedTime();
         }
      } catch (Exception e) {
         Debug.log(DT, 1,
            "Cannot update the last access time after a request is closed!");
         Debug.log(DT, 1, e);
      }
   }

   public int getMaxInactiveInterval() {
      return maxInactiveInterval;
   }

   public HttpSessionContext getSessionContext() {
      return null;
   }


   public Object getValue(String name) {
      return getAttribute(name);
   }

   /**
    * Reads the servlet session directly, with no local fallback, so it fails when there is no
    * servlet session.
    */
   public String[] getValueNames() {
      return session.getValueNames();
   }

   public void invalidate() {
      if (null != session) {
	 session.invalidate();
         // The local table keeps its values, so later reads still find them.
         realSessionIsValid = false;
      }
   }


   /**
    * Use the 'new' flag from the actual Servlet container
    * while the real session is valid, otherwise the local flag.
    */
   public boolean isNew() {
      if ((realSessionIsValid == true) && (null != session)) {
         return session.isNew();
      }
      return isNewValue;
   }

   // use setAttribute
   public void putValue(String name, Object value) {
      setAttribute(name, value);
   }

   public void removeAttribute(String name) {
      if( realSessionIsValid == true ) {
         session.removeAttribute(name);
      }
     
      values.get(name);
      values.remove(name);
   }

   // use removeAttribute
   public void removeValue(String name) {
      removeAttribute(name);
   }

   public void setAttribute(String name, Object value) {

      if (value == null) {
         removeAttribute(name);
         return;
      }

      if( realSessionIsValid == true ) {
         session.setAttribute(name, value);
      }
     
      // Always stored locally too, even when the servlet session holds it, so values outlive the
      // servlet session.
      values.put(name, value);
    
      // Local storage calls valueBound with this wrapper as the source, in addition to any call
      // the container makes for its own session.
      if(value instanceof HttpSessionBindingListener) {
         ((HttpSessionBindingListener)value).valueBound(
            new HttpSessionBindingEvent(this, name));
      }

      // Only logs; a null value is handled as removal above.
      if(!(value instanceof Serializable)) {
         Debug.log("DefaultPortalSession", 1,
                     "Added non-serializable object to session: " +
                     value.getClass().getName());
      }
   }

   public void setMaxInactiveInterval(int interval) {
      try {
         if ((realSessionIsValid == true) && (null != session)) {
            session.setMaxInactiveInterval(interval);
         }
         maxInactiveInterval = interval;
      }catch(Exception e) {
         Debug.log(DT, 1,
            "Cannot set the MaxInactiveInterval after the request is closed!");
         Debug.log(DT, 1, e);
      }
   }

   public void updateMaxInactiveInterval() {
      try {
         if ((realSessionIsValid == true) && (null != session)) {
            maxInactiveInterval = session.getMaxInactiveInterval();
         }
      } catch(Exception e) {
         Debug.log(DT, 1,
            "Cannot update the MaxInactiveInterval after the request is closed!");
         Debug.log(DT, 1, e);
      }
   }

   public Date getLoginTime() {

      return (Date)getAttribute(LOGIN_TIME);
   }

   public void setLoginTime(Date date) {

      setAttribute(LOGIN_TIME, date);
   }

   public void clearLoginTime() {

      removeAttribute(LOGIN_TIME);
   }

   public void valueBound(HttpSessionBindingEvent e) {
   }

   /**
    * Called when this object is removed from a session which has timed out
    * or has been invalidated.
    *
    * @param e event
    */
   public void valueUnbound(HttpSessionBindingEvent e) {

      // Fire a new session timeout event
      PortalEventManager.postEvent( new PortalSessionTimeoutEvent(this));

      Debug.log(DT, "Session Timed out");

      // Set first so the clean-up below touches only the local table, since the servlet session is
      // already being unbound.
      realSessionIsValid = false;

      // Remove the valid session cache entry.
      DefaultPortalRequest.removeCachedSession(this);

      // If the user is logged in, log him out.
      if ("StateLoggedIn" == AuthenticationManager.getAuthenticationState(this)) {
         try {

            AuthenticationManager.portalLogout(this);

         }
         catch (LogoutException logoutException) {

            // Can't do anything on the portal request because this session is
            // gone and there is no other session to respond with
            Debug.log(DT, 3, logoutException);
         }
      }

      // See if we need to unbind this session from the connection
      PortalConnection publicConnection
         = (PortalConnection) getAttribute(PUBLIC_CONNECTION);

      if (publicConnection != null) {
         try {

            publicConnection.logout();
         }
         catch (Exception exception) {

            // Can't do anything on the portal request because this session is
            // gone and there is no other session to respond with
            Debug.log(DT, 3, exception);
         }
      }

      // Remove all remaining session objects which don't have their own
      // higher level valueBound cleanup routines (they should have implemented
      // HttpSessionBindingListener).
      Enumeration enumeration = values.keys();
      while (enumeration.hasMoreElements()) {

         // Remove the attribute
         String key = (String) enumeration.nextElement();
         removeAttribute (key);
      }
   }


   public void setSkin(String skinName) {

      setAttribute(SYSTEM_SKIN_NAME, skinName);
   }

   public String getSkin() {

      return (String) getAttribute(SYSTEM_SKIN_NAME);
   }

   public void setToOld() {
      isNewValue = false;
   }

   /**
    * Removes session gadget instances, the main page gadget instance and
    * the session cookies before the default serialization.
    */
    private void writeObject(ObjectOutputStream s) throws IOException {

      removeAttribute( "System.SessionGadgetInstances" );

      // The main page gadget instance is not serializable.
       removeAttribute( "System.MainPageGadgetInstance" );

      // This is done to remove the cookies before saving the session to disk.
      removeAttribute( "SESSION_COOKIES" );

       // Perform the default serialization for all non-transient, non-static fields
       s.defaultWriteObject();

   }

   public javax.servlet.ServletContext getServletContext() {
      throw new UnsupportedOperationException
         ("Method getServletContext() not yet implemented.");
   }


    public HttpSession getRealSession() {
        return this.session;
    }

}
