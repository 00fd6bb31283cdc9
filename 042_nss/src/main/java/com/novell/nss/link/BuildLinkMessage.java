package com.novell.nss.link;

import com.novell.nss.c1common.BuildC1ServerMessage;
import com.novell.nss.c1common.xmlElement;

import java.text.MessageFormat;

/** 
 * Handles link-specific NSS command execution.
 * This class implements command format, message delivery and response parsing for specific NSS commands.
 */

public class BuildLinkMessage extends BuildC1ServerMessage
{
	/**
	 * This is a shared static instance that is created once when the class loads. The methods here
	 * use only the static helpers of NSSLinkTools.
	 */
	private static final NSSLinkTools linkRes = new NSSLinkTools();

	/**
	 * Every request from this object goes to the server that is named here.
	 */
	public BuildLinkMessage(String serverPathAndName)
	{
		super(serverPathAndName);
	}

	// Escapes characters that have a special meaning in XML text content.
	private static String escapeXml(String value)
	{
		if(value == null)
			return null;
		// Builds the escaped copy: a null input yields null, an empty input yields an empty
		// string, and any other character passes through unchanged. For example, a&b<c becomes
		// a&amp;b&lt;c.
		StringBuffer escaped = new StringBuffer(value.length());
		for(int index = 0; index < value.length(); index++)
		{
			char c = value.charAt(index);
			switch(c)
			{
				case '&':  escaped.append("&amp;");  break;
				case '<':  escaped.append("&lt;");   break;
				case '>':  escaped.append("&gt;");   break;
				case '"':  escaped.append("&quot;"); break;
				case '\'': escaped.append("&apos;"); break;
				default:   escaped.append(c);
			}
		}
		return escaped.toString();
	}

	
	/**
	 * Creates a junction on the server. It returns 0 on success, -1 when the namespace is invalid
	 * or no response arrives, and otherwise the server's error code.
	 */
	public int CreateJunction(String jLocation, String jName, String jDestination, String nsIdList)
	{
		// Build the XML string representing this request.
		int     nsIdListValue;

		// Get the namespace ID value for the CreateJunction call.
		nsIdListValue = com.novell.nss.link.LinkMain.getNSSNamespaceInt(nsIdList);
			
		// A namespace that cannot be mapped comes back as -1. The error is shown and -1 is
		// returned before anything is sent, so no request is built for an unknown namespace.
		if(nsIdListValue == -1) // check namespace value is valid
		{
			displayError(NSSLinkTools.getString("CreateJunctionTitle"), 
						 MessageFormat.format(NSSLinkTools.getString("InvalidNameSpaceErr"), jName, nsIdList));
			return nsIdListValue;
		}

		StringBuffer buffer = new StringBuffer("<"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+"><"+NSSLinkTools.getXMLTag("TAG_JUNCTION")+"><"+NSSLinkTools.getXMLTag("TAG_CREATEJUNCTION")+">");

		// The path, name and destination are escaped so that &, <, >, quotes and apostrophes in
		// user input cannot break the request XML. The namespace is an int and needs no escaping.
		buffer.append("<"+NSSLinkTools.getXMLTag("TAG_JUNCTIONPATH")+">"        +escapeXml(jLocation)  		+"</"+NSSLinkTools.getXMLTag("TAG_JUNCTIONPATH")+"><"
					 	 +NSSLinkTools.getXMLTag("TAG_JUNCTIONNAME")+">"       +escapeXml(jName)       		+"</"+NSSLinkTools.getXMLTag("TAG_JUNCTIONNAME")+"><"
						 +NSSLinkTools.getXMLTag("TAG_JUNCTIONDEFINITION")+">" +escapeXml(jDestination)+"</"+NSSLinkTools.getXMLTag("TAG_JUNCTIONDEFINITION")+">"
						 +"<"+NSSLinkTools.getXMLTag("TAG_NAMESPACE")+">"      +nsIdListValue                +"</"+NSSLinkTools.getXMLTag("TAG_NAMESPACE")+">"
					);
			
		
	   	buffer.append("</"+NSSLinkTools.getXMLTag("TAG_CREATEJUNCTION")+"></"+NSSLinkTools.getXMLTag("TAG_JUNCTION")+"></"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+">");

		
		// Send the XML request string, get back an XML response.
		xmlElement response = XMLWriteThenRead(buffer.toString(), false);
		
		
		// Parse the response for errors, return if there was a problem: 
		if(response == null)
		{
			// -1 means that no response was read. Callers cannot tell it apart from other -1
			// results, such as an invalid namespace.
			return -1 ;
		}
		
		
		String respX = "";
		xmlElement rootXmlElement = null;

		respX = NSSLinkTools.getXMLTag("TAG_JUNCTION");
		rootXmlElement = response.getTagElement(respX);

		// The outer element must be checked first: if it reports an error, the inner element of
		// the command is never read, so a non-zero result here is returned before rootXmlElement
		// is used again.
		int result = XMLCheckTagAndResult(respX, rootXmlElement);
		if(result != 0) // got an error, return it
		{
			// Code 21702 is passed back to the caller without an error dialog, while every other
			// non-zero result is also shown to the user. This same rule appears in each request
			// method below, so a change to it should be made in all of them.
			if(result != 21702)
			{
				Integer resultValue = new Integer(result);
				displayError(null, MessageFormat.format(NSSLinkTools.getString("BadXMLResultFromServer"), resultValue.toString()));
			}
			return result;
		}
		
		// OK, the above operation succeeded. Now lets see the results:
		respX = NSSLinkTools.getXMLTag("TAG_CREATEJUNCTION");

		xmlElement createJunctionElement = rootXmlElement.getTagElement(respX);
		
		result = XMLCheckTagAndResult(respX, createJunctionElement);
		
		// if the result was all good, no errors or warnings. . . .
		if(result == 0) // Success
		{
			// we got no errors in our create call so just return the result 
			return result;
		}
		else // something failed!
		{
			// return the error to the caller
			return result; 
		}
	}   	
	
	
	
