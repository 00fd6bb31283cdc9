package welrafen;

import java.util.Vector;

/**
 * Holds results of volume and pool queries. reset does not clear the lists or the file count;
 * those are cleared only by their own clean methods or overwritten by later queries.
 */
public class VCUServerInfo extends VCUReply
{
	private String			stateStr 	= null;	
	private String			spaceStr 	= null;
	private long			totalNumFiles = 0;			
	private Vector			poolList 	= null;	
	private Vector			volList 	= null;
	private Vector			volType 	= null;

	// Volume type codes
	static public int IS_TRADITIONAL_VOLUME 	= 1;
	static public int IS_NSS_VOLUME 			= 2;
	
	/**
	 *  Creates a new VCUServerInfo object to use for server queries.
	 */
	public VCUServerInfo()
	{
		volList = new Vector();
		volType = new Vector();
		poolList = new Vector();
	}
	

	/**
	 * Clears the reply buffers and the state and space values obtained
	 * from the server.
	 */
	public void reset()
	{ 
		super.reset();
		stateStr = null;
		spaceStr = null;
	}
		
	/**
	 * Stores the state of the volume or pool most recently queried.
	 */
	public void setState(String _s) 
	{
		stateStr = _s;	
	}

	/**
	 * Returns the state of a pool or volume as the string returned 
	 * from the server. 
	 * (Note: This method provides no interpretation of what this string means.)
	 */
	public String getState() 
	{		
		return stateStr;		
	}
	
	/**
	 * Processes a string representing a number to seperate it into
	 * groups of three.
	 * @param s The number to be processed
	 * @return  The number formatted in comma-seperated groups of 
	 *			three.
	 */
	private String processNumStr(String s)
	{
		int strLen = s.length();
		int k=0;
		StringBuffer sb = new StringBuffer(strLen);
		int i;
		
		if (strLen > 3)
		{
			// The leading group holds the strLen%3 characters that do not fill a full group; k
			// then points at the first full group.
			if  (strLen%3 != 0)
			{
				for (k=0; k<strLen%3; k++) sb.append(s.charAt(k));
				sb.append(',');
			}
			for (i=0; i<strLen/3; i++)
			{
				sb.append(s.charAt(k++));
			    sb.append(s.charAt(k++));
			    sb.append(s.charAt(k++));	
			    // No comma after the last group.
			    if (i+1 != strLen/3) sb.append(',');
			}
			return sb.toString();
		}
		else
			return s;
	} 	
	
	/**
	 * Stores the space measurement of a pool or volume as returned 
	 * from the server. 
	 * @param _s The measurement which has been queried.
	 */
	public void setSpace(String _s) 
	{
		// Stored already grouped, so getSpace returns display text, not a parseable number.
		spaceStr = processNumStr(_s);		
	}
	
	/**
	 * Retrieves the space measurement of a pool or volume as returned
	 * from the server.
	 * @return The space measurement that was queried.
	 */
	public String getSpace()
	{ 
		return spaceStr;		
	}
	
	/**
	 * Clears out the list of volumes obtained from the server.
	 */
	public void cleanVolList()
	{ 
		volList.clear();		
	}
	

	/**	
 	 * Adds the volume name passed in as an argument to the volume list 
 	 * maintained by this VCUServerInfo object. 
 	 * @param _s The volume name to be added.
 	 */
	public void addItemToVolList(String _s) 
	{
		volList.addElement(_s);
	}
	
	/**	
	 * Retrieves a vector containing the names of all volumes in the list
	 * obtained from the server. Its exact contents depends on the previous 
	 * call to getVolList().
	 * @return A vector containing all the volume names in the list obtained 
	 * from the server.
	 */
	public Vector getVolList() 
	{		
		return volList;		
	}
	
	/**
	 * Removes all values from the list of volume types obtained from the 
	 * server.
	 */
	public void cleanVolType()
	{ 
		volType.clear();		
	}

	/**
	 * Returns a vector containing all volume types obtained from the 
	 * server. Its exact contents depends on the previous call to 
	 * getVolList().
	 */
	public Vector getVolType() 
	{
		return volType;
	}

	/**
	 * Adds the value passed in as an argument to the volume types list 
	 * maintained by this VCUServerInfo object.
	 */
	public void addItemToVolType(String _i) 
	{
		volType.addElement(_i);		
	}

	/**
	 * Removes all values from the list of pool names obtained from the 
	 * server.
	 */
	public void cleanPoolList()
	{ 
		poolList.clear();		
	}

	/**
	 * Adds the pool name passed in as an argument to the pool list 
	 * maintained by this VCUServerInfo object.
	 */
	public void addItemToPoolList(String _s) 
	{
		poolList.addElement(_s);		
	}

	/**
	 * Returns a vector containing all pool names obtained from the 
	 * server. Its exact contents depends on the previous call to 
	 * getPoolList().
	 */
	public Vector getPoolList() 
	{		
		return poolList;		
	}

	/**
	 * Returns the total number of files in a volume after subtracting
	 * the the number of deleted files. Its exact contents depends on the 
	 * previous call to getVolInfo().
	 */
	public long getTotalNumFiles() 
	{
		return totalNumFiles;		
	}

	/**
	 * Stores the number of files obtained from the server sequence.
	 */
	public void setTotalNumFiles(long num) 
	{
		totalNumFiles = num;		
	}
}
