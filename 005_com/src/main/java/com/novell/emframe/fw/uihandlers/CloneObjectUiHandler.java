package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.fw.studio.TemplateBuilderUtils;

import java.io.PrintWriter;

/**
 * Generates proper HTML for creating a copy of the selected object.
 */
public class CloneObjectUiHandler extends MVParamUiHandler 
{
    //-------------------------------------------------------------------------
    /**
     * Returns the object Id.
     *
     * @return The object Id.
     */
    public String getId() 
    {
        return "fw.CloneObjectUiHandler";
    }
    
    //-------------------------------------------------------------------------
    /**
     * Indicating it is not an eDirectory attribute.
     *
     * @return false
     */
    public boolean isEDirAttribute()
    {
        return false;
    }

    //-------------------------------------------------------------------------
    /**
     * This handler has no notification name.
     */
    public String getNotificationName()
    {
        return null;
    }
    //-------------------------------------------------------------------------
    /**
     * This handler has no action handler name.
     */
    public String getActionHandlerName()
    {
        return null;
    }

    //-------------------------------------------------------------------------
    /**
     * Generates and calls the method to generate the HTML for the template field.
     *
     * @param out              The writer to write HTML code to.
     * @param indent           The code indentation string.
     * @param taskContext      The TaskContext where the attributes are drawn from.
     */
    public void printLabelAboveControl(java.io.PrintWriter out, String indent,
        TaskContext taskContext)
    {
        printControl(out, indent, true, taskContext);
    }
    
    //-------------------------------------------------------------------------
    /**
     * Generates and calls the method to generate the HTML for the template field.
     *
     * @param out              The writer to write HTML code to.
     * @param indent           The code indentation string.
     * @param taskContext      The TaskContext where the attributes are drawn from.
     */
    public void printLabelLeftOfControl(PrintWriter out, String indent,
        TaskContext taskContext)
    {
        printControl(out, indent, false, taskContext);
    }

    //-------------------------------------------------------------------------
    /**
     * Generates the HTML to display the template field.  
     *
     * @param out              The writer to write HTML code to.
     * @param indent           The code indentation string.
     * @param labelAboveControl Whether to display the label above or left of the control.
     * @param taskContext      The TaskContext where the attributes are drawn from.
     */    
    private void printControl(PrintWriter out, String indent, 
	boolean labelAboveControl, TaskContext taskContext)
    {
	// The hidden setting and the value are read again here because this path does not go through
	// printUiCode.
	String isHidden = getParameterValue("hidden");
        String value = getParameterValue("values");
	
	// An invalid combination is only logged; the hidden input is still written, with the text
	// "null" as its value.
	if (isHidden != null && isHidden.equalsIgnoreCase("true") && value == null)
        {
            D.log("Invalid parameters; if control is hidden, must have one value.");
        }
	
	//Hidden parameter with value is set,so display hidden control         
	if (isHidden != null && isHidden.equalsIgnoreCase("true"))
	    out.println(indent + "   <INPUT type=\"hidden\""+" name=\"" +"eDir$target$createSourceObjectForClone" +"\""+" value=\""+value+"\"" +">");
      	//Not hidden and no available values, so display the text field version
	else if ((m_availableValues == null) || (m_availableValues.length == 0))
	{
	    printTextFieldVersion(out, indent);
	}
	//Label should be displaied above the dropdown
	else if (labelAboveControl) 
	{
	    super.printLabelAboveControl(out, indent, taskContext);
	}
	//Label should be displaied left of the dropdown
	else
	{
	    super.printLabelLeftOfControl(out, indent, taskContext);
	}
    }

