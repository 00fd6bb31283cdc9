package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSPartitionInfo;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.admin.ns.nds.NDSReplicaInfo;
import com.novell.admin.ns.nds.NDSReplicaOperationStatus;
import com.novell.admin.ns.nds.NDSReplicaState;
import com.novell.admin.ns.nds.NDSReplicaType;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

import novell.jclient.JCContext;
import novell.jclient.JCEntryInfo;
import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCException;
import novell.jclient.JCNetaddressValue;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCOctetstringValue;
import novell.jclient.JCPartitionInfo;
import novell.jclient.JCReadFilter;
import novell.jclient.JCReplicapointerValue;
import novell.jclient.JCTimestamp;
import novell.jclient.JCValue;
import novell.jclient.JClient;

/**
 * A supplementary service used by the ns package for NDS specific operations
 * on partitions
 *
 * @see NDSPartitionService
 */
public class NDSPartitionServiceImpl implements NDSPartitionService {
     // The ObjectEntry of the root of the tree
     private ObjectEntry  mytreeOE = null;

     // A handle to my NDSNamespace
     private NDSNamespaceImpl myNS = null;

     // used to force the one time getContext calls
     // that follow an add, delete, or change of a replica
     // to used the Master
     private static boolean OneTimeForceMaster = false;

     /**
      * Constructs an NDSPartitionService object for the given NDSNamespaceImpl
      * and rootOE.
      */
     public NDSPartitionServiceImpl(NDSNamespaceImpl ns, ObjectEntry treeObjectEntry) {
          mytreeOE = treeObjectEntry;
          myNS = ns;
     }

     //
     // Implemented interface methods:
     //

     /**
      * Start a thread and return an NDSPartitonOperationStatus to allow the
      * calling UI to monitor the partition operation.
      */
     public OperationStatus createPartition(ObjectEntry partObjEntry) throws SPIException {
          String partFDN = myNS.getUnrootedName(partObjEntry);

          NDSCreatePartitionThread partitionOperationT = new NDSCreatePartitionThread(myNS, mytreeOE.getName(), partFDN);
          // The worker runs just below normal priority and as a daemon, so an unfinished partition
          // operation does not keep the JVM from exiting.
          partitionOperationT.setPriority(Thread.NORM_PRIORITY - 1);
          partitionOperationT.setDaemon(true);
          partitionOperationT.start();

          // The caller gets the status object right away. The operation's progress is followed
          // through the running thread.
          return new NDSPartitionOperationStatus(partObjEntry, mytreeOE.getName(), myNS, partitionOperationT);
     }

     /**
      * Start a thread and return an NDSPartitonOperationStatus to allow the
      * calling UI to monitor the partition operation.
      */
     public OperationStatus mergePartition(ObjectEntry partObjEntry) throws SPIException {
          String partFDN = myNS.getUnrootedName(partObjEntry);

          NDSMergePartitionThread partitionOperationT = new NDSMergePartitionThread(myNS, mytreeOE.getName(), partFDN);
          // This matches createPartition: a low-priority daemon worker, with its progress watched
          // through the returned status.
          partitionOperationT.setPriority(Thread.NORM_PRIORITY - 1);
          partitionOperationT.setDaemon(true);
          partitionOperationT.start();

          return new NDSPartitionOperationStatus(partObjEntry, mytreeOE.getName(), myNS, partitionOperationT);
     }

     /**
      * Abort the partition operation on the referenced partition.
      */
     public void abortPartitionOperation(ObjectEntry oe) throws SPIException {
          JCContext repCtx = null;

          try
          {
               // get the objects context
          repCtx = myNS.getContext(oe, 8);

          // abort the partition operation
          JClient.abortPartitionOperation(repCtx, 0);
          }
          catch (Exception e) {
               // Any failure, including a context failure, is converted to an SPIException. The
               // context is freed either way.
               throw myNS.resolveSPIException(e, "");
          }
          finally {
               if (repCtx != null)
                    repCtx.free();
          }
     }

