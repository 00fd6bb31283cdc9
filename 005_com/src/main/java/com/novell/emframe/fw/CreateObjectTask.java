package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.FwTaskUtils;
import com.novell.nps.gadgetManager.GadgetInstance;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This class implements task specific to the Create Objects in the computer system
 * 
 */
public class CreateObjectTask extends MTask {

	/** Parameter to contain the object type names for all the objects
		to be created. */
	public static final String HTMLPARAM_OBJECT_TYPES = "objectTypeName";

    /** Param to show whether all creatable classes should be listed, including those without a registered creator */
    public static final String HTMLPARAM_SHOW_ALL_CLASSES = "showAllClasses";

	/** Used for storing the selected ObjectType */
	public static final String HTMLPARAM_SELECTED_CLASS = "SelectedClass";
		
	private HttpServletRequest m_req;
	private MContext m_context;
	MTask m_creator;
	
	private AdminNamespace m_namespace;

	private String m_sShowModify;// This will store the Show modification page
																// Value.
	
    /* (non-Javadoc)
     * @see com.novell.emframe.dev.MTask#execute(com.novell.emframe.dev.MContext)
     */
    public void execute(MContext context) {
    	m_context = context;
		m_req = m_context.getRequest();
		String nextState = m_req.getParameter("nextState");

		// Any nextState other than initialState means a creator page is posting back, so the
		// request goes to the creator rather than rebuilding the class list.
		if (nextState != null && !nextState.equalsIgnoreCase("initialState") ) {
            // called to create a specific object type
            // we are being called by one of our content generators so
            // executer		
			m_creator.execute(m_context);
		} else {
			// This value is copied verbatim into every creator URL built below, so an empty or
			// missing parameter becomes "true" to keep the link well formed.
			m_sShowModify = m_req.getParameter("ShowModifyObject");
			if (null == m_sShowModify || m_sShowModify.length() == 0) {
				m_sShowModify = "true";// Show by default.
			}
			
			/* Output a list of classes that can be created. */
			
			if (!outputSchemaClasses()){			// are there any "create XXX" tasks?
				// error msg should have been set in request attributes;
				// just display the current form again with the error msg
				D.log("Unable to load schema classes");
				eMFrameUtils.setMessage("error", "", "", context);
			}
		}
    }
  
