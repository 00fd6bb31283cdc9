/*
 * Pairs a heading string with a Table of data. Both are fixed at construction because the setters
 * are private, and the getters return them unchanged.
 */
package com.novell.plugin.imanutil;

import com.novell.plugin.imanutil.tags.Table;

public class TableSubTable
{
	public String getHeader()
	{
		return m_tableHeader;
	}

	private void setHeader(String newHeader)
	{
		m_tableHeader = newHeader;
	}

	public Table getData()
	{
		return m_data;
	}

	private void setData(Table newData)
	{
		m_data = newData;
	}

	/**
	 * Creates a new instance of TableSubTable.
	 */
	public TableSubTable(String tableHeader, Table data)
	{
		setHeader(tableHeader);
		setData(data);
	}

	private String m_tableHeader;

	private Table m_data;
}
