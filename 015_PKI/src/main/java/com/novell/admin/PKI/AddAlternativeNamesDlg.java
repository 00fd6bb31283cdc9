/*
 * Keeps a dialog's list of certificate subject alternative names as two parallel vectors, one of
 * types and one of names, where index i of each forms one entry. Each operation first copies the
 * lists from the instance stored in the session cache under "ichain.addalternativenamesdlg",
 * changes its own copies, and then stores itself back under that key. The current lists are the
 * working copy that add, modify and delete edit. The original lists are a snapshot that cancel
 * copies back and finish overwrites. AddDefaultAlternativeName seeds the first entry, and the two
 * Get...List methods read the stored state back for other code.
 */
package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class AddAlternativeNamesDlg extends Task
{

  /* data members/methods for Snap-In */
  private String           m_originalListCount = null;
  /**
   * Size of the current lists as a decimal string. It is the loop bound in setHTTDataForForm and
   * ThisEntryExists, so it must be updated whenever an entry is added or removed; while it is
   * null, setHTTDataForForm emits nothing.
   */
  private String           m_currentListCount = null;
  /**
   * Localized message left by a failing helper; execute passes it as the first argument of the
   * error it reports.
   */
  private String           m_errString = null;
  /**
   * Base entries passed to AddDefaultAlternativeName on the first call; both the original and the
   * current lists are cloned from them.
   */
  private Vector           m_alternativeNameTypes = new Vector();
  private Vector           m_alternativeNameNames = new Vector();
  /**
   * Snapshot taken when the dialog opens or finishes; CancelAlternativeNamesOperations copies it
   * back into the current lists.
   */
  private Vector           m_originalTypeList = new Vector();
  private Vector           m_originalNameList = new Vector();
  /**
   * Working entries edited by add, modify and delete and published to the form; must stay the same
   * length as m_currentNameList.
   */
  private Vector           m_currentTypeList = new Vector();
  private Vector           m_currentNameList = new Vector();

  /**
   * Checks that the console can supply the NDS namespace and an authenticated user, then
   * dispatches on the case-insensitive "PKI.action" request parameter. Returns false with an error
   * in resultStrings when either lookup fails or an edit helper fails, and also returns false when
   * the action is absent or unrecognized, since retVal keeps its initial value.
   */
  public boolean
  execute(TaskContext cxt, Properties resultStrings)
  {
    String action = null;
    ObjectEntry treeOE = null;
    ObjectEntry m_userOE = null;
    AuthenticationBroker m_broker = null;
    NDSNamespace m_ndsNamespace = null;
    HttpServletRequest httpServletRequest = null;
    boolean retVal = false;

    httpServletRequest = cxt.getHttpServletRequest();
    try
    {
      // m_broker is a local set to null above, so both lookups run on every call; either returning
      // null ends the request with an initialization error.
      if (m_broker == null)
      {
        m_broker = cxt.getAuthenticationBroker();
        treeOE = (ObjectEntry)m_broker.getAPIObject(
            "NDSNamespace");
        if (treeOE == null)
        {
          m_errString = StringUtil.getString("ERR_CANT_GET_NAMESPACE", cxt);
          Object[] args =
          { m_errString, null };
          MiscUtil.setErrorMsg(resultStrings,
              "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, cxt);
          return false;
        }
        m_ndsNamespace = (NDSNamespace)treeOE.getNamespace();
        m_userOE = m_ndsNamespace.getAuthenticatedIdentity(
            treeOE);
        if (m_userOE == null)
        {
          m_errString = StringUtil.getString(
              "ERR_CANT_GET_USER_OE", cxt);
          Object[] args =
          { m_errString, null };
          MiscUtil.setErrorMsg(resultStrings,
              "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION",
              args, cxt);
          return false;
        }
      }
    }
    catch (SPIException spiEx)
    {
      // An SPIException from the namespace calls is reported with its toString text as the message
      // argument.
      Object[] args =
      { null, null };
      args[0] = spiEx.toString();
      MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN",
          "ERR_EXCEPTION", args, cxt);
      return false;
    }

    action = httpServletRequest.getParameter("PKI.action");
    if (action != null)
    {
      if (action.equalsIgnoreCase("InvokeEditSubjectNameDlg"))
      {
        // Loads the stored lists into this object but puts nothing into resultStrings.
        GetCurrentAlternativeNames(cxt);
        retVal = true;
      }
      else if (action.equalsIgnoreCase("InvokeAddAlternativeNamesDlg"))
      {
        GetCurrentAlternativeNames(cxt);
        // Snapshots the lists as they are when the dialog opens, so a later cancel returns to this
        // state rather than to the first default entry.
        m_originalNameList = (Vector)m_currentNameList.clone();
        m_originalTypeList = (Vector)m_currentTypeList.clone();
        setHTTDataForForm(resultStrings);
        retVal = true;
      }
      else if (action.equalsIgnoreCase("InvokeEditSubjectAlternativeNamesDlg"))
      {
        retVal = true;
      }
      else if (action.equalsIgnoreCase("CreateANewAlternativeName"))
      {
        // On success the updated current lists go back to the form; on failure the helper has
        // already set m_errString.
        if(AddNewItemToCurrentLists(cxt,httpServletRequest))
        {
          setHTTDataForForm(resultStrings);
          retVal = true;
        }
        else
        {
          Object[] args =
          { m_errString, null };
          MiscUtil.setErrorMsg(resultStrings, "SUB_ALT_NAME_ADD_ITEM_ERROR", "SUB_ALT_NAME_PARAMETER_LIST", args, cxt);
          retVal = false;
        }
      }
      else if (action.equalsIgnoreCase("EditAnAlternativeName"))
      {
        if(ModifyItemInCurrentLists(cxt,httpServletRequest))
        {
          setHTTDataForForm(resultStrings);
          retVal = true;
        }
        else
        {
          Object[] args =
          { m_errString, null };
          MiscUtil.setErrorMsg(resultStrings, "SUB_ALT_NAME_MODIFY_ITEM_ERROR", "SUB_ALT_NAME_PARAMETER_LIST", args, cxt);
          retVal = false;
        }
      }
      else if (action.equalsIgnoreCase("DeleteAnAlternativeName"))
      {
        if(DeleteItemFromCurrentLists(cxt,httpServletRequest))
        {
          setHTTDataForForm(resultStrings);
          retVal = true;
        }
        else
        {
          Object[] args =
          { m_errString, null };
          MiscUtil.setErrorMsg(resultStrings, "SUB_ALT_NAME_DELETE_ITEM_ERROR", "SUB_ALT_NAME_PARAMETER_LIST", args, cxt);
          retVal = false;
        }
      }
      else if (action.equalsIgnoreCase("CancelAlternativeNamesOperations"))
      {
        // Neither cancel nor finish publishes the lists to resultStrings; they only change the
        // state stored below.
        RestoreCurrentListsToOriginals(cxt);
        retVal = true;
      }
      else if (action.equalsIgnoreCase("FinishedWithAlternativeNames"))
      {
        UpdateOriginalListsFromCurrentLists(cxt);
        retVal = true;
      }
      else if (action.equalsIgnoreCase("DoNothing"))
      {
        retVal = true;
      }
    }

    // Stores this object, with whatever lists the chosen action produced, for the next request and
    // for the public accessors; the early returns above skip this store.
    Hashtable sessionCache = cxt.getSessionCache();
    sessionCache.put("ichain.addalternativenamesdlg", this);

    return retVal;
  }

  /***************************************************************************
   * PRIVATE METHODS
   **************************************************************************/


  /**
   *   sets the resultstrings with the arrays that are currently being worked on
   *
   *   @param  resultStrings  properties  so we can add results
   *   @return                Nothing
   */

  private void
  setHTTDataForForm(
      Properties resultStrings)
  {

    // With a count of "2" this emits PKI.AlternativeNames.Count=2 plus
    // PKI.AlternativeNames.0.Type, .0.Name, .1.Type and .1.Name, taking index i of each vector.
    if(m_currentListCount != null)
    {
      resultStrings.put("PKI.AlternativeNames.Count", m_currentListCount);

      for(int i = 0; i < Integer.parseInt(m_currentListCount); i++)
      {
        String value = (String)m_currentTypeList.elementAt(i);
        String temp = "PKI.AlternativeNames." + i + ".Type";
        resultStrings.put(temp, value);

        value = (String)m_currentNameList.elementAt(i);
        temp = "PKI.AlternativeNames." + i + ".Name";
        resultStrings.put(temp, value);
      }
    }

    return;
  }

  /* called from external source to add the base AlternativeName value to the list */
  public void
  AddDefaultAlternativeName(
      TaskContext             cxt,
      String                  type,
      String                  name)
  {
    // The first time nothing is cached, the pair becomes the base, original and current lists.
    // Once an instance is cached, the pair is appended only to the current lists, and only if no
    // entry matches it ignoring case. The originals stay unchanged in that case, so a cancel would
    // drop it.
    Hashtable sessionCache = cxt.getSessionCache();
    AddAlternativeNamesDlg instance = (AddAlternativeNamesDlg)
        sessionCache.get("ichain.addalternativenamesdlg");

    if(instance == null)
    {
      m_alternativeNameNames.addElement(name);
      m_alternativeNameTypes.addElement(type);
      CreateOriginalLists();
      CreateCurrentLists();
    }
    else
    {
      GetCurrentAlternativeNames(cxt);

      if(!this.ThisEntryExists(name, type))
      {
        m_currentNameList.addElement(name);
        m_currentTypeList.addElement(type);
        m_currentListCount = Integer.toString(m_currentNameList.size());
      }
    }

    // Stored in both branches so that later requests and GetCurrentAlternativeNames find it.
    sessionCache.put("ichain.addalternativenamesdlg", this);
    return;
  }

  /**
   * Compares name and type case-insensitively over the first m_currentListCount entries and
   * returns true only when both match at the same index. Needs a non-null name and type and a
   * count that is set and no larger than the vectors.
   */
  private boolean
  ThisEntryExists(
      String                  name,
      String                  type)
  {
    for(int i = 0; i <  Integer.parseInt(m_currentListCount); i++)
    {
      String tName = (String)m_currentNameList.elementAt(i);
      String tType = (String)m_currentTypeList.elementAt(i);

      if(name.equalsIgnoreCase(tName) && type.equalsIgnoreCase(tType))
      {
        return true;
      }
    }

    return false;
  }


  private void
  CreateOriginalLists()
  {
    // Clones so that later edits to these lists leave the base vectors untouched.
    m_originalNameList = (Vector)m_alternativeNameNames.clone();
    m_originalTypeList = (Vector)m_alternativeNameTypes.clone();
    m_originalListCount = Integer.toString(m_originalNameList.size());
    return;
  }

  private void
  CreateCurrentLists()
  {
    m_currentNameList = (Vector)m_alternativeNameNames.clone();
    m_currentTypeList = (Vector)m_alternativeNameTypes.clone();
    m_currentListCount = Integer.toString(m_currentNameList.size());
    return;
  }



  /**
   * Requires an instance already stored under the session key, which is read without a null check.
   * Every vector is cloned, so this object edits its own copies and the stored state changes only
   * when this object is stored again.
   */
  private void
  GetCurrentAlternativeNames(
      TaskContext             cxt)
  {
    Hashtable sessionCache = cxt.getSessionCache();
    AddAlternativeNamesDlg instance = (AddAlternativeNamesDlg)
        sessionCache.get("ichain.addalternativenamesdlg");

    m_currentNameList = (Vector)instance.m_currentNameList.clone();
    m_currentTypeList = (Vector)instance.m_currentTypeList.clone();
    m_currentListCount = instance.m_currentListCount;
    m_originalNameList = (Vector)instance.m_originalNameList.clone();
    m_originalTypeList = (Vector)instance.m_originalTypeList.clone();
    m_originalListCount = instance.m_originalListCount;
    m_alternativeNameNames = (Vector)instance.m_alternativeNameNames.clone();
    m_alternativeNameTypes = (Vector)instance.m_alternativeNameTypes.clone();

    return;
  }

  /**
   * Appends the pair from PKI.AltNameValue and PKI.AltNameType to the current lists. Fails with an
   * unknown-reason message when either parameter is missing, and with a duplicate message when
   * ThisEntryExists finds the pair ignoring case.
   */
  private boolean
  AddNewItemToCurrentLists(
      TaskContext             cxt,
      HttpServletRequest      httpServletRequest)
  {
    GetCurrentAlternativeNames(cxt);
    String m_altNameType = null;
    String m_altNameName = null;

    m_altNameName = httpServletRequest.getParameter("PKI.AltNameValue");
    m_altNameType = httpServletRequest.getParameter("PKI.AltNameType");

    if(m_altNameName != null && m_altNameType != null )
    {
      if(!ThisEntryExists(m_altNameName, m_altNameType))
      {
        m_currentNameList.addElement(m_altNameName);
        m_currentTypeList.addElement(m_altNameType);
        m_currentListCount = Integer.toString(m_currentNameList.size());
        return true;
      }
      else
      {
          m_errString = StringUtil.getString(
          "SUB_ALT_NAME_DUPLICATE_ENTRY", cxt);
        return false;
      }

    }
    else
    {
      m_errString = StringUtil.getString(
          "SUB_ALT_NAME_UNKNOWN_REASON", cxt);
      return false;
    }
  }


  private boolean
  ModifyItemInCurrentLists(
      TaskContext             cxt,
      HttpServletRequest      httpServletRequest)
  {
    // Replaces the entry matching PKI.OriginalAltNameValue and PKI.OriginalAltNameType with the
    // new pair. The new pair is first checked against every current entry, ignoring case, and is
    // rejected as a duplicate if found.
    GetCurrentAlternativeNames(cxt);
    int currentIndex = 0;
    int typeIndex = -1;
    int nameIndex = -1;
    int lastIndex = m_currentNameList.size() - 1;
    String m_altNameType = null;
    String m_altNameName = null;
    String m_newAltNameType = null;
    String m_newAltNameName = null;


    m_altNameName = httpServletRequest.getParameter("PKI.OriginalAltNameValue");
    m_altNameType = httpServletRequest.getParameter("PKI.OriginalAltNameType");
    m_newAltNameName = httpServletRequest.getParameter("PKI.NewAltNameValue");
    m_newAltNameType = httpServletRequest.getParameter("PKI.NewAltNameType");

    if(ThisEntryExists(m_newAltNameName, m_newAltNameType))
    {
      m_errString = StringUtil.getString(
      "SUB_ALT_NAME_DUPLICATE_ENTRY", cxt);
      return false;
    }

    // Looks for an index where both vectors hold the original values, using case-sensitive equals.
    // With types [dns, ip, dns], names [a, b, c] and original (dns, c), the type is found at 0 and
    // c is found from 0 at 2, which is a mismatch. The search restarts at 1, finds the type and
    // the name both at 2, and replaces index 2.
    do
    {
      typeIndex = m_currentTypeList.indexOf(m_altNameType, currentIndex);

      if(typeIndex != -1)
      {
        nameIndex = m_currentNameList.indexOf(m_altNameName, typeIndex);

        if(nameIndex != -1)
        {
          if(typeIndex == nameIndex)
          {
            // The list size is unchanged, so the count needs no update.
            m_currentTypeList.set(typeIndex, m_newAltNameType);
            m_currentNameList.set(nameIndex, m_newAltNameName);
            return true;
          }
        }
      }

      // Stops when the type index reaches the last index, when the type is no longer found, or
      // when the name does not occur at or after the type index, since no later index could then
      // match.
      currentIndex = typeIndex < lastIndex? typeIndex + 1: -1;
    }while( (currentIndex != -1) &&  (typeIndex != -1) && (nameIndex != -1) );

    m_errString = StringUtil.getString(
    "SUB_ALT_NAME_UNKNOWN_REASON", cxt);

    return false;
  }

  private boolean
  DeleteItemFromCurrentLists(
      TaskContext             cxt,
      HttpServletRequest      httpServletRequest)
  {
    // Removes the first index where the type and name from PKI.AltNameType and PKI.AltNameValue
    // match exactly, using the same search as ModifyItemInCurrentLists, and then recounts. Fails
    // with an unknown-reason message when no index matches.
    GetCurrentAlternativeNames(cxt);
    int currentIndex = 0;
    int nameIndex = -1;
    int typeIndex = -1;
    int lastIndex = m_currentNameList.size() - 1;
    String m_altNameType = null;
    String m_altNameName = null;

    m_altNameName = httpServletRequest.getParameter("PKI.AltNameValue");
    m_altNameType = httpServletRequest.getParameter("PKI.AltNameType");

    do
    {
      typeIndex = m_currentTypeList.indexOf(m_altNameType, currentIndex);

      if(typeIndex != -1)
      {
        nameIndex = m_currentNameList.indexOf(m_altNameName, typeIndex);

        if(nameIndex != -1)
        {
          if(typeIndex == nameIndex)
          {
            m_currentNameList.removeElementAt(nameIndex);
            m_currentTypeList.removeElementAt(typeIndex);
            m_currentListCount = Integer.toString(m_currentNameList.size());
            return true;
          }
        }
      }

      currentIndex = typeIndex < lastIndex? typeIndex + 1: -1;
    }while( (currentIndex != -1) &&  (typeIndex != -1) && (nameIndex != -1) );

    m_errString = StringUtil.getString(
        "SUB_ALT_NAME_UNKNOWN_REASON", cxt);

    return false;
  }

  private void
  RestoreCurrentListsToOriginals(
      TaskContext             cxt)
  {
    // Loads the stored state before copying, so the restore uses the cached snapshot rather than
    // this object's own fields.
    GetCurrentAlternativeNames(cxt);
    m_currentNameList = (Vector)m_originalNameList.clone();
    m_currentTypeList = (Vector)m_originalTypeList.clone();
    m_currentListCount = Integer.toString(m_originalNameList.size());
    return;
  }

  private void
  UpdateOriginalListsFromCurrentLists(
      TaskContext             cxt)
  {
    // Makes the edited lists the new baseline, so a later cancel returns to this point.
    GetCurrentAlternativeNames(cxt);
    m_originalNameList = (Vector)m_currentNameList.clone();
    m_originalTypeList = (Vector)m_currentTypeList.clone();
    m_originalListCount = Integer.toString(m_originalNameList.size());
    return;
  }

  /**
   * Retrieves the list of current alternative names in this dialog
   *
   * @param  cxt      the task context holding the session cache
   * @return          String[], or null if the list is empty
   */

  public String[]
  GetAlternativeNamesList(
      TaskContext             cxt)
  {
    String[] nameListString = null;
    // Reads the cached state, so the result reflects the last stored lists rather than what this
    // object held before.
    GetCurrentAlternativeNames(cxt);

    int listSize = m_currentNameList.size();

    if(listSize == 0)
    {
      return null;
    }

    nameListString = new String [listSize];

    for(int i = 0; i < listSize; i++)
    {
      // Entries keep the same order as in GetAlternativeTypesList, so index i of the two arrays
      // describes one entry.
      nameListString[i] = (String)m_currentNameList.elementAt(i);
    }
    return nameListString;
  }

  /**
   Retrieves the list of current types of alternative names in this dialog
   *
   * @param  cxt      the task context holding the session cache
   * @return          String[], or null if the list is empty
   */

  public String[]
  GetAlternativeTypesList(
      TaskContext             cxt)
  {
    String[] nameListString = null;
    // Needs a cached instance, as GetAlternativeNamesList does.
    GetCurrentAlternativeNames(cxt);

    int listSize = m_currentTypeList.size();

    if(listSize == 0)
    {
      return null;
    }

    nameListString = new String [listSize];

    for(int i = 0; i < listSize; i++)
    {
      nameListString[i] = (String)m_currentTypeList.elementAt(i);
    }

    return nameListString;
  }


}
