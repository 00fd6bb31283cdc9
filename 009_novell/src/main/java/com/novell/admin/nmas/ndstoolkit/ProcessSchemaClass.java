package com.novell.admin.nmas.ndstoolkit;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSClassFlags;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.emframe.dev.D;

import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses OBJECT-CLASS entries of a text schema file line by line and writes the result into an
 * NDSSchemaDefinition; all members are static.
 */
public class ProcessSchemaClass {
	
	private ProcessSchemaClass() {
	}

	/**
	 * This procedure assumes that when it is called the current token 
	 * begins a class definition.  It builds an internal representation
	 * of the class.  The internal representation gets used to extend
	 * the NDS schema.
	 */
	public static BufferedReader process( NDSSchemaDefinition schemaDef, BufferedReader reader,
			String firstLine ) {

		// Extract the class tag
		String cl = new String(firstLine);
		
		// The class name is taken from between the first and last double quote on the line, so a
		// line without two quotes throws StringIndexOutOfBoundsException here.
		int pos = cl.indexOf('"');
		cl = cl.substring( pos+1, cl.lastIndexOf('"'));
		
		// If the class is already defined
		BufferedReader rvReader;
		// A class the schema already knows is only modified, never recreated; otherwise a new
		// definition is built from the lines that follow.
		if ( schemaDef.isClassDefined(cl)) {
			rvReader = modifyClass( schemaDef, cl, reader, firstLine );
		} else {
			rvReader = createClass( schemaDef, cl, reader, firstLine );
		}
		
		return rvReader;
	}

	/**
	 * Returns the same reader positioned on the ASN1ObjID line, or null if reading failed, which
	 * makes the caller's next readLine throw NullPointerException.
	 */
	private static BufferedReader createClass( NDSSchemaDefinition schemaDef,
			String cl, BufferedReader reader, String line) {

		BufferedReader rvReader = null;
		try {
			List flags = new ArrayList(0);
			List subClassesOf = new ArrayList(0);
			List containedBy = new ArrayList(0);
			List namedBy = new ArrayList(0);
			List mustContain = new ArrayList(0);
			List mayContain = new ArrayList(0);
			
			// Start processing for real
			String textAfterTag = readAndProcess( line, reader, 
					flags, subClassesOf, containedBy, namedBy,
					mustContain, mayContain );
			
			// Extract flags 
			int iFlags = ((Integer) flags.get(0)).intValue();
			
			// Extract the object identifier between the braces
			String identStr = textAfterTag.substring( 
									textAfterTag.indexOf('{')+1, 
									textAfterTag.indexOf('}'));
			
			// Replace the spaces by '.'
			identStr = identStr.replace(' ', '.');
				
			// Convert the identifier to a byte array
			ASNOne oid = new ASNOne( identStr );
			// The spaces between the braces became dots, so "{ 2 16 840 }" is read as "2.16.840"
			// before encoding.
			byte[] asn1Data = oid.getAsn1();
			
			NDSClassDefinition classDef;
			try {
				classDef = new NDSClassDefinition( cl, new NDSClassFlags( iFlags ),
						convertListToStringArray( containedBy ), convertListToStringArray( subClassesOf ),
						convertListToADArray( schemaDef, mustContain ),convertListToADArray( schemaDef, namedBy ),
						convertListToADArray( schemaDef, mayContain ), asn1Data );
				
				// Schema errors are logged and swallowed, so the caller cannot tell that this
				// class was not added.
				schemaDef.putClassDefinition(classDef);
				
			} catch (SPIException spie) {
				D.log( spie );
			} catch (PropertyVetoException pve) {
				D.log( pve );
			} catch (NamespaceException ne) {
				D.log( ne );
			}
			
			// Return the reader so we can keep processing it where we left off
			rvReader = reader;
			
		} catch (IOException ioe) {
			D.log( ioe );
		}
		
		return rvReader;
	}

