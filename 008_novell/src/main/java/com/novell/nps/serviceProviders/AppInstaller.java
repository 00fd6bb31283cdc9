/*
 * Contract for an application installer plug-in: a keyed data store read and written by integer
 * ids, plus setup calls and pre, post and error hooks around the whole install, around each gadget
 * install and around the file copy. The ids are grouped into ranges by the kind of value they
 * carry.
 */
package com.novell.nps.serviceProviders;

import com.novell.nps.authentication.PortalConnection;

import java.awt.Frame;
import java.io.File;

public interface AppInstaller {

   /**
    * String ids start at 0, image ids at 256, stream ids at 512, the int OS type at 4096 and the
    * standalone boolean at 4352.
    */
   public final static int INDEX_STRING_NAME = 0;
   public final static int INDEX_STRING_TITLE = 1;
   public final static int INDEX_STRING_WELCOME = 2;
   public final static int INDEX_STRING_URL = 3;
   public final static int INDEX_STRING_COPYRIGHT = 4;
   public final static int INDEX_STRING_SUMMARY_PRE = 5;
   public final static int INDEX_STRING_SUMMARY_POST = 6;

   public final static int INDEX_IMAGE_ICON = 256;
   public final static int INDEX_IMAGE_BANNER = 257;

   public final static int INDEX_STREAM_EULA = 512;
   public final static int INDEX_STREAM_PAGE_LAYOUT = 513;

   public final static int INDEX_INT_OS_TYPE = 4096;
      /**
       * The values the INDEX_INT_OS_TYPE entry can hold.
       */
      public final static int OS_TYPE_OTHER = 0;
      public final static int OS_TYPE_NETWARE = 1;
      public final static int OS_TYPE_WINDOWS = 2;
      public final static int OS_TYPE_LINUX = 3;
      public final static int OS_TYPE_SOLARIS = 4;

   public final static int INDEX_BOOLEAN_STANDALONE = 4352;

   public Object getData (int id);
   public void setData (int id, Object object);
   public void construct(Frame parent, File directory);
   public void init (String language, String language_dir, File directory);
   public void preInstall(PortalConnection pc);
   public void postInstall(PortalConnection pc);
   public void errorInstall(Exception e, PortalConnection pc);
   public void preGadgetInstall(PortalConnection pc, File directory, String swfname, String name);
   public void postGadgetInstall(PortalConnection pc, File directory, String swfname, String name);
   public void errorGadgetInstall(Exception e, PortalConnection pc, File directory, String swfname, String name);
   public void preFilesInstall(File directory);
   public void postFilesInstall(File directory);
   public void errorFilesInstall(Exception e, File directory);

}
