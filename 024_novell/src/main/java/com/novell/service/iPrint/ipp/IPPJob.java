package com.novell.service.iPrint.ipp;

import java.util.ArrayList;

public class IPPJob extends IPP
{
    int jobState;
    int jobStateReason;
    Integer	jobId;
    IPPRequest ippRqstRef;
    IPPHttp httpRef;
    IPPPrinter printer;

	/*--------------------------------------------------------------------------
	 | Constructors
	  --------------------------------------------------------------------------*/
	
	/**
	 * Constructor for an IPPJob object
	 * 
	 * @param printer - Reference to the IPPPrinter object.  Used to supply
	 *                  the IPPHttp object
	 * @exception IPPException
	 */
	public IPPJob(IPPPrinter printer) throws IPPException
	{
	    // The printer supplies the URI, the user name and the HTTP connection for every request;
	    // the connection is shared with the printer, not copied.
	    this.printer = printer;
	    // Reads the printer connection once here, so a later change to printer.httpRef is not seen
	    // by this job.
	    this.httpRef = printer.httpRef;
	}
	
	/**
	 * Constructor for an IPPJob object
	 * 
	 * @param jobId - The id (internet print protocol number) for the job
	 * @param printer - Reference to the IPPPrinter object.  Used to supply
	 *                  the IPPHttp object
	 * @exception IPPException
	 */
	public IPPJob(int jobId, IPPPrinter printer) throws IPPException
	{
        this.printer = printer;
	    // The id is kept boxed because the request builder takes it as an object value.
	    this.jobId = new Integer(jobId);
	    this.httpRef = printer.httpRef;
	}
	
	/*--------------------------------------------------------------------------
	 | Job Methods
	  --------------------------------------------------------------------------*/
	
	public void pauseJob() throws IPPException
	{
	    IPPAttributeSet ippAttrSet = new IPPAttributeSet();
	    
	    //  create request  ================
	    IPPRequest ippRqst = new IPPRequest();

	    IPPError.printDebugString("======== OPERATION_PAUSE_JOB ========");
	    // Every request starts with the version, the operation id and a 4-byte request id, in that
	    // order, before any attribute group.
	    ippRqst.addShort((short)0x0101);       //  IPP version 1.1
	    ippRqst.addShort((short)0x000C);       //  operation id
	    // Each request carries its own id from getTransactionId so the response can be matched to
	    // it.
	    ippRqst.addInt(getTransactionId());
	    // Tag 1 opens the operation-attributes group; charset and natural language must be its
	    // first two attributes, in this order.
	    ippRqst.addByte((byte)0x01);           //  operation attributes tag

	    //  begin operation attributes  ----------------
	    ippRqst.addStringAttribute((byte)0x47, "attributes-charset", "utf-8");
	    ippRqst.addStringAttribute((byte)0x48, "attributes-natural-language", "en-us");
	    ippRqst.addStringAttribute((byte)0x45, "printer-uri", printer.ippUri);
	    // requesting-user-name is sent only when the printer has a user name; otherwise the server
	    // applies its own default user.
	    if (printer.username != null)
	    	ippRqst.addStringAttribute((byte)0x42, "requesting-user-name", printer.username);
        // jobId is set only by the two-argument constructor; with the one-argument constructor it
        // stays null.
        ippRqst.addIntegerAttribute((byte)0x21, "job-id", jobId);
	    //  end operation attributes    -------------------
	    ippRqst.addByte((byte)0x03);           //  end of attributes tag
	    
	    //  send request and get response
        httpRef.sendSimpleRequest(ippRqst);
	    
        IPPError.printDebugString("Ready to get results back... ");
        
   		// get response attrs
   		try
   		{
   		    // The response attributes are read but not returned; a failure is logged and rethrown,
   		    // which leaves the disconnect below unreached.
   		    ippAttrSet.readAttributes(httpRef);
   		}
   		catch(IPPException ippe)
   		{
   			IPPError.printDebugString("IPPJob.pauseJob - readAttributes FAILED");
   			throw ippe;
   		}
   				
		//  end of job, close the socket connection.
		IPPError.printDebugString("Disconnecting");
   	    // Each operation closes the connection when it finishes, so every call opens a fresh
   	    // exchange.
   	    httpRef.disconnect();
        
	}
	
