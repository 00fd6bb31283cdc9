/*
 * Turns the SAX events of a parser back into XML text. write() sets this object as the parser's
 * document handler and parses the input source, and each callback writes markup straight to the
 * Writer. A start tag is left open until the next event shows whether it ends with '>' (content
 * follows) or '/>' (nothing followed), so every content callback sets children before calling
 * closeStartTag. Per-element state (children, CDATA mode, xml:space mode and namespace scope) is
 * pushed in startElement and popped in endElement, so the events must arrive properly nested. When
 * indenting, a newline and tabs go before elements, comments and processing instructions, unless
 * text came just before or xml:space="preserve" is in effect.
 */
package com.novell.xml.sax;

import com.novell.io.EncodingStreamWriter;
import com.novell.util.URIResolver;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.NamespaceName;
import com.novell.xml.util.NamespaceStack;
import com.novell.xml.util.XMLUtil;
import com.novell.xml.util.XmlWriter;
import java.util.Collection;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Stack;

import org.w3c.dom.Node;
import org.xml.sax.AttributeList;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

/**
 *
 * SAXWriter outputs an XML document based on SAX events.
 *
 */
public class SAXWriter implements XmlWriter, DocumentCommentHandler {
	
    /**
     * This is the locator for the current event
     *
     */
    private Locator locator = null;
	
    /**
     * This is the Writer we write the XML document on.
     */
    private Writer writer;
	
    /**
     * Output settings read by the callbacks as they write. Changing encoding after construction
     * only changes the text of the XML declaration, not the charset of the Writer built in the
     * constructor.
     */
    private String    encoding              = null;
    private boolean   indent                = false;
    private boolean   writeDeclaration      = false;
    private boolean   standalone            = false;
    private String    doctypePublic         = null;
    private String    doctypeSystem         = null;
    private boolean   disableTextEscaping   = false;
    /**
     * useCdataOutput matches ExpandedQName values against this collection with contains(), so its
     * elements must be equal to ExpandedQName instances for CDATA output to apply.
     */
    private Collection cdataSectionElements = null;
    
    /**
     * Encoding stays null here, so writeDeclaration omits the encoding attribute unless
     * setEncoding is called.
     */
    public SAXWriter(Parser parser, InputSource source, Writer cout) 
    {
        this.parser    = parser;
        inputSource    = source;
        this.writer    = cout;
    }
    
    /**
     *
     * Constructs a SAXWriter, assigning the parser to obtain the SAX events from
     * and the stream to write the document on.
     */
    
    public SAXWriter(Parser parser, InputSource source, OutputStream cout, String encoding) throws UnsupportedEncodingException 
    {
        this.parser    = parser;
        inputSource    = source;
        this.encoding  = encoding;
        // EncodingStreamWriter is tried first. If it rejects the name, OutputStreamWriter is
        // tried, and its own UnsupportedEncodingException reaches the caller.
        try {
            writer = new EncodingStreamWriter(cout, encoding);
        } catch (UnsupportedEncodingException e) {
            writer = new OutputStreamWriter(cout, encoding);
        }
    }
	
    public void flush() throws IOException 
    {
        writer.flush();
    }
	
    /**
     *
     * Tells the XmlWriter to print the XML document.
     *
     *
     */
    public void write() throws IOException 
    {
        indentLevel = 0;
        try {
            // Replaces any document handler already set on the parser; the callbacks below then
            // produce all the output during parse().
            parser.setDocumentHandler(this);
            parser.parse(inputSource);
            flush();
        } catch (SAXException se) {
            // Whatever was written before the failure is flushed, and the SAXException is rethrown
            // as an IOException that carries only its string form.
            flush();
            throw new IOException(se.toString());
        }
    }
	
    public boolean getWriteDeclaration() 
    {
        return writeDeclaration;
    }
	
    public void setWriteDeclaration(boolean newWriteDeclaration) 
    {
        writeDeclaration = newWriteDeclaration;
    }
	
    public String getEncoding() 
    {
        return encoding;
    }
	
    public void setEncoding(String newEncoding) 
    {
        encoding = newEncoding;
    }
	
    public boolean getIndent() 
    {
        return indent;
    }
	
    public void setIndent(boolean newindent) 
    {
        indent = newindent;
    }
	
    public boolean getStandalone() 
    {
        return standalone;
    }
	
    public void setStandalone(boolean standalone) 
    {
        this.standalone = standalone;
    }
	
