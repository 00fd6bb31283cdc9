/*
 * Drives a panel that shows users and groups in a tree under context root nodes, plus two tables
 * with the selected object's icon, name, full name and description. initialize binds the tree and
 * tables found by widget name. readSettings fills the tree from framework values and reselects the
 * saved node, and uninitialize saves the selection and its rights flags before releasing
 * everything. Selecting a user or group node posts an asynchronous info request, and
 * provideServerResponse stores the returned attributes and redraws the tables. Removal is split
 * the same way: queryServerRequest builds the remove message and provideServerResponse deletes the
 * node once the server reports success.
 */
package com.valrotec.client;

import java.awt.Color;
import java.awt.Image;
import java.util.Enumeration;

public class HTMLPanelImpl_UserGroup extends HTMLPanelImpl implements BaseConstants,NATreeNodeCallback
{
	/**
	 * Text shown in the name table when nothing is selected, or when the selected node is neither
	 * a user nor a group; it is loaded by resource id.
	 */
	static public final String NO_USER = BaseCommonMethods.getString(400112);

	/**
	 * Keys for panel state; saveState and readState use USER_SELECTION and USER_SELECTION_RIGHTS
	 * with the framework's temporary store.
	 */
	static public final String IDENTITY_EXPAND = "usergroup identity expanded";
	static public final String NT_EXPAND = "usergroup nt expanded";
	static public final String USER_SELECTION = "usergroup selected main object";
	static public final String USER_SELECTION_RIGHTS = "usergroup selected main object rights";
	static public final String GROUP_SELECTION = "usergroup selected group membership object";
	static public final String AVAIL_SELECTION = "usergroup selected avail object";

	/**
	 * Bits of the rights value saveState stores: membership is set for any selected user or group,
	 * and name is added only under the conditions checked there.
	 */
	static public final int FLAG_MEMBERSHIP = 0x01;
	static public final int FLAG_NAME = 0x02;

	// These literals must be the same exact strings as were used in the applet tags
	// of the panel's HTML
	private static final String USERS_TREE = "USERS TREE BROWSER";
	private static final String NAME_TABLE = "USER OBJECT NAME TABLE";
	private static final String ATTR_TABLE = "USER OBJECT ATTR TABLE";

	/**
	 * Set in initialize and cleared in uninitialize; most methods dereference it without a check,
	 * so they must run between those two calls.
	 */
	private NAVolumeUserTree tree = null;
	/**
	 * Selected node as reported by the tree callback; its display name is cached in
	 * selectedUserObjName, and its attributes arrive later into the two attribute fields.
	 */
	private FileUserNode selectedUserObjNode = null;
	private String selectedUserObjName = "";
	private NASUserAttributes selectedUserAttrs = null;
	private NASGroupAttributes selectedGroupAttrs = null;
	private NAStaticTable userObjNameTable = null;
	private NAStaticTable userObjAttrTable = null;
	/**
	 * Fill colours read from the attribute table widget's parameters in initialize.
	 */
	protected Color labelColumnColor = null;
	protected Color valueColumnColor = null;

	/*****************************************************************************
	 *****************************************************************************
	 * Method Name:
	 *		initialize()
	 *
	 * Description:
	 *		Finds the required components.
	 *
	 *****************************************************************************
	 *****************************************************************************/
	public int initialize()
	{
		HTMLWidgetContainer wc = null;

		// The cast assumes the widget named USERS_TREE hosts an NAVolumeUserTree; registering this
		// panel as callback routes tree events to request().
		tree = (NAVolumeUserTree) getWidget(USERS_TREE).getComponent();
		((NATree) tree).setCallback( this );

		// Clearing the selection makes the tables drawn later in readSettings start out showing
		// NO_USER.
		selectedUserObjNode = null;
		selectedUserObjName = "";
		selectedUserAttrs = null;
		selectedGroupAttrs = null;

		// retrieve the name table
		wc = getWidget(NAME_TABLE);
		userObjNameTable = (NAStaticTable) wc.getComponent();

		// retrieve the attributes table
		wc = getWidget(ATTR_TABLE);

		// While we're here, grab the color parms out of the widget parameters
		labelColumnColor = TAPValue.getColor( wc.getParameter("LabelColumnCellFillColor") );
		valueColumnColor = TAPValue.getColor( wc.getParameter("ValueColumnCellFillColor") );

		userObjAttrTable = (NAStaticTable) wc.getComponent();

		return super.initialize();
	}

