package com.novell.xsl.extensions;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.FunctionSignature;
import com.novell.xml.xpath.XPathConversionException;
import com.novell.xml.xpath.XPathEvaluationException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Invokes one resolved Java method, unwrapping JavaObject arguments and wrapping the result when
 * needed.
 */
public class JavaMethodInstance extends JavaInstance {

  private Method method;
  private Class methodClass;
  private boolean isStatic;
  private Object[] frame;

  public JavaMethodInstance(FunctionSignature methodSignature, Method method) {
    super(constructSignature(methodSignature.getName(), method));
    this.method = method;
    this.methodClass = method.getDeclaringClass();
    this.isStatic = Modifier.isStatic( method.getModifiers() );
    // The frame omits the target object, which is passed to invoke separately; it is reused on
    // every call, so concurrent invocations share it.
    if ( ! isStatic )
      this.frame = new Object[ this.getSignature().getRequiredArgs().length - 1 ];
    else
      this.frame = new Object[ this.getSignature().getRequiredArgs().length ];
    Class resultType = getReturnType(method.getReturnType());
    try {
      // if necessary, create a returnWrapper to wrap the result
      if (resultType != method.getReturnType()) {
          // The wrapper is created once and refilled on each call, so every call returns the same
          // instance.
          returnWrapper = (ExpressionValue)resultType.newInstance();
          if (returnWrapper instanceof JavaObject) {
              ((JavaObject)returnWrapper).setWrappedType(method.getReturnType());
          }
      }
    } catch (Exception e) {
        // Any failure to instantiate the wrapper surfaces as an unchecked exception from the
        // constructor.
        throw new RuntimeException(e.getMessage());
    }
  }


  /**
   * Perform the work of the method.  Arguments wrapped in JavaObjects are
   * unwrapped before the call, and the result is wrapped if necessary.
   *
   * @param args the arguments; for instance methods the target object comes first.
   * @return the result of the function.
   */


    public ExpressionValue invoke(Object[] args) throws XPathEvaluationException {
	try {
	    Object result = null;
	    
	    // if the method is an instance method
	    if (!isStatic) {
		// the target object and args got merged into this single list.
		// unpack the target object if necessary, and pack the actual args.
		for (int i = 0; i < frame.length; i++) {
		    if (args[i+1] instanceof JavaObject)
			frame[i] = ((JavaObject)args[i+1]).getObject();
		    else
			frame[i] = args[i+1];
		}
		
		// The target may arrive raw or wrapped in a JavaObject; both forms are accepted.
		if (methodClass.isInstance(args[0]))
		    result = method.invoke(args[0], frame);
		else if (args[0] instanceof JavaObject &&
			 methodClass.isInstance(((JavaObject)args[0]).getObject()))
		    result = method.invoke(((JavaObject)args[0]).getObject(), frame);
		else {
                // shouldn't get here, but just in case report an error
		    String objName = (args[0] instanceof JavaObject ? ((JavaObject)args[0]).getObject().getClass() : args[0].getClass()).getName();
		    // Reached only when neither the target nor its wrapped object is an instance of the
		    // declaring class.
		    throw new XPathConversionException("vce6", new String[]
                                                      { objName, methodClass.getName() });
		}
	    } else {
                // unpack the arguments for a static call
		for (int i = 0; i < frame.length; i++) {
		    if (args[i] instanceof JavaObject)
			frame[i] = ((JavaObject)args[i]).getObject();
		    else
			frame[i] = args[i];
		}
		    // Static methods ignore the target argument, so null is passed.
		    result = method.invoke(null, frame);
		}
	    if (returnWrapper != null) {
		// Converts the raw Java result into the shared wrapper before returning it.
		returnWrapper.castFrom(result);
		return returnWrapper;
            }
	    else
                return (ExpressionValue)result;
	} catch (InvocationTargetException e) {
	    // Reports the exception thrown inside the invoked method, not the reflective wrapper
	    // around it.
	    throw new XPathEvaluationException("ee2", new String[]
        { getSignature().getName().getQName(), e.getTargetException().toString() });
  
	} catch(IllegalAccessException eb) {
	    throw new XPathEvaluationException("ee2", new String[]
        { getSignature().getName().getQName(), eb.toString() });
	} catch(IllegalArgumentException ec) {
	    throw new XPathEvaluationException("ee2", new String[]
        { getSignature().getName().getQName(), ec.toString() });
	}

    }



  /**
   * Extract the needed information from the method instance and generate
   * a function signature to send up the class hierarchy.
   */
  private static FunctionSignature constructSignature(ExpandedQName name, Method method) {
    Class resultType = getReturnType(method.getReturnType());
    Class[] methodParams = method.getParameterTypes();
    boolean isStatic = Modifier.isStatic( method.getModifiers() );
    // For instance methods the declaring class is prepended as the required type of the first
    // argument, so a method taking two parameters yields three required arguments.
    Class[] reqArgs = new Class[ methodParams.length + (isStatic ? 0 : 1) ];
    if (!isStatic) {
      reqArgs[0] = method.getDeclaringClass();
      for (int i = 1; i < reqArgs.length; i++)
        reqArgs[i] = methodParams[i-1];
    } else {
      for (int i = 0; i < reqArgs.length; i++)
        reqArgs[i] = methodParams[i];
    }
    return new FunctionSignature(name, resultType, reqArgs);
  }

}
