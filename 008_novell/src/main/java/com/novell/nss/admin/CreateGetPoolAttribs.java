/*
 * A wizard page that collects the attributes of a new storage pool and then creates the pool.
 * onActivate runs first: it takes the pending volume from StorageMain.NewVolume, shows its type
 * and size, and shows, disables or hides the cluster controls depending on whether the device is
 * sharable and what the default virtual server query returns. While the user types, the key
 * listener methods keep each of the four address fields to at most three digits with a value of at
 * most 255, and move focus between the fields. finish checks the cluster fields and copies them
 * into the volume. It then calls StorageMain.createPool, creates again with share state ignored if
 * the user accepts a warning, and reports any error. finish relies on onActivate having run,
 * because newVolume is assigned only there.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.nss.c1common.BuildC1ServerMessage;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/* 
 * Wizard page for the attributes of a new pool.
 */
public class CreateGetPoolAttribs extends NWizardPage implements KeyListener, ActionListener
{

	/**
	 * Static, so every instance of this page shares it. It is assigned from StorageMain.NewVolume
	 * in onActivate, and finish both reads and changes it.
	 */
	private static Volume newVolume = null;
	/**
	 * Filled in onActivate from the volume name and used in the wizard title and in the error
	 * messages built by finish.
	 */
	private String newObjectName = new String(); // Name of pool being created
	/**
	 * Reset to 0 by the constructor and replaced in onActivate with the size reported by
	 * CreateGetDevice.
	 */
	private static long objSize = 0; // Size of pool being created
	/**
	 * Replaced in onActivate by the volume's own type.
	 */
	private int createType = 105; // The pool create type
	private NWizard wiz = null; // Wizard frame
	private Shell theShell; // Shell
	private final static NSSAdminTools adminRes = new NSSAdminTools();

	private JLabel objTypeLabel; // Type of object to be created
	private JLabel objSizeLabel; // Size of object to be created

	/**
	 * Selected by default in initDialog; finish copies its state into the volume with
	 * setActivateNow.
	 */
	private JCheckBox activateCheckBox = new JCheckBox();
    /**
     * Selected by default; actionPerformed shows or hides clusterPanel from its state and writes
     * the same flag to the volume.
     */
    private JCheckBox clusterEnableCheckBox = new JCheckBox();

    private NTitledPanel clusterPanel;
    private JLabel virtualServerLabel;
	private JLabel cifsVirtualServerLabel;
    private JTextField virtualServerText = new JTextField(256);
    /**
     * The 16 columns only set the field's width; finish is what rejects CIFS names longer than 16
     * characters.
     */
    private JTextField cifsVirtualServerText = new JTextField(16);
    private JLabel ipAddressLabel;
    /**
     * Four fields, one per part of the dotted cluster address, each holding at most
     * BYTE_FIELD_WIDTH digits under the checks in keyTyped and keyReleased.
     */
    private NTextField ipAddressText1 = new NTextField(3);
    private NTextField ipAddressText2 = new NTextField(3);
    private NTextField ipAddressText3 = new NTextField(3);
    private NTextField ipAddressText4 = new NTextField(3);

	/**
	 * NCP starts selected and CIFS and AFP start cleared; the CIFS box also enables or disables
	 * the CIFS name field through actionPerformed.
	 */
	private JCheckBox ncpCheckBox = new JCheckBox();
	private JCheckBox afpCheckBox = new JCheckBox();
	private JCheckBox cifsCheckBox = new JCheckBox();

	/**
	 * Copies of the four address fields, refreshed on every key release. keyTyped restores a field
	 * from its copy when it rejects an edit, and finish parses these copies rather than reading
	 * the fields.
	 */
	private String ipAddress1 = new String("");
    private String ipAddress2 = new String("");
    private String ipAddress3 = new String("");
    private String ipAddress4 = new String("");

	private boolean finishSuccess = false;  // Set only after finish() has been successful.

