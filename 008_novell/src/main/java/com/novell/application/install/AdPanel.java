/*
 * Shows one image filling the installer's main work area under the title "Product Information".
 * The constructor sizes the image panel to the work area and pins it to the form's top-left
 * corner. setImage swaps the picture and then repaints and shows the driver's window, and paint
 * draws the panel's current image scaled to that same stored size.
 */
package com.novell.application.install;

import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class AdPanel extends com.novell.application.install.PropertyPanel
{
  FeImagePanel imagePanel;
  Dimension dm = null;
  int cnt = 1;
  public AdPanel()
  {
    super("Product Information","","");
    ToolKit tk = new ToolKit();
    setLayout(new XmFormLayout("image.top=form.top,image.left=form.left"));

    imagePanel = new FeImagePanel("");

    // dm is kept because paint scales the image to these dimensions, not to the panel's own size.
    dm= tk.getMainWorkArea();

    //dm is now the dimensions of the main work area
    imagePanel.setSize(dm.width, dm.height);

    add("image", imagePanel);

  }
  public void setImage(Image img)
  {

    // A null image keeps the previous picture, but the driver window is still repainted and shown.
    if( img != null)
    {
      imagePanel.setImage(img);
    }

    //get the driver UI and set it to visible
    com.novell.application.install.Driver dr =
      com.novell.application.install.Driver.getInstance();
    Component pc = dr.getDriverUI();
    pc.repaint();
    pc.setVisible(true);


  }

  public void paint(Graphics gl)
  {

    gl.drawImage(imagePanel.getImage(),0,0,dm.width,dm.height,this);
  }

}
