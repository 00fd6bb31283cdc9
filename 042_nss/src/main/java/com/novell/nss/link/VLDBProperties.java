/*
 * Wraps the XML reply to a get-VLDB-info request and turns its fields into display strings and
 * numeric codes. The constructor splits the reply once into its basic, statistics and repair
 * sections. Every getter then reads one child element of a section through getValueStringFromXML,
 * taking either its text or its value attribute. Tag names and user-facing texts come from
 * NSSLinkTools lookups, and times go through LinkMain.changeToDateFormat. A missing reply or
 * section leaves its element null, so getValueStringFromXML yields null, and each getter decides
 * what that becomes.
 */
package com.novell.nss.link;

import com.novell.nss.c1common.xmlElement;

import java.text.DecimalFormat;
import java.text.MessageFormat;

public class VLDBProperties
{
   private static final NSSLinkTools linkRes = new NSSLinkTools();
   /**
    * This holds the whole reply. The three section fields below are looked up as its direct
    * children, and each one stays null when the reply lacks that section.
    */
   private xmlElement vldbInfoElement = null;
   private xmlElement basicInfoElement = null;
   private xmlElement statsInfoElement = null;
   private xmlElement repairInfoElement = null;
   /**
    * Holds the result of checking the top-level get-info tag. It stays at the int default of 0
    * when the constructor receives null.
    */
   private int vldbGetInfoReturnStatus;
   
   /**
    * Accepts a null reply; in that case it returns at once and leaves every element field null.
    */
   public
   VLDBProperties(xmlElement vldbInfo)
   {
      if(vldbInfo == null)
         return;
      vldbInfoElement = vldbInfo;
      // Only the top-level check result is kept. The section checks below also run, but their
      // return values are discarded.
      vldbGetInfoReturnStatus = LinkMain.buildLinkMessage.XMLCheckTagAndResult(NSSLinkTools.getXMLTag("TAG_GETVLDBINFO"), vldbInfoElement);
      String tag = NSSLinkTools.getXMLTag("TAG_BASICINFO");
      basicInfoElement = vldbInfoElement.getTagElement(tag);
      // A section is checked only when present, so the check is never handed a null element.
      if(basicInfoElement != null)
         LinkMain.buildLinkMessage.XMLCheckTagAndResult(tag, basicInfoElement);
      tag = NSSLinkTools.getXMLTag("TAG_STATISTICSINFO");
      statsInfoElement = vldbInfoElement.getTagElement(tag);
      if(statsInfoElement != null)
         LinkMain.buildLinkMessage.XMLCheckTagAndResult(tag, statsInfoElement);
      tag = NSSLinkTools.getXMLTag("TAG_REPAIRINFO");
      repairInfoElement = vldbInfoElement.getTagElement(tag);
      if(repairInfoElement != null)
         LinkMain.buildLinkMessage.XMLCheckTagAndResult(tag, repairInfoElement);      
   }
   
   /**
    * Finds the child of element named by the translated tag. When isAttr is set it returns the
    * attribute named by the translated TAG_VALUE key, otherwise the child's text. It returns null
    * when element is null or the child is absent, so callers test for null instead of catching
    * errors. Build date and times are read as attributes, while counts, states and paths are read
    * as text.
    */
   private String
   getValueStringFromXML(xmlElement element, String tag, boolean isAttr)
   {
      if(element == null)
         return null; 
      String vldbTag = NSSLinkTools.getXMLTag(tag);
      xmlElement vldbElement = element.getTagElement(vldbTag);
      if(vldbElement == null)
      {
         return null;
      }
      if(isAttr)
      {
         String attrTag = NSSLinkTools.getXMLTag("TAG_VALUE");
         return vldbElement.getTagAttribute(attrTag);
      }
      else
         return vldbElement.getTagValue();

   }
   
   public int
   getVLDBReturnStatus()
   {
      return vldbGetInfoReturnStatus;
   }
   