	/**
	 * Upper bound for each address part, so 255 is accepted and 256 is rejected.
	 */
	private static final int MAX_BYTE_VALUE = 255;
    /**
     * Maximum number of digits in one address part.
     */
    private static final int BYTE_FIELD_WIDTH = 3;

	/**
	 * A null layout means every control is placed by the absolute bounds set in initDialog.
	 * objSize is cleared before initDialog so the size label starts at 0 until onActivate fills it
	 * in.
	 */
	public CreateGetPoolAttribs(NWizard wiz, Shell theShell) {
		super(wiz);
		this.setLayout(null);
		objSize = 0;
		this.wiz = wiz;
		this.theShell = theShell;
		this.initDialog();
	}

	/**
	 * Builds every control inside one 360 by 290 panel, laid out in rows of LABEL_HEIGHT (20)
	 * pixels. Products are computed before division, so LABEL_HEIGHT * 5 / 2 gives y = 50 for the
	 * activate box, and LABEL_HEIGHT * 11 / 2 gives y = 110 for the cluster group, which is 180
	 * pixels high.
	 */
	public void initDialog() {

		JLabel tempLabel;
		final int LABEL_WIDTH = 100;
		final int TEXTBOX_WIDTH = 220;
		final int LABEL_HEIGHT = 20;
		final int LABEL_XPOS = 0;
		final int TEXTBOX_XPOS = LABEL_XPOS + LABEL_WIDTH;

        JPanel panel = new JPanel();
        NConeFactory.novellJPanel(panel, "", "");
        add(panel);
        panel.setLayout(null);
        panel.setBounds(2, 2, 360, 290);
        
		// add label for object type - this is static text. Its value is set in onActivate().
		tempLabel = new JLabel(Loc.removeHotChar(NSSAdminTools.getString("poolLSSType")));
		NConeFactory.novellJLabel(tempLabel, Loc.removeHotChar(NSSAdminTools.getString("poolLSSType")), "");
        panel.add(tempLabel);
        tempLabel.setBounds(LABEL_XPOS, 0, LABEL_WIDTH, LABEL_HEIGHT);

		// Left empty here; onActivate sets it to the pool's type.
		objTypeLabel = new JLabel();
		panel.add(objTypeLabel);
        objTypeLabel.setBounds(TEXTBOX_XPOS, 0, TEXTBOX_WIDTH, LABEL_HEIGHT);

		// add label for object size - this is static text. Its value is set in onActivate().
		tempLabel = new JLabel(NSSAdminTools.getString("poolSize"));
		NConeFactory.novellJLabel(tempLabel, Loc.removeHotChar(NSSAdminTools.getString("poolSize")), "");
        panel.add(tempLabel);
        tempLabel.setBounds(LABEL_XPOS, LABEL_HEIGHT, LABEL_WIDTH, LABEL_HEIGHT);

		objSizeLabel = new JLabel(String.valueOf(objSize));
		NConeFactory.novellJLabel(objSizeLabel, Loc.removeHotChar(String.valueOf(objSize)), "");
        panel.add(objSizeLabel);
        objSizeLabel.setBounds(TEXTBOX_XPOS, LABEL_HEIGHT, TEXTBOX_WIDTH, LABEL_HEIGHT);

		// add activate on create
		activateCheckBox.setText(NSSAdminTools.getString("NSSActivateOnCreate"));
		NConeFactory.novellJCheckBox(activateCheckBox, Loc.removeHotChar(NSSAdminTools.getString("NSSActivateOnCreate")), "");
		// The mnemonic is the first character of a localized string, so that string must not be
		// empty.
		activateCheckBox.setMnemonic((int) NSSAdminTools.getString("NSSActivateMnemonic").charAt(0));
        panel.add(activateCheckBox);
        activateCheckBox.setBounds(LABEL_XPOS, LABEL_HEIGHT * 5 / 2, TEXTBOX_WIDTH + 120, LABEL_HEIGHT);
		activateCheckBox.setSelected(true);

        // add cluster enable on create
        clusterEnableCheckBox.setText(NSSAdminTools.getString("ClusterEnableOnCreate"));
        NConeFactory.novellJCheckBox(clusterEnableCheckBox, Loc.removeHotChar(NSSAdminTools.getString("ClusterEnableOnCreate")), "");
        clusterEnableCheckBox.setMnemonic((int) NSSAdminTools.getString("ClusterEnableMnemonic").charAt(0));
        panel.add(clusterEnableCheckBox);
        // y = 20 * 3 + 15 = 75, between the activate box at 50 and the cluster group at 110.
        clusterEnableCheckBox.setBounds(LABEL_XPOS, LABEL_HEIGHT * 3 + 15, TEXTBOX_WIDTH + 120, LABEL_HEIGHT);
        clusterEnableCheckBox.setSelected(true);
        // Registering this page as listener is what lets actionPerformed show or hide the cluster
        // group when the box is toggled.
        clusterEnableCheckBox.addActionListener(this);

        //group box
        clusterPanel = new NTitledPanel(NSSAdminTools.getString("ClusterPanel"));
        clusterPanel.setLayout(null);
        panel.add(clusterPanel);
        clusterPanel.setLayout(null);
        // The group starts 10 pixels wider than the activate and cluster check boxes (350 against
        // 340).
        clusterPanel.setBounds(LABEL_XPOS, LABEL_HEIGHT * 11 / 2, TEXTBOX_WIDTH + 130, LABEL_HEIGHT * 9);

        //virtual server name text
        virtualServerLabel = new JLabel();
        virtualServerLabel.setText(NSSAdminTools.getString("ClusterVirtualServerName"));
        virtualServerLabel.setLabelFor(virtualServerText);
        clusterPanel.add(virtualServerLabel);
        virtualServerLabel.setBounds(10, LABEL_HEIGHT * 3 / 2, LABEL_WIDTH + 20, LABEL_HEIGHT);
        Loc.setText(virtualServerLabel, virtualServerText, NSSAdminTools.getString("ClusterVirtualServerName"));
        
        clusterPanel.add(virtualServerText);
        virtualServerText.setBounds(10 + LABEL_WIDTH + 20, LABEL_HEIGHT * 3 / 2, TEXTBOX_WIDTH - 10, 24);

		//add CIFS virtual server name
		cifsVirtualServerLabel = new JLabel();
        cifsVirtualServerLabel.setText(NSSAdminTools.getString("ClusterCIFSVirtualServerName"));
		cifsVirtualServerLabel.setLabelFor(cifsVirtualServerText);
        clusterPanel.add(cifsVirtualServerLabel);
		cifsVirtualServerLabel.setBounds(10, LABEL_HEIGHT * 3, LABEL_WIDTH + 20, LABEL_HEIGHT);
		Loc.setText(cifsVirtualServerLabel, cifsVirtualServerText, NSSAdminTools.getString("ClusterCIFSVirtualServerName"));

		clusterPanel.add(cifsVirtualServerText);
		cifsVirtualServerText.setBounds(10 + LABEL_WIDTH + 20, LABEL_HEIGHT *3, TEXTBOX_WIDTH - 10, 24);

        //ip address
        ipAddressLabel = new JLabel();
        ipAddressLabel.setText(NSSAdminTools.getString("ClusterIPAddress"));
        ipAddressLabel.setLabelFor(ipAddressText1);
        clusterPanel.add(ipAddressLabel);
        ipAddressLabel.setBounds(10, LABEL_HEIGHT * 9 / 2, LABEL_WIDTH + 20, LABEL_HEIGHT);
        Loc.setText(ipAddressLabel, ipAddressText1, NSSAdminTools.getString("ClusterIPAddress"));
        
        clusterPanel.add(ipAddressText1);
        // Each address field is 30 pixels wide and starts 40 pixels after the previous one (x =
        // 130, 170, 210, 250). Each period label sits in the 10-pixel gap between fields, for
        // example at x = 163 between the first field (130 to 160) and the second (170).
        ipAddressText1.setBounds(10 + LABEL_WIDTH + 20, LABEL_HEIGHT * 9 / 2, 30, 24);
        // Only the four address fields register this key listener, which is why the key handlers
        // can cast every event source to NTextField.
        ipAddressText1.addKeyListener(this);
        
        JLabel period1 = new JLabel(NSSAdminTools.getString("period"));
        clusterPanel.add(period1);
        period1.setBounds(10 + LABEL_WIDTH + 53, LABEL_HEIGHT * 9 / 2, 5, 24);

        clusterPanel.add(ipAddressText2);
        ipAddressText2.setBounds(10 + LABEL_WIDTH + 60, LABEL_HEIGHT * 9 / 2, 30, 24);
        ipAddressText2.addKeyListener(this);

        JLabel period2 = new JLabel(NSSAdminTools.getString("period"));
        clusterPanel.add(period2);
        period2.setBounds(10 + LABEL_WIDTH + 93, LABEL_HEIGHT * 9 / 2, 5, 24);

        clusterPanel.add(ipAddressText3);
        ipAddressText3.setBounds(10 + LABEL_WIDTH + 100, LABEL_HEIGHT * 9 / 2, 30, 24);
        ipAddressText3.addKeyListener(this);

        JLabel period3 = new JLabel(NSSAdminTools.getString("period"));
        clusterPanel.add(period3);
        period3.setBounds(10 + LABEL_WIDTH + 133, LABEL_HEIGHT * 9 / 2, 5, 24);

        clusterPanel.add(ipAddressText4);
        ipAddressText4.setBounds(10 + LABEL_WIDTH + 140, LABEL_HEIGHT * 9 / 2, 30, 24);
        ipAddressText4.addKeyListener(this);

		//advertising protocols
        JLabel advertisingLabel = new JLabel();
        advertisingLabel.setText(NSSAdminTools.getString("ClusterAdvertisingProtocols"));
        clusterPanel.add(advertisingLabel);
        // The protocol label is on row y = 120 and the three protocol check boxes are on the row
        // below it (y = 140).
        advertisingLabel.setBounds(10, LABEL_HEIGHT *6, LABEL_WIDTH + 100, LABEL_HEIGHT);
        
        //ncp check box
        ncpCheckBox.setText(NSSAdminTools.getString("ClusterNCPProtocol"));
        NConeFactory.novellJCheckBox(ncpCheckBox, Loc.removeHotChar(NSSAdminTools.getString("ClusterNCPProtocol")), "");
        ncpCheckBox.setMnemonic((int) NSSAdminTools.getString("ClusterNCPProtocolMnemonic").charAt(0));
        clusterPanel.add(ncpCheckBox);
        ncpCheckBox.setBounds(10, LABEL_HEIGHT *7, LABEL_WIDTH, LABEL_HEIGHT);
        // NCP starts selected, the same value finish restores after a successful create.
        ncpCheckBox.setSelected(true);

        //cifs check box
        cifsCheckBox.setText(NSSAdminTools.getString("ClusterCIFSProtocol"));
        NConeFactory.novellJCheckBox(cifsCheckBox, Loc.removeHotChar(NSSAdminTools.getString("ClusterCIFSProtocol")), "");
        cifsCheckBox.setMnemonic((int) NSSAdminTools.getString("ClusterCIFSProtocolMnemonic").charAt(0));
        clusterPanel.add(cifsCheckBox);
        cifsCheckBox.setBounds(10 + LABEL_WIDTH + 10, LABEL_HEIGHT *7, LABEL_WIDTH, LABEL_HEIGHT);
        // CIFS starts cleared, so onActivate disables the CIFS name field and its label.
        cifsCheckBox.setSelected(false);
        cifsCheckBox.addActionListener(this);

		//afp check box
		afpCheckBox.setText(NSSAdminTools.getString("ClusterAFPProtocol"));
        NConeFactory.novellJCheckBox(afpCheckBox, Loc.removeHotChar(NSSAdminTools.getString("ClusterAFPProtocol")), "");
        afpCheckBox.setMnemonic((int) NSSAdminTools.getString("ClusterAFPProtocolMnemonic").charAt(0));
        clusterPanel.add(afpCheckBox);
        afpCheckBox.setBounds(10 + LABEL_WIDTH * 2 + 20, LABEL_HEIGHT *7, LABEL_WIDTH, LABEL_HEIGHT);
		afpCheckBox.setSelected(false);

        
	} // End initDialog

