/*
 * Handles a POST that uploads two files: it lets the parent upload servlet process the request
 * first. It then builds a replication certificate-import command from the uploaded-file attributes
 * and a session id taken from request attributes, and issues it to the server. Afterwards it
 * empties the directory that holds the first uploaded file. Finally it returns an HTML page whose
 * shape depends on the command's reply.
 */
import com.valrotec.server.AppClientSession;
import com.valrotec.server.AppClientSessionManager;
import com.valrotec.server.TransportLayerServer;
import com.valrotec.server.upload.FileUploadServlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
  * Upload a certificate and key file to the server.
  */
public class ImportServlet extends FileUploadServlet{
	protected void doPost( HttpServletRequest request,
	 					   HttpServletResponse response)
	throws java.io.IOException, ServletException{
		// Runs before any attribute is read; the command and the cleanup below rely on the request
		// attributes being in place once it returns.
		super.doPost( request, response );
		String result = null;
		request.getAttributeNames();
		String nasSession = (String)request.getAttribute( "boma.NAS-Session" );
		// Each file attribute is concatenated by its string form, which for a File is its path, so
		// the command carries the two uploaded paths separated by one space.
		String command    = "set replication authentication certimport="+request.getAttribute("boma.file")+" "+
							 request.getAttribute("boma.file2");
		result = TransportLayerServer.IssueServerCommand(request,command,nasSession);
		
		try{ 
	    	// Deletes every entry in the first file's parent directory; any failure, such as a
	    	// missing or non-File attribute, is swallowed so the response is still written.
	    	java.io.File   f        =((java.io.File)request.getAttribute("boma.file")).getParentFile();
	    	java.io.File[] contents = f.listFiles();
        	// listFiles returns null when the path is not a readable directory, which ends the
        	// loop at once.
        	for(int i = 0; contents != null && i < contents.length; i++){
        		contents[i].delete();
			}
		}
		catch(Exception e){}
		doHtmlOutput(request,response,result);
	}

	private void doHtmlOutput( HttpServletRequest request,
							   HttpServletResponse response,
							   String content )
	throws ServletException, IOException{
		StringBuffer html = null;
		// A reply without the marker "status='-" counts as success, so the text is shown and a
		// script closes the top window; otherwise the reply stays on screen with a form flagging
		// xferSuccess as 0. content must be non-null because indexOf is called on it.
		if( -1 == content.indexOf("status='-") ){
			html = new StringBuffer();
			html.append("&nbsp&nbsp").append( content ).append("<SCRIPT LANGUAGE=\"JavaScript\">\n");
			html.append("top.close();\n");
			html.append("</SCRIPT>\n");
		}
		else{
			html = new StringBuffer();
			html.append(content).append("\n<FORM NAME='statsForm' ENCTYPE=multipart/form-data\n");
	        html.append("\n<INPUT TYPE=hidden NAME=xferSuccess VALUE=0 >\n");
       		html.append("\n</FORM>");
		}
		// Header, body and trailer are written in that order to the same response writer.
		PrintWriter out  = doHtmlHeader(request,response);
		if (null != html){
			out.println(html!=null?html.toString():null);
		}
		doHtmlTrailer(out);
	}

	private PrintWriter doHtmlHeader(HttpServletRequest request,
									 HttpServletResponse response)
	throws ServletException, IOException {
		PrintWriter out = response.getWriter();
		out.println("<html>");
		out.println("<head><title>Import Servlet</title></head>");
	    out.println("<BODY BGCOLOR='#FFFFFFFF'>");
		return out;
	}

	private void doHtmlTrailer(PrintWriter out)
	throws ServletException,IOException{
		out.println("</body></html>");
	}

	private boolean isSupervisorUserWithSession( String userName,
	 											 String serverName )
	throws ServletException, IOException, java.net.UnknownHostException{
		boolean         isSupervisor = false;
		InetAddress     client       = null;
		AppClientSession session     = null;
		// Resolves serverName to an address, then fetches or creates a session for the user; with
		// no session the result stays false.
		session = AppClientSessionManager.getSessionCreateIfNeeded( userName,
										 							InetAddress.getByName(serverName) );
		if( null != session ){
			isSupervisor = session.isSupervisorEquivelant();
		}
		return isSupervisor;
	}
}
