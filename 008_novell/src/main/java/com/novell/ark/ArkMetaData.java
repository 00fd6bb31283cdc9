/*
 * Loads an object's access rights, owner ids and timestamps from a line-based UTF-8 metadata file,
 * and renders parts of that data as XML fragments. The two-argument constructor finds the file
 * under the given directory and reads it with ArkManager.readUTF8LineForward. It routes each line
 * by its text prefix into scalar fields or into the trustees and visibilityList lists. Rights are
 * bit masks: checkRightsTags turns a tag name into a bit, and getRightsXMLString turns set bits
 * back into tags. The XML getters read only fields the constructor filled, so unset strings appear
 * as the text null.
 */
package com.novell.ark;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

//////////////////////////////////////////////////////////////////////////////////
//
//  Metadata of an Ark object, read line by line from its metadata file
//
class ArkMetaData
{
   /**
    * Decimal value from the file size line; stays 0 when that line is absent.
    */
   long                 fileSize;

   /**
    * Time strings are kept exactly as they follow their tag, with no parsing.
    */
   String               modifiedTime;
   String               createdTime;
   /**
    * ID fields hold the GUID_ENTRY_SIZE characters after the tag. They hold MD_INVALID_GUID when
    * the line is too short to carry both an id and a name.
    */
   String               modifierID;
   String               modifierName;
   String               creatorID;
   String               creatorName;
   /**
    * Mask of rights allowed to pass down. The file-reading constructor starts it at
    * AUTHORIZE_ALL_RIGHTS; the empty constructor leaves it at 0.
    */
   int                  inheritedRightsFilter;
   /**
    * Only the ATTR_READ_ONLY bit is interpreted, by getAttributesXMLString.
    */
   long                 attributes;

   /**
    * Holds one ArkTrustee per well-formed trustee line, in file order. visibilityList holds the
    * raw text after each visibility entry tag.
    */
   ArrayList            trustees = new ArrayList();
   ArrayList            visibilityList = new ArrayList();

   // Metadata Strings
   //
   static final String  MD_TRUSTEE = "trustee:";
   static final String  MD_RIGHTS = "rights:";
   static final String  MD_NAME = "name:";
   static final String  MD_IRF = "IRF:";
   static final String  MD_MODIFIED_TIME = "modified time:";
   static final String  MD_CREATED_TIME = "created time:";
   static final String  MD_CREATOR = "creator:";
   static final String  MD_MODIFIER = "modifier:";
   static final String  MD_FILE_SIZE = "file size:";
   static final String  MD_ATTRIBUTES = "attributes:";
   static final String  MD_VISIBILITY_ENTRY = "visibility entry:";

   /**
    * Prefix lengths are cached for the line matching below. Each test checks the length first,
    * which keeps substring from throwing on lines shorter than the tag.
    */
   static final int     mdTrusteeLen = MD_TRUSTEE.length();
   static final int     mdRightsLen = MD_RIGHTS.length();
   static final int     mdNameLen = MD_NAME.length();
   static final int     mdIrfLen = MD_IRF.length();
   static final int     mdModifiedTimeLen = MD_MODIFIED_TIME.length();
   static final int     mdCreatedTimeLen = MD_CREATED_TIME.length();
   static final int     mdCreatorLen = MD_CREATOR.length();
   static final int     mdModifierLen = MD_MODIFIER.length();
   static final int     mdFileSizeLen = MD_FILE_SIZE.length();
   static final int     mdAttributesLen = MD_ATTRIBUTES.length();
   static final int     mdVisibilityEntryLen = MD_VISIBILITY_ENTRY.length();

   /**
    * Width of the id field in creator, modifier and trustee lines. One separator character follows
    * it before the next tag, which is why the offsets below add 1.
    */
   static int           GUID_ENTRY_SIZE = 37;
   static final String  MD_INVALID_GUID = "00000000-0000-0000-00-00-000000000000";

   /**
    * File name read when the constructor's archive flag is false; otherwise the file named m is
    * read.
    */
   static final String  METADATA_NAME = "ark_!0metadata0!_.ark";

   // Attributes
   //
   static final int     ATTR_READ_ONLY = 0x00000001;

