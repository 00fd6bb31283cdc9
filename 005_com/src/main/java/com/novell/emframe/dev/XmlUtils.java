package com.novell.emframe.dev;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jdom.Document;
import org.jdom.output.XMLOutputter;
import org.w3c.dom.Element;

/**
 * The <code>XmlUtils</code> class provides basic XML utility methods.
 */

public class XmlUtils {

    public	static	final String CDATA_START = "<![CDATA[";
    public	static	final String CDATA_END = "]]>";
    /**
     * Returned in place of null input by both xmlDecode and stringToXML.
     */
    public	static	final String	EMPTY_STRING = new String ("");

    /**
    Write a simple XML tag into a Buffered Writer

    @param tagName The tag name to use for the Element
    @param tagValue	 The tag value to use for the Element
    @param bout The buffer to receive this tag
    **/
    public static void writeTag(String tagName, String tagValue, BufferedWriter bout) throws IOException {
		writeTag(tagName, (Properties)null, tagValue, bout);
    }

    /**
    Write a cdata element into a buffer

    @param tagName The tag name to use for the Element
    @param tagValue	 The CDATA value to use for the Element
    @param bout The buffer to receive this tag
    **/
    public static void writeCDataTag(String tagName, String tagValue, BufferedWriter bout) throws IOException {
		writeTag(tagName, (Properties)null, tagValue, bout, true);
    }

    /**
    Write a simple XML tag with attributes into a Buffered Writer

    @param tagName 		The tag name to use for the Element
    @param tagAttributes The attributes for the tag
    @param tagValue	 	The tag value to use for the Element
    @param bout 			The buffer to receive this tag
    **/
    public static void writeTag(String tagName, Properties tagAttributes, String tagValue, BufferedWriter bout) throws IOException {
		writeTag(tagName, tagAttributes, tagValue, bout, false);
    }

    /**
    Write a simple XML tag with attributes into a Buffered Writer

    @param tagName 		The tag name to use for the Element
    @param tagAttributes The attributes for the tag
    @param tagValue	 	The tag value to use for the Element
    @param bout 			The buffer to receive this tag
    @param bCData		Whether the value is written as a CDATA section
    **/
    public static void writeTag(String tagName, Properties tagAttributes, String tagValue, BufferedWriter bout, boolean bCData) throws IOException {
		// A null tag name or writer silently writes nothing.
		if (tagName == null || bout == null) return;

		// the start tag
		writeStartTag (tagName, tagAttributes, bout);

		if (tagValue != null) {
			if (bCData) {
				tagValue = encodeCDataString(tagValue);
				bout.write(CDATA_START);			
			}
			// In the writer version plain values are XML-encoded; CDATA content is written as split.
			// The StringBuffer version appends the value unencoded.
			bout.write(bCData ? tagValue : xmlEncode(tagValue));
			if (bCData) {
				bout.write(CDATA_END);
			}
		}
		
		writeEndTag (tagName, bout);
    }

    /**
    Write an XML start tag into a Buffered Writer

    @param tagName 		The tag name to use for the Element
    @param bout 			The buffer to receive this tag
    **/
    public static void writeStartTag(String tagName, BufferedWriter bout) throws IOException {
   		writeStartTag(tagName, (Properties)null, bout);
    }

    /**
    Write an XML start tag with attributes into a Buffered Writer

    @param tagName 		The tag name to use for the Element
    @param tagAttributes The attributes for the tag
    @param bout 			The buffer to receive this tag
    **/
    public static void writeStartTag(String tagName, Properties tagAttributes, BufferedWriter bout) throws IOException {
		String				sName, sVal;
		Enumeration			myenum;

		if (tagName == null || bout == null) return;

		bout.write("<");
		bout.write(tagName);

		// write out the properties
		if (tagAttributes != null) {
			// Properties enumeration order is not defined, so the attribute order can differ from
			// one run to the next.
			myenum = tagAttributes.propertyNames();
			while (myenum.hasMoreElements()) {
				sName = (String)myenum.nextElement();
				
				if ((sVal = tagAttributes.getProperty(sName)) != null) {
					bout.write(" ");
					bout.write(sName);
					bout.write("=\"");
					bout.write(xmlEncode(sVal));
					bout.write("\"");
				}
			}
		}

		bout.write(">");
    }

