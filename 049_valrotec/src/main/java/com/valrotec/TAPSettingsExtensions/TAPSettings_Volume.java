/*
 * Exposes volume information and a volume quota setting through command handlers that fill a
 * Context's return collection. Get commands take the volume name from the optional parameter, or
 * use "data" if there is none. Volumes of type 1 are visible to every session; any other volume
 * needs app-config visibility. The sizes come from the session's file manager. The quota is the
 * only settable value: commandSet parses a size string into 4096-byte pages in memory and marks it
 * dirty, commandApply writes it to the registry, and commandCancel reloads it. commandHealth
 * grades each volume's free-plus-purgeable space into health tests.
 */
package com.valrotec.TAPSettingsExtensions;

import com.valrotec.client.BaseCommonMethods;
import com.valrotec.client.BaseConstants;
import com.valrotec.client.DEBUG;
import com.valrotec.client.ParsedFilePath;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.AppClientSession;
import com.valrotec.server.AppClientSessionManager;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.NASFileManagement;
import com.valrotec.server.ServerHealthValue;
import com.valrotec.server.TAPSettingsExtensionBase;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

public class TAPSettings_Volume extends TAPSettingsExtensionBase implements BaseConstants {
  /**
   * Subkey path Appliance\Volume. restore and persist both open it under the same root key, so
   * reads and writes always hit the same Quota value.
   */
  private static final String REGISTRYKEY_APPLIANCE_VOLUME =
      new StringBuffer().append("Appliance").append("\\").append("Volume").toString();

  private static final String REGISTRYVALUE_QUOTA = "Quota";


  /**
   * Context indexes. Each one pairs with an entry in initContexts and with a case in commandGet or
   * commandSet, so all three must stay in step.
   */
  private static final int VOLCMD_VOLUME_IDX       = 1;
  private static final int VOLCMD_Y_IDX            = 2;
  private static final int VOLCMD_NAME_IDX         = 3;
  private static final int VOLCMD_SIZE_IDX         = 4;
  private static final int VOLCMD_FREE_IDX         = 5;
  private static final int VOLCMD_PURGEABLE_IDX    = 6;
  private static final int VOLCMD_USED_IDX         = 7;
  private static final int VOLCMD_QUOTA_IDX        = 8;

  /**
   * Both thresholds are compared with strict greater-than against (free + purgeable) / total. A
   * ratio of exactly 0.20 therefore falls into the second bucket, not the first.
   */
  private static final double VOLUME_FREE_WARN  = 0.20;        // warn if less than this fraction free
  private static final double VOLUME_FREE_RED   = 0.05;        // flag red if less than this fraction free


  // quota is kept in 4096-byte pages
  private int     iQuota = 1073741824;
  /**
   * Set by a successful commandSet and cleared only after a successful registry read or write. A
   * failed persist leaves it set, so the next apply tries again.
   */
  private boolean bDirty = false;

  /**
   * The position in this array sets the multiplier: index i shifts the number left by 10*(i+1)
   * bits. Index 0 multiplies by 1024, index 1 by 2^20, and so on. Entries are lowercased to match
   * the lowercased input.
   */
  private static final String[] rgSuffixes =
  {
      BaseCommonMethods.getString(400040).toLowerCase(),
      BaseCommonMethods.getString(400041).toLowerCase(),
      BaseCommonMethods.getString(400042).toLowerCase(),
      BaseCommonMethods.getString(400043).toLowerCase()
  };

  /**
   * Lowercased so it compares against the lowercased input in parseQuota. commandExport also emits
   * it in this lowercase form.
   */
  private static final String sUnlimited = BaseCommonMethods.getString(400129).toLowerCase();

