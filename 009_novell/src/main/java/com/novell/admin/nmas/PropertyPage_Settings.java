package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.plugin.imanutil.HttpRequest;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * The console property page class for NMAS settings
 *
 */
public class PropertyPage_Settings extends DirPropertyBookPage implements RuntimePlugin {
  // Have we read the data yet
  private boolean m_haveData;

  /**
   * Both values start equal. saveLoginDelay writes only when they differ.
   */
  private int m_loginDelay;
  private int m_origLoginDelay;

  // Flag for whether or not to show the login delay control
  private boolean m_showLoginDelay;

  // Auditing enabled
  private boolean m_auditingEnabled;
  private boolean m_origAuditingEnabled;

  // Flag for whether or not to show the enable auditing control
  private boolean m_showAuditing;

  /**
   * This is set during saveData when a saved value changed, and it triggers the login policy
   * counter update.
   */
  private boolean m_updateLoginPolicy;

  private AdminNamespace m_ndsNamespace;
  private NSObject m_nsObj;
  
  public PropertyPage_Settings() {
    
    this.setNSObj(null);
    this.setNamespace(null);
    this.setHasData(false);
    // This default is kept when the attribute exists in the schema but has no value.
    this.setLoginDelay(3); // Default to 3
    this.setOriginalLoginDelay(3); // Default to 3
    this.setShowLoginDelay(false);
    this.setAuditingEnabled(false);
    this.setOrigAuditingEnabled(false);
    this.setShowAuditing(false);
    this.setUpdateLoginPolicy(false);
  } 

  /**
   * Reads the posted values of this page into memory
   * @param context
   * @throws PageException
   */
  public void cache(PropertyPageContext context) throws PageException {
    // Only controls that are shown are read. An unchecked checkbox posts nothing, so a missing
    // parameter means auditing is disabled.
    this.setNSObj(this.getDirPropertyBook().getNSObject());
    HttpRequest request = new HttpRequest(context.getRequest());
    
    if ( showLoginDelay() ) {
      this.setLoginDelay(request.getParameterAsInt("loginDelay"));
    }

    if ( showAuditing() ) {
      this.setAuditingEnabled(request.hasParameter("enableAuditing"));
    }

  }

  /**
   * Saves the changes of this page
   * @param context
   * @throws PageException if saving failed
   */
  public void commit(PropertyPageContext context) throws PageException {
    // The failing save step sets the error title and body as request attributes, and they are
    // reused here.
    if ( !saveData(context) ) {
      throw new PageException( (String)context.getRequest().getAttribute("GeneralMsg.MsgTitle"),
                               (String)context.getRequest().getAttribute("GeneralMsg.MsgBody") );
    }
  }

  /** 
   * Reads the data and sets it up for display
   * @param context
   * @throws PageException if the data could not be read
   */
  public void show(PropertyPageContext context) throws PageException {
    boolean res = true;
    try {
      this.setNSObj(this.getDirPropertyBook().getNSObject());
      // The namespace is obtained here and is used later by saveData to create attributes and
      // update the object.
      this.setNamespace( (AdminNamespace)((ObjectEntry)context.getAuthenticationBroker().getAPIObject("NDSNamespace")).getObjectType().getNamespace() );
      
      // Read the data from the server
      res = this.readData();
      if ( !res ) {
        throw new PageException( (String)context.getRequest().getAttribute("GeneralMsg.MsgTitle"),
                                 (String)context.getRequest().getAttribute("GeneralMsg.MsgBody") );
      }

      // Successfully read the data - display it
      this.displayData(context);
    }
    catch( Exception ex ) {
      res = false;
      eMFrameUtils.setErrorMessage(ex, context);
    }

    // If an exception stop the add of the page
    if ( !res ) {
      // By this point the error text has already been set through setErrorMessage. The empty
      // exception only stops the page from being added.
      throw new PageException("","");
    }
  }

  /**
   * Should the page be added.
   * @param entry 
   * @param context 
   * @return returns true if console should add the page
   */
  public boolean shouldShow(NSObject entry, TaskContext context) {
    return checkAttributes(entry);
  }

