package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.ASNOne;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Collator;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * Object Class: CreateClassTask
 * 
 * Task to create a new object class.  Steps through the forms needed to
 * gather all the information, then creates the class and optionally
 * registers a creator plugin for it.
 */

public class CreateClassTask extends Task
{
  private HttpServletRequest m_req = null;
  private TaskContext m_context = null;
  private Properties m_resultStrings = null;

  // access to Novell Directory Services
  private ObjectEntry m_treeOE = null;
  private NDSNamespace m_ns = null;

  // Object to share data between Tasks and JSPTags
  // We use it to share information collected from the user in
  // previous states in the task.
  private Hashtable m_developerObjects = null;

  // All the classes and attributes in the directory
  private NDSSchemaDefinition m_schemaDef = null;

  // Holds all the class names
  private String[] m_sortedSchemaClasses = null;
  // Indicates m_sortedSchemaClasses has been populated
  private boolean getClasses = true;

  // Holds all the attributes names
  private String[] m_sortedSchemaAttrs = null;

  // Handles languages
  private Locale m_locale = null;
  private Collator m_localeCollator = null;

  // Hash of all the OIDs
  private Hashtable m_oidHash = new Hashtable();

private String m_baseImgDir = null;

//helper class for the creation of the class definition objects and certain utility methods
	private DirUtils m_dirUtils = null;

  /**
   * Execute the task.  Called by eMFrame framework once as each HTTP request
   * is processed.
   * 
   * @param context Reference to a context for accessing eMFrame data
   * @param resultStrings Set of strings which can be merged into forms
   * @return True if the task executed correctly, false otherwise.
   */
  public boolean execute(TaskContext context, Properties resultStrings)
  {
    // local variables
    m_context = context;
    m_resultStrings = resultStrings;
    String nextState, selectedButton;

    // get access to Novell Directory Services
    //
    AuthenticationBroker broker = m_context.getAuthenticationBroker();
    m_treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
    m_ns = (NDSNamespace)m_treeOE.getNamespace();
    m_req = m_context.getHttpServletRequest();

    // get access to the object to share data between Tasks
    // and JSPTags
    //
    m_developerObjects = m_context.getSessionCache();

    m_locale = m_context.getBrowserLocale().getLocale();
    m_localeCollator = Collator.getInstance(m_locale);
    m_dirUtils = m_context.getDirUtils();
m_dirUtils.reinitialize();
    //read all the class names
    m_sortedSchemaClasses = m_dirUtils.getSortedClasses();
    //read all the attribute names
    m_sortedSchemaAttrs = m_dirUtils.getSortedAttrs();

    nextState = m_req.getParameter("nextState");
    selectedButton = m_req.getParameter("Task.SelectedButton");

    // The schema and OID hash are loaded only on the first request this task instance handles;
    // getClasses is then cleared, so classes created later in the same session are not added to
    // m_oidHash.
    if(getClasses)
    {
        try
        {
			//read information about the classes and attributes
			 m_schemaDef = (NDSSchemaDefinition)m_ns.getSchemaDefinition(m_treeOE);

			//read all the classes
			for(int x=0; x < m_sortedSchemaClasses.length; x++)
			{
				// while we're at it, let's build a Hash of all the OIDs
				NDSClassDefinition classDef = m_schemaDef.getUnexpandedClassDefinition(m_sortedSchemaClasses[x]);
				if (null != classDef)
				{
					ASNOne asn1 = new ASNOne(classDef.getASN1Data());
					String strID = asn1.getOid();
					if((null != strID) && (strID.length() > 0))
					{
						m_oidHash.put(strID, classDef.getName());
					}    
				}
			}
		}
		catch(NamespaceException nex)
		{
			D.log(nex);
			eMFrameUtils.setErrorMessage(nex, m_context);
              				m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");
		}
		catch(SPIException spie)
		{
			D.log(spie);
			eMFrameUtils.setErrorMessage(spie, m_context);
              m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");
		}

		//build the string of class names, separated by commas
		String strClasses = m_sortedSchemaClasses[0] + ",";
		for(int i=1; i < m_sortedSchemaClasses.length; i++)
		{
			strClasses += m_sortedSchemaClasses[i] + ",";
		}

		//make the count and list available to the monikers
		m_resultStrings.put("ClassCount", Integer.toString(m_sortedSchemaClasses.length));
		m_resultStrings.put("ClassNames", strClasses);

		// Cleared even when the schema read above failed, so the load is not retried on the next
		// request.
		getClasses = false;
    }

    // nextState and selectedButton are read straight from the request; a request without them
    // throws NullPointerException here or in the step method.
    if (nextState.equalsIgnoreCase("initialState"))
    {
    	return showInitialForm();
    }
	if (nextState.equalsIgnoreCase("getNewClassName"))
	{
		return getNewClassName(selectedButton);
	}	
	if (nextState.equalsIgnoreCase("getClassFlags"))
	{
		return getClassFlags(selectedButton);
	}	
	if (nextState.equalsIgnoreCase("getClassParent"))
	{
		return getClassParent(selectedButton);
	}
	if (nextState.equalsIgnoreCase("getManAttributes"))
	{
		return getManAttributes(selectedButton);
	}
	if (nextState.equalsIgnoreCase("getOptAttributes"))
	{
		return getOptAttributes(selectedButton);
	}
	if (nextState.equalsIgnoreCase("getNamingAttributes"))
	{
		return getNamingAttributes(selectedButton);
	}
	if (nextState.equalsIgnoreCase("getClassContainer"))
	{
		return getClassContainer(selectedButton);
	}
	if (nextState.equalsIgnoreCase("getClassSummary"))
	{
		return getClassSummary(selectedButton);
	}
	
	// Any unrecognised state falls back to the initial form instead of failing.
	return showInitialForm();
}

