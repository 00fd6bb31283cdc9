/*
 * Shows a remote web page inside a portal gadget, either live or from a process-wide cache, and
 * lets a user record a short browsing sequence as the gadget's setup. The first init starts one
 * background thread that periodically re-fetches every recently used page in the static URLList
 * table and drops the rest. Requests arrive through processRequest. It tracks the gadget state,
 * records wizard steps, or marks non-HTML links so that handlePostRequestActions streams them as
 * downloads. getData then renders the page, or a credential prompt instead. Configuration calls go
 * through a lazily created HTMLGadgetWizard, which receives the recorded URL list from this
 * instance.
 */
package com.novell.nps.gadgets.html;

import com.novell.nps.WebappUtil;
import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.ConfigSettings;
import com.novell.nps.configManager.Configurable;
import com.novell.nps.configManager.ConfigurationComplete;
import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.ShortcutableInstance;
import com.novell.nps.gadgetManager.WebContentConfig;
import com.novell.nps.gadgetManager.WebContentGadget;
import com.novell.nps.serviceProviders.web.PortalURL;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

/**
 * Top level class for the HTMLGadget
 * This module provides a gadget type which is html based and can
 * also have records played against it to a very limited degree
 */
public class HTMLGadget extends ShortcutableInstance implements Configurable, WebContentGadget {

      /**
       * Loaded in init for the request locale and read by getData and getResourceBundle, so it
       * stays null until init has run.
       */
      private ResourceBundle m_res = null;

      private final static int LOOKUP_SIZE = 100;

      /**
       * Minutes between refresh passes; init overwrites this with the HTML_CACHE_REFRESH portal
       * setting, which defaults to 15.
       */
      private static int updateInterval = 1; // in minutes
      private static int timeToLiveInterval = 20; // time in minutes
      /**
       * Millisecond forms read by the refresh thread. Only the first init recomputes them: 15
       * minutes gives 15*60*1000 = 900000 ms, and the 25-minute lifetime gives 1500000 ms. Setting
       * changes seen by later init calls are not applied.
       */
      private static int realUpdateInterval = updateInterval * 60 * 1000; // in milliseconds
      private static int realTimeToLiveInterval = timeToLiveInterval * 60 * 1000; // in milliseconds
      /**
       * The single refresh thread for the whole process; cacheStarted keeps init from starting
       * another.
       */
      private static updateURLS globalThread;

      private static boolean cacheStarted = false;

      /**
       * Set by processRequest from the STATE parameter and read by getCustomizeQueryString to
       * choose the toggle link.
       */
      private int currentState = 0;

      private final static int RUNNING_STATE = 0;
      private final static int CUSTOMIZE_STATE = 1;
      private final static int WIZARD_STATE = 2;
      private final static int MALFORMED_URL = 10;

      /**
       * Cookies added to the redirect response in processRequest, each with its domain rewritten
       * to urlDomain first.
       */
      private Vector urlCookies;
      private String urlDomain;

      /**
       * Steps recorded in wizard mode, each a SetupEntry of URL, form parameters and whether the
       * request was a POST; STARTRECORD replaces it with an empty Vector.
       */
      private Vector wizardVector;
      private int gSubDivisionLevel = 0;
      private int gTableLevel = 0;
      private Vector tableSections = null;
      /**
       * Callback saved by configureSetting; used to cancel the setup and handed to every wizard
       * call.
       */
      private ConfigurationComplete configComplete = null;
      private ConfigData configInfo = null;


      public boolean usingContentWizard = false;


      /**
       * Shared by all instances and created by the first init that finds it null.
       */
      private static HTMLGadgetUpdateListener m_refreshListener = null;


      /**
       * Collection that holds the URLS which have been cached
       */

      private static Hashtable URLList = new Hashtable();


      /**
       * Setup wizard, created by configureSetting or setWebContentConfig; getConfigData,
       * onConfigAction and getWebContentConfig use it without a null check, so one of the creating
       * calls must come first.
       */
      HTMLGadgetWizard newWiz = null;