  /**
   * Turns a size string into bytes and returns -1 when the number cannot be parsed. Example: a
   * number 10 followed by the suffix at index 1 parses "10" and shifts it by 20, giving 10485760.
   * A negative number parses as negative, and commandSet rejects it. The result never exceeds
   * 2^42.
   */
  public static long parseQuota(String sValue)
  {
    long lResult = -1; // initialize to error value
    int nIdx = -1;

    sValue = sValue.toLowerCase();

    if(!sValue.equals(sUnlimited))
    {
      int i;
      // Stops at the first suffix found after position 0. If none qualifies, i ends equal to the
      // array length and nIdx keeps the indexOf result of the last suffix, which is -1 or 0.
      for(i = 0; i < rgSuffixes.length; i++)
      {
        nIdx = sValue.indexOf(rgSuffixes[i]);
        if(nIdx > 0)
          break;
      }

      try
      {
        // With no suffix, the whole string is the number. If nIdx is 0 instead, the substring is
        // empty and parseLong throws, which leaves the -1 result.
        if(nIdx < 0)
          nIdx = sValue.length();

        lResult = Long.parseLong(sValue.substring(0, nIdx));
        // i only stays below the array length when the loop broke on a match, so bare numbers are
        // taken as plain bytes.
        if(i < rgSuffixes.length)
          lResult = lResult << (10 * (i + 1));
      }
      catch(NumberFormatException e)
      {
      }
    }
    else
      lResult = 4398046511104L;

    // Clamps larger requests to 2^42, the same value the unlimited word produces. Those quotas
    // later display as unlimited.
    return Math.min(lResult, 4398046511104L);
  }

  public void initializeSettingsExtension()
  {
    restore();
  }

  /**
   * Loads the quota from the registry. A negative stored value is ignored and the current
   * in-memory quota is kept. On a registry error, bDirty is left untouched, so a cancel that
   * cannot read keeps the edited value pending.
   */
  private void restore()
  {
    RegistryKey keyApplication = null;
    RegistryKey keyQuota = null;
    try
    {
      keyApplication = RegistryKey.openKey(0x80000002, 63); // HKEY_LOCAL_MACHINE
      keyQuota = keyApplication.createSubkey(REGISTRYKEY_APPLIANCE_VOLUME, 63);

      int iValue = keyQuota.getIntValue(REGISTRYVALUE_QUOTA);

      if(iValue >= 0)
        iQuota = iValue;

      bDirty = false;
    }
    catch(RegistryException e)
    {
      DEBUG.snoop(e);
      DEBUG.snoop(new StringBuffer()
        .append("Registry error with a return of ")
          .append(String.valueOf(e.getCCode())).toString());
    }
    finally
    {
      // Closes the subkey before its parent, on both the success and the error path.
      if(null != keyQuota)
      {
        keyQuota.close();
        keyQuota = null;
      }
      if(null != keyApplication)
      {
        keyApplication.close();
        keyApplication = null;
      }
    }
  }

  /**
   * Writes only when a set is pending, so apply without a change does no registry work.
   */
  private void persist()
  {
    if(bDirty)
    {
      RegistryKey keyApplication = null;
      RegistryKey keyQuota = null;
      try
      {
        keyApplication = RegistryKey.openKey(0x80000002, 63); // HKEY_LOCAL_MACHINE
        keyQuota = keyApplication.createSubkey(REGISTRYKEY_APPLIANCE_VOLUME, 63);

        keyQuota.setIntValue(REGISTRYVALUE_QUOTA, iQuota);

        bDirty = false;
      }
      catch(RegistryException e)
      {
        DEBUG.snoop(e);
        DEBUG.snoop(new StringBuffer()
          .append("Registry error with a return of ")
            .append(String.valueOf(e.getCCode())).toString());
      }
      finally
      {
        if(null != keyQuota)
        {
          keyQuota.close();
          keyQuota = null;
        }
        if(null != keyApplication)
        {
          keyApplication.close();
          keyApplication = null;
        }
      }
    }
  }

  /**
   * The array order is not used for lookup: each entry carries its own index constant, which
   * commandGet and commandSet switch on. Only the quota entry uses the longer constructor.
   */
  protected Object[] initContexts()
  {
    return new ExtensionPublishedEntry[] {
      new ExtensionPublishedEntry(VOLCMD_VOLUME_IDX,      "volume",                     262240),
      new ExtensionPublishedEntry(VOLCMD_Y_IDX,           "volume }#$[y]&*{",           262240),
      new ExtensionPublishedEntry(VOLCMD_NAME_IDX,        "volume name",                262240),
      new ExtensionPublishedEntry(VOLCMD_SIZE_IDX,        "volume size",                262240),
      new ExtensionPublishedEntry(VOLCMD_FREE_IDX,        "volume free",                262240),
      new ExtensionPublishedEntry(VOLCMD_PURGEABLE_IDX,   "volume purgeable",           262240),
      new ExtensionPublishedEntry(VOLCMD_USED_IDX,        "volume used",                262240),
      new ExtensionPublishedEntry(VOLCMD_QUOTA_IDX,       "volume quota",               192, 8, 1L, 13L)
    };
  }

