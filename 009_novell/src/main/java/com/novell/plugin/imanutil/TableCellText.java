/*
 * Renders one text value as an HTML table cell. The constructors chain down to the four-argument
 * form and default the alignment to empty, the font color to null and display conversion to on. At
 * render time an explicit alignment wins; otherwise cells after the first column are centered. An
 * optional font tag wraps the text, and a flag decides whether the text passes through
 * eMFrameUtils.toDisplay or is printed unchanged.
 */
package com.novell.plugin.imanutil;

import com.novell.emframe.dev.eMFrameUtils;

import java.io.PrintWriter;

public class TableCellText extends TableCell
{
    /**
     * m_text is the text of the tag
     */
    private String m_text;

    /**
     * m_fontColor is the color to put the text
     */
    private String m_fontColor;

    /**
     * When false, render prints the stored text exactly as it is, with no conversion or escaping.
     */
    private boolean m_callToDisplay;

    /**
     * Creates a new instance of TableCellText.
     */
    public TableCellText(String text)
    {
        this(text, "");
    }

    /**
     * Creates a new instance of TableCellText.
     */
    public TableCellText(String text, String alignment)
    {
        this(text, alignment, null);
    }

    /**
     * Creates a new instance of TableCellText.
     */
    public TableCellText(String text, String alignment, String fontColor)
    {
        this(text, alignment, fontColor, true);
    }

    /**
     * Creates a new instance of TableCellText.
     *
     * @param callToDisplay
     *            Whether the text is passed through eMFrameUtils.toDisplay() before printing
     */
    public TableCellText(String text, String alignment, String fontColor,
        boolean callToDisplay)
    {
        super(alignment);
        setText(text);
        setFontColor(fontColor);
        // setCallToDisplay is final, so this constructor call cannot reach a subclass override.
        this.setCallToDisplay(callToDisplay);
    }

    public void render(PrintWriter writer, TableCellContext context)
    {
        writer.print("<td class = '");
        writer.print("myDataCell");
        writer.print("' ");
        // An explicit alignment is printed without escaping; with none, column 0 gets no align
        // attribute and later columns are centered.
        if (hasString(this.getAlignment())) {
            writer.print("align = '");
            writer.print(this.getAlignment());
            writer.print("' ");
        } else if (0 < context.getColumn()) {
            // default text-centering
            writer.print("align = \"center\" ");
        }
        writer.print("nowrap><nobr>&nbsp;");
        // The font tag is opened here and closed below only for a non-empty color, so the two
        // tests must stay identical.
        if (hasString(getFontColor())) {
            writer.print("<font color = '");
            writer.print(escapeHtml(getFontColor()));
            writer.print("' >");
        }

        if (this.getCallToDisplay())
        {
            writer.print(eMFrameUtils.toDisplay(getText()));
        }
        else
        {
            writer.print(this.getText());
        }

        if( hasString( getFontColor() ) ) {
            writer.print("</font>");
        }

        // Closes the <nobr> opened above on every path.
        writer.println("&nbsp;</nobr></td>");
    }

    private void setText(String text)
    {
        m_text = text;
    }

    private String getText()
    {
        return m_text;
    }

    private void setFontColor(String fontColor)
    {
        m_fontColor = fontColor;
    }

    private String getFontColor()
    {
        return m_fontColor;
    }

    /**
     * Being public lets callers switch the conversion after construction; the change takes effect
     * on the next render.
     */
    public final void setCallToDisplay(boolean callToDisplay)
    {
        this.m_callToDisplay = callToDisplay;
    }

    private boolean getCallToDisplay()
    {
        return this.m_callToDisplay;
    }

    /**
     * The same five-character entity escaping that TableCellSelect uses; in this class only the
     * font color goes through it.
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

}
