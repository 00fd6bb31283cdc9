package com.novell.application.install.util;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.ui.NIListCellRenderer;
import com.novell.application.install.ui.NITreeData;
import com.novell.application.install.ui.NITreeNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * This class creates the UI for the generic Browser for the Install Engine.
 */
public class Browser extends JDialog implements TreeSelectionListener, ListSelectionListener,
      BrowserUpdate, TreeExpansionListener
{

   private static final boolean debug = false;			// initialize this to true if you want debug output
   /**
    * Must equal the number of rows filled in by initNDSClassInfo (indices 0 to 25), or that method
    * indexes past the arrays.
    */
   private static final int NUMBER_OF_GIFS = 26;		// number of icons used in this browser...
   /**
    * Each row pairs a class name (column 0) with an image file name (column 1). imageList holds
    * the loaded image at the same index.
    */
   private String[][] ndsClassInfo = new String[NUMBER_OF_GIFS][2];
   private Image[] imageList = new Image[NUMBER_OF_GIFS];

   private PropertiesMsgFile mf;
   private ZipImage zip;
   private JFrame   frame = null;
   Browsable browsable;
   private String path;
   private String savePath;
   protected NITreeNode root;
   protected BrowseTreeCellRenderer renderer;
   protected DefaultTreeModel model;

   String userTree = null;

   /**
    * Static, so it is shared by every Browser instance, not only this dialog.
    */
   static NITreeNode selectedNode = null;
   protected JTextField fileNameTF;
   private JSplitPane splitPanel = null;
   JTree treePanel = null;
   protected JList listPanel = null;
   private GridBagLayout gridbag = new GridBagLayout();
   private MultiLineLabel descriptionLabel = new MultiLineLabel();
   private String descriptionText;
   private String descText = null;
   private boolean haveDescriptionBox = false;
   /**
    * Set to true when a build or expansion is started from code. treeExpanded and the tree
    * valueChanged then return early instead of rebuilding the same node again.
    */
   boolean inItemSelected = false;
   JLabel pathLabel;
   JPanel jct3dPanel = null;
   DescriptionPanel descriptionBox;
   Image fldrOpenImage;
   protected JScrollPane listScroll = null;
   protected JScrollPane selectedScroll = null;
   protected JScrollPane treeScroll = null;
   private int row = 0;
   private boolean justbeforebuild = false;
   protected Vector listdata = new Vector();
   protected Vector selectList = new Vector();
   private Locale loc = Locale.getDefault();
   private Collator col = Collator.getInstance(loc);
   Browser thisbrowser;
   private int buttonPressed;
   public static int OKAY = 1;
   public static int CANCEL = 2;
   /**
    * Counts authentication retries in rebuildTree. makeNodeUnavailable acts only once this reaches
    * 5.
    */
   private int retries = 0;
   TreePath selectedPath = null;
   private NITreeData lastselectedNode = null;
   private Vector lastselectedNodes = new Vector(10);

   protected static ImageIcon collapsedIcon;
   protected static ImageIcon expandedIcon;
   protected static final Color selectedBackground = new Color(SystemColor.textHighlight.getRGB());

   private boolean multiselect = false;
   private JList selectlistPanel = null;
   private DataQualifier data = null;
   /**
    * True while the tree or list has just gained focus. Selection handlers then discard the
    * pending multi-selection rather than adding to it.
    */
   private boolean becauseofFocus = false;
   /**
    * Holds paths that were expanded but turned out to have no children, so their open-folder icons
    * can be reset later.
    */
   private Vector lastExpandedPath = new Vector();

   /**
    * Starts as the target path. browserInit appends the separator, "data" and the file name,
    * giving <target>/data/nioutput.txt.
    */
   private StringBuffer outputPath =
            new StringBuffer(ToolKit.getDefaultToolKit().getNITargetPath());

   /**
    * Constructor for a Browser object.
    *
    * @param  browsable  Browsable object to associate with this Browser
    * @param  frame      parent's JFrame
    */
   public Browser(Browsable browsable, JFrame frame)
   {
     // Modal dialog, so setVisible(true) in browse() blocks until the dialog is disposed.
     super(frame, "Browser", true);

     browserInit(browsable, frame, false, false);
     thisbrowser = this;
   }

   /**
    * Constructor for a Browser object.
    *
    * @param  browsable  Browsable object to associate with this Browser. Can be null
    * @param  frame      parent's JFrame
    * @param  data       DataQualifier object that provides validation methods
    * @param  multiple   a true value allow user to select multiple items
    *
    */
   public Browser(Browsable browsable, JFrame frame, DataQualifier data, boolean multiple)
   {

     super(frame, "Browser", true);

     this.data = data;
     browserInit(browsable, frame, false,multiple);
     thisbrowser = this;

   }

	 /** 
	 * Constructor for a Browser object.
	 *
    * @param  browsable  Browsable object to associate with this Browser. Can be null
    * @param  frame      parent's JFrame
	 * @param  title      title for the browser
	 *
	 */
   public Browser(Browsable browsable, JFrame frame, String title)
   {

     super(frame, title, true);

     browserInit(browsable, frame, false, false);
     thisbrowser = this;

   }
	 
	 
   /** 
	 * Constructor for a Browser object.
	 *
    * @param  browsable  Browsable object to associate with this Browser. Can be null
    * @param  frame      parent's JFrame
	 * @param  title      title for the browser
	 * @param  haveDescriptionBox  if true, display a description box with text setup for browsable item
	 *
 	 */
   public Browser(Browsable browsable, JFrame frame, String title, boolean haveDescriptionBox)
   {

     super(frame, title, true);

     browserInit(browsable, frame, haveDescriptionBox, false);
     thisbrowser = this;

   }
	 

   /** 
	 * Constructor for a Browser object.
	 *
    * @param  browsable  Browsable object to associate with this Browser. Can be null
    * @param  frame      parent's JFrame
	 * @param  title      title for the browser
	 * @param  haveDescriptionBox  if true, display a description box with text setup for browsable item
	 * @param  descText   String with description text into Browser
	 *
	 */
   public Browser(Browsable browsable, JFrame frame, String title, boolean haveDescriptionBox,
          String descText)
   {

     super(frame, title, true);

     // The custom description is kept only when a description box is shown and the text is
     // non-empty. Otherwise setDescriptionText falls back to the browsable's qualifier
     // description.
     if (haveDescriptionBox && descText != null && !descText.equals(""))

        this.descText = descText;

     browserInit(browsable, frame, haveDescriptionBox, false);
     thisbrowser = this;

   }
	 

   /**
    *
    * @param  browsable
    * @param  frame
    * @param  haveDescriptionBox
    * @param  multiple
    */
   private void browserInit(Browsable browsable, JFrame frame, boolean haveDescriptionBox, boolean multiple)
   {
      // Each constructor calls browserInit exactly once, so the file name is appended to
      // outputPath only once.
      String fsep = Util.getFileSeparator();
      outputPath.append(fsep);
      outputPath.append("data");
      outputPath.append(fsep);
      outputPath.append("nioutput.txt");

      this.browsable = browsable;
      this.frame = frame;
      this.haveDescriptionBox = haveDescriptionBox;
      this.inItemSelected = false;
      this.multiselect = multiple;

      this.mf = new PropertiesMsgFile();
      this.zip = new ZipImage();

      // The class table must be filled before the loop below reads its image names.
      this.initNDSClassInfo();
      for(int i = 0; i < NUMBER_OF_GIFS; i++)
         imageList[i] = zip.getImage(ndsClassInfo[i][1]);

      fldrOpenImage = zip.getImage("fldropen.gif");

      // The multiselect screen has no path text field, so fileNameTF stays null in that mode. Code
      // that writes to it checks multiselect or null first.
      if(multiple == true)
         createMultiSelectScreen();
      else
         createScreen();

      // OS type 1 gets a dialog 50 pixels shorter.
      if(Util.getOStype() == 1)
         this.setSize(450, 425);
      else
         this.setSize(450, 475);

   }

   /**
    * Builds the multiselect layout: tree and list in a split pane, the selected-items list below
    * them, and Add/Remove/OK/Cancel buttons.
    */
   private void createMultiSelectScreen()
   {

      // define the objects we're going to use in the screens

      FeButton okButton = new FeButton(mf.getMessage("FeButton.Ok"));
      FeButton cancelButton = new FeButton(mf.getMessage("FeButton.Cancel"));
      FeButton addButton = new FeButton(mf.getMessage("FeButton.Add"));
      String removeString = mf.getMessage("FeButton.Remove");
      FeButton removeButton = new FeButton(mf.getMessage("FeButton.Remove"));
      JLabel selectedLabel = new JLabel(mf.getMessage("Browser.Selected"));
      selectedLabel.setFont(ToolKit.getDefaultToolKit().getFont());

      int minimumWidth = 350;

      // now for the JTree and JList...

      treePanel = new JTree();
      treePanel.putClientProperty("JTree.lineStyle", "Angled");
      // This node is the model root and is hidden by setRoot. The browsable's real root is added
      // as its only child.
      root = new NITreeNode(new NITreeData("Product Tree"));
      model = new DefaultTreeModel(root);
      renderer = new BrowseTreeCellRenderer(this);
      treePanel.setModel(model);
      treePanel.setCellRenderer(renderer);
      treeScroll = new JScrollPane();
      treeScroll.getViewport().add(treePanel);

      listPanel = new JList();
      ListCellRenderer listRenderer = new NIListCellRenderer();
      listPanel.setCellRenderer(listRenderer);
      ToolTipManager.sharedInstance().registerComponent(listPanel);

      // register a listener for the listPanel

      listPanel.addListSelectionListener(this);
		listPanel.addFocusListener(new listPanelFocusListener(this));

      // add the listPanel into a scrollpane

      listScroll = new JScrollPane(listPanel);
      listScroll.getViewport().add(listPanel);

      // add this treeScroll and listScroll into the panel using a splitpanel

      splitPanel =
         new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false, treeScroll, listScroll);
      splitPanel.setOneTouchExpandable(false);
      splitPanel.setDividerLocation(200);
      splitPanel.add(treeScroll, JSplitPane.LEFT);
      splitPanel.add(listScroll, JSplitPane.RIGHT);

      //selectlistPanel will show the selected items...
      selectlistPanel = new JList(selectList);
      SelectListCellRenderer selectListRenderer = new SelectListCellRenderer(this);
      selectlistPanel.setCellRenderer(selectListRenderer);
      selectlistPanel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      selectedScroll = new JScrollPane(selectlistPanel);
      selectedScroll.getViewport().add(selectlistPanel);

      JPanel selectPanel = new JPanel();
      selectPanel.setLayout(new BorderLayout());
      selectPanel.add(selectedScroll, BorderLayout.CENTER);

       // this panel will hold the splitPanel
      jct3dPanel = new JPanel();
      // XmFormLayout places each named child using the edge expressions in this string, so the
      // names given to add() must match the names used here.
      jct3dPanel.setLayout(new XmFormLayout(
         "SplitPanel.top=form.top+4,SplitPanel.left=form.left+4,SplitPanel.right=form.right-4,"
         + "SplitPanel.bottom=form.bottom-4"));
      jct3dPanel.add("SplitPanel", splitPanel);

      // use an XmFormLayout here...
      String strMainLayoutXmForm = new String(
         "Jct3dPanel.top=form.top+10,Jct3dPanel.left=form.left+10,"
         + "Jct3dPanel.right=form.right-10,"
         + "Jct3dPanel.bottom=form.bottom-125,"
         + "SelectedLabel.top=Jct3dPanel.bottom+2,SelectedLabel.left=form.left+13,"
         + "SelectedLabel.bottom=SelectedLabel.top+10,"
         + "TopPanel.top=form.bottom-110,TopPanel.left=form.left+13,TopPanel.right=form.right-70,"
         + "TopPanel.bottom=TopPanel.top+55,"
         + "ADD.top=form.bottom-110,ADD.left=TopPanel.right+5,"
         + "REMOVE.top=ADD.bottom+3,REMOVE.left=TopPanel.right+5,"
         + "OK.top=form.bottom-40,"
         + "OK.right=form.right-150,Cancel.top=OK.top,Cancel.right=OK.left-10");

      getContentPane().setLayout(new XmFormLayout(strMainLayoutXmForm));

      getContentPane().add("OK", okButton);
      getContentPane().add("Cancel", cancelButton);
      getContentPane().add("Jct3dPanel", jct3dPanel);
      getContentPane().add("TopPanel", selectPanel);
      getContentPane().add("ADD", addButton);
      getContentPane().add("REMOVE", removeButton);
      getContentPane().add("SelectedLabel", selectedLabel);

      okButton.addActionListener(new OkButton());
      cancelButton.addActionListener(new CancelButton());
      addButton.addActionListener(new AddButton());
      removeButton.addActionListener(new RemoveButton());

      okButton.grabFocus();

      treePanel.addKeyListener(new treePanelKeyListener(this));
      // register the tree listener
      treePanel.addTreeExpansionListener(this);

   }

   // not a multiselect browser...

   private void createScreen()
   {
      // define the objects we're going to use in the screens

      String pathLabelText = new String(mf.getMessage("Browser.pathLabel"));

      // create the label to go to the left of the top text box

      FeButton okButton = new FeButton(mf.getMessage("FeButton.Ok"));
      FeButton cancelButton = new FeButton(mf.getMessage("FeButton.Cancel"));
      pathLabel = new JLabel(pathLabelText);

      // create the file/object top-text-edit box

      fileNameTF = new JTextField(250);

      // create description panel to update with items to the right of the treepanel

      if(haveDescriptionBox)
      {

         descriptionBox = new DescriptionPanel(mf.getMessage("Column.Description"), descriptionLabel);

         // Needs descriptionLabel to exist already; it is created when the field is declared, so
         // calling this this early is allowed.
         setDescriptionText();

      }

      int minimumWidth = 350;

      // now for the JTree and JList...

      treePanel = new JTree();
      treePanel.putClientProperty("JTree.lineStyle", "Angled");
      root = new NITreeNode(new NITreeData("Product Tree"));
      model = new DefaultTreeModel(root);
      renderer = new BrowseTreeCellRenderer(this);
      treePanel.setModel(model);
      treePanel.setCellRenderer(renderer);
      treeScroll = new JScrollPane();
      treeScroll.getViewport().add(treePanel);

      listPanel = new JList();
      // Single selection only; the list valueChanged non-multiselect branch reads one selected
      // value.
      listPanel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      ListCellRenderer listRenderer = new NIListCellRenderer();
      listPanel.setCellRenderer(listRenderer);

      // register a listener for the listPanel

      listPanel.addListSelectionListener(this);
		listPanel.addFocusListener(new listPanelFocusListener(this));

      // add the listPanel into a scrollpane

      listScroll = new JScrollPane(listPanel);
      listScroll.getViewport().add(listPanel);

      // add this treeScroll and listScroll into the panel using a splitpanel
      splitPanel =
         new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false, treeScroll, listScroll);
      splitPanel.setOneTouchExpandable(false);
      splitPanel.setDividerLocation(200);
      splitPanel.add(treeScroll, JSplitPane.LEFT);
      splitPanel.add(listScroll, JSplitPane.RIGHT);

      // this panel will hold the splitPanel

      jct3dPanel = new JPanel();
      jct3dPanel.setLayout(new XmFormLayout(
         "SplitPanel.top=form.top+4,SplitPanel.left=form.left+4,SplitPanel.right=form.right-4,"
         + "SplitPanel.bottom=form.bottom-4"));
      jct3dPanel.add("SplitPanel", splitPanel);

      // use an XmFormLayout here...

      Font displayFont = ToolKit.getDefaultToolKit().getFont();
      this.setFont(displayFont);
      pathLabel.setFont(displayFont);
      fileNameTF.setFont(displayFont);
      FontMetrics fontMetrics = this.getFontMetrics(displayFont);
      // Worked example: a label 60 pixels wide gets a 65-pixel column; a label 30 pixels wide is
      // raised to 40.
      int editSize = fontMetrics.stringWidth(pathLabelText);
      // width of the path label, with a minimum of 40
      if(editSize > 35)
         editSize = editSize + 5;
      else
         editSize = 40;

      String strMainLayoutXmForm =
               new String(new StringBuffer().append("PathLabel.top=form.top+5,PathLabel.left=form.left+10,")
                        .append("PathLabel.bottom=PathLabel.top+20,PathLabel.right=PathLabel.left+")
                        .append(editSize).append(",").append("FileNameTF.top=PathLabel.top,")
                        .append("FileNameTF.left=PathLabel.right+10,").append("FileNameTF.bottom=PathLabel.bottom,")
                        .append("FileNameTF.right=form.right-10,").append("OK.top=form.bottom-40,")
                        .append("OK.right=form.right-150,").append("Cancel.top=OK.top,")
                        .append("Cancel.left=form.right-130").toString());

      strMainLayoutXmForm +=
         ",Jct3dPanel.top=FileNameTF.bottom+10,Jct3dPanel.left=form.left+10,Jct3dPanel.right=form.right-10";

      // With a description box, the split pane stops 125 pixels above the bottom, leaving the
      // 120-to-50 band for the box. Without one, it extends down to 50 pixels above the bottom.
      if(haveDescriptionBox)
      {
         strMainLayoutXmForm +=
            ",Jct3dPanel.bottom=form.bottom-125"
            + ",DescBox.top=form.bottom-120,DescBox.left=form.left+10,"
            + "DescBox.bottom=form.bottom-50,DescBox.right=form.right-10";

      }
      else
         strMainLayoutXmForm += ",Jct3dPanel.bottom=form.bottom-50";
      getContentPane().setLayout(new XmFormLayout(strMainLayoutXmForm));

      getContentPane().add("Jct3dPanel", jct3dPanel);
      getContentPane().add("OK", okButton);
      getContentPane().add("Cancel", cancelButton);
      getContentPane().add("PathLabel", pathLabel);
      getContentPane().add("FileNameTF", fileNameTF);

      if(haveDescriptionBox)
      {
         getContentPane().add("DescBox", descriptionBox);
      }
      cancelButton.setName("cancel");
      okButton.setName("ok");
      okButton.addActionListener(new OkButton());
      cancelButton.addActionListener(new CancelButton());
      fileNameTF.addActionListener(new BrowserTextField());
      okButton.grabFocus();
      treePanel.addKeyListener(new treePanelKeyListener(this));

      // register the tree listener

      treePanel.addTreeExpansionListener(this);

      fileNameTF.setName("text");
   }

   /**
    * Method browse()
    *
    */
   public void browse()
   {
      // The local directory cache stays enabled only while the dialog is open. It is switched off
      // again on both the normal path and the error path.
      setDOSfastAccess(true);

      // remember the current path so we can restore it in case of a cancel
      savePath = browsable.getPath();

      try
      {

         browsable.initialize();
         setUpTree();
         // The selection listener is added only after setUpTree. The setSelectionPath calls made
         // while building the first tree therefore do not reach valueChanged.
         treePanel.addTreeSelectionListener(this);
         treePanel.addFocusListener(
            new treePanelFocusListener(this));

         treePanel.addMouseListener(new BrowserTreeMouseListener(this));

         listPanel.addMouseMotionListener(new BrowserListMouseMotionListener(this));

         addWindowListener(new BrowserWindowListener(this));
         if(!multiselect)
            fileNameTF.setText(browsable.getPath());
         // Blocks here until the dialog is disposed, because the dialog is modal.
         setVisible(true);
      }
      catch (Throwable e)
      {
         e.printStackTrace();
         System.out.println("Threw an exception here ...");
         // Any failure while building the first tree closes the dialog without showing it.
         cleanUpAndDispose();
         setDOSfastAccess(false);
         return;
      }
      setDOSfastAccess(false);
   }

   /**
    * Method removeThisNode()
    *
    */
   public void removeThisNode()
   {

      try
      {

         NITreeNode currentSelection = (NITreeNode) treePanel.getLastSelectedPathComponent();
         NITreeNode parent = (NITreeNode) (currentSelection.getParent());

         String name = ((NITreeData) currentSelection.getUserObject()).getName();
         TreePath parentPath = new TreePath(parent.getPath());
         removebogusNode(name, parent);

         if (treePanel.isExpanded(parentPath) == false)
         {
            justbeforebuild = true;
            treePanel.expandPath(parentPath);
            justbeforebuild = false;
         }

         treePanel.putClientProperty("JTree.lineStyle", "Angled");
         selectedPath = parentPath;
         treePanel.setSelectionPath(parentPath);
         treePanel.collapsePath(parentPath);

      }

      catch (Exception e)
      {
         e.printStackTrace();
      }

   }

   /**
    * Method insertintoThisNode()
    *
    * @param objName
    * @param objPath
    */
   public void insertintoThisNode(String objName, String objPath)
   {

      // cast to NITreeNode and NITreeData...

      TreePath treePath = null;
      NITreeNode currentSelection = (NITreeNode) treePanel.getLastSelectedPathComponent();
      treePath = treePanel.getSelectionPath();
      // With nothing selected in the tree, it falls back to the last path this browser recorded.
      if ((currentSelection == null) && (treePath == null))
         currentSelection = (NITreeNode) (selectedPath.getLastPathComponent());

      try
      {

         // we now have to insert this as a child of this node...

         BRObject ndsBR = new BRObject();
         ndsBR.setClassName(objName);
         ndsBR.setContainer(true);

         // append, getPath, remove: this builds the child's full path and leaves the browsable
         // path as it was.
         browsable.append(objPath);

         ndsBR.setName(browsable.getPath());
         browsable.remove();
         ndsBR.setAuthenticated(false);
         ndsBR.setImage(getImage(ndsBR.getClassName()));
         ImageIcon nodeImage = new ImageIcon(ndsBR.getImage());

         NITreeData data = new NITreeData(objPath, nodeImage);
         data.setbrObject(ndsBR);
         NITreeNode ndsObject = new NITreeNode(data);
         NITreeNode firstChild = null;

         if (!thisNodeExists(objPath, currentSelection))
         {
            // The placeholder child is removed before the real one is added, so the parent never
            // shows both.
            removebogusNode("bogus", currentSelection);
            updateModel(ndsObject, currentSelection, model.getChildCount(currentSelection));

            // we now added this node into the tree, now we want to insert a
            // (dummy) child for this node.

            NITreeData treeData = new NITreeData("bogus");
            NITreeNode bogus = new NITreeNode(treeData);
            updateModel(bogus, ndsObject, 0);
            TreePath top = new TreePath(currentSelection.getPath());
            treePanel.setSelectionPath(top);
            treePanel.putClientProperty("JTree.lineStyle", "Angled");
         }

      }
      catch (InstallException e)
      {

      }

   }

   /**
    * Method setVisible()
    *
   * @param visible
    */
   public void setVisible(boolean visible)
   {
      if (visible)
      {

         // center the browser before setting visibility on...

         Rectangle r = getBounds();
         Toolkit kit = Toolkit.getDefaultToolkit();
         Dimension d = kit.getScreenSize();
         // Centers the dialog on the screen. For example, a 450x475 dialog on a 1024x768 screen is
         // placed at (287, 146).
         setLocation((d.width - r.width) / 2, (d.height - r.height) / 2);
      }
      super.setVisible(visible);
   }

   /**
    * Method setUpTree()
    *
    * @throws InstallException
    */
   void setUpTree() throws InstallException
   {

      // An existing root is reused, so calling this again from BrowserTextField does not add a
      // second root.
      NITreeNode currentRoot = getBrowserRoot();
      if (currentRoot == null)
         currentRoot =  setRoot();

      // sanity check

      if (currentRoot == null)
      {
         new MessageBox(frame, mf.getMessage("Browser.Error"),
            mf.getMessage("Browser.rootNodeNullErr"));
         throw new InstallException();
      }

      String browsePath = browsable.getPath();
      String[] elements;
      try
      {
         elements = browsable.parse();
      }
      catch (InstallException ie)
      {
         elements = null;
      }

      // A path that cannot be parsed is treated as an empty one, which leaves only the top level
      // built.
      if (elements == null)
      {
         elements = new String[0];
      }

      // The user's tree name is worked out only once per Browser. internalList adds it to
      // top-level listings when it is missing.
      if (userTree == null)

      {

         if (browsePath != null && !browsePath.equals("")
            && !browsePath.startsWith("netware://Trees")
            && browsable instanceof NDSLocation)
         {

            // set the correct browsePath...

            browsePath = new StringBuffer().append("netware://Trees/")
               .append(browsePath).toString();

         }

         userTree = getUserTree(browsePath);

      }

      // With the path cleared, rebuildTree lists the top level. Each element found below is then
      // appended, so the browsable path grows in step with the walk.
      browsable.setPath(null);

      // rebuild the top level of the tree...

      if (rebuildTree(currentRoot) == false)
      {
         new MessageBox(frame, mf.getMessage("Browser.Error"),
            mf.getMessage("Browser.buildImplsError"));
         throw new InstallException();

      }

      NITreeNode previousNode;

      // initialize previousNode to null

      previousNode = null;

      NITreeNode actualNode = currentRoot;
      NITreeData existingData;

      for (int i = 0;
         (i < elements.length) && (actualNode != null); i++)
      {

         previousNode = actualNode;
         existingData = (NITreeData) actualNode.getUserObject();

         // Tree matching ignores case, but findInList below compares exactly.
         actualNode = findInTree(actualNode, elements[i]);

         if (actualNode != null)
         {

            browsable.append(elements[i]);

            // we have actually found the tree path in the user's initial browsable
            // stuff, now just expand the elements of that

            NITreeData data = (NITreeData) actualNode.getUserObject();

            // Intermediate elements are expanded without an authentication check; only the last
            // element requires one.
            if (i < (elements.length - 1))
            {
               // Reset so each node gets its own 5 authentication retries inside rebuildTree.
               retries = 0;

               if (rebuildTree(actualNode) == false)
               {

                  makeNodeUnavailable(actualNode, retries);
                  actualNode = null;

               }
               else
               {

                  // put an //open folder// icon in place

                  existingData.setIcon(new ImageIcon(fldrOpenImage));

               }

            }
            else
            {

               boolean workwith = true;

               // check authentication here. catch this exception...

               if (isAuthenticated() != true)
               {
                  try
                  {

                     boolean result = validateAuthentication(true);
                     if (result == false)
                        workwith = false;

                  }

                  catch (Exception e)
                  {
                     workwith = false;

                  }
               }

               if (workwith)
               {
                  retries = 0;

                  if (rebuildTree(actualNode) == false)
                  {
                     makeNodeUnavailable(actualNode, retries);

                  }
               }
            }
         }
         else
         // try finding it on the list...
         {
            int index = findInList(elements[i]);

            if (index != -1)
            {
               listPanel.setSelectedValue(listdata.elementAt(index), true);

            }
         }
      }
   }

   /**
    * Method makeNodeUnavailable()
    *
    * @param node
    * @param retries
    */
   private void makeNodeUnavailable(NITreeNode node, int retries)
   {

      if (retries >= 5)
      {

         NITreeData parentData = (NITreeData) node.getUserObject();
         BRObject ndsBR = parentData.getbrObject();

         new MessageBox(frame, mf.getMessage("Browser.Error"),
            mf.getMessage("Browser.Unbrowsable"));
         ndsBR.setAvailable(false);

      }

   }

   /**
    * Method findInList()
    *
    * @param label
    *
    * @return
    */
   int findInList(String label)
   {

      for (int i = 0; i < listdata.size(); i++)
      {

         NITreeData data = (NITreeData) listdata.elementAt(i);
         String listString = data.getName();

         if (label.equals(listString))
         {
            return i;
         }
      }
      return -1;
   }

   /**
    * Method findInTree()
    *
    * @param node
    * @param label
    *
    * @return
    */
   NITreeNode findInTree(NITreeNode node, String label)
   {

      NITreeNode actualNode = null;
      Enumeration e = node.children();
      int iRow = 1;

      while (e.hasMoreElements())
      {

         actualNode = (NITreeNode) (e.nextElement());

         NITreeData data = (NITreeData) actualNode.getUserObject();
         String treeString = data.getName();
         NITreeData parentData = (NITreeData) node.getUserObject();
         int initialRow = parentData.getRow();

         if (label.equalsIgnoreCase(treeString))
         {
            NITreeData iData = (NITreeData) actualNode.getUserObject();
            iData.setRow(initialRow + iRow);
            return actualNode;

         }

         iRow++;                // increment by one row...
      }

      // if you haven't found the actualNode by now, it isn't here
      return null;
   }

   /**
    * Method setRoot()
    */
   NITreeNode setRoot()
   {

      // put the root into a BRObject

      BRObject ndsBR = new BRObject();
      ndsBR.setName(new String());
      ndsBR.setClassName(mf.getMessage("Browser.brRoot"));
      ndsBR.setImage(getImage(mf.getMessage("Browser.brRoot")));
      ndsBR.setContainer(true);
      ndsBR.setAuthenticated(true);
      ImageIcon nodeImage = new ImageIcon(ndsBR.getImage());
      NITreeData data = new NITreeData(ndsBR.getClassName(), nodeImage);
      NITreeNode currentRoot = new NITreeNode(data);

      // cast to NITree Data and NITreeNode...
      ((NITreeNode) treePanel.getModel().getRoot()).add(currentRoot);
      treePanel.expandRow(0); // expand the root
      treePanel.setRootVisible(false);
      data.setbrObject(ndsBR);
      currentRoot.setUserObject(data);

      return currentRoot;

   }

   /**
    * Method getBrowserRoot()
    */
   private NITreeNode getBrowserRoot()
   {

      // cast to the DefaultMutableTreeNode Class...

      DefaultMutableTreeNode outerRoot = (NITreeNode) treePanel.getModel().getRoot();

      // The visible root is always the first and only child of the hidden model root.
      if (outerRoot.getChildCount() > 0)
      {
         return (NITreeNode) outerRoot.getFirstChild();

      }

      return null;
   }

   /**
    * Method buildTree()
    *
    * @param Parent
    *
    * @return
    *
    * @throws InstallException
    */
   private boolean buildTree(NITreeNode Parent) throws InstallException
   {

      // this should be the parent here. Build entire tree branch...expanded

      if (!listdata.isEmpty())
      {
         // The old list and any pending list selections belong to the previous folder, so they are
         // dropped.
         listdata.removeAllElements();

         if (lastselectedNode != null)
            lastselectedNode = null;

         if (!lastselectedNodes.isEmpty())
            lastselectedNodes.removeAllElements();

      }

      selectedNode = Parent;

      Vector v = buildChildList();

      if (v == null)
      {
         return false;

      }

      // qualify the list...

      qualifyList(Parent, v);

      v.removeAllElements();
      TreePath rootTree = new TreePath(Parent.getPath());
      selectedPath = rootTree;
      // Selecting and expanding from here fires the tree listeners. Callers that must not recurse
      // set justbeforebuild around this call.
      treePanel.setSelectionPath(rootTree);

      treePanel.expandPath(rootTree);

      listScroll.revalidate();
      listScroll.repaint();

      return true;

   }

   /**
    * Refreshes an existing node after a collapse. Tree children that no longer appear as
    * containers in the new listing are removed, and the list is rebuilt. Containers already
    * present are left in place.
    */
   private boolean buildList(NITreeNode Parent) throws InstallException
   {

      if (!listdata.isEmpty())
      {
         listdata.removeAllElements();

         if (lastselectedNode != null)
            lastselectedNode = null;

         if (!lastselectedNodes.isEmpty())
            lastselectedNodes.removeAllElements();

      }

      selectedNode = Parent;

      Vector v = buildChildList();

      if (v == null)
      {
         System.out.println("buildChildList returned null, so buildList will return false");
         return false;

      }

      // compare the number of childNodes

      String name = ((NITreeData) Parent.getUserObject()).getName();

      Vector vRemovables = new Vector();
      String nodeName;

      // Collected first and removed afterwards; removing inside this loop would shift the indices
      // still to be read.
      for (int i = 0; i < model.getChildCount(Parent); i++)
      {

         NITreeNode child = (NITreeNode) model.getChild(Parent, i);
         nodeName = ((NITreeData) child.getUserObject()).getName();

         // see if it's in the tree...if so, leave...if not, add to a removable

         boolean found = false;

         for (int k = 0; k < v.size(); k++)
         {

            BRObject ndsBR = ((NITreeData) v.elementAt(k)).getbrObject();

            if (ndsBR.isContainer() == true)
            {
               if (ndsBR.getName().equals(nodeName))
               {
                  found = true;
                  break;

               }

            }

         }

         if (!found)
            vRemovables.addElement(new Integer(i));

      }

      // remove from the highest index down so the remaining indices stay valid

      for (int k = vRemovables.size() - 1; k >= 0; k--)
      {
         int iRemovable = ((Integer) vRemovables.elementAt(k)).intValue();

         NITreeNode child = (NITreeNode) model.getChild(Parent,
               iRemovable);
         model.removeNodeFromParent(child);

      }

      // An emptied node gets a placeholder again, so it still shows an expand handle.
      if (model.getChildCount(Parent) == 0)
      {

         NITreeData treeData = new NITreeData("bogus");
         NITreeNode bogus = new NITreeNode(treeData);
         updateModel(bogus, Parent, 0);

      }

      // display the non-container items...

      displayList(Parent, v);

      v.removeAllElements();
      listScroll.revalidate();
      listScroll.repaint();

      return true;
   }

   /**
    * Method buildChildList()
    *
    * @return
    *
    * @throws InstallException
    */
   private Vector buildChildList() throws InstallException
   {

      Vector v = new Vector(10, 10);
      BRObject ndsBR = null;
      Enumeration e = null;

      // returns Strings

      e = getList();

      if (e == null)
      {
         System.out.println("getList returned null so buildChildList returns null");
         return null;

      }
      String tName = browsable.getPath();

      while ((e != null) && e.hasMoreElements())
      {
         String item = (String)e.nextElement();

         try
         {
            // Called once only to see whether it throws. The value is read again below.
            browsable.isContainer(item);
         }
         catch (InstallException ie)
         {
            // skip items whose container state cannot be determined
            continue;

         }

         ndsBR = new BRObject();
         NITreeData data = new NITreeData(ndsBR);

         ndsBR.setName(item);
         ndsBR.setClassName(browsable.getType(ndsBR.getName()));
         ndsBR.setContainer(browsable.isContainer(ndsBR.getName()));

         v.addElement(data);

      }

      // The top level (null path) keeps the order of the listing; deeper levels are sorted by the
      // locale collator.
      if (browsable.getPath() != null)
      {
         QuickSorter sort = new QuickSorter();
         sort.sort(v);
         tName = null;
      }

      return v;

   }

   /**
    * Method removebogusNode()
    *
    * @param label
    * @param parentNode
    */
   private void removebogusNode(String label, NITreeNode parentNode)
   {

      DefaultMutableTreeNode currentNode;
      NITreeData treeData;

      if (parentNode == null)
         return;

      int childCount = model.getChildCount(parentNode);

      for (int i = 0; i < childCount; i++)
      {

         // iterate thru removing unique item(s). cast to NITree...

         currentNode = (NITreeNode) (model.getChild(parentNode, i));
         treeData = (NITreeData) currentNode.getUserObject();

         String currentName = treeData.getName();

         if (currentName.equalsIgnoreCase(label))
         {
            model.removeNodeFromParent(currentNode);
            break;
         }
      }
   }

   /**
    * Method thisNodeExists()
    *
    * @param label  the string we are checking to see if it exists
    *
    * @return     Description of the Return Value
    */
   private boolean thisNodeExists(String label, NITreeNode parent)
   {
      int childCount = model.getChildCount(parent);

      NITreeNode currentNode;

      for (int i = 0; i < childCount; i++)
      {

         currentNode = (NITreeNode) (model.getChild(parent, i));

         NITreeData treeData = (NITreeData) currentNode.getUserObject();

         String currentName = treeData.getName();

         if (currentName.equalsIgnoreCase(label))
         {
            return true;
         }
      }
      return false;
   }

   /**
    * Method updateModel()
    *
    * @param child
    * @param parent
    * @param index
    */
   private void updateModel(NITreeNode child, NITreeNode parent, int index)
   {
      // default is auto-scroll to true
      updateModel(child, parent, index, true);
   }

   /**
    * Method updateModel()
    *
    * @param child
    * @param parent
    * @param index
    * @param bVisible
    */
   private void updateModel(NITreeNode child, NITreeNode parent, int index,
      boolean bVisible)
   {

      // update the model with the node

      String childName = ((NITreeData) (child.getUserObject())).getName();
      NITreeData parentData = (NITreeData) (parent.getUserObject());
      String parentName = parentData.getName();

      // The child's row is set to the parent's row plus index + 1. For example, parent row 2,
      // index 0 gives row 3.
      model.insertNodeInto(child, parent, index);

      // increment the number of elements you are numbering by one

      int initialRow = parentData.getRow();
      NITreeData childData = (NITreeData) (child.getUserObject());

      if (childData != null)
      {
         childData.setRow(initialRow + index + 1);

      }

      // if you want autoscroll to true then set it to scroll to visible....

      if (bVisible)
      {
         // The scroll targets the parent's row, not the child's.
         treePanel.scrollRowToVisible(parentData.getRow());
         treeScroll.revalidate();
         treeScroll.repaint();

      }

   }

   /**
    * Method rebuildTree()
    *
    * @param parentNode
    *
    * @return
    */
   private boolean rebuildTree(NITreeNode parentNode)
   {

      // just try the rebuild again and see what happens

      boolean result = false;

      String path = browsable.getPath();

      try
      {

         if (buildTree(parentNode) == false)
         {
            System.out.println("buildTree returned false");
            return false;
         }
         else
         {
            result = true;

         }

      }

      catch (InstallException et)
      {

         et.printStackTrace();

         boolean validate = false;

         // A cancelled operation is never retried.
         if (!(et instanceof InstallCancelException))
         {
            if (retries < 5)
            {
               try
               {
                  validate = isAuthenticated();

                  if (validate != true)
                  {
                     validate = validateAuthentication(true);
                  }

                  if (validate == true)
                  {
                     retries += 1;
                     result = rebuildTree(parentNode);
                  }
                  else
                     treePanel.clearSelection(); // clear selection in tree...
               }
               catch (Exception e1)
               {
                  treePanel.clearSelection(); // clear selection in tree...
                  result = false;
               }
            }
            else
               treePanel.clearSelection(); // clear selection in tree...
         }
         else
            treePanel.clearSelection(); // clear selection in tree...
      }

      return result;
   }

   /**
    * Method treeExpanded()
    *
   * @param e
    */
   public void treeExpanded(TreeExpansionEvent e)
   {

      if (e.getSource() == treePanel)
      {

         // Expansions started by this class are already built, so building again here would repeat
         // the listing.
         if (justbeforebuild == true)
            return;

         expandTree(e.getPath());

      }

   }

   /**
    * Method expandTree()
    *
   * @param treePath
    */
   private void expandTree(TreePath treePath)
   {

      // get the Parent node using the path,cast to TreeNode Class

      TreeNode parent = (TreeNode) treePath.getLastPathComponent();

      // cast the NITreeNode Class to a DefaultMutableTreeNode Class

      NITreeNode currentSelection = (NITreeNode) parent;
      NITreeData userObject = (NITreeData) currentSelection.getUserObject(); 

      BRObject ndsBR;
      ndsBR = ((NITreeData) currentSelection.getUserObject()).getbrObject();

      // Nodes marked unavailable by makeNodeUnavailable, and nodes with no BRObject, are never
      // expanded.
      if ((ndsBR == null) || !ndsBR.getAvailable())
      {

         treePanel.clearSelection();
         return;

      }

      removebogusNode("bogus", currentSelection);
      justbeforebuild = true;

      // get the handle at this node

      String name =
            ((NITreeData) currentSelection.getUserObject()).getName();
      String brObject = ndsBR.getName();

      // get the tree path of what was selected previously...

      String selectedPath = browsable.getPath();

      browsable.setPath(ndsBR.getName());

      if (!multiselect)
         fileNameTF.setText(browsable.getPath());

      // reassign the global

      Browser.selectedNode = currentSelection;

         // need to check here if this is an authenticated node or not...
         if (!ndsBR.isAuthenticated())
         {

            try
            {

               if (isAuthenticated() != true)
               {

                  boolean result = validateAuthentication(true);
                  if (result == true)
                     ndsBR.setAuthenticated(true);
                  else
                  {
                     System.out.println("We got an authentication error message  11");

                     new MessageBox(frame, mf.getMessage("Browser.authenticateError"),
                        browsable.getUser()
                           + mf.getMessage("Browser.authenticateErrMsg"));

                     executeIfAuthenticationFails(currentSelection, treePath, selectedPath,
                        ndsBR);
                     ndsBR.setAuthenticated(false);
                  }
               }
               else
                  ndsBR.setAuthenticated(true);

            }

            catch (InstallException ie)
            {
               executeIfAuthenticationFails(currentSelection, treePath, selectedPath, ndsBR);
               ndsBR.setAuthenticated(false);

            }
         }

         justbeforebuild = false;

         // Only authenticated nodes are rebuilt. After a failed authentication the node stays
         // unbuilt and its collapse is deferred.
         if (ndsBR.isAuthenticated())
         {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            retries = 0;
            justbeforebuild = true;
            boolean validate = rebuildTree(currentSelection);
            justbeforebuild = false;

            if (validate == false)
            {

               makeNodeUnavailable(currentSelection, retries);
               treePanel.removeSelectionPath(treePath);
               browsable.setPath(selectedPath);
               if (!multiselect)
                  fileNameTF.setText(browsable.getPath());

            }
            else
            {

// this way it is always displayed as expanded to the user...

               if (treePanel.getSelectionPath() != treePath)
               {
                  treePanel.setSelectionPath(treePath);

               }

              // put a //open folder// icon in place

               if(ndsBR.getClassName().equalsIgnoreCase("Directory"))
                  userObject.setIcon(fldrOpenImage);
               userObject.setExpanded(true);
            }

            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         }

      // check to see if this node has children or not. if it doesn't
      // mark the node and set to used

      if (model.getChildCount(currentSelection) == 0)
      {
         lastExpandedPath.addElement(treePath);
         closeOtherLeafFolders(treePath);

      }

      if (treePanel.isExpanded(treePath) == false)
      {
         justbeforebuild = true;
         treePanel.expandPath(treePath);
         justbeforebuild = false;
      }

      // if this is a multi-select list, you always want to add the last selected
      // folder AND any folders in the list (even if all aren't selected yet)

      if (multiselect && ndsBR.isAuthenticated())
      {

         // Check to see if lastselectednode has any nodes in it...
         // if so and it was caused by Focus - clear

         if (!lastselectedNodes.isEmpty() && becauseofFocus)
            lastselectedNodes.removeAllElements();

         // If multiple nodes are selected shift+click or ctrl+click, add them all first...

         TreePath treePaths[] = treePanel.getSelectionPaths();
         int i = 0;

         try
         {

            for (i = 0; i < treePaths.length; i++)

            {
               NITreeNode selected = (NITreeNode) treePaths[i].getLastPathComponent();
               NITreeData currentData = (NITreeData) selected.getUserObject();
               name = currentData.getName();

               // see if currentObjectis on the list...
               // if not add, if so don't. Check the handle too

               FileLocation append = new FileLocation(selectedPath);

               // data is the DataQualifier and must be non-null in multiselect mode. Nodes that
               // are already queued are not added twice.
               if (!(lastselectedNodes.contains(currentData))
                     && (data.onAdd(append, name) == true))
               {
                  lastselectedNodes.addElement(currentData);

               }
            }
         }
         catch (InstallException it)
         {

            // do nothing

         }
      }
   }

   /**
    * Method closeOtherLeafFolders()
    *
    * @param currentpath
    */
   private void closeOtherLeafFolders(TreePath currentpath)
   {

      if (lastExpandedPath.size() > 0)
      {
         Vector stalePaths = new Vector();

         NITreeNode current = (NITreeNode) currentpath.getLastPathComponent();
         String currentLabel = ((NITreeData) current.getUserObject()).getName();

         for (int i = 0; i < lastExpandedPath.size(); i++)
         {

            TreePath element = (TreePath) lastExpandedPath.elementAt(i);
            NITreeNode lastnode = (NITreeNode) element.getLastPathComponent();
            NITreeData lastdata = (NITreeData) lastnode.getUserObject();
            String lastLabel = lastdata.getName();

            if (!(current.equals(lastnode))) // if the current node is not equal to the last node
            // then remove it
            {

               stalePaths.addElement(element);

               // now remove the old icon...

               BRObject ndsBR = lastdata.getbrObject();
               if(ndsBR.getClassName().equalsIgnoreCase("Directory"))
                  lastdata.setIcon(getImage(ndsBR.getClassName()));
            }

            if (stalePaths.size() > 0)
            {
               Enumeration stalepaths = stalePaths.elements();

               while (stalepaths.hasMoreElements())
               {
                  TreePath TpathToRemove = (TreePath) stalepaths.nextElement();
                  // Removing matched paths while the outer loop runs shortens lastExpandedPath, so
                  // entries after a removal shift down one index.
                  lastExpandedPath.removeElement(TpathToRemove);

               }

               stalePaths.removeAllElements();

            }

         }

         stalePaths = null;
         return;

      }
   }

   /**
    * Method treeCollapsed()
    *
   * @param e
    */
   public void treeCollapsed(TreeExpansionEvent e)
   {

      if (e.getSource() == treePanel)
      {

         TreePath tempPath = e.getPath();

         NITreeNode currentSelection = (NITreeNode) tempPath.getLastPathComponent();
         NITreeData userObject = (NITreeData) currentSelection.getUserObject(); 

         // fix icons for browser...

         userObject.setExpanded(false);
         userObject.setCollapsed(true);
         BRObject ndsBR = userObject.getbrObject();
         if(ndsBR.getClassName().equalsIgnoreCase("Directory"))
            userObject.setIcon(getImage(ndsBR.getClassName()));

         try
         {

            browsable.setPath(ndsBR.getName());

            // compare the list with what is in the tree and re-build list...based on change

            buildList(currentSelection);

         }

         catch (InstallException xt)
         {
            System.out.println("Something went wrong somewhere: dump the exception ");

            xt.printStackTrace();

         }

         // check to see if current path is open
         // if so then close only child...if you have a "leaf" folder
         // or the last node selected didn't have kids...

         if (lastExpandedPath.size() > 0)
         {
            closeOtherLeafFolders(tempPath);

            if (treePanel.isExpanded(tempPath))
               treePanel.collapsePath(tempPath);

         }

         if (lastExpandedPath.contains(tempPath))
         {
            lastExpandedPath.removeElement(tempPath);

         }

      }

   }

   /**
    * Method valueChanged()
    *
   * @param e
    */
   public void valueChanged(TreeSelectionEvent e)
   {

      // Selections made by code during a build must not trigger another build.
      if (justbeforebuild == true)

         return;

      if (e.getSource() != treePanel)
         return;

      TreePath temp = treePanel.getSelectionPath();

      if (temp == null)
         return;

      DefaultMutableTreeNode currentSelection = (NITreeNode) temp.getLastPathComponent();
      NITreeData userObject = (NITreeData) currentSelection.getUserObject();
      selectedPath = temp;
      Object currentPath = browsable.getPath();

      BRObject ndsBR = ((NITreeData) currentSelection.getUserObject()).getbrObject();

      if (ndsBR != null)
      {

         browsable.setPath(ndsBR.getName());
         // The list is cleared at once. It is filled again only if the node is already expanded
         // and authenticated, which calls expandTree.
         listdata.removeAllElements();
         listPanel.setListData(listdata);
         listScroll.repaint();

         // get the Data at this node

         String name =
            ((NITreeData) currentSelection.getUserObject()).getName();

         if ((ndsBR.isAuthenticated()) && userObject.getExpanded())
            expandTree(temp);
      }

      // set the JTextField, which the multiselect screen does not have

      if (fileNameTF != null)
         fileNameTF.setText(browsable.getPath());

      treeScroll.revalidate();
      treeScroll.repaint();
   }

   /**
    * Method executeIfAuthenticationFails()
    *
    * @param node
    * @param temp
    * @param currentPath
    * @param ndsBR
    */
   private void executeIfAuthenticationFails(NITreeNode node, TreePath temp, String currentPath,
      BRObject ndsBR)
   {

      // if they have canceled authentication, then remove the node from
      // the selection list and set the textbox to be the current path...

      ndsBR.setAuthenticated(false);
      treePanel.removeSelectionPath(temp);
      browsable.setPath(currentPath);
      if (!multiselect)
         fileNameTF.setText(browsable.getPath());

      // first reset the selected row to be the parent of this node

      DefaultMutableTreeNode parent = (NITreeNode) node.getParent();
      selectedPath = new TreePath(parent.getPath());
      NITreeData nodeData = (NITreeData) ((NITreeNode) temp.getLastPathComponent()).getUserObject();
      NITreeData parentData = (NITreeData) ((NITreeNode) selectedPath.getLastPathComponent()).getUserObject();
      treePanel.setSelectionPath(selectedPath);

      // Runs after the current expansion event finishes, so the collapse is not undone by the
      // expansion still in progress.
      Runnable collapseMethod = new Runnable()
      {

         public void run()
         {

            // collapse the node whose authentication failed

            if (temp != null && treePanel.isExpanded(temp))
            {
               treePanel.collapsePath(temp);
            }

         }
      };

      SwingUtilities.invokeLater(collapseMethod);

   }

   /**
    * Method valueChanged()
    *
   * @param e
    */
   public void valueChanged(ListSelectionEvent e)
   {

      if (e.getSource() != listPanel)
         return;

      // Ignore extra messages.

      if (e.getValueIsAdjusting())
         return;

      // In multiselect mode, selections only queue items for the Add button; the path does not
      // change.
      if (multiselect)
      {

         // Check to see if lastselectednode has any nodes in it...
         // if so and it was caused by Focus - clear

         if (!lastselectedNodes.isEmpty() && becauseofFocus)
            lastselectedNodes.removeAllElements();

         // If multiple nodes are selected shift+click or ctrl+click, add them all first...


         int indices[] = listPanel.getSelectedIndices();

         ListModel listModel = listPanel.getModel();
         int i = 0;

         for (i = 0; i < indices.length; i++)
         {

            // see if currentObjectis on the list...
            // if not add, if so don't. Check the handle too

            if (!lastselectedNodes.contains(listModel.getElementAt(indices[i])))
            {
               lastselectedNodes.addElement(listModel.getElementAt(indices[i]));
            }

         }

      }
      else
      {
         // In single-select mode, a list click sets the browsable path and the text field to that
         // item.
         NITreeData currentData = (NITreeData) listPanel.getSelectedValue();

         if (currentData != null)
         {
            lastselectedNode = currentData;
            BRObject ndsBR = currentData.getbrObject();
            browsable.setPath(ndsBR.getName());

            if (fileNameTF != null)
            {
               fileNameTF.setText(browsable.getPath());
            }

            // reassign the global

            selectedNode = new NITreeNode(currentData);

            // if you have a Description Panel...

            if (haveDescriptionBox)
            {
               setDescriptionText();
            }
         }

      }
      listScroll.revalidate();
      listScroll.repaint();

      return;
   }

   /**
    * Method getImage()
    *
    * @param className
    *
    * @return
    */
   private Image getImage(String className)
   {

      for (int i = 0; i < NUMBER_OF_GIFS; i++)
      {
         if (className.equalsIgnoreCase(ndsClassInfo[i][0]))
            return imageList[i];
      }

      return imageList[17];
   }

   /**
    * Method initNDSClassInfo()
    */
   private void initNDSClassInfo()
   {

      ndsClassInfo[0][0] = new String("Servers");
      ndsClassInfo[0][1] = new String(mf.getMessage("NINotTranslatable.brImg3"));
      ndsClassInfo[1][0] = new String("BinderyObject");
      ndsClassInfo[1][1] = new String(mf.getMessage("NINotTranslatable.brImg2"));
      ndsClassInfo[2][0] = new String("Server");
      ndsClassInfo[2][1] = new String(mf.getMessage("NINotTranslatable.brImg1"));
      ndsClassInfo[3][0] = new String("Server Container");
      ndsClassInfo[3][1] = new String(mf.getMessage("NINotTranslatable.brImg4"));
      ndsClassInfo[4][0] = new String("Organization");
      ndsClassInfo[4][1] = new String(mf.getMessage("NINotTranslatable.brImg5"));
      ndsClassInfo[5][0] = new String("Organizational Unit");
      ndsClassInfo[5][1] = new String(mf.getMessage("NINotTranslatable.brImg6"));
      ndsClassInfo[6][0] = new String("Printer");
      ndsClassInfo[6][1] = new String(mf.getMessage("NINotTranslatable.brImg7"));
      ndsClassInfo[7][0] = new String("Tree");
      ndsClassInfo[7][1] = new String(mf.getMessage("NINotTranslatable.brImg8"));
      ndsClassInfo[8][0] = new String("User");
      ndsClassInfo[8][1] = new String(mf.getMessage("NINotTranslatable.brImg9"));
      ndsClassInfo[9][0] = new String("Volume");
      ndsClassInfo[9][1] = new String(mf.getMessage("NINotTranslatable.brImg10"));
      // The root entry's class name comes from the message file, matching the class name setRoot
      // assigns.
      ndsClassInfo[10][0] = new String(mf.getMessage("Browser.brRoot"));
      ndsClassInfo[10][1] = new String(mf.getMessage("NINotTranslatable.RootImg"));
      ndsClassInfo[11][0] = new String("Directory");
      ndsClassInfo[11][1] = new String(mf.getMessage("NINotTranslatable.brImg11"));
      ndsClassInfo[12][0] = new String("File");
      ndsClassInfo[12][1] = new String(mf.getMessage("NINotTranslatable.brImg12"));
      ndsClassInfo[13][0] = new String("Bindery");
      ndsClassInfo[13][1] = new String(mf.getMessage("NINotTranslatable.brImg13"));
      ndsClassInfo[14][0] = new String("FileSystem");
      ndsClassInfo[14][1] = new String(mf.getMessage("NINotTranslatable.brImg14"));
      ndsClassInfo[15][0] = new String("NameSpace");
      ndsClassInfo[15][1] = new String(mf.getMessage("NINotTranslatable.brImg15"));
      ndsClassInfo[16][0] = new String("Group");
      ndsClassInfo[16][1] = new String(mf.getMessage("NINotTranslatable.brImg17"));
      ndsClassInfo[17][0] = new String("Unknown");
      ndsClassInfo[17][1] = new String(mf.getMessage("NINotTranslatable.brImg16"));
      ndsClassInfo[18][0] = new String("Alias");
      ndsClassInfo[18][1] = new String(mf.getMessage("NINotTranslatable.brImg18"));
      ndsClassInfo[19][0] = new String("Country");
      ndsClassInfo[19][1] = new String(mf.getMessage("NINotTranslatable.brImg19"));
      ndsClassInfo[20][0] = new String("Locality");
      ndsClassInfo[20][1] = new String(mf.getMessage("NINotTranslatable.brImg20"));
      ndsClassInfo[21][0] = new String("NCS:NCP Server");
      ndsClassInfo[21][1] = new String(mf.getMessage("NINotTranslatable.NCPServer"));
      ndsClassInfo[22][0] = new String("NCS:NetWare Cluster");
      ndsClassInfo[22][1] = new String(mf.getMessage("NINotTranslatable.NetWareCluster"));
      ndsClassInfo[23][0] = new String("NCS:Cluster Resource");
      ndsClassInfo[23][1] = new String(mf.getMessage("NINotTranslatable.ClusterResource"));
      ndsClassInfo[24][0] = new String("NCS:Resource Template");
      ndsClassInfo[24][1] = new String(mf.getMessage("NINotTranslatable.ResourceTemplate"));
      ndsClassInfo[25][0] = new String("NCS:Volume Resource");
      ndsClassInfo[25][1] = new String(mf.getMessage("NINotTranslatable.VolumeResource"));
   }

   /**
    * Method setDescriptionText()
    */
   private void setDescriptionText()
   {
      // make sure descText is not null

      if (descText != null)
         descriptionText = descText;
      else
         descriptionText = browsable.getQualifierDescription(browsable.getPath());

      if (descriptionText != null)
         descriptionLabel.setText(descriptionText);
      else
         descriptionLabel.setText("");

   }

   /**
    * Method cleanUpAndDispose()
    */
   private void cleanUpAndDispose()
   {
      // flush the ImageList

      for(int i = 0; i < NUMBER_OF_GIFS; i++)
         if(imageList[i] != null)
            imageList[i].flush();
      // flush the Open Icon
      fldrOpenImage.flush();

      dispose();

      return;
   }

   /**
    * Method printTree()
    *
    * @param parentNode
    */
   void printTree(NITreeNode parentNode)
   {

      NITreeData data;
      NITreeNode actualNode;

      Enumeration e = parentNode.children();

      while (e.hasMoreElements())
      {
         actualNode = (NITreeNode) (e.nextElement());
         printTree(actualNode);

      }

      data = (NITreeData) (parentNode.getUserObject());
      BRObject ndsBR = data.getbrObject();
      String tName = data.getName();
      String brName = ndsBR.getName();

      if (tName != null)
         System.out.println(("Treedata name = ") + tName);

      if (brName != null)
         System.out.println(("Brobject name = ") + brName);

   }

   /**
    * In-place quicksort of NITreeData by BRObject name, using the locale collator. For example,
    * with the default locale it orders ["b", "A", "c"] as ["A", "b", "c"].
    */
   private class QuickSorter
   {

      public QuickSorter()
      {
      }

      public void sort(Vector v)
      {
         vectorSort(v, 0, v.size() - 1);
      }

      private void vectorSort(Vector a, int lo0, int hi0)
      {
         int lo = lo0;
         int hi = hi0;
         Object sortObject;

         // Also covers an empty vector, where hi0 is -1.
         if (lo >= hi)
         {
            return;
         }

         /* Pick a pivot */

         sortObject = a.elementAt((lo + hi) / 2);

         while (lo <= hi)
         {
            /* Search forward from a[lo] until an element is found that does not compare
               less than sort object */

            while (defaultCompare(a.elementAt(lo), sortObject) < 0)
            {
               ++lo;
            }

            /* Search backward from a[hi] until an element is found that is not greater
               than sort object */

            while (defaultCompare(a.elementAt(hi), sortObject) > 0)
            {
               --hi;
            }

            /* Swap elements if needed */

            if (lo <= hi)
            {
               Object T = a.elementAt(lo);

               a.setElementAt(a.elementAt(hi), lo++);
               a.setElementAt(T, hi--);
            }
         }

         /* Recursively sort partitions */

         vectorSort(a, lo0, hi);
         vectorSort(a, lo, hi0);
      }

      private int defaultCompare(Object a, Object b)
      {

         String sA = ((NITreeData) a).getbrObject().getName();
         String sB = ((NITreeData) b).getbrObject().getName();

         return col.compare(sA, sB);
      }
   }

   /**
    * Method validateAuthentication()
    *
    * @param displayErrors
    *
    * @return
    *
    * @throws InstallException
    */
   private boolean validateAuthentication(boolean displayErrors) throws InstallException
   {

      boolean result = false;

         result = browsable.validateAuthentication(displayErrors);

      return result;
   }

   /**
    * Method isAuthenticated()
    *
    * @return
    *
    * @throws InstallException
    */
   private boolean isAuthenticated() throws InstallException
   {
      // checks the authentication while a please-wait dialog is shown
      class MyPleaseWait extends PleaseWaitAction
      {
         boolean authenticated = false;

         @Override
         public void action() throws InstallException
         {
            authenticated = browsable.isAuthenticated();
         }
      }

      try
      {
         MyPleaseWait pleaseWait = new MyPleaseWait();

         pleaseWait.performAction(mf.getMessage("Browser.CheckingAuthentication"));
         return pleaseWait.authenticated;
      }
      catch (InterruptedException e)
      {
         return false;
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (InstallException ie)
      {
         throw ie;
      }
      catch (Exception e)
      {
         return false;
      }
   }

   /**
    * Method getList()
    *
    * @return
    *
    * @throws InstallException
    */
   private Enumeration getList() throws InstallException
   {
      // lists the objects while a please-wait dialog is shown
      class MyPleaseWait extends PleaseWaitAction
      {
         Enumeration enumeration;

         @Override
         public void action() throws InstallException
         {
            enumeration = internalList();
         }
      }

      try
      {
         MyPleaseWait pleaseWait = new MyPleaseWait();

         pleaseWait.performAction(mf.getMessage("Browser.ListingObjects"));
         return pleaseWait.enumeration;
      }
      catch (InterruptedException e)
      {
         System.out.println("in getList InterruptedException thrown: " + e.getMessage());
         return null;
      }
      catch (RuntimeException re)
      {
         throw re;
      }
      catch (InstallException ie)
      {
         throw ie;
      }
      catch (Exception e)
      {
         System.out.println("in getList exception thrown: " + e.getMessage());
         return null;
      }
   }

   /**
    * Method internalList()
    *
    * @return
    *
    * @throws InstallException
    */
   final Enumeration internalList() throws InstallException
   {
      Enumeration e = browsable.list();
      if (userTree == null)
         return e;
		else
			return addUserTreeIfNecessary(e, userTree);

   }

   /**
    * Method addUserTreeIfNecessary()
    *
    * @param e
    * @param user
    *
    * @return
    */
   private Enumeration addUserTreeIfNecessary(Enumeration e, String user)
   {

      // The listing is copied into a Vector so the user's tree name can be added to the end when
      // it is missing.
      if (e == null || user == null || user.equals(""))
         return e;
      Vector v = new Vector();
      while (e.hasMoreElements())
      {
         v.addElement(e.nextElement());
      }
      if (treeInList(v, user) == false)
      {
         v.addElement(user);
      }
      return v.elements();
   }

   /**
    * Method treeInList()
    *
    * @param v
    * @param user
    *
    * @return
    */
   boolean treeInList(Vector v, String user)
   {

      // Reports true for an empty name or a null vector, so nothing is added in those cases.
      if (user == null || user.equals("") || v == null)
         return true;
      if (v.indexOf(user) != -1)
         return true;
      return false;
   }

   /**
    * Method getUserTree()
    *
    * @param browsePath
    *
    * @return
    */
   String getUserTree(String browsePath)
   {
      if (browsePath == null || browsePath.equals(""))
         return null;
      if (browsePath.startsWith("netware://Trees"))
      {
         StringTokenizer st = new StringTokenizer(browsePath, "/:");
         if (st.countTokens() > 2)
         {

            // skip netware and Trees...

            for (int i = 0; i < 2; i++)
            {
               st.nextToken();
            }
            return st.nextToken().toUpperCase();
         }
      }
      return null;
   }

   /**
    * Method qualifyList()
    *
    * @param objectTree
    * @param v
    *
    * @throws InstallException
    */
   private void qualifyList(NITreeNode objectTree, Vector v) throws InstallException
   {
      boolean result = false;
      int row = 0;
      String objName;

      int elements;

      if ((elements = v.size()) == 0)
      {

         // for now... check if the size of the Vector is 0

         return;

      }

      for (int i = 0; i < elements; i++)
      {

         // we can't just check it at the container level...
         // we have to look at the elements of the vector and
         // then check the class names.

         BRObject element = ((NITreeData) v.elementAt(i)).getbrObject();
         String nodeChild = element.getName();
         objName = nodeChild;

         // filter out the Internet NameSpace
         // otherwise, we want to keep the object(s)

         if (((!nodeChild.equalsIgnoreCase("Internet"))
                  || (nodeChild.equalsIgnoreCase("Internet")
                     && browsable.getType(nodeChild).equalsIgnoreCase("Namespace") == false) ))
         {
            result = browsable.qualify(nodeChild);

            if (result == true)
            {

                 browsable.append(objName);
                 element.setName(browsable.getPath());
                 browsable.remove();
                 element.setAuthenticated(false);
                 element.setImage(getImage(element.getClassName()));

               ImageIcon nodeImage =  new ImageIcon(element.getImage());

               NITreeData data = new NITreeData(objName, nodeImage);
               data.setbrObject(element);
               NITreeNode actualNode = new NITreeNode(data);
               actualNode.setUserObject(data);

               if (element.isContainer() == true)
               {

                  // double check that there isn't a prior node here

                  removebogusNode("bogus", objectTree);

                  if (thisNodeExists(objName, objectTree) == false)
                  {
                     // row counts only the containers inserted in this pass, so new containers
                     // keep sorted order ahead of existing children.
                     updateModel(actualNode, objectTree, row, false);

                     // we just put a new node in, so increment the counter

                     row++;

                     NITreeData isNewBuiltNode = new NITreeData("bogus");
                     NITreeNode bogus = new NITreeNode(isNewBuiltNode);
                     updateModel(bogus, actualNode, 0, false);

                  }

               }
               else

               // only non-containers go into the list

               {
                  if(multiselect)    //add ToolTips to the list if it is multiselect
                  {
                   String	toolTip = browsable.getQualifierDescription(browsable.getPath());
                   data.setToolTip(toolTip);
                   }
                  listdata.addElement(data);
                  listPanel.setListData(listdata);

               }

            }
         }
      }

      treePanel.scrollRowToVisible(((NITreeData) objectTree.getUserObject()).getRow());
      treeScroll.revalidate();
      treeScroll.repaint();
   }

   /**
    * Method displayList()
    *
    * @param parent
    * @param v
    *
    * @throws InstallException
    */
   private void displayList(NITreeNode parent, Vector v) throws InstallException
   {
      int elements;

      if ((elements = v.size()) == 0)
      {

         // for now... check if the size of the Vector is 0

         return;
      }

      for (int i = 0; i < elements; i++)
      {

         // we can't just check it at the container level...
         // we have to look at the elements of the vector and
         // then check the class names.

         BRObject element = ((NITreeData) v.elementAt(i)).getbrObject();
         String nodeChild = element.getName();
         String objName = nodeChild;

         // filter out the Internet NameSpace
         // otherwise, we want to keep the object(s)

         if (((!nodeChild.equalsIgnoreCase("Internet"))
                  || (nodeChild.equalsIgnoreCase("Internet")
                     && browsable.getType(nodeChild).equalsIgnoreCase("Namespace") == false) ))
         {
            boolean result = browsable.qualify(nodeChild);

            if (result == true)
            {
               browsable.append(objName);
               element.setName(browsable.getPath());
               browsable.remove();
               element.setAuthenticated(false);
               element.setImage(getImage(element.getClassName()));
               ImageIcon nodeImage =  new ImageIcon(element.getImage());

               NITreeData data = new NITreeData(objName, nodeImage);
               data.setbrObject(element);
               NITreeNode actualNode = new NITreeNode(data);
               actualNode.setUserObject(data);

               if (element.isContainer() != true)
               {                // only add the non-containers
                  if(multiselect)    //add ToolTips to the list if it is multiselect
                  {
                   String	toolTip = browsable.getQualifierDescription(browsable.getPath());
                   data.setToolTip(toolTip);
                   }
                  listdata.addElement(data);
                  listPanel.setListData(listdata);
               }
            }
         }
      }
   }

   /**
    * Method returnButtonPressed()
    *
    * @return
    */
   public int returnButtonPressed()
   {

      return buttonPressed;
   }

   /**
    * Method retNextNode()
    *
    * @param currentNode
    * @param firstchar
    *
    * @return
    */
   private TreePath retNextNode(TreePath currentNode, char firstchar)
   {

      NITreeData nodeData;
      TreePath nextPath = null;
      int rows = treePanel.getRowCount();
      int startRow = treePanel.getRowForPath(currentNode);
      startRow += 1;//start one value further from the selected one

      for (int i = startRow; i < rows; i++)
      {

         nextPath = treePanel.getPathForRow(i);

         if (nextPath != null)
         {
            NITreeNode nextnode = (NITreeNode) nextPath.getLastPathComponent();
            nodeData = (NITreeData) nextnode.getUserObject();
            // A node with an empty name would throw here.
            char nextchar = nodeData.getName().charAt(0);

            if (!Character.isDigit(firstchar))
            {
               firstchar = Character.toLowerCase(firstchar);

            }

            if (!Character.isDigit(nextchar))
            {
               nextchar = Character.toLowerCase(nextchar);

            }

            if (firstchar == nextchar)
            {

               // we have found a Node starting with the character we want

               return nextPath;
            }

         }

      }

      return null;
   }

   /**
    * Method getSelectedItems()
    *
    * @return
    */
   public String[] getSelectedItems()
   {

      // this method calls for the string[] to be populated with the
      // String version of the objects

      if(selectList.size() > 0)
      {

         int size = selectList.size();
         String[] selectedObjects = new String[size];
         selectList.copyInto(selectedObjects);
         return selectedObjects;

      }

      return null;
   }

   /**
    * The Class BrowseTreeCellRenderer is custom cell renderer class that displays the cell in required fonts, colors.
    */
   public static class BrowseTreeCellRenderer extends JLabel implements TreeCellRenderer
   {
           private final Browser browser;
      public BrowseTreeCellRenderer(Browser browser)
      {
         super();
         this.browser = browser;
      }

      public Component getTreeCellRendererComponent(JTree tree, Object tvalue, boolean selected, boolean
                      expanded, boolean leaf, int row, boolean hasFocus)
      {
         NITreeNode value = (NITreeNode) (tvalue);
         NITreeData tData = (NITreeData)value.getUserObject();
         ToolKit toolkit = new ToolKit();
         this.setFont(toolkit.getFont());

         setText(tData.getName());

      	if(tData.getToolTip() != null)	//want to show tooltips without clicking the mouse button
         {
            ToolTipManager.sharedInstance().registerComponent(this);
            setToolTipText(tData.getToolTip());
         }
         setForeground(Color.black);

         this.selected = selected;
         ImageIcon nodeImage = tData.getIcon();
         ImageIcon expandIcon = tData.getExpandedIcon();

         if ((expanded) && (nodeImage != null))
            setIcon(nodeImage);
         else if ((!expanded) && (!leaf) && (expandIcon != null))
            setIcon(expandIcon);
         else if (nodeImage != null)
            setIcon(nodeImage);

         return this;
      }

      public void paint(Graphics g)
      {
         // Background - dependent on selected

         if (selected == true)
         {
            g.setColor(SystemColor.activeCaption);
            setForeground(Color.white);
         }
         else
         {
            setForeground(Color.black);
            g.setColor(Color.white);
         }
         // Paints 5 pixels past the label width so the highlight covers the gap before the text.
         g.fillRect(0, 0, getWidth() + 5, getHeight() - 1);

         super.paint(g);
      }

      private boolean selected;
   }

   public static class SelectListCellRenderer extends JLabel implements ListCellRenderer
   {

      // we have String items in the select list

      /**
       * Constructor for a SelectListCellRenderer.
       *
       * @param browser
       */
      public SelectListCellRenderer(Browser browser)
      {
         super();
         selected = false;
         this.browser = browser;
      }
      private final Browser browser;
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
         boolean cellHasFocus)
      {

         ToolKit toolkit = new ToolKit();
         this.selected = isSelected;

         setForeground(Color.black);
         setFont(toolkit.getFont());

         String itemString = (String) value;
         setText(itemString);

         return this;
      }

      public void paint(Graphics g)
      {
         if (selected == true)
         {
            g.setColor(SystemColor.activeCaption);
            setForeground(Color.white);
         }
         else
         {
            setForeground(Color.black);
            g.setColor(Color.white);
         }
         g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
         super.paint(g);
      }

      private boolean selected;
   }

   static class treePanelKeyListener extends KeyAdapter
   {
               final Browser browser;

      private treePanelKeyListener(Browser browser)
      {
         this.browser = browser;
      }

      public void keyPressed(KeyEvent e)
      {
         TreePath searchPath = null;

         Object obj = null;
         obj = e.getSource();
         obj = null;

         // keyModifiers = 1 implies Shift key and Control key generates modifier with value 2
         int shiftPressed = e.getModifiers();
         // Only the shift bit is kept.
         shiftPressed = shiftPressed & KeyEvent.SHIFT_MASK; // 0x01 means shift key pressed
         int keyCode = e.getKeyCode();
         TreePath tempPath = browser.treePanel.getSelectionPath();
         if(tempPath != null)
         {    //make sure you have the latest selected path in selectedPath
            browser.selectedPath = tempPath;
         }
         if(keyCode == KeyEvent.VK_SPACE)
         {
            // Space is handled after the tree has processed the key event itself.
            SwingUtilities.invokeLater(new BrowserTreeKeyRunnable(this));
         }
         else if (Character.isLetterOrDigit(e.getKeyChar()))
         {
            searchPath = browser.retNextNode(browser.selectedPath, e.getKeyChar());

            if (searchPath != null)
            {
               browser.treePanel.setSelectionPath(searchPath);

               // use the int value of rows.

               browser.treePanel.scrollRowToVisible(browser.treePanel.getLeadSelectionRow());
               browser.treeScroll.revalidate();
               browser.treeScroll.repaint();

            }

         }
      }

   }

   //This listener is to make the last selected node on th either panel (tree / table) to be
   //highlighted on focus change from one panel to another ...
   private static class treePanelFocusListener extends FocusAdapter
   {
      private final Browser browser;

      private treePanelFocusListener(Browser browser)
      {
         this.browser = browser;
      }

      public void focusLost(FocusEvent e)
      {
         browser.becauseofFocus = false;
      }

      public void focusGained(FocusEvent e)
      {
         // Restores the last recorded tree selection when focus returns, and marks the change as
         // caused by focus so pending multi-selections are cleared.
         if(browser.selectedPath != null)
         {
            browser.becauseofFocus = true;
            NITreeData treeData = (NITreeData)((NITreeNode)browser.selectedPath.getLastPathComponent())
                     .getUserObject();
            browser.treePanel.setSelectionPath(browser.selectedPath);
         }
      }

   }

   /** The listPanelFocusListener selects the either the item that is selected else select the first item from the list 
    */
   private static class listPanelFocusListener extends FocusAdapter
   {
               private final Browser browser;

      private listPanelFocusListener(Browser browser)
      {
         this.browser = browser;
      }

      public void focusLost(FocusEvent e)
      {
         browser.becauseofFocus = false;
      }

      public void focusGained(FocusEvent e)
      {

         browser.becauseofFocus = true;

         // if the user has not selected anything from the list but selected
         // a folder from the tree, then just select the item from the list

         if (browser.listPanel.getSelectedValue() == null && browser.lastselectedNode == null)
         {

            if (browser.listdata != null && !browser.listdata.isEmpty())
               browser.listPanel.setSelectedValue(browser.listdata.elementAt(0), true);

         }
         else if (browser.lastselectedNode != null && browser.listdata != null
                  && !browser.listdata.isEmpty())
         {

            // you want to match the last item you clicked on in the list with the name of the item in the listdata
            // and if you get no matches, set it to the first item. otherwise just select it

            NITreeData data = null;

            Enumeration en = browser.listdata.elements();

            while (en.hasMoreElements())
            {
               data = (NITreeData) en.nextElement();

               // get the string from the Data

               if (browser.lastselectedNode.getName().equals(data.getName()))
               {

                  // match, so break

                  break;
               }
            }

            if (data != null)
            {
               int i = browser.listdata.indexOf(data);               
               browser.listPanel.setSelectedValue(browser.listdata.elementAt(i), true);
            }
            else
               browser.listPanel.setSelectedValue(browser.listdata.elementAt(0), true);

         }

      }

   }

   private class AddButton implements ActionListener
   {

      public void actionPerformed(ActionEvent e)

      {
         try
         {
            NITreeData data = null;

            // With nothing queued, the current tree selection is added instead, if one exists.
            if (lastselectedNodes.isEmpty()) // IF no nodes are selected (shift +ctrl+ clicked) just add the last selected one
            {

               NITreeNode lastSelNode = (NITreeNode) selectedPath.getLastPathComponent();
               if (lastSelNode == null)
                  lastSelNode = null;
               else if (treePanel.isSelectionEmpty() == false) lastselectedNodes.addElement(lastSelNode.getUserObject());
            }

            for (int i = 0; i < lastselectedNodes.size(); i++)
            {

               data = (NITreeData) lastselectedNodes.elementAt(i);

               // see if currentObjectis on the list...
               // if not add, if so don't

               if ((Browser.this.data.onAdd(browsable, data.getName()) == true)
                         && !selectList.contains(data.getbrObject().getName()) )
               {
                  selectList.addElement(data.getbrObject().getName());

                  // force a rebuild on the list, and redisplay the list

                  selectlistPanel.setListData(selectList);
                  selectedScroll.revalidate();
                  selectedScroll.repaint();
               }
            }
            lastselectedNodes.removeAllElements();
         }
         catch (InstallException ie)
         {
            Util.printToFile(ie,new String(outputPath));         
         }
      }
   }

   private class CancelButton implements ActionListener
   {

      public void actionPerformed(ActionEvent ev)
      {
         buttonPressed = CANCEL;

         // if cancel was pressed, then be sure to reset the application
         // to the nds location it was at when it entered.

         browsable.setPath(savePath);

         // remove all items in the selectList

         if (selectList.size() > 0) selectList.removeAllElements();
         cleanUpAndDispose();
      }
   }

   private class OkButton implements ActionListener
   {

      public void actionPerformed(ActionEvent ev){
        try{
          // Single-select mode takes whatever is in the text field. The dialog closes only when
          // validate accepts it; otherwise an error is shown and the dialog stays open.
          if(!multiselect){
            String tpathTextField = fileNameTF.getText();
            browsable.setPath(tpathTextField);
          }else if(selectList.size() == 0){

            if(!((lastselectedNode == null) && ((NITreeNode) selectedPath.getLastPathComponent()) == null)){
              if(data != null){
                if(data.onAdd(browsable, null) == true){
                  MessageBox mb =new MessageBox(frame,mf.
                                                getMessage("Browser.selectionError"),mf.getMessage("Browser.selectionErrorDesc"),6, 3);

                  int result = mb.display();
                  mb.dispose();

                  // 3 is the MessageBox result that confirms closing without a selection.
                  if (result == 3){
                    cleanUpAndDispose();
                    buttonPressed = OKAY;
                  }
                  return;

                }
                else{
                  // For some reason it wasn't selected...
                  // and DataQualifieronAdd validated it.

                  cleanUpAndDispose();
                  buttonPressed = OKAY;
                  return;
                }

              }else{
                // if it isn't a data qualifier, the go home
                cleanUpAndDispose();
                buttonPressed = OKAY;
                return;
              }

            }else{
              cleanUpAndDispose();
              buttonPressed = OKAY;
              return;
            }

          }

          buttonPressed = OKAY;
          if(browsable.validate(false, false) == true)
            cleanUpAndDispose();
          else{
            new MessageBox(frame, mf.getMessage("Browser.validationError"), mf.getMessage("Browser.validationErrorDesc"));
          }
        }
        catch (InstallException ie)
        {
          Util.printToFile(ie,new String(outputPath));
        }
      }

   }

   private class RemoveButton implements ActionListener
   {

      public void actionPerformed(ActionEvent e)
      {
         try
         {
            int index;
            String removeString;

            // see if it is selected and remove it in that event
            index = selectlistPanel.getSelectedIndex();

            if (index != -1)
            {

               removeString = (String) selectList.elementAt(index);

               if(data != null)
               {
                  data.onRemove(browsable, removeString);

               }

               // remove the object

               selectList.removeElementAt(index);

               // force a rebuild on the list, and redisplay the list

               selectlistPanel.setListData(selectList);
               selectedScroll.revalidate();
               selectedScroll.repaint();

            }

         }
         catch (InstallException ie)
         {
            Util.printToFile(ie,new String(outputPath));         
         }
      }
   }

   private class BrowserTextField implements ActionListener
   {

      public void actionPerformed(ActionEvent ev)
      {
         try
         {
            path = fileNameTF.getText();
            browsable.setPath(path);
            listPanel.removeAll();
            // Rebuilds from the typed path. setUpTree reuses the existing root and walks the new
            // path.
            setUpTree();
         }
         catch (InstallException e)
         {
            Util.printToFile(e,new String(outputPath));         
         }
      }
   }

   /**
    * Method getBrowserTitle()
    *
    * @return
    */
   public static String getBrowserTitle()
   {
      PropertiesMsgFile temp = new PropertiesMsgFile();
      return temp.getMessage("Browser.brTitle");
   }

   /**
    * Method setDOSfastAccess()
    *
    * @param enable true only for the duration of the browse.
    * set it back to false when the browse session was over.
    */
   private static void setDOSfastAccess(boolean enable)
   {
      // The directory cache is cleared on every switch, so entries never outlive a browse session.
      LocalFileLocationImpl.resetIsDirCache();
      LocalFileLocationImpl.setLocalImplCacheState(enable);
   }

}
