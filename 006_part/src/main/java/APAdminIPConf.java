import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class APAdminIPConf {
	  RandomAccessFile rafHttpdConf = null;
	  Vector vecHttpdConf = new Vector();
	  boolean httpdDirty = false;
	  RandomAccessFile rafXmlConf = null;
	  Document docXmlConf = null;
	  Vector vecXmlConf = new Vector();
	  boolean xmlDirty = false;
	  
	  Node myApplNode = null;
	  int currentIpAddr = 0;
	  
	  String strMyName = new String("ApacheAdmin");
	  String strApplNode = new String("ApplicationIPConfig");
	  String strNameNode = new String("Name");
	  String strIPAddrInfo = new String("IPaddressInfo");
	  String strIPAddr = new String("IPaddress");
	  String strPortnum = new String("Portnum");
	  String strContextInfo = new String("ContextInformation");
	  
	  public boolean debug = false;
	/**
	 * @throws 	FileNotFoundException -- throws this if it can't open either the AppConf.xml
	 * 			or Apache Admin Config file
	 */
	public APAdminIPConf(String strHttpdConf, String strXmlConf) throws FileNotFoundException {
		// XML file reader
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace awareness and no validation; the features below keep the parser from loading
		// external entities or DTDs while the file is read.
		dbf.setNamespaceAware(true);
		dbf.setValidating(false);
		
		try {
			// first load the files
			rafHttpdConf = new RandomAccessFile( strHttpdConf, "rw");
			rafXmlConf = new RandomAccessFile( strXmlConf, "rw");
			
			// do not resolve external entities or DTDs
			dbf.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			dbf.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			dbf.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
			dbf.setExpandEntityReferences( false );
			
			// next load the AppConf.xml into a data structure
			File appConf = new File( strXmlConf );
			// Parsing the path again through File gives the DOM a separate read of the file opened
			// above for writing on close.
			docXmlConf = dbf.newDocumentBuilder().parse( appConf );
			Element rootNode = docXmlConf.getDocumentElement();
			NodeList applList = rootNode.getElementsByTagName( strApplNode );
			
			// find the node that is ours
			for( int i = 0; i < applList.getLength() ; i++ ) {
				Node tempNode = applList.item( i );
				
				// if the node has Name info, get it
				Node nameNode = ((Element) tempNode).getElementsByTagName( strNameNode ).item(0);
				if( nameNode.hasChildNodes() ) {
					String strName = nameNode.getFirstChild().getNodeValue();
					// is this node ours?
					if( strName.equals( strMyName ) ) {
						myApplNode = tempNode;
						if( debug) System.out.println( myApplNode.getNodeName() + ":" +
								nameNode.getNodeName() + "=" + strName );
						break;
					}
				}
			}
		} catch( IllegalArgumentException ex ) {
			if( debug ) ex.printStackTrace();
		} catch( SecurityException ex ) {
			if( debug ) ex.printStackTrace();
		} catch (SAXException e) {
			// Unwrap this because the real root cause is buried one level
			// deeper, and it's probably more useful.
			Exception e2 = e;
			if (e.getException() != null)
				e2 = e.getException();
			if( debug ) e2.printStackTrace();
		} catch (ParserConfigurationException e) {
			if( debug ) e.printStackTrace();
		} catch( FileNotFoundException e ) {
			throw e;
		} catch( IOException e ) {
			if( debug ) e.printStackTrace();
		}

	}
	/**
	 * readLine reads bytes as Latin-1 characters and drops the terminator, so each vector entry is
	 * one line without its end-of-line.
	 */
	private int loadFile( RandomAccessFile raf, Vector vec ) throws IOException {
		String line = null;
		
		if( raf == null ) {
			throw new IOException( "Input file not initialized" );
		}
		
		// clear the vector and load it with the file contents
		vec.clear();
		while( ( line = raf.readLine() ) != null )
			vec.add( line );
		return vec.size();
	}
	private int writeVectorToFile( Vector vec, RandomAccessFile raf ) throws IOException {
		int i = 0;
		byte[] cr_lf = { 13, 10 };
		
		if( raf == null ) {
			throw new IOException( "Output file not initialized" );
		}
		
		// The file is truncated before rewriting; close() calls this only when the matching dirty
		// flag is set.
		raf.setLength( 0 );
		while( i < vec.size() ) {
			raf.write( ( (String) vec.get( i++ ) ).getBytes() );
			// Every line, including the last, ends in CR LF regardless of the terminators the file
			// had before.
			raf.write( cr_lf );	// the RandomAccessFile classes readLine strips
								// the line terminator, so write \r\n back out
		}
		return i;
	}
	public void setXmlConf(String strXmlConf) throws IOException {
		// XML file reader
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		dbf.setValidating(false);
		
		try {
			// first load the file
			rafXmlConf = new RandomAccessFile( strXmlConf, "rw");
			
			// do not resolve external entities or DTDs
			dbf.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			dbf.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			dbf.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
			dbf.setExpandEntityReferences( false );
			
			// next load the AppConf.xml into a data structure
			File appConf = new File( strXmlConf );
			docXmlConf = dbf.newDocumentBuilder().parse( appConf );
			Element rootNode = docXmlConf.getDocumentElement();
			NodeList applList = rootNode.getElementsByTagName( strApplNode );
			
			// find the node that is ours
			for( int i = 0; i < applList.getLength() ; i++ ) {
				Node tempNode = applList.item( i );
				
				// if the node has Name info, get it
				Node nameNode = ((Element) tempNode).getElementsByTagName( strNameNode ).item(0);
				if( nameNode.hasChildNodes() ) {
					String strName = nameNode.getFirstChild().getNodeValue();
					// is this node ours?
					if( strName.equals( strMyName ) ) {
						myApplNode = tempNode;
						if( debug) System.out.println( myApplNode.getNodeName() + ":" +
								nameNode.getNodeName() + "=" + strName );
						break;
					}
				}
			}
		} catch (SAXException e) {
			// Unwrap this because the real root cause is buried one level
			// deeper, and it's probably more useful.
			Exception e2 = e;
			if (e.getException() != null)
				e2 = e.getException();
			if( debug ) e2.printStackTrace();
		} catch (ParserConfigurationException e) {
			if( debug ) e.printStackTrace();
		}
	}
	public void setHttpdConf(String strHttpdConf) throws IOException {
		try {
			// first load the files
			rafHttpdConf = new RandomAccessFile( strHttpdConf, "rw");
		} catch( IllegalArgumentException ex ) {
			if( debug ) ex.printStackTrace();
		} catch( SecurityException ex ) {
			if( debug ) ex.printStackTrace();
		} catch( FileNotFoundException ex ) {
			if( debug ) ex.printStackTrace();
		}
	}
	
	/**
	 * reads an Apache Admin httpd.conf file to find out what the IP addresses and
	 * ports available in the file are. This builds a new ApplicationIPConfig document.
	 * @throws IOException
	 */
	public void updateXmlFromConf() throws IOException {
		String line = null;
		int i;
		
		// first, read in the httpd.conf
		loadFile( rafHttpdConf, vecHttpdConf );
		
		// now blow away anything we have in the XML file
		vecXmlConf.clear();
		// Marks the XML for rewrite on close; the parsed DOM is not updated, only this line list.
		xmlDirty = true;
		
		// The document is rebuilt as text rather than through the DOM, so values are inserted
		// without XML escaping.
		vecXmlConf.add( "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>" );
		vecXmlConf.add( "<SystemIPPortConfig>" );
		vecXmlConf.add( "  <ApplicationIPConfig>" );
		vecXmlConf.add( "    <AppInfo>" );
		vecXmlConf.add( "      <Name>ApacheAdmin</Name>" );
		vecXmlConf.add( "      <Description> Apache Administration Web Server</Description>" );
		vecXmlConf.add( "    </AppInfo>" );
		
		// now go through the httpd.conf file and snag all the IP address
		// info
		i = 0;
		// Each Listen/SecureListen line becomes one IPaddressInfo block, in file order;
		// updateConfFromXml relies on this same order to pair blocks back to lines.
		while( i < vecHttpdConf.size() ) {
			// get the line
			line = ((String) vecHttpdConf.get(i++)).trim().toLowerCase();
			
			// is this a 'Listen...' or 'SecureListen...' line?
			if( ( line.matches( "listen\\s.*" ) ) ||
				( line.matches( "securelisten\\s.*" ) ) ) {
				// grab everything after the keyword, trim off any spaces
				// that may be around it, then look for a colon. If we find it
				// then this is of the form IP:port
				String strListen = line.substring( line.indexOf("listen") + 6 ).trim();
				// if we have trailing commands, ignore them
				int iSpace = strListen.indexOf( " " );
				
				int iDot = strListen.indexOf( "." ); // IPV4 has dots
				boolean isIPV4 = iDot > 0; // if we've found a dot, then we'll treat as IPV4
				boolean isDNS = false;
				boolean isIPV6 = false;
				
				String strPort = null;
				
				// if there are trailing arguments, only use up to the first one
				if( iSpace > 0 )
					strListen = strListen.substring( 0, iSpace );
				
				// for an IPv6, the last colon characters will have two colons in
				// a row after the IP address. We handle that before moving on
				int iLastColon = strListen.lastIndexOf( ":" );
				// A "::" right before the last colon means the final colon belongs to the IPv6
				// address itself, not a port separator, so no port is split off. For "[::]:8080"
				// the char before the last colon is ']', so the port 8080 is still split off.
				if( iLastColon > 0 && strListen.charAt( iLastColon-1 ) == ':' ) {
					iLastColon = -1;
					isIPV6 = true;
					isIPV4 = true;
					iDot = strListen.indexOf(":");
				}
				if( !isIPV4 ) {
					// if there's no dot and there is a colon, treat as IPV6
					iDot = strListen.indexOf( ":" );
					
					// A colon that is not also the last colon means more than one colon, so the
					// value is taken as IPv6; a single colon with no dot, such as "host:80", falls
					// through with iDot = -1.
					if( iDot > 0 && iDot != iLastColon ) {
						isIPV4 = true;
						isIPV6 = true;
					} else {
						// if not, it's still probably an IPV4
						// even though we're not sure
						iDot = -1;
					}
				}
				
				if( !isIPV4 ) {
					// it's a port only
					strPort = strListen.trim();
					strListen = new String( "0.0.0.0" );
				} else {
					/* handle IPV4 and IPV6 formatted addresses if there's a
					 * port number at the end of the address
					 */
					if( iLastColon > 0 ) {
						strPort = strListen.substring( iLastColon + 1 );
						strListen = strListen.substring( 0, iLastColon );
					}
					
					// if the first part of the address isn't a number, treat it as a DNS name
					String strNumEa = strListen.substring( 0, iDot );
					try {
						Integer.valueOf( strNumEa ).intValue();
					} catch( NumberFormatException e ) {
						isDNS = true;
					}
				}
				
				// open port 80 if there is not explicit port given
				if( strPort == null ) {
					if( line.startsWith( "listen" )) { // for HTTP, port 80
						strPort = "80";
					} else { // 'SecureListen' specifies HTTPS, use port 443
						strPort = "443";
					}
				}
				
				// now we have the IP address and the port. See if we can find a
				// 'ServerName' line in the VirtualHost block that gives us more info
				// or that specifies a port
				String strContextInformation = findAdditionalTags( strListen, strPort );

				vecXmlConf.add( "    <IPaddressInfo>");
				if( strContextInformation != null && strContextInformation.length() > 0 )
					vecXmlConf.add( "      <ContextInformation>" + strContextInformation +
							"</ContextInformation>" );
				
				if( isDNS ) {
					vecXmlConf.add( "      <AddressType>DNS</AddressType>" );
				} else if( isIPV6 ) {
					vecXmlConf.add( "      <AddressType>IPV6</AddressType>" );
				} else {
					vecXmlConf.add( "      <AddressType>IPV4</AddressType>" );
				}
				vecXmlConf.add( "      <AddressCategory>1</AddressCategory>" );
				vecXmlConf.add( "      <IPaddress>" + strListen + "</IPaddress>" );
				vecXmlConf.add( "      <Protocol>TCP</Protocol>" );
				vecXmlConf.add( "      <Portnum>" + strPort + "</Portnum>" );
				vecXmlConf.add( "    </IPaddressInfo>" );
				vecXmlConf.add( "" );
			}
		}
		vecXmlConf.add( "    <Handler>SYS:/system/ipconf/apacheadmin/appconf.xml</Handler>" );
		vecXmlConf.add( "    <CfgStatus>0</CfgStatus>" );
		vecXmlConf.add( "  </ApplicationIPConfig>" );
		vecXmlConf.add( "</SystemIPPortConfig>" );
	}
	/**
	 * scans the httpd.conf file looking for the addr and port set in <VirtualHost>
	 * grab the line numbers of all the ServerName's associated with the <VirtualHost> entry
	 * @param strAddr		the IP address or DNS
	 * @param strPort		the port number in textual form
	 * @return the ContextInformation string of [AP]line; entries
	 */
	public String findAdditionalTags( String strAddr, String strPort ) {
		// Output is a run of entries like "AP12;A14;P20;": the letters say whether the address,
		// the port or both appear on that zero-based line.
		String strBuffers = new String();
		String line;
		
		String strAddrPort = new String( strAddr + ":" + strPort );
		String strPortOnly = new String( ":" + strPort );
		
		int i = 0;
		String strBuffer = new String();
		while( i < vecHttpdConf.size() ) {
			boolean isVHost = false;

			// get the line
			line = ((String) vecHttpdConf.get(i++)).trim().toLowerCase();
			
			// does the line specify a virtualhost?
			isVHost = line.startsWith( "<virtualhost" );

			if( isVHost ) {
				// VirtualHost looks like: <VirtualHost IP[:port]>
				// DNS_name may be in <name1> <name2> <name3> ... 0 -> N full names
				
				// if we find a colon, assume it's addr:port
				// if we don't, assume it's just the address
				boolean hasColon = line.indexOf(':') > 0;
				
				strBuffer = new String();
				if( hasColon ) {
					// indexOf > 0 rather than >= 0 is enough because the match can never start at
					// index 0 of a line beginning with "<virtualhost".
					if( line.indexOf( strAddrPort ) > 0 ) { // if we found IP:Port
						int iClose = line.indexOf( strAddrPort ) + strAddrPort.length();
						// charAt past the end of the line would throw, but lines that reach here
						// contain the match before a closing '>' or further text.
						if( line.charAt( iClose ) == '>' || line.charAt( iClose ) == ' ' ) {
						// make sure that it's addr:port and not addr:port1
						strBuffer += "AP";
						}
					} else if( line.indexOf( strPortOnly ) > 0 ) { // if we found :Port
						int iClose = line.indexOf( strPortOnly ) + strPortOnly.length();
						if( line.charAt( iClose ) == '>' || line.charAt( iClose ) == ' ') {
							// make sure that it's ':port' and not ':port1'
							strBuffer += "P";
						}
					} // else we found the :, but not port number we were looking for
				} else { // no colon, look for the address itself
					if( line.indexOf( strAddr ) > 0 ) {
						strBuffer += "A";
				    } // else we didn't find the address we were looking for
				}
				// added a match, now insert the line number
				if( strBuffer.length() > 0 )
					strBuffer += Integer.toString( i - 1) + ";";
				
				// now that we have decided whether this VHOST construct is of interest to
				// us, we're going to walk the rest of the VirtualHost construct looking
				// for all the ServerName fields
				
				while( i < vecHttpdConf.size() && isVHost ) {
					// get the next line
					line = ((String) vecHttpdConf.get(i++)).trim().toLowerCase();

			
					// while we're still inside the VirtualHost
					if( line.startsWith( "</virtualhost" ) )
						// break out if what we find is </VirtualHost>
						isVHost = false;
					
					// is this a ServerName line?
					if( line.startsWith( "servername") &&
							strBuffer.length() > 0 ) { // and if so did we find something in which
														// we're interested
						
						// if the ServerName line has our IP address or
						// DNS name, then write its line number
						if( line.indexOf( strAddr ) > 0 ) {
							strBuffer += "A" + Integer.toString( i - 1) + ";";
						}
					}
				}
				if( strBuffer.length() > 0)
					strBuffers += strBuffer;
			}
			// ServerName lines outside any VirtualHost that mention the address are recorded too,
			// as address-only entries; the debug line prints the last block's buffer, not this
			// entry.
			if( line.startsWith( "servername") &&
					( line.indexOf( strAddr ) > 0 ) ){ // if we found the IP address that we're
														// looking for write the line number into
														// the ContextInfo
				strBuffers += "A" + Integer.toString( i - 1) + ";";
				if( debug ) System.out.println( "Adding " + strBuffer + ( i - 1 ) + "; to ContextInfo" );
			}
		}
		return strBuffers;
	}
	/**
	 * updateConfFromXml
	 * 
	 * we need to scan the physical httpd.conf file and, using the information in the
	 * hierarchical data structure loaded from AppConf.xml, update the httpd.conf file
	 * sufficiently for it to be happy when restarted
	 * 
	 * @throws IOException
	 */
	public void updateConfFromXml() throws IOException  {
		String line = null;
		int i, j;
		
		// first, read in the httpd.conf
		loadFile( rafHttpdConf, vecHttpdConf );

		// now go through the httpd.conf file and snag all the IP address
		// info
		for( i = 0 ; i  < vecHttpdConf.size() ; i++ ) {
			// get the line
			line = ((String) vecHttpdConf.get(i)).trim().toLowerCase();
			
			// is this a 'Listen...' or 'SecureListen...' line?
			boolean isListenConf = line.matches( "listen\\s.*" ) ||
						line.matches(  "securelisten\\s.*" );
			if( isListenConf ) {
				// grab everything after the keyword, trim off any spaces
				// that may be around it, then look for a colon. If we find it
				// then this is of the form IP:port
				String strListen = line.substring( line.indexOf("listen") + 6 ).trim();
				int iColon = strListen.indexOf( ":" );
				int iSpace = strListen.indexOf( " " );
				int iDot = strListen.indexOf( "." );
				boolean isIPV4 = ( iDot >= 0 );
				String strPort = null;
				
				// if we have trailing commands, ignore them
				if( iSpace > 0 )
					strListen = strListen.substring( 0, iSpace );
				
				// split at the last colon as updateXmlFromConf does; "::" before it means no port
				iColon = strListen.lastIndexOf( ":" );
				if( iColon > 0 && strListen.charAt( iColon-1 ) == ':' ) {
					iColon = -1;
					isIPV4 = true;
				} else if( !isIPV4 && strListen.indexOf( ":" ) > 0 && strListen.indexOf( ":" ) != iColon ) {
					isIPV4 = true; // more than one colon, so IPv6
				}
				
				// A value with no dot and no IPv6 colons is treated as a bare port, so host:port
				// forms without a dot end up with the whole text as the port.
				if( !isIPV4 ) { // no dot, so the value is a port only
					strPort = strListen.trim();
					strListen = new String( "0.0.0.0" );
				}
				
				if( strPort == null ) {
					if( iColon > 0 ) {
						strPort = strListen.substring( iColon + 1 );
						strListen = strListen.substring( 0, iColon );
					}
				}
				// open port 80 if there is not explicit port given
				if( strPort == null ) {
					if( line.startsWith( "listen" )) { // for HTTP, port 80
						strPort = "80";
					} else { // 'SecureListen' specifies HTTPS, use port 443
						strPort = "443";
					}
				}
				
				// now we have the IP address and the port, find that entry in the XML file
				Node tempNode = findInfo( strListen, strPort );
				if( tempNode != null ) {
					String strNewAddressFromNode = getNewAddrFromNode( tempNode );
					String strNewPortFromNode = getNewPortFromNode( tempNode );
					String strContextInfoFromNode = getContextInfoFromNode( tempNode );
					
					if( debug) System.out.println( "Found address " + strNewAddressFromNode + " and port " +
							strNewPortFromNode + " and contextInfo " + strContextInfoFromNode );
					
					/* let's update the line where the port numbers were found */
					if( !strListen.equals( strNewAddressFromNode ) ) {
						// get the old line
						String oldLine = (String) vecHttpdConf.get(i);
						// remove that one
						vecHttpdConf.removeElementAt(i);
						int iAddr = oldLine.indexOf( strListen );
						
						String front = oldLine.substring( 0, iAddr );
						String back = oldLine.substring(iAddr + strListen.length() );
						
						if( debug ) {
							System.out.println( "Old line = " + oldLine );
						}
						String newLine = new String( front + strNewAddressFromNode + back );
						if( debug ) {
							System.out.println( "New line = " + newLine );
						}
						vecHttpdConf.insertElementAt( newLine, i );
						
						httpdDirty = true;
					}
					if( !strPort.equals( strNewPortFromNode ) ) {
						// get the old line
						String oldLine = (String) vecHttpdConf.get(i);
						// remove that one
						vecHttpdConf.removeElementAt(i);
						// Runs after the address edit on the same index, so it searches the
						// already rewritten line for the old port text.
						int iAddr = findPortIndex( oldLine, strPort );
						
						String front = oldLine.substring( 0, iAddr );
						String back = oldLine.substring(iAddr + strPort.length() );
						
						if( debug ) {
							System.out.println( "Old line = " + oldLine );
						}
						String newLine = new String( front + strNewPortFromNode + back );
						if( debug ) {
							System.out.println( "New line = " + newLine );
						}
						vecHttpdConf.insertElementAt( newLine, i );
					
						httpdDirty = true;
					}
					/* now the strContextInfoFromNode has a series of entries of the
					 * form [AP]xxx;, where those codes indicate an address, port or 
					 * address and port numbers. These lines will need to be updated
					 * in the event that the values are changed.
					 */
					if( strContextInfoFromNode != null && strContextInfoFromNode.length() > 0 ) {
						StringTokenizer st = new StringTokenizer( strContextInfoFromNode, ";" );
						while( st.hasMoreTokens() ) {
							String token = st.nextToken();
							
							boolean updateAddr = ( token.charAt(0) == 'A' );
							// A token of one character such as "A" has no index 1, so charAt(1)
							// throws here; only the first test short-circuits it when the token
							// starts with 'P'.
							boolean updatePort = ( token.charAt(0) == 'P' ) || ( token.charAt(1) == 'P');
							
							// parse the number out
							int iLine = 0;
							j = 0;
							while( token.charAt( j ) == 'A' ||
									token.charAt( j ) == 'P' ) {
								j++;
							}
							try {
								// A token with no digits after the letters leaves iLine at 0, so
								// the first line of the file is the one edited.
								iLine = Integer.parseInt( token.substring( j ) );
							} catch( NumberFormatException e ) {
								// leave the line number at 0
							}
							
							// now we have a line number at iLine, so we are ready to
							// update that line
							
							if( updateAddr ) {

								// get the old line
								String oldLine = (String) vecHttpdConf.get(iLine);
								if( debug ) {
									System.out.println( "Old line = " + oldLine );
								}
								// remove that one
								vecHttpdConf.removeElementAt(iLine);
								// The line is rewritten by replacing the first occurrence of the
								// old address text; if that text is absent, indexOf returns -1 and
								// substring throws. Port edits below look for the old port after a
								// colon and before a '>', a space or the line end, and otherwise
								// take its first occurrence.
								int iAddr = oldLine.indexOf( strListen );
								String front = oldLine.substring( 0, iAddr );
								String back = oldLine.substring(iAddr + strListen.length() );
								
								/* we can just do an insert to replace the removed line */
								String newLine = new String( front + strNewAddressFromNode + back );
								if( debug ) {
									System.out.println( "New line = " + newLine );
								}
								vecHttpdConf.insertElementAt( newLine, iLine );
							
								httpdDirty = true;
							}
							if( updatePort ) {
								// get the old line
								String oldLine = (String) vecHttpdConf.get(iLine);
								if( debug ) {
									System.out.println( "Old line = " + oldLine );
								}
								// remove that one
								vecHttpdConf.removeElementAt(iLine);
								int iAddr = findPortIndex( oldLine, strPort );
								String front = oldLine.substring( 0, iAddr );
								String back = oldLine.substring(iAddr + strPort.length() );
								
								/* we can just do an insert to replace the removed line */
								String newLine = new String( front + strNewPortFromNode + back );
								if( debug ) {
									System.out.println( "New line = " + newLine );
								}
								vecHttpdConf.insertElementAt( newLine, iLine );
							
								httpdDirty = true;
							}
						}
					}
				}
			}
		}
	}
	private String getNewAddrFromNode( Node xmlNode ) {
		String addr = null;
		// get the children of IPAddrInfoNode, look for <IPaddress> tags
		NodeList addrNodeList = ((Element) xmlNode).getElementsByTagName( strIPAddr );
		if( addrNodeList != null && addrNodeList.getLength() > 0 ) {
			Node addrNode = addrNodeList.item(0).getFirstChild();
			if( addrNode != null ) {
				addr = addrNode.getNodeValue();
			}
		}
		return addr;
	}
	private String getNewPortFromNode( Node xmlNode ) {
		String port = null;
		// get the children of IPAddrInfoNode, look for <Portnum> tags
		NodeList portNodeList = ((Element) xmlNode).getElementsByTagName( strPortnum );
		if( portNodeList != null && portNodeList.getLength() > 0 ) {
			Node portNode = portNodeList.item(0).getFirstChild();
			if( portNode != null ) {
				port = portNode.getNodeValue();
			}
		}
		return port;
	}
	private int findPortIndex( String line, String port ) {
		// prefer ':port' that ends at '>', whitespace or the line end
		int iPort = line.indexOf( ":" + port );
		while( iPort >= 0 ) {
			int iEnd = iPort + 1 + port.length();
			if( iEnd == line.length() || line.charAt( iEnd ) == '>' ||
					Character.isWhitespace( line.charAt( iEnd ) ) )
				return iPort + 1;
			iPort = line.indexOf( ":" + port, iPort + 1 );
		}
		return line.indexOf( port );
	}
	private String getContextInfoFromNode( Node xmlNode ) {
		String context = null;
		// get the children of IPAddrInfoNode, look for <ContextInformation> tags
		NodeList contextList = ((Element) xmlNode).getElementsByTagName( strContextInfo );
		if( contextList != null && contextList.getLength() > 0 ) {
			Node contextNode = contextList.item(0).getFirstChild();
			if( contextNode != null ) {
				context = contextNode.getNodeValue();
			}
		}
		return context;
	}
	/**
	 * findInfo
	 * 
	 * walks the DOM and returns the next IPaddressInfo block, which holds the
	 * port number, line numbers, address and other IP address/port number information
	 * 
	 * <IPaddressInfo>
	 *   <ContextInformation>NV</ContextInformation>
	 *   <AddressType>XXXX</AddressType>
	 *   <AddressCategory>XXXX</AddressCategory>
	 *   <IPaddress>XXXX</IPaddress>
	 *   <Portnum>XXXX</Portnum>
	 * </IPaddressInfo>
	 * 
	 * the returned IPaddressInfo block can then be searched for IPaddress and
	 * ContextInformation tags.
	 * 
	 * @param strRefIPAddr String containing the address to match
	 * @param strRefPort String containing the port to match
	 * 
	 */
	private Node findInfo( String strRefIPAddr, String strRefPort ) {
		
		if( debug) System.out.println("Looking for address " + strRefIPAddr + " and port " + strRefPort );
		
		// get the children of Appl, a list of lists of IPaddressInfo
		NodeList addrPortList = ((Element) myApplNode).getElementsByTagName( strIPAddrInfo );

		// if we haven't searched all of the IPaddressInfo blocks, look at the next one
		if( currentIpAddr < addrPortList.getLength() )
			return addrPortList.item( currentIpAddr++ );
		else
			return null; // we've already search them all
	}
	/**
	 * Pending edits are written only at close; rafHttpdConf and rafXmlConf must both be open or
	 * close throws.
	 */
	public void close() throws IOException {
		if( httpdDirty )
			writeVectorToFile( vecHttpdConf, rafHttpdConf );
		rafHttpdConf.close();
		if( xmlDirty )
			writeVectorToFile( vecXmlConf, rafXmlConf );
		rafXmlConf.close();
	}
	public static void usage() {
		System.err.println( "Usage: java APAdminIPConf -conf <path to Apache conf file> -xml <path to AppConf.xml file> -push|-pull [-debug]" );
		System.exit(1);
	}
	public static void main(String[] args) {
		APAdminIPConf appl = null;
		String strHttpdConf = null;
		String strXmlConf = null;
		boolean doPush = false;
		boolean doPull = false;
		boolean debug = false;
		
		
		// At least five arguments are required: two path flags with their values plus -push or
		// -pull.
		if( args.length <= 4 ) {
			usage();
		}
		int i = 0;
		while( i < args.length ) {
			String strFlag = args[i].toLowerCase();
			
			if( strFlag.equals( "-conf" ) ) {
				// A flag given last with no value makes args[++i] throw
				// ArrayIndexOutOfBoundsException.
				strHttpdConf = new String( args[++i] );
			} else if( strFlag.equals( "-xml" ) ) {
				strXmlConf = new String( args[++i] );
			} else if( strFlag.equals( "-push" ) ) {
				doPush = true;
			} else if( strFlag.equals( "-pull" ) ) {
				doPull = true;
			} else if( strFlag.equals( "-debug" ) ) {
				debug = true;
			} else usage(); // just in case we have any other cases
			
			i++;
		}
		
		if( debug ) {
			System.out.println( "strHttpdConf=" + strHttpdConf);
			System.out.println( "strXmlConf  =" + strXmlConf);
			System.out.println( "doPush      =" + doPush);
			System.out.println( "doPull      =" + doPull);
		}
		if( strHttpdConf == null ||
				strXmlConf == null ||
				!( (doPush || doPull) || (doPush && doPull ) ) )
			usage();
		
		try {
			appl = new APAdminIPConf(strHttpdConf, strXmlConf);
			appl.debug = debug;
			
			// The pull overwrites the XML only at close, so a push in the same run still reads the
			// old document.
			if( doPull ) {
				appl.updateXmlFromConf();
			}
			if( doPush ) {
				appl.updateConfFromXml();
			}
			appl.close();
		} catch( FileNotFoundException e ) {
			System.err.println( "Caught a FileNotFoundException: " + e.getMessage() );
			if( debug ) {
				e.printStackTrace();
			}
			System.exit( 1 );
		} catch( IOException e ) {
			System.err.println( "Error processing files: " + e.getMessage() );
			if( debug ) {
				e.printStackTrace();
			}
			System.exit( 1 );
		}
	}
}
