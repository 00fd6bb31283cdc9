package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.KeyListener;
import java.io.Serializable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * The Shell interface provides access to Console's functions
 * to Snapins.<p>
 */
public interface Shell
{
	/**
	 * Marker string a snapin may use to mark where shell-supplied menu items are inserted.
	 */
	public static final String MENU_INSERTION_POINT = "%";

	/**
	 * Values returned by getFocusState(); FOCUS_NONE means neither the tree nor the view holds
	 * focus.
	 */
	public final static int FOCUS_NONE = 0;
	public final static int FOCUS_TREE = 1;
	public final static int FOCUS_VIEW = 2;

	// These are the snapin type ids that the shell uses to provide easy access
	// to snapin factories for the various GUI types the shell understands
	// automatically.
	public final static ConsoleOneSnapinType SNAPIN_PAGE = new ConsoleOneSnapinType(1);
	/**
	 * Ids are passed straight to ConsoleOneSnapinType, and 8 is not used here, so a new type must
	 * not reuse an existing number.
	 */
	public final static ConsoleOneSnapinType SNAPIN_VIEW = new ConsoleOneSnapinType(2);
	public final static ConsoleOneSnapinType SNAPIN_MENU = new ConsoleOneSnapinType(3);
	public final static ConsoleOneSnapinType SNAPIN_TOOLBARITEM = new ConsoleOneSnapinType(4);
	public final static ConsoleOneSnapinType SNAPIN_STATUSBARITEM = new ConsoleOneSnapinType(5);
	public final static ConsoleOneSnapinType SNAPIN_SERVICE = new ConsoleOneSnapinType(6);
	public final static ConsoleOneSnapinType SNAPIN_NAMESPACE = new ConsoleOneSnapinType(7);
	public final static ConsoleOneSnapinType SNAPIN_DISPLAYNAME = new ConsoleOneSnapinType(9);
	public final static ConsoleOneSnapinType SNAPIN_DISPLAYICON = new ConsoleOneSnapinType(10);
	public final static ConsoleOneSnapinType SNAPIN_POPUP_MENU = new ConsoleOneSnapinType(11);
	public final static ConsoleOneSnapinType SNAPIN_PERSISTENCE = new ConsoleOneSnapinType(12);
	public final static ConsoleOneSnapinType SNAPIN_DYNAMIC = new ConsoleOneSnapinType(13);
	public final static ConsoleOneSnapinType SNAPIN_MAP_OBJECTENTRY = new ConsoleOneSnapinType(14);
	public final static ConsoleOneSnapinType SNAPIN_RESULTMODIFIER = new ConsoleOneSnapinType(15);
	public final static ConsoleOneSnapinType SNAPIN_INITIALIZATION = new ConsoleOneSnapinType(16);
	public final static ConsoleOneSnapinType SNAPIN_PLACEHOLDER = new ConsoleOneSnapinType(17);

	/**
	 * Unique id of the namespace that owns placeholder entries; it is kept apart from real
	 * namespace ids.
	 */
	public final static String PLACEHOLDER_NAMESPACE_UNIQUE_ID = "PlaceholderNamespace";

	/**
	 * Get the Console view id.  This is the same id as the
	 * Console View implementation class name.
	 */
	public static final String CONSOLE_VIEW = "com.novell.application.console.consolesnapins.ConsoleView";
	/**
	 * Same value as CONSOLE_VIEW; both names are kept so either may be used to look up the Console
	 * view.
	 */
	public static final String CONSOLE_VIEW_CLASS_NAME = "com.novell.application.console.consolesnapins.ConsoleView";
	/**
	 * Display id of the Console view, distinct from its class-name id above.
	 */
	public static final String CONSOLE_VIEW_UNIQUE_ID = "Console View";

	// These next 3 are for the setBusy() function.
	public static final int BUSY_CATEGORY_VIEW = 1;
	/**
	 * Passed as the category argument of setBusy(); only the values 1 to 3 are defined.
	 */
	public static final int BUSY_CATEGORY_TREE = 2;
	public static final int BUSY_CATEGORY_OTHER = 3;

	/**
	 * To be used by the setDSAccessMethod() function.
	 */
	public static final int JCLIENT_ACCESS = 0;
	/**
	 * Values for setDSAccessMethod()/getDSAccessMethod(); any other int has no defined meaning
	 * here.
	 */
	public static final int JNDI_ACCESS = 1;
	public static final int LDAP_ACCESS = 2;