    /**
     * Opens the page's help topic with the wizard as parent.
     */
    public void help()
    {
        theShell.launchHelp("novellnss", "createplatt", wiz);
    }

	/**
	 * Handles the two check boxes that register this listener; events from any other source are
	 * ignored.
	 */
	public void actionPerformed(ActionEvent evt) 
	{
		Object object = evt.getSource();

        if (object == cifsCheckBox)
		{
            cifsVirtualServerText.setEnabled(cifsCheckBox.isSelected());
            cifsVirtualServerLabel.setEnabled(cifsCheckBox.isSelected());
        }
        else if (object ==  clusterEnableCheckBox)
        {
            clusterPanel.setVisible(clusterEnableCheckBox.isSelected());
            // Writes to StorageMain.NewVolume, the same object that onActivate copied into
            // newVolume, so finish sees this flag when it decides whether to check the cluster
            // fields.
            StorageMain.NewVolume.setClusterEnable(clusterEnableCheckBox.isSelected());
        }
	}

	/**
	 * Only Left and Right are handled here, and keyMove moves focus only when the caret is already
	 * at the edge of the field. Typed characters are handled in keyTyped and keyReleased.
	 */
	public void keyPressed(KeyEvent ev)
	{
		switch(ev.getKeyCode())
		{
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_RIGHT:
				keyMove((NTextField)ev.getSource(), ev.getKeyCode(), false);
				break;
			default:
				break;
		}
	}

