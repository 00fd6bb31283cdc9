package com.novell.nps.gadgetManager;

import com.novell.nps.debug.Debug;
import com.novell.xml.util.XMLUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility class for providing handy methods when working with XML strings
 */
public class XmlUtil
{
    public final static String DT = "XmlUtil"; //$NON-NLS-1$

    public final static String CDATA_START = "<![CDATA["; //$NON-NLS-1$
    public final static String CDATA_END = "]]>"; //$NON-NLS-1$;
    
    /**
     * Writes the specified tag name and it's associated value.
     *
     * @param tagName the name of the tag.
     * @param tagValue the value associated with the tag.
     * @param bout the BufferWriter object to use to dump this chunk data.
     * @throws IOException
     */
    public static void writeTag(String tagName, String tagValue, BufferedWriter bout)
        throws IOException
    {
        // The Properties argument is null, so no attributes are written.
        writeTag(tagName, null, tagValue, bout);
    }

    /**
     * Writes the specified tag name and it's associated value to be treated as 
     * CDATA in xml processing
     *
     * @param tagName the name of the tag.
     * @param tagValue the value associated with the tag.
     * @param bout the BufferWriter object to use to dump this chunk data.
     * @throws IOException
     */
   public static void writeCDataTag(String tagName, String tagValue, BufferedWriter bout)
        throws IOException
    {
       // The Properties argument is null, so no attributes are written.
       writeTag(tagName, null, tagValue, bout, true); 
    }
   
    /**
     * Writes the specified tag name and it's associated value.
     *
     * @param tagName the name of the tag.
     * @param tagValue the value associated with the tag.
     * @param bout the BufferWriter object to use to dump this chunk data.
     * @throws IOException
     */
    public static void writeTag(String tagName, Properties tagAttributes, String tagValue, BufferedWriter bout)
        throws IOException
    {
    	 // Plain text is written unescaped, so the value must already be valid XML content.
    	 writeTag(tagName, tagAttributes, tagValue, bout, false);
    }
    
    /**
     * Writes the specified tag name and it's associated value, optionally as xml CDATA.
     *
     * @param tagName the name of the tag.
     * @param tagValue the value associated with the tag.
     * @param bout the BufferWriter object to use to dump this chunk data.
     * @param bCData true if the data should be escaped for CDATA
     * @throws IOException
     */
    public static void writeTag(String tagName, Properties tagAttributes, String tagValue, 
    							BufferedWriter bout, boolean bCData)
        throws IOException
    {    	
        // A null name or writer writes nothing at all. A null value still writes an empty pair
        // such as <a></a>.
        if (tagName == null || bout == null)
            return;

        writeStartTag(tagName, tagAttributes, bout);

        if (tagValue != null)
        {
        	if ( bCData )
        	{
                // first replace any instances of the end tag within the data string
                tagValue = encodeCDataString( tagValue );
        		bout.write(CDATA_START);
        	}
        	bout.write(tagValue);
        	if ( bCData )
        		bout.write(CDATA_END );
        }

        writeEndTag(tagName, bout);
    }
    /**
     * sets output stream up for writing xml w/o adding any attributes
     * @param tagName
     * @param bout
     * @throws IOException
     */
    public static void writeStartTag(String tagName, BufferedWriter bout)
    throws IOException
    {
    	writeStartTag(tagName, null, bout);
    }
    
    /**
     * sets output stream up for writing xml adding optional attributes
     * @param tagName
     * @param tagAttributes
     * @param bout
     * @throws IOException
     */
    public static void writeStartTag(String tagName, Properties tagAttributes, BufferedWriter bout)
    throws IOException
    {
    	if (tagName == null || bout == null)
    		return;

    	bout.write("<");
    	bout.write(tagName);
    	if ( tagAttributes != null )
    	{
    		// Properties enumeration follows hashtable order, so attribute order in the output is
    		// not fixed. Properties whose value is null are skipped.
    		Enumeration props = tagAttributes.propertyNames();
    		while (props.hasMoreElements())
    		{
    			String name = (String) props.nextElement();
    			String value = tagAttributes.getProperty( name );
    			if ( value != null )
    			{
	    			bout.write(" ");
	    			bout.write(name);
	    			bout.write("=\"");
	    			// Only attribute values are escaped. Names are written exactly as given.
	    			bout.write(XMLUtil.escape( value ));
	    			bout.write("\"");
    			}
    		}
    			
       	}
    	bout.write(">");    	
    }
    
