package com.novell.emframe.dev;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.emframe.fw.FwUtils;

/**
 * This class provide some standard value to UiHandler
 */
public class UiHandlerContext {
  // syntax name
  protected String m_syntaxName = null;
  // the attribute name
  protected String m_attributeName = null;
  // client that drives attribute schema fetching
  protected String m_client = null;
  // attribute name encoded
  protected String m_encodedAttributeName = null;
  // force readonly
  protected boolean m_forceReadOnly = false;
  // if force single-valued 
  protected boolean m_forceSingleValued = false;
  // if we are always mandatory
  protected boolean m_forceMandatory = false;
  // if the attribute definition is single-valued
  protected boolean m_isSingleValued = false;
  // is range sized
  boolean m_isSized = false;
  // upper bound
  long m_upperBound = 0;
  // lower bound
  long m_lowerBound = 0;
  // unique id for this UI element
  private String m_id = null;
  // if is using directory rights
  private boolean m_useDirectoryRights = false;
  // field prefix, e.g: "eDir$target"
  private String m_fieldPrefix = null;
  private UiHandlerActionTrigger m_actionTriggers[] = null;
  
  // Helper Params
  // eDirRights expression
  protected String m_eDasRights = null;
  // eDirRights standard expression
  protected String m_eDasRightsStandard = null;
  // eDas Name for this attribute (UI Element Encoded Name)
  protected String m_eDasName = null;
  // xpath for UI element value
  protected String m_xPathValue = null;
  // xpath for XML node (set node) of this attribute
  protected String m_xPathSet = null;
  // first value
  protected String m_firstValue = null;
  // if hide colon
  private boolean m_hideColon = false;  
  /**
   * The read-only and single-valued flags are forced on when the definition says so. Arguments can
   * only add these restrictions, never remove them.
   */
  public UiHandlerContext(AttributeDefinition attributeDefinition, String client, String id, boolean forceReadOnly, boolean forceSingleValued, boolean forceMandatory) {
    m_client = client;
    m_forceReadOnly = false;
    m_forceSingleValued = false;
    m_id = id;
    m_fieldPrefix = "eDir$target";
    m_actionTriggers = null;
    m_forceMandatory = forceMandatory;
    m_forceReadOnly = forceReadOnly;
    m_forceSingleValued = forceSingleValued;
    
    // With a null definition, the names, syntax and bounds stay null or zero and directory rights
    // stay off. The eDas name then ends in "$null".
    if (attributeDefinition != null) {
      m_useDirectoryRights = true;
      m_syntaxName = attributeDefinition.getSyntax().getName();
      m_attributeName = attributeDefinition.getName();
      if (attributeDefinition.isReadOnly()) {
        m_forceReadOnly = true;
      }
  
      if (attributeDefinition.isSingleValued()) {
        m_forceSingleValued = true;
      }
  
      m_isSized = attributeDefinition.isSized();
  
      // The bounds are read only for sized attributes. Otherwise they stay 0.
      if (m_isSized) {
        m_lowerBound = attributeDefinition.getLowerBound();
        m_upperBound = attributeDefinition.getUpperBound();
      }
  
      // This records the schema flag on its own, while m_forceSingleValued may also have been set
      // by the caller.
      m_isSingleValued = attributeDefinition.isSingleValued();
      m_encodedAttributeName = FwUtils.getSafeName(m_attributeName);      
    }

    initHelperParams(false);
  }
  
  /**
   * construction for none attribute case.
   */
  public UiHandlerContext(String attrName,
      String safeAttrName,
      String syntaxName,
      String client,
      boolean forceReadOnly,
      boolean forceSingleValued,
      boolean isSized,
      long upperBound,
      long lowerBound,
      boolean useDirectoryRights,
      String fieldPrefix,
      UiHandlerActionTrigger[] actionTriggers,
      boolean forceMandatory) {
    m_syntaxName = syntaxName;
    m_attributeName = attrName;
    m_client = client;
    m_forceReadOnly = forceReadOnly;
    m_forceSingleValued = forceSingleValued;
    m_encodedAttributeName = safeAttrName;
    m_isSized = isSized;
    m_upperBound = upperBound;
    m_lowerBound = lowerBound;
    m_useDirectoryRights = useDirectoryRights;
    m_fieldPrefix = fieldPrefix;
    m_actionTriggers = actionTriggers;
    m_forceMandatory = forceMandatory;
    
    // isDMI is passed, but initHelperParams does not use it.
    initHelperParams(true);
  }
  
  /**
   * Helper method to init helper params
   */
  private void initHelperParams(boolean isDMI) {
    // init eDir name
    m_eDasName = m_fieldPrefix + "$" + m_encodedAttributeName;
    
    // init eDir rights
    if (m_useDirectoryRights) {
      // This is a JSTL expression body, embedded later as ${...}, so the encoded name must be a
      // valid EL property name.
      m_eDasRights = "edasRights.target." +
        m_encodedAttributeName + ".writeable";
      m_eDasRightsStandard = "<c:if test=\"${!" + m_eDasRights +
        "}\">DISABLED</c:if>";
    } else {
      m_eDasRights = "true";
      m_eDasRightsStandard = "";
    }
    
    // init hide colon flag
    m_hideColon = (m_encodedAttributeName) == null ? true : false;
    
    // init xpath
    m_xPathValue = "$edasXml/edas/"+
      m_encodedAttributeName+"/value";
    m_xPathSet = "$edasXml/edas/"+
      m_encodedAttributeName;
    
    // init firstValue
    m_firstValue = "<x:out select=\"" +
      m_xPathValue + "\"/>";
  }
  
  public boolean useDirectoryRights() { return m_useDirectoryRights; }
  
  public UiHandlerActionTrigger[] getActionTriggers() { return m_actionTriggers; }
  
  public long getLowerBound() { return m_lowerBound; }
  
  public boolean isForceReadOnly() { return m_forceReadOnly; }

  public boolean isForceSingleValued() { return m_forceSingleValued; }

  public boolean isSized() { return m_isSized; }

  public long getUpperBound() { return m_upperBound; }

  public String getAttributeName() { return m_attributeName; }

  public String getSyntaxName() { return m_syntaxName; }

  public String getClient() { return m_client; }

  public String getEncodedAttributeName() { return m_encodedAttributeName; }

  public String getId() { return m_id; }

  public boolean isForceMandatory() { return m_forceMandatory; }

  public String getFieldPrefix() { return m_fieldPrefix; }

  public String geteDasRights() { return m_eDasRights; }

  public String geteDasRightsStandard() { return m_eDasRightsStandard; }

  public String geteDasName() { return m_eDasName; }

  public String getxPathValue() { return m_xPathValue; }

  public String getxPathSet() { return m_xPathSet; }

  public String getFirstValue() { return m_firstValue; }

  public boolean isHideColon() { return m_hideColon; }

  public boolean isSingleValued() { return m_isSingleValued; }
}
