/*
 * Runs one request through a stack of UI objects (books, chapters, pages and wizards) whose top
 * entry is the current screen. execute stores the task context and wraps its request, then reads
 * the TaskAction and the navigation button. It moves to the page named by PanelID, runs that
 * page's setup action, and lets a page that was shown cache its input unless the user is closing.
 * The page then handles the action and is shown, and its JSP path goes to the task; with an empty
 * stack the task is marked complete instead.
 */
package com.novell.plugin.imanutil;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Iterator;
import java.util.Stack;

public class UIContext
{
	private TaskContext m_taskContext;

	/**
	 * Wrapper around the current task context's request, rebuilt on each execute; it stays null
	 * until a non-null task context arrives.
	 */
	private HttpRequest m_request;

	public final TaskContext getTaskContext()
	{
		return m_taskContext;
	}

	public final HttpRequest getRequest()
	{
		return m_request;
	}

	private String m_resourceBundleName;

	public final String getResourceBundleName()
	{
		return m_resourceBundleName;
	}

	/**
	 * The TaskAction parameter of the current request; empty when it is missing.
	 */
	public final String getTaskAction()
	{
		return m_taskAction;
	}

	/**
	 * The navigation button pressed on the current request; empty when none was.
	 */
	public final String getNavigationButton()
	{
		return m_navigationButton;
	}

	public int getTaskParamAsInt()
	{
		return getRequest().getParameterAsInt("TaskParam");
	}
	public String getTaskParamAsString()
	{
		return getRequest().getParameter("TaskParam");
	}

	/**
	 * Creates a new instance of UIContext.
	 */
	public UIContext(
			String resourceBundle,
			Task task,
			TaskContext taskContext)
	{
		// The request stays null unless taskContext is non-null, because setTaskContext builds it;
		// the action and the navigation button start as empty strings.
		m_resourceBundleName = resourceBundle;

		setTask(task);
		setRequest(null);
		setTaskContext(taskContext);
		setTaskAction(null);
		setNavigationButton(null);
	}

	/**
	 * Handles the request: selects the requested page, runs its action and sets the page to show.
	 * 
	 * @return always true.
	 */
	public boolean execute(TaskContext taskContext)
	{
		// Must run first, since it builds the request wrapper that extractTaskActionInfo and
		// checkPageID read.
		setTaskContext(taskContext);
		extractTaskActionInfo();

		checkPageID();
		if (hasActivePage())
		{
			// The setup action runs before caching and action handling, on whichever page
			// checkPageID left active.
			getActivePage().doSetupAction();
		}

		// If a page that was shown refuses to cache, its action is skipped and the same page is
		// shown again below.
		if (cachePage())
		{
			if (hasActivePage())
			{
				// An unhandled action is only logged, for example "Action: Save not handled", and
				// rendering goes on.
				if( false == getActivePage().handleAction() )
				{
                    StringBuffer aMsgBuf = new StringBuffer(25);
                    aMsgBuf.append("Action: ");
                    aMsgBuf.append(m_taskAction);
                    aMsgBuf.append(" not handled");
                    D.log(aMsgBuf.toString());
				}
			}
		}

		if (hasActivePage())
		{
			taskContext.getRequest().setAttribute("uiContext", this);
			// For example, the page name "forms.user.edit" becomes the path "forms/user/edit.jsp".
			getTask().setUIPage(checkJSPFileName(showPage()));
			taskContext.getRequest().setAttribute("PanelID", getActivePage().getObjectId());
		}
		else
		{
			// No UI object is left, so the task ends instead of showing a page.
			getTask().taskCompleteFlag = true;
		}
		return true;
	}

