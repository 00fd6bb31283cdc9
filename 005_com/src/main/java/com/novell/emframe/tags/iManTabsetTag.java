package com.novell.emframe.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwUtils;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

// iman:tabset/ tag - defines a set of tabs

public class iManTabsetTag extends BodyTagSupport 
{
	private static final long serialVersionUID = 1L;
	String selectedIndex = null;
	
	public void setSelectedIndex(String v)
  { 
		selectedIndex = v;
  }
  
 	/**
 	 * Renders the whole tab strip after the nested tab tags have run, using the lists they filled
 	 * in document order.
 	 */
 	public int doAfterBody() throws JspTagException
  {
 		try {
	 		// Get handles to the previous output stream and body content
	 		Writer previousOut = getPreviousOut();
	 		BodyContent bodyContent = getBodyContent();
	 		// Body content is not used - the texts and onclick handlers are taken from the attribute lists filled by iManTabTag
	 		bodyContent.getReader();

	 		// The selectedIndex attribute must evaluate to an integer; a null result throws here
	 		// and, through the catch below, only gets logged, so no tabs are written.
	 		Integer realSelectedIndex = (Integer)ExpressionEvaluatorManager.evaluate("selectedIndex", selectedIndex, Integer.class, this, pageContext);
	 		int selIndex = realSelectedIndex.intValue();
	 		
			HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();
			MContext context = FwUtils.getMContext(req);
			
			// Retrieve the texts and onclick handlers that were entered in the iManTabTag tag(s) of this
			// tabset. These are saved as attribute lists by each iManTabTag
			// tag starting with the 1st iManTabTag tag and ending with the last.
			ArrayList text = (ArrayList)FwAttr.getFwRequestAttribute("iManTabs.text", req);
			// Both lists must exist and be the same length; if no tab tag ran, text is null and
			// rendering stops in the catch.
			ArrayList onClick = (ArrayList)FwAttr.getFwRequestAttribute("iManTabs.onClick", req);
			
			// Output is written to the previous output stream
			PrintWriter outputWriter = new PrintWriter(previousOut);
			outputWriter.print("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">");
	    outputWriter.print("   <tr>");
	    outputWriter.print("      <td width=\"5\" height=\"20\"><img src=\"" + context.getModulesPath() + "/dev/images/spacer.gif\" width=\"5\" height=\"1\" border=\"0\"></td>");
	    // The left edge image shows "on" only when the first tab is selected.
	    outputWriter.print("      <td><img src=\"" + context.getModulesPath() + "/dev/images/first_left_" + (selIndex == 0 ? "on" : "off") + ".gif\" width=\"18\" height=\"20\" border=\"0\"></td>");
	    int size = text.size();
			for (int i = 0; i < size; i++) {
				String linkText = (String)text.get(i);
				String linkOnClick = (String)onClick.get(i);
				// Determine css to use
				String css = (selIndex == i ? "tab1s" : "tab1u");
				// Output a Tab
	     	outputWriter.print("      <td class=\"" + css + "\"><a href=\"#\" title=\"" + linkText + "\" " + 
	     																		"onclick=\"" + linkOnClick + "\" " +
	     																		"style=\"text-decoration: none\">" +
	     																		"<span class=\"" + css + "\" style=\"text-decoration: none\">" +
	     																		linkText + 
	     																		"</span>" + 
	     																		"</a>" +
	     																		"</td>");
				// Determine image to use between tabs
				String image = null;
		    // The separator after each tab depends on its neighbours, e.g. with 3 tabs and
		    // selIndex 1: tab 0 gets overlap_off_on, tab 1 overlap_on_off, tab 2 last_right_off.
		    if (i + 1 == size)
		    	image = (i == selIndex ? "last_right_on" : "last_right_off");
		    else if (i == selIndex)
		    	image = "overlap_on_off";
		    else if (i + 1 == selIndex)
		    	image = "overlap_off_on";
		    else
		    	image = "overlap_off_off";
	     	outputWriter.print("      <td><img src=\"" + context.getModulesPath() + "/dev/images/" + image + ".gif\" width=\"18\" height=\"20\" border=\"0\"></td>");
			}
			outputWriter.print("      <td width=\"100%\" height=\"20\"></td>");
			outputWriter.print("   </tr>");
			outputWriter.print("</table>");
	    
			// Lower horizontal inner border
	    outputWriter.print("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">");
	    outputWriter.print("   <tr height=\"5\">");
			outputWriter.print("      <td class=\"tab2u\" height=\"5\"><img src=\"" + context.getModulesPath() + "/fw/images/1px_spacer.gif\" alt=\"\" height=\"5\" width=\"20\" border=\"0\"></td>");
			outputWriter.print("   </tr>");
	    outputWriter.print("</table>");

	    // Clean up - clear the lists
	  	text.clear();
	  	// Clearing lets a later tabset in the same request start with empty lists; if an exception
	  	// is thrown earlier, the lists are not cleared.
	  	onClick.clear();
 		}
 		catch (Throwable t) {D.log(t);}
 		
  	// Any failure above is logged, not rethrown, so the page keeps rendering.
  	return EVAL_PAGE;
  }
}