    public String getDoctypePublic() 
    {
        return doctypePublic;
    }
	
    public void setDoctypePublic(String doctypePublic) 
    {
        this.doctypePublic = doctypePublic;
    }
	
    public String getDoctypeSystem() 
    {
        return doctypeSystem;
    }
	
    public void setDoctypeSystem(String doctypeSystem) 
    {
        this.doctypeSystem = doctypeSystem;
    }
	
    public boolean getDisableTextEscaping() 
    {
        return disableTextEscaping;
    }
	
    public void setDisableTextEscaping(boolean disableTextEscaping) 
    {
        this.disableTextEscaping = disableTextEscaping; 
    }

    public Collection getCdataSectionElements() 
    {
        return cdataSectionElements;
    }
	
    public void setCdataSectionElements(Collection cdataSectionElements) 
    {
        this.cdataSectionElements = cdataSectionElements;
    }

    /**
     * The locator is used only to resolve namespace URIs against the current system ID in
     * startElement.
     */
    public void setDocumentLocator(Locator locator) 
    {
        this.locator = locator;
    }
	
    public void startDocument()	throws SAXException 
    {
        try {
            // Resets all per-document state so one writer can serve several parses. lastNode = -1
            // means no node has been written yet, so with indent on, even the first element gets a
            // leading newline.
            indentLevel    = 0;
            firstElement   = true;
            lastNode       = -1;
            startTagOpen   = false;
            children       = false;
            cdataOutput    = false;
            if(writeDeclaration) {
                writeDeclaration();
            }
        }
        catch(IOException e) {
            throw new SAXException(e);
        }
    }
	
    public void endDocument() 
        throws SAXException 
    {
        try {
            // Flushes but leaves the Writer open; closing it is up to the caller.
            writer.flush();
        }
        catch(IOException e) {
            throw new SAXException(e);
        }
    }
	
    public void startElement(String name, AttributeList attributes) throws SAXException 
    {
        try {
            // The DOCTYPE is written only before the first element and takes that element's name.
            // A public ID with no system ID writes nothing.
            if(firstElement && doctypeSystem != null && doctypeSystem.length() > 0) {
                writeDTD(name);
            }
            firstElement = false;
            children     = true;
            // children was just set to true, so the parent's state is saved as having content, and
            // the parent's start tag is then closed with '>'.
            pushState(); /* preserve the state at the parent level */
            closeStartTag(); /* close the parent's start tag if needed */
            // Runs while indentLevel is still the parent's depth, so the root gets 0 tabs and its
            // children get 1.
            injectWhitespace(Node.ELEMENT_NODE);
            // parse the xml:space attribute
            String value = attributes.getValue("xml:space");
            // Without the attribute, the inherited xmlSpace value stays as it is. Any value other
            // than "preserve" sets the default mode.
            if(value != null)
                xmlSpace       = value.equals("preserve") ? XML_SPACE_PRESERVE : XML_SPACE_DEFAULT;
            
            // The new element starts with no content, so an endElement that comes next closes it
            // as "/>".
            children       = false;
			
            lastNode       = Node.ELEMENT_NODE;
            indentLevel++;
            startTagOpen = true;
            writer.write('<');
            writer.write(name);
            for ( int i = 0; i < attributes.getLength(); i++ ) 
                {
                    String attName = attributes.getName(i);
                    writer.write(' ');
                    writer.write(attName);
                    writer.write('=');
                    String attValue = attributes.getValue(i);
                    XMLUtil.encodeAttribute(writer, attValue);

                    // Every attribute whose name starts with "xmlns" counts as a namespace
                    // declaration: "xmlns" gives prefix "" and "xmlns:a" gives "a". It goes into
                    // the scope opened by pushState and is dropped again at the matching
                    // endElement.
                    if ( attName.startsWith("xmlns") ) {
                        String pfx = "";
                        int index = attName.indexOf( ':' );
                        if ( index > 0 )
                            pfx = attName.substring( index + 1, attName.length() );
                        
                        String uri = URIResolver.resolveURI(attValue, locator != null ? locator.getSystemId() : null);
                        namespaceStack.add(pfx, new NamespaceName( uri ) );
                    }
                }
            // Decided after this element's own xmlns attributes are added above, so prefixes
            // declared on the element itself are visible to the lookup.
            cdataOutput    = useCdataOutput(name);
        } catch(IOException e) {
            throw new SAXException(e);
        }
    }
	