	/**
	 * Retrieve the object classes of the current tree schema
	 * Display only those classes for which a registry exist
	 * and the object class can be created under the selected object
	 * Set request attributes relating to this list.
	 * 
	 * @return true on success, false if an error occurs
	 */
	private boolean outputSchemaClasses() {
		
		// objArray and locArray are filled in step, one entry each per listed class, so index i in
		// one matches index i in the other until the sort below reorders both together.
		ArrayList objArray = new ArrayList();
		ArrayList locArray = new ArrayList();
		ArrayList objTypes = null;
		String ovObjType = null;
		ObjectEntry ovOE = null;
		SchemaDefinition sd = null;
		String[] schemaClassArray = null;
		boolean haveOV = false;
        String showAllClasses = m_req.getParameter(HTMLPARAM_SHOW_ALL_CLASSES);

        try {

			// The namespace is fetched lazily here, but getOvObjectEntry and getSchemaclasses both
			// fetch it again and overwrite this field.
			if (m_namespace == null) {
				AuthenticationBroker broker = m_context.getAuthenticationBroker();
				ObjectEntry treeOE = (ObjectEntry) broker.getProtocolObject("AdminNamespace");
				m_namespace = treeOE.getAdminNamespace();
			}
			
	        // Without a selected object in targetNames, haveOV stays false and sd stays null, so
	        // every class passes the containment test below.
	        ovOE = getOvObjectEntry();
			if (null != ovOE) {
				ovObjType = ovOE.getObjectType().getName();
				sd = m_namespace.getSchemaDefinition(ovOE);
				haveOV = true;
			}
			
			schemaClassArray = getSchemaclasses();

		} catch (SPIException e) {
			D.log(e);
			getRequest().setAttribute("GeneralMsg.MsgBodyId",
					eMFrameUtils.getExceptionMessage(e, m_context));
			return false;
		} catch (AuthBrokerException e) {
			D.log(e);
			getRequest().setAttribute("GeneralMsg.MsgBodyId",
					eMFrameUtils.getExceptionMessage(e, m_context));
			return false;
		}

		// An empty list means no objectTypeName filter was passed, and the loop treats that as
		// "allow every class".
		objTypes = this.getObjectTypes();
		
		// the creators return to the task that launched this one; launched from the role list, it is its own launcher
		GadgetInstance launcher = FwTaskUtils.getMTaskWrapper(this).getPrimary();
		String launcherId = (launcher != null ? launcher : FwTaskUtils.getMTaskWrapper(this)).getGadgetInstanceID();

		// loop through the schema class array and compose an ObjectTypeList
		// of object types for which a task exists
		for (int i = 0; i < schemaClassArray.length; i++) {

			boolean containementFlag = true;
			if (haveOV) {
				boolean canContain = sd.canContain(ovObjType,
						schemaClassArray[i]);
				// Alias is always kept, whatever canContain says for the selected container.
				if (schemaClassArray[i].equals("Alias")) {
					canContain = true; // add an exception for canContain
						// not working "correctly" for some objects
				}
				containementFlag = (haveOV && canContain);
			}
			// A class is listed only if it passes the optional type filter and the containment
			// test; the creator lookup comes after that.
			if (  ((null == objTypes) || (objTypes.size() == 0)
					||  (objTypes.contains(schemaClassArray[i])))
					&& containementFlag
					) 
			{ 
				Document creatorDoc = GlobalRegistry.getCreatorDoc(schemaClassArray[i], m_context);
				
				String creatorId = null;
				String helpStr = "";   // help file
				
				// A custom creator whose JSP is missing is swapped for the default creator; a null
				// result keeps the registered document as it is.
				if (creatorDoc != null) {
                   Document doc = checkForCustomTask(creatorDoc);
                   if(doc!= null) {
                        creatorDoc = doc;
                   }
                }
				
				if (creatorDoc != null) {
					D.log(creatorDoc);

					creatorId = creatorDoc.getRootElement().getChildTextTrim("id");

					getRequest().setAttribute("isunRegisteredObject", "false");
				} else {
					D.log("**** No Doc in Registry for : " + schemaClassArray[i]);
				}

				// Only a registered creator contributes a help file; the generic fallback never
				// adds a TaskHeader.helpFile parameter.
				if (creatorId != null) {
					// get the "help-file" tag
					String helpId;
					if ((helpId = creatorDoc.getRootElement().getChildTextTrim("help-file")) != null) {
						helpStr = "&TaskHeader.helpFile=" +  helpId;
					}
                } else if (null != showAllClasses && showAllClasses.equals("true")) {
                    creatorId = "base.GenericCreator";
                    (getRequest()).setAttribute("showAllClassesHidden", showAllClasses);
                }
				
				if (creatorId != null) {
					// save (1) objType, (2) the creator task url
					// in a String[] and add to an ArrayList of ObjectTypes
					// in the ObjectTypeList
					String[] objAndTask = new String[2];  
					objAndTask[0] = schemaClassArray[i];
					String transClass = m_context.getDirUtils().getObjectTypeDisplayName(schemaClassArray[i], m_context);
					String gifName = m_context.getDirUtils().getObjectTypeImageName(schemaClassArray[i]);
					// The display name and class name are URL-encoded, but creatorId, gifName and
					// the launcher ID go into the URL as they are.
					String url = "webacc?NPService=fw.LaunchService&NPAction=Delegate"
						+ "&delegate=" + creatorId
						+ "&TranslatedClass=" + eMFrameUtils.urlEncode(transClass, m_context)
						+ "&SelectedClass=" + eMFrameUtils.urlEncode(schemaClassArray[i], m_context)
						+ "&GifName=" + gifName
						+ helpStr
						+ "&launcher=" + launcherId
						+ "&lifecycle=Recreate&repeatable=true"
						+ "&ShowModifyObject=" + m_sShowModify;

						// Passing targetNames along lets the creator know which container the new
						// object goes under.
						String targetNames = m_req.getParameter("targetNames");
						if (targetNames != null && targetNames.length() > 0) {
							url += "&targetNames=" + eMFrameUtils.urlEncode(targetNames,m_context);
						}
						
					objAndTask[1] = url;
					objArray.add(objAndTask);
					locArray.add(m_context.getDirUtils().getObjectTypeDisplayName(schemaClassArray[i], m_context));
				}
			} 
		}

		// The count is taken before sorting; sorting does not change it.
		int size = locArray.size();
		
		getRequest().setAttribute("Sch_ClassList.Count", Integer.toString(size));
		
		 // sort both lists according to the alphabetized display name list
		 // note: sortKeyValues keeps objArray and locArray in correspondence
		 eMFrameUtils.sortKeyValues(locArray, objArray, m_context);	
		
		if (size == 0) {
			String strFailure = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.InitialTaskFailure", m_context);
			String strCommonError = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.InitialTaskFailureExplain", m_context);
			eMFrameUtils.setMessage("error", strFailure, strCommonError, m_context);
			return false;
		}
		
		else if (size == 1 && objArray != null && 
				(((String[])objArray.get(0))[0].equals("Group") ||
				((String[])objArray.get(0))[0].equals("rbsModule2"))) {
			String[] tmp = (String[])objArray.get(0);
			String url = tmp[1];
			getRequest().setAttribute("UrlTask.url", url);
			setUIPage("fw/UrlTask.jsp");
		}
		else {
				// got this far - things seem to be okay
			for (int i=0; i < size; i++ ) {
				// locArray already holds display names, so each one is passed through
				// getObjectTypeDisplayName a second time here.
				getRequest().setAttribute("Sch_ClassList.displayname." + i, 
						m_context.getDirUtils().getObjectTypeDisplayName((String)locArray.get(i), m_context));
				String[] tmp = (String[])objArray.get(i);
				getRequest().setAttribute("Sch_ClassList.name." + i, tmp[0]);
			    getRequest().setAttribute("Sch_ClassList.createObjectUrl." + i, tmp[1]);
			}
		}

		return true;
	}
	
