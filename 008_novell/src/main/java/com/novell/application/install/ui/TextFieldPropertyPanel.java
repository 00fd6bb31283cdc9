/*
 * Installer wizard panel that edits one String field of the installation object through a
 * single-line text field shown under a caption and a prompt. onTop copies the named field into the
 * text field by reflection, and onNext writes the text back into that field. Reflection exceptions
 * are printed, and onNext still returns true, so the wizard can move on.
 */
package com.novell.application.install.ui;

import com.novell.application.install.InstallNode;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.XmFormLayout;

import java.lang.reflect.Field;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class TextFieldPropertyPanel extends PropertyPanel
{
	InstallNode installer;

	JTextField textField;

	String fieldName;

	/**
	 * Constructor.
	 * 
	 * @param installer
	 *            Installation object this property panel is manipulating
	 * @param propertyPanelName
	 *            Name of this property panel, will be the title displayed for
	 *            this property panel
	 * @param fieldName
	 *            Field in the installation object this property panel is
	 *            manipulating
	 */
	public TextFieldPropertyPanel( InstallNode installer, 
	                               String propertyPanelName, 
	                               String caption, 
	                               String prompt, 
	                               String fieldName )
	{
		super( "Text Field Property Panel", null, "TextFieldPropertyPanel" );
		this.installer = installer;
		this.fieldName = fieldName;
		this.setTitle(propertyPanelName);
		MultiLineLabel captionLabel = new MultiLineLabel(caption);
		JComponent enterNameLabel = new JLabel(prompt);
		enterNameLabel.setFont(this.getFont());
		textField = new JTextField();
		textField.setFont(this.getFont());
		// The caption takes a 40 pixel band. The prompt sits 20 pixels below it and is indented 10
		// pixels further. The text field sits 5 pixels below the prompt and stretches to 5 pixels
		// from the right edge.
		this
				.setLayout(new XmFormLayout(
						"caption.left=form.left+5,caption.top=form.top+5,caption.right=form.right-5,"
								+ "caption.bottom=caption.top+40,prompt.top=caption.bottom+20,prompt.left=caption.left+10,"
								+ "textField.top=prompt.bottom+5,textField.left=prompt.left,textField.right=form.right-5,"));
		add("caption", captionLabel);
		add("prompt", enterNameLabel);
		add("textField", textField);
	}
	
	public void onTop( boolean isBack)
	{
		super.onTop( isBack);
		// Display installer data
		try
		{
			// getDeclaredField looks only at the installer's runtime class, so a field it inherits
			// is not found.
			Field f = installer.getClass().getDeclaredField(fieldName);
			String value = (String)f.get(installer);
			// A null field value keeps whatever text the field already shows.
			if (value != null)
			{
				setText(value);
			}
		}
		catch (NoSuchFieldException ex)
		{
			ex.printStackTrace();
		}
		catch (IllegalArgumentException ex)
		{
			ex.printStackTrace();
		}
		catch (IllegalAccessException ex)
		{
			ex.printStackTrace();
		}
	}

	public boolean onNext()
	{
		super.onNext();
		// Save installation data
		try
		{
			String text = getText();
			Field f = installer.getClass().getDeclaredField(fieldName);
			// The text is stored even when it is empty, replacing any earlier value.
			f.set(installer, text);
		}
		catch (NoSuchFieldException ex)
		{
			ex.printStackTrace();
		}
		catch (IllegalArgumentException ex)
		{
			ex.printStackTrace();
		}
		catch (IllegalAccessException ex)
		{
			ex.printStackTrace();
		}
		return true;
	}

	public void setText(String text)
	{
		textField.setText(text);
	}

	public String getText()
	{
		return textField.getText();
	}
}
