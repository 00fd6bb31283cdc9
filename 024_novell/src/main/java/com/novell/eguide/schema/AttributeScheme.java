package com.novell.eguide.schema;

import com.novell.eguide.AdminManager;
import com.novell.eguide.LogInfo;
import com.novell.eguide.ServletUtil;
import com.novell.eguide.dev.GlobalRegistry;
import com.novell.eguide.ldap.Util;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Provides accessors and methods for a single entry in LDAP's attribute scheme.  It wraps the
 * attribute's schema table entry and adds the display settings for the attribute.  In particular
 * whether or not the attribute is editable, visible or searchable.
 */
public class AttributeScheme
{

   private AttributeSchemaTableEntry m_aste;
   private boolean m_bEditable;
   private boolean m_bVisible;
   private boolean m_bSearchable;
   private int m_iDetailOrderValue;
   private int m_iSearchOrderValue;
   private int m_iColumnOrderValue;
   private int m_iOrgChartOrderValue;
   private String m_sKeyName;
   private String m_sAttrName;
   private String m_sUIHandlerID = "default";
   private boolean m_bLogUpdate;
   private boolean m_bEmailNotify;
   private LogInfo m_log;

   // XML element names, used by the XML constructor and toXML()
   private static String NAME = "Name";
   private static String EDITABLE = "Editable";
   private static String VISIBLE = "Visible";
   private static String SEARCHABLE = "Searchable";
   private static String ORDER_VALUE = "Order";
   private static String LABEL_KEY_NAME = "LabelKey";
   private static String KEY_NAME = "KeyName";
   private static String SEARCH_ORDER_VALUE = "SearchOrder";
   private static String COLUMN_ORDER_VALUE = "ColumnOrder";
   private static String ORG_CHART_ORDER = "OrgChartOrder";
   private static String Update_Log = "UpdateLog";
   private static String EMAIL_NOTIFY = "EmailNotify";
   private static String UIHANDLER = "UIHandler";

   /**
    * Constructor with default settings, taking the attribute name from the schema table entry.
    * @param aste The schema table entry of this ldap attribute.
    * @param log The log used for debug output.
    */
   public AttributeScheme(AttributeSchemaTableEntry aste, LogInfo log)
   {
      // The flags start off, so a freshly built scheme is hidden, read-only and not searchable
      // until configured.
      m_bEditable = false;
      m_bVisible = false;
      m_bSearchable = false;
      m_sKeyName = null;
      m_sAttrName = null;
      m_log = log;
      m_sUIHandlerID = "default";
      m_bLogUpdate = false;
      m_bEmailNotify = false;

      // Every order defaults to 100, so attributes without an explicit order share the same rank.
      m_iDetailOrderValue = 100;
      m_iSearchOrderValue = 100;
      m_iColumnOrderValue = 100;
      m_iOrgChartOrderValue = 100;

      m_aste = aste;
      // The attribute name is stored lowercase and the key name uppercase, e.g. "telephoneNumber"
      // gives attribute "telephonenumber" and key "TELEPHONENUMBER", which then forms the label
      // key "Attribute.TELEPHONENUMBER.Label".
      m_sAttrName = aste.getAttrName().toLowerCase();
      m_sKeyName = new String(m_sAttrName.toUpperCase());
   }


