/*
 * Builds a property page for one selected server that shows its VLDB settings and status, lets the
 * user edit the database location, process thread count and auto-load flag, and runs start/stop,
 * repair, statistics and replica add/remove actions. Most state lives in static fields of
 * LinkMain, which this page shares with other pages. Each refresh calls
 * LinkMain.getVLDBProperties, then updateFields, then updateButtons. That order matters because
 * updateFields sets haveManagementContext and isVLDBServer, and updateButtons reads them. Edits
 * are noticed through key and action listeners that turnModifiedOn detaches after the first change
 * and saveData attaches again.
 */
package com.novell.nss.link;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.nw.NWFSNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.AbstractPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NWizard;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * The page is its own ActionListener for every button and the check box, and its own KeyListener
 * for the two text fields, so actionPerformed and keyPressed tell widgets apart by event source.
 */
public class serverVLDBPage extends AbstractPageSnapin implements ActionListener, KeyListener {
  
  /**
   * Shared by all instances; here it is used only to load the wizard image in doAddAction.
   */
  private static final NSSLinkTools linkRes                   = new NSSLinkTools();
  
  private Shell                     theShell                  = null;
  private PageSnapinContext         theContext;
  private Window                    parentWindow;
  private Frame                     parent;
  /**
   * Thread count last loaded or saved. It stays -1 until setActive first runs. testRunningThreads
   * compares the field text against it to decide whether the count changed.
   */
  private int                       processThreads            = -1;
  /**
   * Database location last loaded or saved. testDBLocation compares against it without regard to
   * case, and a null value here makes any non-empty location count as changed.
   */
  private String                    dbPath                    = null;
  /**
   * Set by updateFields whenever properties exist, and read by updateNLMStateButton.
   */
  private boolean                   haveManagementContext     = false;
  /**
   * True only when this server's short name matches an entry in the replica list. updateFields
   * clears it on every refresh.
   */
  private boolean                   isVLDBServer              = false;
  /**
   * Value labels are created here. Their caption labels are created in initPage, because captions
   * need localized text and fixed bounds.
   */
  private JLabel                    mgmtContext               = new JLabel();
  private JLabel                    statusLabel;
  private JLabel                    version                   = new JLabel();
  private JLabel                    versionLabel;
  private JLabel                    status                    = new JLabel();
  private JLabel                    beName                    = new JLabel();
  private JLabel                    beVersion                 = new JLabel();
  private JLabel                    beVersionLabel;
  private JCheckBox                 autoNLMLoadCheckBox       = new JCheckBox();
  private JComboBox                 beReplicaSites            = new JComboBox();
  private JLabel                    beReplicaSitesLabel;
  private JLabel                    beDBLocationLabel;
  private ImageIcon                 browseIcon;
  private JLabel                    genericConfigLabel;
  private JLabel                    numThreadsLabel;
  private JTextField                beDBLocation              = new JTextField();
  private JTextField                numThreads                = new JTextField();
  private JButton                   browseButton              = new JButton();
  private JButton                   nlmStateButton            = new JButton();
  private JButton                   serviceButton             = new JButton();
  private JButton                   addReplicaButton          = new JButton();
  private JButton                   removeReplicaButton       = new JButton();
  private JButton                   repairButton              = new JButton();
  private JButton                   statsButton               = new JButton();
  private JButton                   refreshButton             = new JButton();


  
  
  @Override
  public String getSnapinName() {
    return NSSLinkTools.getString("vldbPageName");
  }

  @Override
  public String getSnapinDescription() {
    return NSSLinkTools.getString("vldbPageDescription");
  }

  @Override
  public boolean initAbstractSnapin(InitSnapinInfo initSnapinInfo) {
    // Returning false keeps the page out of the property book when NSS is not available.
    if (LinkMain.isNSSAvailable == false)
      return (false);

    if (LinkMain.numServerProperties != 1)
      return (false);		// VLDB page requires exactly one object
    
    theShell = initSnapinInfo.getShell();
    // These shared references are filled only when they are still unset, so the first page to
    // initialize supplies the shell and namespaces that every other page then uses.
    if (LinkMain.shell == null)
      LinkMain.shell = theShell;
    if (LinkMain.ndsNS == null) {
      LinkMain.ndsNS = (NDSNamespace) (theShell.getNamespaceSnapin(NDSNamespace.name));
    }
    if (LinkMain.fsNS == null) {
      LinkMain.fsNS = (FSNamespace) theShell.getNamespaceSnapin(NWFSNamespace.name);
    }
    theContext = (PageSnapinContext) (initSnapinInfo.getSnapinContext());
    ObjectEntryCollection currentCollection = theContext.getObjectCollection();
    currentCollection.getFirstElement();

    parentWindow = theContext.getParentWindow();
    // The frame found here becomes the owner of the repair-level and statistics dialogs.
    parent = getFrame();

    // Loads server information for the selected object into LinkMain's shared state before the
    // page is built.
    LinkMain.initServerInfo (currentCollection, true);

    initPage();
    LinkMain.currentPropertyBook.getComponent();
    return true;
  }

  @Override
  public void shutdownAbstractSnapin() {
    // Clears LinkMain's shared state when the page shuts down.
    LinkMain.cleanup();
  }

  @Override
  public String getTabName() {
    return NSSLinkTools.getString("SupportedServicesTabName");
  }

  @Override
  public String getTabID() {
    // The ID is the same localized string as the tab name, so the ID changes with the locale.
    return NSSLinkTools.getString("SupportedServicesTabName");
  }

  @Override
  public String getMenuName() {
    return NSSLinkTools.getString("vldbMenuName");
  }
  
  @Override
  public boolean hasHelp() {
      return true;
  }

  @Override
  public void showHelp() {
      // Opens help with fixed book and topic keys, with the context's parent window as owner.
      theShell.launchHelp("novellnss", "vldbsupportedsvcs", parentWindow);
  }
  
  @Override
  public boolean canSave() {
    return true;
  }

