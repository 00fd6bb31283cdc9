/*
 * Builds a wizard page that lists a Filter's items as check boxes, or as radio buttons in one
 * group when the filter is single-valued, and keeps the Next button enabled only while the current
 * selection is acceptable. The constructor reads the filter's items, icons and messages, wraps
 * each toggle in a ListObject, and lays the rows out in a scrolling grid beside a message label
 * and a description panel. Focus and mouse events update the description text from the item under
 * the pointer or focus, and fall back to a selected item's description when the pointer leaves.
 * When Next is pressed, onNext copies every toggle's state back into the filter items, asks linked
 * containers to re-evaluate their filters if anything changed while the current section is 2, and
 * warns when a required choice is missing.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeCheckbox;
import com.novell.application.install.ui.FeRadiobox;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

/**
* FilterUI is a PropertyPanel that displays a list of options in which to
* filter.
*/

public class FilterUI extends PropertyPanel implements ItemListener, MouseListener, FocusListener
{
	/**
	 * Row wrapper for one toggle in the grid; listTable maps each toggle to its wrapper so
	 * focusGained can find the row's position for scrolling.
	 */
	class ListObject extends JPanel
	{
		JToggleButton cb = null;

		public ListObject(JToggleButton check_Box)
		{
			super();
			setLayout(new BorderLayout(6, 6));
			cb = check_Box;
			add(cb, BorderLayout.CENTER);
		}

		/**
		 * Enables or disables only the wrapped toggle, leaving the panel's own enabled state
		 * untouched; a null toggle is ignored.
		 */
		public void setEnabled(boolean value)
		{
			if (cb != null)
			{
				cb.setEnabled(value);
			}
		}

		/**
		 * Gives each row 5 pixels of padding left and right and 1 below, which is the only spacing
		 * between rows since the grid's GridLayout uses zero gaps.
		 */
		public Insets getInsets()
		{
			return new Insets(0, 5, 1, 5);
		}

	} // end of class ListObject

	private final static String FILTER_ITEM_GIF_FILE = "fltri.gif";
	private final static String FILTER_GIF_FILE = "fltr.gif";

	private ZipImage zipimg = null;
	private Image filterItemImage;
	private Image filterImage;

	/**
	 * Read once in init; every loop over checkBoxes or radioBoxes runs up to this bound.
	 */
	private int numberOfItems;

	private Filter filterReference;

	/**
	 * Recomputed by buildList, onTop and itemStateChanged, then pushed to the inherited ppm.
	 */
	private boolean nextButtonEnabled = false;

	private PropertiesMsgFile mf;

	private int osType;

	private MultiLineLabel filterMessageLabel = new MultiLineLabel();

	/**
	 * Only one of these arrays is built, chosen by multiValued in buildList; the other stays null.
	 */
	private FeCheckbox checkBoxes[];
	private FeRadiobox radioBoxes[];

	private Hashtable listTable;
	/**
	 * Row index of the item whose description is shown, taken from the toggle's stored row in
	 * setDescription.
	 */
	private int checkIndex;

	private boolean choiceRequired;

	private JPanel grid = new JPanel();
	private JScrollPane gridScroll = new JScrollPane(grid);
	private DescriptionPanel descriptionBox;
	private MultiLineLabel descriptionLabel = new MultiLineLabel();

	/**
	 * Starts as true but is overwritten from the filter in buildList, and forced back to true when
	 * the filter has exactly one item.
	 */
	boolean multiValued = true;

	/**
	 * Pixels moved per arrow click, set on both scroll bars in init.
	 */
	private final static int SCROLL_INCREMENT = 28;

	/**
	* Creates a FilterUI panel.
	*
	* @param filter the filter whose items are listed
	* @see Filter
	*/
	public FilterUI(Filter filter, String help, String title, String message)
	{
		// The order matters: init loads numberOfItems, choiceRequired and the layout before
		// buildList creates the rows, and addComponents places the panels last.
		super(help, title, message);
		listTable = new Hashtable();

		init(filter);

		buildList();

		addComponents();
	}

