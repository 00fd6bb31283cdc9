package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.ldap.LDAPNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.JobData;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.dev.UiHandlerContext;
import com.novell.emframe.dev.eDirAccessService;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.studio.CreateCustomPlugin;
import com.novell.emframe.fw.studio.TemplateBuilder;
import com.novell.emframe.fw.uihandlers.CreateContextTextfield;
import com.novell.emframe.fw.uihandlers.TextfieldUiHandler;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Class GenericCreator.
 * This class will handle a create request for all object classes.  JSP templates 
 * will be used as the UI for creating the object.  If a JSP template does not already 
 * exist, one will be created.
 */
public class GenericCreator extends Task
{
    
    private static final long serialVersionUID = 1L;
	public static final String HTMLPARAM_CONTEXT="ObjectContext";
	public static final String HTMLPARAM_OBJECT_TYPES="objectTypeName";
	public static final String HTMLPARAM_SELECTEDCLASS="SelectedClass";
	public static final String HTMLPARAM_TRANSLATEDCLASS="TranslatedClass";
	public static final String HTMLPARAM_GIFNAME="GifName";


	I18NServletRequest m_req;
	TaskContext m_context;
	Properties m_resultStrings; 
	ResourceBundle m_rBundle;
	ObjectEntry m_treeOE;
	AdminNamespace m_namespace;
	AttributeDefinition[] m_naming;
	AttributeDefinition[] m_mandatory;
	String m_strObjectClass;
	String m_namingAttribute;
	private String m_sShowModify;

