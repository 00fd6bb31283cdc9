package com.novell.application.install.util;

import javax.swing.JFrame;

/**
 * Shows a PleaseWaitBox created on its own thread.
 */

public class PleaseWaitBoxFrame implements Runnable {

    /**
     * Thread that creates the please wait box.
     */
    volatile Thread imageThread = null;
    
    /**
     * The thread that created this object.  It waits until the
     * please wait box has been created and is then notified.
     */
    Thread parent = null;
    
    /**
     * Please wait box content.
     */
    String title;
    String text;
    
    /**
     * The please wait box shown by this object's thread.
     */
    PleaseWaitBox pw = null;
    
    public PleaseWaitBoxFrame(String title, String text) {
	this.title = title;
	this.text = text;
	imageThread = new Thread(this);
	// The constructor blocks until the new thread has created the box.
	imageThread.start();
	
	/*
	 * Wait until the thread has created the please wait box.
	 */
	parent = Thread.currentThread();
	try {
	    synchronized(parent ) {
		// Waits on its own Thread object, which run() notifies.
		parent.wait();
	    }
	} catch(InterruptedException ioe ) {
	}
    }
    
    /**
     * A thread for the "Please Wait" box.
     */
    public void run( ) {
	JFrame currentFrame
		= ToolKit.getDefaultToolKit().getCurrentFrame();
	if( currentFrame == null )
		currentFrame = new JFrame();
		
		
    	pw = new PleaseWaitBox(currentFrame, title, text);
	
        while(imageThread != null) {
	    try {
		Thread.sleep(250);
	    }
	    catch( InterruptedException e ) {
	    }
	    // The notify comes only after the first 250 ms sleep, so the box already exists when the
	    // constructor returns.
	    if( parent != null ) {
		/*
		 * We only need to notify that the thread is ready
		 * once.
		 */
	        synchronized(parent ) {
		    parent.notify();
		}
		parent = null;
	    }
	}
    }
    
    /**
     * Dispose the please wait box.
     */
    public void dispose() {
	if( imageThread != null ) {
	    // Only the first call disposes the box. Later calls do nothing once imageThread is null.
	    pw.dispose();
	    /*
	     * Only dispose the box once.
	     */
	    imageThread = null;
	}
    }
}
// End of PleaseWaitBoxFrame.java