	/**
	 * Deletes the junction named by jLocation/jName, returning 0 on success and otherwise a server
	 * code or -1.
	 */
	public int DeleteJunction(String jLocation, String jName)
	{
		// Build the XML string representing this request.
		StringBuffer buffer = new StringBuffer("<"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+"><"+NSSLinkTools.getXMLTag("TAG_JUNCTION")+"><"+NSSLinkTools.getXMLTag("TAG_DELETEJUNCTION")+">");

		// The junction is named by its location and name joined with a slash. Each part is escaped
		// separately, so the slash itself is sent as it is.
		buffer.append("<"+NSSLinkTools.getXMLTag("TAG_JUNCTIONPATH")+">"        +escapeXml(jLocation)+"/"+escapeXml(jName)+"</"+NSSLinkTools.getXMLTag("TAG_JUNCTIONPATH")+">");
			
		
	   	buffer.append("</"+NSSLinkTools.getXMLTag("TAG_DELETEJUNCTION")+"></"+NSSLinkTools.getXMLTag("TAG_JUNCTION")+"></"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+">");

		
		// Send the XML request string, get back an XML response.
		xmlElement response = XMLWriteThenRead(buffer.toString(), false);
		
		
		// Parse the response for errors, return if there was a problem: 
		if(response == null)
		{
			return -1 ;
		}
		

		String respX = "";
		xmlElement rootXmlElement = null;

		respX = NSSLinkTools.getXMLTag("TAG_JUNCTION");
		rootXmlElement = response.getTagElement(respX);

		int result = XMLCheckTagAndResult(respX, rootXmlElement);
		if(result != 0) // got an error, return it
		{
			if(result != 21702)
			{
				Integer resultValue = new Integer(result);
				displayError(null, MessageFormat.format(NSSLinkTools.getString("BadXMLResultFromServer"), resultValue.toString()));
			}
			return result;
		}
		
		// OK, the above operation succeeded. Now lets see the results:
		respX = NSSLinkTools.getXMLTag("TAG_DELETEJUNCTION");

		xmlElement deleteJunctionElement = rootXmlElement.getTagElement(respX);
		
		result = XMLCheckTagAndResult(respX, deleteJunctionElement);
		
		// if the result was all good, no errors or warnings. . . .
		if(result == 0) // Success
		{
			// we got no errors in our delete call so just return the result 
			return result;
		}
		else // something failed!
		{
			// return the error to the caller
			return result; 
		}
	}   	
	
	
	/**
	 * Sends a request with no content to load the VLDB module, returning 0, -1 or a server code.
	 */
	public int StartVLDBnlm()
	{
		StringBuffer buffer = new StringBuffer("<"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+"><"+NSSLinkTools.getXMLTag("TAG_VLDB")+"><"+NSSLinkTools.getXMLTag("TAG_LOADVLDB")+">");

			
		
	   	buffer.append("</"+NSSLinkTools.getXMLTag("TAG_LOADVLDB")+"></"+NSSLinkTools.getXMLTag("TAG_VLDB")+"></"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+">");

		
		// Send the XML request string, get back an XML response.
		xmlElement response = XMLWriteThenRead(buffer.toString(), false);
		
		
		// Parse the response for errors, return if there was a problem: 
		if(response == null)
		{
			return -1 ;
		}
		

		String respX = "";
		xmlElement rootXmlElement = null;

		respX = NSSLinkTools.getXMLTag("TAG_VLDB");
		rootXmlElement = response.getTagElement(respX);

		int result = XMLCheckTagAndResult(respX, rootXmlElement);
		if(result != 0) // got an error, return it
		{
			if(result != 21702)
			{
				Integer resultValue = new Integer(result);
				displayError(null, MessageFormat.format(NSSLinkTools.getString("BadXMLResultFromServer"), resultValue.toString()));
			}
			return result;
		}
		
		// OK, the above operation succeeded. Now lets see the results:
		respX = NSSLinkTools.getXMLTag("TAG_LOADVLDB");

		xmlElement loadVLDBElement = rootXmlElement.getTagElement(respX);
		
		result = XMLCheckTagAndResult(respX, loadVLDBElement);
		
		// if the result was all good, no errors or warnings. . . .
		if(result == 0) // Success
		{
			// we got no errors in our command call so just return the result 
			return result;
		}
		else // something failed!
		{
			// return the error to the caller
			return result; 
		}
	}
	