	private void init(Filter filter)
	{
		addFocusListener(this);

		osType = Util.getOStype();
		this.filterReference = filter;

		ToolKit tk = new ToolKit();
		setHelpFile(tk.getFilterScreenHelp());

		mf = tk.getMsgFile();

		descriptionBox =
			new DescriptionPanel(
				mf.getMessage("Filter.Description"),
				descriptionLabel);

		choiceRequired = this.filterReference.getChoiceRequired();

		zipimg = new ZipImage();

		// get any icons that will be used
		filterItemImage = zipimg.getImage(FILTER_ITEM_GIF_FILE);
		// Icon lookup falls back in three steps: the filter's own icon file from the image
		// archive, then the same name through the AWT toolkit, then the default filter icon.
		filterImage = zipimg.getImage(this.filterReference.getIconFileName());

		if (filterImage == null)
			filterImage =
				Toolkit.getDefaultToolkit().getImage(
					this.filterReference.getIconFileName());

		// try to load the filter image from the default jar.
		if (filterImage == null)
			filterImage = zipimg.getImage(FILTER_GIF_FILE);

		filterMessageLabel.setText(this.filterReference.getFilterMessage());

		filterMessageLabel.setFont(font);

		numberOfItems = this.filterReference.getFilterItemsCount();

		String primaryPanelConstraints =
			mf.getMessage("Filter.PrimaryConstraints");
		// The panel's form layout takes its constraint string from the message file rather than
		// from code.
		setLayout(new XmFormLayout(primaryPanelConstraints));

		gridScroll.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		gridScroll.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
	}

	private void buildList()
	{
		multiValued = filterReference.getMultiValued();

		// With exactly one item, Next starts enabled and the item is shown as a check box even
		// when the filter is single-valued.
		if (numberOfItems == 1)
		{
			nextButtonEnabled = true;
			if (!multiValued)
				multiValued = true;
		}

		// At least 12 grid rows are kept so a short list stays packed at the top instead of
		// stretching; for example 3 items still use a 12-row grid, while 20 items use 20 rows.
		if (numberOfItems < 12)
			grid.setLayout(new GridLayout(12, 1, 0, 0));
			// The borders are taken care of in the ListObject.
		else
			grid.setLayout(new GridLayout(numberOfItems, 1, 0, 0));

		if (multiValued == true)
		{
			checkBoxes = new FeCheckbox[numberOfItems];

			for (int i = 0; i < numberOfItems; i++)
			{
				checkBoxes[i] = new FeCheckbox(
						filterReference.getFilterItems(i).getItemLabel(),
						filterReference.getFilterItems(i).getIsSelected(), i);

				checkBoxes[i].addItemListener(this);
				checkBoxes[i].addMouseListener(this);
				checkBoxes[i].addFocusListener(this);
				checkBoxes[i].addKeyListener(this);
				checkBoxes[i].setFont(font);

				// Next starts enabled if any box is preselected, or at once if no choice is
				// required.
				if (checkBoxes[i].isSelected() || !choiceRequired)
					nextButtonEnabled = true;

				ListObject lo = new ListObject(checkBoxes[i]);
				listTable.put(checkBoxes[i], lo);

				grid.add(lo);

			}

		}
		else
		{
			// One ButtonGroup makes the radio buttons mutually exclusive.
			ButtonGroup group = new ButtonGroup();

			radioBoxes = new FeRadiobox[numberOfItems];

			for (int i = 0; i < numberOfItems; i++)
			{
				radioBoxes[i] = new FeRadiobox(
						filterReference.getFilterItems(i).getItemLabel(),
						filterReference.getFilterItems(i).getIsSelected(), i);

				radioBoxes[i].addItemListener(this);
				radioBoxes[i].addFocusListener(this);
				radioBoxes[i].addMouseListener(this);
				radioBoxes[i].addKeyListener(this);
				radioBoxes[i].setFont(font);

				group.add(radioBoxes[i]);
				// Set for each radio row whatever its selection; onTop later recomputes it from
				// the actual selection.
				nextButtonEnabled = true;

				ListObject lo = new ListObject(radioBoxes[i]);
				listTable.put(radioBoxes[i], lo);

				grid.add(lo);
			}
		}

		descriptionLabel.setFont(font);
		// The description panel initially shows item 0's text.
		descriptionLabel.setText(
			filterReference.getFilterItems(0).getItemDescription());

		checkIndex = 0;

		// Only the check box list requests initial focus, on the first row.
		if (multiValued == true)
			checkBoxes[checkIndex].requestFocus();
	}