  @Override
  public boolean saveData() {
    boolean result = true;
    int rc = -1;
    
    // Both checks run before the combined test, so an invalid thread count and an empty location
    // each show their own error in the same save.
    String numThreadsTest = testRunningThreads();
    String dbLocationTest = testDBLocation();

    // Listeners are attached again after turnModifiedOn removed them, so the next edit marks the
    // page modified again. This happens whether or not validation passed.
    beDBLocation.addKeyListener(this);
    numThreads.addKeyListener(this);
    autoNLMLoadCheckBox.addActionListener(this);
    
    // An unchanged value still passes as "0" for threads or "" for the location; only null means
    // rejected. For example, threads "8" with processThreads 8 and an unchanged path send "0" and
    // "".
    if ((numThreadsTest != null) && (dbLocationTest != null)) {
      if (( rc = LinkMain.buildLinkMessage.SetVLDBConfiguration (numThreadsTest, dbLocationTest, autoNLMLoadCheckBox.isSelected())) != 0) {
        LinkMain.getVLDBProperties();
        updateFields();
        // The server rejected the configuration, so the fields are refreshed with live values.
        updateButtons();
      }
      else {
      updateProcessNumber();
      // The saved thread count and location become the comparison baseline for the next save.
      dbPath = beDBLocation.getText();
      }
    }
    else result = false;
    
    return result;
  }

  @Override
  public void setActive(boolean activeState) {
    if (activeState) {
      LinkMain.getVLDBProperties();
      updateFields();
      updateButtons();
      dbPath = beDBLocation.getText();
      updateProcessNumber();
    }

    setModified(false, this);
  }

  @Override
  public boolean killActive() {
    return true;
  }
  
  /**
   * Parses the thread field into processThreads. Text that is not a number, including an empty
   * field, gives 0. For example, "abc" stores 0, and a later testRunningThreads then compares the
   * text against "0".
   */
  private void updateProcessNumber() {
    String componentString = numThreads.getText();
    Integer value = null;
    try
    {
        value = new Integer(componentString);
    }
    catch(NumberFormatException nfe)
    {
        value = new Integer(0);
    }
    processThreads = value;
  }
  
  /**
   * Lays out the page by absolute bounds with no layout manager: a bordered middle panel of labels
   * and fields and a right-hand column of buttons. The page stays hidden while it is built. The
   * start-up, service and repair buttons get no text here, because updateButtons sets their text
   * and mnemonics from the live state.
   */
  private void initPage() {
    theContext.getObjectCollection().getFirstElement();
    setVisible(false);
    setLayout(null);
    Border currentWhiteBorder = BorderFactory.createEtchedBorder();

    JPanel middlePanel = new JPanel();
    middlePanel.setBorder(currentWhiteBorder);
    add(middlePanel);
    middlePanel.setLayout(null);
    middlePanel.setBounds(5, 30, 480, 365);

    JPanel buttonPanel = new JPanel();
    add(buttonPanel);
    buttonPanel.setLayout(null);
    buttonPanel.setBounds(485, 24, 155, 375);

    // Buttons sit 30 pixels apart, with a gap between statistics at 96 and add replica at 156, and
    // refresh at the bottom at 349.
    buttonPanel.add(nlmStateButton);
    nlmStateButton.setBounds(5, 6, 145, 22);
    nlmStateButton.addActionListener(this);

    buttonPanel.add(serviceButton);
    serviceButton.setBounds(5, 36, 145, 22);
    serviceButton.addActionListener(this);

    buttonPanel.add(repairButton);
    repairButton.setBounds(5, 66, 145, 22);
    repairButton.addActionListener(this);

    statsButton.setText(NSSLinkTools.getString("statisticsButton"));
    NConeFactory.novellJButton(statsButton, 
        Loc.removeHotChar(NSSLinkTools.getString("statisticsButton")), "");
    // The mnemonic is the first character of a separate localized string, so an empty string there
    // would throw StringIndexOutOfBoundsException.
    statsButton.setMnemonic((NSSLinkTools.getString("statisticsButtonMnemonic")).charAt(0));
    buttonPanel.add(statsButton);
    statsButton.setBounds(5, 96, 145, 22);
    statsButton.addActionListener(this);

    addReplicaButton.setText(NSSLinkTools.getString("addReplicaButton"));
    NConeFactory.novellJButton(addReplicaButton, 
        Loc.removeHotChar(NSSLinkTools.getString("addReplicaButton")), "");
    addReplicaButton.setMnemonic((NSSLinkTools.getString("addReplicaButtonMnemonic")).charAt(0));
    buttonPanel.add(addReplicaButton);
    addReplicaButton.setBounds(5, 156, 145, 22);
    addReplicaButton.addActionListener(this);

    removeReplicaButton.setText(NSSLinkTools.getString("removeReplicaButton"));
    NConeFactory.novellJButton(removeReplicaButton, 
        Loc.removeHotChar(NSSLinkTools.getString("removeReplicaButton")), "");
    removeReplicaButton.setMnemonic((NSSLinkTools.getString("removeReplicaButtonMnemonic")).charAt(0));
    buttonPanel.add(removeReplicaButton);
    removeReplicaButton.setBounds(5, 186, 145, 22);
    removeReplicaButton.addActionListener(this);

    refreshButton.setText(NSSLinkTools.getString("refreshButton"));
    NConeFactory.novellJButton(refreshButton, 
        Loc.removeHotChar(NSSLinkTools.getString("refreshButton")), "");
    refreshButton.setMnemonic((NSSLinkTools.getString("refreshButtonMnemonic")).charAt(0));
    buttonPanel.add(refreshButton);
    refreshButton.setBounds(5, 349, 145, 22);
    refreshButton.addActionListener(this);
    // Refresh is never disabled anywhere on this page, so the user can always re-read the
    // properties.
    refreshButton.setEnabled(true);


    JLabel mgmtContextLabel = new JLabel(NSSLinkTools.getString("mgmtContext"));
    middlePanel.add(mgmtContextLabel);
    mgmtContextLabel.setBounds(10, 10, 180, 20);
    middlePanel.add(mgmtContext);
    mgmtContext.setBounds(210, 10, 240, 20);

    versionLabel = new JLabel(NSSLinkTools.getString("versionLabel"));
    middlePanel.add(versionLabel);
    versionLabel.setBounds(10, 30, 180, 20);
    middlePanel.add(version);
    version.setBounds(210, 30, 210, 20);

    statusLabel = new JLabel(NSSLinkTools.getString("statusLabel"));
    middlePanel.add(statusLabel);
    statusLabel.setBounds(10, 50, 180, 20);
    middlePanel.add(status);
    status.setBounds(210, 50, 210, 20);

    JLabel backEndLabel = new JLabel(NSSLinkTools.getString("backEnd"));
    middlePanel.add(backEndLabel);
    backEndLabel.setBounds(10, 90, 180, 20);

    // The caption shows the text with its hot-key marker removed.
    JLabel nameLabel = new JLabel(Loc.removeHotChar(NSSLinkTools.getString("nameLabel")));
    middlePanel.add(nameLabel);
    nameLabel.setBounds(30, 115, 180, 20);
    middlePanel.add(beName);
    beName.setBounds(210, 115, 145, 20);

    beVersionLabel = new JLabel(NSSLinkTools.getString("versionLabel"));
    middlePanel.add(beVersionLabel);
    beVersionLabel.setBounds(30, 140, 180, 20);
    middlePanel.add(beVersion);
    beVersion.setBounds(210, 140, 145, 20);

    beReplicaSitesLabel = new JLabel(NSSLinkTools.getString("replicaSites"));
    NConeFactory.makeRelation(beReplicaSitesLabel, beReplicaSites);
    middlePanel.add(beReplicaSitesLabel);
    beReplicaSitesLabel.setBounds(30, 165, 180, 20);
    // A heavyweight popup is used so the list can draw over heavyweight components.
    beReplicaSites.setLightWeightPopupEnabled(false);
    beReplicaSites.setMaximumRowCount(10);
    // The replica list is for display and selection only; updateFields refills it on each refresh.
    beReplicaSites.setEditable(false);
    middlePanel.add(beReplicaSites);
    beReplicaSites.setBounds(210, 165, 220, 20);

    beDBLocationLabel = new JLabel(NSSLinkTools.getString("dbLocation"));
    NConeFactory.makeRelation(beDBLocationLabel, beDBLocation);
    middlePanel.add(beDBLocationLabel);
    beDBLocationLabel.setBounds(30, 190, 180, 20);
    middlePanel.add(beDBLocation);
    beDBLocation.setBounds(210, 190, 220, 20);
    // Typing in the location field calls keyPressed, which marks the page modified.
    beDBLocation.addKeyListener(this);

    browseIcon = uicommon.getImageIcon("Browser.gif");
    // A missing icon is only logged; the browse button is still added, without an image.
    if (browseIcon == null)
    {
      System.out.println("VLDB properties - did not get the browseIcon");
    }
    browseButton.setIcon(browseIcon);
    NConeFactory.novellJButton(browseButton, NSSLinkTools.getString("browseButton"), "");
    middlePanel.add(browseButton);
    browseButton.addActionListener(this);
    browseButton.setBounds(440, 190, 20, 20);

    autoNLMLoadCheckBox.setText(NSSLinkTools.getString("autoNLMLoad"));
    NConeFactory.novellJCheckBox(autoNLMLoadCheckBox, 
        Loc.removeHotChar(NSSLinkTools.getString("autoNLMLoad")), "");
    Loc.setText(autoNLMLoadCheckBox, NSSLinkTools.getString("autoNLMLoad"));
    middlePanel.add(autoNLMLoadCheckBox);
    autoNLMLoadCheckBox.setBounds(10, 240, 400, 20);
    // Toggling the box reaches actionPerformed, which marks the page modified.
    autoNLMLoadCheckBox.addActionListener(this);

    genericConfigLabel = new JLabel(NSSLinkTools.getString("genericConfig"));
    middlePanel.add(genericConfigLabel);
    genericConfigLabel.setBounds(10, 280, 180, 20);

    numThreadsLabel = new JLabel(NSSLinkTools.getString("processThreads"));
    NConeFactory.makeRelation(numThreadsLabel, numThreads);
    middlePanel.add(numThreadsLabel);
    numThreadsLabel.setBounds(30, 300, 180, 20);
    middlePanel.add(numThreads);
    numThreads.setBounds(210, 300, 75, 20);
    numThreads.addKeyListener(this);

    // Each widget gets a fixed component name that stays the same whatever the locale.
    addReplicaButton.setName("ServerVLDBAddReplica");
    NConeFactory.novellJButton(addReplicaButton,     addReplicaButton.getText(), "");

    nlmStateButton.setName("ServerVLDBStart");
    NConeFactory.novellJButton(addReplicaButton,     addReplicaButton.getText(), "");

    serviceButton.setName("ServerVLDBStop");
    NConeFactory.novellJButton(addReplicaButton,     addReplicaButton.getText(), "");

    removeReplicaButton.setName("ServerVLDBRemoveReplica");
    NConeFactory.novellJButton(addReplicaButton,     addReplicaButton.getText(), "");

    repairButton.setName("ServerVLDBRepair");
    NConeFactory.novellJButton(repairButton,     addReplicaButton.getText(), "");

    statsButton.setName("ServerVLDBStats");
    NConeFactory.novellJButton(statsButton,     statsButton.getText(), "");

    autoNLMLoadCheckBox.setName("ServerAutoStart");
    NConeFactory.novellJCheckBox(autoNLMLoadCheckBox,     autoNLMLoadCheckBox.getText(), "");

    numThreads.setName("ServerThreadNumber");
    NConeFactory.novellJTextField(numThreads,     numThreads.getText(), "");
    

    // The page is shown only after all widgets are placed.
    setVisible(true);
  }

