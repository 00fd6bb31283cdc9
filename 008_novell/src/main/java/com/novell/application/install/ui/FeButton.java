/*
 * Builds buttons either from images or from a text label. Image buttons show a focus image in
 * place of the normal one while they have focus, and text buttons size themselves from their label
 * measured in the ToolKit font. Each instance listens to its own focus, key and mouse events, and
 * pressing Enter clicks it. Preferred and minimum size both come from the len and height fields,
 * which the constructors and setText set.
 */
package com.novell.application.install.ui;

import com.novell.application.install.util.ToolKit;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.EtchedBorder;

/**
 * Shorthand for creating either an icon based button or
 * a button with a text label.
 */
public class FeButton extends JButton implements FocusListener, KeyListener, MouseListener
{
  Font font;
  /**
   * Width and height reported as both preferred and minimum size; height stays 28 unless a text
   * label is measured.
   */
  int len, height = 28;
  /**
   * Normal and focus images; the focus listener swaps between them and skips a null one.
   */
  ImageIcon icon = null; ImageIcon ficon = null;
  EtchedBorder fborder = null;  EtchedBorder border = null;
  EtchedBorder disabledBorder = null;
  boolean enabled = true;
  Cursor oldCursor = new Cursor(Cursor.DEFAULT_CURSOR);
  ToolKit tk = ToolKit.getDefaultToolKit();

  public FeButton( Image img, Image img1, Image img2, String tipText)
  {
    super( new ImageIcon(img) );
    addKeyListener(this);
    icon =  new ImageIcon(img);
    setFocusPainted( false );
    // The focus image doubles as the rollover image, and as the pressed image too when no separate
    // pressed image is given.
    if ( img1 != null)
    {
      ficon = new ImageIcon(img1);
      if ( img2 == null)
        setPressedIcon( ficon );
      setRolloverIcon( ficon );
    }
    if ( img2 != null)
    {
      setPressedIcon( new ImageIcon(img2) );
      // The pressed image becomes the selected image only when there is no focus image.
      if ( img1 == null)
        setSelectedIcon( new ImageIcon(img2) );
    }
    setToolTipText( tipText );
    setBorderPainted( false );
    // Four pixels wider than the icon, so a 24 pixel icon gives a width of 28.
    len = icon.getIconWidth() +4;
    setBackground(Color.white);
    addFocusListener( this );
    addMouseListener( this );

  }

  public FeButton( Image img )
  {
    super( new ImageIcon(img) );
    icon = ficon = new ImageIcon(img);
    addKeyListener(this);
    setBorderPainted( false );
    len = 28; height =28;
    addFocusListener( this );
    addMouseListener( this );
  }

  public FeButton( String str )
  {
    super( str );
    setFocusPainted( true );
    setLenAndHeight( str );
    setBorderPainted( true );
    addKeyListener( this );
    addFocusListener( this );
    addMouseListener( this );
  }

  public void setText(String str)
  {
    super.setText( str );
    setLenAndHeight( str );
  }

  public void setTextWithMinSize(String str)
  {
    super.setText( str );
    setLenAndHeight( str );
  }

  private void setLenAndHeight( String str )
  {
    // The superclass constructor can call this overridden setText before the field initializers
    // run, so tk may still be null here.
    if ( tk == null )
      tk = ToolKit.getDefaultToolKit();
    font = tk.getFont();
    setFont( font );
    FontMetrics fm = getFontMetrics( font );
    len = fm.stringWidth(str);
    // Labels up to 50 pixels wide get a fixed width of 63; wider ones get 13 pixels of padding, so
    // 80 becomes 93.
    if ( len> 50)
      len= len+ 13;
    else len = 63;
    height = fm.getHeight( ) + 6;
  }

  public Insets getInsets()
    {
        return new Insets(2,0,2,0);
    }

  public Dimension getPreferredSize()
  {
    return new Dimension(len,height);
  }
  public Dimension getMinimumSize()
  {
    return new Dimension(len,height);
  }

  public void focusGained( FocusEvent fe)
  {
    if ( fe.getSource() == this && ficon != null)
      this.setIcon( ficon );
  }
  public void focusLost( FocusEvent fe)
  {
    if ( fe.getSource() == this && icon != null)
      this.setIcon( icon );
  }

  public void mouseClicked( MouseEvent me){}
  public void mousePressed( MouseEvent me){}
  public void mouseReleased( MouseEvent me){}
  public void mouseExited( MouseEvent me) {}
  public void mouseEntered( MouseEvent me){}

  public void keyTyped(KeyEvent ke){}
  public void keyReleased(KeyEvent ke){}
  public void keyPressed( KeyEvent ke)
  {
    // doClick fires the button's action listeners as though it had been clicked with the mouse.
    if ( ke.getKeyCode() == KeyEvent.VK_ENTER) // enter button
    {
      doClick();
    }
  }
}
