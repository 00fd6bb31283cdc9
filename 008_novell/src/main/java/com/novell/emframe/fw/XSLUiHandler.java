package com.novell.emframe.fw;

import com.novell.emframe.fw.util.D;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 *	Represents a UI handler in the Platform.
 * <p>
 * The constructor de-serializes the handler from a file.
 */
public final class XSLUiHandler
{
	private String		m_uiCode        			= null;
	private boolean		m_singleValued				= false;
	private String		m_customLabel				= null;
	private String		m_aboveFormatter			= null;
	private String		m_leftFormatter				= null;
	private String[]	m_xslIncludes				= null;
	private String[]	m_javascripts				= null;
	private String[]	m_css						= null;
	private String[]	m_callTemplateInHeader		= null;
	private String[]	m_callTemplatePreForm		= null;
	private String[]	m_callTemplatePostForm		= null;

	static private final String LABEL_TAG               = "[label]";
	static private final String CONTROL_TAG             = "[control]";
	static private final String MOO_TAG    	            = "[moo]";
	static private final String NAME_TAG                = "[name]";

	static private final String DEFAULT_FORMATTER_LEFT
		= "<TR><TD align=\"left\" class=\"mediumtext\">[label]</TD><TD>[control]</TD><TD valign=top>[moo]</TD></TR>";

	static private final String DEFAULT_FORMATTER_ABOVE
		= "<TR><TD align=\"left\" class=\"mediumtext\" colspan=\"2\">[label]</TD></TR>"+
		  "<TR><TD>[control]</TD><TD valign=\"top\">[moo]</TD></TR>";

	/**
	 * Constructor that parses the given handler file.  Does not close the
	 * stream after the deserialization.
	 * @param f The handler file.
	 */
	public XSLUiHandler(File f, String attrName) throws Exception
	{
		// The reader is never closed here, so the file handle stays open until it is garbage
		// collected.
		Reader in = new InputStreamReader(new FileInputStream(f));
		parseStream(in);
	}

	private void parseStream(Reader reader) throws Exception
	{
        // Reads the whole stream in chunks of up to 10000 characters.
        char[] buf = new char[10000];
        StringBuffer sb = new StringBuffer();
        int n;
        while ((n = reader.read(buf)) != -1)
        {
            sb.append(buf, 0, n);
        }
        String handler = sb.toString().trim();

        /* Let's retrieve the configuration */
        int ind1 = handler.indexOf("<config>");
        int ind2 = handler.indexOf("</config>");
        if ((ind1 != -1) && (ind2 != -1))
        {
            // Only the text from the first <config> to the first </config> is parsed as XML;
            // everything after the closing tag becomes the UI code.
            String configString =
                handler.substring(ind1,ind2+"</config>".length());
            SAXBuilder builder = new SAXBuilder();
            Document doc = builder.build(new StringReader(configString));
            Element root = doc.getRootElement();

            m_leftFormatter = root.getChildTextTrim("left-formatter");
            if (m_leftFormatter == null)
            {
                m_leftFormatter = DEFAULT_FORMATTER_LEFT;
            }

            m_aboveFormatter = root.getChildTextTrim("above-formatter");
            if (m_aboveFormatter == null)
            {
                m_aboveFormatter = DEFAULT_FORMATTER_ABOVE;
            }

            /* Let's see if they specified <single-valued> or <multi-valued> */
            Element single	= root.getChild("single-valued");
            Element multi 	= root.getChild("multi-valued");

        	// Only the case where both are missing is rejected; if both are present, single-valued
        	// takes priority.
        	if (single == null && multi == null)
        	{
        		throw new Exception("XSL Handlers must specify either single-valued " +
        				"or multi-valued, but not both");
			}

            // Controls which mode selector include printModeSelectorCode emits.
            m_singleValued = (single != null ? true : false);

            m_xslIncludes		 = parseChildren(root, "include-xsl");
            m_javascripts		 = parseChildren(root, "javascript");
            m_css		 		 = parseChildren(root, "css");

            /* see if they specified <call-template-in-header> */
            m_callTemplateInHeader			= parseChildren(root, "call-template-in-header");
            m_callTemplatePreForm			= parseChildren(root, "call-template-pre-form");
            m_callTemplatePostForm			= parseChildren(root, "call-template-post-form");

        	m_uiCode = handler.substring(ind2+"</config>".length()).trim();

        } else {
            throw new Exception("XSL Uihandler: "+
				"Invalid uihandler format; missing config tag.");
        }
	}