  /**
   * Checks to see if either of the NMAS settings attributes is present in the entry
   * @param entry
   * @return true if the auditing or login delay attribute was found
   */
  private boolean checkAttributes(NSObject entry) {
    // Valued attributes are checked first, then unvalued ones. The page appears whenever either
    // attribute exists in the schema, even without a value.
    boolean rc = false;
    String attrNames[] = entry.getAttributes();
    
    for(int i = 0; i < attrNames.length && !rc; i++) {
      if ( "sasAuditConfiguration".equals(attrNames[i]) ) {
        rc = true;
      } else if ( "sasLoginFailureDelay".equals(attrNames[i]) ) {
        rc = true;
      }
    }
    if ( !rc ) {
      attrNames = entry.getUnvaluedAttributes();
      for (int i = 0; (i < attrNames.length) && (!rc); i++) {
        if ( "sasAuditConfiguration".equals(attrNames[i]) ) {
          rc = true;
        } else if ( "sasLoginFailureDelay".equals(attrNames[i]) ) {
          rc = true;
        }
      }
    }
    return rc;
  }

  /**
   * @return Returns the loginDelay.
   */
  private int getLoginDelay() {
    return m_loginDelay;
  }

  /**
   * @return Returns the original loginDelay value.
   */
  private int getOriginalLoginDelay() {
    return m_origLoginDelay;
  }

  /**
   * @return Returns the nsObj.
   */
  private NSObject getNSObj() {
    return m_nsObj;
  }

  /**
   * @return Returns the ndsNamespace.
   */
  private AdminNamespace getNamespace() {
    return m_ndsNamespace;
  }

  private void setLoginDelay(int theLoginDelay) {
    this.m_loginDelay = theLoginDelay;
  }
  
  private void setOriginalLoginDelay(int theLoginDelay) {
    this.m_origLoginDelay = theLoginDelay;
  }
  
  private void setNSObj(NSObject theObject) {
    this.m_nsObj = theObject;
  }
  
  private void setNamespace(AdminNamespace theNamespace) {
    this.m_ndsNamespace = theNamespace;
  }

  /**
   * Called to read the NMAS config data for the system into memory
   * @return true if it succeeded
   */
  public boolean readData() {
    // Data is read once per page instance. Later calls return true without returning to the
    // server.
    if (!hasData()) {
      checkLoginDelayAttr();
      checkAuditingAttr();

      // Data has been initialized - next time don't re-read it
      this.setHasData(true);
    }

    return hasData();
  }

  /**
   * Check to see if the login delay attribute exists.  If so, set the value and note that Login delay should be shown
   */
  private void checkLoginDelayAttr() {
    NDSObjectAttribute attr = (NDSObjectAttribute)getNSObj().getAttribute("sasLoginFailureDelay");
    // Check for the Login Delay attribute
    this.setShowLoginDelay(false);

    if (null == attr) {
      try {
        // Look in the unvalued attributes to see if the attr is defined in the schema
        String attrNames[] = getNSObj().getUnvaluedAttributes();

        // An unvalued but defined attribute still shows the control, with the constructor default.
        for(int i = 0; i < attrNames.length; i++) {
          if ("sasLoginFailureDelay".equals(attrNames[i])) {
            this.setShowLoginDelay(true);
          }
        }
      } catch( Exception ex ) {
        // Do nothing...it's not defined in the schema
        this.setShowLoginDelay(false);
      }

    } else {
      // Display the attribute value
      this.setShowLoginDelay(true);
        
      // Only the first value is used. With no values, the defaults remain and original equals
      // current.
      Enumeration vEnum = attr.getValueComponents();

      if (vEnum.hasMoreElements()) {
        LongValue longVal = (LongValue)vEnum.nextElement();

        if (null != longVal) {
          // Store the Current Login Delay value to compare existing/new values in case we need to update the login policy!
          this.setLoginDelay(longVal.getLongValue().intValue());
          this.setOriginalLoginDelay(longVal.getLongValue().intValue());
        }
      }
    }
  }

