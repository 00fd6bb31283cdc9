/*
 * Drives one task request through the eMFrame servlet flow. execute(HttpServletRequest) fills in
 * missing request parameters from the task document, runs initialization once, then either forces
 * completion or calls the abstract execute. finishCleanup then turns that outcome into a UI page
 * and JSP attributes. The two init overloads delegate to each other, guarded by paired request
 * markers that execute clears before the first initialization. Wireless iManager clients instead
 * receive the result strings packed into one string written straight to the response.
 */
package com.novell.emframe.dev;

import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwTaskContext;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.legacySupport.LegacyTaskContext;
import com.novell.emframe.fw.legacySupport.LegacyTaskImpl;
import com.novell.emframe.fw.servlet.FwRequest;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Base class for eMFrame tasks. Subclasses implement execute(TaskContext, Properties);
 * the framework calls execute(HttpServletRequest) to prepare the request, initialize
 * the task, run it and select the UI page to show afterwards.
 **/
public abstract class Task extends LegacyTaskImpl {
    
    /** Magical String indicating expected behavior when uiPage value is not changed. */
    public static final String NOT_CHANGED = "notChanged";

    boolean inInitialState = false;         // set when the next request should start in the initial state
    /**
     * Stored by execute(HttpServletRequest, HttpServletResponse) before the task runs, so a
     * subclass's execute can write to it.
     */
    public HttpServletResponse res = null;  // The Servlet response

    public String onCompleteString = null;  // page to show when the task completes
    public String onCancelString = null;    // page to show when the task is cancelled
    public Hashtable nextTaskExtraParameters = null;        // extra parameters for the next task
    public Hashtable repeatParams = null;
    
    /**
     * Set to true after the first initialization attempt, even when init throws, so init runs at
     * most once per Task instance unless setInitialized(false) is called.
     */
    protected boolean initialized = false;
    
    /**
     * Flag that can be set from plugin to alert Task Engine that task can
     * go ahead and complete
     */
    public boolean taskCompleteFlag = false;

    /**
     * Runs the task. Returning true shows the merge template, false the error template.
     */
    public abstract boolean execute(TaskContext inTaskContext, Properties propLoggingHashtable);


	//
	// Command compatibility interface
	// 

	/**
	 * The plugin initialization entry point.
	 */
	public void init(PluginContext inPluginContext, Document inTaskBlock)
	{
		// Runs the delegation only when this call did not come from init(TaskContext, Document),
		// because that method sets the marker checked here before calling across.
		D.log("---- called init(PluginContext, Document) ---");
	    // This sets a request attribute and then checks it
	    // such that when a Task's init(PluginContext, Document) method calls
	    // init(TaskContext, Document), it doesn't go back and forth ad infinitum.
		if (Boolean.TRUE != (Boolean) FwAttr.getFwRequestAttribute("CalledInitWithPluginContextFromInitWithTaskContext", inPluginContext.getRequest()))
		{
			// Marks that the call came from here, so init(TaskContext, Document) does not call
			// back into this method.
			FwAttr.setFwRequestAttribute("CalledInitWithTaskContextFromInitWithPluginContext", Boolean.TRUE, inPluginContext.getRequest());
			// The downcast assumes the plugin context is also a TaskContext; otherwise it throws
			// ClassCastException.
			init((TaskContext)inPluginContext, inTaskBlock);
		}
	}

