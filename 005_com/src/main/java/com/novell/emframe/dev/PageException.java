package com.novell.emframe.dev;

/**
 * This exception allows the exception-handler to rewrite the messages (due
 * the potential for relative URLs gone bad), provided that the same manipulation
 * isn't being over done.
 */
 public class PageException extends PluginException
{
    /**
     * Arguments go to PluginException in order as (header, body, boldText), so str becomes the
     * header and header becomes the body.
     */
    public PageException( String str, String header, String strBold)
    {
    	super(str, header, strBold);
    }
    public PageException( String str, String header)
    {
    	super(str, header);
    }
	/**
	 * Use this form with rewriteURLs false when the body already holds fully qualified links that
	 * must not be rewritten again.
	 */
	public PageException( String str, String header, boolean rewriteURLs)
    {
	    super(str, header, rewriteURLs);
    }
    /**
     * A wrapped exception leaves URL rewriting false, since the boolean field is never set on this
     * path.
     */
    public PageException( Exception e)
    {
    	super(e);
    }
}
