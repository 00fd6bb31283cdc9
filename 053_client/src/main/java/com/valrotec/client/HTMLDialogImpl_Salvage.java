/*
 * Shows a file tree node that was picked elsewhere, asks the server for its deleted entries, lists
 * them in a table and builds a "recover" request for the chosen entry. The framework is expected
 * to call initialize first, which loads the shared "file tree selection" temporary into
 * m_filenode. readSettings then posts a "Dir" request, and the reply fills the version table in
 * provideServerResponse. saveSettings replaces the shared selection with a node derived from the
 * current one. queryPanelShutdownServerRequest turns the selected row's sequence into the recover
 * call.
 */
package com.valrotec.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.text.DateFormat;
import java.util.Vector;

public class HTMLDialogImpl_Salvage extends HTMLPanelImpl implements BaseConstants {
    private NAStaticTable fileObjNameTable = null;
    private NATable availList = null;
    /**
     * Set to true only after a non-empty "Dir" reply fills the table; it lets the shutdown request
     * fall back to the first row.
     */
    private boolean availListFilled = false;
    private Color fileObjFillColor = null;
    private Color labelColumnColor = null;
    private Color valueColumnColor = null;

    /**
     * Every method after initialize reads this without checking it, so they all assume initialize
     * found a node of type 2 or 4.
     */
    public FileNode m_filenode = null;

    public int initialize() {
        TAPReturnValue[] ret_TAP = m_fmwk.getTemporary("file tree selection");
        int status;
        if(ret_TAP[0].isSuccess() == true) {
            m_filenode = (FileNode) ((TAPValue) ret_TAP[0]).getValue();
            // Only node types 2 and 4 are accepted. Any other type, or a failed lookup, returns -1
            // without calling super.initialize.
            switch(m_filenode.nodeType) {
                case 2:
                case 4:
                    fileObjNameTable = (NAStaticTable) ( (HTMLPanelImpl) this).getWidget("FILE OBJECT NAME TABLE").getComponent();
                    if(m_filenode != null) {
                        // Row 0 of the name table shows the node's closed-state icon in column 0
                        // and its display name in column 1.
                        fileObjNameTable.setItemData(0,0,new TAPValue( ((NATreeNode)m_filenode).closedImage) );
                        fileObjNameTable.setItemStringData(0,1, ((NATreeNode) m_filenode).getDisplayName());
                        fileObjNameTable.renderTable();
                        ( (Component) fileObjNameTable).repaint();
                    }
                    availList = (NATable) ( (HTMLPanelImpl) this).getWidget("VERSION TABLE").getComponent();

                    status = super.initialize();
                    break;
                default:
                    status = -1;
            }
        } else {
            status = -1;
        }
        return status;
    }

    public int readSettings() {
        String f2 = ((NATreeNode)m_filenode).getName();
        // Takes the text between the first and last backslash, so "a\b\c" gives "b". With fewer
        // than two backslashes, substring throws.
        String f = f2.substring(f2.indexOf("\\") + 1,f2.lastIndexOf("\\"));

        TAPReturnValue[] params = new TAPReturnValue[2];
        // The node type picks the listing flag: "-df" for type 4 and "-dd" for anything else.
        params[0] = new TAPReturnValue( (m_filenode.nodeType == 4) ? "-df" : "-dd");
        params[1] = new TAPReturnValue(f,null,1,16);

        // The reply comes back through provideServerResponse with sourcemethod "Dir".
        m_fmwk.messagePost("TransportInvoke","Dir\n" + XMLApplianceSOAPParser.renderSOAP("dir",params,null));
        return super.readSettings();
    }