	/**
	 * Sends a request with no content to shut the VLDB module down, using the same return rule.
	 */
	public int StopVLDBnlm()
	{
		StringBuffer buffer = new StringBuffer("<"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+"><"+NSSLinkTools.getXMLTag("TAG_VLDB")+"><"+NSSLinkTools.getXMLTag("TAG_SHUTDOWNVLDB")+">");

		
		
	   	buffer.append("</"+NSSLinkTools.getXMLTag("TAG_SHUTDOWNVLDB")+"></"+NSSLinkTools.getXMLTag("TAG_VLDB")+"></"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+">");

		
		// Send the XML request string, get back an XML response.
		xmlElement response = XMLWriteThenRead(buffer.toString(), false);
		
		
		// Parse the response for errors, return if there was a problem: 
		if(response == null)
		{
			return -1 ;
		}
		
        String respX = "";
        xmlElement rootXmlElement = null;

        respX = NSSLinkTools.getXMLTag("TAG_VLDB");
        rootXmlElement = response.getTagElement(respX);

        int result = XMLCheckTagAndResult(respX, rootXmlElement);
        if (result != 0) // got an error, return it
        {
            if (result != 21702)
            {
                Integer resultValue = new Integer(result);
                displayError(null, MessageFormat.format(NSSLinkTools.getString("BadXMLResultFromServer"), resultValue.toString()));
            }
            return result;
        }

        // OK, the above operation succeeded. Now lets see the results:
        respX = NSSLinkTools.getXMLTag("TAG_SHUTDOWNVLDB");

        xmlElement shutdownVLDBElement = rootXmlElement.getTagElement(respX);

        result = XMLCheckTagAndResult(respX, shutdownVLDBElement);

        // if the result was all good, no errors or warnings. . . .
        if (result == 0) // Success
        {
            // we got no errors in our command call so just return the result
            return result;
        } else // something failed!
        {
            // return the error to the caller
            return result;
        }
    }


