/*
 * SAX error handler that logs parser warnings under a job name and lets parsing continue. It turns
 * recoverable and fatal errors alike into a SAXException that ends the parse.
 */
package com.novell.ark;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

class ArkExceptionHandler implements ErrorHandler
{
	String jobName;

	ArkExceptionHandler( String jName )
	{
		jobName = jName;
	}

	private String getParseExceptionInfo(SAXParseException spe)
	{
		String systemId = spe.getSystemId();

		if (systemId == null)
		{
			// Keeps the message readable when the document has no system id, for example "URI=null
			// Line=3 Column=7: ...".
			systemId = "null";
		}

		String info = new StringBuffer().append("URI=")
										.append(systemId)
										.append(" Line=")
										.append(spe.getLineNumber())
										.append(" Column=")
										.append(spe.getColumnNumber())
										.append(": ")
										.append(spe.getMessage())
										.toString();

		return info;
	}

	public void warning(SAXParseException spe) throws SAXException
	{
		String message = "Warning: " + getParseExceptionInfo(spe);

		ArkManager.writeLogMsg(jobName, 2, message);
	}

	public void error(SAXParseException spe) throws SAXException
	{
		String message = "Error: " + getParseExceptionInfo(spe);
		// Throwing here rather than logging means that even a recoverable error stops the parse.
		throw new SAXException(message);
	}

	public void fatalError(SAXParseException spe) throws SAXException
	{
		String message = "Fatal Error: " + getParseExceptionInfo(spe);
		throw new SAXException(message);
	}
}
