/*
 * Carries a header, body, optional sub-text, error code and URL-rewrite flag from a plugin to an
 * exception handler, and every constructor sets them through one private initializer. getMessage
 * uses the stored root cause's message when there is one, otherwise the body, formatted with the
 * sub-text when that is present. getException exposes the stored cause as an Exception.
 */
package com.novell.emframe.dev;

/**
 * This class is used to pass data from plugins back up to the
 * exception handler.  It can be thrown directly or not, it
 * isn't necessary.
 */

public class PluginException extends Exception
{
	private static final long serialVersionUID = 1L;
	
	private String m_header = null;
	private String m_body = null;
	private String m_subText = null;
	private Throwable m_throwable = null;
	/**
	 * Stays 0 unless one of the errorCode constructors supplies a value.
	 */
	private int m_errorCode = 0;
	/**
	 * True for every constructor except the two that take rewriteURLs explicitly.
	 */
	private boolean m_rewriteURLs = true;

	private void initPluginException (
        String header,
        String body,
        String subText,
        Throwable rootCause,
        int errorCode,
        boolean rewriteURLs	)
	{
		m_header = header;
		m_body = body;
		m_subText = subText;
		m_throwable = rootCause;
		m_errorCode = errorCode;
		m_rewriteURLs = rewriteURLs;
	}
	
	public PluginException(String header, String body, String subText) {
		super();
		initPluginException(header, body, subText, null, 0, true);
	}

	/**
	 * The cause goes only to the superclass and m_throwable stays null, so getMessage and
	 * getException ignore it; the other header-and-body constructors taking a Throwable behave the
	 * same way.
	 */
	public PluginException(String header, String body, String subText, Throwable t) {
		super(t);
		initPluginException(header, body, subText, null, 0, true);
	}
	
	public PluginException (String header, String body)
	{
	    super();
		initPluginException(header, body, null, null, 0, true);
	}
	
	public PluginException (String header, String body, Throwable t)
	{
		super(t);
		initPluginException (header, body, null, null, 0, true);
	}
	
	public PluginException (
		String header, 
		String body, 
		boolean rewriteURLs)
	{
		super();
		initPluginException (header, body, null, null, 0, rewriteURLs );
	}
	
	public PluginException( String header, String body, boolean rewriteURLs, Throwable t)
	{
		super(t);
		initPluginException (header, body, null, null, 0, rewriteURLs );
	}

	
	public PluginException (
		String header, 
		String body, 
		int errorCode)
	{
		super();
		initPluginException (header, body, null, null, errorCode, true);
	}
	
	public PluginException (
		String header, 
		String body, 
		int errorCode,
		Throwable t)
	{
		super(t);
		initPluginException (header, body, null, null, errorCode, true);
	}
	
	/**
	 * Only this constructor and the Throwable one store the cause in m_throwable, leaving header
	 * and body null so getMessage returns the cause's message.
	 */
	public PluginException (
		Exception e)
	{
	    super(e);
		initPluginException (null, null, null, e, 0, true);
	}
	
    public PluginException (
		Throwable t)
	{
		super(t);
		initPluginException (null, null, null, t, 0, true);
	}
	
	public String getHeader()
	{
		return m_header;
	}
	
	public boolean getRewriteURLs()
	{
		return m_rewriteURLs;
	}
	
	public String getBody()
	{
		return m_body;
	}
	
	public String getBoldText()
	{
		return m_subText;
	}
	
    @Override
    public String getMessage()
    {
 	    if ( m_throwable != null )
 	    {
		    return m_throwable.getMessage();
	    }
	    
	    if ( m_subText == null )
	    	return m_body;
	    
	    // The body is passed as the pattern, with the sub-text as its only argument.
	    return eMFrameUtils.formatMessage( m_body, new String [] 
                                               {
	    	                                        m_subText 
                                               } );
    }
    
    @Override
    public String getLocalizedMessage()
    {
    	return getMessage();
    }
	
	public Exception getException()
	{
		if ( m_throwable == null )
		{
			return null;
		}
		
		if ( m_throwable instanceof Exception)
		{
			return (Exception)m_throwable;
		}

		// Wraps an Error or other non-Exception throwable, keeping it as the cause and using its
		// toString as the message.
		return new Exception( m_throwable.toString(), m_throwable );
	}
	
	/** Application-defined error code that a client can use to
	 *  respond to an application error (like displaying a different
	 *  image/message based on an error code).
	 */
	public int getErrorCode()
	{
		return m_errorCode;
	}
}
