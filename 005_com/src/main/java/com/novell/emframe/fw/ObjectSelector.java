/*
 * Runs one request of a directory object selector page, paging through the children of a chosen
 * container and marking which entries the user may pick. Each execute call first parses request
 * parameters and stored preferences into this instance's fields (parseParameters), then records a
 * return anchor in the per-authentication hashtable (saveAnchorInfo), writes the shared page
 * values (performInit), and finally acts on the SearchToken parameter. A Post builds a
 * ResultModifier from the name and type filters, runs getChildren, and caches the resulting
 * SearchObjectContext in the authentication hashtable under a generated id. Later Update requests
 * look that context up by Search.ContextId and page through the same enumeration by moving its
 * cursor. Every result is written as indexed keys into the result Properties, so the page template
 * can read them back.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.BrowserObjectEntryEnumeration;
import com.novell.application.console.snapin.DefaultIndexedObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.authenticator.DirAuthenticator;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class ObjectSelector extends Task
{

    private static final long serialVersionUID = 1L;
    /**
     * Request parameter names and SearchToken values; execute and parseParameters compare the
     * token and the Movement value with compareTo, so the match is exact and case-sensitive.
     */
    public static final String SEARCH_CMD_CONTEXTID = "Search.ContextId";
    public static final String SEARCH_CMD_MOVEMENT = "Movement";
    public static final String SEARCH_CMD_PARENTCONTAINER = "Search.ParentContainer";
    public static final String SEARCH_CMD_PSEUDOOBJECTS = "Search.PseudoObjects";
    public static final String SEARCH_CMD_SHOWRESULTSET = "Search.ShowResultSet";
    /**
     * Names the request parameter that selects the action in execute; an absent or empty value is
     * treated as SEARCH_TOKEN_INIT.
     */
    public static final String SEARCH_CMD_TOKEN_PARAM = "SearchToken";
    public static final String SEARCH_CMD_TREENAME = "Search.TreeName";
    public static final String SEARCH_MOVEMENT_NEXT = "Next";
    public static final String SEARCH_MOVEMENT_PREV = "Prev";
    public static final String SEARCH_TOKEN_INIT = "SearchTokenInit";
    public static final String SEARCH_TOKEN_POST = "SearchTokenPost";
    public static final String SEARCH_TOKEN_UPDATE = "SearchTokenUpdate";
    public static final String SEARCH_TOKEN_SELECT_ALL = "SearchTokenSelectAll";
    public static final String SEARCH_TOKEN_RESTART = "SearchTokenRestart";
    /**
     * Page size used when neither the request nor the stored preferences give a usable value;
     * parseParameters clamps every parsed size into the range 1 to MAX_ENTRIES_PER_PAGECOUNT.
     */
    private static final int DEFAULT_ENTRIES_PER_PAGECOUNT = 14;
    private static final int MAX_ENTRIES_PER_PAGECOUNT = 500;
    /**
     * Starting container name as resolved by parseParameters; "[root]", an empty string or the
     * tree's own name all make performPost search from m_treeOE.
     */
    private String m_strContainer;
    private boolean m_bCurrentContextSelectable;
    private boolean m_bMovementNext;
    private boolean m_bMovementPrev;
    private String m_strNameFilter;
    /**
     * Final list of type names handed to the first ResultModifierFilterEntry in performPost; it is
     * built from the split OS.TypeFilter after the pseudo tokens have been removed.
     */
    private String m_arStrTypeFilter[];
    /**
     * OS.TypeFilter exactly as received; it is echoed back by performInit and split again by
     * splitTypeFilter.
     */
    private String m_strTypeFilter;
    /**
     * Concrete type names taken from the type filter and the advanced criteria, with "*" and empty
     * names left out; isContainerSelectable and the DirUtils type lookups read this set.
     */
    private HashSet m_hsTypeFilter;
    /**
     * Subset of m_hsTypeFilter for which isAuxClass returned true; a non-empty subset turns on
     * m_bShowAuxClasses.
     */
    private HashSet m_hsAuxTypeFilterEntries;
    /**
     * Maps a type name to its advanced criterion string, read from the OS.TypeFilter.N.name and
     * OS.TypeFilter.N.crit parameters.
     */
    private Hashtable m_hAdvSelCriterion;
    private boolean m_bSearchOnStartup;
    private boolean m_bSearchSubContainers;
    private boolean m_bShowAuxClasses;
    private boolean m_bShowSubClasses;
    private boolean m_bShowGlue;
    /**
     * These three flags are set by the "[root]", "[this]" and "[public]" tokens in the type filter
     * and drive the pseudo-object string and the overhead-line count.
     */
    private boolean m_bRootSelectable;
    private boolean m_bThisSelectable;
    private boolean m_bPublicSelectable;
    private boolean m_bBrowseMode;
    /**
     * Set by the "[exclude-types]" token; the type list is then passed through
     * doExcludeProcessing.
     */
    private boolean m_bExcludeMode;
    /**
     * Match flags set by the "*", "[containers]", "[non-containers]", "[non-partitions]" and
     * "[partitions]" tokens; simplifySpecialOptions reconciles them before they are used.
     */
    private boolean m_bMatchAllTypes;
    private boolean m_bMatchAllContainers;
    private boolean m_bMatchLeafObjects;
    private boolean m_bMatchNonPartitionedContainers;
    private boolean m_bMatchAllPartitions;
    private boolean m_bMultiSelect;
    private boolean m_bAdvancedSelection;
    /**
     * Rows per page, from 1 to 500; performUpdate and computeMaxNumToRetrieve both depend on it
     * staying the same between Post and Update.
     */
    private int m_iMaxEntriesPerPage;
    /**
     * Count of selectable pseudo objects, 0 to 3, set by performInit and used as overhead lines on
     * the first page.
     */
    private int m_iNumPseudoObjects;
    /**
     * Key of the cached SearchObjectContext in m_authContext; parseParameters makes it "" when
     * absent, and performPost replaces it with a new id.
     */
    private String m_strContextId;
    private String m_strCmdToken;
    private TaskContext m_taskContext;
    private Properties m_resultStrings;
    private HttpServletRequest m_req;
    private AdminNamespace m_namespace;
    private ObjectEntry m_treeOE;
    /**
     * Per-authentication hashtable that holds the "OS.Anchor" entry, the cached search contexts
     * keyed by id, and the LastTaskURI and LastTaskParams entries read by createAnchor.
     */
    private Hashtable m_authContext;
    /**
     * Debug text that is shown in the error message when execute fails; m_dbgOSState is reset only
     * on non-Update requests, while m_dbgExecuteInfo is reset on every execute.
     */
    private StringBuffer m_dbgOSState;
    private StringBuffer m_dbgExecuteInfo;
    /**
     * Description shown with the directory search error title; performPost sets it when the
     * container cannot be resolved or getChildren throws.
     */
    private String m_PostError;
    private boolean m_showSubordinateCount;
    /**
     * File-system type flags derived from the type filter names "Directory", "File", the volume
     * type name and "Volume"; they force browse mode and control the file-system browse setting on
     * the ResultModifier.
     */
    private boolean m_bShowFileSystemDirectory;
    private boolean m_bShowFileSystemFile;
    private boolean m_bShowFileSystemNetwareVolume;
    private boolean m_bFileSystemBrowseVolume;
    private boolean m_bShowVolumeObjectForFileSystem;

  /**
   * A convenience method for saving the object selector's state.
   *
   */
  public static void saveOSState( HttpServletRequest req, String mode)
  {
    // Only an absent or empty SaveTaskURL attribute is set to "true"; a non-empty value that is
    // already there is kept.
    String tmp = (String)req.getAttribute("SaveTaskURL");
    if (tmp == null || tmp.length() == 0) {
      req.setAttribute("SaveTaskURL", "true");
    }
  } // end of saveOSState()


    /**
     * Names of the request parameters that belong to the selector itself; createAnchor strips them
     * from the return URL's parameters so they are not carried back to the anchor page.
     */
    static final String m_osParms[] = {
	  "OS.AnchorDocState",
	  "OS.AdvancedSelection",
	  "OS.AdvSelCriteria",
	  "OS.AdvSelCriteriaCallBack",
	  "OS.AuthName",
	  "OS.CallBack",
	  "OS.Container",
	  "OS.Control",
	  "OS.IconName",
	  "OS.InitialContext",
	  "OS.InitialCriterion",
	  "OS.IsOSAllowed",
	  "OS.Mode",
	  "OS.MultiSelect",
	  "OS.NameFilter",
	  "OS.Results",
	  "OS.ResultsPerPage",
	  "OS.ReturningToAnchor",
	  "OS.SearchSubContainers",
	  "OS.SearchOnStartup",
	  "OS.ShowSubClasses",
	  "OS.TypeFilter",
          "OS.ShowSubordinateCount"
    };
    /**
     * m_osParmsSet holds the lowercased names for case-insensitive lookup; bIsDebugEnabled is read
     * once when the class loads; uniqueStringCtr starts at 1, so the first generated id is
     * "fw.OS1".
     */
    static HashSet m_osParmsSet = new HashSet();
    static boolean bIsDebugEnabled;
    static int uniqueStringCtr;
    static{
	// Lowercasing here pairs with the toLowerCase call in isOSSpecificParm, so "os.container" and
	// "OS.Container" both match.
	for(int i=0; i<m_osParms.length; i++){
	    m_osParmsSet.add(m_osParms[i].toLowerCase());
	}
	bIsDebugEnabled = D.isDebugEnabled();
	uniqueStringCtr = 1;
    }

    private boolean isOSSpecificParm(String parmName){
	return m_osParmsSet.contains(parmName.toLowerCase());
    }

    /**
     * Appends the line to the given buffer in every case, so it can appear in the error message;
     * when bIsDebugEnabled is set it also passes the line to D.log with the "OS: " prefix.
     */
    private void dOut(StringBuffer sb, String s){
	if(bIsDebugEnabled){
		D.log("OS: "+s);
	}
	sb.append(s).append("\n");
    }

    private String getStackTrace(Throwable t)
    {
	ByteArrayOutputStream bos = new ByteArrayOutputStream();
	PrintWriter          pw  = new PrintWriter(bos);
	t.printStackTrace(pw);
	// Closing the writer flushes it into the byte stream; without this the returned string could
	// be empty or cut short.
	pw.close();
	return bos.toString();
    }
        
    /**
     * Renders the request parameters for the debug trace, one per line, starting with "?" and then
     * "&". Only the first value of each parameter is used, and the list is sorted so the output
     * order is stable.
     */
    private String buildQueryString(HttpServletRequest req){
	StringBuffer buf = new StringBuffer();
	Enumeration names = req.getParameterNames();
	if(names != null){
	    ArrayList tmp = new ArrayList();
	    String name = null;
	    String values[] = null;
	    while(names.hasMoreElements()){
		name = (String)names.nextElement();
		if(name == null || name.length()==0){
		    continue;
		}
		values = req.getParameterValues(name);
		if(values.length > 0 && values[0] != null){
		    tmp.add(name+"="+values[0]);
		}
	    }
	    // Sorting works on the whole "name=value" string, so parameters come out ordered by name.
	    Collections.sort(tmp);
	    boolean first = true;
	    String param = null;
	    for(int i=0; i<tmp.size(); i++){
		param = (String)tmp.get(i);
		if(param == null || param.length() == 0){
		    continue;
		}
		buf.append("\n    ");
		if(first){
		    buf.append("?");
		    first = false;
		} else {
		    buf.append("&");
		}
		// Example: for the entry "OS.AnchorDocState=a$b" the length is 17, substring(18) yields
		// "a$b", and the formatted pieces are printed before the raw value.
		if(param.startsWith("OS.AnchorDocState")){
		    buf.append("OS.AnchorDocState=");
		    int len = "OS.AnchorDocState".length();
		    if(param.length() > len+1){
			param = param.substring(len+1);
			buf.append(formatAnchorDocState(param));
			buf.append("\n       Unformatted:  ");
			buf.append(param);
		    }
		} else {
		    buf.append(param);
		}
	    }
	}
	return buf.toString();
    }

    /**
     * Splits on each occurrence of ch, stepping begin one past the match, which suits a
     * single-character separator. Examples: "a$$b" gives "a", "", "b"; "$a" gives "", "a"; a
     * trailing "$" adds no final empty piece; "" gives an empty array.
     */
    private String[] split(String s, String ch){
	ArrayList a = new ArrayList();
	int begin = 0;
	int end = 0;
	while(begin < s.length() && 
	      (end = s.indexOf(ch, begin)) != -1){
	    a.add(s.substring(begin, end));
	    begin = end+1;
	}
	if(begin < s.length()){
	    a.add(s.substring(begin));
	}
	return (String [])a.toArray(new String[a.size()]);
    }

    /**
     * Puts each "$"-separated piece on its own indented line as "$<piece>"; for example "x$y"
     * becomes two lines, "$<x>" and "$<y>".
     */
    private String formatAnchorDocState(String param){
	if(param == null || param.length() == 0){
	    return "";
	}
	StringBuffer docState = new StringBuffer();
	String p[] = split(param, "$");
	for(int i=0; i<p.length; i++){
	    docState.append("\n       $");
	    docState.append("<" + p[i] + ">");
	}
	return docState.toString();
    }

  /**
   * Returns true when the request was handled. Setup failures (missing context, auth hashtable,
   * namespace or request) return false before any dispatch. A failed Post, or a false result from
   * ObjectSelectorFinish after SelectAll, sets up an error message that carries both debug
   * buffers.
   */
  public boolean execute( TaskContext context, Properties resultStrings )
  {
    // bPostSuccess records the Post outcome apart from bRet, so the finally block can pick which
    // error title and description to show.
    boolean bRet = false, bPostSuccess = false;
    D.log("--->>> ObjectSelector: entering execute....");
    // A fresh trace buffer for each call keeps output from an earlier request out of this
    // request's error message.
    m_dbgExecuteInfo = new StringBuffer(1024);
    try {
	if(context == null || resultStrings == null){
	    dOut(m_dbgExecuteInfo, "ERROR!  No TaskContext or Properties object " +
			"found (context or resultString == null).");
	    return bRet;
	}
	m_resultStrings = resultStrings;
	m_taskContext = context;
	m_authContext = m_taskContext.getAuthenticator().getAuthContext();
	if(m_authContext == null){
	    dOut(m_dbgExecuteInfo, "ERROR!  No session cache could be found (m_sessionCache==null).");
	    return bRet;
	}

	String authName = context.getRequest().getParameter("OS.AuthName");
	// OS.AuthName chooses the authentication broker; the tree entry is the broker's
	// "AdminNamespace" protocol object, and m_namespace is taken from it.
	AuthenticationBroker broker = DirAuthenticator.getDirAuth(context).getAuthenticationBroker(authName);
	try {
	    m_treeOE = (ObjectEntry)broker.getProtocolObject("AdminNamespace");
	}
	catch(AuthBrokerException e) {
	    D.log(e);
	}
	m_namespace = m_treeOE.getAdminNamespace();
	if(m_namespace == null){
	    dOut(m_dbgExecuteInfo, "ERROR!  AdminNamespace not found (m_namespace==null).");
	    return bRet;
	}
	// An empty or missing tree name is shown as "[root]".
	String treeName = m_treeOE.getName();
	if(!isStrValid(treeName)) {
	    treeName = "[root]";
	}
	m_resultStrings.put("Search.TreeName", treeName);

	m_req = m_taskContext.getRequest();
	if(m_req == null){
	    dOut(m_dbgExecuteInfo, "ERROR!  HttpServletRequest not found (m_req==null).");
	    return bRet;
	}

	m_dbgExecuteInfo.append("OS URL = "+m_req.getRequestURI()+buildQueryString(m_req)+"\n");
	dOut(m_dbgExecuteInfo, "Cache size on entrance = "+m_authContext.size());
	
	// Set true before dispatch, so the Init, Update and Restart paths report success unless an
	// exception escapes.
	bRet = true; // we get more optimistic later
	// The order matters: parseParameters sets m_strCmdToken, the filters and the pseudo flags,
	// which saveAnchorInfo and performInit then read.
	parseParameters();
	saveAnchorInfo();
	// determine the action we need to take
	performInit();
	// performInit has already run for every token; a token that matches none of these branches,
	// including SearchTokenInit, ends with only the Init output.
	if(m_strCmdToken.compareTo(SEARCH_TOKEN_POST) == 0) {
	    m_PostError = null;
	    bRet = bPostSuccess = performPost();
	} else if(m_strCmdToken.compareTo(SEARCH_TOKEN_UPDATE) == 0) {
	    performUpdate();
	} else if(m_strCmdToken.compareTo(SEARCH_TOKEN_RESTART)==0){
	    performRestart();
	} else if (m_strCmdToken.compareTo(SEARCH_TOKEN_SELECT_ALL) == 0){
	    // SelectAll stores the comma-joined names as the request attribute OS.Results, then hands
	    // the same context and result Properties to ObjectSelectorFinish, whose result becomes the
	    // return value.
	    performSelectAll();
	    ObjectSelectorFinish finishTask = new ObjectSelectorFinish();
	    bRet = finishTask.execute(m_taskContext, m_resultStrings);
	}
    } finally {
	dOut(m_dbgExecuteInfo, "Cache size on exit = "+m_authContext.size());
	D.log("<<<--- ObjectSelector: exiting execute.  returning "+bRet);
	if(!bRet){
	    String errMsgTitle = null;
	    String errMsgDesc = null;
	    if(!bPostSuccess){
		errMsgTitle = eMFrameUtils.getLocalizedString("FwResources",
					"OS.DirectorySearchErrorTitle", context);
		errMsgDesc = m_PostError;
	    } else {
		errMsgTitle = eMFrameUtils.getLocalizedString("FwResources",
					"OS.InternalErrorTitle", context);
		errMsgDesc = eMFrameUtils.getLocalizedString("FwResources",
					"OS.InternalErrorDesc", context);
	    }
	    // show debug info...
	    m_resultStrings.setProperty("GeneralMsg.suppressButtons", "true");
	    // The message body carries both debug buffers, so a failure shows the parsed selector
	    // state together with the step-by-step trace.
	    eMFrameUtils.setMessage("error", errMsgTitle, errMsgDesc, null,
		    eMFrameUtils.toDisplay("Object Selector state:\n\n"+m_dbgOSState+
			    "\n\nObject Selector debug trace:\n\n"+m_dbgExecuteInfo),
			    context);
	}
	// Clearing these fields keeps the instance from holding the context and result Properties
	// after the call.
	m_resultStrings = null;
	m_taskContext = null;
    }

    return bRet;
  }

  /**
   * Replaces any cached "OS.Anchor" with a new Anchor built from LastTaskURI and LastTaskParams in
   * the auth hashtable, after dropping the selector's own parameters from that table.
   */
  private Anchor createAnchor(){
    dOut(m_dbgExecuteInfo, "A new OS Anchor page has been encountered (ie, it has a os button on it.)");
    m_authContext.remove("OS.Anchor");
    String uri = (String)m_authContext.get("LastTaskURI");
    Hashtable queryParms = (Hashtable)m_authContext.get("LastTaskParams");
    // Without stored parameters the anchor gets an empty table, so only the URI is kept.
    if(queryParms == null){
	queryParms = new Hashtable();
    }
    // Removals happen on the Hashtable stored under LastTaskParams itself, not on a copy.
    Enumeration e = queryParms.keys();
    while(e.hasMoreElements()){
	String p = (String)e.nextElement();
	if(isOSSpecificParm(p)){
	    queryParms.remove(p);
	}
    }
    Anchor osAnchor = new Anchor("OS.Anchor", uri, queryParms);
    m_authContext.put("OS.Anchor", osAnchor);
    // The return URL text is built only when D.isDebugEnabled() returns true, and the first
    // parameter is prefixed with "?".
    if(D.isDebugEnabled()){
	StringBuffer buf = new StringBuffer(1024);
	buf.append("    ").append(uri);
	Enumeration pe = queryParms.keys();
	String k, v;
	int i=0;
	while(pe.hasMoreElements()){
	    k = (String)pe.nextElement();
	    v = (String)queryParms.get(k);
	    buf.append("\n").append("    ").append( i==0 ? "?" : "&" ).append(k).append("=").append(v);
	    i++;
	}
	dOut(m_dbgExecuteInfo, "New OS Anchor created! Return URL = \n"+buf.toString());
    }
    return osAnchor;
  }

  /**
   * Makes sure an anchor exists and, when it is not yet initialized, fills it from this request's
   * OS.Control, OS.CallBack, OS.AnchorDocState and OS.CustomProcessing. A SearchTokenInit request
   * resets an existing anchor, while other tokens keep the values from its first initialization.
   */
  private void saveAnchorInfo(){
    boolean bAnchorCreated = false;
    Anchor osAnchor = (Anchor)m_authContext.get("OS.Anchor");
    if(osAnchor == null){
	// no anchor cached yet, so create one from the last task's URL info;
	// the rest of the anchor's info is filled out below
	osAnchor = createAnchor();
	bAnchorCreated = true;
    } else {
	    // a cmd token of SearchTokenInit starts the OS for this document:
	    // reset the aux info, only the uri info is preserved.
	    if(m_strCmdToken.compareTo(SEARCH_TOKEN_INIT) == 0){
		    dOut(m_dbgExecuteInfo, "OSAnchor, unintializing aux info (only url info remains)!");
		    osAnchor.setInitialized(false);
	    }
    }
    if(!osAnchor.isInitialized()){
	// save osControl
	String osControl = m_req.getParameter("OS.Control");
	dOut(m_dbgExecuteInfo, "OSAnchor, osControl = "+osControl);
	osAnchor.setActionControl(osControl);
	// save osCallBack
	String osCallBack = m_req.getParameter("OS.CallBack");
	dOut(m_dbgExecuteInfo, "OSAnchor, osCallBack = "+osCallBack);
	osAnchor.setCallBack(osCallBack);
	// get document state (OS.AnchorDocState) if present
	String osDocState = m_req.getParameter("OS.AnchorDocState");
	// A missing OS.AnchorDocState is stored as "" rather than null.
	if(osDocState != null){
	    dOut(m_dbgExecuteInfo, "OSAnchor, osDocState = "+osDocState);
	    osAnchor.setDocState(osDocState);
	} else {
	    dOut(m_dbgExecuteInfo, "OSAnchor, no osDocState param ... assuming no state info to save.");
	    osAnchor.setDocState("");
	}
	// boolean value used to detect if we need to handle the final processing
	String osCustomProcessing = m_req.getParameter("OS.CustomProcessing");
	if(osCustomProcessing != null){
	    // Lowercased, so "TRUE" is stored as "true"; a missing value is stored as "false".
	    osCustomProcessing = osCustomProcessing.toLowerCase();
	    dOut(m_dbgExecuteInfo, "OSAnchor, osCustomProcessing = "+osCustomProcessing);
	    osAnchor.setCustomProcessing(osCustomProcessing);
	} else {
	    dOut(m_dbgExecuteInfo, "OSAnchor, no CustomProcessing param ... assuming false.");
	    osAnchor.setCustomProcessing("false");
	}
	// OS.URLUniqueId only appears in the trace; the anchor does not keep it.
	String osUrlUniqueId = m_req.getParameter("OS.URLUniqueId");
	if(osUrlUniqueId != null){
	    dOut(m_dbgExecuteInfo, "OSAnchor, osUrlUniqueId = "+osUrlUniqueId);
	}
	osAnchor.setInitialized(true);
	if(bAnchorCreated){
	    dOut(m_dbgExecuteInfo, "OSAnchor is fully initialized");
	} else {
	    dOut(m_dbgExecuteInfo, "OSAnchor has been reinitialized");
	}
    } else {
	dOut(m_dbgExecuteInfo, "OSAnchor already initialized.");
    }
  }

  private boolean isStrValid(String s)
  {
    return (s != null) && (s.length() > 0);
  }

  /**
   * Fills the per-request fields. The command token, movement, multi-select, page size and context
   * id are read on every request. The filter, container and mode fields are reset and read again
   * only when the token is not SearchTokenUpdate, so an Update keeps the values already on this
   * instance.
   */
  private void parseParameters()
  {
    String strTemp = null;
    m_strCmdToken = null;
    m_bMovementNext = false;
    m_bMovementPrev = false;
    m_strContextId = null;
    m_bMultiSelect = false;
    // Reset on every request so that a missing OS.ResultsPerPage falls back to 14, not to the
    // previous page size.
    m_iMaxEntriesPerPage = DEFAULT_ENTRIES_PER_PAGECOUNT;
    m_strContextId = m_req.getParameter(SEARCH_CMD_CONTEXTID);
    if(!isStrValid(m_strContextId)) {
      m_strContextId = "";
    }
    dOut(m_dbgExecuteInfo, SEARCH_CMD_CONTEXTID + "="+m_strContextId);

    m_strCmdToken = m_req.getParameter(SEARCH_CMD_TOKEN_PARAM);
    if(!isStrValid(m_strCmdToken)) {
      m_strCmdToken = SEARCH_TOKEN_INIT;
    }
    dOut(m_dbgExecuteInfo, "SearchCmdToken = "+m_strCmdToken);

    // Only the exact strings "Next" and "Prev" count; anything else leaves both movement flags
    // false.
    strTemp = m_req.getParameter(SEARCH_CMD_MOVEMENT);
    if(isStrValid(strTemp)) {
      if(strTemp.compareTo(SEARCH_MOVEMENT_NEXT) == 0) {
	m_bMovementNext = true;
	m_bMovementPrev = false;
	dOut(m_dbgExecuteInfo, "Move NEXT command");
      } else if(strTemp.compareTo(SEARCH_MOVEMENT_PREV) == 0) {
	m_bMovementPrev = true;
	m_bMovementNext = false;
	dOut(m_dbgExecuteInfo, "Move PREV command");
      }
    }

    strTemp = m_req.getParameter("OS.MultiSelect");
    if(isStrValid(strTemp) && strTemp.equalsIgnoreCase("true")) {
      m_bMultiSelect = true;
      dOut(m_dbgExecuteInfo, "OS.Multiselect = true");
    } else if(isStrValid(strTemp) && strTemp.equalsIgnoreCase("false")) {
      m_bMultiSelect = false;
      dOut(m_dbgExecuteInfo, "OS.Multiselect = false");
    } else {
      m_bMultiSelect = false; // default is single select mode (radiobuttons)
      dOut(m_dbgExecuteInfo, "OS.Multiselect = defaulting to false");
    }

    // Lookup order: the request parameter, then the preference OS.MSResultsPerPage or
    // OS.SSResultsPerPage, chosen by multi-select. Examples: "0" becomes 1, "900" becomes 500, and
    // "abc" fails to parse, so the size stays 14 and "" is echoed back.
    strTemp = m_req.getParameter("OS.ResultsPerPage");
    if(!isStrValid(strTemp)) {
	String prefix = (m_bMultiSelect)?"MS":"SS";
	strTemp = m_taskContext.getPersistentData("OSPrefs", "OS."+prefix+"ResultsPerPage");
    }	
    if(isStrValid(strTemp)) {
	try {
	    m_iMaxEntriesPerPage = Integer.parseInt(strTemp);
	} catch (Exception e){
	    dOut(m_dbgExecuteInfo, "Can't parse OS.ResultsPerPage = <"+strTemp+">");
	    dOut(m_dbgExecuteInfo, getStackTrace(e));
	    strTemp = "";
	}
	if(m_iMaxEntriesPerPage < 1){
	    m_iMaxEntriesPerPage = 1;
	    strTemp = "1";
	    dOut(m_dbgExecuteInfo, "OS.ResultsPerPage can't be < 1");
	} else if(m_iMaxEntriesPerPage > MAX_ENTRIES_PER_PAGECOUNT){
	    m_iMaxEntriesPerPage = MAX_ENTRIES_PER_PAGECOUNT;
	    strTemp = Integer.toString(MAX_ENTRIES_PER_PAGECOUNT);
	    dOut(m_dbgExecuteInfo, "OS.ResultsPerPage can't be > "+MAX_ENTRIES_PER_PAGECOUNT);
	}
    } else {
	strTemp = "";
    }
    // The echoed value is the clamped one, so the page shows the size that was actually used.
    m_resultStrings.put("OS.ResultsPerPage", strTemp);
    dOut(m_dbgExecuteInfo, "OS.ResultsPerPage = <"+strTemp+">");

    // compute object selector mode
    if(!m_strCmdToken.equalsIgnoreCase(SEARCH_TOKEN_UPDATE)) {
      // init or post
      // these params are new/override params from quicklist
      m_strContainer = null;
      // Each non-Update request starts from these defaults and new sets, so filters and flags from
      // an earlier request on this instance do not carry over.
      m_bCurrentContextSelectable = false;
      m_strNameFilter = null;
      m_arStrTypeFilter = null;
      m_strTypeFilter = null;
      m_hsTypeFilter = new HashSet();
      m_hsAuxTypeFilterEntries = new HashSet();
      m_hAdvSelCriterion = new Hashtable();
      m_bSearchOnStartup = false;
      m_bSearchSubContainers = true;
      m_bShowAuxClasses = false;
      m_bShowSubClasses = true;
      m_bShowGlue = false;
      m_bRootSelectable = false;
      m_bThisSelectable = false;
      m_bPublicSelectable = false;
      m_bBrowseMode = true;
      m_bExcludeMode = false;
      m_bMatchAllTypes = false;
      m_bMatchAllContainers = false;
      m_bMatchLeafObjects = false;
      m_bMatchNonPartitionedContainers = false;
      m_bMatchAllPartitions = false;
      m_bAdvancedSelection = false;
      // The state buffer is recreated only here, so on Update the error message still shows the
      // state captured when the search was set up.
      m_dbgOSState = new StringBuffer(1024);
      m_showSubordinateCount = true;
      m_bShowFileSystemDirectory = false;
      m_bShowFileSystemFile = false;
      m_bShowFileSystemNetwareVolume = false;
      m_bFileSystemBrowseVolume = false;
      m_bShowVolumeObjectForFileSystem = true;

      // Advanced Selection param
      strTemp = m_req.getParameter("OS.AdvancedSelection");
      // Only "true" or "false", in any case, is recognized; anything else leaves advanced
      // selection off.
      if(isStrValid(strTemp) && strTemp.equalsIgnoreCase("true")) {
	m_bAdvancedSelection = true;
	dOut(m_dbgOSState, "OS.AdvancedSelection = true");
      } else if(isStrValid(strTemp) && strTemp.equalsIgnoreCase("false")) {
	m_bAdvancedSelection = false;
	dOut(m_dbgOSState, "OS.AdvancedSelection = false");
      } else {
	m_bAdvancedSelection = false; // default is not in on for now
	dOut(m_dbgOSState, "OS.AdvancedSelection = defaulting to false");
      }

      // Container param
      dOut(m_dbgOSState, "Determining starting container/context...");
      if(!isStrValid(m_strCmdToken) || m_strCmdToken.equalsIgnoreCase(SEARCH_TOKEN_INIT)){
	dOut(m_dbgOSState, "    In Init state...");
	// do the following to determine starting container if we're in Init state.
	// 1) check anchor for OS.InitialContext parameter	- trumps all
	// 2) check properties page for OS.AlwaysContext setting - trumps 3 & 4
	// 3) check session cache for OS.LastContainer
	// 4) check properties page for OS.StartingContext setting
	m_strContainer = m_req.getParameter("OS.InitialContext");
	// The token is never empty at this point, because it defaulted to SearchTokenInit above, so
	// this branch runs exactly for Init requests.
	if(isStrValid(m_strContainer)){
	    dOut(m_dbgOSState, "    Using OS.InitialContext param = "+m_strContainer);
	} else {
	    dOut(m_dbgOSState, "    No OS.InitialContext param.");
            m_strContainer = m_taskContext.getPersistentData(
                                        "OSPrefs", "OS.AlwaysContext");
            if(isStrValid(m_strContainer)){
		dOut(m_dbgOSState, "    Using OS.AlwaysContext param = "+m_strContainer);
	    } else {
	      dOut(m_dbgOSState, "    No OS.AlwaysContext pref.");
	      m_strContainer = (String)m_taskContext.getAuthAttribute("OS.LastContainer");
	      if(isStrValid(m_strContainer)){
		dOut(m_dbgOSState, "    Using cached context = "+m_strContainer);
	      } else {
		dOut(m_dbgOSState, "    No cached context.");
		m_strContainer = m_taskContext.getPersistentData(
					    "OSPrefs", "OS.StartingContext");
		if(isStrValid(m_strContainer)){
		    dOut(m_dbgOSState, "    Using first-time OS.StartingContext pref = "+m_strContainer);
		} else {
		    dOut(m_dbgOSState, "    No first-time OS.StartingContext preference...");
		}
	      }
	    }
	}
    } else {
	dOut(m_dbgOSState, "    In "+m_strCmdToken+" state...");
    }
    // Non-Init requests, and Init requests where none of the four sources gave a name, fall back
    // to the OS.Container parameter.
    if(!isStrValid(m_strContainer)){
	m_strContainer = m_req.getParameter("OS.Container");
	if(isStrValid(m_strContainer)){
	    dOut(m_dbgOSState, "    Using OS.Container param = "+m_strContainer);
	} else {
	    dOut(m_dbgOSState, "    No OS.Container param.");
	}
    }
  
    // A container that is empty or not found in the namespace is normalized only in two cases:
    // null becomes "[root]", and "root" becomes "[root]". Any other name, including "", is kept as
    // given; performPost treats "" as the root and reports a name it cannot resolve.
    if(!isStrValid(m_strContainer) || !oeExists(m_strContainer)) {
      // retriever will display error if m_strContainer == null
      if(m_strContainer == null){
	  dOut(m_dbgOSState, "    The name of a valid context was not found; defaulting to [root]");
	  m_strContainer = "[root]";
      } else if(m_strContainer.equals("root")){
	  m_strContainer = "[root]"; // [] it and use it
      }// otherwise, leave it alone
    }  // else we have a valid container name
  
    // Mode (search or browse) param
    strTemp = m_req.getParameter("OS.Mode");
    // Mode comes from the request and then from the OS.StartupMode preference; only "Search", in
    // any case, selects search mode, and everything else means browse.
    if(!isStrValid(strTemp)) {
	strTemp = m_taskContext.getPersistentData(
				"OSPrefs", "OS.StartupMode");
    }
    if(isStrValid(strTemp) && strTemp.equalsIgnoreCase("Search")) {
      m_bBrowseMode = false;
      dOut(m_dbgOSState, "OS.Mode = Search");
    } else {
      m_bBrowseMode = true;
      dOut(m_dbgOSState, "OS.Mode = Browse");
    }

    // Name Filter param
    m_strNameFilter = m_req.getParameter("OS.NameFilter");
    // An empty name filter is stored as "*", which performPost treats as "no name filtering".
    if(!isStrValid(m_strNameFilter))
      m_strNameFilter = "*";
    dOut(m_dbgOSState, "OS.NameFilter = "+ m_strNameFilter);

    // Type Filter param
    m_strTypeFilter = m_req.getParameter("OS.TypeFilter");
    // Advanced criteria are read before the split so that splitTypeFilter can skip names that have
    // a criterion; "*" becomes the default only when neither source gives a type.
    int numCrit = readAdvancedTypeFilters();
    if(!isStrValid(m_strTypeFilter) && numCrit == 0){
	// apparently, no type filter, so default it...
	m_strTypeFilter = "*";
	dOut(m_dbgOSState, "No typeFilter found.  Defaulting to '"+m_strTypeFilter+"'");
    }
    // Splitting sets the pseudo-token flags as a side effect; simplifySpecialOptions and the
    // exclude step then rewrite the list based on those flags.
    ArrayList tf = splitTypeFilter(m_strTypeFilter, m_hAdvSelCriterion);
    tf = simplifySpecialOptions(tf);
    if(m_bExcludeMode){
	tf = doExcludeProcessing(tf);
    }

    // Only Init writes the type-filter keys; outputTypesInfoToPropertyObject also appends the
    // advanced type names to tf, so on Init they go on into m_hsTypeFilter and m_arStrTypeFilter.
    if(m_strCmdToken.compareTo(SEARCH_TOKEN_INIT) == 0) {
	// we are getting initialized
	outputTypesInfoToPropertyObject(tf, m_hAdvSelCriterion);
    }

    String tp = null;
    // keep a hashtable of the types the user passes in their type filter (for later check in isSelectable)
    // keep 0 length string out of the hash, that really means no type
    for(int i=0; i<tf.size(); i++){
      // "*" and empty names are kept out of the set, so a plain "*" filter leaves m_hsTypeFilter
      // empty.
      tp = (String)tf.get(i);
      if(isStrValid(tp) && !tp.equalsIgnoreCase("*")){
	m_hsTypeFilter.add(tp);
	if(m_taskContext.getDirUtils().isAuxClass(tp)){
	  m_hsAuxTypeFilterEntries.add(tp);
	}
      }
    }
    
    // check typeFilter for additional criterion to show the Volume object
    for (int i = 0; i < tf.size(); i++) {
	// Case-insensitive checks on the final list; a "Volume" entry clears
	// m_bShowVolumeObjectForFileSystem, so Volume is not appended a second time below.
	String type = (String) tf.get(i);
	if (type.equalsIgnoreCase("Directory"))
	    m_bShowFileSystemDirectory = true;
	else if (type.equalsIgnoreCase("File"))
	    m_bShowFileSystemFile = true;
	else if (type.equalsIgnoreCase("Netware Volume"))
	    m_bShowFileSystemNetwareVolume = true;
	else if (type.equalsIgnoreCase("Volume"))
	    m_bShowVolumeObjectForFileSystem = false;
    }

    // Asking for any file-system type forces browse mode and tells the page to offer simple
    // browsing only.
    if ((m_bShowFileSystemDirectory) || (m_bShowFileSystemFile)
	    || (m_bShowFileSystemNetwareVolume)) {
	m_bFileSystemBrowseVolume = true;
	m_resultStrings.put("OS.Simple.Browsing.Only", "true");
	m_bBrowseMode = true; // force browse mode
    } else {
	m_resultStrings.put("OS.Simple.Browsing.Only", "false");
    } 
    
    // Volume is appended so the query also returns the volumes that lead to the requested
    // file-system entries, unless the filter already named Volume.
    if(m_bShowVolumeObjectForFileSystem && (m_bShowFileSystemDirectory
	    || m_bShowFileSystemFile || m_bShowFileSystemNetwareVolume)) {
	tf.add("Volume");
    }

    // Save OS.LastContainer in authAttribs so we can always use last context
    // if we were in browse volume mode, we don't cache it
    if(!m_bFileSystemBrowseVolume){
	// The container is cached for the next Init request, which reads it back as OS.LastContainer;
	// this is skipped while browsing file-system volumes.
	m_taskContext.setAuthAttribute("OS.LastContainer", m_strContainer);
	dOut(m_dbgOSState, "Starting container = "+ m_strContainer
				+"; cached it!");
    }
    
    // The array is built after the Volume addition, so performPost's filter entry includes it.
    m_arStrTypeFilter = new String[tf.size()];
    tf.toArray(m_arStrTypeFilter);
    if(!m_hsAuxTypeFilterEntries.isEmpty()){
	m_bShowAuxClasses = true;
    }
    dOut(m_dbgOSState, "OS.TypeFilter = "+ m_strTypeFilter);
    dOut(m_dbgOSState, "m_bMatchAllTypes = "+ m_bMatchAllTypes);
    dOut(m_dbgOSState, "m_bMatchAllContainers = "+ m_bMatchAllContainers);
    dOut(m_dbgOSState, "m_bMatchLeafObjects = "+ m_bMatchLeafObjects);
    dOut(m_dbgOSState, "m_bMatchNonPartitionedContainers = "+ m_bMatchNonPartitionedContainers);
    dOut(m_dbgOSState, "m_bMatchAllPartitions = "+ m_bMatchAllPartitions);
    dOut(m_dbgOSState, "m_bShowGlue = "+ m_bShowGlue);
    
    // SearchSubContainers param
    strTemp = m_req.getParameter("OS.SearchSubContainers");
    // Both flags default to true; only the value "false", in any case, turns them off.
    if(isStrValid(strTemp) && strTemp.equalsIgnoreCase("false"))
      m_bSearchSubContainers = false;
    else
      m_bSearchSubContainers = true;
    dOut(m_dbgOSState, "OS.SearchSubContainers = "+ m_bSearchSubContainers);

    // ShowSubclasses param
    strTemp = m_req.getParameter("OS.ShowSubClasses");
    if(isStrValid(strTemp) && strTemp.equalsIgnoreCase("false"))
      m_bShowSubClasses = false;
    else
      m_bShowSubClasses = true;
    dOut(m_dbgOSState, "OS.ShowSubClasses = "+ m_bShowSubClasses);

    // SearchOnStartup param
    strTemp = m_req.getParameter("OS.SearchOnStartup");
    // The request value takes precedence over the OS.StartupSearch preference; only "true" enables
    // a search on startup.
    if(!isStrValid(strTemp)) {
	strTemp = m_taskContext.getPersistentData(
			    "OSPrefs", "OS.StartupSearch");
    }
    if(isStrValid(strTemp) && strTemp.equalsIgnoreCase("true")) {
      m_bSearchOnStartup = true;
      dOut(m_dbgOSState, "OS.SearchOnStartup = true");
    } else if(isStrValid(strTemp) && strTemp.equalsIgnoreCase("false")) {
      m_bSearchOnStartup = false;
      dOut(m_dbgOSState, "OS.SearchOnStartup = false");
    } else {
      m_bSearchOnStartup = false; // default is don't search
      dOut(m_dbgOSState, "OS.SearchOnStartup = defaulting to false");
    }
    
    // ShowSubordinateCount
    strTemp = m_req.getParameter("OS.ShowSubordinateCount");
    if(!isStrValid(strTemp)) {
	strTemp = m_taskContext.getPersistentData(
			    "OSPrefs", "OS.ShowSubordinateCount");
    }
    // An absent value or "true" shows subordinate counts, "false" hides them, and any other value
    // also shows them.
    if(!isStrValid(strTemp) || strTemp.equalsIgnoreCase("true")) {
	m_showSubordinateCount = true;
	dOut(m_dbgOSState, "OS: OS.SearchOnStartup = true");
    } else if(isStrValid(strTemp) && strTemp.equalsIgnoreCase("false")) {
	m_showSubordinateCount = false;
	dOut(m_dbgOSState, "OS: OS.ShowSubordinateCount = false");
    } else {
	m_showSubordinateCount = true; // default is do show subordinate
	dOut(m_dbgOSState, "OS: OS.ShowSubordinateCount = defaulting to true");
    }
  }
  }

  // probably should use task util for this
  private boolean oeExists(String containerName){
    // Any SPIException from doesExist is treated as "does not exist".
    boolean ret = false;
    try {
	ret =  m_namespace.doesExist(m_treeOE, containerName);
    } catch(SPIException e){
    }
    return ret;
  }

  /**
   * Reads up to OS.TypeFilter.cnt pairs of name and criterion, storing each pair whose parts are
   * both non-empty and adding the name to the type sets. A count that does not parse is treated as
   * 0. The count is returned as parsed, even when some indexes were skipped.
   */
  private int readAdvancedTypeFilters(){
    // read advanced type filters
    String strTemp = m_req.getParameter("OS.TypeFilter.cnt");
    int numCrit = 0;
    if(isStrValid(strTemp)) {
	try {
	    numCrit = Integer.parseInt(strTemp);
	} catch (Exception e){
	    dOut(m_dbgOSState, "Can't parse OS.TypeFilter.cnt = <"+strTemp+">");
	    dOut(m_dbgOSState, getStackTrace(e));
	}
    }
    if(numCrit > 0){
	String name = null, crit = null;
	// every criterion index needs its own request parameters
	int numParams = 0;
	// Counting the request parameters bounds the loop. Example: a count of 1000 with 12 parameters
	// reads indexes 0 to 11 only.
	Enumeration pn = m_req.getParameterNames();
	while(pn != null && pn.hasMoreElements()){
	    pn.nextElement();
	    numParams++;
	}
	int numToRead = Math.min(numCrit, numParams);
	for(int i=0; i<numToRead; i++){
	    name = m_req.getParameter("OS.TypeFilter."+i+".name");
	    crit = m_req.getParameter("OS.TypeFilter."+i+".crit");
	    if(isStrValid(name) && isStrValid(crit)){
		// A later index with the same name overwrites the earlier criterion.
		m_hAdvSelCriterion.put(name, crit);
		// keep a hashtable of the types the user passes in their type filter
		m_hsTypeFilter.add(name);
		if(m_taskContext.getDirUtils().isAuxClass(name)){
		  m_hsAuxTypeFilterEntries.add(name);
		}
		dOut(m_dbgOSState, "Advanced selection for type["+i+"] = "+name+"  crit="+crit);
            }
	}
    }
    return numCrit;
  }

  private ArrayList simplifySpecialOptions(ArrayList tf){
    // resolve options for banks of objects to either matchAllContainers, or matchAll
    if(m_bMatchAllPartitions && m_bMatchNonPartitionedContainers){
      // Example: "[partitions]" together with "[non-partitions]" becomes "[containers]", and the
      // two narrower flags are then cleared.
      m_bMatchAllContainers = true;
    }
    if(m_bMatchAllContainers){
      // these are subsets of (!=) [containers]
      m_bMatchAllPartitions = false;
      m_bMatchNonPartitionedContainers = false;
    }
    
    // resolve matchAllTypes vs other options
    if(m_bMatchAllTypes || (m_bMatchLeafObjects && m_bMatchAllContainers)){
      // matching * or matching leaves + containers == matching *
      tf = new ArrayList();
      // Example: "[containers]" plus "[non-containers]", or a literal "*", collapses the whole
      // list to ["*"], and every narrower match flag is cleared.
      tf.add("*");
      m_bMatchAllTypes = true;
      m_bMatchAllContainers = false;	// matchAllTypes trumps this
      m_bMatchAllPartitions = false;	// matchAllTypes trumps this
      m_bMatchLeafObjects = false;	// matchAllTypes trumps this
      m_bMatchNonPartitionedContainers = false;	// matchAllTypes trumps this
    }
    return tf;
  }

  /**
   * In exclude mode with match-all, the list becomes empty. Otherwise the concrete names are
   * passed as a set to getSelectableTypes, whose array replaces the list; a null result keeps the
   * list as it was.
   */
  private ArrayList doExcludeProcessing(ArrayList tf){
    // handle the exclude types processing
    if(m_bMatchAllTypes){
      // matching * - [-types] == nothing
        tf = new ArrayList();
    } else {
      if(tf.size() > 0){
	String tp = null;
	HashSet hsTmp = new HashSet();
	// build a set from tf, then send it off to the dir utils for processing
	// keep 0 length string out of the hash, that really means no type.
	for(int i=0; i<tf.size(); i++){
	  tp = (String)tf.get(i);
	  if(isStrValid(tp) && !tp.equalsIgnoreCase("*")){
	    hsTmp.add(tp);
	  }
	}
	String saTmp[] = m_taskContext.getDirUtils().getSelectableTypes(hsTmp);
	if(saTmp != null){
	  tf = new ArrayList();
	  for(int i=0; i<saTmp.length; i++){
	    tf.add(saTmp[i]);
	  }
	}
      }
    }
    return tf;
  }

  /**
   * Writes the type choices for the page. Each entry becomes OS.TypeFilter.N.name,
   * OS.TypeFilter.N.displayname and OS.TypeFilter.N.crit, plus OS.TypeFilter.cnt, and each active
   * pseudo flag becomes an OS.PseudoTypeFilter.N pair. The caller's tf list is extended in place.
   */
  private void outputTypesInfoToPropertyObject(ArrayList tf, Hashtable hAdvSelCriterion){
      String name;
      String dname;
      ArrayList dtf;

      // push all eligible types into the incoming list of type filters
      // (to be output to the properties object)
      if(!m_bMatchAllTypes && hAdvSelCriterion != null){
	  // Advanced type names are appended only when not matching all types, since match-all shows a
	  // single "All" entry.
	  Enumeration advSelTypes = hAdvSelCriterion.keys();
	  if(advSelTypes != null){
	      while(advSelTypes.hasMoreElements()) {
		  name = (String)advSelTypes.nextElement();
		  tf.add(name);
	      }
	  }
      }

      // sort on the displayname here...
      dtf = new ArrayList();
      // With match-all, tf is ["*"] and gets the one localized OS.All display name.
      if(m_bMatchAllTypes){
	  dname = eMFrameUtils.getLocalizedString("FwResources", "OS.All", m_taskContext);
	  dtf.add(dname);
      } else {
	  // The loop below reads dtf.get(i) alongside tf.get(i), so dtf must end up the same length
	  // and order as tf.
	  m_taskContext.getDirUtils().createSortedTypeArrays(tf, dtf, m_taskContext);
      }

      // output type filter info to properties page, for later match to selections on post
      int cnt = 0;
      String crit;
      for(int i=0; i < tf.size(); i++){
	  name = (String)tf.get(i);
	  // cnt advances only on written entries, so the indexes stay contiguous even when empty names
	  // are skipped.
	  if(name == null || name.length() <= 0){
	      continue;
	  }
	  dname = (String)dtf.get(i);
	  crit = (String)m_hAdvSelCriterion.get(name);
	  m_resultStrings.put("OS.TypeFilter."+cnt+".name", name);
	  m_resultStrings.put("OS.TypeFilter."+cnt+".displayname", dname);
	  m_resultStrings.put("OS.TypeFilter."+cnt+".crit", (crit == null || crit.length() == 0) ? "" : crit);
	  cnt++;
      }
      m_resultStrings.put("OS.TypeFilter.cnt", ""+cnt);

      // output info on pseudo type filters to properties page
      ArrayList pt = new ArrayList();
      ArrayList dpt = new ArrayList();
      if (m_bMatchAllContainers) {
	  pt.add("[containers]");
	  dpt.add(eMFrameUtils.getLocalizedString("FwResources", "OS.AllContainers", m_taskContext));
      }
      if(m_bMatchLeafObjects){
	  pt.add("[non-containers]");
	  dpt.add(eMFrameUtils.getLocalizedString("FwResources", "OS.AllLeafObjects", m_taskContext));
      }
      if(m_bMatchNonPartitionedContainers){
	  pt.add("[non-partitions]");
	  dpt.add(eMFrameUtils.getLocalizedString("FwResources", "OS.NonPartitionedContainers", m_taskContext));
      }
      if(m_bMatchAllPartitions){
	  pt.add("[partitions]");
	  dpt.add(eMFrameUtils.getLocalizedString("FwResources", "OS.AllPartitions", m_taskContext));
      }
      if(m_bRootSelectable) {
	  pt.add("[root]");
	  dpt.add(eMFrameUtils.getLocalizedString("FwResources", "OS.Root", m_taskContext));
      }
      if(m_bThisSelectable) {
	  pt.add("[this]");
	  dpt.add(eMFrameUtils.getLocalizedString("FwResources", "OS.This", m_taskContext));
      }
      if(m_bPublicSelectable) {
	  pt.add("[public]");
	  dpt.add(eMFrameUtils.getLocalizedString("FwResources", "OS.Public", m_taskContext));
      }
      if (m_bShowGlue) {
	  pt.add("[glue]");
	  dpt.add(eMFrameUtils.getLocalizedString("FwResources", "OS.ShowGlue", m_taskContext));
      }
      // Name and display-name lists are passed to sortKeyValues together before output, and the
      // loop writes them pairwise by index.
      eMFrameUtils.sortKeyValues(dpt, pt, m_taskContext);
      for(int i=0; i < pt.size(); i++){
	  m_resultStrings.put("OS.PseudoTypeFilter."+i+".name", pt.get(i));
	  m_resultStrings.put("OS.PseudoTypeFilter."+i+".displayname", dpt.get(i));
      }
      m_resultStrings.put("OS.PseudoTypeFilter.cnt", ""+pt.size());
  }


  /**
   * Writes the values every page needs. It always resets Search.ShowResultSet to "false", sets
   * OS.Mode and the pseudo-object string, and echoes the search parameters except on Update. The
   * command-specific step that follows may overwrite these values.
   */
  private void performInit() {
    dOut(m_dbgExecuteInfo, "   >performInit: Performing INIT...");
    m_resultStrings.put(SEARCH_CMD_SHOWRESULTSET, "false");
    // parseParameters never leaves this null, so a context id, possibly "", is always written
    // here; Post later overwrites it with a new id.
    if(m_strContextId != null) {
      m_resultStrings.put(SEARCH_CMD_CONTEXTID, m_strContextId);
    }
    // Provide mode changes
    if(m_bBrowseMode) {
      m_resultStrings.put("OS.Mode", "Browse");
    } else {
      m_resultStrings.put("OS.Mode", "Search");
    }
    // pseudo objects are set regardless of mode
    m_iNumPseudoObjects = 0;
    // Three positions for root, this and public, each set to 'R', 'T' or 'P' or left as '.'.
    // Example: root and public give "R.P" and a count of 2.
    StringBuffer pObjs = new StringBuffer("...");
    String po;
    if(m_bRootSelectable) {
      pObjs.setCharAt(0, 'R');
      m_iNumPseudoObjects++;
    }
    if(m_bThisSelectable) {
      pObjs.setCharAt(1, 'T');
      m_iNumPseudoObjects++;
    }
    if(m_bPublicSelectable) {
      pObjs.setCharAt(2, 'P');
      m_iNumPseudoObjects++;
    }
    po = pObjs.toString();
    m_resultStrings.put(SEARCH_CMD_PSEUDOOBJECTS, po);
    dOut(m_dbgExecuteInfo, "    performInit: Search.PseudoObjects = <"+po+">");
    // set the (new/override) search parameters, except on update
    if(m_strCmdToken.compareTo(SEARCH_TOKEN_UPDATE) != 0) {
      // Update skips this echo because the container and filters it would send belong to the
      // search that is already cached.
      m_resultStrings.put("OS.Container", m_strContainer);
      m_resultStrings.put("OS.TypeFilter", m_strTypeFilter);
      m_resultStrings.put("OS.NameFilter", m_strNameFilter);
      if(m_bSearchSubContainers) {
	m_resultStrings.put("OS.SearchSubContainers", "true");
      } else {
	m_resultStrings.put("OS.SearchSubContainers", "false");
      }
      if(m_bShowSubClasses) {
	m_resultStrings.put("OS.ShowSubClasses", "true");
      } else {
	m_resultStrings.put("OS.ShowSubClasses", "false");
      }
      if(m_bSearchOnStartup) {
	m_resultStrings.put("OS.SearchOnStartup", "true");
      } else {
	m_resultStrings.put("OS.SearchOnStartup", "false");
      }
      if(m_bAdvancedSelection){
	m_resultStrings.put("OS.AdvancedSelection", "true");
      } else {
	m_resultStrings.put("OS.AdvancedSelection", "false");
      }
    }
    dOut(m_dbgExecuteInfo, "   <performInit: Completed INIT...");
  }

    /**
     * Replaces any earlier cached search with a new SearchObjectContext under a fresh id,
     * configures its ResultModifier from the filters, resolves the container, runs getChildren and
     * shows the first page. Returns false when the container cannot be resolved or getChildren
     * throws.
     */
    private boolean performPost() 
    {
        dOut(m_dbgExecuteInfo, "   >performPost: Performing POST...");
	boolean bRet = true;
	// toss any prior searches
        if((m_strContextId != null) && (m_strContextId.length() > 0)) {
	    // toss the old cached searchContext
	    m_authContext.remove(m_strContextId);
	    dOut(m_dbgExecuteInfo, "    performPost: Removed from session cache searchContext = "+ m_strContextId);
        }
        SearchObjectContext searchContext = new SearchObjectContext(m_taskContext, m_treeOE, null);
        // The previous context, if any, was removed above, so the cache holds only one search per
        // Post chain; the new id goes into the result Properties as Search.ContextId for later
        // Updates.
        m_strContextId = getUniqueString();
	m_authContext.put(m_strContextId, searchContext);

        dOut(m_dbgExecuteInfo, "    performPost: Cached "+SEARCH_CMD_CONTEXTID+" = "+ m_strContextId);
        m_resultStrings.put(SEARCH_CMD_CONTEXTID, m_strContextId);
        dOut(m_dbgExecuteInfo, "    performPost: Put "+SEARCH_CMD_CONTEXTID+" = "+ m_strContextId+" in property object.");

	// Result Modifier filter construction.
	ResultModifier rm = null;
	// sort mode for the result modifier; a one-level NDS search uses mode 0
	int sortMode = 3;
	if(!m_bSearchSubContainers && m_namespace instanceof NDSNamespace){
	    sortMode = 0;
	}

	// In advanced selection, each type and its criterion are added to a FilterResultModifier
	// through addASXMLFilterInfoToRM instead of a plain ResultModifier.
	if(m_bAdvancedSelection){
	    rm = new FilterResultModifier("AdvancedSearchModifier", sortMode, null, m_bSearchSubContainers);
		Enumeration types = m_hAdvSelCriterion.keys();
		while(types.hasMoreElements()){
		    String typeName = (String)types.nextElement();
		    String typeCrit = (String)m_hAdvSelCriterion.get(typeName);
		    FwDirUtils dirUtils =  (FwDirUtils)m_taskContext.getDirUtils();
		    dirUtils.addASXMLFilterInfoToRM((FilterResultModifier)rm, typeName, typeCrit, m_taskContext);
		    
		}
	    
	} else {
	    rm = new ResultModifier("SearchModifier");
	    rm.setSortByKey(sortMode);
	    // set search subcontainer so that getChildren searches from the container specified
	    rm.setSubContainerSearch(m_bSearchSubContainers);
	}
	// These settings apply to both kinds of modifier; the simple AND-advanced option is turned off
	// here, while isAdvCritMatch turns it on for its one-object check.
	rm.setIncludeSubClasses(m_bShowSubClasses);
	rm.setIncludeAuxClasses(m_bShowAuxClasses);
	rm.setShowGlue(m_bShowGlue);
	
	rm.setSimpleAndOpAdvanced(false);
	// parseParameters sets m_bFileSystemBrowseVolume whenever any of these three flags is set, so
	// the value passed here is 1.
	if (m_bShowFileSystemDirectory || m_bShowFileSystemFile || m_bShowFileSystemNetwareVolume) {
	    int allowFileSystemBrowse = 0;
	    if (m_bFileSystemBrowseVolume) 
		allowFileSystemBrowse = allowFileSystemBrowse | 1;
	    rm.setAllowFileSystemBrowse(allowFileSystemBrowse);
	}

	// when browsing for leaf objects the type filter is reduced to "*"
	boolean bOptimizedMatchAll = m_bBrowseMode && m_bMatchLeafObjects;
	if(bOptimizedMatchAll){
	  m_arStrTypeFilter = new String[]{"*"};
	  dOut(m_dbgOSState, "    performPost: Matching leaf objects in browse mode; optimizing type filter to '*'");
	}
	ResultModifierFilterEntry filterEntry = null;
	
	// set/save the result modifier for this search (if name filter & type filter are present)
	if (isStrValid(m_strNameFilter) && (m_arStrTypeFilter != null) && (m_arStrTypeFilter.length > 0)) {
	    // The first filter entry pairs the name filter with the full type list; without it, and
	    // without any later entry, isValidRM fails and no query runs.
	    filterEntry = new ResultModifierFilterEntry(m_strNameFilter, m_arStrTypeFilter);
	    rm.addFilter(filterEntry);
	}
	
	// extra container/leaf filters are only needed when not matching everything
	// or when the name filter contains a filtering string
	if((!m_bMatchAllTypes && !bOptimizedMatchAll)
	  || (isStrValid(m_strNameFilter) && !m_strNameFilter.equals("*"))) {
	  // in browse mode, or when bringing back containers as a group,
	  // add the selectable container types
	  if(m_bBrowseMode || m_bMatchAllContainers || m_bMatchNonPartitionedContainers
		|| m_bMatchAllPartitions){
	    String c[] = null;
	    HashSet hsTmp = null;
	    // restrict to the type filter only when there is no name filter
	    if(isStrValid(m_strNameFilter) && m_strNameFilter.equals("*")){
	      // When the name filter is not "*", hsTmp stays null, so getSelectableContainerTypes is
	      // called without the type restriction.
	      hsTmp = m_hsTypeFilter;
	    }
            c = m_taskContext.getDirUtils().getSelectableContainerTypes(hsTmp);
            if(c != null){
	      // In browse mode the container entry uses "*", so every container appears for
	      // navigation; showChildEntries then clears the selectable mark on containers whose names
	      // do not match.
	      String tmpNameFilter = (m_bBrowseMode) ? "*" : m_strNameFilter;
	      filterEntry = new ResultModifierFilterEntry(tmpNameFilter, c);
	      rm.addFilter(filterEntry);
	    }
	  }
	  if(m_bMatchLeafObjects){
            // Leaf types are looked up from m_hsTypeFilter whatever the name filter, and they keep
            // the real name filter.
            String c[] = m_taskContext.getDirUtils().getSelectableLeafTypes(m_hsTypeFilter);
            if(c != null){
	      filterEntry = new ResultModifierFilterEntry(m_strNameFilter, c);
	      rm.addFilter(filterEntry);
	    }
	  }
	}
        searchContext.setModifier(rm);

        ObjectEntry oeContainer = null;
	dOut(m_dbgExecuteInfo, "    performPost: Getting oe for m_strContainer = "+ m_strContainer);
	// avoid calling getObjectEntry if they had some bad, name...
	if(m_strContainer==null || m_strContainer.length()==0 ||
	   m_strContainer.equalsIgnoreCase("[root]") ||
	   m_strContainer.equalsIgnoreCase(m_treeOE.getName())){
	    // start from root
	    oeContainer = m_treeOE;
	} else {
	    try {
	      oeContainer = m_namespace.getObjectEntry(m_treeOE, m_strContainer);
	    } catch (SPIException e){
		// a missing container is reported below
	    }
	}
	// Searching inside a Volume container turns on file-system browsing even when no file-system
	// types were requested.
	if (!m_bShowFileSystemDirectory && !m_bShowFileSystemFile
		&& !m_bShowFileSystemNetwareVolume && oeContainer !=null) {
	    ObjectType ot = oeContainer.getObjectType();
	    if (ot.getName().equalsIgnoreCase("Volume"))
		rm.setAllowFileSystemBrowse(1);
	}
	
	if (oeContainer != null) {
	    // set the container under which the search will take place into searchContext
	    searchContext.setContainer(oeContainer);
	    dOut(m_dbgExecuteInfo, "    performPost: Set search context Container oe = "+oeContainer);
	    // The enumeration is cleared before the new query so a failed query does not leave an old
	    // one in place; it is set again below in every case.
	    searchContext.setChildrenEnumeration(null);
	    dOut(m_dbgExecuteInfo, "    performPost: Set result modifier for search = ");
	    dumpRM(searchContext.getModifier());
	}
	ObjectEntryEnumeration oee = null;
	// Starting from an empty enumeration means the search context always gets a non-null one,
	// including when the container is missing or isValidRM is false and no query runs.
	ObjectEntryEnumeration oee2 = new DefaultIndexedObjectEntryEnumeration(null, null); // empty enum
	if(oeContainer == null){
	    m_PostError = eMFrameUtils.getLocalizedString("FwResources", 
				"OS.DirectorySearchErrorDesc", m_taskContext)
				+" '"+m_strContainer+"'.";
	    bRet = false;
	} else {
	    if (isValidRM(rm)) {
		try {
		  oee = m_namespace.getChildren(oeContainer, rm);
		  if(oee == null){
		      dOut(m_dbgExecuteInfo, "    performPost: getChildren() returned null enum");
		  } else {
		      dOut(m_dbgExecuteInfo, "    performPost: getChildren() returned valid enum");
		  }
		  // showSearchResults and paging cast the stored enumeration to
		  // BrowserObjectEntryEnumeration, so other enumeration types are wrapped in a
		  // DefaultIndexedObjectEntryEnumeration first.
		  if(!(oee instanceof BrowserObjectEntryEnumeration)){
		    dOut(m_dbgExecuteInfo, "    performPost: oeeChildren is not virtual.  Create an indexed enumeration...");
		    DefaultIndexedObjectEntryEnumeration dioee = new DefaultIndexedObjectEntryEnumeration(oee, null);
		    oee2 = dioee;
		  } else {
		    oee2 = oee;
		  }
		} catch (SPIException spie) {
		    m_PostError = spie.getMessage();
		    dOut(m_dbgExecuteInfo, "    performPost: ERROR -- getObjectEntry or getChildren failed, e = "+spie.toString());
		    oee2 = new DefaultIndexedObjectEntryEnumeration(null, null);
		    bRet = false; // return error since exception occurred
		}
	    }
	}
        searchContext.setChildrenEnumeration(oee2);
        // Passing true makes showSearchResults treat the cursor as being at the first entry
        // without probing it.
        showSearchResults(searchContext, true);
        dOut(m_dbgExecuteInfo, "   <performPost: Completed POST...");
	return bRet;
    }

  /**
   * Shows the next or previous page of the cached search named by Search.ContextId. For Next, no
   * movement is needed, because the cursor already sits after the last entry shown. When the
   * context is not in the cache, nothing beyond performInit's output is written.
   */
  private void performUpdate() {
    dOut(m_dbgExecuteInfo, "   >performUpdate: Performing UPDATE...");
    // retrieve the cached searchContext object
    SearchObjectContext searchContext = null;
    if((m_strContextId != null) && (m_strContextId.length() != 0)){
	searchContext = (SearchObjectContext)m_authContext.get(m_strContextId);
    }
    if(searchContext == null){
	dOut(m_dbgExecuteInfo, "    performUpdate:  ERROR! searchContext'"+ m_strContextId+"'not found...");
	return;
    }
    // moving back repositions the cursor a page plus the last shown count to the left
    if(m_bMovementPrev) {
      // Example: with 14 rows per page and 14 shown last time, the cursor moves back 28 entries.
      // If all 28 moves succeed, it then steps forward by the overhead-line count for the new
      // position; a shorter move means the start was reached, and no step forward is made.
      ObjectEntryEnumeration oeeToMove = searchContext.getChildrenEnumeration();
      if(oeeToMove instanceof BrowserObjectEntryEnumeration) {
	int iMoveNum = m_iMaxEntriesPerPage + searchContext.getLastMovementCount();
	int i = moveEnumerationLeft((BrowserObjectEntryEnumeration)oeeToMove, (iMoveNum));
	if(i == iMoveNum){
	    // a full move back: skip forward over the overhead lines
	    iMoveNum = getNumOverheadLines(searchContext, atFirst((BrowserObjectEntryEnumeration)oeeToMove));
	    moveEnumerationRight((BrowserObjectEntryEnumeration)oeeToMove, iMoveNum);
	}
      }
    }
    showSearchResults(searchContext, false);
    dOut(m_dbgExecuteInfo, "   <performUpdate: Completed UPDATE...");
  }

  private void performSelectAll() {
    dOut(m_dbgExecuteInfo, "   >performUpdate: Performing SELECTALL...");
    // retrieve the cached searchContext object
    String results = "";
    // Without a cached context, or when the enumeration is not browsable, OS.Results is set to "".
    SearchObjectContext searchContext = null;
    if((m_strContextId != null) && (m_strContextId.length() != 0)){
	searchContext = (SearchObjectContext)m_authContext.get(m_strContextId);
    }
    if(searchContext != null){
      ObjectEntryEnumeration oee = searchContext.getChildrenEnumeration();
      if(oee instanceof BrowserObjectEntryEnumeration) {
	BrowserObjectEntryEnumeration boee = (BrowserObjectEntryEnumeration)oee;
	try{
	  // The walk restarts from the first entry, whatever page is being shown; if moveFirst throws,
	  // the method returns without setting the OS.Results attribute.
	  boee.moveFirst();
	}catch(SnapinException se){
	  return;
	}
	StringBuffer buf = new StringBuffer();
	ObjectEntry oe = null;
	String oeName = null;
	try{
	  // Names are unrooted and URL-encoded, then joined with commas; the loop ends when next
	  // returns null or throws NoSuchElementException.
	  while ((oe=boee.next()) != null) {
	    if (buf.length() > 0) {
	      buf.append(",");
	    }
	    oeName = m_namespace.getUnrootedName(oe);
	    buf.append(eMFrameUtils.urlEncode(oeName, m_taskContext));
	  }
	}catch(NoSuchElementException nsee){}
	results = buf.toString();
      }
    }
    // The cast requires the request to be an I18NServletRequest.
    I18NServletRequest req = (I18NServletRequest) m_req;
    req.setAttribute("OS.Results", results);
    dOut(m_dbgExecuteInfo, "   <performUpdate: Completed SELECTALL...");
  }

  /**
   * Drops the cached search context and always clears m_strContextId; the Search.ContextId that
   * performInit wrote is removed from the results only when a context was actually cached under
   * it.
   */
  private void performRestart() {
    dOut(m_dbgExecuteInfo, "   >performRestart: Performing RESTART...");
    if((m_strContextId != null) && (m_strContextId.length() != 0)){
      SearchObjectContext searchContext = (SearchObjectContext)m_authContext.get(m_strContextId);
      if(searchContext != null){
	// if we find the search object, invalidate the Search.ContextId
	  m_resultStrings.remove(SEARCH_CMD_CONTEXTID);
      }
      m_authContext.remove(m_strContextId);
      dOut(m_dbgExecuteInfo, "   performRestart: Removed from session cache searchContext = "+ m_strContextId);
    }
    m_strContextId = null;
    dOut(m_dbgExecuteInfo, "   <performRestart: Completed RESTART...");
  }

  /**
   * Writes Search.ShowResultSet, the container's type and selectability, one page of rows, and the
   * Search.PreviousElements and Search.NextElements flags. The cursor position is checked before
   * the page is shown (at first?) and after (at last?).
   */
  private void showSearchResults(SearchObjectContext searchContext, boolean bFirstHit) {
    BrowserObjectEntryEnumeration enumr = (BrowserObjectEntryEnumeration)searchContext.getChildrenEnumeration();

    // NOTIFY DISPLAY THAT WE HAVE RESULT SET.
    if(enumr == null) {
      // A null enumeration is reported as an empty result set with no paging in either direction.
      dOut(m_dbgExecuteInfo, "      showSearchResults: No results, myenum = null...");
      m_resultStrings.put(SEARCH_CMD_SHOWRESULTSET, "true");
      m_resultStrings.put("Search.ResultList.Count", "0");
      m_resultStrings.put("Search.PreviousElements", "false");
      m_resultStrings.put("Search.NextElements", "false");
    } else {
      ObjectEntry oeThisContainer =  searchContext.getContainer();
      dOut(m_dbgExecuteInfo, "      showSearchResults: Searching from = "+ oeThisContainer);
      // The container's selectability is computed before the rows, because getNumOverheadLines and
      // showCurrentContainer both read m_bCurrentContextSelectable.
      m_bCurrentContextSelectable = false;
      if (oeThisContainer != null) {
	m_resultStrings.put("OS.Container.Type", m_taskContext.getDirUtils().getObjectEntryImageName(oeThisContainer));
	m_bCurrentContextSelectable = isContainerSelectable(oeThisContainer);
	  m_resultStrings.put("OS.Container.Selectable", (m_bCurrentContextSelectable)?"true":"false");
      }
      m_resultStrings.put(SEARCH_CMD_SHOWRESULTSET, "true");
      boolean bAtFirstBeforeMove = true;
      if(!bFirstHit){
	  bAtFirstBeforeMove = atFirst(enumr);
      }
      int iChildrenShown = showChildEntries(searchContext, bAtFirstBeforeMove);

      // performUpdate uses this count to step back over the current page on Prev.
      searchContext.setLastMovementCount(iChildrenShown);
      boolean bAtLastAfterMove = atLast(enumr);

      m_resultStrings.put("Search.PreviousElements", "false");
      m_resultStrings.put("Search.NextElements", "false");

      // At first and not at last shows Next only; not at first and at last shows Prev only;
      // neither shows both; at both ends neither flag is shown.
      if(!bAtFirstBeforeMove || !bAtLastAfterMove){
	if(bAtFirstBeforeMove && !bAtLastAfterMove) {
	  m_resultStrings.put("Search.NextElements", "true");
	} else if(!bAtFirstBeforeMove && bAtLastAfterMove) {
	  m_resultStrings.put("Search.PreviousElements", "true");
	} else if(!bAtFirstBeforeMove && !bAtLastAfterMove) {
	  m_resultStrings.put("Search.PreviousElements", "true");
	  m_resultStrings.put("Search.NextElements", "true");
	}
      }
    }
    dOut(m_dbgExecuteInfo, "      showSearchResults: Exiting...");
  }

  private int computeMaxNumToRetrieve(SearchObjectContext searchContext, boolean bAtFirstBeforeMove){
      // Rows left for real entries after the overhead lines, with a minimum of 1. Example: 14 rows
      // with 3 overhead lines gives 11; 2 rows with 3 overhead lines gives 1.
      int iMaxNumToRetrieve = m_iMaxEntriesPerPage;
      int overheadLines = getNumOverheadLines(searchContext, bAtFirstBeforeMove);
      if(overheadLines >= iMaxNumToRetrieve){
	  // the page has no room left after the overhead lines;
	  // fetch at least one entry
	  iMaxNumToRetrieve = 1;
      } else {
	  iMaxNumToRetrieve -= overheadLines;
      }
      return iMaxNumToRetrieve;
  }

  //
  // returns the number of lines that do not have matching, descendent children
  // entries on them (like a .. line or . line)
  //
  private int getNumOverheadLines(SearchObjectContext searchContext, boolean bAtFirst){
      // Counts the page rows that are not enumerated children. A container counts as the root when
      // getParentContainer() returns null.
      int overheadLines = 0;
      if (m_bBrowseMode) {
                if(bAtFirst) {
		  boolean bAtRoot = false;
		  if(searchContext.getParentContainer() == null) {
		    bAtRoot = true;
		  }
		  if(bAtRoot) {
		    // Example: browsing a non-root container on the first page, with the container
		    // selectable and pseudo string "R.P", gives 1 + 1 + 2 − 1 = 3; the root pseudo object
		    // is not counted away from the root.
		    overheadLines = m_iNumPseudoObjects; // we always will have at least this number
		  } else { // at some container other than root
		    overheadLines = 1; // for the .. up line
		    if(m_bCurrentContextSelectable) {
		      overheadLines++; // for our container line
		    }
		    overheadLines += m_iNumPseudoObjects; // always N of these
		    if(m_bRootSelectable) {
		      overheadLines--;
		    }
		  }
		} else { // at some entry other than the first
		  boolean bAtRoot = false;
		  if(searchContext.getParentContainer() == null) {
		    bAtRoot = true;
		  }
		  if(!bAtRoot) {
		    overheadLines = 1; // for the .. up line
		    if(m_bCurrentContextSelectable) {
		      overheadLines++; // for our container line
		    }
		  }
		} 
      } else { // search mode
	// Search mode has no up line or container line; only the pseudo objects take up room, and only
	// on the first page.
	if(bAtFirst) {
	  overheadLines = m_iNumPseudoObjects;
	}
      }
      return overheadLines;
  }

  //
  // returns true if we should show the current container (where 
  // "show means one of the entries to be displayed should be a current 
  // container line that a user can select.
  //
  boolean showCurrentContainer(SearchObjectContext searchContext, boolean bAtFirst){
      boolean ret = false;
      // Returns true exactly when the current container is selectable, the mode is browse and the
      // container is not the root; bAtFirst does not change the result.
      if (m_bCurrentContextSelectable && m_bBrowseMode) {
		  boolean bAtRoot = false;
		  if(searchContext.getParentContainer() == null) {
		    bAtRoot = true;
		  }
                if(bAtFirst) {
		  if(!bAtRoot) {
		    ret = true; // show the current host container line if we're not at root
		  }
		} else { // at some entry other than the first
		  if(!bAtRoot) {
		    ret = true; // show our current host container line (except at root)
		  }
		} 
       }  
      return ret;
  }

  /**
   * Writes one page of rows as Search.ResultList.N keys. An optional current-container row comes
   * first, followed by up to computeMaxNumToRetrieve children. Returns only the count of child
   * rows, while Search.ResultList.Count also includes the container row.
   */
  public int showChildEntries(SearchObjectContext searchContext, boolean bAtFirstBeforeMove) {
      dOut(m_dbgExecuteInfo, "       showChildEntries: Entering...");
      // show the children...not to exceed m_iMaxEntriesPerPage
      // page continuation tokens (..) & current container entry (. & .S) don't count towards this number.
      int iMaxNumToRetrieve = computeMaxNumToRetrieve(searchContext, bAtFirstBeforeMove);

      // could decide to put the parent container line on the screen
      if (m_bBrowseMode) {
	// In browse mode, the parent container name is written every time so the page can offer the up
	// line.
	m_resultStrings.put(SEARCH_CMD_PARENTCONTAINER, searchContext.getParentContainerName());
      }      
      
      int iCountShown = 0;
      int i=0;
      ObjectEntryEnumeration oee = searchContext.getChildrenEnumeration();

      if(oee != null){
	// The current-container row takes index 0 with attributes ".S...." and does not count toward
	// iCountShown.
	if(showCurrentContainer(searchContext, bAtFirstBeforeMove)){
	  // show current container line
	  ObjectEntry oe = searchContext.getContainer();
	  String name = m_namespace.getUnrootedName(oe);
	  String currLevel = eMFrameUtils.getLocalizedString("FwResources", "OS.Browser.CurrentLevel", m_taskContext);
	  String typeDisplayName = m_taskContext.getDirUtils().getObjectTypeDisplayName(oe.getTypeName(), m_taskContext);
	  String typeIconName = m_taskContext.getDirUtils().getObjectEntryImageName(oe);
	  int subcount = -1;
	  // -1 means "not shown"; outputDisplayInfo writes an empty string for any count of 0 or less.
	  if(m_showSubordinateCount){
	      subcount = oe.getSubordinateCount();
	  }
	  outputDisplayInfo(i, name, currLevel, typeDisplayName, typeIconName, ".S....", subcount);
	  i++;
	}
	while (iCountShown < iMaxNumToRetrieve) {
	  String oeName = null, oeTypeName = null, oeTypeDisplayName = null;
	  String oeIconName, oeDisplayName = null;
	  ObjectEntry oe = null;
	  ObjectType ot = null;
	  int subcount = -1;
	  try {
	    oe = oee.next();
	    if(oe == null) {
	      break; // break out of while loop
	    }
	    ot = oe.getObjectType();
	    // Entries without an object type, File entries when files were not requested, and "Tree
	    // Root" entries are skipped; they use up the enumeration but not the page count.
	    if(ot == null){
	      continue;
	    }
	    oeTypeName = ot.getName();
	    if (oeTypeName.equalsIgnoreCase("File") && !m_bShowFileSystemFile) {
		    continue;
	    }
	    if(oeTypeName.equals("Tree Root")) {		// Don't allow a tree root to be displayed
	      continue;
	    }
	    oeName = m_namespace.getUnrootedName(oe);
	    // Browse mode shows the entry's own name, while search mode shows the full unrooted name,
	    // because results can come from any depth.
	    if(m_bBrowseMode){
	      oeDisplayName = oe.getName();
	    } else {
	      oeDisplayName = oeName;
	    }
	    oeIconName = m_taskContext.getDirUtils().getObjectEntryImageName(oe);
	    oeTypeDisplayName = m_taskContext.getDirUtils().getObjectTypeDisplayName(oeTypeName, m_taskContext);

	    // .S.... represents isContainer, isSelectable, isPartition, isAlias, isGlue, isJunction
	    // this mechanism exists to convey info from us about a entry to us again later
	    StringBuffer dAttribs = new StringBuffer(".S....");
	    // The flags fill the attribute string: index 0 'C' for container, 1 'S' for selectable, 2
	    // 'P' for partition, 3 'A' for alias, 4 'G' for glue and 5 'J' for junction.
	    long flags = oe.getObjectFlags();
	    boolean isContainer = ObjectFlags.isContainer(flags);
	    boolean isPartition = ObjectFlags.isPartition(flags);
	    boolean isAlias = ObjectFlags.isAlias(flags);
	    boolean isGlue = ObjectFlags.isGlue(flags);
	    boolean isJunction = ObjectFlags.isJunctionFile(flags);

	    if(isPartition){
	      dAttribs.setCharAt(2, 'P');
	    }
	    // Only containers are tested for selectability here; non-container rows keep the 'S' from
	    // the initial pattern.
	    if(isContainer){
	      dAttribs.setCharAt(0, 'C');
	      boolean nameMatches = true;
	      // An empty name filter is reset to "*" on the field itself, which also affects later
	      // rows and pages.
	      if (!isStrValid(m_strNameFilter)){
		m_strNameFilter = "*";
	      }
	      // The name filter's '*' matches any run of characters and the match ignores case. Other
	      // characters in the filter match literally.
	      if(m_bBrowseMode && !m_strNameFilter.equals("*") && isStrValid(oeName)){
	        nameMatches = com.novell.emframe.fw.servlet.InterfaceCfg.findPattern(m_strNameFilter.toLowerCase(), oeName.toLowerCase());
	      }
	      if(!nameMatches){
		dAttribs.setCharAt(1, '.');
	      } else {
		// Any one of these conditions keeps the 'S' mark; the alias check needs "Alias" to be
		// among the concrete type-filter names.
		boolean bSelectable = m_bMatchAllTypes 
				|| m_bMatchAllContainers 
				|| (isGlue && m_bShowGlue)
				|| (isAlias && m_hsTypeFilter.contains("Alias"))
				|| this.isContainerSelectable(oe)
				|| this.isDirectorySelectable(oe)
				|| this.isNetwareVolumeSelectable(oe);
		
		if(!bSelectable){
		  // With only "[partitions]" set, partitions keep 'S' and other containers lose it; with
		  // only "[non-partitions]" set, the reverse happens. simplifySpecialOptions never leaves
		  // both flags set.
		  if(m_bMatchNonPartitionedContainers || m_bMatchAllPartitions){
		    if((m_bMatchNonPartitionedContainers && isPartition)
				|| (m_bMatchAllPartitions && !isPartition)){
		      dAttribs.setCharAt(1, '.');
		    }
		  } else {
		    dAttribs.setCharAt(1, '.');
		  }
		}
	      }
	    }
	    if(isAlias){
	      dAttribs.setCharAt(3, 'A');
	    }
	    if(isGlue){
	      dAttribs.setCharAt(4, 'G');
	    }
	    if(isJunction){
	      dAttribs.setCharAt(5, 'J');
	    }
	    String da = dAttribs.toString();
	    if (m_showSubordinateCount){
		subcount = oe.getSubordinateCount();
	    }
	    outputDisplayInfo(i, oeName, oeDisplayName, oeTypeDisplayName, oeIconName, da, subcount);
	    iCountShown++;
	    i++;
	  } catch (NoSuchElementException nsee) {
	    break; // if we don't terminate the while loop, we will lock with this enum
	  }
	}
      } else {
	dOut(m_dbgExecuteInfo, "       showChildEntries:  oee is null.");
      }
      // Count covers every row written, including the current-container row, so it matches the
      // highest ResultList index plus one.
      m_resultStrings.put("Search.ResultList.Count", Integer.toString(i));
      dOut(m_dbgExecuteInfo, "       showChildEntries: Exiting.  Displayed "+iCountShown+" of "+m_iMaxEntriesPerPage+" entries...");
      return iCountShown;
  }

  private void outputDisplayInfo(int cnt, String oeName, String oeDisplayName, String oeTypeDisplayName, String oeIconName, String oeDisplayAttribs, int subcount){
      m_resultStrings.put("Search.ResultList."+cnt+".Name", oeName);
      m_resultStrings.put("Search.ResultList."+cnt+".DisplayName", oeDisplayName);
      m_resultStrings.put("Search.ResultList."+cnt+".TypeName", oeTypeDisplayName);
      m_resultStrings.put("Search.ResultList."+cnt+".TypeIcon", oeIconName);
      m_resultStrings.put("Search.ResultList."+cnt+".DisplayAttributes", oeDisplayAttribs);
      String subcountString = "";
      // Example: a count of 5 is written as "(5)", while 0 or -1 is written as "".
      if(subcount > 0){
        subcountString = "("+subcount+")";
      }
      m_resultStrings.put("Search.ResultList."+cnt+".SubordinateCount", subcountString);
  }

  /**
   * True for a container whose type name is "Directory", in any case, when directories were
   * requested in the type filter.
   */
  private boolean isDirectorySelectable(ObjectEntry oe) {
	String otName = oe.getObjectType().getName();
	if (oe != null
		&& ObjectFlags.isContainer(oe.getObjectFlags())
		&& otName.equalsIgnoreCase("Directory")
		&& m_bShowFileSystemDirectory) {
	    return true;
	}
	return false;
  }

  /**
   * Same test as isDirectorySelectable, but for the volume type name compared here and the
   * m_bShowFileSystemNetwareVolume flag.
   */
  private boolean isNetwareVolumeSelectable(ObjectEntry oe) {
	String otName = oe.getObjectType().getName();
	if (oe != null
		&& ObjectFlags.isContainer(oe.getObjectFlags())
		&& otName.equalsIgnoreCase("Netware Volume")
		&& m_bShowFileSystemNetwareVolume) {
	    return true;
	}
	return false;
  }


  /**
   * Decides selectability in order: the object must be a container; match-all or match-containers
   * accepts it; then an exact type name in m_hsTypeFilter or "*"; then a subclass match through
   * DirUtils.isOfType when subclasses are shown; then aux-class membership. If an advanced
   * criterion exists for the matched type-filter entry, isAdvCritMatch has the final say.
   */
  private boolean isContainerSelectable(ObjectEntry oe){
    if(oe == null || !ObjectFlags.isContainer(oe.getObjectFlags())){
      return false;
    }
    if(m_bMatchAllTypes || m_bMatchAllContainers){
      return true;
    }
    boolean bSelectable = false;
    String matchedTypeFilterEntryName = null;
    String typeName = "";
    // if we find a machting crit for the type, save it so we can later test advanced match
    try {
      ObjectType ot = oe.getObjectType();
      typeName = ot.getName();
      if(m_hsTypeFilter.contains(typeName)) {
	bSelectable = true;
	matchedTypeFilterEntryName = typeName;
      } else if(m_hsTypeFilter.contains("*")) {
	bSelectable = true;
	matchedTypeFilterEntryName = "*";
      }
      if(!bSelectable && m_bShowSubClasses) {
	// check each selectable entry in allowable types hashtable to see if we find
	// a type from the UI that corresponds
	String s = null;
        for(Iterator i=m_hsTypeFilter.iterator(); !bSelectable && i.hasNext(); ) {
	  s = (String)i.next();
	  bSelectable = DirUtils.isOfType(ot, s, true);
	  if(bSelectable) {
	    matchedTypeFilterEntryName = s;
	  }
        }
      }
      if(!bSelectable && m_bShowAuxClasses){
	// check each aux class for membership on this object
	String s = null;
	// The name is overwritten on each pass, but the loop stops at the first match, so it names the
	// matching aux class whenever bSelectable is true.
	for(Iterator i=m_hsAuxTypeFilterEntries.iterator(); !bSelectable && i.hasNext(); ){
	  s = (String)i.next();
	  bSelectable = m_taskContext.getDirUtils().isOfAuxClass(oe, s);
	  matchedTypeFilterEntryName = s;
	}
      }
      if(bSelectable && ((m_hAdvSelCriterion != null))){
	// The criterion is looked up by the matched filter entry, not by the object's own type.
	// Example: a subclass matched through "User" uses the criterion stored for "User".
	String crit = (String)m_hAdvSelCriterion.get(matchedTypeFilterEntryName);
	if(crit != null){
	  bSelectable = isAdvCritMatch(oe, crit);
	}
      }
    } catch (Throwable e) {
      throw e;
    }
    return bSelectable;
  }

  /**
   * Checks the object against a criterion by querying its parent's children. The
   * FilterResultModifier carries the criterion and the object's own name, and any result counts as
   * a match. An exception during the query gives false. With an empty object name no name entry is
   * added, so any child that meets the criterion gives true.
   */
  private boolean isAdvCritMatch(ObjectEntry oe, String criterion){
    boolean bMatch = false;
    String objName = oe.getName();
    ResultModifier rm = new FilterResultModifier("AdvCritMatchRM", 0, null, false);
    String critType = ((FwDirUtils)m_taskContext.getDirUtils()).getFirstTypeFromASXMLCriterion(criterion, m_taskContext);
    ((FwDirUtils)m_taskContext.getDirUtils()).addASXMLFilterInfoToRM((FilterResultModifier)rm, critType, criterion, m_taskContext);
    ResultModifierFilterEntry filterEntry = null;
    // restrict the search to the object's own name
    if (objName != null && objName.length() > 0) {
      // An empty type array leaves the type restriction to the criterion filters added above.
      filterEntry = new ResultModifierFilterEntry(objName, new String[0]);
      rm.addFilter(filterEntry);
    }
    rm.setIncludeSubClasses(m_bShowSubClasses);
    rm.setIncludeAuxClasses(m_bShowAuxClasses);
    rm.setShowGlue(m_bShowGlue);
    rm.setSimpleAndOpAdvanced(true);
    try {
	ObjectEntryEnumeration oee = m_namespace.getChildren(oe.getParent(), rm);
	bMatch = oee.hasMoreElements();
    } catch (Exception e){
    }
    return bMatch;
  }

  //
  // This method returns the number of objects moved;
  // you don't have to move all the way to the first object to consider it a success
  //
  public int moveEnumerationLeft(BrowserObjectEntryEnumeration boee, int count) {
      // Moves back one entry at a time, stopping early when previous returns null or throws; the
      // return value is lower than count when the start is reached first.
      int iCount = 0;
      if(boee != null) {
	try{
	  for (int i=0; i<count; i++) {
              ObjectEntry oe = boee.previous();
              if(oe == null)
                  break;
	  iCount++;
	  }
	}catch(SnapinException se){
	} catch(NoSuchElementException ne) {
	}
      }
      return iCount;
  }
    
  public int moveEnumerationRight(BrowserObjectEntryEnumeration boee, int count) {
      int iCount = 0;
      if(boee != null) {
	for (int i=0; i<count; i++) {
          // A step counts only when hasMoreElements is true and next returns a non-null entry;
          // otherwise the loop stops.
          if (boee.hasMoreElements() && boee.next() != null) {
	  iCount++;
	  }
	  else {
	    break;
	  }
	}
      }
      return iCount;
  }

  public boolean atFirst(BrowserObjectEntryEnumeration boee) {
    if(boee==null) return true;

    try {
      // Probes by stepping back and then forward again to restore the cursor. A null enumeration,
      // a null previous entry or NoSuchElementException means "at first"; a SnapinException falls
      // through to false.
      ObjectEntry prev = boee.previous();
      if(prev == null) 
        return true;
      boee.next();
    }catch(SnapinException se){
    } catch (NoSuchElementException nsee) {
      return true;
    }

    return false;
  }

  public boolean atLast(BrowserObjectEntryEnumeration boee) {

    if(boee == null) return true;

    try {
      // Mirror of atFirst: it steps forward and then back to restore the cursor, and a null entry
      // or NoSuchElementException means "at last".
      ObjectEntry next = boee.next();
        if(next == null)
            return true;
        boee.previous();
    }catch(SnapinException se){
    } catch (NoSuchElementException nsee) {
      return true;
    }
    
    return false;
  }

    public static String getUniqueString() {
        // Ids come from one static counter shared by all instances: "fw.OS1", "fw.OS2" and so on.
        return "fw.OS" + uniqueStringCtr++;
    }

  /**
   * Splits on commas, where a doubled comma stands for a literal comma, and passes each token to
   * addToArrayList. Example: "User,,X, Group" gives "User,X" and "Group". A null string gives an
   * empty list.
   */
  private ArrayList splitTypeFilter(String s, Hashtable hAdvSelCrit){
    ArrayList a = new ArrayList(); 
    if(s == null) {
      return a;
    }
    StringBuffer val = new StringBuffer("");
    for(int i=0; i<s.length(); i++){
      char ch;
      if((ch = s.charAt(i)) != ','){
	val.append(ch);
      } else {
	// Example: ",,," reads the first two commas as a literal comma and the third as a separator.
	if(i+1 < s.length() && s.charAt(i+1) == ','){
	  // a doubled comma is an escaped comma
	  val.append(',');
	  i++;
	} else {
	  // here is where we hit a real , comma delimiter, so put out a token.
	  addToArrayList(a, val.toString(), hAdvSelCrit);
	  val.setLength(0);
	}
      }
    }
    // put out the final token (if it isn't empty)
    addToArrayList(a, val.toString(), hAdvSelCrit);
    return a;
  }

  private void addToArrayList(ArrayList a, String s, Hashtable h){
    if(s != null){
      // Tokens are trimmed and empty ones are dropped. A name that is a key in the
      // advanced-criteria table is skipped, and when the table is null, no token is added at all.
      s = s.trim(); // get rid of white space...
      if((s.length() > 0) && (h != null) && (h.get(s)==null)) {
	// make sure we don't add anything to the list if it is an advanced selection entry
	if(s.equalsIgnoreCase("[root]")) {
	  m_bRootSelectable = true;
	} else if(s.equalsIgnoreCase("[this]")) {
	  m_bThisSelectable = true;
	} else if(s.equalsIgnoreCase("[public]")) {
	  m_bPublicSelectable = true;
	} else if(s.equals("*")) {
	  // "*" and "[exclude-types]" must match exactly, while the other bracketed tokens ignore
	  // case; any other token is kept as a type name.
	  m_bMatchAllTypes = true;
	} else if(s.equals("[exclude-types]")) {
	  m_bExcludeMode = true;
	} else if(s.equalsIgnoreCase("[containers]")) {
	  m_bMatchAllContainers = true;
	} else if(s.equalsIgnoreCase("[non-partitions]")) {
	  m_bMatchNonPartitionedContainers = true;
	} else if(s.equalsIgnoreCase("[partitions]")) {
	  m_bMatchAllPartitions = true;
	} else if(s.equalsIgnoreCase("[non-containers]")){
	  m_bMatchLeafObjects = true;
	} else if (s.equalsIgnoreCase("[glue]")){
	  m_bShowGlue = true;
	} else {
	  a.add(s);
	}
      }
    }
  }

  private boolean isValidRM(ResultModifier rm){
    boolean bRet = false;
    if(rm != null){
      // A modifier counts as usable when it has at least one ResultModifierFilterEntry or, for a
      // FilterResultModifier, at least one FRM filter; performPost skips getChildren otherwise.
      ResultModifierFilterEntry rmfe[] = rm.getFilters();
      if(rmfe != null && rmfe.length > 0){
	bRet = true;
      } else if(rm instanceof FilterResultModifier){
	FilterResultModifier.Filter rmfa[] = ((FilterResultModifier)rm).getFRMFilters();
	if(rmfa != null && rmfa.length > 0){
	  bRet = true;
	}
      }
    }
    return bRet;
  }

  private void dumpRM(ResultModifier rm){
    // Trace output only when D.isDebugEnabled() returns true. It covers the modifier's flags, each
    // name and type filter entry and, for a FilterResultModifier, each filter group and its
    // attribute comparisons.
    if(!D.isDebugEnabled()){
      return;
    }
    if(rm != null){
	String tf[] = null;
	ResultModifierFilterEntry rmfe[] = rm.getFilters();
	dOut(m_dbgExecuteInfo, rm.getDescriptiveName());
	dOut(m_dbgExecuteInfo, "      RM subcontainer search = "+ rm.isSubContainerSearch()); // subcontainer search
	dOut(m_dbgExecuteInfo, "      RM matchAdvCrit = "+ rm.getSimpleAndOpAdvanced()); // matchadvcrit
	dOut(m_dbgExecuteInfo, "      RM showGlue = "+ rm.getShowGlue()); // show glue
	if(rmfe != null && rmfe.length > 0){
	  for(int i=0; i<rmfe.length; i++){
	    dOut(m_dbgExecuteInfo, "      RM FilterEntry["+i+"]");
	    dOut(m_dbgExecuteInfo, "         nameFilter = <"+ rmfe[i].getNameFilter()+">");
	    tf = rmfe[i].getTypeFilter();
	    if(tf != null && tf.length > 0){
	      for(int j=0; j<tf.length; j++){
		dOut(m_dbgExecuteInfo, "         typeFilter["+j+"] = "+ tf[j]);
	      }
	    }
	  }
	}
	if(rm instanceof FilterResultModifier){
	  FilterResultModifier.Filter f;
	  FilterResultModifier.Filter rmfa[] = ((FilterResultModifier)rm).getFRMFilters();
	  if(rmfa != null && rmfa.length > 0){
	    for(int i=0; i<rmfa.length; i++){
	      f = rmfa[i];
	      dOut(m_dbgExecuteInfo, "      FRM Filter["+i+"] type = "+f.getFilterTypeName());
	      FilterResultModifier.Filter.FilterItemGroupPair figp[] = f.getFilterItemGroupPairs();
	      if(figp != null && figp.length > 0){
	        for(int g=0; g<figp.length; g++){
		  dOut(m_dbgExecuteInfo, "         FRM FilterGroup["+g+"]  <"+figp[g].getLogicalFilter()+">");
		  FilterResultModifier.FilterItemGroup fig =  figp[g].getFilterItemGroup();
		  if(fig != null){
		    FilterResultModifier.FilterItemGroup.FilterItem fi[] = fig.getFilterItems();
		    if(fi != null && fi.length > 0){
		      for(int r=0; r<fi.length; r++){
			String crit = fi[r].getAttributeName()
				    + " " + fi[r].getCompareFilter()
				    + " " + fi[r].getAttributeValue()
				    + "  <"+fi[r].getLogicalFilter()+">";
			dOut(m_dbgExecuteInfo, "            FRM criterion["+r+"] => "+crit);
		      }
		    }
		  }
		}
	      }
	    }
	  }
	}
      }
    }
}
