/*
 * Handles a dialog post that creates a directory object. execute stores the request, context and
 * result strings in fields, returns early when the request is only returning from an OS call, and
 * takes the tree's object entry and NDS namespace from the authentication broker. When doCreate is
 * "true", doCreateObject resolves the container, checks the schema allows the requested class
 * there, escapes dots in the name and calls MakeNsObject, which builds and creates the object with
 * its CN attribute. Outcomes are reported through eMFrameUtils.setMessage and the result strings,
 * and the fields set in execute must be in place before either helper runs.
 */
package com.novell.snapins.wanman;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 *  This is a Task used to create directory objects from the dialog.
 */
public class ObjectCreatorTask extends Task {
   /**
    * Request parameter names this task reads; HTMLPARAM_OBJ_NAME is also reused as the key for the
    * final object name in the result strings.
    */
   public static final String HTMLPARAM_CONTEXT = "objContext";
   public static final String HTMLPARAM_OBJ_NAME= "objName";
   public static final String HTMLPARAM_OBJ_CLASS = "objClass";
   public static final String HTMLPARAM_DO_CREATE = "doCreate";
   public static final String HTMLPARAM_OS_RETURN = "OS.ReturningToAnchor";

   /**
    * These fields are overwritten on every execute call and read by doCreateObject and
    * MakeNsObject.
    */
   private HttpServletRequest m_req;

   private TaskContext m_context;
   private Properties m_resultStrings;
   private ObjectEntry m_treeOE;
   private NDSNamespace m_namespace;
   private SchemaDefinition schemaDef;


   /**
    * Returns true when nothing needs creating or creation succeeds; false comes only from a failed
    * doCreateObject.
    */
   public boolean execute(TaskContext context, Properties resultStrings) {
      WanmanUtil.clearLocalErrorMsg(resultStrings);
      WanmanUtil.clearLocalSuccessMsg(resultStrings);
       m_context = context;
           m_resultStrings = resultStrings;
      m_req = (HttpServletRequest) context.getHttpServletRequest();

      String strCreate        = m_req.getParameter(HTMLPARAM_DO_CREATE);
                        
              String strReturnToAnchor = m_req.getParameter(HTMLPARAM_OS_RETURN);

      // Only a case-insensitive "true" skips the task; a missing parameter is null and falls
      // through.
      if(null != strReturnToAnchor && strReturnToAnchor.equalsIgnoreCase("true"))
      {
                        // escape this method, we are only returning from an OS call.
                        System.out.println("skipping object creation  .........  returning from OS");
                        return true;
              }
                        

      // get name space here...

      // Get object entry at the top - this will be root node of application,
      // i.e. the active tree node.
      m_treeOE = (ObjectEntry) m_context.getAuthenticationBroker().getAPIObject(
               "NDSNamespace");
      // The namespace is taken from the tree entry, so all later lookups and schema reads are
      // against the active tree.
      m_namespace = (NDSNamespace) m_treeOE.getNamespace();

      // Any other value, including a missing parameter, ends the task with true and creates
      // nothing.
      if(strCreate != null && strCreate.equalsIgnoreCase("true")) {
         return doCreateObject(m_resultStrings);
      } else {
         return true;
      }      
   }