  /**
   * Fills every value label and field from LinkMain.vldbProperties and decides which widgets are
   * visible. With no properties, all texts become empty and the box is cleared. With no management
   * context, only the context and back-end name rows stay meaningful. With a context, the status
   * and replica rows show. Version rows show only for a listed server, and the editable settings
   * show only when its status value is not -1.
   */
  private void updateFields() {
    StringBuffer contextString = new StringBuffer();
    StringBuffer versionString = new StringBuffer();
    StringBuffer statusString = new StringBuffer();
    StringBuffer beNameString = new StringBuffer();
    StringBuffer beVersionString = new StringBuffer();
    StringBuffer beDBLocationString = new StringBuffer();
    StringBuffer numThreadsString = new StringBuffer();
    boolean autoLoadBoolean = false;
    
    // The list and isVLDBServer are reset first so entries from an earlier refresh never linger.
    // haveManagementContext is set only when properties exist.
    beReplicaSites.removeAllItems();
    isVLDBServer = false;
    
    if (LinkMain.vldbProperties != null) {
      String managementContext = LinkMain.getManagementContext();
      String backEndName;
      // Without a management context the page shows placeholder texts and hides every detail row.
      if (managementContext == null) {
        haveManagementContext = false;
        managementContext = NSSLinkTools.getString("noManagementContext");
        backEndName = NSSLinkTools.getString("noBackEnd");
        
        version.setVisible(false);
        versionLabel.setVisible(false);
        status.setVisible(false);
        statusLabel.setVisible(false);
        beVersion.setVisible(false);
        beVersionLabel.setVisible(false);
        beReplicaSites.setVisible(false);
        beReplicaSitesLabel.setVisible(false);
        beDBLocation.setVisible(false);
        beDBLocationLabel.setVisible(false);
        browseButton.setVisible(false);
        autoNLMLoadCheckBox.setVisible(false);
        genericConfigLabel.setVisible(false);
        numThreads.setVisible(false);
        numThreadsLabel.setVisible(false);
      }
      else {
        haveManagementContext = true;
        backEndName = LinkMain.getVLDBBackEndName();
        String serverName = LinkMain.getServerName();
        
        Vector replicaServers = LinkMain.getVLDBReplicaServers();
        if (replicaServers != null) {
          // Each replica entry is shown whole, but only the part before the first dot is compared,
          // case-sensitively, with this server's name. For example, "SRV1.east" becomes "SRV1" and
          // matches a server named "SRV1".
          for (int i=0; i < replicaServers.size(); i++) {
            String nextReplicaServer = (String)replicaServers.elementAt(i);
            beReplicaSites.addItem(nextReplicaServer);
            
            // Strip off the context if it exists
            String nextName;
            int location = nextReplicaServer.indexOf(".");
            if (location != -1)
              nextName = nextReplicaServer.substring(0, location);
            else
              nextName = nextReplicaServer;
            
            if (serverName.equals(nextName)) {
              isVLDBServer = true;
            }
          }
        }

        if (isVLDBServer) {
          version.setVisible(true);
          versionLabel.setVisible(true);
          beVersion.setVisible(true);
          beVersionLabel.setVisible(true);
          // A status value of -1 keeps the database location, browse, auto-load and thread
          // controls hidden, even on a listed server.
          if (LinkMain.vldbProperties.getVLDBStatusValue() != -1) {
            beDBLocation.setVisible(true);
            beDBLocationLabel.setVisible(true);
            browseButton.setVisible(true);
            autoNLMLoadCheckBox.setVisible(true);
            genericConfigLabel.setVisible(true);
            numThreads.setVisible(true);
            numThreadsLabel.setVisible(true);
          }
          else {
            beDBLocation.setVisible(false);
            beDBLocationLabel.setVisible(false);
            browseButton.setVisible(false);
            autoNLMLoadCheckBox.setVisible(false);
            genericConfigLabel.setVisible(false);
            numThreads.setVisible(false);
            numThreadsLabel.setVisible(false);
          }
          statusString.append(LinkMain.vldbProperties.getVLDBStatus());
        }
        else {
          version.setVisible(false);
          versionLabel.setVisible(false);
          beVersion.setVisible(false);
          beVersionLabel.setVisible(false);
          beDBLocation.setVisible(false);
          beDBLocationLabel.setVisible(false);
          browseButton.setVisible(false);
          autoNLMLoadCheckBox.setVisible(false);
          genericConfigLabel.setVisible(false);
          numThreads.setVisible(false);
          numThreadsLabel.setVisible(false);
          // An unlisted server shows a fixed "not a VLDB server" status instead of the reported
          // one.
          statusString.append(NSSLinkTools.getString("notAVLDBServer"));
        }
        
        status.setVisible(true);
        statusLabel.setVisible(true);
        beReplicaSites.setVisible(true);
        beReplicaSitesLabel.setVisible(true);
        // Version texts are filled whenever a context exists, even when the version rows are
        // hidden.
        versionString.append (LinkMain.vldbProperties.getVLDBVersion());
        beVersionString.append (LinkMain.vldbProperties.getVLDBBackEndVersion());
      }

      contextString.append(managementContext);
      beNameString.append(backEndName);
      // Location, thread count and auto-load are loaded in every case with properties, so the
      // hidden fields still hold server values for saveData's baselines.
      beDBLocationString.append(LinkMain.vldbProperties.getVLDBBackEndDBLocation());
      numThreadsString.append (LinkMain.vldbProperties.getVLDBNumProcessThreads());
      autoLoadBoolean = LinkMain.vldbProperties.getVLDBAutoNLMLoad();
    }
    version.setText(versionString.toString());
    status.setText(statusString.toString());
    beVersion.setText(beVersionString.toString());
    beName.setText(beNameString.toString());
    beDBLocation.setText(beDBLocationString.toString());
    mgmtContext.setText(contextString.toString());
    numThreads.setText(numThreadsString.toString());
    autoNLMLoadCheckBox.setSelected(autoLoadBoolean);
  }
  