    public void endElement(String name) 
        throws SAXException 
    {
        try {
            // With no content, the still-open start tag becomes "/>". Otherwise a close tag is
            // written, indented by indentLevel - 1 tabs to line up with its start tag. For
            // example, after the root starts, indentLevel is 1, so the root's close tag gets 0
            // tabs.
            if (!children) {
                closeStartTag();
            } else {
                if((indent && xmlSpace != XML_SPACE_PRESERVE) && lastNode != Node.TEXT_NODE) {
                    writer.write('\n');
                    for(int i = 0; i < indentLevel - 1; i++) {
                        writer.write('\t');
                    }
                }
                writer.write("</");
                writer.write(name);
                writer.write('>');
            }
            // popState restores the parent's children flag (true, as saved), its CDATA mode, its
            // xml:space mode and its namespace scope.
            indentLevel--;
            popState();
            lastNode = Node.ELEMENT_NODE;
        } catch(IOException e) {
            throw new SAXException(e);
        }
    }
	
    public void characters(char[] ch, int start, int len) 
        throws SAXException 
    {
        try {
            children = true;
            closeStartTag();
            String textValue = new String(ch, start, len);
            // CDATA output takes priority over disableTextEscaping; only when neither applies is
            // the text escaped.
            if (cdataOutput) {
                XMLUtil.encodeAsCData(writer, textValue);
            } else if (disableTextEscaping) {
                writer.write(textValue);
            } else {
                XMLUtil.encodeText(writer, textValue);
            }
            lastNode = Node.TEXT_NODE;
        } catch(IOException e) {
            throw new SAXException(e);
        }
    }
	
    public void ignorableWhitespace(char[] ch, int start, int len) 
        throws SAXException 
    {
        // Whitespace is written as ordinary text, so it also sets lastNode to text and stops
        // indentation before the next node.
        characters(ch, start, len);
    }
	
    public void processingInstruction(String target, String data) 
        throws SAXException 
    {
        try {
            // A processing instruction with no target is written as a comment holding its data.
            if (target == null || target.length() == 0) {
                comment(data);
            } else {
                children = true;
                closeStartTag();
                injectWhitespace(Node.PROCESSING_INSTRUCTION_NODE);
                writer.write("<?");
                writer.write(target);
                if(data != null && data.length() > 0) {
                    writer.write(' ');
                    writer.write(data);
                }
                writer.write("?>");
                lastNode = Node.PROCESSING_INSTRUCTION_NODE;
            }
        } catch(IOException e) {
            throw new SAXException(e);
        }
    }
	
    public void comment(String data) 
        throws SAXException 
    {
        try {
            children = true;
            closeStartTag();
            injectWhitespace(Node.COMMENT_NODE);
            writer.write("<!--");
            // Data is written exactly as given, with no escaping.
            writer.write(data);
            writer.write("-->");
            lastNode = Node.COMMENT_NODE;
        } catch(IOException e) {
            throw new SAXException(e);
        }
    }

    protected void writeDeclaration() throws IOException 
    {
        // For example, encoding "UTF-8" with standalone set gives <?xml version="1.0"
        // encoding="UTF-8" standalone="yes"?>. No newline follows, and any line break comes from
        // injectWhitespace before the next node.
        writer.write("<?xml version=\"1.0\"");
        if(encoding != null && encoding.length() > 0) {
            writer.write(" encoding=\"");
            writer.write(encoding);
            writer.write('"');
        }
        if(standalone) {
            writer.write(" standalone=\"yes\"");
        }
        writer.write("?>");
    }
	
    protected void writeDTD(String rootElementName) 
        throws IOException 
    {
        char quotechar;
        if(rootElementName == null || rootElementName.length() == 0)
            return;
	    
        injectWhitespace(Node.ELEMENT_NODE);
        writer.write("<!DOCTYPE ");
        writer.write(rootElementName);
        if(doctypePublic != null && doctypePublic.length() > 0) {
            writer.write(" PUBLIC ");
            // An identifier that contains a double quote is wrapped in single quotes, so -//X
            // "A"// becomes '-//X "A"//'. Otherwise double quotes are used.
            quotechar = doctypePublic.indexOf('"') >= 0 ? '\'' : '"';
            writer.write(quotechar);
            writer.write(doctypePublic);
            writer.write(quotechar);
            writer.write(' ');
            quotechar = doctypeSystem.indexOf('"') >= 0 ? '\'' : '"';
            writer.write(quotechar);
            writer.write(doctypeSystem);
            writer.write(quotechar);
        } else {
            writer.write(" SYSTEM ");
            quotechar = doctypeSystem.indexOf('"') >= 0 ? '\'' : '"';
            writer.write(quotechar);
            writer.write(doctypeSystem);
            writer.write(quotechar);
        }
        writer.write(" >");
    }
	