	private String[] parseChildren(Element root, String tagName)
	{
		List list = root.getChildren(tagName);
		ArrayList arrayList = new ArrayList();

		for (Iterator iter = list.iterator(); iter.hasNext();)
		{
			Element e = (Element)iter.next();
			arrayList.add(e.getTextTrim());
		}

		// Returns an empty array, never null, when there are no matching children, so addUnique
		// always receives an array from a parsed handler.
		return (String[])arrayList.toArray(new String[arrayList.size()]);
	}

	/**
	*	Prints the label text for the attribute this UI handler is bound to.
	*	If a custom label is set for this UI handler, then that text is
	*	printed instead.
	*
	*	@param pr	The PrintWriter to print to.
	*	@param indent	The spaces to place at the start of each line.
	*	@param name	The name of the attribute this is bound to.
	**/
	public void printLabel(PrintWriter pr, String indent, String name)
	{
		if( m_customLabel != null )
			pr.println(indent + m_customLabel + "&nbsp;");
		else
			pr.println(indent + "{$" + name + "DisplayName}:&nbsp;");
	}

	/**
	*	Sets custom label text for this UI handler.  If this text is not
	*	set, then the labels are automatically generated based on the
	*	attribute name.
	*
	*	@param label	The label text to use for this UI handler.
	**/
	public void setCustomLabel( String label )
	{
		m_customLabel = label;
	}

	/**
	*	Prints the label and control together using the left formatter.
	*
	*	@param pr	The PrintWriter to print to.
	*	@param indent	The spaces to place at the start of each line.
	**/
	public void printLabelLeftOfControl(PrintWriter pr, String indent, String name)
	{
		printLabelAndControl( pr, indent, m_leftFormatter, name );
	}

	/**
	*	Prints the label and control together using the above formatter.
	*
	*	@param pr	The PrintWriter to print to.
	*	@param indent	The spaces to place at the start of each line.
	**/
	public void printLabelAboveControl(PrintWriter pr, String indent, String name)
	{
		printLabelAndControl( pr, indent, m_aboveFormatter, name );
	}

	/**
	 * Each '<' starts a new output line indented by depth times three spaces plus indent, and each
	 * '>' ends the line. A "</" first reduces the depth by one.
	 */
	private void printLabelAndControl(PrintWriter pr, String indent, String format, String name)
	{
		char[] input = format.toCharArray();

		//	Used to format the label/control for HTML output
		int nIndent = 0;

		for(int i=0; i<input.length; i++)
		{
			//	If encounter closing tag start...
			if (input[i] == '<' && input[i+1] == '/')
			{
				//	Break before this tag
				nIndent--;
				for (int j=0; j<nIndent; j++)
				{
					pr.print("   ");
				}
				pr.print(indent);
				pr.print(input[i]);
			}
			else
			{
				//	If encounter opening tag start
				if (input[i] == '<')
				{
					//	Break before this tag
					for (int j=0; j<nIndent; j++)
					{
						pr.print("   ");
					}
					pr.print(indent);
					pr.print(input[i]);
					nIndent++;
				}
				else
				{
					//	If encounter the beginning of a variable
					if (input[i]=='[')
					{
						//	Remember where the variable started
						int commandStart = i;
						//	Proceed to the end of variable
						while (input[i]!=']')
						{
							i++;
						}
						String command = new String(input, commandStart, i-commandStart+1);

						if (command.equals(LABEL_TAG)){
							// Fragments that replace variables are indented six spaces further
							// than the enclosing tag.
							printLabel(pr, indent+"      ", name);
						}else if(command.equals(CONTROL_TAG)){
							printUiCode(pr, (indent+"      "), name);
						}else if(command.equals(MOO_TAG)){
							printModeSelectorCode(pr, (indent+"      "), name);
						}else{
							D.out("XSL Uihandler: "+
								"illegal command: "+command);
						}

					} else if (input[i]=='>'){
						pr.print(">"+XSLBuilder.newline);
					} else {
						pr.print(input[i]);
					}
				}

			}

		}
	}