      /**
       * Entrance point for an HTML Gadget instance. Loads the resource bundle,
       * reads the cache refresh interval and starts the shared cache refresh
       * thread the first time it is called.
       *
       * @param args parameters which were setup for this gadget
       */
      public void init(String[] args) {


            // instance to resource bundle of each gadget
            Locale loc = getLocale();
            m_res = ResourceBundle.getBundle("com.novell.nps.gadgets.html.HTMLGadgetRes", loc);

            // Read on every init, but only the first call turns this value into
            // realUpdateInterval.
            updateInterval = ConfigManager.getIntPortalSetting("HTML_CACHE_REFRESH", 15);

            // First call only: fixes the lifetime at 25 minutes, converts both intervals to
            // milliseconds and starts the refresh thread.
            if (!cacheStarted) {
                  timeToLiveInterval = 25;
                  realUpdateInterval = updateInterval * 60 * 1000;
                  realTimeToLiveInterval = timeToLiveInterval * 60 * 1000;

                  globalThread = new updateURLS(this);
                  globalThread.start();
                  cacheStarted = true;
            }

            if (m_refreshListener == null)
                  m_refreshListener = new HTMLGadgetUpdateListener();
      }


      /**
       * Internal class used to cache URLS which have been updated
       */

      static class updateURLS extends Thread {
            private final HTMLGadget outer;

            updateURLS(HTMLGadget outer) {
                  this.outer = outer;
            }


            /**
             * This thread refreshes the URL's in the URLList Hashtable based on the time to live and update interval
             * variables in the class
             */

            public void run() {

                  // Runs for the life of the process; an interrupted sleep is logged and the pass
                  // then runs at once.
                  while (true) {

                        try {
                              Thread.sleep(HTMLGadget.realUpdateInterval);
                        } catch (Exception e) {
                              Debug.log("HTMLGadget - Exception", e);
                        }

                        Debug.log("HTMLGadget", "Updating URLS");

                        // A fresh table is built on each pass and swapped in at the end, so
                        // entries past their lifetime, or whose fetch failed, are dropped simply
                        // by not being copied over.
                        Hashtable newURLList = new Hashtable();

                        Enumeration theURLS = URLList.elements();

                        HTMLGadgetCacheEntry theEntry = null;

                        while (theURLS.hasMoreElements()) {
                              Date currentTime = new Date();
                              theEntry = (HTMLGadgetCacheEntry) theURLS.nextElement();

                              // Keep-alive test: with the 25-minute lifetime, an entry last
                              // accessed at minute 0 is re-fetched by passes before minute 25 and
                              // dropped by the first pass after it.
                              if (currentTime.getTime() < (theEntry.lastAccessTime.getTime() + realTimeToLiveInterval)) {

                                    // The entry carries every setting HTMLGadgetUtil.writeURL
                                    // needs, so a config is rebuilt from it without any request.
                                    HTMLGadgetConfig config = new HTMLGadgetConfig(theEntry);


                                    boolean URLError = false;
                                    StringWriter outBuffer = new StringWriter();
                                    BufferedWriter out = new BufferedWriter(outBuffer);

                                    try {
                                          // The page is written into an in-memory buffer rather
                                          // than to a client.
                                          HTMLGadgetUtil.writeURL(config, out, true);
                                          out.flush();
                                          out.close();
                                          outBuffer.flush();
                                          outBuffer.close();
                                    } catch (Exception e) {
                                          Debug.log("HTMLGadget - Exception", e);
                                          URLError = true;
                                    }

                                    if (!URLError) {
                                          // The fetched text replaces the cached content, and the
                                          // entry is kept under entryURL. lastAccessTime is not
                                          // touched here, so refreshing alone never extends an
                                          // entry's life.
                                          theEntry.theURL = outBuffer.toString();
                                          newURLList.put(theEntry.entryURL, theEntry);
                                    }

                              }
                        }


                        // Replacing the reference publishes the rebuilt table to getData, which
                        // passes URLList to HTMLGadgetUtil.displayPage.
                        synchronized (URLList) {
                              URLList = newURLList;
                        }

                  }

            }

      }


      /**
       * Empties the cache by swapping in a new table, so a refresh pass that starts afterwards has
       * nothing to re-fetch.
       */
      public static void flushURLCache() {
            Hashtable newURLList = new Hashtable();
            synchronized (URLList) {
                  URLList = newURLList;
            }
      }


      /**
       * Keeps the callback and data for later wizard steps and stores the data in the gadget
       * assignment. It then hands the saved URLLIST to the wizard, creating the wizard on first
       * use.
       */
      public void configureSetting(String setting, ConfigData allSettings,
                                   boolean bAdminConfiguring,
                                   ConfigurationComplete ccGadget) {
            // Save the ccGadget for latter callbacks
            configComplete = ccGadget;
            configInfo = allSettings;
            GadgetAssignment gadAssign = getGadgetAssignment();
            gadAssign.setGadgetConfig(allSettings);
            setGadgetAssignment(gadAssign);

            if (newWiz == null)
                  newWiz = new HTMLGadgetWizard(this);

            newWiz.urlList = (Vector) configInfo.getSingleObjectSetting("URLLIST");
      }


