package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;
import com.novell.application.install.util.ZipEngine;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

/******************************************************************************
 * C H O I C E P A N E L
 *
 * ChoicePanel presents a list of products/components that a parent
 * product or component is capable of installing and then let's the end
 * user select those that they would like to have installed.  The choices
 * are associated with InstallNode objects so that if any products are
 * not selected, they are not installed.  Then, after the user presses
 * the NEXT button, the InstallNode objects are processed appropriately
 * (recursively) as described above.
 *****************************************************************************/

public class ChoicePanel extends PropertyPanel implements FocusListener, ActionListener, ItemListener, Qualifier {
	public int numChoices;
	public JToggleButton choices[];

	Hashtable choiceTable;
	ButtonGroup radioButtons;
	JLabel title;
	String myName;
	MultiLineFocusLabel label; // the message at the top panel
	InstallNodeProxy parent;
	Driver driver;
	boolean inclusive;
	JScrollPane gridScroll;
	JPanel grid;
	FeButton selectAll;
	FeButton deselectAll;
	FeButton haveDisk;
	PropertiesMsgFile mf;

	private DescriptionPanel descriptionBox = null;
	private MultiLineLabel descriptionLabel = null;
	private ZipImage zipimg = null;
	private Image image;
	private boolean hasChangeableItem = false;
	/**
	 * Pixels scrolled per arrow click in either direction.
	 */
	private static final int SCROLL_INCREMENT = 28;

	Vector listObj = new Vector(8, 3);
	int childCnt = 0;
	boolean displayedBrowser = false;

	// Changeable hints in non-script install
	Vector unchangeableProducts = null;
	String templateName = null;

	public ChoicePanel(InstallNodeProxy parent) {
		super("", "choice.html", "choicePanel");

		// With a null parent the panel keeps no parent, driver or message file.
		if (parent == null) return;

		this.parent = parent;
		driver = Driver.getInstance();
		mf = driver.getMsgFile();
		setTitle(ToolKit.getDefaultToolKit().getChoiceScreenTitle());
		setHelpFile(ToolKit.getDefaultToolKit().getChoiceScreenHelp());
		myName = this.parent.getDescriptiveName();
		inclusive = parent.childrenInclusive();
		readResponseFile();
	}

	/**
	 * Children must be processed before setGridContents counts them, since a node can be shown
	 * before its children were processed.
	 */
	public void onTop(boolean forward) {
		//This call is to make sure that all children of the node
		//have had processDisplayableChildren called (the node can be displayed
		//before it is processed if previously invisible nodes were selected as
		//the displayable nodes).  This can be a time consuming process and
		//we don't want to just blindly do this for all nodes.
		((InstallNode) parent).processNodeChildren();

		setGridContents();
	}

	public void initialize() {
		String leftOrRight;
		String selectAllLeft;
		String deselectAllLeft;

		// this panel is for parent node(s). whose children
		// need to be processed.  We don't know the parent until we're
		// onTop(), so we have to do our initialization there.
		// Since we always pre-order traverse, our parent should be
		// instantiated before we are now
		label = new MultiLineFocusLabel(mf.getMessage("ChoicePanel.SelectLabel"));
		label.setFont(font);

		zipimg = new ZipImage();
		image = zipimg.getImage("select.gif");
		if (image == null) {
			// we'll try again to find a image file in the CP.
			image = Toolkit.getDefaultToolkit().getImage("select.gif");
		}

		grid = new JPanel();
		gridScroll = new JScrollPane(grid);
		gridScroll.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		gridScroll.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);

		descriptionLabel = new MultiLineLabel();
		descriptionLabel.setFont(font);
		descriptionBox
				= new DescriptionPanel(mf.getMessage("Column.Description"), descriptionLabel);
		descriptionBox.setFont(font);

		haveDisk = new FeButton(mf.getMessage("FeButton.HaveDisk"));
		selectAll = new FeButton(mf.getMessage("FeButton.SelectAll"));
		deselectAll = new FeButton(mf.getMessage("FeButton.DeselectAll"));

		haveDisk.addActionListener(this);
		selectAll.addActionListener(this);
		deselectAll.addActionListener(this);

