/*
 * Changes a directory object's indexDefinition attribute and asks the server to run its limber
 * process. The constructor binds a namespace and an object. addIndex first looks for a running
 * server that holds a master or read/write replica, then appends the index value list in memory;
 * deleteIndex removes such a list, update writes the object back, and runLimberNow sends a console
 * NCP request. MainPage calls them in that order: change, update, then limber. Failures are put
 * into IMErr or only printed, never thrown, so callers check IMErr afterwards.
 */
package com.novell.admin.IndexManagement;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.util.EndianOutputStream;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.admin.ns.nds.NDSReplicaType;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.io.ByteArrayOutputStream;

public class NDSAction
{

    private NDSNamespace m_NS;
    private NSObject m_NSO;
    private ObjectEntry m_OE;

    public NDSAction(NDSNamespace ns, NSObject nso)
    {
        m_NS = ns;
        // With a null object, both the object and its entry stay null, so setNSObject has to be
        // called before any method that uses them.
        if (nso != null)
        {
            m_NSO = nso;
            m_OE = m_NSO.getObjectEntry();
        }
        else
            m_OE = null;
    }

    public void setNSObject(NSObject nso)
    {
        m_NSO = nso;
        m_OE = m_NSO.getObjectEntry();
    }

    /**
     * Sends an NCP request to the server to schedule the limber process;
     *   timeFromNow is passed as the timeout argument.
     */
    public void scheduleLimber(int timeFromNow)
    {   
        try 
        {
            int ncpNumber = 104;
            int verb = gc.ncpVerb.DSV_CONSOLE;
            int NCPFunction = gc.dsvConsole.subverb.DSC_SCHEDULE_PROCESS;
            int numArgs = 1;

            // This size covers only the two trailing argument ints, not the four header ints
            // written before them.
            int argSize = 8;                         // size of argument in bytes, 4 (process code) + 4 (timeout)

            int processCode = gc.dsvConsole.subverb.scheduleProcessProcessCode.DSCS_LIMBER;
            int arg1 = processCode;
            int arg2 = timeFromNow;                                // timeout
            byte [][] request = new byte[1][0];
            byte [][] reply = new byte[1][100];

            // The request is six ints written by writeLoHiInt: a leading 0, the subfunction, the
            // argument count, the argument size, the process code and the timeout, 24 bytes in
            // all.
            ByteArrayOutputStream outBAStream = new ByteArrayOutputStream();
            EndianOutputStream output = new EndianOutputStream(outBAStream);
            output.writeLoHiInt(0);
            output.writeLoHiInt(NCPFunction);
            output.writeLoHiInt(numArgs);
            output.writeLoHiInt(argSize);
            output.writeLoHiInt(arg1);                   
            output.writeLoHiInt(arg2);             
            request[0] = outBAStream.toByteArray();

             // The request goes to the server of the bound object's entry; the reply array
             // supplies a 100-byte buffer for the response.
             m_NS.ncpFragmentRequest(m_OE, ncpNumber, verb, request, reply);
            return;
        }
        catch (SPIException spie)
        {            
            // Only SPIException is turned into an IMErr message; any other exception is printed,
            // so the caller sees no error.
            IMErr.setTitleID("IndexManager.ERR_TITLE_GENERAL");
            IMErr.setMsgBodyID("IndexManager.ERR_UNABLETOSTARTLIMBER");
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }

        return;
    }

    /**
     * A timeout of 0 asks for limber to be scheduled immediately.
     */
    public void runLimberNow()
    { scheduleLimber(0); }


