/*
 * Signs the current portal user in to a NetStorage server and passes the resulting session to a
 * JSP page, then logs that session out when the portal user logs out. execute resolves the server
 * address into the serverPath field, sends the broker's credentials to the login endpoint,
 * extracts the session cookie and calls startJSP, which packs server, height and session into an
 * XML request attribute. preLogoutEvent reuses serverPath, so it relies on execute having run on
 * the same instance first. convertParam and byteToHex are standalone percent-encoding helpers.
 */
package com.novell.emframe.netstorage;

import com.novell.emframe.dev.AuthBrokerEvent;
import com.novell.emframe.dev.AuthBrokerListener;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.serviceProviders.web.PortalURL;
import com.novell.nps.serviceProviders.web.PortalURLException;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;


public class BrowseNetStorage extends Task implements AuthBrokerListener {
    private static final long serialVersionUID = 1L;
    String              reqServer = null;
    ResourceBundle      messages = null;
    /**
     * Guards the lazy loading of messages, which concurrent execute calls on one instance could
     * otherwise race on.
     */
    Object              syncLock = new Object();
    /**
     * Set by execute as scheme plus host and port, and read later by preLogoutEvent to build the
     * logout URL.
     */
    private String serverPath;

    public static String byteToHex(byte b) {
        char[] hexDigit = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
        // Masking after the shift drops sign extension, so a negative byte such as -61 (0xC3)
        // still yields "C3".
        char[] array = {
            hexDigit[(b >> 4) & 0x0f],
                           hexDigit[b & 0x0f]};
        return new String(array);
    }                


    public void loginEvent(AuthBrokerEvent event)
    {
        // NOP

    }