  /**
   * Only the VOLCMD_Y_IDX command string has a checked parameter. It is valid when it matches a
   * volume name case-insensitively. Every other command, and any unmatched name, returns -1.
   */
  public int verifyCommandParameter(String sCommand, String sParam, Context context)
  {
    if(sCommand.equals("volume }#$[y]&*{"))
    {
      String[] rgVolume = NASFileManagement.NASGetVolumes();
      for(int i = 0; i < rgVolume.length; i++)
      {
        if(sParam.equalsIgnoreCase(rgVolume[i]))
          return 1;  // is a valid value
      }
    }
    return -1; // invalid value
  }

  public TAPReturnValue[] commandGet(int iContext, TAPNamedValue[] rgNamed, int iCount, Context context)
  {
    TAPReturnValue[] rgValue = null;
    NASFileManagement file = null;
    // Every get requires a live session; without one, the call returns the -114 collection before
    // touching the file manager.
    AppClientSession session = AppClientSessionManager.getSession(context.getSID());
    if(session == null)
        return context.getReturnValueCollection(-114);
    file = session.getFileManager();

    switch(iContext)
    {
      case VOLCMD_VOLUME_IDX:
      case VOLCMD_Y_IDX:
      {
        // With a volume named, the result holds the name, size, free and used values, plus
        // purgeable for app-config sessions. With no name, it lists the volumes the session may
        // see, plus the quota for app-config sessions.
        if(context.getOptionalCommandParamCount() > 0)
        {
          // checkVolumeName has already collected the name entry here, so it heads this combined
          // result.
          if(checkVolumeName(context, file, session.canSeeAppConfig()))
          {
            getVolumeSize(context, file, session.canSeeAppConfig());
            getVolumeFree(context, file, session.canSeeAppConfig());
            getVolumeUsed(context, file, session.canSeeAppConfig());
            // A passed name check has already enforced visibility, so the purgeable lookup only
            // needs the admin gate applied here.
            if(session.canSeeAppConfig()) // only admin can see this stuff
              getVolumePurgeable(context, file, true); // don't look at ability, since we already did through the above check, pass 'true'
          }
        }
        else
        {
          String[] rgVolume = NASFileManagement.NASGetVolumes();
          for(int i = 0; i < rgVolume.length; i++)
          {
            // iterate through the volumes and names - only the owner can see all the volumes
            if((ParsedFilePath.NASGetVolumeType(rgVolume[i]) == 1)  // users can see this one
                || session.canSeeAppConfig())                         // only admin can see these
              context.collectReturnValue(1, rgVolume[i], "name", true);
          }
          if(session.canSeeAppConfig())
            getVolumeQuota(context, true); // don't look at ability, since we already did through the above check, pass 'true'
        }
        rgValue = context.getReturnValueCollection();
        break;
      }
      case VOLCMD_NAME_IDX:
      {
        checkVolumeName(context, file, session.canSeeAppConfig());
        rgValue = context.getReturnValueCollection();
        break;
      }
      case VOLCMD_SIZE_IDX:
      {
        if(checkVolumeName(context, file, session.canSeeAppConfig()))
        {
          // Clears the name entry that checkVolumeName just collected, so single-value commands
          // return only their one value. When the check fails, nothing is cleared and the
          // collection is returned as it stands.
          context.clearReturnValueCollection();
          getVolumeSize(context, file, session.canSeeAppConfig());
        }
        rgValue = context.getReturnValueCollection();
        break;
      }
      case VOLCMD_FREE_IDX:
      {
        if(checkVolumeName(context, file, session.canSeeAppConfig()))
        {
          context.clearReturnValueCollection();
          getVolumeFree(context, file, session.canSeeAppConfig());
        }
        rgValue = context.getReturnValueCollection();
        break;
      }
      case VOLCMD_PURGEABLE_IDX:
      {
        if(checkVolumeName(context, file, session.canSeeAppConfig()))
        {
          context.clearReturnValueCollection();
          // getVolumePurgeable returns false for a session without app-config visibility, and that
          // case reports -36.
          if(!getVolumePurgeable(context, file, session.canSeeAppConfig()))
            context.collectReturnValueError(-36);
        }
        rgValue = context.getReturnValueCollection();
        break;
      }
      case VOLCMD_USED_IDX:
      {
        if(checkVolumeName(context, file, session.canSeeAppConfig()))
        {
          context.clearReturnValueCollection();
          getVolumeUsed(context, file, session.canSeeAppConfig());
        }
        rgValue = context.getReturnValueCollection();
        break;
      }
      case VOLCMD_QUOTA_IDX:
      {
        // The quota is not tied to a volume, so no name check runs. Sessions without app-config
        // visibility get -36.
        context.clearReturnValueCollection();
        if(!getVolumeQuota(context, session.canSeeAppConfig()))
          context.collectReturnValueError(-36);
        rgValue = context.getReturnValueCollection();
        break;
      }
      default:
      {
        // Unknown context indexes report -4 together with the context name.
        rgValue = context.getReturnValueCollection(-4, getContextFromIndex(iContext));
        break;
      }
    }
    
    return rgValue;
  }

