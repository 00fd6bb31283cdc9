/*
 * Stores per-node flags in a Vector of BitSets, one per node index. Separate bits record the
 * selected state, the install decision, installed status and legacy need. The "saved" bits record
 * that setSelected or setInstall was ever called, which lets callers tell an explicit false from
 * an unset value. Indexes at or past the size are ignored by setters. Getters then return false,
 * except getInstall, which returns true.
 */
package com.novell.application.install;

import java.util.BitSet;
import java.util.Vector;

public class TreeModifyData {
	// Selected state
	private static final int SELECTED    = 0;
	private static final int SELECTEDSAVED  = 1;
	
	// Install State
	private static final int INSTALL     = 2;
	private static final int INSTALLED   = 3;
	private static final int INSTALLSAVED   = 4;
	
	// Legacy state
	private static final int LEGACY      = 5;
	
	Vector data;

	public TreeModifyData(int size) {
		// Pre-fills size empty BitSets, so every index below size starts with all flags cleared.
		data = new Vector(size, 3);

		for (int i = 0; i < size; i++) {
			BitSet aBitSet = new BitSet();
			data.addElement(aBitSet);
		}
	}
	
	/**
	 * Records the value and marks the selection as explicitly saved, whichever value it is.
	 */
	public void setSelected(boolean state, int ndx) {

		if (ndx < data.size() ) {
			if (state)
				((BitSet)data.elementAt(ndx)).set(SELECTED);
			else
				((BitSet)data.elementAt(ndx)).clear(SELECTED);

			((BitSet)data.elementAt(ndx)).set(SELECTEDSAVED);
		}
	}
	
	public boolean getSelected(int ndx) {

		boolean selected = false;

		if (ndx < data.size() )
			selected = ((BitSet)data.elementAt(ndx)).get(SELECTED);

		return selected;
	}

	public boolean selectedSaved(int ndx) {
		boolean isSaved = false;


		if (ndx < data.size() )
			isSaved = ((BitSet)data.elementAt(ndx)).get(SELECTEDSAVED);

		return isSaved;
	}

	
	/**
	 * Keeps the installation decision made by the user or the engine.
	 * The state of whether there is an installation decision ready is also
	 * set here.
	 * 
	 * @param state
	 * @param ndx
	 */

	public void setInstall(boolean state, int ndx) {

		if (ndx < data.size() ) {
			if (state)
				((BitSet)data.elementAt(ndx)).set(INSTALL);
			else
				((BitSet)data.elementAt(ndx)).clear(INSTALL);
			
			((BitSet)data.elementAt(ndx)).set(INSTALLSAVED);
		}
	}

	/**
	 * An out-of-range index defaults to install rather than skip.
	 */
	public boolean getInstall(int ndx) {

		boolean install = true;

		if (ndx < data.size() )
			install = ((BitSet)data.elementAt(ndx)).get(INSTALL);

		return install;
	}
	
	public void setInstalled(int ndx) {

		if (ndx < data.size() ) {
			((BitSet)data.elementAt(ndx)).set(INSTALLED);
		}
	}
	
	public boolean getInstalled(int ndx) {

		boolean isInstalled = false;

		if (ndx < data.size() )
			isInstalled = ((BitSet)data.elementAt(ndx)).get(INSTALLED);

		return isInstalled;
	}
	
	public boolean haveInstallDecision(int ndx) {
		
		boolean isDecisionReady = false;

		if (ndx < data.size() )
			isDecisionReady = ((BitSet)data.elementAt(ndx)).get(INSTALLSAVED);

		return isDecisionReady ;
	}
	
	/**
	 * Unlike the selected and install flags, legacy has no saved bit, so an unset value cannot be
	 * told apart from an explicit false.
	 */
	public void setLegacy(boolean state, int ndx) {
		
		if (ndx < data.size() ) {
			if (state)
				((BitSet)data.elementAt(ndx)).set(LEGACY);
			else
				((BitSet)data.elementAt(ndx)).clear(LEGACY);
		}
	}

	public boolean getNeedLegacy(int ndx) {

		boolean isLegacy = false;

		if (ndx < data.size() )
			isLegacy = ((BitSet)data.elementAt(ndx)).get(LEGACY);

		return isLegacy;
	}

}