	/**
	*	Prints the mode selector fragment code for this UI handler.
	*	It checks to see if the single-valued or multi-valued mode
	*	selector should be called.
	*
	*	@param pr	The PrintWriter to print to.
	*	@param indent	The spaces to place at the start of each line.
	**/
	public void printModeSelectorCode(PrintWriter pr, String indent, String name)
	{
		// Single-valued handlers include ModeSelector.inc and the rest include ModeSelectorMV.inc;
		// for the name GivenName, both use the selector name "_GivenName_mode".
		if( m_singleValued )
			pr.println(indent + "{IF Task.moo=='true'}"
				+ "{SET ModeSelector.name = '_" + name + "_mode'}"
				+ "&nbsp;&nbsp;{INCLUDE ../dev/ModeSelector.inc}{ENDIF}");
		else
			pr.println(indent + "{IF Task.moo=='true'}"
				+ "{SET ModeSelectorMV.name = '_" + name + "_mode'}"
				+ "&nbsp;&nbsp;{INCLUDE ../dev/ModeSelectorMV.inc}{ENDIF}");
	}

	/**
	*	Meant to print the lines for making this UI handler receive focus;
	*	currently prints nothing.
	*
	*	@param pr	The PrintWriter to print to.
	*	@param indent	The spaces to place at the start of each line.
	**/
	public void printFocus(PrintWriter pr, String indent)
	{
	}

	/**
	*	Prints the UI code for this UI handler.
	*
	*	@param pr	The PrintWriter to print to.
	*	@param indent	The spaces to place at the start of each line.
	**/
	public void printUiCode(PrintWriter pr, String indent, String name)
	{
		// Every "[name]" in the UI code is replaced with the attribute name.
		String output = XSLBuilder.replace(m_uiCode, NAME_TAG, name);
		pr.println(indent+output);
	}

	//=========================================================================
	/**
	*	Returns the javascript files used by this XSL handler.
	*
	*	@return	The javascript files of this handler.
	**/
	public String[] getSharedJavascripts()
	{
		return m_javascripts;
	}

	/**
	*	Returns the CSS files used by this XSL handler.
	*
	*	@return	The CSS files of this handler.
	**/
	public String[] getSharedCSS()
	{
		return m_css;
	}

	/**
	*	Returns the "xsl:include" files used by this XSL handler.
	*
	*	@return	The "xsl:include" files of this handler.
	**/
	public String[] getSharedXSLIncludes()
	{
		return m_xslIncludes;
	}

	/**
	*	Returns the templates this XSL handler calls in the header.
	*
	*	@return	The "xsl:call-template" names for the header.
	**/
	public String[] getSharedCallTemplatesInHeader()
	{
		return m_callTemplateInHeader;
	}

	/**
	*	Returns the templates this XSL handler calls before the form.
	*
	*	@return	The "xsl:call-template" names before the form.
	**/
	public String[] getSharedCallTemplatesPreForm()
	{
		return m_callTemplatePreForm;
	}

	/**
	*	Returns the templates this XSL handler calls after the form.
	*
	*	@return	The "xsl:call-template" names after the form.
	**/
	public String[] getSharedCallTemplatesPostForm()
	{
		return m_callTemplatePostForm;
	}
}
