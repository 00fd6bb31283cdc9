package welrafen;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class WelraFen extends JFrame
{
	/** Unused copy option flag. */
	private boolean noCompImmediate = false;

	/** Unused copy option flag. */
	private boolean deleteOldVol = false;

	/** Unused restore flag. */
	private boolean restore = false;

	/** Containter class to run VCU and access file contents. */
	private VCUFileAccess vcuFile = null;

	/** Container which holds the parsed VCU status. */
	private VCUCopyStatus copyStatus = null;

	/** VCU server information. */
	private VCUServerInfo serverInfo = null;
	
	/** Starting time so elapsed time can be computed from timer thread. */
	private long timeStarted = 0;

	/** Used to prefix name message correctly on status panel. */
	private String nameStr = null;

	/** Used to prefix directory message correctly on status panel. */
	private String dirStr = null;

	/** Used to prefix directory depth message correctly on status panel. */
	private String dirDepthStr = null;

	/** Used to prefix volume size message correctly on status panel. */
	private String sizeStr = null;

	/** Used to prefix number of directories message correctly on status panel. */
	private String numDirsStr = null;

	/** Used to prefix number of files message correctly on status panel. */
	private String numFilesStr = null;

	/** Used to prefix total errors message correctly on status panel. */
	private String totalErrorsStr = null;


	/**
	 * Constructor, called from main()
	 */
	public WelraFen()
	{
		initComponents();

		// Initialize VCU function and container objects.
		vcuFile = new VCUFileAccess();
		copyStatus = new VCUCopyStatus();
		serverInfo = new VCUServerInfo();

		// If VCU is running on server, load VCU info and enable GUI.
		if (vcuFile.runOnServer())
		{
			// Set the administration entry field.
			adminEntry.setText("_admin:");
			// The admin root is passed on before the lists are loaded, because addVolList and
			// addPoolList read through vcuFile.
			vcuFile.setAdminRoot(adminEntry.getText());

			// Add information to the action combo boxes.
			addVolList();
			addPoolList();

			// Enable the GUI.
			startButton.setEnabled(true);
		}
		
		// Set up for message formatting and modification.
		doc = textPane.getDocument();
		// Status labels are padded to 140 pixels in the text pane's font so the values after them
		// line up in a column. The leading newlines add blank lines between groups in the stage 1
		// display.
		nameStr = "\n\n"
				+ extendStringToWidth(textPane,
				                      VCUFileAccess.getString("name"), 140);
		dirStr = "\n"	+ extendStringToWidth(textPane,
		                        VCUFileAccess.getString("directory"), 140);
		dirDepthStr = "\n"	+ extendStringToWidth(textPane,
                					  VCUFileAccess.getString("dirDepth"), 140);
		sizeStr = "\n" + extendStringToWidth(textPane,
		                                   VCUFileAccess.getString("size"), 140);
		numDirsStr = "\n\n" + extendStringToWidth(textPane,
                                			VCUFileAccess.getString("numDirs"), 140);
		numFilesStr = "\n" + extendStringToWidth(textPane,
                            			   VCUFileAccess.getString("numFiles"), 140);
		totalErrorsStr = "\n\n"	+ extendStringToWidth(textPane,
                            			  VCUFileAccess.getString("totalErrors"),
		                            140);
	}


	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		jPanel1 = new JPanel();
		actionTabbedPane = new JTabbedPane();
		copyPanel = new JPanel();
		copySourcePanel = new JPanel();
		copySrcVolLabel = new JLabel();
		copyDstPoolLabel = new JLabel();
		copySrcVolList = new JComboBox();
		copyDstPoolList = new JComboBox();
		copySrcVolState = new JLabel();
		copySrcVolSpace = new JLabel();
		copyDstPoolState = new JLabel();
		copyDstPoolSpace = new JLabel();
		createLogBox = new JCheckBox();
		copyModifyDSBox = new JCheckBox();
		deleteOldVolBox = new JCheckBox();
		copySrcVolType = new JLabel();
		restorePanel = new JPanel();
		restoreSrcVolLabel = new JLabel();
		restoreSrcVolList = new JComboBox();
		restoreDstVolLabel = new JLabel();
		restoreDstVolList = new JComboBox();
		restoreModifyDSBox = new JCheckBox();
		copyStatusPanel = new JPanel();
		timeLabel = new JLabel();
		startButton = new JButton();
		stopButton = new JButton();
		refreshButton = new JButton();
		scrollPane1 = new JScrollPane();
		textPane = new JTextPane();
		adminEntryLabel = new JLabel();
		adminEntry = new JTextField();
		progressBar = new JProgressBar();
		smallFontBold = new Font("Trebuchet MS", 1, 12);
		smallFontPlain = new Font("Trebuchet MS", 0, 12);
		midFontBold = new Font("Trebuchet MS", 1, 14);
		bigFontBold = new Font("Trebuchet MS", 1, 18);

		setTitle(VCUFileAccess.getString("vcuTitle"));
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exitForm(e);
			}
		}
		);

		jPanel1.setLayout(new GridBagLayout());

		jPanel1.setPreferredSize(new Dimension(800, 550));
		actionTabbedPane.setToolTipText(VCUFileAccess.getString("chooseAction"));
		actionTabbedPane.setFont(bigFontBold);
		copyPanel.setLayout(new GridBagLayout());

		copyPanel.setToolTipText(VCUFileAccess.getString("copyTip"));
		copySourcePanel.setLayout(new GridBagLayout());

		copySourcePanel.setBorder(new TitledBorder(""));
		copySrcVolLabel.setBackground(new Color(204, 204, 204));
		copySrcVolLabel.setFont(new Font("Trebuchet MS", 1, 12));
		copySrcVolLabel.setText(VCUFileAccess.getString("sourceVolume"));
		copySrcVolLabel.setPreferredSize(new Dimension(120, 16));
		GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
		gridBagConstraints27.gridx = 0;
		gridBagConstraints27.gridy = 0;
		gridBagConstraints27.weightx = 1.0;
		gridBagConstraints27.weighty = 1.0;
		copySourcePanel.add(copySrcVolLabel, gridBagConstraints27);

		copyDstPoolLabel.setBackground(new Color(204, 204, 204));
		copyDstPoolLabel.setFont(new Font("Trebuchet MS", 1, 12));
		copyDstPoolLabel.setText(VCUFileAccess.getString("targetPool"));
		copyDstPoolLabel.setPreferredSize(new Dimension(120, 16));
		GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
		gridBagConstraints34.gridx = 0;
		gridBagConstraints34.gridy = 4;
		gridBagConstraints34.weightx = 1.0;
		gridBagConstraints34.weighty = 1.0;
		copySourcePanel.add(copyDstPoolLabel, gridBagConstraints34);

		copySrcVolList.setFont(new Font("Trebuchet MS", 1, 12));
		copySrcVolList.setPreferredSize(new Dimension(120, 25));
		copySrcVolList.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				volListActionPerformed(e);
			}
		}
		);

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.weighty = 1.0;
		copySourcePanel.add(copySrcVolList, gridBagConstraints3);

		copyDstPoolList.setFont(new Font("Trebuchet MS", 1, 12));
		copyDstPoolList.setPreferredSize(new Dimension(120, 25));
		copyDstPoolList.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				poolListActionPerformed(e);
			}
		}
		);

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 5;
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.weighty = 1.0;
		copySourcePanel.add(copyDstPoolList, gridBagConstraints6);

		copySrcVolState.setBackground(new Color(204, 204, 204));
		copySrcVolState.setFont(new Font("Trebuchet MS", 1, 12));
		copySrcVolState.setText(VCUFileAccess.getString("volumeState"));
		copySrcVolState.setToolTipText(VCUFileAccess.getString("volStateTip"));
		copySrcVolState.setPreferredSize(new Dimension(280, 16));
		GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
		gridBagConstraints32.gridx = 1;
		gridBagConstraints32.gridy = 2;
		gridBagConstraints32.weightx = 1.0;
		gridBagConstraints32.weighty = 1.0;
		copySourcePanel.add(copySrcVolState, gridBagConstraints32);

		copySrcVolSpace.setBackground(new Color(204, 204, 204));
		copySrcVolSpace.setFont(new Font("Trebuchet MS", 1, 12));
		copySrcVolSpace.setText(VCUFileAccess.getString("volUsedSpace"));
		copySrcVolSpace.setToolTipText(VCUFileAccess.getString("volUsedSpaceTip"));
		copySrcVolSpace.setPreferredSize(new Dimension(280, 16));
		GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
		gridBagConstraints33.gridx = 1;
		gridBagConstraints33.gridy = 3;
		gridBagConstraints33.weightx = 1.0;
		gridBagConstraints33.weighty = 1.0;
		copySourcePanel.add(copySrcVolSpace, gridBagConstraints33);

		copyDstPoolState.setBackground(new Color(204, 204, 204));
		copyDstPoolState.setFont(new Font("Trebuchet MS", 1, 12));
		copyDstPoolState.setText(VCUFileAccess.getString("poolState"));
		copyDstPoolState.setToolTipText(VCUFileAccess.getString("poolStateTip"));
		copyDstPoolState.setPreferredSize(new Dimension(280, 16));
		GridBagConstraints gridBagConstraints81 = new GridBagConstraints();
		gridBagConstraints81.gridx = 1;
		gridBagConstraints81.gridy = 5;
		gridBagConstraints81.weightx = 1.0;
		gridBagConstraints81.weighty = 1.0;
		copySourcePanel.add(copyDstPoolState, gridBagConstraints81);

		copyDstPoolSpace.setBackground(new Color(204, 204, 204));
		copyDstPoolSpace.setFont(new Font("Trebuchet MS", 1, 12));
		copyDstPoolSpace.setText(VCUFileAccess.getString("poolFreeSpace"));
		copyDstPoolSpace.setToolTipText(VCUFileAccess.getString("poolFreeSpaceTip"));
		copyDstPoolSpace.setPreferredSize(new Dimension(280, 16));
		GridBagConstraints gridBagConstraints82 = new GridBagConstraints();
		gridBagConstraints82.gridx = 1;
		gridBagConstraints82.gridy = 6;
		gridBagConstraints82.weightx = 1.0;
		gridBagConstraints82.weighty = 1.0;
		copySourcePanel.add(copyDstPoolSpace, gridBagConstraints82);

		createLogBox.setBackground(new Color(204, 204, 204));
		createLogBox.setFont(new Font("Trebuchet MS", 1, 12));
		createLogBox.setSelected(true);
		createLogBox.setText(VCUFileAccess.getString("createLogString"));
		createLogBox.setToolTipText(VCUFileAccess.getString("createLogTip"));
		createLogBox.setPreferredSize(new Dimension(300, 24));
		GridBagConstraints gridBagConstraints92 = new GridBagConstraints();
		gridBagConstraints92.gridx = 2;
		gridBagConstraints92.gridy = 1;
		gridBagConstraints92.weightx = 1.0;
		gridBagConstraints92.weighty = 1.0;
		copySourcePanel.add(createLogBox, gridBagConstraints92);

		copyModifyDSBox.setBackground(new Color(204, 204, 204));
		copyModifyDSBox.setFont(new Font("Trebuchet MS", 1, 12));
		copyModifyDSBox.setText(VCUFileAccess.getString("modifyDSString"));
		copyModifyDSBox.setToolTipText(VCUFileAccess.getString("modifyDSTip"));
		copyModifyDSBox.setPreferredSize(new Dimension(300, 24));
		GridBagConstraints gridBagConstraints94 = new GridBagConstraints();
		gridBagConstraints94.gridx = 2;
		gridBagConstraints94.gridy = 3;
		gridBagConstraints94.weightx = 1.0;
		gridBagConstraints94.weighty = 1.0;
		copySourcePanel.add(copyModifyDSBox, gridBagConstraints94);

		deleteOldVolBox.setBackground(new Color(204, 204, 204));
		deleteOldVolBox.setFont(new Font("Trebuchet MS", 1, 12));
		deleteOldVolBox.setText(VCUFileAccess.getString("deleteVolString"));
		deleteOldVolBox.setToolTipText(VCUFileAccess.getString("deleteVolTip"));
		deleteOldVolBox.setPreferredSize(new Dimension(300, 24));
		GridBagConstraints gridBagConstraints101 = new GridBagConstraints();
		gridBagConstraints101.gridx = 2;
		gridBagConstraints101.gridy = 2;
		gridBagConstraints101.weightx = 1.0;
		gridBagConstraints101.weighty = 1.0;
		copySourcePanel.add(deleteOldVolBox, gridBagConstraints101);

		copySrcVolType.setBackground(new Color(204, 204, 204));
		copySrcVolType.setFont(new Font("Trebuchet MS", 1, 12));
		copySrcVolType.setText(VCUFileAccess.getString("volumeType"));
		copySrcVolType.setToolTipText(VCUFileAccess.getString("volumeTypeTip"));
		copySrcVolType.setPreferredSize(new Dimension(280, 16));
		GridBagConstraints gridBagConstraints102 = new GridBagConstraints();
		gridBagConstraints102.gridx = 1;
		gridBagConstraints102.gridy = 1;
		copySourcePanel.add(copySrcVolType, gridBagConstraints102);

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		gridBagConstraints1.insets = new Insets(0, 10, 10, 10);
		copyPanel.add(copySourcePanel, gridBagConstraints1);

		actionTabbedPane.addTab(VCUFileAccess.getString("copy"), copyPanel);
		restorePanel.setLayout(new GridBagLayout());

		restorePanel.setToolTipText(VCUFileAccess.getString("restoreTip"));
		restoreSrcVolLabel.setBackground(new Color(204, 204, 204));
		restoreSrcVolLabel.setFont(new Font("Trebuchet MS", 1, 14));
		restoreSrcVolLabel.setText(VCUFileAccess.getString("newVolName"));
		restoreSrcVolLabel.setToolTipText(VCUFileAccess.getString("newVolNameTip"));
		restoreSrcVolLabel.setPreferredSize(new Dimension(190, 16));
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.anchor = GridBagConstraints.WEST;
		gridBagConstraints9.weightx = 1.0;
		gridBagConstraints9.weighty = 1.0;
		gridBagConstraints9.insets = new Insets(30, 50, 0, 0);
		restorePanel.add(restoreSrcVolLabel, gridBagConstraints9);

		restoreSrcVolList.setFont(new Font("Trebuchet MS", 1, 14));
		restoreSrcVolList.setPreferredSize(new Dimension(120, 25));
		restoreSrcVolList.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				volListActionPerformed(e);
			}
		}
		);

		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 1;
		gridBagConstraints10.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints10.weightx = 1.0;
		gridBagConstraints10.weighty = 1.0;
		gridBagConstraints10.insets = new Insets(0, 50, 0, 0);
		restorePanel.add(restoreSrcVolList, gridBagConstraints10);

		restoreDstVolLabel.setBackground(new Color(204, 204, 204));
		restoreDstVolLabel.setFont(new Font("Trebuchet MS", 1, 14));
		restoreDstVolLabel.setText(VCUFileAccess.getString("oldVolName"));
		restoreDstVolLabel.setToolTipText(VCUFileAccess.getString("oldVolNameTip"));
		restoreDstVolLabel.setPreferredSize(new Dimension(190, 16));
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 1;
		gridBagConstraints11.gridy = 0;
		gridBagConstraints11.anchor = GridBagConstraints.WEST;
		gridBagConstraints11.weightx = 1.0;
		gridBagConstraints11.weighty = 1.0;
		gridBagConstraints11.insets = new Insets(30, 0, 0, 0);
		restorePanel.add(restoreDstVolLabel, gridBagConstraints11);

		restoreDstVolList.setFont(new Font("Trebuchet MS", 1, 14));
		restoreDstVolList.setPreferredSize(new Dimension(120, 25));
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 1;
		gridBagConstraints12.gridy = 1;
		gridBagConstraints12.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints12.weightx = 1.0;
		gridBagConstraints12.weighty = 1.0;
		restorePanel.add(restoreDstVolList, gridBagConstraints12);

		restoreModifyDSBox.setFont(new Font("Trebuchet MS", 1, 14));
		restoreModifyDSBox.setText(VCUFileAccess.getString("modifyDSString"));
		GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
		gridBagConstraints20.gridx = 0;
		gridBagConstraints20.gridy = 2;
		gridBagConstraints20.anchor = GridBagConstraints.WEST;
		gridBagConstraints20.weightx = 1.0;
		gridBagConstraints20.weighty = 1.0;
		gridBagConstraints20.insets = new Insets(0, 50, 20, 0);
		restorePanel.add(restoreModifyDSBox, gridBagConstraints20);

		actionTabbedPane.addTab(VCUFileAccess.getString("restore"), restorePanel);
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.fill = GridBagConstraints.BOTH;
		gridBagConstraints4.weightx = 1.0;
		gridBagConstraints4.weighty = 1.0;
		gridBagConstraints4.insets = new Insets(10, 10, 10, 10);
		jPanel1.add(actionTabbedPane, gridBagConstraints4);

		copyStatusPanel.setLayout(new GridBagLayout());

		copyStatusPanel.setBorder(new LineBorder(new Color(0, 0, 0)));
		timeLabel.setBackground(new Color(204, 204, 204));
		timeLabel.setFont(new Font("Trebuchet MS", 1, 12));
		timeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		timeLabel.setText(VCUFileAccess.getString("time") + " 00:00:00");
		timeLabel.setPreferredSize(new Dimension(120, 30));
		GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
		gridBagConstraints16.gridx = 2;
		gridBagConstraints16.gridy = 1;
		gridBagConstraints16.weightx = 1.0;
		gridBagConstraints16.weighty = 1.0;
		gridBagConstraints16.insets = new Insets(20, 0, 0, 0);
		copyStatusPanel.add(timeLabel, gridBagConstraints16);

		progressBar.setPreferredSize(new Dimension(90, 20));
		progressBar.setStringPainted(true);
		GridBagConstraints gridBagConstraints161 = new GridBagConstraints();
		gridBagConstraints161.gridx = 2;
		gridBagConstraints161.gridy = 2;
		gridBagConstraints161.anchor = GridBagConstraints.NORTH;
		copyStatusPanel.add(progressBar, gridBagConstraints161);

		startButton.setFont(new Font("Trebuchet MS", 1, 12));
		startButton.setText(VCUFileAccess.getString("start"));
		startButton.setPreferredSize(new Dimension(90, 26));
		startButton.setEnabled(false);
		startButton.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				buttonMouseClicked(e);
			}
		}
		);

		GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
		gridBagConstraints17.gridx = 2;
		gridBagConstraints17.gridy = 3;
		gridBagConstraints17.weightx = 1.0;
		gridBagConstraints17.weighty = 1.0;
		gridBagConstraints17.insets = new Insets(20, 0, 0, 0);
		copyStatusPanel.add(startButton, gridBagConstraints17);

		stopButton.setFont(new Font("Trebuchet MS", 1, 12));
		stopButton.setText(VCUFileAccess.getString("stop"));
		stopButton.setPreferredSize(new Dimension(90, 26));
		stopButton.setEnabled(false);
		stopButton.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				buttonMouseClicked(e);
			}
		}
		);

		GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
		gridBagConstraints18.gridx = 2;
		gridBagConstraints18.gridy = 4;
		gridBagConstraints18.weightx = 1.0;
		gridBagConstraints18.weighty = 1.0;
		copyStatusPanel.add(stopButton, gridBagConstraints18);

		refreshButton.setFont(new Font("Trebuchet MS", 1, 12));
		refreshButton.setText(VCUFileAccess.getString("refresh"));
		refreshButton.setPreferredSize(new Dimension(90, 26));
		refreshButton.setToolTipText(VCUFileAccess.getString("refreshTip"));
		refreshButton.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				buttonMouseClicked(e);
			}
		}
		);

		GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
		gridBagConstraints19.gridx = 2;
		gridBagConstraints19.gridy = 5;
		gridBagConstraints19.weightx = 1.0;
		gridBagConstraints19.weighty = 1.0;
		gridBagConstraints19.insets = new Insets(0, 0, 20, 0);
		copyStatusPanel.add(refreshButton, gridBagConstraints19);

		scrollPane1.setPreferredSize(new Dimension(450, 200));
		scrollPane1.setAutoscrolls(true);
		textPane.setBorder(new EtchedBorder());
		textPane.setFont(new Font("Trebuchet MS", 0, 12));
		textPane.setPreferredSize(new Dimension(400, 150));
		scrollPane1.setViewportView(textPane);

		GridBagConstraints gridBagConstraints199 = new GridBagConstraints();
		gridBagConstraints199.gridx = 0;
		gridBagConstraints199.gridy = 1;
		gridBagConstraints199.gridwidth = 2;
		gridBagConstraints199.gridheight = 5;
		gridBagConstraints199.weightx = 1.0;
		gridBagConstraints199.weighty = 1.0;
		copyStatusPanel.add(scrollPane1, gridBagConstraints199);

		adminEntryLabel.setFont(new Font("Trebuchet MS", 1, 12));
		adminEntryLabel.setText(VCUFileAccess.getString("adminRoot"));
		adminEntryLabel.setPreferredSize(new Dimension(215, 16));
		GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
		gridBagConstraints22.gridx = 0;
		gridBagConstraints22.gridy = 0;
		gridBagConstraints22.insets = new Insets(10, 30, 0, 0);
		gridBagConstraints22.weightx = 1.0;
		gridBagConstraints22.weighty = 1.0;
		copyStatusPanel.add(adminEntryLabel, gridBagConstraints22);

		adminEntry.setFont(new Font("Trebuchet MS", 1, 12));
		adminEntry.setPreferredSize(new Dimension(180, 20));
		GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
		gridBagConstraints24.gridx = 1;
		gridBagConstraints24.gridy = 0;
		gridBagConstraints24.insets = new Insets(10, 0, 0, 0);
		gridBagConstraints24.anchor = GridBagConstraints.WEST;
		gridBagConstraints24.weightx = 1.0;
		gridBagConstraints24.weighty = 1.0;
		copyStatusPanel.add(adminEntry, gridBagConstraints24);

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.insets = new Insets(10, 10, 10, 10);
		jPanel1.add(copyStatusPanel, gridBagConstraints2);

		getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

		pack();
	}


	/**
	 * This method handles all the combo box events (action).
	 *
	 * @param  e Contains information about the combo box event.
	 */
	private void volListActionPerformed( ActionEvent e)
	{
		// Pointer to the current combo box string.
		String selectedVol = null;
		// Pointer to the current modify directory services box.
		JCheckBox curModifyBox = null;
		// Various variables needed to format volume information.
		int listIndex;	 // Use to get volume type from list stored in object.

		// Determine the source of the change event.
		if ((e.getSource() == copySrcVolList) && (copySrcVolList.getItemCount() != 0))
		{
			// Obtain the selected volume.
			selectedVol = (String) copySrcVolList.getSelectedItem();
			curModifyBox = copyModifyDSBox;

			// The index into the type list comes from the unsorted server list, not from the
			// sorted combo box position. It is -1 if the name is missing.
			listIndex = (serverInfo.getVolList()).indexOf(selectedVol);

			// Fetch the volume information and check for problems.
			if (vcuFile.getVolInfo( serverInfo, listIndex) != 0)
			{
				// Labels are still updated after an error, showing whatever the server info object
				// last held.
				displayErrDialog( serverInfo.getParseErrMsg().toString());
			}

			copySrcVolType.setText(extendStringToWidth( copySrcVolType,
			                                            VCUFileAccess.getString("volumeType"), 110) +
					(String) (serverInfo.getVolType()).get(listIndex));
			copySrcVolState.setText(extendStringToWidth( copySrcVolState,
			                                             VCUFileAccess.getString("volumeState"), 110) +
					serverInfo.getState());
			copySrcVolSpace.setText(extendStringToWidth( copySrcVolSpace,
			                                             VCUFileAccess.getString("volUsedSpace"), 110) +
					serverInfo.getSpace() +
					VCUFileAccess.getString("byteString"));
		}
		else if ((e.getSource() == restoreSrcVolList) &&
			(restoreSrcVolList.getItemCount() != 0))
		{
			// Obtain the selected volume.
			selectedVol = (String) restoreSrcVolList.getSelectedItem();
			curModifyBox = restoreModifyDSBox;
		}

		// selectedVol stays null for the restore destination list and for empty lists, and then
		// the check box is left as it is.
		if (selectedVol != null)
		{

			// Enable modify directory services for any volume but "SYS"...
			if (selectedVol.compareToIgnoreCase("SYS") != 0)
			{
				curModifyBox.setEnabled(true);
			}
					// if volume name is "SYS", don't allow directory services.
			else
			{
				curModifyBox.setSelected(false);
				curModifyBox.setEnabled(false);
			}
		}
	}


	/**
	 * This method handles the pool list events only.
	 *
	 * @param  e Contains information about the pool list event.
	 */
	private void poolListActionPerformed( ActionEvent e)
	{
		// Various variables needed to format volume information.
		String poolName;   // Selected pool name.
		

		// Don't display anything if no pools are present.
		if (copyDstPoolList.getItemCount() != 0)
		{
			// Obtain the selected pool.
			poolName = (String) copyDstPoolList.getSelectedItem();

			// Fetch the pool information and check for problems.
			if (vcuFile.getPoolInfo( serverInfo, poolName) != 0)
			{
				displayErrDialog( serverInfo.getParseErrMsg().toString());
			}

			copyDstPoolState.setText(extendStringToWidth( copyDstPoolState,
			                                              VCUFileAccess.getString("poolState"), 110) +
					serverInfo.getState());
			// The width here is measured with copyDstPoolState's font, not copyDstPoolSpace's.
			// Both labels are set to the same font.
			copyDstPoolSpace.setText(extendStringToWidth( copyDstPoolState,
			                                              VCUFileAccess.getString("poolFreeSpace"), 110) +
					serverInfo.getSpace() +
					VCUFileAccess.getString("byteString"));
		}
	}


	/**
	 * This method handles all the button events.
	 *
	 * @param  evt Contains information about the button press.
	 */
	private void buttonMouseClicked( MouseEvent evt)
	{
		// A disabled button still reports mouse clicks; they are ignored.
		if (!evt.getComponent().isEnabled()) return;

		// Record the start time.
		timeStarted = System.currentTimeMillis();
		// The admin field is read again on every click, so user edits take effect for the next
		// start or refresh.
		vcuFile.setAdminRoot(adminEntry.getText());

		if (evt.getSource() == startButton)
		{

			// Disable start and refresh buttons.
			startButton.setEnabled(false);
			refreshButton.setEnabled(false);

			// Clear the existing document. 
			try {
				// Delete all previous document entries...
				docPos = 0;
				// Clears the previous run's output and resets the append position before a new
				// run.
				doc.remove(0, doc.getLength());
			} catch (javax.swing.text.BadLocationException e) {
				// Removing from 0 to the current length is always in range, so this branch is not
				// expected to run.
				System.out.println("It's not possible");
			}

			// Add filters which have been checked by user.
			StringBuffer vcuFilters = new StringBuffer("");

			// Check for a copy or restore operation.
			if (actionTabbedPane.getSelectedIndex() == 0)
			{
				// Add filters to the copy operation if selected.				
				if (!createLogBox.isSelected())
				{
					vcuFilters.append("/l ");
				}
				if (copyModifyDSBox.isSelected())
				{
					vcuFilters.append("/m ");
				}
				if (deleteOldVolBox.isSelected())
				{
					vcuFilters.append("/d ");
				}
				// /g is always the last switch, so every switch added before it ends with a
				// trailing space.
				vcuFilters.append("/g");

				if (vcuFile.startVCU( (String) copySrcVolList.getSelectedItem(),
				                      (String) copyDstPoolList.getSelectedItem(),
				                      vcuFilters.toString(), copyStatus) != 0)
				{
					// Display error.
					displayErrDialog( copyStatus.getParseErrMsg().toString());

					// Cancel timer.
					cancelTimer();

					return;
				}
			}
					// Must be a restore operation...
			else
			{
				// Add filters to the restore operation if selected.
				if (restoreModifyDSBox.isSelected())
				{
					vcuFilters.append("/m ");
				}
				vcuFilters.append("/r /g");

				if (vcuFile.startVCU( (String) restoreSrcVolList.getSelectedItem(),
				                      (String) restoreDstVolList.getSelectedItem(),
				                      vcuFilters.toString(), copyStatus) != 0)
				{
					// Display error.
					displayErrDialog( copyStatus.getParseErrMsg().toString());

					// Cancel timer.
					cancelTimer();

					return;
				}
			}

			// After a valid indication, start the timer.
			scheduleTimer();
		}
		else if (evt.getSource() == stopButton)
		{
			// Only do in copy mode...
			if (actionTabbedPane.getSelectedIndex() == 0)
			{
				// First stop the status task.
				refreshStatus.cancel();

				if (vcuFile.stopVCU( copyStatus) != 0)
				{
					// Display error.
					displayErrDialog( copyStatus.getParseErrMsg().toString());
				}

				startButton.setEnabled( true);
				stopButton.setEnabled( false);
				refreshButton.setEnabled( true);
			}
		}
		else if (evt.getSource() == refreshButton)
		{

			// Re-read the administration directory.
			addVolList();
			addPoolList();

			startButton.setEnabled( true);
		}
		
	}


	/**
	 * Called when the window is closing.
	 *
	 * @param  e Contains information about the window event.
	 */
	private void exitForm( WindowEvent e)
	{
		System.exit( 0);
	}


	/**
	 * Main program entry point.
	 *
	 * @param  args Any arguments passed on the command line (ignored).
	 */
	public static void main( String args[])
	{
		// The static reference is the parent for dialogs; it is null while the constructor runs,
		// so dialogs opened during startup have no owner.
		welraFen = new WelraFen();
		welraFen.show();
	}


	/**
	 * Cancels the timer and resets the buttons.
	 */
	private void cancelTimer()
	{
		// If the timer is running, kill it.
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}

		// Reset any buttons.
		startButton.setEnabled( true);
		stopButton.setEnabled( false);
		refreshButton.setEnabled( true);
	}


	/**
	 * Display confirmation dialog.
	 *
	 * @return      1 if yes was answered, otherwise 0.
	 * @param  curStr Contains the message to give the confirmation dialog.
	 */
	private int displayConfirmDialog( String curStr)
	{
		int returnVal = JOptionPane.showConfirmDialog( welraFen,
		                                               curStr,
		                                               VCUFileAccess.getString("selectString"),
		                                               JOptionPane.YES_NO_OPTION,
		                                               JOptionPane.QUESTION_MESSAGE);
		if (returnVal == JOptionPane.YES_OPTION)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}


	/**
	 * Display an error dialog.
	 *
	 * @param  curStr String contains the error message to display.
	 */
	private void displayErrDialog( String curStr)
	{
		JOptionPane.showMessageDialog( welraFen,
		                               curStr,
		                               VCUFileAccess.getString("vcuError"),
		                               JOptionPane.ERROR_MESSAGE);
	}


	/**
	 * This method adds items to the volume list.
	 */
	private void addVolList()
	{
		// Fetch the volume list...
		if (vcuFile.getVolList( serverInfo) != 0)
		{
			displayErrDialog( serverInfo.getParseErrMsg().toString());
		}

		// Now retrieve the data from the object.
		Object[] volString = (serverInfo.getVolList()).toArray();
		// Sorted for display only; the server info list keeps its own order, which
		// volListActionPerformed depends on.
		Arrays.sort(volString);

		// Clear current entries if any.
		copySrcVolList.removeAllItems();
		restoreSrcVolList.removeAllItems();
		restoreDstVolList.removeAllItems();

		// All three volume lists get the same items, so the restore source and destination can
		// name the same volume.
		for (int i = 0; i < volString.length; i++)
		{
			copySrcVolList.addItem(volString[i]);
			restoreSrcVolList.addItem(volString[i]);
			restoreDstVolList.addItem(volString[i]);
		}
	}


	/**
	 * This method adds items to the pool list.
	 */
	private void addPoolList()
	{
		// Fetch the pool list...
		if (vcuFile.getPoolList( serverInfo) != 0)
		{
			displayErrDialog( serverInfo.getParseErrMsg().toString());
		}

		// Now retrieve the data from the object.
		Object[] poolString = (serverInfo.getPoolList()).toArray();
		Arrays.sort(poolString);

		// Clear current entries if any.
		copyDstPoolList.removeAllItems();

		for (int i = 0; i < poolString.length; i++)
		{
			copyDstPoolList.addItem(poolString[i]);
		}
	}
	

	/**
	 * This method starts the status timer and reads data periodically.
	 */
	private void scheduleTimer()
	{
		timer = new Timer();
		refreshStatus = new TimerTask()
		{
			// Runs on the java.util.Timer thread, not the Swing event thread, and updates
			// components and opens dialogs from there.
			public void run()
			{
				// Update elapsed time tracker.
				long elapsedSecs = (System.currentTimeMillis() - timeStarted)/1000;

				NumberFormat format = NumberFormat.getNumberInstance();
				// Pads each field to two digits, so 5 seconds shows as 05.
				format.setMinimumIntegerDigits(2);

				// Split hours and minutes for display.
				long hours = elapsedSecs / 3600;
				// Splits whole seconds into h:m:s; 3725 seconds gives 1 hour, 2 minutes, 5
				// seconds.
				long minutes = (elapsedSecs - (3600 * hours)) / 60;
				long seconds = elapsedSecs - (3600 * hours) - (60 * minutes);

				// Display elapsed time.
				timeLabel.setText( VCUFileAccess.getString("time")
			          + format.format(hours) + ":" + format.format(minutes)
			          + ":" + format.format(seconds));

				// Now read the VCU status.
				if (vcuFile.getVCUStatus(copyStatus) != 0)
				{
					// Display error.
					displayErrDialog( copyStatus.getParseErrMsg().toString());

					// Skip this update.
					return;
				}

				// If the file hasn't updated yet, there is nothing to do...
				if (copyStatus.getVcuInfoNew() == false) return;

				try
				{
					// Get the stage.
					int stage = copyStatus.getStage();

					// Stage 0 and 2 append the VCU message below earlier output, stage 1 rebuilds
					// the whole status block, and any other stage ends the run and cancels the
					// timer.
					switch (stage)
					{

						case 0:
						case 2:
							// Disable stop button.
							if (stopButton.isEnabled() == true)
							{
								stopButton.setEnabled( false);
								progressBar.setValue(100);
							}

							// The user should be notified that we might not be able to continue...
							if (copyStatus.getIsErrMsg() == true)
							{
								displayErrDialog( copyStatus.getVcuMsg());
							}
									// The default waiting cases...
							else if (copyStatus.getVcuWaiting() == true)
							{
								// The user must continue...
								if (vcuFile.returnWaitingAnswer( copyStatus, displayConfirmDialog(copyStatus.getVcuMsg())) != 0)
								{
									// Display error.
									displayErrDialog( copyStatus.getVcuMsg());
								}
							}

							// Allow new messages to be added below the awaiting state.

							doc.insertString(docPos, copyStatus.getVcuMsg(), null);
							// docPos marks the end of the text so the next stage 0 or 2 message is
							// appended after this one rather than inserted before it.
							docPos = doc.getLength();
							textPane.setCaretPosition(docPos);
							break;

						case 1:
							// Check if stop button is still not enabled.
							if (stopButton.isEnabled() == false) stopButton.setEnabled( true);

							// First remove all lines from TextArea.
							doc.remove(0, doc.getLength() - 0);

							// Now display all the results.
							StringBuffer textString = new StringBuffer();

							textString.append(""
							                     + "                         " + VCUFileAccess.getString("upgradeStatus")
							                     + nameStr + copyStatus.getName()
							                     + dirStr + copyStatus.getDirectory()
							                     + dirDepthStr + copyStatus.getDirDepth()
							                     + sizeStr + copyStatus.getSize()

							                     // Total files.
							                     + numDirsStr + copyStatus.getNumDirsString()
							                     + numFilesStr + copyStatus.getNumFilesString()
							                     + totalErrorsStr + copyStatus.getTotalErrors()
							                     + "\n");

							doc.insertString(0, textString.toString(), null);
							textPane.setCaretPosition(0);

							// Update the progress bar...
							int percentFlat = (int)(100L * (copyStatus.getNumDirs() + copyStatus.getNumFiles()) / serverInfo.getTotalNumFiles());
							// The directory and file counts can pass the total read when the
							// volume list was fetched, so the value is clamped to the bar's 0..100
							// range.
							if (percentFlat > 100) percentFlat = 100;

							progressBar.setValue( percentFlat);
							break;

						default:
							// The program is inactive...

							// Check if stop button is still not disabled.
							if (stopButton.isEnabled()) stopButton.setEnabled( false);

							// docPos is taken from the current length because a stage 1 redraw may
							// have changed the document since it was last set.
							docPos = doc.getLength();
							doc.insertString(docPos, copyStatus.getVcuMsg(), null);
							textPane.setCaretPosition(doc.getLength());

							// Enable restart button.
							cancelTimer();
							break;
					}
				}
						// Catch all.
				catch (javax.swing.text.BadLocationException e)
				{
					displayErrDialog(e.getMessage());
				}
			}
		};

		// Start the timer for every second.
		timer.schedule(refreshStatus, 0, 1000);
	}


	/**
	 * Extends a String to the specified width within the component, using the current font and adding spaces.
	 *
	 * @return      String extended to the desired width.
	 * @param  curComp Component used to determine font information.
	 * @param  curStr String to fill to width.
	 * @param  width Width to extend to.
	 */
	private String extendStringToWidth( JComponent curComp, String curStr, int width)
	{
		// The width is measured with the given component's own font, so padding only lines up in a
		// component that uses that font.
		FontMetrics fm = curComp.getFontMetrics( curComp.getFont());
		int strLen = fm.stringWidth(curStr);

		StringBuffer newStr = new StringBuffer(curStr);

		// The number of spaces is the remaining pixel width divided by one space's width, rounded
		// down. A string already wider than the target gets no padding, because the loop count is
		// zero or negative.
		for (int i = (width - strLen) / fm.charWidth(' '); i > 0; i--)
		{
			newStr.append(" ");
		}

		return newStr.toString();
	}

	private JLabel copySrcVolType;
	private JPanel copyStatusPanel;
	private JScrollPane scrollPane1;
	private JTextField adminEntry;
	private JComboBox restoreSrcVolList;
	private JComboBox restoreDstVolList;
	private JLabel restoreSrcVolLabel;
	private JPanel jPanel1;
	private JTextPane textPane;
	private JButton startButton;
	private JPanel copySourcePanel;
	private JLabel copySrcVolLabel;
	private JButton refreshButton;
	private JTabbedPane actionTabbedPane;
	private JLabel timeLabel;
	private JLabel copyDstPoolState;
	private JComboBox copySrcVolList;
	private JLabel copyDstPoolSpace;
	private JLabel restoreDstVolLabel;
	private JPanel restorePanel;
	private JButton stopButton;
	private JCheckBox restoreModifyDSBox;
	private JCheckBox deleteOldVolBox;
	private JPanel copyPanel;
	private JCheckBox copyModifyDSBox;
	private JLabel copySrcVolState;
	private JComboBox copyDstPoolList;
	private JLabel copyDstPoolLabel;
	private JCheckBox createLogBox;
	private JLabel copySrcVolSpace;
	private JLabel adminEntryLabel;
	private JProgressBar progressBar;
	private Font smallFontBold;
	private Font smallFontPlain;
	private Font midFontBold;
	private Font bigFontBold;
	private Timer timer;
	private TimerTask refreshStatus;
	private Document doc = null;
	private static WelraFen welraFen;

	// Indicator of VCU copy operation being completed.
	private boolean copyFinished = false;

	/**
	 * Offset in the document where the next stage 0 or 2 message is inserted.
	 */
	private int docPos = 0;
}
