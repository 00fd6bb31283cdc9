package com.novell.emframe.dev;

/**
 * This is the PluginException class that is thrown by the developer from
 * the Plugin methods.  The first parameter is a short description,
 * the second parameter is a more detailed explanation.
 * An example usage of this class may be:
 * <p>
 * <ul>
 *  throw new PluginException (bundle.getString('bad'), bundle.getString('reallyBad'));
 * </ul>
 * <p>
 * So in summary, a pluginException defines the following parts :
 * <br>
 * <ul>
 * <li>A header (Short description)
 * <li>Body (Lengthy detail of exception)
 * <li>Bold text<br>
 *       formatted into the body as its argument when the message is built.
 * </ul>
 * <p>
 */
public class PluginException extends Exception
{
    /**
     * Set only by the constructors. The Exception(e) constructor leaves header, body and boldText
     * null.
     */
    private String m_header = null;
    private String m_body = null;
    private Exception m_exception = null;
    private String m_boldText;

    /**
     * Constructs a Plugin Exception with a header, body and bolded text.
     * <P>
     *
     *  @param header Short description usable for header.
     *  @param body Longer description.
     *  @param boldText What user of this exceptions wants bolded
     */
    public PluginException(String header, String body, String boldText)
    {
        super();
        m_header = header;
        m_body = body;
        m_boldText = boldText;
    }

    /**
     * Constructs a Plugin Exception with a header and body.
     * <P>
     *
     *  @param header Short description usable for header.
     *  @param body Longer description.
     */
    public PluginException(String header, String body)
    {
        super();
        m_header = header;
        m_body = body;
    }


    public PluginException(Exception e)
    {
        // e is stored only in m_exception, not passed as the cause to super.
        super();
        m_exception = e;
    }

    public String getHeader()
    {
        return m_header;
    }

    public String getBody()
    {
        return m_body;
    }

    public String getBoldText()
    {
        return m_boldText;
    }

    public String getMessage() {
        // A wrapped exception's message takes priority over the header and body.
        if (m_exception != null) return m_exception.getMessage();
        if (m_boldText == null) {
            return m_body;
        } else {
            // boldText is passed as the single argument that eMFrameUtils.formatMessage formats
            // into body.
            return eMFrameUtils.formatMessage(m_body, new String[] {m_boldText});
        }
    }
    public String getLocalizedMessage() {
        return getMessage();
    }

    public Exception getException() {
        return m_exception;
    }

}