     /**
      * Get the NDS specific information for the partition indicated by the
      * supplied partition root ObjectEntry.
      */
     public NDSPartitionInfo getPartitionInfo(ObjectEntry partOE) throws SPIException {
          JCContext partCtx = null;

          try {
               partCtx = myNS.getContext(partOE, 2);
               String serverConnectedToDN = partCtx.getServerName();

               // Both times stay at the epoch (0 ms) when no status entry qualifies, for example
               // when the Partition Status attribute is empty.
               Date lastSucSyncTime = new Date(0);
               Date lastAttSyncTime = new Date(0);

               // Entries come back newest first, so the loop below sees the most recent sync
               // attempts before older ones.
               NDSReplicaSyncInfo[] repSyncInfoArr = getSortedPartitionStatus(partCtx);

               boolean foundSuccess = false;
               boolean foundAttemptedWithError = false;
               // Find the last time this replica was successfully sync'd
               for (int siidx = 0; siidx < repSyncInfoArr.length; siidx++) {
                    int siErrCode = repSyncInfoArr[siidx].getErrorCode();
                    int siStatFlags = repSyncInfoArr[siidx].getStatusFlags();

                    // Skip this entry when a success was already found, when it carries an error,
                    // or when its status flags are neither 0 nor 2. Only an entry with error code
                    // 0 and flags 0 or 2 counts as a successful sync.
                    if (foundSuccess
                                || (siErrCode != 0)
                                || ((siStatFlags != 2) && (siStatFlags != 0))) {
                         // Only the newest entry with an error sets the attempted time. Older
                         // errors are ignored once it is set.
                         if (!foundAttemptedWithError && (siErrCode != 0)) {
                              // Timestamps are in seconds. The cast to long comes before the
                              // multiply so it cannot overflow int: 1,000,000,000 s times 1000
                              // gives 1,000,000,000,000 ms, which is past the int range.
                              lastAttSyncTime.setTime(((long) repSyncInfoArr[siidx].getTimeStamp()) * 1000L);
                              foundAttemptedWithError = true;
                         }
                         continue;
                    }
                    else {
                         lastSucSyncTime.setTime(((long) repSyncInfoArr[siidx].getTimeStamp()) * 1000L);
                         foundSuccess = true;
                         // If no error entry is newer than this success, the success is also the
                         // last attempt. Both times then match.
                         if (!foundAttemptedWithError) {
                              lastAttSyncTime.setTime(((long) repSyncInfoArr[siidx].getTimeStamp()) * 1000L);
                              foundAttemptedWithError = true;
                         }
                         // Stop at the newest success. Older entries cannot change either time,
                         // because the attempted time is already set by now.
                         break;
                    }
               }

               NDSReplicaInfo[] repInfoArr = constructNDSReplicaInfo(partCtx, partOE, null);

               Vector repInfosVec = new Vector(repInfoArr.length);
               // This stays null if no replica in the list has type 0.
               String mstrRepFDN = null;
               for (int ridx = 0; ridx < repInfoArr.length; ridx++) {
                    repInfosVec.add(repInfoArr[ridx]);
                    int repType = repInfoArr[ridx].getReplicaType().getType();
                    if (repType == 0) { // master replica
                         mstrRepFDN = myNS.getUnrootedName(repInfoArr[ridx].getStoredOnServer());
                    }
               }

               String partDN = myNS.getUnrootedName(partOE);
               // The root partition reports an empty unrooted name, so the tree root's name is
               // used in its place.
               if (partDN.equals("")) { // This is root partition
                    partDN = partOE.getRoot().getName();
               }
               return new NDSPartitionInfo(partDN, // partitionRootDN
			   serverConnectedToDN, // serverConnectedToDN
			   mstrRepFDN, // master replica on FDN
			   lastSucSyncTime, // lastSuccessfulSyncTime
			   lastAttSyncTime, // last Attempted SyncTime
			   repInfosVec); // the NDSReplicaInfos for replicas in this partition
          }
          catch (JCException e) {
               throw myNS.resolveSPIException(e, "");
          }
          finally {
               if (partCtx != null)
                    partCtx.free();
          }
     }

     /**
      * Return an array of NDSReplica's that represent the servers that the
      * given partition is replicated on.
      */
     public Replica[] getPartitionReplicaList(ObjectEntry partOE, String serverToRead) throws SPIException {
          JCContext prtCtx = null;
          try {
               if (serverToRead != null) {
                    prtCtx = myNS.getContext(partOE, 2, myNS.getObjectEntry(mytreeOE, serverToRead));
               }
               else {
                    // The flag is static, so it is shared by every instance. The first read after
                    // an add, delete or type change on any instance asks for context 8 instead of
                    // 2, and then clears the flag for everyone.
                    prtCtx = myNS.getContext(partOE, OneTimeForceMaster ? 8 : 2);
               }
               // The flag is cleared even when a specific server was requested, so the forced read
               // is used at most once.
               OneTimeForceMaster = false;
               return (getPartitionReplicaList(prtCtx, partOE));
          } catch (Exception e) {
               throw myNS.resolveSPIException(e, "");
          }
          finally {
               if (prtCtx != null)
                    prtCtx.free();
          }
     }

