// Replacement for outside code (the console's directory snap-ins): the tool-bar button and menu item
// that log in to a tree through the directory namespace's login dialog, then show the tree.
package com.novell.admin.ndscommon.snapins;

import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.AbstractToolBarMenuSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;

public class NDSAuthenticationToolbarMenuSnapin extends AbstractToolBarMenuSnapin
{
	private Shell shell;

	public String getSnapinName() { return "Log in"; }
	public String getSnapinDescription() { return "Logs in to a directory tree"; }
	public String getMenuName() { return "Log in to tree..."; }
	public String getMenuLocation() { return "File"; }

	public boolean initAbstractSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		return shell.getNamespaceSnapin(NDSNamespace.name) instanceof AuthenticationNamespace;
	}

	public void shutdownAbstractSnapin() { }

	/** The login dialog, preset to the tree of the selected object; the tree is read again afterwards. */
	public void execute()
	{
		try {
			((AuthenticationNamespace) shell.getNamespaceSnapin(NDSNamespace.name)).authenticate(shell.getTreeSelection());
			shell.refreshEntireTree();
		} catch (SnapinException e) {
			shell.handleSnapinException(e);
		}
	}
}
