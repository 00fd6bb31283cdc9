/*
 * Records the appliance version in the registry. It opens the Appliance key, reads any stored
 * Version value, and lets /name=value command-line switches override the version, build, date and
 * debug flag before writing the combined value back. With debug on it creates a Debug subkey with
 * fixed settings; otherwise it deletes that subkey. Registry failures are logged with their return
 * code, and the finally block closes whichever keys were opened, innermost first.
 */
package com.valrotec.server;

import com.valrotec.client.ApplianceInstallVersion;
import com.valrotec.client.ApplianceTime;
import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

public class ApplianceBaseVersion implements com.valrotec.server.BaseServerConstants, com.valrotec.server.inetlib.ilmacros
  {
  public static void main(String args[])
    {
    // Declared outside the try so the finally block can close whichever keys were actually opened.
    RegistryKey rkRoot = null;
    RegistryKey rkAppliance = null;
    RegistryKey rkDebug = null;
    try 
      { 
      // -2147483646 is HKEY_LOCAL_MACHINE
      rkRoot = RegistryKey.openKey(-2147483646, 63);
      rkAppliance = rkRoot.createSubkey("Appliance", 63);
      String sVersion = "2.0.0.0";
      String sBuild = "1";
      boolean bDebug = false;
      long lTime = 0L, lStartTime = 0L, lStopTime = 0L;
      // The default date is the current time in milliseconds, as a decimal string, used when
      // neither the registry nor a switch supplies one.
      String sDate = (new Long(((java.util.Calendar)(new ApplianceTime())).getTime().getTime())).toString();
      String sTempValue = rkAppliance.getStringValue("Version");
      // The stored version has the form version-date-build
      if (null != sTempValue)
        {
        java.util.StringTokenizer stVersion = new java.util.StringTokenizer(sTempValue, "-");
        sVersion = stVersion.nextToken();
        sDate = stVersion.nextToken();
        sBuild = stVersion.nextToken();
        }
      // Later switches win over earlier ones and over the stored value, since each one overwrites
      // its variable.
      for (int i = 0; i < args.length; i++)
        {
        if (!args[i].startsWith("/"))
          { DEBUG.snoop("Invalid switch: " + args[i]); continue; }
        
        // This is the position of the '=' that separates name from value: for /build=7 it is 6, so
        // the name is build and the value is 7.
        int iForwardSlashLocation = args[i].indexOf("=");
        if (0 > iForwardSlashLocation)
          { DEBUG.snoop("Invalid switch: " + args[i]); continue; }
        sTempValue = args[i].substring(1, iForwardSlashLocation).trim();
        DEBUG.snoop("switch[" + String.valueOf(i) + "]: " + sTempValue);
        if (sTempValue.equalsIgnoreCase("debug"))
          { bDebug = (new TAPValue(args[i].substring(iForwardSlashLocation + 1).trim())).getbooleanValue(false); }
        else if (sTempValue.equalsIgnoreCase("build"))
          { sBuild = args[i].substring(iForwardSlashLocation + 1).trim(); }
        else if (sTempValue.equalsIgnoreCase("version"))
          { sVersion = args[i].substring(iForwardSlashLocation + 1).trim(); }
        else if (sTempValue.equalsIgnoreCase("date"))
          { sDate = args[i].substring(iForwardSlashLocation + 1).trim(); 
            // The word now, in any letter case, stands for the current time in milliseconds.
            if (sDate.equalsIgnoreCase("now"))
              sDate = (new Long(((java.util.Calendar)(new ApplianceTime())).getTime().getTime())).toString();
          }
        else
          System.out.println("Invalid switch: " + args[i]);
        }
      ApplianceInstallVersion aiv = new ApplianceInstallVersion(sVersion, sDate, sBuild);
      DEBUG.snoop("Setting version to " + aiv.toString() + " ( " + aiv.toConciseDateString() + " )");
      rkAppliance.setStringValue("Version", aiv.toString());
      
      if (bDebug)
        { 
        rkDebug = rkAppliance.createSubkey("Debug", 63);
        rkDebug.setbooleanValue("Enabled", true);
        rkDebug.setIntValue("Level", 8);
        rkDebug.setbooleanValue("Log", true);
        rkDebug.setIntValue("Style", 1);
        }
      else
        rkAppliance.deleteSubkey("Debug");
      }
    catch (RegistryException e)
      {
      DEBUG.snoop(e);
      DEBUG.snoop("ERROR: Registry error with a return of " + String.valueOf(e.getCCode()));
      }
    finally
      {
      if (null != rkDebug)
        { rkDebug.close(); rkDebug = null; }
      if (null != rkAppliance)
        { rkAppliance.close(); rkAppliance = null; }
      if (null != rkRoot)
        { rkRoot.close(); rkRoot = null; }
      }
    }
  }
