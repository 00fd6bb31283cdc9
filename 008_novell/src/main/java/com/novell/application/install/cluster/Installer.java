/*
 * Runs the cluster-services step of a larger installer. firstInitialize reads the tree, cluster
 * object, IP address, install type and license path from the response file. preCopyValidate builds
 * the wizard panels and registers the set that fits the install type; those panels fill shared
 * fields such as clusterNodeList, clusterName, clusterContextName, sharedMedia and the
 * needSBDPartition, startCluster and rebootServers flags. applySettings and install then act on
 * those fields against the directory and each node, and remote node proxies are torn down at the
 * end of applySettings or by the cancel hook. tk and log are set only in firstInitialize, so it
 * must have run before any other method here.
 */
package com.novell.application.install.cluster;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ndssnapins.ncs.NCSNDS;
import com.novell.application.install.DirectoryFileGroup;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallFile;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.InstallStatus;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ZipFileGroup;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * All per-session state is held in transient fields. The panels, which receive this object, read
 * and write these fields directly, so the fields act as the hand-off between the wizard pages and
 * applySettings.
 */
public class Installer extends InstallProduct {

	static final long serialVersionUID = -18039524151138833L;

	/**
	 * Install type codes as applySettings uses them. CREATE makes a new cluster object, and EDIT
	 * adds nodes to an existing one. UPGRADE upgrades the object and the SBD and is the only type
	 * that copies files. PREUPGRADE makes every node leave the cluster.
	 */
	public static final int CREATE = 1;
	public static final int EDIT = 2;
	public static final int UPGRADE = 3;
	public static final int PREUPGRADE = 4;

	public static final int MAJOR_VERSION = 6;
	public static final int MINOR_VERSION = 0;
	public static final int REVISION = 0; 

	public static final int UP_MAJOR_VERSION = 5;
	public static final int UP_50_MINOR_VERSION = 0;
	public static final int UP_50_REVISION = 4;
	public static final int UP_51_MINOR_VERSION = 10;
	public static final int UP_51_REVISION = 2;

	public static final String PRODUCT_VERSION_STRING_100 = "1.0.0";
	public static final String PRODUCT_VERSION_STRING_101 = "1.0.1";
	public static final String PRODUCT_VERSION_STRING_160 = "1.6.0";
	public static final String PRODUCT_VERSION_STRING_161 = "1.6.1";
	public static final String PRODUCT_VERSION_STRING_162 = "1.6.2";
	public static final String PRODUCT_VERSION_STRING_163 = "1.6.3";
	/**
	 * The version that addNCSProductInfo writes into each server's product database.
	 */
	public static final String PRODUCT_VERSION_STRING = "1.7.0";

	/**
	 * Each of these holds the character code of a digit, not the digit's value: (byte)'1' is 49.
	 */
	public static final byte PRODUCT_MAJOR_VERSION = (byte)'1';
	public static final byte PRODUCT_MINOR_VERSION = (byte)'6';
	public static final byte PRODUCT_REVISION = (byte)'0';

	/**
	 * Message catalog shared by the static getMessage helpers and by the display methods, which
	 * treat their arguments as keys into it.
	 */
	static PropertiesMsgFile pm = new PropertiesMsgFile("Cluster");

	transient ToolKit tk;
	
	transient InstallLog log;

	/**
	 * Holds one of the four type codes. It comes from the response file, and preCopyValidate can
	 * change CREATE to EDIT.
	 */
	transient int installType;
	
	/**
	 * Set by the panels. When true for CREATE or EDIT, applySettings creates the SBD on
	 * sharedMedia through the first node.
	 */
	transient boolean needSBDPartition;

	/**
	 * Used only in the PREUPGRADE path: every node is brought down after it has left the cluster.
	 */
	transient boolean rebootServers;

	/**
	 * Defaults to true. When set, applySettings runs LDNCS.NCF on each node whose files were
	 * edited without error.
	 */
	transient boolean startCluster;

	transient boolean clusterSubnetMaskFlag;

	transient int clusterSubnetMask;

	transient int clusterIPSubnet;

	transient String clusterTreeName;

	transient String clusterObjectName;

	transient String clusterContextName;

	transient String clusterName;

	transient String clusterIPAddress;

	/**
	 * A Vector of ClusterNode. applySettings takes its first element as firstClusterNode, so the
	 * list must not be empty by then, because firstElement throws on an empty Vector.
	 */
	transient Vector clusterNodeList;

	transient int newClusterNodeCount;

	/**
	 * Set when the SBD is created in applySettings. In UPGRADE it, together with
	 * correctNCSVersion, decides whether the SBD is upgraded.
	 */
	transient boolean clusterHasSBD;

	transient String clusterLicensePath;

	transient ActionDialog actionPanel;

	transient SelectClusterDialog selectPanel;

	transient EditNodesDialog editPanel;

	transient GetClusterIPDialog ipPanel;

	transient SharedMediaDialog mediaPanel;

	transient RebootServerDialog rebootPanel;

	transient StartClusterDialog startPanel;

	/**
	 * Set at the end of applySettings so that the cancel hook does not tear the proxies down a
	 * second time.
	 */
	transient boolean installFinished;

	transient ClusterNodeStorage sharedMedia;

	transient ClusterNodeStorage sharedMirrorMedia;

	transient ClusterNode firstClusterNode;

	transient String productVersionString;

	transient byte[] productVersion;

	/**
	 * Starts true and becomes false only when the response file gives install type UPGRADE;
	 * install returns at once while it is true.
	 */
	transient boolean skipFileCopy;

	/**
	 * When true, the SBD upgrade, the trustee backup and changeAllPartitions are all skipped.
	 */
	transient boolean correctNCSVersion;

	transient boolean clientFilesDeleted;

	/**
	 * Set only by setupInstallType(type, true) when the type actually changes; nothing here clears
	 * it.
	 */
	transient boolean changedMode;

	NetWareDos nd;

	public Installer() {
		initialize();
	}

