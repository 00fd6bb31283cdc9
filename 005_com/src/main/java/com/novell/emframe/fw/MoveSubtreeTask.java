package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.BackLinkFacade;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.JobData;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * <p> Task to move a partition.
 */
public class MoveSubtreeTask extends Task
{
	private static final long serialVersionUID = 1L;


	public static final String HTMLPARAM_FORMNAME        = "MoveObjectForm";
	public static final String HTMLPARAM_NEWCONTEXT      = "MoveObjectContext"; 
	public static final String HTMLPARAM_SRCOBJECT       = "MoveObjectName";
	public static final String HTMLPARAM_ENABLECREATEALIAS = "EnableCreateAlias";

 	private static final String ALIAS_CLASS_NAME    = "Alias";
    private static final String OBJECT_CLASS_ATTR_NAME = "Object Class";
    private static final String ALIAS_ATTR_NAME = "Aliased Object Name";
    private static final String BACK_LINK = "Back Link";


	HttpServletRequest req;	
	TaskContext        m_context;
	Properties         m_resultStrings;	

	/** the list of servers to check for up/down status */
	Vector  m_vServers  = new Vector();
	ArrayList m_info     = new ArrayList();
    private String m_createAlias = null;
	private ObjectEntry m_destOE = null;
	private ObjectEntry m_srcObjectOE = null;
	
	private boolean m_serverError = false;
	private boolean m_fatalError = false;

	private ReportThread thread;

	/**
	 * Signal to report thread telling it to exit prematurely.
	 */
	private boolean stopThread;

	/**
	 * Tells us when the report thread is done.
	 */
	private boolean threadDone;

	/**
	 * Used by report for progress
	 */
	private long foundServersCount; 
	private String serversMessage = "";



	/**
	 * Standard task entry point. eMFrame provides a Properties object of result
	 * strings which the Task fills in for the merge file used to return data
	 * to the client.
	 *
	 * @return true to merge using a dynamic template file
	 */
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		D.log("MoveSubtreeTask::execute start");
		m_context = context;
        m_resultStrings = resultStrings;
		req = m_context.getRequest();	   
        
		// get state
		String nextState = req.getParameter("nextState");	        
        
