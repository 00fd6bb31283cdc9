/*
 * Builds the dialog that creates a new user group, using two trees of the same context root nodes:
 * one for available users and one for the new group's members. initialize binds the widgets and
 * registers this panel as the callback for both trees, and readSettings fills the trees from the
 * framework's "contexts" and "user name" values. addGroupMember and removeGroupMember move nodes
 * between the trees, and request answers selection and drop events. validateState checks the name,
 * queryPanelShutdownServerRequest turns the member tree and text fields into one SOAP request, and
 * queryStatusResponse maps validation codes to alert strings.
 */
package com.valrotec.client;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class HTMLDialogImpl_AddGroup extends HTMLPanelImpl implements BaseConstants, com.valrotec.client.NATreeNodeCallback
{
    /**
     * Widget keys that initialize passes to getWidget to find the dialog's controls.
     */
    private static final String GROUPNAME = "NEW GROUPNAME";
    private static final String GROUPDESC = "NEW GROUP DESCRIPTION";
    private static final String AVAIL_LIST = "NEW GROUP AVAIL OBJ LIST";
    private static final String GROUP_LIST = "NEW GROUP USER LIST";
    private static final String LOGIN_SCRIPT = "NEW GROUP LOGIN SCRIPT";

    /**
     * Negative codes returned by validateState; queryStatusResponse turns any negative status into
     * an alert, so these must stay below zero.
     */
    private final int ADDGROUP_ERROR_EMPTY_NAME = -100;
    private final int ADDGROUP_ERROR_NAME_ALREADY_EXISTS = -101;
    private final int ADDGROUP_ERROR_UNKNOWN_CREATE_ERROR = -102;


    public NATextField groupnameTxtCtrl = null;
    public NATextField groupDescTxtCtrl = null;
    private HTMLWidgetContainer loginScript = null;
    
    /**
     * Both trees get identical context roots, so the move methods can always look up a same-named
     * context in the other tree.
     */
    private com.valrotec.client.NAVolumeUserTree groupMembershipTree = null;
    private com.valrotec.client.NAVolumeUserTree availUsersTree = null;
    private Vector vAvailUsers;


    /**
     * Must run before the other methods, which dereference these fields; the text fields are
     * cleared here, and the callbacks route both trees' events to request().
     */
    public int initialize()
    {
        //
        // Get our widgets
        groupnameTxtCtrl = (NATextField) getWidget(GROUPNAME).getComponent();
        groupnameTxtCtrl.setText(null);
        groupDescTxtCtrl = (NATextField) getWidget(GROUPDESC).getComponent();
        groupDescTxtCtrl.setText(null);
        loginScript = getWidget(LOGIN_SCRIPT);
        groupMembershipTree = (com.valrotec.client.NAVolumeUserTree)getWidget(GROUP_LIST).getComponent();
        groupMembershipTree.setCallback(this);
        availUsersTree = (com.valrotec.client.NAVolumeUserTree)getWidget(AVAIL_LIST).getComponent();
        availUsersTree.setCallback(this);

        return super.initialize(); 
    }

    /**
     * The superclass is uninitialized first, and the trees are cleared before their references are
     * dropped.
     */
    public int uninitialize(int reason)
    {
        int superRetValue = super.uninitialize(reason);

        //
        // Clean up
        groupnameTxtCtrl= null;
        groupDescTxtCtrl = null;
        loginScript = null;
        groupMembershipTree.clear();
        groupMembershipTree = null;
        availUsersTree.clear();
        availUsersTree = null;

        return(superRetValue);
    }



    /**
     * Clears both trees before rebuilding them, so calling this again does not duplicate nodes.
     */
    public int readSettings()
    {
        TAPReturnValue[] ret;
        
        availUsersTree.clear();
        groupMembershipTree.clear();

        //
        // Fill the tree controls up with data we get from the framework
        ret = (com.valrotec.client.TAPReturnValue[]) m_fmwk.get( "contexts" );

        //
        // Create a node for each context; the node type depends on the context's position
        for( int i=0; i < ret.length; i++ ) {
            // Only successful, non-empty entries get a root, keyed by the lower-cased name. The
            // node type follows the array position, not the count of roots added: index 0 gives 8,
            // index 1 gives 10, and later indexes give 11, even if index 0 was skipped.
            if( ret[i].isSuccess() && !ret[i].isEmpty() ) {
                availUsersTree.addRootNode( new com.valrotec.client.FileUserNode(
                    availUsersTree, 
                    ((com.valrotec.client.TAPValue)ret[i]).getStringValue().toLowerCase(),
                    ((com.valrotec.client.TAPValue)ret[i]).getStringValue(),
                    ( i == 0 ) ? 8 :
                    ( i == 1 ) ? 10 :
                    11 ) );

                // Adds the same context roots to the member tree; it starts with no users in it.
                groupMembershipTree.addRootNode( new com.valrotec.client.FileUserNode(
                    groupMembershipTree, 
                    ((com.valrotec.client.TAPValue)ret[i]).getStringValue().toLowerCase(),
                    ((com.valrotec.client.TAPValue)ret[i]).getStringValue(),
                    ( i == 0 ) ? 8 :
                    ( i == 1 ) ? 10 :
                    11 ) );
            }
        }

        //
        // Get list of users and create FileUserNodes for each, add to context node
        ret = m_fmwk.get( "user name" );
        // Only ret[0] is checked, and that check guards the whole list. Each name is split at its
        // first dot, so "user1.ctx" yields the context key "ctx" and the label "user1".
        if( ret[0].isSuccess() && null != ((com.valrotec.client.TAPValue)ret[0]).getValue() ) {
            for( int i=0; i < ret.length; i++ ) {
                String szUserName = ((com.valrotec.client.TAPValue)ret[i]).getStringValue();
                int iDelimiterIndex = szUserName.indexOf( '.' );
                com.valrotec.client.FileUserNode contextNode = (com.valrotec.client.FileUserNode)availUsersTree.findNode( szUserName.substring( iDelimiterIndex + 1 ).toLowerCase() );
                if( null != contextNode ) {
                    // User nodes get type 13 and keep the full name as their key; a user whose
                    // context has no root node is silently dropped.
                    availUsersTree.addNode( contextNode, szUserName, szUserName.substring( 0, iDelimiterIndex ), new Integer( 13 ), false );
                }
            }
        }

        //
        // expand all FileUserNodes
        Enumeration rootNodes = availUsersTree.getRootNodeEnumeration();
        // Expands every root in both trees so their children show at once.
        while( rootNodes.hasMoreElements() ) {
            ((com.valrotec.client.FileUserNode)rootNodes.nextElement()).expand();
        }
        rootNodes = groupMembershipTree.getRootNodeEnumeration();
        while( rootNodes.hasMoreElements() ) {
            ((com.valrotec.client.FileUserNode)rootNodes.nextElement()).expand();
        }

        return( super.readSettings() );
    }


    public void addGroupMember() 
    {
        com.valrotec.client.FileUserNode selectedNode = availUsersTree.getSelectedUserGroupNode();
        if( null != selectedNode ) {
            //
            // Get the selected node
            String szObjectName = selectedNode.getName();
            int iSeperatorIndex = szObjectName.indexOf( '.' );

            // Any type other than 13 is treated as a context root, and all of its children move to
            // the matching context in the member tree. The loop keeps taking child 0 until
            // getChildAt(0) returns null, because each delete shifts the remaining children down.
            if( selectedNode.nodeType != 13 ) {
                //
                // Remove all found children from the avail list and place under the
                // group list model
                com.valrotec.client.FileUserNode selectedChildNode, targetNode = (com.valrotec.client.FileUserNode)groupMembershipTree.findNode( szObjectName.toLowerCase() );
                while( null != (selectedChildNode = (com.valrotec.client.FileUserNode)selectedNode.getChildAt( 0 )) ) {
                    selectedNode.deleteChild( selectedChildNode );
                    targetNode.addNode( selectedChildNode );
                }
            }
            else {
	            //
	            // Delete single group/user from model and place under the
	            // group list model
                com.valrotec.client.FileUserNode parentNode = (com.valrotec.client.FileUserNode)selectedNode.getParent();
                // A single user node moves to the member-tree context named after the part
                // following its first dot, for example "ctx" for "user1.ctx".
                com.valrotec.client.FileUserNode targetNode = (com.valrotec.client.FileUserNode)groupMembershipTree.findNode( szObjectName.substring( iSeperatorIndex + 1 ).toLowerCase() );
                parentNode.deleteChild( selectedNode );
                targetNode.addNode( selectedNode );
            }
        }

        // Redraw the trees
        availUsersTree.updateDisplay();
        groupMembershipTree.updateDisplay();
    }

    /**
     * Mirrors addGroupMember with the trees swapped, returning members to their contexts in the
     * available tree.
     */
    public void removeGroupMember() 
    {
        com.valrotec.client.FileUserNode selectedNode = groupMembershipTree.getSelectedUserGroupNode();
        if( null != selectedNode ) {
            //
            // Get the selected node
            String szObjectName = selectedNode.getName();
            int iSeperatorIndex = szObjectName.indexOf( '.' );

            if( selectedNode.nodeType != 13 ) {
                //
                // Remove all found children from the group list and place under the
                // avail list model
                com.valrotec.client.FileUserNode selectedChildNode, targetNode = (com.valrotec.client.FileUserNode)availUsersTree.findNode( szObjectName.toLowerCase() );
                while( null != (selectedChildNode = (com.valrotec.client.FileUserNode)selectedNode.getChildAt( 0 )) ) {
                    selectedNode.deleteChild( selectedChildNode );
                    targetNode.addNode( selectedChildNode );
                }
            }
            else {
	            //
	            // Delete single group/user from model and place under the
	            // avail list model
                com.valrotec.client.FileUserNode parentNode = (com.valrotec.client.FileUserNode)selectedNode.getParent();
                com.valrotec.client.FileUserNode targetNode = (com.valrotec.client.FileUserNode)availUsersTree.findNode( szObjectName.substring( iSeperatorIndex + 1 ).toLowerCase() );
                parentNode.deleteChild( selectedNode );
                targetNode.addNode( selectedNode );
            }
        }

        // Redraw the trees
        availUsersTree.updateDisplay();
        groupMembershipTree.updateDisplay();
    }


    public int validateState()
    {

        // Is the group name in use
        String szGroupname = groupnameTxtCtrl.getText();
        // A null or empty name fails before the framework is queried.
        if( null == szGroupname || szGroupname.equals("") ) {
            return( ADDGROUP_ERROR_EMPTY_NAME );
        }
        else {
            // Verify new group name is not being used by an existing group
            TAPReturnValue[] grpNames = m_fmwk.get( "group name" );
            // The name is compared without regard to case, so "Staff" clashes with an existing
            // "staff". The list is only scanned when its first entry succeeds and is not empty.
            if( grpNames[0].isSuccessNotEmpty() ) {
                for( int i=0; i < grpNames.length; i++ ) {
                    if( ((TAPValue)grpNames[i]).getStringValue().equalsIgnoreCase( szGroupname ) ) {
                        return( ADDGROUP_ERROR_NAME_ALREADY_EXISTS );
                    }
                }
            }
        }

        return( super.validateState() );
    }


    /**
     * Renders one SOAP envelope: the header, an "add" body for the group, one "add" body per
     * member node, an optional "set" body for the login script, and the tail. The group is added
     * before the bodies that refer to it by its quoted name.
     */
    public String queryPanelShutdownServerRequest()
    {
        String szGroupname = groupnameTxtCtrl.getText();
        String szGroupDescription = groupDescTxtCtrl.getText();
        String szLoginScript = loginScript.getStringData();

		// Build the SOAP command
        StringBuffer soap = new StringBuffer();
        // This one-element array is reused: it is overwritten before each member or script body is
        // rendered.
        TAPReturnValue[] tagset = new TAPReturnValue[1];
		com.valrotec.client.XMLApplianceSOAPParser.renderSOAPHeader( soap, null );
	
        //
        // Add group
        //
        Vector v = new Vector();
        v.addElement( new TAPNamedValue( "group name", szGroupname ) );
        // A description is only sent when it is non-empty.
        if( null != szGroupDescription && szGroupDescription.length() > 0 ) {
            v.addElement( new TAPNamedValue( "group description", szGroupDescription ) );
        }
        TAPNamedValue[] values = new TAPNamedValue[v.size()];
		v.copyInto( values );
		com.valrotec.client.XMLApplianceSOAPParser.renderSOAPBody( soap, "add", values );

        //
        // Add group members
        //
        Enumeration rootNodes, childNodes;
        com.valrotec.client.FileUserNode c;
        rootNodes = groupMembershipTree.getRootNodeEnumeration();
        // Only the children of each root are sent, so the context roots themselves never become
        // members.
        if( null != rootNodes ) {
            while( rootNodes.hasMoreElements() ) {
                childNodes = ((com.valrotec.client.FileUserNode)rootNodes.nextElement()).getChildNodeEnumeration();
                if( null != childNodes ) {
                    while( childNodes.hasMoreElements() ) {
                        c = (com.valrotec.client.FileUserNode)childNodes.nextElement();
                        // The key embeds the quoted name, as in group "Staff" members, and the
                        // value is the member's full node name, such as user1.ctx.
                        tagset[0] = new TAPReturnValue( "group \"" + szGroupname +'\"' + " "+ "members", c.getName() );
		                com.valrotec.client.XMLApplianceSOAPParser.renderSOAPBody( soap, "add", tagset );
                    }
                }
            }
        }

        //
        // Set login script
        //
        if( null != szLoginScript && szLoginScript.length() > 0 ) {

	                // Escape tabs, new lines and backslashes in the script
	                StringBuffer b = new StringBuffer();

	                // Make sure the script ends with a new line
	                if( !szLoginScript.endsWith("\n") )	
		                szLoginScript = szLoginScript + '\n';

        	        // Passing true makes the tokenizer also return the delimiters as tokens. Each
        	        // tab becomes a backslash and t, each newline a backslash-r backslash-n pair,
        	        // and each backslash is doubled. Because a trailing newline is appended first,
        	        // a script such as "a<TAB>b" is sent as a, backslash-t, b, backslash-r,
        	        // backslash-n.
        	        StringTokenizer st = new StringTokenizer(szLoginScript,"\t\n\\",true);
	                while (st.hasMoreTokens()) {
		                String nextToken = st.nextToken();
		                if( nextToken.equals("\t") )
			                b.append("\\t");
		                else if( nextToken.equals("\n") )
			                b.append("\\r\\n");
			            else if( nextToken.equals("\\") )
			                b.append("\\\\");
		                else
			            b.append(nextToken);
	                }	
	                szLoginScript = b.toString();

                // Sets the script with a key such as group "Staff" login script.
                tagset[0] = new TAPReturnValue( "group \"" + szGroupname +'\"' + " "+ "login"+ " "+ "script", szLoginScript );
		        com.valrotec.client.XMLApplianceSOAPParser.renderSOAPBody( soap, "set", tagset );
        }

        com.valrotec.client.XMLApplianceSOAPParser.renderSOAPTail( soap );
        return( soap.toString() );
    }



    /**
     * Stores the new group's name and an expanded flag as temporary framework values.
     */
    public int saveSettings()
    {
        String szGroupname = groupnameTxtCtrl.getText();

        // Save selected group name
        m_fmwk.setTemporary(new TAPNamedValue( "usergroup selected main object", szGroupname, 1 ) );
        m_fmwk.setTemporary(new TAPNamedValue( "usergroup identity expanded", true, 1 ) );

        return( super.saveSettings() );
    }


    /**
     * Receives events from both trees. A node that is not a FileUserNode is logged and answered
     * with 1.
     */
    public int request( com.valrotec.client.NATreeNodeRequest req )
    {
        if ( ! ( req.node instanceof com.valrotec.client.FileUserNode ) )
        {
            DEBUG.snoop("Called with invalid node: " + req.node);
            return 1;
        }

        com.valrotec.client.FileUserNode node = (com.valrotec.client.FileUserNode) req.node;

        // Type 1 records the selection on the tree it came from; this is what addGroupMember and
        // removeGroupMember later read through getSelectedUserGroupNode.
        switch(req.iType)
        {
	        // Node selected
	        case 1:
	            ((com.valrotec.client.NAVolumeUserTree)req.tree).setSelectedUserGroupNode( node );
	            break;

               	//
               	// Confirm a drop
               	//
                case 3:
                    //
                    // Reject drags of non-context nodes from the avail list that
                    // are already in the group list
                    if( req.tree == availUsersTree &&
                        node.nodeType != 8 &&
                        node.nodeType != 10 &&
                        node.nodeType != 11 ) {
                        // During a drop check (type 3), a non-context node from the available tree
                        // that the member tree already holds by name gets 1, which the comment
                        // above calls rejecting the drag; every other case returns 0.
                        if( null != groupMembershipTree.findNode( node.getName() ) ) {
                            return( 1 );
                        }
                    }
                    break;
        }

        return( 0 );
    }

    public String queryStatusResponse( int iStatus )
    {
        // Only negative statuses produce a message: the alert id, then a single space only for a
        // name that is already in use, then button string 11. Any unlisted negative code,
        // including -102, falls through to the unknown-error alert, and non-negative statuses give
        // null.
        if( iStatus < 0 ) {
            String szAlertID = "", szMsg = "";
            String buttontag = BaseCommonMethods.buttonString(11);

            switch(iStatus) {
                case ADDGROUP_ERROR_EMPTY_NAME:
                    szAlertID = ":alertemptygroupname;";
                    break;

                case ADDGROUP_ERROR_NAME_ALREADY_EXISTS:
                    szAlertID = ":alertgroupnameused;";
                    szMsg = " ";
                    break;

                default:
                	szAlertID = ":alertunknowncreategrouperror;";
                	break;
            }

	    return( szAlertID + szMsg + buttontag );
        }
        return( null );
    }

    /**
     * The status passed in is ignored.
     */
    public void returnStatusResponse( int i )
    {

    }


}
