/*
 * Edits the login script of the user group whose name is stored under the temporary key "usergroup
 * selected main object". readSettings posts a SOAP get for that group's script through
 * "TransportInvoke", and provideServerResponse loads a successful "Context" answer into the script
 * widget as its original value. When the panel shuts down, queryPanelShutdownServerRequest returns
 * a SOAP set request carrying the escaped script if it was changed, and an empty string otherwise.
 */
package com.valrotec.client;

import java.util.StringTokenizer;

public class HTMLDialogImpl_ModifyContext 
	extends HTMLPanelImpl
	implements BaseConstants
{

	private static final String LOGIN_SCRIPT = "MODIFY CONTEXT LOGIN SCRIPT";
	
	private HTMLWidgetContainer loginScript = null;
	
	public int initialize()
	{
		loginScript = getWidget(LOGIN_SCRIPT);
		return super.initialize();
	}
	
	public int readSettings()
	{
		// With no selected group, no request is posted and the script widget keeps its current
		// value.
		TAPReturnValue[] groupValue = m_fmwk.getTemporary("usergroup selected main object");
		DEBUG.snoop("Selected group: " + groupValue[0]);
		if (groupValue[0].isSuccess())
		{
			String selectedGroup = ((TAPValue)groupValue[0]).getStringValue();
			
			TAPReturnValue[] values = new TAPReturnValue[1];
			// The key reads, for a group named Sales: context "Sales" login script.
			values[0] = new TAPReturnValue( ("context" + " \"" + selectedGroup + '"') +
											' ' + "login" + ' ' + "script",
											null,
											1,
											16 );
		
			String cmd = XMLApplianceSOAPParser.renderSOAP("get", values, null);
			// The message's first line is the word "Context", the same query that
			// provideServerResponse checks before filling the script widget.
			m_fmwk.messagePost("TransportInvoke", "Context\n" + cmd);
		}
		return super.readSettings();
	}
	
	public String queryPanelShutdownServerRequest()
	{
		StringBuffer cmd = new StringBuffer();
		
		// An unmodified script leaves the buffer empty, so "" is returned.
		if(loginScript.isDataModified())
		{
			XMLApplianceSOAPParser.renderSOAPHeader(cmd, null);
			// Reads the selected group again and assumes it is present.
			String context = ((TAPValue)(m_fmwk.getTemporary("usergroup selected main object"))[0]).getStringValue();
			
			String script = loginScript.getStringData();
			StringBuffer mungedScript = new StringBuffer();
			// A trailing newline is added, then tabs, newlines and backslashes are escaped one
			// token at a time, so a backslash is never escaped twice: "echo[tab]x" becomes the
			// text echo\tx\r\n; an empty script is sent as "".
			if(script.length() > 0)
			{
				if (!script.endsWith("\n"))
					script = script + '\n';
				StringTokenizer tokenizer = new StringTokenizer(script, "\t\n\\", true);
				while(tokenizer.hasMoreTokens())
				{
					String token = tokenizer.nextToken();
					if(token.equals("\t"))
						mungedScript.append("\\t");
					else if (token.equals("\n"))
						mungedScript.append("\\r\\n");
					else if (token.equals("\\"))
						mungedScript.append("\\\\");
					else
						mungedScript.append(token);
				}
			}
			DEBUG.snoop("Processed Script: " + mungedScript.toString());
			TAPNamedValue[] params = new TAPNamedValue[1];
			params[0] = new TAPNamedValue(("context" + " \"" + context + '"') +
											' ' + "login" + ' ' + "script",
										 mungedScript.toString() );
		
			// Header, body and tail are written to the same buffer in this order to form one
			// request.
			XMLApplianceSOAPParser.renderSOAPBody(cmd, "set", params);
			XMLApplianceSOAPParser.renderSOAPTail(cmd);
		}
		
		DEBUG.snoop("XML Request: \n" + cmd.toString());
		return cmd.toString();
	}
	
	/**
	 * Parse the response for a query sent by this panel
	 * @param strQuery is the original query String
	 * @param SOAPParserObj is the SOAPParser for the panel
	 */
	public int provideServerResponse(String strQuery, XMLApplianceSOAPParser SOAPParserObj)
	{
		// No parameter list gives -1 and a failed first value gives its status; only a successful
		// "Context" answer sets the script, and any other success returns 1.
		DEBUG.snoop("XML Response: " + strQuery);
		TAPNamedValue[][] params = SOAPParserObj.getParamList();
		
		DEBUG.snoop("XML Response: " + (null == params ? null : params[0][0]));
		
		int iCode = 1;
		if (null == params)
		{
			iCode = -1;
		}
		else if (!((TAPReturnValue)params[0][0]).isSuccess())
		{
			iCode = ((TAPReturnValue)params[0][0]).getStatus();
		}
		else if ( strQuery.equalsIgnoreCase("Context") &&
				((TAPReturnValue)params[0][0]).isSuccess() )
		{
			loginScript.setOriginalData(params[0][0]);
		}
		
		return iCode;
	}
	
	public int uninitialize(int flags)
	{
		int iCode = super.uninitialize(flags);
		loginScript = null;
		return iCode;
	}

}
