/*
 * Runs a wizard in several steps that registers an object creator class for a directory schema
 * class. In the initial state it reads the tree's schema through the authentication broker and
 * keeps the effective, non-auxiliary classes. It sorts them and returns, as numbered result
 * strings with a count, only those that have no creator document in GlobalRegistry, then asks for
 * the first wizard page to be merged. In the finish state it checks that the chosen Java class can
 * be loaded, falling back to GenericCreator. It then builds a one-element plugins XML document,
 * writes it under the webapp's custom plugins directory and adds its child to GlobalRegistry.
 * execute must run first, because it stores the context, request and result properties in fields
 * that every private helper reads.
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
import org.jdom.output.XMLOutputter;

/**
 * Wizard task that lists the schema classes without a registered object
 * creator and registers a creator class for the chosen schema class.
 */
public class CreatorWizardTask extends Task
{
   /**
    * This constant is to pick up the selected schema class from the request.
    */
   public final static String HTMLPARAM_SELECTED_CLASS = "SelectedClass";
   /**
    * This constant is to pick up the Java creator class to be registered.
    */
   public final static String HTMLPARAM_JAVA_CLASS_NAME = "JavaClassname";

   /**
    * The standard HTML request object that indicates the current request.
    */
   HttpServletRequest m_req;
   /**
    * This refers to the context for the current task.
    */
   TaskContext m_context;
   /**
    * This is the standard Java Properties object where any result string that
    * must be informed back to the software that initiated the task.
    */
   Properties m_resultStrings;
   /**
    * This is the task that is responsible for performing the actual creator
    * task.
    */
   Task m_creator;

   /**
    * This method is where the code for the task is executed. Typically this is
    * in response to an action or event that was generated from an end user.
    *
    * @param context This is the standard context for any task that is to execute.
    * This object contains all the information on the task that is about to
    * execute and includes things like the current http servlet request, user
    * object, authentication broker, object entry, and many other helper objects.
    * @param resultStrings This is the return arguments that are passed to this
    * task and that need to be returned after task execution.
    * @return Returns a boolean value where <code>true<code> indicates the return
    * strings are to be returned to the caller.
    */
   public boolean execute(TaskContext context, Properties resultStrings)
   {
      // Normal setup and get the request for further use.
      m_context = context;
      // The result properties are kept in a field so that outputSchemaClasses can add the class
      // list entries to the same object the caller gets back.
      m_resultStrings = resultStrings;
      m_req = m_context.getHttpServletRequest();

      // This is the current state as per the iManager state manager.
      String nextState = m_req.getParameter("nextState");
      // The state name is compared without regard to case; any value other than the three
      // recognised states falls through to the final return false.
      if( nextState.equalsIgnoreCase("initialState") )
      {
         // This is the initial state...get all the schemas and relay them.
         if( !outputSchemaClasses() )
         {
            // When the helper returns false it has already reported the cause, either in the
            // result strings or through setMessage.
            Debug.log("iManager", 2, "There was an error getting the classes!");
            return false;
         }
         return true;
      }
      else if( nextState.equalsIgnoreCase("CreatorWizardSummary") )
      {
         // The summary state does no work of its own; returning true sends the result strings back
         // unchanged.
         Debug.log("iManager", 2, "Show the creator summary!");
         // This is our summary page...
         return true;
      }
      else if( nextState.equalsIgnoreCase("CreatorWizardFinish") )
      {
         Debug.log("iManager", 2, "Finish the creator registration!");
         // This is the finish state...complete the registration.
         String strClassName = m_req.getParameter(HTMLPARAM_SELECTED_CLASS);
         // Both values come from the wizard form pages; a missing or empty Java class name is
         // replaced with the generic creator just below.
         String strJavaClass = m_req.getParameter(HTMLPARAM_JAVA_CLASS_NAME);
         Debug.log("iManager", 2, "Register " + strClassName + " to generic creator!!!");

         // If no creator class was given then the generic creator is used.
         if( null == strJavaClass || strJavaClass.length() == 0 )
         {
            strJavaClass = "com.novell.emframe.fw.GenericCreator";
         }

         // Class.forName only proves that the name resolves through this class's loader
         // (initialising the class); no instance is created.
         try
         {
            // Simple check to make sure the given class exists.
            Class.forName(strJavaClass);
         }
         catch( ClassNotFoundException e )
         {
            Debug.log("iManager", 2, e);
            String strTitle = eMFrameUtils.getLocalizedString("BaseResources",
               "CreateObject.WizardFailureTitle", context);
            String strBody = eMFrameUtils.getLocalizedString("BaseResources",
               "CreateObject.WizardClassNotFound", context);
            // The class name that failed is formatted into the localized body, so the user sees
            // which name could not be found.
            eMFrameUtils.setMessage("error", strTitle, eMFrameUtils.formatMessage(strBody, new String[] { strJavaClass }),
                                    context);
            // Nothing is written to disk when the creator class cannot be loaded.
            return false;
         }

         // At this point we can register the chosen creator.
         if( registerClass(strClassName, strJavaClass) )
         {
            // It was a success.
            String strTitle = eMFrameUtils.getLocalizedString("BaseResources",
               "CreateObject.WizardSuccessTitle", context);
            String strBody = eMFrameUtils.getLocalizedString("BaseResources",
               "CreateObject.WizardSuccessExplain", context);
            // The schema class name, not the Java class, is formatted into the success text.
            eMFrameUtils.setMessage("success", strTitle, eMFrameUtils.formatMessage(strBody, new String[] { strClassName }),
                                    context);
            return true;
         }

         // The registration failed.
         String strTitle = eMFrameUtils.getLocalizedString("BaseResources",
            "CreateObject.WizardFailureTitle", context);
         String strBody = eMFrameUtils.getLocalizedString("BaseResources",
            "CreateObject.WizardFailureExplain", context);
         // This failure message is set after any message that registerClass already set through
         // outputXMLFile or setErrorMessage.
         eMFrameUtils.setMessage("error", strTitle, eMFrameUtils.formatMessage(strBody, new String[] { strClassName }),
                                 context);
         return false;
      }

      // Unknown state.
      return false;
   }