    /**
     * Asks the server to start the VLDB service, returning 0, -1 or a server code.
     */
    public int StartVLDBservice()
    {
        StringBuffer buffer = new StringBuffer("<"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+"><"+NSSLinkTools.getXMLTag("TAG_VLDB")+"><"+NSSLinkTools.getXMLTag("TAG_STARTSERVICE")+">");



       buffer.append("</"+NSSLinkTools.getXMLTag("TAG_STARTSERVICE")+"></"+NSSLinkTools.getXMLTag("TAG_VLDB")+"></"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+">");


        // Send the XML request string, get back an XML response.
        xmlElement response = XMLWriteThenRead(buffer.toString(), false);


        // Parse the response for errors, return if there was a problem:
        if(response == null)
        {
            return -1 ;
        }


        String respX = "";
        xmlElement rootXmlElement = null;

        respX = NSSLinkTools.getXMLTag("TAG_VLDB");
        rootXmlElement = response.getTagElement(respX);

        int result = XMLCheckTagAndResult(respX, rootXmlElement);
        if(result != 0) // got an error, return it
        {
            if(result != 21702)
            {
                Integer resultValue = new Integer(result);
                displayError(null, MessageFormat.format(NSSLinkTools.getString("BadXMLResultFromServer"), resultValue.toString()));
            }
            return result;
        }

        // OK, the above operation succeeded. Now lets see the results:
        respX = NSSLinkTools.getXMLTag("TAG_STARTSERVICE");

        xmlElement startServiceElement = rootXmlElement.getTagElement(respX);

        result = XMLCheckTagAndResult(respX, startServiceElement);

        // if the result was all good, no errors or warnings. . . .
        if(result == 0) // Success
        {
            // we got no errors in our command call so just return the result
            return result;
        }
        else // something failed!
        {
            // return the error to the caller
            return result;
        }
    }

    /**
     * Asks the server to stop the VLDB service, returning 0, -1 or a server code.
     */
    public int StopVLDBservice()
    {
        StringBuffer buffer = new StringBuffer("<"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+"><"+NSSLinkTools.getXMLTag("TAG_VLDB")+"><"+NSSLinkTools.getXMLTag("TAG_STOPSERVICE")+">");



       buffer.append("</"+NSSLinkTools.getXMLTag("TAG_STOPSERVICE")+"></"+NSSLinkTools.getXMLTag("TAG_VLDB")+"></"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+">");


        // Send the XML request string, get back an XML response.
        xmlElement response = XMLWriteThenRead(buffer.toString(), false);


        // Parse the response for errors, return if there was a problem:
        if(response == null)
        {
            return -1 ;
        }


        String respX = "";
        xmlElement rootXmlElement = null;

        respX = NSSLinkTools.getXMLTag("TAG_VLDB");
        rootXmlElement = response.getTagElement(respX);

        int result = XMLCheckTagAndResult(respX, rootXmlElement);
        if(result != 0) // got an error, return it
        {
            if(result != 21702)
            {
                Integer resultValue = new Integer(result);
                displayError(null, MessageFormat.format(NSSLinkTools.getString("BadXMLResultFromServer"), resultValue.toString()));
            }
            return result;
        }

        // OK, the above operation succeeded. Now lets see the results:
        respX = NSSLinkTools.getXMLTag("TAG_STOPSERVICE");

        xmlElement stopServiceElement = rootXmlElement.getTagElement(respX);

        result = XMLCheckTagAndResult(respX, stopServiceElement);

        // if the result was all good, no warnings. . . .
        if(result == 0) // Success
        {
            // we got no warnings in our command call so just return the result
            return result;
        }
        else // something failed!
        {
            // return the error to the caller
            return result;
        }
    }

