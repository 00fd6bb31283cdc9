package com.novell.emframe.fw;

import com.novell.emframe.dev.BookException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.PropertyBookPage;
import com.novell.emframe.dev.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;

/**
 * System task for viewing/modifying objects.
 * Pages are instantiated at run-time based on the class hierarchy of the target object.
 */
public class ModifyObjectTask extends DirPropertyBook
{
	private static final long serialVersionUID = 1L;

	public void instantiatePages() throws BookException
	{
		List classes = null;
		// For the target type, the list holds the type itself followed by its superclasses, giving
		// the order in which their pages are added.
		if (isMoo())
		{
			try
			{
				classes = new ArrayList();
				classes.add(m_targetType);
				//add all super types along with this type
				String[] superTypes = m_context.getDirUtils().getSuperClasses(m_targetType);
				if (superTypes != null)
				{
					for (int i = 0; i < superTypes.length; i++) classes.add(superTypes[i]);
				}
			}
			catch (Exception e)
			{
				D.log(e);
				// Any failure looking up superclasses is wrapped in a BookException, so no pages
				// are built.
				throw new BookException(e);
			}
		}
		else classes = FwUtils.getAllClassesInOrder(getNSObject());

		//get list of page references (ids) that must be ignored
		ArrayList blockedIds = new ArrayList();
		Iterator iter = classes.iterator();
		while (iter.hasNext())
		{
			String objectTypeName = (String) iter.next();
			Vector vector = GlobalRegistry.getBlockedPageIds(objectTypeName);
			if (vector != null) blockedIds.addAll(vector);
		}

		//get and sort page docs for each type, skipping blocked and duplicate pages
		PageComparator pageCompare = new PageComparator();
		iter = classes.iterator();
		HashSet pageIds = new HashSet();
		while (iter.hasNext())
		{
			String objectTypeName = (String) iter.next();
			Vector vPagesFromType = GlobalRegistry.getPageDocs(objectTypeName);
			if (vPagesFromType != null && vPagesFromType.size() > 0)
			{
				// Sorting happens only within each type; pages from earlier types in the list
				// always come before those from later ones. A copy is sorted, so the registry's
				// shared Vector is left as it is.
				vPagesFromType = new Vector(vPagesFromType);
				Collections.sort(vPagesFromType, pageCompare);
				Iterator iterator = vPagesFromType.iterator();
				while (iterator.hasNext())
				{
					Document doc = (Document) iterator.next();
					String id = doc.getRootElement().getChildTextTrim("id");
					if (!blockedIds.contains(id))
					{
						PropertyBookPage page = getInstance(doc);
						// The first page with a given ID wins, so a page that a more specific type
						// already added is not duplicated by a supertype.
						if (page != null && pageIds.add(page.getId())) addPage(page);
					}
				}
			}
		}

		verifyPagesExist();
	}

	protected final String getPrefrencesKey()
	{
		String type = null;
		if (isMoo()) type = m_targetType;
		else type = getNSObject().getObjectEntry().getObjectType().getName();
		// The key depends on the object type and the book ID, for example
		// "fw.ModifyObject.User.<id>", so preferences are kept separately for each type.
		return new StringBuffer().append("fw.ModifyObject.").append(type).append(".").append(m_id).toString();
	}

	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
	{
		Task.shouldRun(req, sServiceName);
	}
}
