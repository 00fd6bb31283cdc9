/*
 * Reinstalls selected plugin tasks from install XML files. execute dispatches on the nextState
 * parameter; getTasks reads parallel task and collection lists from the request, groups the tasks
 * by collection, and scans the configured install directory for install XML files whose task ids
 * match. doInstallPackage then installs each collection's files and puts a success or failure
 * message into the result strings.
 */
package com.novell.emframe.fw;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.emframe.fw.util.eMFrameComponentInstall;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.sessionManager.PortalSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class UpdateTask extends Task
{
	/**
	 * Request, context and result properties are stored by execute and read by the helpers, so
	 * those helpers work only after execute has run on this instance.
	 */
	HttpServletRequest req;
	TaskContext context;
	Properties resultStrings;
	Hashtable xmlInstallFiles;

	public boolean execute(TaskContext context, Properties resultStrings)
	{
		this.context = context;
		this.resultStrings = resultStrings;
		req = context.getHttpServletRequest();
		
		String nextState = req.getParameter("nextState");
		
		// A missing or unknown nextState only shows the initial form; getTasks runs only for the
		// value getTasks, compared ignoring case.
		if (nextState == null || nextState.equalsIgnoreCase("initialState") )
			return showInitialForm();
		else if (nextState.equalsIgnoreCase("getTasks") )
			return getTasks();
		else
			return showInitialForm();
	}
	private boolean showInitialForm()
	{
		return true;
	}
	
	private boolean getTasks()
	{
		Properties providerProperties = context.geteMFrameConfigProperties();
		String xmlFilePath = (String)providerProperties.get("Provider.eMFrame.Install.path");
		File xmlDir = new File(xmlFilePath);
		ArrayList taskInfoList = new ArrayList();
		
		String t = req.getParameter("tasksToUpdate");
		String c = req.getParameter("collections");
		// The two unpacked arrays are parallel, with tasks[x] belonging to collections[x], so
		// tasks must be at least as long as collections.
		String tasks[] = eMFrameUtils.unpack(t, context);
		String collections[] = eMFrameUtils.unpack(c, context);
		
		for(int i = 0; i < collections.length; i++)
		{
			if(collections[i] != null)
			{
				String currentC = collections[i];
				TaskToUpdateInfo taskInfo = new TaskToUpdateInfo(currentC);
				// Gathers every entry that shares this collection and nulls each matched pair so
				// later outer iterations skip it. Example: collections A, B, A with tasks t1, t2,
				// t3 give A with t1 and t3, then B with t2.
				for(int x = i; x < collections.length; x++)
				{
					if(collections[x] != null)
					{
						if(currentC.equals(collections[x]))
						{
							String currentT = tasks[x];
							taskInfo.taskId.add(currentT);
							// The whole install tree is scanned once per task, adding to the
							// group's file set any install XML that names this task.
							processDirectory(xmlDir, true, taskInfo, tasks[x]);
							//this collection belongs in this task, get staged file string
							tasks[x] = null;
							collections[x] = null;
						}
					}
				}
				taskInfoList.add(taskInfo);
				
			}
		}
		if(doInstallPackage(taskInfoList) == true)
			return true;
		else
			return false;
	}
    //class used to hold the taskId, collection and the xml files
    // for them to be installed
	class TaskToUpdateInfo
	{
	    public String collection = null;//colletcion context
	    public Set xmlFiles;
	    public ArrayList taskId;
	    public TaskToUpdateInfo(String collection)
	    {
	        this.collection = collection;
	        xmlFiles = new HashSet();
	        taskId = new ArrayList();
	    }
	    
	}

	
	/**
	 * Installs each group's collected files into its collection with a fresh installer, using the
	 * tree entry from the authentication broker and the current session's portal connection. An
	 * exception for one group only sets the failure flag, and later groups are still installed. It
	 * always returns true; the message put into resultStrings shows whether any group failed.
	 */
	private boolean doInstallPackage(ArrayList ListOfTasks)
	{
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		boolean failure = false;
	
		for(int i = 0; i < ListOfTasks.size(); i++)
		{
			eMFrameComponentInstall install = new eMFrameComponentInstall(treeOE, context);
			TaskToUpdateInfo taskElement = (TaskToUpdateInfo)ListOfTasks.get(i);
			String collectionContext = taskElement.collection;
			// The Set drops duplicate paths, so a file naming several tasks of the same collection
			// is passed once.
			String[] installFile = (String [])taskElement.xmlFiles.toArray(new String[0]);
			String dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);
			try
			{
				/* get PortalConnection object */
				HttpServletRequest httpServletRequest = context.getRequest();
				PortalSession session = (PortalSession)httpServletRequest.getSession();
				PortalConnection pc = AuthenticationManager.getConnection(session);
	
				install.installPlugin(collectionContext, installFile, dynamicGroupSearchType, pc);
			}
			catch (Exception exc)
			{
				failure = true;
			}
		}
		//check failure
		if(!failure)
		{
			resultStrings.put( "GeneralMsg.MsgTitle",
				eMFrameUtils.getLocalizedString( "FwResources", "HiddenPluginsUpdateTaskSuccessHead", context ) );
			resultStrings.put( "GeneralMsg.MsgBodyPlainText",
				eMFrameUtils.getLocalizedString( "FwResources", "HiddenPluginsUpdateTaskSuccess", context ) );
			return true;
		}
		else
		{
			resultStrings.put( "GeneralMsg.MsgTitle",
				eMFrameUtils.getLocalizedString( "FwResources", "HiddenPluginsUpdateTaskFailureHead", context ) );
			resultStrings.put( "GeneralMsg.MsgBodyPlainText",
				eMFrameUtils.getLocalizedString( "FwResources", "HiddenPluginsUpdateTaskFailure", context ) );
			return true;
		}
	}
    /**
     * Files directly in the top-level directory are skipped; only files in subdirectories at any
     * depth are examined. A directory whose listing is null is ignored.
     */
    public void processDirectory(File xmlDirPath, boolean firstLevel, TaskToUpdateInfo tInfo, String taskName)
    {
        int count = 0;
        String[] children = xmlDirPath.list();
        
        if (children == null)
            return ;

        for (int i=0; i<children.length; i++) 
        {
            File child = new File(xmlDirPath, children[i]);
            if (child.isDirectory()) 
            {
                processDirectory(child, false, tInfo, taskName);
            }
            else if(firstLevel == false)
            {
                processNode(child, tInfo, taskName); 
            }
        }
    }
    
    public void processNode(File file, TaskToUpdateInfo taskInfo, String taskId)
    {
        // The suffix test ignores case and needs no dot, so any name ending in xml qualifies.
        if(file.getName().toLowerCase().endsWith("xml"))
        {
            Element task = null;
            try
            {
                SAXBuilder saxBuilder = new SAXBuilder( false );
                Document doc = saxBuilder.build( file );
                Element root = doc.getRootElement();
                String strType = root.getName();
                //check if this is an install xml file.
                if(strType.equals("install"))
                {
                    // Only files whose root element is install are considered; each task's id is
                    // trimmed and compared ignoring case. A task without an id child throws, and
                    // like any parse error the file is logged and skipped.
                    List taskList = root.getChildren("task");
                    Iterator i = taskList.iterator();
                    while (i.hasNext())
                    {
                        task = (Element) i.next();
                        String id = task.getChild("id").getTextTrim();
                        if(id.equalsIgnoreCase(taskId))
                        {
                            String fileName = file.toString();
                            taskInfo.xmlFiles.add(fileName);
                        }
                    }
                }
            }
            catch(Exception e)
            {
                D.out(e);
                D.out("InstallPackageTask::Error processing file: " + file.getName() + ", ignoring file");
            }
        }
    }


}
