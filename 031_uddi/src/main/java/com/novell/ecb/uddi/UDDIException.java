package com.novell.ecb.uddi;

import com.novell.ecb.CommandException;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.DispositionReport;
import com.novell.uddiclient.datatype.error.ErrInfo;
import com.novell.uddiclient.datatype.error.Result;
import com.novell.uddiclient.soap.SoapFault;

import java.util.List;

/**
 *	This bean specifies the various exceptions thrown by the UDDI API. 
 */
public class UDDIException extends CommandException implements java.io.Serializable
{

	/**
	 * -1 marks "no UDDI error number"; it is only replaced when a disposition report with a Result
	 * is parsed.
	 */
	private int errNum = -1;
	private String errCode = null;
	private String message = null;
	private String faultString = null;
	private String faultCode = null;
	
	/**
	 * 	Default constructor for UDDIException, setting the error text.
	 * 	@param errmsg the text of the error
	 */
	public UDDIException(String errmsg)
	{
		super(errmsg);
		message = errmsg;
	}
	/**
	 * 	Default constructor for UDDIException, setting the error text and causing exception.
	 * 	@param errmsg the text of the error
	 * 	@param theProblem the root cause of the exception
	 */
	public UDDIException(String errmsg,Throwable theProblem)
	{
		super(errmsg,theProblem);
		message = errmsg;
	}
	
	/**
	 * 	Constructor for UDDIException which creates the exception from Disposition Report. Package visibility only.
	 * 	@param report the disposition report from which the exception has to be created
	 */
	UDDIException(DispositionReport report)
	{
		// This fixed text is only what getMessage returns when no report, or no ErrInfo in it,
		// supplies a message.
		super("Exception created from Disposition report not returning success");
		if(report != null)
		{
			handleDispositionReport(report);
		}
	}
	
	/**
	 * 	Constructor for UDDIException which creates the exception from UDDIClient exception. Package visibility only.
	 * 	@param uddiException the UDDIClient exception from which the exception has to be created
	 */
	UDDIException(UddiException uddiException)
	{
		// The constructor without arguments to the superclass is used, so getMessage depends on
		// the message field; it starts as the client exception's message and is then overridden by
		// SOAP fault text and, last, by the ErrInfo text.
		message = uddiException.getMessage();
		SoapFault fault = uddiException.getSoapFault();
		if(fault != null)
		{
			String txt = fault.getText();
			if(txt != null)
			{
				message = txt;
			}
			faultCode = fault.getFaultcode();
			faultString = fault.getFaultstring();
			List faultDetailList = fault.getDetail();
			// Assumes the first detail entry, if any, is a DispositionReport; a different type
			// would fail the cast with ClassCastException.
			if(!faultDetailList.isEmpty())
			{
				DispositionReport drpt = (DispositionReport)faultDetailList.get(0);
				if(drpt != null)
				{
					handleDispositionReport(drpt);
				}
			}
		}
	}


	/**
	 * 	Method to get the SOAP fault code for an exception. The SOAP fault code is specified by the SOAP protocol and 
	 *	uses values based on namespace constructs.
	 */
	public String getSoapFaultCode()
	{
		return faultCode;
	}
	
	/**
	 * 	Method to get the SOAP fault string for an exception. The SOAP fault String is an optional string the system
	 *	may return to provide further details about a SOAP fault.
	 */
	public String getSoapFaultString()
	{
		return faultString;
	}
	
	/**
	 * 	Method to get the String corresponding to the UDDI specific error code.
	 */
	public String getUDDIErrorCode()
	{
		return errCode;
	}

	/**
	 * 	Method to get the UDDI specific error number. The value returned corresponds to UDDI error codes. 
	 */
	public int getUDDIErrorNumber()
	{
		return errNum;
	}
	
	/**
	 * 	Method to get the text or error message corresponding to the error reported.
	 * 	@return the text of the error message associated with this exception.
	 */
	public String getMessage()
	{
		// The field takes precedence so messages from SOAP faults or disposition reports replace
		// the constructor's text.
		if(message != null)
		{
			return message;
		}
		
		return super.getMessage();
	}

	/**
	 * 	Method to parse the disposition report to extract and set the corresponding fields in this class. 
	 *	Package visibility only.
	 * 	@param drpt the disposition report from which the values have to be looked up
	 */
	void handleDispositionReport(DispositionReport drpt)
	{
		Result rslt = drpt.getResult();
		if(rslt != null)
		{
			errNum = rslt.getErrnoInt();
			ErrInfo errInfo = rslt.getErrInfo();
			if(errInfo != null)
			{
				errCode = errInfo.getErrCode();
				// Overwrites any message set earlier, including SOAP fault text, so the UDDI error
				// text wins when present.
				message = errInfo.getText();
			}
		}
		
	}
}