	public void resumeJob() throws IPPException
	{
	    IPPAttributeSet ippAttrSet = new IPPAttributeSet();
	    
	    //  create request  ================
	    IPPRequest ippRqst = new IPPRequest();

	    IPPError.printDebugString("======== OPERATION_RESUME_JOB ========");
	    ippRqst.addShort((short)0x0101);       //  IPP version 1.1
	    ippRqst.addShort((short)0x000D);       //  operation id
	    ippRqst.addInt(getTransactionId());
	    ippRqst.addByte((byte)0x01);           //  operation attributes tag

	    //  begin operation attributes  ----------------
	    ippRqst.addStringAttribute((byte)0x47, "attributes-charset", "utf-8");
	    ippRqst.addStringAttribute((byte)0x48, "attributes-natural-language", "en-us");
	    ippRqst.addStringAttribute((byte)0x45, "printer-uri", printer.ippUri);
	    if (printer.username != null)
	    	ippRqst.addStringAttribute((byte)0x42, "requesting-user-name", printer.username);
        ippRqst.addIntegerAttribute((byte)0x21, "job-id", jobId);
	    //  end operation attributes    -------------------
	    ippRqst.addByte((byte)0x03);           //  end of attributes tag
	    
	    //  send request and get response
        httpRef.sendSimpleRequest(ippRqst);
	    
        IPPError.printDebugString("Ready to get results back... ");
        
   		// get response attrs
   		try
   		{
   		    ippAttrSet.readAttributes(httpRef);
   		}
   		catch(IPPException ippe)
   		{
   			IPPError.printDebugString("IPPJob.resumeJob - readAttributes FAILED");
   			throw ippe;
   		}
   				
		//  end of job, close the socket connection.
		IPPError.printDebugString("Disconnecting");
   	    httpRef.disconnect();
        
	}
	
	public void resubmitJob() throws IPPException
	{
	    IPPAttributeSet ippAttrSet = new IPPAttributeSet();
	    
	    //  create request  ================
	    IPPRequest ippRqst = new IPPRequest();

	    IPPError.printDebugString("======== OPERATION_RESUBMIT_JOB ========");
	    ippRqst.addShort((short)0x0101);       //  IPP version 1.1
	    ippRqst.addShort((short)0x000E);       //  operation id
	    ippRqst.addInt(getTransactionId());
	    ippRqst.addByte((byte)0x01);           //  operation attributes tag

	    //  begin operation attributes  ----------------
	    ippRqst.addStringAttribute((byte)0x47, "attributes-charset", "utf-8");
	    ippRqst.addStringAttribute((byte)0x48, "attributes-natural-language", "en-us");
	    ippRqst.addStringAttribute((byte)0x45, "printer-uri", printer.ippUri);
	    if (printer.username != null)
	    	ippRqst.addStringAttribute((byte)0x42, "requesting-user-name", printer.username);
        ippRqst.addIntegerAttribute((byte)0x21, "job-id", jobId);
	    //  end operation attributes    -------------------
	    ippRqst.addByte((byte)0x03);           //  end of attributes tag
	    
	    //  send request and get response
        httpRef.sendSimpleRequest(ippRqst);
	    
        IPPError.printDebugString("Ready to get results back... ");
        
   		// get response attrs
   		try
   		{
   		    ippAttrSet.readAttributes(httpRef);
   		}
   		catch(IPPException ippe)
   		{
   			IPPError.printDebugString("IPPJob.resubmitJob - readAttributes FAILED");
   			throw ippe;
   		}
   				
		//  end of job, close the socket connection.
		IPPError.printDebugString("Disconnecting");
   	    httpRef.disconnect();
        
	}
	
