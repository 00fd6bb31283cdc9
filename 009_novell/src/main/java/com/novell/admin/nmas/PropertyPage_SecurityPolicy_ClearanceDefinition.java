package com.novell.admin.nmas;

import com.novell.admin.ns.NSObject;
import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.StringList;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIPage;
import com.novell.security.japi.nmas.NMASUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Property Page for the NMAS Security Policy - Clearance Definitions
 *
 */
public class PropertyPage_SecurityPolicy_ClearanceDefinition extends UIPage {
  /**
   * Page identifier passed to the superclass and also returned by getUIPage.
   */
  public static final String PAGE_ID = "NMAS.PropertyPage_SecurityPolicy_ClearanceDefinition";
  /**
   * New and renamed clearance names longer than this many characters are marked invalid.
   */
  public static final int MAX_NMAS_NAME_LENGTH = 31;

  // the GAMS Broker object...used to read/write BLOB data
  private GamsBroker m_gamsBroker;
   // a list of the names of the current defined clearances from the Blob
  private StringList m_clearanceList;
  // a list of all the clearances.  Keeps track of all additions and modifications
  // so the changes don't get saved to the blob until commit is called
  private List m_allClearances;
  // a list of the names of the current defined Read/Write labels defined in the Blob
  private StringList m_labelList;
  // which clearance is selected
  private String m_currentClearance;
  //The resources file
  private ResourceBundle m_res;

  /**
   * Constructor
   */
  public PropertyPage_SecurityPolicy_ClearanceDefinition(UIContext uic, NSObject nsobj) {
    // The constructor leaves every list empty, so the first readData call loads from the blob.
    super(PAGE_ID, uic, "NMAS.SecurityPolicyClearancesPageTitle");
    setCurrentClearance("");
    setGamsBroker(new GamsBroker(nsobj, uic));
    setRes( ResourceBundle.getBundle("NMASResources", uic.getTaskContext().getLocale()) );
    setClearanceList(new StringList());
    setAllClearances(new ArrayList(0));
    setLabelList(new StringList());
  }

  /**
   * Setup the page for display
   */
  public void showPage(UIContext uic) {
    readData();
  }

  /**
   * commit changes on the page
   */
  public boolean commitPage(UIContext uic) {
    // Commit runs in two passes. Every new (1) or state 2 clearance must have both labels defined
    // before anything is written. The first one lacking a label becomes the current clearance, so
    // the redisplayed page selects it.
    boolean ok = true;

    // First check to see if all changes have all labels
    List allClearances = getAllClearances();
    // This is a copy of the list, but it holds the same SecurityClearance objects, so setState
    // below changes the cached entries.
    int ctr = allClearances.size();
    for ( int x = 0; (x < ctr) && ok; x++ ) {
      SecurityClearance sc = (SecurityClearance)allClearances.get(x);
      int state = sc.getState();
      if ( ( 1 == state ) || 
           ( 2 == state) ) {
        // If either the read label or the write label is not defined, the commit fails
        if ( sc.getReadLabel().equalsIgnoreCase(getRes().getString("gams.UNDEFINED_LABEL")) || 
             sc.getWriteLabel().equalsIgnoreCase(getRes().getString("gams.UNDEFINED_LABEL")) ) {
          setCurrentClearance(sc.getName());
          ok = false;
        }
      }
    }
    
    // Then save them to the blob
    for ( int x = 0; (x < ctr) && ok; x++ ) {
      SecurityClearance sc = (SecurityClearance)allClearances.get(x);
      int state = sc.getState();
      // The write pass acts only on states 1 and 3. State 1 is defined with both labels joined as
      // "read;write", and state 3 is renamed from its old name to its new one.
      if ( 1 == state ) {
        // new clearance: define it with "readLabel;writeLabel"
        getGamsBroker().defineHRL(0, 
                                  1, 
                                  sc.getName(), 
                                  sc.getReadLabel() + ';' + sc.getWriteLabel());
        // Resetting to 0 marks the entry as matching the blob.
        sc.setState(0);
      } else if ( 3 == state ) {
        // renamed clearance
        getGamsBroker().defineHRL(1, 
                                  1, 
                                  sc.getOldName(), 
                                  sc.getName());
        sc.setState(0);
      }
    }

        
    // Emptying the cache makes the next readData reload clearances and labels from the blob,
    // because readData loads only when the cache is empty.
    if ( ok )
      clearAllClearances();
    
    return ok;
  }

