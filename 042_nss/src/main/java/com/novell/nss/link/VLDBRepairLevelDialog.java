/*
 * Shows a modal dialog where the user picks one of three VLDB repair levels, then runs the repair
 * on the server named by LinkMain through LinkMain.buildLinkMessage. The constructor builds the
 * widgets and calls setVisible(true); because the dialog is modal, that call blocks until the
 * dialog is hidden. Only after that can the caller read getPressedButton. Choosing a radio button
 * changes the description text through itemStateChanged. Pressing OK maps the selection to a level
 * from 1 to 3. If the server reports that the service is up (-16) or not up (-15), the user is
 * asked to confirm, the service is stopped or started, and the repair is retried. Any remaining
 * error code is reported before the dialog closes.
 */
package com.novell.nss.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.BuildC1ServerMessage;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** 
 * Creates the NSS VLDB Repair level dialog window
 *
 */
public class VLDBRepairLevelDialog extends JDialog implements ActionListener, ItemListener {
    static private final NSSLinkTools linkRes = new NSSLinkTools();    
	    
    private Window parentWindow;
    /**
     * Owner frame, used to center the dialog; parentWindow is only passed on to the help system.
     */
    private Frame parent;
    private Shell theShell;
    boolean frameSizeAdjusted = false;
    
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    
    private NWrapLabel infoLabel = null;
    private JRadioButton lowRepair = new JRadioButton();
    private JRadioButton midRepair = new JRadioButton();
    private JRadioButton hiRepair = new JRadioButton();
    
    /**
     * Starts as JOptionPane.CANCEL_OPTION, so closing the window from its title bar reads as a
     * cancel; OK stores 1.
     */
    private int buttonPressed;
    
    /** 
     * Creates a new instance of the NSS VLDB Repair level dialog window
     * @param parent A Frame object used for setting the parent of this dialog
     * @param parentWindow A Window object used for setting the parent of this dialog
     * @param theShell A Shell object which passed in on callbacks from ConsoleOne
     */
    public VLDBRepairLevelDialog(Frame parent, Window parentWindow, Shell theShell) {
        super(parent);
        this.parent = parent;
        this.parentWindow = parentWindow;
        this.theShell = theShell;
        buttonPressed = JOptionPane.CANCEL_OPTION;
        // Must run before setVisible(true), because the modal call blocks until the dialog is
        // hidden.
        initDialog();
        setVisible(true);
    }
    
