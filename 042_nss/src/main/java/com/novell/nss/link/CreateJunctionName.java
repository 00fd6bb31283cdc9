/*
 * Wizard page that takes the name for a new junction and, on finish, asks the link layer to create
 * it. onActivate reads the tree, volume and online-check flag that CreateJunctionTarget stored in
 * its static fields and shows them as a dotted volume name, so that page's nextPage must have run
 * first. nextPage and finish both reject an empty name. finish then may check that the target
 * volume is up, reads the volume's GUID attribute from the directory and passes a junction path
 * built from it to LinkMain.buildLinkMessage.CreateJunction. Most state is held in static fields,
 * which every instance of this page shares.
 */
package com.novell.nss.link;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;

import java.text.MessageFormat;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class CreateJunctionName extends NWizardPage
{
	private final static NSSLinkTools linkRes = new NSSLinkTools();
	private static Shell theShell = null;
	private static NWizard wiz;
	/**
	 * Error type handed to BuildLinkMessage.displayServerError; nextPage sets it to 2 before
	 * reporting an empty name.
	 */
	private int errorType = 1;
	private static String wizTitle = null;
	private static String directoryName;
	private static String treeName;
	private static String volumeName;
	private static String junctionName;
	private static String nameSpace;
	/**
	 * Dotted target shown on the page and embedded in the junction path. For example, volume VOL1
	 * in tree TREE gives ".VOL1.TREE.". It is set only in onActivate, so finish depends on an
	 * earlier activation.
	 */
	private static String targetVolume;
	private static boolean checkOnLine;
	private JLabel volName = new JLabel();
	private JTextField nameText = new JTextField();
	private JComboBox nameSpaceCombo;

	public CreateJunctionName(final NWizard wizard, final Shell theShell)
	{
		super(wizard);

		this.theShell = theShell;
		this.wiz = wizard;

		setLayout(null);

		// The directory name is read once here. junctionName and nameSpace are reset because,
		// being static, they would otherwise keep the values of an earlier wizard.
		directoryName = (String) LinkMain.getDirectoryName();
		junctionName = "";
		nameSpace = "";

		initWindow();

	} // CreateJunctionName()

	private void initWindow()
	{

		JLabel dirLabel = new JLabel(NSSLinkTools.getString("dirLabel"));
		add(dirLabel);
		dirLabel.setBounds(0, 0, 340, 20);

		JLabel dirName = new JLabel(directoryName);
		add(dirName);
		dirName.setBounds(25, 20, 320, 20);

		JLabel volumeLabel = new JLabel(NSSLinkTools.getString("junctionVolumeLabel"));
		add(volumeLabel);
		volumeLabel.setBounds(0, 50, 340, 20);

		add(volName);
		volName.setBounds(25, 70, 320, 20);

		String junctionNameTxt = NSSLinkTools.getString("JunctionNameInfo");
		NWrapLabel nameInfo = new NWrapLabel(junctionNameTxt, false);
		add(nameInfo); // Need this
		nameInfo.setBounds(0, 110, 340, 80);

		JLabel jName = new JLabel();
		jName.setText(NSSLinkTools.getString("junctionNameLabel"));
		jName.setLabelFor(nameText);
		add(jName);
		jName.setBounds(0, 200, 125, 20);
		NConeFactory.makeRelation(jName, nameText);

		add(nameText);
		nameText.setBounds(125, 200, 200, 20);

		JLabel nameSpaceLabel = new JLabel(NSSLinkTools.getString("primaryNamespace"));
		nameSpaceLabel.setLabelFor(nameSpaceCombo);
		add(nameSpaceLabel);
		nameSpaceLabel.setBounds(0, 230, 125, 20);

		nameSpaceCombo = new JComboBox();
		NConeFactory.makeRelation(nameSpaceLabel, nameSpaceCombo);

		add(nameSpaceCombo);
		nameSpaceCombo.setBounds(125, 230, 100, 20);

		// The combo gets four namespace entries, but it and its label are hidden right after.
		// nextPage sets nameSpace to the long-name entry without reading the combo.
		fillNameSpaceCombo();

		nameSpaceLabel.setVisible(false);
		nameSpaceCombo.setVisible(false);
	}

	public void help()
	{
		theShell.launchHelp("novellnss", "nwjnctnnamspc", wiz);
	}

	public int onActivate(final int last)
	{
		final int status = super.onActivate(last);

		final StringBuffer buff = new StringBuffer();
		buff.append(NSSLinkTools.getString("CreateJunctionTitle"));
		buff.append(NSSLinkTools.getString("CreateJunctionNameTitle"));
		wizTitle = new String(buff);
		wizard.setTitle(wizTitle);

		// Reads what CreateJunctionTarget.nextPage saved. Doing this on every activation rather
		// than in the constructor picks up a target that was changed after going back.
		treeName = CreateJunctionTarget.getTreeName();
		volumeName = CreateJunctionTarget.getVolumeName();
		checkOnLine = CreateJunctionTarget.getOnLine();
		final StringBuffer targetVolBuf = new StringBuffer();
		targetVolBuf.append(".");
		targetVolBuf.append(volumeName);
		targetVolBuf.append(".");
		targetVolBuf.append(treeName);
		targetVolBuf.append(".");
		targetVolume = new String(targetVolBuf);
		volName.setText(targetVolume);

		nameText.requestFocus();

		return status;

	} // onActivate()

	public int nextPage()
	{
		final String nameTxt = nameText.getText();

		// A null or empty name reports error type 2 and returns -1 instead of advancing. Text made
		// only of spaces passes, since only an exact match with "" is rejected.
		if ((nameTxt == null) || (nameTxt.compareTo("") == 0))
		{
			errorType = 2;
			BuildLinkMessage.displayServerError(errorType, nameTxt);
			return -1;
		}
		else
			junctionName = nameTxt;

		nameSpace = NSSLinkTools.getString("LongNameSpace");

		return super.nextPage();

	} // nextPage()

	public boolean finish()
	{
		final String nameTxt = nameText.getText();
		// Same empty-name rule as nextPage, but reported through displayError and answered with
		// false.
		if ((nameTxt == null) || (nameTxt.compareTo("") == 0))
		{
			BuildLinkMessage.displayError(NSSLinkTools.getString("CreateJunctionTitle"), NSSLinkTools
					.getString("JunctionNameErr"));
			return false;
		}
		else
			junctionName = nameTxt;

		// Warn if the target volume is not accessible; the user may cancel.

		if (checkOnLine)
		{
			// The volume is probed only when the online box was left ticked on the target page. A
			// volume that is not up produces a warning naming both the volume and the junction.
			final boolean volUp = LinkMain.checkVolumeUp(volumeName);
			if (!volUp)
			{
				final String message = MessageFormat.format(NSSLinkTools.getString("JunctionVolNotAccessErr"),
						new Object[]
						{ volumeName, nameTxt });
				final int warnResponse = BuildLinkMessage.displayWarningWithCancel(NSSLinkTools
						.getString("CreateJunctionTitle"), message);
				// A response of 16 returns false and creates nothing; any other response carries
				// on with the creation.
				if (warnResponse == 16)
					return false;
			}
		}
		// volOE is set only by the volume browse button on the target page, so this is the entry
		// of the last browsed volume. DFS-Volume-Guid is the only attribute requested, so it lands
		// in volGuid[0].
		final ObjectEntry targetOE = CreateJunctionTarget.getVolumeContext();
		final String[] getAttributeNames = new String[1];
		getAttributeNames[0] = "DFS-Volume-Guid";
		try
		{
			final ObjectAttribute[] volGuid = LinkMain.ndsNS.getAttributes(targetOE, getAttributeNames);

			// A null first attribute means the volume has no GUID value. The error names the
			// junction and the volume, and finish returns false.
			if (volGuid[0] == null)
			{
				final String message = MessageFormat.format(NSSLinkTools.getString("LinkMissingDSAttributeErr"),
						new Object[]
						{ nameTxt, volumeName });
				BuildLinkMessage.displayError(NSSLinkTools.getString("CreateJunctionTitle"), message);
				return false;
			}

			LinkMain.ndsNS.getUnrootedName(targetOE);
			// The target path is "/../junction/" + targetVolume + "/0x" + the GUID text. For
			// .VOL1.TREE. it starts "/../junction/.VOL1.TREE./0x".
			final StringBuffer tmpBuf1 = new StringBuffer();
			tmpBuf1.append("/../junction/");
			tmpBuf1.append(targetVolume + "/");
			tmpBuf1.append("0x" + volGuid[0].toString());

			// Creates the junction under the selected directory's path, passing the long-name
			// namespace string directly rather than the nameSpace field.
			LinkMain.buildLinkMessage.CreateJunction(LinkMain.getDirectoryPath(), junctionName, tmpBuf1.toString(),
					NSSLinkTools.getString("LongNameSpace"));
		}
		catch (final NamespaceException nse)
		{

		}
		catch (final SPIException e)
		{

		}

		return true;

	} // finish()

	public boolean wasFinishSuccessful()
	{
		return true;

	} // wasFinishSuccessful()

	private void fillNameSpaceCombo()
	{
		nameSpaceCombo.addItem(NSSLinkTools.getString("LongNameSpace"));
		nameSpaceCombo.addItem(NSSLinkTools.getString("DOSNameSpace"));
		nameSpaceCombo.addItem(NSSLinkTools.getString("UnixNameSpace"));
		nameSpaceCombo.addItem(NSSLinkTools.getString("MacNameSpace"));
	}

}
