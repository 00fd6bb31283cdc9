/*
 * Drives a cluster-services install across a list of cluster node servers, from reading answers
 * out of the response file to reconfiguring every node. firstInitialize resets the shared state
 * and loads the tree, object, IP, install type and license path. preCopyValidate builds the
 * dialogs, may turn a CREATE into an EDIT when the cluster object already exists, and registers
 * the panels that fit the install type. install copies the file group to each server that needs
 * it. applySettings then creates or updates the cluster object, its SBD and each node's startup
 * files, or, for PREUPGRADE, takes the nodes out of the cluster. The install type, clusterNodeList
 * and the flags set here or by the dialogs are read by every phase.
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
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Install product that holds all cluster settings in transient fields, so none of them are
 * serialized; firstInitialize and preCopyValidate rebuild them for each run.
 */
public class Installer extends InstallProduct {

	static final long serialVersionUID = -18039524151138833L;

	/**
	 * Values of the "Install Type" response-file key, parsed as an integer; for example "3"
	 * selects UPGRADE, which is also the only value that turns file copying on.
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
	public static final String PRODUCT_VERSION_STRING_164 = "1.6.4";
	public static final String PRODUCT_VERSION_STRING_170 = "1.7.0";
	public static final String PRODUCT_VERSION_STRING_171 = "1.7.1";
	public static final String PRODUCT_VERSION_STRING_172 = "1.7.2";
	public static final String PRODUCT_VERSION_STRING_180 = "1.8.0";
	/**
	 * Version written into each server's product database by addNCSProductInfo.
	 */
	public static final String PRODUCT_VERSION_STRING = PRODUCT_VERSION_STRING_180;

	public static final byte PRODUCT_MAJOR_VERSION = '1';
	public static final byte PRODUCT_MINOR_VERSION = '6';
	public static final byte PRODUCT_REVISION = '0';

	/**
	 * Message catalog named "Cluster" behind both static getMessage overloads; applySettings uses
	 * a separate default catalog only for the wait text.
	 */
	static PropertiesMsgFile pm = new PropertiesMsgFile("Cluster");

	transient ToolKit tk;
	transient InstallLog log;

	// Cluster Objects
	transient int installType;
	/**
	 * When true, applySettings creates an SBD, but only for CREATE or EDIT installs.
	 */
	transient boolean needSBDPartition;
	/**
	 * Read only on the PREUPGRADE path, where it makes each node go down after leaving the
	 * cluster.
	 */
	transient boolean rebootServers;
	/**
	 * Defaults to true; while true, applySettings runs LDNCS.NCF on each node whose NCF was
	 * configured.
	 */
	transient boolean startCluster;
	transient boolean clusterSubnetMaskFlag;
	transient int clusterSubnetMask;
	transient int clusterIPSubnet;
	transient String clusterTreeName;
	/**
	 * clusterObjectName comes from the response file and is used by the lookups behind the
	 * dialogs, while applySettings looks the object up as clusterName + "." + clusterContextName.
	 */
	transient String clusterObjectName;
	transient String clusterContextName;
	transient String clusterName;
	transient String clusterIPAddress;
	/**
	 * ClusterNode entries shared by every phase; entries with isExisting set are already cluster
	 * members and are skipped by most steps unless the install is an UPGRADE.
	 */
	transient Vector clusterNodeList;
	/**
	 * Cached result of the most recent getNewClusterNodeCount call, recomputed from zero on each
	 * call.
	 */
	transient int newClusterNodeCount;
	/**
	 * Set by the SBD-creation step in applySettings; an UPGRADE upgrades the SBD only while this
	 * is true.
	 */
	transient boolean clusterHasSBD;
	transient String clusterLicensePath;

	// Action and selection GUI Objects
	transient ActionDialog actionPanel;
	/**
	 * The dialogs are built only in preCopyValidate and stay null until then, which is why
	 * setupInstallType checks each one for null.
	 */
	transient SelectClusterDialog selectPanel;
	transient EditNodesDialog editPanel;
	transient GetClusterIPDialog ipPanel;
	transient SharedMediaDialog mediaPanel;
	transient RebootServerDialog rebootPanel;
	transient StartClusterDialog startPanel;

	// Miscellaneous Objects
	transient boolean installFinished;
	/**
	 * Storage for the SBD and its optional mirror, passed to the first node's createClusterSBD;
	 * both start out null.
	 */
	transient ClusterNodeStorage sharedMedia;
	transient ClusterNodeStorage sharedMirrorMedia;
	/**
	 * Set by applySettings to the first element of clusterNodeList; this node creates or upgrades
	 * the SBD for the whole cluster.
	 */
	transient ClusterNode firstClusterNode;
	transient String productVersionString;
	transient byte[] productVersion;
	/**
	 * Defaults to true, so install copies nothing unless the response file asked for an UPGRADE.
	 */
	transient boolean skipFileCopy;
	/**
	 * When true, applySettings skips the SBD upgrade, the trustee backup and changeAllPartitions.
	 */
	transient boolean correctNCSVersion;
	transient boolean clientFilesDeleted;
	/**
	 * Set only by setupInstallType(type, true) when the type actually changes.
	 */
	transient boolean changedMode;

	NetWareDos nd;

	public Installer() {
		this.initialize();
	}

