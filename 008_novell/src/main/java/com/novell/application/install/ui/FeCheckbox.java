package com.novell.application.install.ui;

import javax.swing.JCheckBox;

/**
 * Check box that remembers the table row it belongs to.
 */
public class FeCheckbox extends JCheckBox
{
  /**
   * Set only by the constructor.
   */
  int row;
  public FeCheckbox( String text, boolean b, int r )
  {
    super( text, b );
    row = r;
  }
  public int getRow()
  {
    return row;
  }
}