	/**
	 * Moves focus to the neighbouring address field when the caret is at the edge of the text, or
	 * at any caret position when force is true. For example, Left with the caret at 0 in the third
	 * field focuses the second field, and Right with the caret after "19" in a two-character field
	 * focuses the next field. Left in the first field and Right in the fourth field do nothing.
	 */
	public void keyMove(NTextField source, int keyCode, boolean force)
	{
		NTextField txtsrc = source;
		int curPos = txtsrc.getCaretPosition();
		int curLen = txtsrc.getText().length();
		
		if (((curPos == 0) || force) && ((keyCode == KeyEvent.VK_LEFT) || (keyCode == KeyEvent.VK_BACK_SPACE)))
		{
			if (source == ipAddressText4)
				ipAddressText3.requestFocus();
			if (source == ipAddressText3)
				ipAddressText2.requestFocus();
			if (source == ipAddressText2)
				ipAddressText1.requestFocus();
		}
		else if (((curPos == curLen) || force) && (keyCode == KeyEvent.VK_RIGHT))
		{
			if (source == ipAddressText1)
				ipAddressText2.requestFocus();
			if (source == ipAddressText2)
				ipAddressText3.requestFocus();
			if (source == ipAddressText3)
				ipAddressText4.requestFocus();
		}
	}

