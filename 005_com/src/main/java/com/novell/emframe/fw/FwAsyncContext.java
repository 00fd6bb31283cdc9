/*
 * Tracks one background run of an AsyncWorker for a session. start creates a thread named by the
 * task instance id; that thread runs the worker and then marks the run complete. Status and error
 * messages are gathered under each list's own lock so the worker thread and readers can use them
 * at once. Interrupt, UI updates and progress counts are passed to the worker.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.AsyncContext;
import com.novell.emframe.dev.AsyncWorker;
import com.novell.emframe.dev.Countable;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * State of one background worker run. The status and error lists are returned as copies.
 * Counts return -1 when the worker is not Countable.
 */
public class FwAsyncContext implements AsyncContext {

    /**
     * Guarded by synchronizing on the list itself.
     */
    ArrayList errors = new ArrayList();
    ArrayList status = new ArrayList();
    long startTime;
    boolean isComplete = false;
    private AsyncWorker worker;
    Thread thread = null;
    MTask task = null;
    private HttpServletRequest request;
    private HttpServletResponse response;
    private HttpSession session;
    private Locale locale;
    private AsyncProgressFormat format;

    public FwAsyncContext(AsyncWorker worker, MTask task, HttpSession session)
    {
        this.worker = worker;
        this.task = task;
        this.session = session;
        // The locale is taken from the session once, when the context is created.
        locale = FwUtils.getCurrentLocale(session);
    }

    public void setRequest(HttpServletRequest req)
    {
        this.request = req;
    }

    public void addStatusMsg(String msg) {
        synchronized (status) {
            status.add(msg);
        }
    }

    public List getStatusMsgs() {
        synchronized (status) {
            return new ArrayList(status);
        }
    }

    public void addErrorMsg(String msg) {
        synchronized (errors) {
            errors.add(msg);
        }
    }

    public List getErrorMsgs() {
        synchronized (errors) {
            return new ArrayList(errors);
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setIsComplete(boolean complete) {
        isComplete = complete;
        // This reads the thread's name, so start must have set the thread before this runs.
        D.log("Thread: " + thread.getName() + " has completed.");
    }

    public void start() {
        thread = new FwAsyncThread(this);
        thread.start();
    }

    public HttpServletRequest getRequest() {
        return this.request;
    }


    public HttpSession getSession()
    {
        return session;
    }
    
    public boolean isCountable() {
    	return (worker instanceof Countable);
    }

	class FwAsyncThread extends Thread {
		FwAsyncContext context;

		public FwAsyncThread(FwAsyncContext asyncContext) {
			// The thread name is the task instance id, which the completion log message prints.
			super(asyncContext.task.getTaskInstanceId());
			context = asyncContext;
		}

		public void run() {
			worker.run(context);
			// Runs only after worker.run returns.
			context.setIsComplete(true);
		}
	}

	public void interrupt() {
		// This only asks the worker to stop; the thread itself is not interrupted here.
		worker.onInterrupt(this);
	}

	public void updateUI() {
		worker.updateUI(this);
	}
	
    public int getTotal() {
    	if (this.isCountable() == true)
    		return ((Countable)worker).getTotalCount(this);
        return -1;
    }

    public int getNumberCompleted() {
    	if (this.isCountable() == true)
    		return ((Countable)worker).getCompletedCount(this);
    	return -1;
    }

    public Locale getLocale()
    {
        return this.locale;
    } 
    
    /**
     * Set the format for the async progress indicator
     * 
     * @param format a <code>AsyncProgressFormat</code> object
     */
    public void setFormat(AsyncProgressFormat format) {
    	this.format = format;
    }
    
    /**
     * Get the format for the async progress indicator
     * 
     * @return a <code>AsyncProgressFormat</code> object
     */
    public AsyncProgressFormat getProgressFormat() {
    	return format;
    }
}