    /**
     * Fetches all VLDB information and returns the information element, or null on any failure.
     */
    public xmlElement GetVLDBInformation()
    {
        // The request asks for every kind of information, through a type attribute set to all.
        StringBuffer buffer = new StringBuffer("<"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+"><"+NSSLinkTools.getXMLTag("TAG_VLDB")+"><"+NSSLinkTools.getXMLTag("TAG_GETVLDBINFO")+" "+NSSLinkTools.getXMLTag("ATR_TYPE")+"=\"all\">");



       buffer.append("</"+NSSLinkTools.getXMLTag("TAG_GETVLDBINFO")+"></"+NSSLinkTools.getXMLTag("TAG_VLDB")+"></"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+">");


        // Send the XML request string, get back an XML response.
        xmlElement response = XMLWriteThenRead(buffer.toString(), false);


        // Parse the response for errors, return if there was a problem:
        if(response == null)
        {
            // This method returns an element rather than a code, so a missing response and an
            // outer error both become null.
            return null ;
        }


        String respX = "";
        xmlElement rootXmlElement = null;

        respX = NSSLinkTools.getXMLTag("TAG_VLDB");
        rootXmlElement = response.getTagElement(respX);

        int result = XMLCheckTagAndResult(respX, rootXmlElement);
        if(result != 0) // got an error
        {
            if(result != 21702)
            {
                Integer resultValue = new Integer(result);
                displayError(null, MessageFormat.format(NSSLinkTools.getString("BadXMLResultFromServer"), resultValue.toString()));
            }
            return null;
        }

        // OK, the above operation succeeded. Now return the results:
        respX = NSSLinkTools.getXMLTag("TAG_GETVLDBINFO");
        // This method does not check the result of the inner element. The caller receives whatever
        // getTagElement returns and must handle a null on failure itself.
        xmlElement vldbInfoElement = rootXmlElement.getTagElement(respX);

        return vldbInfoElement;
    }

    /**
     * Sends only the settings that were supplied. It returns 0 on success, -1 when no response
     * arrives, and otherwise the server code.
     */
    public int SetVLDBConfiguration(String numThreads, String databasePath, boolean autoLoadVLDB)
    {
        StringBuffer buffer = new StringBuffer("<"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+"><"+NSSLinkTools.getXMLTag("TAG_VLDB")+"><"+NSSLinkTools.getXMLTag("TAG_SETVLDBCONFIGURATION")+">");

        // A thread count of null or "0" leaves the element out of the request entirely. Only a
        // string that is exactly "0" is treated this way, so "00" is still sent.
        if (numThreads != null && !numThreads.equals("0"))
            buffer.append("<"+NSSLinkTools.getXMLTag("TAG_NUMTHREADS")+">"+escapeXml(numThreads)+"</"+NSSLinkTools.getXMLTag("TAG_NUMTHREADS")+">");

        // A null or empty path is left out of the request, while the auto-load flag below is
        // always sent, as the text true or false.
        if (databasePath != null && databasePath.length() > 0)
            buffer.append("<"+NSSLinkTools.getXMLTag("TAG_DATABASEPATH")+">"+escapeXml(databasePath)+"</"+NSSLinkTools.getXMLTag("TAG_DATABASEPATH")+">");

        buffer.append("<"+NSSLinkTools.getXMLTag("TAG_AUTOLOADVLDB")+">"+((autoLoadVLDB)?"true":"false")+"</"+NSSLinkTools.getXMLTag("TAG_AUTOLOADVLDB")+">");

        buffer.append("</"+NSSLinkTools.getXMLTag("TAG_SETVLDBCONFIGURATION")+"></"+NSSLinkTools.getXMLTag("TAG_VLDB")+"></"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+">");


        // Send the XML request string, get back an XML response.
        xmlElement response = XMLWriteThenRead(buffer.toString(), false);


        // Parse the response for errors, return if there was a problem:
        if(response == null)
        {
            return -1 ;
        }


        String respX = "";
        xmlElement rootXmlElement = null;

        respX = NSSLinkTools.getXMLTag("TAG_VLDB");
        rootXmlElement = response.getTagElement(respX);

        int result = XMLCheckTagAndResult(respX, rootXmlElement);
        if(result != 0) // got an error, return it
        {
            if(result != 21702)
            {
                Integer resultValue = new Integer(result);
                displayError(null, MessageFormat.format(NSSLinkTools.getString("BadXMLResultFromServer"), resultValue.toString()));
            }
            return result;
        }

        // OK, the above operation succeeded. Now lets see the results:
        respX = NSSLinkTools.getXMLTag("TAG_SETVLDBCONFIGURATION");

        xmlElement configurationResultsElement = rootXmlElement.getTagElement(respX);

        result = XMLCheckTagAndResult(respX, configurationResultsElement);

        // This method returns the failure to the caller and also shows it in a dialog through
        // displayLinkError, unlike the start and stop methods, which only return it.
        if(result != 0) // Failure
        {
            // had problems here so lets process the error
            displayLinkError(result);
        }
        return result;
    }


