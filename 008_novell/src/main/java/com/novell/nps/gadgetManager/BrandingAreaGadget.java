/*
 * Builds the gadget list for the branding area: the branding gadgets configured for the user, plus
 * one synthetic inherited-area assignment appended last. That assignment takes its position,
 * priority and filters from the branding area scheme settings. Its service name depends on whether
 * the session is logged out, and updateGadgetInfos removes the entry for the other state.
 * getSchemeType reads the scheme type once and caches it.
 */
package com.novell.nps.gadgetManager;

import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.configManager.Inheritance;
import com.novell.nps.configManager.Scheme;
import com.novell.nps.sessionManager.PortalSession;

import java.util.Vector;

/**
* The gadget that controls the Header Area Portal Extension Gadget
* 
 */
public class BrandingAreaGadget extends ContainerGadget {
    private static final String DT = "BrandingAreaGadget";

	
	/**
	 * Builds a list of gadgets to run in the page
	 * @return a vector of gadget assignments
	 */
    public Vector getGadgetAssignments()
    {
        // getFilter returns null here, so the page is built without a filter.
        Inheritance inh = ConfigManager.buildMyPage(session, getFilter());
        Vector gadgetAssignments = new Vector();
        
        //Add all of the gadgets specified by the branding area. There may not be any.
        Vector gadgetAssignmentsTemp = inh.getBrandingGadgetAssignments();
        
		// A branding area with no gadgets gives null, and the result then holds only the
		// inherited-area assignment.
		if(null != gadgetAssignmentsTemp)
		{
			gadgetAssignments.addAll(gadgetAssignmentsTemp);
		}
        
        //add the fake gadget assignment for the display of the inherited area with the appropriate filter
        GadgetAssignment inheritableAreaGadgetAssign = createInheritableAreaGadgetAssignment(inh, session);
        
        // The inherited-area assignment is always the last element.
        gadgetAssignments.addElement(inheritableAreaGadgetAssign);
        
        return gadgetAssignments;
    }
    
    /**
     * Builds the inherited-area assignment from the branding area scheme. The "Inherited Area
     * Scheme Position" setting chooses the placement: "Header" and "Footer" become locations of
     * the same name, and anything else becomes Body. Within Body, Column 1, 2 or 3 is kept, and an
     * unrecognised value keeps the default "Column 1".
     */
    public static GadgetAssignment createInheritableAreaGadgetAssignment(Inheritance inh, PortalSession session)
    {
		//Add the fake gadget assignment for the display of the inherited area with the appropriate filter
		GadgetAssignment inheritableAreaGadgetAssign = new GadgetAssignment();
		inheritableAreaGadgetAssign.setAssignmentName("InheritableArea");
		inheritableAreaGadgetAssign.setGadgetDN("System.GadgetManagerInheritableAreaGadgetInstanceClass");
		// This default column survives for Header, Footer and unrecognised positions.
		inheritableAreaGadgetAssign.setColumn("Column 1");

		//Set up the inheritable area gadget with the info from the inerhit page
		Scheme baScheme = inh.getBrandingAreaScheme();
		ConfigData baSchemeSettings = baScheme.getSettings();

		//The inheritable area console let's the user pick the positiono of the inherited
		//area in relation to the schemes on the page. We need to convert this back to
		//schemes positions
		String iaPosition = baSchemeSettings.getSingleSetting("Inherited Area Scheme Position", "Column 1");

		if (iaPosition.equals("Header"))
		{
			inheritableAreaGadgetAssign.setLocation("Header");
		}
		else if (iaPosition.equals("Footer"))
		{
			inheritableAreaGadgetAssign.setLocation("Footer");
		}
		else
		{
			inheritableAreaGadgetAssign.setLocation("Body");
			if (iaPosition.equals("Column 1"))
			{
				inheritableAreaGadgetAssign.setColumn("Column 1");
			}
			else if (iaPosition.equals("Column 2"))
			{
				inheritableAreaGadgetAssign.setColumn("Column 2");
			}
			else if (iaPosition.equals("Column 3"))
			{
				inheritableAreaGadgetAssign.setColumn("Column 3");
			}
		}
        
		// Priority is copied as a string and defaults to "0".
		inheritableAreaGadgetAssign.setPriority(baSchemeSettings.getSingleSetting("Inherited Area Priority", "0"));

		// Spoof a scheme for the inheritable area gadget, carrying the
		// filters of the branding area scheme
		Scheme spoofedScheme = new Scheme();
		spoofedScheme.setFDN("System.GadgetManagerInheritableAreaGadgetInstanceClass");
		Vector tempVector = new Vector();
		tempVector.addElement(inheritableAreaGadgetAssign);
		spoofedScheme.setGadgetAssignments(tempVector);
		spoofedScheme.setObjectID("System.GadgetManagerInheritableAreaGadgetInstanceClass");
		spoofedScheme.setSchemeID(0L);
		spoofedScheme.setUserFilterString(baScheme.getUserFilterString());
		spoofedScheme.setAdminFilterString(baScheme.getAdminFilterString());
		
		inheritableAreaGadgetAssign.setScheme(spoofedScheme);
		
		// A logged-out session gets the logged-out service name; every other authentication state
		// gets the normal one.
		if (AuthenticationManager.getAuthenticationState(session).equals("StateLoggedOut"))
			inheritableAreaGadgetAssign.setServiceName("System.LoggedOutInheritableArea");
		else
			inheritableAreaGadgetAssign.setServiceName("System.InheritableArea");
		
		return inheritableAreaGadgetAssign;
    }
    
