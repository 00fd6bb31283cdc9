/*
 * Applet that shows the button panel handed out by a sibling DriverApplet on the same page. init
 * searches the applet context for an applet that identifies itself as "DriverApplet" and asks it
 * for a panel, showing a placeholder label if none is given. setPanel lets the driver swap in a
 * new button panel later.
 */
package com.novell.application.install;

import com.novell.application.install.ui.MultiLineLabel;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonApplet extends Applet implements DriverAppletInterface
{
  JPanel panel = null;
  DriverApplet driver;
  JButton b;
  JButton b2;

  public void init()
  {
    setBackground(Color.white);

    setLayout(new BorderLayout());

    MultiLineLabel label = new MultiLineLabel("Buttons will appear here");

    Enumeration applets = this.getAppletContext().getApplets();

    while (applets.hasMoreElements())
    {
      Applet applet = (Applet)applets.nextElement();

      if (applet != null)
      {
        // Applets are matched by the string from getAppletInfo, so the driver must report exactly
        // "DriverApplet".
        if (applet.getAppletInfo().equals("DriverApplet"))
        {
          driver = (DriverApplet)applet;
          panel = driver.getButtonPanel(this);
          if (panel != null)
          {
            add("Center", panel);
          }
        }
        // Until a driver panel is obtained, each applet examined puts the placeholder label in the
        // centre slot.
        if (panel == null)
        {
          add("Center", label);
        }
      }
    }

  }

  public String getAppletInfo()
  {
   return "ButtonApplet";
  }

  public void destroy()
  {
  }

  //Start the applet
  public synchronized void start()
  {
    super.start();
  }

  //Stop the applet
  public synchronized void stop()
  {
    super.stop();
  }

  public void setPanel(JPanel p)
  {
    // The old content is removed before the new panel is added, so only one panel occupies the
    // centre.
    removeAll();

    add("Center", p);

    // invalidate and validate lay out the new panel immediately, before repaint draws it.
    invalidate();
    validate();
    repaint();

  }

  public void repaintPanel()
  {
    repaint();
  }

}
