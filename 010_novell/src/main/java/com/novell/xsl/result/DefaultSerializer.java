/*
 * Acts as a result handler that delays choosing between HTML and XML output until the start of the
 * output is known. While no serializer exists, each call is checked for name validity and recorded
 * as a NodeBuffer entry. Once bufferNode has seen enough, startForReal inspects the entries,
 * creates the serializer on the stored stream, applies any stored options and replays every entry
 * in order. After that, every call, including option and stream access, passes straight to the
 * created serializer.
 */
package com.novell.xsl.result;

import com.novell.xml.util.NamespaceName;
import com.novell.xml.util.XMLUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import java.io.OutputStream;

/**
 * Call DefaultSerializer.setStream() before calling DefaultSerializer.startDocument().
 * Then call the content generation methods.
 * Then call DefaultSerializer.endDocument().
 *
 * Based on the root element, this object decides to use either XMLSerializer or HTMLSerializer.
 * Output is buffered until that decision can be made.
 */
public class DefaultSerializer implements ResultHandler, Serializer
{
    public DefaultSerializer()
    {
    }

    public DefaultSerializer(OutputStream out)
    {
        stream = out;
    }

    public void startDocument() throws ResultException 
    {
        // Once a serializer exists, a new startDocument goes to it instead of resetting the
        // buffer.
        if (impl != null) 
            impl.startDocument();
        else
            initState();
    }

    public void endDocument() throws ResultException 
    {
        // When nothing forced the choice, for example output with only whitespace, comments or
        // processing instructions, the choice is made here from what was buffered.
        if (impl != null)
            impl.endDocument();
        else    // empty document - the root element never happened
            startForReal();
    }

    public void startElement(String name) throws IllegalNameException, IllegalNodeException, ResultException
    {
        if (impl != null)
            impl.startElement(name);
        else
        {
            if (!XMLUtil.isQName(name))
                throw new IllegalNameException();
            bufferNode(name, null, ELEMENT);
        }
    }

    public void endElement(String name) throws ResultException
    {
        if (impl != null)
            impl.endElement(name);
        else
        {
            // Example: startElement("html") followed directly by endElement("html") leaves the
            // element only buffered, so the serializer is chosen and the element replayed here
            // before the end tag is written.
            startForReal(); // can't end the root element without starting it
            impl.endElement(name);
        }
    }

    public void attribute(String name, String value) throws AttributeAfterChildException, IllegalNameException,
                                                            IllegalNodeException,         ResultException
    {
        if (impl != null)
            impl.attribute(name, value);
        else
        {
            // Until an element has been buffered there is no element to hold the attribute.
            if (firstElement == false)
                throw new IllegalNodeException();
            if (!XMLUtil.isQName(name))
                throw new IllegalNameException();
            bufferNode(name, value, ATTR);
        }
    }

    public void characters(String value) throws IllegalNodeException, ResultException
    {
        if (impl != null)
            impl.characters(value);
        else
            bufferNode(null, value, CHARACTERS);
    }

    public void processingInstruction(String target, String data) throws IllegalNameException, IllegalNodeException, ResultException
    {
        if (impl != null)
            impl.processingInstruction(target, data);
        else
        {
            if (!XMLUtil.isPITarget(target))
                throw new IllegalNameException();
            bufferNode(target, data, PI);
        }
    }

    public void comment(String text) throws IllegalNodeException, ResultException
    {
        if (impl != null)
            impl.comment(text);
        else
            bufferNode(null, text, COMMENT);
    }

    public void namespace(String prefix, NamespaceName name) throws IllegalNodeException, ResultException
    {
        if (impl != null)
            impl.namespace(prefix, name);
        else
        {
            if (firstElement == false)
                throw new IllegalNodeException();
            bufferNode(prefix, name.getString(), NAMESPACE);
        }
    }

    public SerializerOptions getOptions()
    {
        if (impl != null)
            return ((Serializer) impl).getOptions();

        return options;
    }

    public void setOptions(SerializerOptions options)
    {
        if (impl != null)
        {
            ((Serializer) impl).setOptions(options);
            // The copy is kept as well, although getOptions reads from the serializer.
            this.options = options;
        }
        else
        {
            // Null is rejected only while buffering; once the serializer exists, options are
            // passed on unchecked.
            if (options == null)
                throw new IllegalArgumentException("DefaultSerializer.setOptions: null options");
            
            this.options = options;                        
        }
    }

    public OutputStream getStream()
    {
        if (impl != null)
            return ((Serializer) impl).getStream();

        // Before the choice, this is the stream that startForReal hands to the serializer's
        // constructor.
        return stream;
    }

    public void setStream(OutputStream stream)
    {
        if (impl != null)
            ((Serializer) impl).setStream(stream);
        else
            this.stream = stream;
    }

    /**
     * While buffering, the flag is recorded on each later buffered entry, so the replay can switch
     * escaping off just around that text.
     */
    public void noTextEscaping(boolean noEscaping)
    {
        if (impl != null)
            ((Serializer) impl).noTextEscaping(noEscaping);
        else
            noEscape = noEscaping;
    }

    private void bufferNode(String name, String value, int type) throws ResultException
    {
        if (bufferedStuff == null)
            bufferedStuff = new ArrayList(8);
        
        // The entry is added before the test, so the entry that forces the choice is replayed too.
        bufferedStuff.add(new NodeBuffer(name, value, type, noEscape));        
        // Because && binds tighter than ||, the choice is forced by any entry other than an
        // attribute or namespace once the first element is seen, or by non-whitespace text at any
        // point. Example: startElement("html") sets firstElement, attribute("lang","en") is only
        // buffered, and a following characters("\n") forces the choice.
        if (firstElement && type != ATTR && type != NAMESPACE || // no more attrs/namespaces
            // non-whitespace text also forces the decision
            type == CHARACTERS && !XMLUtil.isXMLWhitespace(value)) 
            startForReal();
        else if (type == ELEMENT)
            firstElement = true;
    }

