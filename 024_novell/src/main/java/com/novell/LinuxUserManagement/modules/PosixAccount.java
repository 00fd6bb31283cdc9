/*
 * Shows and edits a user's UNIX uid number and primary group on a directory property page. show
 * reads the uid once into originalUID and currentUID, then searches the user's group memberships
 * for the group whose gidNumber equals the user's gidNumber, and hands both values to the page as
 * request attributes. cache takes the submitted or newly allocated uid and the chosen group; if
 * that group's gidNumber differs, it replaces the user's gidNumber and links user and group both
 * ways. commit writes groupObj and then, if the uid changed, the user, so it depends on cache
 * having set groupObj and currentUID first.
 */
package com.novell.LinuxUserManagement.modules;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class PosixAccount extends DirPropertyBookPage
{
	private final String uidNumberAttribute = "uidNumber";
	private final String gidNumberAttribute = "gidNumber";
	private static final String groupMembershipAttribute = "Group Membership";
	private static final String memberAttribute = "Member";
	/**
	 * uid value as read from the directory, kept until commit resets it to null so the next show
	 * reads it again.
	 */
	private ValueComponent originalUID;
	/**
	 * uid as a string: the value shown, and later the submitted or allocated one that commit
	 * compares with originalUID.
	 */
	private String currentUID;
	/**
	 * Group chosen in cache, possibly given the user as a new member; commit writes it to the
	 * directory.
	 */
	private NSObject groupObj;
	/**
	 * Created on first need by initUnixUIDAllocation, then reused by cache and commit.
	 */
	private UNIXuidgidAllocation namid;

	public PosixAccount()
	{
	}

	public void show(PropertyPageContext context)
	throws PageException
	{
		HttpServletRequest req = context.getRequest();

		try {
			String primaryGroupName = null;
			NDSObjectAttribute groupIDAttr = null;
			NSObject nsObject = getDirPropertyBook().getNSObject();

			// Get UID number
			if (originalUID == null) {
				// Read only while originalUID is null, so a uid set in cache is kept when the page
				// is shown again before commit; only the first value of the attribute is used.
				ObjectAttribute uidAttr = nsObject.getAttribute(uidNumberAttribute);
				originalUID = (ValueComponent)uidAttr.getValueComponents().nextElement();
				currentUID = originalUID.toString();
			}
			req.setAttribute("UIDNumber", currentUID);

			// Get primary group ID
			ObjectAttribute gidNumber = nsObject.getAttribute(gidNumberAttribute);
			// Only the first value of gidNumber counts as the primary group id.
			String primaryGroupID =
				gidNumber.getValueComponents().nextElement().toString();

			// Get group memberships
			ObjectAttribute groupMembership = nsObject.getAttribute(groupMembershipAttribute);
			ObjectEntry userEntry = nsObject.getObjectEntry();
			NDSNamespace ndsNamespace = (NDSNamespace)userEntry.getObjectType().getNamespace();
			Enumeration membershipValues = groupMembership.getValueComponents();

			// Find out if one of the group memberships matches the primary group ID
			while (membershipValues.hasMoreElements()) {
				// Each membership value is a group name, resolved from the tree root and then
				// loaded with its attributes.
				ValueComponent memberValue = (ValueComponent)membershipValues.nextElement();
				// Get the group object
				ObjectEntry groupEntry =
					ndsNamespace.getObjectEntry(userEntry.getRoot(), memberValue.toString());
				NSObject groupObject = ndsNamespace.getDetails(groupEntry);
				groupIDAttr = (NDSObjectAttribute)groupObject.getAttribute(gidNumberAttribute);
				// Groups with no gidNumber are skipped; if no group matches, primaryGroupName
				// stays null.
				if (groupIDAttr == null)
					continue;
				String groupID = groupIDAttr.getValueComponents().nextElement().toString();
				// Plain string comparison, so "100" and "0100" do not match.
				if (groupID.toString().equals(primaryGroupID)) {
					primaryGroupName = memberValue.toString();
					break;
				}
			}
			String encodedGroupName = eMFrameUtils.urlEncode(primaryGroupName, context);
			req.setAttribute("PrimaryGroupName", encodedGroupName);

		} catch (Exception e) {
			// Errors are only logged, and the page is still shown with whatever attributes were
			// set before the failure.
			System.out.println("Problem in PosixAccount:show");
			e.printStackTrace();
		}
		super.show(context);
	}

	public void cache(PropertyPageContext context)
	throws PageException
	{
		try {
			NSObject nsObject = getDirPropertyBook().getNSObject();
			ObjectEntry userEntry = nsObject.getObjectEntry();

			// Get submitted values
			HttpServletRequest req = context.getRequest();
			// The number typed into the form replaces currentUID.
			currentUID = req.getParameter("_UIDNumber");

			// Check if UID change should be done.
			String changeUID = req.getParameter("_changeUID");
			// When "_changeUID" is "yes", the typed number is discarded and the allocator's next
			// uid is used instead.
			if (changeUID.equals("yes")) {
				if (namid == null)
					initUnixUIDAllocation(userEntry);
				currentUID = namid.allocateUID();
			}

			String primaryGroupName = req.getParameter("PrimaryGroupName");
			// show sent the name URL-encoded, so it is decoded here before the directory lookup.
			primaryGroupName = eMFrameUtils.urlDecode(primaryGroupName, context);

			// Get current primary group id
			ObjectAttribute gidNumber = nsObject.getAttribute(gidNumberAttribute);
			String primaryGroupID =
				gidNumber.getValueComponents().nextElement().toString();

			// Get the new primary group ID from the selected group
			NDSNamespace ndsNamespace = (NDSNamespace)userEntry.getObjectType().getNamespace();
			ObjectEntry groupEntry = ndsNamespace.getObjectEntry(userEntry.getRoot(), primaryGroupName);
			groupObj = ndsNamespace.getDetails(groupEntry);
			NDSObjectAttribute groupIDAttr =
				(NDSObjectAttribute)groupObj.getAttribute(gidNumberAttribute);
			// As in show, only the first gidNumber value of the group is used.
			String newGroupID = groupIDAttr.getValueComponents().nextElement().toString();

			// If primary group ID has changed, then update ...
			if (!newGroupID.toString().equals(primaryGroupID)) {
				// update primary group id to be the new group ID
				gidNumber.replaceComponent(
					(ValueComponent)gidNumber.getValueComponents().nextElement(),
					(ValueComponent)groupIDAttr.getValueComponents().nextElement());
				// Add the new primary group to the user's memberships and the user to the group's members
				boolean alreadyMember = false;
				// The new group is added only if no membership value exactly equals the decoded
				// name, which keeps it from appearing twice.
				ObjectAttribute memberships = nsObject.getAttribute(groupMembershipAttribute);
				if (memberships != null) {
					Enumeration existing = memberships.getValueComponents();
					while (existing.hasMoreElements()) {
						if (existing.nextElement().toString().equals(primaryGroupName)) {
							alreadyMember = true;
							break;
						}
					}
				}
				if (!alreadyMember)
					addNewPrimaryGroupToGroupMemberships(primaryGroupName, nsObject, groupObj);
			}

		} catch (Exception e) {
			System.out.println("Problem in PosixAccount:cache");
			e.printStackTrace();
			// Unlike show, the error is passed on so the framework sees that caching failed.
			throw new PageException(e);
		}

		super.cache(context);
	}

	private void initUnixUIDAllocation(ObjectEntry objectentry)
	throws Exception
	{
		namid = new UNIXuidgidAllocation(objectentry, "userObj");
	}

	/**
	 * Adds groupName to the user's Group Membership and the user's unrooted name to the group's
	 * Member. Each attribute is created from the schema definition when it is missing. Only the
	 * in-memory objects change; commit writes them.
	 */
	static void addNewPrimaryGroupToGroupMemberships(String groupName,
													 NSObject userObj,
													 NSObject groupObj)
	throws Exception
	{
		ObjectEntry userOE = userObj.getObjectEntry();
		ObjectEntry groupOE = groupObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)userOE.getObjectType().getNamespace();

		ObjectAttribute groupMembershipAttr = userObj.getAttribute(groupMembershipAttribute);
		// The group is stored as a distinguished-name value, the same form as existing membership
		// values.
		ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(groupName);

		if (groupMembershipAttr == null) {
			NDSAttributeDefinition def =
				(NDSAttributeDefinition)ns.getAttributeDefinition(userOE, groupMembershipAttribute);
			groupMembershipAttr = new NDSObjectAttribute(def);
			groupMembershipAttr.addComponent(vc);
			userObj.addAttribute(groupMembershipAttr);
		} else {
			// Assume that the schema is correct,
			// and that if the attribute was there, then it was also multi-valued.
			groupMembershipAttr.addComponent(vc);
		}
		ObjectAttribute memberAttr = groupObj.getAttribute(memberAttribute);
		// The group's Member value names the user without the tree root.
		vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(userOE));

		if (memberAttr == null) {
			NDSAttributeDefinition def =
				(NDSAttributeDefinition)ns.getAttributeDefinition(groupOE, memberAttribute);
			memberAttr = new NDSObjectAttribute(def);
			memberAttr.addComponent(vc);
			groupObj.addAttribute(memberAttr);
		} else {
			// Assume that the schema is correct,
			// and that if the attribute was there, then it was also multi-valued.
			memberAttr.addComponent(vc);
		}
	}

	public void commit(PropertyPageContext context)
	throws PageException
	{
		try {
			NSObject nsObj = getDirPropertyBook().getNSObject();
			NDSNamespace ndsNS =
				(NDSNamespace)nsObj.getObjectEntry().getObjectType().getNamespace();
			// First update the modified group object
			ndsNS.update(groupObj);

			// The uid is rewritten only when it differs as a string from the value read in show.
			if (!(currentUID.equals(originalUID.toString()))) {
				ObjectAttribute uidAttr = nsObj.getAttribute(uidNumberAttribute);
				ValueComponent newValueComponent =
					NDSSyntax.SYN_INTEGER.createValueComponent(currentUID);
				// The old component is replaced in place, so the uid stays single-valued.
				uidAttr.replaceComponent(originalUID, newValueComponent);
				if (namid == null)
					initUnixUIDAllocation(nsObj.getObjectEntry());
				// The allocator records the new uid as the last one assigned, then releases the
				// old number.
				namid.updateLastAssignedUIDAttribute(currentUID);
				namid.deAllocateUID(originalUID.toString());
				ndsNS.update(nsObj);
			}

			// Lastly, let the super class write the commit
			super.commit(context);
			// Cleared only after a successful commit, so the next show reads the stored uid again.
			originalUID = null;

		} catch (Exception e) {
			throw new PageException(e);
		}
	}
}
