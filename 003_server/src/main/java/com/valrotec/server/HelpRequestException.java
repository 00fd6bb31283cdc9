package com.valrotec.server;

import com.valrotec.client.TAPReturnValue;

/**
 * Thrown when help is requested.
 */
public class HelpRequestException extends RuntimeException 
{
    /**
     * The name/value pairs passed by the thrower; kept as given and may be null.
     */
    TAPReturnValue[] m_rgtrv = null;
    
    /**
     * @param rgtrv A list of name/value pairs that define context.
     */
    public HelpRequestException(TAPReturnValue[] rgtrv) 
    {
        super();
        m_rgtrv = rgtrv;
    }
    
    /**
     * @param rgtrv A list of name/value pairs that define context.
     * @param message String. The exception's error message.
     */
    public HelpRequestException(TAPReturnValue[] rgtrv, String message) 
    {
        super(message);
        m_rgtrv = rgtrv;
    }
    
    /**
     * Returns the same array reference passed to the constructor.
     */
    public TAPReturnValue[] getHelpReturnValue()
    {
        return m_rgtrv;
    }
}
