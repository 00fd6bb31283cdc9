package com.valrotec.client;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Dialog panel that creates a user: collects name, password, full name, description, login script
 * and group memberships, validates them, and renders one SOAP request that adds the user and then
 * each membership.
 */
public class HTMLDialogImpl_AddUser extends HTMLPanelImpl
	implements	BaseConstants,
				NATreeNodeCallback
{

	private final static String USERNAME = "NEW USERNAME";
	private final static String USERPASS = "NEW USER PASSWORD";
	private final static String USERPASS2 = "NEW USER PASSWORD CONFIRM";
	private final static String USERFULL = "NEW USER FULLNAME";
	private final static String USERDESC = "NEW USER DESCRIPTION";
	private final static String AVAIL_LIST = "NEW USER AVAIL OBJ LIST";
	private final static String GROUP_LIST = "NEW USER GROUP LIST";
	private final static String LOGIN_SCRIPT = "NEW USER LOGIN SCRIPT";

	//
	//	Error returns.
	//
	private final int ADDUSER_ERROR_EMPTY_NAME = -100;
	private final int ADDUSER_ERROR_NAME_ALREADY_EXISTS = -101;
	private final int ADDUSER_ERROR_PASSWORDS_DONT_MATCH = -102;
	private final int ADDUSER_ERROR_UNKNOWN_CREATE_ERROR = -103;
	private final int ADDUSER_ERROR_NULL_PASSWORD = -104;

	public NATextField usernameTxtCtrl;
	public NATextField userPasswordTxtCtrl;
	public NATextField userPasswordConfirmTxtCtrl;
	public NATextField userFullnameTxtCtrl;
	public NATextField userDescTxtCtrl;
	private HTMLWidgetContainer loginScript;

	private NAVolumeUserTree groupMembershipTree = null;
	private NAVolumeUserTree availGroupsTree = null;

	public int initialize()
	{
		usernameTxtCtrl = (NATextField )getWidget(USERNAME).getComponent();
		usernameTxtCtrl.setText(null);

		userPasswordTxtCtrl = (NATextField )getWidget(USERPASS).getComponent();
		userPasswordTxtCtrl.setText(null);
		userPasswordTxtCtrl.setEchoChar('*');

		userPasswordConfirmTxtCtrl = (NATextField )getWidget(USERPASS2).getComponent();
		userPasswordConfirmTxtCtrl.setText(null);
		userPasswordConfirmTxtCtrl.setEchoChar('*');

		userFullnameTxtCtrl = (NATextField )getWidget(USERFULL).getComponent();
		userFullnameTxtCtrl.setText(null);

		userDescTxtCtrl = (NATextField )getWidget(USERDESC).getComponent();
		userDescTxtCtrl.setText(null);

		loginScript = getWidget(LOGIN_SCRIPT);

		groupMembershipTree = (NAVolumeUserTree )getWidget(GROUP_LIST).getComponent();
		groupMembershipTree.setCallback((NATreeNodeCallback )this);

		availGroupsTree = (NAVolumeUserTree )getWidget(AVAIL_LIST).getComponent();
		availGroupsTree.setCallback((NATreeNodeCallback )this);

		return(super.initialize());
	}

	public int readSettings()
	{
		//
		//	Wipe the entire slate clean. This is a new user, we want to start over from the beginning.
		//
		availGroupsTree.clear();
		groupMembershipTree.clear();

		//
		//	Name of the 'users' group; a new user starts out as a member of it.
		//
		String sUsersGroup = BaseCommonMethods.getString(400102/*IDS_USERS*/);

		// Both trees get a root only for the first context returned; groups in any other context
		// find no parent and are not shown.
		TAPReturnValue aReturn[] = super.m_fmwk.get("contexts");
		if((aReturn[0].isSuccess() == true) && (false == aReturn[0].isEmpty()))
		{
			//
			//	Add the first context as the root node of both trees (node type 8).
			//
			String sBuiltin = ((TAPValue )aReturn[0]).getStringValue();
			availGroupsTree.addRootNode(new FileUserNode(availGroupsTree, sBuiltin.toLowerCase(), sBuiltin, 8));
			groupMembershipTree.addRootNode(new FileUserNode(groupMembershipTree, sBuiltin.toLowerCase(), sBuiltin, 8));

			// The group loop runs only when the first value is non-null; later entries are assumed
			// to be strings as well.
			aReturn = super.m_fmwk.get("group name");
			if((aReturn[0].isSuccess() == true) && (null != ((TAPValue )aReturn[0]).getValue()))
			{
				//
				//	Add all group names (with their appropriate contexts) to the tree.
				//
				for (int iLoop = 0; iLoop < aReturn.length; iLoop++)
				{
					String sName = ((TAPValue )aReturn[iLoop]).getStringValue();

					//
					//	Find the context and add the group to the proper node (context).
					//
					int iSlash = sName.indexOf('.');
					// Group names are read as "<name>.<context>"; a name without a '.' gives
					// iSlash -1 and substring throws, so every returned name must contain a dot.
					String sContext = sName.substring(0, iSlash);

					FileUserNode parentNodeContext;
					// Only a group whose name part equals the localized 'users' group starts in
					// the membership tree; every other group starts in the available tree.
					if(sContext.equals(sUsersGroup) == true)
					{
						//
						//	The 'users' group goes into the membership list, shown without its context.
						//
						parentNodeContext = (FileUserNode )groupMembershipTree.findNode(sName.substring(iSlash + 1).toLowerCase());
						if(null != parentNodeContext)
						{
							groupMembershipTree.addNode(parentNodeContext, sName, sName.substring(0, iSlash), new Integer(12), false);
						}
					}
					else
					{
						parentNodeContext = (FileUserNode )availGroupsTree.findNode(sName.substring(iSlash + 1).toLowerCase());
						if(null != parentNodeContext)
						{
							availGroupsTree.addNode(parentNodeContext, sName, sName.substring(0, iSlash), new Integer(12), false);
						}
					}
					//
					//	If you can't find the context to add this group, something is wrong with the data.
					//
				}
			}
		}

		//
		//	Expand all groups so they appear in the initial display.
		//
		Enumeration enumerator = availGroupsTree.getRootNodeEnumeration();
		while(enumerator.hasMoreElements())
		{
			FileUserNode node = (FileUserNode )enumerator.nextElement();
			node.expand();
		}

		//
		//	Expand all groups so they appear in the initial display.
		//
		enumerator = groupMembershipTree.getRootNodeEnumeration();
		while(enumerator.hasMoreElements())
		{
			FileUserNode node = (FileUserNode )enumerator.nextElement();
			node.expand();
		}
		availGroupsTree.updateDisplay();
		groupMembershipTree.updateDisplay();

		return(super.readSettings());
	}

	public void addGroupMember()
	{
		FileUserNode fileUserNode = availGroupsTree.getSelectedUserGroupNode();
		if(null != fileUserNode)
		{
			String sNodeName = ((NATreeNode )fileUserNode).getName();

			//
			//	If the selected node is not a group (type 12), move all of its children.
			//
			if(((FileNode )fileUserNode).nodeType != 12)
			{
				NATreeNode parentNodeToUpdate = (NATreeNode )fileUserNode;

				// The context is found by its lowercased name, so the same context must exist as a
				// root in both trees or addNode fails on null.
				NATreeNode parentNodeContext = (NATreeNode )groupMembershipTree.findNode(sNodeName.toLowerCase());

				FileUserNode node;
				// Always takes child 0, because deleteChild shifts the remaining children down;
				// the loop ends when getChildAt returns null.
				while(null != (node = (FileUserNode )parentNodeToUpdate.getChildAt(0)))
				{
					//
					//	Delete it from the children of the list its in.
					//
					parentNodeToUpdate.deleteChild(node);

					//
					//	Reset to child to the list it now belongs to.
					//
					parentNodeContext.addNode(node);
				}
			}
			else
			{

				//
				//	Find the context and move the group to the proper node (context).
				//
				int iSlash = sNodeName.indexOf('.');

				FileUserNode parentNodeToUpdate = (FileUserNode )((NATreeNode )fileUserNode).getParent();

				FileUserNode parentNodeContext = (FileUserNode )groupMembershipTree.findNode(sNodeName.substring(iSlash + 1).toLowerCase());

				//
				//	Delete the node from its current location.
				//
				parentNodeToUpdate.deleteChild(fileUserNode);
				parentNodeContext.addNode(fileUserNode);
			}
		}
		// Both trees are refreshed even when nothing was selected.
		availGroupsTree.updateDisplay();
		groupMembershipTree.updateDisplay();
	}

	public void removeGroupMember()
	{
		FileUserNode fileUserNode = groupMembershipTree.getSelectedUserGroupNode();
		if(null != fileUserNode)
		{
			String sNodeName = ((NATreeNode )fileUserNode).getName();

			//
			//	If the selected node is not a group (type 12), move all of its children.
			//
			if(((FileNode )fileUserNode).nodeType != 12)
			{
				NATreeNode parentNodeToUpdate = (NATreeNode )fileUserNode;

				NATreeNode parentNodeContext = (NATreeNode )availGroupsTree.findNode(sNodeName.toLowerCase());

				FileUserNode node;
				while(null != (node = (FileUserNode )parentNodeToUpdate.getChildAt(0)))
				{
					//
					//	Delete it from the children of the list its in.
					//
					parentNodeToUpdate.deleteChild(node);

					//
					//	Reset to child to the list it now belongs to.
					//
					parentNodeContext.addNode(node);
				}
			}
			else
			{

				//
				//	Find the context and move the group to the proper node (context).
				//
				FileUserNode parentNodeToUpdate = (FileUserNode )((NATreeNode )fileUserNode).getParent();

				int iSlash = sNodeName.indexOf('.');
				FileUserNode parentNodeContext = (FileUserNode )availGroupsTree.findNode(sNodeName.substring(iSlash + 1).toLowerCase());

				//
				//	Delete the node from its current location.
				//
				parentNodeToUpdate.deleteChild(fileUserNode);
				parentNodeContext.addNode(fileUserNode);
			}
		}
		availGroupsTree.updateDisplay();
		groupMembershipTree.updateDisplay();
	}

	//
	//	Checks that the settings entered in the panel are consistent:
	//	a non-empty name that is not yet in use and a non-empty,
	//	confirmed password.
	//
	public int validateState()
	{
		//
		//	First check for empty text box.
		//
		String textField = usernameTxtCtrl.getText();
		if((null == textField) ||
			(textField.equals("") == true))
		{
			return(ADDUSER_ERROR_EMPTY_NAME);
		}

		//
		//	Now that we know the entry actually contains something. Test to see if
		//	the passwords match.
		//
		String password1 = userPasswordTxtCtrl.getText();
		String password2 = userPasswordConfirmTxtCtrl.getText();
		// Assumes both password fields return non-null text; a null first password would throw
		// here.
		if(password1.equals(password2) != true)
		{
			return(ADDUSER_ERROR_PASSWORDS_DONT_MATCH);
		}

		//
		//	The password must not be empty.
		//
		if(password1.length() <= 0)
		{
			return(ADDUSER_ERROR_NULL_PASSWORD);
		}

		//
		//	Finally see if the name is already in use!
		//
		TAPReturnValue aReturn[] = super.m_fmwk.get("user name");
		// Names are compared without case, so "Bob" is refused when "bob" exists.
		if(aReturn[0].isSuccessNotEmpty() == true)
		{
			for(int iReturn = 0; iReturn < aReturn.length; iReturn++)
			{
				TAPValue aValue = (TAPValue )aReturn[iReturn];
				String sName = aValue.getStringValue();
				if(sName.equalsIgnoreCase(textField) == true)
				{
					return(ADDUSER_ERROR_NAME_ALREADY_EXISTS);
				}
			}
		}

		// Only reached when every local check passes; the base class may add its own checks.
		return(super.validateState());
	}

	//
	//	Builds the SOAP request that adds the user, its group memberships
	//	and its login script.
	//
	public String queryPanelShutdownServerRequest()
	{
		TAPReturnValue[] aReturn;
		String sUsername = usernameTxtCtrl.getText();
		String sFullname = userFullnameTxtCtrl.getText();
		String sDescription = userDescTxtCtrl.getText();
		String password1 = userPasswordTxtCtrl.getText();
		String loginText = (String)loginScript.getStringData();

		aReturn = new TAPReturnValue[1];

		StringBuffer sbSOAP = new StringBuffer();

		//
		//	These are all possible set options that we can do.
		//
		Vector soapParams = new Vector();

		//
		//	Gotta set the 'SOAP' header.
		//
		XMLApplianceSOAPParser.renderSOAPHeader(sbSOAP, null);

		//
		//	Add all the values set by the panel to our barely started SOAP structure.
		//	1st and foremost NAME!
		soapParams.addElement(new TAPNamedValue("user name", sUsername));

		//
		//	First and last name.
		//
		if((null != sFullname) &&
			(sFullname.length() > 0))
		{
			soapParams.addElement(new TAPNamedValue("user fullname", sFullname));
		}

		//
		//	Description field.
		//
		if((null != sDescription) &&
			(sDescription.length() > 0))
		{
			soapParams.addElement(new TAPNamedValue("user description", sDescription));
		}

		//
		//	Password.
		//
		if((null != password1) &&
			(password1.length() > 0))
		{
			soapParams.addElement(new TAPNamedValue("user password", password1));
		}

		// Always true, since the user name is always added, so the "add" body is always rendered.
		if(soapParams.size() > 0)
		{
			TAPNamedValue[] values = new TAPNamedValue[soapParams.size()];
			soapParams.copyInto(values);
			XMLApplianceSOAPParser.renderSOAPBody(sbSOAP, "add", values);
		}

		//
		//	See if this user has any group memberships.
		//
		Enumeration enuser = groupMembershipTree.getRootNodeEnumeration();

		if (enuser != null)
		{
			while(enuser.hasMoreElements())
			{
				Enumeration engroup = ((FileUserNode )enuser.nextElement()).getChildNodeEnumeration();
				if (engroup == null)
					continue;

				while(engroup.hasMoreElements())
				{
					FileUserNode node = (FileUserNode)engroup.nextElement();
					String sGroupName = node.getName();
					// The one-element array is reused for each body; this is correct only because
					// each render call is made before the next assignment.
					aReturn[0] = new TAPReturnValue("group \"" + sGroupName + "\"" + " " + "members", sUsername);
					XMLApplianceSOAPParser.renderSOAPBody(sbSOAP, "add", aReturn);
				}
			}
		}

		//
		//	If there is a login script, save it too.
		//
		if((null != loginText) &&
			(loginText.length() > 0))
		{
			StringBuffer sbScript = new StringBuffer();

			//
			//	Escape tabs, line ends and backslashes in the login script.
			//
			if(loginText.endsWith("\n") == false)
			{
				loginText = loginText + '\n';
			}

			// Returning the delimiters as tokens lets each tab, newline and backslash be replaced
			// one by one; for "a\tb\n" the result is "a\\tb\\r\\n".
			StringTokenizer tok = new StringTokenizer(loginText, "\t\n\\", true);
			while(tok.hasMoreTokens() == true)
			{
				String sToken = tok.nextToken();
				if(sToken.equals("\t") == true)
				{
					sbScript.append("\\t");
				}
				else if(sToken.equals("\n") == true)
				{
					// Each newline becomes an escaped CRLF pair, not a bare LF.
					sbScript.append("\\r\\n");
				}
				else if(sToken.equals("\\") == true)
				{
					// Backslashes are doubled so they are not read as the start of an escape.
					sbScript.append("\\\\");
				}
				else
				{
					sbScript.append(sToken);
				}
			}

			//
			//	Create the command that sets the user's login script.
			//
			aReturn[0] = new TAPReturnValue("user \"" + sUsername + '"' + " " + "login" + " " + "script", sbScript.toString());
			XMLApplianceSOAPParser.renderSOAPBody(sbSOAP, "set", aReturn);
		}

		//
		//	Close the SOAP request and return it.
		//
		XMLApplianceSOAPParser.renderSOAPTail(sbSOAP);
		return(sbSOAP.toString());
	}

	//
	//	Marks the new user as the selected object and expands the identity node.
	//
	public int saveSettings()
	{
		String sUsername = usernameTxtCtrl.getText();

		// Temporary values let the next panel select the new user and expand the identity node.
		m_fmwk.setTemporary(new TAPNamedValue("usergroup selected main object", sUsername, 1));
		m_fmwk.setTemporary(new TAPNamedValue("usergroup identity expanded", true, 1));

		return(super.saveSettings());
	}

	//
	//
	/////////////////////////////////////////////////////////////////////////
	//	The methods below are defined for interface 'NATreeNodeCallback's.
	/////////////////////////////////////////////////////////////////////////
	public int request(NATreeNodeRequest request)
	{
		//
		//	Check for arg type.
		//
		if((request.node instanceof FileUserNode) == false)
		{
			DEBUG.snoop("Called with invalid node: " + request.node);
			return(1);
		}

		FileUserNode fileUserNode = (FileUserNode )request.node;

		switch(request.iType)
		{
		// Type 1 records the clicked node as the selection the add/remove buttons act on.
		case 1:
			{
				NAVolumeUserTree parentTreeCtrl = (NAVolumeUserTree )request.tree;
				parentTreeCtrl.setSelectedUserGroupNode(fileUserNode);
			}
			break;

		// Type 3 refuses dragging a group from the available tree when the membership tree already
		// holds a node of the same name; context roots (type 8) are not checked.
		case 3:
			//
			//	If the node is being drug from the Available Objects list but its already
			//	in the Member Of list (Selected Objects list), don't let it happen.
			//
			if((request.tree == availGroupsTree) &&
				(((FileNode)fileUserNode).nodeType != 8))
			{
				if(groupMembershipTree.findNode(((NATreeNode )fileUserNode).getName()) != null)
				{
					return(1);
				}
			}
			break;
		}

		//
		//	Allow the caller to do his default thing.
		//
		return(0);
	}

	//	Maps an error status to the alert message followed by the button text.
	//	Returns null for a status that is not an error.
	public String queryStatusResponse(int iStatus)
	{
		String prefix = new String("");
		String buttons = new String("");
		String suffix = new String("");
		String messageID = null;
		String defaultMsg = null;

		// Only negative statuses are errors; zero or positive returns null.
		if(0 > iStatus)
		{
			switch(iStatus)
			{
			case	ADDUSER_ERROR_EMPTY_NAME:
					messageID = ":alertemptyusername;";
					prefix = "";
					defaultMsg = BaseCommonMethods.buttonString(11);
					break;

			case	ADDUSER_ERROR_NAME_ALREADY_EXISTS:
					messageID = ":alertusernameused;";
					prefix = " ";
					defaultMsg = BaseCommonMethods.buttonString(11);
					break;

			case	ADDUSER_ERROR_PASSWORDS_DONT_MATCH:
					messageID = ":alertpasswordsdontmatch;";
					prefix = " ";
					defaultMsg = BaseCommonMethods.buttonString(11);
					break;

			case	ADDUSER_ERROR_NULL_PASSWORD:
					messageID = ":alertnullpassword;";
					prefix = " ";
					defaultMsg = BaseCommonMethods.buttonString(11);
					break;

			case	ADDUSER_ERROR_UNKNOWN_CREATE_ERROR:
			default:
					messageID = ":alertunknowncreateusererror;";
					prefix = "";
					defaultMsg = BaseCommonMethods.buttonString(11);
					break;
			}
			// The result is the message id followed by the button text, with a space between them
			// for most errors.
			buttons = prefix + defaultMsg;
			return(messageID + suffix + buttons);
		}

		return(null);
	}

	public void returnStatusResponse(int iStatus)
	{
	}

	/**
	 * Calls the base class first, then clears both trees and drops the widget references.
	 */
	public int uninitialize(int iSettings)
	{
		int iReturn = super.uninitialize(iSettings);

		usernameTxtCtrl = null;
		userPasswordTxtCtrl = null;
		userPasswordConfirmTxtCtrl = null;
		userFullnameTxtCtrl = null;
		userDescTxtCtrl = null;

		groupMembershipTree.clear();
		groupMembershipTree = null;

		availGroupsTree.clear();
		availGroupsTree = null;

		return(iReturn);
	}
}
