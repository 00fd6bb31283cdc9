package com.novell.nps.gadgetManager;

import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.configManager.Inheritance;
import com.novell.nps.configManager.Scheme;

import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Container for the gadgets of one object scheme, identified by object ID and scheme ID.
 */
public class ObjectSchemeGadget extends ContainerGadget
{
	/**
	 * @see com.novell.nps.gadgetManager.BaseGadgetInstance#init(String[])
	 */
	public void init (String args[])
	{
		// args must hold at least three entries: object ID, a numeric scheme ID and an active
		// flag. A non-numeric scheme ID throws NumberFormatException, and a null object ID becomes
		// "".
		if (args != null)
		{
			objID = args[0];
			schemeID = Long.parseLong(args[1]);

			if (objID == null)
				objID = "";

			// Only the exact "true" maximizes; any other value minimizes.
			if (args[2].equals("true"))
				setWindowState("max");
			else
				setWindowState("min");
		}
	}

	/**
	 * The base class handles creating the infos, so we can't apply the single instance 
	 * scheme before the base class call.
	 */
	protected void createGadgetInfos (Vector gadgetAssignments)
	{
		super.createGadgetInfos(gadgetAssignments);
		if (session.isSingleGadgetDevice())
		{
			setSingleGadgetInstance();
		}
	}

	/**
	 * Sets the window state.  This must either be "max" or "min"; other values are ignored.
	 * Already loaded child gadgets are notified of the page being maximized or minimized.
	 */
	public void setWindowState (String wndState)
	{
		// Calls with any other value are ignored, so the stored state and the child gadgets are
		// left unchanged.
		if (wndState.equals("max") || wndState.equals("min"))
		{
			windowState = wndState;
			if (wndState.equals("max")){
				notifyGadgetsInfocus();
			}
			else
			{
				notifyGadgetsOutoffocus();
			}
		}
	}
	
	private void notifyGadgetsInfocus()
	{
		Vector vGIs = getContainedGadgetsAlreadyLoaded();
		if (vGIs != null)
		{
			for (int i=0; i<vGIs.size(); i++)
			{
				GadgetInstance gi = (GadgetInstance)vGIs.get(i);
				gi.onPageMaximize();
			}
		}
	}

	private void notifyGadgetsOutoffocus()
	{
		Vector vGIs = getContainedGadgetsAlreadyLoaded();
		if (vGIs != null)
		{
			for (int i=0; i<vGIs.size(); i++)
			{
				GadgetInstance gi = (GadgetInstance)vGIs.get(i);
				gi.onPageMinimize();
			}
		}
	}

	/**
	 * Common method all ObjectSchemeGadgets call to set their visibility status for Single Gadget devices.
	 */
	protected void updateGadgetInfos (Vector gadgetAssignments)
	{
		super.updateGadgetInfos(gadgetAssignments);
		if (session.isSingleGadgetDevice()) {
			if (activeGadget != null )
			{
				// Once the infos are rebuilt, the active gadget may no longer have an entry, so a
				// new single gadget is chosen.
				if (null == gadgetInfos.get(activeGadget.getGadgetAssignment().getUniqueID()))
				{
					// the active gadget has no GadgetInfo now. Force another one:
					setSingleGadgetInstance();
				}
			}
			else
			{
				setSingleGadgetInstance();
			}
		}
	}

