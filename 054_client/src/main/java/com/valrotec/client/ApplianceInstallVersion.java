package com.valrotec.client;

/*
 * An appliance version extended with a date and a build number.
 */
public class ApplianceInstallVersion
	extends ApplianceVersion
	implements java.io.Serializable
{
	//////////
	// CONSTS
	public static final String	AIV_VERSION_DATE_SEPARATOR	= "-";
	public static final String	AIV_VERSION_QUERY			= "?";
	// --
	/*
	 * Construction
	 */
	public ApplianceInstallVersion()
	{
		super();
		this.m_lDate = 0;
		this.m_lBuild = 0;
	}
	public ApplianceInstallVersion(String version, long date)
		throws NumberFormatException
	{
		super(version);
		this.m_lDate = date;
		// -1 is treated as "no date" and stored as 0.
		if (-1 == this.m_lDate) this.m_lDate = 0;
		this.m_lBuild = 0;
	}
	public ApplianceInstallVersion(String version, String date)
		throws NumberFormatException
	{
		super(version);
		this.m_lDate = longFromString(date);
		if (-1 == this.m_lDate) this.m_lDate = 0;
		this.m_lBuild = 0;
	}
	public ApplianceInstallVersion(String version, String date, String build)
		throws NumberFormatException
	{
		super(version);
		this.m_lDate = longFromString(date);
		if (-1 == this.m_lDate) this.m_lDate = 0;
		this.m_lBuild = longFromString(build);
		if (-1 == this.m_lBuild) this.m_lBuild = 0;
	}
	// --
	public ApplianceInstallVersion(long version, long date)
		throws NumberFormatException
	{
		super(version);
		this.m_lDate = date;
		if (-1 == this.m_lDate) this.m_lDate = 0;
		this.m_lBuild = 0;
	}
	public ApplianceInstallVersion(long version, long date, long build)
		throws NumberFormatException
	{
		super(version);
		this.m_lDate = date;
		if (-1 == this.m_lDate) this.m_lDate = 0;
		this.m_lBuild = build;
		if (-1 == this.m_lBuild) this.m_lBuild = 0;
	}
	public ApplianceInstallVersion(long version, String date)
		throws NumberFormatException
	{
		super(version);
		this.m_lDate = longFromString(date);
		if (-1 == this.m_lDate) this.m_lDate = 0;
		this.m_lBuild = 0;
	}
	// --
	private long longFromString(String op)
		throws NumberFormatException
	{
		if (null == op) return(0);
		op = op.trim();
		// "?" stands for the current time in milliseconds; a null input gives 0 and other text
		// must parse as a long.
		if (op.equals(AIV_VERSION_QUERY) )
		{
			return( (new java.util.Date()).getTime() );
		}
		return( Long.parseLong(op) );
	}
	// --
	public static ApplianceInstallVersion buildFromString(String version)
	{
		return( buildFromString(version, null, null) );
	}
	public static ApplianceInstallVersion buildFromString(String versionIn, String defaultVersion, String defaultDate)
	{
		// IN
		String version = defaultVersion;
		String date = defaultDate;
		String build = null;
		// INT
		int mod1 = -1;
		int mod2 = -1;
		String workVal;
		String dateVal;
		String buildVal;
		// --
		if ( (null != versionIn)
		&& (0 != versionIn.length()) )
		{
			// break up the version information...
			mod1 = versionIn.indexOf(AIV_VERSION_DATE_SEPARATOR);
			if (-1 != mod1)
			{
				mod2 = versionIn.indexOf(AIV_VERSION_DATE_SEPARATOR, mod1+1);
			}
		}
		else
		{
			versionIn = null;
		}
		if (-1 == mod1)
		{
			// no date specifier from the version string.
			// the version is taken unless it holds a query
			if ( (null != versionIn)
			&& (-1 == versionIn.indexOf(AIV_VERSION_QUERY)) )
			{
				// use the version specified
				version = versionIn;
			}
		}
		else
		{
			// There is a date... and maybe a build number...
			workVal = versionIn.substring(0, mod1);
			// Handle both a date and/or build:
			if (-1 != mod2)
			{
				// DATE and BUILD
				dateVal = versionIn.substring(mod1 + 1, mod2);
				// Everything after the second "-" becomes the build, so "1.2-100-7-x" fails to
				// parse the build "7-x".
				buildVal = versionIn.substring(mod2 + 1);
			}
			else
			{
				// DATE only
				dateVal = versionIn.substring(mod1 + 1);
				buildVal = null;
			}
			// No version query specified
			if (-1 == workVal.indexOf(AIV_VERSION_QUERY))
			{
				// use the version specified
				version = workVal;
			}
			// A "?" date is passed on only when no default date was given, so a supplied default
			// takes priority over a query.
			if ( (-1 == dateVal.indexOf(AIV_VERSION_QUERY))
			|| (null == date) )
			{
				date = dateVal;
			}
			// A build containing "?" is ignored and ends up as 0.
			if ( (null != buildVal) && (-1 == buildVal.indexOf(AIV_VERSION_QUERY)) )
			{
				build = buildVal;
			}
		}
		// Now.. use fromString
		return( new ApplianceInstallVersion(version, date, build) );
	}
	// --
	public long getDateValue()		{ return( this.m_lDate ); }
	public long getBuildValue()		{ return( this.m_lBuild ); }
	public String dateToString()	{ return( String.valueOf(this.m_lDate) ); }
	// --
	public ApplianceInstallVersion getNextBuildVersion(boolean generateNewDate)
	{
		// Only the build number is incremented; the date is kept unless a new one is asked for.
		return(	new ApplianceInstallVersion(
					makeVersion(versionMajor(), versionMinor(), versionRevision(), versionOEM()),
					(generateNewDate ? ((new java.util.Date()).getTime()) : this.m_lDate),
					(getBuildValue() + 1) ) );
	}
	// --
	public int compare(Object cmp)
	{
		long val1 = 0;
		long val2 = 0;
		long build = 0;
		if (null == cmp) throw new java.lang.IllegalArgumentException();
		// A TAPValue or Long is compared as a date against version 0 and build 0; a plain
		// ApplianceVersion is compared with date 0.
		if (cmp instanceof TAPValue) val2 = ((TAPValue)cmp).getlongValue(0);
		else if (cmp instanceof ApplianceInstallVersion)
		{
			val1 = ((ApplianceInstallVersion)cmp).getVersionValue();
			val2 = ((ApplianceInstallVersion)cmp).getDateValue();
			build = ((ApplianceInstallVersion)cmp).getBuildValue();
		}
		else if (cmp instanceof ApplianceVersion) val1 = ((ApplianceVersion)cmp).getVersionValue();
		else if (cmp instanceof Long) val2 = ((Long)cmp).longValue();
		// --
		else throw new java.lang.IllegalArgumentException();
		// --
		// then continue...
		if ( (0 > val1) || (AIP_VERSION_ALL_LIMIT <= val1)  )
		{
			throw new java.lang.IllegalArgumentException();
		}
		// test ... if OEM values on ApplianceVersion are non-zero... and they
		// don't match ... instant error (comparison cannot be made)
		if ( (0 != versionOEM(this.m_lVersion)) && (0 != versionOEM(val1)) )
		{	// Both values have OEM version values specified...
			// and therefore it's definitely an error if the values
			// don't match.
			if (versionOEM(this.m_lVersion) != versionOEM(val1))
			{
				throw new java.lang.IllegalArgumentException(
					"OEM version must match!");
			}
		}
		// The order is version, then date, then build, and as in the base class a positive result
		// means the argument is greater.
		if (val1 < this.m_lVersion) return(-1);
		else if (val1 == this.m_lVersion)
		{
			// in this event check the date value:
			if (val2 < this.m_lDate) return(-1);
			else if (val2 == this.m_lDate)
			{
				// Check the build numbers:
				if (build < this.m_lBuild) return(-1);
				else if (build == this.m_lBuild) return(0);
				else return(1);
			}
			else return(1);
		}
		// else
		return(1);
	}
	public boolean equals(Object cmp)
	{
		try
		{
			if (0 == compare(cmp) ) return(true);
		}
		catch (java.lang.IllegalArgumentException exAll)
		{
		}
		// --
		return(false);
	}
	// Return the value for which only non-zero values are Concise.
	public String toVagueString()			{ return(versionToConciseString(this.m_lVersion)); }
	public String toConciseString()
	{
		String ret = versionToConciseString(this.m_lVersion);
		// Zero date or build fields are left out (a zero date is kept when a build follows),
		// so the output parses back through buildFromString to the same values.
		if ( (0 != this.m_lDate) || (0 != this.m_lBuild) ) ret = ret + AIV_VERSION_DATE_SEPARATOR + String.valueOf(this.m_lDate);
		if (0 != this.m_lBuild) ret = ret + AIV_VERSION_DATE_SEPARATOR + String.valueOf(this.m_lBuild);
		return( ret );
	}
	public String toConciseDateString()
	{
		String ret = versionToConciseString(this.m_lVersion);
		if (0 != this.m_lDate)
		{
			java.text.DateFormat fmter = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.MEDIUM);
			// Dates are shown in GMT so the text does not depend on the local time zone.
			fmter.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
			ret += "  " + (fmter.format(new java.util.Date(this.m_lDate)));
			ret += " (Build " + String.valueOf(this.m_lBuild) + ")";
		}
		return( ret );
	}
	@Override
	public String toString()
	{
		return(	versionToString(this.m_lVersion)
				+ AIV_VERSION_DATE_SEPARATOR + String.valueOf(this.m_lDate)
				+ AIV_VERSION_DATE_SEPARATOR + String.valueOf(this.m_lBuild) );
	}
	///////////////////
	// INSTANCE MEMBER
	long m_lDate;
	long m_lBuild;
}
