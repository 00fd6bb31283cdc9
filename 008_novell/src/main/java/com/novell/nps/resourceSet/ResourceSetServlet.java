package com.novell.nps.resourceSet;

import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.nps.utils.Log;
import com.novell.nps.utils.ServletUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This servlet returns URL based resources that are from within a
 * com.novell.nps.resourceSet.ResourceSet.
 *
 * The URLs begin with a prefix ("/servlet/resource") which is stripped
 * from the path before the resource is looked up in the ResourceServletContext.
 */
public class ResourceSetServlet
extends HttpServlet
{
	private static final String PREFIX_RESOURCE_SERVLET = "/servlet/resource";

	private static final String PARAMETER_DUMP = "DUMP";

	private static final String HEADER_LAST_MODIFIED = "Last-Modified";
	private static final String HEADER_QUERY_LAST_MODIFIED = "If-Modified-Since";
	private static final String DT = "ResourceSetServlet";

	private ServletContext m_context = null;
	private String[] m_saFilterIn = null;
	private String[] m_saFilterOut = { "/WEB-INF/classes", "/WEB-INF/lib" };
	private String[] m_saTypeAllowed = null;
	private String[] m_saTypeNotAllowed = {".class",".lib",".properties"};


	public void init(ServletConfig config)
	throws ServletException
	{
		super.init(config);
		try
		{
			m_context = new ResourceServletContext( config.getServletContext(), ResourceSetClassLoader.createClassLoader(
	            null, config.getServletContext(), this.getClass().getClassLoader() ).getResourceSet());
		}
		catch ( Throwable t )
		{
			throw new ServletException( t );
		}
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
	{
		processRequest(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
	{
		processRequest(request, response);
	}

	/**
	 * Either dumps the class loader information (DUMP parameter) or
	 * streams the requested resource back to the client.
	 */
	private void processRequest(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
	{
//the dump is only for a user logged in to the framework; anyone else gets the resource
		String sValueDump = request.getParameter( PARAMETER_DUMP );
		HttpSession session = request.getSession( false );
		session = ( null == session ) ? null : (HttpSession) session.getAttribute( PortalSession.PORTAL_SESSION_ATTR_NAME );
		ManagementServiceSet mss = ( null == session ) ? null : ManagementServiceSet.getManagementServiceSet( session );
if ( null != sValueDump && null != mss && mss.isAuthenticated( request ) )
{
	String sDump = ResourceSetClassLoader.dumpAll();
	response.setContentType( "text/html" );
	Writer writer = new OutputStreamWriter( response.getOutputStream() );
	writer.write( sDump );
	writer.flush();
	writer.close();
}
else
{
		//build the relative path the servlet was called with
		String sRequest = request.getServletPath();
		String sPathInfo = request.getPathInfo();
		if ( null != sPathInfo )
			sRequest = new StringBuffer().append( sRequest ).append( sPathInfo ).toString();

		//strip the prefix from the relative path.  This allows
		//this servlet to be called in any appServer context
		if ( sRequest.startsWith( PREFIX_RESOURCE_SERVLET ) )
			sRequest = sRequest.substring( PREFIX_RESOURCE_SERVLET.length() );

		if ( allowed( sRequest ) )
		{
			try
			{
				URL urlResource = null;
				try
				{
					urlResource = m_context.getResource( sRequest );
				}
				catch (Throwable t)
				{
					//do nothing, this is not an exceptional occurrence
				}
				if ( ( null == urlResource ) || (true == isFolder( urlResource )) )
				{
					response.sendError( HttpServletResponse.SC_NOT_FOUND );
				}
				else
				{
					URLConnection connectionResource = urlResource.openConnection();
					Date dateLastModified = new Date( connectionResource.getLastModified() );

					//check to see if the browser has a cached copy and does
					//not need to refresh it
					String sBrowserTimeStamp =
						request.getHeader( HEADER_QUERY_LAST_MODIFIED );

					if ( null != sBrowserTimeStamp
					&& 0 < sBrowserTimeStamp.length() )
					{
						Date dateBrowserTimeStamp =
							ServletUtils.parseHttpDate(
								sBrowserTimeStamp, request.getLocale() );
						if ( null != dateBrowserTimeStamp
						&& dateBrowserTimeStamp.equals( dateLastModified ) )
						{
							//no need to refresh
							response.setStatus(
								HttpServletResponse.SC_NOT_MODIFIED );
							return;
						}
					}

					//set the content type
					String sType = connectionResource.getContentType();
					if ( null != sType && sType.length() > 0 )
						response.setContentType( sType );

					//set the last modified timestamp
					response.setHeader(
						HEADER_LAST_MODIFIED,
						ServletUtils.formatHttpDate(
							dateLastModified, null, null ) );

					//spit the file back to the client
					InputStream inputStreamResource = connectionResource.getInputStream();
					OutputStream outputStream = response.getOutputStream();
					byte[] baBuff = new byte[ 1024 * 64 ];
					int read;
					while ( -1 != ( read = inputStreamResource.read( baBuff ) ) )
						outputStream.write( baBuff, 0, read );
					outputStream.flush();
					outputStream.close();
					inputStreamResource.close();
				}
			}
			catch ( Exception e )
			{
				Log.log( DT, 1, e );
				throw new ServletException( e );
			}
		}
		else
		{
			response.sendError( HttpServletResponse.SC_FORBIDDEN );
		}
	}
}

	/**
	 * Checks the path against filters.
	 *
	 * Returns true for resources that pass the filters.
	 */
	private boolean allowed( String sRequest )
	{
		boolean bRet = false;
		if ( null != m_saFilterIn )
		{
			for ( int i = 0; i < m_saFilterIn.length; i++ )
			{
				if ( m_saFilterIn[ i ].equalsIgnoreCase(
					sRequest.substring( 0, m_saFilterIn[ i ].length() ) ) )
				{
					bRet = true;
					break;
				}
			}
		}
		else
		{
			bRet = true;
		}

		if ( bRet )
		{
			if ( null != m_saFilterOut )
			{
				for ( int i = 0; i < m_saFilterOut.length; i++ )
				{
					if ( sRequest.length() > m_saFilterOut[ i ].length()
					&& m_saFilterOut[ i ].equalsIgnoreCase(
						sRequest.substring( 0, m_saFilterOut[ i ].length() ) ) )
					{
						bRet = false;
						break;
					}
				}
			}
			if ( bRet )
			{
				if ( null != m_saTypeAllowed )
				{
					bRet = false;
					for ( int i = 0; i < m_saTypeAllowed.length; i++ )
					{
						if ( sRequest.length() > m_saTypeAllowed[ i ].length()
						&& m_saTypeAllowed[ i ].equalsIgnoreCase(
							sRequest.substring(
								sRequest.length() - m_saTypeAllowed[ i ].length() ) ) )
						{
							bRet = true;
							break;
						}
					}
				}
				else if ( null != m_saTypeNotAllowed )
				{
					for ( int i = 0; i < m_saTypeNotAllowed.length; i++ )
					{
						if ( sRequest.length() > m_saTypeNotAllowed[ i ].length()
						&& m_saTypeNotAllowed[ i ].equalsIgnoreCase(
							sRequest.substring(
								sRequest.length() - m_saTypeNotAllowed[ i ].length() ) ) )
						{
							bRet = false;
							break;
						}
					}
				}
			}
		}
		return bRet;
	}

	/**
	 * Returns true if the URL presumably points to a folder, that is,
	 * no input stream can be opened on it.
	 */
	public static boolean isFolder( URL url )
	{
		boolean bRet = true;
		try
		{
			URLConnection urlConnection = url.openConnection();
			if ( null != urlConnection )
			{
				InputStream inputStream = urlConnection.getInputStream();
				if ( null != inputStream )
				{
					bRet = false; //it is no longer presumable that we've got a folder
					inputStream.close();
				}
			}
		}
		catch ( Throwable t )
		{
			//presumably no stream exists so we have a folder
		}
		return bRet;
	}
}
