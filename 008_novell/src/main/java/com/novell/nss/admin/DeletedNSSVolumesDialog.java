/*
 * Shows a modal dialog listing the deleted volumes of one pool and lets the user salvage, purge,
 * pause or resume each one. The constructor lays out fixed-position widgets in initWindow and
 * loads the list in fillVolumeListbox. It then shows itself, which blocks because the dialog is
 * modal. fillVolumeListbox keeps the list model and the volumes vector aligned by index.
 * updateFields reads the selected entry's state and sets the labels, the buttons and the one
 * visible message. Every button action calls the server through StorageMain.buildServerMessage,
 * then re-fetches the pool properties and rebuilds the list, so the display follows the server's
 * state rather than local edits.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The dialog is its own action listener for all six buttons and its own selection listener for the
 * list, so actionPerformed and valueChanged dispatch by event source.
 */
public class DeletedNSSVolumesDialog extends JDialog implements ActionListener, ListSelectionListener
{
	private static final NSSAdminTools adminRes = new NSSAdminTools();

	/***************************************************************************
	 * Data Elements
	 **************************************************************************/
	PoolProperties poolProperties;
	/**
	 * Scratch object that fillVolumeListbox and updateFields overwrite on each use; it holds no
	 * state between calls.
	 */
	LogicalVolume deletedVol = null;
	private Shell theShell;
	private String poolName;
	/**
	 * Display name of the entry last shown in updateFields, used by fillVolumeListbox to reselect
	 * the same volume after a reload.
	 */
	private String lastSelectedName;
	/**
	 * After fillVolumeListbox, holds the raw strings of only the listed volumes, so index i here
	 * matches index i in listmodel.
	 */
	Vector volumes;
	DefaultListModel listmodel;
	JList displayList;
	/**
	 * Index last passed to updateFields; -1 means nothing is selected.
	 */
	private int selectedIndex = -1;
	JLabel deleteTime = new JLabel();
	JLabel purgeTime = new JLabel();
	JLabel deleteState = new JLabel();

	/**
	 * These four messages all get the same bounds in initWindow; updateFields hides all of them
	 * and then shows at most one, so they never overlap on screen.
	 */
	NWrapLabel purgeError = new NWrapLabel(NSSAdminTools.getString("volPurgeError"));
	NWrapLabel undeleteError = new NWrapLabel(NSSAdminTools.getString("volUndeleteError"));
	NWrapLabel pausePurgeInfo = new NWrapLabel(NSSAdminTools.getString("volPausePurgeInfo"));
	NWrapLabel pauseUndeleteInfo = new NWrapLabel(NSSAdminTools.getString("volPauseSalvageInfo"));
	JButton helpButton = new JButton();
	JButton closeButton = new JButton();
	JButton pauseButton = new JButton();
	JButton purgeButton = new JButton();
	JButton salvageButton = new JButton();
	JButton refreshButton = new JButton();

	long maxSize;

	// ///////////////////////////////////////////////////////////////////////////////
	// Constructors
	// ///////////////////////////////////////////////////////////////////////////////
	public DeletedNSSVolumesDialog(PoolProperties poolProperties, Shell theShell)
	{
		// A fresh, unshown JFrame is the owner, and the title is the localized prefix followed by
		// the pool name.
		super(new JFrame(), NSSAdminTools.getString("lVolDeleteTitle") + poolProperties.getPoolName(), true);
		this.setName("DeleteNSSVolumesDialog");
		this.theShell = theShell;
		this.poolProperties = poolProperties;
		poolName = this.poolProperties.getPoolName();
		setFont(new Font("Dialog", Font.BOLD, 12));
		setLocation(300, 300);
		this.setSize(600, 280);

		setResizable(false);
		setModal(true);
		setVisible(false);
		// Widgets must exist before fillVolumeListbox fills the model and updateFields enables
		// buttons.
		initWindow();
		fillVolumeListbox();
		// Because the dialog is modal, this call blocks inside the constructor until the dialog is
		// closed; the dialog handles all of its work from here on.
		setVisible(true);
	}