  /**
   * cache the page
   * @param uic
   * @return false if a new or renamed clearance name is not valid
   */
  public boolean cachePage(UIContext uic) {
    // The posted labels belong to the clearance that was selected before this request. They must
    // be stored before the current clearance is switched to the newly posted one.
    HttpRequest request = uic.getRequest();
    boolean ok = true;
    String taskAction = request.getParameter("TaskAction");
    
    // Save any changes in "current" clearance in memory.
    SecurityClearance currentSecClearance = findSecurityClearanceObject(getCurrentClearance());

    // Update the current security clearance object
    if ( null != currentSecClearance ) {

      String readLabel = request.getParameter("readLabel");
      String writeLabel = request.getParameter("writeLabel");
      
      // Set the Read and Write labels
      if ( hasString(readLabel) ) 
        currentSecClearance.setReadLabel(readLabel);
      
      if ( hasString(writeLabel) ) 
        currentSecClearance.setWriteLabel(writeLabel);
      
    }

    // Now check which clearance is selected
    String defaultClearance = request.getParameter("defaultClearance");
    // This may be null. No name equals null in findSecurityClearanceObject, so nothing is then
    // shown as selected.
    setCurrentClearance(defaultClearance);
    
    // Only these two actions change names, and each returns false for an invalid name.
    if ( "newClearance".equalsIgnoreCase(taskAction) ) {
      // Create and add the new security clearance to the manager and the combo box
      ok = newSecurityClearance(request.getParameter("clearanceName"));
    }
    else if ( "renameClearance".equalsIgnoreCase(taskAction) ) {
      ok = renameSecurityClearance(request.getParameter("clearanceName"));
    }

    return ok;
  }

  /**
   * The UI page that must be displayed for this page to be used
   * @return the page id
   */
  public String getUIPage() {
    return PAGE_ID;
  }

  /**
   * The icon that should be displayed next to the page title
   * @return The icon url
   */
  public String getIconURL() {
    return "";
  }

  /**
   * Whether or not the page is enabled
   * @return true
   */
  protected boolean shouldShow() {
    return true;
  }

  /**
   * The help url for this page
   * @return the help url
   */
  public String getHelpURL() {
    return "";
  }

  /**
   * Reads the clearances and Labels into memory.
   */
  protected void readData() {
    // Data loads only while the cache is empty, so edits cached between requests survive repeated
    // displays until commit.
    if ( getAllClearances().isEmpty() ) {
      setClearanceList(getGamsBroker().scanHRLs(1));
  
      // Read ALL the clearances and create SecurityClearance objects from them
      StringList clearances = getClearanceList();
      int count = clearances.size();
  
      for ( int index = 0; index < count; index++ ) {
        // Element 0 of the definition is the read label and element 1 is the write label, matching
        // the constructor arguments below. Loaded entries get state 0.
        StringList clearList = getGamsBroker().getHRLDefinition(clearances.getString(index), 1, 0, true);
        // A clearance without a read/write label definition gets empty labels.
        while ( clearList.size() < 2 )
          clearList.add("");
        SecurityClearance secClear = new SecurityClearance(clearances.getString(index), 
                                                           clearList.getString(0), 
                                                           clearList.getString(1),
                                                           0);
        addClearance(secClear);
      }
      // With at least one clearance, the first is preselected. With none, the current name stays
      // as it was.
      if ( 0 < count )
        setCurrentClearance(clearances.getString(0));

      // next set up the combo boxes...need to get read/write label names, too
      setLabelList(getGamsBroker().scanHRLs(0));
      StringList label = getLabelList();
      // The undefined placeholder always sits at index 0 of the label list. The write-label loop
      // and the checks in commitPage rely on this.
      label.add(0, getRes().getString("gams.UNDEFINED_LABEL"));
      setLabelList(label);
    }
    setDisplayForClearance();
  }