     private Replica[] getPartitionReplicaList(JCContext resolvedPartitionCtx, ObjectEntry partitionOE) throws SPIException {
          Vector repList = new Vector();
          try {
               String[] repAttrStrings = {"Replica"};
               JCReadFilter repFilter = new JCReadFilter(false, new JCTimestamp(), repAttrStrings);
               JCValue[] repPtrValues = JClient.readEntry(resolvedPartitionCtx, 1L, repFilter);
               for (int rvIndex = 0; rvIndex < repPtrValues.length; rvIndex++) {
                    JCReplicapointerValue repValue = (JCReplicapointerValue) repPtrValues[rvIndex];
                    ObjectEntry repServerStoredOnOE =
                         myNS.getObjectEntry(
                              partitionOE.getRoot(),
                              repValue.getServerDN());
                    // The replica pointer packs two values into one int. The low 16 bits are the
                    // type and the high 16 bits are the state, so 0x00030001 gives type 1 and
                    // state 3. The unsigned shift keeps a set top bit from extending the sign into
                    // the state.
                    int flags = repValue.getReplicaType();
                    repList.addElement(new NDSReplica(partitionOE, 
						      repServerStoredOnOE, 
						      NDSReplicaType.getNDSReplicaType(flags & 0x0000FFFF), // repType
						      NDSReplicaState.getNDSReplicaState(((flags & 0xFFFF0000) >>> 16)) // sub_repType
						      ));
               }
          } catch (JCException e) {
               throw myNS.resolveSPIException(e, "");
          }
          Replica[] replicaArr = new Replica[repList.size()];
          repList.copyInto(replicaArr);
          return replicaArr;
     }

    /**
     * Return an array of NDSReplicaInfo's that represent the servers that the
     * given partition is replicated on - directed connections are made to each
         * of the servers holding the partition.
         * This method is similar to getPartitionReplicaList followed by getReplicaInfo
         * exept that this version forces a bind by making a context to the replica.
     */
    public NDSReplicaInfo[] getDirectedPartitionReplicaList(ObjectEntry partitionOE, ObjectEntry serverOE) throws SPIException {
            JCContext prtCtx = null;
        try {
            // Get list of replicas for this partition
            if (serverOE != null) {
                prtCtx = myNS.getContext(partitionOE, 2, serverOE);
            }
            else {
                prtCtx = myNS.getContext(partitionOE, OneTimeForceMaster ? 8 : 2);
            }
            OneTimeForceMaster = false;
            Replica[] directedServerList = getPartitionReplicaList(prtCtx, partitionOE);
            // The result has one slot per replica pointer read from the first context, in the same
            // order.
            NDSReplicaInfo[] info = new NDSReplicaInfo[directedServerList.length];
            // From this list of servers, get and set the replicaInfo for this partition & server (directed)
            for (int i=0; i < directedServerList.length; i++) {
                JCContext directedPrtCtx = null;
                try {
                    directedPrtCtx = myNS.getContext(partitionOE, 2, directedServerList[i].getStoredOnServer());
                    NDSReplicaInfo[] reqRepInfo = constructNDSReplicaInfo(directedPrtCtx, partitionOE, directedServerList[i].getStoredOnServer());
                    // A slot is null when the directed server returns no replica entry for itself.
                    if (reqRepInfo.length > 0)
                        info[i] = reqRepInfo[0];
                    else
                        info[i] = null;
                }
                finally {
                    if (directedPrtCtx != null)
                        directedPrtCtx.free();
                }
            }
            return info;
        } catch (Exception e) {
            throw myNS.resolveSPIException(e, "");
        }
        finally {
            if (prtCtx != null)
                prtCtx.free();
        }
    }

     /**
      * Not supported; does nothing.
      */
     public void receiveUpdates(ObjectEntry partObjEntry, String servFDN) throws SPIException {
     }

     /**
      * Not supported; does nothing.
      */
     public void sendUpdates(ObjectEntry partObjEntry, String servFDN) throws SPIException {
     }

