package com.novell.service.registry;

/**
 * Provides information about exceptions unique to accessing 
 * registries and their children.
 * <p><code>RegistryException</code> details information about the error code, 
 * if available.
 *
 * @see com.novell.service.registry.Constants
 * @see com.novell.service.registry.RegistryKey
 * @see java.lang.Object
 * 
 */
public class RegistryException extends Exception
{
    /** 
     * Error code
     */
    int ccode;

    /** 
     * Create a <code>RegistryException</code> with no detail message or error code.
     */
    public RegistryException()
    {
    }

    /** 
     * Create a <code>RegistryException</code> being called for an
     * error code.
     *
     * @param errcode   an error code which may be retrieved later
     */
    public RegistryException(int errcode)
    {
        setCCode(errcode);
    }

    /** 
     * Create a <code>RegistryException</code> providing a "message".
     *
     * @param message   message describing the exception
     */
    public RegistryException(String message)
    {
        super(message);
    }

    /** 
     * Set the error code in the exception.
     *
     * @param errcode   an error code which may be retrieved later
     */
    public void setCCode(int errcode)
    {
        this.ccode = errcode;
    }

    /** 
     * Get the error code in the exception.
     *
     * @return the error code or zero if one has not
     * been set
     */
    public int getCCode()
    {
        return ccode;
    }

    /** 
     * Return a string description of the exception.
     *
     * @return string value of the exception
     */
    public String toString()
    {
        // Starts with the class name, followed by the detail message when one was given.
        StringBuffer sb = new StringBuffer(super.toString());
        // Negative codes print in decimal because Integer.toString with radix 16 keeps the sign
        // and would give a form like 0x-5. Zero and positive codes, such as the REG_ERR_
        // constants, print in hex, e.g. 0x40000001.
        if(ccode < 0)
        {
            sb.append("; ccode = ");
            sb.append(ccode);
        }
        else
        {
            sb.append("; ccode = 0x");
            sb.append(Integer.toString(ccode, 16));
        }

        return sb.toString();
    }
}
