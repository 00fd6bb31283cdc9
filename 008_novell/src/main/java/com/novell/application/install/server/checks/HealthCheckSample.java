/*
 * Describes and runs three sample health checks, numbered 0 to 2, each reading one property of the
 * operating system through Util. getCheckInfo builds the HealthCheckInfo for a given number.
 * runCheck sends the same number to a private check, which writes a message into status and
 * returns a code. getStatus then returns that message, so it only reflects the most recent run.
 */
package com.novell.application.install.server.checks;

/**
 * This is a sample health check
 * set of checks.
 *
 */

public class HealthCheckSample implements HealthCheckInterface {
	/**
	 * These type codes are stored in each HealthCheckInfo, and the selection panel filters checks
	 * by comparing against these same values, 102 and 103.
	 */
	public static final int NETWORK = 102;
	public static final int LOCAL = 103;
	private String status;

	public HealthCheckSample () {
	}  // End of HealthCheckSample constructor
	
	/**
	 * Matches the three cases handled in getCheckInfo and runCheck, so numbers 0 to 2 are the
	 * valid check numbers.
	 */
	public int getCheckCnt() {
		return 3;
	}

	/**
	 * Returns null for any number outside 0 to 2. Only check 1 is typed NETWORK and not hidden;
	 * checks 0 and 2 are LOCAL and hidden. All three give this class as their classname and list
	 * no dependent checks.
	 */
	public HealthCheckInfo getCheckInfo(int checkNum) {
		HealthCheckInfo hci = new HealthCheckInfo();
		String name;
		String description;
		String classname;
		String dependentHealthChecks;
		int type;
		boolean hidden = true;

		switch(checkNum) {
			case 0:
				name = "Check OS Name";
				description = "Checks the name of the OS.  If not NT returns false";
				classname = "com.novell.application.install.server.checks.HealthCheckSample";
				type = LOCAL;
				dependentHealthChecks = "";
				hidden = true;
				break;
			case 1:
				name = "Check OS Type";
				description = "Checks the type of the OS.  If not windows returns false";
				classname = "com.novell.application.install.server.checks.HealthCheckSample";
				type = NETWORK;
				dependentHealthChecks = "";
				hidden = false;
				break;
			case 2:
				name = "Check OS Version";
				description = "Checks version of the Windows NT OS. Other checks should ";
				classname = "com.novell.application.install.server.checks.HealthCheckSample";
				type = LOCAL;
				dependentHealthChecks = "";
				hidden = true;
				break;
			default:
				return null;
		}
		hci.setName(name);
		hci.setDescription(description);
		hci.setClassname(classname);
		hci.setType(type);
		hci.setDependentHealthChecks(dependentHealthChecks);
		hci.setCheckNum(checkNum);
		hci.setHidden(hidden);
		return hci;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * failedLevel, tree and osType are not read. An unknown check number returns 1 without
	 * touching status.
	 */
	public int runCheck(int checkNum, int failedLevel, String tree, String osType) {
		int ret = 1;

		switch(checkNum) {
			case 0:
				ret = runOSNameCheck();
				break;
			case 1:
				ret = runOSTypeCheck();
				break;
			case 2:
				ret = runOSVersionCheck();
				break;
			default:
				return ret;
		}
		return ret;
	}

	/**
	 * Always returns 1 whatever name is read, and the status text says it is returning failed.
	 */
	private int runOSNameCheck() {
		String name = com.novell.application.install.util.Util.getOSName();
		System.out.println("HealthC3heckSample.runOSNameCheck:name="+name);
		status = "Name of the OS is "+name+" returning failed";
		return 1;
	}

	/**
	 * Returns 0 and records the numeric type code in status.
	 */
	private int runOSTypeCheck() {
		int type = com.novell.application.install.util.Util.getOSType();
		System.out.println("HealthCheckSample.runOSTypeCheck:type="+type);
		status = "OS type is "+type;
		return 0;
	}

	private int runOSVersionCheck() {
		String version = com.novell.application.install.util.Util.getOSVersion();
		System.out.println("HealthCheckSample.runOSVersionCheck:version="+version);
		status = "Version of the OS is "+version;
		return 0;
	}
}