     /**
      * Not supported; does nothing.
      */
     public void syncReplica(ObjectEntry partObjEntry, String servFDN) throws SPIException {
     }

     /**
      * Return an array of NDSReplica's that represent the partitions that
      * are replicated on the supplied server.
      */
     public Replica[] getServerPartitionList(ObjectEntry serverOE) throws SPIException {
          JCContext prtCtx2 = null;
          Vector repList = new Vector();
          Replica[] replicas = null;
          JCContext prtCtx = null;
          try {
               ObjectEntry serverPartOE;
               serverPartOE = myNS.getObjectEntry(serverOE.getRoot(),
					myNS.getUnrootedName(serverOE));          // Server ObjectEntry the partitions are replicated on
               prtCtx = myNS.getContext(serverOE, 2);
               // The connect below acts on this duplicate, so prtCtx keeps its original server
               // binding. Both contexts are freed in the finally block.
               prtCtx2 = prtCtx.duplicate();
               String[] attrStrings = { "Network Address" };
               JCReadFilter filter = new JCReadFilter(false, new JCTimestamp(), attrStrings);
               JCValue[] vals = JClient.readEntry(prtCtx2, 1L, filter);
	       
               // connect directly to the server through the first address of type 9
               for (int index = 0; index < vals.length; index++) {
                    JCNetaddressValue netValue = (JCNetaddressValue) vals[index];
                    if (9 == netValue.getAddress().getType()) {
                         prtCtx2.connect(0, netValue.getAddress());
                         break;
                    }
               }
	       
               JCPartitionInfo[] values;
               values = JClient.listPartitions(prtCtx2, 1L, myNS.getUnrootedName(serverOE));
               for (int index = 0; index < values.length; index++) {
                    
                    // Create an ObjectEntry for this partition
                    ObjectEntry partOE = null;
                    String partitionName = values[index].getPartitionDN();
                    // An empty partition DN is the tree root.
                    if (partitionName.equals("")) {
                         // this entry is the Root
                         partOE = serverOE.getRoot();
                    }
                    else {
                    try {
                    partOE = myNS.getObjectEntry(serverOE.getRoot(), partitionName);
                    }
                    catch (SPIException spie) {
                    // This is ugly - but we need to present something to the
                    // console so that partitions can be viewed.
                         partOE = null;
                    
               String partSimpleName = partitionName;
                    
               Debug.out("Warning: Unable to create OE for " + partSimpleName + "  Trying to compensate");
               Debug.out("    " + spie.toString());
                    try {
			if ( (spie instanceof UniqueSPIException)) 
			    if (((UniqueSPIException)spie).getErrorCode() == -626)
			    {
				ObjectEntry partParentOE = serverOE.getRoot();
                    
		      String partContainerName = null;
	    
		      // Scanning starts at index 1. A dot at index 0 is never taken as a separator, and
		      // charAt(dotPos-1) never goes below 0.
		      int firstchkPos = 1;
		      int dotPos;
                    
		      // split at the first unescaped dot into simple name and container
		      while ((dotPos = partSimpleName.indexOf('.',firstchkPos)) > 0) 
			  try {
			      if (partSimpleName.charAt(dotPos-1) == '\\') {
				  firstchkPos = dotPos+1;
			      } 
			      else { 
				  partContainerName = partSimpleName.substring(dotPos+1);
				  partSimpleName = partSimpleName.substring(0, dotPos);      
				  break;
			      }
			  } catch (IndexOutOfBoundsException iobe) {
			      break;
			  }
		      if (partContainerName != null)
			  partParentOE = myNS.getObjectEntry(partParentOE, partContainerName);
		      // The built entry is given the "Unknown" object type under the resolved parent,
		      // since the real entry could not be read.
		      ObjectType partObjectType = myNS.getObjectType(partParentOE, "Unknown");
		      partOE = new ObjectEntry(partSimpleName, partObjectType, partParentOE, 
					       4L);
		  }
			    else
				Debug.out("Unable to compensate - ignoring ");
                    } catch (Exception e) {
			Debug.out("Unable to compensate - ignoring because of following additional error:");
			Debug.out("    " + e.toString());
                    }
                    }
                    }
                    
                    // Partitions whose entry could not be built are dropped silently, so the
                    // result can be shorter than the server's partition list.
                    if (partOE != null) {
                         // Add the partition and server OE's to the returned Vector
			 repList.addElement(new NDSReplica(partOE, // Partition ObjectEntry
							   serverPartOE,
							   NDSReplicaType.getNDSReplicaType(values[index].getReplicaType() & 0x0000FFFF),
							   NDSReplicaState.getNDSReplicaState(values[index].getReplicaState())));
                    }
               }
          } catch (Exception e) {
               // The stack trace is printed before the exception is converted, so the raw JClient
               // error stays visible.
               e.printStackTrace();
               throw myNS.resolveSPIException(e, "");
          }
          finally {
          	if (prtCtx2 != null)
             		prtCtx2.free();
		if (prtCtx != null)
		    prtCtx.free();
          }
          // This is reached only when no exception was thrown. An empty partition list gives an
          // empty array, never null.
          replicas = new Replica[repList.size()];
          repList.copyInto(replicas);
          return replicas;
     }

