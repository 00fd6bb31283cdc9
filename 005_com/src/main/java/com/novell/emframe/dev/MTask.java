package com.novell.emframe.dev;

import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.MTaskWrapper;
import com.novell.emframe.fw.servlet.FwSession;
import com.novell.emframe.fw.util.FwTaskUtils;
import com.novell.nps.gadgetManager.GadgetManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Document;

/**
 * <code>MTask</code> provides the abstract base class definition for all
 * Tasks which can be user configured and/or registered (i.e., those that
 * have an XML document associated with the class).  Tasks may also, by
 * extension of MTask, attach to any other action related document, such
 * as Wizards or other similar classes extending this base class for the
 * same purpose.
 * Subclassers are required to implement the abstract method <i>execute</i>,
 * which is called at request time so that the Task can perform its operation.
 * Subclassers may also optionally implement an override to <i>init</i> so
 * that the Task can set its member variables at configuration time.
 * For any Task to operate properly, the developer must first extend this class
 * (or one of its subclasses).  Typically, the developer should extend
 * <i>ActionTask</i>, since requests flow through the Action Task, through
 * the code in the subclass and back through the Action Task for final
 * output.
 *
 * A Task, which ultimately derives from MTask must (if it chooses XML 
 * output) ensure that the XML namespaces for iManager exist in its XML
 * document that it sends back to iManager as meta data.  It is recommended
 * that this be done by deriving from one of the supported sub-classes
 * of the MTask class.
 */
public abstract class MTask {
	
	/**
	 * The JSP file this task dispatches to when rendering.
	 */
	private String jspPage = null;
        
    /**
     * Public and never read or written in this class, so any caller may set or clear it directly.
     */
    public boolean taskCompleteFlag = false;
    /**
     * Stays null until setTaskInstanceId is called; this class never assigns it itself.
     */
    private String taskInstanceId = null;

    /**
     * Called once per request for the Task to perform its action.  Subclassers
     * must implement this method to perform the processing for the page.
     * @param context    The current context of the task with pertinent data.
     * @see #render
     */
    public abstract void execute(MContext context);

   
    /**
     * Called after the <code>execute()</code> method.  Special tasks that
	 * require special output will implement this method and override the 
	 * default way the output is #handled.  This override can be for binary
	 * output as well as for any text that needs to be directly output without
	 * being post-processed.  The subclasser is required to handle the 
	 * <code>HttpServletResponse</code> in it's entirety.
     *
     * Subclassers should implement this method if they need to return
     * non-XML output.
     * @param context    The current context of the task with pertinent data.
     * @param response   The instance of the servlet's response object.
     * @see #execute
     */
    public void render(MContext context, HttpServletResponse response)
    {
    	/*
    	 * If the Task wants to drive a JSP without handling all of the rendering
    	 * specifics, it can set the JSP name using the setUIPage() method. The
    	 * task can then sub-class this render method and not call super.render() or
    	 * dispatch the JSP manually.
    	 */
    	FwUtils.dispatchJsp(jspPage,context.getRequest(),response);
    	
    }

    /**
     * Optionally implemented by the subclass so that the Task can load
     * its member variables from its XML configuration document and perform
     * any other initialization.
     * The default implementation does nothing.
     * @param context    The plug-in context in which this task is running.
     * @param doc        The JDOM Document associated with this task.
     */
    public void init(MContext context, Document doc)
    {
    }
    
    /**
     * Indicates to the MTask framework that the Task will do its
     * own JSP dispatching, to the JSP file named as this call. 
     * A subclasser would call this method in its <code>execute</code> method,
     * if the task will make use of the JSP file to serve-up its content. 
     * The task has access to the <code>TaskContext</code>, which contains all of
     * the I/O request/response information, so sending back the content via JSP
     * would be possible.  If this method is <i>not</i> called, then the content
     * is expected to me from Task's <code>render</code> method.
     * 
     * @param jsp The filename of the JSP to dispatch
     */
    public void setUIPage(String jsp)
    {
    	// Passing null leaves render with no page to dispatch, so a subclass that never calls this
    	// should override render.
    	jspPage = jsp;
    }

	/**
	 * Returns the JSP file name for the current configured Task, if 
	 * available.
	 * @return The filename of the JSP dispatch page
	 */
	public String getUIPage()
	{
		// Null until setUIPage has been called.
		return jspPage;
	}
	
    /**
     * Called before the constructor of this class is called.  This is done
     * so that any task can abort before it even gets created.  This is
     * helpful for tasks that cannot get fully built unless they are insured
     * of running correctly.
     */
    public static void shouldRun(HttpServletRequest request, String taskDocId) throws Exception
    {   
    	// The result of the check is ignored, so a task can be refused only if this call throws;
    	// any exception passes straight up to the caller.
    	com.novell.nps.gadgetManager.GadgetManager.supportsDeviceCharacteristics(request, taskDocId);
    }
    
	/**
	 * Release is called just before the server performs a graceful
	 * shutdown or removes the servlet (ends its resources).  This would
	 * be a good place to perform any cleanup.  
	 */
	public void release()
	{
	}

   	/**
   	 * Returns null until setTaskInstanceId has been called.
   	 */
   	public String getTaskInstanceId() {
		return taskInstanceId;
	}
	public void setTaskInstanceId(String taskInstanceId) {
		this.taskInstanceId = taskInstanceId;
	}

	/** The portal session the task runs in (set by its wrapper). */
	private FwSession m_session = null;

	/** Called by the wrapper for each new portal session of the task. */
	public void init(FwSession session)
	{
		m_session = session;
	}

	public FwSession getSession()
	{
		return m_session;
	}

	/** Whether the task has finished (taskCompleteFlag). */
	public boolean getTaskComplete()
	{
		return taskCompleteFlag;
	}

	/** The context of the request the task's session is serving now. */
	public MContext getContext()
	{
		HttpServletRequest req = (m_session == null) ? null : FwUtils.getRequest(m_session);
		return (req == null) ? null : FwUtils.getMContext(req);
	}

	public HttpServletRequest getRequest()
	{
		MContext context = getContext();
		return (context == null) ? null : context.getRequest();
	}

	/** The id of the task's gadget instance, or the id set with setTaskInstanceId. */
	public String getTaskId()
	{
		MTaskWrapper wrapper = (m_session == null) ? null : FwTaskUtils.getMTaskWrapper(this);
		return (wrapper != null) ? wrapper.getTaskId() : taskInstanceId;
	}
}
