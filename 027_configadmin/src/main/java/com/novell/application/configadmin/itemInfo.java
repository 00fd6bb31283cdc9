/*
 * The fields are package-private and set only by the constructor, so other code in the package
 * reads them directly.
 */
package com.novell.application.configadmin;

/**
 * One item sorted by ItemSort: its tree level, its type (ItemSort._APACHESERVER ...
 * ItemSort._INCLUDE) and the text shown for it.
 */
class itemInfo
{
	int itemLevel;
	int itemType;
	String itemOutStr;

	itemInfo(int level, int type, String outStr)
	{
		itemLevel = level;
		itemType = type;
		itemOutStr = outStr;
	}
}
