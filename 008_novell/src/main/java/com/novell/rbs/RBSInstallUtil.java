package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * Role-Based Services installation utility class.
 */
public class RBSInstallUtil {
	private ObjectEntry treeOE;
	private NDSNamespace ns;
	private ObjectEntry oe;
	
	public RBSInstallUtil(ObjectEntry tOE)
		throws SPIException
	{
		treeOE = tOE;
		// The namespace is taken from the tree entry and cast to NDSNamespace, so this only works
		// for NDS tree entries.
		ns = (NDSNamespace)treeOE.getObjectType().getNamespace();

		// Highest container for which the user has supervisor rights
		oe = RBSUtil.getHighestContainerForSupervisorRights(treeOE);
	}

	public String getContext() {
		if (oe == null)
			return null;
		else
			return ns.getUnrootedName(oe);
	}

	public ObjectEntry getScopeOE()
		throws SPIException
	{
		ObjectEntry scopeOE;
		
		// Super users get the whole tree as their scope; everyone else is limited to the container
		// found in the constructor, or gets null.
		ObjectEntry authenticatedOE = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(treeOE);
		if (RBSUtil.isSuperUser(treeOE, authenticatedOE)) {
			// If admin level rights, set scope to root
			scopeOE = treeOE;
		} else {
			if (oe != null) {
				// Set scope to object that user has highest partial level rights to
				scopeOE = oe;
			} else {
				// No container with sufficient rights was found
				scopeOE = null;
			}
		}
		return scopeOE;
	}
	
}
