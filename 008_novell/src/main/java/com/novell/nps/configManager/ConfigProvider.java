/*
 * Declares, with no implementation, the operations a portal configuration source offers: reading,
 * checking, invalidating and storing gadget configuration; listing gadget codes with their class
 * names and init arguments; and returning portal-wide configuration, public user setup and a
 * user's group memberships.
 */
package com.novell.nps.configManager;

import com.novell.nps.gadgetManager.Gadget;
import com.novell.nps.sessionManager.PortalSession;

import java.util.Vector;

/**
* Interface for getting portal configuration data.
*/
public interface ConfigProvider 
{
 
    /**
     * Gadget configuration can be looked up by gadget and session, by gadget alone, or by object
     * GUID.
     */
    public ConfigData getGadgetConfiguration(Gadget gadget, PortalSession portalSession); 
    public ConfigData getGadgetConfiguration(Gadget gadget);  
    public ConfigData getGadgetConfiguration(String objectGUID);
    public boolean    isConfigurationInvalid(Gadget gadget, PortalSession portalSession);
    public void       invalidateGadgetConfigData(Gadget gadget, PortalSession portalSession);
    public void       setGadgetConfiguration(Gadget gadget, PortalSession portalSession); 

    public Vector getGadgetCodes(); 
    public String getGadgetClass(String gadgetCode);
    public String[] getGadgetInitArgs(String gadgetCode);
        
    public ConfigData getPCOConfig();
    
    public void initPublicUserConfig(Vector users);

    public Vector getGroupMemberships(String username);
    
}
