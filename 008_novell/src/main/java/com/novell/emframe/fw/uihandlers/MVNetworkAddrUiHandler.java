/*
 * Generates the page markup and script for a multi-valued network-address field. A hidden input
 * carries the value, and the init script loads it into the list control whose name has the MV_
 * prefix. The exit script writes the list entries back into that hidden input as XML.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class MVNetworkAddrUiHandler extends UiHandler
{
	public void printExitCode(PrintWriter writer, String indent)
	{
  	writer.println(indent+"form." + context.geteDasName() + ".value = MVNetGetEntriesAsXml(form.MV_"+context.getEncodedAttributeName() +");");        
	}
	public void printInitCode(PrintWriter writer, String indent)
	{
		writer.println(indent+"MVNetLoadList(form.MV_"+context.getEncodedAttributeName()  +", \"{VAR toScript("+context.geteDasName()+")}\" );");
	}
	public void printUiCode(PrintWriter writer, String indent)
	{
    writer.println(indent+"<INPUT name='"+context.geteDasName()+"' type=hidden value=\"{VAR toHtml("+context.geteDasName()+")}\">"); // all scripts can get the value from here

		writer.println(indent + "{SET MVNetworkAddr.name=\"MV_" + context.getEncodedAttributeName() + "\"}");  // this name is to get the values into the scripts   
		// When read-only is forced, the flag is fixed when the page is generated. Otherwise a
		// template IF sets it at render time when the rights are 'R' or 'NONE'.
		if (context.isForceReadOnly())
		{
			writer.println(indent+"{SET MVNetworkAddr.readonly=\"true\"}");    
		}
		else
		{
			writer.println(indent+"{IF " + context.geteDasRights() + "=='R' || " + context.geteDasRights() + "=='NONE'}{SET MVNetworkAddr.readonly='true'}{ENDIF}");
		}
		// The SET directives are printed before this include so that they come ahead of it in the
		// generated page.
		writer.println(indent+"{INCLUDE ../dev/MVNetworkAddr.inc}");  

	}
	public String[] getSharedHeaderCode()
	{
		return m_sharedCode;
	}  
	private static final String[] m_sharedCode = {"inc:dev/MVNetworkAddrScripts.inc", "inc:dev/XmlScripts.inc"};
}
