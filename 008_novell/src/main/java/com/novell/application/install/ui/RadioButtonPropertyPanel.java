/*
 * A property page showing a caption and a scrollable column of radio buttons, each paired with an
 * int value, bound by reflection to an int field of the InstallNode found by name. Items are added
 * before display; onTop reads the field, selects the matching button and rebuilds the layout with
 * doDisplay; onNext writes the selected value back. The ButtonGroup keeps at most one button
 * selected.
 */
package com.novell.application.install.ui;

import com.novell.application.install.InstallNode;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Dimension;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class RadioButtonPropertyPanel extends PropertyPanel {

	InstallNode installer;
	String captionText;
	Vector rbList;
	ButtonGroup group;
	/**
	 * Must name a field declared on the installer's own runtime class, since getDeclaredField
	 * skips inherited fields.
	 */
	String fieldName;
	
	/**
	 * Pairs a button with the int value it writes to the field.
	 */
	class RadioButtonItem {
		JRadioButton rb;
		int value;
		RadioButtonItem(JRadioButton rb, int value) {
			this.rb = rb;
			this.value = value;
		}
	}

	public RadioButtonPropertyPanel(InstallNode in, String name, String pText, String field) {
		super("Radio Button Property Panel", null, "RadioButtonPropertyPanel");
		this.setTitle(name);
		installer = in;
		captionText = pText;
		fieldName = field;
		rbList = new Vector();
		group = new ButtonGroup();
		
	}
	
	public void addItem(String description, int value) {
		JRadioButton tempRB = new JRadioButton(description);
		// Buttons take the panel's font as it is when they are added.
		tempRB.setFont(getFont());
		group.add(tempRB);
		RadioButtonItem item = new RadioButtonItem(tempRB, value);
		rbList.addElement(item);		
	}

	/**
	 * The value array must be at least as long as description, or ArrayIndexOutOfBoundsException
	 * is thrown partway, after earlier items were already added.
	 */
	public void addItems(String[] description, int[] value) {
		for (int i = 0; i < description.length; i++) {
			JRadioButton tempRB = new JRadioButton(description[i]);
			tempRB.setFont(getFont());
			group.add(tempRB);
			RadioButtonItem item = new RadioButtonItem(tempRB, value[i]);
			rbList.addElement(item);
		}
	}
	
	void doDisplay() {
		setLayout(null);
		// Each call rebuilds the page from scratch, dropping the previous caption and scroll pane.
		removeAll();
		MultiLineLabel caption = new MultiLineLabel(captionText);
		// The caption is a 40-pixel-tall band 5 pixels in from the form edges; the button panel
		// starts 20 pixels below it, indented 10 more.
		String rbLayout = "caption.left=form.left+5,caption.top=form.top+5,caption.right=form.right-5,caption.bottom=caption.top+40," +
				"panel.top=caption.bottom+20,panel.left=caption.left+10,panel.right=form.right-5,panel.bottom=form.bottom,";
		String rbsLayout = "rb0.top=form.top+5,rb0.left=form.left+5,rb0.right=form.right-5,";
		for (int i = 1; i < rbList.size(); i++) {
			// Each button sits 5 pixels below the one before, same left edge, right edge 5 pixels
			// further in; with three buttons rb2.right is form.right-15.
			rbsLayout += "rb"+i+".top=rb"+(i-1)+".bottom+5,"+	"rb"+i+".left=rb"+(i-1)+".left,"+
			"rb"+i+".right=rb"+(i-1)+".right-5,";
		}
		JPanel rbPanel = new JPanel();
		rbPanel.setLayout(new XmFormLayout(rbsLayout));
		for (int i = 0; i < rbList.size(); i++) {
			rbPanel.add("rb"+i, ((RadioButtonItem)rbList.elementAt(i)).rb);
		}
		// Defaults used only when there are no items.
		int scrollBarIncr = 20;
		int totalHeight = 300;
		if (rbList.size() > 0) {
			// The scroll step is the first button's preferred height plus the 5-pixel gap; four
			// buttons 23 pixels tall give a step of 28 and a panel height of 112.
			scrollBarIncr = ((RadioButtonItem)rbList.elementAt(0)).rb.getPreferredSize().height+5;
			totalHeight = scrollBarIncr*rbList.size();
		}
		rbPanel.setPreferredSize(new Dimension(300, totalHeight));
		JScrollPane panelJSP = new JScrollPane(rbPanel);
		panelJSP.getVerticalScrollBar().setUnitIncrement(scrollBarIncr);
		// only a short list is shown without a border
		if (rbList.size() <= 6)
			{
				panelJSP.setBorder(BorderFactory.createEmptyBorder());
			}
		this.setLayout(new XmFormLayout(rbLayout));
		this.add("caption", caption);
		this.add("panel", panelJSP);
		invalidate();
		validate();
		repaint();
		
	}

	public void onTop(boolean nextPrevNotify) {
		super.onTop(nextPrevNotify);

		//install the correct selection
		try {
			// Any failure in lookup or read prints a stack trace and skips doDisplay, so the page
			// keeps its previous contents.
			Field f = installer.getClass().getDeclaredField(fieldName);
			int val = f.getInt(installer);
			// A value no item holds leaves the current selection unchanged.
			setSelectedValue(val);

			doDisplay();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}
	
	public boolean onNext() {
		super.onNext();

		try {
			Field f = installer.getClass().getDeclaredField(fieldName);
			// With no button selected, -1 is written.
			f.setInt(installer, getSelectedValue());
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}


		// The page reports success whether or not the write succeeded.
		return true;
	}
	
	public int getSelectedValue() {
		for (int i = 0 ; i < rbList.size(); i++) {
			RadioButtonItem item = (RadioButtonItem)rbList.elementAt(i);
			if (item.rb.isSelected()) {
				return item.value;
			}
		}
		// -1 means no button is selected.
		return -1;
	}
	
	public void setSelectedValue(int value) {
		for (int i = 0 ; i < rbList.size(); i++) {
			RadioButtonItem item = (RadioButtonItem)rbList.elementAt(i);
			if (item.value == value) {
				item.rb.setSelected(true);
				// With duplicate values the first matching item wins.
				return;
			}
		}
	}

}