     /**
      * Return the number of replicas that are stored on the supplied
      * server.
      */
     public int getNumberOfReplicasOnServer(ObjectEntry servObjEntry) throws SPIException {
          JCContext partContext = null;
          try {
               partContext = myNS.getContext(servObjEntry, 2);
               // This counts the partitions the server holds by listing them, rather than reading
               // any replica attribute.
               JCPartitionInfo[] partInfo = JClient.listPartitions(partContext, 1L, myNS.getUnrootedName(servObjEntry));
               return partInfo.length;
          }
          catch (JCException e) {
               throw myNS.resolveSPIException(e, "");
          } finally {
               if (partContext != null)
                    partContext.free();
          }
     }

     /**
      * Return partition root (a complete DN) for a given entry DN.
      */
     public String getPartitionRoot(ObjectEntry oe) throws SPIException {
          JCContext myPartContext = null;
          try {
               myPartContext = myNS.getContext(oe, 2);
               // If the partition root field is not filled in, the empty-field exception is
               // swallowed and the method returns null.
               JCEntryInfo entry = JClient.getEntryInfo(myPartContext, 16384);
               String partitionRoot = entry.getPartitionRootDN().toString();
               // The root partition has an empty root DN, so the tree root's name is returned
               // instead.
               if (partitionRoot.equals("")) { // This is root partition
                    partitionRoot = oe.getRoot().getName();
               }
               return partitionRoot;
          } catch (JCException e) {
               throw myNS.resolveSPIException(e, "");
          } catch (JCEntryInfoEmptyFieldException e) {
          } finally {
               if (myPartContext != null)
                    myPartContext.free();
          }
          return null;
     }
     /**
      * Returns true is the entry is a partition root - false otherwise
      */
     
     public boolean isPartition(ObjectEntry oe) throws SPIException {
          JCContext myPartContext = null;
          try {
               myPartContext = myNS.getContext(oe, 2);
               JCEntryInfo entry = JClient.getEntryInfo(myPartContext, 4);
               // A partition root is reported by bit 2 of the entry flags. If the flags field is
               // empty, the method returns false rather than throwing.
               return (entry.getEntryFlags() & 2) > 0;
          } catch (JCException e) {
               throw myNS.resolveSPIException(e, "");
          } catch (JCEntryInfoEmptyFieldException e) {
          } finally {
               if (myPartContext != null)
                    myPartContext.free();
          }
          return false;
     }

     /**
      * Create the replica indicated by oe, servFDN and type.
      *
      * @param oe the partition in the form [ROOT]+partitionDN
      * @param servFDN the tree relative name of the server that will store the new replica
      * @param type the type of replica to be created given by the static variables in
      * NDSReplicaType.
  */
     public OperationStatus createReplica(ObjectEntry oe, String servFDN, int type) throws SPIException {
          JCContext prtCtx = null;
          try {
               prtCtx = myNS.getContext(oe, 8);
               JClient.addReplica(prtCtx, // Object context for an existing Replica of the partition
			 1L,
			 servFDN, // DN of server
			 type); // the replica type
               // This is set only after addReplica returns. If addReplica throws, the flag stays
               // as it was.
               OneTimeForceMaster = true;
          } catch (JCException e) {
               throw myNS.resolveSPIException(e, "");
          } finally {
          	if (prtCtx != null)
             		prtCtx.free();
          }
          // The status returned is fixed and does not track the replica operation itself.
          return new NDSReplicaOperationStatus(1);
     }

