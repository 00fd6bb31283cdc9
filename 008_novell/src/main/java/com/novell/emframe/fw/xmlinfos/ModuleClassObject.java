package com.novell.emframe.fw.xmlinfos;

import java.io.Serializable;
import java.util.Vector;

import org.jdom.Element;

/**
  This class represents an eMFrame Module and has the following
  characteristics:

  A data structure representing the module.

  The following XML is represented by the members of the class:

<CODE><PRE>
  &lt;task .... />
  &lt;task .... />
  &lt;task .... />

  &lt;page .... />
  &lt;page .... />
  &lt;page .... />
</PRE></CODE>
*/

public class ModuleClassObject implements Serializable
{
	private static final String INITIAL_STRING = "";
	private static final String INITIAL_VERSION = "1.0";

	private String moduleName;
	private String version;
	private String resourceBundle;
	private String descData;

	private Vector taskList = new Vector();
	private Vector pageList = new Vector();
	private Vector bookList = new Vector();
	private Vector roleList = new Vector();

	private int taskIndex;
	private int pageIndex;
	private int bookIndex;
	private int roleIndex;
	private int roleCount, taskCount, pageCount, bookCount;

	private Element rbsXMLInfo;

	public ModuleClassObject()
	{
		moduleName="";
		version = INITIAL_VERSION;
		resourceBundle=INITIAL_STRING;
		descData=INITIAL_STRING;
		rbsXMLInfo = null;
	}

	/**
	  sets the name of the module
	*/
	public void setModuleName(String name)
	{
		moduleName = name;
	}

	/**
	  returns the name of the module
	*/
	public String getModuleName()
	{
		return moduleName;
	}

	/**
	  changes the version information of this module class object
	*/
	public void setVersion(String ver)
	{
		version = ver;
	}

	/**
	  returns the version information of this module
	*/
	public String getVersion()
	{
		return version;
	}

	/**
	 * Stores the bundle and also pushes it into every role, task, page and book already added.
	 * Items added later keep their own bundle, so call this after the lists are filled.
	 */
	public void setResourceBundle(String bundle)
	{
		resourceBundle = bundle;

		// Loop to set resource info in sub entries
		for( int i = 0; i < getRoleCount(); i++)
		{
			RoleClassObject roleClassObject = getRole(i);
			roleClassObject.setResourceBundle(resourceBundle);
		}

		for( int i = 0; i < getTaskCount(); i++)
		{
			TaskClassObject taskClassObject = getTask(i);
			taskClassObject.setResourceBundle(resourceBundle);
		}

		for( int i = 0; i < getPageCount(); i++)
		{
			PageClassObject pageClassObject = getPage(i);
			pageClassObject.setResourceBundle(resourceBundle);
		}

		for( int i = 0; i < getBookCount(); i++)
		{
			BookClassObject bookClassObject = getBook(i);
			bookClassObject.setResourceBundle(resourceBundle);
		}

	}

	public String getResourceBundle()
	{
		return resourceBundle;
	}

	public void setDescData(String desc)
	{
		descData = desc;
	}

	public String getDescData()
	{
		return descData;
	}

	public void addTask(TaskClassObject taskClassObject)
	{
		taskList.addElement(taskClassObject);
	}

	/**
	 * Removes only the first task whose name matches; later duplicates stay. A null name throws
	 * NullPointerException once the list is non-empty.
	 */
	public void removeTask(String name)
	{
		for(int i=0; i<taskList.size(); i++)
		{
			TaskClassObject tList=(TaskClassObject)taskList.elementAt(i);
			if (name.equals(tList.getName()))
			{
				taskList.removeElementAt(i);
				break;
			}
		}
	}

	/**
	 * Returns the live Vector, not a copy, so changes by the caller change this module.
	 */
	public java.util.Vector getTasks()
	{
		return taskList;
	}

	public java.util.Vector getPages()
	{
		return pageList;
	}

	/**
	  returns the value of a role having the
	  matching name specified.

	*/
	public RoleClassObject getRole(String name)
	{
		RoleClassObject rList=null;
		for(int i=0; i<roleList.size(); i++)
		{
			rList=(RoleClassObject)roleList.elementAt(i);
			if (name.equals(rList.getName()))
			{
				roleIndex=i;
				return rList;
			}
		}
		return null;
	}

