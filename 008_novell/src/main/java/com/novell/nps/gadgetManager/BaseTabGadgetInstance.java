/*
 * Renders a tabbed gadget as XML and routes form posts to per-tab handler methods found by
 * reflection. On a post, processRequest stores WIDTH and HEIGHT, sets the current tab index from
 * the request, then calls process<TABACTION>TabAction and finally formPostProcessing. On render,
 * getTabData writes the opening wrapper (item name, form id, size, tab rows, current page, header
 * and footer), then invokes get<functionName><tabState>DataXML for the current tab, then closes
 * the tags left open. The start and end writers must run as a pair around the data call. The
 * shared state is the currentSelection index into getTabList, the width and height strings, and
 * the per-tab state table.
 */
package com.novell.nps.gadgetManager;

import com.novell.nps.debug.Debug;

import java.io.BufferedWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * This is the base gadget instance all tab gadgets can inherit from.
 * It handles all the tab gadget control.
 */

public abstract class BaseTabGadgetInstance extends BaseSSGadgetInstance {
	/**
	 * Each tag name is the full class name plus a suffix, for example
	 * com.novell.nps.gadgetManager.BaseTabGadgetInstance.BaseItem; BASE_TAG and CONTENT_TAG are
	 * opened in printTabStartXML and closed in printTabEndXML.
	 */
	private static final String BASE_TAG = BaseTabGadgetInstance.class.getName() + ".BaseItem"; //$NON-NLS-1$
	private static final String FINISH_TAG = BaseTabGadgetInstance.class.getName()
			+ ".Finish"; //$NON-NLS-1$
	private static final String CONTENT_TAG = BaseTabGadgetInstance.class.getName()
			+ ".Content"; //$NON-NLS-1$
	private static final String FOOTER_TAG = BaseTabGadgetInstance.class.getName()
			+ ".FOOTER"; //$NON-NLS-1$
	private static final String HEADER_TAG = BaseTabGadgetInstance.class.getName()
			+ ".HEADER"; //$NON-NLS-1$

	/**
	 * Index into the Vector returned by getTabList, starting at the first tab; nothing checks its
	 * range, so a value past the end makes getTabInfo throw ArrayIndexOutOfBoundsException from
	 * Vector.elementAt.
	 */
	private int currentSelection = 0;
	/**
	 * Empty until a post supplies WIDTH or HEIGHT; written escaped into the HEIGHT and WIDTH tags
	 * on every render.
	 */
	private String width = ""; //$NON-NLS-1$
	private String height = ""; //$NON-NLS-1$
	/**
	 * Maps a tab's functionName to a state suffix that getCurrentData splices into the data method
	 * name.
	 */
	private Hashtable m_htTabState = new Hashtable();


	/**************************************************************************
	 * Constructor
	 **************************************************************************/
	public BaseTabGadgetInstance() {
		// Registers this instance as the listener for the DOTAB action.
		addActionListener(this, "DOTAB"); //$NON-NLS-1$
	}

	/**
	 * Initialize the gadget. 
	 * This is implemented to support form POST.
	 * 
	 * @param args initialization arguments
	 */
	public synchronized void init(String[] args) {
		super.init(args);
	}

	/**************************************************************************
	 * 	getTabData(HttpServletRequest req, BufferedWriter out, Document domTree)
	 * 
	 * Writes the tab start XML, the data of the current tab and the tab end XML
	 **************************************************************************/
	public void getTabData (HttpServletRequest req,
			BufferedWriter out, Document domTree)
	throws GadgetInstanceException {
		//Store any information that the parent class need into the XML
		printTabStartXML(req, out, domTree);

		//Call the correct data function
		getCurrentData(req, out, domTree);

		//Let the parent class finish up any information it has to
		printTabEndXML(req, out, domTree);
	}

	/**************************************************************************
	 * getData(HttpServletRequest req, BufferedWriter out, Document domTree) -- GadgetInstance
	 * 
	 * Called to get data from the gadget instance for rendering
	 **************************************************************************/
	public void getData(HttpServletRequest req, BufferedWriter out, Document domTree) throws GadgetInstanceException
	{
		// Rendering is delegated entirely to the tab wrapper.
		getTabData(req, out, domTree);
	}

