package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;

/**
 * ThemeConfig.java
 *
 * Summary:
 * Theme configuration API class for the portal theme service.
 */
public class ThemeConfig extends SchemeConfig
  {
    /**
     * The debug tag is not used in this class.
     */
    private static final String DT = "ThemeConfig";
    public static final String THEME_CATEGORIES = "ThemeCategories";

    /*************************************************************************
     * Constructors
     ************************************************************************/

    public ThemeConfig()
      {
      } // end ThemeConfig()


    public ThemeConfig(PortalConnection pc, String sObjectDN) throws PortalDirectoryException
      {
        // All loading is done by SchemeConfig; this class adds only the category name constant.
        super(pc, sObjectDN);
      } // end ThemeConfig(pc, sObjectDN)

  } // end class ThemeConfig
