package com.novell.admin.dsrepair;

import com.novell.WebServiceSDK.WSSubscriber;

import java.util.Vector;

 /**
 * CONCEPT: IManager/WebConsole/SimpleConsole don't require exact same handling.  So
 * to communicate between the common code, the environment needs to provide some
 * implementor hooks for communication between common/platform.
 *
 * [PROTECTED INTERFACE]
 */
public interface DSRepairEMBoxHooks
	{
	/**
	 * Each environment supplies its own storage for the access, listener and responses so shared
	 * code can use them.
	 */
	DSRepairEMBoxAccess getEMBoxAccess();
	Vector getEMBoxResponses();
	WSSubscriber getEMBoxListener();

	void setEMBoxAccess(DSRepairEMBoxAccess eMBoxAccess);
	void setEMBoxListener(WSSubscriber eMBoxListener);
	void setEMBoxResponses(Vector eMBoxResponses);
	}
