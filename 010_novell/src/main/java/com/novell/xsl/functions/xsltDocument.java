/*
 * Implements the XPath document() function: it turns each reference string into a URL, parses that
 * URL into a DOM Document, and returns the documents as a node set. invoke resolves every
 * reference through getURL. It then looks the URL up in a per-instance cache before parsing, and
 * registers each new document's base URL with the Context. An empty reference maps to the
 * stylesheet itself, which is cached apart from other URLs. Parser errors are gathered in
 * errorBuffer and thrown together after all references are tried. resetCache empties the URL cache
 * when the processor asks.
 */
package com.novell.xsl.functions;

import com.novell.xml.dom.NodeImpl;
import com.novell.xml.parser.XMLParser;
import com.novell.xml.parser.XMLParserFactory;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.Function;
import com.novell.xml.xpath.FunctionSignature;
import com.novell.xml.xpath.NodeSet;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xml.xpath.XPathResetCache;
import com.novell.xml.xpath.XPathResetRegistrar;
import com.novell.xml.xpath.XPathUtil;
import com.novell.xsl.process.Context;
import java.util.HashMap;
import java.util.Map;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class xsltDocument
	extends Function
	implements XPathResetCache
	{
		
	public xsltDocument()
		{
		super(createSignature());
		}
  
  /**
   * @param arguments The context and function arguments.
   * @return The ExpressionValue result of the function call.
   * @throws XPathEvaluationException When an evaluation error occurs.
   */
  
  public ExpressionValue invoke(Object[] arguments)
    throws XPathEvaluationException
    {
  	ExpressionValue	arg = null;
		Context					context;
		String					input;
		NodeSet					result;
		
  	try
  		{
  		// Index 0 is the current context. Index 1 is the processing Context and index 2 the first
  		// XPath argument. A value of the wrong type causes a ClassCastException, which is mapped
  		// to an evaluation exception below.
  		context = (Context)arguments[1];
      arg = (ExpressionValue)arguments[2];
			{
			NodeSet contextNodeSet = null;
			// A second document() argument arrives at index 3. getURL then takes the base URI from
			// its first node, instead of from the node that held the reference.
			if (arguments != null && arguments.length > 3) 
      { 
	      contextNodeSet = ((ExpressionValue)arguments[3]).getNodeSetValue();
      }
			result = new NodeSet();
			// The cache and parser are created on first use and kept on this instance, so later
			// calls on the same object reuse both.
			if (documentMap == null)
				documentMap = new HashMap();
			if (xmlParser == null)
				xmlParser = XMLParserFactory.newParser();
			// Clearing the buffer at the start means only errors from this call are reported.
			if (errorBuffer != null)
				errorBuffer.setLength(0);
			switch (arg.getValueType())
				{
				// Each node's string value is a separate reference. The result gets one document
				// per node, in node order.
				case 3: // node-set
					{
					NodeSet nodeSet = arg.getNodeSetValue();
					Node param = nodeSet.first();
					Document doc;
					URL url;
				  while (param != null)
				  	{
						input = XPathUtil.getNodeValue(param);
						// An empty reference makes getURL return the base URL itself, so such
						// references are served from cachedStylesheet instead of documentMap.
						boolean useStyleSheetCache = (input != null && input.length() == 0);
						url = this.getURL(input, contextNodeSet, param, context);
						
						// Lookup order is the URL map first, then cachedStylesheet (only for an
						// empty reference); the URL is parsed only when both miss.
						if (((doc = (Document)documentMap.get(url.toString())) == null)
								&& (!useStyleSheetCache || ((doc = (Document)cachedStylesheet) == null))) 
							{
							xmlParser.setContextURI(url.toString());
							doc  = (Document)xmlParser.parse (url.openStream());
							// A document that fails to parse is neither returned nor cached. Its
							// messages are appended, and later nodes are still processed.
							if (xmlParser.anyErrors())
								{
								packageErrors(xmlParser);
								}
							else
								{
								result.add(doc);
								// Recording the URL as the document's base lets relative
								// references inside that document resolve against its own
								// location.
								context.addBaseURI(doc, url);
								// An empty reference denotes the stylesheet itself, which is cached separately.
								if (useStyleSheetCache) 
									{
									cachedStylesheet = doc;
									}
								else 										
									{
									documentMap.put(url.toString(), doc);
									}
								}
							}
						else
							{
							result.add(doc);
							}
							
						param = nodeSet.next();
						}
					break;
					}
					
				default:
					{
          // A string or any other value gives a single reference, resolved against the current
          // stylesheet node unless a second argument was passed.
          input = arg.getStringValue();
          boolean useStyleSheetCache = (input != null && input.length() == 0);
					Node contextNode = context.getCurrentStylesheetNode();
					URL url = this.getURL(input, contextNodeSet, contextNode, context);
					Document doc;
				
					// If it has been loaded before, reuse the Document; otherwise parse it, and cache it.
		
					if (((doc = (Document)documentMap.get(url.toString())) == null)
							&& (!useStyleSheetCache || ((doc = (Document)cachedStylesheet) == null))) 
						{
						xmlParser.setContextURI(url.toString());
						doc  = (Document)xmlParser.parse (url.openStream());
						if (xmlParser.anyErrors())
							{
							packageErrors(xmlParser);
							}
						else
							{
							result.add(doc);
							context.addBaseURI(doc, url);
							// An empty reference denotes the stylesheet itself, which is cached separately.
							if (useStyleSheetCache) 
								{
								cachedStylesheet = doc;
								}
							else 										
								{
								documentMap.put(url.toString(), doc);
								}
							}
						}
					else
						result.add(doc);
					
					break;
					}
				}
			// Any parse error collected during this call fails the whole call, and documents
			// already added to the result are discarded.
			if (errorBuffer != null && errorBuffer.length() > 0)
				throw new XPathEvaluationException(toString() + "(): " + errorBuffer.toString());
			}
			return result;
  		}
  	catch (ClassCastException e)
  		{
  		throw new XPathEvaluationException ("pe11");
  		}
  	catch (ArrayIndexOutOfBoundsException e)
  		{
  		throw new XPathEvaluationException ("pe9");
  		}
  	catch (MalformedURLException e)
  		{
  		throw new XPathEvaluationException(toString() + "(): " + e.toString());
  		}
  	catch (IOException e)
  		{
  		throw new XPathEvaluationException(toString() + "(): " + e.toString());
  		}
    }

	/**
	 * The base node is the first node of contextNodeSet when one is passed, otherwise contextNode.
	 * A NodeImpl's own non-empty base URI takes precedence over the one recorded in the Context.
	 */
	private URL getURL(String input, NodeSet contextNodeSet, Node contextNode, Context context) throws MalformedURLException
		{
		URL url;
		Node node2 = null;
		String bURI = null;
	  node2 = (contextNodeSet == null) ? contextNode : contextNodeSet.first();
		if ( (node2 != null) && (node2 instanceof NodeImpl) ) 
			{
			bURI = ((NodeImpl) node2).getBaseURI();
			} 
		if (bURI != null && bURI.length() > 0) 
			{
	 		url = new URL(bURI);
			}
		else
			{
			url = context.getBaseURI(node2);
	  	}
	  if (input.length() > 0)
	  	{
	  	if (url != null)
	  		url = new URL(url, input);
	  	else
	  		url = new URL(input);	
	  	}
	  return url;
		}

	/**
	 * Messages from every failed parse in one call are concatenated in this buffer.
	 */
	private void packageErrors(XMLParser xmlParser)
		{
		if (errorBuffer == null)
			errorBuffer = new StringBuffer(128);
		errorBuffer.append(xmlParser.getErrorMsgString());
		}

	/**
	 * @return The name of this function.
	 */

	public String toString()
    {
    return "document";
    }

  /**
   * @param register The function register on which this is to be registered.
   * @see com.novell.xml.xpath.XPathResetCache
   */
  
  public void registerForReset(XPathResetRegistrar register)
    {
    register.registerResetCache(this);
    }
  
  /**
   * @see com.novell.xml.xpath.XPathResetCache
   */
  
  public void resetCache()
    {
  	// Only the URL map is dropped; cachedStylesheet is kept. invoke recreates the map empty, so
  	// other URLs are parsed again.
  	documentMap = null;
    }
  
  // Builds the FunctionSignature for this function.
  
  private static FunctionSignature createSignature()
    {
    try
      {
      Class[] contextArgTypes;
      
      contextArgTypes = new Class[3];
      contextArgTypes[0] = FunctionSignature.getContextArgTypes()[0]; //current context  
      contextArgTypes[1] = FunctionSignature.getContextArgTypes()[1]; //context 
      contextArgTypes[2] = Class.forName("com.novell.xml.xpath.ExpressionValue");   //object | string

      Class[] argTypes = new Class[1];
      argTypes[0] = NodeSet.getArgType();
      
      // The function returns a node set. argTypes lists the node-set type that invoke reads from
      // index 3 when it is present.
      return new FunctionSignature(new ExpandedQName("","document"), NodeSet.getArgType(), contextArgTypes, argTypes);
      }
    catch (ClassNotFoundException e)
      {
      // createSignature runs inside the constructor, so a missing class surfaces as an Error when
      // the function is constructed.
      throw new Error(e.getLocalizedMessage());
      }
    }
  
	private XMLParser	xmlParser = null;
  private StringBuffer errorBuffer = null;
  private Map documentMap = null;
  private Node cachedStylesheet = null;
	}
