/*
 * A Swing frame that asks whether a file already present at the install target should be
 * overwritten, and reports the answer as one of the option constants. The caller fills in the
 * name, reason, dates and sizes through the setters, then calls init with a waiting thread and a
 * case code; init builds the texts and shows the frame. run polls threadDone once a second, then
 * disposes the frame and notifies that parent thread, which reads getOverwriteOption. The button,
 * key and close handlers end a prompt by setting threadDone and hiding the frame. While the frame
 * exists the installer status thread is suspended, and dispose resumes it.
 */
package com.novell.application.install.util;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallStatus;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.ui.Space;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/*
 ********************************************************************************************************************************* 
 * CopyUI class displays a gui to allow user to decide on the overwrite options for a particular file.
 *
 *********************************************************************************************************************************
 */
public class CopyUI extends JFrame
    implements Runnable, ActionListener, KeyListener
    {
    /**
     * Answer codes returned for FILE prompts by getOverwriteOption, taken from the selected radio
     * button, and mapped back to a selection by setOverwriteOption; the four values are distinct
     * powers of two.
     */
    public static final int NOWRITE=1,
    YESWRITE=2,
    NEVERWRITE=4,
    ALWAYSWRITE=8;

    /**
     * With PRODUCT the answer comes from the OK and No handlers through overWriteOption. With FILE
     * it comes from the radio buttons, and only FILE lets setDate and setSize store anything.
     */
    public static final int PRODUCT=1;                // product install type
    public static final int FILE=3;                    // file install type

    /**
     * init sizes the frame to WIDTH minus 50 pixels, so 450 wide with the value shown.
     */
    public static int WIDTH = 500;
    public static int HEIGHT = 200;
    /**
     * Starting value of height, which init may lower to fit the screen.
     */
    public static int FILE_HEIGHT = 300;
    public static int DETAIL_HEIGHT = 163;

    /**
     * Returned once by getOverwriteOption after a confirmed cancel; it differs from all four
     * answer codes.
     */
    public static int CANCEL = 20;
    /**
     * Set to CANCEL by a confirmed cancel or close and reset to 0 by getOverwriteOption, so a
     * second read returns the radio answer instead.
     */
    public int cancelbutton = 0;
    /**
     * Starts at FILE_HEIGHT and is capped by init at half the screen height; on a 480-pixel-high
     * screen it becomes 240, giving a 450 by 265 frame.
     */
    public int height;
    public int type;
    /**
     * Filled by the setters before init; init reads toInstallName and, for FILE prompts, the two
     * dates.
     */
    public String toInstallName, existingDate, toInstallDate, existingSize, toInstallSize;
    String reasonString;
    public MultiLineLabel conflictStatement;
    public MultiLineLabel conflictQuestion;
    JPanel buttonPanel, labelPanel, reasonPanel;
    String detailsString, noDetailsString;
    MultiLineLabel reasonArea;
    FeImagePanel imagePanel;
    Image image;
    /**
     * True while reasonPanel is in the content pane; addDetailArea and removeDetailArea keep it in
     * step.
     */
    boolean detailsUp=false;
    DescriptionPanel descriptionBox;
    ButtonGroup buttonGroup;
    JRadioButton yesOne, noOne, yesAll, noAll;

    /**
     * Set to YESWRITE by OK and NOWRITE by No; read only for PRODUCT prompts.
     */
    int overWriteOption;
    /**
     * run loops until this becomes true; every handler that ends the prompt sets it.
     */
    boolean threadDone;
    PropertiesMsgFile mf;
    /**
     * Thread notified when the prompt ends. init must have set it before run or a cancel action,
     * because synchronizing on a null reference throws NullPointerException.
     */
    Thread parent;

    /**
     * Holds the most recently constructed instance for getCopyUI.
     */
    static CopyUI copyui = null;
//keyboard check index for file conflict screen
    int checkIndex = 0;
    /**
     * Same object as this, used as the MessageBox owner inside the anonymous window listener,
     * where this means the listener.
     */
    CopyUI cp = null;
    InstallStatus statusBar = null;

    ToolKit tk = new ToolKit();

    /**
     * The thread passed to safeSuspend, kept so dispose can hand the same reference to safeResume.
     */
    Thread suspender = null;
    Thread statusThread = null;
    boolean threadsuspended = false;


    public CopyUI (String title, int argtype)
        {
        super(title);
        // When SERVER_NAME is set, its value is shown ahead of the title.
        String server = ToolKit.getDefaultToolKit().getEnvironmentParam("SERVER_NAME");
        if (server != null)
            setTitle(server + "  " + title);
        type = argtype;

        cp = this;
        copyui = this;
        mf = new PropertiesMsgFile();
        Font font = tk.getFont();

        // The close box asks for confirmation; only a display result of 3 ends the prompt. It does
        // not notify the parent itself, because run sees threadDone and does so.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e)
                {
                    MessageBox mb = new MessageBox(cp, mf.getMessage("QuitBox.Title"),
                        mf.getMessage("QuitBox.Text"), 6, 1);
                    int choice = mb.display();
                    mb.dispose();
                    if (choice != 3) return;    
                    threadDone = true;
                    setVisible(false);
                    cancelbutton = CANCEL;
                }

            // Without SERVER_NAME the frame pulls itself back to the front each time it loses
            // activation, so it stays above other windows.
            public void windowDeactivated(java.awt.event.WindowEvent e)
                {
                    if (ToolKit.getDefaultToolKit().getEnvironmentParam("SERVER_NAME") == null)
                        toFront();
                }
            });
        // Stops the frame from closing on its own, so a close must pass through the confirmation
        // in windowClosing.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setResizable(false);
        getContentPane().setLayout(new BorderLayout(10,20));

        ZipImage images = new ZipImage();
        setIconImage(images.getImage("N16.gif"));
        image = images.getImage("exclamation.gif");
        setBackground(Color.white);
        
        // The exclamation image sits on the left of the content pane, with the texts, choices and
        // buttons to its right and below.
        imagePanel = new FeImagePanel(image);
        imagePanel.setLayout(new BorderLayout());

        ImageIcon icon = new ImageIcon(image);
        JLabel iconLabel = new JLabel("", icon, SwingConstants.CENTER);
        imagePanel.add(iconLabel,"North");

        getContentPane().add(imagePanel,"West");

        // labelPanel stacks the conflict statement at the top, the question in the middle and the
        // radio box at the bottom; init supplies the label texts.
        labelPanel = new JPanel();
        labelPanel.setLayout(new BorderLayout(0,0));
        conflictStatement = new MultiLineLabel("",0,0);
        conflictStatement.setFont(font);
        conflictStatement.setSize(350,50);
        labelPanel.add(conflictStatement,"North");

        conflictQuestion = new MultiLineLabel("",0,0);
        conflictQuestion.setFont(font);
        conflictQuestion.setSize(350,50);
        labelPanel.add(conflictQuestion,"Center");

        descriptionBox = new DescriptionPanel(mf.getMessage("Conflict.BoxTitle"));
        // One grid row per radio button. The add order below fixes the indexes that keyPressed
        // walks through.
        descriptionBox.setLayout(new GridLayout(4,1));
        descriptionBox.setSize(350,100);

        // The detail button swaps between these two captions as the detail area opens and closes.
        detailsString = mf.getMessage("FeButton.Details");
        noDetailsString = mf.getMessage("FeButton.Nodetails");

        FeButton noButton = new FeButton(mf.getMessage("FeButton.No"));
        noButton.addActionListener(this);
        noButton.setName("no");
        FeButton cancelButton = new FeButton(mf.getMessage("FeButton.Cancel"));
        cancelButton.addActionListener(this);
        // Key listeners go on OK, Cancel, the detail button and the radios; keyPressed tells them
        // apart by type or by component name.
        cancelButton.addKeyListener(this);
        cancelButton.setName("cancel");
        FeButton showDetail = new FeButton(detailsString);
        showDetail.addActionListener(this);
        showDetail.addKeyListener(this);
        showDetail.setName("detail");

        buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT,0, 8));

        // The group allows only one radio button to be selected, so getOverwriteOption can test
        // them one after another.
        buttonGroup = new ButtonGroup();
        yesOne = new JRadioButton(mf.getMessage("Conflict.FileYesOne"), false);
        yesOne.setFont(font);
        noOne = new JRadioButton(mf.getMessage("Conflict.FileNoOne"), false);
        noOne.setFont(font);
        yesAll = new JRadioButton(mf.getMessage("Conflict.FileYesAll"), false);
        yesAll.setFont(font);
        noAll = new JRadioButton(mf.getMessage("Conflict.FileNoAll"), false);
        noAll.setFont(font);
        buttonGroup.add(yesOne);
        buttonGroup.add(noOne);
        buttonGroup.add(yesAll);
        buttonGroup.add(noAll);
        yesOne.addKeyListener(this);
        noOne.addKeyListener(this);
        yesAll.addKeyListener(this);
        noAll.addKeyListener(this);
        descriptionBox.add(yesOne);
        descriptionBox.add(noOne);
        descriptionBox.add(yesAll);
        descriptionBox.add(noAll);
        
        labelPanel.add(descriptionBox,"South");
        getContentPane().add(labelPanel,"Center");

        height = FILE_HEIGHT;
        FeButton okButton = new FeButton(mf.getMessage("FeButton.Ok", "OK"));
        okButton.addActionListener(this);
        okButton.addKeyListener(this);
        okButton.setName("ok");

        // OK, Cancel and the detail button are laid out right-aligned with Space fillers between
        // them; the detail button is later found by its name.
        buttonPanel.add(okButton);
        buttonPanel.add(new Space());
        buttonPanel.add(cancelButton);
        buttonPanel.add(new Space());
        buttonPanel.add(showDetail);

        getContentPane().add(buttonPanel,"South");

        // Built here but added to the frame only by addDetailArea; init appends the reason text to
        // reasonArea.
        reasonPanel = new JPanel();
        reasonPanel.setLayout(new BorderLayout(0,0));
        reasonArea = new MultiLineLabel();
        reasonPanel.add(reasonArea,"Center");
        reasonArea.setBorder(new LineBorder(Color.black));
        reasonArea.setFont(font);

        // If the installer has a status thread, it is suspended for the life of this frame. The
        // current thread carries this class's name only during the safeSuspend call, then gets its
        // own name back.
        statusBar = Driver.getInstance().getStatus();
        if (statusBar != null)
            {
            statusThread = statusBar.getStatusThread();

           if (statusThread != null)
                if (!threadsuspended)
                    {
                    threadsuspended = true;
                    suspender = Thread.currentThread();
                    String name = suspender.getName();
                    suspender.setName(getClass().getName());
                    statusBar.safeSuspend(Thread.currentThread());
                    suspender.setName(name);
                    }
            }
        }


