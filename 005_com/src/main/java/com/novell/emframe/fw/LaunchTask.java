package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.MUtils;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.authenticator.FwAuthUtils;
import com.novell.emframe.fw.util.infos.RoleInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Launch task that builds the role and task menus for the requested view.
 **/
public class LaunchTask extends MTask
{
    // macros used when resolving URLs
    private static final String WEBAPP_HOME_FULL_URL_MACRO = "$(WebApp.Home.Full.url)";
    private static final String LANG_MACRO_NAME = "$(lang)";

    MContext m_context = null;

    HttpServletRequest m_req = null;
    int m_iCatCount = 0;
    int m_iRoleCount = 0; // count of roles with tasks (only displayed roles)
    int m_iTaskCount = 0;
    /**
     * caches urls by task id
     **/
    Map m_mapURLsById = new HashMap(); 

    // launch page sets attribute name="Task_Role_" + iIndex + "_Task_Count", value=integer
    // launch page sets attribute name="Task_Role_" + iIndex + "_Name", value=string

    // launch page sets attribute name="Task_Role_" + iIndex + "_Task_" + iIndex +"_Name", value=string
    // launch page sets attribute name="Task_Role_" + iIndex + "_Task_" + iIndex + "_TaskId", value=string
    // launch page sets attribute, if present, name="Task_Role_" + iIndex + "_Task_" + iIndex + "_Url", value=string
    ArrayList m_hiddenTasks = new ArrayList();

    public void execute( MContext context )
    {
        m_context = context;
        m_req = context.getRequest();

        // if user's browser is on pocket pc, override default jsp
        Object deviceType = context.getSession().getAttribute("DeviceType");
        // Only "pocket" changes the page; for any other device type the default page set elsewhere
        // is kept.
        if( deviceType != null && deviceType.equals("pocket") )
	    setUIPage("fw/Launch.jsp");

        if( D.isDebugEnabled() )
            m_req.setAttribute("eMFrame.Debug.enable","true");

        // get requested view
        String view = context.getRequest().getParameter("view");
        if( view == null || view.equals("") )
            view = "Tasks";

        // set the heading string
        try
        {
            String headingText = eMFrameUtils.getLocalizedString("FwResources","Header." + view + "Hint",m_context);
            m_req.setAttribute("Launch.HeadingText",headingText);
        }
        catch( NullPointerException npe)
        {
            m_req.setAttribute("Launch.HeadingText","Roles and Tasks");
      	}

        SystemConfig systemConfig = SystemConfig.getSystemConfig(context);
        HttpServletRequest req = context.getRequest();
        req.setAttribute("headerColor",
 			systemConfig.getSetting("LookAndFeel_MenuHeaderColor", LookAndFeelDefaults.MenuHeaderColor));
        req.setAttribute("menuColor",
 			systemConfig.getSetting("LookAndFeel_MenuColor", LookAndFeelDefaults.MenuColor));

        // set the menu header GIF
        String hGif = req.getParameter("view");
	// "AllTasks" and "Disconn" share the tasks heading image; any other view uses
	// "<view>Heading.gif".
	if( hGif == null || hGif.equals("AllTasks") || hGif.equals("Disconn"))
	    hGif = "Tasks";
       	hGif += "Heading.gif";
       	hGif = MUtils.getModulesUrl(context) + "/fw/images/" + hGif;
       	req.setAttribute("hGif", hGif);
        m_req.setAttribute("view", view);

	// reset list of tasks that are not being shown to the user
	// and save the new empty list
	m_hiddenTasks.clear();
	// The same list object is stored and then filled while the menu is built, so the
	// authentication attribute reflects the tasks hidden by this request.
	m_context.setAuthAttribute("fw.HiddenTasks", m_hiddenTasks);

	// set filter category (supported in expanded list)
        String category = context.getRequest().getParameter("category");
        if (category == null || category.length() == 0)
            category = "All";
           
       	// create menu for requested view
       	if( view.equals("Favorites") )
       	    createFavoritesMenu( m_context );
       	else if( view.equals("Tasks") )
            createTasksMenu( category, m_context );
       	else
            createMenu( view, category, m_context );
    }

