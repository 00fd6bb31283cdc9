package com.novell.emframe.dev;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ldap.LDAPNamespace;
import com.novell.emframe.fw.FwPropertyPageContext;
import com.novell.emframe.fw.FwTaskContext;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.HiddenPluginsInfo;
import com.novell.emframe.fw.legacySupport.LegacyTaskContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

/**
 * PropertyBook is the base class for tasks that are made up of one or more
 * PropertyBookPages.
 * 
 * <P>
 * <B>Plugin.xml Property</B>
 * <P>
 * <TABLE border="0" cellpadding="0" cellspacing="3" width="80%">
 * <TR>
 * <TH><FONT size="-1">Name</FONT></TH>
 * <TH><FONT size="-1">Description</FONT></TH>
 * <TH><FONT size="-1">Required</FONT></TH>
 * <TH><FONT size="-1">Comment</FONT></TH>
 * </TR>
 * <TR>
 * <TD valign="top"><FONT size="-1">page-assignment</FONT></TD>
 * <TD valign="top"><FONT size="-1">The id of each page that the book
 * contains, one element per page.</FONT></TD>
 * <TD valign="top"><FONT size="-1">yes</FONT></TD>
 * <FONT size="-1">
 * <TD></TD>
 * </FONT>
 * </TR>
 * <TR>
 * <TD valign="top"><FONT size="-1">Book.Icon.name</FONT></TD>
 * <TD valign="top"><FONT size="-1">A relative url that points to an
 * icon.</FONT></TD>
 * <TD valign="top"><FONT size="-1">no</FONT></TD>
 * <FONT size="-1">
 * <TD></TD>
 * </FONT>
 * </TR>
 * <TR>
 * <TD valign="top"><FONT size="-1">Book.Icon.alt</FONT></TD>
 * <TD valign="top"><FONT size="-1">localized text for the icon.</FONT></TD>
 * <TD valign="top"><FONT size="-1">no</FONT></TD>
 * <FONT size="-1">
 * <TD></TD>
 * </FONT>
 * </TR>
 * 
 * </TABLE>
 * <P>
 * <B>Interface Methods</B>
 * <P>
 * <TABLE border="0" cellpadding="0" cellspacing="3" width="80%">
 * <TR>
 * <TH><FONT size="-1">Name</FONT></TH>
 * <TH><FONT size="-1">Required</FONT></TH>
 * <TH><FONT size="-1">Comment</FONT></TH>
 * </TR>
 * <TR>
 * <TD valign="top"><FONT size="-1">shouldRun</FONT></TD>
 * <TD valign="top"><FONT size="-1">Do not override</FONT></TD>
 * <TD valign="top"><FONT size="-1">Throws unless at least one page runs on
 * the current device.</FONT></TD>
 * <FONT size="-1">
 * <TD></TD>
 * </FONT>
 * </TR>
 * <TR>
 * <TD valign="top"><FONT size="-1">readData</FONT></TD>
 * <TD valign="top"><FONT size="-1">Required</FONT></TD>
 * <TD valign="top"><FONT size="-1">Reads any required data; returning false
 * shows the search page.</FONT></TD>
 * <FONT size="-1">
 * <TD></TD>
 * </FONT>
 * </TR>
 * <TR>
 * <TD valign="top"><FONT size="-1">doSearch</FONT></TD>
 * <TD valign="top"><FONT size="-1">Required</FONT></TD>
 * <TD valign="top"><FONT size="-1">Writes any required search specific
 * data.</FONT></TD>
 * <FONT size="-1">
 * <TD></TD>
 * </FONT>
 * </TR>
 * <TR>
 * <TD valign="top"><FONT size="-1">writeData</FONT></TD>
 * <TD valign="top"><FONT size="-1">Required</FONT></TD>
 * <TD valign="top"><FONT size="-1">Writes any required data.</FONT></TD>
 * <FONT size="-1">
 * <TD></TD>
 * </FONT>
 * </TR>
 * </TABLE>
 * <P>
 * <B>JSP Properties</B>
 * <P>
 * <TABLE border="0" cellpadding="0" cellspacing="3" width="80%">
 * <TR>
 * <TH><FONT size="-1">Name</FONT></TH>
 * <TH><FONT size="-1">Description</FONT></TH>
 * <TH><FONT size="-1">Required</FONT></TH>
 * <TH><FONT size="-1">Comment</FONT></TH>
 * </TR>
 * <TR>
 * <TD valign="top"><FONT size="-1">Task.displayName</FONT></TD>
 * <TD valign="top"><FONT size="-1">the localized name of the command.</FONT></TD>
 * <TD valign="top"><FONT size="-1">yes</FONT></TD>
 * <FONT size="-1">
 * <TD></TD>
 * </FONT>
 * </TR>
 *
 * </TABLE>
 * 
 * <P>
 * <B>Merge Templates</B>
 * <P>
 * fw.BookFrameSet
 * <P>
 * fw.BookFrameHeader
 * 
 * <P>
 * <B>Usage Example</B>
 * 
 * <P>
 * <pre>
 *    &lt;plugin display-name='PluginTemplateExample' ...&gt;
 *        &lt;page-assignment&gt;DemoBook.PageA&lt;/page-assignment&gt;
 *        &lt;page-assignment&gt;DemoBook.PageB&lt;/page-assignment&gt;
 *        &lt;page-assignment&gt;DemoBook.PageD&lt;/page-assignment&gt;
 *        &lt;page-assignment&gt;DemoBook.PageC&lt;/page-assignment&gt;
 *        &lt;page-assignment&gt;DemoBook.PageE&lt;/page-assignment&gt;
 *        &lt;url-parameter name='Book.Icon.name'&gt;images/demoIcon.gif&lt;/url-parameter&gt;
 *        &lt;url-parameter name='Book.Icon.alt'&gt;SampleTask&lt;/url-parameter&gt;
 *    &lt;/plugin&gt;
 *  
 *    public class DemoBook extends PropertyBook
 *    {
 *        static public void shouldRun(HttpServletRequest request, String commandName) throws Exception
 *        {
 *            PropertyBook.shouldRun(request, commandName);
 *        }
 * 
 *        protected boolean readData() throws BookException
 *        {
 *            return false;
 *        }
 *    
 *        protected void doSearch()
 *        {
 *            setMerge("plugin.template");
 *        }
 *    
 *        protected void writeData() throws BookException
 *        {
 *        }
 *    }
 * &lt;==&gt;
 *    &lt;page id='DemoBook.PageA' class-name='TemplatePage'&gt;
 *        &lt;nls-resource-bundle&gt;com.novell.emframe.dev.resources.DevResources&lt;/nls-resource-bundle&gt;
 *        &lt;display-name nls-key='Task.displayName'/&gt;
 *    &lt;/page&gt;
 *    &lt;page id='DemoBook.PageB' class-name='PageB'&gt;
 *        &lt;nls-resource-bundle&gt;com.novell.emframe.dev.resources.DevResources&lt;/nls-resource-bundle&gt;
 *        &lt;display-name nls-key='PageB.displayName'/&gt;
 *        &lt;description nls-key='PageB.description'/&gt;
 *        &lt;help-id-entry&gt;
 *            &lt;processCommand id='DevHelp.PageB'/&gt;
 *        &lt;/help-id-entry&gt;
 *    &lt;/page&gt;
 *    &lt;page id='DemoBook.PageC' class-name='TemplatePage'&gt;
 *        &lt;nls-resource-bundle&gt;com.novell.emframe.dev.resources.DevResources&lt;/nls-resource-bundle&gt;
 *        &lt;display-name nls-key='PageC.displayName'/&gt;
 *        &lt;description nls-key='PageC.description'/&gt;
 *        &lt;help-id-entry&gt;
 *            &lt;processCommand id='DevHelp.PageC'/&gt;
 *        &lt;/help-id-entry&gt;
 *    &lt;/page&gt;
 *    &lt;page id='DemoBook.PageD' class-name='TemplatePage'&gt;
 *        &lt;nls-resource-bundle&gt;com.novell.emframe.dev.resources.DevResources&lt;/nls-resource-bundle&gt;
 *        &lt;display-name nls-key='PageD.displayName'/&gt;
 *        &lt;description nls-key='PageD.description'/&gt;
 *        &lt;help-id-entry&gt;
 *            &lt;processCommand id='DevHelp.PageD'/&gt;
 *        &lt;/help-id-entry&gt;
 *    &lt;/page&gt;
 *    &lt;page id='DemoBook.PageE' class-name='TemplatePage'&gt;
 *        &lt;nls-resource-bundle&gt;com.novell.emframe.dev.resources.DevResources&lt;/nls-resource-bundle&gt;
 *        &lt;display-name nls-key='PageE.displayName'/&gt;
 *        &lt;description nls-key='PageE.description'/&gt;
 *        &lt;help-id-entry&gt;
 *            &lt;processCommand id='DevHelp.PageE'/&gt;
 *        &lt;/help-id-entry&gt;
 *    &lt;/page&gt;
 *    </pre>
 */