   private boolean doCreateObject(Properties resultStrings) {
      String errorMsg = null;
      ObjectEntry objectEntry = null;
      Object[] objArray = { null, null, null, null };

      String contextSa = m_req.getParameter(HTMLPARAM_CONTEXT);
      String objName   = m_req.getParameter(HTMLPARAM_OBJ_NAME);
      String objClass  = m_req.getParameter(HTMLPARAM_OBJ_CLASS);

      String containerName = contextSa;
      String name = objName;

      // "[root]" is replaced by the tree entry's own name so the lookup below resolves the tree
      // root as the container.
      if (containerName.equalsIgnoreCase("[root]")) {
         containerName = m_treeOE.getName();           
      }
      // The container is looked up relative to the tree entry; both an SPIException and a null
      // result give the same ContainerNotFound error and a false return.
      try {
         objectEntry = m_namespace.getObjectEntry(m_treeOE, containerName);
      } catch (SPIException e) {
         eMFrameUtils.setMessage("error",
                        eMFrameUtils.getLocalizedString("templates.WanmanResources",
                        "WanmanSnapin.ErrTitle.CreateFailed", m_context),
                        eMFrameUtils.getLocalizedString("templates.WanmanResources",
                                                        "WanmanSnapin.Err.ContainerNotFound", m_context),
                        m_context);
         return false;
      }

      if(null == objectEntry) {
         eMFrameUtils.setMessage("error",
                        eMFrameUtils.getLocalizedString("templates.WanmanResources",
                        "WanmanSnapin.ErrTitle.CreateFailed", m_context),
                        eMFrameUtils.getLocalizedString("templates.WanmanResources",
                                                        "WanmanSnapin.Err.ContainerNotFound", m_context),
                        m_context);
         return false;
      }
      
      SchemaDefinition schemaDef;
      schemaDef = null;

      // Determine if this is an illegal container - allowable schemaDef varies
      // with object type so we need to re-determine this now
      try {
         // Allowed child classes depend on the container's class, so canContain is asked with the
         // container's class name and the requested class before anything is created.
         schemaDef = m_namespace.getSchemaDefinition(objectEntry);
         if(!schemaDef.canContain(objectEntry.getObjectType().getName(),
                                  objClass)) {
            eMFrameUtils.setMessage("error", 
                      eMFrameUtils.getLocalizedString("templates.WanmanResources",
                      "WanmanSnapin.ErrTitle.CreateFailed", m_context),
                               eMFrameUtils.getLocalizedString("templates.WanmanResources",
                                                               "WanmanSnapin.Err.InvalidObjectType", m_context),
                               m_context);

            return false;
         }  

         // User may need to add escape characters to escape any '.' characters.         
         if ( objName.indexOf(".") != -1)
         {
            // A dot in the name is escaped by the namespace so it is not read as a context
            // separator.
            name = m_namespace.escapeTheRDNDot(objName);
         }
         // The possibly escaped name is stored before creation, so the result strings hold it even
         // if creation then fails.
         m_resultStrings.put(HTMLPARAM_OBJ_NAME,name);         
         NSObject nsObject = MakeNsObject(objectEntry, name, objClass);

      } catch (com.novell.admin.ns.NamespaceException nse) {
         // Each of the three caught exception types becomes a localized errorMsg; a non-null
         // errorMsg selects the failure branch below.
         errorMsg = eMFrameUtils.getExceptionMessage(nse, m_context);
      }
      catch (SPIException eex)
      {
         errorMsg = eMFrameUtils.getExceptionMessage(eex, m_context);         
      }
      catch (SnapinVetoException eex)
      {
         errorMsg = eMFrameUtils.getExceptionMessage(eex, m_context);         
      } 

      // On success the full name is name plus "." plus the container, e.g. "Srv1" in "Org" gives
      // "Srv1.Org", used both in the message and, packed, as the object to offer for modification.
      if (null == errorMsg)
      {

         // Send this on to our caller to use for dialog message...
         eMFrameUtils.setMessage("success", 
               eMFrameUtils.getLocalizedString("FwResources",
               "FwConsts.RES_CREATEOBJECT_SUCCESS", m_context),
               // HTML Message
               (name + "." + containerName),
               m_context);
         
         resultStrings.put("GeneralMsg.ShowModifyObject", "true");
         resultStrings.put("GeneralMsg.ModifyObjectName",
               eMFrameUtils.pack(new String[] { (name + "." + containerName) }, m_context));
         
         return true;
      }
      else
      {
         // The failure title is localized, and the body is the exception text gathered above.
         eMFrameUtils.setMessage("error", 
               eMFrameUtils.getLocalizedString("FwResources",
               "FwConsts.RES_CREATEOBJECT_FAILURE", m_context),
               errorMsg,
               m_context);
      }
      return false;
   }

   private NSObject MakeNsObject(ObjectEntry nsOE, 
                                 String name, 
                                 String objClass) 
         throws com.novell.admin.ns.NamespaceException,
                com.novell.admin.common.exceptions.SPIException,
                SnapinVetoException
   {
      // Now that we have the nameSpace, use it to add the object
      NDSNamespace ns;
      // The attribute list given to createNSObject holds only the CN attribute.
      Vector attributes = new Vector();

      ns = (NDSNamespace) nsOE.getObjectType().getNamespace();

      // Read schema information for the container.
      NDSSchemaDefinition schemaDef = (NDSSchemaDefinition) ns.getSchemaDefinition(nsOE);
      String className = m_req.getParameter("objContext");
      
      NDSClassDefinition classDef = (NDSClassDefinition) schemaDef.getClassDefinition(objClass);
      
      NDSAttributeDefinition attributeDef = null;
      
      // Now create an entry for NDS
      ObjectEntry entry = ns.createObjectEntry(nsOE, name, objClass);
      
      //Set the CN attribute, only one of these can be set during creation...
      ValueComponent[] valueComponents = new ValueComponent[1];
      // CN is a case-ignore string equal to the name passed in, which is already escaped by
      // doCreateObject.
      valueComponents[0] = new StringValue(NDSSyntax.SYN_CI_STRING, name);
      attributeDef = (NDSAttributeDefinition) schemaDef.getAttributeDefinition("CN");
      NDSObjectAttribute attr = new NDSObjectAttribute(attributeDef, valueComponents);
      attributes.addElement(attr);
      
      // Create entry for the Object in the namespace
      NSObject newObject = ns.createNSObject(entry, attributes);
      // Writes the object to the directory; any namespace, SPI or veto exception propagates to
      // doCreateObject, which turns it into the error message.
      ns.create(newObject);
      return newObject;
   }
   

}