	private void initWindow()
	{
		// With a null layout every component needs explicit bounds, which the setBounds calls
		// below supply.
		getContentPane().setLayout(null);

		listmodel = new DefaultListModel();
		displayList = new JList(listmodel);
		getContentPane().add(displayList);
		displayList.setBounds(10, 10, 175, 200);
		displayList.addListSelectionListener(this);

		JLabel fillerlabel_2 = new JLabel(NSSAdminTools.getString("objectDeleteDate"));
		NConeFactory.novellJLabel(fillerlabel_2, Loc.removeHotChar(NSSAdminTools.getString("objectDeleteDate")), "");
		getContentPane().add(fillerlabel_2);
		fillerlabel_2.setBounds(200, 50, 150, 14);
		getContentPane().add(deleteTime);
		deleteTime.setBounds(350, 50, 200, 14);
		JLabel fillerlabel_4 = new JLabel(NSSAdminTools.getString("objectPurgeDate"));
		NConeFactory.novellJLabel(fillerlabel_4, Loc.removeHotChar(NSSAdminTools.getString("objectPurgeDate")), "");
		getContentPane().add(fillerlabel_4);
		fillerlabel_4.setBounds(200, 70, 150, 14);
		getContentPane().add(purgeTime);
		purgeTime.setBounds(350, 70, 200, 14);
		JLabel fillerlabel_6 = new JLabel(NSSAdminTools.getString("objectDeleteState"));
		NConeFactory.novellJLabel(fillerlabel_6, Loc.removeHotChar(NSSAdminTools.getString("objectDeleteState")), "");
		getContentPane().add(fillerlabel_6);
		fillerlabel_6.setBounds(200, 90, 150, 14);
		getContentPane().add(deleteState);
		deleteState.setBounds(350, 90, 200, 14);

		getContentPane().add(purgeError);
		purgeError.setBounds(200, 130, 350, 56);
		getContentPane().add(undeleteError);
		undeleteError.setBounds(200, 130, 350, 56);
		getContentPane().add(pausePurgeInfo);
		pausePurgeInfo.setBounds(200, 130, 350, 56);
		getContentPane().add(pauseUndeleteInfo);
		pauseUndeleteInfo.setBounds(200, 130, 350, 56);

		purgeButton.setText(NSSAdminTools.getString("purgeButton"));
		NConeFactory.novellJButton(purgeButton, Loc.removeHotChar(NSSAdminTools.getString("purgeButton")), "");
		purgeButton.setMnemonic(NSSAdminTools.getString("purgeButtonMnemonic").charAt(0));
		getContentPane().add(purgeButton);
		purgeButton.setBounds(5, 220, 85, 24);
		purgeButton.addActionListener(this);
		// The pause button gets no text here; updateFields picks its label from the selected
		// volume's state, and actionPerformed later reads that label to choose pause or resume.
		pauseButton.setMnemonic(NSSAdminTools.getString("PurgeHoldButtonMnemonic").charAt(0));
		getContentPane().add(pauseButton);
		pauseButton.setBounds(95, 220, 130, 24);
		pauseButton.addActionListener(this);
		salvageButton.setText(NSSAdminTools.getString("SalvageButton"));
		NConeFactory.novellJButton(salvageButton, Loc.removeHotChar(NSSAdminTools.getString("SalvageButton")), "");
		salvageButton.setMnemonic(NSSAdminTools.getString("SalvageButtonMnemonic").charAt(0));
		getContentPane().add(salvageButton);
		salvageButton.setBounds(230, 220, 85, 24);
		salvageButton.addActionListener(this);
		refreshButton.setText(NSSAdminTools.getString("RefreshButton"));
		NConeFactory.novellJButton(refreshButton, Loc.removeHotChar(NSSAdminTools.getString("RefreshButton")), "");
		refreshButton.setMnemonic(NSSAdminTools.getString("RefreshButtonMnemonic").charAt(0));
		getContentPane().add(refreshButton);
		refreshButton.setBounds(320, 220, 85, 24);

		refreshButton.addActionListener(this);
		helpButton.setText(NSSAdminTools.getString("HelpButton"));
		NConeFactory.novellJButton(helpButton, Loc.removeHotChar(NSSAdminTools.getString("HelpButton")), "");
		helpButton.setMnemonic(NSSAdminTools.getString("HelpButtonMnemonic").charAt(0));
		getContentPane().add(helpButton);
		helpButton.setBounds(410, 220, 85, 24);
		helpButton.addActionListener(this);
		closeButton.setText(NSSAdminTools.getString("CloseButton"));
		NConeFactory.novellJButton(closeButton, Loc.removeHotChar(NSSAdminTools.getString("CloseButton")), "");
		closeButton.addActionListener(this);
		getContentPane().add(closeButton);
		closeButton.setBounds(500, 220, 85, 24);
	}