public abstract class PropertyBook extends Task implements Runnable
{
    private final static String KEY_PAGE_ASSIGNMENT = "page-assignment";

    private final static String KEY_ICON_NAME = "Book.Icon.name";

    private final static String KEY_ICON_ALT = "Book.Icon.alt";

    private final static String KEY_DISPLAY_NAME = "Task.displayName";

    private final static String PAGE_HELP_FILE = "Help.file";

    // I/O keys
    private final static String KEY_COMMAND = "nextState";

    private final static String KEY_CURRENTPAGE = "activePage";

    private final static String KEY_NEXTPAGE = "nextPage";

    private final static String KEY_NEXTPAGE_BY_PAGEID = "nextPageByPageId";

    private final static String TEMPLATE_ERROR_PAGE = "fw.ErrorPage";

    private final static String TEMPLATE_FRAME_HEADER = "fw.BookFrameHeader";

    private final static String TEMPLATE_FRAMESET = "fw.BookFrameSet";

    protected TaskContext m_context = null;

    protected HttpServletRequest m_req = null;

    // the total list of all pages
    protected Vector m_allPages = new Vector();

    // the list of pages that are not disabled or unsupported
    protected Vector m_pages = new Vector();

    protected String m_command = null;

    public String m_displayName = null;

    public String m_iconUrl = null;

    public String m_iconAlt = null;

    protected Document[] m_pageDocs = null;

    protected HashMap m_initialParams = null;

    protected Hashtable m_cache = null;

    // currently, m_currentPageId is not used
    protected int m_currentPageId = -1;

    // the attributes handled by the pages of this book
    protected String[] m_handledAttributeNames = null;

    // the merge template to show
    private String m_merge = null;

    // the plugin id
    protected String m_id = null;

    // this is the list of all delayed attributes
    protected String[] m_delayedAttributes = null;

    // the commaseperated list of pageid's that specify the natural order of the pages
    protected String m_pageOrders = null;

    //==========================================================================
    //  IMPLEMENT Task
    //==========================================================================

    public boolean execute(TaskContext context, Properties resultStrings)
    {
        // The book shares the legacy context's result strings, so pages and the book write into
        // the same properties.
        m_context = new PropertyBookContext((LegacyTaskContext)context, ((LegacyTaskContext)context).getResultStrings());
        m_req = m_context.getRequest();

        m_command = context.getRequest().getParameter(KEY_COMMAND);

        try
        {
            // A missing command counts as the first request of the book.
            if (m_command == null || m_command.equals("initialState") || m_command.equals("selectTarget"))
            {
                initialState();

            }
            else if (m_command.equals("search"))
            {
                doSearch();
                outputMisc();
            }
            else if (m_command.equals("show"))
            {
                doShow();
                outputMisc();

            }
            else if (m_command.equals("apply") || m_command.equals("ok"))
            {
                doApply();
                outputMisc();

            }
            else if (m_command.equals("refreshAllValues"))
            {
                doRefresh();
                outputMisc();
            }
            else if (m_command.equals("menubar"))
            {
                outputMenubar(false);
                outputMisc();
                setMerge(TEMPLATE_FRAME_HEADER);

            }
            else if (m_command.equals("showPageOrder"))
            {
                // The pages are listed from m_allPages, so the ".id" values are positions in the
                // full list, matching disabledIds and the indices that savePageOrder converts
                // back.
                outputMenubar(true); // outputs pages in natural order.
                outputMisc();
                // indices of the disabled pages within all pages
                ArrayList disabledPages = FwUtils.difference(m_allPages, m_pages);
                String[] disabledIds = new String[disabledPages.size()];
                int i = 0;
                for (Iterator iter = disabledPages.iterator(); iter.hasNext();)
                {
                    PropertyBookPage page = (PropertyBookPage)iter.next();
                    // The position is taken in m_allPages, the same list that outputMenubar(true)
                    // numbered, so the client can match disabled entries to the listed pages. The
                    // number is sent as a string.
                    disabledIds[i++] = getPageIndexById(page.getId(), m_allPages)+"";
                }
                m_req.setAttribute("disabledIds",disabledIds);
                setMerge("fw.PageOrder");
            }
            else if (m_command.equals("savePageOrder"))
            {
                this.savePageOrder();
                // The confirmation page's link closes the page order window.
                outputData("GeneralMsg.Url",
                        "javascript: window.close()");
                setMerge("dev.GenConf");
            }
            else if (m_command.equals("progress"))
            {
                // Only the subclass hook runs, so the subclass must set the merge template here or
                // execute fails when building the UI page.
                updateMooProgressDialog();
            }
            else if (m_command.equals("progress.cancel"))
            {
                abortMooUpdate();
            }
            else if (m_command.equals("refresh"))
            {
                // let the subclass reload its data, then show the page again.
                refresh();
                // refresh() reloads data first, so doShow caches the current page and shows the
                // next page against the reloaded data.
                doShow();
                outputMisc();
            }
            else
            {
                throw new Exception("Invalid value for nextstate: " + m_command);
            }
        }
        catch (Throwable e)
        {
            log(e);
            eMFrameUtils.setErrorMessage(e, m_context);
            outputData("GeneralMsg.Mode", "fatal");
            setUIPage("dev/GenErr.jsp");
            return true;
        }

        // Every branch that finishes normally must have set m_merge. This line is outside the try,
        // so a null merge throws out of execute instead of reaching the error page. The dotted
        // name maps to a path, for example "fw.BookFrameSet" becomes "fw/BookFrameSet.jsp".
        setUIPage(m_merge.replace('.', '/') + ".jsp");
        return true;
    }

