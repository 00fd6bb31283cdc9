/*
 * Supplies the XPath parser with functions. The constructors fill the inherited library with the
 * XPath, XSLT, extension and EXSLT built-ins, and getFunction looks names up there first. Names in
 * the Java extension namespace are resolved by reflection: the rest of the namespace URI is loaded
 * as a class. The local name new selects its public constructors, and any other local name selects
 * its public methods of that name. The resulting function is added to the library so the next
 * lookup finds it directly. Unknown prefixed names yield a BadFunction instead of a parse error,
 * while unknown unprefixed names throw.
 */
package com.novell.xsl.parser;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.Function;
import com.novell.xml.xpath.FunctionLibraryImpl;
import com.novell.xml.xpath.FunctionSignature;
import com.novell.xml.xpath.XPathParserException;
import com.novell.xml.xpath.functions.XPathBuiltIns;
import com.novell.xsl.extensions.BadFunction;
import com.novell.xsl.extensions.JavaConstructor;
import com.novell.xsl.extensions.JavaMethod;
import com.novell.xsl.extensions.exslt.ExsltFunctions;
import com.novell.xsl.extensions.functions.NxslBuiltIns;
import com.novell.xsl.functions.XSLTBuiltIns;
import java.util.ArrayList;
import java.util.List;

/**
 * The function library for the XSLT stylesheet processor.
 * It initially contains all the built in functions for both XPath 1.0
 * and XSLT 1.0, as well as EXSLT functions.  It also allows the ability
 * to call Java methods and constructors.
 *
 * @see com.novell.xml.xpath.FunctionLibrary
 * @see com.novell.xml.xpath.FunctionLibraryImpl
 */
public
class XsltFunctionLibrary extends FunctionLibraryImpl {


	/**
	 * The default constructor creates the function library and initializes
	 * it with all the built in functions.
	 */
    public XsltFunctionLibrary() {
		super();
		// Same registration sequence as the loader constructor below; the two must be kept in
		// step.
		XPathBuiltIns.addBuiltIns( this );
		XSLTBuiltIns.addBuiltIns( this );
		NxslBuiltIns.addBuiltIns( this );
		ExsltFunctions.addFunctions( this );
	}


	/**
	 * A constructor that allows you to provide a class loader.
	 *
	 * @param loader A classloader object.
	 */
    public XsltFunctionLibrary( ClassLoader loader ) {
		super();
		XPathBuiltIns.addBuiltIns( this );
		XSLTBuiltIns.addBuiltIns( this );
		NxslBuiltIns.addBuiltIns( this );
		ExsltFunctions.addFunctions( this );
		// Set after registration, because the loader is only consulted when a Java-namespace
		// function is first resolved.
		this.loader = loader;
	}


	/**
	 * Provide a ClassLoader to be used to load Java classes
	 * or <code>null</code> to use the system default.
	 *
	 * @param loader The ClassLoader to use.
	 */
	public void setClassLoader( ClassLoader loader ) {
		// Affects only names not yet resolved, since functions already added are returned by
		// findFunction without loading the class again.
		this.loader = loader;
	}