	/**
	 * Fill the volume listbox from the volume list
	 */
	private void fillVolumeListbox()
	{
		// Defaults to the first row when lastSelectedName matches no listed name.
		int selection = 0;
		listmodel.removeAllElements();
		volumes = poolProperties.getPurgeVolList();
		// On an empty pool list, volumes stays as that empty vector, and updateFields(-1) disables
		// the action buttons and clears the text fields.
		if (volumes.size() == 0)
		{
			updateFields(-1);
			return;
		}
		Vector shownVolumes = new Vector();
		for (int i = 0; i < volumes.size(); i++)
		{
			String volname = (String) volumes.elementAt(i);

			deletedVol = new LogicalVolume(volname);
			String name = deletedVol.getDeleteVolumeName();

			// Entries whose display name comes back null are left out of both the list and
			// shownVolumes. For example, raw [a,b,c] with b unnamed gives rows [nameA,nameC] and
			// volumes [a,c], so row 1 maps to c.
			if (name != null)
			{
				listmodel.addElement(name);
				shownVolumes.addElement(volname);
				// If several entries share the remembered name, the last match wins.
				if (name.equals(lastSelectedName))
				{
					selection = listmodel.size() - 1;
				}
			}
		}
		volumes = shownVolumes;
		// Detaching the listener stops setSelectedIndex from firing valueChanged; updateFields is
		// called directly instead. If every name was null, the list is empty, JList ignores index
		// 0, and updateFields(0) takes the disabled branch because volumes is empty.
		displayList.removeListSelectionListener(this);
		displayList.setSelectedIndex(selection);
		displayList.addListSelectionListener(this);
		updateFields(selection);
	}

	/**
	 * Update the error and status fields and buttons for the selected volume
	 * 
	 * @param selectedIndex
	 *            -- selection index from listbox
	 */
	private void updateFields(int selectedIndex)
	{
		String deleteTimeField = new String("");
		String purgeTimeField = new String("");
		String deleteStateField = new String("");

		// An index past the end is clamped to the first entry, for example index 3 with two
		// volumes becomes 0.
		if (selectedIndex >= volumes.size())
			selectedIndex = 0;

		this.selectedIndex = selectedIndex;
		// In this branch the three text fields stay empty strings, which the code at the end of
		// the method writes to the labels.
		if (selectedIndex < 0 || volumes.size() <= 0)
		{
			purgeError.setVisible(false);
			undeleteError.setVisible(false);
			pausePurgeInfo.setVisible(false);
			pauseUndeleteInfo.setVisible(false);

			pauseButton.setEnabled(false);
			salvageButton.setEnabled(false);
			purgeButton.setEnabled(false);
		}
		else
		{
			// Remembered so the next fillVolumeListbox can restore this selection.
			lastSelectedName = listmodel.getElementAt(selectedIndex).toString();
			// A new LogicalVolume is built from the raw string each time, so dates, state and
			// status come from that object, not from cached values.
			deletedVol = new LogicalVolume((String) volumes.elementAt(selectedIndex));
			deleteTimeField = deletedVol.getDeleteVolDeleteDate();
			purgeTimeField = deletedVol.getDeleteVolPurgeDate();
			deleteStateField = deletedVol.getDeleteVolState();
			int status = deletedVol.getDeleteVolLastStatus();

			// fix the pause button first
			if(deleteStateField.equals(NSSAdminTools.getString("volDeleteStatePausePurging")))
			{
				pauseButton.setText(NSSAdminTools.getString("PurgeRestartButton"));
				NConeFactory.novellJButton(pauseButton, Loc.removeHotChar(NSSAdminTools.getString("PurgeRestartButton")), "");
				pauseButton.setMnemonic(NSSAdminTools.getString("PurgeHoldButtonMnemonic").charAt(0));
			}
			else if(deleteStateField.equals(NSSAdminTools.getString("volDeleteStatePurging")))	
			{
				pauseButton.setText(NSSAdminTools.getString("PurgeHoldButton"));
				NConeFactory.novellJButton(pauseButton, Loc.removeHotChar(NSSAdminTools.getString("PurgeHoldButton")), "");
				pauseButton.setMnemonic(NSSAdminTools.getString("PurgeHoldButtonMnemonic").charAt(0));
			}
			else if(deleteStateField.equals(NSSAdminTools.getString("volDeleteStatePauseSalvage")))
			{
				pauseButton.setText(NSSAdminTools.getString("SalvageRestartButton"));
				NConeFactory.novellJButton(pauseButton, Loc.removeHotChar(NSSAdminTools.getString("SalvageRestartButton")), "");
				pauseButton.setMnemonic(NSSAdminTools.getString("SalvageHoldButtonMnemonic").charAt(0));	
			}
			else if(deleteStateField.equals(NSSAdminTools.getString("volDeleteStateSalvage")))
			{
				pauseButton.setText(NSSAdminTools.getString("SalvageHoldButton"));
				NConeFactory.novellJButton(pauseButton, Loc.removeHotChar(NSSAdminTools.getString("SalvageHoldButton")), "");
				pauseButton.setMnemonic(NSSAdminTools.getString("SalvageHoldButtonMnemonic").charAt(0));
			}
			
			// only enable these when the state is salvage or pause salvage
			if((deleteStateField.equals(NSSAdminTools.getString("volDeleteStateSalvage"))) || 
					(deleteStateField.equals(NSSAdminTools.getString("volDeleteStatePauseSalvage"))))
			{
				salvageButton.setEnabled(true);
				purgeButton.setEnabled(true);
			}
			else
			{
				salvageButton.setEnabled(false);
				purgeButton.setEnabled(false);
			}
			
			pauseButton.setEnabled(true);
			
			// All messages are reset first so that a message from the previously selected volume
			// does not linger.
			purgeError.setVisible(false);
			undeleteError.setVisible(false);
			pausePurgeInfo.setVisible(false);
			pauseUndeleteInfo.setVisible(false);			

			// enable and turn on purge error
			if((status != 0) || (deleteStateField.equals(NSSAdminTools.getString("volPurgeError"))))
			{
				purgeError.setVisible(true);
			}
			// enable and turn on salvage error
			else if((status != 0) || (deleteStateField.equals(NSSAdminTools.getString("volUndeleteError"))))
			{
				undeleteError.setVisible(true);
			}
			// enable and turn on pause purge info
			else if(deleteStateField.equals(NSSAdminTools.getString("volDeleteStatePausePurging")))
			{
				pausePurgeInfo.setVisible(true);
			}
			// enable and turn on pause salvage info
			else if(deleteStateField.equals(NSSAdminTools.getString("volDeleteStatePauseSalvage")))
			{
				pauseUndeleteInfo.setVisible(true);
			}
		}
		// These run in both branches, so a cleared selection blanks the date and state labels.
		refreshButton.setEnabled(true);// always enabled
		deleteTime.setText(deleteTimeField);
		NConeFactory.novellJLabel(deleteTime, deleteTimeField, "");
		purgeTime.setText(purgeTimeField);
		NConeFactory.novellJLabel(purgeTime, purgeTimeField, "");
		deleteState.setText(deleteStateField);
		NConeFactory.novellJLabel(deleteState, deleteStateField, "");
	}

