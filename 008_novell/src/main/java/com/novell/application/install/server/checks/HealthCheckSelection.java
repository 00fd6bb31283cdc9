/*
 * Builds a wizard panel that lists health checks as check boxes so the user can choose which ones
 * to run. The constructor takes the displayable HealthCheckInfo list from the parent node and
 * keeps only the checks of the requested type. onTop creates the components once through
 * initialize, then rebuilds the check boxes from each check's selected flag every time the panel
 * is shown. Select All, Deselect All and the focus and mouse handlers act on those boxes. onNext
 * copies their states back into the HealthCheckInfo objects by position.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

/**
 * | Class name:  HealthCheckSelection
 * |
 * | This panel contains the components necessary to select the health
 * | checks to run.
 * |
 */
public class HealthCheckSelection extends PropertyPanel
implements FocusListener, ActionListener, MouseListener {
	/**
	 * Number of check boxes in choices. It is set from infoList's size in setGridContents and
	 * stays zero until the grid is first built.
	 */
	int numChoices;
	public JToggleButton choices[];
	/**
	 * Maps each check box's label, the check name, to its index in infoList and choices. If two
	 * checks share a name, the later index wins: names A, B, A map A to 2.
	 */
	Hashtable choiceTable;
	MultiLineFocusLabel label;
	HealthCheckNode parent;
	JScrollPane gridScroll;
	JPanel grid;
	FeButton selectAll;
	FeButton deselectAll;
	PropertiesMsgFile mf;
	PropertiesMsgFile hcmf;
	private DescriptionPanel descriptionBox = null;
	private MultiLineLabel descriptionLabel = null;
	/**
	 * Pixels moved per scroll-bar unit, in both directions, in the grid's scroll pane.
	 */
	private static final int SCROLL_INCREMENT = 28;

	/**
	 * Same values that HealthCheckInfo.getType returns for NETWORK and LOCAL checks. LOCAL_NETWORK
	 * means every displayable check is shown without filtering.
	 */
	private static final int NETWORK = 102;
	private static final int LOCAL = 103;
	private static final int LOCAL_NETWORK = 104;
	boolean selectType;

	@SuppressWarnings("unchecked")
	Vector listObj = new Vector(8,3);

	Vector majorList;	// vector of all of the object
	Vector infoList;
	/**
	 * Set by initialize so that its components are created only once.
	 */
	boolean init = false;

	/**
	* HealthCheckSelection constructor.
	*
	* @param p The parent node
	* @param type The type of health checks to show
	*/
	public HealthCheckSelection(HealthCheckNode p, int type) {

		super("", "HealthCheckSelection.html", "hcSelection");

		String title;
		// With no parent node the constructor stops here, leaving parent, both message files and
		// both lists unset.
		if(p == null)
			return;
		parent = p;

		mf = ToolKit.getDefaultToolKit().getMsgFile();
		hcmf = new PropertiesMsgFile(new InstallLocale(),
									"HealthCheck");

		// Picks the panel title from the HealthCheck message file by type. Any type other than
		// NETWORK or LOCAL gets the general title.
		if (type == NETWORK) {
			title = hcmf.getMessage("HealthCheckSelectionNetwork.title");
			setTitle(title);
		} else if (type == LOCAL) {
			title = hcmf.getMessage("HealthCheckSelectionLocal.title");
			setTitle(title);
		} else {
			title = hcmf.getMessage("HealthCheckSelection.title");
			setTitle(title);
		}

		/*
		majorList holds all displayable health checks; infoList only
		those of the requested type.
		*/
		majorList = parent.getDisplayableHealthCheckInfoList();

		// Type 103 keeps only the LOCAL checks. Type 104 uses the full list itself rather than a
		// copy, so infoList and majorList are then the same Vector.
		if (type != LOCAL_NETWORK) {
			infoList = separateType(majorList, type);
		} else {
			infoList = majorList;
		}
	}

	/**
	 * handle action events
	 */
	public void actionPerformed(ActionEvent ev)
	{
		Object src = ev.getSource();
		Integer num;
		int i = 0;

		// handle buttons
		if(src == selectAll) {
			for(i=0; i<numChoices;i++) {
				// Looks up each box's label in choiceTable. An index at or past numChoices ends
				// the loop and leaves the remaining boxes unchanged. This relies on
				// setGridContents having built choices.
				num = (Integer) choiceTable.get(choices[i].getText());
				if(num.intValue() >= numChoices)
					return;
				else
					choices[i].setSelected(true);
			}
			return;
		} else if(src == deselectAll) {
			// Same walk as Select All, but it clears each box instead.
			for(i=0; i<numChoices;i++) {
				num = (Integer) choiceTable.get(choices[i].getText());
				if(num.intValue() >= numChoices)
					return;
				else
					choices[i].setSelected(false);
			}
			return;
		} 
	}

		/**
		* Clear the Description Text area
		*/
		private void clearDescription()
		{
			descriptionLabel.setText("");
		}

		/**
		* focusGained - when a label gains focus, make
		* the description label display its description
		*/
		public void focusGained(FocusEvent e)
		{
			// Set the Description box
			Object src = e.getSource();
			// Only check boxes change the text; setDescription ignores any other source.
			setDescription(src);
		}

		/**
		* focusLost - when a label loses focus
		* clear the description label
		*/
		public void focusLost(FocusEvent e) {
			descriptionLabel.setText("");
		}

		public void initialize()
		{
			// Creates the label, scrolling grid, description box and buttons once. The check boxes
			// themselves are added later by setGridContents.
			if(!init) {
				init = true;
				int num;
				num = infoList.size();
				label = new MultiLineFocusLabel(hcmf.getMessage("HealthCheckSelection.SelectLabel"));
				
				label.setFont(font);
				grid = new JPanel();
				grid.setOpaque(false);
				gridScroll = new JScrollPane(grid);
				gridScroll.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
				gridScroll.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
				gridScroll.setOpaque(false);

				// set up description box
				descriptionLabel = new MultiLineLabel();
				descriptionLabel.setFont(font);
				descriptionBox = new DescriptionPanel(mf.getMessage("Column.Description"),descriptionLabel);
				descriptionBox.setFont(font);
				descriptionBox.setBackground(Color.white);

				selectAll = new FeButton(mf.getMessage("FeButton.SelectAll", "Select All"));
				deselectAll = new FeButton(mf.getMessage("FeButton.DeselectAll", "Deselect All"));
				selectAll.addActionListener(this);
				deselectAll.addActionListener(this);
				String s1 = selectAll.getText();
				String s2 = deselectAll.getText();

				String cstrings;
				// The two layouts differ only in which button the description box's right edge is
				// tied to: the one with the longer label. With "Select All" (10 characters) and
				// "Deselect All" (12), the else branch ties it to DeselectAll.
				if (s1.length() > s2.length())
				{
					cstrings="MessagePanel.top=form.top,"
					+ "MessagePanel.bottom=form.top+20,"
					+ "MessagePanel.left=form.left+20,"
					+ "MessagePanel.right=form.right-20,"

					+"GridWrapper.top=MessagePanel.bottom,"
					+"GridWrapper.right=form.right-20,"
					+"GridWrapper.left=form.left+20,"
					+"GridWrapper.bottom=form.bottom-100,"

					+"DescriptionBox.top=GridWrapper.bottom+5,"
					+"DescriptionBox.right=SelectAll.left-10,"
					+"DescriptionBox.left=form.left+20,"
					+"DescriptionBox.bottom=form.bottom-5,"

					+"SelectAll.right=form.right-20,"
					+"SelectAll.top=DescriptionBox.top+12,"
					+"DeselectAll.right=SelectAll.right,"
					+"DeselectAll.top=SelectAll.bottom+5";

				}
				else
				{
					cstrings="MessagePanel.top=form.top,"
					+ "MessagePanel.bottom=form.top+20,"
					+ "MessagePanel.left=form.left+20,"
					+ "MessagePanel.right=form.right-20,"

					+"GridWrapper.top=MessagePanel.bottom,"
					+"GridWrapper.right=form.right-20,"
					+"GridWrapper.left=form.left+20,"
					+"GridWrapper.bottom=form.bottom-100,"

					+"DescriptionBox.top=GridWrapper.bottom+5,"
					+"DescriptionBox.right=DeselectAll.left-10,"
					+"DescriptionBox.left=form.left+20,"
					+"DescriptionBox.bottom=form.bottom-5,"

					+"SelectAll.right=form.right-20,"
					+"SelectAll.top=DescriptionBox.top+12,"
					+"DeselectAll.right=SelectAll.right,"
					+"DeselectAll.top=SelectAll.bottom+5";

				}

				// The names passed to add must match the names used in the constraint string so
				// that XmFormLayout can place each component.
				setLayout(new XmFormLayout(cstrings));
				add("MessagePanel", label);
				add("GridWrapper", gridScroll);
				add("DescriptionBox", descriptionBox);
				add("SelectAll", selectAll);
				add("DeselectAll", deselectAll);

			} 
	}

		/**
		* Process key events
		*/
		public void keyPressed (KeyEvent e)
		{
			// Check boxes register this panel as their key listener, so key presses on them reach
			// the superclass handling.
			super.keyPressed(e);
		}

		public void mouseClicked(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
			// Hovering over a check box shows its description, just as giving it focus does.
			Object src = e.getSource();
			setDescription(src);
		}

		public void mouseExited(MouseEvent e) {}
		public void mousePressed(MouseEvent e) {}
		public void mouseReleased(MouseEvent e){}

		/**
		* User selected Next; stores each check box state in its health check
		*
		* @return true
		*/
		public boolean onNext()
		{
			boolean retCode = true;

		// Pairs infoList entry i with choices[i]. This holds because setGridContents builds
		// choices from infoList in the same order. onTop must have run first, or choices is null.
		for(int i = 0; i < infoList.size(); i++)
		{
			HealthCheckInfo obj = (HealthCheckInfo)infoList.elementAt(i);
			boolean set = choices[i].isSelected();
			obj.setSelected(set);
		}
		return retCode;
	}

		/**
		* Anything that needs to be done on the display of the panel is done here
		*
		* @param dir, boolean which direction the panel is heading
		*
		*/
		public void onTop(boolean dir)
		{
			// Builds the components on first display. It then rebuilds the check boxes every time,
			// so they show the selected flags that onNext last stored.
			if(!init)
			{initialize();
		System.out.println("HealthCheckSelection.onTop:initialize has not been called, calling");
	}
			setGridContents();

		}

		/**
		 * Returns a new Vector holding, in their original order, the entries whose getType equals
		 * tType. An empty input gives an empty result.
		 */
		private Vector separateType(Vector iList, int tType)
		{
			Vector tList = new Vector();
			HealthCheckInfo obj;

			for(int i = 0; i < iList.size(); i++)
			{
				obj = (HealthCheckInfo)iList.elementAt(i);
				if(obj.getType() == tType)
				{
					tList.addElement(obj);
				}
			}
			return tList;
		}

		/**
		* Shows the description of the given check box
		*/
		private void setDescription(Object src)
		{
			Integer num;
			if(src instanceof JCheckBox)
			{
				// Maps the box back to its infoList index through its label before showing that
				// entry's description.
				num = (Integer) choiceTable.get(((JCheckBox)src).getText());
				if(num.intValue() >= numChoices)
					return;
				else {
					setDescriptionText(num.intValue());
				}
			}
		}

		private void setDescriptionText(int num) {
			HealthCheckInfo obj = (HealthCheckInfo)infoList.elementAt(num);
			descriptionLabel.setText(obj.getDescription() + "\n");
		}

		/**
		* setGridContents - This creates a set of check button
		*  in the panel with their descriptions
		*
		*/
		@SuppressWarnings("deprecation")
		public void setGridContents()
		{

			HealthCheckInfo obj = null;
			boolean selected = false;

			//load the gird
			grid.removeAll();
			System.out.println("HealthCheckSelection.setGridContents:1numChoice="+numChoices);
			// numChoices is refreshed only here, so the button handlers and setDescription see the
			// current count only after this call.
			numChoices = infoList.size();
			System.out.println("HealthCheckSelection.setGridContents:2numChoice="+numChoices);
			ButtonGroup bgroup = new ButtonGroup();
			choices = new JCheckBox[numChoices];
			choiceTable = new Hashtable();
			// Uses at least 12 rows so each row keeps the same height. For example, 3 checks still
			// get a 12-row grid with 9 rows empty, while 15 checks get 15 rows.
			if (numChoices < 12) {
				grid.setLayout(new GridLayout(12,1,0,0));
				System.out.println("HealthCheckSelection.setGridContents:-) Grid of 12");
			} else {
				grid.setLayout(new GridLayout(numChoices,1,0,0));
				System.out.println("HealthCheckSelection.setGridContents: Grid of "+numChoices);
			}

			for(int i = 0; i < infoList.size(); i++)
			{
				obj = null;
				selected = false;;
				obj = (HealthCheckInfo)infoList.elementAt(i);
				if(obj == null)
					System.out.println("HealthCheckSelection.setGridContent:item is null");
				if(choiceTable == null)
					System.out.println("HealthCheckSelection.setGridContent:choiceTable is null");
				descriptionLabel.setText("");
				// Index i ties together the name, the check box and the infoList entry for later
				// lookups by label.
				choiceTable.put(obj.getName(),new Integer(i));
				selected = obj.getSelected();
				System.out.println("HealthCheckSelection.setGridContents:adding item to choices row="+i);
				// Each box starts from the check's stored selected flag. Its accessible name joins
				// the check name and its description.
				choices[i] = new JCheckBox(obj.getName(), selected);
				choices[i].getAccessibleContext().setAccessibleName(obj.getName() + "  " +obj.getDescription());
				// The panel listens for focus, key and mouse events on each box to drive the
				// description box and key handling.
				choices[i].addFocusListener(this);
				choices[i].addKeyListener(this);
				choices[i].addMouseListener(this);
				choices[i].setFont(font);
				ListObject lobj = new ListObject(this,choices[i]);
				listObj.addElement(lobj);
				grid.add(lobj);
			}
		}

		/**
		* class ListObject
		* JPanel that holds a single JToggleButton
		*/

		static class ListObject extends JPanel
		{
			private final HealthCheckSelection owner;

			JToggleButton cb;
			/**
			 * Wraps one toggle button in a white panel with a BorderLayout that has 6-pixel gaps.
			 * The button's font is replaced by the toolkit default, which overrides the font set
			 * in setGridContents.
			 */
			public ListObject(HealthCheckSelection owner,JToggleButton cb1)
			{

				this.owner = owner;
				cb = null;
				ToolKit tk = ToolKit.getDefaultToolKit();
				setLayout(new BorderLayout(6,6));
				cb = cb1;

				cb.setFont(tk.getFont());
				setBackground(Color.white);
				add(cb,BorderLayout.CENTER);
			}
		}

	}