  private void updateButtons()
  {
    if (LinkMain.vldbProperties == null) {
      return;
    }

    int returnStatus;
    if ((returnStatus = checkReturnStatus()) == -1) {
      return;
    }

    updateNLMStateButton (returnStatus);
    if (returnStatus != -3)
        updateServiceButton (returnStatus);

  }

  /**
   * Treats return statuses -1000 through -1005 as link errors. It shows the error, resets the
   * start-up, service and repair buttons to their start labels and disables every action button
   * except refresh. The return value -1 tells updateButtons to stop. Any other status passes
   * through unchanged, so a raw status of -1 also stops updateButtons, but without the error
   * handling.
   */
  private int checkReturnStatus() {
    int returnStatus = LinkMain.vldbProperties.getVLDBReturnStatus();
    
    if (returnStatus == -1000 || returnStatus == -1001 || returnStatus == -1002 || returnStatus == -1003 || returnStatus == -1004 || returnStatus == -1005) {
      BuildLinkMessage.displayLinkError(returnStatus);
      nlmStateButton.setText(NSSLinkTools.getString("startUpButton"));
      NConeFactory.novellJButton(nlmStateButton, 
          Loc.removeHotChar(NSSLinkTools.getString("startUpButton")), "");
      nlmStateButton.setMnemonic((NSSLinkTools.getString("startUpButtonMnemonic")).charAt(0));
      nlmStateButton.setEnabled(false);
      serviceButton.setText(NSSLinkTools.getString("startButton"));
      NConeFactory.novellJButton(serviceButton, 
          Loc.removeHotChar(NSSLinkTools.getString("startButton")), "");
      serviceButton.setMnemonic((NSSLinkTools.getString("startButtonMnemonic")).charAt(0));
      serviceButton.setEnabled(false);
      repairButton.setText(NSSLinkTools.getString("repairStartButton"));
      NConeFactory.novellJButton(repairButton, 
          Loc.removeHotChar(NSSLinkTools.getString("repairStartButton")), "");
      repairButton.setMnemonic((NSSLinkTools.getString("repairButtonMnemonic")).charAt(0));
      repairButton.setEnabled(false);
      statsButton.setEnabled(false);
      addReplicaButton.setEnabled(false);
      removeReplicaButton.setEnabled(false);
      returnStatus = -1;
    }
    
    return returnStatus;
  }
  
