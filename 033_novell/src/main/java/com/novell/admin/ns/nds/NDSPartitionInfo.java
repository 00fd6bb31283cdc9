package com.novell.admin.ns.nds;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds the NDS partition information.
 * <p>
 * Currently, this class holds the partition fdn, master replica fdn, server read
 * replica fdn, number of replicas in the replica ring, number of subordinate references,
 * the last successfull sync time of the partition and the last attemped sync time of the partition.
 * <p>
 */
public class NDSPartitionInfo
{
	private String partitionFDN;
	private String servReadFDN;
	private String masterReplicaFDN;
	private Date lastSuccessfulSync;
	private Date lastAttemptSync;
	private int numReps = 0;
	private int numSubRefs = 0;
	private Vector repInfos;
	
	
	/**
	 * Every argument is required; a null throws IllegalArgumentException. The vector is stored
	 * without copying.
	 */
	public NDSPartitionInfo(String partFDN, String srvReadFDN, String mstrRepFDN, 
							Date lastSucSyncTime, Date lastAttSyncTime, Vector NDSRepInfos)
	{
		if (partFDN == null || srvReadFDN == null || mstrRepFDN == null||
			lastSucSyncTime == null || lastAttSyncTime == null || NDSRepInfos == null)
		{
			throw new IllegalArgumentException();
		}
		partitionFDN = partFDN;
		servReadFDN = srvReadFDN;
		masterReplicaFDN = mstrRepFDN;
		lastSuccessfulSync = lastSucSyncTime;
		lastAttemptSync = lastAttSyncTime;
		repInfos = NDSRepInfos;
		
		//Count the number of replicas and the number of subordinate reference 
		// represented in this NDSPartitionInfo object
		for (Enumeration e = NDSRepInfos.elements(); e.hasMoreElements();)
		{
			// Subordinate references are counted apart from real replicas. Other replica types
			// count toward neither total. For example, a master, two read-write replicas and one
			// subref give three replicas and one subref.
			NDSReplicaType rType = ((NDSReplicaInfo)e.nextElement()).getReplicaType();
			if (rType == NDSReplicaType.SUBREF)
			{
				numSubRefs++;
			}
			else if (rType == NDSReplicaType.MASTER || 
					rType == NDSReplicaType.RO ||
					rType == NDSReplicaType.RW)
			{
				numReps++;
			}
		}
	}
	
	public String getPartitionFDN()
	{
		return partitionFDN;
	}
	
	public String getServerReadFDN() 
	{
	    return servReadFDN;
      }
	
	public String getMasterReplicaFDN()
	{
		return masterReplicaFDN;
	}

	public int getNumOfReplicas()
	{
		return numReps;
	}
	
	public int getNumOfSubRefs()
	{
		return numSubRefs;
	}
	
	public Date getLastSuccessfulSyncTime()
	{
		return lastSuccessfulSync;
	}

	public Date getLastAttemptedSyncTime()
	{
		return lastAttemptSync;
	}
	
	/**
	 * Returns a shallow copy, so callers can reorder it without changing this object's list.
	 */
	public Vector getNDSReplicas()
	{
		return (Vector)repInfos.clone();
	}
}
