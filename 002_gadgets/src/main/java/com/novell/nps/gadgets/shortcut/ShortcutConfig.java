/*
 * Builds the list of Link objects for one shortcut gadget from its configuration and answers
 * lookups on that list. The constructor reads the GADGET entries into a Properties map, reads the
 * LAUNCHES_LOCAL_APPS flag, and reads every LINK hashtable. It creates one Link per hashtable in
 * configured order, and that order is the link number used by getGadgetInstance and by the owning
 * gadget. The gadgets map is handed to each Link and reused later when a link's gadget is set up.
 */
package com.novell.nps.gadgets.shortcut;

import com.novell.nps.configManager.ConfigData;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.nps.sessionManager.PortalSession;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class ShortcutConfig
{
    int totalLinks;
    /**
     * Links in configuration order; the index is the LINKNUMBER a request carries. Stays empty
     * when reading LINK fails.
     */
    Vector linkRefs = new Vector();
    /* Name/value pairs parsed from the "name=value" entries of the GADGET setting. */
    Properties gadgets = null;
    ShortcutGadget currentGad = null;
    /**
     * True only when LAUNCHES_LOCAL_APPS is exactly "1"; any other value, or no setting, leaves it
     * false.
     */
    boolean doesApps = false;
    
    public ShortcutConfig(PortalSession session, ShortcutGadget gadInstance)
    {
        Hashtable currentLink;
        currentGad = gadInstance;
        
        String[] gadgetStrings = currentGad.getConfigSettings("GADGET");
        gadgets = convertSettingsToProperties(gadgetStrings);
        
        //Does this gadget need to handle local applications?
        String stringDoesApps = currentGad.getConfigSetting("LAUNCHES_LOCAL_APPS");
        if (stringDoesApps != null && stringDoesApps.equals("1"))
        {
        	doesApps = true;
        }        
        ConfigData currentConfig = currentGad.getConfig();
        
        Object[] links = null;
        // A failure here is only logged, so links stays null and the config ends up with no links
        // rather than failing construction.
        try
        {
            links = currentConfig.getObjectSetting("LINK"); 
        }
        catch (Exception e)
        {
        	Debug.log("Shortcut Gadget", e);
        }
        // There is at least one link for shortcut so we need to get all the 
        // properties for the shortcut from the links.
        if (links != null)
        {
            for (int i = 0; i < links.length; i++)
            {
            	currentLink = (Hashtable) links[i];
                Link currentShortcut = new Link(currentLink, session, currentGad, gadgets);
                linkRefs.addElement(currentShortcut);
            }
        }
        else
            return;
            
    }
    private Properties convertSettingsToProperties(String[] gadgetStrings)
    {
    	Properties newParams = new Properties();
    	
    	if (gadgetStrings != null)
    	{
    		for (int i = 0; i < gadgetStrings.length; i++)
    		{
    			try
    			{
    				// Splits at the first "=": "a=b=c" gives name "a" and value "b=c". For an
    				// entry with no "=", indexOf returns -1 and substring throws, so the entry is
    				// logged and skipped.
    				String name = gadgetStrings[i].substring(0, gadgetStrings[i].indexOf("="));
    				String code = gadgetStrings[i].substring(gadgetStrings[i].indexOf("=") + 1);
    				newParams.setProperty(name, code);
    			}
    			catch (Exception e)
    			{
    				Debug.log("ShortcutConfig", e);
    			}
    		}
    		return newParams;
    	}
    	else
    		return newParams;
    }
    /**
     * Creates the link's gadget instance on first request and returns the cached one afterwards;
     * it can still return null when setupGadget leaves none. An index outside linkRefs throws.
     */
    public GadgetInstance getGadgetInstance(int linkNumber, PortalSession session)
    {
    	Link currentLink = (Link)linkRefs.get(linkNumber);
    	GadgetInstance newGadget = currentLink.gadgetInstance;
    	
    	if (newGadget == null)
    	{
    		currentLink.setupGadget(gadgets);
    		newGadget = currentLink.gadgetInstance;
    		linkRefs.setElementAt(currentLink, linkNumber);
    	}
    	return newGadget;
    }
    /**
     * Returns the first link whose linkName equals desc, or null when none matches.
     */
    public Link getLinkFromDescription(String desc)
    {
    	int count = 0;
    	Link theLink = null;
    	for (count = 0; count < linkRefs.size(); count++)
    	{
    		Link currentLink = (Link)linkRefs.get(count);
    		if (currentLink.linkName.equals(desc))
    		{
    			theLink = currentLink;
    			break;
    		}
    	}
    	return theLink;
    }
    /**
     * Same search as getLinkFromDescription, but matching storeURL instead of linkName.
     */
    public Link getLinkFromStoreDesc(String desc)
    {
    	int count = 0;
    	Link theLink = null;
    	for (count = 0; count < linkRefs.size(); count++)
    	{
    		Link currentLink = (Link)linkRefs.get(count);
    		if (currentLink.storeURL.equals(desc))
    		{
    			theLink = currentLink;
    			break;
    		}
    	}
    	return theLink;    	
    }
    /**
     * Returns the live vector, so any change the caller makes alters this config's links.
     */
    public Vector getLinkRefs()
    {
    	return linkRefs;
    }    
}
