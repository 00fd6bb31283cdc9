/*
 * Wraps an HTTP request so that parameter and header values are checked and scrubbed before
 * callers read them. Parameter reads first go through validateParameter, which applies a per-name
 * rule and turns a value that breaks its rule into an empty string. Every parameter value and
 * header value then goes through cleanXSS, which strips script-like text. A parameter named
 * "script", in any letter case, skips both steps.
 */
package com.novell.emframe.fw.filter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public final class RequestWrapper extends HttpServletRequestWrapper {	

    private static final String EMPTY_STRING = "";
	/**
	 * Allowed-character whitelists; validateParameter tests them with matches(), so the whole
	 * value must fit, and an empty value always fits because each class ends in "*".
	 */
	private static final String AUTH_REGEX = "[_A-Za-z0-9#~&+^\\]\\[,\\s:$@.!]*";
    private static final String REGEX = "[_A-Za-z0-9-#~&+^\\]\\[,\\s:$@.!]*";
    private static final String STR_REGEX = "[_A-Za-z0-9~#+^,\\s:$@.]*";
    private static final String CONTROL_REGEX = "[_A-Za-z0-9-~#\\s+^,\\]\\[:$@.!]*";
    /**
     * Used only for OS.CallBack: the value must be built from letters, underscores, digits,
     * parentheses and commas.
     */
    private static final String JAVASCRIPT_REGEX = "^[_A-Za-z]*+[_A-Za-z0-9(),]*";    
    
	public RequestWrapper(final HttpServletRequest servletRequest) {
        super(servletRequest);
    }

    // Values of the "script" parameter are passed through unfiltered
    public String[] getParameterValues(String parameter) {
    	
        final String[] values = super.getParameterValues(parameter);

        if (values == null) {
            return null;
        }        
        if(parameter.equalsIgnoreCase("script")){
        	return values;
        }
        final int count = values.length;
        // Results go into a new array, so the array read from the wrapped request is never written
        // to.
        final String[] encodedValues = new String[count];
        for (int i = 0; i < count; i++) {
        	String value = values[i];
        	// Validation runs before cleaning, so a value that fails its rule reaches cleanXSS as
        	// "" and comes back as "".
        	value = validateParameter(parameter, value);
            encodedValues[i] = cleanXSS(value);
        }   
        
        return encodedValues;
    }  
    
    
    public String getParameter(String parameter) {
    	final String value = super.getParameter(parameter);

        if (value == null) {
            return null;
        }
        if(parameter.equalsIgnoreCase("script")){
        	return value;
        }
        final String validatedVal= validateParameter(parameter,value);
        return cleanXSS(validatedVal);
    }

    /**
     * Rules are chosen by the parameter name, ignoring case, and a name not listed returns its
     * value unchanged. A failing value becomes "" rather than an error, so callers can't tell a
     * rejected value from an empty one.
     */
    public String validateParameter(String parameter, String value){
    	try {
    		if(parameter.equalsIgnoreCase("OS.QueryWidth")){
    			if( null!=value && value.length() > 0){
    				// The parse only checks the format and its result is discarded, so "042"
    				// passes and stays "042", while "12a" throws and becomes "".
    				Integer.parseInt(value);
    			}
    		}
    		else if(parameter.equalsIgnoreCase("OS.ResultsPerPage")){
    			if( null!=value && value.length() > 0){
    				Integer.parseInt(value);
    			}
    		}
    		else if( parameter.equalsIgnoreCase("OS.MultiSelect") || 
    				parameter.equalsIgnoreCase("OS.SearchSubContainers") ||
    				parameter.equalsIgnoreCase("OS.SearchOnStartup") ||
    				parameter.equalsIgnoreCase("OS.ShowSubClasses") ){
    			// Empty values skip the check; anything but "true" or "false" in any case becomes
    			// "", so "yes" gives "" and "TRUE" stays "TRUE".
    			if( null!=value && value.length() > 0){
    				if(false== value.equalsIgnoreCase("true")&& false==value.equalsIgnoreCase("false")){
    					value = "";
    				}
    			}
    		}
    		else if(parameter.equalsIgnoreCase("taskId") ||
    				parameter.equalsIgnoreCase("bookId") ||
    				parameter.equalsIgnoreCase("nextState")
    				 ){
    			// The pattern is compiled again on every call.
    			final Pattern pat = Pattern.compile(STR_REGEX);
    			final Matcher matcher = pat.matcher(value);
    			if(false == matcher.matches()){
    				value = "";
    			}
    		}
    		else if(parameter.equalsIgnoreCase("OS.CallBack")
    				 ){
    			final Pattern pat = Pattern.compile(JAVASCRIPT_REGEX);
    			final Matcher matcher = pat.matcher(value);
    			if(false == matcher.matches()){
    				value = "";
    			}
    		}
    		else if(parameter.equalsIgnoreCase("OS.Control")
   				 ){
    			final Pattern pat = Pattern.compile(CONTROL_REGEX);
    			final Matcher matcher = pat.matcher(value);
    			if(false == matcher.matches()){
    				value = "";
    			}
    		}
    		else if(parameter.equalsIgnoreCase("OS.AuthName")
   				 ){
    			final Pattern pat = Pattern.compile(AUTH_REGEX);
    			final Matcher matcher = pat.matcher(value);
    			if(false == matcher.matches()){
    				value = "";
    			}
    		}
    		else if(parameter.equalsIgnoreCase("merge")||
        			parameter.equalsIgnoreCase("OS.InitialContext")
      				 ){
       			final Pattern pat = Pattern.compile(REGEX);
       			final Matcher matcher = pat.matcher(value);
    			if(false == matcher.matches()){
    				value = "";
    			}
       		}
    		

        } catch (NumberFormatException nfe) {
            // non-numeric value for a numeric parameter
        	value = "";
        }
    	
    	return value;
    }
    
    @Override
    public String getHeader(String name) { 

        // Headers are only cleaned, never validated by name.
        String value = super.getHeader(name);

        if (value == null)
            return null;

        return cleanXSS(value);
    }
    
    /**
     * Each replaceAll runs on the previous result, so the order matters. Whole tags are removed
     * before the fragment rules further down. Because "." does not match a line break, the greedy
     * "(.*)" groups remove text only up to the end of the line.
     */
    private String cleanXSS(String value) {
    	
    	// Example: "a eval(b);c" becomes "a c".
    	value = value.replaceAll("eval\\((.*)\\);?", "");

    	// Replaces "javascript:" and the rest of its line with two quote characters, so "x
    	// javascript:go()" becomes x"".
    	value = value.replaceAll("[\\\"\\']?[\\s]*(?i)javascript:(.*)[\\\"\\']?", "\"\"");
    	
		// "(?i)" follows the "<", so only the word is case-insensitive: "ab<SCRIPT>c" becomes
		// "abc".
		value = value.replaceAll("<(?i)script(\\s*)>", EMPTY_STRING);
    	value = value.replaceAll("</(?i)script(\\s*)>", EMPTY_STRING);
    	
    	value = value.replaceAll("alert\\((.*)\\);?", EMPTY_STRING);
    	
    	// The closing parenthesis is optional, so "prompt(" and everything after it on the line is
    	// removed, as in "prompt(1" giving "".
    	value = value.replaceAll("prompt\\((.*)\\)?", EMPTY_STRING);
    	
    	// URL-encoded script tags
    	value = value.replaceAll("%3C(?i)SCRIPT(\\s*)%3E", EMPTY_STRING); 	
    	value = value.replaceAll("%3C/(?i)SCRIPT(\\s*)%3E", EMPTY_STRING);
    	
    	// HTML-escaped script tags
    	value = value.replaceAll("&lt;(?i)script(\\s*)&gt;", EMPTY_STRING);
    	value = value.replaceAll("&lt;/(?i)script(\\s*)&gt;", EMPTY_STRING);

    	// remaining partial script tag fragments
    	value = value.replaceAll("<(?i)script>", EMPTY_STRING);
    	value = value.replaceAll("</(?i)script>", EMPTY_STRING);
    	value = value.replaceAll("(?i)script>", EMPTY_STRING);
    	value = value.replaceAll("<(?i)script", EMPTY_STRING);
    	value = value.replaceAll("</(?i)script", EMPTY_STRING);
    	value = value.replaceAll("(?i)script&gt;", EMPTY_STRING);
    	value = value.replaceAll("&lt;(?i)script", EMPTY_STRING);
    	value = value.replaceAll("&lt;/(?i)script", EMPTY_STRING);
    	value = value.replaceAll("(?i)script%3E", EMPTY_STRING);
    	value = value.replaceAll("%3C(?i)script", EMPTY_STRING);
    	value = value.replaceAll("%3C/(?i)script", EMPTY_STRING);

    	return value;
    }
 
}
