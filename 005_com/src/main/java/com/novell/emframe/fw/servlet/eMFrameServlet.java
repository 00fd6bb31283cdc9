/*
 * Forwards each request by its taskId parameter, sending file downloads to the custom content
 * service and everything else to the frame service.
 */
package com.novell.emframe.fw.servlet;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class eMFrameServlet extends HttpServlet 
{
	/**
	 * Static, so a single value is shared across all instances and read or set through the
	 * accessors below.
	 */
	protected static boolean thisEnabled = false;
	
	public static boolean isThisEnabled() { return thisEnabled; }
	public static void setThisEnabled( boolean enabled ) { thisEnabled = enabled; }

	
    public void service( HttpServletRequest req, HttpServletResponse res ) throws ServletException, IOException
    {
		String taskId = req.getParameter( "taskId" );
		
		// A missing taskId is null and falls through to the frame service; the match is
		// case-sensitive, so "fw.downloadfile" is not treated as a download.
		if ( ( taskId != null ) && ( taskId.equals( "fw.DownloadFile" ) ) )
		{
			RequestDispatcher disp = getServletContext().getRequestDispatcher( "/servlet/customcontentservice" );
			disp.forward( req, res );
		}
		else
		{
			RequestDispatcher disp = getServletContext().getRequestDispatcher( "/servlet/frameservice" );
			disp.forward( req, res );
		}

    }
}