	/**
	 * Takes fresh copies of all four fields and then acts on the released key. Arrow keys were
	 * already handled in keyPressed, and a period or keypad decimal forces a move right. After any
	 * other key, a field that has reached three characters is checked: "256" beeps and is cut to
	 * "25" with the caret at 2, while "192" moves focus on to the next field.
	 */
	public void keyReleased(KeyEvent ke) 
	{
		int position = 0;
		Object source = ke.getSource();

		ipAddress1 = ipAddressText1.getText();
		ipAddress2 = ipAddressText2.getText();
		ipAddress3 = ipAddressText3.getText();
		ipAddress4 = ipAddressText4.getText();
		
		switch (ke.getKeyCode())
		{
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_RIGHT:
				break;
			case KeyEvent.VK_PERIOD:
			case KeyEvent.VK_DECIMAL:
				keyMove((NTextField)source, KeyEvent.VK_RIGHT, true);
				break;
			default:
				if (((NTextField)source).getText().length() == BYTE_FIELD_WIDTH) 
				{
					String str1 = ((NTextField)source).getText();
					// Only digits reach this point, because keyTyped rejects other characters, so
					// the value parses as a whole number.
					if ((Integer.valueOf(str1).intValue()) > MAX_BYTE_VALUE) 
					{
						this.getToolkit().beep();
						((NTextField)source).requestFocus();
						((NTextField)source).setText(str1.substring(0, str1.length()-1));
						position = str1.length()-1;
						((NTextField)source).setCaretPosition(position);
					}
					else
						keyMove((NTextField)source, KeyEvent.VK_RIGHT, true);
				}
		}
	}

