package com.novell.nps.gadgetManager;

import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.configManager.Inheritance;
import com.novell.nps.configManager.Scheme;
import com.novell.nps.configManager.Setting;
import com.novell.nps.sessionManager.PortalSession;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Used as base class for areas that render other portlets including Object
 * Schemes or multiple columns.
 */
public class InheritableAreaGadget extends ContainerGadget
{

	/**
	 * Only a request that carries "maxWnd" changes which object scheme is maximized; any other
	 * request leaves the window states as they are.
	 */
	public void processRequest (HttpServletRequest req) throws GadgetInstanceException
	{
		/*
		 * The "maxWnd" parameter selects the object scheme to maximize.
		 */
		String activateObjScheme = req.getParameter("maxWnd");
		if (activateObjScheme != null)
		{
			setActiveObjectScheme(activateObjScheme);
		}
	}
	
	/**
	 * Maximizes the given object scheme gadget and minimizes the previously active one.
	 */
	public void setActiveObjectScheme (String newObjectSchemeID)
	{
		GadgetInstance gadgetInstance = GadgetManager.getExactGadgetInstance(newObjectSchemeID, session);
		if (null == gadgetInstance)
		{	
			//the gadget is not in memory, get started
			updateGadgetInfos();
			gadgetInstance = GadgetManager.getExactGadgetInstance(newObjectSchemeID, session);
		}

		if (gadgetInstance != null)
		{
			// The first time a scheme is activated, no previous one is known, so every gadget is
			// minimized. After that, only the scheme that was active before needs to be minimized.
			if (activeObjectScheme == null)
			{
				// Iterate over gadgets and minimize all.
				minimizeAllGadgets();
			}
			else
			{
				activeObjectScheme.setWindowState("min");
			}
				
			// The previous scheme is minimized before the new one is maximized, so when
			// activeObjectScheme points at the same scheme, that scheme ends up maximized.
			activeObjectScheme = gadgetInstance;
			activeObjectScheme.setWindowState("max");
		}
	}
	
	/**
	 * Returns null when the page, the branding area scheme or its settings are missing. In "Paged"
	 * mode it also returns null when there are no object schemes. Otherwise it builds one
	 * ObjectSchemeGadget assignment per object scheme.
	 */
	public Vector getGadgetAssignments ()
	{
		Vector gadgetAssignments = null;
		
		Inheritance inh = ConfigManager.buildMyPage(session, getFilter());
		if (inh != null)
		{
			Scheme baScheme = inh.getBrandingAreaScheme();
			if (baScheme != null)
			{
				ConfigData baSchemeSettings = baScheme.getSettings();
				if (baSchemeSettings != null)
				{
					String inhAreaSchemeType = baSchemeSettings.getSingleSetting("Inherited Area Scheme Type", "1 Column");
					// "1 Column" is the default, so only an explicit "Paged" setting builds the
					// per-scheme assignments. Every other type uses the inherited assignments as
					// they are.
					if (inhAreaSchemeType.equals("Paged"))
					{
						Scheme defaultScheme = inh.getDefaultScheme();
						Vector objSchemes = inh.getObjectSchemes();
						if (objSchemes != null)
						{
							// Build up a list of ObjectSchemeGadget Assignments.
							boolean bDefaultFound = false;
							gadgetAssignments = new Vector();
							for (int i = 0; i < objSchemes.size(); i++)
							{
								boolean bSetMaximized = false;
								Scheme currentScheme = (Scheme) objSchemes.elementAt(i);
								currentScheme.getSettings();
								// bDefaultFound makes sure only the first scheme equal to the
								// default is created maximized, even when the list holds
								// duplicates.
								if( defaultScheme != null && !bDefaultFound && defaultScheme.equals(currentScheme)) 
								{
									bDefaultFound = true;
									bSetMaximized = true;
								}
								GadgetAssignment gadgetAssignment = createObjectSchemeGadgetAssignment((Scheme)objSchemes.elementAt(i), bSetMaximized, session);
								if (gadgetAssignment != null)
								{
									gadgetAssignments.addElement(gadgetAssignment);
								}
							}
						}
					}
					else
					{
						gadgetAssignments = inh.getGadgetAssignments();
					}
				}
			}
		}
		
		return gadgetAssignments;
	}
	