    /**
     * Starts a VLDB repair at the level selected by repairType.
     */
    public int RepairVLDB(int repairType)
    {
        String repairLevel;

        // Only types 1 to 3 are accepted. Any other value returns -1 without contacting the
        // server, so -1 here cannot be told apart from a missing response.
        if(repairType == 1) repairLevel = new String("lowLevel");
        else if(repairType == 2) repairLevel = new String("refresh");
        else if(repairType == 3) repairLevel = new String("rebuild");
        else{ return -1; }

        StringBuffer buffer = new StringBuffer("<"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+"><"+NSSLinkTools.getXMLTag("TAG_VLDB")+"><"+NSSLinkTools.getXMLTag("TAG_STARTREPAIR")+">");

        // The repair level is one of three fixed words chosen above, so it is not escaped.
        buffer.append("<"+NSSLinkTools.getXMLTag("TAG_REPAIRLEVEL")+">"+repairLevel+"</"+NSSLinkTools.getXMLTag("TAG_REPAIRLEVEL")+">");



       buffer.append("</"+NSSLinkTools.getXMLTag("TAG_STARTREPAIR")+"></"+NSSLinkTools.getXMLTag("TAG_VLDB")+"></"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+">");


        // Send the XML request string, get back an XML response.
        xmlElement response = XMLWriteThenRead(buffer.toString(), false);


        // Parse the response for errors, return if there was a problem:
        if(response == null)
        {
            return -1 ;
        }


        String respX = "";
        xmlElement rootXmlElement = null;

        respX = NSSLinkTools.getXMLTag("TAG_VLDB");
        rootXmlElement = response.getTagElement(respX);

        int result = XMLCheckTagAndResult(respX, rootXmlElement);
        if(result != 0) // got an error, return it
        {
            if(result != 21702)
            {
                Integer resultValue = new Integer(result);
                displayError(null, MessageFormat.format(NSSLinkTools.getString("BadXMLResultFromServer"), resultValue.toString()));
            }
            return result;
        }

        // OK, the above operation succeeded. Now lets see the results:
        respX = NSSLinkTools.getXMLTag("TAG_STARTREPAIR");

        xmlElement startVLDBRepairElement = rootXmlElement.getTagElement(respX);

        result = XMLCheckTagAndResult(respX, startVLDBRepairElement);

        // if the result was all good, no errors or warnings. . . .
        if(result == 0) // Success
        {
            // we got no errors in our repair call so just return the result
            return result;
        }
        else // something failed!
        {
            // return the error to the caller
            return result;
        }
    }

