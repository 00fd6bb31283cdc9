package com.novell.nps.rendering;

import com.novell.nps.authentication.Authenticator;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.serviceProviders.web.PortalURL;
import com.novell.nps.serviceProviders.web.PortalURLException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This gadget takes two request parameters:
 * <UL>
 *	<LI><B>FileURL</B>The URL for the XML document to be transformed
 *	<LI><B>StylesheetURL</B>The URL to the stylesheet to be used for the transformation. If the browser supports XSL, a redirect is done instead.
 * </UL>
 */
public class TransformService extends BaseGadgetInstance
{
    public static final String DT = "Transform Service" ;

    public static final String TRANSFORM_ACTION = "Transform" ;
    String currentAction = TRANSFORM_ACTION ;

    /**
     *	Parameter for the XML document to transform
    */
    public static final String FILE_URL_PARAM  ="FileURL";
    /**
     * Parameter for the stylesheet to use
    */
    public static final String STYLESHEET_URL_PARAM="StylesheetURL";

    public TransformService()
    {
    }

    /** Returns the current action.
     *
     * @param req a <code>HttpServletRequest</code> value
     * @return a <code>String</code> value
     */
    public String getAction(HttpServletRequest req)
    {
        return currentAction ;
    }

    /**
     * process a transform request
     * @param req the request 
     * @param resp the response
     * @exception GadgetInstanceException if an error occurs
     */
    public void processRequest(HttpServletRequest req, HttpServletResponse resp) throws GadgetInstanceException
    {

        String fileURL  = req.getParameter(FILE_URL_PARAM);
		if (fileURL == null || fileURL.length() <1)
		{
			try
			{
            	resp.sendError(HttpServletResponse.SC_BAD_REQUEST,"No File specified");
            	return;
			} catch (IOException e)
			{
                Debug.log(DT,1,e); ;
				throw new GadgetInstanceException(e.getLocalizedMessage());
			}
		}
        if (!session.isXSLSupported())
        {
            // We don't support stylesheets so call the renderer
            String stylesheetURL = req.getParameter(STYLESHEET_URL_PARAM);

            Renderer renderer = GadgetManager.getRenderer();
			try
			{
				PortalURL filePortalURL = new PortalURL(session,fileURL);
                InputStream xmlInputStream = filePortalURL.openStream();
	        
        		ByteArrayOutputStream baos = new ByteArrayOutputStream();
        		try (InputStream in = xmlInputStream; BufferedInputStream bin = new BufferedInputStream(in))
        		{

				byte b[] = new byte[1024];
				int bytesRead = bin.read(b,0,1024);
				while (bytesRead > 0)
				{	
     				baos.write(b,0,bytesRead);
        			bytesRead = bin.read(b,0,1024);
				}
        		}
                String xml = baos.toString("UTF-8");
                resp.setContentType("text/html");
                renderer.applyStyleSheet(xml,stylesheetURL,"",resp.getOutputStream(),session,req);
                return;
			} catch (IOException | PortalURLException e)
			{
                Debug.log(DT,1,e); ;
				throw new GadgetInstanceException(e.getLocalizedMessage());
			}
		}
        try
        {
            if (!Authenticator.isLocalRedirect(req, fileURL))
            {
                resp.sendError(HttpServletResponse.SC_BAD_REQUEST,"File not on this server");
                return;
            }
            resp.sendRedirect(fileURL);
            return;
        } catch (IOException e)
        {
            Debug.log(DT,1,e); ;
            throw new GadgetInstanceException(e.getLocalizedMessage());
        }
    }
}
