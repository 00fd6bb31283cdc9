// Replacement for outside code (the console's directory snap-ins): the tool-bar button and menu item
// that log out of the tree of the selected object, which then leaves the console's tree.
package com.novell.admin.ndscommon.snapins;

import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.AbstractToolBarMenuSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;

public class NDSUnAuthenticationToolbarMenuSnapin extends AbstractToolBarMenuSnapin
{
	private Shell shell;

	public String getSnapinName() { return "Log out"; }
	public String getSnapinDescription() { return "Logs out of a directory tree"; }
	public String getMenuName() { return "Log out of tree"; }
	public String getMenuLocation() { return "File"; }

	public boolean initAbstractSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		return shell.getNamespaceSnapin(NDSNamespace.name) instanceof AuthenticationNamespace;
	}

	public void shutdownAbstractSnapin() { }

	/** Logs out of the selected object's tree; nothing is done unless an object of the directory namespace is selected. */
	public void execute()
	{
		NamespaceSnapin ns = shell.getNamespaceSnapin(NDSNamespace.name);
		ObjectEntry oe = shell.getTreeSelection();
		if (oe == null || oe.getObjectType().getNamespace() != ns) return;
		try {
			((AuthenticationNamespace) ns).unAuthenticate(oe);
			shell.refreshEntireTree();
		} catch (SnapinException e) {
			shell.handleSnapinException(e);
		}
	}
}