  public TAPReturnValue[] commandSet(int iContext, TAPNamedValue[] rgNamed, int iCount, Context context)
  {
    TAPReturnValue[] rgValue = null;
    AppClientSession session = AppClientSessionManager.getSession(context.getSID());
    if(session == null)
        return context.getReturnValueCollection(-114);
    // The file manager is fetched but unused here; quota changes stay in memory until
    // commandApply.
    session.getFileManager();

    switch(iContext)
    {
      case VOLCMD_QUOTA_IDX:
      {
        context.clearReturnValueCollection();
        if(session.canModifyAppConfig())
        {
          // rgNamed[iCount] holds the value being set, read as a string and sized by parseQuota.
          long iSize = parseQuota(((TAPValue)rgNamed[iCount]).getStringValue());
          if(iSize < 0)
            context.collectReturnValueError(-11, rgNamed[iCount].getName());
          else
          {
            // the underlying system operates upon pages, not true bytes; so we have
            // to translate our local representation of bytes into the persisted one.
            iQuota = (int)(iSize / 4096L);
            if(iSize % 4096L > 0)
              iQuota++;

            // Success is reported before anything is persisted; the registry only changes on
            // commandApply.
            context.collectReturnValue(1);
            bDirty = true; // remember that we changed something
          }
        }
        else
        {
          context.collectReturnValueError(-36);
        }
        rgValue = context.getReturnValueCollection();
        break;
      }
      default:
      {
        rgValue = context.getReturnValueCollection(-4, getContextFromIndex(iContext));
        break;
      }
    }
    
    return rgValue;
  }

  public TAPReturnValue[] commandExport(Context context)
  {
    // the underlying system operates upon pages, not true bytes; so we have
    // to translate our persisted representation (in memory) into a local one.
    long lSize = (long)iQuota * 4096L;
    // Exports the quota in bytes under the name "volume quota". A quota at the cap is written as
    // the lowercase unlimited word, so parseQuota can read it back.
    context.collectReturnValue(1, lSize >= 4398046511104L ? sUnlimited : new Long(lSize), "volume quota", false);
    return context.getReturnValueCollection();
  }

  public TAPReturnValue[] commandApply(Context context)
  {
    persist();
    return context.getReturnValueCollection(1);
  }

  public TAPReturnValue[] commandCancel(Context context)
  {
    // Discards an unapplied set by reloading the registry value; on a successful read this also
    // clears bDirty.
    restore();
    return context.getReturnValueCollection(1);
  }

  /**
   * Returns false when the name is unknown or hidden from this session. On success it adds a
   * "name" entry holding the uppercased name.
   */
  private boolean checkVolumeName(Context context, NASFileManagement file, boolean bCanSeeAppConfig)
  {
    boolean bResult = true;
    String sVolumeName = getVolumeName(context, file, bCanSeeAppConfig);
    if(null == sVolumeName)
    {
      // not found - build error return
      context.getReturnValueCollection(-36, sVolumeName);
      bResult = false;
    }
    else
    {
      // good name - stuff it back
      context.collectReturnValue(1, sVolumeName, "name", false);
    }
    return bResult;
  }

