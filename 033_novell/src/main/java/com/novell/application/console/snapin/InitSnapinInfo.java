package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.SnapinContext;

/**
 * Initialization info class for snapin objects.
 * This base class initializes the snapin's shell instance and
 * snapin type.
 *
 * It includes a SnapinContext for complex Namespaces.
 */

public class InitSnapinInfo
{
	protected Shell shell = null;
	/**
	 * Non-container snapins must pass the handle they represent; container snapins may leave this
	 * null.
	 */
	protected Object snapinType = null;
	protected SnapinContext context = null;
	/**
	 * Defaults to true; setTracking changes it.
	 */
	protected boolean track = true;

	/**
	 * When true this SnapinContext will be able to export its parents.
	 * When false this SnapinContext was saved for as an extension
	 * to a custom schemaNS object.
	 */
	public boolean exportMapping = false;

	
	/**
	 * Create an InitSnapinInfo object.  Snapins must create and pass this object
	 * to SnapinWrapper.init().
	 *
	 * @param shell the snapin's Shell.
	 * @param snapinType the snapin type.  Non-container snapins MUST pass the
	 * handle the snapin will be representing.  Container snapins may pass null.
	 */
	public InitSnapinInfo(Shell shell, Object snapinType)
	{
		this.shell = shell;
		this.snapinType = snapinType;
	}
	
	/**
	 * Create a InitSnapinInfo object that contains context information.
	 * Snapins must create and pass this to SnapinWrapper.init().
	 *
	 * @param shell the snapin's Shell.
	 * @param snapinType the snapin type.  Non-container snapins MUST pass the
	 * handle the snapin will be representing.  Container snapins may pass null.
	 * @param context a SnapinContext that the snapin created when an entry from
	 * a complex namespace was created.
	 */
	public InitSnapinInfo(Shell shell, Object snapinType, SnapinContext context)
	{
		// Chains to the two-argument constructor so shell and type are set the same way.
		this(shell, snapinType);
		this.context = context;
	}

	/**
	 * Retrieve the snapin's shell.
	 * @return the snapin's shell.
	 */ 
	public Shell getShell()
	{
		return shell;
	}

	/**
	 * Retrieve the snapin's type.
	 * @return the snapin's type.
	 */ 
	public Object getSnapinType()
	{
		return snapinType;
	}

	/**
	 * Retrieve the snapin's context.
	 * @return the snapin's context.
	 */ 
	public SnapinContext getSnapinContext()
	{
		return context;
	}

	/**
	 * Open/close a snapin change transaction.
	 *
	 * @param snapSendsChangeNotifications a flag to open/close the transaction.
	 */ 
	public void setTracking(boolean snapSendsChangeNotifications)
	{
		track = snapSendsChangeNotifications;
	}

	/**
	 * Retrieve the snapin's transaction state.
	 * @return the snapin's transaction state.
	 */ 
	public boolean getTracking()
	{
		return track;
	}
}