		D.log("nextState = "+nextState);
		if (nextState == null || nextState.equalsIgnoreCase("initialState"))
		{
			eMFrameUtils.setupTargetChooser(null, context);
			return showInitialForm();
		}
		else if (nextState.equalsIgnoreCase("doShortReport")){
			try
			{
				D.log("doShortReport");
				String srcObject = req.getParameter(HTMLPARAM_SRCOBJECT);                    	        
				String newContext = req.getParameter(HTMLPARAM_NEWCONTEXT);
				m_createAlias = req.getParameter(HTMLPARAM_ENABLECREATEALIAS);

				return doShortReport(newContext, srcObject,m_createAlias);
			}
			catch (Exception e)
			{
				D.log(e);
				return false;
			}		
		}
		else if (nextState.equalsIgnoreCase("doMoveObject")){
		    try
		    {
				D.log("doMoveObject");

				return doMoveObject(m_destOE,m_srcObjectOE,m_createAlias);
		    }
		    catch (Exception e)
		    {
				D.log(e);
				return false;
		    }		
		}			
		else if (nextState.equalsIgnoreCase("refresh"))
		{
			return refresh();
		}
		else if (nextState.equalsIgnoreCase("cancel"))
		{
			return cancel();
		}
		else if (nextState.equalsIgnoreCase("error"))
		{
			return error();
		}			
		// error, did not get a nextState we recognize
		else
		{
			D.log("Task received invalid state "+nextState);
			return showInitialForm();
		}                                 
 	}


    // state: initialState
    // description:  The initial form for the move task, where the object to move and
    //     the destination context are selected.
	private boolean showInitialForm() 
	{
		// we use a dynamic template to generate the form for this task
		// so no additional work is needed here.
        return true;
    }


	/**
	 * Validates the move and stores the resolved destination and source entries in m_destOE and
	 * m_srcObjectOE. The later doMoveObject state reads these fields instead of request
	 * parameters, so this state must run first on the same task instance. Returns false to send
	 * the user back to the form with a message already set. A container that is not an alias must
	 * be a partition root, and only that case starts the background server report.
	 */
	private boolean doShortReport(String strContext, String strObjectName, String enableCreateAlias)
	{	
		ObjectFlags of = null;
 		long objFlags = 0L;
		boolean success = false;
        String strException = null;
		AdminNamespace adminns=null;


		// get current tree and namespace
		AuthenticationBroker broker = m_context.getAuthenticationBroker();

		ObjectEntry treeOE      = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace namespace  = (NDSNamespace)treeOE.getNamespace();  

		// A leading backslash is removed only when it is the first character, so "\Tree" becomes
		// "Tree" and the name can be compared with the tree name below.
		if(0 == strContext.indexOf("\\")) {
			strContext = strContext.substring(1);
		}
       
		D.log("MoveSubtreeTask: Moving: Name: " + strObjectName + ", To Context: " + strContext);
        
		// validate the destination container selected by the user.
		try
		{
			// the destination may be the tree itself
			if(strContext.equalsIgnoreCase(treeOE.getName()))
			{
				m_destOE = namespace.getObjectEntry(strContext);
			}
			else
				m_destOE = namespace.getObjectEntry(treeOE,strContext);

			// make sure directory rights are ok
			NDSObjectRights objRights = (NDSObjectRights)namespace.getObjectEffectiveRights(m_destOE,namespace.getAuthenticatedIdentity(treeOE));

			// Add rights on the destination are required. Any lookup or rights failure counts as
			// "container not found", because the catch below handles every SPIException from this
			// block.
			if (!(objRights.hasAddRights()))
			{
				String strTitle = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.Failure",m_context);
				String strBody  = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.InsufficientRights",m_context);
				eMFrameUtils.setMessage("error",strTitle,eMFrameUtils.formatMessage(strBody,new String[] {strContext}),m_context);

				// back to the form
				return false;
			}
			else
				m_context.addToHistory(m_destOE);
		}
		catch (SPIException e)
		{
            D.log(e);

			String strTitle = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.Failure",m_context);
			String strBody  = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.ContainerNotFound",m_context);
			eMFrameUtils.setMessage("error",strTitle,eMFrameUtils.formatMessage(strBody,new String[] {strContext}),m_context);

			// back to the form
			return false;
		}

		try{
			m_srcObjectOE = namespace.getObjectEntry(treeOE,strObjectName);
		}
		catch(SPIException e)
		{
            D.log(e);

			String strTitle = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.Failure",m_context);
			String strBody  = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.NotFound",m_context);
			eMFrameUtils.setMessage("error",strTitle,eMFrameUtils.formatMessage(strBody,new String[] {strObjectName}),m_context);

			// back to the form
			return false;
		}    	

		// attempting to move a partition?
		try
		{
			adminns = (AdminNamespace)m_srcObjectOE.getObjectType().getNamespace();
			ClassDefinition cd = adminns.getClassDefinition(m_srcObjectOE,m_srcObjectOE.getObjectType().getName());
			objFlags = m_srcObjectOE.getObjectFlags();		

			// check to see if the object to be moved can actually be contained in the selected system
			if (!(cd.canBeContainedBy(m_destOE.getObjectType().getName())))
			{
				String strTitle = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.Failure",m_context);
				String strBody  = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.NotContainment",m_context);
				eMFrameUtils.setMessage("error",strTitle,eMFrameUtils.formatMessage(strBody,new String[] {strContext}),m_context);      

				// back to the form
				return false;
			}               

			// An alias of a container is handled like a leaf, so it skips the partition
			// requirement and the server report.
			if (m_srcObjectOE.getObjectType().isContainer() && (!ObjectFlags.isAlias(objFlags)))
			{       
				if (!(ObjectFlags.isPartition(objFlags)))
				{
					String strTitle = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.Failure",m_context);
					String strBody  = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.NotPartition",m_context);
					eMFrameUtils.setMessage("error",strTitle,eMFrameUtils.formatMessage(strBody,new String[] {strObjectName}),m_context);
					// back to the form
					return false;
				}
				else // we are moving a partition, so we must display the partition move report progress bars 
				{
					// This starts the ReportThread and redirects through fw.UrlTask. The method
					// still returns true below, so a partition move and a leaf move leave this
					// state the same way.
					setupProgress();
				}
			}
			else // a leaf has no replicas to check: the report is shown at once
			{
				updateReportData();
			}
		}
		catch (NamespaceException nse)
		{
            D.log(nse);
            strException = eMFrameUtils.getExceptionMessage(nse,this.m_context) ;
		}
		catch (SPIException spie)
		{
            D.log(spie);
            strException = eMFrameUtils.getExceptionMessage(spie,this.m_context) ;
		}
		// report the exception, if any
		if (null != strException)
		{
			String strTitle = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.Failure",m_context);
			String strBody  = strException ;
			eMFrameUtils.setMessage("error",strTitle,strBody,m_context);

			// back to the form
			return false;
		}

		D.log("MoveSubtreeTask::Short Report of server status succeeded");
		return true;
	}


    /**
     * The parameters shadow the fields with the same names, and execute passes those fields in.
     * They are null unless doShortReport succeeded earlier for this task instance.
     */
    private boolean doMoveObject(ObjectEntry m_destOE, ObjectEntry m_srcObjectOE, String enableCreateAlias)
    {	
		ObjectFlags of = null;
 		long objFlags = 0L;
		boolean success = false;
        String strException = null;
		AdminNamespace adminns=null;


		// get current tree and namespace
		AuthenticationBroker broker = m_context.getAuthenticationBroker();

		ObjectEntry treeOE      = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace namespace  = (NDSNamespace)treeOE.getNamespace();  

		adminns = (AdminNamespace)m_srcObjectOE.getObjectType().getNamespace();
		try
		{
				// The history and JobData updates below run even when the move failed or threw,
				// because the result is only checked when the message is built.
				success = DirUtils.MoveObject(m_srcObjectOE,m_destOE,false);
		}
		catch (NamespaceException nse)
		{
            D.log(nse);
            strException = eMFrameUtils.getExceptionMessage(nse,this.m_context);
		}
		catch (SPIException spie)
		{
            D.log(spie);
            strException = eMFrameUtils.getExceptionMessage(spie,this.m_context);
		}
		catch (SnapinVetoException sve)
		{
			D.log(sve);
			strException = eMFrameUtils.getExceptionMessage(sve,this.m_context);
		}
				

		// update history
		String strNewObject;
		// A tree destination gets no "." separator. For example, source "X" moved to a destination
		// whose full name is ".T." gives "X.T.", while a destination "O.T" gives "X.O.T".
		if(m_destOE.getObjectType().getName().equalsIgnoreCase("top")){
			strNewObject=m_srcObjectOE.getName()+m_destOE.getFullName();
			m_context.addToHistory(m_srcObjectOE.getObjectType().getName(),m_srcObjectOE.getName());
		}
		else{
			strNewObject=m_srcObjectOE.getName()+"."+m_destOE.getFullName();
			m_context.addToHistory("[partitions]",m_srcObjectOE.getName()+"."+namespace.getUnrootedName(m_destOE));
		}

		m_context.removeFromHistory(namespace.getUnrootedName(m_srcObjectOE));
		
		// set the object name in the JobData object
		JobData data = JobData.getJobData(this);
		if (null != data)
			data.setObjectNames(new String[] {m_srcObjectOE.getName()+"."+namespace.getUnrootedName(m_destOE)});
		
        boolean createAliasFailed = false;
		// The alias is attempted whenever the checkbox parameter was present, before the move
		// result is checked. A failed alias only changes the success message and never turns a
		// successful move into an error.
		if((null != enableCreateAlias) && !createAlias(strNewObject, m_srcObjectOE, adminns))
        {
        	// mark as failed.  We'll return this at the end so we can see the cause of the failure
        	createAliasFailed = true;
        }

		// report the result of the move
		if ((null == strException) && success)
		{
			String strTitle = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.Success",m_context);
			String strBody  = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.SuccessForSubtreeObject",m_context);
			if(createAliasFailed)
			{
				// show the move was successful, but the alias creation failed too
				strBody  = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.SuccessForObjectNoAlias",m_context);				
			}
			eMFrameUtils.setMessage("success",strTitle,eMFrameUtils.formatMessage(strBody,new String[] {strNewObject}),m_context);      	
				
			D.log("MoveSubtreeTask::Move Object succeeded");
			return true;
		}
		else
		{
			String strTitle = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.Failure",m_context);
			String strBody  = strException ;
			eMFrameUtils.setMessage("error",strTitle,strBody,m_context);

			return false;
		}
	}


    /**
     * Creates an Alias at the old location, with the same parent and the same name, pointing to
     * the moved object's new distinguished name. Returns false on the first error that is not
     * retried.
     */
    private boolean createAlias(String newObjectName,ObjectEntry oldOE, AdminNamespace adminns)
    {
    	ObjectEntry newOE = null;
    	NSObject aliasObj = null;
    	AuthenticationBroker broker = m_context.getAuthenticationBroker();
		ObjectEntry treeOE      = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace ns  = (NDSNamespace)treeOE.getNamespace();      
		int i=0;
		// Up to 6 lookups, each preceded by a 2 second sleep, so the wait can reach about 12
		// seconds while the moved object becomes visible. Only UniqueSPIException code -601 is
		// retried. Any other exception, including an interrupted sleep, returns false at once.
		while (i<6)
		{
		    try
		    {
		        // Need to have slept a little to get the new object
			    // Try it 6 times with a 2 second sleep time before trying
    		    Thread.sleep(2000);
		        newOE = ns.getObjectEntry(newObjectName);
		        break;
		    }
		    catch (Exception e)
		    {
		        D.log(e);
		        if (e instanceof UniqueSPIException)
		        {
		            if (((UniqueSPIException)e).getErrorCode() == -601)
		            {
		                D.log(i + " Delaying for 2 seconds to get the new object!!!");
		                i++;
		                if (i >= 6)
		                    return false;
		            }
		            else
		            {
		                return false;
		            }
		        }
		        else
		        {
					return false;
		        }
		    }
		}
		
		try
		{
		    // create the values to be used as the object class of the alias object
			ValueComponent[] aliasNameVals = new ValueComponent[1] ;
			ValueComponent aliasNameVal = NDSSyntax.SYN_CLASS_NAME.createValueComponent(ALIAS_CLASS_NAME) ;
			aliasNameVals[0] = aliasNameVal;
			NDSObjectAttribute objClassAttr = new NDSObjectAttribute((NDSAttributeDefinition)ns.getAttributeDefinition(newOE, OBJECT_CLASS_ATTR_NAME), aliasNameVals) ;
			
			// create the values to be used as the object name of the "Aliased Object Name" object
			ValueComponent[] distNameVals = new ValueComponent[1] ;
			// The alias target is the unrooted name of the new entry, read after the lookup, so
			// the alias points to the object at its new location.
			ValueComponent  distNameVal = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(newOE)) ;
			distNameVals[0] = distNameVal;
			NDSObjectAttribute aliasNameAttr = new NDSObjectAttribute((NDSAttributeDefinition)ns.getAttributeDefinition(newOE, ALIAS_ATTR_NAME), distNameVals) ;
			
			// create a vector to be used to store the attributes of the new "Alias" object
			Vector attrNDSOV = new Vector();
			attrNDSOV.addElement(aliasNameAttr) ;
			attrNDSOV.addElement(objClassAttr) ;
			
			// The alias reuses the old name under the old parent. This can only succeed once the
			// moved object has left that name, and the retry loop below allows for that delay.
			ObjectEntry aliasObjectEntry = ns.createObjectEntry(oldOE.getParent(), oldOE.getName(), ALIAS_CLASS_NAME);
			
			aliasObj = adminns.createNSObject(aliasObjectEntry, attrNDSOV);
			// The counter is reset so the creation loop gets its own 6 attempts.
			i=0;
		}
		catch (SPIException e)
		{
			D.log(e);
			return false;
		}
		catch (ComponentCreationException e)
		{
			D.log(e);
			return false;
		}
		catch (NamespaceException e)
		{
			D.log(e);
			return false;
		}
		

		// Same retry pattern as the lookup: 6 tries, each with a 2 second sleep first. Only code
		// -606 is retried, and every other failure returns false.
		while (i<6)
		{
	        // Now lets create an alias of the new object under the old dn.
	        try
	        {
        	    // Try it 6 times with a 2 second sleep time before trying
	            Thread.sleep(2000);
	            ns.create(aliasObj);
		    	break;
	        }
	        catch (Exception e)
	        {
	            D.log(e);
	            if (e instanceof UniqueSPIException)
	            {
	                if (((UniqueSPIException)e).getErrorCode() == -606)
	                {
	                    D.log(i + " Delaying for 2 seconds to create the alias!!!");
	                    i++;
	                    if (i >= 6)
	                        return false;
	                }
	                else
	                {
	                    return false;
	                }
	            }
	            else
	            {
					return false;
	            }
	        }
		}
		return true;
	}
	

	/**
	 * Checks the replica ring of the partition the objectEntry 'oe' belongs 
	 * to and records the status of its servers
	 * 
	 * @param oe
	 * 
	 * @return boolean return true if any servers in the replica ring are down.
	 */
	private boolean areServersInReplicaRingUp(ObjectEntry oe) throws SPIException
	{
		boolean redFlag = false;
		boolean findParentPart = true;
		NDSNamespace ndsns = (NDSNamespace) oe.getObjectType().getNamespace();
		NDSPartitionService partService = (NDSPartitionService) ndsns.getPartitionService(oe);

		ObjectEntry partObjEntry = oe;
			
		while(partObjEntry != null)
		{
			if (!ObjectFlags.isPartition(partObjEntry.getObjectFlags()))
			{
				partObjEntry = partObjEntry.getParent();	
				continue;
			}
			Replica[] replicas;
			replicas = partService.getPartitionReplicaList(partObjEntry,null);		
			if(replicas == null ||replicas.length <= 0) 
				continue;
			
			ObjectEntry servObj = null;
			for (int i = 0; i < replicas.length; i++)
			{
				servObj = replicas[i].getStoredOnServer();
				if (!m_vServers.contains(servObj.getFullName()))
				{
					//read if the server is up.
					if(!ndsns.isServerUp(servObj))
					{
						m_vServers.addElement(servObj.getFullName());

						String strTitle = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.RingErrTitle",m_context);
						String strBody  = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.RingErrBody",m_context);
						m_info.add(new String[] {servObj.getFullName(),"down","ring",strTitle,eMFrameUtils.formatMessage(strBody,new String[] {partObjEntry.getName()})});

						redFlag = true;
					}
					else
					{      
						m_vServers.addElement(servObj.getFullName());

						String strTitle = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.RingTitle",m_context);
						String strBody  = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.RingBody",m_context);
						m_info.add(new String[] {servObj.getFullName(),"up","ring",strTitle,eMFrameUtils.formatMessage(strBody,new String[] {partObjEntry.getName()})});
					}
						
				}
			}				
			return redFlag;
		}
		return redFlag;	
	}

	/**
	 * Reads the back link attribute of 'oe' and checks if the servers
	 * it refers to are up and running
	 * 
	 * @param oe
	 * 
	 * @return boolean return true if any servers in the back link are down.
	 */
	 
	public boolean readBacklinkAttr(ObjectEntry oe)
	{
		boolean redFlag = false;
		ObjectEntry servObj = null;
		NSObject nsObj = null;
		AuthenticationBroker broker = m_context.getAuthenticationBroker();
		ObjectEntry treeOE      = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace ndsns = (NDSNamespace) treeOE.getNamespace();	

		ObjectEntry partObjEntry = oe;
	
		
		while(partObjEntry != null)
		{
			if (!ObjectFlags.isPartition(partObjEntry.getObjectFlags()))
			{
				partObjEntry = partObjEntry.getParent();	
				continue;
			}
			try
			{
				nsObj = ndsns.getDetails(oe);
			}
			catch (SPIException spie) 
			{
				D.log(spie);	
				return true;
			}
			NDSObjectAttribute attrib= null;
			attrib = (NDSObjectAttribute)nsObj.getAttribute(BACK_LINK);
			BackLinkFacade blFacade = null;
			
			if (attrib != null)
			{
				Enumeration valueSet = attrib.getValueComponents();
				int i = m_vServers.size(); 
				while(valueSet.hasMoreElements()){			
					blFacade = (BackLinkFacade) ((ValueList) valueSet.nextElement()).createFacade();
					try
					{
						servObj = ndsns.getObjectEntry(treeOE,blFacade.getObjectName());			
					}
					catch (SPIException e)
					{
						D.log(e);
						// The unresolved back link name is added to m_vServers so later checks
						// treat it as already reported.
						m_vServers.addElement(blFacade.getObjectName());
						String strTitle = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.BacklinkErrTitle",m_context);
						String strBody  = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.BacklinkUknownBody",m_context);
						m_info.add(new String[] {blFacade.getObjectName(),"unknown","backlink",strTitle,eMFrameUtils.formatMessage(strBody,new String[] {partObjEntry.getName()})});
						i++;
						redFlag = true;
						continue;
					}
					if (!m_vServers.contains(servObj.getFullName()))
					{
						if (!ndsns.isServerUp(servObj))
						{
							m_vServers.addElement(servObj.getFullName());
							String strTitle = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.BacklinkErrTitle",m_context);
							String strBody  = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.BacklinkErrBody",m_context);
							m_info.add(new String[] {servObj.getFullName(),"down","backlink",strTitle,eMFrameUtils.formatMessage(strBody,new String[] {partObjEntry.getName()})});
							i++;
							redFlag = true;
							continue;
						}
						else
						{
							m_vServers.addElement(servObj.getFullName());
							String strTitle = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.BacklinkTitle",m_context);
							String strBody  = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.BacklinkBody",m_context);
							m_info.add(new String[] {servObj.getFullName(),"up","backlink",strTitle,eMFrameUtils.formatMessage(strBody,new String[] {partObjEntry.getName()})});
							i++;
						}
							
					}	
				}
				
			}
			return redFlag;
		}
		return redFlag;

	}

	/**
	 * When thread is done it has populated report data into our ArrayLists.  We have to move this data into the resultStrings in order to display it via merge.
	 */
	public void updateReportData() {

		// overall report status
		if (m_serverError)
		{
			m_resultStrings.put("GeneralMsg.Icon","dev/error32.gif");
			m_resultStrings.put("ServerList.Error","true");
		}
		else
		{
			m_resultStrings.put("ServerList.Error","false");
			m_resultStrings.put("GeneralMsg.Icon","dev/notice32.gif");
		}

		// static report data
		m_resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString("BaseResources","MoveObject.ReportTitle",m_context));
		m_resultStrings.put("GeneralMsg.MsgBody",eMFrameUtils.getLocalizedString("BaseResources","MoveObject.ReportBody",m_context));
		
		// build report display lists
		String[] error = null;
		int count = m_info.size();
		m_resultStrings.put("ServerList.Count", Integer.toString(count));


		for (int i=0; i<count; i++)
		{
			error = (String[])m_info.get(i);
			m_resultStrings.put("ServerList."+i+".Name",error[0]);
			m_resultStrings.put("ServerList."+i+".Status",error[1]);
			m_resultStrings.put("ServerList."+i+".Type",error[2]);
			m_resultStrings.put("ServerList."+i+".ErrorMsgTitle",error[3]);
			m_resultStrings.put("ServerList."+i+".ErrorMsgBody",error[4]);
		}
	}


	/**
	 * sets up the the parameters for the partition move progress display which is done via background thread.
	 */
	 public boolean setupProgress()
	{
    	String taskId        = req.getParameter("taskId");
    	String userContext   = req.getParameter("User.context");

		// start a thread to check the servers of the replica rings and back links,
		// and populate the template file with the progress display
    	serversMessage = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.SourceRing",m_context);

		String url = new String("webacc?taskId=" + eMFrameUtils.urlEncode( taskId, m_context) + "&merge=fw.MoveSubtreeProgress&User.context=" + eMFrameUtils.urlEncode( userContext, m_context) + "&nextState=refresh" + "&foundServersCount=" + foundServersCount + "&serversMessage=" + eMFrameUtils.urlEncode( serversMessage, m_context));				

		m_resultStrings.put("UrlTask.url",url);
		((I18NServletRequest)req).setParameter("merge", "fw.UrlTask");

		// setup for thread execution
		stopThread   = false;
		threadDone   = false;
		thread = new ReportThread();
		thread.start();

		return true;
	}
    
    
    
	/**
	 * refresh is called multiple times during progressive display of information.  it normally returns via
	 * fw.UrlTask an html template which then performs a refresh cycle and expects more data.
	 */
	private boolean refresh() 
	{
		String taskId        = req.getParameter("taskId");
    	String userContext   = req.getParameter("User.context");

		D.log("refresh state");

    	// A fatal error takes priority over the done check. When the thread fails, it sets both
    	// m_fatalError and threadDone, and this order makes sure that case goes to the error page
    	// and not to the report.
    	if (m_fatalError)
    	{
			// fatal error, nothing else will proceed, report and exit
			String url = new String("webacc?taskId=" + eMFrameUtils.urlEncode( taskId, m_context) + "&merge=dev.GenMsg&User.context=" + eMFrameUtils.urlEncode( userContext, m_context) + "&nextState=error" + "&GeneralMsg.Mode=error");
			this.m_resultStrings.put("UrlTask.url",url);
			((I18NServletRequest)req).setParameter("merge", "fw.UrlTask");
    	}
    	else if (!threadDone)
    	{
			// still in progress, keep processing charts
    		m_resultStrings.put("foundServersCount", new Long(foundServersCount).toString());
    		m_resultStrings.put("serversMessage", serversMessage );
    	}
		else
		{
			// done, setup report data, setup for report merge
			((I18NServletRequest)req).setParameter("merge", "fw.MoveSubtreeReport");
			
			updateReportData();
		}
        return true;
	}
    
    
	/**
	 * cancel connection thread and any merge information currently displaying.  control returns to main form.
	 */
	private boolean cancel() 
	{
		D.log("cancel state");
		// This only asks the thread to stop. Each step in startConnecting checks the flag before
		// it starts, so a step already running finishes first.
		stopThread = true;
		((I18NServletRequest)req).setParameter("merge", "fw.MoveSubtree" );
        return true;
	}
    
    
	/**
	 * 'error' is called on a fatal error which prohibits further processing, such as
	 * a directory failure in the report thread.
	 */
	private boolean error() 
	{
		D.log("error state");
		String strTitle = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.Failure",m_context);
		String strBody  = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.MoveFatalDSError",m_context);

			D.log(strBody);

		eMFrameUtils.setMessage("error",strTitle,strBody,m_context);      	
        return true;
	}



	/**
	 * Start checking the replicas on the partitions and the backlink attribute on the source object
	 * 
	 * @return boolean true if servers are down or unreachable.
	 * 
	 */
    private boolean startConnecting() throws SPIException
    {
    	boolean err1 = false, err2 = false, err3 = false , err4 = false, err5 = false, err6 = false;
    	
    	if (!stopThread)
    	{
    		err1 = areServersInReplicaRingUp(m_srcObjectOE);
    		serversMessage = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.SourceRing",m_context);	
 		    foundServersCount = m_vServers.size();
    	}
    	
		if (!stopThread)
		{
			err2 = areServersInReplicaRingUp(m_srcObjectOE.getParent());
			serversMessage = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.ParentRing",m_context);	
		    foundServersCount = m_vServers.size();
		}
				
    	if (!stopThread)
    	{
    		err3 = areServersInReplicaRingUp(m_destOE);
    		serversMessage = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.DestRing",m_context);	
 			foundServersCount = m_vServers.size();
    	}
    	
    	if (!stopThread)
    	{
    		err4 = readBacklinkAttr(m_srcObjectOE);
    		serversMessage = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.SourceBacklink",m_context);
			foundServersCount = m_vServers.size();
    	}
    	
   		if (!stopThread)
		{
   			err5 = readBacklinkAttr(m_srcObjectOE.getParent());
   			serversMessage = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.ParentBacklink",m_context);	
   			foundServersCount = m_vServers.size();
		}
   		
   		if (!stopThread)
		{
	   		err6 = readBacklinkAttr(m_destOE);
	   		serversMessage = eMFrameUtils.getLocalizedString("BaseResources","MoveObject.DestBacklink",m_context);
			foundServersCount = m_vServers.size();
		}
		boolean err = err1 | err2 | err3 | err4 | err5 | err6;
		return err;
    }
    // Class and inner thread which performs the connection and data extraction.
    class ReportThread extends Thread
    {
		public ReportThread()
		{
			// We'll go with below normal thread priority
			this.setPriority(Thread.NORM_PRIORITY - 1);

			// will not prevent JVM exit if set
			this.setDaemon(true);
		}

		/**
		 * thread starting point
		 */
	    public void run()
	    {
	    	try
			{
	    		// The result is stored for updateReportData, which uses it to choose the error or
	    		// notice icon.
	    		m_serverError = startConnecting();
				if(m_serverError)
				{
					D.log("Servers in the replica ring and back link may not be up and running.");
				}
				
			}
			catch (SPIException spe) 
			{
				m_fatalError = true;
				threadDone = true;

				D.log(spe);
			}
			threadDone = true;
	    }
    } 
    
}
