/*
 * Builds XML request strings for a storage server's pools, volumes, partitions, devices and RAID
 * sets, sends each through the inherited XMLWriteThenRead, and reads the result codes from the
 * reply. Most public methods follow one path: open NSSREQUEST, then a category element (DEVICE,
 * PARTITION, RAID, POOL, VOLUME, LSS2 or DELETEDVOLUME), then an operation element holding the
 * arguments, and close them in reverse order. The reply's category element is checked with
 * XMLCheckTagAndResult, then the operation element beneath it. Int-returning methods give -1 when
 * no reply arrives and otherwise the server's result code, 0 meaning success; element-returning
 * methods give null on any failure. Tag and attribute names are looked up through
 * NSSAdminTools.getXMLTag, and some methods read or write shared static state on StorageMain.
 */
package com.novell.nss.admin;

import com.novell.nss.c1common.BuildC1ServerMessage;
import com.novell.nss.c1common.xmlElement;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * Helper class that builds XML requests (messages) for the NSS server and
 * checks the replies.
 */
public class BuildServerMessage extends BuildC1ServerMessage {
	/**
	 * Used only to load the "BadXMLResultFromServer" message pattern. Tag names come from the
	 * static NSSAdminTools.getXMLTag, not from this instance.
	 */
	private static final NSSAdminTools adminRes = new NSSAdminTools();

	/** a zVol_Delete_Action value */
	public static final int zVOL_LV_DELETE_ACTION_SALVAGE = 1;
	/** a zVol_Delete_Action value */
	public static final int zVOL_LV_DELETE_ACTION_PAUSE = 2;
	/** a zVol_Delete_Action value */
	public static final int zVOL_LV_DELETE_ACTION_CONTINUE = 3;
	/** a zVol_Delete_Action value */
	public static final int zVOL_LV_DELETE_ACTION_PURGE = 4;

	/**
	 * The class declares no instance fields. The server name is held only by the base class, and
	 * every request below goes out through the inherited XMLWriteThenRead.
	 */
	public BuildServerMessage(String serverName) {
		super(serverName);
	}
 