   /**
    * This method is responsible for building up the content strings that will
    * be used for the table list of all the schema classes available for
    * creation.
    *
    * @return Returns <code>true</code> if successful. Else, <code>false</code>.
    */
   private boolean outputSchemaClasses()
   {
      // First get the tree object entry and its namespace.
      AuthenticationBroker ab = m_context.getAuthenticationBroker();
      // The broker's "NDSNamespace" API object is cast to an ObjectEntry; its namespace gives
      // access to the schema of the tree.
      ObjectEntry oe = (ObjectEntry)ab.getAPIObject("NDSNamespace");
      NDSNamespace namespace = (NDSNamespace)oe.getNamespace();

      // Get the schema definition, including classes. This is where we get to
      // the schema information.
      NDSSchemaDefinition schemaDef = null;
      try
      {
         schemaDef = (NDSSchemaDefinition)namespace.getSchemaDefinition(oe);
      }
      catch( SPIException ex )
      {
         // Log the exception. Write it out and return false.
         Debug.log("iManager", 2, ex);
         // On failure the localized exception text is put under GeneralMsg.MsgBodyId in the result
         // strings for the caller to show.
         m_resultStrings.put("GeneralMsg.MsgBodyId", eMFrameUtils.getExceptionMessage(ex, m_context));
         return false;
      }
      ClassDefinition[] classDef = schemaDef.getClassDefinitions();

      // Add the NDS definition classes to the list. Don't report the
      // [Nothing] or [Anything] classes as they do not qualify for
      // creation anyway.
      ArrayList objArray = new ArrayList();
      // Example: an effective, non-auxiliary class such as "User" is kept, while any auxiliary or
      // non-effective class and the pseudo classes [Anything] and [Nothing] (matched
      // case-insensitively) are dropped.
      for( int i = 0; i < classDef.length; i++ )
      {
         // We are not going to put anything out that is not effective or
         // is auxillary.
         if( !classDef[i].isAuxiliary() &&
             !classDef[i].getName().equalsIgnoreCase("[Anything]") &&
             !classDef[i].getName().equalsIgnoreCase("[Nothing]") &&
             classDef[i].isEffective() )
         {
            objArray.add(classDef[i].getName());
         }
      }

      // Sort the object names and put them in place.
      eMFrameUtils.sortKeyValues(objArray, objArray, m_context);

      // An empty list after filtering is treated as an error, and no class list or page merge is
      // produced.
      if( objArray.size() == 0 )
      {
         // It didn't get any objects!
         String strFailure = eMFrameUtils.getLocalizedString("BaseResources",
            "CreateObject.InitialTaskFailure", m_context);
         String strCommonError = eMFrameUtils.getLocalizedString("BaseResources",
            "CreateObject.InitialTaskFailureExplain", m_context);
         eMFrameUtils.setMessage("error", strFailure, strCommonError, m_context);
         return false;
      }

      // Create the entries that will be used to indicate each select
      // value option for select box.
      int count = 0;
      for( int i = 0; i < objArray.size(); i++ )
      {
         // Only classes that have no registered creator are added to the
         // selection list.
         Document simplePlugin = GlobalRegistry.getCreatorDoc((String)objArray.get(i));
         // A non-null creator document means a creator is already registered for that class name,
         // so the class is left out of the selection list.
         if( null == simplePlugin )
         {
            // Keys are numbered densely by count, not by i; e.g. for the sorted list A, B, C where
            // only B has a creator, the results are name.0=A, name.1=C and Count=2.
            m_resultStrings.put("Sch_ClassList.name." + count, (String)objArray.get(i));
            count++;
         }
      }

      // This is the number of name/value pairs that will be added for the
      // drop down in the select box.
      m_resultStrings.put("Sch_ClassList.Count", Integer.toString(count));

      // Merge in the first page of the creator wizard.
      m_context.getHttpServletRequest().setParameter("merge", "fw.CreatorWizard1");
      // The merge parameter names the wizard page that is shown next with these result strings.
      return true;
   }

