/*
 * Refuses every rename: doRename records the source entry, builds a localized header and body that
 * both take the object's type name, logs, and then always throws PluginException.
 */
package com.novell.emframe.dev;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * A default class to dynamically load when Rename is Vetoed
 */

public class VetoRename extends Rename {

	protected String m_objectName = null;
    	protected String m_msg = null;
    	protected String m_header = null;
	protected ObjectEntry m_newOE = null;

	public void doRename(ObjectEntry srcOE, String newObjName, TaskContext context)
		  throws PluginException 
	{
		m_objectName = srcOE.getFullName();
		String objType = srcOE.getObjectType().getName();
		// Kept so that getNewObjectEntry returns the unrenamed source entry; newObjName is never
		// used.
		m_newOE = srcOE;

		m_header = eMFrameUtils.formatMessage(
				eMFrameUtils.getLocalizedString("BaseResources", "RenameObject.RenameHeader", context),
				new String[] { objType });
		m_msg = eMFrameUtils.formatMessage(
				eMFrameUtils.getLocalizedString("BaseResources", "RenameObject.RenameBody", context),
				new String[] { objType });
		D.log("--------- doMove is called from VetoMove class for object: " + m_objectName);
		// Throwing here is the veto itself.
		throw new PluginException (m_header, m_msg);

	} 

	public ObjectEntry getNewObjectEntry()
	{
		return m_newOE;
	}

}
