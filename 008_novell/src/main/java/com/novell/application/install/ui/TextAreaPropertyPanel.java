/*
 * Installer wizard panel that shows one String field of the installation object in a scrolling
 * text area, which is editable only when allowEdit is set. The constructor builds the optional
 * caption and scroll pane, and picks an XmFormLayout constraint string based on whether a caption
 * was given. onTop reads the named field by reflection into the text area and may relabel the Next
 * button. onNext restores the default Next label and, only when editing is allowed, writes the
 * text back into the same field.
 */
package com.novell.application.install.ui;

import com.novell.application.install.InstallNode;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Field;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TextAreaPropertyPanel extends PropertyPanel implements FocusListener
{
	/**
	 * Unit increment for the vertical scroll bar, so each arrow step moves 30 pixels.
	 */
	private static final int SCROLL_INCREMENT = 30;

	InstallNode installer;

	/**
	 * Must name a field declared directly on the installer's runtime class, because
	 * getDeclaredField does not search superclasses.
	 */
	String fieldName;

	boolean allowEdit;

	/**
	 * Label for the Next button while this panel is on top; null leaves the current label
	 * unchanged.
	 */
	String nextButtonLabel;

	JTextArea textArea;

	JScrollPane sp;
	
	PropertiesMsgFile mf;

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
	public TextAreaPropertyPanel( InstallNode installer, 
	                              String propertyPanelName, 
	                              String caption, 
	                              boolean allowEdit,
	                              String nextButtonLabel,
	                              String fieldName )
	{
		super( "Text Area Property Panel", null, "TextAreaPropertyPanel" );
		this.mf = new PropertiesMsgFile();
		this.installer = installer;
		this.fieldName = fieldName;
		this.allowEdit = allowEdit;
		this.nextButtonLabel = nextButtonLabel;
		this.setTitle(propertyPanelName);
		// The caption is optional; with a null caption the layout puts the text area at the top of
		// the form.
		MultiLineLabel captionLabel = null;
		if (caption != null)
		{
			captionLabel = new MultiLineLabel(caption);
		}
		textArea = new JTextArea();
		textArea.setFont(getFont());
		textArea.setLineWrap(true);
		textArea.setEditable(allowEdit);
		textArea.setOpaque(true);
		textArea.setWrapStyleWord(true);
		textArea.setBorder(BorderFactory.createEmptyBorder());
		textArea.addFocusListener(this);
		sp = new JScrollPane(textArea);
		sp.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		String textAreaDimensions = null;
		if (captionLabel != null)
		{
			// The caption gets a 40 pixel band starting 5 pixels down, and the text area starts 5
			// pixels below it; both stop 5 pixels short of the right edge.
			textAreaDimensions = "caption.left=form.left+5,caption.top=form.top+5,caption.right=form.right-5,"
					+ "caption.bottom=caption.top+40,textArea.top=caption.bottom+5,textArea.left=caption.left,"
					+ "textArea.right=form.right-5,textArea.bottom=form.bottom,";
		}
		else
		{
			textAreaDimensions = "textArea.top=form.top,textArea.left=form.left+5,textArea.right=form.right-5,"
					+ "textArea.bottom=form.bottom,";
		}
		if (allowEdit)
		{
			// The light highlight colour makes editable text look like an input field, while
			// read-only text blends with the panel background.
			textArea.setBackground(SystemColor.controlLtHighlight);
		}
		else
		{
			textArea.setBackground(this.getBackground());
		}
		this.setLayout(new XmFormLayout(textAreaDimensions));
		if (captionLabel != null)
		{
			add("caption", captionLabel);
		}
		add("textArea", sp);
	}
	
	public void focusGained(FocusEvent e)
	{
		// In read-only mode the panel calls transferFocus as soon as the text area gains focus.
		if (!allowEdit)
		{
			transferFocus();
		}
	}
	
	public void focusLost(FocusEvent e)
	{
	}

	public void onTop( boolean isBack)
	{
		super.onTop( isBack);
		if ( nextButtonLabel != null )
			ToolKit.getDefaultToolKit().getPanelManager().setNextLabel( nextButtonLabel );

		// Display installer data
		try
		{
			// The field's value is read by reflection; reflection exceptions are printed and the
			// text area keeps its previous contents.
			Field f = installer.getClass().getDeclaredField(fieldName);
			String value = (String)f.get(installer);
			// A null field value also leaves the text area's current text unchanged.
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
		
		//Restore to default value
		ToolKit.getDefaultToolKit().getPanelManager().setNextLabel( mf.getMessage("FeButton.Next") );
		
		// Do not update if we are viewing only
		if (!allowEdit)
		{
			// Read-only panels never write back, but the Next label has already been restored
			// above.
			return true;
		}
		// Save installation data
		try
		{
			String text = getText();
			Field f = installer.getClass().getDeclaredField(fieldName);
			// Writes the current text back into the same field, including an empty string.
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
		// Returns true even when the write failed, so leaving the panel is never blocked here.
		return true;
	}

	public void setText(String text)
	{
		textArea.setText(text);
	}

	public String getText()
	{
		return textArea.getText();
	}
}
