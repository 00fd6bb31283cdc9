/*
 * Lists the page-based plugin pages defined in the custom plugin XML files and deletes the ones
 * the user selects. execute branches on the "nextState" request parameter: "initialState" builds
 * the page list with discoverPages, keeps it in m_idList and exposes it to the JSP, and
 * "doDeletePBP" passes the chosen indexes and that list to doDeletePBP. Deletion depends on
 * m_idList having been filled by an earlier "initialState" call on the same task instance. Each
 * deleted page loses its JSP files, its LDAP book memberships and its plugin XML, and the global
 * registry is then refreshed.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.fw.studio.ExtensionFilter;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.BaseGadgetInstance;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapContext;
import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public final class DeletePBPTask extends Task	{

    /**
     * PageData entries from the last discovery, in file and node order; the selected pageIndex
     * values point into this list.
     */
    ArrayList m_idList = new ArrayList();

    /**
     * Checks run before the task may start: the base gadget check, then that the portal tree is in
     * use, then that RBS is installed; the first one that fails throws an exception carrying a
     * localized message.
     */
    public static void shouldRun( HttpServletRequest req, String sServiceName )
	throws Exception
    {
	BaseGadgetInstance.shouldRun( req, sServiceName );

	TaskContext context = eMFrameFactory.getTaskContext( req );

	if ( !context.getAuthenticationBroker().isUsingNPSTree())	{
	    throw new Exception( 
		eMFrameUtils.getLocalizedString( 
		    "FwResources", "Configure.NotInPortalTree", context ));
	}

	if ( !RBSUtil.isRBSInstalled( context )) {
	    throw new Exception( 
		eMFrameUtils.getLocalizedString( 
		    "FwResources", "Configure.RBSNotInstalled", context ));
	}
    }
    public boolean execute(TaskContext context, Properties resultStrings)
    {
	HttpServletRequest req = context.getHttpServletRequest();
	String nextState = req.getParameter("nextState");
	DirContext lctx = null;

	if (lctx == null) {
	    try {
		AuthenticationBroker broker = context.getAuthenticationBroker();
		// The LDAP context is needed only for deletion, but a failure here stops every state,
		// reporting the error with the exception text appended to the body.
		lctx = (LdapContext)broker.getAPIObject("JndiLdap", (Properties)null);
	    }
	    catch (Exception e) {
		D.out(e);
		String sErrorTitle = eMFrameUtils.getLocalizedString(
		    "BaseResources",
		    "DynamicGroup.LDAPFailedErrorTitle",
		    context);
		String sErrorBody = eMFrameUtils.getLocalizedString(
		    "BaseResources",
		    "DynamicGroup.LDAPFailedErrorMsg",
		    context);
		// make error body include actual exception message that came back
		eMFrameUtils.setMessage("error", sErrorTitle, sErrorBody +  e.toString(), context);
		return false;
	    }
	}

	if (nextState.equalsIgnoreCase("initialState")) {
	    try {
		m_idList = discoverPages( context );
		req.setAttribute( "idList", m_idList );
		return true;
	    } catch (Exception e) {
		eMFrameUtils.setErrorMessage(e, context);
		return false;
	    }
	}
	else if (nextState.equalsIgnoreCase("doDeletePBP")) {

	    // Each value is a 1-based position in m_idList, so "3" selects the element at index 2.
	    String[] pagesToDelete = req.getParameterValues("pageIndex");
	    // if no pages were selected the task is complete
	    if (pagesToDelete == null ||
		pagesToDelete.length == 0) {
		taskCompleteFlag = true;
		return true;
	    }
	    return doDeletePBP(pagesToDelete, m_idList, lctx, req, context);
	}
	// Any other nextState value does nothing and counts as success.
	return true;
    }

    /**
     * Parses every .xml file in the custom plugins directory and builds one PageData per top-level
     * "page" or "private-page" element. A file that fails to parse is logged and skipped, and a
     * missing directory (listFiles returning null) gives an empty list.
     */
    public static ArrayList discoverPages(TaskContext context) {
	ArrayList pageList = new ArrayList();

	// get the plugins directory
	String xmlDirPath = context.getWebappHome().getAbsolutePath() +
	    "/portal/modules/custom/plugins";

	// Create a file object for the top directory.
	File directory = new File ( xmlDirPath );

	// Get the list of files in this directory, filtering by the ".xml" extension
	File[] files = directory.listFiles( new ExtensionFilter(".xml") );

	// The builder does not validate, and the two features below turn off external entity
	// expansion.
	SAXBuilder sb = new SAXBuilder(false);
	// do not resolve external entities
	sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
	sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

	Document doc = null;

	if (files != null) {

	    // Parse each file and collect its page nodes
	    for ( int i=0; i < files.length; i++) {

		// Grab the document but continue to next file if we can't
		// parse it.
		try {
		    doc = sb.build(files[i]);
		} catch (Exception e) {
		    Debug.log("iManager",e);
		    continue;
		}

		// Get the root element
		Element root = doc.getRootElement();

		// Get the list of all plugin nodes
		List list = root.getChildren();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
		    
		    // The PageData is created before the element type is known, so one built for a
		    // non-page element is simply dropped.
		    PageData pageData = new PageData();
		    pageData.setFileName(files[i].getAbsolutePath());

		    // Get the plugin node
		    Element pageRoot = (Element)iterator.next();
		    String strType = pageRoot.getName();

		    if (!(strType.equals("private-page") || strType.equals("page"))) {
			continue; // ignore if not a page node
		    }
		    Element chapter = pageRoot.getChild("chapter");

		    pageData.setPageDisplayName(eMFrameUtils.getDisplayName(pageRoot, context));
		    pageData.setPageId(pageRoot.getChildTextTrim("id"));
		    pageData.setChapterDisplayName(chapter.getChildTextTrim("display-name-key"));
		    pageData.setMergeTemplate(pageRoot.getChildTextTrim("merge-template")); 

		    // Put the PageData into the ArrayList
		    pageList.add(pageData);
		}
	    }
	    return pageList;

	}
	return pageList;
    }

    /**
     * Deletes each selected page and reports the result. Only LDAP failures set ret to false; file
     * and XML errors are logged and do not change the outcome. The count in the success message is
     * the number of selected indexes.
     */
    private static boolean doDeletePBP(String[] pageIndex, ArrayList pageDatas, DirContext lctx, HttpServletRequest req, TaskContext context) {
	boolean ret = true;

	String customPath = context.getWebappHome().getAbsolutePath() + "/portal/modules/custom";
	String jspDirBrowserPath = customPath + "/skins/default/devices/browser/";
	String jspDirDefaultPath = customPath + "/skins/default/devices/browser/";

	if (pageIndex != null) {
	    for (int i=0; i<pageIndex.length; i++) {
		int index = Integer.parseInt(pageIndex[i]);
		// index-1 converts the 1-based form value into a list position.
		PageData pageData = (PageData)pageDatas.get(index-1);

		String pageId = pageData.getPageId();
		String mergeTemplate = pageData.getMergeTemplate();

		// The merge template is read as dot-separated tokens, and only the second is used; for
		// "templates.MyPage" the JSP removed is "MyPage.jsp".
		StringTokenizer st = new StringTokenizer(mergeTemplate, ".");
		st.nextToken(); // disregard directory
		String filename = st.nextToken(); // filename w/o file ext.

		File jspFile = new File(jspDirDefaultPath + filename + ".jsp");
		if (jspFile.exists()) {
		    jspFile.delete();
		}

		jspFile = new File(jspDirBrowserPath + filename + ".jsp");
		if (jspFile.exists()) {
		    jspFile.delete();
		}

		// Finds every rbsBook2 entry, in the whole subtree below the context root, whose
		// rbsPageMembership includes this page id.
		String filter = "(&(objectclass=rbsBook2)(rbsPageMembership=" + pageId + "))";
		Attributes attrs = new BasicAttributes("rbsPageMembership", pageId);

		// No count or time limit, and no attributes returned, since only the entry names are
		// needed.
		SearchControls sc = new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0,
						       new String[0], false, false);

		try {
		    NamingEnumeration ne = lctx.search("", filter, sc);

		    while (ne != null && ne.hasMore()) {
			SearchResult sr = (SearchResult) ne.next();
			// REMOVE_ATTRIBUTE with a value removes only this page id from rbsPageMembership and
			// leaves the book's other memberships in place.
			lctx.modifyAttributes(sr.getName(), DirContext.REMOVE_ATTRIBUTE, attrs);
		    }
		}
		catch (NamingException e) {
		    // The loop continues after an LDAP failure, so the XML cleanup and the remaining pages
		    // are still processed.
		    ret = false;
		}

		try {
		    // delete plugin xml node
		    File customXmlFile = new File(customPath + "/plugins/plugins.xml");
		    // Removes the page's plugin node, matched by page id, from the custom plugins.xml.
		    TemplateBuilderUtils.removePluginXml(customXmlFile, pageId);

		    // remove plugin file in NPM
		    CustomNpmFile customNpmFile = new CustomNpmFile( new File(context.getWebappHome().getAbsolutePath() + "/packages"), "custom.npm");
		    // The same page's plugin entry is removed from custom.npm under the packages
		    // directory, and writeFile saves the change.
		    customNpmFile.removePluginXml(pageId);
		    customNpmFile.writeFile();
		} catch (IOException e) {
		    Debug.log("DeletePage", e);
		} catch (JDOMException e) {
		    Debug.log("DeletePage", e);
		}
	    }
	}
	// The global registry, which also holds the private pages, is refreshed even if some
	// deletions failed, so the removed pages disappear from view.
	Registry.refreshGlobalRegistry();
	
	// give user success or failure message
	String strTitle = null;
	String strBody = null;

	if (ret == true) {
	    strTitle = eMFrameUtils.getLocalizedString(
		"BaseResources",
		"DeleteObject.Success",
		context);
					
	    strBody = eMFrameUtils.getLocalizedString(
		"BaseResources", 
		"DeleteObject.SuccessForObject",
		context);

	    String body = eMFrameUtils.formatMessage(strBody, new String[] { Integer.toString(pageIndex.length) });
	    eMFrameUtils.setMessage("success", strTitle, body, context);
	}
	else {
	    strTitle = eMFrameUtils.getLocalizedString(
		"BaseResources",
		"DeleteObject.Failure",
		context);

	    strBody = eMFrameUtils.getLocalizedString(
		"BaseResources",
		"DeleteObject.ErrorForObject",
		context);

	    // On failure a generic error message is set without a count, and false goes back to
	    // execute.
	    eMFrameUtils.setMessage("error", strTitle, strBody, context);
	    return false;
	}

	return ret;
    }

}