	/**
	 * Runs as a two-step state machine keyed on "nextState": initialState builds the create form
	 * and eDasServiceAccess performs the create. Any other state returns false.
	 */
	public boolean execute( TaskContext context, Properties resultStrings)
	{	
	    m_context = context;
		m_resultStrings = resultStrings;
	    m_req = (I18NServletRequest)context.getRequest();
	    
	    String nextState = m_req.getParameter("nextState");
	    
	    // Throws if the request has no nextState parameter.
	    if(nextState.equalsIgnoreCase("initialState"))
	    {
	        //get the object class being created
			String className = m_req.getParameter(HTMLPARAM_SELECTEDCLASS);

			//get the client what we are building the template for
	        Object client = m_req.getSession().getAttribute("DeviceType");

	        // authentication broker of this task
	        AuthenticationBroker broker = m_context.getAuthenticationBroker();

			// Kept in a field because it is published only in the later eDasServiceAccess step; an
			// empty or missing value defaults to "true".
			m_sShowModify = m_req.getParameter("ShowModifyObject");
			if (null == m_sShowModify || 0 == m_sShowModify.length())
				m_sShowModify = "true";
			
	        AttributeDefinition[] attributeDefinitions;
			try
			{
				m_treeOE = (ObjectEntry) broker.getProtocolObject("AdminNamespace");    
				m_namespace = m_treeOE.getAdminNamespace();
				
				SchemaDefinition schemaDef = m_namespace.getSchemaDefinition(m_treeOE);				

				//get all mandatory attributes
				AttributeDefinition[] mandatory = schemaDef.getMandatoryAttributes(className);
				
				//get all oclasses allowed to contain this class of objects
				ClassDefinition[] containment = schemaDef.getContainmentClasses(className);
				
				//find the best naming attribute for the class
				String bestNamingAttr = CreateCustomPlugin.findBestNamingAttribute(schemaDef, className);
				AttributeDefinition bestNamingAttrDef = schemaDef.getAttributeDefinition(bestNamingAttr);

				//build the filter of classes allowed to contain the new object
				buildSearchFilter(containment);
				
				//Append the mandatory attributes to the naming attribute
				//
				//this list will be used to create form fields, and error messages for empty fields
				attributeDefinitions = PutRequiredAttributes(m_treeOE, mandatory, bestNamingAttrDef);
				
				// If we didn't return anything, we don't have a naming attribute and
				// can't create here.
				if(attributeDefinitions == null)
				{
					D.log("Generic Creator does not know how to create this type of object.\n" + "There was no naming attribute for this object type.");
					String strTitle    = eMFrameUtils.getLocalizedString("FwResources", "FwConsts.RES_CREATEOBJECT_FAILURE", m_context);
					String strBody     = eMFrameUtils.getLocalizedString("FwResources", "FwConsts.RES_NO_REGISTRATION",      m_context);						
					eMFrameUtils.setMessage("error", strTitle, strBody, context);
					setUIPage("dev/GenErr.jsp");
					return false;
				}
			}
			catch (Exception e)
			{
				D.log(e);
				m_resultStrings.put( "GeneralMsg.MsgBodyId", eMFrameUtils.getExceptionMessage(e, m_context));
				return false;
			}
			
	        try
			{
				//get the superclasses for the object
				String[] superClasses = m_context.getDirUtils().getSuperClasses(className);

	        	UiHandler[] uihandlers = TemplateBuilder.getDefaultHandlers(m_context,attributeDefinitions, (String)client, className, superClasses, false, true);
	        	
	        	ArrayList resizeList = new ArrayList(Arrays.asList(uihandlers));
	        	
	        	// Adds the field for the containing context, named "eDir$target" so it matches the
	        	// parameter read back in the eDasServiceAccess step.
	        	CreateContextTextfield uihandler = new CreateContextTextfield();
				UiHandlerContext uihcontext = new UiHandlerContext("context", "context",
					"Case Exact String", (String)client, false, true, false, 0L, 0L,
					false, "eDir$target", null, false);
				uihandler.init(uihcontext);

	        	resizeList.add(uihandler);
	        	
				uihandlers = (UiHandler[]) resizeList.toArray(new UiHandler[resizeList.size()]);
				String customLabel = "<%= eMFrameUtils.toScript(c.formatMessage(c.string(\"Creator.NamePrompt\"), new String[]{c.var(\"TranslatedClass\")} ) )%>"; 

	        	for(int i = 0; i < uihandlers.length; i++)
				{
					// Compares against the safe-name form of the naming attribute stored by
					// PutRequiredAttributes.
					if(uihandlers[i].getAttributeName().equals(m_namingAttribute))
					{
						uihandlers[i].setParameterValue("customLabel", customLabel);
					}
					//make all the text field UI handlers submittable
					if (uihandlers[i] instanceof TextfieldUiHandler)
						((TextfieldUiHandler) uihandlers[i]).setMakeFieldSubmitable( true);
				}

		        // once created, save for future use
        		String tempDir = iManager.getAbsModulesPath() + "/temp/skins/default/devices/" + client + "/";

        		// the namespace id and access domain become part of the template file name
        		String sProtocol = m_namespace.getUniqueID();
        		
        		String sDirectory = null; 
        		if (m_namespace instanceof NDSNamespace)
        		{
        			sDirectory = broker.getAuthNdapAccessDomain();
        		}
        		else if (m_namespace instanceof LDAPNamespace)
        		{
        			sDirectory = broker.getAuthLdapAccessDomain();
        		}
				
				DirUtils dirUtils = context.getDirUtils();
				// The template name combines namespace id, access domain, class and template
				// version, so a cached file is reused only when all of them match.
				String safeclassName = dirUtils.getSafeName(sProtocol + sDirectory + "creator" + className + TemplateBuilder.getVersionString(context));
				
				File file = new File(tempDir + safeclassName + ".jsp");
		        // An existing file is reused as is; a changed template version produces a new name
		        // instead of overwriting.
		        if(file.exists() == false)
		        {
	 	            TemplateBuilder.createTemplate(context, uihandlers, (String)client, true, 
				       "TemplateBuilder_skeletonCreate.jsp", 
				       null,
				       true,
				       "temp", 
				       file.getName(), 
				       true);
		        }
		        setUIPage("temp/" + file.getName());
	        
		        m_req.setAttribute("edasRights", new EdasRightsData(new FakeRightsCache()));
			}
	        catch(IOException e4)
			{
				D.log(e4);
				m_resultStrings.put("GeneralMsg.MsgBodyId", eMFrameUtils.getExceptionMessage(e4, m_context));
				return false;
			}
	        // namespace exceptions
	        catch(NamespaceException e4)
			{
				D.log(e4);
				m_resultStrings.put("GeneralMsg.MsgBodyId", eMFrameUtils.getExceptionMessage(e4, m_context));
				return false;
			}	        

	        m_resultStrings.put( HTMLPARAM_GIFNAME, m_context.getDirUtils().getObjectTypeImageName(className));
	        String strBody = eMFrameUtils.getLocalizedString("FwResources","Creator.Create", m_context);
	        String strDisplayTask = eMFrameUtils.formatMessage(strBody, new String[] { m_context.getDirUtils().getObjectTypeDisplayName(className, m_context) });
	        m_resultStrings.put("Task.displayName", strDisplayTask);
	        
	        m_resultStrings.put("createClassName", className);
			return true;
		}
		else if(nextState.equalsIgnoreCase("eDasServiceAccess"))
		{
			eDirAccessService edas = new eDirAccessService();
			
			boolean edasFlag = edas.execute( context, m_resultStrings);
			if(edasFlag)
				m_resultStrings.put("GeneralMsg.ShowModifyObject",m_sShowModify);
			
			resultStrings.put( "dev.refreshOV", "true");

			JobData data = JobData.getJobData( this);
			if ( data != null)
			{
				// Wrap the target name and its create context into a single DN.
				String[] objectNames = { m_req.getParameter( "eDir$target") + "." + m_req.getParameter( "eDir$target$createContext")};
				data.setObjectNames( objectNames);
			}
			return edasFlag;
		}
	
	    return false;
	}

