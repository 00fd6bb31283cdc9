package com.novell.xml.xpath;

import com.novell.xml.util.ExpandedQName;
import java.util.HashMap;
import java.util.Map;

/** A Function Library holds the available functions. 
 * <p>
 * The function library holds the implementations 
 * of the functions available within an XPath implementation.  All functions
 * reside in a library. </P>  
 */
public class FunctionLibraryImpl implements FunctionLibrary
{
  /** Returns the Function for this Name, or throws an Exception.
   * <p>
   * If the function is not found, then an Exception is thrown.
   * @param name An expanded name for the function.
   * @throws XPathParserException An exception that is throw if the function is not found.
   */  
  public Function getFunction(ExpandedQName name) throws XPathParserException
  {
    Function func;
    // A missing function, a ClassCastException and a NullPointerException during lookup are all
    // reported as the same "pe12" parser error.
    try
    {
      func = findFunction (name);
      if (func == null)
        throw new XPathParserException ("pe12", name.getQName());
    }
    catch (ClassCastException e)
    {
      throw new XPathParserException("pe12", name.getQName());
    }
    catch (NullPointerException e)
    {
      throw new XPathParserException("pe12", name.getQName());
    }
    return func;
  }
  
  
  /** Returns true if the specified function is found in this library.
   * @param name An expanded name for the function.
   */
  public boolean isFunctionAvailable (ExpandedQName name)
  {
    // Unlike getFunction, this reports a missing function as false instead of throwing.
    return (findFunction(name) != null) ? true : false;
  }
  
  /** Add a function to this FunctionLibrary.
   * <p>This will override the function if it has already been added.
   */
  public void addFunction(Function f)
  {
    // Entries are keyed by signature name, and findFunction looks up by the name it is given, so a
    // function is found only when the two are equal. A later function with the same name replaces
    // the earlier one.
    functions.remove (f.getSignature().getName());
    functions.put (f.getSignature().getName(), f);
  }
  
  /** Find a Function based on its name */
  protected Function  findFunction(ExpandedQName name)
  {
    return ((Function)functions.get(name));
  }

  private Map functions = new HashMap();
}