/***********************************************************************************************************************************
 * method to override the dispose method to resume the suspended status thread before disposing.
 ***********************************************************************************************************************************/
    public void dispose()
        {
        // Resumes only a suspension made by the constructor. Clearing statusThread means a second
        // dispose, from run after a handler already disposed, does not resume again.
        if (statusThread != null)
            {
           if (threadsuspended)
                {
                statusBar.safeResume(suspender);
                threadsuspended = false;
                }
            statusThread = null;
            }
        super.dispose();
        }


/***********************************************************************************************************************************
 * Method used to add detail area of the dialog.
 ***********************************************************************************************************************************/
    private void addDetailArea()
        {
        // The button row moves into the top of reasonPanel, which takes the South slot, so the
        // buttons sit above the reason text.
        getContentPane().remove(buttonPanel);
        getContentPane().add(reasonPanel,"South");
        reasonPanel.add(buttonPanel,"North");
        // The caption change, pack and focus happen only if a child named detail is found.
        // setVisible(true) then recentres the frame at its new size.
        FeButton doDetails = (FeButton)getComponent(buttonPanel,"detail");
        if (doDetails != null)
            {
            doDetails.setTextWithMinSize(noDetailsString);
            detailsUp=true;
            pack();
            doDetails.requestFocus();
            }
        setVisible(true);
        repaint();
        }


