package com.novell.application.install.ui;

import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * Label that shortens long paths with dots so they fit its width.
 */
public class FileCopyLabel extends JLabel
{
  /**
   * Stays 150 until the first paint, then follows the label's width. Text is shortened once, in
   * setText, so a later resize does not shorten it again.
   */
  private int       maxWidth = 150;
  private String    fileSep  = Util.getFileSeparator();
  private String    dots     = "...";
  private int       dotwidth = 0;

  private Font        font    = null;
  private FontMetrics fm      = null;
  /**
   * Names of standard available service providers that
   * need to be stripped off for display purposes in the install.
   */
  protected static String[] implIDs =
    {
    "file:///",
    "netware://Servers",
    "Servers/",
    "netware://Trees",
    "Trees/",
    "netware://",
    "http://"
    };

  public FileCopyLabel()
  {
    // Strings shorter than two characters are shown unchanged.
    this( "" );
  }

  public FileCopyLabel( String label )
  {
    super();

    // The font metrics must exist before setText, because shortening measures text with them.
    findFont();
    setText( label );

  } // end of FileCopyLabel

  private void findFont()
  {
    font = this.getFont();
    if ( font == null )
      font = new ToolKit().getFont();
    setThisFont( font );
  }

  /**
   * sets the font and updates the font metrics
   */
  public void setThisFont(Font f)
  {
    font = f;
    fm = this.getFontMetrics( f );
    dotwidth = fm.stringWidth( dots );
    super.setFont( f );
  }

  // extends the tail to the left one path element at a time while it still fits
  private String buildString( String full, String tail, int prefix, int from )
  {
    // Moves the tail start one separator to the left while prefix + dots + tail stays under
    // maxWidth. For "/a/b/c/d.txt" it tries "/d.txt", then "/c/d.txt", and so on.
    int len = fm.stringWidth( tail );
    if ( prefix+dotwidth + len < maxWidth )
    {
      String newTail = "";
      int loc = full.lastIndexOf(fileSep, (from-1) );
      // A separator at index 0 is never taken into the tail.
      if ( loc > 0 )
      {
        newTail = full.substring( loc );
        len = prefix+dotwidth+fm.stringWidth(newTail);
        if ( len < maxWidth )
        { // longer tail still fits, go on
          tail = newTail;
          from = full.lastIndexOf(fileSep, (from-1) );
          if ( prefix+dotwidth+fm.stringWidth(tail) < maxWidth )
          {
            return buildString( full, tail, prefix, from );
          }
          return tail; // second tail too long
        }
      }
    }
    return tail;
  } // end of buildString

  /**
   * returns full path without jndi service provider.
   */
  private String removeJNDI( String string )
  {
    String ret = string;
    for (int i = 0; i < implIDs.length; i++)
    {
      String id = implIDs[i];
      int ni = string.indexOf(id);
      if (ni != -1)
      {
        if (ni + id.length() < string.length())
        {
          String string1 = string.substring( 0, ni);
          String string2 = string.substring( ni + id.length() );
          ret = string1 + string2;
          break;
        }
      }
    } // for
    return ret;
  } // end of removeJNDI

  private String parseString( String string )
  {
    if ( string != null && string.length() > 1 )
    {
      StringBuffer sb = new StringBuffer();
      int from = 0;
      int head = 0;

      String  full = null;
      String  withoutJNDI = null;

      if ( fm.stringWidth(string) <= maxWidth )
      { // string already fits -
        return string;
      } // end of string already fits

      withoutJNDI = removeJNDI( string );

      if ( fm.stringWidth(withoutJNDI) <= maxWidth )
      { // string without JNDI fits
        return withoutJNDI;
      }

      // On backslash systems URL slashes are converted so the path can be split.
      if (fileSep.equals("\\"))
        full     = withoutJNDI.replace('/', '\\');
      else
        full     = withoutJNDI;

      int loff = full.indexOf( fileSep );
      if ( loff < 0 )
      { // no delimiters - forget it
        return full;
      }

      int toff = full.lastIndexOf( fileSep ); // from
      if ( loff >= toff )
      { // no delimiters left and right
        return full;
      } // end of no delimieters left /right

      // For "C:\a\b\c\f.txt" left is "C:\", and the result might be "C:\...\c\f.txt".
      String left = full.substring( 0, (loff+1) ); // include "/"
      loff = full.indexOf( fileSep, left.length()+1 );

      String right = full.substring( toff );

      // Fewer than three separators leave nothing to replace with dots.
      if ( loff >= toff || loff < 0 )
      { // no delimiters in the middle
        return full;
      }

      int width = fm.stringWidth( full.substring( 0, loff ) );

      right = buildString( full, right, width, toff );
      sb.append( left ).append( dots ).append( right );

      return (sb.toString());
    }
    return string;
  }

  /**
   * sets file separator. Default is system separator
   */
  public void setSeparator( String sep )
  {
    fileSep = sep;
  }

  /**
   * sets the location holder for shorted path. Default is ...
   */
  public void setDots( String dots)
  {
    this.dots = dots;
    dotwidth = fm.stringWidth( this.dots );
  }

  /**
   * prevents double-buffering and flickering
   */
  public void update( Graphics g )
  {
    // Paints directly, without clearing the background first.
    paint( g );
  } // end of update

  // this is supposed to paint string within the string length limits
  public void paint(Graphics g)
  {
    maxWidth = this.getSize().width;
    super.paint( g );
  }

  public void setText( String s )
  {
    super.setText( parseString(s) );
  } // end of setText

} // end of FileCopyLabel
