package com.novell.emframe.fw;

import java.util.Comparator;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Class for a page comparator
 */

public class PageComparator implements Comparator
{

	// Setup the min and max pages
	public static final int ORDER_MIN = 0;

	public static final int ORDER_MAX = 1000;

	// Hard set the order to 500 showing the middle
	public static final int ORDER_DEFAULT = 500;

	// Hard set the base to 300
	public static final int BASE_DEFAULT = 300;

	// Compares two Documents
	public int compare(Object o1, Object o2)
	{
		int v1 = valueOf((Document) o1);

		int v2 = valueOf((Document) o2);

		// Subtraction is safe within the 0 to 1000 range, but a parsed page-order outside it could
		// overflow.
		return (v1 - v2);
	}

	private static final int valueOf(Document doc)
	{
		Element root = doc.getRootElement();

		// pull the page-order number
		try
		{
			// A missing or non-numeric page-order falls back: an id starting with "base" gives
			// 300, and anything else gives 500.
			return Integer.parseInt(root.getChildTextTrim("page-order"));

		}
		catch (Exception e)
		{
			String id = root.getChildTextTrim("id");
			if ((id != null) && (id.startsWith("base")))
			{
				return BASE_DEFAULT;

			}
			return ORDER_DEFAULT;

		}
	}

	
	/**
	 * get the page-order number
	 * @param doc      Document
	 * @return         int as page order number
	 */
	public static int getPageOrderNum(Document doc)
	{
		return valueOf(doc);
	}

}
