/*
 * Carries one directory object's pending change as plain public fields that callers fill and read
 * directly; nothing here checks them or keeps them consistent.
 */
package com.novell.application.configadmin;

import java.util.Vector;

/**
 * A directory object touched by a configuration change: its DN (source object), the table it
 * belongs to, its block type and scope, the attributes changed on it (ConfigElements) and the
 * object classes it is created with. deleteVal 0 marks an object to delete outright.
 */
public class SourceInfo
{
	public String sourceObject;
	public int tableNum;
	public String type;
	public String scope;
	/**
	 * Starts at -1, so an object is marked for outright deletion only once a caller sets this to
	 * 0.
	 */
	public int deleteVal = -1;
	public Vector changedAttributes = new Vector();
	public Vector classes = new Vector();

	public SourceInfo(String sourceObject, int tableNum, String type, String scope)
	{
		this.sourceObject = sourceObject;
		this.tableNum = tableNum;
		this.type = type;
		this.scope = scope;
	}
}