   /**
    * Returns an empty string, not null, when the basic section or its version child is missing;
    * otherwise the formatting is left to getVersion.
    */
   public String
   getVLDBVersion()
   {
      String tag = NSSLinkTools.getXMLTag("TAG_VERSION");
      if(basicInfoElement == null)
         return ""; 
      xmlElement versionElement = basicInfoElement.getTagElement(tag);
      if(versionElement == null)
         return "";
      return getVersion(versionElement);
   }

   /**
    * Joins the major, minor and release numbers with the localized separator, then adds the
    * localized build marker and the build number. For example, with separator S and marker B, the
    * parts 5, 1, 2 and 30 give 5S1S2B30. A null element yields an empty string.
    */
   public String
   getVersion(xmlElement versionElement)
   {
      StringBuffer returnVersion = new StringBuffer();
      String sep = NSSLinkTools.getString("versionSeparator");
      String bldNum = NSSLinkTools.getString("versionBuildNumber");

      if(versionElement != null)
      {
         returnVersion.append((getValueStringFromXML(versionElement, "TAG_MAJORVERSION", false) +
                               sep + getValueStringFromXML(versionElement, "TAG_MINORVERSION", false) + sep + getValueStringFromXML(versionElement, "TAG_RELEASENUMBER", false) +
                               bldNum + getValueStringFromXML(versionElement, "TAG_BUILDNUMBER", false)));
      }
      return returnVersion.toString();
   }

   /**
    * Maps the state text to 0 through 4 in the order of the VLDB_STATE_* constants; for example
    * "running" gives 2. A missing tag or any other text leaves the result at -1.
    */
   public int
   getVLDBStatusValue()
   {
      int re = -1;
      String vldbVal = getValueStringFromXML(basicInfoElement, "TAG_VLDBSTATE", false);
      if(vldbVal == null)
         re = -1;
      else if(vldbVal.equals("initializing"))
         re = 0;
      else if(vldbVal.equals("stopped"))
         re = 1;
      else if(vldbVal.equals("running"))
         re = 2;
      else if(vldbVal.equals("broken"))
         re = 3;
      else if(vldbVal.equals("underRepair"))
         re = 4;
      
      return re;
 
   }
   
   /**
    * Matches the same five state strings as getVLDBStatusValue but returns a localized label.
    * Matching uses equals, so "Running" falls through to Unknown, just as a missing tag does.
    */
   public String
   getVLDBStatus()
   {
      String re = "";
      String vldbVal = getValueStringFromXML(basicInfoElement, "TAG_VLDBSTATE", false);
      if(vldbVal == null)
         re = NSSLinkTools.getString("Unknown");
      else if(vldbVal.equals("initializing"))
         re = NSSLinkTools.getString("initializeState");
      else if(vldbVal.equals("stopped"))
         re = NSSLinkTools.getString("stopState");
      else if(vldbVal.equals("running"))
         re = NSSLinkTools.getString("runState");
      else if(vldbVal.equals("broken"))
         re = NSSLinkTools.getString("brokenState");
      else if(vldbVal.equals("underRepair"))
         re = NSSLinkTools.getString("repairState");
      else
         re = NSSLinkTools.getString("Unknown");
      
      return re;
      
   }
   
   /**
    * Returns the raw text, or null when the basic section or tag is absent. Unlike the version
    * getters, it does not substitute an empty string.
    */
   public String
   getVLDBNumProcessThreads()
   {
      return getValueStringFromXML(basicInfoElement, "TAG_NUMPROCESSTHREADS", false);
   }
   
   public String
   getVLDBNumRunningThreads()
   {
      return getValueStringFromXML(basicInfoElement, "TAG_NUMRUNNINGTHREADS", false);
   }
   
   /**
    * Does the same lookup as getVLDBVersion, but on the backend version child, and shares the
    * formatting through getVersion.
    */
   public String
   getVLDBBackEndVersion()
   {
      String tag = NSSLinkTools.getXMLTag("TAG_BACKENDVERSION");
      if(basicInfoElement == null)
         return ""; 
      xmlElement versionElement = basicInfoElement.getTagElement(tag);
      if(versionElement == null)
         return "";
      return getVersion(versionElement);
   }
   
