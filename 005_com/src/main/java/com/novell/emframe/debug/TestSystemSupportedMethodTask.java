/*
 * Builds a text report with one line per registered "install" XML file. Each line holds an eDir
 * column, an NVDS column, then the absolute path. Each file is parsed through Registry, and the
 * DirAuthenticator for the context is asked whether the document supports each system. The report
 * is shown through dev/GenMsg.jsp.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.Registry;
import com.novell.emframe.fw.authenticator.DirAuthenticator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import org.jdom.Document;
import org.jdom.JDOMException;

/**
 * The Class TestSystemSupportedMethodTask.
 */
public class TestSystemSupportedMethodTask extends Task
{
	
	/**
	 * Instantiates a new test system supported method task.
	 */
	public TestSystemSupportedMethodTask()
	{
	}
	
	private static final long serialVersionUID = 1L;
	
	public boolean execute(	TaskContext context, 
							Properties resultStrings)
	{		
		// List, for each install file, whether it supports eDir and NVDS
		ArrayList files = Registry.getXmlFiles("install");
		String sMessageBody = new String();
		
		Iterator iterFiles = files.iterator();
		
		while (iterFiles.hasNext())
		{
			File file = (File)iterFiles.next();
			
			try
			{
				Document doc = Registry.parseXMLFile(file);
				
				// " eDir" and five spaces have the same width, so the columns line up.
				if (DirAuthenticator.getDirAuth(context).docSupportsSystem(doc, "eDir"))
					sMessageBody += " eDir";
				else
					sMessageBody += "     ";
				
				if (DirAuthenticator.getDirAuth(context).docSupportsSystem(doc, "NVDS"))
					sMessageBody += "\tNVDS\t";
				else				
					sMessageBody += "\t     \t";
			}			
			catch (JDOMException e)
			{
				D.log(e);
			}
			catch (IOException e)
			{
				D.log(e);
			}
						
			// This sits outside the try, so a file that fails to parse still gets a line, holding
			// only its path.
			sMessageBody += file.getAbsolutePath() + "\n";
		}
		
		setUIPage("dev/GenMsg.jsp");
		eMFrameUtils.setMessage("error", "Checked install files for directory system support", sMessageBody, context);
		// The message is typed "error", and execute returns true whatever was found.
		return true;
		
	}
	
}