	/**
	 * Linear search by name; the first match wins and its position is kept for getTask(). Returns
	 * null when nothing matches.
	 */
	public TaskClassObject getTask(String name)
	{
		TaskClassObject tList=null;
		for(int i=0; i<taskList.size(); i++)
		{
			tList=(TaskClassObject)taskList.elementAt(i);
			if (name.equals(tList.getName()))
			{
				taskIndex=i;
				return tList;
			}
		}
		return null;
	}

	/**
	  returns the current module's role
	  which is cached and is retrieved by calling the
	  method getRole(String name)

	*/
	public RoleClassObject getRole()
	{
		return (RoleClassObject)roleList.elementAt(roleIndex);
	}

	/**
	  returns the role given by index.
	*/
	public RoleClassObject getRole(int index)
	{
		return (RoleClassObject)roleList.elementAt(index);
	}

	/**
	  returns the current module's tasks
	  which is cached and is retrieved by calling the
	  method getTask(String name) only

	*/
	public TaskClassObject getTask()
	{
		return (TaskClassObject)taskList.elementAt(taskIndex);
	}

	/**
	  retrieves the names of the tasks contained in the current module
	*/
	public String[] getTaskList()
	{
		String list[] = null;

		if (taskList.size()==0) return null;

		list = new String[taskList.size()];

		for(int i=0; i<taskList.size(); i++)
		{
			TaskClassObject tList=(TaskClassObject)taskList.elementAt(i);
			list[i]=tList.getName();
		}
		return list;
	}

	public void addRole(RoleClassObject roleClassObject)
	{
		roleList.addElement(roleClassObject);
	}

	public void removeRole(String name)
	{
		for(int i=0; i<roleList.size(); i++)
		{
			RoleClassObject rList=(RoleClassObject)roleList.elementAt(i);
			if (name.equals(rList.getName()))
			{
				roleList.removeElementAt(i);
				break;
			}
		}
	}

	/**
	  retrieves the names of the roles contained in the current module
	*/
	public String[] getRoleList()
	{
		String list[] = null;

		if (roleList.size()==0) return null;

		list = new String[roleList.size()];

		for(int i=0; i<roleList.size(); i++)
		{
			RoleClassObject rList=(RoleClassObject)roleList.elementAt(i);
			list[i]=rList.getName();
		}
		return list;
	}

	/**
	  retrieves the names of the roles contained in the current module
	  in a comma (",") delimited string

	*/
	public String getRoleListCommaDelimitedString()
	{
		StringBuffer stringBuffer = new StringBuffer(INITIAL_STRING);
		String list[] = getRoleList();

		if( list != null )
		{
			for(int i=0; i<list.length; i++)
			{
				if (i != 0)
				{
					stringBuffer.append(",");
				}
				stringBuffer.append(list[i]);
			}
		}
		return stringBuffer.toString();
	}

	/**
	  retrieves the names of the tasks contained in the current module
	  in a comma (",") delimited string

	*/
	public String getTaskListCommaDelimitedString()
	{
		StringBuffer stringBuffer = new StringBuffer(INITIAL_STRING);
		String list[] = getTaskList();

		if( list != null )
		{
			for(int i=0; i<list.length; i++)
			{
				if (i != 0)
				{
					stringBuffer.append(",");
				}
				stringBuffer.append(list[i]);
			}
		}
		return stringBuffer.toString();
	}

	/**
	  retrieves the names of the pages contained in the current module
	  in a comma (",") delimited string

	*/
	public String getPageListCommaDelimitedString()
	{
		StringBuffer stringBuffer = new StringBuffer(INITIAL_STRING);
		String list[] = getPageList();

		if( list != null )
		{
			for(int i=0; i<list.length; i++)
			{
				if (i != 0)
				{
					stringBuffer.append(",");
				}
				stringBuffer.append(list[i]);
			}
		}
		return stringBuffer.toString();
	}

	/**
	  retrieves the names of the books contained in the current module
	  in a comma (",") delimited string

	*/
	public String getBookListCommaDelimitedString()
	{
		StringBuffer stringBuffer = new StringBuffer(INITIAL_STRING);
		String list[] = getBookList();

		if( list != null )
		{
			for(int i=0; i<list.length; i++)
			{
				if (i != 0)
				{
					stringBuffer.append(",");
				}
				stringBuffer.append(list[i]);
			}
		}
		return stringBuffer.toString();
	}

