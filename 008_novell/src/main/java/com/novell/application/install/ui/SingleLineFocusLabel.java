package com.novell.application.install.ui;

import com.novell.application.install.util.ToolKit;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Creates a single line label that cannot be edited and passes on any focus it gets
 */
public class SingleLineFocusLabel extends JTextArea implements FocusListener
{


  public SingleLineFocusLabel()
  {
    this("");
  }


  public SingleLineFocusLabel( String label )
  {
    super(label);
		this.setFont(ToolKit.getDefaultToolKit().getFont());
    this.setLineWrap(false); 
    this.setEditable(false);
    this.setOpaque(false);
    this.setWrapStyleWord(true);
    this.setBorder( new EmptyBorder(0,0,0,0) );
    // Any focus this label gains is passed on at once (see focusGained), so the label is never a
    // stop in the tab order.
    addFocusListener(this);
    this.setRequestFocusEnabled(false);
   	// The accessible name and description are set once here and are not updated by setLabel or
   	// setText.
   	this.getAccessibleContext().setAccessibleDescription(label);
   	this.getAccessibleContext().setAccessibleName(label);
  }


  public void setLabel( String label )
  {
    this.setText(label);
  }


  public boolean isManagingFocus() { return false; }
	
	/**
	 * Also keeps the label out of focus traversal.
	 */
	public boolean isFocusTraversable() { return false; }


	/** Sets the text to be displayed by the target. */
	public void setText(String text)
	{
		super.setText(text);
	}
	

	public void focusGained(FocusEvent e)
	{
		transferFocus();
	}
	
	public void focusLost(FocusEvent e)
	{
	}
}
