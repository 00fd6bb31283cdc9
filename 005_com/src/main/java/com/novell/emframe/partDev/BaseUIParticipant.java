package com.novell.emframe.partDev;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.fw.ParticipantHandler;
import com.novell.emframe.fw.taskMan.FwBaseUIPartInterface;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;

/**
 * Default participant for a UI page display.
 * Note that this default implemenation does not proceed in any way. It's up to 'subclasser' to decide what the UI page should like.
 *
 */
public class BaseUIParticipant
	implements FwBaseUIPartInterface
{
	/**
	 * Set only by the three-argument init; it stays null until the framework calls that overload.
	 */
	private ParticipantHandler partHandler = null;
	final public ParticipantHandler getPartHandler(){ return partHandler; }

	/**
	 * Final so subclasses cannot skip storing the handler; the context and task document are
	 * ignored here and go to the two-argument init instead.
	 */
	final public void init(MContext context, Document taskDoc, ParticipantHandler partHandler)
	{
		this.partHandler = partHandler;
	}

	public void init( MContext 		context , Document taskDoc ) {}

	// Default gives up control over the UI page.
	public boolean shouldShow( MContext context ) { return false; }
	public boolean mustShow( MContext context ) { return false; }
	
	public void onShow( MContext context ) {}

	public void onNext( MContext context ) {}
	public void onBack( MContext context ) {}
	public void onFinish( MContext context ) {}
	
    /**
     * Returning true lets the commit go ahead when a subclass adds no checks of its own.
     */
    public boolean canCommit( MContext context ) { return true; } // Default is ok to commit.

    public void postProcessing( MContext context ) {}

    /**
     * An empty string rather than null, so callers can print the result without a null check.
     */
    public String getConfirmationMsg( MContext context ) { return ""; }

    
    /**
     * Static and empty, so it cannot be overridden, only hidden by a subclass method of the same
     * signature.
     */
    static public void shouldRun( HttpServletRequest req , String pageId ) {}
	public void release(){}
}