  /**
   * Every value getter calls this again, so the visibility rule is applied on each lookup, not
   * only once per command. NASGetVolumeType returns -1 for an unknown name. Any type other than 1
   * is treated as not found unless bCanSeeAppConfig is true.
   */
  private String getVolumeName(Context context, NASFileManagement file, boolean bCanSeeAppConfig)
  {
    String sVolumeName;
    if(context.getOptionalCommandParamCount() > 0)
      sVolumeName = context.getOptionalCommandParam(0);
    else
      sVolumeName = "data"; // use data volume for default

    int iVolType = ParsedFilePath.NASGetVolumeType(sVolumeName);
    // also not found if we aren't authorized for access
    if((iVolType == -1) || ((iVolType != 1) && !bCanSeeAppConfig))
      sVolumeName = null;
    else
      sVolumeName = sVolumeName.toUpperCase();

    return sVolumeName;
  }

  /**
   * Browser contexts receive the raw byte count. Other contexts receive formatted text, and a
   * quota at or above 2^42 shows the unlimited resource string in its original case.
   */
  private void buildVolumeInfoReturn(long lInfo, String sContext, Context context)
  {
    if (context.isBrowserContext())
    {
      context.collectReturnValue(1, lInfo, sContext, false);
    }
    else
    {
      String sValue;
  
      if(sContext.equalsIgnoreCase("quota")
          && (lInfo >= 4398046511104L))
      {
        sValue = BaseCommonMethods.getString(400129);
      }
      else
      {
        sValue = BaseCommonMethods.formatBytes(lInfo);
      }
  
      context.collectReturnValue(1, sValue, sContext, false);
    }
  }

  private boolean getVolumeSize(Context context, NASFileManagement file, boolean bCanSeeAppConfig)
  {
    // permission was already checked on volume name, since they got this far, we can tell them
    String sVolumeName = getVolumeName(context, file, bCanSeeAppConfig);
    if(null == sVolumeName)
      return false;

    // volume valid, so now go get value
    buildVolumeInfoReturn(file.NASGetVolumeTotalSize(sVolumeName), "size", context);

    return true;
  }

  private boolean getVolumeFree(Context context, NASFileManagement file, boolean bCanSeeAppConfig)
  {
    // permission was already checked on volume name, since they got this far, we can tell them
    String sVolumeName = getVolumeName(context, file, bCanSeeAppConfig);
    if(null == sVolumeName)
      return false;

    // volume valid, so now go get value
    buildVolumeInfoReturn(file.NASGetVolumeFreeSize(sVolumeName), "free", context);

    return true;
  }

  private boolean getVolumeUsed(Context context, NASFileManagement file, boolean bCanSeeAppConfig)
  {
    // permission was already checked on volume name, since they got this far, we can tell them
    String sVolumeName = getVolumeName(context, file, bCanSeeAppConfig);
    if(null == sVolumeName)
      return false;

    // volume valid, so now go get value
    buildVolumeInfoReturn(file.NASGetVolumeUsedSize(sVolumeName), "used", context);

    return true;
  }

  private boolean getVolumePurgeable(Context context, NASFileManagement file, boolean bCanSeeAppConfig)
  {
    // The permission flag doubles as the return value, so callers can tell denial (false) from a
    // reported value (true).
    boolean bResult = bCanSeeAppConfig;
    if(bResult)
    {
      // permission was already checked on volume name, since they got this far, we can tell them
      String sVolumeName = getVolumeName(context, file, bCanSeeAppConfig);
      if(null == sVolumeName)
        return false;

      // volume valid, so now go get value
      buildVolumeInfoReturn(file.NASGetVolumePurgeableSize(sVolumeName), "purgeable", context);
    }
    return bResult;
  }

  private boolean getVolumeQuota(Context context, boolean bCanSeeAppConfig)
  {
    boolean bResult = bCanSeeAppConfig;
    if(bResult)
    {
      // the underlying system operates upon pages, not true bytes; so we have
      // to translate our persisted representation into a local one.
      buildVolumeInfoReturn(((long)iQuota) * 4096L, "quota", context);
    }
    return bResult;
  }
  
  public TAPReturnValue[] commandHealth(Context context)
  {
    TAPReturnValue[] rgValue = null;
    AppClientSession session = AppClientSessionManager.getSession(context.getSID());
    // The session is needed only for its file manager. The health check covers every volume,
    // whatever this session may see.
    if(session == null)
        return context.getReturnValueCollection(-114);
    
    // doesn't matter what they see - we're checking the universe
    ServerHealthValue health = CheckVolumeSpace(context, session.getFileManager());
    context.collectReturnValue(1, health, "health", false);
    rgValue = context.getReturnValueCollection();
    return rgValue;
  }

