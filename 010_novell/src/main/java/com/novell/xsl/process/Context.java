package com.novell.xsl.process;

import com.novell.xml.util.XMLUtil;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.FunctionLibrary;
import com.novell.xsl.Stylesheet;
import java.util.HashMap;
import java.util.Map;

import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class represents an expression context for XSL stylesheets.
 */

public class Context extends ExpressionContext implements URIcontext {


   /**
    * Constructor with parameters
    *
    * @param stylesheet stylesheet for expressions
    * @param library function library for expressions
    */
   public Context(Stylesheet stylesheet, FunctionLibrary library)
   {
       // Starts with an empty URI map and no strip list.
       super();
       this.stylesheet = stylesheet;
       this.library = library;
   }

   /**
    * Copy constructor.  Important when there's namespace stuff in other
    * contexts that need to be carried forward.
    */
   public Context(ExpressionContext context)
   {
       super(context);

       if (context instanceof Context) {
           // The base URI entries are copied into this context's own map, so adding URIs here
           // leaves the source context unchanged. The strip list, stylesheet and library are
           // shared by reference.
           uriMap.putAll(((Context)context).uriMap);
           this.stripList = ((Context)context).stripList;
           this.stylesheet = ((Context)context).stylesheet;
           this.library = ((Context)context).library;
       }
       else {
           // A plain ExpressionContext carries no stylesheet data. With a null strip list,
           // stripNode always returns false.
           stylesheet = null;
           library = null;
           this.stripList = null;
       }
   }

   //************************************************************/
   // Context specific methods
   //************************************************************/

    /**
     * @return a stylesheet object
     */
    public Stylesheet getStylesheet() {
        return this.stylesheet;
    }

    /**
     * @return a function library object
     */
    public FunctionLibrary getFunctionLibrary() {
        return this.library;
    }

    /**
     * For the document() function it must access the namespace context of
     * the instruction. Since the namespace context of the node that accesses
     * the document() function is not necessarily the stylesheet, looking at
     * the context node will not work. So here we store the current stylesheet
     * node.
     */
    public Node getCurrentStylesheetNode() {
        // The current stylesheet node is simply the namespace context, so it changes whenever
        // setNamespaceContext is called.
        return this.getNamespaceContext();
    }

    //************************************************************/
    // URIcontext interface methods
    //************************************************************/

    public void clearBaseURIs() {
        this.uriMap.clear();
    }
    
    /**
     * Sets the strip list for whitespace stripping.
     */
    public void setStripList(StripList stripList) {
        this.stripList = stripList;
    }
    
    /**
     * Returns the base URI for this node, or null if there isn't one.
     */
    public URL getBaseURI(Node node) {
        // Keyed by owner document, so every node of one document shares one base URI. The node
        // must be a Document or have an owner document, otherwise the cast fails.
        Document doc = node.getOwnerDocument();
        if (doc == null) {
            doc = (Document)node;
        }

        // Null if no URI was added for that document.
        return (URL) this.uriMap.get(doc);
    }

    /**
     * Maps a URL for a specific node
     */
    public void addBaseURI(Node node, URL url) {
        Document doc = node.getOwnerDocument();
        if (doc == null) {
            doc = (Document)node;
        }

        this.uriMap.put(doc, url);
    }
    
    /**
     * Determines whether a given text node is whitespace that should be
     * stripped.
     * 
     * It should be stripped iff:
     *   - stripList is non-null and non-empty,
     *   - text.getNodeValue() consists only of XML whitespace, AND
     *   - the strip list accepts the parent of the given text
     *   
     *   plus additional checks for 'xml:space="preserve"' and 
     *   'xml:space="default"'. See XSLT 10.3.
     */
    public boolean stripNode(Node text) {
        // ************************************
        // Make sure we are supposed to be
        // dealing with this parent node
        // ************************************
        if (this.stripList == null || this.stripList.size() == 0) {
            // With no strip list or an empty one, nothing is ever stripped.
            return false;
        }
        String value = text.getNodeValue();
        if (value == null) {
            return false;
        }
        if (!XMLUtil.isXMLWhitespace(value)) {
            return false;
        }
        
        Node parent = text.getParentNode();
        // The strip list decides on the text node's parent element.
        if (!this.stripList.checkStrip(parent)) {
            return false;
        }

        // Look for xml:space="preserve".
        
        while (parent != null) {
            // Walks up from the parent, and the nearest xml:space attribute wins. Values other
            // than preserve and default are ignored and the search continues upward.
            if (parent.getNodeType() == Node.ELEMENT_NODE) {
                Node xmlSpace = ((Element)parent).getAttributeNode(
                                                            "xml:space");
                if (xmlSpace != null) {
                    String val = xmlSpace.getNodeValue();
                    if (val.equals("preserve")) {
                        return false;
                    } 
                    else if (val.equals("default")) {
                        return true;
                    } // anything else is invalid
                }
            }
                
            parent = parent.getParentNode();
        }
        // Get here, then there are no stripping constraints.
        return true;

    }

   //**********************************************************/
   // Class members
   //**********************************************************/

   protected Map uriMap = new HashMap();
   
   /**
    * Null means no whitespace stripping.
    */
   protected StripList stripList;

   protected Stylesheet     stylesheet;
   protected FunctionLibrary library;
}