	public void cancelJob() throws IPPException
	{
	    IPPAttributeSet ippAttrSet = new IPPAttributeSet();
	    
	    //  create request  ================
	    IPPRequest ippRqst = new IPPRequest();

	    IPPError.printDebugString("======== OPERATION_CANCEL_JOB ========");
	    // This request is sent with version 1.0, while pause, resume, resubmit and promote send
	    // 1.1.
	    ippRqst.addShort((short)0x0100);       //  IPP version 1.0
	    ippRqst.addShort((short)0x0008);       //  operation id
	    ippRqst.addInt(getTransactionId());
	    ippRqst.addByte((byte)0x01);           //  operation attributes tag

	    //  begin operation attributes  ----------------
	    ippRqst.addStringAttribute((byte)0x47, "attributes-charset", "utf-8");
	    ippRqst.addStringAttribute((byte)0x48, "attributes-natural-language", "en-us");
	    ippRqst.addStringAttribute((byte)0x45, "printer-uri", printer.ippUri);
	    if (printer.username != null)
	    	ippRqst.addStringAttribute((byte)0x42, "requesting-user-name", printer.username);
        ippRqst.addIntegerAttribute((byte)0x21, "job-id", jobId);
	    //  end operation attributes    -------------------
	    ippRqst.addByte((byte)0x03);           //  end of attributes tag
	    
	    //  send request and get response
        httpRef.sendSimpleRequest(ippRqst);
	    
        IPPError.printDebugString("Ready to get results back... ");
        
   		// get response attrs
   		try
   		{
   		    ippAttrSet.readAttributes(httpRef);
   		}
   		catch(IPPException ippe)
   		{
   			IPPError.printDebugString("IPPJob.cancelJob - readAttributes FAILED");
   			throw ippe;
   		}
   				
		//  end of job, close the socket connection.
		IPPError.printDebugString("Disconnecting");
   	    httpRef.disconnect();
        
	}
	
	public void promoteJob() throws IPPException
	{
	    IPPAttributeSet ippAttrSet = new IPPAttributeSet();
	    
	    //  create request  ================
	    IPPRequest ippRqst = new IPPRequest();

	    IPPError.printDebugString("======== OPERATION_PROMOTE_JOB ========");
	    ippRqst.addShort((short)0x0101);       //  IPP version 1.1
	    ippRqst.addShort((short)0x0030);       //  operation id
	    ippRqst.addInt(getTransactionId());
	    ippRqst.addByte((byte)0x01);           //  operation attributes tag

	    //  begin operation attributes  ----------------
	    ippRqst.addStringAttribute((byte)0x47, "attributes-charset", "utf-8");
	    ippRqst.addStringAttribute((byte)0x48, "attributes-natural-language", "en-us");
	    ippRqst.addStringAttribute((byte)0x45, "printer-uri", printer.ippUri);
	    if (printer.username != null)
	    	ippRqst.addStringAttribute((byte)0x42, "requesting-user-name", printer.username);
        ippRqst.addIntegerAttribute((byte)0x21, "job-id", jobId);
	    //  end operation attributes    -------------------
	    ippRqst.addByte((byte)0x03);           //  end of attributes tag
	    
	    //  send request and get response
        httpRef.sendSimpleRequest(ippRqst);
	    
        IPPError.printDebugString("Ready to get results back... ");
        
   		// get response attrs
   		try
   		{
   		    ippAttrSet.readAttributes(httpRef);
   		}
   		catch(IPPException ippe)
   		{
   			IPPError.printDebugString("IPPJob.promoteJob - readAttributes FAILED");
   			throw ippe;
   		}
   				
		//  end of job, close the socket connection.
		IPPError.printDebugString("Disconnecting");
   	    httpRef.disconnect();
        
	}

	/**
	 * Convenience form of listObjectsAttributes for a single job, returning its first
	 * job-attributes group or null.
	 */
	public IPPAttributeGroup listObjectAttributes(String[] objectsAttributes) throws IPPException
	{
		ArrayList<IPPAttributeGroup> objectAttrList = listObjectsAttributes(objectsAttributes);
		// Returns null when the response held no job group; otherwise only the first job group is
		// returned and any others are ignored.
		if (objectAttrList == null || objectAttrList.size() == 0)
			return null;
		
		// Only the first job group is kept.
		IPPAttributeGroup objectAttribute = objectAttrList.get(0);
		return objectAttribute;
	}
	
