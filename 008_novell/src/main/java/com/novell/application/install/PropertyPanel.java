/*
 * Base class for the install panels: it holds a panel's title, help file, identifier and the id of
 * the node that displayed it, and uses a BitSet to track whether the panel may appear in the
 * wizard view, the customize view or both. A PropertyPanelManager, given through
 * setPropertyPanelManager, drives the panel through the panelOnX methods, which do shared
 * bookkeeping and then call the matching onX hook that subclasses override. panelOnTop and
 * keyPressed call ppm, so the manager must be set before the panel is shown or receives keys.
 */
package com.novell.application.install;

import com.novell.application.install.util.ToolKit;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.BitSet;

import javax.swing.JPanel;

public class PropertyPanel extends JPanel implements KeyListener
{
   /**
    * Only bit indexes WIZARD (1) and CUSTOMIZE (2) are ever set; bit 0 is never used.
    */
   private BitSet displayFlags = new BitSet();
   public static final int WIZARD = 1;
   public static final int CUSTOMIZE = 2;

   private boolean displayed = false;
   private String displayNodeID=null;
   private String helpFile;
   private String title;
   private String identifier;
   public Font font;
   public String htmlPage = "Default.html"; 
   String panelImage = null;

   PropertyPanelManager ppm;

   public PropertyPanel()
   {
      this("", "", "");
   }

   /**
    * A new panel starts wizard-only. Its font comes from Driver until setPropertyPanelManager
    * replaces it with the manager's font.
    */
   public PropertyPanel(String panelTitle, String helpFileName, String id)
   {
      super();
      setDisplayableInCustomize(false);      // don't show this panel in Customize panels
      setDisplayableInWizard(true);          // Show this panel in Wizard panels

      setTitle(panelTitle);
      setHelpFile(helpFileName);
      setIdentifier(id);

      font = Driver.getInstance().getFont();
      setFont(font);
      setOpaque(false);
   }

   /**
    * Returns fixed margins of 5 at top and bottom and 25 at left and right, whatever border is
    * set; ProductLicenseUI places components relative to these insets.
    */
   public Insets getInsets()
   {
      return new Insets(5, 25, 5, 25);
   }

    public String getPanelImage()
    {
        return panelImage;
    }

    public void setPanelImage(String imageFile)
    {
        panelImage = imageFile;
    }

   public boolean okToRegisterPanel()
   {
     return true;
   }

   /**
    * Any value other than WIZARD or CUSTOMIZE is ignored; for example, setDisplayFlags(3) changes
    * nothing.
    */
   public void setDisplayFlags(int f)
   {
      switch (f)
      {
         case WIZARD:
         case CUSTOMIZE:
            displayFlags.set(f);
            break;
      }
   }

   /**
    * Passing true adds the wizard flag and leaves CUSTOMIZE as it was; passing false clears both
    * flags, so isDisplayable() then returns false.
    */
   public void setDisplayable(boolean wizard)
   {

      if (wizard)
         displayFlags.set(WIZARD);
      else
      {
         displayFlags.clear(WIZARD);
         displayFlags.clear(CUSTOMIZE);
      }
   }

   public void setDisplayableInWizard(boolean wizard)
   {

      if (wizard)
         displayFlags.set(WIZARD);
      else
         displayFlags.clear(WIZARD);
   }

   public void setDisplayableInCustomize(boolean customize)
   {

      if (customize)
         displayFlags.set(CUSTOMIZE);
      else
         displayFlags.clear(CUSTOMIZE);
   }

   public void unSetDisplayFlags(int f)
   {
      switch (f)
      {
         case WIZARD:
         case CUSTOMIZE:
            displayFlags.clear(f);
            break;
      }
   }

   public boolean isDisplayable()
   {
      return (displayFlags.get(WIZARD) || displayFlags.get(CUSTOMIZE));
   }

   /**
    * Only WIZARD or CUSTOMIZE can give true, and any other value gives false.
    */
   public boolean isDisplayable(int f)
   {
      if ((f == WIZARD) && displayFlags.get(WIZARD))
         return true;
      if ((f == CUSTOMIZE) && displayFlags.get(CUSTOMIZE))
         return true;
      return false;
   }

   public boolean isDisplayableInCustomize()
   {
      if (displayFlags.get(CUSTOMIZE))
         return true;

      return false;
   }

   public boolean isDisplayableInWizard()
   {
      if (displayFlags.get(WIZARD))
         return true;

      return false;
   }

