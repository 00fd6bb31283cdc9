/*
 * Runs one driver health check that asks the target server proxy for an array of Vectors of driver
 * names. It builds a multi-line status from the three lists in the order upgrade, multiple, then
 * missing. Any non-empty list makes the check return 2; if all lists are empty or null, the check
 * reports success with 0. getStatus returns the text from the latest run.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;

import java.util.Vector;

public class HealthCheckDrivers implements HealthCheckInterface
{
	public static final int NETWORK = 102;
	public static final int LOCAL = 103;

	private String status;

	private static PropertiesMsgFile msgFile;

	static{
		InstallLocale displayLocale = new InstallLocale();
		msgFile =  new PropertiesMsgFile(displayLocale, "HealthCheck", null);
	}

	public HealthCheckDrivers()
	{
		super();
	}

	public int getCheckCnt() 
	{
		return 1;
	}

	public HealthCheckInfo getCheckInfo(int num)
	{
		HealthCheckInfo hci = new HealthCheckInfo();
        String name;
        String description;
        String classname;
        int type;
        String dependentHealthChecks = "";

		switch(num) 
		{
		case 0:
			name = msgFile.getMessage("HealthCheckDrivers.DriverCheckName");
			description = msgFile.getMessage("HealthCheckDrivers.DriverCheckDescription");
			classname = "com.novell.application.install.server.checks.HealthCheckDrivers";
			type = LOCAL;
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
		return hci;
	}

	public String getStatus()
	{
		return status;
	}

	/**
	 * mode, tree and server are ignored; an unknown num returns 2 without touching status.
	 */
	public int runCheck(int num, int mode, String tree, String server)
	{
	    int ret = 2;

	    switch(num){
	    case 0:
		ret = runDriverCheck();
		break;

	    }
	    return ret;
	}

	private int runDriverCheck()
	{
		// status must be non-null for the concat calls below, and starting it empty keeps text
		// from an earlier run out of the result.
		status = new String("");
		boolean upgradeError = false,
			multError = false,
			missingError = false;
	    int ccode;
	    try{
			// out must have at least three entries and each element must be a String, because of
			// the casts below; a null or empty entry adds nothing.
			Vector []out = TargetNode.getServerProxy().driverCheck();
			if ((out[0] != null) && !out[0].isEmpty())
			{
			    upgradeError = true;
			    // Each non-empty list adds its header line and then one space-prefixed line per
			    // name; for example, out[1] = ["A","B"] adds the multiple-drivers header, "\n A\n
			    // B\n".
			    status = status.concat(new StringBuffer(String.valueOf(msgFile.getMessage("HealthCheckDrivers.DriverCheckMissingDriverUpgrade"))).append("\n").toString());
			    for(int i=0;i<out[0].size();i++){
				status = status.concat(new StringBuffer(" ").append((String)out[0].elementAt(i)).append("\n").toString());
			    }
			}
			if((out[1] != null) && !out[1].isEmpty())
			{
			    multError = true;
			    status = status.concat(new StringBuffer(String.valueOf(msgFile.getMessage("HealthCheckDrivers.DriverCheckMultipleDrivers"))).append("\n").toString());
			    for(int i=0;i<out[1].size();i++){
				status = status.concat(new StringBuffer(" ").append((String)out[1].elementAt(i)).append("\n").toString());
			    }
			}

			if((out[2] != null) && !out[2].isEmpty()) 
			{
			    missingError = true;
			    status = status.concat(new StringBuffer(String.valueOf(msgFile.getMessage("HealthCheckDrivers.DriverCheckMissingDriver"))).append("\n").toString());
			    for(int i=0;i<out[2].size();i++){
				status = status.concat(new StringBuffer(" ").append((String)out[2].elementAt(i)).append("\n").toString());
			    }
			}

	    // When any list had entries the accumulated text is kept; otherwise it is replaced by the
	    // success message.
	    if (upgradeError ||
			    multError ||
			    missingError) {
				ccode = 2;
	    }else {
		status = msgFile.getMessage("HealthCheckDrivers.DriverCheckDriverUpgradeSuccess");
				ccode = 0;
	    }
		}catch(InstallException e){
			// On an exception the status becomes "Exception thrown:" plus the message, it is
			// printed to standard output, and the code is 2.
			e.printStackTrace();
			status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
			System.out.println(status);
			ccode = 2;
		}

		return ccode;
	}
}
