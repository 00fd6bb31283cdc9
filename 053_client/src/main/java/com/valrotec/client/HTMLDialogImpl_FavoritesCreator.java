package com.valrotec.client;

import java.net.MalformedURLException;
import java.net.URL;

public class HTMLDialogImpl_FavoritesCreator extends HTMLPanelImpl
implements BaseConstants
{

	////////////////////////////////////////////////////////////////
	//
	// Constants
	//
	////////////////////////////////////////////////////////////////

	//Name must match HTML
	private static final String FAV_NAME = "FAV NAME";
	private static final String FAV_URL = "FAV URL";
	private static final String FAV_DESC = "FAV DESC";
	private static final String NO_SELECTION = "no selection";

	/**
	 * Negative return codes of validateState. queryStatusResponse maps MALFORMED_FAV_URL to its
	 * own message and any other negative code to the missing-field message.
	 */
	private static final int PANEL_ERROR_NO_FIELD = -1;
	private static final int MALFORMED_FAV_URL = -2;

	NATextField favName;
	NATextField favUrl;
	NATextField favDesc;

	/**
	 * These hold the values read by the most recent saveSettings call, and stay null until the
	 * first save.
	 */
	String strName;
	String strUrl;
	String strDesc;

	////////////////////////////////////////////////////////////////
	//
	// Methods
	//
	////////////////////////////////////////////////////////////////

	public int initialize ()
	{
		// Each lookup casts the widget's component to NATextField, so a widget with another
		// component type fails here with ClassCastException.
		favName = (NATextField) getWidget (FAV_NAME).getComponent ();
		favUrl = (NATextField) getWidget (FAV_URL).getComponent ();
		favDesc = (NATextField) getWidget (FAV_DESC).getComponent ();

		favName.repaint ();
		favUrl.repaint ();
		favDesc.repaint ();

		return super.initialize ();
	}

	////////////////////////////////////////////////////////////////

	public int uninitialize (int iUnitializePass)
	{
		// The superclass pass runs while the fields are still set. Nulling them afterwards makes a
		// later validateState return PANEL_ERROR_NO_FIELD rather than dereference a missing field.
		int iRc = super.uninitialize (iUnitializePass);
		
		favName = null;
		favUrl = null;
		favDesc = null;

		return iRc;
	}

	////////////////////////////////////////////////////////////////

	public int saveSettings ()
	{
		strName = favName.getStringData ();
		strUrl = favUrl.getStringData ();
		strDesc = favDesc.getStringData ();
		
		// A blank or whitespace-only description is stored as null. Name and address are passed
		// through unchanged.
		if (strDesc.trim ().equals (""))
			strDesc = null;

        FavsInfo FI = new FavsInfo (strName, strUrl, strDesc);

        // The named value carries the FavsInfo under "userfavs", and only this single element is
        // added to the framework.
        TAPNamedValue tnv[] = {new TAPNamedValue ("userfavs", FI, 1, 2)};

        m_fmwk.add (tnv[0]);

		return super.saveSettings();
	}

	////////////////////////////////////////////////////////////////


	public int validateState ()
	{

		// Only an exactly empty string fails these checks, so a name made only of spaces passes. A
		// null field counts as missing.
		if (favName == null || favName.getStringData ().equals (""))
			return PANEL_ERROR_NO_FIELD;
		if (favUrl == null || favUrl.getStringData ().equals (""))
			return PANEL_ERROR_NO_FIELD;

		try {
			if (!favUrl.getStringData ().toLowerCase ().startsWith ("http:")
				&& !favUrl.getStringData ().toLowerCase ().startsWith ("https:")
				&& !favUrl.getStringData ().toLowerCase ().startsWith ("ftp:")
				&& !favUrl.getStringData ().toLowerCase ().startsWith ("telnet:")
				&& !favUrl.getStringData ().toLowerCase ().startsWith ("gopher:")
				&& !favUrl.getStringData ().toLowerCase ().startsWith ("wais:")
				&& !favUrl.getStringData ().toLowerCase ().startsWith ("nntp:")
				&& !favUrl.getStringData ().toLowerCase ().startsWith ("propero:")
				&& !favUrl.getStringData ().toLowerCase ().startsWith ("news:")
				&& !favUrl.getStringData ().toLowerCase ().startsWith ("file:"))
				favUrl.setStringData ("http://" + favUrl.getStringData ());

			// only checks that the address is well formed
			new URL (favUrl.getStringData ());
		}
		catch (MalformedURLException mue)
		{
			// Any string that java.net.URL rejects ends validation here, and the superclass
			// validateState is not called.
			return MALFORMED_FAV_URL;
		}

		return super.validateState ();
	}

	////////////////////////////////////////////////////////////////

	public String queryStatusResponse (int iReturnCode)
	{
		String strStatus = null;
		// A return code of zero or more yields null, so no status text is produced.
		if (iReturnCode < 0)
		{
			switch (iReturnCode)
			{
				case MALFORMED_FAV_URL:
					strStatus = ":alert;Address is not valid";
					break;
				default:
					strStatus = ":alert;URL or name not filled in";
					break;
			}
		}
		return strStatus;
	}

	////////////////////////////////////////////////////////////////
}
