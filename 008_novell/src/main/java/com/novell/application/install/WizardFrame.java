/*
 * Builds the fixed-size installer wizard window. It has a title image strip, a side photo, a panel
 * area run by a PropertyPanelManager, and a row of Back, Next, Cancel, Help and Advanced buttons.
 * Button clicks arrive on the Swing event thread, where the on* methods only record a request in
 * the shared queue field and notify a background service thread. That thread, started in the
 * no-argument constructor, runs the matching serviceOn* method, then resets queue to EMPTY and
 * waits again. Forward and backward moves go through the Driver and PanelManager, and displayCnt
 * decides when the Back button is shown.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallRuntimeCancelException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class WizardFrame extends JFrame implements ActionListener,
                                             WindowListener,
                                             Runnable,
                                             WizardInterface 
{

   /**
    * ONE_PANEL and EMPTY share the value 1, so the on* methods that test queue == ONE_PANEL accept
    * a request only while the service thread is idle; a click during a running service is dropped.
    */
   static final int ONE_PANEL = 1;
   static final int EMPTY = 1;
   static final int BACK = 2;
   static final int NEXT = 3;
   static final int ADVANCED = 4;
   static final int CANCEL = 5;
   static final int HELP = 6;
   static final int EXIT = 7;

   PropertyPanelManager ppm;
   int index = 1;
   PropertyPanel w;

   Driver driver;
   boolean backDisabled;
   Thread serviceThread;
   /**
    * Shared between the event thread, which writes a request, and the service thread, which resets
    * it to EMPTY or sets EXIT.
    */
   int queue = EMPTY;

   PanelManager pm;

   /**
    * Number of panels shown going forward: each accepted Next adds one and each Back subtracts
    * one, and below 2 the Back button is hidden.
    */
   int displayCnt = 0;
   String helpBase;

   private boolean overrideFocus = false;

   private Image im;

    public static final int IMG_HEIGHT = 280;
    public static final int IMG_WIDTH = 150;

    FeImagePanel p1;
    JPanel p2;

    FeButton bBack;
    FeButton bNext;
    FeButton bCancel;
    FeButton bHelp;
    FeButton bAdvanced;

    PropertiesMsgFile mf;
    ToolKit           toolKit;

    JPanel logoPanel;
    JPanel photoPanel;
    JPanel titlePanel;
    JPanel blockPanel;

    FeImagePanel photo = null;

    boolean showIconMsg = false;
    JPanel bottom = new JPanel();

    /**
     * Sets only the icon; none of the fields the other methods rely on are built here.
     */
    public WizardFrame(String title) 
    {

        new ZipImage();
        setIconImage(createImage("N16.gif"));
    }

    /**
     * The order below matters: ppm must exist before createWindow adds it to the content pane, and
     * createWindow sets mf before it is read further down.
     */
    public WizardFrame() throws InstallException 
    {

        driver = Driver.getInstance();

        pm = driver.getPM();
        new ZipImage();
        setIconImage(createImage("N16.gif"));

        setSize(600, 440);
        toolKit = new ToolKit();

        try
        {
            addNotify();

            // Create thread that will service the window

            serviceThread = new Thread(this);
            // The thread finds queue still EMPTY, matches no case in run and goes straight to
            // waiting.
            serviceThread.start();

            // PropertyPanelManager must exist before the window is created.

            ppm = new PropertyPanelManager(this);
            ppm.initialize();

            w = driver.getWelcomeScreen();

            pm.setPPM(ppm);
            pm.addPanel("welcome",w);

            createWindow();

            ppm.showNext();

            setTitle(ppm.getTitle(-1));
            setBackVisible(false);

            // center window

            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            // Centers the 600x440 frame and lifts it 10 pixels. On a 1024x768 screen this gives x
            // = (1024-600)/2 = 212 and y = (768-440)/2 - 10 = 154.
            setLocation((d.width - 600) / 2, (d.height - 440) / 2 - 10);

            mf.getMessage("RoadMap.Interview");

            // The welcome panel counts as displayed only when it is shown here; otherwise
            // displayCnt stays 0 and Back stays hidden for one more panel.
            if (toolKit.getShowWelcomeScreen())
            {
                setVisible(true);
                displayCnt = 1;
            }

            bNext.requestFocus();
        }
        catch (Throwable e)
        {
           // Any failure during construction, Errors included, is passed to the driver's abort
           // handling.
           driver.abortError(e);
        }
    }

    private void createWindow() 
    {
        // Attachments for XmFormLayout: a 34-pixel title strip across the top, a photo column
        // ending 149 pixels from the left, and the panel area to its right ending 30 pixels above
        // the bottom, with the buttons below it. The names used here must match the keys in the
        // add calls further down.
        String formSpec = "title.top=form.top," +
                          "title.left=form.left," +
                          "title.right=form.right," +
                          "title.bottom=title.top+34," +

                          "photo.top=title.bottom," +
                          "photo.left=title.left," +
                          "photo.right=form.left+149," +
                          "photo.bottom=form.bottom," +

                          "ppm.top=title.bottom," +
                          "ppm.left=photo.right," +
                          "ppm.right=title.right," +
                          "ppm.bottom=form.bottom-30," +

                          "buttons.top=ppm.bottom," +
                          "buttons.left=photo.right," +
                          "buttons.right=ppm.right";


        setFont(toolKit.getFont());
        mf = toolKit.getMsgFile();
        addWindowListener(this);
        setResizable(false);

        titlePanel = new JPanel();
        titlePanel.setSize(600, 34);
        FeImagePanel im2 =
           new FeImagePanel(driver.getTitleGif());
        im2.setSize(600, 34);
        titlePanel.setLayout(new BorderLayout());
        titlePanel.add(im2, BorderLayout.CENTER);

        photoPanel = new JPanel();
        photoPanel.setSize(149, 346);
        photo = new FeImagePanel(driver.getDefaultImage());
        photo.setSize(149, 346);
        photoPanel.setLayout(new BorderLayout());
        photoPanel.add(photo, BorderLayout.CENTER);

        bBack = new FeButton(mf.getMessage("FeButton.Back"));
        bBack.addActionListener(this);

        bNext = new FeButton(mf.getMessage("FeButton.Next"));
        bNext.addActionListener(this);

        bAdvanced = new FeButton(mf.getMessage("FeButton.Advanced"));
        bAdvanced.addActionListener(this);

        bCancel = new FeButton(mf.getMessage("FeButton.Cancel"));
        bCancel.addActionListener(this);

        bHelp = new FeButton(mf.getMessage("FeButton.Help"));
        bHelp.addActionListener(this);

        bottom.setOpaque(false);
        bottom.setLayout(new BorderLayout());
        createButtonPanel();

        getContentPane().setLayout(new XmFormLayout(formSpec));

        getContentPane().add("photo", photoPanel);
        getContentPane().add("title", titlePanel);
        getContentPane().add("ppm", ppm);
        getContentPane().add("buttons", bottom);


        // Closing is handled in windowClosing
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
   }

   /**
    * Rebuilds the button row from scratch so that the layout measures the buttons again, for
    * example after setNextLabel lengthens a label. removeAll first keeps the old row from
    * remaining alongside the new one.
    */
   public void createButtonPanel()
   {
      bottom.removeAll();
      JPanel bt = new JPanel();
      bt.setSize(600, 30);
      // Buttons are chained right to left from Next: Next sits 20 px from the right edge, Back 4
      // px left of Next, Help 8 px left of Back, Cancel 4 px left of Help, and Advanced 8 px left
      // of Cancel.
      String formSpec2 = "next.top=form.top+5," +
                         "next.right=form.right-20," +
                         "back.top=next.top," +
                         "back.right=next.left-4," +
                         "advanced.top=back.top," +
                         "advanced.right=cancel.left-8," +
                         "help.top=next.top," +
                         "help.right=back.left-8," +
                         "cancel.top=next.top," +
                         "cancel.right=help.left-4";

      bt.setLayout(new XmFormLayout(formSpec2));

      bt.add("advanced", bAdvanced);
      bt.add("cancel", bCancel);
      bt.add("help", bHelp);
      bt.add("back", bBack);
      bt.add("next", bNext);

      bottom.add(bt, BorderLayout.CENTER);
   }

   public void initializePPM()
   {
      ppm.initialize();
   }

   private Image createImage(String file) {
      return new ZipImage().getImage(file);
   }

    public void addNode(String url, String title) {}
    public void makeCurrent(String title, String url) {}

    /**
     * The width 451 equals the 600-pixel frame minus the 149-pixel photo column.
     */
    public Dimension getFrameDimension()
    {
        return new Dimension(451, 335);
    }

    public PropertyPanelManager getPropertyPanelManager()
    {
        return ppm;
    }

    public void hideWindow()
    {
        setVisible(false);
    }

    /**
     * Service loop: it runs the requested action, then waits for the next request until a Next
     * service sets EXIT.
     */
    public void run() {
        while (true) {
            switch (queue) {
            case NEXT:
                serviceOnNext();
                break;
            case BACK:
                serviceOnBack();
                break;
            case CANCEL:
                serviceOnCancel();
                break;
            case HELP:
                serviceOnHelp();
                break;
            case ADVANCED:
                serviceOnAdvanced();
                break;
        }

        // After EXIT the thread ends, the cursor is restored, and no later request is ever
        // serviced.
        if (queue == EXIT)
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }

        // Reset and wait use the same monitor that the on* methods notify on, and the while loop
        // keeps waiting until queue actually changes. After an interrupt, the loop comes back with
        // queue still EMPTY, matches no case and waits again.
        try {
            synchronized (serviceThread) {
                queue = EMPTY;
                while (queue == EMPTY)
                    serviceThread.wait();
            }
        } catch (InterruptedException e) { }

        }
    }

    public void onNext()
    {
        if (queue == ONE_PANEL)
        {
           // Tells the driver the move is forward (1) before the service thread asks it for the
           // next panel.
           driver.setDirection(1);

            queue = NEXT;

            synchronized (serviceThread)
            {
               serviceThread.notify();
            }
        }
    }

    public void serviceOnNext()
    {

        // set cursor for current window.
        try{
             // The cursor change is posted to the event thread, because this method runs on the
             // service thread.
             SwingUtilities.invokeLater(new Runnable() {
             public void run()
             {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
             }
             });
        }
        catch(Exception e)
        {
           e.printStackTrace();
        }
        try
        {
            // If the current panel refuses, nothing changes, but the window is still shown and the
            // cursor restored below.
            if (ppm.onNext())
            {
               setBackEnabled(true);
               displayCnt++;

               // Get the next panel stuff from the Driver object.
               DriverReturn dr = driver.mainHallway();

               // Status 0 ends the wizard: run sees EXIT and restores the cursor itself, since
               // this early return skips the reset below.
               if (dr.getStatus() == 0)
               {
                  queue = EXIT;
                  return;
               }

               boolean backSet = true;

               // Status 2 restarts at the welcome panel: the manager is reinitialized, the welcome
               // panel is registered again and Back is hidden.
               if (dr.getStatus() == 2)
               {
                  ppm.initialize();
                  pm.registerPanels("welcome", -1, false);
                  backSet = false;
               }

               // Example: starting from the welcome panel with displayCnt 1, Next makes it 2, so
               // Back appears on the second panel but not before.
               if (displayCnt < 2)
                 backSet = false;

               setBackVisible(backSet);

               ppm.showNext();

               setTitle(ppm.getTitle(-1));
            }
        }
        catch (Throwable e)
        {
           driver.abortError(e);
        }

         // setVisible is retried once after 200 ms, and a second failure aborts the install.
         try
         {
             setVisible(true);
         }
         catch (Throwable t)
         {
            System.out.println("throwable exception in setVisible in wizard, trying again");
            try{
                Thread.sleep(200);
                setVisible(true);
            }
            catch (Throwable t1){
               System.out.println("throwable exception in setVisible in wizard");
               driver.abortError(t1);
            }
         }

         //set cursor back to default.
         try{
            SwingUtilities.invokeLater(new Runnable() {
            public void run(){
               setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
            });
         }
         catch(Exception e)
         {
            e.printStackTrace();
         }

         repaint();
    }

    /**
     * Shows the next panel directly on the caller's thread, without the driver or the service
     * thread, and hides Back.
     */
    public void showNextPanel() {
        setBackVisible(false);
        ppm.showNext();
        setTitle(ppm.getTitle(-1));
        setVisible(true);
    }

    public void onBack()
    {
        if (queue == ONE_PANEL)
        {
            setBackEnabled(true);

            // Passes the BACK constant (2) as the direction before queuing the request.
            driver.setDirection(BACK);

            queue = BACK;


            synchronized (serviceThread)
            {
               serviceThread.notify();
            }
        }
    }

    public void onAdvanced()
    {
        if (queue == ONE_PANEL)
        {
            queue = ADVANCED;
            synchronized (serviceThread)
            {
               serviceThread.notify();
            }
        }
    }

    public void serviceOnAdvanced()
    {
        boolean status = true;

        // The advanced frame is opened only when the panel manager agrees. The current panel is
        // then told it is on top, and validate lays the frame out again.
        status = ppm.onAdvanced();

        if (status == true)
        {
            ppm.getAdvancedFrame().initializeWindow();

            PropertyPanel i = ppm.getCurrentPanel();

            if (i != null)
            {
                i.panelOnTop(true);
            }
            validate();
        }
    }

    public void serviceOnBack()
    {
        // set cursor for current window.
        try{
            SwingUtilities.invokeLater(new Runnable() {
            public void run(){
               setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            });
        }
        catch(Exception e)
        {
           e.printStackTrace();
        }

        // Next is enabled again before going back, since the earlier panel is being revisited.
        ppm.setNextEnabled(true);

        // Notify the property panel manager that the back button
        // was pushed.

        ppm.onBack();

        displayCnt--;

        // A value of -1 means the manager has no earlier panel, so the driver is asked for the
        // previous set.
        if (ppm.getPrevious() != -1)
        {
            // This is where you get the panel to show and show it.
            ppm.showPrevious();
            setTitle(ppm.getTitle(-1));
            setVisible(true);
        }
        else
        {
            // Get the next panel stuff from the driver object .
            DriverReturn dr = driver.mainHallway();
            // Status 2 means the walk back reached the start: the welcome panel is rebuilt and
            // Back is hidden.
            if (dr.getStatus() == 2)
            {
               ppm.initialize();
               pm.registerPanels("welcome", -1, false);
               ppm.showPrevious();
               // reset the picture and hide the back button.
               setImage(driver.getDefaultImage());
               setBackVisible(false);
            }
            else
            {
                ppm.showPrevious();
                ppm.getTitle(-1);
            }

            setTitle(ppm.getTitle(-1));
            setVisible(true);
        }

        // If less than 2 panels have been displayed, hide the back button.
        if (displayCnt <2)
           setBackVisible(false);

        //set cursor back to default.
        try{
            SwingUtilities.invokeLater(new Runnable() {
            public void run(){
               setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
            });
        }
        catch(Exception e)
        {
           e.printStackTrace();
        }

        repaint();

    }

    public void onCancel()
    {
        if (queue == ONE_PANEL)
        {
            queue = CANCEL;
            synchronized (serviceThread)
            {
               serviceThread.notify();
            }
        }
    }

    private void serviceOnCancel()
    {
        boolean status;

        // Asks for confirmation first; the dialog is disposed once display returns its result.
        MessageBox mb = new MessageBox(this,
            mf.getMessage("QuitBox.Title"), mf.getMessage("QuitBox.Text"),
            6, 2);
        int btnClicked = mb.display();
        mb.dispose();

        // The install is aborted with a cancel exception only for dialog result 3 and only if the
        // panel manager's onCancel also returns true.
        if (btnClicked == 3)
        {
            status = ppm.onCancel();

            if (status == true)
            {
                driver.abortError(new
                   InstallRuntimeCancelException(mf.getMessage("Driver.InstallCanceled")));
            }
        }
    }

    public void onHelp()
    {
        if (queue == ONE_PANEL)
        {
            queue = HELP;

            synchronized (serviceThread)
            {
               serviceThread.notify();
            }
        }
   }

   /**
    * The panel manager is notified first; then the help file it names for the current panel is
    * shown by the driver.
    */
   private void serviceOnHelp()
   {
      ppm.onHelp();
      String url = ppm.getHelpFile(-1);
      driver.showHelp(url);
   }

   /**
    * Lets callers set the panel count directly, which decides whether later moves show Back.
    */
   public void resetDisplayCnt(int cnt)
   {
      displayCnt = cnt;
   }

   /**
    * Calls the cancel service directly on the event thread instead of through queue, so closing
    * asks for confirmation even while the service thread is busy.
    */
   public void windowClosing(WindowEvent e)
   {
      serviceOnCancel();
   }

   public void windowClosed(WindowEvent e) {}
   public void windowOpened(WindowEvent e) {}
   public void windowDeiconified(WindowEvent e) {}

   public void windowIconified(WindowEvent e) {
        // The message box is built only after showIconMsg(true) has been called.
        if (showIconMsg)
        {
            new MessageBox(this,
               mf.getMessage("Driver.IconifyTitle"),
               mf.getMessage("Driver.IconifyMsg"),
               3,
               1);
        }
   }

    public void windowActivated(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}

    public void showIconMsg(boolean on)
    {
        showIconMsg = on;
    }

    public void overrideFocus()
    {
        overrideFocus = true;
    }

    /**
     * Posts the focus request to the event thread, and always targets the Next button.
     */
    public void requestFocus()
    {
        try{
           SwingUtilities.invokeLater(new Runnable() {
           public void run()
           {
              bNext.requestFocus();
           }
           });
        }
        catch(Exception e)
        {
           e.printStackTrace();
        }
    }

    public void setImage(String imageGif) 
    {
    }

    public void setImage(Image image)
    {
    }

    /**
     * Requires createWindow to have run, since photo is null until then.
     */
    public Image getImage()
    {
        return photo.getImage();
    }

    /**
     * Matches the 600x440 size set in the constructor, which setResizable(false) keeps fixed.
     */
    public Dimension getPreferredSize()
    {
       return(new Dimension(600,440));
    }
    public Dimension getMinimumSize()
    {
      return(new Dimension(600,440));
    }

    public void actionPerformed(ActionEvent event)
    {
        Object obj = event.getSource();

        // The source is matched by identity, and clicks on a disabled button are ignored.
        if (obj == bCancel && bCancel.isEnabled())
            onCancel();
        else if (obj == bNext && bNext.isEnabled())
            onNext();
        else if (obj == bBack && bBack.isEnabled())
            onBack();
        else if (obj == bHelp && bHelp.isEnabled())
            onHelp();
        else if (obj == bAdvanced && bAdvanced.isEnabled())
            onAdvanced();
    }

    public void setBackVisible(boolean state)
    {
        bBack.setVisible(state);

        // Repaints after hiding so that the area the button occupied is redrawn.
        if (state == false)
            repaint();
    }

    public void setNextVisible(boolean state)
    {
        bNext.setVisible(state);
    }

    public void setCancelVisible(boolean state)
    {

        bCancel.setVisible(state);
    }

    public void setHelpVisible(boolean state)
    {
        bHelp.setVisible(state);
    }

    public void setAdvancedVisible(boolean state)
    {
        bAdvanced.setVisible(state);
    }

    public void setBackEnabled(boolean state)
    {
        bBack.setEnabled(state);
    }

    public void setNextEnabled(boolean state)
    {
        bNext.setEnabled(state);
    }

    public void setCancelEnabled(boolean state)
    {
        bCancel.setEnabled(state);
    }

    public void setHelpEnabled(boolean state)
    {
        bHelp.setEnabled(state);
    }

   public void setAdvancedEnabled(boolean state)
   {
        bAdvanced.setEnabled(state);
   }

   public boolean isNextEnabled()
   {
      return bNext.isEnabled();
   }

   public boolean isBackEnabled()
   {
      return bBack.isEnabled();
   }

    public boolean isCancelEnabled()
    {
        return bCancel.isEnabled();
   }

   public boolean isHelpEnabled()
   {
      return bHelp.isEnabled();
   }

   public boolean isAdvancedEnabled()
   {
        return bAdvanced.isEnabled();
   }

   public void setNextLabel(String label)
   {
      String tmp = bNext.getText();
      bNext.setText(label);

      // The row is rebuilt only when the new label is longer. For example, going from a 4-letter
      // label to a 6-letter one re-lays the buttons, while a shorter label keeps the old widths.
      if (label.length() > tmp.length())
         createButtonPanel();
   }

   public void setAdvancedLabel(String label)
   {
      String tmp = bAdvanced.getText();
      bAdvanced.setText(label);

      // Same rule as setNextLabel: only a longer label triggers a rebuild of the button row.
      if (label.length() > tmp.length())
         createButtonPanel();
   }
}