	/**
	 * The TaskContext task initialization.  A subclass or eMFrame Task developer can
	 * implement this method or init(PluginContext, Document) to create initialization
	 * logic for the plugin.
	 */
	public void init(TaskContext inTaskContext, Document inTaskBlock)
	{
		// Mirror of init(PluginContext, Document) with the marker names swapped. With neither
		// overload overridden, a call from execute comes here, sets its marker and calls the other
		// overload. That overload finds the marker and returns, so the pair stops after one hop.
		// The markers live on the request, so they must be cleared before another init on the same
		// request, as execute does.
		D.log("---- called init(TaskContext, Document) ---");
		// We're just swapping in/out the other side of the delegation call so this 
		// method doesn't go back and forth in an endless loop
		if (Boolean.TRUE != (Boolean) FwAttr.getFwRequestAttribute("CalledInitWithTaskContextFromInitWithPluginContext", inTaskContext.getRequest()))
		{
			FwAttr.setFwRequestAttribute("CalledInitWithPluginContextFromInitWithTaskContext", Boolean.TRUE, inTaskContext.getRequest());
			// The cast always holds because TaskContext extends PluginContext.
			init((PluginContext)inTaskContext, inTaskBlock);
		}   	
	}
	
	protected boolean isInitialized(){
		return initialized;
	}
	
	protected void setInitialized(boolean init){
		initialized = init;
	}
	
	 
	// End command compatibility interface
	// ----



    /**
     * Default implementation does nothing; a Task may throw PluginException if it is
     * not able to operate within a plugin container.
     */
    public static void isPluginAvailable(PluginContext inModuleContext, Document inAuthBlock) throws PluginException
    {
    }


    /**
     * Stores the response, runs the task and answers wireless iManager clients directly.
     */
    public void execute(HttpServletRequest req, HttpServletResponse response)
    {
		// Just put the response on the session if you want it
        getManagementServiceSet().getSessionCache().put("dev.HttpServletResponse",response);
        // The response is kept in both the session cache and this field, and both are set before
        // execute(req) runs the task.
        res = response;
		// execute the Task
		execute(req);
		
		//Requests from the wireless iManager client get the results written directly
		if(req!= null && req.getHeader("User-Agent") != null && req.getHeader("User-Agent").indexOf("Novell Wireless iManager") != -1)
		{
			// Runs after the task, so the packed output reflects the result strings the task has
			// just filled.
			handleMidpDevice(req,response);
		}
    }
    /**
     * This method, at this point, can only handle string parameter values bacause
     * that is all the iManager interface is passing back and forth.  All return
     * values are just chucked into a Properties as a massive name/value pair array.
     * @param req The request that was passed by the iManager interface.
     * @param resp The response from the iManager interface, whose output stream
     * will be used to send the data back to the device.
     */
    private void handleMidpDevice(HttpServletRequest req, HttpServletResponse resp)
    {
        // Looks up the context for this request, which holds the result strings the task has just
        // filled.
        TaskContext tc = eMFrameFactory.getTaskContext(req);
		
		Properties props = ((FwTaskContext)tc).getResultStrings();
        //If this is a logon call, add the session id into the results
        String taskId = req.getParameter("taskId");
        // Only the silent-authenticate task adds the session id to the output.
        if(taskId != null && taskId.equals("fw.SilentAuthenticate"))
        {
            props.put("fw.Session", req.getSession().getId());
        }

        //Pack keys and values separately, then pack both together
        Set keyset = props.keySet();
        // The keys and values arrays are index-aligned because values is filled by walking keys in
        // order. The String[] target requires every key to be a String; otherwise toArray throws
        // ArrayStoreException.
        String[] keys = (String[])(keyset.toArray( new String[keyset.size()] ));
        String[] values = new String[keys.length];
        for ( int i = 0 ; i < keys.length; i++ )
        {
            values[i] = props.getProperty(keys[i]);
        }

        String key = eMFrameUtils.pack(keys, tc);
        String val = eMFrameUtils.pack(values, tc);
        // The result is one packed string made of two packed strings: the key list and the value
        // list. With no result strings, both lists are empty but still packed.
        String data = eMFrameUtils.pack(new String[]{key,val}, tc);

        //Write the data back to the client
        try
        {
            // OutputStreamWriter uses the platform default charset here. Closing the writer also
            // closes the response stream, so nothing more can be written afterwards. An
            // IOException is only logged.
            Writer writer = new BufferedWriter(new OutputStreamWriter(resp.getOutputStream()));
            D.log("Response: " + data.toString());
            writer.write(data.toString());
            writer.close();
        }
        catch(IOException e)
        {
            D.log(e);
        }
    }