	/**
	 * Get a function from the function library that matches
	 * the given ExpandedQName.
	 *
	 * @param eqn the ExpandedQName to look up
	 * @return a Function object, or a BadFunction if a prefixed
	 * 		name cannot be found.
	 * @throws XPathParserException if the name is not prefixed and
	 *		the function cannot be found.
	 *
	 * @see ExpandedQName
	 */
	public Function
	getFunction( ExpandedQName eqn ) throws XPathParserException
	{
		// The order we do things is:
		// * first look for the function in the library.
		// * If found return it, otherwise
		// * if the namespace is the Java namespace do Java
		//   constructor or method resolution.
		// * Otherwise the function is unknown.

		Function func = findFunction( eqn );
		// Built-ins and previously resolved Java functions return here.
		if( func != null ) return func;

		try {
			String namespace = eqn.getNamespaceURI();

			// If the namespace starts with our Java namespace then this is
			// a call on a constructor, or an external Java method.
			if( namespace.startsWith( "http://www.novell.com/nxsl/java/" ) ) {

				// Example: the Java namespace prefix followed by java.util.Date yields the class
				// name java.util.Date.
				String classname = namespace.substring( "http://www.novell.com/nxsl/java/".length(),
										namespace.length() );
				Class cls;
				if( loader == null ) {
					// With no loader set, Class.forName uses the loader that loaded this class.
					cls = Class.forName( classname );
				}
				else {
					cls = loader.loadClass( classname );
				}

				// The local name new means construction; a class with no public constructors
				// leaves func null.
				if( eqn.getLocalPart().equals( "new" ) ) {
					// Look for a constructor.
					java.lang.reflect.Constructor[] cnst = cls.getConstructors();
					if( cnst.length != 0 ) {
						// Interface to a Java constructor.
						func = doConstructors( cnst, eqn, cls );
					}
				}
				else {
					// Look for a matching method.
					java.lang.reflect.Method[] meths = cls.getMethods();
					if( meths.length != 0 ) {
						// Interface to a Java method.
						func = doMethods( meths, eqn, cls );
					}
				}

				// The result is cached through addFunction only on success, so a failed lookup is
				// repeated every time it is asked for.
				if( func != null ) {
					// Add the function to the library so we don't have to
					// search for it again.
					addFunction( func );
					return func;
				}
				else {
					// No functions found, delegate to the base library.
					return super.getFunction( eqn );
				}
			}

			if( eqn.getPrefix() != null && eqn.getPrefix().length() > 0 ) {
				try {
					// The exception is thrown and caught at once only to get its formatted message
					// for the BadFunction, so parsing continues instead of failing.
					throw new XPathParserException( "pe12", eqn.getQName() );
				}
				catch( XPathParserException ex ) {		// name not found
					return new BadFunction( ex.getMessage() );
				}
			}
			else {
				// An unprefixed name cannot be an extension function, so an unknown one fails the
				// parse.
				throw new XPathParserException( "pe12", eqn.getQName() );
			}
		}
		catch( ClassNotFoundException ex ) {
			// A class that cannot be loaded is handled like an unknown prefixed name and yields a
			// BadFunction.
			try {
				throw new XPathParserException( "pe12", eqn.getQName() );
			}
			catch( XPathParserException exx ) {		// name not found
				return new BadFunction( exx.getMessage() );
			}
		}
	}


	/**
	 * All public constructors are passed along, and the signature uses the class itself as the
	 * result type.
	 */
	private Function
	doConstructors( java.lang.reflect.Constructor[] cnst, ExpandedQName eqn, Class cls )
	{
		// Just create a FunctionSignature and build the constructor class
		FunctionSignature fsig = new FunctionSignature( eqn, cls );

		// Interface to a Java constructor.
		return new JavaConstructor( fsig, cnst );
	}


	private Function
	doMethods( java.lang.reflect.Method[] meths, ExpandedQName eqn, Class cls )
	{
		String lname = eqn.getLocalPart();
		List ll = new ArrayList();

		// First lets collect all the methods with the same name in a list.
		for( int i = 0; i < meths.length; i++ ) {
			// Overloads are all kept, so JavaMethod receives every public method with this local
			// name, including the inherited ones returned by getMethods.
			if( lname.equals( meths[i].getName() ) ) {
				ll.add( meths[i] );
			}
		}

		// If we found any then we need to build a Java function
		// interface
		if( ll.size() == 0 ) return null;

		java.lang.reflect.Method methods[] = new java.lang.reflect.Method[ ll.size() ];
		ll.toArray( methods );

		// The return type of the first method is used for the signature.
		Class ret = methods[0].getReturnType();

		// Only the first collected method's return type goes into the signature, even when
		// overloads differ in return type.
		FunctionSignature fsig = new FunctionSignature( eqn, ret );

		// Interface to a Java method.
		return new JavaMethod( fsig, methods, cls );
	}


	/**
	 * Null means the system default, as setClassLoader describes; it is protected so subclasses
	 * can read or replace it.
	 */
	protected ClassLoader loader = null;
}
