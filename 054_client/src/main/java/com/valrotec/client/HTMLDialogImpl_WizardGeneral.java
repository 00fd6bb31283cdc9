/*
 * Drives the wizard's general settings page, which holds the DNS name, domain and server address,
 * the server name and a supervisor password entered twice. readSettings loads the DNS and name
 * fields and clears both password fields. validateState checks the password pair and the server
 * name length and returns a negative code, which queryStatusResponse turns into an alert string.
 * saveSettings writes only modified fields, and stores the new password in the framework's
 * temporary area under TEMP_SETUP_DATA rather than setting it. queryPanelShutdownServerRequest can
 * send that password as a SOAP set request.
 */
package com.valrotec.client;

import java.awt.Component;

public class HTMLDialogImpl_WizardGeneral extends HTMLPanelImpl implements BaseConstants
{
	// temporary data
	public static final String TEMP_SETUP_DATA = "_temporary wizard setup data";

	// constants
	private static final String DNS_NAME = "DNS NAME";
	private static final String DOMAIN = "DNS DOMAIN";
	private static final String SERVER_ADDRESS = "DNS SERVER ADDRESS";
	private static final String SERVER_NAME = "SERVER NAME";
	private static final String FIRST_PASSWORD = "FIRST PASSWORD";
	private static final String SECOND_PASSWORD = "SECOND PASSWORD";
	private final String DUMMY_PASSWORD = "pAsSwOrD";
	/**
	 * Negative codes returned by validateState and matched in queryStatusResponse.
	 */
	private final int RENUSER_ERROR_PASSWORDS_DONT_MATCH = -102;
	private final int RENUSER_ERROR_PASSWORD_NOT_CHANGED = -103;
	private final int RENUSER_ERROR_PASSWORD_NOT_CONFIRMED = -104;
	private final int WIZARD_ERROR_SERVER_NAME_TOO_SHORT = -105;

	// member variables
	private HTMLWidgetContainer m_DNSName = null;
	private HTMLWidgetContainer m_DNSDomain = null;
	private HTMLWidgetContainer m_DNSServerAddress = null;
	private HTMLWidgetContainer m_serverName = null;

	private NATextField m_pass1 = null;
	private NATextField m_pass2 = null;

	private boolean bDataModified = false;
	private String sErrorText;
	private int iError=0;
	private boolean tempPasswordSet = false;

	public int initialize()
	{
		// manage the controls we are particularly interested in
		//
		m_DNSName = (HTMLWidgetContainer)super.getWidget(DNS_NAME);
		m_DNSDomain = (HTMLWidgetContainer)super.getWidget(DOMAIN);
		m_DNSServerAddress = (HTMLWidgetContainer)super.getWidget(SERVER_ADDRESS);
		m_serverName = (HTMLWidgetContainer)super.getWidget(SERVER_NAME);

		// manage the passwords
		//
		m_pass1 = (NATextField)super.getWidget(FIRST_PASSWORD).getComponent();
		m_pass1.setPassword(true);

		m_pass2 = (NATextField)super.getWidget(SECOND_PASSWORD).getComponent();
		m_pass2.setPassword(true);

		return HTMLDialogImpl_WizardGeneral.super.initialize();
	}


