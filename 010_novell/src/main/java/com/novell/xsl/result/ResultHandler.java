package com.novell.xsl.result;

import com.novell.xml.util.NamespaceName;

/**
 * This interface defines how an XSLT executor transfers its output
 * from the transformation process to a generator.
 *
 * Nodes are reported in document order, depth first.
 * Attributes and namespace declarations follow the startElement call
 * of the element they belong to.
 */
public interface ResultHandler {
    /**
     * Create the output document.  Not necessarily a root element to follow.
     */
    void startDocument()    throws ResultException;

    /**
     * The output document is complete.
     */
    void endDocument()      throws ResultException;

    /**
     * Create the named element.  Attributes and namespace declarations
     * may follow before any child is created.
     */
    void startElement(String tagName)   throws IllegalNameException, IllegalNodeException, ResultException;

    /**
     * The element most recently begun is now finished.
     */
    void endElement(String tagName)     throws ResultException;

    /**
     * An attribute on the currently open element.
     * This method throws AttributeAfterChildException if it occurs after a child has been created.
     */
    void attribute(String qname, String value) throws AttributeAfterChildException, IllegalNameException, IllegalNodeException, ResultException;

    /**
     * PCDATA after the most recent startElement.
     * Calls to characters can be made repeatedly.
     */
    void characters(String cdata)       throws IllegalNodeException, ResultException;

    /**
     * A processing instruction.
     */
    void processingInstruction(String target, String cdata) throws IllegalNameException, IllegalNodeException, ResultException;

    /**
     * Comment after the most recent startElement.
     */
    void comment(String cdata)          throws IllegalNodeException, ResultException;

    /**
     * A namespace attribute.
     */
    void namespace(String prefix, NamespaceName uri)
                                        throws IllegalNodeException, ResultException;
}