   /**
    * Constructor that takes an <AttributeScheme> element of a parsed xml file.
    * @param aste The schema table entry of this ldap attribute.
    * @param log The log used for debug output.
    * @param xmlAttr A properly structured <AttributeScheme> element.
    */
   public AttributeScheme(AttributeSchemaTableEntry aste, LogInfo log, Element xmlAttr)
   {
      m_aste = aste;
      m_log = log;

      // Name and KeyName are taken as written in the XML; unlike the default constructor, nothing
      // lowercases the name or uppercases the key, and a missing element leaves the field null.
      m_sAttrName = xmlAttr.getChildTextTrim(NAME);
      m_sKeyName = xmlAttr.getChildTextTrim(KEY_NAME);
      // new Boolean(String) yields true only for "true" in any letter case; a missing element
      // (null) or any other text reads as false, so a typo silently turns the flag off.
      m_bEditable = (new Boolean(xmlAttr.getChildTextTrim(EDITABLE))).booleanValue();
      m_bVisible = (new Boolean(xmlAttr.getChildTextTrim(VISIBLE))).booleanValue();
      m_bSearchable = (new Boolean(xmlAttr.getChildTextTrim(SEARCHABLE))).booleanValue();
      // Integer.parseInt throws NumberFormatException when the element is missing or not a number,
      // so all four order elements are required in the XML, unlike EmailNotify.
      m_iDetailOrderValue = Integer.parseInt(xmlAttr.getChildTextTrim(ORDER_VALUE));
      m_iSearchOrderValue = Integer.parseInt(xmlAttr.getChildTextTrim(SEARCH_ORDER_VALUE));
      m_iColumnOrderValue = Integer.parseInt(xmlAttr.getChildTextTrim(COLUMN_ORDER_VALUE));
      m_iOrgChartOrderValue = Integer.parseInt(xmlAttr.getChildTextTrim(ORG_CHART_ORDER));
      m_bLogUpdate = (new Boolean(xmlAttr.getChildTextTrim(Update_Log))).booleanValue();

      // ui handler should only be a default UIHandler or the name of a valid plugin
      // if it is invalid, use the SYNTAX default (found below)
      String sUIHandler = xmlAttr.getChildTextTrim(UIHANDLER);
      Document docUIHandler = null;

      docUIHandler = (sUIHandler == null) ? null : GlobalRegistry.getPluginDocument(sUIHandler);
      // if we found a document for the UIHandler
      if (docUIHandler != null)
      {
         // check to make sure that the plugin's id matches the requested handler
         String sUIHandlerName = docUIHandler.getRootElement().getChildTextTrim("id");
         // The registry lookup is only trusted when the plugin's own "id" matches the requested
         // name exactly; on a mismatch the handler falls back to "default" rather than to the
         // syntax-based choice below.
         if (sUIHandlerName.equals(sUIHandler))
         {
            m_sUIHandlerID = sUIHandler;
         }
         else
         {
            m_sUIHandlerID = "default";
         }
      }
      else    // no plug-in found
      {
         // A missing UIHandler element leaves sUIHandler null, which falls through to the
         // syntax default below.
         if ("default".equals(sUIHandler))
         {
            m_sUIHandlerID = "default";
         }
         else // in the case of an invalid plugin, find default handlers based on syntax
         {
            try
            {
               Document[] docstuf = null;
               String sTempUIHandler = "default";
               // getKeyName() and m_sKeyName are the same value here, so the key name is passed
               // twice; the syntax description and multi-value flag both come from the schema
               // entry, so m_aste must be set before this point.
               docstuf = GlobalRegistry.getUiHandlerDocs(getSyntaxDescription(), getKeyName(),
                     m_sKeyName, null, this.isMultiValue(), false, "browser");
               if (docstuf != null && docstuf.length > 0)
               {
                  // When several handlers match the syntax, the first returned document wins; with
                  // none, the value stays "default".
                  sTempUIHandler = docstuf[0].getRootElement().getChildTextTrim("id");
               }

               // Assigned only after the lookup succeeds, so an exception leaves m_sUIHandlerID at
               // its field initializer "default".
               m_sUIHandlerID = sTempUIHandler;
            }
            catch (Exception ex)
            {
               debug("Caught an exception setting the default UIHandler for ATTR: " + this.getKeyName());
            }
         }
      }

      // email notify is optional in the xml;
      // if the element is not there, it is false.
      String sEmailNotify = xmlAttr.getChildTextTrim(EMAIL_NOTIFY);
      // EmailNotify is the one optional flag; older files without it leave m_bEmailNotify at its
      // field default of false.
      if (sEmailNotify != null)
         m_bEmailNotify = (new Boolean(sEmailNotify)).booleanValue();
   }


   /**
    * Accessor method to indicate whether or not this attribute is multi valued or not.
    * @return Boolean. True if multi-valued.
    */
   public boolean isMultiValue()
   {
      return m_aste.isMultiValue();
   }


   /**
    * Accessor method to get this attributes syntax value.  That is its "syntax number".
    * This states the type of content this attribute may contain.
    * @return The LDAP attribute type syntax value.
    */
   public int getSyntaxValue()
   {
      return (m_aste.getSyntaxValue());
   }


   /**
    * Boolean to state whether or not the attribute is binary.
    * @return Boolean. True if the attribute is binary.
    */
   public boolean isBinary()
   {
      return m_aste.isBinary();
   }


   /**
    * Accessor method to get a string representation given to this atttriute's syntax.
    * @return the syntax description.
    */
   public String getSyntaxDescription()
   {
      return m_aste.getSyntaxDescription();
   }


   /**
    * Accessor to state whether or not this attribute is editable or not.
    * @return Boolean. True if the attribute is marked as editable.
    */
   public boolean isEditable()
   {
      return m_bEditable;
   }


