/*
 * Wraps an HttpServletRequest and reads its attributes and parameters through two checked lookups,
 * which return null and log a message when the request is missing or the name is absent. The
 * public getters build on these lookups and turn a missing or unparsable value into a default: ""
 * for strings, false for booleans, a caller-given number for ints and longs, null for dates and an
 * empty list for packed lists. Parameter getters always use only the first posted value. The
 * UIContext passed in is only needed to unpack packed list parameters.
 */
package com.novell.plugin.imanutil;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * Wrapper class around a <code>javax.servlet.HttpServletRequest</code> object used to provide
 * a more convenient interface for developers as well as an enhanced set of functionality to aid
 * with named value pairs.
 */
public class HttpRequest extends LibObject
{

    // **************************************************************************************
    // Instance property members
    // **************************************************************************************
    
    /**
     * Class member used to store the <code>HttpServletRequest</code> object that this
     * class wraps.
     */
    private HttpServletRequest m_request;
    
    /**
     * Class member that stores a reference to the UIContext object associated with the
     * currently active iManager task.  This object is assigned in the class constructor.
     * @see #HttpRequest(HttpServletRequest, UIContext)
     */
    private UIContext m_uiContext;

    // **************************************************************************************
    // Literal property members for private use
    // **************************************************************************************
    
    /**
     * String used as a response to an error condition of the <code>HttpServletRequest</code> member.
     * @see #checkAndGetAttribute(String)
     */
    private static final String ERROR_POST_NAME = "] not found";
    
    /**
     * String used as a response to an error condition of the <code>HttpServletRequest</code> member.
     * @see #checkAndGetAttribute(String)
     */
    private static final String BAD_REQUEST_STRING = "Bad request";
    
    /**
     * String used as a response to an error condition of the <code>HttpServletRequest</code> member.
     * @see #checkAndGetAttribute(String)
     */
    private static final String ERROR_ATTRIBUTE_PRE_NAME = "Attribute [";
    
    /**
     * String used as a response to an error condition of the <code>HttpServletRequest</code> member.
     * @see #checkAndGetParameter(String)
     */
    private static final String ERROR_PARAMETER_PRE_NAME = "Parameter [";

    // **************************************************************************************
    // Public constructors
    // **************************************************************************************
    
    /**
     * Creates a new <code>HttpServletRequest</code> wrapper that should include a reference to
     * the {@link UIContext} that was associated with the iManager task at the time that the
     * {@link HttpServletRequest} was processed.
     * @param request   The <code>HttpServletRequest</code> to be wrapped.
     * @param uiContext The <code>UIContext</code> to be used within various methods of this class.
     */
    public HttpRequest(HttpServletRequest request, UIContext uiContext)
    {
        // Save the UIContext...
        m_uiContext = uiContext;
        
        // The request may be null. Every lookup then logs "Bad request" and reports the name as
        // absent, while setAttribute dereferences it directly and so needs a non-null request.
        setRequest(request);
    } // end HttpRequest()
    
    /**
     * Creates a new <code>HttpServletRequest</code> wrapper.  Since no <code>UIContext</code>
     * is provided, this constructor will simply call
     * <code>HttpRequest(request, null)</code>.  Methods that need a <code>UIContext</code>,
     * such as <code>getParameterAsStringList</code>, cannot be used on an object created this way.
     * @param request The request to be wrapped.
     * @see #getParameter(String)
     * @see #getParameterAsBoolean(String)
     * @see UIContext
     */
    public HttpRequest(HttpServletRequest request)
    {
        // With a null context, getParameterAsStringList can only be used when the parameter is
        // empty or absent, because unpacking reads the task context from the UIContext.
        this(request, null);
    } // end HttpRequest()

    // **************************************************************************************
    // Public accessors for request attributes and parameters
    // **************************************************************************************
    
    /**
     * Perform a checked lookup of an attribute on the encapsulated
     * <code>HttpServletRequest</code> object.
     *
     * @param name The name of the attribute we want to retrieve.
     * @return The attribute value if there is one, "" otherwise.
     * @link HttpServletRequest.getAttribute(String)
     */
    public Object getAttribute(String name)
    {
        // Get whatever the checked lookup found....
        Object oRetVal = checkAndGetAttribute(name);
        
        // Manage the null when it is encountered...
        if (null == oRetVal)
        {
            // Only null is replaced; an attribute of any type is returned as it is, so callers may
            // still need to check its type. The String-typed getters below cast it and throw
            // ClassCastException for non-String attributes.
            oRetVal = "";
        } // end if
        
        return oRetVal;
    } // end getAttribute()
    
