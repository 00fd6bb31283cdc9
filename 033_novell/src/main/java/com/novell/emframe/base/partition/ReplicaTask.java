/*
 * Drives a multi-step web form for administering directory replicas of a partition or an NCP
 * Server. Each request enters through execute, which reads the nextState parameter and calls one
 * private step method. A step either renders a window from values cached earlier or calls
 * NDSPartitionService to add, delete, retype or describe a replica, then rereads and re-renders
 * the replica table. Steps share state through the userObjects table and the replicaTableType
 * field, so the table step must run before any add, delete, change, info or cancel step. Output
 * goes into resultStrings under keys the merge templates read.
 */
package com.novell.emframe.base.partition;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.admin.ns.nds.NDSReplicaInfo;
import com.novell.admin.ns.nds.NDSReplicaType;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.webaccess.common.I18NServletRequest;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * One instance serves a whole sequence of requests: firstTimeThru and userObjects keep their
 * values between calls, while context, resultStrings and req are replaced on every call to
 * execute.
 */
public class ReplicaTask extends Task
{
    private TaskContext                    context;
    private Properties                     resultStrings;
    private HttpServletRequest             req;
    /**
     * Per-instance cache shared by the step methods: the selected object's name and entry, the
     * sorted replica vector, the partition service, the table type, the packed row lists and the
     * chosen row name. Steps that read a key throw if no earlier step stored it.
     */
    private Hashtable                      userObjects = new Hashtable();
    private AuthenticationBroker           broker;
    private ObjectEntry                    treeOE;
    private NDSNamespace                   namespace;
    private String                         strException;
    private OperationStatus                status;
    private int                            flag;
    private Exception                      exception;
    /**
     * Either "Replica.ServerView", where rows are servers holding the selected partition, or
     * "Replica.PartitionView", where rows are partitions held by the selected server. It is set by
     * readReplicaList and reset from userObjects by getReplicaTableSelectedReplica. putReplicaInfo
     * and replicaCompare read it to decide which name a row shows.
     */
    private String                         replicaTableType;
    private String                         m_selectedObjectName;
    /**
     * Makes the single-target shortcut in execute apply only to the first request this instance
     * sees.
     */
    private boolean                        firstTimeThru = true;
    /**
     * Turns a numeric sync error code into an exception whose localized message comes from the
     * named resource bundle.
     */
    private UniqueSPIException             uniqueSPIException = new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle");
    
    /**
     * Routes one request to a step method and returns that step's result. False marks a failure
     * whose message has been placed in resultStrings or set on the context.
     */
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        this.context = context;
        this.resultStrings = resultStrings;
        this.req = context.getHttpServletRequest();
        broker = context.getAuthenticationBroker();
        // The broker's "NDSNamespace" object is the tree's root entry. Its namespace is used for
        // every lookup and name conversion below.
        treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
        namespace = (NDSNamespace) treeOE.getNamespace();

        String nextState = req.getParameter("nextState");
        
        // If the task was launched with a single target already chosen, it skips the selection
        // form. It forces the replicaTable state and sets the merge template and error page on the
        // request, overriding whatever nextState was sent.
        if (firstTimeThru) {
	        m_selectedObjectName = eMFrameUtils.getSingleTarget(req);
	        if (m_selectedObjectName.length() > 0) {
	            nextState = "replicaTable";
	            ((I18NServletRequest)req).setParameter("merge","base.partition.ReplicaTable");
	            ((I18NServletRequest)req).setParameter("error","dev.GenErr");
	        }
	        firstTimeThru = false;
        }
        
