/*
 * Lets a user pick a directory object and edit which RBS collections it owns, across three
 * requests selected by nextState. showInitialForm looks up the allowed owner types and puts them
 * on the form. showList checks the chosen object against those types, lists its owned collections
 * and remembers them, and saveList writes the edited list back. The fields selectedMember,
 * collectionOwnerObjectTypes and previousRBSCollections, plus the rbsAssociatedObject session
 * attribute, carry values from one state to the next, so saveList depends on showList having run
 * on the same task. When the owner is a group, saveList also rewrites the owned collections of
 * each User member, and it refreshes the caller's collection-owner role when the caller edits
 * their own entry.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSCollection;

import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class OwnedCollectionsTask extends Task
{
	private static final long serialVersionUID = 1L;
	private HttpServletRequest req;
	private TaskContext context;
	private Properties resultStrings;
	private String selectedMember;
	private ObjectEntry treeOE;
	private AdminNamespace ns;
	private String collectionOwnerObjectTypes;
	/**
	 * Holds the owned collections read by showList. saveList compares them with the submitted list
	 * to find the collections a group no longer owns.
	 */
	private RBSCollection[] previousRBSCollections = null;

	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
	{
		FwUtils.verifyRbsInstalled(req, sServiceName);
	}

	/**
	 * The tree entry and namespace are looked up again on each request. Any unknown nextState
	 * falls back to the initial form.
	 */
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		this.context = context;
		this.resultStrings = resultStrings;
		req = context.getRequest();

		// Get the tree object and its namespace
		treeOE = RBSUtil.getTreeOE(context);
		ns = treeOE.getAdminNamespace();

		// Get the state
		String nextState = req.getParameter("nextState");

		// Determine the state and take appropriate actions
		if (nextState == null || nextState.equalsIgnoreCase("initialState"))
			return showInitialForm();
		else if (nextState.equalsIgnoreCase("showList"))
			return showList();
		else if (nextState.equalsIgnoreCase("saveList"))
			return saveList();
		// default
		else
			return showInitialForm();
	}

	private boolean showInitialForm()
	{
		// Set page title
		resultStrings.put("DisplayNameTitle", eMFrameUtils.getLocalizedString("FwResources", "OwnedCollections", context));

		resultStrings.put("Merge.Template", "fw.OwnedCollections");
		resultStrings.put("Next.State", "showList");

		try
		{
			// On failure the filter stays unset and the error is only logged, so the form still
			// renders.
			collectionOwnerObjectTypes = RBSUtil.getCollectionOwnerObjectTypes(context, ns);
			resultStrings.put("MemberTypeFilter", collectionOwnerObjectTypes);
		}
		catch (Exception e)
		{
			D.log(e.toString());
		}

		return true;
	}

	private boolean showList()
	{
		// member chosen on the initial form
		selectedMember = req.getParameter("MemberName");

		// Variables
		RBSCollection[] rbsCollections = null;

		ObjectEntry memberOE = null;
		RBSAssociatedObject rbsAssociatedObject = null;
		String strGroup;
		Vector collectionVector = new Vector();

		// Go get the collections this member owns
		try
		{
			// Resolves the posted name to a directory entry under the tree.
			memberOE = ns.getObjectEntry(treeOE, selectedMember);

			// Check if the object is part of the
			// "Collection Owner Object Types (RBSCollectionOwnerObjectType)"
			ObjectType objectType = memberOE.getObjectType();

			// Tokenize string
			String[] collectionOwnerObjectType = RBSUtil.tokenizeObjectTypes(collectionOwnerObjectTypes);
			// When tokenizing yields null, no type check is done and any object is accepted.
			if (collectionOwnerObjectType != null)
			{
				boolean found = false;

				for (int index = 0; index < collectionOwnerObjectType.length; index++)
				{
					// The object passes as soon as its type matches one of the owner types.
					if (DirUtils.isOfType(objectType, collectionOwnerObjectType[index], true))
					{
						found = true;
						break;
					}

				}

				if (!found)
				{
					resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Error", context));

					resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "GetMemberName.WrongObject", context));

					// Returning false leaves the error title and body in the result strings.
					return false;
				}
			}

			// Add to history for when we return to task
			context.addToHistory(memberOE);

			rbsAssociatedObject = new RBSAssociatedObject(memberOE);
			rbsCollections = rbsAssociatedObject.getOwnedCollections2();
			// Kept on the instance for saveList, which needs the ownership as it was before the
			// user edited the list.
			previousRBSCollections = rbsCollections;

		}
		catch (SPIException e)
		{
			D.log(e);
			eMFrameUtils.setErrorMessage(e, context);

			return false;
		}

		// A null result from the directory produces an empty list with a count of 0.
		if (rbsCollections != null)
		{
			for (int i = 0; i < rbsCollections.length; i++)
			{
				// use the unrooted name
				strGroup = ns.getUnrootedName(rbsCollections[i].getObjectEntry());
				collectionVector.addElement(strGroup);
			}
		}

		resultStrings.put("RBSCollectionContext", selectedMember);

		// Save the vector information
		int cv = collectionVector.size();
		// Stored in the session as a string, alongside the count that the form receives.
		context.setAuthAttribute("collectionSize", Integer.toString(cv));
		putCollections(collectionVector);

		
		// saveList reads this object back to write the new list.
		context.setAuthAttribute("rbsAssociatedObject", rbsAssociatedObject);

		return true;
	}

	private boolean saveList()
	{
		// After the confirmation page, the user returns to the home page.
		resultStrings.put("TaskAfterGenConf", "fw.HomePage");
		resultStrings.put("MergeAfterGenConf", "fw.HomePage");

		AdminNamespace ns;
		String formChanged = req.getParameter("OwnedCollectionsFormChanged");

		// Only a form that reports a change writes to the directory; otherwise only a no-change
		// message is shown.
		if (formChanged.equals("true"))
		{

			// Set ns
			ObjectEntry treeOE = null;
			try
			{
				// This method resolves its own namespace from the authentication broker instead of
				// using the fields set in execute.
				treeOE = (ObjectEntry) context.getAuthenticationBroker().getProtocolObject("AdminNamespace");
			}
			catch (AuthBrokerException e)
			{
				D.log(e);
			}
			ns = treeOE.getAdminNamespace();

			RBSCollection[] rbsCollection = null;

			RBSAssociatedObject rbsAssociatedObject = (RBSAssociatedObject) context.getAuthAttribute("rbsAssociatedObject");
			// A null or empty result leaves rbsCollection null, and that null is what gets passed
			// as the new owned list.
			String[] collections = getCollections(req);

			if ((collections != null) && (collections.length > 0))
			{
				// convert this to objectentries
				ObjectEntry oe;

				// If any name fails to resolve, the whole save stops before anything is written.
				rbsCollection = new RBSCollection[collections.length];

				for (int i = 0; i < collections.length; i++)
				{
					try
					{
						oe = ns.getObjectEntry(treeOE, collections[i]);
						rbsCollection[i] = new RBSCollection(oe);

					}
					catch (SPIException e)
					{
						D.log(e);
						eMFrameUtils.setErrorMessage(e, context);

						return false;
					}
				}

			}

			try
			{
				// set on the selected member
				// if a group, also update its user members

				ObjectEntry memberOE = null;

				memberOE = ns.getObjectEntry(treeOE, selectedMember);

				// Group owners get extra handling: the ownership of their User members is adjusted
				// before the group itself is updated.
				if (DirUtils.isOfType(memberOE.getObjectType(), "Group", true))
				{

					// members of the group
					ObjectAttribute[] objAttributes = ns.getAttributes(memberOE, new String[] { "Member" }, 1, null);
					// If the Member attribute is absent, the enumeration is null and the member
					// changes are skipped.
					Enumeration staticMembersEnum = objAttributes != null && objAttributes[0] != null ? objAttributes[0].getValueComponents() : null;

					if (staticMembersEnum != null)
					{
						// collections the group owned before and no longer owns
						Vector deletedRBSCollectionList = new Vector();
						// Collects the previously owned collections whose full name, compared
						// exactly, is not in the new list, or all of them if the new list is
						// empty. Example: previous {X, Y} and new {Y, Z} give {X}.
						if (previousRBSCollections != null && previousRBSCollections.length > 0)
						{
							if (rbsCollection != null && rbsCollection.length > 0)
							{
								for (int x = 0; x < previousRBSCollections.length; x++)
								{
									boolean found = false;
									for (int y = 0; y < rbsCollection.length; y++)
									{
										if (previousRBSCollections[x].getObjectEntry().getFullName().equals(rbsCollection[y].getObjectEntry().getFullName()))
										{
											found = true;
											break;
										}
									}
									if (found == false)
									{
										deletedRBSCollectionList.add(previousRBSCollections[x]);
									}
								}
							}
							else
							{
								for (int x = 0; x < previousRBSCollections.length; x++)
								{
									deletedRBSCollectionList.add(previousRBSCollections[x]);
								}
							}
						}

						while (staticMembersEnum.hasMoreElements())
						{
							RBSAssociatedObject grpMemberRBSAssociatedObject = null;
							RBSCollection[] grpMemberOwnedRBSCollection = null;
							RBSCollection[] grpOwnedRBSCollection = null;

							Vector rbsCollectionList = new Vector();

							String strGroupMemberOE = ((StringValue) staticMembersEnum.nextElement()).toString();

							// The string form of each Member value is looked up as an entry name.
							// Only User members are changed, so nested groups are not descended.
							ObjectEntry groupMemberOE = ns.getObjectEntry(treeOE, strGroupMemberOE);

							if (DirUtils.isOfType(groupMemberOE.getObjectType(), "User", true))
							{
								grpMemberRBSAssociatedObject = new RBSAssociatedObject(groupMemberOE);
								grpMemberOwnedRBSCollection = grpMemberRBSAssociatedObject.getOwnedCollections2();
								grpOwnedRBSCollection = rbsCollection;
								// Each member's new list is their current collections minus the
								// ones the group dropped, followed by the group's whole new list,
								// appended without checking for entries already present.
								// Continuing the example, a user owning {X, W} ends with {W, Y,
								// Z}.
								if (grpMemberOwnedRBSCollection != null && grpMemberOwnedRBSCollection.length > 0)
								{
									boolean isDeletedRBSCollectionListExists = (deletedRBSCollectionList != null && deletedRBSCollectionList.size() > 0) ? true : false;
									if (isDeletedRBSCollectionListExists == true)
									{
										for (int k = 0; k < grpMemberOwnedRBSCollection.length; k++)
										{
											boolean found = false;

											// loop through deleted RBS collections;
											RBSCollection[] deletedRBSCollections = new RBSCollection[deletedRBSCollectionList.size()];
											deletedRBSCollectionList.toArray(deletedRBSCollections);
											for (int j = 0; j < deletedRBSCollections.length; j++)
											{
												if (grpMemberOwnedRBSCollection[k].getObjectEntry().getFullName().equals(deletedRBSCollections[j].getObjectEntry().getFullName()))
												{
													found = true;
													break;
												}
											}
											if (found == false)
											{
												rbsCollectionList.add(grpMemberOwnedRBSCollection[k]);
											}
										}
									}
									else
									{
										for (int k = 0; k < grpMemberOwnedRBSCollection.length; k++)
										{
											rbsCollectionList.add(grpMemberOwnedRBSCollection[k]);
										}
									}
								}

								if (grpOwnedRBSCollection != null && grpOwnedRBSCollection.length > 0)
								{
									for (int k = 0; k < grpOwnedRBSCollection.length; k++)
									{
										rbsCollectionList.add(grpOwnedRBSCollection[k]);
									}
								}

								if (rbsCollectionList != null)
								{
									RBSCollection[] arrayRBSCollection = new RBSCollection[rbsCollectionList.size()];
									rbsCollectionList.toArray(arrayRBSCollection);

									// The user's owned list is replaced and written before the
									// group's own update.
									grpMemberRBSAssociatedObject.setOwnedCollections2(arrayRBSCollection);
									grpMemberRBSAssociatedObject.update();
								}

							}
						}
					}
				}

				// The selected member is written last, after all member updates. An exception
				// anywhere in this block stops the save and shows the error.
				rbsAssociatedObject.setOwnedCollections2(rbsCollection);

				rbsAssociatedObject.update();

				// if we are setting our own, refresh the collection owner role
				ObjectEntry whoami = ((AuthenticationNamespace) ns).getAuthenticatedIdentity(treeOE);

				// Compares the unrooted name of the logged-in identity with the posted member,
				// ignoring case.
				if (selectedMember.equalsIgnoreCase(ns.getUnrootedName(whoami)))
				{
					RBSCollection[] rbsCollections = rbsAssociatedObject.getOwnedCollections2();
					// Only a null list clears the collection-owner role; any non-null result, even
					// an empty array, sets it. The access mode is recomputed either way.
					if (rbsCollections == null)
					{
						DirRoleList roleList = RBSUtil.getDirRoleList(context);
						roleList.setCollectionOwner(false);
						FwDirUtils.updateAccessMode(context);
					}
					else
					{
						DirRoleList roleList = RBSUtil.getDirRoleList(context);
						roleList.setCollectionOwner(true);
						FwDirUtils.updateAccessMode(context);
					}

				}

				// Set success message
				resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "RBSCollectionName.ADD_OWNER_RBSCOLLECTION_SUCCESS", context));
				resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "RBSCollectionName.ADD_OWNER_RBSCOLLECTION", context));

			}
			catch (Exception e)
			{
				// Set error message
				D.log(e);
				eMFrameUtils.setErrorMessage(e, context);

				return false;
			}

		}
		else
		{
			// Set message indicating that no update has occurred
			resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "OwnedCollections", context));
			resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "RBSCollectionName.NO_UPDATE_OWNER_RBSCOLLECTION", context));
		}

		return true;
	}

	private void putCollections(Vector collections)
	{
		// Writes a count key, then one key per entry from Owned.CollectionList.0 up to count minus
		// 1, in list order.
		resultStrings.put("Owned.CollectionList.Count", Integer.toString(collections.size()));
		String collectionStr;
		for (int i = 0; i < collections.size(); i++)
		{
			collectionStr = (String) collections.elementAt(i);
			resultStrings.put(new StringBuffer().append("Owned.CollectionList.").append(i).toString(), collectionStr);
		}
	}

	/**
	 * Splits the posted string on semicolons and URL-decodes each piece with the request's
	 * character encoding. StringTokenizer skips empty pieces, so "A;;B" yields two names, and an
	 * empty string yields null rather than an empty array.
	 */
	private String[] getCollections(HttpServletRequest req)
	{

		String ownedCollections = req.getParameter("OwnedCollectionsString");
		StringTokenizer ownedTokenizer = new StringTokenizer(ownedCollections, ";");
		String[] ownedCollectionsIds = null;
		if (ownedTokenizer.countTokens() > 0)
		{
			ownedCollectionsIds = new String[ownedTokenizer.countTokens()];
			int count = 0;
			while (ownedTokenizer.hasMoreTokens())
			{
				ownedCollectionsIds[count] = eMFrameUtils.urlDecode(ownedTokenizer.nextToken(), req.getCharacterEncoding());
				count++;
			}

		}

		return ownedCollectionsIds;

	}

}