    /**
     * Initialize the VLDB repair level dialog window
     */    
    private void initDialog( ) {
        // Set the title of the dialog from the locale messages
        setTitle(MessageFormat.format(NSSLinkTools.getString("VLDBRepairLevelTitle"),
                                        LinkMain.getServerName()));
        
	    setSize(407, 347);
	    setResizable(false);
	    setModal(true);
	    setLocationRelativeTo(parent);
	    setVisible(false);

	    // Each constraint set below uses gridwidth REMAINDER, so every component and strut takes a
	    // row of its own, stacked top to bottom.
	    getContentPane().setLayout(new GridBagLayout());
	    
	    GridBagConstraints cs = new GridBagConstraints();
	    
	    cs.weightx = 1.0;
	    cs.weighty = 1.0;
	    cs.anchor = GridBagConstraints.NORTH;
	    cs.gridwidth = GridBagConstraints.REMAINDER;
	    cs.insets = new Insets (10, 10, 0, 10);

        JPanel https = new JPanel(null, true);
        NConeFactory.novellJPanel(https, "", "");
        https.setLayout( new BorderLayout() );
	    getContentPane().add(https, cs);
	    
	    getContentPane().add(Box.createHorizontalStrut(10), cs);	    
	    getContentPane().add(Box.createVerticalStrut(10), cs);


        // label describing the selected repair level
		infoLabel = new NWrapLabel(NSSLinkTools.getString("repairHiLevelInfo"), false)
		{
            // Fixed size, so the layout reserves the same space whichever of the three info texts
            // is shown and switching levels does not reflow the dialog.
            public Dimension getPreferredSize()
            {
                return new Dimension(375, 80);
            }
            public Dimension getMinimumSize()
            {
                return getPreferredSize();
            }

		};
	    // Starts with the high-level text because hiRepair is the default selection.
	    https.add(infoLabel, BorderLayout.CENTER);

		JPanel buttonPanel = null;

	    // The group makes the three levels mutually exclusive; selecting one sends DESELECTED for
	    // the old button and SELECTED for the new one.
	    ButtonGroup radioGroup = new ButtonGroup();
	    radioGroup.add(lowRepair);
	    radioGroup.add(midRepair);
	    radioGroup.add(hiRepair);
        
        JPanel radioButtonsPanel = new JPanel();
        NConeFactory.novellJPanel(radioButtonsPanel, "", "");
        radioButtonsPanel.setLayout(new BoxLayout(radioButtonsPanel, BoxLayout.Y_AXIS));
	    cs.gridwidth = GridBagConstraints.REMAINDER;
	    cs.insets = new Insets (10, 10, 10, 10);
	    getContentPane().add(radioButtonsPanel, cs);
	    getContentPane().add(Box.createHorizontalStrut(10), cs);	    
	    getContentPane().add(Box.createVerticalStrut(10), cs);
	    
        lowRepair.setText(NSSLinkTools.getString("repairLowLevel"));
	    // The hot-key marker is stripped from the resource text, and the mnemonic is set
	    // separately from its own resource key.
	    NConeFactory.novellJRadioButton(
		    lowRepair, 
		    Loc.removeHotChar(NSSLinkTools.getString("repairLowLevel")), "");
	    lowRepair.setMnemonic((int) NSSLinkTools.getString("repairLowLevelMnemonic").charAt(0));
	    lowRepair.addItemListener(this);
	    radioButtonsPanel.add(lowRepair);	    
        
        midRepair.setText(NSSLinkTools.getString("repairMidLevel"));
	    NConeFactory.novellJRadioButton(
		    midRepair, 
		    Loc.removeHotChar(NSSLinkTools.getString("repairMidLevel")), "");
	    midRepair.setMnemonic((int) NSSLinkTools.getString("repairMidLevelMnemonic").charAt(0));
	    midRepair.addItemListener(this);
	    
	    // "Middle" level repair requires at least 2 VLDB replica servers
	    if(LinkMain.myVLDBReplicaServers == null || LinkMain.myVLDBReplicaServers.size() < 2)
	    	midRepair.setEnabled(false);	 
	    
	    radioButtonsPanel.add(midRepair);

	    
        hiRepair.setText(NSSLinkTools.getString("repairHiLevel"));
	    NConeFactory.novellJRadioButton(
		    hiRepair, 
		    Loc.removeHotChar(NSSLinkTools.getString("repairHiLevel")), "");
	    hiRepair.setMnemonic((int) NSSLinkTools.getString("repairHiLevelMnemonic").charAt(0));
	    // Selected before its listener is attached, so no item event fires here; infoLabel was
	    // already given the matching text above.
	    hiRepair.setSelected(true);
	    hiRepair.addItemListener(this);
	    radioButtonsPanel.add(hiRepair);	    
	    
	    // Add panel for holding action buttons
	    
	    buttonPanel = new JPanel(null, true);
        NConeFactory.novellJPanel(buttonPanel, "", "");
        buttonPanel.setLayout(new FlowLayout());
        
	    cs.weightx = 1.0;
	    cs.weighty = 1.0;
	    cs.gridwidth = GridBagConstraints.REMAINDER;
	    // gridheight REMAINDER makes the button panel the last row.
	    cs.gridheight = GridBagConstraints.REMAINDER;
	    cs.insets = new Insets (10, 10, 10, 10);
	    getContentPane().add(buttonPanel, cs);
	    getContentPane().add(Box.createHorizontalStrut(10), cs);

	    
        okButton = new JButton(NSSLinkTools.getString("OKButton"));
	    NConeFactory.novellJButton(
	    						okButton, 
	    						Loc.removeHotChar(NSSLinkTools.getString("OKButton")), "");
	    buttonPanel.add(okButton);
	    okButton.addActionListener(this);
	    
        cancelButton = new JButton(NSSLinkTools.getString("CancelButton"));
	    NConeFactory.novellJButton(
	    						cancelButton, 
	    						Loc.removeHotChar(NSSLinkTools.getString("CancelButton")), "");
	    buttonPanel.add(cancelButton);
	    cancelButton.addActionListener(this);
	    
        helpButton = new JButton(NSSLinkTools.getString("HelpButton"));
	    NConeFactory.novellJButton(
	    						helpButton, 
	    						Loc.removeHotChar(NSSLinkTools.getString("HelpButton")), "");
		helpButton.setMnemonic(NSSLinkTools.getString("HelpButtonMnemonic").charAt(0));
		buttonPanel.add(helpButton);
	    helpButton.addActionListener(this);
        
        // Fixed component names identify each control without depending on the localized labels.
        setName("VLDBRepairLevel");
        lowRepair.setName("LowRepairLevel");
        midRepair.setName("MidRepairLevel");
        hiRepair.setName("HiRepairLevel");
        
        okButton.setName("OKVLDBRepair");
        cancelButton.setName("cancelVLDBRepair");
        helpButton.setName("VLDBRepairHelp");        
        
    }

    public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

    	int result = 0;
		// Defaults to the high level; it is only replaced with the user's choice when OK is
		// handled.
		int repairLevel = 3;
		