	/**
	 * Fills the caller's lists from the tag lines up to the first line holding "ASN1ObjID" and
	 * returns that line. Tags are matched by substring in the order tested, so a line holding both
	 * "Flags" and "MayContain" counts as Flags. The combined flag value is appended to flags as
	 * one Integer, even when it is 0.
	 */
	private static String readAndProcess( String firstLineText, BufferedReader reader,
			List flags, List subclassesOf, List containedBy, List namedBy, 
			List mustContain, List mayContain) throws IOException {

		// Keep track of the flags
		int flag = 0;
		
		String currentLine = new String( firstLineText );
		
		// Read till we find tag ... ASN1ObjID ...
		while ( -1 == currentLine.indexOf("ASN1ObjID")) {
			// Process the Operation tag
			if ( -1 != currentLine.indexOf("Operation")) {
				
				// The operation is inferred from the presence of this class
				// definition--do nothing and accept it as an ADD operation.
				// Skip this line and go on to the next.
				currentLine = reader.readLine();
				
			} else if ( -1 != currentLine.indexOf("Flags")) {
				
				// A class may carry several Flags lines; their bits are ORed together.
				flag = flag | processFlags(currentLine, reader);
				currentLine = reader.readLine();
			
			} else if ( -1 != currentLine.indexOf("SubClassOf")) {
				currentLine = processList( currentLine, reader, subclassesOf );
			
			} else if ( -1 != currentLine.indexOf("ContainedBy")) {
				currentLine = processList( currentLine, reader, containedBy );
			
			} else if ( -1 != currentLine.indexOf("NamedBy")) {
				currentLine = processList( currentLine, reader, namedBy );
			
			} else if ( -1 != currentLine.indexOf("MustContain")) {
				currentLine = processList( currentLine, reader, mustContain );
			
			} else if ( -1 != currentLine.indexOf("MayContain")) {
				currentLine = processList( currentLine, reader, mayContain );
			
			// We don't process anything on this line
			} else {
				// Loop around again and blow off lines we don't care about
				currentLine = reader.readLine();
			}
		}
		
		// Add the flags in
		flags.add( new Integer( flag ));
		
		// Reaching end of input before ASN1ObjID makes currentLine null and the loop test throws
		// NullPointerException.
		return currentLine;
	}

	private static String[] convertListToStringArray(List list) {
		
		// Create a string array with the same number of elements
		String[] returnArray = new String[list.size()];
		
		// Copy the elements from the list to the array
		for (int i = 0; i < list.size(); i++) {
			returnArray[i] = (String) list.get(i);
		}
		
		return returnArray;
	}

	private static AttributeDefinition[] convertListToADArray( NDSSchemaDefinition schemaDef,
			List list) throws NamespaceException {
		
		AttributeDefinition[] returnArray = new AttributeDefinition[list.size()];
		
		// Copy the elements from the list to the array converting the attr names to attr defs
		for (int i = 0; i < list.size(); i++) {
			
			String attrName = (String) list.get(i);
			// Each name must already be defined in the schema, so attributes must appear in the
			// file before the classes that use them.
			returnArray[i] = schemaDef.getAttributeDefinition(attrName);
		}
		
		return returnArray;
	}

	/**
	 * Reads from the Flags line up to and including the line with '}', ORing in the value of every
	 * flag name found anywhere on those lines.
	 */
	private static int processFlags(String firstLineText, BufferedReader reader) throws IOException{
		
		String currentLine = firstLineText;
		boolean finished = false;
		int flags = 0;
		
		// Parse this line
		while ( ! finished ) {
			
			for ( int i = 0; i < NdsConstants.flagStrings.length; i++) {
				
				// If the string for flag i is in this line
				if ( -1 != currentLine.indexOf((String) NdsConstants.flagStrings[i][0])) {
					// Mask it into flags
					flags = flags | ((Integer) NdsConstants.flagStrings[i][1]).intValue();
				}
			}
			
			// Is this the last line for the Flags tag?
			finished = isLineDone(currentLine);
			
			// Get the next line
			if ( ! finished ) {
				currentLine = reader.readLine();
			}
		}
		// All done
		return flags;
	}

	/**
	 * Whether this line contains the closing brace
	 */
	private static boolean isLineDone(String aLine) {
		return ( -1 != aLine.indexOf('}'));
	}

	/**
	 * Collects every quoted string on the lines up to and including the one with '}'. Quotes are
	 * paired in order, so an odd count leaves an unmatched quote and substring receives -1.
	 * Returns the line after the closing one, already consumed from the reader.
	 */
	private static String processList( String firstLineText, BufferedReader reader,
			List list ) throws IOException {

		String currentLine = new String( firstLineText );
		boolean finished = false;
		
		while ( ! finished ) {
			int firstQuote = 0;
			int secondQuote = 0;
			
			firstQuote = findToken( currentLine, secondQuote );

			while (-1 != firstQuote ){
				
				// the token is just inside the quote
				firstQuote++;
				
				// Find the beginning, or addr, of the second token
				secondQuote = findToken( currentLine, firstQuote );

				// put the string with the first token, leading up to but not including the second token, into the list
				String token = currentLine.substring( firstQuote, secondQuote );
				list.add( token );

				// post-set the second token location so that the second token gets consumed
				secondQuote++;
				
				// repeat the loop with the second token
				firstQuote = findToken( currentLine, secondQuote );
			}
			
			// Is this the last line for the list?
			finished = isLineDone( currentLine );
			
			// Get the next line
			currentLine = reader.readLine();
		}
		
		return currentLine;
	}

	/**
	 * Find next instance of '"'
	 */
	private static int findToken( String aLine, int position) {
		return aLine.indexOf('\"', position );
	}