	/**
	 * Version and build strings of the running Console, returned as text and not as numbers.
	 */
	public String  getDisplayVersion();
	public String  getMajorVersion();
	public String  getMinorVersion();
	public String  getRevision();
	public String  getBuildDate();


	/**
	 * Upper bound on the entries a directory enumeration fetches at a time; the shell reads it
	 * back with the getter.
	 */
	public int getNDSVirtualEnumerationLimit();
	public void setNDSVirtualEnumerationLimit(int newLimit);

	/**
	 * Takes one of JCLIENT_ACCESS, JNDI_ACCESS or LDAP_ACCESS.
	 */
	public void setDSAccessMethod(int method);
	public int getDSAccessMethod();

	/**
	 * Tells whether to use as master replica.
	 */
	public boolean getForceMasterReplica();

	/**
	 * Help lookups take a help set name; getHelpPath gives the location of that set.
	 */
	public void synchronizeHelp();
	public String getHelpPath(String helpSetName);

	/**
	 * These methods pop up a message box with text from a message
	 * and a set of appropriate buttons based on the set of flags in
	 * messageButtons.
	 *
	 *  @param message String - English message
	 *  @param messageLocator String Unique ID that refers to the internationalized version of the message in the Help System.
	 *  @param messageButtons int - value indicating which buttons should be displayed
	 *  @return int - value indicating which button was pressed
	 */
	public int launchMsgBox(String message, String messageLocator, int messageButtons);
	/**
	 * Adds title and font locators, so the title and font text can also be localized.
	 */
	public int launchMsgBox(String message, String messageLocator, int messageButtons,
						    String titleLocator, String messageFontLocator);
	/**
	 * Adds only a title locator; the font stays at its default.
	 */
	public int launchMsgBox(String message, String messageLocator, int messageButtons,
						    String titleLocator);
	/**
	 *  Displays a message box based on a SnapinException
	 */
	public int launchMsgBox(SnapinException e);

	/**
	 * Check helpExists before launchHelp to avoid opening help for a locator that the set lacks.
	 */
	public boolean helpExists(String locator, String helpSet);
	/**
	 * The launchHelp overloads without a locator open the help set as a whole; the ones without a
	 * window use no parent window.
	 */
	public void launchHelp(String locator, String helpSet, Window parentWindow);

	/**
	 * Like the overload above, but with no parent window.
	 */
	public void launchHelp(String locator, String helpSet);

	/**
	 * Opens the whole help set under the given window.
	 */
	public void launchHelp(String helpSet, Window parentWindow);

	/**
	 * Opens the whole help set with no locator and no parent window.
	 */
	public void launchHelp(String helpSet);

	/**
	 *  Returns a reference to the currently selected Namespace Snapin.
	 *
	 */
	public NamespaceSnapin getTreeSelectionNamespace();

	/**
	 *  Returns a reference to the current tree selection ObjectEntry.
	 *
	 */
	public ObjectEntry getTreeSelection();

	/**
	 * Returns the collection of ObjectEntrys selected in the view.
	 *
	 */
	public ObjectEntryCollection getViewSelections();

	/**
	 * Refreshes the current tree.
	 */
	public void  refreshEntireTree();

	/**
	 * Tell the Console the Namespace currently selected in the tree
	 * has been modified.
	 */
	public void refreshParentTreeSelection();

	/**
	 *  Requests that this ObjectEntry which must be the child of the Namespace currently selected
	 *  and attached to the tree be  refreshed using the same Enumerator that was used to create
	 *  it.
	 */
	public void refreshTreeEntry(ObjectEntry entryToRefresh);

	/**
	 *  Requests that the current view be refreshed by the enumerator.
	 */
	public void refreshCurrentView();

	/**
	 * Returns the items currently selected in the view, or if the Tree Control has focus
	 * returns the Tree's selection.
	 */
	public ObjectEntryCollection getCurrentSelections();

    /**
     * Returns an int indicating the component which has focus.
	 * View, Tree, or None.
     */
    public int getFocusState();

	/**
	 * Requests that the Console refresh the Tree's current selection.
	 */
	public void refreshCurrentTreeSelection();

	/**
	* Post a shell event to all registered ShellListeners.
	*/
	public void postShellEvent(ShellEvent event);

