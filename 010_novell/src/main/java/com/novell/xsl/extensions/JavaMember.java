package com.novell.xsl.extensions;

import com.novell.xml.xpath.BooleanValue;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.Function;
import com.novell.xml.xpath.FunctionCall;
import com.novell.xml.xpath.FunctionSignature;
import com.novell.xml.xpath.NumberValue;
import com.novell.xml.xpath.StringValue;
import com.novell.xml.xpath.VariableReference;
import com.novell.xml.xpath.XPathUtil;

/**
 * Base for reflective extension members; scores how well an XPath argument fits a Java parameter
 * type.
 */
public abstract class JavaMember extends Function {

    public JavaMember( FunctionSignature signature ) {
        super( signature );
    }

    /**
     * Returns a weight from -1 to 6. For example, a String result passed to a String parameter
     * scores 6, to an Object parameter 4.
     */
    protected int weightParam( Class param, Expression arg ) {
        // if the arg is a call to a Java extension function, then use the
        // type of the actual object that was wrapped and not the type of
        // the wrapper that is used for type conversion
	Class argType = ( ( arg instanceof FunctionCall &&
		     ((FunctionCall)arg).getFunction() instanceof JavaInstance ) ?
		    ((JavaInstance)((FunctionCall)arg).getFunction()).getWrappedResultType() : arg.getResultType() );

        // weigh how well the argument fits the parameter: higher weights
        // mean better matches, a -1 means the parameter is not usable
        if ( param.isAssignableFrom( argType ) ) {
            // An exact class match scores above a mere supertype so the most specific overload
            // wins.
            return ( param.getName().equals( argType.getName() ) ) ? 6 : 4;
        } else if ( boolean.class.isAssignableFrom( param ) ||
                    classBoolean.isAssignableFrom( param ) ) {
            return ( BooleanValue.getArgType().isAssignableFrom( argType ) ) ? 6 : 2;
        } else if ( param.isPrimitive() || classNumber.isAssignableFrom( param ) ) {
            if ( NumberValue.getArgType().isAssignableFrom( argType ) ) {
                // Numbers favor wider types: double 6, long 5, int 4, other numeric 3, so a double
                // overload beats an int one.
                if ( double.class.isAssignableFrom( param ) )  return 6;
                else if ( long.class.isAssignableFrom( param ) )  return 5;
                else if ( int.class.isAssignableFrom( param ) )  return 4;
                else return 3;
            }
            // A non-number argument can still be converted to a primitive or Number parameter, but
            // at a low weight.
            return 2;
        } else if ( classString.isAssignableFrom( param ) ) {
            return ( StringValue.getArgType().isAssignableFrom( argType ) ) ? 6 : 2;
        } else if ( param.isAssignableFrom( interfaceExpressionValue ) ) {
            return 2;
        } else if ( interfaceExpressionValue.isAssignableFrom( argType ) &&
		    interfaceExpressionValue.isAssignableFrom( param ) ) {
	    return 2;
        } else if ( argType.isAssignableFrom( JavaObject.getArgType() ) ) {
            return 1;
        } else if (arg instanceof VariableReference){
            // A variable's type is unknown until evaluation, so it is neither preferred nor
            // excluded.
            return 0;
        } else {
            // A negative weight marks the parameter unusable; callers test for weight below zero.
            return -1;
        }
    }

    protected final static Class interfaceExpressionValue =
        XPathUtil.doGetClass( "com.novell.xml.xpath.ExpressionValue" );

    protected final static Class classString =
        XPathUtil.doGetClass( "java.lang.String" );
    protected final static Class classNumber =
        XPathUtil.doGetClass( "java.lang.Number" );
    protected final static Class classBoolean =
        XPathUtil.doGetClass( "java.lang.Boolean" );
}