/***********************************************************************************************************************************
 * Method used to remove detail area of the dialog.
 ***********************************************************************************************************************************/
    private void removeDetailArea()
        {
        // Reverses addDetailArea and puts the button row back in South. No setVisible call
        // follows, so the frame keeps its position after pack.
        getContentPane().remove(reasonPanel);
        reasonPanel.remove(buttonPanel);
        getContentPane().add(buttonPanel,"South");
        FeButton doDetails = (FeButton)getComponent(buttonPanel,"detail");
        if (doDetails != null)
            {
            doDetails.setTextWithMinSize(detailsString);
            detailsUp=false;
            pack();
            doDetails.requestFocus();
            }
        repaint();
        }

/***********************************************************************************************************************************
 * Method to build specific UI and initialize variables before display.
 ***********************************************************************************************************************************/
    public void init (Thread parent,int where )
        {
        boolean overwritenewerfile = tk.getOverWriteNewerFile();
        boolean overwritenewerfilePrompt = tk.getOverWriteNewerFilePrompt();
        
        // noOne is the default unless both toolkit settings allow overwriting newer files. A
        // selection made earlier, as by the four-argument setDate, is replaced here.
        if (!overwritenewerfile || !overwritenewerfilePrompt)
            noOne.setSelected(true);
        else
            yesOne.setSelected(true);
        this.parent = parent;
        String statement = null;
        Object arg[] = new Object[1];
        arg[0] = toInstallName;
        // The case code 1, 2 or 3 picks the statement text. Any other value leaves statement null,
        // and that null is passed to setLabel.
        if (where == 1)
            statement = mf.getMessage("Conflict.conflictStatement1",arg);
        else if (where == 2)
            statement = mf.getMessage("Conflict.conflictStatement2",arg);
        else if (where == 3)
            statement = mf.getMessage("Conflict.conflictStatement3",arg);
        conflictStatement.setLabel(statement);

        conflictQuestion.setLabel(mf.getMessage("Conflict.conflictQuestion",arg));

        // reasonArea is appended to, not replaced, so the header, separator and reason come after
        // whatever the area already holds.
        reasonArea.append(mf.getMessage("Conflict.conflictReason") + "\n");
        reasonArea.append(mf.getMessage("Conflict.lineSeparator") + "\n");
        reasonArea.append(reasonString + "\n\n");


        // Only FILE prompts show the two dates, which setDate must have stored first.
        if (type == FILE)
            {
            arg[0] = existingDate;
            reasonArea.append(mf.getMessage("Conflict.existingFileDate",arg)+"\n");
            arg[0] = toInstallDate;
            reasonArea.append(mf.getMessage("Conflict.toInstallFileDate",arg)+"\n");
            }

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        if (screenSize.height/2 < height)
           height = screenSize.height/2;

        // Subtracts two 25-pixel margins from WIDTH and adds 25 to height. setVisible then centres
        // the frame.
        setSize(WIDTH-25-25,height+25);
        setVisible(true);
        repaint();
        
        }