      /**
       * Describes a recorded setup by the URL of its last step. Returns "" when the setting holds
       * no Vector or an empty one. Returns null when the last element is null or when reading
       * fails, for example when the cast to Vector fails.
       */
      public String getTextualRepresentationOfSetting(String setting, ConfigData allSettings,
                                                      boolean bAdminConfiguring) {

            try {
                  Vector wizardVector = (Vector) allSettings.getSingleObjectSetting(setting);
                  if (wizardVector == null || wizardVector.size() <= 0)
                        return "";
                  else {

                        SetupEntry lastEntry = (SetupEntry) wizardVector.get(wizardVector.size() - 1);


                        if (lastEntry == null)
                              return null;
                        else
                              return lastEntry.url;
                  }

            } catch (Exception e) {
                  Debug.log("HTMLGadget Config", e);
                  return null;
            }

      }


      /**
       * Builds user information and a config from the request, swallowing any failure, then
       * delegates the whole page to the wizard; newWiz must already exist.
       */
      public void getConfigData(HttpServletRequest req,
                                BufferedWriter out,
                                Document domDocument)
              throws GadgetInstanceException {

            HTMLGadgetConfig config = null;

            String state = req.getParameter("STATE");

            try {
                  setUserInformation(req, null, null);
                  config = new HTMLGadgetConfig(req, this, false);

            } catch (Exception e) {
            }

            newWiz.doWizardAction(req, out, configComplete, configInfo);

      }


      /**
       * Form submissions in the setup go to the wizard with the same callback and settings that
       * configureSetting saved.
       */
      public void onConfigAction(HttpServletRequest req) throws GadgetInstanceException {

            newWiz.processWizardAction(req, configComplete, configInfo);
      }


      /**
       * Writes the gadget's HTML page to the output. If credentials are needed,
       * a credentials prompt is shown instead.
       *
       * @param req
       *   The request contains information private to the current request and session
       * @param out
       *   The output stream for results of this call
       * @param domTree
       *   The current Document for this gadget.
       */
      public void getData(HttpServletRequest req,
                          BufferedWriter out,
                          Document domTree)
              throws GadgetInstanceException {

            HTMLGadgetConfig config = null;
            String state = req.getParameter("STATE");

            try {
                  setUserInformation(req, null, null);
                  config = new HTMLGadgetConfig(req, this, false);
            } catch (Exception e) {
                  // If the config cannot be built, nothing is written for this gadget.
                  return;
            }


            // When the config asks for credentials, a prompt replaces the page. Its title is the
            // localized Please_enter pattern filled with config.title.
            if (config != null && config.getCredentials) {
                  MessageFormat mf = new MessageFormat(m_res.getString("Please_enter"));
                  displayGetCredentials(out, mf.format(new Object[]{config.title}), config.urlString, false, config.doFullPage);
                  return;
            }

            Debug.log("HTMLGadget", "Started!");

            // Only the running state renders; any other STATE value leaves the output empty.
            if (state == null || state.equals("") || state.equals("RUNNING")) {
                  HTMLGadgetUtil.displayPage(out, config, this, URLList);
            }

            Debug.log("HTMLGadget", "Exited!");
      }