  /**
   * Shows shut down only when a context exists, this server is listed and the status is not -3;
   * then statistics and remove replica are enabled and add replica is disabled. Otherwise it shows
   * start up and resets the service and repair buttons to start and disabled. For example, with a
   * context and an unlisted server, start up and remove are disabled and add is enabled.
   * updateServiceButton may later override add, remove and statistics.
   */
  private void updateNLMStateButton (int returnStatus) {
    if (haveManagementContext && isVLDBServer && returnStatus != -3) {
      nlmStateButton.setText(NSSLinkTools.getString("shutDownButton"));
      NConeFactory.novellJButton(nlmStateButton, 
          Loc.removeHotChar(NSSLinkTools.getString("shutDownButton")), "");
      nlmStateButton.setMnemonic((NSSLinkTools.getString("shutDownButtonMnemonic")).charAt(0));
      nlmStateButton.setEnabled(true);
      statsButton.setEnabled(true);
      addReplicaButton.setEnabled(false);
      removeReplicaButton.setEnabled(true);
    }
    else {
      nlmStateButton.setText(NSSLinkTools.getString("startUpButton"));
      NConeFactory.novellJButton(nlmStateButton, 
          Loc.removeHotChar(NSSLinkTools.getString("startUpButton")), "");
      nlmStateButton.setMnemonic((NSSLinkTools.getString("startUpButtonMnemonic")).charAt(0));
      if (haveManagementContext) {
        if (isVLDBServer) {
          nlmStateButton.setEnabled(true);
          addReplicaButton.setEnabled(false);
          removeReplicaButton.setEnabled(true);
        }
        else {
          nlmStateButton.setEnabled(false);
          addReplicaButton.setEnabled(true);
          removeReplicaButton.setEnabled(false);
        }
      }
      else {
        nlmStateButton.setEnabled(false);
        addReplicaButton.setEnabled(false);
        removeReplicaButton.setEnabled(false);
      }
      serviceButton.setText(NSSLinkTools.getString("startButton"));
      NConeFactory.novellJButton(serviceButton, 
          Loc.removeHotChar(NSSLinkTools.getString("startButton")), "");
      serviceButton.setMnemonic((NSSLinkTools.getString("startButtonMnemonic")).charAt(0));
      serviceButton.setEnabled(false);
      repairButton.setText(NSSLinkTools.getString("repairStartButton"));
      NConeFactory.novellJButton(repairButton, 
          Loc.removeHotChar(NSSLinkTools.getString("repairStartButton")), "");
      repairButton.setMnemonic((NSSLinkTools.getString("repairButtonMnemonic")).charAt(0));
      repairButton.setEnabled(false);
      statsButton.setEnabled(false);
    }        
  }
  
  /**
   * Status -1006 enables service start and repair start and disables statistics, add and remove.
   * Otherwise the VLDB status value decides. 1 gives start enabled and disables add and remove. 2
   * gives stop enabled and leaves add and remove alone. 4 gives start disabled and disables add
   * and remove. Values 1, 2 and 4 also set the repair button. Any other value disables start and
   * leaves the repair button as it was.
   */
  private void updateServiceButton (int returnStatus) {
    if (returnStatus != -1006) {
      switch (LinkMain.vldbProperties.getVLDBStatusValue()) {
        case 1:
          serviceButton.setText(NSSLinkTools.getString("startButton"));
          NConeFactory.novellJButton(serviceButton, 
              Loc.removeHotChar(NSSLinkTools.getString("startButton")), "");
          serviceButton.setMnemonic((NSSLinkTools.getString("startButtonMnemonic")).charAt(0));
          serviceButton.setEnabled(true);
          updateRepairButton();
          addReplicaButton.setEnabled(false);
          removeReplicaButton.setEnabled(false);
          break;
        case 2:
          serviceButton.setText(NSSLinkTools.getString("stopButton"));
          NConeFactory.novellJButton(serviceButton, 
              Loc.removeHotChar(NSSLinkTools.getString("stopButton")), "");
          serviceButton.setMnemonic((NSSLinkTools.getString("stopButtonMnemonic")).charAt(0));
          serviceButton.setEnabled(true);
          updateRepairButton();
          break;
        case 4:
          serviceButton.setText(NSSLinkTools.getString("startButton"));
          NConeFactory.novellJButton(serviceButton, 
              Loc.removeHotChar(NSSLinkTools.getString("startButton")), "");
          serviceButton.setMnemonic((NSSLinkTools.getString("startButtonMnemonic")).charAt(0));
          serviceButton.setEnabled(false);
          updateRepairButton();
          addReplicaButton.setEnabled(false);
          removeReplicaButton.setEnabled(false);
          break;
        default:
          serviceButton.setText(NSSLinkTools.getString("startButton"));
          NConeFactory.novellJButton(serviceButton, 
              Loc.removeHotChar(NSSLinkTools.getString("startButton")), "");
          serviceButton.setMnemonic((NSSLinkTools.getString("startButtonMnemonic")).charAt(0));
          serviceButton.setEnabled(false);
          break;
      }
    }
    else {
      serviceButton.setText(NSSLinkTools.getString("startButton"));
      NConeFactory.novellJButton(serviceButton, 
          Loc.removeHotChar(NSSLinkTools.getString("startButton")), "");
      serviceButton.setMnemonic((NSSLinkTools.getString("startButtonMnemonic")).charAt(0));
      serviceButton.setEnabled(true);
      repairButton.setText(NSSLinkTools.getString("repairStartButton"));
      NConeFactory.novellJButton(repairButton, 
          Loc.removeHotChar(NSSLinkTools.getString("repairStartButton")), "");
      repairButton.setMnemonic((NSSLinkTools.getString("repairButtonMnemonic")).charAt(0));
      repairButton.setEnabled(true);
      statsButton.setEnabled(false);
      addReplicaButton.setEnabled(false);
      removeReplicaButton.setEnabled(false);
    }
  }
  
  /**
   * Repair state 1 shows the stop-repair label. States 0, 2 and 3 show start repair enabled, and
   * any other state shows start repair disabled. Both labels share one mnemonic string, and
   * doRepairAction later reads the label to choose its action.
   */
  private void updateRepairButton()
  {
    switch (LinkMain.vldbProperties.getVLDBRepairStateNumber()) 
    {
      case 0:
      case 2:
      case 3:
        repairButton.setText(NSSLinkTools.getString("repairStartButton"));
        NConeFactory.novellJButton(repairButton, 
            Loc.removeHotChar(NSSLinkTools.getString("repairStartButton")), "");
        repairButton.setMnemonic((NSSLinkTools.getString("repairButtonMnemonic")).charAt(0));
        repairButton.setEnabled(true);
        break;
      case 1:
        repairButton.setText(NSSLinkTools.getString("repairStopButton"));
        NConeFactory.novellJButton(repairButton, 
            Loc.removeHotChar(NSSLinkTools.getString("repairStopButton")), "");
        repairButton.setMnemonic((NSSLinkTools.getString("repairButtonMnemonic")).charAt(0));
        repairButton.setEnabled(true);
        break;
      default:
        repairButton.setText(NSSLinkTools.getString("repairStartButton"));
        NConeFactory.novellJButton(repairButton, 
            Loc.removeHotChar(NSSLinkTools.getString("repairStartButton")), "");
        repairButton.setMnemonic((NSSLinkTools.getString("repairButtonMnemonic")).charAt(0));
        repairButton.setEnabled(false);
        break;
    }
  }

