/*
 * Wizard page that chooses the directory tree and the management context, an Organization or
 * Organization Unit, used when creating a VLDB. The constructor seeds tree, context and tree entry
 * from LinkMain, and onActivate puts them into the two text fields. The two browse buttons update
 * them through a tree picker and an object selector. nextPage validates the text and hands the
 * tree entry and context name back to LinkMain. The values sit in static fields, shared by all
 * instances and exposed through static getters.
 */
package com.novell.nss.link;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.TreePickerDlg;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CreateVLDBManagementContext extends NWizardPage implements ActionListener
{
	private final static NSSLinkTools linkRes = new NSSLinkTools();
	private static Shell theShell = null;
	private static NWizard wiz;
	private static String wizTitle = null;
	/**
	 * Directory entry of the chosen tree. It starts as LinkMain.currentOE and changes only through
	 * the tree picker or setTreeName, not when the tree text is edited.
	 */
	private static ObjectEntry treeOE = null;
	private static ObjectEntry volOE = null;
	private static String treeName;
	private static String contextName;

	/**
	 * Preferred size is pinned to 170 by 20 and minimum is made equal to it, so layouts that
	 * honour minimum size cannot shrink the field below that.
	 */
	private JTextField treeText = new JTextField()
	{
		public Dimension getPreferredSize()
		{
			return new Dimension(170, 20);
		}

		public Dimension getMinimumSize()
		{
			return getPreferredSize();
		}
	};

	private JTextField contextText = new JTextField()
	{
		public Dimension getPreferredSize()
		{
			return new Dimension(170, 20);
		}

		public Dimension getMinimumSize()
		{
			return getPreferredSize();
		}
	};

	/**
	 * Preferred, maximum and minimum sizes all return 20 by 20, keeping the icon button square in
	 * layouts that respect them.
	 */
	private JButton treeButton = new JButton()
	{
		public Dimension getPreferredSize()
		{
			return new Dimension(20, 20);
		}

		public Dimension getMaximumSize()
		{
			return getPreferredSize();
		}

		public Dimension getMinimumSize()
		{
			return getPreferredSize();
		}
	};

	private JButton contextButton = new JButton()
	{
		public Dimension getPreferredSize()
		{
			return new Dimension(20, 20);
		}

		public Dimension getMinimumSize()
		{
			return getPreferredSize();
		}

		public Dimension getMaximumSize()
		{
			return getPreferredSize();
		}
	};

	public CreateVLDBManagementContext(final NWizard wizard, final Shell theShell)
	{
		super(wizard);

		this.theShell = theShell;
		this.wiz = wizard;

		treeName = (String) LinkMain.myTreeName;
		contextName = (String) LinkMain.myContextName;
		treeOE = LinkMain.currentOE;

		initWindow();

	} // CreateVLDBManagementContext()

	private void initWindow()
	{
		// The info text goes at the top, and the input grid sits in the NORTH of a nested panel,
		// so the grid keeps its preferred height instead of stretching to fill the page.
		setLayout(new BorderLayout());

		// The info label is fixed at 350 by 80 for both preferred and minimum size.
		final NWrapLabel contextInfo = new NWrapLabel(NSSLinkTools.getString("mgmtContextInfo"), false) {
			public Dimension getPreferredSize() {
				return new Dimension(350, 80); }
			public Dimension getMinimumSize() {
				return getPreferredSize(); } };
		add(contextInfo, BorderLayout.NORTH);

		final JPanel centerPanel = new JPanel(new BorderLayout());
		add(centerPanel, BorderLayout.CENTER);
		// Two rows by two columns with a 10 pixel vertical gap. Cells fill in add order: tree
		// label, tree panel, context label, context panel.
		final JPanel labelPanel = new JPanel(new GridLayout(2, 2, 0, 10));
		centerPanel.add(labelPanel, BorderLayout.NORTH);

		// The tree label has its hot character removed and gets no mnemonic here.
		final JLabel targTreeLabel = new JLabel(Loc.removeHotChar(NSSLinkTools.getString("treeLabel")));
		labelPanel.add(targTreeLabel);
		NConeFactory.makeRelation(targTreeLabel, treeText);

		// The field takes the centre and the button the east side with a 10 pixel gap, so any
		// extra width goes to the field.
		final JPanel treePanel = new JPanel(new BorderLayout(10, 0));
		labelPanel.add(treePanel);
		treePanel.add(treeText, BorderLayout.CENTER);
		treePanel.add(treeButton, BorderLayout.EAST);

		final ImageIcon icon1 = uicommon.getImageIcon("Trees.gif");
		if (icon1 == null)
			System.out.println("create junction - did not get the icon");
		treeButton.setIcon(icon1);

		NConeFactory.novellJButton(treeButton, NSSLinkTools.getString("treeButton"), "");
		treeButton.addActionListener(this);

		final JLabel namLabel = new JLabel(NSSLinkTools.getString("mgmtContext"));
		labelPanel.add(namLabel);
		NConeFactory.makeRelation(namLabel, contextText);

		final JPanel contextPanel = new JPanel(new BorderLayout(10, 0));
		labelPanel.add(contextPanel);
		contextPanel.add(contextText, BorderLayout.CENTER);
		contextPanel.add(contextButton, BorderLayout.EAST);

		NConeFactory.makeRelation(namLabel, contextText);
		final ImageIcon browseIcon = uicommon.getImageIcon("Browser.gif");
		if (browseIcon == null)
			System.out.println("create junction - did not get the browseIcon");
		contextButton.setIcon(browseIcon);

		NConeFactory.novellJButton(contextButton, NSSLinkTools.getString("browseButton"), "");
		contextButton.addActionListener(this);

		treeText.setName("treeText");
		treeButton.setName("treeButton");
		contextText.setName("contextText");
		contextButton.setName("contextButton");
	}

	public void help()
	{
		theShell.launchHelp("novellnss", "Create VLDB Management Context wizard Help", wiz);
	}

	public int onActivate(final int last)
	{
		final int status = super.onActivate(last);

		final StringBuffer buff = new StringBuffer();
		buff.append(NSSLinkTools.getString("CreateVLDBTitle"));
		buff.append(NSSLinkTools.getString("ManagementContextTitle"));
		wizTitle = new String(buff);
		wizard.setTitle(wizTitle);

		// Refilled on every activation from the static values, so returning shows the last
		// accepted or picked tree and context.
		treeText.setText(treeName);
		contextText.setText(contextName);

		treeText.requestFocus();

		return status;

	} // onActivate()

	public int nextPage()
	{
		final String treeTxt = treeText.getText();
		final String contextTxt = contextText.getText();

		// Tree, then context, must be non-empty. The first empty one shows its error and returns
		// -1 without updating anything; text of spaces passes.
		if ((treeTxt == null) || (treeTxt.compareTo("") == 0))
		{
			BuildLinkMessage.displayError(NSSLinkTools.getString("CreateVLDBTitle"), NSSLinkTools.getString("NDSTreeErr"));
			return -1;
		}
		if ((contextTxt == null) || (contextTxt.compareTo("") == 0))
		{
			BuildLinkMessage.displayError(NSSLinkTools.getString("CreateVLDBTitle"), NSSLinkTools.getString("NDSContextErr"));
			return -1;
		}
		// Typed text is accepted as it stands. The tree entry handed to LinkMain comes from the
		// picker or the constructor, not from this text.
		treeName = treeTxt;
		contextName = contextTxt;

		LinkMain.setNewTreeOE(treeOE); //needed in case a new tree was selected.
		LinkMain.setNewContextName(contextName);

		return super.nextPage();
	}

	public void actionPerformed(final ActionEvent act)
	{
		final Object src = act.getSource();

		if (src == (Object) treeButton)
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			final TreePickerDlg treePicker = new TreePickerDlg(LinkMain.shell, treeName);
			// Only a picker result of 1 is used. The entry is kept even when the name comes back
			// empty, and in that case the field keeps its old text.
			if (treePicker.getButtonPressed() == 1)
			{
				treeName = (String) treePicker.getTreeName();
				treeOE = (ObjectEntry) treePicker.getTreeOE();
				if (treeName.length() > 0)
					treeText.setText(treeName);
			}
			treePicker.dispose();
		}

		if (src == (Object) contextButton)
		{
			final String typesFilter[] =
			{ "Organization", "Organization Unit" };
			// The selector is rooted at the current tree entry and filtered to Organization and
			// Organization Unit objects, so picking a tree first changes where browsing starts.
			final ObjectEntrySelector oes = new ObjectEntrySelector(null, treeOE);
			final String oesPrompt = "";

			oes.setFilter(oesPrompt, typesFilter);
			oes.show();
			final ObjectEntry[] oeArray = oes.getSelectedObjectEntries();
			// If nothing is selected the context stays as it was; with several selections only the
			// first is used.
			if ((oeArray != null) && (oeArray.length > 0))
			{
				// The selection's unrooted name becomes both the static context and the field
				// text, and nextPage reads it back from the field.
				contextName = (String) LinkMain.ndsNS.getUnrootedName(oeArray[0]);
				contextText.setText(contextName);
			}
		}
	}

	/**
	 * Lets other code replace the tree name and entry; the field shows the new name on the next
	 * activation.
	 */
	public static void setTreeName(final String tName, final ObjectEntry oe)
	{
		treeName = tName;
		treeOE = oe;
	}

	public static String getTreeName()
	{
		return treeName;
	}

	public static ObjectEntry getTreeOE()
	{
		return treeOE;
	}

	public static String getContextName()
	{
		return contextName;
	}

}
