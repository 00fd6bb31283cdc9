package com.novell.emframe.dev;

import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.HiddenPluginsInfo;
import com.novell.emframe.fw.util.D;
import com.novell.nps.debug.Debug;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This is a sub class of {@link com.novell.emframe.dev.Task} which provides support
 * for XML/JavaScript implementation of the PropertyBook UI.
 * This calss provides a framework for implmenting the PropertyBook UI.
 *
 *
 * <p>Derrived classes should implement the following methods</p>
 * <br/>
 * readData();
 *	This method should read data into some sort of in memory cache, which will be written
 *	back to the data store with writeData()
 *
 *  Output
 *   some sort of in memory cache
 *
 *
 * writeData()
 *	This method should write data into the data store from the cache defined in the pages.
 *
 *
 * <p>The following methods may be overridden.</p>
 *
 * refresh();
 *  this method is called for the "refresh" command, before the current page is shown again.
 *
 * updateMooProgressDialog();
 * abortMooUpdate();
 *  this set of methods are part of the update thread methodology.  if derrived classes want to
 *  use the update thread methodology, these methods should be implemented.
 */
public abstract class PropertyBook extends Task implements Runnable
{

	// constants
	private static final String KEY_PAGE_ASSIGNMENT = "page-assignment";

	// XML page configuration
	private static final String KEY_ICON_NAME = "Book.Icon.name";
	private static final String KEY_ICON_ALT = "Book.Icon.alt";
	private static final String KEY_DISPLAY_NAME = "Task.displayName";


	private static final String PAGE_HELP_FILE = "Help.file";

	private static final String KEY_COMMAND = "nextState";
	private static final String KEY_CURRENTPAGE = "activePage";
	private static final String KEY_NEXTPAGE = "nextPage";

	private static final String TEMPLATE_ERROR_PAGE = "fw.ErrorPage";
	private static final String TEMPLATE_FRAME_HEADER = "fw.BookFrameHeader";
	private static final String TEMPLATE_FRAMESET = "fw.BookFrameSet";
	private static final String TEMPLATE_FATAL_ERROR = "dev.GenMsg";

	// member data
	protected TaskContext m_context = null;				// The Task Context.
	protected Properties m_resultStrings = null;
	protected I18NServletRequest m_req = null;					// The HttpServletRequest
	protected Vector m_pages = new Vector();					// Vector of all PropertyBookPage's'

	protected String m_command = null;
	public String m_displayName = null;					// The PropertyBook's displayName;
	public String m_iconUrl = null;						// The PropertyBook's icon url
	public String m_iconAlt = null;						// The PropertyBook's icon alt text

	protected Document[] m_pageDocs = null;				// an array of page XML config files
	protected HashMap m_initialParams = null;			// the request parameters at initialization
	protected Hashtable m_cache = null;
	protected int m_currentPageId = -1;

	private boolean m_isXML = false;

	//these hold the data for XSLT output.
	private Properties m_outputData = null;
	protected String[] m_handledAttributeNames = null;

	// page data
	private PropertyPageContext m_pageContext = null;

	/**
	 * Run the PropertyBook.
	 */
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		m_outputData = new Properties();
		// Pages write through this context, so their result strings land in m_outputData rather
		// than in the caller's resultStrings, and only reach the caller through blastData at the
		// end of execute.
		m_context = new PropertyBookContext(this, context, m_outputData);
		m_resultStrings = resultStrings;
		m_req = m_context.getHttpServletRequest();
		m_command = context.getHttpServletRequest().getParameter(KEY_COMMAND);
		// Sets the fatal-error template before any command runs, so a failure in any branch below
		// already has a template to render with.
		m_req.setParameter("error", TEMPLATE_FATAL_ERROR);

		// check the calling CommandContext for parameters about what the current Book is, and what command to execute.
		m_isXML = false;
		m_JSPDataObject = new Properties();

