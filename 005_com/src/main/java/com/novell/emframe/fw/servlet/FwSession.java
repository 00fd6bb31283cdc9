package com.novell.emframe.fw.servlet;

import com.novell.nps.sessionManager.PortalSession;

/** CLASS FwSession
 *  This defines the methods that are unique to the FW system.
*/

public interface FwSession extends PortalSession
{
    /**
     * Same as getAttribute(String), but the flag turns the lookup in other locations on or off.
     */
    public Object getAttribute( String sName, boolean bLookInOtherLocations );

} // end interface FwSession