    /**
     * doRefresh() handles the refresh button from each
     * page.
     */
    private void doRefresh() throws BookException
    {
        D.log("Refreshing . . . ");
        //mark the refresh atribute.
        m_req.setAttribute("isRefresh", "true");

        int nextPageId;
        // A page id takes precedence over the numeric nextPage index. An id not found in m_pages
        // gives -1, which leads to the "no page to show" error.
        String nextPage = getParameter(m_req, KEY_NEXTPAGE_BY_PAGEID);
        if (nextPage != null)
        {
            nextPageId = getPageIndexById(nextPage);
        }
        else
        {
            // Missing or non-numeric values become -1.
            nextPageId = getParameterAsInt(m_req, KEY_NEXTPAGE);
        }

        if (nextPageId >= 0)
        {
            showPage(nextPageId);
        }
        else
        {
            D.assrt(false, "PropertyBook: No page to show");
            String header = eMFrameUtils.getLocalizedString("DevResources", "GeneralMsg.MsgTitleDefault", m_context);
            String body = eMFrameUtils.getLocalizedString("DevResources", "GeneralMsg.MsgBodyDefault", m_context);
            throw new BookException(header, body);
        }
    }

    /**
     * Saves the page order and the disabled pages sent by the client.
     */
    private void savePageOrder()
    {
        String pageIndices = m_req.getParameter("pageOrder");
        String[] pageIndices_ = eMFrameUtils.unpack(pageIndices, m_context);
        // Positions are stored as page ids, so a saved order survives pages being added to or
        // removed from the book.
        String store = eMFrameUtils.pack(convertToRealIds(pageIndices_), m_context);
        m_context.setPersistentData("fwPrefs", getPrefrencesKey() + ".pageOrder",
                store);

        pageIndices = m_req.getParameter("disabledPages");
        pageIndices_ = eMFrameUtils.unpack(pageIndices, m_context);
        store = eMFrameUtils.pack(convertToRealIds(pageIndices_), m_context);
        m_context.setPersistentData("fwPrefs",getPrefrencesKey() + ".disabledPages",
                store);

        setLocalizedSuccessMessage("FwResources", "Success", "Book.PageOrderSave");
    }

    /**
     * Converts the indices into pageId's. This is used when saving the order.
     * 
     * @param pageIndices
     * @return pageId's
     */
    private String[] convertToRealIds(String[] pageIndices)
    {
        String[] pageIds = new String[pageIndices.length];
        for(int i = 0; i < pageIndices.length; i++)
        {
            // Each index is a position in m_allPages, which is the full ordered list that
            // showPageOrder sent, including disabled pages. It is not a position in m_pages. With
            // m_allPages [A, B, C], the indices ["2", "0"] become ["C", "A"]. A non-numeric or
            // out-of-range index throws, and execute reports it on the error page.
            int index = Integer.parseInt(pageIndices[i]);
            PropertyBookPage page = (PropertyBookPage)m_allPages.elementAt(index);
            pageIds[i] = page.getId();
        }
        return pageIds;
    }

    //==========================================================================
    //  INTERNAL METHODS
    //==========================================================================

