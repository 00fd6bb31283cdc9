package com.novell.emframe.dev;

/**
 * An attribute table containing attribute names, operations and values
 * @description The AdvSelTypeInfo is constructed from multiple attribute tables.
 */
class Attribute
{
	private String m_name    = null;
	
	private String[] m_ops    = null;
	
	private String[] m_values = null;

	/**
	 * Constructor.  Just sets all instance variables.
	 * This is a utility class, so you should know how to use it.
	 */
	Attribute(String name, String[] ops, String[] values)
	{
		setName(name);
	
		setOps(ops);
		
		setValues(values);
	}

	/**
	 * Sets the name
	 */
	void setName(String name)
	{
		m_name = name;
	}

	/**
	 * Sets the ops
	 */
	void setOps(String[] ops)
	{
		m_ops = ops;
	}

	/**
	 * Sets the set of values to use for this attribute or control.
	 */
	void setValues(String[] values)
	{
		m_values = values;
	}

	/**
	 * Gets the name
	 */
	String getName()
	{
		return m_name;
	}

	/**
	 * Gets a fetch-able reference to the internal set of ops.
	 */
	String[] getOps()
	{
		return m_ops;
	}

	/**
	 * Returns the number of ops to be rendered for this attribute.
	 */
	int getOpsLength()
	{
		// Null ops count as zero, so callers can loop without a null check.
		if (m_ops == null)
			return 0;

		return m_ops.length;
	}

	/**
	 * Gets a fetch-able reference to the internal set of values to display.
	 */
	String[] getValues()
	{
		return m_values;
	}

	/**
	 * Length of the values loaded when the type was rendered.
	 */
	int getValuesLength()
	{
		// Null values count as zero.
		if (m_values == null)
			return 0;

		return m_values.length;
	}
}
