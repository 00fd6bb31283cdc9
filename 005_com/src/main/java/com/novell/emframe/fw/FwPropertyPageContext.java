/*
 * Property page task context that wraps an FwTaskContext through LegacyTaskContext and lazily
 * holds a single empty W3C DOM document. getDocument builds the document on first use,
 * createDocument always replaces it with a new empty one, and clearDocument drops it so the next
 * getDocument builds a fresh one.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PropertyBookPage;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.fw.legacySupport.LegacyTaskContext;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class FwPropertyPageContext extends LegacyTaskContext implements PropertyPageContext
{
	private Document m_doc;

    /**
     * The page argument is not stored; only the task context is passed to the superclass.
     */
    public FwPropertyPageContext(PropertyBookPage page,
                                 FwTaskContext context)
    {
        super(context);
    }

    //Only use to set and clear attributes
    public Document getDocument()
    {
        if (m_doc == null)
        {
            createDocument();
        }
        return m_doc;
    }
	
	public Document createDocument()
	{
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder;
        try
        {
            builder = factory.newDocumentBuilder();
            m_doc = builder.newDocument();
        }
        catch (ParserConfigurationException e)
        {
            // On a parser configuration failure the document stays null, so getDocument returns
            // null and tries to build it again on its next call.
            m_doc = null;
            D.log(e);
        }
		return m_doc;
	}
	
	
	public void clearDocument()
	{
		m_doc = null;
	}
	
}
