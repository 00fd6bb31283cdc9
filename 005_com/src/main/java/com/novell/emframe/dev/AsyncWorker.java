package com.novell.emframe.dev;

import com.novell.emframe.fw.FwAsyncContext;
import com.novell.emframe.fw.Progress;

/**
 * An <code>AsyncWorker</code> is intended to perform a long-running
 * task that the user initiates. It runs in the background to allow
 * for the framework to poll the server for status and remove the
 * illusion of the browser being "hung" while the server completes
 * the task. 
 * <p>
 * Here is an example flow for a basic asynchronous task:
 * <p>
 * <ol>
 * <li><code>Task.addPage</code> is called to allow the <code>DialogPage</code>
 * to initiate the operation
 * <li><code>DialogPage.apply</code> calls <code>startAsync</code> to
 * give the framework the worker to use
 * <li>The framework calls <code>AsyncWorker.updateUI</code> to report
 * the progress of the task.
 * <li>The framework then calls <code>AsyncWorker.run</code> to get 
 * things started on the server side. 
 * </ol>
 * <p>
 * When the operation is interrupted, the framework calls
 * <code>onInterrupt</code> to signal that you should stop any operation
 * you may be performing.
 * 
 * @description Interface for long-running (async) server-side processes
 */
public abstract class AsyncWorker
{
	/**
	 * This method is where custom asynchronous processing is implemented.
	 * The context passed in is a different instance than the one used in
	 * the <code>Task</code> because it is backed by different request
	 * and response objects.
	 * 
	 * @param context the <AsyncContext> instance for this run
	 */
	public abstract void run(AsyncContext context);

	/**
	 * The framework calls this method when a "check status" command
	 * is received. The default implementation stores a <code>Progress</code>
	 * built from the context in the request attribute "progress".
	 * 
	 * @param context the context for the request being polled
	 */
	public void updateUI(AsyncContext context)
	{
		// Create a Progress object with the state of the 
		// async operation
		Progress progress = new Progress((FwAsyncContext) context);
		
		// Stick it in the request so it will work when the Task reloads it
		((FwAsyncContext) context).getRequest().setAttribute("progress", progress);
	}
	
	/**
	 * Called to signal that the running operation should stop.
	 * 
	 * @param context the context of the interrupted run
	 */
	abstract public void onInterrupt(AsyncContext context);
}
