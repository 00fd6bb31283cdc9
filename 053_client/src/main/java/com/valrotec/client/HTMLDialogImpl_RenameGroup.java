/*
 * Provides a dialog panel that renames a user group and edits its description, login script and
 * member list, then turns the edits into one SOAP request. The calls run in order: initialize
 * binds the widgets, readSettings fills both trees with context roots and posts a "Group" query,
 * and provideServerResponse uses the reply to split users into members and non-members.
 * addGroupMember and removeGroupMember move tree nodes and keep the two member vectors in step.
 * validateState checks the new name, and queryPanelShutdownServerRequest compares the current
 * state against the loaded state to build the request.
 */
package com.valrotec.client;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Dialog for renaming a group and editing its description, login script
 * and members.
 *
 */
public class HTMLDialogImpl_RenameGroup extends HTMLPanelImpl implements BaseConstants,
                                                                      NATreeNodeCallback {
    /**
     * Keys passed to getWidget to look up the dialog's controls; they must match the widget names
     * of the panel layout.
     */
    private final static String GROUPNAME              = "RENAME GROUP NAME";
    private final static String GROUPDESC              = "RENAME GROUP DESCRIPTION";
    private final static String AVAIL_LIST             = "RENAME GROUP AVAIL OBJ LIST";
    private final static String GROUP_LIST             = "RENAME GROUP USER LIST";
    private final static String LOGIN_SCRIPT           = "RENAME GROUP LOGIN SCRIPT";
    /**
     * Negative codes returned by validateState and turned into alert dialogs by
     * queryStatusResponse.
     */
    private final int RENGROUP_ERROR_EMPTY_NAME          = -100 ;
    private final int RENGROUP_ERROR_NAME_ALREADY_EXISTS = -101;
    private final int RENGROUP_ERROR_UNKNOWN_REN_ERROR   = -102;

    public NATextField groupnameTxtCtrl;
    public NATextField groupDescTxtCtrl;
    private NAVolumeUserTree groupMembershipTree = null;
    private NAVolumeUserTree availUsersTree      = null;
    private HTMLWidgetContainer loginScript;
    /**
     * Current member names in "user.context" form; readSettings clears it, provideServerResponse
     * fills it, and the add and remove methods change it.
     */
    private Vector vGroupMembership;
    private Vector vAvailUsers;
    /**
     * Member names as loaded from the server; queryPanelShutdownServerRequest compares it with
     * vGroupMembership to find added and removed users.
     */
    private Vector vOrigMembers;
    /**
     * Rights bits of the selected group: when bit 2 is clear, name and description are read-only,
     * and when bit 1 is clear, members cannot be added.
     */
    private int iRights = 0;

    /**
     * Looks up the dialog widgets, registers this panel as callback of both
     * member trees and creates the member lists.
     *
     * @return int: the status code
     */
    public int initialize() {
       groupnameTxtCtrl = (NATextField) getWidget(GROUPNAME).getComponent();
       groupDescTxtCtrl = (NATextField) getWidget(GROUPDESC).getComponent();
       loginScript = getWidget(LOGIN_SCRIPT);

       groupMembershipTree = (NAVolumeUserTree)getWidget(GROUP_LIST).getComponent();
       // Both trees report selection and drop requests to request(), which uses the tree reference
       // to tell them apart.
       groupMembershipTree.setCallback((NATreeNodeCallback)this);
       availUsersTree = (NAVolumeUserTree)getWidget(AVAIL_LIST).getComponent();
       availUsersTree.setCallback((NATreeNodeCallback)this);

       vGroupMembership = new Vector();
       vOrigMembers = new Vector();
       vAvailUsers = new Vector();

       return super.initialize();
    }

    /**
     * Read the Groups name attributes from the server, and populate them in
     * the appropriate fields.
     * <br><br>
     * The type of user access rights are initialized based on the main
     * objects rights.
     *
     * @return int
     */
    public int readSettings() {
       TAPReturnValue tempRval[];
       // The vectors are cleared first so reopening the dialog starts from an empty state rather
       // than adding to old entries.
       vOrigMembers.removeAllElements();
       vGroupMembership.removeAllElements();
       vAvailUsers.removeAllElements();

       // Every "user name" value is a candidate member; members are moved out of this list later,
       // when the group reply arrives.
       if ((tempRval = m_fmwk.get("user name"))[0].isSuccess())
          if( null != ((TAPValue)tempRval[0]).getValue())
             for(int i = 0; i < tempRval.length; i++)
                vAvailUsers.addElement(((TAPValue)tempRval[i]).getStringValue());

       availUsersTree.clear();
       groupMembershipTree.clear();
       tempRval = m_fmwk.get("contexts");
       // Each non-empty context becomes a root node in both trees, keyed by its lowercased name so
       // user entries can find it later; the first context gets node type 8, the second 10, and
       // any others 11.
       for( int i = 0; i < tempRval.length; i++)
          if( tempRval[i].isSuccess() && false == tempRval[i].isEmpty()) {
             availUsersTree.addRootNode(new FileUserNode(availUsersTree,
                                                         ((TAPValue)tempRval[i]).getStringValue().toLowerCase(),
                                                         ((TAPValue)tempRval[i]).getStringValue(),
                                                         (i == 0 ? 8 :
                                                            (i == 1 ? 10 :
                                                               11))));
             groupMembershipTree.addRootNode(new FileUserNode(groupMembershipTree,
                                                              ((TAPValue)tempRval[i]).getStringValue().toLowerCase(),
                                                              ((TAPValue)tempRval[i]).getStringValue(),
                                                              (i == 0 ? 8 :
                                                            (i == 1 ? 10 :
                                                               11))));
          }

       // The selected object is "name.context", e.g. "sales.ctx", so the name field's original
       // value becomes "sales".
       if ((tempRval = m_fmwk.getTemporary(
                                 "usergroup selected main object"))[0].isSuccess()) {
          String tmpstr = ((TAPValue)tempRval[0]).getStringValue();
          groupnameTxtCtrl.setOriginalData(new TAPValue(
                                                 tmpstr.substring(0, tmpstr.indexOf('.'))));


          TAPReturnValue[] array = new TAPReturnValue[1];
          // Group attributes arrive asynchronously; the reply comes back through
          // provideServerResponse with query "Group".
          array[0] = new TAPReturnValue("group \""+tmpstr+'"',
                                                   null, 1, 16);

          m_fmwk.messagePost("TransportInvoke",
          "Group\n"+XMLApplianceSOAPParser.renderSOAP("get", array,null));
       }

       if ((tempRval = m_fmwk.getTemporary(
                               "usergroup selected main object rights"))[0].isSuccess()) {
          iRights = ((TAPValue)tempRval[0]).getintValue(0);
          // Bit 2 clear makes only name and description read-only; the login script and members
          // are gated separately.
          if( 0 == (iRights & 2 )) {
             groupnameTxtCtrl.setEditable(false);
             groupDescTxtCtrl.setEditable(false);
          }
       }

       return super.readSettings();
    }

    /**
     * Builds the SOAP request with the modified group settings and the
     * member changes.
     *
     * @return the request, or an empty string if nothing was modified
     */
    public String queryPanelShutdownServerRequest() {
       // The request uses the old full name, e.g. "sales.ctx", for set commands, and the typed
       // name plus the old suffix, e.g. "mkt" + ".ctx", for member commands.
       String tmpstr = ((TAPValue)m_fmwk.getTemporary(
                                 "usergroup selected main object")[0]).getStringValue();
       String group_name = groupnameTxtCtrl.getStringData() + tmpstr.substring(tmpstr.indexOf('.'));
       boolean bModsExist = false;
       String command = "set";

       TAPNamedValue tnv[] = new TAPNamedValue[1];
       StringBuffer sb = new StringBuffer();

       XMLApplianceSOAPParser.renderSOAPHeader(sb, null);

       // Check for group description modifications..
       if(true == groupDescTxtCtrl.isDataModified()) {
          // Each modified attribute is rendered as its own "set" body in the shared envelope,
          // using the single reused tnv slot.
          tnv[0] = new TAPNamedValue("group"+" \""+tmpstr+'"'
                                          +" "+"description",
                groupDescTxtCtrl.getData());
          XMLApplianceSOAPParser.renderSOAPBody(sb, command, tnv);
          bModsExist = true;
       }

       // Check for login script modifications..
       if(true == loginScript.isDataModified()) {
          StringBuffer sbx = new StringBuffer();
          String lscrpt = loginScript.getStringData();
          // An empty script skips escaping, so an empty value is still sent as a set to clear the
          // script.
          if( true == (lscrpt.length() > 0)) {
             if( false == lscrpt.endsWith("\n")) lscrpt += '\n';

             // Special processing for TAP name-value pairs. tab, newline, backslash must be escaped
             StringTokenizer st = new StringTokenizer(lscrpt, "\t\n\\", true);
             while (st.hasMoreTokens()) {
                String tmptoken = st.nextToken();
                if (tmptoken.equals("\t"))
                   sbx.append("\\t");
                else if (tmptoken.equals("\n"))
                   sbx.append("\\r\\n");
                else if (tmptoken.equals("\\"))
                   sbx.append("\\\\");
                else
                   sbx.append(tmptoken);
             }
          }

          tnv[0] = new TAPNamedValue("group"+" \""+tmpstr+'"'
                                          +" "+"login"+" "+"script",
                                          sbx.toString());
          XMLApplianceSOAPParser.renderSOAPBody(sb, command, tnv);
          bModsExist = true;
       }

       // Check for group name modifications..
       if(true == groupnameTxtCtrl.isDataModified()) {
          // The rename is rendered before the member requests, which address the group by the
          // typed new name.
          tnv[0] = new TAPNamedValue("group"+" \""+tmpstr+'"'
                                          +" "+"name",
                groupnameTxtCtrl.getStringData());
          XMLApplianceSOAPParser.renderSOAPBody(sb, command, tnv);
          bModsExist = true;
       }

       // Find the new members...
       Vector newmembers = new Vector();
       // Added members are those now in vGroupMembership but not in vOrigMembers; each gets its
       // own "add" body.
       for( int i = 0; i < vGroupMembership.size(); i++)
          if( false == vOrigMembers.contains(vGroupMembership.elementAt(i)))
             newmembers.addElement(vGroupMembership.elementAt(i));
       if( 0 < newmembers.size()) {
          tnv = new TAPNamedValue[1];
          for( int i = 0; i < newmembers.size(); i++) {
             tnv[0] = new TAPNamedValue("group"+" \""+group_name+'"'
                                             +" "+"members",
                   (String)newmembers.elementAt(i));
             XMLApplianceSOAPParser.renderSOAPBody(sb, "add", tnv);
          }
          bModsExist = true;
       }

       // Find the deleted members...
       newmembers.removeAllElements();
       for( int i = 0; i < vOrigMembers.size(); i++)
          if( false == vGroupMembership.contains(vOrigMembers.elementAt(i)))
             newmembers.addElement(vOrigMembers.elementAt(i));

       if( 0 < newmembers.size()) {
          tnv = new TAPNamedValue[1];
          for( int i = 0; i < newmembers.size(); i++) {
             tnv[0] = new TAPNamedValue("group"+" \""+group_name+'"'
                                             +" "+"members",
                   (String)newmembers.elementAt(i));
             XMLApplianceSOAPParser.renderSOAPBody(sb, "remove", tnv);
          }
          bModsExist = true;
       }

       // Returning "" before the tail is rendered means an unmodified dialog sends no request at
       // all.
       if( false == bModsExist) return "";

       XMLApplianceSOAPParser.renderSOAPTail(sb);
       return sb.toString();
    }

    /**
     * Returns 1 on success, -1 when the reply has no parameters, or the failing status code; only
     * a successful "Group" reply changes the dialog.
     */
    public int provideServerResponse( String query, XMLApplianceSOAPParser rsxParse ) {
       TAPNamedValue paramList[][] = rsxParse.getParamList();
       int return_code       = 1;
       TAPReturnValue status = null;

       if( null == paramList) {
          return_code = -1;
       } else if ( false == (status = (TAPReturnValue)paramList[0][0]).isSuccess() ) {
          return_code = status.getStatus();
       } else if ( true == query.equalsIgnoreCase("Group")
          && ((TAPReturnValue)paramList[0][0]).isSuccess() ) {

          NASGroupAttributes ur = (NASGroupAttributes) ((TAPValue)paramList[0][0]).getValue();
          groupDescTxtCtrl.setOriginalData(new TAPValue(ur.description));
          loginScript.setOriginalData(new TAPValue(ur.loginScript));
          // The member list from the reply becomes the baseline that
          // queryPanelShutdownServerRequest compares against.
          vOrigMembers = ur.groupMembers;

          // Given a group membership list, separate available users from
          // the users that are actually members of the group.
          String tmpstr;
          Enumeration en;
          Enumeration en2;

          // Each original member is taken off the available list, so a user appears in only one
          // tree.
          if(null != (en = vOrigMembers.elements())) {
             while( en.hasMoreElements()) {
                tmpstr = (String)en.nextElement();
                vAvailUsers.removeElement(tmpstr);
                vGroupMembership.addElement(tmpstr);
             }
          }
          // Now sit users into the respective panels...
          FileUserNode mtn;
          int dot_idx;

          en = vAvailUsers.elements();
          while(en.hasMoreElements()) {
             tmpstr = (String)en.nextElement();
             // A name like "jdoe.ctx" gives context "ctx", lowercased to find the root, and
             // display name "jdoe"; users whose context root is not found are left out of the tree
             // but stay in the vector.
             dot_idx = tmpstr.indexOf('.');
             if( null != (mtn = (FileUserNode)availUsersTree.findNode(tmpstr.substring(dot_idx+1).toLowerCase())))
                availUsersTree.addNode( mtn,tmpstr,tmpstr.substring(0,dot_idx),new Integer(13) ,false);
          }
          en = vGroupMembership.elements();
          while(en.hasMoreElements()) {
             tmpstr = (String)en.nextElement();
             dot_idx = tmpstr.indexOf('.');
             if( null != (mtn = (FileUserNode)groupMembershipTree.findNode(tmpstr.substring(dot_idx+1).toLowerCase())))
                groupMembershipTree.addNode( mtn,tmpstr,tmpstr.substring(0,dot_idx),new Integer(13),false);
          }

          // now expand/update the trees.
          en2 = availUsersTree.getRootNodeEnumeration();
          while( en2.hasMoreElements()) {
             NATreeNode rootNode = (FileUserNode)en2.nextElement();
             rootNode.expand();
             rootNode.updateDisplay();
          }
          en2 = groupMembershipTree.getRootNodeEnumeration();
          while( en2.hasMoreElements()) {
             NATreeNode rootNode = (FileUserNode)en2.nextElement();
             rootNode.expand();
             rootNode.updateDisplay();
          }
       }
       return return_code;
    }

    /**
    * Add a user to a group.
    */
    public void addGroupMember() {
       // Applies only when a node is selected and rights bit 1 is set; otherwise it does nothing
       // and the display is not refreshed.
       FileUserNode un = availUsersTree.getSelectedUserGroupNode();

       if( null != un
           && 0 != (iRights & 1 )) {
          // Remove the user from the users list and add it to a group
          FileUserNode ptn = (FileUserNode)un.getParent();
          FileUserNode tmptn;
          FileUserNode mtn;

          // Nodes added for users have type 13, so any other type is a context node, and all of
          // its children are moved to the matching root in the membership tree.
          if( un.nodeType != 13 ) {
             mtn = un;
             FileUserNode fun = (FileUserNode)groupMembershipTree.findNode(mtn.getName().toLowerCase());

             // Child 0 is taken repeatedly because each move deletes it from the source, and the
             // loop ends when getChildAt returns null.
             while(null != (tmptn = (FileUserNode)mtn.getChildAt(0))) {
                String stmpstr = tmptn.getName();
                vAvailUsers.removeElement(stmpstr);
                vGroupMembership.addElement(stmpstr);

                mtn.deleteChild( tmptn);
                fun.addNode(tmptn);
             }
          } else {
             // Its a user
             String group_name = un.getName();

             vAvailUsers.removeElement(group_name);
             vGroupMembership.addElement(group_name);

             // A single user is reattached under the membership root that has the same context
             // name as its current parent.
             mtn = (FileUserNode)groupMembershipTree.findNode(ptn.getName().toLowerCase());

             ptn.deleteChild( un);
             mtn.addNode( un);
          }

          availUsersTree.updateDisplay();
          groupMembershipTree.updateDisplay();
       }
    }

    /**
    * Remove a user from a group.
    *
    */
    public void removeGroupMember
    () {
       // Mirrors addGroupMember but moves nodes back to the available tree; the display is
       // refreshed even when rights bit 1 is clear.
       FileUserNode un = groupMembershipTree.getSelectedUserGroupNode();
       if( null != un) {
          if( 0 != (iRights & 1 )) {
             // Remove the user from the group and add it to a users list
             FileUserNode ptn = (FileUserNode)un.getParent();
             FileUserNode tmptn;
             FileUserNode mtn;

             if( un.nodeType != 13 ) {
                mtn = un;
                FileUserNode fun = (FileUserNode)availUsersTree.findNode(mtn.getName().toLowerCase());

                while(null != (tmptn = (FileUserNode)mtn.getChildAt(0))) {
                   String group_name = tmptn.getName();
                   vAvailUsers.addElement(group_name);
                   vGroupMembership.removeElement(group_name);

                   mtn.deleteChild( tmptn);
                   fun.addNode(tmptn);
                }
             } else {
                // Its a user
                String group_name = un.getName();

                vAvailUsers.addElement(group_name);
                vGroupMembership.removeElement(group_name);

                mtn = (FileUserNode)availUsersTree.findNode(ptn.getName().toLowerCase());

                ptn.deleteChild( un);
                mtn.addNode( un);
             }
          }

          availUsersTree.updateDisplay();
          groupMembershipTree.updateDisplay();
       }
    }

    /**
    * Validates the user input before sending it to the server .
    */
    public int validateState() {
       int error_code = 0;

       // Only a changed name is checked; trailing and leading blanks are ignored, and a change of
       // letter case alone passes without the duplicate search.
       if( true == groupnameTxtCtrl.isDataModified()) {
          String newstr = groupnameTxtCtrl.getText().trim();
          if( null == newstr
             || 0 == newstr.length()) {
             return RENGROUP_ERROR_EMPTY_NAME;
          } else if( false == newstr.equalsIgnoreCase(groupnameTxtCtrl.getOriginalData().getStringValue())) {
             TAPReturnValue tempRval[];
             // The duplicate check compares case-insensitively against every "group name" value
             // and stops at the first match.
             if( (tempRval = m_fmwk.get("group name"))[0].isSuccess())
                for( int i = 0; i < tempRval.length; i++)
                   if( newstr.equalsIgnoreCase(((TAPValue)tempRval[i]).getStringValue())) {
                      error_code = RENGROUP_ERROR_NAME_ALREADY_EXISTS;
                      break;
                   }
          }
          // Any error stops validation here; otherwise the superclass validation decides.
          if( error_code < 0) return error_code;
       }

       return super.validateState();
    }

   /**
    * Implementation of NATreeNodeCallback interface; handles selection
    * and drop requests on the member trees.
    */
    public int request(NATreeNodeRequest x) {
       // Returning 1 refuses the request, and 0 accepts it, in every branch below.
       if(!(x.node instanceof FileUserNode)) {
          DEBUG.snoop("Called with invalid node: " + x.node );
          return 1;
       }

       FileUserNode node = (FileUserNode) x.node;
       switch (x.iType) {
       // Type 1 records the clicked node as the tree's selection, which the add and remove methods
       // read.
       case 1:
          ((NAVolumeUserTree)x.tree).setSelectedUserGroupNode( node);
          break;
       case 3:
          // Type 3 refuses a drop from the available tree of a non-root node whose name already
          // exists in the membership tree; this lookup uses the name as given, not lowercased.
          if( x.tree == availUsersTree
             && ((FileNode)node).nodeType != 8
             && ((FileNode)node).nodeType != 10
             && ((FileNode)node).nodeType != 11
          ) {
             // Refuse the drop if the node is already a group member
             FileUserNode mtn = (FileUserNode)groupMembershipTree.findNode(node.getName());
             if( null != mtn) return 1;
          }
          break;
       }
       return 0;
    }

    /**
    * Response to the server status
    *
    * @param iStatus int
    * @return  String
    */
    public String queryStatusResponse(int iStatus) {
       // Only negative codes produce an alert; e.g. -101 yields ":alertgroupnameused; " followed
       // by the text of button 11, and any unlisted negative code uses the unknown-error alert.
       if( 0 > iStatus) {
          String dlgId;
          String separator;
          String alertMessageButton1Txt;

          switch( iStatus) {
          case RENGROUP_ERROR_EMPTY_NAME:
             dlgId                  = ":alertemptygroupname;";
             separator              = "";
             alertMessageButton1Txt = BaseCommonMethods.buttonString(11);
             break;
          case RENGROUP_ERROR_NAME_ALREADY_EXISTS:
             dlgId                  = ":alertgroupnameused;";
             separator              = " ";
             alertMessageButton1Txt = BaseCommonMethods.buttonString(11);
             break;
          case RENGROUP_ERROR_UNKNOWN_REN_ERROR:
          default:
             dlgId                  = ":alertunknownrenamegrouperror;";
             separator              = "";
             alertMessageButton1Txt = BaseCommonMethods.buttonString(11);
             break;
          }

          return new StringBuffer()
             .append(dlgId)
             .append(separator)
             .append(alertMessageButton1Txt)
             .toString();
       }
       return null;
    }

    /**
     * Alert responses need no handling here, since the dialog only shows the message.
     */
    public void returnStatusResponse(int response) {}

    /**
     * Calls for destroying the  objects
     *
     * @param iMode
     *
     */
     public int uninitialize(int iMode) {
       // The superclass is torn down first, then the widget references are dropped and both trees
       // are cleared.
       int status = super.uninitialize(iMode);

       groupnameTxtCtrl = null;
       groupDescTxtCtrl = null;
       loginScript = null;

       vGroupMembership.removeAllElements();
       vGroupMembership = null;

       groupMembershipTree.clear();
       groupMembershipTree = null;

       availUsersTree.clear();
       availUsersTree = null;

       return status;
    }
}
