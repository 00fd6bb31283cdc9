/*
 * Wizard panel that collects LDAP authentication source settings (directory type, first host and
 * port, context, admin and password) and stores them as the "authsource ldap" object. readSettings
 * fetches that object into m_LDAP and fills the widgets. validateState checks that host, port and
 * either context or admin are filled, and records the outcome in bEnabled; it also checks that the
 * password and its confirmation were edited together and match. saveSettings copies modified
 * widgets into m_LDAP and applies bEnabled; when the object is dirty, it writes a clone back and,
 * if enabled, points CIFS at LDAP. queryStatusResponse turns negative validation codes into alert
 * strings.
 */
package com.valrotec.client;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Implementation class for the LDAP authentication source wizard dialog.  The 
 * implementation class extends HTMLPanelImpl and provides implementation for 
 * the DIV.
 */
public class HTMLDialogImpl_WizardAuthSourceLDAP 
	extends 		HTMLPanelImpl 
	implements 		BaseConstants 
{
	// Public constants
	public static final String TEMP_SETUP_DATA = "_temporary authsource wizard setup data";

	// Private constants
	private static final String LDAP_ENABLE_ACTIVE_DIRECTORY	= "ENABLE ACTIVE DIRECTORY";
	private static final String LDAP_HOST1						= "AUTHSOURCE LDAP HOST1";
	private static final String LDAP_PORT1						= "AUTHSOURCE LDAP PORT1";
	private static final String LDAP_HOST2						= "AUTHSOURCE LDAP HOST2";
	private static final String LDAP_PORT2						= "AUTHSOURCE LDAP PORT2";
	private static final String LDAP_HOST3						= "AUTHSOURCE LDAP HOST3";
	private static final String LDAP_PORT3						= "AUTHSOURCE LDAP PORT3";
	private static final String LDAP_CONTEXT					= "AUTHSOURCE LDAP CONTEXT";
	private static final String LDAP_ADMIN						= "AUTHSOURCE LDAP ADMIN";
	private static final String LDAP_PASSWORD					= "AUTHSOURCE LDAP PASSWORD";
	private static final String LDAP_CONFIRM_PASSWORD			= "AUTHSOURCE LDAP CONFIRM PASSWORD";
	private static final String LDAP_TIMEOUT					= "AUTHSOURCE LDAP TIMEOUT";

	/**
	 * These negative codes come from validateState and are mapped to alert strings in
	 * queryStatusResponse, which treats any negative value as an error.
	 */
	private final int RENUSER_ERROR_PASSWORDS_DONT_MATCH 	= -102;
	private final int RENUSER_ERROR_PASSWORD_NOT_CONFIRMED	= -104;	

	private HTMLWidgetContainer m_awsLDAPActiveDirEnable	= null;
	private HTMLWidgetContainer m_awsLDAPHost1				= null;
	private HTMLWidgetContainer m_awsLDAPPort1				= null;
	private HTMLWidgetContainer m_awsLDAPHost2				= null;  
	private HTMLWidgetContainer m_awsLDAPPort2				= null;
	private HTMLWidgetContainer m_awsLDAPHost3				= null;
	private HTMLWidgetContainer m_awsLDAPPort3				= null;
	private HTMLWidgetContainer m_awsLDAPContext			= null;
	private HTMLWidgetContainer m_awsLDAPAdmin				= null;
	private HTMLWidgetContainer m_awsLDAPPassword			= null;
	private HTMLWidgetContainer m_awsLDAPConfirmPassword	= null;
	private NAChoice 			m_awsLDAPTimeout			= null;

	/**
	 * Holds the settings object read by readSettings. While it is null, saveSettings writes
	 * nothing.
	 */
	private AuthSource_LDAP 	m_LDAP						= null;

	/**
	 * Holds the last negative code passed to queryStatusResponse.
	 */
	private int iError 				= 0;
	
	/**
	 * Set by validateState: it is true only when host 1, port 1 and either context or admin were
	 * present on the last check. saveSettings copies it into the LDAP object's enabled flag.
	 */
	private boolean bEnabled		= false;

	/**
	 * Initialize the LDAP wizard dialog 
	 *
	 * @return a status code.
	 */
	public int initialize()
	{
		// Binds the widgets that readSettings, validateState and saveSettings dereference, so
		// initialize must run before any of them.
		m_awsLDAPActiveDirEnable = this.getWidget(LDAP_ENABLE_ACTIVE_DIRECTORY);
		m_awsLDAPHost1 = this.getWidget(LDAP_HOST1);
		m_awsLDAPPort1 = this.getWidget(LDAP_PORT1);
		m_awsLDAPContext = this.getWidget(LDAP_CONTEXT);
		m_awsLDAPAdmin = this.getWidget(LDAP_ADMIN);
		// The password and confirmation fields are switched to masked input, then repainted so the
		// change shows.
		m_awsLDAPPassword = this.getWidget(LDAP_PASSWORD);
		((NATextField)m_awsLDAPPassword.getComponent()).setPassword(true);
		m_awsLDAPConfirmPassword = this.getWidget(LDAP_CONFIRM_PASSWORD);
		((NATextField)m_awsLDAPConfirmPassword.getComponent()).setPassword(true);
		((Component)m_awsLDAPPassword).repaint();
		((Component)m_awsLDAPConfirmPassword).repaint();
		return super.initialize();
	}

	/**
	 * Close the LDAP wizard dialog 
	 *
	 * @param method Specifies how the dialog should be closed
	 * @return a status code.
	 */
	public int uninitialize(int method)
	{
		int iRV = super.uninitialize(method);

		m_awsLDAPActiveDirEnable = null;
		m_awsLDAPHost1 = null;
		m_awsLDAPPort1 = null;
		m_awsLDAPHost2 = null  ;
		m_awsLDAPPort2 = null;
		m_awsLDAPHost3 = null;
		m_awsLDAPPort3 = null;
		m_awsLDAPContext = null;
		m_awsLDAPAdmin = null;
		m_awsLDAPPassword = null;
		m_awsLDAPConfirmPassword = null;
		m_awsLDAPTimeout = null;

		return iRV;
	}
	
	/**
	 * validates the current state of the dialog. 
	 *
	 * @return a status code.
	 */
	public int validateState() 
	{
		TAPValue tapV = null;
		String str = null;
		boolean bErr = false;

		// Host 1 is required; a missing or empty value marks the form as incomplete.
		tapV = (TAPValue)m_awsLDAPHost1.getData();
		if (null != tapV) {
			str = tapV.getStringValue();
		}
		if ((null == str) || (str.length() == 0)) {
			bErr = true;
		} 

		tapV = (TAPValue)m_awsLDAPContext.getData();
		String strContext = null;
		if (null != tapV) {
			strContext = tapV.getStringValue();
		}

		tapV = (TAPValue)m_awsLDAPAdmin.getData();
		String strAdmin = null;
		if (null != tapV) {
			strAdmin = tapV.getStringValue();
		}		
		// Context and admin are alternatives: the check fails only when both are empty, so a
		// context with no admin passes.
		if ( 	((null == strContext) || (strContext.length() == 0)) &&
				((null == strAdmin) || (strAdmin.length() == 0))			){
			bErr = true;
		} 		
		tapV = (TAPValue)m_awsLDAPPort1.getData();
		str = null;
		if (null != tapV) {
			str = tapV.getStringValue();
		}
		if ((null == str) || (str.length() == 0)) {
			bErr = true;
		}
		
		// Incomplete required fields do not return an error code. They only leave bEnabled false
		// and fall through to the superclass result.
		if(!bErr){
			bEnabled = true;
		
			// Editing only one of the two password fields, whichever one it is, returns the
			// not-confirmed code.
			if (m_awsLDAPPassword.isDataModified() && !m_awsLDAPConfirmPassword.isDataModified()){
				return RENUSER_ERROR_PASSWORD_NOT_CONFIRMED;
			}
			if (!m_awsLDAPPassword.isDataModified() && m_awsLDAPConfirmPassword.isDataModified()){
				return RENUSER_ERROR_PASSWORD_NOT_CONFIRMED;
			}		
			// When both fields are empty there is nothing to compare, so the superclass result is
			// returned.
			if (m_awsLDAPPassword.getStringData().length() <= 0 &&
					m_awsLDAPConfirmPassword.getStringData().length() <= 0){
				return super.validateState();
			}
			// Surrounding blanks are trimmed before the comparison, so "pw " and "pw" count as
			// matching.
			String strPass = ((NATextField)m_awsLDAPPassword.getComponent()).getText().trim();
			String strConfirm = ((NATextField)m_awsLDAPConfirmPassword.getComponent()).getText().trim();

			if (!strPass.equals(strConfirm)) { 
				return RENUSER_ERROR_PASSWORDS_DONT_MATCH;
			}		
		} else {
			bEnabled = false;
		}			
		return super.validateState();
	}
	
	/**
	 * queries the server. Overrides method in HTMLPanelImpl; called when there's a tool to be run.
	 *
	 * @param params indicates the tool to run.
	 * @return command to execute, or an empty string.
	 */
	public String queryServerRequest(String params) {
		
		// Only the "pingSelected" tool, compared ignoring case, yields a command, built from host
		// 1's data as "ping <host>". Any other tool gets an empty string.
		if(params.equalsIgnoreCase("pingSelected")){
			String direction = this.m_awsLDAPHost1.getData().toString();
			return "ping "+direction;
		}else{
			return "";
		}
	}
	
	/**
	 * Handles the server response; always reports success.
	 *
	 * @param command Value based on the executed tool command
	 * @param parser Value based on the executed tool command
	 * @return a status code.
	 */
	public int provideServerResponse(String command, XMLApplianceSOAPParser parser){
		return 1;
	}
	
	/**
	 * Builds the alert string for an error code.
	 *
	 * @param error the error code.
	 * @return the alert string, or null if the code is not an error.
	 */
	public String queryStatusResponse(int error) {
			// Zero and positive codes are not errors and give null. A negative code gives a string
			// that starts with an alert type token, such as ":alert;" or ":okcancel;", followed by
			// the message text.
			if( 0 > error){

				iError = error;
				String retString = "";
				String string1 = "";
				String string2 = "";
				String string4 = null;
				String string5 = " ";
				String string6 = null;
				
				switch (iError) {
					case RENUSER_ERROR_PASSWORDS_DONT_MATCH:
					{
						string4 = ":alertpasswordsdontmatch;";
						string6 = BaseCommonMethods.buttonString(11);
						retString = string4+string5+string6;
						break;
					}
					// The three LDAP field codes show an OK/cancel prompt whose text is looked up
					// in the string table using the error code itself.
					case -200047:
					{
						string4 = ":alertldapcontext";
						string6 = BaseCommonMethods.buttonString(11);
						retString = ":okcancel;"+BaseCommonMethods.getString(iError);
						break;
					}
					case -200045:
					{
						string4 = ":alertldapport";
						string6 = BaseCommonMethods.buttonString(11);
						retString = ":okcancel;"+BaseCommonMethods.getString(iError);
						break;
					}
					case -200046:
					{
						string4 = ":alertldaphost";
						string6 = BaseCommonMethods.buttonString(11);
						retString = ":okcancel;"+BaseCommonMethods.getString(iError);
						break;
					}					
					case RENUSER_ERROR_PASSWORD_NOT_CONFIRMED:
					{
						string4 = ":alertpasswordnotconfirmed;";
						retString = string4+string5+string2;
						break;
					}
					// Any other negative code gets a generic alert.
					default:
					{
							retString = ":alert;"+"Unknown LDAP configuration Error"+string2;
							break;
					}
				}
				DEBUG.snoop(retString);
				return retString;
			}
			return null;
	}
	public void returnStatusResponse(int response){
	}
	
	/** 
	 * Save changes made to the widgets
	 *    
	 * @return a status code.
	 */
	public int saveSettings() 
	{
		// Without an object from readSettings there is nothing to update, so only the superclass
		// save runs.
		if (null == m_LDAP) {
			return super.saveSettings();
		}
		// The enabled flag follows the last validateState outcome, whether or not any widget
		// changed.
		if(bEnabled){
			DEBUG.snoop("enable= true");
			m_LDAP.setEnabled(true);
		}else{
			DEBUG.snoop("enable= false");
			m_LDAP.setEnabled(false);
		}

		// A checked box maps to "activedir" and an unchecked one to "edir"; readSettings maps them
		// back the same way.
		if (m_awsLDAPActiveDirEnable.isDataModified()) {
			if (m_awsLDAPActiveDirEnable.getData().getbooleanValue(false))
				m_LDAP.setDS("activedir");
			else 
				m_LDAP.setDS("edir");
		}
		if (m_awsLDAPHost1.isDataModified()) {
			TAPValue tapV = (TAPValue)m_awsLDAPHost1.getData();
			m_LDAP.setHost1(tapV.getStringValue());
		}
		if (m_awsLDAPPort1.isDataModified()) {
			TAPValue tapV = (TAPValue)m_awsLDAPPort1.getData();
			// The port is stored as an integer taken from the widget value.
			m_LDAP.setPort1(tapV.getIntegerValue());
		}
		if (m_awsLDAPContext.isDataModified()) {
			TAPValue tapV = (TAPValue)m_awsLDAPContext.getData();
			m_LDAP.setContext(tapV.getStringValue());
		}
		if (m_awsLDAPAdmin.isDataModified()) {
			TAPValue tapV = (TAPValue)m_awsLDAPAdmin.getData();
			m_LDAP.setAdmin(tapV.getStringValue());
		}
		

		// The password is copied on every save, whether modified or not. It is also kept as
		// temporary framework data under TEMP_SETUP_DATA, so readSettings can refill both password
		// fields when the panel is shown again.
		TAPValue tapV = (TAPValue)m_awsLDAPPassword.getData();
		m_LDAP.setPassword(tapV.getStringValue());
		m_fmwk.setTemporary(new TAPNamedValue(TEMP_SETUP_DATA, m_awsLDAPPassword.getData(), 1));
		
		// Save the changes
		if (m_LDAP.isDirty()) {
			// The object is written only when dirty, as a clone of m_LDAP, and its dirty flag is
			// cleared first.
			m_LDAP.clearDirty();
			m_fmwk.set(new TAPNamedValue("authsource ldap", m_LDAP.clone() ));

			// CIFS is switched to LDAP authentication only when the object was written and the
			// last validation found the required fields filled.
			if (bEnabled) {
				DEBUG.snoop("LDAP Wizard: Setting CIFS authsource to ldap");
				m_fmwk.set(new TAPNamedValue("protocol cifs authsource", "ldap"));
			}		
		}		
		return super.saveSettings();
	}

	/** 
	 * Read settings
	 *    
	 * @return a status code.
	 */
	public int readSettings() 
	{
		TAPReturnValue[] tapContextLoginRVA = null;

		// The LDAP object is fetched first; the context-login query below only logs its value.
		TAPReturnValue[] tapLDAPRVA =  m_fmwk.get("authsource ldap");
		m_fmwk.get("zfd activate");
		tapContextLoginRVA = m_fmwk.get("zfd contextloginenabled");
		// check if context login is enabled
	    if (tapContextLoginRVA[0].isSuccess() == true) {
    		DEBUG.snoop("contextLoginValue[0].getBooleanValue().booleanValue()= "+((TAPValue)tapContextLoginRVA[0]).getBooleanValue().booleanValue());
    		if (((TAPValue)tapContextLoginRVA[0]).getBooleanValue()) {
    		}
		}

        // If the read fails, m_LDAP keeps its previous value (null on first show) and the widgets
        // keep their current data.
        if (tapLDAPRVA[0].isSuccess() == true) {
	        m_LDAP = (AuthSource_LDAP)((TAPValue)tapLDAPRVA[0]).getValue();
	        
	        // Active directory
	        if (m_LDAP.getDS().equals("activedir"))
	        	m_awsLDAPActiveDirEnable.setOriginalData(new TAPValue(true));
	        else
	        	m_awsLDAPActiveDirEnable.setOriginalData(new TAPValue(false));
	        
	        // Host 1
	        m_awsLDAPHost1.setOriginalData(new TAPValue(m_LDAP.getHost1()));
	        
	        // Port 1
	        m_awsLDAPPort1.setOriginalData(new TAPValue(m_LDAP.getPort1()));
	        
	        // Admin
        	m_awsLDAPAdmin.setOriginalData(new TAPValue(m_LDAP.getAdmin()));
        	
	        // Password
        	try {
	        	// The password is not taken from the LDAP object but from the temporary value
	        	// saved by saveSettings, where status 1 means it was found. Both password fields
	        	// get the same value, so they match on the next validation.
	        	TAPReturnValue[] tempRVA =m_fmwk.getTemporary(TEMP_SETUP_DATA); 
	        	if (tempRVA[0].getStatus() == 1 && (null != tempRVA[0])) {
				    m_awsLDAPPassword.setOriginalData(tempRVA[0]);
					m_awsLDAPConfirmPassword.setOriginalData(tempRVA[0]);
	        	}
        	} catch (IllegalArgumentException nae) {
        		// A failed temporary lookup is only logged, and the password fields are left
        		// unset.
        		DEBUG.snoop(nae);
        	}
                
	        // Context
	        m_awsLDAPContext.setOriginalData(new TAPValue(m_LDAP.getContext()));
        }
		return super.readSettings();                
	}
	
	/**
	 * Item listener for checkboxes that only logs the event's source class, state, id and item
	 * type; it changes no settings.
	 */
	public class Checkbox_ItemListener implements ItemListener
	{
		/**
		 * Checkbox ItemListener
		 *
		 * @param e - java.awt.event.ItemEvent.
		 *
		 */
		public void itemStateChanged(ItemEvent e)
		{
			boolean bStateSelected = ((e.getStateChange() == ItemEvent.SELECTED) ? true : false); 
			NACheckbox w = (NACheckbox) e.getSource();
			DEBUG.snoop("Source: "+ (w.getClass().getName()) +", State: "+ e.getStateChange() +" id:"+ e.getID() +" item:"+ e.getItem().getClass().getName());
			System.out.println("Source: "+ (w.getClass().getName()) +", State: "+ e.getStateChange() +" id:"+ e.getID() +" item:"+ e.getItem().getClass().getName());
		}
	}
}