   /**
    * Accessor method to set and unset this attribute as editable by users.
    * @param bFlag Boolean. True if should say its editable.
    */
   public void setEditable(boolean bFlag)
   {
      m_bEditable = bFlag;
   }


   /**
    * Accessor to state whether or not this attribute is visible or not.
    * @return Boolean. True if the attribute is marked as visible.
    */
   public boolean isVisible()
   {
      return m_bVisible;
   }


   /**
    * Accessor method to set and unset this attribute as visible to users.
    * @param bFlag Boolean. True if should say its visible.
    */
   public void setVisible(boolean bFlag)
   {
      m_bVisible = bFlag;
   }


   /**
    * Accessor to state wether or not this attribute is searchable or not.
    * @return Boolean.  True if the attribute is marked as searchable.
    */
   public boolean isSearchable()
   {
      return m_bSearchable;
   }


   /**
    * Accessor method to set and unset this attribute as searchable to users.
    * @param bFlag Boolean. True if should say its searchable.
    */
   public void setSearchable(boolean bFlag)
   {
      m_bSearchable = bFlag;
   }


   /**
    * Accessor for the display order of this attribute when displayed to the users.
    * @return int. The display order of this attribute, must be an integer.
    */
   public int getOrderValue()
   {
      return m_iDetailOrderValue;
   }


   /**
    * Accessor method to set the display order of this attribute, for display to users.
    * @param iOrder int. The display order for this attribute.
    */
   public void setOrderValue(int iOrder)
   {
      m_iDetailOrderValue = iOrder;
   }


   /**
    * Accessor for the display order of this attribute when displayed in the search panel.
    * @return int. The display order of this attribute, must be an integer.
    */
   public int getSearchOrderValue()
   {
      return m_iSearchOrderValue;
   }


   /**
    * Accessor method to set the display order of this attribute in the search panel.
    * @param iSearchOrderValue int. The display order for this attribute.
    */
   public void setSearchOrderValue(int iSearchOrderValue)
   {
      m_iSearchOrderValue = iSearchOrderValue;
   }

   /**
    * Accessor for the display order of this attribute when displayed in the results table.
    * @return int. The display order of this attribute, must be an integer.
    */
   public int getColumnOrderValue()
   {
      return m_iColumnOrderValue;
   }


   /**
    * Accessor method to set the display order of this attribute in the results table.
    * @param iColOrder int. The display order for this attribute.
    */
   public void setColumnOrderValue(int iColOrder)
   {
      m_iColumnOrderValue = iColOrder;
   }


   /**
    * Accessor for the display order of this attribute when displayed in the organization chart.
    * @return int. The display order of this attribute, must be an integer.
    */
   public int getOrgChartOrderValue()
   {
      return m_iOrgChartOrderValue;
   }


   /**
    * Accessor method to set the display order of this attribute in the organization chart.
    * @param iOrder int. The display order for this attribute.
    */
   public void setOrgChartOrderValue(int iOrder)
   {
      m_iOrgChartOrderValue = iOrder;
   }


   /**
    * Accessor method to get the label key name for this attribute.  A label key name is used to fetch
    * corresponding label values.  It follows the format 'Attribute.<KEY_NAME>.Label', filling in
    * the current key name as <KEY_NAME>.
    * @return The label key name.
    */
   public String getLabelKeyName()
   {
      // The key name is inserted as stored; after setKeyName(null) the result is
      // "Attribute.null.Label".
      return new StringBuffer("Attribute.").append(m_sKeyName).append(".Label").toString();
   }


   /**
    * Accessor method used to set the key name for this attribute.  See getLabelKeyName details.
    * @param sKey the name to use to fill in the <KEY_NAME> part of the label key value.
    */
   public void setKeyName(String sKey)
   {
      m_sKeyName = sKey;
   }


   /**
    * Accessor method used to get the m_sKeyName of this attribute.
    * @return The m_sKeyName value.
    */
   public String getKeyName()
   {
      return m_sKeyName;
   }


   /**
    * Accessor method to get the name of the attribute.
    * @return The name of the ldap attribute.
    */
   public String getAttrName()
   {
      return m_sAttrName;
   }


   /**
    * Accessor method to get the UIHandler to use for this attribute.
    * @return The handler to use, "default" indicates the default.
    */
   public String getUIHandler()
   {
      return m_sUIHandlerID;
   }


   /**
    * Accessor method to set the UIHandler to be used with the representation of the
    * attribute.
    * @param sHandler The Handler to use, "default" indicates the default.
    */
   public void setUIHandler(String sHandler)
   {
      m_sUIHandlerID = sHandler;
   }