        // States are matched ignoring case. Any value not listed falls through to the initial
        // selection form.
        if (nextState.equalsIgnoreCase("initialState"))
        {
            return showInitialForm();
        }
        else if (nextState.equalsIgnoreCase("replicaTable"))
        {
            return replicaTable();
        }
        else if (nextState.equalsIgnoreCase("showAddReplicaWindow"))
        {
            return showAddReplicaWindow();
        }
        else if (nextState.equalsIgnoreCase("addReplica"))
        {
            return addReplica();
        }
        else if (nextState.equalsIgnoreCase("showDeleteReplicaWindow"))
        {
            return showDeleteReplicaWindow();
        }
        else if (nextState.equalsIgnoreCase("deleteReplica"))
        {
            return deleteReplica();
        }
        else if (nextState.equalsIgnoreCase("showChangeReplicaWindow"))
        {
            return showChangeReplicaWindow();
        }        
        else if (nextState.equalsIgnoreCase("changeReplica"))
        {
            return changeReplica();
        }
        else if (nextState.equalsIgnoreCase("showReplicaInformationWindow"))
        {
            return showReplicaInformationWindow();
        }        
        else if (nextState.equalsIgnoreCase("refreshReplica"))
        {
            return refreshReplica();
        }
        else if (nextState.equalsIgnoreCase("cancelReplicaOperation"))
        {
            return cancelReplicaOperation();
        }
        else
        {
            // initial State
            return showInitialForm();
        }
    }

    /**
     * Called when a secondary gadget returns. Only results from a gadget whose instance ID starts
     * with "RWiz.RWizFilterSetBook" matter. For those, the request is rewritten to the replica
     * table template with nextState "refreshReplica", so the table is reread after the filter
     * wizard may have changed replicas.
     */
    public void processSecondaryGadgetResults(HttpServletRequest req,
                                              GadgetInstance secondaryGadgetInstance,
                                              String status,
                                              Object resultObject)
    {
        //see if this is from the FilterSetBook UI
        if (secondaryGadgetInstance.getGadgetInstanceID().startsWith("RWiz.RWizFilterSetBook"))
        {
            ((I18NServletRequest)req).setParameter("merge","base.partition.ReplicaTable");
            ((I18NServletRequest)req).setParameter("error","dev.GenErr");

            ((I18NServletRequest)req).setParameter("nextState","refreshReplica");
        }        
    }
    
    /**
     * Renders the object-selection form. It clears any previous selection, so the table step later
     * takes the name from the eDir$target parameter.
     */
    private boolean showInitialForm()
    {
        m_selectedObjectName = "";
        resultStrings.put("DisplayNameTitle",eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.ReplicaAdministration",context));
        resultStrings.put("ObjectNameInstructions",eMFrameUtils.getLocalizedString("BaseResources","PartitionReplica.ReplicaInstructions",context));        
        resultStrings.put("ObjectNameTitle",eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.Replica",context));
        resultStrings.put("Next.State","replicaTable");
        resultStrings.put("Merge.Template","base.partition.ReplicaTable");
        // Limits the picker to partition roots, the tree root and NCP Server objects, the only
        // kinds replicaTable accepts.
        resultStrings.put("MemberTypeFilter","[partitions],[root],NCP Server");
        resultStrings.put("GifName", context.getDirUtils().getObjectTypeImageName("partition16"));
        return true;
    }

    /**
     * Shows the replica table for the selected partition or NCP Server.
     */
    private boolean replicaTable()
    {
        ObjectEntry objectEntry;
        Vector ndsReplicaV;
        
        String targetCN;

        // An empty selection means the name comes from the picker's eDir$target parameter. If that
        // parameter is also missing, the name stays empty.
        if( m_selectedObjectName.length() == 0)
        {
            targetCN = req.getParameter("eDir$target");
            if( targetCN != null)
            {
                // use the target
                m_selectedObjectName = targetCN;
            }
        }
        
        try
	    {
	        // The tree root is recognised in two ways: a name that begins and ends with a dot and
	        // matches the tree entry's name ignoring case, or the literal "[root]". Either way the
	        // tree entry is used and the name is normalised to "[Root]", the same label the table
	        // gives the root partition.
	        if( (m_selectedObjectName.startsWith(".") && 
	             m_selectedObjectName.endsWith(".") &&
	             m_selectedObjectName.equalsIgnoreCase(treeOE.getName())) ||
	            m_selectedObjectName.equalsIgnoreCase("[root]"))
	        {
	            objectEntry = treeOE;
	            m_selectedObjectName = "[Root]";
	        }
	        else
	        {
	            objectEntry = namespace.getObjectEntry(treeOE,m_selectedObjectName);
	        }
	        
	        // Check that the ObjectEntry is a Partition or NCP Server
	        if ((objectEntry.getObjectType().getName().equals("NCP Server") == true) || 
	    	     (ObjectFlags.isPartition(objectEntry.getObjectFlags())))
	        {
	            // The object type decides the view: an NCP Server lists its partitions, and a
	            // partition lists the servers holding it.
	            ndsReplicaV = readReplicaList(objectEntry);
	        }
	        else
	        {
	            // Do the exception work
	            resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.ReplicaAdministration",context));
	            resultStrings.put("GeneralMsg.MsgBody",eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.NotAValidObject",context));
	            // Any other object type, for example a user, stops here with a localized message
	            // and nothing cached.
	            return false;       	    
	        }
	    }
	    catch (Exception e)
	    {
	        // Lookup and service failures share one path: the exception is logged, its message is
	        // handed to the context, and false is returned.
	        D.log(e);
	        eMFrameUtils.setErrorMessage(e,context);
	        return false;
	    }        
        // Only reached after readReplicaList succeeded, so userObjects already holds the replica
        // vector, the partition service and the table type.
        context.addToHistory(objectEntry);
	    String taskAvailableStr = null;

        // Records whether the filter-set wizard task can be launched, as the string "true" or
        // "false". Later steps copy the cached string back into resultStrings instead of asking
        // the context again.
        boolean taskAvailable = context.isTaskAvailable("RWiz.RWizFilterSetBook");
        if (!taskAvailable)
        {
            taskAvailableStr = "false";        
        }
        else
        {
            taskAvailableStr = "true";        
        }
        resultStrings.put("Replica.taskAvailable",taskAvailableStr);
        userObjects.put("ReplicaTaskAvailable",taskAvailableStr);

        // Pass this object name onto the next task
        userObjects.put("SelectedObjectName", m_selectedObjectName);
        resultStrings.put("Replica.SelectedObjectName", m_selectedObjectName);
        userObjects.put("SelectedObjectName", m_selectedObjectName);
        
        // The entry is cached because the add, delete, change and refresh steps reread this
        // object's replica list without looking it up again.
        userObjects.put("SelectedObjectOE", objectEntry);
        
        // Fills the per-row keys and caches the packed name and type lists used by the add window.
        putReplicaInfo(ndsReplicaV);
        return true;
    }
    /**
     * Renders the add-replica window purely from cache, without directory calls. It copies the
     * table type, the selected name, the wizard flag and the packed row name and type lists that
     * putReplicaInfo stored.
     */
    private boolean showAddReplicaWindow()
    {
        String strTemp;
        
        strTemp = (String) userObjects.get("ReplicaTableType");
        resultStrings.put("Replica.TableType", strTemp);
        
        strTemp = (String) userObjects.get("SelectedObjectName");
        resultStrings.put("Replica.SelectedObjectName", strTemp);

        strTemp = (String) userObjects.get("ReplicaTaskAvailable");
        resultStrings.put("Replica.taskAvailable",strTemp);
        
        // Packed with eMFrameUtils.pack, presumably so the window can show or exclude objects
        // already in the table.
        strTemp = (String) userObjects.get("Replica.ObjectList");
        resultStrings.put("Replica_List_Value", strTemp);        

        strTemp = (String) userObjects.get("Replica.TypeList");
        resultStrings.put("Replica_Type_Value", strTemp);        
        
        return true;
    }
    
    /**
     * Adds a replica, pairing the object chosen in the window (SelectedTableName) with the object
     * whose table is shown. It then rereads and re-renders that table.
     */
    private boolean addReplica()
    {
        Vector ndsReplicaV;
        int replicaType;
        
        ObjectEntry selectedObjectOE = (ObjectEntry) userObjects.get("SelectedObjectOE");
        String selectedPartitionName = req.getParameter("SelectedTableName");
        String strTemp = req.getParameter("ReplicaType");        
        String replicaTableType = (String) userObjects.get("ReplicaTableType");        
        
        // Maps the form value to a numeric replica type: "readwrite" is 1, "filteredreadwrite" is
        // 4, "filteredreadonly" is 5, and any other value becomes 2. No form value maps to 0 here,
        // although changeReplica maps "master" to 0.
        if(strTemp.equals("readwrite"))
            replicaType = 1;
        else if (strTemp.equals("filteredreadwrite"))
            replicaType = 4;
        else if (strTemp.equals("filteredreadonly"))  	
    	    replicaType = 5;
        else
            replicaType = 2;
        
        try
        {
            ObjectEntry partitonOE = namespace.getObjectEntry(treeOE, selectedPartitionName);
            
            // What the chosen object must be depends on the view. When the table lists servers,
            // the user must pick an NCP Server. When it lists a server's partitions, the pick must
            // be a container that is also a partition root: a plain container gets the
            // NotAPartition message, and a leaf object gets NotAContainer.
            if(replicaTableType.equals("Replica.ServerView"))
            {
                // Check that the selected object is an NCP Server
	            if ((partitonOE.getObjectType().getName().equals("NCP Server") == false))
		        {
		            // Do the exception work
		            resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.AddReplica",context));
		            resultStrings.put("GeneralMsg.MsgBody",eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.NotAServer",context));
		            return false;       	    
		        }            
            }
            else // [partitions]/[root] view
            {
            	// Check that the ObjectEntry is a container
	            if ((ObjectFlags.isContainer(partitonOE.getObjectFlags()) == false))
		        {
		            // Do the exception work
		            resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.AddReplica",context));
		            resultStrings.put("GeneralMsg.MsgBody",eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.NotAContainer",context));
		            return false;       	    
		        }
	            
	            // Check that the ObjectEntry is a partition
	            else if ((ObjectFlags.isPartition(partitonOE.getObjectFlags()) == false))
		        {
		            // Do the exception work
		            resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.AddReplica",context));
		            // A container that is not a partition root, such as an ordinary organizational
		            // unit, ends here.
		            resultStrings.put("GeneralMsg.MsgBody",eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.NotAPartition",context));
		            return false;       	    
		        }

            }
            
        	// Reuses the service cached by readReplicaList for the displayed object rather than
        	// asking the namespace for a new one.
        	NDSPartitionService partitionService = ((NDSPartitionService) userObjects.get("PartitionService"));
        	// Both branches pass the partition entry first and the server's unrooted name second.
        	// In server view the displayed object is the partition and the pick is the server. In
        	// partition view the roles are reversed, so the pick is looked up as the partition and
        	// the displayed server supplies the name.
        	if(replicaTableType.equals("Replica.ServerView"))
            {
        		partitionService.createReplica(selectedObjectOE,
        		   	       selectedPartitionName,
        		   	       replicaType);
    	    }
        	else  // [partitions]/[root] view
	        {
        		ObjectEntry oe = namespace.getObjectEntry(treeOE, selectedPartitionName);
                partitionService.createReplica(oe,
                   	       namespace.getUnrootedName(selectedObjectOE),
                   	       replicaType);
    	     }     
		    
        	// The reread replaces the cached vector and the table type, so the rendered table
        	// reflects the new replica.
        	ndsReplicaV = readReplicaList(selectedObjectOE);
        }        
        catch (Exception e)
        {
            D.log(e);
            eMFrameUtils.setErrorMessage(e,context);
            return false;
        }
        context.addToHistory(selectedObjectOE);
        strTemp = (String) userObjects.get("SelectedObjectName");
        resultStrings.put("Replica.SelectedObjectName", strTemp);
        
        strTemp = (String) userObjects.get("ReplicaTaskAvailable");
        resultStrings.put("Replica.taskAvailable",strTemp);
        
        putReplicaInfo(ndsReplicaV);    
        
        return true;
    }
    
    /**
     * Confirms a delete. It stores the clicked row's name for deleteReplica and orders the two
     * names so the window always shows the partition and the server in fixed slots.
     */
    private boolean showDeleteReplicaWindow()
    {
        String strTemp;
        String strTemp1;
        
        strTemp = (String) userObjects.get("ReplicaTableType");
        
        strTemp1 = (String) userObjects.get("SelectedObjectName");
        String selectedTableName = req.getParameter("SelectedTableName");
        // In server view the displayed object is the partition and the row is a server. In
        // partition view it is the other way round, so the values are swapped. For example, a
        // server FS1 showing partition Sales puts "Sales" under SelectedObjectName and "FS1" under
        // SelectedTableName.
        if(strTemp.equals("Replica.ServerView"))
        {
            resultStrings.put("Replica.SelectedObjectName", strTemp1);
            resultStrings.put("Replica.SelectedTableName", selectedTableName);
        }
        else
        {
            resultStrings.put("Replica.SelectedObjectName", selectedTableName);
            resultStrings.put("Replica.SelectedTableName", strTemp1);
        }
        
        // The row name is kept as shown in the table, so deleteReplica can match it against the
        // cached vector.
        userObjects.put("SelectedTableName",selectedTableName);
                
        strTemp = (String) userObjects.get("ReplicaTaskAvailable");
        resultStrings.put("Replica.taskAvailable",strTemp);
        
        return true;
    }
    
    /**
     * Deletes the replica behind the row chosen in the confirm window and re-renders the displayed
     * object's refreshed table.
     */
    private boolean deleteReplica()
    {
        Vector ndsReplicaV;
        String strTemp;

        String selectedTableName = (String) userObjects.get("SelectedTableName");
        // The replica is found by matching the displayed name against the cached list. If nothing
        // matches, or the list is empty, the result is null.
        NDSReplica selectedReplica = getReplicaTableSelectedReplica(selectedTableName);
        try
        {
            ObjectEntry selectedObjectOE = (ObjectEntry) userObjects.get("SelectedObjectOE");
            NDSPartitionService partitionService = ((NDSPartitionService) userObjects.get("PartitionService"));
            // The replica's own partition entry and host server identify what to delete, whichever
            // view the row came from.
            partitionService.deleteReplica(selectedReplica.getPartition(),				                    
                    namespace.getUnrootedName(selectedReplica.getStoredOnServer()));
            ndsReplicaV = readReplicaList(selectedObjectOE);
        }        
        catch (Exception e)
        {
            D.log(e);
            eMFrameUtils.setErrorMessage(e,context);
            return false;
        }
        
        strTemp = (String) userObjects.get("SelectedObjectName");
        resultStrings.put("Replica.SelectedObjectName", strTemp);
        
        strTemp = (String) userObjects.get("ReplicaTaskAvailable");
        resultStrings.put("Replica.taskAvailable",strTemp);
        
        putReplicaInfo(ndsReplicaV);    
        
        return true;
    }
    
    /**
     * Confirms a replica type change. It uses the same name ordering and row caching as the delete
     * window, and also passes the row's current type through to the window.
     */
    private boolean showChangeReplicaWindow()
    {
        String strTemp;
        String strTemp1;
        
        strTemp = (String) userObjects.get("ReplicaTableType");
        
        strTemp1 = (String) userObjects.get("SelectedObjectName");
        String selectedTableName = req.getParameter("SelectedTableName");
        if(strTemp.equals("Replica.ServerView"))
        {
            resultStrings.put("Replica.SelectedObjectName", strTemp1);
            resultStrings.put("Replica.SelectedTableName", selectedTableName);
        }
        else
        {
            resultStrings.put("Replica.SelectedObjectName", selectedTableName);
            resultStrings.put("Replica.SelectedTableName", strTemp1);
        }
        
        userObjects.put("SelectedTableName",selectedTableName);

        // The type string comes straight from the request and is shown as the preselected type.
        strTemp = req.getParameter("ReplicaType");
        resultStrings.put("Replica.SelectedReplica",strTemp);
                
        strTemp = (String) userObjects.get("ReplicaTaskAvailable");
        resultStrings.put("Replica.taskAvailable",strTemp);
        
        return true;
    }
    
    /**
     * Changes the type of the replica stored earlier as SelectedTableName, then rereads and
     * re-renders the table.
     */
    private boolean changeReplica()
    {
        Vector ndsReplicaV;
        String strTemp;
        
        ObjectEntry selectedObjectOE = (ObjectEntry) userObjects.get("SelectedObjectOE");        
        String selectedTableName = (String) userObjects.get("SelectedTableName");
        NDSReplica selectedReplica = getReplicaTableSelectedReplica(selectedTableName);

        strTemp = req.getParameter("ReplicaType");
        
        int replicaType;
        
        // Same mapping as addReplica, plus "master" as 0. For example, "filteredreadonly" becomes
        // 5, and an unknown value such as "readonly" becomes 2.
        if(strTemp.equals("master"))
            replicaType = 0;
        else if(strTemp.equals("readwrite"))
            replicaType = 1;
        else if (strTemp.equals("filteredreadwrite"))
        	replicaType = 4;
        else if (strTemp.equals("filteredreadonly"))
    	    replicaType = 5;
        else
            replicaType = 2;
        
        try
        {
        	NDSPartitionService partitionService = ((NDSPartitionService) userObjects.get("PartitionService"));
        	// The target is identified by the cached replica's partition entry and the unrooted
        	// name of its host server.
        	partitionService.changeReplicaType(selectedReplica.getPartition(),				                    
                		namespace.getUnrootedName(selectedReplica.getStoredOnServer()),replicaType);
        	ndsReplicaV = readReplicaList(selectedObjectOE);
        }        
        catch (Exception e)
        {
            D.log(e);
            eMFrameUtils.setErrorMessage(e,context);
            return false;
        }
        
        strTemp = (String) userObjects.get("SelectedObjectName");
        resultStrings.put("Replica.SelectedObjectName", strTemp);
        
        strTemp = (String) userObjects.get("ReplicaTaskAvailable");
        resultStrings.put("Replica.taskAvailable",strTemp);
        
        putReplicaInfo(ndsReplicaV);    
        
        return true;
    }
    
    /**
     * Shows details of one replica. The row name arrives in this request's SelectedTableName and
     * is matched against the cached vector, and the details are fetched from the cached partition
     * service.
     */
    private boolean showReplicaInformationWindow()
    {
        NDSReplicaInfo replicaInfo = null;
        

        String selectedTableName = req.getParameter("SelectedTableName");
        NDSReplica selectedReplica = getReplicaTableSelectedReplica(selectedTableName);
        
        try
        {
            NDSPartitionService partitionService = ((NDSPartitionService) userObjects.get("PartitionService"));
            // A failure here takes the same log-and-message path as the other steps and renders
            // nothing.
            replicaInfo = partitionService.getReplicaInfo(selectedReplica, null);
        }        
        catch (Exception e)
        {
            D.log(e);
            eMFrameUtils.setErrorMessage(e,context);
            return false;
        }
    
        // extract Partition
        if(replicaInfo.getPartition().getObjectType().getName().equalsIgnoreCase("Top"))
        {
            // A partition whose object type is "Top" is the tree root and is shown as "[Root]",
            // matching the table's label.
            resultStrings.put("ReplicaInfo.Partition", "[Root]");
        }
        else
        {
        	resultStrings.put("ReplicaInfo.Partition", namespace.getUnrootedName(replicaInfo.getPartition()));
        }
        
        resultStrings.put("ReplicaInfo.ServerStored",namespace.getUnrootedName(replicaInfo.getStoredOnServer()));
        resultStrings.put("ReplicaInfo.ServerRead",replicaInfo.getServerReadFDN()); 
        // The replica number and the last successful sync time are formatted as text. The time
        // uses the JVM's default locale and the default date-time style.
        resultStrings.put("ReplicaInfo.ReplicaNumber",(new Integer(replicaInfo.getReplicaNumber())).toString());
        resultStrings.put("ReplicaInfo.ReplicaType",replicaInfo.getReplicaType().getTypeName()); 
        resultStrings.put("ReplicaInfo.ReplicaState",replicaInfo.getReplicaState().getStateName()); 
        resultStrings.put("ReplicaInfo.LastSync",DateFormat.getDateTimeInstance().format(replicaInfo.getLastSuccessfulSyncTime())); 
        Vector addresses = replicaInfo.getReferralAddresses();
        // Addresses are written under indexed keys ReplicaInfo.ReferralAddress.0 up to Count minus
        // 1. For example, two addresses give Count "2" and keys .0 and .1.
        resultStrings.put("ReplicaInfo.ReferralAddress.Count", Integer.toString(addresses.size()));
        for (int i=0; i<addresses.size(); i++)
        {
        	NetAddressFacade netAddr = (NetAddressFacade)addresses.elementAt(i);
        	resultStrings.put("ReplicaInfo.ReferralAddress." + i, netAddr.getAddressString());
        }
        // Zero means no sync error and gets a localized "no error" text. Any other code is turned
        // into an exception only to obtain its localized message.
        int errorVal = replicaInfo.getSyncError();
        if(errorVal == 0)
            resultStrings.put("ReplicaInfo.SyncError",eMFrameUtils.getLocalizedString("BaseResources","PartitionReplica.NoSyncError",context));
        else
        {
            SPIException spie = uniqueSPIException.newException(replicaInfo.getSyncError(), "");
            resultStrings.put("ReplicaInfo.SyncError",spie.getLocalizedMessage());
        }
        
        return true;
    }
    
    /**
     * Rereads the cached object's replica list from the directory and re-renders it. This is the
     * state that processSecondaryGadgetResults selects after the filter wizard returns.
     */
    private boolean refreshReplica()
    {
        Vector ndsReplicaV;
        String strTemp;
    
        try
        {
        	ObjectEntry selectedObjectOE = (ObjectEntry) userObjects.get("SelectedObjectOE");
            ndsReplicaV = readReplicaList(selectedObjectOE);
        }        
        catch (Exception e)
        {
            D.log(e);
            eMFrameUtils.setErrorMessage(e,context);
            return false;
        }
        
        strTemp = (String) userObjects.get("SelectedObjectName");
        resultStrings.put("Replica.SelectedObjectName", strTemp);
        
        strTemp = (String) userObjects.get("ReplicaTaskAvailable");
        resultStrings.put("Replica.taskAvailable",strTemp);
        
        putReplicaInfo(ndsReplicaV);    
        
        return true;
    }
    
    /**
     * Returns from an add, delete or change window without touching the directory. It redraws the
     * table from the vector cached by the last read, so any change made outside this task since
     * then is not shown.
     */
    private boolean cancelReplicaOperation()
    {
        String strTemp;
        
        strTemp = (String) userObjects.get("ReplicaTableType");
        resultStrings.put("Replica.TableType", strTemp);
        
        // The vector is already sorted, because readReplicaList sorted it before caching.
        Vector ndsReplicaV = (Vector) userObjects.get("NDSReplicaV");     
        
        strTemp = (String) userObjects.get("SelectedObjectName");
        resultStrings.put("Replica.SelectedObjectName", strTemp);
        
        strTemp = (String) userObjects.get("ReplicaTaskAvailable");
        resultStrings.put("Replica.taskAvailable",strTemp);
        
        putReplicaInfo(ndsReplicaV);
        
        return true;
    }
    
    /**
     * Reads the replica list for a server or a partition, wraps it in a vector sorted by
     * replicaCompare, and caches the vector and partition service for later steps. It also sets
     * the table type in the field, in resultStrings and in userObjects.
     */
    Vector readReplicaList(final ObjectEntry oe)
        throws SPIException
    {
        Vector ndsReplicaV = new Vector();
        NDSPartitionService partitionService;
        Replica[] replicaList;
        // The service comes from the namespace for this particular object and is cached below, so
        // later add, delete, change and info calls use the same service.
        partitionService = (NDSPartitionService) namespace.getPartitionService(oe); 
        if (oe.getObjectType().getName().equals("NCP Server") == true) 
        {
            // Must be an ObjectEntry which points to an NCP Server
            // This is a list of the current Partitions in the server
            replicaList = partitionService.getServerPartitionList(oe);
            
            // A server's list has one row per partition it holds, so rows are labelled by
            // partition.
            replicaTableType = "Replica.PartitionView";
        }
        else
        {
            // Must be an ObjectEntry which points to a Partition
            // This is a list of the current Servers in the Partition
            replicaList = partitionService.getPartitionReplicaList(oe, null);
            
            // A partition's list has one row per server holding it, so rows are labelled by
            // server.
            replicaTableType = "Replica.ServerView";
        }
        
        
        // The field must be set before the sort below, because replicaCompare reads it to choose
        // between server and partition names.
        resultStrings.put("Replica.TableType", replicaTableType);
        userObjects.put("ReplicaTableType", replicaTableType); 
        
        for (int i = 0, size = replicaList.length; i < size; i++) 
        {
            NDSReplica replica = (NDSReplica) replicaList[i];
            ndsReplicaV.add(replica);
        }
        // Collections.sort is stable, so rows the comparator calls equal keep the order the
        // service returned them in.
        Collections.sort(ndsReplicaV,replicaCompare);

        // Replaces any earlier vector. getReplicaTableSelectedReplica and cancelReplicaOperation
        // read this cached list.
        userObjects.put("NDSReplicaV", ndsReplicaV);
        userObjects.put("PartitionService", partitionService);
        return ndsReplicaV;
    }
    
    /**
     * Writes one set of keys per row: object name, type name, icon and state, indexed from 0, plus
     * Replica.Count. The row names and type names are also packed into two cached strings for the
     * add window. An empty vector yields Count "0" and two packed empty lists.
     */
    private void putReplicaInfo(final Vector ndsReplicaV)
    {
        Vector objectBuffer = new Vector();
        Vector typeBuffer = new Vector();
        // The row index becomes the key suffix. For example, the third replica is written under
        // Replica.Object.2 and Replica.Type.2.
        for (int j = 0; j < ndsReplicaV.size(); j++) 
        {
            NDSReplica replica = (NDSReplica) ndsReplicaV.elementAt(j);
            NDSReplicaType replicaType = replica.getReplicaType();
            String objectName;
            if(replicaTableType.equals("Replica.ServerView"))            
                objectName = namespace.getUnrootedName(replica.getStoredOnServer());            
            else
            {
                objectName = namespace.getUnrootedName(replica.getPartition());
                // The root partition has an empty unrooted name and is labelled "[Root]". Server
                // names are used as returned, with no such mapping.
                if(objectName.equals(""))
                    objectName = "[Root]";
            }
            objectBuffer.add(objectName);
            typeBuffer.add(replicaType.getTypeName());            
            resultStrings.put("Replica.Object." + j, objectName);
            resultStrings.put("Replica.Type." + j, replicaType.getTypeName());
            resultStrings.put("Replica.GifName." + j, getReplicaGifName(replicaType));
            resultStrings.put("Replica.State." + j, replica.getReplicaState().getStateName());
        }
        
        // The count is what the template loops over. Keys from a longer earlier table are not
        // removed here.
        resultStrings.put("Replica.Count", Integer.toString(ndsReplicaV.size()));
        String [] objStr = new String [objectBuffer.size()];
        objectBuffer.copyInto(objStr);
        // Cached for showAddReplicaWindow, which copies this packed string into
        // Replica_List_Value.
        userObjects.put("Replica.ObjectList", eMFrameUtils.pack(objStr,context));

        String [] typeStr = new String [typeBuffer.size()];
        typeBuffer.copyInto(typeStr);
        userObjects.put("Replica.TypeList", eMFrameUtils.pack(typeStr,context));
    }
    
    /**
     * Chooses the row icon from the numeric replica type. Codes 0, 1, 2, 4 and 5 are the same
     * codes the change step uses for master, read-write, the 2 default, filtered read-write and
     * filtered read-only. Any other code, such as 3, gets the SubRef icon.
     */
    private String getReplicaGifName(final NDSReplicaType type)
    {
    	int replicaType = type.getType();
        if(replicaType == 0)
            return "Mserv16.gif";
        else if(replicaType == 1)
            return "RWserv16.gif";
        else if(replicaType == 2)
            return "ROserv16.gif";
        else if(replicaType == 4)
            return "V_RWserv16.gif";
        else if (replicaType == 5)
        	return "V_ROserv16.gif";
        else 
            return "SubRefserv16.gif";
    }
    
    /**
     * Finds the cached replica whose displayed row name equals the given name, ignoring case. It
     * uses the same server-or-partition choice and "[Root]" label as putReplicaInfo, so the name
     * is formed exactly as the table showed it. It returns the first match, or null when nothing
     * matches or the vector is empty.
     */
    private NDSReplica getReplicaTableSelectedReplica(String selectedTableObjectName)
    {
        String name = null;
        NDSReplica replica = null;
        Vector ndsReplicaV = ((Vector) userObjects.get("NDSReplicaV"));
        // Reloaded from the cache so the match uses the view of the last table read, not whatever
        // the field last held.
        replicaTableType = (String) userObjects.get("ReplicaTableType");
        for(int i = 0; i<ndsReplicaV.size(); i++)
        {
            replica = (NDSReplica) ndsReplicaV.elementAt(i);
            name = null;
            if(replicaTableType.equals("Replica.ServerView"))
                name = namespace.getUnrootedName(replica.getStoredOnServer());
            else
                name = namespace.getUnrootedName(replica.getPartition());
            // This applies in both views. A row for the root partition is therefore matched by
            // "[Root]", in any case.
            if(name.equals(""))
                name = "[Root]";
            if(name.equalsIgnoreCase(selectedTableObjectName))
            {
                return replica;
            }
            // Cleared after each miss, so the loop ends with null unless a match returned early.
            replica = null;
        }      
        return replica;
    }
    
    /**
     * Orders replicas by type code first, with lower codes earlier, so code 0 rows come before
     * code 2 rows. Rows with the same type object are then ordered by their displayed name,
     * ignoring case.
     */
    public final Comparator replicaCompare = new Comparator()
    {
        public int compare(Object o1, Object o2)
        {
            NDSReplica rep1 = (NDSReplica) o1;
            NDSReplica rep2 = (NDSReplica) o2;

            String name1;
            String name2;
            // This is a reference comparison of the NDSReplicaType objects. Names are compared
            // only when both replicas hold the very same type object. Names here are not mapped to
            // "[Root]", so an empty root name sorts before any other name of its type.
            if (rep1.getReplicaType() == rep2.getReplicaType()) {
                if(replicaTableType.equals("Replica.ServerView"))
                {            
                    name1 = namespace.getUnrootedName(rep1.getStoredOnServer());
                    name2 = namespace.getUnrootedName(rep2.getStoredOnServer());
                }
                else
                {
                    name1 = namespace.getUnrootedName(rep1.getPartition());
                    name2 = namespace.getUnrootedName(rep2.getPartition());
                }
                return name1.compareToIgnoreCase(name2);
            } else { // Not same type, so compare on type as integers
                // If the two objects differ but carry the same code, the result is 0. Such rows
                // are not ordered by name and keep their input order.
                if (rep1.getReplicaType().getType() == rep2.getReplicaType().getType()) {
                	return 0;
                }
                
                // Ascending by code: for example, types 2 and 0 give 1, so the type 0 replica is
                // placed first.
                return rep1.getReplicaType().getType() > rep2.getReplicaType().getType() ? 1 : -1;
            }
        }
    };
}
