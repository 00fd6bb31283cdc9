/*
 * Runs a web task that finds the directory objects whose ACL names one chosen trustee, lists them,
 * and lets the user change that trustee's rights on them before writing the changes back. execute
 * reads the nextState request parameter and dispatches to one step per request. searchForObjects
 * starts a background UpdateThread that scans the tree and fills rightsObjectList, while refresh
 * polls its counters until it finishes. The object and property table steps then edit the
 * in-memory rights objects, and "apply" or "update" writes them. Instance fields carry the
 * trustee, the current object and the list between requests, so a search must run before the table
 * steps.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.dev.rights.eDirObjectRightsData;
import com.novell.emframe.dev.rights.eDirPropertyRightsData;
import com.novell.emframe.dev.rights.eDirRightsObject;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Each step writes its output as named keys into resultStrings, and some steps set the request's
 * merge parameter to choose the next page.
 */
public class RightsToOtherObjectsTask extends Task
{
  /**
   * Request parameter names read by execute; the list-valued ones carry several URL-encoded items
   * separated by '$'.
   */
  public static final String HTMLPARAM_OTHEROBJECT = "otherObject";
  public static final String HTMLPARAM_ADDEDOBJECTS = "addedObjects";
  public static final String HTMLPARAM_REMOVEDOBJECTS = "removedObjects";
  public static final String HTMLPARAM_SHOWPROPERTIES = "showProperties";
  public static final String HTMLPARAM_ADDEDPROPERTY = "addedProperty";
  public static final String HTMLPARAM_PROPERTYRIGHTS = "propertyRights";
  public static final String HTMLPARAM_REMOVEDPROPERTIES = "removedProperties";

  /**
   * These three are replaced at the start of every execute call, and the helper methods read them
   * instead of taking them as arguments.
   */
  private TaskContext context;
  private Properties resultStrings;
  private HttpServletRequest req;

  /**
   * Holds the localized text of the last caught exception, which is copied into the
   * GeneralMsg.MsgBody result key.
   */
  private String strException;
  /**
   * The tree's root entry, used as the base for every getObjectEntry lookup and for trimming the
   * tree name off full names.
   */
  private ObjectEntry treeOE;
  private NDSNamespace namespace;
  /**
   * Holds the eDirRightsObject instances. The search thread appends to it, and the table steps
   * replace, append or drop entries.
   */
  private Vector rightsObjectList = new Vector();

  /**
   * Written by the search thread and read by refresh and close for the progress display;
   * searchForObjects resets both to zero before each new search.
   */
  private long foundCount = 0;
  private long scanCount = 0;

  private UpdateThread thread;
  /**
   * Polled by every scan loop. It is set by cancel, close and searchForObjects, and by the thread
   * itself when a directory call fails.
   */
  private boolean stopThread;
  /**
   * True when the search descends into nested containers, false when it scans only the start
   * entry's direct children.
   */
  private boolean subTreeFlag;
  private ObjectEntry startSearchOE;
  /**
   * The trustee name compared case-insensitively with ACL subject names. It becomes "[Root]" when
   * the name entered starts and ends with a dot.
   */
  private String selectedSearchObject;
  /**
   * Keeps the name exactly as entered, for display, even after selectedSearchObject has been
   * rewritten to "[Root]".
   */
  private String selectedSearchObjectDisplay;
  /**
   * Set by the thread once its scan returns, whether it finished, was stopped or failed; refresh
   * switches to the results page when it is set.
   */
  private boolean threadDone;
  /**
   * Set by the thread when a directory call fails. refresh shows an error page for as long as it
   * is non-null.
   */
  private Exception exception = null;

  /**
   * Set by updatePropertyTable for the object it shows. The add, remove and duplicate checks read
   * it, so they depend on that table having been built for the same object.
   */
  private boolean isContainer = false;

  /**
   * Set by the buildInitialPropertiesTable step; every later property step acts on this object.
   */
  private String assignedObjectName = "";
  /**
   * Taken from the request in searchForObjects and URL-encoded back into the links built by
   * addPropertyToTable and close.
   */
  String userContext = "";

  /**
   * Keeps the table marked dirty after a trustee is removed. Such an object no longer appears in
   * the table, yet its change still has to be written; "apply" clears the flag.
   */
  private boolean deletionOccurred;