   public boolean isDisplayed()
   {
      return displayed;
   }

   public void setDisplayed(boolean flag)
   {
      displayed = flag;
   }

   public void setPropertyPanelManager(PropertyPanelManager ppm)
   {
      this.ppm = ppm;
      font = ppm.getFont();
      setFont(font);
   }

   public PropertyPanelManager getPropertyPanelManager()
   {
      return ppm;
   }

   /**
    * When the SERVER_NAME environment parameter is set, the title gets it and two spaces as a
    * prefix; for example, "srv1" and "License" give "srv1  License", and getTitle returns the
    * prefixed form.
    */
   public void setTitle(String title)
   {
      String name = ToolKit.getDefaultToolKit().getEnvironmentParam("SERVER_NAME");
      if (name != null)
      {
         title = new StringBuffer().append(name).append("  ").append(title).toString();
      }
      this.title = title;
   }

    public String getTitle()
    {
        return title;
    }
    
    public void setHtmlPage(String name)
    {
        htmlPage = name;
    }
    
    public String getHtmlPage()
    {
        return htmlPage;
    }
    
   public void setIdentifier(String id)
   {
      identifier = id;
   }

   public String getIdentifier()
   {
      return identifier;
   }

   /**
    * A null is stored as an empty string, which makes panelOnTop disable the help button.
    */
   public void setHelpFile(String helpFile)
   {
      if (helpFile == null)
         this.helpFile = "";
      else
         this.helpFile = helpFile;
   }

   public String getHelpFile()
   {
      return helpFile;
   }

   public void setDisplayNodeID(String id)
   {
      displayNodeID = id;
   }

   public String getDisplayNodeID()
   {
      return displayNodeID;
   }

   /**
    * A null id throws NullPointerException, and a displayNodeID that is still null makes any
    * non-null id return false.
    */
   public boolean displayedBy(String id)
   {
      if (id.equals(displayNodeID))
         return true;
      return false;
   }

   /**
    * Marks the panel as displayed, enables help only for a non-empty help file, moves focus to
    * Next, and only then runs the subclass onTop hook, so a hook such as ProductLicenseAgreement's
    * Next relabel runs after these defaults.
    */
   public void panelOnTop(boolean isNext)
   {
      setDisplayed(true);
      if ((helpFile != null) && (!helpFile.equals("")))
         ppm.setHelpEnabled(true);
      else
         ppm.setHelpEnabled(false);

      ppm.setFocusOnNext();
      onTop(isNext);
      repaint();
   }

   public void onTop(boolean isNext)
   {
   }

   public void bringToTop()
   {
      ppm.bringToTop(getIdentifier());
   }

   public boolean panelOnNext()
   {
      return onNext();
   }

   public boolean onNext()
   {
      return true;
   }

   /**
    * Only the panel whose displayNodeID equals callingID is marked not displayed and asked through
    * onBack; every other panel returns true and so does not block the back move. callingID must
    * not be null.
    */
   public boolean panelOnBack(String callingID)
   {
      boolean rval = true;
      if (callingID.equals(displayNodeID))
      {
         setDisplayed(false);
         rval = onBack();
      }
      return rval;
   }

   public boolean onBack()
   {
      return true;
   }

   public boolean panelOnAdvanced()
   {
      return onAdvanced();
   }

   public boolean onAdvanced()
   {
      return true;
   }

   public boolean panelOnCancel()
   {
      return onCancel();
   }

   /**
    * Cancel falls back to onBack by default, so a subclass that overrides only onBack gets the
    * same behaviour on cancel.
    */
   public boolean onCancel()
   {
      return onBack();
   }

   public boolean panelOnHelp()
   {
      return onHelp();
   }

   public boolean onHelp()
   {
      return true;
   }

   /**
    * Comes from the default ToolKit, not from ppm.
    */
   public PanelManager getPanelManager()
   {
      return ToolKit.getDefaultToolKit().getPanelManager();
   }

   public void keyTyped(KeyEvent ke)
   {
   }

   public void keyReleased(KeyEvent ke)
   {
   }

   /**
    * Only Ctrl+Tab asks the manager to switch tab panels; a plain Tab and all other keys are
    * ignored here.
    */
   public void keyPressed(KeyEvent ke)
   {
      if ((ke.getKeyCode() == KeyEvent.VK_TAB) && ke.isControlDown())
         ppm.switchTabPanel();
   }

   public void initialize(InstallNodeProxy targetProxy)
   {
   }
}