  /**
   * Displays the clearance and the read and write labels for the clearance
   */
  private void setDisplayForClearance()
  {
    // Selections are blank and both dropdowns are locked by default. They are overridden only when
    // the current clearance exists.
    HttpRequest request = getUIContext().getRequest();
    request.setAttribute("clearanceList", getClearanceList());
    request.setAttribute("currentClearance", getCurrentClearance());
    request.setAttribute("readLabelList", getLabelList());
    request.setAttribute("selectedWriteLabel", "");
    request.setAttribute("selectedReadLabel", "");
    request.setAttribute("canModifyR", "false");
    request.setAttribute("canModifyW", "false");
    
    SecurityClearance secCleared = findSecurityClearanceObject(getCurrentClearance());
    
    if ( null != secCleared ) {
      String writeLabel = secCleared.getWriteLabel();
      String readLabel = secCleared.getReadLabel();
      request.setAttribute("selectedReadLabel", readLabel);
      
      // Set the dropdowns
     this.populateWriteLabelComboBox(request, readLabel, writeLabel);
      
      // Only clearances created in this session (state 1) can have labels edited. The write label
      // stays locked until a real read label is chosen.
      if ( 1 == secCleared.getState() )
      {
        // see if the read and write labels have been set
        // then allow access to those fields
        request.setAttribute("canModifyR", "true");

        if ( readLabel.equals(getRes().getString("gams.UNDEFINED_LABEL")) ) {
          request.setAttribute("canModifyW", "false");
        } else {
          request.setAttribute("canModifyW", "true");
        }
      } else {
        request.setAttribute("canModifyR", "false");
        request.setAttribute("canModifyW", "false");
      }

    }
  }

  /**
   * Fills the write label combo box with the appropriate labels based
   * on the new read label and selects the appropriate Write label
   * @param request
   * @param readLabel
   * @param writeLabel
   */
  private void populateWriteLabelComboBox(HttpRequest request, String readLabel, String writeLabel) {
    // Set the write label dropdown
    List writeLabelList = new ArrayList(10); //... so only the proper labels show up
    // Get the current list selected read label...if it is 'undefined', then
    // the writeLabel list stays empty
    if ( !(readLabel.equalsIgnoreCase(getRes().getString("gams.UNDEFINED_LABEL"))) ) {
      // Index 0 holds the undefined placeholder, so the loop below starts at 1.
      StringList labelCopy = getLabelList();
      
      int count = labelCopy.size();
      
      for ( int index = 1; index < count; index++ ) {
        String testLabel = labelCopy.getString(index);
        // Compare the label in the READ box with all the other labels.
        // if it is dominant or equal then allow this label to be in the 
        // write label list.
        int result = getGamsBroker().hrlCompare(0, readLabel, 0, testLabel);
        if ( (1 == result) || 
             (3 == result) ) {
          writeLabelList.add(testLabel); //... so only the proper labels show up
        }
      }
      // we need to add the undefined label to the write label
      writeLabelList.add(0, getRes().getString("gams.UNDEFINED_LABEL"));
    }
    
    request.setAttribute("writeLabelList", writeLabelList);
    
    // A write label that is not among the allowed choices is deselected only when real choices
    // exist. With an empty list or only the placeholder, the stored value is passed through.
    if ( (-1 == writeLabelList.indexOf(writeLabel)) && (1 < writeLabelList.size()) )
      request.setAttribute("selectedWriteLabel", "");
    else  // Set the write label dropdown
      request.setAttribute("selectedWriteLabel", writeLabel);
  }

  /**
   * Called if a new clearance is created
   * @param theName
   * @return true if the new name is valid
   */
  private boolean newSecurityClearance(String theName) {
    // Surrounding whitespace is dropped before validation and storage.
    String name = theName.trim();
    boolean ok = true;

    // Verify name
    if ( MAX_NMAS_NAME_LENGTH < name.length() )
      ok = false; // It's too long.

    if ( !NMASUtil.validNMASName(name) )
      ok = false;

    // Make sure the passed name is not the name of a clearance retrieved or created during this session
    SecurityClearance clearance = findSecurityClearanceObject(name);
    // This duplicate check is case-sensitive, but the label check below ignores case.
    if ( null != clearance )
      ok = false;

    // Make sure the passed name is not a label
    int size = getLabelList().size();
    for ( int x = 0; x < size; x++ ) {
      String testLabel = (String)getLabelList().get(x);

      if ( testLabel.equalsIgnoreCase(name) )
        ok = false;
    }

    // Add the new clearance object to the clearance manager
    if ( ok ) {
      clearance = new SecurityClearance(name, 
                                        getRes().getString("gams.UNDEFINED_LABEL"),
                                        getRes().getString("gams.UNDEFINED_LABEL"),
                                        1);
      addClearance(clearance);
      
      getClearanceList().add(name);

      setCurrentClearance(name);
    }

    return ok;
  }
  