    /**
     * This method checks if there is a custom create task available for the object Type 
     * @param creatorDoc A JDom Document of the creatorElement 
     * @return the default creator document in creatorDoc format if a custom Create task
     * JSP is not found and a default creator is registered; null otherwise, in which
     * case the given doc should be used unchanged.
     */
	public Document checkForCustomTask(Document creatorDoc) {
        boolean isCustomTask = false;
        Element root = creatorDoc.getRootElement();
        
        String id = root.getChildText("id");
        String className = root.getChildText("class-name");
        String merge = root.getChildText("merge-template");
        
        // All three conditions must hold; otherwise the method returns null and the caller keeps
        // its document.
        if( (id!=null && id.startsWith("base.CreateCustom"))
                && (className!= null && className.endsWith("eDirAccessService"))
                && (merge!=null && merge.startsWith("custom.")) ) {
            
            isCustomTask = true;
            
            if(merge.startsWith("custom.")) {
                // This strips everything up to the first dot; for example "custom.myCreate"
                // becomes "myCreate", and the JSP looked for is
                // custom/skins/default/devices/default/myCreate.jsp.
                merge = merge.substring((merge.indexOf(".")+1), merge.length());
            }
            
            File jspFile = new File(eMFrameUtils.getModulesBasePath() + "/custom/skins/default/devices/default/" + merge + ".jsp");
            // If the custom JSP exists, null tells the caller to keep the custom creator.
            if(jspFile.exists()) {
                return null;
            }
            
            String objectType = root.getChildText("object-type-name");
            D.log("The JSP page for the customized Create Task for the ObjectType " + objectType + " was  not found.");
            D.log("Hence resetting it to the default Create task.");
                     
            //retrieve the element from creator.xml that has the class-name
            Element objectTypeElement = getElementForClass(objectType);
            if(objectTypeElement!= null) {
                //retrieve that document from the plugins folder. In that
                //document there won't be any occurence for custom.jsp
                Registry reg = Registry.getRegistry("Global");
                reg.removeCreator(creatorDoc);
                Document newCreatorDoc = reg.getPluginDocument(objectTypeElement.getChildText("id"));
                reg.registerCreator(newCreatorDoc);
                return newCreatorDoc;
            }
        }
        return null;
    }

    /**
     * This checks for the element in creator.xml for the given input object type.
     * @param inpObjectType
     * @return It returns element in Element format for the given input 
     * object type. It returns null if the element is not found
     */
    public Element getElementForClass(String inpObjectType) {
        // A missing creator.xml, a parse failure or no matching object-type-name all give null.
        File creatorFile = new File(eMFrameUtils.getModulesBasePath() + "/fw/plugins/creator.xml");
        if(creatorFile.exists()) {
            try {
                Document creatorDoc = Registry.parseXMLFile(creatorFile);
                Element ele = creatorDoc.getRootElement();
                List childrenElements = ele.getChildren("object-creator");
                for(int i=0; i<childrenElements.size(); i++) {
                    Element child = (Element)childrenElements.get(i);
                    String objectType = child.getChildText("object-type-name");
                    // The first object-creator whose object-type-name matches exactly, case
                    // included, is returned.
                    if(inpObjectType.equals(objectType))
                        return child;
                }
            } catch (Exception e) {
                D.log(e.getMessage());
                return null;
            }
            
        }
        return null;
    }
    