	/**
	 * Prepares the request, initializes the task if needed, runs it and
	 * selects the UI page to show.
	 */
    public void execute(HttpServletRequest origReq)
    {
        // A null request does not run the task. It marks the task so the next request that has no
        // nextState starts at initialState.
        if (origReq == null)
        {
            inInitialState = true;
            return;
        }

		// reset the jspData object going in
		m_JSPDataObject = null;
        //if this is not set emFrameTask will not work.
        FwUtils.setBGI(origReq, this);
        String nextState = getParameter(origReq, "nextState");
        //Check to see if this is the first invocation of this task
        if (inInitialState && nextState == null) {
            // Cleared at once, so only the first request after a null call gets the injected
            // initialState. The cast requires the request to be an FwRequest, as do the later
            // setParameter calls.
            inInitialState = false;
            ((FwRequest) origReq).setParameter("nextState", "initialState");
        }
        String taskId_p = getParameter(origReq, "taskId");
        //Request may come through without a taskId parameter; use this task's id
        if (taskId_p == null) {
            // Defaults to this task's id so later reads of taskId see a value. A different id on
            // the request is only logged below.
            taskId_p = getTaskId();
			((FwRequest)origReq).setParameter("taskId", taskId_p);
        }
        if ( !getTaskId().equalsIgnoreCase(taskId_p) )
        {
            D.log("Starting task '" + getTaskId() + "' taskId on the request is '" + taskId_p + "':");
        }
        else
        {
            D.log("Starting task '" + taskId_p + "':");
        }
        // The incoming request must also be an I18NServletRequest, since addAllUrlParams writes
        // parameters through it.
        I18NServletRequest req = (I18NServletRequest) origReq;
	
        LegacyTaskContext taskContext = (LegacyTaskContext) eMFrameFactory.getTaskContext(req);
        
        try {
            Properties resultStrings = taskContext.getResultStrings();
    		setUIPage(NOT_CHANGED); // replaced by the merge or error template unless the task sets a page

            // The document is looked up by gadget instance id, not by the taskId request
            // parameter.
            String taskId = getGadgetInstanceID();
            Document doc = FwUtils.getTaskDocument(taskContext, taskId);
            
            /* Merge style sheets and get any URL params */
            nextState = getParameter(req, "nextState");

            // Document defaults are merged only in the initial state, so values posted on later
            // steps are not replaced. Example: with nextState=initialState and an initial-state
            // element in the document, nextState is replaced by that element's text.
            if (nextState != null && nextState.equalsIgnoreCase("initialState")) { // be very explicit
                addAllUrlParams(doc, req);
            }

            // Initialize the task once
            if (!isInitialized()) {
                try {
                	// Both delegation markers are cleared so the init pair can run once in this
                	// request, even if an earlier init on the same request set them.
                	FwAttr.removeFwRequestAttribute("CalledInitWithPluginContextFromInitWithTaskContext", req);
                	FwAttr.removeFwRequestAttribute("CalledInitWithTaskContextFromInitWithPluginContext", req);
                	init(taskContext, doc);

                } catch (Exception e) {
                    // An init failure is only printed; the task is still marked initialized and
                    // execute runs anyway.
                    e.printStackTrace();
                }
                setInitialized(true);
            }

            /* Call the task's execute method */
            boolean executeReturn = false; // defaults to error-template
            
            // There are three cases. If the home page task id arrives for another task, that task
            // is completed. If a task already flagged complete is refreshed, it is completed again
            // without running. Otherwise the subclass runs. Example: taskId=fw.HomePage, no
            // firstTime and a gadget id other than fw.HomePage takes the first case and ends on
            // the merge template.
            try {
            	
				// forcefully complete if we get the home page task id and this
				//  task is not the home page and not launched first time
            	String taskId_temp = getParameter(req, "taskId");
            	String fTime = getParameter(req, "firstTime");
            	if (taskId_temp != null && taskId_temp.equals("fw.HomePage") && 
					(fTime == null || !fTime.equals("true")) && 
					!getGadgetInstanceID().equalsIgnoreCase("fw.HomePage")) {
					
					processTaskComplete(req);
					executeReturn = true;
				}
				// The task has already been completed, but the refresh has occured
				else if( taskId_temp.startsWith(getGadgetInstanceID()) && 
						 getParameter(req, "taskComplete") != null &&
						 getParameter(req, "taskComplete").equals("true")) {
					processTaskComplete(req);
					executeReturn = true;
				}
				else {
					// The returned boolean picks the merge or error template in finishCleanup,
					// unless the task sets a UI page itself.
					executeReturn = execute(taskContext, resultStrings);

					//Check to see what the task wants to do after complete
					if (taskCompleteFlag) {
					   // taskCompleteFlag is set by the task during execute; it is read but not
					   // cleared here.
					   processTaskComplete(req);
					}
				}                
            } catch (Throwable th2) {
                // A failure from execute itself leaves executeReturn false, so finishCleanup still
                // runs and picks the error template.
                D.log(th2);
                // have eMFrameUtils process the error so it is handled properly
                eMFrameUtils.setErrorMessage(th2, taskContext);
            }
            // Reached even after a task failure. Only a failure before this point, such as in the
            // document lookup, skips page selection.
            finishCleanup(req, executeReturn, taskContext);
        } catch (Throwable th) {
            // On this path no template is chosen, so the UI page is left as it was.
            D.log("Task terminated with error:");
            D.log(th);
            //The task failed prematurely, set the error context
            eMFrameUtils.setErrorMessage(th, taskContext);
            D.log("<<<-----------------------------------------------");
        }
    }

