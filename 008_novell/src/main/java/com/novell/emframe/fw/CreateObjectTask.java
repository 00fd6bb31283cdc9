/*
 * Builds the list of directory object classes the user may create, and hands every other request
 * to a creator task. On the "initialState" request, execute reads all class names from the tree's
 * schema and filters them in two ways: by the optional objectTypeName list, and, when targetNames
 * names a container, by what that container's class can hold. It then keeps only the classes whose
 * registered creator document has an id, and turns each kept class into a launch URL. With one
 * result the request redirects straight to it, with several they are written as indexed
 * Sch_ClassList entries, and with none an error is set. Any other nextState delegates to
 * m_creator, while shouldRun gates the fw.CreateModule service on portal-tree use and RBS
 * installation.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;

/**
 * CreateObjectTask - A Task to give the ability to Create an object in the Tree
 */
public class CreateObjectTask extends Task {

  /**
   * Request parameter holding a comma-separated list of class names that narrows the offered
   * classes; read by getObjectTypes.
   */
  public static final String HTMLPARAM_OBJECT_TYPES   = "objectTypeName";
  /**
   * Matches the SelectedClass parameter name that outputSchemaClasses writes into each creator
   * launch URL.
   */
  public static final String HTMLPARAM_SELECTED_CLASS = "SelectedClass";

  /**
   * These fields are assigned at the start of execute and shared with the private helpers, so
   * those helpers only work after execute has run.
   */
  HttpServletRequest m_req;
  TaskContext        m_context;
  Properties         m_resultStrings;
  Task               m_creator;
  /**
   * Assigned by both getOvObjectEntry and getSchemaclasses; outputSchemaClasses uses it for the
   * container's schema right after getOvObjectEntry returns, so that call must come first.
   */
  NDSNamespace       m_namespace;

  public boolean execute(TaskContext context, Properties resultStrings)
  {
    m_context = context;
    m_resultStrings = resultStrings;
    this.m_req = m_context.getHttpServletRequest();
    // getParameter returns null when nextState is absent, so the request is expected to carry it
    // before equalsIgnoreCase is called.
    String nextState = m_req.getParameter("nextState");
    if( nextState.equalsIgnoreCase("initialState"))
    {
      //build the list of classes that can be created
      if ( !outputSchemaClasses() ) {
        Debug.log ("iManager", 2, "There was an error getting the classes");
        String strTitle = eMFrameUtils.getLocalizedString ("FwResources",
            "FwConsts.RES_CREATEOBJECT_FAILURE", m_context);
        String strBody  = eMFrameUtils.getLocalizedString ("FwResources",
            "FwConsts.RES_ERROR_READING_CALSSES", m_context);
        eMFrameUtils.setMessage ("error", strTitle, strBody, context);
        ((I18NServletRequest)m_req).setParameter("merge", "dev.GenErr");
        return false;
      }
      return (true);
    }
    else
      //Return the Result of the creation
      return m_creator.execute(m_context, m_resultStrings);
  }