	/**
	 * Filters characters before they enter an address field. A period is always consumed, since
	 * moving to the next field is done in keyReleased. For a control character such as backspace,
	 * the current text is accepted if it is all digits and no more than three long; otherwise it
	 * is restored from its last copy. For a printable character, a field that is already full, or
	 * a character that is not a digit, causes a beep and the character is dropped. For example,
	 * "3" typed into "12" is accepted, but any character typed into "123" is rejected.
	 */
	public void keyTyped(KeyEvent e) 
	{
		Object source = e.getSource();
			
		if (e.getKeyChar() == KeyEvent.VK_PERIOD)
		{
			e.consume();
			return;
		}
		if (e.isActionKey()) return; // allow navigation keys
		if (Character.isISOControl(e.getKeyChar())) 
		{
			String str1 = ((NTextField)source).getText();
			boolean insert = true;
			
			// An empty field skips the loop, so insert stays true and the key passes through.
			for (int ii=0; ii < str1.length(); ii++)
			{
				if (!(Character.isDigit(str1.charAt(ii))) || str1.length() > BYTE_FIELD_WIDTH)
				{
					insert = false;
					break;
				}
			}
			if (insert)
				return;
			else
			{
				e.consume();
				this.getToolkit().beep();
				if (source == ipAddressText1) ((NTextField) source).setText(ipAddress1);
				if (source == ipAddressText2) ((NTextField) source).setText(ipAddress2);
				if (source == ipAddressText3) ((NTextField) source).setText(ipAddress3);
				if (source == ipAddressText4) ((NTextField) source).setText(ipAddress4);
				return;
			}
		}
		if ((((NTextField)source).getText().length()+1) > BYTE_FIELD_WIDTH)
		{
			this.getToolkit().beep();
			e.consume();
		}
		else
		{
			if (!Character.isDigit(e.getKeyChar()))
			{
				this.getToolkit().beep();
				e.consume();
			}
		}
	}