    /**
     * Given a name, retrieve the value of the parameter from the request.
     * @param req The request to read from
     * @param name The name of the parameter to return
     * @return The value of the parameter (if available)
     */
    public static final String getParameter(HttpServletRequest req, String name) {
        // A thin wrapper; a null request throws NullPointerException.
        return req.getParameter(name);
    }


    /** Copies a value from the task document onto the request if the request lacks it. */
    private static final void addUrlParamToRequest(Document doc, I18NServletRequest req, String requestParam, String docParam) {

        if (doc != null) {
            Element rootTask = doc.getRootElement();
            // Fills the parameter only when the request lacks it. The exception is
            // nextState=initialState, which is always replaced by the document's value. Example:
            // with no merge parameter and a merge-template element whose trimmed text is
            // main.page, the request gets merge=main.page.
            if (getParameter(req, requestParam) == null //  We need to have a value
                || (requestParam.equals("nextState") && // EXCEPTION case for nextState:
                    req.getParameter(requestParam) != null &&     // There is a param
                    req.getParameter(requestParam).equals("initialState")))  // and it equals initialState
            {
                Element merge = rootTask.getChild(docParam);
                // A missing element leaves the request untouched, so the parameter can stay null.
                if (merge != null) {
                    String merge_p = merge.getTextTrim();
                    req.setParameter(requestParam, merge_p);
                }
            }
        }
    }

