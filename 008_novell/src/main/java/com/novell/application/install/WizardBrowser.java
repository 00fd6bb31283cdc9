/*
 * Builds the install wizard's main panel: a road-map tree in the center, a row of five image
 * buttons, and a background thread that carries out button presses. Clicks arrive on the event
 * thread in actionPerformed, which calls an on* method; that method stores one request code in the
 * volatile queue field, but only when the field is EMPTY, and then notifies queueLock. The run
 * loop passes the code to a service* method, which works through the property panel manager, the
 * driver's hallway and the tree, then resets queue to EMPTY and waits again. The state field
 * decides whether Next advances the wizard or confirms the advanced property view, and displayCnt
 * decides whether Back stays on.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.RoadMapTree;
import com.novell.application.install.ui.RoadMapTreeData;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class WizardBrowser extends JPanel
                            implements
                                WizardInterface,
                                ActionListener,
                                Runnable
{
    RoadMapTree tree;
    Driver driver;
    DriverApplet applet = null;
    ButtonApplet buttonApplet = null;
    PanelManager pm;
    PropertyPanelManager ppm;
    PropertyPanel welcomePanel;
    PropertiesMsgFile mf;
    ToolKit toolKit;
    JPanel buttonPanel;
    FeButton bBack;
    FeButton bNext;
    FeButton bCancel;
    FeButton bHelp;
    FeButton bAdvanced;
    /**
     * Count of wizard steps taken: serviceOnNext adds one for each accepted step, serviceOnBack
     * subtracts one, and any value below 2 turns Back off.
     */
    int displayCnt = 1;
    Thread serviceThread;
    /**
     * Request codes held in queue. EMPTY means nothing is pending, and it is the only value at
     * which the on* methods accept a new request.
     */
    static final int EMPTY = 1;
    static final int BACK = 2;
    static final int NEXT = 3;
    static final int ADVANCED = 4;
    static final int CANCEL = 5;
    static final int HELP = 6;
    /**
     * Volatile so that a write on the event thread is seen by the service thread. It holds one
     * request at a time, so a press made while another is being serviced is dropped, not queued.
     */
    volatile int queue = EMPTY;
    /**
     * Used only as the wait/notify monitor between the on* methods and run; queue itself is read
     * and written outside it.
     */
    private final Object queueLock = new Object();
    RoadMapTreeData oldData = null;
    boolean initialized = false;
    JScrollPane treeScroll;
    /**
     * Hallway node ID taken from the latest DriverReturn, or "Welcome" after stepping back into a
     * freshly registered panel set.
     */
    String nodeName = null;
    /**
     * The two values of state: in ADVANCED_STATE a NEXT request runs serviceOnOk instead of
     * serviceOnNext.
     */
    static final int WIZARD_STATE = 1;
    static final int ADVANCED_STATE = 2;
    int state = WIZARD_STATE;

    public WizardBrowser()
    {
        // Driver, toolkit, message file and panel manager must exist before createButtonPanel,
        // because the button labels are read from mf.
        driver = Driver.getInstance();
        toolKit = new ToolKit();
        mf = toolKit.getMsgFile();
        pm = driver.getPM();

        setLayout(new BorderLayout());
        setBackground(Color.white);

        createButtonPanel();

        // start the queue service thread
        serviceThread = new Thread(this);
        // The thread starts before ppm and the tree exist. That works only because its first pass
        // through run() finds the queue EMPTY and waits.
        serviceThread.start();

        // create the property panel manager.
        ppm = new PropertyPanelManager(this);
        ppm.initialize();

        try
        {
            // set up the welcome screen
            welcomePanel = driver.getWelcomeScreen();
        }
        catch (Throwable t)
        {
            // If getWelcomeScreen throws and abortError returns, welcomePanel stays null and is
            // still added as "welcome" below.
            driver.abortError(t);
        }

        // pm gets the property panel manager before the welcome panel is added, so the first
        // showNext can display it.
        pm.setPPM(ppm);
        pm.addPanel("welcome",welcomePanel);
        ppm.showNext();

        // create the RoadMapTree
        tree = new RoadMapTree(pm);
        tree.initialize();

        treeScroll = new JScrollPane(tree);
        treeScroll.setBorder(new EmptyBorder(0, 0, 0, 0));

        add(treeScroll, BorderLayout.CENTER);

        // ppm.getTitle(-1) gives the title of the page now shown; setTitle only prints it.
        setTitle(ppm.getTitle(-1));

        // Back starts disabled, since no earlier page exists yet.
        setBackVisible(false);

        // The road map gets three top-level nodes; only the first, the interview node, is marked
        // enabled and viewed.
        String title = mf.getMessage("RoadMap.Interview");

        tree.addNodes(title, null, null);
        tree.setDisabled(false, null, title);
        tree.setViewed(true, null, title);

        tree.addNodes(mf.getMessage("RoadMap.Install"), null, null);
        tree.addNodes(mf.getMessage("RoadMap.Configure"), null, null);

        // With the welcome screen on, two child nodes go under the interview node: a fixed welcome
        // entry and one titled with the current page. displayCnt is set back to 1 so the first
        // Next brings it to 2 and turns Back on.
        if (toolKit.getShowWelcomeScreen())
        {
            tree.addNodes(title, "Welcome to the Example installation", "Welcome to Example Install");
            tree.addNodes(title, ppm.getTitle(-1), ppm.getTitle(-1));

            setVisible(true);
            displayCnt = 1;
        }

        bNext.requestFocus();
    }

    private void createButtonPanel()
    {
        // Each button is built from three images loaded by name from the zip, plus a label taken
        // from the message file.
        bBack = new FeButton(createImage("Back_But2a.gif"),
                             createImage("Back_But2b.gif"),
                             createImage("Back_But2c.gif"),
                             mf.getMessage("FeButton.Back"));

        bBack.addActionListener(this);

        bNext = new FeButton(createImage("Next_But2a.gif"),
                             createImage("Next_But2b.gif"),
                             createImage("Next_But2c.gif"),
                             mf.getMessage("FeButton.Next"));

        bNext.addActionListener(this);

        bAdvanced = new FeButton(createImage("Adv_But1a.gif"),
                                 createImage("Adv_But1b.gif"),
                                 createImage("Adv_But1c.gif"),
                                 mf.getMessage("FeButton.Advanced"));

        bAdvanced.addActionListener(this);

        bCancel = new FeButton(createImage("Cancel_But1a.gif"),
                               createImage("Cancel_But1b.gif"),
                               createImage("Cancel_But1c.gif"),
                               mf.getMessage("FeButton.Cancel"));

        bCancel.addActionListener(this);

        bHelp = new FeButton(createImage("Help_But1a.gif"),
                             createImage("Help_But1b.gif"),
                             createImage("Help_But1c.gif"),
                             mf.getMessage("FeButton.Help"));

        bHelp.addActionListener(this);

        buttonPanel = new JPanel();
        // Back sits at the left edge and Next to its right; Help is pinned to the right edge, with
        // Cancel and then Advanced to its left. All share Back's top. The names passed to add
        // below must match the names used in these constraints.
        buttonPanel.setLayout(
            new XmFormLayout(
                "back.top=form.top+5,back.left=form.left+10,"+
                "next.top=back.top,next.left=back.right+10,"+
                "advanced.top=back.top,advanced.right=cancel.left-10,"+
                "cancel.top=back.top,cancel.right=help.left-10,"+
                "help.top=back.top,help.right=form.right"));
        buttonPanel.add("back",bBack);
        buttonPanel.add("next",bNext);
        buttonPanel.add("advanced",bAdvanced);
        buttonPanel.add("cancel",bCancel);
        buttonPanel.add("help",bHelp);
    }

    private Image createImage(String image)
    {
        // A new ZipImage is created for each image.
        return (new ZipImage()).getImage(image);
    }

    public void setTitle(String title)
    {
        System.out.println(" In setTitle " + title);
    }

    public void actionPerformed(ActionEvent e)
    {
        Object o = e.getSource();

        // Each branch also checks isEnabled, so clicks on a disabled button are ignored. At most
        // one on* method runs, and it returns at once because the real work is done on the service
        // thread.
        if (o == bCancel && bCancel.isEnabled())
            onCancel();
        else if (o == bNext && bNext.isEnabled())
            onNext();
        else if (o == bBack && bBack.isEnabled())
            onBack();
        else if (o == bHelp && bHelp.isEnabled())
            onHelp();
        else if (o == bAdvanced && bAdvanced.isEnabled())
            onAdvanced();

        System.out.println("actionperformed thread is active again");
    }

    public void onNext()
    {
        // Requests are accepted only when nothing is pending; the flag is set before the thread is
        // woken so the service thread sees it when it wakes.
        if (queue == EMPTY)
        {
            // Direction 1 is stored in the driver before the request is posted, so mainHallway in
            // serviceOnNext sees it.
            driver.setDirection(1);
            queue = NEXT;

            // Wake up the thread that answers all the calls...
            wakeService();
        }
    }

    public void onBack()
    {
        if (queue == EMPTY)
        {
            // Direction 2 is stored for the hallway step that serviceOnBack may take when no
            // earlier page is left in the current set.
            setBackEnabled(true);
            driver.setDirection(2);
            queue = BACK;

            // Wake up the thread that answers all the calls...
            wakeService();
        }
    }

    public void onAdvanced()
    {
        if (queue == EMPTY)
        {
            queue = ADVANCED;

            // Wake up the thread that answers all the calls...
            wakeService();
        }
    }

    public void onCancel()
    {
        if (queue == EMPTY)
        {
            queue = CANCEL;

            // Wake up the thread that answers all the calls...
            wakeService();
        }
    }

    public void onHelp()
    {
        if (queue == EMPTY)
        {
            queue = HELP;

            // Wake up the thread that answers all the calls...
            wakeService();
        }
    }

    /**
     * notifyAll must be called while holding queueLock, or it throws IllegalMonitorStateException.
     */
    private void wakeService()
    {
        synchronized (queueLock)
        {
            queueLock.notifyAll();
        }
    }

    // The press action queue service thread.
    public void run()
    {
        // Runs for the life of the panel; it handles one request per pass, in the order the gate
        // in the on* methods let them in.
        while (true)
        {
            System.out.println("service thread is active again");
            // The switch has no EMPTY case, so the loop also passes through once when the thread
            // first starts, before any button is pressed, and then waits.
            switch(queue)
            {
                case BACK:
                    serviceOnBack();
                    break;

                case NEXT:
                    // In ADVANCED_STATE the Next button acts as OK, as its label set by
                    // serviceOnAdvanced shows.
                    if (state == WIZARD_STATE)
                        serviceOnNext();
                    else
                        serviceOnOk();
                    break;

                case ADVANCED:
                    serviceOnAdvanced();
                    break;

                case CANCEL:
                    serviceOnCancel();
                    break;

                case HELP:
                    serviceOnHelp();
                    break;
            }   // switch

            // Resetting to EMPTY before waiting reopens the gate in the on* methods. The thread
            // waits only while the queue is still EMPTY, so a press arriving before the wait is
            // picked up at once.
            queue = EMPTY;
            System.out.println("service thread is sleeping");
            synchronized (queueLock)
            {
                while (queue == EMPTY)
                {
                    try
                    {
                        // An interrupt is ignored; the while loop checks queue again and goes back
                        // to waiting, so the thread never exits.
                        queueLock.wait();
                    }
                    catch (InterruptedException e)
                    {
                    }
                }
            }
        }   // while

    }

    public void initializePPM()
    {
        this.ppm.initialize();
    }


    public PropertyPanelManager getPropertyPanelManager()
    {
        return this.ppm;
    }

    public JPanel getButtonPanel()
    {
        return buttonPanel;
    }

    public void serviceOnOk()
    {
        // Leaves ADVANCED_STATE: it turns back on the buttons that serviceOnAdvanced disabled,
        // with Back on only when displayCnt is 2 or more, and hands the wizard's manager back to
        // the applet. The applet has normally already been fetched by repaintButtons during the
        // constructor.
        state = WIZARD_STATE;
        setBackEnabled(displayCnt >= 2);
        setCancelEnabled(true);
        setAdvancedEnabled(true);
        setNextLabel(mf.getMessage("FeButton.Next"));

        PropertyPanel panel = ppm.getCurrentPanel();

        this.applet.setPanel(ppm);
        if (panel != null)
            panel.panelOnTop(true);

        validate();
        this.applet.repaintPanel();

    }

    public void serviceOnNext()
    {
        // The applet is fetched lazily; it is needed for the repaint at the end even when the step
        // fails.
        if (this.applet == null)
        {
            this.applet = driver.getDriverApplet();
        }

        try
        {
            // A false result means the current page refused to move on; nothing changes except the
            // repaint below.
            if (ppm.onNext())
            {
                setBackEnabled(true);        // Back is always enabled on next

                displayCnt++;

                boolean backOn = true;
                // Status 0 means the hallway is finished. Status 2 means a new set of panels must
                // be registered under "welcome", and Back is turned off because the new set has no
                // earlier page of its own.
                DriverReturn driverReturn = driver.mainHallway();

                if (driverReturn.getStatus() == 0)
                {
                    System.out.println("I am done");
                }
                else if (driverReturn.getStatus() == 2)
                {
                     // register the new panels
                    ppm.initialize();
                    pm.registerPanels("welcome",-1,false);
                    backOn = false;
                }

                // After the increment this holds only if the count was zero or less before it, for
                // example after repeated Back steps.
                if (displayCnt < 2)
                    backOn = false;

                setBackVisible(backOn);

                ppm.showNext();
                setTitle(ppm.getTitle(-1));
                nodeName = driverReturn.getID();

                System.out.println("in the install state and title = " + ppm.getTitle(-1));
                // The new page is added as a top-level road-map node (null parent) and then marked
                // current.
                tree.addNodes(ppm.getTitle(-1), null, null);
                makeCurrent(null, ppm.getTitle(-1));
            }
        }
        catch(Exception e)
        {
            // Any failure inside the step is handed to the driver, and the repaint below still
            // runs afterward.
            driver.abortError(e);
        }


        System.out.println("about to applet repaint");
        tree.repaint();
        this.applet.repaintPanel();

    }

    public void serviceOnBack()
    {
        ppm.setNextEnabled(true);
        ppm.onBack();
        // The count drops even when the hallway has to be stepped back. Example: going from count
        // 2 to 1 hides Back at the check after this branch.
        displayCnt--;

        // getPrevious returns -1 when the current panel set has no earlier page, so the driver's
        // hallway is stepped back, using the direction set in onBack.
        if (ppm.getPrevious() != -1)
        {
            ppm.showPrevious();
            setTitle(ppm.getTitle(-1));
            setVisible(true);
        }
        else
        {   // Step hallway back.
            DriverReturn driverReturn = driver.mainHallway();

            // As in serviceOnNext, status 2 means a new set of panels: it is registered under
            // "welcome", its previous page is shown, and Back is turned off.
            if (driverReturn.getStatus() == 2)
            {   // New panels for properties.
                ppm.initialize();
                pm.registerPanels("welcome",-1,false);
                ppm.showPrevious();
                nodeName = "Welcome";
                setBackVisible(false);
            }
            else
            {   // Nope, just bring back previous panel.
                ppm.showPrevious();
                nodeName = driverReturn.getID();
                ppm.getTitle(-1);
            }
            setTitle(ppm.getTitle(-1));
            setVisible(true);
        }

        if (displayCnt < 2)
            setBackVisible(false);

        this.applet.repaintPanel();
    }

    public void serviceOnCancel()
    {
        // Asks the user to confirm quitting. Only a result of 3 goes on, and even then
        // ppm.onCancel can veto it before the cancel is logged and cleanup runs with -2.
        MessageBox box = new MessageBox(mf.getMessage("QuitBox.Title"),
                                        mf.getMessage("QuitBox.Text"),
                                        6,
                                        2);

        int value = box.display();

        box.dispose();

        if ( value == 3)
        {
            if (ppm.onCancel() == false) return;

            Driver.log.writeLogFile(driver,
                                    1,
                                    1,
                                    3,
                                    "Installation was canceled by user");

            driver.cleanup(-2);
        }
    }

    public void serviceOnHelp()
    {
        // Lets the current page react first, then looks up the help file for the page now shown
        // (-1) and has the driver display it.
        ppm.onHelp();
        String name = ppm.getHelpFile(-1);
        driver.showHelp(name);
    }

    public void serviceOnAdvanced()
    {
        // Runs only if the manager agrees. The advanced frame's own manager then supplies the tab
        // panels shown in the applet, and Back, Cancel and Advanced stay disabled until the next
        // NEXT request runs serviceOnOk.
        if (ppm.onAdvanced())
        {
            PropertyPanelManager propPPM = ppm.getAdvancedFrame().getPropertyPanelManager();
                propPPM.displayTabPanels();
            applet.setPanel(propPPM);
            System.out.println("displaying page " + propPPM.getTitle(-1));

            state = ADVANCED_STATE;

            setBackEnabled(false);
            setCancelEnabled(false);
            setAdvancedEnabled(false);
            setNextLabel(mf.getMessage("FeButton.Ok"));
        }
    }

    private void repaintButtons()
    {
        // Draws nothing: it only fetches the applet from the driver the first time. Every button
        // setter calls it, so the applet is obtained as early as the constructor's first
        // setBackVisible call.
        if (this.applet == null)
        {
            this.applet = driver.getDriverApplet();
        }
    }

    // Button visibility methods
    public void setBackVisible(boolean flag)
    {
        // Back is never hidden; "visible" is mapped to enabling or disabling the button.
        if (flag)
            System.out.println("back is visible");
        else
            System.out.println("back is not visible");
         setBackEnabled(flag);
    }

    public void setNextVisible(boolean flag)
    {
        bNext.setVisible(flag);
        repaintButtons();
    }

    public void setCancelVisible(boolean flag)
    {
        bCancel.setVisible(flag);
        repaintButtons();
    }

    public void setHelpVisible(boolean flag)
    {
        bHelp.setVisible(flag);
        repaintButtons();
    }

    public void setAdvancedVisible(boolean flag)
    {
        // Like setBackVisible, this only changes whether the button is enabled.
        setAdvancedEnabled( flag);
    }

    // Enabled methods
    public void setBackEnabled(boolean flag)
    {
        bBack.setEnabled(flag);
        repaintButtons();
    }

    public void setNextEnabled(boolean flag)
    {
        bNext.setEnabled(flag);
        repaintButtons();
    }

    public void setCancelEnabled(boolean flag)
    {
        bCancel.setEnabled(flag);
        repaintButtons();
    }

    public void setHelpEnabled(boolean flag)
    {
        bHelp.setEnabled(flag);
        repaintButtons();
    }

    public void setAdvancedEnabled(boolean flag)
    {
        bAdvanced.setEnabled(flag);
        repaintButtons();
    }

    // State query methods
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

    // update methods
    public void setNextLabel(String s)
    {
        // The label is applied as tooltip text only.
        bNext.setToolTipText(s);
        repaintButtons();
    }

    public void setAdvancedLabel(String s)
    {
        bAdvanced.setToolTipText(s);
        repaintButtons();
    }

    public Dimension getFrameDimension()
    {
        // The frame size is the toolkit's main work area, not this panel's current size.
        return toolKit.getMainWorkArea();
    }

    public Image getImage()
    {
        return null;
    }

    public void overrideFocus()
    {
    }

    public Insets getInsets()
    {
        // Zero insets, so the tree and buttons reach the panel's edges.
        return new Insets(0,0,0,0);
    }

    public void setImage(String path)
    {
    }

    public void setImage(Image img)
    {
    }

    public void hideWindow()
    {
    }

    public void requestFocus()
    {
        super.requestFocus();
    }

    public void repaint()
    {
        super.repaint();
    }

    public void dispose()
    {
    }

    public void addNode(String parentName, String title)
    {
        // The title is added under parentName as a child node; the third argument, which the
        // constructor uses for the welcome text, is left null.
        tree.addNodes(parentName, title, null);
    }

    public void makeCurrent(String parentName, String nodeName)
    {
        tree.makeCurrent(parentName, nodeName);
    }

    public void loadHtmlPage(String url)
    {
        // if no applet has been set yet, fetch it from the driver.
        if (this.applet == null)
            this.applet = driver.getDriverApplet();

        // If the driver has no applet yet, the page load is skipped without notice.
        if (this.applet != null)
            applet.loadHtmlPage(url);
    }


}   // WizardBrowser