	public int saveSettings()
	{
		// set changed data
		//
		if (m_DNSName.isDataModified())
		{
			// Missing data is sent as an empty string, so the key is still written once the field
			// is modified.
			TAPValue name = m_DNSName.getData();
			m_fmwk.set(new TAPNamedValue("dns name", (null == name)?"":name));
		}

		if (m_DNSDomain.isDataModified())
		{
			TAPValue domain = m_DNSDomain.getData();

			m_fmwk.set(new TAPNamedValue("dns domain", (null == domain)?"":domain));
		}
		
		if (m_DNSServerAddress.isDataModified())
		{
			TAPValue server = m_DNSServerAddress.getData();

			m_fmwk.set(new TAPNamedValue("dns server", (null == server)?"":server));
		}		
		
		if (m_serverName.isDataModified())
		{
			TAPValue name = m_serverName.getData();

			// The NCP name is sent as entered, while the CIFS and tree names come from a base name
			// plus _w or _t. Names of 14 or more characters lose their last two characters first.
			// For example, a 14-character name keeps 12 and yields 14-character CIFS and tree
			// names, while a 13-character name is kept whole and yields 15.
			String baseName = m_serverName.getStringData();

			// Drop the last two characters of long names.
			if ( baseName.length() >= 14 )
				baseName = baseName.substring(0,baseName.length()-2);

			DEBUG.snoop( "serverName = " + baseName );

			TAPValue cifsTypeName = new TAPValue( new String( baseName  + "_w" ) );

			m_fmwk.set(new TAPNamedValue("protocol ncp name", (null == name)?"":name));
			m_fmwk.set(new TAPNamedValue("protocol cifs name", (null == cifsTypeName)?"":cifsTypeName));

			// Set the root tree name.
			TAPValue rootTreeName = new TAPValue( new String( baseName + "_t" ) );
			m_fmwk.set( new TAPNamedValue("tree name", (null == rootTreeName ) ? "" : rootTreeName ) );
		} // end if the name changed

		// Only the first field is stored; its match with the second field is checked in
		// validateState.
		if (m_pass1.isDataModified())
		{
			// save the setup to temporary area
			//
			m_fmwk.setTemporary(new TAPNamedValue(TEMP_SETUP_DATA, m_pass1.getData(), 1));
		}

		// call super
		//
		return HTMLDialogImpl_WizardGeneral.super.saveSettings();
	}


	public String queryPanelShutdownServerRequest()
	{
		// Returns "" when the first password field is unchanged. Otherwise it returns header, one
		// "set" body with the passwordapply key, and tail.
		TAPReturnValue[] outgoing = new TAPReturnValue[1];
		StringBuffer    outgoingMessage = new StringBuffer();


		XMLApplianceSOAPParser.renderSOAPHeader(outgoingMessage, null);

		int count = 0;
		if (m_pass1.isDataModified())
		{
			// save the setup for apply now
			//
			outgoing[0] = new TAPReturnValue("user \"supervisor\" passwordapply", m_pass1.getData());
			
			// attach
			//
			XMLApplianceSOAPParser.renderSOAPBody(outgoingMessage, "set", outgoing);
			count++;
		}
		// The header already rendered into the buffer is dropped in this case.
		if (count == 0)
		{
			return "";
		}
		XMLApplianceSOAPParser.renderSOAPTail(outgoingMessage);

		return outgoingMessage.toString();
	}

	public int readSettings()
	{
		// Each key is fetched in its own try block, so an IllegalArgumentException for one key is
		// logged and the remaining fields still load.
		try
		{
			TAPReturnValue results[] = null;
			results = m_fmwk.get("dns name");

			// Status 1 is treated as success. Any other status leaves the field as it was.
			if ((results[0].getStatus() == 1) && (null != results[0]))
			{
				m_DNSName.setOriginalData( results[0]);
				((Component)m_DNSName).repaint();
			}
		}
		catch ( IllegalArgumentException e )
		{
			DEBUG.snoop( e );
		}
		
		
		try
		{
			TAPReturnValue results[] = null;
			results = m_fmwk.get("dns domain");

			if ((results[0].getStatus() == 1) && (null != results[0]))
			{
				m_DNSDomain.setOriginalData( results[0] );
				((Component)m_DNSDomain).repaint();
				
			}
		}
		catch ( IllegalArgumentException e )
		{
			DEBUG.snoop( e );
		}
		
	
		try
		{
			TAPReturnValue results[] = null;
			results = m_fmwk.get("dns server");

			if ((results[0].getStatus() == 1) && (null != results[0]))
			{
				m_DNSServerAddress.setOriginalData( results[0] );
				((Component)m_DNSServerAddress).repaint();
				
			}
		}
		catch ( IllegalArgumentException e )
		{
			DEBUG.snoop( e );
		}

		
		try
		{
			TAPReturnValue results[] = null;
			results = m_fmwk.get("protocol ncp name");
			DEBUG.snoop("Set server name original data to " + results[0]);

			if (results[0].getStatus() == 1)
			{
				DEBUG.snoop("Set server name original data to " + results[0]);
				if ( null != results[0] )
				{
					m_serverName.setOriginalData(results[0]);
					((Component)m_serverName).repaint();
				}
			}
		}
		catch ( IllegalArgumentException e )
		{
			DEBUG.snoop( e );
		}

		try
		{
			// Both password fields start from an empty original value on each read, so no stored
			// password is shown.
			m_pass1.setOriginalData( new TAPValue("") );
			m_pass2.setOriginalData( new TAPValue("") );
			((Component)m_pass1).repaint();
			((Component)m_pass2).repaint();

		}
		catch ( IllegalArgumentException e )
		{
			DEBUG.snoop( e );
		}


		return HTMLDialogImpl_WizardGeneral.super.readSettings();
	}

