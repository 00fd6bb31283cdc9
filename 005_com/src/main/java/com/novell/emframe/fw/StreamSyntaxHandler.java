/*
 * Converts stream-syntax attribute values between directory form and XML. Reading decodes the
 * whole stream into text and appends it XML-encoded inside a value element. Writing takes the
 * element's text and builds a stream value component from a factory. Login Script is decoded as
 * cp850; other attributes are decoded as strict UTF-8 and read again once as cp850 if that read
 * fails.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DataHandlerHelper;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.eDirAccessServiceException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

import org.jdom.Element;

public class StreamSyntaxHandler extends DataHandlerHelper {
	//convert these into xml...
	protected void valueComponentToXml(ValueComponent vc, StringBuffer resultValue, String attrName, Syntax syntax)
				throws eDirAccessServiceException
	{
	    try{
	        resultValue.append("<value>");
            // Failures, including one after the cp850 retry, are logged with the attribute name
            // and rethrown as eDirAccessServiceException.
            String value = XmlUtils.xmlEncode(readStreamComponent(vc, attrName));
            resultValue.append(value);            
            resultValue.append("</value>");
	    }
	    catch (Exception ne){
	    	D.log(ne);
            D.log("EDAS: Error reading stream attribute = "+attrName);
	        throw new eDirAccessServiceException(ne);
	    }	    
	}
	
	protected ValueComponent xmlToValueComponent(AttributeDefinition attributeDefinition, Element xml, MContext context) throws Exception
	{
	    String item = xml.getText();
        ValueComponent newvc = modifyStreamAttr(item, attributeDefinition);
        return newvc;
	}
	
    // new value component creater for stream attributes
	private ValueComponent modifyStreamAttr(String item, AttributeDefinition attributeDefinition)
           throws UnsupportedEncodingException
	{
	    ValueComponent newvc = null;
	    
	    try{
	        // Only the Login Script attribute uses LoginScriptStreamFactory; all others get
	        // StreamFactory's CRLF conversion.
	        if ( attributeDefinition.getName().equals("Login Script") ) {
	            LoginScriptStreamFactory factory = new LoginScriptStreamFactory(item);        
	            newvc = NDSSyntax.SYN_STREAM.createValueComponent(factory);	            
	        } else {
	            StreamFactory factory = new StreamFactory(item);        
	            newvc = NDSSyntax.SYN_STREAM.createValueComponent(factory);	            
	        }
	    }
	    catch (ComponentCreationException e){
	        // The creation failure is only logged, so null is returned.
	        D.log(e);
	    }
	    
	    return newvc;
	}

	private String readStreamComponent(ValueComponent vc, String attrName)
            throws SPIException, IOException{
	    return readStreamComponent(vc, attrName, false);
   }
    
   private String readStreamComponent(ValueComponent vc, String attrName, boolean retry)
            throws SPIException, IOException  {
        
        BufferedReader reader = null;
        StringBuffer result = new StringBuffer();
        
        // Login scripts, and retries after a failed read, are decoded as cp850
        if (attrName.equals("Login Script") || retry) {
            reader = new BufferedReader( new InputStreamReader(((StreamValue)vc).getValue(), "cp850") );
        } else {
            // REPORT makes bad UTF-8 throw a CharacterCodingException, which is an IOException,
            // rather than substituting characters, and that leads to the cp850 retry below.
            reader = new BufferedReader( new InputStreamReader(((StreamValue)vc).getValue(),
                    Charset.forName("UTF-8").newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT)));
        }

        try{
            String line = new String();

            // readLine accepts LF, CR or CRLF endings and each line is rejoined with LF, so the
            // text always ends in LF unless the stream is empty.
            while ((line = reader.readLine()) != null){
                result.append(line);
                result.append("\n");
            }
        } catch (IOException e) {
        	  // On the first failure the reader is closed and the value is read again from a new
        	  // getValue call as cp850; a failure on the retry propagates.
        	  if(reader != null)
                reader.close();
            if(!retry)
                return readStreamComponent(vc, attrName, true);
            throw e;
        }
        finally{
            if(reader != null)
                reader.close();
        }

        return new String(result);
    }
}
