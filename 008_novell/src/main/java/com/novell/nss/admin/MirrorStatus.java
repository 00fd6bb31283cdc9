/*
 * Parses a mirror group's status reply into a group status bit mask, a group percent and a member
 * count, plus two lists filled side by side: Long hotfix IDs and formatted per-member percent
 * strings. All parsing happens once in the constructor. The getters then map the status bits to
 * localized labels, either joined into one string or one label per vector element, and hand out
 * copies of the lists. If the group tags can't be read, the numbers stay zero and both lists stay
 * empty.
 */
package com.novell.nss.admin;

import com.novell.nss.c1common.xmlElement;
import com.novell.nss.c1common.xmlTagList;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * This class represents the status of a mirror group.
 *
*/
public class MirrorStatus
{
	//////////////////////////////////////////////////////////////////////////////
	// MIRROR STATUS FLAG bit definitions - Bit 0 is the LSB
	//////////////////////////////////////////////////////////////////////////////

	private final static NSSAdminTools adminRes = new NSSAdminTools ( );
	
	// KEY DEFINITIONS
	static public final int MM_MIRROR_GROUP_IN_SYNC			= 0x00000001;
	static public final int MM_MIRROR_ALL_PRESENT			= 0x00000002;
	static public final int MM_MIRROR_OPERATIONAL			= 0x00000004;

	static public final int MM_MIRROR_PARTIAL_SYNC			= 0x00000010;

	static public final int MM_MIRROR_REMIRRORING			= 0x00000040;

	static public final int MM_MIRROR_OBJECT_ORPHANED		= 0x00000080;

	//////////////////////////////////////////////////////////////
	// VARIABLES
	//////////////////////////////////////////////////////////////

	private Partition partition;
	private int readIdx	 = 0;
	private long mirrorGroupStatus = 0;
	private long mirrorGroupPercent = 0;
	private long numMirrorMembers = 0;
	private Vector partitionList = null;
	private Vector percentList = null;
	
	//////////////////////////////////////////////////////////////
	// PUBLIC METHODS
	//////////////////////////////////////////////////////////////

	public MirrorStatus (Partition part, xmlElement result)
	{
		// Each tag pairs a tag name with 4; the contents of all three are read in one
		// getTagContents call.
		xmlTagList [] tag = new xmlTagList [] 
								{
								     new xmlTagList ( "TAG_MIRRORGROUPSTATUS", 4),
								     new xmlTagList ( "TAG_MIRRORGROUPPERCENT", 4),
								     new xmlTagList ( "TAG_NUMMIRRORS", 4),
								};

		xmlTagList [] miTagList = new xmlTagList [] 
									{
									     new xmlTagList ( "TAG_HOTFIXID", 4),
									     new xmlTagList ( "TAG_MIRRORPERCENT", 4),
									};

		partition = part;
		partitionList = new Vector ( );
		percentList = new Vector ( );
		// A nonzero result means the group tags weren't read, so this returns before any parsing
		// and leaves the defaults in place.
		if ( result.getTagContents ( tag ) != 0 )
			return;
		mirrorGroupStatus = StorageMain.statStorage.stringToLong (tag[0].getTagContent ());
		mirrorGroupPercent = StorageMain.statStorage.stringToLong (tag[1].getTagContent ());
		numMirrorMembers = StorageMain.statStorage.stringToLong (tag[2].getTagContent ());
		
		// The cursor is reset so getNextTag walks the children starting from the first.
		result.resetNextTagCursor ();
		xmlElement oneTag = null;
		while ( (oneTag = result.getNextTag ()) != null)
		{
			// A child adds entries only if it is TAG_MIRRORINFO, passes the result check and
			// yields both sub-tags. The two lists therefore always grow together, and index i of
			// each describes the same member.
			if ( oneTag.getTagName ().equals ( NSSAdminTools.getXMLTag ( "TAG_MIRRORINFO" )) )
			{
				if ( StorageMain.buildServerMessage.XMLCheckTagAndResult ( NSSAdminTools.getXMLTag ( "TAG_MIRRORINFO" ), oneTag) == 0)
				{
					if ( oneTag.getTagContents ( miTagList ) == 0)
					{
						String id = miTagList[0].getTagContent ();
						long hotfixID = StorageMain.statStorage.stringToLong ( id );
						Long hotID = new Long (hotfixID);
						partitionList.addElement (hotID);
						
						String percent = miTagList[1].getTagContent ();
						long mirrorPercent = StorageMain.statStorage.stringToLong ( percent );
						Long mirPercent = new Long (mirrorPercent);
						// The percent is stored already formatted through the RemirroringLabel
						// pattern, not as a number.
						percentList.addElement ( MessageFormat.format ( NSSAdminTools.getString ( "RemirroringLabel" ), new Object []{String.valueOf ( mirPercent ) } ) );
					}
				}
			}
		}
	} // constructor


