/*
 * Container node that marks itself, and every node it fills, as a module; in validation it allows
 * only file children and also checks locations.
 */
package com.novell.application.install;

import com.novell.application.install.util.InstallLog;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class InstallModule extends InstallContainer implements Serializable
{
   static final long serialVersionUID = 8171131940270245255L;

   public InstallModule()
   {
      super();
      setModule();
   }

   public boolean dbValidate(InstallLog log)
   {
      boolean res = super.dbValidate(log);

      // Runs even when the super check has already failed, so both sets of problems reach the log.
      if (checkForLocations(log) == false)
         res = false;

      return(res);
   }

   public boolean dbValidRelationship(InstallNodeProxy parent,
                                      InstallNodeProxy child)
   {
      // Any other pairing returns false without consulting the super check.
      if ((parent instanceof InstallModule) && (child instanceof InstallFile))
         return(super.dbValidRelationship(parent, child));

      return(false);
   }

   void dumpThis()
   {
      System.out.println("MODULE " + getClass() + " " + getIDName());
   }

   private void readObject(ObjectInputStream in)
   throws IOException, ClassNotFoundException, ProfileException
   {
      in.defaultReadObject();

      // gethashstate runs after the default fields are read, on every deserialized module.
      gethashstate();
   }

   public void fillAttributes(InstallNodeProxy in)
   {
      super.fillAttributes(in);

      in.setModule();
   }
}