		// Both buttons are right aligned; the one with the shorter label
		// takes on the left edge of the one with the longer label
		String selectAllLabel = selectAll.getText();
		String deselectAllLabel = deselectAll.getText();
		if (selectAllLabel.length() > deselectAllLabel.length()) {
			leftOrRight = "SelectAll.left";
			selectAllLeft = "";
			deselectAllLeft = "DeselectAll.left=SelectAll.left,";
		} else {
			leftOrRight = "DeselectAll.left";
			selectAllLeft = "SelectAll.left=DeselectAll.left,";
			deselectAllLeft = "";
		}

		// Set up layout for panel children
		setLayout(new XmFormLayout("MessagePanel.top=form.top,"
				+ "MessagePanel.bottom=form.top+20,"
				+ "MessagePanel.left=form.left+20,"
				+ "MessagePanel.right=form.right-20,"
				+ "GridWrapper.top=MessagePanel.bottom,"
				+ "GridWrapper.right=form.right-20,"
				+ "GridWrapper.left=form.left+20,"
				+ "GridWrapper.bottom=form.bottom-100,"
				+ "DescriptionBox.top=GridWrapper.bottom+5,"
				+ "DescriptionBox.right=" + leftOrRight + "-15,"
				+ "DescriptionBox.left=form.left+20,"
				+ "DescriptionBox.bottom=form.bottom-8,"
				+ "SelectAll.right=form.right-20,"
				+ selectAllLeft
				+ "SelectAll.top=DescriptionBox.top+5,"
				+ "DeselectAll.right=SelectAll.right,"
				+ deselectAllLeft
				+ "DeselectAll.top=SelectAll.bottom+5,"
				+ "HaveDisk.right=SelectAll.right,"
				+ "HaveDisk.bottom=DescriptionBox.bottom-3"));

