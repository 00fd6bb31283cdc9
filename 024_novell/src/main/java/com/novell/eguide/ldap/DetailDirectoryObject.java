/*
 * Produces the XML for one directory entry in a detail or edit view. toXML writes the DN twice,
 * URL-encoded and plain. It then writes the attributes, the uid, the object key, and markers for
 * up to three dividers. When role-based service is active, it decides which attributes appear and
 * which are editable. That decision depends on the entry's scopes and on whether the entry is the
 * signed-in user's own. Otherwise the object scheme's visible attributes are used. Each value is
 * formatted by a data handler chosen from the scheme's UI handler name.
 */
package com.novell.eguide.ldap;

import com.novell.eguide.AdminManager;
import com.novell.eguide.LogInfo;
import com.novell.eguide.ServletUtil;
import com.novell.eguide.dev.GlobalRegistry;
import com.novell.eguide.handler.DataHandler;
import com.novell.eguide.rbsext.RBSAttribute;
import com.novell.eguide.schema.AttributeScheme;
import com.novell.eguide.schema.ObjectScheme;
import com.novell.eguide.rbs.RBSException;

import javax.naming.NamingException;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPEntry;

public class DetailDirectoryObject extends DirectoryObject {
  /**
   * Line separator used only by toXML; the attribute and divider elements use Util.nl instead.
   */
  private static final String nl = System.getProperty("line.separator");

  private boolean m_bEdit = false;
  /**
   * Only the five-argument constructor can change these flags; the other constructor leaves edit
   * off and recursion on.
   */
  private boolean m_bRecurse = true;

  /**
   * Constructor for DetailDirectoryObject.
   * @param directory
   * @param entry
   * @param log
   */
  public DetailDirectoryObject(
    Directory directory, 
    LDAPEntry entry, 
    LogInfo log,
    boolean bRecurse,
    boolean bEdit) 
   {
      // Takes the uid and object scheme from the directory, then records the flags.
      this( directory, 
            entry, 
            directory.getUID(), 
            directory.getObjectScheme(),
            log );
   
      m_bRecurse = bRecurse;
      m_bEdit = bEdit;
   }

   public DetailDirectoryObject(
      Directory directory, 
      LDAPEntry entry, 
      String uid,
      ObjectScheme objectScheme, 
      LogInfo log) 
   {
      super(directory, entry, uid, objectScheme, log);
   }

   public boolean allowRecurse() { return m_bRecurse; }

   /**
    * Always returns an attribute, never null. The LDAP attribute may be absent; the handler then
    * receives null and the result has size 0.
    */
   public Attribute getAttribute(AttributeScheme attrScheme) {
      Attribute attribute = null;
      LDAPAttribute ldapAttr = getEntry().getAttribute(attrScheme.getAttrName());

      DataHandler dataHandler = null;
      String name = attrScheme.getUIHandler();

      // The name "default" goes straight to DefaultDataHandler. Any other name is looked up in the
      // plugin registry, and an unregistered name also falls back to the default handler.
      if (name.equals(DirectoryConstants.DEFAULT_SYNTAX_HANDLER) ) {
         // use default handler.
         dataHandler = (DataHandler) getInstance("com.novell.eguide.handler.DefaultDataHandler");

      } else {
         // Check for AttributeHandler or Syntax Handler plugin
         String className = GlobalRegistry.getClassNameForPluginDocument(name);
         if (className != null) 
             dataHandler = (DataHandler) getInstance(className);
         else
             dataHandler = (DataHandler) getInstance("com.novell.eguide.handler.DefaultDataHandler");
      }

      // The handler receives the log and request parameters before getString is called.
      dataHandler.init(getLog(), m_hParams);

      if (dataHandler != null) {
         String attrValue = dataHandler.getString(ldapAttr, attrScheme, this);
         // The size is the number of LDAP values. A value produced for an attribute missing from
         // the entry therefore keeps size 0 and can be filtered out as empty.
         if (attrValue != null && ldapAttr != null )
            attribute =
                new DetailAttribute(attrScheme, attrValue, getLog(),
                                    ldapAttr.size());
            else if (attrValue != null)
               attribute =
                new DetailAttribute(attrScheme, attrValue, getLog());
      }

      // Use empty string in case of error
      if (attribute == null)
          attribute = new DetailAttribute(attrScheme, "", getLog());

      return attribute;
   }

   /**
    * Checks divider slots 1 to 3, because the loop stops before MAX_DIVIDERS. A slot whose
    * configured order is "1000" is skipped. Example: object key User with order 5 in slot 2 reads
    * the key Detail.User.DIVIDER.2 and emits a Div2 element with order 5.
    */
   private String setDividers() {
   
      StringBuffer xmlbuffer = new StringBuffer(128);
      int MAX_DIVIDERS = 4;
      for (int i = 1; i < MAX_DIVIDERS; i++) {

         String order = AdminManager.getInstance().getDividerOrder("Detail."+
            getObjectKeyName()+".DIVIDER." + i);
         if (!order.equals("1000")) {
            xmlbuffer.append("<attribute syntax=\"").append("Unknown");
            xmlbuffer.append("\" uihandler=\"").append("Divider").append("\">").append(Util.nl); 
            xmlbuffer.append("<order>").append(order).append("</order>").append(Util.nl);
            xmlbuffer.append("<type>").append("Unknown").append("</type>").append(Util.nl);
            xmlbuffer.append("<name>").append("Div"+i).append("</name>").append(Util.nl);
            xmlbuffer.append("</attribute>").append(Util.nl);
         }
      }
      return xmlbuffer.toString();
   }

   public String toXML() {
      return toXML(false);
   }

