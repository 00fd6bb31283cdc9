package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.BrowserObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*
 * This class is the task used to display the tree view
 * contents page.
 */

public class TreeViewContentTask extends MTask
{	
	private static final long serialVersionUID = 1L;
	
	private MContext m_context = null;
	private HttpServletRequest m_req = null;
	private ObjectEntry m_treeOE = null;
	private AdminNamespace m_ns  = null;
	
	/**
	 * Routes to one handler based on the nextState request parameter. A missing parameter or
	 * initialState loads the page. An unknown value does nothing, so no document is set and render
	 * falls back to the task's UI page.
	 */
	public void execute(MContext context)
	{
		m_context = context;
		m_req = m_context.getRequest();
		//get instance of eDirectory
		m_treeOE = (ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");
		m_ns = m_treeOE.getAdminNamespace();
		String nextState = m_req.getParameter("nextState"); 
		try 
	    {
			if ( (nextState == null) || nextState.equals("initialState") )
				initialState();
			else if (nextState.equals("initialCallBack"))
				initialCallBack();
			else if (nextState.equals("getNextBlockCallBack"))
		    	getNextBlockCallBack();
			else if (nextState.equals("getPreviousBlockCallBack"))
			    getPreviousBlockCallBack();
			else if (nextState.equals("browseIntoContainerCallBack"))
		       	browseIntoContainerCallBack();
			else if (nextState.equals("changeDirectionCallBack"))
		    	changeDirectionCallBack();
			else if (nextState.equals("changeFilterCallBack"))
		    	changeFilterCallBack();
			else if (nextState.equals("getActionsMenuTaskListCallBack"))
		    	getActionsMenuTaskListCallBack();
			else if (nextState.equals("getDeleteMenuTaskListCallBack"))
		    	getDeleteMenuTaskListCallBack();
			else if (nextState.equals("getEditMenuTaskListCallBack"))
		    	getEditMenuTaskListCallBack();
			else if (nextState.equals("refreshListCallBack"))
		    	refreshListCallBack();		   
		}
		catch ( Exception exc)
	    { 
		     TreeViewContentUtils.setExceptionMessage(exc, context); 
		     // Only the initial page load switches to the generic message page. Callbacks keep the
		     // exception message in the context, and render then writes no document unless one was
		     // set before the failure.
		     if ((nextState == null) || nextState.equals("initialState") )
		     {
		    	 setUIPage("dev/GenMsg.jsp");
		    	 m_req.setAttribute("initialError", "true");
		     }
	    }
	 }
	
	/**
     * performs initial operations for treeViewContent page.
     */
    private void initialState()throws Exception
    {	
    	//reset the attributes for direction and display block size at the beginning 
    	m_context.removeAuthAttribute("TVC_Direction");
		m_context.removeAuthAttribute("TVC_DisplayBlockSize");
		String containerStr = eMFrameUtils.getSingleTarget(m_req);
		ObjectEntry containerOE = m_ns.getObjectEntry(m_treeOE, containerStr);
		TreeViewContentUtils.initialContainerRead(m_context, containerOE);
	}
    
    /**
     * performs operations when user changes the sort direction
     * of the list.
     */
    private void changeDirectionCallBack()throws SnapinException
    {
    	ContainerObjectEntryNode containerOEN = 
    		(ContainerObjectEntryNode) m_context.getAuthAttribute("TVC_ContainerObjectEntryNode");
    	ObjectEntryEnumeration oeeChildren = null;
    	
		String direction = TreeViewContentUtils.changeDirection(m_context);
		// changeDirection flips the stored direction and returns the new one. In ascending order
		// the listing starts from the last block of the enumeration, and in descending order from
		// the first. In either case, if the enumeration is not a BrowserObjectEntryEnumeration,
		// nothing is rendered and the request gets no document.
		if ( direction.equals("ascending"))
		{
			oeeChildren = TreeViewContentUtils.getObjectEntryEnumeration(containerOEN.getObjectEntry(), m_context);
			if ( oeeChildren instanceof BrowserObjectEntryEnumeration)
			{
				( (BrowserObjectEntryEnumeration)oeeChildren).moveLast();
				// After moveLast, next() loads the final block so initialCallBack reads from
				// there.
				oeeChildren.next(); //get last block
				m_context.setAuthAttribute("TVC_ObjectEntryEnumeration", oeeChildren);
				initialCallBack(); //display last block
			}
		}
		else
		{
			oeeChildren = TreeViewContentUtils.getObjectEntryEnumeration(containerOEN.getObjectEntry(), m_context);
			if ( oeeChildren instanceof BrowserObjectEntryEnumeration)
			{
				( (BrowserObjectEntryEnumeration)oeeChildren).moveFirst(); //move to first
				m_context.setAuthAttribute("TVC_ObjectEntryEnumeration", oeeChildren);
				initialCallBack(); //display first block
			}
		}
	}
    
    /**
     * performs operations when user chooses the filter options.
     */
    private void changeFilterCallBack()throws Exception
    {
		String newNameFilter = m_req.getParameter("TVC_NameFilter");
		newNameFilter = XmlUtils.xmlDecode(newNameFilter);
		String newSelectedType = m_req.getParameter("TVC_SelectedType");
		newSelectedType = XmlUtils.xmlDecode(newSelectedType);
		String advFilterXML = m_req.getParameter("TVC_AdvFilterXML");
		advFilterXML = XmlUtils.xmlDecode(advFilterXML);
		String showAllContainers = m_req.getParameter("TVC_ShowAllContainers");
		showAllContainers = XmlUtils.xmlDecode(showAllContainers);
		//place it in Auth and re read contents from eDir
		m_context.setAuthAttribute("TVC_NameFilterCache", newNameFilter);
		m_context.setAuthAttribute("TVC_TypeFilterCache", newSelectedType);
		m_context.setAuthAttribute("TVC_AdvancedFilterCache", advFilterXML);
		m_context.setAuthAttribute("TVC_ShowAllContainersCache", showAllContainers);
		
		ContainerObjectEntryNode coeNode = 
				(ContainerObjectEntryNode)m_context.getAuthAttribute("TVC_ContainerObjectEntryNode");
		//re read container contents with new filter 
		TreeViewContentUtils.initialContainerRead(m_context, coeNode.getObjectEntry());
		// initialContainerRead resets the enumeration, so the first block is shown again under the
		// new filter.
		initialCallBack(); //populate the contents for container read
    }

    /**
     * performs operations when user decides to browse into a
     * subcontainer.
     */
    private void browseIntoContainerCallBack()throws Exception
    {
		String containerStr = m_req.getParameter("TVC_ContainerName");
		// This throws a NullPointerException if TVC_ContainerName is missing, unless xmlDecode
		// maps null to a string. The exception is then handled by execute's catch.
		containerStr = XmlUtils.xmlDecode(containerStr);
		
		ObjectEntry containerOE = null;
		// A name that both starts and ends with a dot stands for the tree root. The tree entry
		// itself is used instead of a lookup by name.
		if (containerStr.startsWith(".") && containerStr.endsWith("."))
			//means root is selected so use the tree object itself
			containerOE = m_treeOE;
		else
			containerOE = m_ns.getObjectEntry(m_treeOE, containerStr);
		
		TreeViewContentUtils.initialContainerRead(m_context, containerOE);
		initialCallBack(); //populate the contents for container read
    }
    
    /**
     * reads the first block of the current container and builds the
     * contents document. Returns the number of entries read.
     */
    private int initialCallBack()throws SnapinException
    {
    	ContainerObjectEntryNode containerOEN = 
    		(ContainerObjectEntryNode) m_context.getAuthAttribute("TVC_ContainerObjectEntryNode");
    	ObjectEntryEnumeration oeeChildren = 
    		(ObjectEntryEnumeration) m_context.getAuthAttribute("TVC_ObjectEntryEnumeration");
    	
		Long displayBlockSize = TreeViewContentUtils.getDisplayBlockSize(m_context);
		String direction =  TreeViewContentUtils.getDirection(m_context);
	
		ArrayList oenList = null;
		if (direction.equals("ascending"))
			oenList = TreeViewContentUtils.getNextAscendingObjectEntryNodeList(
						oeeChildren, m_context , displayBlockSize.intValue());
		else
			oenList = TreeViewContentUtils.getNextDescendingObjectEntryNodeList(
						oeeChildren, m_context , displayBlockSize.intValue());
		
		// The first block is numbered from 1. An empty block gets 0..0, so the page shows no
		// range.
		int startNumber = (oenList.size() == 0) ? 0 : 1 ;
		Long startIndex = new Long(startNumber);
		Long endIndex = new Long(oenList.size());

		// The current and parent nodes are added only after the indexes are computed from oenList,
		// so they never count towards the entry range.
		TreeViewContentUtils.addCurrentAndParentNode(containerOEN, oenList, m_context);

		String docString = TreeViewContentUtils.createXMLDoc(m_context, containerOEN, oenList, 
										direction, startIndex.intValue(), endIndex.intValue());	
		m_context.getRequest().setAttribute("TVC_xmlDocString", docString);
		
		//set the attributes 
		m_context.setAuthAttribute("TVC_ObjectEntryEnumeration", oeeChildren);
		m_context.setAuthAttribute("TVC_StartIndex", startIndex.toString());
		m_context.setAuthAttribute("TVC_EndIndex", endIndex.toString());
		m_context.setAuthAttribute("TVC_Direction", direction);
		return oenList.size();
    }
    
    //if doc string is not null put it in response
    public void render(MContext context, HttpServletResponse resp)
	{
    	String docString = (String)context.getRequest().getAttribute("TVC_xmlDocString");
    	String initialError = (String) context.getRequest().getAttribute("initialError");
    	// An initial error always wins over a document string. Otherwise a document set before a
    	// failure would be printed in place of the message page.
    	if ( (initialError == null) || initialError.equals("") )
    		initialError = "false";
    	//don't proceed with processing the request
    	//just render the string and return
    	if ( (docString != null) && (initialError.equals("false"))  )
    	{
            try 
            {
        	    PrintWriter out = TreeViewContentUtils.getPrintWriterFormResponse(context, resp);
        	    out.print(docString);
        	    // Closing the writer ends the response, so nothing else may be written after this.
        	    out.close();
            }
            catch(IOException e) 
            { 
            	D.log(e); 
            }
    	}
    	else
    	{
    		//there is an initial exception so render the message jsp
    		context.getRequest().removeAttribute("initialError");
    		super.render(context, resp);
    	}
	}
	
	/** 
     * gets the next block of data (list of objectEntries) from eDirectory.
     */
    private void getNextBlockCallBack() throws SnapinException
	{
		ContainerObjectEntryNode containerOEN = 
				(ContainerObjectEntryNode)m_context.getAuthAttribute("TVC_ContainerObjectEntryNode");
		String endIndexStr = (String)m_context.getAuthAttribute("TVC_EndIndex");
		ObjectEntryEnumeration oeeChildren =  TreeViewContentUtils.getObjectEntryEnumeration(
												containerOEN.getObjectEntry(), m_context);

		Long displayBlockSize = TreeViewContentUtils.getDisplayBlockSize(m_context);
		String direction =  TreeViewContentUtils.getDirection(m_context);
		
		ArrayList oenList = null;
		if (direction.equals("ascending"))
			oenList = TreeViewContentUtils.getNextAscendingObjectEntryNodeList(
						oeeChildren, m_context, displayBlockSize.intValue());
		else
			oenList = TreeViewContentUtils.getNextDescendingObjectEntryNodeList(
						oeeChildren, m_context, displayBlockSize.intValue());
		
		//set the last block read size attribute	
		Long lastReadBlockSize = new Long(oenList.size());
		
		//set the start and end indexes
		Long endIndex = new Long(endIndexStr);
		// Indexes continue on from the previous page. If the previous end was 20 and 20 more
		// entries are read, this page covers 21 to 40. If the read comes back empty, startIndex
		// ends up larger than endIndex.
		Long startIndex = new Long (endIndex.intValue() + 1);
		endIndex = new Long (endIndex.intValue() + oenList.size() );
		
		TreeViewContentUtils.addCurrentAndParentNode(containerOEN, oenList, m_context);

		String docString = TreeViewContentUtils.createXMLDoc(m_context, containerOEN, oenList, 
										direction, startIndex.intValue(), endIndex.intValue());	
		m_context.getRequest().setAttribute("TVC_xmlDocString", docString);
		
		//set the attributes 
		m_context.setAuthAttribute("TVC_ObjectEntryEnumeration", oeeChildren);
		m_context.setAuthAttribute("TVC_StartIndex", startIndex.toString());
		m_context.setAuthAttribute("TVC_EndIndex", endIndex.toString());
		// getPreviousBlockCallBack needs the size of the last block to step back over it, so every
		// forward or backward block read has to store it.
		m_context.setAuthAttribute("TVC_LastBlockReadSize", lastReadBlockSize.toString());
	}
    
    /** 
     * gets the previous block of data (list of objectEntries) from eDirectory.
     */
     private void getPreviousBlockCallBack()throws SnapinException
    {
    	ObjectEntryEnumeration oeeChildren =null;
 		ContainerObjectEntryNode containerOEN =
 			(ContainerObjectEntryNode)m_context.getAuthAttribute("TVC_ContainerObjectEntryNode");
 		String startIndexStr = (String)m_context.getAuthAttribute("TVC_StartIndex");
 		String lastBlockReadStr = (String)m_context.getAuthAttribute("TVC_LastBlockReadSize");
 		
  		// This throws if no forward block read has stored TVC_LastBlockReadSize yet, because
  		// initialCallBack never sets it. The exception then reaches execute's catch.
  		Long lastReadBlockSize = new Long(lastBlockReadStr);
  		oeeChildren =  TreeViewContentUtils.getObjectEntryEnumeration(
  											containerOEN.getObjectEntry(), m_context);
  		Long displayBlockSize = TreeViewContentUtils.getDisplayBlockSize(m_context);
  		String direction =  TreeViewContentUtils.getDirection(m_context);
  		
  		ArrayList oenList = null; 
  		if (direction.equals("ascending"))
  			oenList = TreeViewContentUtils.getPreviousAscendingObjectEntryNodeList(oeeChildren, 
  						m_context, displayBlockSize.intValue(), lastReadBlockSize.intValue()); 
  		else
  			oenList = TreeViewContentUtils.getPreviousDescendingObjectEntryNodeList(oeeChildren, 
  						m_context, displayBlockSize.intValue(), lastReadBlockSize.intValue());
  		
  		
  		lastReadBlockSize = new Long(oenList.size());
  		//set the start and end indexes
  		Long startIndex = new Long(startIndexStr);
  		// This mirrors getNextBlockCallBack. If the current start is 41 and 20 entries are read,
  		// the new range is 21 to 40.
  		Long endIndex = new Long(startIndex.intValue() - 1);
  		startIndex  = new Long(startIndex.intValue() - oenList.size() );

		TreeViewContentUtils.addCurrentAndParentNode(containerOEN, oenList, m_context);

		String docString = TreeViewContentUtils.createXMLDoc(m_context, containerOEN, oenList, 
										direction, startIndex.intValue(), endIndex.intValue());	
		m_context.getRequest().setAttribute("TVC_xmlDocString", docString);
		
		//set the attributes 
		m_context.setAuthAttribute("TVC_ObjectEntryEnumeration", oeeChildren);
		m_context.setAuthAttribute("TVC_StartIndex", startIndex.toString());
		m_context.setAuthAttribute("TVC_EndIndex", endIndex.toString());
		m_context.setAuthAttribute("TVC_LastBlockReadSize", lastReadBlockSize.toString());
	}
	
	/**
     * performs the initial operations for getting the Actions
     * menu and puts the return string in the context.
     */
    private void getActionsMenuTaskListCallBack()throws Exception
    {
    	ContainerObjectEntryNode containerOEN = 
    		(ContainerObjectEntryNode) m_context.getAuthAttribute("TVC_ContainerObjectEntryNode");
        ArrayList menuItems = null; 
        ArrayList actionsMenuList = new ArrayList();
                
        //get the selected object from the request
        String selectedObjectList = m_req.getParameter("TVC_SelectedObjectList");
        //unpack it        
        String[] objectNames = eMFrameUtils.unpack(selectedObjectList, m_context);
        // If the selection unpacks to nothing, the menu document is still built, just from an
        // empty list.
        if ( (objectNames != null) && (objectNames.length > 0) )
        {
        	menuItems = TreeViewContentUtils.getTasksForObjects(objectNames, m_context);
            if ( (menuItems != null) && (menuItems.size() > 0) )
            {
            	for (int i=0; i < menuItems.size(); i++)
            	{
            		TreeViewContentMenuItem menuItem = (TreeViewContentMenuItem) menuItems.get(i);
            		String menuType = menuItem.getMenuType();
            		// Items with no menu type go to the Actions menu. Delete and edit items are
            		// kept for their own menus below.
            		if ( menuType == null )
            			actionsMenuList.add(menuItem);
            	}
            }
        }
        String docString = TreeViewContentUtils.createMenuXMLDoc(m_context, actionsMenuList, containerOEN);
        m_context.getRequest().setAttribute("TVC_xmlDocString", docString);    
    }

	/**
     * performs the initial operations for getting the Delete
     * menu and puts the return string in the context.
     */
    private void getDeleteMenuTaskListCallBack()throws Exception
    {
    	ContainerObjectEntryNode containerOEN = 
    		(ContainerObjectEntryNode) m_context.getAuthAttribute("TVC_ContainerObjectEntryNode");
        ArrayList menuItems = null; 
        ArrayList deleteMenuList = new ArrayList();
        
        //get the selected object from the request
        String selectedObjectList = m_req.getParameter("TVC_SelectedObjectList");
        //unpack it        
        String[] objectNames = eMFrameUtils.unpack(selectedObjectList, m_context);
        if ( (objectNames != null) && (objectNames.length > 0) )
        {
        	menuItems = TreeViewContentUtils.getTasksForObjects(objectNames, m_context);
            if ( (menuItems != null) && (menuItems.size() > 0) )
            {
            	for (int i=0; i < menuItems.size(); i++)
            	{
            		TreeViewContentMenuItem menuItem = (TreeViewContentMenuItem) menuItems.get(i);
            		String menuType = menuItem.getMenuType();
            		// Only items typed exactly "delete" are included. A null type belongs to the
            		// Actions menu.
            		if ( ( menuType != null ) && ( menuType.equals("delete") ) )
            			deleteMenuList.add(menuItem);
            	}
            }
        }
        String docString = TreeViewContentUtils.createMenuXMLDoc(m_context, deleteMenuList, containerOEN);
        m_context.getRequest().setAttribute("TVC_xmlDocString", docString);
    }
    
	/**
     * performs the initial operations for getting the Edit 
     * menu and puts the return string in the context.
     */
    private void getEditMenuTaskListCallBack()throws Exception
    {
    	ContainerObjectEntryNode containerOEN = 
    		(ContainerObjectEntryNode) m_context.getAuthAttribute("TVC_ContainerObjectEntryNode");
        ArrayList menuItems = null; 
        ArrayList editMenuList = new ArrayList();
        
        //get the selected object from the request
        String selectedObjectList = m_req.getParameter("TVC_SelectedObjectList");
        //unpack it        
        String[] objectNames = eMFrameUtils.unpack(selectedObjectList, m_context);
        if ( (objectNames != null) && (objectNames.length > 0) )
        {
        	menuItems = TreeViewContentUtils.getTasksForObjects(objectNames, m_context);
            if ( (menuItems != null) && (menuItems.size() > 0) )
            {
            	for (int i=0; i < menuItems.size(); i++)
            	{
            		TreeViewContentMenuItem menuItem = (TreeViewContentMenuItem) menuItems.get(i);
            		String menuType = menuItem.getMenuType();
            		// Only items typed exactly "edit" are included.
            		if ( ( menuType != null ) && ( menuType.equals("edit") ) )
            			editMenuList.add(menuItem);
            	}
            }
        }
        String docString = TreeViewContentUtils.createMenuXMLDoc(m_context, editMenuList, containerOEN);
        m_context.getRequest().setAttribute("TVC_xmlDocString", docString);
    }
    
    /**
     * performs the operations for refreshing the objects in 
     * the contents page.
     */
    private void refreshListCallBack()throws Exception
    {
    	//get the cached refresh index
    	String refreshStartIndexStr = (String)m_context.getAuthAttribute("TVC_StartIndex");
    	// The cached start index has to be read before initialContainerRead and initialCallBack,
    	// because initialCallBack overwrites TVC_StartIndex.
    	Long refreshStartIndex = new Long(refreshStartIndexStr);
    	
    	Long displayBlockSize  = TreeViewContentUtils.getDisplayBlockSize(m_context);
    	
    	//re read contents from eDirectory
    	ContainerObjectEntryNode coeNode = (ContainerObjectEntryNode)m_context.getAuthAttribute("TVC_ContainerObjectEntryNode");
    	//refresh page data from edirectory
    	ObjectEntry containerOE = m_ns.getObjectEntry(
    			coeNode.getObjectEntry().getRoot(), m_ns.getUnrootedName(coeNode.getObjectEntry()) ); 
  		TreeViewContentUtils.initialContainerRead(m_context, containerOE);
    	//will set the enum left at start again
		int currentCount = initialCallBack();
		// Returning here keeps the empty first-block result and its 0..0 indexes, which
		// initialCallBack has already written to the request and session.
		if ( currentCount == 0 )
		{
			//the container is empty so keep the first block result
			return;
		}
		//check whether the cached refresh index lies in the first block
    	if ( ( refreshStartIndex.intValue() >= 0 ) && 
    				( refreshStartIndex.intValue() <= displayBlockSize.intValue()) )
    		//means we still have the index in the current block
    		return;
    	
		//call getNext
		ObjectEntryEnumeration oeeChildren = (ObjectEntryEnumeration) m_context.getAuthAttribute("TVC_ObjectEntryEnumeration");
		String direction =  TreeViewContentUtils.getDirection(m_context);
		
		ArrayList oenList = null;
		do 
		{
			if (direction.equals("ascending"))
				oenList = TreeViewContentUtils.getNextAscendingObjectEntryNodeList(
							oeeChildren, m_context , displayBlockSize.intValue());
			else
				oenList = TreeViewContentUtils.getNextDescendingObjectEntryNodeList(
							oeeChildren, m_context , displayBlockSize.intValue());
			currentCount += oenList.size();			
		} while( (oenList.size() > 0) &&
					( (refreshStartIndex.intValue() < (currentCount - displayBlockSize.intValue())) ||
							( refreshStartIndex.intValue() > currentCount ) ) ); 
		
		//create the string to be used for rendering
		//set the last block read size attribute	
		Long lastReadBlockSize = new Long(oenList.size());
		
		//set the start and end indexes
		Long startIndex = new Long(currentCount+1);
		// Indexes are 1-based and inclusive. If the loop ends with currentCount 120 and a last
		// block of 20, startIndex is first 121, endIndex becomes 120, and startIndex then drops to
		// 101, so the page shows entries 101 to 120.
		Long endIndex = new Long(startIndex.intValue() - 1);
		startIndex  = new Long(startIndex.intValue() - oenList.size() );

		ContainerObjectEntryNode containerOEN = (ContainerObjectEntryNode) m_context.getAuthAttribute("TVC_ContainerObjectEntryNode");
		TreeViewContentUtils.addCurrentAndParentNode(containerOEN, oenList, m_context);
		
		String docString = TreeViewContentUtils.createXMLDoc(m_context, containerOEN, oenList, 
										direction, startIndex.intValue(), endIndex.intValue());	
		m_context.getRequest().setAttribute("TVC_xmlDocString", docString);
		
		//set the attributes 	
		m_context.setAuthAttribute("TVC_ObjectEntryEnumeration", oeeChildren);
		m_context.setAuthAttribute("TVC_StartIndex", startIndex.toString());
		m_context.setAuthAttribute("TVC_EndIndex", endIndex.toString());
		m_context.setAuthAttribute("TVC_LastBlockReadSize", lastReadBlockSize.toString());
    }
}