	/**
	* Post a selection changed event to all registered ShellSelectionListeners.
	*/
	public void postShellSelectionEvent(ShellSelectionEvent event);

	/**
	* Post a lifecycle event to all registered Shell event listeners.
	*/
	public void postShellLifecycleEvent(ShellLifecycleEvent event);

	/**
	* Post a PropertyBook event to all registered PropertyBookListeners
	*/
	public void postPropertyBookEvent(PropertyBookEvent event);

	/**
	* Get the current locale.
	*/
	public Locale getLocale();

	/**
	 * Get the popup menu for the passed in ObjectEntryCollection.
	 */
	public JPopupMenu getPopupMenu(ObjectEntryCollection entryCollection);

	/**
    * Get the View popup menu for the ObjectType with the specified ObjectEntryId.
    * @param namespaceId NameSpace Identifying the view to be used.
	* @param objectType Type of ObjectEntry displayed in view.
	*/
	public JPopupMenu getViewPopupMenu(String namespaceId, String objectType);

	/**
	 * Get the display icon for the namespace and object type.
	 */
    public Icon getDisplayIcon(String namespaceid, String objectType);

	/**
	 * Resolves the icon from the entry itself, not from a namespace id and object type pair.
	 */
	public Icon getDisplayIcon(ObjectEntry entry);

	/**
	 * Check to see if the shell context contains an object.
	 */
	public boolean containsObject(String name);

	/**
	 * Remove a named object from the shell context.
	 */
	public Object removeObject(String name);

	/**
	 * Add an object to the shell context by name.
	 */
	public void setObject(String name, java.io.Serializable obj);

	/**
	 * Get an object from the shell context by name.
	 */
	public Object getObject(String name);

	/**
	 * Save all the snapin preferences.  Snapins can invoke this method when they
	 * have a preference that they need to have written out.
	 */
	public void saveSnapinPreferences();

	/**
	* Add a property to the shell context by name.
	*/
	public void setProperty(String name, String value);

	/**
	* Get a property from the shell context by name.
	*/
	public String getProperty(String name);

	/**
	 * Remove a property from the Shell context.
	 */
	public void removeProperty(String name);

	/**
	 * Save properties
	 */
	public void saveProperties();

	/**
	 * Opens the property book for the selection; bFocusOnSnapin controls whether the snapin gets
	 * focus.
	 */
	public void showDetails(ObjectEntryCollection selectedEntries, boolean bFocusOnSnapin);

	/**
	 * arrBookPages gives the pages to show in place of the pages registered for the selection.
	 */
	public void showDetails(ObjectEntryCollection selectedEntries, PageSnapin[] arrBookPages,
					boolean bFocusOnSnapin);

	/**
	 * parentWindow is the component that owns the opened dialog.
	 */
	public void showDetails(ObjectEntryCollection selectedEntries, PageSnapin[] arrBookPages,
					boolean bFocusOnSnapin, Component parentWindow);
	/**
	 * Launch the Configurator.
	 */
	public void launchConfigurator();

	/**
	 * Get all snapin objects for a specific category.
	 */
	public java.util.Vector getSnapins(Scope cat);

	/**
	 * Get an array of snapin objects from the passed in category.
	 *
	 * @param  cat - The category from which to get the list of objects.
	 * @return An array of snapins.
	 */
	public Snapin[] loadSnapins(Scope cat);

	/**
	 * Get an array of snapin objects from the passed in array of categories.
	 *
	 * @param  cats - The categories from which to get the list of objects.
	 * @return An array of snapins.
	 */
	public Snapin[] loadSnapins(Scope[] cats);

	/**
	 * Create snapin objects for a specific categories, scopes, and snapincontext
	 */
	public Snapin[] loadSnapins(Scope[] cats, SnapinContext context);

	/**
	 * Get an array of snapin objects from the passed in ObjectEntry.
	 * @param oe - The object from which to get the list of objects.
	 * @return An array of snapins.
	 */
	public Snapin[] loadPageSnapins(ObjectEntry oe);

	/**
	 * Refresh all snapin objects for a specific category.  Create any snapins
	 * added into the category, and remove any snapins deleted from the category.
	 */
	public boolean checkSnapins(Scope cat);

	/**
	 *
	 * Get the displayname for the entry
	 * @param oe - ObjectEntry from which to get the display name
	 * @return The display name of the ObjectEntry
	 */
	public String getDisplayName(ObjectEntry oe);