	/**
	 * Issues a Get-Job-Attributes operation to gather the names and values of the desired
	 * object attributes.
	 * 
	 */
	public ArrayList<IPPAttributeGroup> listObjectsAttributes(String[] objectsAttributes) throws IPPException
	{
	    // Stays empty if the response contains no job-attributes group, so callers get an empty
	    // list rather than null.
	    ArrayList<IPPAttributeGroup> objectAttrsList = new ArrayList<IPPAttributeGroup>();
	    IPPAttributeSet ippAttrSet = new IPPAttributeSet();
	    
	    //  create request  ================
	    IPPRequest ippRqst = new IPPRequest();

	    IPPError.printDebugString("======== OPERATION_GET_JOB_ATTRS ========");
	    // Sent with version 1.0, like cancelJob.
	    ippRqst.addShort((short)0x0100);       //  IPP version 1.0
	    ippRqst.addShort((short)0x0009);       //  operation id
	    ippRqst.addInt(getTransactionId());
	    ippRqst.addByte((byte)0x01);           //  operation attributes tag

	    //  begin operation attributes  ----------------
	    ippRqst.addStringAttribute((byte)0x47, "attributes-charset", "utf-8");
	    ippRqst.addStringAttribute((byte)0x48, "attributes-natural-language", "en-us");
	    ippRqst.addStringAttribute((byte)0x45, "printer-uri", printer.ippUri);
	    if (printer.username != null)
	    	ippRqst.addStringAttribute((byte)0x42, "requesting-user-name", printer.username);
        ippRqst.addIntegerAttribute((byte)0x21, "job-id", jobId);

	    // A null or empty list asks the printer for every job attribute through the "all" keyword.
	    if (objectsAttributes == null || objectsAttributes.length == 0)
	    	ippRqst.addStringAttribute((byte)0x44, "requested-attributes", "all");
	    else
	    {
	    	// The first name opens the requested-attributes attribute and each later name is added
	    	// as an extra value of that same attribute, so the name is written once, for example
	    	// {"job-state", "job-name"} becomes one attribute with two values.
	    	ippRqst.addStringAttribute((byte)0x44, "requested-attributes", objectsAttributes[0]);
	    	for (int i = 1; i < objectsAttributes.length; i++)
	    		ippRqst.addAdditionalStringValue((byte)0x44, objectsAttributes[i]);
	    }
	    //  end operation attributes    -------------------
	    ippRqst.addByte((byte)0x03);           //  end of attributes tag
	    
	    //  send request and get response
        httpRef.sendSimpleRequest(ippRqst);
	    
        IPPError.printDebugString("Ready to get results back... ");
        
   		// get response attrs
   		try
   		{
   		    ippAttrSet.readAttributes(httpRef);
   		}
   		catch(IPPException ippe)
   		{
   			IPPError.printDebugString("IPPPrinter.listObjectAttributes - readAttributes FAILED");
   			throw ippe;
   		}
		
        // keep only the job attribute groups
        for (int i = 0; i < ippAttrSet.attrGroupPtr.size(); i++) {
        	// Delimiter tag 4 marks a job-attributes group, so operation and
        	// unsupported-attributes groups in the response are dropped and only job groups reach
        	// the caller.
        	IPPAttributeGroup attrGroup = (IPPAttributeGroup) ippAttrSet.attrGroupPtr.get(i);
        	if (attrGroup.delimiterTag != 4)
        		continue;

        	objectAttrsList.add(attrGroup);
        }
        
		//  end of job, close the socket connection.
		IPPError.printDebugString("Disconnecting");
   	    httpRef.disconnect();
        
	    return objectAttrsList;
	}
	