	/*****************************************************************************
	 *****************************************************************************
	 * Method Name:
	 *		uninitialize()
	 *
	 * Description:
	 *		 Takes care of saving settings,
	 *
	 *****************************************************************************
	 *****************************************************************************/
	public int uninitialize( int mode )
	{
		// Get all the pertinent current state information before shutdown
		saveState();

		// saveState has to run before this point, because it reads the tree selection and the
		// selected node, which are cleared just below.
		int retval = super.uninitialize( mode );

		((NATree) tree).removeAll();
		tree = null;

		selectedUserObjNode = null;
		selectedUserObjName = null;

		selectedUserAttrs = null;
		selectedGroupAttrs = null;

		userObjNameTable = null;
		userObjAttrTable = null;

		labelColumnColor = null;
		valueColumnColor = null;

		return retval;
	}

	/*****************************************************************************
	 *****************************************************************************
	 * Method Name:
	 *		readState()
	 *
	 * Description:
	 *		Reselects the previously selected tree node.
	 *
	 *****************************************************************************
	 *****************************************************************************/
	private void readState()
	{
		// Reads back the key saveState stored; on success the tree reselects that node by key,
		// which works only because readSettings calls this after the tree is filled.
		TAPReturnValue[] v = (TAPReturnValue[]) super.m_fmwk.getTemporary( USER_SELECTION );
		if ( v[0].isSuccess() )
		{
			((NATree) tree).setSelectedNode( ((TAPValue) v[0]).getStringValue(), true );
		}
	}

	/*****************************************************************************
	 *****************************************************************************
	 * Method Name:
	 *		saveState()
	 *
	 * Description:
	 *		Saves state information such as last selected objects.
	 *
	 *****************************************************************************
	 *****************************************************************************/
	private void saveState()
	{
		// Stores the tree's selected key rather than the display name, so readState can find the
		// node again after the tree is rebuilt.
		super.m_fmwk.setTemporary( new TAPNamedValue( USER_SELECTION, ((NATree) tree).getSelectedNode(), 1 ) );

		// Stays 0 when nothing is selected or the node is neither a group nor a user.
		int _rights = 0;
		if ( null != selectedUserObjNode )
		{
			FileUserNode fun_parent = (FileUserNode) (( (NATreeNode) selectedUserObjNode ).getParent());
			boolean m_isContextObj = false;
			// Name changes are allowed only for objects whose parent root has type 8, which
			// readSettings gives only to the context at index 0.
			if ( (null != fun_parent) && (((FileNode) fun_parent).nodeType == 8) )
				m_isContextObj = true;

			// group object
			if ( ((FileNode) selectedUserObjNode).nodeType == 12 )
			{
				// A group whose name, compared before the first dot and ignoring case, matches any
				// of these three localized strings never gets FLAG_NAME.
				String cwc = BaseCommonMethods.getString(400104);
				String ouc = BaseCommonMethods.getString(400100);
				String omc = BaseCommonMethods.getString(400102);
				_rights = FLAG_MEMBERSHIP;

				String n = ( (NATreeNode) selectedUserObjNode ).getName();
				int pos = n.indexOf(".");
				// pos > 0 keeps a name that starts with a dot whole; for "admin.corp" the compared
				// part is "admin".
				if ( pos > 0 )
				{
					n = n.substring( 0, pos );
				}
				// Example: group "admin.corp" under the type 8 root yields 1 | 2 = 3; the same
				// group under the type 10 root yields 1.
				if ( !n.equalsIgnoreCase(cwc) &&
				     !n.equalsIgnoreCase(ouc) &&
				     !n.equalsIgnoreCase(omc) &&
				     (true == m_isContextObj)
				)
				{
					_rights |= FLAG_NAME;
				}
			}
			// user object
			else if ( ((FileNode) selectedUserObjNode).nodeType == 13 )
			{
				String n = ( (NATreeNode) selectedUserObjNode ).getName();
				int pos = n.indexOf(".");
				if ( pos > 0 )
				{
					n = n.substring( 0, pos );
				}
				_rights = FLAG_MEMBERSHIP;
				// Users exclude a single localized name; any other user under a type 8 root gets
				// 3, and 1 elsewhere.
				String s = BaseCommonMethods.getString(400106);
				if ( !n.equalsIgnoreCase(s) && (true == m_isContextObj) )
				{
					_rights |= FLAG_NAME;
				}
			}
		}
		// Written on every call, as 0 when nothing qualifies, so it pairs with the selection saved
		// above.
		super.m_fmwk.setTemporary( new TAPNamedValue( USER_SELECTION_RIGHTS, _rights, 1 ) );
	}

