package com.novell.admin.nmas;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.Deletor;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

/**
 * Deleting login methods through this plug-in is refused. doDelete always throws a PluginException
 * with localized text.
 */
public class LoginMethodDeletor extends Deletor
{
	// this plug-in cannot delete objects,
	// so a plug-in exception is thrown to indicate this
	public void doDelete(ObjectEntry oe, TaskContext taskContext) throws PluginException
	{
		// tell them that they shouldn't be deleting an entry
		throw new PluginException( eMFrameUtils.getLocalizedString(
								"NMASResources",
								"NMAS.LoginMethodDeletor.ErrorHdr",
								taskContext),
								eMFrameUtils.getLocalizedString(
								"NMASResources",
								"NMAS.LoginMethodDeletor.ErrorMsg",
								taskContext));
	}
}
