/*
 * Refuses every delete: doDelete builds a localized header and body naming the object type's
 * display name, logs the object's full name, then always throws PluginException with both texts.
 */
package com.novell.emframe.dev;

import com.novell.application.console.snapin.ObjectEntry;

public class VetoDeletor extends Deletor  {
  protected String m_objectName = null;
  protected String m_msg = null;
  protected String m_header = null;
  
  public void doDelete(ObjectEntry oe, TaskContext context) throws PluginException  {
    m_objectName = oe.getFullName();
    String objType = oe.getObjectType().getName();
    m_header = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.DeletorHeader", context), 
        new String[] {context.getDirUtils().getObjectTypeDisplayName(objType, context)});
    m_msg = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.DeletorBody", context), 
        new String[] {context.getDirUtils().getObjectTypeDisplayName(objType, context)});
    D.log("--------- doDelete is called from Veto Deletor class for object: " + m_objectName);
    // The thrown exception is the only outcome, so callers get the refusal text through it.
    throw new PluginException(m_header,m_msg);
  }
}