	/**
	 * Put the minimum number of attributes on the attribute fields list
	 * necessary to make creating objects easy.  This method adds the naming
	 * attribute to the attributes list and any mandatory attribute to the 
	 * list as well, except Object Class.  All attributes added will cause
	 * a display name resource made and added to the results string.
	 */
	private AttributeDefinition[] PutRequiredAttributes(ObjectEntry oe, 
	                                                    AttributeDefinition[] mandatory, 
	                                                    AttributeDefinition namingAttrDef)
	{
		// Returns null when there is no naming attribute; otherwise the naming attribute comes
		// first, followed by the other mandatory attributes except Object Class.
		ArrayList list = new ArrayList();
	
		//if there is no naming attribute we can't search for objects
		//or create an object for that matter
		if(namingAttrDef == null)
		{
			return null;
		}
		
		//parse out the naming attribute for use in the jsp template
		list.add(namingAttrDef);
		String namingAttr = namingAttrDef.getName();
			
		for(int i = 0; i < mandatory.length; i++)
		{
			//if the mandatory attribute is not the object class or the naming attribute
			if(     mandatory[i].getName().equals(SchemaUtil.translateNDAPAttr(oe, "Object Class")) == false 
			     && mandatory[i].getName().equals(namingAttr) == false)
			{
				list.add(mandatory[i]);
			}
		}
		
		//convert our array list to something the jsp file can use
		AttributeDefinition aDefinitions[] = (AttributeDefinition[]) list.toArray(
		                               new AttributeDefinition[list.size()]);

		for(int cntr = 0; cntr < aDefinitions.length; cntr++)
		{
			//Put each attribute's display name for use in the HTML templates
			String temp = m_context.getDirUtils().getSafeName(aDefinitions[cntr].getName()) + "DisplayName";

			m_resultStrings.put(temp, m_context.getDirUtils().getAttributeDisplayName(aDefinitions[cntr].getName(), m_context));
		}
		
		m_namingAttribute =  m_context.getDirUtils().getSafeName(namingAttrDef.getName());

		//publish the naming attribute
		m_resultStrings.put("createNamingAttribute", m_namingAttribute);		

		return aDefinitions;
	}

	/**
	 * Builds a comma delimited list of object classes that are acceptable containers
	 * @param containment
	 */
	private void buildSearchFilter(ClassDefinition[] containment)
	{
		// Produces a comma-separated list such as "Organization,[root]", where [root] stands for
		// Tree Root; Top is skipped, and "*" is used when nothing else remains.
		StringBuffer creatorFilter = new StringBuffer();
		for(int m = 0; m < containment.length; m++)
		{
			//skip the Top object class
			if(containment[m].getName().equals("Top") == false)
			{
				if(creatorFilter.length() > 0)
				{
					creatorFilter.append(",");
				}
				
				//if the containing object is the Tree Root then
				//create a filter the implies a user may create
				//an object only at the root of the tree
				if(containment[m].getName().equals("Tree Root"))
				{
					creatorFilter.append("[root]");
				}
				else //append the object class into the comma
				     //delimited list
				{
					creatorFilter.append(containment[m].getName());
				}
			}
		}
		
		//if no class other than Top was found then
		//change the object filter to allow all objects to contain 
		//the object being created		
		if(creatorFilter.length() == 0)
		{
			creatorFilter.append("*");
		}
		
		m_resultStrings.put("CreatorSearchFilter", creatorFilter.toString());
	}
	
}
