package com.valrotec.server;

import com.valrotec.client.DEBUG;

/**
 * Puts the appliance's server name into the portal object's configuration, as the appliance is
 * set up (before the EULA is accepted).
 */
public class ModifyPortalObject implements BaseServerConstants
{
    /** directory object of the portal and its setting that names the server */
    public static final String PORTAL_OBJECT = "PortalObject";
    public static final String PORTAL_SETTING_SERVER_NAME = "ServerName";

    public static boolean replaceServerName()
    {
        PortalObjectAttr poa = null;
        try
        {
            poa = new PortalObjectAttr(PORTAL_OBJECT);
            return poa.modify(PORTAL_SETTING_SERVER_NAME, ApplianceIdentification.getCurrentServerName());
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
            return false;
        }
        finally
        {
            if (null != poa) poa.close();
        }
    }
}
