/*
 * Renders a hidden HTML dialog box from a JSP tag. doStartTag writes a script variable, the outer
 * div and an optional title bar with a close link, then asks for the body to be buffered.
 * doAfterBody takes that buffered body, wraps it in a scrolling body div followed by up to two
 * buttons, and writes it to the enclosing writer. doEndTag then closes the outer div through the
 * previous writer, so the closing tag lands after the body. All element ids and JavaScript names
 * are built from the inherited id attribute, and every attribute value is pasted into the markup
 * exactly as given.
 */
package com.novell.emframe.tags;

import com.novell.webaccess.common.JSPConduit;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class iManDialogTag extends BodyTagSupport
{
	private static final long serialVersionUID = 1L;
    String Id = "";
    String title = "";
    String callbackFunctionName = "";
    /**
     * Colors are copied straight into CSS background-color and color properties, so they must be
     * valid CSS color values.
     */
    String titleBarColor = "#458AB9";
    String titleBarTextColor = "#FFFFFF";
    String dialogColor = "#EFEEEC";
    String dialogTextColor = "#000000";
    /**
     * Height and width are bare numbers and the tag appends px, so "150" becomes height:150px.
     * Height applies only to the body div, while width applies to the outer, title and body divs.
     */
    String height = "150";
    String width = "300";
    /**
     * A button is drawn only when its label is non-null and non-empty. The label is both the
     * button text and the argument passed to the callback.
     */
    String button1 = "";
    String button2 = "";
    /**
     * Border width in pixels, written as "1px solid black" for the default.
     */
    String border = "1";
    /**
     * Copied into the CSS position property of the outer div.
     */
    String position = "Absolute";
    /**
     * Emitted as the script variable <id>_center; for example, id dlg gives var dlg_center =
     * true;.
     */
    boolean center = true;
    /**
     * Controls the close link, which appears inside the title bar when there is a title and on its
     * own above the body otherwise.
     */
    boolean showCloseButton = true;
    
    public iManDialogTag ()
    {
    }
    
    public void setTitle (String inTitle)
    {
    	title = inTitle;
    }
    
    public String getTitle ()
    {
    	return (title);
    }
    
    public void setDialogColor (String dColor)
    {
    	dialogColor = dColor;
    }

    public String getDialogColor ()
    {
    	return (dialogColor);
    }

    public void setDialogTextColor (String dColor)
    {
    	dialogTextColor = dColor;
    }

    public String getDialogTextColor ()
    {
    	return (dialogTextColor);
    }

    public void setTitleBarColor (String tColor)
    {
    	titleBarColor = tColor;
    }

    public String getTitleBarColor ()
    {
    	return (titleBarColor);
    }

    public void setTitleBarTextColor (String tColor)
    {
    	titleBarTextColor = tColor;
    }

    public String getTitleBarTextColor ()
    {
    	return (titleBarTextColor);
    }
    
    public void setHeight (String dHeight)
    {
    	height = dHeight;
    }

    public String getHeight ()
    {
    	return (height);
    }

    public void setWidth (String dWidth)
    {
    	width = dWidth;
    }

    public String getWidth ()
    {
    	return (width);
    }

    public void setButton1 (String dButton1)
    {
    	button1 = dButton1;
    }

    public String getButton1()
    {
    	return (button1);
    }

    public void setButton2 (String dButton2)
    {
    	button2 = dButton2;
    }

    public String getButton2()
    {
    	return (button2);
    }

    public void setPosition (String dPosition)
    {
    	position = dPosition;
    }

    public String getPosition()
    {
    	return (position);
    }

    /**
     * The tag property is closeButton, while the field it sets is showCloseButton.
     */
    public void setCloseButton (boolean dCloseButton)
    {
    	showCloseButton = dCloseButton;
    }

    public boolean getCloseButton()
    {
    	return (showCloseButton);
    }

    public void setCenter (boolean dCenter)
    {
    	center = dCenter;
    }

    public boolean getCenter()
    {
    	return (center);
    }
    public void setCallbackFunctionName (String function)
    {
    	callbackFunctionName = function;

    }
    public String getcallbackFunctionName()
    {
    	return (callbackFunctionName);
    }
    
    public String getBorder() {
		return border;
	}

	public void setBorder(String border) {
		this.border = border;
	}

	public int doStartTag() throws JspException
    {
    	// Supplies the modules URL plus the localized close-icon image name and alt text.
    	JSPConduit conduit = new JSPConduit((HttpServletRequest) pageContext.getRequest());
		PrintWriter out = new PrintWriter(pageContext.getOut());
		out.println("<script>var "+id+"_center = "+center+";</script>");
		// The outer div starts with display:none, so the dialog is hidden when the page loads.
		out.print("<div id="+id+" ");
		out.println("style=\"display:none; z-index:100; width:"+width+"px; position:"+position+"; border:"+border+"px solid black; background-color:"+dialogColor+";\">");
		//begin the dialog title
		if (title != null && !title.equals("")) {
			out.println("<div style=\"width:"+width+"px; text-align:left; background-color:"+titleBarColor+"; color:"+titleBarTextColor+"; font-size:10pt;\">");
			//create close button
			if(showCloseButton) {
				// The close link calls deactivateImanDialog with this tag's id. The image path is
				// the modules URL, then /dev/images/, then the localized Icon.Close.image string.
				out.println("<a href=\"javascript:deactivateImanDialog('"+id+"')\"><IMG src=\""+conduit.getModulesUrl()+"/dev/images/"+conduit.string("Icon.Close.image")+"\" alt=\""+conduit.string("Icon.Close.alt")+"\" title=\""+conduit.string("Icon.Close.alt")+"\" style=\"border:none; float:right; \"></a>");
			}
			// The title is written raw, so any markup in it is rendered.
			out.println(title);
			out.println("</div>");
		} else if (showCloseButton){
				//create close button
			out.println("<a href=\"javascript:deactivateImanDialog('"+id+"')\"><IMG src=\""+conduit.getModulesUrl()+"/dev/images/"+conduit.string("Icon.Close.image")+"\" alt=\""+conduit.string("Icon.Close.alt")+"\" title=\""+conduit.string("Icon.Close.alt")+"\" style=\"border:none; float:right;\"></a>");
		}
		// This zero-height clearing div keeps the body from wrapping beside the right-floated
		// close icon.
		out.println("<div style='clear:both;display:block;height:0px;visibility:hidden'></div>");
        // EVAL_BODY_BUFFERED is needed because doAfterBody reads the body from getBodyContent.
        return EVAL_BODY_BUFFERED;
    }

    // ---------------------------------------------------------[ doEndTag ]--

    public int doEndTag() throws JspException
    {
        // getPreviousOut is the writer that was in place before the body buffer, the same one
        // doAfterBody wrote to, so the closing div follows the body.
        PrintWriter out = new PrintWriter(getPreviousOut());
		out.println("</div>");
        return EVAL_PAGE;
    }

    // ---------------------------------------------------------[ doAfterBody ]--

    public int doAfterBody() throws JspException
    {
        BodyContent bc = getBodyContent();
        // The buffered body reaches the page only by being rewritten here to the enclosing writer.
        String body = bc.getString();
        PrintWriter out = new PrintWriter(bc.getEnclosingWriter());
        out.println("<div id=\""+id+"_body\" style=\"height:"+height+"px; width:"+width+"px; color:"+dialogTextColor+"; font-size:11pt; vertical-align:middle; overflow:auto \">");
        out.println(body);
		out.println("<p style='text-align:center; vertical-align:baseline;'>");
		// With button1 OK, id dlg and callback onDone, the onClick becomes
		// deactivateImanDialog('dlg');onDone('OK');. With no callback, only the close call
		// remains.
		if ((button1 != null) && button1.length() > 0)
		{
			// The value attribute is quoted, so a label containing spaces is shown whole.
			out.print("<input type=button name=button1 value=\""+button1+"\" onClick=\"deactivateImanDialog('"+id+"');");
			if (callbackFunctionName != null && callbackFunctionName.length() > 0)
				out.print(callbackFunctionName+"('"+button1+"');");
			out.print("\">");
		}
		if ((button2 != null) && button2.length() > 0)
		{
			// The leading space separates the second button from the first.
			out.print(" <input type=button name=button2 value=\""+button2+"\" onClick=\"deactivateImanDialog('"+id+"');");
			if (callbackFunctionName != null && callbackFunctionName.length() > 0)
				out.print(callbackFunctionName+"('"+button2+"');");
			out.print("\">");
				
		}
		out.println("</p>");
		out.println("</div>");

        // SKIP_BODY means the body is evaluated only once.
        return SKIP_BODY;
    }
}