  /**
   * Builds one ServerHealthValue. Volumes share three buckets by free ratio, and each bucket's
   * test is created the first time a volume falls into it. The user volume is then graded on its
   * own, and a missing data or admin volume is reported.
   */
  private ServerHealthValue CheckVolumeSpace(Context context, NASFileManagement file)
  {
    // Set up values for server space usage
   
    ServerHealthValue health = new ServerHealthValue("volume", 800112, 800000);

    int iWarnOffset = -1;
    int iRedOffset = -1;
    int iCritOffset = -1;

    String[] rgVolume = NASFileManagement.NASGetVolumes();

    if (null != rgVolume)
    {
      for (int index = 0; index < rgVolume.length; index++)
      {
        // Skip floppy
        if(rgVolume[index].equalsIgnoreCase("floppy"))
          continue;

        long freeBytes = file.NASGetVolumeFreeSize(rgVolume[index]);
        long totalBytes = file.NASGetVolumeTotalSize(rgVolume[index]);
        long purgeableBytes = file.NASGetVolumePurgeableSize(rgVolume[index]);

        // Purgeable space counts as free. For example, 3 free plus 4 purgeable out of 100 gives
        // 0.07, which lands in the middle bucket. A total of 0 with nothing free gives NaN; both
        // comparisons then fail and the volume lands in the critical bucket.
        double freeRatio = ((double)freeBytes + (double)purgeableBytes) / (double)totalBytes;

        int offset2use;
        if (freeRatio > VOLUME_FREE_WARN)
        {
          if (iWarnOffset < 0)
            iWarnOffset = health.addTest(800113, 800000);
          offset2use = iWarnOffset;
        }
        else
        {
          if (freeRatio > VOLUME_FREE_RED)
          {
            if (iRedOffset < 0)
              iRedOffset = health.addTest(800114, 800001);
            offset2use = iRedOffset;
          }
          else
          {
            // Volume Critical
            if (iCritOffset < 0)
              iCritOffset = health.addTest(800115, 800002);
            offset2use = iCritOffset;
          }

          // Remedies are added per volume, so a bucket shared by two volumes receives each remedy
          // twice.
          health.addRemedy(offset2use, 800116);

          // If volume has purgeable space
          if (purgeableBytes > 0)
            health.addRemedy(offset2use, 800117);
        }
        // Each volume in a bucket adds one parameter with its name and formatted
        // free-plus-purgeable size, so a bucket lists all of its volumes.
        health.addParam(offset2use, new StringBuffer()
                                     .append(rgVolume[index])
                                     .append(" ")
                                     .append(BaseCommonMethods.formatBytes(freeBytes + purgeableBytes)).toString());
      }

      // Check User Volume free size
      long freeBytes = file.NASGetVolumeFreeSize("user");
      long totalBytes = file.NASGetVolumeTotalSize("user");
      double freeRatio = ((double)freeBytes + (double)file.NASGetVolumePurgeableSize("user")) / (double)totalBytes;

      if (freeRatio > VOLUME_FREE_WARN)
      {
        health.addTest(800118, 800000);
      }
      else
      {
        int offset2use;
        if (freeRatio > VOLUME_FREE_RED)
          offset2use = health.addTest(800119, 800001);
        else
          offset2use = health.addTest(800120, 800002);
        health.addRemedy(offset2use, 800121);
      }

      boolean bDataVolume = false;
      boolean bAdminVolume = false;
      for (int index = 0; index < rgVolume.length; index++)
      {
        if ("data".equalsIgnoreCase(rgVolume[index]))
          bDataVolume = true;
        if ("admin".equalsIgnoreCase(rgVolume[index]))
          bAdminVolume = true;
      }
      // If data or admin is missing from the volume list, one combined test is added, with each
      // missing name uppercased as a parameter.
      if (!(bDataVolume && bAdminVolume))
      {
        int offset2use = health.addTest(800138, 800002);
        health.addRemedy(offset2use, 800139);
        if (!bDataVolume)
          health.addParam(offset2use, "data".toUpperCase());
        if (!bAdminVolume)
          health.addParam(offset2use, "admin".toUpperCase());
      }
    }

    return health;
  }
}