  /**
   * Renames the currently selected clearance.
   * @param newName
   * @return true if the new name is valid
   */
  public boolean renameSecurityClearance( String newName )
  {
    boolean ok = true;
    
    // Renaming always applies to the currently selected clearance.
    SecurityClearance secClear = findSecurityClearanceObject(getCurrentClearance());
    if ( null == secClear )
      ok = false;
    
    // Verify they don't have ridiculous names
    if ( MAX_NMAS_NAME_LENGTH < newName.length() ) {
      ok = false; // It's too long.
    }

    if ( !NMASUtil.validNMASName(newName) ) {
      ok = false;
    }

    // Make sure passed name is not a Security Clearance Object
    if ( null != findSecurityClearanceObject(newName) )
      ok = false;
    

    if ( ok ) {
      secClear.setName(newName);
      
      // Set the old name to the new name in the clearance list
      getClearanceList().set(getClearanceList().indexOf(getCurrentClearance()), newName);
      setCurrentClearance(newName);
    }


    return ok;
  }

  //..................................................
  //................Private Methods...................
  //..................................................

  /**
   * Finds the clearance with the given name
   * @param sawGetName
   * @return the clearance, or null if there is none with that name
   */
  private SecurityClearance findSecurityClearanceObject(String sawGetName) {
    SecurityClearance retVal = null;
    
    List list = getAllClearances();
    
    // Matching is exact and case-sensitive. The first match wins.
    for ( int index = 0; index < list.size() && (null == retVal); index++ ) {
      SecurityClearance clear = (SecurityClearance)list.get(index);
      if ( clear.getName().equals(sawGetName) ) {
        retVal = clear;
      }
    }
    
    return retVal;
    
  }
  
  /**
   * @return the m_gamsBroker
   */
  public GamsBroker getGamsBroker() {
    return m_gamsBroker;
  }

  /**
   * @param broker the m_gamsBroker to set
   */
  public final void setGamsBroker(GamsBroker broker) {
    m_gamsBroker = broker;
  }

  /**
   * @return the m_clearanceList
   */
  public StringList getClearanceList() {
    return m_clearanceList;
  }

  /**
   * @param list the m_clearanceList to set
   */
  public final void setClearanceList(StringList list) {
    m_clearanceList = list;
  }
  
  /**
   * @param secClear
   */
  private void addClearance( SecurityClearance secClear ) {
    m_allClearances.add(secClear);
  }

  /**
   * @return the List of SecurityClearances created or modified during this login session
   * The object keeps track of the current state
   */
  public List getAllClearances() {
    // This returns a shallow copy. Adding or removing items in the copy does not touch the cache,
    // but changes to the elements do.
    return new ArrayList(m_allClearances);
  }
  
  /**
   * Clears out the list of all clearances
   */
  private void clearAllClearances() {
    m_allClearances.clear();
  }

  /**
   * @param clears the List of SecurityClearances created or modified during this login session
   * to set.  The object keeps track of the current state
   */
  public final void setAllClearances(List clears) {
    // The given list is copied, so later changes to the caller's list are not seen.
    this.m_allClearances = new ArrayList(clears);
  }

  /**
   * @return the m_labelList
   */
  public StringList getLabelList() {
    return m_labelList;
  }

  /**
   * @param list the m_labelList to set
   */
  public final void setLabelList(StringList list) {
    m_labelList = list;
  }

  /**
   * @return the m_currentClearance
   */
  public String getCurrentClearance() {
    return m_currentClearance;
  }

  /**
   * @param clear the m_currentClearance to set
   */
  public final void setCurrentClearance(String clear) {
    m_currentClearance = clear;
  }

  /**
   * @return the m_res
   */
  public ResourceBundle getRes() {
    return m_res;
  }

  /**
   * @param res the m_res to set
   */
  public final void setRes(ResourceBundle res) {
    m_res = res;
  }
  
}
