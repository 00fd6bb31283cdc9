package com.novell.application.install.util;

import javax.swing.JFrame;

/**
 * Implementation of the PleaseWaitAction class.  The only class object
 * to construct is the PleaseWaitAction class and then display it.
 * The only method that needs to be overridden is the action method.
 * The class should be called like the example below.
 * <pre>
 * ...
 * JFrame parentFrame = <parent's frame>
 * (new PleaseWaitAction() {
 *     public void action() throws Exception {
 *         ...
 *     }
 *  }
 *  ).performAction(parentFrame, "Please wait while configuring services ...");
 * ... 
 * </pre>
 * If this does not work, then another way is to create another
 * class that subclasses PleaseWaitAction and then use it.
 */
public class PleaseWaitAction extends Thread {

    /**
     * Internal updatable "please wait" box.
     */
    PleaseWaitBox pw;
    
    /**
     * PropertiesMsgFile object for default title.
     */
    PropertiesMsgFile mf = null;

    /**
     * If a tool doesn't support a runner, then this is the minimum
     * time that the "please wait" box should be displayed if the time
     * it takes for the action exceeds this value.  This value is in
     * milliseconds.
     */
    int minimumDisplayTime = 100;

    /**
     * The value in milliseconds that is the maximum time allowed without a 
     * "please wait" box being displayed.
     */
    int maxNoDisplayWaitTime = 300;
    
    /**
     * This is the fully qualified name of the intro bitmap icon in 
     * jar file format.
     */
    String iconFileName = null;
    
    /**
     * This is the title of the please wait box.
     */
    String title = null;

    /**
     * This is the parent jframe.
     */
    JFrame parentFrame = null;
    
    /**
     * If an exception is thrown, set this so it can be obtained after
     * the action method has completed.
     */
    Throwable somethingThrown = null;
    
    /**
     * When the action method is done, set this to true.
     */
    boolean actionReturned = false;
    
    /**
     * An optional runner that is used instead of the action method.
     */
    Runnable runner;
    
    /**
     * If the please wait box is visible (or soon will be),
     * this is set to true.
     */
    boolean pwVisibleFlag = false;
    
    /**
     * Set this to true if we allow the dialog box to have the "X" close option.
     * This defaults to TRUE.
     */
    boolean allowCloseFlag = true;

    /**
     * Default constructor.
     */
    public PleaseWaitAction() {
    }

    /**
     * Create a PleaseWaitAction class with an optional runner.
     * @param runner The runnable method that is used instead of
     * 	 the action method.
     */
    public PleaseWaitAction(Runnable runner) {
    	// When runner is set, the default action() runs it in place of an override.
    	this();
    	this.runner = runner;
    }
    
    /**
     * Perform the action with the "please wait" box.  The tool params have
     * already been set and passed here.
     * @param parentFrame The parent frame to the "please wait box".
     * @param message The initial message of the "please wait box".
     * @return boolean If the action method in this method throws an Exception,
     *   the value of false is returned.  If successful the value of true
     *   is returned.
     */
    public boolean performAction(JFrame parentFrame,
    				 String message ) {
        // A null frame is stored as is. performAction(String) then falls back to the current frame
        // or a new JFrame.
        setParentFrame(parentFrame);

        try {
	    performAction(message);
	    return true;
	} catch(RuntimeException rtErr ) {
	    throw rtErr;
	} catch(Exception e ) {
	    if( somethingThrown == null )
	        somethingThrown = e;
	}
	return false;
	
    }
    
    /**
     * Change the text in the please wait box.
     * @param text The new text in the please wait box.
     */
    public void setText(String text) {
    	if( pw != null ) {
	    pw.setText(text);
    	}
    }

