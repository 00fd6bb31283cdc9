package com.valrotec.client;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <code>DataPoints</code> base class used for getting a set of data point values
 * from a service.
 */
public class DataPoints implements Serializable, BaseConstants, interfaceXMLSerialize {

	//
	// Private members
	//
	private Object	m_oPeak			= null;
	private Object	m_rgDataPoints	= null;
	private Date	m_dateAnchor	= null;
	private int		m_iInterval		= 1;
	private int		m_iType			= TYPE_UNKNOWN;

	//
	// Constants
	//
	private static final int TYPE_UNKNOWN		= 0;
	private static final int TYPE_BYTE			= 1;
	private static final int TYPE_INTEGER		= 2;
	private static final int TYPE_LONG			= 3;
	private static final int TYPE_FLOAT			= 4;
	private static final int TYPE_DOUBLE		= 5;

	//
	// Public methods
	//

	/**
	 * Return the data points object as a set of XML tags
	 *
	 * @return String
	 */
	public String serializeToXML() {
		StringBuffer buf = new StringBuffer();
		// The anchor date is written first and without a null check, so it must be set before
		// serializing; it goes out as milliseconds since the epoch.
		buf.append( XMLApplianceSOAPParser.buildTag( "anchordate", Long.toString( m_dateAnchor.getTime() ), "xsd:long" ) );
		if ( null != m_oPeak ) {
			if ( m_oPeak instanceof Byte ) {
				// A byte peak is written in hex from its sign-extended int, so -1 becomes
				// "ffffffff" rather than "ff".
				buf.append( XMLApplianceSOAPParser.buildTag("peak", Integer.toHexString( ((Byte)m_oPeak).intValue() ), "nas:byte" ) );
			} else if ( m_oPeak instanceof Integer ) {
				buf.append( XMLApplianceSOAPParser.buildTag("peak", ((Integer)m_oPeak).toString(), "xsd:int" ) );	
			} else if ( m_oPeak instanceof Long ) {
				buf.append( XMLApplianceSOAPParser.buildTag("peak", ((Long)m_oPeak).toString(), "xsd:long" ) );
			} else if ( m_oPeak instanceof Float ) {
				buf.append( XMLApplianceSOAPParser.buildTag("peak", ((Float)m_oPeak).toString(), "xsd:float" ) );
			} else if ( m_oPeak instanceof Double ) {
				buf.append( XMLApplianceSOAPParser.buildTag("peak", ((Double)m_oPeak).toString(), "xsd:double" ) );
			}
		}
		// The interval tag is written only when it differs from the default of 1, which matches
		// the default of 1 used when reading it back.
		if ( 1 != m_iInterval )
			buf.append( XMLApplianceSOAPParser.buildTag( "interval", Integer.toString( m_iInterval ), "xsd:int" ) );
		// The array type picks the XML type name written on the opening data tag; the items inside
		// have no type of their own.
		if ( null != m_rgDataPoints ) {
			if ( m_rgDataPoints instanceof byte[] ) {
				byte[] list = (byte[])m_rgDataPoints;
				buf.append( XMLApplianceSOAPParser.buildTag( "data", null, "nas:byte[]" ) );
				for ( int i = 0; i < list.length; i++ )
					buf.append( XMLApplianceSOAPParser.buildTag( "item", Integer.toHexString( ((Byte)list[i]).intValue() ) ) );
				buf.append( XMLApplianceSOAPParser.buildCloseTag( "data" ) );
			} else if ( m_rgDataPoints instanceof int[] ) {
				int[] list = (int[])m_rgDataPoints;
				buf.append( XMLApplianceSOAPParser.buildTag( "data", null, "xsd:int[]" ) );
				for ( int i = 0; i < list.length; i++ )
					buf.append( XMLApplianceSOAPParser.buildTag( "item", Integer.toString( list[i] ) ) );
				buf.append( XMLApplianceSOAPParser.buildCloseTag( "data" ) );
			} else if ( m_rgDataPoints instanceof long[] ) {
				long[] list = (long[])m_rgDataPoints;
				buf.append( XMLApplianceSOAPParser.buildTag( "data", null, "xsd:long[]" ) );
				for ( int i = 0; i < list.length; i++ )
					buf.append( XMLApplianceSOAPParser.buildTag( "item", Long.toString( list[i] ) ) );
				buf.append( XMLApplianceSOAPParser.buildCloseTag( "data" ) );
			} else if ( m_rgDataPoints instanceof float[] ) {
				float[] list = (float[])m_rgDataPoints;
				buf.append( XMLApplianceSOAPParser.buildTag( "data", null, "xsd:float[]" ) );
				for ( int i = 0; i < list.length; i++ )
					buf.append( XMLApplianceSOAPParser.buildTag( "item", Float.toString( list[i] ) ) );
				buf.append( XMLApplianceSOAPParser.buildCloseTag( "data" ) );
			} else if ( m_rgDataPoints instanceof double[] ) {
				double[] list = (double[])m_rgDataPoints;
				buf.append( XMLApplianceSOAPParser.buildTag( "data", null, "xsd:double[]" ) );
				for ( int i = 0; i < list.length; i++ )
					buf.append( XMLApplianceSOAPParser.buildTag( "item", Double.toString( list[i] ) ) );
				buf.append( XMLApplianceSOAPParser.buildCloseTag( "data" ) );
			}
		}
		return buf.toString();
	}

