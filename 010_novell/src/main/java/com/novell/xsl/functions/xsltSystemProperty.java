/*
 * Implements system-property(): it resolves a QName string and looks up a value by namespace. A
 * name with no namespace reads a Java system property. Names in the XSLT and NXSL namespaces come
 * from two static tables, which init builds once under a lock. Any name that finds nothing, in any
 * namespace, returns an empty string.
 */
package com.novell.xsl.functions;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.NamespaceName;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.Function;
import com.novell.xml.xpath.FunctionSignature;
import com.novell.xml.xpath.NumberValue;
import com.novell.xml.xpath.StringValue;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.Stylesheet;
import java.util.HashMap;
import java.util.Map;

public class xsltSystemProperty
	extends Function
	{		
	public xsltSystemProperty()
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
    try
      {
	    ExpressionContext eContext = (ExpressionContext)arguments[1];	
	    // The prefix in the argument is resolved through the expression context's namespace
	    // bindings, so the namespace, not the prefix text, picks the branch.
	    ExpandedQName name = eContext.getExpandedName(((ExpressionValue)arguments[2]).getStringValue());
	    
	    ExpressionValue result = null;
	    NamespaceName	ns = name.getNamespaceName();
	    if (ns.isEmpty())
	    	{
	    	// A property that is not set returns null here, which falls through to the
	    	// empty-string result below.
	    	String	sProp = System.getProperty(name.getLocalPart());	    	
	    	if (sProp != null)
	    		result = new StringValue(sProp);
	    	}
	    else if (ns.equals(Stylesheet.NAMESPACE))
	    	{
	    	// Both maps start null, so init must run before either is read.
	    	init();
	    	result = (ExpressionValue)xsltMap.get(name.getLocalPart());
	    	}
	    else if (ns.equals(Stylesheet.NXSL_NAMESPACE))
	    	{
	    	init();
	    	result = (ExpressionValue)nxslMap.get(name.getLocalPart());
	    	}
	    // Unknown names yield an empty StringValue, so callers never receive null.
	    if (result == null)
	    	result = new StringValue();	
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
    }

	/**
	 * @return The name of this function.
	 */

	public String toString()
    {
    return "system-property";
    }
    
	/**
	 * Both tables are built lazily, once, under the gate lock so that concurrent first calls do
	 * not build them twice. They are static and shared by every instance.
	 */
	private static void init()
		{
		synchronized (gate)
	  	{
		  if (xsltMap == null)
		  	{
		  	xsltMap = new HashMap();
		  	// Stored as a number, so xsl:version compares numerically as 1.0.
		  	xsltMap.put("version", new NumberValue(NumberValue.convertToNumber("1.0")));
		  	xsltMap.put("vendor", new StringValue("Example Vendor"));
		  	xsltMap.put("vendor-url", new StringValue("http://www.vendor.example"));
			  }
		  if (nxslMap == null)
		  	{
		  	nxslMap = new HashMap();
		  	// The parts join to the string 1.13, so the NXSL version is the number 1.13 and build
		  	// is the number 0.
		  	nxslMap.put("version", new NumberValue(NumberValue.convertToNumber(Integer.toString(1) + "." + Integer.toString(13))));
		  	nxslMap.put("build", new NumberValue(NumberValue.convertToNumber(Integer.toString(0))));
		  	}
	  	}
		}
	
  private static FunctionSignature createSignature()
    {
    try
      {
      Class[] contextArgTypes;
      
      contextArgTypes = new Class[3];
      contextArgTypes[0] = FunctionSignature.getContextArgTypes()[0]; //current context  
      contextArgTypes[1] = FunctionSignature.getContextArgTypes()[1]; //context 
      contextArgTypes[2] = StringValue.getArgType(); //string

      // The declared result is ExpressionValue because lookups return either a string or a number.
      return new FunctionSignature(new ExpandedQName("", "system-property"), Class.forName("com.novell.xml.xpath.ExpressionValue"), contextArgTypes);
      }
    catch (ClassNotFoundException e)
      {
      throw new Error(e.getLocalizedMessage());
      }
    }
  private static Map xsltMap = null;
  private static Map nxslMap = null;
  private static Object gate = new Object();
	}
