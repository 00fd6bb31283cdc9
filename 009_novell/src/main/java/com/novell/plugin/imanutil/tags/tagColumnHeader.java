/*
 * Registers one column header with the enclosing data-table tag while the page renders. The
 * setters store raw attribute strings. doStartTag evaluates them as expressions against the page
 * context, resolves the header text from a resource key, and hands a TableColumnHeader to the
 * nearest tagDataTable ancestor, so the tag has to be nested inside one.
 */
package com.novell.plugin.imanutil.tags;

import com.novell.emframe.tags.iManStringTag;
import com.novell.plugin.imanutil.TableColumnHeader;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class tagColumnHeader extends tagSupport {
    public tagColumnHeader() {
        setTextKey(null);
        setSortable(false);
        setWidth(null);
        setImageURL(null);
        setImageAlt(null);
        
        // always left-align for now
        setAlign("");
    }
    
    public final void setSortable(boolean v) {
        m_sortable = v;
    }
    
    public final void setTextKey(String v) {
        m_textKey = safeAssignment(v);
    }
    
    public final void setImageURL(String v) {
        m_imageURL = safeAssignment(v);
    }
    
    public final void setImageAlt(String v) {
        // ignore it for now
    }
    
    public final void setWidth(String v) {
        m_width = safeAssignment(v);
    }
    
    public final void setAlign(String v) {
        m_alignment = safeAssignment(v);
    }
    
    /**
     * Throws a JspTagException when no tagDataTable encloses this tag. A header is added only when
     * the resource text is non-empty. A key with no resource text, or an image URL on its own,
     * adds nothing, so that column gets no header from this tag.
     */
    public int doStartTag() throws JspException {
        tagDataTable dataTable = (tagDataTable)
                    findAncestorWithClass(this, tagDataTable.class);
        if (null == dataTable) {
            throw new JspTagException(
                "A columnHeader tag must be within a dataTable tag.");
        }
    
        String localTextKey = (String) ExpressionEvaluatorManager.evaluate(
            "textKey", m_textKey, String.class, this, pageContext);
        String localImageURL = (String) ExpressionEvaluatorManager.evaluate(
            "imageURL", m_imageURL, String.class, this, pageContext);
            
        String text = iManStringTag.findResource(pageContext, localTextKey); 
            
        String localWidth = (String) ExpressionEvaluatorManager.evaluate(
            "width", m_width, String.class, this, pageContext);

        // If a Resource string is found, then use it for the header string.
        // Image-only headers are not built.
        
        TableColumnHeader header = null;
        
        // Width goes through expression evaluation, but alignment and the sortable flag are passed
        // exactly as stored.
        if (hasString(text))  {
            header = new TableColumnHeader(text, m_sortable, m_alignment,
                localWidth);
        }
        else if (hasString(localImageURL)) {
            // image headers are not supported
        }

        if (null != header) {
            dataTable.addColumnHeader(header);
        }

        return EVAL_PAGE;
    }

    private String m_textKey;
    private String m_imageURL;
    private boolean m_sortable;
    private String m_width;    
    private String m_alignment;
    
}