    /**
     * Perform the action with the "please wait" box.  The tool params have
     * already been set and passed here.
     * @param message The initial message of the "please wait box".
     */
    public void performAction(String message ) 
    				throws InterruptedException,
    					Exception {
    	debug("performAction", "entering method, message " + message );
    	if( parentFrame == null ) {
    		parentFrame
    		= ToolKit.getDefaultToolKit().getCurrentFrame();
    		if( parentFrame == null )
    			parentFrame = new JFrame();
    	}
    	
    	if( title == null ) {
    		if( mf == null )
    			mf = new PropertiesMsgFile();
    
            title = mf.getMessage("PleaseWaitBox.Wait");
    	}
    		
    	if( message == null )
    		message = title;
    
    	// State is reset before the action thread starts. Since this object is the Thread, start()
    	// can succeed only once, so each instance can perform only one action.
    	somethingThrown = null;
    	pw = null;
    	setPWVisible(false);
		this.setActionReturned(false);
    	super.start();
    
        /*
         * Now wait "maxNoDisplay" milliseconds before displaying
         * the "please wait box" if the action hasn't finished.
         */
        debug("performAction", "before join, thread " + Thread.currentThread());
        // Waits up to maxNoDisplayWaitTime, 300 ms by default. An action that finishes within that
        // time never shows a box.
        this.join(maxNoDisplayWaitTime);
        debug("performAction", "after join, actionReturned " + actionReturned + ", thread " + Thread.currentThread());
		
        /*
         * Did this thread return?
         */
        if( !actionReturned() ) {
		
    	    // The box is modal, so pw.setVisible(true) below blocks this thread. It returns when
    	    // run() disposes the box or the user closes it.
    	    pw = new PleaseWaitBox(parentFrame,
        			title,
        			message,
        			iconFileName,
        			true,
        			allowCloseFlag);
        
            debug("performAction", "before setVisible, thread " + Thread.currentThread());
		    boolean showBox;
		    synchronized( this ) {
		    	showBox = !actionReturned();
		    	if( showBox )
		    		setPWVisible(true);
		    }
		    if( showBox ) { // Must check again in case runner finished
		    				// before the please wait box was defined.
		    	// The visible flag is set before this blocking call so that run() knows it must
		    	// dispose the box.
		    	pw.setVisible(true);
		    }
		
			pw = null;
		
       		debug("performAction", "after setVisible" );
			if( !actionReturned() ) {
				// The please wait box was closed before the action
				// finished, so interrupt the action.
				this.interrupt();
				// Interrupting only ends the action if it reacts to interruption. join waits until
				// it actually returns.
				this.join();
				debug("performAction", "throwing interrupted exception" );
				throw new InterruptedException();
    			}
    	}
    
    	// Errors and Exceptions are rethrown with their own type. A Throwable that is neither is
    	// not rethrown.
    	if( somethingThrown != null 
    			&& (somethingThrown instanceof Error) )
    		throw (Error)somethingThrown;
    
    	if( somethingThrown != null 
    			&& (somethingThrown instanceof Exception) )
    		throw (Exception)somethingThrown;
    }
    
    /**
     * Show a non modal "please wait box" and perform the action in the
     * current thread.  Anything thrown by the action is ignored.
     * @param message The initial message of the "please wait box".
     */
    public void performActionWithCurrentThread(String message) {
    	if( parentFrame == null ) {
    		parentFrame
    		= ToolKit.getDefaultToolKit().getCurrentFrame();
    		if( parentFrame == null )
    			parentFrame = new JFrame();
    	}
    	
    	if( title == null ) {
    		if( mf == null )
    			mf = new PropertiesMsgFile();
    
            title = mf.getMessage("PleaseWaitBox.Wait");
    	}
    		
    	if( message == null )
    		message = title;
    
    	// Non modal, so the constructor shows the box and returns, and the action runs on this
    	// thread.
    	pw = new PleaseWaitBox(parentFrame,
		        		   title,
		        		   message,
		        		   iconFileName,
		        		   false, // Non modal
		        		   allowCloseFlag );
        
	 	// Everything the action throws is ignored, Errors included, and nothing is stored in
	 	// somethingThrown.
	 	try {
	 		action();
	 	} catch(Throwable e ) {
	 	}
	 	
	 	if( pw != null )
	 		pw.dispose();
		pw = null;
    }

    /**
     * Perform the action with the "please wait" box.
     * @param message The initial message of the "please wait box".
     */
    public void display(String message ) 
    				throws InterruptedException,
    					Exception {
    	this.performAction(message);
    }

