/*
 * Carries one log entry (time, job name, severity bit and message text) between the writer that
 * formats it into a log line and the reader that parses it back. The text lives in a StringBuffer
 * so it can be extended with appendMsg before writing.
 */
package com.novell.ark;

import java.util.Date;

public class ArkManagerLogMsg
{
	private Date		logTime;
	private String		job;
	/**
	 * One of the power-of-two severity bits; the log writer prints the label of its highest set
	 * bit.
	 */
	private int			severity;
	private StringBuffer	msgBuf;

	public ArkManagerLogMsg()
	{
		this(null, null, 0, null);
	}

	public ArkManagerLogMsg(String job, int severity, String aMsg)
	{
		this(new Date(), job, severity, aMsg);
	}

	public ArkManagerLogMsg(Date logTime, String job, int severity, String aMsg)
	{
		this.logTime = logTime;
		this.job = job;
		this.severity = severity;
		// A null message becomes empty text, so getMsg and appendMsg have a buffer to use.
		if (aMsg != null)
		{
			this.msgBuf = new StringBuffer(aMsg);
		}
		else
		{
			this.msgBuf = new StringBuffer();
		}
	}
	
	/**
	 * Set log message for reuse
	 */
	public void setLogMsg(String job, int severity, String aMsg)
	{
		// Reuse stamps the current time rather than keeping the earlier one.
		this.logTime = new Date();
		this.job = job;
		this.severity = severity;
		if (aMsg != null)
		{
			this.msgBuf = new StringBuffer(aMsg);
		}
		else
		{
			this.msgBuf = new StringBuffer();
		}
	}

	public Date getLogTime()
	{
		return logTime;
	}

	public void setLogTime(Date logTime)
	{
		this.logTime = logTime;
	}

	public String getJob()
	{
		return job;
	}

	public void setJob(String job)
	{
		this.job = job;
	}

	public int getSeverity()
	{
		return severity;
	}

	public void setSeverity(int severity)
	{
		this.severity = severity;
	}

	public String getMsg()
	{
		return msgBuf.toString();
	}

	public void setMsg(String msg)
	{
		this.msgBuf = new StringBuffer(msg);
	}

	public void appendMsg(String app)
	{
		this.msgBuf.append(app);
	}
	
}