		// The isEnabled checks ignore events from disabled buttons.
		if ((source == okButton) && okButton.isEnabled()) {
			repairLevel = getRepairLevel();         
			
		    // Zero means success; the first switch handles only the two service-state codes, and
		    // every other value falls through unchanged to the error switch.
		    result = LinkMain.buildLinkMessage.RepairVLDB(repairLevel);

		    switch(result) {
		    	case 0:
		    		break;
            	case -16:// VLDB service is up
            		// Any return other than 16 stops the service and retries the repair at the
            		// same level; 16 sets result to 0, so the dialog closes without an error. For
            		// example, -16, then confirm, then stop returns 0 and the retry returns 0, so
            		// nothing is reported.
            		if(BuildLinkMessage.displayWarningWithCancel(
            				MessageFormat.format(NSSLinkTools.getString("VLDBRepairLevelTitle"),
                            LinkMain.getServerName()), 
                    			NSSLinkTools.getString("vldbRepairServiceUpWarning"))
                			!= 16) {
            			result = LinkMain.buildLinkMessage.StopVLDBservice();
            			// If stopping fails, its own nonzero code is what gets reported below.
            			if(result == 0)
            				result = LinkMain.buildLinkMessage.RepairVLDB(repairLevel);
            		} else
            			result = 0;	// OK
            		break;
            	case -15:// VLDB service is not up
            		if(BuildLinkMessage.displayWarningWithCancel(
            				MessageFormat.format(NSSLinkTools.getString("VLDBRepairLevelTitle"),
                            LinkMain.getServerName()), 
                    			NSSLinkTools.getString("vldbRepairServiceNotUpWarning"))
                			!= 16) {
            			// Same pattern as the -16 case, but the service is started before the
            			// retry.
            			result = LinkMain.buildLinkMessage.StartVLDBservice();
            			if(result == 0)
            				result = LinkMain.buildLinkMessage.RepairVLDB(repairLevel);
            		} else
            			result = 0;	// OK
            		break;
		    }
		    
		    // This switch sees the final code, whether it came from the first repair, the stop or
		    // start call, or the retried repair.
		    switch(result) {
		    	case 0:
		    		break;
                case -17:// repair already running
                    BuildC1ServerMessage.displayError(
                    	MessageFormat.format(NSSLinkTools.getString("VLDBRepairLevelTitle"),
				    	LinkMain.getServerName()), NSSLinkTools.getString("vldbRepairAlreadyRunningError"));
                	break;
		    	case -3000:
                    BuildC1ServerMessage.displayError(
                    	MessageFormat.format(NSSLinkTools.getString("VLDBRepairLevelTitle"),
				    	LinkMain.getServerName()), NSSLinkTools.getString("vldbRepairNoDBError"));
		    		break;            	
            	default:
            		// Covers every other nonzero code, including a -16 or -15 returned by the
            		// retried repair.
            		BuildLinkMessage.displayLinkError(result);
            		break;
		    }
  			// The dialog is hidden whatever the outcome, so errors are shown while it is still
  			// open.
  			closeDialog();
			buttonPressed = 1;
		
        } else if ((source == cancelButton) && cancelButton.isEnabled()) {
			closeDialog();
			buttonPressed = JOptionPane.CANCEL_OPTION;
        } else if((source == helpButton) && helpButton.isEnabled()) {
			showHelp();
        }
    }

	/**
	 * Hides without disposing, and any exception from hiding is ignored.
	 */
	private void closeDialog() {
		try {
            setVisible(false);
        } catch (Exception ex) {
        }
	}

	/**
	 * Maps low to 1 and mid to 2; high, or no selection at all, gives 3.
	 */
	private int getRepairLevel() {
		if(lowRepair.isSelected())
			return 1;
		else if (midRepair.isSelected())
			return 2;
		else
			return 3;
	}

	/**
	 * Returns 1 after OK, even if the repair failed, and CANCEL_OPTION after Cancel or a window
	 * close; Help does not change it.
	 */
	public int getPressedButton() {
		return buttonPressed;
	}
    
    public void showHelp() {
    	// Opens the "vldbrepair" topic of the "novellnss" help set, owned by the parent window;
    	// the dialog stays open.
    	theShell.launchHelp("novellnss", "vldbrepair", parentWindow);
    }

	
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
		int stateChange = e.getStateChange();
		
		// Only SELECTED events are handled, so the DESELECTED event for the previous button cannot
		// overwrite the text for the new choice.
		if(source == lowRepair && stateChange == ItemEvent.SELECTED) {
            infoLabel.setText(NSSLinkTools.getString("repairLowLevelInfo"));
		} else if(source == midRepair && stateChange == ItemEvent.SELECTED)  {
            infoLabel.setText(NSSLinkTools.getString("repairMidLevelInfo"));
		} else if(source == hiRepair && stateChange == ItemEvent.SELECTED)  {
            infoLabel.setText(NSSLinkTools.getString("repairHiLevelInfo"));
		}
	}    
}