    /**
     * Add Favorites Menu
     **/
    private void createFavoritesMenu( MContext context )
    {
    	String favoritesRoleDisplayName = eMFrameUtils.getLocalizedString("FwResources","Favorites.FavoritesTitle",context);
    	m_req.setAttribute("Task_Role_0_Name", favoritesRoleDisplayName );
    	m_req.setAttribute("Task_Role_0_Id", "Favorites" );

    	// retrieve favorites ids from persistent store
    	String pack = context.getPersistentData("fwPrefs", "fw.favoriteTaskIds");
    	String[] taskIds = null;
    	if (pack != null)
    	    taskIds = eMFrameUtils.unpack(pack, context);

        m_iRoleCount = 0;
        m_iTaskCount = 0;
        if( taskIds != null )
        {
	   	Collection availableTasks = ManageFavorites.discoverAvailableTasks(context);
      	    for( int i = 0; i < taskIds.length; i++)
      	    {
      	        // add favorite task if it is in our list of available tasks
      	    	TaskInfoMap taskInfoMap = new TaskInfoMap(taskIds[i], "");
      	    	// The lookup only matches on the task id, because the display name is left empty;
      	    	// this relies on TaskInfoMap equality ignoring that name.
      	    	if( availableTasks.contains( taskInfoMap ) )
      	    	{
   		        Document doc = FwUtils.getTaskDocument( context, taskIds[i] );
   		        if( doc != null )
   		        {
   	                    Throwable error = FwUtils.checkTask( doc, taskIds[i], m_context );
   	                    if (error == null) {
			        // The favorites view has a single role, so the role index passed here is
			        // always 0 and only the task index grows.
			        if( processTask( doc, m_iRoleCount, m_iTaskCount ) )
			            m_iTaskCount++;
			        else
			            error = new Exception(eMFrameUtils.getLocalizedString("FwResources",
                                "PluginError.UrlNotAvailable", context));
			    }
			    if( error != null)
			    {
                                HiddenPluginsInfo thi = new HiddenPluginsInfo(error, doc, favoritesRoleDisplayName );
		   	        m_hiddenTasks.add( thi );
		   	        D.log("Not adding task, taskId = " + taskIds[i] + ", reason= " + error.getMessage());
   	                    }			       
       		        }
   	    	}
       	    }
       	}
       	
       	m_req.setAttribute("Task_Role_0_Task_Count", new Integer( m_iTaskCount ) );
      	m_req.setAttribute("Task_Role_Count", new Integer( 1 ) );

      	// expand this view
        m_req.setAttribute("expandFirstRole", "true");
    }

    /**
     * Add menu to JSP
     **/
    private void createMenu( String view, String categoryId, MContext context )
    {
        // get registry 
        String registry = "Global";
        if( view.equals("Config") )
        {
            // Opening the config view invalidates the cached roles and tasks of every
            // authentication before the roles are read.
            FwAuthUtils.invalidateRolesAndTasksForAllAuths((FwTaskContext)context);
        }

	// discover roles
        ArrayList roleDocs = Registry.getRegistry(registry).getSortedRolesInView( view, context );
	m_iRoleCount = 0;	
	for( int i = 0; i < roleDocs.size(); i++)
	{
	    Document roleDoc = (Document)roleDocs.get(i);

            Element root = roleDoc.getRootElement();
	    String roleId = root.getChildTextTrim("id");

	    // check role categories
            boolean bDisplayRole = categoryId == null || categoryId.equals("All");
            if (!bDisplayRole) {
               List assignedCats = root.getChildren("role-category-assignment");
               if (assignedCats != null) {
                  Iterator it = assignedCats.iterator();
                  while (it.hasNext()) {
                     String assignedCatName = ((Element)it.next()).getTextTrim();
                     if ((assignedCatName != null) && (assignedCatName.equalsIgnoreCase(categoryId))) {
                        bDisplayRole = true;
                        break;
                     }
                  }
               }
            }
            if (bDisplayRole) {
               String roleDisplayName = eMFrameUtils.getDisplayName(roleDoc, context);
               ArrayList taskDocs = Registry.getRegistry(registry).getSortedTasksInRole(roleId, context);

               m_iTaskCount = 0;

	       // add tasks to role
               for( int z = 0; z < taskDocs.size(); z++)
               {
		   Document taskDoc = (Document)taskDocs.get(z);
		   String taskType = taskDoc.getRootElement().getChildTextTrim("type");
		   // URL tasks need no class; every other task with no class name is dropped without being
		   // added to the hidden list.
		   if( taskType == null || !taskType.equals( "url" ) )
		   {
		       String classname = eMFrameUtils.getClassName(taskDoc);
		       if( classname == null || classname.length() < 1 )
			   continue;                // skip tasks with no class name
		   }
		   String taskId = taskDoc.getRootElement().getChildTextTrim("id");

           Throwable error = FwUtils.checkTask( taskDoc, taskId, m_context );
           if( error == null )
		   {
		       if( processTask( taskDoc, m_iRoleCount, m_iTaskCount ) )
		           m_iTaskCount++;
		       else
		           error = new Exception(eMFrameUtils.getLocalizedString("FwResources",
                    "PluginError.UrlNotAvailable", context));
		   }
		   if( error != null)
		   {
	               HiddenPluginsInfo thi = new HiddenPluginsInfo(error, taskDoc, roleDisplayName );
		       m_hiddenTasks.add( thi );
		       D.log("Not adding task, taskId = " + taskId + ", reason= " + error.getMessage());
		   }
                }

		// if role had valid tasks, set its attributes
		if( m_iTaskCount > 0 )
		{
		   m_req.setAttribute("Task_Role_" + m_iRoleCount + "_Name", roleDisplayName );
		   m_req.setAttribute("Task_Role_" + m_iRoleCount + "_Task_Count", new Integer( m_iTaskCount ) );

	           // The role index is both the attribute key and the count, so it is advanced only
	           // after this role's attributes are written; roles with no shown tasks leave no gap.
	           m_iRoleCount++; // must increment after setting attributes
		}
            }
	}

        // if any tasks were hidden, let user know about it
        if( m_hiddenTasks.size() > 0 )
        {
            m_req.setAttribute("Launch.ShowHiddenTasksMessage","true");
            m_req.setAttribute("Launch-ShowHiddenTasksMessage","true");
    	}

	// set role count
	m_req.setAttribute("Task_Role_Count", new Integer( m_iRoleCount ) );
    }