     /**
      * Delete the replica indicated by oe and servFDN
      *
      * @param oe the partition in the form [ROOT]+partitionDN
      * @param servFDN the tree relative name of the server that holds the replica
      * to be deleted
  */
     public OperationStatus deleteReplica(ObjectEntry oe, String servFDN) throws SPIException {
          JCContext prtCtx = null;
          try {
               prtCtx = myNS.getContext(oe, 8);
               JClient.removeReplica(prtCtx, // Object context for an existing replica of the partition
			    1L,
			    servFDN); // DN of server
               // This is set only after the removal call succeeds. The next replica read then uses
               // context 8.
               OneTimeForceMaster = true;
          } catch (JCException e) {
               throw myNS.resolveSPIException(e, "");
          } finally {
          	if (prtCtx != null)
             		prtCtx.free();
          }
          return new NDSReplicaOperationStatus(1);
     }

     /**
      *  Change the replica indicated by oe and servFDN to the given type.
      *
      * @param oe the partition in the form [ROOT]+partitionDN
      * @param servFDN the tree relative name of the server that holds the replica
      * to be changed
  */
     public OperationStatus changeReplicaType(ObjectEntry oe, String servFDN, int type) throws SPIException {
          JCContext prtCtx = null;
          try {
               prtCtx = myNS.getContext(oe, 8);
               JClient.changeReplicaType(prtCtx, // Object context for an existing replica of the partition
			     1L,
			     servFDN, // DN of server
			     type); // the replica type
               // This is set only after the type change succeeds. The next replica read then uses
               // context 8.
               OneTimeForceMaster = true;
          } catch (JCException e) {
               throw myNS.resolveSPIException(e, "");
          } finally {
          	if (prtCtx != null)
             		prtCtx.free();
          }
          return new NDSReplicaOperationStatus(1);
     }

     /**
      * Return the NDSReplicaInfo for the supplied Replica
      *
      * @param replica the Replica to get info from
      * @param unusedParam unused; only distinguishes this overload
  */
     public NDSReplicaInfo getReplicaInfo(NDSReplica replica, String unusedParam) throws SPIException {
          // Delegates with no server to read, so the context may be forced to type 8 once.
          return(getReplicaInfo(replica.getPartition(), replica.getStoredOnServer(), null));
     }
      /**
       * Return the NDSReplicaInfo for the supplied partition ObjectEntry
       * and server ObjectEntry
       * partitionOE and serverStoredOnOE are fully qualified OEs, not tree relative names.
       */
     public NDSReplicaInfo getReplicaInfo(ObjectEntry partitionOE, ObjectEntry serverStoredOnOE) throws SPIException {
        return(getReplicaInfo(partitionOE, serverStoredOnOE, null));
     }
     /**
      * Return the NDSReplicaInfo for the supplied partition ObjectEntry
      * and server ObjectEntry
      * partitionOE, serverStoredOnOE, and serverToReadOE are fully qualified OEs, not 
      * tree relative names.
      */
     public NDSReplicaInfo getReplicaInfo(ObjectEntry partitionOE, ObjectEntry serverStoredOnOE, ObjectEntry serverToReadOE) throws SPIException {
          JCContext partContext = null;
          try {
              // A specific server to read always uses context 2 and ignores the force flag, but
              // this call still clears the flag.
              if (serverToReadOE != null) {
                  partContext = myNS.getContext(partitionOE, 2, serverToReadOE);
              }
              else {
                  partContext = myNS.getContext(partitionOE, OneTimeForceMaster ? 8 : 2);
              }
              OneTimeForceMaster = false;

              NDSReplicaInfo[] reqRepInfo = constructNDSReplicaInfo(partContext, partitionOE, serverStoredOnOE);
              if (reqRepInfo.length > 0) {
                  return reqRepInfo[0];
              }
              else {
                  // This branch is taken only when the Replica attribute is empty in full mode. A
                  // missing requested server instead returns the null slot from index 0.
                  return null;
              }
          }
          catch (Exception e) {
              throw myNS.resolveSPIException(e, "");
          }
          finally {
              if (partContext != null)
                   partContext.free();
          }
     }

