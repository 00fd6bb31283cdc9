/*
 * Finishes the wizard with the supervisor password stored earlier. readSettings pulls it from the
 * temporary area under the general page's key, queryServerRequest turns a "change password"
 * request into a set command string, and queryPanelShutdownServerRequest renders it as a SOAP set
 * request.
 */
package com.valrotec.client;

public class HTMLDialogImpl_WizardSummary extends HTMLPanelImpl
 implements BaseConstants
{

	/**
	 * Stays null unless readSettings found the temporary value.
	 */
	String	password=null;
	
	public int readSettings()
	{
		// fetch password
		TAPReturnValue temps[] = m_fmwk.getTemporary(HTMLDialogImpl_WizardGeneral.TEMP_SETUP_DATA);
		
		// validate it
		if (temps[0].isSuccess())
		{
			password = ((TAPValue)temps[0]).getStringValue();
		}
				
		if ( m_fmwk.hasXMLTransactions() )
			DEBUG.snoop("has xml transactions!");
		
		DEBUG.snoop("password check= " + (null != password));  
		
		return super.readSettings();
			
	}
	
	public String queryServerRequest(String sRequestName)
	{
		DEBUG.snoop("queryServerRequest sRequestName = " + sRequestName );

		// The name match ignores case, and any other request name gets an empty string.
		if ( sRequestName.equalsIgnoreCase("change password") )
		{

			DEBUG.snoop("password set= " + (null != password));
			if ( null == password  ) 
			{
					DEBUG.snoop("returning \"\"");  
					return "";
			}
			DEBUG.snoop("return= set user supervisor password");  
			return "set user supervisor password=" + password;
		}
		else {
			DEBUG.snoop("missed if");
			return "";
		}
	}


	public int provideServerResponse(String sRequestName, XMLApplianceSOAPParser xmlPacket)
	{
		DEBUG.snoop("sRequestName= " + sRequestName);
		
		// Every response is reported as 1 after the request name is logged.
		return 1;
	}		


	public String queryPanelShutdownServerRequest()
	{
		TAPReturnValue outgoingParams[] = new TAPReturnValue[1];
		StringBuffer    outgoingMessage = new StringBuffer();
		
		
		XMLApplianceSOAPParser.renderSOAPHeader(outgoingMessage, null);

			
		DEBUG.snoop("password set= " + (null != password));
		// This parameter is built whether or not readSettings found a password.
		outgoingParams[0] = new TAPReturnValue("user \"supervisor\" password", password);
		
		XMLApplianceSOAPParser.renderSOAPBody(outgoingMessage, "set", outgoingParams);
	
		XMLApplianceSOAPParser.renderSOAPTail(outgoingMessage);
		
		DEBUG.snoop("XML Datagram rendered, length= " + outgoingMessage.length());
		return outgoingMessage.toString();
	}		
	
}