    /**
     * Create new Tasks Menu (i.e. expanded menu)
     **/
    private boolean createTasksMenu( String categoryId, MContext context )
    {
	m_iRoleCount = 0;

	// get list of roles
        D.log("Updating roles and tasks");
        RoleList roleList = RoleList.getInstance(context);
        if( roleList != null )
            processRoles(categoryId, roleList.getRolesByIdSortedByValue(context).values().iterator(), m_hiddenTasks);

	// if any tasks were hidden, let user know about it
        if( m_hiddenTasks != null && m_hiddenTasks.size() > 0 &&
                context.getRequest().getParameter("Launch.ShowHiddenTasksMessage") == null )
        {
            m_req.setAttribute("Launch.ShowHiddenTasksMessage","true");
    	}

	// set role count
	m_req.setAttribute("Task_Role_Count", new Integer( m_iRoleCount ) );

	return true;
    }
        
    /**
     * Discover tasks for given set of roles and add them to the supplied jsp
     **/
    void processRoles(String categoryId, Iterator enumRoles, ArrayList hiddenTasks)
    {
        while( enumRoles.hasNext() ) 
        {	
	    // get role object
	    RoleInfo roleInfo = (RoleInfo) enumRoles.next();
            // categoryId is never null here because execute substitutes "All" for a missing
            // category.
            if (!categoryId.equals("All") && !roleInfo.isInCategory(categoryId)) {
               // role is not in the requested category
	       D.log("skipping role = " + roleInfo.getDisplayName(m_context) + "; not in category " + categoryId);
               continue;
	    }
            processRole(hiddenTasks, roleInfo);
        }
    }

    private void processRole(ArrayList hiddenTasks, RoleInfo roleInfo) {
        D.log("role = " + roleInfo.getDisplayName(m_context) + "..." );
	
        // process tasks
	try
	{
	    // sort the role's tasks
	    roleInfo.sortTasks(m_context);

	    // get sorted task documents by id
            Map htSortedTaskDocsById = roleInfo.getTaskDocsById();

	    Iterator iterTaskIds = htSortedTaskDocsById.keySet().iterator();
	    // The task count is reset before the loop, so if sorting fails the role is still judged on
	    // the count left by the previous role of this run.
	    m_iTaskCount = 0;
	    while( iterTaskIds.hasNext() ) 
	    {
		try
		{
	            // get next task
	            String taskId = (String)iterTaskIds.next();
		    Document taskDoc = (Document)htSortedTaskDocsById.get(taskId);

                    // if a non-url task does not have a classname, skip it
            	    String taskType = taskDoc.getRootElement().getChildTextTrim("type");
            	    if( taskType == null || !taskType.equals( "url" ) )
            	    {
            		String classname = eMFrameUtils.getClassName(taskDoc);
            		if( classname == null || classname.length() < 1 )
            		    continue;
            	    }
                
            	    Throwable error = FwUtils.checkTask( taskDoc, taskId, m_context );
            	    if( error == null )
                    {
		        // process task and add it to menu
		        if( processTask( taskDoc, m_iRoleCount, m_iTaskCount ) )
		            m_iTaskCount++;
                        else
                            error = new Exception(eMFrameUtils.getLocalizedString("FwResources",
                            "PluginError.UrlNotAvailable", m_context));
		    }
                    if( error != null )
		    {			
                        HiddenPluginsInfo thi = new HiddenPluginsInfo(error, taskDoc, roleInfo.getDisplayName(m_context) );
			hiddenTasks.add( thi );
			D.log("Not adding task, taskId = " + taskId + ", reason= " + error.getMessage());
                    }	
		    D.log("   task = " + taskId );
	        }
	        catch( Exception eTask )
	        {
	            // A failure in one task drops only that task; the counter is not advanced, so the
	            // indexes of the tasks that follow stay dense.
	            D.log(eTask);  // punt the task
	            continue;
	        }
            }
	}
	catch( Exception e )
	{
	    D.log(e);
	    // punt the role
	}
		
	// if role had valid tasks, set its attributes
	if( m_iTaskCount > 0 )
	{
	    m_req.setAttribute("Task_Role_" + m_iRoleCount + "_Name", roleInfo.getDisplayName(m_context) );
	    m_req.setAttribute("Task_Role_" + m_iRoleCount + "_Id", roleInfo.getId() );
	    m_req.setAttribute("Task_Role_" + m_iRoleCount + "_Task_Count", new Integer( m_iTaskCount ) );

	    // Same rule as in the Global menu: the index is advanced only after the attributes are
	    // written, so shown roles are numbered 0..n-1 with no gaps.
	    m_iRoleCount++; // must increment after setting attributes
	}
    }
	
