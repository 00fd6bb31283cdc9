/*
 * Shows the displayable children of a SolutionBundle as mutually exclusive radio buttons, one per
 * pattern, with a description box below that follows keyboard focus. initialize builds the widgets
 * once and must run before onTop. Each time the panel comes to the top, onTop has the parent
 * process its children and setGridContents rebuilds the buttons. onNext copies the button states
 * back onto the child proxies, validates each one and passes the chosen bundle to the parent's
 * selectPattern. The Have Disk button lets the user browse for a .ni response file, checks that it
 * describes a pattern install, unzips its archives and reloads the list.
 */
package com.novell.application.install;

import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;
import com.novell.application.install.util.ZipEngine;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

public class PatternPanel extends PropertyPanel implements 
FocusListener,
ActionListener,
ItemListener,
Qualifier
{

    /**
     * Button count, reset from the parent's displayable child count on every rebuild; it sizes
     * choices and bounds the button loops in onNext.
     */
    public int numChoices;
    /**
     * Indexed in the same order as parent.getDisplayableChild, so button x and child x are the
     * same pattern; onNext depends on this pairing.
     */
    public JRadioButton choices[];
    /**
     * Maps each button's text (the child's descriptive name) to its Integer index. With duplicate
     * names the later put wins, so both buttons map to the last index.
     */
    Hashtable choiceTable;
    JLabel title;
    MultiLineFocusLabel label;
    /**
     * Bundle whose displayable children are listed; when the constructor gets null, this and
     * driver and mf stay unset.
     */
    SolutionBundle parent;
    Driver driver;
    JScrollPane gridScroll;
    JPanel grid;
    FeButton haveDisk;
    PropertiesMsgFile mf;


    private DescriptionPanel descriptionBox = null;
    private MultiLineLabel descriptionLabel = null;
    /**
     * Unit increment given to both scroll bars of the grid.
     */
    private final static int SCROLL_INCREMENT = 28;
    /**
     * Every ListObject row added to the grid; setGridContents appends to it on each rebuild.
     */
    Vector listObj = new Vector(8,3);
    int childCnt = 0;
    /**
     * Set while the Have Disk browser is open so a second click returns at once instead of opening
     * another browser.
     */
    boolean displayedBrowser = false;
    /**
     * File name of the last .ni picked through Have Disk, kept between clicks.
     */
    String templateName = null;

    /**
     * Returns early on a null parent, before the driver, message file and title are set.
     */
    public PatternPanel( SolutionBundle parent) {
        super( "","Pattern.html", "patternPanel");
        if( parent == null )
            return;
        this.parent = parent;
        driver = Driver.getInstance();
        mf = (driver).getMsgFile();
        setTitle( mf.getMessage("PatternPanel.Title"));

    }

    /**
     * The children must be processed before the grid is rebuilt, so that the count and proxies
     * read by setGridContents are current. The width flag is not used here.
     */
    public void onTop(boolean widthMaximized){
        parent.processNodeChildren();
        setGridContents();
    }

    public void initialize(){

        label = new MultiLineFocusLabel(
    			mf.getMessage("PatternPanel.SelectLabel")
    			);
        
        label.setFont(font);
        grid = new JPanel();
        gridScroll = new JScrollPane( grid );
         gridScroll.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
         gridScroll.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);


        descriptionLabel = new MultiLineLabel();
        descriptionLabel.setFont(font);
        
        descriptionBox = new DescriptionPanel(mf.getMessage("Column.Description"), descriptionLabel);
        descriptionBox.setFont(font);
        haveDisk = new FeButton(mf.getMessage("FeButton.HaveDisk"));
        haveDisk.addActionListener(this);

      // Form attachments: the message strip takes the top 20 units, the scrolling grid runs from
      // there down to 100 units above the bottom, and the description box fills the last 95 units
      // after a 5-unit gap.
      setLayout(
            new XmFormLayout(
                "MessagePanel.top=form.top," +
                "MessagePanel.bottom=form.top+20," +
                "MessagePanel.left=form.left," +
                "MessagePanel.right=form.right," +
                "GridWrapper.top=MessagePanel.bottom," +
                "GridWrapper.right=form.right," +
                "GridWrapper.left=form.left," +
                "GridWrapper.bottom=form.bottom-100," +
                "DescriptionBox.top=GridWrapper.bottom+5," +
                "DescriptionBox.right=form.right," +
                "DescriptionBox.left=form.left," +
                "DescriptionBox.bottom=form.bottom"
                ) );

        // These names must match the names used in the layout constraint string above.
        add( "MessagePanel",label );
        add( "GridWrapper", gridScroll);
        add( "DescriptionBox", descriptionBox);

    }

    /**
     * Rebuilds all rows from scratch: clears the grid, makes a fresh ButtonGroup, array and lookup
     * table, then adds one row per displayable child plus padding rows.
     */
    public void setGridContents() {
        childCnt = parent.getDisplayableChildCnt();
        numChoices = childCnt;

        System.out.println("Parent = " + parent.getName());
        System.out.println("childcnt = " + numChoices);
        // remove the old stuff
        grid.removeAll();

        ButtonGroup group = new ButtonGroup();
        choices = new JRadioButton[numChoices];
        choiceTable = new Hashtable();

        // Fewer than 9 choices still get 9 equal rows, so a short list keeps its row height; for
        // example, 12 choices get 12 rows instead.
        if( numChoices < 9 ){
            grid.setLayout(new GridLayout( 9, 0));
        }
        else{
            grid.setLayout(new GridLayout( numChoices, 0, 0, 0));
        }

		boolean selectSet = false;
        for (int x = 0; x < childCnt; x++) {
            InstallNodeProxy proxy = parent.getDisplayableChild( x );
					String title = proxy.getName();
					descriptionLabel.setText("");
					// Only the first child that reports itself selected starts with a checked
					// button. If children 1 and 3 both report selected, only button 1 is checked.
					boolean eggShell = proxy.selected();

                    // ensure that only one child is selected
                    if( selectSet )
                        eggShell = false;
                    if( eggShell )   // if we have selected and set, do only once
                        selectSet = true;

					// Keyed by the same text the button shows, so listeners can find the index
					// from getText.
					choiceTable.put( proxy.getDescriptiveName(), new Integer(x) ); // for listener
					System.out.println("adding child " + proxy.getDescriptiveName() );
					choices[x] = new JRadioButton(proxy.getDescriptiveName(), eggShell);
					group.add(choices[x]);

					// Screen readers get the name followed by the long description.
					String acc = proxy.getDescriptiveName() + "  " + proxy.getLongDescription();
            		(choices[x]).getAccessibleContext().setAccessibleName(acc);
					(choices[x]).addFocusListener(this);
                    (choices[x]).addKeyListener(this);
                    (choices[x]).addItemListener(this);
					(choices[x]).setFont(font);
                    // A child that is selected or changeable shows its own radio button. Otherwise
                    // the row shows a plain label with the same text, while the button stays in
                    // the group and in choices so that onNext still reads it.
                    JLabel lockLabel = null;
        			ListObject listLabel = null;
                    if( proxy.selected() || proxy.changeable()  )
            			listLabel = new ListObject(this, choices[x], lockLabel);
                    else{
						lockLabel = new JLabel(choices[x].getText());
						lockLabel.addFocusListener(this);
            			listLabel = new ListObject(this, choices[x], lockLabel);
                    }

				listObj.addElement(listLabel);
				System.out.println(""+proxy.getDescriptiveName() + "  " + proxy.getLongDescription() );
				grid.add(listLabel);

        }
		// pad out the grid with some elements
		for( int x=childCnt; x<7; x++) {
            // Padding rows have no button; they are added only while childCnt is under 7. For
            // example, 4 children get 3 empty rows.
            ListObject listLabel = new ListObject(this, null, null);
			listObj.addElement(listLabel);
			grid.add(listLabel);
		}
    	//we show the long description about the first choice
        setDescriptionText(0);
        // Forces a new layout after the grid's children were replaced.
        invalidate();
        validate();
    }

    /**
     * Returns false, leaving the panel in place, when any child fails validation or the parent
     * rejects the selection.
     */
    public boolean onNext() {
        boolean returnVal = true;
        SolutionBundle setSb  = null;
        InstallNodeProxy proxy;
        int cnt = 0;
        boolean onOrOff;
        // Holds each button's enabled state so the buttons can be restored if validation fails.
        boolean wasEnabled[] = new boolean[numChoices+2];
        PleaseWaitBox pleaseWait =
		new PleaseWaitBox( ToolKit.getDefaultToolKit().getDriverUI(),
                           mf.getMessage("Driver.Wait"),
                           mf.getMessage("PatternPanel.PleaseWait") );
        // Buttons are disabled while the wait box shows, so the selection can't change during
        // validation.
        for (int y = 0; y < numChoices; y++) {
            wasEnabled[y] = choices[y].isEnabled();
            choices[y].setEnabled( false );
        }
        for (int x = 0; x < childCnt; x++) {
          proxy  = parent.getDisplayableChild(x);
					if( proxy == null )
							break;
					onOrOff =  proxy.selected();
          boolean flag = true;
					// cnt moves in step with x, so button cnt is the one built for child x.
					boolean buttonState = choices[cnt].isSelected();
					proxy.setSelected( buttonState);
          // setSb ends as the child whose button is checked; the ButtonGroup allows at most one.
          // The proxy must be a SolutionBundle for this cast to succeed.
          if( buttonState ){
                    setSb =  (SolutionBundle) proxy;
          }
					cnt++;
          // The first child that fails validation stops the loop, and later children keep their
          // previous selected state.
          if( !((InstallNode) proxy).nodeValidateSelectionState(buttonState, flag ) ){
              returnVal = false;
              break;
          }
        }
				// found a new selection
        if( returnVal == true ){
               // The selection is handed over only after every child has passed validation; setSb
               // is null if no button was checked.
               returnVal = parent.selectPattern(setSb);
         }
				// On failure each button gets back its saved enabled state; on success the buttons
				// stay disabled.
				if( returnVal == false ) {
						for (int y = 0; y < numChoices; y++) {
								(choices[y]).setEnabled( wasEnabled[y] );
						}
				}
        pleaseWait.dispose();
				return ( returnVal );
		}


    /**
     * Handles only the Have Disk button: browse, read the response file, unzip its archives, reset
     * the shipping profile and rebuild the list.
     */
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();

        if (o == haveDisk) {

            if( displayedBrowser)
                return;
            else
                displayedBrowser = true;

            FileLocation aLoc = clickedBrowseButton();
            displayedBrowser = false;
            if( aLoc == null )
                return;

            // get the response file and copy the zip to temp directory
            String local = aLoc.getLocalPath();
            String rspFileName;
            ResponseFile rsp;
            String sep = Util.getFileSeparator();
            try {
                // Splits a picked .ni path into its directory and file name. For example, a path
                // ending in x.ni leaves templateName as x.ni and aLoc as the directory. Any
                // exception while opening or reading the response file ends the click without a
                // message.
                if( local.endsWith(".ni") || local.endsWith(".NI") ) {
                    templateName = aLoc.getLastName();
                    aLoc.removeLastElement();
                }
                rspFileName = aLoc.getLocalPath();
                rsp = new ResponseFile( rspFileName + sep + templateName );
                rsp.initialize( false, true );
            } catch( Exception ex) {
                return;
            }
            // A null result means a warning has already been shown.
            String zipLoc = validateRspFile( rsp );
            if (zipLoc == null)
                return;

            // de-compress files into ni directory
            String fqzname = rspFileName + sep + zipLoc;
            // Every .zip file in that location is extracted into the fixed temp directory, and
            // existing files are overwritten.
            searchForZips( fqzname,
                           "c:\\ni~sbunch3\\ni\\data\\temp",
                           true);

            // need to reset the shipping profile
            (Driver.getInstance()).resetShippingProfile( "temp\\data\\OEM" );
            // Reprocesses the children and rebuilds the grid so the new patterns appear.
            onTop(true);
            return;
      }

   }

   /**
    * Reads ZipLocation and InstallType from the Initialization section and returns ZipLocation
    * only when InstallType equals Pattern, ignoring case. A missing key, a Product type or any
    * other type shows a warning and returns null. Both missing keys use the same zip-path message.
    */
   public String validateRspFile( ResponseFile rsp ) {
      String zipPath = null;

      zipPath = rsp.getString( "Initialization", "ZipLocation" );
      if( zipPath == null) {
         new MessageBox( ToolKit.getDefaultToolKit().getDriverUI(),
                       mf.getMessage("Driver.WarningTitle"),
                       mf.getMessage("ChoicePanel.ZipPathError" ),
                       3,
                       0 );
         return null;
      }
      String installType = rsp.getString( "Initialization", "InstallType" );
      if(installType == null ) {
         new MessageBox( ToolKit.getDefaultToolKit().getDriverUI(),
   					     mf.getMessage("Driver.WarningTitle"),
                       mf.getMessage("ChoicePanel.ZipPathError" ),
                       3,
                       0 );
         return null;
      } else if( installType.equalsIgnoreCase( "Product" )){
                 new MessageBox(
                           ToolKit.getDefaultToolKit().getDriverUI(),
                           mf.getMessage("Driver.WarningTitle"),
                           mf.getMessage("ChoicePanel.GoToProduct"),
                           3,
                           0 );

         return null;
      } else if( !installType.equalsIgnoreCase( "Pattern")) {
                  new MessageBox( ToolKit.getDefaultToolKit().getDriverUI(),
                           mf.getMessage("Driver.WarningTitle"),
                           mf.getMessage("ChoicePanel.InstallTypeError"),
                           3,
                           0 );
         return null;
      }
      return zipPath;
   }
   /**
    * Opens a browser rooted at c:\ni with this panel as the qualifier, so only directories and .ni
    * files can be chosen. The wait cursor is shown while browsing.
    */
   private FileLocation clickedBrowseButton() {
		   
		   FileLocation aLoc = new FileLocation(
			   "c:\\ni",
			   new LoginPrompter(),
			   new DiskPrompter(), this);
	
		   setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	
		   boolean openLastFolder = true;
		   Browser b = new Browser(aLoc,
				   					ToolKit.getDefaultToolKit().getDriverUI(),
							   mf.getMessage("NiSetup.BrowserTitle"),
							   openLastFolder);
		   b.browse();
		   setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	
		   // The pick is rejected with a warning unless it ends in .ni or .NI; a mixed case such
		   // as .Ni is rejected too. Any exception during the check, such as a null path, also
		   // yields null.
		   String rTLoc = aLoc.getLocalPath();
	
		   try {
			   if( !(rTLoc.endsWith(".ni") || rTLoc.endsWith(".NI") ) ) {
				   new MessageBox( ToolKit.getDefaultToolKit().getDriverUI(),
		                     mf.getMessage("Driver.WarningTitle"),
		                     mf.getMessage("NiSetup.SelectLocation"),
		                     3,
		                     0 );

				   aLoc = null;
			   }
		   }
		   catch (Exception ex)  {
			   aLoc = null;
		   }
		   return ( aLoc );
	}
   
   /**
    * Accepts containers, so the user can navigate, and entries whose type is File (ignoring case)
    * and whose path ends in .ni or .NI.
    */
   public boolean qualify( Browsable b, String fullPath ) throws InstallException {
		boolean retCode = false;
		String type = b.getType(fullPath);

		// Is this a directory??
		if( b.isContainer(fullPath) )
			retCode = true;
		
		if( type.equalsIgnoreCase("File") && (fullPath.endsWith(".ni") || fullPath.endsWith(".NI")))	
			retCode = true;

		return( retCode );
	}
   /**
    * Returns the description stored in the response file at the path, or an empty string for a
    * null or empty path or when the file can't be initialized.
    */
   public String getQualifierDescription( String fullPath ) {
		if( fullPath == null || fullPath.equals("") )
			return( "" );
		ResponseFile getDesc = new ResponseFile( fullPath );
		if( getDesc == null )
			return( "" );
		try {

            getDesc.initialize( false, true );
        } catch( Exception e) {
            return( "" );
        }
		String desc;
		desc = getDesc.getDescription();
		return( desc );
   }


   /**
    * Acts only on check-box sources. It finds the child by the box's text, and if the child isn't
    * changeable or its parent NNL isn't optional, it flips the box back, so the click has no
    * lasting effect.
    */
   public void itemStateChanged(ItemEvent e) {

        Object o = e.getSource();
        if( o instanceof JCheckBox ){
          Integer index = (Integer) choiceTable.get(
                                  ((JCheckBox)o).getText() );

          InstallNodeProxy proxy = parent.getDisplayableChild(index.intValue());
  		  NNLProxy nnl = proxy.getParentNNL(parent);
          if( !( proxy.changeable() && nnl.optional() ) ) {
              boolean t = ((JCheckBox)o).isSelected();
              ((JCheckBox)o).setSelected( !t );

          }
        }
    }

	/**
	 * Registered on each button in setGridContents, so key handling is left to PropertyPanel.
	 */
	public void keyPressed(KeyEvent e) {
        super.keyPressed(e);
	}
    /**
     * Lock labels are JLabels, so focusing them leaves the description unchanged; indexes at or
     * past childCnt are ignored.
     */
    private void setDescription( Object o) {

        if( o instanceof JRadioButton ){
          Integer index = (Integer) choiceTable.get(
                                  ((JRadioButton)o).getText() );
          if( index.intValue() >= childCnt)
                return;

          setDescriptionText( index);

        }
    }
    /**
     * Shows the long description of the child at the given row, followed by a newline.
     */
    private void setDescriptionText( int row){
        InstallNodeProxy proxy = parent.getDisplayableChild(row);
        descriptionLabel.setText(proxy.getLongDescription()+"\n");
    }
    private void clearDescription() {
        descriptionLabel.setText("");
    }
	/**
	 * Moving focus between buttons updates the description box to the focused pattern.
	 */
	public void focusGained(FocusEvent fe) {
        Object o = fe.getSource();
        setDescription(o);
    }

	public void focusLost(FocusEvent e) {
    }
    /**
     * Splits on tabs, newlines, spaces and commas, and skips empty tokens; for example, "a, b\tc"
     * gives {"a","b","c"}. Returns null if the tokenizer runs out early.
     */
    private String[] parseConstraints(String constraints)
    {
        try {
        StringTokenizer preToke = new StringTokenizer(constraints, "\t\n ,");
        // the following array will store the components of the constraints string
        String[] characters = new String[preToke.countTokens()];

        // read in each constraint and store it in the array
        int i = 0;
        while (preToke.hasMoreTokens()) {
            characters[i] = new String(preToke.nextToken());
            i++;
        }
        return(characters);
        } catch (NoSuchElementException nsee) {
            nsee.printStackTrace();
            return(null);
        }

    }
	// Unzips every zip file found in searchPath into copyPath
	public void searchForZips( String searchPath, String copyPath, boolean overWrite  ) {
		System.out.println("SearchForZips search " + searchPath + " copy to " + copyPath);
		Enumeration items;
		FileLocation cd;

		try {
			cd = new FileLocation(searchPath);
			items = cd.list(); // Get the contents of the directory
			ZipEngine unzip = new ZipEngine();
			System.out.println("Searching for zips in " + searchPath);
			while ( items.hasMoreElements() ) {
						String item = (String) items.nextElement();
						// The match ignores case, so Data.Zip is found. Any exception is printed,
						// and the remaining entries are skipped.
						if( item.toUpperCase().endsWith(".ZIP") ) {
							System.out.println("Found a zip " + item);
							unzip.unZip( item, copyPath, cd, overWrite);
						}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

  	/**
  	 * One grid row: the button, or a lock label in its place, sits at the south edge of a
  	 * BorderLayout. A null button makes an empty padding row.
  	 */
  	static class ListObject extends JPanel {

		JToggleButton cb = null;
		FeButton b;
		private final PatternPanel outer;
		public ListObject(PatternPanel outer, JToggleButton cb, JLabel lockLabel ) {
			this.outer = outer;
			setLayout( new BorderLayout( 0, 0 ) );
			// Padding rows keep cb null, so setEnabled does nothing for them.
			if( cb == null ) return;
			this.cb = cb;
			if( lockLabel == null )
				add( this.cb, BorderLayout.SOUTH );
			else
				add( lockLabel, BorderLayout.SOUTH );
		}
		/**
		 * Only the button's enabled state changes; the panel's own state is left as it was.
		 */
		public void setEnabled(boolean isEnabled) {
		 	if(cb != null)
					(cb).setEnabled(isEnabled);
		}
		/**
		 * Gives each row 5 units of side margin and 1 unit below.
		 */
		public Insets getInsets() {
			return new Insets(0,5,1,5);
	  	}
	}

}
