package com.novell.imanage.uddiuseraccess.inquiry.find;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Hashtable;

/**
 * Builds filter objects by reflection from localized filter keys.
 */
class FilterFactory 
{

	/************************************************************
	*  Handle to the actual TaskContext object
	************************************************************/
	protected TaskContext mTaskContextObj;

	
	/************************************************************
	 * Name of the Resource Bundle to be used
	 ***********************************************************/

	protected static final String RESOURCE_NAME = "UddiUAResources";

	/************************************************************
	 * Class path to the filter parser classes
	 ***********************************************************/

	protected static final String FILTER_PARSER_CLASS_PATH = "com.novell.imanage.uddiuseraccess.inquiry.find.";

	/************************************************************
	 * Hashtable accessed by the factory 
	 ***********************************************************/

	protected static Hashtable mFilterClassesHT = new Hashtable();

	/************************************************************
	 * Constructor
	 ***********************************************************/

	FilterFactory(TaskContext taskContextObj) 
	{
		mTaskContextObj = taskContextObj;
		// The class table is static and filled once, using the locale of the first factory's
		// context.
		if (mFilterClassesHT.size() <= 0)
			initFilterClassesHT();
	}

	/**
	 * <p>
	 * Method which initializes Hashtable which maps filter keys to the
	 * names of the filter classes </p>
	 *  
	 */
	protected void initFilterClassesHT() 
	{
		mFilterClassesHT.put(eMFrameUtils.getLocalizedString("UddiUAResources", "UDDI.XML.QF",mTaskContextObj), "QualifierFilter");
		// Category bags and identifier bags are both handled by the same keyed-reference filter.
		mFilterClassesHT.put(eMFrameUtils.getLocalizedString("UddiUAResources", "UDDI.XML.CB",mTaskContextObj), "KeyedReferenceFilter");
		mFilterClassesHT.put(eMFrameUtils.getLocalizedString("UddiUAResources", "UDDI.XML.IDB",mTaskContextObj), "KeyedReferenceFilter");
		mFilterClassesHT.put(eMFrameUtils.getLocalizedString("UddiUAResources", "UDDI.XML.Burl",mTaskContextObj), "DiscoveryURLFilter");
		mFilterClassesHT.put(eMFrameUtils.getLocalizedString("UddiUAResources", "UDDI.XML.EN",mTaskContextObj), "NameFilter");
		mFilterClassesHT.put(eMFrameUtils.getLocalizedString("UddiUAResources", "UDDI.XML.TMB",mTaskContextObj), "TModelFilter"); 
	}

	/* 		getFilter
	 * 
	 * 		Method which returns an instance of the filter class
	 * 		specific to the level of xml block being parsed.
	 * 
	 * 		@param String filterKey
	 *                  String value(to be used as a key) representing the type of filter
	 * 
	 * 		@param FilterParser parser
	 * 		        parser using this filter
	 * 
	 * 		@param FilterHandler handler 
	 * 			handle to the FilterHandler object that called this factory
	 * 
	 */

	FilterTypeBase getFilter(String filterKey, FilterParser parser, FilterHandler handler) throws Exception
	{
		FilterTypeBase mFilterRef = null;
		if (mFilterClassesHT.containsKey(filterKey)) 
		{
			// The table stores simple class names, which are resolved inside this package. Every
			// filter class needs a public constructor that takes a TaskContext.
			Class mClass = Class.forName(FILTER_PARSER_CLASS_PATH
					+ (String) mFilterClassesHT.get(filterKey));

			Class mainParameterTypes[] = new Class[1];
			mainParameterTypes[0] = Class.forName("com.novell.emframe.dev.TaskContext");

			Object mainArguments[] = new Object[1];
			mainArguments[0] = mTaskContextObj;

			mFilterRef = (FilterTypeBase) mClass.getConstructor(mainParameterTypes).newInstance(mainArguments);
			mFilterRef.setFilterParser(parser);
			mFilterRef.setFilterHandler(handler);
		} 
		else 
		{// no such filter exists
			// An unknown key sets error code 1, puts the handler in its error state and returns
			// null, so callers must check for null.
			parser.setErrorCode(1);
			handler.setStateToError();
		}

		return mFilterRef;
	}
}
