/*
 * Lets a portal user delete custom pages defined in plugin XML files, across two request states
 * chosen by the nextState parameter. The initial state parses the .xml files in the custom plugins
 * directory and collects their page and private-page entries into a list. That list is kept on the
 * task and exposed to the view as the idList request attribute. The doDeletePBP state takes
 * 1-based positions into that same list, so it relies on this task instance having run the initial
 * state first. For each chosen page it deletes the page's JSP, removes the page from LDAP books,
 * and removes its entry from plugins.xml and custom.npm; it then refreshes both registries and
 * posts a localized result message.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.BaseGadgetInstance;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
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
import org.jdom.output.XMLOutputter;

public final class DeletePBPTask extends Task {

    /**
     * Pages collected in the initial state, in file-list then element order; pageIndex values
     * submitted in doDeletePBP are 1-based positions in this list. Each initial-state call appends
     * to it.
     */
    ArrayList m_idList = new ArrayList();

    /**
     * @see com.novell.nps.gadgetManager.BaseGadgetInstance#shouldRun
     */
    public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception {
        // Base gadget access check.
        BaseGadgetInstance.shouldRun(req, sServiceName);

        TaskContext context = eMFrameFactory.getTaskContext(req);
        // Deletion edits RBS book entries in the portal tree, so the task refuses to run unless
        // the broker authenticates against that tree and RBS is installed; each refusal is an
        // exception carrying a localized message.
        if (!context.getAuthenticationBroker().isUsingNPSTree()) {
            throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.NotInPortalTree", context));
        }

        if (!RBSUtil.isRBSInstalled(context))
            throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.RBSNotInstalled", context));
    }

    /**
     * Lists the custom pages found in the plugin XML files on the initial state,
     * and deletes the selected pages on the doDeletePBP state.
     * 
     * @param context
     *            - TaskContext.
     * @param resultStrings
     *            - resultStrings
     * @return boolean false if the LDAP context or the deletion failed, true otherwise.
     */
    public boolean execute(TaskContext context, Properties resultStrings) {

        HttpServletRequest req = context.getHttpServletRequest();
        String nextState = req.getParameter("nextState");

        DirContext lctx = null;
        if (lctx == null) {
            try {
                AuthenticationBroker broker = context.getAuthenticationBroker();
                // The LDAP context comes from the authentication broker before any state is
                // examined, so an unavailable directory makes even the listing state fail.
                lctx = (LdapContext) broker.getAPIObject("JndiLdap", (Properties) null);
            } catch (Exception e) {
                D.out(e);
                String sErrorTitle = eMFrameUtils.getLocalizedString("BaseResources",
                        "DynamicGroup.LDAPFailedErrorTitle", context);
                String sErrorBody = eMFrameUtils.getLocalizedString("BaseResources", "DynamicGroup.LDAPFailedErrorMsg",
                        context);
                String message = sErrorBody;
                // The exception text is appended to the localized body so the message shows the
                // underlying cause.
                message += e.toString();
                eMFrameUtils.setMessage("error", sErrorTitle, message, context);
                return false;
            }
        }

        if (nextState.equalsIgnoreCase("initialState")) {
            // collect the pages from the plugin xml files
            String xmlDirPath = context.getWebappHome().getAbsolutePath() + "/portal/modules/custom/plugins";
            File directory = new File(xmlDirPath);
            // File.list returns null when the path is not a directory or cannot be read; the loop
            // is then skipped and an empty list is published.
            String[] files = directory.list(new ExtensionFilter(".xml"));

            // Validation is off, so files only need to be well-formed XML, not valid against a
            // DTD.
            SAXBuilder saxBuilder = new SAXBuilder(false);
            Document doc = null;
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = new File(xmlDirPath + "/" + files[i]);

                    try {
                        // Files that cannot be read or are not valid xml are skipped by this loop.
                        doc = saxBuilder.build(file);
                    } catch (JDOMException jdome) {
                        // skip files that are not valid xml
                        continue;
                    } catch (IOException ioe) {
                        // skip files that cannot be read
                        continue;
                    }
                    Element root = doc.getRootElement();
                    List list = root.getChildren();
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        PageData pageData = new PageData();
                        pageData.setFileName(files[i]);
                        Element pageRoot = (Element) iterator.next();
                        String strType = pageRoot.getName();
                        // Only page and private-page elements become entries; other top-level
                        // element names are skipped before any child is read.
                        if (!(strType.equals("private-page") || strType.equals("page"))) {
                            continue;
                        }
                        // getChildTextTrim yields null for an absent child, but the chapter
                        // element is dereferenced directly, so every page element is expected to
                        // have one.
                        Element chapter = pageRoot.getChild("chapter");
                        pageData.setPageDisplayName(pageRoot.getChildTextTrim("display-name-key"));
                        pageData.setPageId(pageRoot.getChildTextTrim("id"));
                        pageData.setChapterDisplayName(chapter.getChildTextTrim("display-name-key"));
                        pageData.setMergeTemplate(pageRoot.getChildTextTrim("merge-template"));
                        m_idList.add(pageData);
                    }
                } // for
            } // if
            req.setAttribute("idList", m_idList);
            return true;
        }
        if (nextState.equalsIgnoreCase("doDeletePBP")) {
            String[] pageIndex = req.getParameterValues("pageIndex");
            // An empty selection completes the task without touching files or LDAP, and no result
            // message is set.
            if (pageIndex == null || pageIndex.length == 0) {
                taskCompleteFlag = true;
                return true;
            }
            return doDeletePBP(pageIndex, m_idList, lctx, req, context, resultStrings);
        }
        return true;
    }

    /**
     * Applies every deletion step for each selected row. ret becomes false only on an LDAP
     * NamingException; file and XML errors are only logged, and a failure on one page does not
     * stop the remaining pages.
     */
    private static boolean doDeletePBP(String[] pageIndex, ArrayList pageDatas, DirContext lctx,
            HttpServletRequest req, TaskContext context, Properties resultStrings) {
        boolean ret = true;
        String customPath = context.getWebappHome().getAbsolutePath() + "/portal/modules/custom";
        String xmlDirPath = customPath + "/plugins";
        String jspDirPath = customPath + "/skins/default/devices/browser/";
        File jspFile = null;

        if (pageIndex != null) {

            for (int i = 0; i < pageIndex.length; i++) {
                // Indexes are 1-based: a submitted value of "1" selects pageDatas.get(0).
                int index = Integer.parseInt(pageIndex[i]);
                PageData pageData = (PageData) pageDatas.get(index - 1);
                String pageId = pageData.getPageId();
                String mergeTemplate = pageData.getMergeTemplate();
                // The JSP name is the second dot-separated token of the merge template. For
                // example, "custom.myPage.template" gives the tokens custom, then myPage, so the
                // path becomes jspDirPath + "myPage.jsp".
                StringTokenizer st = new StringTokenizer(mergeTemplate, ".");
                st.nextToken();
                String jspFilePath = jspDirPath + st.nextToken() + ".jsp";
                // delete JSP File
                jspFile = new File(jspFilePath);
                // The delete result is ignored, so a JSP that is already gone does not count as a
                // failure.
                jspFile.delete();
                // remove the page from the books that contain it
                String filter = "(&(objectclass=rbsBook2)(rbsPageMembership=" + pageId + "))";
                Attributes attrs = new BasicAttributes("rbsPageMembership", pageId);
                SearchControls sc = new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, new String[] {}, false,
                        false);
                NamingEnumeration ne;
                try {
                    ne = lctx.search("", filter, sc);
                    while (ne != null && ne.hasMore()) {
                        SearchResult sr = (SearchResult) ne.next();
                        // REMOVE_ATTRIBUTE with a value removes only this page id from
                        // rbsPageMembership, leaving the book's other pages in place.
                        lctx.modifyAttributes(sr.getName(), DirContext.REMOVE_ATTRIBUTE, attrs);
                    }
                } catch (NamingException e) {
                    // The loop carries on with the file steps for this page even after an LDAP
                    // failure.
                    ret = false;
                }
                // remove the page entry from plugins.xml and custom.npm
                try {
                    File customXmlFile = new File(xmlDirPath + "/" + "plugins.xml");
                    BufferedInputStream inStream = new BufferedInputStream(new FileInputStream(customXmlFile));
                    SAXBuilder saxBuilder = new SAXBuilder(false);
                    Document pluginsDoc = saxBuilder.build(inStream);
                    // The input is closed before the same file is reopened for writing below.
                    inStream.close();
                    Element root = pluginsDoc.getRootElement();
                    List list = root.getChildren();
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Element element = (Element) iterator.next();
                        String id = element.getChildTextTrim("id");
                        if (id != null && id.equals(pageId)) {
                            // Removing through the iterator edits the document's live child list,
                            // so every top-level element whose id matches is dropped; elements
                            // without an id are kept.
                            iterator.remove();
                        }
                    }
                    XMLOutputter outputter = new XMLOutputter(org.jdom.output.Format.getRawFormat().setIndent("   "));
                    // The whole modified document overwrites plugins.xml.
                    BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(customXmlFile));
                    outputter.output(pluginsDoc, outStream);
                    outStream.close();
                    CustomNpmFile customNpmFile = new CustomNpmFile(new File(context.getWebappHome().getAbsolutePath()
                            + "/packages"), "custom.npm");
                    // The same page id is also removed from custom.npm in the webapp packages
                    // directory.
                    customNpmFile.removePluginXml(pageId);
                    customNpmFile.close();
                } catch (IOException e) {
                    // Read, parse or write failures here are logged only and leave ret unchanged.
                    Debug.log("DeletePage", e);
                } catch (JDOMException e) {
                    Debug.log("DeletePage", e);
                }
            }
        }
        // reload the registries
        Registry.refreshPrivateRegistry(req);
        // Registries are refreshed once per call, after all pages, and even when some steps
        // failed.
        Registry.refreshPublicRegistry();

        String strTitle = null;
        String strBody = null;
        if (ret) {
            strTitle = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Success", context);
            strBody = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.SuccessForObject", context);
            // The reported count is the number of selected rows; for example, three selections
            // yield 3 even if some file steps were only logged.
            String body = eMFrameUtils.formatMessage(strBody, new String[] { Integer.toString(pageIndex.length) });
            eMFrameUtils.setMessage("success", strTitle, body, context);
            return ret;
        }
        // After any LDAP failure a generic error without a page count is shown, and the file
        // changes already made stay in place.
        strTitle = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context);
        strBody = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.ErrorForObject", context);
        eMFrameUtils.setMessage("error", strTitle, strBody, context);
        return false;
    }
}