  /**
   * Returns false either when the schema or target lookup throws SPIException, with the message
   * under GeneralMsg.MsgBodyId, or when no class qualifies; otherwise it fills resultStrings for
   * one of two layouts.
   */
  private boolean outputSchemaClasses ()
  {
    // objArray holds {className, launchUrl} pairs and locArray holds the matching display names,
    // added in the same order so that index i refers to the same class in both.
    ArrayList objArray = new ArrayList();
    ArrayList locArray = new ArrayList();

    ArrayList objTypes = null;

    String        ovObjType = null;
    ObjectEntry   ovOE = null;
    SchemaDefinition sd = null;
    String [] schemaClassArray = null;
    // Becomes true only when a target container was resolved, and only then are sd and ovObjType
    // set.
    boolean haveOV = false;

    try {
      ovOE = getOvObjectEntry ();
      if (null != ovOE)
      {
        ovObjType = ovOE.getObjectType().getName();
        sd = m_namespace.getSchemaDefinition(ovOE);
        haveOV = true;
      }
      schemaClassArray = getSchemaclasses ();
    }
    catch (SPIException e) {
      Debug.log ("iManager", 2, e);
      m_resultStrings.put("GeneralMsg.MsgBodyId",
          eMFrameUtils.getExceptionMessage (e, m_context));
      return false;
    }
    // getObjectTypes returns an empty list when no filter was given, and the test below treats an
    // empty or null list as "no restriction".
    objTypes = getObjectTypes ();

    // Build the UI components
    for( int i = 0; i < schemaClassArray.length; i++)
    {
      // With no target container, every class passes the containment test.
      boolean containementFlag = true;
      if( haveOV )
      {
        boolean canContain = sd.canContain(ovObjType, schemaClassArray[i]);
        // Alias is always treated as containable
        if( schemaClassArray[i].equals("Alias") ) canContain = true;
        // haveOV is already true inside this branch, so the flag equals canContain.
        containementFlag = haveOV && canContain;
      }
      // Example: with objectTypeName=User,Group, a class such as Printer is skipped even if
      // containable, while User is kept only if the container can hold it.
      if((objTypes == null || objTypes.size() == 0 ||
            objTypes.contains(schemaClassArray[i])) &&containementFlag)
      {
        // A class with no creator document, or a document without an id child, is dropped
        // silently.
        Document creatorDoc = GlobalRegistry.getCreatorDoc(schemaClassArray[i]);
        String creatorId = null;
        if( creatorDoc != null)
          creatorId = creatorDoc.getRootElement().getChildTextTrim("id");
        if( creatorId != null)
        {
          String[] objAndTask = new String[2];
          objAndTask[0] = schemaClassArray[i];
          String helpId, helpStr;
          helpId = creatorDoc.getRootElement().getChildTextTrim("help-file");
          // The help file is appended as TaskHeader.helpFile only when the creator document has a
          // help-file child.
          if( helpId != null)
            helpStr = "&TaskHeader.helpFile=" + helpId;
          else
            helpStr = "";
          String transClass = m_context.getDirUtils ().getObjectTypeDisplayName(
                  schemaClassArray[i], m_context);
          String gifName = m_context.getDirUtils ().getObjectTypeImageName(
                  schemaClassArray[i]);
          // The display name and class name are URL-encoded but gifName is not; launcher carries
          // this task's primary gadget instance id so the creator knows who started it.
          String url = "webacc?NPService=fw.LaunchService&NPAction=Delegate&" +
              "delegate=" + creatorId +
              "&TranslatedClass=" + eMFrameUtils.urlEncode (transClass,
              m_context) +
              "&SelectedClass=" + eMFrameUtils.urlEncode (schemaClassArray[i],
              m_context) +
              "&GifName=" + gifName +
              helpStr +
              "&launcher=" + this.getPrimary().getGadgetInstanceID() +
              "&lifecycle=Recreate" +
              "&repeatable=true";

          // The incoming targetNames is passed on, encoded, so the creator receives the same
          // selection.
          String targetNames = m_req.getParameter("targetNames");
          if (targetNames != null && targetNames.length() > 0)
           url += "&targetNames=" +
              eMFrameUtils.urlEncode (targetNames, m_context);

          objAndTask[1] = url;
          objArray.add(objAndTask);
          locArray.add(m_context.getDirUtils().
              getObjectTypeDisplayName(schemaClassArray[i], m_context));
        }
      }
    }

    // The count is written for every outcome, including zero and one, before the lists are sorted.
    int size = locArray.size();
    m_resultStrings.put("Sch_ClassList.Count", Integer.toString(size));
    // Both lists are passed together so entry i of each still matches after sorting, which the
    // loop below relies on.
    eMFrameUtils.sortKeyValues(locArray, objArray, m_context );

    if( size == 0 ) //if no items on list, show error message and return
    {
      String strFailure = eMFrameUtils.getLocalizedString ("BaseResources",
        "CreateObject.InitialTaskFailure", m_context);
      String strCommonError = eMFrameUtils.getLocalizedString ("BaseResources",
        "CreateObject.InitialTaskFailureExplain", m_context);
      eMFrameUtils.setMessage ("error", strFailure, strCommonError, m_context);
      return (false);
    }
    else if (size == 1)
    {
      //only one class: go straight to its creator
      String[] tmp = (String[])objArray.get(0);
      // With a single qualifying class, its URL goes to UrlTask.url and merge switches to
      // fw.UrlTask instead of writing the list.
      String url = tmp[1];
      m_resultStrings.put("UrlTask.url", url);
      //this sets the dynamic basklet
      ((I18NServletRequest)m_req).setParameter("merge", "fw.UrlTask");
    }
    else
    {
      for( int i = 0; i < size; i++)
      {
        // The entries use keys 0 to size-1, matching Sch_ClassList.Count.
        m_resultStrings.put("Sch_ClassList.displayname."  + i,
          m_context.getDirUtils().getObjectTypeDisplayName((String)locArray.get(i),
          m_context));
        String[] tmp = (String[])objArray.get(i);
        m_resultStrings.put("Sch_ClassList.name."         + i, tmp[0]);
        m_resultStrings.put("Sch_ClassList.createObjectUrl."  + i, tmp[1]);
      }
    }
    return (true);
  }

