package com.novell.emframe.dev.config;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.authenticator.iMgrAuthenticator;

/**
Config class kept as an attribute of the current authenticator, so one 
instance is shared for the same credentials. */
public class SystemConfig extends GeneralConfig
{
   public SystemConfig()
   {
      // A null id selects SystemConfigManager's default, tree-independent settings.
      super(null);
   }

   /**
    * One instance is cached per authenticator, so callers that share credentials share unwritten
    * changes too.
    */
   public static SystemConfig getSystemConfig(final MContext ctx)
   {
      SystemConfig scRet = null;
      iMgrAuthenticator auth = ctx.getAuthenticator();
      // Fixed key. Another object stored under this key would cause a ClassCastException at 894.
      String sKey = "dev.config.SystemConfig";
      Object obj = auth.getAttribute(sKey);
      if (obj == null)
      {
         scRet = new SystemConfig();
         // The check and the set are not atomic, so concurrent first calls may each create an
         // instance, and the last one stored wins.
         auth.setAttribute(sKey, scRet);
      }
      else
      {
         scRet = (SystemConfig)obj;
      }
      return scRet;
   }
}