    /**
     * Stops a running VLDB repair, returning 0, -1 or a server code.
     */
    public int StopVLDBRepair()
    {
        StringBuffer buffer = new StringBuffer("<"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+"><"+NSSLinkTools.getXMLTag("TAG_VLDB")+"><"+NSSLinkTools.getXMLTag("TAG_STOPREPAIR")+">");



       buffer.append("</"+NSSLinkTools.getXMLTag("TAG_STOPREPAIR")+"></"+NSSLinkTools.getXMLTag("TAG_VLDB")+"></"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+">");


        // Send the XML request string, get back an XML response.
        xmlElement response = XMLWriteThenRead(buffer.toString(), false);


        // Parse the response for errors, return if there was a problem:
        if(response == null)
        {
            return -1 ;
        }


        String respX = "";
        xmlElement rootXmlElement = null;

        respX = NSSLinkTools.getXMLTag("TAG_VLDB");
        rootXmlElement = response.getTagElement(respX);

        int result = XMLCheckTagAndResult(respX, rootXmlElement);
        if(result != 0) // got an error, return it
        {
            if(result != 21702)
            {
                Integer resultValue = new Integer(result);
                displayError(null, MessageFormat.format(NSSLinkTools.getString("BadXMLResultFromServer"), resultValue.toString()));
            }
            return result;
        }

        // OK, the above operation succeeded. Now lets see the results:
        respX = NSSLinkTools.getXMLTag("TAG_STOPREPAIR");

        xmlElement stopVLDBRepairElement = rootXmlElement.getTagElement(respX);

        result = XMLCheckTagAndResult(respX, stopVLDBRepairElement);

        // if the result was all good, no warnings. . . .
        if(result == 0) // Success
        {
            // we got no warnings in our command call so just return the result
            return result;
        }
        else // something failed!
        {
            // return the error to the caller
            return result;
        }
    }

    /**
     * Reports that a replica on the named server was added to or removed from the VLDB.
     */
    public int VLDBReplicaChange(int actionType, String serverName)
    {
        String vldbChange;

        // Action 0 adds a replica and action 1 removes one. The tag chosen here names both the
        // request element and the response element that is read later, so the two always match.
        // Any other action returns -1.
        if (actionType == 0) vldbChange = NSSLinkTools.getXMLTag("TAG_REPLICAADDEDTOVLDB");
       else if(actionType == 1) vldbChange = NSSLinkTools.getXMLTag("TAG_REPLICAREMOVEDFROMVLDB");
        else{ return -1; }

        StringBuffer buffer = new StringBuffer("<"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+"><"+NSSLinkTools.getXMLTag("TAG_VLDB")+"><"+vldbChange+">");

        buffer.append("<"+NSSLinkTools.getXMLTag("TAG_NDSSERVERNAME")+">"+escapeXml(serverName)+"</"+NSSLinkTools.getXMLTag("TAG_NDSSERVERNAME")+">");



       buffer.append("</"+vldbChange+"></"+NSSLinkTools.getXMLTag("TAG_VLDB")+"></"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+">");


        // Send the XML request string, get back an XML response.
        xmlElement response = XMLWriteThenRead(buffer.toString(), false);


        // Parse the response for errors, return if there was a problem:
        if(response == null)
        {
            return -1 ;
        }


        String respX = "";
        xmlElement rootXmlElement = null;

        respX = NSSLinkTools.getXMLTag("TAG_VLDB");
        rootXmlElement = response.getTagElement(respX);

        int result = XMLCheckTagAndResult(respX, rootXmlElement);
        if(result != 0) // got an error, return it
        {
            if(result != 21702)
            {
                Integer resultValue = new Integer(result);
                displayError(null, MessageFormat.format(NSSLinkTools.getString("BadXMLResultFromServer"), resultValue.toString()));
            }
            return result;
        }

        // OK, the above operation succeeded. Now lets see the results:
        respX = vldbChange;

        xmlElement vldbChangeElement = rootXmlElement.getTagElement(respX);

        result = XMLCheckTagAndResult(respX, vldbChangeElement);

        // if the result was all good, no errors or warnings. . . .
        if(result == 0) // Success
        {
            // we got no errors in our command call so just return the result
            return result;
        }
        else // something failed!
        {
            // return the error to the caller
            return result;
        }
    }

