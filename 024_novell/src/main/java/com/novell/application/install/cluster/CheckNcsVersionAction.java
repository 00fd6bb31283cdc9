package com.novell.application.install.cluster;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.PleaseWaitAction;

/**
 * A <code>CheckNcsVersionAction</code> is a
 * <code>PleaseWaitAction</code> that determines the version of the ncs 
 * install on the server:
 */
class CheckNcsVersionAction extends PleaseWaitAction
{
   private final SelectClusterDialog dialog;
   /**
    * Creates a new <code>CheckNcsVersionAction</code>.
    */
   CheckNcsVersionAction( SelectClusterDialog dialog )
   {
      this.dialog = dialog;
   }

   /**
    * Reads the installed NCS version and checks that it is recent enough.
    */
   public void action() throws Exception
   {
      NInPDB pdb = new NInPDB( dialog.ncsServerName );
 		
      // A nonzero open result counts as a wrong version.
      if( pdb.open()!=0 )
      {
		   System.out.println( "Error opening products.dat file to read NCS version" );
		   dialog.correctNCSVersion = false;
		   return;
      }

      int rc;

      //check cluster version
      rc=pdb.getProductInfo( "NWCS" );
      if( rc == 0 )
      {
   		dialog.installer.productVersion=pdb.getProductVersion();
   		dialog.installer.productVersionString=(pdb.getStringProductVersion()).trim();
   		System.out.println( "NCS Version: " + dialog.installer.productVersionString );
   		// The version bytes are ASCII digits at positions 0, 2 and 4, compared major, then minor,
   		// then patch; the lowest accepted is 1.6.0, so "1.5.9" fails and "1.6.0" passes.
   		if( dialog.installer.productVersion[0] > NC_MAJOR_LOW || 
   			(dialog.installer.productVersion[0] == NC_MAJOR_LOW && dialog.installer.productVersion[2] > NC_MINOR_LOW) || 
   			(dialog.installer.productVersion[0] == NC_MAJOR_LOW && dialog.installer.productVersion[2] == NC_MINOR_LOW && dialog.installer.productVersion[4] >= NC_PATCH_LOW) )
         {
   			dialog.correctNCSVersion = true;
   			pdb.close();
   			return;
         } 
   		else 
         {
   			System.out.println( "Wrong NCS version" );
   			dialog.correctNCSVersion = false;
   			pdb.close();
   			return;
         }
      } 
      else 
      {
   		// Any nonzero lookup code, shown in hex, counts as a wrong version.
   		System.out.println( "getProductInfo failed code = " + Integer.toHexString(rc) );
   		dialog.correctNCSVersion = false;
   		pdb.close();
   		return;
   	}
   }

   // lowest accepted NCS version digits, as ASCII characters
   private final static byte NC_MAJOR_LOW = (byte)'1';
   private final static byte NC_MINOR_LOW = (byte)'6';
   private final static byte NC_PATCH_LOW = (byte)'0';
}
