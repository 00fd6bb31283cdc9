/*
 * Shows a modal, fixed-layout dialog with the server's VLDB version, status, thread and request
 * counters and repair statistics, all read from the static LinkMain.vldbProperties. The
 * constructor runs initDialog to place every component with absolute bounds, then updateFields to
 * fill the value labels, then shows the dialog. Because the dialog is modal, the constructor
 * returns only once the dialog is closed. Button clicks and ticks from a Swing Timer all arrive in
 * actionPerformed, which stops the timer, handles the source, and restarts the timer unless the
 * dialog was closed. The repair stop button and the start-time row move or appear depending on
 * whether the repair state number is 1.
 */
package com.novell.nss.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.utility.localization.Loc;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class VLDBStatisticsDialog extends JDialog implements ActionListener
{

    /**
     * Timer delay in milliseconds, so an unattended dialog re-reads the statistics every 10
     * seconds.
     */
    private static final int REFRESH_RATE = 10000;
    private static final NSSLinkTools linkRes = new NSSLinkTools();

    /**
     * Owner window passed to the shell when help is launched; the Frame below is the dialog's
     * owner and centring reference.
     */
    private Window parentWindow = null;
    private Frame  parent = null;
    private Shell theShell = null;

    boolean frameSizeAdjusted = false;
    /**
     * Created and started in initDialog and stopped before every action; left stopped once the
     * dialog is closed by the Close button or the window control.
     */
    private Timer refreshTimer = null;

    private JButton okButton = null;
    private JButton refreshButton = null;
    private JButton helpButton = null;
    /**
     * Placed in the repair panel; updateFields shows and enables it only while the repair state
     * number is 1.
     */
    private JButton repairButton = null;

    private JLabel version = new JLabel();
    private JLabel status = new JLabel();
    private JLabel buildDate = new JLabel();

    private JLabel loadTime = new JLabel();

	private JLabel numProcessThreads = new JLabel();
    private JLabel numRunningThreads = new JLabel();
    private JLabel createCount = new JLabel();
    private JLabel deleteCount = new JLabel();
    private JLabel modifyCount = new JLabel();
    private JLabel lookupCount = new JLabel();
    private JLabel totalCount = new JLabel();
    private JLabel errorCount = new JLabel();
    private JLabel authError = new JLabel();

    private JLabel repairState = new JLabel();
    private JLabel repairLevel = new JLabel();
    /**
     * Replaced in initDialog by the captioned label; kept as a field because updateFields moves it
     * together with repairStartTime.
     */
    private JLabel startTimeLabel = new JLabel();
    private JLabel repairStartTime = new JLabel();
    private JLabel repairEndTime = new JLabel();
    private JLabel repairLastStatus = new JLabel();
    private JLabel repairLastError = new JLabel();

	private Vector partVector = null;

	/**
	* <b>VLDBStatisticsDialog</b> is a Modal dialog used to display statistics for the VLDB.
	*/
	public VLDBStatisticsDialog(Frame parent, Window parentWindow, Shell theShell)
	{
		// The Frame becomes the dialog's owner, so a modal dialog blocks input to that frame.
		super(parent);
		this.parent = parent;
		this.parentWindow = parentWindow;

		this.theShell = theShell;
		// initDialog must run first: updateFields sets bounds and visibility on startTimeLabel and
		// repairButton, and repairButton is still null before initDialog creates it.
		initDialog();
		updateFields();
	  // Shown only after the labels are filled, so the first paint already has data; the call
	  // blocks here until the modal dialog is closed.
	  setVisible(true);
	}

    /**
     * <p><b>initDialog</b> initializes the components of this dialog.</p>
     */
  	private void initDialog()
  	{
      // set the dialog's layout manager and default properties
      setTitle( MessageFormat.format( NSSLinkTools.getString("VLDBStatisticsTitle"), LinkMain.getServerName() ) );
      setResizable(false);
      // A null layout means every component below is positioned only by its setBounds call; a
      // component added without bounds has zero size.
      getContentPane().setLayout(null);

   	  // set the display size, location and properties
      setSize(580, 465);
      // Kept hidden here; the constructor shows it after updateFields, and showing a modal dialog
      // earlier would block before the fields were filled.
      setVisible(false);
      setModal(true);
      // Called after setSize so the 580x465 dialog is centred on the owner using its final size.
      setLocationRelativeTo(parent);

	  JPanel detailPanel = new JPanel(null, true);
	  NConeFactory.novellJPanel(detailPanel,"","");
	  // Detail area spans x 10..570 and y 10..390; the button panel below starts at y 390 and is
	  // 70 high, ending at 460 inside the 465-pixel dialog.
	  detailPanel.setBounds(10, 10, 560, 380);

	  getContentPane().add(detailPanel);

	  JPanel buttonPanel = new JPanel(null, true);
	  NConeFactory.novellJPanel(buttonPanel,"","");
	  buttonPanel.setBounds(10, 390, 560, 70);
	  getContentPane().add(buttonPanel);

      JLabel versionLabel = new JLabel(NSSLinkTools.getString("versionLabel"));
	  // The visible caption keeps the resource string as it is, while the copy given to
	  // NConeFactory has its hot-key marker stripped by Loc.removeHotChar.
	  NConeFactory.novellJLabel(versionLabel,Loc.removeHotChar(NSSLinkTools.getString("versionLabel")),"");

	  detailPanel.add(versionLabel);
	  // Rows in this block use a caption column at x 0 (200 wide) and a value column at x 200 (250
	  // wide), one row every 20 pixels.
	  versionLabel.setBounds(0, 0, 200, 20 );
	  detailPanel.add(version);
	  version.setBounds(200, 0, 250, 20 );


      JLabel	buildDateLabel = new JLabel(NSSLinkTools.getString("buildDate"));
	  NConeFactory.novellJLabel(buildDateLabel,Loc.removeHotChar(NSSLinkTools.getString("buildDate")),"");

	  detailPanel.add(buildDateLabel);
	  buildDateLabel.setBounds(0, 20, 200, 20 );
	  detailPanel.add(buildDate);
	  buildDate.setBounds(200, 20, 250, 20 );

      JLabel	loadTimeLabel = new JLabel(NSSLinkTools.getString("loadTime"));
	  NConeFactory.novellJLabel(loadTimeLabel,Loc.removeHotChar(NSSLinkTools.getString("loadTime")),"");

	  detailPanel.add(loadTimeLabel);
	  loadTimeLabel.setBounds(0, 40, 200, 20 );
	  detailPanel.add(loadTime);
	  loadTime.setBounds(200, 40, 250, 20 );

	  JLabel statusLabel = new JLabel(NSSLinkTools.getString("statusLabel"));
	  NConeFactory.novellJLabel(statusLabel,Loc.removeHotChar(NSSLinkTools.getString("statusLabel")),"");

	  detailPanel.add(statusLabel);
	  // Placed at y 70 rather than 60, leaving a 10-pixel gap after the load-time row.
	  statusLabel.setBounds(0, 70, 200, 20 );
	  detailPanel.add(status);
	  status.setBounds(200, 70, 250, 20 );

      NTitledPanel importName=new NTitledPanel(NSSLinkTools.getString("vldbThreads"));
      importName.setLayout(null);
      detailPanel.add(importName);
      importName.setLayout(null);
      // Left column of titled panels, each 210 wide; counter values sit at x 140, 50 wide and
      // right aligned, so digits line up across rows.
      importName.setBounds(0, 100, 210, 60);

	  JLabel runningLabel = new JLabel(NSSLinkTools.getString("running"));
	  NConeFactory.novellJLabel(runningLabel,Loc.removeHotChar(NSSLinkTools.getString("running")),"");

	  importName.add(runningLabel);
	  runningLabel.setBounds(10, 15, 130, 20 );
	  importName.add(numRunningThreads);
	  numRunningThreads.setHorizontalAlignment(SwingConstants.RIGHT);
	  numRunningThreads.setBounds(140, 15, 50, 20 );

	  JLabel processingLabel = new JLabel(NSSLinkTools.getString("processing"));
	  NConeFactory.novellJLabel(processingLabel,Loc.removeHotChar(NSSLinkTools.getString("processing")),"");

	  importName.add(processingLabel);
	  processingLabel.setBounds(10, 35, 130, 20 );
	  importName.add(numProcessThreads);
	  numProcessThreads.setHorizontalAlignment(SwingConstants.RIGHT);
	  numProcessThreads.setBounds(140, 35, 50, 20 );

      NTitledPanel entries=new NTitledPanel(NSSLinkTools.getString("vldbEntries"));
      entries.setLayout(null);
      detailPanel.add(entries);
      // Starts at y 170, 10 pixels below the thread panel, which ends at 160; its three rows sit
      // at 15, 35 and 55, fitting the 80-pixel height.
      entries.setBounds(0, 170, 210, 80);

	  JLabel createLabel = new JLabel(NSSLinkTools.getString("createCount"));
	  NConeFactory.novellJLabel(createLabel,Loc.removeHotChar(NSSLinkTools.getString("createCount")),"");

	  entries.add(createLabel);
	  createLabel.setBounds(10, 15, 130, 20 );
	  entries.add(createCount);
	  createCount.setHorizontalAlignment(SwingConstants.RIGHT);
	  createCount.setBounds(140, 15, 50, 20 );

	  JLabel deleteLabel = new JLabel(NSSLinkTools.getString("deleteCount"));
	  NConeFactory.novellJLabel(deleteLabel,Loc.removeHotChar(NSSLinkTools.getString("deleteCount")),"");

	  entries.add(deleteLabel);
	  deleteLabel.setBounds(10, 35, 130, 20 );
	  entries.add(deleteCount);
	  deleteCount.setHorizontalAlignment(SwingConstants.RIGHT);
	  deleteCount.setBounds(140, 35, 50, 20 );

	  JLabel modifyLabel = new JLabel(NSSLinkTools.getString("modifyCount"));
	  NConeFactory.novellJLabel(modifyLabel,Loc.removeHotChar(NSSLinkTools.getString("modifyCount")),"");

	  entries.add(modifyLabel);
	  modifyLabel.setBounds(10, 55, 130, 20 );
	  entries.add(modifyCount);
	  modifyCount.setHorizontalAlignment(SwingConstants.RIGHT);
	  modifyCount.setBounds(140, 55, 50, 20 );

      NTitledPanel requests=new NTitledPanel(NSSLinkTools.getString("vldbRequests"));
      requests.setLayout(null);
      detailPanel.add(requests);
      // Ends at y 370, inside the 380-pixel detail panel; rows at 15, 35, 65 and 85 fit the
      // 110-pixel height.
      requests.setBounds(0, 260, 210, 110);

	  JLabel lookupLabel = new JLabel(NSSLinkTools.getString("lookupCount"));
	  NConeFactory.novellJLabel(lookupLabel,Loc.removeHotChar(NSSLinkTools.getString("lookupCount")),"");

	  requests.add(lookupLabel);
	  lookupLabel.setBounds(10, 15, 130, 20 );
	  requests.add(lookupCount);
	  lookupCount.setHorizontalAlignment(SwingConstants.RIGHT);
	  lookupCount.setBounds(140, 15, 50, 20 );

	  JLabel totalLabel = new JLabel(NSSLinkTools.getString("totalCount"));
	  NConeFactory.novellJLabel(totalLabel,Loc.removeHotChar(NSSLinkTools.getString("totalCount")),"");

	  requests.add(totalLabel);
	  totalLabel.setBounds(10, 35, 130, 20 );
	  requests.add(totalCount);
	  totalCount.setHorizontalAlignment(SwingConstants.RIGHT);
	  totalCount.setBounds(140, 35, 50, 20 );

	  JLabel authErrorLabel = new JLabel(NSSLinkTools.getString("authError"));
	  NConeFactory.novellJLabel(authErrorLabel,Loc.removeHotChar(NSSLinkTools.getString("authError")),"");

	  requests.add(authErrorLabel);
	  // Offset to y 65, leaving a 10-pixel gap after the total row, which ends at 55.
	  authErrorLabel.setBounds(10, 65, 130, 20 );
	  requests.add(authError);
	  authError.setHorizontalAlignment(SwingConstants.RIGHT);
	  authError.setBounds(140, 65, 50, 20 );

	  JLabel errorLabel = new JLabel(NSSLinkTools.getString("errorCount"));
	  NConeFactory.novellJLabel(errorLabel,Loc.removeHotChar(NSSLinkTools.getString("errorCount")),"");

	  requests.add(errorLabel);
	  errorLabel.setBounds(10, 85, 130, 20 );
	  requests.add(errorCount);
	  errorCount.setHorizontalAlignment(SwingConstants.RIGHT);
	  errorCount.setBounds(140, 85, 50, 20 );
      
      NTitledPanel repairStats=new NTitledPanel(NSSLinkTools.getString("repairStatistics"));
      repairStats.setLayout(null);
      detailPanel.add(repairStats);
      // Right column at x 220, 330 wide, ending at 550 inside the 560-pixel detail panel, and as
      // tall as the three left panels together (100 to 370).
      repairStats.setBounds(220, 100, 330, 270);

	  JLabel stateLabel = new JLabel(NSSLinkTools.getString("repairState"));
	  NConeFactory.novellJLabel(stateLabel,Loc.removeHotChar(NSSLinkTools.getString("repairState")),"");

	  repairStats.add(stateLabel);
	  stateLabel.setBounds(10, 20, 70, 20 );
	  repairStats.add(repairState);
	  repairState.setBounds(100, 20, 220, 20 );

	  JLabel lastRepairLabel = new JLabel(NSSLinkTools.getString("repairLastRepair"));
	  NConeFactory.novellJLabel(lastRepairLabel,Loc.removeHotChar(NSSLinkTools.getString("repairLastRepair")),"");

	  repairStats.add(lastRepairLabel);
	  // Heading row with no value label; the rows indented to x 30 below it describe the last
	  // repair.
	  lastRepairLabel.setBounds(10, 80, 310, 20 );

	  JLabel repairStatusLabel = new JLabel(NSSLinkTools.getString("repairStatus"));
	  NConeFactory.novellJLabel(repairStatusLabel,Loc.removeHotChar(NSSLinkTools.getString("repairStatus")),"");

	  repairStats.add(repairStatusLabel);
	  repairStatusLabel.setBounds(30, 110, 70, 20 );
	  repairStats.add(repairLastStatus);
	  repairLastStatus.setBounds(100, 110, 210, 20 );

	  JLabel levelLabel = new JLabel(NSSLinkTools.getString("repairLevel"));
	  NConeFactory.novellJLabel(levelLabel,Loc.removeHotChar(NSSLinkTools.getString("repairLevel")),"");

	  repairStats.add(levelLabel);
	  levelLabel.setBounds(30, 130, 70, 20 );
	  repairStats.add(repairLevel);
	  repairLevel.setBounds(100, 130, 210, 20 );

	  // positioned in updateFields, depending on the repair state
	  startTimeLabel = new JLabel(NSSLinkTools.getString("repairLastStartTime"));
	  NConeFactory.novellJLabel(startTimeLabel,Loc.removeHotChar(NSSLinkTools.getString("repairLastStartTime")),"");

	  // Both start-time components are added without bounds; updateFields always runs before the
	  // dialog is shown, so they are positioned by the time they become visible.
	  repairStats.add(startTimeLabel);
	  repairStats.add(repairStartTime);

	  JLabel endTimeLabel = new JLabel(NSSLinkTools.getString("repairLastEndTime"));
	  NConeFactory.novellJLabel(endTimeLabel,Loc.removeHotChar(NSSLinkTools.getString("repairLastEndTime")),"");

	  repairStats.add(endTimeLabel);
	  // The end-time row is fixed at y 190, while the start-time row goes either to y 40 or to y
	  // 170, just above it.
	  endTimeLabel.setBounds(30, 190, 70, 20 );
	  repairStats.add(repairEndTime);
	  repairEndTime.setBounds(100, 190, 210, 20 );

	  JLabel lastErrorLabel = new JLabel(NSSLinkTools.getString("repairError"));
	  NConeFactory.novellJLabel(lastErrorLabel,Loc.removeHotChar(NSSLinkTools.getString("repairError")),"");

	  repairStats.add(lastErrorLabel);
	  lastErrorLabel.setBounds(30, 240, 70, 20 );
	  repairStats.add(repairLastError);
	  repairLastError.setBounds(100, 240, 210, 20 );
      
	  repairButton = new JButton(NSSLinkTools.getString("repairStopButton"));
	  NConeFactory.novellJButton(repairButton,Loc.removeHotChar(NSSLinkTools.getString("repairStopButton")),"");
	  // The mnemonic is the first character of a separate resource string; an empty string there
	  // would throw StringIndexOutOfBoundsException while the dialog is built.
	  repairButton.setMnemonic(NSSLinkTools.getString("repairButtonMnemonic").charAt(0));

	  repairStats.add(repairButton);
      repairButton.setBounds(210, 70, 110, 24 );
      // This button, the three bottom buttons and the timer all register this dialog as listener;
      // actionPerformed tells them apart by event source.
      repairButton.addActionListener(this);      

      okButton = new JButton(NSSLinkTools.getString("CloseButton"));
	  NConeFactory.novellJButton(okButton,Loc.removeHotChar(NSSLinkTools.getString("CloseButton")),"");
	  okButton.setMnemonic(NSSLinkTools.getString("CloseButtonMnemonic").charAt(0));

	  buttonPanel.add(okButton);
      // The bottom buttons sit at x 120, 240 and 360, each 110 wide with a 10-pixel gap.
      okButton.setBounds(120, 10, 110, 24 );
      okButton.addActionListener(this);

      refreshButton = new JButton(NSSLinkTools.getString("refreshButton"));
	  NConeFactory.novellJButton(refreshButton,Loc.removeHotChar(NSSLinkTools.getString("refreshButton")),"");

	  refreshButton.setMnemonic(NSSLinkTools.getString("refreshButtonMnemonic").charAt(0));
	  buttonPanel.add(refreshButton);
      refreshButton.setBounds(240, 10, 110, 24 );
      refreshButton.addActionListener(this);

      helpButton = new JButton(NSSLinkTools.getString("HelpButton"));
	  NConeFactory.novellJButton(helpButton,Loc.removeHotChar(NSSLinkTools.getString("HelpButton")),"");

	  helpButton.setMnemonic(NSSLinkTools.getString("HelpButtonMnemonic").charAt(0));
	  buttonPanel.add(helpButton);
      helpButton.setBounds(360, 10, 110, 24 );
      helpButton.addActionListener(this);

	  // Each tick calls actionPerformed with the timer as source; the first tick comes one full
	  // delay after start.
	  refreshTimer = new Timer(REFRESH_RATE, this);
	  // If ticks back up while the event thread is busy, only one pending tick is delivered
	  // instead of a burst of refreshes.
	  refreshTimer.setCoalesce(true);
	  refreshTimer.start();

	  // Closing with the window's close control ends the dialog as the Close button does, so
	  // the timer stops with it.
	  addWindowListener(new WindowAdapter()
	  {
	      public void windowClosing(WindowEvent e)
	      {
	          // Without this stop, the running timer would keep delivering ticks to
	          // actionPerformed and re-reading the properties after the dialog is disposed.
	          refreshTimer.stop();
	          dispose();
	      }
	  });

	  //set the name
	  this.setName("VLDBStatus");
	  okButton.setName("CloseVLDBStats");
	  refreshButton.setName("RefreshVLDBStats");
	  helpButton.setName("VLDBStatsHelp");
  	}

	/**
	* <p><b>updateFields</b> fills the components of this dialog with the current
	* VLDB properties and shows the repair stop button while a repair is running.</p>
	*/
	private void updateFields()
	{
        // Every value starts as an empty buffer, so when no properties are available each label is
        // cleared instead of keeping the previous refresh's text.
        StringBuffer tmpStatus = new StringBuffer("");
        StringBuffer tmpVersion = new StringBuffer("");
        StringBuffer tmpBuildDate = new StringBuffer("");
        StringBuffer tmpLoadTime = new StringBuffer("");
        StringBuffer tmpNumProcessThreads = new StringBuffer("");
        StringBuffer tmpNumRunningThreads = new StringBuffer("");
        StringBuffer tmpCreateCount = new StringBuffer("");
        StringBuffer tmpDeleteCount = new StringBuffer("");
        StringBuffer tmpModifyCount = new StringBuffer("");
        StringBuffer tmpLookupCount = new StringBuffer("");
        StringBuffer tmpTotalCount = new StringBuffer("");
        StringBuffer tmpErrorCount = new StringBuffer("");
        StringBuffer tmpAuthError = new StringBuffer("");
        StringBuffer tmpRepairState = new StringBuffer("");
        StringBuffer tmpRepairLevel = new StringBuffer("");
        StringBuffer tmpRepairStartTime = new StringBuffer("");
        StringBuffer tmpRepairEndTime = new StringBuffer("");
        StringBuffer tmpRepairLastStatus = new StringBuffer("");
        StringBuffer tmpRepairLastError = new StringBuffer("");
		// Called before reading the static LinkMain.vldbProperties; the method uses that field
		// afterwards, not a return value.
		LinkMain.getVLDBProperties();

		// A null property object skips all reads; the labels then get empty text and the repair
		// branch below takes the not-running path.
		if (LinkMain.vldbProperties != null)
		{
			// append converts whatever type each getter returns into text, so numeric counters and
			// strings go through the same path.
			tmpVersion.append(LinkMain.vldbProperties.getVLDBVersion());
			tmpStatus.append(LinkMain.vldbProperties.getVLDBStatus());
			tmpBuildDate.append(LinkMain.vldbProperties.getBuildDate());
			tmpLoadTime.append(LinkMain.vldbProperties.getLoadTime());
			tmpNumProcessThreads.append(LinkMain.vldbProperties.getVLDBNumProcessThreads());
			tmpNumRunningThreads.append(LinkMain.vldbProperties.getVLDBNumRunningThreads());
			tmpCreateCount.append(LinkMain.vldbProperties.getVLDBCreateCount());
			tmpDeleteCount.append(LinkMain.vldbProperties.getVLDBDeleteCount());
			tmpModifyCount.append(LinkMain.vldbProperties.getVLDBModifyCount());
			tmpLookupCount.append(LinkMain.vldbProperties.getVLDBLookupCount());
			tmpTotalCount.append(LinkMain.vldbProperties.getVLDBTotalRequests());
			tmpErrorCount.append(LinkMain.vldbProperties.getVLDBInvalidRequests());
			tmpAuthError.append(LinkMain.vldbProperties.getVLDBAuthErrors());
			tmpRepairState.append(LinkMain.vldbProperties.getVLDBRepairState());
			tmpRepairLevel.append(LinkMain.vldbProperties.getVLDBRepairLevel());
			tmpRepairStartTime.append(LinkMain.vldbProperties.getVLDBRepairStartTime());
			tmpRepairEndTime.append(LinkMain.vldbProperties.getVLDBRepairEndTime());
			tmpRepairLastStatus.append(LinkMain.vldbProperties.getVLDBRepairLastStatus());
			tmpRepairLastError.append(LinkMain.vldbProperties.getVLDBRepairLastError());
		}

		version.setText(tmpVersion.toString());
		status.setText(tmpStatus.toString());
		buildDate.setText(tmpBuildDate.toString());
		loadTime.setText(tmpLoadTime.toString());
		numProcessThreads.setText(tmpNumProcessThreads.toString());
		numRunningThreads.setText(tmpNumRunningThreads.toString());
		createCount.setText(tmpCreateCount.toString());
		deleteCount.setText(tmpDeleteCount.toString());
		modifyCount.setText(tmpModifyCount.toString());
		lookupCount.setText(tmpLookupCount.toString());
		totalCount.setText(tmpTotalCount.toString());
		errorCount.setText(tmpErrorCount.toString());
		authError.setText(tmpAuthError.toString());
		repairState.setText(tmpRepairState.toString());
		repairLevel.setText(tmpRepairLevel.toString());
		// Only the start time is set before the layout choice; the remaining repair labels are set
		// after it, and the order has no effect on the layout.
		repairStartTime.setText(tmpRepairStartTime.toString());
        // state 1: a repair is running
        if (LinkMain.vldbProperties != null && LinkMain.vldbProperties.getVLDBRepairStateNumber() == 1)
        {
        	// While a repair runs, the start time moves up beside the state row, at y 40, above
        	// the stop button at y 70.
        	startTimeLabel.setBounds(30, 40, 70, 20 );
        	repairStartTime.setBounds(100, 40, 210, 20 );
            repairButton.setVisible(true);
            repairButton.setEnabled(true);
        }
        else
        {
        	// Otherwise it joins the last-repair block: status 110, level 130, start 170, end 190.
        	startTimeLabel.setBounds(30, 170, 70, 20 );
        	repairStartTime.setBounds(100, 170, 210, 20 );
            repairButton.setVisible(false);
            // Disabling as well as hiding matters because actionPerformed acts on the repair
            // button only when it is enabled.
            repairButton.setEnabled(false);
        }
		repairEndTime.setText(tmpRepairEndTime.toString());
		repairLastStatus.setText(tmpRepairLastStatus.toString());
		repairLastError.setText(tmpRepairLastError.toString());

		// for Dialog refresh text in cone
		NConeFactory.novellJLabel (  version, version.getText(), "");
		NConeFactory.novellJLabel (  status, status.getText(), "");
		NConeFactory.novellJLabel (  buildDate, buildDate.getText(), "");
		NConeFactory.novellJLabel (  loadTime, loadTime.getText(), "");
		NConeFactory.novellJLabel (  numProcessThreads, numProcessThreads.getText(), "");
		NConeFactory.novellJLabel (  numRunningThreads, numRunningThreads.getText(), "");
		NConeFactory.novellJLabel (  createCount, createCount.getText(), "");
		NConeFactory.novellJLabel (  deleteCount, deleteCount.getText(), "");
		NConeFactory.novellJLabel (  modifyCount, modifyCount.getText(), "");
		NConeFactory.novellJLabel (  lookupCount, lookupCount.getText(), "");
		NConeFactory.novellJLabel (  totalCount, totalCount.getText(), "");
		NConeFactory.novellJLabel (  errorCount, errorCount.getText(), "");
		NConeFactory.novellJLabel (  authError, authError.getText(), "");
		NConeFactory.novellJLabel (  repairState, repairState.getText(), "");
		NConeFactory.novellJLabel (  repairLevel, repairLevel.getText(), "");
		NConeFactory.novellJLabel (  repairStartTime, repairStartTime.getText(), "");
		NConeFactory.novellJLabel (  repairEndTime, repairEndTime.getText(), "");
		NConeFactory.novellJLabel (  repairLastStatus, repairLastStatus.getText(), "");
		NConeFactory.novellJLabel (  repairLastError, repairLastError.getText(), "");
		
	}

   	/**
   	 * <p><b>actionPerformed</b> executes the appropiate action when a button of this dialog is pressed.</p>
   	 */
    public void actionPerformed(ActionEvent ae)
    {
    	// Flag that decides whether the timer is restarted at the end; only the Close path clears
    	// it.
    	int nextStart = 1;
       	Object obj = ae.getSource();
		// Stopped first so no tick is queued while a refresh or repair request is in progress; the
		// restart at the end begins a fresh interval.
		refreshTimer.stop();

        if ( (obj == okButton) && okButton.isEnabled() )
        {
           	try
        	{
            	// Exceptions from hiding or disposing are swallowed so the close path still clears
            	// nextStart and leaves the timer stopped.
            	setVisible(false);
            	dispose();
			}
         	catch (Exception ignore)
         	{
         	}
           	nextStart = 0;
        }
        else if (( (obj == refreshButton) && refreshButton.isEnabled() ) || ( (obj == refreshTimer) && refreshButton.isEnabled() ) )
        {
       		updateFields();
        }
        else if (( (obj == helpButton) && helpButton.isEnabled() ) )
        {
       		showHelp();
       	}
        else if (( (obj == repairButton) && repairButton.isEnabled() ) )
        {
            int rc = LinkMain.buildLinkMessage.StopVLDBRepair();
            // A return code of -18 is treated as success and replaced with 0.
            if (rc == -18)
            {
                rc = 0;
            }
        	// Re-reading after the stop request updates the state text; if the state number is no
        	// longer 1, this also hides the stop button and moves the start-time row down.
        	updateFields();
       	}

		if (nextStart != 0)
		{
			// restart, rather than start, discards any pending tick and waits the full 10 seconds
			// from this action before the next refresh.
			refreshTimer.restart();
		}
	}

	/**
	 * Opens help through the shell, with parentWindow as the window that owns the help display.
	 */
	public void showHelp()
	{
		// The two identifiers select the help set and the topic for this dialog.
		theShell.launchHelp("novellnss", "vldbstats", parentWindow);
	}
}
