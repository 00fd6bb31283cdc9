package com.novell.emframe.dev;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * This is the Veto Move plugin class (derived from Move plugin). We are essentially
 * vetoing all Move operations in this plugin.
 */
public class VetoMove extends Move {
  /**
   * A move plugin that always vetoes. It throws before anything is moved.
   */
  protected String m_objectName = null;
  protected String m_msg = null;
  protected String m_header = null;
  protected ObjectEntry m_newOE = null;

  public void doMove(ObjectEntry srcOE, ObjectEntry destOE, TaskContext context)
      throws PluginException {
    m_objectName = srcOE.getFullName();
    String objType = srcOE.getObjectType().getName();
    m_newOE = srcOE;
    // Unlike VetoDeletor, the raw object type name is used here, not its display name.
    m_header = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("BaseResources",
        "MoveObject.MoverHeader", context), new String[] { objType });
    m_msg = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("BaseResources",
        "MoveObject.MoverBody", context), new String[] { objType });
    D.log("--------- doMove is called from VetoMove class for object: "
        + m_objectName);
    throw new PluginException(m_header, m_msg);
  }

  /*
   * This methods returns the new object entry... We dont change the entry in
   * this case (since we are not performing the move).
   */
  public ObjectEntry getNewObjectEntry() {
    return m_newOE;
  }
}
