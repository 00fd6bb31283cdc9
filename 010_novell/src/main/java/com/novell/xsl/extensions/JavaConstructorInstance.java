/*
 * Wraps a reflected constructor as a callable function. Arguments that are JavaObjects are
 * unwrapped to their Java objects and the constructor is run. The new object comes back inside a
 * JavaObject whose wrapped type is the declaring class.
 */
package com.novell.xsl.extensions;

import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.FunctionSignature;
import com.novell.xml.xpath.XPathEvaluationException;
import java.lang.reflect.Constructor;

/**
 * A Java constructor chosen for a call of "new"; the new object is the result.
 */
public class JavaConstructorInstance extends JavaInstance
{
  public JavaConstructorInstance(FunctionSignature signature, Constructor constructor)
  {
    // Keeps the called name, takes its parameter types from the constructor, and always declares a
    // JavaObject result.
    super(new FunctionSignature(signature.getName(), JavaObject.getArgType(), constructor.getParameterTypes()));
    this.constructor = constructor;
  }

  public ExpressionValue invoke(Object[] args) throws XPathEvaluationException
  {
    Object[] frame = new Object[args.length];
    for (int i = 0; i < args.length; i++)
      frame[i] = (args[i] instanceof JavaObject) ? ((JavaObject)args[i]).getObject() : args[i];
    try
    {
      JavaObject result = new JavaObject();
      result.setWrappedType(constructor.getDeclaringClass());
      // Any exception here, including one thrown inside the constructor, becomes an
      // XPathEvaluationException carrying the function name and the exception text.
      result.castFrom(constructor.newInstance(frame));
      return result;
    }
    catch (Exception e)
    {
      throw new XPathEvaluationException("ee2", new String[] {getSignature().getName().getQName(), e.toString()});
    }
  }

  public Class getWrappedResultType()
  {
    return constructor.getDeclaringClass();
  }

  private final Constructor constructor;
}
