/*
 * Shows a tree of appliance volumes and directories for choosing a configuration file, and posts
 * import requests. readSettings posts "get volume"; the reply reaches provideServerResponse as op
 * "Volumes" and adds root nodes. Expanding a node sends a "dir" request from request(), and its
 * reply comes back with the node path as op, adding child folders and matching files. Every
 * message goes through "TransportInvoke" with the op as its first line, which is how replies are
 * routed. saveState keeps the selected path as a temporary value.
 */
package com.valrotec.client;

import java.util.Vector;

public class HTMLPanelImpl_ImportExport extends HTMLPanelImpl
    implements BaseConstants, NATreeNodeCallback {

    /**
    * Constants for AWT Widgets
    */
    private final static String FILETREE = "FILE TREE" ;

    /**
     * Key of the temporary value holding the selected node's path between visits.
     */
    public final static String TREE_SELECTION = "export file tree selection";

    private HTMLWidgetContainer awtWidget ;
    private NAVolumeTree tree ;

    public HTMLPanelImpl_ImportExport()
    {
    awtWidget = null ;
        tree = null ;
    }

    /**
     * Binds the tree and registers this panel as its callback; it must run before readSettings and
     * before any reply arrives, since both use tree.
     */
    public int initialize() {
    awtWidget = getWidget(FILETREE) ;
    tree = (NAVolumeTree) awtWidget.getComponent() ;
    tree.setCallback(this);
        return super.initialize();
    }

    public int uninitialize(int reason) {

    // saveState reads the tree's selection, so it must run before tree is released below.
    int rVal = super.uninitialize(reason);

        saveState();
        awtWidget = null;
        tree.setCallback(null);
    tree = null ;
        return rVal;
    }

    /**
     * Empties the tree and asks for the volume list. Nodes appear only when the reply reaches
     * provideServerResponse, so the tree stays empty until then.
     */
    public int readSettings() {
        tree.removeAll();
        // Get details of the volumes on the NAS device
        m_fmwk.messagePostUnique("TransportInvoke", "Volumes" + "\n" + "get volume");


        return super.readSettings();
    }

    /**
     * Returns -1 for no parameters, for op "import", or for an op that matches no node. It returns
     * the status when the first entry reports failure, and 1 after nodes are added. The op is the
     * first line of the posted message.
     */
    public int provideServerResponse(String op, XMLApplianceSOAPParser response) {

        String volName;
        int volType;
        NATreeNode pVol;
        TAPNamedValue [][] rList = response.getParamList();
        // No response parameters.
        if (null == rList) {
            return -1;
        }
        // Operation failed.
        if (! ((TAPReturnValue)((rList)[0][0])).isSuccess()) {
            return ((TAPReturnValue)((rList)[0][0])).getStatus();
        }
        if (op.equalsIgnoreCase("Volumes"))
        {
            if (((TAPReturnValue)((rList)[0][0])).isSuccessNotEmpty()) {
                // There is something here to operate on...
                int icount = ((rList)[0]).length ;

                String bkupName = null;

                // Find out all the local volumes and put them into the tree control.
                for ( int i = 0 ; i < icount ; i++) {
                    volName = ((TAPValue) ((rList)[0][i])).getStringValue();

                    // Volumes of type 3, -1 or 0 are skipped. The last type-2 volume is remembered
                    // and expanded after the loop. Each kept volume becomes a root node whose path
                    // is its name plus ":\", so a volume named C gets the path C:\.
                    volType = ParsedFilePath.NASGetVolumeType(volName) ;

                    if (volType == 2 ) {
                        bkupName = volName;
                    }

                    if (volType == 3 || volType == -1 || volType == 0)
                    {
                        continue ;
                    }
                    tree.addNode(
                    (NATreeNode)null,
                    volName+":"+"\\", volName, new Integer(0), false);
                }

                // get a pointer and expand
                if (null != bkupName) {
                    pVol =  (FileNode) tree.findNode(bkupName);
                    if (null != pVol) {
                        pVol.expand();
                        pVol.updateDisplay();
                    }
                }

            }
            tree.updateDisplay();
            return 1 ;
        }

        if (op.equalsIgnoreCase("import"))
        {
            return -1;
        }

        // must be a request for items in directory(op)
        if ((pVol = (FileNode) tree.findNode(op)) != null)  {
            Vector vDirs;
            // we got something. See what it is.
            vDirs = (Vector) ((TAPValue) ((rList)[0][0])).getValue();
            int icount = vDirs.size();
            String sVal;
            String sDirName;

            for ( int i = 0; i < icount; i++ ) {
                sVal = (String) vDirs.elementAt(i);
                char cType = sVal.charAt(0);
                sDirName = sVal.substring(1);
                if (cType == 'D') {
                    tree.addNode(
                        pVol,
                        op+sDirName+"\\",
                        sDirName, new Integer(1), false);
                } else if (cType == 'F') {
                    // check associated extension with browse for import/export
                    String sExt = m_fmwk.getApplianceExtension();
                    ParsedFilePath aPath =
                        new ParsedFilePath(1, op,
                            sDirName + sExt, sDirName);
                    String theExt = aPath.getFileExtension();
                    // A file is added only when the extension from ParsedFilePath equals the
                    // appliance extension, ignoring case.
                    if (theExt.equalsIgnoreCase(sExt)) {
                        // adding only appropriate extension types
                        tree.addNode(
                            pVol, op + sDirName,
                        sDirName, new Integer(3), false);
                    }
                }
            }
            pVol.updateDisplay();
            return 1 ;
        }
        return -1 ;
    }

    public int request(NATreeNodeRequest sRequest) {

        // Only type 11 is handled. It posts a "dir" request for the node's quoted path, with the
        // path itself as the first line, so the reply's op finds the node again. Other types
        // return 0.
        switch(sRequest.iType) {
            case 11 : {
                // Request the directory listing for the expanded node.
                String path = sRequest.node.getName() ;
                if (null == path) {
                    DEBUG.snoop("ASSERT: path is null");
                    return 0;
                }

                TAPReturnValue [] rList2 = new TAPReturnValue[1];
                    rList2[0] = new TAPReturnValue('"' + path + '"', null, 1, 16);
                String aMessage =
                    XMLApplianceSOAPParser.renderSOAP("dir", rList2, null);
                m_fmwk.messagePost("TransportInvoke", path + "\n" + aMessage);
                return 1 ;
            }
            default: break;
        }

        return 0 ;
    }

    /**
     * Posts an import request for the given configuration file.
     * The fileName is expected to be a fully qualified file name path.
     * importConfigFileRequest() builds the same request message
     * without posting it.
     */
    public void importConfigFile(String fileName) {
        String aMessage;
        String fileItem;
        String rootName;


        // check/clean the filename
        if ((null != fileName) && (fileName.length() > 0)) {
            // Backslashes become forward slashes and the path is quoted, so C:\cfg\a becomes
            // "C:/cfg/a". A null or empty name posts nothing.
            fileItem = fileName.replace ('\\', '/');
            rootName = fileItem;

            // build the import request message
            TAPReturnValue [] rList2 = new TAPReturnValue[1];
            rList2[0] = new TAPReturnValue('"' + rootName + '"', null, 1, 16);
            aMessage = XMLApplianceSOAPParser.renderSOAP("import", rList2, null);
            // The reply comes back as op "import", for which provideServerResponse returns -1.
            m_fmwk.messagePostUnique("TransportInvoke", "import" + "\n" + aMessage);
        }
    }

     /**
      * Builds the import request message for the given configuration file,
      * or returns an empty string if no file name is given.
      */
     public String importConfigFileRequest(String fileName) {
        String aMessage;
        String fileItem;
        String rootName;

        aMessage = "";

        // check/clean the filename
        if ((null != fileName) && (fileName.length() > 0)) {
            // Same cleanup and quoting as importConfigFile, but the rendered message is returned
            // instead of posted.
            fileItem = fileName.replace ('\\', '/');
            rootName = fileItem;

            // build the import request message
            TAPReturnValue [] rList2 = new TAPReturnValue[1];
            rList2[0] = new TAPReturnValue('"' + rootName + '"', null, 1, 16);
            aMessage = XMLApplianceSOAPParser.renderSOAP("import", rList2, null);
        }
        return aMessage;

     }

    private void saveState()
    {
        // A path is stored only when something is selected; otherwise the earlier stored path is
        // left as it is.
        String selectedNode = tree.getSelectedNode();
        if (null != selectedNode) {
            m_fmwk.setTemporary(new TAPNamedValue(TREE_SELECTION,
                selectedNode, 1));
        }
    }

    private void restoreState()
    {
        int lastSeparator;

        TAPReturnValue[] selectedNode = m_fmwk.getTemporary(TREE_SELECTION);
        if (selectedNode[0].isSuccess()) {
            String aPath = ((TAPValue) selectedNode[0]).getStringValue();
            if (null != aPath) {
                // Expands each ancestor by walking the backslashes in the stored path: C:\a\b
                // expands C:\ and then C:\a\ before the full path is selected.
                lastSeparator = aPath.indexOf("\\");
                while (lastSeparator != -1) {
                    tree.expandNode(aPath.substring(0,lastSeparator+1));
                    lastSeparator = aPath.indexOf("\\", lastSeparator+1);
                }
            }
            tree.setSelectedNode(aPath, true);
        }
        return;
    }

}
