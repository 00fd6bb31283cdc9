/*
 * Deletes a server object from the NDS namespace only when that server is not running, and
 * otherwise refuses with a localized message. doDelete reaches the namespace through the tree
 * entry held by the context's authentication broker. It asks that namespace whether the server is
 * up, and then either deletes the entry or throws PluginException.
 */
package com.novell.emframe.dev;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

/**
 * A class to dynamically load when Delete is cancelled on a server
 */
public class VetoServerDelete extends Deletor
{
	protected String m_objectName = null;
    	protected String m_msg = null;
    	protected String m_header = null;

	public void doDelete(ObjectEntry oe, TaskContext context)
		  throws PluginException 
	{
		m_objectName = oe.getFullName();
		m_msg = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.CannotDeleteServer", context);
		m_header = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.CannotDeleteServerHdr", context);

		D.log("--------- doDelete is called from VetoServerDelete class for object: " + m_objectName);

		// The server object is only deleted when the server is not running.
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace ndsns = (NDSNamespace)treeOE.getNamespace();
		// A running server takes the else branch, so its object is never deleted here.
		if (!ndsns.isServerUp(oe)) {
			try {
				ndsns.delete(oe);
			} catch (SPIException spie) {
				D.log(spie);
				String strError = eMFrameUtils.getExceptionMessage(spie, context);
				// Both failure kinds are rethrown as PluginException with the same header and the
				// exception's localized text, so callers handle one exception type.
				throw new PluginException(m_header, strError);
			} catch (SnapinVetoException sve) {
				D.log(sve);
				String strError = eMFrameUtils.getExceptionMessage(sve, context);
				throw new PluginException(m_header, strError);
			}
		} else {
			throw new PluginException (m_header, m_msg);
		}
	} 
}
