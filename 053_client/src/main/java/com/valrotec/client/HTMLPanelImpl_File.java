/*
 * Drives a tree of volumes and folders on the appliance, including a trash branch. Requests go out
 * through messagePost("TransportInvoke", ...), and the text before the first newline is a tag that
 * comes back as typedata in provideServerResponse. "Volumes" and "TrashVolumes" add root and trash
 * volumes, "erase" or "mkdir" followed by a path updates the tree after a delete or a new folder,
 * and any other tag is the key of a directory whose listing goes beneath it. The tree calls
 * request on selection or expansion, and expansion posts that directory request. saveSettings
 * stores the selection as a framework temporary, and readSettings and every later response try to
 * restore it by expanding its ancestors one level at a time.
 */
package com.valrotec.client;

import java.util.Enumeration;
import java.util.Vector;

public class HTMLPanelImpl_File
    extends HTMLPanelImpl
    implements BaseConstants,
               NATreeNodeCallback
{
    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructors, Destructors, Initialization and assignments.
    //////////////////////////////////////////////////////////////////////////////////////////////////

    public HTMLPanelImpl_File ()
    {
        super ();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Reserved methods
    //////////////////////////////////////////////////////////////////////////////////////////////////

    public static final String TREE_SELECTION = "file tree selection";
    /**
     * These are keys for framework temporaries written by saveState: the selected node itself, and
     * the display names of all children of its parent; the volume properties dialog reads the
     * selection key.
     */
    public static final String TREE_SELECTED_DIR = "file tree selected dir";
    /**
     * This is the localized name of the trash branch; keys inside it start with this name and a
     * backslash, which request and purgeAll strip before building the server request.
     */
    public static final String TRASH_NAME = BaseCommonMethods.getString (400117);

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Inherited methods.
    //////////////////////////////////////////////////////////////////////////////////////////////////


    public int initialize ()
    {
        // Registering this panel as the tree's callback sends selection and expansion events to
        // request.
        tree = (NAVolumeTree) (getWidget ("FILE TREE BROWSER").getComponent());
        ((NATree)tree).setCallback (this);

        return super.initialize();
    }

    /**
     * This is true once the saved selection has been restored; readSettings clears it, and each
     * server response calls readState again until it becomes true.
     */
    boolean bStateRead = false;

    private boolean readState()
    {
        TAPReturnValue[] selectedNodeTemp = (m_fmwk.getTemporary (TREE_SELECTION));
        // Nothing is done once restoration is finished, or when no selection was saved.
        if (!bStateRead && selectedNodeTemp[0].isSuccess() == true)
        {
            FileNode selectednode = (FileNode) ((TAPValue) selectedNodeTemp[0]).getValue();
            if (null != selectednode)
            {
                String szSelectedNodePath = ((NATreeNode) selectednode).getName();
                if (null != szSelectedNodePath)
                {
                    // expand every ancestor of the saved node before selecting it
                    int nBSlash = szSelectedNodePath.indexOf ("\\");
                    int nLastIndex = szSelectedNodePath.lastIndexOf ("\\");
                    // Keys end with a backslash, so each backslash before the last one closes an
                    // ancestor key; for VOL:\a\b\ the loop checks VOL:\ and VOL:\a\, then stops at
                    // the final backslash.
                    while (nBSlash != -1 && nBSlash < nLastIndex)
                    {
                        // If an ancestor is not in the tree yet, its parent's listing has not
                        // arrived, so restoration stops for now and is retried after the next
                        // response.
                        if (null == ((FileNode)((NATree)tree).findNode (szSelectedNodePath.substring (0, nBSlash + 1))))
                            return false;

                        // Only one collapsed ancestor is expanded per call; the method returns
                        // false, and the next response's call to readState carries on from that
                        // level.
                        if (((NATree)tree).findNode (szSelectedNodePath.substring (0, nBSlash + 1)).bExpanded == false)
                        {
                            ((NATree)tree).expandNode (szSelectedNodePath.substring (0, nBSlash + 1));
                            return false;
                        }
                        nBSlash = szSelectedNodePath.indexOf ("\\", nBSlash + 1);
                    }
                    // Every ancestor is now present and expanded, so the saved node itself can be
                    // selected.
                    tree.setSelectedNode (szSelectedNodePath, true);
                    bStateRead = true;
                }
            }
        }
        return bStateRead;
    }

    private void saveState ()
    {
        // The node object itself is stored under the selection key, not its key string, so the
        // properties dialog can read its type, name and image.
        NATreeNode selectedNode = ((NATree)tree).getNode (((NATree)tree).getSelectedNode());
        m_fmwk.setTemporary (new TAPNamedValue (TREE_SELECTION, selectedNode, 1));

        // The sibling list is saved only when the selection has a parent, so a selected root node
        // stores no list.
        NATreeNode parentNode = (null != selectedNode) ? selectedNode.getParent () : null;
        if (null != parentNode)
        {
            Enumeration selectedDirEnumeration = parentNode.getChildNodeEnumeration();
            if (null != selectedDirEnumeration)
            {
                Vector selectedDirVector = new Vector();
                while (selectedDirEnumeration.hasMoreElements ())
                {
                    NATreeNode currentNode = (NATreeNode) selectedDirEnumeration.nextElement ();
                    // The list includes the selected node's own display name along with those of
                    // its siblings.
                    selectedDirVector.addElement (currentNode.getDisplayName ());
                }
                m_fmwk.setTemporary (new TAPNamedValue (TREE_SELECTED_DIR, selectedDirVector, 1));
            }
        }
    }

    public int readSettings ()
    {
        // This asks for the volume list; the reply comes back tagged "Volumes" and builds the root
        // level of the tree.
        m_fmwk.messagePost ("TransportInvoke", "Volumes" + '\n' + "get"+" "+"volume");
        // The flag is reset so that a selection saved earlier is restored again on this visit.
        bStateRead = false;
        readState();
        return super.readSettings();
    }

    public int provideServerResponse (String typedata, XMLApplianceSOAPParser parser)
    {
        TAPNamedValue[][] values = parser.getParamList();
        // The result stays 1 unless the reply is missing (-1) or failed (its status), so every
        // handled tag reports 1.
        int result = 1;

        if (values == null)
        {
            result = -1;
        }
        else if (!values[0][0].isSuccess())
        {
            result = values[0][0].getStatus();
        }
        else if (typedata.equalsIgnoreCase("Volumes"))
        {
            // An empty list adds no volumes, but the display is still refreshed.
            if (values[0][0].isSuccessNotEmpty())
            {
                String szDisplayName = null;
                String szDefaultVolumeName = null;
                for ( int i = 0; i < values[0].length; i++)
                {
                    szDisplayName = ((TAPValue) values[0][i]).getStringValue();
                    // Type 1 marks the volume to open first; if several have type 1, the last one
                    // wins.
                    int nodeType = ParsedFilePath.NASGetVolumeType (szDisplayName);

                    if (nodeType == 1)
                        szDefaultVolumeName = szDisplayName;

                    // Types 3, -1 and 0 are left out; root keys take the form NAME:\ so that child
                    // keys can be built by appending a folder name and a backslash.
                    if (nodeType != 3 &&
                        nodeType != -1 &&
                        nodeType != 0)
                        tree.addNode ((NATreeNode) null, szDisplayName + ":" + "\\", szDisplayName, new Integer(0), false);
                }

                // The trash root is added after the volumes with type value 5, which request
                // answers by asking for the trash volumes.
                tree.addNode ((NATreeNode) null, TRASH_NAME+"\\", TRASH_NAME, new Integer(5), false);

                // The default volume is looked up by its bare display name, then expanded and
                // redrawn.
                if (null != szDefaultVolumeName)
                {
                    FileNode filenode = (FileNode) tree.findNode (szDefaultVolumeName);
                    if (null != filenode)
                    {
                        filenode.expand ();
                        filenode.updateDisplay ();
                    }
                }
            }
            tree.updateDisplay ();
        }
        else if (typedata.equalsIgnoreCase ("TrashVolumes"))
        {
            if (values[0][0].isSuccessNotEmpty())
            {
                String szDisplayName = null;
                String szDefaultVolumeName = null;
                // Trash volumes go under the trash root with keys made of the trash name, a
                // backslash, the volume name, a colon and a backslash; type 4 is skipped here as
                // well.
                FileNode trashNode = (FileNode) tree.findNode (TRASH_NAME+"\\");
                for ( int i = 0; i < values[0].length; i++)
                {
                    szDisplayName = ((TAPValue) values[0][i]).getStringValue();
                    int nodeType = ParsedFilePath.NASGetVolumeType (szDisplayName);

                    if (nodeType == 1)
                        szDefaultVolumeName = szDisplayName;
                    if (nodeType != 3 &&
                        nodeType != 4 &&
                        nodeType != -1 &&
                        nodeType != 0)
                        tree.addNode (trashNode, TRASH_NAME+"\\" + szDisplayName + ":" + "\\", szDisplayName, new Integer(6), false);
                }
            }
            tree.updateDisplay ();

        }
        else if (typedata.startsWith ("erase"))
        {
            if (values[0][0].isSuccess())
            {
                // The tag is "erase" followed by the key that deleteFile posted, so stripping the
                // prefix gives back the exact key to remove, and the parent is selected in its
                // place.
                String szDeletedDirName = typedata.substring ("erase".length ());
                String szParentName = tree.getNodeParent (szDeletedDirName);
                tree.removeNode (szParentName, szDeletedDirName);
                tree.setSelectedNode (szParentName, true);
            }
        }
        else if (typedata.startsWith ("mkdir"))
        {
            if (values[0][0].isSuccess())
            {
                // For the tag mkdirVOL:\a\new, the parent key is VOL:\a\ (up to and including the
                // last backslash), the new key is VOL:\a\new\ and the display name is new.
                String szFullPath = typedata.substring ("mkdir".length ());
                int lastIndex = szFullPath.lastIndexOf ("\\");
                String szParent = szFullPath.substring (0, lastIndex + 1);

                // If the parent is no longer in the tree, the confirmation changes nothing.
                FileNode parent = (FileNode) tree.findNode (szParent);
                if (null != parent)
                {
                    tree.addNode (parent, szFullPath + "\\", szFullPath.substring (lastIndex + 1), new Integer (1), true);
                    parent.expand ();

                    FileNode newDir = (FileNode) tree.findNode (szFullPath + "\\");
                    tree.setSelectedNode (newDir, true);
                }
            }
        }
        else
        {
            // Any other tag is the key that request posted for a directory listing, so it both
            // finds the parent node and starts each child key.
            boolean bTrashItem = false;
            if (typedata.startsWith (TRASH_NAME))
                bTrashItem = true;

            FileNode parent = (FileNode) tree.findNode (typedata);
            if (null != parent)
            {
                // The first value holds a Vector of strings, each a one-letter kind (D, d or F)
                // followed by a name; an entry with any other letter is skipped.
                Vector vDir = (Vector) values[0][0].getValue();
                for (int i =0; i < vDir.size(); i++)
                {
                    String currentItem = (String) vDir.elementAt (i);
                    char nodeType = currentItem.charAt(0);
                    String folderName =  currentItem.substring (1);

                    // In the trash, directories get type 7 instead of 1, and d and F entries get
                    // an extra d or f after the trailing backslash, so their keys differ from
                    // those of a directory with the same name.
                    if (nodeType == 'D')
                        tree.addNode (parent, typedata + folderName + "\\", folderName, new Integer((bTrashItem ? 7 : 1)), false);
                    else if (nodeType == 'd')
                        tree.addNode (parent, typedata + folderName + "\\" + (bTrashItem ? "d" : ""), folderName, new Integer(2), false);
                    else if (nodeType == 'F')
                        tree.addNode (parent, typedata + folderName + "\\" + (bTrashItem ? "f" : ""), folderName, new Integer((bTrashItem ? 4 : 3)), false);
                }
               parent.updateDisplay();
            }
        }

        // Every response, whatever its tag, lets readState try the next ancestor or select the
        // saved node.
        if (!bStateRead)
            bStateRead = readState();

        return result;
    }

    public int saveSettings()
    {
        // State is saved before the base class saves, so the temporaries are in place by the time
        // settings are saved.
        saveState();
        return super.saveSettings();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Members
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private NAVolumeTree tree = null;

    public FileNode selectedFileObjNode = null;
    public String selectedFileObjPath  = "";
    public String selectedFileObjName  = "";

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Method highlight callback
    //////////////////////////////////////////////////////////////////////////////////////////////////

    public int request(NATreeNodeRequest request)
    {
        FileNode fnode = (FileNode) request.node;
        // Type values 5, 6 and 7 are the trash root, trash volumes and trash directories as they
        // are added in provideServerResponse.
        boolean bTrashItem = ((fnode.nodeType == 7) ||
                              (fnode.nodeType == 5)||
                              (fnode.nodeType == 6));

        switch (request.iType)
        {
            // Type 1 reports a selection change, passing the selected path in slash form.
            case 1 :
            {
                m_fmwk.messagePost ("Selection_Change", getSelectedFileName());
                break;
            }
            // Type 11 asks for a node's children: the trash root asks for the trash volume list,
            // and any other node asks for its directory listing.
            case 11 :
            {
                if (((FileNode)request.node).nodeType == 5)
                {
                    m_fmwk.messagePost ("TransportInvoke", "TrashVolumes" + '\n' + "get"+" "+"volume");
                    return 1;
                }

                String szPath = ((FileNode) request.node).getName();
                if (szPath == null)
                {
                    DEBUG.snoop("ASSERT: path is null");

                    return 0;
                }

                TAPReturnValue[] param;
                if (bTrashItem)
                {
                    // Trash paths go to the server without the trash name and its backslash,
                    // together with a -d flag; a key made of the trash name and \VOL:\a\ is sent
                    // as VOL:\a\.
                    param = new TAPReturnValue[1+1];
                    param[0] = new TAPReturnValue("-d");
                    param[1] = new TAPReturnValue(szPath.substring (TRASH_NAME.length() + "\\".length()), null, 1, 16);
                }
                else
                {
                    param = new TAPReturnValue[1];
                    param[0] = new TAPReturnValue(szPath, null, 1, 16);
                }

                String szSOAPMgs = XMLApplianceSOAPParser.renderSOAP("dir", param, null);

                // The tag is the unstripped key, so the response branch can find the node again
                // and build child keys under it.
                m_fmwk.messagePost ("TransportInvoke", szPath + '\n' + szSOAPMgs);
                return 1;
            }
        }

        return 0;
    }

    public String deleteFile()
    {
        // The tag is "erase" plus the selected key; the erase branch of provideServerResponse
        // removes that node once the server confirms.
        String szSelectedNode = tree.getSelectedNode();
        if (null != szSelectedNode)
        {
            TAPNamedValue[] param = new TAPNamedValue[1];
            param[0] = new TAPNamedValue(szSelectedNode, null, 1, 16);
            String szSOAP = XMLApplianceSOAPParser.renderSOAP("erase", param, null);
            m_fmwk.messagePost ("TransportInvoke", "erase"+szSelectedNode+'\n'+szSOAP);
        }
        // The method always returns null; success or failure shows only through the response.
        return null;
    }

    /**
     * Returns a localized error text when the name is empty, the volume type does not allow
     * folders, or the path is longer than 255 characters; it returns null otherwise, including
     * when the selection is not a FileNode.
     */
    public String createFolder (String folderName)
    {
        //check if the folder name is a valid name
        if (null == folderName || folderName.length() <= 0)
            return BaseCommonMethods.getString (-81);

        //get current selected node
        String szSelectedNode = tree.getSelectedNode();
        NATreeNode parent = tree.getNode (szSelectedNode);
        if (parent instanceof FileNode)
        {
            // if it is a file add the new folder to this file's parent
            if (((FileNode)parent).nodeType == 3)
                parent = parent.getParent();

            // build the path of the new folder and check its volume
            ParsedFilePath path = new ParsedFilePath (1, parent.getName(), null, folderName);
            // Types -1, 0 and 3 are the volume types that the tree also leaves out of its root
            // level.
            int vot =  path.getVolumeType();
            if (vot == -1 || vot == 0 || vot == 3 )
                return BaseCommonMethods.getString (-115);

            // check if the foldername is to long
            if (path.getFullPathActual().length() > 255)
                return BaseCommonMethods.getString (-200044);

            // make sure name unique by adding a numeric suffix (1) or (2)
            int i = 0; // the first suffix used is '(1)'
            String szUniqueSuffix;
            // The suffix is rebuilt from the original name each time, so with New and New (1) both
            // present the loop tries New (1) and then settles on New (2); the length check ran on
            // the name without a suffix.
            while (null != tree.findNode (path.getFullPath() + "\\"))
            {
                szUniqueSuffix = "(" + Integer.toString (++i) + ")";
                path = new ParsedFilePath (1, parent.getName(), null, folderName + " " +  szUniqueSuffix); 
            }
            
            TAPNamedValue[] param = new TAPNamedValue[1];
            param[0] = new TAPNamedValue(path.getFullPath(), null, 1, 16);
            String szSOAP = XMLApplianceSOAPParser.renderSOAP("mkdir", param, null);
            // The tag mkdir plus the full path lets the mkdir branch of provideServerResponse add
            // and select the folder once the server confirms.
            m_fmwk.messagePost ("TransportInvoke", "mkdir"+path.getFullPath()+'\n'+szSOAP);
            return null;
        }
        return null;
    }

    public void purgeAll(String path)
    {
        TAPReturnValue[] param = new TAPReturnValue[1];

        //if we are in the trash area strip off the leading trash name
        if (path.startsWith(TRASH_NAME))
            path = path.substring (TRASH_NAME.length() + "\\".length());

        // Unlike request, no -d flag is added for trash paths; the tag is "purge" plus the
        // stripped path.
        param[0] = new TAPReturnValue(path);
        String szSOAP = XMLApplianceSOAPParser.renderSOAP("purge", param, null);
        m_fmwk.messagePost ("TransportInvoke", "purge"+path+'\n'+szSOAP);
    }

    public String getSelectedFileName ()
    {
        return getSelectedFileName (false);
    }

    public String getSelectedFileName (boolean bEscape)
    {
        String szSelectedNode = tree.getSelectedNode ();
        if (null != szSelectedNode)
        {
            // Keys end with a backslash, so VOL:\a\b\ becomes VOL:/a/b; a trash file key ending in
            // \f loses the f as well.
            int lastIndex = szSelectedNode.lastIndexOf ("\\");
            if (lastIndex >= 0)
                // cut off at the last '\' and replace each '\' with '/'
                szSelectedNode = szSelectedNode.substring (0, lastIndex).replace ('\\', '/');

            // Escaping is applied to the finished slash path.
            if (bEscape)
                szSelectedNode = XMLApplianceSOAPParser.renderWithEscapes (szSelectedNode);
        }
        return szSelectedNode;
    }

    public int getSelectedFileType ()
    {
        // This returns the type value the node was added with, for example 3 for a file.
        FileNode selectedNode = (FileNode) tree.getNode (tree.getSelectedNode());
        return selectedNode.nodeType;
    }
}
