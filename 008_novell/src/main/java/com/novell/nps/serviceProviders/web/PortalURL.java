/*
 * Wraps a java.net.URL and opens HTTP(S) connections for a portal session, adding session request
 * headers, Accept-Language and stored cookies, writing GET query strings or POST bodies, and
 * following 301/302 redirects itself. Every request passes through the private openConnection,
 * which checks BadDomainCache, lets SecretStoreConnection supply the connection when it claims the
 * URL, maps status codes to PortalURLException and feeds Set-Cookie headers back into the session.
 * Cookies live in the session attribute "SESSION_COOKIES", a Hashtable from domain to a Vector of
 * CookieEx; saveCookie writes it, and addCookies and getCookies read it. openGet and openPost
 * record requestType and gParams, which openConnection then uses, and url itself is replaced when
 * GET parameters are appended and on each redirect.
 */
package com.novell.nps.serviceProviders.web;

import com.novell.nps.debug.Debug;
import com.novell.nps.serviceProviders.BadDomainCache;
import com.novell.nps.sessionManager.PortalSession;
import javax.net.ssl.HttpsURLConnection;

import java.io.CharArrayWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

public class PortalURL {
    /**
     * The current target. openGet replaces it when it appends parameters, and each redirect hop
     * replaces it, so the getters report the last URL reached.
     */
    protected URL url = null;
    private PortalSession currentSession;
    /**
     * "GET", "POST" or null. openGet and openPost set it, and openConnection calls made without
     * parameters clear it. getNewURLCon uses it as the method, and only "POST" makes
     * attachPostInfo write a body.
     */
    private String requestType = null;
    /**
     * Parameters held as "name=value" strings. buildQueryString skips entries that are not strings
     * or that contain no '='.
     */
    private Set gParams = null;
    private String gLanguages = null;
    /**
     * Passed to the secret store provider both to decide whether it owns the URL and to obtain a
     * connection. It stays null with the two-argument constructor.
     */
    private String gTag = null;

    private static final String DT = "PortalURL";

    static {
        // These settings are global. The security property and the default hostname verifier
        // affect later HttpsURLConnection instances across the JVM that do not set their own
        // verifier, not only those opened here.
        Security.addProvider(new com.novell.nps.serviceProviders.web.SSLProvider());
        Security.setProperty("sun.ssl.trustmanager.type", "NovellJSSE");
        HttpsURLConnection.setDefaultHostnameVerifier(new PortalHostnameVerifier());

        // Any exception is swallowed, so this step can never make class loading fail.
        try {
            // Open and close one connection to the local host when the class is loaded.
            URL initURL = new URL("http://127.0.0.1");
            HttpURLConnection openCon = (HttpURLConnection)initURL.openConnection();
            openCon.disconnect();
        }
        catch (Exception e) {
        }
    }

    public PortalURL() {
    }

    /**
    * Creates a PortalURL from a string that represents a portal url.
    */
    public PortalURL(PortalSession session, String spec)
        throws IOException, PortalURLException
    {
        // The session must be non-null before any connection is opened, because setURLValues and
        // the cookie helpers read its attributes.
        currentSession = session;
        url = new URL(fixup(spec));
    }

    /**
    * Appends a trailing slash when the spec has no path after the host.
    */
    private String fixup(String spec) {
        int slashes = spec.indexOf("//");
        if (slashes > 0) {
            int lastslash = spec.indexOf("/", slashes+2);
            if (lastslash == -1) {
                return new String(spec + "/");
            }
        }
        return spec;
    }

    /**
    * Creates a PortalURL from a string that represents a portal url.
    */
    public PortalURL(PortalSession session, String tag, String spec)
        throws IOException, PortalURLException
    {
        currentSession = session;
        url = new URL(fixup(spec));
        gTag = tag;
    }

    /**
    * Creates a PortalURL from a string that is resolved against a context PortalURL.
    */
    public PortalURL(PortalSession session, String tag, PortalURL context, String spec)
        throws IOException, PortalURLException
    {
        currentSession = session;
        // A relative spec such as "b.html" resolves against the context's current URL, which may
        // already reflect that context's appended parameters or redirects.
        url = new URL(context.getRealURL(), fixup(spec));
        gTag = tag;
    }