    /** Make sure we have merge, error & nextState */
    public static final void addAllUrlParams(Document doc, I18NServletRequest req) {

        // Order matters only for nextState. The caller checked for initialState before this call;
        // after it, nextState may hold the document's initial-state value instead.
        addUrlParamToRequest(doc, req, "merge", "merge-template");
        addUrlParamToRequest(doc, req, "error", "error-template");
        addUrlParamToRequest(doc, req, "nextState", "initial-state");

        // The document's other URL params are added only where the request has none, both as
        // parameter and as attribute. Entries with an empty name are skipped.
        Properties props = eMFrameUtils.getUrlParams(doc);
        Enumeration keys = props.keys();

        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            if (!key.equals("")) {
                String val =  props.getProperty(key);
                if  (req.getParameter(key) == null) {
                    req.setParameter(key, val);
                    req.setAttribute(key, val);
                }
            }
        }
    }

    /**
     * Any GadgetInstanceException propagates into execute's catch, where it becomes the task's
     * error message.
     */
    private void processTaskComplete(HttpServletRequest req) throws GadgetInstanceException {
        // A null target returns to the primary page
        this.returnToPrimary(req, null);
     }

    private void finishCleanup(I18NServletRequest req, boolean executeReturn, FwTaskContext taskContext) {
    
        String template = null;

        // A page set by the task wins: template stays null and that page is kept. getUIPage must
        // not return null here.
        if (getUIPage().equalsIgnoreCase(NOT_CHANGED)) {
            if (executeReturn) {
                template = getParameter(req, "merge");
            } else {
                template = getParameter(req, "error");
            }
            // A missing merge or error parameter falls back to the home page.
            if (template == null) {
                // use the home page for default
                template = "fw.HomePage";
            }
        }

        // ********** Pass any request parms to the JSP page **********
        Enumeration paramNames = req.getParameterNames();
        // Request parameters become request attributes for the page. Skipped are merge, error and
        // any name already present as an attribute, which keeps its existing value.
        while (paramNames.hasMoreElements()) {
            String name = (String) paramNames.nextElement();
            String val = getParameter(req, name);
            if (!name.equals("merge") && !name.equals("error") &&
                    ((FwRequest) req).getAttribute(name, true, false) == null) {
                req.setAttribute(name, val);
            }
        }
        // ********** Add the result strings to the JSP page **********
        
        Properties legacyJSPDataObject = getJSPDataObjectOrNull();
		if(legacyJSPDataObject != null){
			// Legacy JSP data is merged into the result strings, overwriting equal keys.
			taskContext.getResultStrings().putAll(legacyJSPDataObject);
			m_JSPDataObject = null; //We must reset so Plugins can't pass across tasks
		}
        
        // The page reads all result strings through the single jspData attribute.
        req.setAttribute("jspData", taskContext.getResultStrings());

        if (template != null) {
            // A style sheet template (module.page.xsl) names the task's XSL page, module/page.xsl.
            String type = template.endsWith(".xsl") ? ".xsl" : ".jsp";
            template = template.substring(0, template.length() - (type.equals(".xsl") ? 4 : 0));
            template = template.replace('.','/');
         
            template = template + type;
            
            setUIPage(template);
        }

        D.log(getDocument());
    }

    /**
     * Builds a query string from the current request URI and parameters.
     * @param req The request to format
     * @param removeSearchParams A boolean flag indicating whether or not to
     * remove the object selector (OS.) search parameters.
     * @return A query string that, if given to a new request, would recreate
     * the current request given the same authentication state.
     */
    public static String buildQueryString(HttpServletRequest req,
            boolean removeSearchParams) {
        //Set up our return value
        StringBuffer buf = new StringBuffer();
        
        //Add the existing request URI
        buf.append(req.getRequestURI());
        // Each kept parameter becomes one name=value entry using only its first value.
        // Password-like names keep the name but hide the value as name=?. Entries are sorted as
        // whole strings, so the same parameters always come out in the same order.
        if (req != null) {
            Enumeration names = req.getParameterNames();
            ArrayList tmp = new ArrayList();
            
            //Add all of the query parameters
            String name = null;
            String[] values = null;
            while(names != null && names.hasMoreElements()) {
                //Get the parameter name
                name = (String) names.nextElement();
                if (name != null && name.length() != 0) {
                    //If removing the search parameters and the name is one
                    //of the known OS. parameters, skip it
                    if (removeSearchParams
                            && (name.equalsIgnoreCase("OS.AnchorDocState")
                                    || name.equalsIgnoreCase("OS.AdvancedSelection")
                                    || name.equalsIgnoreCase("OS.CallBack")                                    
                                    || name.equalsIgnoreCase("OS.Container")
                                    || name.equalsIgnoreCase("OS.Control")
                                    || name.equalsIgnoreCase("OS.IconName")
                                    || name.equalsIgnoreCase("OS.InitialContext")
                                    || name.equalsIgnoreCase("OS.InitialCriterion")
                                    || name.equalsIgnoreCase("OS.IsOSAllowed")
                                    || name.equalsIgnoreCase("OS.Mode")
                                    || name.equalsIgnoreCase("OS.MultiSelect")
                                    || name.equalsIgnoreCase("OS.NameFilter")
                                    || name.equalsIgnoreCase("OS.Results")
                                    || name.equalsIgnoreCase("OS.ResultsPerPage")
                                    || name.equalsIgnoreCase("OS.ReturningToAnchor")
                                    || name.equalsIgnoreCase("OS.SearchSubContainers")
                                    || name.equalsIgnoreCase("OS.SearchOnStartup")
                                    || name.equalsIgnoreCase("OS.ShowSubClasses")
                                    || name.equalsIgnoreCase("OS.TypeFilter"))) {
                        //Do nothing here, we don't want this parameter in
                        //our query string
                    } else {
                        //Check to see if this is a password.  If so, mask it out.
                        //The lowercase check catches any parameter containing "password".
                        if (name.equalsIgnoreCase("AuthenticatePassword") ||
                                name.toLowerCase().indexOf("password") != -1) {
                            // Any name containing password in any letter case is masked, which
                            // already covers AuthenticatePassword.
                            tmp.add(name + "=?");
                        } else {
                            //Just place the name/value pair in the tmp
                            //ArrayList.  We'll be sorting the array next.
                            values = req.getParameterValues(name);
                            if (values.length > 0 && values[0] != null) {
                                tmp.add(name + "=" + values[0]);
                            }                            
                        }
                    }
                }
            }
            //Sort the parameter items.  We want the parameters in the URI to
            //be in the same order from request to request.
            Collections.sort(tmp);
            
            //We need to track whether or not we are processing the first
            //query parameter separately.  The subsequent query parameters
            //will separated by ampersands.
            boolean first = true;
            String param = null;
            // Example: with removeSearchParams true, URI /x and parameters b=2 and a=1, the result
            // is /x?a=1&b=2.
            for(int i=0;i<tmp.size();++i) {
                param = (String) tmp.get(i);
                if (param != null && param.length() != 0) {
                    //Check to see if we've got the first parameter to add.
                    //If so, make sure to append a question mark to the 
                    //URL.  This is the "query" part of the request URL.
                    if (removeSearchParams == false) {
                        // When search parameters are kept, each entry starts on a new line
                        // indented by four spaces, so that form of the result is not a plain URL.
                        buf.append("\n    ");
                    }
                    
                    if (first) {
                        
                        buf.append("?");
                        
                        
                        
                        first = false;
                    } else {
                        buf.append("&");
                        
                        
                    }
                    buf.append(param);
                }
            }
        }
        //Return the request URL
        return buf.toString();
    }

    /**
     * Checks whether the task should run for the given request; throws if it
     * should not.
     *
     * @param req The current request
     * @param taskId The task or service name to check
     */
    public static void shouldRun(HttpServletRequest req, String taskId) throws Exception
    {
        // Delegates entirely to FwUtils; a thrown exception means the task should not run.
        FwUtils.taskShouldRunImpl(req, taskId);
    }

    /**
     * All objects in the task that have been dependency injected should be nulled in this
     * method.
     */
    public void release()
    {
        // Default implementation does nothing.
    }

	/**
	 * Sets the UI page to show after the task runs.
	 */
    public void setUIPage(String moduleStylesheet) {
    	// Only delegates to the superclass. execute and finishCleanup read and write the page
    	// through these two methods, so overriding them changes page selection.
    	super.setUIPage(moduleStylesheet);
	}
    
    /**
     * Returns the UI page to show after the task runs.
     */
    public String getUIPage() {
		return super.getUIPage();
	}

}