   /**
    * Accessor for the log update of this attribute indicating whether an update of the attribute
    * should be logged in the update log.
    * @param bFlag True if updates should be logged.
    */
   public void setLogUpdate(boolean bFlag)
   {

      m_bLogUpdate = bFlag;
   }


   /**
    * Accessor for the email notify of this attribute indicating whether an update of the attribute
    * should be notified in email.
    * @param bFlag True if updates should be notified.
    */
   public void setEmailNotify(boolean bFlag)
   {

      m_bEmailNotify = bFlag;
   }


   /**
    * Accessor method to get the current setting for UpdateLog for this attribute.
    * @return boolean.  True if the attribute should be written out to the UpdateLog
    */
   public boolean logUpdate()
   {
      return m_bLogUpdate;
   }


   /**
    *Accessor method to get the Email Notify setting for this attribute.
  * @return boolean.  True if the attribute should be email notified
    */
   public boolean isEmailNotify()
   {
      return m_bEmailNotify;
   }


   /**
    * Returns an XML text string representing this object.
    * @return A string which can be loaded by the constructor AttributeScheme(AttributeSchemaTableEntry, LogInfo, Element).
    */
   public String toXML()
   {
      StringBuffer vTempBuff = new StringBuffer(1000);

      vTempBuff.append("    <AttributeScheme>").append(Util.nl);

      // Each element ends with its own line break from addXMLKeyPair, and the seven spaces
      // appended after it indent the next element, so the order of appends sets the layout.
      vTempBuff.append("       ").
              append(addXMLKeyPair(NAME, m_sAttrName)).
              append("       ").append(addXMLKeyPair(KEY_NAME, m_sKeyName)).append("       ");
      // Booleans and ints are written with their Java string forms ("true", "false", decimal
      // digits), which the XML constructor parses back.
      vTempBuff.append(addXMLKeyPair(EDITABLE, m_bEditable + "")).append("       ");
      vTempBuff.append(addXMLKeyPair(VISIBLE, m_bVisible + "")).append("       ");
      vTempBuff.append(addXMLKeyPair(SEARCHABLE, m_bSearchable + "")).append("       ");
      vTempBuff.append(addXMLKeyPair(ORDER_VALUE, m_iDetailOrderValue + "")).append("       ");
      vTempBuff.append(addXMLKeyPair(SEARCH_ORDER_VALUE, m_iSearchOrderValue + "")).append("       ");
      vTempBuff.append(addXMLKeyPair(COLUMN_ORDER_VALUE, m_iColumnOrderValue + "")).append("       ");
      vTempBuff.append(addXMLKeyPair(ORG_CHART_ORDER, m_iOrgChartOrderValue + "")).append("       ");
      vTempBuff.append(addXMLKeyPair(Update_Log, m_bLogUpdate + "")).append("       ");
      vTempBuff.append(addXMLKeyPair(EMAIL_NOTIFY, m_bEmailNotify + "")).append("       ");
      // No indent follows the last element, so the closing tag starts at column zero plus its own
      // four spaces.
      vTempBuff.append(addXMLKeyPair(UIHANDLER, m_sUIHandlerID));

      vTempBuff.append("    </AttributeScheme>").append(Util.nl);

      return vTempBuff.toString();
   }


   /**
    * Returns an XML text string representing this object followed by the XML of its schema table entry.
    * @return The combined XML string.
    */
   public String toSchemaXML()
   {
      StringBuffer vTempBuff = new StringBuffer();
      // The scheme's XML is written first and the schema entry's XML directly after it, with
      // nothing wrapping the two.
      vTempBuff.append(toXML()).append(m_aste.toXML());

      return vTempBuff.toString();
   }


   /**
    * Resets this attribute back to a default value.
    */
   public void resetToDefault()
   {
      // Only the three display flags are reset; orders, key name, handler and logging settings
      // keep their current values.
      m_bEditable = false;
      m_bVisible = false;
      m_bSearchable = false;
   }


   /**
    * Key and value are joined verbatim with no escaping, so a value holding '<' or '&' produces
    * XML the constructor cannot parse; a null value is written as the text "null".
    */
   public String addXMLKeyPair(String key, String value)
   {
      String sTemp = new String("<" + key + ">" + value + "</" + key + ">" + ServletUtil.nl);
      return sTemp;
   }


   private void debug(String sMsg)
   {
      // Output is written only while the admin manager reports debug mode, so messages from this
      // class are otherwise dropped.
      if (AdminManager.getInstance().isDebug())
         m_log.logDebug(sMsg, "AttributeSchema", "");
   }



}
