/*
 * Serves two HTML pages and relays posted commands for an appliance. A GET whose URL ends in
 * /usertopnav or /usertopfiles picks a template file. renderServletPageFromFile then runs that
 * file through a TAPTextFileScanner, whose DarciTagHandler fills in the request's URL, protocol,
 * host and nas-session header. A POST is refused while ApplianceTransactionExecuter reports a
 * nonzero cycle status. Otherwise its body is read whole and handed to TransportLayerServer as XML
 * or plain-text commands, chosen by the content type, and the returned string is written back as
 * text/xml. Debug output appears only while the DebugServlets global setting is present.
 */
import com.valrotec.client.DEBUG;
import com.valrotec.server.ApplianceTransactionExecuter;
import com.valrotec.server.BaseServerConstants;
import com.valrotec.server.DebugSettingsManager;
import com.valrotec.server.TAPTagHandlerBase;
import com.valrotec.server.TAPTextFileScanner;
import com.valrotec.server.TransportLayerServer;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpUtils;

public class TransportRedirectServlet extends HttpServlet  implements BaseServerConstants
{
  public static final String CONTENT_TYPE_XML = "text/xml";
  public static final String CONTENT_TYPE_HTML = "text/html";
  public static final String CONTENT_TYPE_PLAIN = "text/plain";

  public static final String CONTENT_CACHE_NONE = "no-cache";
  /**
   * Sent as Cache-Control on both GET and POST replies, telling shared caches to treat the reply
   * as stale at once.
   */
  public static final String CONTENT_CACHE_NO_PROXY = "s-maxage=0, proxy-revalidate";

  /**
   * Tag names recognised by DarciTagHandler, matched ignoring case.
   */
  public static final String DARCI_TAG_PROTOCOL = "host_protocol";
  public static final String DARCI_TAG_URL = "host_url";
  public static final String DARCI_TAG_HOST = "host_reference";
  public static final String DARCI_TAG_SID = "session_id";
  
  /**
   * Templates chosen in doGet; the sys: prefix is passed unchanged to TAPTextFileScanner as the
   * file to read.
   */
  public static final String DARCI_FILE_TOPNAV = "sys:/admin/topnav.html";
  public static final String DARCI_FILE_TOPFILES = "sys:/admin/file/topfiles.html";
  
  /**
   * The setting is looked up again on every call, and any non-null value turns logging on,
   * whatever that value is.
   */
  private boolean logging()
  {return(null != DebugSettingsManager.getGlobalSettingsValue("DebugServlets"));}

  public void init() throws ServletException 
  {
    try
    {
      File createLog = new File("SYS:\\etc\\pronto_TRS.mtx");
      // createNewFile leaves an existing file alone, and any failure is only logged, so init never
      // stops the servlet from loading.
      createLog.createNewFile();
    }
    catch(Exception e) {DEBUG.snoop(e);}
  }

  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    if(logging())
      DEBUG.snoop("Get was called.");
    
    response.setContentType(CONTENT_TYPE_HTML);
    response.setStatus(HttpServletResponse.SC_OK);
    response.setHeader("Cache-Control", CONTENT_CACHE_NO_PROXY);

    // getRequestURL gives scheme, host, port and path without the query string, so a query never
    // affects which command is matched.
    StringBuffer currentURL = HttpUtils.getRequestURL(request);

    String strHost = request.getServerName();
    String strURL = currentURL.toString();

    int iLastSlash = strURL.lastIndexOf("/");

    if(-1 == iLastSlash)
    {
      if(logging())
        DEBUG.snoop("bad URL: " + strURL);

      response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Appliance recieved a bad URL.");
      return;
    }

    String strURLCommand = strURL.substring(iLastSlash);

    String strFile;

    if(strURLCommand.equalsIgnoreCase("/usertopnav"))
    {
      strFile = DARCI_FILE_TOPNAV;
      if(logging())
        DEBUG.snoop("URL is TopNav: " + strFile);
    }
    else if(strURLCommand.equalsIgnoreCase("/usertopfiles"))
    {
      strFile = DARCI_FILE_TOPFILES;
      if(logging())
        DEBUG.snoop("URL is TopFiles: " + strFile);
    }
    else
    {//invalid command.
      if(logging())
        DEBUG.snoop("bad URL command: " + strURL);

      response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Appliance recieved a bad URL command.");
      return;
    }

    // getServerPort is positive for a normal request, so the host normally carries an explicit
    // port, e.g. nas becomes nas:443 even for the scheme's default port.
    int iPort = request.getServerPort();
    if(iPort > 0) 
       strHost += ":" + Integer.toString(iPort);

    if(logging())
      DEBUG.snoop("Host for NAV: " + strHost);

    if(logging())
      DEBUG.snoop("URL: " + currentURL.toString());

    // The header may be absent, in which case null is passed to the handler as the session_id
    // value.
    String strSid = request.getHeader("nas-session");

    if(logging())
      DEBUG.snoop("SID: " + strSid);

