/*
 * A wizard panel that asks whether to start the cluster, using two grouped radio buttons tied to
 * the installer's startCluster flag. The constructor and onTop select the button that matches the
 * flag. Clicks write the flag at once through actionPerformed, and onNext copies the selection
 * back before letting the wizard move on. The note panel is emptied whenever the panel comes to
 * the front, and again when the cluster is not to be started.
 */
package com.novell.application.install.cluster;

import com.novell.application.install.PanelManager;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class StartClusterDialog extends PropertyPanel implements ActionListener {

    Installer installer;
    ToolKit tk;
    InstallLog nilog;
    PanelManager pm;

    JPanel panel;
    JRadioButton startCluster, dontStartCluster;
    JCheckBox testCB; 
    ButtonGroup bg;
    String infoLabelText;
    MultiLineFocusLabel infoLabel;
    JPanel notePanel;

    StartClusterDialog(Installer nis) {
	// html page id = "StartClusterDialog", file = "StartClusterDialog.html"
	super("", "StartClusterDialog.html", "StartClusterDialog");

	installer = nis;
	setTitle(installer.getMessage("StartClusterDialog.Title"));

        tk = ToolKit.getDefaultToolKit();

        // The layout constraints come from the message resources and refer to the names Info, BG
        // and Note used by the add calls below.
        setLayout(new XmFormLayout(installer.getMessage("StartClusterDialog.Constraints")));
       
        pm = tk.getPanelManager();

	// label asking whether to start the cluster
	infoLabelText = installer.getMessage("StartClusterDialog.Label");
	infoLabel = new MultiLineFocusLabel( infoLabelText );
	infoLabel.setFont(getFont());

	// create radio button options	
	startCluster = new JRadioButton (installer.getMessage("StartClusterDialog.StartCluster"));
	// The two tests are complementary, so exactly one button starts out selected.
	if (installer.startCluster) {
	    startCluster.setSelected(true);
	} 
	startCluster.addActionListener(this);
	startCluster.setFont(getFont());

	dontStartCluster = new JRadioButton(installer.getMessage("StartClusterDialog.DontStartCluster"));
	if (!installer.startCluster) {
	    dontStartCluster.setSelected(true);
	} 
	dontStartCluster.addActionListener(this);
	dontStartCluster.setFont(getFont());

	// The ButtonGroup makes the two options mutually exclusive.
	bg = new ButtonGroup();
	bg.add(startCluster);
	bg.add(dontStartCluster);

	// make a new panel for border
	JPanel panel = new JPanel();
	Border border = BorderFactory.createEtchedBorder();
	panel.setBorder(BorderFactory.createTitledBorder(border, 
	    installer.getMessage("StartClusterDialog.Options"),
	    TitledBorder.LEFT, TitledBorder.TOP, getFont()));
	BoxLayout bl = new BoxLayout(panel, BoxLayout.Y_AXIS);
	panel.setLayout(bl);
	panel.add(startCluster);
	panel.add(dontStartCluster);

	add("Info", infoLabel);
	add("BG", panel);
	notePanel = new JPanel();
	add("Note", notePanel);

    } // end of constructor for StartClusterDialog

    /**
     * Reselects the button from the current startCluster value, not the value it had when the
     * panel was built.
     */
    public void onTop(boolean val) {
    	super.onTop(val);
	if (installer.startCluster) {
	    startCluster.setSelected(true);
	} else {
	    dontStartCluster.setSelected(true);
	}

	// Each time the panel is shown, the note panel is emptied and given a zero-size border.
	notePanel.removeAll();  
	notePanel.setBorder(new EmptyBorder(0, 0, 0, 0));	
    }
 
    /**
     * Always returns true, so leaving the panel is never blocked.
     */
    public boolean onNext() {
	super.onNext();
	if (startCluster.isSelected()) {
	    installer.startCluster = true;
	} else {
	    installer.startCluster = false;
	    notePanel.removeAll();  
	    notePanel.setBorder(new EmptyBorder(0, 0, 0, 0));	
	}
	return true;
    }

    /**
     * Sets the flag as soon as a button is clicked, so it holds the choice even before onNext
     * runs.
     */
    public void actionPerformed(ActionEvent ae) {

	Object obj = ae.getSource();

	if (obj == startCluster) {
            installer.startCluster = true;
	} else if (obj == dontStartCluster) {
            installer.startCluster = false;
	}

    } // end of actionPerformed() 
} // end of StartClusterDialog class definition