    public int provideServerResponse(String sourcemethod, XMLApplianceSOAPParser serverResponse) {
        int status = 1;
        TAPNamedValue[][] data = serverResponse.getParamList();
        if(null != data) {
            // Status stays 1 on any success, even for other methods or an empty list. On failure
            // the server's own status is returned.
            if(((TAPReturnValue) data[0][0]).isSuccess() == true) {
                if(sourcemethod.equalsIgnoreCase("Dir")) {
                    Vector<NASFileAttributes> filelist;
                    filelist =  (Vector<NASFileAttributes>) ( (TAPValue) data[0][0]).getValue();
                    // Each element is used as a DeletedFile for the deletion fields and cast to
                    // NASFileAttributes for attributes, size and creation data.
                    Vector<DeletedFile> fileList = (Vector<DeletedFile>) ( (TAPValue) data[0][0]).getValue();
                    if( (null != fileList) && (fileList.size() != 0)) {
                        ApplianceTime at = new ApplianceTime();
                        DateFormat df = at.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.MEDIUM);
                        // One shared placeholder fills the cells for unknown times and for
                        // directory sizes.
                        TAPValue dunknown = new TAPValue(BaseCommonMethods.getString(400028));
                        for(int i = 0; i < fileList.size(); ++i) {
                            DeletedFile f = fileList.elementAt(i);

                            availList.addRow();
                            availList.setOriginalItemData(i,0,new TAPValue( ((NATreeNode)m_filenode).closedImage) );

                            if(null != f.deletedTime)
                                availList.setOriginalItemData(i,1,new TAPValue(df.format(f.deletedTime)));
                            else
                                availList.setOriginalItemData(i,1,dunknown);

                            availList.setOriginalItemData(i,2,new TAPValue(f.deletor));

                            if( (((NASFileAttributes)f).attributes & 0x10) != 0)
                                availList.setOriginalItemData(i,3,dunknown);// directories have no size
                            else {
                                availList.setOriginalItemData(i,3,new TAPValue(BaseCommonMethods.formatBytes( ((NASFileAttributes)f).size)));
                            }

                            if(null != ((NASFileAttributes)f).creationTime)
                                availList.setOriginalItemData(i,4,new TAPValue(df.format( ((NASFileAttributes)f).creationTime)));
                            else
                                availList.setOriginalItemData(i,4,dunknown);
                            availList.setOriginalItemData(i,5,new TAPValue( ((NASFileAttributes)f).creator));

                            // The sequence kept as row data is what
                            // queryPanelShutdownServerRequest later sends to identify the entry.
                            availList.setRowData(i, new TAPValue(f.sequence));
                        }
                        // Preselecting row 0 gives a recovery target even if the user never
                        // clicks.
                        availList.setSelectedRow(0);
                        availListFilled = true;
                    }
                }
            } else {
                status = ((TAPReturnValue) data[0][0]).getStatus();
            }
        } else {
            status = -1;
        }
        return status;
    }

    public int saveSettings() {
        String nodeName;
        nodeName = ((NATreeNode)m_filenode).getName();
        // Drops everything up to and including the first backslash, so "a\b\c" becomes "b\c".
        nodeName = nodeName.substring(nodeName.indexOf("\\") + 1);
        // A type-4 source yields a type-3 node and any other type yields type 1. Whatever next
        // reads "file tree selection" gets this node.
        FileNode node = new FileNode(((NAVolumeTree)((NATreeNode)m_filenode).tree), nodeName, (m_filenode.nodeType == 4) ? 3 : 1);
        m_fmwk.setTemporary(new TAPNamedValue("file tree selection",node,1));
        return super.saveSettings();
    }

    /**
     * Returns an empty string when no row is selected and the table was never filled.
     */
    public String queryPanelShutdownServerRequest() {
        StringBuffer request = new StringBuffer();

        int row = availList.getSelectedRow();
        // With no selection the first row is recovered, if the list was filled; otherwise no
        // request is built.
        if(row < 0 && availListFilled) row = 0;
        if(row >= 0) {
            XMLApplianceSOAPParser.renderSOAPHeader(request,null);
            String f2 = ((NATreeNode)m_filenode).getName();
            String f = f2.substring(f2.indexOf("\\") + 1,f2.lastIndexOf("\\"));
            TAPReturnValue[] params = new TAPReturnValue[2];
            params[0] = new TAPReturnValue(f);
            // The second parameter is the sequence stored with the chosen row, and the first is
            // the folder path cut out as in readSettings.
            params[1] = new TAPReturnValue(((TAPValue)availList.getRowData(row)).getStringValue());

            XMLApplianceSOAPParser.renderSOAPBody(request,"recover",params);
            XMLApplianceSOAPParser.renderSOAPTail(request);
        }
        return request.toString();
    }

    public int uninitialize(int flags) {
        // The superclass is torn down first, and only then are the table's child components
        // removed and the references cleared.
        int ret = super.uninitialize(flags);
        fileObjNameTable = null;
        ((Container) availList).removeAll();
        availList = null;
        fileObjFillColor = null;
        labelColumnColor = null;
        valueColumnColor = null;
        return ret;
    }
}
