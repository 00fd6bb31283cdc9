/*
 * Orders JDOM page documents by the integer in each root's page-order child, so smaller values
 * sort first.
 */
package com.novell.emframe.fw;

import java.util.Comparator;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Helps compare Documents containing page descriptions
 */
public class PageComparator implements Comparator {
	public final static int ORDER_MIN = 0;
	public final static int ORDER_MAX = 1000;
	public final static int ORDER_DEFAULT = 500;
	public final static int BASE_DEFAULT = 300;

	
	public int compare(Object o1, Object o2) {
		return PageComparator.valueOf( (Document)o1 ) - PageComparator.valueOf( (Document)o2 );
	}

		/**
		 * A missing or non-numeric page-order makes parseInt throw, and then the id decides: ids
		 * starting with base rank 300 and all others 500, so page-order 10 against a base page
		 * gives 10 - 300 = -290.
		 */
		private final static int valueOf(Document doc ) {
			Element root = doc.getRootElement();
			try {
				return Integer.parseInt(root.getChildTextTrim("page-order"));
			}
			catch (Exception e ) {
				String id = root.getChildTextTrim("id");
				if ( id != null && id.startsWith("base") ) {
					return BASE_DEFAULT;
				}
				return ORDER_DEFAULT;
			}
			
		}
}
