/*
 * Builds a call to a multi-valued string editor, choosing the header scripts, notification name
 * and editor options from the attribute's syntax name. printUiCode collects options into a
 * Properties map: the field name and an optional regular expression, then either a read-only flag
 * or the bounds, syntax-specific flags, uniqueness and a rights-based read-only expression, and
 * finally an optional width. It stores the attribute's node set in request scope, then either
 * includes a separate page for multi-valued Case Ignore List attributes or writes an iman:mved tag
 * with each option as an attribute. setTypeFilter, when called first, overrides the
 * objectTypeFilter parameter for Distinguished Name attributes.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

public class MVStringEditorUiHandler extends UiHandler
{

    /**
     * Header for Octet String syntaxes; the editor scripts are requested in mvsel mode.
     */
    private static final String[] m_hexSharedCode =
    {
        "iman:mvedScripts mode=\"mvsel\"",
        "iman:validateNumberScripts"
    };

    /**
     * Default header for every syntax not matched below.
     */
    private static final String[] m_sharedCode =
    {
        "iman:mvedScripts",
        "iman:validateNumberScripts"
    };

    /**
     * Header for Distinguished Name syntaxes, adding osScripts to the default pair.
     */
    private static final String[] m_dnHeaderCode =
    {
        "iman:mvedScripts",
        "iman:validateNumberScripts",
        "iman:osScripts"
    };

    /**
     * Set only through setTypeFilter; when non-null it takes priority over the objectTypeFilter
     * parameter.
     */
    private String m_typeFilter = null;

    /*
     * UiHandler implementation
     */

    /**
     * Get code that needs to be included in the page header.
     * This code may be shared between several UiHandlers.
     * @return An array of include lines (this code will be written into
     *         the page header verbatim).  The array returned may be a
     *         different size for each UiHandler.  To include no header
     *         code create an zero-size String array and return that.
     */ 
    public String[] getSharedHeaderCode()
    {
        // pick the header code for the attribute's syntax
        String syntax = context.getSyntaxName();
        // Both the plain and the "LDAP:"-prefixed syntax names are matched, so either form picks
        // the same header.
        if ( syntax.equals("Distinguished Name") || syntax.equals("LDAP:DN") )
        {
            return m_dnHeaderCode;
        }
        else if ( syntax.equals("Octet String") || syntax.equals("LDAP:Octet String") )
        {
            return m_hexSharedCode;
        }
        else
        {
            return m_sharedCode;
        }
    } /* getSharedHeaderCode() */

    /**
     * @return  The notification name for this validator.
     */
    public String getNotificationName()
    {
        String syntax = context.getSyntaxName();
        // The list editor is chosen only for Case Ignore List attributes that are multi-valued; a
        // single-valued one falls through to uih_mvStringEditor, which matches the same test in
        // printUiCode.
        if ( syntax.equals("Case Ignore List") && 
            !context.isSingleValued())
        {
            return "uih_multivaluedCIList";
        }
        else
        {
           return "uih_mvStringEditor";
        }
    } /* getNotificationName() */
    
    /**
     * @return UiActionHandler    The name of the UIActionHandler associated
     *                            with this UIValidator. Return NULL for none.
     */
    public String getActionHandlerName()
    {

        return null;
    } /* getActionHandlerName() */




    /**
     * @param pw      An open PrintWriter to which JSP code can be written.
     *                DO NOT close the writer in here, the framework will do so.
     * @param indent  The number of spaces to indent the JSP code.  This only
     *                improves aesthetics, so don't sweat if you mess it up.
     */
    public void printUiCode(PrintWriter pw, String indent)
    {
        // Properties stores keys in a hash table, so the options appear on the generated tag in
        // the table's enumeration order, not in the order of the put calls.
        Properties        attributes = new Properties();
        String            syntaxName;

        // need to create name of field (with a preceding _)
        attributes.put("name","_"+context.getEncodedAttributeName());
        syntaxName = context.getSyntaxName();            

        String regExp = getParameterValue("regularExpression");
        // An empty regularExpression is treated like a missing one, and the error message is
        // passed along only when a pattern is set.
        if ( regExp != null && regExp.length() > 0 )
        {
            attributes.put("regExpression",regExp);
            String regExpMsg = getParameterValue("regularExpressionErrorMsg");
            if ( regExpMsg != null )
            {
                attributes.put("regExpressionMsg",regExpMsg);
            }
        }

        if ( context.isForceReadOnly() )
        {
            // In forced read-only mode none of the bound, syntax, uniqueness or rights options are
            // added.
            attributes.put("readonly","true");
        }
        else
        {
            String  upperbound = getParameterValue("upperbound");
            String  lowerbound = getParameterValue("lowerbound");

            // For sized attributes, the context's bounds fill in whichever parameter is missing or
            // empty, and parameter values win when given; upperbound "20" with no lowerbound and
            // context bounds 1 to 64 gives 20 and 1.
            if(context.isSized()) {
                if(upperbound == null || upperbound.length() == 0 ) {
                    upperbound = "" + context.getUpperBound();
                }
                if(lowerbound == null || lowerbound.length() == 0 ) {
                    lowerbound = "" + context.getLowerBound();
                }
            }

            // When only one bound is known, the other gets a wide default; upperbound "10" alone
            // yields lowerbound "-999999".
            if ( (upperbound != null ) ||
                 (lowerbound != null) )        
            {
                if ( upperbound == null )
                {
                    upperbound = "999999";
                }
                if ( lowerbound == null )
                {
                    lowerbound = "-999999";
                }

                // Numeric syntaxes use the bounds as value limits and set numbersOnly; every other
                // syntax uses them as character length limits through minLength and maxLength.
                if ( syntaxName.equals("Counter")  ||
                     syntaxName.equals("Integer")  ||
                     syntaxName.equals("Interval") ||
                     syntaxName.equals("LDAP:Counter")  ||
                     syntaxName.equals("LDAP:Integer") )        
                {
                    attributes.put("numbersOnly","true");
                    attributes.put("lowerBound","" + lowerbound);
                    attributes.put("upperBound","" + upperbound);
                }
                else
                {
                    attributes.put("minLength","" + lowerbound);
                    attributes.put("maxLength","" + upperbound);
                }
            }

            // Check if it's a case insensitive string and if it is, let the
            // MVSEditor know about it.
            if ( syntaxName.equals("Case Ignore String") || syntaxName.equals("LDAP:Case Ignore String") )
            {
                // The else-if chain adds at most one of ignoreCase, objectTypeName or hex,
                // depending on the syntax.
                attributes.put("ignoreCase","true");
            }
            else if ( syntaxName.equals("Distinguished Name") || syntaxName.equals("LDAP:DN") )
            {
                // set the 'objectTypeName' from 'm_typeFilter' or the 'objectTypeFilter' parameter;
                // if there is no filter, set the 'objectTypeName' to "*".
                String typeFilter = m_typeFilter;
                if ( typeFilter == null ) {
                    typeFilter = getParameterValue("objectTypeFilter");
                }
                if (typeFilter == null) {
                    // With no filter from either source, "*" is passed as the object type name.
                    attributes.put("objectTypeName","*");
                } else {
                    attributes.put("objectTypeName", typeFilter);
                }
            }

            // check if it is an octet string; if it is, let the MVSEditor
            // know about it
            else if ( syntaxName.equals("Octet String") || syntaxName.equals("LDAP:Octet String") )
            {
                attributes.put("hex","true");
            }

            // enforceUnique is always set when the field is not forced read-only.
            attributes.put("enforceUnique","true");

            // The negated rights expression from the context is wrapped in EL, so whether the
            // field is read-only is decided when the page renders.
            attributes.put("readonly","${!" + context.geteDasRights() + "}");

        }


        String          inputFieldSize = getParameterValue("fieldSize");
        if ( inputFieldSize != null )
        {
            attributes.put("width",inputFieldSize);
        }

        // set up request-scoped xmlNodeSet object, then invoke editor
        pw.println(indent+"<x:set var=\"MVStringEditor_xmlNodeSet\" select=\""+context.getxPathSet()+"\" scope=\"request\"/>");

        // Mirrors getNotificationName: a multi-valued Case Ignore List uses the separate list
        // editor page, and none of the collected options are written for it.
        if(syntaxName.equals("Case Ignore List") && !context.isSingleValued())
        {
          pw.println(indent+"<iman:include page=\"fw/MVCIListEditor.jsp\"/>");
        }
        else {
            pw.print(indent+"<iman:mved");
            for (Enumeration myenum = attributes.keys(); myenum.hasMoreElements(); )
            {
                String key = (String)myenum.nextElement();
                // Each map entry is written as a key="value" attribute of the tag, with the value
                // as stored.
                pw.print(" "+key+"=\""+attributes.getProperty(key)+"\"");
            }
            pw.println(indent+"/>");
        }
    } /* printUiCode */

    public void setTypeFilter( String filter ) {
        // Takes effect only if called before printUiCode, and only for Distinguished Name
        // syntaxes.
        m_typeFilter = filter;
    }

} /* class MVStringEditorUiHandler */