	/**
	 * Restore the datapoints from the parsed SOAP string.
	 *
	 * @param hashParameters	hashtable of TAPNamedValue objects
	 * @param stateCurrent		current unused
	 */
	public void deserializeFromXML( Hashtable hashParameters, XMLPositionState stateCurrent ) {
		TAPValue	valParam	= null;
		// Each tag is optional; a missing tag leaves its field as it was, so a missing anchordate
		// keeps any earlier date.
		if ( null != (valParam=(TAPNamedValue)hashParameters.get("anchordate")) ) {
			// If the anchordate value cannot be read as a long, 0 is used, giving the epoch.
			setDate( new Date( valParam.getlongValue( 0L ) ) );
		}
		if ( null != (valParam=(TAPNamedValue)hashParameters.get("peak")) ) {
			// The peak is set before the data, so its wrapper type fixes m_iType and data of
			// another type makes setData throw.
			setPeak( valParam.getValue() );
		}
		if ( null != (valParam=(TAPNamedValue)hashParameters.get("interval")) ) {
			// A fallback of 1 leaves the interval at its default, and values below 1 are ignored
			// by setInterval anyway.
			setInterval( valParam.getintValue( 1 ) );
		}
		if ( null != (valParam=(TAPNamedValue)hashParameters.get("data")) ) {
			Vector list = (Vector)valParam.getValue();
			// An empty data list sets nothing, so the object keeps any earlier array and type.
			if ( !list.isEmpty() ) {
				// The first item decides the array type, and every later item is cast to that same
				// wrapper; a list of mixed types throws ClassCastException.
				Object sample = ((TAPValue)list.elementAt(0)).getValue();
				if ( sample instanceof Byte ) {
					byte data[] = new byte[list.size()];
					for ( int i = 0 ; i < data.length; i++ )
						data[i] = ((Byte)((TAPValue)list.elementAt(i)).getValue()).byteValue();
					setData( data );
				} else if ( sample instanceof Integer ) {
					int data[] = new int[list.size()];
					for ( int i = 0 ; i < data.length; i++ )
						data[i] = ((Integer)((TAPValue)list.elementAt(i)).getValue()).intValue();
					setData( data );
				} else if ( sample instanceof Long ) {
					long data[] = new long[list.size()];
					for ( int i = 0 ; i < data.length; i++ )
						data[i] = ((Long)((TAPValue)list.elementAt(i)).getValue()).longValue();
					setData( data );
				} else if ( sample instanceof Float ) {
					float data[] = new float[list.size()];
					for ( int i = 0 ; i < data.length; i++ )
						data[i] = ((Float)((TAPValue)list.elementAt(i)).getValue()).floatValue();
					setData( data );
				} else if ( sample instanceof Double ) {
					double data[] = new double[list.size()];
					for ( int i = 0 ; i < data.length; i++ )
						data[i] = ((Double)((TAPValue)list.elementAt(i)).getValue()).doubleValue();
					setData( data );
				}
			}
		}
	}

	/**
	 * Get the sampling interval.
	 *
	 * @return int
	 */
	public int getInterval() {
		return m_iInterval;
	}

	/**
	 * Set the sampling interval. Values below 1 are ignored.
	 *
	 * @param	m_iInterval	sampling interval.
	 */
	public void setInterval( int m_iInterval ) {
		// Zero and negative intervals are dropped without an error, so the interval stays at least
		// 1.
		if ( 0 < m_iInterval )
			this.m_iInterval = m_iInterval;
	}