      /**
       * Streams a linked document to the client through a PortalURL bound to the session;
       * processRequest and handlePostRequestActions route file links here instead of rendering
       * them.
       */
      private void handleDocument(HttpServletRequest req,
                                  HttpServletResponse res,
                                  String url)
              throws GadgetInstanceException {
            try {
                  PortalURL theURL = new PortalURL(session, url);
                  HttpURLConnection uc = (HttpURLConnection) theURL.openConnection();
                  // Content length as reported by the connection; only a value of zero skips
                  // setting the header.
                  int fileSize = uc.getContentLength();
                  BufferedInputStream bis = new BufferedInputStream(uc.getInputStream());
                  if (null != bis) {
                        // The file name is the text after the last slash, so ".../docs/report.pdf"
                        // gives "report.pdf", which also selects the MIME type.
                        String realFileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                        String contentType = getContentType(realFileName);
                        Debug.log(1, DT, "Content Type: " + contentType);
                        res.setContentType(contentType);
                        if (fileSize != 0) {
                              res.setContentLength(fileSize);
                        }

                        int read;
                        String userAgentString = session.getCurrentBrowser();
                        boolean bBrowserIE = false;

                        // An IE user agent that lacks "5.5" gets inline disposition. IE 5.5 and
                        // every other browser get attachment. Only non-IE responses also get
                        // Cache-Control no-cache.
                        if (userAgentString.toLowerCase().indexOf("msie") != -1) {
                              bBrowserIE = true;
                        }
                        if (bBrowserIE) {
                              if (userAgentString.indexOf("5.5") == -1) {
                                    // is not IE 5.5
                                    res.setHeader("Content-Disposition",
                                            "inline; filename="
                                            + "\"" + realFileName + "\";");
                              } else // is IE 5.5
                              {
                                    res.setHeader("Content-Disposition",
                                            "attachment; filename=" + "\""
                                            + realFileName + "\";");
                              }
                        } else {
                              res.setHeader("Content-Disposition",
                                      "attachment; filename="
                                      + "\"" + realFileName + "\";");
                              res.setHeader("Cache-Control", "no-cache");
                        }

                        try {
                              BufferedOutputStream bos =
                                      new BufferedOutputStream(res.getOutputStream());
                              if (null != bos) {
                                    // Copies one byte at a time until end of stream; both streams
                                    // are buffered.
                                    while ((read = bis.read()) != -1) {
                                          bos.write(read);
                                    }
                              }
                              bos.close();
                        } catch (Exception e) {
                              // Copy failures are printed rather than thrown, so part of the file
                              // may already have been sent.
                              System.err.println(e.getLocalizedMessage());
                              e.printStackTrace();
                        }
                  }
            } catch (Exception e) {
                  e.printStackTrace();
            }
      }


      /**
       * Runs after processRequest(req). The Document marker it set, together with a URL parameter,
       * means the response is used for the file and true is returned; otherwise false is returned
       * and the response is left alone.
       */
      public boolean handlePostRequestActions(HttpServletRequest req,
                                              HttpServletResponse resp)
              throws GadgetInstanceException {

            String sTest =
                    (String) req.getAttribute("NPPostRequestActions");
            if (sTest != null && sTest.equals("Document")) {
                  String url = req.getParameter("URL");
                  if (url != null) {
                        handleDocument(req, resp, url);
                        return true;
                  }
            }
            return false;


      }


      /**
       * Redirects the browser to the URL parameter, first adding each stored cookie with urlDomain
       * as its domain; without a URL the response is not touched.
       */
      public void processRequest(HttpServletRequest req, HttpServletResponse resp)
              throws GadgetInstanceException {

            String newURL = req.getParameter("URL");
            if (newURL != null) {
                  try {
                        if (urlCookies != null) {
                              for (int i = 0; i < urlCookies.size(); i++) {
                                    Cookie currentCookie = (Cookie) urlCookies.get(i);
                                    currentCookie.setDomain(urlDomain);
                                    resp.addCookie(currentCookie);
                              }
                        }

                        resp.sendRedirect(newURL);
                  } catch (IOException io) {
                        Debug.log("HTMLGadget", io);
                  }

            }

            return;
      }


      /**
       * This takes the place of a doPost method for the HTMLGadget
       *
       * @param req The HttpServletRequest object for this request
       */

      public void processRequest(HttpServletRequest req) throws GadgetInstanceException {

            // STATE selects CUSTOMIZE, RUNNING or WIZARD; any other value keeps the current state.
            String state = req.getParameter("STATE");


            if (state != null && state.equals("CUSTOMIZE"))
                  currentState = CUSTOMIZE_STATE;

            if (state != null && state.equals("RUNNING"))
                  currentState = RUNNING_STATE;

            // Wizard mode records each page the user visits while WIZARD_STATE is RECORD or
            // STARTRECORD, until a FINISHRECORD parameter appears.
            if (state != null && state.equals("WIZARD")) {
                  String wizardState = req.getParameter("WIZARD_STATE");

                  if (wizardState != null && (wizardState.equals("RECORD") || wizardState.equals("STARTRECORD"))) {
                        if (req.getParameter("FINISHRECORD") == null) {
                              // CANCEL ends the setup through the callback; if there is no
                              // callback, the request is recorded as a step instead.
                              if (getParam(req, "CANCEL") != null && configComplete != null)
                                    configComplete.configureCancel();
                              else {
                                    boolean doPost = false;

                                    // POST requests are recorded as posts, except the first step
                                    // of a recording: it always starts a fresh Vector and is
                                    // stored with doPost false.
                                    if (req.getMethod().equals("POST"))
                                          doPost = true;

                                    if (wizardState.equals("STARTRECORD")) {
                                          wizardVector = new Vector();
                                          doPost = false;
                                    }

                                    String url = req.getParameter("URL");
                                    Properties params = HTMLGadgetUtil.getWizardParams(req);

                                    // Stylesheet requests are skipped by searching only the last
                                    // five characters for ".css". For example, "site/main.css"
                                    // ends in "n.css" and is dropped, while "a.css?v" ends in
                                    // "css?v" and is kept.
                                    if (url != null && url.substring(Math.max(0, url.length() - 5)).indexOf(".css") == -1)
                                          wizardVector.add(new SetupEntry(url, params, doPost));

                              }
                        }
                  }
            } else {
                  // Outside wizard mode, a URL with a three-letter extension is checked. Names
                  // ending "HTM" return and render normally. Anything else, such as "report.pdf",
                  // is marked Document so handlePostRequestActions downloads it. "page.html" has
                  // 'h' four characters from the end, so it is never marked.
                  String url = req.getParameter("URL");
                  if (url != null && url.charAt(url.length() - 4) == '.') {
                        url = url.toUpperCase();
                        if (url.endsWith("HTM"))
                              return;
                        else {
                              req.setAttribute("NPPostRequestActions", "Document");
                        }
                  }

            }

      }