    /**
    Write an XML end tag into a Buffered Writer

    @param tagName 		The tag name to use for the Element
    @param bout 			The buffer to receive this tag
    **/
    public static void writeEndTag(String tagName, BufferedWriter bout) throws IOException {
		// No null check here, unlike writeStartTag.
		bout.write("</");
		bout.write(tagName);
		bout.write(">");
    }

    /**
    Write a simple XML tag into a StringBuffer

    @param tagName The tag name to use for the element
    @param tagValue The tag value to use for the element
    @param bout The buffer to receive this tag
    **/
    public static void writeTag(String tagName, String tagValue, StringBuffer bout) {
		writeTag(tagName, (Properties)null, tagValue, bout);
    }

    /**
    Write a cdata element into a buffer

    @param tagName The tag name to use for the Element
    @param tagValue	 The CDATA value to use for the Element
    @param bout The buffer to receive this tag
    **/
    public static void writeCDataTag(String tagName, String tagValue, StringBuffer bout) {
		writeTag(tagName, (Properties)null, tagValue, bout, true);
    }

    /**
    Write a simple XML tag with attributes into a StringBuffer

    @param tagName 		The tag name to use for the Element
    @param tagAttributes The attributes for the tag
    @param tagValue	 	The tag value to use for the Element
    @param bout 			The buffer to receive this tag
    **/
    public static void writeTag(String tagName, Properties tagAttributes, String tagValue, StringBuffer bout) {
		writeTag(tagName, tagAttributes, tagValue, bout, false);
    }


    /**
    Write a simple XML tag with attributes into a StringBuffer

    @param tagName 		The tag name to use for the Element
    @param tagAttributes The attributes for the tag
    @param tagValue	 	The tag value to use for the Element
    @param bout 			The buffer to receive this tag
    @param bCData		Whether the value is written as a CDATA section
    **/
    public static void writeTag(String tagName, Properties tagAttributes, String tagValue, StringBuffer bout, boolean bCData) {
		if (tagName == null || bout == null) return;

		// the start tag
		writeStartTag (tagName, tagAttributes, bout);

		if (tagValue != null) {
			if (bCData) {
				tagValue = encodeCDataString(tagValue);
				bout.append(CDATA_START);
			}
			// Non-CDATA values are appended without xmlEncode here, unlike the BufferedWriter
			// overload.
			bout.append(tagValue);
			if (bCData) {
				bout.append(CDATA_END);
			}
		}

		writeEndTag (tagName, bout);
    }

    /**
    Write an XML start tag into a StringBuffer

    @param tagName 		The tag name to use for the Element
    @param bout 			The buffer to receive this tag
    **/
    public static void writeStartTag(String tagName, StringBuffer bout) {
   		writeStartTag(tagName, (Properties)null, bout);
    }


    /**
    Write an XML start tag with attributes into a StringBuffer

    @param tagName		The tag name to use for the element
    @param tagAttributes    The attributes for the tag
    @param bout		The buffer to receive this tag
    **/
    public static void writeStartTag(String tagName, Properties tagAttributes, StringBuffer bout) {
		String			sName, sVal;
		Enumeration		myenum;

		if (tagName == null || bout == null) return;

		bout.append("<");
		bout.append(tagName);

		// write out the properties
		if (tagAttributes != null) {
			myenum = tagAttributes.propertyNames();

			while (myenum.hasMoreElements()) {
				sName = (String)myenum.nextElement();
				if ((sVal = tagAttributes.getProperty(sName)) != null) {
					bout.append(" ");
					bout.append(sName);
					bout.append("=\"");
					bout.append(xmlEncode(sVal));
					bout.append("\"");
				}
			}
		}

		bout.append(">");
    }