    // Headers and status were set before getWriter is called, and the whole page is rendered
    // before anything is written.
    Writer writer = response.getWriter();
    writer.write(renderServletPageFromFile(strFile, strURL, strHost, strSid));
    writer.flush();
    writer.close();
  }

  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    if(logging())
      DEBUG.snoop("Post was called.");

    // Checked before the body is read, so a refused request's body is left unread.
    if(0 != ApplianceTransactionExecuter.getCycleStatus())
    {//transaction manager is not ready to accept.
      if(logging())
        DEBUG.snoop("pushing back on a request");

      response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Appliance is unable to respond at this time.");
      return;
    }

    Reader reader = request.getReader();

    StringBuffer strRequestPackage = new StringBuffer();
    char[] chBuffer = new char[2048];
    int iRead = 0;

    try
    {
      // Reads in 2048-character chunks until end of stream; a read failure is logged and whatever
      // was read so far is still processed.
      while(-1 != (iRead = reader.read(chBuffer)))
        strRequestPackage.append(chBuffer, 0, iRead);
    }
    catch(Exception e)
    {DEBUG.snoop(e);}

    String strContentType = request.getContentType();

    String strSessionID = request.getHeader("nas-session");

    if((logging()) && (null == strSessionID))
      DEBUG.snoop("Invalid session ID!!");

    String strRequest = strRequestPackage.toString();
    String strReturnPackage = "";

    if(logging())
      DEBUG.snoop("Request: " + strRequest);

    if(logging())
      DEBUG.snoop("Session = " + strSessionID + "  Type = " + strContentType);

    // Without a content type nothing is dispatched; a missing nas-session header, by contrast, is
    // only logged and null is passed on.
    if(null == strContentType)
    {//invalid content type.....so i will just return an invalid request

      response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Invalid content type.");
      return;
    }

    try 
    {
      if(logging())
        DEBUG.snoop("Sending Request ...");

      // The comparison is against the whole header value, so a type carrying parameters such as
      // text/xml; charset=UTF-8 matches neither branch and gets the unknown-type error.
      if(strContentType.equalsIgnoreCase(CONTENT_TYPE_XML))
      {
        strReturnPackage = 
        TransportLayerServer.IssueXMLCommands(request, strRequest, strSessionID);
      }
      else if(strContentType.equalsIgnoreCase(CONTENT_TYPE_PLAIN))
      {
        strReturnPackage = 
        TransportLayerServer.IssueServerCommand(request, strRequest, strSessionID);
      }
      else
      {
        if(logging())
          DEBUG.snoop("Bad content type.");

        response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown content type.");
        return;
      }

      if(logging())
        DEBUG.snoop("Request sent.");      
    }
    catch(Exception e) 
    {
      // Any exception from either command path becomes a 500 reply, and this logging happens
      // whether or not DebugServlets is set.
      DEBUG.snoop(e);
      DEBUG.snoop("TransportRedirectServlet.doPost -- XML Command problem with:" + strRequest);

      response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Appliance was unable to process the command.");
      return;
    }

    // Success headers are set only after the command returned, so every failure path above has
    // already ended through sendError.
    response.setContentType(CONTENT_TYPE_XML);
    response.setStatus(HttpServletResponse.SC_OK);
    response.setHeader("Connection", "close");
    response.setHeader("Cache-Control", CONTENT_CACHE_NO_PROXY);

    Writer writer = response.getWriter();

    if(logging())
      DEBUG.snoop("Writing Response: " + strReturnPackage);
      
    writer.write(strReturnPackage);
    writer.flush();
    writer.close();

    if(logging())
      DEBUG.snoop("Response written.");
  }

  /**
   * A new handler per call holds only this request's values; the scanner reads strFile and
   * resolves its tags through that handler, and getTargetData returns the filled-in page.
   */
  private String renderServletPageFromFile(String strFile, String strURL,
                                           String strHost, String strSid)
  {
    DarciTagHandler darciTag = new DarciTagHandler(this, strURL, strHost, strSid);
    TAPTextFileScanner scanner = new TAPTextFileScanner("", strFile, null, darciTag);
    scanner.generate(false);
    return scanner.getTargetData();
  }

  /**
   * Holds one request's values plus the owning servlet, whose logging switch it consults.
   */
  static class DarciTagHandler extends TAPTagHandlerBase
  {
    String m_sURL;
    String m_sHost;
    String m_sSID;
    private final TransportRedirectServlet owner;

    public DarciTagHandler(TransportRedirectServlet servlet, String sURL, String sHost, String sSID)
    {
      owner = servlet;
      this.m_sURL = sURL;
      this.m_sHost = sHost;
      this.m_sSID = sSID; 
    }

    String getURLProtocol()
    {
      int iColon = this.m_sURL.indexOf("://");
      if(-1 == iColon)
        return("https");
      else
        return(this.m_sURL.substring(0, iColon));
    }

    /**
     * Tag names are matched ignoring case; a name that matches none of the four adds no data.
     */
    public void queryTagValue(String strTagName, TAPTextFileScanner scanner)
    {
      if(owner.logging())
        DEBUG.snoop("Called to handle the resolution of the following tag:" + strTagName);
        
      if(strTagName.equalsIgnoreCase(DARCI_TAG_URL) )
        scanner.addTagData(this.m_sURL);
      else if(strTagName.equalsIgnoreCase(DARCI_TAG_PROTOCOL) )
        scanner.addTagData(getURLProtocol());
      else if(strTagName.equalsIgnoreCase( DARCI_TAG_HOST) )
        scanner.addTagData(this.m_sHost);
      else if(strTagName.equalsIgnoreCase( DARCI_TAG_SID) )
        scanner.addTagData(this.m_sSID);
    }
  }

}
