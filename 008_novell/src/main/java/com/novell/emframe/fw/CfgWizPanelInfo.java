package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

//********************************************************************************************
//
// CfgWizPanelInfo
//    Class for getting the data for the services and
//    features configuration wizards and advanced
//    configuration.
//
//********************************************************************************************

public class CfgWizPanelInfo {

  // *****************************************************************
  // Fields
  // *****************************************************************

  public AuthenticationBroker m_authBroker           = null; // from task context
  public HttpServletRequest   m_httpRequest          = null; // HTTP servlet request
  public NDSNamespace         m_ndsNS                = null; // NDS namespace
  public ObjectEntry          m_treeOE               = null; // "NDSNamespace" object entry
  public ObjectEntry          m_rootOE               = null; // root of the authenticated user's entry
  public ObjectEntry          m_userOE               = null; // authenticated user's object entry
  public Properties           m_providerProperties   = null; // provider properties
  public Properties           m_requestProperties    = null; // request or response properties
  public TaskContext          m_taskContext          = null; // our context

  // *****************************************************************
  // Constructors
  // *****************************************************************
  public CfgWizPanelInfo (HttpServletRequest httpRequest,
                          TaskContext        taskContext,
                          Properties         requestProperties,
                          Properties         providerProperties) throws SPIException {
    // All fields are filled in one place so both construction paths share the same lookups.
    initializeDataMembers(httpRequest, taskContext, requestProperties, providerProperties);
  }

  // *****************************************************************
  // buildPanelInfo
  //
  // Create a CfgWizPanelInfo from a task context and request
  // or response properties.
  // *****************************************************************

  static public CfgWizPanelInfo buildPanelInfo (TaskContext taskContext,
                                                Properties  requestProperties) throws SPIException {
    // Provider properties come from the eMFrame configuration held by the task context.
    return new CfgWizPanelInfo (taskContext.getHttpServletRequest(),
                                taskContext,
                                requestProperties,
                                taskContext.geteMFrameConfigProperties());
  }

  // *****************************************************************
  // setGenErrException
  //
  //  1.  Tell the requesting/responding properties that
  //      we have encountered a 'generic' error (an exception),
  //      by setting an error value to a "generic" error value.
  //  2.  Bury the exception in the prevailing error message. In
  //      this way, the exception can (eventually) be reported to the
  //      administrator.
  // *****************************************************************

  static public void setGenErrException (Properties inputProperties,
                                         Throwable  t,
                                         TaskContext context) {
    // The generic error key "dev.GenErr" is stored under "error", not the CfgWiz.* keys used by
    // setError.
    inputProperties.put("error", "dev.GenErr");
    eMFrameUtils.setErrorMessage(t, context);
  }

  // *****************************************************************
  // clearError
  //
  //  Tell the requesting/responding properties that there is
  //  no error.
  // *****************************************************************

  public void clearError () {
    if (null != m_requestProperties) {
      m_requestProperties.put("CfgWiz.ErrorStatus",  "CfgWiz.NoError");
      m_requestProperties.put("CfgWiz.ErrorMsgVar",  "");
    }
  }

  // *****************************************************************
  // closeTask
  //
  //  Mark the task complete and tell the framework to return to
  //  frame level one. Caller will handle return.
  // *****************************************************************

  public void closeTask (Task task) {
    task.taskCompleteFlag  = true;
    if (null != m_requestProperties) {
      m_requestProperties.put("Task.frameLevel", "1");
    }
  }

  // *****************************************************************
  // errorSet
  //
  //  Return true if an error is set in the return properties. The
  //  test is for the value of "CfgWiz.ErrorStatus", which must be
  //  "Error".
  // *****************************************************************

  public boolean errorSet () {
    if (null == m_requestProperties) return false;
    String error = (String) m_requestProperties.get("CfgWiz.ErrorStatus");
    // Only the exact value "Error", ignoring case, counts; a missing or empty status means no
    // error.
    return CfgWizUtil.hasString(error) && error.equalsIgnoreCase("Error");
  }

  // *****************************************************************
  // passAlong
  //
  //  Copy a servlet request parameter to the request properties.
  //  If httpTag is different than rpTag, then copy the servlet
  //  request parameter with the name httpTag to the request
  //  property with the name rpTag. In this way the request parameter
  //  and the property can have different names.
  //
  //  Notes: Copy null values as an empty string.
  // *****************************************************************

  public void passAlong (String tag) { passAlong(tag, tag);    }

  public void passAlong (String httpTag, String rpTag) {
    if ((null != m_httpRequest) && (null != m_requestProperties)) {
      String value = m_httpRequest.getParameter(httpTag);
      // A missing parameter is stored as "" because Properties, being a Hashtable, rejects null
      // values.
      m_requestProperties.put(rpTag, (null == value) ? "" : value);
    }
  }

