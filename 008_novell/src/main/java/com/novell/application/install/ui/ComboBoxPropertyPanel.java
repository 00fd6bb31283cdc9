/*
 * Shows a caption, a prompt and a combo box whose items pair a displayed description with a stored
 * name, and binds the selected name to a String field on the installer by reflection. onTop
 * selects the item whose name equals the field's current value, and onNext writes the selected
 * item's name back to that field.
 */
package com.novell.application.install.ui;

import com.novell.application.install.InstallNode;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.XmFormLayout;

import java.lang.reflect.Field;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class ComboBoxPropertyPanel extends PropertyPanel {
	InstallNode installer;
	JComboBox comboBox;
	String fieldName;

	public ComboBoxPropertyPanel(InstallNode installer, String title, String captionText, String textPrompt, String fieldName) {
		super("Combo Box Property Panel", null, "ComboBoxPropertyPanel");
		
		this.installer = installer;
		this.fieldName = fieldName;

		setTitle(title);

		MultiLineLabel caption = new MultiLineLabel(captionText);
		JLabel prompt;

		prompt = new JLabel(textPrompt);
		prompt.setFont(getFont());

		comboBox = new JComboBox();
		comboBox.setFont(getFont());
		
		setLayout(new XmFormLayout("caption.left=form.left+5," +
								   "caption.top=form.top+5," +
								   "caption.right=form.right-5," +
								   "caption.bottom=caption.top+40," +
								   "prompt.top=caption.bottom+20," +
								   "prompt.left=caption.left+10," +
								   "comboBox.top=prompt.bottom+5," +
								   "comboBox.left=prompt.left," +
								   "comboBox.right=form.right-5,"));
		
		add("caption", caption);
		add("prompt", prompt);
		add("comboBox", comboBox);
	}

	/**
	 * Uses toString so the combo box displays the description, while name is the value written to
	 * the installer.
	 */
	class ComboItem {
		String description;
		String name;
		
		public ComboItem(String desc, String name) {
			this.description = desc;
			this.name = name;
		}
		
		public String toString() {
			return description;
		}
	}
	
	public void addItem(String itemDescription, String itemName) {
		comboBox.addItem(new ComboItem(itemDescription, itemName));
	}
	
	/**
	 * A null field value or a name with no matching item leaves the current selection unchanged,
	 * and reflection errors are only printed.
	 */
	public void onTop(boolean visible) {
		super.onTop(visible);
		
		try {
			Field f = installer.getClass().getDeclaredField(fieldName);
			
			String currentValue = (String) f.get(installer);
			if (currentValue != null) {
				setSelectedName(currentValue);
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Always returns true, even if writing the field failed.
	 */
	public boolean onNext() {
		super.onNext();

		try {
			String name = getSelectedName();
			Field f = installer.getClass().getDeclaredField(fieldName);
			f.set(installer, name);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return true;
	}
	
	/**
	 * Requires a selected item: with an empty combo box the cast result is null and reading .name
	 * throws NullPointerException.
	 */
	public String getSelectedName() {
		return ((ComboItem) comboBox.getSelectedItem()).name;
	}
	
	/**
	 * The loop does not stop at the first match, so if two items share a name, the later one ends
	 * up selected.
	 */
	public void setSelectedName(String name) {
		for (int i=0; i < comboBox.getItemCount(); ++i) {
			ComboItem ci = (ComboItem) comboBox.getItemAt(i);
			
			if (ci.name.equals(name)) {
				comboBox.setSelectedItem(ci);
			}
		}
	}
}
