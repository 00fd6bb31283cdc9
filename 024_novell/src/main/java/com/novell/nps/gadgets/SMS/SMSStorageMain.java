/*
 * Storage variant of SMSManageMain; cleanup delegates entirely to the parent.
 */
package com.novell.nps.gadgets.SMS;

public class SMSStorageMain extends SMSManageMain
{
    public SMSStorageMain(SMSSession pSession) {
        super(pSession);
    }

	public void cleanup()
    {       
		super.cleanup();
    }
}