    /**
     * Retrieve the attribute as a boolean primitive.  A
     * checked lookup of the attribute will be made and the String value
     * will be converted to boolean.
     *
     * @param name The name of the attribute to retrieve.
     * @return <code>boolean</code> representation of the <code>String</code> value represented by the attribute identified by the name parameter.
     */
    public boolean getAttributeAsBoolean(String name)
    {
        // Return the value we found...
        return getAttributeAsBoolean(name, false);
    } // end getAttributeAsBoolean()

    /**
     * Retrieve the attribute as a boolean primitive, falling back to a default value when
     * the attribute is not present.
     *
     * @param    name The name of the attribute we want to retrieve.
     * @param    dflt The value that will be returned if there is no attribute.
     * @return The attribute value if there is one, dflt otherwise.
     */
    public boolean getAttributeAsBoolean(String name, boolean dflt)
    {
        // Get a string representation of whatever was found...
        String stringLink = (String)checkAndGetAttribute(name);
        
        // And return the clean up of it...
        return(null == stringLink ?
                      dflt :
                      Boolean.valueOf(stringLink).booleanValue());
    } // end getAttributeAsBoolean()
    
    /**
     * Retrieve the attribute as an integer value.  If we do not have an attribute to retrieve,
     * or we cannot parse the value, this method returns the default value passed;  otherwise
     * this method makes a checked lookup of the attribute and then parses the underlying
     * String value into an integer.
     *
     * @param    name The name of the attribute we want to retrieve.
     * @param    dflt Value used if there is no real return value to deal with.
     * @return  <code>int</code> with the value we were able to retrieve.
     */
    public int getAttributeAsInt(String name, int dflt)
    {
        // Get a string representation of whatever was found...
        String stringVal = (String)checkAndGetAttribute(name);
        
        // We will use this for our return value...
        int intToReturn = dflt;
        
        // Ensure that we have a value to parse...
        if (null != stringVal)
        {
            // For example, "12" gives 12. Text such as "12.5", " 12" or a number outside the int
            // range throws NumberFormatException, and dflt is kept.
            try
            {
                // Parse and set the return value...
                intToReturn = Integer.parseInt(stringVal);
            } // end try
            catch (NumberFormatException nfe)
            {
                // The parse error is only logged; the caller sees the default.
                D.log(nfe);
            } // end catch
        } // end if
        
        // And return the clean up of it...
        return intToReturn;
    } // end getAttributeAsInt()

    /**
     * Perform a checked lookup on an attribute and handle any error cases by
     * returning an empty string instead of a null.
     *
     * @param name The name of the attribute we want to retrieve.
     * @return Attribute value, "" if a null is encountered.
     */
    public String getAttributeAsString(String name)
    {
        // Get a string representation of what ever was found... 
        String stringLink = (String)checkAndGetAttribute(name);
        
        // And return the clean up of it...
        return (null == stringLink ?
                       "" :
                       stringLink);
    } // end getAttributeAsString()
    
    /**
     * Perform a checked lookup on an attribute and handle any error cases by
     * returning a default value instead of a null.
     *
     * @param     name         The name of the attribute we want to retrieve.
     * @param     dflt         Default value if null is encountered.
     * @return    String Attribute value, default if a null is encountered.
     */
    public String getAttributeAsString(String name, String dflt)
    {
        // Get a string representation of whatever was found...
        String stringLink = (String)checkAndGetAttribute(name);
            
        // And return the clean up of it...
        return (null == stringLink ?
                       dflt :
                       stringLink);
    } // end getAttributeAsString()
    
    /**
     * Get the list of user selected DNs provided by the Framework in the "DNList" parameter.
     *
     * @return List of the selected DNs.
     */
    public StringList getDNList()
    {
        // Try and get a complete list of selected DN's...
        return (getParameterAsStringList("DNList"));
    } // getDNList()

    /**
     * Perform a checked lookup on a parameter and handle any error cases by
     * returning an empty string instead of a null.
     *
     * @param name The name of the parameter we want to retrieve.
     * @return <code>String</code> Parameter value, "" if a null is encountered.
     * @link #checkAndGetParameter(String)
     */
    public String getParameter(String name)
    {
        // Grab a copy of the value posted under the given name...
        String[] paramMultiple = checkAndGetParameter(name);
        
        // Only the first posted value is used. For ?a=1&a=2 the result is "1", and ?a= gives "",
        // the same as an absent parameter.
        return (null == paramMultiple ?
                       "" :
                       paramMultiple[0]);
    } // end getParameter()
    
