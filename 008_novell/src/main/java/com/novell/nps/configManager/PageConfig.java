package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.sessionManager.PortalSession;

import java.util.Enumeration;
import java.util.Vector;

public class PageConfig extends SchemeConfig
{
    private static final String DT = "PageConfig";
    public static final String PAGE_CATEGORIES = "PageCategories";
    
    /**
     * Constructor method
     */
    public PageConfig()
    {
        super();
    }

    /**
     * Constructor method
     */
    public PageConfig(PortalConnection pc, String sObjectDN) throws PortalDirectoryException
    {
        super( pc, sObjectDN );
    }

    public String[] getDisplayPath() 
    {
    	String[] saDisplayPath = null;
    	Scheme tempScheme = null;
		ConfigData tempConfig = null;
    	Vector vSchemes = null;
    	
    	if ( this.m_inheritance != null )
		{
    		vSchemes = this.m_inheritance.getObjectSchemes();
    		// Schemes assigned to the object take priority, and the scheme overrides are used only
    		// when there are none.
    		if (vSchemes == null || vSchemes.size() == 0)
    		{
    			vSchemes = this.m_inheritance.getSchemeOverrides();
    		}	
			if ( vSchemes != null && vSchemes.size() > 0 )
			{
				// Only the first scheme's "Path" setting is used, and the result is null when no
				// scheme or setting is found.
				tempScheme = (Scheme) vSchemes.elementAt(0);
				if ( tempScheme != null )
				{
					tempConfig = tempScheme.getSettings();
					if ( tempConfig != null )
					{
						saDisplayPath = tempConfig.getSetting("Path");
					}
				}
			}				    		
		}    	
		return saDisplayPath;
    }	

	public boolean isPageOverlay()
	{
		Vector vSchemes = null;
	    if ( this.m_inheritance != null )
	    {
	        // Schemes assigned directly to the object
	        // overide schemes assigned to a parent.
	        vSchemes = this.m_inheritance.getObjectSchemes();
	        // A page counts as an overlay only when it has no schemes of its own and has at least
	        // one scheme override.
	        if (vSchemes != null && vSchemes.size() > 0)
	        {
	                return false;
	        }
	        else
	        {
	                vSchemes = this.m_inheritance.getSchemeOverrides();
	                if (vSchemes != null && vSchemes.size() > 0)
	                {
	                    return true;
	                }
	        }
	    }
	    return false;
	}
	
	/**
	 * Return the list of Page Overlay Objects.
	 * Walks the Pages List and collects the overlays whose
	 * scheme belongs to this page. Returns null if this page
	 * is an overlay itself or if there are no pages.
	 */
	public java.util.Vector getPageOverlays(PortalSession session)
	{
		// A page that is itself an overlay has no overlays of its own, so the page list is never
		// scanned for one.
		if (isPageOverlay())
		{
			// this method only valid for a page not an overlay.
			return null;
		}
		Vector vPages = ConfigManager.getPageList(session);
		if (vPages == null || vPages.size() == 0)
		{
			return null;
		}
		// Check each accessible page for an overlay tied to this page.
		Vector vOverlays = new Vector();
		PageConfig tempPageConfig = null;
		Scheme tempScheme = null;
		for ( Enumeration e = vPages.elements(); e.hasMoreElements();)
		{
			// Every entry in the page list is expected to be a PageConfig, or this cast throws.
			tempPageConfig = (PageConfig) e.nextElement();
			if (tempPageConfig.isPageOverlay())
			{
				tempScheme = tempPageConfig.getScheme();
				if ( tempScheme != null)
				{
					// Is this Page Overlay tied to this page
					if (tempScheme.getObjectID().equals(this.getGUID()))
					{
						vOverlays.add(tempPageConfig);
					}
				}	
			}
		}
		// An empty vector means a plain page with no matching overlays, while null means this is
		// an overlay or no pages exist.
		return vOverlays;
	}

}