/***********************************************************************************************************************************
 * Method used to return the overwrite option.
 *
 *@return The option on how to overwrite the currently encountered file.
 ***********************************************************************************************************************************/
    public int getOverwriteOption()
        {
        // A pending cancel wins over any selection and is cleared as it is read, so it is reported
        // only once.
        if (cancelbutton == CANCEL)
            {
            int option = CANCEL;
            cancelbutton = 0;
            return option;
            }

        if (type == PRODUCT) 
            return overWriteOption;
        else
            {
            // Tested in group order; ALWAYSWRITE is returned when yesAll is selected and also when
            // no button is.
            if (noOne.isSelected())
                return NOWRITE;
            else
               if (yesOne.isSelected())
                  return YESWRITE;
               else
                  if (noAll.isSelected())
                      return NEVERWRITE;
                  else
                      return ALWAYSWRITE;
            }
        }

/***********************************************************************************************************************************
 * Method used to set the overwrite option.
 *
 *@param option An input that defines the overwrite option.
 ***********************************************************************************************************************************/
    public void setOverwriteOption(int option)
        {
        // PRODUCT prompts have no selection to set. A value that matches none of the four codes
        // leaves the current selection as it is.
        if (type == PRODUCT) return;
        else
            {
            if (option == NOWRITE)
                noOne.setSelected(true);
            else
                if (option == YESWRITE)
                    yesOne.setSelected(true);
                else
                    if (option == NEVERWRITE)
                        noAll.setSelected(true);
                     else
                        if (option == ALWAYSWRITE)
                            yesAll.setSelected(true);                            
            }
        }


/***********************************************************************************************************************************
 * Method used to set names and reason why we are presenting a UI.
 *
 *@param name The name of the file with which there is a conflict.
 *@param reason The reason for the conflict.
 ***********************************************************************************************************************************/
    public void setNameAndReason(String name, String reason)
        {
        // new String(...) throws NullPointerException on a null argument, so both arguments are
        // required.
        toInstallName = new String(name);
        reasonString = new String(reason);
        }
        
