/*
 * Builds an installer page that lists the "Products" nodes as checkboxes, each with its disk-space
 * figure, and records the user's picks in the response file under "Selected Nodes". Each time the
 * page comes on top, it reads the non-changeable product list (or writes a default one back),
 * rebuilds the grid with only the changeable products, and ticks boxes from the stored "Products"
 * list. Focusing a box shows that node's description, and the two buttons tick or clear the shown
 * boxes. On Next, selected and non-changeable nodes are each stored as "ALL" and joined into the
 * "Products" value, so the loops keep separate counters for node position and shown-box position.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ChoicePage extends PropertyPanel implements FocusListener,
		ActionListener {

	/**
	 * One checkbox per shown product, in display order; the array is sized to the full child
	 * count, so slots from numChoices upward stay null.
	 */
	public JCheckBox choices[];
	/**
	 * Maps each checkbox label (the node name) to that node's index in nodeList, which is how the
	 * focus and button handlers get back to the node behind a box; a repeated name keeps the later
	 * index.
	 */
	Hashtable choiceTable;

	JLabel title;

	String myName;

	MultiLineFocusLabel label;

	JScrollPane gridScroll;

	JPanel grid;

	FeButton selectAll;

	FeButton deselectAll;

	PropertiesMsgFile mf;

	private ZipImage zipimg = null;

	private Image image;

	private DescriptionPanel descriptionBox = null;
	private MultiLineLabel descriptionLabel = null;
	private static final int SCROLL_INCREMENT = 28;
	/**
	 * Collects the ListObject rows added to the grid by setGridContents.
	 */
	Vector listObj = new Vector(8, 3);
	/**
	 * childCnt counts every product node, while numChoices counts only those given a checkbox.
	 */
	int childCnt = 0;
	public int numChoices = 0;

	ToolKit tk;

	/**
	 * Product nodes, loaded lazily by getDisplayableChildCnt.
	 */
	Vector nodeList;

	Generator rspGen;
	/**
	 * IDs, matched ignoring case, of products kept off the grid but always written as selected.
	 */
	Vector unchangeableProducts = null;

	/**
	 * Only the fixed widgets are built here; the checkbox grid is filled by onTop, so choices
	 * stays null until the page is first shown.
	 */
	public ChoicePage(Generator parent) {
		super("", "choice.html", "choicePage");
		tk = ToolKit.getDefaultToolKit();
		mf = tk.getMsgFile();
		setTitle(tk.getChoiceScreenTitle());
		setHelpFile(tk.getChoiceScreenHelp());
		rspGen = parent;
		initialize();
	}

    /**
     * The order matters: the grid needs unchangeableProducts to decide which boxes to create, and
     * the selection pass needs those boxes to exist.
     */
    public void onTop(boolean goingForward)
    {
        // Determine what's required of us
        readResponseFileBefore();

        // Display the GUI
        setGridContents();

        // Configure the GUI based on the response file contents
        readResponseFileAfter();   
    }

	public void initialize() {
        label = new MultiLineFocusLabel(mf.getMessage("ChoicePanel.SelectLabel"));
		label.setFont(font);

		zipimg = new ZipImage();
		image = zipimg.getImage("select.gif");
		// Falls back to loading the image through AWT's default toolkit when ZipImage returns
		// nothing.
		if (image == null)
			image = Toolkit.getDefaultToolkit().getImage("select.gif");

		grid = new JPanel();
		gridScroll = new JScrollPane(grid);
		// Each unit scroll step moves 28 pixels in either direction.
		gridScroll.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		gridScroll.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);

		descriptionLabel = new MultiLineLabel();
		descriptionLabel.setFont(font);
		descriptionBox = new DescriptionPanel(mf
				.getMessage("Column.Description"), descriptionLabel);
		descriptionBox.setFont(font);

		selectAll = new FeButton(mf.getMessage("FeButton.SelectAll"));
		deselectAll = new FeButton(mf.getMessage("FeButton.DeselectAll"));
		selectAll.addActionListener(this);
		deselectAll.addActionListener(this);

		String sel = selectAll.getText();
		String desel = deselectAll.getText();

                String choicePanel = "";
		// Align the button column to the wider of the two button labels
		if (sel.length() > desel.length()) {
                        // The comparison counts characters, not pixels; in this branch Deselect
                        // All copies Select All's left edge and the description box ends 15 pixels
                        // left of Select All.
                        choicePanel =
				"MessagePanel.top=form.top,MessagePanel.bottom=form.top+20,"
				+
				"MessagePanel.left=form.left,MessagePanel.right=form.right,"
				+
				"GridWrapper.top=MessagePanel.bottom,GridWrapper.right=form.right,GridWrapper.left=form.left,GridWrapper.bottom=form.bottom-100,"
				+
                                "DescriptionBox.top=GridWrapper.bottom+5,DescriptionBox.right=SelectAll.left-15,DescriptionBox.left=form.left,DescriptionBox.bottom=form.bottom,"
				+
				"SelectAll.right=form.right,SelectAll.top=DescriptionBox.top+5,"
				+
				"DeselectAll.right=SelectAll.right,DeselectAll.left=SelectAll.left,DeselectAll.top=SelectAll.bottom+5";

		} else {
                        // Here Select All copies Deselect All's left edge and the description box
                        // ends 15 pixels left of Deselect All.
                        choicePanel =
				"MessagePanel.top=form.top,MessagePanel.bottom=form.top+20,"
				+
				"MessagePanel.left=form.left,MessagePanel.right=form.right,"
				+
				"GridWrapper.top=MessagePanel.bottom,GridWrapper.right=form.right,GridWrapper.left=form.left,GridWrapper.bottom=form.bottom-100,"
				+
                                "DescriptionBox.top=GridWrapper.bottom+5,DescriptionBox.right=DeselectAll.left-15,DescriptionBox.left=form.left,DescriptionBox.bottom=form.bottom,"
				+
				"SelectAll.right=form.right,SelectAll.left=DeselectAll.left,SelectAll.top=DescriptionBox.top+5,"
				+
				"DeselectAll.right=SelectAll.right,DeselectAll.top=SelectAll.bottom+5";
		}
		// XmFormLayout places each child by the name it is added under, so the names below must
		// match those in the constraint string.
		this.setLayout(new XmFormLayout(choicePanel));

		this.add("MessagePanel", label);
		this.add("GridWrapper", gridScroll);
		this.add("DescriptionBox", descriptionBox);
		this.add("SelectAll", selectAll);
		this.add("DeselectAll", deselectAll);

	}

	public void setGridContents() {
            selectAll.setEnabled(true);
            deselectAll.setEnabled(true);

            // This call also triggers the one-time load of nodeList.
            childCnt = getDisplayableChildCnt();

			// Now that I know the childCnt, I need to know how many of them
			// are not in the "ignore" list so that I can create the GridLayout
			// with only the correct number of rows and columns
			numChoices = childCnt;

            // For example, 5 nodes with 2 of them in the non-changeable list leaves numChoices at
            // 3.
            for (int i = 0; i < childCnt; i++) {
                NodeData child = getDisplayableChild(i);
                if (!this.showChild(child.getID(), unchangeableProducts))
                                        numChoices -= 1;
            }

		grid.removeAll(); // clear buttons..

		ButtonGroup group = new ButtonGroup();

		choices = new JCheckBox[childCnt];
		choiceTable = new Hashtable();
		// At least 8 rows are kept so a short list keeps a steady row height instead of stretching
		// to fill the scroll pane; longer lists get one row per choice.
		if (numChoices < 8)
			grid.setLayout(new GridLayout(8, 1, 0, 0));
		else
            grid.setLayout(new GridLayout(numChoices, 1, 0, 0));

		NodeData child;
		int cnt = 0;
		for (int i = 0; i < childCnt; i++) {
			child = getDisplayableChild(i);
			String name = child.getName();
			if (showChild(child.getID(), unchangeableProducts)) {
				descriptionLabel.setText("");
				// Stores the nodeList index i, not cnt, so the lookup reaches the right node even
				// when earlier nodes were hidden.
				choiceTable.put(child.getName(), new Integer(i));
				String space = child.getCumulativeDiskSpace();
				// cnt advances only for shown nodes, so the boxes are packed into choices from
				// index 0.
				choices[cnt] = new JCheckBox(child.getName(), false );
                // The accessible name joins name, disk space and description so screen readers get
                // all three.
                String accText = new StringBuffer().append(child.getName()).append("  ").append(space).append("  ").append(child.getDescription()).toString();
                choices[cnt].getAccessibleContext().setAccessibleName(accText);
                choices[cnt].addFocusListener(this);
                choices[cnt].addKeyListener(this);
                choices[cnt].setFont(font);
                ListObject lobj = new ListObject(this, choices[cnt], space);
                listObj.addElement(lobj);
				grid.add(lobj);
				cnt++;
			}
		}

        ((Container) this).invalidate();
        ((Container) this).validate();
	}

	/**
	 * One grid row: the checkbox fills the centre and the disk-space label sits to its right.
	 */
	static class ListObject extends JPanel {
		JCheckBox cb;

		JLabel ds;
                private final ChoicePage page;

		public ListObject(ChoicePage page, JCheckBox item, String dspace) {
                        this.page = page;
			cb = null;
			ds = null;
			setLayout(new BorderLayout(6, 6));
			cb = item;
			ds = new JLabel(dspace);
			ds.setFont(ToolKit.getDefaultToolKit().getFont());
			add(cb, BorderLayout.CENTER);
			add(ds, BorderLayout.EAST);

	
		}

		/**
		 * Passes the enabled state to both the checkbox and its label.
		 */
		public void setEnabled(boolean enable) {
			if (cb != null)
				cb.setEnabled(enable);
			if (ds != null)
				ds.setEnabled(enable);
		}


		/**
		 * Fixed padding: 5 pixels left and right, 1 pixel at the bottom.
		 */
		public Insets getInsets() {
			return new Insets(0, 5, 1, 5);
		}
	}

	

	/**
	 * Always lets the wizard move on, after saving the current ticks.
	 */
	public boolean onNext() {
            writeResponseFile();
		return true; // Can go to next page
	}


	/**
	 * Walks the first numChoices boxes in display order and stops at the first one whose node
	 * index is at or beyond childCnt, leaving any later boxes as they were.
	 */
	public void actionPerformed(ActionEvent ae) {
		Object src = ae.getSource();
		int i = 0;
		ResponseFile rf = null;

		if (src == selectAll) {
			for (i = 0; i < numChoices; i++) {
				Integer row = (Integer) choiceTable.get(choices[i].getText());
				if (row.intValue() >= childCnt)
					return;
				choices[i].setSelected(true);
			}
		} else if (src == deselectAll) {
			for (i = 0; i < numChoices; i++) {
				Integer row = (Integer) choiceTable.get(choices[i].getText());
				if (row.intValue() >= childCnt)
					return;
				choices[i].setSelected(false);
			}
		}
	}
	
	/**
	 * The checkboxes register this page as their key listener, and key handling is left to
	 * PropertyPanel.
	 */
	public void keyPressed(KeyEvent e) {
		super.keyPressed(e);
	}

	/**
	 * Only checkbox sources are handled; the node is found through the box's label in choiceTable,
	 * and the description is left as is when that index is at or beyond childCnt.
	 */
	private void setDescription(Object src) {
            if (src instanceof JCheckBox) {
                    Integer row = (Integer) choiceTable.get(((JCheckBox) src).getText());
                    if (row.intValue() >= childCnt) {
                            return;
                    }
                    setDescriptionText(row);
                    return;
            }
            return;
	}

	/**
	 * The description is shown with a trailing newline appended.
	 */
	private void setDescriptionText(int row) {

		NodeData child = getDisplayableChild(row);

        descriptionLabel.setText(new StringBuffer().append(child.getDescription()).append("\n").toString());
	}

	private void clearDescription() {
		descriptionLabel.setText("");
	}

	/**
	 * Updating on focus means keyboard navigation changes the description as well as mouse clicks;
	 * focusLost does nothing, so the last description stays visible.
	 */
	public void focusGained(FocusEvent fe) {
            Object src = fe.getSource();
            setDescription(src);
	}

	public void focusLost(FocusEvent fe) {
	}

	/**
	 * Splits on tabs, newlines, spaces and commas, so "a, b c" gives {"a", "b", "c"}; returns null
	 * if the tokenizer throws.
	 */
	private String[] parseConstraints(String s) {
		try {
			StringTokenizer st = new StringTokenizer(
					s, "\t\n ,");
			String contraints[] = new String[st.countTokens()];
			int c = 0;
			while (st.hasMoreTokens()) {
				contraints[c++] = new String(st.nextToken());
			}
			return contraints;
		} catch (NoSuchElementException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns false only when childName matches a list entry ignoring case, and a null list shows
	 * everything; it also serves as a membership test against the stored Products list.
	 */
	private boolean showChild(String childName, Vector unchangeableProducts) {
            if (unchangeableProducts == null) {
                return true;
            }

            for (int index = 0; index < unchangeableProducts.size(); index++) {
                String elementID = (String)unchangeableProducts.elementAt(index);
                if (elementID.equalsIgnoreCase(childName)) {
                    return false;
                }
            }
            return true;
	}
        
        /**
         * Resetting to null first stops a list from an earlier visit surviving; when the file has
         * no entry, the default list is written into it so the same list is saved and reused.
         */
        private void readResponseFileBefore()
        {
            ResponseFile rf = rspGen.getResponseFile();
            unchangeableProducts = null;
            if (rf != null) {
                String tmp1 = rf.getString("Selected Nodes", "Non-Changeable Products");
                if (tmp1 != null) {
                    unchangeableProducts = Util.createList(tmp1);                    
                }
            }
            if (unchangeableProducts == null) {
                 String products = "Script,Imonitor,Portal,ConsoleOneProducts,6pkLdap,SMS,Novell Certificate Server,NWNMAS,Apache2 Admin Server,Native File Services,Tomcat4,NWEMBOX,PHP,Perl,NSN,Beans";
                 if (rf != null)
                     rf.putString("Selected Nodes", "Non-Changeable Products", products);
                 unchangeableProducts = Util.createList(products);
            }
        }

        /**
         * Advances displayedChild only for shown nodes, matching the packed order of choices; a
         * node whose ID appears in Products (showChild false) is ticked, others are cleared.
         * Without a response file or Products entry, the boxes keep the unticked state from
         * setGridContents.
         */
        private void readResponseFileAfter()
        {
            Vector choices = null;
            ResponseFile rf = rspGen.getResponseFile();
            if (rf != null) {
                String tmp1 = rf.getString("Selected Nodes", "Products");
                if (tmp1 != null) {
                    choices = Util.createList(tmp1);

                    childCnt = getDisplayableChildCnt();
                    int displayedChild = 0;
                    for (int i = 0; i < childCnt; i++) {
                        NodeData child = getDisplayableChild(i);
                        if (!showChild(child.getID(), unchangeableProducts))
                            continue;
                        if (showChild(child.getID(), choices) == false) {
                            this.choices[displayedChild].setSelected(true);
                        } else {
                            this.choices[displayedChild].setSelected(false);
                        }
                        displayedChild++;
                    }
                }
            }
        }
        
        /**
         * Example: nodes A, Script and B, with Script non-changeable and only B ticked, store
         * Script=ALL and B=ALL (box 1) and write Products as "Script,B"; unticked nodes get no
         * entry here, and "NONE" remains only when no node qualifies.
         */
        private void writeResponseFile()
        {
            boolean first = true;
            StringBuffer products = new StringBuffer("NONE");
            ResponseFile rf = rspGen.getResponseFile();
            if (rf != null) {
                int displayableChild = 0;
                for (int index = 0; index < childCnt; index++) {
                    NodeData node = getDisplayableChild(index);
                    String name = node.getID();

                    // For hidden nodes the first test short-circuits, so the array slot at
                    // displayableChild, which may be null, is never read.
                    if (showChild(name, unchangeableProducts) == false || choices[displayableChild].isSelected()) {
                        rf.putString("Selected Nodes", name, "ALL");
                        if (first) {
                            products = new StringBuffer(name);
                            first = false;
                        } else {
                            products.append(new StringBuffer(",").append(name).toString());
                        }
                    }
                    if (showChild(name, unchangeableProducts)) {
                        displayableChild++;
                    }
                }

                // Now I have the product string, create the "Products" item
                rf.putString("Selected Nodes", "Products", products.toString());
            }
        }
        
        /**
         * Loads nodeList on first use; if loading gives null, it is tried again on the next call
         * and 0 is reported.
         */
        public int getDisplayableChildCnt()
        {
            if (nodeList == null) {
                nodeList = NodeData.initialize("Products");
            }
            if (nodeList == null) {
                return 0;
            } 
                return nodeList.size();
        }

        /**
         * Out-of-range offsets and a missing list return an empty NodeData instead of null, so
         * callers can use its getters without checking.
         */
        public NodeData getDisplayableChild(int offset)
        {
            if (nodeList != null && offset < nodeList.size()) {
                return (NodeData)nodeList.elementAt(offset);
                
            }
            return new NodeData("", "", "", "");
        }
}
