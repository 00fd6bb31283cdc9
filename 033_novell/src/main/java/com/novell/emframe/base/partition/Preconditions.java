package com.novell.emframe.base.partition;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * Preconditions makes sure certain precondition are met before the partition
 * operation is done.
 */
public class Preconditions  {

    /**
     * Check to see if the authenticated user has supervisor rights to the
     * specified partition. Uses the rights to the parent partition.
     *
     * @param oe an ObjectEntry object.
     *
     * @return <b>true</b> if authenticated user has supervisor rights.
     *         <b>false</b> if the authenticated user does not have supervisor
     *         rights.
     *
     * @throws SPIException if an error occurs during the operation.
     */
    public static boolean hasPartitionSupervisorRights(ObjectEntry oe)
                                                throws SPIException {

        // Walks up from the object's parent to the nearest partition root and checks the effective
        // rights there. The partition itself is skipped. If no ancestor is a partition the result
        // is false.
        boolean hasSupervisorRights = false;
        NDSNamespace ndsns =
               (NDSNamespace)oe.getObjectType().getNamespace();
        ObjectEntry parent = oe.getParent();
        ObjectEntry trustee = ndsns.getAuthenticatedIdentity(oe);

        //get parent partition
        while (parent!=null) {
            if(!ObjectFlags.isPartition(parent.getObjectFlags())){
                parent = parent.getParent();
            }else{

                NDSObjectRights objRights =
                     (NDSObjectRights)ndsns.getObjectEffectiveRights(parent,
                                                                      trustee);
                if (objRights.hasSupervisorRights())
                    hasSupervisorRights = true;
                // Stops at the first partition found, so rights on partitions further up are never
                // consulted.
                break;
            }
        }
        return hasSupervisorRights;
    }
    /**
     *  Make sure that all servers in the replica ring are running as a
     *  precondition to partition management.
     */
    static boolean areServersInReplicaRingUp(ObjectEntry oe)
                                     throws com.novell.admin.common.exceptions.SPIException
    {

        // Starts at the object itself, so a partition root checks its own replica ring. An empty
        // or null replica list, or no partition found, returns true.
        boolean areServersInReplicaRingUp = true;
        NDSNamespace ndsns =
              (NDSNamespace)oe.getObjectType().getNamespace();
        NDSPartitionService partService =(NDSPartitionService)
                ndsns.getPartitionService(oe);
        ObjectEntry partObjEntry = oe;

        //get the partition containing oe

        while (partObjEntry!=null) {
            if(!ObjectFlags.isPartition(partObjEntry.getObjectFlags())){
                    partObjEntry = partObjEntry.getParent();
            }else{

                Replica[] replicas = partService.getPartitionReplicaList(partObjEntry,null);

                if (replicas == null || replicas.length <=0 ){
                    break;
                }
                for (int i = 0; i < replicas.length; i++) {

                    if (!ndsns.isServerUp(replicas[i].getStoredOnServer())){
                        areServersInReplicaRingUp = false;
                        // The first server that is down decides the result, and the remaining
                        // replicas are not queried.
                        break;
                    }
                }
                break;
            }
        }
        return areServersInReplicaRingUp;
    }
}
