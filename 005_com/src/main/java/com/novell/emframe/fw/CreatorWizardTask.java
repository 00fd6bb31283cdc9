/*
 * Runs a wizard that lets a user pick a directory schema class and register a custom object
 * creator for it. execute branches on the nextState request parameter: the first step lists the
 * schema classes that can be picked, the summary step chooses a default task class and merge
 * template, and the finish step checks that the task class loads and then calls registerClass.
 * registerClass builds plugin XML with createXMLContent, writes it to a per-class file under
 * custom/plugins with outputXMLFile, then adds each plugin element to GlobalRegistry.
 * unRegisterClass removes the entry with the same id from that file, and shouldRun limits the task
 * to users who may change the configuration.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.studio.TemplateBuilderUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class CreatorWizardTask extends MTask
{

	HttpServletRequest	m_req;
	MContext m_context;
	Task m_creator;
	
	public CreatorWizardTask() {
	}
	
	public void execute(MContext context)
	{
		// Both fields are set here before any branch runs, because outputSchemaClasses reads the
		// request and context from them rather than from parameters.
		m_context = context;
		m_req = m_context.getRequest();
		// A missing nextState or "initialState" in any case shows the class list; any other value
		// that matches no branch below does nothing.
		String nextState = m_req.getParameter("nextState");
		if (nextState == null || nextState.equalsIgnoreCase("initialState"))
		{
			if (!outputSchemaClasses())
			{
				D.log("There was an error getting the classes!");
				eMFrameUtils.setMessage("error", "", "", context);
			}
		}
		else if(nextState.equalsIgnoreCase("CreatorWizardSummary")){
			String selectedClass = m_req.getParameter(HTMLPARAM_SELECTED_CLASS);
			// Alias and User get dedicated tasks and merge templates; every other class uses
			// GenericCreator and no merge template. They are stored as request attributes so the
			// summary page can show them and post them back.
			if(selectedClass.equals("Alias")){
				m_req.setAttribute(HTMLPARAM_JAVA_CLASS_NAME, "com.novell.emframe.base.CreateAliasTask");
				m_req.setAttribute(HTMLPARAM_MERGE_TEMPLATE, "base.CrtAlias");					
			}else if(selectedClass.equals("User")){
				m_req.setAttribute(HTMLPARAM_JAVA_CLASS_NAME, "com.novell.emframe.base.CreateUserAcctTask");
				m_req.setAttribute(HTMLPARAM_MERGE_TEMPLATE, "base.CrtUserAcct");					
			}else{
				m_req.setAttribute(HTMLPARAM_JAVA_CLASS_NAME, "com.novell.emframe.fw.GenericCreator");
			}
			D.log("Show the creator summary!");				
			setUIPage("fw/CreatorWizard2.jsp");
		}
		else if(nextState.equalsIgnoreCase("CreatorWizardFinish")){
			// We are done. Register or update the class.
			D.log("Finish the creator registration!");
			String selectedClass = m_req.getParameter(HTMLPARAM_SELECTED_CLASS);
			String javaClassname = m_req.getParameter(HTMLPARAM_JAVA_CLASS_NAME);
			String mergeTemplate = m_req.getParameter(HTMLPARAM_MERGE_TEMPLATE);
			D.log("Register "+selectedClass+" to generic creator!!!");

			// If the summary page posted no class name, the same defaults as the summary step are
			// applied again; a posted class name is kept together with whatever merge template was
			// posted.
			if (null == javaClassname || javaClassname.length()==0){
				if(selectedClass.equals("Alias")){
					javaClassname = "com.novell.emframe.base.CreateAliasTask";
					mergeTemplate = "base.CrtAlias";					
				}else if(selectedClass.equals("User")){
					javaClassname = "com.novell.emframe.base.CreateUserAcctTask";
					mergeTemplate = "base.CrtUserAcct";					
				}else{
					javaClassname = "com.novell.emframe.fw.GenericCreator";
				}
			}
			// Check if we can load this class.
			try{
				// Loading the class only confirms that it is on the classpath, so a bad name ends
				// on the error page before any file or registry entry is written.
				Class.forName(javaClassname);
			}catch(ClassNotFoundException e){
				D.log(e);
					String title = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.WizardFailureTitle", context);
					String explain = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.WizardClassNotFound", context);
					eMFrameUtils.setMessage("error", title, eMFrameUtils.formatMessage(explain, new String[] {javaClassname}), context);
					setUIPage("dev/GenErr.jsp");
					return;
			}
				
			// addEDAS is false here, so the plugin XML gets no url-param elements.
			if(registerClass(m_context, selectedClass, javaClassname, mergeTemplate, false)){
				String title = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.WizardSuccessTitle", context);
				String explain = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.WizardSuccessExplain", context);
				eMFrameUtils.setMessage("success", title, eMFrameUtils.formatMessage(explain, new String[] {selectedClass}), context);
				setUIPage("dev/GenConf.jsp");
			}else{
				String title = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.WizardFailureTitle", context);
				String explain = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.WizardFailureExplain", context);
				eMFrameUtils.setMessage("error", title, eMFrameUtils.formatMessage(explain, new String[] {selectedClass}), context);
				setUIPage("dev/GenErr.jsp");
			}

			
		}
	}
	
	
	/**
	 * Reads the schema through the AdminNamespace protocol object, filters and sorts the class
	 * names, drops those that already have a creator in GlobalRegistry, and publishes the rest as
	 * numbered request attributes for the first wizard page. Returns false if the schema can't be
	 * read or the filtered list is empty.
	 */
	private boolean outputSchemaClasses()
	{
		HttpServletRequest req = m_context.getRequest();
		AuthenticationBroker broker = m_context.getAuthenticationBroker();
		SchemaDefinition schemaDef;
		
    try
      {
        ObjectEntry treeOE =
          (ObjectEntry) broker.getProtocolObject("AdminNamespace");
          
          AdminNamespace namespace = treeOE.getAdminNamespace();
          schemaDef = namespace.getSchemaDefinition(treeOE);
      }
		catch (Exception ex)
		{
      D.log(ex);
			req.setAttribute("GeneralMsg.MsgBodyId", eMFrameUtils.getExceptionMessage(ex, m_context));
			return false;
		}
		// Auxiliary and non-effective classes are skipped, as are the names and prefixes listed
		// below; the prefix checks are case-sensitive, while the two bracketed names match in any
		// case.
		ClassDefinition[] classDef = schemaDef.getClassDefinitions();
		ArrayList objArray = new ArrayList();
		for (int i=0; i < classDef.length; i++)
		{
			String temp = classDef[i].getName();
			// Filter some special cases.
			if(classDef[i].isAuxiliary() 
			   || temp.equalsIgnoreCase("[Anything]") 
				 || temp.equalsIgnoreCase("[Nothing]")
				 || classDef[i].isEffective() == false 
				 || temp.startsWith("rbs") 
				 || temp.startsWith("bh") 
				 || temp.equals("Bindery Object") 
				 || temp.equals("Bindery Queue") 
				 || temp.equals("zenpolAssociation") 
				 || temp.equals("DM:Association") 
				 || temp.equals("Deleted File") 
				 || temp.equals("IWS:Domain") 
				 || temp.equals("Printer") 
				 || temp.equals("Print Server") 
		     || temp.equals("Queue") 
		     || temp.equals("Workstation Group") 
		     || temp.startsWith("NLS") 
		) {
				continue;
			}
			objArray.add(classDef[i].getName());
		}
		// The same list is passed as both keys and values, so the names are sorted in place.
		eMFrameUtils.sortKeyValues(objArray, objArray, m_context);
		// This empty check comes before the registry check, so if every class is already
		// customized the method still returns true with a count of 0.
		if (objArray.size() == 0)
		{
				String title = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.InitialTaskFailure", m_context) ;
				String explain = eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.InitialTaskFailureExplain", m_context);
				eMFrameUtils.setMessage("error", title, explain, m_context);
				return false;
		}
		// Don't show classes that has already been customized
		int count = 0;
		for (int i=0; i < objArray.size(); i++)
		{
			Document doc = GlobalRegistry.getCreatorDoc((String)objArray.get(i), m_context);
			if (null != doc) continue;
			// count only advances for classes that are shown, so the indexes stay dense: with A, B
			// and C where B is customized, name.0 is A, name.1 is C and Count is 2.
			req.setAttribute("Sch_ClassList.name." + count, objArray.get(i));
			count++;
		}

		req.setAttribute("Sch_ClassList.Count", Integer.toString(count));
		
		setUIPage("fw/CreatorWizard1.jsp");
		return true;		
	}	
    
	/**
	 * Writes the file first and registers afterwards, so a failed write returns false and leaves
	 * the registry untouched. An existing file for the same class is overwritten. Failures on
	 * single elements are logged and skipped, and the method still returns true.
	 */
	public static boolean registerClass(MContext context, String selectedClass, String javaClassname, String mergeTemplate, boolean addEDAS){
		Document doc = null;

		doc = createXMLContent(context, selectedClass, javaClassname, mergeTemplate, addEDAS);
		// Write the file under the custom/plugins directory of the modules path,
    // so that if there is more than one creator being customized, we can have several xml
    // files under the same folder and read them in a bulk
    String xmlDirPath = iManager.getAbsModulesPath() + "/custom/plugins";
		File xmlDirectory = new File( xmlDirPath );

		File xmlFile = null;
		try
		{
			// Creates the plugin folder the first time a creator is registered.
			if( !xmlDirectory.exists() )
	    {
	      xmlDirectory.mkdirs();
	    }
			// The file name is "creator" plus the safe form of the class name plus ".xml", which
			// is the same name unRegisterClass derives.
			String tmpClass = context.getDirUtils().getSafeName(selectedClass);
      xmlFile = new File( xmlDirectory, "creator" + tmpClass + ".xml");

    }catch (Exception e) {
			eMFrameUtils.setErrorMessage(e, context);
			return false;
		}

		boolean success = outputXMLFile(context, doc, xmlFile);
		if(!success){
			return false;
		}
		

    // Take one node at a time and register it with GlobalRegistry
    List list = doc.getRootElement().getChildren();


    for( Iterator iterator = list.iterator(); iterator.hasNext(); )
    {
			try{
				// A wrapper document be put into the global registry
				Element element = (Element)iterator.next();
				// The element is cloned because a JDOM element that still belongs to the parsed
				// document can't be the root of a second document.
				Document newDoc = new Document( (Element)element.clone() );
				GlobalRegistry.addNode(newDoc, xmlFile);			
			}catch(Throwable t){
				// Keep trying if one plugin fails.
				D.log(t);
			}
    }
		return true;
	}
	
	/**
	 * Derives the same file and the same "base.CreateCustom" id that registerClass and
	 * createXMLContent use, so it removes exactly that plugin entry. It changes only the file and
	 * does not touch GlobalRegistry. It returns true whenever the removal call does not throw.
	 */
	public static boolean unRegisterClass(MContext context, String selectedClass){

    String xmlDirPath = iManager.getAbsModulesPath() + "/custom/plugins";
		File xmlDirectory = new File( xmlDirPath );

		File xmlFile = null;
		try
		{
			if( !xmlDirectory.exists() )
	    {
	      xmlDirectory.mkdirs();
	    }
			String tmpClass = context.getDirUtils().getSafeName(selectedClass);
      xmlFile = new File( xmlDirectory, "creator" + tmpClass + ".xml");
			String id = "base.CreateCustom"+tmpClass;
			TemplateBuilderUtils.removePluginXmlFromFile(xmlFile, id);

			return true;
    }catch (Exception e) {
			eMFrameUtils.setErrorMessage(e, context);
			return false;
		}
	}
	
	// Builds the plugin XML describing the custom object creator.
	private static Document createXMLContent(MContext context, String selectedClass, String javaClassname, String mergeTemplate, boolean addEDAS){
		// Produces a plugins root holding one object-creator element, with the id, type name,
		// version, required version and task class, plus optional url-param, merge-template and
		// auth-assignment children.
		Element objectCreator = new Element("object-creator");

		String safeName = context.getDirUtils().getSafeName(selectedClass);
		String id = "base.CreateCustom"+safeName;
		Element t = new Element("id").setText(id);
		objectCreator.addContent(t);
		
		t = new Element("object-type-name").setText(selectedClass);
		objectCreator.addContent(t);
		
		t = new Element("version").setText("1.0");
		objectCreator.addContent(t);
	
		t = new Element("required-version").setText("1.0");
		objectCreator.addContent(t);
				
		t = new Element("class-name").setText(javaClassname);
		objectCreator.addContent(t);

		// With addEDAS the creator gets two URL parameters: eDirSearch set to the safe class name
		// and eDirCommand set to preCreate.
		if (addEDAS){
			Element param = new Element("url-param");
	
			t = new Element("param-key").setText("eDirSearch");
			param.addContent(t);
	
			t = new Element("param-value").setText(safeName);
			param.addContent(t);
			objectCreator.addContent(param);
	
			param = new Element("url-param");
			t = new Element("param-key").setText("eDirCommand");
			param.addContent(t);
	
			t = new Element("param-value").setText("preCreate");
			param.addContent(t);
			objectCreator.addContent(param);
		}
		
		
		// A null or empty merge template, as in the GenericCreator case, leaves the element out.
		if(mergeTemplate!=null && mergeTemplate.length()>0){
			t = new Element("merge-template").setText(mergeTemplate);
			objectCreator.addContent(t);
		}
		
		try{
			ObjectEntry treeOE =
				(ObjectEntry) context.getAuthenticationBroker().getProtocolObject("AdminNamespace");
			AdminNamespace namespace = treeOE.getAdminNamespace();
			// Only an LDAP namespace, matched in any case, gets the auth-assignment that sets
			// system to NVDS; if looking up the namespace fails, the error is logged and the
			// document is returned without it.
			if(namespace.getUniqueID().equalsIgnoreCase("LDAP")){
				Element param = new Element("auth-assignment");
				
				t = new Element("id").setText("dir");
				param.addContent(t);
	
				Element innerParam = new Element("setting");
				t = new Element("name").setText("system");
				innerParam.addContent(t);
				t = new Element("value").setText("NVDS");
				innerParam.addContent(t);
				
				param.addContent(innerParam);				
				objectCreator.addContent(param);
			}
		}catch(Exception ex){
			D.log(ex);
		}
		
		Element root = new Element("plugins");
		root.addContent(objectCreator);
		Document doc = new Document(root);
		return doc;
	}
	
	
	private static  boolean outputXMLFile( MContext context, Document doc, File xmlFile )
	{
		// Raw format with a three-space indent.
		XMLOutputter outputter = new XMLOutputter(org.jdom.output.Format.getRawFormat().setIndent("   "));
		try{
			// FileOutputStream truncates an existing file, so registering the same class again
			// replaces its earlier XML.
			BufferedOutputStream buff = new BufferedOutputStream(new FileOutputStream(xmlFile));
			outputter.output(doc, buff);
			buff.close();
		}catch(FileNotFoundException e){
			D.log(e);
			eMFrameUtils.setMessage("error", eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.WizardErrorTitle", context),
					eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.WizardError", context), context);
			return false;
		}catch(IOException e){
			D.log(e);
			eMFrameUtils.setMessage("error", eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.WizardErrorTitle", context),
					eMFrameUtils.getLocalizedString("BaseResources", "CreateObject.WizardError", context), context);
			return false;
		}
		return true;
	}
	
	/**
	 * These names serve both as request parameters posted by the wizard pages and as request
	 * attributes set for them.
	 */
	public static final String HTMLPARAM_JAVA_CLASS_NAME = "JavaClassname";
	public static final String HTMLPARAM_SELECTED_CLASS = "SelectedClass";
	public static final String HTMLPARAM_MERGE_TEMPLATE = "MergeTemplate";

	/**
	 * The base Task check runs first and may throw on its own; after it, users who fail the
	 * configuration permission check get a localized exception.
	 */
	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
	{
		Task.shouldRun(req, sServiceName);
		
		// We don't want just anyone to be able to modify these
		if (!FwUtils.canConfigureiManager(req))
		{
      MContext context = eMFrameFactory.getMContext(req);
			throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.UserNotAuthorizedToConfigureiManager", context));
		}
	}
		
	
}