    /**
    * Creates a PortalURL object from a protocol, host, port and file.
    */
    public PortalURL(PortalSession session, String tag, String protocol, String host, int port, String file)
        throws IOException, PortalURLException
    {
        currentSession = session;
        // This spec does not go through fixup, so the file part is used exactly as given.
        url = new URL(protocol, host, port, file);
        gTag = tag;
    }

   /**
    * Creates a PortalURL object from a protocol, host and file.
    */
    public PortalURL(PortalSession session, String tag, String protocol, String host, String file)
        throws IOException, PortalURLException
    {
        currentSession = session;
        url = new URL(protocol, host, file);
        gTag = tag;
    }

    /**
     * These getters read the current url, so they reflect appended GET parameters and any followed
     * redirects.
     */
    public int getPort() {
        return url.getPort();
    }

    public String getProtocol() {
        return url.getProtocol();
    }

    public String getHost() {
        return url.getHost();
    }

    public String getFile() {
        return url.getFile();
    }

    public String getRef() {
        return url.getRef();
    }

    public boolean equals(Object obj) {
        return url.equals(obj);
    }

    public int hashCode() {
        return url.hashCode();
    }

    /**
     * URL.sameFile compares everything except the fragment.
     */
    public boolean sameFile(PortalURL other) {
        return url.sameFile(other.getRealURL());
    }

    public String toString() {
        return url.toString();
    }

    public String toExternalForm() {
        return url.toExternalForm();
    }

    public URLConnection openPost(Properties params) throws IOException, PortalURLException {
        return openPost(params,null);
    }

    public URLConnection openPost(Set params) throws IOException, PortalURLException {
        return openPost(params, null);
    }

    public URLConnection openGet(Set params) throws IOException, PortalURLException {
        return openGet(params, null);
    }

    public URLConnection openGet(Properties params) throws IOException, PortalURLException {
        return openGet(params,null);
    }

    /**
     * Properties become "key=value" strings through convertPropertiesToSet. A null map stays null,
     * so no body is built.
     */
    public URLConnection openPost(Properties params, Properties header) throws IOException, PortalURLException {
        return openPost(convertPropertiesToSet(params),header);
    }

    public URLConnection openPost(Set params, Properties header) throws IOException, PortalURLException {
        // Method and parameters are recorded first, and openConnection(header, true) keeps them so
        // attachPostInfo can write the body.
        requestType = "POST";
        gParams = params;
        return openConnection(header, true);
    }

    /**
    * Percent-encodes the URL delimiter characters in a parameter.
    */
    public static String convertParam(String param) throws IOException {
        // Only ? : / = & are escaped, and '%' and spaces are left as they are. Example: "a/b?c"
        // becomes "a%2Fb%3Fc". A null param gives the empty string.
        char currentChar = '\000';
        CharArrayWriter newString = new CharArrayWriter();
        String theString;

        if (null != param) {
            for (int i = 0; i < param.length(); i++ ) {
                currentChar = param.charAt(i);
                switch (currentChar) {
                 case 63: // '?'
                     newString.write("%3F");
                     break;

                 case 58: // ':'
                     newString.write("%3A");
                     break;

                 case 47: // '/'
                     newString.write("%2F");
                     break;

                 case 61: // '='
                     newString.write("%3D");
                     break;

                 case 38: // '&'
                     newString.write("%26");
                     break;

                 default:
                   newString.write(currentChar);
                   break;
                }
            }
        }

        theString = newString.toString();
        newString.flush();
        newString.close();

        return theString;
    }

    public URLConnection openGet(Set params, Properties header) throws IOException, PortalURLException {
        requestType = "GET";
        gParams = params;

        StringBuffer urlStr = new StringBuffer(url.toString());
        if ( params != null ) {
            if ( urlStr.indexOf("=") == -1 ) {
                urlStr.append('?');
            }
            else {
                urlStr.append('&');
            }
            urlStr.append(buildQueryString());
            url = new URL(urlStr.toString());
        }
        // useParams is true, so requestType stays "GET" for getNewURLCon. attachPostInfo writes
        // nothing because the method is not POST.
        return openConnection(header, true);
    }

    public URLConnection openGet(Properties params, Properties header) throws IOException, PortalURLException {
        return openGet(convertPropertiesToSet(params),header);
    }