   /**
    * This method is responsible for writing a creator plug-in file for the
    * given object type in the custom plugins directory and registering it.
    *
    * @param strObjType This is the class name of the object type be registered.
    * @param strClassName This is the java classname that will be used to relate
    * back to the generic creator task.
    * @return Returns <code>true</code> on success. Else, <code>false</code>.
    */
   private boolean registerClass(String strObjType, String strClassName)
   {
      // Create the XML document that describes the object creator.
      Document doc = null;

      // If we got here then let's create the XML content.
      doc = createXMLContent(strObjType, strClassName);
      // Every generated creator file goes into one fixed directory below the webapp home.
      String strPath = m_context.getWebappHome().getAbsolutePath() + "/portal/modules/custom/plugins";
      File outDirectory = new File(strPath);
      File outFile = null;
      try
      {
         // Check to see if the path exists and if it doesn't then make the directory.
         if( !outDirectory.exists() )
         {
            // mkdir creates only the last path segment, so the directories above it must already
            // exist.
            outDirectory.mkdir();
         }

         // Get safe name to store it in!
         String strSafeName = m_context.getDirUtils().getSafeName(strObjType);

         // This file is where we store the creator plug-in.
         outFile = new File(outDirectory, "creator" + strSafeName + ".xml");
      }
      catch( Exception e )
      {
         // Any exception while preparing the path is reported through setErrorMessage, and nothing
         // is written or registered.
         eMFrameUtils.setErrorMessage(e, m_context);
         return false;
      }

      // Now output the file.
      boolean retVal = outputXMLFile(doc, outFile);
      if( !retVal )
      {
         // outputXMLFile has already set an error message; no registry node is added for an
         // unwritten file.
         return false;
      }

      // Now add the nodes to the registry.
      List objList = doc.getRootElement().getChildren();
      // The root is the plugins element from createXMLContent, so this loop runs once, for its
      // single object-creator child.
      Iterator objectIt = objList.iterator();
      while( objectIt.hasNext() )
      {
         try
         {
            Element objectCreator = (Element)objectIt.next();
            // Each child is cloned into its own Document because a JDOM element can have only one
            // parent; the clone is detached from the plugins root.
            Document docObjectCreator = new Document((Element)objectCreator.clone());
            // The registry node is linked to the file that was just written.
            GlobalRegistry.addNode(docObjectCreator, outFile);
         }
         catch( Throwable t )
         {
            // A failure to register a node is only logged; the method still returns true because
            // the file is already on disk.
            Debug.log("iManager", 2, t);
         }
      }

      // Return success.
      return true;
   }