    /**
     * Retrieve a parameter as a boolean primitive.  It makes a checked lookup of the
     * parameter and converts its first value.
     *
     * @param name The name of the parameter to retrieve.
     * @return The boolean representation of the parameter.
     */
    public boolean getParameterAsBoolean(String name)
    {
        // Return whatever we figured out was right...
        return getParameterAsBoolean(name, false);
    } // end getParameterAsBoolean()
    
    /**
     * Get a Date object from a parameter holding a number of milliseconds since the epoch.
     *
     * @param    name The name of the parameter we want to retrieve.
     * @return The Date corresponding to the UI value (or null.)
     */
    public Date getParameterAsDate(String name)
    {
        // Here's what we'll send back...
        Date theDate = null;
        
        // Get the parameter value...
        String[] paramMultiple = checkAndGetParameter(name);
        
        // An absent parameter leaves paramMultiple null, so indexing it throws
        // NullPointerException. This catch swallows it together with parse errors, and null is
        // returned in both cases.
        try
        {
            // The value is read as milliseconds since the epoch; for example, "1000" is one second
            // after it.
            long longValue = Long.parseLong(paramMultiple[0]);
            theDate = new Date(longValue);
        } // end try
        catch(Exception e)
        { // nothing to do
        } // end catch

        // Null means absent or unparsable; no default value is offered here.
        return theDate;
    } // end getParameterAsDate()

    /**
     * Retrieve a parameter value as an integer value, returning zero if the parameter
     * is not found or cannot be parsed.
     *
     * @param    name The name of the parameter we want to retrieve.
     * @return  <code>int</code> with the value we were able to retrieve.
     */
    public int getParameterAsInt(String name)
    {
        // Zero doubles as the "not found" answer, so a posted "0" cannot be told apart from a
        // missing parameter.
        return(getParameterAsInt(name, 0));
    } // end getParameterAsInt()

    /**
     * Retrieve a parameter value as an integer.  If we do not have a parameter to retrieve,
     * or we cannot parse the String representation of the value,
     * we return the default value passed into this method.
     *
     * @param    name The name of the parameter we want to retrieve.
     * @param    value Value used if there is no real return value to deal with.
     * @return  <code>int</code> with the value we were able to retrieve.
     */
    public int getParameterAsInt(String name, int value)
    {
        // Both an absent parameter and an empty first value skip parsing and return the default.
        // Only the absent case is logged, by checkAndGetParameter.
        String[] paramMultiple = checkAndGetParameter(name);
        
        int intReturn = value;
        
        // Look up the reference and get the value...
        if ((null != paramMultiple) && (hasString(paramMultiple[0])))
        {
            try
            {
                // For example, "42" gives 42, while "4x" or "99999999999" throws, and the default
                // is kept.
                intReturn = Integer.parseInt(paramMultiple[0]);
            } // end try
            catch (Throwable t)
            {
                // Throwable is caught, so any failure in parsing ends in the default instead of an
                // exception.
                D.log(t);
            } // end catch
        } // end if
        
        return intReturn;
    } // end getParameterAsInt()

    /**
     * Retrieve a parameter value as a long.  If we do not have a parameter to retrieve,
     * or we cannot parse the String representation of the value,
     * we return the default value passed into this method.
     *
     * @param name The name of the parameter we want to retrieve.
     * @param dflt Value used if there is no real return value to deal with.
     * @return <code>long</code> with the value we were able to retrieve.
     */
    public long getParameterAsLong(String name, long dflt)
    {
        // This follows the same rules as getParameterAsInt, but with the long range: "99999999999"
        // parses here.
        String[] paramMultiple = checkAndGetParameter(name);
        
        long longReturn = dflt;
        
         // Look up the reference and get the value...
        if ((null != paramMultiple) && (hasString(paramMultiple[0])))
        {
            try
            {
                // Text that does not fit a long, or has stray characters, throws and keeps dflt.
                longReturn = Long.parseLong(paramMultiple[0]);
            } // end try
            catch (Throwable t)
            {
                D.log(t);
            } // end catch
        } // end if
        
        return longReturn;
    } // end getParameterAsLong()
    
