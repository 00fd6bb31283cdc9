package com.novell.emframe.dev;

import com.novell.emframe.fw.util.D;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/**
 * This class represents the task context of a property book page,
 * together with a W3C DOM document the page can fill.
 */

public class PropertyPageContext extends TaskContext
{
    private PropertyBookPage m_page = null;
    private Document m_doc;

    public PropertyPageContext( PropertyBookPage page, TaskContext context )
    {
        // makeLike needs context's request to be non-null.
        makeLike( context );
        m_page = page;
    }


    /**
     * Returns the document that you can add new nodes to.
     * <P>
     * @return the document that you can add new nodes to.
     */
    public Document getDocument() /*  a W3C DOM document, not a JDOM one */
    {
        // Created lazily on first use. It stays null if parser configuration fails.
        if( m_doc == null )
            createDocument( );
        return m_doc;
    }


    public Document createDocument()
    {
        DocumentBuilderFactory factory =
        DocumentBuilderFactory.newInstance();
        try
        {
              DocumentBuilder builder =
                                                factory.newDocumentBuilder( );
              // Each call replaces the document, discarding any nodes added to the previous one.
              m_doc = builder.newDocument( );
        }
        catch( ParserConfigurationException e )
        {
            // On failure the exception is logged, and callers receive null instead of an
            // exception.
            m_doc = null;
            D.out( e );
        }
        return m_doc;
    }

    public void clearDocument()
    {
        // The next getDocument call creates a new, empty document.
        m_doc = null;
    }

    public boolean isXml()
    {
        return m_page.isXML();
    }

}
