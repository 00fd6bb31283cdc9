package com.novell.xsl.extensions;

import com.novell.xml.xpath.ArgumentList;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.Function;
import com.novell.xml.xpath.FunctionSignature;
import com.novell.xml.xpath.XPathParserException;
import java.util.ArrayList;
import java.util.List;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Resolves a call to overloaded static or instance methods; for instance methods the first
 * argument is the target object.
 */
public class JavaMethod extends JavaMember {

  private Method[] methods;
  private Class targetClass;

  public JavaMethod(FunctionSignature signature, Method[] methods, Class targetClass) {
    super(signature);
    this.methods = methods;
    this.targetClass = targetClass;
  }

  public Function getInstance(ArgumentList args) throws XPathParserException {
    // filter the methods based on the number of arguments
    List matchingMethods = new ArrayList();
    // get the target object expression
    Expression targetObject = args.getArgument(0);
    for (int i = 0; i < methods.length; i++) {
      Class[] mparams = methods[i].getParameterTypes();
      int argStart = 0;
      // if the method is an instance method
      if (!Modifier.isStatic(methods[i].getModifiers())) {
	// verify that the declaring class of the method can be satisfied by the
        // target object
	if (args.count() >= 1 &&
            weightParam(methods[i].getDeclaringClass(), targetObject) >= 0)
	  // if so, adjust the method arguments index to discard the target object
	  argStart = 1;
	else
	  // otherwise this method isn't usable
	  continue;
      }
      // Instance methods need one extra argument for the target, so arity is compared after
      // dropping it.
      if (args.count() - argStart == mparams.length)
	matchingMethods.add(methods[i]);
    }
    // if there is only one matching method
    if (matchingMethods.size() == 1)
      return new JavaMethodInstance(this.getSignature(), (Method) matchingMethods.get(0));
    // if there is more than one matching method
    else if (matchingMethods.size() > 1) {
      // find the weight of each argument pair and pick the
      // method with the overall highest weight
      boolean ambiguousMatch = false;
      int maximumWeight = Integer.MIN_VALUE;
      int maxMethodIndex = 0;
      for (int i = 0; i < matchingMethods.size(); i++) {
        int totalWeight = 0;
        Class[] mparams = ((Method) matchingMethods.get(i)).getParameterTypes();
        // account for static methods when traversing the param list
        int isStatic = Modifier.isStatic(((Method)matchingMethods.get(i)).getModifiers()) ? 0 : 1;
        // bonus for a good match
        totalWeight = isStatic == 1 ? 2 : 0;
        boolean usable = true;
        for (int j = 0; j < mparams.length; j++) {
          // The argument index shifts by one for instance methods to skip the target object.
          int weight = weightParam(mparams[j],args.getArgument(j + isStatic));
          if (weight == -1)
            usable = false;
          totalWeight = totalWeight + weight;
        }
        if (!usable)
          continue;

        if (totalWeight > maximumWeight) {
          maximumWeight = totalWeight;
          maxMethodIndex = i;
          ambiguousMatch = false;
        } else if (totalWeight == maximumWeight &&
                   !methodsEqual((Method)matchingMethods.get(maxMethodIndex),
                    (Method)matchingMethods.get(i))) {
          // Need to get more sophisticated here
          ambiguousMatch = true;
        }
      }

      if (ambiguousMatch) {
	// if we have found a number of methods that could satisfy the request,
        // report the error
        return new BadFunction(ExtensionException.constructMessage("ee2", new String[]{this.getSignature().getName().getQName() + "(" + args.toString() + ")"}));
      } else {
	// try to get the most derived version of the method.
        Method mostDerivedMethod = getMostDerivedMethod((Method) matchingMethods.get(maxMethodIndex));
        // A null result means the target class exposes no public method with that name and
        // parameter list.
        if ( mostDerivedMethod == null )
          return new BadFunction( ExtensionException.constructMessage("ee3", new String[]{this.getSignature().getName().getQName() + "(" + args.toString() + ")"} ) );
        else
          return new JavaMethodInstance(this.getSignature(), mostDerivedMethod);
      }
    } else
      return new BadFunction(ExtensionException.constructMessage("ee3", new String[]{this.getSignature().getName().getQName() + "(" + args.toString() + ")"}));
  }

  /**
   * Determine if two methods have the same signature.
   */
  protected static boolean methodsEqual(Method m1, Method m2) {
      // Compares parameter types by class name, so same-named classes from different loaders count
      // as equal.
      Class[] m1Args = m1.getParameterTypes();
      Class[] m2Args = m2.getParameterTypes();
      if (m1Args.length != m2Args.length) {
	  return false;
      } else {
	  for (int i = 0; i < m1Args.length; i++) {
	      if (!m1Args[i].getName().equals(m2Args[i].getName())) {
		  return false;
	      }
	  }
      }
      return true;
  }

  /**
   * Look up the most derived version of the method on the target class.
   * @param method the found (base class) method to convert
   * @return the derived method, or null if the target class has none
   */
  protected Method getMostDerivedMethod(Method method) throws XPathParserException {
    // Uses the target class's public lookup so an override there is called instead of the base
    // version.
    try {
      return targetClass.getMethod( method.getName(), method.getParameterTypes() );
    } catch ( NoSuchMethodException e ) {
      return null;
    }
  }

}