	/**
	 * Get the anchor date.
	 *
	 * @return Date
	 */
	public Date getDate() {
		return m_dateAnchor;
	}

	/**
	 * Set the anchor date.
	 *
	 * @param	m_dateAnchor	the anchor date of the samples.
	 */
	public void setDate( Date m_dateAnchor ) {
		this.m_dateAnchor = m_dateAnchor;
	}

	/**
	 * Get the sample array.
	 *
	 * @return Object
	 */
	public Object getData() {
		return m_rgDataPoints;
	}

	/**
	 * Set the sample array.
	 *
	 * @param	m_rgDataPoints 	the data samples. The array type sets the data type.
	 */
	public void setData( Object m_rgDataPoints ) {
		// Data and peak share one m_iType, so the first of either call fixes the numeric type for
		// both; for example setPeak(Integer) followed by setData(long[]) throws "Type must be
		// LONG".
		if ( null == m_rgDataPoints )
			throw new IllegalArgumentException( "Data is NULL" );
		// A non-array argument returns quietly instead of throwing, leaving the previous data and
		// type unchanged; only arrays of other element types, such as Object[], reach the final
		// throw.
		if ( !m_rgDataPoints.getClass().isArray() )
			return;
		if ( m_rgDataPoints instanceof byte[] ) {
			if ( TYPE_UNKNOWN != m_iType && TYPE_BYTE != m_iType )
				throw new IllegalArgumentException( "Type must be BYTE" );
			m_iType = TYPE_BYTE;
		} else if ( m_rgDataPoints instanceof int[] ) {
			if ( TYPE_UNKNOWN != m_iType && TYPE_INTEGER != m_iType )
				throw new IllegalArgumentException( "Type must be INTEGER" );
			m_iType = TYPE_INTEGER;
		} else if ( m_rgDataPoints instanceof long[] ) {
			if ( TYPE_UNKNOWN != m_iType && TYPE_LONG != m_iType )
				throw new IllegalArgumentException( "Type must be LONG" );
			m_iType = TYPE_LONG;
		} else if ( m_rgDataPoints instanceof float[] ) {
			if ( TYPE_UNKNOWN != m_iType && TYPE_FLOAT != m_iType )
				throw new IllegalArgumentException( "Type must be FLOAT" );
			m_iType = TYPE_FLOAT;
		} else if ( m_rgDataPoints instanceof double[] ) {
			if ( TYPE_UNKNOWN != m_iType && TYPE_DOUBLE != m_iType )
				throw new IllegalArgumentException( "Type must be DOUBLE" );
			m_iType = TYPE_DOUBLE;
		} else {
			throw new IllegalArgumentException( "Type is UNKNOWN" );
		}
		// The array reference is kept as given, so later changes the caller makes to the array
		// show up in getCurrent, getLow and the XML output.
		this.m_rgDataPoints = m_rgDataPoints;

	}

	/**
	 * Get the peak value.
	 *
	 * @return	Object
	 */
	public Object getPeak() {
		return m_oPeak;
	}

	/**
	 * Get the peak value.
	 *
	 * @param	bDefault	value to return if request is not defined.
	 * @return	byte
	 */
	public byte getPeakValuebyte( byte bDefault ) {
		// The branch follows m_iType, which setData can set alone, so a missing peak returns the
		// default first; TYPE_UNKNOWN also falls through to the default.
		if ( null == m_oPeak )
			return bDefault;
		if ( TYPE_BYTE == m_iType )
			return ((Byte)m_oPeak).byteValue();
		else if ( TYPE_INTEGER == m_iType )
			return ((Integer)m_oPeak).byteValue();
		else if ( TYPE_LONG == m_iType )
			return ((Long)m_oPeak).byteValue();
		else if ( TYPE_FLOAT == m_iType )
			return ((Float)m_oPeak).byteValue();
		else if ( TYPE_DOUBLE == m_iType )
			return ((Double)m_oPeak).byteValue();
		return bDefault;
	}

