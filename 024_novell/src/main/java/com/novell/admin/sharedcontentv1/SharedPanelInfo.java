package com.novell.admin.sharedcontentv1;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/*
* A SharedPanelInfo contains all panel level information.
*/
public abstract class SharedPanelInfo {
  /**
   * Holds both the per-task context and the current request; the request is null when running out
   * of request context, and every request-backed helper below then does nothing or returns null.
   */
  public TaskContext m_taskContext;
  public HttpServletRequest m_httpRequest;
  
  // Constructors & Destructor:
  public SharedPanelInfo(HttpServletRequest a_httpRequest, TaskContext a_taskContext, String a_runtimeLanguage/*e.g., "en"*/
    ) {
  // Delegates with no property book page, so the book page fields stay null.
  this(a_httpRequest, a_taskContext, a_runtimeLanguage, (DirPropertyBookPage)null);
  }
  public SharedPanelInfo(HttpServletRequest a_httpRequest, TaskContext a_taskContext, String a_runtimeLanguage/*e.g., "en"*/,
                         DirPropertyBookPage a_pBookPage) {
  // Throws if a_runtimeLanguage, the task context or its authentication broker is null, since
  // initialization dereferences each of them.
  initializeDataMembers(a_httpRequest, a_taskContext, a_runtimeLanguage, a_pBookPage);
  }
  public void release() {
  /*
  * Always call on page exit.
  */
  if (null != m_ndsLogin) {
    // Releasing the login first marks it disconnected, so haveNDSConnection() turns false even if
    // another reference to the login outlives this call.
    m_ndsLogin.release();
    m_ndsLogin = null;
  }
  m_authBroker = null;
  m_pBookPage = null;
  m_httpRequest = null;
  m_pBookObjectNSO = null;
  m_pBookObjectOE = null;
  m_pBookObjectName = null;
  m_pBookObjectDN = null;
  m_authBrokerPassword = null;
  // Release resources last:
  m_taskContext = null;
  }
  
  // Public Access:
  public NDSLogin m_ndsLogin;
  public String m_browserLanguage;
  public String m_browserCountry;
  public String m_browserLAndC;
  public String m_runtimeLAndC;
  public String m_runtimeLanguage;
  public String m_runtimeCountry;
  public boolean m_browserIsEnglish;
  public boolean m_runtimeIsEnglish;
  public boolean m_runtimeAndBrowserMatch;
  public Locale m_browserLocale;
  public Locale m_runtimeLocale;
  public AuthenticationBroker m_authBroker;
  public DirPropertyBookPage m_pBookPage;
  public NSObject m_pBookObjectNSO;
  public ObjectEntry m_pBookObjectOE;
  public String m_pBookObjectDN;
  public String m_pBookObjectName;
  public String m_authBrokerPassword;
  
  // Debugging:
  public void debugAssert(boolean a_ok, String a_firstVarOnFailure) {
  /*
  * a_firstVarOnFailure is recorded as the error key when the assert goes off.
  * It can be a variable name like "$ExternalVar.foo" or used to denote a context
  * like "Debug Assert #104".
  */
  if (!a_ok) setError(a_firstVarOnFailure);
  }
  
  // Cached Data Handling:
  public void cache(String a_key, Object a_value) {
  // Allows storage by java Object reference.  Null is recorded as empty string.
  if (null == m_taskContext) return;
  // The context never receives a null value; readCache() then returns "" for a cached null and
  // null only for a key never set or with no task context.
  m_taskContext.setAttribute(a_key, (null == a_value) ? "" : a_value);
  }
  public void removeCache(String a_key) {
  if (null != m_taskContext)
    m_taskContext.removeAttribute(a_key);
  }
  public Object readCache(String a_cacheName) {
  // Null is recorded as empty string.
  return (null == m_taskContext) ? null : m_taskContext.getAttribute(a_cacheName);
  }
  
  // Shared Strings Services:
  public String getString(String stringKey) {
  return SharedStrings.getString(stringKey, m_taskContext);
  }
  public String getFormattedString(String stringKey, Object[] args) {
  return SharedStrings.getFormattedString(stringKey, args, m_taskContext);
  }
  public String bToS(boolean b) {
  return SharedStrings.bToS(b, m_taskContext);
  }
  public boolean sToB(String s) {
  return SharedStrings.sToB(s, m_taskContext);
  }
  
  // Packed String / String[] Services:
  public String pack(String[] arrayIn) {
  if (null == arrayIn) arrayIn = new String[0];
  return eMFrameUtils.pack(arrayIn, m_taskContext);
  }
  public String[] unpack(String packedString) {
  // Null or empty input yields an empty array without reaching the unpacker, so unpack(pack(new
  // String[0])) is not required to round-trip through eMFrameUtils.
  return (!SharedUtil.hasString(packedString)) ? new String[0]
         : eMFrameUtils.unpack(packedString, m_taskContext);
  }
  