    /**
     * Picks the serializer and replays the buffered calls on it.
     */
    private void startForReal() throws ResultException
    {
        // see if we need HTMLSerializer
        boolean useHTMLSerializer = false;
        if (bufferedStuff != null)
        {
            // The scan stops at the first non-whitespace text or the first element, whichever
            // comes first. Non-whitespace text before the root therefore gives XML. The root name
            // is compared without regard to case, so HTML or Html also qualify.
            boolean onlySpace = true;
            Iterator it = bufferedStuff.iterator();
            boolean html = false;
            while (it.hasNext())
            {
                NodeBuffer node = (NodeBuffer) it.next();
                if (node.getType() == CHARACTERS)
                {
                    if (!XMLUtil.isXMLWhitespace(node.getValue()))
                    {
                        onlySpace = false;
                        break;                      // not only space
                    }
                }
                else if (node.getType() == ELEMENT)
                {
                    // found the root, see if it's <html>
                    if (node.getName().equalsIgnoreCase("html"))
                    {
                        // look for a default namespace declaration
                        while (it.hasNext())
                        {
                            node = (NodeBuffer) it.next();
                            if (node.getType() == NAMESPACE && node.getName().equals(""))
                                break;
                        }
                        
                        // html becomes true only when the scan ran out of entries. A
                        // default-namespace declaration found before the last buffered entry stops
                        // the scan early and leaves html false.
                        if (!it.hasNext())
                            html = true; 
                    }
                                                    
                    break;    //  ELEMENT stops this search
                }
            }

            // Example: a comment, whitespace, then startElement("html") with no default namespace
            // gives HTML; text "x" followed by startElement("html") gives XML.
            useHTMLSerializer = (onlySpace && html);
        }

        // create the serializer the HTML or XML way
        if (useHTMLSerializer)
            impl = new HTMLSerializer(stream);
        else
            impl = new XMLSerializer(stream);

        // Options are set before startDocument, so they govern the whole output.
        if (options != null)
            ((Serializer) impl).setOptions(options);
        impl.startDocument();

        // send all the buffered nodes
        if (bufferedStuff != null)
        {
            Iterator it = bufferedStuff.iterator();
            while (it.hasNext())
            {
                NodeBuffer buf = (NodeBuffer) it.next();
                int type = buf.getType();
                if (type == CHARACTERS)
                {
                    // Escaping is switched off only for this entry and switched back on
                    // afterwards, so other buffered text is still escaped.
                    if (buf.getNoEscape())
                    {
                        ((Serializer) impl).noTextEscaping(true);
                        impl.characters(buf.getValue());
                        ((Serializer) impl).noTextEscaping(false);
                    }
                    else
                        impl.characters(buf.getValue());
                }
                else if (type == COMMENT)
                    impl.comment(buf.getValue());
                else if (type == PI)
                    impl.processingInstruction(buf.getName(), buf.getValue());
                else if (type == ELEMENT)
                    impl.startElement(buf.getName());
                else if (type == ATTR)
                    impl.attribute(buf.getName(), buf.getValue());
                else if (type == NAMESPACE)
                    impl.namespace(buf.getName(), new NamespaceName(buf.getValue()));
            }
            
            // free memory
            bufferedStuff.clear();
            // Null marks that nothing remains to replay.
            bufferedStuff = null;
        }
    }

    // this is called from startDocument()
    private void initState()
    {
        // Resets buffering for a new document; startDocument calls this only while no serializer
        // exists.
        if (bufferedStuff != null)
            bufferedStuff.clear();
        impl = null;
        noEscape = false;
        firstElement = false;
    }

    /*
     * Object holding information for what needs to be stored,
     * and used, in buffering ResultHandler calls
     */
    static class NodeBuffer
    {
        /**
         * Holds one recorded call. name carries the element name, attribute name, PI target or
         * namespace prefix; value carries the text, attribute value, PI data or namespace URI
         * string.
         */
        public NodeBuffer(String name, String value, int type, boolean noEscape)
        {
            this.name = name;
            this.value = value;
            this.type = type;
            this.noEscape = noEscape;
        }

        public int getType() { return type; }
        public String getName() { return name; }
        public String getValue() { return value; }
        public boolean getNoEscape() { return noEscape; }
        
        private final int type;
        private final String name;
        private final String value;
        private final boolean noEscape;
    }

    /**
     * Null until startForReal creates an XMLSerializer or HTMLSerializer; every public method
     * tests it to choose between delegating and buffering.
     */
    private ResultHandler impl = null;
    private OutputStream  stream = null;
    private SerializerOptions options = null;
    private List          bufferedStuff = null;
    private boolean       noEscape = false;
    private boolean       firstElement = false;    // no attr/ns after this is set

    // serializer choices
    private static final int USE_XML  = 0;
    private static final int USE_HTML = 1;

    // kinds of buffered nodes
    private static final int ELEMENT    = 1;
    private static final int ATTR       = 2;
    private static final int CHARACTERS = 3;
    private static final int PI         = 7;
    private static final int COMMENT    = 8;
    /**
     * The kind codes only need to be distinct from one another; they are compared only within this
     * class.
     */
    private static final int NAMESPACE  = -1;
}