	/**
	 * Use this static member function to create an ObjectSchemeGadget assignment for the
	 * specified ObjectScheme at runtime.
	 * 
	 * @param objScheme
	 *            A valid ObjectScheme object.
	 * @param bActive
	 *            true to active the created GadgetInstance.
	 * @return A populated GadgetAssignment for an ObjectSchemeGadget.
	 */
	public static GadgetAssignment createObjectSchemeGadgetAssignment(Scheme objScheme, boolean bActive, PortalSession session)
	{
		// Returns null for a null scheme. Otherwise the assignment always gets the fixed gadget
		// DN, location, column and a priority of "0", and is created minimized unless bActive is
		// set.
		GadgetAssignment gadgetAssignment = null;

		if (objScheme != null)
		{
			gadgetAssignment = new GadgetAssignment();
			gadgetAssignment.setGadgetDN("System.ObjectSchemeGadgetInstanceClass");
			gadgetAssignment.setLocation("Header");
			gadgetAssignment.setColumn("Column 1");
			gadgetAssignment.setPriority("0");
			gadgetAssignment.setMinimized(!bActive);

			// Lookup ObjectScheme settings and set any applicable properties.
			ConfigData cd = objScheme.getSettings();
			if (cd != null)
			{
				String objSchemeName = cd.getSingleSettingDisplayValue("Name", session);
				if ((objSchemeName == null) || (objSchemeName.length() == 0))
				{
					objSchemeName = new String("Object Scheme");
				}
				gadgetAssignment.setAssignmentName(objSchemeName);
				gadgetAssignment.setServiceName(objScheme.getServiceName());
				// When the scheme's settings are present, "Scheme Priority" replaces the "0"
				// priority set above.
				gadgetAssignment.setPriority(cd.getSingleSetting("Scheme Priority",
						"0"));
			}
			
			// add any customization defined in this assignment to the assignment.
			ConfigData cdCustomConfig = objScheme.getCustomConfigSettings();
			if (cdCustomConfig != null && !cdCustomConfig.isEmpty()) 
			{
				// The macros are parsed on a copy, so the settings held by objScheme itself are
				// left unchanged.
				cdCustomConfig = cdCustomConfig.copy(); 
				Collection co = cdCustomConfig.getSettingsCollection();
				Iterator iter = co.iterator();
				Setting tempSetting = null;
				while (iter.hasNext()) {
					tempSetting = (Setting)iter.next();
					tempSetting.parsePortalMacros(session);
				}
				gadgetAssignment.setCustomAssignmentConfig(cdCustomConfig);
			} 

			// ObjectScheme gadgets will use both the schemeID and objectID to
			// find the scheme in the inheritance object.
			Scheme spoofedScheme = new Scheme();
			spoofedScheme.setFDN(objScheme.getFDN());
			Vector tempVector = new Vector();
			tempVector.addElement(gadgetAssignment);
			spoofedScheme.setGadgetAssignments(tempVector);
			spoofedScheme.setObjectID(objScheme.getObjectID());
			spoofedScheme.setSchemeID(objScheme.getSchemeID());
			spoofedScheme.setUserFilterString(objScheme.getUserFilterString());
			spoofedScheme.setAdminFilterString(objScheme.getAdminFilterString());
			gadgetAssignment.setScheme(spoofedScheme);

			// These args are read by ObjectSchemeGadget.init. The order is object ID, scheme ID
			// and active flag; for example, {"obj1", "42", "true"} opens scheme 42 maximized.
			String[] args = new String[3];
			args[0] = objScheme.getObjectID();
			args[1] =  String.valueOf(objScheme.getSchemeID());
			args[2] = String.valueOf(bActive);
			gadgetAssignment.setGadgetInstanceArgs(args);
		}
		return gadgetAssignment;
	}

	public String getGadgetXMLStartTag ()
	{
		return "<com.novell.nps.MainPage>";
	}

	public String getGadgetXMLEndTag ()
	{
		return "</com.novell.nps.MainPage>";
	}
	
	/**
	 * The result is cached in schemeType after the first call. There are no null checks here, so a
	 * page with no branding area scheme or no settings fails on this path.
	 */
	public String getSchemeType()
	{
		if (schemeType == null)
		{
			Inheritance inh = ConfigManager.buildMyPage(session, getFilter());
			Scheme baScheme = inh.getBrandingAreaScheme();
			ConfigData baSchemeSettings = baScheme.getSettings();
			schemeType = baSchemeSettings.getSingleSetting("Inherited Area Scheme Type", "1 Column");
		}
		return schemeType;
	}

	public String getStyleSheetName (HttpServletRequest req)
	{
		return null;
	}

	protected GadgetInstance activeObjectScheme = null;
	protected Boolean bPagedMode = null;
	protected Integer numberOfColumns = null;
}