    private void setProperties(HttpURLConnection uc, Properties theInfo) {
        // setRequestProperty replaces any earlier value of the same name, so a later call
        // overrides an earlier one.
        Enumeration theNames = theInfo.propertyNames();
        String currentName   = null;
        while (theNames.hasMoreElements()) {
            currentName = (String)theNames.nextElement();
            uc.setRequestProperty(currentName,theInfo.getProperty(currentName) );
        }
    }

    private void setURLValues(HttpURLConnection uc,Properties header) {
        // setFollowRedirects is static and turns off automatic redirects for HttpURLConnections in
        // the JVM. openConnection depends on this to see 301/302 itself and follow them with its
        // cookies.
        HttpURLConnection.setFollowRedirects(false);
        // The order matters: session headers go first, then Accept-Language, then Cookie, then the
        // per-call header. A caller header with the same name therefore wins over all earlier
        // ones.
        Properties sessionValues = (Properties) currentSession.getAttribute("REQUEST_HEADER");
        if (sessionValues != null) {
            setProperties(uc,sessionValues);
        }

        if (gLanguages != null) {
            uc.setRequestProperty("Accept-Language", gLanguages);
        }
        addCookies(currentSession, uc);

        if (header != null) {
            setProperties(uc,header);
        }
    }

    private void attachPostInfo(HttpURLConnection uc) {
        // This runs after the headers are set, because writing to the output stream sends the
        // request and later header changes can no longer apply.
        if (requestType != null && requestType.equals("POST") ) {
            try {
                // A failure here is only logged, and the body write is still attempted.
                uc.setRequestMethod("POST");
            }
            catch (Exception e) {
                Debug.log(DT, 1, e);
            }

            StringBuffer parameterList = buildQueryString();

            // An empty parameter list sends the POST with no body.
            if (parameterList.length() != 0) {
                try {
                    uc.setDoOutput(true);

                    DataOutputStream out = new DataOutputStream ((uc).getOutputStream());

                    // writeBytes keeps only the low byte of each char. The values are URL-encoded
                    // by buildQueryString, but the names are written exactly as given.
                    out.writeBytes(parameterList.toString());
                    out.flush();
                    out.close();
                }
                catch (java.io.IOException io) {
                    Debug.log(DT, 1, io);
                }
            }
        }
    }