    /**
     * Retrieve an attribute value as a long.  If we do not have an attribute to retrieve,
     * or we cannot parse the String representation of the value,
     * we return the default value passed into this method.
     *
     * @param name The name of the attribute we want to retrieve.
     * @param dflt Value used if there is no real return value to deal with.
     * @return <code>long</code> with the value we were able to retrieve.
     */
    public long getAttributeAsLong(String name, long dflt)
    {
        // This cast sits outside the try, so an attribute that is not a String throws
        // ClassCastException to the caller instead of giving the default.
        final String tmpStringLink = (String)checkAndGetAttribute(name);
        long longReturn = dflt;
        
         // Look up the reference and get the value...
        if ((null != tmpStringLink) && (hasString(tmpStringLink)))
        {
            try
            {
                // For example, "5000" gives 5000, while "" is skipped by hasString and returns
                // dflt.
                longReturn = Long.parseLong(tmpStringLink);
            } // end try
            catch (Throwable t)
            {
                // As with the parameter getters, the failure is logged and dflt is returned.
                D.log(t);
            } // end catch
        } // end if
        
        return longReturn;
    } // end getAttributeAsLong()

    /**
     * If more than one value was selected on the UI (Framework Table object), they are
     * submitted packed into a single parameter.  This method unpacks that parameter
     * into a StringList.
     *
     * @param param Parameter we want the values for.
     * @return List of the unpacked values; empty if the parameter has no value.
     */
    public StringList getParameterAsStringList(String param)
    {
        // Grab the string concatenated value...
        String concatenatedList = getParameter(param);
        // getParameter already turns an absent parameter into "", so absent and empty both go to
        // the else branch without touching the UIContext.
        StringList returnList;
        
        // Do we have much value to even worry about?
        if (hasString(concatenatedList))
        {
            // Get an array of strings that were unpacked...
            String[] listString = eMFrameUtils.unpack(concatenatedList, this.getUIContext().getTaskContext());
            
            // Create the collection object...
            returnList = new StringList(listString.length);
            
            // The unpacked values are copied in their original order, and the list is presized to
            // their count.
            for (int i = 0; i < listString.length; i++)
            {
                returnList.add(listString[i]);
            } // end for
        } // end if
        else
        {
            // The result is always a list, never null, so callers can iterate it without a check.
            returnList = new StringList();
        } // end else
        
        return returnList;
    } // end getParameterAsStringList()

    // **********************************************************
    // Access to the wrapped request
    // **********************************************************
    
    /**
     * Get the wrapped request.
     *
     * @return The wrapped <code>HttpServletRequest</code>.
     */
    public HttpServletRequest getRequest()
    {
        // This returns the same object given to the constructor, not a copy, so changes made
        // through it are seen by this wrapper.
        return m_request;
    } // end getRequest()
    
    /**
     * Retrieve the "uiContext" attribute as a UIContext, looking at the parameters
     * if there is no such attribute.
     *
     * @return UIContext object or null.
     */
    public UIContext getAttributeAsUIContext()
    {
        // Grab it on this pass through...
        Object oContext = checkAndGetAttribute("uiContext");
        
        // Check and maybe grab it on the other side...
        if (null == oContext)
        {
            // This falls back to the parameters only when no attribute of that name exists; each
            // miss is logged by its lookup.
            oContext = checkAndGetParameter("uiContext");
        } // end if
        
        // Anything that is not a UIContext, including null, yields null rather than a
        // ClassCastException.
        return (oContext instanceof UIContext ?
                       (UIContext)oContext :
                       null);
    } // end getAttributeAsUIContext()
    
    // **************************************************************************************
    // State/Property query methods
    // **************************************************************************************
    
    /**
     * Determine if a particular attribute exists.
     * @param name <code>String</code> corresponding to the name of the attribute to be tested.
     * @return <code>true</code> if an attribute with the provided name exists; <code>false</code> otherwise.
     */
    public boolean hasAttribute(String name)
    {
        // Any non-null attribute counts as present. A miss is logged, so probing with this method
        // also writes to the log.
        return(null != checkAndGetAttribute(name));
    } // end hasAttribute()

    /**
     * Determine if a particular parameter exists.
     * @param name <code>String</code> corresponding to the name of the parameter to be tested.
     * @return <code>true</code> if a parameter with the provided name exists; <code>false</code> otherwise.
     */
    public boolean hasParameter(String name)
    {
        // A parameter posted with an empty value, as in ?a=, still counts as present.
        return(null != checkAndGetParameter(name));
    } // end hasParameter()

    // **************************************************************************************
    // Mutator methods
    // **************************************************************************************
        
