/*
 * Base for events that a cycle brings up and tears down; each event has a name and a master event,
 * and "None" stands for no master. Subclasses implement assemble and disassemble, and
 * assembleACMClient and disassembleACMClient wrap them so each runs only on a state change and
 * resets the trigger flag. Every flag access is synchronized on the instance, and the wrappers
 * hold that lock while the subclass hook runs, so flag calls from other threads wait for it.
 * compare orders events by master name, while equals matches them by event name.
 */
package com.valrotec.server;

import com.valrotec.client.interfaceCompare;

public abstract class TAPCycleEventBase implements interfaceCompare, BaseServerConstants
{

////////////////////////////////////////////////////////////////////////
//  constants
////////////////////////////////////////////////////////////////////////

    public final static String      ROOT_NODE       = "None";

////////////////////////////////////////////////////////////////////////
//  instance variables
////////////////////////////////////////////////////////////////////////

    private String          m_sEventName = null;
    private String          m_sMaster = null;

    private boolean         m_bAssembled = false;
    private boolean         m_bTriggered = false;

    /**
     * Set by markDirty and cleared by markClean, which assembleACMClient also calls after
     * assembling.
     */
    private boolean         m_bDirty = false;

////////////////////////////////////////////////////////////////////////
//  constructors
////////////////////////////////////////////////////////////////////////

    public TAPCycleEventBase(String sName, String sMaster)
    {
	m_sEventName = sName.toLowerCase().trim();

	if ((sName.equals(ROOT_NODE)))
	    throw(new IllegalArgumentException("Event name must be given"));
	else
	if ((null == sMaster))
	    sMaster = ROOT_NODE;

	m_sMaster = sMaster.toLowerCase().trim();

	return;
    }

////////////////////////////////////////////////////////////////////////
//  void markDirty()
////////////////////////////////////////////////////////////////////////

    public synchronized void markDirty()
    {
	m_bDirty = true;
	return;
    }

////////////////////////////////////////////////////////////////////////
//  void markClean()
////////////////////////////////////////////////////////////////////////

    public synchronized void markClean()
    {
	m_bDirty = false;
	return;
    }

////////////////////////////////////////////////////////////////////////
//  boolean isDirty()
////////////////////////////////////////////////////////////////////////

    public synchronized boolean isDirty()
    {
	return(m_bDirty);
    }

////////////////////////////////////////////////////////////////////////
//  void prepareAssembly()
////////////////////////////////////////////////////////////////////////

    public void prepareAssembly()
    {
	return;
    }

////////////////////////////////////////////////////////////////////////
//  protected final synchronized boolean assembleACMClient ()
////////////////////////////////////////////////////////////////////////

    protected final synchronized boolean assembleACMClient ()
    {
	boolean bResult = true;

	if (!(m_bAssembled))
	{
            bResult = assemble ();

            markClean();
            m_bAssembled = true;

            m_bTriggered = false;
        }

        return (bResult);
    }

////////////////////////////////////////////////////////////////////////
//  boolean assemble()
////////////////////////////////////////////////////////////////////////

    public abstract boolean assemble();

////////////////////////////////////////////////////////////////////////
//  void prepareDisassembly()
////////////////////////////////////////////////////////////////////////

    public void prepareDisassembly()
    {
	return;
    }

////////////////////////////////////////////////////////////////////////
//  protected final synchronized boolean disassembleACMClient ()
////////////////////////////////////////////////////////////////////////

    protected final synchronized boolean disassembleACMClient ()
    {
	boolean bResult = true;

	if (m_bAssembled)
	{
            bResult = disassemble (inShutdownCycle());
            m_bAssembled = false;

            m_bTriggered = false;
        }

        return (bResult);
    }

////////////////////////////////////////////////////////////////////////
//  boolean disassemble()
////////////////////////////////////////////////////////////////////////

    public abstract boolean disassemble(boolean bShuttingDown);

////////////////////////////////////////////////////////////////////////
//  String getEventName()
////////////////////////////////////////////////////////////////////////

    public String getEventName()
    {
	return(m_sEventName);
    }

////////////////////////////////////////////////////////////////////////
//  String getMaster()
////////////////////////////////////////////////////////////////////////

    public String getMaster()
    {
	return(m_sMaster);
    }

////////////////////////////////////////////////////////////////////////
//  boolean isUp()
////////////////////////////////////////////////////////////////////////

    public synchronized boolean isUp()
    {
	return(m_bAssembled);
    }

////////////////////////////////////////////////////////////////////////
//  int compare(Object o)
////////////////////////////////////////////////////////////////////////

    public int compare(Object o) throws IllegalArgumentException
    {
	if (!(o instanceof TAPCycleEventBase))
	    throw(new IllegalArgumentException());

	return(m_sMaster.compareTo(((TAPCycleEventBase)o).getMaster()));
    }

////////////////////////////////////////////////////////////////////////
//  boolean equals(Object o)
////////////////////////////////////////////////////////////////////////

    public boolean equals(Object o)
    {
	if ((o instanceof TAPCycleEventBase))
	    return(((TAPCycleEventBase)o).getEventName().equalsIgnoreCase(m_sEventName));
	else
	if ((o instanceof String))
	    return(m_sEventName.equalsIgnoreCase((String)o));

	return(false);
    }

////////////////////////////////////////////////////////////////////////
//  void trigger(boolean bValue)
////////////////////////////////////////////////////////////////////////

    public synchronized void trigger(boolean bValue)
    {
	m_bTriggered = bValue;
	return;
    }

////////////////////////////////////////////////////////////////////////
//  boolean isTriggered()
////////////////////////////////////////////////////////////////////////

    public synchronized boolean isTriggered()
    {
	return(m_bTriggered);
    }

////////////////////////////////////////////////////////////////////////
//  void assembled(boolean bBool)
////////////////////////////////////////////////////////////////////////

    public synchronized void assembled(boolean bBool)
    {
	m_bAssembled = bBool;
	return;
    }

////////////////////////////////////////////////////////////////////////
//  boolean isAssembled()
////////////////////////////////////////////////////////////////////////

    public synchronized boolean isAssembled()
    {
	return(m_bAssembled);
    }

////////////////////////////////////////////////////////////////////////
//  boolean inShutdownCycle()
////////////////////////////////////////////////////////////////////////

    public boolean inShutdownCycle()
    {
	return((((0 != ApplianceTransactionExecuter.getShutdown())) || (ApplianceTransactionExecuter.isTriggeredACMClient("CycleNetware"))));
    }

}