	/**
	 *
	 * Get the displayname for the entry
	 * @param oe - ObjectEntry from which to get the name
	 * @param key
	 * @return The name of the ObjectEntry
	 */
	public String getDisplayName(ObjectEntry oe, int key);

	/**
	 *
	 * Get the displayname for the entry
	 * @param namespaceid
	 * @param objecttype
	 * @return The name of namespaceid and objecttype
	 */
	public String getDisplayName(String namespaceid, String objecttype);

	/**
	* Add a PropertyBookListener.
	*/
	public void addPropertyBookListener(PropertyBookListener listener);

	/**
	* Remove a PropertyBookListener.
	*/
	public void removePropertyBookListener(PropertyBookListener listener);

	/**
	* Add a ShellListener.
	*/
	public void addShellListener(ShellListener listener);

	/**
	* Remove a ShellListener.
	*/
	public void removeShellListener(ShellListener listener);

	/**
	* Add a ShellSelectionListener.
	*/
	public void addShellSelectionListener(ShellSelectionListener listener);

	/**
	* Remove a ShellSelectionListener.
	*/
	public void removeShellSelectionListener(ShellSelectionListener listener);

	/**
	* Add a ShellLifecycleListener.
	*/
	public void addShellLifecycleListener(ShellLifecycleListener listener);

	/**
	* Remove a ShellLifecycleListener.
	*/
	public void removeShellLifecycleListener(ShellLifecycleListener listener);

	/**
	*  Add a ShellFocusListener
	*/
    public void addShellFocusListener(ShellFocusListener listener);

    /**
     * Remove a ShellFocusListener.
     */
    public void removeShellFocusListener(ShellFocusListener listener);

	/**
	 *  Add a InvalidateCacheListener
	 */
    public void addInvalidateCacheListener(InvalidateCacheListener listener);

    /**
     * Counterpart of addInvalidateCacheListener.
     */
    public void removeInvalidateCacheListener(InvalidateCacheListener listener);

	/**
	 * Add a SnapinListener.
	 */
	public void addSnapinListener(SnapinListener listener, String[] types);

	/**
	 * Remove a SnapinListener.
	 */
	public void removeSnapinListener(SnapinListener listener);

	/**
	 * Post a veto-able snapin event to all registered SnapinListeners.
	 */
	public void postVetoableSnapinEvent(SnapinEvent event) throws SnapinVetoException;

	/**
	 * Post a snapin event to all registered SnapinListeners.
	 */
	public void postSnapinEvent(SnapinEvent event);

	/**
	 * Add a VetoableSnapinListener.
	 */
	public void addVetoableSnapinListener(VetoableSnapinListener listener, String[] types);

	/**
	 * Remove a VetoableSnapinListener.
	 */
	public void removeVetoableSnapinListener(VetoableSnapinListener listener);

	/**
	 * Main frame of the Console, used as a parent for dialogs.
	 */
	public JFrame getShellFrame();

	/**
	 * Key listeners for a view are keyed by namespace id; remove them with that same id.
	 */
	public void addViewKeyListener(KeyListener keylistener, String namespaceId);

	/**
	 * Must be given the same namespace id that was used when the listener was added.
	 */
	public void removeViewKeyListener(KeyListener keylistener, String namespaceId);

	/**
	 * Key listener attached to the tree control.
	 */
	public void addTreeKeyListener(KeyListener keylistener);

	/**
	 * Counterpart of addTreeKeyListener.
	 */
	public void removeTreeKeyListener(KeyListener keylistener);

	/**
	 *  Returns a reference to the currently selected View Snapin.
	 */
	public ViewSnapin getCurrentViewSnapin();

	/**
	 *  Returns a reference to the currently displayed View Component.
	 */
	public Component getCurrentView();

	/**
	 * Sets the View menu of the display frame.
	 */
	public void setViewMenu(JMenu viewMenu);

	/**
	 * Sets a specific view to be the currently displayed view.
	 */
	public boolean setCurrentView(String namespaceId);

	/**
	 *  Shutdown the namespace shell.
	 */
	public void exit(int exitType);

    /**
    * Set the tree selection to a specified ObjectEntry
    */
	public void setTreeSelection(ObjectEntry entry);

    /**
    * Set the view selection to a specified collection of ObjectEntrys
    */
	public void setViewSelections(ObjectEntryCollection selectedObjectsCollection);