	/**************************************************************************
	 * 	processRequest(HttpServletRequest req)
	 * 
	 * Called on a POST request to process the data in the request and prepare
	 * the gadget instance for the information to be retrieved
	 **************************************************************************/
	public void processRequest(HttpServletRequest req)
	throws GadgetInstanceException
	{
		// Every exception, including a NumberFormatException from a non-numeric tab id, becomes a
		// GadgetInstanceException with the message "I/O Error" and without the original cause. The
		// order matters: the tab selection is updated before the TABACTION handler runs, so the
		// handler sees the newly chosen tab, and formPostProcessing runs last.
		try
		{
			// Absent parameters leave the previous values in place, so the size persists across
			// posts.
			if(req.getParameter("WIDTH") != null)
			{
				width = req.getParameter("WIDTH");
			}

			if(req.getParameter("HEIGHT") != null)
			{
				height = req.getParameter("HEIGHT");
			}

			//Process the stuff for the tab

			//Find the current tab we are on (post request)
			setCurrentTab(req);

			//Process the actions of the current tab
			processCurrentTabAction(req);

			//Process any futher information the parent class might need
			formPostProcessing(req);
		}
		catch(Exception e)
		{
			throw new GadgetInstanceException("I/O Error");
		}
	}

	/**************************************************************************
	 * 	getStylesheetAndResourceSets
	 * 
	 * Adds the gadget related XSLs and resource sets to the lists of each.
	 **************************************************************************/
	public void getStylesheetAndResourceSets(HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap rsMap)
	{
		//Get any stylesheets that my parent class will need
		super.getStylesheetAndResourceSets(req, ssMap, rsMap);

		//Add the specific tab gadget stylesheets that we need
		StylesheetSet stylesheetSet = new StylesheetSet(BaseTabGadgetInstance.class.getName());

		stylesheetSet.add("tabGadget.xsl"); //$NON-NLS-1$
		stylesheetSet.add("tabGadget_lang.xsl"); //$NON-NLS-1$
		ssMap.put(stylesheetSet.getLocator(),stylesheetSet);
	}

	/**************************************************************************
	 * onDOTABAction(req)
	 * @throws GadgetInstanceException 
	 **************************************************************************/
	public void onDOTABAction(HttpServletRequest req) throws GadgetInstanceException
	{
		// The DOTAB action runs the same pipeline as a form POST.
		processRequest(req);
	}

	/**************************************************************************
	 * 	printTabStartXML(HttpServletRequest req, BufferedWriter out, Document domTree)
	 * 
	 * Called to store info into the XML.
	 **************************************************************************/
	public void printTabStartXML(HttpServletRequest req, BufferedWriter out, Document domTree)
	throws GadgetInstanceException
	{


		try
		{
			// Throws if currentSelection is outside the tab list; this is not caught here because
			// only IOException is handled.
			GadgetTabInfo currentTab = getTabInfo(getCurrentTab());
			//Build the XML for information then call parent class to store it

			XmlUtil.writeTag("ITEMNAME", getItemName(req), out);

			// BaseItem stays open after this method returns and is closed by printTabEndXML.
			XmlUtil.writeStartTag(BASE_TAG, out);

			//Get the FORMID
			String gid = getGadgetInstanceID();
			// Uses the last 8 characters of the instance id, for example "abc12345678" gives
			// "formItem12345678"; an id shorter than 8 characters makes substring throw
			// StringIndexOutOfBoundsException, which is not caught here.
			XmlUtil.writeTag("FORMID", "formItem" + gid.substring(gid.length() - 8), out); //$NON-NLS-1$ //$NON-NLS-2$

			//Store the height and width
			XmlUtil.writeTag("HEIGHT", escapeXmlText(height), out);
			// Width and height come straight from the request, so they pass through escapeXmlText
			// first.
			XmlUtil.writeTag("WIDTH", escapeXmlText(width), out);

			// Reads the current tab's showTabs flag; the result gates the tab rows and also the
			// header and footer below.
			boolean bDisplayTabs = displayTabs(req);

			//Write the tabs if showTabs is true
			if(bDisplayTabs) {
				writeTabs(out);
				XmlUtil.writeTag("SHOWTABS", "true", out); //$NON-NLS-1$ //$NON-NLS-2$
			}

			//Write current page info to the XML
			XmlUtil.writeStartTag("CURRENTPAGE", out); //$NON-NLS-1$
			// The current tab is repeated with bNewRow false; because its position equals
			// currentSelection, it always carries SELECTED and ACTION.
			writeTabTag(getTabInfo(getCurrentTab()), getCurrentTab(), out, false);
			XmlUtil.writeEndTag("CURRENTPAGE", out); //$NON-NLS-1$

			//Always store the last seen status for this gadget
			XmlUtil.writeTag("FULLPAGE", (new Boolean(isFullPage())).toString(), out); //$NON-NLS-1$
			//			Store the header
			if (currentTab.usesHeader && bDisplayTabs) {
				// getHeaderXML returns null for an empty item name, and in that case no header tag
				// is written.
				String sHeader = getHeaderXML(req);
				if(sHeader != null) {
					XmlUtil.writeTag(HEADER_TAG, sHeader, out); //$NON-NLS-1$
				}
			}
			//			Store the footer
			if (currentTab.usesFooter && bDisplayTabs) {
				XmlUtil.writeTag(FOOTER_TAG, getFooterXML(req), out); //$NON-NLS-1$
			}

			// CONTENT is left open so that the tab's data method writes its XML inside it.
			XmlUtil.writeStartTag(CONTENT_TAG, out);
		}
		catch(IOException io)
		{
			throw new GadgetInstanceException("I/O Error");
		}
	}