	/*
	 * This method is overriden to do the pool creation.
	 * Allow the create to succeed but if there is a share failure
	 * then tell the user and let them try again.
	 */
	public boolean finish() {

		// default the don't ignore share state to false
		finishSuccess = false; 
		// Cleared at the start of every attempt so that a true value left by an earlier retry does
		// not carry over into this create.
		newVolume.setIgnoreShareState(false);

		// Set the device attributes into the volume
		if (CreateGetDevice.processDeviceList() != 0) {
			return false;
		}

		newVolume.setActivateNow(activateCheckBox.isSelected());

        // The cluster fields are checked and stored only when the device is sharable and the
        // volume is cluster enabled; otherwise the pool is created without them.
        if (CreateGetDevice.getSharable() && newVolume.getClusterEnable()) 
        {
        	String tempStr = virtualServerText.getText().toUpperCase();
            if (tempStr == null || tempStr.length() == 0)
            {
            	BuildServerMessage.displayError(null, NSSAdminTools.getString("ClusterPoolMissingNameError"));
                return false;
            }

            String cifsStr = cifsVirtualServerText.getText().toUpperCase();
            // The CIFS name is checked only when CIFS is selected. Both names are compared after
            // conversion to upper case, so "abc" and "ABC" count as the same name and are
            // rejected.
            if ((cifsCheckBox.isSelected()) && (cifsStr.length() > 16 || cifsStr.equals(tempStr))) 
            {
            	BuildServerMessage.displayError(null, NSSAdminTools.getString("ClusterPoolCIFSNameError"));
                return false;
            }

            int currAddr1 = StorageMain.statStorage.stringToInt(ipAddress1);
            int currAddr2 = StorageMain.statStorage.stringToInt(ipAddress2);
            int currAddr3 = StorageMain.statStorage.stringToInt(ipAddress3);
            int currAddr4 = StorageMain.statStorage.stringToInt(ipAddress4);
            
            if (currAddr1 == -1 || ipAddress1.length() == 0 || currAddr1 > MAX_BYTE_VALUE || 
            	currAddr2 == -1 || ipAddress2.length() == 0 || currAddr2 > MAX_BYTE_VALUE || 
       	    	currAddr3 == -1 || ipAddress3.length() == 0 || currAddr3 > MAX_BYTE_VALUE || 
       	    	currAddr4 == -1 || ipAddress4.length() == 0 || currAddr4 > MAX_BYTE_VALUE) 
            {
                BuildServerMessage.displayError(null, NSSAdminTools.getString("ClusterPoolIPAddressError"));
                return false;
            }
            
            newVolume.setClusterVirtualServer(tempStr);
            if (cifsCheckBox.isSelected())
            	newVolume.setClusterCIFSVirtualServer(cifsStr);
			else
				newVolume.setClusterCIFSVirtualServer(null);
            
            // The parts are joined exactly as typed, so a leading zero such as "010" is kept.
            newVolume.setClusterIPAddress(ipAddress1 + "." + ipAddress2 + "." + ipAddress3 + "." + ipAddress4);
            
            newVolume.setClusterCIFS(cifsCheckBox.isSelected());
            newVolume.setClusterAFP(afpCheckBox.isSelected());
            newVolume.setClusterNCP(ncpCheckBox.isSelected());
		}

		// Create the pool
		int retval = StorageMain.createPool(newVolume, newVolume.getIgnoreShareState());
		
		// On the 0x51A0 result, the user sees a warning. Any answer other than 16 sets
		// ignore-share and creates again with true. If the answer is 16, retval stays 0x51A0, the
		// error block below skips it, and finish returns false with no further message.
		if (retval == 0x51A0 && !newVolume.getIgnoreShareState()) {  // failed only on shared
			String newLine = NSSAdminTools.getString("newLine");
			String warningString = NSSAdminTools.getString("AddPoolSharedErr1") 
					+ newLine + newLine 
					+ NSSAdminTools.getString("AddPoolSharedErr2");
			int retval2 = BuildC1ServerMessage.displayWarningWithCancel(NSSAdminTools.getString("AddPoolErrTitle"), warningString);
			if (retval2 != 16) {
				/* allow create of shared */
				newVolume.setIgnoreShareState(true);
				retval = StorageMain.createPool(newVolume, true);
			}
		}

		String errorString = "";
		// Set the error message.
		if (retval != 0 && retval != 0x51A0) {
			if (retval == 0x56) {
				errorString = MessageFormat.format(NSSAdminTools.getString("createPoolAccessError"), 
						String.valueOf(retval), newObjectName, StorageMain.getServerName());
			} else if (retval == 0x51A2) {
				// duplicate cluster IP address
				errorString = MessageFormat.format(NSSAdminTools.getString("DuplicateClusterIPAddress"), 
						newObjectName, StorageMain.getServerName());
				ipAddressText4.requestFocus();
				ipAddressText4.setCaretPosition(0);
			} else {
				errorString = MessageFormat.format(NSSAdminTools.getString("CreatePoolError"), 
						newObjectName, StorageMain.getServerName(), String.valueOf(retval));
			}
            // Display the error
            BuildServerMessage.displayError(null, errorString);
		}

		// Only a result of exactly 0 counts as success.
		if (retval == 0)
			finishSuccess = true;

        //reset all cluster parms
        if (finishSuccess)
        {
            newVolume.setClusterEnable(false);
            newVolume.setClusterVirtualServer(null);
            newVolume.setClusterCIFSVirtualServer(null);
            newVolume.setClusterIPAddress(null);
            newVolume.setClusterCIFS(false);
            newVolume.setClusterAFP(false);
            newVolume.setClusterNCP(true);
        }

		return (finishSuccess);
	}

