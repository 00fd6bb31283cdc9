package com.novell.admin.nmas.ndstoolkit;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSAttributeFlags;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.emframe.dev.D;

import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.IOException;

public class ProcessSchemaAttribute {

	private ProcessSchemaAttribute() {}

	/**
	 * Reads an attribute definition and adds it to the schema if not yet defined.
	 * @return returns the BufferedReader where to continue reading from
	 */
	public static BufferedReader process( NDSSchemaDefinition schemaDef, 
			BufferedReader br, String firstLine /*first line passed in*/ )
	{
		String line;
		int index;

		BufferedReader retBR = null;
		line = firstLine;
		// The attribute name is the text between the first and last double quote of the first
		// line; a line without quotes throws StringIndexOutOfBoundsException.
		String name = line.substring( ( line.indexOf( '\"' ) + 1 ),
				line.lastIndexOf( '\"' ) );
		
		try {
			// if attribute already found
			if( schemaDef.isAttributeDefined( name ) ) {
				// we are done
				retBR = br;
			}
			else {
				// we have yet to process the attribute
				// read the next line
				index = br.readLine().indexOf( '{' );
				// if we have the '{' char
				if( -1 != index ) {
					line = br.readLine();
					// if we'r found the operation and it is of type "ADD"
					if( ( -1 != line.indexOf( "Operation" ) )
							&& ( -1 != line.indexOf( "ADD" ) ) ) {
						// now is the syntax id
						line = br.readLine();
						// if we can find the SyntaxID
						if( -1 != line.indexOf( "SyntaxID" ) ) {
							// we have to parse this syntax id and map it to
							// the correct value by iterating through our tokens
							NDSSyntax syntax = NDSSyntax.SYN_UNKNOWN;
							// Substring matching takes the longest matching name, so a name
							// contained in a longer one does not decide the syntax; no match
							// leaves SYN_UNKNOWN.
							int bestLen = -1;
							for( int i = 0; i < NdsConstants.sntxStrings.length; i++ ) {
								String sntxName = (String) NdsConstants.sntxStrings[i][0];
								if( -1 != line.indexOf( sntxName )
										&& sntxName.length() > bestLen ) {
									syntax = (NDSSyntax) (NdsConstants.sntxStrings[i][1]);
									bestLen = sntxName.length();
								}
							}
							// read again to get the flags
							int flags = 0;
							boolean bFound = false;
							line = br.readLine();
							// if the next line is for flags we have to iterate
							// through our string and create an unsigned integer
							if( -1 != line.indexOf( "Flags" ) ) {
								// Flags may span several lines; OR-ing continues until a line
								// contains '}', and the following line is then read for ASN1ObjID.
								while( !bFound ) {
									// iterate through these
									for( int i = 0; i < NdsConstants.flagStrings.length; i++ ) {
										if( -1 != line
												.indexOf( (String) NdsConstants.flagStrings[i][0] ) ) {
											flags |= ( (Integer) (NdsConstants.flagStrings[i][1]) )
													.intValue();
										}
									}
									// check to see if we have a close brace
									if( -1 != line.indexOf( '}' ) ) {
										bFound = true;
									}
									// read the next line
									line = br.readLine();
								}
							}
							byte ASN1ID[] = null;
							if( -1 != line.indexOf( "ASN1ObjID" ) ) {
								// strip out the actual value from this token
								int sIndex = line.indexOf( '{' );
								int eIndex = line.indexOf( '}' );
								// Turns "{ 2 16 840 }" style content into a dotted string for
								// ASNOne; spaces next to the braces give empty tokens that
								// StringTokenizer skips.
								line = line.substring( ( sIndex + 1 ), eIndex )
										.replace( ' ', '.' );
								// we need to get the decimal string and convert
								// that into ASN
								ASNOne asn = new ASNOne( line );
								// add the ASN1ID to the list
								ASN1ID = asn.getAsn1();
							}

							// ASN1ID is null when the ObjID line is missing or fails to encode.
							schemaDef.putAttributeDefinition( new NDSAttributeDefinition( name,
									syntax, new NDSAttributeFlags( flags ), 0L, 0L, ASN1ID ) );
						}
						// we are done return a pointer to ourself
						retBR = br;
					}
				}
			}
		}
		catch( SPIException e ) {
			D.log( e );
		}
		catch( NamespaceException e ) {
			D.log( e );
		}
		catch( PropertyVetoException e ) {
			D.log( e );
		}
		catch( IOException e ) {
			D.log( e );
		}

		// Null signals that the definition was not added as an ADD or an error was logged; the
		// caller gets the same reader otherwise.
		return retBR;
	}

}
