/*
 * Extends NDSReplica with replica number, servReadFDN, last successful sync time, referral
 * addresses and sync error; NDSPartitionInfo counts replicas and subordinate references from the
 * inherited replica type.
 */
package com.novell.admin.ns.nds;

import com.novell.application.console.snapin.ObjectEntry;

import java.util.Date;
import java.util.Vector;

/**
 * Holds the NDS replica information.
 * <p>
 * Hold all of the information related to an NDS replica.
 * <p>
 */
public class NDSReplicaInfo extends NDSReplica 
{
	private int repNum;
	private String servReadFDN;
	private Date lastSuccessfulSync;
	private Vector refAddress;
	private int syncError;
	
	public NDSReplicaInfo( ObjectEntry partOE, ObjectEntry storedOnSrvOE, String srvReadFDN, int ndsRepNum, NDSReplicaType ndsRepType, NDSReplicaState ndsRepState, 
					Date lastSuccessfulSyncTime, Vector refAddr, int syncErr)
	{
		super(partOE, storedOnSrvOE, ndsRepType, ndsRepState);
		// These nulls are checked only after the superclass constructor has run; type, state and
		// entries go unchecked.
		if (srvReadFDN == null || lastSuccessfulSyncTime == null ||
			refAddr == null )
		{
			throw new IllegalArgumentException();
		}
		servReadFDN = srvReadFDN;
		repNum = ndsRepNum;
		lastSuccessfulSync = lastSuccessfulSyncTime;
		syncError = syncErr;
		// The copy keeps later changes to the caller's vector out, but getReferralAddresses
		// returns this copy itself, so edits through it show here.
		refAddress = (Vector)refAddr.clone();
	}

	public String getServerReadFDN() 
	{
	    return servReadFDN;
    }

    public int getReplicaNumber()
    {
		return repNum;
	}
	
	public Date getLastSuccessfulSyncTime()
	{
        return lastSuccessfulSync;
	}
	
	public Vector getReferralAddresses()
	{
		return refAddress;
	}
	
	public int getSyncError()
	{
		return syncError;
	}
}
