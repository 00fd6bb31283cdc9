/*
 * Holds a string as both a constant expression and its evaluated value: evaluate returns this same
 * instance. Conversions give true for a non-empty string, a number through
 * NumberValue.convertToNumber, and an exception for node sets.
 */
package com.novell.xml.xpath;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * Represents a result type used in the back end of an evaluation
 * tree
 */
public class StringValue implements ExpressionValue, Expression{
   public StringValue (String s) { value = s; }

   public StringValue () { value = ""; }

   public String toString()  { return getStringValue(); }
   
   public ExpressionValue evaluate(Node n, ExpressionContext c){ return this; }
   
   public boolean isConstant(){ return true; }   
   public Class getResultType() { return getArgType(); }

   public void registerForReset(XPathResetRegistrar xprr){ return; };
   
   public static Class getArgType() { return argType; }
   
   public void dump (PrintWriter p, int il) {
     XPathUtil.dump(this, p, il);
   }

   public int getValueType() { return 2; }
   
   /**
    * Overwrites the held string: an ExpressionValue gives its string value, and any other object
    * its toString.
    */
   public void castFrom(Object ev) throws XPathConversionException {
     if (ev instanceof ExpressionValue)
       value = ((ExpressionValue)ev).getStringValue();
     else
       value = ev.toString();
   }

   public boolean getBooleanValue()
              throws XPathConversionException {
      // Only length counts, so "false" and "0" both convert to true.
      return value.length() > 0;
   }

   public double getNumberValue() throws XPathConversionException {
     return NumberValue.convertToNumber(value);
   }

   public String getStringValue() { return value; }

   public NodeSet getNodeSetValue() throws XPathConversionException {
     // A string never converts to a node set.
     throw new XPathConversionException("vce1");
   }

   public Object getNativeValue() { return value; }

   public void dump(PrintWriter p){ p.println("\"" + value + "\""); }   

   private String value;
 
   /**
    * Looked up once, by name, when the class loads; getResultType and getArgType both return it.
    */
   private static final Class
     argType = XPathUtil.doGetClass("com.novell.xml.xpath.StringValue");
}
