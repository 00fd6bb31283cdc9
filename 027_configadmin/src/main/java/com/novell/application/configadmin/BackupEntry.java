/*
 * Holds one backup version: its version string, its date, and the change texts recorded for it.
 */
package com.novell.application.configadmin;

import java.util.Vector;

public class BackupEntry
{
   public String version  = "";
   public String date     = "";
	public Vector changeVector = new Vector();
   
   public BackupEntry(String v, String d)
   {
   	version = v;
      date    = d;   
   }
}
