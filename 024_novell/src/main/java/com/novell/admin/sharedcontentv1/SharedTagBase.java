package com.novell.admin.sharedcontentv1;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * Provides utility methods for tag libraries.
 * 
 */
public abstract class SharedTagBase
        extends BodyTagSupport {
    private static final long serialVersionUID = 1L;

    public SharedTagBase() {
        super();
    }

    public int doAfterBody()
	    	throws JspException {

        // By default the tag body is skipped both at start and after a pass; subclasses that need
        // their body must override doStartTag and doAfterBody.
        return (SKIP_BODY);

    }

    public int doEndTag()
	    	throws JspException {

        // Returning EVAL_PAGE lets the rest of the page continue after this tag.
        return (EVAL_PAGE);

    }

    public void doInitBody()
	    	throws JspException {

        // default
    }

    public int doStartTag()
	    	throws JspException {

        return (SKIP_BODY);

    }

    /**
     * Evaluates a value for a boolean attribute.
     * 
     * @param pAttribute
     *            attribute to evaluate
     * @param pName
     *            attribute name
     * @return value represented as a <code>Boolean</code>, <code>null</code>
     *         if none
     * @throws JspException
     *             for evaluation failures
     */
    public Boolean evalBoolean(String pAttribute, String pName)
	    	throws JspException {

        Boolean result = null;
        // The Boolean target class is resolved once and cached in a static field. Concurrent first
        // calls may each resolve it, and each stores the same Class object.
        result = (Boolean) ExpressionEvaluatorManager.evaluate(
                pAttribute,
                pName, 
                (null == _booleanClass ? (_booleanClass = classForName("java.lang.Boolean")) : _booleanClass),
                this, pageContext);

        return (result);
        
    }

    /**
     * Evaluates a value for an integer attribute.
     * 
     * @param pAttribute
     *            attribute to evaluate
     * @param pName
     *            attribute name
     * @return value represented as an <code>Integer</code>, <code>null</code>
     *         if none
     * @throws JspException
     *             for evaluation failures
     */
    public Integer evalInteger(String pAttribute, String pName)
	    	throws JspException {

        Integer result = null;
        // The evaluator is asked to coerce the attribute to Integer, so the cast matches the
        // requested type; coercion failures surface as JspException.
        result = (Integer) ExpressionEvaluatorManager.evaluate(
            pAttribute,
            pName, 
            (null == _integerClass ? (_integerClass = classForName("java.lang.Integer")) : _integerClass),
            this, pageContext);

        return (result);
        
    }

    /**
     * Evaluates a value for a string attribute.
     * 
     * @param pAttribute
     *            attribute value to evaluate
     * @param pName
     *            attribute name
     * @return value represented as an <code>String</code>, <code>null</code>
     *         if none
     * @throws JspException
     *             for evaluation failures
     */
    public String evalString(String pAttribute, String pName)
	    	throws JspException {

        String result = null;
        // The attribute is coerced to String through the same evaluator, which allows expressions
        // in the attribute value as well as literals.
        result = (String) ExpressionEvaluatorManager.evaluate(
                pAttribute, 
                pName, 
                (null == _stringClass ? (_stringClass = classForName("java.lang.String")) : _stringClass), 
                this, pageContext);

        return (result);

    }

    /**
     * Convenience wrapper around SharedStrings' same-named method.
     * 
     * @param pKey
     *            resource key
     * @param pArg
     *            argument
     * @return localized string, fully formatted
     */
    public String getFormattedString(String pKey, String pArg) {

        // The single argument is wrapped in a one-element array, so it fills the {0} slot of the
        // pattern.
        return (getFormattedString(pKey, new String[] {pArg}));

    }

    /**
     * Convenience wrapper around SharedStrings' same-named method.
     * 
     * @param pKey
     *            resource key
     * @param pArgs
     *            arguments, if any
     * @return localized string, fully formatted
     */
    public String getFormattedString(String pKey, String[] pArgs) {

        return (getFormattedString(pKey, pArgs, "SharedResources"));

    }

    /**
     * Convenience wrapper around SharedStrings' same-named method.
     * 
     * @param pKey
     *            resource key
     * @param pArg
     *            argument
     * @param pBundleName
     *            name of bundle to search
     * @return localized string, fully formatted
     */
    public String getFormattedString(String pKey, String pArg, String pBundleName) {

        return (getFormattedString(pKey, new String[] {pArg}, pBundleName));

    }

    /**
     * Convenience wrapper around SharedStrings' same-named method.
     * 
     * @param pKey
     *            resource key
     * @param pArgs
     *            arguments, if any
     * @param pBundleName
     *            name of bundle to search
     * @return localized string, fully formatted
     */
    public String getFormattedString(String pKey, String[] pArgs, String pBundleName) {

        return (SharedStrings.getFormattedString(pKey, pArgs,
                getTaskContext(), pBundleName));

    }

    /**
     * Convenience method for retrieving jsp conduit.
     * 
     * @return jsp conduit
     */
    public JSPConduit getJSPConduit() {

        return (com.novell.webaccess.common.JSPConduit.getJSPConduit(getRequest()));

    }

    /**
     * Convenience method for accessing modules relative URL.
     * 
     * @return servlet context modules relative URL
     */
    public String getModulesURL() {

        return (getJSPConduit().getModulesUrl());

    }

    /**
     * Convenience wrapper around <code>pageContext</code> getter.
     * 
     * @return servlet request, typed to <code>HttpServletRequest</code>
     */
    public HttpServletRequest getRequest() {

        return ((HttpServletRequest) pageContext.getRequest());

    }

    /**
     * Convenience wrapper around SharedStrings' same-named method.
     * 
     * @param pKey
     *            resource key
     * @return localized string
     */
    public String getString(String pKey) {

        return (getString(pKey, "SharedResources"));

    }

    /**
     * Convenience wrapper around SharedStrings' same-named method.
     * 
     * @param pKey
     *            resource key
     * @param pBundleName
     *            name of bundle to search
     * @return localized string
     */
    public String getString(String pKey, String pBundleName) {

        return (SharedStrings.getString(pKey, getTaskContext(), pBundleName));

    }

    /**
     * Convenience method for retrieving the task context.
     * 
     * @return task context
     */
    public TaskContext getTaskContext() {

        return (eMFrameFactory.getTaskContext(getRequest()));

    }

    public boolean isIE() {

        // Throws NullPointerException when no DEVICE_TYPE attribute exists in any scope. The match
        // against "browser" ignores case.
        return (((String) pageContext.findAttribute("DEVICE_TYPE")).equalsIgnoreCase(
                "browser"));

    }

    /**
     * Unpacks a packed value into an array of tokens.
     * 
     * @param pValue
     *            value
     * @return string array, empty if none
     */
    public String[] unpack(String pValue) {

        String[] tmpResult;
        // Null or empty input gives a zero-length array, so callers can loop without a null check.
        if (SharedUtil.hasString(pValue)) {
            tmpResult = eMFrameUtils.unpack(pValue, getTaskContext());
        } else {
            tmpResult = new String[0];
        }

        return (tmpResult);

    }

    /** Class used to optimize for <code>String</code>. */
    private static Class _stringClass;
    /** Class used to optimize for <code>Integer</code>s. */
    private static Class _integerClass;
    /** Class used to optimize for <code>Boolean</code>s. */
    private static Class _booleanClass;

    private static Class classForName(String pClassName) {

        try {
            // The three names passed in are java.lang core classes, so this lookup is expected to
            // succeed.
            return (Class.forName(pClassName));
            
        } catch (final ClassNotFoundException cnfe) {
            // if we couldn't find the class, we have serious probs
            throw ((NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe));
        }

    }

}
