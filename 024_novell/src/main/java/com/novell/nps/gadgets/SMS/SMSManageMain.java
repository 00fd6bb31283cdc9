/*
 * Keeps one SMSServer per instance, built from the stored SMSSession on the first open or get call
 * and then returned on every later call.
 */
package com.novell.nps.gadgets.SMS;

/**
 * Holds the single SMS server opened for a session.
 */
public class SMSManageMain 
{
    private SMSServer server;
    private SMSSession smsSession;

    public SMSManageMain(SMSSession pSession) {
        smsSession = pSession;
    }

    /**
     * The server is created only while the field is null, so later calls return the first server
     * whatever name they pass; a non-Exception Throwable is printed and swallowed, leaving the
     * field null and returning null.
     */
    public SMSServer openServer(String name) throws Exception {
        if(server == null){
            try{            
                server = new SMSServer(smsSession, name);
            }
            catch(Exception e){
	            throw e;
            }
            catch(Throwable t){
	            t.printStackTrace();
            }
        }
        return server;
    }

	public void cleanup()
    {
        if (server != null)
        {
        }
    }
		
    
    /**
     * Defers to openServer when nothing is cached; once a server exists, the name is not
     * consulted.
     */
    public SMSServer getServer(String name) throws Exception
    {
    	if (server == null)
    	{
	        try{
		        server = openServer(name);
	        }
	        catch(Exception e){
		        throw e;
	        }
        }
    	
        return server;
    }
    


}