    // Finds a running server holding the master replica, or else
    // a read/write replica, of the object's partition
    public ObjectEntry directRequest()
    {
        PartitionService   PS = null;
        ObjectEntry OE = null;

        try 
        {
            PS = m_NS.getPartitionService(m_OE);

                   // Figure out which is my FRN (get partition root object entry)
            ObjectEntry curOE = m_OE;
             // Walks up the parents to the nearest partition root; if none is found, curOE ends as
             // null, no replica list is fetched and the method returns null.
             while ( (curOE != null) && (ObjectFlags.isPartition(curOE.getObjectFlags()) == false) )
         {
                curOE = curOE.getParent();
            }

            // Get replica list for this (the partition root object entry)
            Replica [] replicas = null;
            if (curOE != null)
                replicas = PS.getPartitionReplicaList(curOE, null);
        
            if ( (replicas != null) && (replicas.length > 0)  )
            {
                // Masters are tried first, and the loop stops at the first master whose server is
                // up; a down server resets OE so the following replicas are still checked.
                for (int i=0; i < replicas.length; i++)        // first test master replicas
                {
                    if (NDSReplicaType.MASTER == ((NDSReplica) replicas[i]).getReplicaType())
                    {
                        OE = replicas[i].getStoredOnServer();

                        if (m_NS.isServerUp(OE) ==true)
                            break;
                        else
                            OE = null;                 // invalidate this one.
                    }
                }

                // Read/write replicas are tried only when no running master was found, again
                // stopping at the first one that is up.
                if (OE == null)
                {
                    for (int i=0; i < replicas.length; i++)        // then test the rw replicas
                    {
                        if (NDSReplicaType.RW == ((NDSReplica) replicas[i]).getReplicaType())
                        {
                            OE = replicas[i].getStoredOnServer();

                            if (m_NS.isServerUp(OE) ==true)
                                break;
                            else
                                OE = null;                 // invalidate this one.
                        }
                    }
                }
            }
        } 
        catch (SPIException spie)
        {
            IMErr.setTitleID("IndexManager.ERR_TITLE_GENERAL");
            IMErr.setMsgBodyID("IndexManager.ERR_UNABLETOFINDSERVER");
        }

        // Null when there is no partition root, no replicas, no running master or read/write
        // server, or an SPIException.
        return OE;
    }


    // Add the index definition to the object's indexDefinition attribute
    public void createObject(ObjectEntry  newOE, FlaimIndex fi)
    {
        try 
        {
            ValueList vl;
            ObjectAttribute theA = null;

            // If the object has no indexDefinition attribute, one is created from the schema
            // definition with the value list as its first component; otherwise the list is
            // appended as another component. The change stays in memory until update.
            ObjectAttribute okAttr = m_NSO.getAttribute("indexDefinition");


             vl = fi.getValueList();
             if (okAttr == null)
              {
                  AttributeDefinition def = m_NS.getAttributeDefinition(m_OE, "indexDefinition");
                 theA = def.createAttribute();
                 theA.addComponent(vl);
                 m_NSO.addAttribute(theA);
              }
              else
              {
                  okAttr.addComponent(vl);
            }
        } 
        catch (NamespaceException nse)
        {
            System.err.println("Caught NamespaceException: " + nse.getMessage());
            nse.printStackTrace();
        }
        catch (SPIException spie)
        {
            IMErr.setTitleID("IndexManager.ERR_TITLE_GENERAL");
            IMErr.setMsgBodyID("IndexManager.ERR_UNABLETOCREATEOBJECT");
        }
        
    }



    public boolean addIndex(FlaimIndex fi)
    {
        boolean changed = false;

        System.err.println("Enter addIndex");

        // The index is added only when a reachable master or read/write server exists, and only
        // then is true returned; the server found is passed to createObject.
        ObjectEntry direct = directRequest();

        if (direct != null)
        {
            createObject(direct, fi);
            changed = true;
        }

        System.err.println("Exit addIndex");
        return changed;
    }


    public boolean deleteIndex(FlaimIndex fi)
    {
        boolean changed = false;

        System.err.println("Enter deleteIndex");
        // Removes the component equal to the index's value list; nothing happens when the
        // attribute or fi is null.
        ObjectAttribute okAttr = m_NSO.getAttribute("indexDefinition");
        if ( (okAttr != null) && (fi != null))
        {
            okAttr.removeComponent(fi.getValueList());
        }
        System.err.println("Exit deleteIndex");
        return changed;
    }


      public void update()
    {

            // Update
        try 
        {
              // Writes the in-memory object through the namespace. A veto maps to ERR_VETOED and
              // an SPIException to ERR_UNABLETOCREATEOBJECT, so these two exception types never
              // reach the caller.
              m_NS.update(m_NSO);
            return;
        } 
        catch (SnapinVetoException sve)
        {
            IMErr.setTitleID("IndexManager.ERR_TITLE_GENERAL");
            IMErr.setMsgBodyID("IndexManager.ERR_VETOED");

        }
        catch (SPIException spie)
        {
            IMErr.setTitleID("IndexManager.ERR_TITLE_GENERAL");
            IMErr.setMsgBodyID("IndexManager.ERR_UNABLETOCREATEOBJECT");
        }
        
    }
}
