/*
 * Renders a cancel image link whose URL asks fw.LaunchService to return from the task named by the
 * taskId attribute, with a return mode chosen from the legacy task's chain state. The image file
 * and alt text come from the DevResources bundle for the session locale, and any failure,
 * including a missing resource key, is printed and rethrown as JspTagException.
 */
package com.novell.emframe.tags;

import com.novell.emframe.fw.FwTaskContext;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.legacySupport.LegacyTask;
import com.novell.emframe.fw.legacySupport.LegacyTaskInfo;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class iManCancelBtnTag extends TagSupport
{
	private static final long serialVersionUID = -2359518219629100396L;

	String key = "";
	
	public String getKey(){ return key; }
	public void setKey(String k){ this.key = k; }

	public int doStartTag( )
		throws JspException
	{
		try
		{
			
			JspWriter out = pageContext.getOut();
	
			Locale locale = FwUtils.getCurrentLocale(pageContext.getSession());
			ResourceBundle bundle = ResourceBundle.getBundle("DevResources", locale);
	
			  // Figure out which return to do, based on *current* chain-active state
			String ret = "cancel";
			// The request's MContext is cast to FwTaskContext; a context of another type fails
			// here and is reported through the catch below.
			LegacyTask legacyTask = ((FwTaskContext)FwUtils.getMContext((HttpServletRequest)pageContext.getRequest())).getLegacyTask();
			if (legacyTask != null) {
		        LegacyTaskInfo lti = legacyTask.getLegacyTaskInfo();
			    LegacyTaskInfo jobAssignment = lti.getChainInfo();
			    if (jobAssignment!=null) {
			    	LegacyTaskInfo ltiInitiator = jobAssignment.getChainInitiatorInfo();

			    	// Reference comparison: cancel_abort when this task started the chain,
			    	// cancel_continue when another task did, and plain cancel when the chain has
			    	// no initiator or there is no chain or legacy task at all.
			    	if ( lti == ltiInitiator ) {
		    			ret = "cancel_abort";
			    		}
		    		else if ( ltiInitiator != null ) {
		    			ret = "cancel_continue";
			    		}
			    	}
			    }
			
			//
			// show cancel button/url
			//
			String altText = null;
			String imagePath = null;
		
			// A null or empty key falls back to the Button.Cancel entries; key Close would read
			// Button.Close.alt and Button.Close.image.
			if((this.key == null) || (this.key.length() == 0))
			{
				altText = bundle.getString( "Button.Cancel.alt");
				imagePath = bundle.getString( "Button.Cancel.image");
			}
			else
			{
				altText = bundle.getString( "Button." + this.key + ".alt");
				imagePath = bundle.getString( "Button." + this.key + ".image");
			}
		
			out.println("<A href=\"webacc?NPService=fw.LaunchService&NPAction=Return&return="+ret+"&returnID="+URLEncoder.encode(String.valueOf(pageContext.findAttribute("taskId")), "UTF-8")+"\"><IMG name=\"Cancel\" alt=\"" + altText + "\" title=\"" + altText + "\" src=\"" + pageContext.findAttribute("ModulesPath") + "/dev/images/" + imagePath + "\" border=0></IMG></A>");

			return SKIP_BODY;
		}
		  catch ( Exception ex ){
		      ex.printStackTrace();
		      throw new JspTagException (this.getClass().getName() + ": " + ex.getMessage());
		  }
	}

	public int doEndTag(){ return EVAL_PAGE; }
}