    /**
     * adds tag terminator to output stream
     * @param tagName
     * @param bout
     * @throws IOException
     */
    public static void writeEndTag(String tagName, BufferedWriter bout)
    throws IOException
    {
        // Unlike writeStartTag, there is no null check here, so a null tagName or writer is not
        // ignored.
        bout.write("</");
        bout.write(tagName);
        bout.write(">");
    }

    
    /**
     * Writes the specified tag name/value pair to the output buffer.
     *
     * @param tagName   name of tag : com.novell.nps.foo
     * @param tagValue  value of the particular tag : bar
     * @param bout      the StringBuffer object to append to.
     */
    public static void writeTag(String tagName, String tagValue, StringBuffer bout)
    {    	writeTag(tagName, null, tagValue, bout);
    }
   
    /**
     * Writes the specified tag name/value pair to the output buffer according to
     * xml CDATA definition
     *
     * @param tagName   name of tag : com.novell.nps.foo
     * @param tagValue  value of the particular tag : bar
     * @param bout      the StringBuffer object to append to.
     */
    public static void writeCDataTag(String tagName, String tagValue, StringBuffer bout)
    {    	writeTag(tagName, null, tagValue, bout, true);
    }
    /**
    * Writes the specified tag name/value pair to the output buffer.
    *
    * @param tagName   name of tag : com.novell.nps.foo
    * @param tagValue  value of the particular tag : bar
    * @param bout    the StringBuffer object to append to.
    */
    public static void writeTag(String tagName, Properties tagAttributes, String tagValue, StringBuffer bout)
    {
    	// Plain text is appended unescaped, so the value must already be valid XML content.
    	writeTag(tagName, tagAttributes, tagValue, bout, false);
    }
    
    /**
     * Writes the specified tag name/value pair to the output buffer, optionally
     * according to xml CDATA definition. 
     *
     * @param tagName   name of tag : com.novell.nps.foo
     * @param tagValue  value of the particular tag : bar
     * @param bout      the StringBuffer object to append to.
     * @param bCData boolean to instruct add CDATA to tag
     */
    public static void writeTag(String tagName, Properties tagAttributes, String tagValue, 
    							StringBuffer bout, boolean bCData)
    {
        // A null name or buffer appends nothing at all. A null value still appends an empty pair
        // such as <a></a>.
        if (tagName == null || bout == null)
            return;

        writeStartTag(tagName, tagAttributes, bout);

        if (tagValue != null)
        {
        	if ( bCData  )
        	{
        		
                // Encoding has to happen before CDATA_START is written. A raw "]]>" in the value
                // would otherwise close the section early.
                tagValue = encodeCDataString( tagValue );
        		bout.append( CDATA_START );
        	}
        	bout.append(tagValue);
        	// end CDATA
        	if ( bCData )
        		bout.append( CDATA_END );
        }
        writeEndTag(tagName, bout);
    }
    
    public static void writeStartTag(String tagName, StringBuffer bout)
    {
    	writeStartTag(tagName, null, bout);
    }
    
    /**
     * add standard xml open tag symbol/name to output buffer
     * and optional attributes as indicated
     *
     * @param tagName   name of tag : com.novell.nps.foo
     * @param tagAttributes  Property object containing attribute name/values
     *                 
     * @param bout      the StringBuffer object to append to.
     */
    public static void writeStartTag(String tagName, Properties tagAttributes, 
    								 StringBuffer bout)
    {
    	if (tagName == null || bout == null)
    		return;

    	bout.append("<");
    	bout.append(tagName);
    	if ( tagAttributes != null )
    	{
    		// Properties enumeration follows hashtable order, so attribute order in the output is
    		// not fixed. Properties whose value is null are skipped.
    		Enumeration props = tagAttributes.propertyNames();
    		while (props.hasMoreElements())
    		{
    			String name = (String) props.nextElement();
    			String value = tagAttributes.getProperty( name );
    			if ( value != null )
    			{
	    			bout.append(" ");
	    			// Only attribute values are escaped. Names are written exactly as given, the
	    			// same as in the BufferedWriter overload.
	    			bout.append(name);
	    			bout.append("=\"");
	    			bout.append(XMLUtil.escape( value ));
	    			bout.append("\"");
    			}
    		}
    			
       	}
    	bout.append(">");    	
    }

    public static void writeEndTag(String tagName, StringBuffer bout)
    {
    	// Unlike writeStartTag, there is no null check here, so a null tagName or buffer is not
    	// ignored.
    	bout.append("</");
        bout.append(tagName);
        bout.append(">");    	
    }