   public String
   getVLDBBackEndDBLocation()
   {
      return getValueStringFromXML(basicInfoElement, "TAG_BACKENDDATABASEPATH", false);

   }
   
   /**
    * Returns true only for the exact text "true". An absent tag or any other text, including
    * "TRUE", gives false.
    */
   public boolean
   getVLDBAutoNLMLoad()
   {
      boolean re = false;
      String vldbVal = getValueStringFromXML(basicInfoElement, "TAG_AUTOLOADVLDB", false);
      if(vldbVal != null)
      {
         re = vldbVal.equals("true");
      }
      return re;
   }
   
   /**
    * Reads the build date from the tag's value attribute and returns an empty string when it is
    * missing. Non-numeric text makes Integer.parseInt throw NumberFormatException, which is not
    * caught here.
    */
   public String
   getBuildDate()
   {
      String vldbVal = getValueStringFromXML(basicInfoElement, "TAG_VLDBBUILDDATE", true);
      if(vldbVal == null)
      {
         return "";
      }
      // Packed date: year in the upper 16 bits, month and day in the low bytes
      int dateStamp = Integer.parseInt(vldbVal);
      StringBuffer buildDate = new StringBuffer();
      DecimalFormat df = new DecimalFormat("00");
      // The upper part is appended unpadded, while the two low bytes go through the two-digit
      // format. For example, 66051 (0x00010203) has upper 16 bits 1, next byte 2 and low byte 3,
      // so it gives "1-02-03".
      buildDate.append((dateStamp >> 16) & 0xFFFF).append("-");
      buildDate.append(df.format(((dateStamp >> 8) & 0x00FF))).append("-");
      buildDate.append(df.format(((dateStamp & 0x00FF))));
      return buildDate.toString();
   }
   
   /**
    * Passes the load-time attribute, which may be null, to LinkMain.changeToDateFormat with false
    * as the second argument. The repair start and end times use the same call.
    */
   public String
   getLoadTime()
   {
      return LinkMain.changeToDateFormat(getValueStringFromXML(basicInfoElement, "TAG_VLDBLOADTIME", true), false);
   }
   
   /**
    * The statistics getters return raw text from the statistics section, or null when the section
    * or tag is missing.
    */
   public String
   getVLDBCreateCount()
   {
      return getValueStringFromXML(statsInfoElement, "TAG_VLDBCREATECOUNT", false);
   }
   
   public String
   getVLDBDeleteCount()
   {
      return getValueStringFromXML(statsInfoElement, "TAG_VLDBDELETECOUNT", false);
   }
   
   public String
   getVLDBModifyCount()
   {
      return getValueStringFromXML(statsInfoElement, "TAG_VLDBMODIFYCOUNT", false);
   }
   
   public String
   getVLDBLookupCount()
   {
      return getValueStringFromXML(statsInfoElement, "TAG_VLDBLOOKUPCOUNT", false);
   }
   
   public String
   getVLDBTotalRequests()
   {
      return getValueStringFromXML(statsInfoElement, "TAG_VLDBTOTALREQUESTS", false);
   }
   
   /**
    * Reads TAG_VLDBERRORCOUNT, so the invalid-request figure is the reply's error count.
    */
   public String
   getVLDBInvalidRequests()
   {
      return getValueStringFromXML(statsInfoElement, "TAG_VLDBERRORCOUNT", false);
   }
   
   /**
    * Reads TAG_VLDBAUTHERRORCOUNT, a separate tag from the error count behind
    * getVLDBInvalidRequests.
    */
   public String
   getVLDBAuthErrors()
   {
      return getValueStringFromXML(statsInfoElement, "TAG_VLDBAUTHERRORCOUNT", false);
   }

   /**
    * Maps the repair state text to 0 through 3, matching the VLDB_REPAIR_STATE_* values; for
    * example "complete" gives 2. A missing tag or any other text gives -1.
    */
   public int
   getVLDBRepairStateNumber()
   {
      int re7 = -1;
      String vldbVal = getValueStringFromXML(repairInfoElement, "TAG_REPAIRSTATE", false);
      if(vldbVal == null)
         re7 = -1;
      else if(vldbVal.equals("notRepairing"))
         re7 = 0;
      else if(vldbVal.equals("repairing"))
         re7 = 1;
      else if(vldbVal.equals("complete"))
         re7 = 2;
      else if(vldbVal.equals("failed"))
         re7 = 3;
      
      return re7;
 
   }
   