   // Rights
   //
   static final int     AUTHORIZE_READ_CONTENTS = 0x00000001;
   static final int     AUTHORIZE_WRITE_CONTENTS = 0x00000002;
   static final int     AUTHORIZE_CREATE_ENTRY = 0x00000008;
   static final int     AUTHORIZE_DELETE_ENTRY = 0x00000010;
   static final int     AUTHORIZE_ACCESS_CONTROL = 0x00000020;
   static final int     AUTHORIZE_SEE_FILES = 0x00000040;
   static final int     AUTHORIZE_MODIFY_METADATA = 0x00000080;
   static final int     AUTHORIZE_SUPERVISOR = 0x00000100;
   static final int     zAUTHORIZE_SALVAGE = 0x00000200;
   static final int     zAUTHORIZE_SECURE = 0x00008000;

   /**
    * OR of the eight rights from read through supervisor: 0x1 + 0x2 + 0x8 + 0x10 + 0x20 + 0x40 +
    * 0x80 + 0x100 = 0x1FB. Salvage and secure are left out.
    */
   static final int     AUTHORIZE_ALL_RIGHTS = 0x000001FB;

   ////////////////////////////////////////////////////////////////////////////
   public ArkMetaData()
   {
   }

   ////////////////////////////////////////////////////////////////////////////
   public ArkMetaData(String name, boolean archive)
   {
      String metadataFile;

      // Set before the file check, so an object whose metadata file is missing still passes all
      // eight rights through its filter.
      inheritedRightsFilter = AUTHORIZE_ALL_RIGHTS;
      
      if (archive)
         metadataFile = name + File.separator + "m";
      else
         metadataFile = name + File.separator + METADATA_NAME;
      File md = new File(metadataFile);
      // A missing file is not an error; the object keeps defaults of 0, null and empty lists.
      if (!md.exists())
         return;
      FileInputStream fis;
      FileChannel fc;
      try
      {
         fis = new FileInputStream(md);
         fc = fis.getChannel();
      }
      catch (FileNotFoundException fnfE)
      {
         // An open failure is logged at level 2, and the object keeps its defaults.
         ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2,
                               "Unable to open metadata file. " + fnfE);
         fnfE.printStackTrace();
         return;
      }
      // The 4096-byte buffer and the channel are passed to every readUTF8LineForward call;
      // firstTime is true only for the first call.
      byte[] eight_byte_array = new byte[4096];
      ByteBuffer ff = ByteBuffer.wrap(eight_byte_array);
      String mdEntry;
      boolean firstTime = true;
      try
      {
         // Reading stops when the reader returns null. Each line goes to the first tag that
         // matches its prefix exactly. A non-numeric file size, attributes, rights or IRF value
         // throws NumberFormatException out of the constructor.
         while ((mdEntry = ArkManager.readUTF8LineForward(fc, ff, firstTime)) != null)
         {
            firstTime = false;
            int mdEntryLen = mdEntry.length();
            if ((mdEntryLen >= mdModifiedTimeLen) && mdEntry.substring(0, mdModifiedTimeLen).equals(ArkMetaData.MD_MODIFIED_TIME))
               modifiedTime = mdEntry.substring(mdModifiedTimeLen);
            else if ((mdEntryLen >= mdCreatedTimeLen) && (mdEntry.substring(0, mdCreatedTimeLen).equals(ArkMetaData.MD_CREATED_TIME)))
               createdTime = mdEntry.substring(mdCreatedTimeLen);
            else if ((mdEntryLen >= mdFileSizeLen) && (mdEntry.substring(0, mdFileSizeLen).equals(ArkMetaData.MD_FILE_SIZE)))
               fileSize = Long.parseLong(mdEntry.substring(mdFileSizeLen));
            else if ((mdEntryLen >= mdCreatorLen) && (mdEntry.substring(0, mdCreatorLen).equals(ArkMetaData.MD_CREATOR)))
            {
               // Creator line layout: the 8-character tag, the 37-character id, one separator,
               // then name: and the name, so the name tag starts at 8 + 37 + 1 = 46. A line of 46
               // characters or fewer gets the invalid id and an empty name.
               if (mdEntry.length() > (mdCreatorLen + GUID_ENTRY_SIZE + 1))
               {
                  int creatorNameOffset = mdCreatorLen + GUID_ENTRY_SIZE + 1;
                  if (!mdEntry.substring(creatorNameOffset, creatorNameOffset + mdNameLen).equals(MD_NAME))
                    ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2,
                                           "Bad creator line in metadata file=" + mdEntry);
                  else
                  {
                     creatorID = mdEntry.substring(mdCreatorLen, mdCreatorLen + GUID_ENTRY_SIZE);
                     // The name is taken after the first name: in the line, which in a well-formed
                     // line is the one at creatorNameOffset.
                     creatorName = mdEntry.substring(mdEntry.indexOf(ArkMetaData.MD_NAME) + mdNameLen);
                  }
               }
               else
               {
                  creatorID = MD_INVALID_GUID;
                  creatorName = "";
               }
            }
            else if ((mdEntryLen >= mdModifierLen) && (mdEntry.substring(0, mdModifierLen).equals(ArkMetaData.MD_MODIFIER)))
            {
               // Same layout as the creator line but with the 9-character modifier tag, so the
               // name tag starts at 9 + 37 + 1 = 47.
               if (mdEntry.length() > (mdModifierLen + GUID_ENTRY_SIZE + 1))
               {
                  int creatorNameOffset = mdModifierLen + GUID_ENTRY_SIZE + 1;
                  if (!mdEntry.substring(creatorNameOffset, creatorNameOffset + mdNameLen).equals(MD_NAME))
                    ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2,
                                           "Bad modifier line in metadata file=" + mdEntry);
                  else
                  {
                     modifierID = mdEntry.substring(mdModifierLen, mdModifierLen + GUID_ENTRY_SIZE);
                     modifierName = mdEntry.substring(mdEntry.indexOf(ArkMetaData.MD_NAME) + mdNameLen);
                  }
               }
               else
               {
                  modifierID = MD_INVALID_GUID;
                  modifierName = "";
               }
            }
            else if ((mdEntryLen >= mdAttributesLen) && (mdEntry.substring(0, mdAttributesLen).equals(ArkMetaData.MD_ATTRIBUTES)))
            {
               attributes = Long.parseLong(mdEntry.substring(mdAttributesLen));
            }
            else if ((mdEntryLen >= mdTrusteeLen) && (mdEntry.substring(0, mdTrusteeLen).equals(ArkMetaData.MD_TRUSTEE)))
            {
               // Trustee layout: tag, 37-character id, separator, rights:, two characters, hex
               // digits, one character, name:, then the name. With a line ending " rights:0x1fb
               // name:bob", rights: sits at 46, the digits at 55 to 57 and name: at 59. That gives
               // the hex text 1fb, which parses to 507, and the name bob.
               int rightsStartIndex = mdTrusteeLen + GUID_ENTRY_SIZE + 1;
               // A malformed trustee line is logged and adds no entry.
               if (!mdEntry.substring(rightsStartIndex, rightsStartIndex + mdRightsLen).equals(ArkMetaData.MD_RIGHTS))
                 ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2,
                                        "Bad trustee line in metadata file=" + mdEntry);
               else
               {
                  String tID = mdEntry.substring(mdTrusteeLen, mdTrusteeLen + GUID_ENTRY_SIZE);
                  String rights;
                  int rightsInt = 0;
                  int nameOffset = mdEntry.indexOf(ArkMetaData.MD_NAME);
                  rights = mdEntry.substring(rightsStartIndex + mdRightsLen + 2, nameOffset - 1);
                  rightsInt = Integer.parseInt(rights, 16);

                  String tName = mdEntry.substring(nameOffset + mdNameLen);

                  ArkTrustee tE = new ArkTrustee(tID, rightsInt, tName);
                  trustees.add(tE);
               }
            }
            else if ((mdEntryLen >= mdIrfLen) && (mdEntry.substring(0, mdIrfLen).equals(ArkMetaData.MD_IRF)))
            {
               // Skips the tag plus two more characters, then parses hex; the result replaces the
               // all-rights default.
               inheritedRightsFilter = Integer.parseInt(mdEntry.substring(mdIrfLen + 2), 16);
            }
            else if ((mdEntryLen >= mdVisibilityEntryLen) && (mdEntry.substring(0, mdVisibilityEntryLen).equals(ArkMetaData.MD_VISIBILITY_ENTRY)))
            {
               visibilityList.add(mdEntry.substring(mdVisibilityEntryLen));
            }
            else
            {
               // Unrecognised lines are logged and ignored, and reading goes on with the next
               // line.
               ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2,
                                      "Unknown line in metadata file=" + mdEntry);
            }
         }
      }
      catch (IOException ie) {}

      // Reached after a normal end or after an IOException, which silently stops reading and keeps
      // whatever fields were already set.
      try { fc.close(); }
      catch (IOException ie) {}
   }

   ////////////////////////////////////////////////////////////////////////////
   //
   // Adds the right named by a rights tag to currentRights. The salvage and
   // secure rights are not handled here.
   //
   static int checkRightsTags(String rightsEntry, int currentRights)
   {
      // Matching is exact and case-sensitive, and an unknown tag returns currentRights unchanged.
      // Example: "write" with currentRights 0x1 returns 0x3.
      if (rightsEntry.equals("read"))
         currentRights |= ArkMetaData.AUTHORIZE_READ_CONTENTS;
      else if (rightsEntry.equals("write"))
         currentRights |= ArkMetaData.AUTHORIZE_WRITE_CONTENTS;
      else if (rightsEntry.equals("create"))
         currentRights |= ArkMetaData.AUTHORIZE_CREATE_ENTRY;
      else if (rightsEntry.equals("erase"))
         currentRights |= ArkMetaData.AUTHORIZE_DELETE_ENTRY;
      else if (rightsEntry.equals("accessControl"))
         currentRights |= ArkMetaData.AUTHORIZE_ACCESS_CONTROL;
      else if (rightsEntry.equals("fileScan"))
         currentRights |= ArkMetaData.AUTHORIZE_SEE_FILES;
      else if (rightsEntry.equals("modify"))
         currentRights |= ArkMetaData.AUTHORIZE_MODIFY_METADATA;
      else if (rightsEntry.equals("supervisor"))
         currentRights |= ArkMetaData.AUTHORIZE_SUPERVISOR;

      return currentRights;
   }

   ////////////////////////////////////////////////////////////////////////////
   String getAttributesXMLString()
   {
      StringBuffer attributesXML = new StringBuffer();
      attributesXML.append("<attributes>");

      // When the read-only bit is clear, the result is an empty <attributes></attributes> element.
      if ((attributes & ATTR_READ_ONLY) != 0)
      {
         attributesXML.append("<readOnly enabled=\"yes\"/>");
      }
      attributesXML.append("</attributes>");
      return attributesXML.toString();
   }

   String getTimeXMLString()
   {
      // Unset time fields appear as the text null.
      return "<timeInfo><createTime>" + createdTime + "</createTime>" +
             "<modifiedTime>" + modifiedTime + "</modifiedTime></timeInfo>";
   }

   String getIDXMLString()
   {
      // Names are inserted as read from the creator and modifier lines, or as empty strings for
      // short lines.
      return "<idInfo><creator>" + creatorName + "</creator>" +
             "<modifier>" + modifierName + "</modifier></idInfo>";
   }

   /**
    * Emits one empty element per set bit, in a fixed order, including salvage and secure, which
    * checkRightsTags never sets. Example: rights 0x3 with tag rights gives
    * <rights><read/><write/></rights>. Bits with no constant are ignored.
    */
   String getRightsXMLString(int rights, String tagName)
   {
      StringBuffer rightsXML = new StringBuffer();

      rightsXML.append("<" + tagName + ">");
      if ((rights & ArkMetaData.AUTHORIZE_READ_CONTENTS) != 0)
         rightsXML.append("<read/>");

      if ((rights & ArkMetaData.AUTHORIZE_WRITE_CONTENTS) != 0)
         rightsXML.append("<write/>");

      if ((rights & ArkMetaData.AUTHORIZE_CREATE_ENTRY) != 0)
         rightsXML.append("<create/>");

      if ((rights & ArkMetaData.AUTHORIZE_DELETE_ENTRY) != 0)
         rightsXML.append("<erase/>");

      if ((rights & ArkMetaData.AUTHORIZE_ACCESS_CONTROL) != 0)
         rightsXML.append("<accessControl/>");

      if ((rights & ArkMetaData.AUTHORIZE_SEE_FILES) != 0)
         rightsXML.append("<fileScan/>");

      if ((rights & ArkMetaData.AUTHORIZE_MODIFY_METADATA) != 0)
         rightsXML.append("<modify/>");

      if ((rights & ArkMetaData.AUTHORIZE_SUPERVISOR) != 0)
         rightsXML.append("<supervisor/>");

      if ((rights & ArkMetaData.zAUTHORIZE_SALVAGE) != 0)
         rightsXML.append("<salvage/>");

      if ((rights & ArkMetaData.zAUTHORIZE_SECURE) != 0)
         rightsXML.append("<secure/>");

      rightsXML.append("</" + tagName + ">");
      return rightsXML.toString();
   }
}
