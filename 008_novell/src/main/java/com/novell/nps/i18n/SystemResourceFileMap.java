package com.novell.nps.i18n;

import com.novell.nps.WebappUtil;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.sessionManager.PortalSession;

import java.io.File;
import java.util.Locale;

public class SystemResourceFileMap extends ResourceFileMap 
{
    /**
     * Default constructor.  NOT to be used.
     */
    private SystemResourceFileMap()
    {
        super();
    }    

    /**
     * Preferred constructor.
     */
    public SystemResourceFileMap(String stylesheetsPath)
    {
        super(stylesheetsPath);
    }    

	/**
	 * Unlike the base version, only "/portal/stylesheets" is recognised. Gadget and module paths
	 * under this base are not stripped.
	 */
	protected String getRelativePath(File resourceFile)
	{
		String relativePath = null;
		
		// Only look for /portal/stylesheets... and strip back to it for the relative path.
		relativePath = resourceFile.getPath();			
		// Always use forward slashes for the lookup.
		relativePath = relativePath.replace('\\', '/');				
		int npsStylesheetsPos = relativePath.indexOf("/portal/stylesheets");
		// A path that starts exactly with "/portal/stylesheets" (position 0) is kept as it is.
		if (npsStylesheetsPos > 0) {
			relativePath = relativePath.substring(npsStylesheetsPos);
		}
		return relativePath;
	}


    /**
     * Checks only whether the file exists on disk. session and locale are ignored, and this map's
     * scanned entries are not consulted.
     */
    public boolean isFirstLookSkin(String skinName, PortalSession session, Locale locale ) {
    
        String resourcesFilePath = WebappUtil.getRealPath(GadgetManager.getPublishedResourcePathRelToCX());                
        // A null skinName gives a path segment "null".
        resourcesFilePath += "/stylesheets/skins/" + skinName + "/firstLookResources.xml";
        
        File resourceFile = new File(resourcesFilePath);
               
        return resourceFile.exists();        
    }
		
}