	/**
	 * Get the peak value.
	 *
	 * @param	fDefault	value to return if request is not defined.
	 * @return	double
	 */
	public double getPeakValuedouble( double fDefault ) {
		if ( null == m_oPeak )
			return fDefault;
		if ( TYPE_BYTE == m_iType )
			return ((Byte)m_oPeak).doubleValue();
		else if ( TYPE_INTEGER == m_iType )
			return ((Integer)m_oPeak).doubleValue();
		else if ( TYPE_LONG == m_iType )
			return ((Long)m_oPeak).doubleValue();
		else if ( TYPE_FLOAT == m_iType )
			return ((Float)m_oPeak).doubleValue();
		else if ( TYPE_DOUBLE == m_iType )
			return ((Double)m_oPeak).doubleValue();
		return fDefault;
	}

	/**
	 * Get the peak value.
	 *
	 * @param	iDefault	value to return if request is not defined.
	 * @return	int
	 */
	public int getPeakValueint( int iDefault ) {
		if ( null == m_oPeak )
			return iDefault;
		// Float and double peaks are truncated toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
		if ( TYPE_BYTE == m_iType )
			return ((Byte)m_oPeak).intValue();
		else if ( TYPE_INTEGER == m_iType )
			return ((Integer)m_oPeak).intValue();
		else if ( TYPE_LONG == m_iType )
			return ((Long)m_oPeak).intValue();
		else if ( TYPE_FLOAT == m_iType )
			return ((Float)m_oPeak).intValue();
		else if ( TYPE_DOUBLE == m_iType )
			return ((Double)m_oPeak).intValue();
		return iDefault;
	}

	/**
	 * Get the peak value.
	 *
	 * @param	fDefault	value to return if request is not defined.
	 * @return	float
	 */
	public float getPeakValuefloat( float fDefault ) {
		if ( null == m_oPeak )
			return fDefault;
		// A long peak above 2^24 can lose precision as a float, so 16777217 reads back as
		// 16777216.
		if ( TYPE_BYTE == m_iType )
			return ((Byte)m_oPeak).floatValue();
		else if ( TYPE_INTEGER == m_iType )
			return ((Integer)m_oPeak).floatValue();
		else if ( TYPE_LONG == m_iType )
			return ((Long)m_oPeak).floatValue();
		else if ( TYPE_FLOAT == m_iType )
			return ((Float)m_oPeak).floatValue();
		else if ( TYPE_DOUBLE == m_iType )
			return ((Double)m_oPeak).floatValue();
		return fDefault;
	}

	/**
	 * Get the peak value.
	 *
	 * @param	lDefault	value to return if request is not defined.
	 * @return	long
	 */
	public long getPeakValuelong( long lDefault ) {
		if ( null == m_oPeak )
			return lDefault;
		if ( TYPE_BYTE == m_iType )
			return ((Byte)m_oPeak).longValue();
		else if ( TYPE_INTEGER == m_iType )
			return ((Integer)m_oPeak).longValue();
		else if ( TYPE_LONG == m_iType )
			return ((Long)m_oPeak).longValue();
		else if ( TYPE_FLOAT == m_iType )
			return ((Float)m_oPeak).longValue();
		else if ( TYPE_DOUBLE == m_iType )
			return ((Double)m_oPeak).longValue();
		return lDefault;
	}

	/**
	 * Set the peak value.
	 *
	 * @param	m_oPeak		represents the highest sample.
	 */
	public void setPeak( Object m_oPeak ) {
		// A null peak matches no branch and is rejected with "Type is UNKNOWN"; once any peak or
		// data has fixed m_iType, a peak of another wrapper type throws and leaves the object
		// unchanged.
		if ( m_oPeak instanceof Byte ) {
			if ( TYPE_UNKNOWN != m_iType && TYPE_BYTE != m_iType )
				throw new IllegalArgumentException( "Type must be BYTE" );
			m_iType = TYPE_BYTE;
		} else if ( m_oPeak instanceof Integer ) {
			if ( TYPE_UNKNOWN != m_iType && TYPE_INTEGER != m_iType )
				throw new IllegalArgumentException( "Type must be INTEGER" );
			m_iType = TYPE_INTEGER;
		} else if ( m_oPeak instanceof Long ) {
			if ( TYPE_UNKNOWN != m_iType && TYPE_LONG != m_iType )
				throw new IllegalArgumentException( "Type must be LONG" );
			m_iType = TYPE_LONG;
		} else if ( m_oPeak instanceof Float ) {
			if ( TYPE_UNKNOWN != m_iType && TYPE_FLOAT != m_iType )
				throw new IllegalArgumentException( "Type must be FLOAT" );
			m_iType = TYPE_FLOAT;
		} else if ( m_oPeak instanceof Double ) {
			if ( TYPE_UNKNOWN != m_iType && TYPE_DOUBLE != m_iType )
				throw new IllegalArgumentException( "Type must be DOUBLE" );
			m_iType = TYPE_DOUBLE;
		} else {
			throw new IllegalArgumentException( "Type is UNKNOWN" );
		}
		// The check comes before the store, so a rejected peak never replaces the previous one.
		this.m_oPeak = m_oPeak;
	}

