/*
 * Immutable holder of one path value: its numeric type, volume object and path, set once by the
 * constructor.
 */
package com.novell.admin.dsrepair;

/**
 * One value of a path attribute (type, volume object, path), as DSRepairDSUtil.getPathArrayFromAttribute
 * reads it.
 */
public class DSRepairDSPath
{
	private final long m_type;
	private final String m_volume;
	private final String m_path;

	public DSRepairDSPath(long type, String volume, String path)
	{
		m_type = type;
		m_volume = volume;
		m_path = path;
	}
}