    /**
    * Add the view selection to a specified collection of ObjectEntrys
    */
	public void addViewSelections(ObjectEntryCollection selectedObjectsCollection);

    /**
    * Clear the selections in the view
    */
	public void clearViewSelection();

    /**
    * Select all items in the view.
    */
	public void selectAllViewSelection();


    /**
    * Ensure that the specified entry is visible.
    */
	public void ensureViewObjectIsVisible(ObjectEntry oe);

    /**
    * Returns true if the specified Object has children.
    *  An Object that has children should be expandable in the tree.
    */
	public boolean isContainer(ObjectEntry oe);

	/**
	* Get an ObjectEntry's children as an ObjectEntryEnumeration.
	* This allows access to an ObjectEntry's children without having to add them to the tree.
	*/
	public ObjectEntryEnumeration getChildren(ObjectEntry oe) throws SnapinException;

	/**
	* Get an ObjectEntry's children as an ObjectEntryEnumeration.
	* This allows access to an ObjectEntry's children without having to add them to the tree.
	*/
	public ObjectEntryEnumeration getChildren(ObjectEntry oe, ResultModifier rm) throws SnapinException;

	/**
	 * Returns an ObjectEntryEnumeration which only contains containers.
	 *
	 * @param oe
	 * @param rm
	 * @return An enumeration of containers.
	 * @throws SnapinException
	 */
	public ObjectEntryEnumeration getChildContainers(ObjectEntry oe, ResultModifier rm) throws SnapinException;


	/**
	 * Returns the object types of the passed in ObjectEntry.
	 */
	public ObjectType[] getObjectTypes(ObjectEntry oe);

	/**
	 * Execute the default popup menu action for the passed in ObjectEntry.
	 */
	public boolean executeDefaultPopupMenuItemAction(ObjectEntry oe);

	/**
	 * Add the contents of the ObjectEntry as Children of the Shell's Root
	 * in the Namespace Tree.  The ObjectEntry must me the root of a Snapin
	 * Namespace.
	 */
	public void addObjectEntryToTreeRoot(ObjectEntry oe, boolean vetoable);

	/**
	 * Remove an ObjectEntry that was added with the addObjectEntryToTreeRoot
	 * call from the tree.
	 */
	public void removeObjectEntryFromTreeRoot(ObjectEntry oe);

	/**
	 * Get an array of Object Entries that are in the current Tree Root.
	 */
	public ObjectEntry[] getRootTreeList();

    /**
     * Returns an array of all registered NamespaceSnapins in Console.
     *
     * @return        an array of NamespaceSnapin objects.
     */
    public NamespaceSnapin[] getAllNamespaceSnapins();

    /**
     * Returns the NamespaceSnapin with the specified id.
     *
     * @param	namespaceId  the id of the NamespaceSnapin
     * @return  NamespaceSnapin with the specified namespaceId
     */

    public NamespaceSnapin getNamespaceSnapin(String namespaceId);

	/**
	 * Launch the Help index.
	 */
	public void launchHelpIndex();

	/**
	 * Supports telling the shell to perform various GUI operations
	 * on the view the first time that view gains any focus.
	 */
    public void viewGainedFocus();

	/**
	 *  Promote to a new context.
	 */
    public void promote(ObjectEntry oe);

	/**
	 * Add another language resources bundle for translated strings to be searched.
	 */
	public void addTranslatedStringResourceBundle(String bundleName, String packageName);

	/**
	 * Add another imagepool directory to the ImagePool table
	 */
	public void addImagePoolDirectory(String dirName, String poolName);

	/**
	 * Return the Internationalized String for this "English" string.
	 */
	public String getTranslatedString(String English, String defaultString);

	/**
	 * Retrieve the image for this string name.
	 */
	public Icon getIcon(String imageName, String poolName);

	/**
	 * Map an object entry to all installed Instances of a Namespace.
	 */
	public ObjectEntry[] mapObjectEntry(ObjectEntry ntry) throws SnapinException;

	/**
	 * Map an ObjectEntry to the specified Namespace's system.
	 */
	public ObjectEntry mapObjectEntryToNamespace(ObjectEntry ntry, String namespaceid) throws SnapinException;

	/**
	 * Query wether or not this ObjectEntry can be mapped to the specified namespace.
	 */
	public boolean canMapObjectEntryToNamespace(ObjectEntry oe, String namespaceid);