	/**
	 * Get the Object type for these values.
	 *
	 * @return	int
	 */
	public int getType() {
		return m_iType;
	}

	/**
	 * Get the current value.
	 *
	 * @return Object
	 */
	public Object getCurrent() {
		if ( null == m_rgDataPoints ) return null;
		// The cast in each case relies on setData having set m_iType from this same array, so type
		// and array always agree here.
		switch( m_iType ) {
			case TYPE_BYTE:
				{
					byte[] list = (byte[])m_rgDataPoints;
					// The last element counts as the current sample, so the array must be
					// non-empty; a zero-length array reaches list[-1].
					return new Byte( list[list.length-1] );
				}
			case TYPE_INTEGER:
				{
					int[] list = (int[])m_rgDataPoints;
					return new Integer( list[list.length-1] );
				}
			case TYPE_LONG:
				{
					long[] list = (long[])m_rgDataPoints;
					return new Long( list[list.length-1] );
				}
			case TYPE_FLOAT:
				{
					float[] list = (float[])m_rgDataPoints;
					return new Float( list[list.length-1] );
				}
			case TYPE_DOUBLE:
				{
					double[] list = (double[])m_rgDataPoints;
					return new Double( list[list.length-1] );
				}
		}
		return null;
	}

	/**
	 * Get the current value.
	 *
	 * @param	bDefault	value to return if request is not defined.
	 * @return	byte
	 */
	public byte getCurrentValuebyte( byte bDefault ) {
		// The value and the branch both follow m_iType, so the cast matches the boxed type that
		// getCurrent built; narrowing to byte keeps the low 8 bits, so an int 300 gives 44.
		Object val = getCurrent();
		if ( null != val ) {
			if ( TYPE_BYTE == m_iType )
				return ((Byte)val).byteValue();
			else if ( TYPE_INTEGER == m_iType )
				return ((Integer)val).byteValue();
			else if ( TYPE_LONG == m_iType )
				return ((Long)val).byteValue();
			else if ( TYPE_FLOAT == m_iType )
				return ((Float)val).byteValue();
			else if ( TYPE_DOUBLE == m_iType )
				return ((Double)val).byteValue();
		}
		return bDefault;
	}

	/**
	 * Get the current value.
	 *
	 * @param	fDefault	value to return if request is not defined.
	 * @return	double
	 */
	public double getCurrentValuedouble( double fDefault ) {
		Object val = getCurrent();
		if ( null != val ) {
			if ( TYPE_BYTE == m_iType )
				return ((Byte)val).doubleValue();
			else if ( TYPE_INTEGER == m_iType )
				return ((Integer)val).doubleValue();
			else if ( TYPE_LONG == m_iType )
				return ((Long)val).doubleValue();
			else if ( TYPE_FLOAT == m_iType )
				return ((Float)val).doubleValue();
			else if ( TYPE_DOUBLE == m_iType )
				return ((Double)val).doubleValue();
		}
		return fDefault;
	}

	/**
	 * Get the current value.
	 *
	 * @param	iDefault	value to return if request is not defined.
	 * @return	int
	 */
	public int getCurrentValueint( int iDefault ) {
		Object val = getCurrent();
		if ( null != val ) {
			if ( TYPE_BYTE == m_iType )
				return ((Byte)val).intValue();
			else if ( TYPE_INTEGER == m_iType )
				return ((Integer)val).intValue();
			else if ( TYPE_LONG == m_iType )
				return ((Long)val).intValue();
			else if ( TYPE_FLOAT == m_iType )
				return ((Float)val).intValue();
			else if ( TYPE_DOUBLE == m_iType )
				return ((Double)val).intValue();
		}
		return iDefault;
	}

