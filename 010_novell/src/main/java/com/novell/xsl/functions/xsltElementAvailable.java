/*
 * Implements element-available(): it resolves a QName string against the expression's namespace
 * bindings and reports whether that element is recognised. In the XSLT namespace, only the
 * instruction names in a fixed static set count. In the NXSL namespace, two extension elements are
 * accepted, and every other namespace, including none, yields false.
 */
package com.novell.xsl.functions;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.NamespaceName;
import com.novell.xml.xpath.BooleanValue;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.Function;
import com.novell.xml.xpath.FunctionSignature;
import com.novell.xml.xpath.StringValue;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.Stylesheet;
import java.util.HashSet;
import java.util.Set;

public class xsltElementAvailable
	extends Function
	{
		
	public xsltElementAvailable()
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
	    // The prefix is resolved through the expression context, so xsl:for-each becomes the XSLT
	    // namespace with local part for-each, whatever prefix the stylesheet bound.
	    ExpandedQName name = eContext.getExpandedName(((ExpressionValue)arguments[2]).getStringValue());

	    boolean	isAvailable = false;

	    NamespaceName	ns = name.getNamespaceName();
	    if (ns.equals(Stylesheet.NAMESPACE))
	    	{
	    	// Only instruction elements are listed, so a name such as xsl:template or
	    	// xsl:stylesheet reports false.
	    	isAvailable = xsltInstructions.contains(name.getLocalPart());
	    	}
	    else if (ns.equals(Stylesheet.NXSL_NAMESPACE))
	    	{
	    	String lPart = name.getLocalPart();
	    	// These are the only NXSL extension elements recognised; any other local part in that
	    	// namespace stays false.
	    	if (lPart.equals("assign-variable") || lPart.equals("trace-message"))
	    		isAvailable = true;
	    	}
	    	
      return new BooleanValue(isAvailable);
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
    return "element-available";
    }
    
  // Builds the FunctionSignature for this function.
  
  private static FunctionSignature createSignature()
    {
    Class[] contextArgTypes;
    
    contextArgTypes = new Class[3];
    contextArgTypes[0] = FunctionSignature.getContextArgTypes()[0]; //current context  
    contextArgTypes[1] = FunctionSignature.getContextArgTypes()[1]; //context 
    contextArgTypes[2] = StringValue.getArgType(); //string

    // One string argument and a boolean result.
    return new FunctionSignature(new ExpandedQName("", "element-available"), BooleanValue.getArgType(), contextArgTypes);
    }
  
	/**
	 * A static set shared by all instances, filled once when the class loads and only read
	 * afterwards.
	 */
	private static Set xsltInstructions = new HashSet();
	
	static
		{
		xsltInstructions.add("apply-templates");
		xsltInstructions.add("call-template");
		xsltInstructions.add("apply-imports");
		xsltInstructions.add("for-each");
		xsltInstructions.add("value-of");
		xsltInstructions.add("copy-of");
		xsltInstructions.add("number");
		xsltInstructions.add("choose");
		xsltInstructions.add("if");
		xsltInstructions.add("text");
		xsltInstructions.add("copy");
		xsltInstructions.add("variable");
		xsltInstructions.add("message");
		xsltInstructions.add("fallback");
		xsltInstructions.add("processing-instruction");
		xsltInstructions.add("comment");
		xsltInstructions.add("element");
		xsltInstructions.add("attribute");
		}
	}