  /**
   * The request must carry nextState. Each step's boolean result goes back to the caller, and the
   * "update" and "apply" steps always end with true.
   */
  public boolean execute( TaskContext context, Properties resultStrings )
  {
    this.context = context;
    this.resultStrings = resultStrings;
    req = context.getHttpServletRequest();

    AuthenticationBroker broker = context.getAuthenticationBroker();
    // The broker hands back the tree entry under the key "NDSNamespace", and its namespace serves
    // every lookup, search and schema call in the task.
    treeOE = (ObjectEntry) broker.getAPIObject( "NDSNamespace" );
    namespace = (NDSNamespace) treeOE.getNamespace();

    String nextState = req.getParameter( "nextState" );

    // The first twelve states are matched ignoring case. Those from addPropertyToTable on use
    // equals, so they must be sent in exactly this case.
    if ( nextState.equalsIgnoreCase( "initialState" ) )
    {
      return showInitialForm();
    }
    else if ( nextState.equalsIgnoreCase( "searchForObjects" ) )
    {
      return searchForObjects();
    }
    else if ( nextState.equalsIgnoreCase( "refresh" ) )
    {
      return refresh();
    }
    else if ( nextState.equalsIgnoreCase( "cancel" ) )
    {
      return cancel();
    }
    else if ( nextState.equalsIgnoreCase( "close" ) )
    {
      return close();
    }
    else if ( nextState.equalsIgnoreCase( "addObjectsToTable" ) )
    {
      // For example, "ou1.org$ou2.org" becomes the two names ou1.org and ou2.org, each URL-decoded
      // after the split.
      String newObjects = req.getParameter(HTMLPARAM_ADDEDOBJECTS);
      return addObjectsToTable( createUnencodedArray(newObjects, "$") );
    }
    else if ( nextState.equalsIgnoreCase( "removeObjectsFromTable" ) )
    {
      String removedObjects = req.getParameter(HTMLPARAM_REMOVEDOBJECTS);
      return removeObjectsFromTable( createUnencodedArray(removedObjects, "$") );
    }
    else if ( nextState.equalsIgnoreCase( "buildInitialPropertiesTable" ) )
    {
      // Stored in a field because every later property step uses this object without receiving its
      // name again.
      assignedObjectName = eMFrameUtils.urlDecode( req.getParameter(HTMLPARAM_OTHEROBJECT), context );

      return updatePropertyTable( assignedObjectName );
    }
    else if ( nextState.equalsIgnoreCase( "updateAssignedRights" ) )
    {
      // Each '$'-separated token has the form "property+f0:f1:f2:f3:f4:f5:f6" and goes to
      // updatePropertyRights. Here the tokens are not URL-decoded; only the rights part is decoded
      // later.
      String propertyRights = req.getParameter(HTMLPARAM_PROPERTYRIGHTS);

      // With returnDelims false, StringTokenizer skips empty tokens, so "$$" yields none, and
      // countTokens sizes the array exactly.
      StringTokenizer tokenIzer = new StringTokenizer(propertyRights, "$", false);
      String stringArray[] = new String[tokenIzer.countTokens()];

      int tokenCount = 0;
      while(tokenIzer.hasMoreTokens())
      {
        stringArray[tokenCount] = tokenIzer.nextToken();
        tokenCount++;
      }

      // Every posted row is written into the in-memory ACL before the object table is rebuilt from
      // it.
      for ( int i = 0; i < stringArray.length; i++ )
      {
        updatePropertyRights( stringArray[i], assignedObjectName );
      }

      return updateObjectTable();
    }
    else if ( nextState.equalsIgnoreCase( "buildPropertiesList" ) )
    {
      // The parameter must be present. Only the exact string "true" lists every schema attribute;
      // any other value lists only the attributes the object's class uses.
      String s = req.getParameter(HTMLPARAM_SHOWPROPERTIES);
      if (s.equals("true"))
      {
        resultStrings.put("ShowProperties", "true");
        return buildPropertyList( true, assignedObjectName );
      }
      else
      {
        resultStrings.put("ShowProperties", "false");
        return buildPropertyList( false, assignedObjectName );
      }
    }
    else if ( nextState.equals( "addPropertyToTable" ) )
    {
      // The rows still shown on the page are saved into the ACL first, so edits not yet posted
      // survive the rebuild of the table after the add.
      String newProperty = req.getParameter(HTMLPARAM_ADDEDPROPERTY);
      String propertyRights = req.getParameter(HTMLPARAM_PROPERTYRIGHTS);

      StringTokenizer tokenIzer = new StringTokenizer(propertyRights, "$", false);
      String stringArray[] = new String[tokenIzer.countTokens()];

      int tokenCount = 0;
      while(tokenIzer.hasMoreTokens())
      {
        stringArray[tokenCount] = tokenIzer.nextToken();
        tokenCount++;
      }

      for ( int i = 0; i < stringArray.length; i++ )
      {
        updatePropertyRights( stringArray[i], assignedObjectName );
      }

      return addPropertyToTable( assignedObjectName, eMFrameUtils.urlDecode(newProperty, context) );
    }
    else if ( nextState.equals( "removePropertiesFromTable" ) )
    {
      // As with the add step, pending row edits are applied before the removal, so the rebuilt
      // table reflects both.
      String removedProperties = req.getParameter(HTMLPARAM_REMOVEDPROPERTIES);
      String propertyRights = req.getParameter(HTMLPARAM_PROPERTYRIGHTS);

      StringTokenizer tokenIzer = new StringTokenizer(propertyRights, "$", false);
      String stringArray[] = new String[tokenIzer.countTokens()];

      int tokenCount = 0;
      while(tokenIzer.hasMoreTokens())
      {
        stringArray[tokenCount] = tokenIzer.nextToken();
        tokenCount++;
      }

      for ( int i = 0; i < stringArray.length; i++ )
      {
        updatePropertyRights( stringArray[i], assignedObjectName );
      }

      return removePropertiesFromTable( createUnencodedArray(removedProperties, "$"), assignedObjectName );
    }
    else if ( nextState.equals( "repostPropertiesTable" ) )
    {
      // Rebuilds the property table from the ACL as it stands, without applying any posted rows.
      return updatePropertyTable( assignedObjectName );
    }
    else if ( nextState.equals( "update" ) )
    {
      // Writes every listed object through updateData. Unlike the "apply" branch, no exception is
      // caught here, and the success message names the trustee.
      for ( int i = 0; i < rightsObjectList.size(); i++ )
      {
        eDirRightsObject rObj = (eDirRightsObject) rightsObjectList.elementAt(i);
        if (rObj != null)
          rObj.updateData();
      }

      resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("BaseResources", "eDirRights.RightsToOtherObjectsSuccessTitle", context));
      resultStrings.put("GeneralMsg.MsgBodyPlainText", eMFrameUtils.getLocalizedString("BaseResources", "eDirRights.RightsToOtherObjectsSuccessMsg", context));
      resultStrings.put("GeneralMsg.MsgBodyBoldText", selectedSearchObject);
    }
    else if (nextState.equals("apply"))
    {
      // Walks backwards so that removeElementAt(i) on a failure cannot shift elements not yet
      // visited. For example, with three objects a failure at index 2 removes it, and index 1
      // still names the next object.
      for (int i = rightsObjectList.size() - 1; i >= 0; i--)
      {
        try
        {
          eDirRightsObject rObj = (eDirRightsObject) rightsObjectList.elementAt(i);
          if (rObj != null)
            rObj.updateDataNoCatch();
        }
        catch (SPIException e)
        {
          D.log(e);
          // A failed object is dropped from the list, so the rebuilt table no longer shows it; the
          // flag below lets the page report the error.
          rightsObjectList.removeElementAt(i);
          resultStrings.put("ErrorOccurredDuringApply", "true");
        }
        catch (SnapinVetoException e)
        {
          D.log(e);
          rightsObjectList.removeElementAt(i);
          resultStrings.put("ErrorOccurredDuringApply", "true");
        }

      }

      ((I18NServletRequest)req).setParameter("merge", "base.RightsToOtherObjects");

      // Cleared so the rebuilt table is marked dirty only if some listed object still reports
      // isDirty.
      deletionOccurred = false;

      // Its result is ignored; this branch falls through to return true.
      updateObjectTable();
    }
    else
    {
      // Any unrecognised state shows the initial form.
      return showInitialForm();
    }