    /**
	 * Commits the pages that have been shown, either across the whole book or just the active page.
	 */
	public void commitActivePages(UIObject topUIObject, boolean wizardCommit)
	{
        boolean bContinue = true;
        
        // In wizard mode the object is lifted through its parents from page to chapter to book, so
        // any page in a book commits the whole book.
        if (wizardCommit)
        {
            if( topUIObject.getParent() instanceof UIChapter )
            {
                topUIObject = topUIObject.getParent();
            }

            if( topUIObject.getParent() instanceof UIBook )
            {
                topUIObject = topUIObject.getParent();
            }
    
            if( topUIObject instanceof UIBook )
            {
                ChapterTable chapters = ((UIBook) topUIObject).getChapters(true);
                // bContinue stops the chapter loop after a failed commit, but commitPage is
                // evaluated before the &&, so the remaining shown pages of that same chapter are
                // still committed.
                for (Iterator itr = chapters.iterator(); bContinue && itr.hasNext(); )
                {
                    UIPage prevPage;
        
                    UIChapter currentChapter = (UIChapter) itr.next();
        
                    for (Iterator itrPage = currentChapter.getPages(false).iterator(); itrPage.hasNext(); )
                    {
                        // Only visible pages shown since the last commit are committed, and each
                        // one's shown flag is cleared afterwards so it is not committed twice.
                        prevPage = (UIPage) itrPage.next();
                        
                        if ( prevPage.hasPageBeenShown() )
                    	{
                            bContinue = prevPage.commitPage(this) && bContinue;

                            prevPage.setPageShown(false);
						}
                    }
                }
            }
            else if( topUIObject instanceof UIWizard )
            {
                // nothing is committed for a wizard here
            }
            else if( topUIObject instanceof UIPage )
            {
				{
					UIPage prevPage = (UIPage)topUIObject;
					prevPage.commitPage(this);
					prevPage.setPageShown(false);
				}
            }
        }
        
        else
        {
            // Outside wizard mode only the active object of the given object is committed, so that
            // object must be a UIPage.
            UIPage prevPage = (UIPage)topUIObject.getActiveObject();
            prevPage.commitPage(this);
            prevPage.setPageShown(false);
        }
	}

	public final UIPage getActivePage()
	{
		return ((UIPage)getTopUIObject().getActiveObject());
	}

	/**
	 * Pops UI objects until the one named by the TaskParam parameter is on top.
	 */
	public void handleBreadcrumb()
	{
		String objectID = (getRequest()).getParameter("TaskParam");
		// Pops until the top's id equals TaskParam; if none matches, the stack empties and the
		// next execute completes the task.
		while (  !m_uiStack.isEmpty() && !objectID.equals( getTopUIObject().getObjectId() ) )
		{
			removeTopUIObject();
		}
	}

	public final Iterator iterator()
	{
		return m_uiStack.iterator();
	}

	public final void pushNewUIObject(UIObject newObject)
	{
		m_uiStack.push(newObject);
		// init runs after the push, so it sees the object already on the stack.
		newObject.init();
	}

	public void removeTopUIObject()
	{
		m_uiStack.pop();
	}

	/**
	 * Lets the active page cache its data unless the task is closing.
	 * 
	 * @return false if the active page refused to cache.
	 */
	private boolean cachePage()
	{
		boolean ok;
		UIObject top = getTopUIObject();
		UIPage activePage = null;
		// Closing discards input and an empty stack has nothing to cache, so both count as
		// success.
		if (isClosing() || (null == top))
		{
			ok = true;
		}
		else
		{
			activePage = (UIPage)top.getActiveObject();
			if ((null != activePage) && activePage.hasPageBeenShown())
			{
				ok = activePage.cachePage(this);
			}
			else
			{  // Account for first time by setting this to true
				ok = true;
			}
		}
		return ok;
	}

	private UIPage checkChapter(
			UIChapter chapter,
			String searchID)
	{
		UIPage foundPage = null;
		// Searches all pages, hidden ones included, and returns the first id match or null.
		PageTable pages = chapter.getPages(true);
		for (int i = 0; (i < pages.size()) && (null == foundPage); ++i)
		{
			UIPage checkPage = pages.getPage(i);
			if (searchID.equals(checkPage.getObjectId()))
			{
				foundPage = checkPage;
			}
		}
		return foundPage;
	}

	/**
	 * Turns a dotted page name into a path ending in ".jsp".
	 */
	private String checkJSPFileName(String inString)
	{
		// A trailing ".jsp" is removed before the dots become slashes and then added back, so
		// "a.b.jsp" becomes "a/b.jsp", not "a/b/jsp".
		String replacement = (inString.endsWith(".jsp")
				? inString.substring(0, inString.length() - 4)
				: inString).replace('.', '/');
		if (!replacement.endsWith(".jsp"))
		{
			replacement = replacement + ".jsp";
		}

		return replacement;
	}

	private void checkPageID()
	{
		String requiredPageID = (getRequest()).getParameter("PanelID");
		// A missing or empty PanelID, or one naming the page that is already active, leaves the
		// stack unchanged.
		if (hasString(requiredPageID))
		{
			if (!getActivePage().getObjectId().equals(requiredPageID))
			{
				findAndSetActivePage(requiredPageID);
			}
		}
	}

	private void extractTaskActionInfo()
	{
		setTaskAction(getRequest().getParameter("TaskAction"));
		// The navigation button is read only when TaskAction is non-empty; otherwise the value
		// from an earlier request stays.
		if (hasString(m_taskAction))
		{
			setNavigationButton(getRequest().getParameter("Frame_Hidden_PB_Navigation"));
		}
	}