    /**
    Write an XML end tag into a StringBuffer

    @param tagName 		The tag name to use for the Element
    @param bout 			The buffer to receive this tag
    **/
    public static void writeEndTag(String tagName, StringBuffer bout) {
		bout.append("</");
		bout.append(tagName);
		bout.append(">");
    }


    /**
    	Makes CDATA text safe to embed in a CDATA section.  Every "]]>" in the
    	text is split between its "]]" and its ">" by closing the current CDATA
    	section and opening a new one:
	      <code><pre>
		CDATA: "use ]]> here"
		Encoded: "use ]]]]><![CDATA[> here"
	      </pre></code>

	    @param sStr The CDATA data to encode.
	    @return The encoded data; the caller writes the outer start and end markers.
     **/
    private static String encodeCDataString(String sStr) {
		int 	iStart  = 0;
		int 	iFind   = 0;
		// The split point is two characters into "]]>", right before its '>'.
		int 	iFudge = CDATA_END.length() - 1;
		String  sOne, sTwo;

		// check for CDATA end marker
		while ( (iFind = sStr.indexOf(CDATA_END, iStart))!= -1) {
			// split before the '>' of the end marker
	 		sOne = sStr.substring(0, iFind + iFudge);
	 		sTwo = sStr.substring(iFind + iFudge);

			// construct the new combined string
			sStr = sOne + CDATA_END + CDATA_START + sTwo;

	 		// need to point to the next string
	 		iStart = iFind + CDATA_END.length() + CDATA_START.length();
		}

		// return the encoded string
		return sStr;
    }

    /**
    Translate a JDOM Document into a string.

    @param doc  the JDOM Document to translate
    @return     the string of the Document, or an empty string on error
    **/
    public static String xmlDocumentToString(Document doc) {
    	String xmlstring = "";

		ByteArrayOutputStream targetStream = new ByteArrayOutputStream();
		// Uses three-space indentation with new lines turned on.
		XMLOutputter outputter = new XMLOutputter(org.jdom.output.Format.getRawFormat().setIndent("   "));

		try {
			outputter.output(doc, targetStream);
			// The bytes are decoded as UTF-8, the outputter's default encoding.
			xmlstring = targetStream.toString("UTF-8");
		} catch (java.io.IOException e) {
			D.log(e);
		}
		return xmlstring;
    }
    
