package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ldap.LDAPNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSCollection;

import java.util.ArrayList;
import java.util.Properties;

import org.jdom.Document;

/**
 * This class gets the list of plugins that are hidden and the reason for each,
 * and whether the current user owns the collection each plugin belongs to.
 */
public class HiddenPluginsInfoTask extends Task {

	private static final long serialVersionUID = 1L;

	AdminNamespace ns = null;
	ObjectEntry treeOE = null;
	ObjectEntry userOE = null;

	public boolean execute(TaskContext context, Properties resultStrings) {
		RBSCollection ownerCollections[] = null;
		// On any lookup failure this is null, and every entry then gets update "false".
		ownerCollections = getUsersCollection(context);

		//get the list of plugins from the auth attributes
		ArrayList array = (ArrayList) context.getAuthAttribute("fw.HiddenTasks");
		String update = "false";

		if (array == null) {
			array = new ArrayList();
		}

		// count advances only for entries that were written fully. An entry whose write failed
		// part-way still leaves its keys under the same index, and the next entry overwrites them.
		int count = 0;
		for (int i = 0; i < array.size(); i++) {
			try {
				HiddenPluginsInfo hti = (HiddenPluginsInfo) array.get(i);

				Document doc = hti.getDoc();
				String displayName = eMFrameUtils.getDisplayName(doc, context);
				String id = doc.getRootElement().getChildTextTrim("id");
				String collection = doc.getRootElement().getChildTextTrim("collection");
				String error = getReason(hti);

				resultStrings.put("Task." + count + ".id", id);

				// The update and collection keys are written only for plugins that name a
				// collection.
				if (collection != null) {
					update = "false";

					if (ownerCollections != null) {
						for (int x = 0; x < ownerCollections.length; x++) {
							ObjectEntry oe = ownerCollections[x].getObjectEntry();
							// ns is set by getUsersCollection. It is used only when
							// ownerCollections is non-null, and in that case ns has been set.
							String name = ns.getUnrootedName(oe);
							// Collection names are compared case-insensitively against the
							// unrooted names of owned collections.
							if (collection.equalsIgnoreCase(name)) {
								update = "true";
								break;
							}
						}
					}
					
					resultStrings.put("Task." + count + ".update", update);
					resultStrings.put("Task." + count + ".collection", collection);
				}
				resultStrings.put("Task." + count + ".role", hti.getRoleName());
				resultStrings.put("Task." + count + ".name", displayName);
				resultStrings.put("Task." + count + ".error", error);
				count++;
			} catch (Exception e) {
				D.log(e);
			}
		}
		resultStrings.put("Task.count", Integer.toString(count));
		return true;
	}

	private String getReason(HiddenPluginsInfo hti) {
		String error = null;

		if (hti.getError() instanceof PluginException) {
			error = ((PluginException) hti.getError()).getBody();
		} else {
			// Throws a NullPointerException when an entry has no error; the loop catches it and
			// skips the entry.
			error = hti.getError().getLocalizedMessage();
		}

		if ((hti.getError() instanceof ClassNotFoundException)) {
			error = "ClassNotFoundException - " + error;
		} else if ((hti.getError() instanceof NoClassDefFoundError)) {
			error = "NoClassDefFoundError - " + error;
		}

		// The result is never null, so the error property is always a string.
		if (error == null) {
			error = "";
		}

		return error;
	}

	/* (non-Javadoc)
	 * Gets all of the RBS Collections that the current user from context
	 * owns
	 */
	private RBSCollection[] getUsersCollection(TaskContext context) {
		RBSCollection rbsCollection[] = null;
		try {
			// Get the base object entry for the namespace the user authenticated to
			AuthenticationBroker broker = context.getAuthenticationBroker();
			treeOE = (ObjectEntry) broker.getProtocolObject("AdminNamespace");
			// get the AdminNamespace
			ns = (AdminNamespace) treeOE.getNamespace();

			// Get the authenticated identity for the destination namespace
			if ( ns.getUniqueID().equals("NDS")==true) {
				userOE = ((NDSNamespace) ns).getAuthenticatedIdentity(treeOE);
			}
			else {
				userOE = ((LDAPNamespace) ns).getAuthenticatedIdentity(treeOE);
			}

			// create the RBSAssociatedObject
			RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(userOE);

			// get all the collections this user owns
			rbsCollection = rbsAssociatedObject.getAllOwnedCollections2();
		} catch (SPIException spie) {
			D.log(spie);
			return null;
		} catch (NamespaceException nse) {
			D.log(nse);
			return null;
		} catch (AuthBrokerException abe) {
			D.log(abe);
			return null;
		}
		return rbsCollection;
	}
}