	/**
	 * Pops UI objects until one containing the page is found, and makes that page active.
	 */
	private void findAndSetActivePage(String requiredPageID)
	{
		UIPage foundPage = null;
		// Each level that cannot supply the page is popped, so if no level has it the stack ends
		// empty.
		while ((null == foundPage) && !m_uiStack.isEmpty())
		{
			UIObject top = getTopUIObject();
			if (top instanceof UIBook)
			{
				foundPage = setActivePageInBook((UIBook)top, requiredPageID);
			}
			else if (top instanceof UIChapter)
			{
				foundPage = checkChapter((UIChapter)top, requiredPageID);
			}
			else if (top instanceof UIPage)
			{
				// A page on top is accepted without comparing its id with requiredPageID.
				foundPage = (UIPage)top;
			}
			else if (top instanceof UIWizard )
			{
				foundPage = (UIPage)top.findObjectById( requiredPageID );
			}
			
			if (null == foundPage)
			{
				removeTopUIObject();
			}
			else
			{
				top.setActiveObject(foundPage);
			}
		}
	}

	private Task getTask()
	{
		return m_task;
	}

	private UIObject getTopUIObject()
	{
		UIObject active = null;
		if (!m_uiStack.isEmpty())
		{
			// Returns the same element as peek, but the emptiness check yields null instead of an
			// exception.
			active = (UIObject)(m_uiStack.elementAt((m_uiStack.size()
					-1)));
		}
		return active;
	}

	private boolean hasActivePage()
	{
		// Checks only that the stack has an entry; the top's active object may still be null.
		return !m_uiStack.empty();
	}

	private boolean hasString(String inputStr)
	{
		boolean ret = false;
		if ((null != inputStr) && (0 < inputStr.length()))
		{
			ret = true;
		}
		return ret;
	}

	private boolean isClosing()
	{
		boolean ret = false;
		String action = m_taskAction;
		// Only a Navigate action with the close or the cancel button counts as closing.
		if ("Navigate".equals(action))
		{
			String navButton = m_navigationButton;
			if ("closeButton".equals(navButton) || "cancelButton".equals(navButton))
			{
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Substitutes defaultText only for null; an empty candidate is kept as it is.
	 */
	private String safeAssignment(
			String candidate,
			String defaultText)
	{
		String checked = candidate;
		if (null == checked)
		{
			checked = defaultText;
		}
		return checked;
	}

	private String safeAssignment(String checked)
	{
		return safeAssignment(checked, "");
	}

	private UIPage setActivePageInBook(
			UIBook bookObject,
			String requiredPageID)
	{
		UIPage foundPage = null;
		ChapterTable chapters = bookObject.getChapters(true);
		for (int i = 0; (i < chapters.size()) && (null == foundPage); ++i)
		{
			foundPage = checkChapter(chapters.getChapter(i), requiredPageID);
		}
		return foundPage;
	}

	private void setNavigationButton(String action)
	{
		m_navigationButton = safeAssignment(action);
	}

	private void setRequest(HttpRequest newRequest)
	{
		m_request = newRequest;
	}

	private void setTask(Task newTask)
	{
		m_task = newTask;
	}

	private void setTaskAction(String newAction)
	{
		m_taskAction = safeAssignment(newAction);
	}

	private void setTaskContext(TaskContext newTaskContext)
	{
		m_taskContext = newTaskContext;
		// A null task context leaves the previous request wrapper in place.
		if (null != getTaskContext())
		{
			setRequest(new HttpRequest(m_taskContext.getRequest(), this));
		}
	}

	/**
	 * Shows the active page and returns its UI page name.
	 */
	private String showPage()
	{
		UIPage panel = getActivePage();
		String ret = "";
		if (null != panel)
		{
			// expose the owning wizard to the page
            if ((panel.getParent()) instanceof UIWizard)
			{
				// Set before the page's showPage runs, so the page and its JSP can reach the
				// owning wizard.
				getRequest().setAttribute("wizard", panel.getParent());
			}

			try
			{
				panel.showPage(this);
			}
			catch (UIException e)
			{
                // A UIException is only logged; the page is still marked shown and its name is
                // returned.
                D.log(e);
			}
			panel.setPageShown(true);
			ret = panel.getUIPage();
		}
		return ret;
	}

	/**
	 * The bottom is the first object pushed, and the top is the current screen for every lookup in
	 * this class.
	 */
	private Stack m_uiStack = new Stack<Object>();

	private Task m_task;

	private String m_navigationButton;

	private String m_taskAction;
}
