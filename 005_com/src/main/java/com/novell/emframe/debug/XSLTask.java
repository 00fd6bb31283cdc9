package com.novell.emframe.debug;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.ResourceSetMap;
import com.novell.nps.gadgetManager.StylesheetSet;
import com.novell.nps.gadgetManager.StylesheetSetMap;

import java.io.BufferedWriter;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * Shows a simple example of a gadget with XSL.
 */
public class XSLTask extends BaseGadgetInstance 
{	
	
	private static final long serialVersionUID = 1L;
	
	public XSLTask() 
	{ 
		super(); 
	}
	
	String[] myData = null;
	
	/**
	 * processRequest
	 * Unpacks the posted data on "write"; otherwise sets the initial data.
	 */
	public void processRequest(HttpServletRequest req)
	throws GadgetInstanceException
	{
		String nextState =  req.getParameter("nextState");
		// A "write" request only unpacks the posted data into the task context and leaves myData
		// as it was; any other non-initial state does nothing.
		if ((nextState != null) && !nextState.equals("initialState"))
		{
			if (nextState.equals("write"))
			{
				TaskContext context = eMFrameFactory.getTaskContext(req);
				String packedData = req.getParameter("myData");
				eMFrameUtils.unpack (packedData, context);
			}
		}
		else
		{	
			// A missing nextState or "initialState" resets the data to one item.
			myData = new String []{"Hello world"};
		}
		

	}
	
	
	@Override
	public void getData(HttpServletRequest req, BufferedWriter out, Document domDocument)
	throws GadgetInstanceException
	{
		// The XML is a root tag named after the plug-in id wrapping one "my-data" tag per item;
		// write failures are logged, not rethrown.
		try
		{
			// Create the root tag containing "debug.XSLTask" as the plug-in id
			XmlUtils.writeStartTag("debug.XSLTask", out);
			
			// Write each data item as a generic xml tag
			for (int i = 0; i < myData.length; i++)
			{
				XmlUtils.writeTag("my-data", myData[i], out);	
			}	
			
			// End the root tag
			XmlUtils.writeEndTag("debug.XSLTask", out);
		}
		catch (IOException e)
		{
			D.log(e);
		}
	}

	
	/**
	 * Overridden function to return the names of the XSL stylesheets
	 * to be used by this gadget: XSLTask.xsl from the debug package and
	 * main_lang.xsl and include.xsl from the dev package.
	 */
	@Override
	public void getStylesheetAndResourceSets(HttpServletRequest req, 
											 StylesheetSetMap ssMap, 
											 ResourceSetMap rsMap)
	{
		// Two stylesheet sets are built: "debug" with XSLTask.xsl and "dev" with main_lang.xsl and
		// include.xsl; they are merged into the caller's map, and rsMap is left unchanged.
		StylesheetSetMap stylesheetSets = new StylesheetSetMap();
		StylesheetSet stylesheetSet = new StylesheetSet("debug");
		stylesheetSet.add("XSLTask.xsl");
		stylesheetSets.put(stylesheetSet); 
		
		stylesheetSet = new StylesheetSet("dev");
		stylesheetSet.add("main_lang.xsl");
		stylesheetSet.add("include.xsl");
		stylesheetSets.put(stylesheetSet);
		
		ssMap.putAll(stylesheetSets);
	}
	
}
