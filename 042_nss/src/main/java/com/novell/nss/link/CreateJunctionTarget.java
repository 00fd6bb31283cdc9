/*
 * Wizard page that picks the volume a new junction will point to, and whether that volume's
 * availability should be checked. The constructor seeds tree, context and tree entry from
 * LinkMain. onActivate copies the static values into the fields, the volume browse button fills
 * both the volume name and its directory entry, and nextPage validates the fields and writes them
 * back. All of these values live in static fields, so CreateJunctionName reads them through the
 * static getters once this page's nextPage has run.
 */
package com.novell.nss.link;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.TreePickerDlg;
import com.novell.utility.localization.Loc;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class CreateJunctionTarget extends NWizardPage implements ActionListener
{
	private final static NSSLinkTools linkRes = new NSSLinkTools();
	/**
	 * Static, so each new page replaces the shell and wizard that help uses for every instance.
	 */
	private static Shell theShell = null;
	private static NWizard wiz;
	private static String wizTitle = null;
	private static ObjectEntry treeOE = null;
	/**
	 * Directory entry of the last volume chosen with the browse button. It stays null until then,
	 * and typing a volume name does not change it.
	 */
	private static ObjectEntry volOE = null;
	private static String directoryName;
	private static String treeName;
	private static String contextName;
	private static String volName;
	/**
	 * Decides whether CreateJunctionName.finish probes the volume. It is reset to true on each
	 * construction and follows the check box once nextPage succeeds.
	 */
	private static boolean checkOnline;
	private JLabel dirName = new JLabel();
	private JTextField treeText = new JTextField();
	private JTextField volNameText = new JTextField();
	private JCheckBox volOnlineCheckBox = new JCheckBox();
	private JButton treeButton;
	private JButton volNameButton;

	public CreateJunctionTarget(final NWizard wizard, final Shell theShell)
	{
		super(wizard);

		this.theShell = theShell;
		this.wiz = wizard;

		setLayout(null);

		final String targetText = NSSLinkTools.getString("JunctionTargetInfo");
		directoryName = (String) LinkMain.getDirectoryName();

		treeName = (String) LinkMain.myTreeName;
		contextName = (String) LinkMain.myContextName;
		treeOE = LinkMain.currentOE;
		// The volume name is cleared on construction; as a static it would otherwise survive from
		// an earlier wizard.
		volName = "";
		checkOnline = true; // we will do the check by default

		initWindow(targetText);

	} // CreateJunctionTarget()

	private void initWindow(final String targetText)
	{
		final JLabel dirLabel = new JLabel();
		dirLabel.setText(NSSLinkTools.getString("dirLabel"));
		NConeFactory.novellJLabel(dirLabel, (String) Loc.removeHotChar(NSSLinkTools.getString("dirLabel")), "");
		add(dirLabel);
		dirLabel.setBounds(0, 0, 340, 20);

		add(dirName);
		dirName.setBounds(25, 20, 325, 20);

		final NWrapLabel targetInfo = new NWrapLabel(targetText, false);
		add(targetInfo); // Need this
		targetInfo.setBounds(0, 60, 340, 96);

		final JLabel targTreeLabel = new JLabel();
		targTreeLabel.setText(NSSLinkTools.getString("treeLabel"));
		// The mnemonic is the first character of a separate resource string; an empty string there
		// would make charAt(0) throw.
		targTreeLabel.setDisplayedMnemonic(NSSLinkTools.getString("treeLabelMnemonic").charAt(0));
		targTreeLabel.setLabelFor(treeText);
		add(targTreeLabel);
		targTreeLabel.setBounds(0, 156, 60, 20);
		NConeFactory.makeRelation(targTreeLabel, treeText);

		add(treeText);
		treeText.setBounds(60, 156, 200, 20);

		ImageIcon icon1 = uicommon.getImageIcon("Trees.gif");
		// A missing icon is only logged; the button is still created, with a null icon.
		if (icon1 == null)
			System.out.println("create junction - did not get the icon");
		treeButton = new JButton();
		NConeFactory.novellJButton(treeButton, NSSLinkTools.getString("treeButton"), "");
		treeButton.setBounds(270, 156, 20, 20);
		treeButton.setIcon(icon1);
		add(treeButton);
		treeButton.addActionListener(this);

		final JLabel namLabel = new JLabel();
		namLabel.setText(NSSLinkTools.getString("volLabel"));
		namLabel.setLabelFor(volNameText);
		add(namLabel);
		namLabel.setBounds(0, 196, 60, 20);
		NConeFactory.makeRelation(namLabel, volNameText);

		add(volNameText);
		volNameText.setBounds(60, 196, 200, 20);

		final ImageIcon browseIcon = uicommon.getImageIcon("Browser.gif");
		if (browseIcon == null)
			System.out.println("create junction - did not get the browseIcon");
		volNameButton = new JButton();
		NConeFactory.novellJButton(volNameButton, NSSLinkTools.getString("browseButton"), "");
		volNameButton.setIcon(browseIcon);
		add(volNameButton);
		volNameButton.addActionListener(this);
		volNameButton.setBounds(270, 196, 20, 20);

		add(volOnlineCheckBox);
		volOnlineCheckBox.setText(NSSLinkTools.getString("onlineLabel"));
		NConeFactory.novellJCheckBox(volOnlineCheckBox, (String) Loc.removeHotChar(NSSLinkTools
				.getString("onlineLabel")), "");
		volOnlineCheckBox.setMnemonic(NSSLinkTools.getString("onlineLabelMnemonic").charAt(0));
		volOnlineCheckBox.setBounds(0, 245, 340, 20);

	}

	public void help()
	{
		theShell.launchHelp("novellnss", "nwjnctntgt", wiz);
	}

	public int onActivate(final int last)
	{
		final int status = super.onActivate(last);

		final StringBuffer buff = new StringBuffer();
		buff.append(NSSLinkTools.getString("CreateJunctionTitle"));
		buff.append(NSSLinkTools.getString("CreateJunctionTargetTitle"));
		wizTitle = new String(buff);
		wizard.setTitle(wizTitle);

		// The fields are refilled from the static values on each activation, so coming back to
		// this page shows the last accepted tree, volume and check box state.
		dirName.setText(directoryName);
		treeText.setText(treeName);
		volNameText.setText(volName);
		volOnlineCheckBox.setSelected(checkOnline);

		// The tree field and its picker button are disabled on every activation. The tree
		// therefore stays the constructor's default or whatever setTreeName stored.
		treeText.setEnabled(false);
		treeButton.setEnabled(false);
		volNameText.requestFocus();

		return status;

	} // onActivate()

	public int nextPage()
	{
		final String treeTxt = treeText.getText();
		final String volNameTxt = volNameText.getText();

		// Tree, then volume, must be non-empty. The first empty one shows its error and returns
		// -1, leaving the static values untouched; text of spaces passes.
		if ((treeTxt == null) || (treeTxt.compareTo("") == 0))
		{
			BuildLinkMessage.displayError(NSSLinkTools.getString("CreateJunctionTitle"), NSSLinkTools
					.getString("NDSTreeErr"));
			return -1;
		}
		if ((volNameTxt == null) || (volNameTxt.compareTo("") == 0))
		{
			BuildLinkMessage.displayError(NSSLinkTools.getString("CreateJunctionTitle"), NSSLinkTools
					.getString("JunctionTargetErr"));
			return -1;
		}
		treeName = treeTxt;
		volName = volNameTxt;

		// The check box is read only here, after both fields have passed validation.
		checkOnline = volOnlineCheckBox.isSelected();

		return super.nextPage();
	}

	public void actionPerformed(final ActionEvent act)
	{
		final Object src = act.getSource();

		if (src == (Object) treeButton)
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			final TreePickerDlg treePicker = new TreePickerDlg(LinkMain.shell, treeName);
			// Only a picker result of 1 is taken. The name and entry are stored even when the name
			// is empty, but only a non-empty name replaces the field text.
			if (treePicker.getButtonPressed() == 1)
			{
				treeName = (String) treePicker.getTreeName();
				treeOE = (ObjectEntry) treePicker.getTreeOE();
				if (treeName.length() > 0)
					treeText.setText(treeName);
			}
			// The picker is disposed and the default cursor restored whichever button was pressed.
			treePicker.dispose();
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		if (src == (Object) volNameButton)
		{
			final String typesFilter[] =
			{ "Volume" };
			// Browsing is limited to Volume objects in the current tree; a null result leaves the
			// previous volume name and entry as they were.
			volOE = LinkMain.selectObject(treeName, typesFilter);
			if (volOE != null)
			{
				// The field shows the chosen volume's unrooted directory name, which nextPage then
				// stores as volName.
				volName = LinkMain.ndsNS.getUnrootedName(volOE);
				volNameText.setText(volName);
			}
		}
	}

	public static void setTreeName(final String tName, final ObjectEntry oe)
	{
		treeName = tName;
		treeOE = oe;
	}

	public static String getTreeName()
	{
		return treeName;
	}

	/**
	 * Returns volName unchanged, exactly like getVolumeName; it assigns nothing.
	 */
	public static String setVolumeName()
	{
		return volName;
	}

	public static String getVolumeName()
	{
		return volName;
	}

	/**
	 * Returns null if no volume has been browsed since the class was loaded. A value from an
	 * earlier wizard may also remain, because the constructor does not clear volOE.
	 */
	public static ObjectEntry getVolumeContext()
	{
		return volOE;
	}

	public static String getContextName()
	{
		return contextName;
	}

	public static void setOnLine(final boolean online)
	{
		checkOnline = online;
	}

	public static boolean getOnLine()
	{
		return checkOnline;
	}

}
