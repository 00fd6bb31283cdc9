package com.valrotec.server;

import com.valrotec.client.SortVector;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

///////////////////////////////////////////////////////////////////////////////////////////////
// Provides synchronized access to the extension handling machinery. Operations here simply
// shield the constructed extension loader.
//
// When the derivative class sets the property with the status of the extension manager object,
// first the group is cleared and then items are moved into it. Finally the initializers are
// called, if requested, before the class returns control to the caller.
public abstract class ApplianceGroupedExtensionManager implements BaseServerConstants {

	// property that holds the established extension loader
	protected ApplianceExtensionInterfaceFilter m_aeif = null;
	// records whether the initializers have been called
    private boolean m_bInitializersCalled = false;

	////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////
	// One-shot enumeration over a single value, empty when the value is null
	private class AGEMEnumerator implements Enumeration {
		/**
		 * Cleared after the first nextElement, so the enumeration yields at most once.
		 */
		Object m_oValue = null;
	    AGEMEnumerator(Object oValue) { m_oValue = oValue; }
		public boolean hasMoreElements() { return (null != m_oValue); }
		public Object nextElement() {
			if (null == m_oValue) throw new NoSuchElementException(); 
			Object rv = m_oValue; m_oValue = null; return rv;
		}
	}
	//////////////////////////////////////////////////////////////////

	//Hashtable (group name -> group contents)
	//+-- ExtensionPublishedHandler, when the group has a single element
	//+-- SortVector of ExtensionPublishedHandler, when it has more

    //	contains a table list of groupings and their execution lists
    private	Hashtable m_htGroups = new Hashtable();

	// this call resets the group list
    public boolean setExtensionManager(ApplianceExtensionInterfaceFilter aeif) { return setExtensionManager(aeif,true); }
	/**
	 * Rebuilds all groups from the loader. Every accepted instance goes into the "" group, used
	 * for initialization order, and also into one group per non-empty published name. A group
	 * holds a bare handler while it has one member and becomes a SortVector on the second.
	 */
	public boolean setExtensionManager(ApplianceExtensionInterfaceFilter aeif, boolean bForceStart) {
		// clear the collected groups
		m_htGroups.clear(); m_aeif = aeif;
		// sort the list of objects collecting them to groups
		for (Enumeration e=((Vector)m_aeif).elements(); e.hasMoreElements();) {
			Object oNext = e.nextElement();
			// Instances rejected here are neither set up nor grouped.
			if (!testInstanceOf(oNext)) continue;
			// let the subclass set up the instance before it is grouped
			setExecuterInstanceOf(oNext);
			// add to the generic list acting as a group collection
			ExtensionPublishedHandler aepeNew = new ExtensionPublishedHandler(oNext,null);
			// actually place any items without grouping into the master list
			// get the unlabeled collection, may be null if it has not yet
			// been created by another entrant
			Object oValue = m_htGroups.get("");
			if (null == oValue) {
				// assume placement request since item currently missing
				m_htGroups.put("",aepeNew);
			} else {
				SortVector svGroup = null;
				if (oValue instanceof SortVector) {
					// retrieve list of group objects, if available
					svGroup = (SortVector)oValue;
				} else { // (oValue is a single element)
					// The existing single handler is moved into the new vector so no member is
					// lost when the group grows.
					svGroup = new SortVector();
					// place individual element collection into new vector for the group
					m_htGroups.put("",svGroup);
					// transfer the one element into the vector
					svGroup.sortElement(oValue);
				}
				// now that we have a collection for stuff, deposit the new element
				svGroup.sortElement(aepeNew);
			}
			// dispatch this instance to the mechanics that will decide what gets registered
			Object[] aoExtensionNames = publishInstanceOf(oNext);
			// if the array is empty then processing is skipped
			for (int index=0; index<aoExtensionNames.length; index++) {
				// register the handler under each published name, entries that
				// are neither ExtensionPublishedEntry nor String are skipped
				ExtensionPublishedEntry aepeNameEntry = null;
				// Plain strings get their array index as the entry position.
				if (aoExtensionNames[index] instanceof ExtensionPublishedEntry)
					aepeNameEntry = (ExtensionPublishedEntry)aoExtensionNames[index];
				else if (aoExtensionNames[index] instanceof String) 
					aepeNameEntry = new ExtensionPublishedEntry(index,(String)aoExtensionNames[index]);
				else continue;
				String sTargetName = aepeNameEntry.m_sIdentifier;
				// The "" group is reserved for the initializer list, so a name of "" is not
				// registered again.
				if (sTargetName.equals("")) continue;
				ExtensionPublishedHandler aepeNewNamed = new ExtensionPublishedHandler(oNext,aepeNameEntry);
				// get the collection for this name, may be null if it has not
				// yet been created by another entrant
				oValue = m_htGroups.get(sTargetName);
				if (null == oValue) {
					// assume placement request since item currently missing
					m_htGroups.put(sTargetName,aepeNewNamed);
				} else {
					SortVector svGroup = null;
					if (oValue instanceof SortVector) {
						// retrieve list of group objects, if available
						svGroup = (SortVector)oValue;
					} else { // (oValue is a single element)
						svGroup = new SortVector();
						// place individual element collection into new vector for the group
						m_htGroups.put(sTargetName,svGroup);
						// transfer the one element into the vector
						svGroup.sortElement(oValue);
					}
					// now that we have a collection for stuff, deposit the new element
					svGroup.sortElement(aepeNewNamed);
				}
			}
		}
		// grouping complete, run the initializers if indicated
		if (bForceStart) callInitializers();
		// Always true; a null aeif fails with an exception before this point.
		return true;
	}

