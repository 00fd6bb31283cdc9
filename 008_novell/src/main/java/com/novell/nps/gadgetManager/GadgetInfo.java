package com.novell.nps.gadgetManager;

import com.novell.nps.configManager.ConfigManager;

import java.util.Stack;

/**
 * Class that is used to track information about gadgets to
 * help in managing gadget access.
 * 
 */

public class GadgetInfo 
{
	/**
	 * Every gadget except a ContainerGadget starts out asynchronous.
	 */
	public GadgetInfo(GadgetInstance gi)
	{
		gadgetInstance = gi;

		// ContainerGadgets will always be synchronous.
		if (!(gadgetInstance instanceof ContainerGadget))
		{		
			asynchronous = true;
		}
	}
	
	private GadgetInfo()
	{
	}
	
	public GadgetInstance getGadgetInstance()
	{
		return gadgetInstance;
	}
	
	public long getAverageResponseTime()
	{
		return averageResponseTime;
	}
	
	public long getLastResponseTime()
	{
		return lastResponseTime;
	}
	
	public void setLastResponseTime( long responseTime )
	{
		lastResponseTime = responseTime;
		// Running mean: with an average of 100 over 3 calls and a new time of 300, (100*3+300)/4 =
		// 150. Integer division truncates.
		averageResponseTime = ((averageResponseTime * accessCount) + lastResponseTime)/++accessCount;
		
		if (!(getGadgetInstance() instanceof ContainerGadget))
		{		
			// the gadget becomes asynchronous when its last response exceeded the threshold
			long getDataAsynchThreshold = ConfigManager.getSingleIntSetting("System.GadgetGetDataAsynchThreshold", 500);
			// Re-evaluated on every call from the last response only, against a configurable
			// threshold of 500 ms by default.
			asynchronous = lastResponseTime > getDataAsynchThreshold;
		}
	}

	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append( "GadgetInstanceID: ");
		buffer.append( gadgetInstance.getGadgetInstanceID() );
		buffer.append( "\nLast Response Time (ms): ");
		buffer.append( String.valueOf(lastResponseTime) );
		buffer.append( "\nAverage Response Time (ms): ");
		buffer.append( String.valueOf(averageResponseTime) );
		return( buffer.toString() );
	}
	
	public String getLayoutXMLString()
	{
		String layoutXMLString = "";
		
		return layoutXMLString;
	}

	/**
	 * @return the asynchronous
	 */
	public boolean isAsynchronous()
	{
		return asynchronous;
	}
	
	/**
	 * @return
	 * True if timed out
	 */
	public boolean isTimedOut()
	{
		return timedOut;
	}

	public void setTimedOut(boolean toValue)
	{
		timedOut = toValue;
	}

	/**
	 * @return
	 * Any saved GadgetGetDataThread
	 */
	public GadgetGetDataThread getSavedGadgetGetDataThread()
	{
		return savedGGDThread;
	}
	
	public void saveTimedOutGadgetGetDataThread(GadgetGetDataThread ggdThread)
	{
		savedGGDThread = ggdThread;
	}

	private GadgetInstance gadgetInstance = null;
	private long averageResponseTime = 0;
	private long lastResponseTime = 0;
	private long accessCount = 0;
	private boolean asynchronous = false;
	private boolean timedOut = false;
	private GadgetGetDataThread savedGGDThread;
	
	/**
	 * Delegates to the given gadget instance, keeping the current one on
	 * the delegator stack.
	 * 
	 * @param  delegateToGadget 
	 * The gi we are delegating to.
	 */
	public void delegate(GadgetInstance delegateToGadget)
	{
		// Save where we're delegating from
		if (delegatorStack == null)
		{
			delegatorStack = new Stack();
		}
		
		delegatorStack.push(gadgetInstance);
		delegateToGadget.setParentInstance(gadgetInstance.getParentInstance());
		gadgetInstance = delegateToGadget;
	}
	
	/**
	 * Method to return to the originally delegating gadget, lifo style
	 * 
	 * @param parentToReturnTo	This becomes the new parent
	 */
	public void returnToDelegator(ContainerGadget parentToReturnTo)
	{
		gadgetInstance.setParentInstance(parentToReturnTo);
		gadgetInstance = (GadgetInstance)delegatorStack.pop();		
	}

	// When delegating, we keep track of who delegated using a stack.
 	private Stack delegatorStack;
}