    /**
     * Add task attributes to provided jsp
     **/
    boolean processTask( Document doc, int roleIdx, int taskIdx )
    {
        Element root = doc.getRootElement();

	// store URL (if any)
	String taskType = root.getChildTextTrim("type");
	if( taskType != null && taskType.equals( "url" ) )
        {
            String url = getUrl(doc,m_context);
            // A url task whose url cannot be resolved is rejected, and the caller moves it to the
            // hidden list.
            if (url == null)
                return false;

	    m_req.setAttribute("Task_Role_" + roleIdx + "_Task_" + taskIdx + "_Url", url );
        }

	// store name
	m_req.setAttribute("Task_Role_" + roleIdx + "_Task_" + taskIdx + "_Name", eMFrameUtils.getDisplayName(doc,m_context) );

	// store task id
	m_req.setAttribute("Task_Role_" + roleIdx + "_Task_" + taskIdx + "_TaskId", root.getChildTextTrim("id") );

        return true;
    }

    private String getUrl(Document doc,MContext context)
    {
        Element root = doc.getRootElement();
        String id = root.getChildTextTrim("id");
        String url = (String)m_mapURLsById.get(id);

        // if we haven't already checked for the locale specific url
        if (url == null) {
            // see if url has defined $(lang) macro
            // return no url if file does not exist on disk
            url = root.getChildTextTrim("url");
            // Only ids with no cached value reach here, and a cached null is treated as a miss, so
            // a task whose file was not found is looked up again on every call.
            int index = url.indexOf(WEBAPP_HOME_FULL_URL_MACRO);
            int langIndex = url.indexOf(LANG_MACRO_NAME);
            // The language switch is tried only when both macros are present, because the disk
            // path is built from the part after the web app macro.
            boolean switchable = index != -1 && langIndex != -1;
            if (switchable) {
                Locale locale = context.getLocale();

                // get file url path without language
                index += WEBAPP_HOME_FULL_URL_MACRO.length();
                String npsRoot = eMFrameUtils.getRealPath(null);
                String path = npsRoot + url.substring(index);

                // The request locale is tried first and the JVM default locale second; if neither
                // has a file on disk the url stays null and the task is reported as hidden.
                String newUrl = testLocale(locale, path, url);
                if (newUrl == null)
                    newUrl = testLocale(Locale.getDefault(), path, url);
                url = newUrl;
            }
            // When the file lookup failed the url is null and is cached as null; a url with the
            // web app macro but no language macro is still expanded here.
            if (url != null && index != -1) {
                // translate $(WebApp.Home.Full.url) to the context path
                url = eMFrameUtils.replaceSubString(url,
                    WEBAPP_HOME_FULL_URL_MACRO,
                    context.getContextPath());
            }

            m_mapURLsById.put(id, url);
        }
        
        return url;
    }

    /**
     * Returns URL to task and null if url does not exist on disk.
     **/
    private String testLocale(Locale locale, String path, String url)
    {
        // lookup locale
        String localeString = locale.getLanguage() + "_" + locale.getCountry();
        // For en_US this tries "en_US" first, then "en". A locale with no country only tries the
        // bare language.
        String newUrl = null;
        if (!locale.getCountry().equals(""))
            newUrl = testLocaleString(localeString, path, url);
        if (newUrl == null)
        {
            // try just with language
            localeString = locale.getLanguage();
            newUrl = testLocaleString(localeString, path, url);
        }
        return newUrl;
    }
       
    /**
     * Returns URL to task and null if url does not exist on disk
     **/
    private String testLocaleString( String localeString, String path, String url )
    {
        // replace $(lang) with actual locale being tested
        String testFile = eMFrameUtils.replaceSubString( path, LANG_MACRO_NAME, localeString );
        
        // if no file, then no url
	if( !( new File( testFile ) ).exists() )
	    return null;

        // return url with macro $(lang) replaced with real locale string
        return eMFrameUtils.replaceSubString(url, LANG_MACRO_NAME, localeString);
    }
}