    /**
    Translate a W3C DOM Document into a string.

    @param doc  the W3C DOM Document to translate
    @return     the string of the Document, or an empty string on error
    **/
    public static String xmlDocumentToString(org.w3c.dom.Document doc) {
		String xmlString = "";
		
		try {
			DOMSource source = new DOMSource(doc);
			ByteArrayOutputStream targetStream = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(targetStream);
	
			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();
			transformer.transform(source, result);
	
			xmlString = targetStream.toString("UTF-8");
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return xmlString;
	}


    /**
    Translate a W3C DOM Element into a string.

    @param element  the W3C DOM Element to translate
    @return     the string of the Element, or an empty string on error

    Example XML Tag:
    	<Object description="eZ Object" id="59" />
    **/
    public static String xmlElementToString(Element element) {
		String xmlString = "";

		try {
			DOMSource source = new DOMSource(element);
			ByteArrayOutputStream targetStream = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(targetStream);
	
			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();
			transformer.transform(source, result);
	
			xmlString = targetStream.toString();
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return xmlString;
	}


    /**
    Translate a JDOM Element into a string.

    @param element  the JDOM Element to translate
    @return     the string of the Element, or an empty string on error

    Example XML Tag:
    	<Object description="eZ Object" id="59" />
    **/
    public static String xmlElementToString(org.jdom.Element element) {

		ByteArrayOutputStream targetStream = new ByteArrayOutputStream();
		XMLOutputter outputter = new XMLOutputter(org.jdom.output.Format.getRawFormat().setIndent("   "));
		String xmlstring = "";

		try {
			outputter.output(element, targetStream);
			xmlstring = targetStream.toString();
		} catch (java.io.IOException e) {
			D.log(e);
		}
		return xmlstring;
    }


    /**
     * Decode escaped characters in a XML string
     * @param str the string to be decoded
     * @return the decoded string
     */
    public static String xmlDecode(String str) {

        if (str == null)
            return EMPTY_STRING;

			char		ch;
			int		iTmp;
			// A numeric reference is read for at most 10 characters or until ';'. Decimal and
			// "x"-prefixed hex codes are supported.
			int		iKeyCodeLength = 10;
			int		iSourceLength = str.length();
			int		srcIdx = 0;
			int		dstIdx = 0;
			StringBuffer	dst = new StringBuffer(iSourceLength);
			StringBuffer	src = new StringBuffer(str);
			StringBuffer	charCode = new StringBuffer(iKeyCodeLength);

		while (srcIdx < iSourceLength) {
			ch = src.charAt(srcIdx++);

			// does the string contain a short key code ?
			if (ch == '&' && srcIdx < iSourceLength && src.charAt(srcIdx) == '#') {
				srcIdx++;
				iTmp = 0;	  

				ch = src.charAt(srcIdx++);
				// A reference without its ';' before the end of the string throws
				// StringIndexOutOfBoundsException.
				while (ch != ';' && iTmp < iKeyCodeLength) {
				charCode.append(ch);

				iTmp++;
				ch = src.charAt(srcIdx++);
			 }
			if (ch != ';') srcIdx--;
			// convert the shortkey code to a character
			String sCode = charCode.toString();
			ch = sCode.startsWith("x") ? (char)Integer.parseInt(sCode.substring(1), 16) : (char)Integer.parseInt(sCode);
			charCode.setLength(0);
		} else if (ch == '&' && srcIdx < iSourceLength) {
			// Looks for the next ';' anywhere later in the string. An unknown name is copied back
			// out as "&name;". A bare '&' with no ';' after it is kept as it is.
			int semiColon = str.indexOf(";", srcIdx);
			if (semiColon != -1) {
				String escape = str.substring(srcIdx, semiColon);

				srcIdx = semiColon + 1;
				if (escape.equals("amp")) {
					ch = '&';
					} else if (escape.equals("quot")) {
						ch = '"';
					} else if (escape.equals("gt")) {
						ch = '>';
					} else if (escape.equals("lt")) {
						ch = '<';
					} else if (escape.equals("apos")) {
						ch = '\'';
					} else { //didn't decode
					dst.insert(dstIdx++, "&");
					dst.insert(dstIdx, escape);
					dstIdx += escape.length();
					ch = ';';
					}
				}
			}
			dst.insert(dstIdx++, ch);
		}
		return dst.toString();
	}

    /**
    Wrapper for stringToXML.
    @param strText XML String.
    @return a new string where all special characters have been XML encoded.
    **/
    public static String xmlEncode(String strText) {
    	return stringToXML(strText);
    }

    /**
     * Encodes Strings for XML.  All unsafe chars are converted to their encoded equivalients.
     * <P>
     * A chars, like <. >, & etc in the string is replaced with the encoded version of the char
     * This is need to use Strings within Attributes in XML.
     *
     * @param str the string to be encoded
     * @return returns an encoded version of the input string.
     */
    public static String stringToXML(String str) {
        if (str == null) {
            return EMPTY_STRING;
        }

        int len = str.length();
        StringBuffer sb = new StringBuffer(len);
        char ch;

        for (int idx = 0; idx < len; ++idx) {
            ch = str.charAt(idx);

            switch (ch) {
                case '<' :
                    sb.append("&lt;");
                    break;
                case '>' :
                    sb.append("&gt;");
                    break;
                case '&' :
                    sb.append("&amp;");
                    break;
                case '\'' :
                    sb.append("&apos;");
                    break;
                case '"' :
                    sb.append("&quot;");
                    break;
                // Encodes the ESC control character as a numeric reference; xmlDecode turns it
                // back into the same character.
                case 0x1B:
                    sb.append("&#27;");
                    break;
                default :
                    sb.append(ch);
                    break;
            }
        }

        return sb.toString();
    }
    
}