	/**
	 * Map an ObjectEntry to a new instance of a Namespace.
	 */
	public ObjectEntry mapObjectEntryToInstanceOfNamespace(ObjectEntry ntry, String namespaceid) throws SnapinException;

    /**
     * Set the current Tree Selection as the root.
     */
    public void setCurrentSelectionAsRoot();

    /**
     * Set all data NamespaceSnapins as the new Tree Root.
     */
    public void setMyWorldAsRoot();

    /**
     * From a re-rooted tree set the one level up root.
     */
    public void goUpOneLevel();

    /**
     * Query to see if the current tree is re-rooted.
     */
    public boolean isTreeReRooted();

    /**
     * Launch the Snapins Find Criteria screen.
     * @param criteria Snapin specific object
     */
    public void launchFind(Object criteria);

    /**
     * Launch the Snapins Filter Criteria screen.
     * @param criteria Snapin specific object
     */

    public void launchFilter(Object criteria);

    /**
     * Allow a Get children or find ResultModifer to be associated with a particular
     * Namespace/GetChildren type combination.  This allows the Snapin to control
     * the returned set of ObjectEntrys.
     */
    public void setSearchResultModifier(String namespaceId, String objectType, ResultModifier mod);

    /**
     * Filter modifiers are stored apart from search modifiers, with the same namespace and type
     * key.
     */
    public void setFilterResultModifier(String namespaceId, String objectType, ResultModifier mod);

    /**
     * Reads the modifier set by setSearchResultModifier for this pair.
     */
    public ResultModifier getSearchResultModifier(String namespaceId, String objectType);

    /**
     * Reads the modifier set by setFilterResultModifier for this pair.
     */
    public ResultModifier getFilterResultModifier(String namespaceId, String objectType);

    /**
     * Launch the Preferences dialog.
     */

    public void launchPreferences();

	/**
 	 * Set the cursor for the Console's frame.
 	 *
 	 * @param cursor the cursor to display in the frame
 	 */
	public void setCursor(Cursor cursor);

	/**
 	 * Gets the cursor for the Console's frame
 	 *
 	 * @return the cursor currently displayed in the frame
 	 */
	public Cursor getCursor();

    /**
 	 * Sets or clears the busy state of a sender on the Console's UI.
 	 *
 	 * @param sender The object requesting the busy state.
 	 *
 	 * @param blnTrueForBusy The flag to indicate whether to set the busy cursor or to unset it.
 	 *
 	 * @param category The type/category of the cursor.
 	 */
    public void setBusy(java.lang.Object sender, boolean blnTrueForBusy, int category);

    /**
    * Replace the specified ObjectEntry in the Tree with a new ObjectEntry.
    */
	public void replaceTreeEntry(ObjectEntry oldObjectEntry, ObjectEntry newObjectEntry);

	/**
	* Tell the user about a SnapinException with the message specified in the
	* Exception.
	*/
	public void handleSnapinException(SnapinException e);

	/**
	* Tell the Console to check its entire snapin environment for changes.  Create any new
	* snapins added, and delete any snapin objects removed.  This will cause the Tree and view
	* to be reenumerated.
	*/
	public void refreshGUISnapins();

	/**
	 * Check all snapins. If the boolean is true, the tree will always be refreshed.
	 * If false, the tree will only be refreshed if there are changes to the GUI snapins.
	 */
	public void refreshGUISnapins(boolean alwaysRefreshTree);

	/**
	 * Tell the Console to udpate a TreeEntry's Name and Image.
	 */
	public void refreshTreeEntryNameAndIcon(ObjectEntry nsoe);

    /**
     * Returns true if there are Page Snapins registered for the objects in the collection.
     */
    public boolean checkForPageSnapins(ObjectEntryCollection objectCollection);

    /**
    * Get an array of NamespaceSnapin Objects which are registered as
    * snapins for the Class associated with the specified
    * namespaceId.
    */
    public NamespaceSnapin[] getInstanceOfNamespaceSnapins(String namespaceId);

    /**
    * Enumerate the child containers of a container ObjectEntry asynchronously
    * and hand the result to the callback.
    */
    public void getChildContainersAsync(ObjectEntry parentObjectEntry, ResultModifier modifier, GetChildrenCallback callback, Object data);

    /**
    * Enumerate the children of a container ObjectEntry asynchronously
    * and hand the result to the callback.
    */

