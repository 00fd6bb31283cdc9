/*
 * Lists custom tasks and pages and deletes the ones the user picks, as a task whose state comes
 * from the nextState request parameter. shouldRun refuses the task for old Netscape browsers, for
 * logins outside the portal tree, or when RBS is not installed. execute sends the initial state to
 * initialState, which gathers tasks under each custom module of the user's owned RBS collections
 * plus pages from DeletePBPTask, then publishes them to the overview JSP. The delete states call
 * deletePage or deleteTask, which remove the plugin's XML or directory object, its custom package
 * entry and its device JSPs, and then rebuild the list.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSFilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSCollection;
import com.novell.webaccess.common.Browser;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapContext;
import javax.servlet.http.HttpServletRequest;

import org.jdom.Element;

public class StudioOverview extends Task {
	
	public static void shouldRun (HttpServletRequest req, String sServiceName) 
															throws Exception {

		// deny Netscape versions older than 7.1
		Browser browser = Browser.getInstance(req);
		// Only Netscape is version-checked: 6.x and 7.0 are refused, while 7.1 and 8.0 pass, and
		// any other browser name skips the check.
		if (browser.getName().equals("NSN")) {	
			int major = browser.getMajorVersionInt();	
			int minor = browser.getMinorVersionInt();
			if (major <= 6 || (major == 7 && minor < 1))  
			throw new Exception(
				"Device not supported.  " + 
				"Please use Internet Explorer 6.0+, " + 
				"Mozilla 1.3+, or Netscape 7.1+.");	
		}

		BaseGadgetInstance.shouldRun (req, sServiceName);

		TaskContext context = eMFrameFactory.getTaskContext(req);
		
		// Each failed check throws, so the task is refused with the first reason found, in the
		// order browser, base gadget, portal tree, then RBS.
		if (!context.getAuthenticationBroker().isUsingNPSTree()) {
			throw new Exception(eMFrameUtils.getLocalizedString(
				"FwResources",
				"Configure.NotInPortalTree",
				context));
		}
		
		if (!RBSUtil.isRBSInstalled(context)) {
			throw new Exception(eMFrameUtils.getLocalizedString(
				"FwResources",
				"Configure.RBSNotInstalled",
				context));
		}

	
	
	}
    
    /**
     *  Handles the task's states.
     */
    public boolean execute(TaskContext context, Properties resultStrings) {
    	TaskContext m_context = context;
    	HttpServletRequest req = m_context.getRequest();

    	String nextState = req.getParameter("nextState");
		
		// These lookups sit outside the try below, so a failure here propagates out of execute
		// instead of setting an error message.
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();

		try{
			// A missing nextState counts as the initial state, and any value not matched below
			// makes execute return false.
			if (nextState == null || nextState.equals("initialState"))
				return initialState(ns, treeOE, resultStrings, context);
			else if (nextState == null || nextState.equals("deletePlugin"))
			{
				String idPack = req.getParameter("pluginId");
				String typePack = req.getParameter("types");
				// ids and types are read as parallel arrays: types[i] decides how ids[i] is
				// deleted, so types needs at least as many entries as ids.
				String ids[] = eMFrameUtils.unpack( idPack, context);
				String types[] = eMFrameUtils.unpack(typePack, context);
				for (int i=0; i<ids.length; i++)
				{
					// Any type other than "page" is treated as a task.
					if (types[i].equals("page"))
					{
						deletePage(ids[i], m_context);
					}
					else
						deleteTask(ids[i], ns, context);
				}
				
				//show success dialog
				String title = 
					eMFrameUtils.getLocalizedString("FwResources",
						"Studio.pluginDeleted", context);
				String body =
					eMFrameUtils.getLocalizedString("FwResources",
						"Studio.pluginDeletedLong", context);
				eMFrameUtils.setMessage("success", title, body, context);
				// The list is rebuilt after deleting, so the success message shows alongside the
				// updated overview.
				return initialState(ns, treeOE, resultStrings, context);
			}
			else if (nextState == null || nextState.equals("deletePage"))
			{
				String pluginId = req.getParameter("pluginId");
				deletePage(pluginId, context);
				return initialState(ns, treeOE, resultStrings, context);

			}
			return false;
		} catch (Exception e){
			// Any failure in listing or deleting ends here; deletions done before it stay done.
			Debug.log("iManager", e);
			eMFrameUtils.setErrorMessage(e,context);//failed, set failure message
			return false;
		}

    }
    
    private void deletePage(String pluginId, TaskContext context) throws Exception
    {
		File file = new File(
		   context.getWebappHome().getAbsolutePath() + 
		   "/portal/modules/custom/plugins/plugins.xml");
		// The plugins.xml entry is removed first and outside the try below, so a failure here
		// stops the whole page deletion.
		TemplateBuilderUtils.removePluginXml(file, pluginId);
		
		//if the CustomNpmFile contains information of this plugin, remove it
		try{
			CustomNpmFile npm = new CustomNpmFile(context);
			Element pluginXml = npm.findPluginXml(pluginId);
			if (pluginXml != null)
			{
				String jspName = pluginXml.getChildTextTrim("merge-template");
				// Keeps the text after the first dot: "a.b" gives "b", and a name with no dot is
				// kept whole because indexOf returns -1 and -1+1 is 0.
				jspName = jspName.substring(jspName.indexOf(".")+1, jspName.length());
				npm.removeEntry("/"+jspName+".jsp");
				String path = context.getWebappHome().getAbsolutePath() + 
						"/portal/modules/custom/skins/default/devices/";
				deleteAllJSPs(path, jspName+".jsp");				
				npm.removePluginXml(pluginId);
				npm.writeFile();
		
			}	
		}
		catch(Throwable e)
		{
			Debug.log("Studio", e);
		}
			
		//remove the page membership from every rbsBook2 that holds it
		String filter = 
		  "(&(objectclass=rbsBook2)(rbsPageMembership={0}))";
		// The attribute carries the page id as its value, so REMOVE_ATTRIBUTE drops only that
		// value from rbsPageMembership and keeps the book's other pages.
		Attributes attrs = new BasicAttributes("rbsPageMembership", pluginId);
		// Subtree search with no count or time limit, returning no attributes, because only each
		// match's name is needed.
		SearchControls sc = new SearchControls(SearchControls.SUBTREE_SCOPE, 
							0, 0, new String[0], false, false);
			
		DirContext lctx = null;
		try{
		  AuthenticationBroker broker = context.getAuthenticationBroker();
		  lctx = (LdapContext)broker.getAPIObject("JndiLdap", (Properties)null);
		} catch (Exception e) {
			D.out(e);
			String sErrorTitle =
				eMFrameUtils.getLocalizedString(
					"BaseResources",
					"DynamicGroup.LDAPFailedErrorTitle",
					context);
			String sErrorBody = 
				eMFrameUtils.getLocalizedString(
					"BaseResources",
					"DynamicGroup.LDAPFailedErrorMsg",
					context);
			throw new PluginException(
					sErrorTitle, sErrorBody + e.toString());
		}
		// The page id is passed as the {0} filter argument rather than joined into the string, so
		// JNDI escapes any filter characters in it.
		NamingEnumeration ne = lctx.search("", filter, new Object[] {pluginId}, sc);
							
		while (ne != null && ne.hasMore()){
			SearchResult sr = (SearchResult)ne.next();
			
	
			// sr.getName() is relative to the search base "", so it can be passed straight back to
			// the same context.
			lctx.modifyAttributes(
        		sr.getName(), 
        		DirContext.REMOVE_ATTRIBUTE, attrs );
								
		}
		
		// The refresh comes after the file and directory changes above.
		Registry.refreshGlobalRegistry();

    }
    
    private void deleteTask(String pluginId, NDSNamespace ns, TaskContext context) throws Exception
    {
		// The directory object goes first; the package file cleanup below can fail without undoing
		// this deletion.
		ObjectEntry oe = ns.getObjectEntry(pluginId);
		ns.delete(oe);
		// remove from npm file
		try{
			// The module id is the part before the first dot, "T.x.y" gives "T"; an id with no dot
			// throws here and is only logged by the catch.
			String id = pluginId.substring(0, pluginId.indexOf("."));
			CustomNpmFile customNpmFile = new CustomNpmFile(
				new File(context.getWebappHome().getAbsolutePath() +
								"/packages"), "custom.npm");
		
			Element taskXml = customNpmFile.findInstallXml(id);
			if (taskXml != null){
				String jspName = taskXml.getChildTextTrim("merge-template");
				jspName = jspName.substring(jspName.indexOf(".")+1, jspName.length());
				customNpmFile.removeEntry("/"+jspName+".jsp");
				// The entry and install XML are removed before writeFile, so all of these changes
				// reach the package file together.
				customNpmFile.removeInstallXml(id);
				customNpmFile.writeFile();
		
				String path = context.getWebappHome().getAbsolutePath() + 
						"/portal/modules/custom/skins/default/devices/";
				deleteAllJSPs(path, jspName+".jsp");
			}
		}
		catch(Throwable e)
		{
			Debug.log("Studio", e);
		}
		
		//remove the task from the history
		context.removeFromHistory(ns.getUnrootedName(oe));
    }
    
    private void deleteAllJSPs(String path, String name)
    {
    	// The same JSP name is deleted from each of the browser, default and pocket device
    	// folders, and a file missing from any folder is skipped.
    	File file = new File(path + "browser/" + name);
		if (file.exists())
			file.delete();
    	
		file = new File(path + "default/" + name);
		if (file.exists())
			file.delete();
    	
		file = new File(path + "pocket/" + name);
		if (file.exists())
			file.delete();

    }
    
    /**
     * Set up initial state
     */
    private boolean initialState(NDSNamespace ns, ObjectEntry treeOE, 
    				Properties resultStrings, TaskContext context) 
    												throws Exception{        

        // Tasks are added first and pages after, each as a PluginInfo with type "task" or "page",
        // which is the value execute later reads back to choose the delete path.
        ArrayList customPlugins = new ArrayList();
        
        // Discover all of the custom tasks by navigating the tree.
        discoverCustomTasks(ns, treeOE, customPlugins);
        
        // do a similar search for pages
        discoverCustomPages( context, customPlugins );

        // Published under "customTasks" even though the list also holds pages.
        resultStrings.put("customTasks", customPlugins);
        setModuleStylesheet("fw/Studio_overview.jsp");
        return true;
    }
    
    private void discoverCustomPages( TaskContext ctx, ArrayList customPlugins )
    {
    	// Use DeletePBPTask's code to collect the pages
    	ArrayList pages = DeletePBPTask.discoverPages( ctx );
    	for ( Iterator iterator = pages.iterator(); iterator.hasNext(); )
		{
			// Each page becomes an entry holding its display name, its id and the type "page".
			PageData pageData = (PageData) iterator.next();
			customPlugins.add( new PluginInfo( 	pageData.getPageDisplayName(), 
												pageData.getPageId(), 
												"page" ) );
			
		}
    }
    
    /**
     * 
     * @param customPlugins
     * @throws PluginException
     * @throws SPIException
     */
    private void discoverCustomTasks(NDSNamespace ns, ObjectEntry treeOE, ArrayList customPlugins) 
    												throws PluginException, 
    													  SPIException
    {
        ObjectEntry customModules[] = getCustomModules(ns, treeOE);
        
        // Search for all task items beneath custom.* trees
        for (int i=0; i<customModules.length; i++) {
        	//the result modifier returns only rbsTask2 items
        	NDSFilterResultModifier rm = new NDSFilterResultModifier(
        	    		"StudioFilter", 
        	    		0, 
        	    		null, 
        	    		false);
        	// The filter is rebuilt for each module and keeps only rbsTask2 children.
        	String tempTypeFilter[] = new String[1];
        	tempTypeFilter[0] = "rbsTask2";
			rm.addFilter(
				new ResultModifierFilterEntry(
					null, tempTypeFilter));

            ObjectEntryEnumeration children = ns.getChildren(customModules[i], rm);
            //we are looking for all task items under the specified module
            while ( children.hasMoreElements() ) {
				ObjectEntry oe = (ObjectEntry) children.nextElement();
				
				// We're really only interested in the root task names.  Strip
				// off the description ID at the end.
				String fullname = oe.getFullName();
				// Cuts at the last dot before the final character, so "a.b.c" gives "a.b" and a
				// trailing dot is ignored; a name with no dot throws, which execute catches.
				fullname = fullname.substring(0, fullname.lastIndexOf(".", fullname.length()-2));
								
				customPlugins.add(new PluginInfo(oe.getName(), fullname, "task"));
			}
        }
        
    }
    
    private ObjectEntry[] getCustomModules(NDSNamespace ns, ObjectEntry treeOE) throws PluginException
    {
		ArrayList list = new ArrayList();
		try{
			//Get the login user name.
			ObjectEntry oeTrustee = ns.getAuthenticatedIdentity(treeOE);
	
			//Get a handle on the RBS server.
			RBSAssociatedObject user = new RBSAssociatedObject(oeTrustee);
			// A null result means no owned collections and yields an empty array.
			RBSCollection[] rbsCollections = user.getOwnedCollections2();
			if (rbsCollections != null){
				for (int i = 0; i < rbsCollections.length; i++){
					String name = rbsCollections[i].getObjectEntry().getFullName();
					try{
						// Looks for the module named "custom." plus the collection's full name; a
						// collection without one throws SPIException and is skipped.
						ObjectEntry oe = ns.getObjectEntry("custom." + name);
						list.add(oe);
					}
					catch(SPIException ex)
					{
						// no custom module under this collection
					}
				}
			}
		}
		catch(SPIException ex)
		{
			// Only a failure to read the identity or the collections reaches here, and it is
			// rethrown as a PluginException.
			throw new PluginException(ex);
		}
		
		return (ObjectEntry[])(
					list.toArray(new ObjectEntry[list.size()]));
    }
}
