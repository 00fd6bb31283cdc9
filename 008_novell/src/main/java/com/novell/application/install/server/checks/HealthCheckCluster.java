/*
 * Runs one shared-devices health check on the target server and turns its result into a return
 * code and a localized status message. getCheckInfo describes the check for display, and runCheck
 * sends check number 0 to runCheckSharedDevices. That method stores its message in the status
 * field, so getStatus should be called after runCheck on the same instance. All message text comes
 * from the "HealthCheck" message file, loaded once for the class.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;

public class HealthCheckCluster implements HealthCheckInterface
{
	/**
	 * Type codes placed in HealthCheckInfo by getCheckInfo; this class only uses LOCAL.
	 */
	public static final int NETWORK = 102;
	public static final int LOCAL = 103;

	/**
	 * Message from the latest run, overwritten on every run; it stays null until the first run
	 * sets it.
	 */
	private String status;

	private static PropertiesMsgFile msgFile;

	static{
		// Runs once at class load, so every instance shares a single message file for the display
		// locale.
		InstallLocale displayLocale = new InstallLocale();
		msgFile =  new PropertiesMsgFile(displayLocale, "HealthCheck", null);
	}

	public HealthCheckCluster()
	{
		super();
	}

	public int getCheckCnt() 
	{
		return 1;
	}

	/**
	 * Any num other than 0 returns null, which matches getCheckCnt returning 1.
	 */
	public HealthCheckInfo getCheckInfo(int num)
	{
		HealthCheckInfo hci = new HealthCheckInfo();
        String name;
        String description;
        String classname;
        int type;
        String dependentHealthChecks = "";
		boolean hidden=false;

		switch(num) 
		{
		case 0:
			name = msgFile.getMessage("HealthCheckCluster.SharedDevicesCheckName");
			description = msgFile.getMessage("HealthCheckCluster.SharedDevicesCheckDescription");
			classname = "com.novell.application.install.server.checks.HealthCheckCluster";
			type = LOCAL;
			hidden=false;
			dependentHealthChecks = "";
			break;
			
		default:
			return null;

		}
		hci.setName(name);
		hci.setDescription(description);
		hci.setClassname(classname);
		hci.setType(type);
		hci.setDependentHealthChecks(dependentHealthChecks);
		hci.setCheckNum(num);
		hci.setHidden(hidden);
		return hci;
	}

	public String getStatus()
	{
		return status;
	}

	/**
	 * mode, tree and server are ignored; an unknown num returns 2 without touching status, so
	 * getStatus would still return the previous run's message.
	 */
	public int runCheck(int num, int mode, String tree, String server)
	{
	    int ret = 2;

	    switch(num){
	    case 0:
		ret = runCheckSharedDevices();
		break;

	    }
	    return ret;
	}

	private int runCheckSharedDevices()
	{
	    int ccode;
	    // The status is reset to empty before the proxy is queried.
	    status = new String("");
	    try{
			//If running on 6.x, no cluster to check
			com.novell.application.install.server.upgrade.ServerProxy.NLMVersion serverVer = TargetNode.getServerProxy().getProductVer();
			// Only servers with a product major version below 6 are asked to check shared devices;
			// for example, major 6 skips the call and is reported as success with code 0.
			if ((serverVer.major) < 6) {

			    int err;
			    err = TargetNode.getServerProxy().checkSharedDevices();

			    // The server code maps to the return code as 0→0, 1→2, 2→1 and any other value→2;
			    // for example, err 2 gives the failure message and ccode 1.
			    if ( err == 0) {
			    	// SUCCESS
			    	status = msgFile.getMessage("HealthCheckCluster.SharedDevicesCheckSuccess");
			        ccode = 0;

				}else if( err == 1) {
			    	status = msgFile.getMessage("HealthCheckCluster.SharedDevicesUpgradeLicense");
			        ccode = 2;

				}else if (err == 2){
			    	// FAILURE
			    	status = msgFile.getMessage("HealthCheckCluster.SharedDevicesCheckFailure");
			        ccode = 1;

				// SYSTEM FAILURE
				}else{
			    	status = msgFile.getMessage("HealthCheckCluster.SystemFailure");
			        ccode = 2;

				}
			}else{
			   	status = msgFile.getMessage("HealthCheckCluster.SharedDevicesCheckSuccess");
			    ccode = 0;


			}	

	    }catch(InstallException e){
			// If either proxy call throws, the status becomes "Exception thrown:" plus the
			// exception message, it is echoed to standard output, and the code is 2.
			e.printStackTrace();
			status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
			System.out.println(status);
		ccode = 2;
	    }
		return ccode;
	}

}
