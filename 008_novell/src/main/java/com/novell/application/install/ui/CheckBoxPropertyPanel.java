/*
 * Shows a list of check boxes and binds each one by reflection to a boolean field, or to one
 * element of a boolean array field, on the installer object. The add methods only record items in
 * cbList. onTop copies the installer's current values into the boxes and then builds the layout,
 * and onNext copies the box states back. Fields are looked up with getDeclaredField, so they must
 * be declared on the installer's own runtime class and be reachable without setAccessible.
 */
package com.novell.application.install.ui;

import com.novell.application.install.InstallNode;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Dimension;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CheckBoxPropertyPanel extends PropertyPanel {
	InstallNode installer;
	String captionText;
	/**
	 * Holds CheckBoxItem entries in insertion order; position i becomes component name "cb" + i in
	 * the layout.
	 */
	Vector cbList;
	
	public CheckBoxPropertyPanel(InstallNode installer, String title, String captionText) {
		super("Check Box Property Panel", null, "CheckBoxPropertyPanel");
		
		setTitle(title);

		this.installer = installer;
		this.captionText = captionText;
		cbList = new Vector();
	}
	
	public void addItem(String itemText, String fieldName) {
		JCheckBox cb = new JCheckBox(itemText);
		cb.setFont(getFont());
		// Index -1 marks a scalar boolean field, as opposed to an element of an array.
		CheckBoxItem cbi = new CheckBoxItem(cb, fieldName, -1);
		cbList.addElement(cbi);
	}

	/**
	 * Binds box i to element i of the named array, so a three-entry array of labels maps to
	 * elements 0, 1 and 2.
	 */
	public void addItems(String[] itemTextArray, String fieldName) {
		for (int i=0; i < itemTextArray.length; i++) {
			JCheckBox cb = new JCheckBox(itemTextArray[i]);
			cb.setFont(getFont());
			CheckBoxItem cbi = new CheckBoxItem(cb, fieldName, i);
			cbList.addElement(cbi);
		}
	}
	
	/**
	 * Rebuilds the whole panel from cbList on every call, chaining each box 5 pixels below the one
	 * before it inside a scrolling inner panel.
	 */
	void doDisplay() {
		setLayout(null);
		removeAll();

		MultiLineLabel caption = new MultiLineLabel(captionText);
		String rightString;
		String layoutString;

		layoutString = "caption.left=form.left+5," +
				"caption.top=form.top+5," +
				"caption.right=form.right-5," +
				"caption.bottom=caption.top+40," +
				"panel.top=caption.bottom+20," +
				"panel.left=caption.left+10," +
				"panel.right=form.right-12," +
				"panel.bottom=form.bottom," ;
		
		rightString = "cb0.top=form.top+5," +
				"cb0.left=form.left+5," +
				"cb0.right=form.right-5,";
		
		for (int i=1; i < cbList.size(); ++i) {
			rightString += "cb" + i + ".top=cb" + (i - 1) + ".bottom+5," +
				"cb" + i + ".left=cb" + (i - 1) + ".left," +	
				"cb" + i + ".right=cb" + (i - 1) + ".right," ;
		}

		JPanel panel = new JPanel();
		panel.setLayout(new XmFormLayout(rightString));
		
		for (int i=0; i < cbList.size(); ++i) {
			panel.add("cb" + i, ((CheckBoxItem)cbList.elementAt(i)).cb);
		}
		
		// Height is one unit per box: for four boxes with a preferred height of 23, unit is 28 and
		// height is 112. With no boxes, the defaults of 300 and 20 apply.
		int height = 300;
		int unit = 20;
		if ( cbList.size() > 0 ) {
			Dimension dim = ((CheckBoxItem)cbList.elementAt(0)).cb.getPreferredSize();
			unit = dim.height + 5;
			height = unit*cbList.size();
		}

		panel.setPreferredSize(new Dimension(300, height));

		JScrollPane scrollPane = new JScrollPane(panel);
		scrollPane.getVerticalScrollBar().setUnitIncrement(unit);

		// Six or fewer boxes get no scroll-pane border.
		if ( cbList.size() <= 6 ) {
			scrollPane.setBorder(BorderFactory.createEmptyBorder());
		}

		setLayout(new XmFormLayout(layoutString));
		add("caption", caption);
		add("panel", scrollPane);

		invalidate();
		validate();
		repaint();
	}
	
	class CheckBoxItem {
		String fieldName;
		JCheckBox cb;
		boolean isArray;
		int arrayIndex;
		
		CheckBoxItem(JCheckBox cb, String fieldName, int arrayIndex) {
			this.cb = cb;
			this.arrayIndex = arrayIndex;
			this.fieldName = fieldName;
			
			// isArray stays false only for the -1 marker used by addItem.
			if(arrayIndex != -1) {
				isArray = true;
			}
		}
	}
	
	/**
	 * If any field lookup or access throws, the remaining boxes keep their old state and doDisplay
	 * is skipped for this call, leaving the previous layout in place.
	 */
	public void onTop(boolean visible) {
		super.onTop(visible);
		
		try {
			Class installerClass = installer.getClass();

			for (int i=0; i < cbList.size(); ++i) {
				CheckBoxItem cbi = (CheckBoxItem) cbList.elementAt(i);

				Field f = installerClass.getDeclaredField(cbi.fieldName);
				
				boolean isSelected = false;
				if(cbi.isArray) {
					isSelected = Array.getBoolean(f.get(installer), cbi.arrayIndex);
				} else {
					isSelected = f.getBoolean(installer);
				}
				cbi.cb.setSelected(isSelected);
			}
			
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

	/**
	 * Returns true even when a reflection failure stops the write-back partway, so the wizard
	 * advances with some fields possibly not updated.
	 */
	public boolean onNext() {
		super.onNext();

		try {
			Class installerClass = installer.getClass();

			for (int i=0; i < cbList.size(); ++i) {
				CheckBoxItem cbi = (CheckBoxItem) cbList.elementAt(i);

				Field f = installerClass.getDeclaredField(cbi.fieldName);
				
				boolean isSelected = cbi.cb.isSelected();

				if(cbi.isArray) {
					Object o = f.get(installer);
					Array.setBoolean(o, cbi.arrayIndex, isSelected);
				} else {
					f.setBoolean(installer, isSelected);
				}
			}
			
			return true;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}

		return true;
	}
	
	/**
	 * Returns the first match in insertion order. Passing -1 matches any item with that field
	 * name, including array elements, so isSelected("flags") reports the box for the lowest-added
	 * element. Returns null when nothing matches.
	 */
	CheckBoxItem getCheckBoxItem(String fieldName, int arrayIndex) {
		CheckBoxItem cbi = null;

		for (int i=0; i < cbList.size(); ++i) {
			CheckBoxItem tempCBI = (CheckBoxItem) cbList.elementAt(i);
			if (tempCBI.fieldName.equals(fieldName)) {
				if (arrayIndex == -1 || tempCBI.arrayIndex == arrayIndex) {
					cbi = tempCBI;
					break;
				}
			}
		}

		return cbi;
	}
	
	/**
	 * An unknown field name or index yields false instead of an exception.
	 */
	public boolean isSelected(String fieldName, int arrayIndex) {
		boolean isSelected = false;

		CheckBoxItem cbi = getCheckBoxItem(fieldName, arrayIndex);
		
		if (cbi != null)
			isSelected = cbi.cb.isSelected();
		
		return isSelected;
	}
	
	public boolean isSelected(String fieldName) {
		return isSelected(fieldName, -1);
	}
	
	/**
	 * An unmatched field name or index is silently ignored.
	 */
	public void setSelected(String fieldName, int arrayIndex, boolean isSelected) {
		CheckBoxItem cbi = getCheckBoxItem(fieldName, arrayIndex);

		if (cbi != null)
			cbi.cb.setSelected(isSelected);
	}
	
	public void setSelected(String fieldName, boolean isSelected) {
		setSelected(fieldName, -1, isSelected);
	}
}