    /**
     * Set an attribute on the wrapped request.
     *
     * @param  name <code>String</code> corresponding to the name of the attribute that will be set.
     * @param  value <code>Object</code> corresponding to the value of the attribute to be set.
     */
    public void setAttribute(String name, Object value)
    {
        // This dereferences the request without a check, so it needs a non-null request.
        getRequest().setAttribute(name, value);
    } // end setAttribute()

    // **************************************************************************************
    // Private methods used to assist with confirmation of property availability
    // **************************************************************************************

    /**
     * This method is responsible for giving back the attribute object that we are asking for.
     * It logs a message if there is no request or no such attribute and returns null in that case.
     *
     * @param    name The name of the attribute we want to retrieve.
     * @return The return value if there is one, otherwise a java null value will be returned.
     */
    private Object checkAndGetAttribute(String name)
    {
        // We are going to check on this value and return it if we can...
        Object oAttribute = null;
        
        // Do some checking before we pull out a value...
        if (null == getRequest())
        {
            // Execution continues, oAttribute stays null, and the missing-name message below is
            // logged too, giving two messages for one call.
            D.log(BAD_REQUEST_STRING);
        } // end if
        else
        {
            oAttribute = getRequest().getAttribute(name);
        } // end else
        
        // Did we find a value?
        if (null == oAttribute)
        {
            // Log which attribute was missing.
            StringBuffer sbAttrErrorMsg = new StringBuffer(25);
            // For a name "foo" the message reads "Attribute [foo] not found"; 25 is only the
            // starting buffer size.
            sbAttrErrorMsg.append(ERROR_ATTRIBUTE_PRE_NAME);
            sbAttrErrorMsg.append(name);
            sbAttrErrorMsg.append(ERROR_POST_NAME);
            
            D.log(sbAttrErrorMsg.toString());
        } // end if
        
        return oAttribute;
    } // end checkAndGetAttribute()
    
    /**
     * This method is responsible for giving back the parameter values that we are asking for.
     * It logs a message if there is no request or no such parameter and returns null in that case.
     *
     * @param name The name of the parameter we want to retrieve.
     * @return The return value if there is one, otherwise a java null value will be returned.
     * @see javax.servlet.ServletRequest#getParameterValues(java.lang.String)
     */
    private String[] checkAndGetParameter(String name)
    {
        // Here's where we'll put what we find...
        String[] multiStringLink = null;
        
        // If we have a request object, we're off to the races...
        if (null == getRequest())
        {
            D.log(BAD_REQUEST_STRING);
        } // end if
        else
        {
            // getParameterValues returns every value posted under the name in order, or null when
            // the name was not posted.
            multiStringLink = getRequest().getParameterValues(name);
        } // end else
        
        // Did we find a value?
        if (null == multiStringLink)
        {
            // Log which parameter was missing.
            StringBuffer sbParaErrorMsg = new StringBuffer(25);
            // For a name "foo" the message reads "Parameter [foo] not found".
            sbParaErrorMsg.append(ERROR_PARAMETER_PRE_NAME);
            sbParaErrorMsg.append(name);
            sbParaErrorMsg.append(ERROR_POST_NAME);
            
            D.log(sbParaErrorMsg.toString());
        } // end if
        
        return multiStringLink;
    } // end checkAndGetParameter()
    
    /**
     * Take what was retrieved through the checked lookup of the parameter and convert
     * its first value into a boolean.
     *
     * @param sParam The name of the parameter we need to convert into a boolean.
     * @param dflt Value used if the parameter is not present.
     * @return The converted value.
     */
    private boolean getParameterAsBoolean(String sParam, boolean dflt)
    {
        // What we are going to send back...
        String[] paramMultiple = checkAndGetParameter(sParam);
        
        // Let's check the boolean value before we go further...
        return(null == paramMultiple ?
                      dflt :
                      Boolean.valueOf(paramMultiple[0]).booleanValue());
    } // end getParameterAsBoolean()
    
    // **************************************************************************************
    // Private accessors and mutators for instance members
    // **************************************************************************************
    
    /**
     * This method is used to retrieve the UIContext assigned in the constructor.
     *
     * @return The UIContext object owned by this class.
     */
    private UIContext getUIContext()
    {
        // This is null when the single-argument constructor was used.
        return m_uiContext;
    } // end getUIContext()

    /**
     * Setter for the wrapped request.
     * @param request Local copy of real request object.
     */
    private void setRequest(HttpServletRequest request)
    {
        m_request = request;
    } // end setRequest()
} // end class HttpRequest
