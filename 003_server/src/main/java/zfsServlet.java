/*
 * Finishes certificate uploads and serves certificate downloads on top of the file-upload base
 * servlet. doPost lets FileUploadServlet process the request first, then reads the boma.zfsAction
 * attribute. For import it reports success only when both copy results stored by handleFile are
 * positive. For export it finds the first .csr name in the sys: export folder and streams the same
 * name from the user: folder. Both the copies and the download go through the file manager of
 * AppClientSessionManager.adminSession, and a missing session or file manager yields an error page
 * or no output instead.
 */
import com.valrotec.client.DEBUG;
import com.valrotec.server.AppClientSession;
import com.valrotec.server.AppClientSessionManager;
import com.valrotec.server.NASFileManagement;
import com.valrotec.server.StreamingJoint;
import com.valrotec.server.upload.FileUploadServlet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * zfsServlet handles import and export of certificate files.
 */
public class zfsServlet extends FileUploadServlet
{
  /** request attributes of the import's two copies (the results of NASCopyFile) */
  static final String COPY_SECURITY = "zfs.iCopySecurity";
  /**
   * Both hold Integer results; doPost treats a missing or non-positive value as failure.
   */
  static final String COPY_ADMIN = "zfs.iCopyAdmin";

  /**
   * Directory listed by getFileName; the download itself reads the same file name under
   * CERT_EXPORT_USER.
   */
  public static final String CERT_EXPORT_SYS = "sys:/zenworks/pds/ted/security/csr/";

  public static final String CERT_EXPORT_USER = "user:/zenworks/pds/ted/security/csr/";

  public static final String ADMIN_VOLUME = "admin:/";

  /**
   * getFileName returns this very object when nothing is found, which lets doDownload test it with
   * ==.
   */
  public static final String EMPTY_STRING = "";

  public static final String CERT_EXT = ".csr";

  public static final String EXPORT_ERROR = "<P>Error: No file. May need to enable " +
                                            "ZENworks for Servers and then apply settings.</P>";
  /**
   * Runs the upload, then reports the import result or sends the exported certificate.
   */
  protected void doPost(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Runs the base upload handling before any attribute is read; with no boma.zfsAction attribute
    // nothing further is written.
    super.doPost(request, response);

    String strAction = (String)request.getAttribute("boma.zfsAction");

    if(null != strAction)
    {
      if(strAction.equalsIgnoreCase("import"))
      {
        Integer iCopySecurity = (Integer)request.getAttribute(COPY_SECURITY);
        Integer iCopyAdmin = (Integer)request.getAttribute(COPY_ADMIN);

        // Both copies must report a value above zero; a null from a missing attribute, as when
        // handleFile returned early, counts as failure.
        if( (null != iCopySecurity) && (iCopySecurity > 0) &&
            (null != iCopyAdmin) && (iCopyAdmin > 0) )
        {
          doHtmlOutput(request, response,
                       "Successful import of Certificate" );
        }
        else
        {
          doHtmlOutput(request, response, "Command failed");
        }
      }
      else if(strAction.equalsIgnoreCase("export"))
      {
        String sid = (String)request.getAttribute("boma.NASsession");

        // Without a session attribute no response body is written at all.
        if(null != sid)
        {
          // isServer false returns the bare name, since doDownload prefixes the user: folder
          // itself.
          String fileName0 = getFileName(CERT_EXPORT_SYS, CERT_EXT, false);

            doDownload(sid, request, response, fileName0);
        }
      }
    }

  }

  /**
   * Returns the first entry, in listing order, whose text from the last dot matches ext ignoring
   * case, e.g. REQ.CSR for .csr; names without a dot are skipped. With isServer true the path is
   * prepended. A missing directory, an empty one, or no match all give EMPTY_STRING.
   */
  private String getFileName(String path, String ext, boolean isServer)
  {
    String fileName = EMPTY_STRING;
    File dir = new File(path);
    String children[];
    
    children = dir.list();
    
    if ( children != null ) {
    int i, n = children.length;
    

    if (0 == n)
    {
      DEBUG.snoop("ZFS no files to export");
      return(fileName);
    }

    for (i=0; i<n; i++)
    {
      int getLocaton = children[i].lastIndexOf('.');
      if (getLocaton != -1)
      {
        String getext = children[i].substring(getLocaton);
        if ( getext.equalsIgnoreCase(ext) )
        {
          DEBUG.snoop("Found file: " + children[i]);

          fileName = isServer ? (path + children[i]) : children[i];

          break;
        }
      }
    }

    return(fileName);

  }
    // Reached when list() returned null, as for a path that is not a directory.
    DEBUG.snoop("ZFS no files to export");
    return(fileName);
  }


