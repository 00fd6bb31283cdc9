/*
 * Modal dialog holding a tabbed property panel manager with OK, Cancel and Help buttons.
 * initializeWindow installs this dialog's manager in the shared PanelManager in place of the
 * current one and shows the dialog. Every close path ends in cleanup, which puts the saved manager
 * back, hides the dialog and then cleans up its own manager. OK, and also closing the window, only
 * close once the manager's onOk accepts. Ctrl+Tab, pressed while the dialog or a button has focus,
 * moves between tab panels.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class AdvancedFrame extends JDialog
implements
  WindowListener,
  ActionListener,
  KeyListener
{

  Driver driver;

  Font font;
  PropertyPanelManager ppm;

  PropertiesMsgFile mf;

  FeButton bOK;
  FeButton bCancel;
  FeButton bHelp;

  JPanel buttonPanel;

  PanelManager pm;
  /**
   * Manager that was active in the PanelManager before this dialog opened; cleanup restores it.
   */
  PropertyPanelManager oldPPM;

  boolean haveSetNotResizable = false;

  public AdvancedFrame()
  {
    this(Driver.getInstance().getDriverUI());
  }

  public AdvancedFrame(JFrame parent)
  {
    super(parent, true);

    this.driver = Driver.getInstance();

    setSize(600, 440);

    this.pm = driver.getPM();

    Container wndC = getContentPane();
    wndC.setLayout(new BorderLayout());

    // initWindow runs before ppm is built, so the buttons already exist when the manager is
    // constructed with this dialog.
    initWindow();

    ppm = new PropertyPanelManager(this);
    ppm.initialize();

    wndC.add(ppm, BorderLayout.CENTER);

    // center window, slightly offset
    Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension wSize = getSize();
    // Centres the dialog and shifts it 20 pixels right and down: on a 1024x768 screen,
    // ((1024-600)/2)+20 gives x 232 and ((768-440)/2)+20 gives y 184.
    setLocation(((screenDim.width - wSize.width) / 2) + 20, ((screenDim.height - wSize.height) / 2) + 20);
    // Replaces the message file set in initWindow, so the title comes from the ToolKit's message
    // file.
    mf = ToolKit.getDefaultToolKit().getMsgFile();
    setTitle(mf.getMessage("FeButton.Advanced"));
  }

  private Image createImage(String imgToLoad)
  {
    Image img = new ZipImage().getImage(imgToLoad);
    return img;
  }

  /**
   * Call after construction; for a modal dialog setVisible(true) blocks until cleanup hides it, so
   * oldPPM must be saved before the swap.
   */
  public void initializeWindow()
  {
      //save the ppm we're replacing
      oldPPM = pm.getPPM();

      //replace the ppm
      pm.setPPM(ppm);

      ppm.displayTabPanels();

      setVisible(true);
  }

  public PropertyPanelManager getPropertyPanelManager()
  {
    return ppm;
  }

  public void setVisible(boolean b)
  {
    super.setVisible(b);
  }

  public Dimension getFrameDimension()
  {
    return (driver.getCustomWorkArea());

  }

  public void initWindow()
  {
    font = driver.getFont();
    mf = driver.getMsgFile();

    setFont(font);

    addWindowListener(this);
    // Closing is handled in windowClosing, so the dialog stays open while the panels reject OK.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addKeyListener(this);

    JPanel bPanel = new JPanel();
    bPanel.setLayout(new BorderLayout());

    bOK = new FeButton(mf.getMessage("FeButton.Ok"));
    bOK.addActionListener(this);
    bOK.addKeyListener(this);

    bCancel = new FeButton(mf.getMessage("FeButton.Cancel"));
    bCancel.addActionListener(this);
    bCancel.addKeyListener(this);

    bHelp = new FeButton(mf.getMessage("FeButton.Help"));
    bHelp.addActionListener(this);
    bHelp.addKeyListener(this);

    //place buttons at the bottom, aligned to the right
    JPanel bottomPanel = new JPanel();

    bottomPanel.setSize(600,30);
    // From right to left: OK 20 pixels from the right edge, Help 20 pixels left of OK, Cancel 5
    // pixels left of Help, all sharing OK's top.
    bottomPanel.setLayout(new XmFormLayout("next.top=form.top+5,next.right=form.right-20,help.top=next.top,help.right=next.left-20,cancel.top=next.top,cancel.right=help.left-5"));
    bottomPanel.add("next",bOK);
    bottomPanel.add("cancel", bCancel);
    bottomPanel.add("help", bHelp);
    bottomPanel.setOpaque(false);

    bPanel.add(bottomPanel,BorderLayout.CENTER);

    bPanel.setOpaque(false);
    getContentPane().add(bPanel,BorderLayout.SOUTH);



  }


  public void actionPerformed(ActionEvent ev)
  {

      Object source = ev.getSource();

      if (source == bCancel)
      {
        onCancel();
      }
      else if (source == bOK)
      {
        onOk();
      }
      else if (source == bHelp)
      {
        onHelp();
      }

  }


  /**
   * Leaves the dialog open when the manager rejects OK, so the user can correct the panels.
   */
  public void onOk()
  {
    if (ppm.onOk())
    {
      cleanup();
    }
  }

  public void onHelp()
  {
    ppm.onHelp();

    // ppm.onHelp runs first, then the help file is read from the manager and shown over this
    // dialog.
    String helpFile = ppm.getHelpFile();
    driver.showHelp(this, helpFile);
  }

  public void onCancel()
  {
   // Cancel always closes; the manager gets onCancel before cleanup swaps it out.
   ppm.onCancel();

   cleanup();
  }

  /**
   * The order matters: the previous manager is restored before this one is cleaned up.
   */
  private void cleanup()
  {
    pm.setPPM(oldPPM);
    setVisible(false);
    ppm.cleanup();
  }


  public void windowClosing(WindowEvent ev)
  {
    // Closing through the window frame is treated as OK, so a rejected OK keeps the dialog open.
    onOk();
  }

  public void windowOpened(WindowEvent ev)
  {
    if (bOK != null)
    {
      bOK.requestFocus();
    }

  }


  public void windowClosed(WindowEvent ev)
  {
  }

  public void windowDeiconified(WindowEvent ev)
  {
  }

  public void windowIconified(WindowEvent ev)
  {
  }

  public void windowActivated(WindowEvent ev)
  {
  }

  public void windowDeactivated(WindowEvent ev)
  {
  }

  public void keyTyped(KeyEvent ev)
  {
  }

  public void keyReleased(KeyEvent ev)
  {
  }

  public void keyPressed(KeyEvent ev)
  {
    // Only Tab with Control held switches panels; a plain Tab is left to normal handling.
    if ((ev.getKeyCode() == KeyEvent.VK_TAB) && ev.isControlDown())
    {
      ppm.switchTabPanel();
    }
  }

  public void setOkVisible(boolean b)
  {
    bOK.setVisible(b);
  }

  public void setCancelVisible(boolean b)
  {
    bCancel.setVisible(b);
  }

  public void setHelpVisible(boolean b)
  {
    bHelp.setVisible(b);
  }

  public void setOkEnabled(boolean b)
  {
    bOK.setEnabled(b);
  }

  public void setCancelEnabled(boolean b)
  {
    bCancel.setEnabled(b);
  }

  public void setHelpEnabled(boolean b)
  {
    bHelp.setEnabled(b);
  }

  public boolean isHelpEnabled()
  {
    return bHelp.isEnabled();
  }

  public boolean isOkEnabled()
  {
    return bOK.isEnabled();
  }

  public boolean isCancelEnabled()
  {
    return bCancel.isEnabled();
  }

  public void setCancelLabel(String s)
  {
    bCancel.setLabel(s);
  }

  public void setOkLabel(String s)
  {
    bOK.setLabel(s);
  }

}