    /**
     * Creates a new VLDB service with the given database path. The volumeName parameter is not
     * sent in the request.
     */
    public int CreateVLDBService(String volumeName, String databasePath, boolean autoLoad)
    {
        StringBuffer buffer = new StringBuffer("<"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+"><"+NSSLinkTools.getXMLTag("TAG_VLDB")+"><"+NSSLinkTools.getXMLTag("TAG_CREATENEWSERVICE")+">");

        // The database path is always sent, even when it is null; escapeXml returns null for a
        // null path, and the string concatenation then writes it as the text null.
        buffer.append("<"+NSSLinkTools.getXMLTag("TAG_DATABASEPATH")+">"+escapeXml(databasePath)+"</"+NSSLinkTools.getXMLTag("TAG_DATABASEPATH")+">");

        // Auto-load is sent as an empty element only when it is true, which is unlike
        // SetVLDBConfiguration, where the value is written out as true or false.
        if (autoLoad)
            buffer.append("<"+NSSLinkTools.getXMLTag("TAG_AUTOLOADVLDB")+"/>");


        buffer.append("</"+NSSLinkTools.getXMLTag("TAG_CREATENEWSERVICE")+"></"+NSSLinkTools.getXMLTag("TAG_VLDB")+"></"+NSSLinkTools.getXMLTag("TAG_NSSREQUEST")+">");


        // Send the XML request string, get back an XML response.
        xmlElement response = XMLWriteThenRead(buffer.toString(), false);


        // Parse the response for errors, return if there was a problem:
        if(response == null)
        {
            return -1 ;
        }


        String respX = "";
        xmlElement rootXmlElement = null;

        respX = NSSLinkTools.getXMLTag("TAG_VLDB");
        rootXmlElement = response.getTagElement(respX);

        int result = XMLCheckTagAndResult(respX, rootXmlElement);
        if(result != 0) // got an error, return it
        {
            if(result != 21702)
            {
                Integer resultValue = new Integer(result);
                displayError(null, MessageFormat.format(NSSLinkTools.getString("BadXMLResultFromServer"), resultValue.toString()));
            }
            return result;
        }

        // OK, the above operation succeeded. Now lets see the results:
        respX = NSSLinkTools.getXMLTag("TAG_CREATENEWSERVICE");

        xmlElement createNewServiceElement = rootXmlElement.getTagElement(respX);

        result = XMLCheckTagAndResult(respX, createNewServiceElement);

        // if the result was all good, no errors or warnings. . . .
        if(result == 0) // Success
        {
            // we got no errors in our create call so just return the result
            return result;
        }
        else // something failed!
        {
            // show the error, then return it to the caller
            displayLinkError(result);
        }
        return result;
    }

    /**
     * Turns known link error codes into messages, filling in the server name where the message
     * uses it. Any other code is shown as a generic message that includes the numeric code.
     */
    public static void displayLinkError(int errorCode)
    {   String errorMsg;

        switch(errorCode)
        {
            case -1000:  errorMsg =  MessageFormat.format(NSSLinkTools.getString("vldbNoMgmtContext"),          LinkMain.getServerName());
                         break;
            case -1001:  errorMsg =  MessageFormat.format(NSSLinkTools.getString("vldbConnectionError"),        LinkMain.getServerName());
                         break;
            case -1002:  errorMsg =  MessageFormat.format(NSSLinkTools.getString("vldbDisconnectionError"),     LinkMain.getServerName());
                         break;
            case -1003:  errorMsg =  MessageFormat.format(NSSLinkTools.getString("vldbNDSError"),               LinkMain.getServerName());
                         break;
            case -1004:  errorMsg =  NSSLinkTools.getString("vldbServerLoginError");
                         break;
            case -1005:  errorMsg =  MessageFormat.format(NSSLinkTools.getString("vldbServerTimeOutError"),     LinkMain.getServerName());
                         break;
            case -1006:  errorMsg =  MessageFormat.format(NSSLinkTools.getString("vldbServiceNotRunningError"), LinkMain.getServerName());
                         break;
            case -3013:  errorMsg =  NSSLinkTools.getString("vldbRepairNoReplicaError");
                         break;
            case -16:    errorMsg =  NSSLinkTools.getString("vldbRepairServiceUpError");
                         break;
            case -4:     errorMsg =  NSSLinkTools.getString("corruptDBError");
                         break;
            // An unlisted code, 0 included, falls through to this generic message; it does not
            // return quietly.
            default:     Integer codeValue = new Integer(errorCode);
                         errorMsg = String.valueOf(NSSLinkTools.getString("NotComplete")+MessageFormat.format(NSSLinkTools.getString("ErrorCode"), codeValue.toString()));
        }

        displayError(null, errorMsg);
    }

}