    public void getChildrenAsync(ObjectEntry parentObjectEntry, ResultModifier modifier, GetChildrenCallback callback, Object data);

	/**
	 * Retrieves the last container that was expanded.
	 */
	public ObjectEntry getLastExpandedContainer();

	/**
	 * Add an ObjectEntry as a child of the specified Placeholder type.
	 */
	public void addExtraObjectEntryToPlaceholder(String placeholderName, ObjectEntry nsoe);

    /**
    * Invalidate the cache of the current tree selection.
    */
	public void invalidateCacheOnCurrentTreeSelection();

    /**
     * The button that stopBusyObjects is bound to.
     */
    public void setStopButton(JButton button);

	/**
	 * Stops the work of every sender now marked busy through setBusy.
	 */
	public void stopBusyObjects();

	/**
	 * Display the URL String; returns whether it was displayed.
	 */
	public boolean displayURL(String urlString);

    /**
    * Hide objects by type.
    * @param typeNames is an array of strings of the object types to Hide when enumerating objects.
    * @param hideId  This is normally the classname of the caller or another string such as an ObjectName.
    */

	public void setHideObjectTypes(String[] typeNames, String hideId);

	/**
	 * Get the object types hidden for the specified hideId.
	 */
	public String[] getHideObjectTypes(String hideId);

	/**
	 *  Given an direct ObjectEntryEnumeration whose contents should be hidden using the objecttype that was identified
	 *  with the setHideObjectTypes(String[] typeNames, String hideId) call return a filtered Enumeration
	 *  which will only have the elements which were not hidden.
	 */
	public ObjectEntryEnumeration wrapWithHideFilterEnumeration(ObjectEntryEnumeration oenum);

    /**
    * In this call the snapin can specify the exact spot to place the object in.
    */
	public void insertObjectEntryIntoTree(ObjectEntry parent, ObjectEntry newOE, int position);

    /**
    * The Object Entry will be removed from the tree.
    */
	public void deleteObjectEntryFromTree(ObjectEntry oe);

	/**
	 * Tell the Shell to give focus to the Tree.
	 */
	public void giveTreeFocus();

	/**
	 * Inform the shell that the view selection has changed.
	 */

	public void viewSelectionChanged(ObjectEntryCollection selectedObjects);

	/**
	 * Hides pageType for objectType in the given namespace, including its derived types;
	 * excludePageInheritanceForType works the other way.
	 */
	public void excludePage(String objectType, String pageType, String namespaceId);

	/**
	 * Exclude the page type for a derived class of the specified objectType.  So for the specified page type
	 * all children of the specified objectType will hide the page, but the specified objectType based on its name
	 * will show the page
	 */
	public void excludePageInheritanceForType(String objectType, String pageType, String namespaceId);

    /**
    * Abort the shutdown process.
    */
	public void abortShutdown();

    /**
    * Get a reference to Console's Focus Manager
    *
    * @return FocusManager object
    */
	public javax.swing.FocusManager getConsoleFocusManager();

    /**
    * Get commandline arguments.
    *
    * @return commandline arguments this application was invoked with
    */
	public String[] getCommandLine();

	/**
	 * Requests that the shell refresh.
	 */
	public void doRefresh();

	/**
	 * Block native children on the specified children types.
 	 */
	public void setTypesToBlockNativeChildrenOn(String[] blockTypes, String namespaceId);

	/**
	 * Retrieves a list of strings of object types to block native children on.
 	 */
    public String[] getTypesToBlockNativeChildrenOn(String namespaceId);

	/**
	 *  Return the placeholder object entry that was associated with
	 *  this Namespace Placeholder.
	 */
	public ObjectEntry getPlaceholderObjectEntry(String placeholderId);

	/**
	 * ObjectEntry change listeners receive the events passed to postObjectEntryChangeEvent.
	 */
	public void addObjectEntryChangeListener(ObjectEntryChangeListener listener);

	/**
	 * Counterpart of addObjectEntryChangeListener.
	 */
	public void removeObjectEntryChangeListener(ObjectEntryChangeListener listener);

	/**
	 * Sends evt to every listener added with addObjectEntryChangeListener.
	 */
	public void postObjectEntryChangeEvent(ObjectEntryChangeEvent evt);

	/**
	 *  Refresh the tree entry without posting a selection changed event.
	 */
	public void refreshTreeEntryWithoutPostingSelChanged(ObjectEntry nsoe);
}
