/*
 * Handles one request of a target-chooser flow, chosen by the "nextState" request parameter. When
 * that parameter is "doTC", it builds TargetObjects from the "myTargetChooser" page, collects the
 * names of the chosen entries and the bad object names, and posts a success message. An
 * SPIException or PluginException posts an error message, is logged, and makes execute return
 * false. Any other state does nothing.
 */
package com.novell.emframe.debug;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.DefaultObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

// The <code>TCTask</code> is a simple <code>Task</code> that
// pops up the directory browser (TargetChooserPage) to allow the user
// to choose from a set of objects in the directory.  The TargetChooser
// page must be defined in the plugin.xml file as myTargetChooser

public class TCTask extends Task 
{
	private static final long serialVersionUID = 1L;

	HttpServletRequest m_req;
	String m_nextState;
	TaskContext m_taskContext;

	public boolean execute(TaskContext context, Properties resultStrings)
	{	
		m_req = context.getRequest();
		m_taskContext = context;
		// Null, "initialState" or any value other than "doTC" skips all work and falls through to
		// return true.
		m_nextState =  m_req.getParameter("nextState");
		if ((m_nextState != null) && !m_nextState.equals("initialState"))
		{
			if (m_nextState.equals("doTC"))
			{
				TargetObjects to = null;
				try
				{
					to = TargetObjects.createInstance("myTargetChooser",
													   m_taskContext);
					ObjectEntryEnumeration oee = to.getObjectEntryEnumeration();
									
					// With exactly one target, the single entry is wrapped in a one-element
					// enumeration. If getObjectEntry returns null, the enumeration from
					// TargetObjects is kept.
					if (to.getCount() == 1)
					{
						ObjectEntry oe = to.getObjectEntry();
						if (oe != null)
							oee = new DefaultObjectEntryEnumeration(oe);
					}
						
					ArrayList tmp = new ArrayList();
					while (oee.hasMoreElements())
						tmp.add((oee.next()).getName());
					// A presized String array makes toArray return String[], with names in
					// enumeration order.
					String[] goodNames = (String[])tmp.toArray(new String[tmp.size()]);

					String[] badNames = to.getBadObjectNames();
					eMFrameUtils.setMessage("success", "TCTask Success", "The TCTask succeeded.",context);
				}
				catch (SPIException e)
				{
					eMFrameUtils.setMessage("error", "TCTask Error", "The TCTask failed with an SPIException.", context);
					D.log(e);
					return false;
				}
				catch (PluginException e)
				{
					eMFrameUtils.setMessage("error", "TCTask Error", "The TCTask failed with an PluginException.", context);
					D.log(e);
					return false;
				}
			}
		}
		
		// Reached for no state, an unknown state, or a successful "doTC".
		return true;
	}
}