     /** 
      * Do all the work for building one or many NDSReplicaInfos
      * If serverStoredOn is null then build one for each partition
      * replica - else just build the requested one
      */
     private NDSReplicaInfo[] constructNDSReplicaInfo(JCContext resolvedPartitionCtx, ObjectEntry partitionOE, ObjectEntry requestedServerStoredOnOE) throws SPIException {
         try {
             String serverConnectedToDN = resolvedPartitionCtx.getServerName();
             NDSReplicaSyncInfo[] repSyncInfoArr = getSortedPartitionStatus(resolvedPartitionCtx);
             
             String[] repAttrStrings = { "Replica" };
             JCReadFilter repFilter = new JCReadFilter(false, new JCTimestamp(), repAttrStrings);
             JCValue[] repPtrValues = JClient.readEntry(resolvedPartitionCtx, 1L, repFilter);
             
             // When a server is requested, exactly one slot is made. If no replica pointer matches
             // that server, the slot stays null, and callers see a null element in a length-1
             // array.
             int replicaInfoCount = (requestedServerStoredOnOE==null) ? repPtrValues.length : 1;
             String requestedServerStoredOnDN;
             if(requestedServerStoredOnOE==null) {
                 replicaInfoCount = repPtrValues.length;
                 requestedServerStoredOnDN = null;
             }
             else {
                 replicaInfoCount = 1;
		 // requestedServerStoredOn is a tree relative name,
                 // so call utility method to get internal name 
                 // (minus tree name prefix) 
                 requestedServerStoredOnDN = myNS.getUnrootedName(requestedServerStoredOnOE);
             }
             
             NDSReplicaInfo[] replicaInfoArr = new NDSReplicaInfo[replicaInfoCount];
             int riaIndex = 0;
             for (int rpidx = 0; rpidx < repPtrValues.length; rpidx++) {
                 JCReplicapointerValue repValToUse = (JCReplicapointerValue) repPtrValues[rpidx];
                 String tmpServerStoredOnDN = repValToUse.getServerDN();
                 // Server names are compared without regard to case, both here and against the
                 // sync status names.
                 if ((requestedServerStoredOnDN == null) || (requestedServerStoredOnDN.equalsIgnoreCase(tmpServerStoredOnDN)) ) {
                     ObjectEntry tmpServerStoredOnOE;
                     if (requestedServerStoredOnDN == null) {
                         // In full mode every pointer matches, so each slot is filled in the order
                         // the Replica attribute returns the pointers.
                         tmpServerStoredOnOE = myNS.getObjectEntry(mytreeOE, tmpServerStoredOnDN);
                     }			
                     else {
                         tmpServerStoredOnOE = requestedServerStoredOnOE;
                     }
                     Vector serverStoredOnRefAddrVec = new Vector();
                     JCNetworkAddress[] jcnetAddresses = repValToUse.getReferral().getReferral(); 
                     for(int jcaidx = 0; jcaidx < jcnetAddresses.length; jcaidx++) {
                         ValueList refValList = NetAddressFacade.createValueList(jcnetAddresses[jcaidx].getType(), jcnetAddresses[jcaidx].getAddress());
                         serverStoredOnRefAddrVec.addElement(refValList.createFacade());
                     }

                     int repTypeAndState = repValToUse.getReplicaType();
                     NDSReplicaType repType = NDSReplicaType.getNDSReplicaType(repTypeAndState & 0x0000FFFF);
                     NDSReplicaState repState = NDSReplicaState.getNDSReplicaState(((repTypeAndState & 0xFFFF0000) >>> 16));

                     // This stays at the epoch, with error code 0, when no status entry matches
                     // this server.
                     Date repLastSuccessfulTimeSync = new Date(0);
                     int repSyncErrorCode = 0;
                     // Find the last time this replica was successfully sync'd
                     for (int rsiIndex = 0; rsiIndex < repSyncInfoArr.length; rsiIndex++) {
                         int siErrCode = repSyncInfoArr[rsiIndex].getErrorCode();
                         String siServerName = repSyncInfoArr[rsiIndex].getServerName();
                         int siStatFlags = repSyncInfoArr[rsiIndex].getStatusFlags();
                         // The newest status entry wins when it is either an error reported for
                         // this server or a success (flags 0 or 2) that names this server or names
                         // none. The time comes from that entry even in the error case, so despite
                         // the variable's name it can be the time of a failed sync. The error code
                         // then carries the failure.
                         if (((siErrCode != 0)
                              && (siServerName != null) 
                              && siServerName.equalsIgnoreCase(tmpServerStoredOnDN))  // error case
                             || (((siStatFlags == 0) 
				  || (siStatFlags == 2))// successful sync 
				 && ((siServerName == null) || (siServerName.equalsIgnoreCase(tmpServerStoredOnDN))) // successful sync for this replica
					 )
                             ) {
                             repLastSuccessfulTimeSync.setTime(((long) repSyncInfoArr[rsiIndex].getTimeStamp()) * 1000L);
                             repSyncErrorCode = siErrCode;
                             break;
                         }
                     }
                     replicaInfoArr[riaIndex] = new NDSReplicaInfo(
								   partitionOE, // partitionObjectEntry
								   tmpServerStoredOnOE, // storedOnServerObjectEntry
								   serverConnectedToDN, // serverConnectedToDN
								   repValToUse.getReplicaNumber(), // replicaNumber
								   repType, // replicaType
								   repState, // replicaState
								   repLastSuccessfulTimeSync, // lastSuccessfulTimeSync
								   serverStoredOnRefAddrVec, // serverStoredOnRefAddrVec
                         				   repSyncErrorCode
								); // syncErrorCode
                     // With a requested server, return on the first match. Later pointers for the
                     // same DN are never examined.
                     if (requestedServerStoredOnDN != null) {
                         return replicaInfoArr;
                     }
                     else {
                         riaIndex++;
                    }
                 }
             }
             return replicaInfoArr;
         }
         catch (JCException e) {
             throw myNS.resolveSPIException(e, "");
         }
     }