	/**
	 * Runs when the page is shown in either direction and recomputes Next: a check box list passes
	 * if any box is selected or no choice is required, while a radio list passes only when one
	 * button is selected.
	 */
	public void onTop(boolean direction)
	{
		super.onTop(direction);

		nextButtonEnabled = false;
		for (int i = 0; i < numberOfItems; i++)
		{
			if (multiValued)
			{
				if (checkBoxes[i].isSelected() || !choiceRequired)
					nextButtonEnabled = true;
			}
			else
			{
				if (radioBoxes[i].isSelected())
					nextButtonEnabled = true;
			}
		}

		ppm.setNextEnabled(nextButtonEnabled);
	}

	private void addComponents()
	{
		add("MessagePanel", filterMessageLabel);
		add("GridWrapper", gridScroll);

		add("DescriptionBox", descriptionBox);
	}

	/**
	 * Shows the description of the item whose toggle is given, using the row index stored in that
	 * toggle; any other source, such as the panel itself, leaves the text unchanged.
	 */
	private void setDescription(Object obj)
	{
		if (obj instanceof FeCheckbox)
		{
			checkIndex = ((FeCheckbox) obj).getRow();
			descriptionLabel.setText(
				filterReference.getFilterItems(checkIndex).getItemDescription());
		}
		else if (obj instanceof FeRadiobox)
		{
			checkIndex = ((FeRadiobox) obj).getRow();
			descriptionLabel.setText(
				filterReference.getFilterItems(checkIndex).getItemDescription());
		}
	}

	// Implement FocusListener methods
	public void focusGained(FocusEvent event)
	{
		setDescription(event.getSource());
		Object comp = event.getSource();

		setDescription(comp);
		// For a toggle, scrolls so its row is in view: if the row's top-left corner lies outside
		// the visible rectangle, the viewport is moved so that corner becomes the top-left of the
		// view.
		if (comp instanceof FeCheckbox || comp instanceof FeRadiobox)
		{
			Rectangle visibleRect = grid.getVisibleRect();

			// get the corresponding listobject for this component
			Object obj = listTable.get(comp);

			Point location = ((ListObject) obj).getLocation();

			if (!visibleRect.contains(location))
			{
				//set the view to ensure the location to the current focused comp.
				gridScroll.getViewport().setViewPosition(location);
			}
		}
	}

	/**
	 * Acts only when the filter itself is single-valued; since buildList forces multiValued on for
	 * a one-item list, the check box branch covers that case and the radio branch the rest, and
	 * the last selected item in order sets the text.
	 */
	public void focusLost(FocusEvent event)
	{
		if (filterReference.getMultiValued() == false)
		{
			for (int i = 0; i < numberOfItems; i++)
			{
				if (multiValued)
				{
					if (checkBoxes[i].isSelected())
						descriptionLabel.setText(
							filterReference
								.getFilterItems(i)
								.getItemDescription());
				}
				else
				{
					if (radioBoxes[i].isSelected())
						descriptionLabel.setText(
							filterReference
								.getFilterItems(i)
								.getItemDescription());
				}
			}
		}
	}

	// Override PropertyPanel method
	public void keyPressed(KeyEvent event)
	{
		// Delegates to PropertyPanel's key handling, which each toggle reaches through the
		// addKeyListener calls in buildList.
		super.keyPressed(event);
	}

