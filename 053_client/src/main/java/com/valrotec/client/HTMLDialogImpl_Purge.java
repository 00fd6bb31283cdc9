/*
 * Shows the deleted versions of the file or directory picked in the file tree and builds a request
 * to permanently delete one of them. initialize takes the node from the framework's "file tree
 * selection" temporary and binds the two tables. readSettings posts a "dir" request, and
 * provideServerResponse fills the version table from the reply. queryPanelShutdownServerRequest
 * turns the chosen row into a "purge" request. versionCount is set when rows are filled and
 * cleared in uninitialize; the request is only built when it is above zero, so the reply must have
 * arrived first.
 */
package com.valrotec.client;

import java.awt.Color;
import java.text.DateFormat;
import java.util.Vector;

/**
 * HTMLDialogImpl_Purge class is the HTMLDialogImplementation class for
 * the permanent delete file function class.
 */
public class HTMLDialogImpl_Purge extends HTMLPanelImpl implements BaseConstants {
  // data members
  private NAStaticTable
      fileObjNameTable = null;
  private NATable
      availList = null;                 // version list table
  
  private Color
                fileObjFillColor = null,
                labelColumnColor = null,
                valueColumnColor = null;
  public FileNode
                m_filenode = null;
  private int
                versionCount = 0;               // rows added to the version table
  
  public int
    initialize()
  {
    TAPReturnValue[] retvals = m_fmwk.getTemporary("file tree selection");
    if (retvals[0].isSuccess())
    {
      m_filenode = ((FileNode)((TAPValue)retvals[0]).getValue());
      
      // Only node types 2 and 4 open the dialog; any other type, or a failed lookup, returns -1
      // before the superclass initializes.
      switch (m_filenode.nodeType)
      {
        case 2:
        case 4:
          fileObjNameTable = (NAStaticTable)getWidget("FILE OBJECT NAME TABLE").getComponent();
          if (m_filenode != null)
          {
            fileObjNameTable.setItemData(0, 0, new TAPValue(m_filenode.closedImage));
            fileObjNameTable.setItemStringData(0, 1, m_filenode.getDisplayName());
            fileObjNameTable.renderTable();
            fileObjNameTable.repaint();
          }
          
          availList = (NATable)getWidget("VERSION TABLE").getComponent();
          
          break;
        default:
          return -1;
      }
    }
    else
    {
      return -1;
    }
    return super.initialize();
  }
  

  public int
    readSettings()
  {
    String dirName = m_filenode.getName();
    // Type 4 sends "-df", every other accepted type "-dd". The path is the text between the first
    // and last backslash, so "V\docs\a.txt\" sends "docs\a.txt". The name needs at least two
    // backslashes for these substring bounds to hold.
    TAPReturnValue[] tapDir = {
        new TAPReturnValue((m_filenode.nodeType == 4) ? "-df" :
                                                        "-dd"),
        new TAPReturnValue(dirName.substring(dirName.indexOf("\\")+1,
                                             dirName.lastIndexOf("\\")), null, 1, 16)
    };

    /*sending dir request*/
    m_fmwk.messagePost("TransportInvoke", "Dir\n" + XMLApplianceSOAPParser.renderSOAP("dir", tapDir, null));
    
    return super.readSettings();
  }

  public int
    provideServerResponse(String cmd, XMLApplianceSOAPParser responseParser)
  {
    TAPNamedValue[][] retvals = responseParser.getParamList();
    int retval = 1;

    // A missing parameter list gives -1, and a failed first value gives its status. A successful
    // reply to any other command leaves 1.
    if (null == retvals)
    {
      return -1;
    }
    else if (!retvals[0][0].isSuccess())
    {
      retval = retvals[0][0].getStatus();
    }
    else if (cmd.equalsIgnoreCase("Dir")) {
      Vector<DeletedFile> filevec = (Vector)retvals[0][0].getValue();
      if (null != filevec && filevec.size() != 0) {
        ApplianceTime at = new ApplianceTime();
        DateFormat df = at.getDateTimeInstance(DateFormat.MEDIUM,
            DateFormat.MEDIUM);
  
        TAPValue hyphen = new TAPValue(BaseCommonMethods.getString(400028));
  
        // Rows are written by index from 0 after each addRow, which presumes the table starts
        // empty, as uninitialize leaves it. Missing times use the text of resource 400028.
        for (int idx = 0; idx < filevec.size(); idx++) {
          DeletedFile deletedFile = filevec.elementAt(idx);
  
          availList.addRow();
  
          availList.setOriginalItemData(idx, 0, new TAPValue(m_filenode.closedImage));
  
          if (null != deletedFile.deletedTime) {
            availList.setOriginalItemData(idx, 1, new TAPValue(df.format(deletedFile.deletedTime)));
          }
          else {
            availList.setOriginalItemData(idx, 1, hyphen);
          }
  
          availList.setOriginalItemData(idx, 2, new TAPValue(deletedFile.deletor));
  
          // When bit 0x10 of attributes is set, the size column shows the placeholder instead of a
          // formatted byte count.
          if ((deletedFile.attributes & 0x10) != 0) {
            availList.setOriginalItemData(idx, 3, hyphen);
          }
          else {
            availList.setOriginalItemData(idx, 3, new TAPValue(BaseCommonMethods.formatBytes(deletedFile.size)));
          }
  
          if (null != deletedFile.creationTime) {
            availList.setOriginalItemData(idx, 4, new TAPValue(df.format(deletedFile.creationTime)));
          }
          else {
            availList.setOriginalItemData(idx, 4, hyphen);
          }
  
          availList.setOriginalItemData(idx, 5, new TAPValue(deletedFile.creator));
  
          //for record-keeping, not visual
          availList.setRowData(idx, new TAPValue(deletedFile.sequence));
        }
  
        // versionCount records how many rows the shutdown request may address.
        availList.setSelectedRow(0);
        versionCount = filevec.size();
      }
    }
    return retval;
  }

  
  public String
    queryPanelShutdownServerRequest()
  {
    StringBuffer sb = new StringBuffer();
    // With no selection, row 0 is used; nothing is sent when the table holds no versions.
    int row = availList.getSelectedRow();
    if (row < 0) row = 0;
    
    if (row >= 0 && row < versionCount)
    {
      XMLApplianceSOAPParser.renderSOAPHeader(sb, null);
      
      String dirName = m_filenode.getName();
      // The second argument is the sequence number stored as row data, not a displayed column, so
      // the server learns which deleted version to drop.
      TAPReturnValue[] tapFilePartner = {
          new TAPReturnValue(dirName.substring(dirName.indexOf("\\")+1, dirName.lastIndexOf("\\"))),
          new TAPReturnValue(((TAPValue)availList.getRowData(row)).getStringValue())
      };
      XMLApplianceSOAPParser.renderSOAPBody(sb, "purge", tapFilePartner);
      
      XMLApplianceSOAPParser.renderSOAPTail(sb);
    }
    
    return sb.toString();
  }

  public int
    uninitialize(int state)
  {
    // The superclass shuts down first. Clearing the table and versionCount afterwards means a
    // reopened dialog neither shows old rows nor purges by a stale count.
    int retval = super.uninitialize(state);
    
    fileObjNameTable = null;
    
    availList.removeAll();
    availList = null;
    versionCount = 0;
    
    // colors
    fileObjFillColor = null;
    labelColumnColor = null;
    valueColumnColor = null;
        
    return retval;
  }
}
