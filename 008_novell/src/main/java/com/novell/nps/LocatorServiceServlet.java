/*
 * Serves module resources by path. The path info is resolved to a locale-specific resource. JSP
 * resources are forwarded through a request dispatcher. Any other resource is streamed from disk,
 * but only after a check that its canonical path stays inside the web application root. A request
 * with If-Modified-Since can be answered with 304 instead of the file body.
 */
package com.novell.nps;

import com.novell.nps.i18n.ResourceFileManager;
import com.novell.nps.sessionManager.DefaultPortalRequest;
import com.novell.nps.sessionManager.PortalSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LocatorServiceServlet extends PortalServlet
{
    private String JSPDT = "LocatorServiceServlet";    //Debug Token
    private static final String CONTENT_TYPE = "text/xml";
    private static final String DOC_TYPE = null;
    /**
     * Size in bytes of each chunk copied from the file to the response.
     */
    private static final int BUFFER_SIZE = 10000;

    /**
     * Determine if the uri resolves to a jsp file or not.
     * @param uri is the url token representing the file to be checked.
     * @return true if it is a jsp file, false otherwise.
     */
    boolean isJSP(String uri)
    {
        if (uri == null) {
            return false;
        }

        // The suffix test ignores case and looks for jsp without a dot, so Page.JSP becomes
        // page.jsp and matches, as would any name ending in those three letters.
        uri = uri.toLowerCase();
        if(uri.endsWith("jsp")) {
            return true;
        } else {
            return false;
        }
    }

    void processRequest(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        // We need some objects that will make our lives easier to use and understand.
        DefaultPortalRequest reqWrapper = (DefaultPortalRequest)req;
        PortalSession session = (PortalSession)reqWrapper.getSession();
        String path = req.getPathInfo();
        String resourceURI = ResourceFileManager.getModuleResourceFile(session, reqWrapper.getLocale(),
                                                                        path.substring(1));

        if (isJSP(resourceURI)) { 
            dispatchJSP(req, resp, resourceURI);
        }
        else {
            try {
                String resourcePath = WebappUtil.getRealPath(resourceURI);
                File file = new File(resourcePath);
                // A file that resolves outside the web application, for example through ..
                // segments, gets 404 instead of its contents.
                if (!isWithinWebapp(file)) {
                    resp.sendError(HttpServletResponse.SC_NOT_FOUND);
                    return;
                }
                // An If-Modified-Since header gets 304 only when the file has not changed since
                // that date, so browsers reuse their cached copy.
                String sUseBrowserCache = req.getHeader("If-Modified-Since");
                if ((sUseBrowserCache != null) && (sUseBrowserCache.length() > 0)
                        && !isModifiedSince(sUseBrowserCache, req, file.lastModified())) {
                    resp.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
                    return;
                }
                InputStream is = new FileInputStream(file);
                try {
                    // The header value is the file's modification time in milliseconds written as
                    // a decimal number, not an HTTP date string.
                    resp.setHeader("Last-Modified", String.valueOf(file.lastModified()));
                    // The cast to int keeps the length correct only for files up to
                    // Integer.MAX_VALUE bytes.
                    resp.setContentLength((int)file.length());
                    resp.setContentType(WebappUtil.getStaticServletContext().getMimeType(resourceURI));
                    
                    OutputStream os = resp.getOutputStream();
                    boolean    done       = false;
                    byte[]     buffer     = new byte[BUFFER_SIZE];
                    while (!done) {
                        int bytesRead = 0;
                        // read returns -1 at end of file; any other count is written out in full
                        // before the next read.
                        bytesRead = is.read(buffer);
                        
                        if ( -1 == bytesRead ) {
                            done = true;
                        } else {
                            os.write(buffer, 0, bytesRead);
                        }
                    }
                }
                finally {
                    is.close();
                }
            }
            catch ( IOException ex ) {
                // An IOException is only printed, so the response keeps whatever headers and bytes
                // were already sent.
                ex.printStackTrace();
            }
        }
    }

    private static boolean isWithinWebapp(File file) throws IOException
    {
        String rootPath = WebappUtil.getRealPath("/");
        // When the root has no real path, as when the web application is not unpacked to disk, the
        // containment check is skipped and every file passes.
        if (rootPath == null) {
            return true;
        }
        String root = new File(rootPath).getCanonicalPath();
        String target = file.getCanonicalPath();
        // The trailing separator stops sibling directories from matching: with root /srv/app,
        // /srv/app2/x fails the prefix /srv/app/, while /srv/app/x passes.
        String prefix = root.endsWith(File.separator) ? root : root + File.separator;
        return target.equals(root) || target.startsWith(prefix);
    }

    private void dispatchJSP( HttpServletRequest req, HttpServletResponse resp, String sJSPPage )
    {
        //Dispatch to a JSP page.
        try {
            RequestDispatcher rd = null;
            // A leading slash makes the path relative to the context root rather than to the
            // current request path.
            if( sJSPPage.startsWith( "/" ) ) {
                rd = req.getRequestDispatcher(sJSPPage);
            }
            else {
                rd = req.getRequestDispatcher( "/" + sJSPPage );
            }

            try {
                rd.forward( req, resp );
                // flushBuffer commits what the forwarded JSP wrote; failures in forward or flush
                // are printed and not passed to the caller.
                resp.flushBuffer();
            }
            catch( Exception ex ) {
                ex.printStackTrace();
            }
        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }
    }
}
