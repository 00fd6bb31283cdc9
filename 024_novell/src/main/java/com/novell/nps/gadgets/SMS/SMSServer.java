/*
 * Represents one named server reached through the SessionManager held in the given SMSSession, and
 * opens its management files as VirtualFile objects. getFile maps a type code to a fixed file name
 * and caches the opened file per type, so repeated requests share one VirtualFile until closeFiles
 * closes and clears both cached files. openManagementFile is the single place where a VirtualFile
 * is built from the server name, session manager, path and type.
 */
package com.novell.nps.gadgets.SMS;

import com.novell.service.session.SessionManager;

public class SMSServer {
   
   /**
    * The command codes and config codes overlap (1 and 2), and getFile only interprets them as
    * config codes.
    */
   public static final int FILE_MANAGE_CMD = 1;
   public static final int FILE_NDS_CMD = 2;
   public static final int FILE_TSA_CONFIG = 1;
   public static final int FILE_SMDR_CONFIG = 2;
   public static final String tsaConfigName = "tsa.cfg";
   public static final String smdrConfigName = "smdr.cfg";
   private String serverName = "";
   private SessionManager sMgr = null;
   private VirtualFile manageCmd = null;
   private VirtualFile ndsCmd = null;
   private SMSSession smsSession = null;
   private VirtualFile tsaCfg = null;
   private VirtualFile smdrCfg = null;

   /**
    * Captures the server name and the SessionManager already stored in the SMSSession; no
    * connection work happens here.
    */
   public SMSServer(SMSSession sess, String name) throws Exception
   {
      serverName = name;
      SessionManager sessManager = sess.getSessionManager();
      sess.getServiceSession();
      sMgr = sessManager;
   }

   public VirtualFile openManagementFile(String path, int type) throws Exception
   {
      VirtualFile virtualFile = null;
      try
      {
         virtualFile = new VirtualFile(serverName, sMgr, path, type);
      }
      catch(Exception e)
      {
         throw e;
      }
      return virtualFile;
   }
    
   /**
    * A failed open is printed and rethrown without setting the cache field, so the next call for
    * that type tries again; for example, getFile(2) opens "smdr.cfg" once and returns the same
    * object afterwards.
    */
   public VirtualFile getFile(int type) throws Exception
   {
      VirtualFile retFile = null;
      if (type == FILE_TSA_CONFIG)
      {
         if (tsaCfg == null)
         {
            try
            {
               tsaCfg = openManagementFile(tsaConfigName, type);
            }
            catch(Exception e)
            {
               e.printStackTrace();
               throw e;
            }
         }
         retFile = tsaCfg;
      }
      else if (type == FILE_SMDR_CONFIG)
      {
         if (smdrCfg == null)
         {
            try
            {
               smdrCfg = openManagementFile(smdrConfigName, type);
            }
            catch(Exception e)
            {
               e.printStackTrace();
               throw e;
            }
         }
         retFile = smdrCfg;
      }
      else 
         throw new Exception("No valid file types");
      return retFile;
   }
   
   /**
    * Each file is closed in its own try so that an error on the first does not stop the second;
    * because the field is cleared only after close returns, a file whose close fails stays cached.
    */
   public void closeFiles() throws Exception
   {
      try
      {
         if (tsaCfg != null)
         {
            tsaCfg.close();
            tsaCfg = null;
         }
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
      try
      {
         if (smdrCfg != null)
         {
            smdrCfg.close();
            smdrCfg = null;
         }
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }   
}
