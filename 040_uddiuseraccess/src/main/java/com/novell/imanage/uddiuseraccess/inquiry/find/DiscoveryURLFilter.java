package com.novell.imanage.uddiuseraccess.inquiry.find;

import com.novell.ecb.uddi.UDDIDiscoveryURL;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Hashtable;

/**
 * Filter that maps parsed discoveryURL fields onto setter names of UDDIDiscoveryURL.
 */
class DiscoveryURLFilter extends FilterTypeBase
{


	/*       K E Y S    AND   C O N T E N T
	<discoveryURL useType='codeBasedDistribution'> String; </discoveryURL>*/

	/************************************************************
	 * Resource keys of the UDDIDiscoveryURL properties
	 ***********************************************************/

	public static final String URL = "UDDI.XML.URL";
	public static final String USE_TYPE = "UDDI.XML.Usage";

	/**
	 * <p>
	 * Hashtable to store the Set method names for the various UDDIDiscoveryURL
	 * properties.
	 * 
	 * @see FilterTypeBase#mFilterSetMethodsHT
	 */

	protected static Hashtable mFilterSetMethodsHT = new Hashtable();

	/**
	 * < br> Method which initializes Hashtable instance containing the Set
	 * method names for the various UDDIDiscoveryURL properties.
	 * 
	 * @see FilterTypeBase#mFilterSetMethodsHT
	 * 
	 * Only the UDDIDiscoveryURL properties URL and useType are mapped.
	 */
	protected void initFilterSetMethodsHT() 
	{
		mFilterSetMethodsHT.put(eMFrameUtils.getLocalizedString("UddiUAResources", URL,mTaskContextObj), "setURL");
		mFilterSetMethodsHT.put(eMFrameUtils.getLocalizedString("UddiUAResources", USE_TYPE,mTaskContextObj), "setUseType");
	}

	/**
	 * < br> Constructor
	 * 
	 * @param taskContextObj
	 *            TaskContext object
	 */

	public DiscoveryURLFilter(TaskContext taskContextObj) 
	{
		mTaskContextObj = taskContextObj;
		mFilterObject = new UDDIDiscoveryURL();
		mClass = mFilterObject.getClass();

		// The table is filled only once, when the first filter is constructed.
		if (mFilterSetMethodsHT.size() <= 0)
			initFilterSetMethodsHT();
		mHT = mFilterSetMethodsHT;
	}

}