    /*
     * Splits every CDATA end sequence in the string so that the string
     * can be embedded in a CDATA section
     */
    private static String encodeCDataString( String sStr )
    {
    	// Splits every "]]>" so the text can sit inside one CDATA section. For "a]]>b" the result
    	// is "a]]]]><![CDATA[>b". A parser reads this as the section "a]]" followed by the section
    	// ">b", which gives back "a]]>b".
    	int iStart = 0;
    	int iFind = 0;
    	// iFudge is 2, so each split lands between the "]]" and the ">" of a found "]]>".
    	int iFudge = ( CDATA_END.length() - 1 );
    	while (  ( iFind = sStr.indexOf( CDATA_END, iStart ) ) != -1 )
    	{
    		String sOne = sStr.substring( 0, iFind + iFudge );
    		String sTwo = sStr.substring( iFind + iFudge );
    		sStr = sOne + CDATA_END + CDATA_START + sTwo;
    		// Restarts the search just past the inserted "]]>". In the example iStart is 1 + 3 + 9
    		// = 13, inside the inserted "<![CDATA[". The "]]>" that closes the first section is
    		// therefore never matched again, so the loop ends.
    		iStart = iFind + ( CDATA_END.length() + CDATA_START.length() );
    	}
    	return sStr;
    }
    /**
     * Converts a DOM object to string.
     *
     * @param dom the DOM to convent to string.
     * @param indentXML - if true, output XML is formatted with indenting
     * @param bWriteDeclaration - if false, doesn't write the XML declaration
     *
     * @return the String representation of the DOM.
     */
    public static String domToXML( Document dom, boolean indentXML,
                                   boolean bWriteDeclaration )
    {
        if( dom != null )
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            TransformerFactory tf = TransformerFactory.newInstance();
            try
            {
                Transformer transformer = tf.newTransformer();
                transformer.setOutputProperty(OutputKeys.INDENT, indentXML? "yes" : "no");
				// The flag is inverted because the output key means "omit": true writes the
				// declaration.
				transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, bWriteDeclaration? "no" : "yes");
				transformer.setOutputProperty(OutputKeys.METHOD, "xml");
                Source source = new DOMSource(dom);
                Result result = new StreamResult(baos);
                try
                {
                    transformer.transform(source, result);
					// The transformer writes UTF-8 unless told otherwise, so the bytes are decoded
					// with the same encoding.
					return baos.toString("UTF-8");
                }
                catch(TransformerException e)
                {
                    Debug.log(DT, e);
                }
                catch( UnsupportedEncodingException e )
                {
                    Debug.log(DT, e);
                }
            }
            catch(TransformerConfigurationException e)
            {
                Debug.log(DT, e);
            }
        }
        // Null is returned both for a null dom and for any transform or encoding failure. The
        // failure itself is only logged.
        return null;
    }

    /**
     * Finds the first element in the document that matches the specified element path.
     *
     * @param dom the document to search.
     * @param sElementPath the name of the top-most element down to the node to find
     *        nested with backslashes such as rootelement\level1element\myelement
     *
     * @return The first node that matches the specified path or null if there is no match.
     */
    public static Node findFirstElement(Document dom, String sElementPath)
    {
        Node retNode = null;

        if (dom != null)
        {
            retNode = findNode(dom, sElementPath);
        }
        return (retNode);
    }


    /**
     * Finds the first element in the node that matches the specified element path.
     *
     * @param node the node to search.
     * @param sElementPath the path of the child element below the specified node,
     *        nested with backslashes such as level1element\myelement
     *        (the name of the specified node is prepended to the path)
     *
     * @return The first node that matches the specified path or null if there is no match.
     */
    public static Node findFirstElement(Node node, String sElementPath)
    {
        Node retNode = null;

        // Builds "nodeName\sElementPath" because traverseFind matches the first path segment
        // against the node it starts from. For example, node "a" with path "b\c" becomes "a\b\c".
        StringBuffer sb = new StringBuffer(node.getNodeName());
        sb.append("\\"); //$NON-NLS-1$
        sb.append(sElementPath);
        String sPath = sb.toString();

        retNode = findNode(node, sPath);
        return (retNode);
    }


    /**
     * Finds the next element in the document/node hierarchy that matches the
     * specified element node.
     *
     * @param node the node to continue searching from.  The next sibling of this node with
     *        the same element name will be returned.
     *
     * @return The next sibling node with the same element name or null if none.
     */
    public static Node findNextElement(Node node )
    {
        Node retNode = node;

        do
        {
            retNode = retNode.getNextSibling();

        } while ((retNode != null) &&
            ((retNode.getNodeType() != 1) || (!retNode.getNodeName().equals(node.getNodeName()))));

        return (retNode);
    }

    /**
     * Given a node, and an attribute value, return the string representation of the
     * attribute value.
     *
     * @param node       Node that should contain the named attribute
     * @param sAttribute  Attribute name you want info for 
     * @return string containing the attribute value or null if not found
     */
    public static String getNodeAttributeValue(Node node, String sAttribute)
    {
    	// Null or empty input returns null without touching the node's attributes.
    	if ( node == null || sAttribute == null || sAttribute.length() == 0 )
    		return null;
    	
        String sAttributeValue = null; // return val
        Node attribute = null;
        NamedNodeMap allAttributes = node.getAttributes();

        // Non-element nodes have null attributes and return null here.
        if (allAttributes != null && allAttributes.getLength() != 0)
        {
            attribute = allAttributes.getNamedItem(sAttribute);
            if (attribute != null)
                sAttributeValue = attribute.getNodeValue();
        }
        
        return sAttributeValue;
    }

    
    /**
     * Given a node from the current document, extract all the subelements and
     * place values into a hashtable. Returns a hashtable with name/value pairs
     * in it
     *
     * @param node node to process all subelements for
     *
     * @return Hashtable object containing all the name value pairs from the nodes
     */
    public static Hashtable getNodeSettingsTable(Node node)
    {
        // Only direct child elements are read. A node with no such children yields an empty table,
        // never null.
        Hashtable ht = new Hashtable();

        // used for loop variables
        String sName = null;
        String sValue = null;
        Vector v = null;
        Node child = null;
        Node baby = null;
        NodeList babylist = null;

        // setup list
        NodeList children = node.getChildNodes();

        if (children != null)
        {
            // get list length
            int len = children.getLength();

            for (int i = 0; i < len; i++)
            {
                // get the next child or node
                child = children.item(i);

                if (child.getNodeType() == Node.ELEMENT_NODE)
                {
                    sName = child.getNodeName();

                    // go get the values of the sub element
                    babylist = child.getChildNodes();

                    if (babylist != null && babylist.getLength() > 0)
                    {
                        // get the node sub element
                        baby = babylist.item(0);

                        // get its value
                        sValue = baby.getNodeValue();

                        // must have a name and valid value
                        if (sName != null && sValue != null)
                        {
                            // all names are kept in a vector where duplicates
                            // are added to the list and singles get a vector of 1
                            v = (Vector)ht.get(sName);
                            if ( v != null )
                            	v.add(sValue);
                            else
                            {
                            	v = new Vector();
                            	v.add(sValue);
                                ht.put(sName, v);
                            }
                        }
                    }
                }// end child loop
            }
        }
        return ht;
    } // end getNodeSettingsTable
    
    /**
     * Given a node, get the node value from the node provided. A value node
     * should be a child of the node provided. Returns the value of sValueName
     * if successful, otherwise null
     *
     * @param node node to process for sValueName within
     * @param sValueName name of property to get value for
     *
     * @return String object containing value of the nodevalue object from the
     *         node
     */
    public static String getNodeValue(Node node, String sValueName)
    {
        String sStr = null;

        // Same path building as findFirstElement(Node, String), so sValueName is relative to node.
        StringBuffer sb = new StringBuffer(node.getNodeName());
        sb.append("\\"); //$NON-NLS-1$
        sb.append(sValueName);
        String sPath = sb.toString();

        Node child = XmlUtil.findNode(node, sPath);

        Node baby = null; // used for loop variables
        NodeList babylist = null;

        // find node and its value
        if (child != null)
        {
            // setup list
            babylist = child.getChildNodes();

            if (babylist != null && babylist.getLength() > 0)
            {
                // get the node sub element
                baby = babylist.item(0);

                sStr = new String(baby.getNodeValue());
            }

        }

        return sStr;
    }
    
    /**
     * Given a node, get the node values from the node provided. A value node
     * should be a child of the node provided. Returns the value of values 
     * in fields named sValueName if successful, otherwise returns a Vector
     * containing no items
     *
     * @param node node to process for sValueName within
     * @param sValueName name of property to get value for
     *
     * @return Vector object containing all value of the nodevalue object from the
     *         node
     */
    public static Vector getNodeValues(Node node, String sValueName)
    {
        // Returns an empty Vector rather than null when nothing matches.
        Vector vStr = new Vector();

        // Same path building as findFirstElement(Node, String), so sValueName is relative to node.
        StringBuffer sb = new StringBuffer(node.getNodeName());
        sb.append("\\"); //$NON-NLS-1$
        sb.append(sValueName);
        String sPath = sb.toString();

        Node child = XmlUtil.findNode(node, sPath);

        Node baby = null; // used for loop variables
        NodeList babylist = null;

        // find node and its value
        while (child != null)
        {
            // setup list
            babylist = child.getChildNodes();

            if (babylist != null && babylist.getLength() > 0)
            {
                // get the node sub element
                baby = babylist.item(0);

                vStr.addElement(new String(baby.getNodeValue()));
            }

            // Only siblings with the same element name as the first match are collected. Other
            // elements in between are passed over.
            child = XmlUtil.findNextElement(child);
        }

        return vStr;
    }


    /**
     * Recursively search the DOM specified by node, searching for a node that has the
     * specified node path.  The path is expected to contain the element names separated
     * by backslashes such as rootnode\level2node\finalnode
     *
     * @param node root node to start finding the children node
     * @param sPath formatted string as 'rootnode\childnode\path' to locate
     *
     * @return the node found within the DOM (node) or null if not locatable
     */
    private static Node findNode(Node node, String sPath)
    {
        Node retNode = null;

        int type = node.getNodeType();

        if (type == Node.DOCUMENT_NODE)
        {
            // A Document is searched from its root element, so the path has to start with the root
            // element's name.
            retNode = traverseFind( ( (Document)node).getDocumentElement(), sPath, 0);
        }
        else if (type == Node.ELEMENT_NODE)
        {
            retNode = traverseFind(node, sPath, 0);
        }
        // Returns null for any node that is neither a document nor an element.
        return (retNode);
    }

    /**
     * Do the actual work in looking for node by traversing until we find it
     * Recursive method...
     *
     * @return the node found within the DOM (dom)
     *
     * @param node root node to start finding the children node
     * @param sPath formatted string as 'rootnode\childnode\path' to locate
     * @param indent current recursion depth
     */
    private static Node traverseFind(Node node, String sPath, int indent)
    {
        Node retNode = null;
        if (node == null) return (retNode);

        if (node.getNodeType() == Node.ELEMENT_NODE)
        {
            String sElement = null;
            String sRemainder = null;

            // Parse out the first element from the path
            int index = sPath.indexOf('\\');
            // Without a backslash the whole path is one element name, and sRemainder stays null.
            // That marks the last step.
            if (index != -1)
            {
                sElement = sPath.substring(0, index);
                sRemainder = sPath.substring(index + 1, sPath.length());
            }
            else
            {
                sElement = new String(sPath);
            }

            // If the first element matches the current node name, keep trying
            if (node.getNodeName().equals(sElement))
            {
                // If we are at the end of the path return it
                if (sRemainder == null)
                {
                    retNode = node;
                }
                else // Keep searching down the tree until last node found
                {
                    NodeList children = node.getChildNodes();
                    if (children != null)
                    {
                        int len = children.getLength();

                        // Depth-first search in document order that stops at the first hit. Text,
                        // comment and other non-element children return null and are skipped.
                        for (int i = 0; i < len && retNode == null; i++)
                        {
                            retNode = traverseFind(children.item(i), sRemainder, indent + 1);
                        }
                    }
                }
            }
        }
        return (retNode);
    }


    /**
     * Writes the empty close-my-window tag.
     *
     * @param out BufferedWriter output stream to contain xml element
     *
     * @exception IOException
     */
    public static void WriteCloseMyWindowTag(BufferedWriter out)
    throws IOException
    {
		// A null value makes this write an empty element:
		// <com.novell.nps.close-my-window></com.novell.nps.close-my-window>.
		writeTag("com.novell.nps.close-my-window", null, out);    	
    }
   
    /**
     * Strip off the beginning white space from an input string
     *
     * @param sValue the string that may contain whitespace
     *
     * @return the string with the leading white space removed
     */
    public static String stripWhiteSpace(String sValue)
    {

        // Null and empty input are returned unchanged.
        if (sValue == null || sValue.length() == 0)
            return sValue;

        try
        {
            boolean bContinue = true;

            // Only leading newline, carriage return and space are removed. Tabs and trailing
            // whitespace stay. A string made entirely of these becomes "".
            while (bContinue)
            {
                bContinue = false;

                if (sValue.startsWith("\n"))
                {
                    // The match is always at index 0 because of startsWith, so this removes
                    // exactly one character per pass.
                    sValue = sValue.substring(sValue.indexOf("\n")+1);
                    bContinue = true;
                    continue;
                }

                if (sValue.startsWith("\r"))
                {
                    sValue = sValue.substring(sValue.indexOf("\r")+1);
                    bContinue = true;
                    continue;
                }

                if (sValue.startsWith(" "))
                {
                    sValue = sValue.substring(sValue.indexOf(" ")+1);
                    bContinue = true;
                    continue;
                }
            }
            
            return sValue;

        }
        catch(Exception e)
        {
            // Any exception turns into null instead of propagating.
            return null;
        }
    }

}
