/*
 * Callback an install class implements. It is given the connection, the web application base and
 * context path, the gadget DN, the PCO and an admin flag, and it may throw any exception.
 */
package com.novell.nps.gadgetManager;

import com.novell.nps.authentication.PortalConnection;

/**
 * Install hook of a gadget package: the class a package names as its install class implements
 * this and is called once the gadget object has been written to the directory.
 */
public interface GadgetInstall
{
    void installGadget(PortalConnection connection, String webAppBase, String contextPath,
                       String gadgetDN, String PCO, boolean isAdmin) throws Exception;
}
