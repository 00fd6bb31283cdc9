/*
 * Builds a wizard page of radio buttons, one per node listed under the "Patterns" keyword that
 * NodeData.initialize reads from products.def, and records the chosen node's id in the response
 * file. Each onTop rebuilds the grid and then preselects the button whose node id matches the
 * response file's "Selected Nodes"/"Patterns" entry, or else the first button. Focusing a button
 * shows its node's description under the grid; the row is found through choiceTable. onNext writes
 * the selected id and tells the Generator to show the choice page only for the id "CustomNetWare".
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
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

public class PatternPage extends PropertyPanel implements FocusListener, ItemListener
{
	/**
	 * numChoices and choices are only set by setGridContents, so onNext and readResponseFile need
	 * onTop to have run first.
	 */
	public int numChoices;
	public JRadioButton[] choices;
	/**
	 * Maps each button's text, which is the node name, to its row as an Integer; if two nodes
	 * share a name, the later row wins.
	 */
	Hashtable		choiceTable;
	JLabel title;
	MultiLineFocusLabel label;

	JScrollPane gridScroll;	// this is for patterns page
	JPanel grid;	// this is for the patterns page
	PropertiesMsgFile mf;

	private DescriptionPanel descriptionBox = null;
	private MultiLineLabel descriptionLabel = null;
	private final static int SCROLL_INCREMENT = 28;

	Vector listObj = new Vector(8,3);
	int childCnt = 0;
	ToolKit tk = ToolKit.getDefaultToolKit();
	Vector nodeList;
	Generator rspGen; // The Generator object

	public PatternPage(Generator gen)
	{
		super("", "Pattern.html", "patternPage");
		mf = tk.getMsgFile();

		rspGen = gen;
		setTitle(mf.getMessage("PatternPanel.Title"));
		initialize();
	}

	public void initialize()
	{
		label = new MultiLineFocusLabel(mf.getMessage("PatternPanel.SelectLabel"));
		label.setFont(super.font);
		grid = new JPanel();
		gridScroll = new JScrollPane(grid);
		gridScroll.getVerticalScrollBar().setUnitIncrement( SCROLL_INCREMENT );
		gridScroll.getHorizontalScrollBar().setUnitIncrement( SCROLL_INCREMENT );
		descriptionLabel = new MultiLineLabel();
		descriptionLabel.setFont(super.font);

		descriptionBox = new DescriptionPanel(mf.getMessage("Column.Description"), descriptionLabel);
		descriptionBox.setFont(super.font);
		// The message label is 20 units tall at the top, the grid fills from there to 100 above
		// the bottom, and the description box takes the rest after a 5 unit gap.
		String constraints = "MessagePanel.top=form.top,MessagePanel.bottom=form.top+20," +
								 "MessagePanel.left=form.left,MessagePanel.right=form.right," +
								 "GridWrapper.top=MessagePanel.bottom,GridWrapper.right=form.right," +
								 "GridWrapper.left=form.left,GridWrapper.bottom=form.bottom-100," +
								 "DescriptionBox.top=GridWrapper.bottom+5,DescriptionBox.right=form.right," +
								 "DescriptionBox.left=form.left,DescriptionBox.bottom=form.bottom";

		setLayout(new XmFormLayout(constraints));

		add("MessagePanel", label);
		add("GridWrapper", gridScroll);
		add("DescriptionBox", descriptionBox);
	}

	public void setGridContents()
	{
		// The first call loads and caches nodeList; the count is 0 when products.def or its
		// "Patterns" list can't be read.
		childCnt = getDisplayableChildCnt();

		numChoices = childCnt;

		grid.removeAll();
		ButtonGroup buttonGroup = new ButtonGroup();
		choices = new JRadioButton[numChoices];
		choiceTable = new Hashtable();

		// Fewer than 9 choices still get a 9-row grid, so rows keep one height: for 3 choices, 3
		// buttons plus 4 fillers fill 7 of the 9 rows in one column.
		if(numChoices < 9)
			grid.setLayout(new GridLayout(9, 0));
		else
			grid.setLayout(new GridLayout(numChoices, 0, 0, 0));

		boolean alreadySelected = false;

		for ( int row = 0; row < childCnt; row++)
		{
			// Buttons always start unselected; readResponseFile makes the selection after the grid
			// is built.
			boolean selected = false;

			NodeData child = getDisplayableChild(row);
			String name = child.getName();

			descriptionLabel.setText("");
			choiceTable.put(child.getName(), new Integer(row));
			choices[row] = new JRadioButton(child.getName(), selected);
			buttonGroup.add(choices[row]);
			String accessText =  child.getName() + "  " + child.getDescription();
			choices[row].getAccessibleContext().setAccessibleName(accessText);
			choices[row].addFocusListener(this);
			choices[row].addKeyListener(this);
			choices[row].addItemListener(this);
			choices[row].setFont(super.font);

			ListObject lobj = null;

			// For this name the row shows a plain label with the button's text in place of the
			// button, which stays in the group and in choiceTable but is not displayed.
			if (name.equalsIgnoreCase("Pre-Configured servers")) {
				JLabel text = new JLabel(choices[row].getText());
				text.addFocusListener(this);
				lobj = new ListObject (this, choices[row], text);
			} else
				lobj = new ListObject (this, choices[row], null);

			listObj.addElement(lobj);
			grid.add(lobj);
		}

		// Pads the grid to at least 7 rows with empty panels; nothing is added when there are 7 or
		// more choices.
		for ( int row = childCnt; row < 7; row++)
		{
			ListObject lobj = new ListObject (this, null, null);
			listObj.addElement(lobj);
			grid.add(lobj);
		}

		invalidate();
		validate();
	}

	public void onTop(boolean state)
	{
		// The grid is rebuilt before reading the response file, because readResponseFile selects
		// among the freshly created buttons.
		setGridContents();
		readResponseFile();
	}

	/**
	 * Called when a user clicks on next. Writes the selected pattern to the
	 * response file.
	 *
	 * @return True if the data in the panel was valid, false otherwise.
	 */
	public boolean onNext()
	{
      boolean retCode = true;
      int row;

      // The ButtonGroup lets at most one button be selected, so at most one id is written per
      // call.
      for ( row = 0; row < childCnt; row++)
		{
			if( choices[row].isSelected() )
			{
				NodeData child = getDisplayableChild(row);

				ResponseFile rf = rspGen.getResponseFile();
				if (rf != null)
					rf.putString("Selected Nodes", "Patterns", child.getID());

				boolean showChoice = child.getID().equalsIgnoreCase("CustomNetWare");
				rspGen.showChoicePage(showChoice);
				// Every pattern but "CustomNetWare" writes an empty "Products" entry in the
				// response file.
				if (!showChoice && rf != null) {
					// rf may be null here, so it is guarded as for the putString above.
					rf.putString("Selected Nodes", "Products", "");
				}
			}
		}
		return retCode;
	}

	public void	itemStateChanged(ItemEvent event)
	{
		Object src = event.getSource();

		// Only JCheckBox sources are handled, and the box is set back to the opposite of its new
		// state.
		if	( src instanceof JCheckBox )
		{
			Integer	row = (Integer)choiceTable.get(((JCheckBox)src).getText());
			boolean	state = ((JCheckBox)src).isSelected();
			((JCheckBox)src).setSelected(!state);
		}
	}

	/**
	 * Keyboard key pressed override
	 */
	public void keyPressed(KeyEvent event)
	{
		super.keyPressed(event);
	}

	/**
	 * Sets the description text based on the NodeData object that
	 * belongs to the given choice
	 *
	 * @param src the component whose description is shown
	 * @see #clearDescription
	 * @see #itemStateChanged
	 */
	private void setDescription(Object src)
	{
		// Sources that are not radio buttons, such as the label shown for "Pre-Configured
		// servers", change no description.
		if(src instanceof JRadioButton)
		{
         Integer	row = (Integer)choiceTable.get(((JRadioButton)src).getText());

			if( row.intValue() >= childCnt)
				return;

			setDescriptionText(row.intValue());
		}
		return;
	}

	/**
	 * Sets the description text
	 *
	 * @param row The row in the choices array that maps to the selected node
	 *
	 * @see #clearDescription
	 * @see #itemStateChanged
	 */
	private void setDescriptionText(int row)
	{
      NodeData child = getDisplayableChild(row);

      descriptionLabel.setText(child.getDescription() + "\n");
	}

	/**
	 * Clear the description text
	 *
	 * @see #setDescription
	 * @see #setDescriptionText
	 */
	private void clearDescription()
	{
		descriptionLabel.setText("");
	}

	public void focusGained(FocusEvent event)
	{
		Object src = event.getSource();

		setDescription(src);
	}

	public void focusLost(FocusEvent event)
	{
	}

	/**
	* Splits the constraints string into its separate tokens.
	*/
	private String[] parseConstraints(String constraintsString)
	{
		int i;

		try
		{
			// Tabs, newlines, spaces and commas all split tokens, so "a=b, c=d" gives the two
			// tokens "a=b" and "c=d".
			StringTokenizer st = new StringTokenizer(constraintsString, "\t\n ,");

         String[] constraints = new String[st.countTokens()];

			for (i = 0; st.hasMoreTokens(); i++)
				constraints[i] = new String(st.nextToken());

			return constraints;
		} catch (NoSuchElementException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public int getDisplayableChildCnt()
	{
		// A failed load leaves nodeList null, so each later call tries to load products.def again.
		if( nodeList == null)
				nodeList = NodeData.initialize("Patterns");

		if( nodeList == null )
			return 0;
		else
			return nodeList.size();
	}

	public NodeData getDisplayableChild(int i)
	{
		// An index out of range, or a missing list, gives an empty placeholder node whose name,
		// description and id are all "".
		if( nodeList != null && i < nodeList.size())
			return (NodeData)nodeList.elementAt(i);
		else
			return	new NodeData("","","","");
	}

	/**
	 * Panel for one grid row; given no item it is a blank spacer and cb stays null.
	 */
	static class ListObject extends JPanel
	{
		JToggleButton	cb;
		FeButton b;
		private final PatternPage owner;

		public ListObject(PatternPage owner, JToggleButton item, JLabel text)
		{
			this.owner = owner;
			cb = null;
			setLayout(new BorderLayout(0,0));

			if(item == null)
				return;

			cb = item;

			if(text == null)
				add(cb, BorderLayout.SOUTH);
			else
				add(text, BorderLayout.SOUTH);
		}

		public void setEnabled(boolean enabled)
		{
			// Only the toggle button is enabled or disabled; the panel's own state is left as it
			// is.
			if(cb !=null)
				cb.setEnabled(enabled);
		}

		public Insets getInsets()
		{
			// Five units on the left and right and one at the bottom keep rows slightly apart.
			return new Insets(0, 5, 1, 5);
		}
	}
	 private void readResponseFile() {
		boolean selected = false;
		ResponseFile rf = rspGen.getResponseFile();

		if (rf != null) {
			String tmp1 = rf.getString("Selected Nodes", "Patterns");
			if (tmp1 != null) {
				childCnt = getDisplayableChildCnt();
				for (int row = 0; row < childCnt; row++)
				{
					NodeData child = getDisplayableChild(row);
					// The id is matched ignoring case, and the first matching row is selected.
					if (child.getID().equalsIgnoreCase(tmp1)) {
						choices[row].setSelected(true);
						selected = true;
						break;
					}
				}
			}
		}

		// If we couldn't find one from the response file or there was no
		// response file available then choose the first by default.
		if (!selected && choices.length > 0)
			choices[0].setSelected(true);
	}
}