	///////////////////////////////////////////////////////////////////////
    //	returns the elements of one group
    public Enumeration getGroupElements(Object oGroupKey) {
        // Returns the live SortVector enumeration, so changing the group while iterating affects
        // the caller.
        Object oValue = m_htGroups.get(oGroupKey);
        // if group does not exist or is empty, return the empty enumeration
        if (null == oValue) return new AGEMEnumerator(null);
        // possible valid group entry, try to get data
    	if (oValue instanceof SortVector) {
    		// return the current enumeration for this collection
    		return ((SortVector)oValue).elements();
    	} else {
    		// group contains a single valid item, return one-shot enumeration
    		return new AGEMEnumerator(oValue);
    	}
    }
    
    ///////////////////////////////////////////////////////////////////////
    ///////////////  one-time initialization call for all classes
    //  ------> provide this in the sequence ""
    public synchronized void callInitializers() {
        // the caller only has to call this once after setting the group to initialize it
        if (m_bInitializersCalled) return;
        // initializer call sequence set from ""
        Enumeration aeConfigs = getGroupElements("");
        // Runs once until callDeinitializers resets the flag; setting a new manager does not reset
        // it, so its instances are not initialized unless deinitialized first.
        while (aeConfigs.hasMoreElements()) {
            ExtensionPublishedHandler aepeTask = (ExtensionPublishedHandler)aeConfigs.nextElement();
            // initialize this object instance
            initializeInstanceOf(aepeTask.getHandler());
        }
        // record that all objects have been initialized
        m_bInitializersCalled = true;
    }
    
    /**
     * Only acts after a successful callInitializers, keeping the calls paired.
     */
    public synchronized void callDeinitializers() {
        // the caller only has to call this once after setting the group to deinitialize it
        if (!m_bInitializersCalled) return;
        // deinitializer call sequence set from ""
        Enumeration aeConfigs = getGroupElements("");
        while (aeConfigs.hasMoreElements()) {
            ExtensionPublishedHandler aepeTask = (ExtensionPublishedHandler)aeConfigs.nextElement();
            // deinitialize this object instance
            deinitializeInstanceOf(aepeTask.getHandler());
        }
        // record that all objects have been deinitialized
        m_bInitializersCalled = false;
    }
	
    ///////////////////////////////////////////////////////////////////////
    ///////////////  these items *must* be implemented by subclass
	protected abstract boolean testInstanceOf(Object o);
	protected abstract Object[] publishInstanceOf(Object o);
	protected abstract void setExecuterInstanceOf(Object oInstance);
	protected abstract void initializeInstanceOf(Object o);
	protected abstract void deinitializeInstanceOf(Object o);
}