	/**************************************************************************
	 * printTabEndXML(HttpServletRequest req, BufferedWriter out, Document domTree)
	 * Ends any XML that still need to be written
	 **************************************************************************/
	public void printTabEndXML(HttpServletRequest req, BufferedWriter out, Document domTree) throws GadgetInstanceException
	{

		// Closes in reverse order of opening; output is well formed only if printTabStartXML ran
		// first on the same writer.
		try
		{
			//End the XML that was started in the start function

			XmlUtil.writeEndTag(CONTENT_TAG, out);

			XmlUtil.writeEndTag(BASE_TAG, out);
		}
		catch(IOException io)
		{
			throw new GadgetInstanceException("I/O Error");
		}
	}

	/**************************************************************************
	 * getCurrentData(HttpServletRequest req, BufferedWriter out, Document domTree) 
	 * Dynamically build the function name for the tab to display by using the 
	 * current tabs functionName and calling it with the required params
	 **************************************************************************/
	public void getCurrentData(HttpServletRequest req, BufferedWriter out, Document domTree) throws GadgetInstanceException {
		// The method name is built from the current tab's functionName and state. For example,
		// functionName "General" with no state gives getGeneralDataXML, and state "Edit" gives
		// getGeneralEditDataXML. The method must be public and take (HttpServletRequest,
		// BufferedWriter, Document). If no such method exists, invokeMethod only logs the failure,
		// so the content section stays empty.
		GadgetTabInfo currentTab = getTabInfo(getCurrentTab());

		// Returns an empty string when no state has been set, so the name then has no state part.
		String tabState = getTabState(currentTab.functionName);

		//			Create the function name
		String function = "get" + currentTab.functionName + tabState + "DataXML"; //$NON-NLS-1$ //$NON-NLS-2$

		//Create the params
		GadgetParamInfo[] params = new GadgetParamInfo[3];
		// The class names must match the declared parameter types exactly, because getMethod looks
		// up the method by these exact Class objects.
		params[0] = new GadgetParamInfo(HttpServletRequest.class.getName(), req);
		params[1] = new GadgetParamInfo(BufferedWriter.class.getName(), out);
		params[2] = new GadgetParamInfo(Document.class.getName(), domTree);

		//invoke the method
		invokeMethod(this, function, params);
	}

