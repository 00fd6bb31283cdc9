/*
 * Sets up a directory tree for role-based plugins through the RBS classes. It extends the schema
 * when the verifier reports it invalid, creates an RBS collection, installs plugin definitions,
 * and adds a member to roles. Plugin definitions are read from files or from a JDOM document into
 * a ModuleClassObject and handed to an RBSObjectInstaller. All work goes through the tree
 * ObjectEntry and its AdminNamespace, both fixed at construction. The TaskContext only receives
 * the new collection in its history.
 */
package com.novell.emframe.fw.util;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.fw.RBSUtil;
import com.novell.emframe.fw.iManager;
import com.novell.emframe.fw.xmlinfos.ModuleClassObject;
import com.novell.emframe.fw.xmlinfos.XMLFileReader;
import com.novell.rbs.RBSAssociation;
import com.novell.rbs.RBSObjectCreator;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSSchemaVerifier;

import org.jdom.Document;

public class eMFrameComponentInstall {

	private AdminNamespace m_ns;
	private ObjectEntry treeOE;
	private TaskContext context = null;

	public eMFrameComponentInstall(ObjectEntry tOE, TaskContext cntxt) {
		treeOE = tOE;
		context = cntxt;
		m_ns = treeOE.getAdminNamespace();
	}

	/**
	 * The extension runs only when isSchemaValid reports false, so a tree that is already extended
	 * only gets the check.
	 */
	public void extendSchema() throws Exception {
		RBSSchemaVerifier rbsVerifier = new RBSSchemaVerifier(treeOE);
		if (!rbsVerifier.isSchemaValid()) {
			rbsVerifier.extendSchema();
		}
	}

	public void createRBSCollection(String collectionContext,
			String collectionName, String versionNumber) throws Exception {
		RBSObjectCreator createObject = new RBSObjectCreator(treeOE);

		createObject.createRBSCollection(collectionContext, collectionName,
				versionNumber);
		// Recording the new collection in the task history is best effort. Any exception from the
		// lookup or addToHistory is swallowed, and the collection stays created either way.
		try {
			context.addToHistory(m_ns.getObjectEntry(RBSUtil.concatStr(m_ns,
					collectionName, collectionContext)));
		} catch (Exception e) {

		}
	}

	/**
	 * Install the plugin information into rbs collection
	 * 
	 * @param rbsCollectionContext
	 *            the context of the rbs collection
	 * @param absoluteFilePaths
	 *            paths of the plugin files to install, may be null
	 * @param doc
	 *            the JDOM document with the plugin information, may be null
	 * @param dynamicGroupSearchType
	 *            the dynamic group search type
	 * @throws Exception
	 */
	public void installPlugin(
			String rbsCollectionContext,
			String[] absoluteFilePaths,
			Document doc, String dynamicGroupSearchType)
			throws Exception {
		// The two overloads take their arguments in a different order: here dynamicGroupSearchType
		// follows doc. This overload never reinstalls.
		installPlugin(rbsCollectionContext, absoluteFilePaths, dynamicGroupSearchType, doc, false);
	}
	public void installPlugin(
			String rbsCollectionContext,
			String[] absoluteFilePaths,
			String dynamicGroupSearchType,
			Document doc, boolean reinstallModule)
			throws Exception {
		// The name handed to the reader is NVDS when the namespace supports it, and eDir
		// otherwise.
		String authName = "eDir";
		if (m_ns.isSupported("NVDS")){
			authName = "NVDS";
		}
		// Files are installed in array order and then the document, if one is given. An exception
		// stops the rest, leaving earlier entries installed.
		if (absoluteFilePaths != null) {
			for (int i = 0; i < absoluteFilePaths.length; i++) {
				ModuleClassObject moduleClassObject = null;
				// Each file gets its own reader and installer.
				XMLFileReader xmlFileReader = new XMLFileReader(m_ns);
				moduleClassObject = xmlFileReader.readFile(
						absoluteFilePaths[i], authName);
				RBSObjectInstaller installer = new RBSObjectInstaller(treeOE,
						moduleClassObject);
				installer.install(rbsCollectionContext, dynamicGroupSearchType, reinstallModule);
			}
		}

		if (doc != null) {
			ModuleClassObject moduleClassObject = null;
			XMLFileReader xmlFileReader = new XMLFileReader(m_ns);
			moduleClassObject = xmlFileReader.readFile(doc, authName);
			RBSObjectInstaller installer = new RBSObjectInstaller(treeOE,
					moduleClassObject);
			installer.install(rbsCollectionContext, dynamicGroupSearchType, reinstallModule);
		}
	}

	/**
	 * Returns null on success, or the toString of the first exception. Roles before the failing
	 * one stay updated, and later roles are not tried.
	 */
	public String associateMemeberWithRoles(ObjectEntry memberOE, RBSRole[] rbsRoles,
			ObjectEntry scopeOE, boolean isInheritable, boolean setRights,
			String dynamicGroupSearchType) {
		String strException = null;
		boolean thisEnabled = iManager.isThisEnabled();
		try {
			for (int i = 0; i < rbsRoles.length; i++) {
				ObjectEntry roleOE = rbsRoles[i].getObjectEntry();
				// Fully qualified because the imported RBSUtil from the fw package has the same
				// simple name.
				boolean selfProvisioning = com.novell.rbs.RBSUtil
						.getSelfProvisioningFromParameters(roleOE, null);
				// A role is skipped when it is marked self-provisioning, unless isThisEnabled is
				// true and the member is a container. For example, a self-provisioning role with a
				// user member is skipped, but with a container member and isThisEnabled true the
				// member is added.
				if (!(selfProvisioning) || (thisEnabled && memberOE.getObjectType().isContainer())) {
					// isInheritable is passed as the string true or false.
					RBSAssociation rbsAssociation = new RBSAssociation(
							memberOE, rbsRoles[i], scopeOE, -1L, Boolean
									.toString(isInheritable), setRights);
					rbsRoles[i].addMembers(new RBSAssociation[] { rbsAssociation },
							dynamicGroupSearchType);
					// Each role is updated right after its member is added, before the next role
					// is handled.
					rbsRoles[i].update();
				}
			}
		} catch (Exception e) {
			strException = e.toString();
		}
		return strException;
	}
}