    private void doDownload(String sid, HttpServletRequest request,
                            HttpServletResponse response,
                            String fileName)
       throws ServletException, IOException
    {
      boolean foundError = false;

      // Identity comparison works because getFileName returns the EMPTY_STRING constant itself
      // when nothing was found.
      if (EMPTY_STRING == fileName)
        foundError = true;

      if (!foundError &&
          (null == AppClientSessionManager.adminSession) )
      {
        foundError = true;
      }

      NASFileManagement fileManagement =
          (null == AppClientSessionManager.adminSession) ? null :
          (AppClientSessionManager.adminSession).getFileManager();

      if (!foundError && (fileManagement == null ))
      {
        foundError = true;
      }

      // A size of -1 means no such file; foundError then stays false and no response body is
      // written.
      if( !foundError &&
         (fileManagement.NASGetFileSize(CERT_EXPORT_USER + fileName) != -1) )
      {
          // Content headers go out before the stream is opened; if NASReadFile gives null the
          // method returns with those headers and an empty body.
          response.setContentType("application/octet-stream");
          response.setHeader("Content-disposition", "attachment; filename="
                             + fileName);
          InputStream in;
          StreamingJoint joint = new StreamingJoint();
          ServletOutputStream out = response.getOutputStream();

          in = fileManagement.NASReadFile(CERT_EXPORT_USER + fileName);

          if (in == null)
          {
            return;
          }

          joint.setStreams(in, out);

          joint.flow();

          // Only the input stream is closed here; the servlet output stream is left open.
          in.close();
      }

      if (foundError)
      {
        PrintWriter writer  = doHtmlHeader(request, response);

        if(null != writer)
        {
          writer.println(EXPORT_ERROR);
          doHtmlTrailer(writer);

          writer.close();
        }
      }

    }

  private void doHtmlOutput(HttpServletRequest request,
                            HttpServletResponse response,
                            String strMessage)
    throws ServletException, IOException
  {
    String body;
    // A message containing status='- gets a hidden xferSuccess=0 form instead of the self-closing
    // script; both callers here pass plain messages, so they always get the script that closes the
    // top window after 8000 ms.
    int i = strMessage.indexOf("status='-");
    if ( i == -1)
    {
      body = "&nbsp&nbsp" + strMessage + "<SCRIPT LANGUAGE=\"JavaScript\">\n" +
             "setTimeout('top.close();',8000);\n" +
             "</SCR" + "IPT><BR><B>Window will close in 8 seconds</B>";
    }
    else
    {
    body = strMessage +
           "\n<FORM NAME='statsForm' \n" +
           "\n<INPUT TYPE=hidden NAME=xferSuccess VALUE=0 >\n" +
           "\n</FORM>";
    }

    PrintWriter writer = doHtmlHeader(request, response);


    if (null != body)
      writer.println(body);

    doHtmlTrailer(writer);
    writer.close();
  }

  /**
   * Writes the opening HTML and returns the response writer, which the caller finishes with
   * doHtmlTrailer and then closes.
   */
  private PrintWriter doHtmlHeader(HttpServletRequest request,
                            HttpServletResponse response)
    throws ServletException, IOException
  {
    PrintWriter  writer = response.getWriter();

    writer.println("<html>");
    writer.println("<head><title>ZFS Servlet</title></head>");
    writer.println("<BODY BGCOLOR='#FFFFFFFF'>");

    return writer;

  }

  private void doHtmlTrailer(PrintWriter  writer)
    throws ServletException, IOException
  {
    writer.println("</body></html>");
  }

  private boolean isSupervisorUserWithSession(String strSessionID, String strIP)
    throws ServletException, IOException, UnknownHostException
  {
    boolean bSession;

    // Looks up, or creates, the session for this ID and address, and answers true only when one
    // exists and is supervisor-equivalent; InetAddress.getByName may do a DNS lookup for a host
    // name.
    DEBUG.snoop("Validating supervisor: Address: "+strIP+", SID: "+strSessionID);

    AppClientSession app = AppClientSessionManager.getSessionCreateIfNeeded(strSessionID,
                                                InetAddress.getByName(strIP));

    bSession = ((null != app) && (app.isSupervisorEquivelant()));



    return(bSession);

  }

  /**
   * Copies the uploaded file twice, into the security folder under user: and to the root of
   * admin:, storing each NASCopyFile result as a request attribute for doPost. If the admin
   * session, its file manager or a usable name is missing, nothing is stored and the import
   * reports failure.
   */
  public void handleFile(HttpServletRequest request,
                         HttpServletResponse response, File file, String sessionID, String strIP)
  {
    if(null == AppClientSessionManager.adminSession)
    {
      return;
    }

    NASFileManagement fileManagement = (AppClientSessionManager.adminSession).getFileManager();

    if(fileManagement == null)
    {
      return;
    }


    String strFileName = baseFileName((String)request.getAttribute("boma.NameOfFile"));

    if(null == strFileName)
    {
      return;
    }

    String filePath = file.getPath();

    // The source swaps the volume before the colon for user, e.g. sys:/tmp/up1 becomes
    // user:/tmp/up1.
    request.setAttribute(COPY_SECURITY, fileManagement.NASCopyFile("user" + (filePath.substring(filePath.indexOf(':'))),
                                 "user:zenworks\\pds\\ted\\security/" + strFileName));
   
    request.setAttribute(COPY_ADMIN, fileManagement.NASCopyFile("user" + (filePath.substring(filePath.indexOf(':'))),
                                 "admin:/" + strFileName));

   
  }

  /**
   * Strips everything up to the last /, \ or :, so C:\certs\a.csr gives a.csr; a result that is
   * empty, . or .. is rejected as null.
   */
  private static String baseFileName(String name)
  {
    if(null == name)
      return null;

    int i = Math.max(name.lastIndexOf('/'),
                     Math.max(name.lastIndexOf('\\'), name.lastIndexOf(':')));
    String base = name.substring(i + 1);

    if((0 == base.length()) || base.equals(".") || base.equals(".."))
      return null;

    return base;
  }
}