	public void valueChanged(ListSelectionEvent e)
	{
		// Events that leave the selection empty are ignored, which keeps the fields showing the
		// last selected volume.
		if (!((JList) e.getSource()).isSelectionEmpty())
		{
			int s = selectedIndex;
			selectedIndex = displayList.getSelectedIndex();

			// Skips the refresh when the index did not change, for example on the repeated events
			// JList sends while the user drags across one row.
			if (s != selectedIndex)
				updateFields(selectedIndex);
		}
	}

	public void help()
	{
		// Opens the help topic for this dialog through the console shell, with the dialog as the
		// parent.
		theShell.launchHelp("novellnss", "deletedvol", this);
	}

	public void actionPerformed(ActionEvent evt) 
	{
		Object obj = evt.getSource();
		// Each branch also checks isEnabled, so a click on a disabled button does nothing.
		if((obj == closeButton) && closeButton.isEnabled())
		{
			setVisible(false);
			dispose();
		}
		else if((obj == helpButton) && helpButton.isEnabled())
		{
			help();
		}
		// fire off the salvage call and reload the list
		else if((obj == salvageButton) && salvageButton.isEnabled())
		{
			salvageLogicalVolume();
			// After the server call, the pool properties are fetched again and the list is
			// rebuilt. lastSelectedName then reselects the same volume if it is still listed.
			poolProperties = StorageMain.buildServerMessage.getPoolProperties(poolName);
			fillVolumeListbox(); // build the volume listbox
		}
		// fire off the purge call and reload the list
		else if((obj == purgeButton) && purgeButton.isEnabled())
		{
			purgeLogicalVolume();
			poolProperties = StorageMain.buildServerMessage.getPoolProperties(poolName);
			fillVolumeListbox(); // build the volume listbox
		}
		// fire off the pause call and update the fields
		else if((obj == pauseButton) && pauseButton.isEnabled())
		{
			// The action follows the current label set by updateFields: a hold label pauses, and
			// any other text, including a restart label, resumes.
			String pauseText = pauseButton.getText();
			if(pauseText.equals(NSSAdminTools.getString("PurgeHoldButton")) ||
					pauseText.equals(NSSAdminTools.getString("SalvageHoldButton")))
			{
				pauseDeletedLogicalVolume();
			}
			else // We now have a restart string as the button text
			{
				unPauseDeletedLogicalVolume();
			}
			poolProperties = StorageMain.buildServerMessage.getPoolProperties(poolName);
			fillVolumeListbox(); // build the volume listbox
		}
		else if((obj == refreshButton) && refreshButton.isEnabled())
		{
			poolProperties = StorageMain.buildServerMessage.getPoolProperties(poolName);
			fillVolumeListbox(); // build the volume listbox
		}
	}