		add("MessagePanel", label);
		add("GridWrapper", gridScroll);
		add("DescriptionBox", descriptionBox);
		add("SelectAll", selectAll);
		add("DeselectAll", deselectAll);
		add("HaveDisk", haveDisk);
		//Search disk only later...
		haveDisk.setVisible(false);
	}

	public void setGridContents() {
		boolean currentSelection;
		boolean selectedByDefault;

		selectAll.setEnabled(true);
		deselectAll.setEnabled(true);
		// must call parent node's getDisplayableChildCnt to make sure any
		// required processing takes place on children before asking how many
		// are displayable
		childCnt = parent.getDisplayableChildCnt();

		// make sure the number of children does not include ones that should
		// not be displayed
		// we also must enforce the "selected" flag of the child to match the
		// parent for those that should not be displayed.  This is to handle
		// the case where a driver designer has set a product as "selected"
		// where as it should have been unselected at first.

		numChoices = childCnt;
		for (int j = 0; j < childCnt; j++) {
			InstallNodeProxy child = parent.getDisplayableChild(j);
			// Children the response file lists as non-changeable get no row but are forced
			// selected, so they still install. Each skipped child lowers numChoices, which must
			// equal the rows the second loop adds or choices[k] runs past the array.
			if (!showChild(child.getName(), unchangeableProducts)) {
				child.setSelected(true);
				numChoices--;
			} else {
				if (!((child instanceof InstallProduct) || (child instanceof InstallBundle))
						|| ((InstallNode) child).choiceFlag()) {
					numChoices--;
				}
			}
		}

		grid.removeAll();        // start clean

		// is this group of choices all radio or all checkbox or mixed?
		ButtonGroup buttonGroup = new ButtonGroup();
		if (inclusive) {
			choices = new JCheckBox[numChoices];
		} else {
			choices = new JRadioButton[numChoices];
		}
		choiceTable = new Hashtable();

		// set default row height to be 8 if there are less than 8
		if (numChoices < 8)
			grid.setLayout(new GridLayout(8, 1, 0, 0));
		else
			grid.setLayout(new GridLayout(numChoices, 1, 0, 0));

		for (int j = 0, k = 0; j < childCnt; j++) {
			selectedByDefault = false;
			InstallNodeProxy child = parent.getDisplayableChild(j);

			//Displayable nodes in Choice Panel are Products and Bundles only.
			if (!((child instanceof InstallProduct) || (child instanceof InstallBundle)))
				continue;

			String cName = child.getName();

			// Only rows that pass here advance k, so choices is packed with no gaps.
			if (((InstallNode) child).choiceFlag() || !showChild(cName, unchangeableProducts))
				continue;

			int startRow = 0;
			descriptionLabel.setText("");

			NNLProxy nnl = child.getParentNNL(parent);

			// A required child is always selected, whatever the driver data says.
			if (!nnl.optional()) {
				child.select(true);
			}
			currentSelection = child.selected();

			if (startRow == 0 || inclusive)
			{
				selectedByDefault = currentSelection;    // pick up original info
			} else
			{
				selectedByDefault = false;
				currentSelection = false;
			}

			if (selectedByDefault) currentSelection = true;

			// Maps the button text to the child index j, not the row k. Later lookups go by
			// getText(), so two children with the same descriptive name share one entry and the
			// later one wins.
			choiceTable.put(child.getDescriptiveName(), new Integer(j));
			String str = " ";
			long diskSpace = child.getCumulativeDiskSpace();
			// Sizes of 1000 or less show no size text.
			if (diskSpace <= 1000) {
				str = "";
			} else {
				str = Util.formatMB(diskSpace) + " " + mf.getMessage("MB") + "  ";
			}

			if (inclusive) {
				choices[k] = new JCheckBox(child.getDescriptiveName(), currentSelection);

				String disp = child.getDescriptiveName() + "  " + str + "  " + child.getLongDescription();
				choices[k].getAccessibleContext().setAccessibleName(disp);
			} else {
				choices[k] = new JRadioButton(child.getDescriptiveName(), currentSelection);
				buttonGroup.add(choices[k]);

				String disp = child.getDescriptiveName() + "  " + str + "  " + child.getLongDescription();
				choices[k].getAccessibleContext().setAccessibleName(disp);
			}

			choices[k].addFocusListener(this);
			choices[k].addKeyListener(this);
			choices[k].addItemListener(this);
			choices[k].setFont(font);

			ListObject listObject = new ListObject(this, choices[k], str);
			listObj.addElement(listObject);

			// Rows that are unchangeable or required are drawn disabled. hasChangeableItem is
			// never reset here, so once true it stays true on later refreshes.
			if (child.changeable() && nnl.optional()) {
				hasChangeableItem = true;
			} else {
				listObject.setEnabled(false);
			}

			grid.add(listObject);
			k++;
		}
		invalidate();
		validate();
		// Bulk select buttons only make sense for checkboxes; a radio group allows one choice at a
		// time.
		if (!hasChangeableItem || !inclusive) {
			selectAll.setEnabled(false);
			deselectAll.setEnabled(false);
		}

	}

	public boolean onNext() {
		// examine all children
		// tell them whether they should consider themselves selected or not

		boolean result = true;
		int i, j, k;
		// Holds each row's enabled flag plus two extra slots for Select All and Deselect All, so a
		// failed validation can restore exactly what was enabled before.
		boolean state[] = new boolean[numChoices + 2];
		PleaseWaitBox pw = new PleaseWaitBox(
				ToolKit.getDefaultToolKit().getDriverUI()
				, mf.getMessage("Driver.Wait")
				, mf.getMessage("ChoicePanel.PleaseWait"));

		for (i = 0; i < numChoices; i++) {
			state[i] = choices[i].isEnabled();
			choices[i].setEnabled(false);
		}

		state[numChoices] = selectAll.isEnabled();
		state[numChoices + 1] = deselectAll.isEnabled();

		selectAll.setEnabled(false);
		deselectAll.setEnabled(false);

		// Loop through children
		for (j = 0, k = 0; j < childCnt; j++) {

			InstallNodeProxy child = parent.getDisplayableChild(j);

			if (child == null) {
				break;
			}

			if (((InstallNode) child).choiceFlag()) {
				continue;
			}

			//Displayable nodes in Choice Panel are Products and Bundles only.
			//Do we need to set selected state of the others to false, since
			//they have no GUI rep?
			if (!((child instanceof InstallProduct) || (child instanceof InstallBundle)))
				continue;

			// tell child which are to consider themselves as selected (if any)
			// Set results for all.  Propagate selection UP the chain

			// That way, if the choice panel was skipped for this parent,
			// selected nodes will pass validation, and necessary children will
			// be installed.

			boolean selFlag = child.selected();
			boolean choicePanel = false;

			// Some children may not be seen on the Choice panel.
			// For these children, no validation can occur on the Choice panel
			String cName = child.getName();

			if (showChild(cName, unchangeableProducts)) {
				choicePanel = true;
				// k walks choices in the same order and with the same skips as setGridContents
				// used to fill it; any change to the skip rules there must be mirrored here.
				selFlag = choices[k++].isSelected();
				child.setSelected(selFlag);
			}

			// if the child is an InstallNode, then have it do any additional
			// processing much like it would have done if a conditional had
			// returned false.  If returns false, then stay on this panel.
			if (!((InstallNode) child).nodeValidateSelectionState(selFlag, choicePanel)) {
				result = false;
				break;
			}
		}

		// Controls are restored only on failure; on success they stay disabled because the panel
		// is being left.
		if (!result) {
			for (i = 0; i < numChoices; i++) {
				choices[i].setEnabled(state[i]);
			}
			selectAll.setEnabled(state[numChoices]);
			deselectAll.setEnabled(state[numChoices + 1]);
		}

		pw.dispose();
		return result;
	}

	public void actionPerformed(ActionEvent ae) {

		Object obj = ae.getSource();
		int children = 0;
		Integer iCount = null;

		if (obj == selectAll) {
			for (int iCnt = 0; iCnt < numChoices; iCnt++) {
				iCount = (Integer) choiceTable.get(choices[iCnt].getText());
				children = iCount.intValue();
				if (children >= childCnt) break;

				InstallNodeProxy child = parent.getDisplayableChild(children);

				if (child.changeable())
					choices[iCnt].setSelected(true);
			}
		} else if (obj == deselectAll) {
			for (int iCnt = 0; iCnt < numChoices; iCnt++) {
				iCount = (Integer) choiceTable.get(choices[iCnt].getText());
				children = iCount.intValue();

				if (children >= childCnt)
					break;

				InstallNodeProxy child = parent.getDisplayableChild(children);

				if (child.getParentNNL(parent).optional()) {
					if (child.changeable())
						choices[iCnt].setSelected(false);
				}
			}
		} else if (obj == haveDisk) {
			// Guards against opening a second browser while one is already showing.
			if (displayedBrowser)
				return;

			displayedBrowser = true;
			//Browse for template file

			FileLocation file = clickedBrowseButton();

			displayedBrowser = false;

			if (file == null) return;

			String fileName = file.getLocalPath();
            String strPath;

			//Check validity of path and template.  If ok, readFile.  Else, error.
			// Some rudimentary validation checks on xtract file.
			ResponseFile xtractFile;
			String zipLoc;

			try {
				// clickedBrowseButton only returns .ni files, so this always runs: the template
				// name is kept and the path is cut back to its directory.
				if (fileName.endsWith(".ni") || fileName.endsWith(".NI")) {
					templateName = file.getLastName();
					file.removeLastElement();
				}
				strPath = file.getLocalPath();

                fileName = strPath + Util.getFileSeparator() + templateName;
				xtractFile = new ResponseFile(fileName);
				xtractFile.initialize(false, true);
			} catch (Exception ex) {
				return;
			}

			zipLoc = validateRspFile(xtractFile);
			if (zipLoc == null)
				return;

			searchForZips(strPath + Util.getFileSeparator() + zipLoc, "c:\\ni~jdoe3\\ni\\data\\temp", true);

			Driver drvr = Driver.getInstance();
			drvr.resetShippingProfile("temp\\data\\OEM");

			onTop(true);
			//Display choices
			return;

		}
	}

	/**
	 * Returns the ZipLocation value, or null after a warning when it is missing, InstallType is
	 * missing, or InstallType is anything but Product. Comparisons ignore case.
	 */
	public String validateRspFile(ResponseFile xtractFile) {

		//See if template is xtract file.  If not, show error.
		String zipLoc = xtractFile.getString("Initialization", "ZipLocation");
		if (zipLoc == null) {
			new MessageBox(ToolKit.getDefaultToolKit().getDriverUI()
					, mf.getMessage("Driver.WarningTitle")
					, mf.getMessage("ChoicePanel.ZipPathError")
					, 3, 0);
			return null;
		}

		//See if installtype=pattern.  Tell user to go to Pattern Installation.
		String installType = xtractFile.getString("Initialization", "InstallType");
		if (installType == null) {
			new MessageBox(ToolKit.getDefaultToolKit().getDriverUI()
					, mf.getMessage("Driver.WarningTitle")
					, mf.getMessage("ChoicePanel.ZipPathError")
					, 3, 0);
			return null;
		}

		// Pattern gets its own message pointing the user to Pattern installation.
		if (installType.equalsIgnoreCase("Pattern")) {
			new MessageBox(ToolKit.getDefaultToolKit().getDriverUI()
					, mf.getMessage("Driver.WarningTitle")
					, mf.getMessage("ChoicePanel.GoToPattern")
					, 3, 0);
			return null;
		}

		//Check for correct install type.
		if (!installType.equalsIgnoreCase("Product")) {
			new MessageBox(ToolKit.getDefaultToolKit().getDriverUI()
					, mf.getMessage("Driver.WarningTitle")
					, mf.getMessage("ChoicePanel.InstallTypeError")
					, 3, 0);
			return null;

		}

		return zipLoc;
	}

	/**
	 * Shows a wait cursor while browsing. Returns the location only for a .ni or .NI file; any
	 * other pick warns and returns null, and an exception returns null with no message.
	 */
	private FileLocation clickedBrowseButton() {
		FileLocation f = new FileLocation("c:\\ni", new LoginPrompter()
				, new DiskPrompter(), this);

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		Browser b = new Browser(f, ToolKit.getDefaultToolKit().getDriverUI()
				, mf.getMessage("NiSetup.BrowserTitle"), true);
		b.browse();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		String fileName = f.getLocalPath();
		try {
			if ((fileName.endsWith(".ni") || fileName.endsWith(".NI"))) return f;
			new MessageBox(ToolKit.getDefaultToolKit().getDriverUI()
					, mf.getMessage("Driver.WarningTitle")
					, mf.getMessage("NiSetup.SelectLocation")
					, 3, 0);
		} catch (Exception ex) {
			return null;
		}

		return null;
	}

	/**
	 * Containers always qualify so the user can move through folders; files qualify only with a
	 * .ni or .NI ending, so a mixed case such as .Ni is rejected.
	 */
	public boolean qualify(Browsable file, String type) throws InstallException {
		boolean valid = false;
		String fileType = file.getType(type);

		if (file.isContainer(type))
			valid = true;

		if (fileType.equalsIgnoreCase("File")) {
			if (type.endsWith(".ni") || type.endsWith(".NI"))
				valid = true;
		}
		return valid;
	}

	/**
	 * Returns an empty string for a null or empty name or when the file cannot be read.
	 */
	public String getQualifierDescription(String qualifier) {

		if ((qualifier == null) || (qualifier.equals(""))) {
			return "";
		}

		ResponseFile rsp = new ResponseFile(qualifier);
		if (rsp == null) return "";
		try {
			rsp.initialize(false, true);
		} catch (Exception ex) {
			return "";
		}

		return rsp.getDescription();
	}

	public void itemStateChanged(ItemEvent ie) {
		Object obj;
		Integer is;

		obj = ie.getSource();

		if (obj instanceof JCheckBox) {
			is = (Integer) choiceTable.get(((JCheckBox) obj).getText());
			InstallNodeProxy child = parent.getDisplayableChild(is.intValue());
			NNLProxy nnl = child.getParentNNL(parent);
			// Reverts the click on boxes that may not change. Radio buttons are not checked here.
			if (!child.changeable() || !nnl.optional()) {
				// revert the toggle for items that may not be changed
				boolean selcted = ((JCheckBox) obj).isSelected();
				((JCheckBox) obj).setSelected(!selcted);
			}
		}
	}

	public void keyPressed(KeyEvent ke) {
		super.keyPressed(ke);
	}

	private void setDescription(Object obj) {
		Integer is;

		// Only checkboxes show a description, so radio groups leave the box empty.
		if (obj instanceof JCheckBox) {
			is = (Integer) choiceTable.get(((JCheckBox) obj).getText());
			int children = is.intValue();
			// Indexes past the current child count are ignored.
			if (children >= childCnt) return;

			setDescriptionText(is);
		}
	}

	private void setDescriptionText(int is) {

		InstallNodeProxy child = parent.getDisplayableChild(is);
		descriptionLabel.setText(child.getLongDescription() + "\n");

	}

	private void clearDescription() {
		descriptionLabel.setText("");
	}

	public void focusGained(FocusEvent fe) {

		Object obj = fe.getSource();
		setDescription(obj);
	}

	public void focusLost(FocusEvent fe) {
	}

	/**
	 * Splits on tabs, newlines, spaces and commas; for example "a, b\tc" gives {"a", "b", "c"}.
	 */
	private String[] parseConstraints(String constraints) {
		StringTokenizer tz;
		String[] parsedConstraints = null;
		int i = 0;

		try {
			tz = new StringTokenizer(constraints, "\t\n ,");
			parsedConstraints = new String[tz.countTokens()];
			while (tz.hasMoreTokens()) {
				parsedConstraints[i] = new String(tz.nextToken());
				i++;
			}
			return parsedConstraints;
		} catch (NoSuchElementException nse) {
			nse.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns false when the name matches an entry of the list, ignoring case. A null list shows
	 * every child.
	 */
	private boolean showChild(String child, Vector changeableProducts) {
		if (changeableProducts == null) {
			return true;
		}

		for (int i = 0; i < changeableProducts.size(); ++i) {
			if (((String) changeableProducts.elementAt(i)).equalsIgnoreCase(child)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Reads the Non-Changeable Products key of the Selected Nodes section. When either is absent
	 * the list stays null and every child is shown.
	 */
	private void readResponseFile() {
		ResponseFile file = ToolKit.getDefaultToolKit().getResponseFile();
		String unchangeableProds = null;

		if (file != null) {
			unchangeableProds = file.getString("Selected Nodes"
					, "Non-Changeable Products");
			if (unchangeableProds != null) {
				unchangeableProducts = Util.createList(unchangeableProds);
			}
		}
	}

	/**
	 * Unzips every entry whose name ends in .zip, in any case. Errors are printed, not thrown, and
	 * the first one also skips the remaining zips because the catch is outside the loop.
	 */
	public void searchForZips(String search, String copyTo, boolean force) {
		System.out.println("SearchForZips search " + search + " copy to " + copyTo);
		try {
			FileLocation file;
			file = new FileLocation(search);
			Enumeration contents = file.list();
			ZipEngine zip = new ZipEngine();
			System.out.println("Searching for zips in " + search);
			//Enumerate zips and copy them over.
			while (contents.hasMoreElements()) {
				String name = (String) contents.nextElement();
				if (name.toUpperCase().endsWith(".ZIP")) {
					System.out.println("Found a zip " + name);
					zip.unZip(name, copyTo, file, force);
				}
			}
		} catch (Exception ex) {
			//A zip file may fail:  Soft-failure
			ex.printStackTrace();
		}
	}

	/**************************************************************************
	 * List Object
	 **************************************************************************/
	static class ListObject extends JPanel {

		private final ChoicePanel this$0;
		JToggleButton cb;
		JLabel ds;

		public ListObject(ChoicePanel paramChoicePanel, JToggleButton ch, String desc) {
			this$0 = paramChoicePanel;
			cb = null;
			ds = null;
			setLayout(new BorderLayout(6, 6));
			cb = ch;
			ds = new JLabel(desc);
			ds.setFont(Driver.getInstance().getFont());
			add(cb, "Center");
			add(ds, "East");
		}

		/**
		 * Forwards the state to the toggle and the label; the panel's own enabled flag is left
		 * unchanged.
		 */
		public void setEnabled(boolean enabled) {
			if (cb != null) {
				cb.setEnabled(enabled);
			}

			if (ds != null) {
				ds.setEnabled(enabled);
			}
		}

		public Insets getInsets() {
			// Five pixels at each side and one at the bottom between rows.
			return new Insets(0, 5, 1, 5);
		}
	}
}