	/**
	 * Registered with the Driver as its cleanup hook in preCopyValidate. It tears down the node
	 * proxies and cleans up new nodes, but only if applySettings has not finished.
	 */
	public class MyCancel {
		public void do_cleanup() {
			if (!installFinished) {
				System.out.println("MyCleanup method called");
				terminateAllRemoteProxy(true);
			}
		}
	}

	/**
	 * Resets all session state to CREATE defaults and then overrides it from the response file.
	 * Files are copied only when the response file's Install Type parses to UPGRADE.
	 */
	public void firstInitialize() {
		super.initialize();

		tk = ToolKit.getDefaultToolKit();
		log = tk.getLogFile();

		installType = CREATE;
		clusterSubnetMaskFlag = false;
		clusterNodeList = new Vector();
		newClusterNodeCount = 0;

		needSBDPartition = false;
		rebootServers = false;
		startCluster = true;

		installFinished = false;

		productVersionString = null;
		productVersion = null;

		sharedMedia = null;
		sharedMirrorMedia = null;

		// files are only copied for an upgrade
		skipFileCopy = true;
		correctNCSVersion = false;

		clientFilesDeleted = false;

		changedMode = false;

		ResponseFile rf = tk.getResponseFile();
		clusterTreeName = rf.getString("NWI:Cluster", "Tree Name");
		clusterObjectName = rf.getString("NWI:Cluster", "Cluster Object Name");
		clusterIPAddress = rf.getString("NWI:Cluster", "IP Address");
		String str;

		if ((str = rf.getString("NWI:Cluster", "Install Type")) != null) {
			// Integer.parseInt throws NumberFormatException on text that is not a number, and
			// nothing here catches it.
			installType = Integer.parseInt(str);
			if (installType == UPGRADE)
				skipFileCopy = false;
		}

		// License path rule. With no path in the response file, the default is the current
		// directory plus ..\..\license\nwcs. Any path that holds a .NLF file is written back to
		// the response file. A path that came from the response file but holds none is cleared to
		// null; a default path that holds none leaves the response file untouched.
		boolean licenseFromRF = false;
		String licInRF = rf.getString("NWI:License", "License File");
		if (licInRF == null) {
			licInRF = new String(getCurrentWorkingDirectory()
					+ "\\..\\..\\license\\nwcs");
		} else {
			licenseFromRF = true;
		}

		if (doesLicenseFileExist(licInRF)) {
			rf.putString("NWI:License", "License File", licInRF);
			System.out.println("Found License in " + licInRF);
		} else if (licenseFromRF == true) {
			rf.putString("NWI:License", "License File", null);
		}

		System.out.println("ResponseFile Type= " + str + " " + installType + " Tree= " + clusterTreeName + " ClusterName= " + clusterObjectName + " IP= " + clusterIPAddress);
	}

