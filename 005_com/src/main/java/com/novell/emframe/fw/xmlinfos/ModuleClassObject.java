/*
 * Holds one module's parsed contents as a serializable in-memory model: scalar module attributes
 * plus ordered Vectors of task, page, book, book add-on, role and category objects. Callers fill
 * the lists with the add methods and read them back by position, by name, or as name arrays and
 * comma-joined name strings. Name lookups for tasks, pages, books, roles and categories also store
 * the matched position in a per-list cursor, and the matching no-argument getter reads that cursor
 * back, so such a getter depends on an earlier lookup. setResourceBundle pushes its value down
 * into the role, task, page and book children present at the time of the call.
 */
package com.novell.emframe.fw.xmlinfos;

import java.io.Serializable;
import java.util.Vector;

import org.jdom.Element;

public class ModuleClassObject
implements Serializable
{
private static final long serialVersionUID = 1L;
private static final String INITIAL_STRING = "";
private static final String INITIAL_VERSION = "";
private String moduleName;
private String version;
private String resourceBundle;
private String descData;
/**
 * Each list is meant to hold objects of its own class only, because the getters cast elements back
 * to that class and any other object would throw ClassCastException.
 */
private Vector taskList;
private Vector pageList;
private Vector bookList;
private Vector bookAddOnList;
private Vector roleList;
private Vector categoryList;
/**
 * Cursors are written by the name lookups and read by the no-argument getters. They start at 0 and
 * are not adjusted when elements are added or removed, so after a removal the no-argument getter
 * may return a different element or throw ArrayIndexOutOfBoundsException.
 */
private int taskIndex;
private int pageIndex;
private int bookIndex;
private int roleIndex;
private int categoryIndex;
private Element rbsXMLInfo;
private String displayNameKey;
private String checkForUpdate;
private String iManagerVersion;
private Element authAssignmentElement;

/**
 * Every list starts empty, so counts start at 0 and the name-array getters return null until
 * something is added; scalars start as empty strings and the two Element fields as null.
 */
public ModuleClassObject() {
  this.taskList = new Vector();
  this.pageList = new Vector();
  this.bookList = new Vector();
  this.bookAddOnList = new Vector();
  this.roleList = new Vector();
  this.categoryList = new Vector();

  this.moduleName = "";
  this.version = "";
  this.resourceBundle = "";
  this.descData = "";
  this.rbsXMLInfo = null;
  this.displayNameKey = "";
  this.checkForUpdate = "";
  this.iManagerVersion = "";
  this.authAssignmentElement = null;
}

public void setModuleName(String name) {
  this.moduleName = name;
}

public String getModuleName() {
  return this.moduleName;
}

public void setVersion(String ver) {
  this.version = ver;
}

public String getVersion() {
  return this.version;
}

/**
 * Only children already in the lists are updated, so a child added after this call keeps its own
 * bundle; call it once the lists are filled. Categories and book add-ons are not touched.
 */
public void setResourceBundle(String bundle) {
  this.resourceBundle = bundle;

  for (int icnt = 0; icnt < getRoleCount(); icnt++) {
    RoleClassObject roleClassObject = getRole(icnt);
    roleClassObject.setResourceBundle(this.resourceBundle);
  }

  for (int icnt = 0; icnt < getTaskCount(); icnt++) {
    TaskClassObject taskClassObject = getTask(icnt);
    taskClassObject.setResourceBundle(this.resourceBundle);
  }

  for (int icnt = 0; icnt < getPageCount(); icnt++) {
    PageClassObject pageClassObject = getPage(icnt);
    pageClassObject.setResourceBundle(this.resourceBundle);
  }

  for (int icnt = 0; icnt < getBookCount(); icnt++) {
    BookClassObject bookClassObject = getBook(icnt);
    bookClassObject.setResourceBundle(this.resourceBundle);
  }
}

public String getResourceBundle() {
  return this.resourceBundle;
}

public void setDescData(String desc) {
  this.descData = desc;
}

public String getDescData() {
  return this.descData;
}

public void addTask(TaskClassObject taskClassObject)
{
  this.taskList.addElement(taskClassObject);
}

/**
 * Removes only the first task whose name matches, then stops. A null name throws
 * NullPointerException once the list is non-empty, because the comparison calls name.equals.
 */
public void removeTask(String name)
{
  for (int i = 0; i < this.taskList.size(); i++)
  {
    TaskClassObject tList = (TaskClassObject)this.taskList.elementAt(i);
    if (name.equals(tList.getName()))
    {
      this.taskList.removeElementAt(i);
      break;
    }
  }
}

/**
 * Returns the live Vector, so anything added or removed through it changes this module directly.
 */
public Vector getTasks() {
  return this.taskList;
}

public Vector getPages() {
  return this.pageList;
}

/**
 * On a match also stores the position in roleIndex for getRole(); a miss returns null and leaves
 * the cursor as it was.
 */
public RoleClassObject getRole(String name)
{
  for (int i = 0; i < this.roleList.size(); i++)
  {
    RoleClassObject rList = (RoleClassObject)this.roleList.elementAt(i);
    if (name.equals(rList.getName())) {
      this.roleIndex = i;
      
      return rList;
	}
  }
  return null;
}

/**
 * Same rule as getRole(String), with the match position saved in categoryIndex.
 */
public CategoryClassObject getCategory(String name)
{
  for (int i = 0; i < this.categoryList.size(); i++)
  {
    CategoryClassObject cList = (CategoryClassObject)this.categoryList.elementAt(i);

    if (name.equals(cList.getName())) {
      this.categoryIndex = i;
      
      return cList;
	}
  }
  return null;
}

/**
 * Same rule, with the match position saved in taskIndex for getTask().
 */
public TaskClassObject getTask(String name)
{
  for (int i = 0; i < this.taskList.size(); i++)
  {
    TaskClassObject tList = (TaskClassObject)this.taskList.elementAt(i);
    if (name.equals(tList.getName())) {
      this.taskIndex = i;
      return tList;
    }
  }
  return null;
}

/**
 * Reads the position saved by the last successful getRole(String). With no earlier lookup the
 * cursor is 0, so an empty role list throws ArrayIndexOutOfBoundsException.
 */
public RoleClassObject getRole()
{
  return (RoleClassObject)this.roleList.elementAt(this.roleIndex);
}

public CategoryClassObject getCategory() {
  return (CategoryClassObject)this.categoryList.elementAt(this.categoryIndex);
}

/**
 * Direct positional access; an index outside 0 to getRoleCount()-1 throws
 * ArrayIndexOutOfBoundsException from the Vector.
 */
public RoleClassObject getRole(int index) {
  return (RoleClassObject)this.roleList.elementAt(index);
}

public CategoryClassObject getCategory(int index) {
  return (CategoryClassObject)this.categoryList.elementAt(index);
}

public TaskClassObject getTask() {
  return (TaskClassObject)this.taskList.elementAt(this.taskIndex);
}
/**
 * Returns null rather than an empty array when there are no tasks; otherwise returns the names in
 * insertion order.
 */
public String[] getTaskList() {
  if (this.taskList.size() == 0)
    return null;
  
  String[] list = new String[this.taskList.size()];

  for (int i = 0; i < this.taskList.size(); i++)
  {
    TaskClassObject tList = (TaskClassObject)this.taskList.elementAt(i);
    list[i] = tList.getName();
  }
  return list;
}

/**
 * Appends without checking for an existing role of the same name, so duplicates are kept and the
 * name lookups always find the earliest one.
 */
public void addRole(RoleClassObject roleClassObject)
{
  this.roleList.addElement(roleClassObject);
}

public void addCategory(CategoryClassObject categoryClassObject)
{
  this.categoryList.addElement(categoryClassObject);
}

public void removeRole(String name)
{
  for (int i = 0; i < this.roleList.size(); i++)
  {
    RoleClassObject rList = (RoleClassObject)this.roleList.elementAt(i);
    if (name.equals(rList.getName()))
    {
      this.roleList.removeElementAt(i);
      break;
    }
  }
}

public void removeCategory(String name) {
  for (int i = 0; i < this.categoryList.size(); i++)
  {
    CategoryClassObject cList = (CategoryClassObject)this.categoryList.elementAt(i);
    if (name.equals(cList.getName()))
    {
      this.categoryList.removeElementAt(i);
      break;
    }
  }
}

public String[] getRoleList() {
  if (this.roleList.size() == 0)
    return null;
  
  String[] list = new String[this.roleList.size()];

  for (int i = 0; i < this.roleList.size(); i++)
  {
    RoleClassObject rList = (RoleClassObject)this.roleList.elementAt(i);
    list[i] = rList.getName();
  }
  return list;
}

public String[] getCategoryList() {
  if (this.categoryList.size() == 0)
    return null;
  
  String[] list = new String[this.categoryList.size()];

  for (int i = 0; i < this.categoryList.size(); i++)
  {
    CategoryClassObject cList = (CategoryClassObject)this.categoryList.elementAt(i);
    list[i] = cList.getName();
  }
  return list;
}

/**
 * Joins role names with commas and no spaces. For example, roles named admin and audit give
 * "admin" at i=0, then "," and "audit" at i=1, making "admin,audit". The null returned for no
 * roles becomes an empty string.
 */
public String getRoleListCommaDelimitedString() {

  StringBuffer stringBuffer = new StringBuffer("");
  String[] list 			= getRoleList();

  if (list != null) {
    for (int i = 0; i < list.length; i++) {
      if (i != 0)
        stringBuffer.append(",");
      
      stringBuffer.append(list[i]);
    }
  }
  return stringBuffer.toString();
}

public String getCategoryListCommaDelimitedString() {

  StringBuffer stringBuffer = new StringBuffer("");
  String[] list 			= getCategoryList();

  if (list != null) {
    for (int i = 0; i < list.length; i++) {
      if (i != 0)
        stringBuffer.append(",");
      
      stringBuffer.append(list[i]);
    }
  }
  return stringBuffer.toString();
}

public String getTaskListCommaDelimitedString() {

  StringBuffer stringBuffer = new StringBuffer("");
  String[] list 			= getTaskList();

  if (list != null) {
    for (int i = 0; i < list.length; i++) {
      if (i != 0)
        stringBuffer.append(",");
      
      stringBuffer.append(list[i]);
    }
  }
  return stringBuffer.toString();
}

public String getPageListCommaDelimitedString() {

  StringBuffer stringBuffer = new StringBuffer("");
  String[] list 			= getPageList();

  if (list != null) {
    for (int i = 0; i < list.length; i++) {
      if (i != 0)
        stringBuffer.append(",");
      
      stringBuffer.append(list[i]);
    }
  }
  return stringBuffer.toString();
}

/**
 * Lists entries of the book list only; add-ons stored by addAddOnBook are not included.
 */
public String getBookListCommaDelimitedString() {

  StringBuffer stringBuffer = new StringBuffer("");
  String[] list 			= getBookList();

  if (list != null) {
    for (int i = 0; i < list.length; i++) {
      if (i != 0)
        stringBuffer.append(",");
      
      stringBuffer.append(list[i]);
    }
  }
  return stringBuffer.toString();
}

public void addBook(BookClassObject bookClassObject)
{
  this.bookList.addElement(bookClassObject);
}

/**
 * Add-ons go into their own list, which has no name lookup, removal or count method and is handed
 * out whole by getBookAddOns.
 */
public void addAddOnBook(BookAddOnClassObject bookAddOnClassObject)
{
  this.bookAddOnList.addElement(bookAddOnClassObject);
}

public Vector getBookAddOns()
{
  return this.bookAddOnList;
}

public void removeBook(String name)
{
  for (int i = 0; i < this.bookList.size(); i++)
  {
    BookClassObject bList = (BookClassObject)this.bookList.elementAt(i);
    if (name.equals(bList.getName()))
    {
      this.bookList.removeElementAt(i);
      break;
    }
  }
}

public Vector getBooks() {
  return this.bookList;
}

public Vector getRoles() {
  return this.roleList;
}

public Vector getCategories() {
  return this.categoryList;
}

/**
 * Same cursor rule as the other name lookups, with the match saved in bookIndex for getBook().
 */
public BookClassObject getBook(String name)
{
  for (int i = 0; i < this.bookList.size(); i++)
  {
    BookClassObject bList = (BookClassObject)this.bookList.elementAt(i);
    if (name.equals(bList.getName())) {
      this.bookIndex = i;
      
      return bList;
	}
  }
  return null;
}

public BookClassObject getBook(int index) {
  return (BookClassObject)this.bookList.elementAt(index);
}

public BookClassObject getBook() {
  return (BookClassObject)this.bookList.elementAt(this.bookIndex);
}
public String[] getBookList() {
  if (this.bookList.size() == 0)
    return null;
  
  String[] list = new String[this.bookList.size()];

  for (int i = 0; i < this.bookList.size(); i++)
  {
    BookClassObject tList = (BookClassObject)this.bookList.elementAt(i);
    list[i] = tList.getName();
  }
  return list;
}

public String[] getPageList() {
  if (this.pageList.size() == 0)
    return null;
  
  String[] list = new String[this.pageList.size()];

  for (int i = 0; i < this.pageList.size(); i++)
  {
    PageClassObject pList = (PageClassObject)this.pageList.elementAt(i);
    list[i] = pList.getName();
  }
  return list;
}

public void removePage(String name)
{
  for (int i = 0; i < this.pageList.size(); i++)
  {
    PageClassObject pList = (PageClassObject)this.pageList.elementAt(i);
    if (name.equals(pList.getName()))
    {
      this.pageList.removeElementAt(i);
      break;
    }
  }
}

public void addPage(PageClassObject pageClassObject)
{
  this.pageList.addElement(pageClassObject);
}

/**
 * A match is saved in pageIndex for getPage(); a miss returns null and keeps the old cursor.
 */
public PageClassObject getPage(String name)
{
  for (int i = 0; i < this.pageList.size(); i++)
  {
    PageClassObject pList = (PageClassObject)this.pageList.elementAt(i);
    if (name.equals(pList.getName())) {
      this.pageIndex = i;
      
      return pList;
	}
  }
  return null;
}

public PageClassObject getPage()
{
  return (PageClassObject)this.pageList.elementAt(this.pageIndex);
}

public PageClassObject getPage(int index) {
  return (PageClassObject)this.pageList.elementAt(index);
}

public TaskClassObject getTask(int index)
{
  return (TaskClassObject)this.taskList.elementAt(index);
}

public int getRoleCount()
{
  return this.roleList.size();
}

public int getCategoryCount()
{
  return this.categoryList.size();
}

public int getTaskCount()
{
  return this.taskList.size();
}

public int getPageCount()
{
  return this.pageList.size();
}

public int getBookCount()
{
  return this.bookList.size();
}

/**
 * Stores the given JDOM element as is; it stays null until set.
 */
public void setRBSXMLInfo(Element element)
{
  this.rbsXMLInfo = element;
}

public Element getRBSXMLInfo()
{
  return this.rbsXMLInfo;
}

public void setDisplayNameKey(String name)
{
  this.displayNameKey = name;
}

public String getDisplayNameKey() {
  return this.displayNameKey;
}

public void setCheckForUpdate(String update)
{
  this.checkForUpdate = update;
}

public String getCheckForUpdate() {
  return this.checkForUpdate;
}

public void setiManagerVersion(String version)
{
  this.iManagerVersion = version;
}

public String getiManagerVersion() {
  return this.iManagerVersion;
}

public void setAuthAssignmentElement(Element element)
{
  this.authAssignmentElement = element;
}

public Element getAuthAssignmentElement() {
  return this.authAssignmentElement;
}
}