    return true;
  }

  // When the page is first loaded, display blank fields.
  private boolean showInitialForm()
  {
    // Writes no result keys, so the page renders its empty fields.
    return true;
  }

  // Update the object table in the HTML.
  private boolean updateObjectTable()
  {
    // Lists every object in rightsObjectList that still names the trustee in its ACL, sorted by
    // name, with an icon for each. It also flags the page dirty when anything is unsaved.
    resultStrings.put("TrusteeDisplayName", selectedSearchObjectDisplay);
    String objectName = "";
    // Starts from deletionOccurred because objects whose trustee was removed are left out of the
    // loop below and so cannot report their own dirty state.
    boolean dirty = deletionOccurred;

    // With an empty list no Object.Member keys are written at all, not even the count.
    if (rightsObjectList.size() > 0)
    {
      // The TreeSet sorts names in natural string order and drops duplicates, so an object listed
      // twice shows once.
      TreeSet set = new TreeSet();

      for (int i = 0; i < rightsObjectList.size(); i++)
      {
        eDirRightsObject rObj = (eDirRightsObject) rightsObjectList.elementAt(i);
        if (isTrusteeOfObject(rObj))
        {
          // "Top" is the root entry's type. Its name only loses a leading and a trailing dot,
          // while other names have the tree part removed; an empty result falls back to the full
          // name.
          if (rObj.getNSObject().getObjectEntry().getObjectType().getName().equals("Top"))
          {
            objectName = removeDots(rObj.getNSObject().getObjectEntry().getFullName());
          }
          else
          {
            objectName = DirUtils.removeTreeFromFullName(treeOE, rObj.getNSObject().getObjectEntry().getFullName());
          }
          if (objectName.equals(""))
          {
            objectName = rObj.getNSObject().getObjectEntry().getFullName();
          }

          if (rObj.isDirty())
            dirty = true;

          set.add(objectName);
        }
      }

      // Keys are numbered from 1, for example Object.Member.1.FullName and
      // Object.Member.1.ImageName, in sorted order.
      Iterator si = set.iterator();
      int objectCount = 0;
      while (si.hasNext())
      {
        Object so = si.next();
        objectCount++;

        resultStrings.put("Object.Member." + objectCount + ".FullName", so.toString());

        try
        {
          // Each name is resolved again only to learn its type for the icon. On an SPIException
          // the row keeps its FullName but gets no ImageName.
          eDirRightsObject rObj = new eDirRightsObject(namespace.getDetails(namespace.getObjectEntry(treeOE, so.toString())));
          ObjectEntry objectEntry = rObj.getNameSpace().getObjectEntry(treeOE, so.toString());

          resultStrings.put("Object.Member." + objectCount + ".ImageName", context.getDirUtils().getObjectTypeImageName(objectEntry.getTypeName()));
        }
        catch (SPIException e)
        {
          D.log(e);
        }
      }

      resultStrings.put("Object.Member.Count", Integer.toString(objectCount));

      // RightsDataDirty is written only when true; when nothing is unsaved the key is absent.
      if (dirty)
        resultStrings.put("RightsDataDirty", "" + dirty);
    }

    return true;
  }

  /**
   * Strips one leading dot and one trailing dot, for example ".TREE." becomes "TREE". The argument
   * must be non-empty, because charAt(0) on an empty string throws
   * StringIndexOutOfBoundsException.
   */
  private String removeDots(String object)
  {
    D.log("chars  = " + object);
    if (object.charAt(0) == '.')
    {
      object = object.substring(1, object.length());
    }
    if (object.charAt(object.length() - 1) == '.')
    {
      object = object.substring(0, object.length() -1);
    }

    return object;
  }


  // Add any objects that don't already exist in the table.
  private boolean addObjectsToTable( String newObjectsArray[] )
  {
    // Each name reuses the listed rights object or loads the object from the directory. If the
    // trustee is not yet in its ACL, the trustee gets entry rights 1 and all-attribute rights 3.
    try
    {
      for ( int i = 0; i < newObjectsArray.length; i++ )
      {
        eDirRightsObject rObj = getRightsObject(newObjectsArray[i]);
        boolean objectExists = true;

        // A name not found by getRightsObject is resolved relative to the tree root. A lookup
        // failure ends the whole loop in the catch below, and names handled before it keep their
        // changes.
        if (rObj == null)
        {
          // If the object has not yet been scanned, build a new one.
          NSObject nsObject = namespace.getDetails(namespace.getObjectEntry(treeOE, newObjectsArray[i]));
          rObj = new eDirRightsObject(nsObject);
          objectExists = false;
        }

        if (!isTrusteeOfObject(rObj))
        {
          // Default entry rights for a new trustee.
          rObj.setAllObjectRights( selectedSearchObject, 1 );

          // Default all property rights for a new trustee.
          int pRights = 1;
          // 1 | 2 gives 3, the value passed for all attribute rights.
          pRights |= 2;

          rObj.setAllPropertyRights( selectedSearchObject, pRights );
          // An object already in the list goes through setRightsObject, which moves it to the end
          // of the list; a newly loaded one is appended.
          if (objectExists)
            setRightsObject(rObj);
          else
            rightsObjectList.addElement(rObj);
        }
      }

      updateObjectTable();
      return true;
    }
    catch ( Exception e )
    {
      // On failure the error message is set and false returned without rebuilding the object
      // table.
      D.log(e);
      eMFrameUtils.setErrorMessage( e, context );
      return false;
    }
  }

  // Remove selected objects from the table.
  private boolean removeObjectsFromTable( String removeObjectsArray[] )
  {
    // Names that are not listed, or whose object no longer names the trustee, are skipped
    // silently.
    for ( int i = 0; i < removeObjectsArray.length; i++ )
    {
      eDirRightsObject rObj = getRightsObject(removeObjectsArray[i]);

      if (rObj != null)
      {
        if (isTrusteeOfObject(rObj))
        {
          // The object stays in rightsObjectList so "apply" can write the removal, but
          // isTrusteeOfObject is now false, so the table no longer shows it.
          rObj.deleteTrustee(selectedSearchObject);
          setRightsObject(rObj);
          deletionOccurred = true;
        }
      }
    }

    updateObjectTable();
    return true;
  }

  // Utility method for finding the rights object, given an object name.
  private eDirRightsObject getRightsObject(String object)
  {
    // Normalizes each listed object's name the same way updateObjectTable does, so names posted
    // back from the page match. The search is linear and case-insensitive, returns the first
    // match, and returns null when nothing matches.
    String rightsObjectName = "";

    for (int i = 0; i < rightsObjectList.size(); i++)
    {
      eDirRightsObject rObj = (eDirRightsObject) rightsObjectList.elementAt(i);

      if (rObj.getNSObject().getObjectEntry().getObjectType().getName().equals("Top"))
      {
        rightsObjectName = removeDots(rObj.getNSObject().getObjectEntry().getFullName());
      }
      else
      {
        rightsObjectName = DirUtils.removeTreeFromFullName(treeOE, rObj.getNSObject().getObjectEntry().getFullName());
      }

      if (rightsObjectName.equalsIgnoreCase(object))
        return rObj;
    }

    return null;
  }

  // Given a modified rights object, find the object and set it in the table.
  private void setRightsObject(eDirRightsObject modifiedObject)
  {
    // Only removeTreeFromFullName is applied here, without the "Top" special case used by
    // getRightsObject.
    String modifiedObjectName = DirUtils.removeTreeFromFullName(treeOE, modifiedObject.getNSObject().getObjectEntry().getFullName());

    for (int i = 0; i < rightsObjectList.size(); i++)
    {
      eDirRightsObject oldObject = (eDirRightsObject) rightsObjectList.elementAt(i);
      String oldObjectName = DirUtils.removeTreeFromFullName(treeOE, oldObject.getNSObject().getObjectEntry().getFullName());

      if (oldObjectName.equalsIgnoreCase(modifiedObjectName))
      {
        // Entries with the same name are taken out, and the modified object is then appended, so
        // it ends up last in the list.
        rightsObjectList.removeElementAt(i);
      }
    }

    rightsObjectList.addElement(modifiedObject);
  }

  // Returns true if selectedSearchObject is a trustee of the rightsobject.
  private boolean isTrusteeOfObject(eDirRightsObject rObj)
  {
    // Reads the trustee names through getTrustees and returns on the first case-insensitive match
    // with selectedSearchObject; an object with no trustees returns false.
    String searchObj = "";
    if (selectedSearchObject.startsWith(".") && selectedSearchObject.endsWith("."))
    {
      searchObj = "[Root]";
    }
    else
    {
      searchObj = selectedSearchObject;
    }

    Enumeration eTrustees = rObj.getTrustees();

    while( eTrustees.hasMoreElements() )
    {
      String currentTrustee = (String)eTrustees.nextElement();
      // Trustees and currentTrustee need no formatting here as we only want to
      // compare the same values retrieved in the same maner
      if( currentTrustee.equalsIgnoreCase(selectedSearchObject) )
        return true;
    }

    return false;
  }

  // Build the property rights table.
  private boolean updatePropertyTable( String otherObject )
  {
    // The two display names are written before the lookup, so they appear even when the method
    // returns false because the object is not listed.
    resultStrings.put("TrusteeDisplayName", selectedSearchObjectDisplay);
    resultStrings.put("ObjectDisplayName", otherObject);

    eDirRightsObject rObj = getRightsObject(otherObject);

    if (rObj == null)
      return false;

    eDirPropertyRightsData pRights = null;
    eDirObjectRightsData oRights = null;

    // Records whether this object is a container, which later add, remove and duplicate checks
    // depend on.
    isContainer = rObj.getNSObject().getObjectEntry().getObjectType().isContainer();

    try
    {
      SchemaDefinition sd = namespace.getSchemaDefinition(rObj.getNSObject().getObjectEntry());
      String className = rObj.getNSObject().getObjectEntry().getObjectType().getName();
      sd.getClassDefinition(className);

      // Cycle through the objects ACL.
      ObjectAttribute oa = rObj.getACLAttribute();
      int propertyCount=0;
      if (oa != null)
      {
        // Sorting by protected attribute name puts the two entries a container may hold for one
        // property next to each other in the table.
        Vector v = sortACLEnumeration(oa.getValueComponents());

        for (int i = 0; i < v.size(); i++)
        {
          ValueList vl = (ValueList) v.elementAt(i);
          ObjectACLFacade facade = (ObjectACLFacade) vl.createFacade();

          // Only add the attribute if the trustee is in the ACL.
          if (selectedSearchObject.equalsIgnoreCase(facade.getSubjectName()))
          {
            propertyCount++;

            // "[Entry Rights]" entries are decoded as object rights; "[All Attributes Rights]" and
            // single-property entries are decoded as property rights, with the flag telling the
            // two apart.
            if (facade.getProtectedAttrName().equals("[Entry Rights]"))
            {
              // Parse the Entry Rights.
              oRights = new eDirObjectRightsData((int)facade.getPrivileges());
            }
            else if (facade.getProtectedAttrName().equals("[All Attributes Rights]"))
            {
              // Parse the All Propeties Rights.
              pRights = new eDirPropertyRightsData((int)facade.getPrivileges(), true);
            }
            else
            {
              // Parse a single property's rights.
              pRights = new eDirPropertyRightsData((int)facade.getPrivileges(), false);
            }

            resultStrings.put("Property." + propertyCount + ".Name", facade.getProtectedAttrName());

            // An entry-rights row writes the object right keys, and any other row writes the
            // property right keys. Both kinds write Inheritable, Supervisor, Dynamic and
            // DisableInherit.
            if (facade.getProtectedAttrName().equals("[Entry Rights]"))
            {
              // Write out the Entry Rights.
              resultStrings.put("Property." + propertyCount + ".AddSelf", String.valueOf(oRights.hasAddRights()));
              resultStrings.put("Property." + propertyCount + ".Browse", String.valueOf(oRights.hasBrowseRights()));
              resultStrings.put("Property." + propertyCount + ".Delete", String.valueOf(oRights.hasDeleteRights()));
              resultStrings.put("Property." + propertyCount + ".Inheritable", String.valueOf(oRights.hasInheritableRights()));
              resultStrings.put("Property." + propertyCount + ".Rename", String.valueOf(oRights.hasRenameRights()));
              resultStrings.put("Property." + propertyCount + ".Supervisor", String.valueOf(oRights.hasSupervisorRights()));
              resultStrings.put("Property." + propertyCount + ".Dynamic", String.valueOf(oRights.hasDynamicRights()));
              resultStrings.put("Property." + propertyCount + ".DisableInherit", String.valueOf(disableInheritableRight("[Entry Rights]", otherObject)));
            }
            else
            {
              // Write out the All Properties Rights OR write out an individual property's rights.
              resultStrings.put("Property." + propertyCount + ".Compare", String.valueOf(pRights.hasCompareRights()));
              resultStrings.put("Property." + propertyCount + ".Inheritable", String.valueOf(pRights.hasInheritableRights()));
              resultStrings.put("Property." + propertyCount + ".Read", String.valueOf(pRights.hasReadRights()));
              resultStrings.put("Property." + propertyCount + ".Write", String.valueOf(pRights.hasWriteRights()));
              resultStrings.put("Property." + propertyCount + ".Self", String.valueOf(pRights.hasSelfRights()));
              resultStrings.put("Property." + propertyCount + ".Supervisor", String.valueOf(pRights.hasSupervisorRights()));
              resultStrings.put("Property." + propertyCount + ".Dynamic", String.valueOf(pRights.hasDynamicRights()));
              resultStrings.put("Property." + propertyCount + ".DisableInherit", String.valueOf(disableInheritableRight(facade.getProtectedAttrName(), otherObject)));
            }
          }
        }
      }

      // Zero when the object has no ACL attribute or no entry for the trustee.
      resultStrings.put("Property.Count", Integer.toString(propertyCount));

      // Grey out the Create right for leaf objects.
      if (disableCreateRight())
        resultStrings.put("No_Create", "true");
      else
        resultStrings.put("No_Create", "false");

      // Grey out the Dynamic right as appropriate.
      if (disableDynamicRight(selectedSearchObject))
        resultStrings.put("No_Dynamic", "true");
      else
        resultStrings.put("No_Dynamic", "false");

      return true;
    }
    catch ( Exception e )
    {
      D.log(e);
      eMFrameUtils.setErrorMessage( e, context );
      return false;
    }
  }

  // Update the property rights for the assigned object.
  private void updatePropertyRights( String delimitedString, String otherObject )
  {
    // Each posted row has the form "property+f0:f1:f2:f3:f4:f5:f6", where f5 is the inheritable
    // flag and f6 the dynamic flag. For entry rights f0 to f4 are supervisor, browse, add, rename
    // and delete; for property rights they are supervisor, compare, read, write and self.
    eDirRightsObject rObj = getRightsObject(otherObject);
    if (rObj != null)
    {
      try
      {
        // Without a '+', indexOf returns -1 and substring(0, -1) throws. Fewer than seven fields
        // throw at the array reads; both are caught at the end, and the row is not applied.
        String property = delimitedString.substring(0, delimitedString.indexOf("+"));

        String rights = delimitedString.substring( delimitedString.indexOf("+") +1, delimitedString.length() );

        String propertyRightsArray[] = createUnencodedArray(rights, ":");

        String inherit = "";
        boolean inheritable = true;

        Vector oldValue = new Vector();
        Vector newValue = new Vector();

        // For example, "[Entry Rights]+true:true:false:false:false:false:false" gives inherit
        // "false", so only an entry that is not inheritable can match when the trustee holds two
        // entries.
        inherit = propertyRightsArray[5];

        if (inherit.equals("false"))
        {
          inheritable = false;
        }

        // An ACL value is built from property, trustee and privileges. Both vectors start with the
        // same two elements, so replaceComponent finds the old entry by its exact privileges.
        oldValue.addElement(property);
        oldValue.addElement(selectedSearchObject);

        newValue.addElement(property);
        newValue.addElement(selectedSearchObject);


        // Cycle through the objects ACL.
        ObjectAttribute oa = rObj.getACLAttribute();
        if (oa != null)
        {
          for  (Enumeration e = oa.getValueComponents(); e.hasMoreElements(); )
          {
            ValueList vl = (ValueList)e.nextElement();
            ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
            // Only entries for this trustee and this exact property name, compared
            // case-sensitively, are edited.
            if (selectedSearchObject.equalsIgnoreCase(facade.getSubjectName()) &&
                facade.getProtectedAttrName().equals(property))
            {
              if (property.equals("[Entry Rights]"))
              {
                // Parse the Entry Rights.
                eDirObjectRightsData dataE = new eDirObjectRightsData((int)facade.getPrivileges());
                // When the trustee holds two entries for the property, only the one whose current
                // inheritable flag equals the posted flag is changed. This ties each table row to
                // one of the pair.
                if (hasDuplicateProperty(property, assignedObjectName))
                {
                  if (dataE.hasInheritableRights() == inheritable)
                  {
                    dataE.setSupervisor(stringToBoolean(propertyRightsArray[0]));
                    dataE.setBrowse(stringToBoolean(propertyRightsArray[1]));
                    dataE.setAdd(stringToBoolean(propertyRightsArray[2]));
                    dataE.setRename(stringToBoolean(propertyRightsArray[3]));
                    dataE.setDelete(stringToBoolean(propertyRightsArray[4]));
                    dataE.setDynamic(stringToBoolean(propertyRightsArray[6]));
                    dataE.setInheritable(stringToBoolean(propertyRightsArray[5]));

                    // The old privileges are narrowed to int and boxed as Long to rebuild the
                    // exact value being replaced.
                    oldValue.addElement(new Long((int)facade.getPrivileges()));

                    newValue.addElement(new Long(dataE.getRights()));
                    // Swaps the old entry for the new one in the in-memory attribute and marks the
                    // object dirty, so "apply" writes it and the table shows unsaved changes.
                    oa.replaceComponent(NDSSyntax.SYN_OBJECT_ACL.createValueComponent(oldValue), NDSSyntax.SYN_OBJECT_ACL.createValueComponent(newValue));
                    rObj.externalSetDirty();

                    // Both vectors go back to their two-element prefix, so the other entry of the
                    // pair, if matched later in the loop, gets a privileges value of its own.
                    oldValue.removeAllElements();
                    oldValue.addElement(property);
                    oldValue.addElement(selectedSearchObject);

                    newValue.removeAllElements();
                    newValue.addElement(property);
                    newValue.addElement(selectedSearchObject);
                  }
                }
                else
                {
                  dataE.setSupervisor(stringToBoolean(propertyRightsArray[0]));
                  dataE.setBrowse(stringToBoolean(propertyRightsArray[1]));
                  dataE.setAdd(stringToBoolean(propertyRightsArray[2]));
                  dataE.setRename(stringToBoolean(propertyRightsArray[3]));
                  dataE.setDelete(stringToBoolean(propertyRightsArray[4]));
                  dataE.setDynamic(stringToBoolean(propertyRightsArray[6]));
                  dataE.setInheritable(stringToBoolean(propertyRightsArray[5]));

                  oldValue.addElement(new Long((int)facade.getPrivileges()));

                  newValue.addElement(new Long(dataE.getRights()));
                  oa.replaceComponent(NDSSyntax.SYN_OBJECT_ACL.createValueComponent(oldValue), NDSSyntax.SYN_OBJECT_ACL.createValueComponent(newValue));
                  rObj.externalSetDirty();
                }
              }
              else if (property.equals("[All Attributes Rights]"))
              {
                // Parse the All Propeties Rights.
                eDirPropertyRightsData dataA = new eDirPropertyRightsData((int)facade.getPrivileges(), true);
                // Same scheme as entry rights, reading fields 0 to 4 as supervisor, compare, read,
                // write and self.
                if (hasDuplicateProperty(property, assignedObjectName))
                {
                  if (dataA.hasInheritableRights() == inheritable)
                  {
                    dataA.setSupervisor(stringToBoolean(propertyRightsArray[0]));
                    dataA.setCompare(stringToBoolean(propertyRightsArray[1]));
                    dataA.setRead(stringToBoolean(propertyRightsArray[2]));
                    dataA.setWrite(stringToBoolean(propertyRightsArray[3]));
                    dataA.setSelf(stringToBoolean(propertyRightsArray[4]));
                    dataA.setDynamic(stringToBoolean(propertyRightsArray[6]));
                    dataA.setInheritable(stringToBoolean(propertyRightsArray[5]));

                    oldValue.addElement(new Long((int)facade.getPrivileges()));

                    newValue.addElement(new Long(dataA.getRights()));
                    oa.replaceComponent(NDSSyntax.SYN_OBJECT_ACL.createValueComponent(oldValue), NDSSyntax.SYN_OBJECT_ACL.createValueComponent(newValue));
                    rObj.externalSetDirty();

                    oldValue.removeAllElements();
                    oldValue.addElement(property);
                    oldValue.addElement(selectedSearchObject);

                    newValue.removeAllElements();
                    newValue.addElement(property);
                    newValue.addElement(selectedSearchObject);
                  }
                }
                else
                {
                  dataA.setSupervisor(stringToBoolean(propertyRightsArray[0]));
                  dataA.setCompare(stringToBoolean(propertyRightsArray[1]));
                  dataA.setRead(stringToBoolean(propertyRightsArray[2]));
                  dataA.setWrite(stringToBoolean(propertyRightsArray[3]));
                  dataA.setSelf(stringToBoolean(propertyRightsArray[4]));
                  dataA.setDynamic(stringToBoolean(propertyRightsArray[6]));
                  dataA.setInheritable(stringToBoolean(propertyRightsArray[5]));

                  oldValue.addElement(new Long((int)facade.getPrivileges()));

                  newValue.addElement(new Long(dataA.getRights()));
                  oa.replaceComponent(NDSSyntax.SYN_OBJECT_ACL.createValueComponent(oldValue), NDSSyntax.SYN_OBJECT_ACL.createValueComponent(newValue));
                  rObj.externalSetDirty();
                }
              }
              else
              {
                // Parse a single property's rights.
                eDirPropertyRightsData dataP = new eDirPropertyRightsData((int)facade.getPrivileges(), false);
                // A single named property follows the same scheme, decoded with the all-attributes
                // flag off.
                if (hasDuplicateProperty(property, assignedObjectName))
                {
                  if (dataP.hasInheritableRights() == inheritable)
                  {
                    dataP.setSupervisor(stringToBoolean(propertyRightsArray[0]));
                    dataP.setCompare(stringToBoolean(propertyRightsArray[1]));
                    dataP.setRead(stringToBoolean(propertyRightsArray[2]));
                    dataP.setWrite(stringToBoolean(propertyRightsArray[3]));
                    dataP.setSelf(stringToBoolean(propertyRightsArray[4]));
                    dataP.setDynamic(stringToBoolean(propertyRightsArray[6]));
                    dataP.setInheritable(stringToBoolean(propertyRightsArray[5]));

                    oldValue.addElement(new Long((int)facade.getPrivileges()));

                    newValue.addElement(new Long(dataP.getRights()));
                    oa.replaceComponent(NDSSyntax.SYN_OBJECT_ACL.createValueComponent(oldValue), NDSSyntax.SYN_OBJECT_ACL.createValueComponent(newValue));
                    rObj.externalSetDirty();

                    oldValue.removeAllElements();
                    oldValue.addElement(property);
                    oldValue.addElement(selectedSearchObject);

                    newValue.removeAllElements();
                    newValue.addElement(property);
                    newValue.addElement(selectedSearchObject);
                  }
                }
                else
                {
                  dataP.setSupervisor(stringToBoolean(propertyRightsArray[0]));
                  dataP.setCompare(stringToBoolean(propertyRightsArray[1]));
                  dataP.setRead(stringToBoolean(propertyRightsArray[2]));
                  dataP.setWrite(stringToBoolean(propertyRightsArray[3]));
                  dataP.setSelf(stringToBoolean(propertyRightsArray[4]));
                  dataP.setDynamic(stringToBoolean(propertyRightsArray[6]));
                  dataP.setInheritable(stringToBoolean(propertyRightsArray[5]));

                  oldValue.addElement(new Long((int)facade.getPrivileges()));

                  newValue.addElement(new Long(dataP.getRights()));
                  oa.replaceComponent(NDSSyntax.SYN_OBJECT_ACL.createValueComponent(oldValue), NDSSyntax.SYN_OBJECT_ACL.createValueComponent(newValue));
                  rObj.externalSetDirty();
                }
              }
            }
          }
        }
      }
      catch ( Exception e )
      {
        // A malformed row or a directory error is only logged; the caller's loop goes on with the
        // next row.
        D.log(e);
      }
    }
  }

  // Add a property to the table.
  private boolean addPropertyToTable( String otherObject, String newProperty )
  {
    // An empty property name changes nothing, yet the table is still rebuilt and true returned. A
    // name already held by the trustee yields a message page and false.
    boolean ret = true;

    eDirRightsObject rObj = getRightsObject(otherObject);
    if (rObj == null)
      return false;

    if ( !newProperty.equals("") )
    {
      if ( canAddProperty( newProperty, assignedObjectName ) )
      {
        // Add the new property to the ACL.
        if (newProperty.equals("[Entry Rights]"))
        {
          // A new entry starts from the value 1, then gets its inheritable flag set below.
          int oRights = 1;

          // On a leaf object the new entry is never inheritable. On a container it takes the
          // opposite flag to the trustee's existing entry, so a pair holds one entry of each kind;
          // with no existing entry it is not inheritable.
          if (!isContainer)
          {
            oRights = setPropertyInheritance( oRights, "[Entry Rights]", false );
          }
          else
          {
            // Make the new entry inheritable only if the existing one is not.
            Vector v = rObj.getAssignedObjectRights(selectedSearchObject);
            if (v != null)
            {
              // Only the first element returned for the trustee is checked to choose the flag.
              eDirObjectRightsData oData = (eDirObjectRightsData)v.elementAt(0);
              if (oData.hasInheritableRights())
              {
                oRights = setPropertyInheritance( oRights, "[Entry Rights]", false );
              }
              else
                oRights = setPropertyInheritance( oRights, "[Entry Rights]", true );
            }
            else
              oRights = setPropertyInheritance( oRights, "[Entry Rights]", false );
          }

          rObj.setAllObjectRights( selectedSearchObject, oRights );
        }
        else if ( newProperty.equals("[All Attributes Rights]") )
        {
          // All-attribute and single-property entries start from 3, that is 1 | 2, before the flag
          // is set.
          int pRights = 1;
          pRights |= 2;

          if (!isContainer)
          {
            pRights = setPropertyInheritance( pRights, "[All Attributes Rights]", false );
          }
          else
          {
            // Make the new entry inheritable only if the existing one is not.
            Vector v = rObj.getAssignedAllPropertyRights(selectedSearchObject);
            if (v != null)
            {
              eDirPropertyRightsData pData = (eDirPropertyRightsData)v.elementAt(0);
              if (pData.hasInheritableRights())
              {
                pRights = setPropertyInheritance( pRights, "[All Attributes Rights]", false );
              }
              else
                pRights = setPropertyInheritance( pRights, "[All Attributes Rights]", true );
            }
            else
              pRights = setPropertyInheritance( pRights, "[All Attributes Rights]", false );
          }

          rObj.setAllPropertyRights( selectedSearchObject, pRights );
        }
        else
        {
          // Default rights for any other property.
          int pRights = 1;
          pRights |= 2;

          if (!isContainer)
          {
            // Set inheritable off, the default for all propety rights.
            pRights = setPropertyInheritance( pRights, newProperty, false );
          }
          else
          {
            // Looked up for this trustee and this property name only, so entries for other
            // properties do not affect the choice.
            Vector v = rObj.getAssignedPropertyRights(selectedSearchObject, newProperty);
            if (v != null)
            {
              eDirPropertyRightsData pData = (eDirPropertyRightsData)v.elementAt(0);
              if (pData.hasInheritableRights())
              {
                pRights = setPropertyInheritance( pRights, newProperty, false );
              }
              else
                pRights = setPropertyInheritance( pRights, newProperty, true );
            }
            else
              pRights = setPropertyInheritance( pRights, newProperty, false );
          }

          rObj.setPropertyRights( newProperty, selectedSearchObject, pRights, pRights );
        }
      }
      else
      {
        // This property already exists.
        resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("BaseResources", "eDirRights.DuplicatePropertyTitle", context));
        resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("BaseResources", "eDirRights.DuplicatePropertyMsg", context));

        String url = "webacc?taskId=base.RightsToOtherObjects&merge=base.RightsToOtherObjectsAssignedRights&User.context=";
        url = url + encodeUrlParameter(userContext);
        url = url +"&nextState=addPropertyToTable&" + HTMLPARAM_ADDEDPROPERTY + "=";
        url = url + "";
        url = url +"&" + HTMLPARAM_PROPERTYRIGHTS + "=";
        url = url + "";

        resultStrings.put("GeneralMsg.Url", url);

        ret = false;
      }
    }

    // The table is rebuilt on both paths, so the page always reflects the current in-memory ACL.
    updatePropertyTable( assignedObjectName );
    return ret;
  }

  // Remove all the selected properties from the table.
  private boolean removePropertiesFromTable( String removePropertiesArray[], String otherObject )
  {
    // Each item has the form "property:inheritFlag" and names one table row to delete.
    for ( int i = 0; i < removePropertiesArray.length; i++ )
    {
      removeACL( removePropertiesArray[i], otherObject );
    }

    updatePropertyTable( assignedObjectName );

    return true;
  }

  // Remove an ACL from the AttributeValue object.
  private void removeACL(String s, String otherObject)
  {
    // Splits a "property:inheritFlag" item and deletes the matching ACL entries for the trustee.
    // For example, "CN:false" gives CN and false, and "a:b:true" gives a:b and true.
    String property = "";
    String inherit = "";
    boolean inheritable = true;
    int rights = 0;

    String[] array = {"",""};

    eDirRightsObject rObj = getRightsObject(otherObject);

    // The property name itself may contain ":", so split on the last one
    if( s.indexOf(":") == s.lastIndexOf(":") )
    {
      array = createUnencodedArray(s, ":");
    }
    else
    {
      array[0] = s.substring(0, s.lastIndexOf(":"));
      array[1] = s.substring(s.lastIndexOf(":")+1, s.length());
    }

    // Nothing is removed when the object is not in rightsObjectList.
    if (array.length == 2 && rObj != null)
    {
      property = array[0];
      inherit = array[1];
      if (inherit.equals("false"))
      {
        inheritable = false;
      }

      // Cycle through the objects ACL.
      ObjectAttribute oa = rObj.getACLAttribute();
      if (oa != null)
      {
        Enumeration e = oa.getValueComponents();
        // Containers may hold both an inheritable and a non-inheritable entry
        // for the same property, so match the inheritance flag too.
        if (isContainer)
        {
          // The privileges passed to deleteACL are re-encoded by the data class, not read raw as
          // in the leaf branch below.
          while ( e.hasMoreElements() )
          {
            ValueList vl = (ValueList)e.nextElement();
            ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
            if (selectedSearchObject.equalsIgnoreCase(facade.getSubjectName()) &&
                facade.getProtectedAttrName().equals(property))
            {
              if (property.equals("[Entry Rights]"))
              {
                // Parse the Entry Rights.
                eDirObjectRightsData dataE = new eDirObjectRightsData((int)facade.getPrivileges());
                if (dataE.hasInheritableRights() == inheritable)
                {
                  rights = dataE.getRights();
                  rObj.deleteACL(selectedSearchObject, property, rights);
                }
              }
              else if (property.equals("[All Attributes Rights]"))
              {
                // Parse the All Propeties Rights.
                eDirPropertyRightsData dataA = new eDirPropertyRightsData((int)facade.getPrivileges(), true);
                if (dataA.hasInheritableRights() == inheritable)
                {
                  rights = dataA.getRights();
                  rObj.deleteACL(selectedSearchObject, property, rights);
                }
              }
              else
              {
                // Parse a single property's rights.
                eDirPropertyRightsData dataP = new eDirPropertyRightsData((int)facade.getPrivileges(), false);
                if (dataP.hasInheritableRights() == inheritable)
                {
                  rights = dataP.getRights();
                  rObj.deleteACL(selectedSearchObject, property, rights);
                }
              }
            }
          }
        }
        else
        {
          // Leaf objects have only one entry per trustee per property, so
          // the inheritance flag need not be checked.
          while ( e.hasMoreElements() )
          {
            ValueList vl = (ValueList)e.nextElement();
            ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
            if (selectedSearchObject.equalsIgnoreCase(facade.getSubjectName()) &&
                facade.getProtectedAttrName().equals(property))
            {
              // The privileges are taken as stored, so deleteACL receives the exact value of each
              // matching entry.
              rights = (int)facade.getPrivileges();
              rObj.deleteACL(selectedSearchObject, property, rights);
            }
          }
        }
      }
    }
  }

  // Build the drop-down list of properties for the selected object.
  private boolean buildPropertyList( boolean allSchemaAttrs, String otherObject )
  {
    // Rows 1 and 2 are always "[All Attributes Rights]" and "[Entry Rights]", followed by
    // attribute names sorted by the TreeSet. Hidden attributes, "[Nothing]" and "[Anything]" are
    // skipped.
    eDirRightsObject rObj = getRightsObject(otherObject);
    if (rObj == null)
      return false;

    try
    {
      SchemaDefinition sd = namespace.getSchemaDefinition(rObj.getNSObject().getObjectEntry());
      AttributeDefinition ads[] = sd.getAttributeDefinitions();

      String className = rObj.getNSObject().getObjectEntry().getObjectType().getName();
      ClassDefinition cd = sd.getClassDefinition(className);

      TreeSet set = new TreeSet();
      for (int i = 0; i < ads.length; i++)
      {
        if ((ads[i].isHidden() == false) && (!ads[i].getName().equals("[Nothing]")) && (!ads[i].getName().equals("[Anything]")))
          set.add(ads[i].getName());
      }

      Iterator si = set.iterator();
      int propertyCount = 0;

      propertyCount++;
      resultStrings.put("Property." + propertyCount + ".Name", "[All Attributes Rights]");

      propertyCount++;
      resultStrings.put("Property." + propertyCount + ".Name", "[Entry Rights]");

      // For example, with non-hidden attributes CN and Title and a class that uses only CN, the
      // full list has count 4 and the class-only list has count 3.
      if (allSchemaAttrs)
      {
        while (si.hasNext())
        {
          Object so = si.next();

          propertyCount++;
          resultStrings.put("Property." + propertyCount + ".Name", so.toString());
        }
      }
      else
      {
        while (si.hasNext())
        {
          Object so = si.next();

          String attr = so.toString();
          // Keeps only attributes that the object's class definition reports using.
          if (cd.isClassUsingAttribute(attr))
          {
            propertyCount++;
            resultStrings.put("Property." + propertyCount + ".Name", so.toString());
          }
        }
      }

      resultStrings.put("Property.Count", Integer.toString(propertyCount));
    }
    catch (Exception e)
    {
      // On failure nothing but the error message is added, and the caller sees false.
      D.log(e);
      eMFrameUtils.setErrorMessage(e, context);
      return false;
    }

    return true;
  }

  // Grey out the Create right as appropriate.
  private boolean disableCreateRight()
  {
    // Returns true for leaf objects, using the isContainer value left by the last
    // updatePropertyTable call.
    if (!isContainer)
    {
      return true;
    }
    else
      return false;
  }

  // Convert string to a boolean.
  private boolean stringToBoolean(String s)
  {
    // Only the exact lowercase "true" maps to true, so "TRUE" gives false and a null argument
    // throws NullPointerException.
    if (s.equals("true"))
      return true;
    else
      return false;
  }

  // Return rights with the inheritable flag set as requested.
  private int setPropertyInheritance( int rights, String property, boolean inheritance )
  {
    // Decodes the rights with the data class that matches the property kind, sets only the
    // inheritable flag, and returns the re-encoded value; the other bits stay as the data class
    // keeps them.
    if (property.equals("[Entry Rights]"))
    {
      eDirObjectRightsData dataE = new eDirObjectRightsData(rights);
      dataE.setInheritable(inheritance);
      rights = dataE.getRights();
    }
    else if (property.equals("[All Attributes Rights]"))
    {
      eDirPropertyRightsData dataA = new eDirPropertyRightsData(rights, true);
      dataA.setInheritable(inheritance);
      rights = dataA.getRights();
    }
    else
    {
      eDirPropertyRightsData dataP = new eDirPropertyRightsData(rights, false);
      dataP.setInheritable(inheritance);
      rights = dataP.getRights();
    }

    return rights;
  }

  // Returns false if this objects rights for the property cannot be added to the
  // object because the property is already listed.
  private boolean canAddProperty( String property, String otherObject )
  {
    // Returns false when the object is not listed. With no ACL attribute the property counts as
    // new.
    eDirRightsObject rObj = getRightsObject(otherObject);
    if (rObj == null)
      return false;

    ObjectAttribute oa = rObj.getACLAttribute();
    if (oa != null)
    {
      Enumeration e = oa.getValueComponents();
      // A container may hold two entries for one trustee and property, so adding is refused only
      // once two exist. For example, with one existing entry the count is 1 and a second may be
      // added.
      if (isContainer)
      {
        int propertyCount=0;

        while ( e.hasMoreElements() )
        {
          ValueList vl = (ValueList)e.nextElement();
          ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
          if (selectedSearchObject.equalsIgnoreCase(facade.getSubjectName()) &&
              facade.getProtectedAttrName().equals(property))
          {
            propertyCount++;
          }
        }

        if (propertyCount > 1)
        {
          //Property exists already, so do not let it be added for the current
          //object.
          return false;
        }
      }
      else
      {
        // A leaf object allows one entry per trustee and property, so any existing match refuses
        // the add.
        while ( e.hasMoreElements() )
        {
          ValueList vl = (ValueList)e.nextElement();
          ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
          if (selectedSearchObject.equalsIgnoreCase(facade.getSubjectName()) &&
              facade.getProtectedAttrName().equals(property))
          {
            return false;
          }
        }
      }
    }

    // This property does NOT already exist for this object, so add it.
    return true;
  }

  // If the selected trustee is in the object ACL more than once for the same
  // property, only one entry can be inheritable.
  private boolean disableInheritableRight( String property, String otherObject )
  {
    // Always true for leaf objects. For containers it is true only when the trustee already holds
    // two entries for the property, which stops either row from changing its flag.
    if (isContainer)
    {
      if (hasDuplicateProperty( property, otherObject))
      {
        // Property exists more than once, so do not let the other entries be inheritable.
        return true;
      }
      else
        return false;
    }
    else
      return true;
  }

  // Grey out the Dynamic right as appropriate.
  private boolean disableDynamicRight( String trustee )
  {
    // If the trustee is a dynamic group, the Dynamic right stays enabled.
    try
    {
      // Reads the trustee's "Object Class" values. A dynamicGroup or dynamicGroupAux value leaves
      // the right enabled by returning false.
      NSObject nsObj = namespace.getDetails(namespace.getObjectEntry(treeOE, trustee));

      ObjectAttribute oa = nsObj.getAttribute("Object Class");

      // Objects without an Object Class attribute, or without a matching value, keep the right
      // disabled.
      boolean result = true;

      if (oa != null)
      {
        Enumeration valueComponents = oa.getValueComponents();
        if (valueComponents != null)
        {
          for ( Enumeration e = valueComponents; e.hasMoreElements(); )
          {
            String value = e.nextElement().toString();

            if (value.equals("dynamicGroup") || value.equals("dynamicGroupAux"))
            {
              result = false;
              break;
            }
          }
        }
      }

      return result;
    }
    catch ( Exception e )
    {
      D.log(e);
      eMFrameUtils.setErrorMessage( e, context );
      // A failed lookup sets the error message and leaves the right enabled.
      return false;
    }
  }

  // Returns true is property is listed more than one time.
  private boolean hasDuplicateProperty( String property, String otherObject )
  {
    // Counts the trustee's entries for the exact property name. Leaf objects always give false
    // whatever the count, because only the container branch counts.
    eDirRightsObject rObj = getRightsObject(otherObject);

    if (rObj != null)
    {
      ObjectAttribute oa = rObj.getACLAttribute();
      if (oa != null)
      {
        Enumeration e = oa.getValueComponents();
        if (isContainer)
        {
          int propertyCount=0;

          while ( e.hasMoreElements() )
          {
            ValueList vl = (ValueList)e.nextElement();
            ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
            if (selectedSearchObject.equalsIgnoreCase(facade.getSubjectName()) &&
                facade.getProtectedAttrName().equals(property))
            {
              propertyCount++;
            }
          }

          if (propertyCount > 1)
          {
            return true;
          }
        }
      }
    }

    return false;
  }

  // Start a search thread and return immediately, then allow the user to refresh.
  private boolean searchForObjects()
  {
    // Both search parameters must be present. A name that starts and ends with a dot, such as
    // ".TREE.", is stored as "[Root]", while the display copy keeps ".TREE.".
    selectedSearchObject = req.getParameter( "RightsToOther$SearchObject" );
    selectedSearchObjectDisplay = selectedSearchObject;
    if (selectedSearchObject.startsWith(".") && selectedSearchObject.endsWith("."))
    {
      selectedSearchObject = "[Root]";
    }

    try
    {
      // Normalizes any case of "[root]", such as "[ROOT]", to "[Root]" so later lookups and
      // comparisons use one spelling.
      if (selectedSearchObject.equalsIgnoreCase("[root]")) {selectedSearchObject="[Root]";}
      ObjectEntry searchObjectOE = namespace.getObjectEntry(treeOE, selectedSearchObject);
      // If the trustee cannot be resolved, the error is shown and no search is started.
      context.addToHistory(searchObjectOE);
    }
    catch (Exception e)
    {
      D.log(e);
      strException = eMFrameUtils.getExceptionMessage(e, context);
      resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Error", context));
      resultStrings.put("GeneralMsg.MsgBody", selectedSearchObject + " " + strException);
      return false;
    }

    String selectedSearchContext = req.getParameter( "RightsToOther$SearchContext" );
    // A context of "[root]" (any case) or the tree's own name starts the search at the tree root;
    // anything else is resolved as an object name.
    if (! (selectedSearchContext.equalsIgnoreCase("[root]") || selectedSearchContext.equalsIgnoreCase(treeOE.getName())) )
    {
      try
      {
        startSearchOE = namespace.getObjectEntry(treeOE, selectedSearchContext);
        context.addToHistory(startSearchOE);
      }
      catch (Exception e)
      {
        D.log(e);
        strException = eMFrameUtils.getExceptionMessage(e, context);
        resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Error", context));
        resultStrings.put("GeneralMsg.MsgBody", selectedSearchContext + " " + strException);
        return false;

      }
    }
    else
    {
      startSearchOE = treeOE;
      context.addToHistory(startSearchOE);
    }

    String searchSubtree = req.getParameter( "RightsToOther$SearchSubTree" );
    // The parameter comes from a checkbox: any value, even an empty one, turns on the subtree
    // search, and only its absence limits the scan to one level.
    if (searchSubtree == null)
    {
      subTreeFlag = false;
    }
    else
    {
      subTreeFlag = true;
    }

    String taskId = req.getParameter( "taskId" );
    userContext = req.getParameter( "User.context" );
    // The page shown next is the progress page. It calls back with nextState=refresh, and refresh
    // decides whether to keep polling.
    String url = new String( "webacc?taskId="+encodeUrlParameter(taskId)+"&merge=base.RightsToOtherObjectsProgress&User.context="+encodeUrlParameter(userContext)+"&nextState=refresh"
        + "&scanCount=" + scanCount + "&foundCount=" + foundCount );
    resultStrings.put( "UrlTask.url",  url );

    ((I18NServletRequest)req).setParameter("merge", "fw.UrlTask");

    // A search still running from an earlier request is stopped and awaited before its results
    // are discarded.
    if (thread != null)
    {
      stopThread = true;
      try
      {
        thread.join();
      }
      catch (InterruptedException e)
      {
        // The interrupt status is restored for the caller, and the list is still cleared and a new
        // search started.
        Thread.currentThread().interrupt();
      }
    }
    // Clearing only after the old thread is stopped and joined means no earlier scan can add to
    // the new results.
    rightsObjectList.removeAllElements();
    scanCount = 0;
    foundCount = 0;

    stopThread = false;
    threadDone = false;
    // The new thread reads startSearchOE, subTreeFlag and selectedSearchObject as set above.
    thread = new UpdateThread( this );
    thread.start();

    return true;
  }

  // This is called from the browser.  It either redisplays the intermediate
  // results of the search or displays the results of the search.
  private boolean refresh()
  {
    // A recorded exception is checked first, so a failed search shows the error page even though
    // the thread also set threadDone.
    if ( exception == null )
    {
      if ( !threadDone )
      {
        // The thread is still running, so go back to the counter display
        resultStrings.put("scanCount", new Long( scanCount ).toString() );
        resultStrings.put("foundCount", new Long( foundCount ).toString() );
      }
      else
      {
        // The thread is finished, so display the results of the search
        ((I18NServletRequest)req).setParameter("merge", "base.RightsToOtherObjects");

        // The search is finished, so the object table is built from the collected list.
        updateObjectTable();
      }
    }
    else
    {
      // The thread died with an exception, so display the error
      D.log(exception);

      strException = eMFrameUtils.getExceptionMessage( exception, context );
      resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Error", context) );
      resultStrings.put("GeneralMsg.MsgBody", strException );

      ((I18NServletRequest)req).setParameter("merge", "dev.GenErr");
      return false;
    }

    return true;
  }

  // Cancel the search and return to the main page.
  private boolean cancel()
  {
    // The thread notices the flag at its next loop check and stops. Objects found so far stay in
    // rightsObjectList.
    stopThread = true;

    ((I18NServletRequest)req).setParameter("merge", "fw.HomePage");
    return true;
  }

  // Stops search then shows the results of the search
  private boolean close()
  {
    // Stops the scan, then reports the counts reached so far and links to the refresh step, which
    // shows the object table.
    stopThread = true;

    resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("BaseResources", "eDirRights.CountTitle", context));
    resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("BaseResources", "eDirRights.CountBody", context), new Object[] { "" + scanCount, "" + foundCount }));

    ((I18NServletRequest)req).setParameter("merge", "dev.GenConf");
    String url = "webacc?taskId=base.RightsToOtherObjects&merge=base.RightsToOtherObjects&User.context=";
    url = url + encodeUrlParameter(userContext);
    url = url + "&nextState=refresh" ;

    resultStrings.put("GeneralMsg.Url", url);

    updateObjectTable();

    return true;
  }

  private void startSearch( ObjectEntry entry )
  {
    // The start entry is scanned and counted before its children. For example, a container with
    // three leaf children searched one level deep gives scanCount 4.
    scanObject(entry);
    scanCount++;

    if(subTreeFlag && !stopThread )
      doSearch( entry );
    else if(!subTreeFlag && !stopThread)
      doSearchOneLevel(entry);
  }

  private void doSearch( ObjectEntry entry )
  {
    try
    {
      ObjectEntry oe = null;
      // Descends depth-first into each child container, and checks stopThread between children so
      // cancel and close take effect quickly.
      ObjectEntryEnumeration children = namespace.getChildren(entry,null);

      while ( children.hasMoreElements() && !stopThread)
      {
        oe = (ObjectEntry)children.nextElement();

        scanObject(oe);
        scanCount++;

        if(oe.getObjectType().isContainer() && subTreeFlag)
        {
          doSearch(oe);
        }
      }
    }
    catch( SPIException e )
    {
      // A failure is recorded for refresh and stops every other loop through stopThread.
      exception = e;
      stopThread = true;
    }

  }

  private void doSearchOneLevel( ObjectEntry entry )
  {
    try
    {
      ObjectEntry oe = null;
      // Scans and counts only the direct children of the entry, never descending.
      ObjectEntryEnumeration children = namespace.getChildren(entry,null);

      while ( children.hasMoreElements() && !stopThread)
      {
        oe = (ObjectEntry)children.nextElement();

        scanObject(oe);
        scanCount++;
      }
    }
    catch( SPIException e )
    {
      exception = e;
      stopThread = true;
    }

  }

  private void scanObject( ObjectEntry entry )
  {
    // Adds the entry to rightsObjectList if any of its ACL values names the trustee, ignoring
    // case.
    ObjectAttribute aclAttrib = null;

    String searchObj = "";
    if (selectedSearchObject.startsWith(".") && selectedSearchObject.endsWith("."))
    {
      searchObj = "[Root]";
    }
    else
    {
      searchObj = selectedSearchObject;
    }

    try
    {
      aclAttrib = namespace.getAttribute( entry, "ACL" );
    }
    catch ( Exception e )
    {
      // A failed ACL read records the error and sets the stop flag. aclAttrib stays null, so the
      // entry is skipped.
      exception = e;
      stopThread = true;
    }

    if ( aclAttrib != null  )
    {
      for  (Enumeration valueComponents = aclAttrib.getValueComponents();
            valueComponents.hasMoreElements() && !stopThread; )
      {
        ValueList vl = (ValueList)valueComponents.nextElement();
        ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
        if ( selectedSearchObject.equalsIgnoreCase( facade.getSubjectName() ) )
        {
          // The first matching entry is enough to add the object once.
          try
          {
            // The full object is loaded only for entries that match, so entries that do not match
            // cost just the ACL read.
            NSObject nsObject = namespace.getDetails(entry);

            eDirRightsObject rObj = new eDirRightsObject(nsObject);
            rightsObjectList.addElement(rObj);

            foundCount++;
          }
          catch (SPIException e)
          {
            exception = e;
            stopThread = true;
          }
          // Breaking after the first match keeps each object from being listed more than once,
          // even when the trustee has several ACL entries there.
          break;
        }
      }
    }
  }

  /**
   * The search runs on this thread so that the request that started it can return and let the
   * browser poll refresh.
   */
  static class UpdateThread extends Thread
  {
    private final RightsToOtherObjectsTask task;
    public UpdateThread( RightsToOtherObjectsTask task )
    {
      this.task = task;
      // Priority 4 is just below Thread.NORM_PRIORITY (5). As a daemon, the thread does not keep
      // the JVM alive.
      this.setPriority( 4 );
      this.setDaemon( true );
    }

    public void run()
    {
      // Search for the objects
      task.startSearch( task.startSearchOE );
      // Set however startSearch returned, whether finished, stopped or failed; refresh tells a
      // failure apart through the exception field.
      task.threadDone = true;
    }
  }

  // Returns the ACL values sorted by protected attribute name.
  private Vector sortACLEnumeration( Enumeration e )
  {
    // Copies the values into a Vector, then sorts them with a bubble sort on protected attribute
    // name using case-sensitive String.compareTo.
    Vector v = new Vector();

    while (e.hasMoreElements())
    {
      v.addElement((ValueList) e.nextElement());
    }

    for ( int a=1; a < v.size(); a++)
    {
      for ( int b=v.size()-1; b >= a; b--)
      {
        ValueList vl_1 = (ValueList) v.elementAt(b-1);
        ValueList vl_2 = (ValueList) v.elementAt(b);

        ObjectACLFacade facade_1 = (ObjectACLFacade) vl_1.createFacade();
        ObjectACLFacade facade_2 = (ObjectACLFacade) vl_2.createFacade();

        // Values swap only when strictly greater, so entries with equal names, such as a
        // container's two entries for one property, keep their ACL order. For example, "CN",
        // "[Entry Rights]", "ACL" sorts to "ACL", "CN", "[Entry Rights]", since 'A' < 'C' < '['.
        if (facade_1.getProtectedAttrName().compareTo(facade_2.getProtectedAttrName()) > 0)
        {
          v.setElementAt(vl_2, b-1);
          v.setElementAt(vl_1, b);
        }
      }
    }

    return v;
  }

  // Encodes a value for use as a query parameter in a task URL.
  private static String encodeUrlParameter( String value )
  {
    try
    {
      // String.valueOf turns null into "null" before encoding. For example, "a b&c" becomes
      // "a+b%26c".
      return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      // Every Java platform must support UTF-8, so this branch is not expected to run.
      throw new IllegalStateException(e.toString());
    }
  }

  // Takes a string split by the given delimiter (and encoded with %XX characters), and returns
  // the list of unencoded tokens that were in between the delimiters.
  private String[] createUnencodedArray( String concatString, String delimiter )
  {
    // Splits on the delimiter first and URL-decodes each token afterwards, so a delimiter encoded
    // inside a value survives the split. Empty tokens are skipped, and a null string throws
    // NullPointerException.
    StringTokenizer tokenIzer = new StringTokenizer(concatString, delimiter, false);
    String stringArray[] = new String[tokenIzer.countTokens()];

    int tokenCount = 0;
    while(tokenIzer.hasMoreTokens())
    {
      String s = tokenIzer.nextToken();
      stringArray[tokenCount] = eMFrameUtils.urlDecode(s, context);
      tokenCount++;
    }

    return stringArray;
  }

}