  /**
   * Returns null after showing an error when the text is not an integer from 1 to 16 inclusive. It
   * returns "0" when the text equals processThreads as text, and the parsed value otherwise.
   * Parsing rejects surrounding spaces, so " 8" fails. Comparison is on text, so "08" differs from
   * baseline "8" and is sent as "8".
   */
  private String testRunningThreads() {
    String numConnectedString = null;
    try
    {
        int value = Integer.parseInt(numThreads.getText());
        if ((value < 1) || (value > 16))
          BuildLinkMessage.displayError(null, MessageFormat.format (NSSLinkTools.getString("VLDBRunningThreadsError"), numThreads.getText(), String.valueOf(1), String.valueOf(16)));
        else if (numThreads.getText().equalsIgnoreCase(String.valueOf(processThreads)) == false)
          numConnectedString = String.valueOf(value);
          else numConnectedString = String.valueOf(0);
    }
    catch(NumberFormatException nfe)
    {
      BuildLinkMessage.displayError(null, MessageFormat.format (NSSLinkTools.getString("VLDBRunningThreadsError"), numThreads.getText(), String.valueOf(1), String.valueOf(16)));
    }
    
    return numConnectedString;
  }
  
  /**
   * Returns null after an error for an empty field, "" when the text equals dbPath ignoring case,
   * and the text itself otherwise. saveData sends "" to mean the location has not changed.
   */
  private String testDBLocation() {
    String dbLocationString = null;
    String dbLocation = beDBLocation.getText();
    if (dbLocation.length() <= 0)
      BuildLinkMessage.displayError(null, NSSLinkTools.getString("VLDBDBLocation"));
    else if (dbLocation.equalsIgnoreCase(dbPath) == false)
      dbLocationString = dbLocation;
      else dbLocationString = "";
    
    return dbLocationString;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    Object target = e.getSource();
    
    if ((target == nlmStateButton) && nlmStateButton.isEnabled())
      doNLMAction();
    else if ((target == serviceButton) && serviceButton.isEnabled())
      doServiceAction();
    else if ((target == addReplicaButton) && addReplicaButton.isEnabled()) {
      doAddAction();
      LinkMain.initServerInfo (theContext.getObjectCollection(), true);
      LinkMain.getVLDBProperties();
      updateFields();
      updateButtons();
    }
    else if ((target == removeReplicaButton) && removeReplicaButton.isEnabled()) {
      doRemoveAction();
      LinkMain.initServerInfo (theContext.getObjectCollection(), true);
      LinkMain.getVLDBProperties();
      updateFields();
      updateButtons();
    }
    else if ((target == repairButton) && repairButton.isEnabled()) {
      doRepairAction();
      // Returns focus to the enclosing dialog after the repair dialog closes.
      setMyFocus();
    }
    else if ((target == statsButton) && statsButton.isEnabled()) {
      showStatistics();
      LinkMain.getVLDBProperties();
      updateFields();
      updateButtons();
      setMyFocus();
    }
    else if ((target == refreshButton) && refreshButton.isEnabled()) {
      LinkMain.getVLDBProperties();
      updateFields();
      updateButtons();
    }
    else if ((target == autoNLMLoadCheckBox) && autoNLMLoadCheckBox.isEnabled())
      turnModifiedOn();
    else if (target == browseButton)
      browseForDatabaseLocation();
  }
  
  /**
   * Walks up the parent chain and focuses the first JDialog it meets, stopping the walk at a
   * JFrame.
   */
  private void setMyFocus() {
    Component theParent = getParent();
    while (!(theParent instanceof JFrame)) {
      if (theParent instanceof JDialog) {
        theParent.requestFocus();
        break;
      }
      theParent = theParent.getParent();
    }
  }

  /**
   * The current label decides the action: the start-up label starts the NLM and any other label
   * stops it. A start result of -1006 is counted as success. The page refreshes only on success,
   * so a failed call leaves the buttons as they were.
   */
  private void doNLMAction() {
    String buttonString = nlmStateButton.getText();
    int rc = -1;
    
    if (buttonString.compareTo(NSSLinkTools.getString("startUpButton")) == 0) {
      rc = LinkMain.buildLinkMessage.StartVLDBnlm();
      if (rc == -1006)
        rc = 0;
    }
    else
      rc = LinkMain.buildLinkMessage.StopVLDBnlm();
    if (rc == 0) {
      LinkMain.getVLDBProperties();
      updateFields();
      updateButtons();
    }
  }

  /**
   * As with doNLMAction, the service button's label chooses start or stop, and only a zero result
   * refreshes the page.
   */
  private void doServiceAction() {
    String buttonString = serviceButton.getText();
    int rc = -1;
    
    if (buttonString.compareTo(NSSLinkTools.getString("startButton")) == 0)
      rc = LinkMain.buildLinkMessage.StartVLDBservice();
    else
      rc = LinkMain.buildLinkMessage.StopVLDBservice();
    if (rc == 0) {
      LinkMain.getVLDBProperties();
      updateFields();
      updateButtons();
    }
  }

