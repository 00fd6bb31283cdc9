/*
 * Renames the file selected in the file tree. readSettings fills the old-name field with the
 * node's full path and the new-name field with its file part, and validateState checks both
 * entries. queryPanelShutdownServerRequest sends a "rename" request with the old and new paths. On
 * success, providePanelShutdownServerResponse stores a node for the renamed file back into "file
 * tree selection". queryStatusResponse turns negative codes into message strings; filenode is set
 * only in readSettings, so that must run before a successful response is handled.
 */
package com.valrotec.client;

import java.util.Vector;

/**
 * HTMLDialogImpl_RenameFile class is the HTMLDialogImplementation class for
 * the rename file function class.
 */
public class HTMLDialogImpl_RenameFile extends HTMLPanelImpl implements BaseConstants
{
  // data members
  private HTMLWidgetContainer
                awsFileNameOld,
                awsFileNameNew;
  private FileNode
                filenode = null;


  public int
    initialize()
  {
    awsFileNameOld = getWidget("RENAME OLD FILE NAME");
    awsFileNameNew = getWidget("RENAME NEW FILE NAME");
    
    return super.initialize();
  }

  
  public int
    validateState()
  {
    String oldFile = awsFileNameOld.getStringData();
    String newName = awsFileNameNew.getStringData();
    
    if (null == oldFile || oldFile.length() <= 0)
    {
      // An empty or null old name gives -200029 and an empty new name gives -200030, both before
      // any length or duplicate check.
      return -200029;
    }
    else if (null == newName || newName.length() <= 0)
    {
      return -200030;
    }
    else
    {
      ParsedFilePath pfp = new ParsedFilePath(oldFile);
      
      // The old path without its file name plus the new name must fit in 255 characters. For a
      // 40-character path whose file name is 10 characters, a 226-character new name gives 256 and
      // fails with -200044.
      if ((oldFile.length()-pfp.getFileName().length()) + newName.length() > 255)
      {
        return -200044;
      }
      
      // When the framework holds the names in the selected directory, a case-insensitive match
      // with any of them rejects the name with -125.
      TAPReturnValue[] retvals = m_fmwk.getTemporary("file tree selected dir");
      if (retvals[0].isSuccessNotEmpty())
      {
        Vector<String> oldNames = (Vector<String>)((TAPValue)retvals[0]).getValue();
        
        for (int i = 0; i < oldNames.size(); i++)
        {
          if (newName.equalsIgnoreCase(oldNames.elementAt(i)))
          {
            return -125;
          }
        }
      }
    }
    
    return super.validateState();
  }

  
  public String
    queryPanelShutdownServerRequest()
  {
    String oldFile = awsFileNameOld.getStringData();
    String newName = awsFileNameNew.getStringData();
    
    // The directory is everything before the last backslash; with none, or one at index 0, the
    // whole old path is used. For "C:\dir\a.txt" pos is 6 and the directory is "C:\dir".
    int pos = oldFile.lastIndexOf("\\");
    if (pos <= 0) pos = oldFile.length();
    
    ParsedFilePath pfpNew = new ParsedFilePath(1,
                                               oldFile.substring(0, pos),
                                               null,
                                               newName);
    
    TAPReturnValue[] rename = {
      new TAPReturnValue(oldFile, null, 1, 16),
      new TAPReturnValue(pfpNew.getFullPath(), null, 1, 16)
    };
  
    return XMLApplianceSOAPParser.renderSOAP("rename", rename, null);
  }

  
  public int
    providePanelShutdownServerResponse(XMLApplianceSOAPParser responseParser)
  {
    TAPNamedValue[][] retvals = responseParser.getParamList();
    int retval = -1;

    if (null != retvals)
    {
      retval = retvals[0][0].getStatus();
      if (retvals[0][0].isSuccess())
      {
        String newName = awsFileNameNew.getStringData();
        String oldFile = awsFileNameOld.getStringData();
        
        // Here pos is not clamped, so the new node's path keeps the old text up to and including
        // the last backslash, then adds the new name and a trailing backslash. With no backslash
        // the path is just the new name plus a backslash.
        int pos = oldFile.lastIndexOf("\\");

        FileNode fn = new FileNode((NAVolumeTree)filenode.tree,
                                   oldFile.substring(0, pos+1) + newName + "\\",
                                   newName,
                                   filenode.nodeType);
        
        // Replacing the selection lets later dialogs work on the renamed node.
        m_fmwk.setTemporary(new TAPNamedValue("file tree selection", fn, 1));
      }
    }
    
    return retval;
  }


  public int
    readSettings()
  {
    TAPReturnValue[] retvals = m_fmwk.getTemporary("file tree selection");
    
    if (retvals[0].isSuccess())
    {
      filenode = ((FileNode)((TAPValue)retvals[0]).getValue());
      String tmp = filenode.getName();
      ParsedFilePath pfp = new ParsedFilePath(tmp);
      awsFileNameOld.setStringData(pfp.getFullPath());
      awsFileNameNew.setStringData(pfp.getFile());
    }
    
    return super.readSettings();
  }

  
  public String
    queryStatusResponse(int status)
  {
    if (0 > status)
    {
      String prefix = "";
      String button = "";
      String dlgText = "";
      String message = null;

      // Each message is prefix, text and button string concatenated. -200029 has no case of its
      // own and so reports as an unknown rename error.
      switch (status)
      {
        case -200044:
          prefix = ":alert;";
          dlgText = BaseCommonMethods.getString(status);
          break;
        case -200030:
          prefix = ":renamedest;";
          dlgText = awsFileNameOld.getStringData();
          button = BaseCommonMethods.buttonString(11);
          break;
        // The duplicate-name message repeats the new-path computation of the shutdown request and
        // joins the old and new paths with a semicolon.
        case -125:
          {
            String oldFile = awsFileNameOld.getStringData();
            String newName = awsFileNameNew.getStringData();
            
            int pos = oldFile.lastIndexOf("\\");
            if (pos <= 0) pos = oldFile.length();
            
            ParsedFilePath pfpNew = new ParsedFilePath(1,
                                                       oldFile.substring(0, pos),
                                                       null,
                                                       newName);
            
            prefix = ":renamefile;";
            dlgText = oldFile + ";" + pfpNew.getFullPath();
            button = BaseCommonMethods.buttonString(11);
          }
          break;
        default:
          prefix = ":alert;";
          dlgText = "Unknown Rename Error: " + status;
          break;
      }
      
      message = prefix + dlgText + button;

      return message;
    }
    
    // Zero and positive statuses produce no message.
    return null;
  }
}
