/*
 * Offers four directory-services health checks, numbered 0 to 3: the migration check, the
 * need-repair check, the need-extend check and the time-sync check. runCheck picks a private
 * runner for each number, and each runner writes the status field and returns 0 when all is well
 * and 2 on an error or a needed action. The time-sync runner is the only one that returns 1. The
 * repair and extend runners ask ExtendSchema, built on the target server proxy, for an int pair of
 * an error code and flag bits.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.server.ExtendSchema;
import com.novell.application.install.server.NWIDSInstallType;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Util;

public class HealthCheckDS implements HealthCheckInterface
{
	public static final int NETWORK = 102;
	public static final int LOCAL = 103;

	private String status;

	private static PropertiesMsgFile msgFile;

	static{
		InstallLocale displayLocale = new InstallLocale();
		msgFile =  new PropertiesMsgFile(displayLocale, "HealthCheck", null);
	}

	/**
	 * Values for dibX that record how far check 0 got: GEN while it runs, OK after it succeeds and
	 * NODIB when no database was found.
	 */
	private static final int DIB_X_OK = 0;
	private static final int DIB_X_GEN = 1;
	private static final int DIB_X_NODIB = 2;
	private static final int DIB_X_MIGNSS = 3;

	/**
	 * dibX and needMig are written only by the check 0 path.
	 */
	int dibX;
	boolean needMig;

	/**
	 * Returns false when inst.checkNDSExists() is true and true when inst.checkNeedMig() is true.
	 * Otherwise it sets dibX to NODIB and the ErrDSNone status, then throws. On an
	 * InstallException it sets the status to the ErrDSFormat text followed by that exception's
	 * message and throws a new, empty InstallException, so callers read the status instead of the
	 * exception.
	 */
	private boolean checkNeedMig() throws InstallException
	{
		try {
			NWIDSInstallType inst = new NWIDSInstallType(true);
			if (inst.checkNDSExists())
				return false;
			if (inst.checkNeedMig())
				return (true);
	
		} catch (InstallException ie) {
			status = new StringBuffer(String.valueOf(msgFile.getMessage("HealthCheckDS.ErrDSFormat"))).
			append(ie.getMessage()).toString();
			throw new InstallException();
		}
		dibX = DIB_X_NODIB;
		status = msgFile.getMessage("HealthCheckDS.ErrDSNone");
		throw new InstallException();
	}

	public HealthCheckDS()
	{
	}

	/**
	 * True when any bit of val is set in flags; for example, flags 6 and val 4 give 6&4=4, so the
	 * result is true.
	 */
	private boolean flagsSet(int flags, int val)
	{
		if ((flags& val) != 0)
			return true;
		return false;
	}

	/**
	 * The count of 4 matches cases 0–3 in getCheckInfo and runCheck.
	 */
	public int getCheckCnt() 
	{
		return 4;
	}

	public HealthCheckInfo getCheckInfo(int num)
	{
		HealthCheckInfo hci = new HealthCheckInfo();
        String name;
        String description;
        String classname = "com.novell.application.install.server.checks.HealthCheckDS";
        int type;
        String dependentHealthChecks;
		boolean hidden=false;

		switch(num) 
		{
		case 0:
			name = msgFile.getMessage("HealthCheckDS.DibCheckName");
			description = msgFile.getMessage("HealthCheckDS.DibCheckDescription");
			type = LOCAL;
			dependentHealthChecks = "";
			break;

		case 1:
			name = msgFile.getMessage("HealthCheckDS.RepairCheckName");
			description = msgFile.getMessage("HealthCheckDS.RepairCheckDescription");
			type = LOCAL;
			dependentHealthChecks = "";
			break;

		case 2:
			name = msgFile.getMessage("HealthCheckDS.ExtendCheckName");
			description = msgFile.getMessage("HealthCheckDS.ExtendCheckDescription");
			type = LOCAL;
			dependentHealthChecks = "";
			break;

		case 3:
			name = msgFile.getMessage("HealthCheckDS.TimesyncCheckName");
			description = msgFile.getMessage("HealthCheckDS.TimesyncCheckName");
			type = LOCAL;
			dependentHealthChecks = "";
			// Check 3 is the only check in this class marked hidden.
			hidden=true;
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

	private boolean isRemote()
	{
		// Any OS type other than 1 counts as remote.
		return (Util.getOSType() != 1);
	}

	/**
	 * mode, tree and server are ignored; an unknown num returns 2 and leaves status unchanged.
	 */
	public int runCheck(int num, int mode, String tree, String server)
	{
	    int ret = 2;

	    switch(num){
	    case 0:
		ret = runCheckNeedMig();
		break;

	    case 1:
		ret = runCheckNeedRepair();
		break;

	    case 2:
		ret = runCheckNeedExtend();
		break;

	    case 3:
		ret = runCheckTimesync();
		break;

	    }

	    return ret;
	}

	/**
	 * A non-zero data[0] gives the ErrExtendCheck message with that code as its argument. Bit 2 of
	 * data[1] selects the ExtendNeeded messages, bit 4 refines the message to ExtendNeededCant,
	 * and bit 8 refines it further to ExtendNeededCantLogin. For example, data[1]=14 gives
	 * ExtendNeededCantLogin and 2, while data[1]=0 gives ExtendNotNeeded and 0.
	 */
	private int runCheckNeedExtend()
	{
	    int []data = new int[2];
	    ExtendSchema extendSchema = new ExtendSchema(TargetNode.getServerProxy());

	    try {
		// Check Needs Extend
		data = extendSchema.ExtendSchemaCheckNeedExtend(true, false);

		// Error returned from API calls
		if (data[0] != 0) {
			String args[] = new String[1];
			args[0] = String.valueOf(data[0]);
			status = msgFile.getMessage("HealthCheckDS.ErrExtendCheck", args);
		    return 2;
		}

		if (flagsSet(data[1], 2)) {
			if (flagsSet(data[1], 4)) {
				if (flagsSet(data[1], 8)) {
					status = msgFile.getMessage("HealthCheckDS.ExtendNeededCantLogin");
				} else {
					status = msgFile.getMessage("HealthCheckDS.ExtendNeededCant");
				}

				return 2;
			}

			status = msgFile.getMessage("HealthCheckDS.ExtendNeeded");

			return 2;
		}

		status = msgFile.getMessage("HealthCheckDS.ExtendNotNeeded");
	    } catch (InstallException e) {
		status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
		return 2;
	    }
	    return 0;
	}

	private int runCheckNeedMig()
	{
	    int []data = new int[2];
	    // dibX is set to GEN first, so it stays GEN if checkNeedMig fails on the ErrDSFormat path
	    // and becomes NODIB when no database is found.
	    dibX = DIB_X_GEN;

	    try 
		{
			needMig = checkNeedMig();
	    } 
		catch (InstallException e) 
		{
			//  status already set by checkNeedMig()
			return 2;
	    }

		// Both outcomes are a successful check that returns 0; only the message differs.
		if ( needMig )
			status = msgFile.getMessage("HealthCheckDS.DibOld");
		else
			status = msgFile.getMessage("HealthCheckDS.DibNew");

	    dibX = DIB_X_OK;
		return 0;
	}


	/**
	 * Follows the same flag logic as the extend check, with the repair message keys.
	 */
	private int runCheckNeedRepair()
	{
	    int []data = new int[2];
	    ExtendSchema extendSchema = new ExtendSchema(TargetNode.getServerProxy());

	    try {
		// Check Needs Repair
		data = extendSchema.ExtendSchemaCheckNeedRepair(true, false);

		// Error returned from API calls
		if (data[0] != 0) {
			String args[] = new String[1];
			args[0] = String.valueOf(data[0]);
			status = msgFile.getMessage("HealthCheckDS.ErrRepairCheck", args);
			return 2;
		}

		if (flagsSet(data[1], 2)) {
			// On a remote server the RepairNeededPrior message wins before bits 4 and 8 are looked
			// at; for example, data[1]=14 on a remote server gives RepairNeededPrior and 2.
			if (isRemote()) {
				status = msgFile.getMessage("HealthCheckDS.RepairNeededPrior");
				return 2;
			}

			if (flagsSet(data[1], 4)) {
				if (flagsSet(data[1], 8)) {
					status = msgFile.getMessage("HealthCheckDS.RepairNeededCantLogin");
				} else {
					status = msgFile.getMessage("HealthCheckDS.RepairNeededCant");
				}

				return 2;
			}

			status = msgFile.getMessage("HealthCheckDS.RepairNeeded");
			return 2;
		}

		status = msgFile.getMessage("HealthCheckDS.RepairNotNeeded");
	    } catch (InstallException e) {
		status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
		return 2;
	    }
	    return 0;
	}

	private int runCheckTimesync()
	{
		ServerProxy sp = TargetNode.getServerProxy();
		boolean timeInSync = false;
		try {
			// Any Exception here, not only InstallException, gives the ErrorCheckingTimesync
			// message and 2.
			timeInSync = sp.isTimeSynchronized();
		}
		catch (Exception e) {
			e.printStackTrace();
			status = msgFile.getMessage("HealthCheckDS.ErrorCheckingTimesync");
			return 2;
		}

		if (timeInSync) {
			status = msgFile.getMessage("HealthCheckDS.TimesyncOK");
			return 0;
		}

		status = msgFile.getMessage("HealthCheckDS.TimeOutOfSync");
		return 1;
	}
}
