/*
 * Orders JDOM documents so that those whose root has a single-valued-enabled child, with any text
 * or none, come before those without it; documents in the same group compare equal.
 */
package com.novell.emframe.fw.studio;

import java.util.Comparator;

import org.jdom.Document;

/**
 * Sorts documents that have a single-valued-enabled element first.
 */
class SortByNaming implements Comparator 
{
	public int compare(Object obj1,Object obj2)
	{
		Document doc1 = (Document)obj1;
		Document doc2 = (Document)obj2;
		// getChildTextTrim returns null only when the child element is absent.
		boolean doc1Single = (doc1.getRootElement().getChildTextTrim("single-valued-enabled")) != null;
		boolean doc2Single = (doc2.getRootElement().getChildTextTrim("single-valued-enabled")) != null;		
		if(doc1Single == doc2Single)
		{
			return(0);
		}
		else if( (doc1Single) && (!doc2Single) )
		{
			return(-1);
		}
		else if( (!doc1Single) && (doc2Single))
		{
			return(1);		
		}
		return(0);
	}
}