    /**
     * Handles the first request of the book: reads the data, instantiates and
     * orders the pages, removes disabled and unsupported pages, and selects the
     * initial page. If readData() returns false, the search page is shown instead.
     */
    private void initialState() throws BookException
    {
        // first get a list of ALL attribute names that will ever be delayd by any page in the book
        // this list will be used later during the task execution. The pages are instantiated only
        // after readData, so the names are read from the page documents, as PropertyBookPage.init does.
        List allDelayedAttributes = new ArrayList();
        for (int pageIndex = 0; pageIndex < m_pageDocs.length; pageIndex++)
        {
            List delayedAttributes = m_pageDocs[pageIndex].getRootElement().getChildren("delayed-attributes");
            if (delayedAttributes != null)
            {
                for (int i = 0; i < delayedAttributes.size(); i++)
                {
                    allDelayedAttributes.add (((Element)delayedAttributes.get(i)).getTextTrim());
                }
            }
        }
        m_delayedAttributes = (String[])allDelayedAttributes.toArray(new String[allDelayedAttributes.size()]);

        // readData runs before any page is instantiated. When it returns false, the book shows the
        // search page and no pages exist for this request. The icon data is written only on that
        // path.
        boolean valid = readData();
        if (!valid)
        {
            if (m_iconUrl != null)
                outputData(KEY_ICON_NAME, m_iconUrl);
            if (m_iconAlt != null)
                outputData(KEY_ICON_ALT, m_iconAlt);

            this.doSearch();
            outputMisc();
            return;
        }

        instantiatePages();

        // first sort by the page order given in the plugin
        if (m_pageOrders != null)
        {
            // The text is trimmed but the elements are not, so "A, B" yields "A" and " B".
            String[] pageOrders = m_pageOrders.split(",");
            if (pageOrders != null) // Sorts the Vector accrording to the order provided in pageOrders
                Collections.sort(m_pages, new PageOrderedComparator(pageOrders));
        }
        // Now override the provided order with persistent data
        String pageOrderA = m_context.getPersistentData("fwPrefs",getPrefrencesKey() + ".pageOrder");
        if (pageOrderA != null)
        {
            String[] pageOrder = eMFrameUtils.unpack(pageOrderA, m_context);
            // Sorts the Vector accrording to the order provided in pageOrders
            Collections.sort(m_pages, new PageOrderedComparator(pageOrder));
        }
        // remember all pages, then remove the disabled ones.
        m_allPages.addAll(m_pages);
        pageOrderA = m_context.getPersistentData("fwPrefs", getPrefrencesKey() + ".disabledPages");
        if(pageOrderA != null)
        {
            String[] disabledPageIds = eMFrameUtils.unpack(pageOrderA, m_context);
            // Ids are compared exactly. Each page is removed at most once, at its first match.
            for (Iterator iter = m_pages.iterator(); iter.hasNext();)
            {
                PropertyBookPage propertyBookPage = (PropertyBookPage)iter.next();
                for (int i = 0; i < disabledPageIds.length; i++)
                {
                    if(propertyBookPage.getId().equals(disabledPageIds[i]))
                    {
                       iter.remove();
                       break;
                    }
                }
            }
        }

        // m_pages is never null because it is created with the object. The size check catches the
        // case where every page failed to instantiate or was disabled in the stored preferences.
        if (m_pages == null || m_pages.size() < 1)
        {
            String strError = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
            String strBody = eMFrameUtils.getLocalizedString("FwResources", "Book.NoPagesMessage", m_context);
            throw new BookException (strError, strBody);
        }

        // on an LDAP namespace, drop pages that handle an attribute the namespace does not support
        Vector unsupportedPages = new Vector();
        Vector supportedAttr = new Vector();
        Vector goodAttrs = new Vector();
        boolean pageDirty = false;
        AdminNamespace ns = DirUtils.getAdminNamespace(m_context);
        if (ns instanceof LDAPNamespace)
        {
            try
            {
                for (Iterator iterator = this.m_pages.iterator(); iterator.hasNext();)
                {
                    PropertyBookPage propertyBookPage = (PropertyBookPage)iterator.next();
                    pageDirty = false;
                    supportedAttr = new Vector();
                    String[] attributesFromPage = propertyBookPage.getHandledAttributeNames();
                    if (attributesFromPage != null)
                    {
                        for (int i = 0; i < attributesFromPage.length; i++)
                        {
                            if (!ns.isSupported("attr", attributesFromPage[i]))
                            {
                                 // The id check keeps iterator.remove() to one call per page.
                                 // Without it, a second unsupported attribute on the same page
                                 // would call remove() again on the same element and throw
                                 // IllegalStateException.
                                 if (!unsupportedPages.contains(propertyBookPage.getId()))
                                 {
                                    unsupportedPages.add(propertyBookPage.getId());
                                    iterator.remove();
                                    pageDirty = true;
                                 }
                            }
                            else
                                supportedAttr.add(attributesFromPage[i]);
                        }
                        if (pageDirty)
                        {
                            // Only pages that were dropped contribute their supported attributes.
                            // supportedAttr keeps filling after the removal because the attribute
                            // loop runs to the end.
                            goodAttrs.addAll(supportedAttr);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                log(e);
            }
        }

        // remember what attributes this book manages
        ArrayList allHandledAtts = new ArrayList();
        for (Iterator iterator = this.m_pages.iterator(); iterator.hasNext();)
        {
            PropertyBookPage propertyBookPage = (PropertyBookPage)iterator.next();
            String[] attributesFromPage = propertyBookPage.getHandledAttributeNames();
            if (attributesFromPage != null)
            {
                for (int i = 0; i < attributesFromPage.length; i++)
                {
                    allHandledAtts.add(attributesFromPage[i]);
                }
            }
        }
        this.m_handledAttributeNames = (String[])allHandledAtts.toArray(new String[allHandledAtts.size()]);

        // Every attribute that a dropped page did support is removed from the handled list, even
        // when a remaining page also handles it.
        if (goodAttrs.size() > 0)
        {
            Vector tempAttrs = new Vector();
            for (int i = 0; i < m_handledAttributeNames.length; i++)
            {
                if (!goodAttrs.contains(m_handledAttributeNames[i]))
                {
                    tempAttrs.add(m_handledAttributeNames[i]);
                }
            }
            this.m_handledAttributeNames = (String[])tempAttrs.toArray(new String[tempAttrs.size()]);
        }

        // pick any page to start us off
        String initialPageId = (String)m_initialParams.get("initialPageId");
        if (initialPageId == null)
        {
            // "0" is a position in m_pages, which is non-empty at this point because of the check
            // above.
            outputData(KEY_CURRENTPAGE, "0");
        }
        else
        {
            int pageIndex = getPageIndexById(initialPageId);
            if (pageIndex < 0)
            {
                printErrorMessage("Could not find page: " + initialPageId);
                outputData(KEY_CURRENTPAGE, "0");
            }
            else
            {
                outputData(KEY_CURRENTPAGE, "" + pageIndex);
            }
        }

        setMerge(TEMPLATE_FRAMESET);
    }

    /** Utility method to determine the preferences key used for storing data */
    protected String getPrefrencesKey()
    {
        // With id "DemoBook", this gives "fw.PropertyBook.DemoBook.pageOrder" and
        // ".disabledPages". A null id becomes "fw.PropertyBook.null".
        return "fw.PropertyBook." + m_id;
    }

    /**
     * This method is called when this task is instantiated by the framework.
     * It remembers the display name, id, icon parameters, page documents,
     * page order and the initial request parameters.
     */
    public void init(TaskContext context, Document doc)
    {
        m_displayName = eMFrameUtils.getDisplayName(doc, context);
        m_id = doc.getRootElement().getChildTextTrim("id");

        Properties params = eMFrameUtils.getUrlParams(doc);
        m_iconUrl = params.getProperty(KEY_ICON_NAME);
        m_iconAlt = params.getProperty(KEY_ICON_ALT);

        // collect the xml documents of all assigned pages; the pages themselves are instantiated later.
        ListIterator iter = doc.getRootElement().getChildren(KEY_PAGE_ASSIGNMENT).listIterator();
        Document pagedoc = null;
        ArrayList temp = new ArrayList();
        while (iter.hasNext())
        {
            Element currentPage = (Element)iter.next();
            String strId = currentPage.getTextTrim();
            // Ids that do not resolve are logged and skipped. m_pageDocs follows the order of the
            // page-assignment elements.
            pagedoc = GlobalRegistry.getPluginDocument(strId);
            if (pagedoc != null)
            {
                temp.add(pagedoc);
            }
            else
            {
                printErrorMessage("Could not find XML description of page: " + strId);
            }
        }
        m_pageDocs = new Document[temp.size()];
        m_pageDocs = (Document[])temp.toArray(m_pageDocs);

        // Comma-separated page ids. They are applied before, and then overridden by, the order
        // stored in the preferences.
        Element pageOrdersElement = doc.getRootElement().getChild("pageOrders");
        if (pageOrdersElement != null)
            this.m_pageOrders = pageOrdersElement.getTextTrim();
        // stuff all the request parameters into a HashMap.
        m_initialParams = new HashMap();
        HttpServletRequest req = context.getRequest();
        Enumeration myenum = req.getParameterNames();
        String key = null;
        while (myenum.hasMoreElements())
        {
            key = (String)myenum.nextElement();
            m_initialParams.put(key, req.getParameter(key));
        }
    }

    /**
     * shouldRun determines if the task represented by this Book can run.
     * If the book lists supported device types, the current device must be one
     * of them. Otherwise at least one page must support the current device;
     * pages that don't are added to the hidden tasks. If no page runs, a
     * PluginException is thrown.
     */
    public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
    {
        // The generic task check runs first. If it throws, no page is examined.
        Task.shouldRun(req, sServiceName);
        TaskContext context = eMFrameFactory.getTaskContext(req);
        Document doc = FwUtils.getTaskDocument(context, sServiceName);
        Document pageDoc = null;
        String pageId = null;
        boolean hasPage = false;
        Element element;

        Element root = doc.getRootElement();
        // Check if the book itself supported on the current device.
        List children = doc.getRootElement().getChildren("supported-device-type");
        // A book that lists its own device types skips the per-page checks entirely, and no page
        // is hidden.
        if (children != null && children.size() > 0)
        {
            ArrayList supportedDevices = new ArrayList();
            for (Iterator iter = children.iterator(); iter.hasNext();)
            {
                element = (Element)iter.next();
                String e = element.getTextTrim();
                supportedDevices.add(e);
            }
            // Check if the devices Array contains a device this book should support.
            String device = (String)req.getSession().getAttribute("DeviceType");
            // When the session has no DeviceType attribute, the device is null, which never
            // matches a trimmed element text, so the book does not run.
            if(!supportedDevices.contains(device))
                throw new Exception("Device not supported");
        }
        else
        {
            // iterate through all the pages. At least one page must support the current device or run in the
            // current environment; the pages that don't are recorded as hidden.
            List list = root.getChildren(KEY_PAGE_ASSIGNMENT);
            Iterator iter = list.iterator();
            ArrayList hiddenTasks = (ArrayList)context.getAuthAttribute("fw.HiddenTasks");
            while (iter.hasNext())
            {
                element = (Element)iter.next();
                pageId = element.getTextTrim();
                pageDoc = GlobalRegistry.getPluginDocument(pageId);
                // A page whose document cannot be found neither counts as runnable nor is hidden.
                if (pageDoc != null)
                {
                    Throwable error = FwUtils.callVerifyForDeviceMethod(context, pageDoc);
                    if (error == null)
                    {
                        hasPage = true;
                    }
                    else
                    {
                        String roleName = eMFrameUtils.getLocalizedString("FwResources","Book.pageUnavailable",context);
                        // Each page that fails verification is appended to the hidden task list
                        // held in the auth attributes, together with the error that caused it.
                        hiddenTasks.add(new HiddenPluginsInfo(error, pageDoc, roleName));
                    }
                }
            }
            if (!hasPage)
            {
                throw new PluginException(null, eMFrameUtils.getLocalizedString("FwResources", "Book.noPagesSuceededIsPluginAvailable", context));
            }
        }
    }

    protected void addPage(PropertyBookPage page)
    {
        // The back reference to the book is set before the page is stored.
        page.m_propertyBook = this;
        if (page.getChapter() == null)
            page.setChapter(Chapter.createChapter("base.other", "com.novell.emframe.base.resources.BaseResourceBundle",
                    "OtherChapterName"));
        m_pages.addElement(page);
    }

    protected PropertyBookPage getPage(int nIndex)
    {
        return (PropertyBookPage)m_pages.elementAt(nIndex);
    }

    /**
     * Instantiates all the pages described by the page documents.
     */
    protected void instantiatePages() throws BookException
    {
        // The book fails before any page is created when no page document resolved in init.
        if (m_pageDocs == null || m_pageDocs.length < 1)
        {
            String strHeader = eMFrameUtils.getLocalizedString("FwResources","Book.noPages", m_context);
            String strBody = eMFrameUtils.getLocalizedString("FwResources","Book.noPagesDetails",m_context);
            throw new BookException(strHeader, strBody);
        }

        PropertyBookPage p;
        for (int pageIndex = 0; pageIndex < m_pageDocs.length; pageIndex++)
        {
            // for each pageDoc, instantiate the correct class and ask it to initialize itself
            // with the XML Document that describes the page.
            p = getInstance(m_pageDocs[pageIndex]);
            // A null page has already been logged by getInstance and is skipped.
            if (p != null)
            {
                try
                {
                    addPage(p);
                }
                catch (Throwable e)
                {
                    // a failing page doesn't prevent the rest of the pages from being added.
                    D.log("Unabled to add page: id=" + m_pageDocs[pageIndex].getRootElement().getChildTextTrim("id"));
                    D.log(e);
                }
            }
        }
    }

    /**
     * Simple routine to instantiate any page defined via the XML file.
     * Returns null if the page cannot be instantiated or doesn't run on the
     * current device.
     */
    protected PropertyBookPage getInstance(Document doc)
    {
        // Pages are checked against the current device by default.
        return getInstance(doc, true);
    }

    protected PropertyBookPage getInstance(Document doc, boolean verifyDevice)
    {
        String strPageClassName = null;
        String strPageId = null;
        PropertyBookPage p = null;
        try
        {
            strPageId = doc.getRootElement().getChildTextTrim("id");
            if (strPageId == null || strPageId.length() < 1)
            {
                printErrorMessage("Skipping page because it has no id.");
                return null;
            }

            strPageClassName = eMFrameUtils.getClassName(doc);
            if (strPageClassName == null || strPageClassName.length() < 1)
            {
                printErrorMessage("skippin page (" + strPageId
                        + ") because it is missing a class-name");
                return null;
            }

            // Make sure that the page is:
            //     1. Supported in the current device (we are running in)
            //     2. Supported in the current environment
            // If the page fails either one of these then skip it.
            if (verifyDevice && FwUtils.callVerifyForDeviceMethod(m_context, doc) != null)
            {
                printErrorMessage("skipping page ("
                        + strPageId
                        + ") because it does not run in the current environment or support"
                                + " the current device");
                return null;
            }

            // The class must be a PropertyBookPage with a public no-argument constructor. Any
            // failure here or in init is logged and the page is skipped.
            Class commandClass = Class.forName(strPageClassName);
            p = (PropertyBookPage)commandClass.newInstance();
            p.init(m_context, doc);
            return p;
        }
        catch (Throwable e)
        {
            printErrorMessage("PropertyBook: Could not instanciate page class: " + strPageClassName
                    + " Skipping page: " + strPageId);
            log(e);
            return null;
        }
    }

    //called to output the menubar at the top, and the url.
    private final void outputMenubar(boolean all)
    {
        Hashtable hChapterIndex = new Hashtable();
        Hashtable hPageIndex = new Hashtable();
        int chapterCounter = 0;

        // either all pages in their natural order or only the filtered list of pages
        Vector pages = all ? m_allPages : m_pages;
        m_context.getRequest().setAttribute("pages", pages);

        int size = pages.size();
        PropertyBookPage currentPage = null;
        Chapter currentChapter = null;
        Integer chapterIndex = null;
        Integer pageIndex = null;
        for (int index = 0; index < size; index++)
        {
            currentPage = (PropertyBookPage)pages.get(index);
            currentChapter = currentPage.getChapter();

            // getChapter is never null here because addPage assigns a default chapter. Chapters
            // are numbered in the order their first page appears.
            chapterIndex = (Integer)hChapterIndex.get(currentChapter.getId());
            if (chapterIndex == null)
            {
                chapterIndex = new Integer(chapterCounter);
                chapterCounter++;
                hChapterIndex.put(currentChapter.getId(), chapterIndex);
            }

            pageIndex = (Integer)hPageIndex.get(currentChapter.getId());
            if (pageIndex == null)
            {
                pageIndex = new Integer(0);
                hPageIndex.put(currentChapter.getId(), pageIndex);
            }

            // For pages [A in X, B in Y, C in X], the output is chapter.0.0.id=0, chapter.1.0.id=1
            // and chapter.0.1.id=2. The ".id" value is the position in the listed vector, not a
            // position within the chapter.
            outputData("chapter." + chapterIndex + "." + pageIndex + ".name", currentPage
                    .getName(m_context));
            outputData("chapter." + chapterIndex + "." + pageIndex + ".id", "" + index);
            hPageIndex.put(currentChapter.getId(), new Integer(pageIndex.intValue() + 1));
        }

        // Hashtable key order is undefined. Each chapter's entries are keyed by its index, so the
        // output order has no effect. For the example above, the counts are chapter.0.count=2 and
        // chapter.1.count=1.
        Enumeration eChapters = hPageIndex.keys();
        Integer numberOfPages = null;
        String strChapterId = null;
        while (eChapters.hasMoreElements())
        {
            strChapterId = (String)eChapters.nextElement();
            numberOfPages = (Integer)hPageIndex.get(strChapterId);
            chapterIndex = (Integer)hChapterIndex.get(strChapterId);
            outputData("chapter." + chapterIndex + ".count", "" + numberOfPages.intValue());
            outputData("chapter." + chapterIndex + ".name", ""
                    + Chapter.getName(strChapterId, m_context));
        }

        // Equal to the number of distinct chapter ids among the listed pages.
        outputData("chapter.count", "" + chapterCounter);
    }

    protected void outputMisc() throws BookException
    {
        outputData(KEY_DISPLAY_NAME, getDisplayName());
    }

    protected void doShow() throws BookException
    {
        // -1 when the parameter is missing or not a number. In that case no page's data is cached
        // before navigating.
        int currentPageId = getParameterAsInt(m_req, KEY_CURRENTPAGE);

        int nextPageId;
        String nextPage = getParameter(m_req, KEY_NEXTPAGE_BY_PAGEID);
        if (nextPage != null)
        {
            nextPageId = getPageIndexById(nextPage);
        }
        else
        {
            nextPageId = getParameterAsInt(m_req, KEY_NEXTPAGE);
        }

        if (currentPageId >= 0)
        {
            PropertyBookPage p = getPage(currentPageId);
            try
            {
                PropertyPageContext pageContext = new FwPropertyPageContext(p, (FwTaskContext)m_context);
                // The page's submitted values are cached before moving away. A PageException keeps
                // the user on the same page.
                p.cache(pageContext);
            }
            catch (PageException e)
            {
                log(e);
                outputData("Page.error", "true");
                eMFrameUtils.setErrorMessage(e, m_context);
                // When validation fails, the next page becomes the current page so the user stays
                // where the error is.
                nextPageId = currentPageId;
            }
            catch (Throwable e)
            {
                log(e);
                setLocalizedErrorMessage("FwResources", "InternalError", "Book.illegalPageAction");
                setMerge(TEMPLATE_ERROR_PAGE);
                return;
            }
        }

        if (nextPageId >= 0)
        {
            showPage(nextPageId);
        }
        else
        {
            D.assrt(false, "PropertyBook: No page to show");
            String header = eMFrameUtils.getLocalizedString("DevResources", "GeneralMsg.MsgTitleDefault", m_context);
            String body = eMFrameUtils.getLocalizedString("DevResources", "GeneralMsg.MsgBodyDefault", m_context);
            throw new BookException(header, body);
        }
    }

    /**
     * This hook method is called when the user wishes to commit the information on the 
     * book. The developer subclass should override this method so that a check can be
     * made to validate that the data is valid. If the data is invalid for any reason, then it
     * should throw a PluginException with an appropriate error message.
     */
    protected void canCommit() throws PluginException
    {
    }

    protected void doApply() throws PluginException
    {
        int currentPageId = getParameterAsInt(m_req, KEY_CURRENTPAGE);

        // A value of -1 means no page was active in the request. No page data is cached, and page
        // 0 is used when re-showing after apply.
        if (currentPageId == -1)
            currentPageId = 0;
        else
        {
            PropertyBookPage p = getPage(currentPageId);
            try
            {
                PropertyPageContext pageContext = new FwPropertyPageContext(p, (FwTaskContext)m_context);
                p.cache(pageContext);
            }
            catch (PageException e)
            {
                log(e);
                outputData("Page.error", "true");
                eMFrameUtils.setErrorMessage(e, m_context);
                // A page that rejects its input is shown again with the error. canCommit and the
                // write are skipped.
                showPage(currentPageId);
                return;
            }
            catch (Throwable e)
            {
                log(e);
                setLocalizedErrorMessage("FwResources", "InternalError", "Book.illegalPageAction");
                setMerge(TEMPLATE_ERROR_PAGE);
                return;
            }
        }

        try
        {
            canCommit();
        }
        catch (PluginException e)
        {
            // For "ok", the error page's link reloads the opener with taskComplete set for this
            // task id and closes the dialog.
            if (m_command.equals("ok"))
            {
                outputData("GeneralMsg.Url", "javascript: opener.parent.location = 'webacc?taskId="
                        + ((FwTaskContext)m_context).getTaskId()
                        + "&taskComplete=true';window.close()");
            }

            eMFrameUtils.setErrorMessage(e, m_context);
            setMerge("dev.GenErr");
            return;
        }

        // In the threaded path, run() calls only writeData(). The pages' canCommit and commit are
        // not called, and the response is the progress page rather than the result.
        if (shouldThreadUpdate())
        {
            // write the data in a separate thread and show a progress dialog.
            Thread updateThread = new Thread(this);
            // The update runs alongside later requests. The "progress" and "progress.cancel"
            // commands reach the subclass hooks while this thread may still be writing.
            updateThread.start();

            setMerge("fw.Progress");
            if (m_command.equals("apply"))
            {
                // refresh after apply, close dialog after ok.
                outputData("Progress.onComplete", "refreshPropertyBook");
            }
            else
            {
                outputData("Progress.onComplete", "closeCallingTask");
            }
        }
        else
        {
            boolean success = writeDataAndApplyPages(currentPageId);
            // only complete if the "Apply" was successful
            if (success)
            {
                if (m_command.equals("apply"))
                {
                    // Re-showing the page after apply also sets the merge template for the
                    // response.
                    showPage(currentPageId);
                    setLocalizedSuccessMessage("FwResources", "Success", "ChangesSaved");
                }
                else
                {
                    // On "ok" the task is marked complete: it returns to its primary one frame up
                    // (fw/GoPostUrl.jsp), or, opened without one, shows the home page.
                    taskCompleteFlag = true;
                    m_req.setAttribute("Task.frameLevel", "1");
                    setMerge("fw.HomePage");
                }
            }
        }
    }

    public void run()
    {
        try
        {
            // This runs on the thread started by doApply, so an exception here never reaches
            // execute. It only results in a logged error and a stored message.
            writeData();
        }
        catch (Throwable e)
        {
            D.assrt(false, "TargetCollection.update should not have throw in Moo mode!");
            log(e);
            setLocalizedErrorMessage("FwResources", "Book.updateFailed", "Book.internalError");
            setMerge(TEMPLATE_ERROR_PAGE);
        }
    }

    private boolean writeDataAndApplyPages(int currentPageId)
    {
        // Call canCommit on all the pages, then writeData() on the book,
        // then commit on all the dirty pages.

        // pre-check to make sure that we don't have any errors.
        PropertyBookPage currentPage = null;
        for (Enumeration ePage = m_pages.elements(); ePage.hasMoreElements();)
        {
            currentPage = (PropertyBookPage)ePage.nextElement();

            try
            {
                // All pages are checked before anything is written. The first failing page is
                // shown with its error, and neither writeData nor any commit runs.
                currentPage.canCommit(new FwPropertyPageContext(currentPage, (FwTaskContext)m_context));
            }
            catch (PageException e)
            {
                log(e);
                int pageindex = getPageIndexById(currentPage.getId());
                showPage(pageindex);
                eMFrameUtils.setErrorMessage(e, m_context);
                outputData("Page.error", "true");
                return false;
            }
            catch (Throwable e)
            {
                log(e);
                setLocalizedErrorMessage("FwResources", "Book.updateFailed", "Book.internalError");
                setMerge(TEMPLATE_ERROR_PAGE);
                return false;
            }
        }

        try
        {
            // writeData runs after every page passed canCommit and before any page commits. On a
            // BookException the current page is shown again and no page is committed.
            writeData();
        }
        catch (BookException e)
        {
            log(e);
            showPage(currentPageId);
            eMFrameUtils.setErrorMessage(e, m_context);
            return false;
        }
        catch (Throwable e)
        {
            log(e);
            setLocalizedErrorMessage("FwResources", "Book.updateFailed", "Book.internalError");
            setMerge(TEMPLATE_ERROR_PAGE);
            return false;
        }

        // commit the dirty pages; the first failure is reported.
        for (Enumeration ePage = m_pages.elements(); ePage.hasMoreElements();)
        {
            currentPage = (PropertyBookPage)ePage.nextElement();

            // Only pages shown since their last commit are dirty. A page is committed at most once
            // per show, because the flag is cleared after a successful commit and is set again
            // only by showPage.
            if (currentPage.m_IsDirty)
            {
                try
                {
                    PropertyPageContext pageContext = new FwPropertyPageContext(currentPage, (FwTaskContext)m_context);
                    currentPage.commit(pageContext);
                    currentPage.m_IsDirty = false;
                }
                catch (PageException e)
                {
                    // The first commit failure stops the loop. Pages earlier in m_pages stay
                    // committed, and later dirty pages keep their flag.
                    log(e);
                    int pageindex = getPageIndexById(currentPage.getId());
                    showPage(pageindex);
                    eMFrameUtils.setErrorMessage(e, m_context);
                    outputData("Page.error", "true");
                    return false;
                }
                catch (Throwable e)
                {
                    log(e);
                    setLocalizedErrorMessage("FwResources", "Book.updateFailed", "Book.internalError");
                    setMerge(TEMPLATE_ERROR_PAGE);
                    return false;
                }
            }
        }
        return true;
    }

    private void showPage(int pageIndex)
    {
        PropertyBookPage page = getPage(pageIndex);
        D.assrt(getJSPDataObjectOrNull() == null, "PropetyBook m_JSPDataObject should never be used.");

        try
        {
            PropertyPageContext pageContext = new FwPropertyPageContext(page, (FwTaskContext)m_context);
            page.show(pageContext);
            // a shown page gets committed on apply
            page.m_IsDirty = true;
            String helpfile = page.getHelpFilename();

            // The page's JSP data is merged into the result strings once and then dropped, so it
            // is not copied again on the next show.
            if (page.m_JSPDataObject != null)
            {
                pageContext.getResultStrings().putAll(page.m_JSPDataObject);
                page.m_JSPDataObject = null;
            }

            Properties resultStrings = pageContext.getResultStrings();
            if (resultStrings != null)
            {
                Enumeration myenum = resultStrings.propertyNames();
                String key = null;
                while (myenum.hasMoreElements())
                {
                    key = (String)myenum.nextElement();
                    // Every result string becomes a request attribute, so values set by the page
                    // override attributes of the same name set earlier in this request.
                    m_req.setAttribute(key, resultStrings.getProperty(key));
                }
            }

            outputData(KEY_CURRENTPAGE, "" + pageIndex);
            outputData(PAGE_HELP_FILE, helpfile);

            String template = page.getTemplate();
            if (template == null || template.length() < 1)
            {
                // template is null or not specified
                log("Merge template is missing");
                // The empty exception is caught just below and reported as an internal error on
                // the error page.
                throw new Exception();
            }
            setMerge(template);
        }
        catch (PageException e)
        {
            log(e);
            eMFrameUtils.setErrorMessage(e, m_context);
            setMerge(TEMPLATE_ERROR_PAGE);
            // The error page still receives the active page index, so the next request refers to
            // the page that failed.
            outputData(KEY_CURRENTPAGE, "" + pageIndex);
            outputData("Page.error", "true");
        }
        catch (Throwable e)
        {
            log(e);
            setLocalizedErrorMessage("FwResources", "InternalError", "Book.illegalPageAction");
            setMerge(TEMPLATE_ERROR_PAGE);
            outputData(KEY_CURRENTPAGE, "" + pageIndex);
        }
    }

    // ===============================================================================================================
    // UTILITY METHODS
    // ===============================================================================================================

    /** Returns the localized display name of the book */
    public String getDisplayName()
    {
        return m_displayName;
    }

    /**
     * Utility method to get the value of a URL key and convert it to an integer If the conversion
     * fails, return -1
     */
    private static int getParameterAsInt(HttpServletRequest req, String key)
    {
        try
        {
            String strInteger = req.getParameter(key);
            // A null parameter makes parseInt throw, which yields -1. Negative numbers are
            // returned unchanged.
            return Integer.parseInt(strInteger);
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    /** Logs the message between separator lines */
    protected static void printErrorMessage(String message)
    {
        log("======================================================================");
        log("PropertyBook: " + message);
        log("======================================================================");
    }

    // ===============================================================================================================
    // HOOK METHODS: methods that can be called or overridden to provide functionality below the Book layer
    // ===============================================================================================================

    public PropertyBookPage getPageById(String pageId)
    {
        // Only enabled pages are searched, so a disabled or dropped page gives null.
        int size = m_pages.size();
        PropertyBookPage page;
        for (int index = 0; index < size; index++)
        {
            page = (PropertyBookPage)m_pages.get(index);
            if (page.getId().equals(pageId))
            {
                return page;
            }
        }
        return null;
    }

    int getPageIndexById(String pageId)
    {
        return getPageIndexById(pageId, m_pages);
    }
    
    /**
     * Returns the first match's position in the given vector, or -1 when no page matches.
     */
    int getPageIndexById(String pageId, Vector pages)
    {
        int index = 0;
        for (Iterator iter = pages.iterator(); iter.hasNext();)
        {
            PropertyBookPage page = (PropertyBookPage)iter.next();
            if (page.getId().equals(pageId))
            {
                return index;
            }
            index++;
        }
        return -1;
    }

    // ===============================================================================================================
    // UTILITY METHODS: utility methods that can be called to provide functionality to the Book layer
    // ===============================================================================================================

    /**
     * Get the HTTP request parameter associated with the key, as it was
     * when the book was initialized.
     */
    public String getInitialParameter(String key)
    {
        return (String)m_initialParams.get(key);
    }

    /**
     * Get a Hashtable of cached data, created on first use.
     */
    public Hashtable getCache()
    {
        // Created on first call and kept for the lifetime of this book object (a DirPropertyBook
        // drops it when it reads new targets).
        if (m_cache == null)
            m_cache = new Hashtable();
        return m_cache;
    }

    // ===============================================================================================================
    // ABSTRACT METHODS
    // ===============================================================================================================

    /**
     * This method is called when the book starts. The purpose of this method is to initiatialze any custom data that
     * might be required by the sub classes. The returned value controls what action the parent class Book takes.
     * <ul>
     * <li>If the returned value is true, then the BookFrame will be invoked, which shows the first page.</li>
     * <li>If the returned value is false, then the search page is invoked.</li>
     * </ul>
     * <p>
     * This method must be implemented by subclasses.
     */
    protected abstract boolean readData() throws BookException;

    /**
     * This method is called when this Book is about to be instructed to "write its data to a datastore of some sort".
     * This function can throw an exception. If it does, the user will be informed of the problem.
     * <p>
     * This method is must be implemented by subclasses.
     */
    protected abstract void writeData() throws BookException;

    /**
     * This method is called when this Book is instructed to show the search page.
     * <p>
     * This method must be implemented by subclasses.
     */
    protected abstract void doSearch();

    // ===============================================================================================================
    //
    // OTHER OVERRIDABLE METHODS
    //
    // ===============================================================================================================

    /**
     * This method is called when the progress of a threaded writeData() is requested. The subclass should use
     * this opportunity to report the progress.
     */
    protected void updateMooProgressDialog() throws BookException
    {
        ;
    }

    /**
     * This method is called when the system has a running thread that is calling writeData(), and the user wants to
     * cancel the operation. The subclass should take any action necessary to abort the writeData call and if it can,
     * rollback any changes that have already been made during this updte.
     */
    protected void abortMooUpdate() throws BookException
    {
        ;
    }

    /**
     * This method is called when the refresh command is invoked. <br>
     * It notifies the developers that are overriding this method, that the user 
     * would like to refresh and reload all the datastores in their propertyBook. 
     * <br>It is up to the developer to then reload all of the data. 
     * After this call the propertyBook will show itself. 
     */
    protected void refresh() throws BookException
    {
        ;
    }

    /**
     * When this method returns true, writeData() is called in a separate thread
     * while a progress page is shown.
     */
    protected boolean shouldThreadUpdate()
    {
        return false;
    }

    /**
     * Set the jsp merge file
     */
    protected final void setMerge(String merge)
    {
        m_merge = merge;
    }

    private void setLocalizedErrorMessage(String resourceFile, String headerKey, String bodyKey)
    {
        String strHeader = eMFrameUtils.getLocalizedString(resourceFile, headerKey, m_context);
        String strBody = eMFrameUtils.getLocalizedString(resourceFile, bodyKey, m_context);
        eMFrameUtils.setMessage("error", strHeader, strBody, m_context);
    }

    private void setLocalizedSuccessMessage(String resourceFile, String headerKey, String bodyKey)
    {
        // keep the UI page across setMessage
        String uiPage = getUIPage();

        String strHeader = eMFrameUtils.getLocalizedString(resourceFile, headerKey, m_context);
        String strBody = eMFrameUtils.getLocalizedString(resourceFile, bodyKey, m_context);
        eMFrameUtils.setMessage("success", strHeader, strBody, m_context);

        setUIPage(uiPage);
    }

    /**
     * Make data available to any pages inside this book and the book frame itself.
     * A null value is written as "".
     */
    protected final void outputData(String key, String value)
    {
        // A null key writes nothing.
        if (key != null)
        {
            if (value == null)
                value = "";
            m_req.setAttribute(key, value);
        }
    }
    
    /** Returns a list of attributes that this book manages */
    public String[] getHandledAttributeNames()
    {
        return m_handledAttributeNames;
    }

    public void release()
    {
        super.release();
        // super.release() runs first. A page that fails to release is logged and does not stop the
        // others.
        for (Iterator iterator = this.m_pages.iterator(); iterator.hasNext();)
        {
            PropertyBookPage propertyBookPage = (PropertyBookPage)iterator.next();
            try
            {
                propertyBookPage.release();
            }
            catch (Throwable e)
            {
                D.log(e);
            }
        }
    }

    // ================================
    // Class PropertyBookContext
    // ================================
    class PropertyBookContext extends LegacyTaskContext
    {
        private Properties m_data;
        PropertyBookContext(LegacyTaskContext context, Properties data)
        {
            // The framework context stored on the request is wrapped, but getResultStrings returns
            // the properties passed in rather than those of the wrapped context.
            super((FwTaskContext)FwUtils.getMContext(context.getRequest()));
            m_data = data;
            makeLike (context);
        }

        public Properties getResultStrings()
        {
            return m_data;
        }
    }

    /** Log the message */
    protected static void log(String message)
    {
        D.log(message);
    }

    /** Log the exception */
    protected static void log(Throwable e)
    {
        D.log(e);
    }

    public boolean isAttributeSupported(String attributeName) throws BookException
    {
        AdminNamespace ns = DirUtils.getAdminNamespace(m_context);
        try
        {
            // Namespace errors are wrapped in a BookException. An unsupported attribute only
            // returns false.
            if (!ns.isSupported("attr", attributeName))
                return false;
        }
        catch (Exception e)
        {
            throw new BookException(e);
        }
        return true;
    }
}