	/*****************************************************************************
	 *****************************************************************************
	 * Method Name:
	 *		readSettings ()
	 *
	 * Description:
	 *		fills the users tree with users/groups and expands the root nodes
	 *
	 *****************************************************************************
	 *****************************************************************************/
	public int readSettings()
	{
		((NATree) tree).removeAll();
		// Each successful non-empty context becomes a root keyed by its lowercased name and shown
		// as given. Its type depends on its index in the array, not on how many roots were added,
		// so index 0 gets 8, index 1 gets 10 and later ones 11, even if earlier entries were
		// skipped.
		TAPReturnValue[] values = super.m_fmwk.get( "contexts" );
		for ( int i = 0; i < values.length; i++ )
		{
			if ( values[i].isSuccessNotEmpty() )
			{
				((NATree) tree).addRootNode(
					new FileUserNode( tree,
						((TAPValue) values[i]).getStringValue().toLowerCase(),
						((TAPValue) values[i]).getStringValue(),
						( i == 0 ) ? 8 :
						(( i == 1 ) ? 10 : 11) )
				);
			}
		}

		// Groups are read after the roots because each one is attached by looking up its context
		// root; they are added with type 12.
		TAPReturnValue[] groups = super.m_fmwk.get( "group name" );
		if ( groups[0].isSuccessNotEmpty() )
		{
			for ( int i = 0; i < groups.length; i++ )
			{
				String key = ((TAPValue)groups[i]).getStringValue();
				int posi = key.indexOf('.');
				// Keys are read as "name.context": the part after the first dot, lowercased, finds
				// the root node whose key was lowercased in the same way above, and the part
				// before it becomes the display name. For "admin.corp", the parent key is "corp"
				// and the shown name is "admin". The server always appends the context, so a key
				// has a dot. Entries whose context has no root node are dropped.
				FileUserNode fun_parent = (FileUserNode) ((NATree) tree).findNode( key.substring(posi+1).toLowerCase() );
				if ( null != fun_parent )
				{
					((NATree) tree).addNode( fun_parent, key, key.substring( 0, posi ),
					new Integer(12),false );
				}
			}
		}

		// User keys are split the same way as group keys and added with type 13, the type the rest
		// of the panel treats as a user.
		TAPReturnValue[] usernames = super.m_fmwk.get( "user name" );
		if ( usernames[0].isSuccessNotEmpty() )
		{
			for ( int i = 0; i < usernames.length; i++ )
			{
				String key = ((TAPValue)usernames[i]).getStringValue();
				int posi = key.indexOf('.');
				FileUserNode fun_parent = (FileUserNode) ((NATree) tree).findNode( key.substring(posi+1).toLowerCase() );
				if ( null != fun_parent )
				{
					((NATree) tree).addNode( fun_parent, key, key.substring( 0, posi ),
					new Integer(13),false );
				}
			}
		}

		// Roots are expanded only after all their children are added, so users and groups are
		// visible on load.
		for ( Enumeration e = ((NATree) tree).getRootNodeEnumeration(); e.hasMoreElements(); )
		{
			FileUserNode fun = (FileUserNode) e.nextElement();
			fun.expand();
			fun.updateDisplay();
		}

		// setup the nametable and attrtable
		setupAndDisplayUserObjTables();

		// so that we can reselect the previously selected object
		readState();

		return super.readSettings();
	}

