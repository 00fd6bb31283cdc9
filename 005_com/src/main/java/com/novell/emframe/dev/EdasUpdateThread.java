package com.novell.emframe.dev;

import com.novell.emframe.fw.TargetCollection;

/**
 * This thread class exists to help with the updating of multiple objects. When an update of multiple objects is initiated,
 * this thread is created and executed so the update runs in the background.
 */

class EdasUpdateThread extends Thread {
    private TargetCollection tCollection = null;
    private TaskContext context = null;

    EdasUpdateThread (TargetCollection tCollection, TaskContext context) {
        this.tCollection = tCollection;
        this.context = context;
    }

    /**
     * In MOO mode errors come back through the progress callback, so a thrown exception only trips
     * the assertion and the thread ends.
     */
    public void run() {
        try {
            tCollection.update(context);
        } catch (eDirAccessServiceException e) {
        	//The update should never throw in moo mode; errors should be hanlded through callback
        	D.assrt(false, "EDAS: TargetCollection.update should never throw in moo mode; errors should be hanlded through callback");
        }
	}
}