 /**
   * Set up the strings for initial form
   * 
   */
	private boolean showInitialForm()
	{
		return true;
    }

/*---------------------- INITIAL FORM ------------------------*/

/**
   * Validate the new ASN ID and store it in the new class information
   * 
   * @param strAsn1ID the ASN1 ID entered by the user
   */
  private void getASN1ID(String strAsn1ID)
  {
    // local variables
    String strError;
    String strOkErr;

    strError = eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Asn1IdError", m_context);
    strOkErr = eMFrameUtils.getLocalizedString("BaseResources","CreateClass.OidAlreadyChosen", m_context);
	CreateClassTaskInfo newClass = (CreateClassTaskInfo)m_developerObjects.get("baseNewClassInfo");
	
	// check the ASN1 ID for validity
    ASNOne asn1ID = new ASNOne(strAsn1ID);
    byte[] asn1Array;
    // An empty ID is allowed: the class is then stored with a null-terminating ASN.1 value (see
    // the else branch) and no OID.
    if(strAsn1ID.length() > 0)
    {
		// check if user entered OID already exists
		if(m_oidHash.containsKey(strAsn1ID))
		{
			// yes -- error out
			m_resultStrings.put("GeneralMsg.MsgTitle", strError);
			m_resultStrings.put("GeneralMsg.MsgBody", strOkErr);
			m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");
			
		}
		boolean showMsg = false;
		asn1Array = asn1ID.getAsn1();
		
		// A null byte array means the entered text could not be encoded; this is reported with the
		// invalid-ID message below.
		if (null == asn1Array)
			showMsg = true;
			else
			{
				// Encodes and then decodes again, so the stored ID is the normalised OID text
				// rather than the raw user input.
				ASNOne asnOne = new ASNOne(asn1Array);
				String oid = asnOne.getOid();
				// If decoding gives an empty OID, the ID is cleared as well as reported, so no
				// stale value from an earlier attempt remains.
				if(oid.length() == 0)
	            {
					showMsg = true;
					String noId = null;
					newClass.setID(noId);
				}
				else
				{					
					newClass.setID(oid);	      				
				}
			}				
		if(showMsg)
		{
			// can't handle the byte array -- error out
			m_resultStrings.put("GeneralMsg.MsgTitle", strError);
			m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("BaseResources","CreateClass.InvalidAsn1Id", m_context));
			m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");
		}		
	}
	// no asn id was supplied, so construct a 'null terminating byte array'
	else
	{	
		asn1Array = asn1ID.getNullAsn1();
	}
	// Runs on every path, including the error paths, so the ASN.1 field always matches the latest
	// input, even when that input is null.
	newClass.setASN1ID(asn1Array);	
  }
  
 /**
   * Set up the strings for getNewClassName form
   * 
   */
  private boolean getNewClassName(String selectedButton)
  {
  	// Each visit to this step creates a new info object in the session cache, so going back to the
  	// name page discards everything collected in later steps.
  	CreateClassTaskInfo newClassInfo = new CreateClassTaskInfo(m_treeOE);
  	
  	m_developerObjects.put("baseNewClassInfo", newClassInfo);
	// Reads back the object just stored; its name and ID are still empty at this point.
	CreateClassTaskInfo newClass = (CreateClassTaskInfo)m_developerObjects.get("baseNewClassInfo");
	
	//get and insert the Name entered
	String ClassName = newClass.getName();
	//get the ASN1 ID for the newly named class
	String ClassID = newClass.getID();
	
	//make available for display
	m_resultStrings.put("EnteredClassName", ClassName);
	m_resultStrings.put("EnteredClassID",ClassID);
		
    if(selectedButton.equalsIgnoreCase("nextSelected"))
    {
    	String strNewClassName = m_req.getParameter("EnteredClassName");
		String strASN1ID = m_req.getParameter("EnteredClassID");
       		
  		//set the class ID and name
  		getASN1ID(strASN1ID);
  		newClass.setName(strNewClassName);

      	//make available for display
      	String newName = newClass.getName();
      	String newID = newClass.getID();
      	m_resultStrings.put("EnteredClassName", newName);
      	if (newID != null)
      		m_resultStrings.put("EnteredClassID", newID);
    }
	
	return true;
  }
  
  /**
   * Set up the strings for getClassFlags
   * 
   */
  private boolean getClassFlags(String selectedButton)
  {

	CreateClassTaskInfo newClass = (CreateClassTaskInfo)m_developerObjects.get("baseNewClassInfo");

    if(selectedButton.equalsIgnoreCase("nextSelected"))
    {
	  	String whichRadio = m_req.getParameter("whichButton");
	  	newClass.setFlags(whichRadio);
	  	
	  	//send the value for display
	  	String newRadio = newClass.getFlags();
	  	m_resultStrings.put("SelectedFlag", newRadio);
	  	
	  	String containerFlag = m_req.getParameter("ContainerFlag");
	  	newClass.setContainerFlag(containerFlag);
	  	
	  	//send for display
	  	String strCont = newClass.getContainerFlag();
	  	m_resultStrings.put("ContainerFlag", strCont);

		// save the available super classes for the parent class form
		newClass.setAvailSuperClasses(m_sortedSchemaClasses);

		//send the available super classes
		m_resultStrings.put("AvailableClassList.Count", Integer.toString(m_sortedSchemaClasses.length));
		for(int i=0; i < m_sortedSchemaClasses.length; i++)
		{
			m_resultStrings.put("AvailableClassList.Element." + i, m_sortedSchemaClasses[i]);
		}
	}
	// This test is case-sensitive, unlike the nextSelected test above.
	if(selectedButton.equals("previousSelected"))
	{
	  	//show the Name entered
	  	String newName = newClass.getName();
	  	m_resultStrings.put("EnteredClassName", newName);
	  	
	  	//get the ASN1 ID for the newly named class
	  	String newID = newClass.getID();
		// A null or empty ID is not sent, so the form keeps showing its own default.
		if((null != newID) && (newID.length() > 0))
	  	  	m_resultStrings.put("EnteredClassID", newID);
	}
	return true;
  }
  
   
  /**
   * Set up the strings for getClassParent Form
   * 
   */
  private boolean getClassParent(String selectedButton)
  {
	CreateClassTaskInfo newClass = (CreateClassTaskInfo)m_developerObjects.get("baseNewClassInfo");
    if(selectedButton.equalsIgnoreCase("nextSelected"))
    {
      String strParentClass = m_req.getParameter("SelectedParents");
   	// redisplay the selections
	 	m_resultStrings.put("SelectedParents", strParentClass);

		String strAvailParents = m_req.getParameter("AvailParents");
		// spliceJavaScriptString makes the string an array of strings
		String[] AvailParents = spliceJavaScriptString(strAvailParents, ",");
		// save the truncated list of available parents
		newClass.setAvailSuperClasses(AvailParents);

		// The == "" test compares references only; the length test does the real check. A null
		// parameter would throw NullPointerException at length().
		if((strParentClass == "") || (strParentClass.length() == 0))
		{
			// no parent selected -- all attributes are available
			String[] nullParent = null;
			newClass.setClassParent(nullParent);
			// With no parent, both the mandatory and optional lists start from every schema
			// attribute.
			newClass.setAvailManAttributes(m_sortedSchemaAttrs);
			newClass.setAvailOptAttributes(m_sortedSchemaAttrs);

			//send the available attributes for mandatory and optional lists
			m_resultStrings.put("AvailManAttrList.Count", Integer.toString(m_sortedSchemaAttrs.length));
			m_resultStrings.put("AvailOptAttrList.Count", Integer.toString(m_sortedSchemaAttrs.length));
			for(int a=0; a < m_sortedSchemaAttrs.length; a++)
			{
				m_resultStrings.put("AvailManAttrList.Element." + a, m_sortedSchemaAttrs[a]);
				m_resultStrings.put("AvailOptAttrList.Element." + a, m_sortedSchemaAttrs[a]);
			}

			m_resultStrings.put("InheritedMan", "false");
			m_resultStrings.put("InheritedOpt", "false");
			m_resultStrings.put("InheritedName", "false");
			m_resultStrings.put("InheritedCont", "false");

			String[] availMan1 = newClass.getAvailManAttributes();
			if((availMan1 != null) && (availMan1.length > 0))
			{
				m_resultStrings.put("AvailManAttrList.Count", Integer.toString(availMan1.length));
				for(int r = 0; r < availMan1.length; r++)
				{
					m_resultStrings.put("AvailManAttrList.Element." + r, availMan1[r]);
				}
			}

			//send the currently selected mandatory attributes
			String[] manAttr1 = newClass.getManAttributes();
			if((manAttr1 != null) && (manAttr1.length > 0))
			{
				m_resultStrings.put("InheritedManAttr.Count", Integer.toString(manAttr1.length));
				for(int r = 0; r < manAttr1.length; r++)
				{
					m_resultStrings.put("InheritedManAttr.Element." + r, manAttr1[r]);
				}
			}
		}
		else if((null != strParentClass) && (strParentClass.length() > 0))
		{
			String strException = null;
			//set the parents for the class
			String[] ParentClassArray = spliceJavaScriptString(strParentClass, ",");
			newClass.setClassParent(ParentClassArray);
			
			// get all naming, mandatory, optional attributes, and
			// containment classes of the selected parents
			Vector inheritedNaming = new Vector();
			Vector inheritedMandatory = new Vector();
			Vector inheritedOptional = new Vector();
			Vector inheritedContainment = new Vector();
			// A lookup failure for any one parent ends the step with an error page and keeps
			// nothing from the remaining parents.
			for(int i=0; i < ParentClassArray.length; i++)
			{
				try
				{
					AttributeDefinition[] naming = m_schemaDef.getNamingAttributes(ParentClassArray[i]);
					for(int j=0; j < naming.length; j++)
						inheritedNaming.addElement(naming[j].getName());
					AttributeDefinition[] mandatory = m_schemaDef.getMandatoryAttributes(ParentClassArray[i]);
					for(int k=0; k < mandatory.length; k++)
						inheritedMandatory.addElement(mandatory[k].getName());
					AttributeDefinition[] optional = m_schemaDef.getOptionalAttributes(ParentClassArray[i]);
					for(int l=0; l < optional.length; l++)
						inheritedOptional.addElement(optional[l].getName());
	
					ClassDefinition[] containment = m_schemaDef.getContainmentClasses(ParentClassArray[i]);
					for(int m=0; m < containment.length; m++)
						inheritedContainment.addElement(containment[m].getName());
				}
				catch(NamespaceException nex)
				{
					D.log(nex);
					eMFrameUtils.setErrorMessage(nex, m_context);
              	  				m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");
					return false;
				}
			}
			
			// parent containment classes, naming, mandatory and optional
			// attributes may duplicate on multiple parents
			FindDupSort(inheritedNaming);
			FindDupSort(inheritedMandatory);
			FindDupSort(inheritedOptional);
			FindDupSort(inheritedContainment);
			
			// save list of mandatory, optional, naming and containment
			// attributes for later use
			newClass.setInheritedManAttr(inheritedMandatory);
			newClass.setInheritedOptAttr(inheritedOptional);
			newClass.setInheritedNameAttr(inheritedNaming);
			newClass.setInheritedCont(inheritedContainment);
			
			// create available mandatory and optional attributes vectors
			Vector availManAttrVector = new Vector();
			Vector availOptAttrVector = new Vector();
		
			// A list saved on an earlier pass takes priority, so returning to this step does not
			// reset earlier removals.
			String[] availMan = newClass.getAvailManAttributes();
			if((availMan != null) && (availMan.length > 0))
			{
				//send the available attributes for mandatory list
				
				m_resultStrings.put("AvailManAttrList.Count", Integer.toString(availMan.length));
				for(int r = 0; r < availMan.length; r++)
				{
					m_resultStrings.put("AvailManAttrList.Element." + r, availMan[r]);
				}
			}
			else
			{
				for(int p=0; p < m_sortedSchemaAttrs.length; p++)
				{
					// An attribute already inherited as mandatory or optional is not offered
					// again, because the parents already supply it.
					if((!inheritedOptional.contains(m_sortedSchemaAttrs[p])) && (!inheritedMandatory.contains(m_sortedSchemaAttrs[p])))
					{
						availManAttrVector.addElement(
							m_sortedSchemaAttrs[p]);
						availOptAttrVector.addElement(
							m_sortedSchemaAttrs[p]);
					}
				}
				
				// Filtering keeps the order of m_sortedSchemaAttrs; sorting again keeps the lists
				// in the locale order used everywhere else.
				Collections.sort(availManAttrVector, m_localeCollator);
				Collections.sort(availOptAttrVector, m_localeCollator);
				
				// avalable mandatory and optional attributes determined --
				// save them in newClass object
				String[] availManArray = new String[availManAttrVector.size()];
				String[] availOptsArray = new String[availOptAttrVector.size()];
				availManAttrVector.copyInto(availManArray);
				availOptAttrVector.copyInto(availOptsArray);
				newClass.setAvailManAttributes(availManArray);
				newClass.setAvailOptAttributes(availOptsArray);
				
				//send the available attributes for mandatory list
				m_resultStrings.put("AvailManAttrList.Count", Integer.toString(availManAttrVector.size()));
				for(int r = 0; r < availManAttrVector.size(); r++)
				{
					m_resultStrings.put("AvailManAttrList.Element." + r, availManAttrVector.elementAt(r).toString());
				}
			}
			
			if((inheritedMandatory != null) && (inheritedMandatory.size() > 0))
			{
				//send the inherited mandatory attributes
				m_resultStrings.put("InheritedMan.Count", Integer.toString(inheritedMandatory.size()));
				for(int n = 0; n < inheritedMandatory.size(); n++)
				{
					m_resultStrings.put("InheritedMan.Element." + n, inheritedMandatory.elementAt(n).toString());
				}
				m_resultStrings.put("InheritedMan", "true");
			}
			
			//send the currently selected mandatory attributes
			String[] manAttr = newClass.getManAttributes();
			if((manAttr != null) && (manAttr.length > 0))
			{
				m_resultStrings.put("InheritedManAttr.Count", Integer.toString(manAttr.length));
				for(int r = 0; r < manAttr.length; r++)
				{
					m_resultStrings.put("InheritedManAttr.Element." + r, manAttr[r]);
				}
			}

		}
	}
	if(selectedButton.equalsIgnoreCase("previousSelected"))
	{
		//pick up the class and container flags
		String containerFlag = newClass.getContainerFlag();
		String classFlag = newClass.getFlags();
		
		//send for display
		m_resultStrings.put("ContainerFlag", containerFlag);
		m_resultStrings.put("SelectedFlag", classFlag);
	}
	return true;
  }
  
 /**
   * Set up the strings for GetManAttributes Form
   * 
   */
  private boolean getManAttributes(String selectedButton)
  {
	CreateClassTaskInfo newClass = (CreateClassTaskInfo)m_developerObjects.get("baseNewClassInfo");

	Vector availOptsVector = new Vector();
	Vector availMandsVector = new Vector();
	// These are null when no parent was chosen; every later use checks for null first.
	Vector inheritedOptionalVector = newClass.getInheritedOptAttr();
	Vector inheritedMandatoryVector = newClass.getInheritedManAttr();
		
    if(selectedButton.equalsIgnoreCase("nextSelected"))
    {
    	Vector inheritedNamingVector = new Vector();
	  	String strMandatoryAttr = m_req.getParameter("SelectedManAttr");
	  	//redisplay the mandatory attribute selections
	  	m_resultStrings.put("SelectedManAttr", strMandatoryAttr );
	  	
	  	String strAvailManAttrs = m_req.getParameter("AvailManAttrs");
		// The client echoes the mandatory list it has already trimmed, and that becomes the stored
		// available list.
		String[] AvailManAttrs = spliceJavaScriptString(strAvailManAttrs,",");
		// save the truncated list
		newClass.setAvailManAttributes(AvailManAttrs);

         	//user selected nothing, so all attributes are left available
		if((strMandatoryAttr == "") || (strMandatoryAttr.length() == 0))
		{
	  		//clear the mandatory attribute selection
  			String[] nullMan = null;
  			newClass.setManAttributes(nullMan);
  			// That leaves all originally available optional attributes
	    	// available (update the available optional attributes
	    	// for display on the optional attributes form.
			

			String[] selectOpt = null;
			selectOpt = newClass.getOptAttributes();
	    	if((selectOpt != null) && (selectOpt.length > 0))
			{
		    	// this page needs available and selected optional attributes
				String[] availOpts = AvailManAttrs;
				
				//send the available optional attributes
				m_resultStrings.put("AvailOptAttrList.Count", Integer.toString(availOpts.length));
				for(int s = 0; s < availOpts.length; s++ )
				{
					m_resultStrings.put("AvailOptAttrList.Element." + s, availOpts[s]);				
				}
				
				//send the selected optional attributes
				m_resultStrings.put("InheritedOptAttr.Count", Integer.toString(selectOpt.length));
				for(int s = 0; s < selectOpt.length; s++)
				{
					m_resultStrings.put("InheritedOptAttr.Element." + s, selectOpt[s]);
				}
			}
			else
			{
		    	String[] availOpts = AvailManAttrs;	    
				
				//send the available optional attributes
				m_resultStrings.put("AvailOptAttrList.Count", Integer.toString(availOpts.length));
				for(int s=0; s < availOpts.length; s++ )
				{
					m_resultStrings.put("AvailOptAttrList.Element." + s, availOpts[s]);
				}
			}
     	}
	
		// The != "" test compares references; the length check decides. Both branches run in
		// order, so an empty selection runs only the block above.
		if((strMandatoryAttr != "") && (strMandatoryAttr.length() > 0))
		{
			// get the selected mandatory attributes 
			String[] ManAttrArray = spliceJavaScriptString(strMandatoryAttr, ",");
			
			// And save them
			newClass.setManAttributes(ManAttrArray);
			
			String[] availOpts = AvailManAttrs;
            String[] selectOpt = null;
            // don't reset available optional attributes if selected
   			// earlier -- update available mandatory attributes list only
   			// on display
            selectOpt = newClass.getOptAttributes();
            // When optional attributes were chosen earlier, the stored optional list is left alone
            // and only the display changes.
            if((selectOpt != null) && (selectOpt.length > 0))
			{
				//send the available optional attributes
				// don't reset available optional attributes if selected
				// earlier -- update available mandatory attributes list
				// only on display
							
				m_resultStrings.put("AvailOptAttrList.Count", Integer.toString(availOpts.length));
				for(int s=0; s < availOpts.length; s++)
				{
					m_resultStrings.put("AvailOptAttrList.Element." + s, availOpts[s]);
				}
				
				//send the selected optional attributes
				m_resultStrings.put("InheritedOptAttr.Count", Integer.toString(selectOpt.length));
				for(int s=0; s < selectOpt.length; s++)
				{
					m_resultStrings.put("InheritedOptAttr.Element." + s, selectOpt[s]);
				}
			}
			else
			{
		    			// remove the attributes selected as mandatory
			          	
		    	for(int z=0; z < availOpts.length; z++)
		    	{
		    		// With no earlier optional picks, the mandatory selections are removed from
		    		// the optional list and the result is stored. For example, available [A, B, C]
		    		// with mandatory [B] leaves [A, C].
		    		if(!arrayContains(ManAttrArray, availOpts[z]))
		    			availOptsVector.addElement(availOpts[z]);
		    	}
		    	
		    	String[] updatedAvailOpts = new String[availOptsVector.size()];
		    	availOptsVector.copyInto(updatedAvailOpts);
				
				newClass.setAvailOptAttributes(updatedAvailOpts);   		
			 				
				//send the available optional attributes
				m_resultStrings.put("AvailOptAttrList.Count", Integer.toString(updatedAvailOpts.length));

				for(int s=0; s < updatedAvailOpts.length; s++)
				{
					m_resultStrings.put("AvailOptAttrList.Element." + s, updatedAvailOpts[s]);
				}
			}
		}
		if((null != inheritedOptionalVector) && (inheritedOptionalVector.size() > 0))
		{
			//send the inherited optional attributes
			m_resultStrings.put("InheritedOpt.Count", Integer.toString(inheritedOptionalVector.size()));
			for(int p=0; p < inheritedOptionalVector.size(); p++)
			{
				m_resultStrings.put("InheritedOpt.Element." + p, inheritedOptionalVector.elementAt(p).toString());

			}
			m_resultStrings.put("InheritedOpt", "true");
		}
	}
	if(selectedButton.equalsIgnoreCase("previousSelected"))
	{
		//send the parent selections for display
		String[] availParentCls = newClass.getAvailSuperClasses();
		// getAvailSuperClasses was set in the flags step; going back without passing that step
		// would make it null and throw.
		m_resultStrings.put("AvailableClassList.Count", Integer.toString(availParentCls.length));
		for (int i = 0; i < availParentCls.length; i++)
		{
		  	m_resultStrings.put("AvailableClassList.Element." + i, availParentCls[i]);
		}
		
		String classParentList = null;
		String[] classParent = newClass.getClassParent();
		if((classParent != null) && (classParent.length > 0))
		{
			m_resultStrings.put("AddedParentClass.Count", Integer.toString(classParent.length));
			// The hidden list keeps a trailing comma (A and B give "A,B,"); spliceJavaScriptString
			// skips the empty last token.
			classParentList = classParent[0] + ",";
			m_resultStrings.put("AddedParentClass.Element.0", classParent[0]);
			for(int i=1; i < classParent.length; i++)
			{
				classParentList += classParent[i] + ",";
				m_resultStrings.put("AddedParentClass.Element." + i, classParent[i]);
			}
			m_resultStrings.put("AddedParentClass.Count", Integer.toString(classParent.length));
			m_resultStrings.put("SelectedParents", classParentList);
		}
	}
	return true;
  }
  
 /**
   * Set up the strings for GetOptAttributes form
   * 
   */
  private boolean getOptAttributes(String selectedButton)
  {
  
	CreateClassTaskInfo newClass = (CreateClassTaskInfo)m_developerObjects.get("baseNewClassInfo");

	String strMandatoryAttr = null;
	String strException = null;

    if(selectedButton.equalsIgnoreCase("nextSelected"))
    {
		Vector availNamingVector = new Vector();
		Vector addNamingVector = new Vector();
		
	  	String strOptionalAttr = m_req.getParameter("SelectedOptAttr");
	  	// display the optional attribute selections
	  	m_resultStrings.put("SelectedOptAttr", strOptionalAttr);
	  	
		String strAvailOptAttrs = m_req.getParameter("AvailOptAttrs");
		// spliceJavaScriptString makes the string an array
		// or strings
		String[] AvailOptAttrs = spliceJavaScriptString(strAvailOptAttrs, ",");
		// save truncated list
		newClass.setAvailOptAttributes(AvailOptAttrs);
		
		if((strOptionalAttr == "") || (strOptionalAttr.length() == 0))
		{
	  		String[] nullOpt = null;
	  		newClass.setOptAttributes(nullOpt);
		}
		if((null != strOptionalAttr) && (strOptionalAttr.length() > 0))
		{
			// get the optional attribute strings
			String[] OptAttrArray = spliceJavaScriptString(strOptionalAttr, ",");
			// save them
			newClass.setOptAttributes(OptAttrArray);
		}
		// Build the naming attribute lists from the parent classes and
		// from the selected mandatory and optional attributes
    	
    	// get selected mandatory and optional attributes
    	String[] selectedManAttr = newClass.getManAttributes();
    	String[] selectedOptAttr = newClass.getOptAttributes();
    	// and parent classes
    	String[] selectedParent = newClass.getClassParent();
		// get inherited mandatory, optional and naming of the parent classes
		Vector inheritedMandatory = newClass.getInheritedManAttr();
		Vector inheritedOptional = newClass.getInheritedOptAttr();
		Vector inheritedNaming = newClass.getInheritedNameAttr();
	    
	    try
	    {
	    	// The schema is read again here rather than using m_schemaDef, so attributes that
	    	// became naming after the first request are included.
	    	NDSSchemaDefinition schemaDef = (NDSSchemaDefinition)m_ns.getSchemaDefinition(m_treeOE);
	    	AttributeDefinition[] attribs = schemaDef.getAttributeDefinitions();
			for(int a=0; a < attribs.length; a++)
			{
				NDSAttributeDefinition ndsAttrDef = (NDSAttributeDefinition)attribs[a];
				// Only attributes whose syntax allows naming can become naming attributes.
				if(((NDSSyntax)ndsAttrDef.getSyntax()).isNaming())
				{
					String strName = ndsAttrDef.getName();
					
					// The inherited vectors are used only when parents exist; with no parents they
					// are null and this check keeps them from being read.
					if((null != selectedParent) && (selectedParent.length > 0))
					{
						// new class has superclasses
						if(inheritedNaming.contains(strName))
						{
							addNamingVector.addElement(strName);
						}

						else if((inheritedMandatory.contains(strName)) ||
							(inheritedOptional.contains(strName)))
						{
							availNamingVector.addElement(strName);
						}
					}
					// naming attributes from the mandatory and optional
					// lists of the class are available to be added to the
					// class' inherited naming list which is sent to view
					// namig attribs page.
					if(arrayContains(selectedManAttr, strName))
					{
						availNamingVector.addElement(strName);
					}

					else if(arrayContains(selectedOptAttr, strName))
					{
						availNamingVector.addElement(strName);
    					}
				}
	    	}
			
			// Clearing the naming selection when no candidates exist stops an earlier, now-invalid
			// selection from reaching the summary.
			if(availNamingVector.isEmpty())
				newClass.setNameAttributes(null);
			
			Collections.sort(availNamingVector, m_localeCollator);
			Collections.sort(addNamingVector, m_localeCollator);
			
			String[] availNamesArray = new String[availNamingVector.size()];
			availNamingVector.copyInto(availNamesArray);
			
			// save available naming attributes in object including
			// those already added from mandatory and optional lists
			newClass.setAvailNameAttributes(availNamesArray);
			
			String[] addNamesArray = new String[addNamingVector.size()];
			addNamingVector.copyInto(addNamesArray);
			
			// save list of naming attributes from parent class only
			newClass.setAddNamingAttribute(addNamesArray);
		}
		catch(SPIException spie)
		{
			D.log(spie);
			eMFrameUtils.setErrorMessage(spie, m_context);
              m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");
		}
		// The next page depends on the candidates: with at least one, the naming form is shown;
		// with none, the wizard goes straight to the summary.
		if((null != availNamingVector) && (availNamingVector.size() > 0))
		{
			//send the available naming attributes
			m_resultStrings.put("AvailableNameAttrList.Count", Integer.toString(availNamingVector.size()));
			for(int b=0; b < availNamingVector.size(); b++)
			{
				m_resultStrings.put("AvailableNameAttrList.Element." + b, availNamingVector.elementAt(b).toString());
			}
	
			if((null != addNamingVector) && (addNamingVector.size() > 0))
			{
				String strInheritedNameAttr = addNamingVector.elementAt(0).toString() + ",";
				//send the naming attributes inherited from the parents
				m_resultStrings.put("InheritedName.Count", Integer.toString(addNamingVector.size()));
				m_resultStrings.put("InheritedName.Element.0", addNamingVector.elementAt(0).toString());
			
				m_resultStrings.put("InheritedAddNameAttrList.Count", Integer.toString(addNamingVector.size()));
				m_resultStrings.put("InheritedAddNameAttrList.Element.0", addNamingVector.elementAt(0).toString());
				for(int c=1; c < addNamingVector.size(); c++) 
				{
					strInheritedNameAttr = strInheritedNameAttr + addNamingVector.elementAt(c).toString() + ",";
					m_resultStrings.put("InheritedName.Element." + c, addNamingVector.elementAt(c).toString());
					m_resultStrings.put("InheritedAddNameAttrList.Element." + c, addNamingVector.elementAt(c).toString());
				}
				// Removes the trailing comma. With inherited [CN, OU], the hidden value is
				// "CN,OU".
				strInheritedNameAttr = strInheritedNameAttr.substring(0, strInheritedNameAttr.length()-1);
				m_resultStrings.put("strInheritedNameAttr", strInheritedNameAttr);
		
				m_resultStrings.put("InheritedName", "true");
			}
			m_resultStrings.put("AvailContainsNaming", "true");
			m_context.getHttpServletRequest().setParameter("merge", "base.CreateClsNameAttr");
		}
		else
		{
			m_resultStrings.put("AvailContainsNaming", "false");
			
			String name = newClass.getName();
			String id = newClass.getID();
			String flag = newClass.getFlags();
			String contFlag = newClass.getContainerFlag();
			String[] superArray = newClass.getClassParent();
			String[] manArray = newClass.getManAttributes();
			String[] optArray = newClass.getOptAttributes();
			
			// An effective class cannot be created without a naming attribute, so the wizard stops
			// here with a message instead of showing the summary.
			if(flag.equalsIgnoreCase("effective") == true)
			{
				//notify that a naming attribute needs to be added
				m_resultStrings.put("GeneralMsg.MsgTitle", 
					eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Message", m_context));
				m_resultStrings.put("GeneralMsg.MsgBody",
					eMFrameUtils.getLocalizedString("BaseResources","CreateClass.MustHaveNamingAttr", m_context));
				m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");
				return false;
			}
			
			if((superArray != null) && (superArray.length > 0))
			{
				m_resultStrings.put("SummaryParents.Count", Integer.toString(superArray.length));
				for(int a = 0; a < superArray.length; a++)
				{
					m_resultStrings.put("SummaryParents.Element." + a, superArray[a]);
				}
			}
			if((manArray != null) && (manArray.length > 0))
			{	
				//send the attr selections for mandatory list
				m_resultStrings.put("SummaryMan.Count", Integer.toString(manArray.length));
				for(int a = 0; a < manArray.length; a++)
				{
					m_resultStrings.put("SummaryMan.Element." + a, manArray[a]);
				}
			}
			if((optArray != null) && (optArray.length > 0))					
			{	
				//send the attr selections for optional list
				m_resultStrings.put("SummaryOpt.Count", Integer.toString(optArray.length));
				for(int a = 0; a < optArray.length; a++)
				{
					m_resultStrings.put("SummaryOpt.Element." + a, optArray[a]);
				}
			}
			//send the class name
			m_resultStrings.put("ClassName", name);					
			//send the class id if it exists
			if(id != null && (id.length() > 0))
			{
		  		m_resultStrings.put("ClassID", id);
			}
		
			//send the class flags
			String strFlags = null;
			// If the flag matches none of the three values, strFlags stays null and a null is
			// stored.
			if(flag.equalsIgnoreCase("effective"))
				strFlags = eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.Effective", m_context);    
			if(flag.equalsIgnoreCase("non"))
				strFlags = eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.Non", m_context);
			if(flag.equalsIgnoreCase("auxiliary"))
				strFlags = eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.Aux", m_context);
		 	m_resultStrings.put("SelectedFlagNames", strFlags);

			//send container flag (if set)
			if(contFlag.equalsIgnoreCase("yes"))
			{
				m_resultStrings.put("SelectedContFlag", eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.Cont", m_context));
			}
			m_context.getHttpServletRequest().setParameter("merge", "base.CreateClsSummary");
      	}
			
    }
	if(selectedButton.equalsIgnoreCase("previousSelected"))
	{
		Vector addOptVector = new Vector();
		String strOptionalAttr = m_req.getParameter("SelectedOptAttr");
		
		String strAvailOptAttrs = m_req.getParameter("AvailOptAttrs");
		String[] AvailOptAttrs = spliceJavaScriptString(strAvailOptAttrs, ",");
		// Going back stores the client's optional list as the available mandatory list, so the
		// mandatory page shows the returned entries.
		newClass.setAvailManAttributes(AvailOptAttrs);
		
		if((strOptionalAttr == "") || (strOptionalAttr.length() == 0))
		{
	  		String[] nullOpt = null;
	  		newClass.setOptAttributes(nullOpt);
		}
		if((null != strOptionalAttr)  && (strOptionalAttr.length() > 0))
		{
			String[] OptAttrArray = spliceJavaScriptString(strOptionalAttr, ",");
			newClass.setOptAttributes(OptAttrArray);
		}
		
		// send the available mandatory attributes for display
		String[] availManAttr = newClass.getAvailManAttributes();
		m_resultStrings.put("AvailManAttrList.Count", Integer.toString(availManAttr.length));
		for(int a=0; a < availManAttr.length; a++)
		{
			m_resultStrings.put("AvailManAttrList.Element." + a, availManAttr[a]);
		}
		
		//send the mandatory selections to the view
		String[] parentArray = newClass.getClassParent();
	        Vector inheritedMan = new Vector();
        	String[] manAttr = newClass.getManAttributes();
		if((parentArray != null) && (parentArray.length > 0))
	        {
		        inheritedMan = newClass.getInheritedManAttr();
		}	
        	
        	if((inheritedMan != null) && (inheritedMan.size() > 0))
        	{
        		m_resultStrings.put("InheritedMan.Count", Integer.toString(inheritedMan.size()));
        		m_resultStrings.put("InheritedMan.Element.0", inheritedMan.elementAt(0).toString());
        		for(int n=1; n < inheritedMan.size(); n++)
        		{	        			
        			m_resultStrings.put("InheritedMan.Element." + n, inheritedMan.elementAt(n).toString());
        		}
        		m_resultStrings.put("InheritedMan", "true");
        	}
        	else
        	{
        		m_resultStrings.put("InheritedMan", "false");	
		}
		//send the currently selected mandatory attributes
		if((manAttr != null) && (manAttr.length > 0))
		{
		                String strSelectedManAttr = null;
		                m_resultStrings.put("InheritedManAttr.Count", Integer.toString(manAttr.length));
		                for(int b = 0; b < manAttr.length; b++)
						{
		                	m_resultStrings.put("InheritedManAttr.Element." + b, manAttr[b]);
		                }
		}
		else
		{
			m_resultStrings.put("SelectedManAttr", "");
		}
	}  
    return true;
  }
  
/**
   * Set up the strings for GetNamingAttributes Form
   * 
   */
  private boolean getNamingAttributes(String selectedButton)
  {
  		
	Vector availNamingVector = new Vector();
  	CreateClassTaskInfo newClass = (CreateClassTaskInfo)m_developerObjects.get("baseNewClassInfo");
  	
  	String strMandatoryAttr = null;
	String strOptional = null;

  	m_resultStrings.put("ClassName", newClass.getName());

    	if(selectedButton.equalsIgnoreCase("nextSelected"))
    	{
	  	String strNamingAttr = m_req.getParameter("SelectedNameAttr");
	  	//redisplay the naming attribute selections
	  	m_resultStrings.put("SelectedNameAttr", strNamingAttr);
	  			
		String strAvailNameAttr = m_req.getParameter("AvailNameAttr");
		String[] AvailNameAttr = spliceJavaScriptString(strAvailNameAttr, ",");
		// save the truncated list
		newClass.setAvailNameAttributes(AvailNameAttr);
		
	  	// The == "" test compares references; the length check decides.
	  	if((strNamingAttr == "") || (strNamingAttr.length() == 0))
	  	{
	  		String[] nullNaming = null;
	  		newClass.setNameAttributes(nullNaming);
		}
		if((null != strNamingAttr) && (strNamingAttr.length() > 0))
		{
			String[] NamingAttrArray = spliceJavaScriptString(strNamingAttr, ",");
			
			String[] availNames = newClass.getAvailNameAttributes();
			Vector availNamesVect = new Vector();
			for(int z=0; z < availNames.length; z++)
			{	
				// Selected naming attributes are removed from the available list so they are not
				// offered twice.
				if(!arrayContains(NamingAttrArray,availNames[z]))
					availNamesVect.addElement(availNames[z]);
			}

			Collections.sort(availNamesVect, m_localeCollator);					
			String[] availNamesArray = new String[
				availNamesVect.size()];
			availNamesVect.copyInto(availNamesArray);
			newClass.setAvailNameAttributes(availNamesArray);
			
			//add in any prior selections
			newClass.setNameAttributes(NamingAttrArray);
		}

		String flag = newClass.getFlags();
		// Any flag other than effective or non is treated as auxiliary. Auxiliary classes have no
		// containment step and go straight to the summary.
		if(!flag.equalsIgnoreCase("effective") && !flag.equalsIgnoreCase("non"))
		{
			// auxiliary class -- go straight to the summary
			String name = newClass.getName();
			String id = newClass.getID();
			String flags = newClass.getFlags();
			String contFlag = newClass.getContainerFlag();
			String[] superArray = newClass.getClassParent();
			String[] manArray = newClass.getManAttributes();
			String[] optArray = newClass.getOptAttributes();
			String[] nameArray = newClass.getNameAttributes();

			if((superArray != null) && (superArray.length > 0))
			{
				m_resultStrings.put("SummaryParents.Count", Integer.toString(superArray.length));
				for(int a = 0; a < superArray.length; a++)
				{
					m_resultStrings.put("SummaryParents.Element." + a, superArray[a]);
				}
			}
			if((manArray != null) && (manArray.length > 0))
			{
				//send the attr selections for mandatory list
				m_resultStrings.put("SummaryMan.Count", Integer.toString(manArray.length));
				for(int a = 0; a < manArray.length; a++)
				{
					m_resultStrings.put("SummaryMan.Element." + a, manArray[a]);
				}
			}
			if((optArray != null) && (optArray.length > 0))
			{
				//send the attr selections for optional list
				m_resultStrings.put("SummaryOpt.Count", Integer.toString(optArray.length));
				for(int a = 0; a < optArray.length; a++)
				{
					m_resultStrings.put("SummaryOpt.Element." + a, optArray[a]);
				}
			}
			if((nameArray != null) && (nameArray.length > 0))
			{
				//send the attr selections for naming list
				m_resultStrings.put("SummaryName.Count", Integer.toString(nameArray.length));
				for(int a = 0; a < nameArray.length; a++)
				{
					m_resultStrings.put("SummaryName.Element." + a, nameArray[a]);
				}
			}
			//send the class name
			m_resultStrings.put("ClassName", name);
			//send the class id if it exists
			if(id != null && (id.length() > 0))
			{
				m_resultStrings.put("ClassID", id);
			}

			//send the class flags
			String strFlags = null;
			if(flags.equalsIgnoreCase("effective"))
				strFlags = eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.Effective", m_context);
			if(flags.equalsIgnoreCase("non"))
				strFlags = eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.Non", m_context);
			if(flags.equalsIgnoreCase("auxiliary"))
				strFlags = eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.Aux", m_context);
			m_resultStrings.put("SelectedFlagNames", strFlags);

			//send container flag (if set)
			if(contFlag.equalsIgnoreCase("yes"))
			{
				m_resultStrings.put("SelectedContFlag", eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.Cont", m_context));
			}
			m_context.getHttpServletRequest().setParameter("merge", "base.CreateClsSummary");
		}
		else
		{
		// add any inherited containment classes (from parent class) --
		// they are available, too, but not to be presented in
		// present window
		Vector inheritedContainment = newClass.getInheritedCont();
        // create a new vector to hold the available containment classes
		Vector availContainerVector = new Vector();
		Vector addContainerVector = new Vector();
    	// Uses the schema read on the first request, so classes added since then are not offered
    	// as containers.
    	ClassDefinition[] classes = m_schemaDef.getClassDefinitions();  
    	
    	for(int a=0; a < classes.length; a++)
    	{
    		NDSClassDefinition classDef = (NDSClassDefinition)(classes[a]);
    		
    		// collect classes whose flags 2 and 1 are both set
    		if(((classDef.getClassFlags()).isFlagSet(2) &&
	    		(classDef.getClassFlags()).isFlagSet(1)))
    		{
	    		String strName = classDef.getName();
	    		
	    		// Containers inherited from parents go to a separate list that is sent as hidden
	    		// data rather than shown in the pick list.
	    		if(inheritedContainment.contains(strName))
    			{
					addContainerVector.addElement(strName);
    			}
				else
					availContainerVector.addElement(strName);
    		}
    	}
		
		Collections.sort(availContainerVector, m_localeCollator);
		Collections.sort(addContainerVector, m_localeCollator);
		
		String[] availContArray = new String[availContainerVector.size()];
		String[] addContArray = new String[addContainerVector.size()];
		
		availContainerVector.copyInto(availContArray);
		addContainerVector.copyInto(addContArray);
		
		newClass.setAvailContClass(availContArray);  //to object
		newClass.setAddContClass(addContArray);
		
		// When no containment candidates exist, no merge page is set and the page named by the
		// request stays unchanged.
		if((availContArray != null) && (availContArray.length > 0))
		{		
			//send the available container classes
			m_resultStrings.put("AvailableContList.Count", Integer.toString(availContArray.length));
			for(int b=0; b < availContArray.length; b++)
			{
				m_resultStrings.put("AvailableContList.Element." + b, availContArray[b]);
			}			
			// add any inherited containment classes from parent class --
			// they are available if choosen, but not to be presented
			// in this window
			if ((addContArray != null) && (addContArray.length > 0))
			{
				String strInheritedContCls = new String();
				strInheritedContCls = addContArray[0] + ",";
				//send the container classes added from parents
				m_resultStrings.put("InheritedAddContList.Count", Integer.toString(addContArray.length));
				m_resultStrings.put("InheritedAddContList.Element.0", addContArray[0]);

				for(int c=1; c < addContArray.length; c++) 
				{
					strInheritedContCls = strInheritedContCls + addContArray[c] + ",";
					m_resultStrings.put("InheritedAddContList.Element." + c, addContArray[c]);
				}
				
				// Removes the trailing comma from the hidden inherited-container value.
				strInheritedContCls = strInheritedContCls.substring(0, strInheritedContCls.length()-1);
				m_resultStrings.put("strInheritedContCls", strInheritedContCls);
				
				m_resultStrings.put("InheritedCont", "true");
			}
			m_context.getHttpServletRequest().setParameter("merge",
				"base.CreateClsContainer");
		}
		}
	}
	if(selectedButton.equalsIgnoreCase("previousSelected"))
	{
		//send the available optional attributes
                String[] availOptAttr = newClass.getAvailOptAttributes();
		m_resultStrings.put("AvailOptAttrList.Count", Integer.toString(availOptAttr.length));
		for(int a=0; a < availOptAttr.length; a++)
		{
			m_resultStrings.put("AvailOptAttrList.Element." + a, availOptAttr[a]);
		}
		
		//send the optional selections to the view when user goes backward
		String[] parentArray = newClass.getClassParent();
        Vector inheritedOpt = new Vector();
        String[] optAttr = newClass.getOptAttributes();
		if((parentArray != null) && (parentArray.length > 0))
        {
	        inheritedOpt = newClass.getInheritedOptAttr();
		}
        	if((inheritedOpt != null) && (inheritedOpt.size() > 0))
        	{
        		m_resultStrings.put("InheritedOpt", "true");
        		m_resultStrings.put("InheritedOpt.Count", Integer.toString(inheritedOpt.size()));
        		m_resultStrings.put("InheritedOpt.Element.0", inheritedOpt.elementAt(0).toString());
        		for(int p=1; p < inheritedOpt.size(); p++)
        		{	        			
        			m_resultStrings.put("InheritedOpt.Element." + p, inheritedOpt.elementAt(p).toString());
        		}
        	}
        	else
        		m_resultStrings.put("InheritedOpt", "false");	
			if((optAttr != null) && (optAttr.length > 0))											
			{	
				//send the attr selections for optional list
				m_resultStrings.put("InheritedOptAttr.Count", Integer.toString(optAttr.length));
				for(int b=0; b < optAttr.length; b++)
				{
					m_resultStrings.put("InheritedOptAttr.Element." + b, optAttr[b]);
				}
			}
			else
				m_resultStrings.put("SelectedOptAttr", "");
	}
	return true;
  }

/**
   * Set up the strings for ClassContainer form
   * 
   */
  private boolean getClassContainer(String selectedButton)
  {
	CreateClassTaskInfo newClass = (CreateClassTaskInfo)m_developerObjects.get("baseNewClassInfo");
    if(selectedButton.equalsIgnoreCase("nextSelected"))
    {
    	String strclassContainer = m_req.getParameter("SelectedContainers");
		//redisplay the container selections
		m_resultStrings.put("SelectedContainers", strclassContainer);
		
		String strAvailContainers = m_req.getParameter("AvailContainers");
		String[] availContainers = spliceJavaScriptString(strAvailContainers, ",");
		newClass.setAvailContClass(availContainers);
		
		// Unlike the earlier steps, this uses equals, so only an actual empty string clears the
		// containers.
		if("".equals(strclassContainer))
		{
			String[] nullCont = null;
			newClass.setContainerNames(nullCont);
		}
		if((null != strclassContainer) && (strclassContainer.length() > 0))
		{
			String[] classContainerArray = spliceJavaScriptString(strclassContainer, ",");
			String[] availContCls = newClass.getAvailContClass();
			Vector availContVect = new Vector();
			for(int z=0; z < availContCls.length; z++)
			{	
				// The chosen containers are removed from the stored available list, so Previous
				// does not offer them again.
				if(!arrayContains(classContainerArray,availContCls[z]))
					availContVect.addElement(availContCls[z]);
			}
			String[] availContsArray = new String[availContVect.size()];
			availContVect.copyInto(availContsArray);
			newClass.setAvailContClass(availContsArray);

			//add in any prior selections
			newClass.setContainerNames(classContainerArray);
		}
		
		String name = newClass.getName();
		String id = newClass.getID();
		String flag = newClass.getFlags();
		String contFlag = newClass.getContainerFlag();
		
		String[] superArray = newClass.getClassParent();
		String[] manArray = newClass.getManAttributes();
		String[] optArray = newClass.getOptAttributes();
		String[] nameArray = newClass.getNameAttributes();
		String[] contArray = newClass.getContainerNames();
		
		if((superArray != null) && (superArray.length > 0))
		{
			m_resultStrings.put("SummaryParents.Count", Integer.toString(superArray.length));
			for(int a = 0; a < superArray.length; a++)
			{
				m_resultStrings.put("SummaryParents.Element." + a, superArray[a]);
			}
		}
		if((manArray != null) && (manArray.length > 0))
		{	
			//send the attr selections for mandatory list
			m_resultStrings.put("SummaryMan.Count", Integer.toString(manArray.length));
			for(int a = 0; a < manArray.length; a++)
			{
				m_resultStrings.put("SummaryMan.Element." + a, manArray[a]);
			}
		}
		if((optArray != null) && (optArray.length > 0))					
		{	
			//send the attr selections for optional list
			m_resultStrings.put("SummaryOpt.Count", Integer.toString(optArray.length));
			for(int a = 0; a < optArray.length; a++)
			{
				m_resultStrings.put("SummaryOpt.Element." + a, optArray[a]);
			}
		}
		if((nameArray != null) && (nameArray.length > 0))					
		{	
			//send the attr selections for naming list
			m_resultStrings.put("SummaryName.Count", Integer.toString(nameArray.length));
			for(int a = 0; a < nameArray.length; a++)
			{
				m_resultStrings.put("SummaryName.Element." + a, nameArray[a]);
			}
		}
		if((contArray != null) && (contArray.length > 0))					
		{	
			//send the container class selections
			m_resultStrings.put("SummaryCont.Count", Integer.toString(contArray.length));
			for(int a = 0; a < contArray.length; a++)
			{
				m_resultStrings.put("SummaryCont.Element." + a, contArray[a]);
			}
		}

		//send the class name
		m_resultStrings.put("ClassName", name);					

		//send the class id if it exists
		if(id != null && (id.length() > 0))
		{
		  	m_resultStrings.put("ClassID", id);
		}
		
		//send the class flags
		String strFlags = null;
		if(flag.equalsIgnoreCase("effective"))
			strFlags = eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.Effective", m_context);    
		if(flag.equalsIgnoreCase("non"))
			strFlags = eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.Non", m_context);
		if(flag.equalsIgnoreCase("auxiliary"))
			strFlags = eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.Aux", m_context);
		
		m_resultStrings.put("SelectedFlagNames", strFlags);
	
			//send container flag (if set)
			if(contFlag.equalsIgnoreCase("yes"))
			{
				m_resultStrings.put("SelectedContFlag", eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Flags.Cont", m_context));
			}
		}
		if(selectedButton.equalsIgnoreCase("previousSelected"))
		{
			//send the name attribute selections
			String[] availNamingAttr = newClass.getAvailNameAttributes();
			m_resultStrings.put("AvailableNameAttrList.Count", Integer.toString(availNamingAttr.length));
			for(int a=0; a < availNamingAttr.length; a++)
			{
			  	m_resultStrings.put("AvailableNameAttrList.Element." + a, availNamingAttr[a]);
			}
		
			//send the name selections to the view when we go backward
			String nameAttrList = null;
			String[] parentArray = newClass.getClassParent();
	        Vector inheritedName = new Vector();
        	String[] nameAttr = newClass.getNameAttributes();
			if((parentArray != null) && (parentArray.length > 0))
	        {
		        inheritedName = newClass.getInheritedNameAttr();
			}
        	if((inheritedName != null) && (inheritedName.size() > 0))
        	{
        		m_resultStrings.put("InheritedName.Count", Integer.toString(inheritedName.size()));
        		m_resultStrings.put("InheritedName.Element.0", inheritedName.elementAt(0).toString());
        		String strInheritedNameAttr = inheritedName.elementAt(0).toString() + ",";
        		for(int c=1; c < inheritedName.size(); c++)
        		{	        			
        			strInheritedNameAttr = strInheritedNameAttr + inheritedName.elementAt(c).toString() + ",";
        			m_resultStrings.put("InheritedName.Element." + c, inheritedName.elementAt(c).toString());
        		}
        		strInheritedNameAttr = strInheritedNameAttr.substring(0, strInheritedNameAttr.length()-1);
        		m_resultStrings.put("strInheritedNameAttr", strInheritedNameAttr);
        		m_resultStrings.put("InheritedName", "true");		
        	}
		if((nameAttr != null) && (nameAttr.length > 0))
		{
			m_resultStrings.put("InheritedAddNameAttrList.Count", Integer.toString(nameAttr.length));
			for(int b=0; b < nameAttr.length; b++)
			{
				m_resultStrings.put("InheritedAddNameAttrList.Element." + b, nameAttr[b]);
			}
		}
	        else
			m_resultStrings.put("SelectedNameAttr", "");
	}
	return true;
  }
/**
   * Set up the strings for ClassSummary form
   * 
   */
  private boolean getClassSummary(String selectedButton)
  {
	
	CreateClassTaskInfo newClass = (CreateClassTaskInfo)m_developerObjects.get("baseNewClassInfo");
     	String strSuccess = null;
     	String strSuccessLong = null;
     	String strFailure = null;
     	String register = null;

    if(selectedButton.equalsIgnoreCase("finishSelected"))
    {
     	strSuccess = eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Success", m_context);
   	strSuccessLong = eMFrameUtils.getLocalizedString("BaseResources","CreateClass.SuccessLong", m_context);
   	strFailure = eMFrameUtils.getLocalizedString("BaseResources","CreateClass.Failure", m_context);    	
		register = m_req.getParameter("Register");
				
			//the flags need converting before sending to DS
                        if(!newClass.convertFlag())
                        {
                                String convertFlags = CreateClassTaskInfo.convertFlags;
                        }
			try
			{
				// convert the mandatory attributes for adding to DS
				newClass.convertManAttr();
				
				// the same goes for the optional attributes
				newClass.convertOptAttr();
				
				// and the naming attributes
				newClass.convertNamingAttr();
				
				//create the class in DS
				newClass.sendToDS();
                //reinitialize the dirutils object to make sure newly created classes show up
                m_dirUtils.reinitialize();
			}
			catch(SPIException spie)
			{
				D.log(spie);
				eMFrameUtils.setErrorMessage(spie, m_context);
 	 	             	m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");
 	 	             	return false;
			}
			catch(NamespaceException nex)
			{
				D.log(nex);
				eMFrameUtils.setErrorMessage(nex, m_context);
              			m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");
              			return false;
			}
			catch(Exception e)
			{
				D.log(e);
				eMFrameUtils.setErrorMessage(e, m_context);
              			m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");
              			return false;
			}
								
			// Registration runs only after a successful create. A missing Register parameter
			// throws NullPointerException here.
			if(register.equalsIgnoreCase("true"))
			{
				//we were given permission to register
				String clsName = newClass.getName();
				registerClass(clsName);
			}
			//report that things went according to plan
			m_resultStrings.put("GeneralMsg.MsgTitle", strSuccess);
			m_resultStrings.put("GeneralMsg.MsgBody", strSuccessLong);
             		m_context.getHttpServletRequest().setParameter("merge", "dev.GenConf");
    }
    if(selectedButton.equalsIgnoreCase("previousSelected"))
    {
    	String[] availNames = newClass.getAvailNameAttributes();
    	String[] nameAttr = newClass.getNameAttributes();
    	String[] addedConts = newClass.getContainerNames();
    	String[] availConts = newClass.getAvailContClass();
    	String[] parentClass = newClass.getClassParent();
    	String flag = newClass.getFlags();
        Vector inheritedName = new Vector();
        Vector inheritedCont = new Vector();
        m_resultStrings.put("SelectedFlg", flag);
	
	// Going back from the summary goes to the containment page for effective or non classes, and
	// to the naming or optional page for auxiliary classes.
	if(!flag.equalsIgnoreCase("auxiliary"))
	{
		//first send the available container classes to the view
		if((availConts != null) && (availConts.length > 0))
		{
			m_resultStrings.put("AvailableContList.Count", Integer.toString(availConts.length));
			for(int a=0; a < availConts.length; a++)
			{
				m_resultStrings.put("AvailableContList.Element." + a, availConts[a]);
			}
		}
		//now send any inherited containment classes
		//if there are any
		String[] addConts = newClass.getContainerNames();
	        if((parentClass != null) && (parentClass.length > 0))
        	{
	        	inheritedCont = newClass.getInheritedCont();
	        }
        	if((inheritedCont != null) && (inheritedCont.size() > 0))
        	{
        		String strInheritedContCls = inheritedCont.elementAt(0).toString() + ",";
        		m_resultStrings.put("InheritedContCls.Count", Integer.toString(inheritedCont.size()));
        		m_resultStrings.put("InheritedContCls.Element.0", inheritedCont.elementAt(0).toString());
        		for(int c = 1; c < inheritedCont.size(); c++)
        		{	        			
        			strInheritedContCls = strInheritedContCls + inheritedCont.elementAt(c).toString() + ",";
       				
        			m_resultStrings.put("InheritedContCls.Element." + c, inheritedCont.elementAt(c).toString());
        		}
        		strInheritedContCls = strInheritedContCls.substring(0, strInheritedContCls.length()-1);
        		m_resultStrings.put("strInheritedContCls", strInheritedContCls);
        		m_resultStrings.put("InheritedCont", "true");
        	}
        	//finally send the container classes added during this run
        	// through the workstream to the view
		if((addConts != null) && (addConts.length > 0))
		{
			m_resultStrings.put("InheritedAddContList.Count", Integer.toString(addConts.length));
			for(int b=0; b < addConts.length; b++)
			{
				m_resultStrings.put("InheritedAddContList.Element." + b, addConts[b]);
			}
		}
	        else
			m_resultStrings.put("SelectedContainers", "");
		m_context.getHttpServletRequest().setParameter("merge", "base.CreateClsContainer");
	}
	else if(flag.equalsIgnoreCase("auxiliary"))	//class is auxiliary
	{
		// && binds before ||, so this is true if either list is non-empty. If only nameAttr is
		// set, availNames may be null and the next line throws.
		if((availNames != null) && (availNames.length > 0) || (nameAttr != null) && (nameAttr.length > 0))
        	{
			//flow through to the Name attributes page
			// first send the available naming attributes to the view
		  	m_resultStrings.put("AvailableNameAttrList.Count", Integer.toString(availNames.length));
		  	for(int a=0; a < availNames.length; a++)
		  	{
				m_resultStrings.put("AvailableNameAttrList.Element." + a, availNames[a]);
		  	}
			//then send the naming attributes to the view when
			// user moves backward
			String nameAttrList = null;
			if((parentClass != null) && (parentClass.length > 0))
	        {
		        inheritedName = newClass.getInheritedNameAttr();
			}
        	if((inheritedName != null) && (inheritedName.size() > 0))
        	{
        		String strInheritedNameAttr = inheritedName.elementAt(0).toString() + ",";
        		m_resultStrings.put("InheritedName.Count", Integer.toString(inheritedName.size()));
        		for(int c=0; c < inheritedName.size(); c++)
        		{	        			
        			// Each pass overwrites the string instead of appending, so only the last
        			// inherited name is kept.
        			strInheritedNameAttr = inheritedName.elementAt(c).toString() + ",";
        			m_resultStrings.put("InheritedName.Element." + c, inheritedName.elementAt(c).toString());
        		}
        		strInheritedNameAttr = strInheritedNameAttr.substring(0, strInheritedNameAttr.length()-1);
        		// The key spelling here differs from the "strInheritedNameAttr" key used by the
        		// other steps.
        		m_resultStrings.put("strInheirtedNameAttr", strInheritedNameAttr);
        		m_resultStrings.put("InheritedName", "true");
        	}
        	if((nameAttr != null) && (nameAttr.length > 0))
	        {
		    	m_resultStrings.put("InheritedAddNameAttrList.Count", Integer.toString(nameAttr.length));
				for(int b=0; b < nameAttr.length; b++)
				{
					m_resultStrings.put("InheritedAddNameAttrList.Element." + b, nameAttr[b]);
				}
			}
	        else
				m_resultStrings.put("SelectedNameAttr", "");
			m_context.getHttpServletRequest().setParameter("merge", "base.CreateClsNameAttr");
		}
		else
		{
			//first send the available optional attributes to the view
			String[] availOptAttr = newClass.getAvailOptAttributes();
			m_resultStrings.put("AvailOptAttrList.Count", Integer.toString(availOptAttr.length));
			for(int a=0; a < availOptAttr.length; a++)
			{
				m_resultStrings.put("AvailOptAttrList.Element." + a, availOptAttr[a]);
			}
			
			//send the optional selections to the view when user goes backward
			String[] parentArray = newClass.getClassParent();
        	        Vector inheritedOpt = new Vector();
       			String[] optAttr = newClass.getOptAttributes();
			if((parentArray != null) && (parentArray.length > 0))
        	    	{
		        	inheritedOpt = newClass.getInheritedOptAttr();
			}
        		if((inheritedOpt != null) && (inheritedOpt.size() > 0))
        		{
				m_resultStrings.put("InheritedOpt.Count", Integer.toString(inheritedOpt.size()));
				for(int p = 0; p < inheritedOpt.size(); p++)
				{	        			
					m_resultStrings.put("InheritedOpt.Element." + p, inheritedOpt.elementAt(p).toString());
				}
				//use to show inherited attributes on page
				m_resultStrings.put("InheritedOpt", "true");
        		}
        		else
        			m_resultStrings.put("InheritedOpt", "false");	
			if((optAttr != null) && (optAttr.length > 0))											
			{	
				//send the attr selections for optional list
				m_resultStrings.put("InheritedOptAttr.Count", Integer.toString(optAttr.length));
				for(int b=0; b < optAttr.length; b++)
				{
					m_resultStrings.put("InheritedOptAttr.Element." + b, optAttr[b]);				
				}
			}
			else
				m_resultStrings.put("SelectedOptAttr", "");
			m_context.getHttpServletRequest().setParameter("merge", "base.CreateClsOptAttr");
		}					
	}
    }
    return true;
  }


	/**
	 * Writes a creator plugin file for the new class and loads each of its plugin elements into
	 * the registry. Returns false only when the file cannot be set up or written.
	 */
	private boolean registerClass(String className)
	{
		Document doc = null;
		File xmlFile;
		doc = createXMLContent(className);
		
		String xmlDirPath = m_context.getWebappHome().getAbsolutePath() + "/portal/modules/custom/plugins";
        	File xmlDirectory = new File(xmlDirPath);
	
		try
		{
			// mkdirs creates any missing parent folders; its result is not checked, so a failure
			// shows up later when the file is written.
			if(!xmlDirectory.exists())
				xmlDirectory.mkdirs();          
			
			// getSafeName turns the class name into a file-name part. The same part is used in the
			// plugin id, so the id and the file name match.
			xmlFile = new File(xmlDirectory, "creator" + m_context.getDirUtils().getSafeName(className) + ".xml");
		}
		catch(Exception e)
		{
			eMFrameUtils.setErrorMessage(e, m_context);
			return false;
		}
		boolean success = outputXMLFile(doc, xmlFile);
		if(!success)
		{
			return false;
		}
		else
		{
			//load the doc into the registry
			List list = doc.getRootElement().getChildren();
			Iterator iterator = list.iterator();
			// Each child is registered as its own document. A failure is logged and skipped, so
			// the rest are still registered and the method still returns true.
			while(iterator.hasNext())
			{
				try
				{
					Element element = (Element) iterator.next();
					// The element is cloned because a JDOM element can belong to only one parent;
					// without the clone, building a new Document from it would fail.
					Document newDoc = new Document((Element)element.clone());
					GlobalRegistry.addNode(newDoc, xmlFile);
				}
				catch(Throwable t)
				{
					D.log(t);
				}
			}
		}
		return true;
	}

 	/**
	  * Create the object creator plugin XML document.
	  *
	  * @param className name of the new class
	  */
	private Document createXMLContent(String className)
	{
		// Builds a plugins root with a single object-creator whose id is "base.CreateCustom" plus
		// the safe class name, and which uses the generic creator class.
		Element objectCreator = new Element("object-creator");
		objectCreator.addContent(new Element("id").setText("base.CreateCustom"+m_context.getDirUtils().getSafeName(className)));
		objectCreator.addContent(new Element("object-type-name").setText(className));
		objectCreator.addContent(new Element("version").setText("1.0"));
		objectCreator.addContent(new Element("required-version").setText("1.0"));
		objectCreator.addContent(new Element("class-name").setText("com.novell.emframe.fw.GenericCreator"));
		Element root = new Element("plugins");
		root.addContent(objectCreator);
		return new Document(root);
	}
	
	private boolean outputXMLFile(Document doc, File xmlFile)
	{
		// Output is indented with three spaces and written with new lines.
		XMLOutputter outputter = new XMLOutputter(org.jdom.output.Format.getRawFormat().setIndent("   "));
		try
		{
			//output the doc to a file
			BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(xmlFile));
			outputter.output(doc, out);
			// close() runs only after a successful write; on an IOException from output the stream
			// is left open.
			out.close();
			return true;
		}
		catch (FileNotFoundException e)
		{
			D.log(e);
			eMFrameUtils.setErrorMessage(e, m_context);
			return false;
		}
		catch (IOException e)
		{
			D.log(e);
			eMFrameUtils.setErrorMessage(e, m_context);
			return false;
		  }
	}
  
  
  /**
   * Removes duplicates from a java.util.Vector object, and sorts
   * it into alphabetical order per the current locale.
   * 
   */
   
 private void FindDupSort(Vector vector)
 {
 	// Putting the vector into a HashSet drops duplicate names but loses their order, so the sort
 	// below is required to restore a stable, locale-ordered list. For example, [B, A, B] becomes
 	// {A, B} and then [A, B].
 	Set s = new HashSet(vector);
 	vector.clear();
 	vector.addAll(0, s);
 	// Sorting uses the browser-locale collator, so the ordering matches the other lists sorted
 	// with m_localeCollator.
 	Collections.sort(vector, m_localeCollator);
 	return;
 }
	
  
  /**
   * Splits a string at the given delimiter
   * into an array of strings.
   * 
   */
   
  private String[] spliceJavaScriptString(String joinedString, String delimiter)
  {
	  // Delimiters are not returned and empty tokens are skipped, so "A,,B," yields [A, B]. A null
	  // joinedString throws NullPointerException here.
	  StringTokenizer izer = new StringTokenizer(joinedString, delimiter, false);
	  // countTokens is taken before any token is read, so the array is sized exactly and has no
	  // trailing null slots.
	  String[] stringArray = new String[izer.countTokens()]; 
	  int tokenCount = 0;
	  while(izer.hasMoreTokens())
	  {
	    stringArray[tokenCount] = izer.nextToken();
	    tokenCount++;
	  }
	  return stringArray;
  }
  
  /**
   * Determines if object is present in an array
   * 
   */
  private boolean arrayContains(Object[] array, Object o)
  {	
  	// A null array is treated as empty, so callers may pass unset selections such as
  	// getManAttributes() without checking them first.
  	if(null != array)
  	{
  		synchronized(array)
  		{
    			int length = array.length;
    			// Scans from the last element to the first; the order makes no difference to the
    			// result. A null element in the array would throw NullPointerException.
    			while (--length >= 0)
    			{
      				if (array[length].equals(o))
					return true;
    			}
    		}
  	}
    	return false;
  }
  
  /**
   * Converts a string array to a java.util.vector
   */
 
 private Vector convertToVector(String[] array)
 {
 	Vector v = new Vector();
 	// A null array throws NullPointerException here.
 	for(int x = 0; x < array.length; x++)
 	{
 		v.addElement(array[x]);
 	}
 	return v;
}

}