   /**
    * This method is responsible for creating the XML document that is to be used
    * in the creation of a new object.
    *
    * @param strObjType This is the class name of the object type be registered.
    * @param strClassName This is the java classname that will be used to relate
    * back to the generic creator task.
    */
   private Document createXMLContent(String strObjType, String strClassName)
   {
      // Create the items for the object creator.
      Element objectCreator = new Element("object-creator");
      // Example: for object type "Foo" with the default creator, id becomes base.CreateCustomFoo
      // and class-name becomes com.novell.emframe.fw.GenericCreator.
      objectCreator.addContent(new Element("id").setText("base.CreateCustom" + strObjType));
      objectCreator.addContent(new Element("object-type-name").setText(strObjType));
      // Version and required-version are fixed at 1.0 for every generated creator.
      objectCreator.addContent(new Element("version").setText("1.0"));
      objectCreator.addContent(new Element("required-version").setText("1.0") );
      objectCreator.addContent(new Element("class-name").setText(strClassName) );

      // Add the object creator to the root element and create the
      // document..
      Element root = new Element("plugins");
      // The plugins root matches the layout that registerClass walks, where each child of the root
      // is one creator entry.
      root.addContent(objectCreator);
      return new Document(root);
   }

   /**
    * This method is responsible for outputting the given document to the
    * given file.
    *
    * @param doc The document to be written out to the file.
    * @param outFile This is the file to be stored with the contents provided
    * by the given document.
    * @return Returns <code>true</code> on success.
    */
   private boolean outputXMLFile(Document doc, File outFile)
   {
      // Setup to start generating the output. We are going to just write
      // out a brand new file.
      XMLOutputter outputter = new XMLOutputter(org.jdom.output.Format.getRawFormat().setIndent("   "));
      // The raw format keeps text content as given, while setIndent adds three spaces of
      // indentation for each nesting level.
      try
      {
         // Now writing.
         BufferedOutputStream bos =
            new BufferedOutputStream( new FileOutputStream(outFile) );
         // FileOutputStream creates or truncates the file, so an existing creator file for the
         // same type is replaced completely.
         outputter.output(doc, bos);
         bos.close();
      }
      catch( FileNotFoundException e )
      {
         // While this is very unlikely, if we don't write out the file then
         // life is not good!!!
         Debug.log("iManager", 2, e);
         // FileNotFoundException comes from opening the file, for example when the directory is
         // missing or cannot be written.
         eMFrameUtils.setMessage("error",
            eMFrameUtils.getLocalizedString("BaseResources",
            "CreateObject.WizardErrorTitle", m_context),
            eMFrameUtils.getLocalizedString("BaseResources",
            "CreateObject.WizardError", m_context), m_context);
         return false;
      }
      catch( IOException e )
      {
         // IOException covers failures while writing or closing, and it is reported with the same
         // localized title and text.
         Debug.log("iManager", 2, e);
         eMFrameUtils.setMessage("error",
            eMFrameUtils.getLocalizedString("BaseResources",
            "CreateObject.WizardErrorTitle", m_context),
            eMFrameUtils.getLocalizedString("BaseResources",
            "CreateObject.WizardError", m_context), m_context);
         return false;
      }

      // Everything should be working smoothly!
      return true;
   }
}