    public void preLogoutEvent(AuthBrokerEvent event)
    {
        HttpURLConnection theCon = null;
        try
        {
            // the address execute logged in to, with its scheme
            String serverPath = this.serverPath;
            PortalURL theURL = null;

            if(!serverPath.endsWith("/"))
            serverPath = new StringBuffer().append(serverPath).append("/oneNet/xtier-logout").toString();
            else
            serverPath = new StringBuffer().append(serverPath).append("oneNet/xtier-logout").toString();

            theURL = new PortalURL(getSession(), serverPath);
            // Asking for the response code is what actually sends the request; the response itself
            // is ignored and any failure, including a null serverPath before execute ran, is only
            // printed.
            theCon = (HttpURLConnection) theURL.openConnection();

            // Send HTTP request
            theCon.getResponseCode();


        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public static String convertParam(String param)
    {

        try
        {
            // Encodes byte by byte over the UTF-8 form, so multi-byte characters are escaped one
            // byte at a time.
            byte utf[] = param.getBytes("UTF8");
            byte ch = 0;
            CharArrayWriter newString = new CharArrayWriter();
            String retString = null;

            if (param != null)
            {
                for (int i = 0; i < utf.length; i++)
                {

                    ch = utf[i];


                    switch (ch)
                    {
                        case '=':
                            newString.write("%3D");
                            break;
                        case ':':
                            newString.write("%3A");
                            break;
                        case ' ':
                            newString.write("%20");
                            break;
                        case '&':
                            newString.write("%26");
                            break;
                        case '?':
                            newString.write("%3F");
                            break;
                        default:
                            // Bytes are signed, so this catches control bytes below 20 and every
                            // non-ASCII UTF-8 byte, which is negative; for example é (0xC3 0xA9)
                            // becomes %C3%A9.
                            if (ch < 20)
                                newString.write("%" + byteToHex(ch));
                            else
                                newString.write(ch);
                            break;
                    }
                }
            }
            retString = newString.toString();
            newString.flush();
            newString.close();

            return retString;
        } catch (IOException io)
        {
            return null;
        }
    }

    public void addCookies(Vector reqCookies, String reqServer)
    {
        int chCount = 0;
        int index = 0;
        // Find the position of the second-to-last dot in the domain
        for (index = reqServer.length() - 1; index >= 0; index--)
        {
            // Scanning from the end, the loop stops at the second dot from the right, so for
            // "files.example.com" index ends at 5; with fewer than two dots it runs out at -1.
            if (reqServer.charAt(index) == '.')
            {
                chCount++;
                if (chCount == 2)
                    break;
            }
        }

    }

    public boolean execute(TaskContext context, Properties resultStrings)
    {
        AuthenticationBroker m_broker = null;
        String m_username = "";
        String m_password = "";

        // Get request object
        HttpServletRequest req = context.getRequest();

        // Local variables
        PortalURL theURL = null;
        HttpURLConnection theCon = null;

        m_broker = context.getAuthenticationBroker();
        if (m_broker != null)
        {
            // The identity array holds the user name first and the password second; without a
            // broker both stay empty strings.
            String[] creds = m_broker.getIdentity();
            m_username = creds[0];
            m_password = creds[1];
        }


        reqServer = SystemConfig.getSystemConfig(context).getSetting("NetStorageServer");
        if (reqServer == null)
        {
            // With no configured server the request's local address is used; an IPv6 name such as
            // "fe80::1" on port 8080 becomes "[fe80::1]:8080".
            reqServer = req.getLocalName();
            if (reqServer.indexOf(':') >= 0)
                reqServer = "[" + reqServer + "]";
            reqServer = reqServer + ":" + req.getLocalPort();

        }


        serverPath = req.getScheme() + "://" + reqServer;


        String gadgetHeight = getConfigSetting("HEIGHT", "500");



        String href = serverPath;

        Properties theHeader = new Properties();           
        String sessionStr = "0";

        // Requests carrying either header skip the login round trip and get session "0".
        if((req.getHeader("NovINet") != null) || (req.getHeader("X-NovINet") != null)){
            startJSP(context, serverPath,  gadgetHeight, "0");
            return true;
        }

        synchronized (syncLock)
        {
            // Loaded once per instance, using the locale of whichever request arrives first.
            if (messages == null)
                messages = ResourceBundle.getBundle("com.novell.emframe.resources.BrowseNetStorage", req.getLocale());
        }

        try
        {

            String path = "oneNet/xtier-login";
            if (!href.endsWith("/"))
                href = href + "/";



            href += path;


            theURL = new PortalURL(getSession(), href);

            String authReq = m_username + ":" + m_password;
            // The header is HTTP Basic auth of "user:password"; getBytes uses the platform default
            // charset for the credentials.
            String encodedAuthReq = java.util.Base64.getEncoder().encodeToString(authReq.getBytes());
            theHeader.setProperty("Authorization", "Basic " + encodedAuthReq);                


            theCon = (HttpURLConnection) theURL.openConnection(theHeader);


        } catch (PortalURLException e1)
        {
            try
            {
                // Retries once with the same header; if that also fails theCon stays null, so the
                // next block throws and falls back to session "0".
                theURL = new PortalURL(getSession(), href);
                theCon = (HttpURLConnection) theURL.openConnection(theHeader);

            } catch (java.io.IOException | PortalURLException io)
            {
            }




        } catch (java.io.IOException ex)
        {
        }
        try
        {

            String str = null;
            int cookieFrom;
            int cookieTo;

            // Cookie stuff

            str = theCon.getHeaderField("Set-Cookie");
            Vector vCookies = theURL.getCookies();


            // A novellsession1 cookie in the URL's cookie list wins, and clearing str skips
            // parsing the raw Set-Cookie header.
            for (int ctr = 0; ctr < vCookies.size(); ctr++)
            {
                Cookie tempCookie = (Cookie) vCookies.elementAt(ctr);

                if (tempCookie.getName().equals("novellsession1"))
                {
                    sessionStr = tempCookie.getValue();

                    str = null;//since we found this do not parse the str.
                }

            }


            if (str != null)
            {

                cookieFrom = str.indexOf("novellsession1=");



                if (cookieFrom != -1)
                {
                    cookieTo = str.indexOf(";", cookieFrom);
                    if (cookieTo != -1)
                        sessionStr = str.substring(cookieFrom + 15, cookieTo);
                    else
                        sessionStr = str.substring(cookieFrom + 15);
                }

            }

            startJSP(context, serverPath,  gadgetHeight, sessionStr);          
            return true;

        } catch (Exception io)
        {
            // Any failure still shows the page, only with session "0", and execute reports success
            // either way.
            io.printStackTrace(System.out);
            startJSP(context, serverPath,  gadgetHeight, "0");
            return true;
        }
    }

    private void startJSP(TaskContext context, String serverPath,  
                          String gadgetHeight, String xtiersession){
        // The stylesheet set below turns this FILELIST document into the page, so the three values
        // are escaped to keep the markup well formed.
        String XMLDoc = "<FILELIST>";
        XMLDoc += "<WEBSERVER>" + escapeXml(serverPath) + "</WEBSERVER>";
        XMLDoc += "<HEIGHT>" + escapeXml(gadgetHeight) + "</HEIGHT>";
        XMLDoc += "<SESSION>" + escapeXml(xtiersession) + "</SESSION>";
        XMLDoc += "</FILELIST>";              

        context.getRequest().setAttribute("ns_xml_data", XMLDoc);
        // The XSL is addressed as a file URL under the modules base path.
        context.getRequest().setAttribute("ns_xmlst", "file://" + eMFrameUtils.getModulesBasePath() +
                                          "/NetStorage/stylesheets/skins/default/devices/default/main.xsl");
        setUIPage("NetStorage/BrowseFiles.jsp");

    }

    // Escapes XML markup characters in element text
    private static String escapeXml(String value)
    {
        if (value == null)
            return null;
        // The ampersand is replaced first so the entities added by the later replacements are not
        // escaped a second time.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

}