  /**
   * Checks to see if the module is in a state that the service can run
   * @param req the HttpServletRequest for the current GUI session
   * @param sServiceName the name of the service in the current request
   * @throws Exception an exception if the service cannot run
  */
  public static void shouldRun(HttpServletRequest req, 
    String sServiceName) throws Exception {
    // lets the base class do the work:
    BaseGadgetInstance.shouldRun(req, sServiceName);

    // Only fw.CreateModule gets these extra checks; any other service name gets just the base
    // check.
    if (sServiceName.equals("fw.CreateModule")) {
        // must be using the portal tree and have RBS installed
        TaskContext context = eMFrameFactory.getTaskContext (req);
        // Each failed check throws an Exception carrying a localized message, which stops the
        // service.
        if (!context.getAuthenticationBroker ().isUsingNPSTree ()) {
          String strMessage =
            eMFrameUtils.getLocalizedString ("FwResources",
            "Configure.NotInPortalTree", context);
          throw (new Exception (strMessage));
        }
        if (! RBSUtil.isRBSInstalled (context)) {
          String strMessage =
            eMFrameUtils.getLocalizedString ("FwResources",
            "Configure.RBSNotInstalled", context);
          throw (new Exception (strMessage));
        }
    }
  }

  /**
   * Returns null when targetNames is missing or empty or its first unpacked name is empty; it also
   * sets m_namespace as a side effect.
   */
  private ObjectEntry getOvObjectEntry () throws com.novell.admin.common.exceptions.SPIException
  {
    // Look up the overview object selected in targetNames, if any.
      AuthenticationBroker broker = m_context.getAuthenticationBroker ();
    ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject ("NDSNamespace");

    m_namespace = (NDSNamespace) treeOE.getNamespace();
    ObjectEntry ovOE = null;
    String [] ovSelectedObject = null;
    String ovTargets = m_req.getParameter("targetNames");

      if (null != ovTargets &&
            ovTargets.length() > 0)
      {
              // Only the first unpacked name is used as the container.
              ovSelectedObject = eMFrameUtils.unpack (ovTargets, m_context);

        if (ovSelectedObject [0] == null || ovSelectedObject [0].length() == 0)
          return null;

        // A name equal to the tree's own name is looked up by itself, while any other name is
        // resolved relative to the tree entry.
        if (treeOE.getName ().equalsIgnoreCase (ovSelectedObject[0]))
          ovOE = m_namespace.getObjectEntry (ovSelectedObject[0]);
        else
        {
          ovOE = m_namespace.getObjectEntry(treeOE, ovSelectedObject[0]);
        }
      }
      return ovOE;
  }

    /**
     * Splits on commas without trimming, and StringTokenizer skips empty tokens: "User,,Group"
     * gives User and Group, but "User, Group" gives " Group", which matches no class.
     */
    private ArrayList getObjectTypes () {
    ArrayList list = new ArrayList ();
    String objectTypes = m_req.getParameter(HTMLPARAM_OBJECT_TYPES);
    if( objectTypes != null && objectTypes.length() > 0)
    {
      StringTokenizer st = new StringTokenizer(objectTypes, ",", false);
      while( st.hasMoreTokens() )
        list.add(st.nextToken());
      return list;
    }
    else
      return list;
  }

  /**
   * Returns the names of every class definition in the tree's schema, in the order the schema
   * returns them.
   */
  private String[] getSchemaclasses() throws com.novell.admin.common.exceptions.SPIException
  {
    String[] classDefArray = null;
    NDSSchemaDefinition schemaDef = null;
    AuthenticationBroker broker = m_context.getAuthenticationBroker ();
    ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject ("NDSNamespace");

    m_namespace = (NDSNamespace) treeOE.getNamespace();
    schemaDef = (NDSSchemaDefinition)m_namespace.getSchemaDefinition(treeOE);

        ClassDefinition[] classDef = schemaDef.getClassDefinitions();

        // class names are put in array
        classDefArray = new String[classDef.length];
        for(int i = 0; i < classDef.length; i++)
    {
      classDefArray[i] = classDef[i].getName();
    }
    return classDefArray;
  }
}