    //-------------------------------------------------------------------------
    /**
     * Generates the JavaScript Mandatory Check code for eDir$target$createSourceObjectForClone
     * 
     * @param out                The writer to write HTML code to.
     * @param indent             The code indentation string.
     * @param forceMandatory     Whether attribute must be forced to be mandatory.
     */
    public void printMandatoryCheckCode(PrintWriter out, String indent, boolean forceMandatory) 
    {
        // Either the context or the caller can force the check.
        if (context.isForceMandatory() || forceMandatory)
        {
            // Do not check if its hidden
            String isHidden = getParameterValue("hidden");
            // Hidden controls always carry their value, so they are not validated.
            if (isHidden != null && isHidden.equalsIgnoreCase("true"))
            {
                return;
            }
            //combo-box
            if ((m_availableValues != null) && (m_availableValues.length != 0))
            {
                // The default `SelectAnItem' is present if we need to set noDefault param as yes
                String noDefault = getParameterValue("noDefault");                
                // Index 0 is only the placeholder when noDefault is "true"; without it, the first
                // real value is selected, so nothing is checked.
                if(noDefault != null && noDefault.equals("true"))
                {
                    out.println(indent + "if(form." + "eDir$target$createSourceObjectForClone" + ".selectedIndex == 0)");
                    out.println(indent + "{");
                    out.println(indent + "   alert(formatMessage(\"<iman:string key=\"General.provideMandatoryAttribute\"/>\", [\"<iman:toScript><iman:string key=\"Studio.copyFromField\"/></iman:toScript>\"]));");
                    out.println(indent + "   return false;");
                    out.println(indent + "}");       
                }
            }
            //Text-Box Version
            else
            {
                // The field is also checked for absence, because the text field is disabled until
                // the checkbox is ticked.
                out.println(indent + "if ((null == form." + "eDir$target$createSourceObjectForClone" + ") || (0 == form." + "eDir$target$createSourceObjectForClone" + ".value.length))");
                out.println(indent + "{");
                out.println(indent + "   alert(formatMessage(\"<iman:string key=\"General.provideMandatoryAttribute\"/>\", [\"<iman:toScript><iman:string key=\"Studio.copyFromField\"/></iman:toScript>\"]));");
                out.println(indent + "   return false;");
                out.println(indent + "}");        
            }
        }
    }

    
    //-------------------------------------------------------------------------
    /**
     * Generates the HTML for the label for the field
     *
     * @param out The writer to write HTML code to.
     * @param indent The code indentation string.
     */
    public void printLabel(PrintWriter out, String indent)
    {
	// The label is suppressed in the hidden case and in the text-field case, since the text-field
	// version prints its own label.
	String isHidden = getParameterValue("hidden");
        if (isHidden != null && isHidden.equalsIgnoreCase("true"))
	    return;
        
	if ((m_availableValues == null) || (m_availableValues.length == 0))
	    return;
	
	// The red asterisk marks the field as mandatory.
	if (context.isForceMandatory())
	    out.println(indent + "<iman:string key=\"Studio.copyFromField\"/>:<font color=\"red\">*</font>&nbsp;&nbsp;");
	else
	    out.println(indent + "<iman:string key=\"Studio.copyFromField\"/>:&nbsp;&nbsp;");
    }

    //-------------------------------------------------------------------------
    /**
     * Generates the HTML for the multi-valued control.
     *
     * @param out The writer to write HTML code to.
     * @param indent The code indentation string.
     */
    protected void printUiCode(PrintWriter out, String indent)    
    {
	String isHidden = getParameterValue("hidden");
        String value = getParameterValue("values");
	
	if (isHidden != null && isHidden.equalsIgnoreCase("true") && value == null)
        {
            D.log("Invalid parameters; if control is hidden, must have one value.");
        }
	//Hidden parameter with value is set,so display hidden control         
	if (isHidden != null && isHidden.equalsIgnoreCase("true"))
	     out.println(indent + "   <INPUT type=\"hidden\""+" name=\"" +"eDir$target$createSourceObjectForClone" +"\""+
            " value=\""+ value +"\"" +">");
      	//Not hidden and no available values, so display the text field version
	else if ((m_availableValues == null) || (m_availableValues.length == 0))
	{
	    printTextFieldVersion(out, indent);
	}
	else
	{    
	    // The width falls back to the localized pixel width when fieldSize is unset; fieldSize is
	    // used as given, with no unit added.
	    String controlPixelWidth = "";
	    String inputFieldSize = getParameterValue("fieldSize");
	    if (inputFieldSize != null)
	    {
		controlPixelWidth = inputFieldSize;
	    }
	    else
	    {
		controlPixelWidth = "<iman:string key=\"UI.textboxPixel\"/>";
	    }
	    
            // Resets the per-attribute last-selection tracker that onMVSelectChange uses.
            out.println(indent + "<SCRIPT>window.lastSelectedItem_" +context.getEncodedAttributeName() + " = null; " + "</SCRIPT>");
	    out.println(indent + "<SELECT name=\"" + "eDir$target$createSourceObjectForClone" + "\" "
		+ "style=\"width:" + controlPixelWidth + "\" " 
		+ "onChange=\"onMVSelectChange('" + context.getEncodedAttributeName() + "', this)\">");
	    // The default `SelectAnItem' is present if we need to set noDefault param as yes
	    String noDefault = getParameterValue("noDefault");
	    if(noDefault != null && noDefault.equals("true"))
	    {
		 // The placeholder has an empty value, and the mandatory check tests for it at index 0.
		 out.println(indent + "   <OPTION value=\"\">" + "<iman:string key=\"Studio.selectAnItem\"/>");
	    }
	    // m_availableValuesText is indexed in parallel, so it must be at least as long as
	    // m_availableValues.
	    for (int i=0; i<m_availableValues.length; i++)
	    {
		// An option is selected when the XPath value contains a text node equal to it; a value
		// containing a quote breaks the expression.
		String checked = "<x:if select=\"count(" + context.getxPathValue() + "[text()='" + m_availableValues[i] + "'])\">selected</x:if>";
		String s = TemplateBuilderUtils.format("<OPTION value=\"{0}\" {1}>&nbsp;{2}", m_availableValues[i], checked, m_availableValuesText[i]);
		out.println(indent + "   " + s);
	    }
	    out.println(indent + "</SELECT>");
	}
    }

