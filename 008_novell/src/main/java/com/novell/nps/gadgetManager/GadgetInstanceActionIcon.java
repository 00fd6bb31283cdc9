/*
 * Immutable title-bar icon that serializes itself as one empty Icon element with image, alt and
 * action attributes.
 */
package com.novell.nps.gadgetManager;

/**
 * An icon a gadget instance shows in its title bar: image, tool tip and the action it sends.
 * GadgetManager writes the icons of an instance as an Icons element.
 */
public class GadgetInstanceActionIcon
{
    private String m_sImage;
    private String m_sAlt;
    private String m_sAction;

    public GadgetInstanceActionIcon(String sImage, String sAlt, String sAction)
    {
        m_sImage = sImage;
        m_sAlt = sAlt;
        m_sAction = sAction;
    }

    public String toXML()
    {
        StringBuffer sb = new StringBuffer();
        // Every value passes through escape, so a null gives an empty attribute and a quote inside
        // a value becomes &quot; instead of ending the attribute.
        sb.append("<Icon image=\"").append(escape(m_sImage)).append("\" alt=\"").append(escape(m_sAlt))
          .append("\" action=\"").append(escape(m_sAction)).append("\"/>");
        return sb.toString();
    }

    private static String escape(String s)
    {
        if (s == null)
            return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            // Only these four characters are replaced and all others pass through; for example x<y
            // & z becomes x&lt;y &amp; z.
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