    /**
     * Display the "please wait box" and perform the action, either in
     * a new thread or in the current thread.
     * @param message The initial message of the "please wait box".
     * @param useNewThread If true, create a new thread for the action to
     *    be performed in.
     */
    public void display(String message, boolean useNewThread)
    				throws InterruptedException,
    					Exception {
    	if( useNewThread ) {
    		display(message);
    	} else {
    		performActionWithCurrentThread(message);
    	}
    }


    /**
     * Set the minimum time for the "please wait" box to be displayed.
     * @param ms The minimum time (in milliseconds) for the "please
     * 	 wait box" to be displayed.
     */
    public void setMinimumDisplayTime(int ms) {
    	this.minimumDisplayTime = ms;
    }
    
    /**
     * Set the parent frame for the please wait box to use as its parent.
     * @param parentFrame The frame that the please wait box is linked to.
     */
    public void setParentFrame(JFrame parentFrame) {
	this.parentFrame = parentFrame;
    }
    
    /**
     * Set the iconFileName.  This is the absolute file name inside the
     * jar file that the please wait box will display.  This overrides
     * the default icon displayed.
     * @param iconFileName The icon to display.
     */
    public void setIconFileName(String iconFileName) {
	this.iconFileName = iconFileName;
    }
    
    /**
     * Set the "please wait box" title.
     * @param title The title of the "please wait box".
     */
    public void setTitle(String title) {
	this.title = title;
    }
    
    /**
     * Set to true if the "please wait box" can be closed.
     * @param allowCloseFlag The flag for setting.
     */
    public void setAllowCloseDialog(boolean allowCloseFlag) {
    	this.allowCloseFlag = allowCloseFlag;
    }
  
    /**
     * Get any throwable that occurred from the
     * action method.
     */
    public Throwable getThrowable() {
	    return somethingThrown;
    }
    
    /**
     * Perform the action.
     */
    public void run() {
    	debug("run", "before action, thread " + Thread.currentThread() );
		try {
		    // Anything the action throws is kept for performAction to rethrow on the caller's
		    // thread.
		    action();
		}
		catch(Throwable e ) {
		    somethingThrown = e;
		}
		// Set before disposing so that the caller's checks after setVisible see that the action
		// finished.
		setActionReturned(true);
		

		debug("run", "after action, thread " + Thread.currentThread() + ", isInterrupted " + this.isInterrupted() );
		if( somethingThrown != null )
			debug("run", "exception thrown " + somethingThrown.getMessage() );
					
		if( isPWVisible() ) {
	    	debug("run", "before dispose, thread " + Thread.currentThread() );
        	try {
        		// Keeps a visible box up for another 500 ms after the action ends before disposing
        		// it.
        		Thread.sleep(500);
        	}
        	catch (Exception e) {
        	}
			if( pw != null ) pw.dispose();
			setPWVisible(false);
		}
    }
    
    /**
     * Override this method with the code that will be performed.  This
     * method can throw any checked or unchecked exceptions.  If an exception
     * is thrown, the exception will be thrown from the "performAction"
     * method, which will be thrown from the "display" method.
     */
    public void action() 
    		throws Throwable {
    	// With no runner and no override, the action does nothing.
    	if( runner != null ) runner.run();
    }
    
    /**
     * Print debug info.
     */
    private void debug(String method, String text) {
    	if( debugFlag )
    		System.out.println("PleaseWaitAction." + method + ": " + text );
    }
    
    /**
     * The debug flag, if true, shows info.  If false, no info is shown.
     */
    boolean debugFlag = false;
    
    /**
     * Set whether the action method has returned.
     */
    private synchronized void setActionReturned(boolean actionReturned) {
    	// The flag accessors are synchronized because the flags are shared by the caller's thread
    	// and the action thread.
    	this.actionReturned = actionReturned;
    }
    
    /**
     * Return if the action method has returned.
     */
    private synchronized boolean actionReturned() {
    	return actionReturned;
    }

    /**
     * Set whether the please wait box should be visible.
     */
    private synchronized void setPWVisible(boolean pwVisibleFlag) {
    	this.pwVisibleFlag = pwVisibleFlag;
    }
    
    /**
     * Return if the please wait box is visible or if the action is about to
     * display it.
     */
    private synchronized boolean isPWVisible() {
    	return pwVisibleFlag;
    }
}
