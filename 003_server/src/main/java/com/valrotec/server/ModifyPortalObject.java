/*
 * Reaches PortalObjectAttr only through reflection. It loads the class by name, builds an instance
 * on the portal object's name, calls modify with the server name setting and the current server
 * name, and then closes the instance. Every failure is logged and turned into false, so a caller
 * only ever sees one boolean.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;

/**
 * Puts the appliance's server name into the portal object's configuration, as the appliance is
 * set up (before the EULA is accepted). The work is PortalObjectAttr's, which needs the portal
 * framework (its ObjectConfigRecord); it is looked up when called, so the admin server also runs
 * where the portal framework is not installed (the call then reports false).
 */
public class ModifyPortalObject implements BaseServerConstants
{
    /** directory object of the portal (System.PortalConfigurationObjectDN) and its server name setting */
    public static final String PORTAL_OBJECT = "PortalObject";
    public static final String PORTAL_SETTING_SERVER_NAME = "ServerName";

    public static boolean replaceServerName()
    {
        Object poa = null;
        Class cPOA;
        try
        {
            // Catching Throwable also covers NoClassDefFoundError, raised when the class is
            // present but its own dependencies cannot be loaded.
            cPOA = Class.forName("com.valrotec.server.PortalObjectAttr");
        }
        catch (Throwable t)
        {
            DEBUG.snoop("Portal framework not installed, server name not given to the portal: " + t);
            return false;
        }
        try
        {
            poa = cPOA.getConstructor(String.class).newInstance(PORTAL_OBJECT);
            // The Boolean that invoke returns is unboxed. A null result throws
            // NullPointerException, which the catch below turns into false.
            return ((Boolean)cPOA.getMethod("modify", String.class, String.class)
                .invoke(poa, PORTAL_SETTING_SERVER_NAME, ApplianceIdentification.getCurrentServerName())).booleanValue();
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
            return false;
        }
        finally
        {
            // close runs whether modify succeeded or threw, but only on an instance that was
            // actually built. A failure in close is logged and does not change the return value.
            try { if (null != poa) cPOA.getMethod("close").invoke(poa); } catch (Exception e) { DEBUG.snoop(e); }
        }
    }
}