    //-------------------------------------------------------------------------
    /**
     * Checkbox Version,since textfield is hidden while checkbox remains visible
     *
     * @param out The writer to write HTML code to.
     * @param indent The code indentation string.
     */
    private void printTextFieldVersion(PrintWriter out, String indent)
    {
        out.println(indent + "<TR>");
        out.println(indent + "   <TD colspan=\"2\"><hr noshade size=\"1\"></TD>");
        out.println(indent + "</TR>");

	out.println(indent + "<TR>");
        out.println(indent + "   <TD colspan=\"3\">");
        out.println(indent + "      <TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
        
	out.println(indent + "      <TR>");
	out.println(indent + "         <TD class=\"mediumtext\">");
	if (context.isForceMandatory())
	{
	    // The mandatory variant only adds the red asterisk; both variants call enableTemplate to
	    // enable the disabled text field.
	    out.println(indent + "            <INPUT type=\"checkbox\" name=\"enablecopyfromuser"
                        + "\" value=\"checkbox\" onClick='enableTemplate(this)' "
                        + "onkeypress=\"return checkDefaultKey(event)\">&nbsp;"
                        + "<iman:string key=\"CreateUser.CopyUser\"/>"
                        + "<font color=\"red\">*</font>&nbsp;&nbsp;");
	}
	else
	{
	    out.println(indent + "            <INPUT type=\"checkbox\" name=\"enablecopyfromuser"
                        + "\" value=\"checkbox\" onClick='enableTemplate(this)' "
                        + "onkeypress=\"return checkDefaultKey(event)\">&nbsp;"
                        + "<iman:string key=\"CreateUser.CopyUser\"/>");
	}
        out.println(indent + "         </TD>");
        out.println(indent + "      </TR>");
        
	out.println(indent + "      <TR>");
        out.println(indent + "         <TD>");

        // The width here falls back to the localized character size, not the pixel width used for
        // the select.
        String inputFieldSize = getParameterValue("fieldSize");
	String controlWidth = "";
	if (inputFieldSize != null)
	{
	    controlWidth = inputFieldSize;
	}
	else
	{
	    controlWidth = "<iman:string key=\"UI.textboxSize\"/>";
	}
        // The field starts disabled, so its value is not submitted unless the checkbox enables it.
        out.println(indent + "            &nbsp;<INPUT type=\"text\" name=\"eDir$target$createSourceObjectForClone"
                    + "\" size=" + controlWidth 
                    + " maxlength=\"256\" onkeypress=\"return checkDefaultKey(event)\" disabled "
                    + "style=\"background-color:#EFEEE9\">");
        // The object selector fills the same named field, limited to User and Template objects.
        out.println(indent + "            <iman:os typeFilter=\"User,Template\" control=\"eDir$target$createSourceObjectForClone\" "
                    + "isOSAllowed=\"CopyCheckedOS\" history=\"true\"/>");           
        out.println(indent + "         </TD>");
        out.println(indent + "      </TR>");
        out.println(indent + "      </TABLE>");
        out.println(indent + "   </TD>");
        out.println(indent + "</TR>");
    }
    
    //-------------------------------------------------------------------------
    /**
     * Returns the "attribute name" to be used in the access control editor
     * display
     *
     * @return The attribute name ("Create Template").
     */
    public String getAttributeName()
    {
        return "Create Template";
    }
}