	/**
	 * Sift through data looking for tags in the class definition
	 */
	private static BufferedReader modifyClass( NDSSchemaDefinition schemaDef,
			String cl, BufferedReader reader, String firstLineText) {

		try {
 			String currentLine = new String( firstLineText );
			
 			currentLine = skipToTag( currentLine, reader, "Operation");
 			if ( -1 != currentLine.indexOf("MODIFY")) {
 				
 				// We're only interested in modifying the optional
 				// attributes on this class
 				currentLine = skipToTag( currentLine, reader, "MayContain" );
 				
 				// process the list of optional attributes
 				processOptional( schemaDef, cl, reader, currentLine );
 			}
		} catch ( IOException ioe ) {
			D.log( ioe );
		}
		
		return reader;
	}

	/**
	 * Returns the first line, starting with the given one, that contains tagStr; end of input
	 * gives a NullPointerException.
	 */
	private static String skipToTag( String firstLineText, BufferedReader reader,
			String tagStr) throws IOException {
		
		String currentLine = new String( firstLineText );
		while ( -1 == currentLine.indexOf(tagStr)) {
			currentLine = reader.readLine();
		}
			
		return currentLine;
	}

	/**
	 * Names not defined in the schema are dropped without notice, so only known attributes are
	 * added as optional.
	 */
	private static void processOptional( NDSSchemaDefinition schemaDef,
			String cl, BufferedReader reader, String firstLineText)
			throws IOException {

		String currentLine = new String( firstLineText );
		List optionalAttributes = new ArrayList(0);
		boolean finished = false;
		
		try {
			while ( ! finished ) {
				int firstQuote = 0;
				int secondQuote = 0;
				
				firstQuote = findToken( currentLine, secondQuote );
	
				while (-1 != firstQuote ){
					
					// the token is just inside the quote
					firstQuote++;
					
					// Find the beginning, or addr, of the second token
					secondQuote = findToken( currentLine, firstQuote );
	
					// put the string with the first token, leading up to but not including the second token, into the list
					String token = currentLine.substring( firstQuote, secondQuote );
					
					// We have the attribute name, so get the definition from the schema
					if ( schemaDef.isAttributeDefined(token) ) {
						optionalAttributes.add( schemaDef.getAttributeDefinition( token ));
					}
	
					// post-set the second token location so that the second token gets consumed
					secondQuote++;
					
					// repeat the loop with the second token
					firstQuote = findToken( currentLine, secondQuote );
				}
				
				// Is this the last line for the list?
				finished = isLineDone( currentLine );
				
				// Get the next line
				currentLine = reader.readLine();
			}
			
			// call the private method to modify the class to add the new optional attributes
			modifyTheClass( schemaDef, cl, optionalAttributes );

		} catch (NamespaceException ne) {
			D.log( ne );
		}
	}

	/**
	 * Merges the new optional attributes with the existing ones, without duplicates, and replaces
	 * the class definition, keeping all of its other properties.
	 */
	private static void modifyTheClass( NDSSchemaDefinition schemaDef,
			String cl, List optionalAttributes) {
		
		try {
			// Get the existing class definition into a local variable, cast it to an nds def class
			NDSClassDefinition classDef = (NDSClassDefinition) schemaDef.getRawClassDefinition( cl );
			
			// Get its optional attributes
			AttributeDefinition[] optAttrs = classDef.getOptionalAttributes();
			
			// Copy its optional attributes into the list
			for ( int i = 0; i < optAttrs.length; i++) {
				// contains() relies on the attribute definitions' equals, so duplicates are
				// removed only as far as equals recognises them.
				if ( ! optionalAttributes.contains( optAttrs[i] )) {
					optionalAttributes.add( optAttrs[i] );
				}
			}

			// Copy the list into an array 
			NDSAttributeDefinition[] finalOpts = new NDSAttributeDefinition[optionalAttributes.size()];
			for (int j = 0; j < finalOpts.length; j++ ) {
				// Every entry must be an NDSAttributeDefinition or the cast fails.
				finalOpts[j] = (NDSAttributeDefinition) optionalAttributes.get(j);
			}
			
			// reset the optionalAttributes
			NDSClassDefinition newClassDef = new NDSClassDefinition( classDef.getName(),
										classDef.getClassFlags(),
										classDef.getContainmentClasses(),
										classDef.getSuperClasses(),
										classDef.getMandatoryAttributes(),
										classDef.getNamingAttributes(),
										finalOpts,
										classDef.getASN1Data() );
			
			// replace the class def in the schema
			schemaDef.putClassDefinition( newClassDef );
		} catch (SPIException spie) {
			D.log( spie );
		} catch (PropertyVetoException pve) {
			D.log( pve );
		} catch (NamespaceException ne) {
			D.log( ne );
	}
	}
}
