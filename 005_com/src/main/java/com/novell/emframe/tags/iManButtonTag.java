package com.novell.emframe.tags;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.fw.FwUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * This tag autogenerates all html necessary for Buttons.
 * <p>
 * An example of a usage:
 * <p>
 * <tt>
 * <pre>
 *   &lt;%@ taglib uri="/iMan" prefix="iMan" %>
 *
 *   &lt;iMan:button name="okButton" key="ok" onClick="javascript statement here" />
 * </pre>
 * </tt>
 * <p>
 */

public class iManButtonTag extends TagSupport
{
	private static final long serialVersionUID = 1L;

	String name = ""; // name of button image
	String key  = ""; // associated with key for local resolution
	String onClick = "";
	String type = ""; // attr=input ==> <input type=image>   other ==> <img>
	
	/**
	 Default Constructor
	 */
	public iManButtonTag(){ super(); }


	public String getName(){ return name; }
	public void setName(String n){ this.name = n; }
	
	public String getKey(){ return key; }
	public void setKey(String k){ this.key = k; }
	
	public String getOnClick(){ return onClick; }
	public void setOnClick(String o){ this.onClick = o; }

	public String getType(){ return type; }
	public void setType(String ty){ this.type = ty; }

	
	public int doStartTag( )
		throws JspException
	{
		JspWriter out = pageContext.getOut();
		try
		{
			// The onClick attribute is evaluated as an expression before use, and the result
			// replaces the field itself.
			this.onClick = (String)ExpressionEvaluatorManager.evaluate("onClick", this.onClick, String.class, this, pageContext);
		
			// The anchor is written only for a non-empty handler, and the closing </A> below uses
			// the same test so the tags stay balanced.
			if (onClick!=null && !onClick.equals("")){
				out.print( "<A href=\"#\" onClick=\"" + onClick + "\" >" );
			}

				// "input" gives a clickable image input; any other value, including the empty
				// default, gives a plain IMG.
				if( type.equals("input")) out.print( "<input type=image " );
				else out.print( "<IMG " );
				
				if( name != null ) out.print( "name=\""+name+"\" " );


				Locale locale = FwUtils.getCurrentLocale(pageContext.getSession());
				
				@SuppressWarnings("deprecation")
				String imagePath = loadResource("Button." + this.key + ".image", locale);
				@SuppressWarnings("deprecation")
				String imageAlt  = loadResource("Button." + this.key + ".alt" , locale);

				MContext context = FwUtils.getMContext((HttpServletRequest)pageContext.getRequest());
				
				// The image path and alt text come from resources keyed by "Button.<key>.image"
				// and ".alt". A missing key makes getString throw, and that exception is not
				// caught here.
				out.print( "src=\"" + context.getModulesPath() + "/dev/images/"+ imagePath + "\" alt=\"" + imageAlt + "\" title=\"" + imageAlt + "\" border=\"0\"/>" );

			
			if(onClick!=null && !onClick.equals("")){
				out.print( "</A>" );
			}
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}
		return SKIP_BODY;
	}

	@SuppressWarnings("deprecation")
	private String loadResource(String key, Locale locale)
	{
		  // If there is an application resource, use that one,
		  // otherwise fall back to DevResources.
		String val = iManStringTag.findResource(pageContext, key);
		
		if (val == null) {
			ResourceBundle bundle = ResourceBundle.getBundle("DevResources", locale);
			return bundle.getString(key);
			}
		else
			return val;
	}
	
	
	public int doEndTag()
	{
		return EVAL_PAGE;
	}

	
} // END of class iManButtonTag