	/**
	 * Retrieve the object entry for the selected object from the treeview 
	 * 
	 * @return objectEntry the selected object 
	 * @throws SPIException 
	 */
	private ObjectEntry getOvObjectEntry() throws SPIException {
		AuthenticationBroker broker = m_context.getAuthenticationBroker();
		ObjectEntry treeOE = null;
		try {
			// A broker failure gives null, the same result as having no selection, so the list is
			// built without any containment filter.
			treeOE = (ObjectEntry) broker.getProtocolObject("AdminNamespace");
		} catch (AuthBrokerException e) {
			D.log(e);
			return null;
		}m_namespace = treeOE.getAdminNamespace();
		
		ObjectEntry ovOE = null;
		String [] ovSelectedObject = null;

		String ovTargets = m_req.getParameter("targetNames");
		if (null != ovTargets && ovTargets.length() > 0){
			// get the dn of the selected object
			ovSelectedObject = eMFrameUtils.unpack(ovTargets, m_context);
			if ( (ovSelectedObject[0] != null) && (ovSelectedObject[0].length() != 0) ) { 
				// get the selected object
				if ( (treeOE.getName()).equalsIgnoreCase(ovSelectedObject[0]) ) {
					ovOE = m_namespace.getObjectEntry(ovSelectedObject[0]);
				} else {
					ovOE = m_namespace.getObjectEntry(treeOE, ovSelectedObject[0]);				
				}
			}
		}

		return ovOE;
	}


	/**
	 * Returns an arraylist of object type names.
	 * 
	 * @return list A list of the object type names that 
	 * should be displayed on create objsct
	 */
	private ArrayList getObjectTypes() {
		
		// get any object type names that may have been passed
		// to filter which object types are to be shown
		String objectTypes = null;
		ArrayList list = new ArrayList();

		objectTypes = m_req.getParameter(CreateObjectTask.HTMLPARAM_OBJECT_TYPES);
		
		if ( objectTypes != null && objectTypes.length() > 0) {
			// Empty tokens are skipped, so "User,,Group" gives [User, Group].
			StringTokenizer st = new StringTokenizer(objectTypes, ",", false);
			while(st.hasMoreTokens()) {
				list.add(st.nextToken());
			}
		}
    
        return list;
        
	}
	
	
	/**
	 * This method gets the list of classes that are supported by the schema object
	 * @returns  String Array of classes
	 * @throws SPIException
	 * @throws AuthBrokerException
	 */
	private String[] getSchemaclasses() throws SPIException, AuthBrokerException {

		SchemaDefinition schemaDef = null;
		AuthenticationBroker broker = m_context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry) broker.getProtocolObject("AdminNamespace");
		m_namespace = treeOE.getAdminNamespace();

		schemaDef = m_namespace.getSchemaDefinition(treeOE);
				
		ClassDefinition[] classDef = schemaDef.getClassDefinitions();
		ArrayList objArray = new ArrayList();
		
		for (int i=0; i < classDef.length; i++) {
			String temp = classDef[i].getName();

			
			// Auxiliary, non-effective and pseudo classes are dropped. The first five names are
			// compared ignoring case and the last three with exact case.
			if ( ( classDef[i].isAuxiliary() == false 	 ) 
					&& ( temp.equalsIgnoreCase("[Anything]") == false) 
					&& ( temp.equalsIgnoreCase("[Nothing]") == false) 
					&& ( temp.equalsIgnoreCase("Top") == false) 
					&& ( temp.equalsIgnoreCase("Unknown") == false) 
					&& ( temp.equalsIgnoreCase("Tree Root") == false ) 
					&& ( classDef[i].isEffective() ) 
					&& ( temp.equals("Bindery Object") == false )
					&& ( temp.equals("Bindery Queue") == false )
					&& ( temp.equals("Deleted File") == false )					
					) 
			{
					objArray.add(classDef[i].getName());
			}
			
		}

		String[] classDefArray = new String[objArray.size()];
		for (int j=0; j < objArray.size(); j++) {
			classDefArray[j] = objArray.get(j).toString();
		}
		
		return classDefArray;
	}
}