     /**
      * Reads and parses the Partition Status values of the partition the context resolves to, and
      * sorts them newest first. A read or parse failure becomes an SPIException, so a partial
      * array is never returned.
      */
     private NDSReplicaSyncInfo[] getSortedPartitionStatus(JCContext resolvedPartitionCtx) throws SPIException {
          String[] attrStrings = { "Partition Status" };
          JCReadFilter filter = new JCReadFilter(false, new JCTimestamp(), attrStrings);
          JCValue[] partStatVals = new JCValue[0];
          try {
               partStatVals = JClient.readEntry(resolvedPartitionCtx, 1L, filter);
          }
          catch (JCException e) {
               Debug.out("Error reading Partition Status Attribute: " + e.toString());
               throw myNS.resolveSPIException(e, "");
          }

          // A value that is not an octet string fails the cast with a ClassCastException, which
          // the IOException handler does not catch.
          NDSReplicaSyncInfo[] replicaSyncInfoArr = new NDSReplicaSyncInfo[partStatVals.length];
          for (int psvIndex = 0; psvIndex < partStatVals.length; psvIndex++) {
               try {
                    replicaSyncInfoArr[psvIndex] = new NDSReplicaSyncInfo(((JCOctetstringValue) partStatVals[psvIndex]).getOctets());
               }
               catch (IOException e) {
                    Debug.out("Error parsing the Partition Status attribute into a NDSReplicaSyncInfo: " + e.toString());
                    throw myNS.resolveSPIException(e, "");
               }
          }
          // newest first; equal times ordered by descending status flags
          Arrays.sort(replicaSyncInfoArr,
			 new Comparator() {
			      // Larger timestamp sorts first. For equal timestamps, larger status flags sort
			      // first, so the order is total and stable with respect to both fields.
			      public int compare(Object a, Object b) {
				   int atime = ((NDSReplicaSyncInfo) a).getTimeStamp();
				   int btime = ((NDSReplicaSyncInfo) b).getTimeStamp();
				   if (atime > btime) {
					return -1;
				   }
				   if (btime > atime) {
					return 1;
				   }
				   int astatus = ((NDSReplicaSyncInfo) a).getStatusFlags();
				   int bstatus = ((NDSReplicaSyncInfo) b).getStatusFlags();
				   if (astatus > bstatus) {
					return -1;
				   }
				   if (bstatus > astatus) {
					return 1;
				   }
				   return 0;
				  }
			      // Identity equality is enough here, since the comparator is only used for this
			      // one sort.
			      public boolean equals(Object a) {
				   return(a == this);
				   }
				  }
    		   ); 
          return replicaSyncInfoArr;
     }
     /** Returns the UTC time (an absolute "GMT") no matter what the local timezone of the computer is
      */
     public Date getUTCTime(ObjectEntry partObjEntry) throws SPIException {
          // The argument is ignored. A Date holds milliseconds since the epoch, which do not
          // depend on the local time zone.
          return(new Date());
     }
}
