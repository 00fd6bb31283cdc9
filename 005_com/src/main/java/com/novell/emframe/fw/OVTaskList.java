package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.PluginDocComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;

/**
 * Given a list of selected object names from an Object View request, this 
 * class will run through all object view task xml's referenced by the selected objects,
 * and create an 'OVTaskList.x.taskDisplayName' and an 'OVTaskList.x.taskId' string for
 * the jsp to use to dynamically build the link and title list
 * 
 *
 */
public class OVTaskList extends Task {	
	

	private static final long serialVersionUID = 1L;
	private TaskContext 		m_taskContext;
	private Properties			m_resultStrings;
	private HttpServletRequest 	m_req;
	

	
	/**
	 * Main entry to the object view task
	*/
	public boolean execute(TaskContext context, Properties resultStrings)
    {              
    	boolean bRet = false;
    	String strTmp = null;
    	
    	try
    	{		
    		if( (context == null ) || (resultStrings == null ) )
    		{
    			D.log("TaskList: context or resultString == null");
    			return bRet;
    		}
    		m_resultStrings = resultStrings;
    		m_taskContext = context;
    		m_req = m_taskContext.getRequest();
    		
    		if( m_req == null)
    		{
    			D.log("TaskList:  Http request == null");
    			return bRet;
    		}
    		
			//get the packed up list of selected object names/ids
    		String strNames = m_req.getParameter("OVSelectedObjects");
			// A missing or empty selection returns false without setting OVTaskList.cnt.
			if ( (strNames == null ) || ( strNames.length() < 1) )
			{
				D.log("TaskList:  Object names not found.");
				return bRet;
			}
						
			String[] aNames = eMFrameUtils.unpack(strNames, m_taskContext);
						
			ArrayList taskDocs = FwUtils.getOVTasksForObjects(aNames, m_taskContext);
			
			if((taskDocs == null) || (taskDocs.size() < 1) )
			{
				D.log("TaskList:  No tasks found.");
				// set the number of tasks to zero
				m_resultStrings.put("OVTaskList.cnt","0");
			}
			else
			{
				// Sorting comes before numbering, so the index x follows the comparator's order.
				Collections.sort(taskDocs, new PluginDocComparator(context));
				
				//add the display name and id of each task
				int cnt = taskDocs.size();
				for(int i = 0; i < cnt; i++)
				{
					Document taskDoc = (Document) taskDocs.get(i);
		
					String name = eMFrameUtils.getDisplayName(taskDoc, m_taskContext);
					String id = taskDoc.getRootElement().getChildTextTrim("id");
					
					m_resultStrings.put("OVTaskList." + i + ".taskDisplayName", name);
					m_resultStrings.put("OVTaskList." + i + ".taskId", id);
				}
				D.log("TaskList:  " + cnt + " tasks found.");
				// set the number of tasks
				strTmp =cnt + "";
				m_resultStrings.put("OVTaskList.cnt",strTmp);
			}
			bRet = true;		
    	}
    	catch (Exception e)
		{
			String errMsgTitle = null;
			String errMsgDesc  = null;

			errMsgTitle 	= eMFrameUtils.getLocalizedString("FwResources",
							  "OV.InternalErrorTitle", context);

			errMsgDesc 	= eMFrameUtils.getExceptionMessage(e, context);

			// On failure the error page is shown with no buttons.
			m_resultStrings.setProperty("GeneralMsg.suppressButtons", "true");
			setUIPage("fw/Empty.jsp");
			eMFrameUtils.setMessage("error", errMsgTitle,
									errMsgDesc,context);
			
			return false;
		}
    	finally
    	{
    		D.log("TaskList:  return = " +  bRet);
    		m_resultStrings = null;
    		m_taskContext = null;
    	}

  		return bRet;    		

	} //execute

	
}
