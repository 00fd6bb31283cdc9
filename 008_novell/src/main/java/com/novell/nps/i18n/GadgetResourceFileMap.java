/*
 * Points a ResourceFileMap at one gadget's directory: the gadgets base path, the platform file
 * separator, then the gadget name.
 */
package com.novell.nps.i18n;

import java.io.File;

/**
 * The resource file map of one gadget: the files under the gadget's directory in the gadgets
 * base path.
 */
public class GadgetResourceFileMap extends ResourceFileMap
{
    public GadgetResourceFileMap(String gadgetName)
    {
        super(ResourceFileManager.getGadgetsBasePath() + File.separator + gadgetName);
    }
}
