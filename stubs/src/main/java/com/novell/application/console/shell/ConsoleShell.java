// Stand-in for the console shell (host program): reads the snap-ins' registration (Registration
// classes named on the command line), shows the namespaces' trees and opens property books with
// the registered page snap-ins; shows the registered menus, popup menus and tool-bar items, the tree's
// objects with the icons of the display icon snap-ins registered for their type, and beside the tree
// the view of the selected object: the first view snap-in registered for its type. Shell features it
// does not offer (other views, find, preferences, help, placeholders) do nothing.
package com.novell.application.console.shell;

import com.novell.application.console.snapin.*;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.context.ToolBarSnapinContext;
import com.novell.application.console.snapin.context.ViewSnapinContext;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.snapin.scope.Scope;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ConsoleShell implements Shell
{
	private static final String[] EMPTY = new String[0];

	private final String[] commandLine;
	private JFrame frame;
	private final JTree tree = new JTree(new DefaultMutableTreeNode("Console"));
	private final Map<String, List<RegistrationItem>> registry = new LinkedHashMap<String, List<RegistrationItem>>();
	private final Map<String, NamespaceSnapin> namespaces = new LinkedHashMap<String, NamespaceSnapin>();
	private final Map<String, Serializable> objects = new HashMap<String, Serializable>();
	private final Properties properties = new Properties();
	private final List<PropertyBookListener> bookListeners = new ArrayList<PropertyBookListener>();
	private final List<ShellListener> shellListeners = new ArrayList<ShellListener>();
	private final List<ShellSelectionListener> selectionListeners = new ArrayList<ShellSelectionListener>();
	private final List<ShellLifecycleListener> lifecycleListeners = new ArrayList<ShellLifecycleListener>();
	private final List<SnapinListener> snapinListeners = new ArrayList<SnapinListener>();
	private final List<VetoableSnapinListener> vetoableListeners = new ArrayList<VetoableSnapinListener>();
	private final List<ObjectEntry> roots = new ArrayList<ObjectEntry>();
	private final Map<String, String[]> blocked = new HashMap<String, String[]>();
	private final Map<String, String[]> hidden = new HashMap<String, String[]>();
	private int enumerationLimit = 1000;
	private int dsAccessMethod = JCLIENT_ACCESS;
	private PropertyBook pendingBook;
	private final JPanel viewArea = new JPanel(new BorderLayout());
	private ViewSnapin currentView;
	private final Map<String, DisplayIconSnapin> iconSnapins = new HashMap<String, DisplayIconSnapin>();

	/** Reads the registration of each named Registration class. */
	public ConsoleShell(String[] registrations) throws Exception
	{
		this.commandLine = registrations;
		MainShell.setInstance(this);
		for (int i = 0; i < registrations.length; i++) {
			RegistrationItem[] items = ((Registration) Class.forName(registrations[i]).getDeclaredConstructor().newInstance()).getRegistration();
			for (int j = 0; j < items.length; j++) {
				String key = items[j].getScope().getScopeKey();
				List<RegistrationItem> l = registry.get(key);
				if (l == null) registry.put(key, l = new ArrayList<RegistrationItem>());
				l.add(items[j]);
			}
		}
		for (List<RegistrationItem> l : registry.values()) {
			for (RegistrationItem item : l) {
				if (!SNAPIN_NAMESPACE.equals(item.getScope().getSnapinType())) continue;
				try {
					NamespaceSnapin ns = (NamespaceSnapin) Class.forName(item.getClassName()).getDeclaredConstructor().newInstance();
					ns.initSnapin(new InitSnapinInfo(this, SNAPIN_NAMESPACE));
					namespaces.put(item.getUniqueID() != null ? item.getUniqueID() : ns.getUniqueID(), ns);
				} catch (Throwable t) {
					System.err.println("Namespace snap-in " + item.getClassName() + " not loaded: " + t);
				}
			}
		}
	}

	/**
	 * Starts the shell: arguments are Registration class names. A namespace that can log in
	 * (authenticate(name, tree, password)) is logged in with -Dconsole.user, -Dconsole.tree and
	 * -Dconsole.password when given.
	 */
	public static void main(String[] args) throws Exception
	{
		final ConsoleShell shell = new ConsoleShell(args.length > 0 ? args : new String[] { "com.novell.admin.registration.JClientRegistrator" });
		shell.login(System.getProperty("console.user"), System.getProperty("console.tree"), System.getProperty("console.password"));
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { shell.showFrame(); } });
	}

	/** Logs every namespace that offers authenticate(String, String, String) in; returns how many did. */
	public int login(String user, String treeName, String password)
	{
		int n = 0;
		if (user == null || treeName == null) return n;
		for (NamespaceSnapin ns : namespaces.values()) {
			try {
				ns.getClass().getMethod("authenticate", String.class, String.class, String.class).invoke(ns, user, treeName, password);
				n++;
			} catch (NoSuchMethodException e) {
			} catch (Exception e) {
				Throwable c = e.getCause() != null ? e.getCause() : e;
				System.err.println("Login to " + ns.getUniqueID() + " failed: " + c);
			}
		}
		return n;
	}

	/** Lets every namespace that has a login dialog (authenticate(ObjectEntry)) show it. */
	private void loginDialog()
	{
		for (NamespaceSnapin ns : namespaces.values()) {
			try {
				ns.getClass().getMethod("authenticate", ObjectEntry.class).invoke(ns, new Object[] { null });
			} catch (NoSuchMethodException e) {
			} catch (Exception e) {
				System.err.println("Login to " + ns.getUniqueID() + " failed: " + (e.getCause() != null ? e.getCause() : e));
			}
		}
	}

	/** Builds the tree of every namespace's initial objects. */
	public JTree buildTree()
	{
		DefaultMutableTreeNode top = new DefaultMutableTreeNode("Console");
		roots.clear();
		for (NamespaceSnapin ns : namespaces.values()) {
			try {
				ObjectEntry[] oe = ns.getInitialObjectEntries();
				for (int i = 0; i < oe.length; i++) {
					if (shown(oe[i])) continue;
					roots.add(oe[i]);
					top.add(new EntryNode(oe[i], null));
				}
			} catch (Exception e) {
				System.err.println("Namespace " + ns.getUniqueID() + ": " + e);
			}
		}
		tree.setModel(new DefaultTreeModel(top));
		return tree;
	}

	/** An object of the same name (dots aside) is already a root: the same tree seen by another namespace. */
	private boolean shown(ObjectEntry oe)
	{
		String n = oe.getName().replace(".", "");
		for (ObjectEntry r : roots)
			if (r.getName().replace(".", "").equalsIgnoreCase(n)) return true;
		return false;
	}

	void showFrame()
	{
		frame = new JFrame("Console");
		if (System.getProperty("console.user") == null) loginDialog();
		buildTree();
		tree.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e)
			{
				if (!e.isPopupTrigger() && e.getButton() != MouseEvent.BUTTON3) return;
				TreePath p = tree.getPathForLocation(e.getX(), e.getY());
				if (p == null) return;
				tree.setSelectionPath(p);
				JPopupMenu m = getPopupMenu(getCurrentSelections());
				if (m != null) m.show(tree, e.getX(), e.getY());
			}

			public void mouseClicked(MouseEvent e)
			{
				if (e.getClickCount() == 2 && getTreeSelection() != null)
					showDetails(new DefaultObjectEntryCollection(new ObjectEntry[] { getTreeSelection() }), true);
			}
		});
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu("File");
		JMenuItem props = new JMenuItem("Properties...");
		props.addActionListener(e -> { if (getTreeSelection() != null) showDetails(new DefaultObjectEntryCollection(new ObjectEntry[] { getTreeSelection() }), true); });
		JMenuItem exit = new JMenuItem("Exit");
		exit.addActionListener(e -> exit(0));
		file.add(props);
		file.add(exit);
		bar.add(file);
		final JMenu tools = new JMenu("Tools");
		tools.addMenuListener(new javax.swing.event.MenuListener() {
			public void menuSelected(javax.swing.event.MenuEvent e)
			{
				tools.removeAll();
				for (JMenuItem item : menuItems(SNAPIN_MENU, null)) tools.add(item);
			}
			public void menuDeselected(javax.swing.event.MenuEvent e) { }
			public void menuCanceled(javax.swing.event.MenuEvent e) { }
		});
		bar.add(tools);
		frame.setJMenuBar(bar);
		frame.getContentPane().add(toolBar(), BorderLayout.NORTH);
		tree.setCellRenderer(new DefaultTreeCellRenderer() {
			public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean focus)
			{
				super.getTreeCellRendererComponent(t, value, sel, expanded, leaf, row, focus);
				Icon icon = value instanceof EntryNode ? getDisplayIcon(((EntryNode) value).getEntry()) : null;
				if (icon != null) setIcon(icon);
				return this;
			}
		});
		tree.addTreeSelectionListener(e -> showView(getTreeSelection()));
		frame.getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), viewArea), BorderLayout.CENTER);
		frame.setSize(700, 500);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

	/**
	 * The items of the menu snap-ins (type SNAPIN_MENU or SNAPIN_POPUP_MENU) registered for the
	 * selected object's type and namespace, or, without a selection, for every namespace (the Tools
	 * menu is made each time it opens). A snap-in whose items fail, and an item without a name, are left out.
	 */
	private List<JMenuItem> menuItems(ConsoleOneSnapinType type, ObjectEntryCollection selection)
	{
		List<Scope> scopes = new ArrayList<Scope>();
		if (selection != null && !selection.hasNoElements()) {
			ObjectEntry oe = selection.getFirstElement();
			String ns = oe.getObjectType().getNamespace().getUniqueID();
			scopes.add(new NamespaceTypeScope(type, ns, oe.getObjectType().getName()));
			scopes.add(new NamespaceScope(type, ns));
		} else {
			scopes.add(new NamespaceScope(type, PLACEHOLDER_NAMESPACE_UNIQUE_ID));
			for (String ns : namespaces.keySet()) scopes.add(new NamespaceScope(type, ns));
		}
		ObjectEntryCollection sel = selection != null ? selection : getCurrentSelections();
		SnapinContext context = type == SNAPIN_POPUP_MENU
				? new com.novell.application.console.snapin.context.PopupMenuSnapinContext(sel, tree)
				: new com.novell.application.console.snapin.context.MenuSnapinContext(sel, frame);
		Snapin[] s = loadSnapins(scopes.toArray(new Scope[0]), context);
		List<JMenuItem> items = new ArrayList<JMenuItem>();
		for (int i = 0; i < s.length; i++) {
			try {
				JMenuItem[] m = s[i] instanceof PopupMenuSnapin ? ((PopupMenuSnapin) s[i]).getMenuItems()
						: s[i] instanceof MenuSnapin ? ((MenuSnapin) s[i]).getMenuItems() : null;
				if (m != null) for (int j = 0; j < m.length; j++)
					if (m[j] != null && m[j].getText() != null && m[j].getText().length() > 0) items.add(m[j]);
			} catch (RuntimeException e) {
				System.err.println("Menu of " + s[i].getClass().getName() + ": " + e);
			}
		}
		return items;
	}

	/** The items of the tool-bar snap-ins registered for every namespace. A snap-in whose item fails is left out. */
	private JToolBar toolBar()
	{
		List<Scope> scopes = new ArrayList<Scope>();
		scopes.add(new NamespaceScope(SNAPIN_TOOLBARITEM, PLACEHOLDER_NAMESPACE_UNIQUE_ID));
		for (String ns : namespaces.keySet()) scopes.add(new NamespaceScope(SNAPIN_TOOLBARITEM, ns));
		Snapin[] s = loadSnapins(scopes.toArray(new Scope[0]), new ToolBarSnapinContext(getCurrentSelections(), frame));
		JToolBar bar = new JToolBar();
		for (int i = 0; i < s.length; i++) {
			try {
				Component c = ((ToolBarSnapin) s[i]).getToolBarItem();
				if (c != null) bar.add(c);
			} catch (RuntimeException e) {
				System.err.println("Tool bar item of " + s[i].getClass().getName() + ": " + e);
			}
		}
		return bar;
	}

	/** The popup snap-ins' items for the selection, then Properties. */
	public JPopupMenu getPopupMenu(final ObjectEntryCollection entryCollection)
	{
		JPopupMenu m = new JPopupMenu();
		for (JMenuItem item : menuItems(SNAPIN_POPUP_MENU, entryCollection)) m.add(item);
		JMenuItem props = new JMenuItem("Properties...");
		props.addActionListener(e -> showDetails(entryCollection, true));
		m.add(props);
		return m;
	}

	public JFrame getShellFrame() { return frame; }
	public String[] getCommandLine() { return commandLine; }
	public Locale getLocale() { return Locale.getDefault(); }
	public int getNDSVirtualEnumerationLimit() { return enumerationLimit; }
	public void setNDSVirtualEnumerationLimit(int newLimit) { enumerationLimit = newLimit; }
	public void setDSAccessMethod(int method) { dsAccessMethod = method; }
	public int getDSAccessMethod() { return dsAccessMethod; }
	public boolean getForceMasterReplica() { return Boolean.getBoolean("console.forceMaster"); }

	public NamespaceSnapin getNamespaceSnapin(String namespaceId) { return namespaces.get(namespaceId); }
	public NamespaceSnapin[] getAllNamespaceSnapins() { return namespaces.values().toArray(new NamespaceSnapin[0]); }
	public NamespaceSnapin[] getInstanceOfNamespaceSnapins(String namespaceId)
	{
		NamespaceSnapin ns = namespaces.get(namespaceId);
		return ns == null ? new NamespaceSnapin[0] : new NamespaceSnapin[] { ns };
	}
	public ObjectEntry[] getRootTreeList() { return roots.toArray(new ObjectEntry[0]); }

	public ObjectEntry getTreeSelection()
	{
		TreePath p = tree.getSelectionPath();
		return p != null && p.getLastPathComponent() instanceof EntryNode ? ((EntryNode) p.getLastPathComponent()).getEntry() : null;
	}
	public NamespaceSnapin getTreeSelectionNamespace()
	{
		ObjectEntry oe = getTreeSelection();
		return oe == null ? null : oe.getObjectType().getNamespace();
	}
	public ObjectEntryCollection getCurrentSelections()
	{
		ObjectEntry oe = getTreeSelection();
		return new DefaultObjectEntryCollection(oe == null ? new ObjectEntry[0] : new ObjectEntry[] { oe });
	}
	public ObjectEntryCollection getViewSelections() { return getCurrentSelections(); }
	public int getFocusState() { return FOCUS_TREE; }

	public boolean isContainer(ObjectEntry oe) { return oe.getObjectType().isContainer(); }
	public ObjectEntryEnumeration getChildren(ObjectEntry oe) throws SnapinException { return getChildren(oe, null); }
	public ObjectEntryEnumeration getChildren(ObjectEntry oe, ResultModifier rm) throws SnapinException { return oe.getObjectType().getNamespace().getChildren(oe, rm); }
	public ObjectEntryEnumeration getChildContainers(ObjectEntry oe, ResultModifier rm) throws SnapinException { return oe.getObjectType().getNamespace().getChildContainers(oe, rm); }
	public ObjectType[] getObjectTypes(ObjectEntry oe)
	{
		try {
			return oe.getObjectType().getNamespace().getObjectTypes(oe);
		} catch (SnapinException e) {
			return new ObjectType[0];
		}
	}
	public String getDisplayName(ObjectEntry oe) { return oe.getName(); }
	public String getDisplayName(ObjectEntry oe, int key) { return oe.getName(); }
	public String getDisplayName(String namespaceid, String objecttype) { return objecttype; }

	/** Class names registered for the scope. */
	public Vector getSnapins(Scope cat)
	{
		Vector v = new Vector();
		List<RegistrationItem> l = registry.get(cat.getScopeKey());
		if (l != null) for (RegistrationItem i : l) v.addElement(i.getClassName());
		return v;
	}
	public boolean checkSnapins(Scope cat) { return registry.containsKey(cat.getScopeKey()); }
	public Snapin[] loadSnapins(Scope cat) { return loadSnapins(new Scope[] { cat }, null); }
	public Snapin[] loadSnapins(Scope[] cats) { return loadSnapins(cats, null); }

	/**
	 * Instantiates and initialises the snap-ins registered for the scopes; a snap-in registered
	 * (with the same data) for more than one of them is loaded once.
	 */
	public Snapin[] loadSnapins(Scope[] cats, SnapinContext context)
	{
		List<Snapin> l = new ArrayList<Snapin>();
		Set<String> loaded = new HashSet<String>();
		for (int c = 0; c < cats.length; c++) {
			List<RegistrationItem> items = registry.get(cats[c].getScopeKey());
			if (items == null) continue;
			for (RegistrationItem item : items) {
				if (!loaded.add(item.getClassName() + "\n" + item.getData())) continue;
				try {
					Snapin s = (Snapin) Class.forName(item.getClassName()).getDeclaredConstructor().newInstance();
					if (s instanceof Template && item.getData() != null) ((Template) s).setInstanceData(item.getData());
					if (s.initSnapin(new InitSnapinInfo(this, cats[c].getSnapinType(), context))) l.add(s);
				} catch (Throwable t) {
					System.err.println("Snap-in " + item.getClassName() + " not loaded: " + t);
				}
			}
		}
		return l.toArray(new Snapin[0]);
	}

	/**
	 * The page snap-ins registered for the object's type and for its whole namespace, in a new
	 * book that the next showDetails with these pages shows.
	 */
	public Snapin[] loadPageSnapins(ObjectEntry oe)
	{
		String ns = oe.getObjectType().getNamespace().getUniqueID();
		Scope[] scopes = { new NamespaceTypeScope(SNAPIN_PAGE, ns, oe.getObjectType().getName()), new NamespaceScope(SNAPIN_PAGE, ns) };
		pendingBook = new PropertyBook(this, oe, null, frame);
		return loadSnapins(scopes, new PageSnapinContext(new DefaultObjectEntryCollection(new ObjectEntry[] { oe }), pendingBook.dialog, pendingBook));
	}
	public boolean checkForPageSnapins(ObjectEntryCollection objectCollection)
	{
		return !objectCollection.hasNoElements() && loadPageSnapins(objectCollection.getFirstElement()).length > 0;
	}

	public void showDetails(ObjectEntryCollection selectedEntries, boolean bFocusOnSnapin)
	{
		showDetails(selectedEntries, null, bFocusOnSnapin, frame);
	}
	public void showDetails(ObjectEntryCollection selectedEntries, PageSnapin[] arrBookPages, boolean bFocusOnSnapin)
	{
		showDetails(selectedEntries, arrBookPages, bFocusOnSnapin, frame);
	}

	/** The property book: one tab per page; OK saves every page that can save. */
	public void showDetails(ObjectEntryCollection selectedEntries, PageSnapin[] pages, boolean bFocusOnSnapin, Component parentWindow)
	{
		final PropertyBook book = openPropertyBook(selectedEntries, pages, parentWindow);
		if (book != null && book.dialog != null) book.dialog.setVisible(true);
	}

	/** A property book, built but not shown. */
	public PropertyBook openPropertyBook(ObjectEntryCollection selectedEntries, PageSnapin[] pages, Component parentWindow)
	{
		if (selectedEntries.hasNoElements()) return null;
		ObjectEntry oe = selectedEntries.getFirstElement();
		PropertyBook book = pages != null && pendingBook != null ? pendingBook : new PropertyBook(this, oe, pages, parentWindow);
		pendingBook = null;
		if (pages == null) {
			String ns = oe.getObjectType().getNamespace().getUniqueID();
			Scope[] scopes = { new NamespaceTypeScope(SNAPIN_PAGE, ns, oe.getObjectType().getName()), new NamespaceScope(SNAPIN_PAGE, ns) };
			Snapin[] s = loadSnapins(scopes, new PageSnapinContext(selectedEntries, book.dialog, book));
			List<PageSnapin> l = new ArrayList<PageSnapin>();
			for (int i = 0; i < s.length; i++) if (s[i] instanceof PageSnapin) l.add((PageSnapin) s[i]);
			pages = l.toArray(new PageSnapin[0]);
		}
		book.setPages(pages);
		return book;
	}

	void postPropertyBook(int id, Object source)
	{
		PropertyBookEvent e = new PropertyBookEvent(source, id);
		for (PropertyBookListener l : new ArrayList<PropertyBookListener>(bookListeners)) l.propertyBookEvent(e);
	}

	public int launchMsgBox(String message, String messageLocator, int messageButtons) { return launchMsgBox(message, messageLocator, messageButtons, null); }
	public int launchMsgBox(String message, String messageLocator, int messageButtons, String titleLocator, String messageFontLocator) { return launchMsgBox(message, messageLocator, messageButtons, titleLocator); }
	public int launchMsgBox(String message, String messageLocator, int messageButtons, String titleLocator)
	{
		return JOptionPane.showConfirmDialog(frame, message, titleLocator == null ? "Console" : titleLocator, messageButtons == 0 ? JOptionPane.DEFAULT_OPTION : messageButtons);
	}
	public int launchMsgBox(SnapinException e) { return launchMsgBox(e.getMessage(), null, 0, null); }
	public void handleSnapinException(SnapinException e) { launchMsgBox(e); }

	public boolean containsObject(String name) { return objects.containsKey(name); }
	public Object removeObject(String name) { return objects.remove(name); }
	public void setObject(String name, Serializable obj) { objects.put(name, obj); }
	public Object getObject(String name) { return objects.get(name); }
	public void setProperty(String name, String value) { properties.setProperty(name, value); }
	public String getProperty(String name) { return properties.getProperty(name); }
	public void removeProperty(String name) { properties.remove(name); }

	public void addPropertyBookListener(PropertyBookListener listener) { bookListeners.add(listener); }
	public void removePropertyBookListener(PropertyBookListener listener) { bookListeners.remove(listener); }
	public void addShellListener(ShellListener listener) { shellListeners.add(listener); }
	public void removeShellListener(ShellListener listener) { shellListeners.remove(listener); }
	public void addShellSelectionListener(ShellSelectionListener listener) { selectionListeners.add(listener); }
	public void removeShellSelectionListener(ShellSelectionListener listener) { selectionListeners.remove(listener); }
	public void addShellLifecycleListener(ShellLifecycleListener listener) { lifecycleListeners.add(listener); }
	public void removeShellLifecycleListener(ShellLifecycleListener listener) { lifecycleListeners.remove(listener); }
	public void addSnapinListener(SnapinListener listener, String[] types) { snapinListeners.add(listener); }
	public void removeSnapinListener(SnapinListener listener) { snapinListeners.remove(listener); }
	public void addVetoableSnapinListener(VetoableSnapinListener listener, String[] types) { vetoableListeners.add(listener); }
	public void removeVetoableSnapinListener(VetoableSnapinListener listener) { vetoableListeners.remove(listener); }
	public void postShellLifecycleEvent(ShellLifecycleEvent event)
	{
		for (ShellLifecycleListener l : new ArrayList<ShellLifecycleListener>(lifecycleListeners)) l.shellLifecycleEvent(event);
	}
	public void postPropertyBookEvent(PropertyBookEvent event)
	{
		for (PropertyBookListener l : new ArrayList<PropertyBookListener>(bookListeners)) l.propertyBookEvent(event);
	}

	public void refreshEntireTree() { buildTree(); }
	public void refreshCurrentTreeSelection() { refreshTreeEntry(getTreeSelection()); }
	public void refreshParentTreeSelection() { buildTree(); }
	public void refreshTreeEntry(ObjectEntry entryToRefresh) { ((DefaultTreeModel) tree.getModel()).reload(); }
	public void setTreeSelection(ObjectEntry entry) { }
	public void exit(int exitType) { if (frame != null) frame.dispose(); System.exit(exitType); }
	public void setCursor(Cursor cursor) { if (frame != null) frame.setCursor(cursor); }
	public Cursor getCursor() { return frame == null ? Cursor.getDefaultCursor() : frame.getCursor(); }
	public void addObjectEntryToTreeRoot(ObjectEntry oe, boolean vetoable)
	{
		roots.add(oe);
		((DefaultMutableTreeNode) tree.getModel().getRoot()).add(new EntryNode(oe, null));
		((DefaultTreeModel) tree.getModel()).reload();
	}

	public String getDisplayVersion() { return "stand-in"; }
	public String getMajorVersion() { return "stand-in"; }
	public String getMinorVersion() { return "stand-in"; }
	public String getRevision() { return "stand-in"; }
	public String getBuildDate() { return "stand-in"; }
	public void synchronizeHelp() { }
	public String getHelpPath(String helpSetName) { return null; }
	public boolean helpExists(String locator, String helpSet) { return false; }
	public void launchHelp(String locator, String helpSet, Window parentWindow) { }
	public void launchHelp(String locator, String helpSet) { }
	public void launchHelp(String helpSet, Window parentWindow) { }
	public void launchHelp(String helpSet) { }
	public void refreshCurrentView() { }
	public void postShellEvent(ShellEvent event) { }
	public void postShellSelectionEvent(ShellSelectionEvent event) { }
	public JPopupMenu getViewPopupMenu(String namespaceId, String objectType) { return null; }
	public Icon getDisplayIcon(String namespaceid, String objectType) { return null; }
	/** The icon of the display icon snap-in registered for the object's type (loaded once per type), or null. */
	public Icon getDisplayIcon(ObjectEntry entry)
	{
		String ns = entry.getObjectType().getNamespace().getUniqueID(), type = entry.getObjectType().getName();
		if (!iconSnapins.containsKey(ns + "\n" + type)) {
			Snapin[] s = loadSnapins(new Scope[] { new NamespaceTypeScope(SNAPIN_DISPLAYICON, ns, type) }, null);
			iconSnapins.put(ns + "\n" + type, s.length > 0 && s[0] instanceof DisplayIconSnapin ? (DisplayIconSnapin) s[0] : null);
		}
		DisplayIconSnapin d = iconSnapins.get(ns + "\n" + type);
		return d == null ? null : d.getDisplayIcon(entry);
	}
	public void saveSnapinPreferences() { }
	public void saveProperties() { }
	public void launchConfigurator() { }
	public void addShellFocusListener(ShellFocusListener listener) { }
	public void removeShellFocusListener(ShellFocusListener listener) { }
	public void addInvalidateCacheListener(InvalidateCacheListener listener) { }
	public void removeInvalidateCacheListener(InvalidateCacheListener listener) { }
	public void postVetoableSnapinEvent(SnapinEvent event) throws SnapinVetoException { }
	public void postSnapinEvent(SnapinEvent event) { }
	public void addViewKeyListener(KeyListener keylistener, String namespaceId) { }
	public void removeViewKeyListener(KeyListener keylistener, String namespaceId) { }
	public void addTreeKeyListener(KeyListener keylistener) { }
	public void removeTreeKeyListener(KeyListener keylistener) { }
	/** Beside the tree, the view of the object: the first view snap-in registered for its type that gives one. */
	public void showView(ObjectEntry oe)
	{
		viewArea.removeAll();
		currentView = null;
		if (oe != null) {
			String ns = oe.getObjectType().getNamespace().getUniqueID();
			ViewSnapinContext context = new ViewSnapinContext(oe);
			Snapin[] s = loadSnapins(new Scope[] { new NamespaceTypeScope(SNAPIN_VIEW, ns, oe.getObjectType().getName()) }, context);
			for (int i = 0; i < s.length && currentView == null; i++) {
				Component c = s[i] instanceof ViewSnapin ? ((ViewSnapin) s[i]).getView(context) : null;
				if (c == null) continue;
				currentView = (ViewSnapin) s[i];
				viewArea.add(new JScrollPane(c), BorderLayout.CENTER);
			}
		}
		viewArea.revalidate();
		viewArea.repaint();
	}

	public ViewSnapin getCurrentViewSnapin() { return currentView; }
	public Component getCurrentView() { return viewArea.getComponentCount() > 0 ? viewArea.getComponent(0) : null; }
	public void setViewMenu(JMenu viewMenu) { }
	public boolean setCurrentView(String namespaceId) { return false; }
	public void setViewSelections(ObjectEntryCollection selectedObjectsCollection) { }
	public void addViewSelections(ObjectEntryCollection selectedObjectsCollection) { }
	public void clearViewSelection() { }
	public void selectAllViewSelection() { }
	public void ensureViewObjectIsVisible(ObjectEntry oe) { }
	public boolean executeDefaultPopupMenuItemAction(ObjectEntry oe) { return false; }
	public void removeObjectEntryFromTreeRoot(ObjectEntry oe) { }
	public void launchHelpIndex() { }
	public void viewGainedFocus() { }
	public void promote(ObjectEntry oe) { }
	public void addTranslatedStringResourceBundle(String bundleName, String packageName) { }
	public void addImagePoolDirectory(String dirName, String poolName) { }
	public String getTranslatedString(String English, String defaultString) { return defaultString; }
	public Icon getIcon(String imageName, String poolName) { return null; }
	public ObjectEntry[] mapObjectEntry(ObjectEntry ntry) throws SnapinException { return null; }
	public ObjectEntry mapObjectEntryToNamespace(ObjectEntry ntry, String namespaceid) throws SnapinException { return null; }
	public boolean canMapObjectEntryToNamespace(ObjectEntry oe, String namespaceid) { return false; }
	public ObjectEntry mapObjectEntryToInstanceOfNamespace(ObjectEntry ntry, String namespaceid) throws SnapinException { return null; }
	public void setCurrentSelectionAsRoot() { }
	public void setMyWorldAsRoot() { }
	public void goUpOneLevel() { }
	public boolean isTreeReRooted() { return false; }
	public void launchFind(Object criteria) { }
	public void launchFilter(Object criteria) { }
	public void setSearchResultModifier(String namespaceId, String objectType, ResultModifier mod) { }
	public void setFilterResultModifier(String namespaceId, String objectType, ResultModifier mod) { }
	public ResultModifier getSearchResultModifier(String namespaceId, String objectType) { return null; }
	public ResultModifier getFilterResultModifier(String namespaceId, String objectType) { return null; }
	public void launchPreferences() { }
	public void setBusy(java.lang.Object sender, boolean blnTrueForBusy, int category) { }
	public void replaceTreeEntry(ObjectEntry oldObjectEntry, ObjectEntry newObjectEntry) { }
	public void refreshGUISnapins() { }
	public void refreshGUISnapins(boolean alwaysRefreshTree) { }
	public void refreshTreeEntryNameAndIcon(ObjectEntry nsoe) { }
	public void getChildContainersAsync(ObjectEntry parentObjectEntry, ResultModifier modifier, GetChildrenCallback callback, Object data) { }
	public void getChildrenAsync(ObjectEntry parentObjectEntry, ResultModifier modifier, GetChildrenCallback callback, Object data) { }
	public ObjectEntry getLastExpandedContainer() { return null; }
	public void addExtraObjectEntryToPlaceholder(String placeholderName, ObjectEntry nsoe) { }
	public void invalidateCacheOnCurrentTreeSelection() { }
	public void setStopButton(JButton button) { }
	public void stopBusyObjects() { }
	public boolean displayURL(String urlString) { return false; }
	public void setHideObjectTypes(String[] typeNames, String hideId) { hidden.put(hideId, typeNames); }
	public String[] getHideObjectTypes(String hideId) { return hidden.containsKey(hideId) ? hidden.get(hideId) : EMPTY; }
	public ObjectEntryEnumeration wrapWithHideFilterEnumeration(ObjectEntryEnumeration oenum) { return oenum; }
	public void insertObjectEntryIntoTree(ObjectEntry parent, ObjectEntry newOE, int position) { }
	public void deleteObjectEntryFromTree(ObjectEntry oe) { }
	public void giveTreeFocus() { }
	public void viewSelectionChanged(ObjectEntryCollection selectedObjects) { }
	public void excludePage(String objectType, String pageType, String namespaceId) { }
	public void excludePageInheritanceForType(String objectType, String pageType, String namespaceId) { }
	public void abortShutdown() { }
	public javax.swing.FocusManager getConsoleFocusManager() { return null; }
	public void doRefresh() { }
	public void setTypesToBlockNativeChildrenOn(String[] blockTypes, String namespaceId) { blocked.put(namespaceId, blockTypes); }
	public String[] getTypesToBlockNativeChildrenOn(String namespaceId) { return blocked.containsKey(namespaceId) ? blocked.get(namespaceId) : EMPTY; }
	public ObjectEntry getPlaceholderObjectEntry(String placeholderId) { return null; }
	public void addObjectEntryChangeListener(ObjectEntryChangeListener listener) { }
	public void removeObjectEntryChangeListener(ObjectEntryChangeListener listener) { }
	public void postObjectEntryChangeEvent(ObjectEntryChangeEvent evt) { }
	public void refreshTreeEntryWithoutPostingSelChanged(ObjectEntry nsoe) { }
}
