/*
 * Plain holder of counts, longest name lengths, largest value size and last write time for a
 * registry key, all as public ints.
 */
package com.valrotec.server.registry;

//=====================================================================
public  class Information
//=====================================================================
	{
	// Members:
	public int    subKeyCount;
	public int    maxSubKeyNameLength;
	public int    valueCount;
	public int    maxValueNameLength;
	public int    maxValueSize;
	public int    lastWriteTime;
	}