   /**
    * Role-based service applies only when the directory has an RBS object and that object reports
    * itself in use.
    */
   private boolean useRBS()
   {
       if (m_dir.getRBS() == null)
           return false;

      return  m_dir.getRBS().useRBS();
   }

   /**
    * Any exception ends the loop and is only logged. Attributes appended before it remain, and the
    * rest are dropped.
    */
   private void buildXMLAttributes( StringBuffer xmlbuff )
   {
      try {
            AttributeScheme[] attrSchemes = getObjectScheme().getVisibleAttributes();
            boolean bFilter = AdminManager.getInstance().filterEmptyDetailValues();
            for (int j = 0; j < attrSchemes.length; j++) {
                  AttributeScheme attrScheme = attrSchemes[j];
                  if (attrScheme != null) {
                     Attribute attribute = getAttribute(attrScheme);
                     if (attribute != null) {
                        // Labels are localised only when request parameters exist; otherwise the
                        // label stays "UNKNOWN".
                        if (m_hParams != null) {
                           getServletUtil();
                           attribute.setLabel(ServletUtil.getLocString(m_hParams, attrScheme.getLabelKeyName()));
                        }
                        if (m_bEdit) {
                           debug("DetailDirectoryObject:  in edit mode.");
                           if (attrScheme.isEditable()) {
                              debug("Attribute is editable.");
                              xmlbuff.append(attribute.toEditXML());
                           } else {
                              debug("Attribute is not editable.");
                              xmlbuff.append(attribute.toXML());
                           }
                        } else {
                           // Empty filtering applies only outside edit mode, so edit forms still
                           // show blank fields.
                           if (attribute.getSize() == 0 && bFilter) {
                              debug("Ignoring empty attribute: "+attribute.getName());
                              continue;
                           } else {
                              xmlbuff.append(attribute.toXML());
                           }
                        }
                     }
                  }
         }
      } catch (Exception ex) {
         debug("DetailDirectoryObject error: " + ex.toString());
      }
   }

   /**
    * Compares the entry's DN with the signed-in user's name, ignoring case. A null user name
    * always counts as not self.
    */
   private boolean isSelf()
   {
        String selfDN = m_dir.getUser().getUserName();

       if (selfDN != null) {
            if ( getDN().equalsIgnoreCase(selfDN) )
                return true;
       }
       return false;
    }

   /**
    * Editability comes from each RBS attribute rather than from the scheme. A failure inside one
    * attribute skips only that attribute. A naming or RBS error while fetching scopes or the
    * attribute list produces no attributes at all.
    */
   private void buildXMLRBSAttributes( StringBuffer xmlbuff )
   {
      try {
         String[] objectScopes = m_dir.getScopes(getDN());
         boolean bSelf = isSelf();

         RBSAttribute[] visibleAttrs;
         String         objectName = this.getObjectKeyName();

         visibleAttrs = m_dir.getRBS().getAttributes(objectScopes,
                                                     objectName, bSelf);
         for (int j = 0; j < visibleAttrs.length; j++) {
         try {
         // RBS attributes whose key has no scheme on this object are skipped.
         AttributeScheme attrScheme = getAttrSchemeByKey(visibleAttrs[j].getKeyName());
          if (attrScheme != null) {
            Attribute attribute = getAttribute(attrScheme);
            if (attribute != null) {
               if (m_hParams != null) {
                  getServletUtil();
                  attribute.setLabel(ServletUtil.getLocString(m_hParams, attrScheme.getLabelKeyName()));
               }
               if (m_bEdit) {
                  debug("DetailDirectoryObject:  in edit mode.");
                  if (visibleAttrs[j].isEditable()) {
                     debug("Attribute is editable.");
                     xmlbuff.append(attribute.toEditXML());
                  } else {
                     debug("Attribute is not editable.");
                     xmlbuff.append(attribute.toXML());
                  }
               } else {
                  if (attribute.getSize() == 0 && 
                      AdminManager.getInstance().filterEmptyDetailValues()) {
                     debug("Ignoring empty attribute: "+attribute.getName());
                     continue;
                  } else {
                     xmlbuff.append(attribute.toXML());
                  }
               }
            }
          }
         } catch (Exception syntaxEx) {
            debug("DetailDirectoryObject error: " + syntaxEx.toString());
         } 
      } // For
      } // Try

      catch (NamingException ne) {
         debug (ne.toString());
       }
       catch (RBSException rRBSex) {
         debug ("RBSException..."+rRBSex.toString());
      }
   }


  public String toXML(boolean bEdit) {
    StringBuffer xmlbuff = new StringBuffer(512);
    xmlbuff.append("<object>").append(nl);
    // Put out distname
       xmlbuff.append("<dn>");
    // The dn element holds the URL-encoded DN and display-dn holds the raw DN, both inside CDATA.
    xmlbuff.append("<![CDATA[" + Util.urlEncode(getDN()) + "]]>");
    xmlbuff.append("</dn>").append(nl);
    // Put out displayname
    xmlbuff.append("<display-dn>");
    xmlbuff.append("<![CDATA[" + getDN() + "]]>");
    xmlbuff.append("</display-dn>").append(nl);

    // Exactly one attribute source is used per call, never both.
    if (useRBS())
       buildXMLRBSAttributes(xmlbuff); 
    else
       buildXMLAttributes(xmlbuff);

      // Always put out the uid and object_uid
       xmlbuff.append("<uid>");
    xmlbuff.append("<![CDATA[" + getUID() + "]]>");
    xmlbuff.append("</uid>").append(nl);
    xmlbuff.append("<object.uid>").append(getObjectKeyName()).append("</object.uid>").append(nl);
    xmlbuff.append(setDividers()).append(nl);

    xmlbuff.append("</object>").append(nl);
    return (xmlbuff.toString());
  }
}