	/**
	 * For check boxes Next is enabled unless a choice is required, in which case at least one box
	 * must be selected; for radio buttons one must be selected.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		Object obj = e.getSource();

		if (obj instanceof FeCheckbox)
		{

			nextButtonEnabled = true;

			if (choiceRequired)
			{
				if (multiValued)
				{
					nextButtonEnabled = false;
					for (int i = 0; i < numberOfItems; i++)
					{
						if (checkBoxes[i].isSelected())
							nextButtonEnabled = true;
					}
				}
			}
			ppm.setNextEnabled(nextButtonEnabled);
		}
		else if (obj instanceof FeRadiobox)
		{
			nextButtonEnabled = false;
			for (int i = 0; i < numberOfItems; i++)
			{
				if (radioBoxes[i].isSelected())
					nextButtonEnabled = true;
			}
			ppm.setNextEnabled(nextButtonEnabled);
		}
	}

	/**
	* Override from the base class.
	* Updates the Filter based on the
	* user's selection and passes control
	* back to the framework.
	*
	* @return true on success and false on failure
	*/
	public boolean onNext()
	{
		// Only when the base class accepts the page are the filter items updated and linked
		// containers notified.
		boolean result = super.onNext();
		if (result == true)
		{
			// When a choice is required, start from failure and let any selected toggle turn it
			// back to success; for example three unchecked boxes give false and the warning below.
			if (choiceRequired)
				result = false;

			//don't do the following code if nothing set to change
			boolean setChanged = false;

			for (int i = 0; i < numberOfItems; i++)
			{
				if (multiValued)
				{
					if (checkBoxes[i].isSelected())
						result = true;

					FilterItem fi = filterReference.getFilterItems(i);

					if (fi.getIsSelected() != checkBoxes[i].isSelected())
						setChanged = true;

					// Each item's stored state is overwritten with its toggle's state, selected or
					// not.
					fi.setIsSelected(checkBoxes[i].isSelected());
				}
				else
				{
					if (radioBoxes[i].isSelected())
						result = true;

					FilterItem fi = filterReference.getFilterItems(i);

					if (fi.getIsSelected() != radioBoxes[i].isSelected())
						setChanged = true;

					fi.setIsSelected(radioBoxes[i].isSelected());
				}
			}

			// let the containers linked to this filter re-evaluate their filters,
			// but only if the user's selections actually changed and
			// only if the current section is 2
			if ((setChanged == true)
				&& (ToolKit.getDefaultToolKit().getCurrentSection()
					== 2))
				try
				{
					// Looks up NFL objects in the profile by the attribute name filter and this
					// filter, and asks each node that is an InstallContainer to re-evaluate; other
					// nodes are skipped, and any exception ends the loop without a message.
					Enumeration e =
						filterReference.getMyProfile().findObjects(
							"com.novell.application.install.NFL",
							"filter",
							filterReference);
					while (e.hasMoreElements())
					{
						InstallNodeProxy node = ((NFL) e.nextElement()).getNode();
						if ((node != null) && (node instanceof InstallContainer))
						{
							((InstallContainer) node).evaluateFilters();

						}
					}
				}
				catch (Exception ex)
				{
				}
		}

		// Shown whenever result is false, including when the base class rejected the page; the
		// message names the filter's tab.
		if (!result)
		{
			// warn the user that an option has to be selected
			Object args[] = new Object[1];
			args[0] = filterReference.getTabName();
			new MessageBox(
				getParentFrame(),
				"Warning",
				mf.getMessage("Filter.SelectOption", args),
				3,
				0);
		}
		return result;
	}

	//MouseListener methods

	public void mouseEntered(MouseEvent e)
	{
		setDescription(e.getSource());
	}

	/**
	 * When the pointer leaves, shows the description of the first selected item, or keeps the
	 * current text if nothing is selected.
	 */
	public void mouseExited(MouseEvent e)
	{
		for (int i = 0; i < numberOfItems; i++)
		{
			if (multiValued)
			{
				if (checkBoxes[i].isSelected())
				{
					descriptionLabel.setText(
						filterReference
							.getFilterItems(i)
							.getItemDescription());
					break;
				}
			}
			else
			{
				if (radioBoxes[i].isSelected())
				{
					descriptionLabel.setText(
						filterReference
							.getFilterItems(i)
							.getItemDescription());
					break;
				}
			}
		}
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	/**
	 * Walks up the parent chain until it reaches a JFrame, which then owns the warning box.
	 */
	public JFrame getParentFrame()
	{
		Component parent = getParent();
		while ( !(parent instanceof JFrame) )
		{
			parent = parent.getParent();
		}
		return (JFrame) parent;
	}

} // End of FilterUI class