      /**
       * Link for the customize toggle: from the customize state it offers RUNNING, and from any
       * other state CUSTOMIZE.
       */
      public String getCustomizeQueryString() {

            String configure = "STATE=CUSTOMIZE";
            if (currentState == CUSTOMIZE_STATE)
                  configure = "STATE=RUNNING";

            return configure;
      }


      /**
       * Stylesheets follow the state that setWebContentConfig sets: ShowUserConfig uses the two
       * wizard sheets, and any other state uses main.xsl.
       */
      public HashSet getContainedGadgetInstanceStylesheets(HttpServletRequest req) {

            HashSet containedGadgetInstanceStylesheets = new HashSet();

            String state = getState();

            if (state != null && state.equals("ShowUserConfig")) {
                  containedGadgetInstanceStylesheets.add("wizard.xsl");
                  containedGadgetInstanceStylesheets.add("wizard_lang.xsl");
            } else {
                  containedGadgetInstanceStylesheets.add("main.xsl");
            }

            return containedGadgetInstanceStylesheets;
      }

      /**
       * Stores and reads objects in the ConfigData returned by getConfig.
       */
      public void setConfigObject(String key, Object value) {
            ConfigData configObject = getConfig();
            configObject.setObjectSetting(key, value);
      }

      public Object getConfigObject(String key) throws ClassNotFoundException {
            ConfigData configObject = getConfig();
            return configObject.getSingleObjectSetting(key);
      }


      /**
       * Starts a new web-content setup. It creates an empty recording Vector that the wizard also
       * points at, clears the saved URL list and uses empty settings. It also sets the
       * ShowUserConfig state, so the wizard stylesheets are chosen.
       */
      public void setWebContentConfig(WebContentConfig config) {
            wizardVector = new Vector();

            if (newWiz == null)
                  newWiz = new HTMLGadgetWizard(this);
            newWiz.urlList = null;
            newWiz.wizardVector = wizardVector;

            configInfo = new ConfigSettings();

            setState("ShowUserConfig");

      }

      /**
       * Turns the last recorded step into a WebContentConfig. This needs the wizard set up and at
       * least one recorded step, since lastElement throws on an empty Vector.
       */
      public WebContentConfig getWebContentConfig() {

            SetupEntry lastEntry = (SetupEntry) newWiz.wizardVector.lastElement();

            WebContentConfig webConfig = new WebContentConfig();

            webConfig.doPost = lastEntry.doPost;
            webConfig.url = lastEntry.url;
            webConfig.params = lastEntry.params;

            return webConfig;

      }


      public String getGadgetCode() {

            return "com.novell.nps.gadgets.html.HTMLGadget";
      }


      /**
       * Settings from configureSetting, or the empty ConfigSettings from setWebContentConfig; null
       * before either has run.
       */
      public ConfigData getGadgetConfig() {

            return configInfo;
      }


      public ResourceBundle getResourceBundle() {
            return m_res;
      }


      /**
       * MIME type from the servlet context's mapping for the file name, falling back to
       * application/octet-stream when there is no context or no mapping.
       */
      private String getContentType(String fileName) {
            String mimeType = "application/octet-stream";
            ServletContext sc = WebappUtil.getStaticServletContext();
            if (sc != null) {
                  String tempMimeType = sc.getMimeType(fileName);
                  if (tempMimeType != null) {
                        mimeType = tempMimeType;
                  }
            }
            return mimeType;
      }

      private String m_szURL = null;
      /**
       * Tag passed to Debug.log calls.
       */
      private static String DT = "HTMLGadget";
}