	public String getGroupStatus ()
	{
		// addComa turns true after the first label is written, so the separator only ever goes
		// between labels. For example, status 0x7 gives InsyncLabel, coma, GroupOperationalLabel,
		// coma, GroupPresentLabel. Labels follow this test order, not bit order.
		boolean addComa = false;
		StringBuffer buff = new StringBuffer ( "" );
		// Zero gives only the Unknown label, because no bit test below can pass. A nonzero value
		// with none of the tested bits, such as 0x8, gives an empty string.
		if ( mirrorGroupStatus == 0)
		{
			buff.append ( NSSAdminTools.getString ( "Unknown" ) );
		}
		
		if ( ( mirrorGroupStatus & 0x1) != 0)
		{
			addComa = true;
			buff.append ( NSSAdminTools.getString ( "InsyncLabel" ) );
		}
		
		if ( ( mirrorGroupStatus & 0x10) != 0)
		{
			if ( addComa ) 
				buff.append ( NSSAdminTools.getString ( "coma" ) );
			addComa = true;
			buff.append ( NSSAdminTools.getString ( "GroupPartialSyncLabel" ) );
		}

		if ( ( mirrorGroupStatus & 0x40) != 0)
		{
			if ( addComa ) 
				buff.append ( NSSAdminTools.getString ( "coma" ) );
			addComa = true;
			buff.append ( NSSAdminTools.getString ( "GroupRemirroringLabel" ) );
		}
		
		if ( ( mirrorGroupStatus & 0x4) != 0)
		{
			if ( addComa ) 
				buff.append ( NSSAdminTools.getString ( "coma" ) );
			addComa = true;
			buff.append ( NSSAdminTools.getString ( "GroupOperationalLabel" ) );
		}
		
		if ( ( mirrorGroupStatus & 0x2) != 0)
		{
			if ( addComa ) 
				buff.append ( NSSAdminTools.getString ( "coma" ) );
			addComa = true;
			buff.append ( NSSAdminTools.getString ( "GroupPresentLabel" ) );
		}
		
		if ( ( mirrorGroupStatus & 0x80) != 0)
		{
			if ( addComa ) 
				buff.append ( NSSAdminTools.getString ( "coma" ) );
			addComa = true;
			buff.append ( NSSAdminTools.getString ( "GroupOrphanLabel" ) );
		}

		return buff.toString ( );
	}
	
	
	/**
	 * Uses the same bit tests and label order as getGroupStatus, but puts each label in its own
	 * element with no separators.
	 */
	public Vector getGroupStatusVector ()
	{
		Vector vector = new Vector ();
		if ( mirrorGroupStatus == 0)
		{
			vector.addElement ( NSSAdminTools.getString ( "Unknown" ) );
		}
		
		if ( ( mirrorGroupStatus & 0x1) != 0)
		{
			vector.addElement ( NSSAdminTools.getString ( "InsyncLabel" ) );
		}
		
		if ( ( mirrorGroupStatus & 0x10) != 0)
		{
			vector.addElement ( NSSAdminTools.getString ( "GroupPartialSyncLabel" ) );
		}

		if ( ( mirrorGroupStatus & 0x40) != 0)
		{
			vector.addElement ( NSSAdminTools.getString ( "GroupRemirroringLabel" ) );
		}
		
		if ( ( mirrorGroupStatus & 0x4) != 0)
		{
			vector.addElement ( NSSAdminTools.getString ( "GroupOperationalLabel" ) );
		}
		
		if ( ( mirrorGroupStatus & 0x2) != 0)
		{
			vector.addElement ( NSSAdminTools.getString ( "GroupPresentLabel" ) );
		}
		
		if ( ( mirrorGroupStatus & 0x80) != 0)
		{
			vector.addElement ( NSSAdminTools.getString ( "GroupOrphanLabel" ) );
		}

		return vector;
	}
	
	
	public String getGroupPercent ()
	{
	    // The group percent is formatted with the same pattern as each member's percent.
	    return MessageFormat.format ( NSSAdminTools.getString ( "RemirroringLabel" ), new Object []{String.valueOf ( mirrorGroupPercent) } );
	}
	

	public long getNumMirrorMembers ()
	{
	    return numMirrorMembers;
	}
	
	
	public Vector getPartitionList ()
	{
		Vector result = new Vector ( );
		// A shallow clone is returned, so callers that add or remove elements can't change this
		// object's list.
		result = ( Vector ) partitionList.clone ( );
		return result;
	}
	
	
	public Vector getPercentList ()
	{
		Vector percent = new Vector ( );
		percent = ( Vector ) percentList.clone ( );
		return percent;
	}
	
} // MirrorStatus
