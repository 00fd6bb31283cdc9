/*
 * Registers a sub-table with the enclosing tagDataTable when the tag starts. It finds the nearest
 * tagDataTable ancestor, resolves the title key and source-data expressions against the page, and
 * hands both to that parent as a new TableSubTable. This tag writes nothing to the page itself.
 */
package com.novell.plugin.imanutil.tags;

import com.novell.emframe.tags.iManStringTag;
import com.novell.plugin.imanutil.TableSubTable;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class tagSubTable extends BodyTagSupport
	{
	private String m_titleKey;
	private String m_sourceData = "";

	public tagSubTable()
		{
		setTitleKey( "" );
		setSourceData( "" );
		}

	//--------------------------------------------------------
	// Accessors

	public String getTitleKey()
		{
		return m_titleKey;
		}
	public void setTitleKey( String str )
		{
		m_titleKey = str;
		}

	public String getSourceData()
		{
		return m_sourceData;
		}
	public void setSourceData( String str )
		{
		m_sourceData = str;
		}


	//--------------------------------------------------------
	// Tag operations

	public int doStartTag() throws JspException
		{
		String titleKey;
		String title;
		Table sourceData;

		// findAncestorWithClass walks up through every enclosing tag, not just the direct parent,
		// so any outer tagDataTable satisfies this check.
		tagDataTable parent = (tagDataTable) findAncestorWithClass(this, tagDataTable.class);
		if (null == parent)
			throw new JspTagException(
				"A columnHeader tag must be within a dataTable tag.");

		// The title is a resource key; fall back to the key itself when no resource exists
		titleKey = (String) ExpressionEvaluatorManager.evaluate(
			"titleKey", m_titleKey, String.class, this, pageContext);

		title = iManStringTag.findResource( pageContext, titleKey );
		if ( null == title ) title = titleKey;

		// sourceData is evaluated as an Object and then cast, so an expression yielding any other
		// type raises ClassCastException here instead of a JspTagException.
		sourceData = (Table) ExpressionEvaluatorManager.evaluate( 
			"sourceData", m_sourceData, Object.class, this, pageContext);

		parent.addSubTable( new TableSubTable( title, sourceData ) );

		return EVAL_PAGE;
		}

	}
