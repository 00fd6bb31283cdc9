/*
 * A wizard page where the user picks one of three install types (1 create, 2 edit, 3 update) and
 * whether to skip file copying, kept in step with the Installer. Each time the page is shown,
 * onTop copies the installer's current type and skipFileCopy flag into the controls. onNext writes
 * the controls back to the installer. actionPerformed pushes a radio-button choice to the
 * installer at once through setupInstallType with a second argument of true.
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
import javax.swing.border.TitledBorder;

public class ActionDialog extends PropertyPanel
	implements ActionListener
{
	Installer installer;
	MultiLineFocusLabel title;
	JRadioButton createButton;
	JRadioButton editButton;
	JRadioButton updateButton;
	JCheckBox skipCopyButton;
	
	ActionDialog(Installer installer) {
		super(
			"",
			"ActionDialog.html",
			"ActionDialog");
		this.installer = installer;

		setTitle(installer.getMessage("ActionDialog.pageTitle"));

		title = new MultiLineFocusLabel(installer.getMessage("ActionDialog.Title"));
		title.setFont(getFont());

		/* Create Option Buttons */
		createButton = new JRadioButton(installer.getMessage("ActionDialog.CreateCluster"));
		// Create starts selected and skip-copy starts checked, the same pairing actionPerformed
		// sets when Create is clicked.
		createButton.setSelected(true);
		createButton.addActionListener(this);
		createButton.setFont(getFont());

		editButton = new JRadioButton(installer.getMessage("ActionDialog.EditCluster"));
		editButton.addActionListener(this);
		editButton.setFont(getFont());

		updateButton = new JRadioButton(installer.getMessage("ActionDialog.UpdateCluster"));
		updateButton.addActionListener(this);
		updateButton.setFont(getFont());

		// The group makes the three types mutually exclusive; the checkbox stays outside it.
		ButtonGroup installOptions = new ButtonGroup();
		installOptions.add(createButton);
		installOptions.add(editButton);
		installOptions.add(updateButton);

		skipCopyButton = new JCheckBox(installer.getMessage("ActionDialog.SkipFileCopy"));
		skipCopyButton.setSelected(true);
		// The checkbox also reaches actionPerformed but matches none of its branches, so its state
		// is read only in onNext.
		skipCopyButton.addActionListener(this);
		skipCopyButton.setFont(getFont());


		JPanel optionsPanel = new JPanel();
		optionsPanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				installer.getMessage("ActionDialog.Options"),
				TitledBorder.LEFT, TitledBorder.TOP, getFont()));
		optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));
		optionsPanel.add(createButton);
		optionsPanel.add(editButton);
		optionsPanel.add(updateButton);
		optionsPanel.add(skipCopyButton);

		/* Now position the options panel */
		JPanel alignpanel = new JPanel();
		// Horizontal glue here and vertical glue below hold the options box at the left and top
		// instead of letting it stretch.
		alignpanel.setLayout(new BoxLayout(alignpanel, BoxLayout.X_AXIS));
		alignpanel.add(optionsPanel);
		alignpanel.add(Box.createHorizontalGlue());

		/* Now add the spring to keep the top alignment */
		JPanel checkPanel = new JPanel();
		checkPanel.setLayout(new BoxLayout(checkPanel, BoxLayout.Y_AXIS));
		checkPanel.add(alignpanel);
		checkPanel.add(Box.createVerticalGlue());
		// The names title and checkPanel passed to add must match those in the
		// ActionDialog.Constraints message that this XmFormLayout is built from.
		setLayout(new XmFormLayout(installer.getMessage("ActionDialog.Constraints")));
		add("title", title);
		add("checkPanel", checkPanel);
	}


	public void onTop(boolean SetDefaultButton)
	{
		super.onTop(SetDefaultButton);

		// An install type outside 1 to 3 leaves the radio selection as it was.
		switch(installer.getInstallType()) {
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

	public boolean onNext()
	{
		super.onNext();

		// Update is chosen whenever neither Create nor Edit is selected.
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

		// Always lets the wizard advance.
		return true;
	}

	public void actionPerformed(ActionEvent ae)
	{
		Object obj = ae.getSource();

		// Each choice resets skip-copy, checked for create and edit and cleared for update; the
		// user can still change it before onNext reads it.
		if (obj == createButton) {
			installer.setupInstallType(1, true);
			skipCopyButton.setSelected(true);
		} else if (obj == editButton) {
			installer.setupInstallType(2, true);
			skipCopyButton.setSelected(true);
		} else if (obj == updateButton) {
			installer.setupInstallType(3, true);
			skipCopyButton.setSelected(false);
		}
	}
}