  /**
   * Builds this server's replica name, runs the add wizard, and on success tells every existing
   * replica about the new one. The name keeps the part of this server's context that comes before
   * the management context. For example, server "SRV2", context "east.corp" and management context
   * "corp" give indexOf(".corp") = 4, so the name is "SRV2.east". If the wizard is cancelled,
   * LinkMain's replica list is put back to the old list.
   */
  private void doAddAction() {
    Vector oldReplicaServers = null;
    ObjectEntry mgmtContextEntry = null;
    ObjectEntry currentEntry = LinkMain.getTreeOE();
    
    oldReplicaServers = LinkMain.getVLDBReplicaServers();
    if (oldReplicaServers == null)
      oldReplicaServers = new Vector();
    
    String name = LinkMain.getContextName();
    String mgmtName = LinkMain.getManagementContext();
    try {
      mgmtContextEntry = LinkMain.ndsNS.getObjectEntry(currentEntry, mgmtName);
    }
    catch (SPIException spie) {
      System.out.println ("doAddAction - SPIException getting OE for Management Context");
      spie.printStackTrace();
    }
    
    String serverName = LinkMain.getServerName();
    
    // append the shortened context of this server to the server name
    int contextLoc = name.indexOf("." + mgmtName);
    if (contextLoc != -1)
      serverName += "." + name.substring(0, contextLoc);
    
    Vector nextReplicaServers = new Vector();
    nextReplicaServers.addElement (serverName);
    
    // Set static replica server vector in LinkMain class for the wizard to use
    LinkMain.setVLDBReplicaServersFromVector (nextReplicaServers);
    
    // A clone keeps oldReplicaServers unchanged, both for the notification loop and for restoring
    // on cancel.
    Vector replicaServers = (Vector)oldReplicaServers.clone();
    replicaServers.addElement (serverName);
    Image linkImage = linkRes.getImage ("WS_instl_118x258.gif");
    NWizard addVLDBWizard = new NWizard(null, "", linkImage, true);
    addVLDBWizard.addPage(new CreateVLDBSettings (addVLDBWizard, theShell, LinkMain.getTreeName(), LinkMain.getManagementContext(), LinkMain.currentOE, replicaServers, NSSLinkTools.getString("AddVLDBTitle")));
    int rc = addVLDBWizard.launch();
    // A launch result of 0 is treated as completed; any other value restores the old list.
    if (rc == 0) {
      LinkMain.setVLDBReplicaServersFromVector (replicaServers);
      for (int i=0; i < oldReplicaServers.size(); i++) {
        try {
          String nextReplicaServer = (String)oldReplicaServers.elementAt(i);
          ObjectEntry currentReplicaEntry = LinkMain.ndsNS.getObjectEntry(mgmtContextEntry, nextReplicaServer);

          // Strip off the context if it exists
          String nextName;
          int location = nextReplicaServer.indexOf(".");
          if (location != -1)
            nextName = nextReplicaServer.substring(0, location);
          else
            nextName = nextReplicaServer;
          
          // The new-server flag is set before each log-on, and getConnectedFlag is checked before
          // sending anything to that replica.
          LinkMain.setNewServerFlag (true);
          LinkMain.logOnToServer (currentReplicaEntry, nextName);
          if (LinkMain.getConnectedFlag()) {
            // For example, SRV2 with management context "corp" in tree "T" sends
            // ".SRV2.east.corp.T.".
            String serverContext = ("." + serverName + "." + mgmtName + "." + LinkMain.getTreeName() + ".");
            // 0 = replica added
            LinkMain.buildLinkMessage.VLDBReplicaChange(0, serverContext);
            LinkMain.cleanup();
            // The full list is set again after each cleanup call.
            LinkMain.setVLDBReplicaServersFromVector (replicaServers);
          }
        } catch (SPIException spie) {
         System.out.println ("doAddAction - SPIException getting ObjectEntry for server");
          spie.printStackTrace();
        }
      }
      
    }
    else {
      LinkMain.setVLDBReplicaServersFromVector (oldReplicaServers);
    }
  }

  /**
   * Removes this server as a VLDB replica after the user confirms. A result of 16 from the warning
   * dialog means do not proceed. When this is the last replica, it clears the configuration, stops
   * the NLM and deletes the DFS attributes from the current object. Otherwise it notifies every
   * other replica, then reconnects to this server to clear and stop it, writes the reduced host
   * list to the current object and stores that list in LinkMain.
   */
  private void doRemoveAction() 
  {
    ObjectEntry currentEntry = null;
    ObjectEntry mgmtContextEntry = null;
    ObjectEntry contextEntry = null;
    ObjectEntry treeEntry = null;
    treeEntry = LinkMain.getTreeOE();
    
    String name = LinkMain.getContextName();
    String mgmtName = LinkMain.getManagementContext();
    try {
      mgmtContextEntry = LinkMain.ndsNS.getObjectEntry(treeEntry, mgmtName);
      contextEntry = LinkMain.ndsNS.getObjectEntry(treeEntry, name);
    }
    catch (SPIException spie) {
      System.out.println ("doRemoveAction - SPIException getting OE for Management Context");
      spie.printStackTrace();
    }
    
    String serverName = LinkMain.getServerName();
    // Starts at 16 so that nothing is deleted unless the dialog returns something else.
    int dontDelete = 16;
    // One item in the replica list means this server is the last one.
    if (beReplicaSites.getItemCount() == 1)
    {
      dontDelete = BuildLinkMessage.displayWarningWithCancel(NSSLinkTools.getString("removeReplicaHeader"), MessageFormat.format (NSSLinkTools.getString("removeReplicaLastVLDBConfirm"), mgmtName));
      if (dontDelete != 16) {
        // The previous cursor is restored on both the normal path and the early return after a
        // failed attribute update.
        Cursor waitCursor = getCursor();
        Cursor waitCursorSet = new Cursor (Cursor.WAIT_CURSOR);
        setCursor (waitCursorSet);
        // "0", "" and false clear the thread count, location and auto-load before the NLM is
        // stopped.
        LinkMain.buildLinkMessage.SetVLDBConfiguration ("0", "", false);
        LinkMain.buildLinkMessage.StopVLDBnlm();
        if (LinkMain.deleteDFSAttributes(LinkMain.currentOE) == false) {
          System.out.println ("finish - could not delete DFS host attributes from NDS object");
          setCursor (waitCursor);
          return;
        }
        LinkMain.initServerInfo(theContext.getObjectCollection(), true);
        setCursor (waitCursor);
      }
    }
    else 
    {
      dontDelete = BuildLinkMessage.displayWarningWithCancel(NSSLinkTools.getString("removeReplicaHeader"), MessageFormat.format (NSSLinkTools.getString("removeReplicaRemoveVLDBConfirm"), serverName, mgmtName));
      if (dontDelete != 16) {
        Cursor waitCursor = getCursor();
        Cursor waitCursorSet = new Cursor (Cursor.WAIT_CURSOR);
        setCursor (waitCursorSet);
        Vector replicaServers = LinkMain.getVLDBReplicaServers();
        
        /* Tell the other VLDB servers about the change. Never send anything to the VLDB nlm on
         * the server we are removing.
         */
        int removeElement = 0;
        // Every other replica is notified. This server's entry is skipped and its index recorded,
        // so nothing is sent to the server being removed.
        for (int i=0; i < replicaServers.size(); i++) {      
          String nextReplicaServer = (String)replicaServers.elementAt(i);
          
          // Strip off the context if it exists
          String nextName;
          int location = nextReplicaServer.indexOf(".");
          if (location != -1)
            nextName = nextReplicaServer.substring(0, location);
          else
            nextName = nextReplicaServer;
          
          if (nextName.equals(serverName)) {
            removeElement = i;
            continue;
          }
          
          try {
            currentEntry = LinkMain.ndsNS.getObjectEntry(mgmtContextEntry, nextReplicaServer);
            LinkMain.setNewServerFlag (true);
            LinkMain.logOnToServer (currentEntry, nextName);
            if (LinkMain.getConnectedFlag()) {
              // The removal message uses the full context name, unlike doAddAction, which uses the
              // management context. For example, SRV2 in "east.corp" of tree "T" sends
              // ".SRV2.east.corp.T.".
              String serverContext = ("." + serverName + "." + name + "." + LinkMain.getTreeName() + ".");
              // 1 = replica removed
              LinkMain.buildLinkMessage.VLDBReplicaChange(1, serverContext);
              LinkMain.cleanup();
            }
          } catch (SPIException spie) {
           System.out.println ("doRemoveAction - SPIException getting ObjectEntry for server");
            spie.printStackTrace();
          }
        }
        // The entry is removed only after the loop, so indexes stay valid while iterating.
        replicaServers.removeElementAt(removeElement);
        // Reconnect to the server being removed and shut down its VLDB.
        LinkMain.initServerInfo(theContext.getObjectCollection(), true);
        try {
          currentEntry = LinkMain.ndsNS.getObjectEntry(contextEntry, serverName);
        } catch (SPIException spie) {
         System.out.println ("doRemoveAction - SPIException getting ObjectEntry for replicaName");
          spie.printStackTrace();
        }
        LinkMain.setNewServerFlag (true);
        LinkMain.logOnToServer (currentEntry, serverName);
        // Same clearing and stop sequence as the last-replica path, now sent to the server being
        // removed.
        LinkMain.buildLinkMessage.SetVLDBConfiguration ("0", "", false);
        LinkMain.buildLinkMessage.StopVLDBnlm();
        // On failure the method returns before storing the shorter list in LinkMain.
        if (LinkMain.modifyDFSHostsAttribute(LinkMain.currentOE, replicaServers) == false) {
          System.out.println ("finish - did not remove dfs host attributes to nds object");
          setCursor (waitCursor);
          return;
        }
        LinkMain.setVLDBReplicaServersFromVector (replicaServers);
        setCursor (waitCursor);
      }
    }
    
  }
  