	/**
	 * Lists the entries of the location and returns true as soon as any name ends with .NLF,
	 * ignoring case, so "CLUSTER.nlf" counts. Any exception, for example on a missing directory,
	 * is printed and gives false.
	 */
	boolean doesLicenseFileExist(String file) {
		try {
			FileLocation fl = new FileLocation(file);
			fl.validate(true, false);
			Enumeration enumer = fl.list();
			String tmp = null;
			while (enumer.hasMoreElements()) {
				tmp = (String) enumer.nextElement();
				if ((tmp != null)
						&& (tmp.toUpperCase().endsWith(new String(".NLF")))) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Creates all seven panels, then probes the directory. If the tree and the cluster object
	 * already exist, a CREATE request becomes EDIT. Any failure in that probe is swallowed, and
	 * the type is kept. It then registers the panels for the final type, warns on Windows 95, 98
	 * or ME, and installs the cancel hook. It always returns false.
	 */
	public boolean preCopyValidate(int id, PanelManager pm)
			throws InstallException, ProfileException {
		boolean myStatus = false;
		super.registerSettingsPanels(pm);

		actionPanel = new ActionDialog(this);
		actionPanel.unSetDisplayFlags(2);
		selectPanel = new SelectClusterDialog(this);
		editPanel = new EditNodesDialog(this);
		ipPanel = new GetClusterIPDialog(this);
		mediaPanel = new SharedMediaDialog(this);
		rebootPanel = new RebootServerDialog(this);
		startPanel = new StartClusterDialog(this);

		if (clusterTreeName != null && clusterObjectName != null) {
			try {
				NDSClusterAccessor na = new NDSClusterAccessor();
				if (na.isTreeAccessible(clusterTreeName)) {
					if (na.isObjectAccessible(clusterTreeName, clusterObjectName)) {
						if (getInstallType() == Installer.CREATE) {
							System.out.println("Can't Create because the object exists.");
							setupInstallType(Installer.EDIT);
						}
					}
				}
			} catch (Exception e) {
			}
		}
		System.out.println("Installer.registerSettingsPanels: InstallType " + getInstallType());
		// Applied again for whatever type now stands, so that panel visibility and profile
		// selection match it even when the probe changed nothing.
		setupInstallType(installType);

		// The panel set and order depend on the install type.
		switch (installType) {
		// The panel order here is the wizard order. EDIT drops the IP panel, UPGRADE drops the
		// edit and media panels, and PREUPGRADE keeps only cluster selection and reboot, with no
		// summary page.
		case CREATE:
			pm.addPanel(getIDName(), actionPanel);
			pm.addPanel(getIDName(), selectPanel);
			pm.addPanel(getIDName(), editPanel);
			pm.addPanel(getIDName(), ipPanel);
			pm.addPanel(getIDName(), mediaPanel);
			pm.addPanel(getIDName(), startPanel);
			tk.setAllowSummary(true);
			break;
		case EDIT:
			pm.addPanel(getIDName(), actionPanel);
			pm.addPanel(getIDName(), selectPanel);
			pm.addPanel(getIDName(), editPanel);
			pm.addPanel(getIDName(), mediaPanel);
			pm.addPanel(getIDName(), startPanel);
			tk.setAllowSummary(true);
			break;
		case UPGRADE:
			pm.addPanel(getIDName(), actionPanel);
			pm.addPanel(getIDName(), selectPanel);
			pm.addPanel(getIDName(), ipPanel);
			pm.addPanel(getIDName(), startPanel);
			tk.setAllowSummary(true);
			break;
		case PREUPGRADE:
			pm.addPanel(getIDName(), selectPanel);
			pm.addPanel(getIDName(), rebootPanel);
			tk.setAllowSummary(false);
		}

		String osname = System.getProperty("os.name");
		String osarch = System.getProperty("os.arch");
		String osver = System.getProperty("os.version");
		System.out.println("OS Name= " + osname + "  Arch= " + osarch + "  Ver= " + osver);
		if ( (   osname.equalsIgnoreCase("Windows 95") 
				|| osname.equalsIgnoreCase("Windows 98")
				|| osname.equalsIgnoreCase("Windows ME") ) == true ) {
			displayErrorMessage("Installer.ClientOSWarningTitle", "Installer.ClientOSWarning");
		}

		Driver.getInstance().setCleanUp(new MyCancel());
		return myStatus;
	}

	/**
	 * Writes the tree name and clusterName back under the "Tree Name" and "Cluster Name" keys.
	 */
	public void saveSettingsToResponseFile() {
		super.saveSettingsToResponseFile();
		ResponseFile rf = tk.getResponseFile();
		rf.putString("NWI:Cluster", "Tree Name", clusterTreeName);
		rf.putString("NWI:Cluster", "Cluster Name", clusterName);
	}

	/**
	 * Applies the choices in phases. It creates or fetches the cluster object, creates or upgrades
	 * the SBD, and then either configures each node or, in PREUPGRADE, makes the nodes leave the
	 * cluster. Failures are collected in errorEncountered, and later phases test it. Proxies are
	 * always torn down, and an InstallRuntimeException is thrown at the end if anything failed.
	 */
	public void applySettings() {
		super.applySettings();
		NDSCluster cluster = null;
		boolean errorEncountered = false;
		final PropertiesMsgFile pmfParent = new PropertiesMsgFile();
		final String PLEASE_WAIT = pmfParent.getMessage("PleaseWaitBox.Wait");

		// Throws NoSuchElementException if no node was chosen.
		firstClusterNode = (ClusterNode) this.clusterNodeList.firstElement();
		JFrame parentFrame = tk.getCurrentFrame();
		// In every type except PREUPGRADE, the schema check, object creation or lookup, and node
		// registration all run behind one wait box.
		if ( getInstallType() != Installer.PREUPGRADE ) {
			// Create the cluster object
			System.out.println("applySettings ClusterObject");
			PleaseWaitBox pleaseWaitBox = new PleaseWaitBox(parentFrame, PLEASE_WAIT, getMessage("NDSClusterAccessor.creatingClusterObject"));
	
			try {
				NDSClusterAccessor na = new NDSClusterAccessor();
	
				// A missing schema skips the rest of this block. Because errorEncountered is now
				// true, SBD creation and node configuration are skipped as well.
				if (!na.hasSchema(clusterTreeName)) {
					String message = getMessage("Installer.MakeSchemaMessage");
					displayErrorMessage("Installer.MakeSchemaTitle", message);
					log.writeLogFile(this, 1, 3, message);
					errorEncountered = true;
				}
	
				if (errorEncountered == false) {
					if (getInstallType() == Installer.CREATE) {
						cluster = na.createNetWareClusterObject(clusterName,
								clusterTreeName,
								clusterContextName,
								clusterIPAddress);
					} else {
						// The object is found by joining name and context with a dot: "CLUSTER1"
						// in "Sales.Org" becomes "CLUSTER1.Sales.Org".
						cluster = na.getExistingCluster(clusterTreeName, clusterName + "." + clusterContextName);
						// In EDIT and UPGRADE, when no IP address was given, the object's stored
						// address is used for the upgrade.
						if (clusterIPAddress == null) {
							clusterIPAddress=cluster.getIPAddress();
						}
					}
					// upgrade the cluster object
					if (getInstallType() == Installer.UPGRADE) {
						na.upgradeNetWareClusterObject(cluster, clusterIPAddress, "C:\test.log");
					}
					// Only new nodes are added to the object and made trustees. Product info is
					// written for new nodes, and for every node in UPGRADE. The first failure is
					// rethrown to the outer catch, which stops the loop for the remaining nodes.
					for (int i = 0; i < this.clusterNodeList.size(); i++) {
						ClusterNode cn = (ClusterNode) this.clusterNodeList.elementAt(i);
						if (cn.isExisting == false) {
							try {
								cluster.addNodeToCluster(cn);
								cluster.addNCPServerAsTrusteeToCluster(cn);
							} catch (Exception e) {
								System.out.println("Error to add node to the cluster");
								e.printStackTrace();           
								throw e;
							}
						}
						if ( (getInstallType() == Installer.UPGRADE) || (cn.isExisting == false) ) {
							try {
								addNCSProductInfo(cn.ncpServerName);
							} catch (Exception e) {
								System.out.println("Products.dat update failed");
								e.printStackTrace();
								throw e;
							}
						}
					}
				}
			} catch (Exception e) {
				// The exception text becomes the single argument of the failure message.
				String[] args = new String[1];
				args[0] = e.toString();
				String errorMessage = getMessage("Installer.InstallFailedMessage", args);
				displayErrorMessage("Installer.InstallFailedTitle", errorMessage);
				log.writeLogFile(this, 1, 3, e);
				errorEncountered = true;
			}
			// Disposed on both the success and the failure path, because the catch above does not
			// leave the method.
			pleaseWaitBox.dispose();
		} else  {
			// get the cluster
			try {
				// PREUPGRADE only fetches the cluster, whose object entry is needed later to list
				// the cluster volumes for the trustee backup.
				NDSClusterAccessor na = new NDSClusterAccessor();

				cluster = na.getExistingCluster(clusterTreeName, clusterName + "." + clusterContextName);
			} catch (Exception e) {
				String[] args = new String[1];
				args[0] = e.toString();
				String errorMessage = getMessage("Installer.InstallFailedMessage", args);
				displayErrorMessage("Installer.InstallFailedTitle", errorMessage);
				log.writeLogFile(this, 1, 3, e);
				errorEncountered = true;
			}
		}

		// SBD creation applies only to CREATE and EDIT with needSBDPartition set.
		if ( errorEncountered == false ) {
			// create SBD if needed
			if ((getInstallType() == Installer.CREATE) || (getInstallType() == Installer.EDIT)) {
				if (needSBDPartition) {
					System.out.println("Create SBD");

					// If sharedMedia is null, the creation call is skipped and clusterHasSBD is
					// still set to true.
					if ((sharedMedia != null)
							&& (firstClusterNode
									.createClusterSBD(sharedMedia,
											sharedMirrorMedia) == false)) {
						clusterHasSBD = false;
						String message = getMessage("ShareMediaDialog.sbdCreationErrorMessage");

						displayErrorMessage("ShareMediaDialog.sbdCreationErrorTitle", message);
						log.writeLogFile(this, 1, 3, message);
						errorEncountered = true;
					} else {
						clusterHasSBD = true;
					}
				}
			}
		}
		// This step does not check errorEncountered. After an SBD upgrade, every node rescans for
		// partitions, and scan errors are ignored.
		if ((getInstallType() == Installer.UPGRADE) && (clusterHasSBD == true) && (correctNCSVersion == false)) {
			System.out.println("Upgrade SBD");
			
			if (firstClusterNode.upgradeClusterSBD() == false) {
				String message = getMessage("ShareMediaDialog.sbdUpgradeErrorMessage");

				displayErrorMessage("ShareMediaDialog.sbdUpgradeErrorTitle",message);
				log.writeLogFile(this, 1, 3, message);
				errorEncountered = true;
			}

			Enumeration eNum = this.clusterNodeList.elements();
			while (eNum.hasMoreElements()) {
				ClusterNode cn = (ClusterNode) eNum.nextElement();
				try {
					cn.scanForNewPartitions();
				} catch (Exception e) {
				}
			}
		} else {
			System.out.println("No Upgrade SBD");
		}
		
		// Node configuration runs only if no earlier phase failed.
		if ( errorEncountered == false ) {
			Vector vSharedMedia = new Vector();
			mediaPanel.searchForSharedMedia(vSharedMedia);

			// If necessary, edit each node's autoexec file
			if ( getInstallType() != Installer.PREUPGRADE ) {
				// Per node, the shared devices are marked first.
				PleaseWaitBox pleaseWaitBox = new PleaseWaitBox(parentFrame, PLEASE_WAIT, getMessage("ShareMediaDialog.editingAutoexecNcf"));
				Enumeration eNum = this.clusterNodeList.elements();
				while (eNum.hasMoreElements()) {
					ClusterNode cn = (ClusterNode) eNum.nextElement();
					// make sure all shared partitions are marked as shared
					cn
							.markAllSharedDevices(6,
									1);
					// Nodes already in the cluster are left alone except in UPGRADE.
					if ( (cn.isExisting) && (getInstallType() != Installer.UPGRADE) ) {
						// skip nodes already in the cluster unless upgrading
					} else {
						cn.cleanupServer();

						// The file edits run as a chain. The first one that fails is reported, and
						// the later steps and the cluster start are skipped for that node only.
						// These failures do not set errorEncountered, so they do not make the
						// method throw.
						if (cn.editAutoexecFile() == false) {
							String[] args = new String[1];
							args[0] = cn.ncpServerName;

							String message = getMessage("ShareMediaDialog.editAutoexecFileErrorMessage", args);

							displayErrorMessage("ShareMediaDialog.editAutoexecFileError", message);
							log.writeLogFile(this, 1, 3, message);
						} else if (cn.editTraptargFile() == false) {
							String[] args = new String[1];
							args[0] = cn.ncpServerName;

							String message = getMessage(
									"ShareMediaDialog.editTrapTargFileErrorMessage",
									args);

							displayErrorMessage("ShareMediaDialog.editTrapTargFileError", message);
							log.writeLogFile(this, 1, 3, message);
						} else if (cn.configureNCF() == false) {
							String[] args = new String[1];
							args[0] = cn.ncpServerName;

							String message = getMessage("ShareMediaDialog.configureNCFErrorMessage", args);

							displayErrorMessage("ShareMediaDialog.configureNCFFileError", message);
							log.writeLogFile(this, 1, 3, message);
						} else if (this.startCluster) {
							try {
								cn.getRemoteNLMProxyHandle().executeConsoleCommand("LDNCS.NCF");
							} catch (InstallException ie) {
								ie.printStackTrace();
								System.out.println("Failed to start clustering on Cluster Node " + cn.ncpServerName);
								log.writeLogFile(this, 1, 3, "Start Cluster Node");
							}
						}
					}
				}

				pleaseWaitBox.dispose();
			} else {
				// ensure that all nodes run the same NetWare version;
				// then unedit the autoexec files, back up trustees,
				// and make every node leave the cluster
				
				int version = 0;
				// PREUPGRADE requires every node to run the same server version. The first node
				// sets the baseline; for example, nodes at 6.0.0, 6.0.0 and 6.1.0 leave
				// sameVersion false. Any node with an invalid version is reported on its own and
				// suppresses the same-version message.
				int subVersion = 0;
				int revision = 0;
				boolean sameVersion = true;
				boolean ignorePUpgrade = false;
				int cnt = 0;
				Enumeration eNum = this.clusterNodeList.elements();
				while (eNum.hasMoreElements()) {
					ClusterNode cn = (ClusterNode) eNum.nextElement();
					if (cn.isValidServerVersion == false) {
						ignorePUpgrade = true;
						String[] args = new String[1];
						args[0] = cn.ncpServerName;

						String message = getMessage("Installer.WrongVersionOfNWMessageNW5", args);

						displayErrorMessage("Installer.WrongVersionOfNW", message);
						log.writeLogFile(this, 1, 3, message);
					}
					if (cnt == 0) {
						version = cn.majorVersion;
						subVersion = cn.minorVersion;
						revision = cn.revision;
					} else {
						if ( (version != cn.majorVersion)
							|| (subVersion != cn.minorVersion)
							|| (revision != cn.revision) ) {
							sameVersion = false;
						}
					}
					cnt++;
				}
				if (sameVersion == false) {
					if (ignorePUpgrade == false) {
						String message = getMessage("Installer.NeedSameVersionOfNWMessage");
							
						displayErrorMessage("Installer.NeedSameVersionOfNW", message);
						log.writeLogFile(this, 1, 3, message);
					}
				}
				// Nodes are taken out of the cluster only if every node is valid and all versions
				// match; otherwise the method ends without error.
				if ( (sameVersion == true) && (ignorePUpgrade == false) ) {
					PleaseWaitBox pleaseWaitBox = new PleaseWaitBox(parentFrame, PLEASE_WAIT, getMessage("ShareMediaDialog.editingAutoexecNcf"));
					eNum = this.clusterNodeList.elements();
					while (eNum.hasMoreElements()) {
						ClusterNode cn = (ClusterNode) eNum.nextElement();
						cn.markAllSharedDevices(5, 1);
						// A failed restore sets errorEncountered but does not stop the loop, so
						// every node still gets its attempt.
						if (cn.unEditAutoexecFile() == false) {
							errorEncountered = true;
							String[] args = new String[1];
							args[0] = cn.ncpServerName;

							String message = getMessage("ShareMediaDialog.EditAutoexecFileErrorMessage", args);
	
							displayErrorMessage("ShareMediaDialog.EditAutoexecFileError", message);
							log.writeLogFile(this, 1, 3, message);
						}
					}

					pleaseWaitBox.dispose();

					// back up the trustees on all volumes in the cluster
					String volumeName = null;
					// Trustees are backed up once per cluster volume, with ":" appended, so "VOL1"
					// becomes "VOL1:". The nodes are tried in list order until one returns 0. If
					// none succeeds, the user chooses Retry, Ignore or Cancel. Retry repeats the
					// do loop, Ignore moves to the next volume, and Cancel throws to the catch
					// below.
					try {
						if (correctNCSVersion == false) {
							pleaseWaitBox = new PleaseWaitBox(parentFrame, PLEASE_WAIT, getMessage("Installer.BackupTrusteesTitle"));
							boolean ignore = false;
							Enumeration eNum2 = NCSNDS.getClusterVolumeNames(cluster.oe);
							while (eNum2.hasMoreElements()) {
								String[] args = new String[2];
								if (ignore == false) {
									volumeName = ((String) eNum2.nextElement()).concat(":");
								} else {
									ignore = false;
								}

								args[0] = volumeName;
								boolean needMessage = false;
								do {
									eNum = this.clusterNodeList.elements();
									while (eNum.hasMoreElements()) {
										ClusterNode cn = (ClusterNode) eNum.nextElement();
										cn.waiting = true;
										
										args[1] = cn.ncpServerName;
										System.out.println("Backup trustees on volume " + volumeName + " on server " + cn.ncpServerName);
										pleaseWaitBox.setText(getMessage("Installer.BackupTrustees", args));
										try {
											// A return of 0 is success. The break leaves the node
											// loop so that no other node backs up the same volume.
											if (cn.backupTrustee(volumeName) == 0) {
												needMessage = false;
												break;
											} else {
												needMessage = true;
											}
										} catch (InstallException e2) {
											needMessage = true;
											e2.printStackTrace();
										} catch (InterruptedException e3) {
											needMessage = true;
										} 
										cn.waiting = false;
									}
	
									if (needMessage == true) {
										String message = getMessage("Installer.CantBackupTrusteesMessage", args);
										MessageBox errorBox = new MessageBox(parentFrame, getMessage("Installer.CantBackupTrustees"), message, 2, 2);
										errorBox.setButtonLabel(0, getMessage("Installer.Retry"));
										errorBox.setButtonLabel(1, getMessage("Installer.Ignore"));
										errorBox.setButtonLabel(2, getMessage("Installer.Cancel"));
										int userResponse = errorBox.display();
										System.out.println("Userbutton= " + userResponse);
										// 7 = retry, 8 = ignore, 9 = cancel
										switch (userResponse) {
										case 9:
											throw new Exception("Canceled Backup of " + volumeName);
										case 8:
											needMessage = false;
											break;
										}
									}
								} while (needMessage == true);
							}
							
							pleaseWaitBox.dispose();
							pleaseWaitBox = null;							
						}
	
					} catch (Exception e) {
						// A failed or cancelled backup sets errorEncountered, which prevents the
						// nodes from leaving the cluster.
						System.out.println("Failed to backup trustees ");
						e.printStackTrace();
						log.writeLogFile(this, 1, 3, "Backup Trustees");
						errorEncountered = true;
						if ( pleaseWaitBox != null ) {
							pleaseWaitBox.dispose();
						}
					}
					
					// Every node is sent its leave request on its own thread first, so the nodes
					// leave in parallel.
					if (errorEncountered == false) {
						String[] args = new String[1];
						args[0] = clusterName + "." + clusterContextName;

						getMessage("Installer.DisableServerMessage", args);

						int progressValue = 0;
						eNum = this.clusterNodeList.elements();
						while (eNum.hasMoreElements()) {
							ClusterNode cn = (ClusterNode) eNum.nextElement();
							cn.finished = false;
							System.out.println("Cluster Leave on " + cn.ncpServerName);
							executeLeaveCluster(cn);
						}

						// wait until every node has left the cluster
						while (progressValue == 0) {
							// Polls until every node's finished flag is true. Each pass assumes
							// done (1) and resets to 0 if any node is still running.
							Thread.currentThread().yield();
							progressValue = 1;
							eNum = this.clusterNodeList.elements();
							while (eNum.hasMoreElements()) {
								ClusterNode cn = (ClusterNode) eNum
										.nextElement();
								if (cn.finished == false) {
									progressValue = 0;
								}
							}
						}

						// Runs only after all nodes have left: partitions are changed unless
						// correctNCSVersion is set, then servers are brought down if the user
						// chose reboot.
						eNum = this.clusterNodeList.elements();
						while (eNum.hasMoreElements()) {
							ClusterNode cn = (ClusterNode) eNum
									.nextElement();
							if (correctNCSVersion == false) {
								if (cn.changeAllPartitions(1) == false) {
									System.out.println("changeAllPartitions failed on " + cn.ncpServerName);
								}
							}
							if (this.rebootServers) {
								cn.downServer(1);
							}
						}
					}
				}
			}
			
		}
		
		// Runs on every path, including after errors, so remote proxies are not left open.
		terminateAllRemoteProxy(true);

		installFinished = true;

		// Thrown only after cleanup, so the caller sees the failure with the nodes already
		// released.
		if (errorEncountered == true) {
			throw new InstallRuntimeException(
					getMessage("Installer.InstallExit"));
		}
	}

	/**
	 * Resets finished before the thread starts, so the wait loop in applySettings cannot see a
	 * stale true from an earlier run.
	 */
	private void executeLeaveCluster(ClusterNode cn) {
		cn.finished = false;
		new LeaveClusterThread(this, cn).start();
	}
	
	/**
	 * Used only to build the default license path in firstInitialize.
	 */
	private String getCurrentWorkingDirectory() {
		return new NINativeRoutines().getCurrentDirectory();
	}

	// ---------------------------------------------------//
	// Convenience method //
	// ---------------------------------------------------//
	static String getMessage(String key) {
		return pm.getMessage(key);
	}

	static String getMessage(String key, Object[] args) {
		return pm.getMessage(key, args);
	}

	public void setInstallType(int installType) {
		this.installType = installType;
	}

	/**
	 * Never marks changedMode; only the two-argument form with propagate true can.
	 */
	public void setupInstallType(int installType) {
		setupInstallType(installType, false);
	}

	/**
	 * Panel nulls are checked because this can run before preCopyValidate has built the panels.
	 * CREATE shows the edit, media and IP panels. EDIT shows only the edit panel, UPGRADE hides
	 * all three, and PREUPGRADE leaves the panels alone but deselects both profile nodes. Profile
	 * lookup failures are only printed.
	 */
	public void setupInstallType(int installType, boolean propagate) {
		if (propagate == true && installType != this.installType) {
			changedMode = true;
		}

		setInstallType(installType);
		Profile profile = ToolKit.getDefaultToolKit().getShippingProfile();

		if (this.installType == Installer.CREATE) {
			// Always show the Cluster Edit Panel
			if (editPanel != null) {
				editPanel.setDisplayableInWizard(true);
				editPanel.setDisplayableInCustomize(true);
			}

			if (mediaPanel != null) {
				mediaPanel.setDisplayableInWizard(true);
				mediaPanel.setDisplayableInCustomize(true);
			}

			if (ipPanel != null) {
				ipPanel.setDisplayableInWizard(true);
				ipPanel.setDisplayableInCustomize(true);
			}

			try {
				InstallNode in = (InstallNode) profile
						.getObject("ClusterServices");
				in.select(true);
			} catch (Exception e) {
				System.out.println("Failed to set license screen selected");
			}
		} else if (this.installType == Installer.EDIT) {
			// Always show the Cluster Edit Panel
			if (editPanel != null) {
				editPanel.setDisplayableInWizard(true);
				editPanel.setDisplayableInCustomize(true);
			}

			// Never show the Shared Media Panel
			if (mediaPanel != null) {
				mediaPanel.setDisplayableInWizard(false);
				mediaPanel.setDisplayableInCustomize(false);
			}

			// Never show the Get Cluster IP panel
			if (ipPanel != null) {
				ipPanel.setDisplayableInWizard(false);
				ipPanel.setDisplayableInCustomize(false);
			}

			try {
				InstallNode in = (InstallNode) profile.getObject("ClusterServices");
				in.select(true);
			} catch (Exception e) {
				System.out.println("Failed to set license screen selected");
			}
		} else if (this.installType == Installer.UPGRADE) {
			// Never show the Cluster Edit Panel
			if (editPanel != null) {
				editPanel.setDisplayableInWizard(false);
				editPanel.setDisplayableInCustomize(false);
			}

			// Never show the Shared Media Panel
			if (mediaPanel != null) {
				mediaPanel.setDisplayableInWizard(false);
				mediaPanel.setDisplayableInCustomize(false);
			}

			// Never show the Get Cluster IP panel
			if (ipPanel != null) {
				ipPanel.setDisplayableInWizard(false);
				ipPanel.setDisplayableInCustomize(false);
			}

			try {
				InstallNode in = (InstallNode) profile
						.getObject("ClusterServices");
				in.select(true);
			} catch (Exception e) {
				System.out.println("Failed to set license screen selected");
			}
		} else if (this.installType == Installer.PREUPGRADE) {
			try {
				InstallNode in = (InstallNode) profile.getObject("ClusterServices");
				in.select(false);
				in = (InstallNode) profile.getObject("Clusterfiles");
				in.select(false);
			} catch (Exception e) {
				System.out.println("Failed to set license screen unselected");
			}
		}
	}

	public int getInstallType() {
		return installType;
	}

	/**
	 * Does nothing in a silent install. Both arguments are looked up as catalog keys before the
	 * box is shown.
	 */
	void displayErrorMessage(String errorTitle, String errorMessage) {
		if (tk.isSilentInstall()) {
			return;
		}

		String title = getMessage(errorTitle);
		String message = getMessage(errorMessage);
		JFrame parentFrame = tk.getCurrentFrame();

		new MessageBox(parentFrame, title, message, 3, 3);
	}

	/**
	 * Same as the error form but with another box style; also silent during a silent install.
	 */
	void displayMessage(String title, String message) {
		if (tk.isSilentInstall()) {
			return;
		}

		title = getMessage(title);
		message = getMessage(message);

		JFrame parentFrame = tk.getCurrentFrame();

		new MessageBox(parentFrame, title, message, 3, 1);
	}

	/**
	 * Displays an error message built from the given keys, with the text of
	 * the exception as the message argument.
	 */
	void displayErrorMessage(String errorTitle, String errorMessage, Exception e) {
		Object[] args = new Object[1];
		args[0] = e.toString();

		errorTitle = getMessage(errorTitle);
		errorMessage = getMessage(errorMessage, args);

		displayErrorMessage(errorTitle, errorMessage);
	}

	/**
	 * Change the PRODUCTS.DAT file of the NetWare server with the ncpServerName
	 * to match the new product version.
	 * 
	 * @param ncpServerName
	 *            the name of the netware server
	 */
	void addNCSProductInfo(String ncpServerName) {
		// If the database cannot be opened, the method returns after a console message, with no
		// error raised to the caller.
		NInPDB nInPDB = new NInPDB(ncpServerName);
		if ( nInPDB.open() != 0 ) {
			System.out.println("Error opening product data base for NCS");
			return;
		}
		
		// Either way the version is set and the config and uninstall fields are blanked; only when
		// getProductInfo does not return 0 is the description set as well.
		if ( nInPDB.getProductInfo("NWCS") == 0 ) {
			nInPDB.setProductVersion(PRODUCT_VERSION_STRING);
			nInPDB.setConfigNLM("");
			nInPDB.setConfigTextFile("");
			nInPDB.setUninstallNLM("");
		} else {
			nInPDB.setProductVersion(PRODUCT_VERSION_STRING);
			nInPDB.setProductDescription("Novell Cluster Services");
			nInPDB.setConfigNLM("");
			nInPDB.setConfigTextFile("");
			nInPDB.setUninstallNLM("");
		}
		nInPDB.updateProductInfo();
		nInPDB.close();
	}

	/**
	 * Selects children 0 and 1 of this product for copying. A cast or lookup failure is only
	 * printed.
	 */
	void setNCFFileObject() {
		try {      
			((DirectoryFileGroup)getChild(0L)).select(true);
			((InstallFile)getChild(1L)).select(true);
			System.out.println("setNCFFileObject: setSelected files to be copied");
		} catch (Exception e) {
			System.out.println("setNCFFileObject: Failed to setSelected files to be copy");
		}
	}

	/**
	 * Copies the product files to each node that is new, or to every node in UPGRADE. It returns 0
	 * on success or when copying is skipped, and 1 on cancel or a copy error. If the destination
	 * location cannot be obtained, it also returns 0.
	 */
	public int install(InstallLocationProxy destLoc) {
		ClusterNode cn;
		int fileCopyStatus = 0;
		long totalFileCopy = 0;

		if (skipFileCopy == true) {
			return 0;
		}

		InstallStatus status = Driver.getInstance().getStatus();
		status.disableChangeStatusIncrementing();

		System.out.println("Install type = " + installType);
		System.out.println("Install Cluster had SBD: " + clusterHasSBD);
		ZipFileGroup ncsContainer = (ZipFileGroup) this.getChild(0L);
		InstallLocation ncpInstallLocation;

		try {
			ncpInstallLocation = (InstallLocation) this.getDestinationLocation(0);
		} catch (InstallException ie) {
			System.out.println("FATAL ERROR: error getting destination location");
			return 0;
		}

		// Counts the target nodes first, so the status bar has its total: three nodes with one
		// already present in CREATE give 2 units.
		Enumeration eNum = this.clusterNodeList.elements();
		while (eNum.hasMoreElements()) {
			cn = (ClusterNode) eNum.nextElement();
			if ((cn.isExisting == false) || (installType == Installer.UPGRADE)) {
				totalFileCopy++;
			}
		}
		if (totalFileCopy != 0) {
			status.setTotalUnits(totalFileCopy);

			eNum = this.clusterNodeList.elements();
			while (eNum.hasMoreElements()) {
				cn = (ClusterNode) eNum.nextElement();
				if ((cn.isExisting == false) || (installType == Installer.UPGRADE)) {
					try {
						// UPGRADE removes the old version's files; other types remove the install
						// files left from an earlier attempt.
						if (installType == Installer.UPGRADE) {
							cn.deletePreviousFiles();
						} else {
							cn.deleteInstallFiles();
						}
						System.out.println("File Copy Server: " + cn.ncpServerName);
						// The destination is the node's SYS volume, for example "SRV1/sys:".
						ncpInstallLocation.setPath(new String(cn.ncpServerName + "/sys:"));
						ncpInstallLocation.validate();

						// A result of 1 means the user cancelled, and the remaining nodes are not
						// copied.
						fileCopyStatus = ncsContainer.nodeAddCustom(ncpInstallLocation);
						// 1 means the copy was canceled
						if (fileCopyStatus == 1) {
							System.out.println("CANCEL: while copying the files to server "+ cn.ncpServerName);
							return 1;
						}
						status.incrementStatus(1);
					} catch (InstallException ie) {
						System.out.println("FATAL ERROR : while copying the files to server " + cn.ncpServerName);
						return 1;
					}
				}
			}
		}

		System.out.println("File Copy Finished");
		return 0;
	}

	/**
	 * With cleanUp set, it cleans up new nodes. It tears down the proxy of every node that was
	 * scanned, and it always returns true.
	 */
	boolean terminateAllRemoteProxy(boolean cleanUp) {
		boolean status = true;
		Enumeration cnEnum;
		ClusterNode cn;
		
		PleaseWaitBox pleaseWaitBox = new PleaseWaitBox(getMessage("ShareMediaDialog.cleanup"));
		cnEnum = this.clusterNodeList.elements();
		while (cnEnum.hasMoreElements()) {
			cn = (ClusterNode) cnEnum.nextElement();
			if (cleanUp == true) {
				if (!cn.isExisting) {
					cn.cleanupServer();
					System.out.println("Called cleanupServer for "	+ cn.ncpServerName);
				}
			}
			if (cn.serverScanned == true) {
				System.out.println("Called remoteProxyTearDown for " + cn.ncpServerName);
				cn.remoteProxyTearDown();
			}
		}
		pleaseWaitBox.dispose();
		return status;
	}

	/**
	 * Counts every node when countExisting is true, and only new nodes otherwise: four nodes with
	 * two existing give 2 or 4. The count is also stored in newClusterNodeCount.
	 */
	int getNewClusterNodeCount( boolean countExisting ) {
		newClusterNodeCount = 0;
		for (int i = 0; i < clusterNodeList.size(); i++) {
			ClusterNode cn = (ClusterNode) clusterNodeList.elementAt(i);
			if ( (cn.isExisting) && (countExisting == false) ) {
			} else {
				newClusterNodeCount ++;
			}
		}
		System.out.println("newClusterNodeCount " + newClusterNodeCount);
		return newClusterNodeCount;
	}

	/**
	 * Packs bits 0 to 31 into an int, bit i adding 2^i, so bits {0, 2} give 5. At bit 31, mult has
	 * doubled past the int range to Integer.MIN_VALUE, so a set bit 31 makes the result negative.
	 * A null set gives 0.
	 */
	int getBitSetValue(BitSet clusterSet) {
		int value = 0, mult = 1;

		if ( clusterSet == null ) {
			return 0;
		}

		for ( int i = 0; i < 32; i++ ) {
			if (clusterSet.get(i)) {
				value += mult;
			}
			mult = mult * 2;
		}

		return value;
	}
	
	/**
	 * Sets bits 0 to 31; a null set is ignored.
	 */
	void setBitSet( BitSet clusterSet ) {

		if ( clusterSet == null ) {
			return;
		}

		for ( int i = 0; i < 32; i++ ) {
			clusterSet.set(i);
		}
	}
	
	/**
	 * Returns the node numbers stored on the existing cluster object. It returns null when the
	 * accessor cannot start (after a message), when the lookup throws, or when reading the numbers
	 * fails. When the lookup returns no cluster, it returns an empty 32-bit set.
	 */
	BitSet getAvailableNodes() {
		NDSClusterAccessor na = null;
		NDSCluster cluster = null;

		try {
			na = new NDSClusterAccessor();
		} catch (Exception e) {
			e.printStackTrace();
			displayErrorMessage("SelectClusterDialog.CantInitializeTitle",
					"SelectClusterDialog.CantInitializeMessage", e);
			return null;
		}

		try {
			cluster = na.getExistingCluster(clusterTreeName, clusterObjectName);
		} catch (Exception e) {
			System.out.println("New cluster" + e);
			return null;
		}
		if (cluster != null) {
			try {
				return NCSNDS.getNodeNumbers(cluster.oe);
			} catch (SPIException spie) {
				System.out.println("Failed getNodeNumbers" + spie);
				return null;
			}
		} else {
			return new BitSet(32);
		}
	}
	
	/**
	 * Decides whether the license selection is shown. CREATE shows it for more than two new nodes,
	 * UPGRADE for more than two nodes in all, and PREUPGRADE never.
	 */
	boolean getLicenseVisibility() {
		switch ( installType ) {
		case CREATE: 
			if ( getNewClusterNodeCount(false) > 2) {
				return true;
			}
			else {
				return false;
			}
		case PREUPGRADE:
			return false;
		// EDIT counts how many of bits 0 and 1 are clear in the cluster's node numbers and shows
		// the license only if more new nodes are added than that. For example, with bit 0 set and
		// bit 1 clear, adding two nodes gives 1 < 2, so it returns true. An unreadable cluster
		// gives true, and a failure to read the numbers gives false.
		case EDIT:
			BitSet clusterSet;
			NDSClusterAccessor na = null;
			NDSCluster cluster = null;
	
			try {
				na = new NDSClusterAccessor();
			} catch (Exception e) {
				e.printStackTrace();
				displayErrorMessage("SelectClusterDialog.CantInitializeTitle",
						"SelectClusterDialog.CantInitializeMessage", e);
				return true;
			}

			try {
				cluster = na.getExistingCluster(clusterTreeName, clusterObjectName);
			} catch (Exception e) {
				System.out.println("New cluster" + e);
			}
			if (cluster != null) {
				try {
					clusterSet = NCSNDS.getNodeNumbers(cluster.oe);
					int unlicensedNodeCnt = 0;
					if (clusterSet.get(0) == false) {
						unlicensedNodeCnt++;
					}
					if (clusterSet.get(1) == false) {
						unlicensedNodeCnt++;
					}
					if ( unlicensedNodeCnt < getNewClusterNodeCount(false) ) {
						return true;
					}
				} catch (SPIException spie) {
					System.out.println("Failed getNodeNumbers" + spie);
				}
				return false;
			} else {
				return true;
			}
		case UPGRADE:
			if ( getNewClusterNodeCount(true) > 2) {
				return true;
			}
			else {
				return false;
			}
		}
		// Reached only for a type outside the four codes.
		return true;
	}

	/**
	 * Selects or deselects the ClusterServices profile node from getLicenseVisibility; a missing
	 * node is only printed.
	 */
	void setLicenseVisibility() {
		Profile profile = ToolKit.getDefaultToolKit().getShippingProfile();

		try {
			InstallNode in = (InstallNode) profile.getObject("ClusterServices");
			if ( getLicenseVisibility() == true ) {
				in.select(true);
			} else {
				in.select(false);
			}
		} catch (Exception e) {
			System.out.println("Failed to set license screen");
		}
	}
}