	/**
	 * Reports the result of the last finish call; it is false before the first call and is cleared
	 * again at the start of each call.
	 */
	public boolean wasFinishSuccessful() {

		return (finishSuccess);
	}

	/*
	 * Called on activate to set up the wizard
	 */
	public int  onActivate(int reason) {
		int retval = super.onActivate(reason);

		// If the device is not sharable, the value stays -1, which matches neither 0 nor 0x51A0.
		// The cluster check box is then hidden and the volume's cluster settings are cleared.
		int clusterRetval = -1;
		
		newVolume = StorageMain.NewVolume;
		newObjectName = newVolume.getVolumeName();
		createType = newVolume.getVolumeType();

        if (CreateGetDevice.getSharable())
        {
            clusterRetval = 0;
            newVolume.setClusterEnable(clusterEnableCheckBox.isSelected());
            if (newVolume.getClusterVirtualServer() == null)
            {
            	clusterRetval = StorageMain.buildServerMessage.getPoolDefaultVirtualServer(newVolume);
            }
        }

        if (clusterRetval == 0)  //cluster software is installed
        {
			virtualServerText.setText(newVolume.getClusterVirtualServer());
			cifsVirtualServerText.setText(newVolume.getClusterCIFSVirtualServer());

			cifsVirtualServerText.setEnabled(cifsCheckBox.isSelected());
			cifsVirtualServerLabel.setEnabled(cifsCheckBox.isSelected());
            clusterEnableCheckBox.setVisible(true);
			clusterEnableCheckBox.setEnabled(true);
			clusterPanel.setVisible(clusterEnableCheckBox.isSelected());
        }
        else
        {
			// With 0x51A0 the cluster box stays visible but disabled and a warning is shown. Any
			// other nonzero result hides the box. In both cases the volume's cluster flag and
			// names are cleared and the cluster group is hidden.
			if (clusterRetval == 0x51A0) //no cluster software installed
			{
            	clusterEnableCheckBox.setVisible(true);
            	clusterEnableCheckBox.setEnabled(false);
            	BuildServerMessage.displayWarning(null, NSSAdminTools.getString("ClusterPoolNoSoftware"));
			}
            else
            	clusterEnableCheckBox.setVisible(false);
            	
			newVolume.setClusterEnable(false);
			newVolume.setClusterVirtualServer(null);
            newVolume.setClusterCIFSVirtualServer(null);
			clusterPanel.setVisible(false);
        }

		// Get the volume size to display.
		objSize = CreateGetDevice.getVolumeSize();

		// The Wizard title is set here rather than init because we need 
		// the volume name.
		wiz.setTitle(NSSAdminTools.getString("poolCreateTitle2") + newObjectName + 
				NSSAdminTools.getString("createAttribsTitle"));

		// Set display values here;
		String displaySize = StorageMain.getSizeString(String.valueOf(objSize), NSSAdminTools.getString("mbString"));
		objTypeLabel.setText(newVolume.getPoolLSSType());
		// The label helper is applied again after the text changes, passing the pool type as the
		// label's text.
		NConeFactory.novellJLabel(objTypeLabel, Loc.removeHotChar(newVolume.getPoolLSSType()), "");
		objSizeLabel.setText(displaySize);

		return retval;
	}
}