  /**
   * The repair-start label opens the repair-level dialog; any other label stops the running
   * repair. A stop result of -18 counts as success, and only success refreshes the page.
   */
  private void doRepairAction() {
    String buttonString = repairButton.getText();
    int rc = -1;
    
    if (buttonString.compareTo(NSSLinkTools.getString("repairStartButton")) == 0)
      rc = repairVLDB();
    else {
      rc = LinkMain.buildLinkMessage.StopVLDBRepair();
      if (rc == -18)
        rc = 0;
    }
    
    if (rc == 0) {
      LinkMain.getVLDBProperties();
      updateFields();
      updateButtons();
    }
  }

  /**
   * Returns 0 only when the repair-level dialog reports pressed button 1, after which the
   * statistics dialog is shown. Any other button leaves -1. An exception is logged and shown as an
   * error, and -1 is returned.
   */
  private int repairVLDB() {
    int rc = -1;
    try {
      VLDBRepairLevelDialog repairLevelDialog = new VLDBRepairLevelDialog(parent, parentWindow, theShell); 
      if (repairLevelDialog.getPressedButton() == 1)
      {
        showStatistics();
        rc = 0;
      }
    } catch (Exception e) {
      System.out.println ("VLDBRepairLevelDialog - Problem bringing up the VLDB repair level dialog.");
      e.printStackTrace();
      BuildLinkMessage.displayError(null, NSSLinkTools.getString("VLDBRepairLevelDialogError"));
    }
    return rc;
  }

  /**
   * Constructing the dialog is all this does. A failure is printed with its stack trace and shown
   * to the user, so the calling action still continues.
   */
  private void showStatistics() {
    try {
      new VLDBStatisticsDialog(parent, parentWindow, theShell); 
    } catch (Exception e) {
      System.out.println ("VLDBStatisticsDialog - Problem bringing up the VLDB Statistics dialog.");
      e.printStackTrace();
      BuildLinkMessage.displayError(null, NSSLinkTools.getString("VLDBStatisticsDialogError"));
    }
  }

  /**
   * Lets the user pick one volume or directory, starting at the parent of the current object with
   * the root not selectable. The first selected entry gives the new location as the host resource
   * of its federation object, then ":\", then its directory path; for example, host H and path P
   * give "H:\P". An empty selection leaves the field untouched. A pick marks the page modified.
   */
  private void browseForDatabaseLocation() {

    // Instantiate and display a new ObjectEntrySelector.

    String[] allowedTypes = {"Volume", "Directory"};

    ObjectEntry parentOE = LinkMain.currentOE.getParent();
    ObjectEntrySelector objectSelector = new ObjectEntrySelector(null);
    objectSelector.setFederationMode(1);
    objectSelector.setSelectionMode(0);
    objectSelector.setCollectionMode(2);
    objectSelector.setInitialContext(parentOE);
    objectSelector.setRootSelectable(false);
    objectSelector.setFilter("", allowedTypes);
    objectSelector.show();

    // Use the first selected entry as the database location.

    ObjectEntry[] targetEntries = objectSelector.getSelectedObjectEntries();
    if (targetEntries.length == 0)
      return;
    String path = LinkMain.fsNS.getFullDirectoryPath(targetEntries[0]);
    ObjectEntry tempOE = targetEntries[0];
    String hostName = LinkMain.getHostResourceFromNDS (((FSNamespace)tempOE.getObjectType().getNamespace()).getFederationObjectEntry(tempOE));
    beDBLocation.setText(hostName + ":\\" + path);
    turnModifiedOn();
    LinkMain.fixFocus(LinkMain.currentPropertyBook);
  }
  
  /**
   * Marks the page modified and detaches the key and action listeners, so later keystrokes do not
   * call setModified again. saveData attaches them again.
   */
  private void turnModifiedOn() {
    setModified(true, this);
    beDBLocation.removeKeyListener(this);
    numThreads.removeKeyListener(this);
    autoNLMLoadCheckBox.removeActionListener(this);
  }

  @Override
  public void keyPressed(KeyEvent e) {
    turnModifiedOn();
  }

  @Override
  public void keyReleased(KeyEvent e) {
 
   }


  @Override
  public void keyTyped(KeyEvent e) {
 
   }


}
