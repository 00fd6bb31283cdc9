/*
 * Drives a dialog panel for editing an existing user's name, full name, description, password,
 * login script and group memberships. initialize binds the named widgets and must run first.
 * readSettings then loads one context root into each of two group trees, collects candidate groups
 * and posts a get request for the selected user. provideServerResponse fills the fields from the
 * reply and splits the groups between the available tree and the member tree. addGroupMember and
 * removeGroupMember move nodes between the trees and keep vGroupMembership and vAvailGroups in
 * step, gated by the rights bits read in readSettings. validateState and queryStatusResponse turn
 * input errors into negative codes and alert strings, and queryPanelShutdownServerRequest turns
 * every modified field and membership change into one SOAP request.
 */
package com.valrotec.client;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class HTMLDialogImpl_RenameUser extends HTMLPanelImpl
    implements BaseConstants, NATreeNodeCallback
{
    /**
     * Keys passed to getWidget in initialize; each result is cast and used with no null check, so
     * every key must name a widget whose component has the expected type.
     */
    private static final String USERNAME =  "RENAME USERNAME";
    private static final String USERFULL =  "RENAME USER FULLNAME";
    private static final String USERDESC =  "RENAME USER DESCRIPTION";
    private static final String USERPASS =  "RENAME USER PASSWORD";
    private static final String USERPASS2 = "RENAME USER PASSWORD CONFIRM";
    private static final String AVAIL_LIST = "RENAME USER AVAIL OBJ LIST";
    private static final String GROUP_LIST = "RENAME USER GROUP LIST";
    private static final String LOGIN_SCRIPT = "RENAME USER LOGIN SCRIPT";

    // Error codes, all negative.
    private final int RENUSER_ERROR_EMPTY_NAME           = -100;
    /**
     * validateState returns these and queryStatusResponse turns each into an alert string; they
     * sit below zero because queryStatusResponse gives null for any non-negative status.
     */
    private final int RENUSER_ERROR_NAME_ALREADY_EXISTS  = -101;
    private final int RENUSER_ERROR_PASSWORDS_DONT_MATCH = -102;
    private final int RENUSER_ERROR_UNKNOWN_REN_ERROR    = -103;
    private final int RENUSER_ERROR_NULL_PASSWORD        = -104;
    
    /**
     * readSettings sets this as the original data of both password fields, so the two fields start
     * out equal and validateState checks them only once either reports a modification.
     */
    private final String DUMMY_PASSWORD = "pAsSwOrD";

    public  HTMLWidgetContainer loginScript;
    public  NATextField         usernameTxtCtrl;
    public  NATextField         userFullnameTxtCtrl;
    public  NATextField         userDescTxtCtrl;
    public  NATextField         userPasswordTxtCtrl;
    public  NATextField         userPasswordConfirmTxtCtrl;
    private NAVolumeUserTree    groupMembershipTree = null;
    private NAVolumeUserTree    availGroupsTree = null;
    private Vector vGroupMembership;  // The user's current group memberships
    /**
     * Group names in "name.context" form whose context matches a root of the available tree and
     * that are not current memberships; the two move methods shift names between this and
     * vGroupMembership.
     */
    private Vector vAvailGroups;
    /**
     * Memberships as reported by the server; queryPanelShutdownServerRequest compares
     * vGroupMembership against it to decide which groups get add and which get remove requests.
     */
    private Vector vOrigGroupMembership;
    /**
     * Bit 1 allows moving groups between the trees and bit 2 keeps name, full name and description
     * editable; with the default 0, every group move is ignored.
     */
    private int          iRights = 0; // ReadOnly by default

    public int initialize()
    {
        // Each widget is fetched by key and cast to its component type, and both password fields
        // are switched to password mode right after lookup.
        usernameTxtCtrl    = (NATextField)((HTMLPanelImpl)this).getWidget(USERNAME).getComponent();
        userFullnameTxtCtrl     = (NATextField)((HTMLPanelImpl)this).getWidget(USERFULL).getComponent();
        userDescTxtCtrl         = (NATextField)((HTMLPanelImpl)this).getWidget(USERDESC).getComponent();
        userPasswordTxtCtrl = (NATextField)((HTMLPanelImpl)this).getWidget(USERPASS).getComponent();
        userPasswordTxtCtrl.setPassword(true);
        userPasswordConfirmTxtCtrl = (NATextField)((HTMLPanelImpl)this).getWidget(USERPASS2).getComponent();
        userPasswordConfirmTxtCtrl.setPassword(true);

        groupMembershipTree       = (NAVolumeUserTree)((HTMLPanelImpl)this).getWidget(GROUP_LIST).getComponent();
        // Registering this panel as callback routes selection and move requests from both trees
        // into request().
        groupMembershipTree.setCallback(this);
        availGroupsTree = (NAVolumeUserTree)((HTMLPanelImpl)this).getWidget(AVAIL_LIST).getComponent();
        availGroupsTree.setCallback(this);
        loginScript = ((HTMLPanelImpl)this).getWidget(LOGIN_SCRIPT);
        // The vectors are created here so that readSettings and provideServerResponse can fill
        // them; the membership vectors stay empty until a User reply is handled.
        vGroupMembership = new Vector();
        vOrigGroupMembership = new Vector();
        vAvailGroups = new Vector();
        
        return super.initialize();
    }

    public int readSettings()
    {
        // Membership and both trees are emptied before they are rebuilt from fresh server data.
        vGroupMembership.removeAllElements();
        availGroupsTree.clear();          // Clear the tree
        groupMembershipTree.clear();

        // Build the available object tree
        TAPReturnValue[] ardv = super.m_fmwk.get("contexts");
        if(ardv[0].isSuccessNotEmpty())
        {
            // Only the first returned context is used. It becomes the single root of each tree,
            // keyed by its lowercased name, shown with its original spelling and given node type
            // 8, which request() treats as a root; the move methods treat any type other than 12
            // the same way.
            availGroupsTree.addRootNode(
                new FileUserNode(availGroupsTree,((TAPValue)ardv[0]).getStringValue().toLowerCase(),((TAPValue)ardv[0]).getStringValue(), 8));
            groupMembershipTree.addRootNode(
                new FileUserNode(groupMembershipTree,((TAPValue)ardv[0]).getStringValue().toLowerCase(),((TAPValue)ardv[0]).getStringValue(), 8));
        }
        // Now look up the group names
        ardv = super.m_fmwk.get("group name");
        if(ardv[0].isSuccessNotEmpty())
        {
            for(int t = 0; t < ardv.length; t++)
            {
                String groupname = ((TAPValue)ardv[t]).getStringValue();
                // For "Staff.sales.org", pos is 5 and the context key is "sales.org"; the group is
                // kept only if that key matches the root just added, so groups from other contexts
                // are dropped.
                int pos = groupname.indexOf('.');
                if(null != (FileUserNode)availGroupsTree.findNode(groupname.substring(pos + 1).toLowerCase()))
                    vAvailGroups.addElement(groupname);
            }
        }
        ardv = super.m_fmwk.getTemporary("usergroup selected main object");
        if(ardv[0].isSuccess())
        {
            String fn = ((TAPValue)ardv[0]).getStringValue();
            // The selected object is a full name such as "user1.sales.org"; the text before the
            // first dot, "user1", becomes the original name that validateState compares against.
            usernameTxtCtrl.setOriginalData(new TAPValue(fn.substring(0, fn.indexOf('.'))));
            TAPReturnValue[] rets = new TAPReturnValue[1];
            // Builds a one-entry get request for user "<full name>" and posts it labelled User,
            // the same name provideServerResponse checks for before it fills the remaining fields.
            rets[0] = new TAPReturnValue(new StringBuffer("user \"").append(fn).append('"').toString(), null, 1, 16);
            m_fmwk.messagePost("TransportInvoke", new StringBuffer("User\n").append(XMLApplianceSOAPParser.renderSOAP("get", rets, null)).toString());
        }
        userPasswordTxtCtrl.setOriginalData(new TAPValue(DUMMY_PASSWORD));
        userPasswordConfirmTxtCtrl.setOriginalData(new TAPValue(DUMMY_PASSWORD));

        ardv = super.m_fmwk.getTemporary("usergroup selected main object rights");
        if(ardv[0].isSuccess())
        {
            iRights = ((TAPValue)ardv[0]).getintValue(0);
            // Clearing bit 2 locks the name, full name and description; if the rights value cannot
            // be read, iRights keeps its earlier value and the fields stay editable.
            if(0 == (iRights & 2))
            {
                usernameTxtCtrl.setEditable(false);
                userFullnameTxtCtrl.setEditable(false);
                userDescTxtCtrl.setEditable(false);
            }
        }

        return super.readSettings();
    }

    public int provideServerResponse(String sName, XMLApplianceSOAPParser vRecord)
    {
        TAPNamedValue[][] anvp = vRecord.getParamList();
        // Returns -1 when the reply has no parameter list, the reply's own status when it reports
        // failure, and 1 otherwise; only a successful reply named User, in any case, updates the
        // panel.
        int iReturn = 1;
        if(null == anvp)
            iReturn = -1;
        else if(!((TAPReturnValue)anvp[0][0]).isSuccess())
            iReturn = ((TAPReturnValue)anvp[0][0]).getStatus();
        else if(sName.equalsIgnoreCase("User") && ((TAPReturnValue)anvp[0][0]).isSuccess())
        {
            // The reply's value is the user's attribute record; full name, description and login
            // script become original data, so later edits are detected against these values.
            NASUserAttributes udta = (NASUserAttributes) ((TAPValue)anvp[0][0]).getValue();

            userFullnameTxtCtrl.setOriginalData(new TAPValue(udta.fullname));
            userDescTxtCtrl.setOriginalData(new TAPValue(udta.description));
            loginScript.setOriginalData(new TAPValue(udta.loginScript));

            Vector vEquiv = udta.securityEquivalentTo;
            for(int t = 0; t < vEquiv.size(); t++)
            {
                // The first character of each security-equivalence entry is dropped before the
                // entry is recorded as an original membership.
                String sCurrentGroup = ((String) vEquiv.elementAt(t)).substring(1);
                vOrigGroupMembership.addElement(sCurrentGroup);
            }
            //Move the group membership to the group membership tree and remove it
            //from the available groups. So that it does not appear in the available
            //group menu
            Enumeration enGroup;
            if(null != (enGroup = vOrigGroupMembership.elements()))
            {
                while(enGroup.hasMoreElements())
                {
                    String groupname = (String)enGroup.nextElement();
                    // Removing each name from vAvailGroups before the trees are built keeps a
                    // group out of both trees at once; a membership that was never in vAvailGroups
                    // still goes into vGroupMembership.
                    vAvailGroups.removeElement(groupname);
                    vGroupMembership.addElement(groupname);
                }
            }
            //Build the availGroups Tree Menu
            enGroup = vAvailGroups.elements();
            FileUserNode rootNode;
            while(enGroup.hasMoreElements())
            {
                String groupname = (String)enGroup.nextElement();
                int pos = groupname.indexOf('.');
                // Each group goes under the root whose key is its text after the first dot,
                // labelled with the text before it and typed 12; a group whose context has no root
                // is skipped.
                if(null != (rootNode = (FileUserNode)availGroupsTree.findNode(groupname.substring(pos + 1).toLowerCase())))
                    availGroupsTree.addNode(rootNode, groupname, groupname.substring(0, pos), new Integer(12), false);                    
            }
            //Build the groupMembership Tree Menu
            enGroup = vGroupMembership.elements();
            while(enGroup.hasMoreElements())
            {
                String groupname = (String)enGroup.nextElement();
                int pos = groupname.indexOf('.');
                if(null != (rootNode = (FileUserNode)groupMembershipTree.findNode(groupname.substring(pos + 1).toLowerCase())))
                    groupMembershipTree.addNode(rootNode, groupname, groupname.substring(0, pos), new Integer(12), false);    
            }
            // Roots are expanded so that the group nodes just added show as soon as the trees are
            // redrawn.
            Enumeration enNode = groupMembershipTree.getRootNodeEnumeration();
            while(enNode.hasMoreElements())
            {
                rootNode = (FileUserNode)enNode.nextElement();
                rootNode.expand();
                rootNode.updateDisplay();
            }
            enNode = availGroupsTree.getRootNodeEnumeration();
            while(enNode.hasMoreElements())
            {
                rootNode = (FileUserNode)enNode.nextElement();
                rootNode.expand();
                rootNode.updateDisplay();
            }
            //Refresh the trees.
            availGroupsTree.updateDisplay();
            groupMembershipTree.updateDisplay();
        }
        return iReturn;
    }
    
    public void addGroupMember()
    {
        // Adding group membership requires access bit 1.
        if(0 != (iRights & 1))
        {
            // Works on the node last selected in the available tree through request type 1; with
            // nothing selected, nothing changes.
            FileUserNode node = availGroupsTree.getSelectedUserGroupNode();
            if(null != node) {
                String sName = node.getName();
                FileUserNode destNode, childNode;
                int pos;
    
                // A node not typed 12 is a context root, so all of its children move across and
                // the whole context joins the membership.
                if(node.nodeType != 12)
                {
                    //The selected node on the tree is not a class object.
                    //Move each of its children to the group membership tree
                    //and add it to the vGroupMembership vector
    
                    destNode = (FileUserNode)groupMembershipTree.findNode(sName.toLowerCase());
                    // Repeats until getChildAt(0) yields null; each pass records the child as a
                    // member, detaches it and reattaches it under the matching root of the
                    // membership tree.
                    while(null != (childNode = (FileUserNode)node.getChildAt(0)))
                    {
                        String sChildName = childNode.getName();
                        vGroupMembership.addElement(sChildName);
                        vAvailGroups.removeElement(sChildName);
                        node.deleteChild(childNode);
                        destNode.addNode(childNode);
                    }
                }
                else
                {
                    // For a single group the vectors are updated first, then the node is detached
                    // from its parent and reattached under the membership root keyed by its
                    // context, e.g. "sales.org" for "Staff.sales.org".
                    vGroupMembership.addElement(sName);
                    vAvailGroups.removeElement(sName);
                    pos = sName.indexOf('.');
                    FileUserNode srcNode = (FileUserNode)availGroupsTree.findNode(sName);
                    FileUserNode parentNode = (FileUserNode)srcNode.getParent();
                    destNode = (FileUserNode)groupMembershipTree.findNode(sName.substring(pos+1).toLowerCase());
                    parentNode.deleteChild(srcNode);
                    destNode.addNode(srcNode);
                }
    
                // Both trees are redrawn because every move changes the two at once.
                availGroupsTree.updateDisplay();
                groupMembershipTree.updateDisplay();
            }
        }
    }

    public void removeGroupMember()
    {
        // Removing group membership requires access bit 1.
        if(0 != (iRights & 1))
        {
            // Mirrors addGroupMember: it moves the selected group, or every child of a selected
            // root, from the membership tree back to the available tree and swaps each name
            // between the two vectors.
            FileUserNode node = groupMembershipTree.getSelectedUserGroupNode();
            if(null != node) {
                String sName = node.getName();
                FileUserNode destNode, childNode;
                int pos;
    
                if(node.nodeType != 12)
                {
                    //The selected node on the tree is not a class object.
                    //Move each of its children back to the available groups tree
                    //and remove it from the vGroupMembership vector

                    destNode = (FileUserNode)availGroupsTree.findNode(sName.toLowerCase());
                    while(null != (childNode = (FileUserNode)node.getChildAt(0)))
                    {
                        String sChildName = childNode.getName();
                        vGroupMembership.removeElement(sChildName);
                        vAvailGroups.addElement(sChildName);
                        node.deleteChild(childNode);
                        destNode.addNode(childNode);
                    }
                }
                else
                {
                    pos = sName.indexOf('.');
                    destNode = (FileUserNode)availGroupsTree.findNode(sName.substring(pos + 1).toLowerCase());
                    // The group's current parent in the membership tree is read first because the
                    // node is detached from it two steps later.
                    childNode = (FileUserNode)node.getParent();
                    vGroupMembership.removeElement(sName);
                    vAvailGroups.addElement(sName);
                    childNode.deleteChild(node);
                    destNode.addNode(node);
                }
    
                availGroupsTree.updateDisplay();
                groupMembershipTree.updateDisplay();
            }
        }
    }

    public int validateState()
    {
        String sUserName = usernameTxtCtrl.getText().trim();

        // The name checks run only when the field is modified and its trimmed text differs,
        // ignoring case, from the original name, so a change in case alone passes without a
        // lookup.
        if(usernameTxtCtrl.isDataModified())
        {
        //If the Name of the user is modified
            if(!sUserName.equalsIgnoreCase(usernameTxtCtrl.getOriginalData().getStringValue()))
            {
                String temp;
                if(sUserName.equals(""))
                    return RENUSER_ERROR_EMPTY_NAME;
                // When the first result succeeds, the new name is compared with every returned
                // user name, ignoring case; a match returns -101 before any password check runs.
                TAPReturnValue[] ardv = super.m_fmwk.get("user name");
                if(ardv[0].isSuccess())
                {
                    for(int t = 0; t < ardv.length; t++)
                    {
                        temp = ((TAPValue)ardv[t]).getStringValue();
                        if(sUserName.equalsIgnoreCase(temp))
                            return RENUSER_ERROR_NAME_ALREADY_EXISTS;
                    }
                }
            }
        }
        // Now check whether the user wants the password to be null.
        if(userPasswordTxtCtrl.isDataModified() || userPasswordConfirmTxtCtrl.isDataModified())
        //If either of the password(s) is modified
        //When the password(s) are not modified, they are both set to DUMMY_PASSWORD.
        {
            // Passwords are trimmed and tested for equality before emptiness, so two blank fields
            // report -104, while one blank field against a filled one reports -102.
            String sPass1 = userPasswordTxtCtrl.getText().trim();
            String sPass2 = userPasswordConfirmTxtCtrl.getText().trim();

            if(!sPass1.equals(sPass2))
                return RENUSER_ERROR_PASSWORDS_DONT_MATCH;

            if(sPass1.length() <= 0)
                return RENUSER_ERROR_NULL_PASSWORD;
        }
        // The base class's validation runs only after every check here has passed.
        return super.validateState();
    }

    //Tree node callback for the group trees
    public int request(NATreeNodeRequest rq)
    {
        // A node that is not a FileUserNode is logged and answered with 1; every other request
        // answers 0 unless the type 3 check below rejects it.
        if(!(rq.node instanceof FileUserNode))
        {
            DEBUG.snoop("Called with invalid node: "+rq.node);
            return 1;
        }
        FileUserNode qNode = (FileUserNode)rq.node;
        switch(rq.iType){
            // Type 1 records the node as its tree's selection, which addGroupMember and
            // removeGroupMember read later.
            case 1:
                ((NAVolumeUserTree)rq.tree).setSelectedUserGroupNode(qNode);
                break;
            case 3:
                // Type 3 on the available tree answers 1 for a non-root node whose name is already
                // in the membership tree.
                if(rq.tree == availGroupsTree)
                {
                    if(qNode.nodeType != 8)
                    {
                        if(null != (FileUserNode)groupMembershipTree.findNode(qNode.getName()))
                        return 1;
                    }
                }
                break;
        }
        return 0;
    }

    public String queryStatusResponse(int iStatus)
    {
        // A status of zero or more means no alert, so null is returned.
        if(0 <= iStatus)
            return null;
        else {
            String sStatusMessage       = "";
            String sLabel = "";
            String sButton = "";
            Object oSource = null;

            // Each case picks an alert token, label text and button string; -102 gives
            // ":alertpasswordsdontmatch;", then a single space, then buttonString(11).
            switch(iStatus){
            case RENUSER_ERROR_PASSWORDS_DONT_MATCH:
                sStatusMessage = ":alertpasswordsdontmatch;";
                sLabel = " ";
                sButton = BaseCommonMethods.buttonString(11);
                break;
            case RENUSER_ERROR_NAME_ALREADY_EXISTS:
                sStatusMessage = ":alertusernameused;";
                sLabel = " ";
                sButton = BaseCommonMethods.buttonString(11);
                break;
            case RENUSER_ERROR_NULL_PASSWORD:
                sStatusMessage = ":alertnullpassword;";
                sLabel = " ";
                sButton = BaseCommonMethods.buttonString(11);
                break;
            case RENUSER_ERROR_EMPTY_NAME:
                sStatusMessage = ":alertemptyusername;";
                sLabel = "";
                sButton = BaseCommonMethods.buttonString(11);
                break;
            // Any negative code not listed above falls into this branch as well.
            case RENUSER_ERROR_UNKNOWN_REN_ERROR:
            default:
                sStatusMessage = ":alertunknownrenameusererror;";
                sLabel = "";
                sButton = BaseCommonMethods.buttonString(11);
                break;
            }
            return new StringBuffer(sStatusMessage).append(sLabel).append(sButton).toString();
        }
    }

    public String queryPanelShutdownServerRequest()
    {
        // Compose and return the SOAP packet
        StringBuffer sbReturn;
        TAPReturnValue[] tfv = new TAPReturnValue[1];
        Vector vDeletedGroups;
        boolean bModified = false;

        TAPReturnValue[] ardv = super.m_fmwk.getTemporary("usergroup selected main object");
        String sFullName = ((TAPValue)ardv[0]).getStringValue();
        // With the original full name "user1.sales.org" and "user2" typed, sTempName is
        // "user2.sales.org"; every request after the rename addresses the user by this name.
        String sTempName = new StringBuffer(usernameTxtCtrl.getStringData()).append(sFullName.substring(sFullName.indexOf('.'))).toString();

        sbReturn = new StringBuffer();
        XMLApplianceSOAPParser.renderSOAPHeader(sbReturn, null);

        // Change Name field
        if(usernameTxtCtrl.isDataModified())
        {
            bModified = true;
            tfv[0] = new TAPReturnValue(new StringBuffer("user \"").append(sFullName).append('"').append(" ").append("name").toString(),
                        usernameTxtCtrl.getStringData());
            XMLApplianceSOAPParser.renderSOAPBody(sbReturn,"set", tfv);
        }//Change FullName field
        if(userFullnameTxtCtrl.isDataModified())
        {
            bModified = true;
            tfv[0] = new TAPReturnValue(new StringBuffer("user \"").append(sTempName).append('"').append(" ").append("fullname").toString(),
                        userFullnameTxtCtrl.getData());
            XMLApplianceSOAPParser.renderSOAPBody(sbReturn,"set", tfv);
        }//Change Description field
        if(userDescTxtCtrl.isDataModified())
        {
            bModified = true;
            tfv[0] = new TAPReturnValue(new StringBuffer("user \"").append(sTempName).append('"').append(" ").append("description").toString(),
                        userDescTxtCtrl.getData());
            XMLApplianceSOAPParser.renderSOAPBody(sbReturn,"set", tfv);
        }//Change Password field
        if(userPasswordTxtCtrl.isDataModified())
        {
            // If the TempName of the user is modified, then set the new password field
            // using the new TempName. Otherwise use the old TempName.
            bModified = true;
            // Only the first password field's data is sent; whether it equals the confirm field is
            // checked in validateState, not here.
            tfv[0] = new TAPReturnValue(new StringBuffer("user \"").append(sTempName).append('"').append(" ").append("password").toString(),
                        userPasswordTxtCtrl.getData());
            XMLApplianceSOAPParser.renderSOAPBody(sbReturn,"set", tfv);
        }
        // Change the Login Script for the user here.
        if(loginScript.isDataModified())
        {
            bModified = true;
            StringBuffer sb = new StringBuffer();
            String sLoginScript = loginScript.getStringData();
            // An empty script skips the escaping and is sent as an empty string.
            if(0 < sLoginScript.length())
            {
                // Escape the user's login script: '\t' becomes "\\t",
                // newline becomes "\\r\\n" and '\\' becomes "\\\\".
                if(!sLoginScript.endsWith("\n"))
                    sLoginScript = new StringBuffer(sLoginScript).append('\n').toString();
                // Returning the delimiters as tokens lets each tab, newline and backslash be
                // replaced while other text passes through unchanged; a, tab, b becomes a,
                // backslash-t, b, then backslash-r backslash-n for the appended newline.
                StringTokenizer st = new StringTokenizer(sLoginScript, "\t\n\\", true);
                while(st.hasMoreTokens())
                {
                    String sPart = st.nextToken();
                    if(sPart.equals("\t"))
                        sb.append("\\t");
                    else if(sPart.equals("\n"))
                        sb.append("\\r\\n");
                    else if(sPart.equals("\\"))
                        sb.append("\\\\");
                    else sb.append(sPart);
                }
            }

            tfv[0] = new TAPReturnValue(new StringBuffer("user \"").append(sTempName).append('"').append(" ")
                        .append("login").append(" ").append("script").toString(), sb.toString());
            // Rendered as one set body addressed to the user's "login script" property.
            XMLApplianceSOAPParser.renderSOAPBody(sbReturn, "set", tfv);
            sb = null;
        }
        // Modify the GroupMembership here.
        vDeletedGroups = new Vector();
        // Each group in the current membership but not in the original gets an add to that group's
        // members, with sTempName as the value.
        for(int t = 0; t < vGroupMembership.size(); t++)
            if(!vOrigGroupMembership.contains(vGroupMembership.elementAt(t)))
                vDeletedGroups.addElement(vGroupMembership.elementAt(t));    
        
        if(vDeletedGroups.size() > 0)
        {
            TAPReturnValue[] tr = new TAPReturnValue[1];
            bModified = true;
            for(int t = 0; t < vDeletedGroups.size(); t++)
            {
                tr[0] = new TAPReturnValue(new StringBuffer("group \"").append((String)vDeletedGroups.elementAt(t)).append('"').append(" ").append("members").toString(), sTempName);
                XMLApplianceSOAPParser.renderSOAPBody(sbReturn,"add", tr);
            }
        }    
        vDeletedGroups = new Vector();
        // Each group in the original membership but no longer current gets a matching remove
        // request.
        for(int t = 0; t < vOrigGroupMembership.size(); t++)
            if(!vGroupMembership.contains(vOrigGroupMembership.elementAt(t)))
                vDeletedGroups.addElement(vOrigGroupMembership.elementAt(t));   
        
        if(vDeletedGroups.size() > 0)
        {
            TAPReturnValue[] tr = new TAPReturnValue[1];
            bModified = true;
            for(int t = 0; t < vDeletedGroups.size(); t++)
            {
                tr[0] = new TAPReturnValue(new StringBuffer("group \"").append((String)vDeletedGroups.elementAt(t)).append('"').append(" ").append("members").toString(), sTempName);
                XMLApplianceSOAPParser.renderSOAPBody(sbReturn,"remove", tr);
            }
        }

        // With no change, the header already rendered is discarded and an empty string is
        // returned; otherwise the tail closes the packet.
        if(!bModified)
            return "";

        XMLApplianceSOAPParser.renderSOAPTail(sbReturn);
        
        return sbReturn.toString();
    }

    public void returnStatusResponse(int status){
    // Do Nothing
    }
    
    public int uninitialize(int iContext)
    {
        // The base class is uninitialized before the fields are released; vGroupMembership is
        // emptied and both trees are cleared before their references are dropped.
        int iStatus = super.uninitialize(iContext);
        usernameTxtCtrl             = null;
        userFullnameTxtCtrl              = null;
        userDescTxtCtrl                  = null;
        userPasswordTxtCtrl          = null;
        userPasswordConfirmTxtCtrl   = null;
        loginScript                  = null;
        vGroupMembership.removeAllElements();
        vGroupMembership             = null;

        groupMembershipTree.clear();
        groupMembershipTree          = null;
        availGroupsTree.clear();
        availGroupsTree              = null;

        return iStatus;
    }
}