    protected void injectWhitespace(int nodeType) 
        throws IOException 
    {
        /* xml:space = preserve => no extra spaces injected */
        if(!indent || xmlSpace == XML_SPACE_PRESERVE) {
            return;
        }
        // Only elements, comments and processing instructions get a line break, with one tab for
        // each level in indentLevel. Nothing is added directly after text, so text content is
        // never changed.
        switch(nodeType) {
        case Node.COMMENT_NODE:
        case Node.ELEMENT_NODE:
        case Node.PROCESSING_INSTRUCTION_NODE:
            if(lastNode != Node.TEXT_NODE) {
                writer.write('\n');
                for(int i = 0; i < indentLevel; i++) {
                    writer.write('\t');
                }
            }
            break;
        default:
            return;
        }
    }
	
    protected void closeStartTag() throws IOException 
    {
        if(startTagOpen == false) {
            return;
        }
        startTagOpen = false;
        // Relies on callers setting children first: true closes with '>', false with '/>'.
        if(children) {
            writer.write('>');
        } else {
            writer.write("/>");
        }		
    }
	
    protected boolean useCdataOutput(String name) 
    {
        // A null or empty collection turns CDATA off without a namespace lookup.
        if(cdataSectionElements == null || cdataSectionElements.isEmpty()) {
            return false;
        }
	
        String prefix    = "";
        String localName = name;
        
        // "x:item" splits into prefix "x" and local name "item". A name with no colon, or with a
        // leading colon, uses prefix "". If the prefix resolves to no namespace, the text is not
        // put in CDATA.
        int    iToken    = name.indexOf( ':' );
        if ( iToken > 0 ) {
            prefix    = name.substring( 0, iToken );
            localName = name.substring(iToken + 1, name.length());
        }
	    
        NamespaceName namespace = namespaceStack.getNamespaceName(prefix);
        if (namespace == null) {
            return false;
        }
        
        return cdataSectionElements.contains(new ExpandedQName(namespace, localName, prefix));
    }
	
    protected void pushState()
    {
        // two Booleans and an Integer are placed here
        stateStack.push(children ? Boolean.TRUE : Boolean.FALSE);
        // popState takes these values off in reverse order. The shared Integer constants avoid
        // allocating a new object for every element.
        stateStack.push(cdataOutput ? Boolean.TRUE : Boolean.FALSE);
        stateStack.push(xmlSpace == XML_SPACE_DEFAULT ? xmlSpaceDefault : xmlSpacePreserve);
        namespaceStack.push();
    }
	
    protected void popState() 
    {
        namespaceStack.pop();
        // Must mirror the push order in pushState exactly, or the casts would hit the wrong types.
        xmlSpace     = ((Integer) stateStack.pop()).intValue();
        cdataOutput  = ((Boolean) stateStack.pop()).booleanValue();
        children     = ((Boolean) stateStack.pop()).booleanValue();
    }
	
    /*
     * Fields
     */
    private Parser parser;
    private InputSource inputSource;
	
    /**
     * indentLevel counts open elements. lastNode holds the Node type constant of the last item
     * written, or -1 before any.
     */
    protected int     indentLevel;
    protected boolean firstElement;
    protected int     lastNode;
    protected boolean startTagOpen;
    /* true if the current element has child nodes */
    protected boolean children;
    private boolean cdataOutput;

    /* 
     * keeps track of certain states detected at start element;
     * they are restored at end element
     */
    protected Stack stateStack = new Stack();
    protected NamespaceStack namespaceStack = new NamespaceStack();
	
    /* These are stored on the stack */
    protected static final int XML_SPACE_DEFAULT       = 0;
    protected static final int XML_SPACE_PRESERVE      = 1;
    protected static final Integer xmlSpaceDefault  = new Integer(XML_SPACE_DEFAULT);
    protected static final Integer xmlSpacePreserve = new Integer(XML_SPACE_PRESERVE);

    /* track the current xml:space value */
    protected int xmlSpace = XML_SPACE_DEFAULT;
}
