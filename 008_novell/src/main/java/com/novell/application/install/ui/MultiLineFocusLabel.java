/*
 * Shows text as a read-only, word-wrapping, borderless text area that acts as a label. Every
 * constructor ends in the single-string one, which sets wrapping, the toolkit font and the empty
 * border, and registers the area as its own focus listener so that any focus it receives is passed
 * straight on.
 */
package com.novell.application.install.ui;

import com.novell.application.install.util.ToolKit;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

 /**
  * A read-only, word-wrapping <code>JTextArea</code> used as a label.
  * It does not keep the focus: when it gains the focus it passes it on.
  **/
public class MultiLineFocusLabel extends JTextArea implements FocusListener
{


  /**
   * The int arguments are ignored; only the text is used.
   */
  public MultiLineFocusLabel(String text, int size, int a1, int b)
  {
    this(text);
  }

   public MultiLineFocusLabel(String text, int size, int b)
  {
    this(text);
  }
   public MultiLineFocusLabel(String text, int size)
  {
    this(text);
  }

   public MultiLineFocusLabel()
  {
    this("");
  }

   public MultiLineFocusLabel(String text)
  {
    super(text);
    setLineWrap(true);
    setEditable(false);
    setFont(ToolKit.getDefaultToolKit().getFont());
    setWrapStyleWord(true);
    setBorder(new EmptyBorder(0, 0, 0, 0));
    addFocusListener(this);
    setRequestFocusEnabled(false);
  }

  public void setLabel(String text)
  {
    setText(text);
  }

  public boolean isManagingFocus()
  {
    return false;
  }

  public boolean isFocusTraversable()
  {
    return false;
  }

   public void setText(String text)
  {
    super.setText(text);
  }

   public void focusGained(FocusEvent e)
  {
    // Forwards focus to the next component, so the label never keeps it.
    transferFocus();
  }

  public void focusLost(FocusEvent e)
  {
  }

}
