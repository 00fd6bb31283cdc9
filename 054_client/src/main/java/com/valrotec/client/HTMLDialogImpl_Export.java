/*
 * Runs a server export to a file named by a directory field and a file-name field, and remembers
 * the chosen path. The request is built at panel shutdown, and a successful response stores the
 * joined path as a temporary value. readSettings splits that value back into the two fields on the
 * next opening.
 */
package com.valrotec.client;

public class HTMLDialogImpl_Export extends HTMLPanelImpl implements BaseConstants
{
	HTMLWidgetContainer			awsDirectoryname;
	HTMLWidgetContainer			awsFilename;


	public int initialize()
	{
		awsDirectoryname = getWidget("EXPORT DIRECTORY NAME");
		awsFilename = getWidget("EXPORT FILE NAME");
		return super.initialize();
	}


	public String queryPanelShutdownServerRequest()
	{
		String		strFilename = awsFilename.getStringData();
		String		strDirectory = awsDirectoryname.getStringData();

		// No request is sent without a file name; the directory is joined with no separator added,
		// e.g. "C:\out\" plus "a.xml" gives "C:\out\a.xml".
		if(null !=strFilename && strFilename.length() >0)
		{
			TAPReturnValue		values[] = new TAPReturnValue[1];

			values[0] = new TAPReturnValue(strDirectory + strFilename, null, 1, 16);
			return XMLApplianceSOAPParser.renderSOAP("export", values, null);
		}
		return null;
	}


	public int providePanelShutdownServerResponse(XMLApplianceSOAPParser soapParser)
	{
		TAPNamedValue	results[][] = soapParser.getParamList();
		int				nStatus = -1;

		if(null !=results)
		{
			// nStatus stays -1 when the parser returns no parameters; a failure status is shown as
			// an alert message.
			nStatus = ((TAPReturnValue)results[0][0]).getStatus();
			if(((TAPReturnValue)results[0][0]).isSuccess())
			{
				String		strFilename = awsFilename.getStringData();
				String		strDirectory = awsDirectoryname.getStringData();

				m_fmwk.setTemporary(new TAPNamedValue("export file tree selection", strDirectory + strFilename, 1));
			}
			else
			{
				m_fmwk.messagePost("Alert_Msg", BaseCommonMethods.getString(nStatus));
			}
		}
		return nStatus;
	}


	public int readSettings()
	{
		TAPReturnValue[]		values = m_fmwk.getTemporary("export file tree selection");

		if(values[0].isSuccess())
		{
			String			strVal = ((TAPValue)values[0]).getStringValue(), directoryName, fileName;
			int				nChar;

			if(strVal.endsWith("\\"))
			{
				directoryName = strVal;
				fileName = null;
			}
			else
			{
				// Splits after the last backslash: "C:\out\a.xml" gives "C:\out\" and "a.xml".
				// With no backslash, lastIndexOf gives -1, so the directory is empty and the whole
				// value becomes the file name.
				directoryName = strVal.substring(0, (nChar =strVal.lastIndexOf("\\"))+1);
				fileName = strVal.substring(nChar +1);
			}

			awsDirectoryname.setStringData(directoryName);
			if(null !=fileName)
			{
				awsFilename.setStringData(fileName);
			}
		}
		return super.readSettings();
	}
}
