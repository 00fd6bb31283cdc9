/*
 * Shows the deleted versions of the file or directory selected in the file tree and builds a
 * request that permanently deletes all of them at once. initialize reads the node from the "file
 * tree selection" temporary and binds the tables. readSettings posts a "dir" request, and
 * provideServerResponse lists the reply for display. The version table only informs the user:
 * queryPanelShutdownServerRequest ignores its rows and selection and always builds a "purge"
 * request for the node's path.
 */
package com.valrotec.client;

import java.awt.Color;
import java.text.DateFormat;
import java.util.Vector;

/**
 * HTMLDialogImpl_PurgeAll class is the HTMLDialogImplementation class for
 * the permanent delete of all deleted versions of a file.
 */
public class HTMLDialogImpl_PurgeAll extends HTMLPanelImpl implements BaseConstants {
  // data members
  private NAStaticTable
      fileObjNameTable = null;
  private NATable availList = null;                 // version list table
  
  private Color
                fileObjFillColor = null,
                labelColumnColor = null,
                valueColumnColor = null;
  public FileNode
                m_filenode = null;
  
  public int
    initialize()
  {
    TAPReturnValue[] retvals = m_fmwk.getTemporary("file tree selection");
    if (retvals[0].isSuccess())
    {
      m_filenode = ((FileNode)((TAPValue)retvals[0]).getValue());
      
      // Node types 2 and 4 are accepted; anything else, or a failed temporary lookup, returns -1
      // and skips the superclass initialize.
      switch (m_filenode.nodeType)
      {
        case 2:
        case 4:
          fileObjNameTable = (NAStaticTable)getWidget("FILE OBJECT NAME TABLE").getComponent();
          if (m_filenode != null)
          {
            fileObjNameTable.setItemData(0, 0, new TAPValue(m_filenode.closedImage));
            fileObjNameTable.setItemData(0, 1, new TAPValue(m_filenode.getDisplayName()));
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
    // The flag is "-df" for type 4 and "-dd" otherwise. The path is the part of the name between
    // its first and last backslash, so the name needs at least two backslashes.
    TAPReturnValue[] tapDir = {
        new TAPReturnValue((m_filenode.nodeType == 4) ? "-df" :
                                                        "-dd"),
        new TAPReturnValue(dirName.substring(dirName.indexOf("\\")+1,
                                             dirName.lastIndexOf("\\")),
                           null,
                           1,
                           16)
    };

    /*sending dir request*/
    m_fmwk.messagePost("TransportInvoke", "Dir\n" + XMLApplianceSOAPParser.renderSOAP("dir", tapDir, null));
    
    return super.readSettings();
  }

  public int provideServerResponse(String cmd, XMLApplianceSOAPParser responseParser)
  {
    TAPNamedValue[][] retvals = responseParser.getParamList();
    int retval = 1;

    // Returns -1 without a parameter list and the first value's status when it failed. Otherwise
    // it returns 1, including for commands other than Dir.
    if (null == retvals)
    {
      return -1;
    }
    else if (!retvals[0][0].isSuccess())
    {
      retval = retvals[0][0].getStatus();
    }
    else if(cmd.equalsIgnoreCase("Dir")){
      Vector<DeletedFile> filevec = (Vector<DeletedFile>)retvals[0][0].getValue();


      filevec = (Vector<DeletedFile>)retvals[0][0].getValue();
      if(null != filevec && filevec.size() != 0){
      ApplianceTime at = new ApplianceTime();
      DateFormat df = at.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);

      TAPValue hyphen = new TAPValue(BaseCommonMethods.getString(400028));

      // Each deleted version fills one row: icon, deleted time, deletor, size, creation time and
      // creator. Resource 400028 text appears where a time is missing. Row indices start at 0, so
      // the table must be empty beforehand.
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

        // Bit 0x10 of attributes replaces the byte count with the placeholder text.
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

      availList.setSelectedRow(0);
      }}

    return retval;
  }

  
  public String
    queryPanelShutdownServerRequest()
  {
    StringBuffer sb = new StringBuffer();
    
    // The request is built even when no versions were listed, since nothing here checks the table.
    XMLApplianceSOAPParser.renderSOAPHeader(sb, null);
      
      String dirName = m_filenode.getName();
      // -1 as the version selects every deleted version
      TAPReturnValue[] tapFilePartner = {
          new TAPReturnValue(dirName.substring(dirName.indexOf("\\")+1, dirName.lastIndexOf("\\"))),
          new TAPReturnValue(Integer.toString(-1))
      };
      XMLApplianceSOAPParser.renderSOAPBody(sb, "purge", tapFilePartner);
      
      XMLApplianceSOAPParser.renderSOAPTail(sb);
    
    return sb.toString();
  }

  public int
    uninitialize(int state)
  {
    int retval = super.uninitialize(state);
    
    fileObjNameTable = null;
    
    // Emptying the table lets the next opening start its row indices at 0 again.
    availList.removeAll();
    availList = null;
    
    // colors
    fileObjFillColor = null;
    labelColumnColor = null;
    valueColumnColor = null;
        
    return retval;
  }
}