  /**
   * Check to see if the auditing attribute exists.  If so, set the value and note that the auditing control should be shown
   */
  private void checkAuditingAttr() {
    NDSObjectAttribute attr = (NDSObjectAttribute)getNSObj().getAttribute("sasAuditConfiguration");
    // Check for the auditing attribute
    this.setShowAuditing(false);

    if (null == attr) {
      try {
        // Look in the unvalued attributes to see if the attr is defined in the schema
        String attrNames[] = getNSObj().getUnvaluedAttributes();

        for(int i = 0; i < attrNames.length; i++) {
          if ("sasAuditConfiguration".equals(attrNames[i])) {
            this.setShowAuditing(true);
          }
        }
      } catch( Exception ex ) {
        // Do nothing...it's not defined in the schema
        this.setShowAuditing(false);
      }

    } else {
      // Display the attribute value
      this.setShowAuditing(true);
        
      Enumeration vEnum = attr.getValueComponents();

      if (vEnum.hasMoreElements()) {
        LongValue longVal = (LongValue)vEnum.nextElement();

        if (null != longVal) {
          // Check the auditing bit
          this.setAuditingEnabled( 1 == (longVal.getLongValue().intValue() & 1) );
          this.setOrigAuditingEnabled( this.isAuditingEnabled() );
        }
      }
    }
  }

  /**
   * This method will save the NMAS configuration data, if it has been updated
   * @param context
   * @return true if it succeeded
   */
  public boolean saveData(TaskContext context) {
    // The flag is cleared first, so it reflects only changes made in this save.
    boolean res = true;
    
    // reset changeflag
    this.setUpdateLoginPolicy(false);

    // Save the login delay
    res = saveLoginDelay(context);

    // Save the enable auditing setting
    if (res) {
      res = saveEnableAuditing(context);
    }

    // if saving the data succeeded and update login policy has been set, update it
    if(res && updateLoginPolicy()) {
      res = LoginPolicyPage.updateLoginPolicyCounter(context, getNSObj(), getNamespace());
    }
    
    // if saving the data succeeded, update the object in the snapin tree
    if (res) {
      try {
        // Failures are logged, stored in the context and make the result false.
        getNamespace().update(getNSObj());
      } catch( SPIException ex ) {
        D.log(ex);
        eMFrameUtils.setErrorMessage(ex, context);
        res = false;
      } catch ( SnapinVetoException ex ) {
        D.log(ex);
        eMFrameUtils.setErrorMessage(ex, context);
        res = false;
      }
    }
    return res;
  }

  /**
   * Save the login delay to the server
   * @return true if it succeeded
   */
  private boolean saveLoginDelay(TaskContext context) {
    boolean rc = true;
    boolean create = false;


    // Save the Login Delay
    if (showLoginDelay() && (getLoginDelay() != getOriginalLoginDelay())) {
      // Data has changed, need to update login methods object
      this.setUpdateLoginPolicy(true);

      try {
        NDSObjectAttribute attr = (NDSObjectAttribute)getNSObj().getAttribute("sasLoginFailureDelay");

        if (null != attr) {
          // Existing values are removed so the attribute ends up holding exactly one value.
          attr.removeAllComponents();
        } else {
          // Attribute does not exist so create it
          NDSAttributeDefinition attrDef = (NDSAttributeDefinition)getNamespace().getAttributeDefinition(getNSObj().getObjectEntry(), "sasLoginFailureDelay");
          attr = new NDSObjectAttribute(attrDef);
          create = true;
        }

        // Now add the new value to the attribute
        ValueComponent vComp = NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(getLoginDelay()));
        if (null != vComp) {
          attr.addComponent(vComp);
        }

        // Add the attribute to the object if this is a newly created attribute
        if(create) {
          // Existing attributes were changed in place. Only one created here needs to be attached
          // to the object.
          getNSObj().addAttribute(attr);
        }
      }
      catch( Exception ex ) {
        eMFrameUtils.setErrorMessage(ex, context);
        rc = false;
      }
    }