  // HttpServletRequest Services:
  public Object pull(String a_name) {
  // Wrapper to pull an Object from the HttpRequest generic cache.  Not used when out of
  // request context.
  return (null == m_httpRequest) ? null : m_httpRequest.getAttribute(a_name);
  }
  public String get(String a_name) {
  // Wrappper to request.getParameter() that allows execution out of context.
  return (null == m_httpRequest) ? null : m_httpRequest.getParameter(a_name);
  }
  public void push(String a_name, Object a_value) {
  // Wrappper to request.setAttribute() that allows execution out of context.
  if (null != m_httpRequest) m_httpRequest.setAttribute(a_name, (null == a_value) ? "" : a_value);
  }
  public String passAlong(String a_sourceName) {
  return passAlong(a_sourceName, a_sourceName);
  }
  public String passAlong(String a_sourceName, String a_targetName) {
  // Copies a request parameter into a request attribute; a missing parameter is pushed
  // as empty string.  Returns the parameter value.
  String value = null;
  if (null != m_httpRequest) {
    value = get(a_sourceName);
    // The attribute is never left unset when the parameter is missing, but the return value is
    // still null in that case so callers can tell absence apart.
    push(a_targetName, (null == value) ? "" : value);
  }
  return value;
  }
  
  // Error Handling:
  public boolean errorSet() {
  String status;
  // Only a status of "Error" (any case) counts; "NoError", an empty string or no attribute all
  // read as no error.
  return (null == m_httpRequest) ? false : 
         (((null != (status = (String)pull("Common.Error.Status"))) && SharedUtil.hasString(status) &&
         ("Error".equalsIgnoreCase(status))));
  }
  public void clearError() {
  // Clears all error context including any error widget setting.
  push("Common.Error.Status", "NoError");
  push("Common.Error.ErrorMsgID", "");
  clearErrorWidget();
  }
  public void setError(String errorKey) {
  setError(errorKey, (String[])null);
  }
  public void setError(String errorKey, String patch0) {          
  setError(errorKey, new String[]{patch0});
  }
  public void setError(String errorKey, String[] patches) {
  // Performs only a push (not show).  setError may be executed out of request context,
  // in which case the call has no effect.
  int nPatches;
  
  // Clear any unknown widget error setting:
  clearErrorWidget();
  
  // A null key clears status to no error.
  if (!SharedUtil.hasString(errorKey)) {
    clearError();
    return;
  }
  
  // Don't record if can't:
  if (null == m_httpRequest) return;

  // The patch count is stored so errorToException() can rebuild the array; for example two patches
  // push Patches "2", Patch.0 and Patch.1.
  nPatches = (null == patches) ? 0 : patches.length;
 
  // Set error parametrics:
  push("Common.Error.ErrorMsgID", errorKey);
  push("Common.Error.Status", "Error");
  push("Common.Error.Patches", Integer.toString(nPatches));
  for (int iPatch = 0; iPatch < nPatches; iPatch++) {
    String p = patches[iPatch];
    if (null == p) p = "";
    push("Common.Error.Patch." + Integer.toString(iPatch), p);
  }
  }
  public void clearErrorWidget() {
  // Doesn't disturb the global error page status when cleared.
  push("Common.Error.Widget", "");
  }
  public void setErrorWidget(String widgetName) {
  // Only acts when an error is set.
  if (errorSet()) push("Common.Error.Widget", SharedUtil.hasString(widgetName) ? widgetName : "");
  }
  public SharedPageException errorToException() {
  // Clears error when return non-null.
  SharedPageException e = null;
  if (errorSet()) {
    String errorKey = (String)pull("Common.Error.ErrorMsgID");
    String nPatchesS = (String)pull("Common.Error.Patches");
    // A missing or non-numeric count falls back to 0, and the message is then looked up without
    // formatting.
    int nPatches = SharedUtil.safeSToI(nPatchesS, 0);
    String[] patches = new String[nPatches];
    for (int iPatch = 0; iPatch < nPatches; iPatch++)
      patches[iPatch] = (String)pull("Common.Error.Patch." + Integer.toString(iPatch));
    
    // The error is cleared before the message is built, so a failing string lookup cannot leave
    // the error set a second time.
    clearError();

    e = new SharedPageException((0 == nPatches) ? getString(errorKey)
                                                : getFormattedString(errorKey, patches),
                                m_taskContext);
  }
  return e;
  }
  public void exceptionToError(Throwable e) {
  if (e instanceof SharedPageException)
    setError("Shared.Java.EXCEPTION_SHARED_EXCEPTION",
             new String[]{((SharedPageException)e).getBody()});
  else
    setError(SharedStrings.mapThrowableToKey(e), new String[]{e.toString()});
  }
  public static void setGenErrException(TaskContext a_task, Properties props, Throwable e) {
  // Requests the generic error screen by setting the "error" property, and records the
  // error message for it.
  props.put("error","dev.genErr");
  // Callers must pass a non-null props; the "error" key selects the generic error screen.
  eMFrameUtils.setErrorMessage(e, a_task);
  }
  public static void setGenErrException(TaskContext a_task, Properties props,
                                        String a_key) {
  // Same as the Throwable variation of this call, with the message looked up by string key.
  setGenErrException(a_task, props,
                     new SharedPageException(SharedStrings.getString(a_key, a_task), a_task));
  }
  
