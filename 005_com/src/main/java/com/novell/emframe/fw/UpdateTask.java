/*
 * Reinstalls chosen tasks into their collections from the install XML files kept under the
 * configured install path. getTasks pairs the packed task and collection parameters and groups
 * them per collection. For each task it scans the install tree through processDirectory and
 * processNode, collecting XML files that declare a task with that id. doInstallPackage then runs
 * one installation per collection with the gathered file set and reports success or failure as a
 * general message.
 */
package com.novell.emframe.fw;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.eMFrameComponentInstall;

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
	private static final long serialVersionUID = 1L;
	HttpServletRequest req;
	TaskContext context;
	Properties resultStrings;
	Hashtable xmlInstallFiles;

	public boolean execute(TaskContext context, Properties resultStrings)
	{

		this.context = context;
		this.resultStrings = resultStrings;
		req = context.getRequest();

		String nextState = req.getParameter("nextState");
		if( (nextState == null) || nextState.equalsIgnoreCase("initialState"))
		{
			return showInitialForm();
		}
		else
		if (nextState.equalsIgnoreCase("getTasks")) 
		{
			return(getTasks());
		}
		else
		{
			return showInitialForm();
		}

	}

	private boolean showInitialForm()
	{
			return true;
	}

	/**
	 * tasksToUpdate and collections are unpacked into parallel arrays, where index x of tasks
	 * belongs to index x of collections, so tasks must be at least as long as collections.
	 */
	private boolean getTasks()
	{
		String xmlFilePath = SystemConfig.getSystemConfig(context).getSetting("Provider.eMFrame.Install.path");

		File xmlDir = new File( xmlFilePath );

		ArrayList taskInfoList = new ArrayList();

		String t=req.getParameter("tasksToUpdate");
		String c=req.getParameter("collections");

		String[] tasks = eMFrameUtils.unpack(t, context);
		String[] collections = eMFrameUtils.unpack(c, context);

		// Group the requested tasks by collection; handled entries are nulled out
		for (int i=0; i<collections.length; i++)
		{
			// Example: collections A, B, A with tasks t1, t2, t3 give A with t1 and t3, then B
			// with t2; nulling the handled entries keeps B's scan and the outer loop from reusing
			// them.
			if (collections[i]!=null)
			{
				String currentC = collections[i];

				TaskToUpdateInfo taskInfo = new TaskToUpdateInfo(currentC);

				for (int x=i; x<collections.length; x++)
				{
					if (collections[x]==null) continue;

					if (currentC.equals(collections[x]))
					{
						String currentT = tasks[x];
						taskInfo.taskId.add(currentT);
						// The whole install tree is scanned once per task and matches go into the
						// collection's set, so a file naming two tasks is kept once.
						processDirectory(xmlDir, true, taskInfo, tasks[x]);
						tasks[x] = null;
						collections[x] = null;
					}
				}
				taskInfoList.add(taskInfo);
			}
		}
		
		// doInstallPackage always returns true; failure is reported only through the message text.
		if (doInstallPackage(taskInfoList))
		{
			return true;
		}
		else
		{
			return false;
		}
	
	}

/**
 * Per-collection work item holding the task ids asked for and the set of install file paths found
 * for them.
 */
class TaskToUpdateInfo
{
	public String collection = null;
	public Set xmlFiles;
	public ArrayList taskId;

	public TaskToUpdateInfo(String collection)
	{
		this.collection = collection;
		this.xmlFiles = new HashSet();
		this.taskId = new ArrayList();
	}
}

/**
 * A fresh installer is made for each collection. A failing collection sets the flag but the loop
 * goes on, so later collections are still installed, and a single failure anywhere selects the
 * failure message.
 */
private boolean doInstallPackage(ArrayList ListOfTasks)
{
	AuthenticationBroker broker = context.getAuthenticationBroker();
	ObjectEntry treeOE    = (ObjectEntry) broker.getAPIObject("NDSNamespace");
	boolean exception = false;
	for (int i=0; i<ListOfTasks.size(); i++)
	{
		eMFrameComponentInstall install = new eMFrameComponentInstall(treeOE, context);
		TaskToUpdateInfo taskElement = (TaskToUpdateInfo)ListOfTasks.get(i);
		String collectionContext = taskElement.collection;
		String[] installFile = (String[]) taskElement.xmlFiles.toArray(new String[0]);
		String dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);
		
		try 
		{
			install.installPlugin(collectionContext, installFile, null, dynamicGroupSearchType);
		} 
		catch (Exception exc) 
		{
			exception = true;;
		}
	}
	if (exception == false)
	{
		resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "HiddenPluginsUpdateTaskSuccessHead",context));
		resultStrings.put("GeneralMsg.MsgBodyPlainText", eMFrameUtils.getLocalizedString("FwResources", "HiddenPluginsUpdateTaskSuccess",context));
		return true;
	}
	else
	{
		resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "HiddenPluginsUpdateTaskFailureHead",context));
		resultStrings.put("GeneralMsg.MsgBodyPlainText", eMFrameUtils.getLocalizedString("FwResources", "HiddenPluginsUpdateTaskFailure",context));
		return true;
	}
}


/**
 * Recurses through the directory tree. Files directly in the starting directory are skipped, since
 * firstLevel is true only there, so only files inside subdirectories are examined. list returns
 * null for a non-directory or on an I/O error, which ends that branch.
 */
public void processDirectory(File xmlDirPath, boolean firstLevel, TaskToUpdateInfo tInfo, String taskName) 
{
	String[] children = xmlDirPath.list();
	if(children != null )
	{
		for( int i = 0; i < children.length; i++) 
		{
			File child = new File( xmlDirPath, children[i] );

			if(child.isDirectory()) 
			{
				processDirectory(child, false, tInfo, taskName);
			}
			else 
			{
				if(!firstLevel) 
				{
					processNode(child, tInfo, taskName);
				}
			}
		}
	}
}

/**
 * Only files whose lowercased name ends in xml are parsed, without validation. A file whose root
 * is install is added for every task child whose trimmed id equals taskId ignoring case. A task
 * with no id child, or an unparsable file, throws; the error is logged and the file is skipped.
 */
public void processNode(File file, TaskToUpdateInfo taskInfo, String taskId) 
{
	if(file.getName().toLowerCase().endsWith("xml")) 
	{
		try 
		{
			SAXBuilder saxBuilder = new SAXBuilder(false);
			// Do not resolve external entities
			saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document doc = saxBuilder.build( file );
			Element root = doc.getRootElement();
			String strType = root.getName();

			if(strType.equals("install")) 
			{
				List taskList = root.getChildren("task");
				Iterator i = taskList.iterator();
				while(i.hasNext())
				{
					Element task = (Element)i.next();
					String id = task.getChild("id").getTextTrim();
					if(id.equalsIgnoreCase(taskId))
					{
						String fileName = file.toString();
						taskInfo.xmlFiles.add(fileName);
					}
				}
			}
		} 
		catch ( Exception e ) 
		{
			D.log(e);
			D.log("InstallPackageTask::Error processing file: " + file.getName() + ", ignoring file" );
		}
	}
} 
}