	/**
	 * Issues a Set-Job-Attributes operation to update the names and values of the desired
	 * object attributes.
	 * 
	 */
	public void setObjectsAttributes(IPPAttributeGroup attrGroup) throws IPPException
	{
	    new ArrayList<IPPAttributeGroup>();
	    IPPAttributeSet ippAttrSet = new IPPAttributeSet();
	    
	    //  create request  ================
	    IPPRequest ippRqst = new IPPRequest();

	    IPPError.printDebugString("======== OPERATION_SET_JOB_ATTRIBUTES ========");
	    ippRqst.addShort((short)0x0101);       //  IPP version 1.1
	    ippRqst.addShort((short)0x0014);       //  operation id
	    ippRqst.addInt(getTransactionId());
	    ippRqst.addByte((byte)0x01);           //  operation attributes tag

	    //  begin operation attributes  ----------------
	    ippRqst.addStringAttribute((byte)0x47, "attributes-charset", "utf-8");
	    ippRqst.addStringAttribute((byte)0x48, "attributes-natural-language", "en-us");
	    ippRqst.addStringAttribute((byte)0x45, "printer-uri", printer.ippUri);
	    // Optional user name, sent only when one is set.
	    if (printer.username != null)
	    	ippRqst.addStringAttribute((byte)0x42, "requesting-user-name", printer.username);
        ippRqst.addIntegerAttribute((byte)0x21, "job-id", jobId);

	    //  begin job attributes  ----------------
	    ippRqst.addByte((byte)0x04);

	    // Each attribute is written with the value tag its name requires; a name matching no
	    // branch is skipped without error and is never sent.
	    while (attrGroup.hasNext()) {
		    // Value stays null when the attribute carries no values, and that null is still passed
		    // to the add method of the matching branch.
		    Object value = null;
	    	IPPAttribute attr = attrGroup.next();
	    	// The first value is taken here so that each branch can write it with the attribute
	    	// name; multi-valued branches then append the remaining values without repeating the
	    	// name.
	    	if (attr.hasNext())
	    		value = attr.next().value;

	    	if (attr.name.equals("job-name") ) {
	    		ippRqst.addStringAttribute((byte)0x42, attr.name, (String)value);
	    		while (attr.hasNext())
	    			ippRqst.addAdditionalStringValue((byte)0x42, (String)attr.next().value);
	    	}
	    	else if (attr.name.equals("job-message-from-operator"))
	    		ippRqst.addStringAttribute((byte)0x41, attr.name, (String)value);
	    	else if (attr.name.equals("printer-more-info") || attr.name.equals("printer-driver-installer") ||
	    			attr.name.equals("gateway-command") || attr.name.equals("printer-more-info-manufacturer"))
	    		ippRqst.addStringAttribute((byte)0x45, attr.name, (String)value);
	    	else if (attr.name.equals("job-hold-until") || attr.name.equals("job-sheets") ||
	    			attr.name.equals("sides") ||
	    			attr.name.equals("multiple-document-handling"))
	    		ippRqst.addStringAttribute((byte)0x44, attr.name, (String)value);
	    	else if (attr.name.equals("finishings")) {
	    		// Tag 0x23 sends finishings as an enum, so the values must be the numeric enum
	    		// codes rather than keywords.
	    		ippRqst.addIntegerAttribute((byte)0x23, attr.name, value);
	    		while (attr.hasNext())
	    			ippRqst.addAdditionalIntegerValue((byte)0x23, attr.next().value);
	    	}
	    	else if (attr.name.equals("print-quality") || attr.name.equals("orientation-requested"))
	    		ippRqst.addIntegerAttribute((byte)0x23, attr.name, value);
	    	else if (attr.name.equals("printer-resolution")) {
	    		// A resolution value is 9 bytes on the wire: two 4-byte integers for the
	    		// cross-feed and feed resolutions, then one byte for the units.
	    		ippRqst.addOctetAttribute((byte)0x32, attr.name, ((IPPResolution)value).getBytes(), (short)9);
	    	}
	    	else if (attr.name.equals("number-up") || attr.name.equals("copies") || attr.name.equals("job-priority"))
	    		ippRqst.addIntegerAttribute((byte)0x21, attr.name, value);
	    	else if (attr.name.equals("page-ranges")) {
	    		// A range value is 8 bytes on the wire: a 4-byte lower bound followed by a 4-byte
	    		// upper bound, for example pages 3 to 7 become the integers 3 and 7.
	    		ippRqst.addOctetAttribute((byte)0x33, attr.name, ((IPPRange)value).getBytes(), (short)8);
	    		while (attr.hasNext())
	    			ippRqst.addAdditionalOctetValue((byte)0x33, ((IPPRange)attr.next().value).getBytes(), (short)8);
	    	}
	    }
 	    //  end job attributes    -------------------
	    ippRqst.addByte((byte)0x03);           //  end of attributes tag
	    
	    //  send request and get response
        httpRef.sendSimpleRequest(ippRqst);
	    
        IPPError.printDebugString("Ready to get results back... ");
        
   		// get response attrs
   		try
   		{
   		    ippAttrSet.readAttributes(httpRef);
   		}
   		catch(IPPException ippe)
   		{
   			IPPError.printDebugString("IPPJob.setObjectAttributes - readAttributes FAILED");
   			throw ippe;
   		}

		//  end of job, close the socket connection.
		IPPError.printDebugString("Disconnecting");
   	    httpRef.disconnect();
        
	}

}