  // Construction helpers:
  private void initializeDataMembers(HttpServletRequest a_httpRequest, TaskContext a_taskContext,
                                     String a_runtimeLanguage/*e.g., "en"*/, DirPropertyBookPage a_pBookPage) {
  // Initialize data members:
  m_httpRequest = a_httpRequest;
  m_taskContext = a_taskContext;
  m_pBookPage = a_pBookPage;
  m_runtimeLanguage = a_runtimeLanguage;
  
  // Initializations part locales, part specific:
  m_runtimeIsEnglish = m_runtimeLanguage.equals("en");
  // m_runtimeLanguage must be non-null here, as equals() above already dereferences it.
  m_runtimeLocale = new Locale(m_runtimeLanguage);
  
  m_browserLocale = m_taskContext.getLocale();
  m_browserCountry = m_browserLocale.getCountry().toUpperCase();
  m_browserLanguage = m_browserLocale.getLanguage().toLowerCase();
  m_browserIsEnglish = m_browserLanguage.equals("en");
  m_browserLAndC = m_browserLanguage + "-" + m_browserCountry;
  // Compares against the runtime language exactly as given, while the browser language is
  // lower-cased; "EN" at runtime never matches.
  m_runtimeAndBrowserMatch = m_browserLanguage.equals(m_runtimeLanguage);
  if (m_runtimeAndBrowserMatch) {
    // Matching languages take the browser's country as well.
    m_runtimeCountry = m_browserCountry;
    m_runtimeLAndC = m_browserLAndC;
  } else {
    // Otherwise the runtime language alone is used, without a country.
    m_runtimeCountry = "";
    m_runtimeLAndC = m_runtimeLanguage;
  }
  
  // Connection information:
  m_authBroker = a_taskContext.getAuthenticationBroker();
  // Takes the second element of the broker identity array and assumes it has at least two entries.
  m_authBrokerPassword = m_authBroker.getIdentity()[1];
  
  // Book Page need stuff:
  if (null != a_pBookPage) {
    // Throws if the property book has no NSObject; refresh() wraps such failures, but construction
    // does not.
    m_pBookObjectNSO = m_pBookPage.getDirPropertyBook().getNSObject();
    m_pBookObjectOE = m_pBookObjectNSO.getObjectEntry();
    m_pBookObjectDN = SharedDSUtil.getDNFromOE(m_pBookObjectOE);
    m_pBookObjectName = SharedDSUtil.getNameFromOE(m_pBookObjectOE);
  }
  
  // Open connection for NDS and verify:
  m_ndsLogin = new NDSLogin();
  m_ndsLogin.trace();
  }
  
  // Refresher:
  public void refresh(TaskContext a_taskContext) throws SharedPageException {
  refresh(a_taskContext, (DirPropertyBookPage)null);
  }
  public void refresh(TaskContext a_taskContext, DirPropertyBookPage a_pBookPage)
                                                                   throws SharedPageException {
  try {
    // Unlike construction, the runtime and browser locale fields are left as they were; only
    // request, context, broker and book page data are refreshed.
    m_httpRequest = a_taskContext.getRequest();
    m_taskContext = a_taskContext;
    
    // Connection information:
    m_authBroker = a_taskContext.getAuthenticationBroker();
    
    // Book Page need stuff:
    if (null != a_pBookPage) {
      m_pBookPage = a_pBookPage;
      m_pBookObjectNSO = m_pBookPage.getDirPropertyBook().getNSObject();
      m_pBookObjectOE = m_pBookObjectNSO.getObjectEntry();
      m_pBookObjectDN = SharedDSUtil.getDNFromOE(m_pBookObjectOE);
      m_pBookObjectName = SharedDSUtil.getNameFromOE(m_pBookObjectOE);
    }
  
  } catch(Throwable e) {
    // Any failure is reported as a SharedPageException with a localized message, so callers need
    // to catch only one type.
    throw ((e instanceof SharedPageException) ? (SharedPageException)e :
            new SharedPageException(SharedStrings.getFormattedString(SharedStrings.mapThrowableToKey(e),
                                                              new Object[]{e.toString()}, m_taskContext),
                           m_taskContext));
  }
  }
  