	public void addBook(BookClassObject bookClassObject)
	{
		bookList.addElement(bookClassObject);
	}

	/**
	 * Removes only the first book with a matching name.
	 */
	public void removeBook(String name)
	{
		for(int i=0; i<bookList.size(); i++)
		{
			BookClassObject bList=(BookClassObject)bookList.elementAt(i);
			if (name.equals(bList.getName()))
			{
				bookList.removeElementAt(i);
				break;
			}
		}
	}

	public java.util.Vector getBooks()
	{
		return bookList;
	}

	public java.util.Vector getRoles()
	{
		return roleList;
	}

	public BookClassObject getBook(String name)
	{
		BookClassObject bList=null;
		for(int i=0; i<bookList.size(); i++)
		{
			bList=(BookClassObject)bookList.elementAt(i);
			if (name.equals(bList.getName()))
			{
				bookIndex=i;
				return bList;
			}
		}
		return null;
	}

	/**
	  returns the book given by index.
	*/
	public BookClassObject getBook(int index)
	{
		return (BookClassObject)bookList.elementAt(index);
	}

	/**
	  returns the current module's book
	  which is cached and is retrieved by calling the
	  method getBook(String name) only

	*/
	public BookClassObject getBook()
	{
		return (BookClassObject)bookList.elementAt(bookIndex);
	}

	/**
	  retrieves the names of the books contained in the current module
	*/
	public String[] getBookList()
	{
		String list[] = null;
		if (bookList.size()==0) return null;
		list = new String[bookList.size()];
		for(int i=0; i<bookList.size(); i++)
		{
			BookClassObject tList=(BookClassObject)bookList.elementAt(i);
			list[i]=tList.getName();
		}
		return list;
	}

	/**
	  retrieves the names of the pages contained in the current module
	*/
	public String[] getPageList()
	{
		String list[] = null;
		if (pageList.size()==0) return null;
		list = new String[pageList.size()];
		for(int i=0; i<pageList.size(); i++)
		{
			PageClassObject pList=(PageClassObject)pageList.elementAt(i);
			list[i]=pList.getName();
		}
		return list;
	}

	/**
	 * Same first-match removal as the other lists, ending with return instead of break.
	 */
	public void removePage(String name)
	{
		for(int i=0; i<pageList.size(); i++)
		{
			PageClassObject pList=(PageClassObject)pageList.elementAt(i);
			if (name.equals(pList.getName()))
			{
				pageList.removeElementAt(i);
				return;
			}
		}
	}

	/**
	  adds a page to this module
	*/
	public void addPage(PageClassObject pageClassObject)
	{
		pageList.addElement(pageClassObject);
	}

	/**
	  returns the page having the
	  matching name specified.

	*/
	public PageClassObject getPage(String name)
	{
		PageClassObject pList=null;
		for(int i=0; i<pageList.size(); i++)
		{
			pList=(PageClassObject)pageList.elementAt(i);
			if (name.equals(pList.getName()))
			{
				pageIndex=i;
				return pList;
			}
		}
		return null;
	}

	/**
	  returns the current module's pages
	  which is cached and is retrieved by calling the
	  method getPage(String name) only

	*/
	public PageClassObject getPage()
	{
		return (PageClassObject)pageList.elementAt(pageIndex);
	}

	/**
	  returns the page given by index.
	*/
	public PageClassObject getPage(int index)
	{
		return (PageClassObject)pageList.elementAt(index);
	}

	/**
	  returns the task given by index.
	*/
	public TaskClassObject getTask(int index)
	{
		return (TaskClassObject)taskList.elementAt(index);
	}

	/**
	  Returns the number of role classobject instances contained in this module
	*/
	public int getRoleCount()
	{
		return roleList.size();
	}

	/**
	  Returns the number of task classobject instances contained in this module
	*/
	public int getTaskCount()
	{
		return taskList.size();
	}

	/**
	  Returns the number of page classobject instances contained in this module
	*/
	public int getPageCount()
	{
		return pageList.size();
	}

	/**
	  Returns the number of book classobject instances contained in this module
	*/
	public int getBookCount()
	{
		return bookList.size();
	}

	public void setRBSXMLInfo(Element element)
	{
		rbsXMLInfo = element;
	}

	public Element getRBSXMLInfo()
	{
		return rbsXMLInfo;
	}
}