   /**
    * Builds the localized repair state. Two cases fill a message pattern through MessageFormat:
    * "repairing" inserts the percentage from getVLDBRepairPercentComplete, and "failed" inserts
    * the raw completion code from getVLDBRepairLastErrorNumber. A missing tag or any other text
    * gives Unknown.
    */
   public String
   getVLDBRepairState()
   {
      String re8 = "";
      String vldbVal = getValueStringFromXML(repairInfoElement, "TAG_REPAIRSTATE", false);
      if(vldbVal == null)
         re8 = NSSLinkTools.getString("Unknown");
      else if(vldbVal.equals("notRepairing"))
         re8 = NSSLinkTools.getString("repairStateNone");
      else if(vldbVal.equals("repairing"))
         re8 = MessageFormat.format(NSSLinkTools.getString("repairStateRepairing"), String.valueOf(getVLDBRepairPercentComplete()));
      else if(vldbVal.equals("complete"))
         re8 = NSSLinkTools.getString("repairStateComplete");
      else if(vldbVal.equals("failed"))
         re8 = MessageFormat.format(NSSLinkTools.getString("repairFailedError"), getVLDBRepairLastErrorNumber());
      else
         re8 = NSSLinkTools.getString("Unknown");
      
      return re8;

   }
   
   /**
    * Parses the percentage text as a long, so the tag must be present and numeric. A null or
    * non-numeric value makes the Long constructor throw NumberFormatException, and
    * getVLDBRepairState does not catch it.
    */
   public long
   getVLDBRepairPercentComplete()
   {
      String complete = getValueStringFromXML(repairInfoElement, "TAG_REPAIRPERCENTCOMPLETE", false);
      return (new Long(complete)).longValue();
   }
   
   /**
    * Maps the reply's level names to localized texts: lowLevel to the low text, refresh to the
    * middle text and rebuild to the high text. "none", a missing tag and any unknown value are
    * handled separately. The order matches VLDB_MSG_REPAIR_* 0 to 3, although no number is
    * returned.
    */
   public String
   getVLDBRepairLevel()
   {
      String re10 = "";
      String vldbVal = getValueStringFromXML(repairInfoElement, "TAG_REPAIRLEVEL", false);
      if(vldbVal == null)
         re10 = NSSLinkTools.getString("Unknown");
      else if(vldbVal.equals("none"))
         re10 = NSSLinkTools.getString("repairNoneLevel");
      else if(vldbVal.equals("lowLevel"))
         re10 = NSSLinkTools.getString("repairLowLevel");
      else if(vldbVal.equals("refresh"))
         re10 = NSSLinkTools.getString("repairMidLevel");
      else if(vldbVal.equals("rebuild"))
         re10 = NSSLinkTools.getString("repairHiLevel");
      else
         re10 = NSSLinkTools.getString("Unknown");
      
      return re10;
      
   }
   
   public String
   getVLDBRepairStartTime()
   {
      return LinkMain.changeToDateFormat(getValueStringFromXML(repairInfoElement, "TAG_REPAIRSTARTTIME", true), false);
   }
   
   public String
   getVLDBRepairEndTime()
   {
      return LinkMain.changeToDateFormat(getValueStringFromXML(repairInfoElement, "TAG_REPAIRENDTIME", true), false);
   }
   
   /**
    * Maps the texts "success", "failed" and "aborted" to localized labels, and gives Unknown for a
    * missing tag or any other text.
    */
   public String
   getVLDBRepairLastStatus()
   {
      String re11 = "";
      String vldbVal = getValueStringFromXML(repairInfoElement, "TAG_REPAIRSTATUS", false);
      if(vldbVal == null)
         re11 = NSSLinkTools.getString("Unknown");
      else if(vldbVal.equals("success"))
         re11 = NSSLinkTools.getString("repairStatusSuccess");
      else if(vldbVal.equals("failed"))
         re11 = NSSLinkTools.getString("repairFailed");
      else if(vldbVal.equals("aborted"))
         re11 = NSSLinkTools.getString("repairStatusAborted");
      else
         re11 = NSSLinkTools.getString("Unknown");
      
      return re11;

   }
   
