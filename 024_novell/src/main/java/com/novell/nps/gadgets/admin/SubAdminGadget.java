package com.novell.nps.gadgets.admin;

/**
 * A gadget the admin gadget runs as one of its parts, entered through one of its entry points.
 */
public interface SubAdminGadget
{
    /**
     * Sets the gadget's state for the entry point it was entered through.
     */
    public void entryPointCalled(String sEntryPoint);
}