	/**
	 * Tree callback: returns 1 for nodes that are not FileUserNode and 0 otherwise; only request
	 * type 1 coming from this panel's own tree is acted on.
	 */
	public int request( NATreeNodeRequest request )
	{
		if ( !(request.node instanceof FileUserNode) )
		{
			DEBUG.snoop( "Called with invalid node: " + request.node );
			return 1;
		}
		int retval = 0;

		FileUserNode fun = (FileUserNode) request.node;

		switch( request.iType )
		{
		case 1:
		{
			if ( request.tree == tree )
			{
				// The node and its name are cached and both attribute objects are dropped, so the
				// tables never show details of the previous selection.
				selectedUserObjNode = (FileUserNode) request.node;
				selectedUserObjName = ((NATreeNode) selectedUserObjNode).getDisplayName();
				selectedUserAttrs = null;
				selectedGroupAttrs = null;

				TAPReturnValue[] request_u_or_g = new TAPReturnValue[1];

				// user and group details arrive later through provideServerResponse()
				if ( ((FileNode) selectedUserObjNode).nodeType == 13 )
				{
					// The query names the object by its full key in quotes, e.g. user
					// "admin.corp"; the first line of the posted text, UserInfo or GroupInfo, is
					// the code that provideServerResponse matches.
					request_u_or_g[0] = new TAPReturnValue( "user \"" + ((NATreeNode)selectedUserObjNode).getName() + "\"", null, 1, 16 );
					super.m_fmwk.messagePostUnique( "TransportInvoke", "UserInfo\n" + XMLApplianceSOAPParser.renderSOAP("get",request_u_or_g,null) );
					break;
				}
				else if ( ((FileNode) selectedUserObjNode).nodeType == 12 )
				{
					request_u_or_g[0] = new TAPReturnValue( "group \"" + ((NATreeNode)selectedUserObjNode).getName() + "\"", null, 1, 16 );
					super.m_fmwk.messagePostUnique( "TransportInvoke", "GroupInfo\n" + XMLApplianceSOAPParser.renderSOAP("get",request_u_or_g,null) );
					break;
				}

				// Reached only for context roots and other nodes that are neither user nor group;
				// they have no details to fetch, so the tables are redrawn at once and show
				// NO_USER.
				setupAndDisplayUserObjTables();
			}
			break;
		}
		default:
			break;
		}

		return retval;
	}

	public String getSelectedObjName()
	{
		// Returns the full key, e.g. "admin.corp", not the display name.
		return ((NATreeNode) selectedUserObjNode).getName();
	}

	public FileUserNode getSelectedObjNode()
	{
		return selectedUserObjNode;
	}

	/**
	 * True for users, groups and the three context root types readSettings creates; false when
	 * nothing is selected.
	 */
	public boolean canModifySelectedNode()
	{
		if ( null != selectedUserObjNode )
		{
			if ( ((FileNode) selectedUserObjNode).nodeType	== 13 ||
			     ((FileNode) selectedUserObjNode).nodeType == 12 ||
			     ((FileNode) selectedUserObjNode).nodeType == 8  ||
			     ((FileNode) selectedUserObjNode).nodeType == 11 ||
			     ((FileNode) selectedUserObjNode).nodeType == 10
			)
			{
				return true;
			}
		}
		return false;
	}

	public void setupAndDisplayUserObjTables()
	{
		String desc = "";
		String fullname = "";
		String con = "";

		String user_name;
		Object prof_icon = null;

		Image icon;
		// Only users and groups get their own icon and name; every other case shows the no-user
		// icon and NO_USER.
		if ( selectedUserObjNode == null )
		{
			icon = NAVolumeUserTree.imNoUser;
			user_name = NO_USER;
		}
		else
		{
			user_name = selectedUserObjName;
			if ( ((FileNode) selectedUserObjNode).nodeType  == 13 )
			{
				icon = NAVolumeUserTree.imUser;
			}
			else if ( ((FileNode) selectedUserObjNode).nodeType == 12 )
			{
				icon = NAVolumeUserTree.imGroup;
			}
			else
			{
				icon = NAVolumeUserTree.imNoUser;
				user_name = NO_USER;
			}
		}

		// Row 0 of the name table holds the icon in column 0 and the name in column 1; it is
		// rendered now but displayed only after the attribute table is rendered too.
		userObjNameTable.setItemData( 0, 0, new TAPValue(icon) );
		userObjNameTable.setItemStringData( 0, 1, user_name );
		userObjNameTable.renderTable();

		// Full name and description stay empty until the matching attributes arrive; a group has
		// no full name field, so its display name fills that row instead.
		if ( selectedUserObjNode != null )
		{
			if ( ((FileNode) selectedUserObjNode).nodeType == 13 )
			{
				if ( null != selectedUserAttrs )
				{
					if ( null != selectedUserAttrs.description )
						desc = selectedUserAttrs.description;
					if ( selectedUserAttrs.fullname != null )
						fullname = selectedUserAttrs.fullname;
				}
			}
			else if ( ((FileNode) selectedUserObjNode).nodeType == 12 )
			{
				if ( null != selectedGroupAttrs )
				{
					if ( selectedGroupAttrs.description != null )
						desc = selectedGroupAttrs.description;
				}
				fullname = selectedUserObjName;
			}
		}

		userObjAttrTable.setItemStringData( 0, 1, fullname );
		userObjAttrTable.setItemStringData( 1, 1, desc );
		userObjAttrTable.renderTable();

		// Both tables are displayed together, after both have been rendered.
		userObjNameTable.displayTable();
		userObjAttrTable.displayTable();
	}