    /**
     * Get the gadget infos we are going to render.
     * Overrides the method in ContainerGadget in order to remove the inherited area
     * gadget that does not match the current authentication state.
     * 
     * @param gadgetAssignments
     */
	protected void updateGadgetInfos(Vector gadgetAssignments)
	{
		// The parent fills gadgetInfos first; this method then removes the inherited-area entry
		// whose service name does not match the current authentication state.
		super.updateGadgetInfos(gadgetAssignments);

    	if (gadgetInfos != null && gadgetInfos.size() != 0) {
    		if(AuthenticationManager.getAuthenticationState(session).equals("StateLoggedOut"))
    		{
    			gadgetInfos.remove("System.InheritableArea");
    		}
    		else
    		{
    			gadgetInfos.remove("System.LoggedOutInheritableArea");
    		}
		}
	}
    
    /**
     * Get the filter.<p>
     * Overrides {@link ContainerGadget#getFilter()}.<p>
     * @return <em>null</em>
     */
    public String getFilter()
    {
    	return null;
    }
    
    /**
     * Get the Start Tag.
     * @return XML start tag
     */
    public String getGadgetXMLStartTag()
    {
    	return "<com.novell.nps.BrandingArea>";
    }
    
    /**
     * Get the End Tag.
     * @return XML end tag
     */
    public String getGadgetXMLEndTag()
    {
    	return "</com.novell.nps.BrandingArea>";
    }
    
    /**
     * Get the schemeType.
     * @return the scheme type
     */
    public String getSchemeType()
    {
        // Computed on the first call and cached in schemeType, so later changes to the branding
        // scheme setting are not seen by this instance; the default is "1 Column".
        if (schemeType == null)
        {
        	//Build the current users gadget assignments from the filter
        	Inheritance inh = ConfigManager.buildMyPage(session, getFilter());
			
			//Get the branding area scheme settings
			Scheme baScheme = inh.getBrandingAreaScheme();
			ConfigData baSchemeSettings = baScheme.getSettings();

			//Get the schemeType of the gadget
			schemeType = baSchemeSettings.getSingleSetting("Scheme Type", "1 Column");           
        }
		
        return schemeType;
    }
    
    protected Integer numberOfColumns = null;
}