	/**
	 * Returns the reply's DEVICE element, with the device entries inside it, or null. Null covers
	 * three cases: no reply, a nonzero result, or result 21702. Only the second case also shows a
	 * dialog, so callers cannot tell an empty system from a failed exchange by the return value.
	 */
	public xmlElement getDevices() {
		xmlElement devices = null;
		 
		// Three nested elements with an empty LISTDEVICES as the only operation. The request
		// carries no arguments.
		StringBuffer devpartbuff = new StringBuffer( "<"        + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) 
                                  + "><"  + NSSAdminTools.getXMLTag( "TAG_DEVICE" )      
                                  + "><"  + NSSAdminTools.getXMLTag( "TAG_LISTDEVICES" )    +  "/>"
                                  + "</"  + NSSAdminTools.getXMLTag( "TAG_DEVICE" ) + ">"
                                  + "</"  + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" )  + ">");
		// A null reply means the exchange produced nothing to parse, so there is no result code to
		// report. The method returns null without showing a dialog.
		xmlElement XmlResult = XMLWriteThenRead(new String(devpartbuff), false);
		if (XmlResult == null)
			return null;

		String _tag = NSSAdminTools.getXMLTag("TAG_DEVICE");
		// The category element is not null-checked here. It goes straight to XMLCheckTagAndResult,
		// and any nonzero code from that check ends the method.
		devices = XmlResult.getTagElement(_tag);
		/*
		 * Result 21702 (no volume in system) is only a warning, so no error
		 * is displayed for it.
		 */
		int result = XMLCheckTagAndResult(_tag, devices);
		if (result != 0) {
			// Every nonzero code except 21702 is shown to the user. The method returns null in
			// both cases.
			if (result != 21702) {
				// The code is passed as a String, not as an Integer. MessageFormat therefore
				// prints it as plain digits: 21700 shows as "21700" rather than being
				// number-formatted, for example "21,700" in an English locale.
				Integer i = new Integer(result);
				displayError(null, MessageFormat.format(
						adminRes.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}
			return null;
		}

		// The DEVICE element itself is returned, not its LISTDEVICES child. Callers read the
		// device records from it.
		return devices;
	}

 	/**
 	 * Same request and check pattern as getDevices, using the PARTITION category and an empty
 	 * LISTPARTITIONS operation. Returns the PARTITION element or null.
 	 */
 	public xmlElement getPartitions() {
 		xmlElement partitions = null;

 		StringBuffer devpartbuff = new StringBuffer( "<"        + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" )   
				                                   + "><"  + NSSAdminTools.getXMLTag( "TAG_PARTITION" )      
				                                   + "><"  + NSSAdminTools.getXMLTag( "TAG_LISTPARTITIONS" ) + "/>"
				                                   + "</"  + NSSAdminTools.getXMLTag( "TAG_PARTITION" ) + ">"
				                                   + "</"  + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" )  + ">" );

 		// toString gives the same text as new String(buffer) in getDevices. Both forms only pass
 		// the buffer's content to the send call.
 		xmlElement XmlResult = XMLWriteThenRead(devpartbuff.toString(), false);
 		if (XmlResult == null)
 			return null;

		String _tag = NSSAdminTools.getXMLTag("TAG_PARTITION");
		partitions = XmlResult.getTagElement(_tag);
		/*
		 * Result 21702 (no volume in system) is only a warning, so no error
		 * is displayed for it.
		 */
		int result = XMLCheckTagAndResult(_tag, partitions);
		if (result != 0) {
			if (result != 21702) {
				Integer i = new Integer(result);
				displayError(null, MessageFormat.format(
						adminRes.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}
			return null;
		}

 		return partitions;
	} 
 	
 	/**
 	 * Asks for mirror statistics by the target's mirror id and wraps the GETPARTITIONMIRRORSTATS
 	 * reply in a new MirrorStatus tied to target. Returns null on failure. It handles failures
 	 * differently from its siblings: a bad PARTITION result returns null silently, while a bad
 	 * statistics result goes through displayServerError.
 	 */
 	public MirrorStatus getMirrorStatus(Partition target) {
 		MirrorStatus mirrorstatus = null;
 		
       StringBuffer buffer  = new StringBuffer("<" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + "><" + NSSAdminTools.getXMLTag( "TAG_PARTITION" ) + "><" + NSSAdminTools.getXMLTag( "TAG_GETPARTITIONMIRRORSTATS" ) + ">");
 		// The long mirror id is concatenated in decimal. A mirror id of 12 becomes
 		// <MIRRORID-tag>12</MIRRORID-tag>.
 		buffer.append("<" + NSSAdminTools.getXMLTag( "TAG_MIRRORID" ) + ">" + target.getMirrorID() + "</" + NSSAdminTools.getXMLTag( "TAG_MIRRORID" ) + ">");
 		buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_GETPARTITIONMIRRORSTATS" ) + "></" + NSSAdminTools.getXMLTag( "TAG_PARTITION" ) + "></" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + ">");

 		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);
 		if (xmltext == null)
 			return null;

 		String _tag = NSSAdminTools.getXMLTag("TAG_PARTITION");
			 		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
			 		int result = 0;
 			 		// No dialog on this path, even for codes other than 21702.
 			 		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {
 				 				return null;
 			 			}
 			 				_tag = NSSAdminTools.getXMLTag("TAG_GETPARTITIONMIRRORSTATS");
 			 				// The statistics element is searched inside the PARTITION element, not
 			 				// at the top of the reply.
 			 				xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);
 			 					if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) == 0) 
 			 						mirrorstatus = new MirrorStatus(target,xmlresponseRecord);
						 				else
 			 				   {
 						 					mirrorstatus = null;
 						 					// Uses the base class's displayServerError with the
 						 					// raw code, not the BadXMLResultFromServer message
 						 					// used elsewhere in this class.
 						 					displayServerError(result);
 					 				}

 					 			  return mirrorstatus;
 	  }

	/**
	 * Add the skipped partitions to a given target partition  
	 * 
	 * @param target
	 *            The target partition.
	 * @param skippedparts
	 *            The vector of skipped partitions.
	 */ 	
 	public int addPartitionToMirror(Partition target, Vector skippedparts) {
 		// Stays -1 only when no reply arrives. Every other path overwrites it with a server result
 		// code.
 		int naferr = -1;
 		
       StringBuffer buffer  = new StringBuffer("<" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + "><" + NSSAdminTools.getXMLTag( "TAG_PARTITION" ) + "><" + NSSAdminTools.getXMLTag( "TAG_ADDPARTITIONTOMIRROR" ) + ">");
 		buffer.append("<" + NSSAdminTools.getXMLTag( "TAG_MIRRORID" ) + ">" + target.getMirrorID() + "</" + NSSAdminTools.getXMLTag( "TAG_MIRRORID" ) + ">");
 		buffer.append("<" + NSSAdminTools.getXMLTag( "TAG_PARTITIONS" ) + ">");
 		// Each element of skippedparts must be a Partition, or the cast throws. An empty vector
 		// still sends an empty PARTITIONS element. Duplicates are sent once per occurrence.
 		for (int i = 0; i < skippedparts.size(); i++) {
 			Partition part = (Partition) skippedparts.elementAt(i);
 			// Identifies partitions by getPartID. Pool and volume requests below use
 			// getLogicalPartID instead.
 			buffer.append("<" + NSSAdminTools.getXMLTag( "TAG_PARTITIONID" ) + ">"+ part.getPartID()+ "</" + NSSAdminTools.getXMLTag( "TAG_PARTITIONID" ) + ">");
 			}
 			buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_PARTITIONS" ) + ">");
 		buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_ADDPARTITIONTOMIRROR" ) + "></" + NSSAdminTools.getXMLTag( "TAG_PARTITION" ) + "></" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + ">");
		 
		 xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);
		 
		 if (xmltext == null)
			 	return naferr;
		 
		 String _tag = NSSAdminTools.getXMLTag("TAG_PARTITION");
			 	xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
			 	int result = 0;
			 // A category-level failure returns its code and shows a dialog unless the code is
			 // 21702.
			 if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {
			 				naferr = result;
		 				if (result != 21702) {
			 					Integer i = Integer.valueOf(result);
			 					displayError(null, MessageFormat.format(adminRes.getString("BadXMLResultFromServer"), new Object[] { i.toString() }));
		 					}
		 		}
			 else {
			 				  _tag = NSSAdminTools.getXMLTag("TAG_ADDPARTITIONTOMIRROR");
			 				  xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);
			 				// Both branches store the same code, so the method returns the
			 				// operation element's result: 0 on success, or the server's code with
			 				// no dialog.
			 				if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) 
			 				{
			 					naferr = result;
			 				}
			 				else 
			 				{
			 					naferr = result;
			 				}
			 			}
			 			return naferr;
	 }

	/**
	 * Remove a skipped partitions from the mirror
	 * 
	 * @param id
	 *            The skipped partition's id.
	 */ 	
 	public int removePartitionFromMirror(long id) {
            // -1 means no reply; otherwise the returned value is the server's result.
            int naferr = -1;

 		
            StringBuffer buffer  = new StringBuffer("<" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + "><" + NSSAdminTools.getXMLTag( "TAG_PARTITION" ) + "><" + NSSAdminTools.getXMLTag( "TAG_REMOVEPARTITIONFROMMIRROR" ) + ">");
            // The partition is named only by its id. No mirror id is sent, unlike in
            // addPartitionToMirror.
            buffer.append("<" + NSSAdminTools.getXMLTag( "TAG_PARTITIONID" ) + ">"+ id+ "</" + NSSAdminTools.getXMLTag( "TAG_PARTITIONID" ) + ">");
            buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_REMOVEPARTITIONFROMMIRROR" ) + "></" + NSSAdminTools.getXMLTag( "TAG_PARTITION" ) + "></" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + ">");
		 
		 xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);
		 
            if (xmltext == null)
			 	return naferr;
		 
		 String _tag = NSSAdminTools.getXMLTag("TAG_PARTITION");
			 	xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
			 	int result = -1;
		
        	
			 // A category failure shows a dialog unless the code is 21702. An operation failure
			 // only returns its code.
			 if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {
				naferr = result;
		 		if (result != 21702) {
					Integer i = Integer.valueOf(result);
			 		displayError(null, MessageFormat.format(adminRes.getString("BadXMLResultFromServer"), new Object[] { i.toString() }));
		 				}
		 		}
			 else {
				_tag = NSSAdminTools.getXMLTag("TAG_REMOVEPARTITIONFROMMIRROR");
				xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);
				if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) 
			 	{
			 		naferr = result;
			 	}
			 	else 
			 	{
			 		naferr = result;
			 	}
			}
			return naferr;
	 }

	/**
	 * resync a given target partition  
	 * 
	 * @param target
	 *            The target partition.
	 */ 	
 	public int resyncPartitionMirror(Partition target) {
 		// Sends just the target's mirror id inside RESYNCPARTITIONMIRROR.
 		int naferr = -1;
 		
       StringBuffer buffer  = new StringBuffer("<" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + "><" + NSSAdminTools.getXMLTag( "TAG_PARTITION" ) + "><" + NSSAdminTools.getXMLTag( "TAG_RESYNCPARTITIONMIRROR" ) + ">");
 		buffer.append("<" + NSSAdminTools.getXMLTag( "TAG_MIRRORID" ) + ">" + target.getMirrorID() + "</" + NSSAdminTools.getXMLTag( "TAG_MIRRORID" ) + ">");
 		buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_RESYNCPARTITIONMIRROR" ) + "></" + NSSAdminTools.getXMLTag( "TAG_PARTITION" ) + "></" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + ">");
		 
		 xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);
		 
		 if (xmltext == null)
			 	return naferr;
		 
		 String _tag = NSSAdminTools.getXMLTag("TAG_PARTITION");
			 	xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
			 	int result = 0;
			 // Same two-level check as the other mirror calls. Only the outer level can show a
			 // dialog.
			 if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {
			 				naferr = result;
		 				if (result != 21702) {
			 					Integer i = Integer.valueOf(result);
			 					displayError(null, MessageFormat.format(adminRes.getString("BadXMLResultFromServer"), new Object[] { i.toString() }));
		 					}
		 		}
			 else {
			 				  _tag = NSSAdminTools.getXMLTag("TAG_RESYNCPARTITIONMIRROR");
				xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);
				if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) 
				{
			 					naferr = result;
			 				}
			 				else 
			 				{
				naferr = result;
			 				}
			 			  }
			 return naferr;
	  }

 	/**
 	 * Sends an empty SCANDEVICES request under DEVICE and returns the server's code, or -1 when no
 	 * reply arrives.
 	 */
 	public int scanDevice() {
       int naferr = -1;

       StringBuffer buffer  = new StringBuffer("<" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + "><" + NSSAdminTools.getXMLTag( "TAG_DEVICE" ) + "><" + NSSAdminTools.getXMLTag( "TAG_SCANDEVICES" ) + ">");
       buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_SCANDEVICES" ) + "></" + NSSAdminTools.getXMLTag( "TAG_DEVICE" ) + "></" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + ">");

       xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

       if (xmltext == null)
          return naferr;

       String _tag = NSSAdminTools.getXMLTag("TAG_DEVICE");
       xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
       int result = 0;
       // Unlike the partition methods, no dialog is shown at either level. The caller gets the raw
       // code.
       if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {
          naferr = result;
       }
       else {
          _tag = NSSAdminTools.getXMLTag("TAG_SCANDEVICES");
          xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);
          if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0)
          {
            naferr = result;
          }
          else 
          {
            naferr = result;
          }
       }
       return naferr;
 	}

	/**
     * Initializes a device
     */
	public int initializeDevice(DiskDrive theDrive) {
      // Sends one INITIALIZEDEVICE carrying theDrive's drive id and returns the server's code, -1
      // with no reply. No dialog is shown.
      int naferr = -1;

      StringBuffer buffer  = new StringBuffer("<" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + "><" + NSSAdminTools.getXMLTag( "TAG_DEVICE" ) + "><" + NSSAdminTools.getXMLTag( "TAG_INITIALIZEDEVICE" ) + ">");
      buffer.append("<" + NSSAdminTools.getXMLTag( "TAG_DEVICEID" ) + ">"+ theDrive.getDriveID()+ "</" + NSSAdminTools.getXMLTag( "TAG_DEVICEID" ) + ">");
      buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_INITIALIZEDEVICE" ) + "></" + NSSAdminTools.getXMLTag( "TAG_DEVICE" ) + "></" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + ">");

      xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

      if (xmltext == null)
         return naferr;

       String _tag = NSSAdminTools.getXMLTag("TAG_DEVICE");
       xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
       int result = 0;
       if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {
          naferr = result;
       }
       else {
          _tag = NSSAdminTools.getXMLTag("TAG_INITIALIZEDEVICE");
          xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);
          if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0)
          {
            naferr = result;
          }
          else 
          {
            naferr = result;
          }
       }
       return naferr;
    }
	
	/**
	 * Create a Raid Device.
	 * 
	 * @param raiDev -- the RAID device to create (stripe size, type and segments)
	 * @return the ADDRAID response element, or null on failure.
	 */
	public xmlElement createRaidDevice(DiskDrive raiDev) {
 		// Returns null for a null device before anything is sent. The same null result means no
 		// reply or a failed RAID category check.
 		xmlElement raiddev = null;

 		if (raiDev == null)
 			return null;

 		StringBuffer buffer  =  new StringBuffer("<"  + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" )     + 
 				                                  "><" + NSSAdminTools.getXMLTag( "TAG_RAID" )           + 
 				                                  "><" + NSSAdminTools.getXMLTag( "TAG_ADDRAID" )        + ">");
 			// Stripe size and RAID type go in first as decimal text, then the RAIDSEGMENTS element
 			// is opened for the loop below.
 			buffer.append("<"   + NSSAdminTools.getXMLTag( "TAG_STRIPESIZE" )  + ">"  + String.valueOf(raiDev.getRaidStripeSize())   + 
 					        "</" + NSSAdminTools.getXMLTag( "TAG_STRIPESIZE" ) + "><" + NSSAdminTools.getXMLTag( "TAG_RAIDTYPE" )   + ">"  + 
 					              String.valueOf(raiDev.getRaidType()) + "</"      + NSSAdminTools.getXMLTag( "TAG_RAIDTYPE" )   + 
 					        "><"  + NSSAdminTools.getXMLTag( "TAG_RAIDSEGMENTS" ) + ">");
 			Vector raidseglist;
			
 			raidseglist = raiDev.getRaidSegmentList();
			
 		// Each segment is written as device id, free-space id, starting sector and sector count,
 		// taken from the segment's drive, getFreeSpacePartFrom, getOffset and getPartitionSize.
 		// For example, offset 2048, size 409600 and no free-space source give free-space id 0,
 		// start 2048 and count 409600.
 		for (int i = 0; i < raidseglist.size(); i++) {
 			Partition segment = (Partition)raidseglist.elementAt(i);
 			Partition freespace = segment.getFreeSpacePartFrom();
 			long freeid;

 			// Id 0 stands for a segment not carved from a free-space partition, matching the
 			// convention in createPartition.
 			if (freespace == null)
 				freeid  = 0;
 			else
 				freeid  = freespace.getID();

 			buffer.append("<"  + NSSAdminTools.getXMLTag( "TAG_SEGMENT" ) + "><" + NSSAdminTools.getXMLTag( "TAG_DEVICEID" ) + ">" + segment.getDiskDrive().getDriveID() + "</"  + 
 					          NSSAdminTools.getXMLTag( "TAG_DEVICEID" ) + "><" + NSSAdminTools.getXMLTag( "TAG_FREESPACEID" )  + ">" + (freeid)   + 
 				         "</"  + NSSAdminTools.getXMLTag( "TAG_FREESPACEID" ) + "><" + NSSAdminTools.getXMLTag( "TAG_STARTINGSECTOR" )  + 
 				         ">"   + segment.getOffset() + "</"  + NSSAdminTools.getXMLTag( "TAG_STARTINGSECTOR" ) + "><" + NSSAdminTools.getXMLTag( "TAG_NUMSECTORS" ) + 
 				         ">"   + segment.getPartitionSize() + "</"  + NSSAdminTools.getXMLTag( "TAG_NUMSECTORS" ) + "></" + NSSAdminTools.getXMLTag( "TAG_SEGMENT" ) + ">");
 			}

 			buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_RAIDSEGMENTS" ) + ">");
 			buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_ADDRAID" )     + ">");
 			buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_RAID" )        + ">");
 			buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" )  + ">");
			
 			xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);
			
 			if (xmltext == null)
 				return null;
			
 				String _tag = NSSAdminTools.getXMLTag("TAG_RAID");
 				xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
 				int result = 0;
 				// Only the RAID category result is checked. A failure there shows a dialog unless
 				// it is 21702 and returns null.
 				if ((result = XMLCheckTagAndResult(_tag,xmlresponseRecord)) != 0) 
 				{
 					if (result != 21702) {
 						Integer i = Integer.valueOf(result);
 						displayError(null, MessageFormat.format(adminRes.getString("BadXMLResultFromServer"),new Object[] { i.toString() }));
 					}
 					return null;
 				}
 				_tag = NSSAdminTools.getXMLTag("TAG_ADDRAID");				
 			// The ADDRAID child is returned as found, without its own result check. It is null if
 			// the reply has no such element.
 			raiddev = xmlresponseRecord.getTagElement(_tag);
			
 			return raiddev;
 	}

	/**
	 * Add segments to an existing RAID device.
	 * 
	 * @param raidnodetoexpand
	 *            The RAID node which needs to be expanded.
	 * @param segments
	 *            The RAID segments to expand.
	 * @return the EXPANDRAID response element, or null on failure
	 */
	 public xmlElement expandRaidDevice(DiskDrive raidnodetoexpand, Vector segments) {
	       // Same segment encoding as createRaidDevice. The existing RAID is named by its drive id
	       // inside RAIDID, and the caller supplies only the new segments.
	       xmlElement resraid = null;

	       StringBuffer buffer  = new StringBuffer("<" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + "><" + NSSAdminTools.getXMLTag( "TAG_RAID" ) + "><" + NSSAdminTools.getXMLTag( "TAG_EXPANDRAID" ) + ">");
	       buffer.append("<" + NSSAdminTools.getXMLTag( "TAG_RAIDID" ) + ">" + String.valueOf(raidnodetoexpand.getDriveID()) + "</" + NSSAdminTools.getXMLTag( "TAG_RAIDID" ) + ">");
	       buffer.append("<" + NSSAdminTools.getXMLTag( "TAG_RAIDSEGMENTS" ) + ">");
	             Vector raidseglist = segments;
	       // Each element of segments must be a Partition. The free-space id is 0 when
	       // getFreeSpacePartFrom returns null.
	       for (int i = 0; i < raidseglist.size(); i++) {
	          Partition segment = (Partition)raidseglist.elementAt(i);
	          Partition freespace = segment.getFreeSpacePartFrom();
	          long freeid;
	          if (freespace == null)
	             freeid  = 0;
	          else 
	             freeid  = freespace.getID();

	          buffer.append("<" + NSSAdminTools.getXMLTag( "TAG_SEGMENT" ) + "><" + NSSAdminTools.getXMLTag( "TAG_DEVICEID" ) + ">" + segment.getDiskDrive().getDriveID() + "</"  + NSSAdminTools.getXMLTag( "TAG_DEVICEID" ) + "><" + NSSAdminTools.getXMLTag( "TAG_FREESPACEID" )  + ">" + freeid   + "</"  + NSSAdminTools.getXMLTag( "TAG_FREESPACEID" ) + "><" + NSSAdminTools.getXMLTag( "TAG_STARTINGSECTOR" )  + ">"   + segment.getOffset() + "</"  + NSSAdminTools.getXMLTag( "TAG_STARTINGSECTOR" ) + "><" + NSSAdminTools.getXMLTag( "TAG_NUMSECTORS" ) + ">"   + segment.getPartitionSize() + "</"  + NSSAdminTools.getXMLTag( "TAG_NUMSECTORS" ) + "></" + NSSAdminTools.getXMLTag( "TAG_SEGMENT" ) + ">");
	       }
	       buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_RAIDSEGMENTS" ) + ">");
	       buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_EXPANDRAID" )  + ">");
	       buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_RAID" )        + ">");
	       buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" )  + ">");

	       xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

	       if (xmltext == null)
	          return null;

	       String _tag = NSSAdminTools.getXMLTag("TAG_RAID");
	       xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
	       int result = 0;
	       // As in createRaidDevice, only the RAID level is checked before the EXPANDRAID element
	       // is returned.
	       if ((result = XMLCheckTagAndResult(_tag,xmlresponseRecord)) != 0) 
	       {
	          if (result != 21702) {
	             Integer i = Integer.valueOf(result);
	             displayError(null, MessageFormat.format(adminRes.getString("BadXMLResultFromServer"),new Object[] { i.toString() }));
	          }
	          return null;
	       }
	       _tag = NSSAdminTools.getXMLTag("TAG_EXPANDRAID");
	       resraid = xmlresponseRecord.getTagElement(_tag);
	       return resraid;
	 }

	/**
	 * delete a raid based on a raid ID.
	 */
	    public int deleteRaidDevice(DiskDrive raiDev) {
	       // Sends REMOVERAID with the device's drive id. Returns -1 with no reply, otherwise the
	       // server's code, without showing any dialog.
	       int naferr = -1;

	       StringBuffer buffer  = new StringBuffer("<" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + "><" + NSSAdminTools.getXMLTag( "TAG_RAID" ) + "><" + NSSAdminTools.getXMLTag( "TAG_REMOVERAID" ) + ">");
	       buffer.append("<" + NSSAdminTools.getXMLTag( "TAG_RAIDID" ) + ">"+ raiDev.getDriveID()+ "</" + NSSAdminTools.getXMLTag( "TAG_RAIDID" ) + ">");
	       buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_REMOVERAID" ) + "></" + NSSAdminTools.getXMLTag( "TAG_RAID" ) + "></" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + ">");

	       xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

	       if (xmltext == null)
	          return naferr;

	       String _tag = NSSAdminTools.getXMLTag("TAG_RAID");
	       xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
	       int result = 0;
	       if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {
	          naferr = result;
	       }
	       else {
	          _tag = NSSAdminTools.getXMLTag("TAG_REMOVERAID");
	          xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);
	          if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0)
	          {
	             naferr = result;
	          }
	          else 
	          {
	             naferr = result;
	          }
	       }
	       return naferr;
	 	}

		/**
	 	 * restripe a raid based on a raid ID.
		 */
	    public int restripeRaidDevice(long DriveID) {
	 	// Takes the RAID id directly instead of a DiskDrive. Otherwise it follows the same
	 	// two-level check as deleteRaidDevice.
	 	int naferr = -1;

	 	StringBuffer buffer  = new StringBuffer("<" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + "><" + NSSAdminTools.getXMLTag( "TAG_RAID" ) + "><" + NSSAdminTools.getXMLTag( "TAG_RESTRIPERAID" ) + ">");
	 	buffer.append("<" + NSSAdminTools.getXMLTag( "TAG_RAIDID" ) + ">"+ DriveID +	"</" + NSSAdminTools.getXMLTag( "TAG_RAIDID" ) + ">");
	 	buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_RESTRIPERAID" ) + "></" + NSSAdminTools.getXMLTag( "TAG_RAID" ) + "></" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + ">");

	 	xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

	 	if (xmltext == null)
	 		return naferr;

	 	String _tag = NSSAdminTools.getXMLTag("TAG_RAID");
	 	xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
	 	int result = 0;
	 	if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {
	 		naferr = result;
	 	}
	 	else {
	 		_tag = NSSAdminTools.getXMLTag("TAG_RESTRIPERAID");
	 		xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);
	 		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0)
	 		{
	 			naferr = result;
	 		}
	 		else 
	 		{
	 			naferr = result;
	 		}
	 	}
	 	return naferr;
	 }


	/**
	 * Get Lss Information
	 */
	   public xmlElement getLSSInfo() {
	       // Returns the GETLSSINFO element under LSS2, or null. Only a failure at the LSS2 level
	       // can show a dialog; a bad GETLSSINFO result returns null silently.
	       xmlElement xmlLssInfo = null;

	       StringBuffer buffer  = new StringBuffer("<" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + "><" + NSSAdminTools.getXMLTag( "TAG_LSS2" ) + "><" + NSSAdminTools.getXMLTag( "TAG_GETLSSINFO" ) + ">");
	       buffer.append("</" + NSSAdminTools.getXMLTag( "TAG_GETLSSINFO" ) + "></" + NSSAdminTools.getXMLTag( "TAG_LSS2" ) + "></" + NSSAdminTools.getXMLTag( "TAG_NSSREQUEST" ) + ">");

	       xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

	       if (xmltext == null)
	          return null;

	       String _tag = NSSAdminTools.getXMLTag("TAG_LSS2");
	       xmlElement xmlResult = xmltext.getTagElement(_tag);
	       int result = 0;
	       if ((result = XMLCheckTagAndResult(_tag, xmlResult)) != 0)
	       {
	          if (result != 21702) {
	             Integer i = Integer.valueOf(result);
	             displayError(null, MessageFormat.format(adminRes.getString("BadXMLResultFromServer"),new Object[] { i.toString() }));
	          }      
	          return null;
	       }

	       _tag = NSSAdminTools.getXMLTag("TAG_GETLSSINFO");
	       xmlLssInfo = xmlResult.getTagElement(_tag);
	       result = 0;
	       if ((result = XMLCheckTagAndResult(_tag, xmlLssInfo)) != 0)
	       {
	          return null;
	       }

	     return xmlLssInfo;
	   }

	   /*
	 * Create a pool
	 */
    public int createPool(Volume vol, boolean ignoreShareState) {

        // Builds an ADDPOOL request from vol and returns the server's code, or -1 with no reply.
        // Pool name, LSS type, partitions and cluster settings are all read from the Volume
        // object.
        String stateString;
		int naferr;

		// getActivateNow picks the ADDPOOL state attribute: true sends "active", false sends
		// "deactive".
		if (vol.getActivateNow() == true) {

			stateString = new String("active");

		} else {

			stateString = new String("deactive");

		}

		// The state rides as an attribute on the operation element, for example
		// ATR_STATE="active", and is not a child element.
		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_POOL") + "><"
				+ NSSAdminTools.getXMLTag("TAG_ADDPOOL") + " "
				+ NSSAdminTools.getXMLTag("ATR_STATE") + "=\"" + stateString
				+ "\">");
		// The pool name comes from getVolumeName. NDSNAME and CONTEXT are sent as empty elements,
		// and the LSS type is sent as vol reports it.
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_POOLNAME") + ">"
				+ vol.getVolumeName() + "</"
				+ NSSAdminTools.getXMLTag("TAG_POOLNAME") + ">" + "<"
				+ NSSAdminTools.getXMLTag("TAG_NDSNAME") + "/><"
				+ NSSAdminTools.getXMLTag("TAG_CONTEXT") + "/>" + "<"
				+ NSSAdminTools.getXMLTag("TAG_LSSTYPE") + ">"
				+ vol.getPoolLSSType() + "</"
				+ NSSAdminTools.getXMLTag("TAG_LSSTYPE") + ">" + "<"
				+ NSSAdminTools.getXMLTag("TAG_PARTITIONS") + ">");

		// Each VolumeSegment contributes its partition's logical id. A pool on two segments sends
		// two PARTITIONID children, even if both name the same partition.
		Vector volSegVect = vol.getVolumeSegmentList();

		for (int i = 0; i < volSegVect.size(); i++) {

			VolumeSegment volseg = (VolumeSegment) volSegVect.elementAt(i);
			Partition part = volseg.getPartition();
			buffer.append("<" + NSSAdminTools.getXMLTag("TAG_PARTITIONID")
					+ ">" + part.getLogicalPartID() + "</"
					+ NSSAdminTools.getXMLTag("TAG_PARTITIONID") + ">");

		}

		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_PARTITIONS") + ">");
		if (ignoreShareState == true)
			buffer.append("<" + NSSAdminTools.getXMLTag("TAG_IGNORESHARESTATE")
					+ "/>");
		// The cluster block is sent only when the volume is both sharable and cluster-enabled.
		// Inside it, each server name and the IP address are added only when not null.
		if (vol.getSharable() == true && vol.getClusterEnable() == true) {

			buffer.append("<" + NSSAdminTools.getXMLTag("TAG_CLUSTER") + ">");
			String virtServer = vol.getClusterVirtualServer();
			if (virtServer != null)
				buffer.append("<"
						+ NSSAdminTools.getXMLTag("TAG_VIRTUALSERVERNAME") + ">"
						+ virtServer + "</"
						+ NSSAdminTools.getXMLTag("TAG_VIRTUALSERVERNAME")
						+ ">");
			String CifsServer = vol.getClusterCIFSVirtualServer();
			if (CifsServer != null)
				buffer.append("<"
						+ NSSAdminTools.getXMLTag("TAG_CIFSVIRTUALSERVERNAME")
						+ ">" + CifsServer + "</"
						+ NSSAdminTools.getXMLTag("TAG_CIFSVIRTUALSERVERNAME")
						+ ">");
			String IpAddr = vol.getClusterIPAddress();
			if (IpAddr != null)
				buffer.append("<" + NSSAdminTools.getXMLTag("TAG_IPADDRESS")
						+ ">" + IpAddr + "</"
						+ NSSAdminTools.getXMLTag("TAG_IPADDRESS") + ">");
			buffer
					.append("<"
							+ NSSAdminTools
									.getXMLTag("TAG_ADVERTISINGPROTOCOLS")
							+ ">");
			// Each chosen protocol is followed by a space. NCP plus AFP gives "NCP AFP ", and
			// choosing none leaves the ADVERTISINGPROTOCOLS element empty.
			if (vol.getClusterNCP() == true)
				buffer.append("NCP ");
			if (vol.getClusterCIFS() == true)
				buffer.append("CIFS ");
			if (vol.getClusterAFP() == true)
				buffer.append("AFP ");
			buffer
					.append("</"
							+ NSSAdminTools
									.getXMLTag("TAG_ADVERTISINGPROTOCOLS")
							+ ">");
			buffer
					.append("</" + NSSAdminTools.getXMLTag("TAG_CLUSTER") + ">");
		}

		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_ADDPOOL") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_POOL") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return -1;

		String _tag = NSSAdminTools.getXMLTag("TAG_POOL");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		// A POOL-level failure shows a dialog unless it is 21702. An ADDPOOL-level failure just
		// returns its code.
		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			if (result != 21702) {
				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}

		} else {

			_tag = NSSAdminTools.getXMLTag("TAG_ADDPOOL");
			xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

			if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

				naferr = result;

			} else {

				naferr = result;

			}

		}

		return naferr;

	}

	/*
	 * Get a pool's default virtual server names
	 */
	public int getPoolDefaultVirtualServer(Volume vol) {

		// Asks for the pool's default cluster names and writes them into vol through its setters.
		// Returns 0 once both names are stored, -1 with no reply, or a server code.
		int naferr;

		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_POOL") + "><"
				+ NSSAdminTools.getXMLTag("TAG_GETDEFAULTCLUSTERNAMES") + ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_POOLNAME") + ">"
				+ vol.getVolumeName() + "</"
				+ NSSAdminTools.getXMLTag("TAG_POOLNAME") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_GETDEFAULTCLUSTERNAMES")
				+ "></" + NSSAdminTools.getXMLTag("TAG_POOL") + "></"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");
		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return -1;

		String _tag = NSSAdminTools.getXMLTag("TAG_POOL");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			if (result != 21702) {
				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format( adminRes.getString("BadXMLResultFromServer"), new Object[] { i.toString() }));
			}

		} else {

			_tag = NSSAdminTools.getXMLTag("TAG_GETDEFAULTCLUSTERNAMES");
			xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

			// This level uses XMLCheckOptionalTagAndResult, the only call to it in this class.
			// Every other level goes through XMLCheckTagAndResult.
			if ((result = XMLCheckOptionalTagAndResult(_tag,
					xmlresponseRecord)) != 0) {

				naferr = result;

			} else {

				_tag = NSSAdminTools.getXMLTag("TAG_VIRTUALSERVERNAME");
				// Both names are read from inside GETDEFAULTCLUSTERNAMES. The first is required
				// before the second is looked at.
				xmlElement vsRecord = xmlresponseRecord.getTagElement(_tag);

				if ((result = XMLCheckTagAndResult(_tag, vsRecord)) != 0)
					naferr = result;
				else {

					// vol is updated before the CIFS name is checked. If that second check fails,
					// vol keeps the new virtual server name and the method still returns the
					// failing code.
					vol.setClusterVirtualServer(vsRecord.getTagValue());
					_tag = NSSAdminTools.getXMLTag("TAG_CIFSVIRTUALSERVERNAME");
					vsRecord = xmlresponseRecord.getTagElement(_tag);
					if ((result = XMLCheckTagAndResult(_tag, vsRecord)) != 0)
						naferr = result;
					else {

						vol.setClusterCIFSVirtualServer(vsRecord.getTagValue());
						naferr = result;

					}

				}

			}

		}

		return naferr;

	}

	/*
	 * Create a logical volume
	 */
	public int createLogicalVolume(boolean create, boolean mount) {

		// Takes the volume and pool names from the static StorageMain.NewLogicalVol, so that
		// object must be filled in before this call. Returns the server's code, or -1 with no
		// reply.
		String stateString;
		int naferr;

		// mount takes priority over create. (mount true, any create) sends "mounted"; (false,
		// true) sends "active"; (false, false) sends "deactive".
		if (mount == true) {

			stateString = new String("mounted");

		} else if (create == true) {

			stateString = new String("active");

		} else {

			stateString = new String("deactive");

		}

		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_VOLUME") + "><"
				+ NSSAdminTools.getXMLTag("TAG_ADDVOLUME") + " "
				+ NSSAdminTools.getXMLTag("ATR_STATE") + "=\"" + stateString
				+ "\">");
		// NDSNAME, CONTEXT and NDSPOOLNAME are sent as empty elements. Only the volume and pool
		// names carry values.
		buffer.append("<"
				+ NSSAdminTools.getXMLTag("TAG_VOLUMENAME")
				+ ">"
				+ StorageMain.NewLogicalVol.getVolumeName()
				+ "</"
				+ NSSAdminTools.getXMLTag("TAG_VOLUMENAME")
				+ ">"
				+ "<"
				+ NSSAdminTools.getXMLTag("TAG_POOLNAME")
				+ ">"
				+ StorageMain.NewLogicalVol.getLogicalVolumePoolName()
				+ "</"
				+ NSSAdminTools.getXMLTag("TAG_POOLNAME")
				+ ">"
				+ "<"
				+ NSSAdminTools.getXMLTag("TAG_NDSNAME")
				+ "/><"
				+ NSSAdminTools.getXMLTag("TAG_CONTEXT")
				+ "/>"
				+ "<"
				+ NSSAdminTools.getXMLTag("TAG_NDSPOOLNAME") + "/>");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_ADDVOLUME") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_VOLUME") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null)
			return -1; 

		String _tag = NSSAdminTools.getXMLTag("TAG_VOLUME");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			if (result != 21702) {
				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}

		} else {

			_tag = NSSAdminTools.getXMLTag("TAG_ADDVOLUME");
			xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

			if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

				naferr = result;

			} else {

				naferr = result;

			}

		}

		return naferr;

	}

	public int createLegacyVolume(Volume vol) {

		// A null volume returns -1 before any request, the same value as a missing reply.
		if (vol == null) 
			return -1;

		// getMounted picks the state attribute: "mounted" or "dismounted".
		boolean mount = vol.getMounted();
		int naferr;

		String stateString;

		if (mount == true) {

			stateString = new String("mounted");

		} else {

			stateString = new String("dismounted");

		}

		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_VOLUME") + "><"
				+ NSSAdminTools.getXMLTag("TAG_ADDTRADITIONALVOLUME") + " "
				+ NSSAdminTools.getXMLTag("ATR_STATE") + "=\"" + stateString
				+ "\">");
		// The multiplication binds before string concatenation, so a block size of 64 is sent as
		// 65536, not as "64" followed by "1024".
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_VOLUMENAME") + ">"
				+ vol.getVolumeName() + "</"
				+ NSSAdminTools.getXMLTag("TAG_VOLUMENAME") + ">" + "<"
				+ NSSAdminTools.getXMLTag("TAG_NDSNAME") + "/><"
				+ NSSAdminTools.getXMLTag("TAG_CONTEXT") + "/>" + "<"
				+ NSSAdminTools.getXMLTag("TAG_BLOCKSIZE") + ">"
				+ vol.getVolumeBlockSize() * 1024 + "</"
				+ NSSAdminTools.getXMLTag("TAG_BLOCKSIZE") + ">");
		// Compression, suballocation and migration are each sent as an empty flag element only
		// when set; an unset flag is simply left out.
		if (vol.getCompress() == true)
			buffer.append("<" + NSSAdminTools.getXMLTag("TAG_COMPRESSION")
					+ "/>");
		if (vol.getSubAlloc() == true)
			buffer.append("<" + NSSAdminTools.getXMLTag("TAG_SUBALLOCATION")
					+ "/>");
		if (vol.getMigrate() == true)
			buffer.append("<" + NSSAdminTools.getXMLTag("TAG_MIGRATION") + "/>");

		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_VOLSEGMENTS") + ">");

		Vector volSegVect = vol.getVolumeSegmentList();

		// Each segment sends its partition's logical id, its own starting sector and its sector
		// count. Offset and size here come from the VolumeSegment, not from the Partition.
		for (int i = 0; i < volSegVect.size(); i++) {

			VolumeSegment volSe = (VolumeSegment) volSegVect.elementAt(i);
			Partition part = volSe.getPartition();
			buffer.append("<" + NSSAdminTools.getXMLTag("TAG_SEGMENT") + "><"
					+ NSSAdminTools.getXMLTag("TAG_PARTITIONID") + ">"
					+ part.getLogicalPartID() + "</"
					+ NSSAdminTools.getXMLTag("TAG_PARTITIONID") + "><"
					+ NSSAdminTools.getXMLTag("TAG_VOLSTARTINGSECTOR") + ">"
					+ volSe.getOffset() + "</"
					+ NSSAdminTools.getXMLTag("TAG_VOLSTARTINGSECTOR") + "><"
					+ NSSAdminTools.getXMLTag("TAG_VOLNUMSECTORS") + ">"
					+ volSe.getSizeInSector() + "</"
					+ NSSAdminTools.getXMLTag("TAG_VOLNUMSECTORS") + "></"
					+ NSSAdminTools.getXMLTag("TAG_SEGMENT") + ">");

		}

		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_VOLSEGMENTS") + ">");
		buffer.append("</"
				+ NSSAdminTools.getXMLTag("TAG_ADDTRADITIONALVOLUME") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_VOLUME") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return -1;

		String _tag = NSSAdminTools.getXMLTag("TAG_VOLUME");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		// A VOLUME-level failure shows a dialog unless it is 21702. An ADDTRADITIONALVOLUME-level
		// failure only returns its code.
		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			if (result != 21702) {
				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}

		} else {

			_tag = NSSAdminTools.getXMLTag("TAG_ADDTRADITIONALVOLUME");
			xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

			if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

				naferr = result;

			} else {

				naferr = result;

			}

		}

		return naferr;

	}

	/**
	 * Add/Increase a pool size
	 */
	public int changePoolSize(String poolname, Vector VolSegVect) {

		// An empty segment list returns -1 without contacting the server. That is the same value a
		// missing reply gives.
		if (VolSegVect.size() < 1)
			return -1;

		int naferr;
		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_POOL") + "><"
				+ NSSAdminTools.getXMLTag("TAG_EXPANDPOOL") + ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_POOLNAME") + ">"
				+ poolname + "</" + NSSAdminTools.getXMLTag("TAG_POOLNAME")
				+ ">" + "<" + NSSAdminTools.getXMLTag("TAG_PARTITIONS") + ">");
		// Each segment adds its partition's logical id under PARTITIONS. Segment offsets and sizes
		// are not sent for pools.
		for (int i = 0; i < VolSegVect.size(); i++) {

			VolumeSegment segment = (VolumeSegment) VolSegVect.elementAt(i);
			Partition part = segment.getPartition();
			buffer.append("<" + NSSAdminTools.getXMLTag("TAG_PARTITIONID")
					+ ">" + part.getLogicalPartID() + "</"
					+ NSSAdminTools.getXMLTag("TAG_PARTITIONID") + ">");

		}

		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_PARTITIONS") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_EXPANDPOOL") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_POOL") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return -1;

		String _tag = NSSAdminTools.getXMLTag("TAG_POOL");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		// A POOL-level failure shows a dialog unless it is 21702. An EXPANDPOOL failure only
		// returns its code.
		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			if (result != 21702) {
				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}

		} else {

			_tag = NSSAdminTools.getXMLTag("TAG_EXPANDPOOL");
			xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

			if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

				naferr = result;

			} else {

				naferr = result;

			}

		}

		return naferr;

	}

	/**
	 * Add/Increase a volume size
	 */
	public int changeVolumeSize(String volname, Vector VolSegVect) {

		// As in changePoolSize, an empty list returns -1 before anything is sent.
		if (VolSegVect.size() < 1)
			return -1;
		int naferr;

		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_VOLUME") + "><"
				+ NSSAdminTools.getXMLTag("TAG_EXPANDTRADITIONALVOLUME")
				+ ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_VOLUMENAME") + ">"
				+ volname + "</" + NSSAdminTools.getXMLTag("TAG_VOLUMENAME")
				+ ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_VOLSEGMENTS") + ">");
		// Unlike pool expansion, each segment carries a starting sector and sector count along
		// with the logical partition id, the same layout createLegacyVolume uses.
		for (int i = 0; i < VolSegVect.size(); i++) {

			VolumeSegment volseg = (VolumeSegment) VolSegVect.elementAt(i);
			Partition part = volseg.getPartition();
			buffer.append("<" + NSSAdminTools.getXMLTag("TAG_SEGMENT") + "><"
					+ NSSAdminTools.getXMLTag("TAG_PARTITIONID") + ">"
					+ part.getLogicalPartID() + "</"
					+ NSSAdminTools.getXMLTag("TAG_PARTITIONID") + "><"
					+ NSSAdminTools.getXMLTag("TAG_VOLSTARTINGSECTOR") + ">"
					+ volseg.getOffset() + "</"
					+ NSSAdminTools.getXMLTag("TAG_VOLSTARTINGSECTOR") + "><"
					+ NSSAdminTools.getXMLTag("TAG_VOLNUMSECTORS") + ">"
					+ volseg.getSizeInSector() + "</"
					+ NSSAdminTools.getXMLTag("TAG_VOLNUMSECTORS") + "></"
					+ NSSAdminTools.getXMLTag("TAG_SEGMENT") + ">");

		}

		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_VOLSEGMENTS") + ">");
		buffer.append("</"
				+ NSSAdminTools.getXMLTag("TAG_EXPANDTRADITIONALVOLUME")
				+ ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_VOLUME") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return -1;

		String _tag = NSSAdminTools.getXMLTag("TAG_VOLUME");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			if (result != 21702) {
				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}

		} else {

			_tag = NSSAdminTools.getXMLTag("TAG_EXPANDTRADITIONALVOLUME");
			xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

			if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

				naferr = result;

			} else {

				naferr = result;

			}

		}

		return naferr;

	}

	/**
	 * Change Pool state
	 */
	public int changePoolState(String poolName, String poolstate,
			boolean ignoreShareState) {

		// The state string is inserted as given inside POOLSTATE. IGNORESHARESTATE is added only
		// when requested.
		int naferr;
		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_POOL") + "><"
				+ NSSAdminTools.getXMLTag("TAG_MODIFYSTATE") + ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_POOLNAME") + ">"
				+ poolName + "</" + NSSAdminTools.getXMLTag("TAG_POOLNAME")
				+ ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_POOLSTATE") + ">"
				+ poolstate + "</" + NSSAdminTools.getXMLTag("TAG_POOLSTATE")
				+ ">");
		if (ignoreShareState == true)
			buffer.append("<" + NSSAdminTools.getXMLTag("TAG_IGNORESHARESTATE")
					+ "/>");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_MODIFYSTATE") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_POOL") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return -1;

		String _tag = NSSAdminTools.getXMLTag("TAG_POOL");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		// A POOL-level failure shows a dialog unless it is 21702. A MODIFYSTATE failure only
		// returns its code.
		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			if (result != 21702) {
				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}

		} else {

			_tag = NSSAdminTools.getXMLTag("TAG_MODIFYSTATE");
			xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

			if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

				naferr = result;

			} else {

				naferr = result;

			}

		}

		return naferr;

	}

	public String getPoolState(String poolName) {

		// Returns the text of POOLSTATE inside GETSTATE inside POOL, or null. Each of the three
		// levels is checked in turn, and each failure other than 21702 shows a dialog before
		// returning null.
		String state;

		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_POOL") + "><"
				+ NSSAdminTools.getXMLTag("TAG_GETSTATE") + ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_POOLNAME") + ">"
				+ poolName + "</" + NSSAdminTools.getXMLTag("TAG_POOLNAME")
				+ ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_GETSTATE") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_POOL") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return null;

		String _tag = NSSAdminTools.getXMLTag("TAG_POOL");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			if (result != 21702) {

				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));

			}

			return null;

		}

		_tag = NSSAdminTools.getXMLTag("TAG_GETSTATE");
		xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

		// The GETSTATE level is checked here, unlike in the create and modify methods, where the
		// operation level never shows a dialog.
		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			if (result != 21702) {

				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));

			}

			return null;

		}

		_tag = NSSAdminTools.getXMLTag("TAG_POOLSTATE");
		xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			if (result != 21702) {

				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));

			}

			return null;

		}

		// The value is returned as the server wrote it, with no mapping to any fixed set of
		// states.
		state = xmlresponseRecord.getTagValue();

		return state;

	}

	/**
	 * Change volume state
	 */
	public int changeVolumeState(String volName, String volstate) {

		// Same shape as changePoolState but under VOLUME with a VOLUMESTATE child. There is no
		// share-state flag.
		int naferr;
		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_VOLUME") + "><"
				+ NSSAdminTools.getXMLTag("TAG_MODIFYSTATE") + ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_VOLUMENAME") + ">"
				+ volName + "</" + NSSAdminTools.getXMLTag("TAG_VOLUMENAME")
				+ ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_VOLUMESTATE") + ">"
				+ volstate + "</" + NSSAdminTools.getXMLTag("TAG_VOLUMESTATE")
				+ ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_MODIFYSTATE") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_VOLUME") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return -1;

		String _tag = NSSAdminTools.getXMLTag("TAG_VOLUME");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		// A VOLUME-level failure shows a dialog unless it is 21702. A MODIFYSTATE failure only
		// returns its code.
		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			if (result != 21702) {
				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}

		} else {

			_tag = NSSAdminTools.getXMLTag("TAG_MODIFYSTATE");
			xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

			if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

				naferr = result;

			} else {

				naferr = result;

			}

		}

		return naferr;

	}

	public String getVolumeState(String volName) {

		// Three-level lookup VOLUME → GETSTATE → VOLUMESTATE, with the same dialog and null rules
		// as getPoolState.
		String state;

		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_VOLUME") + "><"
				+ NSSAdminTools.getXMLTag("TAG_GETSTATE") + ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_VOLUMENAME") + ">"
				+ volName + "</" + NSSAdminTools.getXMLTag("TAG_VOLUMENAME")
				+ ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_GETSTATE") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_VOLUME") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return null;

		String _tag = NSSAdminTools.getXMLTag("TAG_VOLUME");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			if (result != 21702) {

				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));

			}

			return null;

		}

		_tag = NSSAdminTools.getXMLTag("TAG_GETSTATE");
		xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			if (result != 21702) {

				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));

			}

			return null;

		}

		_tag = NSSAdminTools.getXMLTag("TAG_VOLUMESTATE");
		xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			if (result != 21702) {

				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));

			}

			return null;

		}

		state = xmlresponseRecord.getTagValue();

		return state;

	}

	/**
	 * Rename a pool
	 */
	public int renamePool(String oldPoolname, String newPoolname,
			boolean dontRenameNdsObject) {

		// Sends the old and new names with an empty NEWNDSNAME. DONTRENAMENDSOBJECT is added only
		// when dontRenameNdsObject is true.
		int naferr;
		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_POOL") + "><"
				+ NSSAdminTools.getXMLTag("TAG_RENAMEPOOL") + ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_POOLNAME") + ">"
				+ oldPoolname + "</" + NSSAdminTools.getXMLTag("TAG_POOLNAME")
				+ ">" + "<" + NSSAdminTools.getXMLTag("TAG_NEWPOOLNAME") + ">"
				+ newPoolname + "</" + NSSAdminTools.getXMLTag("TAG_NEWPOOLNAME")
				+ ">" + "<" + NSSAdminTools.getXMLTag("TAG_NEWNDSNAME") + "/>");
		if (dontRenameNdsObject == true)
			buffer.append("<"
					+ NSSAdminTools.getXMLTag("TAG_DONTRENAMENDSOBJECT") + "/>");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_RENAMEPOOL") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_POOL") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return -1;

		String _tag = NSSAdminTools.getXMLTag("TAG_POOL");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		// A POOL-level failure shows a dialog unless it is 21702. A RENAMEPOOL failure only
		// returns its code.
		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			if (result != 21702) {
				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}

		} else {

			_tag = NSSAdminTools.getXMLTag("TAG_RENAMEPOOL");
			xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

			if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

				naferr = result;

			} else {

				naferr = result;

			}

		}

		return naferr;

	}

	/**
	 * Rename a volume
	 */
	public int renameVolume(String oldVolname, String newVolname,
			boolean dontRenameNdsObject) {

		// Volume counterpart of renamePool, using VOLUMENAME and NEWVOLUMENAME under RENAMEVOLUME.
		int naferr;
		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_VOLUME") + "><"
				+ NSSAdminTools.getXMLTag("TAG_RENAMEVOLUME") + ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_VOLUMENAME") + ">"
				+ oldVolname + "</" + NSSAdminTools.getXMLTag("TAG_VOLUMENAME")
				+ ">" + "<" + NSSAdminTools.getXMLTag("TAG_NEWVOLUMENAME")
				+ ">" + newVolname + "</"
				+ NSSAdminTools.getXMLTag("TAG_NEWVOLUMENAME") + ">" + "<"
				+ NSSAdminTools.getXMLTag("TAG_NEWNDSNAME") + "/>");
		if (dontRenameNdsObject == true)
			buffer.append("<"
					+ NSSAdminTools.getXMLTag("TAG_DONTRENAMENDSOBJECT") + "/>");
		buffer
				.append("</" + NSSAdminTools.getXMLTag("TAG_RENAMEVOLUME")
						+ ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_VOLUME") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return -1;

		String _tag = NSSAdminTools.getXMLTag("TAG_VOLUME");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			if (result != 21702) {
				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}

		} else {

			_tag = NSSAdminTools.getXMLTag("TAG_RENAMEVOLUME");
			xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

			if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

				naferr = result;

			} else {

				naferr = result;

			}

		}

		return naferr;

	}

	/**
	 * delete a Volume
	 */
	public int deleteVolume(String volName, boolean dontRemoveNDS) {

		// Sends REMOVEVOLUME with the name, plus DONTREMOVENDSOBJECT when dontRemoveNDS is true.
		// Returns the server's code, or -1 with no reply.
		int naferr;

		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_VOLUME") + "><"
				+ NSSAdminTools.getXMLTag("TAG_REMOVEVOLUME") + ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_VOLUMENAME") + ">"
				+ volName + "</" + NSSAdminTools.getXMLTag("TAG_VOLUMENAME")
				+ ">");
		if (dontRemoveNDS == true)
			buffer.append("<"
					+ NSSAdminTools.getXMLTag("TAG_DONTREMOVENDSOBJECT") + "/>");
		buffer
				.append("</" + NSSAdminTools.getXMLTag("TAG_REMOVEVOLUME")
						+ ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_VOLUME") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return -1;

		String _tag = NSSAdminTools.getXMLTag("TAG_VOLUME");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			if (result != 21702) {
				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}

		} else {

			_tag = NSSAdminTools.getXMLTag("TAG_REMOVEVOLUME");
			xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

			if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

				naferr = result;

			} else {

				naferr = result;

			}

		}

		return naferr;

	}

	public int changeLogicalVolumeSize(LogicalVolume NetWareLVol) {
		// Returns -1 without a request when there is no pending space value. Otherwise it sends
		// only a quota change: with state and mask both 0, modVolumeEnabledAttributes writes
		// VOLUMEQUOTA and no ENABLEDATTRIBUTES block.
		String currentVolName = NetWareLVol.getVolumeName();
		StringBuffer volState = NetWareLVol.getChangeVolumeSpace();
		if (volState == null) {
			return -1;
		}
		// The call goes through the shared StorageMain.buildServerMessage instance rather than
		// this one, so the request reaches whichever server that instance was built for.
		return StorageMain.buildServerMessage.modVolumeEnabledAttributes(
				currentVolName, 0L, 0L, 0, true, volState.toString());

	}

	public int SalvageLogicalVolume(String DeletedVolName, String newVolName,
			String CurrentPoolName) {

		int naferr;
		String stateString;

		stateString = new String("deactive");

		// SALVAGEVOLUME is sent with the state attribute fixed to "mounted". It carries the
		// deleted name, the new name and the pool name, plus empty NDSNAME, CONTEXT and
		// NDSPOOLNAME elements.
		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_DELETEDVOLUME") + "><"
				+ NSSAdminTools.getXMLTag("TAG_SALVAGEVOLUME") + " "
				+ NSSAdminTools.getXMLTag("ATR_STATE")
				+ "=\"mounted\">");
		buffer.append("<"
				+ NSSAdminTools.getXMLTag("TAG_DELETEDVOLUMENAME")
				+ ">"
				+ DeletedVolName
				+ "</"
				+ NSSAdminTools.getXMLTag("TAG_DELETEDVOLUMENAME")
				+ ">"
				+ "<"
				+ NSSAdminTools.getXMLTag("TAG_VOLUMENAME")
				+ ">"
				+ newVolName
				+ "</"
				+ NSSAdminTools.getXMLTag("TAG_VOLUMENAME")
				+ ">"
				+ "<"
				+ NSSAdminTools.getXMLTag("TAG_POOLNAME")
				+ ">"
				+ CurrentPoolName
				+ "</"
				+ NSSAdminTools.getXMLTag("TAG_POOLNAME")
				+ ">"
				+ "<"
				+ NSSAdminTools.getXMLTag("TAG_NDSNAME")
				+ "/><"
				+ NSSAdminTools.getXMLTag("TAG_CONTEXT")
				+ "/>"
				+ "<"
				+ NSSAdminTools.getXMLTag("TAG_NDSPOOLNAME") + "/>");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_SALVAGEVOLUME")
				+ ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_DELETEDVOLUME")
				+ ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return -1;

		String _tag = NSSAdminTools.getXMLTag("TAG_DELETEDVOLUME");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		// Checks DELETEDVOLUME first, showing a dialog unless the code is 21702, then
		// SALVAGEVOLUME without a dialog.
		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			if (result != 21702) {
				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}

		} else {

			_tag = NSSAdminTools.getXMLTag("TAG_SALVAGEVOLUME");
			xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

			if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

				naferr = result;

			} else {

				naferr = result;

			}

		}

		return naferr;

	}

	public int LogicalVolumeDeleteAction(String volName, int action) {
		int naferr;
		String xmlAction;

		// Only PAUSE, CONTINUE and PURGE map to a tag. SALVAGE (1) and any other value take the
		// default branch and return 0x3c without sending a request.
		switch (action) {

		case zVOL_LV_DELETE_ACTION_PAUSE:

			xmlAction = NSSAdminTools.getXMLTag("TAG_PAUSESTATE");
			break;

		case zVOL_LV_DELETE_ACTION_CONTINUE:

			xmlAction = NSSAdminTools.getXMLTag("TAG_CONTINUESTATE");
			break;

		case zVOL_LV_DELETE_ACTION_PURGE:

			xmlAction = NSSAdminTools.getXMLTag("TAG_PURGEVOLUME");
			break;

		default:
			return 0x3c;

		}

		// The chosen tag serves as the operation element. For PURGE the request is NSSREQUEST →
		// DELETEDVOLUME → PURGEVOLUME-tag → DELETEDVOLUMENAME.
		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_DELETEDVOLUME") + "><"
				+ xmlAction + ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_DELETEDVOLUMENAME")
				+ ">" + volName + "</"
				+ NSSAdminTools.getXMLTag("TAG_DELETEDVOLUMENAME") + ">");
		buffer.append("</" + xmlAction + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_DELETEDVOLUME") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) {
			return -1;
		}

		String _tag = NSSAdminTools.getXMLTag("TAG_DELETEDVOLUME");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			if (result != 21702) {
				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}

		} else {

			// The same tag used in the request is looked up in the reply, so each action is
			// checked under its own element.
			_tag = xmlAction;
			xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

			if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

				naferr = result;

			} else {

				naferr = result;

			}

		}

		return naferr;

	}

	/*
	 * Delete a pool
	 */
	public int deletePool(Volume vol, boolean ignoreShareState,
			boolean dontRemoveNds) {
		// The pool name comes from vol.getVolumeName. The two optional flag elements are added
		// independently.
		int naferr;

		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_POOL") + "><"
				+ NSSAdminTools.getXMLTag("TAG_REMOVEPOOL") + ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_POOLNAME") + ">"
				+ vol.getVolumeName() + "</"
				+ NSSAdminTools.getXMLTag("TAG_POOLNAME") + ">");
		if (ignoreShareState == true)
			buffer.append("<" + NSSAdminTools.getXMLTag("TAG_IGNORESHARESTATE")
					+ "/>");
		if (dontRemoveNds == true)
			buffer.append("<"
					+ NSSAdminTools.getXMLTag("TAG_DONTREMOVENDSOBJECT") + "/>");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_REMOVEPOOL") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_POOL") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) {
			return -1;
		}

		String _tag = NSSAdminTools.getXMLTag("TAG_POOL");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		// A POOL-level failure shows a dialog unless it is 21702. A REMOVEPOOL failure only
		// returns its code.
		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			if (result != 21702) {
				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}

		} else {

			_tag = NSSAdminTools.getXMLTag("TAG_REMOVEPOOL");
			xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

			if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

				naferr = result;

			} else {

				naferr = result;

			}

		}

		return naferr;

	}

	public PoolProperties getPoolProperties(String poolName) {

		PoolProperties thePoolProperties;

		// A null or empty name returns null before any request, so an empty POOLNAME element is
		// never sent.
		if (poolName == null || poolName.length() == 0)
			return null;

		// ATR_TYPE="all" is fixed here. The volume lookup below takes the type from its caller
		// instead.
		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_POOL") + "><"
				+ NSSAdminTools.getXMLTag("TAG_GETPOOLINFO") + " "
				+ NSSAdminTools.getXMLTag("ATR_TYPE")
				+ "=\"all\">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_POOLNAME") + ">"
				+ poolName + "</" + NSSAdminTools.getXMLTag("TAG_POOLNAME")
				+ ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_GETPOOLINFO") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_POOL") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return null;

		String _tag = NSSAdminTools.getXMLTag("TAG_POOL");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			if (result != 21702) {

				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));

			}

			return null;

		}

		_tag = NSSAdminTools.getXMLTag("TAG_GETPOOLINFO");
		xmlresponseRecord  = xmlresponseRecord.getTagElement(_tag);

		// A bad GETPOOLINFO result returns null without a dialog. Only the POOL level reports to
		// the user.
		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			return null;

		}

		// PoolProperties is built from the name passed in and the GETPOOLINFO element, not from
		// the whole reply.
		thePoolProperties = new PoolProperties(poolName, xmlresponseRecord);

		return thePoolProperties;

	}

	public xmlElement getTraditionalVolumeProperties(String vol) {

		// Returns the GETTRADITIONALVOLUMEINFO element for the named volume, or null. As in
		// getPoolProperties, only the VOLUME level shows a dialog.
		xmlElement xmlVolumeProperties;

		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_VOLUME") + "><"
				+ NSSAdminTools.getXMLTag("TAG_GETTRADITIONALVOLUMEINFO") + ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_VOLUMENAME") + ">"
				+ vol + "</" + NSSAdminTools.getXMLTag("TAG_VOLUMENAME") + ">");
		buffer.append("</"
				+ NSSAdminTools.getXMLTag("TAG_GETTRADITIONALVOLUMEINFO") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_VOLUME") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return null;

		String _tag = NSSAdminTools.getXMLTag("TAG_VOLUME");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			if (result != 21702) {

				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));

			}

			return null;

		}

		_tag = NSSAdminTools.getXMLTag("TAG_GETTRADITIONALVOLUMEINFO");
		xmlVolumeProperties = xmlresponseRecord.getTagElement(_tag);

		if ((result = XMLCheckTagAndResult(_tag, xmlVolumeProperties)) != 0) {

			return null;

		}

		return xmlVolumeProperties;

	}

	public xmlElement getNSSVolumeProperties(String vol, String type) {

		// The caller's type string becomes the ATR_TYPE attribute value as given. Returns the
		// GETVOLUMEINFO element or null.
		xmlElement xmlVolumeProperties;

		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_VOLUME") + "><"
				+ NSSAdminTools.getXMLTag("TAG_GETVOLUMEINFO") + " "
				+ NSSAdminTools.getXMLTag("ATR_TYPE") + "=\"" + type + "\">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_VOLUMENAME") + ">"
				+ vol + "</" + NSSAdminTools.getXMLTag("TAG_VOLUMENAME") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_GETVOLUMEINFO")
				+ ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_VOLUME") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return null;

		String _tag = NSSAdminTools.getXMLTag("TAG_VOLUME");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			if (result != 21702) {

				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));

			}

			return null;

		}

		_tag = NSSAdminTools.getXMLTag("TAG_GETVOLUMEINFO");
		xmlVolumeProperties = xmlresponseRecord.getTagElement(_tag);

		// A missing GETVOLUMEINFO element returns null before the result check runs.
		if (xmlVolumeProperties == null) 
			return null;

		if ((result = XMLCheckTagAndResult(_tag, xmlVolumeProperties)) != 0) {

			return null;

		}

		return xmlVolumeProperties;

	}

	/**
	 * Appends an empty element with an enabled="yes"/"no" attribute.
	 */
	private void addAttrEnabledTag(StringBuffer result, String element, boolean value) {
		// Writes a self-closing element whose enabled attribute is "yes" or "no". For TAG_SALVAGE
		// with value false the output is <salvage-tag enabled-attr="no"/>, with both names looked
		// up through getXMLTag.
		String enabled;
		if (value == true)
			enabled = new String("yes");
		else
			enabled = new String("no");
		result.append("<" + element + " " + NSSAdminTools.getXMLTag("ATR_ENABLED") + "=\""
				+ enabled + "\"/>");
	}

	/**
	 * Writes a self-closing element whose ATR_COUNT attribute holds the number in decimal. A value
	 * of 3 gives count="3".
	 */
	private void addAttrCountTag(StringBuffer result, String element, int value) {
		Integer count = new Integer(value);
		result.append("<" + element + " " + NSSAdminTools.getXMLTag("ATR_COUNT") + "=\""
				+ String.valueOf(count) + "\"/>");
	}

	/**
	 * Modify (set) a volume attribute
	 * 
	 * @param volumeName -
	 *            the volume who's attributes will be changed.
	 * @param volState -
	 *            a bitmask that represents the new attribute state. The state
	 *            bit will be checked for the attributes listed in the volMask
	 *            variable.
	 * @param volMask -
	 *            a bitmask that represents the attributes to be changed.
	 * @param shredCount -
	 *            new shredding count, used if the shredding attribute is set
	 * @param hasQuota -
	 *            true if quota is to change
	 * @param volSpace -
	 *            a string representation of the volume quota value
	 */
	public int modVolumeEnabledAttributes(String volumeName, long volState, long volMask, int shredCount, boolean hasQuota, String volSpace) {
		// -1 is returned only when no reply arrives. Otherwise the result is the VOLUME code or,
		// when that is 0, the MODIFYVOLUMEINFO code.
		int naferr = -1;
		StringBuffer buffer;

		buffer = new StringBuffer("<" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_VOLUME") + "><"
				+ NSSAdminTools.getXMLTag("TAG_MODIFYVOLUMEINFO") + ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_VOLUMENAME") + ">"
				+ volumeName + "</" + NSSAdminTools.getXMLTag("TAG_VOLUMENAME")
				+ ">");
		// The quota string becomes the ATR_QUOTA attribute as given. Nothing is sent for quota
		// when hasQuota is false.
		if (hasQuota == true) {

			buffer.append("<"
					+ NSSAdminTools.getXMLTag("TAG_VOLUMEQUOTA")
					+ " " + NSSAdminTools.getXMLTag("ATR_QUOTA") + "=\"" + volSpace
					+ "\"/>");

		}

		// Only bits set in volMask produce elements, and each reads its matching bit in volState.
		// Mask 0x9 with state 0x8 gives salvage "no" and compression "yes". Bits in volState
		// outside the mask are ignored, and a zero mask sends no ENABLEDATTRIBUTES block.
		if (volMask != 0) {

			buffer.append("<"
					+ NSSAdminTools.getXMLTag("TAG_ENABLEDATTRIBUTES")
					+ ">");

			// Elements follow this code order, not bit order. Directory quota (0x1000000) is
			// written before user quota (2).
			if ((volMask & 1L) != 0) {
				addAttrEnabledTag(buffer, NSSAdminTools.getXMLTag("TAG_SALVAGE"), (volState & 1L) != 0);
			}

			if ((volMask & 8L) != 0) {
				addAttrEnabledTag(buffer, NSSAdminTools.getXMLTag("TAG_COMPRESSION"), (volState & 8L) != 0);
			}

			if ((volMask & 0x1000000L) != 0) {
				addAttrEnabledTag(buffer, NSSAdminTools.getXMLTag("TAG_DIRECTORYQUOTA"), (volState & 0x1000000L) != 0);
			}

			if ((volMask & 2L) != 0) {
				addAttrEnabledTag(buffer, NSSAdminTools.getXMLTag("TAG_USERQUOTA"), (volState & 2L) != 0);
			}

			if ((volMask & 0x8000000L) != 0) {
				addAttrEnabledTag(buffer, NSSAdminTools.getXMLTag("TAG_FLUSHFILES"), (volState & 0x8000000L) != 0);
			}

			if ((volMask & 0x800000L) != 0) {
				addAttrEnabledTag(buffer, NSSAdminTools.getXMLTag("TAG_MFL"), (volState & 0x800000L) != 0);
			}

			if ((volMask & 0x40000L) != 0) {
				addAttrEnabledTag(buffer, NSSAdminTools.getXMLTag("TAG_SNAPSHOT"), (volState & 0x40000L) != 0);
			}

			// With the 0x400000 bit set in volState, the backup element gets enabled="no"; with
			// the bit clear it gets "yes".
			if ((volMask & 0x400000L) != 0) {
				// the backup flag is sent inverted
				addAttrEnabledTag(buffer, NSSAdminTools.getXMLTag("TAG_BACKUP"), (volState & 0x400000L) == 0);
			}

			// Shredding uses a count attribute, not enabled. With mask 0x2000000, state lacking
			// that bit and shredCount 7, the element carries count="0"; with the bit set it
			// carries 7.
			if ((volMask & 0x2000000L) != 0) {

				// the shredding count is sent as zero when shredding is off

				int outShredCount;

				if ((volState & 0x2000000L) == 0)
					outShredCount = 0;
				else
					outShredCount = shredCount;

				addAttrCountTag(buffer, NSSAdminTools.getXMLTag("TAG_SHREDDING"),
						outShredCount);

			}

			// Migration and user transaction follow the same enabled pattern as the earlier bits.
			// These are the last two attributes written.
			if ((volMask & 0x10000000L) != 0) {
				addAttrEnabledTag(buffer, NSSAdminTools.getXMLTag("TAG_MIGRATION"), (volState & 0x10000000L) != 0);
			}

			if ((volMask & 0x100000L) != 0) {
				addAttrEnabledTag(buffer, NSSAdminTools.getXMLTag("TAG_USERTRANSACTION"), (volState & 0x100000L) != 0);
			}

 		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_ENABLEDATTRIBUTES") + ">");
 		}
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_MODIFYVOLUMEINFO")
				+ ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_VOLUME") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);
		if (xmltext == null)
			return naferr;

		String _tag = NSSAdminTools.getXMLTag("TAG_VOLUME");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;
		// A VOLUME-level failure shows a dialog unless it is 21702.
		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {
			naferr = result;
			if (result != 21702) {
				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}
		} else {
			_tag = NSSAdminTools.getXMLTag("TAG_MODIFYVOLUMEINFO");
			// The MODIFYVOLUMEINFO result is returned directly without a dialog.
			naferr = XMLCheckTagAndResult(_tag,
					xmlresponseRecord.getTagElement(_tag));
		}

		return naferr;
	}

	/***********************************************************************************
	 ** Modify (set) a pool attribute
	 * 
	 * @param volumeName -
	 *            the pool who's attributes will be changed.
	 * @param volState -
	 *            a bitmask that represents the new attribute state. The state
	 *            bit will be checked for the attributes listed in the volMask
	 *            variable.
	 * @param volMask -
	 *            a bitmask that represents the attributes to be changed. ***********************************************************************
	 *            */
	public int modPoolEnabledAttributes(String volumeName, long volState, long volMask) {
		// Pool counterpart of modVolumeEnabledAttributes with only one mapped bit. Returns -1 with
		// no reply, otherwise the server's code.
		int naferr = -1;
		StringBuffer buffer;

		buffer = new StringBuffer("<" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_POOL") + "><"
				+ NSSAdminTools.getXMLTag("TAG_MODIFYPOOLINFO") + ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_POOLNAME") + ">"
				+ volumeName + "</" + NSSAdminTools.getXMLTag("TAG_POOLNAME")
				+ ">");
		// Any nonzero mask opens ENABLEDATTRIBUTES, but only bit 2 adds a SHARED child. A mask of
		// 4 therefore sends an empty ENABLEDATTRIBUTES element.
		if (volMask != 0) {

			buffer.append("<"
					+ NSSAdminTools.getXMLTag("TAG_ENABLEDATTRIBUTES")
					+ ">");

			if ((volMask & 2L) != 0) {
				addAttrEnabledTag(buffer, NSSAdminTools.getXMLTag("TAG_SHARED"), (volState & 2L) != 0);
			}

			buffer.append("</"
					+ NSSAdminTools.getXMLTag("TAG_ENABLEDATTRIBUTES")
					+ ">");

		}

		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_MODIFYPOOLINFO")
				+ ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_POOL") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) {
			return naferr;
		}

		String _tag = NSSAdminTools.getXMLTag("TAG_POOL");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		// A POOL-level failure shows a dialog unless it is 21702. A MODIFYPOOLINFO failure only
		// returns its code.
		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			if (result != 21702) {
				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}

		} else {

			_tag = NSSAdminTools.getXMLTag("TAG_MODIFYPOOLINFO");
			xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

			if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

				naferr = result;

			} else {

				naferr = result;

			}

		}

		return naferr;

	}

	public int createPartition(Partition part, boolean ignoreShareState) {
		// Returns -1 with no reply, otherwise a server code. On full success it returns whatever
		// processPartitionInfo gives after it has read the new partition's details into part.
		int naferr = -1;

		long offset, size, freeobjid = 0;
		Partition freespace = part.getFreeSpacePartFrom();

		// freeobjid stays 0 when part has no free-space source; otherwise it takes that source's
		// id.
		if (freespace == null) {

			offset = part.getOffset();
			size = part.getPartitionSize();

		} else {

			offset = freespace.getOffset();
			size = freespace.getPartitionSize();
			freeobjid = freespace.getID();

		}

		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_PARTITION") + "><"
				+ NSSAdminTools.getXMLTag("TAG_ADDPARTITION") + ">");
		// Device id, type, starting sector, sector count and hot-fix size all come from part
		// itself. The free-space id is the value worked out above.
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_DEVICEID") + ">"
				+ part.getDiskDrive().getDriveID() + "</"
				+ NSSAdminTools.getXMLTag("TAG_DEVICEID") + ">" + "<"
				+ NSSAdminTools.getXMLTag("TAG_PARTITIONTYPE") + ">"
				+ part.getPartitionType() + "</"
				+ NSSAdminTools.getXMLTag("TAG_PARTITIONTYPE") + ">" + "<"
				+ NSSAdminTools.getXMLTag("TAG_STARTINGSECTOR") + ">" + part.getOffset()
				+ "</" + NSSAdminTools.getXMLTag("TAG_STARTINGSECTOR") + ">"
				+ "<" + NSSAdminTools.getXMLTag("TAG_NUMSECTORS") + ">" + part.getPartitionSize()
				+ "</" + NSSAdminTools.getXMLTag("TAG_NUMSECTORS") + ">" + "<"
				+ NSSAdminTools.getXMLTag("TAG_FREESPACEID") + ">" + (freeobjid)
				+ "</" + NSSAdminTools.getXMLTag("TAG_FREESPACEID") + ">" + "<"
				+ NSSAdminTools.getXMLTag("TAG_HOTFIXSIZE") + ">"
				+ part.getHotFixSize() + "</"
				+ NSSAdminTools.getXMLTag("TAG_HOTFIXSIZE") + ">");

		if (ignoreShareState == true)
			buffer.append("<" + NSSAdminTools.getXMLTag("TAG_IGNORESHARESTATE")
					+ "/>");

		long mirrorid = part.getMirrorID();

		// A mirror id of 0 leaves MIRRORID out, and any other value except -1 is written in
		// decimal. For example, 5 gives <MIRRORID-tag>5</MIRRORID-tag>.
		if (mirrorid != 0) {

			buffer.append("<" + NSSAdminTools.getXMLTag("TAG_MIRRORID") + ">");
			// -1 requests a new mirror, sent as an empty mirror id
			if (mirrorid != -1L)
				buffer.append(String.valueOf(mirrorid));
			buffer.append("</" + NSSAdminTools.getXMLTag("TAG_MIRRORID") + ">");
		}

		String partLabel = part.getPartLabel();
		// A null or empty label is left out of the request.
		if (partLabel != null && partLabel.length() > 0)
			buffer.append("<" + NSSAdminTools.getXMLTag("TAG_LABEL") + ">"
					+ partLabel + "</" + NSSAdminTools.getXMLTag("TAG_LABEL")
					+ ">");

		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_ADDPARTITION") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_PARTITION") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null)
			return naferr;

		String _tag = NSSAdminTools.getXMLTag("TAG_PARTITION");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			if (result != 21702) {
				Integer i = Integer.valueOf(result);
				displayError(null, MessageFormat.format(adminRes
								.getString("BadXMLResultFromServer"),
						new Object[] { i.toString() }));
			}

		} else {

			_tag = NSSAdminTools.getXMLTag("TAG_ADDPARTITION");
			// Kept in a separate variable so PARTITIONINFO is looked up inside ADDPARTITION after
			// that level has passed its check.
			xmlElement xmlresponseRecord2 = xmlresponseRecord.getTagElement(_tag);

			if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord2)) != 0) {

				naferr = result;

			} else {
				_tag = NSSAdminTools.getXMLTag("TAG_PARTITIONINFO");
				// PARTITIONINFO is checked like the other levels. It is only handed to
				// StorageMain.statStorage when the check returns 0, and that call's return becomes
				// the method's result.
				naferr = XMLCheckTagAndResult(_tag, xmlresponseRecord2.getTagElement(_tag));
				if (naferr == 0) {
					naferr = StorageMain.statStorage.processPartitionInfo(xmlresponseRecord2.getTagElement(_tag),
							part);
				}

			}

		}

		return naferr;
	}

	public int deletePartition(Partition part, boolean ignoreShareState) {
		// The partition is named by getID. Returns the server's code, or -1 with no reply, and
		// shows no dialog at either level.
		int naferr;

		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_PARTITION") + "><"
				+ NSSAdminTools.getXMLTag("TAG_REMOVEPARTITION") + ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_PARTITIONID") + ">"
				+ part.getID() + "</"
				+ NSSAdminTools.getXMLTag("TAG_PARTITIONID") + ">");
		if (ignoreShareState == true)
			buffer.append("<" + NSSAdminTools.getXMLTag("TAG_IGNORESHARESTATE")
					+ "/>");
		buffer
				.append("</"
						+ NSSAdminTools.getXMLTag("TAG_REMOVEPARTITION") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_PARTITION") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return -1;

		String _tag = NSSAdminTools.getXMLTag("TAG_PARTITION");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		// A PARTITION-level failure returns at once. The REMOVEPARTITION element is examined only
		// after that level succeeds.
		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			return naferr;

		} else {

			_tag = NSSAdminTools.getXMLTag("TAG_REMOVEPARTITION");
			xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

			if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

				naferr = result;

			} else {

				naferr = result;

			}

			return naferr;

		}

	}

	/**
	 * Sends the device id and a SHARED element whose state attribute is "yes" or "no", taken from
	 * getChangeDeviceSharableStatus. Returns the server's code, or -1 with no reply.
	 */
	public int modifyDevice(DiskDrive dev) {
		int naferr;
		boolean shareState = dev.getChangeDeviceSharableStatus();

		StringBuffer buffer = new StringBuffer("<"
				+ NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + "><"
				+ NSSAdminTools.getXMLTag("TAG_DEVICE") + "><"
				+ NSSAdminTools.getXMLTag("TAG_MODIFYDEVICE") + ">");
		buffer.append("<" + NSSAdminTools.getXMLTag("TAG_DEVICEID") + ">"
				+ dev.getDriveID() + "</"
				+ NSSAdminTools.getXMLTag("TAG_DEVICEID") + ">" + "<"
				+ NSSAdminTools.getXMLTag("TAG_SHARED") + " "
				+ NSSAdminTools.getXMLTag("ATR_STATE") + "=\""
				+ (shareState == true ? "yes" : "no") + "\"/>");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_MODIFYDEVICE")
				+ ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_DEVICE") + ">");
		buffer.append("</" + NSSAdminTools.getXMLTag("TAG_NSSREQUEST") + ">");

		xmlElement xmltext = XMLWriteThenRead(buffer.toString(), false);

		if (xmltext == null) 
			return -1;

		String _tag = NSSAdminTools.getXMLTag("TAG_DEVICE");
		xmlElement xmlresponseRecord = xmltext.getTagElement(_tag);
		int result = 0;

		// As in deletePartition, a DEVICE-level failure returns its code directly with no dialog,
		// and MODIFYDEVICE is checked only after that level passes.
		if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

			naferr = result;
			return naferr;

		} else {

			_tag = NSSAdminTools.getXMLTag("TAG_MODIFYDEVICE");
			xmlresponseRecord = xmlresponseRecord.getTagElement(_tag);

			if ((result = XMLCheckTagAndResult(_tag, xmlresponseRecord)) != 0) {

				naferr = result;

			} else {

				naferr = result;

			}

			return naferr;


	}

	}
}
