/*
 * An immutable value object for one select entry: the value that is submitted, whether the entry
 * starts selected, and the visible text. A constructor fixes all three because every setter is
 * private.
 */
package com.novell.plugin.imanutil;

public class TableCellSelectOption
{
	private String m_optionValue;

	public String getOptionValue()
	{
		return m_optionValue;
	}

	private void setOptionValue(String optionValue)
	{
		m_optionValue = optionValue;
	}

	private boolean m_bSelected;

	public boolean isSelected()
	{
		return m_bSelected;
	}

	private void setSelected(boolean bTheOne)
	{
		m_bSelected = bTheOne;
	}

	private String m_text;

	public String getText()
	{
		return m_text;
	}

	private void setText(String text)
	{
		m_text = text;
	}

	/**
	 * Creates a new instance of TableCellSelectOption.
	 */
	public TableCellSelectOption(String optionValue, boolean bTheOne, String text)
	{
		setOptionValue(optionValue);
		setSelected(bTheOne);
		setText(text);
	}

	/**
	 * Creates a new instance of TableCellSelectOption.
	 */
	public TableCellSelectOption()
	{
		// The no-argument form gives an unselected entry whose value and text are empty strings,
		// never null.
		setOptionValue("");
		setSelected(false);
		setText("");
	}
}