	/**
	 * Set the active gadget to the scheme's default gadget, or to the first gadget in my list.
	 */
	public void setSingleGadgetInstance()
	{
		// without a default assignment, use the first one found
		defaultGadgetAssignment = objectScheme.getDefaultGadgetAssignment();
		
		// Without a scheme default, the first info with a loaded instance gives the assignment.
		// Enumeration order depends on the gadgetInfos map.
		if ((defaultGadgetAssignment == null) && (gadgetInfos.size() > 0))
		{
			Enumeration enumeration = gadgetInfos.elements();
			while ((defaultGadgetAssignment == null) && enumeration.hasMoreElements())
			{
				GadgetInfo gi = (GadgetInfo)enumeration.nextElement();
				if (gi != null )
				{
					GadgetInstance gadget = gi.getGadgetInstance();
					if ( gadget != null)
						defaultGadgetAssignment = gadget.getGadgetAssignment();
				}
			}
		}

		if (defaultGadgetAssignment != null)
		{
			GadgetInfo gadgetInfo = (GadgetInfo) gadgetInfos.get(defaultGadgetAssignment.getUniqueID());
			GadgetInstance gadget = null;
			if (gadgetInfo != null )
				gadget = gadgetInfo.getGadgetInstance();
			else {
				Enumeration enumeration = gadgetInfos.elements();
				if (enumeration.hasMoreElements())
				{
					GadgetInfo gi = (GadgetInfo)enumeration.nextElement();
					if (gi != null )
						gadget = gi.getGadgetInstance();
				}
			}
			
			setSingleGadgetInstance(gadget);
		}
	}
	
	public void setSingleGadgetInstance(GadgetInstance gadgetInstance)
	{
		if (gadgetInstance != null)
		{
			if (activeGadget == null)
			{
				// The first activation minimizes every gadget. Later ones only minimize the gadget
				// that was active before.
				minimizeAllGadgets();
			} 
			else
			{
				activeGadget.setWindowState("min");
			}
			activeGadget = gadgetInstance;
			activeGadget.setWindowState("max");
		}
	}

	public Vector getGadgetAssignments()
	{
		Vector gadgetAssignments = null;

		setupMyObjectScheme();
		if ( objectScheme != null )
			gadgetAssignments = objectScheme.getGadgetAssignments();
		return gadgetAssignments;
	}

	public String getGadgetXMLStartTag()
	{
		return "<com.novell.nps.gadgetManager.ObjectSchemeGadget>";
	}

	public String getGadgetXMLEndTag()
	{
		return "</com.novell.nps.gadgetManager.ObjectSchemeGadget>";
	}

	private void setupMyObjectScheme()
	{
		Inheritance inh = ConfigManager.buildMyPage(session, getFilter());
		if (inh != null)
		{
			Vector objSchemes = inh.getObjectSchemes();
			if (objSchemes != null)
			{
				// Find the object scheme matching my scheme ID and object ID.
				Scheme myObjScheme = null;
				for (int i = 0; i < objSchemes.size(); i++)
				{
					Scheme currObjScheme = (Scheme)objSchemes.elementAt(i);
					if (currObjScheme != null)
					{
						// A match needs both the scheme ID and the object ID. A scheme with a null
						// object ID never matches, not even when objID is "".
						if (schemeID == currObjScheme.getSchemeID())
						{
							String currObjID = currObjScheme.getObjectID();
							if ((currObjID != null) && (currObjID.equals(objID)))
							{
								// Success:
								objectScheme = currObjScheme;
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * From BaseGadgetInstance. Returns what the scheme type of this container gadget is.
	 */
	public String getSchemeType()
	{
		// If this scheme type is not set, then set it to the my object schemes scheme type.
		if ( objectScheme == null )
			setupMyObjectScheme();
			
		// When no match is found, objectScheme stays unchanged and the base class decides the
		// type.
		if ( objectScheme != null )
		{
			ConfigData cd = objectScheme.getSettings();
			if (cd != null)
			{
				schemeType = cd.getSingleSetting("Scheme Type", "1 Column");
			}
		}
		else 
		{
			// If all else fails, call the base class method to try to get it.
			schemeType = super.getSchemeType();
		}
		return schemeType;
	}

	/**
	 * From BaseGadgetInstance: Subclasses must return their own 
	 * stylesheet file names.
	 */
	public String getStyleSheetName (HttpServletRequest req)
	{
		return null;
	}

	
	protected String objID = null;
	protected long schemeID = -1;
	protected Scheme objectScheme = null;
	private GadgetInstance activeGadget;
	protected GadgetAssignment defaultGadgetAssignment;
}