	/**
	 * Get the current value.
	 *
	 * @param	fDefault	value to return if request is not defined.
	 * @return	float
	 */
	public float getCurrentValuefloat( float fDefault ) {
		Object val = getCurrent();
		if ( null != val ) {
			if ( TYPE_BYTE == m_iType )
				return ((Byte)val).floatValue();
			else if ( TYPE_INTEGER == m_iType )
				return ((Integer)val).floatValue();
			else if ( TYPE_LONG == m_iType )
				return ((Long)val).floatValue();
			else if ( TYPE_FLOAT == m_iType )
				return ((Float)val).floatValue();
			else if ( TYPE_DOUBLE == m_iType )
				return ((Double)val).floatValue();
		}
		return fDefault;
	}

	/**
	 * Get the current value.
	 *
	 * @param	lDefault	value to return if request is not defined.
	 * @return	long
	 */
	public long getCurrentValuelong( long lDefault ) {
		Object val = getCurrent();
		if ( null != val ) {
			if ( TYPE_BYTE == m_iType )
				return ((Byte)val).longValue();
			else if ( TYPE_INTEGER == m_iType )
				return ((Integer)val).longValue();
			else if ( TYPE_LONG == m_iType )
				return ((Long)val).longValue();
			else if ( TYPE_FLOAT == m_iType )
				return ((Float)val).longValue();
			else if ( TYPE_DOUBLE == m_iType )
				return ((Double)val).longValue();
		}
		return lDefault;
	}

	/**
	 * Get the low value.
	 *
	 * @return Object
	 */
	public Object getLow() {
		if ( null == m_rgDataPoints ) return null;
		switch( m_iType ) {
			case TYPE_BYTE:
				{
					// Each scan starts at the largest value of its type, so an empty array yields
					// that maximum rather than null; for example an empty int[] reports a low of
					// Integer.MAX_VALUE.
					byte v = 0x7f;
					byte[] list = (byte[])m_rgDataPoints;
					for ( int i = 0; i < list.length; i++ )
						if ( list[i] < v ) v = list[i];
					return new Byte( v );
				}
			case TYPE_INTEGER:
				{
					int v = Integer.MAX_VALUE;
					int[] list = (int[])m_rgDataPoints;
					for ( int i = 0; i < list.length; i++ )
						if ( list[i] < v ) v = list[i];
					return new Integer( v );
				}
			case TYPE_LONG:
				{
					long v = Long.MAX_VALUE;
					long[] list = (long[])m_rgDataPoints;
					for ( int i = 0; i < list.length; i++ )
						if ( list[i] < v ) v = list[i];
					return new Long( v );
				}
			case TYPE_FLOAT:
				{
					// Float.MAX_VALUE is the largest finite value, so a list holding only positive
					// infinity still reports Float.MAX_VALUE; NaN never compares below v and is
					// skipped.
					float v = Float.MAX_VALUE;
					float[] list = (float[])m_rgDataPoints;
					for ( int i = 0; i < list.length; i++ )
						if ( list[i] < v ) v = list[i];
					return new Float( v );
				}
			case TYPE_DOUBLE:
				{
					// Same rule as the float case, using Double.MAX_VALUE and skipping NaN.
					double v = Double.MAX_VALUE;
					double[] list = (double[])m_rgDataPoints;
					for ( int i = 0; i < list.length; i++ )
						if ( list[i] < v ) v = list[i];
					return new Double( v );
				}
		}
		return null;
	}

	/**
	 * Get the low value.
	 *
	 * @param	bDefault	value to return if request is not defined.
	 * @return	byte
	 */
	public byte getLowValuebyte( byte bDefault ) {
		// getLow returns null only when there is no data, so with data present the default is
		// returned only for an unknown type.
		Object val = getLow();
		if ( null != val ) {
			if ( TYPE_BYTE == m_iType )
				return ((Byte)val).byteValue();
			else if ( TYPE_INTEGER == m_iType )
				return ((Integer)val).byteValue();
			else if ( TYPE_LONG == m_iType )
				return ((Long)val).byteValue();
			else if ( TYPE_FLOAT == m_iType )
				return ((Float)val).byteValue();
			else if ( TYPE_DOUBLE == m_iType )
				return ((Double)val).byteValue();
		}
		return bDefault;
	}

	/**
	 * Get the low value.
	 *
	 * @param	iDefault	value to return if request is not defined.
	 * @return	int
	 */
	public int getLowValueint( int iDefault ) {
		Object val = getLow();
		if ( null != val ) {
			if ( TYPE_BYTE == m_iType )
				return ((Byte)val).intValue();
			else if ( TYPE_INTEGER == m_iType )
				return ((Integer)val).intValue();
			else if ( TYPE_LONG == m_iType )
				return ((Long)val).intValue();
			else if ( TYPE_FLOAT == m_iType )
				return ((Float)val).intValue();
			else if ( TYPE_DOUBLE == m_iType )
				return ((Double)val).intValue();
		}
		return iDefault;
	}