  // *****************************************************************
  // setError
  //
  //  Set the return properties to communicate an error. This means
  //  setting the error status to "Error" and setting the error
  //  message ID and its patches.
  // *****************************************************************

  public void setError (String errorMsgID) { setError(errorMsgID, (String[]) null); }

  /**
   * A single patch becomes a one-element array; a null patch is later stored as "".
   */
  public void setError (String errorMsgID, String patch) { setError(errorMsgID, new String[]{patch}); }

  /**
   * An empty message clears the error; unlike setError it sets "CfgWiz.ErrorMsg" and leaves the
   * message ID and patches alone.
   */
  public void setErrorMsg (String errMsg) {
    if (!CfgWizUtil.hasString(errMsg)) {
      clearError();
      return;
    }
    if (null == m_requestProperties) return;
    m_requestProperties.put("CfgWiz.ErrorMsg",  errMsg);
    m_requestProperties.put("CfgWiz.ErrorStatus",  "Error");
  }

  public void setError (String errorMsgID, String[] patches) {
    // Test: if error message ID has content, set error, otherwise
    // clear error.
    if (!CfgWizUtil.hasString(errorMsgID)) {
      clearError(); return;
    }

    // Ensure the response properties exist (they are NOT required).
    if (null == m_requestProperties) return;

    // Set the error message ID and status.
    int patchCount = (null == patches) ? 0 : patches.length;
    m_requestProperties.put("CfgWiz.ErrorMsgVar",  errorMsgID);
    m_requestProperties.put("CfgWiz.ErrorStatus",  "Error");

    // Put the number of patches as a string in the argument count variable.
    m_requestProperties.put("CfgWiz.ErrorMsgArgsVar", new Integer(patchCount).toString());

    // For each patch string, put the string with a key value of:
    // "CfgWiz.ErrorMsgVar.Patch.n", where n is the patch number.
    for (int i = 0; i < patchCount; i++) {
      String patch = patches[i];
      if (null == patch) {
        // If the patch is null, just use the empty string
        // in it's place.
        patch = "";
      }
      m_requestProperties.put("CfgWiz.ErrorMsgVar.Patch." + (new Integer(i)).toString(), patch);
    }
  }

  // *****************************************************************
  // getSessionCache
  //
  //  Get the session cache for the specified panel info object.
  //
  //  Note: This is a thin wrapper around 'getSessionCache' in
  //  the TaskContext class.
  // *****************************************************************

  static public Hashtable getSessionCache (CfgWizPanelInfo pi) {
    // Returns null rather than failing when either the panel info or its task context is missing.
    return ((null == pi) || (null == pi.m_taskContext))
             ? null : pi.m_taskContext.getSessionCache();
  }

  // *****************************************************************
  // isTaskClosing
  //
  //  Return true iff tag and value are non-null, tag is "merge" and
  //  value is "fw.WizClose" (both compared ignoring case).
  // *****************************************************************

  public boolean isTaskClosing (String tag, String value, Task task) {
    // The task argument is not used; the result depends only on tag and value.
    boolean reply = ((null != tag) && (null != value));
    if (reply) {
      reply = tag.equalsIgnoreCase("merge") &&
              value.equalsIgnoreCase("fw.WizClose");
    }
    return reply;
  }

  // *****************************************************************
  // writeServletRequest
  //
  //  Write to the servlet request
  // *****************************************************************

  public void writeServletRequest (String tag, String value) {
    // The cast assumes the request given at construction is an I18NServletRequest, or this throws
    // ClassCastException.
    if (null != m_httpRequest) {
      ((I18NServletRequest) m_httpRequest).setParameter(tag, value);
    }
  }

  // *****************************************************************
  // initializeDataMembers
  //
  // *****************************************************************

  private void initializeDataMembers (HttpServletRequest httpRequest,
                                      TaskContext        taskContext,
                                      Properties         requestProperties,
                                      Properties         providerProperties) throws SPIException {
    m_httpRequest        = httpRequest;
    m_taskContext        = taskContext;
    m_requestProperties  = requestProperties;
    m_providerProperties = providerProperties;

    // Order matters: each lookup depends on the one before, from broker to tree entry to namespace
    // to user.
    m_authBroker         = taskContext.getAuthenticationBroker();
    m_treeOE             = (ObjectEntry) m_authBroker.getAPIObject("NDSNamespace");
    m_ndsNS              = (NDSNamespace) m_treeOE.getNamespace();
    m_userOE             = m_ndsNS.getAuthenticatedIdentity(m_treeOE);
    // With no authenticated identity the root entry is left null instead of failing.
    m_rootOE             = (null == m_userOE) ? null : m_userOE.getRoot();

    if (null != m_ndsNS && null != m_rootOE) {
      NDSNamespaceImpl ndsNSI = (NDSNamespaceImpl) m_ndsNS;
    }
  }
}
