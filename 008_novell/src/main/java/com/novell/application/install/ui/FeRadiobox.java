package com.novell.application.install.ui;

import javax.swing.JRadioButton;

/**
 * Radio button that remembers the table row it belongs to.
 */
public class FeRadiobox extends JRadioButton
{
  /**
   * Set only by the constructor.
   */
  int row;
  public FeRadiobox( String text, boolean b, int r )
  {
    super( text, b );
    row = r;
  }
  public int getRow()
  {
    return row;
  }
}
