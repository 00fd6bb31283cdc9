/*
 * Lists the schema classes that have a creator registered and removes the creator registration for
 * a chosen class. execute dispatches on the nextState request parameter: "initialState" fills the
 * result properties with the class list, and "deleteFromCreationList" passes the SelectedClass
 * parameter first to in-memory removal and then to rewriting or deleting the plug-in's XML file.
 * The request, context and result properties are stored in fields at the start of execute, and
 * every helper reads them from there, so the helpers only work when called from within execute.
 * Each path reports its outcome through eMFrameUtils.setMessage and, for some outcomes, a merge
 * page name.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.debug.Debug;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Handles the deletion of a creator plugin. This task handler delets two types of Creator
 * <ul>
 * <li>Creators that are created by the user at run time.
 * <li>Creators for unregistered objects that are not deleted at run time for some reasons.
 * </ul>
 */
@SuppressWarnings( {"unchecked"})
public class DeleteCreatorClassTask extends Task
{
    public final static String HTMLPARAM_OBJECT_TYPES = "objectTypeName";
    /** Name of the parameter that contains the selected class */
    public final static String HTMLPARAM_SELECTED_CLASS = "SelectedClass";
    // Set at the start of each execute call; the private helpers read these fields instead of
    // taking them as parameters.
    HttpServletRequest m_req;
    TaskContext m_context;
    Properties m_resultStrings;
    Task m_creator;
    // Filled as a side effect of getSchemaclasses.
    NDSNamespace m_namespace;

    /**
     * DeleteCreatorClassTask's main function.
     *
     * @param context   TaskContext for dev application.
     * @param resultStrings Properties sent to merge page
     * @return true unless an error occurred.  If false is returned
     *          the normal error page is invoked.
     */
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        m_context = context;
        m_resultStrings = resultStrings;
        m_req = m_context.getHttpServletRequest();
        String nextState = (String)m_req.getParameter("nextState");

