/*
 * Shows a window listing installed products, lets the user remove a selected product, and starts
 * an install from a source location and response file that the user picks. The constructor builds
 * the table and buttons, starts a service thread, and restores the last source location from a
 * saved settings file. Button handlers only set queue and notify that thread, which then does the
 * install or remove work away from the event thread. An install either copies the response file,
 * sp.db and jar files into local directories, extends NIPATH and launches runsetup.ncf, or, for
 * .ips/.ils/.ics scripts, restarts NWCONFIG.NLM with a command line built from the location. The
 * nested NISetupUI dialog blocks its caller in display() until OK, Cancel or close, and writes its
 * choices directly into the owner's location, templateName and description fields.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.ui.NITableCellRenderer;
import com.novell.application.install.ui.NITableModel;
import com.novell.application.install.ui.Space;
import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.StreamMetaData;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.InputStream;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * This is the main class file for Java Nisetup. It controls the GUI and handles
 * product installs and removes.
 *
 */

public class NISetup
extends JFrame
implements ActionListener, Runnable, ListSelectionListener, WindowListener
{
    Setup setup;
    static final String template = "/TEMPLATE=";

    Font font;
    PropertiesMsgFile mf;
    /**
     * Source location shared with NISetupUI, which sets its path, user, context and tree. The
     * constructor seeds it from the saved settings file, and the install methods read it
     * afterwards.
     */
    FileLocation location;
    /**
     * Destinations chosen in copyFiles. jarDest and libDest are assigned only in the branch where
     * Util.getOStype() returns 1; the other branch sets only dataDest.
     */
    FileLocation dataDest, jarDest, libDest;
    /**
     * Response or script file name, relative to location. It is restored from the saved file (an
     * empty string when that key is missing), overwritten by the dialog, and set to product.ni
     * once copyFiles has stored the file under that name.
     */
    String templateName;
    String description;
    Driver driver;

    /**
     * Runs run(), and also serves as the monitor that run waits on and that actionPerformed
     * notifies.
     */
    Thread serviceThread;
    /**
     * Pending request for the service thread: actionPerformed sets INSTALL or REMOVE, and run
     * resets it to EMPTY after each pass. Its initial 0 matches no state, so the first pass of run
     * does nothing but wait.
     */
    int queue;
    /**
     * Compared with the value returned by NISetupUI.display, which uses the same 1 and 2 for OK
     * and Cancel.
     */
    final int OK_BUTTON = 1;
    final int CANCEL_BUTTON = 2;
    final int HEIGHT = 300;
    final int WIDTH = 450;
    private final int MAX_PATH_SIZE = 255;

    FeButton okButton, 
	     installButton, 
	     helpButton, 
	     removeButton; 

    JLabel title;

    // states, okay to perform certain operations
    static final int EMPTY = 1;
    static final int CUSTOMIZE = 2;
    static final int INSTALL = 3;
    static final int REMOVE = 4;
    JPanel bottomPanel;
    private JPanel gridWrapper = new JPanel();
    Vector locationList     = new Vector();
    private JTable table;
    private NITableModel model;
    private ListSelectionModel selectionModel;
    JScrollPane sp;
    /**
     * Model index of the single selected row, or -1 when nothing is selected. valueChanged writes
     * it and removeProduct resets it.
     */
    int selectedRow = -1;
    /**
     * Reassigned on each setProductContents call when Util.getOStype() returns 1; it is opened and
     * closed within that call.
     */
    NInPDB Pdb = null;
    /**
     * Settings file sys:\ni\data\nisetup.dat. Its Initialization section holds Full Path, User
     * Name, Response File, Description, Context and Tree; the constructor reads it and
     * findSourceLocation rewrites it.
     */
    ResponseFile 	savedPath = null;
    String		savedPathName = "nisetup.dat";

    public static void main(String args[])
    {
	// The constructor does all the work; the visible frame and the service thread keep the program
	// running after main returns.
	new NISetup(args);
    }

    public NISetup(String args[]) {
	super("");
	String		fullPath = null; // used to cache the last full path to response file directory

	try
	{
	    // Any failure to run this console command is ignored, so setup still starts where the
	    // command cannot run.
	    Runtime.getRuntime().exec("load conlog");
	}
	catch(Exception e)
	{}

	// The driver is configured first because mf and font come from it, and every label and button
	// below uses them.
	driver = new Driver();
	driver.setNITargetRelativeDirectory("nis30");
	driver.setStartType(3);
	mf = driver.getMsgFile();
	font = driver.getFont();
	setTitle(mf.getMessage("NiSetup.ProductListTitle"));
	setIconImage(createImage("computer16.gif"));
	addWindowListener(this);
	// The wait box stays up while the product list loads and is disposed only after the main
	// window is shown.
	PleaseWaitBox wit = new PleaseWaitBox(this, mf.getMessage("Driver.Wait"),mf.getMessage("NiSetup.Loading"));

	setFont(font);
	getContentPane().setLayout(new BorderLayout(10, 8));
	getContentPane().setBackground(Color.white);
	setBackground(Color.white);
	setSize(WIDTH, HEIGHT);

	// put up the title and the table
	title = new JLabel(mf.getMessage("NiSetup.ProductList"));
	title.setFont(font);
	title.setBackground(Color.white);
	// set size and location
	title.setBounds(getInsets().left, getInsets().top, 330, 26);
	title.setSize(300, 40);
	getContentPane().add(title, BorderLayout.NORTH);

        // Must run before setProductContents, which clears selectionModel and model, both of which
        // createTable creates.
        createTable();

	// set up the contents of the product window
	setProductContents();

	// The form layout ties the scroll pane to all four edges of the wrapper, so the table fills
	// the center area.
	gridWrapper.setLayout(new XmFormLayout("Tree.top=form.top,Tree.bottom=form.bottom,Tree.left=form.left,Tree.right=form.right"));
	gridWrapper.add("Tree",sp);
	gridWrapper.setBackground(Color.white);
	getContentPane().add(gridWrapper, BorderLayout.CENTER);

	// put up the bottom buttons
	bottomPanel = new JPanel();
	removeButton = new FeButton(mf.getMessage("FeButton.Remove"));
	removeButton.addActionListener(this);
	installButton = new FeButton(mf.getMessage("FeButton.Add"));
	installButton.addActionListener(this);
	okButton = new FeButton(mf.getMessage("FeButton.Close"));
	okButton.addActionListener(this);
	helpButton = new FeButton(mf.getMessage("FeButton.Help"));
	helpButton.addActionListener(this);

	// center bottom panel
	JPanel container = new JPanel();
	container.setLayout(new BorderLayout());
	container.add(bottomPanel, BorderLayout.CENTER);

	bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 8));
	bottomPanel.add(removeButton);
	bottomPanel.add(installButton);
	bottomPanel.add(new Space());
	bottomPanel.add(okButton);
	bottomPanel.add(new Space());
	bottomPanel.add(helpButton);
        // note: disable the button by default, and enable it only if the user
        // selects a removable product.
        removeButton.setEnabled(false);
	getContentPane().add(container, BorderLayout.SOUTH);

	// startup the thread which will do the work
	serviceThread = new Thread(this);
	serviceThread.start();

	// build these here so don't have to keep recreating them.
	location = new FileLocation();

	savedPath = new ResponseFile("sys:\\ni\\data\\"+savedPathName);
	try
	{
	  // Any failure here, such as a missing file, leaves fullPath null, and the location then
	  // defaults to A:.
	  savedPath.initialize(false, false);
	  fullPath = savedPath.getString("Initialization", "Full Path");
	}
	catch(Exception e)
	{
	  System.out.println("got an error "+e.getMessage());
	}
	// Only when a path was saved are the other values restored. Missing Response File or
	// Description values become empty strings, so the dialog and the later endsWith checks get
	// non-null text.
	if (fullPath != null)
	{
		location.setPath(fullPath);
		String	user = savedPath.getString("Initialization", "User Name");
		if (user != null)
			location.setUser(user);
		String	response = savedPath.getString("Initialization", "Response File");
		if (response != null)
			templateName = response;
		else
			templateName = "";
		String	desc = savedPath.getString("Initialization", "Description");
		if (desc != null)
			description = desc;
		else
			description = "";
		// The context and tree setters may throw; those exceptions are swallowed so the values
		// already restored still apply.
		try
		{
			String	context = savedPath.getString("Initialization", "Context");
			if (context != null)
				location.setUserContext(context);

			String	tree = savedPath.getString("Initialization", "Tree");
			if (tree != null)
				location.setTree(tree);
		}
		catch(Exception ex) {}

	}
	else
	  location.setPath("A:");

	// The overridden setVisible centers the frame and focuses okButton, so the buttons must exist
	// before this call.
	setVisible(true);
	wit.dispose();

    }

    /**
     * Loads the named image through ZipImage; used here for the frame icon.
     */
    private Image createImage(String filename)
    {
	ZipImage zipImage = new ZipImage();
	return zipImage.getImage(filename);
    } // end-of createImage()

    /**
     * Builds the two-column product table. Because autoCreateColumnsFromModel is off, only the
     * columns added here appear, and both render their cells through NITableCellRenderer with the
     * model.
     */
    private void createTable()
    {
        // create a table with default data model, and no content
	model = new NITableModel();
	table = new JTable(model);

	sp = new JScrollPane(table);
	table.setBackground(Color.white);
	sp.setBackground(Color.white);

	// set up the selection model
        selectionModel = table.getSelectionModel();
        selectionModel.addListSelectionListener(this);
	// Single selection lets valueChanged treat the minimum selected index as the one selected row.
	table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	table.setColumnSelectionAllowed(false);
	table.setShowGrid(false);
	table.setIntercellSpacing(new Dimension(0, 1));
	table.setAutoCreateColumnsFromModel(false);

	// set up the header properties
	JTableHeader header = table.getTableHeader();
	header.setBackground(Color.white);
	header.setUpdateTableInRealTime(false);
	header.setReorderingAllowed(false);
	header.setFont(font);

	// set up the first column
	TableColumn column1 = new TableColumn();
	column1.setCellRenderer(new NITableCellRenderer(model));
	column1.setHeaderValue(mf.getMessage("NiSetup.ProductName"));
	column1.setPreferredWidth(200);
	table.addColumn(column1);

	// set up the second column
	TableColumn column2 = new TableColumn();
	column2.setCellRenderer(new NITableCellRenderer(model));
	column2.setHeaderValue(mf.getMessage("NiSetup.Version"));
	column2.setPreferredWidth(75);
	table.addColumn(column2);

    } // end-of createTable()

    /**
     * Rebuilds the table from scratch. When Util.getOStype() returns 1, it walks the product
     * database one ID at a time: getProductInfo loads the current product, and
     * getStringNextProductID yields the ID for the next pass. For any other value it adds three
     * fixed rows.
     */
    public void setProductContents()
    {
	// clear the current selection and products
	selectionModel.clearSelection();
	model.clearVectors();

        driver.getLogFile();

	// read the products from the product database
        switch (Util.getOStype())
        {
          case 1 :
            Pdb = new NInPDB();
            if (Pdb.open() == 0)
            {
              String productVersion = null;
              String productDesc = null;
              String productID = null;
              String currProductID;
              String nlm = null;

              while (true)
              {
                // On the first pass productID is null; after that it holds the trimmed ID returned
                // at the end of the previous pass. A non-zero return ends the listing.
                if (Pdb.getProductInfo(productID) != 0)
                  break;

  		currProductID = Pdb.getStringCurProductID();
    		productVersion = Pdb.getStringProductVersion();
    		productDesc = Pdb.getStringProductDescription();
		// A product missing either its version or its description is skipped rather than listed
		// with blanks.
		if (productVersion == null || productDesc == null)
		{
			productVersion = null;
			productDesc = null;
		}
		else
		{
			nlm = Pdb.getStringUninstallNLM();
                	// The version cell is the NiSetup.Version message, a space and the trimmed
                	// version, so a stored " 2.1 " shows as that label followed by "2.1". The
                	// fourth value is the command removeProduct later runs.
                	model.addProduct(productDesc.trim(), mf.getMessage("NiSetup.Version")+" "+productVersion.trim(), currProductID, nlm);
		}

		productVersion = null;
		productDesc = null;

    		// The walk stops when there is no next ID, or when the next ID is blank after
    		// trimming.
    		productID = Pdb.getStringNextProductID();
		if (productID == null)
			break;
		productID = productID.trim();
		if (productID.equals(""))
			break;
              }

              // Close is reached only when open returned 0, so a failed open leaves the table
              // empty.
              Pdb.close();
            }
            break;
	  default:
        // These fixed rows carry NiRemove.nlm, which valueChanged accepts, so the remove button
        // can be exercised without a product database.
        model.addProduct("product1", "1.1", "prod1", "NiRemove.nlm");
        model.addProduct("product2", "1.2", "prod2", "NiRemove.nlm");
        model.addProduct("product3", "1.2", "prod2", "NiRemove.nlm");
        break;

      }

    } // end-of setProductContent()

    /**
     * Service loop that handles one queued request per wake-up and then waits on serviceThread
     * again.
     */
    public void run ()
    {
	while(true)
	{
	    // An install always ends with exit(0), whether the dialog was cancelled, copying failed or
	    // a script was launched, so the list window never reappears after an install attempt.
	    if (queue == INSTALL)
	    {
		setVisible(false);
		installProduct();
		exit(0);
	    }
	    else
	      if (queue == REMOVE)
	      {
		setVisible(false);
		Object [] msgVars = new Object[1];
		// The description is read before removeProduct resets selectedRow to -1.
		msgVars[0] = model.getDesc(selectedRow);
       
		PleaseWaitBox wit = new PleaseWaitBox(this, mf.getMessage("Driver.Wait"),mf.getMessage("NiSetup.RemoveProduct",msgVars));
        
		removeProduct();

                // refresh the product list
                if (Util.getOStype() == 1)
		  setProductContents();
		wit.dispose();
		setVisible(true);
                // The selection is gone after a removal, so the button is disabled until
                // valueChanged sees a new removable row.
                removeButton.setEnabled(false);		
	      }
	    queue = EMPTY;
	    try
	    {
		synchronized(serviceThread)
		{
		    serviceThread.wait();
		}
	    } catch(InterruptedException ie) {}
	}

    } // end-of run()

    /**
     * Runs the selected row's uninstall command, then polls the CPDataJV store once a second until
     * the key uninstalldone reads "yes" or the poll limit passes. Every failure (exec, class
     * loading, lookups) is swallowed, so the method always returns and always clears selectedRow.
     */
    public void removeProduct()
    {
	try
	{
	  // If the command cannot be started, the polling below still runs until it times out, unless
	  // the key is already "yes".
	  Runtime.getRuntime().exec(model.getNlm(selectedRow));
	} catch (Exception e) {}

	// now wait for the NLM to set the status in CPData

	int	pollScale = 1000;
	int 	timeOut   = 120;

	CpDataNLM	cpData	=	null;
	try
	{
	  // The store is loaded by class name. If CPDataJV cannot be loaded or cast, the exception
	  // skips polling entirely.
	  cpData = (CpDataNLM) Class.forName("CPDataJV").newInstance();
	  if (cpData != null)
	  {
	    int   count = 0;
	    while(true)
            {
	      String value = cpData.CPDataGet("uninstalldone");
	      if (value != null)
	        if (value.equals("yes"))
	        {
	          // The key is deleted once seen, so the next removal waits for a fresh "yes" rather
	          // than finding this one.
	          cpData.CPDataDelete("uninstalldone");
	          break;
	        }
	      try
	      {
	        count++;
                Thread.currentThread().sleep(pollScale);
	      }
              catch(InterruptedException e) {}

	      // count is raised before each one-second sleep, so with timeOut 120 the loop gives up
	      // after the 121st sleep, about two minutes.
	      if (count > timeOut)
	        break;
  	    }
	  }
	}
	catch (Exception e) {}

        // When Util.getOStype() is not 1, no database refresh follows, so the row is removed from
        // the model here.
        if (Util.getOStype() != 1)
        {
          model.removeProduct(selectedRow);
          selectionModel.clearSelection();
        }
        selectedRow = -1;

    } // end-of removeProduct()

    /**
     * Adds 10 pixels at the top and 7 on the left and right to the frame's own insets; for
     * example, 23/4/4/4 becomes 33/11/4/11.
     */
    public Insets getInsets() {
	Insets old = super.getInsets();
	return new Insets(old.top + 10, old.left + 7, old.bottom, old.right + 7);
    } // end-of getInsets()

    // center the dialog
    public void setVisible(boolean vis) {
	// Centers the window on the screen: a 450x300 frame on a 1024x768 screen is placed at (287,
	// 234).
	if(vis) {
	    Rectangle rc = getBounds();
	    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
	    setLocation((screen.width - rc.width)/2, (screen.height - rc.height)/2);
	    okButton.requestFocus();
	}
	super.setVisible(vis);
    }


    // the selection model, need to keep the selected row position
    public void valueChanged(ListSelectionEvent e)
    {
	int firstIndex = -1;

	ListSelectionModel lsm = (ListSelectionModel)e.getSource();
	if (!lsm.isSelectionEmpty())
	    firstIndex = lsm.getMinSelectionIndex();

	// remember the selcted row
	selectedRow = firstIndex;
	// When the selection is empty, the remove button keeps whatever state it had.
	if (firstIndex == -1)
	  return;

        // now see if remove button should be enabled or not
        String nlmName = model.getNlm(selectedRow);
        if (nlmName != null)
          nlmName = nlmName.toUpperCase();

        if (nlmName != null && (nlmName.indexOf("NIRMV") > -1 || nlmName.indexOf("NIREMOVE") > -1))
          removeButton.setEnabled(true);
        else
          removeButton.setEnabled(false);

    } // end-of valueChanged()


    // the listener for the buttons
    public void actionPerformed(ActionEvent e) {

	// deal with install, help, remove and close
	Object source = e.getSource();
	if (source == installButton)
        {
	    queue = INSTALL;
	    synchronized(serviceThread) {
	        serviceThread.notify();
	    }
	}
	else
          if (source == helpButton)
	  {
	    onHelp();
	  }
	  else
	    if (source == removeButton)
	    {
	      Object [] msgVars = new Object[1];
	      msgVars[0] = model.getDesc(selectedRow);
		
	      MessageBox msg = new MessageBox(this, mf.getMessage("NiSetup.ConfirmTitle"),mf.getMessage("NiSetup.ConfirmMsg", msgVars), 4, 2);
	      int ret = msg.display();
	      msg.dispose();
	      // Only a return of 1 from the confirmation box queues the removal; any other answer
	      // leaves the list unchanged.
	      if (ret == 1)
              {
	        queue = REMOVE;
	        synchronized(serviceThread) {
	          serviceThread.notify();
	        }
              }
	   }
	   else
	     if (source == okButton)
	       exit(0);

    } // end-of actionPerformed()

    /**
     * Ends the whole process. The close button, the window close and every install attempt all
     * come here.
     */
    private void exit(int code)
    {
      System.exit(code);
    } // end-of exit()

    public void onHelp()
    {
	// Opens the productList.html help page through the driver.
	driver.showHelp(this, "productList.html");
    }

    private void log(String errStr)
    {
	System.err.println(errStr);
    }

    /**
    * get command line for executing the Product on a server volume
    */
    private String getLocationIPSCommandLine(boolean fromConsole)
    {
	 // The command is NWCONFIG.NLM followed by b= (the script path), DS c= (a quoted
	 // user.context), p= (the password), TRANSPORT=, a= (the address), and always l=8. An option
	 // is added only when its value is non-empty.
	 String ips = "";
	 String mount = new String("LOAD NWCONFIG.NLM");
	 String server = null;
	 String volume = null;
	 String user = null;
	 String userContext = null;
	 String password = null;
	 String netAddress = null;
	 String transport = null;
	 int	ipsFile = -1;	// this needs to start out with an impossible position
	 String slash = new String("/");		// responsible for server volumes
	 String backslash = new String("\\");	// responsible for DOS partitions
	 String fwdSlash = slash;
	 AuthenticationSession	session = new AuthenticationSession();	

	 // From the console the command keeps its LOAD prefix; otherwise it is just the module name.
	 if (!fromConsole)
	  	mount = "NWCONFIG.NLM";

	System.out.println("location path " + location.getPath());
        System.out.println("convert location path " +Util.convertPathFromTreesToServers(location.getPath()));
	String lpath = location.getPath();
	// Paths containing file: are tokenized as they stand; others are first converted by
	// Util.convertPathFromTreesToServers.
	if (lpath.indexOf("file:") == -1)
        	lpath = Util.convertPathFromTreesToServers(lpath);
	System.out.println("location token " + lpath);

	StringTokenizer st = new StringTokenizer(lpath, "/\\");
	while(st.hasMoreTokens())
	{
	  String token = st.nextToken();

	  System.out.println("location token " + token);
	  // Once a volume is found, every later token is appended as a subdirectory and is never
	  // checked as a keyword. For example, the tokens Servers, SRV1, FileSystem, VOL1, dir give
	  // server SRV1 and volume VOL1:/dir.
	  if (volume != null)
	  {
	    System.out.println("location path 1 " + volume);
	    volume = volume.concat(fwdSlash+token);
	    System.out.println("location path 2 " + volume);
	    continue;
	  }
			
	  // The token after file: is the volume. A two-character volume such as C: switches the
	  // separator, so file:/C:/dir/x gives C:\dir\x.
	  if (token.equalsIgnoreCase("file:"))
	  {
	    // save the server volume
	    if (st.hasMoreTokens())
	      volume = st.nextToken();

            // a two-character volume is a DOS drive, so use backslashes
            if (volume.length() == 2)
              fwdSlash = backslash;

	    System.out.println("location volume " + volume);
	    continue;
	  }

	  // Only a Servers token sets ipsFile to 0, which is what later pulls user and session
	  // credentials into the command.
	  if (token.equalsIgnoreCase("Servers"))
	  {
		if (st.hasMoreTokens())
	    	{
			server = st.nextToken();
			ipsFile = 0;
	    	}
		System.out.println("location server " + server);
		continue;
	  }
	  
	  if (token.equalsIgnoreCase("FileSystem"))
	  {
		// save the server volume
	    	if (st.hasMoreTokens())
			volume = st.nextToken() + ":";
	    	System.out.println("location volume " + volume);
	    	continue;
	  }
	}
	// for a server location, take the user and the session credentials
	if (ipsFile == 0)
	{
		try
		{
			user = location.getUser();
			userContext = location.getUserContext();

			// Any exception while reading the location or the session leaves the remaining values
			// null, so their options are left out of the command.
			AuthenticationSession	sess = session.getSession(location.getTreeName());
			password = sess.getPassword();
			netAddress = sess.getDomainAddress();
			transport = sess.getDomainAddressType();
		} catch (Exception e) {}
	}

	
	// Continuing the Servers example with templateName prod.ips, this appends "
	// b=SRV1/VOL1:/dir/prod.ips". Without a volume, no b= option is added at all.
	if (volume != null)
	{
		if (server != null)
                   mount = mount.concat(" b="+server+fwdSlash+volume+fwdSlash+templateName); 
		else
                   mount = mount.concat(" b="+volume+fwdSlash+templateName); 
	}
	if (user != null && !user.equals(""))
	{
		mount = mount.concat(" DS c="+"\""+user);
		if (userContext != null && !userContext.equals(""))
			mount = mount.concat("."+location.getUserContext());
		mount = mount.concat("\"");
	}
	if (password != null && !password.equals(""))
		mount = mount.concat(" p="+password);
	if (transport != null && !transport.equals(""))
		mount = mount.concat(" TRANSPORT="+transport);
	if (netAddress != null && !netAddress.equals(""))
		mount = mount.concat(" a="+netAddress);
	
	mount = mount.concat(" l=8");
	ips = mount;

	// keep the password out of the log
	String logged = ips;
	if (password != null && !password.equals(""))
		logged = ips.replace(" p="+password, " p=****");
	System.out.println("location command " + logged);
	return ips;
    }

    /**
     * Asks for the source location, then takes one of two paths depending on the response file's
     * extension: copy the files locally and launch runsetup.ncf, or restart NWCONFIG.NLM directly
     * on the script.
     */
    public void installProduct()
    {
	// this cleans out the CPDATA unintall information
	if (Util.getOStype() == 1)
    	  clearCpData();       	
	
	// A cancelled dialog returns here, and run then exits the program.
	if (findSourceLocation() != 0)
		return;

	// Only all-lower or all-upper .ips, .ils and .ics suffixes take the script path; any other
	// name, including a mixed-case suffix such as .Ips, is copied.
	if (!templateName.endsWith(".ips") && !templateName.endsWith(".IPS") && !templateName.endsWith(".ils") && !templateName.endsWith(".ILS") && !templateName.endsWith(".ics") && !templateName.endsWith(".ICS"))
        {
	  PleaseWaitBox wit = new PleaseWaitBox(this, mf.getMessage("Driver.Wait"),mf.getMessage("Progress.Copying"));
	  int ret = copyFiles(templateName);
	  if (ret != 0)
          {
	    wit.dispose();
	    return;
          }
          // copyFiles stored the response file as product.ni in dataDest, so the rest of this path
          // works on that name.
          templateName = "product.ni";
          // NIPATH is extended and the response file edited before the log is closed and
          // runsetup.ncf is started; a failure to launch is ignored.
          setClassPath();
          editResponseFile(templateName);
          driver.closeLogFile();
          try
          {
            String cmd[] = new String[1];

            cmd[0] = "sys:/ni/bin/runsetup.ncf";
            Runtime.getRuntime().exec(cmd);
          }
          catch (Exception ioe) {}
        }
        else
	{
          try
	  {

	    PleaseWaitBox wait = new PleaseWaitBox(this, mf.getMessage("Driver.Wait"), mf.getMessage("NiSetup.LaunchScript"));

	    // NWCONFIG.NLM is unloaded first, and the new command is sent only if the module is
	    // confirmed gone; otherwise the user sees the unload-failure message.
	    RemoteNLMProxy	rNwConfig = new RemoteNLMProxy(null);

	    // unload NWCONFIG
	    rNwConfig.unloadRemoteNLM("NWCONFIG.NLM");
            if (!rNwConfig.isNLMLoaded("NWCONFIG.NLM"))
	      // now launch NWCONFIG from the location of the script file to be executed
	      rNwConfig.executeConsoleCommand(getLocationIPSCommandLine(false)); 
            else
              new MessageBox(this,mf.getMessage("NiSetup.MessageTitle"), mf.getMessage("NiSetup.UnloadFailure"), 3, 3);

	    wait.dispose();
	   }
	   catch (Exception e)
           {
	     e.printStackTrace();
           }
	}
    }

    /**
     * Deletes the cpdata1 to cpdata7 keys and uninstalldone from the CPDataJV store, so a later
     * removal does not act on a stale "yes". A missing class or any failed delete is ignored.
     */
    private void clearCpData()
    {
      CpDataNLM	cpData	=	null;

      try
      {
	cpData = (CpDataNLM) Class.forName("CPDataJV").newInstance();

        if (cpData != null)
        {
	  cpData.CPDataDelete("cpdata1");
          cpData.CPDataDelete("cpdata2");
          cpData.CPDataDelete("cpdata3");
          cpData.CPDataDelete("cpdata4");
          cpData.CPDataDelete("cpdata5");
          cpData.CPDataDelete("cpdata6");
          cpData.CPDataDelete("cpdata7");
          cpData.CPDataDelete("uninstalldone");
        }
      }
      catch (Exception e) {}
    }

    /**
     * Shows the source dialog and blocks until it closes. Cancel returns -1 with nothing saved. OK
     * copies the typed location into location and rewrites the settings file, ending the writes
     * with putString(null, null, null), as editResponseFile also does.
     */
    private int findSourceLocation()
    {
	NISetupUI multiPane = new NISetupUI(this, mf, font);
	if (multiPane.display() == CANCEL_BUTTON)
		return -1;

	location.setPath(multiPane.getLocationString());
    	// The saved user name, response file and description are whatever the dialog left in the
    	// owner's fields, so the next start shows them again.
    	savedPath.putString("Initialization", "Full Path", multiPane.getLocationString());
    	savedPath.putString("Initialization", "User Name", location.getUser());
    	savedPath.putString("Initialization", "Response File", templateName);
	savedPath.putString("Initialization", "Description", description);

	try
	{
	  // The context and tree getters may throw; in that case those two keys are left unwritten but
	  // the others are kept.
	  savedPath.putString("Initialization", "Context", location.getUserContext());
	  savedPath.putString("Initialization", "Tree", location.getTreeName());
	} catch(Exception ex) {}
	savedPath.putString(null, null, null);
	System.out.println("saved path "+multiPane.getLocationString());

	location.setMediaDescription("Install");
	location.setMediaFileName("product.ni");

	multiPane.dispose();
	return 0;
    }

    /**
     * Copies the chosen response file into dataDest as product.ni, then copies sp.db from the
     * install subdirectory, then unpacks the jar files. Returns -1 as soon as either file copy
     * fails; otherwise returns 0.
     */
    private int copyFiles(String file)
    {
        switch (Util.getOStype())
        {
          case 1:
            dataDest         = new FileLocation();
            dataDest.setPath( "sys:/ni/data" );
            jarDest          = new FileLocation();
            jarDest.setPath( "sys:" );
            libDest          = new FileLocation();
            libDest.setPath( "sys:/ni/lib" );
            try
            {
              // Validation failures are ignored, so a copy into a directory that could not be
              // validated fails later in copyFile instead.
              dataDest.validate(false, true);
              jarDest.validate(false, true);
              libDest.validate(false, true);
            }
            catch (Exception e) {}
            break;
          default:
            dataDest         = new FileLocation("c:/ni~sbunch/ni/bin");
            break;

        }

        FileLocation temp = null;
	try
        {
          // temp is the same object as location, so appending /install below changes the shared
          // location. For example, sys:/src becomes sys:/src/install; copyJarFiles then reads
          // sys:/src/install/jar, and editResponseFile strips the suffix back to sys:/src.
          temp = location;
	}
        catch(Exception e) {}

	String name = new String(file);
	String dest = new String("product.ni");
	

	if (copyFile(name, dest, temp, dataDest) == -1)
		return -1;

        NINativeRoutines natives = new NINativeRoutines();
        BitSet set = new BitSet();

        set.set(3);
        set.set(4);
        set.set(1);
        // Sets stream attributes on the copied product.ni through the native routines, using the
        // same bit set that deleteFile later extends.
        natives.setStreamAttributes(dataDest.getLocalPath()+"/product.ni", set);

	String path = temp.getPath() + "/install";
	temp.setPath(path);
	name = new String("sp.db");
	dest = new String("sp.db");

	if (copyFile(name, dest, temp, dataDest) == -1)
		return -1;

	// now copy and expand the jar files from the install source
	copyJarFiles();
	
	return 0;
    }

    /**
     * Copies a file under its own name.
     */
    private int copyFile(String name, FileLocation from, FileLocation to)
    {
    	return copyFile(name, name, from, to);
    }

    /**
     * Reads the source's attributes and timestamp first, so the copy can carry them; if that
     * lookup fails they stay null and the copy goes ahead without them. Any exception from the
     * copy itself gives -1, and success gives 0.
     */
    private int copyFile(String nameFrom, String nameTo, FileLocation from, FileLocation to)
    {
	BitSet attr        = null;
	Date dateAndTime   = null;
	CopyEngine cEngine = new CopyEngine();

	try {
		InputStream stream = from.getInputStream(nameFrom);
		if (stream != null)
		{
			StreamMetaData metaData = from.getStreamMetaData(nameFrom);

			if (metaData != null)
			{
				attr = metaData.getStreamAttributes();
				dateAndTime = metaData.getStreamDateAndTime();
			}
			stream.close();
		}
	} catch(Exception e) {}

	try
	{

	cEngine.copy(from, to, nameFrom, nameTo, 9L, null, dateAndTime, attr, null);

	} catch(Exception e) 
        {
		return -1;
	}

	return 0;
    }

    private void copyLibFiles()
    {
	CopyEngine cEngine   = new CopyEngine();
	FileLocation location = new FileLocation();
        location.setPath(this.location.getPath()+"/install/lib");

	try
	{
		location.validate(false, false);
	}
	catch(Exception e)
	{}

	try
	{
		Enumeration fileList = location.list();
		while (fileList.hasMoreElements())
		{
			String element = (String) fileList.nextElement();
			String name = element.toUpperCase();

			if (name.endsWith( ".JAR" ) || name.endsWith( ".CLASS" ))
			{
				cEngine.copy(location, libDest, name, name);
			}
		}
	}
	catch(Exception e)
	{}

    } // end-of copyLibFiles

    /**
     * Copies every .JAR file from the jar subdirectory of location into jarDest, extracts it with
     * the jar tool, then deletes the copy. An exception at any file ends the loop and leaves the
     * remaining files untouched.
     */
    private void copyJarFiles()
    {
	CopyEngine cEngine   = new CopyEngine();
	FileLocation location = new FileLocation();
        location.setPath(this.location.getPath()+"/jar");

	try
	{
		location.validate(false, false);
	}
	catch(Exception e)
	{ System.out.println("error validating jar source");}

	try
	{
		Enumeration fileList = location.list();
		// A null listing means there is nothing to unpack, and the method returns quietly.
		if (fileList == null)
			return;
		while (fileList.hasMoreElements())
		{
			String element = (String) fileList.nextElement();
			String name = element.toUpperCase();

			if (name.endsWith( ".JAR"))
			{
				cEngine.copy(location, jarDest, name, name);
                                // execute jar to expand the copied file
                                String cmd[] = new String[4];
                                cmd[0] = "jar";
                                cmd[1] = "-J-envCWD=\\";
                                cmd[2] = "-xf";
                                cmd[3] = "sys:\\"+name;
                                // waitFor makes extraction finish before deleteFile removes the
                                // archive it reads.
                                Runtime.getRuntime().exec(cmd).waitFor();
                                // now delete the copied jar
                                deleteFile("sys://"+name);
			}
		}
	}
	catch(Exception e)
	{}

    } // end-of copyJarFiles


    /**
     * Sets stream attributes on the file through the native routines, then deletes it; the result
     * of delete is not checked.
     */
    private void deleteFile(String filePath)
    {
        NINativeRoutines natives = new NINativeRoutines();
        BitSet set = new BitSet();

        set.set(3);
        set.set(4);
        set.set(1);
        set.set(2);
        natives.setStreamAttributes(filePath, set);

	File delFile = new File(filePath);
        delFile.delete();

        filePath = null;
        delFile  = null;
        natives  = null;
        set      = null;
      
    } // end-of deleteFile()

    /**
     * Finds .zip and .jar files in the lib directory that are not already named in java.class.path
     * and adds them to NIPATH. When Util.getOStype() returns 1, it runs one ENVSET command per
     * file; otherwise it runs a single SET NIPATH with the whole current class path. It then
     * pauses 5000 ms.
     */
    private void setClassPath()
    {
      String libSource ;

      switch (Util.getOStype())
      {
        case 1:
          libSource = new String( "SYS:\\NI\\LIB" );
          break;
        default:
          libSource = new String( "c:/ni~sbunch/ni/lib" );
          break;

      }
      String oldClassPath = System.getProperty("java.class.path");
      StringBuffer classPath = new StringBuffer(oldClassPath);
      // now append the lib directory
      StringBuffer libNew = new StringBuffer();

      String check = new String(classPath);
      check = check.toUpperCase();

      FileLocation location = new FileLocation(libSource, null, null, null, null);
      try
      {
	Enumeration fileList = location.list();
	while (fileList.hasMoreElements())
	{
	  String element = (String) fileList.nextElement();
	  String temp = element.toUpperCase();

	  // The name is upper-cased and compared against the upper-cased class path as a plain
	  // substring. For example, a.jar in the lib directory is added as ";SYS:\NI\LIB/a.jar" only
	  // if "A.JAR" appears nowhere in the class path.
	  if (className(temp))
	    // now, check if this jar is already in the class path list
	    // if it is, then don't add it
	    if (check.indexOf(temp) == -1)
	        libNew.append(";"+libSource+"/"+element);
	}
      }
      catch(Exception e)
      {}

      switch (Util.getOStype())
      {
        case 1:
          try
          {
            StringTokenizer st = new StringTokenizer(libNew.toString(), ";");
	    while (st.hasMoreTokens())
            {
	  	String token = st.nextToken();
	  	Runtime.getRuntime().exec("ENVSET NIPATH=$NIPATH;"+token.trim());
	    }
            Util.delay(5000);
          } catch (Exception e) {}
          break;
        default:
          try
	  {
	    Runtime.getRuntime().exec("SET NIPATH="+classPath);
            Util.delay(5000);

	  } catch (Exception e) {}
      }

    } // end-of setClassPath

    /**
     * True for names ending in .ZIP or .JAR, except NISETUP.JAR. Callers pass upper-cased names,
     * because the comparison is case-sensitive.
     */
    public boolean className(String cName)
    {
	int		size = 2;
	String[] name = new String[size];

	name[0] = ".ZIP";
	name[1] = ".JAR";

	for (int index=0; index<size; index++)
	  if (cName.endsWith(name[index]) && !cName.endsWith("NISETUP.JAR"))
	    return true;

	return false;
    }

    /**
     * Opens the copied response file in dataDest and writes the source path, with any trailing
     * install removed, as both Install Full Path and Install Zip Path. Failures are only printed.
     */
    private void editResponseFile(String templateName)
    {
	try {
		ResponseFile newRF = new ResponseFile(dataDest.getLocalPath() +"/"+ templateName);
		newRF.initialize(false, false);
		String fullPath = removeInstallSubpath(location.getPath());
		newRF.putString("Initialization", "Install Full Path", fullPath);
		newRF.putString("Initialization", "Install Zip Path", fullPath);
		newRF.putString(null, null, null);
	} catch(Exception e) {
		System.out.println("Error writing response file");
	}
    }

    /**
     * Drops a trailing install component, ignoring case. For example, "SYS:\SRC\Install" becomes
     * "SYS:\SRC", "sys:/src/install" becomes "sys:/src", "srcINSTALL" becomes "src" and "INSTALL"
     * becomes "". A ".install" suffix or any other ending leaves the path unchanged.
     */
    private String removeInstallSubpath(String path)
    {
	String upperPath = path.toUpperCase();
	int source=0;
	int length=0;

	if (upperPath.endsWith("\\INSTALL"))
	  length = upperPath.lastIndexOf("\\INSTALL");
	else
	  if (upperPath.endsWith("/INSTALL"))
	    length = upperPath.lastIndexOf("/INSTALL");
	  else
	    if (upperPath.endsWith(".INSTALL"))
              return path;
            else
              if (upperPath.endsWith("INSTALL"))
                length = upperPath.lastIndexOf("INSTALL");
              else
                return path;

	return path.substring(source, length);
    }


    /**
     * Closing the list window ends the process, just like the close button.
     */
    public void windowClosing(WindowEvent e) {
      exit(0);
    }
    public void windowClosed(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowActivated(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}

    // dialog for selecting the install source and response file
    static class NISetupUI extends JFrame implements Runnable, WindowListener, ActionListener, Qualifier
    {
      final int OK_BUTTON = 1;
      final int CANCEL_BUTTON = 2;
      final int HEIGHT = 340;
      final int WIDTH  = 400;
      private final int MAX_PATH_SIZE = 255;

      private final String FOLDER_GIF_IMAGE = "open24.gif";
      JButton browserButton;
      FeButton okButton;
      FeButton cancelButton;
      /**
       * Result returned by display. It starts at OK and is set by clickedOkButton,
       * clickedCancelButton and windowClosing.
       */
      int selectedButton;
      PropertiesMsgFile mf;
      JTextField edit1;
      JTextField editFile;
      private Browser browser;
    
      /**
       * child only shows the dialog; parent is the thread blocked in display, and closing the
       * dialog notifies parent's monitor to release it.
       */
      Thread child;
      Thread parent;

      DescriptionPanel	descriptionBox;
      MultiLineLabel	descriptionLabel;

    /**
     * The dialog writes its results straight into this owner's location, templateName and
     * description fields.
     */
    private final NISetup owner;
      /**
       * Constructor for the GUI.
       */

      public NISetupUI(NISetup owner, PropertiesMsgFile mf, Font font) 
      {
	    	super(mf.getMessage("NiSetup.InstallProductTitle"));
            	this.owner   = owner;
	    	selectedButton = OK_BUTTON;
	    	this.mf = mf;
            	setBackground(Color.white);

            	// put icon on top-left
          	ZipImage zipImage = new ZipImage();
	 	setIconImage(zipImage.getImage("computer16.gif"));

    	    	setFont(font);

            	MultiLineLabel label    = new MultiLineLabel(mf.getMessage("NiSetup.SelectLocation1"));

    	    	JComponent label2   = new JLabel(mf.getMessage("NiSetup.Location"));
    	    	label2.setFont(font);

    	    	edit1              = new JTextField(MAX_PATH_SIZE);
            	edit1.setFont(font);
            
	    	browserButton       = new FeButton(zipImage.getImage( FOLDER_GIF_IMAGE ));

            	okButton            = new FeButton(mf.getMessage("FeButton.Ok"));
	    	owner.helpButton         = new FeButton(mf.getMessage("FeButton.Help"));
	    	cancelButton        = new FeButton(mf.getMessage("FeButton.Cancel"));

            	browserButton.addActionListener(this);
            	okButton.addActionListener(this);
		owner.helpButton.addActionListener(this);
		cancelButton.addActionListener(this);

	    	setSize(WIDTH, HEIGHT);
	    	JComponent label3 = new JLabel(mf.getMessage("NiSetup.ResponseFile"));
	    	label3.setFont(font);
            	editFile = new JTextField(MAX_PATH_SIZE);
            	editFile.setFont(font);

		descriptionLabel = new MultiLineLabel();
		descriptionLabel.setFont(font);
            	descriptionLabel.setText("");
		descriptionBox = new DescriptionPanel(mf.getMessage("Column.Description"), descriptionLabel);
		descriptionBox.setFont(font);

    	    	getContentPane().setLayout( new BorderLayout(0,0) );
	    	JPanel panel = new JPanel();
            	getContentPane().add(panel, BorderLayout.CENTER);
	    	// The browse button is a 24x24 square at the right end of the location field, the file
	    	// field stops 100 pixels short of the right edge, and the description box stretches
	    	// down to 10 pixels above the bottom.
	    	panel.setLayout(new XmFormLayout("Title.top=form.top+5,"+
					          "Title.left=form.left+5,"+
					          "Title.bottom=form.top+30,"+
					          "Title.right=form.right-5,"+
                                        	  "TextLabel.top=Title.bottom+20,"+
					          "TextLabel.left=Title.left,"+
					          "TextLabel.right=Title.right,"+
					          "TextEdit.top=TextLabel.bottom+5,"+
					          "TextEdit.left=TextLabel.left,"+
					          "TextEdit.right=BrowserButton.left-5,"+
					          "BrowserButton.top=BrowserButton.bottom-24,"+
					          "BrowserButton.bottom=TextEdit.bottom," +
                                        	  "BrowserButton.left=BrowserButton.right-24,"+
					          "BrowserButton.right=form.right-5,"+
                                        	  "FileLabel.top=TextEdit.bottom+35,"+
					          "FileLabel.left=Title.left,"+
					          "FileLabel.right=Title.right,"+
					          "FileEdit.top=FileLabel.bottom+5,"+
					          "FileEdit.left=Title.left,"+
					          "FileEdit.right=form.right-100,"+
                                        	  "Description.top=FileEdit.bottom+5,"   + 
					          "Description.left=Title.left,"  + 
					          "Description.right=Title.right,"+
					          "Description.bottom=form.bottom-10"));
            	panel.add("Title",         label);
            	panel.add("TextLabel",     label2);
            	panel.add("TextEdit",      edit1);
            	panel.add("BrowserButton", browserButton);
            	panel.add("FileLabel",     label3);
            	panel.add("FileEdit",      editFile);
		panel.add("Description", descriptionBox);

	    	Container p = new JPanel();				// for center
	    	Container p1 = new JPanel();				// for center
	    	p.setLayout( new BorderLayout() );
	    	p.add(p1, BorderLayout.CENTER );
	    	getContentPane().add(p, BorderLayout.SOUTH );		// for center
	    	p1.setLayout( new FlowLayout(FlowLayout.RIGHT, 0, 8) );// for center


	    	p1.add(okButton);
	    	p1.add(new Space());
	    	p1.add(cancelButton);
	    	p1.add(new Space());
	    	p1.add(owner.helpButton);
            	addWindowListener(this);
	    	// The thread is created but not started; display() starts it, so display can be called
	    	// only once per dialog, since a second start throws IllegalThreadStateException.
	    	child = new Thread(this); // new thread to display the dialog

	    	try 
            	{
			// Pre-fills the fields from the owner. An empty local path shows the default CD name
			// message instead, and an exception leaves the fields blank.
			String 	current = owner.location.getLocalPath();
            		if (current == null || current.equals("")) {
		    		current = mf.getMessage("MediaDialog.defaultCDName");
	    		}
            
	    		edit1.setText(current);
	    		editFile.setText(owner.templateName);
		    	descriptionLabel.setText(owner.description);
            	}
	    catch (Exception e) {}
	    setVisible(true);

	} // end-of constructor

	/**
	 * Returns the description stored in the response file at the given path, or an empty string
	 * for a null or empty path or when the file cannot be initialized.
	 */
	public String getQualifierDescription(String originalPath)
	{
		if (originalPath == null || originalPath.equals(""))
			return "";

		ResponseFile	description = new ResponseFile(originalPath);
		if (description == null)
			return "";

		try
		{
			description.initialize(false, true);
		} catch (Exception e) { return ""; }

		return description.getDescription();
	} // end-of getQualifierDescription()

	/**
	 * Browse and Help keep the dialog open. OK closes it only when clickedOkButton returns true,
	 * while Cancel and any other source close it at once. Closing notifies parent, which releases
	 * display().
	 */
	public void actionPerformed(ActionEvent ae) {
		Object source = ae.getSource();
		if (source == browserButton)
			clickedBrowseButton();
		else if (source == owner.helpButton)
                {  
			    onHelp();
                }														  
		else {
		    boolean end = true;
		    if (source == okButton)
			end = clickedOkButton();
		    else
                      if (source == cancelButton)
			clickedCancelButton();
		    if ( end )
                    {
			setVisible(false);

			// Relies on display() having already set parent before the dialog is closed.
			synchronized(parent) {
			    parent.notify();
			}
		    }
		}
	}

        /**
         * Checks the typed location before accepting it. The trailing install is stripped, the
         * owner's location is set, validated and listed, and the chosen response file must exist
         * there. Any failure returns false, which keeps the dialog open.
         */
        private boolean clickedOkButton()
	{
        	AuthenticationSession   mySession = new AuthenticationSession();

	    	boolean useSession = false; 	// for debug
            	String ltext = edit1.getText();

            	ltext = removeInstallSubpath(ltext);

		owner.location.setPath(ltext);
            	edit1.setText(ltext);
            	owner.templateName = editFile.getText(); 
	    	owner.description = descriptionLabel.getText(); 
	    	try
	    	{
			// An exception from validate or list returns false without a message of its own.
			owner.location.validate(true, false);
			if (useSession)
			{
				owner.location.setUser(mySession.getUserName());
				owner.location.setUserContext(mySession.getUserContext());
				owner.location.setTree(mySession.getTreeName());
			}
			owner.location.list();
	    		// After a successful listing, the field shows the location's local path in place
	    		// of the typed text.
	    		edit1.setText(owner.location.getLocalPath());

                        if (owner.templateName == null)
                        {
			   MessageBox msgBox = new MessageBox(this,mf.getMessage("InstallLocation.MessageTitle"), mf.getMessage("NiSetup.SelectRspFile"), 3, 3);
                           return false;
                        }

                        // now see if the response file is actual there or not
			if (!owner.location.fileExists(owner.templateName))
                        {
				// The not-found message names both the response file and the stripped location the
				// user typed.
				Object [] msgVars = new Object[2];
				msgVars[0] = owner.templateName;
                                msgVars[1] = ltext;
				MessageBox msgBox = new MessageBox(this,mf.getMessage("InstallLocation.MessageTitle"), mf.getMessage("FileLocation.FileNotFound", msgVars), 3, 3);
                            return false;
                        }

	    	}
	    	
		catch(Exception e) 
		{
	    		return false;
	    	}

	    	selectedButton = OK_BUTTON;
		return true;
		
	} // end-of clickedOkButton()

	/**
	 * Applies the same trimming rules as NISetup.removeInstallSubpath, to the typed location
	 * before it is stored.
	 */
	private String removeInstallSubpath(String path)
	{
	    String upperPath = path.toUpperCase();
	    int source=0;
	    int length=0;

	    if (upperPath.endsWith("\\INSTALL"))
	      length = upperPath.lastIndexOf("\\INSTALL");
	    else
	      if (upperPath.endsWith("/INSTALL"))
	        length = upperPath.lastIndexOf("/INSTALL");
	      else
	        if (upperPath.endsWith(".INSTALL"))
	          return path;
	        else
	          if (upperPath.endsWith("INSTALL"))
	            length = upperPath.lastIndexOf("INSTALL");
	          else
	            return path;

	    return path.substring(source, length);
	}
	
	private void clickedCancelButton() 
	{
	    selectedButton = CANCEL_BUTTON;
	    
	} // end-of clickedCancelButton()

	/**
	 * Opens a browser on the typed location, filtered by qualify to containers and response or
	 * script files. A chosen file is split into its directory, shown in the location field, and
	 * its name, which becomes owner.templateName; its description is read from the full path.
	 */
	private void clickedBrowseButton() {

		String original = edit1.getText();
	   
		FileLocation location = new FileLocation(original, new LoginPrompter(this), new DiskPrompter(this), this);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		browser = new Browser(location, this, mf.getMessage("NiSetup.BrowserTitle"), true);
		browser.browse();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		String localPath = location.getLocalPath(); 
		// Any other selection shows the select-response-file message, clears the owner's template
		// and description, and puts the browsed path into the location field.
		if (localPath.endsWith(".ni") || localPath.endsWith(".rsp") || localPath.endsWith(".NI") || localPath.endsWith(".RSP") || localPath.endsWith(".ips") || localPath.endsWith(".IPS") || localPath.endsWith(".ils") || localPath.endsWith(".ILS") || localPath.endsWith(".ics") || localPath.endsWith(".ICS"))
		{
	    		try
			{
				// get the respone filename, then remove it
				owner.templateName = location.getLastName();
	    			location.removeLastElement(); 

	    			// The description is read using the full path saved before the last element
	    			// was removed.
	    			descriptionLabel.setText(getQualifierDescription(localPath));
				localPath = location.getLocalPath();
				if (localPath != null) 
					edit1.setText(localPath);
				// this goes in the right side edit box
				editFile.setText(owner.templateName);
	    			owner.description = descriptionLabel.getText(); 
			}
	    		catch (Exception e)
			{
	    			// If splitting the selection fails, the owner's template and description are
	    			// cleared, so a later OK still fails the response-file check.
	    			owner.templateName = null;
	    			owner.description = null;
	    		}

		}
		else
		{
	    		MessageBox box = new MessageBox(this,mf.getMessage("InstallLocation.MessageTitle"), mf.getMessage("NiSetup.SelectRspFile"), 3, 3);
	    		owner.templateName = null;
	    		owner.description = null;
			edit1.setText(localPath);
		}
	}

	public void onHelp()
	{
	  // Shows installProduct.html through the owner's driver.
	  owner.driver.showHelp(this, "installProduct.html");
	}

	public String getLocationString() 
	{
	    return edit1.getText();
	}

	public Insets getInsets() {
	    Insets old = super.getInsets();
	    return new Insets(old.top + 10, old.left + 7, old.bottom, old.right + 7);
	}
    

	/**
	 * Implementation of the qualify interface.
	 * Only containers and response or script files qualify.
	 */
	public boolean qualify(Browsable location, String element) throws InstallException 
	{
		// Only all-lower or all-upper extensions count, so a mixed-case name such as prod.Ips is
		// hidden; containers always qualify.
		boolean answer = false;
		String type = location.getType(element);
		if ( location.isContainer(element) )
		    answer = true;
		if ( type.equalsIgnoreCase("File") ) 
		  if (element.endsWith(".ni") || element.endsWith(".NI") || element.endsWith(".rsp") || element.endsWith(".RSP") || element.endsWith(".ips") || element.endsWith(".IPS") || element.endsWith(".ils") || element.endsWith(".ILS") || element.endsWith(".ics") || element.endsWith(".ICS"))
		    answer = true;
		return answer;
	}

	public void setVisible(boolean vis) {
	// Centers the dialog on the screen, as the list window does, and focuses OK.
	if(vis) {
		Rectangle rc = getBounds();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screen.width - rc.width)/2, (screen.height - rc.height)/2);
		okButton.requestFocus();
	}
	super.setVisible(vis);
	}

        /**
         * Returns the user's selection, (OK or Cancel)
         */
	public int display() 
        {
	    // Blocks the calling thread on its own monitor until actionPerformed or windowClosing
	    // notifies it, then returns the recorded button.
	    parent = Thread.currentThread();
	    child.start();
	    try {
		synchronized(parent) {
		    parent.wait();
		}
	    } catch(InterruptedException e) {}
	    return selectedButton;
	}
	
	/**
	 * Shows the dialog on the child thread.
	 */
	public void run() {
	    setVisible(true);
	}

	/**
	 * Closing the window counts as cancel.
	 */
	public void windowClosing(WindowEvent wEvent) {
		setVisible(false);
		selectedButton = CANCEL_BUTTON;
		synchronized(parent) {
		    parent.notify();
		}
	}
	public void windowClosed(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowActivated(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}

    } // end-of class NISetupUI

} // end-of class NISetup
