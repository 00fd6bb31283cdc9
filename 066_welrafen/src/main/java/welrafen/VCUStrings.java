/*
 * Holds the default English labels, tooltips and messages for the volume copy upgrade screens as
 * key/text pairs that ResourceBundle reads through getContents, making it the root bundle that the
 * locale-suffixed VCUStrings_xx tables fall back to for keys they lack.
 */
package welrafen;

import java.util.ListResourceBundle;

/**
 * With no locale suffix, ResourceBundle.getBundle picks this class when no suffixed class matches
 * the requested or default locale.
 */
public class VCUStrings extends ListResourceBundle {

  /**
   * Bundle classes are instantiated reflectively, so this public no-argument constructor must
   * stay; without it, loading the bundle fails.
   */
  public VCUStrings ()  {}

  /**
   * ListResourceBundle calls this on the first key lookup and caches the pairs in a map, so later
   * lookups on the same instance never call it again; if two rows share a key, the later row's
   * text wins.
   */
  public Object[][] getContents ()  {
    return contents;
  }

  /**
   * Each row is {key, text}. A null key or value throws NullPointerException when the table is
   * loaded, and getString throws MissingResourceException for a key absent here. In Java source
   * "\\" is one backslash, so createLogTip shows volume:\errors.out.
   */
  static final private Object[][] contents = {
      {"vcuTitle",        "Volume Copy Upgrade"},        
      {"chooseAction", "Choose VCU action"},   

      {"sourceVolume",    "Source Volume:"},         
      {"targetPool",        "Target Pool:"},
      {"volumeState",    "Volume State:"},        
      {"volStateTip",        "If volume is mounted"},
      {"volUsedSpace",    "Used Space:"},
      {"volUsedSpaceTip",    "Volume's used space (not including salvagable space)"},
      {"poolState",        "Pool State:"},
      {"poolStateTip",    "Pool's state"},
      {"poolFreeSpace",    "Free Space:"},
      {"poolFreeSpaceTip",    "Pool's free space (including salvagable space)"},
      {"createLogString","Create error log file"},
      {"createLogTip","Record erros in volume:\\errors.out"},
      {"modifyDSString","Rename volume's eDirectory object"},
      {"modifyDSTip","Try to rename volume's default eDirectory object"},
      {"deleteVolString","Delete old volume when copy is finished"},
      {"deleteVolTip","Delete old volume automatically when copy is finished"},

      {"volumeType",        "Volume Type:"},
      {"volumeTypeTip",        "Volume's type"},

      {"copy",            "Copy"},
      {"copyTip",            "Copy data from source volume to a new NSS volume in target pool"},

      {"newVolName",        "Delete Volume:"},           // new volume's name
      {"newVolNameTip",        "The volume VCU created and copied files to"},

      {"oldVolName",        "Restore Volume:"},            // old volume's name
      {"oldVolNameTip",        "The volume VCU copied files from (xxx_old)"},

      {"restore",        "Restore"},
      {"restoreTip",        "Delete seleted volume and restore another volume to have deleted volume's name"},

      {"adminRoot",        "Admin Volume Root Directory:"},
      {"time",        "Time:"},
      {"start",        "Start"},
      {"stop",        "Stop"},

      {"refresh",        "Refresh"},
      {"refreshTip","Refresh volume and pool list"},
      {"selectString"     ,"Please Select"},
      {"vcuError"        , "VCU Error"},
      {"invalidXMLMsg"     ,"Invalid XML message"},
      {"upgradeStatus"   , "Copy   Upgrade   Status"},
      {"name"            , "Name:"},
      {"directory"       , "Parent Directory:"},
      {"dirDepth"        , "Directory Depth:"},
      {"size"            , "Size (Bytes):"},
      {"numDirs"         , "Moved Directories:"},
      {"numFiles"        , "Moved Files:"},
      {"totalErrors"      , "Total Errors:"},
      {"byteString"      , " Bytes"}
   };
}
