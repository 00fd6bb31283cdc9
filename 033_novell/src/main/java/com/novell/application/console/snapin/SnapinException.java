package com.novell.application.console.snapin;

import com.novell.admin.common.exceptions.AdminNamespaceException;

/**
 * This class/interface represents an exception generated in conjunction with a snapin.
 * 
 */
public class SnapinException extends AdminNamespaceException
{
	/**
	 * Severity levels; a new exception starts at SEVERITY_ERROR unless the five-argument
	 * constructor sets another.
	 */
	public static final int SEVERITY_ERROR = 0;
	public static final int SEVERITY_WARN = 1;
	public static final int SEVERITY_SEVERE = 2;
	public static final int SEVERITY_FATAL = 3;
	
	/**
	 * Indicator of the severity level of the exception.
	 */
	protected int severity = SEVERITY_ERROR;

	/**
	 * helpSet containing help information for this exception.
	 */
	protected String helpSetName = null;

	/**
	 * specific target to help text for this exception.
	 */
	protected String helpID = null;

	/**
	 * flag to indicate whether or not this exception should be reported
	 */
	protected boolean reportFlag = false;

	/** 
	 * Constructor for the SnapinException object
	 */
	public SnapinException()
	{
		super();

		// With no message there is nothing to show, so the no-argument form is not reported.
		reportFlag = false;
	}

	/** 
	 * Constructor for the SnapinException object
	 * 
	 * @param message The message to be displayed.
	 */
	public SnapinException(String message)
	{
		super(message);

		// A message alone means the exception should be reported; use the two-argument form to
		// prevent that.
		reportFlag = true;
	}

	/** 
	 * Constructor for the SnapinException object
	 * 
	 * @param message The message to be displayed.
	 * @param reportFlag Whether this exception should be reported.
	 */
	public SnapinException(String message, boolean reportFlag)
	{
		super(message);

		this.reportFlag = reportFlag;
	}

	/** 
	 * Constructor for the SnapinException object
	 * 
	 * @param message The message to be displayed.
	 * @param reportFlag Whether this exception should be reported.
	 * @param helpSet The help set name.
	 */
	public SnapinException(String message, boolean reportFlag, String helpSet)
	{
		super(message);

		this.reportFlag = reportFlag;
		helpSetName = helpSet;
	}

	/** 
	 * Constructor for the SnapinException object
	 * 
	 * @param message The message to be displayed.
	 * @param reportFlag Whether this exception should be reported.
	 * @param helpSet The help set name.
	 * @param helpSetID The help id.
	 */
	public SnapinException(String message, boolean reportFlag, String helpSet, String helpSetID)
	{
		super(message);

		this.reportFlag = reportFlag;
		helpSetName = helpSet;
		helpID = helpSetID;
	}

	/** 
	 * Constructor for the SnapinException object
	 * 
	 * @param message The message to be displayed.
	 * @param reportFlag Whether this exception should be reported.
	 * @param severity The severity level.
	 * @param helpSet The help set name.
	 * @param helpSetID The help id.
	 */
	public SnapinException(String message, boolean reportFlag, int severity,
			String helpSet, String helpSetID)
	{
		super(message);

		this.reportFlag = reportFlag;
		this.severity = severity;
		helpSetName = helpSet;
		helpID = helpSetID;
	}

	/** 
	 * Returns the severity level.
	 */
	public int getSeverity()
	{
		return severity;
	}

	/** 
	 * Returns the help set name.
	 */
	public String getHelpSetName()
	{
		return helpSetName;
	}

	/** 
	 * Returns the help id.
	 */
	public String getHelpID()
	{
		return helpID;
	}

	/** 
	 * Sets the severity level.
	 */
	public void setSeverity(int severity)
	{
		this.severity = severity;
	}

	/** 
	 * Sets the help set name.
	 */
	public void setHelpSetName(String helpSetName)
	{
		this.helpSetName = helpSetName;
	}

	/** 
	 * Sets the help id.
	 */
	public void setHelpID(String helpID)
	{
		this.helpID = helpID;
	}

	/** 
	 * Sets whether this exception should be reported.
	 */
	public void setReportFlag(boolean flag)
	{
		reportFlag = flag;
	}

	/** 
	 * Returns whether this exception should be reported.
	 */
	public boolean getReportFlag()
	{
		return reportFlag;
	}
}