		try
		{

			if (m_command == null)
			{
				// invalid nextstate
				throw new Exception("Invalid value for nextstate: null");
			}
			else if (m_command.equals("search"))
			{
				doSearch();
				outputMisc();
			}
			else if (m_command.equals("initialState") || m_command.equals("selectTarget")) // target
			{
				initialState();
			}
			else if (m_command.equals("show"))
			{
				// go to the current page.
				doShow();
				outputMisc();
			}
			else if (m_command.equals("apply") || m_command.equals("ok"))
			{
				doApply();
				outputMisc();
			}
			else if (m_command.equals("menubar"))
			{
				// generate the menubar.
				outputMenubar();
				outputMisc();
				setMerge(TEMPLATE_FRAME_HEADER);

			}
			else if (m_command.equals("progress"))
			{
				updateMooProgressDialog();
			}
			else if (m_command.equals("progress.cancel"))
			{
				abortMooUpdate();

			}
			else if (m_command.equals("refresh"))
			{
				// re-initialize the data, then show the current page again

				refresh();
				doShow();
				outputMisc();

			}
			else
			{
				// throw invalid next state.
				throw new Exception("Invalid value for nextstate: " + m_command);
			}
		}
		catch (Throwable e)
		{
			// Any failure in a command, including a RuntimeException, lands here; blastData is
			// skipped, so page output buffered so far is dropped and only the error message and
			// fatal mode reach the caller.
			log(e); eMFrameUtils.setErrorMessage(e, m_context);
			m_resultStrings.put("GeneralMsg.Mode", "fatal");
			return false;
		}
		// Runs only on success; this is the single point where buffered page output is moved into
		// the caller's result strings.
		blastData();
		return true;
	}
	/**
	 * Wizzard is being run from the In mode and we should read the data from the network.
	 * Once the data is in memory push it into the pages.  Note we assume that the client will
	 * hit it with a show next
	 *
	 * @throws BookException This should only occur if something goes horrible wrong.
	 */
	private void initialState() throws BookException
	{
		// A false return means required input is missing, so no pages are built and the book
		// switches to search mode instead.
		boolean valid = readData();
		if (!valid)
		{
			// Put th icon into the OUT parameters, so we can re-open the dialog
			if (m_iconUrl != null)
			{
				// The icon is put back into the result strings so the dialog can be reopened from
				// search mode.
				m_resultStrings.put("Task.Icon.name", m_iconUrl);
			}
			if (m_iconAlt != null)
			{
				m_resultStrings.put("Task.Icon.alt", m_iconAlt);
			}
			// assume this means we need to switch into search mode to gather
			// mandantory information.
			doSearch();
			outputMisc();
			return;
		}

		// ok -- now let's instantiate the pages based on the XML
		// configuration page definitions
		instantiatePages();

		// did we get at least one page?
		if (m_pages == null || m_pages.size() < 1)
		{
			String strError = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			String strBody = eMFrameUtils.getLocalizedString("FwResources", "Book.NoPagesMessage", m_context);
			throw new BookException(strError, strBody);
		}

		// enumerate all pages and create a full search mode
		// id list of all pages
		ArrayList allHandledAtts = new ArrayList();
		Iterator iterator = m_pages.iterator();
		while (iterator.hasNext())
		{
			PropertyBookPage propertyBookPage = (PropertyBookPage)iterator.next();
			String[] attributesFromPage = propertyBookPage.getHandledAttributeNames();
			if (attributesFromPage != null)
			{
				for (int i = 0; i < attributesFromPage.length; ++i)
				{
					allHandledAtts.add(attributesFromPage[i]);
				}
			}
		}
		// Collects the handled attribute names of every page into one flat array; duplicates
		// across pages are kept, and a page returning null adds nothing.
		m_handledAttributeNames = new String[allHandledAtts.size()];
		m_handledAttributeNames = (String[])allHandledAtts.toArray(m_handledAttributeNames);

		// m_initialParams is filled in init; calling initialState before init fails here with a
		// NullPointerException.
		String initialPageId = (String)m_initialParams.get("initialPageId");
		if (initialPageId == null)
		{
			// With no initialPageId, or one that matches no page, the first page (index 0) is
			// shown.
			m_req.setParameter(KEY_CURRENTPAGE, "0");
		}
		else
		{
			int pageIndex = getPageIndexById(initialPageId);
			if (pageIndex < 0)
			{
				printErrorMessage("Could not find page: " + initialPageId);
				m_req.setParameter(KEY_CURRENTPAGE, "0");
			}
			else
			{
				m_req.setParameter(KEY_CURRENTPAGE, "" + pageIndex);
			}
		}
		// Only the frameset is merged here; the page itself is shown by a later "show" request
		// that reads activePage.
		setMerge(TEMPLATE_FRAMESET);
	}

	/**
	 * Initializes this command frame
	 * @param context plugin context
	 * @param doc This TaskCommands xml document
	 */
	public void init(PluginContext context, Document doc)
	{
		// set up the page variables
		m_displayName = eMFrameUtils.getDisplayName(doc, context);
		Properties params = eMFrameUtils.getUrlParams(doc);
		m_iconUrl = params.getProperty(KEY_ICON_NAME);
		m_iconAlt = params.getProperty(KEY_ICON_ALT);

		// get a list of all the torii page names
		ListIterator iter = doc.getRootElement().getChildren(KEY_PAGE_ASSIGNMENT).listIterator();
		Document pagedoc = null;
		ArrayList temp = new ArrayList();
		while (iter.hasNext())
		{
			Element currentPage = (Element)iter.next();
			String strId = currentPage.getTextTrim();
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

		// load in the command parameters
		// save them into the initalParams parameters.
		m_initialParams = new HashMap();
		HttpServletRequest req = context.getHttpServletRequest();
		Enumeration parameterNames = req.getParameterNames();
		String key = null;
		while (parameterNames.hasMoreElements())
		{
			key = (String)parameterNames.nextElement();
			m_initialParams.put(key, req.getParameter(key));
		}
    }
    /**
	* Returns normally if task is available in the current device.
	* Otherwise throws an Exception.
	*/
	public static void shouldRun(HttpServletRequest req,String sServiceName) throws Exception{
		TaskContext context = eMFrameFactory.getTaskContext(req);
		Document doc = FwUtils.getTaskDocument(context,sServiceName );
		Element root = doc.getRootElement();

		// if the task itself specifies the supported devices - then use only the task config.
		List children = doc.getRootElement().getChildren("supported-device-type");
		// When the task lists supported-device-type elements, those decide alone and the per-page
		// checks below are skipped; a session with no DeviceType is never in the list and is
		// rejected.
		if(children != null && children.size() > 0){
			ArrayList supportedDevices = new ArrayList();
			Iterator iter = children.iterator();
			while (iter.hasNext())
			{
				Element element = (Element) iter.next();
				supportedDevices.add(element.getTextTrim());
			}
			String device = (String)req.getSession().getAttribute("DeviceType");
			if(!supportedDevices.contains(device)){
				throw new Exception("Device not supported");
			}
			return;
		}

		// Calculate which pages are avaibale in the current device.
		List list = root.getChildren(KEY_PAGE_ASSIGNMENT);
		Iterator iter = list.iterator();
		Document pageDoc = null;
		boolean hasPage = false;
		String roleName = null;

		// Assumes the session cache already holds an ArrayList under this key; if it is absent,
		// the first page that fails verification throws a NullPointerException.
		ArrayList hiddenTasks = (ArrayList) context.getSessionCache().get("fw.HiddenTasks");

		// Verify that the book will have at least on page that is available
		// for the portlet given current user.
		while (iter.hasNext()) {
			Element element = (Element) iter.next();
			String pageId = element.getTextTrim();
			pageDoc  = GlobalRegistry.getPluginDocument(pageId);
			if (pageDoc != null) {
				// A null result means the page runs on this device; any other value is the reason
				// it is hidden and is recorded for the hidden-tasks list.
				Throwable error = eMFrameUtils.callVerifyForDeviceMethod(context,pageDoc);
				if(error == null){
					hasPage = true;
				}
				else {
					roleName = eMFrameUtils.getLocalizedString("FwResources", "Book.pageUnavailable", context);
					hiddenTasks.add(new HiddenPluginsInfo(error, pageDoc, roleName));
				}
			}
		}
		// The book runs if at least one page passes, even when every other page is hidden.
		if(hasPage == false){
			throw new PluginException(null, eMFrameUtils.getLocalizedString("FwResources", "Book.noPagesSuceededIsPluginAvailable", context));
		}
	}

	/**
	 * Adds a page to this pBook
	 */
	protected void addPage(PropertyBookPage page)
	{
		// Sets the back link before the page is stored; pages with no chapter go into the shared
		// "other" chapter, so every stored page has a chapter, which outputMenubar relies on.
		page.m_propertyBook = this;
		if (page.getChapter() == null)
		{
			page.setChapter(Chapter.createChapter("base.other","com.novell.emframe.base.resources.BaseResourceBundle","OtherChapterName"));
		}
		m_pages.addElement(page);
	}

	/**
	 * Get the page at position <code>index</code> in this pBook.
	 */
	protected PropertyBookPage getPage(int index)
	{
		return (PropertyBookPage)m_pages.elementAt(index);
	}
	/**
	 * Instantiate PropertyBookPages for the pages defined in the obj.xml
	 */
	protected void instantiatePages()
			throws BookException
	{
		// safety latch.  If we have no pages to instatiate, throw an exception
		// to the caller
		if (m_pageDocs == null || m_pageDocs.length < 1)
		{
			String strHeader = eMFrameUtils.getLocalizedString(
					"FwResources", "Book.noPages", m_context);
			String strBody = eMFrameUtils.getLocalizedString(
					"FwResources", "Book.noPagesDetails", m_context);
			throw new BookException(strHeader, strBody);
		}

		// Pages are added in document order, so a page's index in m_pages is the numeric id used
		// by activePage and nextPage; pages that return null or fail in addPage leave no gap.
		for (int pageIndex = 0; pageIndex < m_pageDocs.length; pageIndex++)
		{
			PropertyBookPage p = getInstance(m_pageDocs[pageIndex]);
			if (p != null)
			{
				try
				{
					addPage(p);
				}
				catch (Throwable e)
				{
					// this page cannot run because there was an error.
					// we will skip it.

					Debug.log("PropertyBook",
							"Unabled to add page: id=" + m_pageDocs[pageIndex].getRootElement().getChildTextTrim("id")
					);
					Debug.log("PropertyBook", e);
				}
			}
		}
	}

	/**
	 * Parse the XML and instantiate the page class that is specified in the
	 * XML.
	 * Note: This verifies that the page is available for the device as well as runtime environment.
	 * @param doc the TaskCommand XML that contains the page definition.
	 */
	protected PropertyBookPage getInstance(Document doc)
	{
		return getInstance(doc, true);
	}
	/**
	 * Returns an instance of the page's class as defined by the XML configuration
	 * information.
	 * @param doc the page's XML obj.xml configuration file/document
	 * @param verifyDevice set this to false if the method should not verify that the page should be displayed.
	 */
	protected PropertyBookPage getInstance(Document doc, boolean verifyDevice)
	{
		String strPageClassName = null;
		String strPageId = null;

		PropertyBookPage p = null;

		try
		{
			strPageId = doc.getRootElement().getChildTextTrim("id");
			// Each skip returns null instead of throwing, so one bad page definition does not stop
			// the rest of the book from loading.
			if ((strPageId == null) || (strPageId.length() < 1))
			{
				printErrorMessage("Skipping page because it has no id.");
				return null;
			}

			strPageClassName = eMFrameUtils.getClassName(doc);
			if (strPageClassName == null || strPageClassName.length() < 1)
			{
				printErrorMessage("skippin page (" + strPageId + ") because it is missing a class-name");
				return null;
			}


			if (verifyDevice){
				// Check to make sure that the module and this page is available for the device
				if (eMFrameUtils.callVerifyForDeviceMethod(m_context, doc) != null){
					printErrorMessage("skipping page ("+ strPageId +") because it does not run in the current environment or support the current device");
					return null;
				}
			}

			// instantiate the page..
			Class commandClass = Class.forName(strPageClassName);
			// The class must be a PropertyBookPage with a public no-arg constructor; otherwise
			// this throws and the page is skipped by the catch below.
			p = (PropertyBookPage)commandClass.newInstance();
			p.init(m_context, doc);
			return p;
		}
		catch (Throwable e)
		{
			printErrorMessage("PropertyBook: Could not instanciate page class: " + strPageClassName + " Skipping page: " + strPageId);
			log(e);
			return null;
		}

	}


	/**
	 * Tell the xsl to put up the menubar.
	 */
	private final void outputMenubar()
	{
		// we need to break each page up into the chapter it belongs to.
		Hashtable hChapterIndex = new Hashtable();
		Hashtable hPageIndex = new Hashtable();
		PropertyBookPage currentPage = null;
		Chapter currentChapter = null;
		int chapterCounter = 0;
		Integer chapterIndex;

		for (int index = 0; index < m_pages.size(); index++)
		{
			currentPage = (PropertyBookPage)m_pages.get(index);
			currentChapter = currentPage.getChapter();

			// we need to get a sequential counter for every new chapter.
			// this is hacky because the result strings are sort of dumb.
			chapterIndex = (Integer)hChapterIndex.get(currentChapter.getId());
			if (chapterIndex == null)
			{
				// Chapter numbers follow the order in which each chapter is first met among the
				// pages, not the order of the chapter definitions.
				chapterIndex = new Integer(chapterCounter);
				chapterCounter++;
				hChapterIndex.put(currentChapter.getId(), chapterIndex);
			}

			// we need to get a another sequential counter to generate
			// new page ids
			Integer pageIndex = (Integer)hPageIndex.get(currentChapter.getId());
			if (pageIndex == null)
			{
				pageIndex = new Integer(0);
				hPageIndex.put(currentChapter.getId(), pageIndex);
			}

			// name: chapter.0.1.name value=Destination
			// id: chapter.0.2.id value=1
			m_resultStrings.put("chapter." + chapterIndex + "." + pageIndex + ".name",
					currentPage.getName(m_context));
			m_resultStrings.put("chapter." + chapterIndex + "." + pageIndex + ".id",
					"" + index);

			// increment the page count by 1, for the next page in this chapter.
			hPageIndex.put(currentChapter.getId(), new Integer(pageIndex.intValue() + 1));
		}

		// count of pages in each chapter
		// name chapter.X.count value=2
		Enumeration eChapters = hPageIndex.keys();
		Integer numberOfPages = null;
		String strChapterId = null;
		while (eChapters.hasMoreElements())
		{
			strChapterId = (String)eChapters.nextElement();
			numberOfPages = (Integer)hPageIndex.get(strChapterId);
			chapterIndex = (Integer)hChapterIndex.get(strChapterId);
			m_resultStrings.put("chapter." + chapterIndex + ".count",
					"" + numberOfPages.intValue());

			// now add the chapter name element
			// name: chapter.X.name value=Chapter Display Name
			m_resultStrings.put("chapter." + chapterIndex + ".name",
					"" + Chapter.getName(strChapterId, m_context));

		}
		// lastly, add a value for the number of chapters in this book
		// name: chapter.count value=4
		m_resultStrings.put("chapter.count", "" + chapterCounter);
	}
	/**
	 * Outptut mISC values to the client.
	 */
	protected void outputMisc()
			throws BookException
	{
		 outputData(KEY_DISPLAY_NAME, getDisplayName());
	}
	/**
	 * Based on the current command paramters.
	 */
	protected void doShow()
			throws BookException
	{
		// retrieve request parameters that are HttpServletRequest parameters.
		int currentPageId = getParameterAsInt(m_req, KEY_CURRENTPAGE);
		int nextPageId = getParameterAsInt(m_req, KEY_NEXTPAGE);

		// let's do cleånup for the last page
		if (currentPageId >= 0)
		{
			PropertyBookPage p = getPage(currentPageId);
			try
			{
				m_pageContext = new PropertyPageContext(p, m_context);
				// The page being left caches its form input before the next page is shown.
				p.cache(m_pageContext);
			}
			catch (PageException e)
			{

				log(e);
				outputData("Page.error", "true");
				eMFrameUtils.setErrorMessage(e, m_context);
				// If caching fails, the same page is shown again with the error instead of moving
				// to the requested page.
				nextPageId = currentPageId;
			}
            catch (Throwable e){
				                log(e);
				                setLocalizedErrorMessage("FwResources","InternalError", "Book.illegalPageAction");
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
			// something happened -- we should not be here.
			// this is an internal consistency check
			// Always throws a BookException
			D.assrt(false, "PropertyBook: No page to show"); //-- we should not get here
			String header = eMFrameUtils.getLocalizedString(
					"DevResources", "GeneralMsg.MsgTitleDefault", m_context);
			String body = eMFrameUtils.getLocalizedString("DevResources", "GeneralMsg.MsgBodyDefault", m_context);
			throw new BookException(header, body);
		}
	}
	/**
	 * Internal consitency check that provides subclasses with the oppurtunity
	 * do sanity check before changes are saved out to the data store.
	 *
	 * If the task should not be allowed to commit changes, throw a PluginException
	 * otherwise, do not throw the exception, and the task will be aloud to continue
	 */
    protected void canCommit() throws PluginException {
    }
	/**
	 * Write out the changes that were conducted in the page.
	 */
	protected void doApply()
			throws PluginException
	{
		PropertyBookPage p;

		// do cleanup for the last screen
		int currentPageId = getParameterAsInt(m_req, KEY_CURRENTPAGE);
		// Without activePage, nothing is cached and the book returns to page 0 after an apply.
		if (currentPageId == -1)
		{
			currentPageId = 0;
		}
		else
		{

			p = getPage(currentPageId);
			try
			{
				m_pageContext = new PropertyPageContext(p, m_context);
				p.cache(m_pageContext);

			}
			catch (PageException e)
			{

				log(e);
				outputData("Page.error", "true");
				// show the page we were on
				eMFrameUtils.setErrorMessage(e, m_context);
				// If the page's own input does not validate, nothing is committed and the page is
				// shown again with its error.
				showPage(currentPageId);
				return;
			}
            catch (Throwable e){
				                log(e);
				                setLocalizedErrorMessage("FwResources","InternalError", "Book.illegalPageAction");
				                setMerge(TEMPLATE_ERROR_PAGE);
				                return;
				            }

		}

		try
		{
			// The book-level check runs before any page check; on failure, "ok" also sets a URL
			// that reloads the caller with taskComplete and closes the window.
			canCommit();
		}
		catch (PluginException e)
		{
			if (m_command.equals("ok"))
				m_resultStrings.put("GeneralMsg.Url", "javascript: opener.parent.location = 'webacc?taskId="+getGadgetInstanceID()+"&taskComplete=true';window.close()");
			eMFrameUtils.setErrorMessage(e, m_context);
			setMerge("dev.GenErr");
			return;
		}

		// allow subclasses to overide update in thread only mode.  if so we are going to fork the thread.
        if (shouldThreadUpdate()){
			// create the thread
			Thread updateThread = new Thread(this); // runs the this.run() method
			// start it
			updateThread.start();
			m_req.setParameter("merge", "fw.Progress");

			// the thread may be done by time we send out this next page.
			if(m_command.equals("apply"))
				m_resultStrings.put("Progress.onComplete", "refreshPropertyBook");
			else
				m_resultStrings.put("Progress.onComplete", "closeCallingTask");
		}
		else{
			// its time to write out all of the dirty data!
			boolean success = writeDataAndApplyPages(currentPageId);
			if (!success)
				return;

			// show the next screen.  0 if we were done with the Page before
			// else the current screen.
			if (m_command.equals("apply"))
			{
				showPage(currentPageId);
				// Success..  Changes Saved...
				setLocalizedSuccessMessage("FwResources", "ChangesSaved", "Success");
			}
			else
			{
				// "ok" completes the task instead of showing a page again.
				taskCompleteFlag = true;
				m_req.setAttribute("Task.frameLevel", "1");
			}
		}
	}


	/**
	 * This is the thread that can do the data update for us.
	 */
    public void run(){
		try{
			writeData();
		}
		catch (Throwable e){
			D.assrt(false, "TargetCollection.update should not have throw in Moo mode!");
			log(e);
			setLocalizedErrorMessage("FwResources","Book.updateFailed", "Book.internalError");
			setMerge(TEMPLATE_ERROR_PAGE);
		}
	}


	/**
	 * loops through all of the pages and writes them back out to a data store.
	 * The data store must lock have it's data store object caches synchronized in the interim.
	 */
	private boolean writeDataAndApplyPages(int currentPageId)
	{
		// first loop: see if any page's canCommit method throws an exception...
		PropertyBookPage currentPage = null;
		Enumeration ePage = m_pages.elements();
		while (ePage.hasMoreElements())
		{
			currentPage = (PropertyBookPage)ePage.nextElement();
			try
			{
				currentPage.canCommit(m_context, m_resultStrings);
			}
			catch (PageException e)
			{
				log(e);
									// Shows the page whose check failed, not the page the user was
									// on.
									showPage(getPageIndexById(currentPage.getId()));
				eMFrameUtils.setErrorMessage(e, m_context);
				outputData("Page.error", "true");
				return false;
			}
            catch (Throwable e){
				                log(e);
				                setLocalizedErrorMessage("FwResources","Book.updateFailed", "Book.internalError");
							setMerge(TEMPLATE_ERROR_PAGE);
				                return false;
				            }
		} //end 1st while loop.

		// First Write out the data -- should be doable.
		try
		{
			writeData();
		}
		catch (BookException e)
		{
			log(e);
			// show the page we were on
			showPage(currentPageId);
			eMFrameUtils.setErrorMessage(e, m_context);
			return false;
		}
        catch (Throwable e){
			                log(e);
			                setLocalizedErrorMessage("FwResources","Book.updateFailed", "Book.internalError");
			                setMerge(TEMPLATE_ERROR_PAGE);
			                return false;
			            }

		//
		// Now that the data is written out, tell each dirty page to apply itself.
		//
		ePage = m_pages.elements();
		while (ePage.hasMoreElements())
		{
			currentPage = (PropertyBookPage)ePage.nextElement();
			// if the page is dirty, complete,
			if (currentPage.m_IsDirty)
			{
				try
				{
					// We can now checkout the data from the caches in the Page.
					m_pageContext = new PropertyPageContext(currentPage, m_context);
					currentPage.commit(m_pageContext);
					// The dirty flag is cleared only after a commit succeeds, so a page that fails
					// stays dirty for the next apply.
					currentPage.m_IsDirty = false;
				}
				catch (PageException e)
				{
					log(e);
					showPage(getPageIndexById(currentPage.getId()));
					eMFrameUtils.setErrorMessage(e, m_context);
					outputData("Page.error", "true");
					return false;
				}
                catch (Throwable e){
					                log(e);
					                setLocalizedErrorMessage("FwResources", "Book.updateFailed", "Book.internalError");
					                setMerge(TEMPLATE_ERROR_PAGE);
					                return false;
					            }
			} //end if dirty
		} //end while loop
		return true;
	}
	/**
	 * Show this page.
	 *
	 * @param pageIndex the position index of the page to show.
	 */
	private void showPage(int pageIndex)
	{
		PropertyBookPage page = getPage(pageIndex);
		try
		{
			// create a page context for this.
			m_pageContext = new PropertyPageContext(page, m_context);
			page.show(m_pageContext);
			// Any page that has been shown counts as dirty, so it is committed on the next apply
			// whether or not its values changed.
			page.m_IsDirty = true;

			// get the help filename
			String helpfile = page.getHelpFilename();

			// Records whether this page is XML; that value decides in blastData whether the
			// buffered output is copied.
			m_isXML = page.isXML();
			if (page.m_JSPDataObject != null)
				m_JSPDataObject.putAll(page.m_JSPDataObject);

			outputData(KEY_CURRENTPAGE, "" + pageIndex);
			outputData(PAGE_HELP_FILE, helpfile);

			String template = page.getTemplate();

			if (template == null || template.length() < 1)
			{
				// this should never happen
				log("Merge template is missing");
				// A missing template is treated as an internal error and falls into the general
				// error handler below.
				throw new Exception();
			}
			setMerge(template);
		}
		catch (PageException e)
		{
			log(e);

			m_isXML = false;
			// show the error for the page we were on
			eMFrameUtils.setErrorMessage(e, m_context);
			setMerge(TEMPLATE_ERROR_PAGE);
			outputData(KEY_CURRENTPAGE, "" + pageIndex);
			outputData("Page.error", "true");
			return;
		}
        catch (Throwable e){
				                log(e);
				                m_isXML = false;
				                setLocalizedErrorMessage("FwResources","InternalError", "Book.illegalPageAction");
				                setMerge(TEMPLATE_ERROR_PAGE);
				                outputData(KEY_CURRENTPAGE, "" + pageIndex);
				                return;
				            }
	}
	/**
	 * return This PropertyBook's displayname
	 */
	public String getDisplayName()
	{
		return m_displayName;
	}

	/**
	 * Safety method to convert an HttpServletRequest parameter into an int.
	 *
	 * @param req the HttpServletRequest
	 * @param key the HttpServletRequest key
	 * @return the parameter value, or -1 if it is missing or not a number
	 */
	private static int getParameterAsInt(HttpServletRequest req, String key)
	{
		try
		{
			String strInteger = req.getParameter(key);
			// A null parameter makes parseInt throw, so a missing value and a non-numeric value
			// both give -1.
			return Integer.parseInt(strInteger);
		}
		catch (Exception e)
		{
			return -1;
		}
	}

	protected static void printErrorMessage(String message)
	{
		log("======================================================================");
		log("PropertyBook: " + message);
		log("======================================================================");
	}

	// --------------------------------------------------------------------------
	//
	//
	// Data Access Layer: Pages should call into these functions to read and
	// write with the back end data store.
	//
	//
	// --------------------------------------------------------------------------

	/**
	 * Find a page of this book by its id.
	 * @return the page, or null if not found
	 */
	public PropertyBookPage getPageById(String pageId)
	{
		int size = m_pages.size();
		for (int index = 0; index < size; index++)
		{
			PropertyBookPage page = (PropertyBookPage)m_pages.get(index);
			if (page.getId().equals(pageId))
			{
				return page;
			}
		}
		return null;
	}
	/**
	 * provide a index into the array
	 * @return -1 if not found;  otherwise the index.
	 */
	int getPageIndexById(String pageId)
	{
		// The index returned matches getPage's numbering; a page with a null id throws here.
		Iterator iter = m_pages.iterator();
		PropertyBookPage page;
		int index = 0;
		while (iter.hasNext())
		{
			page = (PropertyBookPage)iter.next();
			if (page.getId().equals(pageId))
				return index;
			index++;
		}
		return -1;
	}
	/**
	 * Pages should call into here to read initial command parameters.
	 *
	 * All Command Parameters IN are stored in a HashMap that's filled when this object
	 * is initialized.  That HashMap is accessed through this function.
	 *
	 * @param key the parameter name
	 * @return the parameter value, or null
	 */
	public String getInitialParameter(String key)
	{
		// Gives the request parameters as captured in init, not those of the current request.
		return (String)m_initialParams.get(key);
	}
	/**
	 * Get a handle to the cache.
	 *
	 * @return The cache (as a Hashtable)
	 */
	public Hashtable getCache()
	{
		// Created lazily, so the cache exists only after the first call.
		if (m_cache == null)
			m_cache = new Hashtable();
		return m_cache;
	}

	// --------------------------------------------------------------------------
	//
	//
	//  Methods that should be implemented by the instantiating object.
	//
	//
	// --------------------------------------------------------------------------

	/**
	 * Derrived classes should implement this method.
	 * It should read in the data store and save data into a cache for easy access thru the
	 * PropertyBookPage Context's.
	 *
	 * @return true if the PropertyBook can move forward, false if the sytem should display
	 * the search mode page to gather neccessary parameters from the end user.
	 */
	protected abstract boolean readData()
			throws BookException;
	/**
	 * Derrived classes should implement this method.
	 * It should write out a cashe to the data store.  This is where all of the changes
	 * are commited.  All locking code should be implemented in this method.
	 *
	 * against the data store.
	 *
	 */
	protected abstract void writeData()
			throws BookException;
	/**
	 * Derrived classes should impliment this method.
	 * Here we should put the search and select dialog.
	 * If there is only a single object case we can use the Generic Search and Select Dialog.
	 *
	 * Or if there is a case where we don't even need to search, we can skip out on the next button.
	 */
	protected abstract void doSearch();

	// --------------------------------------------------------------------------
	//
	//
	//  Methods that may be implemented by the instantiating object.
	//
	//
	// --------------------------------------------------------------------------
	/**
	 * Called for the "progress" command while the update thread runs.
	 * Only needed by subclasses that use the update thread methodology.
	 */
	protected void updateMooProgressDialog()
			throws BookException
			{
	}
	/**
	 * Called for the "progress.cancel" command, when the cancel button of the
	 * progress dialog is clicked.
	 * Only needed by subclasses that use the update thread methodology.
	 */
	protected void abortMooUpdate()
			throws BookException
			{
	}

	/**
	 * This method should only be implemented if the subclass will support search mode.
	 */
	protected void refresh()
			throws BookException
			{
	}

	// --------------------------------------------------------------------------
	//
	//
	//  Code for which should not / don't need to be overridden.
	//
	//
	// --------------------------------------------------------------------------

	/**
	 * Should we enable the moo progress methodology
	 */
	protected boolean shouldThreadUpdate()
	{
		// Returning true makes doApply run writeData on a background thread and show the progress
		// page instead.
		return false;
	}
	// --------------------------------------------------------------------------
	//
	//
	//  Helper methods
	//
	//
	// --------------------------------------------------------------------------
	/**
	 * Set the merge template name that the framework should use to output.
	 * @param merge the merge template name
	 */
	private void setMerge(String merge)
	{
		m_req.setParameter("merge", merge);
	}

	/**
	 * Shows a localized error: the header and body both come from the same resource file.
	 */
	private void setLocalizedErrorMessage(String resourceFile, String headerKey, String bodyKey)
	{
		String strHeader = eMFrameUtils.getLocalizedString(resourceFile, headerKey, m_context);
		String strBody = eMFrameUtils.getLocalizedString(resourceFile, bodyKey, m_context);
		eMFrameUtils.setMessage("error", strHeader, strBody, m_context);
	}

	private void setLocalizedSuccessMessage(String resourceFile, String headerKey, String bodyKey)
	{
		String strHeader = eMFrameUtils.getLocalizedString(resourceFile, headerKey, m_context);
		String strBody = eMFrameUtils.getLocalizedString(resourceFile, bodyKey, m_context);
		eMFrameUtils.setMessage("success", strHeader, strBody, m_context);
	}

	//--
	// the method below will
	//create a wrapper XML document.
	//i.e. it will contain all the information needed for XSLT for page rendering
	//taskid, language, resource path, the book data and the page document.
	//--
	private org.w3c.dom.Document wrapPageDocument(org.w3c.dom.Document pageDoc, Properties data)
	{
		// The page's first child node must be its root element, or this cast fails.
		org.w3c.dom.Element pageRoot = (org.w3c.dom.Element)pageDoc.getChildNodes().item(0);
		org.w3c.dom.Document doc = null;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try
		{
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.newDocument();
		}
		catch (Exception e)
		{
			log(e);
			throw new RuntimeException("PropertyBook: could not create xml document");
		}

		org.w3c.dom.Element root = doc.createElement("PortalData");
		doc.appendChild(root);

		//first insert Gadget information
		org.w3c.dom.Element gadget = doc.createElement("Gadget");
		root.appendChild(gadget);
		gadget.setAttribute("id", m_req.getParameter("taskId"));


		//insert resourcePath Info
		//this element will be used by XSLT pages to construct Page path of S.sc,inc,css files etc.


		Locale locale = m_context.getBrowserLocale().getLocale();
		// Chinese locales also carry the country code.
		String localeCode = locale.getLanguage();
		// Only Chinese carries the country as well, as in "zhCN" from a zh_CN locale; all other
		// locales give the language alone.
		if (localeCode.equalsIgnoreCase("zh"))
		{
			localeCode += locale.getCountry();
		}


		org.w3c.dom.Element sessionInfo = doc.createElement("SessionInfo");
		root.appendChild(sessionInfo);

		org.w3c.dom.Element currentLocale = doc.createElement("CurrentLocale");
		currentLocale.appendChild(doc.createTextNode(localeCode));
		sessionInfo.appendChild(currentLocale);

		org.w3c.dom.Element webAppInfo = doc.createElement("WebAppInfo");
		sessionInfo.appendChild(webAppInfo);

		org.w3c.dom.Element resourcePath = doc.createElement("ResourcePath");
		resourcePath.appendChild(doc.createTextNode("/nps/portal"));
		webAppInfo.appendChild(resourcePath);

		// create an element book-data and add it to gadget
		org.w3c.dom.Element bookData = doc.createElement("book-data");
		gadget.appendChild(bookData);

		// enumerate all the data inside data properties set and include it inside "book-data"
		Enumeration enumeration = data.keys();
		// Each key becomes an element name under book-data, so every key must be a legal XML name
		// or createElement throws.
		while (enumeration.hasMoreElements())
		{
			String key = (String)enumeration.nextElement();
			String value = data.getProperty(key);
			org.w3c.dom.Element element = doc.createElement(key);
			element.appendChild(doc.createTextNode(value));
			bookData.appendChild(element);
		}

		// Now imoprt the page document into the gadget and make it the last element.
		gadget.appendChild(doc.importNode(pageRoot, true));

		return doc;
	}

	protected final void outputData(String key, String value)
	{
		// Null keys are dropped and null values are stored as "", because Properties rejects
		// nulls.
		if (key != null)
		{
			if (value == null)
				value = "";
			m_outputData.put(key, value);
		}
	}

	public String[] getHandledAttributeNames()
	{
		return m_handledAttributeNames;
	}

	/**
	 * Copies buffered page output into the result strings only when the shown page is not XML; for
	 * an XML page nothing buffered by outputData reaches the result strings.
	 */
	private final void blastData()
	{
		if (!m_isXML)
		{
			Enumeration enumeration = m_outputData.keys();
			while (enumeration.hasMoreElements())
			{
				String key = (String)enumeration.nextElement();
				String value = (String)m_outputData.get(key);
				m_resultStrings.put(key, value);
			}
		}
	}

	public void release()
	{
		super.release();
		Iterator iterator = m_pages.iterator();
		while (iterator.hasNext())
		{
			PropertyBookPage propertyBookPage = (PropertyBookPage)iterator.next();
			// A page failing to release is logged and does not stop the other pages from being
			// released.
			try
			{
				propertyBookPage.release();
			}
			catch (Throwable e)
			{
				Debug.log("iManager", e);
			}
		}
	}
	/**
	 * This class exists so we can have a page return text that the
	 * framework can handle.
	 *
	 */
	static class PropertyBookContext extends TaskContext
	{
		private Properties m_data;

		PropertyBookContext(PropertyBook propertyBook, TaskContext context, Properties data)
		{
			// Page result strings go to the given Properties instead of the wrapped context's own,
			// while makeLike copies the remaining state.
			m_data = data;
			makeLike(context);
		}

		public Properties getResultStrings()
		{
			return m_data;
		}
	}


	//
	// Debugging.
	//
	//
	protected static void log(String message)
	{
		D.out(message);
	}

	protected static void log(Throwable e)
	{
		D.out(e);
	}

}