	/**************************************************************************
	 * processCurrentTabAction(HttpServletRequest req)
	 **************************************************************************/
	public void processCurrentTabAction(HttpServletRequest req)
	throws GadgetInstanceException
	{
		String TABACTION = "TABACTION"; //$NON-NLS-1$
		// A missing parameter means no tab action runs. A value such as "Save" calls
		// processSaveTabAction(HttpServletRequest).
		String action = req.getParameter(TABACTION);

		if(action != null)
		{
			//Build the function name and call with the correct params
			String function = "process" + action + "TabAction"; //$NON-NLS-1$ //$NON-NLS-2$

			GadgetParamInfo[] params = new GadgetParamInfo[1];
			params[0] = new GadgetParamInfo(HttpServletRequest.class.getName(), req);

			invokeMethod(this, function, params);
		}
	}

	/**************************************************************************
	 * 	Utility methods
	 **************************************************************************/

	private static String escapeXmlText(String value)
	{
		// Replaces the five XML special characters with entities; for example, a<b"c becomes
		// a&lt;b&quot;c. Width and height start as "" and are only set from non-null values, so
		// value is never null here.
		StringBuffer sb = new StringBuffer(value.length());
		for(int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch(c)
			{
				case '&': sb.append("&amp;"); break; //$NON-NLS-1$
				case '<': sb.append("&lt;"); break; //$NON-NLS-1$
				case '>': sb.append("&gt;"); break; //$NON-NLS-1$
				case '"': sb.append("&quot;"); break; //$NON-NLS-1$
				case '\'': sb.append("&apos;"); break; //$NON-NLS-1$
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Resolves each parameter's class by name, looks up a public method with exactly those
	 * parameter types on the runtime class (inherited public methods included), and calls it with
	 * the parameter objects. It returns the method's result, or null for a void method. Any
	 * failure is logged at level 2 and also returns null: an unknown class, no matching method, or
	 * an exception thrown inside the handler (wrapped by Method.invoke). Callers therefore cannot
	 * tell a failure from success.
	 */
	protected static Object invokeMethod(GadgetInstance gInst, String functionName, GadgetParamInfo[] params)
	{
		Method method = null;
		Class[] args = new Class[params.length];

		try
		{
			for(int i = 0; i < params.length; i++)
			{
				args[i] = Class.forName(params[i].paramName);
			}

			method = gInst.getClass().getMethod(functionName, args);

			Object[] objects = new Object[params.length];

			for(int i = 0; i < params.length; i++)
			{
				objects[i] = params[i].param;
			}

			return method.invoke(gInst, objects);
		}
		catch (Exception e)
		{
			// The log line includes the name of this instance's gadget assignment.
			Debug.log("TabGadget: Couldn't get "+ functionName + " for " + //$NON-NLS-1$ //$NON-NLS-2$
					gInst.getGadgetAssignment().getAssignmentName() + "because of excecption:" + e.getLocalizedMessage(), 2, e); //$NON-NLS-1$
		}

		return null;
	}

	/**************************************************************************
	 * Set the current tab from the javascript action on the gui.
	 **************************************************************************/
	public void setCurrentTab(HttpServletRequest req) {
		//Get the parameter from the post line in the XML
		String sTemp = "TabGadgetState"; //$NON-NLS-1$

		//Get the tab id from the request
		String tabID = req.getParameter(sTemp);

		//	If the tabID is valid then save it so the user can be sent back to
		//	that page.
		if(tabID != null && !tabID.equals("")) { //$NON-NLS-1$
			//setCurrentTab to that tab id
			currentSelection = new Integer(tabID).intValue();
		}
	}
	
	/**************************************************************************
	 * Set the current tab from the name of the tab which should be displayed.
	 **************************************************************************/
	public void setCurrentTab(String tabName) {
		// A null name is ignored. An unknown name leaves the selection unchanged, and with
		// duplicate viewNames the first match wins.
		if (tabName == null)
			return;
		
		// find tabName in tab list, and get it's index
		Vector tabInfos = getTabList();
		
		for (int i = 0; i < tabInfos.size(); i++) {
			GadgetTabInfo tempTab = (GadgetTabInfo) tabInfos.elementAt(i);
			
			if (tempTab.viewName.equals(tabName)) {
				this.currentSelection = i;
				break;
			}
		}
	}

	/**************************************************************************
	 * setCurrentTab(int tab)
	 **************************************************************************/
	public void setCurrentTab(int tab) {
		// No range check; a bad index only fails later, when getTabInfo is called.
		currentSelection = tab;
	}

	/**************************************************************************
	 * getCurrentTab()
	 **************************************************************************/
	public int getCurrentTab() {
		return currentSelection;
	}

	/**************************************************************************
	 * getCurrentTabName()
	 **************************************************************************/
	public String getCurrentTabName() {
		// Throws if currentSelection is outside the tab list.
		GadgetTabInfo currentTab = getTabInfo(getCurrentTab());
		return currentTab.viewName;
	}

	/**************************************************************************
	 * writeTabs(BufferedWriter out)
	 **************************************************************************/
	public void writeTabs(BufferedWriter out) throws GadgetInstanceException {
		// Lays the tabs out in rows of five. Rows are emitted from the end of the list toward
		// index 0, and the first row emitted holds the remainder. The base getTabList builds a new
		// Vector on each call, so the colspan values set here live only on this call's objects.
		Vector tablist = getTabList();

		int totalTabs = tablist.size();
		// With five tabs or fewer, currentSize stays at the total, so there is a single row
		// holding every tab.
		int currentSize = totalTabs;
		int firstSkip = 0;
		int lastSkip = 0;


		//Setup defaults
		for(int i = 0; i < totalTabs; i++)
		{
			((GadgetTabInfo) tablist.elementAt(i)).colspan = 1;
		}

		//Determine how many rows for tabs
		if(totalTabs > 5)
		{
			// The remainder row size sets the colspans. A remainder of 2 gives the last two tabs
			// colspans 5 and 3. A remainder of 3 gives the last two tabs colspan 3 each. A
			// remainder of 4 gives the last tab colspan 3. For a 6-tab row, the last tab of each
			// full row gets colspan 3; for example, 16 tabs set tabs 9 and 4.
			currentSize = totalTabs % 5;

			if(currentSize == 0)
			{
				currentSize = 5;
			}
			else if (currentSize == 1)
			{
				// A remainder of one is merged into a six-tab row, so there is never a one-tab
				// row; for example, 11 tabs give rows [5,11) and [0,5).
				currentSize = 6;
			}

			//Smart size
			if(currentSize > 5)
			{
				//Odd pages need to be handled individually
				for(int j = totalTabs - currentSize; j > 0; j-=5)
				{
					((GadgetTabInfo) tablist.elementAt(j - 1)).colspan = 3;
				}
			}
			else if (currentSize == 4)
			{
				((GadgetTabInfo) tablist.elementAt(totalTabs - 1)).colspan = 3;
			}
			else if (currentSize == 3)
			{
				((GadgetTabInfo) tablist.elementAt(totalTabs - 1)).colspan = 3;
				((GadgetTabInfo) tablist.elementAt(totalTabs - 2)).colspan = 3;
			}
			else if (currentSize == 2)
			{
				((GadgetTabInfo) tablist.elementAt(totalTabs - 1)).colspan = 5;
				((GadgetTabInfo) tablist.elementAt(totalTabs - 2)).colspan = 3;
			}
		}

		try
		{
			// Example with 12 tabs and selection 7: row [10,12) is written, row [5,10) is deferred
			// because it holds the selection, row [0,5) is written, and then [5,10) is written
			// after the loop.
			while(totalTabs > 0)
			{
				int firstTab = totalTabs - currentSize;
				int lastTab = totalTabs;

				//Handle regular rows being brought up
				if(tablist.size() > 5)
				{
					//Do we need to bring up a regular row
					if(firstTab > 0)
					{
						//Is it the same row as the current selection
						if(currentSelection >= firstTab && currentSelection < lastTab)
						{
							//If the current selection is on this row then we will
							//need to bring up the regular size row.
							//pad the size to 5 and then reset totalTabs and currentSize
							firstSkip = firstTab;
							// Only rows that do not start at index 0 are deferred, and only when
							// there are more than five tabs; a selection in the first row never
							// moves.
							lastSkip = lastTab;
							totalTabs -= currentSize;
							currentSize = 5;
							// Skips the write and the counter reset below, because both counters
							// were already advanced.
							continue;
						}
					}					
				}

				//Open row
				out.write("<TABROW>"); //$NON-NLS-1$

				// Hidden tabs are left out of the output but still count toward the row's size.
				for(int i = firstTab; i < lastTab; i++)
				{
					if(showTab(i)) 
					{
						boolean bNewRow = false;
						//if its the first one then the abstracting page won't
						//create a new row so it must be written at this level
						if(i == firstTab && tablist.size() > 5)
						{
							// In a multi-row layout, the first tab of each row is marked NEWROW.
							bNewRow = true;
						}
						writeTabTag((GadgetTabInfo) tablist.elementAt(i), i, out, bNewRow);
					}
				}

				//Close row
				out.write("</TABROW>"); //$NON-NLS-1$

				//Reset counters
				totalTabs -= currentSize;
				// Every row after the first processed holds exactly five tabs.
				currentSize = 5;
			}

			//If skipped a row, need to write remaining tabs out
			if(firstSkip != 0)
			{
				//Open row
				out.write("<TABROW>"); //$NON-NLS-1$

				for(int i = firstSkip; i < lastSkip; i++)
				{
					//Print the tab
					if(showTab(i)) 
					{
						// The deferred row is written last and without a NEWROW marker.
						writeTabTag((GadgetTabInfo) tablist.elementAt(i), i, out, false);
					}
				}

				//Close row
				out.write("</TABROW>"); //$NON-NLS-1$
			}
		}
		catch (IOException io) {
			// The IOException is logged and not rethrown, so a partly written row can remain in
			// the output.
			Debug.log("BaseTabGadgetInstance", io); //$NON-NLS-1$
		}
	}

	/**************************************************************************
	 * writeTabTag(GadgetTabInfo currentTab, int position, BufferedWriter out, boolean bNewRow)
	 **************************************************************************/
	public void writeTabTag(GadgetTabInfo currentTab, int position, 
			BufferedWriter out, boolean bNewRow) {

		// STATE holds the tab's list index, the same numeric form that
		// setCurrentTab(HttpServletRequest) parses from TabGadgetState.
		try {
			//Write tab start
			out.write("<TAB>"); //$NON-NLS-1$

			//Write its name
			out.write("<NAME>" + currentTab.viewName + "</NAME>"); //$NON-NLS-1$ //$NON-NLS-2$

			//Write its state
			out.write("<STATE>" + position + "</STATE>"); //$NON-NLS-1$ //$NON-NLS-2$

			//write its visibility
			out.write("<VISIBLE>" + showTab(position) + "</VISIBLE>"); //$NON-NLS-1$ //$NON-NLS-2$

			//Write colspan
			out.write("<COLS>" + currentTab.colspan + "</COLS>"); //$NON-NLS-1$ //$NON-NLS-2$

			//If it starts a new row then update the XML to process this
			if(bNewRow)
			{
				//Put the newrow into the tab info
				out.write("<NEWROW>y</NEWROW>"); //$NON-NLS-1$
			}

			//If its the current tab then the new XSL will need to auto post the form
			if(position == currentSelection) {
				// Only the tab at currentSelection carries SELECTED and its functionName as
				// ACTION.
				out.write("<SELECTED>y</SELECTED>"); //$NON-NLS-1$
				//	Put the function name into the tab info
				out.write("<ACTION>" + currentTab.functionName + "</ACTION>"); //$NON-NLS-1$ //$NON-NLS-2$
			}

			//Write tab end
			out.write("</TAB>"); //$NON-NLS-1$
		}
		catch (IOException io) {
			// Write failures are only logged, so callers continue with a possibly truncated tag.
			Debug.log("BaseTabGadgetInstance", io); //$NON-NLS-1$
		}
	}

	/**************************************************************************
	 * getTabInfo(int tabID)
	 **************************************************************************/
	public GadgetTabInfo getTabInfo(int tabID) {
		Vector tablist = getTabList();
		// Throws ArrayIndexOutOfBoundsException for a negative index or one past the end of the
		// list.
		return (GadgetTabInfo) tablist.elementAt(tabID);
	}

	/**************************************************************************
	 * getTabList()
	 * Override to type in the list of tabs into the vTabs.
	 * When adding new tabs append them into vTabs.
	 **************************************************************************/
	public Vector getTabList() {
		//Setup which tabs to show
		//vTabs are the GadgetTabInfo class which defines the tabs properties
		Vector vTabs = new Vector();

		// The default list has a single tab, so the base class renders one tab until a subclass
		// overrides this method.
		vTabs.add(new GadgetTabInfo("General", "General")); //$NON-NLS-1$ //$NON-NLS-2$

		return vTabs;
	}

	/**************************************************************************
	 * showTab(int tabNumber)
	 **************************************************************************/
	public boolean showTab(int tabNumber)
	{
		//A tab is shown if its info marks it as visible. Can be overridden
		//to determine visibility differently.
		GadgetTabInfo currentTab = getTabInfo(tabNumber);

		// Used both to skip tabs in writeTabs and to fill each tab's VISIBLE element.
		return currentTab.isVisibleAsTab;
	}

	/**************************************************************************
	 * Called if the child wants a header to show on the screen. This function would
	 * need to return an XML that would be correctly transformed.
	 * Remember to wrap the xml in cdata.
	 **************************************************************************/
	protected String getHeaderXML(HttpServletRequest req)
	{
		StringBuffer out = new StringBuffer();

		String itemName = getItemName(req);

		// A null or empty item name yields null, and printTabStartXML then writes no header tag.
		if(itemName != null && itemName.length() > 0) {
			//write header
			XmlUtil.writeStartTag(BaseTabGadgetInstance.class.getName() + ".HeaderXML", out); //$NON-NLS-1$
			XmlUtil.writeCDataTag("ItemName", itemName, out); //$NON-NLS-1$
			XmlUtil.writeEndTag(BaseTabGadgetInstance.class.getName() + ".HeaderXML", out); //$NON-NLS-1$
			return out.toString();
		}
		return null;
	}

	/**************************************************************************
	 * Called if the child wants a footer to show on the screen. This function would
	 * need to return an XML that would be correctly transformed.
	 * Remember to wrap the xml in cdata.
	 **************************************************************************/
	protected String getFooterXML(HttpServletRequest req)
	{
		StringBuffer out = new StringBuffer();
		// The default footer is an empty element.
		XmlUtil.writeTag(BaseTabGadgetInstance.class.getName() + ".FooterXML", "", out); //$NON-NLS-1$ //$NON-NLS-2$
		return out.toString();
	}

	/**************************************************************************
	 * Called to toggle off the gadget, header, footer when displaying the tabs.
	 * Default behavior is to return true, the standard behavior of the tabs.
	 **************************************************************************/
	public boolean isFullPage()
	{
		// Its value is written as the FULLPAGE tag on every render.
		return true;
	}

	/**************************************************************************
	 * Function that is called at the end of the form post chain. Overrided by
	 * the child.
	 * @param req
	 **************************************************************************/
	protected void formPostProcessing(HttpServletRequest req) {
		//Put any post processing that is needed.
		//		Remember that if anything is overwritten to a vector that it must be
		//		removed before returning.

	}

	/**************************************************************************
	 * Determine when to show the tabs.
	 **************************************************************************/
	public boolean displayTabs(HttpServletRequest req) {

		//		Get the current tab the page is on (For post request)
		GadgetTabInfo currentTab = getTabInfo(getCurrentTab());

		//		If the tab should show the tabs then return true else false
		return currentTab.showTabs;
	}

	/**************************************************************************
	 * The name of the Item to be shown in the header. Can be overrided but by
	 * default shows Base Item
	 * @param req
	 **************************************************************************/
	public String getItemName(HttpServletRequest req)
	{

		// Also written as ITEMNAME and used by the default header.
		return "Base Item"; //$NON-NLS-1$
	}

	/**************************************************************************
	 * To help maintain the state of the tab within a page.
	 **************************************************************************/
	public void setTabState(String tabName, String tabState) {
		// Null names or states are ignored, so a state cannot be cleared this way; a new state for
		// the same name replaces the old one.
		if (tabName != null && tabState != null) {
			m_htTabState.put(tabName, tabState);
		}
	}

	/**************************************************************************
	 * To help maintain the state of the tab within a page.
	 **************************************************************************/
	public String getTabState(String tabName) {
		// An unknown name gives "", so getCurrentData builds the plain get<functionName>DataXML
		// name.
		if (m_htTabState.get(tabName) != null) {
			return (String)m_htTabState.get(tabName);
		}
		else {
			return "";
		}
	}
}