	/**
	 * Resets every setting to its default (CREATE, start cluster, no SBD, no file copy) and then
	 * overlays the values found in the response file. If no license path is given, it defaults to
	 * a license folder relative to the current directory. A path, given or default, is written
	 * back only when it holds a .NLF file. A path that was given but holds none is cleared from
	 * the response file.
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
		skipFileCopy = true;
		correctNCSVersion = false;
		clientFilesDeleted = false;
		changedMode = false;

		String installTypeString;

		// Get the cluster data
		ResponseFile responseFile = tk.getResponseFile();
		clusterTreeName = responseFile.getString("NWI:Cluster", "Tree Name");
		clusterObjectName = responseFile.getString("NWI:Cluster", "Cluster Object Name");
		clusterIPAddress = responseFile.getString("NWI:Cluster", "IP Address");
		// A value that is not numeric makes Integer.parseInt throw NumberFormatException out of
		// this method.
		if ((installTypeString = responseFile.getString("NWI:Cluster", "Install Type")) != null) {
			installType = Integer.parseInt(installTypeString);
			if (installType == UPGRADE)
				skipFileCopy = false;
		}

		boolean givenLic = false;
		String nwfesllic = responseFile.getString("NWI:License", "License File");
		// Default license folder, built from the working directory reported by the native
		// routines.
		if (nwfesllic == null) {
			nwfesllic = new String(getCurrentWorkingDirectory() + "\\..\\..\\license\\nwcs");
		} else {
			givenLic = true;
		}
		// A default path is also written back when it holds a license, so later steps find it in
		// the response file.
		if (doesLicenseFileExist(nwfesllic)) {
			responseFile.putString("NWI:License", "License File", nwfesllic);
			System.out.println("Found License in " + nwfesllic);
		} else if (givenLic) {
			// Null it out so that it doesn't necessarily stay in the response
			// file
			responseFile.putString("NWI:License", "License File", null);
		}

		// installTypeString prints as null when the response file has no "Install Type" key.
		System.out.println("ResponseFile Type= " + installTypeString + " " + installType + " Tree= " + clusterTreeName + " ClusterName= " + clusterObjectName + " IP= " + clusterIPAddress);
	}

	/**
	 * Lists the folder's entries and returns true on the first name that ends in ".NLF", ignoring
	 * case: "cluster.nlf" becomes "CLUSTER.NLF" and matches. A folder that fails validation or
	 * listing throws, which is printed and yields false, the same as a folder with no match.
	 */
	boolean doesLicenseFileExist(String path) {
		try {
			// Make sure that location exists
			FileLocation loc = new FileLocation(path);
			loc.validate(true, false);

			Enumeration names = loc.list();
			String value = null;
			while (names.hasMoreElements()) {
				value = (String) names.nextElement();
				if (value != null && value.toUpperCase().endsWith(".NLF"))
					return true;
			}
		} catch (Exception e) {
			// PRINT ERROR
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Registers the base settings panels, builds all cluster dialogs, then adds only the panels
	 * that fit the install type. A type outside 1 to 4 adds none. It also registers the cancel
	 * cleanup hook and always returns false.
	 */
	public boolean preCopyValidate(int state, PanelManager panel) throws InstallException, ProfileException {
		super.registerSettingsPanels(panel);

		// Instantiate the action panel
		actionPanel = new ActionDialog(this);
		actionPanel.unSetDisplayFlags(2);
		// Instantiate the select cluster object panel
		selectPanel = new SelectClusterDialog(this);
		// Instantiate the cluster nodes panel
		editPanel = new EditNodesDialog(this);
		// Instantiate the get cluster IP address panel
		ipPanel = new GetClusterIPDialog(this);
		// Instantiate the shared SBD media panel
		mediaPanel = new SharedMediaDialog(this);
		// Instantiate the reboot nodes panel
		rebootPanel = new RebootServerDialog(this);
		// Instantiate the start cluster on nodes panel
		startPanel = new StartClusterDialog(this);

		// An existing cluster object turns a create into an edit
		if (clusterTreeName != null && clusterObjectName != null) {
			// Any failure while checking the tree or object is swallowed, so the install type
			// stays as it was.
			try {

				NDSClusterAccessor clusterAccessor = new NDSClusterAccessor();
				if (clusterAccessor.isTreeAccessible(clusterTreeName)) {
					if (clusterAccessor.isObjectAccessible(clusterTreeName, clusterObjectName)) {
						if (getInstallType() == CREATE) {
							System.out.println("Can't Create because the object exists.");
							setupInstallType(EDIT);
						}
					}
				}
			} catch (Exception e) {
			}
		}

		System.out.println("Installer.registerSettingsPanels: InstallType " + this.getInstallType());

		// Runs after the dialogs exist so that the visibility changes reach them; it also selects
		// or deselects the license node for the chosen type.
		setupInstallType(installType);

		switch (installType) {
			case CREATE:
				panel.addPanel(getIDName(), actionPanel);
				panel.addPanel(getIDName(), selectPanel);
				panel.addPanel(getIDName(), editPanel);
				panel.addPanel(getIDName(), ipPanel);
				panel.addPanel(getIDName(), mediaPanel);
				panel.addPanel(getIDName(), startPanel);
				tk.setAllowSummary(true);
				break;
			// CREATE adds the IP panel on top of the panels that EDIT adds.
			case EDIT:
				panel.addPanel(getIDName(), actionPanel);
				panel.addPanel(getIDName(), selectPanel);
				panel.addPanel(getIDName(), editPanel);
				panel.addPanel(getIDName(), mediaPanel);
				panel.addPanel(getIDName(), startPanel);
				tk.setAllowSummary(true);
				break;

			// UPGRADE reuses the existing node list, so the node-edit and shared-media panels are
			// left out.
			case UPGRADE:
				panel.addPanel(getIDName(), actionPanel);
				panel.addPanel(getIDName(), selectPanel);
				panel.addPanel(getIDName(), ipPanel);
				panel.addPanel(getIDName(), startPanel);
				tk.setAllowSummary(true);
				break;

			// PREUPGRADE shows only the cluster selection and turns the summary off.
			case PREUPGRADE:
				panel.addPanel(getIDName(), selectPanel);
				tk.setAllowSummary(false);
				break;
		}

		String osName, osArch, osVersion;
		osName = System.getProperty("os.name");
		osArch = System.getProperty("os.arch");
		osVersion = System.getProperty("os.version");
		System.out.println("OS Name= " + osName + "  Arch= " + osArch + "  Ver= " + osVersion);

		// Warn when running on a client OS (windows 95, 98, ME)
		if (osName.equalsIgnoreCase("Windows 95") || osName.equalsIgnoreCase("Windows 98") || osName.equalsIgnoreCase("Windows ME")) {
			// Show dialog saying that this is a client only install.
			displayErrorMessage("Installer.ClientOSWarningTitle", "Installer.ClientOSWarning");
		}

		// The hook tears down the remote proxies if the driver cleans up before applySettings has
		// set installFinished.
		MyCancel mc = new MyCancel();
		Driver.getInstance().setCleanUp(mc);

		return false;
	}

	/**
	 * Persists the tree and clusterName; the name goes under "Cluster Name", while firstInitialize
	 * reads "Cluster Object Name".
	 */
	public void saveSettingsToResponseFile() {
		super.saveSettingsToResponseFile();

		// Get the response file
		ResponseFile responseFile = tk.getResponseFile();

		// Set the cluster fields
		responseFile.putString("NWI:Cluster", "Tree Name", clusterTreeName);
		responseFile.putString("NWI:Cluster", "Cluster Name", clusterName);
	}

	/**
	 * Applies the settings in stages: set up the cluster object (or only look it up for
	 * PREUPGRADE); create the SBD for CREATE or EDIT; upgrade it for UPGRADE; then either
	 * configure each node's startup files or, for PREUPGRADE, remove cluster configuration, back
	 * up trustees and make the nodes leave. Remote proxies are always torn down at the end, and
	 * any recorded error is thrown as InstallRuntimeException.
	 */
	public void applySettings() {

		super.applySettings();

		// Either 0 or 1; once a step sets it to 1, every later stage guarded by errors == 0 is
		// skipped and the method throws at the end.
		int errors = 0;
		NDSCluster clusterObject = null;

		// Create the 'Wait' message
		String waitMsg;
		PropertiesMsgFile pm = new PropertiesMsgFile();
		waitMsg = pm.getMessage("PleaseWaitBox.Wait");

		// Needs at least one node: firstElement throws NoSuchElementException on an empty Vector.
		firstClusterNode = (ClusterNode) clusterNodeList.firstElement();

		PleaseWaitBox pWBox = null;
		JFrame parent = tk.getCurrentFrame();

		// Set up the cluster object unless we are only preparing an upgrade
		if (getInstallType() != PREUPGRADE) {

			System.out.println("applySettings ClusterObject");

			pWBox = new PleaseWaitBox(parent, waitMsg, getMessage("NDSClusterAccessor.creatingClusterObject"));
			try {
				NDSClusterAccessor clusterAccessor = new NDSClusterAccessor();

				// Check for the schema
				if (!(clusterAccessor.hasSchema(clusterTreeName))) {
					String msg = getMessage("Installer.MakeSchemaMessage");
					displayErrorMessage("Installer.MakeSchemaTitle", msg);
					log.writeLogFile(this, 1, 3, msg);
					errors = 1;
				}
				if (errors == 0) {
					// CREATE makes a new object; EDIT and UPGRADE look the existing one up and
					// take its IP address when none was given.
					if (this.getInstallType() == CREATE) {
						// Construct the cluster object
						clusterObject = clusterAccessor.createNetWareClusterObject(clusterName, clusterTreeName, clusterContextName, clusterIPAddress);
					} else {
						// Find the existing nds object and ipaddr if not
						// specified
						clusterObject = clusterAccessor.getExistingCluster(clusterTreeName, clusterName + "." + clusterContextName);
						if (clusterIPAddress == null) {
							clusterIPAddress = clusterObject.getIPAddress();
						}
					}
					if (this.getInstallType() == UPGRADE) {
						clusterAccessor.upgradeNetWareClusterObject(clusterObject, clusterIPAddress, "C:\test.log");
					}

					// New nodes are added to the cluster and given trustee rights, and product
					// info is written for new nodes, or for every node on an UPGRADE. Any
					// exception is rethrown to the outer catch, so the first failing node stops
					// the loop and leaves later nodes untouched.
					for (int j = 0; j < clusterNodeList.size(); j++) {
						ClusterNode node = (ClusterNode) clusterNodeList.elementAt(j);

						if (!node.isExisting) {
							try {
								clusterObject.addNodeToCluster(node);
								clusterObject.addNCPServerAsTrusteeToCluster(node);
							} catch (Exception e) {
								System.out.println("Error to add node to the cluster");
								e.printStackTrace();
								throw e;
							}
						}
						if (this.getInstallType() == UPGRADE || !node.isExisting) {
							try {
								addNCSProductInfo(node.ncpServerName);
							} catch (Exception e) {
								System.out.println("Products.dat update failed");
								e.printStackTrace();
								throw e;
							}
						}
					}
				}
			} catch (Exception e) {
				// The exception text becomes the single replacement value in the failure message.
				Object[] o = new Object[1];
				o[0] = e.toString();
				String msg = getMessage("Installer.InstallFailedMessage", o);
				displayErrorMessage("Installer.InstallFailedTitle", msg);
				log.writeLogFile(this, 1, 3, e);
				errors = 1;
			}
			pWBox.dispose();
		}

		else {
			// Look up the existing cluster object
			try {
				// PREUPGRADE only needs the existing object, for its volume list later on.
				NDSClusterAccessor clusterAccessor = new NDSClusterAccessor();
				clusterObject = clusterAccessor.getExistingCluster(clusterTreeName, clusterName + "." + clusterContextName);
			} catch (Exception e) {
				Object[] o = new Object[1];
				o[0] = e.toString();
				String msg = getMessage("Installer.InstallFailedMessage", o);
				displayErrorMessage("Installer.InstallFailedTitle", msg);
				log.writeLogFile(this, 1, 3, e);
				errors = 1;
			}
		}
		// If they specified a SBD to be created
		if ((errors == 0) && ((getInstallType() == CREATE) || (getInstallType() == EDIT)) && needSBDPartition) {
			// create the SBD
			System.out.println("Create SBD");

			// The first node alone writes the SBD, using the chosen media and optional mirror.
			if (sharedMedia != null && !firstClusterNode.createClusterSBD(sharedMedia, sharedMirrorMedia)) {
				String msg = getMessage("ShareMediaDialog.sbdCreationErrorMessage");
				clusterHasSBD = false;
				displayErrorMessage("ShareMediaDialog.sbdCreationErrorTitle", msg);
				log.writeLogFile(this, 1, 3, msg);
				errors = 1;
			} else {
				// Waits two seconds and then has every node rescan for partitions; a failed scan
				// on one node is ignored so the others still scan.
				clusterHasSBD = true;
				try {
					Thread svtt = Thread.currentThread();
					svtt.sleep(2000);
				} catch (InterruptedException f) {
				}
				Iterator iter = clusterNodeList.iterator();
				while (iter.hasNext()) {
					ClusterNode cn = (ClusterNode) iter.next();
					try {
						cn.scanForNewPartitions();
					} catch (Exception e) {
					}
				}
			}
		}

		// Upgrades the SBD only when an upgrade finds an SBD and the NCS version is not already
		// correct; this step does not check errors first.
		if ((getInstallType() == UPGRADE) && clusterHasSBD && !correctNCSVersion) {
			// upgrade the SBD
			System.out.println("Upgrade SBD");

			if (!firstClusterNode.upgradeClusterSBD()) {
				String msg = getMessage("ShareMediaDialog.sbdUpgradeErrorMessage");
				displayErrorMessage("ShareMediaDialog.sbdUpgradeErrorTitle", msg);
				log.writeLogFile(this, 1, 3, msg);
				errors = 1;
			}
			Iterator iter = clusterNodeList.iterator();
			while (iter.hasNext()) {
				ClusterNode cn = (ClusterNode) iter.next();
				try {
					cn.scanForNewPartitions();
				} catch (Exception e) {
				}
			}
		} else {
			System.out.println("No Upgrade SBD");
		}

		// The shared-media search and all per-node configuration below run only if nothing has
		// failed so far.
		if (errors == 0) {
			// Scan for shares devices on all the cluster nodes
			mediaPanel.searchForSharedMedia(new Vector());

			if (getInstallType() != PREUPGRADE) {
				// Edit the autoexec files on all the cluster nodes
				pWBox = new PleaseWaitBox(parent, waitMsg, getMessage("ShareMediaDialog.editingAutoexecNcf"));
				Iterator iter = clusterNodeList.iterator();
				while (iter.hasNext()) {
					ClusterNode cn = (ClusterNode) iter.next();

					// Mark all shared devices as belonging to the cluster
					cn.markAllSharedDevices(6, 1);

					// Existing nodes are only reconfigured on an upgrade
					if (cn.isExisting && getInstallType() != UPGRADE) {
						continue;
					}
					// Each node being configured is cleaned up before its files are edited.
					cn.cleanupServer();

					// Edit the autoexec file
					if (!cn.editAutoexecFile()) {
						// Edit this autoexec file manually.
						Object[] o = new Object[1];
						o[0] = cn.ncpServerName;
						String msg = getMessage("ShareMediaDialog.editAutoexecFileErrorMessage", o);
						displayErrorMessage("ShareMediaDialog.editAutoexecFileError", msg);
						log.writeLogFile(this, 1, 3, msg);
					}

					// A traptarg failure skips the NCF setup and the cluster start for that node,
					// while an autoexec failure is only reported; none of these per-node failures
					// set errors.
					if (!cn.editTraptargFile()) {
						// Edit this traptarg manually.
						Object[] o = new Object[1];
						o[0] = cn.ncpServerName;
						String msg = getMessage("ShareMediaDialog.editTrapTargFileErrorMessage", o);
						displayErrorMessage("ShareMediaDialog.editTrapTargFileError", msg);
						log.writeLogFile(this, 1, 3, msg);
					} else {
						// configure the ncf to call ldncs on the autoexec file
						if (!cn.configureNCF()) {
							// If the NCF could not be configured, don't continue
							// clustering on this node
							Object[] o = new Object[1];
							o[0] = cn.ncpServerName;
							String msg = getMessage("ShareMediaDialog.configureNCFErrorMessage", o);
							displayErrorMessage("ShareMediaDialog.configureNCFFileError", msg);
							log.writeLogFile(this, 1, 3, msg);
						} else
							// now go cluster this node!
							if (startCluster == true) {
								try {
									// A failed start is printed and logged, and the remaining
									// nodes are still processed.
									cn.getRemoteNLMProxyHandle().executeConsoleCommand("LDNCS.NCF");
								} catch (InstallException ie) {
									// Print informational message
									ie.printStackTrace();
									System.out.println("Failed to start clustering on Cluster Node " + cn.ncpServerName);
									log.writeLogFile(this, 1, 3, "Start Cluster Node");
								}
							}
					}
				}
				pWBox.dispose();
			} else {
				// Remove cluster config from autoexec

				int rc, major1, minor1, rev1, rc1, same;
				// rc becomes 1 if any node has an unsupported server version, and same becomes 0
				// if any node's major, minor or revision differs from the first node's. For
				// example, 5.0.4 and 5.0.4 keep same at 1, while 5.0.4 and 5.10.2 set it to 0.
				// Work continues only when every node is valid and all versions match; neither
				// failure sets errors.
				rc = major1 = minor1 = rev1 = 0;
				same = 1;
				int i = 0;

				Iterator iter = clusterNodeList.iterator();
				while (iter.hasNext()) {
					ClusterNode cn = (ClusterNode) iter.next();

					if (cn.isValidServerVersion == false) {
						rc = 1;
						Object[] o = new Object[1];
						o[0] = cn.ncpServerName;
						String msg = getMessage("Installer.WrongVersionOfNWMessageNW5", o);
						displayErrorMessage("Installer.WrongVersionOfNW", msg);
						log.writeLogFile(this, 1, 3, msg);
					}
					if (i == 0) {
						major1 = cn.majorVersion;
						minor1 = cn.minorVersion;
						rev1 = cn.revision;
					} else if (major1 == cn.majorVersion && minor1 == cn.minorVersion && rev1 == cn.revision) {

					} else {
						same = 0;
					}
					i++;
				}
				rc1 = 0;
				if (same == 0 && rc == 0) {
					String msg = getMessage("Installer.NeedSameVersionOfNWMessage");
					displayErrorMessage("Installer.NeedSameVersionOfNW", msg);
					log.writeLogFile(this, 1, 3, msg);

				}

				if (same == 1 && rc == 0) {

					pWBox = new PleaseWaitBox(parent, waitMsg, getMessage("ShareMediaDialog.editingAutoexecNcf"));
					Iterator iter1 = clusterNodeList.iterator();
					while (iter1.hasNext()) {
						ClusterNode cn = (ClusterNode) iter1.next();
						cn.markAllSharedDevices(5, 1);

						// An unedit failure sets errors, which blocks the leave step below but not
						// the trustee backup.
						if (!cn.unEditAutoexecFile()) {
							errors = 1;
							// error editing autoexec.ncf (as opposed to adding
							// product)
							Object[] o = new Object[1];
							o[0] = cn.ncpServerName;
							String msg = getMessage("ShareMediaDialog.EditAutoexecFileErrorMessage", o);
							displayErrorMessage("ShareMediaDialog.EditAutoexecFileError", msg);
							log.writeLogFile(this, 1, 3, msg);
						}
					}
					pWBox.dispose();

					String itemText = null;
					if (!correctNCSVersion) {
						try {
							pWBox = new PleaseWaitBox(parent, waitMsg, getMessage("Installer.BackupTrusteesTitle"));
							// Each volume name gets ":" appended, so "VOL1" is backed up as
							// "VOL1:".
							Enumeration e1 = NCSNDS.getClusterVolumeNames(clusterObject.oe);
							boolean skip = false;

							Object[] msgopts = new Object[2];

							while (e1.hasMoreElements()) {
								if (!skip) {
									itemText = (String) e1.nextElement();
									itemText = itemText.concat(":");
								} else {
									skip = false;
								}
								msgopts[0] = itemText;

								boolean trusteefail = false;
								// Tries the nodes in list order and stops at the first whose
								// backupTrustee returns 0. If all of them fail, the user is asked:
								// 8 ignores and moves on to the next volume, 9 throws and cancels,
								// and 7 or any other value tries all the nodes again.
								do {
									// The backup only has to succeed on one node
									Iterator iter2 = clusterNodeList.iterator();
									while (iter2.hasNext()) {
										ClusterNode cn = (ClusterNode) iter2.next();
										cn.waiting = true;
										msgopts[1] = cn.ncpServerName;
										System.out.println("Backup trustees on volume " + itemText + " on server " + cn.ncpServerName);
										pWBox.setText(getMessage("Installer.BackupTrustees", msgopts));

										try {
											if (cn.backupTrustee(itemText) == 0) {
												trusteefail = false;
												break;
											}
											trusteefail = true;
										} catch (InstallException ie) {
											trusteefail = true;
											ie.printStackTrace();
										} catch (InterruptedException ioe) {
											trusteefail = true;
										}
										cn.waiting = false;
									}
									if (trusteefail == true) {
										String msg = getMessage("Installer.CantBackupTrusteesMessage", msgopts);

										MessageBox mbox = new MessageBox(parent, "Installer.CantBackupTrustees", msg, 2, 2);
										mbox.setButtonLabel(0, getMessage("Installer.Retry"));
										mbox.setButtonLabel(1, getMessage("Installer.Ignore"));
										mbox.setButtonLabel(2, getMessage("Installer.Cancel"));
										int userButton = mbox.display();
										System.out.println("Userbutton= " + userButton);
										if (userButton == 7) {

										} else if (userButton == 8) {
											trusteefail = false;
										} else if (userButton == 9) {
											throw new Exception("Canceled Backup of " + itemText);
										}
									}
								} while (trusteefail == true);
							}
							pWBox.dispose();
						} catch (Exception ioe) {
							System.out.println("Failed to backup trustees ");
							ioe.printStackTrace();
							log.writeLogFile(this, 1, 3, "Backup Trustees");
							errors = 1;
							pWBox.dispose();
						}
					}
					if (errors == 0) {
						// Make all the nodes leave the cluster.
						Object[] optns = new Object[1];
						optns[0] = clusterName + "." + clusterContextName;
						Installer.getMessage("Installer.DisableServerMessage", optns);
						Iterator iter2 = clusterNodeList.iterator();
						while (iter2.hasNext()) {
							ClusterNode cn = (ClusterNode) iter2.next();

							cn.finished = false;
							System.out.println("Cluster Leave on " + cn.ncpServerName);
							// Each leave runs on its own thread, so all nodes leave in parallel.
							executeLeaveCluster(cn);
						}

						// Wait until every node has finished leaving
						int done_count = 0;
						do {
							done_count = 0;
							Thread.currentThread().yield();
							Iterator iter3 = clusterNodeList.iterator();
							while (iter3.hasNext()) {
								ClusterNode cn = (ClusterNode) iter3.next();
								if (cn.finished == false) {
									done_count += 1;
								}
							}
						} while (done_count != 0);
						Iterator iter3 = clusterNodeList.iterator();
						while (iter3.hasNext()) {
							ClusterNode cn = (ClusterNode) iter3.next();

							// Partition changes are skipped when the NCS version is already
							// correct, and their failure is only printed; a node goes down only
							// when rebootServers was requested.
							if (!correctNCSVersion && !cn.changeAllPartitions(1)) {
								System.out.println("changeAllPartitions failed on " + cn.ncpServerName);
							}
							// Reboot the servers if requested
							if (rebootServers) {
								cn.downServer(1);
							}
						}
					}
				}
			}
		}

		// Now close the remote proxies
		terminateAllRemoteProxy(true);
		installFinished = true;

		if (errors != 0) {
			// Throw Install exception instead
			throw new InstallRuntimeException(getMessage("Installer.InstallExit"));
		}
	}

	/**
	 * Starts the leave on a new thread and returns at once; applySettings waits on the finished
	 * flags.
	 */
	private void executeLeaveCluster(ClusterNode cn_info) {
		cn_info.finished = false;
		MyThread mythread = new MyThread(cn_info);
		mythread.start();
	}

	/**
	 * Thread that runs the REMOVE cleanup of cluster NLMs for a single node.
	 */
	class MyThread extends Thread {
		private ClusterNode cn_info;

		public MyThread(ClusterNode cn_info) {
			this.cn_info = cn_info;
		}

		public void run() {
			cn_info.cleanupClusterNLMs(cn_info.REMOVE);
		}
	}

	private String getCurrentWorkingDirectory() {
		NINativeRoutines nat = new com.novell.application.install.util.NINativeRoutines();
		return nat.getCurrentDirectory();
	}

	/**
	 * Both overloads resolve IDs against the static "Cluster" catalog, so dialogs can call them
	 * without an Installer instance.
	 */
	static String getMessage(String msgID) {
		return (pm.getMessage(msgID));
	}

	static String getMessage(String msgID, Object[] replacement) {
		return (pm.getMessage(msgID, replacement));
	}

	/**
	 * Sets the type without changing panel visibility; setupInstallType does both.
	 */
	public void setInstallType(int type) {
		installType = type;
	}

	public void setupInstallType(int type) {
		setupInstallType(type, false);
	}

	/**
	 * Records the type, setting changedMode when saveit is true and the type differs. CREATE shows
	 * the edit, media and IP panels; EDIT shows only the edit panel; UPGRADE hides all three.
	 * These three types select the license node. PREUPGRADE leaves the panels as they are but
	 * deselects both the license and cluster-file nodes. Any other type only stores the value. A
	 * missing profile node is printed and ignored.
	 */
	public void setupInstallType(int type, boolean saveit) {
		if (saveit) {
			if (type != installType)
				changedMode = true;
		}
		setInstallType(type);
		Profile profile = ToolKit.getDefaultToolKit().getShippingProfile();

		if (installType == CREATE) {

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
				InstallNode licensearray = (InstallNode) profile.getObject("ClusterServices");
				licensearray.select(true);
			} catch (Exception e) {
				System.out.println("Failed to set license screen selected");
			}

		} else if (installType == EDIT) {
			if (editPanel != null) {
				editPanel.setDisplayableInWizard(true);
				editPanel.setDisplayableInCustomize(true);
			}
			if (mediaPanel != null) {
				mediaPanel.setDisplayableInWizard(false);
				mediaPanel.setDisplayableInCustomize(false);
			}
			if (ipPanel != null) {
				ipPanel.setDisplayableInWizard(false);
				ipPanel.setDisplayableInCustomize(false);
			}
			try {
				InstallNode licensearray = (InstallNode) profile.getObject("ClusterServices");
				licensearray.select(true);
			} catch (Exception e) {
				System.out.println("Failed to set license screen selected");
			}

		} else if (installType == UPGRADE) {
			if (editPanel != null) {
				editPanel.setDisplayableInWizard(false);
				editPanel.setDisplayableInCustomize(false);
			}
			if (mediaPanel != null) {
				mediaPanel.setDisplayableInWizard(false);
				mediaPanel.setDisplayableInCustomize(false);
			}
			if (ipPanel != null) {
				ipPanel.setDisplayableInWizard(false);
				ipPanel.setDisplayableInCustomize(false);
			}
			try {
				InstallNode licensearray = (InstallNode) profile.getObject("ClusterServices");
				licensearray.select(true);
			} catch (Exception e) {
				System.out.println("Failed to set license screen selected");
			}

		} else if (installType == PREUPGRADE) {
			try {
				InstallNode licensearray = (InstallNode) profile.getObject("ClusterServices");
				licensearray.select(false);
				InstallNode filearray = (InstallNode) profile.getObject("Clusterfiles");
				filearray.select(false);
			} catch (Exception e) {
				System.out.println("Failed to set license screen unselected");
			}

		}
	}

	public int getInstallType() {
		return installType;
	}

	// Utility method to display errors
	void displayErrorMessage(String titleID, String msgID) {
		// Does nothing in a silent install; otherwise both arguments are resolved as message IDs
		// before the message box is built.
		String title, msg;
		if (tk.isSilentInstall()) {
			return;
		}
		title = getMessage(titleID);
		msg = getMessage(msgID);
		JFrame parent = tk.getCurrentFrame();
		MessageBox mb = new MessageBox(parent, title, msg, 3, 3);
	}

	void displayMessage(String titleID, String msgID) {

		// Same as displayErrorMessage except for the final MessageBox argument.
		String title, msg;
		if (tk.isSilentInstall()) {
			return;
		}

		title = getMessage(titleID);
		msg = getMessage(msgID);
		JFrame parent = tk.getCurrentFrame();
		MessageBox mb = new MessageBox(parent, title, msg, 3, 1);
	}

	void displayErrorMessage(String titleID, String msgID, Exception exc) {
		// Formats msgID with exc.toString() as its single replacement and resolves titleID, then
		// passes both strings to the two-argument overload.
		Object[] o = new Object[1];
		o[0] = exc.toString();

		String msg = getMessage(msgID, o);
		String title = getMessage(titleID);

		displayErrorMessage(title, msg);
	}

	/**
	 * Opens the named server's product database; if opening fails it prints and returns without
	 * throwing, so the caller's catch does not fire. Both branches set the version to
	 * PRODUCT_VERSION_STRING and blank the config and uninstall fields, and only the second also
	 * sets the description, before the record is updated and closed.
	 */
	void addNCSProductInfo(String ncpServerName) {
		NInPDB npdb = new NInPDB(ncpServerName);

		if (npdb.open() != 0) {
			System.out.println("Error opening product data base for NCS");
			return;
		}

		// If Not Found we add. Otherwise, we modify
		if (0 == npdb.getProductInfo("NWCS")) {
			npdb.setProductVersion(Installer.PRODUCT_VERSION_STRING);
			npdb.setConfigNLM("");
			npdb.setConfigTextFile("");
			npdb.setUninstallNLM("");
		} else {
			npdb.setProductVersion(Installer.PRODUCT_VERSION_STRING);
			npdb.setProductDescription("Novell Cluster Services");
			npdb.setConfigNLM("");
			npdb.setConfigTextFile("");
			npdb.setUninstallNLM("");
		}

		npdb.updateProductInfo();
		npdb.close();
	}

	void setNCFFileObject() {
		try {
			// Marks the first two children of this product for copying; a wrong type or missing
			// child is caught and printed.
			DirectoryFileGroup ncp_group = (DirectoryFileGroup) getChild(0);
			ncp_group.select(true);
			InstallFile launch_file = (InstallFile) getChild(1);
			launch_file.select(true);
			System.out.println("setNCFFileObject: setSelected files to be copied");
		} catch (Exception e) {
			// Catchall
			System.out.println("setNCFFileObject: Failed to setSelected files to be copy");
		}
	}

	/**
	 * Copies the file group to the sys: volume of each server that needs it: new nodes, or every
	 * node on an UPGRADE. With three nodes, one of them existing, an UPGRADE copies to three
	 * servers and other types to two. It returns 1 when the copy reports 1 or an InstallException
	 * occurs, and 0 otherwise, including when copying is skipped.
	 */
	public int install(InstallLocationProxy location) {
		long user_count;
		InstallLocation location_i;
		int err = 0;
		user_count = 0;
		if (skipFileCopy) {
			return 0;
		}

		// copy the files here
		InstallStatus status = Driver.getInstance().getStatus();
		// Progress is driven by hand, one unit per server, so the total is set to the server count
		// below.
		status.disableChangeStatusIncrementing();
		System.out.println("Install type = " + installType);
		System.out.println("Install Cluster had SBD: " + clusterHasSBD);

		ZipFileGroup fileGroup;
		try {
			fileGroup = (ZipFileGroup) getChild(0);

			location_i = (InstallLocation) getDestinationLocation(0);

		} catch (InstallException ie) {
			System.out.println("FATAL ERROR: error getting destination location");
			return 0;
		}

		Iterator iter = clusterNodeList.iterator();
		while (iter.hasNext()) {
			ClusterNode cn = (ClusterNode) iter.next();
			if (!cn.isExisting || installType == UPGRADE)
				user_count += 1;
		}

		if (user_count != 0) {
			status.setTotalUnits(user_count);
			Iterator iter1 = clusterNodeList.iterator();
			while (iter1.hasNext()) {
				ClusterNode cn = (ClusterNode) iter1.next();
				if (cn.isExisting && installType != UPGRADE)
					continue;

				try {
					if (installType == UPGRADE)
						cn.deletePreviousFiles();
					else
						cn.deleteInstallFiles();

					System.out.println("File Copy Server: " + cn.ncpServerName);
					location_i.setPath(new String(cn.ncpServerName + "/sys:"));
					location_i.validate();
					// now copy the source files to the destination
					err = fileGroup.nodeAddCustom(location_i);
					if (err != 1) {
						status.incrementStatus(1);
					} else {
						System.out.println("CANCEL: while copying the files to server " + cn.ncpServerName);
						return 1;
					}
				} catch (InstallException ie) {
					System.out.println("FATAL ERROR : while copying the files to server " + cn.ncpServerName);
					return 1;
				}
			}
		}
		System.out.println("File Copy Finished");
		return 0;
	}

	/**
	 * With final_cleanup, new nodes are cleaned up; every node that was scanned has its remote
	 * proxy torn down. Always returns true.
	 */
	boolean terminateAllRemoteProxy(boolean final_cleanup) {
		PleaseWaitBox pWBox;
		pWBox = new PleaseWaitBox(getMessage("ShareMediaDialog.cleanup"));

		Iterator iter = clusterNodeList.iterator();
		while (iter.hasNext()) {
			ClusterNode cn = (ClusterNode) iter.next();
			if (final_cleanup == true && !cn.isExisting) {
				cn.cleanupServer();
				System.out.println("Called cleanupServer for " + cn.ncpServerName);
			}
			if (cn.serverScanned == true) {
				System.out.println("Called remoteProxyTearDown for " + cn.ncpServerName);
				cn.remoteProxyTearDown();
			}
		}
		pWBox.dispose();

		return true;
	}

	/**
	 * Counts nodes not yet in the cluster, or every node when the flag is true: four nodes with
	 * two existing give 2, or 4 with the flag. The count is also stored in newClusterNodeCount.
	 */
	int getNewClusterNodeCount(boolean allkindofservers) {
		newClusterNodeCount = 0;
		for (int i = 0; i < clusterNodeList.size(); i++) {
			if (!((ClusterNode) clusterNodeList.elementAt(i)).isExisting || allkindofservers) {
				newClusterNodeCount += 1;
			}
		}
		System.out.println("newClusterNodeCount " + newClusterNodeCount);
		return newClusterNodeCount;
	}

	/**
	 * Packs bits 0 to 31 into an int, so bits {0, 2} give 5 and a set bit 31 makes the result
	 * negative; higher bits are ignored and null gives 0.
	 */
	int getBitSetValue(BitSet bitSet) {
		int value, i;

		value = 0;

		if (bitSet != null) {
			for (i = 0; i < 32; i++) {
				if (true == bitSet.get(i)) {
					value |= 0x1 << i;
				}
			}
		}
		return (value);
	}

	/**
	 * Sets bits 0 to 31; a null set is left alone.
	 */
	void setBitSet(BitSet nums) {
		int i;

		if (nums != null) {
			for (i = 0; i < 32; i++) {
				nums.set(i);
			}
		}
		return;
	}

	/**
	 * Returns the node numbers recorded on the existing cluster object. It returns null when the
	 * accessor cannot start (after an error dialog), when the lookup throws, or when reading the
	 * numbers fails, and an empty BitSet when the lookup returns no object.
	 */
	BitSet getAvailableNodes() {
		NDSCluster clusterObject = null;
		NDSClusterAccessor clusterAccessor = null;
		try {
			clusterAccessor = new NDSClusterAccessor();
		} catch (Exception e) {
			e.printStackTrace();
			displayErrorMessage("SelectClusterDialog.CantInitializeTitle", "SelectClusterDialog.CantInitializeMessage", e);
			return null;
		}

		try {
			clusterObject = clusterAccessor.getExistingCluster(clusterTreeName, clusterObjectName);
		} catch (Exception e) {
			System.out.println("New cluster" + e);
			return null;
		}

		if (clusterObject != null) {
			try {
				BitSet nodes = NCSNDS.getNodeNumbers(clusterObject.oe);
				return nodes;
			} catch (SPIException spie) {
				System.out.println("Failed getNodeNumbers" + spie);
				return null;
			}
		} else {
			// New cluster create
			BitSet nodes = new BitSet(32);
			return nodes;
		}
	}

	/**
	 * CREATE shows the license screen for more than two new nodes (three yes, two no) and UPGRADE
	 * for more than two nodes in total. EDIT counts how many of node numbers 0 and 1 are still
	 * free: with bit 0 set and bit 1 clear one is free, so adding one node hides the screen and
	 * adding two shows it. EDIT also shows it when the accessor or object is unavailable and hides
	 * it if the node numbers cannot be read.
	 */
	boolean getLicenseVisibility() {
		// Decide whether to enable/disable the licensing screen
		switch (installType) {
			case CREATE:

				if (getNewClusterNodeCount(false) > 2)
					return true;
				return false;

			case EDIT:

				NDSCluster clusterObject = null;
				NDSClusterAccessor clusterAccessor = null;
				try {
					clusterAccessor = new NDSClusterAccessor();
				} catch (Exception e) {
					e.printStackTrace();
					displayErrorMessage("SelectClusterDialog.CantInitializeTitle", "SelectClusterDialog.CantInitializeMessage", e);
					return true;
				}

				try {
					clusterObject = clusterAccessor.getExistingCluster(clusterTreeName, clusterObjectName);
				} catch (Exception e) {
					System.out.println("New cluster" + e);
				}
				if (clusterObject != null) {
					try {
						BitSet nodes = NCSNDS.getNodeNumbers(clusterObject.oe);
						int countnodes = 0;
						if (!nodes.get(0))
							countnodes += 1;
						if (!nodes.get(1))
							countnodes += 1;
						if (countnodes >= getNewClusterNodeCount(false))
							return false;
						else
							return true;
					} catch (SPIException spie) {
						System.out.println("Failed getNodeNumbers" + spie);
						return false;
					}
				} else {
					return true;
				}

			case UPGRADE:
				if (getNewClusterNodeCount(true) > 2)
					return true;
				return false;

			case PREUPGRADE:
				return false;
		}
		return true;
	}

	/**
	 * Selects the license profile node exactly when getLicenseVisibility says so; a missing node
	 * is printed and ignored.
	 */
	void setLicenseVisibility() {
		Profile profile = ToolKit.getDefaultToolKit().getShippingProfile();

		try {
			InstallNode licensearray = (InstallNode) profile.getObject("ClusterServices");
			if (getLicenseVisibility()) {
				licensearray.select(true);
			} else
				licensearray.select(false);
		} catch (Exception e) {
			System.out.println("Failed to set license screen");
		}
	}

	/**
	 * Cleanup hook registered with the driver in preCopyValidate; it tears down the remote proxies
	 * only if applySettings has not already finished.
	 */
	public class MyCancel {
		public void do_cleanup() {
			if (installFinished == false) {
				System.out.println("MyCleanup method called");
				terminateAllRemoteProxy(true);
			}
		}
	}

}
