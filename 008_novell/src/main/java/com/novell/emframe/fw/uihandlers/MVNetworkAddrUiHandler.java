package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

/**
 * Emits the hidden field, the list markup and the scripts that keep an eDAS multi-valued network
 * address attribute in sync with its MV_ list.
 */
public class MVNetworkAddrUiHandler extends UiHandler
{
	public void printExitCode(PrintWriter writer, String indent)
	{
  	// On submit the list entries are serialized back to XML into the hidden field that carries the
  	// value.
  	writer.println(indent+"form." + m_eDasName + ".value = MVNetGetEntriesAsXml(form.MV_"+m_encodedAttributeName +");");        
	}
	public void printInitCode(PrintWriter writer, String indent)
	{
		writer.println(indent+"MVNetLoadList(form.MV_"+m_encodedAttributeName  +", \"{VAR toScript("+m_eDasName+")}\" );");
	}
	public void printUiCode(PrintWriter writer, String indent)
	{
    writer.println(indent+"<INPUT name='"+m_eDasName+"' type=hidden value=\"{VAR toHtml("+m_eDasName+")}\">"); // all scripts can get the value from here

		writer.println(indent + "{SET MVNetworkAddr.name=\"MV_" + m_encodedAttributeName + "\"}");  // this name is to get the values into the scripts   
		if (m_readOnly)
		{
			writer.println(indent+"{SET MVNetworkAddr.readonly=\"true\"}");    
		}
		else
		{
			// Rights are checked when the page is rendered, so an editable handler still shows
			// read-only for 'R' or 'NONE' rights.
			writer.println(indent+"{IF " + m_eDasRights + "=='R' || " + m_eDasRights + "=='NONE'}{SET MVNetworkAddr.readonly='true'}{ENDIF}");
		}
		writer.println(indent+"{INCLUDE ../dev/MVNetworkAddr.inc}");  

	}
	public String[] getSharedHeaderCode()
	{
		return m_sharedCode;
	}  
	/**
	 * Both script includes are needed, because the list loader and the XML serializer live in
	 * separate files.
	 */
	private static final String[] m_sharedCode = {"inc:dev/MVNetworkAddrScripts.inc", "inc:dev/XmlScripts.inc"};
}