	/**
	 * Get the low value.
	 *
	 * @param	lDefault	value to return if request is not defined.
	 * @return	long
	 */
	public long getLowValuelong( long lDefault ) {
		Object val = getLow();
		if ( null != val ) {
			if ( TYPE_BYTE == m_iType )
				return ((Byte)val).longValue();
			else if ( TYPE_INTEGER == m_iType )
				return ((Integer)val).longValue();
			else if ( TYPE_LONG == m_iType )
				return ((Long)val).longValue();
			else if ( TYPE_FLOAT == m_iType )
				return ((Float)val).longValue();
			else if ( TYPE_DOUBLE == m_iType )
				return ((Double)val).longValue();
		}
		return lDefault;
	}

	/**
	 * Get the low value.
	 *
	 * @param	fDefault	value to return if request is not defined.
	 * @return	float
	 */
	public float getLowValuefloat( float fDefault ) {
		Object val = getLow();
		if ( null != val ) {
			if ( TYPE_BYTE == m_iType )
				return ((Byte)val).floatValue();
			else if ( TYPE_INTEGER == m_iType )
				return ((Integer)val).floatValue();
			else if ( TYPE_LONG == m_iType )
				return ((Long)val).floatValue();
			else if ( TYPE_FLOAT == m_iType )
				return ((Float)val).floatValue();
			else if ( TYPE_DOUBLE == m_iType )
				return ((Double)val).floatValue();
		}
		return fDefault;
	}

	/**
	 * Get the low value.
	 *
	 * @param	dDefault	value to return if request is not defined.
	 * @return	double
	 */
	public double getLowValuedouble( double dDefault ) {
		Object val = getLow();
		if ( null != val ) {
			if ( TYPE_BYTE == m_iType )
				return ((Byte)val).doubleValue();
			else if ( TYPE_INTEGER == m_iType )
				return ((Integer)val).doubleValue();
			else if ( TYPE_LONG == m_iType )
				return ((Long)val).doubleValue();
			else if ( TYPE_FLOAT == m_iType )
				return ((Float)val).doubleValue();
			else if ( TYPE_DOUBLE == m_iType )
				return ((Double)val).doubleValue();
		}
		return dDefault;
	}

	/**
	 * Return <code>DataPoints</code> as a string.
	 *
	 * @return String
	 */
	public String toString() {
		// A null anchor date is printed as "null" here instead of throwing as serializeToXML
		// would.
		String con = "Date = " + m_dateAnchor + "\r\n";
		con += "       Interval = " + m_iInterval + "";
		if ( null != m_oPeak )
			con += "\r\n       Peak = " + m_oPeak;
		// Low is derived from the data each time, so an empty array shows the type's maximum here.
		Object val = getLow();
		if ( null != val )
			con += "\r\n       Low = " + val;
		if ( null != m_rgDataPoints ) {
			switch( m_iType ) {
				case TYPE_BYTE:
					{
						con += "\r\n       History = ";
						byte[] list = (byte[])m_rgDataPoints;
						for ( int i = 0; i < list.length; i++ )
							con += " " + list[i];
					}
					break;
				case TYPE_INTEGER:
					{
						con += "\r\n       History = ";
						int[] list = (int[])m_rgDataPoints;
						for ( int i = 0; i < list.length; i++ )
							con += " " + list[i];
					}
					break;
				case TYPE_LONG:
					{
						con += "\r\n       History = ";
						long[] list = (long[])m_rgDataPoints;
						for ( int i = 0; i < list.length; i++ )
							con += " " + list[i];
					}
					break;
				case TYPE_FLOAT:
					{
						con += "\r\n       History = ";
						float[] list = (float[])m_rgDataPoints;
						for ( int i = 0; i < list.length; i++ )
							con += " " + list[i];
					}
					break;
				case TYPE_DOUBLE:
					{
						con += "\r\n       History = ";
						double[] list = (double[])m_rgDataPoints;
						for ( int i = 0; i < list.length; i++ )
							con += " " + list[i];
					}
					break;
			}
		}
		return con;
	}
}
