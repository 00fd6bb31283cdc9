package com.novell.eguide.rbs;

import static com.novell.eguide.rbs.RBSConstants.*;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;

/**
 * The Role class
 * 
 */
public class RBSRole extends RBSObject {

	/**
	 * Constructor
	 * 
	 * @param objectCtx
	 *            the DirContext of the role
	 * @param root
	 *            the root objectEntry of the tree that contains this role
	 */
	public RBSRole(DirContext objectCtx, DirContext root) {

		super(objectCtx);
		this.root = root;
		// Room for 20 entries; not read in the shown methods.
		otherNSObjectsTable = new Hashtable(20);
	}

	/**
	 * The method getContent will return the tasks and books contained in the
	 * role.
	 * 
	 * @return RBSObject[] the content, or null if the role has no content
	 */
	public RBSObject[] getContent() throws NamingException {

		verifyNSObject();
		Vector contentVector = new Vector(10);
		RBSObject[] content = null;

		NamingEnumeration attribute = NSModel.getAttribute(oe, nsObj,
				RBS_CONTENT);
		if (attribute == null) // no content
			return content;

		while (attribute.hasMoreElements()) {
			TypedName facade = new TypedName((String) attribute.next());

			// Content values are TypedNames whose object name is resolved from the tree root.
			DirContext currentOE = (DirContext) root.lookup(facade
					.getObjectName());

			String objectType = (String) currentOE.getAttributes("").get(
					"objectclass").get(0);
			// An rbsRole2 role expects rbsTask2 and a plain role expects rbsTask; anything else is
			// wrapped as a book.
			if (objectClassName.equalsIgnoreCase(RBS_ROLE2)) {
				if (objectType.equalsIgnoreCase(RBS_TASK2)) {
					contentVector
							.addElement(new RBSTask(currentOE, this.root));
				} else {
					contentVector.addElement(new RBSBook(currentOE, this.root));
				}
			} else {
				if (objectType.equalsIgnoreCase(RBS_TASK)) {
					contentVector
							.addElement(new RBSTask(currentOE, this.root));
				} else {
					contentVector.addElement(new RBSBook(currentOE, this.root));
				}
			}
		}
		// An attribute present with no values gives an empty array, not null.
		content = new RBSObject[contentVector.size()];
		for (int i = 0; i < contentVector.size(); i++) {
			content[i] = (RBSObject) contentVector.elementAt(i);
		}
		return content;
	}

	/**
	 * The method getMembers returns the associations to the role as opposed to
	 * just the members themselves.
	 * 
	 * @return RBSAssociation[] the members of this role, or null if there are
	 *         none
	 * @throws NamingException
	 * @throws RBSException
	 */
	public RBSAssociation[] getMembers() throws NamingException, RBSException {

		Vector v = new Vector(10);
		DirContext roleOE = getObjectEntry();
		String roleContext = roleOE.getNameInNamespace();
		DirContext objectOE = null;
		DirContext scopeOE = null;
		long index = 0;
		boolean inherit = false;
		boolean rightsSet = false;

		verifyNSObject();
		NamingEnumeration memberSet = NSModel.getAttribute(oe, nsObj,
				RBS_MEMBER);
		// Read straight from nsObj, so verifyNSObject must have run first.
		Attribute trusteeAttrib = this.nsObj.get(RBS_TRUSTEE_OF);
		if (memberSet != null) {
			while (memberSet.hasMoreElements()) {
				TypedName memberFacade;
				memberFacade = new TypedName((String) memberSet.next());
				index = memberFacade.getInterval();
				String objectName = memberFacade.getObjectName();
				objectOE = (DirContext) root.lookup(objectName);

				// With no rbsTrusteeOf at all, every member is dropped.
				if (trusteeAttrib != null) { // resolve trustee name
					scopeOE = null;
					NamingEnumeration trusteeSet = trusteeAttrib.getAll();
					while (trusteeSet.hasMoreElements()) {
						TypedName trusteeFacade;
						trusteeFacade = new TypedName((String) trusteeSet
								.next());
						// The first trustee value with the same interval wins.
						if (index == trusteeFacade.getInterval()) {
							String objName = trusteeFacade.getObjectName();
							scopeOE = (DirContext) root.lookup(objName);
							inherit = RBSUtil.isInheritedBitset(trusteeFacade
									.getLevel());
							if (objectClassName.equalsIgnoreCase(RBS_ROLE2)) {
								rightsSet = RBSUtil.isRightsSet(trusteeFacade
										.getLevel());
							} else {
								rightsSet = true;
							}
							break;
						}
					}
					// members without a matching scope are skipped
					if (scopeOE != null) {
						// The same for every member, so it could be read once; it is re-read per
						// match.
						boolean bSelf = RBSUtil
								.getSelfProvisioningFromParameters(getObjectEntry());
						v.addElement(new RBSAssociation(objectOE, this,
								scopeOE, index, inherit, bSelf, rightsSet));
					}
				}

			}
		}
		// Gives null, not an empty array, when nothing matches.
		if (v.size() == 0)
			return null;
		RBSAssociation[] assc = new RBSAssociation[v.size()];
		v.copyInto(assc);
		return assc;
	}

	/**
	 * The method contains returns true if this role contains the reference
	 * passed.
	 * 
	 * @param task
	 *            the task to check existence of
	 * @return boolean true if the task is found in role
	 */
	public boolean contains(RBSObject task) throws NamingException {

		RBSObject[] content = getContent();
		if (content == null) {
			return false;
		}
		DirContext taskOE = task.getObjectEntry();
		String taskFullName = taskOE.getNameInNamespace();
		for (int i = 0; i < content.length; i++) {
			taskOE = content[i].getObjectEntry();
			// Content is matched by full DN, case-insensitively.
			if (taskFullName.equalsIgnoreCase(taskOE.getNameInNamespace())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The method getParameters will return the parameters to be appended to the
	 * URL associated with the RBSRole.
	 * 
	 * @return String the parameters
	 */
	public String getParameters() throws NamingException {

		verifyNSObject();

		String[] strings = NSModel.getStrings(oe, nsObj, RBS_PARAMETERS);

		// Only the first value is returned.
		if (strings != null)
			return strings[0];
		else
			return null;
	}

	private Hashtable otherNSObjectsTable;

	private DirContext root;
}