	public String queryServerRequest( String code )
	{
		// Only RemoveUserOrGroup produces a message; any other code, or an empty selection, yields
		// an empty string.
		if ( true == code.equalsIgnoreCase( "RemoveUserOrGroup" ) )
		{
			String remove_obj_name = ((NATree) tree).getSelectedNode();
			if ( (null != remove_obj_name) && (remove_obj_name.length() > 0) )
			{
				// Node type 12 sends "group name", and any other selected type sends "user name",
				// with the selected key as the value.
				String remove_obj_type = "user ";
				if ( ((FileNode) (((NATree) tree).nodeSelected)).nodeType == 12 )
					remove_obj_type = "group ";
				TAPNamedValue[] v = new TAPNamedValue[1];
				v[0] = new TAPNamedValue( remove_obj_type+"name", remove_obj_name );
				return XMLApplianceSOAPParser.renderSOAP( "remove", v, null );
			}
		}
		return "";
	}

	public int provideServerResponse( String code, XMLApplianceSOAPParser xmlsoap )
	{
		// Returns -1 when nothing was parsed or the code is unknown, the status of the first value
		// when the server reports failure, and 1 when the code was handled.
		TAPNamedValue[][] parsedTaggedData = xmlsoap.getParamList();
		if ( null == parsedTaggedData )
		{
			return -1;
		}

		if ( !((TAPReturnValue) parsedTaggedData[0][0]).isSuccess() )
		{
			return ((TAPReturnValue) parsedTaggedData[0][0]).getStatus();
		}

		if ( code.equalsIgnoreCase( "UserInfo" ))
		{
			NASUserAttributes infoObjAttr = (NASUserAttributes) ((TAPValue)parsedTaggedData[0][0]).getValue();
			// A null attribute object leaves the stored state and tables unchanged but still
			// returns 1.
			if ( null != infoObjAttr )
			{
				selectedUserAttrs = infoObjAttr;
				setupAndDisplayUserObjTables();
			}
			return 1;
		}
		else if ( code.equalsIgnoreCase( "GroupInfo" ))
		{
			NASGroupAttributes infoObjAttr = (NASGroupAttributes) ((TAPValue)parsedTaggedData[0][0]).getValue();
			if ( null != infoObjAttr )
			{
				selectedGroupAttrs = infoObjAttr;
				setupAndDisplayUserObjTables();
			}
			return 1;
		}
		else if ( true == code.equalsIgnoreCase( "RemoveUserOrGroup" ) )
		{
			((NATree) tree).deleteNode(((NATree) tree).nodeSelected);
			// Deletion uses the tree's current selection, so it relies on the selection being the
			// same one queryServerRequest used to build the remove message.
			return 1;
		}

		return -1;
	}

	private String nodeNameToCommand( String name )
	{
		// Wraps a name in double quotes, the same form request() builds inline for info queries.
		return "\"" + name + "\"";
	}

	public String querySelectedNode()
	{
		// Encodes the selection as a one-letter type prefix plus its key: U for users, G for
		// groups and C for context roots, e.g. "Gadmin.corp". It stays empty when nothing, or
		// another type, is selected.
		String response = "";
		FileUserNode grsel_fun = (FileUserNode) ((NATree) tree).nodeSelected;
		if ( null != grsel_fun )
		{
			if ( ((FileNode) grsel_fun).nodeType == 13 )
				response = "U" + ((NATreeNode) grsel_fun).getName();
			else if ( ((FileNode) grsel_fun).nodeType == 12 )
				response = "G" + ((NATreeNode) grsel_fun).getName();
			else if ( (((FileNode) grsel_fun).nodeType == 8) ||
			          (((FileNode) grsel_fun).nodeType == 11) ||
			          (((FileNode) grsel_fun).nodeType == 10)
			)
			{
				response = "C" + ((NATreeNode) grsel_fun).getName();
			}
		}

		return response;
	}
}
