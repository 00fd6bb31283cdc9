/*
 * Serializable holder for the state of a book being edited: name, context, description, assigned
 * and available object types, pages and roles, plus settings such as mooEnabled, task delegate,
 * module list and page order. Each list setter clears its backing Vector before filling it, so
 * every call replaces the list, and a null or empty array leaves it empty. Each list getter copies
 * into a fresh array but returns null, not an empty array, when the list is empty, so callers must
 * check for null. The entry point is fixed at construction and has no setter.
 */
package com.novell.emframe.fw;

import com.novell.application.console.snapin.ObjectEntry;

import java.io.Serializable;
import java.util.Vector;

public class BookInfo implements Serializable
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Default for name, context and description, so they start non-null.
   */
  private static final String INITIAL_STRING = "";
  /**
   * Value given to bookEntryPoint by the constructor; since no setter exists, getBookEntryPoint
   * always returns this.
   */
  private static final String BOOK_ENTRY_POINT = "com.novell.emframe.dev.DirPropertyBook";
  
  private String name;
  private String context;
  private String description;
  private Vector  assignedObjectTypesV;
  private Vector  availableObjectTypesV;
  private Vector  assignedPagesV;
  private Vector  availablePagesV;
  private Vector  assignedRolesV;
  private Vector  availableRolesV;
  private boolean needToReadRoles;
  /**
   * Kept separately from the context string; the two setters don't update each other, so callers
   * keep them in step.
   */
  private ObjectEntry contextOE;  
  private String bookEntryPoint; 
  /**
   * Unlike the other string fields this starts null, so getBookType returns null until setBookType
   * is called.
   */
  private String bookType = null;
  private String mooEnabled; 
  private String taskDelegate;
  /**
   * Null until setModuleList runs; the setter stores the caller's array reference and the getter
   * returns that same reference.
   */
  private String[] moduleList;
  private String pageOrders;
  private int moduleSelectedIndex;
  
  /**
   * BookInfo.
   */
  public BookInfo() {
    super();
    name = INITIAL_STRING;
    context = INITIAL_STRING;    
    description = INITIAL_STRING;
    assignedObjectTypesV = new Vector();
    availableObjectTypesV = new Vector();
    assignedPagesV = new Vector();
    availablePagesV = new Vector();
    assignedRolesV = new Vector();
    availableRolesV = new Vector();
    needToReadRoles = false;    
    contextOE =null;
    bookEntryPoint = BOOK_ENTRY_POINT;
    // Held as text because getParameters writes it straight into the parameter string.
    mooEnabled = "true";
    taskDelegate = "";
    pageOrders = "";
    moduleSelectedIndex = 0;
  }

  /**
   * Set the book name.
   * @param The book name.
   */
  public void setName(String name)
  {
    this.name = name;
  }

  /**
   * Get the book name.
   * @return The book name.
   */
  public String getName()
  {
    return name;
  }
  
  /**
   * Set the book context.
   * @param The book context.
   */
  public void setContext(String context)
  {
    this.context = context;
  }

  /**
   * Get the book context.
   * @return The book context.
   */
  public String getContext()
  {
    return context;
  }
  
  /**
   * Set the book context.
   * @param The book context.
   */
  public void setContextOE(ObjectEntry oe)
  {
    this.contextOE = oe;
  }

  /**
   * Get the book context.
   * @return The book context.
   */
  public ObjectEntry getContextOE()
  {
    return contextOE;
  }  

  /**
   * Set the book description.
   * @param The book description.
   */
  public void setDescription(String description)
  {
    this.description = description;
  }

  /**
   * Get the book description.
   * @return The book description.
   */
  public String getDescription()
  {
    return description;
  }
  
  public void setBookType(String bookType) {
      this.bookType = bookType;
  }

  public String getBookType() {
      return bookType;
  }

  /**
   *  Set the assigned object types.
   */
  public void setAssignedObjectTypes( String[] types )
  {
    // Clearing first makes this a replace, not an append: setting ["A","B"] and then ["C"] leaves
    // only "C".
    assignedObjectTypesV.removeAllElements();

    // Null and empty arrays both end with an empty list, which the getter then reports as null.
    if (types == null || types.length ==0)
      return;
    
    for( int i = 0 ; i < types.length ; i++)
    {
      assignedObjectTypesV.addElement( types[i]);
    }
    return;

  }

  /**
   * Get the assigned object types.
   */
  public String[] getAssignedObjectTypes()
  {
    String[] types = null;

    // An empty list yields null instead of a zero-length array.
    if( assignedObjectTypesV.size() > 0)
    {
      types = new String[ assignedObjectTypesV.size()];
      // copyInto fills a new array, so changes to the returned array don't reach the Vector.
      assignedObjectTypesV.copyInto( types);
    }
    return types;

  }

  /**
   *  Set the available object types.
   */
  public void setAvailableObjectTypes( String[] types )
  {
    availableObjectTypesV.removeAllElements();
    
    if (types == null || types.length ==0)
        return;

    for( int i = 0 ; i < types.length ; i++)
    {
      availableObjectTypesV.addElement( types[i]);
    }
    return;

  }

  /**
   * Get the available object types.
   */
  public String[] getAvailableObjectTypes()
  {
    String[] types = null;
    if( availableObjectTypesV.size() > 0)
    {
      types = new String[ availableObjectTypesV.size()];
      availableObjectTypesV.copyInto( types);
    }
    return types;

  }

  /**
   *  Set the available pages.
   */
  public void setAvailablePages( String[] pages )
  {
    availablePagesV.removeAllElements();

    if (pages == null || pages.length ==0)
    	return;

    for( int i = 0 ; i < pages.length ; i++)
    {
      availablePagesV.addElement( pages[i]);
    }
    return;

  }

  /**
   * Get the available pages.
   */
  public String[] getAvailablePages()
  {
    String[] pages = null;
    if( availablePagesV.size() > 0)
    {
      pages = new String[ availablePagesV.size()];
      availablePagesV.copyInto( pages);
    }
    return pages;

  }


  /**
   *  Set the assigned pages.
   */
  public void setAssignedPages( String[] pages )
  {
    // Same replace semantics as the other list setters; this one simply falls off the end instead
    // of an explicit return.
    assignedPagesV.removeAllElements();

    if (pages == null || pages.length ==0)
        return;
    
    for( int i = 0 ; i < pages.length ; i++)
    {
      assignedPagesV.addElement( pages[i]);
    }

  }

  /**
   * Get the assigned pages.
   */
  public String[] getAssignedPages()
  {
    String[] pages = null;
    if( assignedPagesV.size() > 0)
    {
      pages = new String[ assignedPagesV.size()];
      assignedPagesV.copyInto( pages);
    }
    return pages;

  }


  /**
   *  Set the available Roles.
   */
  public void setAvailableRoles( BookRoleInfo[] roles )
  {
    // Stores the BookRoleInfo objects themselves, so later edits to a role object show in this
    // list too.
    availableRolesV.removeAllElements();
    
    if (roles == null || roles.length ==0)
        return;

    for( int i = 0 ; i < roles.length ; i++)
    {
      availableRolesV.addElement( roles[i]);
    }
    return;

  }

  /**
   * Get the available Roles.
   */
  public  BookRoleInfo[] getAvailableRoles()
  {
    // Null when no roles are held, matching the other list getters.
    BookRoleInfo[] roles = null;

    if( availableRolesV.size() > 0)
    {
      roles = new BookRoleInfo[ availableRolesV.size()];
      availableRolesV.copyInto( roles);
    }
    return roles;

  }


  /**
   *  Set the assigned Roles.
   */
  public void setAssignedRoles( BookRoleInfo[] roles )
  {
    assignedRolesV.removeAllElements();

    if (roles == null || roles.length ==0)
        return;
    
    for( int i = 0 ; i < roles.length ; i++)
    {
      assignedRolesV.addElement( roles[i]);
    }

  }

  /**
   * Get the assigned Roles.
   */
  public BookRoleInfo[] getAssignedRoles()
  {
    BookRoleInfo[] roles = null;
    if( assignedRolesV.size() > 0)
    {
      roles = new BookRoleInfo[ assignedRolesV.size()];
      assignedRolesV.copyInto( roles);
    }
    return roles;

  }

  /**
   * Set needToReadRole.
   */
  public void setNeedToReadRole(boolean thisParam) {
    // Plain flag; nothing in this class reads it besides the getter.
    needToReadRoles = thisParam;
  }

  /**
   * Get needToReadRole.
   */
  public boolean getNeedToReadRole() {
    return needToReadRoles;
  }

  /**
   * Get Book Entry Point
   */
  public String getBookEntryPoint() 
  {
	return bookEntryPoint;
  }
  
  public void setMooEnabled(String mooEnabled) {
      this.mooEnabled = mooEnabled;
  }
  
  public String getMooEnabled() {
      return mooEnabled;
  }
  
  public void setTaskDelegate(String taskDelegate) {
      this.taskDelegate = taskDelegate;
  }
  
  public String getTaskDelegate() {
      return taskDelegate;
  }
  
  public void setModuleList(String[] moduleList) {
      // Stored as is, with no copy and no check against moduleSelectedIndex.
      this.moduleList = moduleList;
  }
  
  public String[] getModuleList() {
      return moduleList;
  }
  
  public void setModuleSelectedIndex(int moduleSelectedIndex) {
      // Not range-checked against moduleList; it starts at 0.
      this.moduleSelectedIndex = moduleSelectedIndex;
  }
 
  public int getModuleSelectedIndex() {
      return moduleSelectedIndex;
  }
  
  public String getParameters() {
      // With mooEnabled "true" this gives "mooEnabled=true;required-version=" followed by the text
      // from iManager.getVersionString().
      return "mooEnabled=" + mooEnabled + ";" + "required-version" + "=" + iManager.getVersionString();
  }
  
  public String getPageOrders() {
      return pageOrders;
  }
  
  public void setPageOrders(String pageOrder) {
      // Stored unchanged; the constructor starts it as an empty string, not null.
      pageOrders = pageOrder;
  }
  
}
