package com.novell.emframe.dev;

/**
 * This is the PageException class that is thrown by the developer from
 * the page methods.  The first parameter is a short description,
 * the second parameter is a more detailed explanation.
 * An example usage of this class may be:
 * <p>
 * <ul>
 *  throw new PageException (bundle.getString('bad'), bundle.getString('reallyBad'));
 * </ul>
 * <p>
 */
public class PageException extends PluginException
{

/**
 * Constructor.
 * <P>
 *
 *  @param header Short description usable for header.
 *  @param body Longer description.
 *  @param boldText What user of this exception want bolded
 */
public PageException (String header, String body, String boldText)
{
    // Same as the PluginException constructor. boldText is formatted into body when getMessage is
    // called.
    super(header, body, boldText);
}

/**
 * Constructor.
 * <P>
 *
 *  @param header Short description usable for header.
 *  @param body Longer description.
 */
public PageException (String header, String body)
{
    super(header, body);
}

/**
 * Constructor that wraps another exception.
 * <P>
 *
 *  @param e The Exception to throw up the chain.
 */
public PageException (Exception e)
{
    // getMessage and getLocalizedMessage return the wrapped exception's message.
    super(e);
}

}