  public void clearPanelInfo() {
  m_pBookObjectName = null;
  m_pBookObjectDN = null;
  }
  // 'bo' pages convenience method:
  public void setTemplate(Task a_task, String templateName) {
  // Maps a dotted template name to a JSP path, e.g. "SharedContentV1.SharedClose" becomes
  // "SharedContentV1/SharedClose.jsp".
  a_task.setUIPage(templateName.replace('.', '/') /*'/' is proper cross-platform syntax!*/ +
                   ".jsp");
  }
  // 'bo' pages convenience method:
  public void closeTask(Task a_task) {
  closeTask(a_task, false);
  }
  public void closeTask(Task a_task, boolean a_closeTemplate) {
  if (a_closeTemplate) setTemplate(a_task, "SharedContentV1.SharedClose");
  else {
    a_task.taskCompleteFlag = true;
    // Has no effect out of request context, since push() needs a request.
    push("Task.frameLevel", "1");
  }
  }
  // 'bo' pages convenience method:
  public boolean isTaskClosing(String a_taskName) {
  boolean isClosing = null != a_taskName;
  if (isClosing) isClosing = a_taskName.equalsIgnoreCase("SharedContentV1.SharedClose");
  return isClosing;
  }
  
  // Connection state:
  public final boolean haveNDSConnection() {
  // False when release() has already run or when the login could not be built.
  return (null != m_ndsLogin && m_ndsLogin.m_connected);
  }
  public final boolean haveConnection() {
  return haveNDSConnection();
  }
  
  // Login Management Inner Classes:
  private static abstract class LoginBase {
    public LoginBase() {
      // Starts connected so that NDSLogin's constructor goes on to build the login; a failure
      // there calls release() to turn it off.
      m_connected = true;  
    }
    
    public boolean m_connected;
    public void release() {
      m_connected = false;  
    }
    public void trace() {SharedUtil.tracePrint("    m_connected:  " + m_connected);}
  }
  public class NDSLogin extends LoginBase {
    public NDSLogin() {
      if (!m_connected) return;
    
      // CONSTRUCT THE NDS LOGIN:
      try {
        // Any failure along this chain, including a failed cast, drops to the catch and leaves the
        // login disconnected with null fields.
        m_ndsTreeOE = (ObjectEntry)m_authBroker.getAPIObject("NDSNamespace");
        m_ndsTreeName = SharedDSUtil.getNameFromOE(m_ndsTreeOE);
        m_ndsNS = (NDSNamespace)m_ndsTreeOE.getNamespace();
        m_ndsUserOE = m_ndsNS.getAuthenticatedIdentity(m_ndsTreeOE);
        m_ndsRootOE = m_ndsUserOE.getRoot();
        // Default IP address of the tree's server:
        m_ndsServerIP = ((NDSNamespaceImpl)m_ndsNS).getDefaultIpAddress(m_ndsTreeOE);
      
        m_connected = true;
      } catch (Throwable e) {
        SharedUtil.tracePrint("No NDS connection available.");
        release();
      }
    }
    public NDSNamespace m_ndsNS;
    public ObjectEntry m_ndsTreeOE;
    public ObjectEntry m_ndsRootOE;
    public ObjectEntry m_ndsUserOE;
    public String m_ndsTreeName;
    public String m_ndsServerIP;
    
    public void release() {
    // Release base class part:
    super.release();
    m_ndsNS = null;
    m_ndsUserOE = null;
    m_ndsTreeOE = null;
    m_ndsRootOE = null;
    m_ndsTreeName = null;
    m_ndsServerIP = null;
    }
    
    public void trace() {
    SharedUtil.tracePrint(" NDSLogin:");
    super.trace();
    if (m_connected) {
      SharedUtil.tracePrint("    NDS Specifics:");
      SharedUtil.tracePrint("       m_ndsNS:  " + (null != m_ndsNS));
      SharedUtil.tracePrint("       m_ndsRootOE:  " + (null != m_ndsRootOE));
      SharedUtil.tracePrint("       m_ndsTreeOE:  " + (null != m_ndsTreeOE));
      SharedUtil.tracePrint("       m_ndsTreeName:  " + m_ndsTreeName);
      SharedUtil.tracePrint("       m_ndsUserOE:  " + (null != m_ndsUserOE));
      SharedUtil.tracePrint("       m_ndsServerIP:  " + m_ndsServerIP);
    }
    }
  }  // NDSLogin.
}