/***********************************************************************************************************************************
 * Method used to set the dates of the existing and to be installed file.
 *
 *@param existing String representation of the date of the conflicting existing file.
 *@param toInstall String representation of the date of the file selected to be installed.
 ***********************************************************************************************************************************/
    public void setDate(String existing, String toInstall)
        {
        // Ignored unless the prompt type is FILE, so existingDate and toInstallDate stay null for
        // PRODUCT prompts.
        if (type != FILE) return;
        existingDate = new String(existing);
        toInstallDate = new String(toInstall);
        }

    public void setDate(String existingDate, String existingVer, String newDate, String newVer)
        {
        // Joins each date to its version with two spaces and a v, so "D" and "4.1" become "D
        // v4.1". Selecting noOne here is replaced by init if init runs afterwards.
        setDate(existingDate+ "  v"+existingVer,newDate + "  v"+newVer);
        noOne.setSelected(true);        
        }
        
    public void setSize(String exisitngSize, String toInstallSize)
        {
        // Ignored unless the prompt type is FILE. Otherwise both strings are required, since their
        // lengths are read.
        if (type != FILE) return;
        String size[] = new String[2];
        int length[] = new int[2]; 
        int maxLength = 0;
        
        size[0] = exisitngSize;
        size[1] = toInstallSize;

        // First pass finds the longer length, then the shorter string gets that many leading
        // zeros; "123" and "45678" become "00123" and "45678".
        for (int i=0; i <2; i++)
            {
            length[i] = size[i].length();
            if (maxLength < length[i]) maxLength = length[i];
            }
        
        // left-pad both sizes with zeros to the same length
        for (int i=0; i <2; i++)
            {
            for (int j=0; j < maxLength - length[i]; j++)
                size[i] = '0' + size[i];
            }
            
        existingSize = new String(size[0]);
        this.toInstallSize = new String(size[1]);
        }
        
/***********************************************************************************************************************************
 * event handler for the actions performed on this gui
 *
 *@param e ActionEvent in this gui
 ***********************************************************************************************************************************/
    public void actionPerformed(ActionEvent e)
        {
        // Handlers are chosen by the source component's name, as set in the constructor.
        Object src = e.getSource();

        if (((Component)src).getName().equals("cancel")) 
            {
            // Cancel asks for confirmation, and only a result of 3 goes on. The parent is notified
            // here directly as well as by run once it sees threadDone.
            MessageBox mb = new MessageBox(this, mf.getMessage("QuitBox.Title"),
                mf.getMessage("QuitBox.Text"), 6, 1);
            int choice = mb.display();
            mb.dispose();
            if (choice != 3) return;

            threadDone = true;
            setVisible(false);
            synchronized (parent)
                {
                parent.notify();
                }
            cancelbutton = CANCEL;
            }
        else if (((Component)src).getName().equals("ok"))
            {
              // OK answers yes for PRODUCT prompts. It closes the detail area first so the frame
              // is back to its short layout, and leaves dispose and notify to run.
              overWriteOption = YESWRITE;
              if (detailsUp) removeDetailArea();
              threadDone = true;
           	  setVisible(false);
            }
        else if (((Component)src).getName().equals("no"))
            {
              overWriteOption = NOWRITE;
              if (detailsUp) removeDetailArea();
              threadDone = true;
         	  setVisible(false);
            }
        else if (((Component)src).getName().equals("detail"))
            {
               // Toggles the detail area open or closed and leaves the prompt running.
               if (detailsUp) removeDetailArea();
               else
               if (! detailsUp) addDetailArea();
            }
        }

/***********************************************************************************************************************************
 * method to set the visibility to the class, and by extension the frame. We do so by centering the UI on the screen.
 *
 *@param visible Boolean flag that defines (true) that the component will show, this is respond to a hide message otherwise.
 ***********************************************************************************************************************************/
    public void setVisible(boolean visible)
        {
        // Centres the frame 50 pixels above screen centre. On a 1024 by 768 screen a 450 by 325
        // frame lands at x 287, y 171.
        if (visible)
            {
           Rectangle bounds = getBounds();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            setLocation((screenSize.width - bounds.width)/2, (screenSize.height - bounds.height)/2 - 50);
           }
        super.setVisible(visible);
        }

/***********************************************************************************************************************************
 * Waits until the user has answered, then disposes the frame and notifies the parent thread.
 ***********************************************************************************************************************************/
    public void run()
        {
        // Polls once a second, so the parent is notified up to a second after the answer. If the
        // thread is interrupted, it returns without dispose or notify.
        threadDone = false ;
        try {
            while (!threadDone)
                Thread.sleep (1000);
            dispose();    
            synchronized (parent)
                {
                parent.notify();    
                }
            }
        catch (InterruptedException e) {}
        }


    public Insets getInsets()
        {
        // Fixed margins of 35 top, 30 left, 25 bottom and 50 right around the frame's contents.
        return new Insets(35,30,25,50);
        }

