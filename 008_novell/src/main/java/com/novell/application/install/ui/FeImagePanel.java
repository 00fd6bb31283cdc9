/*
 * Shows one image in a label centered in a border layout with 3 pixel gaps. The image comes either
 * as an Image or as a name looked up through ZipImage. Both setImage methods store the image at
 * once but set the label's icon later on the Swing event thread, so getImage can return an image
 * not yet on screen.
 */
package com.novell.application.install.ui;

import com.novell.application.install.images.ZipImage;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class FeImagePanel extends JPanel
{
  private ZipImage zipimg = null;
  private Image labelimg = null;

  private JLabel label     = null;
  public int height, width;
  public int xinset, yinset;

  public static final int DEFAULT_BORDER = 3;

 public  FeImagePanel(java.lang.String picture )
 {
   // A name that ZipImage cannot resolve leaves the label without an icon.
   this( new ZipImage().getImage(picture) );
 }
 public  FeImagePanel(java.awt.Image picture )
 {
   this.init( picture);
 }

private void init(Image logo )
{

        // Created before setImage runs so that later lookups by name have a loader.
        zipimg = new ZipImage();
    label = new JLabel();
    labelimg = logo;
    setImage(labelimg);

    setLayout(new BorderLayout( DEFAULT_BORDER, DEFAULT_BORDER));

    add(label, BorderLayout.CENTER);
    setVisible( true );
} // end of init

  public void setWidth( int w )
  {
  }
  public void setHeight( int h )
  {
  }
  public void setXinset( int x )
  {
  }
  public void setYinset( int y )
  {
  }
  public void setImage( String image )
  {
    // An empty name is ignored and keeps the current image.
    if (image.length() > 0)
    {
      labelimg = zipimg.getImage(image);
      if(labelimg!=null)
      {
        try
          {
              // The runnable reads labelimg when it runs, so after two quick calls both runnables
              // show the later image.
              SwingUtilities.invokeLater(new Runnable()
              {
                public void run()
              {
                   label.setIcon( new ImageIcon(labelimg));
              }
            });
          } catch (Exception e)
          {
            e.printStackTrace();
          }
       }
    }
  }
  public void setImage( Image image )
  {
      // A null image keeps the current image and icon.
      if (image != null )
      {
          labelimg = image;
      if(labelimg!=null)
          {
                 try
          {
              SwingUtilities.invokeLater(new Runnable()
              {
                public void run()
              {
                   label.setIcon( new ImageIcon(labelimg));
              }
            });
          } catch (Exception e)
          {
            e.printStackTrace();
          }
          }
      }
  }
  public Image getImage()
  {
    return labelimg;
  }
}