	/** Salvage the selected deleted volume */
	private void salvageLogicalVolume()
	{
		int rc;
		String volumeName = new String("");
		// Relies on the list selection indexing volumes, which fillVolumeListbox keeps aligned
		// with the list model.
		int selection = displayList.getSelectedIndex();
		String vldbName = (String) volumes.elementAt(selection);
		LogicalVolume deleteVolume = new LogicalVolume(vldbName);
		// The volume is given its display name and pool before renameLogicalVolume runs. If that
		// call leaves no salvage name, the display name is used for the salvage.
		deleteVolume.setVolumeName(deleteVolume.getDeleteVolumeName());
		deleteVolume.setLogicalVolumePoolName(poolName);

		StorageMain.renameLogicalVolume(deleteVolume, true, theShell);
		volumeName = null;
		if ((volumeName = deleteVolume.getVolumeSalvageName()) == null)
			volumeName = deleteVolume.getDeleteVolumeName();

		// A wait cursor is shown during the server call and restored on both the failure and the
		// success path.
		Cursor oldCursor = getCursor();
		setCursor(new Cursor(Cursor.WAIT_CURSOR));						
		rc = StorageMain.buildServerMessage.SalvageLogicalVolume(vldbName, volumeName, poolName);
		if (rc != 0)
		{
			// On failure the method returns before the volume is registered, so only a successful
			// salvage reaches the GUID lookup below.
			BuildServerMessage.displayServerError(61);
			setCursor(oldCursor);
			return;
		}
		else // salvage was successful	
		{
			setCursor(oldCursor);
		}

		// The salvaged volume is looked up by its final name, and its GUID and name are added to
		// the VLDB.
		String guid = StorageMain.buildServerMessage.GetVolumeDFSGuid(volumeName);
		StorageMain.addVolumeToVLDB(guid, volumeName);

		return;
	}


	/** Purge the selected volume from the deleted volume list */
	private void purgeLogicalVolume()
	{
		int rc;
		int selection = displayList.getSelectedIndex();
		String vldbName = (String) volumes.elementAt(selection);
		// Purge, pause and resume each pass their own action code to LogicalVolumeDeleteAction and
		// report their own error number when rc is nonzero.
		int function = 4;

		rc = StorageMain.buildServerMessage.LogicalVolumeDeleteAction(vldbName, function);
		if (rc != 0)
		{
			BuildServerMessage.displayServerError(62);
		}
	}

	/** Pause the selected deleted volume */
	private void pauseDeletedLogicalVolume()
	{
		int rc;
		int selection = displayList.getSelectedIndex();
		String vldbName = (String) volumes.elementAt(selection);
		int function = 2;

		rc = StorageMain.buildServerMessage.LogicalVolumeDeleteAction(vldbName, function);
		if (rc != 0)
		{
			BuildServerMessage.displayServerError(63);
		}

		// Refreshes the fields from the volume's new state; actionPerformed then reloads the whole
		// list as well.
		updateFields(selection);
		return;
	}

	/** unpause the selected deleted volume */
	private void unPauseDeletedLogicalVolume()
	{
		int rc;
		int selection = displayList.getSelectedIndex();
		String vldbName = (String) volumes.elementAt(selection);
		int function = 3;

		rc = StorageMain.buildServerMessage.LogicalVolumeDeleteAction(vldbName, function);
		if (rc != 0)
		{
			BuildServerMessage.displayServerError(64);
		}

		// Same refresh as after a pause, done before actionPerformed re-fetches the pool and
		// rebuilds the list.
		updateFields(selection);
		return;
	}
}