    private void updateCookieValues(HttpURLConnection uc) {
        // Walks header fields by index from 0 until getHeaderField returns null. Index 0 is
        // normally the status line, whose key is null, so it is skipped.
        int i = 0;
        String hf = uc.getHeaderField(i);
        String hfk = uc.getHeaderFieldKey(i);
        int position = 0;
        int end      = 0;

        while(hf != null) {
            if (hfk != null) {
                if (hfk.equalsIgnoreCase("set-cookie")) {
                    Debug.log(3,  DT, hf);

                    // The name is the text before the first '=', and the value runs up to the
                    // first ';'. Example: "sid=ab12; Path=/x; Domain=.ex.com" gives name "sid",
                    // value "ab12", path "/x" and domain ".ex.com". A header with no '=' throws
                    // StringIndexOutOfBoundsException out of this method.
                    end = hf.indexOf(";");
                    if (end < 0) end = hf.length();
                    CookieEx tempCookie = new CookieEx(hf.substring(0,hf.indexOf("=")),hf.substring(hf.indexOf("=")+1,end));
                    // Only the all-lowercase and the capitalised spellings are searched, so for
                    // example "DOMAIN=" is not found.
                    position = hf.indexOf("domain");
                    if (-1 == position) {
                        position = hf.indexOf("Domain");
                    }
                    int start;

                    if (position > 0) {
                        start    = hf.indexOf("=",position);
                        end      = hf.indexOf(";",position);
                        if (end == -1) end = hf.length();
                        tempCookie.setDomain(hf.substring(start+1,end));
                    }
                    position = hf.indexOf("path");
                    if (-1 == position) {
                        position = hf.indexOf("Path");
                    }

                    if (position > 0) {
                        start    = hf.indexOf("=",position);
                        end      = hf.indexOf(";",position);
                        if (end == -1) end = hf.length();
                        tempCookie.setPath(hf.substring(start+1,end));
                    }
                    else {
                        // Default path is the current URL up to its last slash.
                        String sPath = url.toString();
                        if (sPath != null && sPath.indexOf("/") != sPath.lastIndexOf("/")) {
                            tempCookie.setPath(sPath.substring(0, sPath.lastIndexOf("/")));
                        }
                        else {
                            tempCookie.setPath("/");
                        }
                    }

                    position = hf.indexOf("expires");
                    if (position == -1 ) {
                        position = hf.indexOf("Expires");
                    }

                    if (position > 0) {
                        start    = hf.indexOf("=",position);
                        end      = hf.indexOf(";",position);
                        if (end == -1) end = hf.length();
                        String sDate = hf.substring(start+1,end);
                        try {
                          // The "Weekday, dd-MMM-yyyy HH:mm:ss zzz" form and its space-separated
                          // variant are parsed with English names; any other form is logged and
                          // leaves the expiry unset.
                          SimpleDateFormat simpleDate = new SimpleDateFormat("EEEEEEEEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                          java.util.Date newDate = simpleDate.parse(sDate.trim().replace('-', ' '));
                          // The expiry is stored in epoch milliseconds, which addCookies and
                          // getCookies compare with the current time.
                          tempCookie.setExpires(newDate.getTime());
                          if (Debug.isLoggable(3)) {
                              Debug.log(3, DT, "Date: " + newDate.toString());
                          }
                        }
                        catch (Exception e) {
                          Debug.log(DT, 3, e);
                        }
                    }

                    // Every Set-Cookie header is saved, including those on redirect responses, so
                    // the next hop sends them.
                    saveCookie(this.currentSession, uc, tempCookie);
                }
            }
            i++;
            hf = uc.getHeaderField(i);
            hfk = uc.getHeaderFieldKey(i);
      }
    }

    /**
     * The no-argument forms clear requestType and gParams, so the request uses the connection's
     * default method and carries no body.
     */
    public URLConnection openConnection() throws IOException, PortalURLException {
        return openConnection(null);
    }

    public URLConnection openConnection(Properties header) throws IOException, PortalURLException {
        return openConnection(header,false);
    }

    private HttpURLConnection getNewURLCon(Properties header) throws IOException {
         // Each call gives a new, unconnected object. The cast requires an http or https URL, and
         // any other scheme throws ClassCastException.
         HttpURLConnection urlCon = (HttpURLConnection)url.openConnection();
         if (requestType != null) {
           urlCon.setRequestMethod(requestType);
         }
         setURLValues(urlCon,header);
         return urlCon;
    }

    private URLConnection openConnection(Properties header, boolean useParams)
        throws IOException, PortalURLException
    {
        StringBuffer sb = null;
        HttpURLConnection openCon = null;
        HttpURLConnection urlCon = null;

        // The check comes before anything is opened, so a host recorded by the default branch
        // below fails fast with SERVICE_UNAVAILABLE.
        if (BadDomainCache.isDomainBad(url.getHost())) {
          throw new PortalURLException( PortalURLException.SERVICE_UNAVAILABLE);
        }
        if(!useParams) {
            requestType = null;
            gParams = null;
        }

        // One provider is created per call and asked again for every redirect hop within this
        // call.
        URLProvider provider = new SecretStoreConnection();

        // Let the secret store provider supply the connection if it owns this URL.
        if(provider.doYouOwnThisURL(currentSession,url,gTag)) {
            // The prepared connection is handed to the provider, which returns the connection to
            // use or null. attachPostInfo is given urlCon, the object that was passed to the
            // provider.
            urlCon = getNewURLCon(header);
            openCon = (HttpURLConnection)provider.getConnection(currentSession,urlCon,gTag);
            if (openCon != null) {
                attachPostInfo(urlCon);
            }
        }

        // If the provider declined or returned null, the unused urlCon is disconnected and a plain
        // connection with the same headers and body is made.
        if (openCon == null) {
          if (urlCon != null) {
              urlCon.disconnect();
          }
          openCon = getNewURLCon(header);
          attachPostInfo(openCon);
        }

        int result = 0;
        // The status line is read directly, and reading a header field sends the request. Example:
        // in "HTTP/1.1 302 Found" the space is at 8, spaces are skipped to 9, and "302" is parsed.
        // If parsing fails, result stays 0 and reaches the default branch below.
        String resp = openCon.getHeaderField(0);
        if (resp == null) {
            // With no status line, getResponseCode is used. It returns -1 for a response that is
            // not valid HTTP, and -1 is let through below like 200.
            result = openCon.getResponseCode();
        }
        else {
            try {
                int ind = resp.indexOf(' ');
                for ( ; resp.charAt(ind) == ' ' ; ind++);
                result = Integer.parseInt(resp.substring(ind,ind+3));
            }
            catch (Exception e) {
            }
        }

        HttpURLConnection connection = openCon;

        // Any code other than 200 and -1 is handled here. Other 2xx codes such as 204 also reach
        // the default branch.
        if ((result != HttpURLConnection.HTTP_OK) && (result != -1)) {
             switch (result) {
                // Handle redirect
                 case HttpURLConnection.HTTP_MOVED_TEMP:
                 case HttpURLConnection.HTTP_MOVED_PERM:

                 int hops = 0;
                 // The system property http.maxRedirects is read, with 20 as the default. At most
                 // that many redirects are followed, and the next one throws
                 // UNKNOWN_CONNECTION_FAILURE.
                 int maxHops = Integer.getInteger("http.maxRedirects", 20).intValue();
                 do {
                      if (++hops > maxHops) {
                          throw new PortalURLException(PortalURLException.UNKNOWN_CONNECTION_FAILURE + " :" + String.valueOf(result));
                      }
                      // Each redirect response's cookies are stored before the next hop, so
                      // setURLValues sends them to the new URL.
                      updateCookieValues(openCon);
                      String newURL = openCon.getHeaderField("Location");
                      // An absolute Location, one starting with "http" and at least 5 characters
                      // long, replaces url outright.
                      if (newURL.length() >= 5 && newURL.substring(0, 4).equals("http")) {
                          url = new URL(newURL);
                      }
                      else if (newURL.substring(0, 1).equals("/") || newURL.substring(0, 1).equals("\\")) {
                          sb = new StringBuffer();
                          sb.append(url.getProtocol());
                          sb.append("://");
                          sb.append(url.getHost());
                          if (url.getPort() != -1) {
                              sb.append(":");
                              sb.append(url.getPort());
                          }
                          if (newURL.length() > 1)
                              sb.append(newURL);
                          url = new URL(sb.toString());

                      } else if (url.getRef() != null) {
                           sb = new StringBuffer();
                           sb.append(url.getRef());
                           sb.append("/");
                           sb.append(newURL);
                           url = new URL(sb.toString());

                      } else if (url.getFile() != null) {
                           int index = url.getFile().lastIndexOf("/");

                           if (index != -1) {
                              sb = new StringBuffer();
                              sb.append(url.getProtocol());
                              sb.append("://");
                              sb.append(url.getHost());
                              sb.append(url.getFile().substring(0, index));
                              sb.append("/");
                              sb.append(newURL);
                              url = new URL(sb.toString());
                           } else {
                             sb = new StringBuffer();
                             sb.append(url.getProtocol());
                             sb.append("://");
                             sb.append(url.getHost());
                             sb.append("/");
                             sb.append(newURL);
                             url = new URL(sb.toString());
                           }
                      }
                      else {
                        // Catch all for a redirect if it happens
                        sb = new StringBuffer();
                        sb.append(url.getProtocol());
                        sb.append("://");
                        sb.append(url.getHost());
                        sb.append("/");
                        sb.append(newURL);
                        url = new URL(sb.toString());
                      }

                      // Stop when the redirect target is a known bad domain.
                      if (BadDomainCache.isDomainBad(url.getHost())) {
                            throw new PortalURLException(PortalURLException.SERVICE_UNAVAILABLE);
                      }

                      // The provider is asked again for every new URL. On the plain path the
                      // method is not set, so the hop goes out with headers and cookies but as the
                      // connection's default GET with no body.
                      if(provider.doYouOwnThisURL(currentSession,url,gTag)) {
                          Debug.log(DT, 3, "Adding BASIC during Redirect");
                          Debug.log(DT, 3, url.getHost() + url.getPath());
                          urlCon = getNewURLCon(header);
                          openCon = (HttpURLConnection)provider.getConnection(currentSession,urlCon,gTag);
                          if (openCon != null) {
                              attachPostInfo(urlCon);
                          }
                          else {
                              urlCon.disconnect();
                              openCon = (HttpURLConnection) url.openConnection();
                              setURLValues(openCon,header);
                          }
                      }
                      else {
                          openCon = (HttpURLConnection) url.openConnection();
                          setURLValues(openCon,header);
                      }

                      // The loop stops after http.maxRedirects hops, or when a host becomes
                      // marked bad.
                      result = openCon.getResponseCode();
                }
                while (result == HttpURLConnection.HTTP_MOVED_TEMP || result == HttpURLConnection.HTTP_MOVED_PERM);

                // After redirects, only a final 401 becomes BASIC_REQUIRED. Any other final code
                // breaks out and the connection is returned to the caller.
                if (result == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        Debug.log(DT, 3, "Throwing 401");
                        updateCookieValues(openCon);
                        throw new PortalURLException(PortalURLException.BASIC_REQUIRED);
                }
                break;

                     case HttpURLConnection.HTTP_NOT_MODIFIED:

                        // Cookies are stored before each exception, so the session sends them on
                        // its next request.
                        updateCookieValues(openCon);
                        Debug.log(DT, 3, "Throwing 304");
                        throw new PortalURLException(PortalURLException.PAGE_NOT_MODIFIED);

           case HttpURLConnection.HTTP_UNAUTHORIZED:

                        updateCookieValues(openCon);
                        throw new PortalURLException(PortalURLException.BASIC_REQUIRED);

                     default:
                        // The host is recorded, so later openConnection calls to it throw
                        // SERVICE_UNAVAILABLE immediately for as long as BadDomainCache keeps it.
                        BadDomainCache.addBadDomain(url.getHost());
                        Debug.log(DT, 1, "Connect to " + url.getHost() + " failed: " + result);
                        throw new PortalURLException(
                          PortalURLException.UNKNOWN_CONNECTION_FAILURE +
                          " :" +
                          String.valueOf(result)
                        );
             }
        }
        // The final response's cookies are saved. Both branches above assign openCon, because a
        // plain url.openConnection replaces a null from the provider.
        if (openCon != null) {
          updateCookieValues(openCon);
        }
        return openCon;
    }

    public InputStream openStream() throws IOException, PortalURLException {
      // This always uses the no-parameter path, so earlier GET or POST settings are cleared first.
      URLConnection openCon = openConnection();
      if (openCon != null)
        return openCon.getInputStream();
      else
        return null;
    }

    public Object getContent() throws IOException, PortalURLException {
        return openConnection().getContent();
    }

    /**
     * Returns the live URL object, which the context constructor and sameFile read.
     */
    public URL getRealURL() {
        return url;
    }

    /**
     * This must be called before a connection is opened, because setURLValues reads it when
     * headers are set.
     */
    public void setLanguages(String languages) {
      gLanguages = languages;
    }

    /**
     * Collects unexpired cookies for the host and each parent suffix. Example: "a.b.com" is looked
     * up as "a.b.com", then ".b.com", then ".com", which match keys saved from Domain attributes
     * such as ".b.com". Paths are not checked here.
     */
    public Vector getCookies() {
        Vector cookies 	  = new Vector();
        String url 		  = getHost();
        Vector urlCookies = getUrlCookies(url);
        // If the exact host has no entry, the parent domains are not searched at all.
        if (urlCookies == null) {
            return cookies;
        }
        int start = 0;
        int end = 0;
        CookieEx tmpCookie = null;
        Date rightNow = new Date(System.currentTimeMillis());
        long rightNowGMT = rightNow.getTime();

        while (true) {
            if (urlCookies != null) {
                Enumeration enumeration = urlCookies.elements();
                while (enumeration.hasMoreElements()) {
                    tmpCookie = (CookieEx)enumeration.nextElement();

                    // making sure if the cookie EXPIRED
                    if (tmpCookie.getExpires() > 0 && (rightNowGMT - tmpCookie.getExpires() > 0)) {
                        Debug.log(DT, 3, "Cookie Expired");
                    }
                    else {
                        cookies.addElement(tmpCookie);
                    }
                }
            }
            start = url.indexOf(".");
            //Make sure to use .domain.com
            if (start == 0) {
                // A name starting with '.' skips that first dot, so ".b.com" steps to ".com"
                // instead of looking itself up again.
                start = url.indexOf(".", 1);
            }
            if (start == -1) {
                break;
            }
            end = url.length();
            url = url.substring(start, end);
            urlCookies = getUrlCookies(url);
        }
        return cookies;
    }

    public void removeURLCookies(PortalSession curSess, PortalURL theURL) {
 	 // This reads this object's session rather than curSess, which is only null-checked. It
 	 // removes only the entry keyed by the exact host, so cookies under parent keys like ".b.com"
 	 // remain.
 	 if (curSess == null || theURL == null) return;
        String domain = theURL.getHost();
        if (domain == null) return;

        Hashtable sessionCookies = (Hashtable) currentSession.getAttribute("SESSION_COOKIES");
	    if (sessionCookies != null) {
            sessionCookies.remove(domain);
        }
    }

    private void saveCookie(PortalSession curSess, URLConnection uc, CookieEx curCookie) {
        if (Debug.isLoggable(3)) {
            Debug.log(3, DT, " Saving Cookie: "+curCookie.getName()
                    +":"+curCookie.getValue());
            Debug.log(3, DT, "        Domain: "+curCookie.getDomain());
            Debug.log(3, DT, "       Expires: "+curCookie.getExpires());
            Debug.log(3, DT, "          Path: "+curCookie.getPath());
        }

        // Without a Domain attribute, the cookie is keyed by the current url host. With one, it is
        // kept only if the connection's host matches, and it is keyed by the attribute text as
        // sent.
        String domain = null;
        domain = curCookie.getDomain();
        if (domain == null) {
            domain = url.getHost();
        }
        else {
            if (!domainMatches(uc.getURL().getHost(), domain)) return;
        }

        Vector urlCookies = getUrlCookies(domain);
        if (urlCookies != null) {
            Enumeration enumeration = urlCookies.elements();

            while (enumeration.hasMoreElements()) {
                CookieEx tmpCookie = (CookieEx)enumeration.nextElement();
                Debug.log(DT, 3, "Comparing " +
                  curCookie.getName() + " to " +
                  tmpCookie.getName());

                // Name and path are compared ignoring case, and a match updates the stored cookie
                // in place without changing its domain. getPath is not null here, because
                // updateCookieValues always sets a path.
                if ((curCookie.getName()).equalsIgnoreCase(tmpCookie.getName()) &&
                    curCookie.getPath().equalsIgnoreCase(tmpCookie.getPath())) {
                    //Update values here...
                    Debug.log(DT, 3, "Updating Cookie Attributes");
                    tmpCookie.setValue(curCookie.getValue());
                    tmpCookie.setComment(curCookie.getComment());
                    tmpCookie.setExpires(curCookie.getExpires());

                    return;
                }
            }
        }

        // Otherwise the cookie is appended, and the domain's Vector and the SESSION_COOKIES table
        // are created on first use.
        if (urlCookies != null) {
            urlCookies.addElement(curCookie);
        }
        else {
            urlCookies = new Vector();
            urlCookies.addElement(curCookie);
            Hashtable sessionCookies = (Hashtable) curSess.getAttribute("SESSION_COOKIES");
            if (sessionCookies == null) {
                sessionCookies = new Hashtable();
                curSess.setAttribute("SESSION_COOKIES",sessionCookies);
            }
            sessionCookies.put(domain, urlCookies);
        }
    }

    private static boolean domainMatches(String host, String domain) {
        if (host == null || domain == null) return false;
        String h = host.toLowerCase();
        String d = domain.trim().toLowerCase();
        if (d.startsWith(".")) d = d.substring(1);
        if (d.length() == 0) return false;
        if (h.equals(d)) return true;
        return d.indexOf('.') > 0 && h.endsWith("." + d);
    }

    private Vector getUrlCookies(String domain) {
        Hashtable sessionCookies = (Hashtable) currentSession.getAttribute("SESSION_COOKIES");
        if (sessionCookies != null) {
            Vector domainCookies = (Vector) sessionCookies.get(domain);
            if (domainCookies != null) {
                return domainCookies;
            }
        }

        return null;
    }

    /**
     * Builds the Cookie header from the same host-then-parent walk as getCookies, using this.url's
     * host. setURLValues calls it before any body is written.
     */
    private void addCookies(PortalSession curSess, URLConnection uc) {
        StringBuffer sbCookie = new StringBuffer();
        URL newURL = this.url;
        StringBuffer sb = null;

        String url = newURL.getHost();
        Vector urlCookies = getUrlCookies(url);
        int start = 0;
        int end = 0;
        boolean firstCookie = true;

        Date rightNow = new Date(System.currentTimeMillis());
        long rightNowGMT = rightNow.getTime();

        while (true) {
            if (urlCookies != null) {
                Enumeration enumeration = urlCookies.elements();
                while (enumeration.hasMoreElements()) {

                    CookieEx tmpCookie = (CookieEx)enumeration.nextElement();
                    if (Debug.isLoggable(3)) {
                        Debug.log(3, DT, "Testing :Cookie: "
                          +tmpCookie.getName()+":"+tmpCookie.getValue());
                        Debug.log(3, DT, "        :Domain: "+tmpCookie.getDomain());
                        Debug.log(3, DT, "        :Expires: "+tmpCookie.getExpires());
                        Debug.log(3, DT, "        :Path: "+tmpCookie.getPath());
                    }

                    // making sure if the cookie EXPIRED
                    long lExpire = tmpCookie.getExpires();
                    // -1 means no expiry, and any other value earlier than now is skipped, so an
                    // expiry of 0 counts as expired here.
                    if (lExpire != -1 && (lExpire - rightNowGMT) < 0) {
                        continue;
                    }
                    else {
                        if (tmpCookie.getPath() == null
                                || uc.getURL().toString().indexOf(tmpCookie.getPath()) >= 0) {
                            sb = new StringBuffer();
                            sb.append(tmpCookie.getName());
                            sb.append("=");
                            sb.append(tmpCookie.getValue());

                            // Pairs are joined with "; ", as in "a=1; b=2".
                            if (firstCookie) {
                                sbCookie.append(sb.toString());
                                firstCookie = false;
                            }
                            else {
                                sbCookie.append("; ");
                                sbCookie.append(sb.toString());
                            }
                        }
                    }
                }
         }

            start = url.indexOf(".");
            //Make sure to use .domain.com
            if (start == 0) {
                start = url.indexOf(".",1);
            }

            if (start == -1) {
                break;
            }
            end = url.length();
            url = url.substring(start, end);
            urlCookies = getUrlCookies(url);
        }

        // When no cookie qualified, no Cookie header is set.
        if (sbCookie != null && sbCookie.length() > 1) {
          uc.setRequestProperty("Cookie", sbCookie.toString());
          if (Debug.isLoggable(3)) {
              Debug.log(3, DT, "Adding Cookies to PortalURL Request to "+url.toString());
              Debug.log(DT, 3, "Cookies added: " + sbCookie.toString());
          }
        }
    }

    /**
     * The HashSet keeps no order, so parameter order in the query or body is not fixed. Default
     * properties are included through propertyNames.
     */
    private Set convertPropertiesToSet(Properties props) {
        if(props == null) return null;

        Set returnSet = new HashSet();
        String key,value;
        Enumeration enumeration = props.propertyNames();
        while (enumeration.hasMoreElements()) {
            key = (String)enumeration.nextElement();
            value = props.getProperty(key);
            returnSet.add(key + '=' + value);
        }
        return returnSet;
    }

    /**
     * Example: {"q=a b", "n=1"} gives "q=a+b&n=1" or "n=1&q=a+b". Names are copied unencoded, and
     * only the text after the first '=' is encoded.
     */
    private StringBuffer buildQueryString() {
        StringBuffer sb = new StringBuffer();
        String loopStr = null;
        int parseLocation = -1;
        if(gParams != null) {
            Iterator iter = gParams.iterator();
            while(iter.hasNext()) {
                Object iterValue = iter.next();
                if(iterValue instanceof String) {
                    loopStr = (String)iterValue;
                    parseLocation = loopStr.indexOf('=');
                    if(parseLocation == -1) continue;

                    sb.append(loopStr.substring(0,parseLocation));
                    sb.append('=');
                    // Falls back to the deprecated platform-default encoder if UTF-8 is unavailable.
                    try {
                        sb.append(URLEncoder.encode(loopStr.substring(parseLocation+1, loopStr.length()), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        sb.append(URLEncoder.encode(loopStr.substring(parseLocation + 1,loopStr.length())));
                        Debug.log("PortalURL",e);
                    }
                    if(iter.hasNext()) sb.append('&');
                }
            }
        }
        return sb;

    }

}
