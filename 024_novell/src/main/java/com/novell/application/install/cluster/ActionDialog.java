/*
 * Shows one page of the install wizard where the user picks create, edit or update of a cluster
 * and whether to skip copying files. Clicking a radio button tells the Installer at once through
 * setupInstallType(n, true) and resets the skip-copy box. onTop copies the Installer's current
 * state back into the controls each time the page comes to the front. onNext writes the final
 * choice back through setupInstallType(n) and the skipFileCopy field.
 */
package com.novell.application.install.cluster;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.XmFormLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class ActionDialog extends PropertyPanel implements ActionListener
{
	Installer installer;
	MultiLineFocusLabel title; 
	JRadioButton createButton; 
	JRadioButton editButton; 
	JRadioButton updateButton; 
	JCheckBox skipCopyButton;
	
	ActionDialog(Installer inst)
	{
		super("", "ActionDialog.html", "ActionDialog");
		installer = inst;
		
		setTitle(installer.getMessage("ActionDialog.pageTitle"));
		
		title = new MultiLineFocusLabel(installer.getMessage("ActionDialog.Title"));
	    title.setFont(getFont());
		
		createButton = new JRadioButton(installer.getMessage("ActionDialog.CreateCluster"));
		// Create is the default choice, and onTop replaces it with the Installer's type before the
		// page is used.
		createButton.setSelected(true);
		createButton.addActionListener(this);
		createButton.setFont(getFont());
		
		editButton = new JRadioButton(installer.getMessage("ActionDialog.EditCluster"));
		editButton.addActionListener(this);
		editButton.setFont(getFont());
		
		updateButton = new JRadioButton(installer.getMessage("ActionDialog.UpdateCluster"));
		updateButton.addActionListener(this);
		updateButton.setFont(getFont());
		
		// The group keeps exactly one of the three radio buttons selected, so onNext can treat
		// anything that is neither create nor edit as update.
		ButtonGroup gr = new ButtonGroup();
		gr.add(createButton);
		gr.add(editButton);
		gr.add(updateButton);
		
		skipCopyButton = new JCheckBox(installer.getMessage("ActionDialog.SkipFileCopy"));
		// Checked by default to match the create choice; actionPerformed checks it for create and
		// edit and clears it for update.
		skipCopyButton.setSelected(true);
		skipCopyButton.addActionListener(this);
		skipCopyButton.setFont(getFont());
		
		JPanel checkPanel = new JPanel();
		Border tmpB = BorderFactory.createEtchedBorder();
		checkPanel.setBorder(BorderFactory.createTitledBorder(tmpB, installer.getMessage("ActionDialog.Options"), TitledBorder.LEFT, TitledBorder.TOP, getFont()));
		checkPanel.setLayout(new BoxLayout(checkPanel, BoxLayout.Y_AXIS));
		checkPanel.add(createButton);
		checkPanel.add(editButton);
		checkPanel.add(updateButton);
		checkPanel.add(skipCopyButton);

		JPanel checkPanelSized = new JPanel();
		checkPanelSized.setLayout(new BoxLayout(checkPanelSized, BoxLayout.X_AXIS));
		// The horizontal glue keeps the bordered options box at its preferred width and on the
		// left instead of stretching across the page.
		checkPanelSized.add(checkPanel);
		checkPanelSized.add(Box.createHorizontalGlue());
		
		JPanel panel2 = new JPanel();
		panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
		panel2.add(checkPanelSized);
		// The vertical glue takes the extra height so the options stay at the top.
		panel2.add(Box.createVerticalGlue());
		/**************************
		* Build the main panel   *
		**************************/
		setLayout(new XmFormLayout(installer.getMessage("ActionDialog.Constraints")));

		// These names must match the component names used in the constraint string that the form
		// layout reads from the message file.
		add("title", title);
		add("checkPanel", panel2);
	}

	/**********************************
	* Sync the controls with the      *
	* installer state                 *
	***********************************/
	public void onTop(boolean flag)
	{
		super.onTop(flag);
		// Types 1, 2 and 3 select create, edit and update; any other value leaves the radio
		// buttons as they were.
		switch(installer.getInstallType())
		{
			case 1:
				createButton.setSelected(true);
				break;
			case 2:
				editButton.setSelected(true);
				break;
			case 3:
				updateButton.setSelected(true);
				break;
		}
		if (installer.skipFileCopy)
			skipCopyButton.setSelected(true);
		else
			skipCopyButton.setSelected(false);
	}

	/*****************************************
	 * Return true to close the panel window *
	 * and goto the next panel               *
	 *****************************************/
	public boolean onNext()
	{
		// The result of the superclass call is ignored, and the page always returns true so the
		// wizard moves on.
		super.onNext();
		if (createButton.isSelected())
			installer.setupInstallType(1);
		else if (editButton.isSelected())
			installer.setupInstallType(2);
		else
			installer.setupInstallType(3);
		
		if (skipCopyButton.isSelected())
			installer.skipFileCopy = true;
		else
			installer.skipFileCopy = false;
			
		return true;
	}

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();

		if (source == createButton)
		{
			// The Installer is updated as soon as the user clicks, not only when the page is left.
			installer.setupInstallType(1, true);
			skipCopyButton.setSelected(true);
		}
		else if (source == editButton)
		{
			installer.setupInstallType(2, true);
			skipCopyButton.setSelected(true);
		}
		else if (source == updateButton)
		{
			installer.setupInstallType(3, true);
			skipCopyButton.setSelected(false);
		}
	}
}
