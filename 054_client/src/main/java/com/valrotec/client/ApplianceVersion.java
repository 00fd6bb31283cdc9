package com.valrotec.client;

//---------------------------------------------------------------------------
// ApplianceVersion
//	Packs AIF version data into a 64 bit number.
//
// Values are kept as a signed numeric type.
//
// OEM version is represented in a base 36 numeric system
public class ApplianceVersion
	implements
		interfaceCompare,
		java.io.Serializable
{
	//////////
	// CONSTS
	public static final String	AIP_VERSION_DESIGNATOR		= ".";
	// VERSION bit and offset information...
	public static final long	AIP_VERSION_MAJOR_SIZE		= (8);
	public static final long	AIP_VERSION_MINOR_SIZE		= (10);
	public static final long	AIP_VERSION_REVISION_SIZE	= (16);
	public static final long	AIP_VERSION_OEM_SIZE		= (28);
	// --
	static final long	AIP_VERSION_OEM_OFFSET			= (0);	// Least significant (low)
	static final long	AIP_VERSION_REVISION_OFFSET		= (0) + (AIP_VERSION_OEM_SIZE);
	static final long	AIP_VERSION_MINOR_OFFSET		= (0) + (AIP_VERSION_OEM_SIZE) + (AIP_VERSION_REVISION_SIZE);
	/**
	 * Fields from low to high bits: OEM 0-27, revision 28-43, minor 44-53, major 54-61; the total
	 * of 62 bits keeps every packed value positive.
	 */
	static final long	AIP_VERSION_MAJOR_OFFSET		= (0) + (AIP_VERSION_OEM_SIZE) + (AIP_VERSION_REVISION_SIZE) + (AIP_VERSION_MINOR_SIZE);
	static final long	AIP_VERSION_ALL_OFFSET			= (0) + (AIP_VERSION_OEM_SIZE) + (AIP_VERSION_REVISION_SIZE) + (AIP_VERSION_MINOR_SIZE) + (AIP_VERSION_MAJOR_SIZE);
	// --
	public static final long	AIP_VERSION_MAJOR_LIMIT		= (1 << AIP_VERSION_MAJOR_SIZE);	// 256
	public static final long	AIP_VERSION_MINOR_LIMIT		= (1 << AIP_VERSION_MINOR_SIZE);	// 1024
	public static final long	AIP_VERSION_REVISION_LIMIT	= (1 << AIP_VERSION_REVISION_SIZE);	// 65536
	public static final long	AIP_VERSION_OEM_LIMIT		= (1 << AIP_VERSION_OEM_SIZE);		// 268435456
	// --
	static final long	AIP_VERSION_MAJOR_VALUE			= (AIP_VERSION_MAJOR_LIMIT - 1);	// 255
	static final long	AIP_VERSION_MINOR_VALUE			= (AIP_VERSION_MINOR_LIMIT - 1);	// 1023
	static final long	AIP_VERSION_REVISION_VALUE		= (AIP_VERSION_REVISION_LIMIT - 1);	// 65535
	static final long	AIP_VERSION_OEM_VALUE			= (AIP_VERSION_OEM_LIMIT - 1);		// 268435455
	// --
	static final long	AIP_VERSION_MAJOR_MASK			= ((AIP_VERSION_MAJOR_VALUE) << (AIP_VERSION_MAJOR_OFFSET));
	static final long	AIP_VERSION_MINOR_MASK			= ((AIP_VERSION_MINOR_VALUE) << (AIP_VERSION_MINOR_OFFSET));
	static final long	AIP_VERSION_REVISION_MASK		= ((AIP_VERSION_REVISION_VALUE) << (AIP_VERSION_REVISION_OFFSET));
	static final long	AIP_VERSION_OEM_MASK			= ((AIP_VERSION_OEM_VALUE) << (AIP_VERSION_OEM_OFFSET));
	// --
	public static final long AIP_VERSION_ALL_LIMIT		= (((long)1) << (AIP_VERSION_MAJOR_SIZE + AIP_VERSION_MINOR_SIZE + AIP_VERSION_REVISION_SIZE + AIP_VERSION_OEM_SIZE));
	//
	/*
	 * Construction
	 */
	public ApplianceVersion()							{ this.m_lVersion = 0; return; }
	public ApplianceVersion(long version)
		throws NumberFormatException
	{
		if ( (0 > version) || (AIP_VERSION_ALL_LIMIT <= version) )
		{
			throw new java.lang.NumberFormatException();
		}
		this.m_lVersion = version;
		return;
	}
	public ApplianceVersion(String version)
		throws NumberFormatException
	{
		this.m_lVersion = versionFromString(version);	// perform check
		return;
	}
	public ApplianceVersion(int major, int minor, int revision, String oem)
		throws NumberFormatException
	{
		String version = Integer.toString(major);
		if (0 <= minor)
		{
			version += AIP_VERSION_DESIGNATOR + Integer.toString(minor);
			if (0 <= revision)
			{
				version += AIP_VERSION_DESIGNATOR + Integer.toString(revision);
				// --
				if (null != oem)
				{
					version += (AIP_VERSION_DESIGNATOR + oem);
					// oem is not converted and remains base36
				}
			}
		}
		// --
		this.m_lVersion = versionFromString(version);	// perform check
		return;
	}
	///////////
	// GENERATE
	/*
	 * versionFromString
	 *	Expected format: major.minor.revision.oem
	 *		oem is numeric but base36
	 */
	public static long versionFromString(String op)
		throws NumberFormatException
	{
		long ret;
		long part;
		String major = "", minor = "", revision = "", oem = "";
		// --
		int mod;
		// Start by testing the whole version string.
		if ( (op == null) || (0 == op.length()) ) return( 0 );
		// At some point value must be stripped out:
		mod = op.indexOf(AIP_VERSION_DESIGNATOR);
		if (-1 != mod)
		{
			major = op.substring(0, mod);
			op = op.substring(mod + 1);
		}
		else
		{
			// tag is not present... this is the final value
			major = op;
			op = "";
		}
		// test the value now:
		part = Long.parseLong(major);
		if ( (0 > part) || (AIP_VERSION_MAJOR_LIMIT <= part) )
		{
			throw new java.lang.NumberFormatException();
		}
		// make room for the minor value
		ret = (part << AIP_VERSION_MINOR_SIZE);
		// Next stage
		if (0 == op.length() ) return( ret << AIP_VERSION_MINOR_OFFSET );
		// At some point value must be stripped out:
		mod = op.indexOf(AIP_VERSION_DESIGNATOR);
		if (-1 != mod)
		{
			minor = op.substring(0, mod);
			op = op.substring(mod + 1);
		}
		else
		{
			// tag is not present... this is the final value
			minor = op;
			op = "";
		}
		// Test the minor:
		part = Long.parseLong(minor);
		if ( (0 > part) || (AIP_VERSION_MINOR_LIMIT <= part) )
		{
			throw new java.lang.NumberFormatException();
		}
		// make room for the revision value
		ret = ((ret + part) << AIP_VERSION_REVISION_SIZE);
		// Next Stage:
		if (0 == op.length() ) return( ret << AIP_VERSION_REVISION_OFFSET );
		// At some point value must be stripped out:
		mod = op.indexOf(AIP_VERSION_DESIGNATOR);
		if (-1 != mod)
		{
			revision = op.substring(0, mod);
			op = op.substring(mod + 1);
		}
		else
		{
			// tag is not present... this is the final value
			revision = op;
			op = "";
		}
		// Test the revision
		part = Long.parseLong(revision);
		if ( (0 > part) || (AIP_VERSION_REVISION_LIMIT <= part) )
		{
			throw new java.lang.NumberFormatException();
		}
		// make room for the oem value
		ret = ((ret + part) << AIP_VERSION_OEM_SIZE);
		// Next stage... this is non-numeric-base10
		oem = op;
		// A trailing separator such as "1.2.3." leaves an empty OEM, which counts as zero rather
		// than as an error.
		if (0 == oem.length() ) return( ret );
		// The OEM part is parsed in base 36 and must fit in 28 bits, so at most five digits pass;
		// for example "zz" is 1295.
		part = Long.parseLong(oem, 36);
		if ( (0 > part) || (AIP_VERSION_OEM_LIMIT <= part) )
		{
			throw new java.lang.NumberFormatException();
		}
		// done
		return( ret + part );
	}
	/*
	 * versionToString
	 *	Will automatically convert the values into a string:
	 *		major.minor.revision.oem
	 *		(oem is converted to base36)
	 */
	public static String versionToString(long versionVal)
	{
		// Implements a build to string.
		String val = new String();
		val =	Long.toString(versionMajor(versionVal))
				+ AIP_VERSION_DESIGNATOR + Long.toString(versionMinor(versionVal))
				+ AIP_VERSION_DESIGNATOR + Long.toString(versionRevision(versionVal))
				+ AIP_VERSION_DESIGNATOR + Long.toString(versionOEM(versionVal), 36);
		return( val );
	}
	public static String versionToConciseString(long versionVal)
	{
		// Implements a build to string.
		String val = new String();
		boolean hasMiddle = false;
		// --
		val =	Long.toString(versionMajor(versionVal))
				+ AIP_VERSION_DESIGNATOR + Long.toString(versionMinor(versionVal));
		// Determine rest:
		long rev = versionRevision(versionVal);
		// --
		if (0 != rev)
		{
			hasMiddle = true;
			val +=	AIP_VERSION_DESIGNATOR + Long.toString(rev);
		}
		// --
		rev = versionOEM(versionVal);
		if (0 != rev)
		{
			// A nonzero OEM needs a revision slot to be read back correctly, so a zero revision is
			// written out as "0".
			if (false == hasMiddle)
			{
				val += AIP_VERSION_DESIGNATOR + "0";
				hasMiddle = true;
			}
			val += (AIP_VERSION_DESIGNATOR + Long.toString(rev, 36));
		}
		return( val );
	}
	/////////////
	// ASSIGN-GET
	public long getVersionValue()		{ return( this.m_lVersion ); }
	// --
	public long versionMajor()			{ return( versionMajor(this.m_lVersion) ); }
	public long versionMinor()			{ return( versionMinor(this.m_lVersion) ); }
	public long versionRevision()		{ return( versionRevision(this.m_lVersion) ); }
	public long versionOEM()			{ return( versionOEM(this.m_lVersion) ); }
	// --
	public static long versionMajor(long v)
	{
		return(	(v & AIP_VERSION_MAJOR_MASK) >>> AIP_VERSION_MAJOR_OFFSET );
	}
	public static long versionMinor(long v)
	{
		return(	(v & AIP_VERSION_MINOR_MASK) >>> AIP_VERSION_MINOR_OFFSET );
	}
	public static long versionRevision(long v)
	{
		return(	(v & AIP_VERSION_REVISION_MASK) >>> AIP_VERSION_REVISION_OFFSET );
	}
	public static long versionOEM(long v)
	{
		return(	(v & AIP_VERSION_OEM_MASK) >>> AIP_VERSION_OEM_OFFSET );
	}
	// --
	public static String versionOEMString(long v)
	{
		return(	Long.toString( (v & AIP_VERSION_OEM_MASK)
			>>> AIP_VERSION_OEM_OFFSET, 36) );
	}
	// --
	public static long makeVersion(long major, long minor, long revision, long oem)
	{
		// Inputs are each masked... so behaviour is *undefined* if invalid values are specified
		return(	((major & AIP_VERSION_MAJOR_VALUE) << AIP_VERSION_MAJOR_OFFSET)
			+ ((minor & AIP_VERSION_MINOR_VALUE) << AIP_VERSION_MINOR_OFFSET)
			+ ((revision & AIP_VERSION_REVISION_VALUE) << AIP_VERSION_REVISION_OFFSET)
			+ ((oem & AIP_VERSION_OEM_VALUE) << AIP_VERSION_OEM_OFFSET) );
	}
	// --
	public int compare(Object cmp)
	{
		long val = -1;
		if (null == cmp) throw new java.lang.IllegalArgumentException();
		// A TAPValue that cannot be read as a long gives -1, which the range check below then
		// rejects.
		if (cmp instanceof TAPValue) val = ((TAPValue)cmp).getlongValue(-1);
		else if (cmp instanceof ApplianceVersion) val = ((ApplianceVersion)cmp).m_lVersion;
		else if (cmp instanceof Long) val = ((Long)cmp).longValue();
		else throw new java.lang.IllegalArgumentException();
		// then continue...
		if ( (0 > val) || (AIP_VERSION_ALL_LIMIT <= val)  )
		{
			throw new java.lang.IllegalArgumentException();
		}
		// test ... if OEM values are non-zero... and they
		// don't match ... instant error (comparison cannot be made)
		if ( (0 != versionOEM(this.m_lVersion)) && (0 != versionOEM(val)) )
		{	// Both values have OEM version values specified...
			// and therefore it's definitely an error if the values
			// don't match.
			if (versionOEM(this.m_lVersion) != versionOEM(val))
			{
				throw new java.lang.IllegalArgumentException(
					"OEM version must match!");
			}
		}
		// The return is from the argument's side: 1 means the argument is greater than this
		// version.
		if (val < this.m_lVersion) return(-1);
		else if (val == this.m_lVersion) return(0);
		else return(1);
	}
	public boolean equals(Object cmp)
	{
		try
		{
			// Unequal OEM codes or unsupported types make compare throw, and these count as not
			// equal here.
			if (0 == compare(cmp) ) return(true);
		}
		catch (java.lang.IllegalArgumentException exAll)
		{
		}
		// --
		return(false);
	}
	@Override
	public String toString()
	{
		return( versionToString(this.m_lVersion) );
	}
	///////////////////
	// INSTANCE MEMBER
	long m_lVersion;
}