/***********************************************************************************************************************************
 * KeyListener's KeyPressed method which handles the up, down, enter and tab keys
 ***********************************************************************************************************************************/
    public void keyPressed(KeyEvent ke)
        {
        Component source = null;
        Object src = ke.getSource();
        int mod = ke.getModifiers() & InputEvent.SHIFT_MASK;
		int keyCode = ke.getKeyCode();

        // On a radio button, Down and Up move the selection and focus one row through
        // descriptionBox. checkIndex stays within 0 to count-1, so Down at noAll (index 3) does
        // nothing.
        if (src instanceof JRadioButton)
            {
              if (ke.getKeyCode() == KeyEvent.VK_DOWN)
			    {
					if (checkIndex < descriptionBox.getComponentCount()-1)
					    {
						checkIndex++;
						source = (descriptionBox.getComponent(checkIndex));
						((JRadioButton)source).setSelected(true);
						source.requestFocus();
					    }
				}
			    else if (ke.getKeyCode() == KeyEvent.VK_UP)
                    {
					   if (checkIndex > 0)
						  {
						      checkIndex--;
							  source = (descriptionBox.getComponent(checkIndex));
  						      ((JRadioButton)source).setSelected(true);
							  source.requestFocus();
				  		  }                  
                    }
            }
        else
        {
        Object src1 = ke.getSource();
        // Enter on the detail button toggles the detail area. Tab closes it and, without Shift,
        // sets checkIndex to the selected radio among the first count-1 rows, so the arrow keys
        // continue from that radio.
        if (((Component)src1).getName().equals("detail"))
            {
	 	    if (keyCode == KeyEvent.VK_ENTER)
    	   		 {
            	   if (detailsUp) removeDetailArea();
                   else
               	   if (! detailsUp) addDetailArea();
   				 }
	 		else if(keyCode == KeyEvent.VK_TAB)
	 		    {
	 	           if (detailsUp) removeDetailArea();

	 		     if (!ke.isShiftDown())
				    {
			            for (int i=0;i<descriptionBox.getComponentCount()-1;i++)
			                {
	     		    	    	if (((JRadioButton)(descriptionBox.getComponent(i))).isSelected())
    		                   {
   				                 checkIndex = i;
							     return;
                               }
                            }
         		       }
                }
            }
		else if (((Component)src1).getName().equals("ok"))
			{
 	   		   // Enter on OK does the same as clicking it.
 	   		   if (keyCode == KeyEvent.VK_ENTER)
    	 	        {
    	   	          overWriteOption = YESWRITE;
             	      if (detailsUp) removeDetailArea();
         	      threadDone = true;
         	      setVisible(false);
		        }
         	}
		else if (((Component)src1).getName().equals("cancel"))
		 	{
		 	   // Enter on Cancel uses a MessageBox built with 4 and 1 and accepts only result 1,
		 	   // unlike the click handler. It then ends the prompt as a click does.
		 	   if (keyCode == KeyEvent.VK_ENTER)	{
                      MessageBox mb = new MessageBox(this, mf.getMessage("QuitBox.Title"),
                          mf.getMessage("QuitBox.Text"), 4, 1);
             	      int choice = mb.display();
             		  mb.dispose();
             	      if (choice== 1)
            	          {
             	    	    threadDone = true;
             			    setVisible(false);
                            synchronized (parent)
                              {
                    	        parent.notify();
                              }

             			  cancelbutton = CANCEL;
                        }
        		    }
         	}

        }

    }
    
    public void keyTyped(KeyEvent ke) {}
    public void keyReleased(KeyEvent ke) { }
    
    /**
     * Searches only the container's direct children and skips unnamed ones. It returns the first
     * child whose name matches, or null if none does.
     */
    private Component getComponent(Container container, String name)
        {
        Component[] c = container.getComponents();
        for (int i = 0; i < c.length; i++)
            {
            if (c[i].getName()!= null && c[i].getName().equals(name))
                return c[i];
            }
        return null;
        }
 
// Get the copyui 
public static CopyUI getCopyUI()
    {
        // Returns the last instance constructed, or null if none has been.
        return copyui;
    }
    
}