        // constructs the first screen with the class list
        if( nextState.equalsIgnoreCase("initialState") )
        {
            boolean result= outputSchemaClasses();
            // When the list cannot be built, outputSchemaClasses has already stored the SPI error
            // text under GeneralMsg.MsgBodyId. Here a generic read-classes error message is set
            // and the merge page is switched to dev.GenErr.
            if(result == false)
            {
                Debug.log("iManager", 2, "There was an error getting the classes");
                String strTitle = eMFrameUtils.getLocalizedString("FwResources", "DeleteCreator.FailureTitle",m_context);
                String strBody = eMFrameUtils.getLocalizedString("FwResources", "FwConsts.RES_ERROR_READING_CALSSES", m_context);
                eMFrameUtils.setMessage("error", strTitle, strBody, context);
                ((I18NServletRequest)m_req).setParameter("merge", "dev.GenErr");
                return false;
            }
            return true;
        }
        else if(nextState.equalsIgnoreCase("deleteFromCreationList"))
        {
            Debug.log("iManager", 2, "Now delete from creation List!");
            // Same name as HTMLPARAM_SELECTED_CLASS. The value may be URL-encoded, so the delete
            // helpers decode it before each lookup and comparison.
            String selectedClass = m_req.getParameter("SelectedClass");
            return deleteFromCreationList(selectedClass);
        }
        // Any other nextState value does nothing and reports success.
        return true;
    }

    /**
     * Populate the java array with a list of schema classes
     *
     * @return boolean true if success, false if failed.
     */
    private boolean outputSchemaClasses()
    {
        // objArray holds schema class names and locArray holds their display names at the same
        // index. The output loop pairs the two by index after sortKeyValues.
        ArrayList objArray = new ArrayList();
        ArrayList locArray = new ArrayList();
        String[] schemaClassArray = null;
        int len;

        try
        {
            schemaClassArray = getSchemaclasses();
        }
        catch( com.novell.admin.common.exceptions.SPIException spie)
        {
            Debug.log("iManager", 2, spie);
            m_resultStrings.put("GeneralMsg.MsgBodyId", eMFrameUtils.getExceptionMessage(spie, m_context));
            return false;
        }

        // only classes that have a creator registered are listed
        for (int i = 0; i < schemaClassArray.length; i++ )
        {
            // A class is listed only when the registry holds a creator document for it and that
            // document's root has an id child. A creator document without an id is skipped.
            Document creatorDoc = GlobalRegistry.getCreatorDoc(schemaClassArray[i]);
            String creatorId = null;
            if (creatorDoc != null)
            {
                creatorId = creatorDoc.getRootElement().getChildTextTrim("id");
            }

            if(creatorId != null)
            {
                objArray.add(schemaClassArray[i]);
                locArray.add(m_context.getDirUtils().getObjectTypeDisplayName(schemaClassArray[i], m_context));
            }
        }

        len = objArray.size();
        // The count is written before the indexed keys. With three listed classes the page reads
        // displayname.0 to displayname.2 and name.0 to name.2.
        m_resultStrings.put("Sch_ClassList.Count", Integer.toString(len));
        eMFrameUtils.sortKeyValues(locArray,objArray,m_context);
        // write the options of the select box with the class names and hidden values
        for( int i = 0; i < len; i++)
        {
            m_resultStrings.put( "Sch_ClassList.displayname." + i, m_context.getDirUtils().getObjectTypeDisplayName((String)locArray.get(i), m_context));
            m_resultStrings.put( "Sch_ClassList.name." + i, objArray.get(i));
        }
        return true;

    }

    /**
     * get the schma class list
     */
    private String[] getSchemaclasses() throws com.novell.admin.common.exceptions.SPIException
    {
		// Resolves the tree through the authenticated session's NDSNamespace API object, then
		// copies the name of every class definition into an array of the same length. SPIException
		// from the schema lookups goes to outputSchemaClasses, which turns it into a false result.
		String[] classDefArray = null;
        NDSSchemaDefinition schemaDef = null;

        AuthenticationBroker broker =
        (AuthenticationBroker)m_context.getAuthenticationBroker();
        ObjectEntry treeOE= (ObjectEntry)broker.getAPIObject("NDSNamespace");
        // Stored for later use by this instance; it is refreshed each time the class list is
        // built.
        m_namespace = (NDSNamespace)treeOE.getNamespace();

		schemaDef = (NDSSchemaDefinition)m_namespace.getSchemaDefinition(treeOE);

        ClassDefinition[] classDef = schemaDef.getClassDefinitions();
		classDefArray = new String[classDef.length];
		for(int i=0;i<classDef.length; i++)
		{
			classDefArray[i]=classDef[i].getName();

		}

		return classDefArray;
    }

    /**
     * Remove the selected ObjectType from creation list.
     */
    private boolean deleteFromCreationList(String objClass)
    {
        boolean success = true;

        // The class name is URL-decoded before the registry lookup. A class without a creator
        // document goes straight to the generic DeleteTheCreatorXMLError failure message at the
        // end.
        Document creatorDoc = GlobalRegistry.getCreatorDoc(eMFrameUtils.urlDecode(objClass, m_context));

        if (creatorDoc == null)
        {
            success = false;
        }
        else
        {
            String creatorId = creatorDoc.getRootElement().getChildTextTrim("id");

            //Remove the creator from in-memory registry
            success = removeFromRegistery(creatorDoc, objClass);

            // Registry removal always reports true, so the XML step always runs once a creator
            // document is found. An XML failure shows the DeleteXMLError message and returns false
            // without changing the merge page.
            if (success)
            {
                //Remove the creator from out-of-box XML
                if (!removeFromXML(creatorId, objClass))
                {
                    String safeObjectName = m_context.getDirUtils().getSafeName(eMFrameUtils.urlDecode(objClass, m_context));
                    String strTitle = eMFrameUtils.getLocalizedString("FwResources", "DeleteCreator.FailureTitle",m_context);
                    String strBody = eMFrameUtils.getLocalizedString("FwResources", "DeleteCreator.DeleteXMLError",m_context);
                    strBody = eMFrameUtils.formatMessage(strBody, new String[] {safeObjectName});
                    eMFrameUtils.setMessage("error", strTitle, strBody, m_context);
                    return false;
                }
            }
        }

        if (success)
        {
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "DeleteCreator.SuccessTitle",m_context);
            String strBody = eMFrameUtils.getLocalizedString("FwResources", "DeleteCreator.DeleteTheCreatorXMLSuccess",m_context);
            // Only the success path switches the merge page to the confirmation page dev.GenConf.
            eMFrameUtils.setMessage("success", strTitle, strBody, m_context);
            ((I18NServletRequest)m_req).setParameter("merge", "dev.GenConf");
            return true;
        }
        else
        {
            String safeObjectName = m_context.getDirUtils().getSafeName(eMFrameUtils.urlDecode(objClass, m_context));
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "DeleteCreator.FailureTitle",m_context);
            String strBody = eMFrameUtils.getLocalizedString("FwResources", "DeleteCreator.DeleteTheCreatorXMLError",m_context);
            strBody = eMFrameUtils.formatMessage(strBody, new String[] {safeObjectName});
            eMFrameUtils.setMessage("error", strTitle, strBody, m_context);
            return false;
        }
    }

    /**
     * Remove the creator info from In-memory Registery.
     */
    private boolean removeFromRegistery(Document creatorDoc, String objClass)
    {
        // Removal is unconditional and the method always returns true; objClass is not used.
        GlobalRegistry.removeNode(creatorDoc);
        return true;
    }
    /**
     * Remove the creator XML from xml file if it exists
     */
    private boolean removeFromXML(String creatorId, String objClass)
    {
        // Returns false when the creator document had no id or the plug-in reports no XML file.
        // The caller then shows DeleteXMLError.
        if (null == creatorId)
            return false;

        File xmlFile = Registry.getRegistry("Global").getPluginInfo(creatorId).getXMLFile();
        if (null == xmlFile)
            return false;

        SAXBuilder builder = new SAXBuilder();

        try
        {
            Document doc = builder.build(xmlFile);
            Element root = doc.getRootElement();

            List list = root.getChildren();
            boolean successDelete = false;

            for (Iterator iterator = list.iterator(); iterator.hasNext();)
            {
                Element element = (Element) iterator.next();
                // Each child of the root whose trimmed object-type-name text equals the decoded
                // class name is removed through the iterator. Several registrations for the same
                // class are therefore all dropped in one pass.
                if( element.getChildTextTrim("object-type-name").equals( eMFrameUtils.urlDecode(objClass, m_context)) )
                {
                    Debug.log("iManager", 2, "Delete the registration from Creator XML file for " + objClass);
                    iterator.remove();
                }
            }
            // If other registrations remain, the file is rewritten with them. If none remain, the
            // whole file is deleted, and a missing file or a failed delete yields false.
            if (root.getChildren().size() > 0) //not empty
            {
                return outputXMLFile(doc, xmlFile);
            }
            if (xmlFile.exists())
            {
                successDelete = xmlFile.delete();
            }

            if (successDelete)
            {
                if (root.getChildren().size() > 0) //not empty
                {
                    return outputXMLFile(doc, xmlFile);
                }
                else
                    return true;
            }
            else
            {
                Debug.log("iManager", 2, xmlFile + " cannot be deleted!");
                return false;
            }
        }
        catch( org.jdom.JDOMException jde)
        {
            // Parse and read failures are only logged and return false, and the file is left
            // unchanged.
            Debug.log("iManager", 2, xmlFile + " is not well-formed.");
            Debug.log("iManager", 2, jde.getMessage());
             return false;
        }
        catch( IOException ioe)
        {
            Debug.log("iManager", 2, xmlFile + " cannot be read.");
            Debug.log("iManager", 2, ioe.getMessage());
            return false;
        }

    }

    // Overwrites xmlFile with doc using JDOM's raw format indented by three spaces. A failure to
    // open the file and a failure to write it both set the same BaseResources error message and
    // return false.
    private boolean outputXMLFile(Document doc,  File xmlFile)
    {
        XMLOutputter outputter = new XMLOutputter(org.jdom.output.Format.getRawFormat().setIndent("   "));

        try
        {
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(xmlFile));

            outputter.output(doc, outputStream );
            outputStream.close();
            return true;
        }
        catch( FileNotFoundException e )
        {
            Debug.log("iManager", 2, e);
            eMFrameUtils.setMessage(
                    "error",
                    eMFrameUtils.getLocalizedString(
                            "BaseResources",
                            "DeleteCreator.FailureTitle",
                            m_context),
                    eMFrameUtils.getLocalizedString(
                            "BaseResources",
                            "CreateObject.WizardError",
                            m_context),
                    m_context);
            return false;
        }
catch( IOException e )
        {
            Debug.log("iManager", 2, e);
            eMFrameUtils.setMessage(
                    "error",
                    eMFrameUtils.getLocalizedString(
                            "BaseResources",
                            "DeleteCreator.FailureTitle",
                            m_context),
                    eMFrameUtils.getLocalizedString(
                            "BaseResources",
                            "CreateObject.WizardError",
                            m_context),
                    m_context);
            return false;
        }
    }
}
