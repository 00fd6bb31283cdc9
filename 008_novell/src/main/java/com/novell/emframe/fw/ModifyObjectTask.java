package com.novell.emframe.fw;

import com.novell.emframe.dev.BookException;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.PropertyBookPage;
import com.novell.emframe.fw.util.D;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;

/**
 * Property book whose pages are taken from every page registered for the target class and its
 * superclasses. A page is left out if any class in the chain blocks it, and each page appears only
 * once.
 */
public class ModifyObjectTask extends DirPropertyBook 
{
	public void instantiatePages() throws BookException
	{
		List classes = null;

		// Class order runs from most derived to least derived. Where a page ID is registered on
		// several classes, the first class in this order supplies the page.
		if (isMoo())
		{
			try
			{
				// order classes for determining if each page is allowed
				// from most derived to least derived.
				classes = new ArrayList();
				classes.add(m_targetType);
                // A null superclass array leaves the target class as the only entry.
                String[] vSuperTypes = m_context.getDirUtils().getSuperClasses(m_targetType);
                if (vSuperTypes != null)
                {
                    for (int i = 0; i < vSuperTypes.length; i++)                                                 
                    {
                    	classes.add(vSuperTypes[i]);
                    }
                }            
			}
			catch (Exception e)
			{
				D.out(e);
				throw new BookException(e);
			}
		}
		else
		{		
			// order classes for determining if each page is allowed
			// from from derived to least derived
			classes = FwUtils.getAllClassesInOrder(getNSObject());
		}
		
		// get blocked page ids
		ArrayList blockedIds = new ArrayList();
		// Every blocked ID is gathered before any page is made. A block set on a base class
		// therefore also hides a page that a derived class registers.
		Iterator iter = classes.iterator();
		while (iter.hasNext())
		{
			String objectTypeName = (String)iter.next();
			Vector vector = GlobalRegistry.getBlockedPageIds(objectTypeName);
			if (vector != null)
			{
				blockedIds.addAll(vector);
			}
		}
		
		// sort pages by order for each type added
		PageComparator pageCompare = new PageComparator();
		
		// instantiate each page document for each classes that is allowed. 
		// do not allow duplicate pages.
		iter = classes.iterator();
		HashSet pageIds = new HashSet();
		while (iter.hasNext())
		{
			String objectTypeName = (String)iter.next();

			// get the registered Property Page objects for this object type
			Vector vPagesFromType = GlobalRegistry.getPageDocs(objectTypeName);
	
			if (vPagesFromType != null && vPagesFromType.size() > 0)
			{
				// Sorts a copy, so the registry's own Vector, shared by all requests, is left as it is.
				vPagesFromType = new Vector(vPagesFromType);
				Collections.sort(vPagesFromType, pageCompare);
				Iterator iterator = vPagesFromType.iterator();
				while (iterator.hasNext())
				{
					Document doc = (Document)iterator.next();
					String id = doc.getRootElement().getChildTextTrim("id");
					
					// make sure that page is not blocked
					if (!blockedIds.contains(id))
					{
						PropertyBookPage page = getInstance(doc);
						if (page != null)
						{
							// HashSet.add returns false for an ID already added, so a duplicate
							// page is dropped.
							if (pageIds.add(page.getId()))
							{
								addPage(page);
							}
						}
					}
				}
			}
		}
		
		// get rid of referenced pages that do not exist
		verifyPagesExist();
	}
	
   public static void shouldRun(HttpServletRequest req, String sServiceName)
            throws Exception 
    {
        // Throws a NullPointerException when the session has no "DeviceType" attribute. Only the
        // device types "browser", "default" and "pocket" are accepted.
        Object deviceType = req.getSession().getAttribute("DeviceType");
        if ((!deviceType.equals("browser")) && (!deviceType.equals("default")) && (!deviceType.equals("pocket")))
        {
            throw new Exception("Unsupported Device");
        }
    }
}
