/*
 * Backs a global user-settings panel for the corporate name, logo address, corporate URL, secure
 * session and login flags, web contact, message of the day and a favorites table. initialize looks
 * the widgets up by label and must run first, since every other method uses those fields.
 * readSettings fetches the persistent "usersettings" values in one batch but lets a temporary
 * value, written by an earlier saveSettings, win for each field. saveSettings writes each changed
 * field persistently and as a temporary copy, and the logo copy is read by the logo authentication
 * panel. validateState and queryStatusResponse turn a bad corporate URL into an alert message.
 */
package com.valrotec.client;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.MalformedURLException;
import java.net.URL;

public class HTMLDialogImpl_GlobalUserSettings 
	extends HTMLPanelImpl
	implements BaseConstants
{
	/**
	 * Widget labels passed to getWidget in initialize; each must match a widget defined for this
	 * panel.
	 */
	private static final String CORP_NAME = "CORP NAME";
	private static final String CORP_LOGO = "CORP LOGO";
	private static final String CORP_LOGO_NAME = "CORP LOGO NAME";
	private static final String CORP_URL = "CORP URL";
	private static final String USER_SESSION = "USER SESSION";
	private static final String USER_LOGIN = "USER LOGIN";
	private static final String WEB_CONTACT = "WEB CONTACT";
	private static final String MOTD_SUBJECT = "MOTD SUBJECT";
	private static final String MOTD_TEXT = "MOTD TEXT";
	private static final String FAVORITES_TABLES = "USER FAVORITES TABLE";
	private static final String DISPLAY_LOGO = "DISPLAY LOGO";
	
	/**
	 * Temporary framework keys: readSettings checks each one before the matching persistent value,
	 * so a value stored here by saveSettings wins over the one fetched from the server.
	 */
	public static final String TEMP_FAV_NAME = "_temporary fav name";
	public static final String TEMP_FAV_LOGO = "_temporary fav logo";
	public static final String TEMP_FAV_URL = "_temporary fav url";
	public static final String TEMP_FAV_SESSION = "_temporary fav session";
	public static final String TEMP_FAV_LOGIN = "_temporary fav login";
	public static final String TEMP_WEB_CONTACT = "_temporary web contact";
	public static final String TEMP_MOTD_SUBJECT = "_temporary motd subject";
	public static final String TEMP_MOTD_TEXT = "_temporary motd text";
	
	/**
	 * Written by the logo authentication panel's saveSettings with the entered logo credentials.
	 */
	public static final String TEMP_LOGO_NAME = "_temporary logo name";
	public static final String TEMP_LOGO_PW = "_temporary logo pw";
	
	public static final String TEMP_FAVORITE = "_temporary user favorite";
	
	private HTMLWidgetContainer name = null;
	private HTMLWidgetContainer logoName = null;
	private NAStaticTable logo = null;
	private HTMLWidgetContainer corpurl = null;
	private HTMLWidgetContainer userSession = null;
	private HTMLWidgetContainer userLogin = null;
	private HTMLWidgetContainer webContact = null;
	private HTMLWidgetContainer MOTDSubject = null;
	private HTMLWidgetContainer MOTDText = null;
	private HTMLWidgetContainer userFavs = null;

	/**
	 * Column indexes of the favorites table, used when readSettings fills row i.
	 */
	public static final int NAME_COL = 0;
	public static final int URL_COL = 1;
	public static final int DESC_COL = 2;
	
	/**
	 * Negative status codes; validateState returns one on failure and queryStatusResponse maps
	 * each to its alert text.
	 */
	private final int MALFORMED_LOGO_URL	= -100;
	private final int MALFORMED_CORP_URL	= -200;
	
	/**
	 * Kept as fields so uninitialize can detach the exact listener instance it attached.
	 */
	NACheckbox cbSecureSession = null;
	CheckBoxListener cbListener = null;

	/**
	 * Binds each field to its widget; the logo address widget is shown disabled, and its value
	 * changes through readSettings and updateLogoSetting.
	 */
	public int initialize()
	{
		name = getWidget(CORP_NAME);
		logoName = getWidget(CORP_LOGO);
		logoName.setEnabled(false);
		logoName.setVisible(true);
		logo = (NAStaticTable)getWidget(CORP_LOGO_NAME).getComponent();
		
		// Cell 0,0 of the static table shows the logo text; every write to it in this class is
		// followed by renderTable and repaint, as here.
		logo.setItemStringData(0, 0, BaseCommonMethods.getString(400123));
		logo.renderTable();
		logo.repaint();
		
		corpurl = getWidget(CORP_URL);
		userSession = getWidget(USER_SESSION);
		cbSecureSession = (NACheckbox)userSession.getComponent();
		cbListener = new CheckBoxListener();
		cbSecureSession.addItemListener(cbListener);
		userLogin = getWidget(USER_LOGIN);
		webContact = getWidget(WEB_CONTACT);
		MOTDSubject = getWidget(MOTD_SUBJECT);
		MOTDText = getWidget(MOTD_TEXT);
		userFavs = getWidget(FAVORITES_TABLES);
		
		return super.initialize();
	}
	
	/**
	 * Runs the superclass teardown first, then detaches the listener only if one is attached, and
	 * drops the widget references; the favorites table is cleared before its reference goes.
	 */
	public int uninitialize(int flags)
	{
		int iCode = super.uninitialize(flags);
		
		if (null != cbListener)
		{
			cbSecureSession.removeItemListener(cbListener);
			cbListener = null;
			cbSecureSession = null;
		}

		name = null;
		logo = null;
		logoName = null;
		corpurl = null;
		userSession = null;
		userLogin = null;
		webContact = null;
		MOTDSubject = null;
		MOTDText = null;
		userFavs.clearData();
		userFavs = null;
		
		return iCode;
	}
	
	public int saveSettings()
	{
		if(logoName.isDataModified())
		{
			if(logoName.getStringData().equalsIgnoreCase("http://"))
			{
				m_fmwk.set(new TAPNamedValue("usersettings logo", "", 1));
				m_fmwk.setTemporary(new TAPNamedValue(TEMP_FAV_LOGO, "", 1));
			}
			else
			{
				m_fmwk.set(new TAPNamedValue("usersettings logo", logoName.getStringData(),1));
				m_fmwk.setTemporary(new TAPNamedValue(TEMP_FAV_LOGO, logoName.getStringData(),1));
			}
		}
		else
		{
			// The temporary logo value is written even when the field is unchanged, so
			// TEMP_FAV_LOGO always matches the current field after a save.
			if(logoName.getStringData().equalsIgnoreCase("http://"))
			{
				m_fmwk.setTemporary(new TAPNamedValue(TEMP_FAV_LOGO, "", 1));
			}
			else
			{
				m_fmwk.setTemporary(new TAPNamedValue(TEMP_FAV_LOGO, logoName.getStringData(),1));
			}
		}
		if(name.isDataModified())
		{
			m_fmwk.set(new TAPNamedValue("usersettings corpname", name.getStringData(), 1));
			m_fmwk.setTemporary(new TAPNamedValue(TEMP_FAV_NAME, name.getStringData(),1));
		}
		if(corpurl.isDataModified())
		{
			if(corpurl.getStringData().equalsIgnoreCase("http://"))
			{
				m_fmwk.set(new TAPNamedValue("usersettings corpurl", "", 1));
				m_fmwk.setTemporary(new TAPNamedValue(TEMP_FAV_URL, "",1));
			}
			else
			{
				m_fmwk.set(new TAPNamedValue("usersettings corpurl", corpurl.getStringData(), 1));
				m_fmwk.setTemporary(new TAPNamedValue(TEMP_FAV_URL, corpurl.getStringData(),1));
			}
		}
		if(userSession.isDataModified())
		{
			m_fmwk.set(new TAPNamedValue("usersettings securesession", userSession.getStringData(), 1));
			m_fmwk.setTemporary(new TAPNamedValue(TEMP_FAV_SESSION, userSession.getStringData(),1));
			
		}
		if(userLogin.isDataModified())
		{
			m_fmwk.set(new TAPNamedValue("usersettings securelogin", userLogin.getStringData(), 1));
			m_fmwk.setTemporary(new TAPNamedValue(TEMP_FAV_LOGIN, userLogin.getStringData(),1));
		}
		if(webContact.isDataModified())
		{
			m_fmwk.set(new TAPNamedValue("usersettings webcontact", webContact.getStringData(), 1));
			m_fmwk.setTemporary(new TAPNamedValue(TEMP_WEB_CONTACT, webContact.getStringData(),1));
		}
		if(MOTDSubject.isDataModified())
		{
			m_fmwk.set(new TAPNamedValue("usersettings motd subject", MOTDSubject.getStringData(), 1));
			m_fmwk.setTemporary(new TAPNamedValue(TEMP_MOTD_SUBJECT, MOTDSubject.getStringData(),1));
		}
		if(MOTDText.isDataModified())
		{
			m_fmwk.set(new TAPNamedValue("usersettings motd text", MOTDText.getStringData(), 1));
			m_fmwk.setTemporary(new TAPNamedValue(TEMP_MOTD_TEXT, MOTDText.getStringData(),1));
		}
		return super.saveSettings();
	}
	
	/**
	 * One batched get for nine keys; returnValues[i] answers reqParams[i], and each field uses its
	 * temporary value if that succeeds, else the server value if that succeeds, else stays as it
	 * was.
	 */
	public int readSettings()
	{
		TAPNamedValue[] reqParams = new TAPNamedValue[9];
		boolean exception = false;
		reqParams[0] = new TAPNamedValue("usersettings corpname");
		reqParams[1] = new TAPNamedValue("usersettings corpurl");
                reqParams[2] = new TAPNamedValue("usersettings logo");
		reqParams[3] = new TAPNamedValue("usersettings securesession");
		reqParams[4] = new TAPNamedValue("usersettings securelogin");
		reqParams[5] = new TAPNamedValue("usersettings webcontact");
		reqParams[6] = new TAPNamedValue("usersettings motd subject");
		reqParams[7] = new TAPNamedValue("usersettings motd text");
		// If the favorites key is rejected, its slot stays null and the exception flag makes the
		// favorites step below skip it.
		try
		{
			reqParams[8] = new TAPNamedValue("userfavs");
		}
		catch (IllegalArgumentException e)
		{
			DEBUG.snoop(e);
			exception = true;
		}
				
		TAPReturnValue[][] returnValues = m_fmwk.get(reqParams);
		
		TAPReturnValue[] temp = m_fmwk.getTemporary(TEMP_FAV_NAME);
		if (temp[0].isSuccess())
		{
			name.setOriginalData(temp[0]);
		}
		else
		{
			if(returnValues[0][0].isSuccess())
			{
				name.setOriginalData(returnValues[0][0]);
			}
		}
		
		temp = m_fmwk.getTemporary(TEMP_FAV_URL);
		if (temp[0].isSuccess())
		{
			corpurl.setOriginalData(temp[0]);
		}
		else
		{
			if(returnValues[1][0].isSuccess())
			{
				corpurl.setOriginalData(returnValues[1][0]);
			}
		}
		
		// The logo value also goes into the display cell so the table shows the same text as the
		// address field.
		temp = m_fmwk.getTemporary(TEMP_FAV_LOGO);
		if (temp[0].isSuccess())
		{
			logoName.setOriginalData(temp[0]);
			logo.setItemStringData(0, 0, ((TAPValue)temp[0]).getStringValue());
			logo.renderTable();
			logo.repaint();
		}
		else
		{
			if (returnValues[2][0].isSuccess())
			{
				logoName.setOriginalData(returnValues[2][0]);
				logo.setItemStringData(0, 0, ((TAPValue)returnValues[2][0]).getStringValue());
				logo.renderTable();
				logo.repaint();
			}
		}
			

		
		// The login widget is enabled only when the secure-session value reads false, matching
		// what the checkbox listener does.
		temp = m_fmwk.getTemporary(TEMP_FAV_SESSION);
		if (temp[0].isSuccess())
		{
			userSession.setOriginalData(temp[0]);
			userLogin.setEnabled(!((TAPValue)temp[0]).getbooleanValue(true));
		}
		else
		{
			if(returnValues[3][0].isSuccess())
			{
				userSession.setOriginalData(returnValues[3][0]);
				userLogin.setEnabled(!((TAPValue)returnValues[3][0]).getbooleanValue(true));
			}
		}
		
		temp = m_fmwk.getTemporary(TEMP_FAV_LOGIN);
		if (temp[0].isSuccess())
		{
			userLogin.setOriginalData(temp[0]);
		}
		else
		{
			if(returnValues[4][0].isSuccess())
			{
				userLogin.setOriginalData(returnValues[4][0]);
			}
		}
		
		temp = m_fmwk.getTemporary(TEMP_WEB_CONTACT);
		if (temp[0].isSuccess())
		{
			webContact.setOriginalData(temp[0]);
		}
		else
		{
			if(returnValues[5][0].isSuccess())
			{
				webContact.setOriginalData(returnValues[5][0]);
			}
		}
		
		temp = m_fmwk.getTemporary(TEMP_MOTD_SUBJECT);
		if (temp[0].isSuccess())
		{
			MOTDSubject.setOriginalData(temp[0]);
		}
		else
		{
			if(returnValues[6][0].isSuccess())
			{
				MOTDSubject.setOriginalData(returnValues[6][0]);
			}
		}
		
		temp = m_fmwk.getTemporary(TEMP_MOTD_TEXT);
		if (temp[0].isSuccess())
		{
			MOTDText.setOriginalData(temp[0]);
		}
		else
		{
			if(returnValues[7][0].isSuccess())
			{
				MOTDText.setOriginalData(returnValues[7][0]);
			}
		}
		
		try
		{
			// The table is rebuilt from scratch: return value i becomes row i, its name, URL and
			// description are set as original data, and the FavsInfo object is stored as row data
			// so removeFavorite and queryServerRequest can get it back.
			if((!exception) && returnValues[8][0].isSuccessNotEmpty())
			{
				userFavs.clearData();
				for (int i = 0; i < returnValues[8].length; i++)
				{
					FavsInfo fav = (FavsInfo)(((TAPValue)returnValues[8][i]).getValue());
					userFavs.addRow();
					userFavs.setOriginalItemData(i, NAME_COL, new TAPReturnValue(1, fav.name));
					userFavs.setOriginalItemData(i, URL_COL, new TAPReturnValue(1, fav.url));
					userFavs.setOriginalItemData(i, DESC_COL, new TAPReturnValue(1, fav.description));
					((NATable)userFavs.getComponent()).setRowData(i, fav);
				}
				userFavs.repaint();
			}
		}
		catch (IllegalArgumentException e)
		{
			DEBUG.snoop(e);
		}
		
		// Posted after every field is loaded, whether or not a logo value was found.
		m_fmwk.messagePost("logoReady","");

		return super.readSettings();
	}
	
	/**
	 * Does nothing when no row is selected; otherwise removes the favorite through the framework
	 * and then deletes the row from the table.
	 */
	public void removeFavorite()
	{
		//Remove the selected favorite
		int row = userFavs.getSelectedRow();
		if (row < 0) return;
		FavsInfo fav = (FavsInfo)((NATable)userFavs.getComponent()).getRowData(row);
		
		TAPNamedValue[] params = new TAPNamedValue[1];
		params[0] = new TAPNamedValue("userfavs", fav, 1, 2);
		m_fmwk.remove(params[0]);
		userFavs.deleteRow(row);
	}
	
	public void updateLogoSetting(String strLogo)
	{
		if (!strLogo.equalsIgnoreCase(logoName.getStringData()))
		{
			logoName.setStringData(strLogo);
			logo.setItemStringData(0, 0, strLogo);
			logo.renderTable();
			logo.repaint();
		}
	}
	
	/**
	 * Builds the delete request for the favorites table.
	 * @return the request string, or an empty string for other requests
	 */
	public String queryServerRequest(String strPanelShutdown)
	{
		// Builds a request such as "delete userfavs name= Intranet" for a favorite named Intranet;
		// a null row object raises IllegalArgumentException instead of sending a request.
		if (strPanelShutdown.equalsIgnoreCase("delete userfavs"))
		{
			FavsInfo fav = (FavsInfo)((NATable)userFavs.getComponent()).getRowData(-1);
			if (null == fav)
			{
				/**
				 * No row is selected
				 */
				throw new IllegalArgumentException("Favorites Selection cannot be null");
			}
			StringBuffer retval = new StringBuffer();
			retval.append("delete userfavs name= ").append(fav.name);
			return retval.toString();
		}
		return "";	
	}

	/**
	 * Parse all response for each query passed into queryServerRequest
	 * @param strPanelShutdown is the original query String
	 * @param SOAPParserObj is the SOAPParser for the panel
	 */
	public int provideServerResponse(String strPanelShutdown, XMLApplianceSOAPParser SOAPParserObj)
	{
		// Only "uploadLogo" responses are checked: no parameter list gives -1, a failed first
		// value gives its own status, and everything else gives 1.
		int iRC = 1;
		if (strPanelShutdown.equalsIgnoreCase("uploadLogo"))
		{
			TAPNamedValue params[][] = SOAPParserObj.getParamList();
			if (null == params)
			{
				return -1;
			}
			else if (!((TAPReturnValue)params[0][0]).isSuccess())
			{
				return ((TAPReturnValue)params[0][0]).getStatus();
			}
			else
				return iRC;
		}
		return iRC;
	}
	
	public int validateState()
	{
		int returnStatus = 1;
		if(!corpurl.getStringData().equals(""))
		{
			try
			{
				if (!corpurl.getStringData().toLowerCase().startsWith("http:")  &&
					!corpurl.getStringData().toLowerCase().startsWith("https:") &&
					!corpurl.getStringData().toLowerCase().startsWith("ftp:")   &&
					!corpurl.getStringData().toLowerCase().startsWith("telnet:")&&
					!corpurl.getStringData().toLowerCase().startsWith("gopher:")&&
					!corpurl.getStringData().toLowerCase().startsWith("wais:") &&
					!corpurl.getStringData().toLowerCase().startsWith("nntp:") &&
					!corpurl.getStringData().toLowerCase().startsWith("propero:") &&
					!corpurl.getStringData().toLowerCase().startsWith("news:") &&
					!corpurl.getStringData().toLowerCase().startsWith("file:") )
				{
					corpurl.setStringData("http://" + corpurl.getStringData());
				}
				new URL(corpurl.getStringData());
			}
			catch (MalformedURLException mue)
			{
				// Returns before the superclass check, so a bad corporate URL is the only status
				// reported.
				return MALFORMED_CORP_URL;
			}
		}
		returnStatus = super.validateState();
		return returnStatus;
	}
	
	/**
	 * Zero or positive codes give null; a negative code gives its alert text, and a negative code
	 * not listed gets the generic URL message.
	 */
	public String queryStatusResponse(int iErrorCode)
	{
		String error = null;
		if(iErrorCode < 0)
		{
			switch(iErrorCode)
			{
				case MALFORMED_CORP_URL:
				{
					error = ":alert;Address for the corporate home page is not valid";
					break;
				}
				case MALFORMED_LOGO_URL:
				{
					error = ":alert;Address for the logo is not valid";
					break;
				}
				default:
				{
					error = ":alert;URL is not valid";
				}
			}
		}
		return error;
	}
	
	/**
	 * Reacts only to events from the secure-session checkbox: checking it sets the login value to
	 * true and disables the login widget, and unchecking it sets false and enables it.
	 */
	public class CheckBoxListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			e.getStateChange();
			NACheckbox source = (NACheckbox)e.getSource();
			if (source == cbSecureSession)
			{
				boolean secure = userSession.getData().getbooleanValue(true);
				userLogin.setEnabled(!secure);
				userLogin.setData(new TAPValue(secure));
				userLogin.repaint();					
			}
		}
	}


}