    return rc;
  }

  /**
   * saves the enable auditing value
   * @param context
   * @return true if all went well
   */
  private boolean saveEnableAuditing(TaskContext context) {
    boolean rc = true;
    boolean create = false;

    // Same pattern as the login delay: the write happens only when shown and changed from the
    // value read.
    if (showAuditing() && (isAuditingEnabled() != getOrigAuditingEnabled()) ) {
      // Data has changed, need to update login methods object
      this.setUpdateLoginPolicy(true);

      try {
        NDSObjectAttribute attr = (NDSObjectAttribute)getNSObj().getAttribute("sasAuditConfiguration");
        int config = 0;

        if (null != attr) {
          Enumeration vEnum = attr.getValueComponents();
          if (vEnum.hasMoreElements()) {
            LongValue longVal = (LongValue)vEnum.nextElement();
            if (null != longVal) {
              config = longVal.getLongValue().intValue();
            }
          }
          attr.removeAllComponents();
        } else {
          // Attribute does not exist so create it
          NDSAttributeDefinition attrDef = (NDSAttributeDefinition)getNamespace().getAttributeDefinition(getNSObj().getObjectEntry(), "sasAuditConfiguration");
          attr = new NDSObjectAttribute(attrDef);
          create = true;
        }

        // Now add the new value to the attribute
        Integer enable;
        if ( this.isAuditingEnabled() ) {
          enable = new Integer(config | 1);
        } else {
          enable = new Integer(config & ~1);
        }
        ValueComponent vComp = NDSSyntax.SYN_INTEGER.createValueComponent(enable);
        
        if (null != vComp) {
          attr.addComponent(vComp);
        }

        // Add the attribute to the object if this is a newly created attribute
        if(create) {
          getNSObj().addAttribute(attr);
        }
      }
      catch( Exception ex ) {
        eMFrameUtils.setErrorMessage(ex, context);
        rc = false;
      }
    }

    return rc;
  }

  /**
   * Display the data
   * @param context
   */
  private void displayData(TaskContext context) {
    HttpServletRequest request = context.getRequest();

    // Display the attributes
    request.setAttribute("showLoginDelay", Boolean.toString(showLoginDelay()));
    request.setAttribute("loginDelay", Integer.toString(getLoginDelay()));

    request.setAttribute("showEnableAuditing", Boolean.toString(showAuditing()));
    request.setAttribute("enableAuditing", Boolean.toString(this.isAuditingEnabled()));
  }

  /**
   * @return Returns the showLoginDelay.
   */
  private boolean showLoginDelay() {
    return m_showLoginDelay;
  }

  /**
   * @param showLoginDelay The showLoginDelay to set.
   */
  private void setShowLoginDelay(boolean showLoginDelay) {
    this.m_showLoginDelay = showLoginDelay;
  }
  
  /**
   * @return has the data been read
   */
  private boolean hasData() {
    return m_haveData;
  }

  /**
   * sets whether the data has been read
   * @param theHaveData
   */
  private void setHasData(boolean theHaveData) {
    this.m_haveData = theHaveData;
  }

  /**
   * @return Returns the auditingEnabled.
   */
  private boolean isAuditingEnabled() {
    return m_auditingEnabled;
  }
  /**
   * @param auditingEnabled The auditingEnabled to set.
   */
  private void setAuditingEnabled(boolean auditingEnabled) {
    this.m_auditingEnabled = auditingEnabled;
  }

  /**
   * @return Returns the original auditingEnabled.
   */
  private boolean getOrigAuditingEnabled() {
    return m_origAuditingEnabled;
  }
  /**
   * @param origAuditingEnabled The original auditingEnabled to set.
   */
  private void setOrigAuditingEnabled(boolean origAuditingEnabled) {
    this.m_origAuditingEnabled = origAuditingEnabled;
  }

  /**
   * @return Returns the showAuditing.
   */
  private boolean showAuditing() {
    return m_showAuditing;
  }

  /**
   * @param showAuditing The showAuditing to set.
   */
  private void setShowAuditing(boolean showAuditing) {
    this.m_showAuditing = showAuditing;
  }
  /**
   * @return the m_updateLoginPolicy
   */
  private boolean updateLoginPolicy() {
    return m_updateLoginPolicy;
  }
  /**
   * @param policy the m_updateLoginPolicy to set
   */
  private void setUpdateLoginPolicy(boolean policy) {
    m_updateLoginPolicy = policy;
  }
}
