package com.novell.admin.dsrepair;

import java.util.Locale;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * SAX handler that extracts the status entries of a log file into 
 * DSRepairLoggerMessage objects and appends them to a text buffer.
 */
public class DSRepairLoggerSAXHandle extends HandlerBase
{
	private boolean m_eventMessageFlag;
	private boolean m_hasFilter;
	private boolean m_lfShowTS;
	private DSRepairLoggerMessage m_loggerMessage;
	private DSRepairPanelInfo m_pi;
	private Locale m_locale;
	private String m_currentElement;
	private String m_lfFilter;
	private StringBuffer m_lfDataBuffer;
	
	public DSRepairLoggerSAXHandle(
		DSRepairPanelInfo i_pi, 
		StringBuffer i_lfData, 
		Locale srcLocale,
		boolean showTS, 
		String lfFilter)
	{
		m_pi = i_pi;
		m_lfDataBuffer = i_lfData;
		m_locale = srcLocale;
		m_lfFilter = lfFilter;
		m_lfShowTS = showTS;
		m_hasFilter = DSRepairUtil.hasString(m_lfFilter);
	}
	
	public void characters(
		char[] i_ch, 
		int i_start, 
		int i_length)
	{
		String mStr = new String(i_ch, i_start, i_length);
	
		// Whitespace-only text is skipped so indentation between elements does not overwrite
		// stored values.
		if (!mStr.trim().equals("")) {
			// Text seen before any start element leaves the current element null and throws
			// NullPointerException here.
			if (m_currentElement.equalsIgnoreCase("module"))
			{
				m_loggerMessage.setModuleName(mStr);
			} else if (m_currentElement.equalsIgnoreCase("log-time")) {
				if (m_lfShowTS) {
					m_loggerMessage.setTime(mStr);
				}
			} else if (m_eventMessageFlag) {
					// an entry's text comes in pieces (around each entity, across the parser's buffer)
					m_loggerMessage.appendMessage(mStr);
			}
		}
	}
	
	public void endDocument() throws SAXException
	{

	}
	
	public void endElement(String i_name)
	{
		// Entries are written only when their status element closes, so a message needs its full
		// content before it is added.
		if (i_name.equalsIgnoreCase("status")) {
			// once we have a valid log file message start adding to log panel
			// status fields except for module-name
			if (!m_loggerMessage.getIgnored()) {
				if (0 < m_lfDataBuffer.length()) {
					// newline separates the entries
					m_lfDataBuffer.append("\n");	
				}
				m_lfDataBuffer.append(m_loggerMessage.toString());
			}
			// Clearing here means module, log-time or event elements outside a status element
			// reach a null message and throw.
			m_currentElement = null;
			m_loggerMessage = null;
		}
	}
	
	public void error(SAXParseException i_exception)
	{
		error_Impl(
			"DSRepair.Java.LOGFILE_ERROR", 
			i_exception);
	}
	
	public void fatalError(SAXParseException i_exception)
	{
		error_Impl(
			"DSRepair.Java.LOGFILE_FATAL", 
			i_exception);
	}

	public DSRepairLoggerMessage getLoggerMessage()
	{
		return m_loggerMessage;
	}
	
	public void startDocument() throws SAXException
	{

	}
	
	public void startElement(
		String i_name, 
		AttributeList i_attrs)
	{
		if (i_name.equalsIgnoreCase("module")) {
			m_currentElement = "module";			
		} else if (i_name.equalsIgnoreCase("log-time")) {
			m_currentElement = "log-time";
			// The offset comes from the tz attribute at element start, before the time text
			// arrives in characters().
			setLoggerTimeOffset(i_attrs);
		} else if (i_name.equalsIgnoreCase("status")) {
			m_loggerMessage = new DSRepairLoggerMessage(m_locale);
		} else if (i_name.equalsIgnoreCase("status-log")) {
			m_currentElement = "status-log";
		} else {	// event response identifiers
			m_currentElement = i_name;
			m_eventMessageFlag = true;
			// With a filter, an entry whose event name does not contain the filter text, ignoring
			// case, is dropped from the output.
			if (m_hasFilter) {
				// Search is independent of case
				if (DSRepairUtil.ciIndexOf(i_name, m_lfFilter) < 0) {
					m_loggerMessage.setIgnored(true);
				}
			}
			
			// Without a filter the event prefix before the first dot is shown, e.g. "repair.done"
			// shows as "repair"; with a filter no event name is shown.
			if (!m_hasFilter) {
				int dotIndex = i_name.indexOf('.');
				if (0 <=  dotIndex) {
				i_name = i_name.substring(0,dotIndex);
				}
			    m_loggerMessage.setEvent(i_name);
			}
			else {
				m_loggerMessage.setEvent(null);
			}
		    setLoggerEncodeFlag(i_attrs);
		}
	}
	
	public void warning(SAXParseException i_exception)
	{
		error_Impl(
			"DSRepair.Java.LOGFILE_WARNING", 
			i_exception);
	}
	
	private void error_Impl(
		String i_messageName, 
		SAXParseException i_exception)
	{
		// Parse problems are written into the same text buffer as the log entries, so they appear
		// inline with the output.
		StringBuffer text 
			= new StringBuffer(DSRepairStrings.getString(
				i_messageName, 
				m_pi.m_taskContext));
		String systemId = i_exception.getSystemId();
		
		if (null != systemId) {
			text.append(' ');
			text.append(systemId);
			text.append(':');
		}
		// -1 means the parser has no line number.
		if (-1 != i_exception.getLineNumber()) {
			text.append(" (");
			text.append(i_exception.getLineNumber());
			text.append("):");
		}
		text.append(' ');
		text.append(i_exception.getMessage());
		
		m_lfDataBuffer.append(text.toString());
	}
	
	/**
	 * The description of this function is to set the encode flag of the 
	 * current message from the AttributeList.
	 * 
	 * @param i_attrs -- A list of attributes for the current message.
	 */
	private void setLoggerEncodeFlag(AttributeList i_attrs)
	{
		int length = i_attrs.getLength();
		// Search is independent of case
		for (int i = 0; i < length; ++i) {
			if (i_attrs.getName(i).equalsIgnoreCase(
					"dt")) {
				if (i_attrs.getValue(i).equalsIgnoreCase(
						"Binary")) {
					m_loggerMessage.setEncodeFlag(true);
					return;
				}
			}
		}
		m_loggerMessage.setEncodeFlag(false);
	}
	
	private void setLoggerTimeOffset(AttributeList i_attrs)
	{
		// With timestamps off the offset is never set, so setShowTS is not turned on by it.
		if (!m_lfShowTS) {
			return;
		}
		int length = i_attrs.getLength();
		for (int i = 0; i < length; ++i) {
			if (i_attrs.getName(i).equalsIgnoreCase("tz")) {
				try {
					// A non-numeric tz value is ignored and the offset stays 0; only the first tz
					// attribute is read.
					m_loggerMessage.setTimeZoneOffset(Integer.parseInt(i_attrs.getValue(i)));
				} catch (Throwable thr) {
					// ignore, this is a best effort offset setting	
				}
				return;
				
			}
		}
		// didn't find tz value in the attributes
	}
}
