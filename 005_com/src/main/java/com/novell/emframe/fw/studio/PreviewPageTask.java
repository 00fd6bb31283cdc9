/*
 * On a request whose nextState is "initialState", reads parentId and objectTypeName, fetches the
 * live CreateCustomPlugin task with that id, keeps its document and enables m_mooEnabled, then
 * hands off to DirPropertyBook.execute. instantiatePages builds a single page from the kept
 * document, and getValidTargetTypes returns a one-element vector holding the type name. The fields
 * persist across requests, so later requests without initialState reuse the earlier values.
 */
package com.novell.emframe.fw.studio;

import com.novell.emframe.dev.BookException;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.PropertyBookPage;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.fw.FwTaskContext;

import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;

/**
 * Shows a preview of the page document held by a live CreateCustomPlugin task.
 */
public class PreviewPageTask extends DirPropertyBook
{

	private static final long serialVersionUID = 1L;
	private Document m_pageDocument = null;
	private String m_objectTypeName = null;

	public boolean execute( TaskContext context, Properties resultStrings )
	{
		HttpServletRequest request = context.getRequest();
		
		String nextState = request.getParameter(  "nextState" );
		if (null != nextState && nextState.equals("initialState")) {
	
			String id = request.getParameter( "parentId" );
			
			m_objectTypeName = request.getParameter( "objectTypeName" );
			
			// The live task for parentId must be a CreateCustomPlugin, or this cast throws.
			CreateCustomPlugin task = ( CreateCustomPlugin ) ( (FwTaskContext) context ).getLiveTask( id );
			m_pageDocument = task.m_document;

			m_mooEnabled = true;
		}

		return super.execute( context, resultStrings );

	}


	/**
	 * Adds the page built from the previewed document.
	 */
	public void instantiatePages() throws BookException 
	{
		// Nothing is added when getInstance returns null for the document.
		PropertyBookPage p = getInstance(m_pageDocument, false);
			
		if (p != null) 
		{
			addPage(p);
		}


	}

	public Vector getValidTargetTypes()
	{
		Vector v = new Vector();
        v.add(m_objectTypeName);
		return v;
	}
}