   /**
    * Returns the raw completion code text. getVLDBRepairState inserts it on failure, and
    * getVLDBRepairLastError parses it.
    */
   public String
   getVLDBRepairLastErrorNumber()
   {
      return getValueStringFromXML(repairInfoElement, "TAG_REPAIRCOMPLETIONCODE", false);
   }
   
   /**
    * Turns the completion code into a message. A missing code gives an empty string, 0 gives the
    * None text, and each code in the case list from -3000 to -3013 gets its own text.
    */
   public String
   getVLDBRepairLastError()
   {
      StringBuffer re12 = new StringBuffer();
      String vldbVal = getValueStringFromXML(repairInfoElement, "TAG_REPAIRCOMPLETIONCODE", false);
      int vldbVal2 = -1;
      if(vldbVal == null)
         return re12.toString();
      try
      {
         vldbVal2 = java.lang.Integer.valueOf(vldbVal).intValue();
      }
      catch(NumberFormatException e)
      {
         // -1 is not one of the cases below, so unparseable text ends up in the default Unknown
         // branch.
         vldbVal2 = -1;
      }
      switch(vldbVal2)
      {
         // VLDB_SUCCESS
         case 0 :
            re12.append(NSSLinkTools.getString("None"));
            break;
         // VLDB_ERR_NO_SUCH_DATABASE
         case -3000 :
            re12.append(NSSLinkTools.getString("repairErrNoDatabase"));
            break;
         // VLDB_ERR_OUT_OF_DISK_SPACE
         case -3001 :
            re12.append(NSSLinkTools.getString("repairErrNoSpace"));
            break;
         // VLDB_ERR_RECORD_IS_LOCKED
         case -3002 :
            re12.append(NSSLinkTools.getString("repairErrRecordLocked"));
            break;
         // VLDB_ERR_RECORD_NOT_LOCKED
         case -3003 :
            re12.append(NSSLinkTools.getString("repairErrRecordNotLocked"));
            break;
         // VLDB_ERR_DATABASE_IS_OPEN
         case -3004 :
            re12.append(NSSLinkTools.getString("repairErrDatabaseOpen"));
            break;
         // VLDB_ERR_NO_MEMORY
         case -3005 :
            re12.append(NSSLinkTools.getString("repairErrNoMemory"));
            break;
         // VLDB_ERR_REPAIR_LEVEL_NOT_SUPPORTED
         case -3008 :
            re12.append(NSSLinkTools.getString("repairErrUnsupportedLevel"));
            break;
         // VLDB_ERR_CANNOT_STOP_REPAIR
         case -3009 :
            re12.append(NSSLinkTools.getString("repairErrCannotStopRepair"));
            break;
         // VLDB_ERR_PRIMARY_DB_IS_OPEN
         case -3010 :
            re12.append(NSSLinkTools.getString("repairErrPrimaryDatabaseOpen"));
            break;
         // VLDB_ERR_MAX_REPLICAS_DEFINED
         case -3011 :
            re12.append(NSSLinkTools.getString("repairErrMaxReplicaDefined"));
            break;
         // VLDB_ERR_RECORD_WAS_DELETED
         case -3012 :
            re12.append(NSSLinkTools.getString("repairErrDeletedRecord"));
            break;
         // VLDB_ERR_NO_REPLICA
         case -3013 :
            re12.append(NSSLinkTools.getString("repairErrNoReplica"));
            break;
         // Codes outside the repair band, such as the -1000 connection codes, also land here and
         // produce the Unknown text.
         default:
            re12.append(NSSLinkTools.getString("Unknown"));
            break;
      }
   
      return re12.toString();

   }   
   
   
}
