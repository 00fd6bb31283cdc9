/*
 * Holds a list of options for one table cell and renders them two ways: inside a table cell as a
 * textarea of option texts with a set row count, or as a standalone select control. The
 * constructor copies the options into a private list, so both renderers walk the same ordered
 * entries. Every text and value printed passes through the local HTML escaping first.
 */
package com.novell.plugin.imanutil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.servlet.jsp.JspWriter;

public class TableCellSelect extends TableCell
{
	/**
	 * Printed, escaped, as both the name and the id attributes of the select control.
	 */
	private String m_ctrlName = "";

	private OptionList m_optionList;

	/**
	 * Row count for the textarea; it starts at one and is changed only by setSize.
	 */
	private int m_size = 1;

	public TableCellSelect(String ctrlName, String alignment, TableCellSelectOption[] options)
	{
		super(alignment);
		m_ctrlName = ctrlName;

		// A null options array falls back to the shared empty array, so m_optionList is never null
		// and both renderers then print no entries.
		if (null != options)
		{
			m_optionList = new OptionList(Arrays.asList(options));
		}
		else
		{
			m_optionList = new OptionList(Arrays.asList(EMPTY_OPTION_LIST));
		}
	}

	/**
	 * No range check is made, so zero or a negative number is printed into the rows attribute as
	 * given.
	 */
	public void setSize(int newSize)
	{
		m_size = newSize;
	}

	/**
	 * Renders this table cell as a textarea listing the option texts, one per line.
	 * 
	 * @param writer
	 *	 The writer to print to.
	 * @param context
	 *	 The context of the cell.
	 */
	public void render(PrintWriter writer, TableCellContext context)
	{
		writer.print("<td class = '");
		writer.print("myDataCell");
		writer.print("' nowrap >");
		writer.print("&nbsp;<textarea ");
		writer.print("rows = '");
		writer.print(Integer.toString(m_size));
		writer.print("' ");

		writer.print("border = \"0\" ");
		writer.println(">");

		// Texts are separated by line breaks, but none follows the last one, so options "A" and
		// "B" give "A", a newline, then "B</textarea>".
		for (int i = 0; i < m_optionList.size(); ++i)
		{
			writer.print(escapeHtml((m_optionList.getOption(i)).getText()));
			if (i < m_optionList.size()
					-1)
			{
				writer.println("");
			}
		}
		writer.println("</textarea>");
		writer.println("</td>");
	}

	/**
	 * Renders the options as a select control.
	 */
	public void render(JspWriter writer)
	{
		// Any IOException from the JspWriter stops output at that point and is not passed to the
		// caller.
		try
		{
			writer.print("<select name = '");
			writer.print(escapeHtml(m_ctrlName));
			writer.print("' id = '");
			writer.print(escapeHtml(m_ctrlName));
			writer.println("' >");

			for (int i = 0; i < m_optionList.size(); ++i)
			{
				TableCellSelectOption optionToRender = m_optionList.getOption(i);
				writer.print("<option value=\"");
				writer.print(escapeHtml(optionToRender.getOptionValue()));
				// The selected attribute is added only when isSelected returns true; the value
				// attribute is closed in both branches.
				if (optionToRender.isSelected())
				{
					writer.print("\" selected >");
				}
				else
				{
					writer.print("\" >");

				}

				writer.print(escapeHtml(optionToRender.getText()));

				writer.print("</option>");
			}

			writer.print("</select>");
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * A list that only accepts TableCellSelectOption elements.
	 */
	private static class OptionList extends ArrayList
	{
		OptionList()
		{
			super(10);
		}

		OptionList(int initialCapacity)
		{
			super(initialCapacity);
		}

		/**
		 * Copying a collection bypasses the type checks in add and set; here it only ever receives
		 * the elements of a TableCellSelectOption array.
		 */
		OptionList(Collection collection)
		{
			super(collection);
		}

		/**
		 * Objects that are not options, null included, are dropped silently and the list is left
		 * unchanged.
		 */
		public void add(int indx, Object obj)
		{
			if (obj instanceof TableCellSelectOption)
			{
				super.add(indx, obj);
			}
		}

		public boolean add(Object obj)
		{
			boolean rc = false;
			if (obj instanceof TableCellSelectOption)
			{
				rc = super.add(obj);
			}
			return rc;
		}

		/**
		 * A rejected object leaves the slot as it was and returns null.
		 */
		public Object set(int indx, Object obj)
		{
			Object rc = null;

			if (obj instanceof TableCellSelectOption)
			{
				rc = super.set(indx, obj);
			}
			return rc;
		}

		public TableCellSelectOption getOption(int indx)
		{
			Object option = null;

			try
			{
				option = get(indx);
			}
			catch (ArrayIndexOutOfBoundsException problem)
			{}
			return (TableCellSelectOption)option;
		}
	}

	/**
	 * Replaces the five HTML-special characters with entities, so "a<b" becomes "a&lt;b"; null is
	 * returned as null.
	 */
	private static String escapeHtml(String value)
	{
		if (null == value)
		{
			return value;
		}
		StringBuffer buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); ++i)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&': buf.append("&amp;"); break;
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '"': buf.append("&quot;"); break;
				case '\'': buf.append("&#39;"); break;
				default: buf.append(c);
			}
		}
		return buf.toString();
	}

	private static final TableCellSelectOption[] EMPTY_OPTION_LIST = new TableCellSelectOption[0];
}