	public int uninitialize(int i)
	{
		int nRet = HTMLDialogImpl_WizardGeneral.super.uninitialize(i);

		// free controls we don't need any more
		//
		m_DNSName = null;
		m_DNSDomain = null;

		return nRet;
	}


	public int validateState()
	{
		// Checks run in order: both unchanged, then only one changed, then both changed with
		// trimmed text. The server name is checked only after the password checks pass.
		if (!m_pass1.isDataModified() && !m_pass2.isDataModified())
		{
			return RENUSER_ERROR_PASSWORD_NOT_CHANGED;
		}
		else if (m_pass1.isDataModified() && !m_pass2.isDataModified())
		{
			return RENUSER_ERROR_PASSWORD_NOT_CONFIRMED;
		}
		else if (!m_pass1.isDataModified() && m_pass2.isDataModified())
		{
			return RENUSER_ERROR_PASSWORD_NOT_CONFIRMED;
		}
		else if (m_pass1.isDataModified() && m_pass2.isDataModified())
		{
			String password1 = m_pass1.getText().trim();
			String password2 = m_pass2.getText().trim();

			// Comparison uses trimmed text: whitespace-only counts as not confirmed, and "abc "
			// against "abc" counts as a match.
			if (password1.length() == 0 || password2.length() == 0)
			{
				return RENUSER_ERROR_PASSWORD_NOT_CONFIRMED;
			}
			else if (!password1.equals(password2))
			{
				return RENUSER_ERROR_PASSWORDS_DONT_MATCH;
			}
		}

		// A modified name of fewer than 2 characters, such as "A", is rejected.
		if ( m_serverName.isDataModified() &&
			m_serverName.getStringData().length() < 2 )
		{
			return WIZARD_ERROR_SERVER_NAME_TOO_SHORT;
		}

		return HTMLDialogImpl_WizardGeneral.super.validateState();
	} // end validateState()


	public String queryStatusResponse(int	nLastError)
	{
		// Zero and positive codes mean no response and return null.
		if (0 <= nLastError)
		{
			return null;
		}

		this.iError = nLastError;

		// init response
		//
		String sResponseCommand = "";
		String sResponseMessageText = "";
		String sResponseButton = "";
		String sResponseTail = null;

		// parse
		//
		switch(iError)
		{
			case RENUSER_ERROR_PASSWORDS_DONT_MATCH:
			{
				sResponseCommand = ":alertpasswordsdontmatch;";
				sResponseMessageText = " ";
				// Known codes build a command, a single-space message and the text of button 11.
				// The default case has no button and puts the code in its message, for example
				// ":alert;Unknown General Settings Error: -7".
				sResponseButton = BaseCommonMethods.buttonString(11);
			}
			break;

			case RENUSER_ERROR_PASSWORD_NOT_CHANGED:
			{
				sResponseCommand = ":alertpasswordnotchanged;";
				sResponseMessageText = " ";
				sResponseButton = BaseCommonMethods.buttonString(11);
			}
			break;

			case RENUSER_ERROR_PASSWORD_NOT_CONFIRMED:
			{
				sResponseCommand = ":alertpasswordnotconfirmed;";
				sResponseMessageText = " ";
				sResponseButton = BaseCommonMethods.buttonString(11);
			}
			break;

			case WIZARD_ERROR_SERVER_NAME_TOO_SHORT:
			{
				sResponseCommand = ":alertnametooshort;";
				sResponseMessageText = " ";
				sResponseButton = BaseCommonMethods.buttonString(11);
			}
			break;

			default:
			{
				sResponseCommand = ":alert;";
				sResponseMessageText = new StringBuffer().append("Unknown General Settings Error: ").append(iError).toString();
			}
			break;
		} // end switch

		sResponseTail = new StringBuffer().append(sResponseCommand).append(sResponseMessageText).append(sResponseButton).toString();

		// return results
		//
		return sResponseTail;
	}


	/**
	 * Receives the user's answer to the alert and takes no action on it.
	 */
	public void returnStatusResponse(int	nUserStatus)
	{
	}

} // eof
